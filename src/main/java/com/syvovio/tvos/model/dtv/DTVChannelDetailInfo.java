/*
 * Plain holder of channel flags, type codes, index, number and two strings; the fields start at
 * false, 0 or null.
 */
package com.syvovio.tvos.model.dtv;

public class DTVChannelDetailInfo {
	public boolean mbFav;
	public boolean mbLock;
	public boolean mbScrambled;
	public boolean mbSkip;
	public int miSoundMode;
	public int miServiceType;
	public int miVideoType;
	public int miAudioType;
	public int miBanlenceVolume;
	public int miChannelIndex;
	public int miChannelnumber;
	public String msRating;
	public String mstrServiceName;
}
