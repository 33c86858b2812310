package com.syvovio.tvos.common.exception;

public class ChannelNotFoundException extends TVCommonException {
}
