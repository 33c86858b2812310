package com.syvovio.tvos.model;

/**
 * Indexed by the native HDMI_EDID_VERSION value.
 */
public enum EnumHdmiEdidVersion {
	E_HDMI_EDID_1_4,
	E_HDMI_EDID_2_0
}
