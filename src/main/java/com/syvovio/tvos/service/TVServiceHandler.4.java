package com.syvovio.tvos.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TVServiceHandler extends ITVService.Stub {

    private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
    private Context mContext;
    private TVAudioConfig mTVAudioConfig;
    private TVJniManager mTvJni;
    private boolean bSystemReady = false;
    private int mStartTime = 1;
    private int mLoopTime = 1;
    private int mLoopCouter = 1;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private int mScheduleTaskNum;
    private ScheduleTask mUpdateTask;
    private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
    private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputAppInfoMap
            = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
    private HashMap<EnumInputSource, ENUMPlayerScenes> mInputScenesMap
            = new HashMap<EnumInputSource, ENUMPlayerScenes>();

    private String getWakeUpReason(ChOsType.ENUMWakeupSource wakeupSource) {
        String result = "";
        switch (wakeupSource) {
            case WAKEUPREASON_POWERON:
                result = "WAKEUPREASON_POWERON";
                break;
            case WAKEUPREASON_IR:
                result = "WAKEUPREASON_IR";
                break;
            case WAKEUPREASON_DVI:
                result = "WAKEUPREASON_DVI";
                break;
            case WAKEUPREASON_DVI2:
                result = "WAKEUPREASON_DVI2";
                break;
            case WAKEUPREASON_CEC:
                result = "WAKEUPREASON_CEC";
                break;
            case WAKEUPREASON_LOCAL_KEY:
                result = "WAKEUPREASON_LOCAL_KEY";
                break;
            case WAKEUPREASON_ESYNC:
                result = "WAKEUPREASON_ESYNC";
                break;
            case WAKEUPREASON_SYNC:
                result = "WAKEUPREASON_SYNC";
                break;
            case WAKEUPREASON_RTC:
                result = "WAKEUPREASON_RTC";
                break;
            case WAKEUPREASON_RTC2:
                result = "WAKEUPREASON_RTC2";
                break;
            case WAKEUPREASON_AVLINK:
                result = "WAKEUPREASON_AVLINK";
                break;
            case WAKEUPREASON_UART:
                result = "WAKEUPREASON_UART";
                break;
            case WAKEUPREASON_GPIO:
                result = "WAKEUPREASON_GPIO";
                break;
            case WAKEUPREASON_MHL:
                result = "WAKEUPREASON_MHL";
                break;
            case WAKEUPREASON_WOL:
                result = "WAKEUPREASON_WOL";
                break;
            case WAKEUPREASON_SW0:
                result = "WAKEUPREASON_SW0";
                break;
            case WAKEUPREASON_USB:
                result = "WAKEUPREASON_USB";
                break;
            case WAKEUPREASON_CEC_PORT1:
                result = "WAKEUPREASON_CEC_PORT1";
                break;
            case WAKEUPREASON_CEC_PORT2:
                result = "WAKEUPREASON_CEC_PORT2";
                break;
            case WAKEUPREASON_CEC_PORT3:
                result = "WAKEUPREASON_CEC_PORT3";
                break;
            case WAKEUPREASON_VOICE:
                result = "WAKEUPREASON_VOICE";
                break;
            case WAKEUPREASON_WOW:
                result = "WAKEUPREASON_WOW";
                break;
            case WAKEUPREASON_BT_REMOTE:
                result = "WAKEUPREASON_BT_REMOTE";
                break;
            case WAKEUPREASON_GPIO_EWBS:
                result = "WAKEUPREASON_GPIO_EWBS";
                break;
            default:
                break;
        }
        return result;
    }

    private void initMisc() {

        // Settings.System.putInt() for writing Settings.System
        // Settings.Secure.putInt() for writing Settings.Secure
        // Settings.Global.putInt() for writing Settings.Global


        Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                Integer.MAX_VALUE);
        Settings.Secure.putInt(mContext.getContentResolver(), "systemClockSleep", 0);
        Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME, 1);

        File f = new File("/data/logo/media/local.ver");

        Log.d("[TVOS]TVServiceHandler", "dologosel f:" + f);

        if (null != f) {
            if (!f.exists()) {

                resetPowerOnLogo();
            }
        }

        setSn();

        resetDeviceName();

        readCollectionParam();

        mTVAudioConfig = new TVAudioConfig(mContext);

        int soundEffectGroup = SystemProperties.getInt("persist.sys.soundeffect.cur", -1);
        if (soundEffectGroup == -1) {
            soundEffectGroup = getSoundEffectGroupDefault();
            SystemProperties.set("persist.sys.soundeffect.cur", "" + soundEffectGroup);
            Log.d("[TVOS]TVServiceHandler", "init soundEffectGroup " + soundEffectGroup);
        }

        increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
    }

    private void setSn() {
        String strSn = "";
        byte[] pidArray = new byte[25];
        mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PID.ordinal(),
                ChJniType.ENUMTVApiType.OUT, pidArray);
        for (int i = 1; i < 25; i++) {
            strSn += (char) pidArray[i];
        }
        final String strBc = Build.SERIAL;
        Log.d("[TVOS]TVServiceHandler", "SERIAL = " + strBc + "  SN = " + strSn);
        if ((strSn.codePointAt(0) == 0) || (strSn.equals(strBc))) {
            Log.d("[TVOS]TVServiceHandler", "--don't set the sn");
        } else {
            SystemProperties.set("persist.sys.serialno", strSn);
            Log.d("[TVOS]TVServiceHandler", "SERIAL set to = " + strSn);
        }
    }

    private void readCollectionParam() {

        int startTime = tvosDatabaseHandler.getItemIntVal("iicStartTime");


        if (startTime != -1) {

            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mStartTime " + startTime);
            mStartTime = startTime;
        }

        int loopTime = tvosDatabaseHandler.getItemIntVal("iicLoopTime");
        if (loopTime != -1) {
            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopTime " + loopTime);
            mLoopTime = loopTime;
        }

        int loopCouter = tvosDatabaseHandler.getItemIntVal("iicLoopCouter");
        if (loopCouter != -1) {
            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopCouter " + loopCouter);
            mLoopCouter = loopCouter;
        }
    }

    private void getCollectionParam() {

        if (!isNetworkAvailable()) {
            Log.d("[TVOS]TVServiceHandler", "getCollectionParam Network not Available");
            return;
        }

        String stringUrl = "";
        String pkgname = "diagnosis";

        String testAdd = "http://203.0.113.80:8585/apps?";
        String formalAdd = "http://app-upgrade.example:8000/apps?";

        String add = formalAdd;

        int test = SystemProperties.getInt("com.syvovio.collecttest", 0);
        if (test == 1) {

            add = testAdd;

        }

        String chassisName = SystemProperties.get("ro.build.firmwaretag");
        String productName = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), MiscManager.CHTV_NAME_SIZE);

        if ((null == chassisName) || chassisName.equals("") ||
                (null == productName) || productName.equals("")) {

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam invalid chassisName or productName");
            return;

        }


        stringUrl = add + "pkgname=" + pkgname + "&hwserial=" + chassisName + "&model=" + productName;


        Log.d("[TVOS]TVServiceHandler", "getCollectionParam begain, url=" + stringUrl);

        InputStream is = null;
        HttpURLConnection conn = null;
        try {

            /* forming the java.net.URL object */
            URL url = new URL(stringUrl);

            conn = (HttpURLConnection) url.openConnection();

            /* for Get request */
            conn.setRequestMethod("GET");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam wait responseCode");

            TrafficStats.setThreadStatsTag((int) android.os.Process.myTid());

            int responseCode = conn.getResponseCode();

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam responseCode " + responseCode);

            /* 200 represents HTTP OK */
            if (responseCode == 200) {

                is = conn.getInputStream();
                //read from input stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                String line = reader.readLine();

                if ((null != line) && (!line.equals(""))) {
                    Log.d("[TVOS]TVServiceHandler", "getCollectionParam read:" + line);
                    JSONObject jsonObject = new JSONObject(line);

                    if (null != jsonObject) {
                        if (jsonObject.has("iic_start_time")) {

                            mStartTime = jsonObject.getInt("iic_start_time");
                            tvosDatabaseHandler.setItemVal("iicStartTime", mStartTime);

                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mStartTime " + mStartTime);
                        }

                        if (jsonObject.has("iic_loop_time")) {

                            mLoopTime = jsonObject.getInt("iic_loop_time");
                            tvosDatabaseHandler.setItemVal("iicLoopTime", mLoopTime);


                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopTime " + mLoopTime);
                        }

                        if (jsonObject.has("iic_loop_count")) {

                            mLoopCouter = jsonObject.getInt("iic_loop_count");
                            tvosDatabaseHandler.setItemVal("iicLoopCouter", mLoopCouter);


                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopCouter " + mLoopCouter);
                        }
                    }


                }

                reader.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //close the inputstream when done
            try {
                if (is != null)
                    is.close();
                //disconnect the HttpURLConnection
                if (conn != null)
                    conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("[TVOS]TVServiceHandler", "getCollectionParam end");
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void initCommonSettingService() {
        /**
         *
         * Settings package MUST be started before other packages start
         *
         */
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);

        if (tvappInfo != null && tvappInfo.strService != null) {
            Log.d("[TVOS]TVServiceHandler", "Start setting service first" + tvappInfo.strService);
            Intent intent = new Intent();
            intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startService(intent);
        }
    }

    private void scheduleTaskInit() {
        int iTaskid = 0;
        int iTaskType = 0;
        long utcTime;
        int iExtraInfo = 0;

        mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");

        if (mScheduleTaskNum > 0) {
            List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();

            for (iTaskid = 0; iTaskid < mScheduleTaskNum && iTaskid < 10; iTaskid++) {
                iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
                utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskType" + iTaskid);
                iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
                taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType], utcTime, iExtraInfo));
            }

            mTaskList.clear();
            mTaskList.addAll(taskList);
            long curTime = System.currentTimeMillis();

            for (ScheduleTask tmpTask : taskList) {
                if ((ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == tmpTask.mTaskType)
                        && (curTime > tmpTask.mUtcTime)) {

                    try {
                        delAnScheduleTask(tmpTask);
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                mUpdateTask = tmpTask;
                updateScheduleTaskAlarm(false);
            }
        }
    }

    private void updateScheduleTaskAlarm(boolean bCancel) {

        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.syvovio.ChAlarmTask");
        intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
        intent.putExtra("ScheduleTaskInfo", mUpdateTask.mExtraInfo);
        intent.putExtra("ScheduleTaskTime", mUpdateTask.mUtcTime);
        PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d("[TVOS]TVServiceHandler", "updateScheduleTaskAlarm" + mUpdateTask.mUtcTime);
        if (bCancel) {
            alarmMgr.cancel(pendIntent);
        } else {
            if (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == mUpdateTask.mTaskType) {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, pendIntent);
            } else {
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime,
                        (1000 * 60 * 60 * 24), pendIntent);
            }
        }
    }

    private boolean isDtvApkRunning() {
        if (isSupportDTV()) {
            String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
            Log.d("[TVOS]TVServiceHandler", "isDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAtvDtvApkRunning() {
        if (!bSystemReady) {
            Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning !bSystemReady,return false");
            return false;
        }

        final long callingPid = Binder.clearCallingIdentity();
        String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
        Binder.restoreCallingIdentity(callingPid);

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);

        if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
            return true;
        }
        if (isSupportDTV()) {
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAtvDtvMainActivityRunning() throws RemoteException {
        String strTopTaskActivityName = tvosConfigHandler.getTopTaskActivityName();
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvMainActivityRunning strTopTaskActivityName:" + strTopTaskActivityName);

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        if (atvAppInfo.strMainActivity.equals(strTopTaskActivityName)) {
            return true;
        }
        if (isSupportDTV()) {
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity.equals(strTopTaskActivityName)) {
                return true;
            }
        }

        return false;
    }

    private boolean initInputSourceInfo() {


        synchronized (INPUTSOURCE_LIST) {

            tvosConfigHandler.initTvAppListInfo();

            List<EnumInputSource> tmpSourceList = new ArrayList<EnumInputSource>();
            int[] iSourceList = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];

            mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(),
                    ChJniType.ENUMTVApiType.OUT, iSourceList);
            for (int i = 0; i < iSourceList[0]; i++) {
                tmpSourceList.add(EnumInputSource.values()[iSourceList[i + 1]]);
            }
            TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);

            for (EnumInputSource inputSource : tmpSourceList) {
                mInputAppInfoMap.put(inputSource, atvAppInfo);
                mInputScenesMap.put(inputSource, ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
            }
            for (EnumInputSource i : tmpSourceList) {
                Log.d("[TVOS]TVServiceHandler", ">>>" + "InputSource from MW:" + i.toString());
            }

            List<TvosTvAppConfigXmlInfo> externalSourceList = new ArrayList<TvosTvAppConfigXmlInfo>();
            externalSourceList = tvosConfigHandler.getInstalledExtSource();

            for (TvosTvAppConfigXmlInfo tvappInfo : externalSourceList) {
                if (tmpSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV) ||
                        (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER)
                        || (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER)) {
                    mInputAppInfoMap.put(tvappInfo.eInputSource, tvappInfo);
                    mInputScenesMap.put(tvappInfo.eInputSource, tvappInfo.ePlayerSense);

                    if ((tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER)
                            || (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER)) {
                        tmpSourceList.add(tvappInfo.eInputSource);

                        if ((tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER) &&
                                (tvappInfo.strPackageName != null)) {
                            SystemProperties.set("persist.sys.LivePlayerName",
                                    tvappInfo.strPackageName);
                        }
                    }
                }
            }
            INPUTSOURCE_LIST.clear();
            INPUTSOURCE_LIST.addAll(tmpSourceList);
            Collections.sort(INPUTSOURCE_LIST);
            for (EnumInputSource i : INPUTSOURCE_LIST) {
                Log.d("[TVOS]TVServiceHandler", ">>>" + "InputSource ALL:" + i.toString());
            }
        }

        return true;
    }

    @Override
    public synchronized boolean play(int iChannelNum) throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
                ChJniType.ENUMTVApiType.IN, iChannelNum) == 1;
    }

}
