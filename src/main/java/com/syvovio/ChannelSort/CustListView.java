package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Paged list under MenuSettingListView; a page holds MenuDataController.PAGE_ITEM_COUNT rows.
 */
public class CustListView extends ListView {

	public CustListView(Context context) {
		super(context);
	}

	public CustListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The page of the selected row, from 0. */
	public int getCurrentPageNum() {
		return Math.max(getSelectedItemPosition(), 0) / MenuDataController.PAGE_ITEM_COUNT;
	}
}
