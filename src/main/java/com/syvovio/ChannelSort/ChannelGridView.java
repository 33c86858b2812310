package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Channel grid in which a swap target is picked (channel manager dialog, swap item).
 */
public class ChannelGridView extends GridView {

	public ChannelGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void prepareData() {
		MenuDataContainer.getInstance(getContext()).loadChannelData();
	}

	public void prepareSwap(final AtvChannelManager channelManager, final int fromChannel) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				channelManager.swapChannel(fromChannel, position);
			}
		});
	}
}
