package com.syvovio.ChannelSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds DataItem, one row of the settings menu (MenuSettingListView) and of the channel lists.
 */
public class SetConfigListViewAdapter {

	public static class DataItem {
		/** The view kind that shows the row. */
		public enum DataType {
			HAVESUBCHILD, EFFECTTEXTVIEW, DIALOGTEXTVIEW, CHANNELLISTVIEW, CHANNELGRIDITEMVIEW,
			EFFECTOPTIONVIEW, SWICHOPTIONVIEW, CTEXTVIEW, OPTIONVIEW
		}

		private int mNameImage;
		private String mItemID;
		private String mName;
		private int mStartValue;
		private int mEndValue;
		public int mInitValue;
		private String[] mOptionValue;
		private float mStepValue;
		private DataType mDataType;
		public int userDefined;
		public boolean mBrightBackGroundFlag;
		public DataItem mParent;
		public List<DataItem> mSubChildGroup = new ArrayList<DataItem>();
		private List<DataItem> mParentGroup;
		private List<DataItem> mEffectGroup = new ArrayList<DataItem>();
		private Map<String, Integer> mHashMap = new HashMap<String, Integer>();

		public DataItem(int nameImage, String itemID, String name, int startValue, int endValue,
				int initValue, String[] optionValue, float stepValue, DataType dataType) {
			mNameImage = nameImage;
			mItemID = itemID;
			mName = name;
			mStartValue = startValue;
			mEndValue = endValue;
			mInitValue = initValue;
			mOptionValue = optionValue;
			mStepValue = stepValue;
			mDataType = dataType;
		}

		public DataType getDataType() {
			return mDataType;
		}

		public String getmItemID() {
			return mItemID;
		}

		public String getmName() {
			return mName;
		}

		public int getmNameImage() {
			return mNameImage;
		}

		public String[] getmOptionValue() {
			return mOptionValue;
		}

		public int getmInitValue() {
			return mInitValue;
		}

		public int getmStartValue() {
			return mStartValue;
		}

		public int getmEndValue() {
			return mEndValue;
		}

		public float getmStepValue() {
			return mStepValue;
		}

		public List<DataItem> getmEffectGroup() {
			return mEffectGroup;
		}

		public List<DataItem> getmSubChildGroup() {
			return mSubChildGroup;
		}

		public List<DataItem> getmParentGroup() {
			return mParentGroup;
		}

		public void setmParentGroup(List<DataItem> parentGroup) {
			mParentGroup = parentGroup;
		}

		/** The row's index in its parent group, i.e. on its page. */
		public int getPosition() {
			return mParentGroup == null ? 0 : mParentGroup.indexOf(this);
		}

		public Map<String, Integer> getmHashMap() {
			return mHashMap;
		}

		/** The option shown for the current value, or the value itself. */
		public String getValueStr() {
			if (mOptionValue != null && mInitValue >= 0 && mInitValue < mOptionValue.length) {
				return mOptionValue[mInitValue];
			}
			return String.valueOf(mInitValue);
		}

		public boolean ismBrightBackGroundFlag() {
			return mBrightBackGroundFlag;
		}
	}
}
