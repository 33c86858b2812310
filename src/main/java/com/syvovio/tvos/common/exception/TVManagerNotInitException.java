package com.syvovio.tvos.common.exception;

public class TVManagerNotInitException extends TVCommonException {
}
