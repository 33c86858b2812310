package com.syvovio.ChannelSort;

/**
 * One grid cell: channelName is the channel number as text, channelLogo the logo's channel number,
 * R.drawable.tv or 0.
 */
public class ChannelSwapItem {
	public int channelLogo;
	public String channelName;

	public void setChannelLogo(int channelLogo) {
		this.channelLogo = channelLogo;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
