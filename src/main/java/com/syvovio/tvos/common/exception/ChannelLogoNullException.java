package com.syvovio.tvos.common.exception;

public class ChannelLogoNullException extends ChannelNotFoundException {
}
