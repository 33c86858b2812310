package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class SubtTrack implements Parcelable {
	public String[] mSubtLanguagelist;
	public int miCurrSelect;;

	public SubtTrack() {

	}

	public SubtTrack(String[] strSubttracklist, int subttrackselect) {
		mSubtLanguagelist = strSubttracklist;
		miCurrSelect = subttrackselect;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return "[]";

	}

	/* For parcelable */
	private SubtTrack(Parcel in) {
		readFromParcel(in);
	}

	public static final Creator<SubtTrack> CREATOR = new Creator<SubtTrack>() {

		@Override
		public SubtTrack createFromParcel(Parcel source) {
			return new SubtTrack(source);
		}

		@Override
		public SubtTrack[] newArray(int size) {
			return new SubtTrack[size];
		}

	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// an empty list is written like a missing one, since the reader skips the array on length 0
		if (mSubtLanguagelist == null || mSubtLanguagelist.length == 0) {
			dest.writeInt(0);
		} else {
			dest.writeInt(mSubtLanguagelist.length);
			dest.writeStringArray(mSubtLanguagelist);
		}
		dest.writeInt(miCurrSelect);
	}

	public void readFromParcel(Parcel in) {
		int Length = in.readInt();
		// With a count of 0 the array field is left untouched, so an instance built from a parcel
		// keeps it null.
		if (Length > 0) {
			mSubtLanguagelist = new String[Length];
			// readStringArray fills the array just allocated from the count read above.
			in.readStringArray(mSubtLanguagelist);
		}
		miCurrSelect = in.readInt();
	}

}
