package com.syvovio.tvos.service;

import android.content.Context;

/**
 * Audio path of the TV sources: updateAudiopath creates it for a source below
 * E_INPUT_SOURCE_MEDIAPLAYER and releases it otherwise. No call in this code sets up an audio
 * path, so both do nothing.
 */
public class TVAudioConfig {

	public TVAudioConfig(Context context) {
	}

	public void create() {
	}

	public void release() {
	}
}
