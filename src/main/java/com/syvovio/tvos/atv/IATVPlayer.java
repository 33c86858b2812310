package com.syvovio.tvos.atv;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVCommonException;
import com.syvovio.tvos.model.ChOsType.EnumATVPlayMode;
import com.syvovio.tvos.model.ChOsType.EnumATVScanMode;
import com.syvovio.tvos.model.ChOsType.EnumScanErrType;
import com.syvovio.tvos.model.EnumAudioSystem;

/**
 * Analogue playback and channel scanning, added to ITVPlayer. A scan reports through
 * IATVScanListener. onScanFreq reports each frequency visited and onScanChannel each channel
 * found, both with a progress percentage. onScanCompleted, onScanStopped and onScanError signal
 * completion, a stop and failure. startScan declares ChannelNotFoundException for the start
 * channel, and play declares it for a channel that does not exist.
 */
public interface IATVPlayer extends ITVPlayer{

    /**
     * ATV搜台监听器
     */
    public static interface IATVScanListener {

        /**
         * 当扫描到节目时被调用。
         * 
         * @param channel
         *            扫描到的节目号.
         * @param freq
         *            频点
         * @param iProgressRate
         *            进度条百分比
         */
        void onScanChannel(int channel, int freq, int iProgressRate);

        /**
         * 当扫描结束时被调用。
         */
        void onScanCompleted();

        /**
         * 当扫描停止时被调用。
         */
        void onScanStopped();

        /**
         * 扫描过程发生错误时被调用。
         * 
         * @param eErrType
         *            错误类型
         */
        void onScanError(EnumScanErrType eErrType);

        /**
         * 扫描到某一频点
         * 
         * @param iFreqz
         *            频点
         * @param iProgressRate
         *            进度条百分比
         */
        void onScanFreq(int iFreqz, int iProgressRate);

    }

    /**
     * 开始搜索ATV节目
     * 
     * @param eScanMode
     *            搜索类型
     * @param iStartChannel
     *            开始搜台的频道
     * @param listener
     *            监听器
     * @throws ChannelNotFoundException
     * 
     */
    void startScan(EnumATVScanMode eScanMode, int iStartChannel,
            IATVScanListener listener) throws ChannelNotFoundException;

    /**
     * 停止扫描节目
     */
    void stopScan();

    /**
     * 暂停搜索
     */
    void pauseScan();

    /**
     * 恢复搜索
     */
    void resumeScan();

    /**
     * 获得当前ATV播放状态
     * 
     * @return EnumATVPlayMode 播放状态
     */
    EnumATVPlayMode getPlaySt();

    /**
     * 播放频点
     * 
     * @param iFreqz
     *            频点
     */
    void setPlayFreq(int iFreqz);

    /**
     * 根据频道进行播放
     * 
     * @param channelNum
     *            要播放的频道号
     * @throws ChannelNotFoundException
     *             如果频道不存在则抛出异常
     */
    boolean play(int channelNum) throws ChannelNotFoundException;

    /**
     * 获得ATV播放的声道模式
     * 
     * @return EnumAudioSystem
     * @throws TVCommonException
     * 
     */
    EnumAudioSystem getPlayAudioMode() throws TVCommonException;

    /**
     * 播放下一个频道
     * 
     * @param direct
     *            方向
     * @return 播放是否成功
     * @throws ChannelNotFoundException
     */
    boolean playNextChannel(boolean direct) throws ChannelNotFoundException;
}
