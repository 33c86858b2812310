/*
 * Parcels a list of input sources: writeToParcel writes it as a typed list, and CREATOR builds a
 * model around a fresh ArrayList and fills it through readFromParcel.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list its creator passes in; setChannelList and readFromParcel fill that same list,
 * which the creator then reads.
 */
public class InputSourceModel implements Parcelable {
	private List<EnumInputSource> mChannelList;

	public InputSourceModel() {
		this(new ArrayList<EnumInputSource>());
	}

	public InputSourceModel(List<EnumInputSource> channelList) {
		mChannelList = channelList;
	}

	public void setChannelList(List<EnumInputSource> channelList) {
		mChannelList.clear();
		mChannelList.addAll(channelList);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeTypedList writes the size and then each element, which readTypedList with
		// EnumInputSource.CREATOR reads back in the same order.
		dest.writeTypedList(mChannelList);
	}

	public void readFromParcel(Parcel in) {
		// Clearing first means a reused model ends up holding only the parcel's entries, with
		// nothing appended to old ones.
		mChannelList.clear();
		in.readTypedList(mChannelList, EnumInputSource.CREATOR);
	}

	public static final Parcelable.Creator<InputSourceModel> CREATOR = new Parcelable.Creator<InputSourceModel>() {
		public InputSourceModel createFromParcel(Parcel source) {
			InputSourceModel model = new InputSourceModel();
			model.readFromParcel(source);
			return model;
		}

		public InputSourceModel[] newArray(int size) {
			return new InputSourceModel[size];
		}
	};
}
