package com.syvovio.tvos.model;

/**
 * Same order as ENUMPlayerScenes (see there); CH_RESOURCE_OTHER is 4.
 */
public enum EnumResource {
	CH_RESOURCE_ATV,
	CH_RESOURCE_DTV,
	CH_RESOURCE_MMP,
	CH_RESOURCE_NET,
	CH_RESOURCE_OTHER
}
