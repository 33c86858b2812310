/*
 * Stand-in for the TV vendor's misc system-service binder (an outside system, part of the TV's firmware).
 * It does nothing a device would: it records each call in CALLS, for the start and the tests to read.
 */
package com.syvovio.dmt.system.miscservice;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CHMiscServiceBinder {
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());
	private static CHMiscServiceBinder sInstance;
	private final PanelMisc mPanelMisc = new PanelMisc();

	public static synchronized CHMiscServiceBinder getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CHMiscServiceBinder();
		}
		return sInstance;
	}

	public PanelMisc getPanelMisc() {
		return mPanelMisc;
	}

	public static class PanelMisc {
		/** 2 and 3 are the two reset levels the callers use. */
		public void doUserReset(int level) {
			Log.d("CHMiscServiceBinder", "doUserReset " + level);
			CALLS.add("doUserReset(" + level + ")");
		}
	}
}
