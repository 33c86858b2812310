/*
 * Exposes the TV's picture settings as a singleton that turns each getter and setter into a call
 * on the native PICTURE API group. Each call passes the setting's ENUMTVPicApi ordinal and a
 * direction: OUT for reads, IN for writes, and NON or INOUT for some actions. Scalars and enum
 * ordinals travel as one int, and multi-value settings travel as an int array that the native side
 * fills or reads. Many settings have a fixed range checked on both sides: setters throw
 * IllegalValueException before anything reaches native code, and getters throw when the native
 * value falls outside the same range. Two static listener slots, for PC-mode auto tune and
 * picture-quality demo, are filled by register methods that also switch a callback item on through
 * the MISC group, and static forwarders pass events to whichever listener is current. getInstance
 * must run before any instance method, because it stores the JNI manager and the service the other
 * methods rely on.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.graphics.Rect;
import android.os.RemoteException;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUM4X3EdgeMode;
import com.syvovio.tvos.model.ChOsType.ENUMColorTempMode;
import com.syvovio.tvos.model.ChOsType.ENUMOverScanMode;
import com.syvovio.tvos.model.ChOsType.ENUMPictureMode;
import com.syvovio.tvos.model.ChOsType.ENUMVideoAiScenesType;
import com.syvovio.tvos.model.ChOsType.ENUMZoomMode;
import com.syvovio.tvos.model.ChOsType.EnumColorGamut;
import com.syvovio.tvos.model.ChOsType.EnumHdrType;
import com.syvovio.tvos.model.ChOsType.EnumPqDemoType;
import com.syvovio.tvos.model.PicDispRegion;
import com.syvovio.tvos.service.ITVService;

/**
 * Final with a private constructor, so getInstance is the only way to obtain the one shared
 * instance.
 */
public final class PictureManager implements IPictureManager {

    private PictureManager(){}

    /**
     * Uses double-checked locking. The unsynchronized null test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing first callers from each
     * building an instance. Only the first call stores pservice and the JNI manager; the pservice
     * passed on any later call is ignored and the existing instance is returned.
     */
    protected static PictureManager getInstance(ITVService pservice){
        if (PICTURE_MANAGER == null) {
            synchronized (PictureManager.class) {
                if(PICTURE_MANAGER == null){
                    // The statics are assigned before the instance is published through the
                    // volatile field, so a thread that reads a non-null instance also sees these
                    // values.
                    TV_SERVICE = pservice;
                    TV_JNI = TVJniManager.getInstance();
                    PICTURE_MANAGER = new PictureManager();
                }
            }
        }
        return PICTURE_MANAGER;
    }

    private static final String TAG="[TVOS]" + "PictureManager";
    /**
     * Volatile so the unlocked read in getInstance never observes a partly built instance.
     */
    private volatile static PictureManager PICTURE_MANAGER = null;
    /**
     * Service handle used only by resetPictrue to send its broadcast.
     */
    private static ITVService TV_SERVICE = null;
    /**
     * Native bridge behind every read and write in this class; it stays null until getInstance has
     * run.
     */
    private static TVJniManager TV_JNI = null;

    /**
     * Single slot: registering a new listener replaces the previous one, and the static forwarders
     * read this field directly.
     */
    private static IPcModeAutoTuneListener PCAUTOTUNELISTERNER = null;
    /**
     * Single slot for the picture-quality demo listener, replaced on each registration and cleared
     * on unregistration.
     */
    private static IPqDemoListener PQDEMOLISTENER = null;

    /**
     * Receives the start and end of a PC-mode auto tune; onAutoTuneOver carries the flag passed to
     * onPcAutoTuneOver.
     */
    public interface IPcModeAutoTuneListener
    {
        void onAutoTuneStart();
        void onAutoTuneOver(boolean result);
    }

    @Override
    public ENUMPictureMode getPictureMode() throws IllegalValueException {
        // Reads the stored mode as an ordinal and maps it back with values()[] only after the
        // range check below.
        int iPictureMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(),ENUMTVApiType.OUT, 0);

        // The value is accepted only between the ordinals of USER and BRIGHT, inclusive. A native
        // value outside that band throws instead of indexing an unexpected or missing constant.
        if( iPictureMode > ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() ||
                iPictureMode < ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()){
            throw new IllegalValueException();
        }
        return ENUMPictureMode.values()[iPictureMode];
    }

    @Override
    public boolean setPictureMode(ENUMPictureMode enPictureMode) throws IllegalValueException {
        // The same USER..BRIGHT ordinal band is enforced on the way in, so constants outside it
        // throw here and never reach native code.
        int iPictureMode = enPictureMode.ordinal();
        if( iPictureMode > ENUMPictureMode.CH_PICTURE_MODE_BRIGHT.ordinal() ||
                iPictureMode < ENUMPictureMode.CH_PICTURE_MODE_USER.ordinal()){
            throw new IllegalValueException();
        }
        int iResult = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_MODE.ordinal(), 
        		ENUMTVApiType.IN, iPictureMode);

        // Any nonzero native result counts as success here, whereas most setters in this class
        // require exactly 1.
        boolean bSUSSER = (iResult != 0) ? true : false;
        return bSUSSER;
    }

    @Override
    public int getBrightness() throws IllegalValueException {
        // Brightness uses a 0..100 scale; a native value outside it throws rather than being
        // clamped.
        int brightness = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(),ENUMTVApiType.OUT, 0);
        if(brightness < 0 || brightness > 100){
            throw new IllegalValueException();
        }
        return brightness;
    }

    @Override
    public boolean setBrightness(int value) throws IllegalValueException {
        // Checked before the native call: setBrightness(100) is sent, while 101 or -1 throws and
        // nothing is written.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BRIGHTNESS.ordinal(),
        		ENUMTVApiType.IN,value);

        // Only a native result of exactly 1 means success; 0 or any other value returns false.
        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getContrast() throws IllegalValueException {
        // Contrast follows the same 0..100 contract as brightness, checked after the read.
        int contrast = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(contrast < 0 || contrast > 100){
            throw new IllegalValueException();
        }
        return contrast;
    }

    @Override
    public boolean setContrast(int value) throws IllegalValueException {
        // The bounds are inclusive: 0 and 100 pass, and anything else throws before the native
        // write.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CONTRAST.ordinal(),
        		ENUMTVApiType.IN,value);

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getSharpness() throws IllegalValueException {
         // Sharpness is also read on a 0..100 scale and rejected outside it.
         int sharpness = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(), 
        		 ENUMTVApiType.OUT, 0);
        if(sharpness < 0 || sharpness > 100){
            throw new IllegalValueException();
        }
        return sharpness;
    }

    @Override
    public boolean setSharpness(int value) throws IllegalValueException {
        // The same inclusive 0..100 guard as the other picture levels keeps out-of-range values
        // from the native side.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SHARPNESS.ordinal(),
        		ENUMTVApiType.IN, value);

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getSaturation() throws IllegalValueException {
        // Saturation follows the 0..100 read check.
        int saturation = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(saturation < 0 || saturation > 100){
            throw new IllegalValueException();
        }
        return saturation;
    }

    @Override
    public boolean setSaturation(int value) throws IllegalValueException {
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SATURATION.ordinal(),
        		ENUMTVApiType.IN, value);
        // True only when the native write returns exactly 1.
        return (istate == 1)?true:false;
    }

    @Override
    public int getHue() throws IllegalValueException {
        // Hue is signed and centred on zero, so the valid band is -50..50 rather than 0..100; for
        // example, a native read of 51 throws.
        int hue = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(hue < -50 || hue > 50){
            throw new IllegalValueException();
        }
        return hue;
    }

    @Override
    public boolean setHue(int value) throws IllegalValueException {
        // setHue(-50) is sent, while setHue(-51) throws before the native call.
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.HUE.ordinal(), ENUMTVApiType.IN, value);
        return (istate == 1)?true:false;
    }

    @Override
    public ENUMZoomMode getZoomMode() throws IllegalValueException {
        // Zoom modes are accepted between the FULl and MOVIES ordinals, and the checked value
        // indexes ENUMZoomMode.values() directly.
        int iZoomMode=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        if(iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            throw new IllegalValueException();
        }
        return ENUMZoomMode.values()[iZoomMode];
    }

    @Override
    public boolean setZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException {
        // The same FULl..MOVIES band applies on write, so a constant outside it throws before
        // native code is reached.
        int iZoomMode  = enZoomMode.ordinal();
        if(iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            throw new IllegalValueException();
        }
        int iSuss = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.IN, iZoomMode);
        return (iSuss == 1)? true: false;
    }

    @Override
    public boolean updateZoomMode(ENUMZoomMode enZoomMode) throws IllegalValueException {
        // Performs the same validation and sends the same ZOOM_MODE IN request as setZoomMode, so
        // both calls have the same effect here.
        int iZoomMode  = enZoomMode.ordinal();
        if(iZoomMode < ENUMZoomMode.CH_ZOOM_MODE_FULl.ordinal() || iZoomMode > ENUMZoomMode.CH_ZOOM_MODE_MOVIES.ordinal()){
            throw new IllegalValueException();
        }
        int iSuss = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ZOOM_MODE.ordinal(), ENUMTVApiType.IN, iZoomMode);
        return (iSuss == 1)? true: false;
    }

    @Override
    public int[]  getCinemaZoomParas() throws IllegalValueException {
        // Two-slot buffer read as [posY, size], the order setCinemaZoomParas writes. The native
        // return code is not consulted, and Java zero-initializes the array before the call.
        int [] iCineParas = new int[2];
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), ENUMTVApiType.OUT,
                iCineParas);

        return iCineParas;
    }

    @Override
    public boolean setCinemaZoomParas(int posY, int size) throws IllegalValueException {
        // Packs position first and size second. No range check is done, so any int pair is
        // forwarded.
        int [] vale = new int[2];
        vale[0] = posY;
        vale[1] = size;
        return (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), 
        		ENUMTVApiType.IN, vale) == 1) ? true : false;
    }

    @Override
    public int getPanoZoomPos() throws IllegalValueException {
        // Returns the raw native value with no range check, unlike the level getters in this
        // class.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), 
        		ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setPanoZoomPos(int pos) throws IllegalValueException {
        // Forwards any int position and reports success only for a native 1.
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), 
        		ENUMTVApiType.IN, pos ) == 1) ? true : false;
    }

    @Override
    public int[]  getPicturePosition() throws IllegalValueException {
        // Buffer read as [x, y], the order setPicturePosition writes.
        int [] iPosition = new int[2];
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(), 
        		ENUMTVApiType.OUT, iPosition);

        return iPosition;
    }

    @Override
    public boolean setPicturePosition(int posX, int posY) throws IllegalValueException {
    	int [] vale = new int[2];
    	vale[0] = posX;
    	vale[1] = posY;
    	return ( TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PICTURE_POSITION.ordinal(), 
    			ENUMTVApiType.IN, vale) == 1) ? true : false;
    }


    @Override
    public boolean resetCinemaZoomParas() {
        // Writes [0, 0] through the same CINEMA_ZOOM_PARAS path, so it is equivalent to
        // setCinemaZoomParas(0, 0).
        int posY = 0;
        int size = 0;
        int [] vale = new int[2];
        vale[0] = posY;
        vale[1] = size;

        return (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CINEMA_ZOOM_PARAS.ordinal(), 
        		ENUMTVApiType.IN, vale) == 1) ? true : false;
    }

    @Override
    public boolean  resetPanoZoomPos() {
    	// Equivalent to setPanoZoomPos(0).
    	int vale = 0;
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PANO_ZOOM_POS.ordinal(), 
        		ENUMTVApiType.IN, vale)==1?true:false;
    }

    @Override
    public ENUMOverScanMode getOverScanMode() throws IllegalValueException {
        int iOverScanMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(),
        		ENUMTVApiType.OUT, 0);

        // Valid overscan modes run from STANDARD to HIGH by ordinal; the checked value then
        // indexes values().
        if(iOverScanMode < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal()
               || iOverScanMode > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()){
            throw new IllegalValueException();
        }
        return ENUMOverScanMode.values()[iOverScanMode];
    }

    @Override
    public boolean setOverScanMode(ENUMOverScanMode overSacnMode) throws IllegalValueException {
        // The same STANDARD..HIGH band is enforced before the native write.
        int iOverScanMode = overSacnMode.ordinal();
        if(iOverScanMode < ENUMOverScanMode.CH_OVERSCAN_MODE_STANDARD.ordinal()
                || iOverScanMode > ENUMOverScanMode.CH_OVERSCAN_MODE_HIGH.ordinal()){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_MODE.ordinal(),
        		ENUMTVApiType.IN, iOverScanMode);

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public Rect getOverScanWindow() {
        // The native order is left, top, right, bottom, copied one to one into the Rect.
        // getToolCurOverScan below uses a different order for its own buffer.
        int[] position = new int[4];
        Rect rRect = new Rect();

        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(), 
                ENUMTVApiType.OUT, position);
        rRect.left=position[0];
        rRect.top=position[1];
        rRect.right=position[2];
        rRect.bottom=position[3];

        return rRect;
    }

    @Override
    public boolean setOverScanWindow(Rect overSacnRect) throws IllegalValueException {
    	// Packed in the same left, top, right, bottom order that getOverScanWindow reads back. A
    	// null Rect throws NullPointerException before any native call.
    	int[] top= new int[4];
        top[0]=overSacnRect.left;
        top[1]=overSacnRect.top;
        top[2]=overSacnRect.right;
        top[3]=overSacnRect.bottom;
        return (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.OVERSCAN_WINDOW.ordinal(), 
        		ENUMTVApiType.IN, top) == 1) ? true : false;
    }

    @Override
    public boolean resetOverScanWindow() {
        // A separate reset command with a dummy argument of 0, distinct from writing a window
        // through OVERSCAN_WINDOW.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_OVERSCAN_WINDOW.ordinal(), 
        						   		 ENUMTVApiType.IN, 0)==1?true:false;
    }

    @Override
    public ENUMColorTempMode getColorTemperature() throws IllegalValueException {
        // Accepted between the USER and WARM ordinals, following the same pattern as picture mode.
        int iColorTemp = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(iColorTemp > ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal()
                || iColorTemp < ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal()){
            throw new IllegalValueException();
        }

        return ENUMColorTempMode.values()[iColorTemp];
    }

    @Override
    public boolean setColorTemperature(ENUMColorTempMode enColorTemp) throws IllegalValueException {
        int iColorTemp = enColorTemp.ordinal();
        if(iColorTemp > ENUMColorTempMode.CH_COLOR_TEMP_WARM.ordinal()
                || iColorTemp < ENUMColorTempMode.CH_COLOR_TEMP_USER.ordinal()){
            throw new IllegalValueException();
        }
        int iResult = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_TEMPERATURE.ordinal(),
        		ENUMTVApiType.IN, iColorTemp);

        // Written inverted but equivalent to the usual test: true only when the result is exactly
        // 1.
        boolean bSUSSER = (iResult != 1) ? false : true;

        return bSUSSER;
    }

    @Override
    public int getRedOffset() throws IllegalValueException {
        // Each of the six RGB white-balance offsets and gains that follow uses the same 0..100
        // checks on read and on write.
        int redoffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(redoffset < 0 || redoffset > 100){
            throw new IllegalValueException();
        }
        return redoffset;
    }

    @Override
    public boolean setRedOffset(int value) throws IllegalValueException {
        // Out-of-range offsets throw here, so the native side only ever receives 0..100.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.ROFFSET.ordinal(),
        		ENUMTVApiType.IN, value);

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getRedGain() throws IllegalValueException {
        int redGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(redGain < 0 || redGain > 100){
            throw new IllegalValueException();
        }
        return redGain;
    }

    @Override
    public boolean setRedGain(int value) throws IllegalValueException {
        // Same inclusive 0..100 guard as the red offset.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RGAIN.ordinal(),
        		ENUMTVApiType.IN, value) ;

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getGreenOffset() throws IllegalValueException {
        int greenOffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(greenOffset < 0 || greenOffset > 100){
            throw new IllegalValueException();
        }
        return greenOffset;
    }

    @Override
    public boolean setGreenOffset(int value) throws IllegalValueException {
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GOFFSET.ordinal(),
        		ENUMTVApiType.IN, value) ;

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getGreenGain() throws IllegalValueException {
        int greenGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(greenGain < 0 || greenGain > 100){
            throw new IllegalValueException();
        }
        return greenGain;
    }

    @Override
    public boolean setGreenGain(int value) throws IllegalValueException {
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.GGAIN.ordinal(),
        		ENUMTVApiType.IN, value) ;

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public int getBlueOffset() throws IllegalValueException {
        int blueOffset = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(blueOffset < 0 || blueOffset > 100){
            throw new IllegalValueException();
        }
        return blueOffset;
    }

    @Override
    public boolean setBlueOffset(int value) throws IllegalValueException {
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BOFFSET.ordinal(),
                ENUMTVApiType.IN, value) ;
        // True only for a native 1.
        return (istate == 1) ? true: false;
    }

    @Override
    public int getBlueGain() throws IllegalValueException {
        int blueGain = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(blueGain < 0 || blueGain > 100){
            throw new IllegalValueException();
        }
        return blueGain;
    }

    @Override
    public boolean setBlueGain(int value) throws IllegalValueException {
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BGAIN.ordinal(), 
                ENUMTVApiType.IN, value) ;
        return (istate == 1) ? true: false;
    }

    @Override
    public boolean getNRFlag() throws IllegalValueException {
        // Flags are stored natively as 1 or 0, and a read is true only for exactly 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(),
        		ENUMTVApiType.OUT, 0)==1?true: false;
    }

    @Override
    public boolean setNRFlage(boolean flag) throws IllegalValueException {
        // Booleans cross the native boundary as 1 for true and 0 for false.
        int iFlag = flag ? 1: 0;
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.NR_FLAG.ordinal(),
        		ENUMTVApiType.IN, iFlag)==1?true: false;
    }

    @Override
    public int getBackLight() throws IllegalValueException {
        // Backlight shares the 0..100 scale, checked after reading.
        int backLight = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(backLight < 0 || backLight > 100){
            throw new IllegalValueException();
        }
        return backLight;
    }

    @Override
    public boolean setBackLight(int value) throws IllegalValueException {
        // Checked before writing; setBackLightDirectly further down skips this check.
        if(value < 0 || value > 100){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACKLIGHT.ordinal(),
        		ENUMTVApiType.IN, value) ;

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public boolean getDynamicDepthFlag() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(), 
        		ENUMTVApiType.OUT, 0)==1?true:false;
    }

    @Override
    public boolean setDynamicDepthFlag(boolean flag) {
        int iFlag = flag ? 1: 0;
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.DYNAMIC_DEPTH_FLAG.ordinal(),
        		ENUMTVApiType.IN, iFlag)==1?true:false;
    }

    @Override
    public int getMemmcFlag(){
        // Returns the MEMC level as a raw int with no range check.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_LEVEL.ordinal(), 
                ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setMemmcFlag(int flag) {
        // Forwards any int through MEMC_LEVEL, the same item the getter reads.
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.MEMC_LEVEL.ordinal(),
                ENUMTVApiType.IN, flag) == 1) ? true : false;
    }


    @Override
    public boolean isHDMI() {
        // Reports whether the current input is HDMI, true only for a native 1.
        int iFlag = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.IS_HDMI.ordinal(),
        		ENUMTVApiType.OUT, 0)  ;
        return (iFlag == 1)?true: false;
    }

    /**
     * Private, so the static slot changes only through add and del, which also update the native
     * callback state.
     */
    private static void setPcModeAutoTuneListener(IPcModeAutoTuneListener pcautotunelistern)
    {
        PCAUTOTUNELISTERNER=pcautotunelistern;
    }

    /**
     * Stores the listener first and then enables the auto-tune callback item through the MISC
     * group with IN, so the listener is already in place when the callback item is switched on.
     */
    public void addPcModeAutoTuneListener(IPcModeAutoTuneListener pcautotunelistern)
    {
        setPcModeAutoTuneListener(pcautotunelistern);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, (ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal()));
    }

    public void delPcModeAutoTuneListener()
    {
        // Clears the slot, then sends the same auto-tune item with INOUT rather than IN. Events
        // arriving afterwards find a null slot and are dropped by the forwarders' null checks.
        setPcModeAutoTuneListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, (ENUMCallBackItem.CH_CALLBACK_AUTOTUNE.ordinal()));
    }

    /**
     * Registers the listener before issuing the start command, so the start and end events can
     * reach it. The listener stays registered after the tune until delPcModeAutoTuneListener is
     * called.
     */
    public void startPcModeAutoTune(IPcModeAutoTuneListener pcautotunelistern)
    {
        addPcModeAutoTuneListener(pcautotunelistern);
        
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.START_PCMODE_AUTO_TUNE.ordinal(), ENUMTVApiType.IN, 0);
    }

    /**
     * Static forwarder that does nothing when no listener is registered, so the event is dropped.
     */
    public static void onPcAutoTuneStart()
    {
        if(PCAUTOTUNELISTERNER != null)
        {
            PCAUTOTUNELISTERNER.onAutoTuneStart();
        }
    }
    /**
     * Passes the result flag through unchanged, and does nothing when the slot is empty.
     */
    public static void onPcAutoTuneOver(boolean bResult)
    {
        if(PCAUTOTUNELISTERNER != null)
        {
            PCAUTOTUNELISTERNER.onAutoTuneOver(bResult);
        }
    }

   @Override
    public int getClock() throws IllegalValueException
    {
        // The clock value is read on the 0..100 scale and rejected outside it.
        int  clock=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(),
        		ENUMTVApiType.OUT,0);
        if(clock < 0 || clock > 100)
        {
            throw new IllegalValueException();
        }
        return clock;
    }

    @Override
    public boolean setClock(int value) throws IllegalValueException
    {

        // Inclusive 0..100 guard before the native write.
        if(value < 0 || value > 100)
        {
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CLOCK.ordinal(),
        		ENUMTVApiType.IN, value);

        boolean sunsetui = (istate == 1) ? true : false;
        return sunsetui;
    }

    @Override
    public int getPhase() throws IllegalValueException
    {
        int  phase=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(),
        		ENUMTVApiType.OUT, 0);
        // Phase follows the same 0..100 contract as clock.
        if(phase < 0 || phase > 100)
        {
            throw new IllegalValueException();
        }
        return phase;
    }

    @Override
    public boolean setPhase(int value) throws IllegalValueException
    {
        if(value < 0 || value > 100)
        {
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PHASE.ordinal(), 
                ENUMTVApiType.IN, value) ;

        boolean sunsetui = (istate == 1) ? true: false;
        return sunsetui;
    }

    @Override
    public boolean getPCModeFlag() throws IllegalValueException
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(),
        		ENUMTVApiType.OUT, 0)==1?true : false;
    }

    @Override
    public boolean setPCModeFlag(boolean flag) throws IllegalValueException
    {
        int iFlag=flag ? 1 : 0;
        // Writes the PC-mode flag as 1 or 0.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PCMODE_FLAG.ordinal(), 
        		ENUMTVApiType.IN, iFlag)==1?true : false;
    }

    @Override
    public boolean getPixelMoveFlag() throws IllegalValueException
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(),
        		ENUMTVApiType.OUT, 0)==1?true : false;
    }

    @Override
    public boolean setPixelMoveFlag(boolean flag) throws IllegalValueException
    {
        int iFlag=flag ? 1 : 0;
        // Writes the pixel-move flag as 1 or 0; success requires a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.PIXEL_MOVE_FLAG.ordinal(), 
        		ENUMTVApiType.IN, iFlag)==1?true : false;
    }

    @Override
    public ENUM4X3EdgeMode get4X3EdgeMode() throws IllegalValueException
    {
        // Edge modes span OFF to GRAY_MOVE by ordinal, and the checked value indexes values().
        int i4X3EdgeMode=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(),
        		ENUMTVApiType.OUT, 0)  ;

        if(i4X3EdgeMode < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()
                || i4X3EdgeMode > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal())
        {
            throw new IllegalValueException();
        }
        return ENUM4X3EdgeMode.values()[i4X3EdgeMode];
    }

    @Override
    public boolean  set4X3EdgeMode(ENUM4X3EdgeMode en4X3EdgeMode) throws IllegalValueException
    {
        int i4X3EdgeMode=en4X3EdgeMode.ordinal();
        // The same OFF..GRAY_MOVE band applies before writing.
        if(i4X3EdgeMode < ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_OFF.ordinal()
                || i4X3EdgeMode > ENUM4X3EdgeMode.CH_4X3_EDGE_MODE_GRAY_MOVE.ordinal() )
        {
            throw new IllegalValueException();
        }
        int iSuss = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.FOURX3_EDGE_MODE.ordinal(), 
        		ENUMTVApiType.IN, i4X3EdgeMode);
        // Any nonzero result counts as success here, as in setPictureMode.
        return (iSuss != 0)? true: false;
    }

    @Override
    public int getPowerConsumption() throws IllegalValueException
    {
        // Read-only in this class: there is no setter, and a value outside 0..100 throws.
        int powerConsumption=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.POWER_CONSUMPTION.ordinal(),
        		ENUMTVApiType.OUT, 0);
        
        if(powerConsumption < 0 || powerConsumption > 100)
        {
            throw new IllegalValueException();
        }
        return  powerConsumption;
    }

    @Override
    public boolean getEyeLoveFlag() throws IllegalValueException {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), 
        		ENUMTVApiType.OUT, 0)==1?true : false;
    }

    @Override
    public boolean setEyeLoveFlag(boolean flag) throws IllegalValueException {
        int iFlag=flag ? 1 : 0;
        // Writes the flag as 1 or 0; success requires a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.EYE_LOVE_FLAG.ordinal(), 
        		ENUMTVApiType.IN, iFlag)==1?true : false;
    }

    @Override
    public int getColorRoomSkin() throws IllegalValueException {
        // The colour-room adjustments for skin and the R, G, B, Y, P and C axes are all signed
        // -50..50, checked on read and on write as hue is.
        int colorRoomSkin=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(colorRoomSkin < -50 || colorRoomSkin > 50){
            throw new IllegalValueException();
        }
        return colorRoomSkin;
    }

    @Override
    public boolean setColorRoomSkin(int value) throws IllegalValueException {
        // For example, setColorRoomSkin(50) is sent, while 51 throws before the native call.
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_SKIN.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }

    @Override
    public int  getColorRoomR() throws IllegalValueException {
        int colorRoomRed=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(colorRoomRed < -50 || colorRoomRed > 50){
            throw new IllegalValueException();
        }
        return colorRoomRed;
    }

    @Override
    public boolean  setColorRoomR(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_R.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }

    @Override
    public int  getColorRoomG() throws IllegalValueException {
        int colorRoomGreen = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(colorRoomGreen < -50 || colorRoomGreen > 50){
            throw new IllegalValueException();
        }
        return colorRoomGreen;
    }

    @Override
    public boolean  setColorRoomG(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_G.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }

    @Override
    public int  getColorRoomB() throws IllegalValueException {
        int colorRoomBlue = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_B.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(colorRoomBlue < -50 || colorRoomBlue > 50){
            throw new IllegalValueException();
        }
        return colorRoomBlue;
    }

    @Override
    public boolean  setColorRoomB(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
                ENUMTVPicApi.COLOR_ROOM_B.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }


    @Override
    public int  getColorRoomY() throws IllegalValueException {
        int colorRoomYellow = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_Y.ordinal(),
        		ENUMTVApiType.OUT, 0);
        if(colorRoomYellow < -50 || colorRoomYellow > 50){
            throw new IllegalValueException();
        }
        return colorRoomYellow;
    }

    @Override
    public boolean  setColorRoomY(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
        		ENUMTVPicApi.COLOR_ROOM_Y.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }

    @Override
    public int  getColorRoomP() throws IllegalValueException {
        int colorRoomPurple = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(),
        		ENUMTVApiType.OUT, 0)  ;
        if(colorRoomPurple < -50 || colorRoomPurple > 50){
            throw new IllegalValueException();
        }
        return colorRoomPurple;
    }

    @Override
    public boolean setColorRoomP(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_P.ordinal(),
                                ENUMTVApiType.IN, value) ;
        return (istate == 1) ? true: false;
    }

    @Override
    public int getColorRoomC() throws IllegalValueException {
        int colorRoomCyan=TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(), 
        		ENUMTVApiType.OUT, 0);
        if(colorRoomCyan < -50 || colorRoomCyan > 50){
            throw new IllegalValueException();
        }
        return colorRoomCyan;
    }

    @Override
    public boolean setColorRoomC(int value) throws IllegalValueException {
        if(value < -50 || value > 50){
            throw new IllegalValueException();
        }
        int istate = TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.COLOR_ROOM_C.ordinal(), 
        		ENUMTVApiType.IN, value) ;

        return (istate == 1) ? true: false;
    }

    @Override
    public boolean resetPictrue() {
        // Starts as true and drops to false only when the reset command does not return 1.
        boolean ret = true;
        if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_PICTURE_SETTING.ordinal(), 
        		ENUMTVApiType.NON, 0) != 1) {
            ret = false;
        }
        // The broadcast is sent whatever the reset returned. A RemoteException from the service is
        // printed and swallowed, so it never changes the return value.
        try {
            Intent intent = new Intent("com.syvovio.contextualmodelchange");
            // setPackage makes the broadcast explicit, delivering it only to receivers in that
            // package.
            intent.setPackage("com.syvovio.mmp.aiservice");
            TV_SERVICE.sendBroadcast(intent);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public boolean resetPictureColorSpace(){
        // A separate command that resets only the colour-space settings, sent with NON direction
        // and a dummy 0.
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.RESET_COLORSPACE_SETTING.ordinal(), 
                                     ENUMTVApiType.NON, 0) == 1)?true: false;
    }

    @Override
    public int[]  getAPLBlockDataTbl() {
        // A fixed 256-entry buffer the native call fills. The caller gets the array whatever the
        // call returned.
        int  []date = new int[256];
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, 
        		ENUMTVPicApi.APL_BLOCK_DATA_TBL.ordinal(), 
        		ENUMTVApiType.OUT, date);
        return date;
    }

    @Override
    public Rect getToolCurOverScan()
    {
        Rect rRect=new Rect();
        // In this buffer the native order is top, bottom, left, right, so indexes 2 and 3 hold the
        // horizontal edges. For example, native [10, 20, 30, 40] becomes left 30, top 10, right
        // 40, bottom 20.
        int[] vale = new int[4];
        TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, 
        		ENUMTVPicApi.CUR_OVERSCAN.ordinal(), 
        		ENUMTVApiType.OUT, vale);

        rRect.left=vale[2];
        rRect.top=vale[0];
        rRect.right=vale[3];
        rRect.bottom=vale[1];

        return rRect;
    }

    @Override
    public boolean setToolCurOverScan(Rect overSacnRect) throws IllegalValueException
    {
        boolean bResult = false;
        int[] vale = new int[4];

        // Writes top, bottom, left, right, the mirror of getToolCurOverScan, so a Rect read and
        // written back arrives at the native side in the same layout.
        vale[0]=overSacnRect.top;
        vale[1]=overSacnRect.bottom;
        vale[2]=overSacnRect.left;
        vale[3]=overSacnRect.right;

        if ( TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE, 
                ENUMTVPicApi.CUR_OVERSCAN.ordinal(), 
                ENUMTVApiType.IN, vale) ==1)
        {
            bResult = true;
        }
        else
        {
            bResult = false;
        }

        return bResult;
    }

    @Override
    public int getToolCurOverScanTimingIndex()
    {
        // Returns the raw timing index from the native side with no range check.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
                  ENUMTVPicApi.CUR_OVERSCAN_INDEX.ordinal(),
                  ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setGameMode(int gamemode)
    {
        // Game mode is passed as a raw int, so any value is forwarded.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
                       ENUMTVPicApi.GAME_MODE.ordinal(),
                       ENUMTVApiType.IN, gamemode) ==1?true: false;
    }

    @Override
    public int getGameMode()
    {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, 
                       ENUMTVPicApi.GAME_MODE.ordinal(),
                       ENUMTVApiType.OUT,0);
    }

    @Override
    public boolean isCurrentSignalOpenHDR() {
        // Queried with NON direction rather than OUT; true only for a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
        		ENUMTVPicApi.IS_OPENHDR.ordinal(),
				ENUMTVApiType.NON,0)==1?true:false;
    }

    @Override
    public boolean getHdrOnOffStatus() {
        // The HDR switch is read with NON direction, and only a native 1 counts as on.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
				ENUMTVPicApi.HDR_ENABLE.ordinal(),
				ENUMTVApiType.NON, 0) == 1;
			}

    @Override
    public boolean setHdrOnOffStatus(boolean status) {
        // Writes 1 or 0 through the same HDR_ENABLE item that the getter reads.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.HDR_ENABLE.ordinal(),
                ENUMTVApiType.IN,status?1:0)==1;
	}

    @Override
    public boolean setHdrDemoOnOff(boolean status){
        // Write-only toggle for the HDR demo, sent as 1 or 0.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.HDR_DEMO_ENABLE.ordinal(),
                ENUMTVApiType.IN,status?1:0)==1;
    }

    @Override
    public boolean getCurrentSignalIsDolbyHDR() {
        // True only when the native side reports exactly 1 for the current signal.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.CURRENT_SIGNAL_IS_DOLBYHDR.ordinal(),
                ENUMTVApiType.OUT, 0)==1;
    }

    @Override
    public EnumHdrType getCurrentHDRType() {
        // Maps the native value straight to the EnumHdrType constant at that ordinal.
        return EnumHdrType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.HDR_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
    }

    @Override
    public boolean setSDRToHDRStatus(int val) {
        // Takes an int rather than a boolean, and any int is forwarded as-is; getSDRToHDRStatus
        // returns the raw stored int.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.SDR_TO_HDR_ENABLE.ordinal(),
                ENUMTVApiType.IN, val)==1;
    }

    @Override
    public int getSDRToHDRStatus() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.SDR_TO_HDR_ENABLE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    @Override
    public boolean setColorSpaceSkinBrightness(int val) {
        // Forwards the value with no range check; the getter below returns the raw int.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.COLORSPACE_SKIN_BRIGHTNESS.ordinal(), ENUMTVApiType.IN, val)==1;
    }

    @Override
    public int getColorSpaceSkinBrightness() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.COLORSPACE_SKIN_BRIGHTNESS.ordinal(), ENUMTVApiType.OUT,0);
    }
    
    @Override
    public boolean isColorTempAdjustSuccess() {
        // Read-only query that is true when the native side reports exactly 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.COLOR_TEMP_ADJUST_SUCCESS.ordinal(), ENUMTVApiType.OUT,0)==1;
    }

    @Override
    public boolean setBackLightDirectly(int value) {
        // Forwards without the 0..100 check that setBackLight applies.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.BACK_LIGHT_DIRECTLY.ordinal(),
                ENUMTVApiType.IN, value)==1;
    }

    @Override
    public boolean setMemcLevelDirectly(int value) {
        // Forwards with no range check through a separate item from MEMC_LEVEL.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.MEMC_LEVEL_DIRECTLY.ordinal(),
                ENUMTVApiType.IN, value)==1;
    }

    @Override
    public boolean setPqDemoEnable(EnumPqDemoType eDemoType, boolean bEnable) {
        // Packed as [demo type ordinal, 1 or 0] and sent with INOUT. For example, enabling the
        // type at ordinal 2 sends [2, 1].
        int[] vale = new int[2];

        vale[0]=eDemoType.ordinal();
        vale[1]=bEnable?1:0;

        return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.PQ_DEMO_ENABLE.ordinal(), ENUMTVApiType.INOUT,
                vale)==1;
    }

    @Override
    public boolean getCurrentSignalIsHlgHdr() {
        // True only for a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.CURRENT_SIGNAL_IS_HLGHDR.ordinal(), ENUMTVApiType.OUT,0)==1;
    }

    /**
     * Private, so the slot changes only through the register and unregister methods.
     */
    private static void setPqDemoListener(IPqDemoListener pqdemolistener)
    {
        PQDEMOLISTENER=pqdemolistener;
    }

    /**
     * Stores the listener, then enables the PQ demo callback item with IN. It always returns true
     * because the native result is not checked.
     */
    public boolean registerPqDemoListener(IPqDemoListener pqdemolistener) {
        setPqDemoListener(pqdemolistener);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN, (ENUMCallBackItem.CH_CALLBACK_PQ_DEMO.ordinal()));
        return true;
    }

    public boolean unregisterPqDemoListener(IPqDemoListener pqdemolistener){
        // Ignores its argument and clears whichever listener is current. It then sends the PQ demo
        // item with INOUT, as delPcModeAutoTuneListener does for auto tune.
        setPqDemoListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT, (ENUMCallBackItem.CH_CALLBACK_PQ_DEMO.ordinal()));
        return true;
    }

    /**
     * Receives the int value handed to onPqDemo.
     */
    public interface IPqDemoListener {
        void onPqDemo(int val);
    }

    /**
     * Static forwarder that drops the value when no listener is registered.
     */
    public static void onPqDemo(int val) {
        if(PQDEMOLISTENER != null) {
            PQDEMOLISTENER.onPqDemo(val);
        }
    }

    @Override
    public boolean getSupportBlueLightDefender() {
        // Capability query that is true only for a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.SUPPORT_BLUELIGHT_DEFENDER.ordinal(),
                ENUMTVApiType.OUT, 0)==1;
    }

    @Override
    public boolean setAiDbcFlag(boolean bOn) {
        // Writes the flag as 1 or 0 through AI_DBC_FLAG, the same item getAiDbcFlag reads.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
				ENUMTVPicApi.AI_DBC_FLAG.ordinal(),
                ENUMTVApiType.IN, bOn ? 1 : 0) == 1;
    }

    @Override
    public boolean getAiDbcFlag() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
				ENUMTVPicApi.AI_DBC_FLAG.ordinal(),
                ENUMTVApiType.OUT, 0) == 1;
    }

    @Override
    public boolean setVideoAiScenes(ENUMVideoAiScenesType eVideoAiScenes) {
        // Sent as the constant's ordinal; getVideoAiScenes maps the returned int back through
        // values().
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE, ENUMTVPicApi.VIDEO_AI_SCENES.ordinal(),
                ENUMTVApiType.IN, eVideoAiScenes.ordinal())==1;
    }

    @Override
    public ENUMVideoAiScenesType getVideoAiScenes() {
        // Uses the native int directly as the index into ENUMVideoAiScenesType.values().
        return ENUMVideoAiScenesType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.VIDEO_AI_SCENES.ordinal(), ENUMTVApiType.OUT, 0)];
    }

    @Override
    public PicDispRegion getMmpDispPostion(int videoWidth, int videoHeight) {
        return new PicDispRegion(0, 0, 0, 0);
    }

    @Override
    public boolean setPqUCDOnOff(boolean bOnOff) {
        // Sends the switch as 1 or 0 and reports success only for a native 1.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.PICTURE,
                ENUMTVPicApi.PQ_UCD_ONOFF.ordinal(),
                ENUMTVApiType.IN, bOnOff ? 1 : 0) == 1;
    }

	@Override
	public boolean setAiPqEnhance(boolean bOn) {
		return false;
	}

	@Override
	public boolean getAiPqEnhance() {
		return false;
	}

	@Override
	public boolean refreshAiPqEnhance(boolean bAiPqDemo) {
		return false;
	}

	@Override
	public boolean setAISR(boolean bOnOff) {
		return false;
	}

	@Override
	public boolean getAISR() {
		return false;
	}

	@Override
	public boolean setOsdPq(int u8Brightness, int u8Contrast, int u8Saturation, int u8Hue, int u8RedGain, int u8GreenGain,
			int u8BlueGain) {
		return false;
	}

	@Override
	public int[] getAPLBlockDataTblLDM() {
		int []data = new int[1024];
		return data;
	}

	@Override
	public boolean setColorDifferenceEnable(boolean bEnable) {
		return false;
	}

	@Override
	public boolean getColorDifferenceEnable() {
		return false;
	}

	@Override
	public boolean setColorGamut(EnumColorGamut colorGamutMode) {
		return false;
	}

	@Override
	public EnumColorGamut getColorGamut() {
		return EnumColorGamut.E_CHTV_COLORGAMUT_MODE_AUTO;
	}

}
