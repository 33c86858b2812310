package com.syvovio.listMenu.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.json.JSONException;
import org.json.JSONObject;

public class hotel_data {
	public static Context mContext;
	channelclone newchannelclone  = null;
	static HotelManager hotelM = null;
	static TVManager tvM;

	//单独上传v3
	public static boolean uploadFileV3()
	{
		String end = "\r\n";                      //换行
		String Hyphens = "--";                    //前缀
		String FILE_NAME = "hotel_clone.zip";     //zip名字
		String fileAddr = "/data/data/com.syvovio.commerce.listMenu/files/";
		String fileName = fileAddr + FILE_NAME;   //上传zip路径

		String uploadUrl = "https://203.0.113.1:8089/terminal/getTvConfig";
		if(!("hotelnet".equals(SystemProperties.get("persist.sys.launcher.type"))))
		{
			return false;
		}
		Log.i("hotel_data",">>>>>>>>>>>>>URL:"+uploadUrl);

		boolean mbl = checkNetworkAvailable(mContext);
		if(!mbl)
		{  
			Log.i("hotel_data","netStatus failed");
			Toast.makeText(mContext,"网络连接错误", Toast.LENGTH_LONG).show();
			return false;
		}

		ziptvdata();

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		if(! tarfile.exists())
		{
			Toast.makeText(mContext,"本地数据未找到", Toast.LENGTH_LONG).show();
			return false;
		}
		String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();
			int endindex = sysinfo.indexOf("-");  //只保留版本号中第一个"-"之前的部分
			sysinfo = sysinfo.substring(0, endindex);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// 获取连接信息
		WifiInfo info = wifiManager.getConnectionInfo();
		String mac = info.getMacAddress();

		String md5 = getFileMD5(tarfile);
		String codeID = md5 + ":" + sysinfo + mac;   //同时作为multipart分隔符
		Log.v("hotel_data","MD5:"+codeID);
		try {
		    URL url = new URL(uploadUrl);
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if(conn == null){
				Toast.makeText(mContext,"服务器连接失败", Toast.LENGTH_LONG).show();
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				return false;
			}

			conn.setConnectTimeout(3000);
			conn.setDoInput(true);   //允许输入流
			Log.v("hotel_data","uploadFile:"+fileName);
			conn.setDoOutput(true);  //允许输出流
			conn.setUseCaches(false);//不允许使用缓存
			conn.setRequestMethod("POST");  //请求方式

			conn.setRequestProperty("Connnection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+Hyphens+codeID);
			DataOutputStream ds;
			try {
				ds = new DataOutputStream(conn.getOutputStream());
			} catch (Exception e1) {
				Log.v("hotel_data","getOutputStream error");
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				Toast.makeText(mContext,"数据上传失败", Toast.LENGTH_LONG).show();
				return false;
			}


			/**其他文字信息*/
			String params = "";
			String LINE_END = "\r\n";//换行
			String PREFIX = "--"; // 必须存在
			Map<String, String> params_temp = new HashMap<String, String>();
			params_temp.put("mac", "001122334455");
			params_temp.put("codeID",codeID); 
			if (params != null && params_temp.size() > 0) {
				Iterator<String> it = params_temp.keySet().iterator();
				while (it.hasNext()) {
					StringBuffer sb = new StringBuffer();
					String key = it.next();
					String value = params_temp.get(key);
					sb.append(PREFIX).append(codeID).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END)
					.append(LINE_END);
					sb.append(value).append(LINE_END);
					ds.write(sb.toString().getBytes());
				}
			}



			/**获取上传文件，将文件写入流中*/
			StringBuffer sb = new StringBuffer();
			sb.append(PREFIX).append(codeID).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"" + "file" + "\"; " + "filename=\""  + fileName + "\"" + LINE_END);
			sb.append("Content-Type:application/octet-stream\r\n");
			sb.append(LINE_END);
			ds.write(sb.toString().getBytes());

			//往服务器写文件
			FileInputStream fStream = new FileInputStream(fileName);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// 每次读取 1KB数据
			int count = 0;
			while ((length = fStream.read(buffer)) != -1) {
				count += length;
				ds.write(buffer, 0, length);
			}
			System.out.println("total:" + count);
			Log.v("hotel_data","total:"+count);
			
			ds.writeBytes(codeID);
			ds.writeBytes( end);
			ds.writeBytes( Hyphens + codeID+ Hyphens + end);
			fStream.close();
			ds.flush();
			ds.close();
			System.out.println("GG::::");
			InputStream is = conn.getInputStream();
			Log.v("hotel_data","read backString start");
			StringBuffer b = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;


			while ((line = reader.readLine()) != null) {
				b.append(line);
			}

			String backString = new String(b.toString().getBytes(),"UTF-8");
			Log.v("hotel_data","SUCCESS backString:"+backString);
			try {
				JSONObject jsonObject = new JSONObject(backString);
				String result = jsonObject.optString("succes");
				Log.v("hotel_data","SUCCESS result:"+result);
				if(result.equals("true"))
				{
					Toast.makeText(mContext,"网络克隆成功", Toast.LENGTH_LONG).show();
					deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

			System.out.println("上传失败:"+b.toString());
			}catch (Exception e) {
				System.out.println("上传失败" + e.getMessage());
				Log.v("hotel_data","FAILED 上传失败" + e.getMessage());
			}
			Toast.makeText(mContext,"上传失败", Toast.LENGTH_LONG).show();
			deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
			return false;
	}

	//逐级创建文件夹
	public static  void createDirectory(String directoryPath, String dirName) {  
		File file = new File(directoryPath);    
		try {      
			if (("".equals(dirName)) && !file.exists()) {   
				file.mkdir();       
			} else if (!"".equals(dirName)) {    
				String[] dirs = dirName.replace('\\','/').split("/");   
				for (int i = 0; i < dirs.length; i++) {
					File subFile = new File(directoryPath + File.separator + dirs[i]);    
					if (!subFile.exists()) {   
						subFile.mkdir();    
					}   
					directoryPath += File.separator + dirs[i];   
				}    
			}        
		} catch (Exception e) {
		}  
	}   

	//解压文件到指定目录
	public static void unZip(String filePath, String outputDirectory) throws Exception {
		Log.v("hotel_data","[unZip]zipFileName="+filePath+",outputDirectory="+outputDirectory);
		File file = new File(outputDirectory);   
		if (!file.exists()) { 
			file.mkdir(); 
		} 
		ZipFile zipFile = new ZipFile(filePath);
		try{
			Enumeration<?> enumeration = zipFile.getEntries();
			ZipEntry zipEntry = null;     
			while (enumeration.hasMoreElements()) {//循环读取
				zipEntry = (ZipEntry) enumeration.nextElement();  
				Log.v("hotel_data","unzip:"+zipEntry.getName());
				if (zipEntry.isDirectory()) { 
					//获取部件的文件夹名  
					String name = zipEntry.getName(); 
					name = name.substring(0, name.length() - 1);   
					File f = new File(outputDirectory + File.separator + name);  
					if (!isInsideDirectory(file, f)) {
						Log.v("hotel_data","skip entry:"+zipEntry.getName());
						continue;
					}
					f.mkdir();    
					Log.v("hotel_data","create dir:"+outputDirectory + File.separator + name);
					continue;  
				}  
				String fileName = zipEntry.getName();    
				fileName = fileName.replace('\\', '/');    

				File target = new File(outputDirectory + File.separator    
						+ zipEntry.getName());
				if (!isInsideDirectory(file, target)) {
					Log.v("hotel_data","skip entry:"+zipEntry.getName());
					continue;
				}

				if (fileName.indexOf("/") != -1) {       
					createDirectory(outputDirectory, fileName.substring(0, fileName    
							.lastIndexOf("/")));  
					fileName = fileName.substring(fileName.lastIndexOf("/") + 1,    
							fileName.length());  
				} 
				File f = new File(outputDirectory + File.separator    
						+ zipEntry.getName());      
				f.createNewFile();      
				InputStream in = zipFile.getInputStream(zipEntry);      
				FileOutputStream out = new FileOutputStream(f);       
				byte[] by = new byte[1024];     
				int c;  
				while ((c = in.read(by)) != -1) {    
					out.write(by, 0, c);   
				}       
				in.close();     
				out.close();
			}   
		}catch(Exception e){
			// 出错时停止解压，不向外抛出
		}finally{
			zipFile.close();
			Log.v("hotel_data","unzip success!");
		}
	}

	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	//v3解压和拷贝
	public static boolean unziptvdata_V3(String readFilename)
	{
		Runtime runtime = Runtime.getRuntime();
		File clonefile = null;

		File tarfile = new File(readFilename);
		if(! tarfile.exists())
		{
			return false;
		}

		//解压
		try {
			try {
				unZip(readFilename,"/data/data/com.syvovio.commerce.listMenu/files/");
			} catch (Exception e) {
				e.printStackTrace();
			}
			runtime.exec("chmod 777 /data/dtv/syvovio_tvos_dtv.db");
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db");
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db /data/dtv/syvovio_tvos_dtv.db");
			clonefile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
			File[] clonefiles =  clonefile.listFiles();
			if(clonefiles == null || clonefiles.length == 0)
			{
				return false;
			}
			Log.v("hotel_data","clonefiles.size:"+clonefiles.length);

			File oldjpgfile = new File("/data/data/com.syvovio.tvap.atv.activity/files/");
			//清除tvap里的旧图标
			if(!oldjpgfile.exists()){  
				oldjpgfile.mkdir();
			}else{
				File[] oldjpgfiles =  oldjpgfile.listFiles();
				Log.v("hotel_data","oldjpgfile.length:"+oldjpgfiles.length);
				if(oldjpgfiles.length > 0)
				{
					for (int i =0; i < oldjpgfiles.length; i++)
					{ 
						String name = oldjpgfiles[i].getName();
						if(oldjpgfiles[i].isFile() && name.endsWith("jpeg")){
							Log.v("hotel_data","rm old cp icon :"+name);
							runtime.exec("chmod 777  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
							runtime.exec("rm  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
						}
					}
				}
			}

			//拷贝jpg
			for (int i =0; i < clonefiles.length; i++)
			{ 
				String name = clonefiles[i].getName();
				if(clonefiles[i].isFile() && name.endsWith("jpeg")){
					Log.v("hotel_data","cp icon :"+name);
					runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/"+name+ " /data/data/com.syvovio.tvap.atv.activity/files/");
					runtime.exec("chmod 777 /data/data/com.syvovio.tvap.atv.activity/files/"+name);
				}
			}

			//将工具生成的channel_data.xml拷贝过去并导入频道数据
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/channel_data.xml  /data/data/com.syvovio.commerce.listMenu/shared_prefs/");
			channelclone newchannelclone = new channelclone(mContext); 
			newchannelclone.set_atv_Channel_data();
			Log.v("hotel_data","Atv data clone succeed");

	 		//克隆settings表
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/settings.db /data/data/com.android.providers.settings/databases/settings.db");
			runtime.exec("chmod 760 /data/data/com.android.providers.settings/databases/settings.db");

			//克隆酒店菜单数据
			Log.v("hotel_data","Hotel menu clone start");
			if(JStoCloneData("/data/data/com.syvovio.commerce.listMenu/files/tv.js"))
			{      
				Log.v("hotel_data","Hotel menu clone succeed!");
				Toast.makeText(mContext,"克隆成功", Toast.LENGTH_LONG).show();
			}
			else
			{
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	//本地克隆和写入

	public static boolean unziptvdata()
	{
		Runtime runtime = Runtime.getRuntime();
		File clonefile = null;

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		if(! tarfile.exists())
		{
			return false;
		}

		//解压
		try {
			try {
				unZip("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip","/data/data/com.syvovio.commerce.listMenu/files/");
			} catch (Exception e) {
				e.printStackTrace();
			}
			runtime.exec("chmod 777 /data/dtv/syvovio_tvos_dtv.db");
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db");
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db /data/dtv/syvovio_tvos_dtv.db");

			clonefile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
			File[] jpgfiles =  clonefile.listFiles();
			Log.v("hotel_data","jpgfiles.length:"+jpgfiles.length);
			if(jpgfiles.length != 0)//如果不为0，jpg拷贝到tvap
			{
				File oldjpgfile = new File("/data/data/com.syvovio.tvap.atv.activity/files/");
				//清除tvap里的旧图标
				if(!oldjpgfile.exists()){  
					oldjpgfile.mkdir();
				}else{
					File[] oldjpgfiles =  oldjpgfile.listFiles();
					Log.v("hotel_data","oldjpgfile.length:"+oldjpgfiles.length);
					if(oldjpgfiles.length > 0)
					{
						for (int i =0; i < oldjpgfiles.length; i++)
						{ 
							String name = oldjpgfiles[i].getName();
							if(oldjpgfiles[i].isFile() && name.endsWith("jpeg")){
								Log.v("hotel_data","rm old cp icon :"+name);
								runtime.exec("chmod 777  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
								runtime.exec("rm  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
							}
						}
					}
				}

				//拷贝jpg
				for (int i =0; i < jpgfiles.length; i++)
				{ 
					String name = jpgfiles[i].getName();
					if(jpgfiles[i].isFile() && name.endsWith("jpeg")){
						Log.v("hotel_data","cp icon :"+name);
						runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/"+name+ " /data/data/com.syvovio.tvap.atv.activity/files/");
						runtime.exec("chmod 777 /data/data/com.syvovio.tvap.atv.activity/files/"+name);
					}
				}


				//将工具生成的channel_data.xml拷贝过去并导入频道数据
				runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/channel_data.xml  /data/data/com.syvovio.commerce.listMenu/shared_prefs/");
				channelclone newchannelclone = new channelclone(mContext); 
				newchannelclone.set_atv_Channel_data();

				//克隆settings表
				runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/settings.db /data/data/com.android.providers.settings/databases/settings.db");
				runtime.exec("chmod 760 /data/data/com.android.providers.settings/databases/settings.db");

				//克隆酒店菜单数据
				if(JStoCloneData("/data/data/com.syvovio.commerce.listMenu/files/tv.js"))
				{
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	public static void set_vol(){
		int powervol = hotelM.getHotelPowerOnVolume();
		try {
			boolean hotelmode = hotelM.getHotelMode();
			if (hotelmode && (powervol >0))
			{
				tvM.getSoundManager().setMuteFlag(false);
				tvM.getSoundManager().setVolume(powervol);
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}


	//恢复默认设置
	public void resetHotelData(){
		hotelM.setHotelMode(false); 
		SystemProperties.set("persist.sys.hotel.hotelmode", "");
		hotelM.setHotelPowerOnMode(0); 
		hotelM.setHotelPowerOnVolume(10); 

		set_hotelmenu_onsource(0); 
		hotelM.setHotelPowerOnChannel(0);
		hotelM.setHotelMaxVolume(50); 
		hotelM.setHotelTuneLockFlag(false);
		hotelM.setHotelLocalKeyLockFlag(false);
		hotelM.setHotelMusicMode(0);      
		hotelM.setHotelMusicChannel1(0,true);  
		hotelM.setHotelMusicChannel2(0,true);  
		hotelM.setHotelMusicChannel3(0,true);  
		hotelM.setHotelMusicChannelStart(0,true);  
		hotelM.setHotelMusicChannelEnd(0,true);
		SystemProperties.set("persist.sys.hotel.DTVstartchannel", ""); 
		SystemProperties.set("persist.sys.fullscreen", ""); 

		SystemProperties.set("persist.sys.hotel.backhome", ""); 
		SystemProperties.set("persist.sys.hotel.hidewifi", ""); 
		SystemProperties.set("persist.sys.hotel.hidebt", ""); 
		SystemProperties.set("persist.sys.hotel.hidenetwork", ""); 
		SystemProperties.set("persist.sys.hotel.apkinstall", "");  
		SystemProperties.set("persist.sys.screenshare.close", "");  
		SystemProperties.set("persist.sys.hotel.adbenable", "");  
		SystemProperties.set("persist.sys.hotel.autopoweroff", "");  
		SystemProperties.set("persist.sys.hotel.signalctrlscreen", "");  
		SystemProperties.set("persist.sys.usbdisable", "");  
		SystemProperties.set("persist.sys.homekey.shield", "");  

		SystemProperties.set("persist.sys.sourcekey.shield", "");  
		SystemProperties.set("persist.sys.vipkey.shield", "");  
		SystemProperties.set("persist.sys.umaxkey.shield", "");  
		SystemProperties.set("persist.sys.menukey.shield", "");  

		SystemProperties.set("persist.sys.launcher.type", "");  
		SystemProperties.set("persist.sys.autojumptoUI", ""); 
		SystemProperties.set("persist.sys.launcher.type", ""); 
		SystemProperties.set("persist.sys.hotel.bootvideovolume", ""); 
		SystemProperties.set("persist.sys.hotel.exitbootvideo", ""); 
		SystemProperties.set("persist.sys.hotel.bootvideocount", ""); 
		SystemProperties.set("persist.sys.hotel.disablenet", ""); 
		SystemProperties.set("persist.sys.allkey.shield", ""); 
		SystemProperties.set("persist.sys.hotel.VIPapp", ""); 
		SystemProperties.set("persist.sys.hotel.disabletencent", "");
		SystemProperties.set("persist.sys.hotel.delvideoapp", "");         
		SystemProperties.set("persist.sys.hotel.sleep", "");         

		Settings.Secure.putString(mContext.getContentResolver(), "com.syvovio.tvmanager.packagename", null);
		SystemProperties.set("persist.boot.mute", "0");

		try {	
			TVManager.getInstance(mContext).getSoundManager().setPowerOnMusic(true);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}	

	    try {
	    	 TVManager.getInstance(mContext).getSystemManager().setLoudSpeakerMode(true);
	    	 Log.v(  "hotel_data", " setLoudSpeakerMode false!!! ");
	    } catch (TVManagerNotInitException e) {
	    	e.printStackTrace();
	    }
	    
		Settings.System.putInt(mContext.getContentResolver(), "ch_screensaver_time", 180000);	    
		
		try {	
			TVManager.getInstance(mContext).getMiscManager().setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDSMART);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		
		rm_logopic();   //rmlogo图片
		rm_logots();    //删除ts文件
	}

}
