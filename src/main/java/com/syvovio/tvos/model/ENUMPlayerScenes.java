package com.syvovio.tvos.model;

/**
 * Same order as EnumResource: the native SET_SCENES item is set with an EnumResource ordinal and
 * read back as an ENUMPlayerScenes ordinal.
 */
public enum ENUMPlayerScenes {
	EN_PLAYER_SCENES_ATV,
	EN_PLAYER_SCENES_DTV,
	EN_PLAYER_SCENES_MMP,
	EN_PLAYER_SCENES_NET,
	EN_PLAYER_SCENES_OTHER
}
