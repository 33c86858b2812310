/*
 * Process-wide facade over the TV platform services. It pulls the misc, 3D, picture and sound
 * sub-managers from TVManager once, caches the panel information, and exposes panel size, product
 * name, software version and 3D mode control. It also holds the string keys that identify menu
 * items. getMin and getDefault report 0 for every item and setValue ignores its arguments, so no
 * per-item values are kept here. get3DMode reports the 3D mode as a menu index, and close3D relies
 * on that index to decide whether to switch 3D off.
 */
package com.syvovio.ChannelSort;

import android.content.Context;

import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PanelInfo;

public class MenuConfigManager {
	private static final String TAG = "AtvChannelSort";
	public static final int INVALID_VALUE = 10004;
	public static final String TV_SETUP = "Tv_Setup";
	// Menu item
	public static final String TV_CHANNEL = "tv_channel";
	public static final String SUB_CHANNEL_MANAGER = "SUB_channel_manager"; // 频道管理

	public static final String CHANNEL_SORT = "channel_sort";// "频道排序";
	public static final String CHANNEL_SWAP = "channel_swap";// "频道交换";
	public static final String CHANNEL_ON_OFF = "channel_on_off";// "频道开关";
	public static final String CHANNEL_CAPTURE = "channel_capture";// 频道捕捉
	public static final String TV_ANALOG_SCAN = "analog_scan";// "搜索"
	public static final String TV_STORE = "channel_edit_store";// "保存"

	public static final String TV_FINETUNE = "channel_edit_finetune";// "微调"

	public static final String TV_AUTO_FINETUNE = "UNDEFINE_channel_edit_aft"; // "自动微调"
	public static final String TV_FREQ = "UNDEFINE_channel_edit_frequency"; // "频率"
	public static final String TV_SKIP = "UNDEFINE_channel_edit_skip";
	public static final String TV_CHANNEL_NAME = "UNDEFINE_channel_edit_name";
	public static final String TV_CHANNEL_LIST = "UNDEFINE_channel_edit_list";
	public static final String TV_CHANNEL_NO = "UNDEFINE_channel_edit_no";
	public static final String TV_CHANNEL_STARTSCAN = "start_scan";

	public static final String FINE_FINE = "UNDEFINE_fine_fine";
	public static final String MANUAL_SACN_NUM = "manual_scan_chanelnum";// 搜索节目
	public static final String MANUAL_SACN_CHANELPS = "manual_scan_chanelps";
	public static final String TV_CHANNEL_COLOR_SYSTEM = "CHANNELEDIT_color_system";// 色彩制式
	public static final String TV_SOUND_SYSTEM = "CHANNELEDIT_sound_system";// 声音制式

	public static final String SCAN_COLOR_TYPE = "scan_color_type";// 色彩制式
	public static final String SCAN_AUDIO_TYPE = "scan_audio_type";// 声音制式
	public static final String SCAN_CHANNEL_NUM = "scan_channel_num";

	public static final String TV_CHANNEL_START_FREQUENCY = "UNDEFINE_channel_start_frequency";// 开始频率
	public static final String TV_CHANNEL_END_FREQUENCY = "UNDEFINE_channel_end_frequency";// 结束频率
	public static final String TV_CHANNEL_SCAN = "channel_scan";// ch channel scan

	public static final String SUB_QUICK_FAV_CHANNEL = "SUB_quick_fav_channel";
	public static final String SUB_QUICK_CHANNEL = "SUB_quick_channel";

	public static final String SUB_CHANNEL_SACN = "Sub_channel_scan";

	public static final String SCAN_QUICK = "SUB_scan_quick";// "快速模式";
	public static final String SCAN_AUTO_START = "SUB_scan_auto_start";// "自动搜索";
	public static final String SCAN_FINE = "SUB_scan_fine";// "频率微调";
	public static final String SCAN_MANUAL = "SUB_scan_manual";
	public static final String CHANNEL_NULL_ITEM = "SUB_channel_null_item";

	public static final int STEP_BIG_VALUE = 10;
	public static final int STEP_VALUE = 1;

	private static MenuConfigManager mConfigManager = null;
	Context mContext;
	LocalValue save;
	private ThreeDimensionManager mThreeDManager;
	private TVManager mTVManager;
	private PictureManager mPictureManager;
	private SoundManager mSoundManager;
	private MiscManager mMiscManager;
	private PanelInfo mPanelInfo;

	/**
	 * Each sub-manager is fetched in its own try block, so a TVManagerNotInitException leaves only
	 * that one field unset and construction moves on to the next.
	 */
	private MenuConfigManager(Context context) {
		mContext = context;
		save = LocalValue.getInstance(mContext);

		mTVManager = TVManager.getInstance(mContext);
		try {
			mMiscManager = mTVManager.getMiscManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		try {
			mThreeDManager = mTVManager.getThreeDimensionManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mPictureManager = mTVManager.getPictureManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		try {
			mSoundManager = mTVManager.getSoundManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		// Panel info is read once here; getPanelWidth and getPanelHeight return this cached copy
		// and never query the panel again.
		if (mPanelInfo == null) {
			mPanelInfo = mMiscManager.getPanelInfo();
		}
	}

	/**
	 * The first call builds the instance with its context; every later call returns that same
	 * instance and ignores the argument.
	 */
	public static MenuConfigManager getInstance(Context context) {
		if (mConfigManager == null) {
			mConfigManager = new MenuConfigManager(context);
		}
		return mConfigManager;
	}

	int minValue = 0;
	int maxValue = 0;
	int defaultValue = 0;
	int tvOptionValue = 0;

	/**
	 * Every item ID yields 0; getDefault delegates here, so defaults are 0 as well.
	 */
	public int getMin(String itemID) {

		return 0;
	}

	public int getDefault(String itemID) {
		int value = 0;
		value = getMin(itemID);

		return value;
	}

	/**
	 * Accepts any item and value without storing or applying them.
	 */
	public void setValue(String itemID, int value) {

	}

	public int getPanelWidth() {

		return mPanelInfo.miPanelWidth;
	}

	public int getPanelHeight() {

		return mPanelInfo.miPanelHeight;
	}

	public String getCurProductName() {
		String CurProduct = null;
		CurProduct = mMiscManager.getCurProductName();
		return CurProduct;
	}

	/**
	 * Sends OFF only when get3DMode reports an index other than 4. An SBS source reads as 5, so
	 * OFF is sent; an off or unmatched mode reads as 4, so nothing is sent. The initial 4 is
	 * always overwritten.
	 */
	public void close3D() {
		int mode = 4;
		mode = get3DMode();
		if (mode != 4) {
			try {
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_OFF);
			} catch (IllegalValueException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Index order here is 0 OFF, 1 2DTO3D, 2 SBS, 3 TP, 4 HL, 5 VL, 6 CB, and any other value
	 * selects OFF. This differs from get3DMode's numbering: 5 selects VL here, but get3DMode
	 * reports SBS as 5.
	 */
	public void select3D(int value) {
		try {
			switch (value) {
			case 0:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_OFF);
				break;
			case 1:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D);
				break;
			case 2:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_SBS);
				break;
			case 3:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_TP);
				break;
			case 4:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_HL);
				break;
			case 5:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_VL);
				break;
			case 6:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_CB);
				break;
			default:
				mThreeDManager
						.select3DMode(ChOsType.ENUM3DMode.CH_3D_MODE_OFF);
				break;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/*
	 * Maps the current 3D mode to the menu index; 4 means 3D is off.
	 */
	public int get3DMode() {
		int value = 0;

		try {
			// If the query throws, value stays 0, the same index reported for 2DTO3D. Unmatched
			// modes fall to 4, so close3D treats them as already off.
			switch (mThreeDManager.get3DMode()) {
			case CH_3D_MODE_OFF:
				value = 4;
				break;
			case CH_3D_MODE_SBS:
				value = 5;
				break;
			case CH_3D_MODE_TP:
				value = 6;
				break;
			case CH_3D_MODE_HL:
				value = 3;
				break;
			case CH_3D_MODE_VL:
				value = 7;
				break;
			case CH_3D_MODE_CB:
				value = 2;
				break;
			case CH_3D_MODE_AUTO:
				value = 1;
				break;
			case CH_3D_MODE_2DTO3D:
				value = 0;
				break;
			default:
				value = 4;
				break;
			}
		} catch (TVCommonException e1) {
			e1.printStackTrace();
		}

		return value;
	}

	/**
	 * Passes the misc manager's version string through unchanged, using the mMiscManager obtained
	 * in the constructor.
	 */
	public String getSWVersion() {
		String version = null;
		version = mMiscManager.getSWVersion();
		return version;
	}

}
