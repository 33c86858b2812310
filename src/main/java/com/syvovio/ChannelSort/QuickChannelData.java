package com.syvovio.ChannelSort;

import android.content.Context;

import java.util.ArrayList;

/**
 * Channels of the quick list (MenuDataContainer.loadQuickChannelData): skipped channels are left out
 * unless current.
 */
public class QuickChannelData {

	public QuickChannelData(Context context) {
	}

	public ArrayList<ChannelSwapItem> getChannelQuickData(Context context) {
		MenuDataContainer.getInstance(context).loadQuickChannelData();
		ArrayList<ChannelSwapItem> chData = new ArrayList<ChannelSwapItem>();
		for (SetConfigListViewAdapter.DataItem item : MenuDataContainer.getInstance(context).getmChannelDataGroup()) {
			ChannelSwapItem channel = new ChannelSwapItem();
			channel.setChannelLogo(item.getmNameImage());
			channel.setChannelName(item.getmOptionValue()[0]);
			chData.add(channel);
		}
		return chData;
	}
}
