package com.syvovio.tvos.impl;

import android.content.Intent;
import android.os.Binder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.tvos.DTVM.EnumAudioEncodeType;
import com.syvovio.tvos.DTVM.EnumAudioMode;
import com.syvovio.tvos.DTVM.EnumServiceType;
import com.syvovio.tvos.DTVM.EnumVideoEncodeType;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.atv.IATVPlayer.IATVScanListener;
import com.syvovio.tvos.common.IResourceManager.IResourceListener;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ISourceManager.ISourceListener;
import com.syvovio.tvos.common.ITVPlayer.IAtmosStatusListenerListener;
import com.syvovio.tvos.common.ITVPlayer.IAudioDecoderFormatListener;
import com.syvovio.tvos.common.ITVPlayer.IHDRVideoStatusListener;
import com.syvovio.tvos.common.ITVPlayer.IPlayerStatusListener;
import com.syvovio.tvos.common.ITVPlayer.ITVChannelChangeListener;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.SourcePipNotSupException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.dtv.IDTVPlayer;
import com.syvovio.tvos.dtv.IDTVPlayer.IDTVScanListener;
import com.syvovio.tvos.dtv.IDTVPlayer.IDtvListener;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVDtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.EnumATVPlayMode;
import com.syvovio.tvos.model.ChOsType.EnumATVScanMode;
import com.syvovio.tvos.model.ChOsType.EnumAudioDecoderFormat;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.ChOsType.EnumScalerWindow;
import com.syvovio.tvos.model.ChOsType.EnumScanErrType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.CarrierInfo;
import com.syvovio.tvos.model.dtv.DMBTHCarrier;
import com.syvovio.tvos.model.dtv.DTVChannelBaseInfo;
import com.syvovio.tvos.model.dtv.DTVChannelDetailInfo;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.DTVSource;
import com.syvovio.tvos.model.dtv.DTVTunerStatus;
import com.syvovio.tvos.model.dtv.DVBCCarrier;
import com.syvovio.tvos.model.dtv.DtvPlayStatus;
import com.syvovio.tvos.model.dtv.EPGEvent;
import com.syvovio.tvos.model.dtv.OPFeatureInfo;
import com.syvovio.tvos.model.dtv.Operator;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;
import com.syvovio.tvos.model.dtv.SubtTrack;
import com.syvovio.tvos.model.dtv.TimerInfo;
import com.syvovio.tvos.model.dtv.VersionInfo;
import com.syvovio.tvos.service.ITVService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared implementation of the ATV player, DTV player, source manager and
 * resource manager interfaces.
 */
public final class PlayerImpl implements IATVPlayer, IDTVPlayer,
		ISourceManager {
	/** Source query index: current source of the main window. */
	public static final int SOURCE_CUR_MAIN = 0;
	/** Source query index: current source of the pip window. */
	public static final int SOURCE_CUR_PIP = 1;
	/** Source query index: last TV source. */
	public static final int SOURCE_CUR_TV = 2;
	/** Source query index: last source of the main window. */
	public static final int SOURCE_LAST_MAIN = 3;
	/** Source query index: current source and scenes. */
	public static final int SOURCE_CUR_SOURCEANDSCENCE = 4;

	private static String TAG = "[TVOS]PlayerImpl";

	/**
	 * volatile so a thread that skips the lock in getInstance reads a fully published reference.
	 */
	private static volatile PlayerImpl PLAYER_IMPL = null;

	/**
	 * These fields are static with one slot each, so the static callbacks below can reach them
	 * without the instance.
	 */
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;
	private static EnumATVPlayMode ATV_PLAYMODE;
	private static EnumPipMode TV_PIPPOPMODE;
	private static IATVScanListener ATVSCAN_LISTENER = null;
	private static IPlayerStatusListener TVPLAY_LISTENER = null;
	private static IResourceListener RES_LISTENER = null;
	private static ISourceListener SRC_LISTENER = null;
	private static IHDRVideoStatusListener HDR_ST_LISTENER = null;
	private static IAudioDecoderFormatListener AUDIO_DEC_LISTENER = null;
	private static ITVChannelChangeListener CHANNEL_LISTENER = null;
	private static IDtvListener DTV_LISTENER = null;
	private static IDTVScanListener DTV_SCAN_LISTENER = null;

	/** Channel number reported during the current ATV scan. */
	private static int SCAN_CHANNEL = 0;

	private boolean mbFreezeVideo = false;

	private boolean mbSourcePlugDetect = true;
	private EnumScalerWindow mScalerFocusWindow;
	private VideoWindowInfo mSubVideoWindowInfo;
	private static final int E_SEARCH_UP = 0;
	private static final int E_SEARCH_DOWN = 1;

	/**
	 * @Description: private construction
	 */
	private PlayerImpl() {
		// The constructor resets shared static state, so the ATV play mode and the pip mode start
		// at normal.
		ATV_PLAYMODE = EnumATVPlayMode.ATV_PLAY_NORMAL;
		TV_PIPPOPMODE = EnumPipMode.E_NORMAL_MODE;
		mScalerFocusWindow = EnumScalerWindow.E_MAIN_WINDOW;
		mSubVideoWindowInfo = new VideoWindowInfo(0, 0, 0, 0);
	}

	/**
	 * getInstance
	 * 
	 * @Description: returns the shared instance; it is only created for the known proxy classes.
	 * @param obj
	 *            the calling proxy
	 * @param servMgr
	 *            the TV service
	 * @return PlayerImpl
	 */
	protected static PlayerImpl getInstance(Object obj, ITVService servMgr) {
		// obj must not be null, since its class name is read before any check. Only the five
		// listed proxy class names may create the instance. Any other caller gets the existing
		// instance, or null if none of the proxies has asked yet.
		String strObjName = obj.getClass().getName();
		if (strObjName.equals("com.syvovio.tvos.atv.ATVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.dtv.DTVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.TVPlayerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.SourceManagerImplProxy")
				|| strObjName.equals("com.syvovio.tvos.common.ResourceManagerImplProxy")) {
			// initial class
			if (null == PLAYER_IMPL) {
				// The second null check under the class lock lets only one thread build the
				// instance. servMgr is kept only on that first creation, and later calls ignore
				// their servMgr argument.
				synchronized (PlayerImpl.class) {
					if (null == PLAYER_IMPL) {
						TV_SERVICE = servMgr;
						TV_JNI = TVJniManager.getInstance();
						PLAYER_IMPL = new PlayerImpl();
					}
				}
			}
		}

		return PLAYER_IMPL;
	}

	/** Atv player interface begin. */
	/***************************************************
	 * Function : play
	 * 
	 * @Description: 1.Function:play 2.Detail:play assign channel
	 * @param iChannelNum
	 *            int
	 * @return true when the channel is played
	 */
	@Override
	public boolean play(int iChannelNum) throws ChannelNotFoundException {
		Log.d(TAG, "play " + iChannelNum);

		// A result of -1 means there is no current channel. The color system of the current
		// channel is then not queried, and col1 stays equal to col2.
		int curchannelNum = TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV,
				ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0);
		// color systems of the current and the target channel, for the performance log
		int icolorSys = TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV,
				ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, iChannelNum);
		// The native result is used directly as an ordinal, so it must lie within
		// EnumColorSystem.values().
		String col2 = EnumColorSystem.values()[icolorSys].toString();
		// This keeps only the text after the last underscore. For example "A_B_C" becomes "C". A
		// name with no underscore is kept whole, because lastIndexOf returns -1 and the substring
		// starts at 0.
		col2 = col2.substring(col2.lastIndexOf("_") + 1);
		String col1 = col2;
		if (curchannelNum != iChannelNum && curchannelNum != -1) {
			icolorSys = TV_JNI.chtvCommonApi(ENUMTVApiGrp.ATV,
					ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT, curchannelNum);
			col1 = EnumColorSystem.values()[icolorSys].toString();
			col1 = col1.substring(col1.lastIndexOf("_") + 1);
		}

		Log.d("PerfIdx-ATV", "switchCH(" + col1 + ")TO(" + col2 + ")-" + SystemClock.uptimeMillis());

		// Only a result of 1 counts as success. Any other value, including 0, throws
		// ChannelNotFoundException.
		if (1 != TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(), ENUMTVApiType.IN, iChannelNum)) {
			throw new ChannelNotFoundException();
		}
		return true;
	}

	/**************************************************
	 * Function : playNextChannel
	 * 
	 * @Description: 1.Function:playNextChannel 2.Detail:switch next channel
	 * @param bDirctUp
	 *            boolean
	 * @return true
	 */
	@Override
	public boolean playNextChannel(boolean bDirctUp) throws ChannelNotFoundException {
		// A RemoteException is logged, and the method then returns false.
		try {
			TV_SERVICE.playNextChannel(bDirctUp);
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**************************************************
	 * Function : getPlaySt
	 * 
	 * @Description: 1.Function:getPlaySt 2.Detail:return play status
	 * @return EnumATVPlayMode
	 */
	@Override
	public EnumATVPlayMode getPlaySt() {
		return ATV_PLAYMODE;
	}

	/**************************************************
	 * Function : setPlayFreq
	 * 
	 * @Description: 1.Function:setPlayFreq 2.Detail:set frequency of the current channel
	 * @param iFreqz
	 *            int
	 */
	@Override
	public void setPlayFreq(int iFreqz) {
		try {
			// The array order is current channel number, new frequency, then a fixed 1. The
			// channel number comes from the service, not from native.
			int vale[] = { TV_SERVICE.getCurChannelNum(), iFreqz, 1 };
			TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
					ENUMTVPlayerApi.CHANNEL_FREQ.ordinal(), ENUMTVApiType.IN, vale);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**************************************************
	 * Function : onScanFreq
	 * 
	 * @Description: 1.Function:onScanFreq 2.Detail: a call back function which notify AP current
	 *               scanning frequency and percentage
	 * @param iPercent
	 *            number of percentage
	 * @param iFreqs
	 *            frequency
	 */
	public static void onScanFreq(int iPercent, int iFreqs) {
		if (null != ATVSCAN_LISTENER) {
			ATVSCAN_LISTENER.onScanFreq(iPercent, iFreqs);
		}
	}

	/**************************************************
	 * Function : onScanChannel
	 * 
	 * @Description: 1.Function:onScanChannel 2.Detail: a call back function which notify AP scanning
	 *               program percentage ,frequency,program number
	 * @param iPercent
	 *            number of percentage
	 * @param iFreqs
	 *            frequency
	 * @param iChannelNum
	 *            program number
	 */
	public static void onScanChannel(int iPercent, int iFreqs, int iChannelNum) {
		if (null != ATVSCAN_LISTENER) {
			// a percentage of -1 carries a new channel number; other reports reuse the last one
			if (iPercent == -1) {
				SCAN_CHANNEL = iChannelNum;
			} else {
				iChannelNum = SCAN_CHANNEL;
			}
			ATVSCAN_LISTENER.onScanChannel(iPercent, iFreqs, iChannelNum);
		}
	}

	/**************************************************
	 * Function : onScanCompleted
	 * 
	 * @Description: 1.Function:onScanCompleted 2.Detail:a call back function which indicate that
	 *               the scanning process already complete
	 */
	public static void onScanCompleted() {
		if (null != ATVSCAN_LISTENER) {
			ATVSCAN_LISTENER.onScanCompleted();
		}
	}

	/**************************************************
	 * Function : onScanStopped
	 * 
	 * @Description: 1.Function:onScanStopped 2.Detail:notify AP the process of scanning has
	 *               terminated
	 */
	public static void onScanStopped() {
		// The play mode returns to normal and the listener is cleared only when a listener is
		// registered. Progress callbacks that arrive after this are dropped until the next
		// startScan.
		if (null != ATVSCAN_LISTENER) {
			ATV_PLAYMODE = EnumATVPlayMode.ATV_PLAY_NORMAL;
			ATVSCAN_LISTENER.onScanStopped();
			// The listener is cleared after it has been told, so onScanStopped reaches it exactly
			// once.
			setATVScanListener(null);
		}
	}

	/**************************************************
	 * Function : onScanError
	 * 
	 * @Description: 1.Function:onScanError 2.Detail:notify AP scanning is error
	 * @param eErrorType
	 *            EnumScanErrType error type
	 */
	public static void onScanError(EnumScanErrType eErrorType) {
		if (null != ATVSCAN_LISTENER) {
			ATVSCAN_LISTENER.onScanError(eErrorType);
		}
	}

	/**************************************************
	 * Function : setATVScanListener
	 * 
	 * @Description: 1.Function:setATVScanListener 2.Detail: registered a call back function for
	 *               notifying AP
	 * @param scanListener
	 */
	private static void setATVScanListener(final IATVScanListener scanListener) {
		ATVSCAN_LISTENER = scanListener;
	}

	/**************************************************
	 * Function : setATVPlayMode
	 * 
	 * @param mode
	 */
	private static void setATVPlayMode(EnumATVPlayMode mode) {
		ATV_PLAYMODE = mode;
	}

	/**************************************************
	 * Function : setScanChannel
	 * 
	 * @param channel
	 */
	private static void setScanChannel(int channel) {
		SCAN_CHANNEL = channel;
	}

	/**************************************************
	 * Function : setPipMode
	 * 
	 * @param mode
	 */
	private static void setPipMode(EnumPipMode mode) {
		TV_PIPPOPMODE = mode;
	}

	/**************************************************
	 * Function : startScan
	 * 
	 * @Description: 1.Function:startScan 2.Detail: starting an auto scan
	 * @param eScanMode
	 *            EnumATVScanMode
	 * @param iStartChannel
	 *            int
	 * @param scanListener
	 *            scan listener
	 */
	@Override
	public void startScan(EnumATVScanMode eScanMode, int iStartChannel,
			IATVScanListener scanListener) throws ChannelNotFoundException {
		// The listener is stored before the scan callback is enabled and before AUTO_SCAN starts,
		// so the earliest reports already find it.
		setATVScanListener(scanListener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_SCAN.ordinal());
		setATVPlayMode(EnumATVPlayMode.ATV_PLAY_AUTOSCAN);
		Log.d("PerfIdx-ATV", "ATVsearchStart-" + SystemClock.uptimeMillis());
		// This resets the channel kept by onScanChannel, so progress before the first channel
		// report shows 0.
		setScanChannel(0);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.AUTO_SCAN.ordinal(), ENUMTVApiType.NON, 0);
	}

	/**************************************************
	 * Function : pauseScan
	 * 
	 * @Description: 1.Function:pauseScan 2.Detail:pause scan process
	 */
	@Override
	public void pauseScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PAUSE_SCAN.ordinal(),
				ENUMTVApiType.IN, 0);
	}

	/**************************************************
	 * Function : resumeScan
	 * 
	 * @Description: 1.Function:resumeScan 2.Detail:resume scan process
	 */
	@Override
	public void resumeScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.RESUME_SCAN.ordinal(),
				ENUMTVApiType.NON, 0);
	}

	/***************************************************
	 * Function : stopScan
	 * 
	 * @Description: 1.Function:stopScan 2.Detail:stop scanning process
	 */
	@Override
	public void stopScan() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.STOP_SCAN.ordinal(),
				ENUMTVApiType.NON, 0);
	}

	/***************************************************
	 * Function : getPlayAudioMode
	 * 
	 * @Description: 1.Function:return current channel audio mode 2.Detail: converts the audio
	 *               mode index to EnumAudioSystem.
	 * @return EnumAudioSystem
	 */
	@Override
	public EnumAudioSystem getPlayAudioMode() throws TVCommonException {
		int iPlayAudioMode = 0;
		try {
			iPlayAudioMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.AUDIO_MODE.ordinal(), ENUMTVApiType.INOUT, TV_SERVICE.getCurChannelNum());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only values above AUDIO_IGR_BILINGAL are rejected here. When the service call fails,
		// iPlayAudioMode stays 0 and the first EnumAudioSystem value is returned.
		if (iPlayAudioMode > EnumAudioSystem.AUDIO_IGR_BILINGAL.ordinal()) {
			throw new TVCommonException("AudioMode illegal");
		}
		return EnumAudioSystem.values()[iPlayAudioMode];
	}

	/** Atv player interface end. */
	/** ISource interface Begin. */
	/****************************************************
	 * Function : getInputSourceList
	 * 
	 * @Description: 1.Function:getInputSourceList
	 * @return List<EnumInputSource>
	 */
	@Override
	public List<EnumInputSource> getInputSourceList() throws SourceNotFoundException {
		// The list is handed to the service inside srcModel and returned as it is. After a
		// RemoteException SourceNotFoundException is thrown.
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
		// *** try to get the input source list
		try {
			if (!TV_SERVICE.getInputSourceList(srcModel)) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new SourceNotFoundException();
		}
		return inputSrcLst;
	}

	/****************************************************
	 * Function : selectInputSource
	 * 
	 * @Description: 1.Function:selectInputSource 2.Detail:set assign source to be current source
	 * @param eInputSource
	 * @return true when the source is selected
	 */
	@Override
	public boolean selectInputSource(EnumInputSource eInputSource) throws SourceNotFoundException {
		Log.d(TAG, "selectInputSource " + eInputSource.toString());
		boolean ret = true;
		// Sources ordered before E_INPUT_SOURCE_MEDIAPLAYER are switched natively, and there a
		// result of 0 means success. The media and net players are switched by the service. Every
		// later ordinal is rejected.
		if (eInputSource.ordinal() < EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()) {
			if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.IN, eInputSource.ordinal()) == 0) {
				ret = true;
			} else {
				ret = false;
			}
			// The source switch broadcast goes out only after a successful native switch. The
			// service path sends none here.
			if (ret) {
				try {
					Log.d(TAG, "selectInputSource sendBroadcast sourcechange for " + eInputSource);
					Intent intent = new Intent("CHIQ_SOURCE_SWITCH");
					intent.putExtra("sourceindex", eInputSource.ordinal());
					TV_SERVICE.sendBroadcast(intent);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		} else {
			if (eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()
					|| eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
				try {
					// A RemoteException sets ret to false, so the source is rejected.
					ret = TV_SERVICE.selectInputSource(eInputSource.ordinal());
				} catch (RemoteException e) {
					e.printStackTrace();
					ret = false;
				}
			} else {
				ret = false;
			}
		}
		if (!ret) {
			throw new SourceNotFoundException();
		}
		// The audio path is updated only once the source has been accepted. A rejected source
		// throws first.
		try {
			TV_SERVICE.updateAudiopath(eInputSource.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/****************************************************
	 * Function : selectInputSource
	 * 
	 * @Description: 1.Function:selectInputSource 2.Detail:set assign source
	 * @param eInputSource
	 * @param iChannelNum
	 * @param bBackgroudPlay
	 * @return true when the source is selected
	 */
	@Override
	@Deprecated
	public boolean selectInputSource(EnumInputSource eInputSource, int iChannelNum, boolean bBackgroudPlay) throws SourceNotFoundException {
		Log.d(TAG, "selectInputSource " + eInputSource.toString() + "iChannelNum" + iChannelNum + "bBGPlay" + bBackgroudPlay);

		// In this overload only a result of 1 throws, so any other value counts as success.
		// iChannelNum and bBackgroudPlay are only logged.
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), 
				ENUMTVApiType.IN, eInputSource.ordinal()) == 1) {
			throw new SourceNotFoundException();
		}
		return true;
	}

	/****************************************************
	 * Function : getCurInputSource
	 * 
	 * @Description: 1.Function:get current input source 2.Detail:return current input
	 *               source of the main or pip window
	 * @param ePipInputSource
	 * @return EnumInputSource
	 */
	@Override
	public EnumInputSource getCurInputSource(EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
		int iCurInputSource, iPipIndex = 1;
		// Any value other than E_MAIN_INPUT_SOURCE queries the pip window (index 1,
		// SOURCE_CUR_PIP). Main uses index 0.
		boolean bPipInputSource = (ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		// *** get current input source index for main or pip window
		iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(),
				ENUMTVApiType.INOUT, (bPipInputSource ? iPipIndex : 0));
		Log.d(TAG,"getCurInputSource "+iCurInputSource);
		// *** conveter to EnumInputSource variable
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		}
		
		throw new SourceNotFoundException();
	}

	/****************************************************
	 * Function : getCurInputSource
	 * 
	 * @Description: 1.Function:get current input source of the main or pip window
	 * @param ePipInputSource
	 * @param bBackgroudPlay
	 * @return EnumInputSource
	 */
	@Override
	@Deprecated
	public EnumInputSource getCurInputSource(EnumPipInputSource ePipInputSource,
			boolean bBackgroudPlay) throws SourceNotFoundException {
		// bBackgroudPlay does not affect the query.
		int iCurInputSource, iPipIndex = 1;
		boolean bPipInputSource = (ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		// *** get current input source index for main or pip window
		iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(),
				ENUMTVApiType.INOUT, (bPipInputSource ? iPipIndex : 0));
		// *** convert to EnumInputSource variable and return
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		}
		throw new SourceNotFoundException();

	}

	/****************************************************
	 * Function : getCurInputSourceAndScence
	 * 
	 * @Description: 1.Function: get current input source and scenes of source
	 * @return EnumInputSource
	 */
	@Override
	public EnumInputSource getCurInputSourceAndScence() throws SourceNotFoundException {
		int iCurInputSourceForDTVRecord;
		// Index 4 is SOURCE_CUR_SOURCEANDSCENCE.
		iCurInputSourceForDTVRecord = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, 4);

		if (iCurInputSourceForDTVRecord < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSourceForDTVRecord];
		}
		throw new SourceNotFoundException();

	}

	/****************************************************
	 * Function : getLastMainInputSource
	 * 
	 * @Description: 1.Function: get last input source of the main window
	 * @return EnumInputSource
	 */
	@Override
	public EnumInputSource getLastMainInputSource() throws SourceNotFoundException {
		// Index 3 is SOURCE_LAST_MAIN.
		int iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, 3);
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		}
		throw new SourceNotFoundException();

	}

	/***************************************************
	 * Function : returnLastInputSource
	 * 
	 * @Description: 1.Function: switch to last input source
	 * @param ePipInputSource
	 * @return true
	 */
	@Override
	public boolean returnLastInputSource(EnumPipInputSource ePipInputSource)
			throws SourceNotFoundException {
		try {
			// true asks for the pip window. A RemoteException throws SourceNotFoundException.
			if (!TV_SERVICE.returnLastInputSource(ePipInputSource != EnumPipInputSource.E_MAIN_INPUT_SOURCE)) {
				throw new SourceNotFoundException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			throw new SourceNotFoundException();
		}
		return true;
	}

	/***************************************************
	 * Function : getCurPipMode
	 * 
	 * @Description: 1.Function: return current display screen mode
	 * @return EnumPipMode
	 */
	@Override
	public EnumPipMode getCurPipMode() {
		return TV_PIPPOPMODE;
	}

	/**************************************************
	 * Function : disablePipPopMode
	 * 
	 * @Description: 1.Function: disable pip and pop screen mode
	 */
	@Override
	public void disablePipPopMode() {
		setPipMode(EnumPipMode.E_NORMAL_MODE);
	}

	/***************************************************
	 * Function : getPipSupportedSourceList
	 * 
	 * @Description: 1.Function:get supported pip source list
	 * @param eMainInputSource
	 * @return List<EnumInputSource>
	 */
	@Override
	public List<EnumInputSource> getPipSupportedSourceList(EnumInputSource eMainInputSource)
			throws SourcePipNotSupException {
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
		try {
			if (!TV_SERVICE.getPipPopSupportedSourceList(EnumPipMode.E_PIP_MODE, eMainInputSource, srcModel)) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return inputSrcLst;
	}

	/***************************************************
	 * Function : enablePip
	 * 
	 * @Description: 1.Function:enable pip; not supported, always returns null.
	 * @param eMainInputSrc
	 * @param eSubInputSrc
	 * @param dispWinInfo
	 * @return EnumPipReturn
	 */
	@Override
	public EnumPipReturn enablePip(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc,
			VideoWindowInfo dispWinInfo) {
		EnumPipReturn epr = EnumPipReturn.E_PIP_NOT_SUPPORT;
		EnumPipReturn ePipOpReturn = null;
		// ePipOpReturn is always null, so the pip mode and the sub window stay unchanged.
		if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
			setPipMode(EnumPipMode.E_PIP_MODE);
			mSubVideoWindowInfo = dispWinInfo;
		}
		return ePipOpReturn;
	}

	/**
	 * @Description: get supported pop source list
	 */
	@Override
	public List<EnumInputSource> getPopSupportedSourceList(EnumInputSource eMainInputSource)
			throws SourcePipNotSupException {
		List<EnumInputSource> inputSrcLst = new ArrayList<EnumInputSource>();
		InputSourceModel srcModel = new InputSourceModel(inputSrcLst);
		try {
			if (!TV_SERVICE.getPipPopSupportedSourceList(EnumPipMode.E_POP_MODE, eMainInputSource, srcModel)) {
				throw new SourcePipNotSupException();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
			// On a RemoteException this returns null, while getPipSupportedSourceList returns the
			// list in that case. Callers must handle null.
			inputSrcLst = null;
		}
		return inputSrcLst;
	}

	/**
	 * @Description: enable pop; not supported, always returns null.
	 */
	@Override
	public EnumPipReturn enablePop(EnumInputSource eMainInputSrc, EnumInputSource eSubInputSrc) {
		EnumPipReturn epr = EnumPipReturn.E_PIP_NOT_SUPPORT;
		EnumPipReturn ePipOpReturn = null;
		// ePipOpReturn is always null, so the pop mode is never set here.
		if (ePipOpReturn == EnumPipReturn.E_PIP_SUCCESS) {
			setPipMode(EnumPipMode.E_POP_MODE);
		}
		return ePipOpReturn;
	}

	/****************************************************
	 * Function : setPipSubWindow
	 * 
	 * @Description: 1.Function: set sub window in pip mode
	 * @param dispWinInfo
	 * @return true when the window is set
	 */
	@Override
	public boolean setPipSubWindow(VideoWindowInfo dispWinInfo) throws TVCommonException {
		try {
			// The cached sub window changes only after the service accepts it. A RemoteException
			// returns false instead of throwing.
			if (!TV_SERVICE.setPipSubWindow(dispWinInfo)) {
				throw new TVCommonException("Pip window set fail");
			}
			mSubVideoWindowInfo = dispWinInfo;
			return true;
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
	}

	/****************************************************
	 * Function : getPipSubWindow
	 * 
	 * @Description: 1.Function: get sub window in pip mode
	 * @return VideoWindowInfo
	 */
	@Override
	public VideoWindowInfo getPipSubWindow() {
		return mSubVideoWindowInfo;
	}

	/***************************************************
	 * Function : setPipDisplayFocusWindow
	 * 
	 * @Description: 1.Function:set window as focus for main and sub window
	 * @param enScalerWindow
	 * @return true when the focus is switched
	 */
	@Override
	public boolean setPipDisplayFocusWindow(EnumScalerWindow enScalerWindow) {
		boolean bSwitched = false;
		// bMainWin is true when the requested window is anything other than E_MAIN_WINDOW, and
		// that value is what switchFocusWindow receives.
		boolean bMainWin = (enScalerWindow != EnumScalerWindow.E_MAIN_WINDOW);
		try {
			if (TV_SERVICE.switchFocusWindow(bMainWin)) {
				// The cached focus window changes only when the service reports success. A
				// RemoteException leaves it unchanged and returns false.
				this.mScalerFocusWindow = enScalerWindow;
				bSwitched = true;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bSwitched;
	}

	/****************************************************
	 * Function : getPipDisplayFocusWindow
	 * 
	 * @Description: 1.Function:get window as focus for main and sub window
	 * @return EnumScalerWindow
	 */
	@Override
	public EnumScalerWindow getPipDisplayFocusWindow() {
		return mScalerFocusWindow;
	}

	/**************************************************
	 * Function : getSourceWatchedTimes
	 * 
	 * @Description: 1.Function:get source watched times
	 * @param inputSource
	 * @return int
	 */
	@Override
	public int getSourceWatchedTimes(EnumInputSource inputSource) {
		try {
			return TV_SERVICE.getSourceWatchedTimes(inputSource);
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Function : setSourceWatchedTimes
	 * 
	 * @Description: 1.Function:set source watched times
	 * @param inputSource
	 * @param times
	 */
	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		try {
			TV_SERVICE.setSourceWatchedTimes(inputSource, times);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/****************************************************
	 * Function : getPowerOnInputSource
	 * 
	 * @Description: out-of-range values fall back to ATV
	 * @return EnumInputSource
	 */
	@Override
	public EnumInputSource getPowerOnInputSource() {
		// Index 0 is SOURCE_CUR_MAIN, so this reads the same value as the current main source.
		int inputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(),
				ENUMTVApiType.INOUT, 0);
		// The upper bound is inclusive, so E_INPUT_SOURCE_NUM itself is returned. Values below ATV
		// or above NUM become ATV.
		if (inputSource < EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()
				|| inputSource > EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()) {
			inputSource = EnumInputSource.E_INPUT_SOURCE_ATV.ordinal();
		}
		return EnumInputSource.values()[inputSource];
	}

	/***************************************************
	 * Function : setSmartSourceOnOff
	 * 
	 * @param smartSourceOnOff
	 */
	@Override
	public void setSmartSourceOnOff(boolean smartSourceOnOff) {
		try {
			TV_SERVICE.setSmartSourceOnOff(smartSourceOnOff);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**************************************************
	 * Function : getSmartSourceOnOff
	 * 
	 * @return boolean, true when the service cannot be reached
	 */
	@Override
	public boolean getSmartSourceOnOff() {
		try {
			return TV_SERVICE.getSmartSourceOnOff();
		} catch (RemoteException e) {
			e.printStackTrace();
			return true;
		}
	}

	/**************************************************
	 * Function : setSourceListener
	 * 
	 * @Description: 1.Function:setSourceListener 2.Detail: registered a call back function for
	 *               notifying AP
	 * @param listener
	 */
	private static void setSourceListener(ISourceListener listener) {
		SRC_LISTENER = listener;
	}

	/**************************************************
	 * Function : registerSourceListener
	 * 
	 * @Description: 1.Function:registerSourceListener 2.Detail:call back function for notifying
	 *               application of source changes
	 * @param listener
	 * @return true
	 */
	@Override
	public boolean registerSourceListener(ISourceListener listener) {
		Log.d(TAG, "registerSourceListener!!!!!!!");
		// Each listener kind has a single static slot. Registering replaces the previous listener,
		// and unregistering clears it whatever listener is passed. The unregister methods send the
		// same callback item with INOUT instead of IN.
		setSourceListener(listener);
		// *** open the need call back function switch...
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal());
		return true;
	}

	/***************************************************
	 * Function : unRegisterSourceListener
	 * 
	 * @Description: 1.Function:unRegisterSourceListener 2.Detail: unregister source listener
	 * @param listener
	 * @return true
	 */
	@Override
	public boolean unRegisterSourceListener(ISourceListener listener) {
		Log.d(TAG, "unRegisterSourceListener!!!!!!!");
		setSourceListener(null);
		// *** close the need call back function switch...
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_SOURCE.ordinal());
		return true;
	}

	/**************************************************
	 * Function : onSourceChange
	 * 
	 * @Description: 1.Function: 2.Detail:notify application source is changed
	 * @param curSource
	 */
	public static void onSourceChange(EnumInputSource curSource) {
		if (null != SRC_LISTENER) {
			Log.d(TAG, "onSourceChange :" + curSource);
			SRC_LISTENER.onSourceChange(curSource);
		}
	}

	/** ISource interface end. */
	/** Start Resource interface Begin. */
	/**************************************************
	 * Function : requestResource
	 * 
	 * @Description: 1.Function: Request for resource
	 * @param enResource
	 * @param exInfo
	 * @return true when the scenes are set
	 */
	@Override
	public boolean requestResource(EnumResource enResource, String exInfo) {

		boolean ret = true;
		Log.d(TAG, "requestResource by ap!!!");
		// The scenes are set from the resource ordinal, and only a result of 1 counts as success.
		if (!(TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SET_SCENES.ordinal(),
				ENUMTVApiType.IN, enResource.ordinal()) == 1)) {
			ret = false;
		}
		// For DTV the broadcast and the audio path update run even when SET_SCENES failed. Only
		// the returned value shows the failure.
		if (enResource == EnumResource.CH_RESOURCE_DTV) {
			try {
				Log.d(TAG,
						"requestResource sendBroadcast sourcechange for E_INPUT_SOURCE_DTV");
				Intent intent = new Intent("CHIQ_SOURCE_SWITCH");
				intent.putExtra("sourceindex",
						EnumInputSource.E_INPUT_SOURCE_DTV.ordinal());
				TV_SERVICE.sendBroadcast(intent);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
			try {
				TV_SERVICE.updateAudiopath(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
		}
		return ret;
	}

	/**************************************************
	 * Function : releaseResource
	 * 
	 * @Description: 1.Function:releaseResource 2.Detail:release occupy resource
	 * @return true when the scenes are reset
	 */
	@Override
	public boolean releaseResource() {
		boolean ret = true;
		Log.d(TAG, "ap releaseResource");
		// Releasing always sets the OTHER scenes. The broadcast and the audio path update for
		// OTHER run whatever the native result was.
		if (!(TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SET_SCENES.ordinal(),
				ENUMTVApiType.IN, EnumResource.CH_RESOURCE_OTHER.ordinal()) == 1)) {
			ret = false;
		}

		try {
			Log.d(TAG,
					"releaseResource sendBroadcast sourcechange for E_INPUT_SOURCE_OTHER");
			Intent intent = new Intent("CHIQ_SOURCE_SWITCH");
			intent.putExtra("sourceindex",
					EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
			TV_SERVICE.sendBroadcast(intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		try {
			TV_SERVICE.updateAudiopath(EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal());
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**************************************************
	 * Function : onResourceLose
	 * 
	 * @Description: 1.Function:onResourceLose 2.Detail: lose notification
	 */
	public static void onResourceLose() {
		if (null != RES_LISTENER) {
			Log.d(TAG, "onResourceLose");
			RES_LISTENER.onResourceLose();
		}

	}

	/**************************************************
	 * Function : setResourceListener
	 * 
	 * @Description: 1.Function:setResourceListener 2.Detail: register a call back
	 *               for notifying application
	 * @param listener
	 */
	private static void setResourceListener(IResourceListener listener) {
		RES_LISTENER = listener;
	}

	/**************************************************
	 * Function : registerResourceListener
	 * 
	 * @Description: 1.Function:registerResourceListener 2.Detail:call back function for notifying
	 *               application
	 * @param listener
	 * @return true
	 */
	@Override
	public boolean registerResourceListener(IResourceListener listener) {
		Log.d(TAG, "registerResourceListener!!!!!!!");
		setResourceListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		return true;
	}

	/**************************************************
	 * Function : unRegisterResourceListener
	 * 
	 * @Description: 1.Function:unRegisterResourceListener
	 * @param listener
	 * @return true
	 */
	@Override
	public boolean unRegisterResourceListener(IResourceListener listener) {
		Log.d(TAG, "unRegisterResourceListener!!!!!!!");
		setResourceListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_RESOURCE.ordinal());
		return true;
	}

	/** End Resource interface. */
	/** Start TVPlayer interface begin. */
	/***************************************************
	 * Function : freezeVideo
	 * 
	 * @Description: 1.Function: stop displaying video traffic 2.Detail:lock video display
	 */
	@Override
	public void freezeVideo() {
		Log.d(TAG, "freezeVideo");
		mbFreezeVideo = true;
		// The flag is set before the native call and whatever its result is. isFreezeVideo reports
		// this flag, not the native state.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.FREEZE_VEDIO.ordinal(),
				ENUMTVApiType.IN, 1);
	}

	/***************************************************
	 * Function : unFreezeVideo
	 * 
	 * @Description: 1.Function: resume displaying 2.Detail: unlock video display
	 */
	@Override
	public void unFreezeVideo() {
		Log.d(TAG, "unFreezeVideo mbFreezeVideo:" + mbFreezeVideo);
		mbFreezeVideo = false;
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.FREEZE_VEDIO.ordinal(),
				ENUMTVApiType.IN, 0);
	}

	/***************************************************
	 * Function : isFreezeVideo
	 * 
	 * @Description: 1.Function: return video display status
	 * @return boolean
	 */
	@Override
	public boolean isFreezeVideo() {
		return mbFreezeVideo;
	}

	/***************************************************
	 * Function : muteVideo
	 * 
	 * @Description: 1.Function: only logs the request
	 */
	@Override
	public void muteVideo() {
		// This overload only logs, and no mute reaches native.
		Log.d("muteVideo", "AP mute !!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	/**************************************************
	 * Function : muteVideo
	 * 
	 * @Description: 1.Function:mute video with a delay through the service
	 * @param muteMillis
	 */
	@Override
	public void muteVideo(int muteMillis) {
		Log.d("muteVideo", "AP unmute " + muteMillis);
		try {
			TV_SERVICE.muteVideoDelay(muteMillis);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void unmuteVideo() {
		// This only logs, and no unmute reaches native.
		Log.d("unmuteVideo", "AP unmute !!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	@Override
	public boolean isMuteVideo() {
		// This reads the native mute state, not a cached flag.
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MUTE_VIDEO.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	/***************************************************
	 * Function : disableSourcePlugDetect
	 * 
	 * @Description: 1.Function:disableSourcePlugDetect
	 */
	@Override
	public void disableSourcePlugDetect() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
				ENUMTVApiType.IN, 0);
		// The cached flag starts true and follows these calls whatever the native result was.
		mbSourcePlugDetect = false;
	}

	/**************************************************
	 * Function : enableSourcePlugDetect
	 * 
	 * @Description: 1.Function:enableSourcePlugDetect
	 */
	@Override
	public void enableSourcePlugDetect() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_DETECT.ordinal(),
				ENUMTVApiType.IN, 1);
		mbSourcePlugDetect = true;
	}

	/**************************************************
	 * Function : isSourcePlugEnable
	 * 
	 * @Description: 1.Function:isSourcePlugEnable
	 * @return boolean
	 */
	@Override
	public boolean isSourcePlugEnable() {
		return mbSourcePlugDetect;
	}

	/***************************************************
	 * Function : isSourcePlugOn
	 * 
	 * @Description: 1.Function:isSourcePlugOn
	 * @param eInputSource
	 * @return boolean
	 */
	@Override
	public boolean isSourcePlugOn(EnumInputSource eInputSource) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(),
				ENUMTVApiType.INOUT, eInputSource.ordinal()) == 1);
	}

	/***************************************************
	 * Function : onSignalLock
	 * 
	 * @Description: 1.Function:Receive and processing signals locker 2.Detail:signal is locked,
	 *               callback function
	 */
	public static void onSignalLock() {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onSignalLock();
		}
	}

	/***************************************************
	 * Function : onSignalLost
	 * 
	 * @Description: 1.Function:onSignal lost 2.Detail:signal is lost
	 */
	public static void onSignalLost() {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onSignalLost();
		}
	}

	/***************************************************
	 * Function : onSignalUnsupported
	 * 
	 * @Description: 1.Function:onSignalUnsupported 2.Detail:signal is unsupported
	 */
	public static void onSignalUnsupported() {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onSignalUnsupported();
		}
	}

	/**************************************************
	 * Function : onSignalBlocked
	 * 
	 * @Description: 1.Function:onSignalBlocked 2.Detail:when play block ,notify to application
	 */
	public static void onSignalBlocked() {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onSignalBlocked();
		}
	}

	/**************************************************
	 * Function : onChannelInfoChange
	 * 
	 * @Description: 1.Function:AP on channel info. change
	 * @param eAudioSys
	 *            EnumAudioSystem
	 */
	public static void onChannelInfoChange(EnumAudioSystem eAudioSys) {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onChannelInfoChange(eAudioSys);
		}
	}

	/**************************************************
	 * Function : onSourcePlugOnOff
	 * 
	 * @Description: 1.Function:onSourcePlugOnOff
	 * @param bPlugOn
	 * @param eInputSource
	 */
	public static void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource) {
		if (null != TVPLAY_LISTENER) {
			TVPLAY_LISTENER.onSourcePlugOnOff(bPlugOn, eInputSource);
		}
	}

	/***************************************************
	 * Function : setStatusListener
	 * 
	 * @Description: 1.Function: Register for a call back function
	 *               to the application and tv status matters
	 * @param listener
	 */
	private static void setStatusListener(IPlayerStatusListener listener) {
		TVPLAY_LISTENER = listener;
	}

	/***************************************************
	 * Function : registerStatusListener
	 * 
	 * @Description: 1.Function:register for status listener
	 * @param listener
	 *            IPlayerStatusListener
	 * @return boolean
	 */
	@Override
	public boolean registerStatusListener(IPlayerStatusListener listener) {
		setStatusListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		return true;
	}

	/****************************************************
	 * Function : unRegisterStatusListener
	 * 
	 * @Description: 1.Function:unregister status listener
	 * @param listener
	 *            IPlayerStatusListener
	 * @return boolean
	 */
	@Override
	public boolean unRegisterStatusListener(IPlayerStatusListener listener) {
		setStatusListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		return true;
	}

	/**************************************************
	 * Function : isHdmiMode
	 * 
	 * @Description: 1.Function: return boolean value ,
	 *               decide current input source is hdmi
	 * @return boolean
	 */
	@Override
	public boolean isHdmiMode() {
		// Any nonzero result counts as HDMI, while isSignalStable accepts only 1.
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.HDMI_MODE.ordinal(),
				ENUMTVApiType.OUT, 0) != 0);
	}

	/**************************************************
	 * Function : isSignalStable
	 * 
	 * @Description: 1.Function: signal is valid
	 * @return boolean
	 */
	@Override
	public boolean isSignalStable() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	/***************************************************
	 * Function : getSignalStatus
	 * 
	 * @Description: 1.Function:getSignalStatus
	 * @return int
	 */
	@Override
	public int getSignalStatus() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	/**************************************************
	 * Function : getVideoInfo
	 * 
	 * @Description: 1.Function:getVideoInfo 2.Detail: left empty in the OTHER player scenes
	 * @return VideoInfo
	 */
	@Override
	public VideoInfo getVideoInfo() {
		VideoInfo videoInfo = new VideoInfo();
		// In the OTHER scenes the returned VideoInfo keeps its constructor defaults.
		if (getCurrentPlayerScenes() != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
			// The six slots are read in this order: width, height, scan mode, color system, VESA
			// flag and frame rate.
			int timinginfo[] = new int[6];
			TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.VIDEOINFO.ordinal(),
					ENUMTVApiType.OUT, timinginfo);
			videoInfo.miVideoWidth = timinginfo[0];
			videoInfo.miVideoHeight = timinginfo[1];

			// *** scan mode value: 0 - progressive, or interlaced

			videoInfo.mbProgressive = (timinginfo[2] == 0);
			// color system values above 3 fall back to the first entry
			if (timinginfo[3] > 3) {
				timinginfo[3] = 0;
			}
			videoInfo.meColorSystem = EnumColorSystem.values()[timinginfo[3]];
			videoInfo.mbVesa = (timinginfo[4] == 1);
			videoInfo.miFrameRate = timinginfo[5];

		}
		return videoInfo;
	}

	/**************************************************
	 * Function : isVideoPlaying
	 * 
	 * @Description: 1.Function: video is playing
	 * @return boolean
	 */
	@Override
	public boolean isVideoPlaying() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.IS_VIDEO_PLAYING.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	/***************************************************
	 * Function : isPlaying
	 * 
	 * @Description: 1.Function:isPlaying 2.Detail: true in the MMP or NET player scenes
	 * @return boolean
	 */
	@Override
	public boolean isPlaying() {
		ENUMPlayerScenes enTmpScenes = getCurrentPlayerScenes();
		return ((enTmpScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP) || (enTmpScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_NET));
	}

	/**************************************************
	 * Function : setPlayWindow
	 * 
	 * @Description: 1.Function:setPlayWindow 2.Detail: set display window information
	 * @param videoWinInfo
	 */
	@Override
	public void setPlayWindow(VideoWindowInfo videoWinInfo) {
		// The order is left, top, width, height, and getPlayWindow reads it back in the same
		// order.
		int vale[] = { videoWinInfo.miLeft, videoWinInfo.miTop, videoWinInfo.miWidth,
				videoWinInfo.miHeight };
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PLAY_WINDOW.ordinal(),
				ENUMTVApiType.IN, vale);
	}

	/**************************************************
	 * Function : getPlayWindow
	 * 
	 * @Description: 1.Function:get window information used for display traffic
	 * @return VideoWindowInfo
	 */
	@Override
	public VideoWindowInfo getPlayWindow() {

		VideoWindowInfo videoWinInfo = new VideoWindowInfo();
		int vale[] = new int[4];
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.PLAY_WINDOW.ordinal(),
				ENUMTVApiType.OUT, vale);
		videoWinInfo.miLeft = vale[0];
		videoWinInfo.miTop = vale[1];
		videoWinInfo.miWidth = vale[2];
		videoWinInfo.miHeight = vale[3];
		return videoWinInfo;
	}

	/**************************************************
	 * Function : isFullDisplayWindow
	 * 
	 * @Description: 1.Function:isFullDisplayWindow 2.Detail: whether full screen
	 * @return boolean
	 */
	@Override
	public boolean isFullDisplayWindow() {
		// 0 means a full-screen window.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.WINDOW_STATUE.ordinal(),
				ENUMTVApiType.OUT, 0) == 0;
	}

	/**************************************************
	 * Function : resetDisplayWindow
	 * 
	 * @Description: 1.Function:resetDisplayWindow 2.Detail:reset display window position
	 * @return boolean
	 */
	@Override
	public boolean resetDisplayWindow() {
		// 0 means the reset succeeded.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.RESET_WIN_POSITION.ordinal(), ENUMTVApiType.NON, 0) == 0;
	}

	/**************************************************
	 * Function : isScanning
	 * 
	 * @Description: 1.Function:isScanning
	 * @return boolean
	 */
	@Override
	public boolean isScanning() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.IS_SCANNING.ordinal(),
				ENUMTVApiType.OUT, 0) == 1;
	}

	/**************************************************
	 * Function : startInputSource
	 * 
	 * @Description: 1.Function:startInputSource 2.Detail:starts the source through the service and
	 *               updates the audio path for the media and net players
	 * @param eInputSource
	 * @param iChannelNum
	 * @return boolean
	 */
	@Override
	public boolean startInputSource(EnumInputSource eInputSource, int iChannelNum) {
		// The two false flags are passed to the service unchanged. The audio path is updated only
		// for the media and net players, even when the start returned false. A RemoteException
		// from the start skips the update.
		boolean ret = false;
		try {
			ret = TV_SERVICE.startInputSource(eInputSource.ordinal(), iChannelNum, false, false);
			if (eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()
					|| eInputSource.ordinal() == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
				TV_SERVICE.updateAudiopath(eInputSource.ordinal());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/***************************************************
	 * Function : getCurrentPlayerScenes
	 * 
	 * @Description: 1.Function: get current player scenes
	 * @return ENUMPlayerScenes
	 */
	@Override
	public ENUMPlayerScenes getCurrentPlayerScenes() {
		int iPlayerScenes = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.OUT, 0);

		// The native scenes value is used directly as an ordinal, so it must lie within
		// ENUMPlayerScenes.values(). The OUT read returns the scenes that requestResource sets
		// with IN.
		return ENUMPlayerScenes.values()[iPlayerScenes];
	}

	@Override
	public boolean setOverScanZoomFull(boolean b3D_OS100, boolean bZoomFull, boolean bUpdateNow) {
		// Each flag is sent as 1 or 0, in this fixed order.
		int[] vale = new int[3];
		vale[0] = b3D_OS100 ? 1 : 0;
		vale[1] = bZoomFull ? 1 : 0;
		vale[2] = bUpdateNow ? 1 : 0;
		return (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.OVERSCAN_ROOM_FULL
				.ordinal(), ENUMTVApiType.IN, vale) == 1);
	}

	@Override
	public boolean setDACPowerEnable(int u8DAC, int u8Enable) {
		int val[] = { u8DAC, u8Enable };
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val) == 1;
	}

	@Override
	public boolean setZoomModeFullTemporary(EnumScalerWindow window) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.ZOOMMODE_FULL_TEMPORARY.ordinal(), ENUMTVApiType.IN, window
						.ordinal()) == 1);
	}

	/**************************************************
	 * Function : setChannelListener
	 * 
	 * @Description: 1.Function:setChannelListener 2.Detail: change channel notification
	 */
	private static void setChannelListener(ITVChannelChangeListener listener) {
		CHANNEL_LISTENER = listener;
	}

	/***************************************************
	 * Function : registerChannelListener
	 * 
	 * @param listener
	 * @return boolean
	 */
	@Override
	public boolean registerChannelListener(ITVChannelChangeListener listener) {
		setChannelListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CHANNEL.ordinal());

		return true;
	}

	/**************************************************
	 * Function : unregisterChannelListener
	 * 
	 * @return boolean
	 */
	@Override
	public boolean unregisterChannelListener() {
		setChannelListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_CHANNEL.ordinal());
		return true;
	}

	/**************************************************
	 * Function : notifyChannel
	 * 
	 * @Description: 1.Function:notifyChannel
	 * @param type
	 * @param channel
	 */
	public static void notifyChannel(int type, int channel) {
		if (null != CHANNEL_LISTENER) {
			CHANNEL_LISTENER.channelchange(type, channel);
		}
	}

	/**************************************************
	 * Function : notifyScanComplet
	 * 
	 * @Description: 1.Function:notifyScanComplet
	 */
	public static void notifyScanComplet() {
		if (null != CHANNEL_LISTENER) {
			CHANNEL_LISTENER.scanComplet();
		}
	}

	/**************************************************
	 * Function : restoreComponentPriority
	 */
	@Override
	public void restoreComponentPriority() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.RESTORE_COMPONENT_PRIORITY.ordinal(), ENUMTVApiType.NON, 0);
	}

	/**************************************************
	 * Function : increaseComponentPriority
	 */
	@Override
	public void increaseComponentPriority() {
		// This uses the same api id as restoreComponentPriority, told apart only by the IN api
		// type.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.RESTORE_COMPONENT_PRIORITY.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public void setMmpStatus(boolean isMmpPlaying) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MMP_STATUS.ordinal(),
				ENUMTVApiType.IN, isMmpPlaying ? 1 : 0);
	}

	@Override
	public boolean getMmpStatus() {
		int bOn = 0;
		bOn = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.MMP_STATUS.ordinal(),
				ENUMTVApiType.OUT, 0);
		return bOn == 1;
	}

	/**************************************************
	 * Function : setHDRVideoStatusListener
	 * 
	 * @Description: 1.Function:setHDRVideoStatusListener
	 * @param listener
	 */
	private static void setHDRVideoStatusListener(IHDRVideoStatusListener listener) {
		HDR_ST_LISTENER = listener;
	}

	/***************************************************
	 * Function : registerHDRVideoStatusListener
	 * 
	 * @param listener
	 * @return boolean
	 */
	@Override
	public boolean registerHDRVideoStatusListener(IHDRVideoStatusListener listener) {
		setHDRVideoStatusListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_HDR.ordinal());
		return true;
	}

	/**************************************************
	 * Function : unRegisterHDRVideoStatusListener
	 * 
	 * @param listener
	 * @return boolean
	 */
	@Override
	public boolean unRegisterHDRVideoStatusListener(IHDRVideoStatusListener listener) {
		setHDRVideoStatusListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_HDR.ordinal());
		return true;
	}

	/**************************************************
	 * Function : onVideoStatus
	 * 
	 * @param videoStatus
	 */
	public static void onVideoStatus(int videoStatus) {
		if (null != HDR_ST_LISTENER) {
			HDR_ST_LISTENER.onVideoStatus(videoStatus);
		}
	}

	/**************************************************
	 * Function : setAudioDecoderFormatListener
	 * 
	 * @param listener
	 */
	private static void setAudioDecoderFormatListener(IAudioDecoderFormatListener listener) {
		AUDIO_DEC_LISTENER = listener;
	}

	/***************************************************
	 * Function : registerAudioDecoderFormatListener
	 * 
	 * @param listener
	 * @return boolean
	 */
	@Override
	public boolean registerAudioDecoderFormatListener(IAudioDecoderFormatListener listener) {
		setAudioDecoderFormatListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_AUDIO_DECTYPE.ordinal());
		return true;
	}

	/**************************************************
	 * Function : unRegisterAudioDecoderFormatListener
	 * 
	 * @param listener
	 * @return boolean
	 */
	@Override
	public boolean unRegisterAudioDecoderFormatListener(IAudioDecoderFormatListener listener) {
		setAudioDecoderFormatListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_AUDIO_DECTYPE.ordinal());
		return true;
	}

	/**************************************************
	 * Function : onAudioDecoderFormat
	 * 
	 * @param format
	 *            audio decoder format index; out-of-range values are skipped
	 */
	public static void onAudioDecoderFormat(int format) {
		// The range is checked before the listener, so invalid values are logged even with no
		// listener. E_AUDIO_FMT_DTS_HD is the highest index accepted.
		if ((format < 0) || (format > EnumAudioDecoderFormat.E_AUDIO_FMT_DTS_HD.ordinal())) {
			Log.d(TAG, "onAudioDecoderFormat skip invalid " + format);
			return;
		}
		Log.d(TAG, "onAudioDecoderFormat " + format);

		if (null != AUDIO_DEC_LISTENER) {
			AUDIO_DEC_LISTENER.onAudioDecoderFormat(EnumAudioDecoderFormat.values()[format]);
		}
	}

	/** Start set source name index Begin. */
	@Override
	public boolean setSourceNameIndex(EnumInputSource inputSource, int index) {
		int vale[] = { inputSource.ordinal(), index };
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SOURCE_NAME_INDEX.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**************************************************
	 * Function : getSourceNameIndex
	 * 
	 * @param inputSource
	 * @return int
	 */
	@Override
	public int getSourceNameIndex(EnumInputSource inputSource) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SOURCE_NAME_INDEX.ordinal(), ENUMTVApiType.INOUT,
				inputSource.ordinal());
	}

	/*
	 * last TV input source
	 */
	@Override
	public EnumInputSource getLastTvInputSource() throws SourceNotFoundException {
		// Index 2 is SOURCE_CUR_TV.
		int iCurInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, 2);
		if (iCurInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iCurInputSource];
		}
		throw new SourceNotFoundException();
	}

	/**************************************************
	 * Function : getLivePlayerName
	 * 
	 * @return String, empty when the service cannot be reached
	 */
	@Override
	public String getLivePlayerName() {
		try {
			return TV_SERVICE.getLivePlayerName();
		} catch (RemoteException e) {
			e.printStackTrace();
			return "";
		}
	}

	/*
	 * Last input source, taking the last foreground app into account.
	 */
	@Override
	public EnumInputSource getLastInputSourceAndScence() throws SourceNotFoundException {
		int iLastInputSource;
		
		// The property defaults to "" when unset, and "" also takes the native path.
		String lastapp = SystemProperties.get("persist.sys.lastapp.packagename", "");
		// The native last main source (index 3, SOURCE_LAST_MAIN) is used when the last app is
		// empty, one of the listed packages, or the live player. getLivePlayerName returns "" when
		// the service cannot be reached.
		if (lastapp.equals("") || lastapp.equals("com.syvovio.tvap.atv.activity")
				|| lastapp.equals("com.syvovio.tvos.dtv")|| lastapp.equals("com.syvovio.mmp.fileexplorer")
				|| lastapp.equals(getLivePlayerName())){ 
			iLastInputSource = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PLAYER,
					ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.INOUT, 3);
		}else{ // another app was in front
			// When another app was last in front, OTHER is reported instead of a native value. It
			// must still be below E_INPUT_SOURCE_NONE to be returned.
			iLastInputSource = EnumInputSource.E_INPUT_SOURCE_OTHER.ordinal();
		}
		if (iLastInputSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
			return EnumInputSource.values()[iLastInputSource];
		}
		throw new SourceNotFoundException();
	}

	/** End set source name index. */
	public static void onPlayerStatus(PlayStatusInfo info) {
		// Every DTV status callback is dropped when no listener is registered.
		if (null != DTV_LISTENER) {
			DTV_LISTENER.onPlayerStatus(info);
		}
	}

	public static void onStartService(StartControlInfo info) {
		if (null != DTV_LISTENER) {

			DTV_LISTENER.onStartService(info);
		}
	}

	public static void onCica(CICAMMessageBase info) {
		if (null != DTV_LISTENER) {
			DTV_LISTENER.onCica(info);
		}
	}

	private static void setDtvListener(IDtvListener listener) {
		DTV_LISTENER = listener;
	}

	@Override
	public boolean registerDtvStatusListener(IDtvListener listener) {
		setDtvListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_DTV_STATUS.ordinal());
		return true;
	}

	@Override
	public boolean unRegisterDtvStatusListener(IDtvListener listener) {
		setDtvListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_DTV_STATUS.ordinal());
		return true;
	}

	public static void onDtvScan(ScanStatusInfo info) {
		if (null != DTV_SCAN_LISTENER) {
			DTV_SCAN_LISTENER.onDtvScan(info);
		}
	}

	private static void setDtvScanListener(IDTVScanListener listener) {
		DTV_SCAN_LISTENER = listener;
	}

	@Override
	public boolean registerDtvScanListener(IDTVScanListener listener) {
		setDtvScanListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_DTV_SCAN.ordinal());
		return true;
	}

	@Override
	public boolean unRegisterDtvScanListener(IDTVScanListener listener) {
		setDtvScanListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(),
				ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_DTV_SCAN.ordinal());
		return true;
	}

	@Override
	public boolean isSupportDTV() {
		try {
		    return TV_SERVICE.isSupportDTV();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * Service type 2 marks a radio channel.
	 */
	@Override
	public boolean isRadio(){
		boolean isRadio = false;
		try {
			// getDTVCurrentChannel returns -1 when the service cannot be reached, and that -1 is
			// still used for the detail lookup. A null detail reports false.
			int curDtvChannelId = getDTVCurrentChannel();
			DTVChannelDetailInfo info = getChanneDetailInfo(curDtvChannelId);
			if (info != null && info.miServiceType == 2){
				isRadio = true;
			}
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		return isRadio;
	}
	
	/**************************************************
	 * Function : getDTVChannelList
	 * 
	 * @Description: 1.Function:getDTVChannelList
	 * @return List<DTVChannelInfo>
	 */
	@Override
	public List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException{
		Log.e(TAG, "getDTVChannelList");

		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		// -1 is passed as the service type. Each channel number here comes from its own detail
		// info. A null or empty result gives an empty list, never null.
		DTVChannelDetailInfo[] detailInfolList = getChanneDetailInfoListByTpye(-1);
		if (detailInfolList == null || detailInfolList.length <= 0) {
			return channelList;
		}

		for (int i = 0; i < detailInfolList.length; i++) {
			DTVChannelInfo channelInfo = ConvertChannelInfo(detailInfolList[i],
					detailInfolList[i].miChannelnumber);
			if (channelInfo != null) {
				channelList.add(channelInfo);
			}
		}

		return channelList;
	}

	/*
	 * Service types: 1 - TV, 2 - radio.
	 */
	@Override
	public List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException{
		Log.e(TAG, "getDTVRadioList");
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		// The list is requested with service type 2, yet entries of type 1 or 2 are both kept.
		// Each kept entry costs one detail lookup.
		DTVChannelBaseInfo[] channelArray = getChannelListByTpye(2);
		if (channelArray == null || channelArray.length <= 0) {
			return channelList;
		}
		for (int i = 0; i < channelArray.length; i++) {
			if (channelArray[i].miServiceType == 1 ||
				channelArray[i].miServiceType == 2) {
				DTVChannelDetailInfo detailInfo = getChanneDetailInfo(channelArray[i].miChannelIndex);
				if (detailInfo != null) {
					DTVChannelInfo channelInfo = ConvertChannelInfo(detailInfo,
							channelArray[i].miChannelnumber);
					if (channelInfo != null) {
						channelList.add(channelInfo);
					}
				}
			}	
		}
		return channelList;
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException{
		Log.e(TAG, "getDTVProgramList");
		List<DTVChannelInfo> channelList = new ArrayList<DTVChannelInfo>();
		// The list is requested with type 1 and filtered the same way as getDTVRadioList. The
		// channel number comes from the base info, not from the detail info.
		DTVChannelBaseInfo[] channelArray = getChannelListByTpye(1);
		if (channelArray == null || channelArray.length <= 0) {
			return channelList;
		}
		for (int i = 0; i < channelArray.length; i++) {
			if (channelArray[i].miServiceType == 1 ||
				channelArray[i].miServiceType == 2) {
				DTVChannelDetailInfo detailInfo = getChanneDetailInfo(channelArray[i].miChannelIndex);
				if (detailInfo != null) {
					DTVChannelInfo channelInfo = ConvertChannelInfo(detailInfo,
							channelArray[i].miChannelnumber);
					if (channelInfo != null) {
						channelList.add(channelInfo);
					}
				}
			}
		}
		return channelList;
	}

	/**************************************************
	 * Function : ConvertChannelInfo
	 * 
	 * @Description: 1.Function:ConvertChannelInfo 2.Detail: converts detail info to the public
	 *               channel info; unknown indices map to the UNKNOWN values
	 * @param channelInfo
	 * @param num
	 *            channel number to report
	 * @return DTVChannelInfo
	 */
	private DTVChannelInfo ConvertChannelInfo(DTVChannelDetailInfo channelInfo, int num) {
		DTVChannelInfo interInfo = new DTVChannelInfo();
		interInfo.mbFav = channelInfo.mbFav;
		interInfo.mbLock = channelInfo.mbLock;
		interInfo.mbScrambled = channelInfo.mbScrambled;
		interInfo.mbSkip = channelInfo.mbSkip;
		// The UNKNOWN constant is the upper bound of the valid ordinals. For example -1, or any
		// value at or above UNKNOWN's ordinal, maps to AUDIO_MODE_UNKNOWN. The same rule holds for
		// the video and audio encode types below.
		if (channelInfo.miSoundMode >= 0
				&& channelInfo.miSoundMode < EnumAudioMode.AUDIO_MODE_UNKNOWN.ordinal()) {
			interInfo.meAudioMode = EnumAudioMode.values()[channelInfo.miSoundMode];
		} else {
			interInfo.meAudioMode = EnumAudioMode.AUDIO_MODE_UNKNOWN;
		}

		// Only 1 (TV) and 2 (radio) map to a known service type. Every other value becomes
		// UNKNOWN.
		if (channelInfo.miServiceType == 1) {
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_TV;
		} else if (channelInfo.miServiceType == 2) {
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_RADIO;
		} else {
			interInfo.meServiceType = EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		}

		if (channelInfo.miVideoType >= 0
				&& channelInfo.miVideoType < EnumVideoEncodeType.VIDEO_CODE_UNKNOWN.ordinal()) {
			interInfo.meVideoType = EnumVideoEncodeType.values()[channelInfo.miVideoType];
		} else {
			interInfo.meVideoType = EnumVideoEncodeType.VIDEO_CODE_UNKNOWN;
		}
		if (channelInfo.miAudioType >= 0
				&& channelInfo.miAudioType < EnumAudioEncodeType.AUDIO_CODE_UNKNOWN.ordinal()) {
			interInfo.meAudioType = EnumAudioEncodeType.values()[channelInfo.miAudioType];
		} else {
			interInfo.meAudioType = EnumAudioEncodeType.AUDIO_CODE_UNKNOWN;
		}

		interInfo.miBanlenceVolume = channelInfo.miBanlenceVolume;
		interInfo.miChannelIndex = channelInfo.miChannelIndex;
		// The reported number is the caller's num, not the number stored in channelInfo.
		interInfo.miChannelnumber = num;
		interInfo.mstrRating = channelInfo.msRating;
		interInfo.mstrServiceName = channelInfo.mstrServiceName;

		return interInfo;
	}

	/**************************************************
	 * Function : getDTVCurrentChannel
	 * 
	 * @Description: 1.Function:getDTVCurrentChannel
	 * @return int, -1 when the service cannot be reached
	 */
	@Override
	public int getDTVCurrentChannel() throws DTVNotSupportException{
		try {
			// DTVNotSupportException is not a RemoteException, so it reaches the caller. Only
			// remote failures give -1.
			if (!TV_SERVICE.isSupportDTV())
			{
				throw new DTVNotSupportException();
			}
			return TV_SERVICE.getDTVCurrentChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The deprecated timer calls do nothing and return -1, or null for the list.
	 */
	@Override
	@Deprecated
	public int addDTVTimer(InterTimerInfo timer) {
		return -1;
	}

	@Override
	@Deprecated
	public int deleteDTVTimer(InterTimerInfo timer) {
		return -1;
	}

	@Override
	@Deprecated
	public int addDTVTimerOnSequence(String starttime, String endtime, int original, int sourceId,
			int serviceIndex, String url, int programNum, String programName, String eventName) {
		return -1;
	}

	@Override
	@Deprecated
	public int deleteDTVTimerOnSequence(String starttime, String endtime, int original,
			int sourceID, int serviceIndex, String url, int programNum, String programName,
			String eventName) {
		return -1;
	}

	@Override
	@Deprecated
	public List<InterTimerInfo> getDTVTimerList(int type) {
		return null;
	}

	@Override
	@Deprecated
	public int deleteAllDTVTimer() {
		return -1;
	}

	@Override
	public int getDTVCurSourceID() {
		// With no current source, -1 is returned.
		DTVSource mDTVSource = getSource();
		if (mDTVSource == null) {
			return -1;
		}
		return mDTVSource.miSourceID;
	}

	@Override
	public String getDtvChannelLogo(int channelindex) {
		try {
			// The logo is looked up only when the service reports at least one channel. Otherwise,
			// and when the base info is null, the result is "".
			if (TV_SERVICE.getChannelCount() > 0) {
				DTVChannelBaseInfo baseInfo = getChannelBaseInfo(channelindex);
				if (baseInfo != null) {
					return baseInfo.msLogo;
				}
				Log.d(TAG, " getChannelBaseInfo null");
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public DTVChannelInfo getDtvChannelInfo() {

		try {
			return TV_SERVICE.getDtvChannelInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return null;
	}

	@Override
	public void setTVchannelInfo(DTVChannelInfo info) {
		try {
			TV_SERVICE.setTVchanelInfo(info);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Always 1, with no native call.
	 */
	@Override
	public int requestSpecResource(int type, int id) {
		return 1;
	}

	@Override
	public int releaseSpecResource(int type, int id) {
		return 1;
	}

	@Override
	public List<DTVChannelInfo> getDTVChannelListType(int type) throws DTVNotSupportException {
		try {
			if (!TV_SERVICE.isSupportDTV())
			{
				throw new DTVNotSupportException();
			}
			return TV_SERVICE.getDTVChannelListType(type);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;

	}

	/**************************************************
	 * Function : playDTV
	 * 
	 * @Description: 1.Function:playDTV 2.Detail: records the played channel in the service, or
	 *               -1 on failure
	 * @param channel
	 * @return true when the channel is played
	 */
	@Override
	public boolean playDTV(int channel) {
		Log.i(TAG, "playDTV " + channel);
		boolean ret;
		// The calling Binder pid is passed along with the channel, and a result of 0 means
		// success. The native call must return a non-null Integer, or unboxing fails.
		ret = ((Integer) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.PLAY_DTV.ordinal(),
				ENUMTVApiType.INOUT, Integer.valueOf(channel), Integer.valueOf(Binder.getCallingPid()), null)).intValue() == 0;
		// The service's current channel follows the outcome. A failed play stores -1, so no stale
		// channel is reported later.
		if (ret) {
			try {
				TV_SERVICE.setDTVCurrentChannel(channel);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			try {
				TV_SERVICE.setDTVCurrentChannel(-1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	public int stopPlayDTV() {
		Log.i(TAG, "stopPlayDTV");
		return ((Integer) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.STOP_PLAY.ordinal(), ENUMTVApiType.INOUT, null, null, null))
				.intValue();
	}

	/*
	 * Source type 0 is DVB-C, 4 is DMB-TH.
	 */
	@Override
	public CarrierInfo getCurTunerInfo() {
		// getSourceType returns 0 when there is no source, so a missing source takes the DVB-C
		// path. Any type other than 0 or 4 returns null.
		int iSourceType = getSourceType();
		Log.i(TAG, "getCurTunerInfo isourceType->" + iSourceType);
		if (iSourceType == 0) {
			return getDVBCCurTunerInfo();
		}

		if (iSourceType == 4) {
			return getDMBTHCurTunerInfo();
		}

		Log.e(TAG, "Current not suport this source type");
		return null;
	}

	/**************************************************
	 * Function : getDVBCCurTunerInfo
	 * 
	 * @Description: 1.Function: get DVBC current tuner info
	 * @return DVBCCarrier
	 */
	@Override
	public synchronized DVBCCarrier getDVBCCurTunerInfo()
	{
		Log.i(TAG, "getDVBCCurTunerInfo");
		// These DTV methods are synchronized on the instance, while most of the others are not.
		return ((DVBCCarrier) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.DVBC_CUR_TUNERINFO.ordinal(),ENUMTVApiType.INOUT, null, null, null));
	}

	@Override
	public synchronized DMBTHCarrier getDMBTHCurTunerInfo()
	{
		Log.i(TAG, "getDMBTHCurTunerInfo");
		return (DMBTHCarrier) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.DMBTH_CUR_TUNERINFO.ordinal(),ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public int getSourceType()
	{
		Log.i(TAG, "getSourceType");
		int iSourceType = 0;
		DTVSource objSRC = getSource();
		if (objSRC == null) {
			Log.e(TAG, "getSourceType null");
			// With no source the type falls back to 0.
			return iSourceType;
		}

		iSourceType = objSRC.miSourceType;
		return iSourceType;
	}

	@Override
	public DTVSource[] getSourceList()
	{
		Log.i(TAG, "getSourceList");
		return (DTVSource[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SOURCE_LIST.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public DTVSource getSource()
	{
		Log.i(TAG, "getSource");
		return (DTVSource) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.GET_SOURCE.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

	@Override
	public int setSource(int iSourceID)
	{
		Log.i(TAG, "setSource " + iSourceID);
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SET_SOURCE.ordinal(), ENUMTVApiType.IN, iSourceID);
	}

	@Override
	public int setOP(int iOperatorCode)
	{
		Log.i(TAG, "setOP " + iOperatorCode);
		// The file is written before the native OP call, so it records the operator getOP reports
		// at that moment. The native call receives iOperatorCode.
		createOpFile();
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.OP.ordinal(), ENUMTVApiType.IN, iOperatorCode);
	}

	@Override
	public Operator getOP() {
		Log.i(TAG, "getOP");
		return (Operator)TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.OP.ordinal(), ENUMTVApiType.INOUT, null, null, null);
	}

   /*
    * Writes "name,code" of the current operator to the op info file; codes whose
    * low four bits are zero are written as 0.
    */
   private void createOpFile()
   {
        // The file is created and made readable by all, writable by its owner only, when it does
        // not exist yet. An existing file is overwritten as it is, without chmod.
        File channelfile = new File("/tmp/DTV/opInfo.sav");
        if (!channelfile.exists())
        {
           try
           {
				// If createNewFile returns false, nothing is written.
				if(!channelfile.createNewFile())
                     return;
				Runtime.getRuntime().exec("chmod 644 " + channelfile);
           }
           catch (IOException e)
           {
                e.printStackTrace();
                return;
           }
        }

        FileOutputStream fos;
        Operator curOp = getOP();
        // If no operator is returned, the file stays as it was, possibly newly created and empty.
        if(curOp == null)
            return;
        try
        {
             // A plain FileOutputStream replaces the old contents, so the file holds a single
             // "name,code" line.
             fos = new FileOutputStream(channelfile);
        } catch (FileNotFoundException e)
        {
              e.printStackTrace();
              return;
        }
       try
       {
             int opCode = curOp.miOperatorCode;
             // Codes whose low four bits are zero are written as 0. For example 0x30 gives 0,
             // while 0x31 is written as 49.
             if ((opCode & 0x0f) == 0){
                 opCode = 0;
             }
             String opLine = new String(curOp.mstrOperatorName+","+opCode);
             // getBytes() uses the platform default charset for the operator name.
             fos.write(opLine.getBytes());
       } catch (IOException e)
       {
             e.printStackTrace();
             try
             {
                  fos.close();
             } catch (IOException e2)
             {
                  e2.printStackTrace();
             }
             return;
       }
       try
       {
            fos.close();
       } catch (IOException e)
       {
            e.printStackTrace();
       }
    }

	@Override
	public int setSmartSkip(boolean bStart) {
		Log.i(TAG, "setSmartSkip " + bStart);
		if (bStart) {
			try {
				// The current channel is cleared only when smart skip starts. Stopping leaves it
				// as it is.
				TV_SERVICE.setDTVCurrentChannel(-1);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.SMARTSKIP.ordinal(), ENUMTVApiType.IN, bStart ? 1 : 0);
	}

	@Override
	public int getLastChannel(int iSrcID, int iServiceType) {
		Log.i(TAG, "getLastChannel " + iSrcID+" "+iServiceType);
		int vale[] = { iSrcID, iServiceType };
		// The order is source id, then service type.
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.DTV, ENUMTVDtvApi.LAST_CHANNEL.ordinal(), ENUMTVApiType.IN, vale);
	}

	@Override
	public boolean isDtvBusy() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.DTV_BUSY.ordinal(), ENUMTVApiType.NON, 0) == 1);
	}

	@Override
	public synchronized DTVChannelBaseInfo[] getChannelListByTpye(int iServiceType) {
		Log.i(TAG, "getChannelListByTpye " + iServiceType);
		return (DTVChannelBaseInfo[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,ENUMTVDtvApi.CHANNEL_LIST_BY_TPYE.ordinal(), ENUMTVApiType.INOUT, iServiceType, null, null);
	}

	@Override
	public DTVChannelDetailInfo[] getChanneDetailInfoListByTpye(int iServiceType) {
		Log.i(TAG, "getChanneDetailInfoListByTpye " + iServiceType);
		return (DTVChannelDetailInfo[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,ENUMTVDtvApi.CHANNEL_DETAILINFO_LIST_BY_TPYE.ordinal(), ENUMTVApiType.INOUT, iServiceType, null, null);
	}

	@Override
	public DTVChannelDetailInfo getChanneDetailInfo(int iChannelIndex) {
		Log.i(TAG, "getChanneDetailInfo " + iChannelIndex);
		return (DTVChannelDetailInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,ENUMTVDtvApi.CHANNEL_DETAILINFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null, null);
	}

	@Override
	public DTVChannelBaseInfo getChannelBaseInfo(int iChannelIndex) {
		Log.i(TAG, "getChannelBaseInfo " + iChannelIndex);
		return (DTVChannelBaseInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,ENUMTVDtvApi.CHANNEL_BASEINFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null, null);
	}

	@Override
	public EPGEvent[] getPFEvent(int iChannelIndex) {
		Log.i(TAG, "getPFEvent");
		return (EPGEvent[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,ENUMTVDtvApi.PF_EVENT.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, null, null);
	}

	@Override
	public int setChannelAudioTrack(int iAudioTrack) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.CHANNEL_AUDIO_TRACK.ordinal(), ENUMTVApiType.IN, iAudioTrack);
	}

	@Override
	public boolean setAdswitch(boolean val){
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.ADSWITCH.ordinal(), ENUMTVApiType.IN, val?1:0) == 1);
	}
	
	@Override
	public boolean getAdswitch(){
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.ADSWITCH.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}
	
	@Override
	public boolean setAdvolume(int val){
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.ADVOLUME.ordinal(), ENUMTVApiType.IN, val) == 1);
	}
	
	@Override
	public int getAdvolume(){
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,ENUMTVDtvApi.ADVOLUME.ordinal(), ENUMTVApiType.OUT, 0));
	}

	@Override
	public String getSchelueEventExtendInfo(int iChannelIndex, int iEventID) {
		Log.i(TAG, "getSchelueEventExtendInfo "+iChannelIndex+" "+iEventID);
		return (String) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV,ENUMTVDtvApi.SCHELUE_EVENT_EXTEND_INFO.ordinal(), ENUMTVApiType.INOUT, iChannelIndex, iEventID, null);
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void setAc4Language(int bPrimaryLanguage, int ri_LanguageIndex) {

	}

	/**
	 * Always true, and no listener is stored.
	 */
	@Override
	public boolean registerAtmosStatusListener(IAtmosStatusListenerListener listener) {
		return true;
	}

	@Override
	public boolean unRegisterAtmosStatusListener(IAtmosStatusListenerListener listener) {
		return true;
	}

	@Override
	public synchronized int setScanParamDVBC(int iScanMode, DVBCCarrier[] lFreqList)
	{
		Log.i(TAG, "setScanParamDVBC " + iScanMode);
		// Only the first element of the returned array is used, and a null result gives -1.
		Integer[] ret = (Integer[])TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.DVBC_PARAM.ordinal(), ENUMTVApiType.INOUT, iScanMode, null, lFreqList);
		return ret != null ? ret[0].intValue():-1;
	}

	@Override
	public synchronized int setScanParamDMBTH(int iScanMode, DMBTHCarrier[] lFreqList)
	{
		Log.i(TAG, "setScanParamDMBTH " + iScanMode);
		Integer[] ret = (Integer[])TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.DMBTH_PARAM.ordinal(), ENUMTVApiType.INOUT, iScanMode, null, lFreqList);
		return ret != null ? ret[0].intValue():-1;
	}

	@Override
	public synchronized int scanStart() {
		Log.i(TAG, "scanStart");
		try {
			// The service's current channel is cleared before the scan starts, so no channel from
			// before the scan is reported.
			TV_SERVICE.setDTVCurrentChannel(-1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SCAN.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public synchronized int scanStop() {
		Log.i(TAG, "scanStop");
		// Stopping uses the same SCAN id as scanStart, told apart only by the OUT api type.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV,
				ENUMTVDtvApi.SCAN.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public int addTimer(TimerInfo timer) {
		try {
			return TV_SERVICE.addTimer(timer);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public int deleteTimer(TimerInfo timer) {
		try {
			return TV_SERVICE.deleteTimer(timer);
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public List<TimerInfo> getTimerList(int type) {
		try {
			return TV_SERVICE.getTimerList(type);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public int deleteAllTimer() {
		try {
			return TV_SERVICE.deleteAllTimer();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public int delAllBaseChannels() {
		try {
			return TV_SERVICE.delAllBaseChannels();
		} catch (RemoteException e) {
			e.printStackTrace();
			return -1;
		}
	}

	@Override
	public OPFeatureInfo getOPFeature() {
		Log.i(TAG, "getOPFeature");
		return (OPFeatureInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.OP_FEATURE.ordinal(), ENUMTVApiType.INOUT, null,
				null, null);
	}

	@Override
	public DTVTunerStatus getTunerStatus() {
		Log.i(TAG, "getTunerStatus");
		return (DTVTunerStatus) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.TUNER_STATUS.ordinal(), ENUMTVApiType.INOUT, null,
				null, null);
	}

	@Override
	public int setSoundMode(int soundMode) {
		Log.i(TAG, "setSoundMode " + soundMode);
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SOUND_MODE.ordinal(), ENUMTVApiType.IN, soundMode);
	}

	@Override
	public int getSoundMode() {
		// If DTV is not supported, curChannel stays -1 and is still passed to the native call. The
		// result must be a non-null Integer, or unboxing fails.
		int curChannel  = -1;
		try {
			curChannel = getDTVCurrentChannel();
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "getSoundMode curChannel:" + curChannel);	
		return (Integer) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SOUND_MODE.ordinal(), ENUMTVApiType.INOUT, curChannel,
				null, null);
	}

	@Override
	public DTVDTTime getTDTTime() {
		Log.i(TAG, "getTDTTime");
		return (DTVDTTime) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.LOCAL_TIME.ordinal(), ENUMTVApiType.INOUT, null, null,
				null);
	}

	@Override
	public int getSubtStatus() {
		Log.i(TAG, "getSubtStatus");
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SUBT_STATUS.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public int setSubtStatus(int iSubtTrack) {
		Log.i(TAG, "setSubtStatus");
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SUBT_STATUS.ordinal(), ENUMTVApiType.IN, iSubtTrack);
	}

	@Override
	public SubtTrack getCurChannelSubtTrack() {
		// As in getSoundMode, -1 is passed when the current channel cannot be read.
		int curChannel  = -1;
		try {
			curChannel = getDTVCurrentChannel();
		} catch (DTVNotSupportException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "getCurChannelSubtTrack curChannel:" + curChannel);
		return (SubtTrack) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.CUR_CHANNEL_SUBT_TRACK.ordinal(), ENUMTVApiType.INOUT,
				curChannel, null, null);
	}

	@Override
	public int setCurChannelSubtTrack(int iSubtTrack) {
		Log.i(TAG, "setCurChannelSubtTrack");
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.CUR_CHANNEL_SUBT_TRACK.ordinal(), ENUMTVApiType.IN, iSubtTrack);
	}

	@Override
	public int SortChannelList(DTVChannelBaseInfo[] lchannelList) {
		// Only the first element of the returned array is used, and a null result gives -1.
		Integer[] ret = (Integer[])TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SORT_CHANNEL_LIST.ordinal(),
				ENUMTVApiType.INOUT, null, null, lchannelList);
		return ret != null ? ret[0].intValue() : -1;
	}

	@Override
	public int clearChannelDB() {
		try {
			// The current channel is cleared before the channel database is wiped.
			TV_SERVICE.setDTVCurrentChannel(-1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.DTV, ENUMTVDtvApi.CLEAR_CHANNE_LDB.ordinal(), ENUMTVApiType.IN, 0);
	}

	@Override
	public DtvPlayStatus getDtvPlayStatus() {
		Log.i(TAG, "getDtvPlayStatus");
		return (DtvPlayStatus) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.DTV_PLAY_STATUS.ordinal(), ENUMTVApiType.INOUT, null,
				null, null);
	}

	@Override
	public VersionInfo getVersion() {
		Log.i(TAG, "getVersion");
		return (VersionInfo) TV_JNI.chtvCommonApiObj(ENUMTVApiGrp.DTV, ENUMTVDtvApi.VERSION.ordinal(), ENUMTVApiType.INOUT, null, null,
				null);
	}

	@Override
	public Operator[] getOPList() {
		return (Operator[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, ENUMTVDtvApi.OPLIST.ordinal(), ENUMTVApiType.INOUT, null, null,
				null);
	}

	@Override
	public EPGEvent[] getSchelueEventByTime(int channelIndex, DTVDTTime startTime, DTVDTTime endTime) {
		// The channel index goes in a one-element Integer array as the third argument, after the
		// two times.
		Integer[] val = new Integer[1];
		val[0] = Integer.valueOf(channelIndex);
		return (EPGEvent[]) TV_JNI.chtvCommonApiObjList(ENUMTVApiGrp.DTV, ENUMTVDtvApi.SCHELUE_EVENT_BY_TIME.ordinal(),
				ENUMTVApiType.INOUT, startTime, endTime, val);
	}

	@Override
	public int setFav(int iChannelIndex, boolean bIsFav) {
		// Always 0, and nothing is stored.
		return 0;
	}
}
