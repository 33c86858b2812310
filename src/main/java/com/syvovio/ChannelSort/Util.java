/*
 * Static logging helpers plus three static view fields. log and loge use the message itself as
 * both tag and text. The showDLog, showDLog2 and showELog variants log under the fixed
 * AtvChannelSort tag.
 */
package com.syvovio.ChannelSort;

import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 工具类
 * 
 * 
 */
public class Util {

    /**
     * 标识
     */
    private static final String TAG = "AtvChannelSort";

    /**
     * The verbose level is used, and the tag changes with every message.
     */
    public static void log(String msg) {
        Log.v(msg, msg);
    }

    public static void loge(String msg) {
        Log.e(msg, msg);
    }

    public static void showDLog(String log) {
        Log.d(TAG, "" + log);
    }

    public static void showDLog(int log) {
        Log.d(TAG, "" + log);
    }

    public static void showDLog2(String log) {
        Log.d(TAG, "" + log);
    }

    public static void showDLog2(int log) {
        Log.d(TAG, "" + log);
    }

    public static void showELog(String log) {
        Log.e(TAG, "" + log);
    }

    public static ImageView mTimeView;
    public static LinearLayout mCommonInfoBar,mTimeView2;
}
