/*
 * A GridView that keeps a reference to the AtvChannelSortActivity only when built from code with
 * that context; the XML constructors pass straight through to GridView without setting mContext or
 * mAtvChannelSortActivity.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChannelSortListGridView extends GridView {


	private static String TAG = "AtvChannelSort";
	private Context mContext;
	private AtvChannelSortActivity mAtvChannelSortActivity;

	public ChannelSortListGridView(Context context) {
		super(context);
		if (context instanceof AtvChannelSortActivity) {
			mAtvChannelSortActivity = (AtvChannelSortActivity) context;
		}
		mContext = context;
	}

	public ChannelSortListGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ChannelSortListGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}



}
