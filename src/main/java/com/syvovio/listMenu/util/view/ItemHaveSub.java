/*
 * Shows a menu entry that leads to a submenu: an icon, a name and, when the item data holds option
 * values, the first of them as value text. The first initData call of any instance also adds a
 * floating help window through the WindowManager. Every instance then looks up the help text views
 * inside that one window, and update() fills or hides them from the item's help text.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemHaveSub extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	TextView mValue;
	/**
	 * Static, so the first instance to run initData creates the window and each later one reuses
	 * it; null means the window has not been added yet.
	 */
	static WindowManager mWm = null;
	WindowManager.LayoutParams layoutparams = null;
	static RelativeLayout helplayout;
	LinearLayout helpview;
	TextView mHelpInfo;

	public ItemHaveSub(Context context) {
		super(context);
	}

	public ItemHaveSub(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemHaveSub(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_havesub, null);
		addView(layout);

		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage);
		mName = (TextView) layout.findViewById(R.id.ItemName);
		mValue = (TextView) layout.findViewById(R.id.Value);
		mImage.setBackgroundResource(mMenuData.mNameImage);
		mName.setText(mMenuData.mName);
		// The listener shows entry 0 of mOptionValue and ignores the passed value; with no option
		// array it only logs.
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {

			@Override
			public void valueChange(int value) {
				if (mMenuData.mOptionValue != null)
					mValue.setText(mMenuData.mOptionValue[0]);
				Log.v("tv", "OptionView valueChange");
			}
		});
		// Entry 0 is also written up front, so the value text is filled before any change fires;
		// without options the value view keeps its layout visibility.
		if (mMenuData.mOptionValue != null) {
			Log.v("tv", "OptionView valueChangeVISIBLE");
			mValue.setText(mMenuData.mOptionValue[0]);
			mValue.setVisibility(View.VISIBLE);
		}
		// The help window is shared by all instances and added only once
		if (mWm == null) {
			mWm = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			helplayout = (RelativeLayout) LayoutInflater.from(mContext)
					.inflate(R.layout.menu_help, null);
			layoutparams = new WindowManager.LayoutParams();
			layoutparams.format = PixelFormat.TRANSLUCENT;
			// 缺点，无法输入，无法获取焦点
			layoutparams.flags = WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
					| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutparams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			mWm.addView(helplayout, layoutparams);
		}

		// These lookups run for every instance, so each holds references into the one shared help
		// window, not into a copy of its own.
		mHelpInfo = (TextView) helplayout.findViewById(R.id.helpinfo);
		helpview = (LinearLayout) helplayout.findViewById(R.id.helpview);

	}

	/**
	 * Because helpview and mHelpInfo point into one shared window, the instance updated last
	 * decides which help text is shown, or whether it is hidden.
	 */
	public void update() {
		if (mMenuData.isEnable) {
			mName.setTextColor(Color.BLACK);
			mValue.setTextColor(Color.BLACK);
		} else {
			mName.setTextColor(Color.GRAY);
			mValue.setTextColor(Color.GRAY);
		}
		if (mMenuData.mOptionValue != null) {
			Log.v("tv", "OptionView valueChangeVISIBLE");
			mValue.setText(mMenuData.mOptionValue[0]);
			mValue.setVisibility(View.VISIBLE);
		}
		if (mMenuData.mHelpInfo != null) {
			Log.i("tv", "mMenuData.mHelpInfo" + ":" + mMenuData.mHelpInfo);
			helpview.setVisibility(View.VISIBLE);
			mHelpInfo.setText(mMenuData.mHelpInfo);

		} else {
			Log.i("tv", "mMenuData.mHelpInfo=null");
			helpview.setVisibility(View.GONE);
		}

	}
}
