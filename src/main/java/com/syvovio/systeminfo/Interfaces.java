/*
 * Gives callers one object through which to read and change a TV's picture, sound, 3D, overscan,
 * zoom, energy-saving, CEC and hotel settings, read version and hardware details, and decide
 * whether setting items are shown or enabled. A lazily built singleton fetches the platform
 * managers once in init. Most getters and setters forward to one of those managers, usually
 * clamping values to 0..100 and logging exceptions instead of throwing them. Many visibility
 * checks read cached state: the input source, the net/MMP scene flags, a video snapshot, the VESA
 * flag and the zoom list. tempinit refreshes that state and should run before those checks. Menu
 * positions map to enum values through lists built in a fixed order, so a position is only
 * meaningful against the list built for the current source.
 */
package com.syvovio.systeminfo;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.dmt.system.miscservice.CHMiscServiceBinder;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.PictureManager.IPcModeAutoTuneListener;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumPanel3DType;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.VideoInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Interfaces {
	
	/**
	 * Holds the single instance; getInstance fills it on first use and nothing in this class
	 * clears it.
	 */
	static Interfaces Interface = null;
	/**
	 * Set together with isnet by initInputSource from the player scene, so after that call at most
	 * one of the two is true; being static and public, every reader sees the last refresh.
	 */
	public static boolean ismmp = false;
	public static boolean isnet = false;
	private static MiscManager miscmanager = null;
	public static boolean iswpsNet = false;
	public String mSWVersion;
	/**
	 * Context of another installed package, used by isZoomModeVisible to read that package's
	 * shared preferences; it stays null if createPackageContext fails.
	 */
	Context netcontext;
	private Context contexts;
	private TVManager manager = null;
	private PictureManager picmanager = null;
	private ISourceManager sourmanager = null;
	private SoundManager soundmanager = null; 
	private ThreeDimensionManager threedmanager = null;
	private CECManager mCECManager = null;
	private IATVPlayer player = null;
	private SystemManager systemManager = null;
	private HotelManager hotelManager = null;
	/**
	 * Maps speaker menu positions 0 and 1 to the two modes added in init; setLoudhailer and
	 * getLoudhailer translate through it.
	 */
	private List<ENUMSpeckerMode> speakerModes = null;
	private List<ENUMSpdifMode> spdifModes = null;
	private List<ENUM3DMode> d3dModes = null;
	/**
	 * Built in init with two entries, standard then high, which setOverScanHL and getOverScanHL
	 * index into.
	 */
	private List<ENUMOverScanMode> overScanModes = null;
	/**
	 * Rebuilt by zoomModesList from getZoomModeArray, so its contents and indexes depend on the
	 * input source and video info at the time of the last rebuild.
	 */
	private List<ENUMZoomMode> zoomModes = null;
	/**
	 * Null until getEnergyList runs; setPowSave, getPowSave and openShopMode use it.
	 */
	private List<ENUMEnergySaveMode> energysaveList = null;
	/**
	 * Null until colorTempModesList runs; setColorTemp and getColorTemp index into it.
	 */
	private List<ENUMColorTempMode> colorTempModes = null;
	/**
	 * Panel data read once in init; isLCD, isOLED and is2DPanel use this copy, while the String
	 * getPanelInfo() asks miscmanager again.
	 */
	private PanelInfo panelInfo = null;
	/**
	 * Snapshot of the player's video info, refreshed by initVideoInfo (from init, tempinit and
	 * isNTSC); the visibility checks read width, height and VESA from the last snapshot.
	 */
	private VideoInfo videoinfo = null;
	/**
	 * Any non-zero value hides the zoom and power-save items and makes isOverScansDisplay return
	 * 1; it is public and not changed elsewhere in this class.
	 */
	public int temp3dmode = 0;
	private boolean temp3dSurport = false;
	private boolean tempreal3d = false;
	/**
	 * Cached by initVesa: true only for a VGA or HDMI1-4 input that isTVSources accepts and whose
	 * video snapshot reports VESA.
	 */
	private boolean tempisVesa = false;
	public int tempaudiospeaker = 0;
	public boolean isNewUI1 = true;//是否为新UI；
	public boolean isNewLanucher = false;
	public boolean isQuickSetting = false;
	public int umaxflag = -1;
	/**
	 * Read by MyThread during a factory reset: 0 and 1 choose which reset call is made, and any
	 * other value, including the default -1, makes none.
	 */
	public int backtofactoryflag = -1;
	public int tempmic = 0;
	public boolean startSettingWay = false;
	public int longPressMenuKeyflag = 0;
	
	public String modelAndroidVersion = "";
	public String modelSystemVersion = "";
	
	public String modelCPU = "";//cpu
	public String model3DGPU = "";
	public String modelFPU = "";//fpu
	public String modelRAM = "";
	public String modelROM = "";
	/**
	 * Callback set by setAutomove; tuneListener forwards auto-tune start and end to it and does
	 * nothing while it is null.
	 */
	automoveForPCVGA start = null;
	IPcModeAutoTuneListener tuneListener = new IPcModeAutoTuneListener(){

		@Override
		public void onAutoTuneOver(boolean iResult) {
			Log.v("liushanshan", "onAutoTuneOver");
			if(start!=null){
				Log.v("liushanshan", "stopmove");
				start.stopmove();
			}
		}

		@Override
		public void onAutoTuneStart() {
			Log.v("liushanshan", "onAutoTuneStart");
			if(start!=null){
				Log.v("liushanshan", "startmovd");
				start.beginmove();
			}
		}
	};
	/**
	 * Last main input source read by initInputSource; it starts at ATV and keeps its old value
	 * when the lookup throws.
	 */
	private EnumInputSource tempinputSource = EnumInputSource.E_INPUT_SOURCE_ATV;
	
	String[] sourceApkPackage = {"tv.ipanel.join.app.tv","tv.ipanel.join.app.seeback","tv.ipanel.join.app.vod","com.coship.mmcp510"};
	
	int[] sleepTimer = {-1,29*60,59*60,89*60};
	
	private Interfaces(Context context) {
		contexts = context;
		init();
	}
	
	/**
	 * Only the context given on the first call is stored; later calls return the same instance and
	 * ignore their argument.
	 */
	public static Interfaces getInstance(Context context){
		if(Interface == null){
			Interface = new Interfaces(context);
		}
		return Interface;
	}
	
	/**
	 * Fetches the managers from TVManager, then caches panel info, the video snapshot, the
	 * overscan list, the speaker list and the software version. The ATV player and misc manager
	 * must be obtained first, because initVideoInfo and getPanelInfo use them. getZoomMode calls
	 * this again when zoomModes is still null.
	 */
	public void init(){
		manager = TVManager.getInstance(contexts);
		
		// A failure here is only logged and leaves netcontext null; isZoomModeVisible then skips
		// its preference check.
		try{
			netcontext = contexts.createPackageContext("com.ktcp.video", Context.CONTEXT_IGNORE_SECURITY);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// All manager lookups share one try, so an exception stops the rest and leaves those
		// fields null.
		try{
			picmanager = manager.getPictureManager();
			sourmanager = manager.getSourceManager();
			soundmanager = manager.getSoundManager();
			threedmanager = manager.getThreeDimensionManager();
			miscmanager = manager.getMiscManager();
			mCECManager = manager.getCECManager();
			player = manager.getATVPlayer();
			systemManager = manager.getSystemManager();
			hotelManager = manager.getHotelManager();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		panelInfo = miscmanager.getPanelInfo();
		
		initVideoInfo();
		overScanModesList();
		speakerModes = new ArrayList<ENUMSpeckerMode>();
		speakerModes.add(ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE);
		speakerModes.add(ENUMSpeckerMode.E_SOUND_INT_BOTH_EXT_SPEAKERTYPE);
		
		mSWVersion = miscmanager.getSWVersion();
	}
	
	/**
	 * Refreshes the per-source caches in a fixed order. initInputSource sets the scene flags and
	 * the input; initVideoInfo takes a new snapshot; initVesa needs both; zoomModesList needs all
	 * three. Visibility checks read these caches, so run this before them.
	 */
	public void tempinit(){	
		Log.d("liushanshan", "==Interfaces==tempinit=====");
		initInputSource();
		initVideoInfo();
		initVesa();
		zoomModesList();
	}
	
	public void initVideoInfo(){
		videoinfo = player.getVideoInfo();
	}
	
	/**
	 * Refreshes state, then needs a TV, net or MMP source plus a stable signal; for example, MMP
	 * with an unstable signal gives false.
	 */
	public boolean isTVEnable(){
		tempinit();
		boolean temp = false;
		if((isTVSources()||isnet||ismmp)&&isSignalEnable()){
			temp = true;
		}else{
			temp = false;
		}
		return temp;
	}
	
	/**
	 * Both isnet and isCurrentSourceHDMI4 run after the tempinit here, and isCurrentSourceHDMI4
	 * refreshes the state again; a stable signal is still required.
	 */
	public boolean isThemeEnable(){//主题是HDMI的时候才可用
		tempinit();
		boolean temp = false;
		if((isnet||isCurrentSourceHDMI4())&&isSignalEnable()){//Net或第四个HDMI
			temp = true;
		}else{
			temp = false;
		}
		return temp;
	}
	
	public boolean isLCD(){
		Log.v("wmj",""+panelInfo.mePanelType);
		return panelInfo.mePanelType == EnumPanelType.PANEL_LCD;
	}
	
	public void initVesa(){
			
		EnumInputSource input = getCurInputSource();
		// Covers VGA and the four HDMI inputs only; every other input, and any of these when
		// isTVSources is false, caches false.
		if(input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)){
			
			if(isTVSources()){
				tempisVesa = videoinfo.mbVesa;
			}else{
				tempisVesa = false;
			}
		}else{
			tempisVesa = false;
		}

	}
	
	public boolean isVESA(){
		return tempisVesa;
	}
	
	/**
	 * Takes a fresh video snapshot first, so the answer reflects the current signal rather than
	 * the last tempinit; NTSC443 counts as NTSC.
	 */
	public boolean isNTSC(){
		initVideoInfo();
		if(videoinfo.meColorSystem.equals(EnumColorSystem.COLOR_SYSTEM_NTSC)||videoinfo.meColorSystem.equals(EnumColorSystem.COLOR_SYSTEM_NTSC443)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Uses the cached input: true only when its ordinal is 0 to 26 and the ATV/DTV app is running.
	 * For example, ordinal 27 gives false whatever the app state.
	 */
	public boolean isTVSources(){//返回Source为电视源
		int source = getCurInputSource().ordinal();
		Log.v("3D", "systemManager.isAtvDtvApkRunning()=="+systemManager.isAtvDtvApkRunning());
		if(source>=0&&source<27){
			boolean val = systemManager.isAtvDtvApkRunning();
			if(val){
				return true;
			}
		}
		return false;
	}
	
	public boolean isOtherSource(){
		return isnet||ismmp;
	}
	
	/**
	 * Returns 1 only when the picture manager reports PC mode and the cached VESA flag is set; an
	 * exception from the manager yields 0.
	 */
	public int getPCmode(){
		try{
		if(picmanager.getPCModeFlag()&&isVESA()){
			return 1;
		}
		}catch(Exception e){
			e.printStackTrace();
		}
		return 0;
	}
			
	/**
	 * Out-of-range values are clamped before sending, e.g. 130 becomes 100 and -5 becomes 0; if
	 * the manager throws, the exception is logged and the value is not applied.
	 */
	public void setPictureContrast(int contrast){
		if(contrast>100){
			contrast = 100;
		}else if(contrast<0){
			contrast = 0;
		}
		try {
			picmanager.setContrast(contrast);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns 0 when the manager throws, and otherwise clamps the reading into 0..100; the other
	 * clamped picture getters follow the same pattern.
	 */
	public int  getPictureContrast(){
		int mContrast = 0;
		try {
			mContrast = picmanager.getContrast();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(mContrast<0){
			mContrast = 0;
		}else if(mContrast>100){
			mContrast = 100;
		}
		return mContrast;
	}
	
	public void  setPictureBrightness(int brightness){//亮度
		if(brightness>100){
			brightness = 100;
		}else if(brightness<0){
			brightness = 0;
		}
		try {
			picmanager.setBrightness(brightness);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public int getPictureBrightness(){
		int mBrightness = 0;
		try {
			mBrightness = picmanager.getBrightness();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(mBrightness<0){
			mBrightness = 0;
		}else if(mBrightness>100){
			mBrightness = 100;
		}
		return mBrightness;
	}
	
	/**
	 * Returns 0 only when the cached VESA flag is set and getPCmode returns 1; every other
	 * combination shows saturation (1).
	 */
	public int isSaturationVisible(){
		if(!tempisVesa||getPCmode()!=1){
			return 1;
		}else{
			return 0;
		}
	}
	
	public int getPictureSaturation(){
		int mSaturaton = 0;
		try {
			mSaturaton = picmanager.getSaturation();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(mSaturaton<0){
			mSaturaton = 0;
		}else if(mSaturaton>100){
			mSaturaton = 100;
		}
		return mSaturaton;
	}
	
	public void  setPictureSaturation(int Saturation){//色彩
		if(Saturation>100){
			Saturation = 100;
		}else if(Saturation<0){
			Saturation = 0;
		}
		try {
			picmanager.setSaturation(Saturation);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Needs an NTSC or NTSC443 colour system and an ATV, CVBS or CVBS2 input; NTSC on HDMI, for
	 * example, gives 0.
	 */
	public int isHueVisible(){
		EnumInputSource source = getCurInputSource();
		if(isNTSC()&&(source.equals(EnumInputSource.E_INPUT_SOURCE_ATV)||source.equals(EnumInputSource.E_INPUT_SOURCE_CVBS)||source.equals(EnumInputSource.E_INPUT_SOURCE_CVBS2))){//NTSC制式的ATV/CVBS显示
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Unlike the other picture getters, hue comes back unclamped, and setPictureHue passes its
	 * argument through unchanged.
	 */
	public int getPictureHue(){
		int mHue = 0;
		try {
			mHue = picmanager.getHue();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return mHue;
	}

	public void setPictureHue(int Hue){//色度
		try {
			picmanager.setHue(Hue);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	public int getPictureSharpness(){
		int mSharpness = 0;
		try {
			mSharpness = picmanager.getSharpness();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		
		if(mSharpness<0){
			mSharpness = 0;
		}else if(mSharpness>100){
			mSharpness = 100;
		}
		return mSharpness;
	}
	
	public void  setPictureSharpness(int sharpness){//清晰度
		if(sharpness>100){
			sharpness = 100;
		}else if(sharpness<0){
			sharpness = 0;
		}
		try {
			picmanager.setSharpness(sharpness);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An index outside colorTempModes falls back to 0 (standard) instead of being clamped, e.g. 5
	 * becomes 0; colorTempModesList must have run first.
	 */
	public void setColorTemp(int position) {
		if (position < 0 || position > colorTempModes.size() - 1) {
			position = 0;
		}
		try {
			picmanager.setColorTemperature(colorTempModes.get(position));
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the manager's current mode back to its position in colorTempModes; a mode missing from
	 * the list gives indexOf -1, which becomes 0.
	 */
	public int getColorTemp() {
		int tempoint = 0;
		try {
			tempoint = colorTempModes.indexOf(picmanager.getColorTemperature());
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if (tempoint <0 || tempoint > colorTempModes.size()) {
			tempoint = 0;
		}
		return tempoint;
	}//色温
	
	/**
	 * The red, green and blue gains share the 0..100 clamp of the other picture values, both on
	 * read and on write.
	 */
	public int getRedGain() {
		int mRedColor = 0;
		try {
			mRedColor = picmanager.getRedGain();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(mRedColor <0){
			mRedColor = 0;
		}else if(mRedColor>100){
			mRedColor = 100;
		}
		return mRedColor;
	}
	
	public int getGreenGain() {
		int mGreenColor = 0;
		try {
			mGreenColor = picmanager.getGreenGain();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(mGreenColor <0){
			mGreenColor = 0;
		}else if(mGreenColor>100){
			mGreenColor = 100;
		}
		return mGreenColor;
	}

	public int getBlueGain() {
		int mBlueColor = 0;
		try {
			mBlueColor = picmanager.getBlueGain();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(mBlueColor <0){
			mBlueColor = 0;
		}else if(mBlueColor>100){
			mBlueColor = 100;
		}
		return mBlueColor;
	}
	
	public void setRedGain(int Value) {
		if(Value > 100){
			Value = 100;
		}else if(Value <0){
			Value = 0;
		}
		try {
			picmanager.setRedGain(Value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public void setGreenGain(int Value) {
		if(Value > 100){
			Value = 100;
		}else if(Value <0){
			Value = 0;
		}
		try {
			picmanager.setGreenGain(Value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public void setBlueGain(int Value) {
		if(Value > 100){
			Value = 100;
		}else if(Value <0){
			Value = 0;
		}
		try {
			picmanager.setBlueGain(Value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the list on every call in a fixed order (standard, cool, warm, user), which is the
	 * position order setColorTemp and getColorTemp rely on.
	 */
	public List<ChOsType.ENUMColorTempMode> colorTempModesList(){
		colorTempModes = new ArrayList<ENUMColorTempMode>();
		colorTempModes.add(ENUMColorTempMode.CH_COLOR_TEMP_STANDARD);
		colorTempModes.add(ENUMColorTempMode.CH_COLOR_TEMP_COOL);
		colorTempModes.add(ENUMColorTempMode.CH_COLOR_TEMP_WARM);
		colorTempModes.add(ENUMColorTempMode.CH_COLOR_TEMP_USER);
		return colorTempModes;
	}
	
	public int isSleepTimerEnable(){
		return 1;
	}
	
	public int isPowerOnMusic(){
		return 1;
	}
	
	/**
	 * Only 1 turns the music on; any other value, not just 0, turns it off.
	 */
	public void setPowerOnMusic(int value){
		soundmanager.setPowerOnMusic(value==1);
	}
	
	public int getPowerOnMusic(){
		return soundmanager.isEnablePowerOnMusic()?1:0;
	}
	
	public int isEyeSaveTipEnable(){
		return 1;
	}
	
	public int isTimePromptEnable(){
		return 1;
	}
	
	/**
	 * Stored under the secure settings key pop_up_time and read back by getTimePrimpt.
	 */
	public void setTimePrompt(int value){
		Settings.Secure.putInt(contexts.getContentResolver(), "pop_up_time", value);
	}
	
	/**
	 * isJiangsuIPTV always returns false here, so the default actually used is 1.
	 */
	public int getTimePrimpt(){
		//江苏IPTV弹窗时间默认为0
		return isJiangsuIPTV()?Settings.Secure.getInt(contexts.getContentResolver(), "pop_up_time", 0):Settings.Secure.getInt(contexts.getContentResolver(), "pop_up_time", 1);	
	}
	
	public int isPopupTipsEnable(){
		return 1;
	}
	
	public void setPopupTips(int Value){
		Settings.Secure.putInt(contexts.getContentResolver(), "do_not_disturb", Value);	
	}
	
	/**
	 * Reads 1 when the key has never been written.
	 */
	public int getPopupTips(){
		return Settings.Secure.getInt(contexts.getContentResolver(), "do_not_disturb", 1);		
	}
	
	public int isWeatherPrompt(){
		return 1;
	}
	
	public int getWeatherPrompt(){
		return Settings.Secure.getInt(contexts.getContentResolver(), "start_up_time", 1);
	}
	
	public void setWeatherPrompt(int value){
		Settings.Secure.putInt(contexts.getContentResolver(), "start_up_time", value);
	}
	
	/**
	 * The times item is enabled unless the do_not_disturb value is 0.
	 */
	public int  isPopupTipsTimesEnable(){
		return getPopupTips()==0?0:1;
	}
	
	/**
	 * Stores (value+1)*5, e.g. 2 is stored as 15; getPopupTipsTimes reverses this.
	 */
	public void setPopupTipsTimes(int value){
		Settings.Secure.putInt(contexts.getContentResolver(), "ticker_time", (value+1)*5);
	}
	
	/**
	 * Divides the stored value by 5 and subtracts 1: an unset value reads as 0, and 15 reads as 2.
	 */
	public int getPopupTipsTimes(){//ticker_time/5
		int time = Settings.Secure.getInt(contexts.getContentResolver(), "ticker_time", 0);
		return time/5 > 0 ? time/5 - 1 : 0;
	}
	
	/**
	 * FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in stopped packages get the broadcast as well.
	 */
	public void ClearAllTips(){
		Intent mIntent = new Intent("MTK_SYVOVIO_CLEAR_MSG"); 
		mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		contexts.sendBroadcast(mIntent);
	} //清除所有消息
	
	/**
	 * Resets three stored values, broadcasts the reset request, then runs MyThread's delayed reset
	 * step.
	 */
	public void BackToFactory(){
		Settings.System.putInt(contexts.getContentResolver(), "persist.sys.wow", 0);//恢复出厂设置，默认开机动画
		SystemProperties.set("persist.sys.axiskeypad", "0");//恢复出厂设置
		Settings.System.putInt(contexts.getContentResolver(), "ch-shopmodeadv", 0);//恢复出厂后，商场模式广告为0
		Intent intent = new Intent("com.syvovio.system.DO_USER_RESET");
	        // 0x20 is the same flag value as Intent.FLAG_INCLUDE_STOPPED_PACKAGES, which
	        // ClearAllTips uses by name.
	        intent.addFlags(0x20);
	        contexts.sendBroadcast(intent);
	        new MyThread().run();
	}
	
	/**
	 * Waits 1.5 s, gets the misc service binder, waits 2 s more, then chooses the reset call from
	 * backtofactoryflag: 0 gives doUserReset(2), 1 gives doUserReset(3), and any other value calls
	 * neither. Exceptions are logged.
	 */
	private class MyThread extends Thread implements Runnable{
		@Override
		public void run() {
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			CHMiscServiceBinder mChMiscServiceBinder = CHMiscServiceBinder.getInstance(contexts);
			try {
				Thread.sleep(2000);
				TVManager.getInstance(contexts).getSystemManager();
					Log.d("liushanshan", "=====MyThread==backtofactoryflag======="+backtofactoryflag);
					if (backtofactoryflag == 0) {
						mChMiscServiceBinder.getPanelMisc().doUserReset(2);
					} else if (backtofactoryflag == 1) {
						mChMiscServiceBinder.getPanelMisc().doUserReset(3);
					}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public String getAndroidVersion(){
        return Build.VERSION.RELEASE;
    }//安卓
    
    /**
     * CMDExecute returns the output with a leading space, so splitting on spaces yields an empty
     * first element. For output " Linux version A.B.C (...)", the parts are "", "Linux",
     * "version", "A.B.C", and index 3 is the version token.
     */
    public String getKernelVersion(){
    	String result = "";
		CMDExecute cmdexe = new CMDExecute();
		String[] args = { "/system/bin/cat", "/proc/version" };
		try {
			result = cmdexe.run(args, "/system/bin/");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		result = result.split(" ")[3].trim();
		return result;
    }//内核
    
    /**
     * Cuts the software version at its last '-', e.g. "AB-12-CD" becomes "AB-12". A null version,
     * a version with no '-', or one whose only '-' is at index 0 keeps the default "V1.01".
     */
    public String getInnerVersion(){
    	
    	String mStr = miscmanager.getSWVersion();
    	Log.d("liushanshan", "mStr============"+mStr);
    	String mInfoStr="V1.01";
    	
    	if(mStr != null){
    		int indx=mStr.lastIndexOf('-');//去掉最后一个'-'之后的后缀
    		if(indx>0){
    			mInfoStr = mStr.substring(0, indx);
    		}
    	}
		return mInfoStr;
    }//内部
    
    public String getMac(){ //MAC
    	String mStr  = miscmanager.getMAC();
    	return mStr;
    }
    
    public String getPID(){ //PID
    	String mStr  = miscmanager.getPID();
    	return mStr;
    }
    
    public String getCPU(){//CPU
		return contexts.getString(R.string.system_info_cpu);
	}
	
	public String getFPU(){//FPU
		return contexts.getString(R.string.system_info_fpu);
	}
	
	public String getGPU(){//GPU
		return contexts.getString(R.string.system_info_gpu);
	}
    
    /**
     * Queries the misc manager again instead of using the cached panelInfo and formats
     * width*height, e.g. 3840 and 2160 give "3840*2160".
     */
    public String getPanelInfo(){//Panel
		PanelInfo mpPanelInfo =miscmanager.getPanelInfo();
		String mInfoStr = mpPanelInfo.miPanelWidth+"*"+mpPanelInfo.miPanelHeight;
		return mInfoStr;
	}
	
	/**
	 * Uses the BT_RC_VER system property when it is non-empty, otherwise the system_info_no
	 * string.
	 */
	@SuppressLint("NewApi")
	public String getRCVerInfo() {
		String mInfoStr = !SystemProperties.get("BT_RC_VER","").isEmpty() ? SystemProperties.get("BT_RC_VER","") : contexts.getString(R.string.system_info_no);
	
		return mInfoStr;
	}
	
	public String getDTVInfo() {
		String mInfoStr = player.isSupportDTV()?contexts.getString(R.string.system_info_dtv):contexts.getString(R.string.system_info_no);
		return mInfoStr;
	}
	
	/**
	 * Clamped to 0..100 like the other picture values; the getter below clamps on read and returns
	 * 0 if the manager throws.
	 */
	public void setBacklight(int backlight) {//背光
		if(backlight<0){
			backlight = 0;
		}else if(backlight>100){
			backlight = 100;
		}
		try {
			picmanager.setBackLight(backlight);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getBacklight() {
		int mBacklight = 0;
		try {
			mBacklight = picmanager.getBackLight();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if( mBacklight< 0){
			mBacklight = 0;
		}else if( mBacklight>100){
			mBacklight = 100;
		}
		return  mBacklight;
	}
			

	/**
	 * Returns 0 for a cached VESA signal, 2 when the source is not a TV source and neither net nor
	 * MMP is active, and 1 otherwise. The VESA test is checked first, so a VESA HDMI source gives
	 * 0.
	 */
	public int  isDynamicVisible(){	
		if(tempisVesa){
			return 0;
		}else if(!isTVSources()&&!ismmp&&!isnet){
			return 2;
		}else{
			return 1;
		}
	}//是否可见
	
	/**
	 * Clamps to 0..1 and sends false only for 0; 5 becomes 1 and turns the flag on.
	 */
	public void setDynamicDepth(int value){
		value = value<0?0:(value>1?1:value);
		picmanager.setDynamicDepthFlag(value!=0);
	}
	
	public int getDynamicDepth(){
		boolean temp = picmanager.getDynamicDepthFlag();
		return temp?1:0;
	}
	
	/**
	 * Same three-way rule as isDynamicVisible: VESA gives 0, a non-TV source outside net and MMP
	 * gives 2, everything else gives 1.
	 */
	public int  isDynamicNoiseVisible(){
		if(tempisVesa){
			return 0;
		}else if(!isTVSources()&&!isnet&&!ismmp){
			return 2;
		}else{
			return 1;
		}
	}//是否可见
	
	/**
	 * Clamped to 0..1 like setDynamicDepth; a manager exception is logged and the flag is left as
	 * it was.
	 */
	public void setDynamicNoise(int value){
		value = value<0?0:(value>1?1:value);
		try {
			picmanager.setNRFlage(value!=0);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getDynamicNoise(){
		int valule = 0;
		try {
			boolean temp = picmanager.getNRFlag();
			valule = temp?1:0;
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return valule;
	}
	
	public boolean isMemc(){//4K MEMC
		return miscmanager.getPanelMemcFlag();
	}
	
	public void resetPic(){
		picmanager.resetPictrue();
	}
	
	/**
	 * Returns 0 when the manager throws, so a failed read looks the same as surround off.
	 */
	public int getSurround(){
		int temp = 0;
		try {
			temp = soundmanager.getSurroundFlag()?1:0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return temp;
	}//影院音效
	
	public void setSurround(int value){
		try {
			value = value<0?0:(value>1?1:value);
			soundmanager.setSurroundFlag(value==1);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each EQ band getter and setter below clamps to 0..100, and each getter returns 0 when the
	 * manager throws.
	 */
	public int getData120(){
		int values = 0;
		try {
			values = soundmanager.getEQ120Hz();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		values = values>100?100:(values<0?0:values);
		return values;
	}
	
	public void setData120(int value){
		value = value<0?0:(value>100?100:value);
		try {
			soundmanager.setEQ120Hz(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//数值调整
	
	public int getData500(){
		int values = 0;
		try {
			values = soundmanager.getEQ500Hz();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		values = values>100?100:(values<0?0:values);
		return values;
	}
	
	public void setData500(int value){
		value = value<0?0:(value>100?100:value);
		try {
			soundmanager.setEQ500Hz(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//数值调整
	
	public int getData1500(){
		int values = 0;
		try {
			values = soundmanager.getEQ1500Hz();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		values = values>100?100:(values<0?0:values);
		return values;
	}
	
	public void setData1500(int value){
		value = value<0?0:(value>100?100:value);
		try {
			soundmanager.setEQ1500Hz(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//数值调整
	
	public int getData5000(){
		int values = 0;
		try {
			values = soundmanager.getEQ5KHz();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(values<0){
			values = 0;
		}else if(values>100){
			values =  100;
		}
		return values;
	}
	
	public void setData5000(int value){
		if(value>100){
			value = 100;
		}else if(value<0){
			value = 0;
		}
		
		try {
			soundmanager.setEQ5KHz(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//数值调整
	
	public int getData10000(){
		int values = 0;
		try {
			values = soundmanager.getEQ10KHz();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(values<0){
			values = 0;
		}else if(values>100){
			values =  100;
		}
		return values;
	}
	
	public void setData10000(int value){
		value = value<0?0:(value>100?100:value);
		try {
			soundmanager.setEQ10KHz(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//数值调整
	
	/**
	 * Clamped to 0..1 and stored in tempaudiospeaker before the call, so the cached value changes
	 * even if setSpeaker throws. Positions 0 and 1 are the speakerModes that init builds.
	 */
	public void setLoudhailer(int place){
		place = place>1?1:(place<0?0:place);
		try {
			tempaudiospeaker = place;
			soundmanager.setSpeaker(speakerModes.get(place));
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}//扬声器
	
	public void isLoudhailerEnable(){//扬声器可见性
	}
	
	/**
	 * Refreshes tempaudiospeaker from the manager's speaker mode, and a mode missing from
	 * speakerModes gives -1, which becomes 0. If the manager throws, the previously cached value
	 * is returned.
	 */
	public int getLoudhailer(){//扬声器
		try {
			tempaudiospeaker = speakerModes.indexOf(soundmanager.getSpeaker());
		} catch (IllegalValueException e1) {
			e1.printStackTrace();
		}
		if(tempaudiospeaker<0||tempaudiospeaker>speakerModes.size()){
			tempaudiospeaker = 0;
		}
		
		return tempaudiospeaker;
	}//扬声器的值
	
	/**
	 * Net or MMP enables the item whatever the input. Otherwise the input must be DTV or HDMI1-4
	 * and isTVSources must hold; HDMI2 with the ATV/DTV app not running, for example, gives 0.
	 */
	public int isDigitalAudioOutputEnable(){//数字音频输出可见性
		EnumInputSource input = getCurInputSource();
		if(((input.equals(EnumInputSource.E_INPUT_SOURCE_DTV))||
		   (input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI))||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4))
			   &&isTVSources()){//为DTV或HDMI且是电视源时数字音频输出才可用	
			return 1;
		}else if(isnet||ismmp){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Negative indexes and indexes past the end both fall back to 0 rather than to the nearest
	 * valid entry.
	 */
	public void setDigitalAudioOutput(int place){
		place = place<0?0:(place>spdifModes.size() - 1?0:place);
		try {
			soundmanager.setSPdifMode(spdifModes.get(place));
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns indexOf unchanged, so a mode missing from spdifModes gives -1 rather than 0.
	 */
	public int getDigitalAudioOutput(){
		int value = 0;
		try {
			value = spdifModes.indexOf(soundmanager.getSpdifMode());
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return value;
	}
	
	public void resetAudio(){
		soundmanager.resetSound();
	}
	
	/**
	 * If get3DMode throws, mode stays OFF and the result is 1. Modes OFF, HL, CB and VL give 1,
	 * and any other mode (for example SBS) gives 2.
	 */
	public int isLRViewSwitchValid(){//图形菜单的可见性
		ENUM3DMode mode = ENUM3DMode.CH_3D_MODE_OFF;
		try {
			mode = threedmanager.get3DMode();
		} catch (TVCommonException e) {
			e.printStackTrace();
		}
		if((mode.equals(ENUM3DMode.CH_3D_MODE_OFF)||
				mode.equals(ENUM3DMode.CH_3D_MODE_HL)||
				mode.equals(ENUM3DMode.CH_3D_MODE_CB)||
				mode.equals(ENUM3DMode.CH_3D_MODE_VL))){
			return 1;
		}else{
			return 2;
		}
	}

	/**
	 * Returns 1 when the switch flag is 0 or 1, and 0 for any other value; the flag may be queried
	 * twice.
	 */
	public int sLRViewSwitchEnable(){//判断图形切换前后是否可用
		return (threedmanager.getLRSwitchFlag()==0||threedmanager.getLRSwitchFlag()==1)?1:0;
	}

	/**
	 * Clamped to 0..1; only 1 selects the switched order.
	 */
	public void setLRViewSwitch(int value){
		value = value<0?0:(value>1?1:value);
		threedmanager.selectLRSwitchFlag(value==1);
	}//值

	public int getLRViewSwitch(){
		int value = 0;
		value = threedmanager.getLRSwitchFlag();
		return value;
	}//获取值

	/**
	 * MMP makes the item valid on any input, but net does not; DTV and HDMI1-4 inputs also give 1.
	 */
	public int  is3DAutoDetectValid(){
		EnumInputSource input = getCurInputSource();
		if(input.equals(EnumInputSource.E_INPUT_SOURCE_DTV)||ismmp||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)){
			return 1;
		}else{
			return 0;
		}
	}

	public void set3DAutoDetect(int value){
		try {
		value = value<0?0:(value>1?1:value);
		threedmanager.selectAutoDetectFlag(value==1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int get3DAutoDetect(){
		int value = 0;
		try {
		boolean temp = threedmanager.getAutoDetectFlag();
		value = temp?1:0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.v("wmj--detect", ""+value);
		return value;
	}
	
	/**
	 * Flags which of the seven 3D entries apply to the cached input. Analogue, component, VGA and
	 * DVI inputs get only 0 and 6 outside net/MMP. HDMI gets all seven outside net/MMP. DTV
	 * outside net/MMP gets 0,1,2,6. With net or MMP, and for any other input, the result is
	 * 0,1,2,3,6.
	 */
	public int[] getD3dSurportArray(){// 0关，1并排，2上下，3行交错，4列交错，5棋盘，6 2D转3D
		
		int[] d3darray = new int[7];
		EnumInputSource input = getCurInputSource();
		if(input.equals(EnumInputSource.E_INPUT_SOURCE_ATV)||input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR)||input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR2)||input.equals(EnumInputSource.E_INPUT_SOURCE_CVBS)||input.equals(EnumInputSource.E_INPUT_SOURCE_CVBS2)
				||input.equals(EnumInputSource.E_INPUT_SOURCE_CVBS3)||input.equals(EnumInputSource.E_INPUT_SOURCE_CVBS4)||input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)||input.equals(EnumInputSource.E_INPUT_SOURCE_VGA2)||input.equals(EnumInputSource.E_INPUT_SOURCE_DVI)||
				input.equals(EnumInputSource.E_INPUT_SOURCE_DVI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_DVI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_DVI4)){
			if(ismmp||isnet){
				d3darray[0] = 1;
				d3darray[1] = 1;
				d3darray[2] = 1;
				d3darray[3] = 1;
				d3darray[6] = 1;
			}else{
				d3darray[0] = 1;
				d3darray[6] = 1;
			}
		}else if(input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)){
			
			if(ismmp||isnet){
				d3darray[0] = 1;
				d3darray[1] = 1;
				d3darray[2] = 1;
				d3darray[3] = 1;
				d3darray[6] = 1;
			}else{
				d3darray[0] = 1;
				d3darray[1] = 1;
				d3darray[2] = 1;
				d3darray[3] = 1;
				d3darray[4] = 1;
				d3darray[5] = 1;
				d3darray[6] = 1;
			}
		}else if(input.equals(EnumInputSource.E_INPUT_SOURCE_DTV)&&!ismmp&&!isnet){
			d3darray[0] = 1;
			d3darray[1] = 1;
			d3darray[2] = 1;
			d3darray[6] = 1;
		}else{
			d3darray[0] = 1;
			d3darray[1] = 1;
			d3darray[2] = 1;
			d3darray[3] = 1;
			d3darray[6] = 1;
		}
		return d3darray;
	}

	/**
	 * Picks resource strings at the flagged indexes, so menu_picture_mode_3dmode_array must hold
	 * its seven names in the same order as getD3dSurportArray. For example, flags at 0 and 6 give
	 * a two-item list of the first and seventh names.
	 */
	public ArrayList<String> get3DModeName(){
		String[] d3dnames = contexts.getResources().getStringArray(R.array.menu_picture_mode_3dmode_array);
		ArrayList<String> threedmode = new ArrayList<String>();
		
		int[] d3darray = getD3dSurportArray();
		Log.d("liushanshan", "====d3darray.length====="+d3darray.length);
		for (int i = 0; i < d3darray.length; i++) {
			if(d3darray[i] ==1){
				threedmode.add(d3dnames[i]);
		        Log.d("liushanshan", "====d3dnames[i]====="+d3dnames[i]);

			}
		}

		return threedmode;
	}
	
	/**
	 * Adds modes in the same index order as get3DModeName, so position i in both lists names the
	 * same mode.
	 */
	public List<ChOsType.ENUM3DMode> d3dModeList() {
		int[] d3darray = getD3dSurportArray();
		d3dModes = new ArrayList<ENUM3DMode>();

	if(d3darray[0]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_OFF);
	}
	if(d3darray[1]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_SBS);
	}
	if(d3darray[2]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_TP);
	}
	if(d3darray[3]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_HL);
	}
	if(d3darray[4]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_VL);
	}
	if(d3darray[5]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_CB);
	}
	if(d3darray[6]==1){
		d3dModes.add(ENUM3DMode.CH_3D_MODE_2DTO3D);
	}
		return d3dModes;
	}
	
	public void initInputSource(){
		// The player scene is read once per branch test; a scene that is neither MMP nor net
		// clears both flags.
		if(player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_MMP)){
			ismmp = true;
			isnet = false;
			
		}else if(player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_NET)){
			isnet = true;
			ismmp = false;
		}else{
			isnet = false;
			ismmp = false;
		}
		try {
			tempinputSource = sourmanager.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
	}
			
	/**
	 * Returns the value cached by the last initInputSource, not a live query.
	 */
	public EnumInputSource getCurInputSource(){
		return tempinputSource;
	}
	
	/**
	 * Checks in order. A net scene in a non-full window, or an ATV/DTV scene with no stable
	 * signal, hides the item. So does HDMI1-4 above 3000x2000, or any source 3840 or 4096 wide
	 * with 1080 or 2160 lines, or a non-zero temp3dmode. Finally, in a net scene, scaleflg 0 hides
	 * it. For example, 4096x1080 on ATV gives 0.
	 */
	public int isZoomModeVisible(){
		int visible = 1;

		Log.d("liushanshan", "videoinfo.miVideoWidth==="+videoinfo.miVideoWidth+"====videoinfo.miVideoHeight==="+videoinfo.miVideoHeight);
		if(isnet&&!player.isFullDisplayWindow()||(!isSignalEnable()&&(player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)||player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)))){
			visible = 0;
		}else if((videoinfo.miVideoWidth>3000&&videoinfo.miVideoHeight>2000&&(tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)))
				||((videoinfo.miVideoWidth==3840||videoinfo.miVideoWidth ==4096)&&(videoinfo.miVideoHeight==1080||videoinfo.miVideoHeight==2160))){//4K分辨率时不可切换比例
				visible = 0;
		}else if(temp3dmode!=0){
			visible = 0;
		}else if(netcontext != null)  {
			String flagtag = "scaleflg";
			String storename = "mta_open_preferences";
			// MODE_MULTI_PROCESS asks the platform to reload the file, so changes written by the
			// other package's process are seen; a missing key reads as 0.
			int scaleflg = netcontext.getSharedPreferences(storename, Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS).getInt(flagtag, 0);
		
			Log.d("liushanshan", "scaleflg============="+scaleflg);
			if((scaleflg==0)&&(isnet)){//上网源下视频应用未开启比例切换时不可见
				visible = 0;
			}else{
				visible = 1;
			}	
		}else{
			visible = 1;
		}
		return visible;
	}
	
	/**
	 * Rebuilds zoomModes first so the index refers to the list for the current source; an index
	 * past the end becomes 0.
	 */
	public void setZoomMode(int value){
		zoomModesList();
		value = value<0?0:(value>zoomModes.size() - 1?0:value);
		try {
			
			picmanager.setZoomMode(zoomModes.get(value));
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * If zoomModes was never built, runs init and tempinit to build it; a mode missing from the
	 * list maps to 0.
	 */
	public int getZoomMode(){
		int tempint = 0;
		
		if(zoomModes == null){
			init();
			tempinit();
		}

		try {
			tempint = zoomModes.indexOf(picmanager.getZoomMode());
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		
		if(tempint<0||tempint>zoomModes.size() - 1){
			tempint = 0;
		}
		
		return tempint;
	}
	
	/**
	 * Returns 1 when 3D is on, the signal is VESA, net plays in a non-full window, an ATV/DTV
	 * scene has no stable signal, or HDMI1-4 carries exactly 3840x2160; otherwise it returns 2.
	 * 4096x2160 on HDMI is not in this list.
	 */
	public int isOverScansDisplay(){
		if(temp3dmode !=0||isVESA()||(isnet&&!player.isFullDisplayWindow())||(!isSignalEnable()&&(player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)||player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)))||
				(videoinfo.miVideoWidth==3840&&videoinfo.miVideoHeight==2160&&(tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)))){
			return 1;
		}else{
			return 2;
		}
	}
	
	/**
	 * Requires an ATV or DTV scene, a DTV, YPbPr or HDMI1-4 input, and a picture that is not 2160
	 * lines at 3840 or 4096 wide; for example, DTV at 1920x1080 gives 1.
	 */
	public int isOverScanVisible(){
		EnumInputSource input = getCurInputSource();
		if((player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)||player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV))&&
		 (input.equals(EnumInputSource.E_INPUT_SOURCE_DTV)||input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR)||input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR2)||
		 input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4))
		 &&!((videoinfo.miVideoWidth==3840||videoinfo.miVideoWidth==4096)&&videoinfo.miVideoHeight==2160)){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * Returns 1 for a 2160-line HDMI1-4 picture at 3840 or 4096 wide, or for a cached VESA signal.
	 */
	public int isOverScanEnable(){
		if(((videoinfo.miVideoWidth==3840||videoinfo.miVideoWidth==4096)&&videoinfo.miVideoHeight==2160&&(tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||tempinputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)))||isVESA()){
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * With the two entries built in init, 1 selects high; negative or larger values select 0
	 * (standard).
	 */
	public void setOverScanHL(int value){
		value = value<0?0:(value>overScanModes.size() - 1?0:value);
		try {
			picmanager.setOverScanMode(overScanModes.get(value));
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getOverScanHL(){
		int tempint = 0;
		try {
			tempint = overScanModes.indexOf(picmanager.getOverScanMode());
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		if(tempint<0||tempint>overScanModes.size() - 1){
			tempint = 0;
		}
		return tempint;
	}
	
	public void setPicturePosition(int VPosition,int HPosition){
		try {
			picmanager.setPicturePosition(VPosition, HPosition);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null if the manager throws, so callers must check before indexing.
	 */
	public int[] getPicturePosition(){
		int[] position = null;
		try {
			position = picmanager.getPicturePosition();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return position;
	}
	
	private List<ChOsType.ENUMOverScanMode> overScanModesList() {
		overScanModes = new ArrayList<ENUMOverScanMode>();
		overScanModes.add(ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD);
		overScanModes.add(ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH);
		return overScanModes;
	}
	
	/**
	 * Chooses one of five layouts from the cached input, the VESA flag and the video size.
	 * TV-source HDMI, YPbPr or VGA at 1280x720 or more, not VESA, gets 0,1,3,6. Other TV sources
	 * outside VGA get 0,1,2,3,6, VESA or not. VGA outside net and MMP gets 0,1,3,6. Everything
	 * else gets 0,3,4,5,6.
	 */
	public int[] getZoomModeArray(){//全屏，4:3，全景，影院，原始，fit，电影
		int[] init = new int[7];
		EnumInputSource input = getCurInputSource();
		
		if(isTVSources()&&(input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)||
				           input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR)||input.equals(EnumInputSource.E_INPUT_SOURCE_YPBPR2)||
				           input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)||input.equals(EnumInputSource.E_INPUT_SOURCE_VGA2))
	             &&(videoinfo.miVideoWidth>=1280&&videoinfo.miVideoHeight>=720)&&!isVESA()){//高分辨率列表
					init[0] = 1;
					init[1] = 1;
					init[3] = 1;
					init[6] = 1;
		}else if(isTVSources()&&!isVESA()&&(!input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)&&!input.equals(EnumInputSource.E_INPUT_SOURCE_VGA2))){//非VESA列表
					init[0] = 1;
					init[1] = 1;
					init[2] = 1;
					init[3] = 1;
					init[6] = 1;
		}else if(isTVSources()&&isVESA()&&(!input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)&&!input.equals(EnumInputSource.E_INPUT_SOURCE_VGA2))){//VESA列表
					init[0] = 1;
					init[1] = 1;
					init[2] = 1;
					init[3] = 1;
					init[6] = 1;
		}else if(((input.equals(EnumInputSource.E_INPUT_SOURCE_VGA)||input.equals(EnumInputSource.E_INPUT_SOURCE_VGA2))&&!isnet)&&!ismmp){//VGA列表
			            init[0] = 1;
			            init[1] = 1;
						init[3] = 1;
						init[6] = 1;
		}else{//网络列表
			      init[0] = 1;
				  init[3] = 1;
				  init[4] = 1;
				  init[5] = 1;
				  init[6] = 1;
		}		

		return init;
	}
	
	/**
	 * Turns the flags into enum entries in index order, so a menu position is the rank among set
	 * flags; with flags 0,3,4,5,6, position 1 is CINEMA.
	 */
	private List<ChOsType.ENUMZoomMode> zoomModesList(){//全屏，4:3，全景，影院，原始，fit，电影
		int[] roomarray=	getZoomModeArray();
		zoomModes = new ArrayList<ENUMZoomMode>();
		
		if(roomarray[0]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_FULl);//全屏
		}
		 if(roomarray[1]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_4X3);//4:3
		 }
		 if(roomarray[2]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_PANO);//全景
		 }
		 if(roomarray[3]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_CINEMA);//影院
		 }
		 if(roomarray[4]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_ORIGINAL);//原始
		 }
		 if(roomarray[5]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_FIT);//fit
		 }
		 if(roomarray[6]==1){
		zoomModes.add(ENUMZoomMode.CH_ZOOM_MODE_MOVIES);//电影
		 }
		return zoomModes;
	}
	
	public boolean isSurportPowerSave(){
		return true;
	}
	
	/**
	 * Visible (1) only when tempreal3d is false, temp3dmode is 0 and no VESA signal is cached.
	 */
	public int isPowSaveVisible(){
		if(!tempreal3d&&temp3dmode==0&&!isVESA()){  
			return 1;
		}else{
			return 0;
		}
	}
	
	/**
	 * getEnergyList must have run first, and value must be 0..2, because the list is indexed
	 * directly.
	 */
	public void setPowSave(int value){
		miscmanager.setEnergySaveMode(energysaveList.get(value));
	}

	public void setBtThreshold(boolean arg1){
		miscmanager.setFactoryShow(arg1);
	}
	
	/**
	 * A mode that is not found (-1), or any index above 2, reads as 0.
	 */
	public int getPowSave(){
		int tempint = energysaveList.indexOf(miscmanager.getEnergySaveMode());
		if(tempint<0||tempint>2){
			tempint = 0;
		}
		return tempint;
	}
	
	public int isPowSavTipsVisible(){
		if(!tempreal3d&&temp3dmode==0&&!isVESA()){
			return 1;
		}else{
			return 0;
		}
	}
	
	public void setPowSavTips(int value){
		miscmanager.setEnergySavePromptMode(value==1);
	}
	
	public int getPowSavTips(){
		int tempint = miscmanager.getEnergySavePromptMode()?1:0;

		if(tempint<0||tempint>1){
			tempint = 0;
		}
		return tempint;
	}
	
	public int getEnergyTipsValue(){//节能提示
		int energyValue = miscmanager.getEnergySavePromptValue();
		Log.v("wmj_energyValue", energyValue+"");
		return energyValue;
	}
		
	/**
	 * Only 1 enables VGA sleep; any other value disables it.
	 */
	public void setPcSleep(int value){
		miscmanager.setVGASleepMode(value==1);
	}
	
	public int getPcSleep(){
		int mValue = miscmanager.getVGASleepMode()?1:0;
		return mValue;
	}
	
	/**
	 * Only 1 enables pixel moving; getPixelShiftFlag reads it back and returns false if the
	 * manager throws.
	 */
	public void setPixMove(int Value){//像素点移动
		try {
			picmanager.setPixelMoveFlag(Value==1);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the list on each call in the order off, middle, panel-off, which is the order
	 * setPowSave and getPowSave rely on.
	 */
	public List<ENUMEnergySaveMode> getEnergyList(){
		energysaveList = new ArrayList<ENUMEnergySaveMode>();
		energysaveList.add(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF);
		energysaveList.add(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_MIDDLE);
		energysaveList.add(ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF);
		return energysaveList;
	}

	public boolean isSignalEnable(){
		Log.d("liushanshan", "player.isSignalStable()=="+player.isSignalStable());
		return player.isSignalStable()?true:false;
	}
	
	public boolean isFactorystart(){
		return miscmanager.getFactoryMode();
	}//出厂界面判断
	
	public void set_overscanfull(boolean flag,boolean ZoomModekeeptofull,boolean isVesa) {
		player.setOverScanZoomFull(flag,ZoomModekeeptofull,isVesa);
	}
	
	public void startFactory(){//切换进入出厂界面
		systemManager.enterFactoryMode();
	}
	
	public void startSetting(){//切换到系统设置界面
		systemManager.enterSetting();
	}
	
	public void updateKeyCode(boolean flag){
		systemManager.updateKeyboardConvertFlag(flag);
	}
	
	/**
	 * Reads the live player scene but the cached input source, so a stale cache can hide a newly
	 * selected HDMI input.
	 */
	public boolean isHdmiorMMp(){
		EnumInputSource input = EnumInputSource.E_INPUT_SOURCE_ATV;
		ENUMPlayerScenes scenes = ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
		EnumInputSource inputSource = getCurInputSource();
		ENUMPlayerScenes scenes1 = player.getCurrentPlayerScenes();
		boolean issignal = player.isSignalStable();
        boolean flag;
        if(issignal&&(inputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)
                        	||inputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)
                        	||inputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)
                        	||inputSource.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4)
                    	||scenes1.equals(ENUMPlayerScenes.EN_PLAYER_SCENES_MMP)))
        	flag = true;
        else{
            flag = false;
        }
		return flag;
	}//信号稳定时是否处于HDMI输入源或MMP
	
	//是否为2D面板
	public boolean is2DPanel(){
		
		  EnumPanel3DType type = panelInfo.mePanel3DType;
		  boolean flag ;
		    if(type.equals(EnumPanel3DType.PANEL_LCD_2D)){
		        flag = true;
		    }else{
		        flag = false;
		    }
		  Log.v("wmj","is2dpanel---"+flag);
		return flag;
	}
	
	public boolean isJiangsuIPTV(){//江苏IPTV
		return false;
	}

	/**
	 * Null or empty names return false without a lookup; a NameNotFoundException means the package
	 * is not installed.
	 */
	public boolean checkApkExist(Context context, String packageName){
		if (packageName == null || "".equals(packageName)){
			return false;
		}

		try{
			context.getPackageManager().getApplicationInfo(packageName,PackageManager.GET_ACTIVITIES);
		}catch (PackageManager.NameNotFoundException e){
			return false;
		}

		return true;
	}
	
	public int getShopMode(){
		return miscmanager.getShopMode()?1:0;
	}
	
	/**
	 * Saves shop mode, then sets energy saving to position 0 and turns its prompt off;
	 * getEnergyList must have run for setPowSave to work.
	 */
	public void openShopMode(){
		miscmanager.saveShopMode(true);
		setPowSave(0);
        setPowSavTips(0);
	}
	
	/**
	 * Both picture calls share one try, so if the first throws, the colour temperature is not
	 * reset; the shop-mode flag and power mode 1 are written either way.
	 */
	public void closeShopMode(){
		try {
			picmanager.setPictureMode(ENUMPictureMode.CH_PICTURE_MODE_STANDARD);
			picmanager.setColorTemperature(ENUMColorTempMode.CH_COLOR_TEMP_STANDARD);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		miscmanager.saveShopMode(false);//退出商场模式
		miscmanager.setPowerMode(1);
	}
	
	public int getPowerMode(){
		return miscmanager.getPowerMode();
	}
	
	public void setPowerMode(int value){
		miscmanager.setPowerMode(value);
	}
	
	public void setTVTime(long time){
		Time tempTime = new Time();
		tempTime.set(time);
		tempTime.month = tempTime.month +1;
	}
	//认证模式打开控制
	public boolean isShowAppTest() {
		String tmp = SystemProperties.get("sys.show.applytest");
		if("show".equals(tmp))
			return true;
		return false;
	}
	
	/**
	 * Values other than 0 and 1 leave startSettingWay unchanged.
	 */
	public void setSettingStartWay(int i){
		if(i == 0){
			startSettingWay = false;
		} else if(i == 1){
			startSettingWay = true;
		}
	}
	
	/**
	 * Refreshes state first. Because && binds tighter than ||, the result is (HDMI1-4 and
	 * isTVSources) or MMP or net; MMP on any input, for example, gives true.
	 */
	public boolean isSupportUmax() {//U-MAX功能只有HDMI输入和Net/MMP资源才可以进入
		tempinit();
		EnumInputSource input = getCurInputSource();
		boolean flag = false;
		flag = (input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI)||
                input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI2)||
                	input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI3)||
                	input.equals(EnumInputSource.E_INPUT_SOURCE_HDMI4))&&isTVSources()||ismmp||isnet;
		
		return flag;
	}
		 
	/**
	 * If shop mode is on, it is saved again, and any exception there is ignored; then filmModeTips
	 * is reset and the energy-save prompt is turned off.
	 */
	public void rebootRePara(){
		try{
			if(manager.getMiscManager().getShopMode()){
				miscmanager.saveShopMode(true);
			}
		}catch(Exception e){}
		Settings.System.putInt(contexts.getContentResolver(), "filmModeTips", 0);
		Interfaces.getInstance(contexts).setPowSavTips(0);
	}
	
	public void setEasysettingIsTop(boolean flag){
	}
	
	/**
	 * True only for "ZLM60HiS2", ignoring case, unlike isCHiq2, which is true for every chassis
	 * name except "ZLM60His".
	 */
	public  boolean isCHiQ2(){
		return  miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM60HiS2");
	}
	
	/**
	 * Returns 2 only for a VGA or VGA2 input with a stable signal that isTVSources accepts;
	 * otherwise 0.
	 */
	public int isAutoMoveVisible() {//调屏界面只在VGA信号稳定时才可以显示
		if((getCurInputSource().equals(EnumInputSource.E_INPUT_SOURCE_VGA)||getCurInputSource().equals(EnumInputSource.E_INPUT_SOURCE_VGA2))&& player.isSignalStable()&&isTVSources()){
			return 2;
		}else{
			return 0;
		}
	}
	
	 
	/**
	 * Runs a command with stderr merged into stdout and collects the output into a string. The
	 * result starts with one space, and getKernelVersion's split depends on it. Bytes are decoded
	 * with the platform default charset. On any exception the stack trace is printed and the text
	 * gathered so far is returned. Calls are synchronized per instance.
	 */
	public class CMDExecute {

		public synchronized String run(String[] cmd, String workdirectory)
				throws IOException {
			String result = " ";
			try {
				ProcessBuilder builder = new ProcessBuilder(cmd);
	
				if (workdirectory != null)
					builder.directory(new File(workdirectory));
	
				builder.redirectErrorStream(true);
				Process process = builder.start();
				InputStream in = process.getInputStream();
				byte[] buffer = new byte[1024];
				int len;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((len = in.read(buffer)) > 0){
					result += new String(buffer, 0, len);
				}
			            in.close();
			}catch (Exception ex){
				ex.printStackTrace();
			}
			return result;
		}
    }
	
	/**
	 * Starts the PC-mode auto tune with tuneListener, so a callback set through setAutomove hears
	 * when it starts and ends.
	 */
	public void startAutoMove(){//VGA自动调整
		Log.v("liushanshan", "startAutoMove");
		picmanager.startPcModeAutoTune(tuneListener);
	}
	
	public interface auto3ddetect{
		public void d3dDect();
	}
	
	public interface automoveForPCVGA{
		public void beginmove();
		public void stopmove();
	}
	
	public void setAutomove(automoveForPCVGA astart){
		Log.v("liushanshan", "astart");
		start = astart;
	}
	
	public int getMemmcFlag(){
		return picmanager.getMemmcFlag();
	}//运动画面优化   对应4k的 MEMC
		  
	public void setMemmcFlag(int value){
			picmanager.setMemmcFlag(value);
	}
	
	//动画渲染
	public boolean isSportOptVisible(){
		return miscmanager.isPCBSupport4KMemc();
	}
	/**
	 * Runs tempinit, then queries the main input again instead of using the cache; if the lookup
	 * throws, the source stays null and the result is false.
	 */
	public boolean isCurrentSourceHDMI4(){
		tempinit();
		EnumInputSource mEnumInputSource = null;
		try{
			mEnumInputSource = sourmanager.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		}catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return (sourmanager!=null&&mEnumInputSource!=null&&mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4?true:false);
	}
	
	public void setModelSystemVersion(String version){
		modelSystemVersion = version;
	}
	/**
	 * Empty stays empty; otherwise a dot is prepended, e.g. "2" becomes ".2".
	 */
	public String getModelSystemVersion(){
		String s = "";
		if(modelSystemVersion.equals("")){
			return s;
		}else{
			s = "."+modelSystemVersion;
		}		
		return s;
	}
	
	public void setModelAndroidVersion(String version){
		modelAndroidVersion = version;
		Log.d("liushanshan", "=====modelAndroidVersion========"+modelAndroidVersion);
	}
	public String getModelAndroidVersion(){
		String s = modelAndroidVersion;
		return s;
	}
	
	public void setModelCPU(String cpu){
		modelCPU = cpu;
		Log.d("liushanshan", "=====modelCPU========"+modelCPU);
	}
	/**
	 * Empty stays empty; otherwise "  +  " is prepended, e.g. "X" gives "  +  X". The GPU, FPU,
	 * RAM and ROM getters below follow the same rule.
	 */
	public String getModelCPU(){
		String s = "";
		if(modelCPU.equals("")){
			return s;
		}else{
			s = "  +  "+ modelCPU;
		}		
		return s;
	}
	
	public void setModel3DGPU(String gpu){
		model3DGPU = gpu;
	}
	public String getModel3DGPU(){
		String s = "";
		if(model3DGPU.equals("")){
			return s;
		}else{
			s = "  +  "+ model3DGPU;
		}		
		return s;
	}
	
	public void setModelFPU(String fpu){
		modelFPU = fpu;
	}
	public String getModelFPU(){
		String s = "";
		if(modelFPU.equals("")){
			return s;
		}else{
			s = "  +  "+ modelFPU;
		}		
		return s;
	}
	
	public void setModelRAM(String storage){
		modelRAM = storage;
	}
	public String getModelRAM(){
		String s = "";
		if(modelRAM.equals("")){
			return s;
		}else{
			s = "  +  "+ modelRAM;
		}		
		return s;
	}
	
	public void setModelROM(String storage){
		modelROM = storage;
	}
	public String getModelROM(){
		String s = "";
		if(modelROM.equals("")){
			return s;
		}else{
			s = "  +  "+ modelROM;
		}		
		return s;
	}
	//像素点移动
	public boolean getPixelShiftFlag(){
		boolean flag = false;
		try {
			flag = picmanager.getPixelMoveFlag();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	public boolean isOLED(){
		return panelInfo.mePanelType == EnumPanelType.PANEL_OLED;
	}
	
	public boolean isATV(){
		return player.getCurrentPlayerScenes().equals(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
	}
	
	public boolean isCHiq2(){
		Log.d("liushanshan", "=======miscmanager.getCurrentProductChassisName()====="+miscmanager.getCurrentProductChassisName());
		return  !miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM60His");
	}
	
	//色域空间控制接口
	public int getColorRoomSkin(){//色彩范围
		int color = 0;
		try {
			color = picmanager.getColorRoomSkin();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}
	
	public void setColorRoomSkin(int value){
		try {
			picmanager.setColorRoomSkin(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomR(){//红色
		int color = 0;
		try {
			color = picmanager.getColorRoomR();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}
	
	public void setColorRoomR(int value){
		try {
			picmanager.setColorRoomR(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomG(){//绿色
		int color = 0;
		try {
			color = picmanager.getColorRoomG();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}

	public void setColorRoomG(int value){
		try {
			picmanager.setColorRoomG(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomB(){//蓝色
		int color = 0;
		try {
			color = picmanager.getColorRoomB();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}

	public void setColorRoomB(int value){
		try {
			picmanager.setColorRoomB(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomY(){//黄色
		int color = 0;
		try {
			color = picmanager.getColorRoomY();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}

	public void setColorRoomY(int value){
		try {
			picmanager.setColorRoomY(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomP(){
		int color = 0;
		try {
			color = picmanager.getColorRoomP();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}

	public void setColorRoomP(int value){
		try {
			picmanager.setColorRoomP(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public int getColorRoomC(){//青色
		int color = 0;
		try {
			color = picmanager.getColorRoomC();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return color;
	}

	public void setColorRoomC(int value){
		try {
			picmanager.setColorRoomC(value);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}
	
	public void resetPictureColorSpace(){//色域恢复默认
		picmanager.resetPictureColorSpace();
	}
	
	public int getCurProductSPDIFType(){//数字音频输出类型
		return miscmanager.getCurProductSPDIFType();
	}
	
	public boolean isZLM65HiS(){
		return  miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM65HiS");
	}

	public boolean isZLM65HiS3(){
		return  miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM65HiS3");
	}

	public boolean isZLM65HiS4(){
		return  miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM65HiS4");
	}
	
	/**
	 * Returns false when no AudioManager is available.
	 */
	public boolean isConnectedBTSpeaker(){//判断蓝牙音响是否连接
		AudioManager am = (AudioManager) contexts.getSystemService(Context.AUDIO_SERVICE);
		boolean isA2dpOn = false;
		if (am != null)
		{
			isA2dpOn = am.isBluetoothA2dpOn();//蓝牙A2DP音频是否打开
		}
		return isA2dpOn;
	}
	
	public boolean getHdrOnOffStatus(){
		return picmanager.getHdrOnOffStatus();
	}
	
	public boolean setHdrOnOffStatus(boolean status){
		return picmanager.setHdrOnOffStatus(status);
	}
	
	public boolean isCurrentSingnalOpenHDR(){
		return picmanager.isCurrentSignalOpenHDR();
	}
	
	/**
	 * Runs the shell input tool to inject key code 23, Android's KEYCODE_DPAD_CENTER; the process
	 * is started and not waited for.
	 */
	public void sendKeyCodeCenter(){
		try {
			 String keyCommand = "input keyevent 23";
			 Runtime runtime = Runtime.getRuntime();
			 runtime.exec(keyCommand);
		 } catch (IOException e) {
			 e.printStackTrace();
		 }

	}
	
	/**
	 * Looks only at the top activity of the most recent running task and compares its full class
	 * name.
	 */
	public boolean getTopActivityForImagePlayer(){
		ActivityManager am = (ActivityManager) contexts.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String currentActivityName1 = cn.getClassName();
		Log.d("liushanshan", "=====currentActivityName1====="+currentActivityName1);
		return  (!TextUtils.isEmpty(currentActivityName1)&&currentActivityName1.equals("com.syvovio.mmp.imageplayer.ImageBrowserActivity"));
	}
	
	public boolean isZLM65HiS2(){
		Log.d("liushanshan", "=====1.5G====="+miscmanager.getCurrentProductChassisName());
		boolean result = false;
		if(miscmanager.getCurrentProductChassisName().equalsIgnoreCase("ZLM65HiS2")){
			result = true;
			Log.d("liushanshan", "=====ZLM65HiS2=====");
		}else{
			result = false;
		}
		
		return result;
	}
	
	public boolean iswpsNet() {
		return iswpsNet;
	}
	
	/**
	 * Clamped to 0..100 before it is passed to the 3D manager.
	 */
	public void set3DOSDDepthMode(int value){//set
		Log.d("liushanshan", "=======value========="+value);
		value = value<0?0:(value>100?100:value);
		threedmanager.selectOSD3Ddepth(value);
	}
	
	public int get3DosdDepthMode(){
		return threedmanager.getOSD3Ddepth();
	}
	
	//CEC相关API接口
	public boolean setCecEnable(boolean bEnable){
		return mCECManager.setCecEnable(bEnable);
	}

	public boolean setAutoPowerOff(boolean bEnable){ 
		return mCECManager.setAutoPowerOff(bEnable);
	}

	public boolean setAutoPowerOn(boolean bEnable){ 
		return mCECManager.setAutoPowerOn(bEnable);
	}

	public boolean setArcEnable(boolean bEnable){
		return mCECManager.setArcEnable(bEnable);
	}

	public int getCecEnable(){ 
		return mCECManager.getCecEnable();
	}

	public int getAutoPowerOff(){
		return mCECManager.getAutoPowerOff();
	}

	public int getAutoPowerOn(){
		return mCECManager.getAutoPowerOn();
	}

	public int getArcEnable(){ 
		return mCECManager.getArcEnable();
	}
	
	public void setMenuLanguageChange(){
		mCECManager.setMenuLanguageChange();
	}
	
	public int isSupportDTS() {
		return 1;
	}

	/**
	 * Returns null if the CEC manager throws.
	 */
	public String getCECDeviceName(int hdmiport) {
		Log.d("duyw", "getCECDeviceName, paras index = "+hdmiport);
		String sName = null;
		try {
			sName = mCECManager.getCECDeviceName(hdmiport);
			Log.d("duyw", "return String "+sName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sName;

	}
	
	public boolean getHotelMode(){
		return hotelManager.getHotelMode();
	}
	
	public boolean getHotelTuneLockFlag(){
		return hotelManager.getHotelTuneLockFlag();
	}
	
	public String getCurProductName(){
        return miscmanager.getCurProductName();
    }

}
