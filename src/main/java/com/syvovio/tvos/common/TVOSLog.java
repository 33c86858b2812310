/*
 * Wraps Android logging with a static level: errors always print, while warning, info, debug and
 * verbose need levels above 1, 2, 3 and 4, so at the default 0 only errors appear.
 */
package com.syvovio.tvos.common;

import android.util.Log;

public class TVOSLog {
	private static int DEBUG_LEVEL = 0;

	public static void setDebugLevel(int lv) {
		DEBUG_LEVEL = lv;
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (DEBUG_LEVEL > 2)
			Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (DEBUG_LEVEL > 3)
			Log.d(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (DEBUG_LEVEL > 4)
			Log.v(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (DEBUG_LEVEL > 1)
			Log.w(tag, msg);
	}
}
