/*
 * Shared constants (log tag, an action string, item count, a timestamp value) plus mutable static
 * page and menu flags; the GL_ fields are process-wide and any class can change them.
 */
package com.syvovio.ChannelSort;

public class Core {
	public static final String TAG = "AtvChannelSort";
	public static final String Screen_Saver_LeaveTV = "com.syvovio.LeaveTV";

	public static int GL_CURRENT_PAGE = 0;
	public static int GL_CURRENT_PAGE_LEVEL = 0;
	public static int GL_TOP_FLAG = 3;
	
	public static final int MAIN_ITEM_COUNT = 5;
	public static boolean GL_TOP_FIRST = true;
	public static boolean GL_MENU_MAIN_SHOW = true;
	public static boolean GL_MENU_NEXT_SHOW = true;
	public static boolean GL_MENU_BACKGROUND_DISPLAY = true;
	public static boolean GL_MENU_ITEMS_SHOW = true;
	public static final String KEY_SHOW_MESSAGE_DIALOG = "message";
	public static final Long CHECK_IF_TIME_UPDATED = 946746899007L;
}
