package com.syvovio.tvos.atv;

import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;

/**
 * Channel table operations for analogue TV. In the implementation, the per-channel methods that
 * declare ChannelNotFoundException throw it when the number is below 0 or above getChannelMax(),
 * both ends inclusive. getChannelLogoURL only logs that case. The colour- and sound-system methods
 * do no range check. Enum values cross to the native side as ordinals, so the order of
 * EnumColorSystem and EnumSoundSystem must stay as it is. Names are limited to 20 single-byte
 * characters and logo URLs to 100, because of the fixed buffer sizes. The boolean results of
 * lockChannel, unLockChannel and swapChannel are true only when the native side reports 1.
 */
public interface IATVChannelManager {

	/**
	 * 获得最大节目号
	 * 
	 * @return int 返回最大节目号
	 */
	int getChannelMax();

	/**
	 * 获得当前有效节目数
	 * 
	 * @return int 有效节目的个数
	 */
	int getValidChannelCount();

	/**
	 * 获得当前的节目号
	 * 
	 * @return int 当前节目号
	 */
	int getCurChannelNum();

	/**
	 * 根据节目号获得节目信息
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @throws ChannelNotFoundException
	 * @return ChannelInfo ATVChannel的信息
	 */
	ATVChannelInfo getChannelInfo(int iChannelNum)
			throws ChannelNotFoundException;

	/**
	 * 设置节目信息
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @param channelInfo
	 *            信息项目
	 * @throws ChannelNotFoundException
	 */
	boolean setChannelInfo(int iChannelNum, ATVChannelInfo channelInfo)
			throws ChannelNotFoundException;

	/**
	 * 根据当前播放的节目号，按顺序选择获得下一个节目号。
	 * 
	 * @param bUp
	 *            =true向上,=false向下
	 * @return int 节目号
	 */
	int getNextChannelNum(boolean bUp);

	/**
	 * 根据当前某节目号，按顺序选择获得下一个节目号。
	 * 
	 * @param iChannelNum
	 *            当前的节目号
	 * @param bUp
	 *            =true向上,=false向下
	 * @return int 下一个节目号
	 */
	int getNextChannelNum(int iChannelNum, boolean bUp);

	/**
	 * 交换节目在节目表中的位置
	 * 
	 * @param iSourceChannelNum
	 *            原来节目表序号
	 * @param iDestChannelNum
	 *            最后节目表中序号
	 * @return boolean 是否成功
	 * @throws ChannelNotFoundException
	 */
	boolean swapChannel(int iSourceChannelNum, int iDestChannelNum)
			throws ChannelNotFoundException;

	/**
	 * 判断节目是否跳过
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return boolean 是否跳过
	 * @throws ChannelNotFoundException
	 */
	boolean getChannelSkip(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 跳过节目
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @throws ChannelNotFoundException
	 */
	void skipChannel(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 不跳过节目
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @throws ChannelNotFoundException
	 */
	void unSkipChannel(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 判断节目是否锁定
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return boolean 是否锁定
	 * @throws ChannelNotFoundException
	 */
	boolean getChannelLock(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 锁定节目
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return boolean 是否成功
	 * @throws ChannelNotFoundException
	 */
	boolean lockChannel(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 解锁节目
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return boolean 是否成功
	 * @throws ChannelNotFoundException
	 */
	boolean unLockChannel(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 判断节目是否收藏
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return boolean 是否收藏
	 * @throws ChannelNotFoundException
	 */
	boolean getChannelFavorite(int iChannelNum)
			throws ChannelNotFoundException;

	/**
	 * 收藏节目
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @throws ChannelNotFoundException
	 */
	void setChannelFavorite(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 删除收藏
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @throws ChannelNotFoundException
	 */
	void unSetChannelFavorite(int iChannelNum)
			throws ChannelNotFoundException;

	/**
	 * 获得节目名称
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return String 节目名称，最大20个字符
	 * @throws ChannelNotFoundException
	 */
	String getChannelName(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 编辑节目名称
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @param strChannelName
	 *            节目名称，最大20个字符
	 * @throws ChannelNotFoundException
	 */
	void setChannelName(int iChannelNum, String strChannelName)
			throws ChannelNotFoundException;

	/**
	 * 获得频道 的LOGO path
	 * 
	 * @param iChannelNum
	 *            节目号
	 * @return String 其中的URL，最大100个字符
	 * @throws ChannelNotFoundException
	 */
	String getChannelLogoURL(int iChannelNum) throws ChannelNotFoundException;

	/**
	 * 更新频道信息
	 * 
	 * @return boolean 是否成功
	 */
	boolean updateChannelinfo();

	/**
	 * 重置所有频道，清除所有数据
	 * 
	 * @return boolean 是否成功
	 */
	boolean resetAllChannel();

	/**
	 * 判断是否被收藏
	 * 
	 * @return boolean 是否收藏
	 */
	boolean isATVFavorite();

	/**
	 * 收藏所有的ATVChannel
	 * 
	 * @param bFavorite
	 *            是否收藏
	 */
	void setATVFavorite(boolean bFavorite);

	/**
	 * 设置频道彩色制式
	 * 
	 * @param channel
	 *            频道号
	 * @param eColorSystem
	 *            频道制式
	 */
	void setChannelColorSystem(int channel,
			EnumColorSystem eColorSystem);

	/**
	 * 获取ATVChannel的彩色制式
	 * 
	 * @param channel
	 *            频道号
	 * @return 彩色制式
	 */

	EnumColorSystem getChannelColorSystem(int channel);

	/**
	 * 设置频道音频制式
	 * 
	 * @param channel
	 *            频道号
	 * @param eSoundSystem
	 *            音频制式
	 */
	void setChannelSounSystem(int channel,
			ChOsType.EnumSoundSystem eSoundSystem);

	/**
	 * 获得频道音频制式
	 * 
	 * @param channel
	 *            频道号
	 * @return 频道音频制式
	 */
	ChOsType.EnumSoundSystem getChannelSoundSystem(int channel);

}
