package com.syvovio.tvos.common.exception;

public class TVCommonException extends Exception {
	public TVCommonException() {}
	public TVCommonException(String msg) { super(msg); }
}
