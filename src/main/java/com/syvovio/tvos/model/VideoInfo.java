/*
 * Holds the format of a video signal (size, frame rate, scan type, color system, VESA flag) and
 * passes it between processes as a Parcelable. writeToParcel and readFromParcel use the same
 * six-int layout, so the two must change together.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvovio.tvos.model.ChOsType.EnumColorSystem;

public class VideoInfo implements Parcelable {
	public int miVideoWidth;
	public int miVideoHeight;
	public int miFrameRate;
	public boolean mbProgressive;
	public EnumColorSystem meColorSystem;
	public boolean mbVesa;
	
	/**
	 * mbVesa is not assigned here and keeps Java's default of false.
	 */
	public VideoInfo() {
		miVideoWidth 	= 0;
		miVideoHeight 	= 0;
		miFrameRate 	= 0;
		mbProgressive 	= false;
		meColorSystem 	= EnumColorSystem.COLOR_SYSTEM_AUTO;
	}
		
	public VideoInfo(int iVideoWidth, int iVideoHeight, int iFrameRate, boolean bProgressive, EnumColorSystem eColorSystem, boolean bVesa) {
		this.miVideoWidth 		= iVideoWidth;
		this.miVideoHeight 		= iVideoHeight;
		this.miFrameRate 		= iFrameRate;
		this.mbProgressive 		= bProgressive;
		this.meColorSystem	 	= eColorSystem;
		this.mbVesa				= bVesa;
	}

	private VideoInfo(Parcel source) {
		super();
		readFromParcel(source);
	}
	
	/**
	 * Copies all six fields from another instance; the argument must not be null.
	 */
	public void setVideoInfo(VideoInfo videoInfo)
	{
		this.miVideoWidth 		= videoInfo.miVideoWidth;
		this.miVideoHeight 		= videoInfo.miVideoHeight;
		this.miFrameRate 		= videoInfo.miFrameRate;
		this.mbProgressive 		= videoInfo.mbProgressive;
		this.meColorSystem	 	= videoInfo.meColorSystem;
		this.mbVesa				= videoInfo.mbVesa;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miVideoWidth);
		dest.writeInt(miVideoHeight);
		dest.writeInt(miFrameRate);
		dest.writeInt(mbProgressive ? 1 : 0);
		// Stored as the ordinal, so reordering EnumColorSystem changes what older parcels decode
		// to; meColorSystem must be non-null here.
		dest.writeInt(meColorSystem.ordinal());
		dest.writeInt(mbVesa ? 1 : 0);
	}
	
	public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {  
	    public VideoInfo createFromParcel(Parcel source) {  
	        return new VideoInfo(source);  
	    }  
	
	    public VideoInfo[] newArray(int size) {  
	        return new VideoInfo[size];  
	    }  
	
	};
	
	public void readFromParcel(Parcel in)
	{
		miVideoWidth = in.readInt();
		miVideoHeight = in.readInt();
		miFrameRate = in.readInt();
		// Any value other than 1 reads as false.
		mbProgressive = in.readInt() == 1 ? true : false;
		// The index is the ordinal written by writeToParcel; a value outside values() throws
		// ArrayIndexOutOfBoundsException.
		meColorSystem = EnumColorSystem.values()[in.readInt()];
		mbVesa = in.readInt() == 1 ? true : false;
	}	
}
