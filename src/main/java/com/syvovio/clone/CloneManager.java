/*
 * Syncs a device's configuration with a remote server over HTTP. It can upload a local file as a
 * multipart request, or fetch a config JSON and then download and unpack the zip that the JSON
 * names. Both requests carry a mac header and a codeID header. Results arrive asynchronously: they
 * are reported through hotel_data callbacks and recorded in static flags that callers poll. All
 * state is static and shared, so the bVerCheck value set by the two-argument loadConfig governs
 * every callback that runs later.
 */
package com.syvovio.clone;

import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syvovio.listMenu.util.hotel_data;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CloneManager {
	private static String TAG = "hotel_data";
	private static String BaseUrl = "http://config-server.example/";
	private static String HotelInfo = "/sdcard/Android/data/com.syvovio.hotelv3/cache/file/activeInfo";
	private static String MacAdress = "/sys/class/net/eth0/address";
	private static String CodeID = "100";
	private static boolean uploadeState = false;
	private static boolean downloadeState = false;
	
	public static void uploadFile(String url, String path){
		Log.v(TAG, "uploadFile path = " + path + ", url = " + url);
		File file = new File(path);
		
		Map<String, String> paramsMap = new HashMap<>();
		
		Map<String, String> headerMap = new HashMap<>();
		String mac = getMAC();
		// codeID is the hotel ID followed by the hardware serial, e.g. "H1" and "S9" give "H1S9".
		// A failed read adds the text "null" in its place.
		CodeID = getHotelID()+getHWSerial();
		Log.v(TAG, "CodeID = " + CodeID);
		headerMap.put("mac", mac);
		headerMap.put("codeID", CodeID);

		OkHttpUtil.okHttpUploadFile(url, file, file.getName(), "multipart/form-data", paramsMap, headerMap, new CallBackUtil.CallBackString() {
			@Override
			public void onFailure(Call call, Exception e) {
				Log.v(TAG, "okHttpUploadFile e = " + e);
				if(!bVerCheck)
					hotel_data.upload_failed();
			}

			@Override
			public void onResponse(String response) {
				Log.v(TAG, "okHttpUploadFile response = " + response);
				
				// Any body containing "000000" anywhere counts as success. A null or empty body
				// counts as failure.
				if(TextUtils.isEmpty(response) ||response.contains("000000") == false){
					hotel_data.upload_failed();
				}else{
					uploadeState = true;
					hotel_data.upload_succeed();
				}
			}
		});		
	}
	
	public static void downloadFile(String url, String path){
		File file = new File(path);
		
		// The callback gets the parent directory and the file name, so the download is written to
		// exactly path.
		OkHttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(file.getParent(), file.getName()) {
			
			@Override
			public void onFailure(Call call, Exception e) {
				if(e != null){
					Log.v(TAG, "downloadFile e = " + e.getMessage());
					if(!bVerCheck)
						hotel_data.download_failed();
				}
			}
			
			@Override
			public void onResponse(File response) {
				try {
					Log.v(TAG, "downloadFile response = " + response.toString());
					// The pending version is persisted only after a successful unzip. A failed
					// download therefore leaves the stored version unchanged, and the next check
					// offers the same version again.
					if(hotel_data.unziptvdata_V3(response.getPath())){
						downloadeState = true;
						if(pendingVersion != null){
							SystemProperties.set("persist.sys.hotel.cloneversion", pendingVersion);
							pendingVersion = null;
						}
						if(!bVerCheck)
							hotel_data.download_succeed();
					}else if(!bVerCheck){
						hotel_data.download_failed();
					}
				} catch (Exception e) {
					Log.v(TAG, "downloadFile e = " + e.getMessage());
					if(!bVerCheck)
						hotel_data.download_failed();
				}
			}
		});		
	}
	
	public static void loadConfig(String url, String path, boolean verCheck){
		Log.v(TAG, "loadConfig url = " + url);
		Map<String, String> headerMap = new HashMap<>();
		String mac = getMAC();
		headerMap.put("mac", mac);
		CodeID = getHotelID()+getHWSerial();
		headerMap.put("codeID", CodeID);
		OkHttpUtil.okHttpGet(url, null, headerMap, new CallBackUtil.CallBackString() {
			@Override
			public void onFailure(Call call, Exception e) {
				Log.v(TAG, "loadConfig e = " + e.getMessage());
				if(!bVerCheck)
					hotel_data.download_failed();
			}

			@Override
			public void onResponse(String response) {
				Log.v(TAG, "loadConfig response = " + response);				
				try {
			        JSONObject object = new JSONObject(response);
			        // getString throws if rspCode is absent. The catch below only prints the
			        // error, so no failure is reported in that case.
			        if(object.getString("rspCode").equals("000000")){
			        	Log.v(TAG, "loadConfig success = reday check");
			        	parseConfig(response, path, verCheck);
			        }else if(!bVerCheck){
			        	hotel_data.download_failed();
			        }
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * The base comes from the persist.sys.hotel.cloneurl property, falling back to BaseUrl.
	 * uploadeState is cleared first so that getUploadState reflects only this attempt.
	 */
	public static void uploadFile(String path){
		
		String url = SystemProperties.get("persist.sys.hotel.cloneurl", BaseUrl) + "terminal/addTvConfig";
		
		uploadeState = false;
		uploadFile(url, path);
	}
	
	private static hotel_data hotelData = new hotel_data();
	private static boolean bVerCheck = false; // whether check version update first: true check
	/**
	 * Version string picked by isNewVersion. It is held until the download unzips, then written to
	 * persist.sys.hotel.cloneversion.
	 */
	private static String pendingVersion = null;
	public static void loadConfig(String path, boolean verCheck){
		// Set before the request starts because every callback reads bVerCheck rather than the
		// verCheck argument.
		bVerCheck = verCheck;
		Log.v(TAG, "loadConfig");
		
		downloadeState = false;
		
		String url = SystemProperties.get("persist.sys.hotel.cloneurl", BaseUrl) + "terminal/getTvConfig";
		
		File file = new File(path);
		// Any earlier file at path is removed, so a file left there cannot be mistaken for this
		// download.
		if(file != null && file.exists())	
			file.delete();
					
		loadConfig(url, path, verCheck);
	}
	
	private static void parseConfig(String json, String downLoadPath, boolean verCheck){
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject data = jsonObject.getJSONObject("data");
			String createOn = data.getString("createOn");
			String zipUrl = data.getString("zipUrl");
			String updateDate = data.getString("updateDate");
			Log.v(TAG, "parseConfig createOn = " + createOn);
			Log.v(TAG, "parseConfig zipUrl = " + zipUrl);
			Log.v(TAG, "parseConfig updateDate = " + updateDate);
			
			// Cleared so that a version from an earlier check is not persisted when this run skips
			// the version check.
			pendingVersion = null;
			if (verCheck) {
				// If the version is not new, nothing is downloaded and no hotel_data callback
				// fires, so downloadeState stays false.
				if(isNewVersion(createOn, updateDate)){
					downloadFile(zipUrl, downLoadPath);
	            }
			}else{
				downloadFile(zipUrl, downLoadPath);
			}
		} catch (Exception e) {
			Log.v(TAG, "parseConfig e = " + e.getMessage());
			if(!bVerCheck)
				hotel_data.download_failed();
		}
	}
	
	private static boolean isNewVersion(String create,String update) {
		boolean ret;
		// updateDate takes priority over createOn. For example, stored "v1" with update "v2"
		// returns true and sets pendingVersion to "v2". Empty update with create "v1" returns
		// false. Both empty also returns false.
		String oldVersion = SystemProperties.get("persist.sys.hotel.cloneversion");
				Log.v(TAG, "Hi, oldVersion:"+ oldVersion +" creat:"+create+" update="+update);
				if (!TextUtils.isEmpty(update)) {
					ret = !update.equals(oldVersion);
				    if(ret){
				        pendingVersion = update;
	                    Log.v(TAG, "Set version :new update=="+update);
				    }
				}else if (!TextUtils.isEmpty(create)){
					ret = !create.equals(oldVersion);
					if(ret){
			            pendingVersion = create;
	                    Log.v(TAG, "Set version :new create=="+create);
					}
				}else {
			        ret = false;	
				}
				return ret;
	}
		
	/**
	 * get mac address
	 */
	private static String getMAC() {
		String MACstr = null;
		try{
			File f = new File(MacAdress);
			if(f.exists()){
				BufferedReader br = new BufferedReader(new FileReader(f));
				MACstr = br.readLine();
				br.close();
				// The substring offsets assume the colon-separated form "aa:bb:cc:dd:ee:ff", which
				// yields "aabbccddeeff". A missing file returns null. A line too short to cut
				// throws, and the method then returns the raw line it read.
				String MAC1 = MACstr.substring(0, 2);
				String MAC2 = MACstr.substring(3, 5);
				String MAC3 = MACstr.substring(6, 8);
				String MAC4 = MACstr.substring(9, 11);
				String MAC5 = MACstr.substring(12, 14);
				String MAC6 = MACstr.substring(15);
				MACstr = MAC1+MAC2+MAC3+MAC4+MAC5+MAC6;
			}
			Log.v(TAG, "mac: " + MACstr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return MACstr;
	}
	
	private static String getHWSerial() {
		String HWSerial = null;
		try {
			File f = new File("/tmp/tvinfo");
			if (f.exists()) {
				BufferedReader br = new BufferedReader(new FileReader(f));
				String info = br.readLine();
				br.close();
				// Only the first line of the file is read. The serial is everything after the
				// first '=' in that line, and stays null unless the line contains "hwserial=".
				if (info.indexOf("hwserial=") >= 0) {
					HWSerial = info.substring(info.indexOf("=") + 1);
				}
			}
			Log.v(TAG, "HWSerial: " + HWSerial);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return HWSerial;
	}
	
    private static String getHotelID() {
	 String strHotelID = null;
	 String jsStr = null;
        try {
           BufferedReader br = new BufferedReader(new FileReader(HotelInfo));
            jsStr = br.readLine();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,"getHotelID error 1 ");
        }
        // Returns null when the cache file could not be read or its JSON has no hotelId.
        try {
            strHotelID = new JSONObject(jsStr).getString("hotelId");
          } catch (Exception e) {
            e.printStackTrace();
            Log.v(TAG,"getHotelID error 2 ");
        }
        Log.v(TAG, "HotelID : " + strHotelID);
        return strHotelID;
    }
   
	private static void unzip(File file) {}
	
	/**
	 * True only after the latest uploadFile(path) got a response containing "000000".
	 */
	public static boolean getUploadState(){
		Log.v(TAG, "getUploadState");
		return uploadeState;
	}
	
	/**
	 * True only after the latest loadConfig run downloaded and unzipped the archive.
	 */
	public static boolean getDownloadState(){
		Log.v(TAG, "getDownloadState");
		return downloadeState;
	}
}
