package com.syvovio.listMenu.util;

import android.content.Context;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.util.Log;
import android.widget.Toast;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hotel mode data: hotel menu settings, cloning to USB and boot logo/animation handling.
 */
public class hotel_data{
	/**
	 * The static fields are shared by every instance and must be set before any method that uses
	 * them runs; with mContext null, getUsbDisks throws before its try block.
	 */
	public static Context mContext;
	static TVManager tvM;
	static HotelManager hotelM = null;
	public static String usbpath = "";
	private static String usb_dirFilepath = "";
	/**
	 * With the default 0, rm_logopic matches no chip branch and returns false, and the 5508 check
	 * in hotelmenu_datatvtousb never applies.
	 */
	private static int chip_type = 0;
	/**
	 * Only "PHP" and "AOC" pick their own logo and animation assets; null or any other value falls
	 * back to the default logo and copies no animation zip.
	 */
	private static String php_aoc = null;
	channelclone newchannelclone = null;
	
	public int hotelmenu_displaymode = 0;
	public int hotelmenu_logonum = 0;
	public int hotelmenu_logodisplaytime = 0;
	public int hotelmenu_poweronmusicvol = 0;
	public int hotelmenu_musicchannelmode = 0;
	public int hotelmenu_musicchannelend = 0;
	public int hotelmenu_musicchannel1 = 0;
	public int hotelmenu_musicchannel2 = 0;
	public int hotelmenu_musicchannel3 = 0;
	public int hotelmenu_musicchannelstart = 0;
	/**
	 * One storage volume as reported by StorageManager; state holds the volume state string.
	 */
	public static class StorageInfo {
		public String path; 
		public String state;
		public boolean isRemoveable; 

		public StorageInfo(String path) { 
			this.path = path;
		} 

		public boolean isMounted() { 
			return "mounted".equals(state); 
		} 

		public String toString() { 
			return "StorageInfo [path=" + path + ", state=" + state + ", isRemoveable=" + isRemoveable + "]";
		}
	}
	
	/**
	 * Clones TV data to the last mounted removable volume. Returns false when no USB is found,
	 * when the 5508 internal sdcard is the only match, or when the JS export or copy start fails.
	 */
	public boolean hotelmenu_datatvtousb(){
	       boolean clonestatue1 = false,clonestatue2 = false;
	       // searchUSB clears usbpath first, so an empty path here means no mounted removable
	       // volume was found.
	       searchUSB();
			if(!usbpath.equals("")){
				Log.v("hotel_data",">>>>>>>>>>>>>usbpath ="+usbpath );
				if((chip_type == 5508)&&(usbpath.equals("/storage/sdcard"))){
					// the internal sdcard on this chip is not a USB disk
				}else{							
					usb_dirFilepath = usbpath + "/hotel_clone";
					File usb_dir_File = new File(usb_dirFilepath);
					if (!usb_dir_File.exists()) {
						usb_dir_File.mkdirs();
						Log.v("hotel_data","Creat_usb_dir_File");
					} else {
						// Old clone files are removed so the new clone does not mix with an
						// earlier one.
						deletedirfiles(usb_dirFilepath);
						Log.v("hotel_data","Delete old files");
					}
					if(CloneDatatoJS()){
						Runtime runtime = Runtime.getRuntime();
						try {
							// exec only starts cp and the process is not waited on; false is
							// returned only when the command cannot be started.
							runtime.exec( "cp /data/data/com.syvovio.commerce.listMenu/files/tv.js " + usbpath + "/hotel_clone/tv.js" );
						} catch (IOException e1) {
							e1.printStackTrace();
							Log.v("hotel_data","Copy JS file failed");
							return false;
						}
						channelclone newchannelclone = new channelclone(mContext);
						Log.i("hotel_data","  -- !    clonestart     Start  ! !  ------  ");
						MediaClone mediaclone = new MediaClone();				
						Log.i("hotel_data","  -- !    getHotelCloneMode   = "+hotelM.getHotelCloneMode());
						copysettingsfromtvtousb();
						Log.i("hotel_data"," copysettingsfromtvtousb end ");
						copydtvdatafromtvtousb();
						Log.i("hotel_data"," copydtvdatafromtvtousb end ");
					    clonestatue1 = newchannelclone.Channel_Clone_copy();
						Log.i("hotel_data"," Channel_Clone_copy end ");
						mediaclone.mediaClone(true);
						Log.i("hotel_data"," mediaClone end ");
						clonestatue2 = hotelM.hotelClone() ;
						Log.i("hotel_data"," hotelClone end ");
						try{
							Thread.sleep(2000);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
						Log.i("hotel_data"," sleep end ");
						Log.i("hotel_data","clonestatue1   = "+clonestatue1+"clonestatue2  ="+clonestatue2);
						// Only the channel copy result decides the return value; the hotelClone
						// result is only logged.
						if(clonestatue1) return true;
					}else{
						Log.v("hotel_data","Creat JS file failed");
						return false;
					}
				}
			}
			return false;
	}
	
	public int load_hotelmenu_displaymode(){
		hotelmenu_displaymode = hotelM.getHotelPowerOnLogoMode();
		return hotelmenu_displaymode;
	}

	public void set_hotelmenu_displaymode(int status){
		hotelM.setHotelPowerOnLogoMode(status);
	}
	
	public boolean load_logopic(){
		return cpLogopicFromUsbToTV();
	}

	public int load_hotelmenu_logonum(){
		hotelmenu_logonum = hotelM.getHotelLogoNum();
		return hotelmenu_logonum;
	}

	public void set_hotelmenu_logonum(int status){
		hotelM.setHotelLogoNum(status);
	}

	public int load_hotelmenu_displaytime(){
		hotelmenu_logodisplaytime = hotelM.getHotelLogoDisplayTime();
		return hotelmenu_logodisplaytime;
	}
	public void set_hotelmenu_displaytime(int status){
		hotelM.setHotelLogoDisplayTime(status);	
	}

	public boolean load_logots(){
		boolean cpzip = false,cpts = false;
		Log.v("hotel_data"," load_zip ");
		cpzip = cpzipFromUsbToTV();
		Log.v("hotel_data"," load_logots ");
		cpts = cpLogotsFromUsbToTV();
		// True if either the animation zip or the logo video was copied.
		return (cpzip||cpts);
	}

	public int load_hotelmenu_onmusicvol(){
		hotelmenu_poweronmusicvol = hotelM.getHotelPowerOnMusicVolume();
		return hotelmenu_poweronmusicvol;
	}
	public void set_hotelmenu_onmusicvol(int status){
		hotelM.setHotelPowerOnMusicVolume(status);

	}

	public int load_hotelmenu_musicchannelmode(){
		hotelmenu_musicchannelmode = hotelM.getHotelMusicMode();
		return hotelmenu_musicchannelmode;
	}
	public void set_hotelmenu_musicchannelmode(int status){
		hotelM.setHotelMusicMode(status);

	}
	
	/**
	 * The manager stores music channels from 0 and the menu shows them from 1: a stored 0 is
	 * returned as 1. The same applies to channel2, channel3, start and end.
	 */
	public int load_hotelmenu_musicchannel1(boolean isfrom){
	
		hotelmenu_musicchannel1 = hotelM.getHotelMusicChannel1(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel1   = "+hotelmenu_musicchannel1);
		return hotelmenu_musicchannel1+1;
	}
	
	/**
	 * Reverses the load offset: a menu value of 5 is stored as 4.
	 */
	public void set_hotelmenu_musicchannel1(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel1(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannel2(boolean isfrom){
	
		hotelmenu_musicchannel2 = hotelM.getHotelMusicChannel2(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel2   = "+hotelmenu_musicchannel2);
		return hotelmenu_musicchannel2+1;
	}
	
	public void set_hotelmenu_musicchannel2(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel2(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannel3(boolean isfrom){
	
		hotelmenu_musicchannel3 = hotelM.getHotelMusicChannel3(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel3   = "+hotelmenu_musicchannel3);
		return hotelmenu_musicchannel3+1;
	}
	
	public void set_hotelmenu_musicchannel3(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel3(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannelstart(boolean isfrom){
	
		hotelmenu_musicchannelstart = hotelM.getHotelMusicChannelStart(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannelstart   = "+hotelmenu_musicchannelstart);
		return hotelmenu_musicchannelstart+1;
	}
	public void set_hotelmenu_musicchannelstart(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannelStart(status-1,isfrom);

	}
	public int load_hotelmenu_musicchannelend(boolean isfrom){
	
		hotelmenu_musicchannelend = hotelM.getHotelMusicChannelEnd(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannelend   = "+hotelmenu_musicchannelend);
		return hotelmenu_musicchannelend+1;
	}
	public void set_hotelmenu_musicchannelend(int status,boolean isfrom){
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannelEnd(status-1,isfrom);

	}
	public boolean clone_start(){

		// Always true, so the result equals the hotelClone result.
		boolean mediaclonestatue = true;
		Log.v("hotel_data","    clone_start   !   --  enter      : ");
		boolean atvclonestatue = hotelM.hotelClone() ;
		if (mediaclonestatue && atvclonestatue) {
		Log.v("hotel_data","    clone_start   !   --  true      : ");
		return true;
		}else {
		Log.v("hotel_data","    clone_start   !   --  false      : ");
		return false;
		}
	}
	public boolean rm_logopic(){
		Log.v("hotel_data"," rm_start ");
        try {
			// Checks that TVManager is initialised; a failure returns false before any logo file
			// is touched.
			tvM.getMiscManager();
        }catch (TVManagerNotInitException e) {
            e.printStackTrace();
            return false;
        }
		// For these chips the bundled asset overwrites the user boot logo, then the firmware is
		// told to reload it.
		if (chip_type == 9652 || chip_type == 9255 || chip_type == 9632 
			|| chip_type == 560 || chip_type ==  351 || chip_type ==  352){
			if("PHP".equals(php_aoc)) {
                CopyAssFile(mContext, "php.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}else if("AOC".equals(php_aoc)) {
                CopyAssFile(mContext, "aoc.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}else {
                CopyAssFile(mContext, "syvovio.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}
			Log.v("hotel_data"," recover syvovio jpg ");

			try {
                TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
				TVManager.getInstance(mContext).getMiscManager().changeBootPicture();
				Log.v("hotel_data"," setReloadBootLogoFlag new jpg ");
				return true;
            }catch (TVManagerNotInitException e) {
                e.printStackTrace();
            }
            
		}else if(chip_type == 848){
			int type = 0;
			String bootImgTxtPath  = null;
			String bootImgTxtPath2 = null;
			try {
                 type = tvM.getMiscManager().getCurrentProductIsCH();
                 Log.d("hotel_data","type = " + type);
                 // Unknown product types fall back to the default logo path.
                 switch (type) {
                     case 0:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_syvovio.jpg";
                         break;
                     case 1:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_sanyo.jpg";
                         break;
                     case 2:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_chiq.jpg";
                         break;
                     case 3:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_oboni.jpg";
                         break;
                     case 6:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_shishang.jpg";
                         break;
                     default:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_syvovio.jpg";
                         break;
                 }

				// restore the backed-up factory logo, if there is one
				bootImgTxtPath2 = bootImgTxtPath + ".bak";
				File bakTvLogo = new File(bootImgTxtPath2);
		        // The .bak file is restored only when it exists and is non-empty; without one the
		        // current logo stays and true is still returned.
		        if (bakTvLogo.exists() && bakTvLogo.isFile() && bakTvLogo.length()>0) {
					Runtime runtime = Runtime.getRuntime();
					try {
						runtime.exec( "rm " + bootImgTxtPath);
						runtime.exec( "mv " + bootImgTxtPath + ".bak " + bootImgTxtPath);
						TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
					}catch (IOException e){
						e.printStackTrace();
						return false;
					}catch (TVManagerNotInitException e) {
		                e.printStackTrace();
		                return false;
		            }
				}
				return true;
			} catch (TVManagerNotInitException e) {
                e.printStackTrace();
				Toast.makeText(mContext, "Error 3", Toast.LENGTH_LONG).show();
            }
		}
		return false;
	}

	public boolean rm_logots(){
		String uservideofile = "/data/chuserdata/logo/video.ts" ; 
		// Clearing this property and deleting video.ts drops the user boot video. This method
		// returns true even if chmod cannot be started.
		SystemProperties.set("persist.sys.logo.time", "");
		File tsFile = new File(uservideofile);
		if(tsFile.exists()){
			tsFile.delete();
		}
		if("PHP".equals(php_aoc)) {
			CopyAssFile(mContext, "php.zip", "/data/syvovio/bootanimation.zip");
		}else if("AOC".equals(php_aoc)) {
			CopyAssFile(mContext, "aoc.zip", "/data/syvovio/bootanimation.zip");
		}
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec( "chmod 777 /data/syvovio/bootanimation.zip");
		}catch (IOException e){
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * usbpath is reset here because getUsbDisks only overwrites it when it finds a match.
	 */
	public void searchUSB() {
		usbpath = "";
		getUsbDisks();
	}

	/**
	 * Storage volume queries go through reflection because getVolumeList is not part of the public
	 * SDK. Any exception ends the scan and returns the volumes found so far.
	 */
	public static List<StorageInfo> getUsbDisks() {
		ArrayList<StorageInfo> storages = new ArrayList<StorageInfo>();

		StorageManager storageMgr = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
		Class<?> class1 = null;
		Method method1 = null;
		Method method2 = null;
		Method method3 = null;

		Object[] arrayOfObject1 = null;
		String volumnNames = null;
		String state = null;

		try {
			class1 = StorageManager.class;
			method1 = class1.getMethod("getVolumeList", new Class[0]);
			arrayOfObject1 = (Object[]) method1.invoke(storageMgr, new Object[0]);

			if (arrayOfObject1 != null) {
				for (int i = 0; i < arrayOfObject1.length; i++) {
					Object treadVolume=arrayOfObject1[i];

					Method getPath = treadVolume.getClass().getMethod("getPath");
					volumnNames=(String)getPath.invoke(treadVolume);

					StorageInfo info = new StorageInfo(volumnNames);
					method2 = class1.getMethod("getVolumeState", new Class[]{String.class});
					state = (String) method2.invoke(storageMgr, new Object[]{info.path});
					info.state = state;

					method3 = treadVolume.getClass().getMethod("isRemovable");
					info.isRemoveable = ((Boolean) method3.invoke(treadVolume)).booleanValue();

					// the last mounted removable volume becomes the USB path
					if (info.isMounted() && info.isRemoveable) {
						storages.add(info);
						usbpath = info.path;
						Log.d("hotel_data", "usbpath:" + usbpath);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		storages.trimToSize();
		return storages;
	}
}
