package com.syvovio.tvos.service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.UserInfo;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Environment;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.os.UserManager;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PanelInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TVServiceHandler extends ITVService.Stub {

    private static TVEventHandler TVEVENTHANDLER = null;
    private AudioManager mAudioManager;
    private boolean bOledComp = false;
    private boolean bPanelCompBootCheck = false;
    private TVOSDatabase tvosDatabaseHandler = null;
    private PanelInfo mPanelInfo = null;
    private boolean mClearDataFinish = true;
    private ArrayList<String> delApps = null;
    private int mDelAppsSize = 0;
    private Context mContext;
    private TVJniManager mTvJni;
 
    private boolean uninstallPackages() {
        ArrayList<String> hidePackages = new ArrayList<String>();
        try {
            String hidePackageFile = "/chperm/preapp/hidepackages";
            BufferedReader reader = new BufferedReader(new FileReader(hidePackageFile));
            String line = "";
            while ((line = reader.readLine()) != null) {
                String[] sps = line.split("@",2);
                if (sps != null && sps.length > 1 && sps[0] != null && sps[1] != null) {
                Log.d("[TVOS]TVServiceHandler", "uninstallPackages find hide package :" 
                + sps[0]);
                    hidePackages.add(sps[0]);
                }
            }
            reader.close();
        }
        catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        ArrayList<String> keepPackages = new ArrayList<String>();
        try {
            String preapppackageFile = "/chperm/preapp/preapppackage";
            BufferedReader reader = new BufferedReader(new FileReader(preapppackageFile));
            String line = "";
            while ((line = reader.readLine()) != null) {
                Log.d("[TVOS]TVServiceHandler", "uninstallPackages find pre app package :" 
                + line);
                keepPackages.add(line);
            }
            reader.close();
        }
        catch( FileNotFoundException fnfe){
            fnfe.printStackTrace();
        }
        catch( IOException ioe) {
            ioe.printStackTrace();
        }

        final PackageManager pm = mContext.getPackageManager();
        delApps = new ArrayList<String>();
        List<ApplicationInfo> packages = new ArrayList<ApplicationInfo>();
        List<ApplicationInfo> appList = pm.getInstalledApplications(0);
        if (!appList.isEmpty()) {
            for (ApplicationInfo app : appList) {
                String apkDir = app.sourceDir;
                if (apkDir.contains("/data/app/")) {
                    String appPackageName = app.packageName;
                    if (!keepPackages.contains(appPackageName) 
                    && !hidePackages.contains(appPackageName) ) {
                        Log.d("[TVOS]TVServiceHandler", "uninstallPackages add :" 
                        + appPackageName);
                        delApps.add(app.packageName);
                    }
                }
            }
        }

        if (!delApps.isEmpty()) {
            mDelAppsSize = delApps.size();
            mClearDataFinish = false;
            DeleteObserver observer = new DeleteObserver();
            for (String str2 : delApps) {
                pm.deletePackage(str2, observer, PackageManager.DELETE_ALL_USERS);
                Log.i("[TVOS]TVServiceHandler", "uninstallPackages deletePackage:" + str2 + " ok!");
            }
            return true;
        } else {
            Log.i("[TVOS]TVServiceHandler", "uninstallPackages list is null, clearUserDatas begain");
            clearUserDatas(3);
            return true;
        }
    }
    
    private boolean isStringInList(String str, String[] list) {
        if (str != null && list != null && list.length > 0) {
            for (String strList : list) {
                if (strList.equals(str)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void resetHidePackagesConfig() {
        String hidePackageFile = "/data/chuserdata/hidepackages";
        File file = new File(hidePackageFile);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public boolean resetTVOSIntSettings(int resetAll) throws RemoteException {
        Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings " + resetAll);
        increaseBluetoothRssi(false);
        resetSystemProp(resetAll);
        tvosDatabaseHandler.resetDefault(this);

        if (resetAll != 2) {
            if (resetAll != 0)
                mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.RESET_ATV.ordinal(),ChJniType.ENUMTVApiType.NON,0);

            dtvSystemReset(1);

            //delete db
            String database_name = "/data/dtv/syvovio_tvos_dtv.db";
            File file_db = new File(database_name);
            if (file_db != null && file_db.exists()) {
                Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings delete dtv db");
                file_db.delete();
            }
        }

        SystemProperties.set("syvovio.settingsreset", "1");
        final long identity = Binder.clearCallingIdentity();
        try {
            //all user setting delete
            UserManager mUserManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
            List<UserInfo> users = mUserManager.getUsers(true);
            int userCount = users.size();
            for (int i = 0; i < userCount; i++) {
                final UserInfo user = users.get(i);
                int userId = user.id;
                File databaseFilePath = Environment.getUserSystemDirectory(userId);
                if (databaseFilePath.exists()) {
                    File[] list = databaseFilePath.listFiles();
                    if (list != null && list.length > 0) {
                        Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings list.length:" + list.length);
                        for (int j = 0; j < list.length; j++) {
                            File f = list[j];
                            String name = f.getName();
                            if (name != null) {
                                if (name.contains("settings_")) {
                                    Log.d("[TVOS]TVServiceHandler", "resetTVOSIntSettings delete setting:" + f.getPath());
                                    f.delete();
                                }
                            }
                        }
                    }
                }
            }


            String CHINNER_USER_DATA_DIR = "/data/chuserdata";
            //delete /data/chuserdata/logo
            File chuserlogodata = new File(CHINNER_USER_DATA_DIR + "/logo");
            Log.d("[TVOS]TVServiceHandler", "deleteUserFiles " + chuserlogodata);
            if (chuserlogodata.exists()) {
                deleteDir(chuserlogodata);
            }

            //delete /data/chuserdata/rcu_record.txt
            File rcuRecordFile = new File(CHINNER_USER_DATA_DIR + "/rcu_record.txt");
            Log.d("[TVOS]TVServiceHandler", "delete rcuRecordFile " + rcuRecordFile);
            if (rcuRecordFile.exists()) {
                rcuRecordFile.delete();
            }

            if (resetAll == 3) {
                //delete /data/chuserdata dir
                File chuserdata = new File(CHINNER_USER_DATA_DIR);
                Log.d("[TVOS]TVServiceHandler", "deleteUserFiles " + chuserdata);
                if (chuserdata.exists()) {
                    deleteDir(chuserdata);
                }

                //delete atv data
                File atvdata = new File("/data/data/com.syvovio.tvap.atv.activity/files");
                Log.d("[TVOS]TVServiceHandler", "deleteAtvFiles " + atvdata);
                if (atvdata.exists()) {
                    deleteDir(atvdata);
                }
            }

            if (resetAll == 0) {
                File ipconfigFile = new File("/data/misc/ethernet/ipconfig.txt");
                Log.d("[TVOS]TVServiceHandler", "delete ipconfigFile " + ipconfigFile);
                if (ipconfigFile.exists()) {
                    ipconfigFile.delete();
                }
            }

        } finally {
            Binder.restoreCallingIdentity(identity);
        }
        if (resetAll == 2 || resetAll == 3) {
            setPanelPowerOnStatus(false);
            if (mAudioManager == null) {
                mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);;
            }
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true, false);
        }
        if (resetAll == 0) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.FACTORY_OUT.ordinal(),ChJniType.ENUMTVApiType.NON,0);
        } else if(resetAll == 1) {
            writeRebootFile();
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,1);
        } else if (resetAll == 3) {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,2);
        } else {
            mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.SYSTEM,ChJniType.ENUMTVSystemApi.RESET.ordinal(),ChJniType.ENUMTVApiType.IN,0);
        }
        return true;
    }
    
    public int dtvSystemReset(int type) throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV,ChJniType.ENUMTVDtvApi.SYSTEM_RESET.ordinal(),ChJniType.ENUMTVApiType.IN, type);
    }

    /**
     * reset some system properties
     */
    private void resetSystemProp(int resetAll) {
        resetPowerOnLogo();
        
        /** Set the default system volume */
        SystemProperties.set("persist.sys.volume.internal", "20");
        SystemProperties.set("persist.sys.volume.external", "20");
        SystemProperties.set("persist.sys.volume.headphone", "20");

        /** Set the default audio sound mode */
        SystemProperties.set("persist.sys.soundeffect.cur", "-1");

        /** Set the default axis keypad mode */
        SystemProperties.set("persist.sys.axiskeypad", "0");

        /** Set TV not installed properties */
        SystemProperties.set("persist.sys.tvisInstall", "0");

        /** Set TV notification properties */
        SystemProperties.set("persist.sys.notification", "0");

        /** Set PopupView enable properties */
        SystemProperties.set("persist.sys.popwhiteenable", "1");

        /** Set Uninstall Application properties */
        SystemProperties.set("persist.sys.installblackenable", "0");

        /** Set OtherApp properties */
        SystemProperties.set("persist.sys.runblackenable", "0");

        /** Set TV manager boot state properties */
        SystemProperties.set("persist.sys.tvmanager.boot", "0");

        // Set default screen lock state.
        SystemProperties.set("persist.sys.disable.screen.lock", "1");

        // Set default parent lock set password to "abcd" and lock state to "false".
        SystemProperties.set("persist.sys.chpasswordnum", "abcd");
        SystemProperties.set("persist.sys.chpasswordlock", "false");

        /** Set extral sdcard mediascanner clear state. */
        SystemProperties.set("persist.system.clear.sdcard", "true");

        /** Set OSD Language: Simplified Chinese */
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        SystemProperties.set("user.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("user.region", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.language", Locale.SIMPLIFIED_CHINESE.getLanguage());
        SystemProperties.set("persist.sys.country", Locale.SIMPLIFIED_CHINESE.getCountry());
        SystemProperties.set("persist.sys.locale", Locale.SIMPLIFIED_CHINESE.getVariant());
        
        int type = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT,0);
        if((type == 2) && (resetAll == 0 || resetAll == 2)){
            SystemProperties.set("persist.sys.chiq.theme.style", "/data/dtv/theme/themelocal/CHiQ_Theme_Tech");
        }else{        
            SystemProperties.set("persist.sys.chiq.theme.style", "");
        }
        
        /** set bootwizard finish state */
        if (resetAll == 2) {
            SystemProperties.set("persist.sys.bootwizard.finish", "true");
            SystemProperties.set("persist.sys.tvmanager.boot", "0");
        } else {
            SystemProperties.set("persist.sys.bootwizard.finish", "false");
            SystemProperties.set("persist.sys.logo.volume", "10");
        }

        SystemProperties.set("persist.sys.lastapp.packagename", "com.syvovio.system.launcher.v2");
        SystemProperties.set("persist.sys.lastplayer.pkgname", "");

        //voice control
        SystemProperties.set("persist.ch.voice.control.en", "1");

        // close wifi
        if (resetAll == 0 || resetAll == 3) {
            SystemProperties.set("persist.sys.wifi_on_ch", "0");
        }

        int presspressure = SystemProperties.getInt("persist.sys.power.presssuretest", -1);
        if (presspressure > 0) {
            SystemProperties.set("persist.sys.power.presssuretest", "-1");
        }     
    }

    /**
     * set panel power on or off
     */
    @Override
    public void setPanelPowerOnStatus(boolean bOpen) {
        Log.d("[TVOS]TVServiceHandler", "setPanelPowerOnStatus " + bOpen);

        if (mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED) {
            if (bOpen) {
                if (bOledComp) {
                    interruptPanelCompensation();
                    return;
                }

                if (!bPanelCompBootCheck) {
                    bPanelCompBootCheck = true;
                    panelCompBootCheck();
                }

                Log.d("[TVOS]TVServiceHandler", "oled panel open time : start");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
                TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(), 300000L);
            } else {
                Log.d("[TVOS]TVServiceHandler", "oled panel open time : stop");
                TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
            }
        }

        mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(),ChJniType.ENUMTVApiType.IN, bOpen ? 1 : 0);
    }

    public boolean getPanelPowerOnStatus() {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(),ChJniType.ENUMTVApiType.OUT,0)==1;
    }

    /**
     * oled panel compensation check when power on
     */
    public void panelCompBootCheck() {
        boolean willStartJB = false;
        int jbOffrsTime = tvosDatabaseHandler.getItemIntVal("offrsTimesJB");
        if ((jbOffrsTime >= 400) && (getPanelOpenTimeJB() >= 1500)) {
            Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck JB" + 
            "OffrsTime:" + jbOffrsTime + ", will start JB flow soon");
            willStartJB = true;
            TVEVENTHANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startJB();
                }
            }, 15000L);
        }

        int time = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        boolean bootCompensation = getBootupCompensation();
        boolean shopMode = isShopMode();
        Log.d("[TVOS]TVServiceHandler", "PanelCompBootCheck OLED" +
            " PanelOpenTime :" + time + ", JBtime:" + getPanelOpenTimeJB() + 
            ", bootCompensation:" + bootCompensation + ", shopMode:" + shopMode);

        if ((shopMode && (time >= 240)) || (bootCompensation && (time >= 1440))) {
            if ("2".equals(SystemProperties.get("persist.sys.bootupcompst", "0"))) {   //For bootup compensation times
                Log.d("[TVOS]TVServiceHandler", "startBootupOledCompensation ,already done last bootup, reset Properties");
                SystemProperties.set("persist.sys.bootupcompst", "0");
            } else if (willStartJB == false) {
                TVEVENTHANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startBootupOledCompensation();
                    }
                }, 15000L);
            }
        } else {
            SystemProperties.set("persist.sys.bootupcompst", "0");
            if ((time >= 1440) && (willStartJB == false)) {
                TVEVENTHANDLER.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest", 0);
                        if((presssuretest != 1) && (presssuretest != 2)){
                            Log.d("[TVOS]TVServiceHandler", "BootCompleted PanelOpenTime > 24 hours ,send com.syvovio.paneltime");
                            Intent panelTime = new Intent("com.syvovio.paneltime");
                            mContext.sendBroadcast(panelTime);
                        }
                    }
                }, 5000L);
            }
        }
    }

    // Deletes the files under dir recursively; directories themselves are kept.
    public boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        } else if (dir.delete()) {
            Log.d("[TVOS]TVServiceHandler", "deleteDir success :" + dir.getAbsolutePath());
        } else {
            Log.d("[TVOS]TVServiceHandler", "deleteDir fail :" + dir.getAbsolutePath());
        }
        return true;
    }

    private void resetDeviceName() {
        String strName = Settings.System.getString(mContext.getContentResolver(), "user_device_name");
        Log.d("[TVOS]TVServiceHandler", "strName is " + strName);
        
        Boolean force = false;
        String productname = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.PRODUCT_NAME.ordinal(), MiscManager.CHTV_NAME_SIZE);
        if (strName == null || strName.equalsIgnoreCase("")) {
            force = true;
        } else {
            if (strName.startsWith("CHiQ_") && !strName.contains(productname)) {
                force = true;
            }
        }
        
        if (force) {
            String strMac = "abcd";
            Process p = null;
            try {
                p = Runtime.getRuntime().exec("cat /sys/class/net/eth0/address");
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (p != null) {
                BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String getMac = new String();
                try {
                    getMac = buf.readLine();
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (getMac != null) {
                    strMac = getMac;
                    if (strMac != null && strMac.length() > 4) {
                        strMac = strMac.replace(":", "");
                        strMac = strMac.substring(strMac.length() - 4, strMac.length()).toUpperCase(Locale.CHINESE);
                        Log.e("[TVOS]TVServiceHandler", "strMac is " + strMac);
                    } else {
                        Log.e("[TVOS]TVServiceHandler", "strMac is error " + strMac);
                    }
                } else {
                    Log.e("[TVOS]TVServiceHandler", "getMac is null");
                }

                int type = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT,0);
                String chiq = "";

                if (type == ChOsType.EnumProductType.E_PRODUCT_TYPE_CHIQ.ordinal()
                        || type == ChOsType.EnumProductType.E_PRODUCT_TYPE_SWAROVSKI.ordinal()) {
                    chiq = "CHiQ_";
                }

                if(productname.contains("_")){
                    Log.d("[TVOS]TVServiceHandler", "need fix productname " + productname);
                    productname = productname.substring(0, productname.indexOf("_"));
                    Log.d("[TVOS]TVServiceHandler", "productname " + productname);
                }

                strName = chiq + productname + "_" + strMac;
                Settings.System.putString(mContext.getContentResolver(), "user_device_name", strName);
                Log.w("[TVOS]TVServiceHandler", "USER_DEVICE_NAME set to default " + strName);
            }
        }
    }

    private String getBarcodeChangedInfo(){
        String barcodeInfo = mTvJni.chtvCommonApiGetString(ChJniType.ENUMTVApiGrp.MISC,ChJniType.ENUMTVMiscApi.BARCODE_CHANGED_INFO.ordinal(), 92);
        return barcodeInfo;
    }

}
