/*
 * Keeps a device's local data package in sync with a branch server over HTTP. The constructor
 * reads the Ethernet MAC and splits the software version string into a code and a version, storing
 * them in static fields that the static methods read later, so an instance must be built first. A
 * download reads the branch address from the activation JSON, asks for file metadata with a token
 * built from the MAC and the current time, then fetches the zip, checks its MD5, unpacks it
 * through hotel_data and records the version. An upload packs local data into the same zip name
 * and posts it as multipart form data with MD5, MAC, code and version fields.
 */
package com.syvovio.listMenu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.util.Log;
import android.widget.Toast;

import com.syvovio.sx.jni;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every instance and every static call share one MAC, version, branch
 * address and context.
 */
public class FileItemStream {

	private static final String TAG = "hotel_data";
	/**
	 * Separates the parts of the multipart body that doPost writes, and is also declared in its
	 * Content-Type header, so both uses must stay identical.
	 */
	private static final String BOUNDARY = "----------HV2ymHFg03ehbqgZCaKO6jyH";
	private static final String listMenuDir = "/data/data/com.syvovio.commerce.listMenu/files/";
	/**
	 * A relative path, resolved against the process working directory; the file is expected to
	 * hold one line of JSON.
	 */
	private static final String activeInfo = "data/hotel/activeInfo";
	static String  downloadFile = "J3000_data.zip";
	/**
	 * Set by getactiveInfo and stays null until it first succeeds; both request URLs are built
	 * from this and branchport.
	 */
	private static String branchip = null;
	private static String branchport = null;

	/**
	 * Filled by the constructor from sysfs and stays null if that read fails.
	 */
	private static String MACstr = null;
    private static String VersionInfo = null;
    private static String codeInfo = null;
    private static jni mJNI  = new jni();
	/**
	 * Static, so the most recently constructed instance decides which context the download, upload
	 * and toasts use.
	 */
	public static Context mContext;
	public FileItemStream(Context mcontext){
		mContext = mcontext;
		mJNI  = new jni();
		// This sysfs file holds the interface's MAC address as a single line of text.
		File EthernetInfo = new File("/sys/class/net/eth0/address");
		try{
			BufferedReader MacBufferedReader = new BufferedReader(new FileReader(EthernetInfo));
		    MACstr = MacBufferedReader.readLine();
		    MacBufferedReader.close();
		}catch(Exception e){
			e.printStackTrace();
		}
		
		TVManager mTVManager = TVManager.getInstance(mContext);
		try {
			VersionInfo = mTVManager.getMiscManager().getSWVersion();
			
			// Worked example: "X100-(0815-abc)" gives codeInfo "X100"; index+2 skips the dash and
			// the next character and length-1 drops the last one, leaving "0815-abc"; cutting at
			// the next dash leaves "0815". A string with no dash makes substring throw
			// StringIndexOutOfBoundsException, which the TVManagerNotInitException catch does not
			// handle.
			int index = VersionInfo.indexOf("-");
			codeInfo = VersionInfo.substring(0,index);
			VersionInfo = VersionInfo.substring(index+2,VersionInfo.length() -1 );
			index = VersionInfo.indexOf("-");
			VersionInfo = VersionInfo.substring(0,index);
			
			Log.i(TAG, "codeInfo:"+codeInfo+" VersionInfo:"+VersionInfo);
		} catch (TVManagerNotInitException e1) {
			 e1.printStackTrace();
		}
	}
     /**
      * Returns true only when the activation file exists and its first line parses as JSON holding
      * both "branchip" and "branchport"; a missing key throws JSONException and gives false. Each
      * successful call overwrites the cached branch address.
      */
     public static boolean getactiveInfo() {
	       File looperFile = new File(activeInfo);
	       if(looperFile.exists()) {
	    	   BufferedReader activeInfoReader = null;
	    	   String activeInfoStr = null;
	    	   try {
		    	   JSONObject jsonObject = null;
	    		   activeInfoReader = new BufferedReader(new FileReader(activeInfo));
	    		   activeInfoStr = activeInfoReader.readLine();
				   jsonObject = new JSONObject(activeInfoStr);
	    		   branchip = jsonObject.getString("branchip");
	    		   branchport =  jsonObject.getString("branchport");
		           Log.i(TAG, "branchip:"+branchip+" branchport:"+branchport);
		           return true;
	    	   }catch (IOException e3) {
		           e3.printStackTrace();
		           Log.i(TAG, "activeInfo FileReader failed");
	    	   } catch (JSONException e) {
		           e.printStackTrace();
		           Log.i(TAG, "activeInfo JSONObject failed");
	    	   } finally {
	    		   if (activeInfoReader != null) {
	    			   try {
	    				   activeInfoReader.close();
	    			   } catch (IOException e) {
	    			   }
	    		   }
	    	   }
		 }
		 return false;
     }
	
     /**
      * Emits two lowercase hex digits per byte, padding values below 16 with a leading zero;
      * masking with 0xFF turns negative bytes into 0..255. Example: {0x0A, (byte)0xFF} gives "0a"
      * then "ff", so "0aff". Null or empty input returns null.
      */
     public static String bytesToHexString(byte[] src){ 
		 StringBuilder stringBuilder = new StringBuilder(""); 
		 if (src == null || src.length <= 0) { 
		 return null; 
		 } 
		 for (int i = 0; i < src.length; i++) { 
		 int v = src[i] & 0xFF; 
		 String hv = Integer.toHexString(v); 
		 if (hv.length() < 2) { 
		 stringBuilder.append(0); 
		 } 
		 stringBuilder.append(hv); 
		 } 
		 return stringBuilder.toString(); 
     }
     /**
      * Upper-cases first because charToByte looks digits up in an uppercase table, so "0aff"
      * becomes "0AFF" and then {0x0A, (byte)0xFF}. The length is halved with integer division, so
      * a trailing odd character is ignored; null or empty input returns null.
      */
     public static byte[] hexStringToBytes(String hexString) { 
		 byte[] d = null;
		 if (hexString == null || hexString.equals("")) { 
		 return null;
		 }else{
		 hexString = hexString.toUpperCase(); 
		 int length = hexString.length() / 2; 
		 char[] hexChars = hexString.toCharArray(); 
		 d = new byte[length];
		 for (int i = 0; i < length; i++) { 
		 int pos = i * 2; 
		 d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1])); 
		 } 
		 }
		 return d; 
     } 

	 /**
	  * Returns the digit's position in the table; a character outside it gives -1, cast to a byte.
	  */
	 public static byte charToByte(char c) { 
		 return (byte) "0123456789ABCDEF".indexOf(c); 
	 }
	 
	 /**
	  * Returns null when the native encode call throws, since the exception is only logged.
	  */
	 public byte[] getEncriptMac(){
		byte[] b=null;
		try{
	     b = mJNI.encode(MACstr);
		}catch (Exception e) {
		         e.printStackTrace();
		}
		return b;
     }
	 /**
	  * The MAC is first turned into a code with the argument "1", and that result is then encoded.
	  */
	 public byte[] getEncriptCode(){
		byte[] b=null;
		try{
		 b = mJNI.encode(mJNI.calculatecode(MACstr, "1"));
		}catch (Exception e) {
		         e.printStackTrace();
		}
		return b;
     }
     
	 /**
	  * The token is the hex form of the encoded seed, so it changes with every millisecond;
	  * bytesToHexString returns null if encode gives an empty array.
	  */
	 public static String loadToken(){
		     Log.v(TAG, "loadToken .....");
		
		     // seed = MAC*当前毫秒时间
		     String seed=MACstr+"*"+System.currentTimeMillis();       
    	     Log.v(TAG, "seed="+seed);
             Log.v(TAG, "loadToken .111");
		     // Unlike getEncriptMac, exceptions from encode are not caught here and reach the
		     // caller.
		     byte[] tmp=mJNI.encode(seed);
    	     Log.v(TAG, "loadToken .222");
		     String token = bytesToHexString(tmp);
		     Log.v(TAG, "token="+token);
		     
		     return token;
	   }
		 
	public static boolean downLoadFromUrl(boolean isUserCmd){
		// The && short-circuits, so without a Wi-Fi or Ethernet connection the activation file is
		// not read and the request is skipped.
		if (checkNetworkAvailable(mContext) == true && getactiveInfo() == true)
		     {
		          // codeInfo comes from the constructor; a fresh token is generated for every
		          // request.
		          String url = "http://"+branchip+":"+branchport+"/terminal/getFile?code="+codeInfo+"&token="+loadToken();
		
		          File SD = new File(listMenuDir);
		          if (!SD.exists()) {
		        	  // mkdir creates only the last directory level, so the parent directories
		        	  // must already exist.
		        	  SD.mkdir();
		          }
		          String path = listMenuDir+downloadFile;
		          boolean success = false;
		          Log.v(TAG, "downLoadFromUrl start !!! url="+url);
		          success = downLoadFromUrl(url,path,isUserCmd);
	              return success;
		     }else{		    	
		    	 return false;
		     }
	}

	/**
	 * Works in three stages: fetch JSON metadata from urlStr, download the zip named there and
	 * verify its MD5, then unpack it and store the new version. bCmdDownload marks a user request,
	 * which skips the version comparison. Returns false at the first stage that fails.
	 */
	public static boolean downLoadFromUrl(String urlStr,String path,boolean bCmdDownload){
		InputStream inputStream = null;
		OutputStream fos = null;
		HttpURLConnection connection = null;
		String recivedata =null;
		HttpURLConnection mURLConnection = null;

		// Read before anything is unpacked so it can be compared with the value afterwards to
		// decide on a reboot.
		String old_launchertype  = SystemProperties.get("persist.sys.launcher.type");
		try {
	        URL url=new URL(urlStr);
	        connection= (HttpURLConnection)url.openConnection();
	        connection.setConnectTimeout(10000);
	        connection.setReadTimeout(50000);
	        // getInputStream throws for HTTP error statuses, which lands in the catch below and
	        // clears the received data.
	        inputStream = connection.getInputStream();
	        if(inputStream != null){
	            // The raw metadata response is also saved beside the target as path + ".tmp".
	            fos = new FileOutputStream(path+".tmp");
	            byte[] buf = new byte[1024];
	            int len;
	            // save to temp file
	            while ((len = inputStream.read(buf)) != -1)
	            {
	                fos.write(buf, 0, len);
	                // keep the received data for parsing
	                recivedata = (recivedata == null ? "" : recivedata) + new String(buf, 0, len);
	            }
	            fos.flush();
	        }
		} catch (Exception e) {
			Log.v(TAG, "get file info failed", e);
			// Cleared so a partly read response is never parsed.
			recivedata = null;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (fos != null) {
					fos.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Exception e) {
			}
		}
	        Log.v(TAG, "recivedata:"+recivedata);
	        // Also null when the response body was empty, because the read loop never ran.
	        if(recivedata == null){
		        Log.v(TAG, "recivedata =null");
		        return false;
	        }
	        
	        String filelist = null,newurl=null,MD5=null,version=null;
	        try {
	        	 // Expected shape: a top-level "file" string holding a second JSON object with
	        	 // "version", "url", "code" and "md5". getString throws on any missing key, so
	        	 // "code" is fetched only to require it and a missing key returns false.
	        	 JSONObject jsonObject = new JSONObject(recivedata);
	        	 filelist = jsonObject.getString("file");
	        				 
	        	 Log.v(TAG, "filelist:"+filelist);
			
	        	 JSONObject jsonfilelist = new JSONObject(filelist );
	        	 version = jsonfilelist.getString("version");
	        	 newurl = jsonfilelist.getString("url");
	        	 jsonfilelist.getString("code");
	        	 MD5 = jsonfilelist.getString("md5");
	        }catch (Exception e) {
	        	 Log.v(TAG, "jsonObject failed");
	             return false;
	        }
	        Log.v(TAG, "newurl:"+newurl);
	        Log.v(TAG, "MD5:"+MD5);
	        Log.v(TAG, "code:"+MD5);
	        Log.v(TAG, "version:"+version);
	        if(newurl == null || MD5==null || version==null){
	        	return false;
	        }
	        
	        File verdir = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/");
	        if (!verdir.exists()) {
	        	verdir.mkdir();
	        }
	        File verFile = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/version");
	        
	        // The comparison runs only when a version was stored before and the download was not
	        // requested by the user; a user request always downloads.
	        if(verFile.exists()) {
	        	try {
	        		Log.v(TAG, "version check ");
	                if(!bCmdDownload){
	                	BufferedReader br_Version =  new BufferedReader(new FileReader(verFile));
		        		String oldverstr = br_Version.readLine();	
		        		br_Version.close();
		        		// An empty version file makes readLine return null, which is treated like
		        		// having no stored version.
		        		if(oldverstr != null ){
		        			Log.v(TAG, "version check ,oldver:"+oldverstr+" new version:"+version);
		        			// Versions are compared as longs: stored "20" and received "20" gives
		        			// 20 <= 20, so nothing is downloaded, while "21" goes ahead. A
		        			// non-numeric value throws NumberFormatException, handled by the catch
		        			// below, which returns false.
		        			long oldverd = Long.parseLong(oldverstr);
		    	      	    long newverd = Long.parseLong(version);
		    	      	    if(newverd <= oldverd){
		    	      	    	Log.v(TAG, "version check,newverd <= oldverd,oldver:"+oldverstr+" new version:"+version);
		    	      	        return false;
		    	      	    }else{
		    	      	    	Log.v(TAG, "newverd > oldverd,need download");
		    	      	    }
		        		}
	                }
	        	}catch (Exception e) {
					e.printStackTrace();
					if(bCmdDownload){
				          Toast toast = Toast.makeText(mContext, "\u7248\u672c\u9a8c\u8bc1\u5931\u8d25", Toast.LENGTH_LONG);
				          toast.show();
					}
					 Log.v(TAG, "version check failed");
					
					return false;
				}
	      	    
	        }
	        URL myFileUrl = null;
	        try{
		    	 // The zip is fetched from the URL supplied by the server, not from the branch
		    	 // address.
		    	 myFileUrl = new URL(newurl);
		    }catch(Exception e){
		    	Log.v(TAG, "error 1");
		    	return false;
		    }
		    try {
		                mURLConnection = (HttpURLConnection) myFileUrl.openConnection();
			    	    mURLConnection.setConnectTimeout(10000);
			    	    mURLConnection.setReadTimeout(50000);
		                inputStream = mURLConnection.getInputStream();

		                // Returns -1 when the server sends no Content-Length, for example with
		                // chunked transfer, which ends in the "length unknown" branch.
		                int fileLength = mURLConnection.getContentLength();
		                Log.v(TAG, "get zip data fileLength:"+fileLength);
		                if (inputStream != null) {
		                	if(fileLength > 0) {
		                		 // The whole zip is held in memory, in a buffer sized from
		                		 // Content-Length.
		                		 byte[] buffer= new byte[fileLength];
				                 int read_len =0;
				                 int total_read_len = 0;
				                 while(true) {
				                	 // Each read fills from the current offset up to the declared
				                	 // length; the loop ends when the buffer is full or the stream
				                	 // ends or returns no bytes.
				                	 read_len = inputStream.read(buffer, total_read_len, (fileLength - total_read_len));
				                	 
				                	 if(read_len <= 0)
				                	 {
		                    			break;
				                	 }else{
		                                total_read_len += read_len;
		                                Log.d(TAG," read_len="+read_len+",total_read_len="+total_read_len);
		                                if(total_read_len>=fileLength){
		    	            		   Log.v(TAG, "read data success");
		    	            		   break;
		    	            	    }else{
			                                try {
												// Waits 5 ms between partial reads while the buffer
												// is still short of fileLength.
												Thread.sleep(5);
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
		                                }
				                	 }
				                 }
		                	    Log.v(TAG, "open zip file");
			                	File file = new File(listMenuDir+downloadFile);
				                if (file.exists()) {
				                	Log.v(TAG, "delete zip file");
				                	file.delete();
				                }
				                file.createNewFile();
				                Log.v(TAG, "createNewFile zip file");
				                fos = new FileOutputStream(file);
				               
				                // Always writes fileLength bytes, so a stream that ended early
				                // leaves a zero-filled tail, and the MD5 then fails to match.
				                fos.write(buffer,0,fileLength);
				 	            fos.flush();
				 	            fos.close();
				 	            
				 	            // getFileMD5 yields 32 lowercase hex digits and equals is
				 	            // case-sensitive, so the server's md5 must be lowercase too. A
				 	            // null result throws NullPointerException here, and the outer
				 	            // catch turns it into false.
				 	            String actMD5 = getFileMD5(file);
				 	            Log.v(TAG, "actMD5:"+actMD5);
				                if(actMD5.equals(MD5) == false){
				                	 Log.v(TAG, "MD5 verification failed");
					             	 try{
											inputStream.close();
											mURLConnection.disconnect();
											fos.close();
					             	 } catch (Exception e) {
					             	 }
				                	 // On a mismatch the rejected zip is left in the directory and
				                	 // the version file is not touched.
				                	 return false;
				                }else{
				                	Log.v(TAG, "MD5 verification success");
				                }
				                Log.v(TAG, "put data to J3000_data.zip success");
				             } else {
				                 Log.v(TAG, "zip data length unknown");
				                 return false;
				             }
		                }
		    }catch(Exception e){
		    	Log.v(TAG, "error 1");
		    	return false;
		    }finally {
		     	try{
					if (inputStream != null) {
						inputStream.close();
					}
		     	} catch (Exception e) {
		     	}
		     	try{
					if (mURLConnection != null) {
						mURLConnection.disconnect();
					}
		     	} catch (Exception e) {
		     	}
		     	try{
					if (fos != null) {
						fos.close();
					}
		     	} catch (Exception e) {
		     	}
		    }
		    // The instance built here is also used for rebootmanager below.
		    hotel_data hotel_dataInstance = new hotel_data(mContext);
		    boolean unzipsuccess = hotel_data.unziptvdata();
		    if(unzipsuccess){
		    	Toast toast = Toast.makeText(mContext, "\u6570\u636e\u4e0b\u8f7d\u6210\u529f", Toast.LENGTH_LONG);
				toast.show();
		    	// The download directory is cleared whether unpacking succeeds or fails.
		    	hotel_data.deletedirfiles(listMenuDir);
		    	// The version is stored only after a successful unpack, so a failed unpack leaves
		    	// the old version and the next automatic check tries again.
		    	if(!verFile.exists()) {
		    		Log.v(TAG, "version file creat ");
		    		try {
						verFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
						Log.v(TAG, "version file creat failed");
						// Still returns true, since the data is already unpacked; only the version
						// record is missing.
						return true;
					}
		    	}
		    	try {
	                 /* get a variable to write the file*/
		    		 Log.v(TAG, "version data write ");
	                 OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(verFile), "utf-8");
	                 osw.write(version); 
	                 osw.flush();
	                 osw.close();
	                 /*change the version file authority*/
	                 Runtime runtime = Runtime.getRuntime();
	                 try{
	                     // Makes the version file readable and writable by every user.
	                     runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs/version");  
	                 } catch (IOException e) {
	                     e.printStackTrace();
	                 }
	            } catch (IOException e) {
	                 e.printStackTrace();
	            }
		    	Log.v(TAG, "data load success");
		    	
		    	String new_launchertype  = SystemProperties.get("persist.sys.launcher.type");
		    	// No reboot when the launcher type is unchanged or only moved between "" and
		    	// "nomal", which count as the same. Example: "" to "nomal" does nothing, while
		    	// "nomal" to any other value calls rebootmanager.
		    	if(old_launchertype.equals(new_launchertype)){
		    
		    
		    	}else if((old_launchertype.equals("")  && new_launchertype.equals("nomal")) ||
		                   (old_launchertype.equals("nomal") && new_launchertype.equals(""))){
		    	   //do nothing
		    	}else {
		    		hotel_dataInstance.rebootmanager();
		    	}
		    	return true;
		    } else {
		    	 Toast toast = Toast.makeText(mContext, "\u6570\u636e\u89e3\u538b\u5931\u8d25", Toast.LENGTH_LONG);
		         toast.show();
		         hotel_data.deletedirfiles(listMenuDir);
		    	 Log.v(TAG, "unzip data failed");
		         return false;
		    }
	}		
	public static boolean V3upload() {
		    // Needs a Wi-Fi or Ethernet connection and a readable activation file, as the download
		    // does.
		    if (checkNetworkAvailable(mContext) == false || getactiveInfo() ==false)
		    {
		          return false;
		    }
		    List<FormFieldKeyValuePair> formfields = new ArrayList<FormFieldKeyValuePair>();
		    new hotel_data(mContext);
		    // Packs the local data; only the existence of the zip below shows whether that worked.
		    hotel_data.ziptvdata();
		    File dataFile  = new File(listMenuDir+"J3000_data.zip");
		    if(!dataFile.exists()){
		    	 Toast toast = Toast.makeText(mContext, "\u672c\u5730\u6570\u636e\u6536\u96c6\u5931\u8d25", Toast.LENGTH_LONG);
		         toast.show();
		         return false;
		    }
		    // The four form fields are posted in this order: md5, mac, code, version.
		    String StrMD5 = getFileMD5(dataFile);
		    FormFieldKeyValuePair md5Info = new FormFieldKeyValuePair("md5",StrMD5);
		    FormFieldKeyValuePair macInfo = new FormFieldKeyValuePair("mac",MACstr);
		    FormFieldKeyValuePair codeInfoo = new FormFieldKeyValuePair("code",codeInfo);
		    FormFieldKeyValuePair versionInfo = new FormFieldKeyValuePair("version",VersionInfo);
		    String token = loadToken();
		    Log.i(TAG, "md5:"+StrMD5);
		    Log.i(TAG, "mac:"+MACstr);
		    Log.i(TAG, "code:"+codeInfo);
		    Log.i(TAG, "version:"+VersionInfo);
		    Log.i(TAG, "token:"+token);
		    formfields.add(md5Info);
		    formfields.add(macInfo);
		    formfields.add(codeInfoo);
		    formfields.add(versionInfo);
	        List<UploadFileItem> files = new ArrayList<UploadFileItem>();
	        UploadFileItem uploadFileItem = new UploadFileItem("file",listMenuDir+"J3000_data.zip");
	        files.add(uploadFileItem);
	        
	        
            try{
            	    // The token is sent only in the query string, not as a form field.
            	    String url = "http://"+branchip+":"+branchport+"/terminal/uploadSource?token="+token;	      
                    Log.i(TAG, "url:"+url);	          
            	    doPost(url,formfields,files);	                
                    // True means doPost finished without throwing; the response body is not
                    // examined.
                    return true;
            }catch(Exception e){
	        	 e.printStackTrace();
		         Toast toast = Toast.makeText(mContext, "doPost failed", Toast.LENGTH_LONG);
		         toast.show();	         
	        	 return false;
	        }
	}
	
	/**
	 * Writes the multipart body by hand: "--" and the boundary, then for each field a line end,
	 * its header, a blank line, the value, a line end and "--" with the boundary; each file part
	 * follows the same pattern with a filename and octet-stream type. Throws on any I/O error or
	 * HTTP error status and returns the response lines, each ending in "\n".
	 */
	public static String doPost(String Url,List<FormFieldKeyValuePair> formfields,List<UploadFileItem> files) throws Exception
	{
		    URL url = new URL(Url); 
            Log.i(TAG, "Url:"+Url);	          
	        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	        connection.setDoOutput(true);
	        connection.setDoInput(true);
	        connection.setUseCaches(false);
	        connection.setRequestMethod("POST");
	        connection.setRequestProperty("Connection", "Keep-Alive");
	        connection.setRequestProperty("Charset", "UTF-8");
	        connection.setRequestProperty("Content-Type","multipart/form-data; " +"boundary=" + BOUNDARY);
	        
	        String boundary = BOUNDARY;
	        String LINE_END="\r\n";
	        String PREFIX="--";

	        StringBuffer sb = new StringBuffer();
	        // The opening delimiter has no line end; every part starts with LINE_END, which
	        // completes the delimiter line before that part's header.
	        sb.append(PREFIX);

	        sb.append(BOUNDARY);
	        
	        String endLine = LINE_END+"--" + BOUNDARY + "--"+LINE_END;
	        
	        OutputStream out = connection.getOutputStream();
	        out.write(sb.toString().getBytes("UTF-8"));    
            Log.i(TAG, "doPost 1");	 
	        if (formfields != null && formfields.size() > 0) {
	            StringBuffer strBuf = new StringBuffer();
	            for (FormFieldKeyValuePair ffkvp : formfields){
	            	strBuf.append(LINE_END + "Content-Disposition: form-data; name=\"" + ffkvp.getKey()+"\"" + LINE_END+LINE_END+ ffkvp.getValue() + LINE_END + "--" + boundary);
	            }
	            String valueMessage = strBuf.toString();
	            out.write(valueMessage.getBytes("utf-8"));
	        }
	        if(files!=null && files.size() > 0) {
		        for(UploadFileItem ufi : files){
		        	StringBuffer strBuf = new StringBuffer();
		        	// The full path from getFileName is sent as the filename.
		        	strBuf.append(LINE_END +"Content-Disposition:form-data; name=\"" +ufi.getFormFieldName()+"\"; " +"filename=\"" + ufi.getFileName()+"\"" 
		                    + LINE_END+"Content-Type:application/octet-stream" + LINE_END+LINE_END);
		        	String fileMessage = strBuf.toString();
		        	out.write(fileMessage.getBytes("utf-8"));
		        	
		        	// The whole file is read into one array sized from its length and written from
		        	// there.
		        	File file=new File(ufi.getFileName());
	                DataInputStream dis=new DataInputStream(new FileInputStream(file));
	                int bytes=0;
	                byte[] bufferOut=new byte[(int)file.length()];
	                bytes=dis.read(bufferOut);
	                out.write(bufferOut,0,bytes);
	                System.out.println("[file bytes]"+bytes);
	                dis.close();
	                StringBuffer strBuf2 = new StringBuffer();
	                strBuf2.append(LINE_END).append(PREFIX).append(BOUNDARY);
	                String endMessage = strBuf2.toString();
	                out.write(endMessage.getBytes("UTF-8"));
	            }
            }
	        // Writes "--", the boundary and "--", which ends the multipart body.
	        out.write(PREFIX.getBytes("UTF-8"));
	        out.write(BOUNDARY.getBytes("UTF-8"));
	        out.write("--\r\n".getBytes("UTF-8"));
	        out.write(endLine.getBytes("UTF-8"));
		    out.flush();
	        out.close();
	        
			String strResponse="";
	        String strLine=null;  	           
	        try {
	            // Reading the response completes the exchange; an error status throws here and
	            // reaches V3upload, which then returns false.
	            InputStream in = connection.getInputStream();
	            BufferedReader reader =new BufferedReader(new InputStreamReader(in)); 	        
	            try {
	                while ((strLine=reader.readLine())!=null){ 	            
	                    strResponse+=strLine+"\n"; 
	                }
	            } finally {
	                reader.close();
	            }
	        } finally {
	            connection.disconnect();
	        }
            Log.i(TAG, "Reciver message\uff1a"+strLine);	                 
	        return strResponse;
	    }
	/**
	 * Returns null for a missing file, a directory or a read failure. BigInteger with signum 1
	 * reads the 16-byte digest as a positive number, and "%032x" restores leading zeros it drops:
	 * a digest starting 0x00 0x1f prints as "001f…" and stays 32 characters.
	 */
	public static String getFileMD5(File file) { 
          String s = null; 
		  if (!file.exists() || file.isDirectory()) { 
		  return null;
		  } 
		  byte[] buffer = new byte[1024]; 
		  int len; 
		  MessageDigest digest = null; 
		  try { 
		  digest = MessageDigest.getInstance("MD5"); 
		  FileInputStream in = new FileInputStream(file); 
		  while ((len = in.read(buffer, 0, 1024)) != -1) { 
		  digest.update(buffer, 0, len); 
		  } 
		  in.close(); 
		  }catch (Exception e) {
              
          e.printStackTrace(); 
          return null; 
          } 
          BigInteger bigInt = new BigInteger(1, digest.digest()); 
          s = String.format("%032x", bigInt);
		  return s; 
	}
    /**
     * Returns true at the first connected network that is Wi-Fi or Ethernet; connected networks of
     * other types are ignored, and false covers no service, no network list or no match.
     */
    public static  boolean checkNetworkAvailable(Context context) {
	    ConnectivityManager connectivity = (ConnectivityManager) context
	        .getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) {
	      NetworkInfo[] info = connectivity.getAllNetworkInfo();
	      if (info != null) {
	        for (int i = 0; i < info.length; i++) {
	          if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                NetworkInfo netWorkInfo = info[i];
	          	if(netWorkInfo.getType()==ConnectivityManager.TYPE_WIFI){
	          		Log.v(TAG, "netWorkInfo.getType() = TYPE_WIFI");
	          		return true;
	          	}else if(netWorkInfo.getType()==ConnectivityManager.TYPE_ETHERNET){
	          		Log.v(TAG, "netWorkInfo.getType() = TYPE_ETHERNET");
	          		return true;
	          	}
	           }
	        }
	      }
	    }
	    return false;
	   }
	  
}
