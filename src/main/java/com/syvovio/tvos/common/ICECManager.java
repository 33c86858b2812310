package com.syvovio.tvos.common;

import com.syvovio.tvos.model.ChOsType;

/**
 * Return conventions differ between methods. getCecEnable reports success only as 1, and every
 * other value means failure or unsupported. The other int getters here document no encoding, so
 * callers should not assume nonzero means enabled. The boolean setters report whether the set
 * succeeded.
 */
public interface ICECManager {

    /**
     * @return SUCCESS:1 FAIL or UNSUPPORTED: others
     * @brief Get CEC enable or disable
     */
    int getCecEnable();

    /**
     * @param bCecEnable: True: enable, false: disable
     * @return true: Set OK, false: Set Fail
     * @brief Set CEC enable or disable
     */
    boolean setCecEnable(boolean bCecEnable);

    /**
     * @param deviceIndex: The index number of active CEC device
     * @return Device name (English)
     * @brief Get active CEC device name
     */
    String getCECDeviceName(int deviceIndex);

    /**
     * @return True: muted, false: not muted
     * @brief Get amp's mute status
     */
    boolean getAmpMuteFlag();

    /**
     * @param command
     * @return true: Send command OK, false: Send command Fail
     * @brief Send command through hdmi cec protocol
     */
    boolean sendKey(ChOsType.EnumCecUICommand command);

    /**
     * @brief Wake up TV and device which connect with TV
     */
    boolean setDevicePower();

    /**
     * @brief Notify all devices that the language of TV is changed
     */
    boolean setMenuLanguageChange();

    /**
     * Takes a mute flag and returns a boolean; no further contract is documented for it here.
     */
    boolean setArcVolume(boolean bMute);

    /**
     * @param bAutoPowerOn: Power On device automatically enable/disable
     * @return true: Set OK, false: Set Fail
     * @brief Set Power On device automatically enable or disable
     */
    boolean setAutoPowerOn(boolean bAutoPowerOn);

    /**
     * @param bAutoPowerOff: Power Off device automatically enable/disable
     * @return true: Set OK, false: Set Fail
     * @brief Set power off device automatically enable or disable
     */
    boolean setAutoPowerOff(boolean bAutoPowerOff);

    /**
     * @brief Get whether power off device automatically or not
     */
    int getAutoPowerOff();

    /**
     * @brief Get whether power on device automatically or not
     */
    int getAutoPowerOn();

    /**
     * @brief Get the availability of ARC
     */
    int getArcEnable();

    /**
     * @return true: source needs to be controlled by cec command, false: source doesn't need
     * @brief Get whether current source needs to be controlled by cec command
     */
    boolean isCurSrcNeedSendKey();

    /**
     * @return true: Set enable or disable OK, false: Set enable or disable fail
     * @brief Set the availability of ARC
     */
    boolean setArcEnable(boolean arcEnable);

    /**
     * @brief Get the status of ARC connection
     */
    boolean isArcWorking();

    /**
     * @brief Set enable or disable e_arc
     */
    boolean setEArcEnable(boolean bEarcEnable);

    /**
     * @brief Get enable or disable e_arc
     */
    boolean getEArcEnable();

    /**
     * @brief Get whether e_arc is connected or not
     */
    boolean isEArcConnected();
}
