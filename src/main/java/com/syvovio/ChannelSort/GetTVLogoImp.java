/*
 * Wraps the TV service managers to capture channel logos and find them as JPEG files under one
 * data directory. getInstance creates a single shared instance, which gets the ATV player, channel
 * manager and misc manager from TVManager. Before setChLogoCaptureListener starts a capture
 * through MiscManager, setChSpecialArea and setLogoPath must store the capture window and target
 * file. stopLogoCaptureListener ends the capture. The other methods build logo file paths from
 * DATA_PATH or check whether that directory holds any file.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelLogoNullException;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.CaptureWindowInfo;

import java.io.File;

public class GetTVLogoImp {

	public static GetTVLogoImp capImp = null;
	public static Context mContext = null;
	private ATVChannelManager mATVChannelManager;
	private TVManager mTVManager;
	private IATVPlayer mIATVPlayer;
	private MiscManager mMiscManager;
	private String DATA_PATH = "";
	private String strLogoPath = "";
	private static final String TAG = "AtvChannelSort";
	private CaptureWindowInfo capWinSettings;

	private GetTVLogoImp(Context ctxTmp) {
		mContext = ctxTmp;
		mTVManager = TVManager.getInstance(mContext);
		
		// Each manager is fetched in its own try, so a TVManagerNotInitException leaves only that
		// field null and the others still load.
		try {
			mIATVPlayer = mTVManager.getATVPlayer();
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		
		try {
			mATVChannelManager = mTVManager.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		
		try {
			mMiscManager = mTVManager.getMiscManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		
		DATA_PATH = mContext.getFilesDir().getAbsolutePath();
		// This fixed directory replaces the files directory read on the line above, and every path
		// method below builds on it.
		DATA_PATH = "/data/data/com.syvovio.tvap.atv.activity/files";
		Log.v(TAG, "GetTVLogoImp DATA_PATH="+DATA_PATH);
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; later calls ignore
	 * ctxTmp and return the existing one.
	 */
	public static synchronized GetTVLogoImp getInstance(Context ctxTmp) {
		Log.v(TAG, "GetTVLogoImp>>>>>>>>>>>>>>>>>> ");
		if (capImp == null) {
			capImp = new GetTVLogoImp(ctxTmp);
		}

		return capImp;
	}


	public void setChSpecialArea(CaptureWindowInfo cwinf) {
		capWinSettings = cwinf;
	}
	
	public void setChLogoCaptureListener(MiscManager.ICaptureLogoListener capLgoLis)  {
		// Passes the window and path stored earlier, so setChSpecialArea and setLogoPath must have
		// been called first.
		mMiscManager.startCaptureLogo(capWinSettings, strLogoPath, capLgoLis);
	}
	
	public void stopLogoCaptureListener() {
		mMiscManager.stopCaptureLogo();
	}
	
	public void freezeScreen(boolean bfreeze) {
	}

	public void saveCHLogoPath(int srcChannel, String dstchLogo) {
		try {
			dstchLogo += ".jpeg";
		} 
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public void setLogoPath(String chNum) {
		// For chNum "12" the capture target becomes DATA_PATH followed by "/12.jpeg".
		strLogoPath = DATA_PATH + "/" + chNum + ".jpeg";
		Log.v(TAG, "setLogoPath strLogoPath="+strLogoPath);
	}
	
	public String getLogoPath(String chNum) {
		return DATA_PATH + "/" + chNum + ".jpeg";
	}
	
	public String getLogoSortPath(String chName) {
		Log.v(TAG, "getLogoSortPath strLogoPath="+DATA_PATH + "/" + "Sort_" + chName + ".jpeg");
		return DATA_PATH + "/" + "Sort_" + chName + ".jpeg";
	}
	
	public String getCHLogoPath(int srcChannel) {
		String dstchLogo = "";
		try {
			// If the channel has no logo or cannot be found, the exception is only logged and a
			// path is still returned.
			dstchLogo = mATVChannelManager.getChannelLogoURL(srcChannel);
		} catch (ChannelLogoNullException e) {
			e.printStackTrace();
		} catch (ChannelNotFoundException e) {
			e.printStackTrace();
		}
		
		Log.v(TAG, "getCHLogoPath strLogoPath="+DATA_PATH + "/" + dstchLogo);
		return DATA_PATH + "/" + dstchLogo;
	}

	public String getDATA_PATH() {
		Log.v(TAG, "getDATA_PATH DATA_PATH="+DATA_PATH);
		return DATA_PATH;
	}

	public void setDATA_PATH(String dATA_PATH) {
		Log.v(TAG, "setDATA_PATH dATA_PATH="+dATA_PATH);
		DATA_PATH = dATA_PATH;
	}
	
	public boolean findIsLogo() {
		boolean isHave = false;
		
		// listFiles returns null if DATA_PATH is not a readable directory. Null and an empty list
		// both count as no logo, and any file at all counts as one.
		File Logofile = new File(DATA_PATH);  
        File[] Logofiles = Logofile.listFiles();  
        
        if ((Logofiles == null) || (Logofiles.length == 0)) {  
            isHave = false;  
        }
        else {  
            isHave = true;  
        }  
        
		return isHave;
	}
}
