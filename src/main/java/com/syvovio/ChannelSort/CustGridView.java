package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView subclass with only the XML constructor, passing straight through.
 */
public class CustGridView extends GridView {

	public CustGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
