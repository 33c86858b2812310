package com.syvovio.tvos.common.exception;

public class DTVNotSupportException extends TVCommonException {
}
