package com.syvovio.tvos.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	private static int[] $SWITCH_TABLE$com$syvovio$tvos$model$ChOsType$EnumProductType;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private Context mContext = null;
	private static TVEventHandler TVEVENTHANDLER = null;
	private AlarmManager mAlarmManager;
    private PendingIntent mPendingIntent;
	private long whenelapsed = -1;
	private int mTimer = -1;
	private TVJniManager mTvJni;
	private AudioManager mAudioManager;
	private TVAudioConfig mTVAudioConfig;
	private PowerManager.WakeLock mWakeLock;
	private List<DTVChannelInfo> dtvreturnlist = new ArrayList<DTVChannelInfo>();
    private DTVChannelInfo channelInfo = null;

	// Builds the DTV channel list, taking each player channel's details from the base channel provider when a name matches
	@Override
    public List<DTVChannelInfo> getDTVChannelListType(int type) throws RemoteException {
        dtvreturnlist.clear();
        List<DTVChannelInfo> tempdtvlist = null;
        try {
            tempdtvlist = TVManager.getInstance(mContext)
                    .getDTVPlayer().getDTVChannelList();
        } catch (DTVNotSupportException e) {
            e.printStackTrace();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        int i = 0;
        int j = 0;
        DTVChannelInfo mBaseChannel = null;
        List<DTVChannelInfo> typelist = new ArrayList<DTVChannelInfo>();
        ContentResolver contentResolver = mContext.getContentResolver();
        Cursor cursor = null;
        Uri uri = Uri.parse("content://com.syvovio.tvos.dtv.basechannelprovider/channel");
        String[] projection = new String[] {
                "name",
                "[index]",
                "type",
                "code"
        };
        cursor = contentResolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mBaseChannel = new DTVChannelInfo(
                        cursor.getString(0), cursor.getInt(1),
                        cursor.getString(2), cursor.getString(3),
                        "null", "DTV");
                typelist.add(mBaseChannel);
            }
            cursor.close();
        }
        boolean isequal = false;
        if (tempdtvlist != null) {
            for (DTVChannelInfo m : tempdtvlist) {
                for (i = 0; i < typelist.size(); i++) {
                    if (m.mstrServiceName.equals(typelist.get(i).mstrServiceName)) {
                        isequal = true;
                        j = i;
                        break;
                    }
                    isequal = false;
                }
                if (!isequal) {
                    mBaseChannel = new DTVChannelInfo(m.mstrServiceName, m.miChannelIndex,
                            "null", "null", "null", "DTV");
                    dtvreturnlist.add(mBaseChannel);
                } else {
                    dtvreturnlist.add(typelist.get(j));
                }
            }
        }
        return dtvreturnlist;
    }

    @Override
    public DTVChannelInfo getDtvChannelInfo() throws RemoteException {
        EnumInputSource inputsource = EnumInputSource.values()[getCurInputSource(false)];
        if (inputsource.equals(EnumInputSource.E_INPUT_SOURCE_DTV)) {
            if (dtvreturnlist.size() < 1) {
                getDTVChannelListType(0);
            }
            for (DTVChannelInfo m : dtvreturnlist) {
                if (m.miChannelIndex == getDTVCurrentChannel()) {
                    channelInfo = m;
                    return channelInfo;
                }
            }
        }
        return channelInfo;
    }

    @Override
    public void setTVchanelInfo(DTVChannelInfo channelInfo) throws RemoteException {
        if (null != channelInfo)
            this.channelInfo = channelInfo;
    }

	@Override
	public boolean startJB() {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_START_JB.ordinal());
		return true;
	}

	private int getPanelTemperature(){
		int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.WORKING_TEMPERATURE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		Log.d("[TVOS]TVServiceHandler", "getPanelTemperature " + ret);
		return ret;
	}

	private boolean startJBMw(boolean bStart) {
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.ENTER_JB.ordinal(), ChJniType.ENUMTVApiType.INOUT, bStart ? 1 : 0) == 1;
	}

	private void setPanelOpenTimeJB(int time){
		Log.d("[TVOS]TVServiceHandler", "setPanelOpenTimeJB:" + time);
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
			ChJniType.ENUMTVMiscApi.WORKING_TIME.ordinal(), ChJniType.ENUMTVApiType.IN, time);
	}

	@Override
	public int getPanelOpenTimeJB() {
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.WORKING_TIME.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
	}

	@Override
	public int getPanelCompensationCountJb() {
		return 0;
	}

	private void setPanelCompensationCountJb(int val) {
	}

	private boolean isPanelCompensationFinish() {
		return true;
	}

	@Override
	public boolean getBootupCompensation() {
        int val = tvosDatabaseHandler.getItemIntVal("PanelCompensationWhenBootup");
        if (val == -1) {
            val = 1;
        }
        return val == 1;
    }

	@Override
	public void setBootupCompensation(boolean val) {
        tvosDatabaseHandler.setItemVal("PanelCompensationWhenBootup",
                val ? 1 : 0);
    }

	private void startBootupOledCompensation(){
        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
        if (presssuretest == 1 || presssuretest == 2) {
            Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation not action in presssuretest");
        } else {
            Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation send PANEL_COMPENSATION_ACTION");
            Intent intent = new Intent("com.syvovio.bootuppanelcompensation");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            mContext.sendBroadcast(intent);
            SystemProperties.set("persist.sys.bootupcompst", "1");
        }
    }

	public boolean isShopMode(){
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.SHOP_MODE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0) == 1;
    }

	@Override
    public void saveShopMode(boolean bShopMode){
		Log.d("[TVOS]TVServiceHandler", "saveShopMode bShopMode:" + bShopMode  +" by:" + Binder.getCallingPid());
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.SHOP_MODE.ordinal(), ChJniType.ENUMTVApiType.IN, bShopMode ? 1:0);

		increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
    }
	@Override
	public boolean cheackTvStatus(){
		int deviceStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
					ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		Log.d("[TVOS]TVServiceHandler", "cheackTvStatus deviceStatus:" + deviceStatus);
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
				ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ChJniType.ENUMTVApiType.IN, deviceStatus);

		return true;
	}
	private void setDreamLock(boolean islock){
		Log.d("[TVOS]TVServiceHandler", "setDreamLock islock " + islock);
		if (mWakeLock == null){
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			mWakeLock = (pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
					this.getClass().getSimpleName()));
		}
		if (islock){
			mWakeLock.acquire();
		}else if (mWakeLock.isHeld()){
			mWakeLock.release();
		}
	}

	@Override
	public void setFactoryMode(boolean factoryMode) {
		Log.d("[TVOS]TVServiceHandler", "setFactoryMode factoryMode " + factoryMode +  " by:" + Binder.getCallingPid());
		long ident = Binder.clearCallingIdentity();
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.FACTORY_MODE.ordinal(), ChJniType.ENUMTVApiType.IN, factoryMode ? 1 : 0);
		if (factoryMode){
			setDreamLock(true);
		}else {
			setDreamLock(false);
		}
		increaseBluetoothRssi(shouldIncreaseBluetoothRssi());

		Binder.restoreCallingIdentity(ident);
	}

	@Override
	public String getDRMKEY() {
		String oldstr="";
        File file = new File("/Customer/res/CHINADRM/key.bin");
        if (file.exists()) {
            try {
			BufferedReader bf = new BufferedReader(new FileReader(file));
			String lineTxt = null;
            while((lineTxt = bf.readLine()) != null){
            	String oldt = lineTxt;
	            oldt = oldt.replaceAll("\\t"," ");
	            Log.d("[TVOS]TVServiceHandler", "getDRMKEY line length " + oldt.length());
	            oldstr = oldt.substring(0, 32);
		    }
			bf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}  else {
			Log.d("[TVOS]TVServiceHandler", "getDRMKEY file not exist");
		}
	    Log.d("[TVOS]TVServiceHandler", "getDRMKEY return length " + oldstr.length());
		return oldstr;
	}

	public void setLedFlicker(boolean flick){
		int[] vale = new int[3];
		if (flick){
			vale[0] = 1;
			vale[1] = 100;
			vale[2] = 1500;
		}else {
			vale[0] = 0;
			vale[1] = 0;
			vale[2] = 0;
		}
		mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.LED_FLICKER.ordinal(), ChJniType.ENUMTVApiType.IN, vale);
	}

	@Override
	public void resetPowerOnLogo(){
		Log.d("[TVOS]TVServiceHandler", "resetPowerOnLogo ");
		String SystemPropertiesModelC = "syvovio";
		String SystemPropertiesModelSwarovski = "swarovski";
		String SystemPropertiesModelO = "oboni";
		String SystemPropertyName = "persist.sys.model";
	    String SystemPropertyUsersel = "sys.logo.set.usersel";
	    String SystemPropertyStatus = "sys.logo.set.status";
		String SystemPropertiesModelChiq = "chiq";
		String SystemPropertiesModelSanyo = "sanyo";
		ChOsType.EnumProductType productModule = ChOsType.EnumProductType.values()[mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
	                    ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),
	                    ChJniType.ENUMTVApiType.OUT, 0)];
		switch ($SWITCH_TABLE$com$syvovio$tvos$model$ChOsType$EnumProductType()[productModule.ordinal()]) {
		    case 1:
		        SystemProperties.set(SystemPropertyName, SystemPropertiesModelC);
		        SystemProperties.set(SystemPropertyUsersel, "0");
				SystemProperties.set(SystemPropertyStatus, "4");
		        break;
		    case 2:
		        SystemProperties.set(SystemPropertyName, SystemPropertiesModelO);
		        SystemProperties.set(SystemPropertyUsersel, "1");
				SystemProperties.set(SystemPropertyStatus, "4");
		        break;
			case 4:
				SystemProperties.set(SystemPropertyName, SystemPropertiesModelSanyo);
		        SystemProperties.set(SystemPropertyUsersel, "3");
				SystemProperties.set(SystemPropertyStatus, "4");
		        break;
			case 7:
				SystemProperties.set(SystemPropertyName, SystemPropertiesModelSwarovski);
		        SystemProperties.set(SystemPropertyUsersel, "6");
				SystemProperties.set(SystemPropertyStatus, "4");
		        break;
			default:
				SystemProperties.set(SystemPropertyName, SystemPropertiesModelChiq);
				SystemProperties.set(SystemPropertyUsersel, "2");
				SystemProperties.set(SystemPropertyStatus, "4");
		        break;
		}
	}

	@Override
	public String getLivePlayerName() {
		String livePlayerName = "";
		TvosTvAppConfigXmlInfo m = tvosConfigHandler.getTvAppWithNameCount("Live_app", 1);
		if (m != null && m.strPackageName != null) {
			livePlayerName = m.strPackageName;
		}
		Log.d("[TVOS]TVServiceHandler", "livePlayerName:" + livePlayerName);
		return livePlayerName;
	}

	@Override
	public void setUserSleepTimer(int timer) {
	    Log.d("[TVOS]TVServiceHandler", "setUserSleepTimer:" + timer);

		long ident = Binder.clearCallingIdentity();
        if(timer == -1){
			disableUserSleepTimer();
        } else if (timer > 0) {
        	if(mAlarmManager != null && mPendingIntent != null) {
        		mAlarmManager.cancel(mPendingIntent);
        		mPendingIntent = null;
        	}
			Intent intent = new Intent();
			intent.setAction("com.syvovio.shutdown");
			mTimer = timer;
			whenelapsed = timer * 1000 +SystemClock.elapsedRealtime();
			mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
			mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,whenelapsed, mPendingIntent);
			Log.d("[TVOS]TVServiceHandler", "setUserSleepTimer is success");
		}else if (timer == 0) {
			disableUserSleepTimer();
			Log.d("[TVOS]TVServiceHandler", "start misc schedule activity");
			try {
				Intent it = new Intent();
				it.setAction("com.syvovio.system.schedule.MESSAGE");
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				it.putExtra("data", 10200);
				mContext.startActivity(it);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Log.e("[TVOS]TVServiceHandler", "It is an illegal number of time");
		}
		Binder.restoreCallingIdentity(ident);
    }

	@Override
	public int getUserSleepTimer() {
        int when = (int) ((whenelapsed - SystemClock.elapsedRealtime()) / 1000 + 1);
		if ((mTimer == -1) || (when < 0) || (mAlarmManager == null)){
            Log.d("[TVOS]TVServiceHandler", "getUserSleepTimer: no UserSleepTimer");
			when = -1;
        } else {
			Log.d("[TVOS]TVServiceHandler", "getUserSleepTimer:" + when);
		}
		return when;
    }

	@Override
    public void disableUserSleepTimer() {
        Log.d("[TVOS]TVServiceHandler", "disableUserSleepTimer");
		long ident = Binder.clearCallingIdentity();
        mTimer = -1;
        whenelapsed = -1;
        if (mAlarmManager != null && mPendingIntent != null) {
            mAlarmManager.cancel(mPendingIntent);
            mPendingIntent = null;
		}

		Binder.restoreCallingIdentity(ident);
    }

	@Override
    public int getUserSleepTimerStage() {
		Log.d("[TVOS]TVServiceHandler", "getUserSleepTimerStage mTimer:" + mTimer);
    	int ret = 0;
    	if(mTimer == 29*60){
    		ret = 1;
    	}else if(mTimer == 59*60){
    		ret = 2;
    	}else if(mTimer == 89*60) {
    	    ret = 3;
    	}
    	return ret;
    }

    private int getCpuTemp(){
    	return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                ChJniType.ENUMTVSystemApi.CPU_TEMPERATURE.ordinal(), ChJniType.ENUMTVApiType.OUT,0);
    }

	@Override
	public void updateAudiopath(int iInputSource) {
	    Log.d("[TVOS]TVServiceHandler", "updateAudiopath " +iInputSource);
		if (iInputSource < EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()){
			mTVAudioConfig.create();
		} else {
			mTVAudioConfig.release();
		}
	}
	public void updateFactoryViewStatus() {
		boolean factoryMod = getFactoryMode();
		int factoryAmMod = getFactoryAm();
		Log.d("[TVOS]TVServiceHandler", "updateFactoryViewStatus factoryMod:" + factoryMod + ", factoryAmMod:" + factoryAmMod);
		if (factoryMod || (factoryAmMod == 1)) {
			if (factoryMod) {
				setDreamLock(true);
			}
			if (factoryAmMod == 1) {
				int times = getFactoryAmPowerBreakDownTimes();
				times++;
				setFactoryAmPowerBreakDownTimes(times);
			}
			Intent m = new Intent("FactoryKey");
			m.putExtra("keyCode", 10000);
			mContext.sendBroadcast(m);
		}
		if (factoryAmMod == 1) {
			Log.d("[TVOS]TVServiceHandler", "factory am time : start");
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(),60*1000);
		}
	}

	@Override
	public void sendBroadcast(Intent intent) {
		if (intent != null){
        	Log.d("[TVOS]TVServiceHandler", "sendBroadcast " + intent);
        	long ident = Binder.clearCallingIdentity();
        	mContext.sendBroadcast(intent);
        	Binder.restoreCallingIdentity(ident);
        }
    }

	@Override
	public void setXiriVoiceBroadcastState(boolean isBroadcastting, boolean isBgMute) {
		Log.d("[TVOS]TVServiceHandler", "setXiriVoiceBroadcastState " + isBroadcastting +", by " + Binder.getCallingPid());
		long ident = Binder.clearCallingIdentity();
        if(mAudioManager == null)
        {
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
        }

		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND,
			ChJniType.ENUMTVSoundApi.XIRI_VOICE_BROADCAST_STATE.ordinal(), ChJniType.ENUMTVApiType.IN, isBroadcastting? 1:0);
        mAudioManager.setXiriVoiceBroadcastState(isBroadcastting, isBgMute);
		Binder.restoreCallingIdentity(ident);
    }

	@Override
	public void setSoundEffectGroup(int effectGroup) {
		long ident = Binder.clearCallingIdentity();
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
		SystemProperties.set("persist.sys.soundeffect.cur", "" + effectGroup);
		mAudioManager.loadSoundEffects();
		Binder.restoreCallingIdentity(ident);
	}
}
