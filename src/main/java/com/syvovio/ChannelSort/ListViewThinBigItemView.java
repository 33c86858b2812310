/*
 * Sizes a list row for the big-height layout by scaling against a 1280-pixel-wide reference screen
 * instead of the device's own density. Each constructor rewrites densityDpi and density on the
 * metrics object from the resources, so that one unit equals widthPixels/1280 pixels. Only the
 * single-argument constructor also applies fixed row dimensions and makes the row focusable and
 * clickable.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

public class ListViewThinBigItemView extends RelativeLayout {
	private Context mContext;
	private DisplayMetrics mDisplayMetrics;

	public ListViewThinBigItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		mDisplayMetrics = mContext.getResources().getDisplayMetrics();
		// Integer division truncates: a 1366-pixel width gives 218560/1280 = 170 dpi, so density
		// is 1.0625.
		mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels * 160 / 1280;
		mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
	}

	public ListViewThinBigItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mDisplayMetrics = mContext.getResources().getDisplayMetrics();
		mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels * 160 / 1280;
		mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
	}

	public ListViewThinBigItemView(Context context) {
		super(context);
		mContext = context;
		mDisplayMetrics = mContext.getResources().getDisplayMetrics();
		mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels * 160 / 1280;
		mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
		// The row is 388 units wide, which is 582 pixels on a 1920-wide screen where density is
		// 1.5; the cast drops any fraction.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				(int) (388 * mDisplayMetrics.density),
				(int) (MenuDataController.PAGE_ITEM_HEIGH_BIG * mDisplayMetrics.density));
		setLayoutParams(layoutParams);
		setFocusable(true);
		setClickable(true);
		setEnabled(true);
	}

}
