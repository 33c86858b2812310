package com.syvovio.tvos.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Settings.Secure;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUMWakeupSource;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TVOSVersion;

public class TVServiceHandler extends ITVService.Stub {

    private TVJniManager mTvJni;

    private Context mContext;

    private static TVEventHandler TVEVENTHANDLER = null;

    private TVOSDatabase tvosDatabaseHandler = null;

    private TVOSConfig tvosConfigHandler = null;

    private TvBroadcastReceiver mBcReceiver;

    private ConnectReceiver mConnectivityReceiver;

    private SettingObserver mSettingObserver;

    private String mTvosVersion;

    private boolean bSystemReady = false;

    private void init() {
        TVOSVersion TvosVer = new TVOSVersion();
        // Version as "main.sub", e.g. 3 and 12 give "3.12".
        this.mTvosVersion = TvosVer.mMainVersion + "." + TvosVer.mSubVersion;
        SystemProperties.set("com.syvovio.tvosversion", "" + this.mTvosVersion);
        Log.d("[TVOS]TVServiceHandler", "TVOSVersion " + this.mTvosVersion);

        int currentSmartVoiceType = 0;
        ENUMWakeupSource source = getWakeUpSource();
        currentSmartVoiceType = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(),
                ENUMTVApiType.OUT, 0);
        Log.d("[TVOS]TVServiceHandler", "wakeupsource is:" + source + ", currentSmartVoiceType:" + currentSmartVoiceType);

        String wakeupReason = getWakeUpReason(source);
        if (wakeupReason != null && !wakeupReason.equals("")) {
            String tmpStr = "reportType:normal|saveType:append|sort:systemInfo|subClass:usagestatistics|reportInfo:version="
                    + mTvosVersion + ";action=tvos;name=wakeupreason;value=" + wakeupReason;
            android.util.Log.d("CH_ER_COLLECT", tmpStr);
            // Keeps the text after the first underscore, e.g. "A_B" gives "B"; without an
            // underscore indexOf is -1, so the whole reason is stored.
            SystemProperties.set("sys.poweron.source", wakeupReason.substring(wakeupReason.indexOf("_") + 1));
        }

        //获取进入安卓待机标志
        if (SystemProperties.getInt("sys.pm.sleep.flag", 0) == 1) {
            Log.d("[TVOS]TVServiceHandler", "init() setPanelPowerOnStatus 0 in sleep");
            mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), ENUMTVApiType.IN,
                    0);
        } else if (currentSmartVoiceType == 2 || currentSmartVoiceType == 4 || currentSmartVoiceType == 5) {
            if (source != ENUMWakeupSource.WAKEUPSRC_RTC) {
                try {
                    // Thirteen bytes hold the 12 characters of "powerontimer" plus a zero
                    // terminator; the array is passed INOUT, and afterwards tmpval[0] holds the
                    // stored flag value.
                    byte[] tmpval = new byte[13];
                    System.arraycopy("powerontimer".getBytes(), 0, tmpval, 0, 12);
                    tmpval[12] = 0; //set the end flag: 0
                    mTvJni.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmpval);
                    //查询定时启动标志
                    Log.d("[TVOS]TVServiceHandler", "init get powerontimer=" + (int)tmpval[0]);
                    // Only when that flag is not 1 are the network receiver and the guide observer
                    // registered.
                    if(tmpval[0] != 1) {
                        //注册网络状态接收器
                        Log.d("[TVOS]TVServiceHandler", "registerReceiver CONNECTIVITY_ACTION");
                        mConnectivityReceiver = new ConnectReceiver();
                        IntentFilter mconFilter = new IntentFilter();
                        mconFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        mContext.registerReceiver(mConnectivityReceiver, mconFilter);

                        // Defaults to -1 when the setting is absent, so the observer is registered
                        // unless the value is exactly 1.
                        if (Secure.getInt(mContext.getContentResolver(), "chuserguide_finish", -1) == 1) {
                            //安装向导已完成
                        } else { //监听安装向导安装完成
                            Log.d("[TVOS]TVServiceHandler", "registerContentObserver chuserguide_finish");
                            mSettingObserver = new SettingObserver();
                            mContext.getContentResolver().registerContentObserver(Secure.getUriFor("chuserguide_finish"), false,
                                mSettingObserver);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                SystemProperties.set("sys.pm.sleep.flag", "1");
                Log.d("[TVOS]TVServiceHandler","Panel not PowerOn, setPanelPowerOnStatus 0");
                mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), ENUMTVApiType.IN,
                        0);
            }
        }

        tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
        // The database receives this handler, so it is set up only after the JNI calls above.
        tvosDatabaseHandler.initDatabase(this);

        tvosConfigHandler = TVOSConfig.getInstance(mContext);

        initInputSourceInfo();

        TVEVENTHANDLER.registerSysEventHandler(mSystemEventHandler);

        TVOSLog.setDebugLevel(getDebugLevel());

        getPanelInfo(mPanelInfo);
        if(mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED){
            Log.d("[TVOS]TVServiceHandler", "init() is OLED" );
            SystemProperties.set("persist.sys.oled", "true");
        }

        scheduleTaskInit();

        initMisc();
        initDtv();
    }

    private class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.v("[TVOS]TVServiceHandler", "PackageReceiver onReceive " + intent.getAction());
            if (intent.getAction() == Intent.ACTION_PACKAGE_REMOVED
                    || intent.getAction() == Intent.ACTION_PACKAGE_ADDED
                    || intent.getAction() == Intent.ACTION_PACKAGE_CHANGED) {
                Uri uri = intent.getData();
                String livePlayerName = getLivePlayerName();
                // An empty live player name disables the reload; only that one package triggers
                // it.
                if (!livePlayerName.equals("") && uri != null) {
                    String pkgName = uri.getSchemeSpecificPart();
                    if (pkgName != null && pkgName.equals(livePlayerName)) {
                        // The reload of input source info runs on the event handler, not on the
                        // broadcast thread.
                        TVEVENTHANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                initInputSourceInfo();
                            }
                        });
                    }
                }
            }
        }
    }

    private PackageReceiver mPkgReceiver;

    public TVServiceHandler(Context context, TVEventHandler tvEventHandler) {

        mContext = context;

        // Must run before the thread starts, because the thread hands TVEVENTHANDLER to JNI and
        // init() registers on it.
        setTVEventHandler(tvEventHandler);

        new Thread() {
            public void run() {
                // All setup runs under the class monitor on a background thread, so the
                // constructor returns before JNI and receivers exist; code waiting on
                // TVServiceHandler.class for bSystemReady is released only after init() finishes.
                synchronized (TVServiceHandler.class) {

                    // mTvJni is assigned here, not in the constructor; init() and
                    // getWakeUpSource() use it, so this must come first.
                    TVServiceHandler.this.mTvJni = TVJniManager.getInstance();
                    TVServiceHandler.this.mTvJni.registerEventHandler(TVEVENTHANDLER);

                    mBcReceiver = new TvBroadcastReceiver();
                    IntentFilter tmpIntentFilter = new IntentFilter();

                    tmpIntentFilter.addAction("com.syvovio.ChAlarmTask");
                    tmpIntentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
                    tmpIntentFilter.addAction("com.syvovio.tvos.threed");
                    tmpIntentFilter.addAction("com.syvovio.tvos.Start_DTV");
                    tmpIntentFilter.addAction("android.intent.action.ACTION_SHUTDOWN");

                    tmpIntentFilter.addAction("STR_CHiQ_SHUTDOWN");
                    tmpIntentFilter.addAction("STR_CHiQ_POWER_ON");
                    tmpIntentFilter.addAction(Intent.ACTION_SHUTDOWN);
                    tmpIntentFilter.addAction("com.syvovio.shutdown");

                    tmpIntentFilter.addAction("com.syvovio.liveconfigchange");

                    tmpIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                    mContext.registerReceiver(mBcReceiver, tmpIntentFilter);

                    mPkgReceiver = new PackageReceiver();
                    IntentFilter packageFilter = new IntentFilter();
                    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    packageFilter.addDataScheme("package");
                    mContext.registerReceiver(mPkgReceiver, packageFilter);

                    init();
                    Log.d("[TVOS]TVServiceHandler","TVServiceHandler init end");
                    // Set while still holding the lock, so a waiter woken by notifyAll always sees
                    // true; notifyAll outside the monitor would throw
                    // IllegalMonitorStateException.
                    bSystemReady = true;
                    TVServiceHandler.class.notifyAll();
                    Log.d("[TVOS]TVServiceHandler","register playerStatusListener");
                    // A failure here is only logged; the service still counts as ready.
                    try {
                        TVManager.getInstance(mContext).getTVPlayer().registerStatusListener(playerStatusListener);
                    } catch (TVManagerNotInitException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }

    private static void setTVEventHandler(TVEventHandler tvEventHandler) {
        TVEVENTHANDLER = tvEventHandler;
    }

    /**
     * Returns WAKEUPSRC_NONE when no code matches; the first matching value wins.
     */
    private ENUMWakeupSource getWakeUpSource() {
        ENUMWakeupSource retSource = ENUMWakeupSource.WAKEUPSRC_NONE;
        int tmpVal = mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.WAKEUP_SOURCE.ordinal(),
            ENUMTVApiType.OUT, 0);
        for (ENUMWakeupSource enumVal : ENUMWakeupSource.values()) {
            if (enumVal.getCode() == tmpVal) {
                Log.d("[TVOS]TVServiceHandler", "find wakeupsource " + enumVal.getDescription() + "=" + enumVal.getCode());
                retSource = enumVal;
                break;
            }
        }
        return retSource;
    }

    private PanelInfo mPanelInfo = null;
}
