/*
 * Plain holder for one channel, with number and name as strings, a logo resource id, a
 * ProgramListItem and an icon drawable. It has getters and setters and no checks, so unset fields
 * read as null or 0.
 */
package com.syvovio.ChannelSort;

import android.graphics.drawable.Drawable;

/**
 * 频道对象的模型
 */
public class ChannelModel {
	private String channelNum;// 频道号
	private String channelName;// 频道名
	private int channelLogoImageId; // 频道的图标
	private ProgramListItem programListItem; // 关于频道的一些信息，比如当前EPG等
	/**
	 * Kept separate from the logo id; ChannelAdapter draws this drawable, and nothing here keeps
	 * the two in step.
	 */
	private Drawable channelIcon;
	
	

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(String channelNum) {
		this.channelNum = channelNum;
	}

	public int getChannelLogoImageId() {
		return channelLogoImageId;
	}

	public void setChannelLogoImageId(int channelLogoImageId) {
		this.channelLogoImageId = channelLogoImageId;
	}

	public ProgramListItem getProgramListItem() {
		return programListItem;
	}

	public void setProgramListItem(ProgramListItem programListItem) {
		this.programListItem = programListItem;
	}

	public Drawable getChannelIcon() {
		return channelIcon;
	}

	public void setChannelIcon(Drawable channelIcon) {
		this.channelIcon = channelIcon;
	}
	
}
