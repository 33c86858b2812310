package com.syvovio.tvos.service;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.syvovio.tvos.model.EnumInputSource;

/**
 * TVOS Data Manager
 */
public final class TVOSDatabase {
    private static final String TAG = "[TVOS]TVOSDatabase";
    private static final String TVOS_DATABASE_FLG = "tvos_database_flg";
    private static volatile TVOSDatabase TVOS_DATABASE = null;
    private static Context CONTEXT;
    private static ContentResolver RESOLVER = null;

    ///SCHEDULE ON/OFF TIME/SERVICE NUM
    public static final String SCHEDULE_TASK_INFO = "ScheduleTaskInfo";
    public static final String SCHEDULE_TASK_NUM = "ScheduleTaskNum";
    public static final String SCHEDULE_TASK_TYPE = "ScheduleTaskType";
    public static final String SCHEDULE_TASK_TIME = "ScheduleTaskTime";

    public static final String TV_CURRENT_CHANNEL = "TvCurChannelNum";

    public static final String PANEL_COMPENSATION_WHEN_BOOTUP = "PanelCompensationWhenBootup";
    public static final String PANEL_COMP_COUNT = "PanelCompensationCount";
    public static final String ATV_FAVORITE = "ATVFavorite";
    public static final String FACTORY_AM = "factoryam";
    public static final String SOURCE_WATCH_TIMES = "sourceTimes";
    public static final String OFFRS_TIMES_JB = "offrsTimesJB";
    public static final String SMART_SOURCE_ONOFF = "smartSourceOnOff";
    public static final String CUR_DTV_CHANNEL = "curDtvChannel";
    public static final String PANELOPEN_MINTIME = "panelopenmintime";
    public static final String IIC_START_TIME = "iicStartTime";
    public static final String IIC_LOOP_TIME = "iicLoopTime";
    public static final String IIC_LOOP_COUTER = "iicLoopCouter";
    public static final String ALISCREENSAVER_TIME = "ali_screensaver_time";
    public static final String SYSTEM_SLEEP_STATUS = "TVOSsystemSleepStatus";

	private TVOSDatabase() {
	}

    /**
     * Double-checked creation; the volatile field lets later callers skip the lock. Only the first
     * call's context is kept, and later context arguments are ignored.
     */
    protected static TVOSDatabase getInstance(Context context) {
        if (null == TVOS_DATABASE) {
            synchronized (TVOSConfig.class) {
                if (null == TVOS_DATABASE) {
                    CONTEXT = context;
                    RESOLVER = CONTEXT.getContentResolver();
                	TVOS_DATABASE = new TVOSDatabase();
                }
            }
        }
        return TVOS_DATABASE;
    }

    /**
     * Reset database to default value
     * @param mtvservice
     */
    public void resetDefault(TVServiceHandler mtvservice) {
        // Written before the other defaults and replaced by 0xAA55 only at the end, so a reset cut
        // off midway leaves a flag initDatabase rejects, and the next start resets again.
        this.setItemVal(TVOS_DATABASE_FLG, 0xAA66);  //initialize flag

        this.setItemVal(SCHEDULE_TASK_NUM, 0);

        this.setItemVal(ATV_FAVORITE, 0);
        this.setItemVal(FACTORY_AM, 0);

        this.setItemVal(PANEL_COMPENSATION_WHEN_BOOTUP, 1);

        this.resetSource();

        this.setItemVal(ALISCREENSAVER_TIME, 300000);  //300000ms=5min
        this.setItemVal(SYSTEM_SLEEP_STATUS, 0);
        this.setItemVal(TVOS_DATABASE_FLG, 0xAA55);     //initialize complete
    }

    /**
     * Reset database for source
     */
    private void resetSource() {
        // Clears the per-source counters keyed "sourceTimes" plus the index (index 3 gives
        // "sourceTimes3") for every ordinal below E_INPUT_SOURCE_NONE.
        for (int nsrcindex = 0; nsrcindex < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal(); nsrcindex++) {
            String strItem = SOURCE_WATCH_TIMES + nsrcindex;
            int ntimes = this.getItemIntVal(strItem);
            // -1 means the key is absent and 0 is already the reset value, so only nonzero counts
            // are rewritten.
            if (-1 == ntimes || 0 == ntimes) {
                continue;
            }
            this.setItemVal(strItem, 0);
        }
        this.setItemVal(SMART_SOURCE_ONOFF, 1);
        this.setItemVal(CUR_DTV_CHANNEL, -1);
    }

    /**
     * Initiate database
     * @param mtvservice
     */
    public void initDatabase(TVServiceHandler mtvservice) {
        boolean bInitFlg = false;
        try {
            // Any value other than 0xAA55, or no flag at all, means the defaults were never fully
            // written, so everything is reset.
            int flg = Settings.System.getInt(RESOLVER, TVOS_DATABASE_FLG);
            if (flg != 0xAA55) {
                bInitFlg = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            bInitFlg = true;
        }

        if (bInitFlg) {
            this.resetDefault(mtvservice);
        }
    }

    /**
     * Set value
     * This interface supports setting integer.
     * @param sItemName (name of the value)
     * @param iValue (value)
     * @return true
     */
    public boolean setItemVal(String sItemName, int iValue) {
        // The result of putInt is not checked, and this method always returns true.
        Settings.System.putInt(RESOLVER, sItemName, iValue);
        return true;
    }

    /**
     * Set value
     * This interface supports setting long value.
     * @param sItemName (name of the value)
     * @param iValue (value)
     * @return true
     */
    public boolean setItemVal(String sItemName, long iValue) {
        Settings.System.putLong(RESOLVER, sItemName, iValue);
        return true;
    }

    /**
     * Get value
     * This interface supports getting integer.
     * @param sItemName (name of the value)
     * @return VALUE (value)
     */
    public int getItemIntVal(String sItemName) {
        // -1 is returned when the key is absent, so a stored -1 (as CUR_DTV_CHANNEL holds after a
        // reset) reads the same as a missing key.
        int iValue = Settings.System.getInt(RESOLVER, sItemName, -1);
        return iValue;
    }

     /**
      * Get value
      * This interface supports getting long value.
      * @param sItemName (name of the value)
      * @return VALUE (value)
      */
    public long getItemLongVal(String sItemName) {
        // -1L is returned when the key is absent, which a stored -1 cannot be told apart from.
        long iValue = Settings.System.getLong(RESOLVER, sItemName, -1L);
        return iValue;
    }

}
