/*
 * A list-row container that, when built in code, fills its parent list in both directions and
 * accepts focus and clicks. The XML constructors only store the context.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

public class ListViewItemView extends RelativeLayout {
	private Context mContext;
	public ListViewItemView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
	}
	public ListViewItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}
	public ListViewItemView(Context context)
	{
		super(context);
		mContext = context;
		
		// AbsListView.LayoutParams fits a row that is a child of a list; FILL_PARENT is the older
		// name of MATCH_PARENT.
		AbsListView.LayoutParams params1 = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);	
		this.setLayoutParams(params1);
		this.setFocusable(true);
        this.setClickable(true);
        this.setEnabled(true);
	}
}
