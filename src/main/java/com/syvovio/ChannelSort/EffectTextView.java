/*
 * Effect-row variant of TextCommView that keeps its own reference to the bound DataItem and passes
 * binding, value stepping and touch handling on to the superclass.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syvovio.ChannelSort.SetConfigListViewAdapter.DataItem;

public class EffectTextView extends TextCommView {

	public EffectTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public EffectTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EffectTextView(Context context) {
		super(context);
	}
	
	private DataItem mDataItem;

	@Override
	public void setAdapter(DataItem mDataItem) 
	{
		super.setAdapter(mDataItem);
		this.mDataItem = mDataItem;
		mDataItem.getmEffectGroup();
		mDataItem.getmHashMap();
	}

	@Override
	protected void switchValueNext() 
	{
		super.switchValueNext();
	}

	@Override
	protected void switchValuePrevious() 
	{
		super.switchValuePrevious();
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent motion) 
	{
		switch (motion.getActionMasked()) 
		{
		case MotionEvent.ACTION_DOWN:
			break;

		default:
			break;
		}
		// Both switch branches fall through, so every touch event ends in TextCommView's handling.
		return super.onTouchEvent(motion);
	}
	
}
