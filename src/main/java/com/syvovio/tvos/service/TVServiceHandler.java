package com.syvovio.tvos.service;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumCECCallbackType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Binder service for ITVService; the listeners below turn player, CEC and package events into
 * delayed work on TVEVENTHANDLER.
 */
public class TVServiceHandler extends ITVService.Stub
{
	private static final String TAG = "[TVOS]TVServiceHandler";

	private static final String COLLECT_FILE = "/data/infodata.txt";
	private static final String COLLECT_NET_FILE = "/tmp/infodata.txt";
	private static final String CONFIG_FILE_PATH = "/data/dtv/dtv_properties";
	private static final String BT_CFG_SOURCEFILE = "system/etc/bluetooth/auto_pair_config.xml";
	private static final String BT_CFG_PATH = "/data/com.mediatek.autopair/etc";
	private static final String BT_CFG_FILE = "/data/com.mediatek.autopair/etc/auto_pair_config.xml";
	private static final String START_DTV = "com.syvovio.tvos.Start_DTV";
	private static final String PANEL_BOOTCOMP_ACTION = "com.syvovio.bootuppanelcompensation";
	private static final String PANEL_COMP_ACTION = "com.syvovio.panelcompensation";
	private static final String PANEL_JB_START = "com.syvovio.panelJBStart";
	private static final String PANEL_TIME_ACTION = "com.syvovio.paneltime";
	private static final String BOOTED_ACTION = "android.intent.action.BOOT_COMPLETED";
	private static final String CHSHUTDOWN_ACTION = "com.syvovio.NosignalShutdown";
	private static final String ALARM_SHUTDOWN = "com.syvovio.shutdown";
	private static final String ALARM_ACTION = "com.syvovio.ChAlarmTask";
	private static final String LIVECONFIG_ACTION = "com.syvovio.liveconfigchange";
	private static final String STR_POWERON_ACTION = "STR_CHiQ_POWER_ON";
	private static final String STR_SHUTDOWN_ACTION = "STR_CHiQ_SHUTDOWN";
	private static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private static final String THREED_ACTION = "com.syvovio.tvos.threed";
	private static final String ACTION_USER_RESET = "com.syvovio.dmt.system.USER_RESET";
	private static final String THREED_MODE = "changhongthreedmode";
	private static final String LAUNCHER_PKG = "com.syvovio.system.launcher.v2";
	private static final String LAUNCHER_ACTIVITY = "com.syvovio.system.launcher.v2.Launcher";
	private static final int MSG_USERSLEEP = 10200;

	/**
	 * Static and shared by every instance; the listeners dereference it without a null check, so
	 * it must be set before any player, CEC or package callback arrives.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;
	private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
	private static AtomicBoolean FIRST_PLAY = new AtomicBoolean(true);
	private static int DEBUG_LEVEL = -1;
	//For Fact_Am test set system property
	private static final String FACT_AM_TIME = "persist.sys.factamtime";
	private static final String FACT_AM_HIGH_TEMP = "persist.sys.hightemp";
	private static final String FACT_AM_POWERBREAK_TIMES = "persist.sys.powerbreak";
	private static final int FACT_AM_EVENT_TIME = 1;

	private static final int PANNEL_EVENT_TIME = 5;

	private static String CHANNEL_PROGRAM_ALL = "CHANNELALL_FLAG";
	private static final String WARM_BOOT = "sys.pm.warmboot";

	private static final int JB_MAX_TIME = 1500;
	private static final int JB_OFFRS_MIN_TIME = 400;
	private static final int SCH_TASK_MAX = 10;

	private TVJniManager mTvJni;
	private Context mContext;
	private PowerManager.WakeLock mWakeLock;
	private boolean bOledStandby = false;
	private boolean bOledComp = false;
	private boolean bOledJb = false;
	private boolean bOffrs4JbDone = false;
	private int startPanelCompByUser = 0;
	private boolean bPanelCompBootCheck = false;
	private boolean bSystemReady = false;
	private boolean bNetConnected = false;
	private boolean mGettingParam = false;
	private PackageReceiver mPkgReceiver;
	private int mStartTime = 1;
	private int mLoopTime = 1;
	private int mLoopCouter = 1;

	private TVAudioConfig mTVAudioConfig;
	private PropListener mPropListener;
	private TimerShedule mTimerShedule;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	private int mScheduleTaskNum;
	private ScheduleTask mUpdateTask;
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();
	private String mTvosVersion;
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private boolean bMirrorOn = false;
	private boolean bCollectPowerOnSrc = true;

	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private boolean bSpecResource = false;
	private PanelInfo mPanelInfo = null;
	private TvBroadcastReceiver mBcReceiver;
	private ConnectReceiver mConnectivityReceiver;
	private AlarmManager mAlarmManager;
	private PendingIntent mPendingIntent;
	private boolean bFastbootStandby = false;
	private boolean bSystemSleep = false;
	private AudioManager mAudioManager;
	private long lastKeyTime = 0;

	private SettingObserver mSettingObserver;
	private Instrumentation inst = null;

	private boolean mClearDataFinish = true;
	private int mClearUserDataTimer = 0;
	private int mUserResetFlag = -1;
	private ArrayList<String> delApps = null;
	private int mDelAppsSize = 0;

	private boolean mGetDtvTimeFinished = false;
	private long whenelapsed = -1;
	private int mTimer = -1;

	private int mDtvCurChannel = -1;

	private DTVChannelInfo channelInfo = null;
	private List<DTVChannelInfo> dtvreturnlist = new ArrayList<DTVChannelInfo>();

	private ITVPlayer.IPlayerStatusListener playerStatusListener = new ITVPlayer.IPlayerStatusListener()
	{
		@Override
		public void onSignalLock()
		{
			// The returned value is compared with EnumInputSource ordinals, so the enum order must
			// match the numbering from the native side.
			int cur = mTvJni.chtvCommonApi(
					ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
					ChJniType.ENUMTVApiType.INOUT, 4);
			Log.d(TAG, "onSignalLock cur source is " + cur);
			if (cur == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal()) {
				// Removing the pending message first means a burst of locks on DTV yields one
				// net-time event, sent 1000 ms after the last lock.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SET_NETTIME.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_SET_NETTIME.ordinal(),0, 0);
				TVEVENTHANDLER.sendMessageDelayed( m, 1000);
			} else if (cur == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
				// The check runs 300000 ms (1000 * 60 * 5) after the lock, and onSignalLost
				// cancels it, so only a signal held for five minutes reaches the broadcast.
				TVEVENTHANDLER.postDelayed(mVideoPlayBroadcast, 1000 * 60 * 5);
			}
		}

		@Override
		public void onSignalLost()
		{
			TVEVENTHANDLER.removeCallbacks(mVideoPlayBroadcast);
			Log.d(TAG, "onSignalLost");
		}

		@Override
		public void onSignalUnsupported()
		{
			Log.d(TAG, "onSignalUnsupported");
		}

		@Override
		public void onSignalBlocked()
		{
			Log.d(TAG, "onSignalBlocked");
		}

		@Override
		public void onChannelInfoChange(EnumAudioSystem eAudioSys)
		{
			Log.d(TAG, "onChannelInfoChange AudioSys:" + eAudioSys);
		}

		@Override
		public void onSourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource)
		{
			Log.d(TAG, "onSourcePlugOnOff InputSource:" + eInputSource+",Plug:"+bPlugOn);
			// Only a plug-in on one of the three HDMI inputs counts; unplugs and other sources are
			// just logged.
			if(bPlugOn && (eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3))
			{
				// Debounce: whatever the number of plug events, the collect event fires once, 5000
				// ms after the last one.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(),0, 0);
				TVEVENTHANDLER.sendMessageDelayed( m, 5000);
			}
		}
	};

	private Runnable mVideoPlayBroadcast = new Runnable()
	{
		@Override
		public void run()
		{
			// The top app is read when the delayed check runs, not when the signal locked; any
			// package other than the three listed sends nothing.
			String topapp = SystemProperties.get("persist.sys.topapp.packagename");

			if ("com.ktcp.video".equals(topapp) || "com.qiyi.tv.changhongappstore".equals(topapp) || "com.js.litchi"
					.equals(topapp))
			{
				Log.i(TAG, "Video Play , sendBroadcast");
				Intent intent = new Intent("CHiQ_VIDEO_PLAY");
				mContext.sendBroadcast(intent);
			}
		}
	};

	private CECManager.CECListener cecListener = new CECManager.CECListener()
	{
		@Override
		public void CECNotifyInfo(int length, int[] data)
		{
			// data[0] holds the callback type and data[1] the source argument; every other
			// callback type is ignored.
			if (data[0] == EnumCECCallbackType.CHTV_CEC_CB_TYPE_SOURCE_CHANGE.ordinal())
			{
				Log.d(TAG, "onCECReceive SOURCE_CHANGE:" + data[1]);
				// A direct switch needs both the sleep flag unset (missing counts as 0) and the
				// screen property not "off" (missing counts as "on").
				if ((SystemProperties.getInt("sys.pm.sleep.flag", 0) != 1) && (!"off"
						.equals(SystemProperties.get("sys.btmusic.screen", "on"))))
				{
					setSourceForCEC(data[1]);
				} else
				{
					Log.d(TAG, "onCECReceive SOURCE_CHANGE in sleep");
					// While asleep, the source changes only if CEC auto power-on returns 1.
					if (mTvJni
							.chtvCommonApi(ChJniType.ENUMTVApiGrp.CEC, ChJniType.ENUMTVCECApi.GET_AUTO_POWERON
											.ordinal(),
									ChJniType.ENUMTVApiType.NON, 0) == 1)
					{
						setSourceForCEC(data[1]);
						// simulate the power key
						sendPowerKey();
					} else
					{
						Log.d(TAG, "onCECReceive SOURCE_CHANGE, not auto poweron");
						// Without auto power-on, the pending switch is reset to the literal string
						// "NULL".
						SystemProperties.set("switch.in.tv", "NULL");
					}
				}
			}
		}
	};

	/**
	 * Reloads input source info when the live player package is added, removed or changed; other
	 * packages and actions are ignored.
	 */
	private class PackageReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			Log.v(TAG, "PackageReceiver onReceive "+intent.getAction());
			if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) ||
					Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ||
					Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction()))
			{
				Uri uri = intent.getData();
				String packagename = getLivePlayerName();
				// An empty name means there is no live player to match, so nothing is reloaded.
				if(!packagename.equals(""))
				{
					if(uri != null) {
						// For package broadcasts the scheme-specific part of the data URI is the
						// package name.
						String pkgdel = uri.getSchemeSpecificPart();
						if (pkgdel != null && pkgdel.equals(packagename)) {
							// The reload is posted to the event handler so it runs on that
							// handler's thread, not on the receiver's.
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
	}


}
