package com.syvovio.tvos.service;

import android.content.Context;

import com.syvovio.tvos.model.dtv.TimerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The DTV timers, kept in memory. It must not use TVManager: it is created inside
 * TVServiceHandler's init, before the service is ready.
 */
public class TimerShedule {
	private static TimerShedule TIMER_SHEDULE = null;
	private final List<TimerInfo> mTimerList = new ArrayList<TimerInfo>();

	public static synchronized TimerShedule getInstance(Context context) {
		if (TIMER_SHEDULE == null) {
			TIMER_SHEDULE = new TimerShedule();
		}
		return TIMER_SHEDULE;
	}

	public synchronized int addTimer(TimerInfo timer) {
		mTimerList.add(timer);
		return 0;
	}

	/**
	 * -1 when the timer is not in the list.
	 */
	public synchronized int deleteTimer(TimerInfo timer) {
		return mTimerList.remove(timer) ? 0 : -1;
	}

	/**
	 * TimerInfo carries no type, so every timer is listed.
	 */
	public synchronized List<TimerInfo> getTimerList(int type) {
		return new ArrayList<TimerInfo>(mTimerList);
	}

	public synchronized int deleteAllTimer() {
		mTimerList.clear();
		return 0;
	}

	/**
	 * No channel data is kept here.
	 */
	public int delAllBaseChannels() {
		return 0;
	}
}
