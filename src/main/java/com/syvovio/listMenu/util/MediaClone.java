/*
 * Clones a fixed set of settings and media-app data files onto a mounted storage volume, and
 * restores them from it. mediaClone finds the volume with getUsbPath and builds the UCard_* target
 * paths under its hotel_clone folder. It then either copies each SCard_* file there through
 * FileUtil.copyFile, or hands the restore to FileUtil.copyFileFromUCard, which follows the log
 * written during the clone. The SCard_* paths also serve as the list that FileUtil.isCloneTarget
 * checks during a restore.
 */
package com.syvovio.listMenu.util;

import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.File;
import java.util.ArrayList;

/**
 * @ClassName: MediaClone
 * @Description: 用于处理multimedia数据克隆与还原
 */

public class MediaClone {
	/**
	 * FileUtil.isCloneTarget matches restore targets against exactly these eight values, so
	 * editing one changes what a restore may write.
	 */
	public static String SCard_Inter_File = "/data/data/com.android.providers.settings/databases/settings.db";
    public static String SCard_Inter1_File = "/data/data/com.android.providers.settings/databases/settings.db-shm";
    public static String SCard_Inter2_File = "/data/data/com.android.providers.settings/databases/settings.db-wal";
    public static String SCard_Video_File = "/data/data/com.syvovio.mmp.videoplayer/files/MediaPlaybackRecord/MediaPlaybackRecordList.xml";
    public static String SCard_Music_File = "/data/data/com.syvovio.mmp.musicplayer/shared_prefs/com.syvovio.mmp.musicplayer_preferences.xml";
    public static String Scard_FileExplorer_File = "/data/data/com.syvovio.mmp.fileexplorer/shared_prefs/data.xml";
    public static String Scard_PIC_File = "/data/data/com.syvovio.mmp.fileexplorer/shared_prefs/setup_menu_value.xml";
    public static String Scard_Pcpowermode_File = "/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt";
    
    /**
     * mediaClone fills these from usbpath on every call, and they stay empty until then.
     * UCard_Lightmode_File is not assigned in this class.
     */
    public static String UCard_Inter_File = "";
    public static String UCard_Inter1_File = "";
    public static String UCard_Inter2_File = "";
    public static String UCard_Video_File = "";
    public static String UCard_Music_File = "";
    public static String Ucard_FileExplorer_File = "";
    public static String Ucard_PIC_File = "";
    public static String UCard_Pcpowermode_File = "";
    public static String UCard_Lightmode_File = "";
    
    public static String dirFile = "";
    public final static String android_dirFile = "/data/data/com.syvovio.hotel.channel_clone/shared_prefs";
    public final static String usb_dirFile = "/mnt/usb/sda1/CH_Clone";
    public final static String androidtousbStr = "androidtousb";
    public static String sdcardStr = androidtousbStr;
    public final static String usbtoandroidStr = "usbtoandroid";
    public static String udcardStr = usbtoandroidStr;
    public static String TAG = "MediaClone";
    
    /**
     * Kept apart from FileUtil's usbpath. Both are found by the same volume scan, but the log
     * location comes from FileUtil's copy.
     */
    private static String usbpath = "";
    /**
	 * @param state true copies the data to the usb disk, false restores it from there
	 * @return boolean true if the clone or restore succeeded
	 * @Description: control MediaClone function;
	 */
    public static boolean mediaClone(boolean state){
        boolean res_flag = false;
        // get the usbPath;
        getUsbPath();
        // For example, if the volume is at "/storage/sda1", dirFile becomes
        // "/storage/sda1/hotel_clone" and the settings database goes to
        // "/storage/sda1/hotel_clone/settings.db".
        dirFile = usbpath +"/hotel_clone";
        UCard_Inter_File = usbpath +"/hotel_clone/settings.db";
        UCard_Inter1_File = usbpath +"/hotel_clone/settings.db-shm";
        UCard_Inter2_File = usbpath +"/hotel_clone/settings.db-wal";
        UCard_Video_File = usbpath +"/hotel_clone/MediaPlaybackRecordList.xml";
        UCard_Music_File = usbpath +"/hotel_clone/com.syvovio.mmp.musicplayer_preferences.xml";
        Ucard_FileExplorer_File = usbpath +"/hotel_clone/data.xml"; 
        Ucard_PIC_File = usbpath +"/hotel_clone/setup_menu_value.xml"; 
        UCard_Pcpowermode_File = usbpath +"/hotel_clone/pcpowermodeset.txt"; 
    	//初始化文件夹文件；
        FileUtil.isExitsDir(dirFile);
        FileUtil fileUtil = new FileUtil();
        if(state){
            //将文件发送到U盘
            if(fileUtil.copyFile(SCard_Inter_File.trim(), UCard_Inter_File.trim(), androidtousbStr)){
                if(fileUtil.copyFile(SCard_Inter1_File.trim(), UCard_Inter1_File.trim(), androidtousbStr)){
                    if(fileUtil.copyFile(SCard_Inter2_File.trim(), UCard_Inter2_File.trim(), androidtousbStr)){
                        if(fileUtil.copyFile(SCard_Video_File.trim(), UCard_Video_File.trim(), androidtousbStr)){
                            if(fileUtil.copyFile(SCard_Music_File.trim(), UCard_Music_File.trim(), androidtousbStr)){
                                // && short-circuits, so setup_menu_value.xml is not copied when
                                // data.xml fails.
                                if(fileUtil.copyFile(Scard_FileExplorer_File.trim(), Ucard_FileExplorer_File.trim(), androidtousbStr)
                                        && fileUtil.copyFile(Scard_PIC_File.trim(), Ucard_PIC_File.trim(), androidtousbStr)){
                                	//sdcard到usb的操作；
                                	if(!fileUtil.copyFile(Scard_Pcpowermode_File.trim(), UCard_Pcpowermode_File.trim(), androidtousbStr)){
                                		// The result depends on pcpowermodeset.txt being copied
                                		// last. If that copy fails, the result stays false even
                                		// though the other files are already on the volume.
                                		Log.i(TAG, "--         PC  powermode     --");
                                	}else{
                                		Log.i(TAG, "--  !       Light    mode    !  --");
                            			res_flag = true;
                                	}
                                }
                            }
                        }
                    }
                }
            }
        }else{
            //从U盘将文件复制到内置SD卡
            if(fileUtil.copyFileFromUCard(usbtoandroidStr)){
            	//usb到android的操作；
            	Log.i(TAG, "true2");
            	// After a successful restore, pcpowermodeset.txt is made readable by all users if
            	// it exists.
            	File file = new File(Scard_Pcpowermode_File);
            	if(file.exists()){
            		file.setReadable(true, false);
            	}
                res_flag = true;
            }else{
            	Log.e(TAG, "false2");
            }
        }
    return res_flag;
}
    
    @SuppressWarnings("deprecation")
	public static void getUsbPath()
    {
        TVManager tvm = TVManager.getInstance(hotel_data.mContext);
        try {
            String numberStr = tvm.getMiscManager().getSWVersion();
                int len = numberStr.indexOf("-");
                numberStr = numberStr.substring(0, len);
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        
        //get storagelist;
        ArrayList<StorageVolume> deviceLabel = new ArrayList<StorageVolume>();
        deviceLabel.clear();
        StorageVolume[] storageLabel = null;
        StorageVolume mStorageVolume =null;
        
        StorageManager storageManager = (StorageManager)hotel_data.mContext.getApplicationContext().getSystemService("storage");
        storageLabel = storageManager.getVolumeList();
        Log.d(TAG, "storageLabel.length: " + String.valueOf(storageLabel.length));
        
        // Uses the same selection as FileUtil.getUsbPath: the last mounted volume that is not
        // "/storage/sdcard" wins.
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
    }
}
