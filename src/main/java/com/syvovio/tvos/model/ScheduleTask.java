/*
 * Holds one scheduled task (type, UTC time, extra int) and parcels it field by field; CREATOR
 * rebuilds it through the private Parcel constructor.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleTask implements Parcelable {
	public ChOsType.ENUMTaskType mTaskType;
	public long mUtcTime;
	public int mExtraInfo;

	public ScheduleTask(ChOsType.ENUMTaskType eTaskType, long utcTime, int iExtraInfo) {
		this.mTaskType	= eTaskType;
		this.mUtcTime	= utcTime;
		this.mExtraInfo	= iExtraInfo;
	}

	private ScheduleTask(Parcel in) {
		// Java evaluates arguments left to right, so the three reads follow the write order; the
		// int becomes an ENUMTaskType by values() index.
		this(ChOsType.ENUMTaskType.values()[in.readInt()], in.readLong(), in.readInt());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Task type ordinal, UTC time, extra info: the order the Parcel constructor reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mTaskType.ordinal());
		dest.writeLong(mUtcTime);
		dest.writeInt(mExtraInfo);
	}

	public static final Parcelable.Creator<ScheduleTask> CREATOR = new Parcelable.Creator<ScheduleTask>() {
		public ScheduleTask createFromParcel(Parcel source) {
			return new ScheduleTask(source);
		}

		public ScheduleTask[] newArray(int size) {
			return new ScheduleTask[size];
		}
	};
}
