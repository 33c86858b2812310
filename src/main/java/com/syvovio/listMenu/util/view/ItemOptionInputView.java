/*
 * Shows a numeric menu item whose value is typed with the digit keys. onKeyDown builds a number in
 * mInputNum, stores it in the item data's mInitValue and fires valueChange, which runs the
 * listener registered in initData to redraw the number. update() redraws colours, arrows, icon,
 * name and value from the same data.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemOptionInputView extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	TextView mValue;
	RelativeLayout mArrowL;
	RelativeLayout mArrowR;
	LinearLayout mDotL;
	LinearLayout mDotM;
	LinearLayout mDotR;
	/**
	 * Running digit buffer; it starts at 0 and only digit keys change it, so it carries over from
	 * one typed entry to the next.
	 */
	public int mInputNum = 0;

	public ItemOptionInputView(Context context) {
		super(context);

	}

	public ItemOptionInputView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ItemOptionInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_optionview, null);
		addView(layout);

		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage);
		mName = (TextView) layout.findViewById(R.id.ItemName);
		mValue = (TextView) layout.findViewById(R.id.Value);
		mArrowL = (RelativeLayout) layout.findViewById(R.id.LImage);
		mDotL = (LinearLayout) layout.findViewById(R.id.DotL);
		mDotM = (LinearLayout) layout.findViewById(R.id.DotM);
		mDotR = (LinearLayout) layout.findViewById(R.id.DotR);

		mArrowR = (RelativeLayout) layout.findViewById(R.id.Riamge);
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {

			@Override
			public void valueChange(int value) {
				Log.v("tv", "OptionView valueChange");
				mValue.setText(mMenuData.mInitValue + "");
			}
		});

	}

	/**
	 * The arrows show only while the item is enabled; the value is printed as a plain decimal from
	 * mInitValue.
	 */
	public void update() {
		if (mMenuData.isEnable) {
			mName.setTextColor(Color.BLACK);
			mValue.setTextColor(Color.BLACK);
			mArrowL.setVisibility(VISIBLE);
			mArrowR.setVisibility(VISIBLE);
		} else {
			mName.setTextColor(Color.GRAY);
			mValue.setTextColor(Color.GRAY);
			mArrowL.setVisibility(GONE);
			mArrowR.setVisibility(GONE);
		}
		mImage.setBackgroundResource(mMenuData.mNameImage);
		mName.setText(mMenuData.mName);

		mValue.setText(mMenuData.mInitValue + "");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.v("tv", "onKeyDown ItemOptionInputView");
		switch (keyCode) {
		case KeyEvent.KEYCODE_0:
		case KeyEvent.KEYCODE_1:
		case KeyEvent.KEYCODE_2:
		case KeyEvent.KEYCODE_3:
		case KeyEvent.KEYCODE_4:
		case KeyEvent.KEYCODE_5:
		case KeyEvent.KEYCODE_6:
		case KeyEvent.KEYCODE_7:
		case KeyEvent.KEYCODE_8:
		case KeyEvent.KEYCODE_9:
			// Appends the digit; if the result exceeds mMaxValue, input restarts from this digit
			// alone, clamped to mMaxValue. Example with max 100: keys 5 and 3 give 53, then 7
			// gives 537, which is over the limit, so it becomes 7. With max 5, key 8 gives 5.
			mInputNum = mInputNum * 10 + (keyCode - KeyEvent.KEYCODE_0);
			if (mInputNum > mMenuData.mMaxValue) {
				mInputNum = keyCode - KeyEvent.KEYCODE_0;
				if (mInputNum > mMenuData.mMaxValue) {
					mInputNum = mMenuData.mMaxValue;
				}
			}
			mMenuData.mInitValue = mInputNum;
			mMenuData.valueChange();
			break;
		}

		// Returns false even for digits, so the key is not reported as handled and can still reach
		// other handlers.
		return false;
	}
}
