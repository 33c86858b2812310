/*
 * Bridges TV CEC (HDMI device control) features to native code: every working query or setting
 * calls TVJniManager with the CEC API group, a command ordinal and a direction type (NON, IN, OUT,
 * INOUT), then turns the native int into a boolean or returns it raw. The eARC methods return
 * fixed values and do not call native code. Incoming CEC messages flow back the other way: native
 * code calls the static onCECReceive, which hands them to the one listener stored by
 * registerNotifyLisenter. getInstance must run before any instance method, because it is what sets
 * TV_JNI.
 */
package com.syvovio.tvos.common;

import android.util.Log;

import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVCECApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.service.ITVService;

public final class CECManager implements ICECManager {
    private static final String TAG = "[TVOS]CECManager";
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile CECManager CEC_MANAGER = null;
    /**
     * Static and set only inside getInstance's first successful creation, so every instance method
     * depends on getInstance having run.
     */
    private static TVJniManager TV_JNI = null;
    private static ITVService TV_SERVICE = null;
    private static CECListener CEC_LISTENER = null;
    /**
     * Buffer length for getCECDeviceName: byte 0 carries the HDMI port in, and the native side
     * fills the buffer with the name.
     */
    private static final int CECDEVICE_SIZE = 14;

    /**
     * Receives raw CEC payloads; u8Length is the count passed from native code alongside the int
     * buffer.
     */
    public interface CECListener {
        void CECNotifyInfo(final int u8Length, int[] au8Buf);
    }

    private CECManager() {}

    /**
     * tvService is stored only on the call that creates the instance, so arguments given on later
     * calls are ignored.
     */
    public static CECManager getInstance(ITVService tvService) {
        if (CEC_MANAGER == null) {
            synchronized (CECManager.class) {
                if (CEC_MANAGER == null) {
                    TV_SERVICE = tvService;
                    TV_JNI = TVJniManager.getInstance();
                    CEC_MANAGER = new CECManager();
                }
            }
        }
        return CEC_MANAGER;
    }

    @Override
    public boolean isCurSrcNeedSendKey() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.IS_CURSRC_NEED_SENDKEY.ordinal(), ENUMTVApiType.NON, 0);
        // Only a native result of exactly 1 means true; 0, error codes or any other value give
        // false, and the boolean setters below follow the same rule.
        return (val == 1) ? true : false;
    }

    @Override
    public String getCECDeviceName(int u8HdmiPort) {
        byte[] val = new byte[CECDEVICE_SIZE];
        val[0] = (byte)u8HdmiPort;
        // INOUT: the same array is both the port input and the name output, so port 2 goes in as
        // val[0] = 2 and comes back overwritten with name bytes.
        TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.CEC, ENUMTVCECApi.DEVICENAME.ordinal(), ENUMTVApiType.INOUT, val);

        // Decoded with the platform default charset; trim() then strips unused zero bytes and
        // spaces at the ends, because it removes every char at or below U+0020.
        String name =  new String(val);
        return name.trim();
    }

    @Override
    public boolean setDevicePower() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.DEVICE_POWEROFF.ordinal(), ENUMTVApiType.NON, 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean sendKey(ChOsType.EnumCecUICommand key) {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SEND_KEY.ordinal(), ENUMTVApiType.IN, key.ordinal());
        return (val == 1) ? true : false;
    }

    @Override
    public boolean setCecEnable(boolean bEnable) {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SET_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean setAutoPowerOff(boolean bEnable) {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SET_AUTO_POWEROFF.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean setAutoPowerOn(boolean bEnable) {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SET_AUTO_POWERON.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean setArcEnable(boolean bEnable) {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SET_ARC_ENABLE.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0);
        return (val == 1) ? true : false;
    }

    @Override
    public int getCecEnable() {
        // Returns the native value unconverted, unlike the boolean setters, so callers see any
        // error code as it is; the other getters below do the same.
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.GET_ENABLE.ordinal(), ENUMTVApiType.NON, 0);
        return val;
    }

    @Override
    public int getAutoPowerOff() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.GET_AUTO_POWEROFF.ordinal(), ENUMTVApiType.NON, 0);
        return val;
    }

    @Override
    public int getAutoPowerOn() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.GET_AUTO_POWERON.ordinal(), ENUMTVApiType.NON, 0);
        return val;
    }

    @Override
    public int getArcEnable() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.GET_ARC_ENABLE.ordinal(), ENUMTVApiType.NON, 0);
        return val;
    }

    @Override
    public boolean isArcWorking() {
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.IS_ARC_WORKING.ordinal(), ENUMTVApiType.NON, 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean setEArcEnable(boolean bEnable) {
        return true;
    }

    @Override
    public boolean getEArcEnable() {
        return false;
    }

    @Override
    public boolean isEArcConnected() {
        return false;
    }

    @Override
    public boolean setArcVolume(boolean bVolumeUp) {
        // true is sent as 1 and false as 0 in the IN argument.
        int val = TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.SET_ARC_VOLUME.ordinal(), ENUMTVApiType.IN, bVolumeUp ? 1 : 0);
        return (val == 1) ? true : false;
    }

    @Override
    public boolean getAmpMuteFlag() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.AMP_MUTE_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1 ? true : false;
    }

    @Override
    public boolean setMenuLanguageChange() {
        final boolean val = (TV_JNI.chtvCommonApi(ENUMTVApiGrp.CEC, ENUMTVCECApi.MENU_LANGUAGE_CHANGE.ordinal(), ENUMTVApiType.NON, 0) == 1) ? true : false;
        return val;
    }

    private static void setCECLisenter(final CECListener notifyLisenter) {
        CEC_LISTENER = notifyLisenter;
    }

    /**
     * The listener is stored before native CEC callbacks are switched on, so a notification
     * arriving right after the switch already finds it.
     */
    public void registerNotifyLisenter(final CECListener notifyLisenter) {
        setCECLisenter(notifyLisenter);
        //set Tv JNI notify lisenter
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
    }

    public void removeNotifyLisenter(final CECListener notifyLisenter) {
        // The argument is ignored: whatever listener is registered is cleared.
        setCECLisenter(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, ENUMCallBackItem.CH_CALLBACK_CEC.ordinal());
    }

    public static void onCECReceive(final int u8Length, final int[] au8Buf) {
        // Copied into a local so that, if another thread clears CEC_LISTENER after the null check,
        // the call below still has a non-null target.
        final CECListener listener = CEC_LISTENER;
        if (listener != null) {
            // Reads au8Buf[0] for logging, so native code must pass a non-empty buffer.
            Log.d(TAG, "onCECReceive:" + u8Length + ":" + au8Buf[0]);
            listener.CECNotifyInfo(u8Length, au8Buf);
        }
    }
}
