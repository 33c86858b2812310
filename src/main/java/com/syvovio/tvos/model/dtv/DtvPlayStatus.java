package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class DtvPlayStatus implements Parcelable {
	public int miPlayEvt;
	public boolean mbcaMsg;
	public boolean mbNoPlay;
	public boolean mbNoSignal;
	public boolean mbNoProgram;
	public boolean mbTVSPrompt;

	public DtvPlayStatus() {
	}

	public DtvPlayStatus(int PlayEvt, boolean caMsg, boolean NoPlay, boolean NoSignal, boolean NoProgram, boolean TVSPrompt) {
		miPlayEvt = PlayEvt;
		mbcaMsg = caMsg;
		mbNoPlay = NoPlay;
		mbNoSignal = NoSignal;
		mbNoProgram = NoProgram;
		mbTVSPrompt = TVSPrompt;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "[]";

	}

	/**
	 * For parcelable
	 */
	private DtvPlayStatus(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<DtvPlayStatus> CREATOR = new Creator<DtvPlayStatus>() {

		@Override
		public DtvPlayStatus createFromParcel(Parcel source) {
			return new DtvPlayStatus(source);
		}

		@Override
		public DtvPlayStatus[] newArray(int size) {
			return new DtvPlayStatus[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miPlayEvt);
		dest.writeInt(mbcaMsg == true ? 1 : 0);
		dest.writeInt(mbNoPlay == true ? 1 : 0);
		dest.writeInt(mbNoSignal == true ? 1 : 0);
		dest.writeInt(mbNoProgram == true ? 1 : 0);
		dest.writeInt(mbTVSPrompt == true ? 1 : 0);
	}

	public void readFromParcel(Parcel in) {
		miPlayEvt = in.readInt();
		// Only the value 1 reads as true; any other int gives false, including nonzero values from
		// a different writer.
		mbcaMsg = (in.readInt() == 1) ? true : false;
		mbNoPlay = (in.readInt() == 1) ? true : false;
		mbNoSignal = (in.readInt() == 1) ? true : false;
		mbNoProgram = (in.readInt() == 1) ? true : false;
		mbTVSPrompt = (in.readInt() == 1) ? true : false;
	}
}
