package com.syvovio.tvos.jni;

import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;
import com.syvovio.tvos.service.TVCallBackHandler;
import com.syvovio.tvos.service.TVEventHandler;

import java.lang.ref.WeakReference;

/**
 * Java side of the chtv_jni library. It forwards API calls to native code as group, id and type
 * ordinals, and passes native events on to TVCallBackHandler.
 */
public class TVJniManager
{
    private final static String TAG = "[TVOS]TVJniManager";
    private long mNativeContext;
    /**
     * 3D mode values as they arrive in arg1 of EV_THREED_DETECT. Only some of them have a
     * ChOsType.ENUM3DMode counterpart in postEvent.
     */
    public static final int CH_3D_MODE_OFF = 0;
    public static final int CH_3D_MODE_SBS = 1;
    public static final int CH_3D_MODE_TB = 2;
    public static final int CH_3D_MODE_HL = 3;
    public static final int CH_3D_MODE_VL = 4;
    public static final int CH_3D_MODE_CB = 5;
    public static final int CH_3D_MODE_2DTO3D = 6;
    public static final int CH_3D_MODE_AUTO = 7;
    public static final int CH_3D_MODE_NOSUPORT = 8;
    /** 신호 상태 이벤트: arg1 = 0 Lock, 1 Lost, 2 Unsupported, 3 Blocked */
    private static final int EV_SIGNAL = 1;
    /** 3D 인식 완료 이벤트 */
    private static final int EV_THREED_DETECT = 2;
    /** 소스 인식 이벤트 */
    private static final int EV_SRC_PLUG_DETECT = 3;
    /** PC TUNE 완료 */
    private static final int EV_PC_TUNE_OVER = 4;
    /**ATV 자동 탐색 이벤트*/
    private static final int EV_ATV_SEARCH = 5 ;
    /**Scan过程中搜到频率变化时发送消息：arg1 =frequency*/
    private static final int EV_SCAN_FREQ_CHANGE = 6 ;
    /**Scan过程中节目存储：arg1 =progindex*/
    private static final int EV_SCAN_CHANNELSAVE = 7 ;
    /**搜台完成*/
    private static final int	EV_SCAN_COMPLETED = 8;
    /**搜台停止*/
    private static final int EV_SCAN_STOPED = 9 ;
    /** 搜台错误*/
    private static final int EV_SCAN_ERROR	= 10;
    /** 捕捉LOGO完成：arg1=是否捕捉LOGO成功, 1 : 成功，0 : 失败*/
    private static final int EV_CAPTURE_LOGO_END = 11;
    /** 收到串口数据*/
    private static final int EV_UART_ACTION = 12;
    /** 播放资源丢失*/
    private static final int EV_PLAYER_SCENES = 13;
    /** RELEASE MEDIACOEDC*/
    private static final int EV_RELEASE_MEDIACODEC = 14;
    /**DEBUG UART1 QUERY*/
    private static final int EV_UART1_ACTION = 15 ;
    /**
     * Like the ids above, these are compared against the "what" argument of postEventFromNative,
     * so changing a value stops its case from firing.
     */
    private static final int EV_CEC = 16 ;
    private static final int EV_UART_COLORTEMP = 17;
    private static final int EV_HDR = 18 ;
    private static final int EV_PQ_DEMO = 19 ;
    private static final int EV_DTV_PLAYER = 20 ;//DTV 播放器下发的命令
    private static final int EV_AUTO_GAMMA = 21;
    private static final int EV_AUDIO_DECTYPE = 22;  //音频解码类型
    private static final int EV_BACKLIGHT_CHANGE = 23;  //背光变化
    private static final int EV_SOURCE_CHANGE = 48 ;
    private static final int EV_CHANNEL_CHANGE = 49 ;
    /**
     * Ids are not contiguous: 48, 49, 0x40 (64) to 0x46 (70) and 0xfc (252) sit alongside 1 to 23,
     * so a new id must avoid all of them.
     */
    private static final int EV_INFO_CHANGE = 0xfc ;//频道信息变化通知
    private static final int EV_DB = 0x40 ;
    private static final int EV_BOOT = 0x41 ;
    private static final int EV_SCAN = 0x42 ;
    private static final int EV_PLAYER = 0x43 ;
    private static final int EV_CIMSG = 0x44 ;
    private static final int EV_SUBTMSG = 0x45 ;
    private static final int EV_USERMSG = 0x46 ;
    /**
     * volatile, so the double-checked lock in getInstance never hands out a reference before the
     * constructor has finished.
     */
    private static volatile TVJniManager TV_JNIMANAGER = null;
    /**
     * Static and shared: every constructor call and every registerEventHandler call replaces it
     * for all instances.
     */
    private static TVEventHandler EVENT_HANDLER = null;

    /**
     * The library must be loaded before chtv_native_init runs, otherwise that call throws
     * UnsatisfiedLinkError and class initialisation fails.
     */
    static
    {
        // 해당 so파일명이 실제 구현되는 명칭과 일치 해야 함
        System.loadLibrary("chtv_jni");
        chtv_native_init();
    }

    private static native void chtv_native_init();
    // 해당 파라미터 Object 는 WeakReference<TVJniManager> 를 넘겨 받습니다.
    private native void chtv_native_setup(Object service);
    private native void chtv_native_finalize();

    /**
     * Native setup receives only a WeakReference, so it does not keep this instance alive; once
     * the instance is collected, postEventFromNative drops events. Setup runs before the handler
     * is stored.
     */
    public TVJniManager(TVEventHandler eventHandler)
    {
        // 해당 생성자는 native 함수 호출이전 호출 되어야 합니다.
        chtv_native_setup(new WeakReference<TVJniManager>(this));
        EVENT_HANDLER = eventHandler;
    }

    /**
     * 싱글톤 인스턴스를 반환합니다.
     * 처음 호출 시 EventHandler 없이 객체를 생성하며, 생성자에서 native setup 이 호출됩니다.
     * @return
     */
    public static TVJniManager getInstance() {

        // Fast path without locking; the second check inside the lock stops two threads from both
        // creating an instance.
        if(TV_JNIMANAGER == null)
        {
            synchronized (TVJniManager.class)
            {
                if(TV_JNIMANAGER == null)
                {
                    // Created with a null handler; callers attach one later with
                    // registerEventHandler. Constructing a TVJniManager directly repeats native
                    // setup outside this singleton.
                    TV_JNIMANAGER = new TVJniManager(null);
                }
            }
        }

        return TV_JNIMANAGER;
    }


    private static void setEventHandler(TVEventHandler handler)
    {
        EVENT_HANDLER = handler;
    }


     /** EventHandler 등록
     *
     * @param handler
     */
    public void registerEventHandler(TVEventHandler handler)
    {
        TVJniManager.setEventHandler(handler);
    }



    /*******************************************************************
     * native 에서 호출되는 콜백 진입점.
     *******************************************************************/
    public static int postEventFromNative(Object service_ref, int what, int arg1, int arg2,
                                          Object obj)
    {
        Log.d(TAG, "postEventFromNative what :" + what +"arg1 :"+arg1+"arg2 :"+arg2);

        // service_ref must be the WeakReference given to chtv_native_setup; any other type throws
        // ClassCastException.
        TVJniManager mTvJniManager = (TVJniManager) ((WeakReference) service_ref).get();
        // The instance has already been collected: the event is dropped and 0 is returned.
        if(mTvJniManager == null)
        {
            return 0;
        }

        return mTvJniManager.postEvent(what,arg1,arg2,obj);
    }

    /*******************************************************************
     * application 에서 사용하는 함수들임. 정의된 jni native function 사용하도록 만드는 함수들
     *******************************************************************/
    /**
     * call tvos api interface,arguments is int.
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    public int chtvCommonApi(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType, int value)
    {
        // Enums cross JNI by ordinal, so reordering the ENUMTVApiGrp or ENUMTVApiType constants
        // changes the numbers native code receives in every wrapper below.
        return  chtvCommonNativeApi(apiGrp.ordinal(), apiId, apiType.ordinal(), value);
    }

    /**
     * call tvos api interface,arguments is byte array.
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    public int chtvCommonApiByteArr(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType,
                                   byte[] value)
    {
        return  chtvCommonNativeApiByteArray(apiGrp.ordinal(), apiId, apiType.ordinal(), value);
    }

    /**
     * call tvos api interface,arguments is int array.
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    public int chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType,
                             int[] value)
    {
        return  chtvCommonNativeApiIntArray(apiGrp.ordinal(), apiId, apiType.ordinal(), value);
    }

    /**
     * call tvos api interface,arguments is String.
     * @param apiGrp
     * @param apiId
     * @param arg
     * @return
     */
    public int chtvCommonApiSetString(ChJniType.ENUMTVApiGrp apiGrp, int apiId, String arg)
    {
        // Unlike the other wrappers, the string calls pass no api type.
        return  chtvCommonNativeApiSetString(apiGrp.ordinal(), apiId, arg);
    }

    /**
     * call tvos api interface,return is String.
     * @param apiGrp
     * @param apiId
     * @param size
     * @return
     */
    public String chtvCommonApiGetString(ChJniType.ENUMTVApiGrp apiGrp, int apiId, int size)
    {
        return chtvCommonNativeApiGetString(apiGrp.ordinal(), apiId, size);
    }

    /**
     * call tvos api interface,arguments is Object.
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param arg0
     * @param arg1
     * @param arg2
     * @return
     */
    public Object chtvCommonApiObj(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType,
                                   Object arg0, Object arg1, Object arg2)
    {
        return  chtvCommonNativeApiObj(apiGrp.ordinal(), apiId, apiType.ordinal(), arg0, arg1, arg2);
    }

    /**
     * call tvos api interface,list is Object.
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param arg0
     * @param arg1
     * @param list
     * @return
     */
    public Object[] chtvCommonApiObjList(ChJniType.ENUMTVApiGrp apiGrp, int apiId, ChJniType.ENUMTVApiType apiType,
                                   Object arg0, Object arg1, Object[] list)
    {
        return  chtvCommonNativeApiObjList(apiGrp.ordinal(), apiId, apiType.ordinal(), arg0, arg1, list);
    }

    /* ******************************************************************
     * api call native 함수들
     * *******************************************************************/
    /**
     * call tvos api interface,arguments is int,it will be invoke by chtvCommonApi().
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    private native int  chtvCommonNativeApi(int apiGrp, int apiId, int apiType, int value);

    /**
     * call tvos api interface,arguments is byte array,it will be invoke by chtvCommonApiByteArr().
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    private native int  chtvCommonNativeApiByteArray(int apiGrp, int apiId, int apiType, byte[] value);

    /**
     * call tvos api interface,arguments is int array,it will be invoke by chtvCommonApiIntArr().
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param value
     * @return
     */
    private  native int chtvCommonNativeApiIntArray(int apiGrp, int apiId, int apiType, int[] value);

    /**
     * call tvos api interface,arguments is String,it will be invoke by chtvCommonApiSetString().
     * @param apiGrp
     * @param apiId
     * @param arg
     * @return
     */
    private native int chtvCommonNativeApiSetString(int apiGrp, int apiId, String arg);

    /**
     * call tvos api interface,return is String,it will be invoke by chtvCommonApiGetString().
     * @param apiGrp
     * @param apiId
     * @param size
     * @return
     */
    private native String chtvCommonNativeApiGetString(int apiGrp, int apiId,int size);

    /**
     * call tvos api interface,arguments is Object,it will be invoke by chtvCommonApiObj().
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param arg0
     * @param arg1
     * @param arg2
     * @return
     */
    private native Object chtvCommonNativeApiObj(int apiGrp, int apiId, int apiType,
                                   Object arg0, Object arg1, Object arg2);
    /**
     * call tvos api interface,list is Object,it will be invoke by chtvCommonApiObjList().
     * @param apiGrp
     * @param apiId
     * @param apiType
     * @param arg0
     * @param arg1
     * @param list
     * @return
     */
    private native Object[] chtvCommonNativeApiObjList(int apiGrp, int apiId, int apiType,
                                                       Object arg0, Object arg1, Object[] list);

    /**
     * SERVER/CLIENT判断接口SetTVOSID,bServer表示是否设置为SERVER
     * @param bServer
     */
    public void setTVOSID(boolean bServer)
    {
        // Server passes 0xFF55 as the id; client passes 0.
        int id = bServer ? 0xFF55 : 0;

        // Calls the native entry directly with 0xFF55 as the group, bypassing the enum ordinal
        // mapping used by the wrappers. Type and value are always 0.
        chtvCommonNativeApi( 0xFF55, id, 0, 0);
    }

    /* ******************************************************************
     * 以下为callback 处理区，callback 由jni层发送过来. callback函数只有这一个,方便统一管理.
     * *******************************************************************/

    private int postEvent(int EventID, int valL, int valH, Object valOhter)
    {
        // Runs on whatever thread the native layer calls from; each case calls TVCallBackHandler
        // synchronously. valL is arg1 and valH is arg2.
        boolean bflag = false;

        switch (EventID)
        {
            // 신호 상태 이벤트
            case EV_SIGNAL:
                // Only arg1 values 0 to 3 are handled; any other value produces no callback.
                if (valL == 0)
                {
                    TVCallBackHandler.getInstance().notifySignalLock();
                }
                else if (valL == 1)
                {
                    TVCallBackHandler.getInstance().notifySignalLost();
                }
                else if (valL == 2)
                {
                    TVCallBackHandler.getInstance().notifySignalUnsupported();
                }
                else if (valL == 3)
                {
                    TVCallBackHandler.getInstance().notifySignalBlocked();
                }
                break;
            // 3D 인식 완료 이벤트
            case EV_THREED_DETECT:
                // Stays OFF when valL has no mapping below.
                ChOsType.ENUM3DMode enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF;

                switch (valL)
                {
                    case CH_3D_MODE_OFF :enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_OFF; break;
                    case CH_3D_MODE_SBS :enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_SBS; break;
                    // Native TB is reported as CH_3D_MODE_TP.
                    case CH_3D_MODE_TB :enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_TP; break;
                    case CH_3D_MODE_AUTO :enThreedMode = ChOsType.ENUM3DMode.CH_3D_MODE_AUTO; break;
                    // HL, VL, CB, 2DTO3D and NOSUPORT all fall through and are reported as OFF.
                    default:
                        break;
                }
                // Listeners get the ENUM3DMode ordinal, not the native value; for example, native
                // TB (2) arrives as the ordinal of CH_3D_MODE_TP.
                TVCallBackHandler.getInstance().notifyDetected3D(enThreedMode.ordinal());
                break;
            case EV_SRC_PLUG_DETECT:
                // Only valH == 1 gives true; any other value gives false.
                bflag = (valH == 1) ? true : false;
                // valL indexes EnumInputSource by ordinal. A value outside 0 to values().length-1
                // throws ArrayIndexOutOfBoundsException here.
                TVCallBackHandler.getInstance().notifySourcePlugOnOff(bflag,EnumInputSource.values()[valL]);
                break;
            case EV_PC_TUNE_OVER:
                // valL 1 signals the start of PC auto tune. Any other value means it is over, and
                // the flag is true only when valH == 1.
                if(valL == 1)
                {
                    TVCallBackHandler.getInstance().notifyPcAutoTuneStart();
                }else{
                    bflag = (valH == 1) ? true : false;
                    TVCallBackHandler.getInstance().notifyPcAutoTuneOver(bflag);
                }
                break;
            case EV_SCAN_FREQ_CHANGE :
                // Arguments go in the order valH, valL, while the field comment names arg1 (valL)
                // as the frequency.
                TVCallBackHandler.getInstance().notifyScanFreq(valH,valL);
                //还需要通知刷新当前频道显示！
                TVCallBackHandler.getInstance().notifyScanChannel(valH,valL,0);
                break;
            case EV_SCAN_CHANNELSAVE:
                // Passes -1 as the first argument, with valH and valL moved to second and third
                // place.
                TVCallBackHandler.getInstance().notifyScanChannel(-1,valH,valL);
                break;
            case EV_SCAN_COMPLETED:
                TVCallBackHandler.getInstance().notifyScanCompleted();
                break;
            case EV_SCAN_STOPED:
                TVCallBackHandler.getInstance().notifyScanStopped();
                break;
            case EV_SCAN_ERROR:
                // arg1 and arg2 are ignored; every scan error is reported as a lock timeout.
                TVCallBackHandler.getInstance().notifyScanError(ChOsType.EnumScanErrType.E_SCAN_ERR_LOCK_TIMEOUT.ordinal());
                break;
            case EV_CAPTURE_LOGO_END:

                // Only 1 counts as success; any other value gives false.
                bflag = (valL == 1) ? true : false;
                TVCallBackHandler.getInstance().notifyCaptureLogoEnd(bflag);
                break;
            case EV_UART_ACTION:
                // obj must be an int[] or null here and in the UART1 and CEC cases; another type
                // throws ClassCastException.
                TVCallBackHandler.getInstance().notifyUartData(valH,(int[])valOhter);
                break;
            case EV_SOURCE_CHANGE:
                TVCallBackHandler.getInstance().notifySourceChange(valL);
                break;
            case EV_PLAYER_SCENES://playback resource lose
                TVCallBackHandler.getInstance().notifyResourceLose();
                break;
            case EV_UART1_ACTION:
                TVCallBackHandler.getInstance().notifyUart1Data(valH,(int[])valOhter);
                break;
            case EV_CEC:
                TVCallBackHandler.getInstance().notifyCEC(valH,(int[])valOhter);
                break;
            case EV_UART_COLORTEMP: // you can do somthing who use VIVID PQ
                TVCallBackHandler.getInstance().notifyUartColorTemp(valL);
                break;
            case EV_HDR:    //you can do somthing who use HDR
                TVCallBackHandler.getInstance().notifyVideoStatus(valL);
                break;
            case EV_PQ_DEMO:    //you can do PQ demo
                TVCallBackHandler.getInstance().notifyPqDemo(valL);
                break;
            case EV_AUTO_GAMMA: //串口打开/关闭Auto Gamma
                TVCallBackHandler.getInstance().notifyUartAutoGamma(valL);
                break;
            case EV_BACKLIGHT_CHANGE: //通知更新背光
                TVCallBackHandler.getInstance().notifyBacklightChange();
                break;
            case EV_AUDIO_DECTYPE:
                TVCallBackHandler.getInstance().notifyAudioDecoderFormat(valL);
                break;
            case EV_INFO_CHANGE:    //节目信息变更
                // valL indexes EnumAudioSystem by ordinal, so the same range rule as the source
                // plug case applies.
                TVCallBackHandler.getInstance().notifyChannelInfoChange(EnumAudioSystem.values()[valL]);
                break;
            case EV_BOOT:  //开机完成
                // obj must match the cast in each of these object events, or a ClassCastException
                // propagates out of postEventFromNative.
                TVCallBackHandler.getInstance().notifyStartService((StartControlInfo)valOhter);
                break;
            case EV_SCAN:
                TVCallBackHandler.getInstance().notifyDtvScan((ScanStatusInfo)valOhter);
                break;
            case EV_PLAYER:
                TVCallBackHandler.getInstance().notifyPlayerStatus((PlayStatusInfo)valOhter);
                break;
            case EV_CIMSG:
                TVCallBackHandler.getInstance().notifyCica((CICAMMessageBase)valOhter);
                break;
            // Unmatched ids produce no callback.
            default:
                break;
        }

        // Always 1, whether or not the id was handled.
        return 1;
    }

}
