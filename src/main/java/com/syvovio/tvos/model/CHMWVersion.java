package com.syvovio.tvos.model;

public class CHMWVersion {
	public String mstrChipId;
	public int miFirstLayerVersion;
	public int miSecondLayerVersion;
	public int miHardwareVersion;
	public String mstrHardware;

	public CHMWVersion(String strChipId, int iFirstLayerVersion, int iSecondLayerVersion, int iHardwareVersion, String strHardware) {
		this.mstrChipId				= strChipId;
		this.miFirstLayerVersion	= iFirstLayerVersion;
		this.miSecondLayerVersion	= iSecondLayerVersion;
		this.miHardwareVersion		= iHardwareVersion;
		this.mstrHardware			= strHardware;
	}
}
