package com.syvovio.tvos.model;

import android.graphics.Rect;

public class CaptureWindowInfo {
	public Rect mRect;
	public int miWidth;
	public int miHeight;

	public CaptureWindowInfo(Rect rect, int iWidth, int iHeight) {
		this.mRect		= rect;
		this.miWidth	= iWidth;
		this.miHeight	= iHeight;
	}
}
