/*
 * Holds shared integer message codes and millisecond delay values as static constants in a final
 * class; the message codes are all distinct, so one handler can switch over several of them
 * without clashes.
 */
package com.syvovio.ChannelSort;

public final class MessageType {
    public static final int WAIT_DELAY_MESSAGE = 100;
    public static final int MENU_AUTO_EXIT_MESSAGE = 103;
    public static final int DIALOG_AUTO_EXIT_MESSAGE = 104;
    public static final int SINGLE_SAVE_EXIT_MESSAGE = 105;
    public static final int AUDIO_SAVE_EXIT_MESSAGE = 106;
    public static final int TV_SHUT_DOWN_MESSAGE = 107;
    public static final int SINGLE_AUTO_EXIT_MESSAGE = 108;
    public static final int MENU_CHANGE_CHANNEL_MESSAGE = 110;
    public static final int SINGLE_VIEW_EXIT_MESSAGE = 111;
    public static final int SINGAL_STABLE_MESSAGE = 112;
    public static final int SINGAL_LOST_MESSAGE = 113;
    public static final int SINGAL_UNSUPPORT_MESSAGE = 114;
    public static final int AUTO_JUST_START = 115;
    public static final int AUTO_JUST_OVER = 116;
	/**
	 * Codes here are not in numeric order; 117 and 118 follow 2008 and 2009.
	 */
	public static final int Another_Activity_Enter_MESSAGE = 2008;
	public static final int TV_SHOWTOPVIEW = 2009;
	public static final int MENU_AUTO_EXIT_MESSAGES = 117;
	public static final int MENU_AUTO_EXIT_MESSAGESS = 118;
	/**
	 * A string key, unlike the integer codes around it.
	 */
	public static final String SingleState = "SingleStatus";
    /*延时时间*/
    public static final long delayMillis1 = 9000000l;
    public static final long delayMillis2 = 60000l;
    public static final long delayMillis3 = 30000l;
    public static final long delayMillis4 = 5000l;//5s
    public static final long delayMillis_10 = 10000l;//10s
    public static final long delayMillis_7 = 7000l;//7s
    public static final long delayMillis_15 = 15000l;//15s
    public static final long delayMillis_40 = 40000l;//40秒
    public static final long delayMillis_03 = 3000l;//3s
    public static final long delayMillis_02 = 2000l;//2s
    public static final long delayMillis_05 = 5000l;//5s
    public static final long delayMillis_150 = 1500l;//1.5s
}
