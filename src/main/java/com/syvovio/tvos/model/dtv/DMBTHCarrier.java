/*
 * Parcel form of a CarrierInfo: writeToParcel writes index, frequency, spectrum byte, demod type,
 * network id and TS id, and CREATOR rebuilds it through the private constructor.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;

public class DMBTHCarrier extends CarrierInfo {

	public DMBTHCarrier() {
	}

	private DMBTHCarrier(Parcel in) {
		miIndex = in.readInt();
		miFrequencyK = in.readInt();
		// This is the only byte field; writeByte and readByte must pair here, or every later read
		// is shifted.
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

	public static final Creator<DMBTHCarrier> CREATOR = new Creator<DMBTHCarrier>() {

		@Override
		public DMBTHCarrier createFromParcel(Parcel source) {
			return new DMBTHCarrier(source);
		}

		@Override
		public DMBTHCarrier[] newArray(int size) {
			return new DMBTHCarrier[size];
		}
	};
}
