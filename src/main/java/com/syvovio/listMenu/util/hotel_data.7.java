package com.syvovio.listMenu.util;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import org.json.JSONObject;

/**
 * Static helper with no instance state. Both mContext and hotelM must be set before JStoCloneData
 * runs. Each hotel manager call and each use of mContext sits inside a try, except the hotel mode
 * and boot sound blocks.
 */
public class hotel_data {
    public static Context mContext;

    static HotelManager hotelM = null;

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
            // Only the first line is read, so the whole JSON object must sit on one line. Anything
            // after the first line break is ignored.
            BufferedReader reader = new BufferedReader(new FileReader(filepath));
            jsString = reader.readLine();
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
            // optString gives an empty string for an absent key and turns numeric JSON values into
            // text. The comparisons below never meet null, and numbers may be stored either quoted
            // or bare.
            String hotelmode = jsonObject.optString("hotelmode");

            try {
                // The value is stored as given, without checks, so an absent key writes an empty
                // value.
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
                // This flag is stored as "1" or "0", not as "true" or "false" like most flags
                // below. Only the exact, case-sensitive "true" selects "1".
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
                // The match on "true" is case sensitive. Any other text, including "TRUE" or a
                // missing key, stores "false". The later boolean flags in this method follow the
                // same rule.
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
                // The hotel manager receives a real boolean here. This comparison is on the string
                // "true", the same as the property flags.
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
            // This block has no try of its own, so any exception from the hotel manager here
            // reaches the outer catch and every field after it is skipped. The method still
            // returns true in that case.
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
                // parseInt rejects empty or non-numeric text. The setter is then skipped, and the
                // hotel manager keeps its earlier power-on mode.
                int i_poweronmode = Integer.parseInt(poweronmo);
                hotelM.setHotelPowerOnMode(i_poweronmode);
                Log.v("hotel_data", "poweronmode:" + i_poweronmode);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String poweronsou = jsonObject.optString("poweronsource");
                // If parsing fails, set_hotelmenu_onsource is not called and the power-on source
                // stays unchanged.
                int i_poweronsource = Integer.parseInt(poweronsou);
                Log.v("hotel_data", "set_hotelmenu_onsource:" + i_poweronsource);
                set_hotelmenu_onsource(i_poweronsource);
                Log.v("hotel_data", "poweronsource:" + i_poweronsource);
            } catch (Exception e) {
                e.printStackTrace();
            }


            int i_poweronchannel = 0;
            try {
                String s_poweronchannel = jsonObject.optString("poweronchannel");
                i_poweronchannel = Integer.parseInt(s_poweronchannel);
                // The file counts channels from 1 and the hotel manager from 0, so "5" becomes
                // index 4. A missing or non-numeric value throws in parseInt, and the setter is
                // not called.
                hotelM.setHotelPowerOnChannel(i_poweronchannel - 1);
                Log.v("hotel_data", "poweronchannel:" + i_poweronchannel);
            } catch (Exception e) {
                e.printStackTrace();
            }

            int powervol = 0;
            try {
                String powervoume = jsonObject.optString("powervol");
                // powervol stays 0 when parsing fails, but the setter is skipped in that case, so
                // 0 is never sent.
                powervol = Integer.parseInt(powervoume);
                Log.v("hotel_data", "powervol:" + powervol);
                hotelM.setHotelPowerOnVolume(powervol);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String maxvoume = jsonObject.optString("maxvol");
                // The maximum volume is passed as parsed, with no range check and no comparison
                // against the power-on volume set above.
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
                // The channel is one-based in the file and stored zero-based: "3" becomes 2. The
                // shared variable is only read after a parse succeeds, so a failed entry never
                // reuses the previous block's number.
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
                // The start and end channels are converted like the music channels: "1" in the
                // file becomes index 0.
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
                // The same property was already written from "TVbacktohome" above. Only this later
                // write survives, reduced to "true" or "false", so the raw value set earlier never
                // persists past this call.
                String backhome = jsonObject.optString("backhome");
                if ("true".equals(backhome)) {
                    SystemProperties.set("persist.sys.hotel.backhome", "true");
                } else {
                    SystemProperties.set("persist.sys.hotel.backhome", "false");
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
                // The raw text is stored in the property before it is parsed. A non-numeric value
                // is therefore still written to the property, while the settings entry is skipped.
                SystemProperties.set("persist.sys.scrsavertime", scrsavertime);
                Settings.System.putInt(mContext.getContentResolver(), "ch_screensaver_time", Integer.parseInt(scrsavertime));
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                String LEDstate = jsonObject.optString("LEDstate");
                try {
                    // The inner catch keeps TVManager lookup and LED errors from reaching the
                    // outer catch. The outer try only covers reading the key.
                    TVManager mTVManager = TVManager.getInstance(mContext);
                    MiscManager mMiscManager = mTVManager.getMiscManager();
                    // Values other than 0, 1 and 2 match no case, so the LED mode stays as it was,
                    // though the value is still logged below. A non-numeric value throws in
                    // parseInt and skips the log line.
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
                if ("true".equals(signalctrlscreen)) {
                    SystemProperties.set("persist.sys.hotel.signalctrlscreen", "true");//default false
                    // Enabling this flag also turns loudspeaker mode off. The false branch does
                    // not turn it back on.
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
                // Only the flag property is written here. Nothing in this method changes the adb
                // state directly.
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
                    // "true" in the file stores "true" in a property named with "close", so the
                    // value is not inverted the way autojumptoUI is.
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

            // Only the exact string "false" mutes the boot sound. A missing key or any other value
            // turns it on. The property is written after the sound manager call, so if that call
            // throws, the property keeps its old value.
            String bootvideovoice = jsonObject.optString("bootvideovoice");
            if ("false".equals(bootvideovoice)) {
                // Only TVManagerNotInitException is caught here. Any other exception from this
                // call goes to the outer catch and skips every later field.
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
                // The value is stored unparsed and unchecked, so non-numeric text is kept as is.
                SystemProperties.set("persist.sys.hotel.bootvideovolume", bootvideovolume);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This block reads "exitbootvideo"; only the local variable name is shared with
                // the vipkeyshield block above.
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
                // optString never returns null, so this check never skips the write. A missing key
                // stores an empty value.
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
                // optString never returns null, so a missing key writes an empty package name into
                // the secure setting.
                if (StartAppPackageName != null) {
                    Settings.Secure.putString(mContext.getContentResolver(), "com.syvovio.tvmanager.packagename", StartAppPackageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parse or apply failures inside the outer try do not change the result. False comes only
        // from a missing file, a read error or an empty first line.
        return true;
    }

}
