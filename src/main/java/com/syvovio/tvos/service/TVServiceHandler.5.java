package com.syvovio.tvos.service;

import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TVServiceHandler extends ITVService.Stub{
	
	private Context mContext;
	private static TVEventHandler TVEVENTHANDLER = null;

	private TVJniManager mTvJni;
	private TVOSDatabase tvosDatabaseHandler = null;
	private HashMap<EnumInputSource,TvosTvAppConfigXmlInfo> mInputAppInfoMap = new HashMap<EnumInputSource,TvosTvAppConfigXmlInfo>();
	private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
	private static AtomicBoolean FIRST_PLAY = new AtomicBoolean(true);
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private boolean bCollectPowerOnSrc = true;
	private boolean isApAtHome = false;
	
	private PanelInfo mPanelInfo = null;
	private boolean bFastbootStandby = false;
	private boolean bSystemSleep = false;

    private long lastKeyTime = 0;
    private Instrumentation inst = null;

	@Override
	public boolean playNextChannel(boolean bUp) throws RemoteException {
		return play(getNextChannelNum(getCurChannelNum(), bUp ));
	}

	@Override
	public void muteVideoDelay(int muteMillis) {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(), ChJniType.ENUMTVApiType.IN, muteMillis==0?0:1);
		if(muteMillis>0){
			Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_UNMUTE.ordinal(),0,0);
			TVEVENTHANDLER.sendMessageDelayed(m, muteMillis);
		}
	}

	@Override
	public void muteVideo(boolean bEnable) {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(), ChJniType.ENUMTVApiType.IN, bEnable?1:0);
	}

	@Override
	public synchronized boolean startInputSource(int iInputSource, int iChannelNum, boolean bStartAutoScan,
			boolean bCecReturnLastInput)
	{
		EnumInputSource[] inputSources = EnumInputSource.values();
		if (iInputSource < 0 || iInputSource >= inputSources.length) {
			return false;
		}
		EnumInputSource eInputSource = inputSources[iInputSource];
		if (INPUTSOURCE_LIST.contains(eInputSource)||(eInputSource==EnumInputSource.E_INPUT_SOURCE_HDMI4))
		{
			Log.d("[TVOS]TVServiceHandler", "startInputSource, iInputSource:" + iInputSource + "iChannelNum:" + iChannelNum+"by:"+Binder.getCallingPid());
			if(isScanning()){
				Log.d("[TVOS]TVServiceHandler", "startInputSource in scan");
				return false;

			}
			if(bFastbootStandby){
				Log.d("[TVOS]TVServiceHandler", "startInputSource in str");
				return false;

			}

			EnumInputSource inputsrc = EnumInputSource.values()[getCurInputSource(false)];

			int collectSourceTime = 60000;
			if(bCollectPowerOnSrc){
				collectSourceTime = 180000;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),inputsrc.ordinal(),0);
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, collectSourceTime);
			}

			boolean bSourceChanged = false;
			if(eInputSource != inputsrc){
                String hdmiver = "";
                if(inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI
                    || inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI2
                    || inputsrc == EnumInputSource.E_INPUT_SOURCE_HDMI3) {
                    hdmiver = "-1.4";
                    if (isSignalStable()) {
                        try {
                            VideoInfo videoinfo = TVManager.getInstance(mContext).getTVPlayer().getVideoInfo();
                            if(videoinfo.miVideoWidth == 3840 && videoinfo.miFrameRate >= 50) {
                                hdmiver = "-2.0";
                            }
                        } catch (TVManagerNotInitException e) {
                            e.printStackTrace();
                        }
                    }
                }

				Log.d ("PerfIdx-TV", "switchSRC("+inputsrc.toString().substring(inputsrc.toString().lastIndexOf("_")+1)
						+ hdmiver
						+")TO("+eInputSource.toString().substring(eInputSource.toString().lastIndexOf("_")+1)+")-"
						+SystemClock.uptimeMillis());

				selectInputSource(eInputSource.ordinal());

				bSourceChanged = true;
				bCollectPowerOnSrc = false;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
						eInputSource.ordinal(),inputsrc.ordinal());
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, collectSourceTime);

				if(eInputSource==EnumInputSource.E_INPUT_SOURCE_HDMI || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3){
					TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
					Message m2 = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(),0,0);
					TVEVENTHANDLER.sendMessageDelayed(m2, 5000);
				}

			}

			if (eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4)
			{
				Intent intent = new Intent();
				intent.setClassName("com.syvovio.tvap.atv.activity", "com.syvovio.tvap.atv.activity.AtvMainActivity");
				
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("TargetSource", -1);
				intent.putExtra("ChannelNum", iChannelNum);
				
		        intent.putExtra("bSourceChanged", bSourceChanged);
		        intent.putExtra("bStartAutoScan", bStartAutoScan);
		        intent.putExtra("bCECReturnLastInputSource", bCecReturnLastInput);
				
				Log.d("[TVOS]TVServiceHandler", "startActivity AtvMainActivity for cec:" + ", iInputSource:" + iInputSource + ", iChannelNum:" + iChannelNum);
				
				mContext.startActivity(intent);
				return true;
			}

			Intent intent = new Intent();
			intent.setClassName( mInputAppInfoMap.get(eInputSource).strPackageName,
					mInputAppInfoMap.get(eInputSource).strMainActivity);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("TargetSource", -1);
			intent.putExtra("ChannelNum", iChannelNum);
			
	        intent.putExtra("bSourceChanged", bSourceChanged);
	        intent.putExtra("bStartAutoScan", bStartAutoScan);
	        intent.putExtra("bCECReturnLastInputSource", bCecReturnLastInput);
			
			Log.d("[TVOS]TVServiceHandler", "startActivity:" + mInputAppInfoMap.get(eInputSource).strMainActivity + ", iInputSource:" + iInputSource + ", iChannelNum:" + iChannelNum);
			
			mContext.startActivity(intent);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public synchronized boolean selectInputSource(int iInputSource) {
		
		mTvJni.setTVOSID(true);
		boolean z = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(), 
				ChJniType.ENUMTVApiType.IN, iInputSource) == 0;
		mTvJni.setTVOSID(false);

		return z;
	}

	private int getCurInputSource(boolean bPipInputSource) {
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(), 
				ChJniType.ENUMTVApiType.INOUT, bPipInputSource?1:0);
	}

	private int getLastMainInputSource() {

		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
				ChJniType.ENUMTVApiType.INOUT, 3);

	}

	@Override
	public boolean returnLastInputSource(boolean bPipInputSource) throws RemoteException {
		int curinputsrc = getCurInputSource(false);
		int lastinoutsrc = getLastMainInputSource();
		Log.d("[TVOS]TVServiceHandler", "returnLastInputSource from:"+curinputsrc+"to:"+lastinoutsrc);

        if(bPipInputSource)
            return false;

		if(lastinoutsrc != curinputsrc && lastinoutsrc != EnumInputSource.E_INPUT_SOURCE_HDMI4.ordinal()) {
			return startInputSource(lastinoutsrc, -1, false, false);
		}
		return false;
	}

	@Override
	public boolean restorePlayerScenes(boolean bBackgroudPlay) {
		boolean z = true;
		Log.d("[TVOS]TVServiceHandler", "restorePoweroffPlayerScenes  "+bBackgroudPlay);
		EnumInputSource curinputsrc = EnumInputSource.values()[getCurInputSource(false)];
		if(FIRST_PLAY.compareAndSet(true, false) && getFactoryAm()==1){
			setSmartSourceOnOff(false);
			if(curinputsrc!=EnumInputSource.E_INPUT_SOURCE_ATV){
				curinputsrc = EnumInputSource.E_INPUT_SOURCE_ATV;
				selectInputSource(curinputsrc.ordinal());
			}
		}

		if (!bBackgroudPlay) {
			boolean bStartApByDtv = false;
			if (!bStartApByDtv) {
				if (curinputsrc != EnumInputSource.E_INPUT_SOURCE_HDMI4){
					z = startInputSource(curinputsrc.ordinal(), -1, false, false);
				} else {
					z = startInputSource(curinputsrc.ordinal(), -1, false, false);
				}
			}
		}

		return z;
	}
	@Override
	public boolean getInputSourceList(InputSourceModel inputSourceModel) throws RemoteException {
		inputSourceModel.setChannelList(INPUTSOURCE_LIST);
		return true;
	}

	@Override
	public boolean getPipPopSupportedSourceList(EnumPipMode ePipPopMode,
			EnumInputSource eInputSrc, InputSourceModel inputSourceModel)
		throws RemoteException {
		List<EnumInputSource> inputSrcList = new ArrayList<EnumInputSource>();
		

		inputSourceModel.setChannelList(inputSrcList);

		return true;
	}


	@Override
	public EnumPipReturn enablePip(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc, VideoWindowInfo videoInfo)
		throws RemoteException {
		return null;
	}
	
	@Override
	public EnumPipReturn enablePop(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc) throws RemoteException
	{
		return null;
	}

	
	@Override
	public boolean setPipSubWindow(VideoWindowInfo dispWinInfo)
		throws RemoteException
	{
		return false;
	}

	
	@Override
	public boolean switchFocusWindow(boolean bMainWindow)
		throws RemoteException
	{
		return false;
	}

	private boolean isSignalStable(){
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), ChJniType.ENUMTVApiType.OUT,0) == 1;
	}

	private synchronized boolean requestResource(EnumResource eResource, String exInfo) {
		Log.d("[TVOS]TVServiceHandler", "requestResource Resource:"+eResource);
		
		if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SET_SCENES.ordinal(), ChJniType.ENUMTVApiType.IN, eResource.ordinal()) == 1) {
			return true;
		}
		return false;
	}

	private boolean releaseResource() throws RemoteException {
		synchronized (this) {
			boolean z = true;
			if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SET_SCENES.ordinal(), ChJniType.ENUMTVApiType.IN, 4) != 1) {
				z = false;
			}
			return z;
		}
	}

    @Override
	public int getSourceWatchedTimes(EnumInputSource inputSource) {
		int times = tvosDatabaseHandler.getItemIntVal("sourceTimes"+inputSource.ordinal());
		if (times < 0) {
			times = 0;
		}
		return times;
	}
	@Override
	public void setSmartSourceOnOff(boolean smartSourceOnOff) {
		tvosDatabaseHandler.setItemVal("smartSourceOnOff", smartSourceOnOff ? 1 : 0);
	}
	@Override
	public boolean getSmartSourceOnOff(){
		return tvosDatabaseHandler.getItemIntVal("smartSourceOnOff") == 1;
	}
	private void setSourceWatchedTimes(EnumInputSource inputSource) {
		for (EnumInputSource tempInputSource: INPUTSOURCE_LIST) {
			String key = "sourceTimes"+tempInputSource.ordinal();
			int times = tvosDatabaseHandler.getItemIntVal(key);
			if (times < 0) {
				times = 0;
			}
			if (tempInputSource == inputSource) {
				times++;
			} else {
				times = times * 19 / 20;
			}
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}

	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		if (INPUTSOURCE_LIST.contains(inputSource)) {
			String key = "sourceTimes"+inputSource.ordinal();
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}


	@Override
	public boolean setApStatus(boolean bApAtHomeFlag) {

		if (bSystemSleep)
			return true;

		isApAtHome = bApAtHomeFlag;

		if (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(), ChJniType.ENUMTVApiType.IN, bApAtHomeFlag ? 1 : 0) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public PanelInfo getPanelInfo(PanelInfo panelinfo) {
		// panel info is read once and cached
		if(mPanelInfo == null){
			mPanelInfo = new PanelInfo();

			byte[] paneldata = new byte[42];
			mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PANNEL_INFO.ordinal(),
					ChJniType.ENUMTVApiType.OUT, paneldata);
			for(int i=0; i<32; i++){
				if (paneldata[i] != 0) {
					mPanelInfo.mstrPanelName += (char) paneldata[i];
				} else {
					break;
				}
			}

			switch ((int) paneldata[32]) {
				case 1:
				case 0:
					if(paneldata[32] == 1){
						mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_OLED;
					} else {
						mPanelInfo.mePanelType = ChOsType.EnumPanelType.PANEL_LCD;
					}
					if(paneldata[33] == 1){
						switch (paneldata[34]) {
							case 1:
								mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_PR_3D;
								break;
							default:
								mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_SG_3D;
								break;
						}
					} else {
						mPanelInfo.mePanel3DType = ChOsType.EnumPanel3DType.PANEL_LCD_2D;
					}
					break;
				default:
					break;
			}
			mPanelInfo.miPanelSize = paneldata[35];
			mPanelInfo.miPanelWidth = (int) paneldata[36] & 0xff | ((int) paneldata[37] & 0xff) << 8;
			mPanelInfo.miPanelHeight = (int) paneldata[38] & 0xff | ((int) paneldata[39] & 0xff) << 8;

		}

		return mPanelInfo;
	}


	private boolean setEnergySaveMode(int iEnergySaveMode) {
		mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(), ChJniType.ENUMTVApiType.IN, iEnergySaveMode) == 1;
	}

	@Override
	public void systemStandby(boolean bSleep) {
		if (SystemProperties.get("sys.panelcompensation", "0").equals("1")) {
			Log.d("[TVOS]TVServiceHandler", "systemStandby panelcompensation return");
			return;
		}
		Log.d("[TVOS]TVServiceHandler", "systemStandby bSleep:"+bSleep);
		if (bSleep) {
			enterPCSleep();
		} else if (SystemProperties.getInt("sys.pm.sleep.flag",0) == 1) {
			Log.d("[TVOS]TVServiceHandler", "systemStandby in sleep mode, return");
			return;
		} else {
			sendPowerKey() ;
		}
	}

	// Injects a power key press on a background thread.
	private void sendPowerKey() {

		if (inst == null)
			inst = new Instrumentation();
		if (inst != null) {
			new Thread() {
				public void run() {
					inst.sendCharacterSync(KeyEvent.KEYCODE_POWER);
				}
			}.start();
		}

	}


	@Override
	public boolean postSystemKeyEvent(int keyCode) throws RemoteException {
		boolean  bFlag = false;
		Log.d("[TVOS]TVServiceHandler", "postSystemKeyEvent, TVOS key"+keyCode);
        lastKeyTime = System.currentTimeMillis();
		if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
			mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
			setEnergySaveMode(mEnergySaveMode.ordinal());
			Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
			if (keyCode != 4117)
				bFlag = true;
		} else if (TVEVENTHANDLER != null) {
		          Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), keyCode, 0) ;
			TVEVENTHANDLER.sendMessage(m);
		}
		return bFlag;
	}
}
