/*
 * Declares the picture-control contract that callers use to read and change display settings:
 * clock, phase and position; colour temperature, gains and offsets; overscan, zoom and aspect
 * handling; HDR, MEMC and AI picture options; and per-colour adjustments. Every member is
 * abstract, so it holds no state and imposes no call order. Many setters return a boolean result.
 * Many members also declare the checked IllegalValueException, so callers must catch or propagate
 * it, while the remaining members, including the setters suffixed Directly, declare no exception.
 */
package com.syvovio.tvos.common;

import android.graphics.Rect;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.PicDispRegion;

public interface IPictureManager {

    /**
     * Save AI scene type
     */
    public boolean setVideoAiScenes(ChOsType.ENUMVideoAiScenesType mEnumVideoAiScenesType);

    /**
     * Get AI scene type
     */
    public ChOsType.ENUMVideoAiScenesType getVideoAiScenes();

    /**
     * Clock and phase are each set and read through their own pair of methods. Every method in
     * this group can throw IllegalValueException, on reads as well as writes.
     */
    public boolean setClock(int clock) throws IllegalValueException;

    public boolean setPhase(int phase) throws IllegalValueException;

    /**
     * Both position axes are set in one call. getPicturePosition returns them together as an int
     * array whose layout the interface does not define.
     */
    public boolean setPicturePosition(int hPos, int vPos) throws IllegalValueException;

    public int[] getPicturePosition() throws IllegalValueException;

    public int getPhase() throws IllegalValueException;

    public int getClock() throws IllegalValueException;

    /**
     * Colour temperature is passed as a ChOsType enum, so only the declared modes can be selected.
     * The call can still throw IllegalValueException.
     */
    public boolean setColorTemperature(ChOsType.ENUMColorTempMode colorTemperature) throws IllegalValueException;

    public ChOsType.ENUMColorTempMode getColorTemperature() throws IllegalValueException;

    public boolean setBackLight(int backLight) throws IllegalValueException;

    public int getBackLight() throws IllegalValueException;

    public boolean setBrightness(int brightness) throws IllegalValueException;

    public int getBrightness() throws IllegalValueException;

    public boolean setContrast(int contrast) throws IllegalValueException;

    public int getContrast() throws IllegalValueException;

    public boolean setHue(int hue) throws IllegalValueException;

    public int getHue() throws IllegalValueException;

    public boolean setSaturation(int saturation) throws IllegalValueException;

    public int getSaturation() throws IllegalValueException;

    public boolean setSharpness(int sharpness) throws IllegalValueException;

    public int getSharpness() throws IllegalValueException;

    /**
     * Red, green and blue offsets and gains each have their own setter and getter, so one channel
     * can change while the other two keep their values.
     */
    public boolean setRedOffset(int rOffset) throws IllegalValueException;

    public int getRedOffset() throws IllegalValueException;

    public boolean setGreenOffset(int gOffset) throws IllegalValueException;

    public int getGreenOffset() throws IllegalValueException;

    public boolean setBlueOffset(int bOffset) throws IllegalValueException;

    public int getBlueOffset() throws IllegalValueException;

    public boolean setRedGain(int rGain) throws IllegalValueException;

    public int getRedGain() throws IllegalValueException;

    public boolean setGreenGain(int gGain) throws IllegalValueException;



    public int getGreenGain() throws IllegalValueException;

    public boolean setBlueGain(int bGain) throws IllegalValueException;

    public int getBlueGain() throws IllegalValueException;

    /**
     * Noise reduction is switched by setNRFlage and read back through getNRFlag.
     */
    public boolean setNRFlage(boolean nrOnOff) throws IllegalValueException;

    public boolean getNRFlag() throws IllegalValueException;

    public boolean setPixelMoveFlag(boolean pixelMoveOnOff) throws IllegalValueException;
    public boolean getPixelMoveFlag() throws IllegalValueException;
    public boolean setPCModeFlag(boolean enable) throws IllegalValueException;
    public boolean getPCModeFlag() throws IllegalValueException;

    /**
     * The game mode is an int here and from getGameMode, not an enum, and neither method declares
     * an exception.
     */
    public boolean setGameMode(int state);

    public boolean setAiPqEnhance(boolean enable);

    public boolean getAiPqEnhance();

    public boolean refreshAiPqEnhance(boolean enable);

    /**
     * The caller passes the display width and height, and the region comes back as a
     * PicDispRegion.
     */
    public PicDispRegion getMmpDispPostion(int displayWidth, int displayHeight);

    public ChOsType.ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException;

    public boolean setOverScanMode(ChOsType.ENUMOverScanMode type) throws IllegalValueException;

    /**
     * The overscan window is set as a Rect and may throw. resetOverScanWindow and
     * getOverScanWindow declare no exception.
     */
    public boolean setOverScanWindow(Rect window) throws IllegalValueException;

    public ChOsType.ENUMOverScanMode getOverScanMode() throws IllegalValueException;

    public boolean resetOverScanWindow();

    public Rect getOverScanWindow();

    public boolean setPanoZoomPos(int zoomRate) throws IllegalValueException;

    public int getPanoZoomPos() throws IllegalValueException;

    public boolean resetPanoZoomPos();

    public boolean set4X3EdgeMode(ChOsType.ENUM4X3EdgeMode nEnum4x3Edge) throws IllegalValueException;

    /**
     * setZoomMode and updateZoomMode take the same ChOsType.ENUMZoomMode argument and both may
     * throw.
     */
    public boolean setZoomMode(ChOsType.ENUMZoomMode mode) throws IllegalValueException;

    public boolean updateZoomMode(ChOsType.ENUMZoomMode mode) throws IllegalValueException;

    public ChOsType.ENUMZoomMode getZoomMode() throws IllegalValueException;

    /**
     * Cinema zoom is written one parameter at a time as a type/value pair. getCinemaZoomParas
     * returns the values as an int array, and resetCinemaZoomParas restores them.
     */
    public boolean setCinemaZoomParas(int paraType, int paraValue)
            throws IllegalValueException;

    public int[] getCinemaZoomParas() throws IllegalValueException;

    public boolean resetCinemaZoomParas();

    /**
     * Seven picture values are applied in a single call. Colour temperature is passed as an int
     * here, unlike the enum that setColorTemperature takes, and the call declares no exception.
     */
    public boolean setOsdPq(int brightness, int contrast, int saturation,
                            int hue, int sharpness, int backlight, int colorTemperature);


    public boolean setMemmcFlag(int flag);

    public int getMemmcFlag();

    public int getGameMode();

    boolean setPqUCDOnOff(boolean ucdSwitch);

    public boolean setPictureMode(ChOsType.ENUMPictureMode pictureMode) throws IllegalValueException;

    public ChOsType.ENUMPictureMode getPictureMode() throws IllegalValueException;

    public int getPowerConsumption() throws IllegalValueException;

    /**
     * Two APL block tables are returned as int arrays, one from getAPLBlockDataTblLDM and one from
     * getAPLBlockDataTbl.
     */
    public int[] getAPLBlockDataTblLDM();

    public int[] getAPLBlockDataTbl();

    public boolean getAiDbcFlag();

    public boolean setAiDbcFlag(boolean flag);

    public boolean isHDMI();

    public boolean getEyeLoveFlag() throws IllegalValueException;

    public boolean setEyeLoveFlag(boolean enable) throws IllegalValueException;

    public boolean resetPictrue();

    public boolean resetPictureColorSpace();

    public boolean getDynamicDepthFlag();

    public boolean setDynamicDepthFlag(boolean on);

    public boolean setHdrDemoOnOff(boolean status);

    public boolean setPqDemoEnable(ChOsType.EnumPqDemoType type, boolean status);

    public boolean setColorGamut(ChOsType.EnumColorGamut enumColorGamut);

    public ChOsType.EnumColorGamut getColorGamut();

    public boolean isColorTempAdjustSuccess();

    /**
     * setMemcLevelDirectly and setBackLightDirectly declare no exception, while setBackLight
     * declares IllegalValueException.
     */
    public boolean setMemcLevelDirectly(int level);

    int getSDRToHDRStatus();

    boolean setSDRToHDRStatus(int status);

    boolean setBackLightDirectly(int blBrightness);

    boolean setHdrOnOffStatus(boolean hdrOnOffStatus);

    public ChOsType.EnumHdrType getCurrentHDRType();

    public boolean getCurrentSignalIsDolbyHDR();

    public boolean getCurrentSignalIsHlgHdr();

    public boolean getHdrOnOffStatus();

    public Rect getToolCurOverScan();

    public int getToolCurOverScanTimingIndex();

    /**
     * The tool overscan is written as a Rect and may throw, while getToolCurOverScan and
     * getToolCurOverScanTimingIndex declare no exception.
     */
    public boolean setToolCurOverScan(Rect Value) throws IllegalValueException;

    public boolean getSupportBlueLightDefender();

    public boolean isCurrentSignalOpenHDR();

    public boolean getAISR();

    public boolean setAISR(boolean mAiSR);

    public boolean setColorSpaceSkinBrightness(int skinBrightness);

    public int getColorSpaceSkinBrightness();

    public boolean setColorDifferenceEnable(boolean skinBrightness);

    public boolean getColorDifferenceEnable();

    /**
     * Seven colour rooms, named by the suffixes B, C, G, P, R, Skin and Y, each have an int getter
     * and setter, and every one of them can throw IllegalValueException.
     */
    public int getColorRoomB() throws IllegalValueException;

    public int getColorRoomC() throws IllegalValueException;

    public int getColorRoomG() throws IllegalValueException;

    public int getColorRoomP() throws IllegalValueException;

    public int getColorRoomR() throws IllegalValueException;

    public int getColorRoomSkin() throws IllegalValueException;

    public int getColorRoomY() throws IllegalValueException;

    public boolean setColorRoomB(int color) throws IllegalValueException;

    public boolean setColorRoomC(int color) throws IllegalValueException;

    public boolean setColorRoomG(int color) throws IllegalValueException;

    public boolean setColorRoomP(int color) throws IllegalValueException;

    public boolean setColorRoomR(int color) throws IllegalValueException;

    public boolean setColorRoomSkin(int color) throws IllegalValueException;

    public boolean setColorRoomY(int color) throws IllegalValueException;
}
