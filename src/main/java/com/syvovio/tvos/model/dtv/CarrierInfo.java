/*
 * Abstract Parcelable base holding common carrier fields; subclasses must implement the Parcelable
 * methods.
 */
package com.syvovio.tvos.model.dtv;

import android.os.Parcelable;

public abstract class CarrierInfo implements Parcelable {
	public int miIndex;
	public int miFrequencyK;
	public byte mcSpectrum;
	public int miDemodType;
	public int miOrgNetId;
	public int miTsID;
}
