/*
 * Exposes a TV control binder through an Android Service and logs each lifecycle callback. The
 * binder is a TVServiceHandler built from the supplied Context and this instance's event handler.
 * onBind returns whatever binder the constructor built.
 */
package com.syvovio.tvos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class TVService extends Service {
	private static final String TAG = "[TVOS]TVService";
	public static final String SERVICE_NAME = "TVService";

	private Context mContext;
	private ITVService.Stub mBinder;
	private TVEventHandler tvEventHandler = new TVEventHandler();

	public TVService() {
		super();
	}

	/**
	 * Only this constructor sets mContext and mBinder; the no-argument constructor leaves both
	 * null, so getContext, getBinder and onBind then return null.
	 */
	public TVService(Context context) {
		super();
		mContext = context;
		mBinder = new TVServiceHandler(mContext, tvEventHandler);
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "onStart service start id=" + startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onbind " + intent);
		return  mBinder;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		super.onDestroy();
	}

	/**
	 * The base Service.onUnbind returns false, which means the system does not call onRebind for
	 * later binds.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "onRebind");
		super.onRebind(intent);
	}

	public Context getContext() {
		return mContext;
	}

	public ITVService.Stub getBinder() {
		return mBinder;
	}

}
