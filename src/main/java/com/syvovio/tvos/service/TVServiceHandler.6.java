package com.syvovio.tvos.service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public class TVServiceHandler extends ITVService.Stub {

    private static TVEventHandler TVEVENTHANDLER = null;
    private Context mContext;
    private TVJniManager mTvJni;
    private TVOSConfig tvosConfigHandler = null;
    private TVOSDatabase tvosDatabaseHandler = null;
    private boolean mClearDataFinish = true;
    private int mClearUserDataTimer = 0;
    private int mUserResetFlag = -1;
    private ArrayList<String> delApps = null;
    private int mDelAppsSize = 0;

    @Override
    public int getCurChannelNum() throws RemoteException {
        return mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.ATV, ChJniType.ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(),
                ChJniType.ENUMTVApiType.OUT, 0);

    }

    @Override
    public int getNextChannelNum(int iChannelNum, boolean bUp) throws RemoteException {
        int[] vale = new int[4];
        vale[0] = iChannelNum;
        vale[1] = bUp ? 1 : 0;
        vale[2] = 1;
        vale[3] = 0;

        return mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.ATV, ChJniType.ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(),
                ChJniType.ENUMTVApiType.IN, vale);
    }

    @Override
    public boolean isATVFavorite() {

        boolean favorite = false;

        if (tvosDatabaseHandler.getItemIntVal("ATVFavorite") == 1) {

            favorite = true;
        }

        return favorite;
    }

    @Override
    public void setATVFavorite(boolean bFavorite) {
        tvosDatabaseHandler.setItemVal("ATVFavorite", bFavorite ? 1 : 0);
    }

    @Override
    public String[] getSettingUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getSettingUnResetPackages();
    }

    @Override
    public String[] getFactoryUnResetPackages() throws RemoteException {
        return tvosConfigHandler.getFactoryUnResetPackages();
    }

    @Override
    public boolean systemReset(int flag) {

        boolean ret = true;

        Log.d("[TVOS]TVServiceHandler", "systemReset flag:" + flag);

        if (mUserResetFlag != -1) {
            Log.d("[TVOS]TVServiceHandler", "systemReset err: already in process before");
            return ret;
        }
        mUserResetFlag = flag;
        SystemProperties.set("sys.protectflag", "systemReset");

        /**Launcher*/
        try {
            Intent mIntent = new Intent();
            mIntent.setComponent(new ComponentName("com.syvovio.system.launcher.v2",
                    "com.syvovio.system.launcher.v2.Launcher"));
            mIntent.addCategory("android.intent.category.HOME");
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**Inform other app*/
        final Intent intent = new Intent("com.syvovio.dmt.system.USER_RESET");
        intent.putExtra("flag", flag);
        if (mContext != null) {
            mContext.sendBroadcast(intent);
        } else {
            Log.w("[TVOS]TVServiceHandler", "---sendBroadcast is null");
        }

        // log out bt device;
        if (SystemProperties.get("persist.sys.supportbluetooth", "0").equalsIgnoreCase("1") ||
                SystemProperties.get("sys.syvovio.btsupported", "0").equalsIgnoreCase("1")) {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled()) {
                    Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                    Log.d("[TVOS]TVServiceHandler", "removeBond start");
                    if (devices != null && devices.size() > 0) {
                        for (BluetoothDevice bondDevice : devices) {
                            if (bondDevice != null) {
                                String name = bondDevice.getName();
                                Log.d("[TVOS]TVServiceHandler", "BondedDevices name " + name);
                                if (flag != 0) {// keep known BT remotes unless flag is 0
                                    if (name != null && (name.equalsIgnoreCase("RBD800VC") ||
                                            name.equalsIgnoreCase("RBE990VC") ||
                                            name.equalsIgnoreCase("RBG400VC") ||
                                            name.equalsIgnoreCase("RBF500VC") ||
                                            name.equalsIgnoreCase("RBF551VC") ||
                                            name.equalsIgnoreCase("CH BT RC"))) {
                                        Log.d("[TVOS]TVServiceHandler", "Keep BT RC");
                                        continue;
                                    }
                                }
                                Log.d("[TVOS]TVServiceHandler", "removeBond " + name);
                                bondDevice.removeBond();
                            }
                        }
                    }
                    Log.d("[TVOS]TVServiceHandler", "removeBond finish");
                } else {
                    Log.d("[TVOS]TVServiceHandler", "systemReset err :BlueTooth disabled");
                }
            }
            if (flag == 0) {// clear the recorded paired remote
                SystemProperties.set("persist.bluetooth.paired.rc", "null");
            }
        }

        mClearUserDataTimer = 0;
        if (flag == 0 || flag == 2) {
            ret = clearUserDatas(flag);
        } else if (flag == 1) {
            resetHidePackagesConfig();
            mClearDataFinish = true;
            ret = true;
        } else {
            resetHidePackagesConfig();
            ret = uninstallPackages();
        }
        cleanWifiHistory();
        clearWifiData(flag);
        clearPppoeData(flag);
        clearLogoData(flag);

        Log.d("[TVOS]TVServiceHandler", "send TV_EV_CLEAR_USER_DATA");
        TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_CLEAR_USER_DATA.ordinal());

        Log.d("[TVOS]TVServiceHandler", "systemReset ret:" + ret);
        return ret;

    }

    @Override
    public int systemResetCheck() {
        Log.d("[TVOS]TVServiceHandler", "systemResetCheck");
        int mflags = 0;
        long pid = Binder.clearCallingIdentity();
        try {
            if (ChOsType.ENUMPIDStatus.CH_PID_STATUS_VALID != TVManager.getInstance(mContext).getMiscManager().getPIDStatus()) {
                mflags |= 0x00000002;
            }
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        byte[] imacArray;
        imacArray = new byte[7];
        mTvJni.chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.MAC.ordinal(),
                ChJniType.ENUMTVApiType.OUT, imacArray);
        if ((imacArray[0] != 0)) {
            mflags |= 0x00000004;
        }

        String deviceId;
        int length;
        try {
            deviceId = TVManager.getInstance(mContext).getMiscManager().getDeviceID();
            length = deviceId.length();
            if (length == 40) {
                for (int i = 0; i < length; i++) {
                    char c = deviceId.charAt(i);
                    if (!(((c >= '0') && (c <= '9')) || ((c >= 'a') && (c <= 'f')))) {
                        mflags |= 0x00000008;
                    }
                }
            } else {
                mflags |= 0x00000008;
            }
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        try {
            File f1 = new File("/tv/config/hdcp2_key.bin");
            File f2 = new File("/tv/config/hdcp_key.bin");
            if ((f1.exists()) && (f2.exists())) {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 exist");
            } else {
                Log.d("[TVOS]TVServiceHandler", "f1 f2 not exist");
                mflags |= 0x00000010;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f1 f2 err");
            mflags |= 0x00000010;
        }

        try {
            File f1 = new File("/tmp/tee_0_exist");
            File f2 = new File("/tmp/tee_1_exist");
            if ((f1.exists()) && (f2.exists())) {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 exist");
            } else {
                Log.d("[TVOS]TVServiceHandler", "f3 f4 not exist");
                mflags |= 0x00000010;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "f3f4err");
            mflags |= 0x00000010;
        }

        byte bPanelName[] = new byte[64];
        try {
            if (!TVManager.getInstance(mContext).getMiscManager().readEepDataByName("panel_name", bPanelName)) {
                mflags |= 0x00000020;
            }

            if (!checkDataValid(bPanelName)) {
                mflags |= 0x00000020;
            }

        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        byte bProductName[] = new byte[64];
        try {
            if (!TVManager.getInstance(mContext).getMiscManager().readEepDataByName("product_name", bProductName)) {
                mflags |= 0x00000040;
            }

            if (!checkDataValid(bProductName)) {
                mflags |= 0x00000040;
            }

        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }

        Binder.restoreCallingIdentity(pid);

        return mflags;
    }

    private boolean checkDataValid(byte[] data) {
        boolean bCheck = true;
        for (int i = 0; i < data.length; i++) {
            if (((data[i] >= 0x30) && (data[i] <= 0x39)) ||
                    ((data[i] >= 0x61) && (data[i] <= 0x7a)) ||
                    ((data[i] >= 0x41) && (data[i] <= 0x5a)) ||
                    (data[i] == 0x5f) || (data[i] == 0x2d)) {
                //correct char
            } else if (data[i] == 0x00) {
                break;
            } else {
                bCheck = false;
            }
        }
        return bCheck;
    }

    private boolean clearTvDatabase(int flag) {

        boolean ret = true;
        String recorderpkg = "com.syvovio.tvap.atv.activity";

        delApps = new ArrayList<String>();
        delApps.add(recorderpkg);
        if (!delApps.isEmpty()) {
            try {
                PackageManager pm = mContext.getPackageManager();

                ClearObserver observer = new ClearObserver();
                for (String pkg : delApps) {
                    pm.clearApplicationUserData(pkg, observer);
                    Log.i("[TVOS]TVServiceHandler", "-------del package = " + pkg + " ok!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                ret = false;
            }
        }
        try {
            File file = new File("/data/dtv/syvovio_tvos_dtv.db");
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        Runtime mRuntime = Runtime.getRuntime();
        try {
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_0.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_1.bin");
            mRuntime.exec("rm -f /tvdatabase/Database/dtv_cmdb_2.bin");
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
        }

        return ret;
    }

    private void cleanWifiHistory() {
        WifiManager mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiManager.factoryReset();
    }

    private boolean clearWifiData(int flag) {
        boolean ret = true;
        File root = new File("/data/misc/wifi");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearWifiData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearWifiData delete() " + mFile + ", success:" + success);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    private boolean clearPppoeData(int flag) {
        boolean ret = true;
        File root = new File("/data/misc/ppp");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearPppoeData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearPppoeData delete() " + mFile + ", success:" + success);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    private boolean clearLogoData(int flag) {
        boolean ret = true;
        File root = new File("/data/logo/user");
        try {
            Log.d("[TVOS]TVServiceHandler", "clearLogoData exists:" + root.exists() + ",  isDirectory:" + root.isDirectory());
            if (root.exists() && root.isDirectory()) {
                File[] lists = root.listFiles();
                if (lists != null) {
                    for (File mFile : lists) {
                        boolean success = mFile.delete();
                        Log.d("[TVOS]TVServiceHandler", "clearLogoData delete() " + mFile + ", success:" + success);
                    }

                }

                root.delete();
                Log.d("[TVOS]TVServiceHandler", "clearLogoData root.delete()");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            ret = false;
        }
        return ret;
    }

    private boolean clearUserDatas(int flag) {

        String recorderpkg = "com.syvovio.tvap.atv.activity";
        String notdel[] = {"com.syvovio.ai.apurmservice"};
        String mustdel[] = {"com.android.browser",
                "com.android.providers.applications",
                "com.android.providers.downloads",
                "com.android.providers.downloads.ui",
                "com.android.providers.drm",
                "com.android.providers.media",
                "com.android.providers.settings",
                "com.android.providers.userdictionary",
                "com.android.systemui"};
        String settingUnResetPkg[] = {};
        String factoryUnResetPkg[] = {};
        ArrayList<String> hidepackages = new ArrayList<String>();
        String hidePackageFile = "/chperm/preapp/hidepackages";
        try {
            String pkg = "";
            BufferedReader in = new BufferedReader(
                    new FileReader(hidePackageFile));
            // each line is "<package>@<rest>"
            while ((pkg = in.readLine()) != null) {
                String sps[] = pkg.split("@", 2);
                if (sps != null && sps.length > 1) {
                    if (sps[0] != null && sps[1] != null) {
                        Log.d("[TVOS]TVServiceHandler", "hidepackages = " + sps[0]);
                        hidepackages.add(sps[0]);
                    }
                }
            }
            in.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        try {
            settingUnResetPkg = getSettingUnResetPackages();
            factoryUnResetPkg = getFactoryUnResetPackages();
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }

        for (String str : settingUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "settingUnReset package = " + str);
        }
        for (String str : factoryUnResetPkg) {
            Log.d("[TVOS]TVServiceHandler", "factoryUnReset package = " + str);
        }
        boolean delayclear = false;

        File root = new File("/data/data/");
        delApps = new ArrayList<String>();

        if (root != null) {
            String[] strs = root.list();
            if (strs != null && strs.length > 0) {
                for (String str : strs) {
                    if ("com.syvovio.system.launcher.v2".equals(str)) {
                        Log.d("[TVOS]TVServiceHandler", "delay clear package = com.syvovio.system.launcher.v2");
                        delayclear = true;
                        continue;
                    }
                    // 3.don't del settingUnReset package
                    if ((flag == 2 || flag == 3) && isStringInList(str, settingUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del settingUnResetPkg:" + str);
                        continue;
                    }
                    // 4.don't del factoryUnRest package
                    if ((flag == 0 || flag == 1) && isStringInList(str, factoryUnResetPkg)) {
                        Log.d("[TVOS]TVServiceHandler", "don'n del factoryUnResetPkg:" + str);
                        continue;
                    }
                    if (str.startsWith("com.android") || isStringInList(str, notdel) || hidepackages.contains(str)) {
                        if (isStringInList(str, mustdel)) {
                            delApps.add(str);
                            Log.d("[TVOS]TVServiceHandler", "-------force del package = " + str);
                        }
                    } else {
                        delApps.add(str);
                        Log.d("[TVOS]TVServiceHandler", "-------del package = " + str);
                    }
                }
            }
            if (delayclear) {
                Log.d("[TVOS]TVServiceHandler", "-------del package = com.syvovio.system.launcher.v2");
                delApps.add("com.syvovio.system.launcher.v2");
            }
            if (flag == 1)// keep the recorder package
            {
                Log.d("[TVOS]TVServiceHandler", "factoryReset don't del package = " + recorderpkg);
                delApps.remove(recorderpkg);
            }
            if (!delApps.isEmpty()) {
                mDelAppsSize = delApps.size();
                mClearDataFinish = false;

                try {
                    PackageManager pm = mContext.getPackageManager();

                    ClearObserver observer = new ClearObserver();
                    for (String pkg : delApps) {
                        pm.clearApplicationUserData(pkg, observer);
                        Log.d("[TVOS]TVServiceHandler", "clearUserDatas clearApplicationUserData:" + pkg + " ok!");
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    mClearDataFinish = true;
                    Log.d("[TVOS]TVServiceHandler", "clearUserDatas err");
                    return false;
                }
            } else {
                Log.d("[TVOS]TVServiceHandler", "clearUserDatas delApps is Empty");
            }
        }
        mClearDataFinish = true;
        return false;
    }
}
