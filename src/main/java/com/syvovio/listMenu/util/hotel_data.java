package com.syvovio.listMenu.util;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import java.io.File;
import java.util.List;

public class hotel_data {

    private static final String TAG = "hotel_data";
    static TVManager tvM;        /*控制接口管理实例*/
    static HotelManager hotelM = null;

    private static List<String> TVjpegFileList = null;
    public static Context mContext;
    private onMenuTitleChange mOnTitleChange;
    private final String tv_logo_path = "/data/logo/media5/";
    private final File tvLogoPath = new File(tv_logo_path);//开机画面路径

    public interface onMenuTitleChange {
        public void onMenuTitleChange();
    }

    /**
     * This leaves mContext untouched. Methods that use mContext work only after some instance has
     * been built with the Context constructor.
     */
    public hotel_data() {
        mOnTitleChange = null;
    }

    public void setOnMenuTitleChange(onMenuTitleChange func) {
        mOnTitleChange = func;
    }

    /**
     * setOnMenuTitleChange must be called first; the constructors leave the listener null.
     */
    public void setMenuTitle() {
        mOnTitleChange.onMenuTitleChange();
    }

    /**
     * mContext and tvM are static, so the most recently constructed instance's context serves
     * every instance. If a manager lookup fails, hotelM or Misc_custom stays null, and methods
     * using them then throw NullPointerException.
     */
    public hotel_data(Context context) {
        mOnTitleChange = null;
        mContext = context;
        tvM = TVManager.getInstance(mContext);
        try {
            hotelM = tvM.getHotelManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        try {
            Misc_custom = tvM.getMiscManager();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        get_chiptype();
    }
    public static final String android_morelogo_file = "/perm/logo/media0/bootanimation.zip";
    public static final String android_morelogo_STR_file = "/perm/logo/media0/STRbootlogo.png";
    public static final String android_atv_logo = "/data/data/com.syvovio.tvap.atv.activity/files";//指针搜台时，频道台标路径
    public static final String android_atv_data = "/data/atv_data";//模拟电台时，台标路径
    public static final String androidtousbStr = "usbtoandroid";
    public static String android_logo_file = "/data/logo/media5/bootlogo.jpg";
    public static String android_video_file = "/data/logo/media5/video.ts";
    public static String usbpath = "";//U盘路径
    private static String usb_dirFilepath = "";
    private static final String activeInfo = "data/hotel/activeInfo";

    private static final String DTV_DATA = "/data/dtv/syvovio_tvos_dtv.db";
    private Process proc;
    private static boolean remote_debug = false;
    private static int chip_type = 0;
    private static String php_aoc = null;
    MiscManager Misc_custom = null;
    channelclone newchannelclone = null;

    public static final String tv_screenserverpicture_path = "/data/screensaver/user";

    public int load_hotelmenu_mode() {
        boolean hotelmode;
        // hotelM is null if getHotelManager failed in the constructor. The result is also cached
        // in the hotelmenu_mode field.
        hotelmode = hotelM.getHotelMode();
        if (hotelmode == true)
            hotelmenu_mode = 1;
        else
            hotelmenu_mode = 0;
        return hotelmenu_mode;
    }

    public int load_fullscreen() {
        int fullscreen = 0;
        String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
        String packageName = Settings.Secure.getString(mContext.getContentResolver(), FIRST_APP_PACKAGENAME);
        // Without a stored package name, only the property decides. Otherwise the boot app package
        // name also gives full screen. After set_fullscreen(false) the name is "" rather than
        // null, so the second branch applies.
        if (packageName == null) {
            if ("true".equals(SystemProperties.get("persist.sys.fullscreen")))
                fullscreen = 1;
            else
                fullscreen = 0;
        } else if ("true".equals(SystemProperties.get("persist.sys.fullscreen"))
                || packageName.equals("com.syvovio.app.boot"))
            fullscreen = 1;
        else
            fullscreen = 0;
        Log.v("tv", "fullscreen startingup: "
                + fullscreen);
        return fullscreen;
    }

    public void set_fullscreen(boolean fullscreen) {
        Log.v("tv", "fullscreen startingup: "
                + fullscreen);
        String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
        if (fullscreen) {
            SystemProperties.set("persist.sys.fullscreen",
                    "true");
            // The property and the secure setting are written together so that both branches of
            // load_fullscreen agree.
            Settings.Secure.putString(
                    mContext.getContentResolver(), FIRST_APP_PACKAGENAME,
                    "com.syvovio.app.boot");
        } else {
            SystemProperties.set("persist.sys.fullscreen",
                    "false");
            Settings.Secure.putString(
                    mContext.getContentResolver(), FIRST_APP_PACKAGENAME,
                    "");
        }
    }

    //screeensaver status
    public int load_hotelmenu_scrsaverstate() {
        int scrsaverstate;
        int scrsavertime;
        try {
            scrsavertime = Settings.System.getInt(mContext.getContentResolver(),
                    "ch_screensaver_time");
            Log.v("hotel_data", ">>>>>>>scrsavertime: "
                    + scrsavertime);
            // The current time is copied to persist.sys.scrsavertime so that turning the
            // screensaver back on can restore it rather than a fixed default.
            SystemProperties.set("persist.sys.scrsavertime",
                    String.valueOf(scrsavertime));
            // 864000000 is the value this class writes to mean "screensaver off"; any other stored
            // time counts as on. A missing setting also counts as on.
            if (864000000 != scrsavertime)
                scrsaverstate = 1;
            else
                scrsaverstate = 0;
        } catch (Settings.SettingNotFoundException e) {
            scrsaverstate = 1;
            e.printStackTrace();
        }
        Log.v("hotel_data", "+++++scrsaverstate: "
                + scrsaverstate);
        return scrsaverstate;
    }

    //setup screen saver mode
    public void set_hotelmenu_screensaver(boolean screensaverstate) {
        Log.v("hotel_data", "set_hotelmenu_screensaver: "
                + screensaverstate);
        String starttime;
        if (screensaverstate) {
            // The time is restored from the copy kept by load_hotelmenu_scrsaverstate. If that
            // copy holds the "off" value, 180000 is used instead. A non-numeric property value
            // makes Integer.parseInt throw NumberFormatException.
            starttime = SystemProperties.get("persist.sys.scrsavertime", "180000");
            if (starttime.equals("864000000")) {
                starttime = "180000";
            }
            Log.v("hotel_data", "screensaverstate : "
                    + screensaverstate);
            Settings.System.putInt(mContext.getContentResolver(),
                    "ch_screensaver_time", Integer.parseInt(starttime));

        } else {
            Settings.System.putInt(mContext.getContentResolver(),
                    "ch_screensaver_time", 864000000);
        }

    }

    public void Santd_by() {
        // This local tvM shadows the static field, so the static one is not changed.
        TVManager tvM;
        try {
            tvM = TVManager.getInstance(mContext);
            tvM.getMiscManager()
                    .setPanelPowerOnStatus(true);
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
    }


    //默认项目网络不隐藏
    public int load_hotelmenu_setnetwork() {
        boolean hidenetwork;
        // hidenetwork is true when the property is "false" or unset. The result is therefore 1
        // only when the property is "true", which is the value set_hotelmenu_setnetwork(true)
        // writes.
        hidenetwork = "false".equals(SystemProperties.get(
                "persist.sys.hotel.hidenetwork", "false"));
        if (hidenetwork == true)
            return 0;
        else
            return 1;
    }

    public void set_hotelmenu_setnetwork(boolean setnetwork) {
        Log.v("hotel_data", "set_hotelmenu_setnetwork: "
                + setnetwork);
        if (setnetwork) {
            SystemProperties.set(
                    "persist.sys.hotel.hidenetwork", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.hidenetwork", "false");
        }
    }

    //开机视频有声音
    public int load_hotelmenu_bootvideovoice() {
        // The result defaults to on (1) when the TV manager is not initialised.
        boolean bootvideovoice = true;
        try {
            bootvideovoice = TVManager.getInstance(
                    mContext).getSoundManager()
                    .isEnablePowerOnMusic();
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
        }
        if (bootvideovoice == true) {
            return 1;
        } else {
            return 0;
        }
    }

    public void set_hotelmenu_bootvideovoice(boolean bootvideovoice) {
        Log.v("hotel_data",
                "set_hotelmenu_bootvideovoice bootvideovoice: "
                        + bootvideovoice);
        // The boot mute property is the inverse of the flag: "0" means the boot video has sound.
        // load_hotelmenu_bootvideovoice reads only the sound manager, not this property.
        if (bootvideovoice) {
            SystemProperties.set("persist.boot.mute", "0");
        } else {
            SystemProperties.set("persist.boot.mute", "1");
        }

        try {
            TVManager.getInstance(mContext)
                    .getSoundManager().setPowerOnMusic(bootvideovoice);
            Log.v("hotel_data", "set success !");
        } catch (TVManagerNotInitException e) {
            e.printStackTrace();
            Log.v("hotel_data", "set failed err:" + e);
        }
    }

    //开机视频有声音大小
    public int load_hotelmenu_bootvideovolume() {
        String bootvideovolumeStr = SystemProperties.get("persist.sys.hotel.bootvideovolume");
        int bootvideovolume;
        // An empty value gives volume 10. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        if (bootvideovolumeStr == null || bootvideovolumeStr.length() < 1) {
            bootvideovolume = 10;
        } else {
            bootvideovolume = Integer.valueOf(bootvideovolumeStr);
        }
        return bootvideovolume;
    }

    public void set_hotelmenu_bootvideovolume(int bootvideovolume) {

        String bootvideovolumeStr = String.valueOf(bootvideovolume);
        SystemProperties.set(
                "persist.sys.hotel.bootvideovolume",
                bootvideovolumeStr);
    }

    //退出视频
    public int load_hotelmenu_exitbootvideo() {
        boolean exitbootvideo;
        // exitbootvideo is true when the property is "false" or unset, so this returns 0 then and
        // 1 only for "true".
        exitbootvideo = "false".equals(SystemProperties
                .get("persist.sys.hotel.exitbootvideo", "false"));
        if (exitbootvideo)
            return 0;
        else
            return 1;
    }

    public void set_hotelmenu_exitbootvideo(boolean exitbootvideo) {
        if (exitbootvideo) {
            SystemProperties.set(
                    "persist.sys.hotel.exitbootvideo", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.exitbootvideo", "false");
        }
    }

    //开机视频次数
    public int load_hotelmenu_bootvideocount() {
        boolean bootvideocount;
        // The boolean is true when the property is "false" or unset, so this returns 0 then and 1
        // only for "true".
        bootvideocount = "false".equals(SystemProperties
                .get("persist.sys.hotel.bootvideocount", "false"));
        if (bootvideocount)
            return 0;
        else
            return 1;
    }

    public void set_hotelmenu_bootvideocount(boolean bootvideocount) {
        if (bootvideocount) {
            SystemProperties.set(
                    "persist.sys.hotel.bootvideocount", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.bootvideocount", "false");
        }

    }

    //设置WIFI是否显示
    public int load_hotelmenu_hidewifi() {
        boolean hidewifi;
        hidewifi = "true".equals(SystemProperties.get(
                "persist.sys.hotel.hidewifi", "false"));
        if (hidewifi)
            return 1;
        else
            return 0;

    }

    public void set_hotelmenu_hidewifi(boolean hidewifi) {
        // Hiding Wi-Fi also writes persist.sys.ch.wlan.disabled, so both properties always change
        // together.
        if (hidewifi) {
            SystemProperties.set(
                    "persist.sys.hotel.hidewifi", "true");
            SystemProperties.set(
                    "persist.sys.ch.wlan.disabled", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.hidewifi", "false");
            SystemProperties.set(
                    "persist.sys.ch.wlan.disabled", "false");
        }

    }

    //设置网络连接是否禁用
    public int load_hotelmenu_disablenet() {
        boolean hidenet;
        hidenet = "true".equals(SystemProperties.get(
                "persist.sys.hotel.disablenet", "false"));
        if (hidenet)
            return 1;
        else
            return 0;

    }

    public void set_hotelmenu_disablenet(boolean disablenet) {
        if (disablenet) {
            SystemProperties.set(
                    "persist.sys.hotel.disablenet", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.disablenet", "false");
        }

    }

    //设置蓝牙是否显示
    public int load_hotelmenu_hidebt() {
        boolean hidebt;
        hidebt = "true".equals(SystemProperties.get(
                "persist.sys.hotel.hidebt", "false"));
        if (hidebt)
            return 1;
        else
            return 0;
    }

    public void set_hotelmenu_hidebt(boolean hidebt) {
        // getDefaultAdapter returns null on devices without Bluetooth, and the setScanMode calls
        // below require an adapter. The property is written before the scan mode changes.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        if (hidebt) {
            SystemProperties.set(
                    "persist.sys.hotel.hidebt", "true");
            mBluetoothAdapter.setScanMode(BluetoothAdapter.SCAN_MODE_NONE);
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.hidebt", "false");
            mBluetoothAdapter
                    .setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        }

    }

    // usb是否可用

    public int load_hotelmenu_USBdisable() {
        boolean usbdisabl;
        usbdisabl = "true".equals(SystemProperties.get(
                "persist.sys.usbdisable", "false"));
        if (usbdisabl)
            return 1;
        else
            return 0;
    }

    public void set_hotelmenu_USBdisable(boolean usbdisabl) {
        if (usbdisabl) {
            SystemProperties.set(
                    "persist.sys.usbdisable", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.usbdisable", "false");
        }

    }

    // 腾讯应用是否禁用

    public int load_hotelmenu_tencentdisable() {
        boolean usbdisabl;
        usbdisabl = "true".equals(SystemProperties.get(
                "persist.sys.hotel.disabletencent", "false"));
        if (usbdisabl)
            return 1;
        else
            return 0;
    }

    public void set_hotelmenu_tencentdisable(boolean usbdisabl) {
        if (usbdisabl) {
            SystemProperties.set(
                    "persist.sys.hotel.disabletencent", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.disabletencent", "false");
        }

    }
    //查看待机是否可用
    public int load_hotelmenu_standby() {
        boolean Permit;
        // getBoolean treats the "1" and "0" written by set_hotelmenu_standby as true and false.
        // Unset means not permitted.
        Permit = SystemProperties.getBoolean("persist.sys.syvovio.standby.permit", false);
        if (Permit == true)
            return 1;
        else
            return 0;
    }

    //设置待机是否可用
    public void set_hotelmenu_standby(boolean StandbyPermit) {
        Log.v("hotel_data", "set_hotelmenu_standby: "
                + StandbyPermit);
        if (StandbyPermit) {
            SystemProperties.set(
                    "persist.sys.syvovio.standby.permit", "1");
        } else {
            SystemProperties.set(
                    "persist.sys.syvovio.standby.permit", "0");
        }
    }

    //自动断电
    public int load_hotelmenu_autopoweroff() {
        boolean adbanable;
        // The default is "true", so an unset property reports auto power-off as on (1).
        adbanable = "true".equals(SystemProperties.get(
                "persist.sys.hotel.autopoweroff", "true"));
        if (adbanable == true)
            return 1;
        else
            return 0;
    }

    public void set_hotelmenu_autopoweroff(boolean adbanable) {
        Log.v("hotel_data", "set_hotelmenu_autopoweroff: "
                + adbanable);
        if (adbanable) {
            SystemProperties.set(
                    "persist.sys.hotel.autopoweroff", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.autopoweroff", "false");
        }
    }
    //信号源切换关闭屏幕
    public int load_hotelmenu_HDMIswitchpanel() {
        boolean HDMIswitch;
        // This returns 1 only when the property is "true"; an unset or "false" value gives 0.
        HDMIswitch = "false".equals(SystemProperties.get(
                "persist.sys.hotel.signalctrlscreen", "false"));
        if (HDMIswitch)
            return 0;
        else
            return 1;
    }

    public void set_hotelmenu_HDMIswitchpanele(boolean HDMIswitch) {
        Log.v("hotel_data",
                "set_hotelmenu_HDMIswitchpanele: " + HDMIswitch);
        // Enabling also writes the screensaver "off" value and turns loudspeaker mode off.
        // Disabling restores neither.
        if (HDMIswitch) {
            SystemProperties.set(
                    "persist.sys.hotel.signalctrlscreen", "true");
            Settings.System.putInt(mContext.getContentResolver(),
                    "ch_screensaver_time", 864000000);

            try {
                TVManager.getInstance(mContext)
                        .getSystemManager().setLoudSpeakerMode(false);
                Log.v("hotel_data", " setLoudSpeakerMode false!!! ");
            } catch (TVManagerNotInitException e) {
                e.printStackTrace();
            }

        } else {
            SystemProperties.set(
                    "persist.sys.hotel.signalctrlscreen", "false");
        }
    }

    //打开ADB功能
    public int load_hotelmenu_adbenable() {
        boolean adbanable;
        adbanable = "true".equals(SystemProperties.get(
                "persist.sys.hotel.adbenable", "false"));
        if (adbanable)
            return 1;
        else
            return 0;
    }

    public void set_hotelmenu_adbenable(boolean adbanable) {
        Log.v("hotel_data", "set_hotelmenu_adbenable: "
                + adbanable);
        // adbd is started before the flag is persisted. On disable, the flag is cleared before
        // adbd is stopped. ctl.start and ctl.stop ask init to start or stop the named service.
        if (adbanable) {
            SystemProperties.set("ctl.start", "adbd");
            SystemProperties.set(
                    "persist.sys.hotel.adbenable", "true");
            Log.v("hotel_data", "+++ adb start +++");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.adbenable", "false");
            SystemProperties.set("ctl.stop", "adbd");
            Log.v("hotel_data", "+++ adb stop +++");
        }

    }

    //apk安装卸载界面功能
    public int load_hotelmenu_installapk() {
        boolean installapk;
        // This returns 0 when the property is "true" or unset, and 1 only when it is "false". That
        // is the inverse of the flag set_hotelmenu_installapk takes.
        installapk = "true".equals(SystemProperties.get(
                "persist.sys.hotel.apkinstall", "true"));
        if (installapk)
            return 0;
        else
            return 1;
    }

    public void set_hotelmenu_installapk(boolean installapk) {
        if (installapk) {
            SystemProperties.set(
                    "persist.sys.hotel.apkinstall", "true");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.apkinstall", "false");
        }
    }
    //设置待机灯的状态
    public int load_hotelmenu_LEDstate() {
        int LEDstate = 0;
        TVManager mTVManager = TVManager.getInstance(mContext);
        try {
            // The result is the enum ordinal. It is 0 if the manager call throws.
            LEDstate = mTVManager.getMiscManager()
                    .getLEDMode().ordinal();
            Log.v("hotel_data", "LEDstate: "
                    + LEDstate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return LEDstate;
    }

    public void set_hotelmenu_LEDstate(int LEDstate) {
        TVManager mTVManager = TVManager.getInstance(mContext);
        try {
            MiscManager mMiscManager = mTVManager.getMiscManager();
            // Only 0, 1 and 2 map to LED modes. Any other value changes nothing but is still
            // logged.
            switch (LEDstate) {
                case 0:
                    mMiscManager
                            .setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDOFF);
                    Log.v("hotel_data", "set LED state E_LED_MODE_LEDOFF");
                    break;
                case 1:
                    mMiscManager
                            .setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDON);
                    Log.v("hotel_data", "set LED state E_LED_MODE_LEDON");
                    break;
                case 2:
                    mMiscManager
                            .setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDSMART);
                    Log.v("hotel_data", "set LED state E_LED_MODE_LEDSMART");
                    break;
            }
            Log.v("hotel_data", "LEDstate: "
                    + LEDstate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //多屏互动是否关闭
    public int load_hotelmenu_multiscreen() {
        int state;
        // Chip type 551 reads persist.sys.multiscreen, with the meaning inverted. Other chips read
        // persist.sys.screenshare.close. The setter writes both, so either read path reflects the
        // last call.
        if (chip_type == 551) {
            if (!"true".equals(SystemProperties.get("persist.sys.multiscreen"))) {
                state = 1;
            } else {
                state = 0;
            }
        } else {
            if ("true".equals(SystemProperties.get("persist.sys.screenshare.close"))) {
                state = 1;
            } else {
                state = 0;
            }
        }
        return state;
    }

    public void set_hotelmenu_multiscreen(boolean bMultiscreenFlag) {
        // true closes screen sharing. The two properties carry opposite values.
        if (bMultiscreenFlag) {
            SystemProperties.set("persist.sys.screenshare.close", "true");
            SystemProperties.set("persist.sys.multiscreen", "false");
        } else {
            SystemProperties.set("persist.sys.screenshare.close", "false");
            SystemProperties.set("persist.sys.multiscreen", "true");
        }
    }

    //设置蓝牙遥控器
    public int load_hotelmenu_remotecontrol() {
        int remotecontrol;
        remotecontrol = "1".equals(SystemProperties.get(
                "persist.sys.bluetoothremote", "0")) ? 1 : 0;
        return remotecontrol;
    }

    public void set_hotelmenu_remotecontrol(int remotecontrol) {
        // Only 1 enables the remote. Any other value disables it and also clears
        // persist.sys.supportnewRCguide, which enabling leaves untouched.
        if (1 == remotecontrol) {
            SystemProperties.set(
                    "persist.sys.bluetoothremote", "1");
        } else {
            SystemProperties.set(
                    "persist.sys.bluetoothremote", "0");
            SystemProperties.set(
                    "persist.sys.supportnewRCguide", "0");
        }
    }

    public int load_remote_debug() {
        int settings;
        settings = "true".equals(SystemProperties
                .get("persist.sys.remotedebug")) ? 1 : 0;
        return settings;
    }

    public void set_remote_debug() {
        // This only ever writes "true"; no shown method writes "false".
        SystemProperties.set("persist.sys.remotedebug", "true");
    }

    //是否测试超级HOME键
    public int load_testhome() {
        int testhome;
        testhome = "true".equals(SystemProperties.get(
                "persist.sys.testhome")) ? 1 : 0;
        Log.v("tv", "testhome state: "
                + testhome);
        return testhome;
    }

    public void set_testhome(boolean testhome) {
        Log.v("tv", "testhome state: "
                + testhome);
        if (testhome) {
            SystemProperties.set("persist.sys.testhome", "true");
        } else {
            SystemProperties.set("persist.sys.testhome", "false");
        }
    }

    //是否super.Home键的时候返回到系统的Home
    public int load_backtohome() {
        int backtohome;
        // Anything other than "false" or unset returns 1.
        backtohome = "false".equals(SystemProperties.get(
                "persist.sys.hotel.backhome", "false")) ? 0 : 1;
        Log.v("tv", "backtohome state: "
                + backtohome);
        return backtohome;
    }

    public void set_backtohome(boolean backtohome) {
        Log.v("hotel_data", "backtohome state: "
                + backtohome);
        if (backtohome == false) {
            SystemProperties.set(
                    "persist.sys.hotel.backhome", "false");
        } else {
            SystemProperties.set(
                    "persist.sys.hotel.backhome", "true");
        }
    }


    //打开远程调试标志（参数不参与判断）
    public void set_remote_debug(boolean mremote_debug) {
        Log.v("hotel_data", "remote_debug state: "
                + mremote_debug);
        // The static flag only ever becomes true here; nothing shown resets it. It is separate
        // from the persist.sys.remotedebug property that load_remote_debug reads.
        if (remote_debug == false) {
            remote_debug = true;
        }
    }

    //是否电视桌面和系统桌面切换
    public int load_jumptoUI() {
        int autojumptoUI;
        // This returns 1 only when the property is exactly "false"; an unset property gives 0.
        // set_jumptoUI(true) writes "false", so the two stay in step.
        autojumptoUI = "false".equals(SystemProperties.get(
                "persist.sys.autojumptoUI")) ? 1 : 0;
        Log.v("tv", "jumptoUI state: "
                + autojumptoUI);
        return autojumptoUI;
    }

    public void set_jumptoUI(boolean autojumptoUI) {
        Log.v("tv", "jumptoUI state: "
                + autojumptoUI);
        if (autojumptoUI) {
            SystemProperties.set("persist.sys.autojumptoUI", "false");
        } else {
            SystemProperties.set("persist.sys.autojumptoUI", "true");
        }
    }

    private String musicTypestring;

    public int hotelmenu_mode;
    public int hotelmenu_displaymode;
    public int hotelmenu_powervol;
    public int hotelmenu_autoresume;
    public int hotelmenu_poweronmode;
    public int hotelmenu_poweronmusicvol;
    public int hotelmenu_poweronchannel;
    public int hotelmenu_musicchannelmode;
    public int hotelmenu_musicchannelstart;
    public int hotelmenu_musicchannelend;
    public int hotelmenu_musicchannel1;
    public int hotelmenu_musicchannel2;
    public int hotelmenu_musicchannel3;
    public int hotelmenu_keylock;
    public int hotelmenu_maxvol;
    public String hotelmenu_touchversion;
    public int hotelmenu_tunninglock;
    public static int hotelmenu_poweronsource = 0;
    public int hotelmenu_logonum;
    public int hotelmenu_logodisplaytime;
    public int hotelmenu_clonemode;

    public static final String pcpowermodeset = "/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt";

    public static final String musicChType = "/data/data/com.syvovio.commerce.listMenu/musicchanneltype.txt";

    public static final String lightmodeset = "/data/data/com.syvovio.commerce.listMenu/lightmodeset.txt";

    public static Uri URI;
    private static final String NET_CLONE_IP = "203.0.113.10:8089";
    private static final String UP_LOAD_URL = "/terminal/getTvConfig";
    private static final String UP_LOAD_URL_V3 = "/terminal/addTvConfig";
    private static final String UP_LOAD_URL_TEST = "http://10.3.40.116:2020/media.jsp";
    private static final String DOWN_LOAD_URL = "/getFile?codeID=";
    private static final String DOWN_LOAD_URL_V3 = "/terminal/getTvConfig";
    private static final String URL_Start = "http://config-server.example:";
    private static final String listMenuDir = "/data/data/com.syvovio.commerce.listMenu/files/";
    private static final String clone_zip_name = "hotel_clone.zip";

    AssetFileDescriptor afd = null;

}
