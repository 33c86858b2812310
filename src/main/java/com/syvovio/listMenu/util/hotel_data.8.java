package com.syvovio.listMenu.util;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import org.json.JSONObject;

public class hotel_data {
    public  static Context mContext;
	static HotelManager hotelM = null;
    public static String usbpath = ""; // usb的绝对路径

	public static boolean CloneDatatoJS() {
		JSONObject jsonObject = new JSONObject();
		Log.v("hotel_data", "CloneDatatoJS start ");

		String fullscreen = SystemProperties
				.get("persist.sys.fullscreen");
		if (!"true".equals(fullscreen)) {
			fullscreen = "false";
		}
		String autojumptoUI = SystemProperties
				.get("persist.sys.autojumptoUI");
		if ("false".equals(autojumptoUI)) {
			autojumptoUI = "true";
		} else {
			autojumptoUI = "false";
		}
		String launchertype = SystemProperties
				.get("persist.sys.launcher.type");
		if ("".equals(launchertype)) {
			launchertype = "normal";
		}
		String dtvpoweronch = SystemProperties
				.get("persist.sys.hotel.DTVstartchannel");
		if ("".equals(dtvpoweronch)) {
			dtvpoweronch = "2";
		}
		boolean hotelmode = hotelM.getHotelMode();
		boolean keylock = hotelM.getHotelLocalKeyLockFlag();
		boolean tunninglock = hotelM.getHotelTuneLockFlag();
		int poweronmode = hotelM.getHotelPowerOnMode();
		int poweronsource = load_hotelmenu_onsource();
		int poweronchannel = hotelM.getHotelPowerOnChannel() + 1;
		int powervol = hotelM.getHotelPowerOnVolume();
		int maxvol = hotelM.getHotelMaxVolume();
		int musicchannelmode = hotelM.getHotelMusicMode();
		int musicchannel1 = hotelM.getHotelMusicChannel1(true) + 1;
		int musicchannel2 = hotelM.getHotelMusicChannel2(true) + 1;
		int musicchannel3 = hotelM.getHotelMusicChannel3(true) + 1;
		int musicchannelstart = hotelM.getHotelMusicChannelStart(true) + 1;
		int musicchannelend = hotelM.getHotelMusicChannelEnd(true) + 1;
		String TVbacktohome = SystemProperties // TV back to home
				.get("persist.sys.hotel.backhome");
		if (!"true".equals(TVbacktohome)) {
			TVbacktohome = "false";
		}
		String homekeylock = SystemProperties // home key lock
				.get("persist.sys.homekey.shield");
		if (!"true".equals(homekeylock)) {
			homekeylock = "false";
		}
		String sourcekeylock = SystemProperties // source key lock
				.get("persist.sys.sourcekey.shield");
		if (!"true".equals(sourcekeylock)) {
			sourcekeylock = "false";
		}
		String apkinstall = SystemProperties
				.get("persist.sys.hotel.apkinstall");
		if (!"true".equals(apkinstall)) {
			apkinstall = "false";
		}
		String scrsavertime = null;
		try {
			int savertime = Settings.System.getInt(mContext.getContentResolver(),
					"ch_screensaver_time");
			scrsavertime = String.valueOf(savertime);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		String sLEDstate = null;
		try {
			int LEDstate = TVManager.getInstance(mContext).getMiscManager().getLEDMode().ordinal();
			Log.v("hotel_data", "LEDstate: " + LEDstate);
			sLEDstate = String.valueOf(LEDstate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String hidenetwork = SystemProperties
				.get("persist.sys.hotel.hidenetwork");
		String autopoweroff = SystemProperties
				.get("persist.sys.hotel.autopoweroff");
		String signalctrlscreen = SystemProperties
				.get("persist.sys.hotel.signalctrlscreen");
		String adbenable = SystemProperties
				.get("persist.sys.hotel.adbenable");
		String screenshare = SystemProperties
				.get("persist.sys.screenshare.close");
		String umaxkeyshield = SystemProperties
				.get("persist.sys.umaxkey.shield");
		String menukeyshield = SystemProperties
				.get("persist.sys.menukey.shield");
		String vipkeyshield = SystemProperties
				.get("persist.sys.vipkey.shield");
		String StartAppPackageName = Settings.Secure.getString(
	                mContext.getContentResolver(), "com.syvovio.tvmanager.packagename");
		boolean bStandbyPermit =SystemProperties.getBoolean("persist.sys.syvovio.standby.permit", false);
		String bootvideovolume = SystemProperties // boot video volume
				.get("persist.sys.hotel.bootvideovolume");
		String exitbootvideo = SystemProperties // exit boot video key
				.get("persist.sys.hotel.exitbootvideo");
		String bootvideocount = SystemProperties // boot video count
				.get("persist.sys.hotel.bootvideocount");
		String disablenet = SystemProperties // disable network
				.get("persist.sys.hotel.disablenet");
		String allkeyshield = SystemProperties
				.get("persist.sys.allkey.shield");
		String VIPapp = SystemProperties
				.get("persist.sys.hotel.VIPapp");
		String disabletencent = SystemProperties
				.get("persist.sys.hotel.disabletencent");
		String delvideoapp = SystemProperties
				.get("persist.sys.hotel.delvideoapp");
		String hotelsleep = SystemProperties
				.get("persist.sys.hotel.sleep");
		boolean bootvoice = true;
		try {
			bootvoice =TVManager.getInstance(mContext).getSoundManager().isEnablePowerOnMusic();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		String bootvideovoice = null; 
		if (bootvoice){
			bootvideovoice="true";
		}else{
			bootvideovoice="false";
		}
		
		String wifishield = SystemProperties
				.get("persist.sys.hotel.hidewifi","false");
		String btshield = SystemProperties
				.get("persist.sys.hotel.hidebt","false");
		String usbdisable = SystemProperties
				.get("persist.sys.usbdisable","false");

		try {
			jsonObject.put("fullscreen", fullscreen);
			jsonObject.put("autojumptoUI", autojumptoUI);
			jsonObject.put("launchertype", launchertype);
			jsonObject.put("apkinstall", apkinstall);
			jsonObject.put("dtvpoweronch", dtvpoweronch);
			if (hotelmode) { // 酒店模式
				jsonObject.put("hotelmode", "true");
			} else {
				jsonObject.put("hotelmode", "false");
			}
			if (keylock) {
				jsonObject.put("keylock", "true");
			} else {
				jsonObject.put("keylock", "false");
			}
			if (tunninglock) {
				jsonObject.put("tunninglock", "true");
			} else {
				jsonObject.put("tunninglock", "false");
			}
			if (bStandbyPermit) {
				jsonObject.put("StandbyPermit", "true");
			} else {
				jsonObject.put("StandbyPermit", "false");
			}
			jsonObject.put("poweronmode", String.valueOf(poweronmode)); // 开机模式
			jsonObject.put("poweronsource", String.valueOf(poweronsource));
			jsonObject.put("poweronchannel", String.valueOf(poweronchannel)); // channel
			jsonObject.put("powervol", String.valueOf(powervol)); // 开机默认音量
			jsonObject.put("maxvol", String.valueOf(maxvol)); // 最大音量
			jsonObject.put("musicchannelmode",
					String.valueOf(musicchannelmode));
			jsonObject.put("musicchannel1", String.valueOf(musicchannel1)); // 频点
																			// 1
			jsonObject.put("musicchannel2", String.valueOf(musicchannel2)); // 频点
																			// 2
			jsonObject.put("musicchannel3", String.valueOf(musicchannel3)); // 频点
																			// 3
			jsonObject.put("musicchannelstart",
					String.valueOf(musicchannelstart)); // 起始频点
			jsonObject.put("musicchannelend", String.valueOf(musicchannelend)); // 结束频点
			jsonObject.put("TVbacktohome", TVbacktohome);
			jsonObject.put("LEDstate", sLEDstate);
			jsonObject.put("homekeylock", homekeylock);
			jsonObject.put("sourcekeylock", sourcekeylock);
			jsonObject.put("scrsavertime", scrsavertime);
			jsonObject.put("hidenetwork", hidenetwork);
			jsonObject.put("autopoweroff", autopoweroff);
			jsonObject.put("signalctrlscreen", signalctrlscreen);
			jsonObject.put("adbenable", adbenable);
			jsonObject.put("screenshare", screenshare);
			jsonObject.put("umaxkeyshield", umaxkeyshield);
			jsonObject.put("menukeyshield", menukeyshield);
			jsonObject.put("vipkeyshield", vipkeyshield);
			jsonObject.put("StartAppPackageName", StartAppPackageName);
			jsonObject.put("bootvideovoice", bootvideovoice);
			jsonObject.put("wifishield", wifishield);
			jsonObject.put("btshield", btshield);
			jsonObject.put("usbdisable", usbdisable);
			jsonObject.put("bootvideovolume", bootvideovolume);
			jsonObject.put("exitbootvideo", exitbootvideo);
			jsonObject.put("bootvideocount", bootvideocount);
			jsonObject.put("disablenet", disablenet);
			jsonObject.put("allkeyshield", allkeyshield);
			jsonObject.put("VIPapp", VIPapp);
			jsonObject.put("disabletencent", disabletencent);
			jsonObject.put("delvideoapp", delvideoapp);
			jsonObject.put("hotelsleep", hotelsleep);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("hotel_data", "jsonObject.put error ");
			return false;
		}
		String jsdata = jsonObject.toString();
		Log.v("hotel_data", "updata jsdata:" + jsdata);

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
		if (!tarfile.exists()) {
			tarfile.mkdirs();
		}

		File JSfile = new File("/data/data/com.syvovio.commerce.listMenu/files/tv.js");
		if (JSfile.exists()) // 先删除文件
		{
			JSfile.delete();
		}
		Log.v("hotel_data", "JS file creat ");
		try {
			JSfile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("hotel_data", "JS file creat failed");
			return false;
		}
		try {
			Log.v("hotel_data", "JS data write ");
			OutputStreamWriter osw = new OutputStreamWriter(
					new FileOutputStream(JSfile), "utf-8");
			osw.write(jsdata);
			osw.flush();
			osw.close();
			Runtime runtime = Runtime.getRuntime();
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/tv.js");
			Log.v("hotel_data", "CloneDatatoJS success!!! ");
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("hotel_data", "JS data write error");
			return false;
		}
	}
	
	/*
	 * ATV data clone from tv to usb
	 */

	public void copyatvdatafromtvtousb(){
		Runtime runtime = Runtime.getRuntime();
		String copycmd = "sh /perm/chmw/Hotel_clone.sh send";
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copyatvdatafromtvtousb()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void copyatvlogofromtvtousb(){
		new FileUtil();
		String usb_atv_logo_file=usbpath+"/hotel_clone";
		Log.v("wkd","copyatvlogofromtvtousb()");
		for(int i=1;i<=100;i++)
		{
			String android_atv_logo_file=	"/data/data/com.syvovio.tvap.atv.activity/files"+"/"+i+".jpeg";
			File sourceFile = new File(android_atv_logo_file);					
			String usb_atv_logo_file_path=usb_atv_logo_file+"/"+i+".jpeg";
			File targetFile = new File(usb_atv_logo_file_path);	
			
			try {
				copyFile(sourceFile, targetFile);
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}					
	}
	
	public void copysettingsfromtvtousb(){
		Runtime runtime = Runtime.getRuntime();
		String[] copycmd = {"cp", "-f", "/data/data/com.android.providers.settings/databases/settings.db", "/"+usbpath+"/hotel_clone/settings.db"};
		try {
			runtime.exec(copycmd);
			Log.v("hotel_data","copysettingsfromtvtousb()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/*
	 * DTV data clone from tv to usb
	 */

	public void copydtvdatafromtvtousb(){
		Runtime runtime = Runtime.getRuntime();
		String[] copycmd = {"cp", "-f", "/data/dtv/syvovio_tvos_dtv.db", "/"+usbpath+"/hotel_clone/syvovio_tvos_dtv.db"};
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copydtvdatafromtvtousb()");
			Log.i("hotel_data", "copydtvdatafromtvtousb usbpath:"+usbpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void copydtvdatafromusbtotv(){
		Runtime runtime = Runtime.getRuntime();
		Log.i("hotel_data", "copydtvdatafromusbtotv() START"+" usbpath="+usbpath);
		String[] copycmd = {"cp", "-f", usbpath+"/hotel_clone/syvovio_tvos_dtv.db", "/data/dtv/syvovio_tvos_dtv.db"};
		 Log.i("hotel_data", "copycmd="+java.util.Arrays.toString(copycmd));
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copydtvdatafromusbtotv()");
			Log.i("hotel_data", "copydtvdatafromusbtotv()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    public static void picSizeAdjust(String file) {
        int outWidth = 0;
        int outHeight = 0;
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opt);
        // 获得截图的宽高
        outWidth = opt.outWidth;
        outHeight = opt.outHeight;
        opt.inDither = false;
        Log.v("screensaver", "picfile:"+file+" Width: "+outWidth+"Height:"+outHeight);
        if(outWidth > 1920 || outHeight > 1080) {
        	if((outWidth/2 < 1920)  && (outHeight/2 < 1080)) {
                readBitmapAutoSize(file,outWidth/2, outHeight/2);
        	}
        	else if((outWidth/4 < 1920)  && (outHeight/4 < 1080)) {
        		readBitmapAutoSize(file,outWidth/4, outHeight/4);
        	}
        	else {
        		readBitmapAutoSize(file,outWidth/8, outHeight/8);
        	}
        }
    }
    
    public static void readBitmapAutoSize(String filePath, int outWidth, int outHeight){
    	FileInputStream fs = null;
    	BufferedInputStream bs = null;
    	Bitmap bitmap = null;
    	try{
	     	fs = new FileInputStream(filePath);
	     	if(fs != null){
	     	    bs = new BufferedInputStream(fs);
	     	    if(bs != null){
	     	    	BitmapFactory.Options options=setBitmapOption(filePath, outWidth, outHeight);
		        	Log.v("screensaver", "BitmapFactory.decodeStream start"+" file:"+filePath);
	     	    	bitmap = BitmapFactory.decodeStream(bs, null, options);
		        	Log.v("screensaver", "BitmapFactory.decodeStream end");
	     	    }
	     	}
    	}
        catch(Exception e)
       	{
			return ;
	     } finally
	     {
	    	try {
				if(bs != null) {
					bs.close();
				}
				if(fs != null) {
					fs.close();
				}
				File myCaptureFile = new File(filePath);
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
						myCaptureFile));
	        	if( bos != null && bitmap != null) {			
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); //将所截的图片仓库jpeg格式存储
					
					bos.flush();
					bos.close();
					bitmap.recycle();
				}
	        	
			} catch (Exception e) {
				e.printStackTrace();
			}
	     }
    }
    
    public static void saveFile(Bitmap bm, String fileName) throws IOException {
			File myCaptureFile = new File(fileName);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
					myCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			bm.recycle();
    }
	
	private static String get_sysinfo(){
		String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();

			int endindex = sysinfo.indexOf("-");
			sysinfo = sysinfo.substring(0, endindex);
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}

		if ("ZLM61HiP".equals(sysinfo)) {
			Log.v("hotel_data", "sysinfo: xu ");
			return "xu";
		} else {
			Log.v("hotel_data", "sysinfo: su ");
			return "su";
		}		
	}
	
    private static BitmapFactory.Options setBitmapOption(String file,int width,int height) {
        int outWidth = 0;
        int outHeight = 0;
    	BitmapFactory.Options opt = new BitmapFactory.Options();
    	
    	// 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
    	opt.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(file, opt);
    	// 获得截图的宽高
    	outWidth = opt.outWidth;
    	outHeight = opt.outHeight;
    	// 设置位图缩放比例
    	opt.inDither = false;
    	if (width >= 1920) {
    		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	} else {
       		opt.inPreferredConfig = Bitmap.Config.RGB_565;
    	}
    	
    	opt.inSampleSize = 1;
    	if (outWidth != 0 && outHeight != 0 && width != 0 && height != 0) {
    		int sampleSize = (outWidth / width + outHeight / height) / 2;
    		opt.inSampleSize = sampleSize;
    	}
    	
    	opt.inJustDecodeBounds = false;
    	
    	return opt;
    }
    
    private static int chip_type =0;
    private static String php_aoc = null;
    // Maps the software version prefix to a chip type code
    public static int get_chiptype() {// CHIP型号
    	String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();
			int endindex = sysinfo.indexOf("-");
			sysinfo = sysinfo.substring(0, endindex);
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		Log.i("hotel_data", "sysinfo="+sysinfo);
        if (sysinfo.indexOf("ZLM61Hi") >= 0)
        {
        	chip_type = 5507;
        }  
        else if (sysinfo.indexOf("ZLS58Gi") >= 0)
        {
        	chip_type = 638;
        }
        else if ((sysinfo.indexOf("ZLS59GiD") >= 0))
        {
        	chip_type = 628;
        } 
        else if (sysinfo.indexOf("ZLM60Hi") >= 0)
        {
        	chip_type = 5508;
        } 
        else if (sysinfo.indexOf("ZLM50Hi") >= 0)
        {
        	chip_type = 5327;
        }
        else if (sysinfo.indexOf("ZLH74Gi") >= 0)
        {
            Log.i("hotel_data", "chip_type=551");
        	chip_type = 551;
        }
        else if (sysinfo.indexOf("ZLH85Gi") >= 0)
        {
        	chip_type = 553;
        }
       
        else if (sysinfo.indexOf("ZLS82Gi") >= 0)
        {
        	chip_type = 848;
        }
        else if (sysinfo.indexOf("ZLH96Gi") >= 0 ||sysinfo.indexOf("XCH96B") >= 0)
        {
        	chip_type = 351;        	
        }else if (sysinfo.indexOf("ZLM97Gi") >= 0)
        {
        	chip_type = 9632;        	
        }
        else if (sysinfo.indexOf("ZLM104Gi") >= 0)
        {
        	chip_type = 9632;        	
        }
        else if (sysinfo.indexOf("ZH99B") >= 0)
        {
        	chip_type = 560;
        	if(sysinfo.indexOf("PHP")>=0)
        		php_aoc = "PHP";
        	else if(sysinfo.indexOf("AOC")>=0)
        		php_aoc = "AOC";
        	else
        		php_aoc = null;
        }
        else if (sysinfo.indexOf("ZH111B") >= 0)
        {
        	chip_type = 560;
        	if(sysinfo.indexOf("PHP")>=0)
        		php_aoc = "PHP";
        	else if(sysinfo.indexOf("AOC")>=0)
        		php_aoc = "AOC";
        	else
        		php_aoc = null;
        }else if (sysinfo.indexOf("XCM105") >= 0)
        {        	
        	chip_type = 9255;        	
        }
        else if (sysinfo.indexOf("ZLM98Gi") >= 0)
        {
        	chip_type = 9652;        	
        }
        else if(sysinfo.indexOf("XCH108B") >= 0)
        {
        	chip_type = 352;
        }else if(sysinfo.indexOf("ZA107") >= 0)
        {
        	chip_type = 982;
        }
        else
            chip_type = 0;
        Log.i("hotel_data", "chip_type="+chip_type);
		 return chip_type;
	}
}
