package com.syvovio.listMenu.util;

/**
 * One text field of a multipart form: name and value.
 */
public class FormFieldKeyValuePair {
	private String key;
	private String value;

	public FormFieldKeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
