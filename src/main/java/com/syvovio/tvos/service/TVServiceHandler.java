/*
 * Implements the TV system binder service. Nearly every query or command goes to the native layer
 * through mTvJni.chtvCommonApi. Service-side state lives in fields and in TVOSDatabase keys: sleep
 * and standby flags, OLED compensation progress, schedule tasks, the sleep timer and the
 * input-source maps. The constructor keeps only the event handler on the calling thread; a
 * background thread holding the class lock registers receivers, runs init() and then sets
 * bSystemReady and notifies systemReady() waiters. Delayed and periodic work is posted as
 * TVEVENTHANDLER messages, and the callbacks in mSystemEventHandler, registered with that handler,
 * re-post the same message types with an incremented counter. A factory reset runs systemReset,
 * then package observers that count mDelAppsSize down, then a TV_EV_CLEAR_USER_DATA polling loop,
 * and ends in resetTVOSIntSettings.
 */
package com.syvovio.tvos.service;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.UserManager;
import android.provider.Settings.Secure;
import android.provider.Settings;
import android.service.dreams.DreamManagerInternal;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import com.android.server.LocalServices;
import com.syvovio.tvos.common.CECManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUMWakeupSource;
import com.syvovio.tvos.model.ChOsType.EnumPanelType;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumCECCallbackType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;
import com.syvovio.tvos.model.dtv.DTVCardStatus;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.TimerInfo;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Binder service for ITVService; the listeners below turn player, CEC and package events into
 * delayed work on TVEVENTHANDLER.
 * Most calls go to TVJniManager.chtvCommonApi with an API
 * group, the ordinal of an API id, a direction (IN writes a value, OUT reads one) and an int. The
 * static TVEVENTHANDLER must be set before the suspend, resume, sleep and wakeup paths run.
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
	/**
	 * The same number 10200 is sent as the "data" extra when the schedule activity is opened, both
	 * from setUserSleepTimer(0) and from the sleep-timer alarm branch of TvBroadcastReceiver.
	 */
	private static final int MSG_USERSLEEP = 10200;

	/**
	 * Shared handler for all delayed work, set by the constructor through setTVEventHandler before
	 * the init thread starts. Most call sites dereference it without a null check, so it must be
	 * set before any listener, receiver or Binder method that posts messages runs.
	 */
	private static TVEventHandler TVEVENTHANDLER = null;
	/**
	 * Static list of playable sources shared by every instance. initInputSourceInfo rebuilds it
	 * under its own monitor and sorts it by enum ordinal; startInputSource, isSupportDTV and
	 * getInputSourceList read it without taking that lock.
	 */
	private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();
	/**
	 * Consumed by compareAndSet in restorePlayerScenes, so the factory-AM switch to ATV happens at
	 * most once per process, on the first call.
	 */
	private static AtomicBoolean FIRST_PLAY = new AtomicBoolean(true);
	/**
	 * -1 means not yet fetched; getDebugLevel reads the native value once and caches it here, and
	 * setDebugLevel overwrites the cache.
	 */
	private static int DEBUG_LEVEL = -1;
	//For Fact_Am test set system property
	private static final String FACT_AM_TIME = "persist.sys.factamtime";
	/**
	 * getFactoryAmHighestCpuTemperature, getFactoryAmPowerBreakDownTimes and getFactoryAmTime use
	 * these property names as string literals, so renaming a key here alone changes nothing.
	 */
	private static final String FACT_AM_HIGH_TEMP = "persist.sys.hightemp";
	private static final String FACT_AM_POWERBREAK_TIMES = "persist.sys.powerbreak";
	private static final int FACT_AM_EVENT_TIME = 1;

	/**
	 * Matches the 5-minute step of onPanelOpenTime, which adds a literal 5 to the stored open time
	 * each time its 300,000 ms message fires.
	 */
	private static final int PANNEL_EVENT_TIME = 5;

	private static String CHANNEL_PROGRAM_ALL = "CHANNELALL_FLAG";
	private static final String WARM_BOOT = "sys.pm.warmboot";

	/**
	 * These limits also appear as literals: 1500 in every JB panel-open-time check, 400 in the
	 * offrs-times checks and 10 as the task cap in scheduleTaskInit and addAnScheduleTask. A new
	 * value has to be changed at those sites as well.
	 */
	private static final int JB_MAX_TIME = 1500;
	private static final int JB_OFFRS_MIN_TIME = 400;
	private static final int SCH_TASK_MAX = 10;

	/**
	 * Assigned on the constructor's background thread just before init() runs; callers that must
	 * not run earlier wait in systemReady().
	 */
	private TVJniManager mTvJni;
	private Context mContext;
	/**
	 * Created on first use by setDreamLock and not reference counted, so one release undoes any
	 * number of acquires.
	 */
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Set by isPanelCompensation(true). When compensation ends it selects the shutdown-flow finish
	 * broadcast instead of the STR-flow one, and is then cleared.
	 */
	private boolean bOledStandby = false;
	/**
	 * True from a successful ENTER_COMPENSATION_STATUS call until onCheckPanelCompensation
	 * finishes, interruptPanelCompensation runs or onCheckJB ends. While it is true, opening the
	 * panel interrupts compensation and both start methods refuse to begin another run.
	 */
	private boolean bOledComp = false;
	/**
	 * True from a successful native JB start in onStartJB until onCheckJB finishes. While it is
	 * true, isPanelCompensation returns false and both compensation start methods refuse.
	 */
	private boolean bOledJb = false;
	/**
	 * Makes the JB offrs completion step in onCheckPanelCompensation run once per compensation
	 * run. It is reset when compensation starts and again when it ends.
	 */
	private boolean bOffrs4JbDone = false;
	/**
	 * 0 for an automatic run, 1 when started by startPanelCompensation (the run ends in a reboot),
	 * 2 when armed by startPanelCompensationWhenStandby (the run ends with a finish broadcast).
	 * Any non-zero value also drives the LED flicker.
	 */
	private int startPanelCompByUser = 0;
	/**
	 * Makes panelCompBootCheck run once per process, started by whichever comes first:
	 * setPanelPowerOnStatus(true) or the boot-completed broadcast.
	 */
	private boolean bPanelCompBootCheck = false;
	/**
	 * Set under the class lock at the end of the init thread. isAtvDtvApkRunning answers false
	 * until then, and systemReady() waits for it.
	 */
	private boolean bSystemReady = false;
	/**
	 * Set by ConnectReceiver once an Ethernet or Wi-Fi network is connected. PropListener and
	 * SettingObserver write the EEPROM powerontimer flag only when it is true.
	 */
	private boolean bNetConnected = false;
	/**
	 * Guard so onRefreshCollectionInfo does not start a new fetch thread while one is still
	 * running.
	 */
	private boolean mGettingParam = false;
	private PackageReceiver mPkgReceiver;
	/**
	 * Minutes before the first TV status check after boot or resume. mLoopTime is the minutes
	 * between retries and mLoopCouter the retry limit. All three default to 1 and are overwritten
	 * from the database by readCollectionParam and from the server by getCollectionParam.
	 */
	private int mStartTime = 1;
	private int mLoopTime = 1;
	private int mLoopCouter = 1;

	private TVAudioConfig mTVAudioConfig;
	private PropListener mPropListener;
	private TimerShedule mTimerShedule;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	/**
	 * In-memory schedule tasks. Index i matches the database keys ScheduleTaskType i,
	 * ScheduleTaskTime i and ScheduleTaskInfo i, and delAnScheduleTask keeps the two aligned by
	 * shifting entries down.
	 */
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	/**
	 * Count stored under the ScheduleTaskNum key; addAnScheduleTask refuses new tasks once it
	 * reaches 10.
	 */
	private int mScheduleTaskNum;
	/**
	 * The task that updateScheduleTaskAlarm arms or cancels. It must be assigned just before that
	 * call, or before TV_EV_UPDATE_ALARM is sent.
	 */
	private ScheduleTask mUpdateTask;
	/**
	 * For each input source, the app and main activity that handle it; mInputScenesMap holds the
	 * player scene. Both maps are filled by initInputSourceInfo and read by startInputSource and
	 * the running-app checks.
	 */
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();
	private String mTvosVersion;
	/**
	 * Null until setEnergySaveMode is called. postSystemKeyEvent and wakeup switch the panel-off
	 * mode back to off.
	 */
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private boolean bMirrorOn = false;
	/**
	 * True until the first source report is produced. While it is true, startInputSource uses a
	 * 180-second collection delay instead of 60 seconds.
	 */
	private boolean bCollectPowerOnSrc = true;

	/**
	 * Last value passed to setApStatus. When true, resumeStr does not restart the player and
	 * wakeup leaves the native AP status untouched.
	 */
	private boolean isApAtHome = false;
	private boolean bReleaseDtv = false;
	private boolean bHasDtvResource = false;
	private boolean bSpecResource = false;
	/**
	 * Cached panel description, filled by the first getPanelInfo call in init and refilled by
	 * savePanelName; many methods dereference it without a null check.
	 */
	private PanelInfo mPanelInfo = null;
	private TvBroadcastReceiver mBcReceiver;
	private ConnectReceiver mConnectivityReceiver;
	/**
	 * mAlarmManager and mPendingIntent hold the single sleep-timer alarm: setUserSleepTimer
	 * replaces it and disableUserSleepTimer cancels it.
	 */
	private AlarmManager mAlarmManager;
	private PendingIntent mPendingIntent;
	/**
	 * True between suspendStr and resumeStr; startInputSource refuses to switch sources while it
	 * is set.
	 */
	private boolean bFastbootStandby = false;
	/**
	 * True between sleep and wakeup; setApStatus is ignored while it is set and still reports
	 * success.
	 */
	private boolean bSystemSleep = false;
	private AudioManager mAudioManager;
	private long lastKeyTime = 0;

	private SettingObserver mSettingObserver;
	/**
	 * Created once by sendPowerKey and reused for every injected key.
	 */
	private Instrumentation inst = null;

	/**
	 * False while package data clears or uninstalls are pending. onCheckClearUserDataFinish polls
	 * it every 500 ms, and the package observers set it back to true.
	 */
	private boolean mClearDataFinish = true;
	private int mClearUserDataTimer = 0;
	/**
	 * -1 while no reset has been requested. systemReset stores its flag here and refuses further
	 * calls while it is not -1; nothing in this class sets it back to -1, so the stored flag is
	 * the one resetTVOSIntSettings later receives.
	 */
	private int mUserResetFlag = -1;
	// 删除TV自带的apps，检测到全部删除完毕后清除用户数据
	private ArrayList<String> delApps = null;
	/**
	 * Number of callbacks still expected from ClearObserver or DeleteObserver.
	 */
	private int mDelAppsSize = 0;

	/**
	 * Once true, onSetNetTime does nothing. It is set when NTP has succeeded or the clock was
	 * taken from the DTV stream.
	 */
	private boolean mGetDtvTimeFinished = false;
	/**
	 * Elapsed-realtime milliseconds at which the sleep timer fires, or -1 when none is set. mTimer
	 * keeps the requested length in seconds and is also -1 when none is set.
	 */
	private long whenelapsed = -1;
	private int mTimer = -1;

	private int mDtvCurChannel = -1;

	/**
	 * Last DTV channel info handed out or stored by setTVchanelInfo; getDtvChannelInfo falls back
	 * to it when no listed channel matches.
	 */
	private DTVChannelInfo channelInfo = null;
	/**
	 * Rebuilt by every getDTVChannelListType call and returned by reference, so the next call
	 * clears a list an earlier caller still holds.
	 */
	private List<DTVChannelInfo> dtvreturnlist = new ArrayList<DTVChannelInfo>();

	/**
	 * Registered with the TV player at the end of the init thread; the player calls it with signal
	 * and plug changes.
	 */
	private ITVPlayer.IPlayerStatusListener playerStatusListener = new ITVPlayer.IPlayerStatusListener()
	{
		@Override
		public void onSignalLock()
		{
			// Reads the current source with SOURCE in INOUT mode and argument 4. The same API is
			// used with 0 or 1 by getCurInputSource and with 3 by getLastMainInputSource.
			int cur = mTvJni.chtvCommonApi(
					ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
					ChJniType.ENUMTVApiType.INOUT, 4);
			Log.d(TAG, "onSignalLock cur source is " + cur);
			// On a DTV lock, schedules TV_EV_SET_NETTIME one second later. Removing it first means
			// repeated locks leave a single pending message.
			if (cur == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal()) {
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SET_NETTIME.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_SET_NETTIME.ordinal(),0, 0);
				TVEVENTHANDLER.sendMessageDelayed( m, 1000);
			} else if (cur == EnumInputSource.E_INPUT_SOURCE_NETPLAYER.ordinal()) {
				// Queues the video-play check five minutes (300,000 ms) later. Nothing is removed
				// here, so each lock adds another posting; onSignalLost removes all of them.
				TVEVENTHANDLER.postDelayed(mVideoPlayBroadcast, 1000 * 60 * 5);
			}
		}

		@Override
		public void onSignalLost()
		{
			// removeCallbacks drops every pending posting of mVideoPlayBroadcast, so a signal lost
			// within five minutes of a lock means no broadcast.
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
			// Only a plug-in on the first three HDMI inputs schedules the HDMI format check, 5
			// seconds later. Removing first keeps a single pending check.
			if(bPlugOn && (eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 ||
					eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3))
			{
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(),0, 0);
				TVEVENTHANDLER.sendMessageDelayed( m, 5000);
			}
		}
	};

	/**
	 * Sends the video-play broadcast only when the top-app property names one of the three
	 * packages listed here. Any other app, or an empty property, does nothing.
	 */
	private Runnable mVideoPlayBroadcast = new Runnable()
	{
		@Override
		public void run()
		{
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

	/**
	 * Registered on boot completion. data[0] carries the callback type and, for a source change,
	 * data[1] carries the target source ordinal.
	 */
	private CECManager.CECListener cecListener = new CECManager.CECListener()
	{
		@Override
		public void CECNotifyInfo(int length, int[] data)
		{
			if (data[0] == EnumCECCallbackType.CHTV_CEC_CB_TYPE_SOURCE_CHANGE.ordinal())
			{
				Log.d(TAG, "onCECReceive SOURCE_CHANGE:" + data[1]);
				// Switches directly only when the sleep flag is not 1 and the Bluetooth-music
				// screen property is not "off".
				if ((SystemProperties.getInt("sys.pm.sleep.flag", 0) != 1) && (!"off"
						.equals(SystemProperties.get("sys.btmusic.screen", "on"))))
				{
					setSourceForCEC(data[1]);
				} else
				{
					Log.d(TAG, "onCECReceive SOURCE_CHANGE in sleep");
					// While asleep, the switch happens only if the native CEC auto power-on
					// setting returns 1. The source is selected first, then a power key is
					// injected to wake the TV.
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
						// Without auto power-on, the pending switch-target property is cleared so
						// nothing acts on it later.
						SystemProperties.set("switch.in.tv", "NULL");
					}
				}
			}
		}
	};

	/**
	 * Rebuilds the input-source maps when the configured live player package is added, removed or
	 * changed; other packages are ignored.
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
				// An empty name means no Live_app entry is configured, so no package can match.
				if(!packagename.equals(""))
				{
					if(uri != null) {
						String pkgdel = uri.getSchemeSpecificPart();
						if (pkgdel != null && pkgdel.equals(packagename)) {
							// The rebuild runs on the handler thread rather than in onReceive, in
							// sequence with the other handler work.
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

	/**
	 * Callbacks registered with TVEVENTHANDLER in init. Several of them re-post their own message
	 * type with a counter, so each periodic check schedules its next tick.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler() {
		// Handles a system key code. A few codes switch sources directly; then the code is matched
		// to a configured TV app, which is started as an activity or a service.
		public void onKeyEvent(  int keyCode ) {

			Log.d("[TVOS]TVServiceHandler", "Receive System Key = " + keyCode);
			// Any non-empty protect flag blocks all key handling. Panel compensation, JB and
			// system reset each set that flag.
			String protectflag = SystemProperties.get("sys.protectflag");
			if(!protectflag.isEmpty()) {
				Log.d("[TVOS]TVServiceHandler", "sys.protectflag:" + protectflag);
				return;
			}
			// Key 370 switches to HDMI and schedules auto gamma 500 ms later. The message is
			// obtained before removeMessages, but an obtained message is not yet queued, so the
			// removal only drops an older pending one.
			if (keyCode == 370) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), -1, false,
						false);
				Message msg = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_UART_AUTO_GAMMA_BEGIN.ordinal());
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UART_AUTO_GAMMA_BEGIN.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(msg, 500);
			}
			if (keyCode == 4135) {
				//if atvdtv not running then refresh
				boolean ret = isAtvDtvApkRunning();
				if (ret == false) {
					startInputSource(getCurInputSource(false), -1, false,
							false);
				}
			}
			// Source keys: 394 and 4119 open ATV, 390 and 444 open DTV, 447 opens HDMI and 448
			// opens HDMI2. These switches do not skip the app lookup below.
			if (keyCode == 394
					|| keyCode == 4119) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_ATV.ordinal(), -1, false,
						false);
			} else if (keyCode == 390
					|| keyCode == 444) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), -1, false,
						false);
			} 
			else if (keyCode == 447) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), -1,
						false, false);
			} 
			else if (keyCode == 448) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI2.ordinal(), -1,
						false, false);
			}
			// Looks up an installed TV app bound to this key code. Keys 4133, 4131 and 4134 are
			// instead mapped to the first Settings_app entry.
			TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
					.getInstalledTvAppWithKeyCodeMatch(keyCode);

			if (keyCode == 4133
				|| keyCode == 4131
				|| keyCode == 4134) {
				tvappInfo = tvosConfigHandler
						.getInstalledTvAppWithNameCount("Settings_app", 1);
			}
			// No app is started during a channel scan or while sys.displaysize is 1.
			if (tvappInfo != null) {
				if (isScanning()) {
					Log.d("[TVOS]TVServiceHandler", "is Scanning Status !!!");
				} else if (SystemProperties.getInt("sys.displaysize", 0) == 1) {
					;
				} else {
					// An activity-based app is not restarted when its package is already the top
					// task; a service-based app is started on every key. The key code travels in
					// the KeyCode extra.
					if (tvappInfo.bStartByActivity) {
						if (tvappInfo.strPackageName.equals(tvosConfigHandler
								.getTopTaskPackageName())) {
							Log.d("[TVOS]TVServiceHandler", "TVApp already started with with "
									+ tvappInfo.strMainActivity + " !!!");
						} else {
							Log.d("[TVOS]TVServiceHandler", "Start TVApp with activity"
									+ tvappInfo.strMainActivity);
							Intent intent = new Intent();
							intent.setClassName(tvappInfo.strPackageName,
									tvappInfo.strMainActivity);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("KeyCode", keyCode);
							mContext.startActivity(intent);
						}
					} else {
						Log.d("[TVOS]TVServiceHandler", "Start TVApp with service"
								+ tvappInfo.strService);
						Intent intent = new Intent();
						intent.setClassName(tvappInfo.strPackageName,
								tvappInfo.strService);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("KeyCode", keyCode);
						mContext.startService(intent);
					}
				}
			}
		}
		// Arms or cancels the alarm for mUpdateTask, which addAnScheduleTask assigns before
		// sending TV_EV_UPDATE_ALARM.
		public void onUpdateAlarmEvent(boolean bCancel)
		{
			updateScheduleTaskAlarm(bCancel);
		}
		// Ends a timed mute started by muteVideoDelay.
		public void onUnMute() {
			muteVideo(false);
		}
		public void onShutDown() {
			Log.d("[TVOS]TVServiceHandler", "shutdown from sleep");
		}
		//panel
		public void onPanelOpenTime() {
			// OLED only. Each call adds 5 minutes to the stored panelopenmintime, starting at 5
			// when no value is stored (negative). Non-OLED panels neither count nor re-arm.
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)
			{
				int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
				Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime in:"+time);
				if(time < 0)
				{
					time = 5;
				}
				else
				{
					time = time + 5;
				}
				tvosDatabaseHandler.setItemVal("panelopenmintime", time);
				Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime out:"+tvosDatabaseHandler.getItemIntVal("panelopenmintime"));
				// Every 60 stored minutes the native JB working time goes up by one, so it counts
				// hours: going from 55 to 60 adds one, going from 60 to 65 adds none.
				if(time%60 == 0)
				{
					int timeJb = getPanelOpenTimeJB();
					Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb in:" + timeJb);
					timeJb++;
					setPanelOpenTimeJB(timeJb);
					Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb out:" + getPanelOpenTimeJB());
				}

				// Fires only when the total is exactly 1440 (24 hours); later totals do not repeat
				// the broadcast. Pressure test modes 1 and 2 suppress it.
				if(time == 1440)  // 24 hour
				{
					int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
					if(presssuretest == 1 || presssuretest == 2)
					{
						;
					}
					else
					{
						Log.d("[TVOS]TVServiceHandler", "setPanelOpenTimeJB 24 hours ,send com.syvovio.paneltime");
						Intent paneltime = new Intent("com.syvovio.paneltime");
						mContext.sendBroadcast(paneltime);
					}
				}
				// Re-arms the next tick 300,000 ms (5 minutes) later; setPanelPowerOnStatus(false)
				// stops the chain by removing this message.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
				TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 300000);
			}
		}

		// Polls OLED compensation once per second, with times counting the polls. The first poll
		// comes 40 s after startOLEDPanelCompensationIfNeed, and nothing happens unless bOledComp
		// is set.
		public void onCheckPanelCompensation(int times) {

			if (bOledComp) {
				boolean bPanelCompensationFinish = isPanelCompensationFinish();

				// Logs only every tenth poll to keep the log short.
				if (times % 10 == 0) {
					Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation times:" + times
							+ ", bPanelCompensationFinish:"
							+ bPanelCompensationFinish);
				}
				// JB-due case (at least 1500 JB hours, automatic run). Polling continues up to
				// times 400 whether or not compensation has finished. For example, with 1600 hours
				// the polls run for times 0 to 400, and the message carrying 401 ends the run.
				if (getPanelOpenTimeJB() >= 1500 && times <= 400 && startPanelCompByUser == 0) {

					// The JB offrs step runs once, when compensation reports finished or at poll
					// 380. It powers the panel off; only on a real finish does it also reset the
					// open time and raise the count.
					if (bOffrs4JbDone == false
							&& (bPanelCompensationFinish == true || times == 380)) {
						bOffrs4JbDone = true;

						Log.d("[TVOS]TVServiceHandler", "offrs for jb finished");

						// offrs finished
						setPanelPowerOnStatus(false);

						if (bPanelCompensationFinish == true) {
							tvosDatabaseHandler.setItemVal("panelopenmintime", 0);
							int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
							Log.d("[TVOS]TVServiceHandler", "Compensation count in:" + count);
							// A missing count (negative) becomes 1 instead of being incremented.
							if(count < 0)
							{
								tvosDatabaseHandler.setItemVal("PanelCompensationCount", 1);
							}
							else
							{
								tvosDatabaseHandler.setItemVal("PanelCompensationCount", count+1);
							}
							Log.d("[TVOS]TVServiceHandler", "Compensation count out:" + tvosDatabaseHandler.getItemIntVal("PanelCompensationCount"));
						}
					}

					// Progress is saved every tenth poll, so offrsTimesJB reaches 400 only after a
					// full JB offrs run. panelCompBootCheck and resumeStr start JB once it is at
					// least 400.
					if (times % 10 == 0) {
						tvosDatabaseHandler.setItemVal("offrsTimesJB", times);
					}
					Message msg = TVEVENTHANDLER.obtainMessage(
							EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(),
							(times + 1), 0);
					TVEVENTHANDLER.sendMessageDelayed(msg, 1000);
				} else if (bPanelCompensationFinish == false && times <= 380) {
					Message msg = TVEVENTHANDLER.obtainMessage(
							EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(),
							(times + 1), 0);
					TVEVENTHANDLER.sendMessageDelayed(msg, 1000);
				} else {
					// In the normal case, polls 381 to 399 arrive here as a timeout. A normal
					// success resets the open time and raises the count, unless the JB step
					// already did both.
					if (times > 380 && times < 400) {
						Log.d("[TVOS]TVServiceHandler", "panel Compensation time out !!!");
					} else if(bOffrs4JbDone == false){
						// normal offrs
						Log.d("[TVOS]TVServiceHandler", "panel Compensation ok !!!");
						tvosDatabaseHandler.setItemVal("panelopenmintime", 0);
						int count = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
						Log.d("[TVOS]TVServiceHandler", "Compensation count in:" + count);
						if(count < 0)
						{
							tvosDatabaseHandler.setItemVal("PanelCompensationCount", 1);
						}
						else
						{
							tvosDatabaseHandler.setItemVal("PanelCompensationCount", count+1);
						}
						Log.d("[TVOS]TVServiceHandler", "Compensation count out:" + tvosDatabaseHandler.getItemIntVal("PanelCompensationCount"));
					}
					// Common cleanup. Clears the run flags and re-enables keys by clearing the
					// compensation and protect properties. Bootup state 1 becomes 2, so the next
					// panelCompBootCheck does not start another bootup run. The LED flicker stops
					// for user runs and the panel is powered off.
					bOledComp = false;
					bOffrs4JbDone = false;

					Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation enable button");
					SystemProperties.set("sys.panelcompensation", "0");
					SystemProperties.set("sys.protectflag", "");

					if ("1".equals(SystemProperties.get("persist.sys.bootupcompst",
							"0")))
						SystemProperties.set("persist.sys.bootupcompst", "2");

					if(startPanelCompByUser != 0) setLedFlicker(false);
					setPanelPowerOnStatus(false);
					// Automatic runs (0) and standby-armed runs (2) send a finish broadcast chosen
					// by bOledStandby. A run started by startPanelCompensation (1) reboots the
					// device instead.
					if (startPanelCompByUser == 0) {
						if (bOledStandby == true) {
							Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in shutdown flow");
							Intent intent = new Intent(
									"com.syvovio.OLED_Compensation_finish_shutdown");
							mContext.sendBroadcast(intent);
							bOledStandby = false;
						} else {
							Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in str flow");
							Intent intent = new Intent(
									"com.syvovio.OLED_Compensation_finish");
							mContext.sendBroadcast(intent);
							bOledStandby = false;
						}
					} else if (startPanelCompByUser == 2) {
						startPanelCompByUser = 0;
						if (bOledStandby == true) {
							Log.d("[TVOS]TVServiceHandler",
									"onCheckPanelCompensation finished in shutdown flow, ByUser == 2");
							Intent intent = new Intent(
									"com.syvovio.OLED_Compensation_finish_shutdown");
							mContext.sendBroadcast(intent);
							bOledStandby = false;
						} else {
							Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation finished in str flow, ByUser == 2");
							Intent intent = new Intent("com.syvovio.OLED_Compensation_finish");
							mContext.sendBroadcast(intent);
							bOledStandby = false;
						}
					} else {
						startPanelCompByUser = 0;
						Log.d("[TVOS]TVServiceHandler",
								"onCheckPanelCompensation finished, ByUser == 1");
						PowerManager pw = (PowerManager) mContext
								.getSystemService(Context.POWER_SERVICE);
						pw.reboot(null);
					}
				}
			}
		}

		// OLED only. Resets offrsTimesJB and requires the panel temperature to be strictly between
		// 10 and 40. It then broadcasts the JB start action and sleeps 8 s on the handler thread
		// before starting JB in the native layer.
		public void onStartJB() {
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)
			{
				Log.d("[TVOS]TVServiceHandler", "startJB");
				tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);

				int tem = getPanelTemperature();
				if(tem > 10 && tem < 40)
				{
					Log.d("[TVOS]TVServiceHandler", "startJB send PANEL_JB_START");
					Intent intent = new Intent(
									"com.syvovio.panelJBStart");
					intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					mContext.sendBroadcast(intent);
					
					try {
						Thread.sleep(8000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// On success it blocks keys, schedules the first JB check 40 s later, mutes
					// stream 100 and stops native JB 15 s later. onCheckJB unmutes and clears the
					// flags.
					boolean ret = startJBMw(true);
					if(ret)
					{
						Log.d("[TVOS]TVServiceHandler", "startJB send TV_EV_CHECK_JB");
						bOledJb = true;
						SystemProperties.set("sys.panelcompensation", "1");
						SystemProperties.set("sys.protectflag", "panelcompensation");
						Message msg = TVEVENTHANDLER.obtainMessage(
								EnumTVEventType.TV_EV_CHECK_JB.ordinal(), 0,
								0);
						TVEVENTHANDLER.sendMessageDelayed(msg, 40000);
						if (mAudioManager == null) {
							mAudioManager = (AudioManager) mContext
									.getSystemService(Context.AUDIO_SERVICE);
						}
						mAudioManager.setStreamMute(100, true);
						TVEVENTHANDLER.postDelayed(new Runnable(){

							@Override
							public void run() {
								boolean ret = startJBMw(false);
								Log.d("[TVOS]TVServiceHandler", "stop JB " + ret);
							}
						}, 15000);
					}
					else
						Log.d("[TVOS]TVServiceHandler", "startJB failed");
				}
				else
				{
					Log.d("[TVOS]TVServiceHandler", "startJB temperature check failed");
				}
			}
			else
			{
				Log.d("[TVOS]TVServiceHandler", "startJB failed not OLED");
			}
		}

		// Produces the source-usage report after a source has been watched. It runs only in ATV or
		// DTV scenes and only if destSource is still the current source; otherwise the switch was
		// superseded and nothing is logged.
		public void onCollectSource(int destSource, int srcSource) {
			if (getCurrentPlayerScenes() == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.ordinal()
					|| getCurrentPlayerScenes() == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.ordinal()) {
				EnumInputSource inputsourc = EnumInputSource
						.values()[getCurInputSource(false)];

				if (destSource == inputsourc.ordinal()) {

					// Without a successful NTP sync the report is postponed 10 minutes. A pending
					// power-on report is re-queued with source NONE as its origin.
					boolean bNtpGetSuccessful = SystemProperties
							.get("system.ntpgetsuccessful", "0").equals("1") ? true
							: false;

					if (bNtpGetSuccessful == false) {
						srcSource = (bCollectPowerOnSrc ? EnumInputSource.E_INPUT_SOURCE_NONE
								.ordinal() : srcSource);

						Message msg = TVEVENTHANDLER
								.obtainMessage(
										EnumTVEventType.TV_EV_COLLECT_SOURCE
												.ordinal(), inputsourc
												.ordinal(), srcSource);

						TVEVENTHANDLER
								.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE
										.ordinal());
						TVEVENTHANDLER.sendMessageDelayed(msg, 10 * 60 * 1000);
					} else {
						// With a stable signal, the first report is the power-on source and later
						// ones read "origin_2_destination". The destination name is cut after its
						// last underscore, so E_INPUT_SOURCE_HDMI2 becomes HDMI2.
						if (isSignalStable() == true) {
							if (bCollectPowerOnSrc == true) {
								Log.d("CH_ER_COLLECT",
										"reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:version="
												+ mTvosVersion
												+ ";"
												+ "action=tvos;source="
												+ inputsourc
														.toString()
														.substring(
																inputsourc
																		.toString()
																		.lastIndexOf(
																				"_") + 1));
								bCollectPowerOnSrc = false;
							} else {
								EnumInputSource src = EnumInputSource.E_INPUT_SOURCE_NONE;
								if (srcSource >= 0
										&& srcSource < EnumInputSource.E_INPUT_SOURCE_NONE
												.ordinal())
									src = EnumInputSource.values()[srcSource];
								Log.d("CH_ER_COLLECT",
										"reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:version="
												+ mTvosVersion
												+ ";"
												+ "action=tvos;source="
												+ src.toString()
														.substring(
																inputsourc.toString()
																		.lastIndexOf(
																				"_") + 1)
												+ "_2_"
												+ inputsourc
														.toString()
														.substring(
																inputsourc
																		.toString()
																		.lastIndexOf(
																				"_") + 1));
							}
						} else {
							// Without a stable signal only the power-on report is handled. With no
							// origin it is logged as NO_SIGNAL. Otherwise it is retried in 10
							// minutes with origin NONE, which takes the NO_SIGNAL path if the
							// signal is still unstable then.
							if (bCollectPowerOnSrc == true) {

								if (srcSource == EnumInputSource.E_INPUT_SOURCE_NONE
										.ordinal()) {
									Log.d("CH_ER_COLLECT",
											"reportType:normal|saveType:append|sort:userAction|subClass:source|reportInfo:version="
													+ mTvosVersion
													+ ";"
													+ "action=tvos;source="
													+ inputsourc
															.toString()
															.substring(
																	inputsourc
																			.toString()
																			.lastIndexOf(
																					"_") + 1)
													+ "_" + "NO_SIGNAL");
									bCollectPowerOnSrc = false;
								} else {

									Message msg = TVEVENTHANDLER
											.obtainMessage(
													EnumTVEventType.TV_EV_COLLECT_SOURCE
															.ordinal(),
													inputsourc.ordinal(),
													EnumInputSource.E_INPUT_SOURCE_NONE
															.ordinal());

									TVEVENTHANDLER
											.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE
													.ordinal());
									TVEVENTHANDLER
											.sendMessageDelayed(msg,
													10 * 60 * 1000);
								}
							}
						}
					}
				}
			}
		}

		// Sets the contextual picture model to standard, then raises the UART factory adjust flag;
		// the flag write's result is only logged.
		public void startUartColortempComplet() {
			
			mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal() ,ChJniType.ENUMTVApiType.IN,
							ChOsType.ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD.ordinal());
			int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),
							ChJniType.ENUMTVApiType.IN,
							1);
			Log.d("[TVOS]TVServiceHandler", "startUartColortempComplet ret:" + ret);

		}
		
		// Starts native auto gamma with argument 1; the result is only logged.
		public void startUartAutoGamma() {
			int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.AUTO_GAMMA.ordinal(),
							ChJniType.ENUMTVApiType.IN,
							1);
			Log.d("[TVOS]TVServiceHandler", "startUartAutoGamma ret:" + ret);
		}

		// Rewrites the auto-pair configuration with a new RSSI between stopping and starting the
		// pair service. The template is copied first so saveBluetoothRssiConfig edits a fresh
		// file.
		public void changeBluetoothRssiConfig(String rssiConfig) {
			sotpAutoPairService();
			creatBluetoothConfig();
			saveBluetoothRssiConfig(rssiConfig);
			startAutoPairService();
		}

		// Deletes the data copy of the auto-pair configuration between stopping and starting the
		// pair service.
		public void removeBluetoothRssiConfig() {
			sotpAutoPairService();
			removeBluetoothConfig();
			startAutoPairService();
		}

		// Runs the native TV status check; a non-zero result means failure. Failures are retried
		// every mLoopTime minutes until times reaches mLoopCouter, and then the failing status is
		// written back. For example, with a limit of 3 and 1 minute, times 0, 1 and 2 retry and
		// times 3 records the status. A pass writes 0.
		public void onCheckTvStatus(int times) {
			int deviceStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
							ChJniType.ENUMTVApiType.OUT,
							0);
			Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus times " + times + " deviceStatus:" + deviceStatus);
			if(deviceStatus != 0) {
				if(times < mLoopCouter ) {
					Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus failed ,send TV_EV_CHECK_TVSTATUS after time " + mLoopTime);
					Message msg = TVEVENTHANDLER.obtainMessage(
							EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(),
							(times + 1), 0);
					TVEVENTHANDLER.sendMessageDelayed(msg, mLoopTime * 60 * 1000);
				} else {
					Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus failed, write to log");
					mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
							ChJniType.ENUMTVApiType.IN, deviceStatus);
				}
			} else {
				Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus passed");
				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
						ChJniType.ENUMTVApiType.IN, 0);
			}
		}
		// Polls JB once per second up to times 80, so a JB that never finishes times out about 80
		// s after the first check.
		public void onCheckJB(int times) {
			boolean bPanelCompensationFinish = isPanelCompensationFinish();
			if(bPanelCompensationFinish == false && times <= 80) {
				Message msg = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_CHECK_JB.ordinal(), (times + 1), 0);
				TVEVENTHANDLER.sendMessageDelayed(msg, 1000);
			} else {
				// Ending JB: a real finish resets the JB hour counter to 0 and raises the JB
				// count. Either way, stream 100 is unmuted and keys are re-enabled.
				bOledComp = false;
				
				if(times > 80) {
					Log.d("[TVOS]TVServiceHandler", "JB time out !!!");
				} else {
					Log.d("[TVOS]TVServiceHandler", "JB Finished");
					setPanelOpenTimeJB(0);
					int countJb = getPanelCompensationCountJb();
					Log.d("[TVOS]TVServiceHandler", "JB countJb in:" + countJb);
					setPanelCompensationCountJb(countJb+1);
					Log.d("[TVOS]TVServiceHandler", "JB countJb out:" + getPanelCompensationCountJb());
				}

				bOledJb = false;
				
				if (mAudioManager == null) {
					mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
				}
				mAudioManager.setStreamMute(100, false);
				Log.d("[TVOS]TVServiceHandler", "onCheckJB enable button");
				SystemProperties.set("sys.panelcompensation", "0");
				SystemProperties.set("sys.protectflag", "");
			}
		}

		// Fetches collection parameters on a new thread because getCollectionParam does network
		// I/O. While a fetch is running, mGettingParam makes this request a no-op.
		public void onRefreshCollectionInfo() {
			Log.d("[TVOS]TVServiceHandler", "onRefreshCollectionInfo mGettingParam " + mGettingParam);
			if (mGettingParam == false) {
				new Thread() {
					public void run() {
						mGettingParam = true;
						getCollectionParam();
						mGettingParam = false;
					}
				}.start();
			}
		}

		// Polls every 500 ms until the package observers report that all data clears are done,
		// then runs resetTVOSIntSettings with the flag saved by systemReset.
		public void onCheckClearUserDataFinish() {
			Log.d("[TVOS]TVServiceHandler", "onCheckClearUserDataFinish mClearDataFinish:" + mClearDataFinish);
			if(mClearDataFinish == false)
			{
				Log.d("[TVOS]TVServiceHandler", "poseThread mClearUserDataTimer:" + mClearUserDataTimer);
				// mClearUserDataTimer only accumulates the waited time for the log.
				mClearUserDataTimer += 500;
				TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_CLEAR_USER_DATA.ordinal(), 500);
			}
			else
			{
				mClearUserDataTimer = 0;
				try {
					resetTVOSIntSettings(mUserResetFlag);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}

		// Samples the CPU temperature three times. The message with times 0 re-arms 30 minutes
		// later with times 1; that one re-arms 2 hours later with times 2, which ends the chain. A
		// reading of 125 or more is reported to collection.
		public void onCheckCpuTemp(int times) {
			int highTemp = getCpuTemp();
			Log.d("[TVOS]TVServiceHandler", "onCheckCpuTemp times=" + times + ", highTemperature=" + highTemp);
			if (highTemp >= 125) {
				//Report to collection system
				Log.d("CH_ER_COLLECT", "reportType:error|saveType:append|sort:CH_DX|subClass:SoC|reportInfo:version="+mTvosVersion+";"+"action=tvos;SocTemp="+highTemp);
			}
			if (times == 0) {
				//30min
				Message msg = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 1, 0);
				TVEVENTHANDLER.sendMessageDelayed(msg, 30 * 60 * 1000);
			} else if (times == 1) {
				//2h
				Message msg = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal(), 2, 0);
				TVEVENTHANDLER.sendMessageDelayed(msg, 120 * 60 * 1000);
			}
		}
		
		public void onCollectHdmiSource() {
			Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource");
			int cur = getCurInputSource(false);
			if(cur != EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal() &&
					cur != EnumInputSource.E_INPUT_SOURCE_HDMI2.ordinal() &&
					cur != EnumInputSource.E_INPUT_SOURCE_HDMI3.ordinal())
			{
				Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource not hdmi");
			}
			else
			{
				boolean plugOn = true;
				int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE_PLUG_ON.ordinal(),
								ChJniType.ENUMTVApiType.INOUT,
								cur);
				if(ret != 1)
					plugOn = false;
				int signalStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SIGNAL_STATUS.ordinal(),
						ChJniType.ENUMTVApiType.OUT,
						0);
				Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource signal status:" + signalStatus + "; plug on:" + plugOn);
				if(plugOn == true && signalStatus != 0)
				{
					VideoInfo vi = null;
					try {
						vi = TVManager.getInstance(mContext)
								.getTVPlayer().getVideoInfo();
					} catch (TVManagerNotInitException e) {
						e.printStackTrace();
					}
					if(vi != null)
					{
						String format = "" + vi.miVideoWidth + "x" + vi.miVideoHeight + "@" + vi.miFrameRate + (vi.mbProgressive?"P":"I");
						Log.d("[TVOS]TVServiceHandler", "onCollectHdmiSource Video Info:" + format);
						if(signalStatus == 2)
						//Report to collection system
						Log.d("CH_ER_COLLECT",
								"reportType:error|saveType:append|sort:CH_DX|subClass:hdmi"
										+ "|reportInfo:version=" + mTvosVersion
										+ ";action=tvos;name=not_surpport;format=" + format);
					}
				}
			}
		}

		// Sets the clock once. NTP success ends the work; otherwise an NTP poll is requested, and
		// on DTV with no DHCP running the stream time is tried. getDTVTime returns seconds, scaled
		// to milliseconds here. The clock only moves forward, so the -1 returned when there are no
		// channels is never applied.
		public void onSetNetTime() {
			if(mGetDtvTimeFinished == false)
			{
				boolean bNetOk = SystemProperties.get("system.ntpgetsuccessful",
						"0").equals("1") ? true : false;
				Log.d("[TVOS]TVServiceHandler", "setNetTime bNetOk = " + bNetOk);
				if(bNetOk) {
					Log.e("[TVOS]TVServiceHandler", "setNetTime alreay finished");
					mGetDtvTimeFinished = true;
				}
				else
				{
					Intent intent = new Intent(
							"com.android.server.NetworkTimeUpdateService.action.POLL");
					mContext.sendBroadcast(intent);
					Log.d("[TVOS]TVServiceHandler", "setNetTime, force ntp get");
				}
				if(mGetDtvTimeFinished == false) {
					if(getCurInputSource(false) == EnumInputSource.E_INPUT_SOURCE_DTV
								.ordinal() && SystemProperties.getInt("sys.dhcp.running", 0) == 0) {
						long DTVTime = 0;
						try {
							DTVTime = getDTVTime()*1000L;
						} catch (RemoteException e) {
							e.printStackTrace();
						}
	
						long curTime = System.currentTimeMillis();
						Log.d("[TVOS]TVServiceHandler", "setNetTime DTVTime:" + DTVTime + ", curTime:" + curTime);
						if(DTVTime > curTime && SystemProperties.getInt("sys.dhcp.running", 0) == 0)
						{
							mGetDtvTimeFinished = true;
							SystemClock.setCurrentTimeMillis(DTVTime);
							Log.d("[TVOS]TVServiceHandler", "setNetTime, ok");
						}
						else
						{
							Log.d("[TVOS]TVServiceHandler", "setNetTime, faild");
						}
					}
				}
			}
		}

		// Factory AM minute tick: counts minutes in a persistent property, keeps the highest CPU
		// temperature seen and re-arms every 60 s until setFactoryAm with any other value removes
		// the message.
		@Override
		public void onFactoryAmTime() {
			Log.d("[TVOS]TVServiceHandler", "onFactoryAmTime");
			int cur = getFactoryAmTime();
			cur++;
			setFactoryAmTime(cur);

			int temp = getCpuTemp();
			int hightemp = getFactoryAmHighestCpuTemperature();

			if(temp > hightemp) setFactoryAmHighestCpuTemperature(temp);

			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(), 60000);
		}
	};

    /**
     * Runs once on the init thread, and the order matters. The database must exist before
     * readCollectionParam, scheduleTaskInit and initMisc use it. The input maps are built before
     * the key handler is registered. mPanelInfo is filled before anything later checks the panel
     * type.
     */
    private void init() {
        TVOSVersion TvosVer = new TVOSVersion();
        this.mTvosVersion = TvosVer.mMainVersion + "." + TvosVer.mSubVersion;
        SystemProperties.set("com.syvovio.tvosversion", "" + this.mTvosVersion);
        Log.d("[TVOS]TVServiceHandler", "TVOSVersion " + this.mTvosVersion);

        // The wake-up reason is reported, and its text after the first underscore becomes
        // sys.poweron.source; for example, WAKEUPREASON_CEC_PORT1 gives CEC_PORT1. An unmapped
        // source gives an empty reason and no report.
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
            SystemProperties.set("sys.poweron.source", wakeupReason.substring(wakeupReason.indexOf("_") + 1));
        }

        //获取进入安卓待机标志
        if (SystemProperties.getInt("sys.pm.sleep.flag", 0) == 1) {
            Log.d("[TVOS]TVServiceHandler", "init() setPanelPowerOnStatus 0 in sleep");
            mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), ENUMTVApiType.IN,
                    0);
        } else if (currentSmartVoiceType == 2 || currentSmartVoiceType == 4 || currentSmartVoiceType == 5) {
            // Reached for smart voice types 2, 4 and 5. Any wake source other than RTC checks the
            // EEPROM powerontimer flag. An RTC wake sets the sleep flag and keeps the panel off.
            if (source != ENUMWakeupSource.WAKEUPSRC_RTC) {
                try {
                    // The 13-byte buffer holds the 12-byte item name plus a terminating zero. The
                    // INOUT call reuses the same buffer for its result, and tmpval[0] is then read
                    // as the flag.
                    byte[] tmpval = new byte[13];
                    System.arraycopy("powerontimer".getBytes(), 0, tmpval, 0, 12);
                    tmpval[12] = 0; //set the end flag: 0
                    mTvJni.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmpval);
                    //查询定时启动标志
                    Log.d("[TVOS]TVServiceHandler", "init get powerontimer=" + (int)tmpval[0]);
                    // Without the flag, a connectivity receiver is registered, plus a settings
                    // observer while the user guide is unfinished; each of them later writes
                    // powerontimer 1.
                    if(tmpval[0] != 1) {
                        //注册网络状态接收器
                        Log.d("[TVOS]TVServiceHandler", "registerReceiver CONNECTIVITY_ACTION");
                        mConnectivityReceiver = new ConnectReceiver();
                        IntentFilter mconFilter = new IntentFilter();
                        mconFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                        mContext.registerReceiver(mConnectivityReceiver, mconFilter);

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
        tvosDatabaseHandler.initDatabase(this);

        tvosConfigHandler = TVOSConfig.getInstance(mContext);

        // Built before the key handler is registered, so source keys and startInputSource find
        // their apps.
        initInputSourceInfo();

        TVEVENTHANDLER.registerSysEventHandler(mSystemEventHandler);

        TVOSLog.setDebugLevel(getDebugLevel());

        // getPanelInfo ignores its argument and fills the mPanelInfo field itself, so passing the
        // still-null field here is harmless.
        getPanelInfo(mPanelInfo);
        if(mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED){
            Log.d("[TVOS]TVServiceHandler", "init() is OLED" );
            SystemProperties.set("persist.sys.oled", "true");
        }

        // Stored alarms are re-armed first, then initMisc and initDtv run last.
        scheduleTaskInit();

        initMisc();
        initDtv();
    }

    /**
     * Stores the handler synchronously, then does all setup on a background thread holding the
     * TVServiceHandler class lock, the same monitor systemReady waits on.
     */
    public TVServiceHandler(Context context, TVEventHandler tvEventHandler) {

        mContext = context;

        setTVEventHandler(tvEventHandler);

        new Thread() {
            public void run() {
                synchronized (TVServiceHandler.class) {

                    TVServiceHandler.this.mTvJni = TVJniManager.getInstance();
                    // The native layer gets the handler for its own events before any receiver is
                    // registered.
                    TVServiceHandler.this.mTvJni.registerEventHandler(TVEVENTHANDLER);

                    mBcReceiver = new TvBroadcastReceiver();
                    IntentFilter tmpIntentFilter = new IntentFilter();

                    // ACTION_SHUTDOWN is added both as a literal and as the constant. A receiver
                    // is still called once per broadcast.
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

                    // This action drives the debounced collection refresh in TvBroadcastReceiver;
                    // ConnectReceiver, registered in init, handles the same broadcast separately.
                    tmpIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                    mContext.registerReceiver(mBcReceiver, tmpIntentFilter);

                    mPkgReceiver = new PackageReceiver();
                    IntentFilter packageFilter = new IntentFilter();
                    packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    packageFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
                    packageFilter.addDataScheme("package");
                    mContext.registerReceiver(mPkgReceiver, packageFilter);

                    // init runs before bSystemReady is set, so systemReady returns only after
                    // initialisation has finished.
                    init();
                    Log.d("[TVOS]TVServiceHandler","TVServiceHandler init end");
                    // Set and notified inside the same synchronized block, so a systemReady caller
                    // either sees true or is already waiting when notifyAll runs.
                    bSystemReady = true;
                    TVServiceHandler.class.notifyAll();
                    Log.d("[TVOS]TVServiceHandler","register playerStatusListener");
                    try {
                        // The player listener is registered only after init, once the input maps
                        // and the handler are in place.
                        TVManager.getInstance(mContext).getTVPlayer().registerStatusListener(playerStatusListener);
                    } catch (TVManagerNotInitException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }

    /**
     * Static so the anonymous listeners, receivers and every instance share the same handler.
     */
    private static void setTVEventHandler(TVEventHandler tvEventHandler) {
        TVEVENTHANDLER = tvEventHandler;
    }

    /**
     * Maps the native wake-up code to the enum by a linear search on getCode; an unknown code
     * yields WAKEUPSRC_NONE.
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

    /**
     * Returns the constant's own name for each listed wake-up reason and an empty string for
     * anything else, which init treats as no reason.
     */
    private String getWakeUpReason(ChOsType.ENUMWakeupSource wakeupSource) {
        String result = "";
        switch (wakeupSource) {
            case WAKEUPREASON_POWERON:
                result = "WAKEUPREASON_POWERON";
                break;
            case WAKEUPREASON_IR:
                result = "WAKEUPREASON_IR";
                break;
            case WAKEUPREASON_DVI:
                result = "WAKEUPREASON_DVI";
                break;
            case WAKEUPREASON_DVI2:
                result = "WAKEUPREASON_DVI2";
                break;
            case WAKEUPREASON_CEC:
                result = "WAKEUPREASON_CEC";
                break;
            case WAKEUPREASON_LOCAL_KEY:
                result = "WAKEUPREASON_LOCAL_KEY";
                break;
            case WAKEUPREASON_ESYNC:
                result = "WAKEUPREASON_ESYNC";
                break;
            case WAKEUPREASON_SYNC:
                result = "WAKEUPREASON_SYNC";
                break;
            case WAKEUPREASON_RTC:
                result = "WAKEUPREASON_RTC";
                break;
            case WAKEUPREASON_RTC2:
                result = "WAKEUPREASON_RTC2";
                break;
            case WAKEUPREASON_AVLINK:
                result = "WAKEUPREASON_AVLINK";
                break;
            case WAKEUPREASON_UART:
                result = "WAKEUPREASON_UART";
                break;
            case WAKEUPREASON_GPIO:
                result = "WAKEUPREASON_GPIO";
                break;
            case WAKEUPREASON_MHL:
                result = "WAKEUPREASON_MHL";
                break;
            case WAKEUPREASON_WOL:
                result = "WAKEUPREASON_WOL";
                break;
            case WAKEUPREASON_SW0:
                result = "WAKEUPREASON_SW0";
                break;
            case WAKEUPREASON_USB:
                result = "WAKEUPREASON_USB";
                break;
            case WAKEUPREASON_CEC_PORT1:
                result = "WAKEUPREASON_CEC_PORT1";
                break;
            case WAKEUPREASON_CEC_PORT2:
                result = "WAKEUPREASON_CEC_PORT2";
                break;
            case WAKEUPREASON_CEC_PORT3:
                result = "WAKEUPREASON_CEC_PORT3";
                break;
            case WAKEUPREASON_VOICE:
                result = "WAKEUPREASON_VOICE";
                break;
            case WAKEUPREASON_WOW:
                result = "WAKEUPREASON_WOW";
                break;
            case WAKEUPREASON_BT_REMOTE:
                result = "WAKEUPREASON_BT_REMOTE";
                break;
            case WAKEUPREASON_GPIO_EWBS:
                result = "WAKEUPREASON_GPIO_EWBS";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Applies fixed defaults on every start: screen-off timeout at Integer.MAX_VALUE,
     * systemClockSleep 0 and automatic network time on.
     */
    private void initMisc() {

        // Settings.System.putInt() for writing Settings.System
        // Settings.Secure.putInt() for writing Settings.Secure
        // Settings.Global.putInt() for writing Settings.Global

        Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
                Integer.MAX_VALUE);
        Settings.Secure.putInt(mContext.getContentResolver(), "systemClockSleep", 0);
        Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.AUTO_TIME, 1);

        // When local.ver is missing, the power-on logo properties are reset from the product logo
        // type.
        File f = new File("/data/logo/media/local.ver");

        Log.d("[TVOS]TVServiceHandler", "dologosel f:" + f);

        if (null != f) {
            if (!f.exists()) {

                resetPowerOnLogo();
            }
        }

        setSn();

        resetDeviceName();

        readCollectionParam();

        mTVAudioConfig = new TVAudioConfig(mContext);

        // A stored value of -1 means no sound effect group has been chosen, so the XML default is
        // used and persisted.
        int soundEffectGroup = SystemProperties.getInt("persist.sys.soundeffect.cur", -1);
        if (soundEffectGroup == -1) {
            soundEffectGroup = getSoundEffectGroupDefault();
            SystemProperties.set("persist.sys.soundeffect.cur", "" + soundEffectGroup);
            Log.d("[TVOS]TVServiceHandler", "init soundEffectGroup " + soundEffectGroup);
        }

        // Passing true selects the factory pairing threshold and false the user threshold; true is
        // chosen while factory, factory AM or shop mode is on.
        increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
    }

    /**
     * Reads the 25-byte product ID and uses bytes 1 to 24 as the serial number; byte 0 is skipped.
     */
    private void setSn() {
        String strSn = "";
        byte[] pidArray = new byte[25];
        mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PID.ordinal(),
                ChJniType.ENUMTVApiType.OUT, pidArray);
        for (int i = 1; i < 25; i++) {
            strSn += (char) pidArray[i];
        }
        final String strBc = Build.SERIAL;
        Log.d("[TVOS]TVServiceHandler", "SERIAL = " + strBc + "  SN = " + strSn);
        // Not written when the first serial byte is zero or the value already equals Build.SERIAL.
        if ((strSn.codePointAt(0) == 0) || (strSn.equals(strBc))) {
            Log.d("[TVOS]TVServiceHandler", "--don't set the sn");
        } else {
            SystemProperties.set("persist.sys.serialno", strSn);
            Log.d("[TVOS]TVServiceHandler", "SERIAL set to = " + strSn);
        }
    }

    /**
     * A database value of -1 means the key is not stored, so the default of 1 stays.
     */
    private void readCollectionParam() {

        int startTime = tvosDatabaseHandler.getItemIntVal("iicStartTime");

        if (startTime != -1) {

            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mStartTime " + startTime);
            mStartTime = startTime;
        }

        int loopTime = tvosDatabaseHandler.getItemIntVal("iicLoopTime");
        if (loopTime != -1) {
            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopTime " + loopTime);
            mLoopTime = loopTime;
        }

        int loopCouter = tvosDatabaseHandler.getItemIntVal("iicLoopCouter");
        if (loopCouter != -1) {
            Log.d("[TVOS]TVServiceHandler", "readCollectionParam set mLoopCouter " + loopCouter);
            mLoopCouter = loopCouter;
        }
    }

    /**
     * Fetches collection intervals from the update server. It needs an active network, the
     * firmware tag and the product name; the collecttest property switches to the test server.
     */
    private void getCollectionParam() {

        if (!isNetworkAvailable()) {
            Log.d("[TVOS]TVServiceHandler", "getCollectionParam Network not Available");
            return;
        }

        String stringUrl = "";
        String pkgname = "diagnosis";

        String testAdd = "http://203.0.113.80:8585/apps?";
        String formalAdd = "http://app-upgrade.example:8000/apps?";

        String add = formalAdd;

        int test = SystemProperties.getInt("com.syvovio.collecttest", 0);
        if (test == 1) {

            add = testAdd;

        }

        String chassisName = SystemProperties.get("ro.build.firmwaretag");
        String productName = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), MiscManager.CHTV_NAME_SIZE);

        if ((null == chassisName) || chassisName.equals("") ||
                (null == productName) || productName.equals("")) {

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam invalid chassisName or productName");
            return;

        }

        stringUrl = add + "pkgname=" + pkgname + "&hwserial=" + chassisName + "&model=" + productName;

        Log.d("[TVOS]TVServiceHandler", "getCollectionParam begain, url=" + stringUrl);

        InputStream is = null;
        HttpURLConnection conn = null;
        try {

            /* forming the java.net.URL object */
            URL url = new URL(stringUrl);

            conn = (HttpURLConnection) url.openConnection();

            /* for Get request */
            conn.setRequestMethod("GET");
            // Both timeouts are 5 s, so an unreachable server holds this thread for at most about
            // 10 s.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam wait responseCode");

            // Tags this thread's socket traffic with the thread id for traffic statistics.
            TrafficStats.setThreadStatsTag((int) android.os.Process.myTid());

            int responseCode = conn.getResponseCode();

            Log.d("[TVOS]TVServiceHandler", "getCollectionParam responseCode " + responseCode);

            /* 200 represents HTTP OK */
            if (responseCode == 200) {

                is = conn.getInputStream();
                //read from input stream
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // Only the first line is parsed, as one JSON object. Each of the three keys that
                // is present updates both the field and its database key; missing keys leave the
                // old values.
                String line = reader.readLine();

                if ((null != line) && (!line.equals(""))) {
                    Log.d("[TVOS]TVServiceHandler", "getCollectionParam read:" + line);
                    JSONObject jsonObject = new JSONObject(line);

                    if (null != jsonObject) {
                        if (jsonObject.has("iic_start_time")) {

                            mStartTime = jsonObject.getInt("iic_start_time");
                            tvosDatabaseHandler.setItemVal("iicStartTime", mStartTime);

                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mStartTime " + mStartTime);
                        }

                        if (jsonObject.has("iic_loop_time")) {

                            mLoopTime = jsonObject.getInt("iic_loop_time");
                            tvosDatabaseHandler.setItemVal("iicLoopTime", mLoopTime);

                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopTime " + mLoopTime);
                        }

                        if (jsonObject.has("iic_loop_count")) {

                            mLoopCouter = jsonObject.getInt("iic_loop_count");
                            tvosDatabaseHandler.setItemVal("iicLoopCouter", mLoopCouter);

                            Log.d("[TVOS]TVServiceHandler", "getCollectionParam set mLoopCouter " + mLoopCouter);
                        }
                    }

                }

                reader.close();
            }

        } catch (Exception e) {
            // Any failure, whether network, HTTP or JSON, is only printed, and the previous values
            // stay.
            e.printStackTrace();
        } finally {
            //close the inputstream when done
            try {
                if (is != null)
                    is.close();
                //disconnect the HttpURLConnection
                if (conn != null)
                    conn.disconnect();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.d("[TVOS]TVServiceHandler", "getCollectionParam end");
    }

    /**
     * True only for an active network that reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Starts the service of the first Settings_app entry; nothing happens when no entry is
     * configured or it names no service.
     */
    private void initCommonSettingService() {
        /**
         *
         * Settings package MUST be started before other packages start
         *
         */
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Settings_app", 1);

        if (tvappInfo != null && tvappInfo.strService != null) {
            Log.d("[TVOS]TVServiceHandler", "Start setting service first" + tvappInfo.strService);
            Intent intent = new Intent();
            intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startService(intent);
        }
    }

    /**
     * Loads up to min(ScheduleTaskNum, 10) tasks; a missing count (-1) loads none. Each stored
     * type ordinal indexes ENUMTaskType.values().
     */
    private void scheduleTaskInit() {
        int iTaskid = 0;
        int iTaskType = 0;
        long utcTime;
        int iExtraInfo = 0;

        mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");

        if (mScheduleTaskNum > 0) {
            List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();

            for (iTaskid = 0; iTaskid < mScheduleTaskNum && iTaskid < 10; iTaskid++) {
                iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
                utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskTime" + iTaskid);
                iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskInfo" + iTaskid);
                taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType], utcTime, iExtraInfo));
            }

            mTaskList.clear();
            mTaskList.addAll(taskList);
            long curTime = System.currentTimeMillis();

            // Iterates the local copy, so delAnScheduleTask removing entries from mTaskList does
            // not disturb the loop. Expired one-shot DTV tasks are deleted; every other task,
            // including an expired daily one, is re-armed.
            for (ScheduleTask tmpTask : taskList) {
                if ((ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == tmpTask.mTaskType)
                        && (curTime > tmpTask.mUtcTime)) {

                    try {
                        delAnScheduleTask(tmpTask);
                        continue;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                mUpdateTask = tmpTask;
                updateScheduleTaskAlarm(false);
            }
        }
    }

    /**
     * Builds the alarm intent for mUpdateTask. The request code is the hash of "type_time_info",
     * for example "2_1700000000000_5", so each distinct task has its own PendingIntent and
     * cancelling rebuilds the same one.
     */
    private void updateScheduleTaskAlarm(boolean bCancel) {

        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent("com.syvovio.ChAlarmTask");
        intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
        intent.putExtra("ScheduleTaskInfo", mUpdateTask.mExtraInfo);
        intent.putExtra("ScheduleTaskTime", mUpdateTask.mUtcTime);
        int requestCode = (mUpdateTask.mTaskType.ordinal() + "_" + mUpdateTask.mUtcTime + "_" + mUpdateTask.mExtraInfo).hashCode();
        PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.d("[TVOS]TVServiceHandler", "updateScheduleTaskAlarm" + mUpdateTask.mUtcTime);
        if (bCancel) {
            alarmMgr.cancel(pendIntent);
        } else {
            // One-shot DTV tasks fire once; every other type repeats every 86,400,000 ms (24
            // hours) from its first time.
            if (ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE == mUpdateTask.mTaskType) {
                alarmMgr.set(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime, pendIntent);
            } else {
                alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, mUpdateTask.mUtcTime,
                        (1000 * 60 * 60 * 24), pendIntent);
            }
        }
    }

    /**
     * True when DTV is supported and the DTV app's package is the top task.
     */
    private boolean isDtvApkRunning() {
        if (isSupportDTV()) {
            String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
            Log.d("[TVOS]TVServiceHandler", "isDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before initialisation finishes there are no app maps yet, so the answer is false.
     */
    @Override
    public boolean isAtvDtvApkRunning() {
        if (!bSystemReady) {
            Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning !bSystemReady,return false");
            return false;
        }

        // The top-task lookup runs with the service's own identity instead of the caller's, which
        // is restored right after.
        final long callingPid = Binder.clearCallingIdentity();
        String strTopTaskPackageName = tvosConfigHandler.getTopTaskPackageName();
        Binder.restoreCallingIdentity(callingPid);

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvApkRunning strTopTaskPackageName:" + strTopTaskPackageName);

        // The ATV app on top is checked first; the DTV app counts only when DTV is in the source
        // list.
        if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
            return true;
        }
        if (isSupportDTV()) {
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName.equals(strTopTaskPackageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same test as isAtvDtvApkRunning, but compares the top activity class with each app's main
     * activity.
     */
    @Override
    public boolean isAtvDtvMainActivityRunning() throws RemoteException {
        String strTopTaskActivityName = tvosConfigHandler.getTopTaskActivityName();
        Log.d("[TVOS]TVServiceHandler", "isAtvDtvMainActivityRunning strTopTaskActivityName:" + strTopTaskActivityName);

        TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);
        if (atvAppInfo.strMainActivity.equals(strTopTaskActivityName)) {
            return true;
        }
        if (isSupportDTV()) {
            if (mInputAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity.equals(strTopTaskActivityName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds the source list and app maps under the INPUTSOURCE_LIST monitor, so a rebuild from
     * the package receiver and one from the live-config broadcast cannot interleave.
     */
    private boolean initInputSourceInfo() {

        synchronized (INPUTSOURCE_LIST) {

            tvosConfigHandler.initTvAppListInfo();

            List<EnumInputSource> tmpSourceList = new ArrayList<EnumInputSource>();
            int[] iSourceList = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];

            // SOURCE_LIST fills the array with the count in slot 0 followed by source ordinals.
            // For example, [3, 0, 1, 5, ...] yields three sources. The array has
            // E_INPUT_SOURCE_NUM slots.
            mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE_LIST.ordinal(),
                    ChJniType.ENUMTVApiType.OUT, iSourceList);
            for (int i = 0; i < iSourceList[0]; i++) {
                tmpSourceList.add(EnumInputSource.values()[iSourceList[i + 1]]);
            }
            TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Atv_app", 1);

            // Every native source defaults to the first Atv_app entry and the ATV scene.
            for (EnumInputSource inputSource : tmpSourceList) {
                mInputAppInfoMap.put(inputSource, atvAppInfo);
                mInputScenesMap.put(inputSource, ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
            }
            for (EnumInputSource i : tmpSourceList) {
                Log.d("[TVOS]TVServiceHandler", ">>>" + "InputSource from MW:" + i.toString());
            }

            List<TvosTvAppConfigXmlInfo> externalSourceList = new ArrayList<TvosTvAppConfigXmlInfo>();
            externalSourceList = tvosConfigHandler.getInstalledExtSource();

            // An external app overrides the defaults when DTV is among the native sources, or when
            // it serves the media player or net player source; those two sources are also added to
            // the list. The net player package is published as persist.sys.LivePlayerName.
            for (TvosTvAppConfigXmlInfo tvappInfo : externalSourceList) {
                if (tmpSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV) ||
                        (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER)
                        || (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER)) {
                    mInputAppInfoMap.put(tvappInfo.eInputSource, tvappInfo);
                    mInputScenesMap.put(tvappInfo.eInputSource, tvappInfo.ePlayerSense);

                    if ((tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER)
                            || (tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER)) {
                        tmpSourceList.add(tvappInfo.eInputSource);

                        if ((tvappInfo.eInputSource == EnumInputSource.E_INPUT_SOURCE_NETPLAYER) &&
                                (tvappInfo.strPackageName != null)) {
                            SystemProperties.set("persist.sys.LivePlayerName",
                                    tvappInfo.strPackageName);
                        }
                    }
                }
            }
            // The shared list is replaced only after the new one is complete, and sorted by
            // ordinal so callers see a stable order.
            INPUTSOURCE_LIST.clear();
            INPUTSOURCE_LIST.addAll(tmpSourceList);
            Collections.sort(INPUTSOURCE_LIST);
            for (EnumInputSource i : INPUTSOURCE_LIST) {
                Log.d("[TVOS]TVServiceHandler", ">>>" + "InputSource ALL:" + i.toString());
            }
        }

        return true;
    }

    /**
     * Plays an ATV channel; the native call reports success as 1.
     */
    @Override
    public synchronized boolean play(int iChannelNum) throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.ATV_PLAY_CHANNEL.ordinal(),
                ChJniType.ENUMTVApiType.IN, iChannelNum) == 1;
    }

	/**
	 * Plays the neighbour of the current ATV channel in the given direction.
	 */
	@Override
	public boolean playNextChannel(boolean bUp) throws RemoteException {
		return play(getNextChannelNum(getCurChannelNum(), bUp ));
	}

	/**
	 * A value of 0 unmutes at once. A positive value mutes and schedules TV_EV_UNMUTE after that
	 * many milliseconds. A negative value mutes with no unmute scheduled. Any pending unmute is
	 * removed first.
	 */
	@Override
	public void muteVideoDelay(int muteMillis) {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(), ChJniType.ENUMTVApiType.IN, muteMillis==0?0:1);
		if(muteMillis>0){
			Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_UNMUTE.ordinal(),0,0);
			TVEVENTHANDLER.sendMessageDelayed(m, muteMillis);
		}
	}

	/**
	 * Cancels any pending timed unmute so it cannot undo this call.
	 */
	@Override
	public void muteVideo(boolean bEnable) {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_UNMUTE.ordinal());
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.MUTE_VIDEO.ordinal(), ChJniType.ENUMTVApiType.IN, bEnable?1:0);
	}

	/**
	 * Switches the native source if needed, then opens the app for it. Returns false for an
	 * out-of-range ordinal, for a source not in the list (HDMI4 is always accepted), during a scan
	 * and in STR standby.
	 */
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

			// The collection delay is 180 s while the power-on report is pending and 60 s
			// otherwise. On the first call a report for the current source is queued at 180 s; if
			// the source then changes, it is replaced by a (new, old) report with the same delay,
			// and later switches use 60 s.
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
                // The performance log tags an HDMI origin with a version: -1.4 by default, -2.0
                // when the signal is stable at 3840 wide and at least 50 fps.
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

				// The native switch happens before the app is started, so the app opens on the new
				// source; the switch result is not checked.
				selectInputSource(eInputSource.ordinal());

				bSourceChanged = true;
				bCollectPowerOnSrc = false;
				Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal(),
						eInputSource.ordinal(),inputsrc.ordinal());
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_SOURCE.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, collectSourceTime);

				// HDMI targets also get the format check 5 s later.
				if(eInputSource==EnumInputSource.E_INPUT_SOURCE_HDMI || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI2 || eInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI3){
					TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());
					Message m2 = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal(),0,0);
					TVEVENTHANDLER.sendMessageDelayed(m2, 5000);
				}

			}

			// HDMI4 always opens the fixed ATV main activity rather than a mapped app.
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

			// Other sources use their mapped app. TargetSource is always -1, and the caller's
			// channel, source-change, scan and CEC flags go in as extras.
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

	/**
	 * Brackets the switch with setTVOSID(true) and setTVOSID(false). Unlike most calls here,
	 * success is a native result of 0.
	 */
	@Override
	public synchronized boolean selectInputSource(int iInputSource) {
		
		mTvJni.setTVOSID(true);
		boolean z = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(), 
				ChJniType.ENUMTVApiType.IN, iInputSource) == 0;
		mTvJni.setTVOSID(false);

		return z;
	}

	/**
	 * Reads the main (0) or PIP (1) source ordinal; callers index EnumInputSource.values() with
	 * the result.
	 */
	private int getCurInputSource(boolean bPipInputSource) {
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(), 
				ChJniType.ENUMTVApiType.INOUT, bPipInputSource?1:0);
	}

	/**
	 * Argument 3 on the SOURCE API reads the previous main source.
	 */
	private int getLastMainInputSource() {

		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SOURCE.ordinal(),
				ChJniType.ENUMTVApiType.INOUT, 3);

	}

	/**
	 * PIP is not handled and returns false. Returning to HDMI4, or to the source already current,
	 * is refused.
	 */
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

	/**
	 * Restores playback after power-on. On the first call in factory AM mode, smart source is
	 * turned off and the native source is forced to ATV before the app starts.
	 */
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

		// With background play the native state is left as it is and true is returned; otherwise
		// the app for the current source is opened.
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
	/**
	 * Hands the shared list itself to the model.
	 */
	@Override
	public boolean getInputSourceList(InputSourceModel inputSourceModel) throws RemoteException {
		inputSourceModel.setChannelList(INPUTSOURCE_LIST);
		return true;
	}

	/**
	 * PIP and POP are not supported: this returns an empty list, and the methods below return null
	 * or false.
	 */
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

	/**
	 * True when the native layer reports a stable signal (1).
	 */
	private boolean isSignalStable(){
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.PLAYER, ChJniType.ENUMTVPlayerApi.SIGNAL_STABLE.ordinal(), ChJniType.ENUMTVApiType.OUT,0) == 1;
	}

	/**
	 * Sets the player scene to the requested resource's ordinal; success is 1. releaseResource
	 * sets the scene value 4 instead.
	 */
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

    /**
     * A missing count (negative) reads as 0.
     */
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
	/**
	 * Decays every listed source's count. The watched source gains one; the others keep 19/20 with
	 * integer division, so 10 becomes 9 and 1 becomes 0, and old usage fades.
	 */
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

	/**
	 * Unlisted sources are ignored.
	 */
	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		if (INPUTSOURCE_LIST.contains(inputSource)) {
			String key = "sourceTimes"+inputSource.ordinal();
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}

	/**
	 * Ignored while asleep, still reporting true. Otherwise the flag is stored before the native
	 * call, even if that call then fails.
	 */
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

	/**
	 * The argument is ignored. The first call reads the 42-byte native record and caches it in
	 * mPanelInfo; later calls return the cache.
	 */
	@Override
	public PanelInfo getPanelInfo(PanelInfo panelinfo) {
		// panel info is cached until the panel name is saved
		if(mPanelInfo == null){
			mPanelInfo = new PanelInfo();

			byte[] paneldata = new byte[42];
			mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PANNEL_INFO.ordinal(),
					ChJniType.ENUMTVApiType.OUT, paneldata);
			// Bytes 0 to 31 hold the name, read up to the first zero byte.
			for(int i=0; i<32; i++){
				if (paneldata[i] != 0) {
					mPanelInfo.mstrPanelName += (char) paneldata[i];
				} else {
					break;
				}
			}

			// Byte 32 is the type: 1 is OLED, 0 is LCD, and other values leave the defaults. Byte
			// 33 is the 3D flag and byte 34 the 3D kind: 1 is PR, anything else SG.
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
			// Byte 35 is the size as a signed byte. Width and height are little-endian 16-bit
			// pairs, so bytes 0x00 then 0x0F give 3840.
			mPanelInfo.miPanelSize = paneldata[35];
			mPanelInfo.miPanelWidth = (int) paneldata[36] & 0xff | ((int) paneldata[37] & 0xff) << 8;
			mPanelInfo.miPanelHeight = (int) paneldata[38] & 0xff | ((int) paneldata[39] & 0xff) << 8;

		}

		return mPanelInfo;
	}

	/**
	 * Looks up the enum for the given ordinal before calling native, so an out-of-range value
	 * throws before anything is sent.
	 */
	private boolean setEnergySaveMode(int iEnergySaveMode) {
		mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(), ChJniType.ENUMTVApiType.IN, iEnergySaveMode) == 1;
	}

	/**
	 * Ignored while compensation runs. Sleep enters PC sleep; otherwise a power key is injected,
	 * unless the sleep flag is already set.
	 */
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

		// Synchronous key injection blocks until the key is handled, so it runs on a fresh thread.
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

	/**
	 * Records the time for getLastKeyTime. In panel-off mode the key restores the picture instead
	 * of being handled, and returns true for every key except 4117. Otherwise the key is queued as
	 * TV_EV_SYSTEM_KEY and false is returned.
	 */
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

    /**
     * Current ATV channel number from the native layer.
     */
    @Override
    public int getCurChannelNum() throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.ATV, ChJniType.ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(),
                ChJniType.ENUMTVApiType.OUT, 0);

    }

    @Override
    public int getNextChannelNum(int iChannelNum, boolean bUp) throws RemoteException {
        // Request array: channel, direction (1 for up), then the fixed values 1 and 0. The native
        // result is the next channel.
        int[] vale = new int[4];
        vale[0] = iChannelNum;
        vale[1] = bUp ? 1 : 0;
        vale[2] = 1;
        vale[3] = 0;

        return mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.ATV, ChJniType.ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(),
                ChJniType.ENUMTVApiType.IN, vale);
    }

    @Override
    public boolean isATVFavorite() {

        boolean favorite = false;

        if (tvosDatabaseHandler.getItemIntVal("ATVFavorite") == 1) {

            favorite = true;
        }

        return favorite;
    }

    @Override
    public void setATVFavorite(boolean bFavorite) {
        tvosDatabaseHandler.setItemVal("ATVFavorite", bFavorite ? 1 : 0);
    }

    @Override
    public String[] getSettingUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getSettingUnResetPackages();
    }

    @Override
    public String[] getFactoryUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getFactoryUnResetPackages();
    }

    /**
     * Starts a system reset; the flag picks what is wiped here and later what resetTVOSIntSettings
     * does. It sets the protect flag so keys and CEC switches are ignored, shows the launcher,
     * broadcasts USER_RESET with the flag and unbinds Bluetooth devices.
     */
    @Override
    public boolean systemReset(int flag) {

        boolean ret = true;

        Log.d("[TVOS]TVServiceHandler", "systemReset flag:" + flag);

        if (mUserResetFlag != -1) {
            Log.d("[TVOS]TVServiceHandler", "systemReset err: already in process before");
            return ret;
        }
        mUserResetFlag = flag;
        SystemProperties.set("sys.protectflag", "systemReset");

        /**Launcher*/
        try {
            Intent mIntent = new Intent();
            mIntent.setComponent(new ComponentName("com.syvovio.system.launcher.v2",
                    "com.syvovio.system.launcher.v2.Launcher"));
            mIntent.addCategory("android.intent.category.HOME");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**Inform other app*/
        final Intent intent = new Intent("com.syvovio.dmt.system.USER_RESET");
        intent.putExtra("flag", flag);
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        } else {
            Log.w("[TVOS]TVServiceHandler", "---sendBroadcast is null");
        }

        // log out bt device;
        if (SystemProperties.get("persist.sys.supportbluetooth", "0").equalsIgnoreCase("1") ||
                SystemProperties.get("sys.syvovio.btsupported", "0").equalsIgnoreCase("1")) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled()) {
                    Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                    Log.d("[TVOS]TVServiceHandler", "removeBond start");
                    if (devices != null && devices.size() > 0) {
                        for (BluetoothDevice bondDevice : devices) {
                            if (bondDevice != null) {
                                String name = bondDevice.getName();
                                Log.d("[TVOS]TVServiceHandler", "BondedDevices name " + name);
                                // With any flag except 0 the listed remote controls stay paired.
                                // Flag 0 unbinds everything and clears the stored paired-remote
                                // property.
                                if (flag != 0) {// keep known BT remotes unless flag is 0
                                    if (name != null && (name.equalsIgnoreCase("RBD800VC") ||
                                            name.equalsIgnoreCase("RBE990VC") ||
                                            name.equalsIgnoreCase("RBG400VC") ||
                                            name.equalsIgnoreCase("RBF500VC") ||
                                            name.equalsIgnoreCase("RBF551VC") ||
                                            name.equalsIgnoreCase("CH BT RC"))) {
                                        Log.d("[TVOS]TVServiceHandler", "Keep BT RC");
                                        continue;
                                    }
                                }
                                Log.d("[TVOS]TVServiceHandler", "removeBond " + name);
                                bondDevice.removeBond();
                            }
                        }
                    }
                    Log.d("[TVOS]TVServiceHandler", "removeBond finish");
                } else {
                    Log.d("[TVOS]TVServiceHandler", "systemReset err :BlueTooth disabled");
                }
            }
            if (flag == 0) {// clear the recorded paired remote
                SystemProperties.set("persist.bluetooth.paired.rc", "null");
            }
        }

        mClearUserDataTimer = 0;
        // Flags 0 and 2 clear app data. Flag 1 only drops the hidden-package config and marks
        // clearing as done. Other flags drop that config and uninstall user apps, which later
        // clears data with flag 3.
        if (flag == 0 || flag == 2) {
            ret = clearUserDatas(flag);
        } else if (flag == 1) {
            resetHidePackagesConfig();
            mClearDataFinish = true;
            ret = true;
        } else {
            resetHidePackagesConfig();
            ret = uninstallPackages();
        }
        // Wi-Fi settings and files, PPP files and user logos are wiped for every flag.
        cleanWifiHistory();
        clearWifiData(flag);
        clearPppoeData(flag);
        clearLogoData(flag);

        Log.d("[TVOS]TVServiceHandler", "send TV_EV_CLEAR_USER_DATA");
        // Starts the polling loop that waits for mClearDataFinish and then runs
        // resetTVOSIntSettings.
        TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_CLEAR_USER_DATA.ordinal());

        Log.d("[TVOS]TVServiceHandler", "systemReset ret:" + ret);
        return ret;

    }

    /**
     * Returns a bit set of factory-data problems, 0 when every check passes. 0x2: PID not valid.
     * 0x4: first MAC byte non-zero. 0x8: device ID not 40 lowercase hex characters. 0x10: a key
     * file or tee marker file missing. 0x20 and 0x40: panel or product name unreadable or invalid.
     * For example, only an invalid product name gives 0x40 (64).
     */
    @Override
    public int systemResetCheck() {
        Log.d("[TVOS]TVServiceHandler", "systemResetCheck");
        int mflags = 0;
        // All reads run with the service identity, restored at the end.
        long pid = Binder.clearCallingIdentity();
        try {
            if (ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID != TVManager.getInstance(mContext).getMiscManager().getPIDStatus()) {
                mflags |= 0x00000002;
            }
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        byte[] imacArray;
        imacArray = new byte[7];
        mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.MAC.ordinal(),
                ChJniType.ENUMTVApiType.OUT, imacArray);
        if ((imacArray[0] != 0)) {
            mflags |= 0x00000004;
        }

        String deviceId;
        int length;
        try {
            deviceId = TVManager.getInstance(mContext).getMiscManager().getDeviceID();
            length = deviceId.length();
            // A wrong length sets 0x8 at once. Otherwise any character outside 0-9 and a-f sets
            // it, uppercase hex included.
            if (length == 40) {
                for (int i = 0; i < length; i++) {
                    char c = deviceId.charAt(i);
                    if (!(((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'f')))) {
                        mflags |= 0x00000008;
                    }
                }
            } else {
                mflags |= 0x00000008;
            }
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            File f1 = new File("/tv/config/hdcp2_key.bin");
            File f2 = new File("/tv/config/hdcp_key.bin");
            if ((f1.exists()) && (f2.exists())) {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 exist");
            } else {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 not exist");
                mflags |= 0x00000010;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f1 f2 err");
            mflags |= 0x00000010;
        }

        try {
            File f1 = new File("/tmp/tee_0_exist");
            File f2 = new File("/tmp/tee_1_exist");
            if ((f1.exists()) && (f2.exists())) {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 exist");
            } else {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 not exist");
                mflags |= 0x00000010;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f3f4err");
            mflags |= 0x00000010;
        }

        byte bPanelName[] = new byte[64];
        try {
            if (!TVManager.getInstance(mContext).getMiscManager().readEepDataByName("panel_name", bPanelName)) {
                mflags |= 0x00000020;
            }

            if (!checkDataValid(bPanelName)) {
                mflags |= 0x00000020;
            }

        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        byte bProductName[] = new byte[64];
        try {
            if (!TVManager.getInstance(mContext).getMiscManager().readEepDataByName("product_name", bProductName)) {
                mflags |= 0x00000040;
            }

            if (!checkDataValid(bProductName)) {
                mflags |= 0x00000040;
            }

        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        Binder.restoreCallingIdentity(pid);

        return mflags;
    }

    /**
     * Accepts digits, ASCII letters, underscore and hyphen up to the first zero byte. Any other
     * byte before that makes the data invalid, so "AB-1" passes and "A B" fails.
     */
    private boolean checkDataValid(byte[] data) {
        boolean bCheck = true;
        for (int i = 0; i < data.length; i++) {
            if (((data[i] >= 0x30) && (data[i] <= 0x39)) ||
                    ((data[i] >= 0x61) && (data[i] <= 0x7a)) ||
                    ((data[i] >= 0x41) && (data[i] <= 0x5a)) ||
                    (data[i] == 0x5f) || (data[i] == 0x2d)) {
                //correct char
            } else if (data[i] == 0x00) {
                break;
            } else {
                bCheck = false;
            }
        }
        return bCheck;
    }

    /**
     * Clears the ATV app's data and deletes the DTV database file. It also starts shell commands
     * to remove three channel database files, without waiting for them.
     */
    private boolean clearTvDatabase(int flag) {

        boolean ret = true;
        String recorderpkg = "com.syvovio.tvap.atv.activity";

        delApps = new ArrayList<String>();
        delApps.add(recorderpkg);
        if (!delApps.isEmpty()) {
            try {
                PackageManager pm = mContext.getPackageManager();

                ClearObserver observer = new ClearObserver();
                for (String pkg : delApps) {
                    pm.clearApplicationUserData(pkg, observer);
                    Log.i("[TVOS]TVServiceHandler", "-------del package = " + pkg + " ok!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }
        try {
            File file = new File("/data/dtv/syvovio_tvos_dtv.db");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        Runtime mRuntime = Runtime.getRuntime();
        try {
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_0.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_1.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_2.bin");
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * WifiManager.factoryReset drops the saved networks.
     */
    private void cleanWifiHistory() {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiManager.factoryReset();
    }

    /**
     * Deletes each entry directly under the Wi-Fi directory; File.delete does not remove a
     * non-empty subdirectory.
     */
    private boolean clearWifiData(int flag) {
        boolean ret = true;
        File root = new File("/data/misc/wifi");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearWifiData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearWifiData delete() " + mFile + ", success:" + success);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Same as clearWifiData, for the PPP directory.
     */
    private boolean clearPppoeData(int flag) {
        boolean ret = true;
        File root = new File("/data/misc/ppp");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearPppoeData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearPppoeData delete() " + mFile + ", success:" + success);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Deletes the user logo files and then the directory itself, which succeeds only once it is
     * empty.
     */
    private boolean clearLogoData(int flag) {
        boolean ret = true;
        File root = new File("/data/logo/user");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearLogoData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearLogoData delete() " + mFile + ", success:" + success);
                    }

                }

                root.delete();
                Log.d("[TVOS]TVServiceHandler", "clearLogoData root.delete()");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Collects packages under /data/data whose data should be cleared, then starts the clears.
     * Lines of the hidden-package file look like "pkg@rest": only the part before the first @ is
     * kept, and lines without @ are skipped.
     */
    private boolean clearUserDatas(int flag) {

        String recorderpkg = "com.syvovio.tvap.atv.activity";
        String notdel[] = {"com.syvovio.ai.apurmservice"};
        String mustdel[] = {"com.android.browser",
                "com.android.providers.applications",
                "com.android.providers.downloads",
                "com.android.providers.downloads.ui",
                "com.android.providers.drm",
                "com.android.providers.media",
                "com.android.providers.settings",
                "com.android.providers.userdictionary",
                "com.android.systemui"};
        String settingUnResetPkg[] = {};
        String factoryUnResetPkg[] = {};
        ArrayList<String> hidepackages = new ArrayList<String>();
        String hidePackageFile = "/chperm/preapp/hidepackages";
        try {
            String pkg = "";
            BufferedReader in = new BufferedReader(
                    new FileReader(hidePackageFile));
            // each line is "<package>@<rest>"
            while ((pkg = in.readLine()) != null) {
                String sps[] = pkg.split("@", 2);
                if (sps != null && sps.length > 1) {
                    if (sps[0] != null && sps[1] != null) {
                        Log.d("[TVOS]TVServiceHandler", "hidepackages = " + sps[0]);
                        hidepackages.add(sps[0]);
                    }
                }
            }
            in.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            settingUnResetPkg = getSettingUnResetPackages();
            factoryUnResetPkg = getFactoryUnResetPackages();
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }

        for (String str : settingUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "settingUnReset package = " + str);
        }
        for (String str : factoryUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "factoryUnReset package = " + str);
        }
        boolean delayclear = false;

        File root = new File("/data/data/");
        delApps = new ArrayList<String>();

        if (root != null) {
            String[] strs = root.list();
            if (strs != null && strs.length > 0) {
                // For each package the launcher is held back. Flags 2 and 3 keep the
                // setting-protected packages, and flags 0 and 1 keep the factory-protected ones.
                for (String str : strs) {
                    if ("com.syvovio.system.launcher.v2".equals(str)) {
                        Log.d("[TVOS]TVServiceHandler", "delay clear package = com.syvovio.system.launcher.v2");
                        delayclear = true;
                        continue;
                    }
                    // 3.don't del settingUnReset package
                    if ((flag == 2 || flag == 3) && isStringInList(str, settingUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del settingUnResetPkg:" + str);
                        continue;
                    }
                    // 4.don't del factoryUnRest package
                    if ((flag == 0 || flag == 1) && isStringInList(str, factoryUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del factoryUnResetPkg:" + str);
                        continue;
                    }
                    // System packages (com.android prefix), the keep list and hidden packages are
                    // kept unless they are on the must-delete list; every other package is
                    // cleared.
                    if (str.startsWith("com.android") || isStringInList(str, notdel) || hidepackages.contains(str)) {
                        if (isStringInList(str, mustdel)) {
                            delApps.add(str);
                            Log.d("[TVOS]TVServiceHandler", "-------force del package = " + str);
                        }
                    } else {
                        delApps.add(str);
                        Log.d("[TVOS]TVServiceHandler", "-------del package = " + str);
                    }
                }
            }
            if (delayclear) {
                Log.d("[TVOS]TVServiceHandler", "-------del package = com.syvovio.system.launcher.v2");
                delApps.add("com.syvovio.system.launcher.v2");
            }
            // Flag 1 also keeps the ATV app's data.
            if (flag == 1)// keep the recorder package
            {
                Log.d("[TVOS]TVServiceHandler", "factoryReset don't del package = " + recorderpkg);
                delApps.remove(recorderpkg);
            }
            // mDelAppsSize and mClearDataFinish are set before the first clear so every callback
            // is counted; true means clears were started. An empty list or an exception leaves
            // mClearDataFinish true and returns false.
            if (!delApps.isEmpty()) {
                mDelAppsSize = delApps.size();
                mClearDataFinish = false;

                try {
                    PackageManager pm = mContext.getPackageManager();

                    ClearObserver observer = new ClearObserver();
                    for (String pkg : delApps) {
                        pm.clearApplicationUserData(pkg, observer);
                        Log.d("[TVOS]TVServiceHandler", "clearUserDatas clearApplicationUserData:" + pkg + " ok!");
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mClearDataFinish = true;
                    Log.d("[TVOS]TVServiceHandler", "clearUserDatas err");
                    return false;
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "clearUserDatas delApps is Empty");
            }
        }
        mClearDataFinish = true;
        return false;
    }

    /**
     * Uninstalls apps installed under /data/app/ that are neither on the pre-installed list nor
     * hidden. Data clearing with flag 3 follows: from DeleteObserver after the last uninstall, or
     * directly when there is nothing to uninstall. Both paths return true.
     */
    private boolean uninstallPackages() {
        ArrayList<String> hidePackages = new ArrayList<String>();
        try {
            String hidePackageFile = "/chperm/preapp/hidepackages";
            BufferedReader reader = new BufferedReader(new FileReader(hidePackageFile));
            String line = "";
            while ((line = reader.readLine()) != null) {
                String[] sps = line.split("@",2);
                if (sps != null && sps.length > 1 && sps[0] != null && sps[1] != null) {
                Log.d("[TVOS]TVServiceHandler", "uninstallPackages find hide package :" 
                + sps[0]);
                    hidePackages.add(sps[0]);
                }
            }
            reader.close();
        }
        catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        ArrayList<String> keepPackages = new ArrayList<String>();
        try {
            String preapppackageFile = "/chperm/preapp/preapppackage";
            BufferedReader reader = new BufferedReader(new FileReader(preapppackageFile));
            String line = "";
            while ((line = reader.readLine()) != null) {
                Log.d("[TVOS]TVServiceHandler", "uninstallPackages find pre app package :" 
                + line);
                keepPackages.add(line);
            }
            reader.close();
        }
        catch( FileNotFoundException fnfe){
            fnfe.printStackTrace();
        }
        catch( IOException ioe) {
            ioe.printStackTrace();
        }

        final PackageManager pm = mContext.getPackageManager();
        delApps = new ArrayList<String>();
        List<ApplicationInfo> packages = new ArrayList<ApplicationInfo>();
        List<ApplicationInfo> appList = pm.getInstalledApplications(0);
        if (!appList.isEmpty()) {
            for (ApplicationInfo app : appList) {
                String apkDir = app.sourceDir;
                if (apkDir.contains("/data/app/")) {
                    String appPackageName = app.packageName;
                    if (!keepPackages.contains(appPackageName) 
                    && !hidePackages.contains(appPackageName) ) {
                        Log.d("[TVOS]TVServiceHandler", "uninstallPackages add :" 
                        + appPackageName);
                        delApps.add(app.packageName);
                    }
                }
            }
        }

        if (!delApps.isEmpty()) {
            mDelAppsSize = delApps.size();
            mClearDataFinish = false;
            DeleteObserver observer = new DeleteObserver();
            for (String str2 : delApps) {
                // DELETE_ALL_USERS removes the package for every user.
                pm.deletePackage(str2, observer, PackageManager.DELETE_ALL_USERS);
                Log.i("[TVOS]TVServiceHandler", "uninstallPackages deletePackage:" + str2 + " ok!");
            }
            return true;
        } else {
            Log.i("[TVOS]TVServiceHandler", "uninstallPackages list is null, clearUserDatas begain");
            clearUserDatas(3);
            return true;
        }
    }
    
    /**
     * Exact string match; a null value or an empty list gives false.
     */
    private boolean isStringInList(String str, String[] list) {
        if (str != null && list != null && list.length > 0) {
            for (String strList : list) {
                if (strList.equals(str)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Drops the user's hidden-package config so the defaults apply again.
     */
    private void resetHidePackagesConfig() {
        String hidePackageFile = "/data/chuserdata/hidepackages";
        File file = new File(hidePackageFile);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Restores TVOS settings after the data wipe; resetAll is the systemReset flag. Every flag
     * resets the BT threshold, the properties and the database defaults. Flags other than 2 also
     * reset DTV and delete the DTV database; among those, ATV is reset unless the flag is 0.
     */
    @Override
    public boolean resetTVOSIntSettings(int resetAll) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings " + resetAll);
        increaseBluetoothRssi(false);
        resetSystemProp(resetAll);
        tvosDatabaseHandler.resetDefault(this);

        if (resetAll != 2) {
            if (resetAll != 0)
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.RESET_ATV.ordinal(),ChJniType.ENUMTVApiType.NON,0);

            dtvSystemReset(1);

            //delete db
            String database_name = "/data/dtv/syvovio_tvos_dtv.db";
            File file_db = new File(database_name);
            if (file_db != null && file_db.exists()) {
                Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings delete dtv db");
                file_db.delete();
            }
        }

        SystemProperties.set("syvovio.settingsreset", "1");
        // The file deletions below run with the service identity.
        final long identity = Binder.clearCallingIdentity();
        try {
            //all user setting delete
            UserManager mUserManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
            List<UserInfo> users = mUserManager.getUsers(true);
            int userCount = users.size();
            for (int i = 0; i < userCount; i++) {
                final UserInfo user = users.get(i);
                int userId = user.id;
                File databaseFilePath = Environment.getUserSystemDirectory(userId);
                if (databaseFilePath.exists()) {
                    File[] list = databaseFilePath.listFiles();
                    if (list != null && list.length > 0) {
                        Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings list.length:" + list.length);
                        for (int j = 0; j < list.length; j++) {
                            File f = list[j];
                            String name = f.getName();
                            if (name != null) {
                                // Deletes each user's files whose names contain settings_ in that
                                // user's system directory.
                                if (name.contains("settings_")) {
                                    Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings delete setting:" + f.getPath());
                                    f.delete();
                                }
                            }
                        }
                    }
                }
            }

            String CHINNER_USER_DATA_DIR = "/data/chuserdata";
            //delete /data/chuserdata/logo
            File chuserlogodata = new File(CHINNER_USER_DATA_DIR + "/logo");
            Log.d("[TVOS]TVServiceHandler", "deleteUserFiles " + chuserlogodata);
            if (chuserlogodata.exists()) {
                deleteDir(chuserlogodata);
            }

            //delete /data/chuserdata/rcu_record.txt
            File rcuRecordFile = new File(CHINNER_USER_DATA_DIR + "/rcu_record.txt");
            Log.d("[TVOS]TVServiceHandler", "delete rcuRecordFile " + rcuRecordFile);
            if (rcuRecordFile.exists()) {
                rcuRecordFile.delete();
            }

            // Flag 3 removes the whole user data directory and the ATV app's files; flag 0 also
            // removes the Ethernet IP config.
            if (resetAll == 3) {
                //delete /data/chuserdata dir
                File chuserdata = new File(CHINNER_USER_DATA_DIR);
                Log.d("[TVOS]TVServiceHandler", "deleteUserFiles " + chuserdata);
                if (chuserdata.exists()) {
                    deleteDir(chuserdata);
                }

                //delete atv data
                File atvdata = new File("/data/data/com.syvovio.tvap.atv.activity/files");
                Log.d("[TVOS]TVServiceHandler", "deleteAtvFiles " + atvdata);
                if (atvdata.exists()) {
                    deleteDir(atvdata);
                }
            }

            if (resetAll == 0) {
                File ipconfigFile = new File("/data/misc/ethernet/ipconfig.txt");
                Log.d("[TVOS]TVServiceHandler", "delete ipconfigFile " + ipconfigFile);
                if (ipconfigFile.exists()) {
                    ipconfigFile.delete();
                }
            }

        } finally {
            Binder.restoreCallingIdentity(identity);
        }
        // Flags 2 and 3 power the panel off and mute music before the native reset.
        if (resetAll == 2 || resetAll == 3) {
            setPanelPowerOnStatus(false);
            if (mAudioManager == null) {
                mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);;
            }
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
        // Final step: 0 calls FACTORY_OUT; 1 writes the recovery wipe command and calls RESET with
        // 1; 3 calls RESET with 2; any other value calls RESET with 0.
        if (resetAll == 0) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.FACTORY_OUT.ordinal(),ChJniType.ENUMTVApiType.NON,0);
        } else if(resetAll == 1) {
            writeRebootFile();
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,1);
        } else if (resetAll == 3) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,2);
        } else {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,0);
        }
        return true;
    }
    
    /**
     * Native DTV reset; resetTVOSIntSettings passes 1.
     */
    public int dtvSystemReset(int type) throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV,ChJniType.ENUMTVDtvApi.SYSTEM_RESET.ordinal(),ChJniType.ENUMTVApiType.IN, type);
    }

    /**
     * reset some system properties
     */
    private void resetSystemProp(int resetAll) {
        // Logo properties are reset first. Volumes, sound mode and the feature switches below then
        // go back to fixed defaults regardless of the flag.
        resetPowerOnLogo();
        
        /** Set the default system volume */
        SystemProperties.set("persist.sys.volume.internal", "20");
        SystemProperties.set("persist.sys.volume.external", "20");
        SystemProperties.set("persist.sys.volume.headphone", "20");

        /** Set the default audio sound mode */
        SystemProperties.set("persist.sys.soundeffect.cur", "-1");

        /** Set the default axis keypad mode */
        SystemProperties.set("persist.sys.axiskeypad", "0");

        /** Set TV not installed properties */
        SystemProperties.set("persist.sys.tvisInstall", "0");

        /** Set TV notification properties */
        SystemProperties.set("persist.sys.notification", "0");

        /** Set PopupView enable properties */
        SystemProperties.set("persist.sys.popwhiteenable", "1");

        /** Set Uninstall Application properties */
        SystemProperties.set("persist.sys.installblackenable", "0");

        /** Set OtherApp properties */
        SystemProperties.set("persist.sys.runblackenable", "0");

        /** Set TV manager boot state properties */
        SystemProperties.set("persist.sys.tvmanager.boot", "0");

        // Set default screen lock state.
        SystemProperties.set("persist.sys.disable.screen.lock", "1");

        // Set default parent lock set password to "abcd" and lock state to "false".
        SystemProperties.set("persist.sys.chpasswordnum", "abcd");
        SystemProperties.set("persist.sys.chpasswordlock", "false");

        /** Set extral sdcard mediascanner clear state. */
        SystemProperties.set("persist.system.clear.sdcard", "true");

        /** Set OSD Language: Simplified Chinese */
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        // Locale.setDefault above affects only this process; these properties carry the language
        // and country to the rest of the system.
        SystemProperties.set("user.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("user.region", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("persist.sys.country", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.locale", Locale.SIMPLIFIED_CHINESE.getVariant());
        
        int type = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT,0);
        // The theme path is set only for logo type 2 with flag 0 or 2; every other case clears it.
        if((type == 2) && (resetAll == 0 || resetAll == 2)){
            SystemProperties.set("persist.sys.chiq.theme.style", "/data/dtv/theme/themelocal/CHiQ_Theme_Tech");
        }else{        
            SystemProperties.set("persist.sys.chiq.theme.style", "");
        }
        
        /** set bootwizard finish state */
        if (resetAll == 2) {
            // Flag 2 marks the boot wizard as done. Every other flag makes the wizard run again
            // and sets the logo volume default.
            SystemProperties.set("persist.sys.bootwizard.finish", "true");
            SystemProperties.set("persist.sys.tvmanager.boot", "0");
        } else {
            SystemProperties.set("persist.sys.bootwizard.finish", "false");
            SystemProperties.set("persist.sys.logo.volume", "10");
        }

        SystemProperties.set("persist.sys.lastapp.packagename", "com.syvovio.system.launcher.v2");
        SystemProperties.set("persist.sys.lastplayer.pkgname", "");

        //voice control
        SystemProperties.set("persist.ch.voice.control.en", "1");

        // close wifi
        if (resetAll == 0 || resetAll == 3) {
            // Wi-Fi is switched off for flags 0 and 3.
            SystemProperties.set("persist.sys.wifi_on_ch", "0");
        }

        // A positive pressure test mode is reset to -1, so the pressure-test checks in
        // compensation no longer apply.
        int presspressure = SystemProperties.getInt("persist.sys.power.presssuretest", -1);
        if (presspressure > 0) {
            SystemProperties.set("persist.sys.power.presssuretest", "-1");
        }     
    }

    /**
     * set panel power on or off
     */
    @Override
    public void setPanelPowerOnStatus(boolean bOpen) {
        // For OLED panels this also drives the open-time counter and compensation. The native
        // power call is made for every panel type, except when opening interrupts compensation.
        Log.d("[TVOS]TVServiceHandler", "setPanelPowerOnStatus " + bOpen);

        if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
            if (bOpen) {
                // Opening the panel during compensation interrupts it, which reboots, and returns
                // without the native call.
                if (bOledComp) {
                    interruptPanelCompensation();
                    return;
                }

                // The first open in a process runs the boot check; every open restarts the
                // 5-minute open-time counter.
                if (!bPanelCompBootCheck) {
                    bPanelCompBootCheck = true;
                    panelCompBootCheck();
                }

                Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
                TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 300000L);
            } else {
                Log.d("[TVOS]TVServiceHandler", "oled panel open time : stop");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
            }
        }

        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(),ChJniType.ENUMTVApiType.IN, bOpen ? 1 : 0);
    }

    public boolean getPanelPowerOnStatus() {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(),ChJniType.ENUMTVApiType.OUT,0)==1;
    }

    /**
     * oled panel compensation check when power on
     */
    public void panelCompBootCheck() {
        // Runs once per process and decides, from the stored open minutes and JB hours, whether
        // JB, a bootup compensation or a panel-time broadcast is due.
        boolean willStartJB = false;
        int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
        // JB is due after at least 400 saved offrs polls and 1500 JB hours. It starts 15 s later
        // and blocks the compensation and panel-time paths below.
        if ((jbOffrsTime >= 400) && (getPanelOpenTimeJB() >= 1500)) {
            Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck JB" + 
            "OffrsTime:" + jbOffrsTime + ", will start JB flow soon");
            willStartJB = true;
            TVEVENTHANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startJB();
                }
            }, 15000L);
        }

        int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        boolean bootCompensation = getBootupCompensation();
        boolean shopMode = isShopMode();
        Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck OLED" +
            " PanelOpenTime :" + time + ", JBtime:" + getPanelOpenTimeJB() + 
            ", bootCompensation:" + bootCompensation + ", shopMode:" + shopMode);

        // Compensation is due in shop mode after 240 minutes, or after 1440 minutes when bootup
        // compensation is enabled. Bootup state 2 means the previous bootup run finished: it is
        // reset to 0 and no run starts this boot. For example, at 1500 minutes with state 0,
        // startBootupOledCompensation runs 15 s later and sets state 1.
        if ((shopMode && (time >= 240)) || (bootCompensation && (time >= 1440))) {
            if ("2".equals(SystemProperties.get("persist.sys.bootupcompst", "0"))) {   //For bootup compensation times
                Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation ,already done last bootup, reset Properties");
                SystemProperties.set("persist.sys.bootupcompst", "0");
            } else if (willStartJB == false) {
                TVEVENTHANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBootupOledCompensation();
                    }
                }, 15000L);
            }
        } else {
            // Otherwise the state goes to 0, and a total of 1440 minutes or more sends the
            // panel-time broadcast 5 s later unless pressure test 1 or 2 is on.
            SystemProperties.set("persist.sys.bootupcompst", "0");
            if ((time >= 1440) && (willStartJB == false)) {
                TVEVENTHANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
                        if((presssuretest != 1) && (presssuretest != 2)){
                            Log.d("[TVOS]TVServiceHandler", "BootCompleted PanelOpenTime > 24 hours ,send com.syvovio.paneltime");
                            Intent panelTime = new Intent("com.syvovio.paneltime");
                            mContext.sendBroadcast(panelTime);
                        }
                    }
                }, 5000L);
            }
        }
    }

    // Deletes the files under dir recursively; directories themselves are kept.
    public boolean deleteDir(File dir) {
        // A file that cannot be deleted is only logged, and the walk goes on.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        } else if (dir.delete()) {
            Log.d("[TVOS]TVServiceHandler", "deleteDir success :" + dir.getAbsolutePath());
        } else {
            Log.d("[TVOS]TVServiceHandler", "deleteDir fail :" + dir.getAbsolutePath());
        }
        return true;
    }

    /**
     * Sets a default device name when none is stored, or when the stored name starts with the
     * prefix this method writes but no longer contains the product name.
     */
    private void resetDeviceName() {
        String strName = Settings.System.getString(mContext.getContentResolver(), "user_device_name");
        Log.d("[TVOS]TVServiceHandler", "strName is " + strName);
        
        Boolean force = false;
        String productname = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), MiscManager.CHTV_NAME_SIZE);
        if (strName == null || strName.equalsIgnoreCase("")) {
            force = true;
        } else {
            if (strName.startsWith("CHiQ_") && !strName.contains(productname)) {
                force = true;
            }
        }
        
        // The name is an optional prefix, then the product name cut at its first underscore, "_",
        // and the last four MAC hex digits in upper case. MAC 00:11:22:aa:bb:cc with product ABC_X
        // gives ABC_BBCC. If the MAC is unreadable the fallback is used; if cat cannot start, the
        // name is left unchanged.
        if (force) {
            String strMac = "abcd";
            Process p = null;
            try {
                p = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null) {
                BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String getMac = new String();
                try {
                    getMac = buf.readLine();
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (getMac != null) {
                    strMac = getMac;
                    if (strMac != null && strMac.length() > 4) {
                        strMac = strMac.replace(":", "");
                        strMac = strMac.substring(strMac.length() - 4, strMac.length()).toUpperCase(Locale.CHINESE);
                        Log.e("[TVOS]TVServiceHandler", "strMac is " + strMac);
                    } else {
                        Log.e("[TVOS]TVServiceHandler", "strMac is error " + strMac);
                    }
                } else {
                    Log.e("[TVOS]TVServiceHandler", "getMac is null");
                }

                int type = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT,0);
                String chiq = "";

                // The prefix is used only for the two product logo types listed here.
                if (type == ChOsType.EnumProductType.E_PRODUCT_TYPE_CHIQ.ordinal()
                        || type == ChOsType.EnumProductType.E_PRODUCT_TYPE_SWAROVSKI.ordinal()) {
                    chiq = "CHiQ_";
                }

                if(productname.contains("_")){
                    Log.d("[TVOS]TVServiceHandler", "need fix productname " + productname);
                    productname = productname.substring(0, productname.indexOf("_"));
                    Log.d("[TVOS]TVServiceHandler", "productname " + productname);
                }

                strName = chiq + productname + "_" + strMac;
                Settings.System.putString(mContext.getContentResolver(), "user_device_name", strName);
                Log.w("[TVOS]TVServiceHandler", "USER_DEVICE_NAME set to default " + strName);
            }
        }
    }

    /**
     * Reads the 92-character barcode change record, which ConnectReceiver parses by fixed
     * positions.
     */
    private String getBarcodeChangedInfo(){
        String barcodeInfo = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), 92);
        return barcodeInfo;
    }

	/**
	 * Writing 0 clears the record, so one change is reported only once.
	 */
	private void cleanBarcodeChangedInfo() {
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), ENUMTVApiType.IN, 0);
	}

	/** {@inheritDoc} */
	@Override
	public boolean enterFactoryMode() throws RemoteException {
        // Opens the first Factory_app entry, but only while the ATV or DTV app is on top. Returns
        // true when the app was started or is already on top, and false otherwise or when none is
        // installed.
        boolean result = false;
        Log.d("[TVOS]TVServiceHandler", "enterFactoryMode");
        TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount("Factory_app", 1);

        if (tvappInfo != null) {
            if (isAtvDtvApkRunning()) {
                if (tvappInfo.bStartByActivity) {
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
        // Opens the second Settings_app entry as an activity or a service, without checking the
        // top task.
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
		// True while the native layer reports a channel scan (1); key handling and source switches
		// are refused during a scan.
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.IS_SCANNING.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 * Reads the current player scene, as an ENUMPlayerScenes ordinal, from SET_SCENES in OUT mode.
	 */
	private int getCurrentPlayerScenes() {
		return mTvJni.chtvCommonApi(ENUMTVApiGrp.PLAYER,
				ENUMTVPlayerApi.SET_SCENES.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/** {@inheritDoc} */
	@Override
	public void enterCommonSetting() throws RemoteException {
        // Opens the first Settings_app entry with KeyCode 4125, unless an activity-based entry is
        // already on top.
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
		// The native level is read only while the cache is still -1.
		if (DEBUG_LEVEL == -1) {
			DEBUG_LEVEL = mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
					ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), ENUMTVApiType.OUT, 0);
		}
		return DEBUG_LEVEL;
	}

	/** {@inheritDoc} */
	@Override
	public void setDebugLevel(int level) {
		// Updates the native level, the cache and TVOSLog together so all three agree.
		mTvJni.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DEBUG_LEVEL.ordinal(), ENUMTVApiType.IN, level);
		DEBUG_LEVEL = level;

		TVOSLog.setDebugLevel(level);
	}

	/** {@inheritDoc} */
	@Override
	public void savePanelName(String panelName) {
		// Clears the cache so the next read picks up the new name; reloading right away keeps
		// mPanelInfo non-null for its many readers.
		mTvJni.chtvCommonApiSetString(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PANNEL_NAME.ordinal(), panelName);
		mPanelInfo = null;
		getPanelInfo(mPanelInfo);
	}

	/** {@inheritDoc} */
	@Override
	public void enterPCSleep() {
		// Enters PC sleep natively; systemStandby(true) calls it.
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.ENTER_PC_SLEEP.ordinal(), ENUMTVApiType.NON, 0);
	}

    /**
     * True when the native factory mode flag is 1.
     */
    private boolean getFactoryMode() {
    	return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

	/** {@inheritDoc} */
	@Override
	public boolean suspendStr() {
		// Enters STR standby. It blocks source switches, mutes sound, cancels the status,
		// CPU-temperature and HDMI checks and, on OLED, a pending JB start, then suspends the
		// native layer.
		Log.d("[TVOS]TVServiceHandler", "suspendStr");

		bFastbootStandby = true;
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SOUND, ChJniType.ENUMTVSoundApi.MUTE_FLAG.ordinal(), ChJniType.ENUMTVApiType.IN, 1);
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP.ordinal());
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_COLLECT_HDMI_SOURCE.ordinal());

		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		}

		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SYSTEM_SUSPEND.ordinal(), ENUMTVApiType.NON, 0);
		
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean resumeStr() {
		// Leaves STR standby. The scene is read before the native resume so the earlier DTV state
		// is known.
		Log.d("[TVOS]TVServiceHandler", "resumeStr bStandby:" + bFastbootStandby);

		bFastbootStandby = false;
		Boolean bFastbootStartDtv = false;

		ENUMPlayerScenes curplayerscene = ENUMPlayerScenes.values()[getCurrentPlayerScenes()]; 
		if (curplayerscene == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV ) {
			bFastbootStartDtv = true;
		}
		
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.SYSTEM_RESUME.ordinal(), ENUMTVApiType.NON, 0);
		EnumInputSource curinputsource  = EnumInputSource.values()[getCurInputSource(false)];
		
		// For ATV and DTV scenes the binder thread waits before restarting the app: 1500 ms for
		// ATV, 1000 ms for DTV, 2500 ms for CVBS and 2300 ms otherwise.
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
			try {
				Thread.sleep(delaytime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome :" + isApAtHome);

			// With the AP at home the method returns here. No app is restarted, no JB check runs,
			// and no new status or temperature check is scheduled.
			if (isApAtHome) {
				Log.d("[TVOS]TVServiceHandler", "resumeStr ApAtHome");
				return true;
			}

			// A DTV scene reopens DTV after 3 s; any other ATV-scene source is reopened straight
			// away on the handler.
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

		// A pending JB (400 polls and 1500 hours) starts 5 s later.
		if (mPanelInfo.mePanelType == EnumPanelType.PANEL_OLED) {
			int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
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

		// The status check runs mStartTime minutes after resume and the CPU temperature sample 10
		// minutes after.
		Log.d("[TVOS]TVServiceHandler", "resumeStr send TV_EV_CHECK_TVSTATUS after time " + mStartTime);
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal());
		Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), 0, 0);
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

	/**
	 * Enters background sleep. The state is stored so the next boot can see it. Unless mirroring
	 * is on, the scene's resource stays claimed and, for DTV with channels, the stored channel
	 * keeps playing.
	 */
	@Override
	public void sleep(boolean bMirrorOn) {

		bSystemSleep = true;
		this.bMirrorOn = bMirrorOn;
		tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 1);
		
		ENUMPlayerScenes curplayerscene = ENUMPlayerScenes.values()[getCurrentPlayerScenes()];
		if (bMirrorOn==false) {
			switch (curplayerscene) {
	    	case EN_PLAYER_SCENES_ATV:
    			requestResource(EnumResource.CH_RESOURCE_ATV, null);
	    		break;
	    	case EN_PLAYER_SCENES_DTV:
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

		// Mutes AV out, sends DAC power {0, 0} and sets AP status 1. Unless mirroring is on, it
		// also schedules TV_EV_SHUTDOWN for 30 minutes later.
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, 1);//mute
		int[] val = new int[2];
		mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);

		mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 1);

		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		long shutdowntime = 30 * 60 * 1000;// 30 minutes
		if (!bMirrorOn) {
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_SHUTDOWN.ordinal(),shutdowntime);
		}
	}

	/**
	 * Undoes sleep: AP status 0 unless at home, unmute, DAC power {0, 1}, leave panel-off energy
	 * mode, cancel the pending shutdown and clear the stored sleep state.
	 */
	@Override
	public void wakeup() {
		bSystemSleep = false;
		if (!isApAtHome) {
			mTvJni.chtvCommonApi(ENUMTVApiGrp.SYSTEM, ENUMTVSystemApi.AP_STATUS.ordinal(), ENUMTVApiType.IN, 0);
		}
		mTvJni.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, 0);//unmute
		int[] val = { 0, 1 };
		mTvJni.chtvCommonApiIntArr(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.DAC_POWER.ordinal(), ENUMTVApiType.IN, val);

        if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
            mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
            setEnergySaveMode(mEnergySaveMode.ordinal());
            Log.d("[TVOS]TVServiceHandler", "enable pic !!!");
        }

		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_SHUTDOWN.ordinal());
		tvosDatabaseHandler.setItemVal("TVOSsystemSleepStatus", 0);
	}

    /**
     * OLED only. Opening starts the open-time counter; closing stops it and starts compensation
     * when isPanelCompensation(false) says it is due. Opening while compensation runs interrupts
     * it.
     */
    @Override
    public  boolean startOLEDPanelCompensationIfNeed(boolean bopen)
    {

        boolean bret = false;
        Log.d("[TVOS]TVServiceHandler","startOLEDPanelCompensationIfNeed bopen:" + bopen);
        if(mPanelInfo.mePanelType!=ChOsType.EnumPanelType.PANEL_OLED){
            return false;
        }

        if (bopen) {
            Log.d("[TVOS]TVServiceHandler","oled panel open time : start");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(),5 * 60 * 1000);
        }
        else {
            Log.d("[TVOS]TVServiceHandler","oled panel open time : stop");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
        }

        if (!bopen && isPanelCompensation(false)) {
           // Compensation needs the panel on: any screensaver is stopped, the panel is powered and
           // the thread waits 100 × 50 ms = 5 s.
           if (!getPanelPowerOnStatus()) {
                DreamManagerInternal mDreamManagerInternal =LocalServices.getService(DreamManagerInternal.class);
                if (mDreamManagerInternal != null &&mDreamManagerInternal.isDreaming()) {
                    Log.i("[TVOS]TVServiceHandler", "" + "stop dream");
                    mDreamManagerInternal.stopDream(true /*immediate*/, TAG);
                }

                setPanelPowerOnStatus(true);
                // we must wait panel power on success
                for(int i =0;i<100;i++){
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            // A native result of 1 means compensation started.
            int iret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.ENTER_COMPENSATION_STATUS.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
            if (iret == 1) {
                bret = true;
                bOledComp = true;
                bOffrs4JbDone = false;
                // The keys-blocked property is set only when bootup state is 0 and
                // startPanelCompByUser is not 1; the protect flag is set in every case.
                if (SystemProperties.get("persist.sys.bootupcompst", "0").equals("0") && 1 != startPanelCompByUser) {
                    SystemProperties.set("sys.panelcompensation", "1");
                }
                SystemProperties.set("sys.protectflag", "panelcompensation");
                if (startPanelCompByUser != 0) {
                    /* panel comp started by the user uses led flicker to tip user */
                    setLedFlicker(true);
                }
                Log.d("[TVOS]TVServiceHandler", "startOLEDPanelCompensationIfNeed enter PanelCompensation");
                // The first check comes 40 s later, with times 0.
                Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), 0, 0);
                TVEVENTHANDLER.sendMessageDelayed(m,40 * 1000);
            }
            else {
                Log.d("[TVOS]TVServiceHandler","startOLEDPanelCompensationIfNeed faild");
            }
        }
        else if (bopen && bOledComp){
            interruptPanelCompensation();
        }

        return bret;
    }

    /**
     * Aborts compensation: stops polling, clears the flags and the saved offrs progress, powers
     * the panel off and asks for a reboot, then sleeps this thread for 10 s.
     */
    private void interruptPanelCompensation()
    {
        if (bOledComp) {
            Log.d("[TVOS]TVServiceHandler","interruptPanelCompensation");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal());
            SystemProperties.set("sys.panelcompensation", "0");
            SystemProperties.set("sys.protectflag", "");
            if (startPanelCompByUser != 0) {
                setLedFlicker(false);
            }
            bOledComp = false;
            startPanelCompByUser = 0;
            tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);

            setPanelPowerOnStatus(false);
            Log.d("[TVOS]TVServiceHandler", "interrupt OLEDPanelCompensation,enter reboot");
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            pm.reboot(null); //reboot itself
            try {
                Thread.sleep(10 * 1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * OLED only. Unless a run is already active or a pressure test is on, it marks a user run (1),
     * sets the power-robber property to 3 and injects a power key.
     */
    @Override
    public void startPanelCompensation()
    {
        if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED){
            if (bOledComp || bOledJb) {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensation already begain");
            }  else {

                int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
                boolean pressure = presssuretest == 1 || presssuretest == 2;
                if(pressure)
                {
                    Log.d("[TVOS]TVServiceHandler", "startPanelCompensation not action in presssuretest");
                } else{
                    Log.d("[TVOS]TVServiceHandler", "startPanelCompensation");
                    startPanelCompByUser = 1;
                    //power mode enter comp
                    SystemProperties.set("sys.pm.power.robber", "3");
                    sendPowerKey();
                }
            }
        }
    }

    /**
     * Only arms a standby-triggered run (2); isPanelCompensation then broadcasts the compensation
     * action. Nothing starts here.
     */
    @Override
    public void startPanelCompensationWhenStandby()
    {
        if(bOledComp || bOledJb) {
            Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby already begain");
        }  else {
            // not enter comp when presuretest
            int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
            boolean pressure = presssuretest == 1 || presssuretest == 2;
            if(pressure)
            {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby not action in presssuretest");
            }else
            {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby");
                startPanelCompByUser = 2;
            }
        }
    }

    /**
     * A missing count (negative) reads as 0.
     */
    @Override
    public  int getPanelCompensationCount()
    {

        int iret = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
        Log.d("[TVOS]TVServiceHandler","getPanelCompensationCount " + iret);
        return (iret < 0?0:iret);
    }

    /**
     * Stored open minutes since the last compensation; a missing value reads as 0.
     */
    @Override
    public int getNonePanelCompensationTime(){
        int iret = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler","getNonePanelCompensationTime " + iret);

        return (iret < 0?0:iret);
    }

    /**
     * Decides whether compensation should start. Non-OLED panels and pressure test modes 1 and 2
     * answer no. Without the test property, an automatic run needs more than 240 minutes or at
     * least 1500 JB hours; a JB in progress also answers no.
     */
    @Override
    public boolean isPanelCompensation(boolean bStandby)
    {
        boolean bret = false;
        int panelopenmintime = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler","isPanelCompensation bStandby:" + bStandby + "; bOledStandby:" + bOledStandby + "; panlename:" + mPanelInfo.mstrPanelName + "; is OLED:" + (mPanelInfo.mePanelType ==ChOsType.EnumPanelType.PANEL_OLED)+
        		"; opentime:"+panelopenmintime+ "; JBtime:"+getPanelOpenTimeJB());

        if (mPanelInfo.mePanelType !=ChOsType.EnumPanelType.PANEL_OLED){
            return false;
        }

        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
        boolean pressure = presssuretest == 1 || presssuretest == 2;
        if(pressure)
        {
            Log.d("[TVOS]TVServiceHandler", "panelcomp will not action in presssuretest");
            return false;
        }

        int test = SystemProperties.getInt("com.syvovio.panelcomptest", 0);
        if (test == 1){
            Log.d("[TVOS]TVServiceHandler","panelcomp test");
        }

        if (test != 1
                &&  panelopenmintime <= 240 &&             /* 4 hours */
                startPanelCompByUser == 0&&
                getPanelOpenTimeJB() < 1500
            )
          {
            return false;
        }

        if (bOledJb) {
            return false;
        }

        // Past those checks every branch returns true; the branches differ only in side effects.
        // Standby sets bOledStandby, and a standby-armed run (2) broadcasts the compensation
        // action and waits 3 s. An automatic check at 300 minutes returns true.
        if (bStandby) {
            bOledStandby = true;
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation Standby");
            bret = true;
        }
        else if (startPanelCompByUser == 1) {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation startPanelCompByUser == 1");
            bret = true;
        }
        else if (startPanelCompByUser == 2) {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation send PANEL_COMPENSATION_ACTION");
            Intent intent = new Intent("com.syvovio.panelcompensation");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            mContext.sendBroadcast(intent);
            try {
                Thread.sleep(3000);
            }
            catch  (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation startPanelCompByUser == 2");
            bret = true;
        }else
          if(getPanelOpenTimeJB() >= 1500){
            bret = true;
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation JB");
        }
        else
        {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation panel open time > 4h");
            bret = true;
        }

        Log.d("[TVOS]TVServiceHandler","will enter PanelCompensation");

        return bret;

    }

    /***
    * Factory AM flag.
    */
     @Override
     public int getFactoryAm() {
         // Factory AM flag from the database, read with the service identity.
         final long ident = Binder.clearCallingIdentity();
         int result = tvosDatabaseHandler.getItemIntVal("factoryam");
         Binder.restoreCallingIdentity(ident);
         return result;
    }

    /**
     * Enabling turns PQ adjustment off and starts the minute counter; any other value turns PQ
     * back on and stops the counter. The BT threshold is then recomputed.
     */
    @Override
    public boolean setFactoryAm(int enabled) {
        final long ident = Binder.clearCallingIdentity();
        Log.d("[TVOS]TVServiceHandler","setFactoryAm:" + enabled + " by:" + Binder.getCallingPid());

        if(enabled == 1)
        {
            Log.d("[TVOS]TVServiceHandler","setFactoryAm factory am time : start");
            setPqAdjustOnOff(false);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(),1 * 60 * 1000);
        }
        else
        {
            Log.d("[TVOS]TVServiceHandler","setFactoryAm factory am time : end");
            setPqAdjustOnOff(true);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
        }

        boolean result = tvosDatabaseHandler.setItemVal("factoryam", enabled);
        boolean shouldSet = shouldIncreaseBluetoothRssi();
        increaseBluetoothRssi(shouldSet);
        Binder.restoreCallingIdentity(ident);
        return result;
    }

	/**
	 * Native PQ adjust switch; returns true when native reports 1.
	 */
	private boolean setPqAdjustOnOff(boolean bOnOff){
          boolean bRet = (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),
                                   ChJniType.ENUMTVApiType.IN,((bOnOff==true)?1:0)) == 1);

          return  bRet;
    }

    /**
     * Names of the running processes with the given pid; null when no process list is available.
     */
    private List<String> getAppName(int pID)
    {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        List<String> processName = null;
        if(l == null || l.size() ==0)
        {
            Log.d("[TVOS]TVServiceHandler","getAppName list == null ");
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        processName = new ArrayList<String>();
        ActivityManager.RunningAppProcessInfo info=null;
        while (i.hasNext()) {
            info = (ActivityManager.RunningAppProcessInfo) i.next();
            if(info.pid == pID)
            {
                processName.add(info.processName);
                Log.d("[TVOS]TVServiceHandler","getAppName :" + info.processName);
            }
        }
        return processName;
    }

    /**
     * Refused while the protect flag is set. The ordinal E_INPUT_SOURCE_NUM asks to return: to the
     * last main source if it differs from the current one, otherwise to ATV, both with the CEC
     * return flag. Any other ordinal switches directly.
     */
    public boolean setSourceForCEC(int source) {
        boolean bret = true;
        String flag = SystemProperties.get("sys.protectflag", "");
        if (!flag.equals("")) {
            Log.d("[TVOS]TVServiceHandler","set Source For CEC in user setup:" + source);
            return false;
        }
        Log.d("[TVOS]TVServiceHandler","setSourceForCEC = " + EnumInputSource.values()[source]);
        if (EnumInputSource.values()[source] == EnumInputSource.E_INPUT_SOURCE_NUM) {
            if (getLastMainInputSource() != getCurInputSource(false)) {
                bret = startInputSource(getLastMainInputSource(), -1, false, true);
            }
            else {
                bret = startInputSource(EnumInputSource.E_INPUT_SOURCE_ATV.ordinal(), -1, false, true);
            }
        }
        else {
                bret = startInputSource(source, -1, false,false);
        }
        return bret;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; returns null when the text does not
     * match.
     */
    private Date parseDate(String date){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date ret = null;
        try {
            ret = df.parse(date);
            Log.d("[TVOS]TVServiceHandler", "parseDate :" + date + " to:" + ret);
        }
        catch (ParseException e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "parseDate failed :" + date);
        }
        return ret;
    }

    /**
     * Refuses the request; only the caller's pid is logged.
     */
    @Override
    public void setFactoryShow(boolean isFactoryShow) {
        Log.d("[TVOS]TVServiceHandler","setFactoryShow:" + isFactoryShow + ", by:" + Binder.getCallingPid() + ", refuse");
    }

    /***
     * Bluetooth pairing distance config.
     */
    private boolean shouldIncreaseBluetoothRssi(){
        // True when factory mode, factory AM or shop mode is on.
        boolean bRet = true;
        boolean bFactoryMod = getFactoryMode();
        boolean bFactoryAmMod = getFactoryAm() == 1;
        boolean bShopMod = isShopMode();

        Log.d("[TVOS]TVServiceHandler","shouldIncreaseBluetoothRssi factoryMod:" + bFactoryMod + " factoryAmMod:"
        + bFactoryAmMod + " shopMod:" + bShopMod);

        if(bFactoryMod || bFactoryAmMod || bShopMod){
            bRet = true;
        }
        else{
            bRet = false;
        }

        return bRet;
    }

    /**
     * True publishes the factory threshold and queues TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI with the
     * value as a string. False publishes the user threshold and queues
     * TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI.
     */
    private void increaseBluetoothRssi(boolean isReduce){
        Log.d("[TVOS]TVServiceHandler","increaseBluetoothRssi isReduce:" + isReduce);
        if(isReduce)
        {
            int rssi = getBTFacPairThreshold();

            SystemProperties.set("persist.sys.bt.rssi.down",""+rssi);
            Message msg = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI.ordinal(),""+rssi);
            TVEVENTHANDLER.sendMessage(msg);
        }else
        {
            int rssi = getBTUserPairThreshold();
            SystemProperties.set("persist.sys.bt.rssi.down",""+rssi);
            TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI.ordinal());
        }

	}

    /**
     * Copies the auto-pair template into the data directory in 500-byte chunks, creating the
     * directory first; nothing is copied when the template is missing.
     */
    private void creatBluetoothConfig()
    {
        int bytesum = 0;
        int byteread = 0;
        byte[] buffer = new byte[500];
        FileInputStream is;
        FileOutputStream os;

        File filepath = new File("/data/com.mediatek.autopair/etc");
        if(!filepath.exists()){
            filepath.mkdirs();
        }

        File file = new File("system/etc/bluetooth/auto_pair_config.xml");
        if (file.exists()) {
            try {
                is = new FileInputStream("system/etc/bluetooth/auto_pair_config.xml");
                os = new FileOutputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
                while ((byteread = is.read(buffer)) != -1) {
                    bytesum += byteread; //  read byte
                    Log.d("[TVOS]TVServiceHandler","creatBluetoothConfig byteread:" + byteread);
                    os.write(buffer, 0, byteread);
                }
                Log.d("[TVOS]TVServiceHandler","creatBluetoothConfig bytesum:" + bytesum);
                os.flush();
                os.close();
                is.close();
            }
            catch(FileNotFoundException e) {
                e.printStackTrace();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void removeBluetoothConfig()
    {
        File file = new File("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
        if (file.exists()) {
            Log.d("[TVOS]TVServiceHandler","removeBluetoothConfig");
            file.delete();
        }
        else {
            Log.d("[TVOS]TVServiceHandler","removeBluetoothConfig: not exists");
        }
    }

    /**
     * Sets the text of the integer element named auto_pair_device_rssi and writes the document
     * back to the same file. Entity expansion is off while parsing.
     */
    private void saveBluetoothRssiConfig(String rssi)
    {
        Log.d("[TVOS]TVServiceHandler", "saveBluetoothRssiConfig:" + rssi);
        DocumentBuilderFactory docdf = DocumentBuilderFactory.newInstance();
        docdf.setIgnoringElementContentWhitespace(true);
        docdf.setExpandEntityReferences(false);
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            DocumentBuilder db = docdf.newDocumentBuilder();
            Document doc;
            fis = new FileInputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
            doc = db.parse(fis);
            Element root = doc.getDocumentElement();
            Element per = (Element) selectSingleNode("/resources/integer[@name='auto_pair_device_rssi']", root);
            Node temp;

            temp = per.getFirstChild();
            Log.d("[TVOS]TVServiceHandler", "current node = name:" + per.getNodeName() + " " + per.getAttribute("name") +  " value:" + temp.getNodeValue());

            per.setTextContent(rssi);

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            DOMSource source = new DOMSource(doc);

            fos = new FileOutputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
            StreamResult result = new StreamResult(fos);
            tf.transform(source, result);
        }
        catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (SAXException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (TransformerConfigurationException e) {
            e.printStackTrace();
        }
        catch (TransformerException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Evaluates an XPath expression relative to source; returns null for an invalid expression or
     * when nothing matches.
     */
    private Node selectSingleNode(String express, Element source) {
        Node result = null;
        XPathFactory xpathFactory = XPathFactory.newInstance();
        XPath xpath = xpathFactory.newXPath();
        try {
            result = (Node) xpath.evaluate(express, source, XPathConstants.NODE);
        }
        catch (XPathExpressionException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void startAutoPairService() {
    }

    private void sotpAutoPairService() {
    }

    /**
     * Blocks the caller until the init thread has finished, and returns at once when it already
     * has.
     */
    @Override
    public void systemReady() {

        synchronized (TVServiceHandler.class) {
            if (!bSystemReady) {
                try {
                    TVServiceHandler.class.wait();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Writes a recovery command that wipes data with keep_data=2 and the current locale; the old
     * command and log files are removed first.
     */
    private void writeRebootFile() {
        Log.d("[TVOS]TVServiceHandler","writeRebootFile");
        // This is the master control file for the recovery system.
        final String BCB_NAME = "command";

        final File RECOVERY_DIR = new File("/cache/recovery");

        final File COMMAND_FILE = new File(RECOVERY_DIR, BCB_NAME);

        final File LOG_FILE = new File(RECOVERY_DIR, "log");
        RECOVERY_DIR.mkdirs(); // In case we need it

        COMMAND_FILE.delete(); // In case it's not writable

        LOG_FILE.delete();
        String arg = "--wipe_data\n--keep_data=2";
        FileWriter writer ;

        try {
            writer = new FileWriter(COMMAND_FILE);
            arg += "\n--locale=" + Locale.getDefault().toString();
            writer.write(arg);
            writer.write("\n");
            writer.close();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
    }

	// Builds the DTV channel list, taking each player channel's details from the base channel provider when a name matches
	@Override
    public List<DTVChannelInfo> getDTVChannelListType(int type) throws RemoteException {
        // The type argument is not used. The list is cleared first and the same object is
        // returned, so earlier callers see it change.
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
        // The index column is bracketed because INDEX is an SQL keyword.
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
            // Each player channel takes the first provider entry with the same service name; a
            // channel with no match gets placeholder "null" fields.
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

    /**
     * Only on the DTV source: fills the list on first use and returns the entry whose index
     * matches the current channel. Otherwise returns the last known channelInfo, which may be
     * null.
     */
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

    /**
     * Null is ignored, so the fallback value stays.
     */
    @Override
    public void setTVchanelInfo(DTVChannelInfo channelInfo) throws RemoteException {
        if (null != channelInfo)
            this.channelInfo = channelInfo;
    }

	/**
	 * Queues TV_EV_START_JB, replacing any pending one.
	 */
	@Override
	public boolean startJB() {
		TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB.ordinal());
		TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_START_JB.ordinal());
		return true;
	}

	/**
	 * Working temperature from native; onStartJB needs it strictly between 10 and 40.
	 */
	private int getPanelTemperature(){
		int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.WORKING_TEMPERATURE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		Log.d("[TVOS]TVServiceHandler", "getPanelTemperature " + ret);
		return ret;
	}

	/**
	 * Starts (1) or stops (0) JB natively; success is 1.
	 */
	private boolean startJBMw(boolean bStart) {
		return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
				ChJniType.ENUMTVMiscApi.ENTER_JB.ordinal(), ChJniType.ENUMTVApiType.INOUT, bStart ? 1 : 0) == 1;
	}

	/**
	 * Stores the JB hour counter in the native working-time item. onPanelOpenTime adds one per 60
	 * open minutes, and onCheckJB resets it to 0.
	 */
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

	/**
	 * A missing setting (-1) counts as enabled.
	 */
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

	/**
	 * Unless a pressure test is on, broadcasts the bootup compensation action and sets bootup
	 * state 1, which onCheckPanelCompensation turns into 2 when the run ends.
	 */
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

	/**
	 * Shop mode flag from native; 1 means on.
	 */
	public boolean isShopMode(){
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.SHOP_MODE.ordinal(), ChJniType.ENUMTVApiType.OUT, 0) == 1;
    }

	/**
	 * Saving shop mode also recomputes the BT pairing threshold.
	 */
	@Override
    public void saveShopMode(boolean bShopMode){
		Log.d("[TVOS]TVServiceHandler", "saveShopMode bShopMode:" + bShopMode  +" by:" + Binder.getCallingPid());
        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,
                ChJniType.ENUMTVMiscApi.SHOP_MODE.ordinal(), ChJniType.ENUMTVApiType.IN, bShopMode ? 1:0);

		increaseBluetoothRssi(shouldIncreaseBluetoothRssi());
    }
	/**
	 * Reads the native status and writes the same value back; the result is always true.
	 */
	@Override
	public boolean cheackTvStatus(){
		int deviceStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
					ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		Log.d("[TVOS]TVServiceHandler", "cheackTvStatus deviceStatus:" + deviceStatus);
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
				ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(), ChJniType.ENUMTVApiType.IN, deviceStatus);

		return true;
	}
	/**
	 * A full wake lock with ACQUIRE_CAUSES_WAKEUP and ON_AFTER_RELEASE keeps the screen on while
	 * held. Release is skipped when the lock is not held.
	 */
	private void setDreamLock(boolean islock){
		Log.d("[TVOS]TVServiceHandler", "setDreamLock islock " + islock);
		if (mWakeLock == null){
			PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
			mWakeLock = (pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
					this.getClass().getSimpleName()));
			mWakeLock.setReferenceCounted(false);
		}
		if (islock){
			mWakeLock.acquire();
		}else if (mWakeLock.isHeld()){
			mWakeLock.release();
		}
	}

	/**
	 * Factory mode holds the screen-on lock and leaving it releases the lock; the BT threshold is
	 * recomputed either way.
	 */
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

	/**
	 * Returns the first 32 characters of the last line that has at least 32 characters, with tabs
	 * replaced by spaces. Returns empty when the file is missing or no line is long enough. Only
	 * lengths are logged.
	 */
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
	            if (oldt.length() >= 32) {
	            	oldstr = oldt.substring(0, 32);
	            }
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

	/**
	 * On sends {1, 100, 1500}; off sends all zeros.
	 */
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

	/**
	 * Picks the model, selection and status properties from the product logo type. The switch uses
	 * ordinal + 1: values 1, 2, 4 and 7 have their own settings and every other type takes the
	 * default. Status is 4 in all cases.
	 */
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
		switch (productModule.ordinal() + 1) {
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

	/**
	 * Package of the first Live_app entry, or empty when there is none or it names no package.
	 */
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

	/**
	 * timer is in seconds. -1 cancels. A positive value replaces any pending alarm with an exact
	 * elapsed-realtime wakeup; 1800 at elapsed 100,000 ms fires at 1,900,000 ms. 0 cancels and
	 * opens the schedule activity at once; other negatives only log. timer * 1000 is int
	 * arithmetic, so values above 2,147,483 wrap before widening.
	 */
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
			// Request code 0 and no flags, so every timer uses the same PendingIntent slot.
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

	/**
	 * Remaining seconds plus one: 899,500 ms left gives 899 + 1 = 900. Returns -1 when no timer is
	 * set, no alarm was ever armed, or the result is negative.
	 */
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

	/**
	 * Clears the timer state and cancels the alarm with the service identity.
	 */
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

	/**
	 * Maps the timer length to a stage: 1740 s gives 1, 3540 s gives 2, 5340 s gives 3 and any
	 * other length 0.
	 */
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

    /**
     * CPU temperature from native; onCheckCpuTemp reports 125 or more.
     */
    private int getCpuTemp(){
    	return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
                ChJniType.ENUMTVSystemApi.CPU_TEMPERATURE.ordinal(), ChJniType.ENUMTVApiType.OUT,0);
    }

	/**
	 * Sources with an ordinal below the media player create the TV audio config; the media player
	 * and later sources release it.
	 */
	@Override
	public void updateAudiopath(int iInputSource) {
	    Log.d("[TVOS]TVServiceHandler", "updateAudiopath " +iInputSource);
		if (iInputSource < EnumInputSource.E_INPUT_SOURCE_MEDIAPLAYER.ordinal()){
			mTVAudioConfig.create();
		} else {
			mTVAudioConfig.release();
		}
	}
	/**
	 * Called on boot and on STR power-on. Factory mode holds the screen-on lock and factory AM
	 * counts the power cycle; either mode sends the FactoryKey broadcast with key 10000, and
	 * factory AM restarts the minute counter.
	 */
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

	/**
	 * Relays a non-null intent as a broadcast from this service's context.
	 */
	@Override
	public void sendBroadcast(Intent intent) {
		if (intent != null){
        	Log.d("[TVOS]TVServiceHandler", "sendBroadcast " + intent);
        	mContext.sendBroadcast(intent);
        }
    }

	/**
	 * Forwards the broadcasting state to the sound layer as 1 or 0, with the caller's identity
	 * cleared.
	 */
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
		Binder.restoreCallingIdentity(ident);
    }

	/**
	 * Stores the group and reloads the sound effects so the new group takes effect.
	 */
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

	/**
	 * Returns the id of the first effectgroup with default="true"; <effectgroup id="3"
	 * default="true"/> gives 3. Returns 0 when the file is missing. A non-numeric id skips that
	 * tag. Any other error stops parsing and returns what was found so far.
	 */
	@Override
	public int getSoundEffectGroupDefault() {
		int iDefGroup=0;
		try {
			String tagGroup = "effectgroup";
			String filename = "/chperm/preapp/soundeffect.xml";
			File f = new File(filename);
			if (!f.exists()) {
				Log.d("[TVOS]TVServiceHandler", "loadTouchSoundAssets not exist "+f);
				return 0;
			}
			InputStream is = new FileInputStream(f);			
			XmlPullParser  parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();				
			while (eventType != XmlPullParser.END_DOCUMENT) {				
				switch (eventType) {				
					case XmlPullParser.START_DOCUMENT:
						Log.d("[TVOS]TVServiceHandler", "Start Parse Effect Group File");
						break;
					case XmlPullParser.START_TAG:					
						if(tagGroup.equals(parser.getName())) {						
							String id = parser.getAttributeValue(null, "id");
							String def = parser.getAttributeValue(null, "default");    
                            int iGroup=0;
							try {
								iGroup=Integer.parseInt(id);
							} catch (Exception e) {
								Log.d("[TVOS]TVServiceHandler", "Invalid group ID:"+id);
								break;
							}
							// Setting eventType to END_DOCUMENT ends the loop without reading
							// further.
							if (def.equals("true")) {
								iDefGroup=iGroup;
								eventType = XmlPullParser.END_DOCUMENT;
							}
							
						}
						break;
				}
				
			if (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = parser.next();
			}			
											
			}
			
			is.close();
			Log.d("[TVOS]TVServiceHandler", "End Parse Effect Group File");				
		
		} catch (Exception e) {
			e.printStackTrace();
		}		
		Log.d("[TVOS]TVServiceHandler", "getSoundEffectGroupDefault:"+iDefGroup);			
		return iDefGroup;
	}
	
	/**
	 * Restores the stored DTV channel, passes the location from settings and sets the product DTV
	 * type. It then starts the DTV system and creates the timer schedule the timer methods use.
	 */
	private void initDtv() 
	{			
		mDtvCurChannel = tvosDatabaseHandler.getItemIntVal("curDtvChannel");
		
		String mCityPhone = Settings.Secure.getString(mContext.getContentResolver(),"com.syvovio.cityphone");
		if (mCityPhone != null) {
			Log.i("[TVOS]TVServiceHandler", "onCreate DTVService set location=" + mCityPhone);
			LinkedList<String> cpl = parseLocation(mCityPhone);
			// A location needs at least four dash-separated parts, for example A-B-C-D.
			if (cpl != null && cpl.size() >= 4)
				setLBS(cpl.get(0), cpl.get(1), cpl.get(2), cpl.get(3));
		}
		int iDtvType=mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.DTV_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT, 0);
		setProductType(iDtvType);
		Log.i("[TVOS]TVServiceHandler", "initDtv DtvType="+iDtvType+" DtvCurChannel=" + mDtvCurChannel);

		dtvsystemStart();
		
		mTimerShedule = TimerShedule.getInstance(mContext);
	}

	 /**
	  * Splits on '-' and skips empty parts, so "A--B" gives [A, B]; null gives an empty list.
	  */
	 private LinkedList<String> parseLocation(String locations) {
	    	LinkedList<String> loc_set = new LinkedList<String>();
	    	if ( locations!= null)
	    	{
		           StringTokenizer tokenizer = new StringTokenizer(locations,"-");
		           String token;
		           while(tokenizer.hasMoreTokens())
		           {
		              token = tokenizer.nextToken();
		              loc_set.add(token);
		           }
		           return loc_set;

	    	   }
	           return loc_set;
	    }
	
	/**
	 * Card status 3 reports the card type: 0 is a CI card and 1 a smart card. Any other status or
	 * type gives "NO Card".
	 */
	@Override
	public String getDTVCardStatus() throws RemoteException {
		String strDtvCardStatus = "NO Card";	
		DTVCardStatus card =(DTVCardStatus)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.CARD_STATUS.ordinal(),ChJniType.ENUMTVApiType.INOUT, null, null, null);
	  	if (card != null)
	    {
	  		if(card.miCardStatus == 3)
	  		{
	    		if(card.miCardType == 0)//0: ci card
	    			strDtvCardStatus = "ci Card";
	    		else if(card.miCardType == 1)//1: smart card
	    		{
	    			strDtvCardStatus = getSmartCardID();
	    		}
	  		}	    	
	    }	
	  	return strDtvCardStatus;
	}

	public String getSmartCardID() throws RemoteException {
		return "ca Card";
	}

	 /**
	  * Converts the stream date to Unix seconds with the Modified Julian Date formula. Returns -1
	  * with no channels, and 0 when no time is available or the year is not after 1970. For
	  * 2000-03-01: 14956 + 1 + 36525 + 122 = MJD 51604, and 51604 - 40587 days gives 951,868,800
	  * s. The zone's raw offset is subtracted, so the stream time is treated as local time.
	  */
	 @Override
	 public long getDTVTime() throws RemoteException {
		    long runtime = 0;
		      
		    int is_flag = 1;
		    if (getChannelCount() > 0) 
		    {
		      DTVDTTime tmpData = getTDTTime();
		      if (tmpData == null) {
		        Log.i("[TVOS]TVServiceHandler", "getDTVTime null");
		        return 0;
		      }
		      if ((tmpData.mstruDate.miYear > 1970) && (tmpData.mstruDate.miYear > 1970))
		      {
		        int i_Mjd1970 = 40587;
		        // January and February count as months 13 and 14 of the previous year, which the
		        // formula requires.
		        if (tmpData.mstruDate.miMonth == 1 || tmpData.mstruDate.miMonth == 2) is_flag = 1;
		        else is_flag = 0;
		        int i_Mjd = 
		        14956 + tmpData.mstruDate.miDay + 
		          (int)((tmpData.mstruDate.miYear - 1900 - is_flag) * 36525 / 100) + 
		          (int)((tmpData.mstruDate.miMonth + 1 + is_flag * 12) * 306001 / 10000);
		          
		        int i_sec = (((i_Mjd - i_Mjd1970) * 24 + tmpData.mstruTime.miHour) * 60 + tmpData.mstruTime.miMinute) * 60 + 
		          tmpData.mstruTime.miSecond;
		        runtime = i_sec - TimeZone.getDefault().getRawOffset() / 1000; 
		      }
		}else{
	    	Log.i("[TVOS]TVServiceHandler","getDTVTime no channel");
	    	runtime =  -1;
	     }
		    return runtime;
		  }
	 
	/**
	 * Raw date and time object from the DTV layer; it may be null.
	 */
	public DTVDTTime getTDTTime() {
		DTVDTTime objOut=(DTVDTTime)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.LOCAL_TIME.ordinal(),ChJniType.ENUMTVApiType.INOUT, null, null, null);	  	  
		return objOut;
	}
	
	/**
	 * Overwrites the info file with one line, "03|07|channel|program", making the directory and
	 * the file world-writable, then logs a DTV collection record.
	 */
	@Override
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)  throws RemoteException {	  
		  Runtime runtime = Runtime.getRuntime();	  
		  
		  String infoDataFilePath = "/tmp/InfoCollectData";  
		  String fwriteString = "03"+"|";
		  File infoFilePath = null;
		  String infoDataFileName = "InfoCollect.sav";
		  String infoDataFile = null;

		  Log.d("[TVOS]TVServiceHandler", "setDTVPlayingInfo strChannelName:" + strChannelName+"strProgramName:"+strProgramName);
		  
			try {
				infoFilePath = new File(infoDataFilePath.toString());
				if(!infoFilePath.exists()){
					infoFilePath.mkdir(); 
					try {				
						runtime.exec("chmod 777 "+infoFilePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		        
				fwriteString += "07"+"|"+strChannelName+"|"+strProgramName+"\n";		 
		        infoDataFile = infoDataFilePath + "/" + infoDataFileName;
				
				FileWriter fw = new FileWriter(infoDataFile, false);
			    fw.write(fwriteString);
			    fw.close();	
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		    
			try {		    
				runtime.exec("chmod 777 " + infoDataFile);
			} catch (IOException e) {
				e.printStackTrace();
			}			 
			Log.d("CH_ER_COLLECT", "reportType:" + "normal" + "|" + "saveType:" + "append" + "|"
			+ "sort:"+ "userAction" + "|" + "subClass:" + "DTV" + "|" + "reportInfo:" + "version="
					+ mTvosVersion + ";" + "action=tvos;" + "channel="
					+ strChannelName + ";" + "program=" + strProgramName);
	  }

	/**
	 * Ignored when 10 tasks exist or the time is in the past. Otherwise the task goes last in
	 * memory and into database slot count-1, and TV_EV_UPDATE_ALARM arms it through mUpdateTask.
	 */
	@Override
	public void addAnScheduleTask(final ScheduleTask task)
			throws RemoteException {

		Log.d("[TVOS]TVServiceHandler","addAnScheduleTask" + mScheduleTaskNum + "task.mUtcTime"
				+ task.mUtcTime + "System.currentTimeMillis()"
				+ System.currentTimeMillis());
		if (mScheduleTaskNum < 10 && task.mUtcTime >= System.currentTimeMillis()) {
			synchronized (mTaskList) {
				mTaskList.add(task);
			}
			mUpdateTask = task;

			mScheduleTaskNum++;
			int iTaskid = mScheduleTaskNum - 1;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,
					task.mTaskType.ordinal());
			tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid,
					task.mUtcTime);
			tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid,
					task.mExtraInfo);
			if (TVEVENTHANDLER != null) {
				Message m = TVEVENTHANDLER
						.obtainMessage(
								EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(),
								0, 0);
				TVEVENTHANDLER.sendMessage(m);
			}
		}

	}

	/**
	 * Removes the first equal task, cancels its alarm and shifts later database slots down one.
	 * Deleting index 1 of 3 rewrites slot 1 from the old third task; slot 2 keeps stale data but
	 * lies beyond the new count of 2.
	 */
	@Override
	public void delAnScheduleTask(final ScheduleTask task)
			throws RemoteException {
		int iTaskid = removeTask(task);
		if (iTaskid != -1) {
			mUpdateTask = task;
			updateScheduleTaskAlarm(true);

			mScheduleTaskNum--;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);
			for (; iTaskid < mScheduleTaskNum; iTaskid++) {
				final ScheduleTask tmpTask = mTaskList.get(iTaskid);
				tvosDatabaseHandler.setItemVal("ScheduleTaskType"
						+ iTaskid, tmpTask.mTaskType.ordinal());
				tvosDatabaseHandler.setItemVal("ScheduleTaskTime"
						+ iTaskid, tmpTask.mUtcTime);
				tvosDatabaseHandler.setItemVal("ScheduleTaskInfo"
						+ iTaskid, tmpTask.mExtraInfo);
			}
		}
	}

	/**
	 * Matches on type, time and extra info and returns the removed index, or -1. The loop returns
	 * right after the removal, so the iterator never advances over the changed list.
	 */
	private int removeTask(final ScheduleTask task) {
		int taskid = 0;
		synchronized (mTaskList) {
			for (final ScheduleTask temptask : mTaskList) {
				if (temptask.mTaskType == task.mTaskType
						&& temptask.mUtcTime == task.mUtcTime
						&& temptask.mExtraInfo == task.mExtraInfo) {
					mTaskList.remove(taskid);
					return taskid;
				}
				taskid++;
			}
			return -1;
		}
	}

	/**
	 * Tasks whose type ordinal equals iTaskType, in stored order.
	 */
	@Override
	public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
		List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
		for (ScheduleTask task : mTaskList) {
			if (iTaskType == task.mTaskType.ordinal()) {
				typeList.add(task);
			}
		}
		return typeList;
	}

	/**
	 * DTV support is decided only by the source list.
	 */
	@Override
	public boolean isSupportDTV() {
		return INPUTSOURCE_LIST.contains(EnumInputSource.E_INPUT_SOURCE_DTV);
	}

	/**
	 * Stores the channel, then plays it, passing the caller's pid; native 0 is success. On failure
	 * the stored channel becomes -1.
	 */
	@Override
	public boolean playDTV(int channel) {
		boolean ret = true;
		Log.i("[TVOS]TVServiceHandler","playDTV "+channel);
		setDTVCurrentChannel(channel);

		int pid = Binder.getCallingPid();
		int[] vale = {channel,pid};
		if(mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.PLAY_DTV.ordinal(),ChJniType.ENUMTVApiType.IN,vale)!=0 ){
			ret =  false;
		}
				
		if (ret) 
			setDTVCurrentChannel(channel);
		else 
			setDTVCurrentChannel(-1);

		return ret;
	}

	/**
	 * Persisted so initDtv can restore it on the next start.
	 */
	@Override
	public void setDTVCurrentChannel(int channel) {
		Log.d("[TVOS]TVServiceHandler", "setDTVCurrentChannel " + channel);
		mDtvCurChannel = channel;
		tvosDatabaseHandler.setItemVal("curDtvChannel", channel);
	}

	/**
	 * -1 when no channels exist, whatever is stored.
	 */
	@Override
	public int getDTVCurrentChannel() {
		if (getChannelCount() <= 0) return -1;
		return mDtvCurChannel;
	}

	//get total tv channel count;
	@Override
	public int getChannelCount(){
		int iTVCount=getChannelCountByType(1);// TV services
		int iRadioCount=getChannelCountByType(2);// radio services
		return iTVCount+iRadioCount;
	}

	/**
	 * Channel count for one service type; the native object result is unboxed to int.
	 */
	public int getChannelCountByType(int iServiceType) {
		int iOut=0;
		iOut=(Integer)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.CHANNEL_COUNT_BY_TYPE.ordinal(),ChJniType.ENUMTVApiType.INOUT, iServiceType, null, null);
		return (int)iOut;
	}

	/**
	 * True when native reports busy (1).
	 */
	private boolean isDtvBusy() {boolean ret=false;int iOut=0;
		iOut=mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.DTV_BUSY.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
		if (iOut == 1) ret=true;
		return ret;
	}

	/**
	 * Sends province, city and county to the DTV layer.
	 */
	private void setLBS(String sProvince, String sCity, String sCounty, String sStreet) {
		mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.LBS.ordinal(),ChJniType.ENUMTVApiType.IN, sProvince, sCity, sCounty);
	}

	private void setProductType(int iDtvType) {		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.PRODUCT_TYPE.ordinal(),ChJniType.ENUMTVApiType.IN, iDtvType);
	}

	private void dtvsystemStart() {
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.DTV_SYSTEM_START.ordinal(),ChJniType.ENUMTVApiType.NON, 0);
	}

	/**
	 * Timer calls go to the TimerShedule created in initDtv.
	 */
	@Override
	public int addTimer(TimerInfo timer) {
		return mTimerShedule.addTimer(timer);
	}

	@Override
	public int deleteTimer(TimerInfo timer) {
		return mTimerShedule.deleteTimer(timer);
	}

	@Override
	public List<TimerInfo> getTimerList(int type) {
		return mTimerShedule.getTimerList(type);
	}

	@Override
	public int deleteAllTimer() {
		return mTimerShedule.deleteAllTimer();
	}

	@Override
	public int delAllBaseChannels() {
		return mTimerShedule.delAllBaseChannels();
	}
    // ======FAC FUNC=============
	@Override
	public int getFactoryAmTime() {
		// Minutes counted by onFactoryAmTime.
		int ivalue=SystemProperties.getInt("persist.sys.factamtime", 0);
		Log.d("[TVOS]TVServiceHandler","getFactoryAmTime:"+ivalue);
		return ivalue;
	}

	public void setFactoryAmTime(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmTime:"+value);
		SystemProperties.set("persist.sys.factamtime", value+"" );
	}
	
	/**
	 * Power cycles counted by updateFactoryViewStatus while factory AM is on.
	 */
	@Override
	public int getFactoryAmPowerBreakDownTimes() {
		int ivalue=SystemProperties.getInt("persist.sys.powerbreak", 0);
		Log.d("[TVOS]TVServiceHandler","getFactoryAmTime:"+ivalue);
		return ivalue;
	}
	
	private void setFactoryAmPowerBreakDownTimes(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmPowerBreakDownTimes:"+value);
		SystemProperties.set("persist.sys.powerbreak", value+"" );
	}

	@Override
	public int getFactoryAmHighestCpuTemperature() {
		int ivalue=SystemProperties.getInt("persist.sys.hightemp", 0);		
		return ivalue;
	}
	
    private void setFactoryAmHighestCpuTemperature(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmHighestCpuTemperature:"+value);
		SystemProperties.set("persist.sys.hightemp", value+"" );
	}

	@Override
	public void resetFactoryAmHighestCpuTemperature() {
		Log.d("[TVOS]TVServiceHandler","resetFactoryAmHighestCpuTemperature");
		setFactoryAmHighestCpuTemperature(0);
	}
	
	/**
	 * Factory pairing threshold; -1 or any non-negative value is replaced by -45.
	 */
	@Override
	public int getBTFacPairThreshold() {
	    int iPara=0;
		iPara=(int)mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_FACPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		if (iPara == -1 || iPara >= 0)
		  {
		    Log.d("[TVOS]TVServiceHandler","getBTFacPairThreshold invalid ret:"+iPara);
		    iPara = -45;
		  }
		  Log.d("[TVOS]TVServiceHandler","getBTFacPairThreshold:"+iPara);
		  return iPara;
	}
	
	/**
	 * User pairing threshold; -1 or any non-negative value is replaced by -52.
	 */
	@Override
	public int getBTUserPairThreshold(){		
		int iPara=0;
		iPara=(int)mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_USERPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		if (iPara == -1 || iPara >= 0)
		  {
			Log.d("[TVOS]TVServiceHandler","getBTUserPairThreshold invalid ret:"+iPara);
		    iPara = -52;
		  }
		  Log.d("[TVOS]TVServiceHandler","getBTUserPairThreshold:"+iPara);
		  return iPara;
	}  

	/**
	 * Passes the power mode straight to native; resetAT sets 0.
	 */
	public void setPowerMode(int iPowerMode){		
		Log.d("[TVOS]TVServiceHandler","setPowerMode "+iPowerMode);		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.POWERMODE.ordinal(), ChJniType.ENUMTVApiType.IN, iPowerMode);
		return;
	}

	/**
	 * Factory AT reset with the service identity: unmutes stream 100 at volume 30, runs the native
	 * reset, turns factory mode and factory AM on and sets power mode 0.
	 */
	@Override
	public boolean resetAT(){
		Log.d("[TVOS]TVServiceHandler", "resetAT");
	    long pid = Binder.clearCallingIdentity();
		
		AudioManager mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setStreamMute(100,false);
		mAudioManager.setStreamVolume(100,30,0);
		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.RESET_AT.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
		setFactoryMode(true);
		setFactoryAm(1);
		setPowerMode(0);
		Binder.restoreCallingIdentity(pid);
		return true;
	}

	/**
	 * Counts down data-clear callbacks. When the count reaches 0, mClearDataFinish becomes true
	 * and the polling loop goes on to resetTVOSIntSettings.
	 */
	class ClearObserver extends IPackageDataObserver.Stub{
		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			if(delApps != null){
				// Only listed packages decrement, and never below 0; a late callback at 0 just
				// sets the flag again.
				if(mDelAppsSize > 0 && delApps.contains(packageName)){
					mDelAppsSize--;
					Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted " + packageName + ", succeeded:" + succeeded
						+ ", left:" + mDelAppsSize);
				}
				if(mDelAppsSize == 0){
					Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is empty, set mClearDataFinish true");
					mClearDataFinish = true;
				}
			}else{
				Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is null");
			}
		}
	}

	/**
	 * Counts down uninstall callbacks. At 0 it starts clearUserDatas(3), which replaces delApps
	 * and mDelAppsSize for the data-clear phase.
	 */
	class DeleteObserver extends IPackageDeleteObserver.Stub {
		public void packageDeleted(String packageName, int returnCode)
				throws RemoteException {
			if (delApps != null) {
				if (mDelAppsSize > 0 && delApps.contains(packageName)) {
					mDelAppsSize--;
					Log.d("[TVOS]TVServiceHandler", "packageDeleted "
							+ packageName + ", returnCode:" + returnCode
							+ ", left:" + mDelAppsSize);
				}
				if (mDelAppsSize == 0) {
					Log.d("[TVOS]TVServiceHandler",
							"packageDeleted delApps is empty, clearUserDatas begain");
					clearUserDatas(3);
				}
			} else {
				Log.d("[TVOS]TVServiceHandler", "packageDeleted delApps is null");
			}
		}
	}
	
	/**
	 * One-shot receiver. On the first Ethernet or Wi-Fi connection it reports any barcode change,
	 * sets powerontimer if the user guide is done, and unregisters itself.
	 */
	private class ConnectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v("[TVOS]TVServiceHandler", "ConnectReceiver onReceive "
					+ intent.getAction());
			String action = intent.getAction();
			/* 网络状态改变广播 */
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager connManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo netInfo = connManager.getActiveNetworkInfo();
				if (netInfo != null
						&& NetworkInfo.State.CONNECTED == netInfo.getState()
						&& (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET || netInfo
								.getType() == ConnectivityManager.TYPE_WIFI)) {
					bNetConnected = true;
					Log.d("[TVOS]TVServiceHandler", "ConnectReceiver NetConnected");
					
					String mBarcodeInfo = getBarcodeChangedInfo();
					char strFlag = mBarcodeInfo.charAt(0);
					// Status character 0, 1 or 2 selects fixed substring positions for the old and
					// new barcode; status 1 takes characters 2-25 and 27-50. The record is cleared
					// afterwards.
					if(strFlag == '0' || strFlag == '1' || strFlag == '2') {
						int num = Integer.parseInt(String.valueOf(strFlag));
						switch(num) {
							case 0:
								String oldBarcode0 = mBarcodeInfo.substring(2, 6);
								String newBarcode0 = mBarcodeInfo.substring(7, 31);
								Log.d(
									"CH_ER_COLLECT",
									"reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:"
										+ "version=" + mTvosVersion
										+ ";action=tvos"
										+ ";changeStatus=NulltoValid"
										+ ";oldBarcode=" + oldBarcode0
										+ ";newBarcode=" + newBarcode0);
								break;
							case 1:
								String oldBarcode1 = mBarcodeInfo.substring(2, 26);
								String newBarcode1 = mBarcodeInfo.substring(27, 51);
								Log.d(
									"CH_ER_COLLECT",
									"reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:"
										+ "version=" + mTvosVersion
										+ ";action=tvos"
										+ ";changeStatus=ValidChanged"
										+ ";oldBarcode=" + oldBarcode1
										+ ";newBarcode=" + newBarcode1);
								break;
							case 2:
								String oldBarcode2 = mBarcodeInfo.substring(2, 9);
								String newBarcode2 = mBarcodeInfo.substring(10, 34);
								Log.d(
									"CH_ER_COLLECT",
									"reportType:normal|saveType:append|sort:systemInfo|subClass:barcode|reportInfo:"
										+ "version=" + mTvosVersion
										+ ";action=tvos"
										+ ";changeStatus=InvalidtoValid"
										+ ";oldBarcode=" + oldBarcode2
										+ ";newBarcode=" + newBarcode2);
								break;
							default:
								Log.d("[TVOS]TVServiceHandler", "Barcode data status error");
								break;
						}
						cleanBarcodeChangedInfo();
					}			

					int nVal = Settings.Secure.getInt(
							mContext.getContentResolver(), "chuserguide_finish",
							-1);
					// powerontimer is written only when the user guide is finished and the
					// loudspeaker config is true, which is also its default.
					if (1 == nVal) {
						if ("true".equals(SystemProperties.get(
								"ro.config.setting.loudspeaker", "true"))) {
							Log.d("[TVOS]TVServiceHandler",
									"ConnectReceiver set powerontimer 1");
							try {
								byte[] tmpvale = { 1 };
								TVManager.getInstance(mContext)
										.getMiscManager()
										.writeEepDataByName("powerontimer",
												tmpvale);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					mContext.unregisterReceiver(mConnectivityReceiver);
				}
			}
		}
	}
	
	/**
	 * File observer. Once the boot wizard is marked finished, it stops watching and sets
	 * powerontimer if the user guide is done and a network was seen.
	 */
	public class PropListener extends FileObserver {
		public PropListener(String path) {
			super(path);
		}

		@Override
		public void onEvent(int event, String path) {
			if ("true".equals(SystemProperties.get(
					"persist.sys.bootwizard.finish", "false"))) {
				Log.d("TAG", "FileObserver, onEvent bootwizard.finish  " );
				mPropListener.stopWatching();

				int nVal = Settings.Secure.getInt(mContext.getContentResolver(),
						"chuserguide_finish", -1);
				if (1 == nVal) {
					if (bNetConnected) {
						if ("true".equals(SystemProperties.get(
								"ro.config.setting.loudspeaker", "true"))) {
							Log.d("[TVOS]TVServiceHandler",
									"FileObserver set powerontimer 1");
							try {
								byte[] tmpvale = { 1 };
								TVManager.getInstance(mContext)
										.getMiscManager()
										.writeEepDataByName("powerontimer",
												tmpvale);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * With a null handler, onChange runs on the notifying thread. When the user guide finishes,
	 * the observer unregisters itself and sets powerontimer if a network was seen.
	 */
	private class SettingObserver extends ContentObserver {
		public SettingObserver() {
			super(null);
		}

		@Override
		public void onChange(boolean selfChange) {
			Log.d("TAG", "ContentObserver --> onChange(" + selfChange + ") ");
			int nVal = Settings.Secure.getInt(mContext.getContentResolver(),
					"chuserguide_finish", -1);
			if (1 == nVal) {
				Log.d("[TVOS]TVServiceHandler",
						"ContentObserver chuserguide finish");
				mContext.getContentResolver().unregisterContentObserver(
						mSettingObserver);
				
				if (bNetConnected) {
					if ("true".equals(SystemProperties.get(
							"ro.config.setting.loudspeaker", "true"))) {
						Log.d("[TVOS]TVServiceHandler",
								"ContentObserver set powerontimer 1");
						try {
							byte[] tmpvale = { 1 };
							TVManager.getInstance(mContext)
									.getMiscManager()
									.writeEepDataByName("powerontimer",
											tmpvale);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	 * Dispatches every action the constructor registered for.
	 */
	private class TvBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.syvovio.ChAlarmTask".equals(intent.getAction())) {
				long time = intent.getLongExtra("ScheduleTaskTime", -1);
				// 只处理当前分钟的定时任务
				if ((time / 10000) % 100 == ((System.currentTimeMillis() / 10000) % 100)) {
					int iTaskType = intent.getIntExtra(
							"ScheduleTaskType", -1);
					int info = intent
							.getIntExtra("ScheduleTaskInfo", -1);
					// After firing, only one-shot DTV tasks are deleted; everyday ones stay armed
					// as repeating alarms.
					if (iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()
							|| iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY.ordinal()) {// 定制频道下电视、定制频道下每天电视时删除定时
						if (iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()) {
							ScheduleTask task = new ScheduleTask(
									ChOsType.ENUMTaskType.values()[iTaskType], time, info);
							try {
								delAnScheduleTask(task);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} else if ("com.syvovio.NosignalShutdown".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "CHSHUTDOWN_ACTION");
			} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "BOOT_COMPLETED_ACTION");
				// On OLED with the panel on, runs the boot check once and starts the 5-minute open
				// counter.
				if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED
						&& getPanelPowerOnStatus()) {

					if (!bPanelCompBootCheck) {
						bPanelCompBootCheck = true;
						panelCompBootCheck();
					}

					Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
					TVEVENTHANDLER
							.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME
									.ordinal());
					TVEVENTHANDLER.sendEmptyMessageDelayed(
							EnumTVEventType.TV_EV_PANEL_TIME.ordinal(),
							(long) (1000 * 60 * 5));
				}

				int wakeupreason = mTvJni.chtvCommonApi(
						ChJniType.ENUMTVApiGrp.SYSTEM,
						ChJniType.ENUMTVSystemApi.WAKEUP_REASON.ordinal(),
						ChJniType.ENUMTVApiType.OUT, 0);
				Log.d("[TVOS]TVServiceHandler", " wakeupreason : " + wakeupreason);

				int lasttype = tvosDatabaseHandler
						.getItemIntVal("TVOSsystemSleepStatus");
				// If the TV went down in background sleep, wake reason 30 injects a power key
				// through systemStandby(false); any other reason clears the stored state.
				if (lasttype == 1) {// standby状态
					if (wakeupreason == 30) {
						systemStandby(false);
					} else {
						tvosDatabaseHandler.setItemVal(
								"TVOSsystemSleepStatus", 0);
					}
				}

				// Resets the stored status result to 0. It schedules the status check after
				// mStartTime minutes, the collection refresh after 180 s and the first CPU
				// temperature sample after 10 minutes.
				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
						ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
						ChJniType.ENUMTVApiType.IN, 0);
				Log.d("[TVOS]TVServiceHandler",
						"BOOT_COMPLETED_ACTION send TV_EV_CHECK_TVSTATUS after time "
								+ mStartTime);
				Message m = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_CHECK_TVSTATUS.ordinal(), 0, 0);
				TVEVENTHANDLER.sendMessageDelayed(m, mStartTime * 60 * 1000);

				// 启动后180s刷新采集信息
				Message m2 = TVEVENTHANDLER
						.obtainMessage(
								EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO
										.ordinal(), 0, 0);
				TVEVENTHANDLER
						.removeMessages(EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO
								.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m2, 180 * 1000);
				
				// 启动后10分钟采集CPU温度
				Message m3 = TVEVENTHANDLER
						.obtainMessage(EnumTVEventType.TV_EV_COLLECT_CPU_TEMP
								.ordinal(), 0, 0);
				TVEVENTHANDLER.sendMessageDelayed(m3, 10 * 60 * 1000);

				try {
					Log.d("[TVOS]TVServiceHandler", "register CEC NotifyLisenter");
					// CEC source changes are handled only from boot completion on.
					TVManager.getInstance(mContext).getCECManager().registerNotifyLisenter(cecListener);
				} catch (TVManagerNotInitException e) {
					e.printStackTrace();
				}

				// The boot_part3 broadcast goes out 20 s after boot completion, stopped packages
				// included.
				TVEVENTHANDLER.postDelayed(new Runnable() {
					@Override
					public void run() {
						Log.d("[TVOS]TVServiceHandler", "send boot_part 3");
						Intent intent = new Intent(
								"com.syvovio.dmt.system.boot_part3");
						intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
						mContext.sendBroadcast(intent);
					}
				}, 20000);
				
				updateFactoryViewStatus();

			} else if ("com.syvovio.tvos.threed".equals(intent.getAction())) {
				// Only modes from OFF to CB are accepted. AUTO and 2DTO3D are swapped before going
				// to native, so an intent asking for AUTO sends 2DTO3D.
				int i3dMode = -1;
				i3dMode = intent.getIntExtra(THREED_MODE, -1);
				if (!(i3dMode > ChOsType.ENUM3DMode.CH_3D_MODE_CB.ordinal() || i3dMode < ChOsType.ENUM3DMode.CH_3D_MODE_OFF
						.ordinal())) {
					if (i3dMode == ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal()) {
						i3dMode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
					} else if (i3dMode == ChOsType.ENUM3DMode.CH_3D_MODE_AUTO.ordinal()) {
						i3dMode = ChOsType.ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
					}
				} else {
					return;
				}

				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.THREED,
						ChJniType.ENUMTV3dApi.THREED_MODE.ordinal(),
						ChJniType.ENUMTVApiType.IN, i3dMode);
			} else if ("com.syvovio.tvos.Start_DTV".equals(intent.getAction())) {
				int iInputSource = EnumInputSource.E_INPUT_SOURCE_DTV.ordinal();
				int channelindex = intent.getIntExtra(
						"ChannelNumber", -1);
				if (channelindex != -1) {
					// A given channel has its top bit set, so 5 becomes 0x80000005; -1 stays -1.
					channelindex = channelindex | 0x80000000;
				}
				boolean bStartAutoScan = intent.getBooleanExtra(
						"bStartAutoScan", false);
				startInputSource(iInputSource, channelindex, bStartAutoScan,
						false);
			} else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
				// On shutdown: AP status 1, pending JB and status checks cancelled, and factory AM
				// turned off so it does not survive the power cycle.
				mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,
						ChJniType.ENUMTVSystemApi.AP_STATUS.ordinal(), ChJniType.ENUMTVApiType.IN,
						1);
				Log.d("[TVOS]TVServiceHandler", "Intent.ACTION_SHUTDOWN");
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB
						.ordinal());
				TVEVENTHANDLER
						.removeMessages(EnumTVEventType.TV_EV_CHECK_TVSTATUS
								.ordinal());
				
				if (getFactoryAm() == 1) {
					setFactoryAm(0);
				}
			} else if ("STR_CHiQ_SHUTDOWN".equals(intent.getAction())) {
				// STR shutdown only cancels a pending JB.
				Log.d("[TVOS]TVServiceHandler", "STR_SHUTDOWN_ACTION");
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB
						.ordinal());
			} else if ("STR_CHiQ_POWER_ON".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "STR_POWERON_ACTION");
				
				updateFactoryViewStatus();
			} else if ("com.syvovio.shutdown".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "ALARM_ACTION_SHUTDOWN");

				// The alarm has already fired, so the timer state is cleared without cancelling,
				// then the schedule activity opens.
				mTimer = -1;	
				whenelapsed = -1;
				mPendingIntent = null;
			 
				try {
					Log.d("[TVOS]TVServiceHandler", "start misc schedule activity");
					Intent it = new Intent();
					it.setAction("com.syvovio.system.schedule.MESSAGE");
					it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					it.putExtra("data", 10200);

					mContext.startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("com.syvovio.liveconfigchange".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "LIVECONFIG_ACTION");

				// A live-config change rebuilds the source maps on the handler.
				TVEVENTHANDLER.post(new Runnable() {
					@Override
					public void run() {
						initInputSourceInfo();
					}
				});
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				// Each change pushes the collection refresh one minute out, so a burst of changes
				// yields one refresh.
				Log.d("[TVOS]TVServiceHandler", "CONNECTIVITY_CHANGE_ACTION");
				// 网络变化后，刷新采集信息
				Message m = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO
								.ordinal(), 0, 0);
				TVEVENTHANDLER
						.removeMessages(EnumTVEventType.TV_EV_REFRESH_COLLECTION_INFO
								.ordinal());
				TVEVENTHANDLER.sendMessageDelayed(m, 1 * 60 * 1000);
			}

		}
	}
}
