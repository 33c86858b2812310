package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

/**
 * Binder implementation of ITVService. Most calls go to TVJniManager.chtvCommonApi with an API
 * group, the ordinal of an API id, a direction (IN writes a value, OUT reads one) and an int. The
 * static TVEVENTHANDLER must be set before the suspend, resume, sleep and wakeup paths run.
 */
public class TVServiceHandler extends ITVService.Stub {
	private Context mContext;
	private static int DEBUG_LEVEL = -1;
	private TVJniManager mTvJni;
	private static TVEventHandler TVEVENTHANDLER = null;
	private int mStartTime = 1;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private boolean bMirrorOn = false;
	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private PanelInfo mPanelInfo = null;
	private boolean bFastbootStandby = false;
	private boolean bSystemSleep = false;

	private long lastKeyTime = 0;

	
	private void cleanBarcodeChangedInfo() {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), ENUMTVApiType.IN, 0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean enterFactoryMode() throws RemoteException {
        // Stays false when the factory app is not installed or isAtvDtvApkRunning() is false.
        boolean result = false;
        Log.d("[TVOS]TVServiceHandler", "enterFactoryMode");
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Factory_app", 1);

        if (tvappInfo != null) {
            if (isAtvDtvApkRunning()) {
                if (tvappInfo.bStartByActivity) {
                    // An activity that is already the top task is not started again, and this
                    // still returns true.
                    if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) {
                        Log.d("[TVOS]TVServiceHandler", "TVApp already started with with "+tvappInfo.strMainActivity+" !!!");
                        result = true;
                    } else {
                        Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"+ tvappInfo.strMainActivity);
                        Intent intent = new Intent();
                        intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        result = true;
                    }
                } else {
                    Log.d("[TVOS]TVServiceHandler", "Start TVApp with service"+ tvappInfo.strService);
                    Intent intent = new Intent();
                    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startService(intent);
                    result = true;
                }
            } else {
                result = false;
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "Factory app not install yet!!!");
        }
        return result;
	}

	/** {@inheritDoc} */
	@Override
	public void enterSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterSetting");
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 2);

        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"+ tvappInfo.strMainActivity);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service"+ tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
	}

	/** {@inheritDoc} */
	@Override
	public boolean isScanning() {
		// Only a native result of 1 means scanning.
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.IS_SCANNING.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	private int getCurrentPlayerScenes() {
		// Reads the current scene through the SET_SCENES id in the OUT direction.
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/** {@inheritDoc} */
	@Override
	public void enterCommonSetting() throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "enterCommonSetting");
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);

        if (tvappInfo != null) {
            if (tvappInfo.bStartByActivity) {
                if (tvappInfo.strPackageName.equals(tvosConfigHandler.getTopTaskPackageName())) {
                    Log.d("[TVOS]TVServiceHandler", "TVApp already started with with "+tvappInfo.strMainActivity+" !!!");
                } else {
                    Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"+ tvappInfo.strMainActivity);
                    Intent intent = new Intent();
                    intent.setClassName(tvappInfo.strPackageName, tvappInfo.strMainActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("KeyCode", 4125);
                    mContext.startActivity(intent);
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "Start TVApp with service"+ tvappInfo.strService);
                Intent intent = new Intent();
                intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The same KeyCode extra is sent on the activity path.
                intent.putExtra("KeyCode", 4125);
                mContext.startService(intent);
            }
        } else {
            Log.e("[TVOS]TVServiceHandler", "App not find!!!!!!!!!!");
        }
	}

	/** {@inheritDoc} */
	@Override
	public void updateKeyboardConvertFlag(boolean flag) throws RemoteException {
        if (flag)
            SystemProperties.set("runtime.keyboard.convertflag", "1");
        else
            SystemProperties.set("runtime.keyboard.convertflag", "0");
	}

	/** {@inheritDoc} */
	@Override
	public int getDebugLevel() {
		// -1 means not yet read. The value is cached in a static, so all instances share it. If
		// the native side itself returns -1, every call queries again.
		if (DEBUG_LEVEL == -1) {
			DEBUG_LEVEL = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
					ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), ENUMTVApiType.OUT, 0);
		}
		return DEBUG_LEVEL;
	}

	/** {@inheritDoc} */
	@Override
	public void setDebugLevel(int level) {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), ENUMTVApiType.IN, level);
		// Keeps the cache in step so getDebugLevel does not query the native side again.
		DEBUG_LEVEL = level;

		TVOSLog.setDebugLevel(level);
	}

	/** {@inheritDoc} */
	@Override
	public void savePanelName(String panelName) {
		mTvJni.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANNEL_NAME.ordinal(), panelName);
		getPanelInfo(mPanelInfo);
	}

	/** {@inheritDoc} */
	@Override
	public void enterPCSleep() {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), ENUMTVApiType.NON, 0);
	}

    private boolean getFactoryMode() {
    	return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

	/** {@inheritDoc} */
	@Override
	public boolean suspendStr() {
		Log.d("[TVOS]TVServiceHandler", "suspendStr");

		// Set before the native suspend. resumeStr logs it and then clears it.
		bFastbootStandby = true;
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.MUTE_FLAG.ordinal(), ChJniType.ENUMTVApiType.IN, 1);
		// Periodic messages are dropped so they do not fire while suspended, and resumeStr posts
		// them again. TV_EV_START_JB is dropped only on OLED panels, the only panels resumeStr
		// starts it on.
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());

		// mPanelInfo must be set before any suspend or resume call.
		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		}

		
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SYSTEM_SUSPEND.ordinal(), ENUMTVApiType.NON, 0);
		
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean resumeStr() {
		Log.d("[TVOS]TVServiceHandler", "resumeStr bStandby:" + bFastbootStandby);

		bFastbootStandby = false;
		Boolean bFastbootStartDtv = false;

		// The scene is read before SYSTEM_RESUME and used as an enum index. The native value must
		// be a valid ENUMPlayerScenes ordinal, or this throws ArrayIndexOutOfBoundsException.
		ENUMPlayerScenes curplayerscene = ENUMPlayerScenes.values()[getCurrentPlayerScenes()]; 
		if (curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV ) {
			bFastbootStartDtv = true;
		}
		
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SYSTEM_RESUME.ordinal(), ENUMTVApiType.NON, 0);
		// Read after the resume call. The same ordinal rule applies to EnumInputSource.
		EnumInputSource curinputsource  = EnumInputSource.values()[getCurInputSource(false)];
		
		if ((curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) || (curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)) {
			
			// wait depends on the current input source
			long delaytime = 2300;
			if (curinputsource == EnumInputSource.E_INPUT_SOURCE_ATV) {
				delaytime = 1500;
			} else if (curinputsource == EnumInputSource.E_INPUT_SOURCE_DTV) {
				delaytime = 1000;
			} else if (curinputsource == EnumInputSource.E_INPUT_SOURCE_CVBS){
				delaytime = 2500;
			}
			// Blocks the calling binder thread for the chosen delay: ATV 1500 ms, DTV 1000 ms,
			// CVBS 2500 ms, any other source 2300 ms.
			try {
				Thread.sleep(delaytime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome :" + isApAtHome);

			// Returning here skips the JB check. It also skips rescheduling TV_EV_CHECK_TVSTATUS
			// and TV_EV_COLLECT_CPU_TEMP, which suspendStr removed.
			if (isApAtHome) {
				Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome");
				return true;
			}

			// A DTV scene restarts DTV after 3000 ms, whatever input source was read after resume.
			// Other scenes restart the current source on the handler's next turn.
			if (bFastbootStartDtv) {
				TVEVENTHANDLER.postDelayed(new Runnable() {
					@Override
					public void run() {
						startInputSource(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), -1, false, false);
					}
				}, 3000);
			} else {
				TVEVENTHANDLER.post(new Runnable() {
					@Override
					public void run() {
						startInputSource(curinputsource.ordinal(), -1, false, false);
					}
				});
			}
			
		}

		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
			// The JB flow is scheduled 5000 ms later only on OLED panels, and only when
			// offrsTimesJB is at least 400 and getPanelOpenTimeJB() is at least 1500.
			if (jbOffrsTime >= 400 && getPanelOpenTimeJB() >= 1500) {
				Log.d("[TVOS]TVServiceHandler", "resumeStr JBOffrsTime:" + jbOffrsTime + ", will start JB flow soon");

				TVEVENTHANDLER.postDelayed(new Runnable() {
					@Override
					public void run() {
						startJB();
					}
				}, 5000);
			}
		}

		Log.d("[TVOS]TVServiceHandler", "resumeStr send TV_EV_CHECK_TVSTATUS after time " + mStartTime);
		// Removing first leaves at most one pending status check.
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), 0, 0);
		// mStartTime is in minutes, so the default 1 gives 60,000 ms. The product is an int and
		// overflows past about 35,791 minutes.
		TVEVENTHANDLER.sendMessageDelayed(m, mStartTime * 60 * 1000);

		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal());
		Message m2 = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 0, 0);
		TVEVENTHANDLER.sendMessageDelayed(m2, 10 * 60 * 1000);//10 minutes

		return true;
	}

    /** {@inheritDoc} */
	@Override
	public long getLastKeyTime() {
		return lastKeyTime;
	}

	@Override
	public void sleep(boolean bMirrorOn) {

		bSystemSleep = true;
		this.bMirrorOn = bMirrorOn;
		tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 1);
		
		ENUMPlayerScenes curplayerscene = ENUMPlayerScenes.values()[getCurrentPlayerScenes()];
		// With mirroring on, no resource is requested for any scene.
		if (bMirrorOn==false) {
			switch (curplayerscene) {
	    	case EN_PLAYER_SCENES_ATV:
    			requestResource(EnumResource.CH_RESOURCE_ATV, null);
	    		break;
	    	case EN_PLAYER_SCENES_DTV:
	    		// DTV keeps playing only when channels exist. With none, no DTV resource is
	    		// requested.
	    		if (getChannelCount() > 0 ) {
    				requestResource(EnumResource.CH_RESOURCE_DTV, null);  // consume DTV Resource
                    Log.d("[TVOS]TVServiceHandler", "mDtvManager play");
	    			int dtvChannel = getDTVCurrentChannel();

	    			try {
						TVManager.getInstance(mContext).getDTVPlayer().playDTV(dtvChannel);
					} catch (TVManagerNotInitException e) {
						e.printStackTrace();
					}
	    			bReleaseDtv = false;
	    			bHasDtvResource = true;
    				}
	    		break;
	    	default:
	    		break;
	    	}
		}

		mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, 1);//mute
		// Sleep passes {0, 0} to DAC_POWER. Wakeup passes {0, 1} to the same call.
		int[] val = new int[2];
		mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);

		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 1);

		// Removed first so repeated sleep calls restart the 30-minute (1,800,000 ms) countdown
		// instead of queueing two. No shutdown is scheduled while mirroring, and wakeup cancels
		// it.
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		long shutdowntime = 30 * 60 * 1000;// 30 minutes
		if (!bMirrorOn) {
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SHUTDOWN.ordinal(),shutdowntime);
		}
	}

	@Override
	public void wakeup() {
		bSystemSleep = false;
		// While isApAtHome is true, AP_STATUS stays at the 1 written by sleep.
		if (!isApAtHome) {
			mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 0);
		}
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, 0);//unmute
		int[] val = { 0, 1 };
		mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);

        // On wakeup only a PANELOFF mode is undone, and it becomes OFF. Any other mode is kept.
        if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
            mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
            setEnergySaveMode(mEnergySaveMode.ordinal());
            Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
        }

		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 0);
	}
}
