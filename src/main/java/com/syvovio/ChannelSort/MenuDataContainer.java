/*
 * Builds and caches the menu data for the analog TV channel screens: a channel-manager submenu
 * tree, grid items for every channel slot, and the rows of program numbers and names those items
 * carry. One lazily created instance reads channel state from AtvChannelManager. Each load method
 * first fills channelInfo and showChannelCount through getTvData, getQuickTvData or getChTvSort,
 * then wraps each row in a DataItem. The finished lists sit in static fields, so they are
 * class-wide and read back through the getters; each load replaces mChannelDataGroup with a new
 * list. Four static flags record channel on/off, swap and back states for other screens to set and
 * read.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.Log;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 捆绑菜单项与相应有数据的DataItem。<br>
 */
public class MenuDataContainer {

	public final static int Syvovio_Sort_Input = 10;
	public final static int Syvovio_Sort_NumBuf = 100;
	public static final int STEP_VALUE = 1;
	private static final int MAXVALUE = 100;
	private static final int MINVALUE = 0;
	private int DEFAULTVALUE = MINVALUE;
	private static final String TAG = "AtvChannelSort";
	/**
	 * Static, so these four flags are shared by every caller through the accessors below and keep
	 * their value until set again.
	 */
	private static boolean bChannelOnOffFlg = false;
	private static boolean bChannelSwapFlg = false;
	private static boolean bChannelSwapBack = false;
	private static boolean bChannelSortBack = false;
	/*
	 * 保存所有频道信息的链接
	 */
	private List<String[]> channelInfo = null;
	/*
	 * 频道总个数
	 */
	private int channelCount = 0;
	/*
	 * 当前显示的频道个数，受数据量的影响
	 */
	private int showChannelCount = 0;
	
	private static MenuDataContainer menuDataContainer;
	/*
	 * mChannelDataGroup：频道列表数据项。<br>
	 */
	private static List<SetConfigListViewAdapter.DataItem> mChannelDataGroup;
	
	/**
	 * Scan item list, set from outside through the static setter and reset to null by
	 * clearAllData.
	 */
	private static List<SetConfigListViewAdapter.DataItem> mChannelScanDataGroup;
	

	private static List<SetConfigListViewAdapter.DataItem> mFineDataGroup;

	/**
	 * Static like the other groups, so calling setmManualScanDataGroup on the instance still
	 * writes this class-wide field.
	 */
	private static List<SetConfigListViewAdapter.DataItem> mManualScanDataGroup;
	
	// 频道管理数组
	private SetConfigListViewAdapter.DataItem ProgramManager = null;
	/*
	 * 运行环境上下文
	 */
	private Context mContext;
	/*
	 * 从数据库或配置文件里读取数据的实例
	 */
	private MenuConfigManager mConfigManager;
	private NavIntegration mNavIntegration;
	private AtvChannelManager channelManager;
	/**
	 * Number of grid slots loadChannelData builds: 16 when the manager reports no channels,
	 * otherwise one more than its count.
	 */
	public int viableChannelCount = 0;// 可用频道总数
	
	
	private String[] switchOffArray = null;
	private String[] switchOnArray = null;

	/**
	 * Private so that instances come only from getInstance; it fetches the config, navigation and
	 * channel singletons with the same context and loads the switch-on labels from resources.
	 */
	private MenuDataContainer(Context context) {
		mContext = context;
		mConfigManager = MenuConfigManager.getInstance(mContext);
		mNavIntegration = NavIntegration.getInstance(mContext);
		channelManager = AtvChannelManager.getInstance(mContext);
		// 所有ITEM从values下的array.xml下取值
		switchOnArray = mContext.getResources().getStringArray(
				R.array.menu_switch_on_array);

	}

	/**
	 * Creates the instance on the first call only; the context passed then is kept, and the
	 * contexts given in later calls are not used.
	 */
	public static MenuDataContainer getInstance(Context context) {
		if (menuDataContainer == null) {
			menuDataContainer = new MenuDataContainer(context);
		}
		return menuDataContainer;
	}

	/**
	 * 用来清除数据的
	 */
	public void clearAllData() {
		// Only these three groups are reset; channelInfo, ProgramManager and mFineDataGroup keep
		// their contents, and the next loadChannelData or loadQuickChannelData call rebuilds
		// mChannelDataGroup.
		mChannelDataGroup = null;
		mChannelScanDataGroup = null;
		mManualScanDataGroup = null;
	}

	/**
	 * 获取效果组中各子项的初始值。<br>
	 * 该方法适合于有子项目的父项目调用.<br>
	 * @param mEffectParentDataItem <br>
	 */
	public int[] getEffectGroupInitValues(
			SetConfigListViewAdapter.DataItem mEffectParentDataItem) {
		// A null item or any type other than EFFECTOPTIONVIEW is rejected before getmEffectGroup
		// is touched.
		if (mEffectParentDataItem == null
				|| mEffectParentDataItem.getDataType() != SetConfigListViewAdapter.DataItem.DataType.EFFECTOPTIONVIEW) {
			throw new IllegalArgumentException(
					"type of mEffectParentDataItem is not DataType.EFFECTOPTIONVIEW or mEffectParentDataItem is null");
		} else {
			// One slot per child, filled in the group's own order with the config default for that
			// child's id; for example, children with defaults 50 and 30 give {50, 30}.
			int[] mEffectGroupInitValues = new int[mEffectParentDataItem
					.getmEffectGroup().size()];
			int i = 0;

			for (SetConfigListViewAdapter.DataItem childDataItem : mEffectParentDataItem
					.getmEffectGroup()) {
				mEffectGroupInitValues[i] = mConfigManager
						.getDefault(childDataItem.getmItemID());
				i++;
			}
			return mEffectGroupInitValues;
		}
	}

	/**
	 * 建立节目管理的数组
	 */
	public void loadChannelManager() {
		// ProgramManager is built on the first call. The clear makes repeated calls rebuild the
		// four children instead of appending duplicates.
		if (ProgramManager == null) {
			ProgramManager = new SetConfigListViewAdapter.DataItem(
					MenuDataController.ITEM_NO_PIC, MenuConfigManager.SUB_CHANNEL_MANAGER,
					mContext.getString(R.string.menu_channel_manager),
					10004, 10004, 10004,
					null, 1.0F, SetConfigListViewAdapter.DataItem.DataType.HAVESUBCHILD);
		}
		ProgramManager.mSubChildGroup.clear();
		/** 信号源->频道管理 **/
		// channel on off 频道开关
		SetConfigListViewAdapter.DataItem channelOnOff = new SetConfigListViewAdapter.DataItem(
				MenuDataController.ITEM_NO_PIC, "channel_on_off",
				mContext.getString(R.string.menu_channel_on_off),
				10004, 10004, 10004,
				null, 1.0F, SetConfigListViewAdapter.DataItem.DataType.HAVESUBCHILD);
		channelOnOff.mSubChildGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();
		// The parent group set here is the same list the child is added to below, so each child's
		// parent group is its own sibling list.
		channelOnOff.setmParentGroup(ProgramManager.mSubChildGroup);
		// channel capture 频道捕捉
		SetConfigListViewAdapter.DataItem channelCapture = new SetConfigListViewAdapter.DataItem(
				MenuDataController.ITEM_NO_PIC, "channel_capture",
				mContext.getString(R.string.menu_channel_capture),
				10004, 10004, 10004,
				null, 1.0F, SetConfigListViewAdapter.DataItem.DataType.HAVESUBCHILD);
		channelCapture.mSubChildGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();
		channelCapture.setmParentGroup(ProgramManager.mSubChildGroup);
		// channel swap 频道交换
		SetConfigListViewAdapter.DataItem channelSwap = new SetConfigListViewAdapter.DataItem(
				MenuDataController.ITEM_NO_PIC, "channel_swap",
				mContext.getString(R.string.menu_channel_swap),
				10004, 10004, 10004,
				null, 1.0F, SetConfigListViewAdapter.DataItem.DataType.HAVESUBCHILD);
		channelSwap.mSubChildGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();
		channelSwap.setmParentGroup(ProgramManager.mSubChildGroup);
		// channel sort 频道排序
		SetConfigListViewAdapter.DataItem channelSort = new SetConfigListViewAdapter.DataItem(
				MenuDataController.ITEM_NO_PIC, "channel_sort",
				mContext.getString(R.string.menu_channel_sort),
				10004, 10004, 10004,
				null, 1.0F, SetConfigListViewAdapter.DataItem.DataType.HAVESUBCHILD);
		channelSort.mSubChildGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();
		channelSort.setmParentGroup(ProgramManager.mSubChildGroup);

		// Added in this order, so the submenu holds on/off, capture, swap and sort at indexes 0 to
		// 3.
		ProgramManager.mSubChildGroup.add(channelOnOff);
		ProgramManager.mSubChildGroup.add(channelCapture);
		ProgramManager.mSubChildGroup.add(channelSwap);
		ProgramManager.mSubChildGroup.add(channelSort);

	}


	/**
	 * 建立频道相关的数据列表 *
	 */
	public void loadChannelData() {

		//获取频道表数组、以及频道个数信息
		if (channelManager.getChannelCount() == 0) {
			// With no stored channels the grid still shows 16 slots; otherwise it shows every
			// stored channel plus one, so a count of 5 gives 6 slots, positions 0 to 5.
			viableChannelCount = 16;
		} else {
			viableChannelCount = channelManager.getChannelCount() + 1;
		}
		
		Log.v(TAG, " getChannelCount= "
				+ channelManager.getChannelCount());

		Log.v(TAG, " viableChannelCount= "
				+ viableChannelCount);

		mChannelDataGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();

		// getTvData(false) keeps every slot, so channelInfo holds CHANNEL_ATV_TOTAL (100) rows and
		// nullChannel is true only when that total is zero.
		boolean nullChannel = getTvData(false);
		// 没有频道时只显示一个占位的频道item
		if (nullChannel) {
			// The placeholder carries the fallback row, program number "1", that getTvData added.
			SetConfigListViewAdapter.DataItem channelList = new SetConfigListViewAdapter.DataItem(
					R.drawable.tv, "UNDEFINE_channel_edit_list",
					" ", 10004, 10004, 10004, channelInfo.get(0), 1.0F,
					SetConfigListViewAdapter.DataItem.DataType.CHANNELGRIDITEMVIEW);
			mChannelDataGroup.add(channelList);
		} else {
			//根据频道表数组长度，补齐数据信息
			for (int i = 0; i < viableChannelCount; i++) {
				// Row i's program number is i + 1, or "0" for the last slot, so position 0 becomes
				// program 1.
				int pId = Integer.parseInt(channelInfo.get(i)[0]);
				if (channelInfo.get(i) != null) {
					// Snow channels get the tv drawable as their first argument; other channels
					// get the program number in that place.
					if (channelManager.isSnowChannel(i)) {
						SetConfigListViewAdapter.DataItem channelList = new SetConfigListViewAdapter.DataItem(
								R.drawable.tv, "UNDEFINE_channel_edit_list", " ",
								10004, 10004, 10004, channelInfo.get(i), 1.0F,
								SetConfigListViewAdapter.DataItem.DataType.CHANNELGRIDITEMVIEW);
						// Channels marked skip stay in this full grid, but their bright background
						// flag is set.
						if (channelManager.getChannelIsSKip(i)) {
							channelList.mBrightBackGroundFlag=true;
						}
						mChannelDataGroup.add(channelList);
					} else {
						SetConfigListViewAdapter.DataItem channelList = new SetConfigListViewAdapter.DataItem(
								pId, "UNDEFINE_channel_edit_list", " ",
								10004, 10004, 10004, channelInfo.get(i), 1.0F,
								SetConfigListViewAdapter.DataItem.DataType.CHANNELGRIDITEMVIEW);
						if (channelManager.getChannelIsSKip(i)) {
							channelList.mBrightBackGroundFlag=true;
						}
						mChannelDataGroup.add(channelList);
					}

				}
			}
		}

	}

	

	/**
	 * 获取所有ATV频道的列表，保存进MENUDATACONTAINER
	 */
	public void loadQuickChannelData() {
		// Started as a new list so that a reload never appends to the previous one.
		mChannelDataGroup = new ArrayList<SetConfigListViewAdapter.DataItem>();
		boolean nullChannel;
		// When the favourite value is 1 the rows come in sort-value order with the current channel
		// first; otherwise they come in slot order. Both paths drop skipped channels except the
		// current one.
		if (MethodContainer.getChannelFavValue(channelManager) == 1) {
			nullChannel = this.getChTvSort();
		} else {
			nullChannel = this.getQuickTvData();
		}

		Log.v(TAG, "channelCount:" + showChannelCount);

		if (nullChannel) {

			SetConfigListViewAdapter.DataItem channelList = new SetConfigListViewAdapter.DataItem(
					R.drawable.tv, "UNDEFINE_channel_edit_list",
					" ", 10004, 10004, 10004, channelInfo.get(0), 1.0F,
					SetConfigListViewAdapter.DataItem.DataType.CHANNELGRIDITEMVIEW);
			mChannelDataGroup.add(channelList);
		} else {
			
			//这里对每个item进行标志
			for (int i = 0; i < showChannelCount; i++) {
				int pId = Integer.parseInt(channelInfo.get(i)[0]);

				if (channelInfo.get(i) != null) {
					SetConfigListViewAdapter.DataItem channelList = new SetConfigListViewAdapter.DataItem(
							pId, "UNDEFINE_channel_edit_list", " ",
							10004, 10004, 10004, channelInfo.get(i), 1.0F,
							SetConfigListViewAdapter.DataItem.DataType.CHANNELGRIDITEMVIEW);
					mChannelDataGroup.add(channelList);
				}
			}
		}

	}

	
public void setChannelOnOffFlg(boolean bVal)
{
	bChannelOnOffFlg = bVal;
}

public boolean getChannelOnOffFlg()
{
	return bChannelOnOffFlg;
}

public void setChannelSwapFlg(boolean bVal)
{
	bChannelSwapFlg = bVal;
}

public boolean getChannelSwapFlg()
{
	return bChannelSwapFlg;
}

public void setChannelSwapBack(boolean bVal)
{
	bChannelSwapBack = bVal;
}

public boolean getChannelSwapBack()
{
	return bChannelSwapBack;
}

public void setChannelSortBack(boolean bVal)
{
	bChannelSortBack = bVal;
}

public boolean getChannelSortBack()
{
	return bChannelSortBack;
}



	//按频道排序值获取各个频道程序号，当前频道排在最前
	public boolean getChTvSort() {
		boolean nullChannel = false;
		channelInfo = new ArrayList<String[]>();
		channelCount = MenuDataController.CHANNEL_ATV_TOTAL;
		showChannelCount = 0;

		String[] tempStrNull = new String[2];
		
		int[] sortArray = new int[channelCount];
		int[] chNumArray = new int[channelCount];
		int[] chFavChannelLevelTmp = new int[channelCount];
		int i = 0;
		for (i = 0; i < channelCount; i++) {
			// 获取频道排序值
			sortArray[i] = channelManager.ATVChannelSortGet(i);
			chNumArray[i] = i;
			chFavChannelLevelTmp[i] =channelManager.ATVChannelSortGet(i);
		}
		int tmp;
		// sortArray and chNumArray are swapped together so each slot index follows its sort value.
		// Each outer pass leaves the smallest value of positions 0..i at i, which gives descending
		// order: values {1,3,2} for slots 0,1,2 end as {3,2,1} with chNumArray {1,2,0}.
		for (i = channelCount - 1; i >= 0; i--) {
			for (int j = i - 1; j >= 0; j--) {
				if (sortArray[i] > sortArray[j]) {
					tmp = sortArray[i];
					sortArray[i] = sortArray[j];
					sortArray[j] = tmp;

					tmp = chNumArray[i];
					chNumArray[i] = chNumArray[j];
					chNumArray[j] = tmp;
				}
			}
		}

		// The current channel moves to the front and the entries before it shift right by one, so
		// {1,2,0} with current 0 becomes {0,1,2}. A position found in no slot leaves the sorted
		// order unchanged.
		int nCurChannelNum = channelManager.getCurrentChannelPosition();
		for (i = 0; i < channelCount; i++) {
			if (chNumArray[i] != nCurChannelNum) {
				continue;
			}
			for (int j = i - 1; j >= 0; j--) {
				chNumArray[j + 1] = chNumArray[j];
			}
			chNumArray[0] = nCurChannelNum;
			break;
		}

		// chNumArray is a permutation of 0..channelCount-1, so the inner loop always stops with i
		// equal to chNumArray[j]. On the way it records the display position of the current
		// channel, which is 0 when the move above found it.
		for (int j = 0; j < channelCount; j++) {
			for (i = 0; i < channelCount; i++) {
				if (chNumArray[j] != i) {
					continue;
				}
				if (chNumArray[j] == nCurChannelNum) {
					channelManager.setChannelFavPos(j);

				}
				break;
			}
			String[] tempStr = new String[2];
			// Slot 99, the last of the 100, is shown as program "0", matching the numbering in
			// getTvData.
			if (i == 99) {
				tempStr[0] = "0";
			} else {
				tempStr[0] = (i + 1) + "";
			}
			tempStr[1] = channelManager.getChannelNumName(i);
			// Skipped channels are dropped unless the slot equals getCurChannel.
			if (channelManager.getChannelIsSKip(i)) {
				if (i == channelManager.getCurChannel()) {
					channelInfo.add(tempStr);
				}
			} else {
				channelInfo.add(tempStr);
			}
		}

		showChannelCount = channelInfo.size();

		LocalValue.getInstance(mContext).readStrValue("START_CHANNEL");
		
		// When every channel was dropped, one row with program "1" and a null name is added so the
		// grid still has an item, and returning true tells the caller it is a placeholder.
		if (showChannelCount == 0) {
			tempStrNull[0] = "1";
			channelInfo.add(tempStrNull);
			showChannelCount = 1;
			nullChannel = true;
		}

		return nullChannel;

	}

	//获取频道程序号
	public boolean getTvData(boolean quick) {
		// With quick false every slot is kept; with quick true the same skip filter as
		// getQuickTvData applies.
		boolean nullChannel = false;
		channelInfo = new ArrayList<String[]>();
		channelCount = MenuDataController.CHANNEL_ATV_TOTAL;
		showChannelCount = 0;

		String[] tempStr = null;
		String[] tempStrNull = new String[2];
		//获取频道节目号与名称
		for (int i = 0; i < channelCount; i++) {
			tempStr = new String[2];
			if (i == channelCount - 1) {
				tempStr[0] = "0";
			} else {
				tempStr[0] = (i + 1) + "";
			}
			tempStr[1] = channelManager.getChannelNumName(i);
			// Row 0's array is kept as the fallback, so the empty case below reuses channel 0's
			// name with program "1".
			if (i == 0) {
				tempStrNull = tempStr;
			}

			if (!quick) {
				channelInfo.add(tempStr);
			} else {
				// 跳过频道管理设置的跳过频道
				if (channelManager.getChannelIsSKip(i)) {
					if (i == channelManager.getCurChannel()) {
						channelInfo.add(tempStr);
					}
				} else {
					channelInfo.add(tempStr);
				}
			}
			// Recomputed on each pass; after the loop it is the kept row count when quick is true,
			// otherwise channelCount.
			if (quick) {
				showChannelCount = channelInfo.size();
			} else {
				showChannelCount = channelCount;
			}
		}

		LocalValue.getInstance(mContext).readStrValue("START_CHANNEL");	
		if (showChannelCount == 0) {
			tempStrNull[0] = "1";
			channelInfo.add(tempStrNull);
			showChannelCount = 1;
			nullChannel = true;
		}

		return nullChannel;

	}

	/**
	 * Gives the same rows as getTvData(true): slots in order, skipped channels dropped unless
	 * current, and a fallback row taken from slot 0.
	 */
	public boolean getQuickTvData() {
		boolean nullChannel = false;
		channelInfo = new ArrayList<String[]>();
		channelCount = MenuDataController.CHANNEL_ATV_TOTAL;
		showChannelCount = 0;

		String[] tempStr = null;
		String[] tempStrNull = new String[2];
		for (int i = 0; i < channelCount; i++) {
			tempStr = new String[2];
			if (i == channelCount - 1) {
				tempStr[0] = "0";
			} else {
				tempStr[0] = (i + 1) + "";
			}
			tempStr[1] = channelManager.getChannelNumName(i);
			if (i == 0) {
				tempStrNull = tempStr;
			}

			// 跳过频道管理设置的跳过频道
			if (channelManager.getChannelIsSKip(i)) {
				if (i == channelManager.getCurChannel()) {
					channelInfo.add(tempStr);
				}
			} else {
				channelInfo.add(tempStr);
			}

			showChannelCount = channelInfo.size();
		}

		LocalValue.getInstance(mContext).readStrValue("START_CHANNEL");
		
		if (showChannelCount == 0) {
			tempStrNull[0] = "1";
			channelInfo.add(tempStrNull);
			showChannelCount = 1;
			nullChannel = true;
		}

		return nullChannel;

	}

	public List<SetConfigListViewAdapter.DataItem> getmChannelScanDataGroup() {
		return mChannelScanDataGroup;
	}
	/**
	 * This needs ProgramManager to be built, as loadChannelManager does.
	 */
	public List<SetConfigListViewAdapter.DataItem> getmChannelManagerDataGroup() {
		return ProgramManager.mSubChildGroup;
	}

	/**
	 * Static, unlike the sibling setters, though all of them write the same class-wide fields.
	 */
	public  static void setmChannelScanDataGroup(
			List<SetConfigListViewAdapter.DataItem> mChannelScanDataGroup) {
		MenuDataContainer.mChannelScanDataGroup = mChannelScanDataGroup;
	}

	public List<SetConfigListViewAdapter.DataItem> getmManualScanDataGroup() {
		return mManualScanDataGroup;
	}

	public void setmManualScanDataGroup(
			List<SetConfigListViewAdapter.DataItem> mManualScanDataGroup) {
		MenuDataContainer.mManualScanDataGroup = mManualScanDataGroup;
	}


	public List<SetConfigListViewAdapter.DataItem> getmChannelDataGroup() {
		return mChannelDataGroup;
	}

	public void setmChannelDataGroup(
			List<SetConfigListViewAdapter.DataItem> mChannelmDataGroup) {
		MenuDataContainer.mChannelDataGroup = mChannelmDataGroup;
	}

	public List<SetConfigListViewAdapter.DataItem> getmFineDataGroup() {
		return mFineDataGroup;
	}

	/**
	 * Returns the list built by the last getTvData, getQuickTvData or getChTvSort call itself, or
	 * null before any of them has run.
	 */
	public List<String[]> getChannelInfo() {
		return channelInfo;
	}

	/**
	 * 获取某一个值（默认值与最小值之差）
	 */
	public int getValueById(String mId) {
		// Null, empty or all-space ids are rejected before the config lookup.
		if (mId == null || ("").equals(mId.trim())) {
			throw new IllegalArgumentException(
					"mId must be an contain elements of a character string");
		}

		// Offset of the default from the minimum; a default of 50 and a minimum of 10 give 40.
		return (mConfigManager.getDefault(mId) - mConfigManager.getMin(mId));

	}

}
