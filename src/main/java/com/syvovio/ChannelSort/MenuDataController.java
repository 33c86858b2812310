/*
 * Holds process-wide menu state and constants for the channel sort screens as static fields:
 * selection and page positions, navigation flags, grid page sizes and row counts, dialog ids,
 * request codes and scan bounds. Any class can read or change the non-final fields directly, so
 * each holds whatever its last writer left. The private constructor and getInstance give one
 * instance that keeps the first context passed to it, while the fields themselves need no
 * instance.
 */
package com.syvovio.ChannelSort;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/*
 * ①控制各项功能的使用;<br>
 * ②保持一些常用值<br>
 */
public class MenuDataController {
	public static int mPreSelectedPosition = 0;
	public static final int AUTO_SCAN = 0;
	public static final int MANUAL_SCAN = 1;
	/**
	 * Lower and upper bounds of an ATV frequency scan, given in the same unit; the start is below
	 * the end.
	 */
	public static final int ATV_SCAN_STARTFRE = 48250000;
	public static final int ATV_SCAN_ENDFRE = 870000000;

	// ========================================================================
	// 主菜单处理参数
	public static boolean Data_Null = false;
	private static MenuDataController mControlUnit;
	public static String ACTIVITY = "AtvChannelSort";
	public static boolean GETVIEW = true;
	public static boolean Single_Pre = true;
	public static String Menu_State = "menu";// 菜单所在状态
	public static boolean Energy_Start = true;
	public static boolean Energy_Start_Close = true;

	/**
	 * Has the same value, 2015, as DIALOG_3D_UNSUPPORT_MODEL, so a comparison by value cannot tell
	 * the two apart.
	 */
	public static final int SETTINGLIST_FRONT_LEFT = 2015;
	public static final int LISTVIEW_NEXTVIEW_RIGHT = 9;
	public static final int SETTINGLIST_FRONTSHAKE_A = 3;
	public static final int SETTINGLIST_FRONTSHAKE_B = 4;
	public static final int SETTINGLIST_BACKSHAKE = 5;
	public static final int LISTVIEW_NEXTVIEW_FRONT = 6;
	/**
	 * LISTVIEW_ENDVIEW and LISTVIEW_NEXTVIEW_BACK are both 8 and compare equal.
	 */
	public static final int LISTVIEW_ENDVIEW = 8;
	public static final int LISTVIEW_NEXTVIEW_BACK = 8;
	/**
	 * Holds 2012, the same value as DIALOG_FINE.
	 */
	public static final int LISTVIEW_NEXTVIEW_FRONT_LR = 2012;
	public static final int HEADVIEW_RIGHT = 10;
	public static final int HEADVIEW_LEFT = 11;
	public static int mCurrentSelectedPosition = 0;
	public static int mPreSelectedPositionInPage = 0;
	/*
	 * 当前页长度
	 */
	public static int mPageSize = 9;
	// 当前页所在级别
	public static int mPageLevel = 0;
	public static int mGotoPageIndex = 0;
	public static int mGotoPosition = 0;
	// 默认大小定义。
	public static final int CHANNEL_ATV_TOTAL = 100;
	public static final int QUICK_CHANNEL_ATV_TOTAL = 100;
	public static int PAGE_ITEM_COUNT = 8;
	public static int PAGE_ITEM_HEIGH = 64;
	public static int PAGE_ITEM_HEIGH_THIN = 50;
	public static int PAGE_ITEM_HEIGH_BIG = 70;
	public static final int PAGE_ITEM_WIDTH = 398;
	public static final int PAGE_DIALOG_ITEM_WIDTH = 388;
	public static int ITEM_PADING = 0;
	public static boolean ITEM_SINGLE = false;
	public static boolean toNextLevelPage = true;

	public static final int CHANNEL_LIST_GRID_PAGESIZE = 54;
	public static final int CHANNEL_SORT_LIST_GRID_PAGESIZE = 18;
	// ===================================================================================
	// 界面布局参数
	public static final int CHANNEL_GRID_PAGESIZE = 36;
	public static final int QUICK_CHANNEL_GRID_PAGESIZE = 18;
	public static final int CHANNEL_GRID_ROWCOUNT = 9;
	public static final int CHANNEL_SORT_GRID_PAGESIZE = 21;
	public static final int CHANNEL_SORT_GRID_ROWCOUNT = 7;
	public static final int QUICK_CHANNEL_GRID_ROWCOUNT = 6;
	public static final int CHANNEL_SORT_LIST_GRID_ROWCOUNT = 9;

	public static final String NULL_STRING = "";

	public static int mPic_mLocation = 0;
	private static Context mContext;
	public static String keyColor = "";
	public static boolean Enter_SwapActivity = true;
	public static boolean Enter_AtvQuickChannelActivity = true;
	public static boolean Enter_AtvChannelSortActivity = true;
	public static boolean hasSingle = true;
	public static boolean unSupport = false;
	public static boolean tag1 = false;
	public static boolean tag2 = false;
	public static boolean tag3 = false;
	// 记录Activity退出时的变化标志。
	public static boolean JustBack_FromActivtiy = false;
	public static boolean JustBack_Enter = false;
	public static boolean JustBack_FistDispatch = false;
	public static boolean Finish_Animation = false;
	public static final int REQUESTCODE_FOR_SWAPGRID_BACK = 101;
	public static final int REQUESTCODE_FOR_SWAPGRID_FINISH = 103;
	public static int[] JustBack_POSITIONS;
	public static int DIALOG_CATCH_ScreenMode = 1;
	public static boolean List_3D = false;
	public static String[] oldChannelNum;

	// key为数据项id值,value为title
	public static Map<Integer, String> mTitleMap = new HashMap<Integer, String>();
	public static int mParentDataSelectedPosition = 0;
	/**
	 * Source and target page index and position of a channel move, declared in one statement and
	 * all starting at 0.
	 */
	public static int channel_from_page_index, channel_from_position,
			channel_to_page_index, channel_to_position;

	// 退出菜单的函数是否执行的标志变量
	public static boolean Menu_Auto_Exit = false;
	public static boolean Is_Scaning = false;
	public static boolean Is_ShowLauncher = true;
	public static int GRID_Should_Selected = 0;
	public static final int DIALOG_ADJUST = 2009;
	public static final int DIALOG_3D_UNSUPPORT = 2011;
	public static final int DIALOG_3D_INFO = 2010;
	public static final int DIALOG_3D_UNSUPPORT_MODEL = 2015;
	/**
	 * IMAGE_FRONT_BACK and DIALOG_UNSUPPORT_HANDLE are both 2016 and compare equal.
	 */
	public static final int IMAGE_FRONT_BACK = 2016;
	public static final int IMAGE_FRONT_LEFT = 2017;
	public static final int DIALOG_FINE = 2012;// 微调
	public static final int DIALOG_CHANNEL_ON_OFF = 2005;
	public static final int DIALOG_CHANNEL_SORT = 2006;
	public static final int DIALOG_UNSUPPORT_HANDLE = 2016;
	public static final int DIALOG_FIRMWARE_DOWNLOADING = 2026;// 有软件下载
	public static final int DIALOG_FIRMWARE_REBOOT = 2027;

	public static final int ENTER = 0;
	public static final int BACK = 1;
	// 	mainList状态的几个值定义
	public static final int MAINLIST_GOTOBACK = 0;
	/**
	 * Passed as the picture argument of every channel-manager menu item that MenuDataContainer
	 * builds.
	 */
	public static final int ITEM_NO_PIC = 3001;
	public static final int CHOOSE_DIALOG = 2001;
	public static final int CHANNEL_MANAGER_DIALOG = 2002;
	public static final int CATCH_DIALOG = 2003;
	public static final int DIALOG_3D_MODE = 2004;

	public static int NAV_NULL = 0;
	public static int NAV_INFO = 100;

	public static String factoryInFactoryStr = "0816";
	public static String factoryInDemoStr = "0818";
	public static String factoryBarCode = "4008";
	public static String factoryInFactoryMaintainMenuStr = "0828";

	private MenuDataController(Context context) {
		mContext = context;
	}

	/** 拿到一个该类的单一的实例 */
	public static MenuDataController getInstance(Context context) {
		// Creates the instance on the first call only; the static mContext is set from that call's
		// context, and the contexts of later calls are not used.
		if (mControlUnit == null) {
			mControlUnit = new MenuDataController(context);
		}
		return mControlUnit;
	}
}
