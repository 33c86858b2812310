/*
 * Grid cell for one channel in the sort screen, made of an icon, a number text and a skip marker.
 * setAdapter keeps a DataItem and its option values, then initData draws the icon through
 * MethodContainer, the number from the first value and the marker from the sixth. The marker state
 * is also written into the item's mBrightBackGroundFlag, so onKeyEnter(Boolean) changes view and
 * item together. The other key and value methods of RespondedKeyEvent do nothing here.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.List;

public class ChannelGridItemView extends RelativeLayout implements
		RespondedKeyEvent {
	private List<SetConfigListViewAdapter.DataItem> mSubChildGroup;
	private String[] mData;
	private Context context;
	private TextView mChannelNum;
	private ImageView mChannelIcon;
	private String mId;
	private ImageView skipView;
	public SetConfigListViewAdapter.DataItem mDataItem;
	private FrameLayout fLayout;
	private LinearLayout linearLayout;
	private static final String TAG = "AtvChannelSort";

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

	/**
	 * Does not inflate the layout, so every child view field stays null; only the one-argument
	 * constructor calls initView.
	 */
	public ChannelGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ChannelGridItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		addView(inflate(this.context, R.layout.menu_channelgrid_item, null));
		mChannelIcon = (ImageView) findViewById(R.id.channelgrid_itemimages);
		mChannelNum = (TextView) findViewById(R.id.channelgrid_itemtext);
		skipView = (ImageView) findViewById(R.id.chgrid_skipimage);
		fLayout = (FrameLayout) findViewById(R.id.chgrid_framelayout);
		 linearLayout=(LinearLayout)findViewById(R.id.chgrid_linelayout);
	}

	public void setAdapter(SetConfigListViewAdapter.DataItem mDataItem) {
		this.mDataItem = mDataItem;
		mSubChildGroup = mDataItem.getmSubChildGroup();
		mData = mDataItem.getmOptionValue();
		initData();
	}

	private void changeSkipPic(boolean skipFlg) {
		if (skipFlg == true) {
			// The skip state is kept on the shared DataItem as well as on screen.
			mDataItem.mBrightBackGroundFlag=true;
			skipView.setVisibility(View.VISIBLE);
		} else {
			mDataItem.mBrightBackGroundFlag=false;
			// INVISIBLE keeps the marker's space, so the cell layout does not shift.
			skipView.setVisibility(View.INVISIBLE);
		}
	}

	public void initData() {
			Log.e(TAG, "initData 1 ");
		// The plain tv drawable id gets the empty-channel drawable, while any other id is looked
		// up by MethodContainer.
		if(mDataItem.getmNameImage()!=R.drawable.tv){
			mChannelIcon.setImageDrawable(MethodContainer.getTvDrawable(mDataItem.getmNameImage(), context));
		}else{
			mChannelIcon.setImageDrawable(MethodContainer.getTvNullDrawable(context));
		}	
		mChannelNum.setText(mData[0]);
		if (mDataItem.ismBrightBackGroundFlag()) {
		}
		// a missing skip field counts as skipped
		Boolean flg=true;
		// An option array shorter than six throws ArrayIndexOutOfBoundsException and a null sixth
		// value throws NullPointerException; both are caught, and flg stays true.
		try {
			if (mData[5].equals("true")) {
				flg = true;
			} else {
				flg = false;
			}
		} catch (Exception e) {
		}
				changeSkipPic(flg);
	}

	public void setNumText(String str) {
		mChannelNum.setText(str);
	}

	public int getValue() {
		return 0;
	}

	public void onKeyLeft() {

	}

	public void onKeyRight() {

	}

	public void onKeyEnter(Boolean skipFlag) {
		changeSkipPic(skipFlag);
	}

	public void onKeyEnter() {
	}

	public void setValue(int value) {

	}

	// show logoImg
	public void showValue(int value) {
		Log.e(TAG, "showValue 0 ");
		// The value is used as an image id, and the number and skip marker are left as they are.
		mChannelIcon.setImageDrawable(MethodContainer.getTvDrawable(value, context));
	}

	public void showValue(float value) {

	}

	public FrameLayout getfLayout() {
		return fLayout;
	}

	public LinearLayout getLinearLayout() {
		return linearLayout;
	}

	public ImageView getSkipView() {
		return skipView;
	}

	public TextView getmChannelNum() {
		return mChannelNum;
	}
}
