package com.syvovio.tvos.model;

public class ATVChannelInfo {
	public int miChannelIndex;
	public int miFreqz;
	public int miFineTuneCompFreqz;
	public int miMtsSel;
	public int miVolComp;
	public int miTotalPlayTime;
	public String mstrChannelName;
	public String mstrLogoURL;
	public String mstrRating;
	public String mstrURI;
	public boolean mbFavorite;
	public boolean mbLock;
	public boolean mbSkip;
	public boolean mbAFT;
	public ChOsType.EnumColorSystem meColorSystem;
	public ChOsType.EnumSoundSystem meSoundSystem;
}
