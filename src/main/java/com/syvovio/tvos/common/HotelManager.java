/*
 * Exposes hotel-mode TV settings by forwarding every getter and setter to one native entry point,
 * TVJniManager.chtvCommonApi or its int-array variant, keyed by an API group and an enum ordinal.
 * Reads pass OUT with a placeholder 0 and return the native int unchanged, while writes pass IN
 * with the caller's value. Booleans travel as 1 or 0, and a read is true only when the native side
 * returns exactly 1. Music-channel reads use INOUT to send an ATV flag and get a channel back,
 * while their setters pack channel and flag into a two-element array. getInstance must run before
 * any other call, because it sets the JNI handle that every method dereferences.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVHotelApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.service.ITVService;

/**
 * Final singleton with a private constructor, so getInstance is the only way to get an instance;
 * it holds no per-instance state, so every call goes straight to the static JNI handle.
 */
public final class HotelManager implements IHotelManager {

    private static final String TAG = "[TVOS]HotelManager";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully set-up instance,
     * together with the static fields written before it, to other threads.
     */
    private static volatile HotelManager HOTEL_MANAGER = null;

    /**
     * Both fields are static and written only once, on the first successful getInstance; a
     * different tvService passed on a later call is ignored.
     */
    private static ITVService TV_SERVICE = null;
    private static TVJniManager TV_JNI = null;

    private HotelManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the lock
     * is taken only while the instance is still null.
     */
    protected static HotelManager getInstance(ITVService tvService) {
        if (HOTEL_MANAGER == null) {
            synchronized (HotelManager.class) {
                // Second check inside the lock, so two threads racing past the first check still
                // create exactly one instance and assign the static fields once.
                if (HOTEL_MANAGER == null) {
                    // The static fields are assigned before HOTEL_MANAGER; if that order were
                    // reversed, another thread could see a non-null instance while TV_JNI is still
                    // null and fail on its first call.
                    TV_SERVICE = tvService;
                    TV_JNI = TVJniManager.getInstance();
                    HOTEL_MANAGER = new HotelManager();
                }
            }
        }

        return HOTEL_MANAGER;
    }

    @Override
    public boolean getHotelMode() {
        // Only a native result of exactly 1 maps to true, so 0, 2 or any negative error code all
        // read as false.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.HOTEL_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public void setHotelMode(boolean bHotelMode) {
        // Encodes the flag as the 1 or 0 that getHotelMode compares against, so a value written
        // here reads back unchanged.
        int temp = (bHotelMode == true) ? 1 : 0;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.HOTEL_MODE.ordinal(), ENUMTVApiType.IN, temp);
    }

    @Override
    public int getHotelPowerOnMode() {
        // Returns the raw native int with no range check or mapping; what each number means is
        // defined on the native side.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnMode(int iPowerOnMode) {
        // The mode is forwarded unchecked, and since the native call's return value is dropped, a
        // rejected value cannot be detected here.
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_MODE.ordinal(), ENUMTVApiType.IN, iPowerOnMode);
    }

    @Override
    public int getHotelPowerOnMusicVolume() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnMusicVolume(int iPowerOnMusicVolume) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_MUSIC_VOLUME.ordinal(), ENUMTVApiType.IN, iPowerOnMusicVolume);
    }

    @Override
    public int getHotelPowerOnLogoMode() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnLogoMode(int iPowerOnLogoMode) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_LOGO_MODE.ordinal(), ENUMTVApiType.IN, iPowerOnLogoMode);
    }

    @Override
    public int getHotelLogoNum() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelLogoNum(int iLogoNum) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOGO_NUM.ordinal(), ENUMTVApiType.IN, iLogoNum);
    }

    @Override
    public int getHotelLogoDisplayTime() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelLogoDisplayTime(int iLogoDisplayTime) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOGO_DISPLAY_TIME.ordinal(), ENUMTVApiType.IN, iLogoDisplayTime);
    }

    @Override
    public int getHotelCloneMode() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelCloneMode(int iCloneMode) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.CLONE_MODE.ordinal(), ENUMTVApiType.IN, iCloneMode);
    }

    @Override
    public boolean hotelClone() {
        // Triggers the clone through an OUT read rather than an IN write; success is reported only
        // when the native side returns 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.HOTEL_CLONE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public int getHotelPowerOnVolume() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnVolume(int iPowerOnVolume) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_VOLUME.ordinal(), ENUMTVApiType.IN, iPowerOnVolume);
    }

    @Override
    public int getHotelPowerOnSource() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_SOURCE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnSource(int iPowerOnSource) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_SOURCE.ordinal(), ENUMTVApiType.IN, iPowerOnSource);
    }

    @Override
    public int getHotelPowerOnChannel() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelPowerOnChannel(int iPowerOnChannel) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.POWERON_CHANNEL.ordinal(), ENUMTVApiType.IN, iPowerOnChannel);
    }

    @Override
    public boolean getHotelAutoPresetFlag() {
        // Same 1-means-true rule as getHotelMode, applied to the AUTO_PRESET_FLAG key in the HOTEL
        // group.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public void setHotelAutoPresetFlag(boolean bAutoPresetFlag) {
        int temp = (bAutoPresetFlag == true) ? 1 : 0;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.AUTO_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, temp);
    }

    @Override
    public int getHotelMaxVolume() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MAX_VOLUME.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelMaxVolume(int iMaxVolume) {
        // No clamping happens here; any int, including a negative one, goes to the native layer as
        // given.
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MAX_VOLUME.ordinal(), ENUMTVApiType.IN, iMaxVolume);
    }

    @Override
    public boolean getHotelLocalKeyLockFlag() {
        // Any native result other than 1 reads as unlocked.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
        int temp = (bLocalKeyLockFlag == true) ? 1 : 0;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.LOCAL_KEY_LOCK_FLAG.ordinal(), ENUMTVApiType.IN, temp);
    }

    @Override
    public boolean getHotelTuneLockFlag() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public void setHotelTuneLockFlag(boolean bTuneLockFlag) {
        // Same 1/0 encoding as the other boolean setters, so getHotelTuneLockFlag reads back what
        // was stored.
        int temp = (bTuneLockFlag == true) ? 1 : 0;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.TUNE_LOCK_FLAG.ordinal(), ENUMTVApiType.IN, temp);
    }

    @Override
    public int getHotelMusicMode() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    @Override
    public void setHotelMusicMode(int iMusicMode) {
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_MODE.ordinal(), ENUMTVApiType.IN, iMusicMode);
    }

    @Override
    public int getHotelMusicChannel1(boolean isAtvMusicChannel1) {
        // INOUT uses the last argument as input and the return value as output: the ATV flag goes
        // in as 1 or 0, and the stored channel for that flag comes back. For example, passing true
        // sends 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.INOUT,
                (isAtvMusicChannel1 == true) ? 1 : 0);
    }

    @Override
    public void setHotelMusicChannel1(int iMusicChannel1, boolean isAtvMusicChannel1) {
        // The array layout is [channel, flag]; setHotelMusicChannel1(12, true) sends {12, 1}, the
        // same flag encoding that getHotelMusicChannel1 expects.
        int[] vale = new int[2];
        vale[0] = iMusicChannel1;
        vale[1] = (isAtvMusicChannel1 == true) ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL1.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public int getHotelMusicChannel2(boolean isAtvMusicChannel2) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.INOUT,
                (isAtvMusicChannel2 == true) ? 1 : 0);
    }

    @Override
    public void setHotelMusicChannel2(int iMusicChannel2, boolean isAtvMusicChannel2) {
        int[] vale = new int[2];
        vale[0] = iMusicChannel2;
        vale[1] = (isAtvMusicChannel2 == true) ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL2.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public int getHotelMusicChannel3(boolean isAtvMusicChannel3) {
        // Same INOUT pattern as channel 1, but keyed by MUSIC_CHANNEL3.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.INOUT,
                (isAtvMusicChannel3 == true) ? 1 : 0);
    }

    @Override
    public void setHotelMusicChannel3(int iMusicChannel3, boolean isAtvMusicChannel3) {
        int[] vale = new int[2];
        vale[0] = iMusicChannel3;
        vale[1] = (isAtvMusicChannel3 == true) ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL3.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public int getHotelMusicChannelStart(boolean isStart) {
        // The isStart flag is encoded exactly like the ATV flags of the other music-channel
        // getters: true becomes 1 and false becomes 0.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.INOUT,
                (isStart == true) ? 1 : 0);
    }

    @Override
    public void setHotelMusicChannelStart(int iMusicChannelStart, boolean isStart) {
        int[] vale = new int[2];
        vale[0] = iMusicChannelStart;
        vale[1] = (isStart == true) ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL_START.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public int getHotelMusicChannelEnd(boolean isAtvMusicChannelEnd) {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.INOUT,
                (isAtvMusicChannelEnd == true) ? 1 : 0);
    }

    @Override
    public void setHotelMusicChannelEnd(int iMusicChannelEnd, boolean isAtvMusicChannelEnd) {
        // Same two-slot [channel, flag] layout as the other music-channel setters, keyed by
        // MUSIC_CHANNEL_END.
        int[] vale = new int[2];
        vale[0] = iMusicChannelEnd;
        vale[1] = (isAtvMusicChannelEnd == true) ? 1 : 0;
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.MUSIC_CHANNEL_END.ordinal(), ENUMTVApiType.IN, vale);
    }

    @Override
    public boolean isMusicChannel(int iMusicChannel, boolean isAtvMusicChannel) {
        // Packs the query in the same [channel, flag] layout as the setters; isMusicChannel(5,
        // false) sends {5, 0}.
        int[] vale = new int[2];
        vale[0] = iMusicChannel;
        vale[1] = (isAtvMusicChannel == true) ? 1 : 0;
        // Although the API type is IN, the native return value is still read, and only an exact 1
        // means the channel is a music channel.
        return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.HOTEL,
                ENUMTVHotelApi.IS_MUSIC_CHANNEL.ordinal(), ENUMTVApiType.IN, vale) == 1;
    }

    /**
     * @brief Get ATV preset flag.
     *
     * @return true: ATV preset done, false: ATV preset not done.
     */
    @Override
    public boolean getATVPresetFlag() {
        // Uses the MISC group and an ENUMTVMiscApi ordinal instead of HOTEL, so this flag lives
        // apart from the hotel auto-preset flag.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
    }

    /**
     * @brief Set ATV preset flag.
     *
     * @param bAtvPresetFlag: True: Set preset done, false: Set preset not done.
     */
    @Override
    public void setATVPresetFlag(boolean bAtvPresetFlag) {
        // Encoded as 1 or 0 so that getATVPresetFlag, which compares against 1, reads back the
        // same value.
        int notification = (bAtvPresetFlag == true) ? 1 : 0;
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.IN, notification);
    }
}
