package com.syvovio.ChannelSort;

import android.content.Context;

import java.util.ArrayList;

/**
 * Channels of the sort grid: the TV's valid channels and one more (MenuDataContainer.loadChannelData), the
 * slots that SaveSort writes back (AtvChannelManager.getChannelMax).
 */
public class QuickChannelData {

	public QuickChannelData(Context context) {
	}

	public ArrayList<ChannelSwapItem> getChannelQuickData(Context context) {
		MenuDataContainer.getInstance(context).loadChannelData();
		return new ChannelData(context).getChannelSwapData(context);
	}
}
