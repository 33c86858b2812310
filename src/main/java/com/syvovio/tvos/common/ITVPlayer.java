/*
 * Declares the TV playback contract: signal state queries, video mute and freeze, display window
 * control, source plug detection, DTV channel, program and timer lists, and run-time player
 * scenes. Status changes reach callers through listener interfaces nested here, each paired with
 * register and unregister methods that return a boolean; the channel listener differs, since
 * unregisterChannelListener takes no argument. Several DTV list and channel methods throw
 * DTVNotSupportException, and getLastMainInputSource throws SourceNotFoundException.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * @ClassName: ITVPlayer
 * @Declaration: 电视的播放器。 播放暂停，信号丢失锁定，播放信息等都归属于此
 */
public interface ITVPlayer {
    /**
     * Receives signal lost, locked, unsupported and blocked events, audio-system changes, and
     * plug-in or removal of a source, with the boolean telling which of the two happened.
     */
    interface IPlayerStatusListener {
        void onSignalLost();

        void onSignalLock();

        void onSignalUnsupported();

        void onSignalBlocked();

        void onChannelInfoChange(EnumAudioSystem type);

        void onSourcePlugOnOff(boolean on, EnumInputSource src);
    }

    boolean unRegisterStatusListener(IPlayerStatusListener listener);

    boolean registerStatusListener(IPlayerStatusListener listener);

    /**
     * Reports video status as a bare int through onVideoStatus.
     */
    interface IHDRVideoStatusListener {
        void onVideoStatus(int i);
    }


    /**
     * Deprecated together with its register and unregister methods below.
     */
    @Deprecated
    interface IAtmosStatusListenerListener {
        void onAtmosStatus(boolean status);
    }

    @Deprecated
    boolean registerAtmosStatusListener(IAtmosStatusListenerListener listener);

    @Deprecated
    boolean unRegisterAtmosStatusListener(IAtmosStatusListenerListener listener);


    boolean registerHDRVideoStatusListener(IHDRVideoStatusListener listener);

    boolean unRegisterHDRVideoStatusListener(IHDRVideoStatusListener listener);

    interface IAudioDecoderFormatListener {
        void onAudioDecoderFormat(ChOsType.EnumAudioDecoderFormat type);
    }

    boolean unRegisterAudioDecoderFormatListener(IAudioDecoderFormatListener listener);

    boolean registerAudioDecoderFormatListener(IAudioDecoderFormatListener listener);

    /**
     * Takes the source together with an integer type.
     */
    boolean startInputSource(EnumInputSource source,
                             int type);

    /**
     * 判断信号是否稳定
     *
     * @return 信号稳定为真，信号不稳定为假
     */
    boolean isSignalStable();

    /**
     * 判断完否在播放
     *
     * @return 在播放返回真，否则返回假
     */
    boolean isPlaying();

    /**
     * 返回当前视频信息
     *
     */
    VideoInfo getVideoInfo();

    /**
     * 返回是否在video中静音
     *
     */
    boolean isMuteVideo();

    /**
     * 视频静音
     */
    void muteVideo();


    /**
     * Plug detection can be switched off and on here; isSourcePlugEnable reports the current
     * setting, and isSourcePlugOn queries one given source.
     */
    void disableSourcePlugDetect();

    void enableSourcePlugDetect();

    boolean isSourcePlugEnable();

    boolean isSourcePlugOn(EnumInputSource source);


    /**
     * 取消静音
     */
    void unmuteVideo();

    boolean isVideoPlaying();

    boolean isHdmiMode();

    boolean resetDisplayWindow();

    boolean isFullDisplayWindow();

    void setPlayWindow(VideoWindowInfo win);

    VideoWindowInfo getPlayWindow();

    /**
     * Overload of muteVideo that takes an integer timeout.
     */
    void muteVideo(int timeout);

    int getSignalStatus();

    boolean isRadio();

    DTVChannelInfo getDtvChannelInfo();

    void setTVchannelInfo(DTVChannelInfo ci);

    List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException;

    List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException;

    List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException;

    List<DTVChannelInfo> getDTVChannelListType(int sourceID) throws DTVNotSupportException;

    int getDTVCurSourceID();

    int getDTVCurrentChannel() throws DTVNotSupportException;

    int addDTVTimer(InterTimerInfo timerInfo);

    /**
     * Passes the timer fields one by one, with date and time as strings, instead of an
     * InterTimerInfo; deleteDTVTimerOnSequence below uses the same parameter list.
     */
    int addDTVTimerOnSequence(String strDate, String strTime, int iChannelNo, int iSource, int iSEvtID, String szTitle, int iRepeatFlag, String szExtInfo, String szReserve);

    int deleteDTVTimer(InterTimerInfo timerInfo);

    int deleteDTVTimerOnSequence(String strDate, String strTime, int iChannelNo, int iSource, int iSEvtID, String szTitle, int iRepeatFlag, String szExtInfo, String szReserve);

    int deleteAllDTVTimer();

    List<InterTimerInfo> getDTVTimerList(int type);

    String getDtvChannelLogo(int channel);

    /**
     * Takes no argument, unlike the other unregister methods, so it is not tied to a particular
     * ITVChannelChangeListener.
     */
    boolean unregisterChannelListener();

    boolean isScanning();

    boolean getMmpStatus();

    boolean registerChannelListener(ITVChannelChangeListener listener);

    void setMmpStatus(boolean enable);

    /**
     * Paired with unFreezeVideo, with isFreezeVideo to query the current state.
     */
    void freezeVideo();

    boolean isFreezeVideo();

    void unFreezeVideo();

    EnumInputSource getLastMainInputSource() throws SourceNotFoundException;

    boolean isSupportDTV();


    /**
     * Reports a program count with a TV or radio type when channels change, and the end of a scan
     * through scanComplet.
     */
    public interface ITVChannelChangeListener {
        void channelchange(int programcount, int TvRadioType);

        void scanComplet();
    }


    // tv play back run-time scenes
    ENUMPlayerScenes getCurrentPlayerScenes();

     /**
     * @description: increase Component Priority
     */
	void increaseComponentPriority();
	
     /**
     * @description: restore Component Priority
     */
	void restoreComponentPriority();
    /**
     * @description: set DAC power enable
     */
	boolean setDACPowerEnable(int dacId, int bPowerOn);

    /**
    @description: 设置过扫描全屏缩放
    @param any
    @return TRUE/FALSE
    */
    boolean setOverScanZoomFull(boolean bDirectSet, boolean bKeepScale, boolean bFullScreen);

    /**
     *@description: 临时设置全屏缩放模式
     *@param enScalerWindow
     */
    boolean setZoomModeFullTemporary(ChOsType.EnumScalerWindow enScalerWindow);


}
