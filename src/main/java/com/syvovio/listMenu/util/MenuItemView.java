/*
 * Abstract menu row that binds to one MenuItemData and turns left and right D-pad presses into
 * value changes on that data. Subclasses supply the image, text and value display through initData
 * and update.
 */
package com.syvovio.listMenu.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import java.util.List;

public abstract class MenuItemView extends RelativeLayout {

	public Context mContext;
	public MenuItemData mMenuData; // 当前项

	public MenuItemView(Context context) {
		super(context);
		mContext = context;
	}

	public MenuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	/**
	 * Links data and view both ways first, so that the data's update can reach this view; initData
	 * runs before update so the row's image and text exist before its value is first drawn.
	 */
	public void init(MenuItemData menuMenuData) {

		this.mMenuData = menuMenuData; // 把自己对应的data附给对应的项
		this.mMenuData.setView(this); // 把自己附给对应的项

		this.setFocusable(true);
		this.setClickable(true);
		this.setEnabled(menuMenuData.isEnable);
		Log.v("tv -- menuitemview ", "     ===   11   menuitemview     =   ");

		this.initData();

		Log.v("tv -- menuitemview ", "     ===   22   menuitemview     =   ");

		this.update(); // 更新每项的值和显示内容
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bResult = true;
		Log.v("tv", "onKeyDown MenuItemView");
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Returns whatever the data reports, so for item types that ignore left and right the
			// false result goes back without the key passing to super.
			bResult = this.mMenuData.onLeftKey();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			bResult = this.mMenuData.onRightKey();
			break;
		default:
			bResult = super.onKeyDown(keyCode, event);
			break;
		}

		return bResult;
	}

	protected abstract void initData(); // 各个子项要去设置图片，文本

	public List<MenuItemData> getParentMenuItemData() {
		return this.mMenuData.mParentGroup;
	}

	public List<MenuItemData> getChildMenuItemData() {
		return this.mMenuData.mSubChildGroup;
	}

	/**
	 * 更新此项的显示
	 */
	public abstract void update();
}
