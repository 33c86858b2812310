package com.syvovio.tvos.common;

/**
 * Hotel-mode settings, each read and written as a single native value. A boolean setting is stored
 * as 1 or 0, and a read returns true only when the stored value is exactly 1. Int settings are not
 * range checked at this level, so callers must pass values the device accepts. The int setters
 * report no result, so a rejected value is not visible to the caller.
 */
public interface IHotelManager {

    /**
     * @return TRUE: hotel mode,  FALSE: non-hotel mode
     * @brief Get hotel mode on/off status
     */
    boolean getHotelMode();

    /**
     * @param bHotelMode: TRUE: hotel mode, FALSE: non-hotel mode
     * @brief Set hotel mode
     */
    void setHotelMode(boolean bHotelMode);

    /**
     * @brief Get power on mode
     */
    int getHotelPowerOnMode();

    /**
     * @brief Set power on mode
     */
    void setHotelPowerOnMode(int iPowerOnMode);

    /**
     * @brief Get power on music volume
     */
    int getHotelPowerOnMusicVolume();

    /**
     * @brief Set power on music volume
     */
    void setHotelPowerOnMusicVolume(int iPowerOnMusicVolume);

    /**
     * @brief Get power on logo mode
     */
    int getHotelPowerOnLogoMode();

    /**
     * @brief Set power on logo mode
     */
    void setHotelPowerOnLogoMode(int iPowerOnLogoMode);

    /**
     * @brief Get logo number
     */
    int getHotelLogoNum();

    /**
     * @brief Set logo display number
     */
    void setHotelLogoNum(int iLogoNum);

    /**
     * @brief Get logo display duration (second)
     */
    int getHotelLogoDisplayTime();

    /**
     * @brief Set logo display duration (second)
     */
    void setHotelLogoDisplayTime(int iLogoDisplayTime);

    /**
     * @brief Get hotel download format
     */
    int getHotelCloneMode();

    /**
     * @brief Set hotel download format
     */
    void setHotelCloneMode(int iCloneMode);

    /**
     * @return TRUE: success
     *         FALSE: failed
     * @brief Hotel mode clone
     */
    boolean hotelClone();

    /**
     * @brief Get power on volume.
     */
    int getHotelPowerOnVolume();

    /**
     * @brief Set power on volume
     */
    void setHotelPowerOnVolume(int iPowerOnVolume);

    /**
     * @brief Get power on source
     */
    int getHotelPowerOnSource();

    /**
     * @brief Set power on source
     */
    void setHotelPowerOnSource(int iPowerOnSource);

    /**
     * @brief Get power on channel
     */
    int getHotelPowerOnChannel();

    /**
     * @brief Set power on channel
     */
    void setHotelPowerOnChannel(int iPowerOnChannel);

    /**
     * @return TRUE: auto setting done
     *         FALSE: auto setting not done
     * @brief Get auto set (device searches program channel) flag
     */
    boolean getHotelAutoPresetFlag();

    /**
     * @param bAutoPresetFlag: TRUE: auto setting done
     *        FALSE: auto setting not done
     * @brief Set auto set flag
     */
    void setHotelAutoPresetFlag(boolean bAutoPresetFlag);

    /**
     * @brief Get maximum volume
     */
    int getHotelMaxVolume();

    /**
     * @brief Set maximum volume
     */
    void setHotelMaxVolume(int iMaxVolume);

    /**
     * @return TRUE: locked
     *         FALSE: unlocked
     * @brief Get keypad lock status
     */
    boolean getHotelLocalKeyLockFlag();

    /**
     * @param bLocalKeyLockFlag: TRUE: lock
     *        FALSE: unlock
     * @brief Set lock or unlock keypad
     */
    void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag);

    /**
     * @return TRUE: locked
     *         FALSE: unlocked
     * @brief Get whether program channel is locked or not
     */
    boolean getHotelTuneLockFlag();

    /**
     * @param bTuneLockFlag: TRUE: locked
     *        FALSE: unlocked
     * @brief Set lock or unlock program channel
     */
    void setHotelTuneLockFlag(boolean bTuneLockFlag);

    /**
     * @brief Get music mode
     */
    int getHotelMusicMode();

    /**
     * @brief Set music mode
     */
    void setHotelMusicMode(int iMusicMode);

    /**
     * @brief Get music channel 1
     */
    int getHotelMusicChannel1(boolean isAtvMusicChannel1);

    /**
     * @brief Set music channel 1
     */
    void setHotelMusicChannel1(int iMusicChannel1, boolean isAtvMusicChannel1);

    /**
     * @brief Get music channel 2
     */
    int getHotelMusicChannel2(boolean isAtvMusicChannel2);

    /**
     * @brief Set music channel 2
     */
    void setHotelMusicChannel2(int iMusicChannel2, boolean isAtvMusicChannel2);

    /**
     * @brief Get music channel 3
     */
    int getHotelMusicChannel3(boolean isAtvMusicChannel3);

    /**
     * @brief Set music channel 3
     */
    void setHotelMusicChannel3(int iMusicChannel3, boolean isAtvMusicChannel3);

    /**
     * @brief Get music start channel number
     */
    int getHotelMusicChannelStart(boolean isStart);

    /**
     * @brief Set music start channel number
     */
    void setHotelMusicChannelStart(int iMusicChannelStart, boolean isStart);

    /**
     * @brief Get music end channel number
     */
    int getHotelMusicChannelEnd(boolean isAtvMusicChannelEnd);

    /**
     * @brief Set music end channel number
     */
    void setHotelMusicChannelEnd(int iMusicChannelEnd, boolean isAtvMusicChannelEnd);

    /**
     * @return boolean Return true if this channel is music channel
     */
    boolean isMusicChannel(int iMusicChannel, boolean isAtvMusicChannel);

    /**
     * @brief Get ATV preset flag.
     *
     * @return true: ATV preset done, false: ATV preset not done.
     */
    boolean getATVPresetFlag();

    /**
     * @brief Set ATV preset flag.
     *
     * @param bAtvPresetFlag: True: Set preset done, false: Set preset not done.
     */
    void setATVPresetFlag(boolean bAtvPresetFlag);
}
