package com.syvovio.listMenu.util;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.syvovio.clone.CloneManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class hotel_data {
	private static List<String> TVjpegFileList = null;
	public static Context mContext;
	channelclone newchannelclone =  null;
	/**
	 * add a file, or the non-zip files of a directory, to the zip stream
	 * */
    private static void zip(ZipOutputStream out, File f, String base) throws Exception { // 方法重载 
         if (f.isDirectory()) { 
            File[] fl = f.listFiles(); 
            base=base.length()==0?"":base+File.separator; 
            for (int i = 0; i < fl.length; i++) {
            	if (!fl[i].getName().endsWith("zip"))//除去zip文件
            		zip(out, fl[i], base + fl[i].getName()); 
           }
        } else { 
             out.putNextEntry(new ZipEntry(base)); 
             Log.v("hotel_data","add file:"+base);
             FileInputStream in = new FileInputStream(f); 
             int b; 
             while ( (b = in.read()) != -1) {
            	 out.write(b); 
             }
             in.close(); 
        }
     } 
    public static void zip(String inputFileName, String outputFileName) throws Exception { 
        FileOutputStream  OutFile = new FileOutputStream(outputFileName);
        ZipOutputStream out = new ZipOutputStream(OutFile); 
        out.setEncoding("gbk");//防止解压后,中文乱码
        zip(out, new File(inputFileName), ""); 
        Log.v("hotel_data","zip "+inputFileName+" success");
        out.flush(); 
        out.closeEntry();
        out.close();
     } 
    //重载，根据参数开始备份，压缩文件添加备份文件。
    public static void zip(List<String> filelist, String outputFileName) throws Exception 
    { 
    	Log.v("hotel_data","zipFileName:"+outputFileName);
        File file = new File(outputFileName);//判断压缩文件是否存在
        if(!file.exists())
        	file.createNewFile();
        FileOutputStream OutFile = new FileOutputStream(outputFileName);
        ZipOutputStream out = new ZipOutputStream(OutFile);
        out.setEncoding("gbk");//防止解压后,中文乱码
        for (String inputFileName: filelist) 
        {
        zip(out, new File(inputFileName),"");
        Log.v("hotel_data","inputFileName:"+inputFileName);
        out.flush();
        }
        out.closeEntry();
        out.close();  
    }
    public static void ziptvdata(){
    	Log.v("hotel_data","ziptvdata start ");
		Runtime rt = Runtime.getRuntime(); 
		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
        if(!tarfile.exists()){
			tarfile.mkdirs();
			Log.v("hotel_data","ziptvdata 1 ");
        }
		try {
			Log.v("hotel_data","ziptvdata 11 ");
		    Log.v("hotel_data","ziptvdata 2 ");
		    Log.v("hotel_data","ziptvdata 3 ");
		    rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu");
		    rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files");
		    Log.v("hotel_data","ziptvdata 4 ");
			if(CloneDatatoJS()){
				Log.v("hotel_data","ziptvdata 6 ");
				rt.exec("cp /data/dtv/syvovio_tvos_dtv.db /data/data/com.syvovio.commerce.listMenu/files/");
				//拷贝LOGO文件，获取TVClonedata文件路径列表
				getFileList("/data/data/com.syvovio.tvap.atv.activity/files/");
				for(int i=0;i<TVjpegFileList.size();i++)
				{
					rt.exec("cp "+ TVjpegFileList.get(i)+" /data/data/com.syvovio.commerce.listMenu/files/");
				}
				String channel_data_file = "/data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml";
				File channfile= new File(channel_data_file);
				if(channfile.exists())//上次没有删掉可以 先删除
				{
					channfile.delete();
				}
				channelclone newchannelclone = new channelclone(mContext);
				newchannelclone.get_atv_Channel_data();
				if(!channfile.exists()) //_channel_data保存失败直接退出
				{
					Log.v("hotel_data","check channfile.exists failed! ");
					return;
				}
				rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs");
				rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml");
				rt.exec("cp /data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml /data/data/com.syvovio.commerce.listMenu/files/");
				rt.exec("cp /data/data/com.android.providers.settings/databases/settings.db /data/data/com.syvovio.commerce.listMenu/files/");
	            rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/settings.db");
	            File zipfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
	            if(zipfile.exists()) zipfile.delete();
	            zipfile.createNewFile();
				zip("/data/data/com.syvovio.commerce.listMenu/files/","/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
			    rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
			}else{
				Log.v("hotel_data","ziptvdata 5 ");
			}
		} catch (IOException e) {
			Log.v("hotel_data","ziptvdata 7 ");
			e.printStackTrace();
		} catch(Exception e){
			Log.v("hotel_data","ziptvdata 8 ");
			e.printStackTrace();}
    }
	/**
     * get zip file md5
     * */
    public static String getFileMD5(File file) {  
        if (!file.exists() || file.isDirectory()) {  
            return null;  
        } 
        MessageDigest digest = null;  
        FileInputStream in=null;  
        byte buffer[] = new byte[1024];    
        int len;    
        try {    
            digest = MessageDigest.getInstance("MD5");    
            in = new FileInputStream(file);    
            while ((len = in.read(buffer, 0, 1024)) != -1) {    
                digest.update(buffer, 0, len);    
            }    
            in.close();    
        } catch (Exception e) {    
            e.printStackTrace();    
            return null;    
        }    
        BigInteger bigInt = new BigInteger(1, digest.digest());  
        String backmd5=bigInt.toString(16);
        while(backmd5.length() < 32)
        {
        	backmd5="0"+ backmd5;
        }
        return backmd5;  
    }
    //清空TVjpegFileList，并删除目录下的文件
    public static void deletedirfiles(String dir_path)
    {
    	TVjpegFileList = new ArrayList<String>();
        File dirfile=new File(dir_path);
        File[] logofiles;
		if(dirfile.exists()){
			logofiles=dirfile.listFiles();
		     if (logofiles.length != 0)
		     for (int i = 0; i < logofiles.length; i++) {
		    	 logofiles[i].delete();
		     }
		}
    }
    /**
     * check network 是否连接上
     * */
    public static boolean checkNetworkAvailable(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo[] nwInfos = connManager.getAllNetworkInfo();
            if (nwInfos != null) {
                for (int i = 0; i < nwInfos.length; i++) {
                    if (nwInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        NetworkInfo netWorkInfo = nwInfos[i];
                        if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            Log.v("hotel_data", "netWorkInfo.getType() = TYPE_WIFI");
                            return true;
                        } else if (netWorkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                        	Log.v("hotel_data", "netWorkInfo.getType() = TYPE_ETHERNET");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    //获取打开hotelid
    public static String getactiveInfo(){
    	File infofile = new File("data/hotel/activeInfo");
    	BufferedReader infobr;
    	String hoteldbid = null;
    	if(!infofile.exists()){
    		hoteldbid =null;
    	}
    	else{
    		try {
				infobr = new BufferedReader(new FileReader("data/hotel/activeInfo"));
				String infostr = infobr.readLine();
				JSONObject jsonObject = new JSONObject(infostr);
				hoteldbid = jsonObject.optString("hotelId");
				Log.i("hotel_data", "hotelId:"+ hoteldbid);
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("hotel_data", "activeInfo FileReader failed");
				hoteldbid =null;
				return hoteldbid;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("hotel_data", "activeInfo JSONObject failed");
			hoteldbid =null;
			}
    	}
    	return hoteldbid;
    }
  //获取打开branchport
    public static String getbranchport(){
    	File infofile = new File("data/hotel/activeInfo");
    	BufferedReader infobr;
    	String hoteldbport = null;
    	if(!infofile.exists()){
    		hoteldbport =null;
    	}
    	else{
    		try {
				infobr = new BufferedReader(new FileReader("data/hotel/activeInfo"));
				String portstr = infobr.readLine();
				JSONObject jsonObject = new JSONObject(portstr);
				hoteldbport = jsonObject.optString("branchport");
				Log.i("hotel_data", "branchport:"+ hoteldbport);
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("hotel_data", "branchport FileReader failed");
				hoteldbport =null;
				return hoteldbport;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("hotel_data", "branchport JSONObject failed");
				hoteldbport =null;
			}
    	}
    	return hoteldbport;
    }
   //获取服务器域名
    public static String getDomain(){
    	File infofile = new File("data/hotel/activeInfo");
    	BufferedReader infobr;
    	String domainrurl = null;
    	if(!infofile.exists()){
    		domainrurl =null;
    	}
    	else{
    		try {
				infobr = new BufferedReader(new FileReader("data/hotel/activeInfo"));
				String domainstr = infobr.readLine();
				JSONObject jsonObject = new JSONObject(domainstr);
				domainrurl = jsonObject.optString("branchip");
				Log.i("hotel_data", "branchip:"+ domainrurl);
			} catch (IOException e) {
				e.printStackTrace();
				Log.i("hotel_data", "branchport FileReader failed");
				domainrurl =null;
				return domainrurl;
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i("hotel_data", "branchport JSONObject failed");
				domainrurl =null;
			}
    	}
    	return domainrurl;
    }
    /**
	* 函数的功能：打包本地数据，并通过CloneManager上传
	* */
  public boolean uploadFile_V3()
  {
	  Toast.makeText(mContext, "数据处理", Toast.LENGTH_LONG).show();
	  Log.i("hotel_data", "uploadFile_V3 start");
	  ziptvdata();
	  String path = "/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip";
	  File upFile = new File(path);
	  if(upFile.exists()){
		  Toast.makeText(mContext, "数据上传", Toast.LENGTH_LONG).show();
		  Log.i("hotel_data", "upload File :/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		  new CloneManager();
		  CloneManager.uploadFile(path);
	  }
	  return true;
  }
  public boolean downloadFile_V3()
  {
	  Log.i("hotel_data", "downloadFile_V3 start");
      new CloneManager();
      String path = "/tmp/hotel_clone.zip";
      CloneManager.loadConfig(path,false);
	  return true;
  }
  public static void upload_failed(){
	  	Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
	  	MenuListView.updataCloneState(false);
  }
  public static void upload_succeed(){
	  Toast.makeText(mContext,"上传成功", Toast.LENGTH_LONG).show();
	  MenuListView.updataCloneState(true);
  }
  public static void download_failed(){
	  	MenuListView.updataCloneState(false);
}
	  public static void download_succeed(){
	  MenuListView.updataCloneState(true);
}
  /**
	 * 打包本地数据，以multipart POST上传到服务器
	 * 服务器返回json中"succes"为"true"时返回true
	 * */
	public static boolean uploadFile() {
		String local = "/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip";
		String Hyphens = "--";
		String boundary;
		String end = "\r\n";
		String portstr = null;
		String domainstr = null;
		String md5code = null;
		if(2 != load_UItype()) {
			Toast.makeText(mContext, "未发现激活信息", Toast.LENGTH_LONG).show();
			return false;
			}
		domainstr = getDomain();
		if (domainstr == null) {
			Log.i("hotel_data", " Get activeInfo failed");
			Toast.makeText(mContext, "未发现激活信息", Toast.LENGTH_LONG).show();
			return false;
		}
		portstr= getbranchport();
		if (portstr == null) {
			Log.i("hotel_data", " Get activeInfo failed");
			Toast.makeText(mContext, "未发现激活信息", Toast.LENGTH_LONG).show();
			return false;
		}
		String urlstr = "http://"+domainstr+":"+portstr+"/terminal/getTvConfig";
		Log.i("hotel_data",">>>>>>>>>>>>>URL:" + urlstr);
		if (!checkNetworkAvailable(mContext)){
			Log.i("hotel_data", "netStatus failed");
			Toast.makeText(mContext, "网络未连接", Toast.LENGTH_LONG).show();
			return false;
		    }
		String atvtvnum = null;
		ziptvdata();
		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		if(!tarfile.exists()){
			Toast.makeText(mContext, "本地数据收集失败", Toast.LENGTH_LONG).show();
			return false;
		}
		
		TVManager mTVManager = TVManager.getInstance(mContext);
        try {
        	atvtvnum = mTVManager.getMiscManager().getSWVersion();
			int endindex = atvtvnum.indexOf("-");
			if (endindex >= 0) {
				atvtvnum = atvtvnum.substring(0, endindex);
			}
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		md5code = getFileMD5(tarfile)+":"+atvtvnum;
        boundary = md5code;// 设置分隔符
		Log.v("hotel_data","MD5:"+md5code);
		try {
			URL url = new URL(urlstr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if(conn == null)
			{
				Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_LONG).show();
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				return false;
			}
			conn.setConnectTimeout(3000);
			conn.setDoInput(true);// 允许输入流
			Log.v("hotel_data","uploadFile:"+local);
			conn.setDoOutput(true);// 允许输出流
			conn.setUseCaches(false);// 不允许使用缓存
			conn.setRequestMethod("POST");// 请求方式
			conn.setRequestProperty("Connnection", "Keep-Alive");// 维持长连接
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="
							+ Hyphens + boundary);
			DataOutputStream ds;
			try {
				OutputStream putStream = conn.getOutputStream();
				ds = new DataOutputStream(putStream);
			} catch (Exception e) {
				Log.v("hotel_data","getOutputStream error");
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				Toast.makeText(mContext, "网络连接失败", Toast.LENGTH_LONG).show();
				return false;
			}
			
			ds.writeBytes(Hyphens + boundary );
			ds.writeBytes(end);
			ds.writeBytes("Content-Disposition: form-data; name=\"file\";"
							+ "filename=\"" + local + "\"");
			ds.writeBytes(end);
			FileInputStream fStream = new FileInputStream(local);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			int total = 0;
			while ((length = fStream.read(buffer)) != -1) {
				total += length;
				ds.write(buffer, 0, length);
			}
			System.out.println("total:" + total);
			Log.v("hotel_data", "total:" + total);
			ds.writeBytes(boundary);
			ds.writeBytes(end);
			ds.writeBytes(Hyphens + boundary +Hyphens + end);
			fStream.close();
			ds.flush();
			ds.close();

			System.out.println("GG::::");
			InputStream is = conn.getInputStream();
			Log.v("hotel_data","read backSting start");
			StringBuffer b = new StringBuffer();
			int ch;
			while ((ch = is.read()) != -1) {
				b.append((char) ch);
			}
			
			String backSting = b.toString();
			Log.v("hotel_data","SUCCESS backSting:"+ backSting);
			try {
				JSONObject jsonObject = new JSONObject(backSting);
				String result = jsonObject.optString("succes");
				Log.v("hotel_data","SUCCESS result:"+ result);
				if(result.equals("true")){
					Toast.makeText(mContext, "数据上传成功", Toast.LENGTH_LONG).show();
					deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
					return true;
			}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
		}
			System.out.println("上传成功:" + b.toString());
		} catch (Exception e) {
			System.out.println("上传失败" + e.getMessage());
			Log.v("hotel_data","FAILED 上传失败" + e.getMessage());
		}
		Toast.makeText(mContext, "数据上传失败", Toast.LENGTH_LONG).show();
		deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
		return false;
		}
	}
