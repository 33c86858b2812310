/*
 * Shows a menu item that steps through named options: the name, the option text at index
 * mInitValue, and an optional row of arrows and dots marking the current position. update() and
 * the value-change listener both set the text and call initDot1, which draws or hides the dot row
 * according to showFlag. showFlag is static, so setShowFlag switches the dot display for every
 * instance at once. The change appears only at each instance's next update or value change.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemOptionView extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	TextView mValue;
	RelativeLayout mArrowL;
	RelativeLayout mArrowR;
	LinearLayout mDotL;
	LinearLayout mDotM;
	LinearLayout mDotR;
	LinearLayout mDotBg;
	private Drawable img_left;
	private Drawable img_right;
	private Resources res;

	public ItemOptionView(Context context) {
		super(context);
	}

	public ItemOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemOptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_optionview, null);
		addView(layout);

		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage);
		mName = (TextView) layout.findViewById(R.id.ItemName);
		mValue = (TextView) layout.findViewById(R.id.Value);
		mDotBg = (LinearLayout) layout.findViewById(R.id.DotBg);

		mArrowL = (RelativeLayout) layout.findViewById(R.id.LImage);
		mDotL = (LinearLayout) layout.findViewById(R.id.DotL);
		mDotM = (LinearLayout) layout.findViewById(R.id.DotM);
		mDotR = (LinearLayout) layout.findViewById(R.id.DotR);

		mArrowR = (RelativeLayout) layout.findViewById(R.id.Riamge);
		// Starts hidden; initDot1 makes it visible in either branch.
		mDotBg.setVisibility(View.GONE);
		res = getResources();

		Log.i("optionview --", "    ++    initdata           ------  ");
		// Unlike the other item views, this reads mOptionValue without a null check, so the item
		// must carry an option array and mInitValue must index into it.
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {

			@Override
			public void valueChange(int value) {
				Log.v("tv", "OptionView valueChange");
				mValue.setText(mMenuData.mOptionValue[mMenuData.mInitValue]);
				initDot1(mMenuData.mInitValue, mMenuData.mOptionValue.length,
						showFlag);
			}
		});

	}

	/**
	 * Cleared to false each time a dot row is built.
	 */
	public boolean isFirstIn = true;
	static boolean showFlag = false;

	/**
	 * When showFlag is true, initDot1 overwrites the mDotM background chosen here with dot_sel, so
	 * the disabled look of the middle dot only lasts while the dots are hidden.
	 */
	public void update() {
		Log.i("tag", "   Onfocur      00   :    ------  " + showFlag);
		Log.i("tag", "   Onfocur      000 00      ------------  ");
		if (mMenuData.isEnable) {
			mName.setTextColor(Color.BLACK);
			mValue.setTextColor(Color.BLACK);
			mDotM.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dot_sel));
		} else {
			mName.setTextColor(Color.GRAY);
			mValue.setTextColor(Color.GRAY);
			mDotM.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dot_unsel));
		}
		mImage.setBackgroundResource(mMenuData.mNameImage);
		mName.setText(mMenuData.mName);
		Log.v("listmenu", "update_mMenuData.mInitValue==========" + mMenuData.mInitValue);

		mValue.setText(mMenuData.mOptionValue[mMenuData.mInitValue]);

		initDot1(mMenuData.mInitValue, mMenuData.mOptionValue.length, showFlag);
	}

	/**
	 * Builds the same dot row as the visible branch of initDot1 but leaves the visibility of
	 * arrows and dots unchanged.
	 */
	private void initDot(int curIndex, int dotCount) {
		if (mDotL != null)
			mDotL.removeAllViews();
		if (mDotR != null)
			mDotR.removeAllViews();
		for (int i = 0; i < curIndex; i++) {
			ImageView imView = new ImageView(getContext());
			imView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dot_unsel));

			mDotL.addView(imView);

		}
		for (int i = curIndex + 1; i < dotCount; i++) {
			ImageView imView = new ImageView(getContext());
			imView.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dot_unsel));
			mDotR.addView(imView);

		}
		Log.i("tag", "---------------2>" + mDotR.getChildCount());
		Log.i("tag", "---------------5>" + mDotL.getChildCount());
		mDotM.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.dot_sel));

		isFirstIn = false;
	}

	/**
	 * Example: curIndex 2 and dotCount 5 give two unselected dots in mDotL, the selected mDotM,
	 * and two in mDotR. Old dots are removed first so repeated calls do not stack, and with
	 * curIndex 0 the left group is empty.
	 */
	private void initDot1(int curIndex, int dotCount, boolean isEnableFlag) {
		if (isEnableFlag) {
			Log.i("tag", "   DOT      VISIBLE   :    ------  ");
			mArrowL.setVisibility(VISIBLE);
			mDotL.setVisibility(VISIBLE);
			mDotR.setVisibility(VISIBLE);
			mDotM.setVisibility(VISIBLE);
			mArrowR.setVisibility(VISIBLE);
			mDotBg.setVisibility(View.VISIBLE);
			if (mDotL != null)
				mDotL.removeAllViews();
			if (mDotR != null)
				mDotR.removeAllViews();
			// One unselected dot per option left and right of the current one
			for (int i = 0; i < curIndex; i++) {
				ImageView imView = new ImageView(getContext());
				imView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.dot_unsel));

				mDotL.addView(imView);

			}
			for (int i = curIndex + 1; i < dotCount; i++) {
				ImageView imView = new ImageView(getContext());
				imView.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.dot_unsel));
				mDotR.addView(imView);

			}
			Log.i("tag", "---------------2>" + mDotR.getChildCount());
			Log.i("tag", "---------------5>" + mDotL.getChildCount());
			mDotM.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.dot_sel));

			isFirstIn = false;
		} else {
			Log.i("tag", "   DOT      GONE   :    ------  ");
			mArrowL.setVisibility(GONE);
			mDotL.setVisibility(GONE);
			mDotR.setVisibility(GONE);
			mDotM.setVisibility(GONE);
			mArrowR.setVisibility(GONE);
			mDotBg.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Writes the shared static flag only; nothing is redrawn until update() or a value change.
	 */
	public void setShowFlag(boolean isEnable) {
		Log.i("tag", "    222      ------------  " + isEnable);
		showFlag = isEnable;
	}
}
