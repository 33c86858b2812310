/*
 * Exposes the TV's 3D picture settings by turning each getter and setter into one native
 * TVJniManager.chtvCommonApi call in the THREED group, using OUT with a 0 value for reads and IN
 * with the new value for writes. getInstance builds the single instance lazily and stores the
 * service and JNI manager in static fields, so every instance method relies on that call having
 * run. Native code reports detected 3D modes through the static onDetected3D, which forwards them
 * to the one listener held in a static field. add3DModeListener sets that listener and
 * remove3DModeListener clears it, and each also makes a MISC-group CALLBACK_STATE call. Mode and
 * comfort values cross the native boundary as enum ordinals, with AUTO and 2DTO3D swapped in both
 * directions.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTV3dApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUM3DComfortable;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.service.ITVService;

import java.util.List;

/**
 * 3D设置
 */

public final class ThreeDimensionManager implements IThreeDimensionManager {
    private static final String TAG = "[TVOS]ThreeDimensionManager";

    /**
     * Volatile so that the unlocked null test in getInstance sees a fully built instance published
     * by another thread.
     */
    private static volatile ThreeDimensionManager THREED_MANAGER = null;

    /**
     * Taken from the argument of the first getInstance call that builds the instance.
     */
    private static ITVService TV_SERVICE = null;

    /**
     * Assigned in getInstance before the instance is published, so every instance method that
     * reads it runs after the assignment.
     */
    private static TVJniManager TV_JNI = null;

    /**
     * The three d listerner.
     */
    private static CH3DModeListener CH3D_LISTERNER = null;

    /**
     * The Interface CH3DModeListener.
     */
    public static interface CH3DModeListener {
        /**
         * On detected3 d.
         * 
         * @param Enum3DMode
         *            the Enum3 d mode
         */
        public void onDetected3D(ENUM3DMode Enum3DMode);
    }

    /**
     * Instantiates a new three dimension manager.
     */
    private ThreeDimensionManager() {
    }

    /**
     * Gets the single instance of ThreeDimensionManager.
     * 
     * @param tvService
     *            the tv service
     * @return single instance of ThreeDimensionManager
     */
    protected static ThreeDimensionManager getInstance(ITVService tvService) {
        // The unlocked first check keeps later calls lock-free, and the second check inside the
        // lock stops two racing threads from each creating an instance.
        if (THREED_MANAGER == null)
            synchronized (ThreeDimensionManager.class) {
                // 双层校验，double check
                if (THREED_MANAGER == null) {
                    // Once the singleton exists, later calls ignore their service argument and
                    // leave this field unchanged.
                    TV_SERVICE = tvService;
                    TV_JNI = TVJniManager.getInstance();
                    THREED_MANAGER = new ThreeDimensionManager();
                }
            }
        return THREED_MANAGER;
    }

    /**
     * Sets the3 d mode listener.
     * 
     * @param listerner
     *            the new3 d mode listener
     */
    private static void set3DModeListener(CH3DModeListener listerner) {
        // Only one listener is held, so a new registration replaces the previous one.
        CH3D_LISTERNER = listerner;
    }

    /**
     * Registers the 3D mode listener and enables the native 3D callback.
     */
    public boolean add3DModeListener(CH3DModeListener listerner) {
        // The listener is stored before the native callback is switched on. The method returns
        // true whatever the native call returns.
        set3DModeListener(listerner);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
                ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
        return true;
    }

    /**
     * Clears the 3D mode listener and disables the native 3D callback.
     */
    public boolean remove3DModeListener(CH3DModeListener listerner) {
        // The argument is never compared with the stored listener, so whatever is registered is
        // cleared. This call differs from the one in add3DModeListener only in passing INOUT
        // instead of IN.
        set3DModeListener(null);
        TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT,
                ENUMCallBackItem.CH_CALLBACK_3D.ordinal());
        return true;

    }

    /**
     * 供native jni方法调用作为回调
     * 
     * @param i3DMode
     *            the i3d mode
     */
    public static void onDetected3D(int i3DMode) {
        // With no listener registered, the report is dropped. Otherwise the native value is used
        // directly as an index into ENUM3DMode.values(), and a value outside the enum throws
        // ArrayIndexOutOfBoundsException in the calling thread.
        if (CH3D_LISTERNER != null)
            CH3D_LISTERNER.onDetected3D(ENUM3DMode.values()[i3DMode]);
    }

    /*
	 * (non-Javadoc)
	 * 
	 * @see com.syvovio.tvos.common.IThreeDimensionManager#getSupport3DMode()
	 */
    @Override
    public List<ENUM3DMode> getSupport3DMode() {
        List<ENUM3DMode> Sup3Dlist = null;
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.SUPPORT_3D_MODE.ordinal(), ENUMTVApiType.OUT,
                0);
        return Sup3Dlist;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#getReal3DFlag()
     */
    @Override
    public boolean getReal3DFlag() {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.REAL_3D_FLAG.ordinal(), ENUMTVApiType.OUT, 0);
        // Only a native result of exactly 1 maps to true, so 0 or any other value gives false.
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#get3DMode()
     */
    @Override
    public ENUM3DMode get3DMode() throws TVCommonException {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.OUT, 0);
        // Only results from OFF's ordinal through NOTSUPORT's ordinal inclusive are accepted.
        // Anything else, such as a negative value, throws IllegalValueException before values() is
        // indexed.
        if (ret < ENUM3DMode.CH_3D_MODE_OFF.ordinal() || ret > ENUM3DMode.CH_3D_MODE_NOTSUPORT.ordinal())
            throw new IllegalValueException();
        else {
            // Example: a native result equal to 2DTO3D's ordinal is reported as AUTO, and one
            // equal to AUTO's ordinal is reported as 2DTO3D. Every other mode passes through
            // unchanged.
            if (ret == ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal())// 2DTO3D表示模式为AUTO
                ret = ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
            else if (ret == ENUM3DMode.CH_3D_MODE_AUTO.ordinal())// AUTO表示自动，通过2DTO3D表示
                ret = ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
            // ret was range-checked above, and the swap only exchanges two in-range ordinals, so
            // the index stays inside values().
            ENUM3DMode en3DMode = ENUM3DMode.values()[ret];
            return en3DMode;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#select3DMode(com.syvovio
     * .tvos.model.ChOsType.ENUM3DMode)
     */
    @Override
    public boolean select3DMode(ENUM3DMode enum3DMode) throws IllegalValueException {
        // A null argument throws NullPointerException here, before the range check. The check
        // rejects any constant declared before OFF or after NOTSUPORT.
        int i3DMode = enum3DMode.ordinal();
        if (i3DMode < ENUM3DMode.CH_3D_MODE_OFF.ordinal() || i3DMode > ENUM3DMode.CH_3D_MODE_NOTSUPORT.ordinal())
            throw new IllegalValueException();

        // Mirrors get3DMode: 2DTO3D is sent as AUTO's ordinal and AUTO as 2DTO3D's, so each mode
        // reads back as itself.
        if (i3DMode == ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal())// 2DTO3D表示模式为AUTO
            i3DMode = ENUM3DMode.CH_3D_MODE_AUTO.ordinal();
        else if (i3DMode == ENUM3DMode.CH_3D_MODE_AUTO.ordinal())
            i3DMode = ENUM3DMode.CH_3D_MODE_2DTO3D.ordinal();
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.IN,
                i3DMode);// 返回1-成功；0-失败
        // Any nonzero result counts as success here, whereas the other setters in this class
        // require exactly 1.
        return (ret == 0) ? false : true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#get3Dto2DFlag()
     */
    @Override
    public int get3Dto2DFlag() {
        // The native int is returned unconverted, unlike getReal3DFlag, which maps its value to a
        // boolean.
        int ret = TV_JNI
                .chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_TO_2D_FLAG.ordinal(), ENUMTVApiType.OUT, 0);

        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#select3Dto2DFlag(boolean
     * )
     */
    @Override
    public boolean select3Dto2DFlag(boolean flag) {
        // true is sent as 1 and false as 0, and success requires a native result of exactly 1.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_TO_2D_FLAG.ordinal(), ENUMTVApiType.IN,
                flag ? 1 : 0);

        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#getLRSwitchFlag()
     */
    @Override
    public int getLRSwitchFlag() {
        int ret = TV_JNI
                .chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.LR_SWITCH_FLAG.ordinal(), ENUMTVApiType.OUT, 0);

        return ret;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#selectLRSwitchFlag(boolean)
     */
    @Override
    public boolean selectLRSwitchFlag(boolean flag) {
        // Uses the same 1/0 encoding and the same exactly-1 success test as select3Dto2DFlag, on
        // the LR_SWITCH_FLAG item.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.LR_SWITCH_FLAG.ordinal(), ENUMTVApiType.IN,
                flag ? 1 : 0);

        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#getWatchDistance()
     */
    @Override
    public int getWatchDistance() {
        // No range check is made, so the native value goes straight to the caller.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.WATCH_DISTANCE.ordinal(), ENUMTVApiType.OUT, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#setWatchDistance(int)
     */
    @Override
    public boolean setWatchDistance(int distance) {
        // No bounds are checked in Java, so distance reaches the native layer as given.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.WATCH_DISTANCE.ordinal(), ENUMTVApiType.IN,
                distance);
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#getComfortable()
     */
    @Override
    public ENUM3DComfortable getComfortable() throws IllegalValueException {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.COMFORTABLE.ordinal(), ENUMTVApiType.OUT, 0);
        // The accepted range is MANUAL through HIGH inclusive, and results outside it throw
        // IllegalValueException before values() is indexed.
        if (ret < ENUM3DComfortable.CH_3D_COMFORTABLE_MANUAL.ordinal() || ret > ENUM3DComfortable.CH_3D_COMFORTABLE_HIGH.ordinal())
            throw new IllegalValueException();
        return ENUM3DComfortable.values()[ret];
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#setComfortable(com.
     * syvovio.tvos.model.ChOsType.ENUM3DComfortable)
     */
    @Override
    public boolean setComfortable(ENUM3DComfortable enComfortable) throws IllegalValueException {
        // A null argument throws NullPointerException here. ret first holds the requested ordinal
        // and is then reused for the native result.
        int ret = enComfortable.ordinal();
        if (ret < ENUM3DComfortable.CH_3D_COMFORTABLE_MANUAL.ordinal() || ret > ENUM3DComfortable.CH_3D_COMFORTABLE_HIGH.ordinal())
            throw new IllegalValueException();

        ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.COMFORTABLE.ordinal(), ENUMTVApiType.IN, ret);
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#get3Ddepth()
     */
    @Override
    public int get3Ddepth() {
        // Like getWatchDistance, this returns the raw native depth with no Java-side bounds.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_DEPTH.ordinal(), ENUMTVApiType.OUT, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#select3Ddepth(int)
     */
    @Override
    public boolean select3Ddepth(int depth) {
        // depth is sent unchecked, and only a native result of exactly 1 means success.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_DEPTH.ordinal(), ENUMTVApiType.IN,
                depth);
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#getOSD3Ddepth()
     */
    @Override
    public int getOSD3Ddepth() {
        // Reads the separate OSD_3D_DEPTH item, following the same read pattern as get3Ddepth.
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.OSD_3D_DEPTH.ordinal(), ENUMTVApiType.OUT, 0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.syvovio.tvos.common.IThreeDimensionManager#selectOSD3Ddepth(int)
     */
    @Override
    public boolean selectOSD3Ddepth(int depth) {
        // Same write pattern as select3Ddepth, but on the OSD_3D_DEPTH item.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.OSD_3D_DEPTH.ordinal(), ENUMTVApiType.IN,
                depth);
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#getAutoDetectFlag()
     */
    @Override
    public boolean getAutoDetectFlag() {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.AUTO_DETECT_FLAG.ordinal(), ENUMTVApiType.OUT,
                0);
        // Only a native result of exactly 1 reads as true.
        return (ret == 1) ? true : false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.syvovio.tvos.common.IThreeDimensionManager#selectAutoDetectFlag(boolean
     * )
     */
    @Override
    public boolean selectAutoDetectFlag(boolean flag) {
        // The flag is sent as 1 or 0, and success requires exactly 1 back.
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.AUTO_DETECT_FLAG.ordinal(),
                ENUMTVApiType.IN, flag ? 1 : 0);
        return (ret == 1) ? true : false;
    }
}
