/*
 * Parcel form of a CarrierInfo with the same six fields and the same order as the DMBTH form;
 * CREATOR rebuilds it through the private constructor.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;

public class DVBCCarrier extends CarrierInfo {

	public DVBCCarrier() {
	}

	private DVBCCarrier(Parcel in) {
		miIndex = in.readInt();
		miFrequencyK = in.readInt();
		// A single byte in both directions; swapping in readInt would misalign the demod type and
		// every field after it.
		mcSpectrum = in.readByte();
		miDemodType = in.readInt();
		miOrgNetId = in.readInt();
		miTsID = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Same field order as the Parcel constructor reads.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miIndex);
		dest.writeInt(miFrequencyK);
		dest.writeByte(mcSpectrum);
		dest.writeInt(miDemodType);
		dest.writeInt(miOrgNetId);
		dest.writeInt(miTsID);
	}

	public static final Creator<DVBCCarrier> CREATOR = new Creator<DVBCCarrier>() {

		@Override
		public DVBCCarrier createFromParcel(Parcel source) {
			return new DVBCCarrier(source);
		}

		@Override
		public DVBCCarrier[] newArray(int size) {
			return new DVBCCarrier[size];
		}
	};
}
