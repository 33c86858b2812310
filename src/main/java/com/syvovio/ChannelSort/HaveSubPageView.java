/*
 * Shows a menu row that leads to a sub page, using one of two layouts: icon with name, or name
 * alone. setAdapter stores the DataItem and its list of sub-items, then calls initData to fill the
 * row. initData reads the static selection position and page level in MenuDataController to decide
 * whether the row's value string is shown. The RespondedKeyEvent callbacks have empty bodies, and
 * a touch down goes through onKeyEnter before the normal view handling.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.ChannelSort.SetConfigListViewAdapter.DataItem;
import com.syvovio.commerce.listMenu.R;

import java.util.List;

public class HaveSubPageView extends ListViewItemView implements RespondedKeyEvent{
	
	private ImageView mNameImage;//子视图名称前的图标
	private TextView mNameTextView;//子视图名称
	private TextView mNameTextView2;//子视图名称(如果没有图标)
	private Context context;
	private String mId;
	private TextView mShowValueStr;//主页的对应选择的值
	private TextView mValueStr;//子页核心部分
	private List<DataItem> mSubChildGroup;
	private LinearLayout linearLayout1;
	private LinearLayout linearLayout2;
	
	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}
	
	public List<DataItem> getSubChildGroup() {
		return mSubChildGroup;
	}

	public void setmGroup(List<DataItem> mSubChildGroup) {
		this.mSubChildGroup = mSubChildGroup;
	}
	
	public HaveSubPageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	
	public HaveSubPageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public HaveSubPageView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() 
	{
		addView(inflate(context,
				R.layout.menu_hava_subpage_view, null));		
		
		// linearLayout1 holds the icon and mNameTextView, and linearLayout2 holds mNameTextView2;
		// initData shows exactly one of them.
		linearLayout1 = (LinearLayout) findViewById(R.id.common_subpage_liner1);		
		linearLayout2 = (LinearLayout) findViewById(R.id.common_subpage_liner2);
		
		mNameImage = (ImageView) findViewById(R.id.common_subpage_nameimage);
		mNameTextView = (TextView) findViewById(R.id.common_subpage_name);
		mNameTextView2 = (TextView) findViewById(R.id.common_subpage_name2);
		mShowValueStr = (TextView) findViewById(R.id.common_subpage_showvalue);
		mValueStr = (TextView) findViewById(R.id.common_subpage_value);
	}
	
	public void setAdapter(DataItem mDataItem) 
	{
		this.mDataItem = mDataItem;		
		// mDataItem must be set before initData runs, because initData reads it straight away.
		mSubChildGroup = mDataItem.getmSubChildGroup();
		initData();
	}
	
	public void initData() 
	{
		
		// Only when the parent selection position is 5 and the page level is 2 is the value string
		// shown and the compound drawables of mValueStr cleared. Otherwise both views keep what
		// the layout gave them.
		if(MenuDataController.mParentDataSelectedPosition == 5 && MenuDataController.mPageLevel == 2){
			mShowValueStr.setText(mDataItem.getValueStr());
			mValueStr.setCompoundDrawables(null, null, null, null);
		}
		// An item with an icon uses the first layout. An item marked ITEM_NO_PIC uses the
		// name-only layout, with its name shown in mNameTextView2.
		if(mDataItem.getmNameImage() != MenuDataController.ITEM_NO_PIC) {
			mNameImage.setImageResource(mDataItem.getmNameImage());
			linearLayout1.setVisibility(View.VISIBLE);
			linearLayout2.setVisibility(View.GONE);
			mNameTextView.setText(mDataItem.getmName());
		}else{
			linearLayout2.setVisibility(View.VISIBLE);
			linearLayout1.setVisibility(View.GONE);
			mNameTextView2.setText(mDataItem.getmName());
		}
	}
	
	
	/**
	 * Public, and set only through setAdapter; initData fails with a NullPointerException if it is
	 * called before this field is set.
	 */
	public DataItem mDataItem;

	@Override
	public int getValue() {
		return 0;
	}

	@Override
	public void onKeyEnter() {
		
	}

	@Override
	public void onKeyLeft() {
		
	}

	@Override
	public void onKeyRight() {
		
	}

	@Override
	public void setValue(int cPosition) {
		
	}

	@Override
	public void showValue(int mProgressValue) {
		
	}

	public TextView getmNameTextView() {
		return mNameTextView;
	}

	public void setmNameTextView(TextView mNameTextView) {
		this.mNameTextView = mNameTextView;
	}

	@Override
	public void showValue(float value) {
		
	}

	public TextView getmNameTextView2() {
		return mNameTextView2;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motion) {
		switch (motion.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A tap on the row goes through the same onKeyEnter path as the Enter key, and the
			// return value still comes from the superclass.
			onKeyEnter();
			break;
		default:
			break;
		}
		return super.onTouchEvent(motion);
	}

}
