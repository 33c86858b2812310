/*
 * Copies single files between the device's data folders and a mounted storage volume, and replays
 * a clone log to restore them. copyFile finds the volume through getUsbPath, which sets the shared
 * static usbpath, and then copies the file. For the "androidtousb" direction it also records the
 * source path in hotel_clone/MediaClone.log on that volume. copyFileFromUCard later reads that log
 * line by line and copies each listed file from hotel_clone back to its recorded path, so a clone
 * must run before a restore finds anything. The log, dirFile and fristFlag fields are static and
 * shared by all instances.
 */
package com.syvovio.listMenu.util;

import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * @ClassName: FileUtil
 * @Description: file controal code function;
 */
public class FileUtil {
	public static String TAG = "hotel_data";  
	
	/**
	 * log and dirFile are rebuilt from usbpath at the start of copyFile and copyFileFromUCard, so
	 * every instance sees the values left by the most recent call.
	 */
	public static String log = "";
	public static String dirFile = "";
	private static String usbpath = "";
	
	/**
	 * Stays true until the first "androidtousb" copy writes the log. Nothing in this class sets it
	 * back, so that one write truncates the old log and every later write appends to it.
	 */
	public static boolean  fristFlag = true;
	
	/** 
	* @Title: copyFile 
	* @Description: copy a file from the source path to the target path; 
	* @param srcPath source file path;
	* @param destPath target  file path;
	* @param fStr the flag of direction for file changeParams;
	* @return boolean true if the copy succeeded or a missing source is tolerated;
	*/
	public boolean  copyFile(String srcPath,String destPath,String fStr){
		// getUsbPath runs on every copy, so the log path follows whichever volume is mounted at
		// that moment.
		getUsbPath();
		log = usbpath +"/hotel_clone/MediaClone.log";
		boolean resFlag = true;
		
		File srcFile = new File(srcPath);
		// A missing source is tolerated only for "androidtousb": a clone skips files that do not
		// exist yet and still returns true, while every other direction returns false.
		if(!srcFile.exists()){
			if(fStr.equals("androidtousb")){
				Log.v(TAG, srcPath+": file is not found");
			}else {
				Log.e(TAG, srcPath+": file is not found");
				resFlag = false;
			}
		}else{
			FileInputStream in = null;
			FileOutputStream out = null;
			try{
				in = new FileInputStream(srcPath);
				
				File f = new File(destPath);
				// The existing target is deleted first so that createNewFile can succeed. If
				// creation still fails, false is returned and the old target is already gone.
				if(f.exists()){
					f.delete();
					Log.v(TAG, srcPath+" ----       file delete    --- ** --");
				}
				Log.v(TAG, srcPath+" ----       src    ------");
				Log.v(TAG, destPath+" ----       dest    ------");
				
			    if(f.createNewFile()){
			    	// setReadable and setWritable with ownerOnly false grant read and write access
			    	// on the new file to all users, but only when restoring into the system
			    	// settings folder.
			    	if(fStr.equals("autotosys")){
			    		Log.i(TAG, "--    Is Read allow  1    :"+ f.canRead() );
						Log.i(TAG, "--    Is Write allow  1   :"+ f.canWrite() );
						f.setReadable(true, false);
						f.setWritable(true, false);
			    	}
					out = new FileOutputStream(f);
					byte[] buffer = new byte[1024];  
					int len = 0;
					// Copies in 1024-byte chunks until read returns -1. len holds the number of
					// bytes actually read, so a short final chunk is written without padding.
					while( (len = (in.read(buffer, 0, buffer.length))) != -1 ){
						out.write(buffer, 0, len);
					}
					Log.v(TAG, "fristFlag = "+fristFlag);
					System.out.println("--1  fristFlag = "+fristFlag);
					// Each cloned source path becomes one log line, for example
					// ".../shared_prefs/data.xml". copyFileFromUCard later uses that line as the
					// restore target.
					if(fStr.equals("androidtousb")){
						// the first copied file starts a new log, later ones are appended
						if(fristFlag){
							writeFile(log, srcPath,false);
							fristFlag = false;
						}else{
							writeFile(log, srcPath,true);
						}
					}
					System.out.println("--2  fristFlag = "+fristFlag);
					Log.i(TAG, "copy success");
					Log.i(TAG, "--    Is Read allow  2    :"+ f.canRead() );
					Log.i(TAG, "--    Is Write allow  2   :"+ f.canWrite() );
					in.close();
					out.close();
				}else{
					Log.v(TAG, " file create -- error");
					Log.v(TAG,"\ufffd\ufffd\ufffd\ufffd\u013f\ufffd\ufffd\ufffd\u013c\ufffd\u02a7\ufffd\ufffd");
					resFlag = false;
				}
			} catch (Exception e) {
	            Log.e(TAG, "copy fail"+ e.getMessage());
	            resFlag = false;
			} finally {
				closeStream(in);
				closeStream(out);
			} 
		}
		return resFlag;	
	} 
    /** 
	* @Title: writeFile 
	* @Description: write data to file for log; 
	* @param pathname log file path name;
	* @param res  file info for write to log; 
	* @return void  return type;
    */
	public void writeFile(String pathname,String res, boolean append){
		// With append false the file is truncated; with true, res is added at the end. Each call
		// writes res followed by CRLF. Errors are only printed, so a failed log write never fails
		// the copy that called it.
		try {  
			File writefile = new File(pathname);
            // A missing log file is created here, but its parent hotel_clone folder must already
            // exist, because createNewFile does not create folders.
            if (!writefile.exists()) {  
            	writefile.createNewFile();  
            	writefile = new File(pathname);
            }  
            //true = append file,  
            //false = overwrite file.
            FileOutputStream fileOut = new FileOutputStream(writefile, append);  
            fileOut.write(res.getBytes());  
            byte[] nextLine = ("\r\n").getBytes();  
            fileOut.write(nextLine);  
            fileOut.flush();  
            fileOut.close(); 
        } catch (Exception e) {  
            System.out.println(e.getMessage());  
        } 
	}
	
	
	public boolean copyFileFromUCard(String fStr){
		// Returns true at the end of the log and false at the first failed copy. It also returns
		// true when the log cannot be opened or read.
		getUsbPath();
		log = usbpath +"/hotel_clone/MediaClone.log";
		dirFile = usbpath +"/hotel_clone";
		String lineTxt = "";
		String fileName = "";
		BufferedReader cloneReader = null;
		File filename = new File(log); 
		try { 
			FileReader fileread = new FileReader(filename); 
		    BufferedReader bufread = new BufferedReader(fileread); 
		    cloneReader = bufread;
		    // The counter only chooses a switch case, and every case derives fileName from the
		    // line in the same way.
		    int line = 1;
		    // each log line holds the original path of a file cloned to the usb disk
		    while (true) {
		    	lineTxt = bufread.readLine(); 
		    	if(lineTxt == null)
					return true;
		    	File f = null;
		    	switch(line) {
					case 1:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					case 2:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					case 3:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					case 4:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					case 5:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					case 6:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
					default:
						f = new File(lineTxt);
						fileName = f.getName();
						break;
		    	}
		    	line++;
		    	// Lines that do not match one of MediaClone's eight source paths are skipped, so a
		    	// restore only ever writes to those paths.
		    	if(!isCloneTarget(lineTxt.trim())){
		    		Log.e(TAG, lineTxt+": is not a clone file path");
		    		continue;
		    	}
		    	Log.v(TAG, dirFile+fileName.trim()+lineTxt.trim());
				Log.v(TAG, "--  WHILE  --");
				// For example, the log line
				// "/data/data/com.syvovio.mmp.fileexplorer/shared_prefs/data.xml" gives the source
				// usbpath + "/hotel_clone/data.xml".
				String srcFilePath = dirFile+"/"+fileName.trim();
				boolean copyFlag = copyFile(srcFilePath, lineTxt.trim(), fStr);
				if(!copyFlag){
					return false;
				}
            }
		  } catch (FileNotFoundException e) { 
		    e.printStackTrace(); 
		    return true;
		  } catch (IOException e) { 
		    e.printStackTrace(); 
		    return true;
		  } finally {
		    closeStream(cloneReader);
		  }
	}
	
	public static Object readFile2String(String path){
        return null;
	}
	
	private static void closeStream(Closeable c){
		if(c != null){
			try{
				c.close();
			}catch(IOException e){
				Log.e(TAG, "close fail"+ e.getMessage());
			}
		}
	}
	
	/**
	 * Entries are trimmed and compared exactly, and null entries are skipped. The MediaClone
	 * fields are read at call time, so changes to them take effect immediately.
	 */
	private static boolean isCloneTarget(String path){
		String[] targets = {
			MediaClone.SCard_Inter_File, MediaClone.SCard_Inter1_File, MediaClone.SCard_Inter2_File,
			MediaClone.SCard_Video_File, MediaClone.SCard_Music_File, MediaClone.Scard_FileExplorer_File,
			MediaClone.Scard_PIC_File, MediaClone.Scard_Pcpowermode_File
		};
		for(String target : targets){
			if(target != null && target.trim().equals(path)){
				return true;
			}
		}
		return false;
	}
	
    /**
     * 判断文件夹是否存在
     */
    public static boolean isExitsDir(String dirFile){
    		// Returns true if the path already exists, even as a plain file, or if mkdir succeeds.
    		// mkdir creates only the last folder of the path.
    		File isExiDir = new File(dirFile);
    		if(!isExiDir.exists()){
    			//创建文件夹
    			if(!isExiDir.mkdir()){
    				Log.v(TAG, dirFile+"\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd");
    				return false;
    			}
    			else{
    				Log.v(TAG, isExiDir.getAbsolutePath());
    			}
    		}
    		return true;
    }
    
    @SuppressWarnings("deprecation")
	public void getUsbPath()
    {
        new hotel_data(hotel_data.mContext);
        
        //get storagelist;
        ArrayList<StorageVolume> deviceLabel = new ArrayList<StorageVolume>();
        deviceLabel.clear();
        StorageVolume[] storageLabel = null;
        StorageVolume mStorageVolume =null;
        
        StorageManager storageManager = (StorageManager)hotel_data.mContext.getApplicationContext().getSystemService("storage");
        storageLabel = storageManager.getVolumeList();
        Log.d(TAG, "storageLabel.length: " + String.valueOf(storageLabel.length));
        
        // usbpath ends up as the path of the last mounted volume other than "/storage/sdcard". If
        // no such volume is mounted, usbpath keeps its previous value, which is empty at first,
        // and the paths become "/hotel_clone/...".
        for (int i = 0 ; i < storageLabel.length; i++)
        {
            mStorageVolume = storageLabel[i];
            Log.d(TAG, "StorageVolume.getPath: " + mStorageVolume.getPath());
            Log.d(TAG, mStorageVolume.getState());
            if (mStorageVolume.getState().equalsIgnoreCase(Environment.MEDIA_MOUNTED))
            {
                Log.d(TAG, "1 StorageVolume.getPath: " + mStorageVolume.getPath());
                if(!mStorageVolume.getPath().equals("/storage/sdcard"))
                {
                    deviceLabel.add(mStorageVolume);
                    usbpath = mStorageVolume.getPath();
                }
                
            }
        }
        StorageVolume deviceT = null;
        // Takes the first collected volume whose path lacks "/mnt/usb" and removes it from the
        // local list. usbpath is already set by this point.
        for(StorageVolume device : deviceLabel){
        	if(!device.getPath().contains("/mnt/usb") ){
        		deviceT = device;
                break;                      	
            }
        }
        if(deviceT != null){
        	deviceLabel.remove(deviceT);
        }
    }
}
