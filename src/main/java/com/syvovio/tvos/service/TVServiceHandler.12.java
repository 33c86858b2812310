package com.syvovio.tvos.service;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDeleteObserver;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import java.util.ArrayList;

public class TVServiceHandler extends ITVService.Stub {
	private static final String THREED_MODE = "changhongthreedmode";
	private static TVEventHandler TVEVENTHANDLER = null;

	private TVJniManager mTvJni;
	private String mTvosVersion;
	private Context mContext;

	private boolean bPanelCompBootCheck = false;

	private boolean bNetConnected = false;

	private int mStartTime = 1;

	private TVOSDatabase tvosDatabaseHandler = null;
	private PanelInfo mPanelInfo = null;
	
	// 删除TV自带的apps，检测到全部删除完毕后清除用户数据
	private ArrayList<String> delApps = null;
	private int mDelAppsSize = 0;
	
	private ConnectReceiver mConnectivityReceiver;
	private PropListener mPropListener;
	private SettingObserver mSettingObserver;

	private PendingIntent mPendingIntent;

	private long whenelapsed = -1;
	private int mTimer = -1;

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

	private class TvBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.syvovio.ChAlarmTask".equals(intent.getAction())) {
				long time = intent.getIntExtra("ScheduleTaskTime", -1);
				// 只处理当前分钟的定时任务
				if ((time / 10000) % 100 == ((System.currentTimeMillis() / 10000) % 100)) {
					int iTaskType = intent.getIntExtra(
							"ScheduleTaskType", -1);
					int info = intent
							.getIntExtra("ScheduleTaskInfo", -1);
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
				if (lasttype == 1) {// standby状态
					if (wakeupreason == 30) {
						systemStandby(false);
					} else {
						tvosDatabaseHandler.setItemVal(
								"TVOSsystemSleepStatus", 0);
					}
				}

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
					TVManager.getInstance(mContext).getCECManager().registerNotifyLisenter(cecListener);
				} catch (TVManagerNotInitException e) {
					e.printStackTrace();
				}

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
					channelindex = channelindex | 0x80000000;
				}
				boolean bStartAutoScan = intent.getBooleanExtra(
						"bStartAutoScan", false);
				startInputSource(iInputSource, channelindex, bStartAutoScan,
						false);
			} else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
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
				Log.d("[TVOS]TVServiceHandler", "STR_SHUTDOWN_ACTION");
				TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_START_JB
						.ordinal());
			} else if ("STR_CHiQ_POWER_ON".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "STR_POWERON_ACTION");
				
				updateFactoryViewStatus();
			} else if ("com.syvovio.shutdown".equals(intent.getAction())) {
				Log.d("[TVOS]TVServiceHandler", "ALARM_ACTION_SHUTDOWN");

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

				TVEVENTHANDLER.post(new Runnable() {
					@Override
					public void run() {
						initInputSourceInfo();
					}
				});
			} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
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

	private class PackageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.v("[TVOS]TVServiceHandler", "PackageReceiver onReceive "
					+ intent.getAction());
			if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
					|| Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
					|| Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {
				Uri data = intent.getData();
				String livePlayerName = getLivePlayerName();
				if (livePlayerName.equals("")) {
					return;
				}
				if (data != null) {
					String pkg = data.getSchemeSpecificPart();
					if (pkg != null) {
						if (pkg.equals(livePlayerName)) {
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
