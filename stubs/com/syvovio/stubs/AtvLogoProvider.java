/*
 * Stand-in for the ATV app's channel logo provider on the TV (content://com.syvovio.tvap.atv.contentprovider/<n>.jpeg):
 * keeps the logo files it is given in the ATV app's files folder, where the TV keeps them; a logo it does not hold
 * opens as nothing. The start registers it.
 */
package com.syvovio.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class AtvLogoProvider extends ContentProvider {

	public static final String AUTHORITY = "com.syvovio.tvap.atv.contentprovider";
	public static final File DIR = new File("/data/data/com.syvovio.tvap.atv.activity/files");

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File logo = new File(DIR, uri.getLastPathSegment());
		if (mode.startsWith("r") && !logo.exists()) {
			return null;
		}
		DIR.mkdirs();
		return ParcelFileDescriptor.open(logo, ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
