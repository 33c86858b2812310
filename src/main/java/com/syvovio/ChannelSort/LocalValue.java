/*
 * Puts two key-value stores behind one process-wide instance: the app's default SharedPreferences
 * for int, string and boolean values, and the system Settings.Secure table for int and string
 * values. Reads supply fixed fallbacks when a key is absent instead of failing.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class LocalValue {
	private static final String TAG = "AtvChannelSort";
	public static LocalValue save_data = null;
	Context mContext;
	private SharedPreferences mSharedPreferences;
	private static Object syncRoot = new Object();

	private LocalValue(Context context) {
		mContext = context;
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(mContext);
	}

	/**
	 * Creation is double-checked: the first caller's context is kept, and later calls return that
	 * instance whatever context they pass.
	 */
	public static LocalValue getInstance(Context context) {
		if (save_data == null) {
			synchronized (syncRoot) {
				if (save_data == null)
					save_data = new LocalValue(context);
			}
		}
		return save_data;
	}

	/**
	 * commit() writes to storage synchronously, so the value is persisted by the time the call
	 * returns.
	 */
	public void saveValue(String name, int value) {
		mSharedPreferences.edit().putInt(name, value).commit();
	}

	public void saveStrValue(String name, String value) {
		mSharedPreferences.edit().putString(name, value).commit();
	}

	public void saveBooleanValue(String name, boolean value) {
		mSharedPreferences.edit().putBoolean(name, value).commit();
	}

	/**
	 * A missing key reads as 0, which cannot be told apart from a stored 0.
	 */
	public int readIntValue(String id) {
		return mSharedPreferences.getInt(id, 0);
	}

	public String readStrValue(String id) {
		return mSharedPreferences.getString(id, "");
	}

	public boolean readBooleanValue(String id) {
		Boolean tmp = false;
		tmp = mSharedPreferences.getBoolean(id, false);
		return tmp;
	}

	public void saveIntValue_Secure(String name, int value) {
		Settings.Secure.putInt(mContext.getContentResolver(), name, value);
	}

	public void saveStrValue_Secure(String name, String value) {
		Settings.Secure.putString(mContext.getContentResolver(), name, value);
	}

	/**
	 * If the setting does not exist, the exception is printed and 0 is returned.
	 */
	public int readIntValue_Secure(String id) {
		int value = 0;

		try {
			value = Settings.Secure.getInt(mContext.getContentResolver(), id);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}

		return value;
	}

	/**
	 * A missing secure string reads as "000" rather than null.
	 */
	public String readStrValue_Secure(String id) {
		String value = null;
		value = Settings.Secure.getString(mContext.getContentResolver(), id);
		if (value == null) {
			value = "000";
		}
		return value;
	}

}
