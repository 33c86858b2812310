/*
 * Describes a video window rectangle as left, top, width and height, and parcels it as four ints
 * in that order, which readFromParcel reads back in the same order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoWindowInfo implements Parcelable {

	public int miLeft;
	public int miTop;
	public int miWidth;
	public int miHeight;
	
	public VideoWindowInfo() {
		miLeft 	= 0;
		miTop 	= 0;
		miWidth = 0;
		miHeight = 0;
	}
		
	public VideoWindowInfo(int iLeft, int iTop, int iWidth, int iHeight) {
		this.miLeft 	= iLeft;
		this.miTop 		= iTop;
		this.miWidth	= iWidth;
		this.miHeight	= iHeight;
	} 

	private VideoWindowInfo(Parcel source) {
		super();
		readFromParcel(source);
	}
	
	/**
	 * Copies the four fields from another instance, which must not be null.
	 */
	public void setVideoWindowInfo(VideoWindowInfo videoWinInfo)
	{
		this.miLeft 		= videoWinInfo.miLeft;
		this.miTop 			= videoWinInfo.miTop;
		this.miWidth 		= videoWinInfo.miWidth;
		this.miHeight 		= videoWinInfo.miHeight;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miLeft);
		dest.writeInt(miTop);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}
	

	
	/**
	 * Android looks up this static CREATOR field to rebuild instances; createFromParcel goes
	 * through the private constructor, which fills the fields via readFromParcel.
	 */
	public static final Parcelable.Creator<VideoWindowInfo> CREATOR = new Parcelable.Creator<VideoWindowInfo>() {  
	    public VideoWindowInfo createFromParcel(Parcel source) {  
	        return new VideoWindowInfo(source);  
	    }  
	
	    public VideoWindowInfo[] newArray(int size) {  
	        return new VideoWindowInfo[size];  
	    }  
	
	};
	
	public void readFromParcel(Parcel in)
	{
		miLeft = in.readInt();
		miTop = in.readInt();
		miWidth = in.readInt();
		miHeight = in.readInt();
	}
	
}
