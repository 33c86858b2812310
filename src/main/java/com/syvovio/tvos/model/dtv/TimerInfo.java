package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses ITVService (addTimer, deleteTimer, getTimerList); no field of it is read in this code.
 */
public class TimerInfo implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Creator<TimerInfo> CREATOR = new Creator<TimerInfo>() {

		@Override
		public TimerInfo createFromParcel(Parcel source) {
			return new TimerInfo();
		}

		@Override
		public TimerInfo[] newArray(int size) {
			return new TimerInfo[size];
		}
	};
}
