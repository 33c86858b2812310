/*
 * Backs up the system settings database, together with its -shm and -wal companion files, into the
 * autoresume folder, or copies those three files back over the system copies. autoresumeFile makes
 * sure the folder exists, sets the static fStr to the direction string, and then calls
 * FileUtil.copyFile for each file in a fixed order, stopping at the first failure.
 */
package com.syvovio.listMenu.util;

import android.util.Log;

/**
 * @ClassName: Autoresume_data 
 * @Description: for autoresume_data function;
 */
public class Autoresume_data {
	public static String sys_off1_File = "/data/data/com.android.providers.settings/databases/settings.db";
	public static String sys_off2_File = "/data/data/com.android.providers.settings/databases/settings.db-shm";
	public static String sys_off3_File = "/data/data/com.android.providers.settings/databases/settings.db-wal";
    public static String sys_on1_File = "/data/data/com.syvovio.commerce.listMenu/autoresume/settings.db";
    public static String sys_on2_File = "/data/data/com.syvovio.commerce.listMenu/autoresume/settings.db-shm";
    public static String sys_on3_File = "/data/data/com.syvovio.commerce.listMenu/autoresume/settings.db-wal";
    
	public static String dirFile = "/data/data/com.syvovio.commerce.listMenu/autoresume";
    
	/**
	 * Direction strings passed to copyFile. Neither one equals "androidtousb", so a missing source
	 * counts as a failure in both directions. "autotosys" also makes copyFile open the recreated
	 * system file to read and write for everyone.
	 */
	public final static String srcFStr = "systoauto";
	public final static String destFStr = "autotosys";
	public static String fStr;
	public static String TAG = "autoresumeFile";
	
	/**
	 * @param state true copies the settings database into the autoresume folder, false copies it back
	 * @return boolean true if all files were copied
	 * @Description: autoresumeFile controal
	 */
	public static boolean autoresumeFile(boolean state){
	    // True only when all three copies succeed. For example, if the settings.db-shm copy fails,
	    // the -wal copy is never tried and false is returned, although settings.db has already
	    // been replaced.
	    boolean res_flag = false;
	    // isExitsDir uses mkdir, so the folder can only be created while its parent data folder
	    // already exists.
	    FileUtil.isExitsDir(dirFile);
	    FileUtil fileUtil = new FileUtil();
	    if(state){
	    	fStr = srcFStr;
	        if(fileUtil.copyFile(sys_off1_File.trim(), sys_on1_File.trim(), fStr)){
	            if(fileUtil.copyFile(sys_off2_File.trim(), sys_on2_File.trim(), fStr)){
	                if(fileUtil.copyFile(sys_off3_File.trim(), sys_on3_File.trim(), fStr)){
	                    //启动autoresume函数成功；
	                	Log.i(TAG, "true1");
	                    res_flag = true;
	                }
	            }
	        }
	    }else{
	        fStr = destFStr;
	        //从autoresume文件夹将文件复制回系统设置
	        if(fileUtil.copyFile(sys_on1_File.trim(), sys_off1_File.trim(), fStr)){
	        	fStr = destFStr;
	            if(fileUtil.copyFile(sys_on2_File.trim(), sys_off2_File.trim(), fStr)){
	                if(fileUtil.copyFile(sys_on3_File.trim(), sys_off3_File.trim(), fStr)){
	                	//退出autoresume函数成功；
	                	Log.i(TAG, "true2");
	                    res_flag = true;
	                }
	            }
	        }
	}
	return res_flag;
}

}
