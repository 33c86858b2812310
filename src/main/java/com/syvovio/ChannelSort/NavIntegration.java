/*
 * Wraps the TV platform's manager objects in one lazily built shared instance, so that menu code
 * can query and change the input source, ATV channels, picture zoom, overscan, colour system,
 * video info, mute, resources and factory or hotel state. On the first getInstance call, the
 * constructor fetches each manager from TVManager and keeps it in a field. Some of these fields
 * are static, so the static channel methods work only after that first call. Platform callbacks
 * for PC auto-tune, 3D detection, player status and resource loss arrive at inner listener
 * objects, which forward each event to at most one app listener per kind. The register methods
 * hook these up, and unRegisterResourceListener clears them. When a platform call throws one of
 * its checked exceptions, the wrapper prints the stack trace and falls back to a default such as
 * false, ATV, 0 or null.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.content.IntentFilter;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.ThreeDimensionManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.ChOsType.EnumScalerWindow;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import java.util.ArrayList;
import java.util.List;

public class NavIntegration {

	/**
	 * Log tag used only by the verbose logging in requestResource.
	 */
	private static final String TAG = "AtvChannelSort";

	/**
	 * Context from the first getInstance call; later callers' contexts are ignored. It is used for
	 * string resources, secure settings and get4kFlag.
	 */
	private Context context;
	/**
	 * Direction codes 0, 1 and 2 for channel up, down and return; nothing in this class reads
	 * them.
	 */
	public static final int CHANNEL_UP = 0;
	/**
	 * 频道下
	 */
	public static final int CHANNEL_DOWN = 1;
	/**
	 * 频道返回
	 */
	public static final int CHANNEL_PRE = 2;

	/**
	 * Built once by getInstance and then shared by every caller.
	 */
	private static NavIntegration instance;
	/**
	 * Static so that the static methods iGetCurrentChannel and iGetCurrentChannelNum can reach it;
	 * it stays null until the constructor has run, or if its fetch threw.
	 */
	private static ATVChannelManager mATVChannelManager;
	/**
	 * Source of video info, signal state, video mute and player status events; it stays null if
	 * getATVPlayer threw, which the two signal methods check before use.
	 */
	private IATVPlayer mIATVPlayer;
	private static ISourceManager mISourceManager;
	private static SoundManager mSoundManager;
	private ThreeDimensionManager mThreeDimensionManager;// 3D光启
	private PictureManager mPictureManager;// 图像控制
	private SystemManager mSystemManager;
	private IResourceManager mIResourceManager;
	private HotelManager mHotelManager;
	private TVManager mChTVManager;
	/**
	 * Shared by getSourcesList and getInputSourceList; each overwrites it, so a failed platform
	 * query in getInputSourceList returns whatever the field held before.
	 */
	private List<EnumInputSource> sourcesList = null;

	/**
	 * 单例模式
	 */
	private NavIntegration(Context context) {

		// Each manager is fetched in its own try block, so a TVManagerNotInitException for one
		// leaves only that field null while the others still load.
		this.context = context;
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.ACTION_SHUTDOWN");
		filter.setPriority(-1000);
		// Every manager field below is obtained from this TVManager, which is kept for
		// isFactoryMode.
		mChTVManager = TVManager.getInstance(context);
		try {
			mIATVPlayer = mChTVManager.getATVPlayer();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mATVChannelManager = mChTVManager.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mISourceManager = mChTVManager.getSourceManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mSoundManager = mChTVManager.getSoundManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mThreeDimensionManager = mChTVManager.getThreeDimensionManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}// 3D光启
		try {
			mPictureManager = mChTVManager.getPictureManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}// 图像控制
		try {
			mSystemManager = mChTVManager.getSystemManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mIResourceManager = mChTVManager.getResourceManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		try {
			mHotelManager = mChTVManager.getHotelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取数据的实例
	 * 
	 * @return
	 */
	public synchronized static NavIntegration getInstance(Context context) {

		// The method is synchronized, so concurrent first calls build only one instance; the
		// context argument matters only on that first call.
		if (instance == null) {
			instance = new NavIntegration(context);
		}
		return instance;
	}

	/***
	 * pc模式下自动调节监听
	 * 
	 * @param mListener
	 */
	public void iRegisteAutoJustListener(IPcModeAutoJustListener mListener) {
		// The platform listener is added only while no app listener is held; a second call while
		// one is set is ignored rather than replacing it.
		if (mIPcADJustListener == null) {
			mPictureManager.addPcModeAutoTuneListener(mPcModeAutoTuneListener);
			mIPcADJustListener = mListener;
		}
	}

	/**
	 * Bridges picture-manager auto-tune events to the app listener; the null check is needed
	 * because unRegisterResourceListener can clear that listener.
	 */
	PictureManager.IPcModeAutoTuneListener mPcModeAutoTuneListener = new PictureManager.IPcModeAutoTuneListener() {

		@Override
		public void onAutoTuneOver(boolean arg0) {
			if (mIPcADJustListener != null) {
				mIPcADJustListener.onAutoTuneOver(arg0);
			}
		}

		@Override
		public void onAutoTuneStart() {
			if (mIPcADJustListener != null) {
				mIPcADJustListener.onAutoTuneStart();
			}
		}
	};

	/**
	 * 注册3D光
	 */
	public void regist3DInfoListener(Drv3DListener drv3dListener) {
		// Same guard as the PC listener: the 3D listener is added once, and later calls are
		// ignored while an app listener is set.
		if (this.drv3dListener == null) {
			mThreeDimensionManager.add3DModeListener(mCH3DModeListener);
			this.drv3dListener = drv3dListener;
		}
	}

	/**
	 * Converts the platform 3D mode to a plain int through get3DMode before forwarding, so app
	 * listeners never see the platform enum.
	 */
	ThreeDimensionManager.CH3DModeListener mCH3DModeListener = new ThreeDimensionManager.CH3DModeListener() {

		@Override
		public void onDetected3D(ENUM3DMode arg0) {
			if (NavIntegration.this.drv3dListener != null) {
				int threeDMode = get3DMode(arg0);
				NavIntegration.this.drv3dListener.show3DInfo(threeDMode);
			}
		}
	};

	/**
	 * Maps the 3D mode to an int code, for example CH_3D_MODE_SBS becomes 5; OFF and any unlisted
	 * constant both give 4, and a null argument throws NullPointerException from the switch.
	 */
	public int get3DMode(ChOsType.ENUM3DMode arg0) {
		int modeType;
		switch (arg0) {
		case CH_3D_MODE_2DTO3D:
			modeType = 0;
			break;
		case CH_3D_MODE_AUTO:
			modeType = 1;
			break;
		case CH_3D_MODE_CB:
			modeType = 2;
			break;
		case CH_3D_MODE_HL:
			modeType = 3;
			break;
		case CH_3D_MODE_OFF:
			modeType = 4;
			break;
		case CH_3D_MODE_SBS:
			modeType = 5;
			break;
		case CH_3D_MODE_TP:
			modeType = 6;
			break;
		case CH_3D_MODE_VL:
			modeType = 7;
			break;
		default:
			modeType = 4;
			break;
		}
		return modeType;
	}

	/**
	 * 输入源切换监听(包括信号状态，插拔输入源)
	 * 
	 * @param mListener
	 */
	public void iRegisteInputsourceChangeListener(
			IInputSourceChangeListener mListener) {
		// The player status listener is registered once; later calls while an app listener is held
		// are ignored.
		if (mIISCListener == null) {
			mIATVPlayer.registerStatusListener(mInputSourceListener);
			mIISCListener = mListener;
		}
	}

	/**
	 * Forwards each of the six player status callbacks unchanged, each time checking that an app
	 * listener is still registered.
	 */
	ITVPlayer.IPlayerStatusListener mInputSourceListener = new ITVPlayer.IPlayerStatusListener() {

		@Override
		public void onChannelInfoChange(EnumAudioSystem arg0) {
			if (mIISCListener != null) {
				mIISCListener.onChannelInfoChange(arg0);
			}
		}

		@Override
		public void onSignalBlocked() {
			if (mIISCListener != null) {
				mIISCListener.onSignalBlocked();
			}
		}

		@Override
		public void onSignalLock() {
			if (mIISCListener != null) {
				mIISCListener.onSignalLock();
			}
		}

		@Override
		public void onSignalLost() {
			if (mIISCListener != null) {
				mIISCListener.onSignalLost();
			}
		}

		@Override
		public void onSignalUnsupported() {
			if (mIISCListener != null) {
				mIISCListener.onSignalUnsupported();
			}
		}

		@Override
		public void onSourcePlugOnOff(boolean arg0, EnumInputSource arg1) {
			if (mIISCListener != null) {
				mIISCListener.onSourcePlugOnOff(arg0, arg1);
			}
		}
	};

	/**
	 * 当前INPUTSOURCE是否有信号
	 * 
	 */
	public boolean iCurrentInputSourceHasSignal() {

		// Returns the static flag MenuDataController.hasSingle rather than asking the player; the
		// player is only checked for null. iCurrentInputHasSignal asks the player directly.
		if (mIATVPlayer != null) {
			return MenuDataController.hasSingle;
		} else {
			return false;
		}

	}

	/**
	 * Reads the main-window source twice, once to test for null and once to return it; a null
	 * manager, a null source or a SourceNotFoundException all end in the ATV default.
	 */
	public EnumInputSource iGetCurrentSoucee() {
		try {
			if ((mISourceManager != null)
					&& (mISourceManager
							.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE) != null)) {
				try {
					return mISourceManager
							.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
				} catch (SourceNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				return EnumInputSource.E_INPUT_SOURCE_ATV;
			}
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return EnumInputSource.E_INPUT_SOURCE_ATV;
	}

	/***
	 * 设置当前的输入源为ATV
	 */
	public void iSetTheSource() {
		// Switches the main input to ATV and discards the boolean that selectInputSource returns.
		try {
			mISourceManager.selectInputSource(EnumInputSource.E_INPUT_SOURCE_ATV);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 功能描述:当前INPUTSOURCE是否是ATV<br>
	 * 
	 * @return
	 */
	public boolean isCurrentSourceAtv() {
		// Reports ATV only when the current source could be read and is non-null; a
		// SourceNotFoundException leaves it null and gives false.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return mISourceManager != null && mEnumInputSource != null
				&& mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_ATV;
	}

	/**
	 * 功能描述:当前INPUTSOURCE是否是VGA<br>
	 * 
	 * @return
	 */
	public boolean isCurrentSourceVGA() {
		// Both VGA and VGA2 count as VGA here.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return mISourceManager != null
				&& mEnumInputSource != null
				&& (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_VGA || mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_VGA2);
	}

	/**
	 * 功能描述:当前INPUTSOURCE是否是AV<br>
	 * 
	 * @return
	 */
	public boolean isCurrentSourceAV() {
		// Any CVBS variant, including CVBS_MAX, counts as AV.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return mISourceManager != null
				&& mEnumInputSource != null
				&& (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS
						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS_MAX

						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS2
						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS3 || mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS4);
	}

	/**
	 * 功能描述:当前INPUTSOURCE是否是YPBPR<br>
	 * 
	 * @return
	 */
	public boolean isCurrentSourceYPBPR() {
		// YPBPR, YPBPR2 and YPBPR_MAX all count as component input.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return mISourceManager != null
				&& mEnumInputSource != null
				&& (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_YPBPR
						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_YPBPR_MAX|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_YPBPR2);
	}

	/***
	 * 功能描述:当前INPUTSOURCE是否是HDMI<br>
	 * 
	 * @return
	 */
	public boolean isCurrentSourceHDMI() {
		// HDMI, HDMI2 to HDMI4 and HDMI_MAX all count as HDMI.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return mISourceManager != null
				&& mEnumInputSource != null
				&& (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI ||mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI_MAX  
						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2
						|| mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3 || mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4);
	}

	/**
	 * 当前源为HDMI2、HDMI3、HDMI4的判断
	 * 
	 */
	public int CurrentSourceHDMI() {

		// Returns the HDMI port number, for example HDMI3 gives 3; HDMI_MAX, any non-HDMI source
		// and an unreadable source all give 5.
		EnumInputSource mEnumInputSource = null;
		try {
			mEnumInputSource = mISourceManager
					.getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		if (mISourceManager != null && mEnumInputSource != null) {
			if (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI) {

				return 1;
			} else if (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI_MAX) {

				return 5;
			} else if (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2) {

				return 2;
			} else if (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3) {

				return 3;
			} else if (mEnumInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI4) {

				return 4;
			}

		}
		return 5;
	}

	/**
	 * 功能描述:ATV频道列表不为空<br>
	 * 
	 * @return
	 */
	public boolean iHasChannel() {
		// True only when the channel manager reports more than zero valid channels.
		return mATVChannelManager.getValidChannelCount() > 0;
	}

	/**
	 * 功能描述:当前频道是否为模拟频道，始终返回true<br>
	 * 
	 * @return
	 */
	public boolean isCurrentChannelAnalog() {
		// Fixed at true regardless of channel; callers get no real check from it.
		return true;
	}

	/**
	 * 功能描述:获取当前频道<br>
	 * 
	 * @return
	 */
	public static ATVChannelInfo iGetCurrentChannel() {
		// Looks up the info for the current channel number; ChannelNotFoundException leaves the
		// result null, so callers must check it.
		ATVChannelInfo channelInfo = null;
		try {
			channelInfo = mATVChannelManager
					.getChannelInfo(mATVChannelManager.getCurChannelNum());
		} catch (ChannelNotFoundException e) {
			e.printStackTrace();
		}
		return channelInfo;
	}

	/**
	 * 功能描述:当前ATV频道号<br>
	 * 
	 * @return
	 */
	public static int iGetCurrentChannelNum() {
		return mATVChannelManager.getCurChannelNum();

	}

	/**
	 * 功能描述:设置当前频道的收藏属性<br>
	 * 
	 * @return
	 */
	public boolean isSetCurrentChannelFavorite() {
		// Looks up the current channel, then delegates to isSetChannelFavorite; a failed lookup
		// passes null, which yields false.
		int iChannelNum = mATVChannelManager.getCurChannelNum();
		ATVChannelInfo mATVChannel = null;
		try {
			mATVChannel = mATVChannelManager.getChannelInfo(iChannelNum);
		} catch (ChannelNotFoundException e) {
			e.printStackTrace();
		}
		return isSetChannelFavorite(mATVChannel, iChannelNum);
	}

	/**
	 * 功能描述:设置指定频道的收藏属性<br>
	 * 
	 * @param iChannelNum
	 *            频道号
	 * @return
	 */
	public boolean isSetChannelFavorite(ATVChannelInfo mAtvChannel,
			int iChannelNum) {
		// Calls setChannelFavorite for the number in both branches; the result is true only when
		// the channel was not a favourite before the call. For example, mbFavorite false gives
		// true, while mbFavorite true or null info gives false.
		boolean result = false;
		if (mAtvChannel != null) {
			if (mAtvChannel.mbFavorite) {
				try {
					mATVChannelManager.setChannelFavorite(iChannelNum);
				} catch (ChannelNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				try {
					mATVChannelManager.setChannelFavorite(iChannelNum);
				} catch (ChannelNotFoundException e) {
					e.printStackTrace();
				}
				result = true;
			}
		}
		return result;
	}

	/**
	 * 功能描述:设置当前频道的收藏属性<br>
	 * 
	 * @return
	 */
	public void isSetCurrentChannelFavorite(View mView,
			FavoriteListListener mListener) {
		// Acts only when at least one valid channel exists and the current channel info can be
		// found; mListener must be non-null because it is called directly.
		if (iHasChannel()) {
			ATVChannelInfo mTVChannel = null;
			try {
				mTVChannel = mATVChannelManager

				.getChannelInfo(mATVChannelManager.getCurChannelNum());
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
			}
			if (mTVChannel != null) {
				isSetChannelFavorite(mView, mListener, mTVChannel);
				mListener.updateFavoriteList();
			}
		}
	}

	/**
	 * 功能描述:设置指定频道的收藏属性<br>
	 * 
	 * @param mTvChannel
	 *            频道
	 * @return
	 */
	public void isSetChannelFavorite(View mView,
			FavoriteListListener mListener, ATVChannelInfo mTvChannel) {
		// Reads the channel's favourite flag and notifies mListener; nothing on the platform is
		// changed here, and a null channel does nothing.
		if (mTvChannel != null) {
			boolean mbFavorite = mTvChannel.mbFavorite;
			mListener.updateFavoriteList();
		}
	}

	/**
	 * 设置MUTE状态
	 * 
	 */
	public void iSetMute(boolean isMute) {
		// Passes the user mute state straight to the sound manager.
		mSoundManager.enableUserMute(isMute);
	}

	/**
	 * 返回上一个输入源
	 * 
	 */
	public void setBackPreSource() {
		// Goes back to the previous source on whichever picture-in-picture window has focus; the
		// sub window is used whenever isFouceMainWindow returns false.
		if (isFouceMainWindow()) {
			try {
				Log.d("devlog", "423");
				mISourceManager
						.returnLastInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE);
			} catch (SourceNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			try {
				Log.d("devlog", "523");
				mISourceManager
						.returnLastInputSource(EnumPipInputSource.E_SUB_INPUT_SOURCE);
			} catch (SourceNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 当前信号是否为VESA格式
	 * 
	 * @return
	 */
	public boolean IsVesa() {

		// Each of these video-info getters fetches a fresh getVideoInfo snapshot from the player
		// and reads one field of it.
		return mIATVPlayer.getVideoInfo().mbVesa;
	}

	/**
	 * 判断当前是否为逐行的源
	 * 
	 * @return
	 */
	public boolean IsProgressive() {
		return mIATVPlayer.getVideoInfo().mbProgressive;
	}

	/**
	 * 获取当前分辨率宽
	 * 
	 * @return
	 */
	public int getVideoWidth() {

		return mIATVPlayer.getVideoInfo().miVideoWidth;
	}

	/**
	 * 获取当前分辨率高
	 * 
	 * @return
	 */
	public int getVideoHeight() {

		return mIATVPlayer.getVideoInfo().miVideoHeight;
	}

	/**
	 * 获取信号频率
	 * 
	 * @return
	 */
	public int iGetVedioFrequency() {
		return mIATVPlayer.getVideoInfo().miFrameRate;
	}

	/**
	 * 功能描述:获取当前制式<br>
	 * 
	 * @return
	 */
	public int iGetmeColorSystem() {
		// Collapses the colour system to four codes: AUTO gives 0; PAL, PAL_M, PAL_N and PAL_60
		// give 1; NTSC and NTSC443 give 2; SECAM gives 3. Any other value keeps the initial 0, so
		// PAL_M gives 1.
		int iColorSystem = 0;
		switch (mIATVPlayer.getVideoInfo().meColorSystem) {
		case COLOR_SYSTEM_AUTO:
			iColorSystem = 0;
			break;
		case COLOR_SYSTEM_NTSC:
			iColorSystem = 2;
			break;
		case COLOR_SYSTEM_PAL:
			iColorSystem = 1;
			break;
		case COLOR_SYSTEM_PAL_M:
			iColorSystem = 1;
			break;
		case COLOR_SYSTEM_PAL_N:
			iColorSystem = 1;
			break;

		case COLOR_SYSTEM_SECAM:
			iColorSystem = 3;
			break;
		case COLOR_SYSTEM_NTSC443:
			iColorSystem = 2;
			break;
		case COLOR_SYSTEM_PAL_60:
			iColorSystem = 1;
			break;
		}
		return iColorSystem;
	}

	/***
	 * 过扫描的信号里从返回True 按钮控制过扫描的开关 直接显示所有图像 返回FALSE
	 */
	public boolean getOverSer() {
		// A VESA signal gives true without asking the picture manager; otherwise HIGH overscan
		// gives true, while STANDARD, any other mode or an IllegalValueException gives false. The
		// mode may be read twice.
		boolean bOverScan = false;

		if (!mIATVPlayer.getVideoInfo().mbVesa) {
			try {

				if (mPictureManager.getOverScanMode() == ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH) {

					bOverScan = true;
				} else if (mPictureManager.getOverScanMode() == ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD) {

					bOverScan = false;
				}
			} catch (IllegalValueException e) {
				e.printStackTrace();
			}
		} else {
			bOverScan = true;
		}
		return bOverScan;
	}
	
	
	//显示模式	枚举添加
	public int getScreenModeadd() {
		// Index scheme for this pair: 0 FULL, 1 4X3, 2 PANO, 3 CINEMA, 4 MOVIES, so CINEMA gives
		// 3. An unknown mode gives 0, but an IllegalValueException leaves the initial 2.
		int iZoomMode = 2;
		try {
			switch (mPictureManager.getZoomMode()) {
			case CH_ZOOM_MODE_FULl:
				iZoomMode = 0;
				break;
			case CH_ZOOM_MODE_4X3:
				iZoomMode = 1;
				break;
			case CH_ZOOM_MODE_PANO:
				iZoomMode = 2;
				break;
			case CH_ZOOM_MODE_CINEMA:
				iZoomMode = 3;
				break;
			case CH_ZOOM_MODE_MOVIES:
				iZoomMode = 4;
				break;
			default:
				iZoomMode = 0;
				break;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return iZoomMode;
	}
	
	/**
	 * Inverse of getScreenModeadd; any index outside 0 to 4 sets FULL.
	 */
	public void setScreenModeadd(int iZoomMode) {
		try {
			switch (iZoomMode) {
			case 0:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_FULl);
				break;
			case 1:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_4X3);
				break;
			case 2:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_PANO);
				break;
			case 3:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_CINEMA);
				break;
			case 4:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_MOVIES);
				break;
			default:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_FULl);
				break;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/*************** 显示模式 ***********************/
	public int getScreenMode() {
		// Uses a different index order from the getScreenModeadd pair: 0 4X3, 1 CINEMA, 2 FULL, 3
		// PANO. MOVIES, any other mode and an exception all give 2, so indices must not be mixed
		// between the two pairs.
		int iZoomMode = 2;
		try {
			switch (mPictureManager.getZoomMode()) {
			case CH_ZOOM_MODE_FULl:
				iZoomMode = 2;
				break;
			case CH_ZOOM_MODE_4X3:
				iZoomMode = 0;
				break;
			case CH_ZOOM_MODE_PANO:
				iZoomMode = 3;
				break;
			case CH_ZOOM_MODE_CINEMA:
				iZoomMode = 1;
				break;
			default:
				iZoomMode = 2;
				break;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return iZoomMode;
	}

	/***
	 * 设置显示模式
	 * 
	 * @param iZoomMode
	 *            显示模式索引
	 */
	public void setScreenMode(int iZoomMode) {
		// Inverse of getScreenMode; any index outside 0 to 3 sets FULL.
		try {
			switch (iZoomMode) {
			case 0:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_4X3);
				break;
			case 1:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_CINEMA);
				break;
			case 2:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_FULl);
				break;
			case 3:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_PANO);
				break;
			default:
				mPictureManager.setZoomMode(ENUMZoomMode.CH_ZOOM_MODE_FULl);
				break;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示护眼状态值
	 */
	public String getDispEye() {
		// The eye-care flag picks index 1, or index 0 when it is off or unreadable, in the
		// menu_switch_off_array string array, which therefore needs at least two entries.
		int dispEye_type = 0;

		try {
			if (mPictureManager.getEyeLoveFlag()) {
				dispEye_type = 1;
			} else {
				dispEye_type = 0;
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		String[] dispEye_str = context.getResources().getStringArray(
				R.array.menu_switch_off_array);
		return dispEye_str[dispEye_type];
	}

	/**
	 * 是否是HDMI状态
	 */
	public boolean isHdmiMode() {
		return mIATVPlayer.isHdmiMode();
	}

	/***
	 * 画中画模式，当前输入源焦点在主窗口吗？ 在主窗口返回True
	 */
	public boolean isFouceMainWindow() {
		// True for the main window and false for the sub window or any other value; the focus
		// window may be read twice.
		boolean isFouceMain = false;

		if (mISourceManager.getPipDisplayFocusWindow() == EnumScalerWindow.E_MAIN_WINDOW) {
			isFouceMain = true;
		} else if (mISourceManager.getPipDisplayFocusWindow() == EnumScalerWindow.E_SUB_WINDOW) {
			isFouceMain = false;
		}

		return isFouceMain;
	}

	public int GetChannelLogoCpFlg() {
		// Reads a secure-settings integer that defaults to 1 when the key is absent or not an
		// integer; it returns 0 only when there is no context or content resolver.
		if ((context != null) && (context.getContentResolver() != null)) {
			return android.provider.Settings.Secure.getInt(
					context.getContentResolver(), "Channel_Logo_Copy_Flag", 1);

		}
		return 0;
	}

	/**
	 * 
	 * 功能描述:获取台标拷贝结束标志<br>
	 * 
	 * @return
	 */
	public int GetChannelLogoCpEndFlg() {
		// Same lookup for the end-of-copy key, again defaulting to 1 in settings and giving 0
		// without a resolver.
		if ((context != null) && (context.getContentResolver() != null)) {
			return android.provider.Settings.Secure.getInt(
					context.getContentResolver(),
					"Channel_Logo_Copy_Flag_End", 1);

		}
		return 0;
	}

	public List<EnumInputSource> getSourcesList() {

		// Builds a fixed list of 29 sources in the same order on every call, without asking the
		// platform, and stores it in sourcesList.
		sourcesList = new ArrayList<EnumInputSource>();

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_ATV);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DTV);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_CVBS);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_CVBS2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_CVBS3);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_CVBS4);

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_CVBS_MAX);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SVIDEO);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SVIDEO2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SVIDEO_MAX);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SCART);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SCART2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_SCART_MAX);

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_YPBPR);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_YPBPR2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_YPBPR_MAX);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_VGA);

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_HDMI);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_HDMI2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_HDMI3);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_HDMI4);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_HDMI_MAX);

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DVI);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DVI2);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DVI3);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DVI4);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_DVI_MAX);

		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER);
		sourcesList.add(EnumInputSource.E_INPUT_SOURCE_NETPLAYER);
		return sourcesList;
	}

	// Get unique source by source index
	public EnumInputSource getEnumInputSource(int iInputSource) {
		// Any index below ATV's ordinal or above E_INPUT_SOURCE_NUM's ordinal falls back to index
		// 0, so -1 gives values()[0]. The upper bound is inclusive, so NUM's own ordinal is
		// accepted.
		if (iInputSource < EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()
				|| iInputSource > EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()) {
			iInputSource = 0;
		}
		return EnumInputSource.values()[iInputSource];
	}

	// select the input source
	public boolean selectInputSource(EnumInputSource eInputSource) {
		// Returns the manager's own result; a SourceNotFoundException gives false.
		boolean selectInputSource = false;
		try {
			selectInputSource = mISourceManager
					.selectInputSource(eInputSource);
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return selectInputSource;
	}

	/***
	 * 注册ATV资源回收监听
	 * 
	 * @param mListener
	 */
	public void iRegisteRequestResourceListener(IRequstResourceListener mListener) {
		// The resource listener is registered with the platform once; later calls while one is
		// held are ignored.
		if (mIRequstResourceListener == null) {
			mIResourceManager.registerResourceListener(mIResourceListener);
			mIRequstResourceListener = mListener;
		}
	}

	/**
	 * 
	 * 功能描述:未注册资源监听时请求ATV资源<br>
	 * 
	 * @return
	 */
	public boolean requestResource(String exInfo) {
		// Asks for the ATV resource only while no resource listener is registered; with one
		// registered, it logs and returns false without asking.
		boolean bBool = false;
		if (mIRequstResourceListener == null) {
			Log.v(TAG, "requestResource" + mIRequstResourceListener);
			bBool = mIResourceManager.requestResource(
					EnumResource.CH_RESOURCE_ATV, exInfo);
		} else {
			Log.v(TAG, "requestResource" + mIRequstResourceListener);
			bBool = false;
		}
		return bBool;
	}

	/**
	 * Forwards resource loss to the app listener if one is still registered.
	 */
	IResourceManager.IResourceListener mIResourceListener = new IResourceManager.IResourceListener() {

		@Override
		public void onResourceLose() {
			if (mIRequstResourceListener != null) {
				mIRequstResourceListener.onResourceLose();
			}
		}
	};

	/***
	 * 把已注册的监听清空
	 */
	public void unRegisterResourceListener() {

		// Clears all four app listeners. The resource listener is unregistered, while the PC, 3D
		// and status hooks are handed null through their add or register calls. Each field is
		// reset to null so that the register methods will accept a new listener.
		if (mIRequstResourceListener != null) {
			mIResourceManager.unRegisterResourceListener(mIResourceListener);
			mIRequstResourceListener = null;
		}
		if (mIPcADJustListener != null) {
			mPictureManager.addPcModeAutoTuneListener(null);
			mIPcADJustListener = null;
		}
		if (drv3dListener != null) {
			mThreeDimensionManager.add3DModeListener(null);
			drv3dListener = null;
		}
		if (mIISCListener != null) {
			mIATVPlayer.registerStatusListener(null);
			mIISCListener = null;
		}
	}

	/**
	 * 获取source name的index
	 * 
	 */
	public int getSourceNameIndex(EnumInputSource name) {
		return mISourceManager.getSourceNameIndex(name);
	}

	/**
	 * 关闭视频显示
	 * 
	 */
	public void setMuteVideo() {
		// Checks the current mute state first, so muteVideo is called only when video is showing.
		if (!mIATVPlayer.isMuteVideo()) {
			mIATVPlayer.muteVideo();
		}
	}

	/**
	 * 恢复视频显示
	 * 
	 */
	public void unMuteVideo() {
		// Calls unmuteVideo only when video is currently muted.
		if (mIATVPlayer.isMuteVideo()) {
			mIATVPlayer.unmuteVideo();
		}
	}

	/**
	 * 返回当前监听信号
	 * 
	 */
	public IRequstResourceListener getIRequstResourceListener() {
		return mIRequstResourceListener;
	}

	/**
	 * 功能描述:主动释放ATV资源<br>
	 * 
	 * @return
	 */
	public void releaseResource() {
		mIResourceManager.releaseResource();
	}

	/**
	 * 进入到工厂模式
	 * 
	 */
	public void enterFactoryMode() {
		mSystemManager.enterFactoryMode();
	}

	/***
	 * 是否处于工厂模式
	 */
	public boolean isFactoryMode() {
		boolean factoryMode = false;
		try {
			// Fetches the misc manager on every call; if TVManager is not initialised, the result
			// stays false.
			factoryMode = mChTVManager.getMiscManager().getFactoryMode();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		return factoryMode;
	}

	public void SetApStatus(boolean Ap) {
		mSystemManager.SetApStatus(Ap);
	}

	/**
	 * 进入常用设置（空实现）
	 * 
	 */
	public void enterCommonSetting() {
	}

	/**
	 * 更新输入转换标志
	 * 
	 * @param bFlag
	 *            true表示输入键盘转换 false表示输入小键盘
	 */
	public void updateKeyboardConvertFlag(boolean bFlag) {
		mSystemManager.updateKeyboardConvertFlag(bFlag);
	}

	/**
	 * 判断是否键盘按键
	 * 
	 * @param keyCode
	 * @param event
	 * @return true 是键盘按键 false 不是键盘按键
	 */
	public boolean isKeyboardKey(int keyCode, KeyEvent event) {
		return mSystemManager.isKeyboardKey(keyCode, event);
	}

	/**
	 * 获取TVOS版本号
	 * 
	 * e.g.1.20
	 * 
	 */
	public String getTVOSVersion() {
		// Joins the two integer parts with a dot, so main 1 and sub 5 give 1.5, with no zero
		// padding; getTVOSVersion is called twice.
		String name = mSystemManager.getTVOSVersion().mMainVersion + "."+
				mSystemManager.getTVOSVersion().mSubVersion;
		return name;
	}

	public int getTvosMainVersion() {
		return mSystemManager.getTVOSVersion().mMainVersion;
	}

	public int getTvosSubVersion() {
		return mSystemManager.getTVOSVersion().mSubVersion;
	}

	/****
	 * 功能描述:当前INPUTSOURCE是否有信号<br>
	 * 
	 * @return
	 */
	public boolean iCurrentInputHasSignal() {
		// Asks the player for signal stability, unlike iCurrentInputSourceHasSignal, which reads a
		// menu flag; a null player gives false.
		if (mIATVPlayer != null) {
			return mIATVPlayer.isSignalStable();
		} else {
			return false;
		}
	}

	/**
	 * 功能描述:当前INPUTSOURCE是否有信号状态有信号CH_SIGNAL_STABLE<br>
	 * 
	 * @return
	 */
	public int iCurrentSignalStatus() {
		// Returns the player's raw status code, or 0 when the player is null.
		if (mIATVPlayer != null) {
			return mIATVPlayer.getSignalStatus();
		}
		return 0;
	}

	/**
	 * 功能描述:获取是否支持看电视(酒店模式接口)<br>
	 * 
	 * @return
	 */
	public boolean getHotelMode() {

		return mHotelManager.getHotelMode();
	}

	/**
	 * 频道锁定状态
	 * 
	 * @return 锁定 true ；不锁定 false
	 */
	public boolean getHotelTuneLockFlag() {

		return mHotelManager.getHotelTuneLockFlag();
	}

	/*****
	 * 获取输入源列表
	 * 
	 * @return 输入源列表
	 */
	public List<EnumInputSource> getInputSourceList() {
		try {
			// Replaces sourcesList with the platform's list; on SourceNotFoundException the
			// previous value is returned, which may be getSourcesList's fixed list or null.
			sourcesList = mISourceManager.getInputSourceList();
		} catch (SourceNotFoundException e) {
			e.printStackTrace();
		}
		return sourcesList;
	}

	/*****
	 * 根据扫描码转换按键值
	 * 
	 * @param keycode
	 *            原按键值
	 */
	public int changeKey(int keycode, KeyEvent event) {
		// Remaps scan codes 231 to 236 to back, center, up, down, left and right, so scan code 233
		// gives KEYCODE_DPAD_UP whatever keycode was passed. Other scan codes keep the original
		// keycode, and event must be non-null.
		int changeKey = keycode;
		switch (event.getScanCode()) {
		case 231:
			changeKey = KeyEvent.KEYCODE_BACK;
			break;
		case 232:
			changeKey = KeyEvent.KEYCODE_DPAD_CENTER;
			break;
		case 233:
			changeKey = KeyEvent.KEYCODE_DPAD_UP;
			break;
		case 234:
			changeKey = KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case 235:
			changeKey = KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		case 236:
			changeKey = KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		default:
			break;
		}
		return changeKey;
	}

	/*****
	 * 
	 * 
	 * true,显示虚拟键盘
	 */
	public boolean getSoftKeyboardIsShow() {
		// Always reports the soft keyboard as hidden.
		return false;
	}

	/**
	 * 是否为pc模式
	 * 
	 * @return true 是pc模式
	 */
	public boolean getPCModeFlag() {
		boolean bPCModeFlag = false;
		try {
			// An IllegalValueException from the picture manager leaves the flag false.
			bPCModeFlag = mPictureManager.getPCModeFlag();
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return bPCModeFlag;
	}

	/**
	 * 用于判断是不是4K机型
	 */
	public boolean get4kFlag() {
		boolean is4KSignal = false;
		try {
			// Gets TVManager again from the stored context instead of using mChTVManager; an
			// initialisation failure gives false.
			is4KSignal = TVManager.getInstance(context).getMiscManager()
					.getUDStatus();
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		return is4KSignal;
	}

	/**
	 * App listener slots filled by the register methods and cleared by unRegisterResourceListener;
	 * null means none is registered, which is what lets registration proceed.
	 */
	private IPcModeAutoJustListener mIPcADJustListener; // PC画面自动调整

	private Drv3DListener drv3dListener;

	/**
	 * Static, unlike the other listener slots, so it is shared at class level.
	 */
	private static IInputSourceChangeListener mIISCListener;

	private IRequstResourceListener mIRequstResourceListener; // ATV资源回收监听

	/**
	 * 监听PC刷新的走马灯
	 */
	public interface IPcModeAutoJustListener {
		void onAutoTuneStart();

		void onAutoTuneOver(boolean arg0);
	}

	public interface Drv3DListener {
		/**
		 * Receives the int code produced by get3DMode, in the range 0 to 7.
		 */
		public void show3DInfo(int show);
	}

	/*********************************** 输入源状态监听 ****************************************/
	public interface IInputSourceChangeListener {
		void onChannelInfoChange(EnumAudioSystem arg0);

		void onSignalBlocked();

		void onSignalLock();

		void onSignalLost();

		void onSignalUnsupported();

		void onSourcePlugOnOff(boolean arg0, EnumInputSource arg1);
	}

	public interface IRequstResourceListener {
		/**
		 * Called when the platform reports that the ATV resource was taken away.
		 */
		void onResourceLose();
	}

	public interface FavoriteListListener {
		/**
		 * Called by the favourite methods after a channel's favourite state has been looked up.
		 */
		void updateFavoriteList();
	}
}
