package com.syvovio.tvos.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;

/**
 * Binder implementation of ITVService. TVEVENTHANDLER is static and shared by every instance.
 */
public class TVServiceHandler extends ITVService.Stub {
	private Context mContext = null;
	private TVJniManager mTvJni = null;
	private AudioManager mAudioManager = null;
	private boolean bOledStandby = false;
	private boolean bOledComp = false;
	private String mTvosVersion = null;
	private boolean bOledJb = false;
	private boolean bOffrs4JbDone = false;
	private int startPanelCompByUser = 0;
	private boolean mGettingParam = false;
	private int mLoopTime = 1;
	private int mLoopCouter = 1;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	private boolean bCollectPowerOnSrc = true;
	private PanelInfo mPanelInfo = null;
	private boolean mClearDataFinish = true;
	private int mClearUserDataTimer = 0;
	private int mUserResetFlag = -1;

	private boolean mGetDtvTimeFinished = false;
	private static TVEventHandler TVEVENTHANDLER = null;

	/**
	 * Event callbacks. Several re-arm themselves through TVEVENTHANDLER with an incremented count
	 * in arg1, so a chain continues only while its method keeps posting.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler() {
		public void onKeyEvent(  int keyCode ) {

			Log.d("[TVOS]TVServiceHandler", "Receive System Key = " + keyCode);
			// All system keys are ignored while this property is set. onStartJB sets it during JB,
			// and the compensation and JB completion paths clear it.
			String protectflag = SystemProperties.get("sys.protectflag");
			if(!protectflag.isEmpty()) {
				Log.d("[TVOS]TVServiceHandler", "sys.protectflag:" + protectflag);
				return;
			}
			if (keyCode == 370) {
				startInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI.ordinal(), -1, false,
						false);
				// Remove before send so only one gamma-begin event is pending. The 500 ms delay
				// follows the HDMI switch.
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
			TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
					.getInstalledTvAppWithKeyCodeMatch(keyCode);

			// These three keys always map to the Settings app, whatever app matched the key code.
			if (keyCode == 4133
				|| keyCode == 4131
				|| keyCode == 4134) {
				tvappInfo = tvosConfigHandler
						.getInstalledTvAppWithNameCount("Settings_app", 1);
			}
			if (tvappInfo != null) {
				if (isScanning()) {
					Log.d("[TVOS]TVServiceHandler", "is Scanning Status !!!");
				} else if (SystemProperties.getInt("sys.displaysize", 0) == 1) {
					;
				} else {
					if (tvappInfo.bStartByActivity) {
						// An activity is not relaunched if its package is already the top task. A
						// service is always started.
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
							// Required because mContext is not an Activity. startActivity from
							// such a context fails without a new task.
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
		public void onUpdateAlarmEvent(boolean bCancel)
		{
			updateScheduleTaskAlarm(bCancel);
		}
		public void onUnMute() {
			muteVideo(false);
		}
		public void onShutDown() {
			Log.d("[TVOS]TVServiceHandler", "shutdown from sleep");
		}
		//panel
		public void onPanelOpenTime() {
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)
			{
				int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
				Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime in:"+time);
				// A negative value means no count is stored yet, so the count restarts at the
				// first 5-minute tick. Each tick adds 5 minutes, matching the 300000 ms reschedule
				// below.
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
				// Every 12 ticks (60 minutes) adds one hour to the JB counter. For example, 1440
				// minutes gives 24.
				if(time%60 == 0)
				{
					int timeJb = getPanelOpenTimeJB();
					Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb in:" + timeJb);
					timeJb++;
					setPanelOpenTimeJB(timeJb);
					Log.d("[TVOS]TVServiceHandler", "onPanelOpenTime jb out:" + getPanelOpenTimeJB());
				}

				// Reached once per 24 h of accumulated minutes. The broadcast is suppressed while
				// the pressure-test property is 1 or 2.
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
				// Remove before send so only one tick is ever pending. A non-OLED panel never
				// re-arms, and the chain stops.
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
				TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 300000);
			}
		}

		public void onCheckPanelCompensation(int times) {

			if (bOledComp) {
				boolean bPanelCompensationFinish = isPanelCompensationFinish();

				if (times % 10 == 0) {
					Log.d("[TVOS]TVServiceHandler", "onCheckPanelCompensation times:" + times
							+ ", bPanelCompensationFinish:"
							+ bPanelCompensationFinish);
				}
				// This branch runs only when the panel open-time JB count is at least 1500, the
				// poll count is at most 400 and the run was not started by the user. It re-polls
				// every second until the count passes 400, so its cleanup runs at 401. The offrs
				// is marked done on the first poll where compensation has finished, or forcibly at
				// 380.
				if (getPanelOpenTimeJB() >= 1500 && times <= 400 && startPanelCompByUser == 0) {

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

					if (times % 10 == 0) {
						tvosDatabaseHandler.setItemVal("offrsTimesJB", times);
					}
					// arg1 carries the next poll count into the following callback.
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
					// Only the non-JB path gets here at 381, because it stops re-arming after 380.
					// At 401 the JB path skips both messages because bOffrs4JbDone is already
					// true, since its count was already recorded above.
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
					// Reset both flags so the next compensation starts clean. Clearing
					// sys.protectflag below re-enables onKeyEvent, which returns early while that
					// property is non-empty.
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
					// startPanelCompByUser selects the ending. 0 (automatic) and 2 broadcast a
					// finish intent, chosen by bOledStandby between the shutdown and the normal
					// variant. Any other value reboots the device.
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

		public void onStartJB() {
			if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED)
			{
				Log.d("[TVOS]TVServiceHandler", "startJB");
				tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);

				int tem = getPanelTemperature();
				// Bounds are exclusive: JB starts only when the temperature is 11..39.
				if(tem > 10 && tem < 40)
				{
					Log.d("[TVOS]TVServiceHandler", "startJB send PANEL_JB_START");
					Intent intent = new Intent(
									"com.syvovio.panelJBStart");
					intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
					mContext.sendBroadcast(intent);
					
					// This sleeps for 8 s on the thread that delivered the event, so other queued
					// events wait until it returns.
					try {
						Thread.sleep(8000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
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
						// JB is polled first after 40 s. onCheckJB then re-polls every second up
						// to count 80, about 121 s in all. The mw stop below runs independently at
						// 15 s.
						TVEVENTHANDLER.sendMessageDelayed(msg, 40000);
						if (mAudioManager == null) {
							mAudioManager = (AudioManager) mContext
									.getSystemService(Context.AUDIO_SERVICE);
						}
						// Muted here and unmuted in onCheckJB, whatever way JB ends. Both must
						// stay paired.
						mAudioManager.setStreamMute(100, true,
								false);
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

		public void onCollectSource(int destSource, int srcSource) {
			if (getCurrentPlayerScenes() == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.ordinal()
					|| getCurrentPlayerScenes() == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.ordinal()) {
				// This assumes getCurInputSource returns a valid ordinal. An out-of-range value
				// throws ArrayIndexOutOfBoundsException.
				EnumInputSource inputsourc = EnumInputSource
						.values()[getCurInputSource(false)];

				if (destSource == inputsourc.ordinal()) {

					boolean bNtpGetSuccessful = SystemProperties
							.get("system.ntpgetsuccessful", "0").equals("1") ? true
							: false;

					if (bNtpGetSuccessful == false) {
						// Without NTP, the first report after power-on records the previous source
						// as NONE. The check is retried in 10 minutes, replacing any pending
						// retry.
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
						if (isSignalStable() == true) {
							if (bCollectPowerOnSrc == true) {
								// The source name is the enum name after its last underscore. For
								// example, E_INPUT_SOURCE_HDMI is logged as HDMI.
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
								// Range check before indexing values(). Negative or out-of-range
								// values fall back to NONE.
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
							if (bCollectPowerOnSrc == true) {

								// At power-on with no signal, a report is made only if the
								// previous source is NONE. Otherwise it is re-checked in 10
								// minutes with NONE as the previous source.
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

		public void startUartColortempComplet() {
			
			mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal() ,ChJniType.ENUMTVApiType.IN,
							ChOsType.ENUMContextualModel.CHTV_CONTEXTUAL_MODEL_STANDARD.ordinal());
			int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),
							ChJniType.ENUMTVApiType.IN,
							1);
			Log.d("[TVOS]TVServiceHandler", "startUartColortempComplet ret:" + ret);

		}
		
		public void startUartAutoGamma() {
			int ret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.AUTO_GAMMA.ordinal(),
							ChJniType.ENUMTVApiType.IN,
							1);
			Log.d("[TVOS]TVServiceHandler", "startUartAutoGamma ret:" + ret);
		}

		public void changeBluetoothRssiConfig(String rssiConfig) {
			// The RSSI config is rewritten only while the auto-pair service is stopped. The
			// service is started again afterwards.
			sotpAutoPairService();
			creatBluetoothConfig();
			saveBluetoothRssiConfig(rssiConfig);
			startAutoPairService();
		}

		public void removeBluetoothRssiConfig() {
			sotpAutoPairService();
			removeBluetoothConfig();
			startAutoPairService();
		}

		public void onCheckTvStatus(int times) {
			int deviceStatus = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM, ChJniType.ENUMTVSystemApi.CHEACK_TVSTATUS.ordinal(),
							ChJniType.ENUMTVApiType.OUT,
							0);
			Log.d("[TVOS]TVServiceHandler", "onCheckTvStatus times " + times + " deviceStatus:" + deviceStatus);
			if(deviceStatus != 0) {
				// Retry while times is below mLoopCouter, waiting mLoopTime minutes (60000 ms at
				// the default of 1). After the last attempt, the failing status is written back
				// through the IN call.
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
		public void onCheckJB(int times) {
			boolean bPanelCompensationFinish = isPanelCompensationFinish();
			if(bPanelCompensationFinish == false && times <= 80) {
				Message msg = TVEVENTHANDLER.obtainMessage(
						EnumTVEventType.TV_EV_CHECK_JB.ordinal(), (times + 1), 0);
				TVEVENTHANDLER.sendMessageDelayed(msg, 1000);
			} else {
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
				mAudioManager.setStreamMute(100, false, false);
				Log.d("[TVOS]TVServiceHandler", "onCheckJB enable button");
				SystemProperties.set("sys.panelcompensation", "0");
				SystemProperties.set("sys.protectflag", "");
			}
		}

		public void onRefreshCollectionInfo() {
			Log.d("[TVOS]TVServiceHandler", "onRefreshCollectionInfo mGettingParam " + mGettingParam);
			if (mGettingParam == false) {
				// Runs off the event thread. mGettingParam skips a new fetch while one is still
				// running.
				new Thread() {
					public void run() {
						mGettingParam = true;
						getCollectionParam();
						mGettingParam = false;
					}
				}.start();
			}
		}

		public void onCheckClearUserDataFinish() {
			Log.d("[TVOS]TVServiceHandler", "onCheckClearUserDataFinish mClearDataFinish:" + mClearDataFinish);
			if(mClearDataFinish == false)
			{
				Log.d("[TVOS]TVServiceHandler", "poseThread mClearUserDataTimer:" + mClearUserDataTimer);
				// Polls every 500 ms and accumulates the wait in ms. For example, four polls give
				// 2000. Once clearing has finished, the timer is zeroed and the reset uses
				// mUserResetFlag.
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

		public void onCheckCpuTemp(int times) {
			int highTemp = getCpuTemp();
			Log.d("[TVOS]TVServiceHandler", "onCheckCpuTemp times=" + times + ", highTemperature=" + highTemp);
			if (highTemp >= 125) {
				//Report to collection system
				Log.d("CH_ER_COLLECT", "reportType:error|saveType:append|sort:CH_DX|subClass:SoC|reportInfo:version="+mTvosVersion+";"+"action=tvos;SocTemp="+highTemp);
			}
			// This gives three samples in all: now, after 30 minutes, and after a further 2 hours.
			// A call with times of 2 or more does not re-arm.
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
				// A return of 1 means the source is plugged in.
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
						// Only signal status 2 is reported, and it is reported as an unsupported
						// format.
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
							// DTV time is in seconds. The long literal keeps the multiplication
							// out of int overflow. If the call throws, the value stays 0 and can
							// never pass the check below.
							DTVTime = getDTVTime()*1000L;
						} catch (RemoteException e) {
							e.printStackTrace();
						}
	
						long curTime = System.currentTimeMillis();
						Log.d("[TVOS]TVServiceHandler", "setNetTime DTVTime:" + DTVTime + ", curTime:" + curTime);
						// The clock is only ever moved forward, and only while DHCP is not
						// running. DHCP is checked again because the DTV call takes time.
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

		@Override
		public void onFactoryAmTime() {
			Log.d("[TVOS]TVServiceHandler", "onFactoryAmTime");
			int cur = getFactoryAmTime();
			cur++;
			setFactoryAmTime(cur);

			int temp = getCpuTemp();
			int hightemp = getFactoryAmHighestCpuTemperature();

			if(temp > hightemp) setFactoryAmHighestCpuTemperature(temp);

			// Remove before send keeps a single pending tick. Each tick adds one to the time count
			// and keeps the highest CPU temperature seen.
			TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(), 60000);
		}
	};

}
