/*
 * Parcels a PIP mode as one int: writeToParcel writes ordinal() and CREATOR maps the int back
 * through values().
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses ITVService as its ordinal.
 */
public enum EnumPipMode implements Parcelable {
	/**
	 * These ordinals, 0 to 2, are the values in the parcel, so reordering the constants changes
	 * what a received int means.
	 */
	E_NORMAL_MODE,
	E_PIP_MODE,
	E_POP_MODE;

	public static final Creator<EnumPipMode> CREATOR = new Creator<EnumPipMode>() {
		@Override
		public EnumPipMode createFromParcel(Parcel in) {
			return EnumPipMode.values()[in.readInt()];
		}

		@Override
		public EnumPipMode[] newArray(int size) {
			return new EnumPipMode[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}
}
