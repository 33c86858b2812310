/*
 * Serves as the base for overlay menus drawn as a system alert window over other apps. show
 * attaches the view through the WindowManager and registers a receiver for system-key broadcasts,
 * and a second show while visible hides it instead; hide and removeMenu undo both steps, with
 * isShow guarding each so they stay paired. The receiver hands key codes to the subclass through
 * onBroadcastKey. Each show also samples CPU load unless the file explorer is in front, and may
 * open a settings activity when load is high in the other-player scene.
 */
package com.syvovio.systeminfo;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ENUMPlayerScenes;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

public abstract class SystemMenu extends RelativeLayout {
	private boolean isShow = false;
	private WindowManager mWm;
	private WindowManager.LayoutParams layoutparams;
	protected SystemManager mSystemManager;
	private IntentFilter mIntentFilter;
	private MenuReciver mMenuReciver;
	protected TVManager mTvManager = null;
	Context mContext;
	public SystemMenu(Context context) {
		super(context);
		mContext = context;
		init();
	}

	private void init() {
		mWm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		layoutparams = new WindowManager.LayoutParams();
		layoutparams.format = PixelFormat.TRANSLUCENT;
		// Touches outside the overlay pass through to the windows behind it.
		layoutparams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;
		layoutparams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mMenuReciver = new MenuReciver();
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("tv.policy.SYSTEM_KEY");
		mIntentFilter.addAction("com.syvovio.system.systemkeyfor3rd");
		mIntentFilter.addAction("MenuSettingExit");
		try {
			mTvManager = TVManager.getInstance(mContext);
			mSystemManager = mTvManager.getSystemManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}

	public void show() {
		// isShow makes registration and addView happen once per visible period; hide reverses
		// both, keeping register and unregister balanced.
		if (!isShow) {
			mContext.registerReceiver(mMenuReciver, mIntentFilter);
			mWm.addView(this, layoutparams);
			isShow = true;
			ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
			// The first entry is the task in front, and its top activity decides whether CPU load
			// is sampled.
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(Integer.MAX_VALUE);
			ComponentName cn = runningTaskInfos.get(0).topActivity;
			//文件管理打开时不统计CPU占用
			if(!cn.getPackageName().equals("com.syvovio.mmp.fileexplorer")){
				readUsage();
			}
		} else {
			hide();
		}	
	}
	public void hide() {
		if (isShow) {
			Log.v("tv", "SystemMenu hide");
			mContext.unregisterReceiver(mMenuReciver);
			mWm.removeView(this);
			isShow = false;
		}
	}
    /**
     * Runs the same steps as the base hide without the log, and it does not go through an
     * overriding hide such as the file check in MenuSystemInfoImage.
     */
    public void removeMenu() {
        if (isShow) {
            mContext.unregisterReceiver(mMenuReciver);
            mWm.removeView(this);
            isShow = false;
        }
    }
    public boolean isShow() {
    	return isShow;
    }
    public void setShowTime(int showTime){
    	
    }
	protected abstract void onBroadcastKey(int keyCode);
	public class MenuReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// MenuSettingExit only logs; the other actions carry the key code as an int extra, -1
			// when it is absent.
			if (!intent.getAction().equals("MenuSettingExit")) {
				int keyCode = intent.getIntExtra(Intent.EXTRA_KEY_EVENT, -1);
				onBroadcastKey(keyCode);
			}
			Log.v("tv", "MenuReciver onReceive");
		}
	}
	
    boolean isOtherPlayerScenes(){
    	// Defaults to ATV, so a failed lookup counts as not the other scene.
    	ENUMPlayerScenes CurrentPlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
		try {
			CurrentPlayerScenes = TVManager.getInstance(mContext).getATVPlayer().getCurrentPlayerScenes();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		if (CurrentPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER){
			return true;
		}
		return false;
    }
    
    // The first line of /proc/stat, read from a newly opened file each time.
    private static String readStatLine() throws IOException {
		RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
		try {
			return reader.readLine();
		} finally {
			reader.close();
		}
    }

    // Samples /proc/stat twice, one second apart; opens the menu setting activity when CPU load exceeds 90%
    public float readUsage() {
		// Always returns 0: usage is computed one second later on a Handler bound to the calling
		// thread, which therefore needs a Looper.
		try {
			String load = readStatLine();
			// The line starts with cpu followed by two spaces, so split(" ") leaves an empty token
			// at index 1 and user, nice, system, idle, iowait, irq and softirq at 2 through 8;
			// index 5 is idle and the other six are summed as busy time.
			String[] toks = load.split(" ");

			long idle1 = Long.parseLong(toks[5]);
			long cpu1  = Long.parseLong(toks[2])
					+ Long.parseLong(toks[3])
					+ Long.parseLong(toks[4])
					+ Long.parseLong(toks[6])
					+ Long.parseLong(toks[7])
					+ Long.parseLong(toks[8]);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						String load = readStatLine();
						String[] toks = load.split(" ");

						long idle2 = Long.parseLong(toks[5]);
						long cpu2  = Long.parseLong(toks[2])
								+ Long.parseLong(toks[3])
								+ Long.parseLong(toks[4])
								+ Long.parseLong(toks[6])
								+ Long.parseLong(toks[7])
								+ Long.parseLong(toks[8]);
						// Busy delta over total delta: busy going from 1000 to 1095 and idle from
						// 4000 to 4005 gives 100*95/100 = 95, which is above 90.
						int cpuUsage = (int) (100 * (cpu2 - cpu1) / (( cpu2 + idle2 ) -( cpu1 + idle1 )));
						Log.v("cpu", "cpuUsage =" + cpuUsage);
						// The settings activity opens only when load is above 90 and the ATV
						// player reports the other scene.
						if (cpuUsage > 90 && isOtherPlayerScenes()) {
							Intent mIntent = new Intent();
							mIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
							mIntent.setClassName("com.syvovio.menusetting",
									"com.syvovio.menusetting.MenuDataActivity");
							// NEW_TASK lets the activity start from a context that may not be an
							// activity.
							mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(mIntent);
						}
						} catch (IOException e) {
							e.printStackTrace();
						}
					
				}
			}, 1000);

			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return 0;
	}
}
