/*
 * Holds a rectangle as x, y, width and height ints and carries it through a Parcel, written and
 * read in that same order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PicDispRegion implements Parcelable {
	/**
	 * 水平起点
	 */
	public int miX;
	/**
	 * 垂直起点
	 */
	public int miY;
	/**
	 * 水平宽度
	 */
	public int miWidth;
	/**
	 * 垂直高度
	 */
	public int miHeight;
	public static final Creator<PicDispRegion> CREATOR = new Creator<PicDispRegion>() {
		
		@Override
		public PicDispRegion[] newArray(int size) {
			return new PicDispRegion[size];
		}
		
		@Override
		public PicDispRegion createFromParcel(Parcel source) {
			return new PicDispRegion(source);
		}
	}; 
	public PicDispRegion(int iX,int iY,int iWidth,int iHeight){
		miX=iX;
		miY=iY;
		miWidth=iWidth;
		miHeight=iHeight;		
	}
	/**
	 * Leaves all four fields at their default of 0.
	 */
	public PicDispRegion(){
		
	}
	private PicDispRegion(Parcel source){
		readFromParcel(source);
	}
	/**
	 * Must read x, y, width, height in the order writeToParcel writes them; swapping any two would
	 * exchange those values.
	 */
	private void readFromParcel(Parcel in){
		miX=in.readInt();
		miY=in.readInt();
		miWidth=in.readInt();
		miHeight=in.readInt();
		
	}
	@Override
	public int describeContents() {
		
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miX);
		dest.writeInt(miY);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

	
}
