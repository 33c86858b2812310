package com.syvovio.tvos.common.exception;

public class IllegalValueException extends TVCommonException {
}
