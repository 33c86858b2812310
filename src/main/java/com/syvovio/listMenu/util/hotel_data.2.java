package com.syvovio.listMenu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;
import com.syvovio.commerce.listMenu.InstallAPP;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.EnumInputSource;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Timestamp;
import java.util.List;

/**
 * Reads and writes hotel menu settings kept in HotelManager, in system properties and in text
 * files under the app's data directory. The static mContext and hotelM must be assigned before any
 * method that uses them is called.
 */
public class hotel_data {
	public static Context mContext;
	static HotelManager hotelM = null;
	channelclone newchannelclone = null;
	
	public int hotelmenu_poweronmode;
	public static int hotelmenu_poweronsource;
	public int hotelmenu_poweronchannel;
	public int hotelmenu_powervol;
	public int hotelmenu_autoresume;
	public int hotelmenu_maxvol;
	public int hotelmenu_keylock;
	public int hotelmenu_tunninglock;
	public int hotelmenu_clonemode;
	public static String usbpath = ""; 
	private static String usb_dirFilepath = "";
	
	public static int load_UItype(){
		SystemProperties.get("persist.sys.launcher.type");
		int iresult=0;
		// Maps the launcher property to a code: "other" gives 3, "hotel"/"hotelnet" give 2,
		// "AD"/"ad" give 1, and anything else, including unset, gives 0.
		if("other".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 3;
		}else
		if("hotelnet".equals(SystemProperties.get("persist.sys.launcher.type")) || "hotel".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 2;
		}else
		if("AD".equals(SystemProperties.get("persist.sys.launcher.type")) || "ad".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 1;
		}else{
			iresult = 0;
		}
		Log.v("hotel_data" , "persist.sys.launcher.type:"+SystemProperties.get("persist.sys.launcher.type"));
		Log.v("hotel_data" , "551 get UItype: "+iresult);
		return iresult;
	}
	
	public void set_UItype(int iUItype){
		Log.v("hotel_data" , "set UItype: "+iUItype);
		// Codes outside 1–4 all write "normal".
		switch(iUItype)
		{
			case 4:
				SystemProperties.set("persist.sys.launcher.type", "other");
			break;
			case 3:
				SystemProperties.set("persist.sys.launcher.type", "hotel");
			break;
			case 2:
				SystemProperties.set("persist.sys.launcher.type", "hotelnet");
			break;
			case 1:
				SystemProperties.set("persist.sys.launcher.type", "AD");
			break;
			default:
				SystemProperties.set("persist.sys.launcher.type", "normal");
		}
	}
	
	public void set_hotelmenu_mode(boolean bHotelMode) {
		// Hotel mode is written both to HotelManager and to a system property mirror.
		hotelM.setHotelMode(bHotelMode);
		if(bHotelMode)
		{
			SystemProperties.set("persist.sys.hotel.hotelmode", "true");
		}
		else
		{
			SystemProperties.set("persist.sys.hotel.hotelmode", "false");
		}
	}
	
	public void set_hotelmenu_pcpowermode(boolean pcpowermode) {
		Log.v("tv", "set_hotelmenu_pcpowermode"+pcpowermode);
		String automaticstring="automatic";
        String manualstring="manual";
        try {
    		File file = new File("/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt");
    		if (!file.exists()) {
    		file.createNewFile();
    		// Makes the file readable by all users, not only the owner.
    		file.setReadable(true, false);
    		Log.v("tv", "createNewFile111");
    		}
    		// FileWriter truncates, so the file always holds a single word.
    		FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            if(pcpowermode)
            	bw.write(automaticstring);
            else
            	bw.write(manualstring);
            bw.flush();
            bw.close();
            fw.close();
    	} catch (IOException e) {
            e.printStackTrace();
    	}	
	}
	
	public int load_hotelmenu_pcpowermode() {
		int pcpowermode=1;
		String automaticstring="automatic";
        String manualstring="manual";
		try {
	    	 	String rdstring;
	    		File file = new File("/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt");
	            // A missing file is first created holding "manual", so the first read returns 0.
	            if (!file.exists()) {
	                file.createNewFile();
	                file.setReadable(true, false);
	                FileWriter fw = new FileWriter(file);
	                BufferedWriter bw = new BufferedWriter(fw);
	                Log.v("tv", "set_hotelmenu_pcpowermode0");
	                bw.write(manualstring);
	                bw.flush();
	                bw.close();
	                fw.close();
	            } 
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                rdstring = br.readLine();
                Log.v("tv", "set_hotelmenu_pcpowermode"+rdstring);
                // "automatic" gives 1 and "manual" gives 0. Any other content, or an IOException,
                // leaves the default 1.
                if(automaticstring.equals(rdstring))
                {
                	pcpowermode = 1;
                }
                else if(manualstring.equals(rdstring))
                {
                	pcpowermode = 0;
                }
                br.close();
        		fr.close();
                
	    	}catch (IOException e) {
	            e.printStackTrace();
	    	}
		return pcpowermode;
    }
	
	public int load_hotelmenu_lightmode(){
		int lightmode=1;
		String closestring="close";
		String slowstring="slow";
        String faststring="fast";
		try {
	    	 	String rdstring;
	    		File file = new File("/data/data/com.syvovio.commerce.listMenu/lightmodeset.txt");
	            // A missing file is first created holding "close", so the first read returns 0.
	            if (!file.exists()) {
	                file.createNewFile();
	                file.setReadable(true, false);
	                FileWriter fw = new FileWriter(file);
	                BufferedWriter bw = new BufferedWriter(fw);
	                Log.v("tv", "set_hotelmenu_lightmode0");
	                bw.write(closestring);
	                bw.flush();
	                bw.close();
	                fw.close();
	            } 
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                rdstring = br.readLine();
                Log.v("tv", "set_hotelmenu_lightmode  ---  :"+rdstring);
                // "close" gives 0, "slow" 1 and "fast" 2. Unknown content or an IOException leaves
                // the default 1.
                if(slowstring.equals(rdstring))
                {
                	lightmode = 1;
                }
                else if(faststring.equals(rdstring))
                {
                	lightmode = 2;
                }else if(closestring.equals(rdstring))
                {
                	lightmode = 0;
                }
                br.close();
        		fr.close();
                
	    	}catch (IOException e) {
	            e.printStackTrace();
	    	}
		return lightmode;
	}
	
	public void set_hotelmenu_lightmode(int lightmodeseting) {
		Log.v("tv", "set_hotelmenu_lightmode"+lightmodeseting);
		String closestring="close";
		String slowstring="slow";
        String faststring="fast";
        try {
    		File file = new File("/data/data/com.syvovio.commerce.listMenu/lightmodeset.txt");
    		if (!file.exists()) {
    		file.createNewFile();
    		file.setReadable(true, false);
    		Log.v("tv", "createNewFile111");
    		}
    		FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            // Only 1 and 2 have their own words. Every other value writes "close".
            if(lightmodeseting==1)
            	bw.write(slowstring);
            else if(lightmodeseting==2){
            	bw.write(faststring);
            }else
            {
            	bw.write(closestring);
            }
            bw.flush();
            bw.close();
            fw.close();
    	} catch (IOException e) {
            e.printStackTrace();
    	}	
	}
	
	// 读取开机方式;
	public int load_hotelmenu_poweronmode() {
		hotelmenu_poweronmode = hotelM.getHotelPowerOnMode();
		Log.v("tv", "load_hotelmenu_poweronmode"+hotelmenu_poweronmode);
		return hotelmenu_poweronmode;
	}
	// 设置开机方式;
	public void sett_hotelmenu_poweronmode(int iPowerOnMode) {
		Log.v("tv", "sett_hotelmenu_poweronmode"+iPowerOnMode);
		hotelM.setHotelPowerOnMode(iPowerOnMode);
	}

	// 读取开机默认信号源
	public static int load_hotelmenu_onsource() {
		int i=0;

		hotelmenu_poweronsource = hotelM.getHotelPowerOnSource();
		Log.v("hotel_data", "hotelmenu_poweronsource  0  "+hotelmenu_poweronsource);
		Log.v("hotel_data", "hotelmenu_poweronsource  --   1 :  "+hotelmenu_poweronsource);
		List<EnumInputSource> sourcelist = null;
		try {
			sourcelist = TVManager.getInstance(null).getSourceManager()
					.getInputSourceList();
		} catch (SourceNotFoundException e1) {
			e1.printStackTrace();
		} catch (TVManagerNotInitException e2) {
			e2.printStackTrace();
		}
		// Turns the stored source ordinal back into the 1-based menu position. If the list is [A,
		// B, C] and the stored ordinal is C's, this returns 3. It returns 0 when the stored value
		// is 255 or matches no listed source, and also when the list is empty.
		for (int i1 = 0; i1 < sourcelist.size(); i1++) {
			if(sourcelist.get(i1).ordinal() == hotelmenu_poweronsource){
				i=0;
				Log.v("tv", "hotelmenu_poweronsource  --  2   :  "+i1);
				return i1+1;
				
			}else if(hotelmenu_poweronsource==255)
			{
				i=0;
				return i;
			}
		}

		return i;
	};
	
	// 设置开机默认信号源
	public static void set_hotelmenu_onsource(int iPowerOnSource) {
		int testnum=1;
		List<EnumInputSource> sourcelist = null;
		try {
			sourcelist = TVManager.getInstance(null).getSourceManager()
					.getInputSourceList();
		} catch (SourceNotFoundException e1) {
			e1.printStackTrace();
		} catch (TVManagerNotInitException e2) {
			e2.printStackTrace();
		}
		// Menu position 0 means no fixed power-on source and is stored as 255, the value
		// load_hotelmenu_onsource maps back to 0.
		if(iPowerOnSource==0)
		{
			testnum=255;
			hotelM.setHotelPowerOnSource(testnum);
		}
		Log.v("hotel_data", "hotelmenu_poweronsource"+iPowerOnSource);
		// Zero and any position past the end of the list are only logged here, so the stored
		// source is left as it was, or as 255 after the branch above. A valid position is 1-based:
		// 1 stores the ordinal of the first listed source.
		if (iPowerOnSource == 0	|| iPowerOnSource > sourcelist.size()) {
			Log.v("hotel_data", "poweronsource " + iPowerOnSource + " is error!");

		} else {
			testnum = sourcelist.get(iPowerOnSource - 1).ordinal();
			Log.v("hotel_data", "hotelmenu_poweronsource   set hotel  "+testnum);
			hotelM.setHotelPowerOnSource(testnum);

		}
	};
	// 读取开机默认频道
	public int load_hotelmenu_onchannel() {
		Log.i("hotel_data", "  -- !    hotelmenu_poweronchannel   = "+hotelM.getHotelPowerOnChannel());
		// HotelManager stores the power-on channel 0-based, while the menu shows it 1-based. A
		// stored 0 is shown as 1.
		hotelmenu_poweronchannel = hotelM.getHotelPowerOnChannel()+1;
		return hotelmenu_poweronchannel;
	}
	// 设置开机默认频道
	public void set_hotelmenu_onchannel(int iPowerOnChannel) {
		// Converts the 1-based menu channel back to 0-based. The property keeps the 1-based value.
		hotelM.setHotelPowerOnChannel(iPowerOnChannel - 1);
		
		SystemProperties.set("persist.hotel.ATVstartchannel", String.valueOf(iPowerOnChannel));
		Log.v("hotel_data",  "--  --iPowerOnChannel = " + iPowerOnChannel);
	}

	//设置开机默认数字频道启动
	
	public int load_hotelmenu_DTVonchannel(){
		String poweronch=SystemProperties.get("persist.sys.hotel.DTVstartchannel", "1");
		// Defaults to 1 when the property is unset. A non-numeric value throws
		// NumberFormatException.
		int DTVpoweronch=Integer.valueOf(poweronch);
		return DTVpoweronch;
	}
	
	public void set_hotelmenu_DTVonchannel(int iPowerOnChannel){
		String DTVpoweronch=String.valueOf(iPowerOnChannel);
		SystemProperties.set("persist.sys.hotel.DTVstartchannel", DTVpoweronch);
		Log.v("hotel_data", "DTV iPowerOnChannel = " + iPowerOnChannel);
	}
	
	// 读取开机默认音量
	public int load_hotelmenu_onvol() {
		hotelmenu_powervol = hotelM.getHotelPowerOnVolume();
		Log.v("hotel_data",  "--  --hotelmenu_powervol = " + hotelmenu_powervol);
		return hotelmenu_powervol;
	}
	// 设置开机默认音量
	public void set_hotelmenu_onvol(int iPowerOnVolume) {
		hotelM.setHotelPowerOnVolume(iPowerOnVolume);
	}
	// 读取记忆频道功能
	public int load_hotelmenu_autoresume() {
		boolean hotel_autoresume=hotelM.getHotelAutoPresetFlag();
		// HotelManager's flag is exposed to the menu as 1 or 0 and cached in the field.
		if(hotel_autoresume)
			hotelmenu_autoresume=1;
		else 
			hotelmenu_autoresume=0;
		return hotelmenu_autoresume;
	}
	// 设置记忆频道功能
	public void set_hotelmenu_autoresume(boolean bAutoPresetFlag) {
		hotelM.setHotelAutoPresetFlag(bAutoPresetFlag);
	}
	// 读取最大音量
	public int load_hotelmenu_maxvol() {
		hotelmenu_maxvol = hotelM.getHotelMaxVolume();
		return hotelmenu_maxvol;
	}
	// 设置最大音量
	public void set_hotelmenu_maxvol(int iMaxVolume) {
		hotelM.setHotelMaxVolume(iMaxVolume);
	}
	// 读取机身按键锁
	public int load_hotelmenu_keylock() {
		boolean keylock=hotelM.getHotelLocalKeyLockFlag();
		if(keylock)
			hotelmenu_keylock = 1;
		else 
			hotelmenu_keylock = 0;
		return hotelmenu_keylock;
	}
	// 设置机身按键锁
	public void set_hotelmenu_keylock(boolean bLocalKeyLockFlag) {
		hotelM.setHotelLocalKeyLockFlag(bLocalKeyLockFlag);
	}
	// 读取HOME键锁
	public int load_hotelmenu_homelock() {
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.homekey.shield");
		// Only the exact string "true" counts as locked. Unset or any other value reads as 0.
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置HOME键锁
	public void set_hotelmenu_homelock(boolean bHomeLockFlag) {
		Log.i("hotel_data", "bHomeLockFlag: " + bHomeLockFlag);
		if (bHomeLockFlag)
			SystemProperties.set("persist.sys.homekey.shield", "true");
		else
			SystemProperties.set("persist.sys.homekey.shield", "false");
	}
	// 读取Source键锁
	public int load_hotelmenu_sourcelock() {
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.sourcekey.shield");
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置Source键锁
	public void set_hotelmenu_sourcelock(boolean bSourceLockFlag) {
		Log.i("hotel_data", "bSourceLockFlag: " + bSourceLockFlag);
		if (bSourceLockFlag)
			SystemProperties.set("persist.sys.sourcekey.shield", "true");
		else
			SystemProperties.set("persist.sys.sourcekey.shield", "false");
	}
	
	// 读取UMAX键锁
	public int load_hotelmenu_UMAXlock() {
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.umaxkey.shield","false");
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置UMAX键锁
	public void set_hotelmenu_UMAXlock(boolean LockFlag) {
		Log.i("hotel_data", "set_hotelmenu_UMAXlock: " + LockFlag);
		if (LockFlag)
			SystemProperties.set("persist.sys.umaxkey.shield", "true");
		else
			SystemProperties.set("persist.sys.umaxkey.shield", "false");
	}
	
	// 读取MENU键锁
		public int load_hotelmenu_menulock() {
			String MenuLockFlag=SystemProperties.get("persist.sys.menukey.shield","false");
			if ("true".equals(MenuLockFlag))
				return 1;
			else
				return 0;
		}
		// 设置MENU键锁
		public void set_hotelmenu_menulock(boolean LockFlag) {
			Log.i("hotel_data", "set_hotelmenu_UMAXlock: " + LockFlag);
			if (LockFlag)
				SystemProperties.set("persist.sys.menukey.shield", "true");
			else
				SystemProperties.set("persist.sys.menukey.shield", "false");
		}
	
	// 读取VIP键锁
	public int load_hotelmenu_VIPlock() {
		String bVIPLockFlag=SystemProperties.get("persist.sys.vipkey.shield");
		if ("true".equals(bVIPLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置VIP键锁
	public void set_hotelmenu_VIPlock(boolean bVIPLockFlag) {
		Log.i("hotel_data", "vipLockFlag: " + bVIPLockFlag);
		if (bVIPLockFlag)
			SystemProperties.set("persist.sys.vipkey.shield", "true");
		else
			SystemProperties.set("persist.sys.vipkey.shield", "false");
	}
	
	public void installLauncher(){
		// usbpath is refreshed before the launcher search uses it.
		searchUSB();
		InstallAPP instAPP = new InstallAPP(mContext);
		instAPP.searchLauncher(usbpath,1);
	}
	
	// 读取调谐锁
	public int load_hotelmenu_tunninglock() {
		boolean tunninglock=hotelM.getHotelTuneLockFlag();
		if(tunninglock)
			hotelmenu_tunninglock = 1;
		else 
			hotelmenu_tunninglock = 0;
		return hotelmenu_tunninglock;
	}
	// 设置调谐锁
	public void set_hotelmenu_tunninglock(boolean bTuneLockFlag) {
		Log.i("hotel_data", "bTuneLockFlag: " + bTuneLockFlag);
		hotelM.setHotelTuneLockFlag(bTuneLockFlag);
	}
	
	// 读取克隆设置
	public int load_hotelmenu_clonemode() {
		hotelmenu_clonemode = hotelM.getHotelCloneMode();
		return hotelmenu_clonemode;
	}
	// 设置克隆设置
	public void set_hotelmenu_clonemode(int iCloneMode) {
		hotelM.setHotelCloneMode(iCloneMode);
	}
	
	/**
	 * 将源数据克隆到电视
	 */
	public boolean hotelmenu_datausbtotv() {
		boolean ret = false;
		boolean clonestatue1 = false;
		boolean clonestatue2 = false;
		searchUSB();
		// searchUSB fills usbpath. An empty path means no USB storage was found.
		if(usbpath.equals("")){
			return false;
		}
		// Cloning needs a hotel_clone directory at the USB root.
		usb_dirFilepath = usbpath + "/hotel_clone";
		File usb_dir_File = new File(usb_dirFilepath);
		if(!usb_dir_File.exists()){
			Log.i("hotel_data", "USB hotel_clone dir not found  ");
			return false;
		}
		// Recorded before cloning so a launcher type change made by the clone can be detected.
		String old_launchertype = SystemProperties.get("persist.sys.launcher.type");
		Log.i("hotel_data", "old_launchertype: " + old_launchertype);
		channelclone newchannelclone = new channelclone(mContext);
		Log.i("hotel_data", "  -- !    clonestart     Start  ! !  ------  ");
		MediaClone movieclone = new MediaClone();
		Log.i("hotel_data", "  -- !    getHotelCloneMode   = "+hotelM.getHotelCloneMode());

		// Clone steps run in this fixed order: DTV data, ATV channels, media, then the
		// HotelManager clone.
		copydtvdatafromusbtotv();
		clonestatue1 = newchannelclone.Channel_Clone_ghost();
		MediaClone.mediaClone(false);

		clonestatue2 = hotelM.hotelClone();
		try {
			// Fixed 2 s pause after hotelClone, before the results are checked and the version
			// file is written.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
		Log.i("hotel_data", " new clonestatue1 = "+clonestatue1+"  clonestatue2  ="+clonestatue2);
		if (!clonestatue1)
			Log.i("hotel_data", "ATV Clone failed ");
		
		if (!JStoCloneData(usbpath + "/hotel_clone/tv.js"))
			Log.i("hotel_data", "JS CloneData failed ");
	
		// The version stamp is the current time. A channel_data.xml whose modification time lies
		// in the future replaces it, so the stamp is never older than now.
		String version = String.valueOf(System.currentTimeMillis());
		File channel_File = new File(usb_dirFilepath + "/hotel_clone/channel_data.xml");
		if(channel_File.exists()){
			long usbtime = channel_File.lastModified();
			if(usbtime>System.currentTimeMillis())
				version = String.valueOf(usbtime);
		}
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		String curtime = ts.toString();
		Log.v("hotel_data", "System time: "+curtime);
		Log.v("hotel_data", "version: "+version);
		File verdir = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/");
		if(!verdir.exists()){
			verdir.mkdir();
		}
		File verfile = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/version");
		if(!verfile.exists()){
			Log.v("hotel_data", "version file creat ");
			try {
				verfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// A version file that cannot be created aborts with false. A failed write below is
				// only logged.
				return false;
			}
		}
		try {
			Log.v("hotel_data", "version data write ");
			OutputStreamWriter osw=new OutputStreamWriter(new FileOutputStream(verfile),"utf-8");
			osw.write(version);
			osw.flush();
			osw.close();
			Runtime runtime = Runtime.getRuntime(); 
			  try { 
			    // Opens the version file to every user.
			    runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs/version"); 
			  } catch (IOException e) { 
			    e.printStackTrace(); 
			  } 
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		// Overall success depends only on the ATV channel clone. The hotelClone and JS clone
		// results are only logged.
		if(clonestatue1){
			ret = true;
			Toast.makeText(mContext, "USB数据克隆成功", Toast.LENGTH_LONG).show();
			Log.i("hotel_data", "new_launchertype: " + SystemProperties.get("persist.sys.launcher.type"));
			String new_launchertype = SystemProperties.get("persist.sys.launcher.type");
			// The clone can change the launcher type. A change asks for a reboot, but "" and
			// "normal" count as the same type, so moving between them does not.
			if(!old_launchertype.equals(new_launchertype)){
				if(old_launchertype.equals("")&&new_launchertype.equals("normal")||
						old_launchertype.equals("normal")&&new_launchertype.equals("")){
					return ret;
				}
				rebootmanager();
			}
		}
		return ret;
	}
	
	public void rebootmanager() {
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one. The dialog is shown later, on that thread.
		new Handler().post(new Runnable(){

			public void run() {
				AlertDialog rebootdilog;
				Resources mResources1 = Resources.getSystem();
				rebootdilog =
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("UI类型已更改，是否立刻重启系统？重启前请先拔掉U盘")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							PowerManager mPowerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
							// Reboots right away with an empty reason string.
							mPowerManager.reboot("");
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.create();
				// A system alert window lets the dialog appear from a Context that is not an
				// Activity.
				rebootdilog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                rebootdilog.show();
			}
			
		});
	}
	
}
