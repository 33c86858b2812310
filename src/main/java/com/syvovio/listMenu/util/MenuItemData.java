/*
 * Holds the data for one entry of a list menu: its name and image, an integer value with min and
 * max bounds, option strings, a step, an item type, and links to its parent, siblings and
 * sub-group. The left and right key handlers change the value according to the item type, then
 * pass the new value to up to three registered listeners. A MenuItemView binds itself through
 * setView, and update forwards a redraw to that view once one is bound.
 */
package com.syvovio.listMenu.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MenuItemData {

	public String mId = null; // 菜单项id
	public String mHelpInfo = null; // help信息
	public String mTitleName = null; // title

	public MenuItemView view = null;

	public int mNameImage;
	public String mName;
	public int mMinValue;
	public int mMaxValue;
	public int mInitValue;
	public EN_ItemType mItemType;
	public boolean isEnable = true;
	public String[] mOptionValue;
	public float mStepValue;// 步长，每次加减这么多值
	/**
	 * Created lazily by setOnValueChange and null until the first listener is added, which
	 * valueChange checks for.
	 */
	private List<onValueChange> onChangeFunction = null;

	public MenuItemData mParent; // 此成员本身是隶属于哪个
	public List<MenuItemData> mParentGroup; // 同组的前一项和后一项
	public List<MenuItemData> mSubChildGroup; // 下一级组

	private int mhelpId;

	public boolean mShowMySelf = false;// 自身是否是子项?

	public static interface onValueChange {
		public void valueChange(int value);// 函数体中去写数字的范围和自己项的索引来取对应自己项的值
	}

	/**
	 * @param NameImage
	 *            图片id
	 * @param Name
	 *            文本显示名称
	 * @param MinValue
	 *            选项最小值
	 * @param MaxValue
	 *            选项最大值
	 * @param InitValue
	 *            选项初始值
	 * @param optionValue
	 *            选项内容列表
	 * @param stepValue
	 *            步进
	 * @param type
	 *            数据类型
	 */
	public MenuItemData(int NameImage, String Name, int MinValue, int MaxValue,
			int InitValue, String[] optionValue, float stepValue,
			EN_ItemType type, String ID) {
		this.mNameImage = NameImage;
		this.mName = Name;
		this.mMinValue = MinValue;
		this.mMaxValue = MaxValue;
		this.mInitValue = InitValue;
		this.mOptionValue = optionValue;
		this.mStepValue = stepValue;
		this.mItemType = type;
		this.mId = ID;
		// An option item whose range holds a single value has nothing to cycle through, so it
		// starts disabled; MenuItemView.init passes isEnable to setEnabled.
		if (mItemType == EN_ItemType.EN_OPTIONVIEW && MinValue == MaxValue) {
			this.isEnable = false;
			Log.i("tag", "     ------  enable 1 :  -----    " + isEnable);
		}
	}

	public MenuItemData(int NameImage, String Name, int MinValue, int MaxValue,
			int InitValue, String[] optionValue, float stepValue,
			EN_ItemType type, String ID, String helpinfo) {
		this.mNameImage = NameImage;
		this.mName = Name;
		this.mMinValue = MinValue;
		this.mMaxValue = MaxValue;
		this.mInitValue = InitValue;
		this.mOptionValue = optionValue;
		this.mStepValue = stepValue;
		this.mItemType = type;
		this.mId = ID;
		this.mHelpInfo = helpinfo;
		if (mItemType == EN_ItemType.EN_OPTIONVIEW && MinValue == MaxValue) {
			this.isEnable = false;
			Log.i("tag", "     ------  enable 1 :  -----    " + isEnable);
		}
	}

	/**
	 * Same as the first constructor apart from argument order, and it logs the range and start
	 * value.
	 */
	public MenuItemData(String id, int NameImage, String Name, int MinValue,
			int MaxValue, int InitValue, String[] optionValue, float stepValue,
			EN_ItemType type) {
		this.mId = id;
		this.mNameImage = NameImage;
		this.mName = Name;
		this.mMinValue = MinValue;
		this.mMaxValue = MaxValue;
		this.mInitValue = InitValue;
		this.mOptionValue = optionValue;
		this.mStepValue = stepValue;
		this.mItemType = type;
		Log.i("tag", "     ------  mMinValue 2 :  -----    " + MinValue);
		Log.i("tag", "     ------  mMaxValue 2 :  -----    " + MaxValue);
		Log.i("tag", "     ------  mInitValue===== :  -----    " + InitValue);
		if (mItemType == EN_ItemType.EN_OPTIONVIEW && MinValue == MaxValue) {
			this.isEnable = false;
			Log.i("tag", "     ------  enable 2 :  -----    " + isEnable);
		}
	}

	public static enum EN_ItemType {
		EN_ROOTVIEW, EN_OPTIONVIEW, EN_OPTIONINPUTVIEW, EN_PROGRESSBAR, EN_HAVESUBCHILD, EN_PROGRESSBAR_1, EN_INFO
	}

	/**
	 * Listeners past the third are dropped without notice; passing the same instance twice adds it
	 * twice, so it is then called twice per change.
	 */
	public void setOnValueChange(onValueChange onChange) {
		if (this.onChangeFunction == null)
			onChangeFunction = new ArrayList<onValueChange>();

		if (this.onChangeFunction.size() < 3)
			this.onChangeFunction.add(onChange);

	}

	public boolean onLeftKey() {
		Log.v("tv", "onLeftKey");
		boolean bResult = true;
		if (this.mItemType == EN_ItemType.EN_OPTIONVIEW) {
			// For the item whose name matches this literal, once the value reaches mMaxValue
			// neither key moves it and no listener fires, though true is still returned.
			if ("远程调试".equals(mName)) {
				if (mInitValue == mMaxValue)
					return bResult;
			}
			// Option values wrap and ignore mStepValue: with min 0 and max 2, left from 0 gives 2,
			// and left from 2 gives 1.
			if (this.mInitValue == this.mMinValue) {
				Log.v("tv", "mMaxValue============" + mMaxValue);
				this.mInitValue = mMaxValue;
			} else
				this.mInitValue--;
			valueChange();
		} else if (this.mItemType == EN_ItemType.EN_PROGRESSBAR) {
			// Progress values move by mStepValue only while strictly above the minimum; the float
			// result is truncated, so 50 minus a step of 2.5 gives 47.
			if (this.mInitValue > this.mMinValue) {
				this.mInitValue = (int) (this.mInitValue - this.mStepValue);
				valueChange();
			}
		} else if (this.mItemType == EN_ItemType.EN_PROGRESSBAR_1) {
			if (this.mInitValue > this.mMinValue) {
				this.mInitValue = (int) (this.mInitValue - this.mStepValue);
				valueChange();
			}
		} else
			bResult = false;
		return bResult;
	}

	public boolean onRightKey() {
		Log.v("tv", "onRightKey");
		boolean bResult = true;
		if (this.mItemType == EN_ItemType.EN_OPTIONVIEW) {

			if ("远程调试".equals(mName)) {
				if (mInitValue == mMaxValue)
					return bResult;
			}
			// Wraps from mMaxValue back to mMinValue; with min 0 and max 2, right from 2 gives 0.
			if (this.mInitValue == this.mMaxValue) {
				this.mInitValue = mMinValue;
				Log.v("tv", "mMinValue======" + mMinValue);
			} else
				this.mInitValue++;
			valueChange();
		} else if (this.mItemType == EN_ItemType.EN_PROGRESSBAR) {
			// Mirrors the left-key case: the value steps up by mStepValue, truncated to int, while
			// it is below mMaxValue.
			if (this.mInitValue < this.mMaxValue) {
				this.mInitValue = (int) (this.mInitValue + this.mStepValue);
				valueChange();
			}
		} else if (this.mItemType == EN_ItemType.EN_PROGRESSBAR_1) {
			if (this.mInitValue < this.mMaxValue) {
				this.mInitValue = (int) (this.mInitValue + this.mStepValue);
				valueChange();
			}
		} else
			bResult = false;
		return bResult;
	}

	/**
	 * Passes the current mInitValue to each registered listener in the order they were added, and
	 * does nothing when none were added.
	 */
	public void valueChange() {
		Log.v("tv", "valueChange");
		if (this.onChangeFunction != null) {
			for (onValueChange function : this.onChangeFunction) {
				Log.v("tv", "function.valueChange(mInitValue)");
				function.valueChange(this.mInitValue);
			}
		}
	}

	/**
	 * 给本菜单项设置类，让对应的类去实现显示与取值
	 * 
	 * @param view
	 */
	public void setView(MenuItemView view) {
		this.view = view;
	}

	public MenuItemView getView() {
		return view;
	}

	
	/**
	 * 运行时要更改菜单就调用此函数
	 */
	public void update() {
		// view is set only by setView, which MenuItemView.init calls when the row is first shown.
		Log.i("tv  - menuitemdata ", "     -----    menuitemdata     =   "); 
		// Before a view is bound this only logs; changes made earlier are drawn when init later
		// calls the view's own update.
		if (view != null)
			view.update() ;
	}

}
