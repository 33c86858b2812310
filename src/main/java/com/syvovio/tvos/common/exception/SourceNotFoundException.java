package com.syvovio.tvos.common.exception;

public class SourceNotFoundException extends TVCommonException {
}
