package com.syvovio.tvos.common.exception;

public class SourcePipNotSupException extends TVCommonException {
}
