/*
 * Shows a numeric menu item as text only, with left and right arrows whose visibility follows a
 * static showFlag shared by all instances of this class. initData and update() both apply the flag
 * through ShowArrow, and the value-change listener rewrites the number from mInitValue.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemProgressBar_1 extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	RelativeLayout mBar;
	TextView mValue;
	RelativeLayout mArrowL;
	RelativeLayout mArrowR;

	public ItemProgressBar_1(Context context) {
		super(context);
	}

	public ItemProgressBar_1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemProgressBar_1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_progressbar_1, null);
		addView(layout);

		// This layout uses its own ids with a _1 suffix for icon, name and value, while the arrows
		// use the same ids as the option views.
		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage_1);
		mName = (TextView) layout.findViewById(R.id.ItemName_1);
		mValue = (TextView) layout.findViewById(R.id.progressValue_1);
		mArrowL = (RelativeLayout) layout.findViewById(R.id.LImage);
		mArrowR = (RelativeLayout) layout.findViewById(R.id.Riamge);
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {

			@Override
			public void valueChange(int value) {
				// Only the text changes here; the arrows keep whatever ShowArrow last set.
				mValue.setText(mMenuData.mInitValue + "");
			}
		});

		ShowArrow(showFlag);

		Log.i("ItemProgressBar_1  --",
				"    AAAAAA        initdata           ------  ");

	}

	/**
	 * Separate from ItemOptionView's flag of the same name; each class keeps its own static copy.
	 */
	static boolean showFlag = false;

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

		mValue.setText(mMenuData.mInitValue + "");

		// Applied on every update, so a flag changed through setShowFlag takes effect at the next
		// refresh.
		ShowArrow(showFlag);

		Log.i("ItemProgressBar_1  --",
				"    AAAAAA        update           ------  ");
	}

	private void ShowArrow(boolean isEnableFlag) {
		Log.i("tag", "    ###          ShowArrow      ----  "+isEnableFlag);
		if (isEnableFlag) {
			Log.i("tag", "   Arrow      VISIBLE   :    ------  ");

			mArrowL.setVisibility(VISIBLE);
			mArrowR.setVisibility(VISIBLE);

		} else {
			Log.i("tag", "   Arrow      GONE   :    ------  ");
			mArrowL.setVisibility(GONE);
			mArrowR.setVisibility(GONE);
		}
	}

	/**
	 * Only stores the flag for all instances; no view changes until initData or update() runs.
	 */
	public void setShowFlag(boolean isEnable) {
		Log.i("tag", "    ###      ---   setShowFlag        " + isEnable);
		showFlag = isEnable;
	}
}
