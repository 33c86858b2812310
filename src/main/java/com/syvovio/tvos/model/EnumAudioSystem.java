package com.syvovio.tvos.model;

/**
 * Indexed by the native audio mode; AUDIO_IGR_BILINGAL is the highest value accepted.
 */
public enum EnumAudioSystem {
	AUDIO_IGR_BILINGAL
}
