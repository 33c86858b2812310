package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;

/**
 * The message dispatcher class provides message process function to send callback
 * messages to business process.
 */
public final class TVCallBackHandler {
	
	/**
	 * The log tag.
	 */
	private static final String TAG = "[TVOS]TVCallBackHandler";
	
	/**
	 * The singleton instance of this class.
	 */
	private static volatile TVCallBackHandler TV_CALLBACKHANDLER = null;
	
	/**
	 * The handler to dispatch messages.
	 */
	private Handler mHandler = null;

	/**
	 * Whether the fallback looper thread has already been started.
	 */
	private boolean mLooperThreadStarted = false;

	
	/**
	 * The default constructor. 
	 */
	private TVCallBackHandler() {
	}
	
	/**
	 * Creates the handler on first use and returns it, or null while none exists yet. When null
	 * comes back, the notify methods call their target directly on the calling thread instead of
	 * posting.
	 */
	private synchronized Handler getHandler(){
		if(mHandler == null && !mLooperThreadStarted){
			try{
				// Posting to the main looper runs every callback on the main thread, one at a
				// time, in the order it was posted.
				mHandler = new Handler(Looper.getMainLooper());
			}catch(Exception e){
				// If the main looper is not usable, a dedicated thread builds the handler.
				// mHandler is set later, on that thread, so this call still returns null.
				e.printStackTrace();
				mLooperThreadStarted = true;
				// Fall back to a handler on a dedicated looper thread.
				new Thread (){
					@Override
					public void run(){
						// A no-argument Handler binds to the current thread's looper, so prepare
						// must come first. loop() then blocks for the life of the thread.
						Looper.prepare();
						mHandler = new Handler();
						Looper.loop();
					}
				}.start();
			}
		}
		// This can be null on the first calls after the fallback thread starts, until that thread
		// has assigned mHandler.
		return mHandler;

	}
	
	/**
	 * Get the instance of this class, if the instance does not construct then construct it,
	 * or else return it directly.
	 * 
	 * @return the TVCallBackHandler instance.
	 */
	public static TVCallBackHandler getInstance() {
		// Double-checked locking: the field is volatile, so a thread that sees it non-null also
		// sees a fully constructed instance.
		if (TV_CALLBACKHANDLER == null) {
			synchronized(TVCallBackHandler.class) {
				if (TV_CALLBACKHANDLER == null) {
					TV_CALLBACKHANDLER = new TVCallBackHandler();
				}
			}
		}
		return TV_CALLBACKHANDLER;
	}
	
	/**
	 * The function to receive scanning channel frequency.<br>
	 * @param iPercent The percentage of current processing progress
	 * @param iFreqs The real scanning channel frequency<br>
	 */
	public void notifyScanFreq(final int iPercent, final int iFreqs) {
		Log.i(TAG, "notifyScanFreq");
		// Every notify method follows this pattern. With no handler the target runs synchronously;
		// otherwise it is queued, and the arguments are final so the Runnable can capture them.
		if(getHandler() == null){
			PlayerImpl.onScanFreq(iPercent, iFreqs);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onScanFreq(iPercent, iFreqs);
				}
			});
		}
	}
	
	/**
	 * The function to receive scanning channel.<br>
	 * @param iPercent The percentage of current processing progress
	 * @param iFreqs The scanning channel frequency<br>
	 * @param iChannelNum The scanning channel index<br>
	 * 
	 */
	public void notifyScanChannel(final int iPercent, final int iFreqs, final int iChannelNum) {
		Log.i(TAG, "notifyScanChannel");
		if (getHandler()==null){
			PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onScanChannel(iPercent, iFreqs, iChannelNum);
				}
			});
		}
	}
	
	/**
	 * The function to receive scanning complete.<br>
	 */
	public void notifyScanCompleted() {
		// Records the uptime in milliseconds under a separate performance tag, not TAG.
		Log.d("PerfIdx-ATV", "ATVsearchEnd-"
		          + SystemClock.uptimeMillis());
		if(getHandler() == null){
			PlayerImpl.onScanCompleted();	
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onScanCompleted();	
				}
			});
		}
	}
	
	/**
	 * The function to receive scanning stop.<br>
	 */
	public void notifyScanStopped() {
		Log.i(TAG, "notifyScanStopped");
		if(getHandler() == null){
			PlayerImpl.onScanStopped();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onScanStopped();
				}
			});
		}
	}
	
	/**
	 * The function to receive scanning error.<br>
	 * @param iScanErrorType ordinal of {@link ChOsType.EnumScanErrType}<br>
	 */
	public void notifyScanError(final int iScanErrorType) {
		Log.i(TAG, "notifyScanError");
		if(getHandler() == null){
			// iScanErrorType is used as an ordinal. A value outside the enum range throws
			// ArrayIndexOutOfBoundsException, and in the posted branch it is thrown on the handler
			// thread, not in the caller.
			PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onScanError(ChOsType.EnumScanErrType.values()[iScanErrorType]);
				}
			});
		}
	}
	
	/**
	 * The function to receive signal lock status.<br>
	 */
	public void notifySignalLock() {
		Log.i(TAG, "notifySignalLock");
		if(getHandler() == null){
			PlayerImpl.onSignalLock();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onSignalLock();
				}
			});
		}
	}
	
	/**
	 * The function to receive signal lost status.<br>
	 */
	public void notifySignalLost() {
		Log.i(TAG, "notifySignalLost");
		if(getHandler() == null){
			PlayerImpl.onSignalLost();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onSignalLost();
				}
			});
		}
	}
	
	/**
	 * The function to receive signal unsupported status.<br>
	 */
	public void notifySignalUnsupported() {
		Log.i(TAG, "notifySignalUnsupported");
		if(getHandler() == null){
			PlayerImpl.onSignalUnsupported();	
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onSignalUnsupported();	
				}
			});
		}
	}
	
	/**
	 * The function to receive signal blocked status.<br>
	 */
	public void notifySignalBlocked() {
		Log.i(TAG, "notifySignalBlocked");
		if(getHandler() == null){
			PlayerImpl.onSignalBlocked();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onSignalBlocked();
				}
			});
		}
	}
	
	/**
	 * The function to receive channel information changes.<br>
	 * @param eAudioSys see {@link EnumAudioSystem}<br> 
	 */
	public void notifyChannelInfoChange(final EnumAudioSystem eAudioSys) {
		Log.i(TAG, "notifyChannelInfoChange");
		if(getHandler() == null){
			PlayerImpl.onChannelInfoChange(eAudioSys);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onChannelInfoChange(eAudioSys);
				}
			});
		}
	}
	
	/**
	 * The function to receive input source plug on/off status.<br>
	 * @param bPlugOn Whether it's plug on ?<br>
	 * @param eInputSource refer to {@link EnumInputSource}<br>
	 */
	public void notifySourcePlugOnOff(final boolean bPlugOn, final EnumInputSource eInputSource) {
		Log.i(TAG, "notifySourcePlugOnOff");
		if(getHandler() == null){
			PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.onSourcePlugOnOff(bPlugOn, eInputSource);
				}
			});
		}
	}
	
	/**
	 * The function to receive resource losing notification. 
	 */
	public void notifyResourceLose() {
		// Both branches log. The posted branch adds "async" to show that delivery was deferred.
		if(getHandler() == null){
			Log.i(TAG, "notifyResourceLose ");
			PlayerImpl.onResourceLose();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					Log.i(TAG, "notifyResourceLose async");
					PlayerImpl.onResourceLose();
				}
			});
			
		}
	}
	
	/**
	 * The function to receive pc autotune start.<br>
	 */
	public void notifyPcAutoTuneStart() {
		if(getHandler() == null){
			PictureManager.onPcAutoTuneStart();	
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PictureManager.onPcAutoTuneStart();	
				}
			});
		}
	}
	
	/**
	 * The function to receive pc autotune end.<br>
	 * @param bResult Whether autotune is successful ?<br>
	 */
	public void notifyPcAutoTuneOver(final boolean bResult) {
		if(getHandler() == null){
			PictureManager.onPcAutoTuneOver(bResult);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PictureManager.onPcAutoTuneOver(bResult);
				}
			});
		}
	}
	
	/**
	 * The function to receive 3D information.<br>
	 * @param i3DMode The detected 3D mode<br>
	 */
	public void notifyDetected3D(final int i3DMode) {
		if(getHandler() == null){
			ThreeDimensionManager.onDetected3D(i3DMode);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					ThreeDimensionManager.onDetected3D(i3DMode);
				}
			});
		}
	}
	
	/**
	 * The function to receive capture screen end.<br>
	 * @param bResult Whether it's successful.<br>
	 */
	public void notifyCaptureLogoEnd(final boolean bResult) {
		if(getHandler() == null){
			MiscManager.onCaptureLogoEnd(bResult);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					MiscManager.onCaptureLogoEnd(bResult);
				}
			});
		}
	}
	
	/**
	 * The function to receive UART data.<br>
	 * @param length Uart data length<br>
	 * @param data Uart data array<br>
	 */
	public void notifyUartData(final int length, final int[] data) {
		// Only the array reference is captured, not a copy. If the caller changes the array before
		// the posted Runnable runs, the receiver sees the changed contents.
		if(getHandler() == null){
			MiscManager.onUartReceive(length, data);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					MiscManager.onUartReceive(length, data);
				}
			});
			
		}
	}

	/**
	 * The function to receive UART1 data.<br>
	 * @param length Uart1 data length<br>
	 * @param data Uart1 data array<br>
	 */
	public void notifyUart1Data(final int length, final int[] data){
		if(getHandler() == null){
			MiscManager.onUart1Receive(length, data);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					MiscManager.onUart1Receive(length, data);
				}
			});
			
		}
	}
	
	
	/**
	 * The function to receive debug level.<br>
	 * @param level The debug level.<br>
	 */
	public void notifyDebugLevel(final int level) {
		if(getHandler() == null){
			TVOSLog.setDebugLevel(level);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					TVOSLog.setDebugLevel(level);
				}
			});
		}
	}
	
	/**
	 * The function to receive CEC message.<br>
	 * @param length CEC message length<br>
	 * @param data CEC message array<br>
	 */
	public void notifyCEC(final int length, final int[] data) {
		if(getHandler() == null){
			CECManager.onCECReceive(length, data);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					CECManager.onCECReceive(length, data);
				}
			});
		}
	}
	
	/**
	 * The function to receive the source change status.
	 */
	public void notifySourceChange(final int curSource) {
		if(getHandler() == null){
			Log.i(TAG, "notifySourceChange");
			// curSource is an EnumInputSource ordinal. An out-of-range value throws here, or later
			// on the handler thread in the posted branch.
			PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					Log.i(TAG, "notifySourceChange");
					PlayerImpl.onSourceChange(EnumInputSource.values()[curSource]);
				}
			});
		}
	}
	

	
	/**
	 * Forwards the UART color temperature value to SystemManager.
	 */
	public void notifyUartColorTemp(final int value) {
		if(getHandler() == null){
			SystemManager.onUartColorTempNotify(value);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					SystemManager.onUartColorTempNotify(value);
				}
			});
		}
	}
	
	/**
	 * Passes type and channel through to PlayerImpl unchanged.
	 */
	public void notifyChannel(final int type,final int channel) {
		if(getHandler() == null){
			PlayerImpl.notifyChannel(type,channel);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					PlayerImpl.notifyChannel(type,channel);
				}
			});
		}
	}
	
	/**
	 * Forwards the picture quality demo value to PictureManager.
	 */
	public void notifyPqDemo(final int val){
		Log.i(TAG,"notifyPqDemo");
		if(getHandler() == null){
			PictureManager.onPqDemo(val);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PictureManager.onPqDemo(val);
				}
			});
		}	
	}

	/**
	 * Forwards the raw video status code to PlayerImpl.
	 */
	public void notifyVideoStatus(final int videoStatus){
		Log.i(TAG,"notifyVideoStatus");
		if(getHandler() == null){
			PlayerImpl.onVideoStatus(videoStatus);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onVideoStatus(videoStatus);		
				}
			});
		}
	}

	/**
	 * Forwards the UART auto gamma value to SystemManager.
	 */
	public void notifyUartAutoGamma(final int value) {
		if(getHandler() == null){
			SystemManager.onUartAutoGammaNotify(value);
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					SystemManager.onUartAutoGammaNotify(value);
				}
			});
		}
	}

	public void notifyAudioDecoderFormat(final int format){
		Log.i(TAG, "notifyAudioDecoderFormat");
		if(getHandler() == null){
			PlayerImpl.onAudioDecoderFormat(format);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onAudioDecoderFormat(format);
				}
			});
		}
	}

	/**
	 * The info object is passed by reference. In the posted branch it is read after this method
	 * returns.
	 */
	public void notifyPlayerStatus(final PlayStatusInfo info){
		Log.i(TAG, "notifyPlayerStatus");
		if(getHandler() == null){
			PlayerImpl.onPlayerStatus(info);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onPlayerStatus(info);
				}
			});
		}

	}

	public void notifyStartService(final StartControlInfo info){
		Log.i(TAG, "notifyStartService");
		if(getHandler() == null){
			PlayerImpl.onStartService(info);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onStartService(info);
				}
			});
		}
	}

	public void notifyCica(final CICAMMessageBase info){
		Log.i(TAG, "notifyCica");
		if(getHandler() == null){
			PlayerImpl.onCica(info);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onCica(info);
				}
			});
		}
	}

	public void notifyDtvScan(final ScanStatusInfo info){
		Log.i(TAG, "notifyDtvScan");
		if(getHandler() == null){
			PlayerImpl.onDtvScan(info);
		}else{
			mHandler.post(new Runnable(){
				public void run(){
					PlayerImpl.onDtvScan(info);
				}
			});
		}

	}

	/**
	 * Takes no arguments. It only signals that the backlight changed.
	 */
	public void notifyBacklightChange(){
		Log.i(TAG, "notifyBacklightChange");
		if(getHandler() == null){
			MiscManager.onBacklightChange();
		}else{
			mHandler.post(new Runnable() {
				public void run() {
					MiscManager.onBacklightChange();
				}
			});
		}
	}

}
