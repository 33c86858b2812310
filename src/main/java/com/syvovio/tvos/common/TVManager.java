/*
 * Gives apps a process-wide entry point to the TV service: it looks up the "TVService" binder,
 * keeps the resulting ITVService in a static field and hands out manager and player objects built
 * on it. getInstance must succeed before any getter is useful; if the binder was not obtained it
 * returns null and the next call tries again. Every getter checks the shared service and throws
 * TVManagerNotInitException when it is missing. Player, resource and source objects come from a
 * fresh proxy on each call, while the other managers come from their own static getInstance.
 */
package com.syvovio.tvos.common;

import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.ATVPlayerImplProxy;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.dtv.DTVPlayerImplProxy;
import com.syvovio.tvos.dtv.IDTVPlayer;
import com.syvovio.tvos.service.ITVService;

public final class TVManager {

	private static final String TAG = "[TVOS]TVManager";
	/**
	 * Volatile so the unlocked null check in getInstance sees an instance fully built by another
	 * thread.
	 */
	private static volatile TVManager TV_MANAGER = null;
	/**
	 * Static and shared by all getters; set only in the constructor, and null when the lookup
	 * failed.
	 */
	private static ITVService TV_SERVICE = null;
	private Context mContext;

	private TVManager(Context context) {
		try {
			// Looks up the system service registered under this name; null means none is
			// registered under it.
			IBinder b = ServiceManager.getService("TVService");
			 if (b != null) {
				  Log.d(TAG,b.toString());
				TV_SERVICE = ITVService.Stub.asInterface(b);
				if (TV_SERVICE == null) {
					Log.e(TAG,"Can not get TV Service!");
				}
			} else {
				Log.e(TAG,"Can not get TV Service!");
			}
		} catch (Exception e) {
			// A lookup failure is only printed, leaving TV_SERVICE null so getInstance discards
			// this instance.
			e.printStackTrace();
		}
		// The context is stored even when the service lookup failed.
		this.mContext = context;
	}

	/**
	 * Returns null when the TV service cannot be reached, so callers must check the result; once
	 * an instance exists, the context passed on later calls is ignored.
	 */
	public static TVManager getInstance(Context context) {
		if (TV_MANAGER == null) {
			synchronized (TVManager.class) {
				// Second check inside the lock so two threads that both pass the first check
				// create only one instance.
				if (TV_MANAGER == null) {
					Log.d(TAG,"Create TVManager");
					TV_MANAGER = new TVManager(context);
					// Drops the instance when the service was not obtained, so this call returns
					// null and a later call retries the lookup.
					if (TV_SERVICE == null) {
						TV_MANAGER = null;
					}
				}
			}
		}
		if (TV_MANAGER != null) {
			try {
				// systemReady is sent on every call that returns an instance, not only the first;
				// a failure is printed and the instance is still returned.
				TV_MANAGER.getSystemManager().systemReady();
			} catch (TVManagerNotInitException e) {
				e.printStackTrace();
			}
		}
		return TV_MANAGER;
	}

	public Context getContext() {
		return mContext;
	}

	public ITVPlayer getTVPlayer() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		// A new proxy is made on each call and asked for the player bound to the shared service;
		// the ATV, DTV, resource and source getters below follow the same pattern.
		TVPlayerImplProxy implcld = new TVPlayerImplProxy();
		return implcld.getPlayerImplInstance(TV_SERVICE);
	}

  public IATVPlayer getATVPlayer() throws TVManagerNotInitException {
    if (TV_SERVICE == null) {
      throw new TVManagerNotInitException();
    }
    ATVPlayerImplProxy implcld = new ATVPlayerImplProxy();
    return implcld.getPlayerImplInstance(TV_SERVICE);
  }

	public IDTVPlayer getDTVPlayer() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		DTVPlayerImplProxy implcld = new DTVPlayerImplProxy();
		return implcld.getPlayerImplInstance(TV_SERVICE);
	}

  public IResourceManager getResourceManager() throws TVManagerNotInitException {
    if (TV_SERVICE == null) {
      throw new TVManagerNotInitException();
    }
    ResourceManagerImplProxy implcld = new ResourceManagerImplProxy();
    return implcld.getPlayerImplInstance(TV_SERVICE);
  }

  public ISourceManager getSourceManager() throws TVManagerNotInitException {
    if (TV_SERVICE == null) {
      throw new TVManagerNotInitException();
    }
    SourceManagerImplProxy implcld = new SourceManagerImplProxy();
    return implcld.getPlayerImplInstance(TV_SERVICE);
  }

	public ATVChannelManager getATVChannelManager()
			throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return ATVChannelManager.getInstance(TV_SERVICE);
	}

	public SoundManager getSoundManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return SoundManager.getInstance(TV_SERVICE);
	}

	public PictureManager getPictureManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return PictureManager.getInstance(TV_SERVICE);
	}

	public ThreeDimensionManager getThreeDimensionManager()
			throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return ThreeDimensionManager.getInstance(TV_SERVICE);
	}

	public MiscManager getMiscManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return MiscManager.getInstance(TV_SERVICE);
	}

	public SystemManager getSystemManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return SystemManager.getInstance(TV_SERVICE);
	}

	public HotelManager getHotelManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return HotelManager.getInstance(TV_SERVICE);
	}

	public CECManager getCECManager() throws TVManagerNotInitException {
		if (TV_SERVICE == null) {
			throw new TVManagerNotInitException();
		}
		return CECManager.getInstance(TV_SERVICE);
	}
}
