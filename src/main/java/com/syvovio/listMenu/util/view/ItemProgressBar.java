/*
 * Shows a numeric menu item as a bar whose width is proportional to mInitValue within
 * mMinValue..mMaxValue, plus the number as text. The value-change listener and update() use the
 * same width formula, so the bar follows both value changes and refreshes.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemProgressBar extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	RelativeLayout mBar;
	TextView mValue;
	LinearLayout.LayoutParams mParams;

	public ItemProgressBar(Context context) {
		super(context);
	}

	public ItemProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_progressbar, null);
		addView(layout);

		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage);
		mName = (TextView) layout.findViewById(R.id.ItemName);
		mBar = (RelativeLayout) layout.findViewById(R.id.bar);
		mValue = (TextView) layout.findViewById(R.id.progressValue);
		// The cast requires the bar's parent in the layout to be a LinearLayout; this one params
		// object is edited and reapplied on each change.
		mParams = (LinearLayout.LayoutParams)mBar.getLayoutParams();
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {
			
			@Override
			public void valueChange(int value) {
				// Bar width scaled to a full length of 226
				mParams.width =(( mMenuData.mInitValue-mMenuData.mMinValue)*226)/((mMenuData.mMaxValue-mMenuData.mMinValue));
				// Reapplying the params requests a new layout, which is what makes the width
				// change appear.
				mBar.setLayoutParams(mParams);
				mValue.setText(mMenuData.mInitValue+"");
			}
		});
	}

	public void update() {
		if (mMenuData.isEnable) {
			mName.setTextColor(Color.BLACK);
			mValue.setTextColor(Color.BLACK);
		} else {
			mName.setTextColor(Color.GRAY);
			mValue.setTextColor(Color.GRAY);
		}
		mImage.setBackgroundResource(mMenuData.mNameImage);
		mName.setText(mMenuData.mName);
		
		// Multiplying before dividing keeps integer precision. Example: min 0, max 100 and value
		// 50 give 50*226/100 = 113, while value 33 gives 7458/100 = 74 after truncation. mMaxValue
		// must differ from mMinValue, since their difference is the divisor.
		mParams.width =(( mMenuData.mInitValue-mMenuData.mMinValue)*226)/(mMenuData.mMaxValue-mMenuData.mMinValue);
		mBar.setLayoutParams(mParams);
		mValue.setText(mMenuData.mInitValue+"");	
	}

}
