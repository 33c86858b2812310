package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of the sort screen (page_dot).
 */
public class PointPageView extends View {

	public PointPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
