/*
 * Shows a read-only menu entry with an icon, a name and, when the item data has option values, the
 * option picked by mInitValue as text; the registered value-change listener and update() both
 * rewrite that text from the data.
 */
package com.syvovio.listMenu.util.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemView;

public class ItemInfo extends MenuItemView {
	RelativeLayout layout;
	RelativeLayout mImage;
	TextView mName;
	TextView mValue;

	public ItemInfo(Context context) {
		super(context);
	}

	public ItemInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemInfo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void initData() {
		layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.menu_info, null);
		addView(layout);
		
		mImage = (RelativeLayout) layout.findViewById(R.id.ItemImage);
		mName = (TextView) layout.findViewById(R.id.ItemName);
		mValue = (TextView) layout.findViewById(R.id.Value);
		mImage.setBackgroundResource(mMenuData.mNameImage);
		mName.setText(mMenuData.mName);
	    Log.i("info --", "    ++    initdata      info     ------  ");
		// The passed value is ignored and the text is read back from mInitValue, which must be a
		// valid index into mOptionValue or the array access throws.
		mMenuData.setOnValueChange(new MenuItemData.onValueChange() {
			
			@Override
			public void valueChange(int value) {
				if (mMenuData.mOptionValue != null)
					mValue.setText(mMenuData.mOptionValue[mMenuData.mInitValue]);
				Log.v("tv", "OptionView valueChange");
			}
		});
		// Filled at creation so the entry shows its option before any change; with no options the
		// value view keeps its layout visibility. Example: options {Off, On} with mInitValue 1
		// show On.
		if (mMenuData.mOptionValue != null) {
			Log.v("tv", "OptionView valueChangeVISIBLE");
			mValue.setText(mMenuData.mOptionValue[mMenuData.mInitValue]);
			mValue.setVisibility(View.VISIBLE);
		}
		 Log.i("Info", " --    info        @  @    22  ------------  ");
	}

	/**
	 * Greys both texts when the item is disabled and makes them black otherwise; icon and name are
	 * not reset here.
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
			// update() writes the entry selected by mInitValue, as initData() and a value
			// change do.
			mValue.setText(mMenuData.mOptionValue[mMenuData.mInitValue]);
			mValue.setVisibility(View.VISIBLE);
		}
	}

}
