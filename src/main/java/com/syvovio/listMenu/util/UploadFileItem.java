package com.syvovio.listMenu.util;

/**
 * One file part of a multipart form: the form field name and the full path of the file.
 */
public class UploadFileItem {
	private String formFieldName;
	private String fileName;

	public UploadFileItem(String formFieldName, String fileName) {
		this.formFieldName = formFieldName;
		this.fileName = fileName;
	}

	public String getFormFieldName() {
		return formFieldName;
	}

	public String getFileName() {
		return fileName;
	}
}
