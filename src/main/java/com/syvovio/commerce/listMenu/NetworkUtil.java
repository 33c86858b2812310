/*
 * Watches connectivity broadcasts, and when Ethernet or Wi-Fi is connected and the launcher type
 * is "hotel" or "hotelnet", loads a clone config from /tmp/hotel_clone.zip. The constructor stores
 * the context in a static field and registers the receiver, so getNetworkType works only after an
 * instance exists. Each constructor call registers one more receiver.
 */
package com.syvovio.commerce.listMenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.clone.CloneManager;

public class NetworkUtil {
	
	public static final int NET_ETHERNET = 0;
	public static final int NET_WIFI = 1;
	public static final int NET_NOCONNECT = -1;
	/**
	 * Only read, never set here, so every qualifying broadcast repeats the clone load.
	 */
	private static boolean clone=false;
	private static Context mContext = null;
	private static String TAG = "hotel_data";
	public NetworkUtil(Context context){
		mContext = context;
		create();
	}
	private static void create() {
		Log.i(TAG,"NetworkUtil creat");
		IntentFilter filter =new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		mContext.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i(TAG,"onReceive network = "+intent.getAction());
				try{
					boolean NetworkState = getNetworkType();
					if(NetworkState&&clone==false){
						Log.i(TAG,"Network connect ");
						String launcherType = SystemProperties
								.get("persist.sys.launcher.type");
						if ("hotelnet".equals(launcherType) || "hotel".equals(launcherType)) {
							Log.i(TAG,"-------------Net clone start-----------------");
							CloneManager clonehot = new CloneManager();
							clonehot.loadConfig("/tmp/hotel_clone.zip", true);
						}
						
					}
				}catch(RuntimeException e){}
			}
		},filter );
	}
	/**
	 * The null checks are needed because getNetworkInfo returns null for network types the device
	 * lacks; either transport being connected gives true.
	 */
	public static boolean getNetworkType() {
		ConnectivityManager connectMgr = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ethNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo wifiNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((ethNetInfo != null && ethNetInfo.isConnected())
				|| (wifiNetInfo != null && wifiNetInfo.isConnected())) {
			return true;
		} 
		return false;
	}
}
