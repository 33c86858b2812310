/*
 * Holds one digital TV service entry (channel index and number, name, type, carrier ID, scrambled
 * flag and frequency) and moves it across an Android Parcel. writeToParcel and readFromParcel must
 * handle the seven fields in the same order, since the parcel carries no field tags. CREATOR
 * rebuilds an instance through the private constructor, which calls readFromParcel.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcel;
import android.os.Parcelable;

public class DTVProgramFrequency implements Parcelable {

	public int miChannelIndex; // index
	public int miChannelnumber;
	public String mstrServiceName;
	public int miServiceType;
	public int miCarrierID;
	public boolean mbScrambled; // is scrambled;
	public int mFreq;

	/**
	 * Stores the arguments as given with no checks; the value passed as ServiceID is kept in
	 * miCarrierID.
	 */
	public DTVProgramFrequency(int channelindex, int channelnumber, String strServiceName, int servicetype, int ServiceID, boolean bool, int freq) {
		miChannelIndex = channelindex;
		miChannelnumber = channelnumber;
		mstrServiceName = strServiceName;
		miServiceType = servicetype;
		miCarrierID = ServiceID;
		mbScrambled = bool;
		mFreq = freq;
	}
	
	private DTVProgramFrequency(Parcel in) {
		readFromParcel(in);
	}

    public static final Creator<DTVProgramFrequency> CREATOR = new Creator<DTVProgramFrequency>() {

        @Override
        public DTVProgramFrequency createFromParcel(Parcel source) {
            return new DTVProgramFrequency(source);
        }

        @Override
        public DTVProgramFrequency[] newArray(int size) {
            return new DTVProgramFrequency[size];
        }

    };

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miChannelIndex);
		dest.writeInt(miChannelnumber);
		dest.writeString(mstrServiceName);
		dest.writeInt(miServiceType);
		dest.writeInt(miCarrierID);
		// The flag travels as an int, 1 for true and 0 for false.
		dest.writeInt((mbScrambled) ? 1: 0);
		dest.writeInt(mFreq);
	}
	
	public void readFromParcel(Parcel in) {
		miChannelIndex = in.readInt();
		miChannelnumber = in.readInt();
		mstrServiceName = in.readString();
		miServiceType = in.readInt();
		miCarrierID = in.readInt();
		// Any nonzero int reads back as true, so only 0 clears the flag.
		mbScrambled = (in.readInt() == 0) ? false : true;
		mFreq = in.readInt();
	}
}
