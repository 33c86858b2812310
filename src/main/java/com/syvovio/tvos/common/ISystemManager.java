/*
 * Declares system-level TV controls: sleep, power-on and wake-on-LAN timers, standby, suspend and
 * resume, resets and factory mode, raw property reads and writes, voice-module power, scheduled
 * tasks, key-event helpers, version queries and restoring playback scenes. Callers get a boolean,
 * an int or nothing back depending on the method, so success checks differ from call to call.
 */
package com.syvovio.tvos.common;

import android.view.KeyEvent;

import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;

import java.util.List;

/**
 * 系统管理器接口
 *
 */
public interface ISystemManager {
    // 睡眠定时器
    void setUserSleepTimer(int millis);

    int getUserSleepTimer();

    int getUserSleepTimerStage();

    void disableUserSleepTimer();

    /**
     * Returns an int status rather than the boolean most other setters here return.
     */
    int setWOLEnableStatus(boolean status);

    int getWOLEnableStatus();

    /**
     * @param enable
     */
    boolean SetApStatus(boolean enable);

    void setPowerOnTimer(int nval);

    /**
     * Takes an integer reset mode; resetTVOSIntSettings below takes its own mode argument.
     */
    boolean systemReset(int mod);

    boolean resetTVOSIntSettings(int mode);

    boolean enterFactoryMode();

    void systemReady();

    void systemStandby(boolean postKey);

    int systemWakeUpReason();

    // 属性读写功能, 请谨慎使用
    String getProperty(String key);

    void setProperty(String key, String value);

    // 系统控制功能
    boolean suspendStr();// 挂起

    boolean resumeStr();// 恢复

    void standbyBySystem();// 系统级待机

    void sleep(boolean enable);// 设备睡眠

    void wakeup();// 设备唤醒

    void stopPowerOnVideo();

    void enterSetting();

    void enterCommonSetting();

    void enterPCSleep();

    void setPowerDown();

    int getCpuTemperature();

    void rebootBySystem();

    boolean getAutoGammaFlag();

    boolean setAutoGammaFlag(boolean enable);

    boolean setCameraSceneFlag(boolean enable);

    String[] getFactoryUnResetPackages();

    String[] getSettingUnResetPackages();

    boolean delAutoGammaini();

    void setDTVPlayingInfo(String source, String channel);

    boolean getLoudSpeakerMode();

    boolean setLoudSpeakerMode(boolean mode);

    int systemResetCheck();

    boolean getXiriVoiceModualPowerSupplyEnable();

    boolean setXiriVoiceModualPowerSupplyEnable(boolean enable);

    boolean getXiriVoiceSupportWakeupTv();

    boolean setXiriVoiceSupportWakeupTv(boolean enable);

    void setXiriMicPowerOn(Boolean enable);

    /**
     * Returns the scheduled tasks of one ENUMTaskType; addAnScheduleTask and delAnScheduleTask
     * below take the same ScheduleTask objects and return nothing.
     */
    List<ScheduleTask> getTaskList(ChOsType.ENUMTaskType type);

    void delAnScheduleTask(ScheduleTask task);

    void addAnScheduleTask(ScheduleTask task);

    ChOsType.ENUMWakeupSource getWakeUpSource();

    TVOSVersion getTVOSVersion();

    boolean postSystemKeyEvent(int keyCode);

    void updateKeyboardConvertFlag(boolean isEnable);

    void ResetColorTempEepromStatus();

    /**
     * Tests an Android KeyEvent together with the id of the device that sent it.
     */
    boolean isKeyboardKey(int deviceId, KeyEvent event);

    /**
     * Returns the time of the last key as a long.
     */
    long getLastKeyTime();


    CHMWVersion getCHMWSVersion();

    boolean isAtvDtvMainActivityRunning();

    boolean isAtvDtvApkRunning();

    /**
    * 恢复播放场景
    * @param enterKey
    * @return boolean, setResoult
    */
    boolean restorePlayerScenes(boolean enterKey);

    /**
    * 恢复关机时的播放场景
    * @return boolean, setResoult
    */
    boolean restorePoweroffPlayerScenes();

}
