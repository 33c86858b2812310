/*
 * List row for one channel, showing number, icon, name and a skip marker, all taken from a
 * DataItem's option values through setAdapter and initData. Unlike the grid cell, every
 * constructor inflates the layout, the icon is set straight from the item's image resource id, and
 * the skip state changes only the view, not the item. onKeyEnter(Boolean) shows or hides the
 * marker, and the other RespondedKeyEvent methods do nothing.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.List;

public class ChannelListView extends ListViewItemView implements RespondedKeyEvent {
	private List<SetConfigListViewAdapter.DataItem> mSubChildGroup;
	private String[] mData;
	private Context context;
	private TextView mChannelNum;
	private ImageView mChannelIcon;
	private TextView mChannelName;
	private ImageView mChannelSkip;
	private String mId;
	public SetConfigListViewAdapter.DataItem mDataItem;

	public String getmId() {
		return mId;
	}
	public void setmId(String mId) {
		this.mId = mId;
	}
	public List<SetConfigListViewAdapter.DataItem> getSubChildGroup() {
		return mSubChildGroup;
	}
	public void setmGroup(List<SetConfigListViewAdapter.DataItem> mSubChildGroup) {
		this.mSubChildGroup = mSubChildGroup;
	}

	public ChannelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}

	public ChannelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	    initView();
	}

	public ChannelListView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		addView(inflate(this.context, R.layout.menu_channel_view,null));
		mChannelNum = (TextView) findViewById(R.id.common_channel_num);
		mChannelIcon = (ImageView) findViewById(R.id.common_channel_icon);
		mChannelName = (TextView) findViewById(R.id.common_channel_name);
		mChannelSkip = (ImageView) findViewById(R.id.common_channel_skip);
	}

	public void setAdapter(SetConfigListViewAdapter.DataItem mDataItem) {
		this.mDataItem = mDataItem;
		mSubChildGroup = mDataItem.getmSubChildGroup();
		mData = mDataItem.getmOptionValue();
		initData();
	}
	private void changeSkipPic(boolean skipFlg){
		if(skipFlg == true){
			mChannelSkip.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the marker's space in the row.
			mChannelSkip.setVisibility(View.INVISIBLE);
		}
	}
	public void initData() {
		// Re-reads the values so that a direct call to initData shows the item's current data.
		mData = mDataItem.getmOptionValue();
		mChannelIcon.setImageResource(mDataItem.getmNameImage());
		mChannelNum.setText(mData[0]);
		mChannelName.setText(mData[1]);
		Boolean flg;
		// The option array needs at least six entries and a non-null sixth one, since nothing here
		// catches the exception otherwise.
		if(mData[5].equals("true")){
			flg = true;
		}else{
			flg = false;
		}
		changeSkipPic(flg);
	}

	public int getValue() {
		return 0;
	}
	public void onKeyLeft() {
	}
	public void onKeyRight() {
	}

	/**
	 * A null skipFlag throws NullPointerException when it is unboxed for changeSkipPic.
	 */
	public void onKeyEnter(Boolean skipFlag) {
		changeSkipPic(skipFlag);
	}
	
	public void onKeyEnter() {
	}
	public void setValue(int value) {
	}
	public void showValue(int value) {
	}
	public void showValue(float value) {
	}
}
