/*
 * Parcels a PIP result as one int: writeToParcel writes ordinal() and CREATOR maps the int back
 * through values().
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Crosses ITVService as its ordinal.
 */
public enum EnumPipReturn implements Parcelable {
	/**
	 * Ordinals 0 and 1 are the values in the parcel, so both sides need this same constant order.
	 */
	E_PIP_SUCCESS,
	E_PIP_NOT_SUPPORT;

	public static final Creator<EnumPipReturn> CREATOR = new Creator<EnumPipReturn>() {
		@Override
		public EnumPipReturn createFromParcel(Parcel in) {
			return EnumPipReturn.values()[in.readInt()];
		}

		@Override
		public EnumPipReturn[] newArray(int size) {
			return new EnumPipReturn[size];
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
