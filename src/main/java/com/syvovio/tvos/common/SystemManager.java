/*
 * Gives apps one entry point for TV system control. Most methods forward to the remote ITVService;
 * the others call TVJniManager.chtvCommonApi with a group, an API ordinal, a direction (IN, OUT,
 * INOUT, NON) and one int. Remote calls catch RemoteException, print it, and return a default
 * (false, null, 0 or -1), so callers never see the failure. getInstance must run first because it
 * fills the static service and JNI handles that every method uses. Two static notify methods pass
 * UART events to the single listener that the register methods store and the remove methods clear.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;

import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMWakeupSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;

import java.util.List;

final public class SystemManager implements ISystemManager {
	
	private static final String TAG = "[TVOS]SystemManager";
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private volatile static SystemManager SYSTEM_MANAGER = null;
	/**
	 * Set only inside getInstance and never replaced, so every instance method depends on
	 * getInstance having run.
	 */
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;
	
	/**
	 * Each slot holds one listener; registering again replaces the previous one rather than adding
	 * a second.
	 */
	private static UartColorTempListener COLORTEMPLISTENER = null;
	private static UartAutoGammaListener AUTOGAMMALISTENER = null;
	
	
	
	/**
	 * Each flag is a distinct power of two (MAC 4, SN 2, DEVICE_ID 8, HDCP_KEY 16, PANEL_NAME 32,
	 * PRODUCT_NAME 64), so they OR into one mask; for example, INVALID_SN | INVALID_MAC is 6.
	 */
	public final static int INVALID_MAC = 1 << 2;
	public final static int INVALID_SN = 1 << 1;
	public final static int INVALID_DEVICE_ID = 1 << 3;
	public final static int INVALID_HDCP_KEY = 1 << 4;
	public final static int INVALID_PANEL_NAME = 1 << 5;
	public final static int INVALID_PRODUCT_NAME = 1 << 6;
	
	private SystemManager() {
	}

	/**
	 * Only the first call stores its service argument; later calls return the same instance and
	 * ignore what they pass, even a different service.
	 */
	protected static SystemManager getInstance(ITVService tV_SERVICE) {
		
		if (null == SYSTEM_MANAGER) {
			synchronized(SystemManager.class) {
				if (null == SYSTEM_MANAGER) {
					
					TV_SERVICE = tV_SERVICE;
					TV_JNI = TVJniManager.getInstance();
					SYSTEM_MANAGER = new SystemManager();
				}
			}
		}
		return SYSTEM_MANAGER;
	}
	public void systemStandby(boolean bSleep) {
		
		try {
			TV_SERVICE.systemStandby(bSleep);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void setDTVPlayingInfo(String strChannelName, String strProgramName){
		
		try {
			TV_SERVICE.setDTVPlayingInfo(strChannelName, strProgramName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}		
	};
	
	/**
	 * A null task returns at once without reaching the service.
	 */
	public void addAnScheduleTask(ScheduleTask task) {
		
		if (task == null) {
			return ;
		}
		try {
			TV_SERVICE.addAnScheduleTask(task);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void delAnScheduleTask(ScheduleTask task) {
	
		try {
			TV_SERVICE.delAnScheduleTask(task);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * The service receives the enum's ordinal rather than the enum, so eTaskType must not be null;
	 * the result is null when the remote call fails.
	 */
	public List<ScheduleTask> getTaskList(ChOsType.ENUMTaskType eTaskType) {
		
		List<ScheduleTask> listTask = null;
		try {
			listTask = TV_SERVICE.getTaskList(eTaskType.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return listTask;
	}
	
	public boolean postSystemKeyEvent(int keyCode) {
		
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.postSystemKeyEvent(keyCode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}

	public boolean restorePlayerScenes(boolean bBackgroudPlay) {
		
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.restorePlayerScenes(bBackgroudPlay);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	/**
	 * Makes the same service call as restorePlayerScenes(false).
	 */
	public boolean restorePoweroffPlayerScenes() {
		
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.restorePlayerScenes(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	public String[] getSettingUnResetPackages() {
		
		String[] mUnResetStr = null;
		try {
			mUnResetStr = TV_SERVICE.getSettingUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}
	public String[] getFactoryUnResetPackages() {
		
		String[] mUnResetStr = null;
		try {
			mUnResetStr = TV_SERVICE.getFactoryUnResetPackages();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mUnResetStr;
	}
	public boolean resetTVOSIntSettings(int iMask) {
		
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.resetTVOSIntSettings(iMask);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	public boolean enterFactoryMode() {
		
		boolean bFlg = false;
		try {
			bFlg = TV_SERVICE.enterFactoryMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlg;
	}
	/**
	 * Builds a new TVOSVersion on each call without contacting the service.
	 */
	public TVOSVersion getTVOSVersion() {
		
		return new TVOSVersion();
	}

	public void enterSetting() {
		
		try {
			TV_SERVICE.enterSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public boolean SetApStatus(boolean bApAtHomeFlag){
		boolean bResult =false;
		
		try {
			bResult = TV_SERVICE.setApStatus(bApAtHomeFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return bResult;
	}
	
	public boolean isAtvDtvApkRunning() {
		boolean ret = false;
		
		try {
			ret = TV_SERVICE.isAtvDtvApkRunning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return ret;
	}
	public boolean isAtvDtvMainActivityRunning() {
		boolean ret = false;
		
		try {
			ret = TV_SERVICE.isAtvDtvMainActivityRunning();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void enterCommonSetting(){
		try {
			TV_SERVICE.enterCommonSetting();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	};
	
	/**
	 * Decodes the fixed layout of the 48-byte (0x30) buffer that the MISC MW_VERSION call fills,
	 * as described in the comment below.
	 */
	public CHMWVersion getCHMWSVersion(){
		String chip_id = "";
		String hardware = "";
		int hardware_version = 0;
		int first_layer_version = 0;
		int second_layer_version = 0;
		
		byte[] chip_id_Array = new byte[0x30];
		
		/* chip id: bytes 0-11; date: bytes 12-33; hardware version: bytes 36-37; 1st layer version: bytes 40-41; 2nd layer version: bytes 44-45 */
		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,ENUMTVMiscApi.MW_VERSION.ordinal(),ENUMTVApiType.OUT,chip_id_Array);
		
		// Each byte becomes one char, and zero padding is kept as NUL chars rather than trimmed; a
		// negative byte such as 0xE4 widens to char 0xFFE4, not 0xE4.
		for(int i=0;i<12;i++){
			chip_id += (char)chip_id_Array[i];
		}
		for(int i=12;i<34;i++){
			hardware += (char)chip_id_Array[i];
		}
		
		// Two bytes are combined little-endian; the & 0xff stops sign extension. For example,
		// bytes 36 = 0x02 and 37 = 0x01 give 0x0102 = 258, and byte 0x80 stays 128 instead of
		// -128. Bytes 34-35, 38-39 and 42-43 are not read.
		hardware_version = chip_id_Array[36]&0xff;
		hardware_version |= (chip_id_Array[37]&0xff)<<8;
		
		first_layer_version = chip_id_Array[40]&0xff;
		first_layer_version |= (chip_id_Array[41]&0xff)<<8;
		
		second_layer_version = chip_id_Array[44]&0xff;
		second_layer_version |= (chip_id_Array[45]&0xff)<<8;
		return new CHMWVersion(chip_id, first_layer_version, second_layer_version, hardware_version, hardware);
	}
	/**
	 * @Description: 更新键盘输入状态，通知电视上层程序，是否进入键盘输入模式
	 * @param bOpenFlag
	 */
	public void updateKeyboardConvertFlag(boolean bOpenFlag){
		
		try {
			TV_SERVICE.updateKeyboardConvertFlag(bOpenFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the event's scan code is checked: 231 through 236 inclusive gives true. keyCode is
	 * ignored, and keyevent must not be null.
	 */
	public boolean isKeyboardKey(int keyCode, KeyEvent keyevent){
		
		if(((keyevent.getScanCode()>=231)&&(keyevent.getScanCode()<=236)))
			return true;
		else
			return false;
	}
	
	public void enterPCSleep(){
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(),ENUMTVApiType.NON, 0);
	}
	
	public void rebootBySystem(){
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.REBOOT.ordinal(),ENUMTVApiType.IN, 0);
	}
	public boolean resumeStr(){
		boolean mbRet = false;
		try {
			mbRet =  TV_SERVICE.resumeStr();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mbRet;
	}
	
	public boolean suspendStr(){
		boolean mbRet = false;
		try {
			mbRet =  TV_SERVICE.suspendStr();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mbRet;
	}
	
	public long getLastKeyTime(){
		long mlRet = 0;
		try {
			mlRet =  TV_SERVICE.getLastKeyTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mlRet;
	}
	
	public void sleep(boolean bMirrorOn){
		try {
			 TV_SERVICE.sleep(bMirrorOn);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public void wakeup(){
		try {
			 TV_SERVICE.wakeup();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public int systemWakeUpReason(){
		
		// Returns the raw int from the SYSTEM WAKEUP_REASON call without mapping it;
		// getWakeUpSource maps its own call to an enum.
		int mWakeUpReason= TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.WAKEUP_REASON.ordinal(),ENUMTVApiType.OUT, 0);
		return mWakeUpReason;
	}
	
	public void systemReady(){
		 try {
			TV_SERVICE.systemReady();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public interface UartColorTempListener{
		public void UartColorTempNotifyInfo(Boolean iInfo);
	};
	
	private static void setUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter){
		COLORTEMPLISTENER = notifyLisenter;
	}
	
	/**
	 * Stores the listener before enabling the UART colour-temperature callback with IN, so a
	 * notify that arrives right after the call finds a listener.
	 */
	public void registerUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter){
		setUartColorTempNotifyLisenter(notifyLisenter);
		
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_UART_COLORTEMP_PROCEED.ordinal());
	}
	
	/**
	 * The argument is ignored: the slot is cleared whoever registered, and the same callback item
	 * is sent with INOUT.
	 */
	public void removeUartColorTempNotifyLisenter(UartColorTempListener notifyLisenter){
		setUartColorTempNotifyLisenter(null);
		
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_UART_COLORTEMP_PROCEED.ordinal());
	}
	
	/**
	 * A value of 1 reports true and any other value reports false. The static field is read
	 * without locking, so a listener removed at the same moment may still receive this call.
	 */
	public static void onUartColorTempNotify(final int value) {
		Log.v(TAG, "onUartColorTempNotify:" + value);

		if (COLORTEMPLISTENER != null) {
			COLORTEMPLISTENER.UartColorTempNotifyInfo(value==1 ? true : false);
		}
	}
	
	
	public boolean setAutoGammaFlag(boolean value){
		
		// The flag goes in as 1 or 0, and only a return of exactly 1 counts as success.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.AUTO_GAMMA.ordinal(), ENUMTVApiType.IN,
				(value==true ? 1:0)) == 1 ? true : false;
	}

	public boolean getAutoGammaFlag(){
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.AUTO_GAMMA.ordinal(),ENUMTVApiType.OUT,0) == 1 ? true : false;
	}
	
	public boolean delAutoGammaini(){
		
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.DEL_AUTO_GAMMA_INI.ordinal(),ENUMTVApiType.OUT, 0 ) ==1 ? true : false;
	}
	
	public interface UartAutoGammaListener{
		public void onUartAutoGammaNotifyInfo(int iInfo);
	};
	
	private static void setUartAutoGammaLNotifyLisenter(UartAutoGammaListener notifyLisenter){
		AUTOGAMMALISTENER = notifyLisenter;
	}
	
	/**
	 * Same pattern as the colour-temperature registration: store the listener first, then enable
	 * the UART auto-gamma callback item with IN.
	 */
	public void registerUartAutoGammaNotifyLisenter(UartAutoGammaListener notifyLisenter){
		setUartAutoGammaLNotifyLisenter(notifyLisenter);
		
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_UART_AUTO_GAMMA.ordinal());
	}
	
	/**
	 * The argument is ignored here too; any stored listener is cleared and the item is sent with
	 * INOUT.
	 */
	public void removeUartAutoGammaNotifyLisenter(UartAutoGammaListener notifyLisenter){
		setUartAutoGammaLNotifyLisenter(null);
		
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.CALLBACK_STATE.ordinal(),ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_UART_AUTO_GAMMA.ordinal());
	}
	/**
	 * Unlike the colour-temperature path, the int is passed to the listener unchanged.
	 */
	public static void onUartAutoGammaNotify(final int value) {
		Log.d(TAG, "onUartAutoGammaNotify" + value);

		if (AUTOGAMMALISTENER != null) {
			AUTOGAMMALISTENER.onUartAutoGammaNotifyInfo(value);
		}
	}
	
		
	public void standbyBySystem(){
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.STANDBY.ordinal(), ENUMTVApiType.OUT,0);
	}
	
	/**
	 * Returns the JNI result as is, not mapped to a boolean like the other setters.
	 */
	public int setWOLEnableStatus(boolean flag){
		
		/*
		 * 1:wol enable; 
		 * 0:wol disable
		 */
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.WOL.ordinal(), ENUMTVApiType.IN, flag==true?1:0);
	}
	
	public int getWOLEnableStatus(){
		/*
		 * 1:wol enable; 
		 * 0:wol disable
		 */
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.WOL.ordinal(), ENUMTVApiType.OUT,0);
	}
	
	public void ResetColorTempEepromStatus(){
		
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.RESET_COLORTEMP_EEPROM_STATUS.ordinal(), ENUMTVApiType.NON, 0);
	}
	
	public void setPowerDown(){
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.POWER_DOWN.ordinal(), ENUMTVApiType.NON, 0);
	}
	
	/**
	 * The microphone power is set first. A broadcast then tells the voice app, chosen by voice
	 * type: speech types (3, 4, 6) use the .en action and Xiri digital types (5, 7) use
	 * .xiridigit. Any other type sends no broadcast. Each type check is a separate
	 * SMART_VOICE_TYPE query.
	 */
	public boolean setXiriVoiceModualPowerSupplyEnable(boolean value){
		
		boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.XIRI_MIC_POWER.ordinal(), ENUMTVApiType.IN, value==true?1:0)==1 ? true:false;
		if(isSmartVoiceTypeSpeech()){
			// Only when powering off a speech type, the current wake-up setting is saved to the
			// persist property first ("1" if wake-up is on, else "0"), so the earlier state can be
			// read back later.
			if(!value)
				SystemProperties.set("persist.ch.voice.poweron.pre",!getXiriVoiceSupportWakeupTv()?"0":"1");
			Log.d(TAG,"setXiriVoiceModualPowerSupplyEnable speech "+value);
			Intent speechControlIntent = new Intent("com.syvovio.voice.control.en");
		     speechControlIntent.putExtra("voice_control", value);
		     try {
				TV_SERVICE.sendBroadcast(speechControlIntent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
		}else if(isSmartVoiceTypeXiriDigital()){
			Log.d(TAG,"setXiriVoiceModualPowerSupplyEnable Xiri Digital "+value);
			Intent speechControlIntent = new Intent("com.syvovio.voice.control.xiridigit");
			speechControlIntent.putExtra("voice_control", value);
			try {
				TV_SERVICE.sendBroadcast(speechControlIntent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	public boolean getXiriVoiceModualPowerSupplyEnable(){
		
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.XIRI_MIC_POWER.ordinal(), ENUMTVApiType.OUT,0)==1 ? true:false;
	}
	
	/**
	 * Sets the microphone wake-up flag over JNI, then sends the voice_poweron broadcast to
	 * whichever voice app the type selects. The return value reflects only the JNI result, not the
	 * broadcast.
	 */
	public boolean setXiriVoiceSupportWakeupTv(boolean value){
		//wake up setting
		boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.XIRI_MIC_WAKEUP.ordinal(), ENUMTVApiType.IN, value==true?1:0)==1 ? true:false;
		if(isSmartVoiceTypeSpeech()){
			Log.d(TAG,"setXiriVoiceSupportWakeupTv speech "+value);
			Intent widgetIntent = new Intent("com.syvovio.voice.poweron.en");
			widgetIntent.putExtra("voice_poweron",value);
			try {
				TV_SERVICE.sendBroadcast(widgetIntent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}else if(isSmartVoiceTypeXiriDigital()){
			Log.d(TAG,"setXiriVoiceSupportWakeupTv Xiri Digital "+value);
			Intent widgetIntent = new Intent("com.syvovio.voice.poweron.xiridigit");
			widgetIntent.putExtra("voice_poweron",value);
			try {
				TV_SERVICE.sendBroadcast(widgetIntent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	public boolean getXiriVoiceSupportWakeupTv(){
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.XIRI_MIC_WAKEUP.ordinal(), ENUMTVApiType.OUT, 0)==1 ? true:false;
	}
	
	/**
	 * Speech types are codes 3, 4 and 6, read fresh on each call. isSmartVoiceTypeXiriDigital uses
	 * 5 and 7, so the two tests never both return true.
	 */
	private boolean isSmartVoiceTypeSpeech(){
		int type = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(), ENUMTVApiType.OUT,0);
		if(type==3 || type==4 || type==6){
			return true;
		}else{
			return false;
		}
	}
	
	private boolean isSmartVoiceTypeXiriDigital(){
		int type = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(), ENUMTVApiType.OUT,0);
		if(type==5 || type==7){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Always returns false, and isOpen is not used.
	 */
	public boolean setLoudSpeakerMode(boolean isOpen){
		//如果隐藏该功能，则值设置为false.
		return false;
	}
	public boolean getLoudSpeakerMode(){
		//如果隐藏该功能，则值设置为false.
		return false;
	}
	public void setUserSleepTimer(int timer) {
		try {
			TV_SERVICE.setUserSleepTimer(timer);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	public int getUserSleepTimer() {
		// -1 is returned when the remote call fails, so it can be told apart from a real timer
		// value.
		int timer = -1;
		try {
			timer = TV_SERVICE.getUserSleepTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return timer;
	}
	public void disableUserSleepTimer() {
		try {
			TV_SERVICE.disableUserSleepTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	/**
	 * -1 likewise signals a failed remote call rather than a stage reported by the service.
	 */
	public int getUserSleepTimerStage() {
		int status = -1;
		try {
			status = TV_SERVICE.getUserSleepTimerStage();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	public boolean systemReset(int flag){
		
		boolean bResetFlag = false;
		
		try {
			bResetFlag = TV_SERVICE.systemReset(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		return bResetFlag;
	}
	
	public int systemResetCheck() {
		// Returns 0 when the remote call fails.
		int result = 0;
		try {
			result = TV_SERVICE.systemResetCheck();
		} catch (RemoteException e) {
			e.printStackTrace();
			
		}
		return result;
	}
	
	/*POWERON_TIMER 开机定时接口*/
	public void setPowerOnTimer(int u32PowerOntime){
		// The int is passed straight to the POWERON_TIMER call with no range check.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.POWERON_TIMER.ordinal(), ENUMTVApiType.IN, u32PowerOntime);
	}
	/*WAKEUP_SOURCE 获取开机唤醒源*/
	public ENUMWakeupSource getWakeUpSource(){
		// Searches the enum values in order for a matching getCode(); a code with no match returns
		// WAKEUPSRC_NONE instead of null.
		int wakeupsource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.WAKEUP_SOURCE.ordinal(), ENUMTVApiType.OUT, 0);
		for(ENUMWakeupSource e : ENUMWakeupSource.values()){
			if(e.getCode()==wakeupsource){
				Log.d(TAG,"find wakeupsource "+e.getDescription()+"="+e.getCode());
				return e;
			}
		}
		return ENUMWakeupSource.WAKEUPSRC_NONE;
	}
	
	public void stopPowerOnVideo(){
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.STOP_POWERON_VIDEO.ordinal(), ENUMTVApiType.NON, 0);
	}
	
	public void setXiriMicPowerOn(Boolean val){
		// The Boolean unboxes, so passing null throws NullPointerException.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.XIRI_MIC_POWERON.ordinal(), ENUMTVApiType.IN,val?1:0);
	}
	
    /**
     * Always returns false, and the flag is ignored.
     */
    public boolean setCameraSceneFlag(boolean bOnCameraScene){
    	return false;
    }
	
	  public int getCpuTemperature(){
		  
		  // Returns the raw JNI value with no unit conversion.
		  return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SYSTEM,ENUMTVSystemApi.CPU_TEMPERATURE.ordinal(), ENUMTVApiType.OUT, 0);
	  }
	 public String getProperty(String name){

		// The null default makes a missing property return null rather than an empty string.
		String name0 = SystemProperties.get(name, null);
		return name0;
		
	 }
	 public void setProperty(String name, String value){
			// A null or empty name is skipped silently, while value is passed unchanged.
			if(name!=null && !name.equals("")){
				SystemProperties.set(name, value);
			}
		} 
}
