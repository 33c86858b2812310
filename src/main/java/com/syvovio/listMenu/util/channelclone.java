/*
 * Clones analog TV channel settings and channel logo images between the TV and a mounted removable
 * volume. Channel_Clone_copy finds the volume, copies up to 100 logo JPEGs from a content provider
 * into a hotel_clone folder, saves the fields of channels 0 to 99 in the "channel_data" shared
 * preferences, then copies that preference XML onto the volume. Channel_Clone_ghost runs the
 * reverse: it copies the XML back, pushes the logos into the provider, writes each stored channel
 * through the channel manager and asks the manager to refresh. The static usbpath set by
 * getUsbPath is shared state that every volume path depends on, so getUsbPath must run before any
 * logo or file copy. get_atv_Channel_data and set_atv_Channel_data save and restore the
 * preferences without touching the volume or the logos.
 */
package com.syvovio.listMenu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.Log;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class channelclone {
	private static final String TAG = "hotel_data";
	/**
	 * Obtained once in the constructor; each channel method fetches its channel manager from it.
	 */
	TVManager tvM ;
	/**
	 * Reassigned by every method that reads or writes channels; Channel_Clone_ghost calls
	 * updateChannelinfo on the instance that read_file_to_channeldata just fetched.
	 */
	ATVChannelManager AtvChM ;
	/**
	 * Scratch object holding the channel currently being saved or restored in the 0 to 99 loops.
	 */
	ATVChannelInfo ATVChannelinfo;
	/**
	 * Overwritten for each logo number, so it holds only the last URI tried.
	 */
	public static Uri URI;
	AssetFileDescriptor afd = null;
	Context context1;
	/**
	 * Passed as the third argument of FileUtil.copyFile: androidtousbStr on the save path and
	 * usbtoandroidStr on the restore path.
	 */
	public static final String usbtoandroidStr="usbtoandroid";
	public static final String androidtousbStr="androidtousb";

	/**
	 * Channel_Clone_ghost restores only when this directory exists.
	 */
	public static final String android_dirFile="/data/data/com.syvovio.commerce.listMenu/shared_prefs";
	/**
	 * Source of the save copy and target of the restore copy; its name matches the "channel_data"
	 * preference set that the read and write methods use.
	 */
	public static final String android_channel_file="/data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml";

    /**
     * Rebuilt from usbpath at the start of both clone methods.
     */
    public static String usb_dirFile="";
    public static String usb_channel_file="";

	/**
	 * Last mounted volume path found by getUsbPath; until then it is empty, which gives paths that
	 * start with "/hotel_clone".
	 */
	private static String usbpath="";

	/**
	 * Keeps the context for the content resolver, the shared preferences and the storage service.
	 */
	public channelclone(Context context){
		this.context1 = context;
		tvM =TVManager.getInstance(null);
	}

	/**
	 * Runs only if the provider app's files directory exists. It tries logo names 1 to 100, opens
	 * each read-only through the content resolver and streams it into the matching file in
	 * hotel_clone on the volume. A logo that cannot be opened leaves afd null and is skipped.
	 */
	public void cpLogoFromTvToUsb(){
		File logo_File=new File("/data/data/com.syvovio.tvap.atv.activity/files");
		if (logo_File.exists()){
			for (int p =1;p<=100;p++){
				InputStream in=null;
				FileOutputStream out=null;
				String str =String.valueOf(p);
				Log.v("cpLogoFromTvToUsb","str = "+str);
				URI=Uri.parse("content://com.syvovio.tvap.atv.contentprovider/"+str+".jpeg");
				Log.v("devtag","cpLogoFromTvToUsb()_URI=="+URI);
				// Reset so that a failed open for this number is not confused with the previous
				// logo's descriptor.
				afd = null;
				try {
					afd =
							context1.getContentResolver().openAssetFileDescriptor(URI,"r");
				} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				if (afd!=null){
					try {
						in = afd.createInputStream();
					} catch (IOException e) {
						e.printStackTrace();
					}
					byte[] b=new byte [5*1024];
					int len=0;
					// Example: with usbpath "/storage/usb0" and p = 7 this is
					// "/storage/usb0/hotel_clone/7.jpeg". The folder must already exist, and
					// Channel_Clone_copy creates it before this runs.
					String backupPath=usbpath+"/hotel_clone/"+str+".jpeg";
					File bkFile = new File(backupPath);
					// A failure here is only logged; the FileOutputStream below still creates the
					// file or truncates it.
					if (!bkFile.exists()){
							try {
								bkFile.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
					}
					try {
						out = new FileOutputStream(bkFile);
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						try {
							afd.close();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						// The loop moves on to the next logo, so the descriptor is closed here
						// rather than below.
						continue;
					}
					Log.v("cpLogoFromTvToUsb","len = "+len);
					try {
						// read returns -1 at the end of the stream, and each pass writes only len
						// bytes. A 12000-byte logo is written as 5120, 5120 and then 1760 bytes.
						while ((len = in.read(b)) != -1)
						{
							Log.v("cpLogoFromTvToUsb","len = "+len);
							out.write(b, 0, len);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					Log.v("cpLogoFromTvToUsb","len = "+len);
					try {
						out.flush();
						in.close();
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					Log.v("afd","len = 0");
				}
		}
		}
	}

	/**
	 * Reverse of cpLogoFromTvToUsb. For each of the files 1.jpeg to 100.jpeg present in
	 * hotel_clone, it opens the provider URI of the same number for writing and streams the file
	 * into it.
	 */
	public void cpLogoFromUsbToTV(){
		for (int i =1;i<=100;i++){
			String str =String.valueOf(i);
			String backupPath=usbpath+"/hotel_clone/"+str+".jpeg";
			File bkFile = new File(backupPath);
			if (bkFile.exists()){
				URI =Uri.parse("content://com.syvovio.tvap.atv.contentprovider/"+str+".jpeg");
				afd = null;
				try {
					afd =
							context1.getContentResolver().openAssetFileDescriptor(URI,"w");
				} catch (FileNotFoundException e) {
						e.printStackTrace();
					}
				// The provider refused the write or has no such entry, so this logo is skipped.
				if (afd == null) {
					continue;
				}
				InputStream in = null;
				FileOutputStream out = null;
				try {
					out = afd.createOutputStream();
				} catch (IOException e) {
					e.printStackTrace();
				}
				try {
					in = new FileInputStream(bkFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				byte[] b = new byte [5*1024];
				int len=0;
				Log.v("cpLogoFromUsbToTV","len = "+len);
				try {
					while ((len = in.read(b)) != -1)
					{
						Log.v("cpLogoFromUsbToTV","len = "+len);
							   out.write(b, 0, len);
						}
					   } catch (IOException e) {
						   e.printStackTrace();
					   }
				Log.v("cpLogoFromUsbToTV","len = "+len);
				   try {
					   out.flush();
					   in.close();
					   out.close();
				   } catch (IOException e) {
					   e.printStackTrace();
				   }
			}
		}
	}

	/**
	 * Copies the logos first, then stores channels 0 to 99 under keys made from the field name
	 * plus the index, e.g. channel 5's miFreqz goes to "miFreqz5". A channel that throws
	 * ChannelNotFoundException is skipped, and its keys from any earlier save stay in place.
	 * Returns false only when the channel manager is unavailable.
	 */
	private boolean write_channeldata_to_file(){
		cpLogoFromTvToUsb();
		try {
			AtvChM=tvM.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
			return false;
		}
		// Mode 0 is MODE_PRIVATE.
		SharedPreferences user = context1.getSharedPreferences("channel_data", 0);
		SharedPreferences.Editor editor = user.edit();

		for(int i=0;i<100;i++){
			try {
				ATVChannelinfo=AtvChM.getChannelInfo(i);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
				continue;
			}
				editor.putInt("miChannelIndex"+String.valueOf(i),ATVChannelinfo.miChannelIndex);
				editor.putInt("miFineTuneCompFreqz"+String.valueOf(i),ATVChannelinfo.miFineTuneCompFreqz);
				editor.putInt("miFreqz"+String.valueOf(i),ATVChannelinfo.miFreqz);
				editor.putInt("miMtsSel"+String.valueOf(i),ATVChannelinfo.miMtsSel);
				editor.putInt("miTotalPlayTime"+String.valueOf(i),ATVChannelinfo.miTotalPlayTime);
				editor.putInt("miVolComp"+String.valueOf(i),ATVChannelinfo.miVolComp);

				editor.putString("mstrChannelName"+String.valueOf(i),ATVChannelinfo.mstrChannelName);
				editor.putString("mstrLogoURL"+String.valueOf(i),ATVChannelinfo.mstrLogoURL);
				editor.putString("mstrRating"+String.valueOf(i),ATVChannelinfo.mstrRating);
				editor.putString("mstrURI"+String.valueOf(i),ATVChannelinfo.mstrURI);

				editor.putBoolean("mbAFT"+String.valueOf(i),ATVChannelinfo.mbAFT);
				editor.putBoolean("mbFavorite"+String.valueOf(i),ATVChannelinfo.mbFavorite);
				editor.putBoolean("mbLock"+String.valueOf(i),ATVChannelinfo.mbLock);
				editor.putBoolean("mbSkip"+String.valueOf(i),ATVChannelinfo.mbSkip);

				// Enums are stored by name() so the restore side can rebuild them with valueOf.
				editor.putString("meColorSystem"+String.valueOf(i),ATVChannelinfo.meColorSystem.name());
				editor.putString("meSoundSystem"+String.valueOf(i),ATVChannelinfo.meSoundSystem.name());
		}
		// commit writes the file synchronously, so the XML is on disk before Channel_Clone_copy
		// copies it.
		editor.commit();
		Log.v(TAG,"write_channeldata_to_file success!");
		return true;
	}

	/**
	 * Restores the logos, then reads back the keys written by write_channeldata_to_file for
	 * channels 0 to 99. A missing key falls back to 0, null or false, and each channel is written
	 * back with setChannelInfo. Only channels the manager already has are updated, and the method
	 * always returns true.
	 */
	private boolean read_file_to_channeldata() {
		cpLogoFromUsbToTV();
		try {
			AtvChM=tvM.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		// MODE_MULTI_PROCESS makes Android check the file on disk even when the preferences are
		// already loaded, so the XML just copied in by Channel_Clone_ghost is read instead of a
		// cached copy.
		SharedPreferences user = context1.getSharedPreferences("channel_data", Context.MODE_MULTI_PROCESS);

		for(int i=0;i<100;i++){
			try {
				ATVChannelinfo=AtvChM.getChannelInfo(i);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
				continue;
			}
				ATVChannelinfo.miChannelIndex =user.getInt("miChannelIndex" + String.valueOf(i), 0);
				ATVChannelinfo.miFineTuneCompFreqz =user.getInt("miFineTuneCompFreqz" + String.valueOf(i), 0);
				ATVChannelinfo.miFreqz =user.getInt("miFreqz" + String.valueOf(i), 0);
				ATVChannelinfo.miMtsSel =user.getInt("miMtsSel" + String.valueOf(i), 0);
				ATVChannelinfo.miTotalPlayTime =user.getInt("miTotalPlayTime" + String.valueOf(i), 0);
				ATVChannelinfo.miVolComp =user.getInt("miVolComp" + String.valueOf(i), 0);

				ATVChannelinfo.mstrChannelName =user.getString("mstrChannelName" + String.valueOf(i), null);
				ATVChannelinfo.mstrLogoURL =user.getString("mstrLogoURL" + String.valueOf(i), null);
				ATVChannelinfo.mstrRating =user.getString("mstrRating" + String.valueOf(i), null);
				ATVChannelinfo.mstrURI =user.getString("mstrURI" + String.valueOf(i), null);

				ATVChannelinfo.mbAFT =user.getBoolean("mbAFT" + String.valueOf(i), false);
				ATVChannelinfo.mbFavorite =user.getBoolean("mbFavorite" + String.valueOf(i), false);
				ATVChannelinfo.mbLock =user.getBoolean("mbLock" + String.valueOf(i), false);
				ATVChannelinfo.mbSkip =user.getBoolean("mbSkip" + String.valueOf(i), false);

				// The enum fields keep their current value when no name is stored. A stored name
				// must match a constant exactly, or valueOf throws IllegalArgumentException.
				if (user.getString("meColorSystem"+String.valueOf(i),null)!=null)
				ATVChannelinfo.meColorSystem =ChOsType.EnumColorSystem.valueOf(user.getString("meColorSystem"+String.valueOf(i),null));
				if (user.getString("meSoundSystem"+String.valueOf(i),null)!=null)
				ATVChannelinfo.meSoundSystem =ChOsType.EnumSoundSystem.valueOf(user.getString("meSoundSystem"+String.valueOf(i),null));
			try {
				AtvChM.setChannelInfo(i, ATVChannelinfo);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
			}
		}
		Log.v(TAG,"read_file_to_channeldata success!");
		return true;
	}

	/**
	 * Uses the same key layout as write_channeldata_to_file, but copies no logos and returns
	 * nothing.
	 */
	public void get_atv_Channel_data(){
		try {
			AtvChM=tvM.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		SharedPreferences user = context1.getSharedPreferences("channel_data", 0);
		SharedPreferences.Editor editor = user.edit();

		for(int i=0;i<100;i++){
			try {
				ATVChannelinfo=AtvChM.getChannelInfo(i);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
			}
				editor.putInt("miChannelIndex"+String.valueOf(i),ATVChannelinfo.miChannelIndex);
				editor.putInt("miFineTuneCompFreqz"+String.valueOf(i),ATVChannelinfo.miFineTuneCompFreqz);
				editor.putInt("miFreqz"+String.valueOf(i),ATVChannelinfo.miFreqz);
				editor.putInt("miMtsSel"+String.valueOf(i),ATVChannelinfo.miMtsSel);
				editor.putInt("miTotalPlayTime"+String.valueOf(i),ATVChannelinfo.miTotalPlayTime);
				editor.putInt("miVolComp"+String.valueOf(i),ATVChannelinfo.miVolComp);

				editor.putString("mstrChannelName"+String.valueOf(i),ATVChannelinfo.mstrChannelName);
				editor.putString("mstrLogoURL"+String.valueOf(i),ATVChannelinfo.mstrLogoURL);
				editor.putString("mstrRating"+String.valueOf(i),ATVChannelinfo.mstrRating);
				editor.putString("mstrURI"+String.valueOf(i),ATVChannelinfo.mstrURI);

				editor.putBoolean("mbAFT"+String.valueOf(i),ATVChannelinfo.mbAFT);
				editor.putBoolean("mbFavorite"+String.valueOf(i),ATVChannelinfo.mbFavorite);
				editor.putBoolean("mbLock"+String.valueOf(i),ATVChannelinfo.mbLock);
				editor.putBoolean("mbSkip"+String.valueOf(i),ATVChannelinfo.mbSkip);

				editor.putString("meColorSystem"+String.valueOf(i),ATVChannelinfo.meColorSystem.name());
				editor.putString("meSoundSystem"+String.valueOf(i),ATVChannelinfo.meSoundSystem.name());
		}
		// Synchronous write, as in write_channeldata_to_file.
		editor.commit();
		Log.v(TAG,"write_channeldata_to_file success!");
	}

	/**
	 * Applies the stored preferences to channels 0 to 99 the same way as read_file_to_channeldata,
	 * but opens them in mode 0 and copies no logos.
	 */
	public void set_atv_Channel_data(){
		Log.v(TAG,"set_atv_Channel_data start");
		try {
			AtvChM=tvM.getATVChannelManager();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		SharedPreferences user = context1.getSharedPreferences("channel_data", 0);
		for(int i=0;i<100;i++){
			try {
				ATVChannelinfo=AtvChM.getChannelInfo(i);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
				continue;
			}

				ATVChannelinfo.miChannelIndex =user.getInt("miChannelIndex" + String.valueOf(i), 0);
				ATVChannelinfo.miFineTuneCompFreqz =user.getInt("miFineTuneCompFreqz" + String.valueOf(i), 0);
				ATVChannelinfo.miFreqz =user.getInt("miFreqz" + String.valueOf(i), 0);
				ATVChannelinfo.miMtsSel =user.getInt("miMtsSel" + String.valueOf(i), 0);
				ATVChannelinfo.miTotalPlayTime =user.getInt("miTotalPlayTime" + String.valueOf(i), 0);
				ATVChannelinfo.miVolComp =user.getInt("miVolComp" + String.valueOf(i), 0);

				ATVChannelinfo.mstrChannelName =user.getString("mstrChannelName" + String.valueOf(i), null);
				ATVChannelinfo.mstrLogoURL =user.getString("mstrLogoURL" + String.valueOf(i), null);
				ATVChannelinfo.mstrRating =user.getString("mstrRating" + String.valueOf(i), null);
				ATVChannelinfo.mstrURI =user.getString("mstrURI" + String.valueOf(i), null);

				ATVChannelinfo.mbAFT =user.getBoolean("mbAFT" + String.valueOf(i), false);
				ATVChannelinfo.mbFavorite =user.getBoolean("mbFavorite" + String.valueOf(i), false);
				ATVChannelinfo.mbLock =user.getBoolean("mbLock" + String.valueOf(i), false);
				ATVChannelinfo.mbSkip =user.getBoolean("mbSkip" + String.valueOf(i), false);

				if (user.getString("meColorSystem"+String.valueOf(i),null)!=null)
				ATVChannelinfo.meColorSystem =ChOsType.EnumColorSystem.valueOf(user.getString("meColorSystem"+String.valueOf(i),null));
				if (user.getString("meSoundSystem"+String.valueOf(i),null)!=null)
				ATVChannelinfo.meSoundSystem =ChOsType.EnumSoundSystem.valueOf(user.getString("meSoundSystem"+String.valueOf(i),null));
			try {
				AtvChM.setChannelInfo(i, ATVChannelinfo);
			} catch (ChannelNotFoundException e) {
				e.printStackTrace();
			}
		}
		Log.v(TAG,"AtvChM.updateChannelinfo");
		// Called once, after all the channels have been set, so the manager refreshes a single
		// time.
		AtvChM.updateChannelinfo();
		Log.v(TAG,"write_channeldata_to_file success!");
	}

	/**
	 * The steps run in a fixed order: locate the volume, create hotel_clone so the logo files have
	 * a place to go, save the logos and channel preferences, and then copy the XML. The result
	 * reflects only the final file copy.
	 */
	public boolean Channel_Clone_copy(){
		getUsbPath();//get U_Disk_Path
		// Example: "/storage/usb0/hotel_clone".
		usb_dirFile=usbpath+"/hotel_clone";
		File usb_dir_File=new File(usb_dirFile);
		if(!usb_dir_File.exists()){
			usb_dir_File.mkdirs();
			Log.v(TAG,"creat_usb_dir_File");
		}
		usb_channel_file=usbpath+"/hotel_clone/channel_data.xml";
		Log.i(TAG,"  -- !    Channel_Clone_copy    !  ------" + "  usbpath:" + usbpath);
		FileUtil fileUtil = new FileUtil();
		Log.v(TAG,"channel clone copy start!");
		boolean R;
		// Its boolean result is not checked, so the copy below runs even when the channel manager
		// was unavailable.
		write_channeldata_to_file();
		if (fileUtil.copyFile(android_channel_file.trim(), usb_channel_file.trim(), androidtousbStr)==false){
			Log.v(TAG,"channel clone copy end error!");
			R=false;
		}else{
			Log.v(TAG,"channel clone copy end success!");
			R=true;
		}
		return R;
	}
	/**
	 * Returns false when the app's shared_prefs directory or the XML on the volume is missing, or
	 * when the copy fails. Otherwise it copies the XML into place, restores the logos and
	 * channels, and refreshes the manager.
	 */
	public boolean Channel_Clone_ghost(){
		getUsbPath();//get U_Disk_Path
		usb_dirFile=usbpath+"/hotel_clone";
		usb_channel_file=usbpath+"/hotel_clone/channel_data.xml";
		boolean isOk = false;
		if (FileUtil.isExitsDir(android_dirFile)==true) {
			FileUtil fileUtil = new FileUtil();
			Log.v(TAG,"channel clone paste start!");
			File file = new File(usb_channel_file);
			if (file.exists()==false) {
				Log.v(TAG,"channel clone paste error-not find file in usb!");
			} else {
				boolean R;
				if (fileUtil.copyFile(usb_channel_file.trim(),android_channel_file.trim(), usbtoandroidStr)==false){
					Log.v(TAG,"channel clone paste end error!");
					R=false;
				}else{
					// Must run before updateChannelinfo below, because it is what assigns AtvChM
					// in this path.
					read_file_to_channeldata();
					Log.v(TAG,"channel clone paste end success!");
					AtvChM.updateChannelinfo();
					R=true;
				}
				isOk = R;
			}

		}
		return isOk;
	}
	/**
	 * Walks the platform's storage volume list. Each mounted volume whose path is not
	 * "/storage/sdcard" overwrites usbpath, so with several such volumes the last one in the list
	 * wins. With none, usbpath keeps its previous value, which starts out empty.
	 */
	public void getUsbPath() {
		// Unlike the constructor, this call passes the real context.
		TVManager tvManager = TVManager.getInstance(context1);
            String lModelName ;
            try {
                String lVersion =	tvManager.getMiscManager().getSWVersion();
				int iposition =lVersion.indexOf("-");
                  lModelName =lVersion.substring(0,iposition );
			} catch (TVManagerNotInitException e) {
				e.printStackTrace();
			}


		ArrayList<StorageVolume> deviceLabel=new ArrayList<StorageVolume>();
		deviceLabel.clear();
		StorageManager storageManager = (StorageManager)context1.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
		StorageVolume[] storageLabel = storageManager.getVolumeList();
		Log.d(TAG,"storageLabel.length: "+ String.valueOf(storageLabel.length));
		for (int j = 0; j < storageLabel.length; j++) {
			StorageVolume mStorageVolume = storageLabel[j];
			Log.d(TAG,"StorageVolume.getPath: "+ mStorageVolume.getPath());
			Log.d(TAG,mStorageVolume.getState());
				// The state is compared case-insensitively with Environment.MEDIA_MOUNTED, so
				// volumes that are unmounted or being checked are ignored.
				if(mStorageVolume.getState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
					Log.d(TAG,"1 StorageVolume.getPath: "+ mStorageVolume.getPath());
					if (!(mStorageVolume.getPath().equals("/storage/sdcard"))){//去掉flash 存储空间的盘符
							deviceLabel.add(mStorageVolume);
						usbpath=mStorageVolume.getPath();
					}
				}
		}
	}
}
