/*
 * Backs a hotel-mode settings menu on a TV. Each load_ and set_ pair maps a menu value, mostly 0
 * or 1, onto a HotelManager call, a persist.* system property, a system or secure setting, or a
 * one-line text file in the app's data folder. The same settings move between sets as a one-line
 * JSON file: CloneDatatoJS writes tv.js and JStoCloneData applies one back. The USB, zip and HTTP
 * flows carry that file with the DTV database, settings.db, channel_data.xml and the channel
 * icons. Creating an instance with a Context reassigns mContext, tvM and hotelM for every instance
 * and runs get_chiptype, which fixes the chip_type branches the logo code takes.
 */
package com.syvovio.listMenu.util;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;
import com.syvovio.clone.CloneManager;
import com.syvovio.commerce.listMenu.InstallAPP;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.apache.tools.zip.ZipOutputStream;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hotel mode data: hotel menu settings, cloning to USB and boot logo/animation handling.
 *
 * Reads and writes hotel menu settings kept in HotelManager, in system properties and in text
 * files under the app's data directory. The static mContext and hotelM must be assigned before any
 * method that uses them is called.
 *
 * Copies boot logo images, the boot video, the boot animation and screensaver pictures from the
 * USB drive into device storage, and keeps the music channel type in a text file. Most state is
 * static, so mContext, tvM, hotelM, usbpath and chip_type are shared by every instance. usbpath is
 * read right after searchUSB() and treated as "no drive" when empty.
 */
public class hotel_data {

    private static final String TAG = "hotel_data";
    /**
     * Set only by the Context constructor. set_vol, rm_logopic and cpLogopicFromUsbToTV read it,
     * so that constructor must have run before they are called.
     */
    static TVManager tvM;        /*控制接口管理实例*/
    /**
     * Stays null until the Context constructor obtains a HotelManager; if getHotelManager throws,
     * the earlier value is kept. Static methods such as load_hotelmenu_onsource,
     * set_hotelmenu_onsource, CloneDatatoJS and JStoCloneData call it directly.
     */
    static HotelManager hotelM = null;

    /**
     * Rebuilt by getFileList and emptied by deletedirfiles. ziptvdata reads it right after
     * getFileList to copy the channel icons, so its content only means something straight after
     * that call.
     */
    private static List<String> TVjpegFileList = null;
    /**
     * Both constructors leave this null, so setOnMenuTitleChange must be called before
     * setMenuTitle or that call throws NullPointerException.
     */
    private onMenuTitleChange mOnTitleChange;
    private final String tv_logo_path = "/data/logo/media5/";
    /**
     * Created on demand by the two logo copy methods. For chip types with no branch in
     * cpLogopicFromUsbToTV, the default android_logo_file points inside this folder.
     */
    private final File tvLogoPath = new File(tv_logo_path);//开机画面路径

    /**
     * setMenuTitle is the only place this callback is invoked.
     */
    public interface onMenuTitleChange {
        public void onMenuTitleChange();
    }

    /**
     * Leaves mContext, tvM and hotelM as they are. An instance built this way works only if
     * another instance was built with a Context earlier.
     */
    public hotel_data() {
        mOnTitleChange = null;
    }

    public void setOnMenuTitleChange(onMenuTitleChange func) {
        mOnTitleChange = func;
    }

    public void setMenuTitle() {
        mOnTitleChange.onMenuTitleChange();
    }

    /**
     * Reassigns the static mContext and tvM, so the latest Context wins for all instances. A
     * TVManagerNotInitException from a manager lookup is only logged, leaving hotelM and
     * Misc_custom at their earlier values. get_chiptype runs last because the logo methods branch
     * on the chip_type it stores.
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
    /**
     * Direction string for FileUtil.copyFile. The logo copy methods pass the same text as a
     * literal.
     */
    public static final String androidtousbStr = "usbtoandroid";
    /**
     * cpLogopicFromUsbToTV overwrites this static per chip type before copying, and the new value
     * stays for later calls.
     */
    public static String android_logo_file = "/data/logo/media5/bootlogo.jpg";
    /**
     * cpLogotsFromUsbToTV replaces this with the user logo video path before each copy.
     */
    public static String android_video_file = "/data/logo/media5/video.ts";
    /**
     * Mount path of the chosen USB volume. searchUSB clears it and getUsbDisks fills it; clone and
     * logo paths are built by appending folder names to it.
     */
    public static String usbpath = "";//U盘路径
    /**
     * Set to usbpath plus /hotel_clone by the two USB clone methods.
     */
    private static String usb_dirFilepath = "";
    private static final String activeInfo = "data/hotel/activeInfo";

    private static final String DTV_DATA = "/data/dtv/syvovio_tvos_dtv.db";
    private Process proc;
    /**
     * Turned on by set_remote_debug(boolean); nothing in this class turns it off.
     */
    private static boolean remote_debug = false;
    /**
     * MiscManager fetched by the Context constructor; null if that lookup failed.
     */
    MiscManager Misc_custom = null;
    channelclone newchannelclone = null;

    public static final String tv_screenserverpicture_path = "/data/screensaver/user";

    /**
     * Reads the flag from HotelManager, not from persist.sys.hotel.hotelmode, and caches 1 or 0 in
     * hotelmenu_mode.
     */
    public int load_hotelmenu_mode() {
        boolean hotelmode;
        hotelmode = hotelM.getHotelMode();
        if (hotelmode == true)
            hotelmenu_mode = 1;
        else
            hotelmenu_mode = 0;
        return hotelmenu_mode;
    }

    /**
     * Returns 1 when persist.sys.fullscreen is "true". When the start-app secure setting holds a
     * value, it also returns 1 if that value is the boot package that set_fullscreen(true) writes.
     * Example: property "false" with that package stored gives 1; property "false" with an empty
     * stored string gives 0.
     */
    public int load_fullscreen() {
        int fullscreen = 0;
        String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
        String packageName = Settings.Secure.getString(mContext.getContentResolver(), FIRST_APP_PACKAGENAME);
        // A missing setting leaves the property alone to decide.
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

    /**
     * Writes the property and the secure setting as a pair so both branches of load_fullscreen
     * agree. Turning it off stores an empty string, not null, so load_fullscreen takes its second
     * branch and still returns 0 unless the property says "true".
     */
    public void set_fullscreen(boolean fullscreen) {
        Log.v("tv", "fullscreen startingup: "
                + fullscreen);
        String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
        if (fullscreen) {
            SystemProperties.set("persist.sys.fullscreen",
                    "true");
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
        // Reads ch_screensaver_time and copies it into persist.sys.scrsavertime so
        // set_hotelmenu_screensaver(true) can later restore the last real timeout. 864000000 is
        // the value this class writes to switch the screensaver off, so it maps to 0, and any
        // other value maps to 1. Example: 180000 is mirrored into the property and returns 1.
        int scrsaverstate;
        int scrsavertime;
        try {
            scrsavertime = Settings.System.getInt(mContext.getContentResolver(),
                    "ch_screensaver_time");
            Log.v("hotel_data", ">>>>>>>scrsavertime: "
                    + scrsavertime);
            SystemProperties.set("persist.sys.scrsavertime",
                    String.valueOf(scrsavertime));
            if (864000000 != scrsavertime)
                scrsaverstate = 1;
            else
                scrsaverstate = 0;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting counts as enabled and leaves the mirror property untouched.
            scrsaverstate = 1;
            e.printStackTrace();
        }
        Log.v("hotel_data", "+++++scrsaverstate: "
                + scrsaverstate);
        return scrsaverstate;
    }

    //setup screen saver mode
    public void set_hotelmenu_screensaver(boolean screensaverstate) {
        // Enabling restores the timeout last mirrored by load_hotelmenu_scrsaverstate. Disabling
        // writes 864000000, the value the loader treats as off.
        Log.v("hotel_data", "set_hotelmenu_screensaver: "
                + screensaverstate);
        String starttime;
        if (screensaverstate) {
            // When the mirror is unset, or itself holds the off value, 180000 is used, so enabling
            // never writes the off value back. A non-numeric property makes Integer.parseInt throw
            // NumberFormatException out of this method.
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

    /**
     * Asks MiscManager to set the panel power-on status. The local tvM hides the static field and
     * comes from its own getInstance call.
     */
    public void Santd_by() {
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
        // Returns 1 when the property holds anything other than "false". Unset reads as the
        // "false" default and gives 0. set_hotelmenu_setnetwork(true) stores "true", so the setter
        // and loader agree.
        boolean hidenetwork;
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
        // Starts at true, so a TVManagerNotInitException reports the boot sound as on (1).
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
        // persist.boot.mute holds the inverse: "0" when the boot video has sound. It is written
        // before the sound manager call, so it changes even if that call fails.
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
        // A missing or empty property gives the default 10. Any other text goes through
        // Integer.valueOf, which throws NumberFormatException if it is not a number.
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
        // Returns 1 for any stored value other than "false"; unset reads as "false" and gives 0.
        boolean exitbootvideo;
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
        // Same rule as load_hotelmenu_exitbootvideo: only "false" or unset gives 0.
        boolean bootvideocount;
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
        // Only an exact "true" gives 1.
        boolean hidewifi;
        hidewifi = "true".equals(SystemProperties.get(
                "persist.sys.hotel.hidewifi", "false"));
        if (hidewifi)
            return 1;
        else
            return 0;

    }

    /**
     * Each call writes persist.sys.ch.wlan.disabled with the same value as
     * persist.sys.hotel.hidewifi. JStoCloneData and resetHotelData change only the second of the
     * two.
     */
    public void set_hotelmenu_hidewifi(boolean hidewifi) {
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
        // Only an exact "true" gives 1.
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

    /**
     * Besides the property, this changes the live Bluetooth scan mode: hidden means
     * SCAN_MODE_NONE, shown means connectable and discoverable. JStoCloneData and resetHotelData
     * write only the property, not the scan mode.
     */
    public void set_hotelmenu_hidebt(boolean hidebt) {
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
        // getBoolean reads the "1" and "0" that set_hotelmenu_standby and JStoCloneData write as
        // true and false; unset gives 0.
        boolean Permit;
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
        // Defaults to "true", so an unset or emptied property, as resetHotelData leaves it, gives
        // 1.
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
        // Returns 0 only when the property is "false" or unset; any other value, including "true",
        // gives 1.
        HDMIswitch = "false".equals(SystemProperties.get(
                "persist.sys.hotel.signalctrlscreen", "false"));
        if (HDMIswitch)
            return 0;
        else
            return 1;
    }

    /**
     * Enabling also switches the screensaver off (864000000) and turns loudspeaker mode off.
     * Disabling only clears the property and restores neither.
     */
    public void set_hotelmenu_HDMIswitchpanele(boolean HDMIswitch) {
        Log.v("hotel_data",
                "set_hotelmenu_HDMIswitchpanele: " + HDMIswitch);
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
        if (adbanable) {
            // Start order: the adbd service is started before the flag is stored. Stop order is
            // the reverse: the flag is stored first, then ctl.stop is sent.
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
        // The returned value is the inverse of the stored flag: "true" or unset gives 0, anything
        // else gives 1. set_hotelmenu_installapk stores its argument unchanged, so set(true)
        // followed by a load gives 0.
        boolean installapk;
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
        // Returns the ordinal of the LED mode enum; any exception, including an uninitialised
        // TVManager, yields 0.
        int LEDstate = 0;
        TVManager mTVManager = TVManager.getInstance(mContext);
        try {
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
            // Only 0, 1 and 2 change the mode. Any other number leaves the LED as it is but is
            // still logged.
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
        // Chip 551 reads persist.sys.multiscreen, giving 1 when it is not "true". Other chips read
        // persist.sys.screenshare.close, giving 1 when it is "true". The setter writes both
        // properties in opposite senses, so either branch reports the same state: after set(true),
        // close is "true" and multiscreen is "false", and both branches give 1.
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
        // Turning the remote off also clears persist.sys.supportnewRCguide; turning it on leaves
        // that property alone.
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

    /**
     * Gives 1 only when persist.sys.remotedebug is "true". The no-argument set_remote_debug can
     * only store "true", so nothing in this class switches it back.
     */
    public int load_remote_debug() {
        int settings;
        settings = "true".equals(SystemProperties
                .get("persist.sys.remotedebug")) ? 1 : 0;
        return settings;
    }

    public void set_remote_debug() {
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
        // Unset or "false" gives 0; any other value gives 1.
        int backtohome;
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
        // Only the static remote_debug field changes here. persist.sys.remotedebug is written by
        // the no-argument set_remote_debug.
        Log.v("hotel_data", "remote_debug state: "
                + mremote_debug);
        if (remote_debug == false) {
            remote_debug = true;
        }
    }

    //是否电视桌面和系统桌面切换
    public int load_jumptoUI() {
        // The property holds the inverse: "false" means the jump is on and returns 1. An unset
        // property is not "false", so it reads as 0.
        int autojumptoUI;
        autojumptoUI = "false".equals(SystemProperties.get(
                "persist.sys.autojumptoUI")) ? 1 : 0;
        Log.v("tv", "jumptoUI state: "
                + autojumptoUI);
        return autojumptoUI;
    }

    public void set_jumptoUI(boolean autojumptoUI) {
        Log.v("tv", "jumptoUI state: "
                + autojumptoUI);
        // Stores the inverse as well: true writes "false".
        if (autojumptoUI) {
            SystemProperties.set("persist.sys.autojumptoUI", "false");
        } else {
            SystemProperties.set("persist.sys.autojumptoUI", "true");
        }
    }

    /**
     * Last line read by load_hotelmenu_musicchanneltype.
     */
    private String musicTypestring;

    /**
     * Each load_ method stores its result in the matching hotelmenu_ field before returning, so
     * these fields hold the last values read.
     */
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
    /**
     * Raw source ordinal last read from HotelManager. 255 is the value set_hotelmenu_onsource
     * stores for menu index 0.
     */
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

	
	/**
	 * Maps the launcher type property to a menu code: "other" gives 3, "hotel" or "hotelnet" 2,
	 * "AD" or "ad" 1, and anything else, including unset or "normal", 0. These codes differ from
	 * the ones set_UItype takes. set_UItype(4) writes "other", which reads back as 3, and
	 * set_UItype(3) writes "hotel", which reads back as 2.
	 */
	public static int load_UItype(){
		SystemProperties.get("persist.sys.launcher.type");
		int iresult=0;
		if("other".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 3;
		}else
		if("hotelnet".equals(SystemProperties.get("persist.sys.launcher.type")) || "hotel".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 2;
		}else
		if("AD".equals(SystemProperties.get("persist.sys.launcher.type")) || "ad".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			iresult = 1;
		}else{
			iresult = 0;
		}
		Log.v("hotel_data" , "persist.sys.launcher.type:"+SystemProperties.get("persist.sys.launcher.type"));
		Log.v("hotel_data" , "551 get UItype: "+iresult);
		return iresult;
	}
	
	/**
	 * Stores 4 as "other", 3 as "hotel", 2 as "hotelnet", 1 as "AD", and any other value as
	 * "normal".
	 */
	public void set_UItype(int iUItype){
		Log.v("hotel_data" , "set UItype: "+iUItype);
		switch(iUItype)
		{
			case 4:
				SystemProperties.set("persist.sys.launcher.type", "other");
			break;
			case 3:
				SystemProperties.set("persist.sys.launcher.type", "hotel");
			break;
			case 2:
				SystemProperties.set("persist.sys.launcher.type", "hotelnet");
			break;
			case 1:
				SystemProperties.set("persist.sys.launcher.type", "AD");
			break;
			default:
				SystemProperties.set("persist.sys.launcher.type", "normal");
		}
	}
	
	/**
	 * Writes the flag to HotelManager and mirrors it to persist.sys.hotel.hotelmode;
	 * load_hotelmenu_mode reads only the HotelManager side.
	 */
	public void set_hotelmenu_mode(boolean bHotelMode) {
		hotelM.setHotelMode(bHotelMode);
		if(bHotelMode)
		{
			SystemProperties.set("persist.sys.hotel.hotelmode", "true");
		}
		else
		{
			SystemProperties.set("persist.sys.hotel.hotelmode", "false");
		}
	}
	
	/**
	 * Stores "automatic" or "manual" as the file's only line; FileWriter truncates the file first.
	 * A newly created file gets read permission for all users.
	 */
	public void set_hotelmenu_pcpowermode(boolean pcpowermode) {
		Log.v("tv", "set_hotelmenu_pcpowermode"+pcpowermode);
		String automaticstring="automatic";
        String manualstring="manual";
        try {
    		File file = new File("/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt");
    		if (!file.exists()) {
    		file.createNewFile();
    		file.setReadable(true, false);
    		Log.v("tv", "createNewFile111");
    		}
    		FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            if(pcpowermode)
            	bw.write(automaticstring);
            else
            	bw.write(manualstring);
            bw.flush();
            bw.close();
            fw.close();
    	} catch (IOException e) {
            e.printStackTrace();
    	}	
	}
	
	/**
	 * Creates the file holding "manual" when it is missing, so the first read returns 0.
	 * "automatic" gives 1 and "manual" gives 0; any other line, or an IOException, keeps the
	 * default 1.
	 */
	public int load_hotelmenu_pcpowermode() {
		int pcpowermode=1;
		String automaticstring="automatic";
        String manualstring="manual";
		try {
	    	 	String rdstring;
	    		File file = new File("/data/data/com.syvovio.commerce.listMenu/pcpowermodeset.txt");
	            if (!file.exists()) {
	                file.createNewFile();
	                file.setReadable(true, false);
	                FileWriter fw = new FileWriter(file);
	                BufferedWriter bw = new BufferedWriter(fw);
	                Log.v("tv", "set_hotelmenu_pcpowermode0");
	                bw.write(manualstring);
	                bw.flush();
	                bw.close();
	                fw.close();
	            } 
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                rdstring = br.readLine();
                Log.v("tv", "set_hotelmenu_pcpowermode"+rdstring);
                if(automaticstring.equals(rdstring))
                {
                	pcpowermode = 1;
                }
                else if(manualstring.equals(rdstring))
                {
                	pcpowermode = 0;
                }
                br.close();
        		fr.close();
                
	    	}catch (IOException e) {
	            e.printStackTrace();
	    	}
		return pcpowermode;
    }
	
	/**
	 * A missing file is created holding "close", so the first read returns 0. "slow" gives 1,
	 * "fast" 2 and "close" 0; any other line, or an IOException, keeps the default 1.
	 */
	public int load_hotelmenu_lightmode(){
		int lightmode=1;
		String closestring="close";
		String slowstring="slow";
        String faststring="fast";
		try {
	    	 	String rdstring;
	    		File file = new File("/data/data/com.syvovio.commerce.listMenu/lightmodeset.txt");
	            if (!file.exists()) {
	                file.createNewFile();
	                file.setReadable(true, false);
	                FileWriter fw = new FileWriter(file);
	                BufferedWriter bw = new BufferedWriter(fw);
	                Log.v("tv", "set_hotelmenu_lightmode0");
	                bw.write(closestring);
	                bw.flush();
	                bw.close();
	                fw.close();
	            } 
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                rdstring = br.readLine();
                Log.v("tv", "set_hotelmenu_lightmode  ---  :"+rdstring);
                if(slowstring.equals(rdstring))
                {
                	lightmode = 1;
                }
                else if(faststring.equals(rdstring))
                {
                	lightmode = 2;
                }else if(closestring.equals(rdstring))
                {
                	lightmode = 0;
                }
                br.close();
        		fr.close();
                
	    	}catch (IOException e) {
	            e.printStackTrace();
	    	}
		return lightmode;
	}
	
	/**
	 * 1 writes "slow", 2 writes "fast", and any other number writes "close", so out-of-range
	 * values read back as 0.
	 */
	public void set_hotelmenu_lightmode(int lightmodeseting) {
		Log.v("tv", "set_hotelmenu_lightmode"+lightmodeseting);
		String closestring="close";
		String slowstring="slow";
        String faststring="fast";
        try {
    		File file = new File("/data/data/com.syvovio.commerce.listMenu/lightmodeset.txt");
    		if (!file.exists()) {
    		file.createNewFile();
    		file.setReadable(true, false);
    		Log.v("tv", "createNewFile111");
    		}
    		FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            if(lightmodeseting==1)
            	bw.write(slowstring);
            else if(lightmodeseting==2){
            	bw.write(faststring);
            }else
            {
            	bw.write(closestring);
            }
            bw.flush();
            bw.close();
            fw.close();
    	} catch (IOException e) {
            e.printStackTrace();
    	}	
	}
	
	// 读取开机方式;
	public int load_hotelmenu_poweronmode() {
		hotelmenu_poweronmode = hotelM.getHotelPowerOnMode();
		Log.v("tv", "load_hotelmenu_poweronmode"+hotelmenu_poweronmode);
		return hotelmenu_poweronmode;
	}
	// 设置开机方式;
	public void sett_hotelmenu_poweronmode(int iPowerOnMode) {
		Log.v("tv", "sett_hotelmenu_poweronmode"+iPowerOnMode);
		hotelM.setHotelPowerOnMode(iPowerOnMode);
	}

	// 读取开机默认信号源
	public static int load_hotelmenu_onsource() {
		// Translates the stored source ordinal into a 1-based position in the current input source
		// list, with 0 meaning no fixed source. Example: with list [A ordinal 0, B ordinal 5], a
		// stored 5 gives 2. A stored 255 gives 0 on the first pass, and an ordinal not in the list
		// also gives 0. Being static, it needs hotelM from an earlier Context constructor.
		int i=0;

		hotelmenu_poweronsource = hotelM.getHotelPowerOnSource();
		Log.v("hotel_data", "hotelmenu_poweronsource  0  "+hotelmenu_poweronsource);
		Log.v("hotel_data", "hotelmenu_poweronsource  --   1 :  "+hotelmenu_poweronsource);
		List<EnumInputSource> sourcelist = null;
		try {
			sourcelist = TVManager.getInstance(null).getSourceManager()
					.getInputSourceList();
		} catch (SourceNotFoundException e1) {
			e1.printStackTrace();
		} catch (TVManagerNotInitException e2) {
			e2.printStackTrace();
		}
		// On each element the ordinal match is tested before the 255 check, so a stored 255 ends
		// the loop at the first element.
		for (int i1 = 0; i1 < sourcelist.size(); i1++) {
			if(sourcelist.get(i1).ordinal() == hotelmenu_poweronsource){
				i=0;
				Log.v("tv", "hotelmenu_poweronsource  --  2   :  "+i1);
				return i1+1;
				
			}else if(hotelmenu_poweronsource==255)
			{
				i=0;
				return i;
			}
		}

		return i;
	};
	
	// 设置开机默认信号源
	public static void set_hotelmenu_onsource(int iPowerOnSource) {
		// Inverse of load_hotelmenu_onsource. Index 0 stores 255 (no fixed source); 1 to size
		// stores the ordinal of element index-1; a larger index is only logged and the stored
		// value stays. Example with [A ordinal 0, B ordinal 5]: index 2 stores 5, and index 3
		// stores nothing.
		int testnum=1;
		List<EnumInputSource> sourcelist = null;
		try {
			sourcelist = TVManager.getInstance(null).getSourceManager()
					.getInputSourceList();
		} catch (SourceNotFoundException e1) {
			e1.printStackTrace();
		} catch (TVManagerNotInitException e2) {
			e2.printStackTrace();
		}
		if(iPowerOnSource==0)
		{
			testnum=255;
			hotelM.setHotelPowerOnSource(testnum);
		}
		Log.v("hotel_data", "hotelmenu_poweronsource"+iPowerOnSource);
		if (iPowerOnSource == 0	|| iPowerOnSource > sourcelist.size()) {
			Log.v("hotel_data", "poweronsource " + iPowerOnSource + " is error!");

		} else {
			testnum = sourcelist.get(iPowerOnSource - 1).ordinal();
			Log.v("hotel_data", "hotelmenu_poweronsource   set hotel  "+testnum);
			hotelM.setHotelPowerOnSource(testnum);

		}
	};
	// 读取开机默认频道
	public int load_hotelmenu_onchannel() {
		Log.i("hotel_data", "  -- !    hotelmenu_poweronchannel   = "+hotelM.getHotelPowerOnChannel());
		// HotelManager counts channels from 0 while the menu counts from 1, hence the +1;
		// set_hotelmenu_onchannel subtracts it again.
		hotelmenu_poweronchannel = hotelM.getHotelPowerOnChannel()+1;
		return hotelmenu_poweronchannel;
	}
	// 设置开机默认频道
	public void set_hotelmenu_onchannel(int iPowerOnChannel) {
		// Also mirrors the 1-based number into persist.hotel.ATVstartchannel. Example: menu value
		// 5 stores 4 in HotelManager and "5" in the property.
		hotelM.setHotelPowerOnChannel(iPowerOnChannel - 1);
		
		SystemProperties.set("persist.hotel.ATVstartchannel", String.valueOf(iPowerOnChannel));
		Log.v("hotel_data",  "--  --iPowerOnChannel = " + iPowerOnChannel);
	}

	//设置开机默认数字频道启动
	
	public int load_hotelmenu_DTVonchannel(){
		// Unset gives "1", and an empty property, as resetHotelData leaves it, also reads as that
		// default. Non-numeric text throws NumberFormatException. CloneDatatoJS exports "2" when
		// the property is empty, not this "1".
		String poweronch=SystemProperties.get("persist.sys.hotel.DTVstartchannel", "1");
		int DTVpoweronch=Integer.valueOf(poweronch);
		return DTVpoweronch;
	}
	
	public void set_hotelmenu_DTVonchannel(int iPowerOnChannel){
		String DTVpoweronch=String.valueOf(iPowerOnChannel);
		SystemProperties.set("persist.sys.hotel.DTVstartchannel", DTVpoweronch);
		Log.v("hotel_data", "DTV iPowerOnChannel = " + iPowerOnChannel);
	}
	
	// 读取开机默认音量
	public int load_hotelmenu_onvol() {
		hotelmenu_powervol = hotelM.getHotelPowerOnVolume();
		Log.v("hotel_data",  "--  --hotelmenu_powervol = " + hotelmenu_powervol);
		return hotelmenu_powervol;
	}
	// 设置开机默认音量
	public void set_hotelmenu_onvol(int iPowerOnVolume) {
		hotelM.setHotelPowerOnVolume(iPowerOnVolume);
	}
	// 读取记忆频道功能
	public int load_hotelmenu_autoresume() {
		boolean hotel_autoresume=hotelM.getHotelAutoPresetFlag();
		if(hotel_autoresume)
			hotelmenu_autoresume=1;
		else 
			hotelmenu_autoresume=0;
		return hotelmenu_autoresume;
	}
	// 设置记忆频道功能
	public void set_hotelmenu_autoresume(boolean bAutoPresetFlag) {
		hotelM.setHotelAutoPresetFlag(bAutoPresetFlag);
	}
	// 读取最大音量
	public int load_hotelmenu_maxvol() {
		hotelmenu_maxvol = hotelM.getHotelMaxVolume();
		return hotelmenu_maxvol;
	}
	// 设置最大音量
	public void set_hotelmenu_maxvol(int iMaxVolume) {
		hotelM.setHotelMaxVolume(iMaxVolume);
	}
	// 读取机身按键锁
	public int load_hotelmenu_keylock() {
		boolean keylock=hotelM.getHotelLocalKeyLockFlag();
		if(keylock)
			hotelmenu_keylock = 1;
		else 
			hotelmenu_keylock = 0;
		return hotelmenu_keylock;
	}
	// 设置机身按键锁
	public void set_hotelmenu_keylock(boolean bLocalKeyLockFlag) {
		hotelM.setHotelLocalKeyLockFlag(bLocalKeyLockFlag);
	}
	// 读取HOME键锁
	public int load_hotelmenu_homelock() {
		// Read without a default, so unset and any value other than "true" give 0.
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.homekey.shield");
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置HOME键锁
	public void set_hotelmenu_homelock(boolean bHomeLockFlag) {
		// The key-shield setters write "true" or "false"; resetHotelData empties these properties,
		// which the loaders report as 0.
		Log.i("hotel_data", "bHomeLockFlag: " + bHomeLockFlag);
		if (bHomeLockFlag)
			SystemProperties.set("persist.sys.homekey.shield", "true");
		else
			SystemProperties.set("persist.sys.homekey.shield", "false");
	}
	// 读取Source键锁
	public int load_hotelmenu_sourcelock() {
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.sourcekey.shield");
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置Source键锁
	public void set_hotelmenu_sourcelock(boolean bSourceLockFlag) {
		Log.i("hotel_data", "bSourceLockFlag: " + bSourceLockFlag);
		if (bSourceLockFlag)
			SystemProperties.set("persist.sys.sourcekey.shield", "true");
		else
			SystemProperties.set("persist.sys.sourcekey.shield", "false");
	}
	
	// 读取UMAX键锁
	public int load_hotelmenu_UMAXlock() {
		// Read with a "false" default, so unset gives 0.
		String bLocalKeyLockFlag=SystemProperties.get("persist.sys.umaxkey.shield","false");
		if ("true".equals(bLocalKeyLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置UMAX键锁
	public void set_hotelmenu_UMAXlock(boolean LockFlag) {
		Log.i("hotel_data", "set_hotelmenu_UMAXlock: " + LockFlag);
		if (LockFlag)
			SystemProperties.set("persist.sys.umaxkey.shield", "true");
		else
			SystemProperties.set("persist.sys.umaxkey.shield", "false");
	}
	
	// 读取MENU键锁
		public int load_hotelmenu_menulock() {
			String MenuLockFlag=SystemProperties.get("persist.sys.menukey.shield","false");
			if ("true".equals(MenuLockFlag))
				return 1;
			else
				return 0;
		}
		// 设置MENU键锁
		public void set_hotelmenu_menulock(boolean LockFlag) {
			Log.i("hotel_data", "set_hotelmenu_UMAXlock: " + LockFlag);
			if (LockFlag)
				SystemProperties.set("persist.sys.menukey.shield", "true");
			else
				SystemProperties.set("persist.sys.menukey.shield", "false");
		}
	
	// 读取VIP键锁
	public int load_hotelmenu_VIPlock() {
		String bVIPLockFlag=SystemProperties.get("persist.sys.vipkey.shield");
		if ("true".equals(bVIPLockFlag))
			return 1;
		else
			return 0;
	}
	// 设置VIP键锁
	public void set_hotelmenu_VIPlock(boolean bVIPLockFlag) {
		Log.i("hotel_data", "vipLockFlag: " + bVIPLockFlag);
		if (bVIPLockFlag)
			SystemProperties.set("persist.sys.vipkey.shield", "true");
		else
			SystemProperties.set("persist.sys.vipkey.shield", "false");
	}
	
	/**
	 * Refreshes usbpath and passes it to InstallAPP.searchLauncher with 1; with no drive, the path
	 * passed is an empty string.
	 */
	public void installLauncher(){
		searchUSB();
		InstallAPP instAPP = new InstallAPP(mContext);
		instAPP.searchLauncher(usbpath,1);
	}
	
	// 读取调谐锁
	public int load_hotelmenu_tunninglock() {
		boolean tunninglock=hotelM.getHotelTuneLockFlag();
		if(tunninglock)
			hotelmenu_tunninglock = 1;
		else 
			hotelmenu_tunninglock = 0;
		return hotelmenu_tunninglock;
	}
	// 设置调谐锁
	public void set_hotelmenu_tunninglock(boolean bTuneLockFlag) {
		Log.i("hotel_data", "bTuneLockFlag: " + bTuneLockFlag);
		hotelM.setHotelTuneLockFlag(bTuneLockFlag);
	}
	
	// 读取克隆设置
	public int load_hotelmenu_clonemode() {
		hotelmenu_clonemode = hotelM.getHotelCloneMode();
		return hotelmenu_clonemode;
	}
	// 设置克隆设置
	public void set_hotelmenu_clonemode(int iCloneMode) {
		hotelM.setHotelCloneMode(iCloneMode);
	}
	
	/**
	 * 将源数据克隆到电视
	 */
	public boolean hotelmenu_datausbtotv() {
		boolean ret = false;
		boolean clonestatue1 = false;
		boolean clonestatue2 = false;
		searchUSB();
		// No drive, or no hotel_clone folder on it, ends the import before anything on the TV
		// changes.
		if(usbpath.equals("")){
			return false;
		}
		usb_dirFilepath = usbpath + "/hotel_clone";
		File usb_dir_File = new File(usb_dirFilepath);
		if(!usb_dir_File.exists()){
			Log.i("hotel_data", "USB hotel_clone dir not found  ");
			return false;
		}
		// Captured before JStoCloneData overwrites persist.sys.launcher.type, so the comparison at
		// the end sees the effect of the import.
		String old_launchertype = SystemProperties.get("persist.sys.launcher.type");
		Log.i("hotel_data", "old_launchertype: " + old_launchertype);
		channelclone newchannelclone = new channelclone(mContext);
		Log.i("hotel_data", "  -- !    clonestart     Start  ! !  ------  ");
		MediaClone movieclone = new MediaClone();
		Log.i("hotel_data", "  -- !    getHotelCloneMode   = "+hotelM.getHotelCloneMode());

		// Runtime.exec returns once cp has started; nothing here waits for the database copy to
		// finish.
		copydtvdatafromusbtotv();
		clonestatue1 = newchannelclone.Channel_Clone_ghost();
		MediaClone.mediaClone(false);

		// hotelClone's result is only logged.
		clonestatue2 = hotelM.hotelClone();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}		
		Log.i("hotel_data", " new clonestatue1 = "+clonestatue1+"  clonestatue2  ="+clonestatue2);
		if (!clonestatue1)
			Log.i("hotel_data", "ATV Clone failed ");
		
		// A missing or failed tv.js is logged; the return value does not depend on it.
		if (!JStoCloneData(usbpath + "/hotel_clone/tv.js"))
			Log.i("hotel_data", "JS CloneData failed ");
	
		// Version stamp: the current time, unless channel_data.xml on the drive carries a later
		// modification time. Example: with now at 1000, a file time of 1500 gives "1500", and a
		// file time of 900 gives "1000".
		String version = String.valueOf(System.currentTimeMillis());
		File channel_File = new File(usb_dirFilepath + "/channel_data.xml");
		if(channel_File.exists()){
			long usbtime = channel_File.lastModified();
			if(usbtime>System.currentTimeMillis())
				version = String.valueOf(usbtime);
		}
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		String curtime = ts.toString();
		Log.v("hotel_data", "System time: "+curtime);
		Log.v("hotel_data", "version: "+version);
		// mkdir creates only the last path level.
		File verdir = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/");
		if(!verdir.exists()){
			verdir.mkdir();
		}
		File verfile = new File("/data/data/com.syvovio.commerce.listMenu/shared_prefs/version");
		if(!verfile.exists()){
			Log.v("hotel_data", "version file creat ");
			try {
				verfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		try {
			Log.v("hotel_data", "version data write ");
			// Writes the stamp as UTF-8 text, replacing earlier content. The chmod runs as a
			// separate process, and a failure to start it is only logged.
			OutputStreamWriter osw=new OutputStreamWriter(new FileOutputStream(verfile),"utf-8");
			osw.write(version);
			osw.flush();
			osw.close();
			Runtime runtime = Runtime.getRuntime(); 
			  try { 
			    runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs/version"); 
			  } catch (IOException e) { 
			    e.printStackTrace(); 
			  } 
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		
		if(clonestatue1){
			ret = true;
			Toast.makeText(mContext, "USB数据克隆成功", Toast.LENGTH_LONG).show();
			Log.i("hotel_data", "new_launchertype: " + SystemProperties.get("persist.sys.launcher.type"));
			String new_launchertype = SystemProperties.get("persist.sys.launcher.type");
			// An empty value and "normal" count as the same launcher type, so moving between them
			// skips the reboot prompt. Any other change, such as "normal" to "hotel", calls
			// rebootmanager after the success toast.
			if(!old_launchertype.equals(new_launchertype)){
				if(old_launchertype.equals("")&&new_launchertype.equals("normal")||
						old_launchertype.equals("normal")&&new_launchertype.equals("")){
					return ret;
				}
				rebootmanager();
			}
		}
		return ret;
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
	 * one. TYPE_SYSTEM_ALERT lets the dialog show from mContext without an activity window. OK
	 * reboots through PowerManager.reboot with an empty reason; Cancel only closes the dialog.
	 */
	public void rebootmanager() {
		new Handler().post(new Runnable(){

			public void run() {
				AlertDialog rebootdilog;
				Resources mResources1 = Resources.getSystem();
				rebootdilog =
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("UI类型已更改，是否立刻重启系统？重启前请先拔掉U盘")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							PowerManager mPowerManager = (PowerManager)mContext.getSystemService(Context.POWER_SERVICE);
							mPowerManager.reboot("");
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					})
					.create();
				rebootdilog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                rebootdilog.show();
			}
			
		});
	}
	
	/**
	 * Shared by every instance and static method; set only by the Context constructor.
	 */
	public static Context mContext;
	/**
	 * Code chosen by get_chiptype from the software version. It is 0 when no prefix matches, and
	 * then no chip-specific logo branch is taken.
	 */
	private static int chip_type = 0;
	/**
	 * Variant tag that get_chiptype takes from the version string, for chip 560 only. rm_logopic
	 * and rm_logots choose the bundled logo asset by it; with null, rm_logopic uses its default
	 * asset and rm_logots restores no animation.
	 */
	private static String php_aoc = null;
	
	/**
	 * One storage volume as reported, through reflection, by getUsbDisks.
	 */
	public static class StorageInfo {
	
	    public String state;
	    public String path;
	    public boolean isRemoveable;
	    
	    public StorageInfo(String path) {
	        this.path = path;
	    }
	
	    /**
	     * "mounted" is the state string Android reports for a mounted, readable volume.
	     */
	    public boolean isMounted() {
	        return "mounted".equals(state);
	    }
	
	    @Override
	    public String toString() {
	        return "StorageInfo [path=" + path + ", state=" + state
	                + ", isRemoveable=" + isRemoveable + "]";
	    }
	}
	
	/**
	 * Exports the TV's setup into hotel_clone on the drive: tv.js, settings.db, the DTV database,
	 * ATV channels, media and the HotelManager clone. Returns true only when the ATV channel copy
	 * succeeds; no drive, a tv.js failure or a failed channel copy all give false.
	 */
	public boolean hotelmenu_datatvtousb(){
	       boolean clonestatue1 = false,clonestatue2 = false;
	       searchUSB();
			if(!usbpath.equals("")){
				Log.v("hotel_data",">>>>>>>>>>>>>usbpath ="+usbpath );
				if((chip_type == 5508)&&(usbpath.equals("/storage/sdcard"))){
					// the internal sdcard on this chip is not a USB disk
				}else{							
					usb_dirFilepath = usbpath + "/hotel_clone";
					File usb_dir_File = new File(usb_dirFilepath);
					if (!usb_dir_File.exists()) {
						usb_dir_File.mkdirs();
						Log.v("hotel_data","Creat_usb_dir_File");
					} else {
						// An existing folder loses its direct entries first. deletedirfiles also
						// clears TVjpegFileList as a side effect.
						deletedirfiles(usb_dirFilepath);
						Log.v("hotel_data","Delete old files");
					}
					if(CloneDatatoJS()){
						Runtime runtime = Runtime.getRuntime();
						try {
							// exec only starts cp. The IOException covers failure to start the
							// process, not a failed copy.
							runtime.exec( "cp /data/data/com.syvovio.commerce.listMenu/files/tv.js " + usbpath + "/hotel_clone/tv.js" );
						} catch (IOException e1) {
							e1.printStackTrace();
							Log.v("hotel_data","Copy JS file failed");
							return false;
						}
						channelclone newchannelclone = new channelclone(mContext);
						Log.i("hotel_data","  -- !    clonestart     Start  ! !  ------  ");
						MediaClone mediaclone = new MediaClone();				
						Log.i("hotel_data","  -- !    getHotelCloneMode   = "+hotelM.getHotelCloneMode());
						// The settings and DTV database copies are started through exec and not
						// awaited.
						copysettingsfromtvtousb();
						Log.i("hotel_data"," copysettingsfromtvtousb end ");
						copydtvdatafromtvtousb();
						Log.i("hotel_data"," copydtvdatafromtvtousb end ");
					    clonestatue1 = newchannelclone.Channel_Clone_copy();
						Log.i("hotel_data"," Channel_Clone_copy end ");
						mediaclone.mediaClone(true);
						Log.i("hotel_data"," mediaClone end ");
						clonestatue2 = hotelM.hotelClone() ;
						Log.i("hotel_data"," hotelClone end ");
						try{
							Thread.sleep(2000);
						}catch(InterruptedException e){
							e.printStackTrace();
						}
						Log.i("hotel_data"," sleep end ");
						Log.i("hotel_data","clonestatue1   = "+clonestatue1+"clonestatue2  ="+clonestatue2);
						if(clonestatue1) return true;
					}else{
						Log.v("hotel_data","Creat JS file failed");
						return false;
					}
				}
			}
			return false;
	}
	
	public int load_hotelmenu_displaymode(){
		hotelmenu_displaymode = hotelM.getHotelPowerOnLogoMode();
		return hotelmenu_displaymode;
	}

	public void set_hotelmenu_displaymode(int status){
		hotelM.setHotelPowerOnLogoMode(status);
	}
	
	public boolean load_logopic(){
		return cpLogopicFromUsbToTV();
	}

	public int load_hotelmenu_logonum(){
		hotelmenu_logonum = hotelM.getHotelLogoNum();
		return hotelmenu_logonum;
	}

	public void set_hotelmenu_logonum(int status){
		hotelM.setHotelLogoNum(status);
	}

	public int load_hotelmenu_displaytime(){
		hotelmenu_logodisplaytime = hotelM.getHotelLogoDisplayTime();
		return hotelmenu_logodisplaytime;
	}
	public void set_hotelmenu_displaytime(int status){
		hotelM.setHotelLogoDisplayTime(status);	
	}

	/**
	 * Both copies run, since each result is stored before the OR. Returns true if either the boot
	 * animation zip or a .ts video was copied.
	 */
	public boolean load_logots(){
		boolean cpzip = false,cpts = false;
		Log.v("hotel_data"," load_zip ");
		cpzip = cpzipFromUsbToTV();
		Log.v("hotel_data"," load_logots ");
		cpts = cpLogotsFromUsbToTV();
		return (cpzip||cpts);
	}

	public int load_hotelmenu_onmusicvol(){
		hotelmenu_poweronmusicvol = hotelM.getHotelPowerOnMusicVolume();
		return hotelmenu_poweronmusicvol;
	}
	public void set_hotelmenu_onmusicvol(int status){
		hotelM.setHotelPowerOnMusicVolume(status);

	}

	public int load_hotelmenu_musicchannelmode(){
		hotelmenu_musicchannelmode = hotelM.getHotelMusicMode();
		return hotelmenu_musicchannelmode;
	}
	public void set_hotelmenu_musicchannelmode(int status){
		hotelM.setHotelMusicMode(status);

	}
	
	/**
	 * HotelManager stores music channels from 0 while the menu shows them from 1, so the loaders
	 * add 1 and the setters subtract 1. Example: a stored 4 shows as 5. isfrom is passed through
	 * unchanged.
	 */
	public int load_hotelmenu_musicchannel1(boolean isfrom){
	
		hotelmenu_musicchannel1 = hotelM.getHotelMusicChannel1(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel1   = "+hotelmenu_musicchannel1);
		return hotelmenu_musicchannel1+1;
	}
	
	public void set_hotelmenu_musicchannel1(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel1(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannel2(boolean isfrom){
	
		hotelmenu_musicchannel2 = hotelM.getHotelMusicChannel2(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel2   = "+hotelmenu_musicchannel2);
		return hotelmenu_musicchannel2+1;
	}
	
	public void set_hotelmenu_musicchannel2(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel2(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannel3(boolean isfrom){
	
		hotelmenu_musicchannel3 = hotelM.getHotelMusicChannel3(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannel3   = "+hotelmenu_musicchannel3);
		return hotelmenu_musicchannel3+1;
	}
	
	public void set_hotelmenu_musicchannel3(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannel3(status-1,isfrom);

	}
	
	public int load_hotelmenu_musicchannelstart(boolean isfrom){
	
		hotelmenu_musicchannelstart = hotelM.getHotelMusicChannelStart(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannelstart   = "+hotelmenu_musicchannelstart);
		return hotelmenu_musicchannelstart+1;
	}
	public void set_hotelmenu_musicchannelstart(int status,boolean isfrom){
	  
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannelStart(status-1,isfrom);

	}
	public int load_hotelmenu_musicchannelend(boolean isfrom){
	
		hotelmenu_musicchannelend = hotelM.getHotelMusicChannelEnd(isfrom);
		Log.i("hotel_data","  -- !    hotelmenu_musicchannelend   = "+hotelmenu_musicchannelend);
		return hotelmenu_musicchannelend+1;
	}
	public void set_hotelmenu_musicchannelend(int status,boolean isfrom){
		Log.i("hotel_data","  -- !    sethotelmenu_musicchannelend   = "+status);
		hotelM.setHotelMusicChannelEnd(status-1,isfrom);

	}
	/**
	 * mediaclonestatue is fixed at true, so the result equals hotelClone's.
	 */
	public boolean clone_start(){

		boolean mediaclonestatue = true;
		Log.v("hotel_data","    clone_start   !   --  enter      : ");
		boolean atvclonestatue = hotelM.hotelClone() ;
		if (mediaclonestatue && atvclonestatue) {
		Log.v("hotel_data","    clone_start   !   --  true      : ");
		return true;
		}else {
		Log.v("hotel_data","    clone_start   !   --  false      : ");
		return false;
		}
	}
	/**
	 * Restores the factory boot picture. The 9652/9255/9632/560/351/352 chip group copies a
	 * bundled asset over the user logo and asks the platform to reload it. Chip 848 moves a
	 * non-empty .bak back over the product's logo. Other chip types return false with nothing
	 * changed.
	 */
	public boolean rm_logopic(){
		Log.v("hotel_data"," rm_start ");
        // Returns false early when MiscManager cannot be obtained.
        try {
			tvM.getMiscManager();
        }catch (TVManagerNotInitException e) {
            e.printStackTrace();
            return false;
        }
		if (chip_type == 9652 || chip_type == 9255 || chip_type == 9632 
			|| chip_type == 560 || chip_type ==  351 || chip_type ==  352){
			// php_aoc chooses the asset; null takes the default asset.
			if("PHP".equals(php_aoc)) {
                CopyAssFile(mContext, "php.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}else if("AOC".equals(php_aoc)) {
                CopyAssFile(mContext, "aoc.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}else {
                CopyAssFile(mContext, "syvovio.jpg", "/data/chuserdata/logo/bootlogo.jpg");
			}
			Log.v("hotel_data"," recover syvovio jpg ");

			try {
                TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
				TVManager.getInstance(mContext).getMiscManager().changeBootPicture();
				Log.v("hotel_data"," setReloadBootLogoFlag new jpg ");
				return true;
            }catch (TVManagerNotInitException e) {
                e.printStackTrace();
            }
            
		}else if(chip_type == 848){
			int type = 0;
			String bootImgTxtPath  = null;
			String bootImgTxtPath2 = null;
			try {
                 // The product type chooses which logo file is restored; unknown types fall back
                 // to the same file as type 0.
                 type = tvM.getMiscManager().getCurrentProductIsCH();
                 Log.d("hotel_data","type = " + type);
                 switch (type) {
                     case 0:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_syvovio.jpg";
                         break;
                     case 1:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_sanyo.jpg";
                         break;
                     case 2:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_chiq.jpg";
                         break;
                     case 3:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_oboni.jpg";
                         break;
                     case 6:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_shishang.jpg";
                         break;
                     default:
                         bootImgTxtPath = "/tvcustomer/Customer/boot0_syvovio.jpg";
                         break;
                 }

				// restore the backed-up factory logo, if there is one
				bootImgTxtPath2 = bootImgTxtPath + ".bak";
				File bakTvLogo = new File(bootImgTxtPath2);
		        // Restores only a backup that exists, is a file and is non-empty. Without one, the
		        // method still returns true and the current logo stays.
		        if (bakTvLogo.exists() && bakTvLogo.isFile() && bakTvLogo.length()>0) {
					Runtime runtime = Runtime.getRuntime();
					try {
						runtime.exec( "rm " + bootImgTxtPath);
						runtime.exec( "mv " + bootImgTxtPath + ".bak " + bootImgTxtPath);
						TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
					}catch (IOException e){
						e.printStackTrace();
						return false;
					}catch (TVManagerNotInitException e) {
		                e.printStackTrace();
		                return false;
		            }
				}
				return true;
			} catch (TVManagerNotInitException e) {
                e.printStackTrace();
				Toast.makeText(mContext, "Error 3", Toast.LENGTH_LONG).show();
            }
		}
		return false;
	}

	/**
	 * Deletes the user boot video and clears persist.sys.logo.time. For the two variant tags only,
	 * it also restores a bundled boot animation. The chmod is run in every case, and the method
	 * returns true.
	 */
	public boolean rm_logots(){
		String uservideofile = "/data/chuserdata/logo/video.ts" ; 
		SystemProperties.set("persist.sys.logo.time", "");
		File tsFile = new File(uservideofile);
		if(tsFile.exists()){
			tsFile.delete();
		}
		if("PHP".equals(php_aoc)) {
			CopyAssFile(mContext, "php.zip", "/data/syvovio/bootanimation.zip");
		}else if("AOC".equals(php_aoc)) {
			CopyAssFile(mContext, "aoc.zip", "/data/syvovio/bootanimation.zip");
		}
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec( "chmod 777 /data/syvovio/bootanimation.zip");
		}catch (IOException e){
			e.printStackTrace();
		}
		return true;
	}
	
	/**
	 * Clearing first means a drive removed since the last scan is not reported.
	 */
	public void searchUSB() {
		usbpath = "";
		getUsbDisks();
	}

	/**
	 * StorageManager.getVolumeList, the volume's getPath and isRemovable, and getVolumeState are
	 * reached through reflection. Each mounted removable volume is added to the list. An exception
	 * stops the scan and keeps the volumes already added. usbpath is not cleared here, so a direct
	 * call without searchUSB keeps the old path when nothing matches.
	 */
	public static List<StorageInfo> getUsbDisks() {
		ArrayList<StorageInfo> storages = new ArrayList<StorageInfo>();

		StorageManager storageMgr = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);
		Class<?> class1 = null;
		Method method1 = null;
		Method method2 = null;
		Method method3 = null;

		Object[] arrayOfObject1 = null;
		String volumnNames = null;
		String state = null;

		try {
			class1 = StorageManager.class;
			method1 = class1.getMethod("getVolumeList", new Class[0]);
			arrayOfObject1 = (Object[]) method1.invoke(storageMgr, new Object[0]);

			if (arrayOfObject1 != null) {
				for (int i = 0; i < arrayOfObject1.length; i++) {
					Object treadVolume=arrayOfObject1[i];

					Method getPath = treadVolume.getClass().getMethod("getPath");
					volumnNames=(String)getPath.invoke(treadVolume);

					StorageInfo info = new StorageInfo(volumnNames);
					method2 = class1.getMethod("getVolumeState", new Class[]{String.class});
					state = (String) method2.invoke(storageMgr, new Object[]{info.path});
					info.state = state;

					method3 = treadVolume.getClass().getMethod("isRemovable");
					info.isRemoveable = ((Boolean) method3.invoke(treadVolume)).booleanValue();

					// the last mounted removable volume becomes the USB path
					if (info.isMounted() && info.isRemoveable) {
						storages.add(info);
						usbpath = info.path;
						Log.d("hotel_data", "usbpath:" + usbpath);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		storages.trimToSize();
		return storages;
	}


    /**
     * Picks the boot logo destination by chip type, finds the first JPEG under 1245184 bytes in
     * the drive's logo folder, copies it, opens its permissions and signals the platform with the
     * chip-specific call. Returns true only if the copy succeeded.
     */
    public boolean cpLogopicFromUsbToTV() {
        Log.v("hotel_data", "A>>>>>>>>>>>>>>>>>>> start, chip_type:" + chip_type);
        boolean bool_logocp = false;
        Runtime runtime = Runtime.getRuntime();

        // If the product lookup throws, android_logo_file keeps whatever an earlier call left in
        // it.
        if (chip_type == 848) {

            try {

                MiscManager miscManager = tvM.getMiscManager();
                int type = miscManager.getCurrentProductIsCH();
                Log.d("hotel_data", "type = " + type);
                switch (type) {
                case 0:
                    android_logo_file ="/tvcustomer/Customer/boot0_syvovio.jpg";
                    break;
                case 1:
                    android_logo_file ="/tvcustomer/Customer/boot0_sanyo.jpg";
                    break;
                case 2:
                    android_logo_file ="/tvcustomer/Customer/boot0_chiq.jpg";
                    break;
                case 3:
                    android_logo_file ="/tvcustomer/Customer/boot0_oboni.jpg";
                    break;
                case 6:
                    Toast.makeText(mContext, " Q5R开机画面替换", Toast.LENGTH_LONG).show();
                    android_logo_file ="/tvcustomer/Customer/boot0_shishang.jpg";
                    break;
                default:
                    android_logo_file ="/tvcustomer/Customer/boot0_syvovio.jpg";
                    break;
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        } else if (chip_type == 551) {
            // Chip 551: the current logo is backed up only when no .bak exists yet, so the first
            // saved original is kept across later loads.
            android_logo_file ="/chperm/logo/media0/bootlogo.jpg";

            try {
                runtime.exec("chmod 755 /chperm/logo/media0/bootlogo.jpg");
                File bakfile = new File("/chperm/logo/media0/bootlogo.jpg.bak");
                if (!bakfile.exists()) {
                    runtime.exec("cp /chperm/logo/media0/bootlogo.jpg /chperm/logo/media0/bootlogo.jpg.bak");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (chip_type == 351 || chip_type == 560 || chip_type == 352) {

            File filedir = new File("/data/chuserdata/logo");
            if (!filedir.exists()) {
                filedir.mkdirs();
            }

            android_logo_file = "/data/chuserdata/logo/bootlogo.jpg";
        } else if (chip_type == 9632 || chip_type == 9255 || chip_type == 9652) {

            File filedir = new File("/data/chuserdata/logo");
            if (!filedir.exists()) {
                filedir.mkdirs();
            }

            android_logo_file = "/data/chuserdata/logo/bootlogo.jpg";
        } 

        // Only the first run creates the media5 folder; the chmod it triggers targets the user
        // logo folder.
        if (!tvLogoPath.exists()) {
            tvLogoPath.mkdirs();
            try {
                Log.v("hotel_data", "chip_type:" + chip_type);
                Toast.makeText(mContext, "chip_type:" + chip_type, Toast.LENGTH_LONG).show();
                runtime.exec("chmod -R 755 /data/chuserdata/logo/");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.v("hotel_data", "creat_tvlogopath");

        }

        FileUtil fileUtil = new FileUtil();
        searchUSB();
        // No drive, a missing logo folder or an empty one ends with false before any file is
        // touched.
        if (usbpath.equals("")) {
            return bool_logocp;
        }
        Log.v("listmenu", "hotelM.getHotelPowerOnLogoMode()===" + hotelM.getHotelPowerOnLogoMode());

        String usb_logo_file = usbpath + "/syvovio/logo/";

        Log.v("listmenu", "usb_logo_file=" + usb_logo_file);

        File file = new File(usb_logo_file);
        if (!file.exists()) {
            return bool_logocp;
        }

        File[] logofiles = file.listFiles();
        if (logofiles.length == 0) {
            return bool_logocp;
        }

        // bigjpg starts at the array length, meaning no oversized JPEG has been seen. The loop
        // records each oversized JPEG's index and stops at the first one under the limit. Example:
        // [a.jpg 2 MB, b.png, c.jpg 100 KB] copies c.jpg. [a.jpg 2 MB, b.txt] ends with i equal to
        // the length and bigjpg 0, so the too-large message names a.jpg.
        int bigjpg = logofiles.length;
        int i;
        for (i = 0; i < logofiles.length; i++) {
            String name = logofiles[i].getName();
            if (logofiles[i].isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") ||
                name.endsWith(".JPG") || name.endsWith(".JPEG"))) {
                if (logofiles[i].length() < 1245184L) {
                    Toast.makeText(mContext, "加载文件" + name + "为开机画面", Toast.LENGTH_LONG).show();
                    break;
                } else { 
                    bigjpg = i;
                }
                }
        }

        // i reaching the length means no usable JPEG; the message depends on whether an oversized
        // one was seen.
        if (i >= logofiles.length) {
            if (bigjpg < logofiles.length ) 
                Toast.makeText(mContext, "文件" + logofiles[bigjpg].getName() +"大于1M,无法加载", 
                    Toast.LENGTH_LONG).show();
            else 
                Toast.makeText(mContext, "U盘上changhong/logo/目录下未发现jpg文件", 
                    Toast.LENGTH_LONG).show();
            bool_logocp = false;
            return bool_logocp;
        }

        String usbfile = usbpath + "/syvovio/logo/" + logofiles[i].getName();
        usb_logo_file = usbfile.trim();
        if (!fileUtil.copyFile(usb_logo_file, android_logo_file.trim(), "usbtoandroid")) {

            Log.v("listmenu", "channel clone copy end error!");
            bool_logocp = false;
        } else {
            Log.v("listmenu", "channel clone copy end success!");
            bool_logocp = true;
            try {

                runtime.exec("chmod 755 " + " " + android_logo_file);
                Log.v("hotel_data", " chmod 755 logo jpg ");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Chips 5507 and 5508 are signalled through the sys.logo properties and
            // 638/628/848/553 through the reload flag. The 9652/9632/351/560/9255/352 group gets
            // the reload flag plus changeBootPicture, and chip 551 gets only the chmod.
            if (chip_type == 5507 ||chip_type == 5508) {
                try {
                    Log.v("listmenu", "chmod 755 ");
                    runtime.exec("chmod 755 /data/logo/media5/bootlogo.jpg");

                    Log.v("listmenu", "runtime.exec ");

                    SystemProperties.set("sys.logo.set.usersel", "5");
                    Log.v("listmenu", "SystemProperties.set ");

                    SystemProperties.set("sys.logo.set.status", "4");
                    Log.v("listmenu", "SystemProperties.set bootlogo.jpg success!");
                } catch (IOException e) {
                    Log.v("listmenu", "runtime.exec error ");
                    e.printStackTrace();
                }
            } else if (chip_type == 638 || chip_type == 628 || chip_type == 848 || chip_type == 553) {
                try {
                    TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }

            } else if (chip_type == 9652 || 
                chip_type == 9632 || 
                chip_type == 351 || 
                chip_type == 560 || 
                chip_type == 9255 ||
                chip_type == 352 ) {
                try {
                    TVManager.getInstance(mContext).getMiscManager().setReloadBootLogoFlag();
                    TVManager.getInstance(mContext).getMiscManager().changeBootPicture();
                    Log.v("hotel_data", "<---- setReloadBootLogoFlag new jpg ---> ");
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }
            }

        }

        return bool_logocp;
    }

    /**
     * Fills TVjpegFileList with the full paths of direct files ending in lower-case ".jpeg";
     * ".jpg" and upper-case names are skipped. Returns the count. A missing or empty folder
     * returns 0 and leaves the list empty, not null.
     */
    public static int getFileList(String filepath) {
        TVjpegFileList = new ArrayList<String>();
        File file = new File(filepath);
        if (!file.exists()) {
            return 0;
        }

        File[] logofiles = file.listFiles();
        if (0 == logofiles.length) {
            return 0;
        }
        for (int i = 0; i < logofiles.length; i++) {
            String name = logofiles[i].getName();
            Log.v("hotel_data", "file name:" + name + " path:" + logofiles[i].getPath());
            if (logofiles[i].isFile() && name.endsWith(".jpeg")) {
                Log.v("hotel_data", "add file:" + name);
                TVjpegFileList.add(logofiles[i].getPath());
            }
        }

        return TVjpegFileList.size();
    }

    /**
     * Searches for a drive only when usbpath is empty or one character long, so a path found by an
     * earlier call is reused.
     */
    public boolean cpzipFromUsbToTV() {

        if (usbpath.length() <= 1) {
            searchUSB();
        }

        boolean bool_zipcp = false;
        if (usbpath.equals("")) {
            return bool_zipcp;
        }

        String usb_zip_file = usbpath + "/syvovio/logo/bootanimation.zip";
        File file_src = new File(usb_zip_file);
        // The source must exist and be larger than one byte.
        if (!file_src.exists() || file_src.length() <= 1) {
            return bool_zipcp;
        }

        // An existing destination is deleted and a missing one created; copyFile opens it for
        // writing in either case.
        File file_dsc = new File("/data/syvovio/bootanimation.zip");
        if (file_dsc.exists()) {
            file_dsc.delete();
        } else {
            try {
                file_dsc.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return bool_zipcp;
            }
        }

        try {
            hotel_data.copyFile(file_src, file_dsc);
        } catch (IOException e) {
            e.printStackTrace();
            return bool_zipcp;
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("chmod 755 /data/syvovio/bootanimation.zip");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returns true once the copy is done, whether or not the chmod process starts.
        bool_zipcp = true;
        return bool_zipcp;
    }

    /**
     * Copies the first .ts or .TS file in the drive's logo folder to the user logo video path,
     * then opens its permissions and sets the sys.logo properties. Returns false if there is no
     * drive, folder or matching file, or if the copy fails.
     */
    public boolean cpLogotsFromUsbToTV() {
        Log.v("hotel_data", "cpLogotsFromUsbToTV");
        boolean bool_logocp = false;
        if (!tvLogoPath.exists()) {
            tvLogoPath.mkdirs();
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec("chmod 755 /data/logo/");
                runtime.exec("chmod 755 /data/logo/media5/");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.v("listmenu", "creat_tvlogopath");

        }

        FileUtil fileUtil = new FileUtil();
        searchUSB();
        if (usbpath.equals("")) {
            return bool_logocp;
        }
        Log.v("listmenu", "hotelM.getHotelPowerOnLogoMode()===" + hotelM.getHotelPowerOnLogoMode());

        String usb_video_file = usbpath + "/syvovio/logo/";
        File file = new File(usb_video_file);

        if (!file.exists()) {
            return bool_logocp;
        }
        File[] logotsfiles = file.listFiles();
        if (0 == logotsfiles.length) {
            return bool_logocp;
        }

        int i = 0;
        for (i = 0; i < logotsfiles.length; i++) {
            String name = logotsfiles[i].getName();
            if (logotsfiles[i].isFile() && ((name.endsWith(".ts") || name.endsWith(".TS")))) {
                break;
            }
        }
        Log.v("listmenu", "i=" + i);

        if (i >= logotsfiles.length) {
            bool_logocp = false;
            return bool_logocp;
        }

        usb_video_file = usbpath + "/syvovio/logo/" + logotsfiles[i].getName();
        // Overwrites the static android_video_file, so later readers see the user logo path.
        android_video_file = "/data/chuserdata/logo/video.ts";

        if (!fileUtil.copyFile(usb_video_file.trim(), android_video_file.trim(), "usbtoandroid")) {
            Log.v("listmenu", "channel clone copy end error!");
            bool_logocp = false;
        } else {
            Log.v("listmenu", "channel clone copy end success!");
            bool_logocp = true;
            try {
                Runtime runtime = Runtime.getRuntime();
                // Both the media5 and the user paths get chmod, though only the user path was
                // written here.
                runtime.exec("chmod 755 /data/logo/media5/video.ts");
                runtime.exec("chmod 755 /data/chuserdata/logo/video.ts");
                Log.v("listmenu", "runtime.exec ");

                SystemProperties.set("sys.logo.set.usersel", "5");
                Log.v("listmenu", "SystemProperties.set ");
                SystemProperties.set("sys.logo.set.status", "4");
                Log.v("listmenu", "SystemProperties.set video.ts success!");
            } catch (IOException e) {
                Log.v("listmenu", "runtime.exec error");
                e.printStackTrace();
            }
        }

        return bool_logocp;
    }

    /**
     * The file holds "atv" or "dtv": "atv" gives 1 and "dtv" gives 0. A missing file is created
     * holding "atv"; any other content, or an IOException, gives 1.
     */
    public int load_hotelmenu_musicchanneltype() {
        try {

            File file = new File("/data/data/com.syvovio.commerce.listMenu/musicchanneltype.txt");

            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true, false);

                FileWriter fw = new FileWriter(file);
                BufferedWriter bw = new BufferedWriter(fw);
                Log.v("tv", "load_hotelmenu_musicchanneltype0");
                bw.write("atv");
                bw.flush();
                bw.close();
                fw.close();
            }

            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            musicTypestring = br.readLine();
            br.close();

            Log.v("tv", "set_hotelmenu_pcpowermode" + musicTypestring);
            if ("atv".equals(musicTypestring)) {
                return 1;
            } else if ("dtv".equals(musicTypestring)) {
                return 0;
            }  else {              
                br.close();
                fr.close();
            }

        } catch (IOException e) {

            e.printStackTrace();
        }
        return 1;
    }

    /**
     * true writes "atv" and false writes "dtv", replacing the file's content.
     */
    public void set_hotelmenu_musicchanneltype(boolean musicchanneltype) {
        Log.v("tv", "set_hotelmenu_musicchanneltype" + musicchanneltype);
        try {
            File file = new File("/data/data/com.syvovio.commerce.listMenu/musicchanneltype.txt");
            if (!file.exists()) {
                file.createNewFile();
                file.setReadable(true, false);
                Log.v("tv", "createNewFile111");
            }
            FileWriter fw = new FileWriter(file);
            BufferedWriter bw = new BufferedWriter(fw);
            if (musicchanneltype == true) {

                bw.write("atv");
            } else
                bw.write("dtv");

            bw.flush();
            bw.close();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a non-empty pic folder on the drive, clears the target, then copies. The clearing
     * runs on its own thread and this method waits for it. Returns the copyDirectiory
     * result, or false on IOException.
     */
    public boolean loadScreensaverPicture() {
        boolean bool_loadPictrue = false;
        FileUtil fileUtil = new FileUtil();
        searchUSB();
        if (usbpath.equals("")) {
            return bool_loadPictrue;
        }

        String usb_ScreensaverPicture_file = usbpath + "/syvovio/pic";
        File file = new File(usb_ScreensaverPicture_file);

        if (file.exists() == false) {
            Toast.makeText(mContext, "请将替换图片置于U盘changhong/pic目录", Toast.LENGTH_LONG).show();
            Log.v("tv", "usb_screensaver_user_path_not exit");
            return bool_loadPictrue;
        } else if (file.list().length <= 0) {
            Toast.makeText(mContext, "U盘changhong/pic目录为空", Toast.LENGTH_LONG).show();
            Log.v("tv", "usb_screensaver_user_path_is  null");
            return bool_loadPictrue;
        }

        rmScreensaverPicture();

        try {
            // The target passed here matches the folder that copyDirectiory prepares
            // unconditionally.
            bool_loadPictrue = hotel_data.copyDirectiory(usb_ScreensaverPicture_file,
                "/data/screensaver/user");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("tv", "load_screensaver_picture_success");

        return bool_loadPictrue;
    }

    /**
     * Always returns true, after the deletion has finished. Only direct entries are removed.
     * File.delete fails on non-empty subdirectories, so they stay. Errors are only logged.
     */
    public boolean rmScreensaverPicture() {
        Log.v("rmScreensaverPicture", "rmScreensaverPicture start");
        final File tvfile = new File("/data/screensaver/user");

        if (tvfile.exists() == false) {
            Log.v("rmScreensaverPicture", "tv_screenserverpicture_path not exist");
            return true;
        }

        final Thread rm_Thread = new Thread("rm_Thread") {

            @Override
            public void run() {
                Runtime runtime = Runtime.getRuntime();
                try {
                    runtime.exec("chmod 755 /data/screensaver");
                    runtime.exec("chmod 755 /data/screensaver/user");
                    File[] files = tvfile.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                        Log.v("rmScreensaverPicture", "rm  file:" + files[i].getName());
                    }
                    Log.v("rmScreensaverPicture", "rm  screenserverpicture end");
                } catch (Exception e) {
                    Log.v("rmScreensaverPicture", "rm  screenserverpicture failed");
                    e.printStackTrace();
                }
            }

        };
        rm_Thread.start();
        try {
            rm_Thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Copies files ending in .jpg or .jpeg, in either case, from sourceDir into targetDir, shrinks
     * each through picSizeAdjust and makes it readable by all. It returns true right after copying
     * a JPEG whose index in the source listing, plus OldScreensaverPicNum, is 20 or more. Example
     * with OldScreensaverPicNum at its starting 0 and 25 JPEG-only entries: indices 0 to 20 are
     * copied, 21 files in all, and then it returns.
     */
    public static boolean copyDirectiory(String sourceDir, String targetDir) throws IOException {
        int loadPicNum = 0;
        int OldScreensaverPicNum = 0;
        // The screensaver folder is created and given chmod 755 whatever targetDir is.
        final File tvfile = new File("/data/screensaver/user");

        if (tvfile.exists() == false) {
            tvfile.mkdirs();
        }

        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec("chmod 755 /data/screensaver");
            runtime.exec("chmod 755 /data/screensaver/user");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.v("tv", "mkdir_tv_screensaver_picture_file");
        File[] file = (new File(sourceDir)).listFiles();

        for (int i = 0; i < file.length; i++) {
            String filenameusb = file[i].getName();
            File[] tvfilelist = tvfile.listFiles();
            for (int j = 0; j < tvfilelist.length; j++) {
                if (tvfilelist[j].getName().equals(filenameusb)) {
                    if (OldScreensaverPicNum > 0) {
                        OldScreensaverPicNum--;
                    }
                }
            }
        }

        Log.v("tv", "OldScreensaverPicNum = " + OldScreensaverPicNum);

        for (int i = 0; i < file.length; i++) {
            String filename = file[i].getName();

            if (file[i].isFile() && (filename.endsWith(".jpg") || filename.endsWith(".jpeg") ||
                filename.endsWith(".JPG") || filename.endsWith(".JPEG"))) {

                File sourceFile = file[i];

                File targetFile = new File(new File(targetDir).getAbsolutePath() + File.separator +
                    filename);
                
                String pathFile = 
                    new File(targetDir).getAbsolutePath() + File.separator +
                    filename;

                Log.v("tv", "copy  file: " + filename);
                loadPicNum++;

                hotel_data.copyFile(sourceFile, targetFile);

                // picSizeAdjust may rewrite the copied file in place before its permissions are
                // set.
                picSizeAdjust(pathFile);

                // 加入可读可写权限
                targetFile.setReadable(true, false);
                targetFile.setWritable(true);

                if ((i + OldScreensaverPicNum) < 20) {
                } else {
                    return true;
                }
                
            }

            // Subdirectories are copied by a recursive call under the same relative name; a false
            // result from it stops the copy.
            if (file[i].isDirectory()) {

                String dir1 = sourceDir + "/" + file[i].getName();
                String dir2 = targetDir + "/" + file[i].getName();
                if (!copyDirectiory(dir1, dir2)) {
                    return false;
                }
            }
        }
        // Reached only when the 20-file limit was not hit; the toast shows how many JPEGs were
        // copied.
        Toast.makeText(mContext, "测试第" + loadPicNum + "张图片", Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Overwrites targetFile using a 5 KB buffer; IOExceptions reach the caller.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {

        FileInputStream input = new FileInputStream(sourceFile);
        BufferedInputStream inBuff = new BufferedInputStream(input);

        FileOutputStream output = new FileOutputStream(targetFile);
        BufferedOutputStream outBuff = new BufferedOutputStream(output);

        byte[] b = new byte[1024 * 5];
        int len;
        while ((len = inBuff.read(b)) != -1) {
            outBuff.write(b, 0, len);

        }
        outBuff.flush();

        inBuff.close();
        outBuff.close();
        output.close();
        input.close();

    }

    /**
     * desDirector is joined to the file name with no separator, so it must end in one. Example:
     * "/data/x/" and "a.jpg" give "/data/x/a.jpg".
     */
    public static void copyFileToDir(String srcFile, String desDirector) throws IOException {
        System.out.println("srcFile=" + srcFile + ", desDirector=" + desDirector);
        Log.v("hotel_data", "srcFile=" + srcFile + ",desDirector=" + desDirector);
        File f = new File(srcFile);
        File fout = new File(desDirector + f.getName());

        FileInputStream input = new FileInputStream(f);
        FileOutputStream output = new FileOutputStream(fout);

        byte[] b = new byte[1024 * 5];
        int len;
        while ((len = input.read(b)) != -1) {
            output.write(b, 0, len);
        }
        output.flush();

        output.close();
        input.close();
    }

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
    /**
     * Zips a file or folder into outputFileName. The top folder's own name is not part of any
     * entry because the first call starts with an empty base.
     */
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
    	// Each listed path is zipped from an empty base, so a listed directory contributes its
    	// children under their relative names.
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
    /**
     * Stages everything a clone needs in the app's files folder (tv.js, the DTV database, ATV
     * channel icons, channel_data.xml and settings.db) and zips that folder into hotel_clone.zip.
     * Each cp is awaited with waitFor, so the zip sees finished copies. A CloneDatatoJS failure or
     * a missing channel_data.xml leaves no new zip. Errors are only logged, so callers check
     * whether the zip exists.
     */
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
		    rt.exec("chmod 755 /data/data/com.syvovio.commerce.listMenu");
		    rt.exec("chmod 755 /data/data/com.syvovio.commerce.listMenu/files");
		    Log.v("hotel_data","ziptvdata 4 ");
			if(CloneDatatoJS()){
				Log.v("hotel_data","ziptvdata 6 ");
				rt.exec("cp /data/dtv/syvovio_tvos_dtv.db /data/data/com.syvovio.commerce.listMenu/files/").waitFor();
				//拷贝LOGO文件，获取TVClonedata文件路径列表
				getFileList("/data/data/com.syvovio.tvap.atv.activity/files/");
				for(int i=0;i<TVjpegFileList.size();i++)
				{
					rt.exec("cp "+ TVjpegFileList.get(i)+" /data/data/com.syvovio.commerce.listMenu/files/").waitFor();
				}
				String channel_data_file = "/data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml";
				File channfile= new File(channel_data_file);
				// channel_data.xml is deleted first so that the existence check below proves
				// get_atv_Channel_data wrote a fresh one.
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
				rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs").waitFor();
				rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml").waitFor();
				rt.exec("cp /data/data/com.syvovio.commerce.listMenu/shared_prefs/channel_data.xml /data/data/com.syvovio.commerce.listMenu/files/").waitFor();
				rt.exec("cp /data/data/com.android.providers.settings/databases/settings.db /data/data/com.syvovio.commerce.listMenu/files/").waitFor();
	            rt.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/settings.db").waitFor();
	            File zipfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
	            // The previous zip is removed before zipping; the zip helper also skips names
	            // ending in "zip".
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
        // BigInteger.toString drops leading zeros, so the hex is padded back to 32 digits.
        // Example: a digest whose first byte is 0x0a prints as 31 digits and gets one "0" in
        // front.
        while(backmd5.length() < 32)
        {
        	backmd5="0"+ backmd5;
        }
        return backmd5;  
    }
    //清空TVjpegFileList，并删除目录下的文件
    public static void deletedirfiles(String dir_path)
    {
    	// A subfolder that still holds files survives, since File.delete does not remove a
    	// non-empty directory. A missing folder changes nothing on disk.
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
    	// Reads the first line of the activation file as JSON and returns its hotelId. optString
    	// yields "" when the key is absent, so a file without hotelId returns "" rather than null.
    	// null means no file, a read error or invalid JSON. The path is relative and resolves
    	// against the process working directory.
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
    	// Reads the file the same way as getactiveInfo and returns its branchport value.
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
    	// Reads the file the same way as getactiveInfo and returns its branchip value, which
    	// uploadFile uses as the host.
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
	  // Returns true whether or not the zip was built or the upload was started.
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
  /**
   * Asks CloneManager to load a configuration to a fixed temporary path and returns true
   * regardless of the outcome.
   */
  public boolean downloadFile_V3()
  {
	  Log.i("hotel_data", "downloadFile_V3 start");
      new CloneManager();
      String path = "/tmp/hotel_clone.zip";
      CloneManager.loadConfig(path,false);
	  return true;
  }
  /**
   * upload_failed and upload_succeed show a toast and set the clone state in MenuListView.
   */
  public static void upload_failed(){
	  	Toast.makeText(mContext, "上传失败", Toast.LENGTH_LONG).show();
	  	MenuListView.updataCloneState(false);
  }
  public static void upload_succeed(){
	  Toast.makeText(mContext,"上传成功", Toast.LENGTH_LONG).show();
	  MenuListView.updataCloneState(true);
  }
  /**
   * The download counterparts only update MenuListView, with no toast.
   */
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
		// getDomain and getbranchport return "" for absent keys, so these null checks catch only a
		// missing or unreadable activation file.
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
        	// The software version is cut at its first "-", so "ABC-123" becomes "ABC", and a
        	// version without "-" is used whole. If the manager is not ready, atvtvnum stays null
        	// and the boundary ends in "null".
        	atvtvnum = mTVManager.getMiscManager().getSWVersion();
			int endindex = atvtvnum.indexOf("-");
			if (endindex >= 0) {
				atvtvnum = atvtvnum.substring(0, endindex);
			}
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		// The boundary is the zip's MD5, a colon, then that version prefix.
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
			// Only the connect timeout is set, at 3000 ms.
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
			// getInputStream sends the request and waits for the reply; each byte read is appended
			// as one char.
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

	//单独上传v3
	public static boolean uploadFileV3()
	{
		// Runs only when the launcher type is exactly "hotelnet" and a Wi-Fi or Ethernet network
		// is connected. codeID (zip MD5, a colon, the version prefix, then the Wi-Fi MAC) serves
		// both as a form field and as the multipart boundary, and two text fields precede the file
		// part. Returns true only when the JSON reply has "succes" equal to "true".
		String end = "\r\n";                      //换行
		String Hyphens = "--";                    //前缀
		String FILE_NAME = "hotel_clone.zip";     //zip名字
		String fileAddr = "/data/data/com.syvovio.commerce.listMenu/files/";
		String fileName = fileAddr + FILE_NAME;   //上传zip路径

		String uploadUrl = "https://203.0.113.1:8089/terminal/getTvConfig";
		if(!("hotelnet".equals(SystemProperties.get("persist.sys.launcher.type"))))
		{
			return false;
		}
		Log.i("hotel_data",">>>>>>>>>>>>>URL:"+uploadUrl);

		boolean mbl = checkNetworkAvailable(mContext);
		if(!mbl)
		{  
			Log.i("hotel_data","netStatus failed");
			Toast.makeText(mContext,"网络连接错误", Toast.LENGTH_LONG).show();
			return false;
		}

		ziptvdata();

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		if(! tarfile.exists())
		{
			Toast.makeText(mContext,"本地数据未找到", Toast.LENGTH_LONG).show();
			return false;
		}
		String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();
			int endindex = sysinfo.indexOf("-");  //只保留版本号中第一个"-"之前的部分
			sysinfo = sysinfo.substring(0, endindex);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}

		// The MAC comes from the current Wi-Fi connection info.
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		// 获取连接信息
		WifiInfo info = wifiManager.getConnectionInfo();
		String mac = info.getMacAddress();

		String md5 = getFileMD5(tarfile);
		String codeID = md5 + ":" + sysinfo + mac;   //同时作为multipart分隔符
		Log.v("hotel_data","MD5:"+codeID);
		try {
		    URL url = new URL(uploadUrl);
		    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			if(conn == null){
				Toast.makeText(mContext,"服务器连接失败", Toast.LENGTH_LONG).show();
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				return false;
			}

			conn.setConnectTimeout(3000);
			conn.setDoInput(true);   //允许输入流
			Log.v("hotel_data","uploadFile:"+fileName);
			conn.setDoOutput(true);  //允许输出流
			conn.setUseCaches(false);//不允许使用缓存
			conn.setRequestMethod("POST");  //请求方式

			conn.setRequestProperty("Connnection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+Hyphens+codeID);
			DataOutputStream ds;
			try {
				ds = new DataOutputStream(conn.getOutputStream());
			} catch (Exception e1) {
				Log.v("hotel_data","getOutputStream error");
				deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
				Toast.makeText(mContext,"数据上传失败", Toast.LENGTH_LONG).show();
				return false;
			}


			/**其他文字信息*/
			String params = "";
			String LINE_END = "\r\n";//换行
			String PREFIX = "--"; // 必须存在
			// HashMap has no fixed iteration order, so the two text fields may be written in
			// either order.
			Map<String, String> params_temp = new HashMap<String, String>();
			params_temp.put("mac", "001122334455");
			params_temp.put("codeID",codeID); 
			if (params != null && params_temp.size() > 0) {
				Iterator<String> it = params_temp.keySet().iterator();
				while (it.hasNext()) {
					StringBuffer sb = new StringBuffer();
					String key = it.next();
					String value = params_temp.get(key);
					// Each text field is framed as "--", the codeID and CRLF, then a
					// Content-Disposition line, a blank line, and the value followed by CRLF.
					sb.append(PREFIX).append(codeID).append(LINE_END);
					sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"").append(LINE_END)
					.append(LINE_END);
					sb.append(value).append(LINE_END);
					ds.write(sb.toString().getBytes());
				}
			}



			/**获取上传文件，将文件写入流中*/
			StringBuffer sb = new StringBuffer();
			sb.append(PREFIX).append(codeID).append(LINE_END);
			sb.append("Content-Disposition: form-data; name=\"" + "file" + "\"; " + "filename=\""  + fileName + "\"" + LINE_END);
			sb.append("Content-Type:application/octet-stream\r\n");
			sb.append(LINE_END);
			ds.write(sb.toString().getBytes());

			//往服务器写文件
			FileInputStream fStream = new FileInputStream(fileName);
			int bufferSize = 1024;
			byte[] buffer = new byte[bufferSize];
			int length = -1;
			// 每次读取 1KB数据
			int count = 0;
			while ((length = fStream.read(buffer)) != -1) {
				count += length;
				ds.write(buffer, 0, length);
			}
			System.out.println("total:" + count);
			Log.v("hotel_data","total:"+count);
			
			ds.writeBytes(codeID);
			ds.writeBytes( end);
			ds.writeBytes( Hyphens + codeID+ Hyphens + end);
			fStream.close();
			ds.flush();
			ds.close();
			System.out.println("GG::::");
			InputStream is = conn.getInputStream();
			Log.v("hotel_data","read backString start");
			StringBuffer b = new StringBuffer();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;


			// Reply lines are joined without line breaks before JSON parsing.
			while ((line = reader.readLine()) != null) {
				b.append(line);
			}

			String backString = new String(b.toString().getBytes(),"UTF-8");
			Log.v("hotel_data","SUCCESS backString:"+backString);
			try {
				JSONObject jsonObject = new JSONObject(backString);
				String result = jsonObject.optString("succes");
				Log.v("hotel_data","SUCCESS result:"+result);
				if(result.equals("true"))
				{
					Toast.makeText(mContext,"网络克隆成功", Toast.LENGTH_LONG).show();
					deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}

			System.out.println("上传失败:"+b.toString());
			}catch (Exception e) {
				System.out.println("上传失败" + e.getMessage());
				Log.v("hotel_data","FAILED 上传失败" + e.getMessage());
			}
			Toast.makeText(mContext,"上传失败", Toast.LENGTH_LONG).show();
			deletedirfiles("/data/data/com.syvovio.commerce.listMenu/files/");
			return false;
	}

	//逐级创建文件夹
	public static  void createDirectory(String directoryPath, String dirName) {  
		File file = new File(directoryPath);    
		try {      
			if (("".equals(dirName)) && !file.exists()) {   
				file.mkdir();       
			} else if (!"".equals(dirName)) {    
				String[] dirs = dirName.replace('\\','/').split("/");   
				for (int i = 0; i < dirs.length; i++) {
					File subFile = new File(directoryPath + File.separator + dirs[i]);    
					if (!subFile.exists()) {   
						subFile.mkdir();    
					}   
					directoryPath += File.separator + dirs[i];   
				}    
			}        
		} catch (Exception e) {
		}  
	}   

	//解压文件到指定目录
	public static void unZip(String filePath, String outputDirectory) throws Exception {
		// Entries whose canonical path would leave the output folder are skipped, so a name like
		// "../x" is not written. Any exception stops the extraction and is rethrown; the archive
		// is closed in the finally block either way.
		Log.v("hotel_data","[unZip]zipFileName="+filePath+",outputDirectory="+outputDirectory);
		File file = new File(outputDirectory);   
		if (!file.exists()) { 
			file.mkdir(); 
		} 
		ZipFile zipFile = new ZipFile(filePath);
		try{
			Enumeration<?> enumeration = zipFile.getEntries();
			ZipEntry zipEntry = null;     
			while (enumeration.hasMoreElements()) {//循环读取
				zipEntry = (ZipEntry) enumeration.nextElement();  
				Log.v("hotel_data","unzip:"+zipEntry.getName());
				if (zipEntry.isDirectory()) { 
					//获取部件的文件夹名  
					String name = zipEntry.getName(); 
					// Directory entry names end in "/", which is dropped before mkdir; mkdir
					// creates only the last level.
					name = name.substring(0, name.length() - 1);   
					File f = new File(outputDirectory + File.separator + name);  
					if (!isInsideDirectory(file, f)) {
						Log.v("hotel_data","skip entry:"+zipEntry.getName());
						continue;
					}
					f.mkdir();    
					Log.v("hotel_data","create dir:"+outputDirectory + File.separator + name);
					continue;  
				}  
				String fileName = zipEntry.getName();    
				fileName = fileName.replace('\\', '/');    

				File target = new File(outputDirectory + File.separator    
						+ zipEntry.getName());
				if (!isInsideDirectory(file, target)) {
					Log.v("hotel_data","skip entry:"+zipEntry.getName());
					continue;
				}

				// For nested names, the parent folders are created first so the file can be
				// opened.
				if (fileName.indexOf("/") != -1) {       
					createDirectory(outputDirectory, fileName.substring(0, fileName    
							.lastIndexOf("/")));  
					fileName = fileName.substring(fileName.lastIndexOf("/") + 1,    
							fileName.length());  
				} 
				File f = new File(outputDirectory + File.separator    
						+ zipEntry.getName());      
				f.createNewFile();      
				InputStream in = zipFile.getInputStream(zipEntry);      
				FileOutputStream out = new FileOutputStream(f);       
				byte[] by = new byte[1024];     
				int c;  
				while ((c = in.read(by)) != -1) {    
					out.write(by, 0, c);   
				}       
				in.close();     
				out.close();
			}   
		}catch(Exception e){
			// 出错时停止解压，并向外抛出
			throw e;
		}finally{
			zipFile.close();
			Log.v("hotel_data","unzip success!");
		}
	}

	/**
	 * Compares canonical paths, so ".." and symbolic links are resolved first. The trailing
	 * separator stops a sibling with a longer name from passing: base /data/files accepts
	 * /data/files/a but not /data/files2.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	//v3解压和拷贝
	public static boolean unziptvdata_V3(String readFilename)
	{
		// Restores a clone from readFilename: unzips into the staging folder, copies the DTV
		// database into place, replaces the ATV channel icons, imports channel_data.xml, copies
		// settings.db and applies tv.js. The file steps are started with exec and not awaited.
		// Returns false if the zip is missing, cannot be extracted, leaves the folder empty, or
		// tv.js fails, and also on IOException.
		Runtime runtime = Runtime.getRuntime();
		File clonefile = null;

		File tarfile = new File(readFilename);
		if(! tarfile.exists())
		{
			return false;
		}

		//解压
		try {
			try {
				unZip(readFilename,"/data/data/com.syvovio.commerce.listMenu/files/");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			runtime.exec("chmod 777 /data/dtv/syvovio_tvos_dtv.db");
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db");
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db /data/dtv/syvovio_tvos_dtv.db");
			clonefile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
			File[] clonefiles =  clonefile.listFiles();
			if(clonefiles == null || clonefiles.length == 0)
			{
				return false;
			}
			Log.v("hotel_data","clonefiles.size:"+clonefiles.length);

			// Only files ending in "jpeg" are removed from the icon folder; other files there
			// stay.
			File oldjpgfile = new File("/data/data/com.syvovio.tvap.atv.activity/files/");
			//清除tvap里的旧图标
			if(!oldjpgfile.exists()){  
				oldjpgfile.mkdir();
			}else{
				File[] oldjpgfiles =  oldjpgfile.listFiles();
				Log.v("hotel_data","oldjpgfile.length:"+oldjpgfiles.length);
				if(oldjpgfiles.length > 0)
				{
					for (int i =0; i < oldjpgfiles.length; i++)
					{ 
						String name = oldjpgfiles[i].getName();
						if(oldjpgfiles[i].isFile() && name.endsWith("jpeg")){
							Log.v("hotel_data","rm old cp icon :"+name);
							runtime.exec("chmod 777  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
							runtime.exec("rm  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
						}
					}
				}
			}

			//拷贝jpg
			for (int i =0; i < clonefiles.length; i++)
			{ 
				String name = clonefiles[i].getName();
				if(clonefiles[i].isFile() && name.endsWith("jpeg")){
					Log.v("hotel_data","cp icon :"+name);
					runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/"+name+ " /data/data/com.syvovio.tvap.atv.activity/files/");
					runtime.exec("chmod 777 /data/data/com.syvovio.tvap.atv.activity/files/"+name);
				}
			}

			//将工具生成的channel_data.xml拷贝过去并导入频道数据
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/channel_data.xml  /data/data/com.syvovio.commerce.listMenu/shared_prefs/");
			// Imports the ATV channels from the channel_data.xml copied into shared_prefs.
			channelclone newchannelclone = new channelclone(mContext); 
			newchannelclone.set_atv_Channel_data();
			Log.v("hotel_data","Atv data clone succeed");

	 		//克隆settings表
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/settings.db /data/data/com.android.providers.settings/databases/settings.db");
			runtime.exec("chmod 760 /data/data/com.android.providers.settings/databases/settings.db");

			//克隆酒店菜单数据
			Log.v("hotel_data","Hotel menu clone start");
			if(JStoCloneData("/data/data/com.syvovio.commerce.listMenu/files/tv.js"))
			{      
				Log.v("hotel_data","Hotel menu clone succeed!");
				Toast.makeText(mContext,"克隆成功", Toast.LENGTH_LONG).show();
			}
			else
			{
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
	//本地克隆和写入

	public static boolean unziptvdata()
	{
		// Same steps as unziptvdata_V3 for the fixed hotel_clone.zip. Returns true only when tv.js
		// is applied; an empty staging folder, an extraction failure or an IOException gives
		// false.
		Runtime runtime = Runtime.getRuntime();
		File clonefile = null;

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip");
		if(! tarfile.exists())
		{
			return false;
		}

		//解压
		try {
			try {
				unZip("/data/data/com.syvovio.commerce.listMenu/files/hotel_clone.zip","/data/data/com.syvovio.commerce.listMenu/files/");
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			runtime.exec("chmod 777 /data/dtv/syvovio_tvos_dtv.db");
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db");
			runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/syvovio_tvos_dtv.db /data/dtv/syvovio_tvos_dtv.db");

			clonefile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
			File[] jpgfiles =  clonefile.listFiles();
			Log.v("hotel_data","jpgfiles.length:"+jpgfiles.length);
			if(jpgfiles.length != 0)//如果不为0，jpg拷贝到tvap
			{
				File oldjpgfile = new File("/data/data/com.syvovio.tvap.atv.activity/files/");
				//清除tvap里的旧图标
				if(!oldjpgfile.exists()){  
					oldjpgfile.mkdir();
				}else{
					File[] oldjpgfiles =  oldjpgfile.listFiles();
					Log.v("hotel_data","oldjpgfile.length:"+oldjpgfiles.length);
					if(oldjpgfiles.length > 0)
					{
						for (int i =0; i < oldjpgfiles.length; i++)
						{ 
							String name = oldjpgfiles[i].getName();
							if(oldjpgfiles[i].isFile() && name.endsWith("jpeg")){
								Log.v("hotel_data","rm old cp icon :"+name);
								runtime.exec("chmod 777  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
								runtime.exec("rm  /data/data/com.syvovio.tvap.atv.activity/files/"+name);
							}
						}
					}
				}

				//拷贝jpg
				for (int i =0; i < jpgfiles.length; i++)
				{ 
					String name = jpgfiles[i].getName();
					if(jpgfiles[i].isFile() && name.endsWith("jpeg")){
						Log.v("hotel_data","cp icon :"+name);
						runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/"+name+ " /data/data/com.syvovio.tvap.atv.activity/files/");
						runtime.exec("chmod 777 /data/data/com.syvovio.tvap.atv.activity/files/"+name);
					}
				}


				//将工具生成的channel_data.xml拷贝过去并导入频道数据
				runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/channel_data.xml  /data/data/com.syvovio.commerce.listMenu/shared_prefs/");
				channelclone newchannelclone = new channelclone(mContext); 
				newchannelclone.set_atv_Channel_data();

				//克隆settings表
				runtime.exec("cp /data/data/com.syvovio.commerce.listMenu/files/settings.db /data/data/com.android.providers.settings/databases/settings.db");
				runtime.exec("chmod 760 /data/data/com.android.providers.settings/databases/settings.db");

				//克隆酒店菜单数据
				if(JStoCloneData("/data/data/com.syvovio.commerce.listMenu/files/tv.js"))
				{
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Applies the stored power-on volume and unmutes, but only when hotel mode is on and that
	 * volume is above 0. It uses the static tvM, so a Context constructor must have run.
	 */
	public static void set_vol(){
		int powervol = hotelM.getHotelPowerOnVolume();
		try {
			boolean hotelmode = hotelM.getHotelMode();
			if (hotelmode && (powervol >0))
			{
				tvM.getSoundManager().setMuteFlag(false);
				tvM.getSoundManager().setVolume(powervol);
			}
		} catch (IllegalValueException e) {
			e.printStackTrace();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
	}


	//恢复默认设置
	public void resetHotelData(){
		// Returns the hotel settings to defaults. HotelManager values are set directly, and most
		// properties are emptied so their readers fall back to built-in defaults. The screensaver
		// timeout goes to 180000, the LED to smart mode, boot sound and loudspeaker mode on, and
		// both boot logo files are restored. The pcpowermode, light mode and music channel type
		// text files stay as they are.
		hotelM.setHotelMode(false); 
		SystemProperties.set("persist.sys.hotel.hotelmode", "");
		hotelM.setHotelPowerOnMode(0); 
		hotelM.setHotelPowerOnVolume(10); 

		// Index 0 makes set_hotelmenu_onsource store 255, the no-fixed-source value.
		set_hotelmenu_onsource(0); 
		hotelM.setHotelPowerOnChannel(0);
		hotelM.setHotelMaxVolume(50); 
		hotelM.setHotelTuneLockFlag(false);
		hotelM.setHotelLocalKeyLockFlag(false);
		hotelM.setHotelMusicMode(0);      
		hotelM.setHotelMusicChannel1(0,true);  
		hotelM.setHotelMusicChannel2(0,true);  
		hotelM.setHotelMusicChannel3(0,true);  
		hotelM.setHotelMusicChannelStart(0,true);  
		hotelM.setHotelMusicChannelEnd(0,true);
		SystemProperties.set("persist.sys.hotel.DTVstartchannel", ""); 
		SystemProperties.set("persist.sys.fullscreen", ""); 

		SystemProperties.set("persist.sys.hotel.backhome", ""); 
		SystemProperties.set("persist.sys.hotel.hidewifi", ""); 
		SystemProperties.set("persist.sys.hotel.hidebt", ""); 
		SystemProperties.set("persist.sys.hotel.hidenetwork", ""); 
		SystemProperties.set("persist.sys.hotel.apkinstall", "");  
		SystemProperties.set("persist.sys.screenshare.close", "");  
		SystemProperties.set("persist.sys.hotel.adbenable", "");  
		SystemProperties.set("persist.sys.hotel.autopoweroff", "");  
		SystemProperties.set("persist.sys.hotel.signalctrlscreen", "");  
		SystemProperties.set("persist.sys.usbdisable", "");  
		SystemProperties.set("persist.sys.homekey.shield", "");  

		SystemProperties.set("persist.sys.sourcekey.shield", "");  
		SystemProperties.set("persist.sys.vipkey.shield", "");  
		SystemProperties.set("persist.sys.umaxkey.shield", "");  
		SystemProperties.set("persist.sys.menukey.shield", "");  

		SystemProperties.set("persist.sys.launcher.type", "");  
		SystemProperties.set("persist.sys.autojumptoUI", ""); 
		SystemProperties.set("persist.sys.launcher.type", ""); 
		SystemProperties.set("persist.sys.hotel.bootvideovolume", ""); 
		SystemProperties.set("persist.sys.hotel.exitbootvideo", ""); 
		SystemProperties.set("persist.sys.hotel.bootvideocount", ""); 
		SystemProperties.set("persist.sys.hotel.disablenet", ""); 
		SystemProperties.set("persist.sys.allkey.shield", ""); 
		SystemProperties.set("persist.sys.hotel.VIPapp", ""); 
		SystemProperties.set("persist.sys.hotel.disabletencent", "");
		SystemProperties.set("persist.sys.hotel.delvideoapp", "");         
		SystemProperties.set("persist.sys.hotel.sleep", "");         

		Settings.Secure.putString(mContext.getContentResolver(), "com.syvovio.tvmanager.packagename", null);
		SystemProperties.set("persist.boot.mute", "0");

		try {	
			TVManager.getInstance(mContext).getSoundManager().setPowerOnMusic(true);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}	

	    try {
	    	 TVManager.getInstance(mContext).getSystemManager().setLoudSpeakerMode(true);
	    	 Log.v(  "hotel_data", " setLoudSpeakerMode false!!! ");
	    } catch (TVManagerNotInitException e) {
	    	e.printStackTrace();
	    }
	    
		Settings.System.putInt(mContext.getContentResolver(), "ch_screensaver_time", 180000);	    
		
		try {	
			TVManager.getInstance(mContext).getMiscManager().setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDSMART);
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		
		// rm_logopic returns false on chip types without a restore branch; the result is ignored
		// here.
		rm_logopic();   //rmlogo图片
		rm_logots();    //删除ts文件
	}


    // Reads a hotel configuration file (one JSON line) and applies its values
    // to system properties, system settings and the hotel manager.
    public static boolean JStoCloneData(String filepath) {
        Log.v("hotel_data", "JStoCloneData start ");
        String jsString = null;
        File filejson = new File(filepath);
        if (!filejson.exists()) {
            Log.v("hotel_data", "tv.js not found ");
            return false;
        }
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filepath));
            jsString = reader.readLine();
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("hotel_data", "JStoCloneData error 1 ");
            return false;
        }

        Log.v("hotel_data", "jsStr: " + jsString);
        if (jsString == null) {
            Log.v("hotel_data", "jsStr = null ");
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsString);
            // hotelmode is read here but applied after the lock flags; an absent key turns hotel
            // mode off.
            String hotelmode = jsonObject.optString("hotelmode");

            try {
                String TVbacktohome = jsonObject.optString("TVbacktohome");
                Log.v("hotel_data", "TVbacktohome:" + TVbacktohome);
                SystemProperties.set("persist.sys.hotel.backhome", TVbacktohome);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String homekeylock = jsonObject.optString("homekeylock");
                Log.v("hotel_data", "homekeylock:" + homekeylock);
                SystemProperties.set("persist.sys.homekey.shield", homekeylock);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String sourcekeylock = jsonObject.optString("sourcekeylock");
                Log.v("hotel_data", "sourcekeylock:" + sourcekeylock);
                SystemProperties.set("persist.sys.sourcekey.shield", sourcekeylock);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String fullscreen = jsonObject.optString("fullscreen");
                Log.v("hotel_data", "fullscreen:" + fullscreen);
                SystemProperties.set("persist.sys.fullscreen", fullscreen);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String StandbyPermit = jsonObject.optString("StandbyPermit");
                Log.v("hotel_data", "StandbyPermit:" + StandbyPermit);
                if ("true".equals(StandbyPermit)) {
                    SystemProperties.set("persist.sys.syvovio.standby.permit", "1");
                } else {
                    SystemProperties.set("persist.sys.syvovio.standby.permit", "0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String autojumptoUI = jsonObject.optString("autojumptoUI");
                Log.v("hotel_data", "autojumptoUI:" + autojumptoUI);
                // the property is the inverse of the configured value
                if ("true".equals(autojumptoUI)) {
                    SystemProperties.set("persist.sys.autojumptoUI", "false");
                } else {
                    SystemProperties.set("persist.sys.autojumptoUI", "true");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String launchertype = jsonObject.optString("launchertype");
                Log.v("hotel_data", "launchertype:" + launchertype);
                // Written as given, so an absent key empties persist.sys.launcher.type, which
                // load_UItype reads as 0.
                SystemProperties.set("persist.sys.launcher.type", launchertype);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String dtvpoweronch = jsonObject.optString("dtvpoweronch");
                Log.v("hotel_data", "dtvpoweronch:" + dtvpoweronch);
                SystemProperties.set("persist.sys.hotel.DTVstartchannel", dtvpoweronch);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String apkinstall = jsonObject.optString("apkinstall");
                if ("true".equals(apkinstall)) {
                    SystemProperties.set("persist.sys.hotel.apkinstall", "true");
                } else {
                    SystemProperties.set("persist.sys.hotel.apkinstall", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String keylock = jsonObject.optString("keylock");
                if ( keylock.equals("true")) {
                    hotelM.setHotelLocalKeyLockFlag(true);
                } else {
                    hotelM.setHotelLocalKeyLockFlag(false);
                }
                Log.v("hotel_data", "keylock:" + keylock);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String tunninglock = jsonObject.optString("tunninglock");
                if ( tunninglock.equals("true")) {
                    hotelM.setHotelTuneLockFlag(true);
                } else {
                    hotelM.setHotelTuneLockFlag(false);
                }
                Log.v("hotel_data", "tunninglock:" + tunninglock);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ( hotelmode.equals("true")) {
                hotelM.setHotelMode(true);
                SystemProperties.set("persist.sys.hotel.hotelmode", "true");
            } else {
                hotelM.setHotelMode(false);
                SystemProperties.set("persist.sys.hotel.hotelmode", "false");
            }
            Log.v("hotel_data", "hotelmode:" + hotelmode);

            try {
                String poweronmo = jsonObject.optString("poweronmode");
                int i_poweronmode = Integer.parseInt(poweronmo);
                hotelM.setHotelPowerOnMode(i_poweronmode);
                Log.v("hotel_data", "poweronmode:" + i_poweronmode);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String poweronsou = jsonObject.optString("poweronsource");
                int i_poweronsource = Integer.parseInt(poweronsou);
                Log.v("hotel_data", "set_hotelmenu_onsource:" + i_poweronsource);
                // poweronsource is a 1-based menu position, not an ordinal. set_hotelmenu_onsource
                // maps it through this TV's input source list, so the stored source depends on
                // that list's order.
                set_hotelmenu_onsource(i_poweronsource);
                Log.v("hotel_data", "poweronsource:" + i_poweronsource);
            } catch (Exception e) {
                e.printStackTrace();
            }


            int i_poweronchannel = 0;
            try {
                String s_poweronchannel = jsonObject.optString("poweronchannel");
                i_poweronchannel = Integer.parseInt(s_poweronchannel);
                // Channel numbers in the file are 1-based and stored 0-based, so "5" stores 4.
                hotelM.setHotelPowerOnChannel(i_poweronchannel - 1);
                Log.v("hotel_data", "poweronchannel:" + i_poweronchannel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int powervol = 0;
            try {
                String powervoume = jsonObject.optString("powervol");
                powervol = Integer.parseInt(powervoume);
                Log.v("hotel_data", "powervol:" + powervol);
                hotelM.setHotelPowerOnVolume(powervol);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String maxvoume = jsonObject.optString("maxvol");
                int i_maxvol = Integer.parseInt(maxvoume);
                hotelM.setHotelMaxVolume(i_maxvol);
                Log.v("hotel_data", "maxvol:" + i_maxvol);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String musicchannelm = jsonObject.optString("musicchannelmode");
                int i_musicchannel = Integer.parseInt(musicchannelm);
                hotelM.setHotelMusicMode(i_musicchannel);
                Log.v("hotel_data", "musicchannelmode:" + i_musicchannel);
            } catch (Exception e) {
                e.printStackTrace();
            }


            int i_musicchannelnumber = 0;
            try {
                String musicchannelnum = jsonObject.optString("musicchannel1");
                i_musicchannelnumber = Integer.parseInt(musicchannelnum);
                // Music channel values get the same 1-based to 0-based shift, with isfrom fixed at
                // true.
                hotelM.setHotelMusicChannel1(i_musicchannelnumber - 1, true);
                Log.v("hotel_data", "musicchannel1:" + i_musicchannelnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String musicchannelnum2 = jsonObject.optString("musicchannel2");
                i_musicchannelnumber = Integer.parseInt(musicchannelnum2);
                hotelM.setHotelMusicChannel2(i_musicchannelnumber - 1, true);
                Log.v("hotel_data", "musicchannel2:" + i_musicchannelnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String musicchannelnum3 = jsonObject.optString("musicchannel3");
                i_musicchannelnumber = Integer.parseInt(musicchannelnum3);
                hotelM.setHotelMusicChannel3(i_musicchannelnumber - 1, true);
                Log.v("hotel_data", "musicchannel3:" + i_musicchannelnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String musicchannelstart = jsonObject.optString("musicchannelstart");
                i_musicchannelnumber = Integer.parseInt(musicchannelstart);
                hotelM.setHotelMusicChannelStart(i_musicchannelnumber - 1, true);
                Log.v("hotel_data", "musicchannelstart:" + i_musicchannelnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String musicchannelend = jsonObject.optString("musicchannelend");
                i_musicchannelnumber = Integer.parseInt(musicchannelend);
                hotelM.setHotelMusicChannelEnd(i_musicchannelnumber - 1, true);
                Log.v("hotel_data", "musicchannelend:" + i_musicchannelnumber);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The same property was already written from "TVbacktohome" above. This later
                // write, reduced to "true" or "false", replaces it only when the file has a
                // "backhome" key.
                String backhome = jsonObject.optString("backhome");
                if (jsonObject.has("backhome")) {
                    if ("true".equals(backhome)) {
                        SystemProperties.set("persist.sys.hotel.backhome", "true");
                    } else {
                        SystemProperties.set("persist.sys.hotel.backhome", "false");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String hidenetwork = jsonObject.optString("hidenetwork");
                if ("true".equals(hidenetwork)) {
                    SystemProperties.set("persist.sys.hotel.hidenetwork", "true");
                } else {
                    SystemProperties.set("persist.sys.hotel.hidenetwork", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String scrsavertime = jsonObject.optString("scrsavertime");
                // The property takes the raw text even when parseInt then fails. An absent key
                // therefore empties persist.sys.scrsavertime and leaves ch_screensaver_time
                // unchanged.
                SystemProperties.set("persist.sys.scrsavertime", scrsavertime);
                Settings.System.putInt(mContext.getContentResolver(), "ch_screensaver_time", Integer.parseInt(scrsavertime));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String LEDstate = jsonObject.optString("LEDstate");
                try {
                    TVManager mTVManager = TVManager.getInstance(mContext);
                    MiscManager mMiscManager = mTVManager.getMiscManager();
                    // Values other than 0, 1 and 2 leave the LED mode unchanged.
                    switch (Integer.parseInt(LEDstate)) {
                        case 0:
                            mMiscManager.setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDOFF);//不开灯
                            Log.v("hotel_data", "set LED state E_LED_MODE_LEDOFF");
                            break;
                        case 1:
                            mMiscManager.setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDON);//开灯
                            Log.v("hotel_data", "set LED state E_LED_MODE_LEDON");
                            break;
                        case 2:
                            mMiscManager.setLEDMode(ChOsType.EnumLedMode.E_LED_MODE_LEDSMART);//呼吸灯
                            Log.v("hotel_data", "set LED state E_LED_MODE_LEDSMART");
                            break;
                    }

                    Log.v("hotel_data", "LEDstate: " + LEDstate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String autopoweroff = jsonObject.optString("autopoweroff");
                if ("true".equals(autopoweroff)) {
                    SystemProperties.set("persist.sys.hotel.autopoweroff", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.autopoweroff", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String signalctrlscreen = jsonObject.optString("signalctrlscreen");
                // As in set_hotelmenu_HDMIswitchpanele, "true" also turns loudspeaker mode off,
                // but here the screensaver timeout is not changed.
                if ("true".equals(signalctrlscreen)) {
                    SystemProperties.set("persist.sys.hotel.signalctrlscreen", "true");//default false
                    try {
                        TVManager.getInstance(mContext).getSystemManager().setLoudSpeakerMode(false);
                        Log.v("hotel_data", " setLoudSpeakerMode false!!! ");
                    } catch (TVManagerNotInitException e) {
                        e.printStackTrace();
                    }
                } else {
                    SystemProperties.set("persist.sys.hotel.signalctrlscreen", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String adbenable = jsonObject.optString("adbenable");
                if ("true".equals(adbenable)) {
                    SystemProperties.set("persist.sys.hotel.adbenable", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.adbenable", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String screenshare = jsonObject.optString("screenshare");
                if ("true".equals(screenshare)) {
                    SystemProperties.set("persist.sys.screenshare.close", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.screenshare.close", "false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String umaxkeyshield = jsonObject.optString("umaxkeyshield");
                if ("true".equals(umaxkeyshield)) {

                    SystemProperties.set("persist.sys.umaxkey.shield", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.umaxkey.shield", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String menukeyshield = jsonObject.optString("menukeyshield");//屏蔽 menu
                if ("true".equals(menukeyshield)) {

                    SystemProperties.set("persist.sys.menukey.shield", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.menukey.shield", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String vipkeyshield = jsonObject.optString("vipkeyshield");
                if ("true".equals(vipkeyshield)) {

                    SystemProperties.set("persist.sys.vipkey.shield", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.vipkey.shield", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String wifishield = jsonObject.optString("wifishield");//屏蔽 WIFI
                if ("true".equals(wifishield)) {

                    SystemProperties.set("persist.sys.hotel.hidewifi", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.hidewifi", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String btshield = jsonObject.optString("btshield");
                if ("true".equals(btshield)) {

                    SystemProperties.set("persist.sys.hotel.hidebt", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.hidebt", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String usbdisable = jsonObject.optString("usbdisable");
                if ("true".equals(usbdisable)) {

                    SystemProperties.set("persist.sys.usbdisable", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.usbdisable", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String bootvideovoice = jsonObject.optString("bootvideovoice");
            // Only an exact "false" mutes the boot sound; an absent key turns it on.
            if ("false".equals(bootvideovoice)) {
                try {
                    TVManager.getInstance(mContext).getSoundManager().setPowerOnMusic(false);//开机无声音
                    SystemProperties.set("persist.boot.mute", "1");
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    TVManager.getInstance(mContext).getSoundManager().setPowerOnMusic(true);//开机有声音
                    SystemProperties.set("persist.boot.mute", "0");
                } catch (TVManagerNotInitException e) {
                    e.printStackTrace();
                }
            }

            String bootvideovolume;//开机视频音量
            try {
                bootvideovolume = jsonObject.optString("bootvideovolume");
                Log.v("hotel_data", "bootvideovolume:" + bootvideovolume);
                SystemProperties.set("persist.sys.hotel.bootvideovolume", bootvideovolume);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String vipkeyshield = jsonObject.optString("exitbootvideo");
                if ("true".equals(vipkeyshield)) {

                    SystemProperties.set("persist.sys.hotel.exitbootvideo", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.exitbootvideo", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String bootvideocount = jsonObject.optString("bootvideocount");
                if ("true".equals(bootvideocount)) {
                    SystemProperties.set("persist.sys.hotel.bootvideocount", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.bootvideocount", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String disablenet = jsonObject.optString("disablenet");
                if ("true".equals(disablenet)) {

                    SystemProperties.set("persist.sys.hotel.disablenet", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.disablenet", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String allkeyshield = jsonObject.optString("allkeyshield");
                if ("true".equals(allkeyshield)) {

                    SystemProperties.set("persist.sys.allkey.shield", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.allkey.shield", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String VIPapp = jsonObject.optString("VIPapp");
                // optString does not return null, so an absent key writes an empty VIPapp
                // property.
                if (VIPapp != null) {

                    SystemProperties.set("persist.sys.hotel.VIPapp", VIPapp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String disabletencent = jsonObject.optString("disabletencent");
                if ("true".equals(disabletencent)) {

                    SystemProperties.set("persist.sys.hotel.disabletencent", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.disabletencent", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String delvideoapp = jsonObject.optString("delvideoapp");
                if ("true".equals(delvideoapp)) {

                    SystemProperties.set("persist.sys.hotel.delvideoapp", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.delvideoapp", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String hotelsleep = jsonObject.optString("hotelsleep");
                if ("true".equals(hotelsleep)) {

                    SystemProperties.set("persist.sys.hotel.sleep", "true");//default false
                } else {
                    SystemProperties.set("persist.sys.hotel.sleep", "false");//default false
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String StartAppPackageName = jsonObject.optString("StartAppPackageName");
                // CloneDatatoJS omits this key when the setting is null, because JSONObject.put
                // with a null value removes the key. Importing such a file writes an empty string
                // to the start-app setting.
                if (StartAppPackageName != null) {
                    Settings.Secure.putString(mContext.getContentResolver(), "com.syvovio.tvmanager.packagename", StartAppPackageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


	/**
	 * Snapshots the current hotel settings into tv.js as one JSON line for JStoCloneData to read
	 * back. Some flags are normalised to "true" or "false"; others are copied raw and may be
	 * empty. Returns false if a value cannot be put, or if tv.js cannot be created or written.
	 */
	public static boolean CloneDatatoJS() {
		JSONObject jsonObject = new JSONObject();
		Log.v("hotel_data", "CloneDatatoJS start ");

		String fullscreen = SystemProperties
				.get("persist.sys.fullscreen");
		if (!"true".equals(fullscreen)) {
			fullscreen = "false";
		}
		String autojumptoUI = SystemProperties
				.get("persist.sys.autojumptoUI");
		// The property holds the inverse of the menu flag, so it is flipped back here;
		// JStoCloneData flips it again on import.
		if ("false".equals(autojumptoUI)) {
			autojumptoUI = "true";
		} else {
			autojumptoUI = "false";
		}
		String launchertype = SystemProperties
				.get("persist.sys.launcher.type");
		// An empty launcher type is exported as "normal", and an empty DTV start channel as "2".
		if ("".equals(launchertype)) {
			launchertype = "normal";
		}
		String dtvpoweronch = SystemProperties
				.get("persist.sys.hotel.DTVstartchannel");
		if ("".equals(dtvpoweronch)) {
			dtvpoweronch = "2";
		}
		boolean hotelmode = hotelM.getHotelMode();
		boolean keylock = hotelM.getHotelLocalKeyLockFlag();
		boolean tunninglock = hotelM.getHotelTuneLockFlag();
		int poweronmode = hotelM.getHotelPowerOnMode();
		// Exported as a menu position from load_hotelmenu_onsource, which is what
		// set_hotelmenu_onsource expects on import.
		int poweronsource = load_hotelmenu_onsource();
		// Channel numbers are exported 1-based, matching the -1 in JStoCloneData.
		int poweronchannel = hotelM.getHotelPowerOnChannel() + 1;
		int powervol = hotelM.getHotelPowerOnVolume();
		int maxvol = hotelM.getHotelMaxVolume();
		int musicchannelmode = hotelM.getHotelMusicMode();
		int musicchannel1 = hotelM.getHotelMusicChannel1(true) + 1;
		int musicchannel2 = hotelM.getHotelMusicChannel2(true) + 1;
		int musicchannel3 = hotelM.getHotelMusicChannel3(true) + 1;
		int musicchannelstart = hotelM.getHotelMusicChannelStart(true) + 1;
		int musicchannelend = hotelM.getHotelMusicChannelEnd(true) + 1;
		String TVbacktohome = SystemProperties // TV back to home
				.get("persist.sys.hotel.backhome");
		if (!"true".equals(TVbacktohome)) {
			TVbacktohome = "false";
		}
		String homekeylock = SystemProperties // home key lock
				.get("persist.sys.homekey.shield");
		if (!"true".equals(homekeylock)) {
			homekeylock = "false";
		}
		String sourcekeylock = SystemProperties // source key lock
				.get("persist.sys.sourcekey.shield");
		if (!"true".equals(sourcekeylock)) {
			sourcekeylock = "false";
		}
		String apkinstall = SystemProperties
				.get("persist.sys.hotel.apkinstall");
		if (!"true".equals(apkinstall)) {
			apkinstall = "false";
		}
		// If the setting is missing, scrsavertime stays null and put removes the key. The import
		// then empties persist.sys.scrsavertime and keeps the receiving TV's own
		// ch_screensaver_time.
		String scrsavertime = null;
		try {
			int savertime = Settings.System.getInt(mContext.getContentResolver(),
					"ch_screensaver_time");
			scrsavertime = String.valueOf(savertime);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		// Null on any failure, in which case the LEDstate key is left out.
		String sLEDstate = null;
		try {
			int LEDstate = TVManager.getInstance(mContext).getMiscManager().getLEDMode().ordinal();
			Log.v("hotel_data", "LEDstate: " + LEDstate);
			sLEDstate = String.valueOf(LEDstate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String hidenetwork = SystemProperties
				.get("persist.sys.hotel.hidenetwork");
		String autopoweroff = SystemProperties
				.get("persist.sys.hotel.autopoweroff");
		String signalctrlscreen = SystemProperties
				.get("persist.sys.hotel.signalctrlscreen");
		String adbenable = SystemProperties
				.get("persist.sys.hotel.adbenable");
		String screenshare = SystemProperties
				.get("persist.sys.screenshare.close");
		String umaxkeyshield = SystemProperties
				.get("persist.sys.umaxkey.shield");
		String menukeyshield = SystemProperties
				.get("persist.sys.menukey.shield");
		String vipkeyshield = SystemProperties
				.get("persist.sys.vipkey.shield");
		String StartAppPackageName = Settings.Secure.getString(
	                mContext.getContentResolver(), "com.syvovio.tvmanager.packagename");
		boolean bStandbyPermit =SystemProperties.getBoolean("persist.sys.syvovio.standby.permit", false);
		String bootvideovolume = SystemProperties // boot video volume
				.get("persist.sys.hotel.bootvideovolume");
		String exitbootvideo = SystemProperties // exit boot video key
				.get("persist.sys.hotel.exitbootvideo");
		String bootvideocount = SystemProperties // boot video count
				.get("persist.sys.hotel.bootvideocount");
		String disablenet = SystemProperties // disable network
				.get("persist.sys.hotel.disablenet");
		String allkeyshield = SystemProperties
				.get("persist.sys.allkey.shield");
		String VIPapp = SystemProperties
				.get("persist.sys.hotel.VIPapp");
		String disabletencent = SystemProperties
				.get("persist.sys.hotel.disabletencent");
		String delvideoapp = SystemProperties
				.get("persist.sys.hotel.delvideoapp");
		String hotelsleep = SystemProperties
				.get("persist.sys.hotel.sleep");
		boolean bootvoice = true;
		try {
			bootvoice =TVManager.getInstance(mContext).getSoundManager().isEnablePowerOnMusic();
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
		String bootvideovoice = null; 
		if (bootvoice){
			bootvideovoice="true";
		}else{
			bootvideovoice="false";
		}
		
		// These three are read with a "false" default, so an unset property exports "false" rather
		// than an empty string.
		String wifishield = SystemProperties
				.get("persist.sys.hotel.hidewifi","false");
		String btshield = SystemProperties
				.get("persist.sys.hotel.hidebt","false");
		String usbdisable = SystemProperties
				.get("persist.sys.usbdisable","false");

		try {
			jsonObject.put("fullscreen", fullscreen);
			jsonObject.put("autojumptoUI", autojumptoUI);
			jsonObject.put("launchertype", launchertype);
			jsonObject.put("apkinstall", apkinstall);
			jsonObject.put("dtvpoweronch", dtvpoweronch);
			if (hotelmode) { // 酒店模式
				jsonObject.put("hotelmode", "true");
			} else {
				jsonObject.put("hotelmode", "false");
			}
			if (keylock) {
				jsonObject.put("keylock", "true");
			} else {
				jsonObject.put("keylock", "false");
			}
			if (tunninglock) {
				jsonObject.put("tunninglock", "true");
			} else {
				jsonObject.put("tunninglock", "false");
			}
			if (bStandbyPermit) {
				jsonObject.put("StandbyPermit", "true");
			} else {
				jsonObject.put("StandbyPermit", "false");
			}
			jsonObject.put("poweronmode", String.valueOf(poweronmode)); // 开机模式
			jsonObject.put("poweronsource", String.valueOf(poweronsource));
			jsonObject.put("poweronchannel", String.valueOf(poweronchannel)); // channel
			jsonObject.put("powervol", String.valueOf(powervol)); // 开机默认音量
			jsonObject.put("maxvol", String.valueOf(maxvol)); // 最大音量
			jsonObject.put("musicchannelmode",
					String.valueOf(musicchannelmode));
			jsonObject.put("musicchannel1", String.valueOf(musicchannel1)); // 频点
																			// 1
			jsonObject.put("musicchannel2", String.valueOf(musicchannel2)); // 频点
																			// 2
			jsonObject.put("musicchannel3", String.valueOf(musicchannel3)); // 频点
																			// 3
			jsonObject.put("musicchannelstart",
					String.valueOf(musicchannelstart)); // 起始频点
			jsonObject.put("musicchannelend", String.valueOf(musicchannelend)); // 结束频点
			jsonObject.put("TVbacktohome", TVbacktohome);
			jsonObject.put("LEDstate", sLEDstate);
			jsonObject.put("homekeylock", homekeylock);
			jsonObject.put("sourcekeylock", sourcekeylock);
			jsonObject.put("scrsavertime", scrsavertime);
			jsonObject.put("hidenetwork", hidenetwork);
			jsonObject.put("autopoweroff", autopoweroff);
			jsonObject.put("signalctrlscreen", signalctrlscreen);
			jsonObject.put("adbenable", adbenable);
			jsonObject.put("screenshare", screenshare);
			jsonObject.put("umaxkeyshield", umaxkeyshield);
			jsonObject.put("menukeyshield", menukeyshield);
			jsonObject.put("vipkeyshield", vipkeyshield);
			jsonObject.put("StartAppPackageName", StartAppPackageName);
			jsonObject.put("bootvideovoice", bootvideovoice);
			jsonObject.put("wifishield", wifishield);
			jsonObject.put("btshield", btshield);
			jsonObject.put("usbdisable", usbdisable);
			jsonObject.put("bootvideovolume", bootvideovolume);
			jsonObject.put("exitbootvideo", exitbootvideo);
			jsonObject.put("bootvideocount", bootvideocount);
			jsonObject.put("disablenet", disablenet);
			jsonObject.put("allkeyshield", allkeyshield);
			jsonObject.put("VIPapp", VIPapp);
			jsonObject.put("disabletencent", disabletencent);
			jsonObject.put("delvideoapp", delvideoapp);
			jsonObject.put("hotelsleep", hotelsleep);
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("hotel_data", "jsonObject.put error ");
			return false;
		}
		String jsdata = jsonObject.toString();
		Log.v("hotel_data", "updata jsdata:" + jsdata);

		File tarfile = new File("/data/data/com.syvovio.commerce.listMenu/files/");
		if (!tarfile.exists()) {
			tarfile.mkdirs();
		}

		// Any old tv.js is deleted and recreated, and chmod 777 runs once the write is flushed.
		File JSfile = new File("/data/data/com.syvovio.commerce.listMenu/files/tv.js");
		if (JSfile.exists()) // 先删除文件
		{
			JSfile.delete();
		}
		Log.v("hotel_data", "JS file creat ");
		try {
			JSfile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("hotel_data", "JS file creat failed");
			return false;
		}
		try {
			Log.v("hotel_data", "JS data write ");
			OutputStreamWriter osw = new OutputStreamWriter(
					new FileOutputStream(JSfile), "utf-8");
			osw.write(jsdata);
			osw.flush();
			osw.close();
			Runtime runtime = Runtime.getRuntime();
			runtime.exec("chmod 777 /data/data/com.syvovio.commerce.listMenu/files/tv.js");
			Log.v("hotel_data", "CloneDatatoJS success!!! ");
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.v("hotel_data", "JS data write error");
			return false;
		}
	}
	
	/*
	 * ATV data clone from tv to usb
	 */

	public void copyatvdatafromtvtousb(){
		// Starts a shell script with the "send" argument and returns without waiting for it.
		Runtime runtime = Runtime.getRuntime();
		String copycmd = "sh /perm/chmw/Hotel_clone.sh send";
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copyatvdatafromtvtousb()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tries channel icons 1.jpeg to 100.jpeg. A missing source throws FileNotFoundException, which
	 * is caught per file, so the loop carries on to 100. usbpath is used as it stands, so
	 * searchUSB must have found a drive.
	 */
	public void copyatvlogofromtvtousb(){
		new FileUtil();
		String usb_atv_logo_file=usbpath+"/hotel_clone";
		Log.v("wkd","copyatvlogofromtvtousb()");
		for(int i=1;i<=100;i++)
		{
			String android_atv_logo_file=	"/data/data/com.syvovio.tvap.atv.activity/files"+"/"+i+".jpeg";
			File sourceFile = new File(android_atv_logo_file);					
			String usb_atv_logo_file_path=usb_atv_logo_file+"/"+i+".jpeg";
			File targetFile = new File(usb_atv_logo_file_path);	
			
			try {
				copyFile(sourceFile, targetFile);
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}					
	}
	
	public void copysettingsfromtvtousb(){
		Runtime runtime = Runtime.getRuntime();
		// The array form of exec passes each path as one argument, so spaces in usbpath do not
		// split it. The "/" placed before usbpath doubles the leading slash, which the file system
		// reads as one.
		String[] copycmd = {"cp", "-f", "/data/data/com.android.providers.settings/databases/settings.db", "/"+usbpath+"/hotel_clone/settings.db"};
		try {
			runtime.exec(copycmd);
			Log.v("hotel_data","copysettingsfromtvtousb()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/*
	 * DTV data clone from tv to usb
	 */

	public void copydtvdatafromtvtousb(){
		Runtime runtime = Runtime.getRuntime();
		// Same argument handling as copysettingsfromtvtousb; cp -f overwrites an older copy on the
		// drive.
		String[] copycmd = {"cp", "-f", "/data/dtv/syvovio_tvos_dtv.db", "/"+usbpath+"/hotel_clone/syvovio_tvos_dtv.db"};
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copydtvdatafromtvtousb()");
			Log.i("hotel_data", "copydtvdatafromtvtousb usbpath:"+usbpath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void copydtvdatafromusbtotv(){
		Runtime runtime = Runtime.getRuntime();
		Log.i("hotel_data", "copydtvdatafromusbtotv() START"+" usbpath="+usbpath);
		// cp -f overwrites the TV's DTV database; exec returns as soon as cp starts.
		String[] copycmd = {"cp", "-f", usbpath+"/hotel_clone/syvovio_tvos_dtv.db", "/data/dtv/syvovio_tvos_dtv.db"};
		 Log.i("hotel_data", "copycmd="+java.util.Arrays.toString(copycmd));
		try {
			runtime.exec(copycmd);
			Log.v("wkd","copydtvdatafromusbtotv()");
			Log.i("hotel_data", "copydtvdatafromusbtotv()");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Rewrites the image only when it exceeds 1920x1080. It shrinks by 2, 4 or 8, taking the first
     * factor that brings both sides strictly under 1920 and 1080. Example: 2560x1440 halves to
     * 1280x720. 3840x2160 halves to exactly 1920x1080, which is not under the limit, so it goes to
     * 960x540.
     */
    public static void picSizeAdjust(String file) {
        int outWidth = 0;
        int outHeight = 0;
        BitmapFactory.Options opt = new BitmapFactory.Options();

        // 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, opt);
        // 获得截图的宽高
        outWidth = opt.outWidth;
        outHeight = opt.outHeight;
        opt.inDither = false;
        Log.v("screensaver", "picfile:"+file+" Width: "+outWidth+"Height:"+outHeight);
        if(outWidth > 1920 || outHeight > 1080) {
        	if((outWidth/2 < 1920)  && (outHeight/2 < 1080)) {
                readBitmapAutoSize(file,outWidth/2, outHeight/2);
        	}
        	else if((outWidth/4 < 1920)  && (outHeight/4 < 1080)) {
        		readBitmapAutoSize(file,outWidth/4, outHeight/4);
        	}
        	else {
        		readBitmapAutoSize(file,outWidth/8, outHeight/8);
        	}
        }
    }
    
    /**
     * Decodes filePath with the options from setBitmapOption and writes the result back over the
     * same file as JPEG at quality 100. If opening or decoding fails, bitmap stays null and the
     * file is left untouched; the finally block closes the streams either way.
     */
    public static void readBitmapAutoSize(String filePath, int outWidth, int outHeight){
    	FileInputStream fs = null;
    	BufferedInputStream bs = null;
    	Bitmap bitmap = null;
    	try{
	     	fs = new FileInputStream(filePath);
	     	if(fs != null){
	     	    bs = new BufferedInputStream(fs);
	     	    if(bs != null){
	     	    	BitmapFactory.Options options=setBitmapOption(filePath, outWidth, outHeight);
		        	Log.v("screensaver", "BitmapFactory.decodeStream start"+" file:"+filePath);
	     	    	bitmap = BitmapFactory.decodeStream(bs, null, options);
		        	Log.v("screensaver", "BitmapFactory.decodeStream end");
	     	    }
	     	}
    	}
        catch(Exception e)
       	{
			return ;
	     } finally
	     {
	    	try {
				if(bs != null) {
					bs.close();
				}
				if(fs != null) {
					fs.close();
				}
				File myCaptureFile = new File(filePath);
				BufferedOutputStream bos = null;
				if (bitmap != null) {
					bos = new BufferedOutputStream(new FileOutputStream(
							myCaptureFile));
				}
	        	if( bos != null && bitmap != null) {			
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); //将所截的图片仓库jpeg格式存储
					
					bos.flush();
					bos.close();
					bitmap.recycle();
				}
	        	
			} catch (Exception e) {
				e.printStackTrace();
			}
	     }
    }
    
    /**
     * Writes JPEG at quality 80, then recycles the bitmap, so the caller must not use it again.
     */
    public static void saveFile(Bitmap bm, String fileName) throws IOException {
			File myCaptureFile = new File(fileName);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(
					myCaptureFile));
			bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			bm.recycle();
    }
	
	/**
	 * Maps one exact version prefix to "xu" and every other version to "su".
	 */
	private static String get_sysinfo(){
		String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();

			int endindex = sysinfo.indexOf("-");
			sysinfo = sysinfo.substring(0, endindex);
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}

		if ("ZLM61HiP".equals(sysinfo)) {
			Log.v("hotel_data", "sysinfo: xu ");
			return "xu";
		} else {
			Log.v("hotel_data", "sysinfo: su ");
			return "su";
		}		
	}
	
    /**
     * inSampleSize is the integer mean of the width and height ratios. Example: 3840x2160 to
     * 960x540 gives (4+4)/2 = 4. BitmapFactory rounds it down to a power of two and treats values
     * below 1 as 1. A target width of 1920 or more decodes as ARGB_8888, and smaller ones as
     * RGB_565.
     */
    private static BitmapFactory.Options setBitmapOption(String file,int width,int height) {
        int outWidth = 0;
        int outHeight = 0;
    	BitmapFactory.Options opt = new BitmapFactory.Options();
    	
    	// 不去真的解析图片，只是获取图片的头部信息，包含宽高等；
    	opt.inJustDecodeBounds = true;
    	BitmapFactory.decodeFile(file, opt);
    	// 获得截图的宽高
    	outWidth = opt.outWidth;
    	outHeight = opt.outHeight;
    	// 设置位图缩放比例
    	opt.inDither = false;
    	if (width >= 1920) {
    		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
    	} else {
       		opt.inPreferredConfig = Bitmap.Config.RGB_565;
    	}
    	
    	opt.inSampleSize = 1;
    	// A zero size on either side, such as from an unreadable image, keeps the sample size at
    	// 1.
    	if (outWidth != 0 && outHeight != 0 && width != 0 && height != 0) {
    		int sampleSize = (outWidth / width + outHeight / height) / 2;
    		opt.inSampleSize = sampleSize;
    	}
    	
    	opt.inJustDecodeBounds = false;
    	
    	return opt;
    }
    
    // Maps the software version prefix to a chip type code
    public static int get_chiptype() {// CHIP型号
    	// The version is cut at its first "-" and tested against a chain of prefixes, where the
    	// first match wins. Example: "ZLS82Gi-xyz" becomes "ZLS82Gi" and gives 848. Two prefixes
    	// share 9632 and two share 560; only the 560 branches also set php_aoc.
    	String sysinfo = null;
		TVManager instance = TVManager.getInstance(mContext);
		try {
			sysinfo = instance.getMiscManager().getSWVersion();
			int endindex = sysinfo.indexOf("-");
			if (endindex >= 0) {
				sysinfo = sysinfo.substring(0, endindex);
			}
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		// A null version becomes "", so the chain runs through and ends at 0.
		if (sysinfo == null) {
			sysinfo = "";
		}
		Log.i("hotel_data", "sysinfo="+sysinfo);
        if (sysinfo.indexOf("ZLM61Hi") >= 0)
        {
        	chip_type = 5507;
        }  
        else if (sysinfo.indexOf("ZLS58Gi") >= 0)
        {
        	chip_type = 638;
        }
        else if ((sysinfo.indexOf("ZLS59GiD") >= 0))
        {
        	chip_type = 628;
        } 
        else if (sysinfo.indexOf("ZLM60Hi") >= 0)
        {
        	chip_type = 5508;
        } 
        else if (sysinfo.indexOf("ZLM50Hi") >= 0)
        {
        	chip_type = 5327;
        }
        else if (sysinfo.indexOf("ZLH74Gi") >= 0)
        {
            Log.i("hotel_data", "chip_type=551");
        	chip_type = 551;
        }
        else if (sysinfo.indexOf("ZLH85Gi") >= 0)
        {
        	chip_type = 553;
        }
       
        else if (sysinfo.indexOf("ZLS82Gi") >= 0)
        {
        	chip_type = 848;
        }
        else if (sysinfo.indexOf("ZLH96Gi") >= 0 ||sysinfo.indexOf("XCH96B") >= 0)
        {
        	chip_type = 351;        	
        }else if (sysinfo.indexOf("ZLM97Gi") >= 0)
        {
        	chip_type = 9632;        	
        }
        else if (sysinfo.indexOf("ZLM104Gi") >= 0)
        {
        	chip_type = 9632;        	
        }
        else if (sysinfo.indexOf("ZH99B") >= 0)
        {
        	chip_type = 560;
        	if(sysinfo.indexOf("PHP")>=0)
        		php_aoc = "PHP";
        	else if(sysinfo.indexOf("AOC")>=0)
        		php_aoc = "AOC";
        	else
        		php_aoc = null;
        }
        else if (sysinfo.indexOf("ZH111B") >= 0)
        {
        	chip_type = 560;
        	if(sysinfo.indexOf("PHP")>=0)
        		php_aoc = "PHP";
        	else if(sysinfo.indexOf("AOC")>=0)
        		php_aoc = "AOC";
        	else
        		php_aoc = null;
        }else if (sysinfo.indexOf("XCM105") >= 0)
        {        	
        	chip_type = 9255;        	
        }
        else if (sysinfo.indexOf("ZLM98Gi") >= 0)
        {
        	chip_type = 9652;        	
        }
        else if(sysinfo.indexOf("XCH108B") >= 0)
        {
        	chip_type = 352;
        }else if(sysinfo.indexOf("ZA107") >= 0)
        {
        	chip_type = 982;
        }
        else
            chip_type = 0;
        Log.i("hotel_data", "chip_type="+chip_type);
		 return chip_type;
	}
	
	// Copies an asset file to the given destination path, replacing any existing file
	private void CopyAssFile(Context context, String AssFileName,String desFilePath){	
		// Streams the asset in 5 KB chunks into a freshly created file. A failure to open the
		// asset shows a toast and returns; failures creating or opening the target are only logged
		// before returning.
		Log.d("hotel_data", "========CopyXmlFile===========");
		InputStream is;
		try {
			is = context.getAssets().open(AssFileName);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "Error 1 ,open xml file failed", Toast.LENGTH_LONG).show();
			return;
		}
		// if the destination file exists, delete it first
		File outFile = new File(desFilePath);
		if(outFile.exists())
		{
			outFile.delete();
			Log.v("hotel_data", "outFile.delete = "+outFile);
		}	
		
		try {
			outFile.createNewFile();
			Log.v("hotel_data", "createNewFile= "+outFile);
		} catch (IOException e1) {
			e1.printStackTrace();
			Log.v("hotel_data", "error= "+e1);
			return;
		}
		//write data
		FileOutputStream out;
		try {
			out = new FileOutputStream(outFile);
			Log.v("hotel_data", "FileOutputStream= "+outFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Log.v("hotel_data", "error= "+e1);
			return;
		}
		   
		@SuppressWarnings("unused")
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		byte[] b = new byte[1024*5];
		int len = 0;
		try {
			while ((len = is.read(b)) != -1)
			{
				Log.v("hotel_data", "len = "+len);
				out.write(b, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			out.flush();
			is.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}   
}
