/*
 * A service that runs once: on creation it applies a fixed set of boot-time TV settings, launches
 * a configured app, and then stops itself, all from onCreate. It may trigger auto resume, starts
 * or stops adbd from a persisted flag, copies the TV manager's hotel mode into system properties,
 * forces several persisted flags, and enables the watchdog when /tmp/tvinfo reports a matching
 * version. It also creates NetworkUtil, which registers a connectivity receiver that stays on the
 * application context after this service stops. The static helpers getLauncherActivity and
 * startActivity resolve a package's launcher activity and start it.
 */
package com.syvovio.commerce.listMenu;

import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;

import com.syvovio.dmt.system.miscservice.CHMiscServiceBinder;
import com.syvovio.listMenu.util.Autoresume_data;
import com.syvovio.listMenu.util.hotel_data;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MyService extends Service {

	public static String TAG = "listmenu";
	private ITVPlayer itvPlayer;
	private ISourceManager iSourceManager;
	private TVManager tvManager;
	/**
	 * Static so the private helpers can reach it; it is set at the start of onCreate, before any
	 * of them run.
	 */
	private static Context mContext;
	hotel_data gethoteldata = new hotel_data(this);
	MiscManager MisPc = null;

	public CHMiscServiceBinder sBinder;

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v(TAG, "Myservice oncreate..... ");
		Log.v(TAG, "    ------     auto resume");
		mContext = this;
		// The application context is passed, so the receiver NetworkUtil registers belongs to the
		// app rather than to this service, which stops at the end of onCreate.
		new NetworkUtil(getApplicationContext());

		// Auto resume runs only when both the hotel menu mode and the autoresume flag read exactly
		// 1.
		if ((gethoteldata.load_hotelmenu_mode() == 1)
				&& (gethoteldata.load_hotelmenu_autoresume() == 1)) {
			Log.v(TAG, "       ------     start          --");
			Autoresume_data.autoresumeFile(false);
			Log.v(TAG, "    ------     auto resume");
		}

		// With the default "false", an unset property stops adbd; writing ctl.start or ctl.stop
		// asks init to start or stop the named service.
		if ("true".equals(SystemProperties.get("persist.sys.hotel.adbenable",
				"false"))) {
			Log.v(TAG, "+++ adb start +++");
			SystemProperties.set("ctl.start", "adbd");
		} else {
			Log.v(TAG, "+++ adb stop +++");
			SystemProperties.set("ctl.stop", "adbd");
		}
				
		// This branch can only turn screen share off; nothing here turns it back on.
		if ("true".equals(SystemProperties.get("persist.sys.screenshare.close"))){
			Settings.System.putInt(mContext.getContentResolver(), "sys.screenshare.open", 0);	
				
		}
		
		// On failure the exception is only printed and MisPc stays null.
		try {
				 MisPc = TVManager.getInstance(null).getMiscManager();
				} catch (TVManagerNotInitException e) {
				 e.printStackTrace();
				}
		// Any value other than "true", including an unset property, is overwritten with "true".
		if (!("true".equals(SystemProperties.get("persist.sys.apkinstall")))) {
			try {
				SystemProperties.set("persist.sys.apkinstall", "true");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		// The source-key shield is cleared only when the launcher type is exactly "AD".
		if (("AD").equals(SystemProperties.get("persist.sys.launcher.type"))&&("true".equals(SystemProperties.get("persist.sys.sourcekey.shield")))) {
			try {
				SystemProperties.set("persist.sys.sourcekey.shield", "false");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The persisted hotel-mode property is made to match the TV manager's hotel mode, and it
		// is written only when the two differ.
		try {
			Boolean hotelMode = TVManager.getInstance(mContext).getHotelManager().getHotelMode();
			if(hotelMode == true) {
				if(SystemProperties.getBoolean("persist.sys.hotel.hotelmode",false) == false) {
					SystemProperties.set("persist.sys.hotel.hotelmode","true");
				}
			} else {
				if(SystemProperties.getBoolean("persist.sys.hotel.hotelmode",false) == true) {
					SystemProperties.set("persist.sys.hotel.hotelmode","false");
				}
			}
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		String hotelUI = SystemProperties.get("persist.sys.hotel.ui", "false");
		Log.v(TAG, "persist.sys.hotel.ui:" + hotelUI);
		if (!("true".equals(hotelUI))) {
			SystemProperties.set("persist.sys.hotel.ui", "true");
			Log.v(TAG, "Set persist.sys.hotel.ui true");
		}
		// These three settings are forced on every start, so the boot wizard and user guide are
		// marked finished even after a reset.
		SystemProperties.set("persist.sys.bootwizard.finish", "true");
		SystemProperties.set("persist.sys.popwhiteenable", "0");
		Settings.Secure.putInt(getContentResolver(),
				"chuserguide_finish", 1);
		
		if (("true").equals(SystemProperties.get("persist.sys.remotedebug"))) {
			try {
				SystemProperties.set("persist.sys.remotedebug", "false");
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		
		// True only when /tmp/tvinfo has a version line containing "9.", as traced in getMPstate.
		if(getMPstate()) {
			Log.v(TAG, "MP version,setWdtEnable true");	
			try {
				TVManager.getInstance(mContext).getMiscManager().setWdtEnable(true);
				} catch ( TVManagerNotInitException mTVMex1) {
				mTVMex1.printStackTrace();	
				}
		}
		// The app is launched before stopSelf, so the launch request is issued before this
		// short-lived service stops.
		StartFirstApp();
		stopSelf();
		
	}
	
	/**
	 * Acts only while ch_screensaver_time is 0 or unset, since the default is 0, and it writes a
	 * nonzero value, so later calls skip. Each TV manager call has its own try, so a failed CEC
	 * call does not skip the energy-save or watchdog steps.
	 */
	private void HotelCustomerSet(){
		try {
			int scrsavertime = Settings.System.getInt(
					mContext.getContentResolver(), "ch_screensaver_time", 0);
			Log.d(TAG, ">>>>>>>scrsavertime :"+scrsavertime);
			if (scrsavertime == 0) {
				Settings.System.putInt(mContext.getContentResolver(),
						"ch_screensaver_time", 864000000);
				try {
					TVManager.getInstance(mContext).getCECManager().setCecEnable(false);
				} catch (TVManagerNotInitException e) {
					e.printStackTrace();
				}
				SystemProperties.set("persist.sys.hotel.autopoweroff", "false");
				TVManager mTVManager = TVManager.getInstance(mContext);
				try {
					MiscManager mMiscManager= mTVManager.getMiscManager();
					mMiscManager.setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF);
					Log.v(TAG, "+++ CH_ENERGR_SAVE_MODE_OFF +++");	
				} catch ( TVManagerNotInitException mTVMex) {
					mTVMex.printStackTrace();	
					}
				try {
					TVManager.getInstance(mContext).getMiscManager().setWdtEnable(true);
					} catch ( TVManagerNotInitException mTVMex1) {
					mTVMex1.printStackTrace();	
					}
			}
		} catch(Exception e) {
			e.printStackTrace();	
		}	
	}
	
	/**
	 * Renames the TV only when the product name ends with the checked suffix and the current TV
	 * name contains the marker; the TV name then becomes the product name, and the build version
	 * is only logged.
	 */
	private void HotelSetTvName(){
		String ProductName = null;
		Log.d(TAG, "HotelSetTvName start");
		String version = SystemProperties.get("ro.build.version.incremental");
		Log.d(TAG, "version:"+version );
		try {
			ProductName = TVManager.getInstance(mContext).getMiscManager().getCurProductName();
			Log.d(TAG, "ProductName :"+ProductName);
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		if(ProductName.endsWith("32J3600")) {
			try {
				String TvName = TVManager.getInstance(mContext).getMiscManager().getTvName();
				Log.d(TAG, "getTvName :"+TvName);
				if(TvName.indexOf("32D4PF") >= 0){
					TVManager.getInstance(mContext).getMiscManager().setTvName(ProductName);
					Log.d(TAG, "setTvName :"+ProductName);
				}
			} catch (TVManagerNotInitException e) {
				e.printStackTrace();
			}
		} 		
	}
	
	/**
	 * An exact product-name match saves the new name and then calls systemReset(0), so the new
	 * name is saved before the reset.
	 */
	private void ChangeProductName(){
		try {
			String ProductName = TVManager.getInstance(mContext).getMiscManager().getCurProductName();
			Log.d(TAG, "ProductName :"+ProductName);
			if ("43J3500H".equals(ProductName)){
				Log.d(TAG, "change ProductName to 43D4PF");
				TVManager.getInstance(mContext).getMiscManager().saveProductName("43D4PF");
				TVManager.getInstance(mContext).getSystemManager().systemReset(0);
			}
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only product names ending in "J3500UH" get the three Bluetooth properties set to their off
	 * values.
	 */
	private void DisableBT() {
		try {
			String ProductName = TVManager.getInstance(mContext).getMiscManager().getCurProductName();
			Log.d(TAG, "ProductName :"+ProductName);
			if (ProductName.endsWith("J3500UH")){
				Log.d(TAG, "DisableBT +++++");
				try { 
					SystemProperties.set("sys.syvovio.btsupported","0");
					SystemProperties.set("vendor.syvovio.btsupported","0");
					SystemProperties.set("onfig.disable_bluetooth","true");
					}
					catch (Exception e) {
					e.printStackTrace();
					}
			}
			
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only started use is supported; any bind attempt throws.
		throw new UnsupportedOperationException("Not yet implemented");
	}

	
	/**
	 * Scans /tmp/tvinfo line by line, and begin ends up as the index of "version". Skipping 8
	 * characters drops "version" plus one separator, so "version:V9.0" gives "V9.0", which
	 * contains "9." and returns true at once. A missing file or read error gives false.
	 */
	private boolean getMPstate() {
		boolean rc = false;
		String path = "/tmp/tvinfo", version;
		int begin, end;
		File file = new File(path);
		InputStream instream = null;
		InputStreamReader inputreader = null;
		BufferedReader buffreader = null;
		if (file.exists() && !file.isDirectory()) {
			try {
			instream = new FileInputStream(file);
			if (instream != null) {
				// prepare the file for reading
				inputreader = new InputStreamReader(instream);
				buffreader = new BufferedReader(inputreader);
				String line;
				// read every line of the file into the line-variable, one line
				// at a time
				while ((line = buffreader.readLine()) != null) {
					begin = line.indexOf("hwserial");
					begin = line.indexOf("model");
					begin = line.indexOf("version");
					end = line.indexOf("netvideo");
					if (begin != -1) {
						version = line.substring(begin + 8);
						Log.i(TAG, "Version: " + version);
						if ((version.indexOf("9.")) >= 0) {
							rc = true;
							return rc;
						}
					}
				}
			}
			}catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Each close has its own try, so a null stream after a failed open, or a failing
				// close, does not stop the others; this also runs after the early return.
				try {
					instream.close();
				} catch (Exception e) {
				}
				try {
					inputreader.close();
				} catch (Exception e) {
				}
				try {
					buffreader.close();
				} catch (Exception e) {
				}
			}
		} else {
			Log.v(TAG, "tv info The File doesn't not exist.");
		}
		return rc;
	}
	
	/**
	 * Acts only when the launcher type ends with "other", and it needs a package name in
	 * Settings.Secure longer than 3 characters. One package-prefix and home-package pairing sends
	 * an Enter key instead of starting the app.
	 */
	private  void StartFirstApp() {
		String CurLauncherName = SystemProperties.get("persist.sys.launcher.type");
    	if (CurLauncherName.endsWith("other")) {
    		String packageName = android.provider.Settings.Secure.getString(mContext.getContentResolver(),"com.syvovio.tvmanager.packagename");
    		Log.d(TAG, "packageName:"+packageName );
    		if ((packageName != null) && (packageName.length() > 3)){
    			// An unset property reads as an empty string, so the equals check just fails.
    			if ((packageName.startsWith("com.fengyun.live")) && (SystemProperties.get("persist.sys.hotel.HomePackageName").equals("com.xinjing.launcher"))){
    				sendKeyEvent();
    			} else {
    				startActivity(MyService.this,packageName);
    			}
    		} else {
    			Log.d(TAG, "PackageName check failed!");
    		}
		
    	}
		
	}
	// get activity 
	public static String getLauncherActivity(Context context, String pkg) {
		String result = null;
		if (pkg != null) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setPackage(pkg);
			PackageManager pm = context.getPackageManager();
			// The first resolved launcher activity is used; the result is null when pkg is null or
			// no activity resolves.
			List<ResolveInfo> info = pm.queryIntentActivities(intent, 0);
			result = (info.size() > 0) ? info.get(0).activityInfo.name : null;
		} 
		return result;
	}
	
	// start Activity
	public static void startActivity(Context context, String packageName) {
		try {
			// If no launcher activity resolves, building the component with a null class throws,
			// and like any other failure here it is only logged.
			String launchActivity = getLauncherActivity(context, packageName);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setClassName(packageName, launchActivity);
			// A new task is needed because the caller may be a service rather than an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Log.d(TAG, "startActivity by pkgName error");
		}
	}
	
	// Sends an Enter key press on a background thread
	public void sendKeyEvent(){
		// sendKeyDownUpSync cannot run on the main thread, so it runs on its own thread; any
		// failure, such as a missing permission to inject keys, is only logged.
		Thread send = new Thread("SEND_KEY"){
			@Override
			public void run(){
				try{
					Instrumentation inst = new Instrumentation();
					inst.sendKeyDownUpSync(KeyEvent.KEYCODE_ENTER);
				} catch(Throwable e) {
					Log.d(TAG, "sendKeyDownUpSync error");
				}
			}
		};
		send.start();
	}

}
