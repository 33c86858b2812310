package com.syvovio.tvos.common;

import android.graphics.Rect;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumHdmiEdidVersion;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;

/**
 * Hardware and product settings of the TV in one interface. Only the three DTV getters declare a
 * checked exception. Every other method reports failure through its return value or not at all, so
 * callers must check boolean results where they are returned.
 */
public interface IMiscManager {

    /**
     * get panel OC type
     */
    int getPanelOcType();

    /**
     * set factory mode
     *
     */
    void setFactoryMode(boolean enable);

    /**
     * get factory mode
     *
     */
    boolean getFactoryMode();

    /**
     * set tuner name
     *
     */
    void saveTunerName(String name);

    /**
     * get tuner name
     *
     */
    String getTunerName();

    /**
     * get sw version
     *
     */
    String getSWVersion();

    /**
     * get build time
     *
     */
    String getBuildTime();

    /**
     * set product name
     *
     */
    void saveProductName(String name);

    /**
     * get CurProductName
     *
     */
    String getCurProductName();

    /**
     * get CurProductType
     *
     */
    String getCurProductType();

    /**
     * Returns an int, unlike getCurProductType above, which returns a String. Compare it by
     * number, not by name.
     */
    int getCurProductSPDIFType();

    /**
     * get CurrentProductType
     *
     */
    ChOsType.EnumProductType getCurrentProductType();

    /**
     * get CurrentProduct hdmi arc port num
     */
    EnumInputSource getCurrentProductHdmiArcPortNum();

    /**
     * get CurrentPanelIsTconlessType
     *
     */
    boolean getCurrentPanelIsTconlessType();

    /**
     * get getTconlessbindataVersion
     *
     */
    String getTconlessbindataVersion();

    /**
     * update tconless panel tcon bin data
     *
     */
    boolean UpdateTconlessPanelTconbindata();

    /**
     * get name of APP currentProduct
     *
     */
    String getCurrentProductAPPName();

    /**
     * get name of RcModule currentProduct
     *
     */
    String getCurrentProductRcModuleTypeName();

    /**
     * get name of chassis on currentProduct
     *
     */
    String getCurrentProductChassisName();

    /**
     * get CurrentProductIsCH
     *
     */
    int getCurrentProductIsCH();

    /**
     * get CurrentProductWIFIType
     *
     */
    ChOsType.EnumProductWifiType getCurrentProductWIFIType();

    /**
     * get CurrentProductDTVType
     *
     */
    ChOsType.EnumDtvType getCurrentProductDTVType();

    ChOsType.EnumAmpIcType getCurrentProductAmpICType();

    int getCurrentProductPanelSize();

    ChOsType.EnumTvLaserType getCurrentProductTvLaserType();

    /**
     * get the input type of hardware key;
     *
     */
    ChOsType.EnumProductKeypadType getCurrentProductKeypadType();

    /**
     * check if support 3D on currentProduct
     *
     */
    boolean isCurrentProductSupport3D();

    /**
     * check if support DbAtmos on currentProduct
     *
     */
    boolean isCurrentProductSupportDbAtmos();

    /**
     * get if current product is support cec  or not
     */
    boolean isCurrentProductSupportCec();

    /**
     * get if current product is support avout  or not
     */
    boolean isCurrentProductSupportAvout();

    /**
     * get if current product is support using computer remote controller
     */
    boolean isCurrentProductSupportComputerRemoteCtrl();

    /**
     * get CurrentProductRcEmitType
     *
     */
    ChOsType.EnumRcEmitType getCurrentProductRcEmitType();

    /**
     * get CurrentProduct LED support breathe ;
     *
     */
    boolean getCurrentProductLedSupportBreathe();

    /**
     * get CurrentProduct current using led breathe mode;
     *
     */
    ChOsType.EnumLedBreatheMode getCurrentProductLedBreatheMode();

    /**
     * get CurrentProduct Breathe brightness;
     *
     */
    int getCurrentProductLedBreatheBright();

    /**
     * get CurrentProduct current breathe period ;
     *
     */
    int getCurrentProductLedBreathePeriod();

    /**
     * get Current product project lamp lightning direction;
     *
     */
    ChOsType.EnumLedProjectionDirection getProjectionLampDirection();

    /**
     * set Current product project lamp lightning direction;
     */
    void setProjectionLampDirection(ChOsType.EnumLedProjectionDirection type);

    /**
     * get current product audio decoder type;
     */
    ChOsType.EnumIcSupportAudioType getCurrentProductIcDecoderAudioType();

    /**
     * get if current product support drm;
     */
    boolean isCurrentProductSupportDRM();

    /**
     * get camera type
     *
     */
    ChOsType.EnumCameraType getCameraType();

    /**
     * get panel rotation type
     *
     */
    ChOsType.EnumPanleRotationType getCurrentProductPanelRotationNum();

    /**
     * get hdcp key check result
     */
    int getHdcpKeyCheckResult();

    /**
     * set screen left-right mirror
     *
     */
    void setScreenLRMirror(boolean on);

    /**
     * set screen up-down mirror
     *
     */
    void setScreenUDMirror(boolean on);

    /**
     * get screen left-right mirror
     *
     */
    boolean getScreenLRMirror();

    /**
     * get screen up-down mirror
     *
     */
    boolean getScreenUDMirror();

    /**
     * get MmpPictureMode
     *
     */
    int getMmpPictureMode();

    /**
     * set MmpPictureMode
     *
     */
    void setMmpPictureMode(int pictureMode);

    boolean getAmbientLightCtrlState();

    /**
     * get sys UmaxMode support or not
     *
     */
    int getUmaxMode();

    /**
     * set sys UmaxMode support or not and effect  now or not
     *
     */
    boolean setUmaxMode(int mode);

    /**
     * get secureboot successful status;
     */
    boolean getSecureBootEnableFlag();

    /**
     * burn secure boot otp
     */
    boolean burnSecureBootOtp();

    /**
     * set disable bl
     *
     */
    boolean disabledbl(boolean on);

    /**
     * get CurrentProductTvUsingType
     */
    ChOsType.EnumTvUsingType getCurrentProductTvUsingType();

    // -------------------led

    boolean getStandbyIndicator();

    void saveStandbyIndicator(boolean on);

    /**
     * The two apiSetLedFlicker overloads differ in argument count, so calls never clash. This one
     * takes a boxed Boolean, so passing null compiles.
     */
    void apiSetLedFlicker(Boolean Enable, int OnTime, int OffTime);

    void apiSetLedFlicker(int Index, int OnTime);

    /**
     * Like apiSetLedFlicker, the breathe overloads differ in argument count. The three-argument
     * form takes a boxed Boolean, so a null argument compiles.
     */
    void apiSetLedBreathe(Boolean Enable, int Period, int Brightness);

    void apiSetLedBreathe(int Index, int Mode);

    ChOsType.EnumLedMode getLEDMode();

    void setLEDMode(ChOsType.EnumLedMode mode);

    int getRemotePosition();

    //set gpio: on or off
    void GPIOWrite(int number, int on);
    //get gpio: on or off
    int GPIORead(int number);

    /**
     * The switch state is passed as an int, as with GPIOWrite, not as a boolean.
     */
    void setWifiGPIOSwitch(int on);

    String getDeviceID();

    String getMAC();

    String getChipID();

    int getDebugLevel();

    boolean setDeviceID(String deviceid);

    boolean setMAC(String mac);

    void setDebugLevel(int level);

    String getPID();

    void setPID(String pid);

    ChOsType.ENUMPIDStatus getPIDStatus();

    void setSscEnable(boolean enable);

    boolean getSscEnable();

    void setSscFreq(int freq);

    int getSscFreq();

    void setSscRatio(int ratio);

    int getSscRatio();

    int getPanelLocalDimmingType();

    void setFactoryShow(boolean auto);

    void setBootupCompensation(boolean modeCommand);

    boolean getBootupCompensation();

    void setGammaIndex(int index);

    int getGammaIndex();

    int getPowerMode();

    void setPowerMode(int mode);
    int getNonePanelCompensationTime();

    /**
     * Returns an array for one index, while the setter below writes a single int per index. A
     * read-modify-write cycle has to pick the element to change.
     */
    int[] getPanelDBLParavalue(int index);

    void setPanelDBLParavalue(int index, int value);

    boolean setCameraPowerOnOff(boolean enable);

    boolean getUDStatus();

    int getLdmHsize();

    int getLdmVsize();

    int getLdmMode();

    boolean setLdmSmallScreenDisplayMode(int mode, int value);

    boolean setLDmMarqueeMode(int mode);

    boolean getATVPresetFlag();

    void setATVPresetFlag(boolean flag);

    int getAtvNonstdVifChinaDescramblerbox();

    void setAtvNonstdVifChinaDescramblerbox(int value);

    int getAtvNonstdVifChinaDescramblerBoxDelay();

    void setAtvNonstdVifChinaDescramblerBoxDelay(int value);

    int getAtvNonstdVdHidev();

    void setAtvNonstdVdHidev(int value);

    /**
     * len and data are passed separately. Nothing in this signature ties len to data.length, so
     * callers must keep them consistent.
     */
    void writeI2CForSeries(int series, int saveAreaVersion, int addr, int len, int[] data);

    /**
     * The result length follows readLen. The same series and saveAreaVersion pair as the write
     * must be used to read back what was written.
     */
    int[] readI2CForSeries(int series, int saveAreaVersion, int addr, int readLen);

    int getChildMod();

    boolean setChildMod(int temp);

    int getSystemLockTimesFromEep();

    void setPanelPowerOnStatus(boolean status);

    boolean getPanelPowerOnStatus();

    int getPanelOpenTimeJB();

    boolean getMemcBypassFlag();

    boolean setMemcBypass(boolean on);

    boolean getPanelMemcFlag();

    void setFrcVbyOneRangevalue(int dataRate);

    int getNewIndicatorMode();

    void setHdmiP2PMode(boolean enable);

    /**
     * The three DTV queries declare the checked DTVNotSupportException. Callers must catch or
     * rethrow it.
     */
    String getDTVMWVersion() throws DTVNotSupportException;

    String getDTVCardStatus() throws DTVNotSupportException;

    long getDTVTime() throws DTVNotSupportException;

    int getLocalDimmingWorkState();

    boolean setLocalDimmingWorkState(int value);

    int getPanelCompensationCount();

    boolean startJB();

    int getPanelCompensationCountJb();

    boolean isPanelCompensation(boolean Apl);

    boolean startOLEDPanelCompensationIfNeed(boolean Apl);

    void startPanelCompensation();

    void startPanelCompensationWhenStandby();

    boolean setPanelCompensation();

    boolean isCurrentPanelSupportDlg();

    boolean getPanelDlgOnOff();

    boolean setPanelDlgOnOff(boolean on);

    boolean getPqAdjustOnOff();

    void stopCaptureLogo();

    boolean setPqAdjustOnOff(boolean on);

    boolean setPQOnOff(boolean enable);

    int getKeypadAdcValue();

    void setBacklightBootMuteStatus();

    /**
     * get AQ version info*
     */
    String getAQVersion();

    /**
     * get PQ version info*
     */
    String getPQVersion();

    String getFrcVersion();

    boolean getDRMKEYStatus();

    void saveShopMode(boolean state);

    boolean getShopMode();

    String getTvName();

    ChOsType.ENUMContextualModel getContextualModel();

    /**
     * Takes a contextual-model value. The parameter's type, not its name, decides what is passed.
     */
    boolean setContextualModel(ChOsType.ENUMContextualModel enumHdmiEdidVer);

    boolean setEnergySaveMode(ChOsType.ENUMEnergySaveMode enumEnergySaveMode);

    ChOsType.ENUMEnergySaveMode getEnergySaveMode();

    boolean setEnergySavePromptMode(boolean on);

    boolean getEnergySavePromptMode();

    int getEnergySavePromptValue();

    boolean setCustomizeBlackLight(int backLightNum);

    /**
     * The layout of the returned bytes is chosen by fmt. width and height set the capture size.
     */
    byte[] captureScreenCustomized(int width, int height, ChOsType.EnumCaptureOutputFmt fmt);

    void savePanelName(String name);

    String getPanelName();

    PanelInfo getPanelInfo();

    int getVboEmphasis();

    void setVboEmphasis(int vboEmphasisValue);

    int getVboDrvCurrent();

    void setVboDrvCurrent(int vboDrvCurrentValue);

    int getFrcDrvCurrent();

    void setFrcDrvCurrent(int frcDrvCurrentValue);

    boolean isPCBSupport4KMemc();

    String getDRMKEY();

    boolean resetDrmKeyEnv();

    boolean setFrcBackLight(boolean status);

    boolean setAmbientLightCtrl(boolean status);

    boolean setAmbientLightParas(int paramType, int paramValue);

    boolean setAvcEnable(boolean enable);

    boolean setWdtEnable(boolean enable);

    boolean getWdtEnable();

    void resetPowerOnLogo();

    boolean getPowerOnLogoSwitch();

    void savePowerOnLogoSwitch(boolean mem_switch);

    boolean getPowerOnMusicSwitch();

    void savePowerOnMusicSwitch(boolean mem_switch);

    boolean setTrebleBoost(boolean enable);

    boolean setBassBoost(boolean enable);

    boolean setDialogClarity(boolean on);

    String getFPVersion();

    void resetFactoryAtv();

    int getLdmMCUVersionData();

    String getLdmMCUVersionDataTimeStr();

    int getCurrentCurveIndex();

    boolean setHueCurve(int index, int value_table);

    boolean setBrightnessCurve(int index, int value_table);

    boolean setContrastCurve(int index, int value_table);

    boolean setSaturationCurve(int index, int value_table);

    boolean setSharpnessCurve(int index, int value_table);

    boolean setColorTempGain(int rGain, int gGain, int bGain);

    boolean setColorTempOffset(int rOffset, int gOffset, int bOffset);

    // get vcom value
    int getCurrentVcomValue();

    boolean setCurrentVcomValue(int vcomValue);

    int getCurrentFrcType();

    void resetFactoryAmHighestCpuTemperature();

    int getFactoryAmHighestCpuTemperature();

    /**
     * Returns nothing, so the read form below can hand data back only by filling the caller's
     * array.
     */
    void remoteWriteDataToUart(int addr, byte[] data);

    /**
     * The result arrives in data, which the caller allocates with the wanted length before the
     * call.
     */
    void remoteReadDataFormUart(int addr, byte[] data);

    void setWriteDatatoUART1(int mode, byte[] data);

    /***************i2c interface begin*********************************************************/
    /**
     * read i2c operation
     *
     * @param masterI2c EnumI2cDeviceType master type
     * @param slaveAddr slave address
     * @param addr      regist address
     * @param addrLen   regist address len
     * @param mode      i2c mode
     * @param data      datas be read
     * @param size      datas size
     * @return true:success; false:failed
     */
    boolean readI2C(ChOsType.EnumI2cDeviceType masterI2c, int slaveAddr, int addr, int addrLen, int mode, byte[] data, int size);

    /**
     * write i2c operation
     *
     * @param masterI2c EnumI2cDeviceType master type
     * @param slaveAddr slave address
     * @param addr      regist address
     * @param addrLen   regist address len
     * @param mode      i2c mode
     * @param data      datas be write into
     * @param size      datas size
     * @return true:success; false:failed;
     */
    boolean writeI2C(ChOsType.EnumI2cDeviceType masterI2c, int slaveAddr, int addr, int addrLen, int mode, byte[] data, int size);

    /***************i2c interface end************************************************************/

    boolean cheackTvStatus();

    boolean controlCameraUpDown(boolean up);

    boolean getCameraUpDownStatus();

    boolean getVGASleepMode();

    boolean setVGASleepMode(boolean status);

    // FRC ssc function
    boolean isFrcSscEnable();

    void setFrcSscEnable(boolean enable);

    void setFrcSscFreq(int socFreq);

    int getFrcSscFreq();

    void setFrcSscRatio(int ratio);

    int getFrcSscRatio();

    boolean isSTBIRPlugged();
    
    boolean getAllmFlag(ChOsType.EnumScalerWindow path);

    EnumHdmiEdidVersion getHdmiEdidVersion();

    boolean setHdmiEdidVersion(EnumHdmiEdidVersion version);

    String getBootVersion();

    String getManufactureDate();

    /**
     * The bytes come back through the caller's data array. The boolean tells whether the read
     * succeeded.
     */
    boolean readEepDataByName(String key, byte[] data);

    /**
     * The eepWrite overloads write either a String or length ints from key, starting at offerset.
     * Read strings back with eepReadStrig and int data with eepRead.
     */
    void eepWrite(int offerset, String key);

    void eepWrite(int offerset, int length, int[] key);

    String eepReadStrig(int offerset, int length);

    int[] eepRead(int offerset, int length);

    void writeEepDataByName(String key, byte[] data);

    void setFactoryAm(int offerset);

    int getFactoryAm();

    int getFactoryAmTime();

    int getFactoryAmPowerBreakDownTimes();

    boolean setReloadBootLogoFlag();

    /**
     * Like captureScreenCustomized, but restricted to the area given by mWindow.
     */
    byte[] captureScreenCustomizedRect(int width, int height, Rect mWindow, ChOsType.EnumCaptureOutputFmt fmt);

    int getHDMINonstdType();

    void setHDMINonstdType(int hdmiNonstdType);

    String getHdmiTxModuleVersion();

    boolean setUartFactoryAdjustFlag(boolean enable);

    boolean getUartFactoryAdjustFlag();

    void setUartRemoteMode();

    void setUartParameters(int baudrate, int dataBit, int stopBit, int paritybit);

    int getCurrentLogoType();

    boolean updateCurrentPaneldata();

    String getProductCfgVersion();

    int getCurrentSmartVoiceType();

    String getHwCfgInfoVersion();

    String getHwCfgInfoBuildTime();

    boolean updateTconlessPanelPgammadata();

    boolean updateTconlessPanelPmicdata();

    boolean updateAdvancedAudioEffect();

    /**
     * binDataLen is passed apart from binData, so the caller keeps it in step with the array.
     */
    boolean updateFrcBinData(byte[] binData, int binDataLen);

    boolean updateLocalDimmingBinData();

    int getBTFacGuideThreshold();

    int getBTFacPairThreshold();

    int getBTUserGuideThreshold();

    int getBTUserPairThreshold();

    ChOsType.EnumMicphoneOrder getMicphoneOrder();

    boolean getPanelODEnable();

    boolean setPanelODEnable(boolean enable);
}
