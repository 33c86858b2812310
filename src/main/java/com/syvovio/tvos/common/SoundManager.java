/*
 * Exposes the TV's sound settings through ISoundManager. Each getter or setter becomes a call on
 * the shared TVJniManager in the SOUND group: an ENUMTVSoundApi ordinal picks the setting and an
 * ENUMTVApiType picks the direction. Scalar settings go through chtvCommonApi, while settings with
 * several values pack them into an int array for chtvCommonApiIntArr. Many methods range-check
 * values or enum ordinals and throw IllegalValueException. Broadcasts, voice-broadcast state and
 * effect-group selection go instead to the ITVService captured on the first getInstance call, and
 * the effect-group helpers parse an XML file on every call. getInstance must run before any
 * instance method, because it sets both static handles.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.service.ITVService;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * ChOS音量设置调节管理器
 * <br/>音量设置接口，包含各种音量相关系统参数的设置与获取
 */
public final class SoundManager implements ISoundManager {
	private static final String TAG = "[TVOS]SoundManager";
	/**
	 * Holds the lazily created singleton. It is volatile so that the double-checked locking in
	 * getInstance publishes a fully built object, along with the two handles written before it.
	 */
	private static volatile SoundManager SOUND_MANAGER = null;
	/**
	 * Set only on the first getInstance call; tvService arguments passed to later calls are
	 * ignored. Used for broadcasts, voice-broadcast state and sound-effect groups.
	 */
	private static ITVService TV_SERVICE = null;
	/**
	 * Native bridge that carries most settings here; it is assigned in getInstance, so instance
	 * methods rely on getInstance having run first.
	 */
	private static TVJniManager TV_JNI = null;

	/**
	 * Private, so getInstance is the only way to obtain an instance.
	 */
	private SoundManager() {
	}

	/**
	 * 获取音量管理器实例
	 * 
	 * @param tvService
	 *            TV服务接口实例
	 * @return 音量管理器对象
	 */
	protected static SoundManager getInstance(ITVService tvService) {
		// This unsynchronized first check lets every call after initialization return without
		// taking the class lock.
		if (SOUND_MANAGER == null) {
			synchronized (SoundManager.class) {
				// The second check under the lock stops two threads that both passed the first
				// check from each creating an instance and overwriting the handles.
				if (SOUND_MANAGER == null) {
					// Both handles are assigned before the volatile write of SOUND_MANAGER, so any
					// thread that later reads a non-null instance also sees them.
					TV_SERVICE = tvService;
					TV_JNI = TVJniManager.getInstance();
					SOUND_MANAGER = new SoundManager();
				}
			}
		}
		return SOUND_MANAGER;
	}

	/**
	 * 获取音量模式。
	 * 
	 * @see ChOsType.ENUMSoundMode
	 */
	@Override
	public ChOsType.ENUMSoundMode getSoundMode() throws IllegalValueException {
		// OUT with a dummy 0 argument reads the setting; the returned int is treated as an
		// ENUMSoundMode ordinal.
		int iSoundMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.OUT, 0);

		// Only ordinals from STANDARD to USER inclusive are accepted. Anything else, including a
		// negative native result, throws instead of indexing values().
		if (iSoundMode < ChOsType.ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()
				|| iSoundMode > ChOsType.ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
			throw new IllegalValueException();
		}

		// Indexing is in bounds because the range check above limits the index to ordinals of the
		// enum.
		return ChOsType.ENUMSoundMode.values()[iSoundMode];
	}

	/**
	 * 设置音量模式。
	 * 
	 * @see ChOsType.ENUMSoundMode
	 */
	@Override
	public boolean setSoundMode(ChOsType.ENUMSoundMode enSoundMode) throws IllegalValueException {
		// A null mode throws NullPointerException here, before any native call.
		int iSoundMode = enSoundMode.ordinal();
		// Uses the same STANDARD..USER span as getSoundMode, so enum constants outside it are
		// rejected rather than sent.
		if (iSoundMode < ChOsType.ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()
				|| iSoundMode > ChOsType.ENUMSoundMode.CH_SOUND_MODE_USER.ordinal()) {
			throw new IllegalValueException();
		}

		int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_MODE.ordinal(), ENUMTVApiType.IN, iSoundMode);
		// Any nonzero native result counts as success, unlike the many setters below that require
		// exactly 1.
		return ret != 0;
	}

	/**
	 * 获取用户120Hz调音量参数。
	 * @return int120Hz参数
	 */
	@Override
	public int getEQ120Hz() throws IllegalValueException {
		// The band level is read as a plain int and must fall in 0..100; every EQ getter below
		// follows the same pattern.
		int eq120hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.OUT, 0);
		// Example: a native result of 101 or -1 throws IllegalValueException, while 0 and 100 are
		// returned unchanged.
		if ((eq120hz < 0) || (eq120hz > 100)) {
			throw new IllegalValueException();
		}
		return eq120hz;
	}

	/**
	 * 设置用户120Hz调音量参数。
	 * 
	 * @param value
	 *            int120Hz参数
	 */
	@Override
	public boolean setEQ120Hz(int value) throws IllegalValueException {
		// Validation runs before the native call, so an out-of-range value such as 150 never
		// reaches the native layer.
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		// IN passes the value; only a native result of exactly 1 is reported as success.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ120HZ.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取用户500Hz调音量参数。
	 * 
	 * @return int500Hz参数
	 */
	@Override
	public int getEQ500Hz() throws IllegalValueException {
		int eq500hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.OUT, 0);
		if ((eq500hz < 0) || (eq500hz > 100)) {
			throw new IllegalValueException();
		}

		return eq500hz;
	}

	/**
	 * 设置用户500Hz调音量参数
	 * 
	 * @param value
	 *            int500Hz参数
	 */
	@Override
	public boolean setEQ500Hz(int value) throws IllegalValueException {
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		// Same 0..100 check and success-only-on-1 convention as setEQ120Hz; only the selector
		// differs.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ500HZ.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取用户1500Hz调音量参数。
	 * 
	 * @return int1500Hz参数
	 */
	@Override
	public int getEQ1500Hz() throws IllegalValueException {
		int eq1500hz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.OUT, 0);

		if ((eq1500hz < 0) || (eq1500hz > 100)) {
			throw new IllegalValueException();
		}
		return eq1500hz;
	}

	/**
	 * 设置用户1500Hz调音量参数。
	 * 
	 * @param value
	 *            int1500Hz参数
	 */
	@Override
	public boolean setEQ1500Hz(int value) throws IllegalValueException {
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ1500HZ.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取用户5KHZ调音量参数。
	 * 
	 * @return int5K参数
	 */
	@Override
	public int getEQ5KHz() throws IllegalValueException {
		// The 5 kHz band uses the same read-and-validate path; only the ENUMTVSoundApi selector
		// changes.
		int eq5khz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.OUT, 0);
		if ((eq5khz < 0) || (eq5khz > 100)) {
			throw new IllegalValueException();
		}
		return eq5khz;
	}

	/**
	 * 设置用户5KHZ调音量参数。
	 * 
	 * @param value
	 *            int5K参数
	 */
	@Override
	public boolean setEQ5KHz(int value) throws IllegalValueException {
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ5KHZ.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取用户10KHZ调音量参数。
	 * 
	 * @return int10K参数
	 */
	@Override
	public int getEQ10KHz() throws IllegalValueException {
		int eq10khz = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.OUT, 0);

		if ((eq10khz < 0) || (eq10khz > 100)) {
			throw new IllegalValueException();
		}
		return eq10khz;
	}

	/**
	 * 设置用户10KHZ调音量参数。
	 * 
	 * @param value
	 *            int10K参数
	 */
	@Override
	public boolean setEQ10KHz(int value) throws IllegalValueException {
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ10KHZ.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取环绕状态。
	 * 
	 * @return true:环绕 false:非环绕
	 */
	@Override
	public boolean getSurroundFlag() throws IllegalValueException {
		// The flag reads as true only for a native result of exactly 1, so any other value,
		// including an error code, reads as false.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1 ? true : false;
	}

	/**
	 * 设置环绕状态。
	 * 
	 * @param flag
	 *            true:环绕 false:非环绕
	 */
	@Override
	public boolean setSurroundFlag(boolean flag) throws IllegalValueException {
		// Booleans are sent to native code as 1 or 0.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_FLAG.ordinal(), ENUMTVApiType.IN, flag ? 1 : 0) == 1;
	}

	/**
	 * 获取左右声道平衡参数。
	 * 
	 * @return int左右声道平衡参数
	 */
	@Override
	public int getBalance() throws IllegalValueException {
		int balance = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.OUT, 0);
		// Balance is signed and centred on zero: -50 and 50 pass, while -51 or 51 throw.
		if (balance < -50 || balance > 50) {
			throw new IllegalValueException();
		}
		return balance;
	}

	/**
	 * 设置左右声道平衡参数。
	 * 
	 * @param value
	 *            int左右声道平衡参数
	 */
	@Override
	public boolean setBalance(int value) throws IllegalValueException {
		// Checked before the call with the same -50..50 bounds that the getter enforces.
		if (value < -50 || value > 50) {
			throw new IllegalValueException();
		}
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BALANCE.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取静音状态。
	 * 
	 * @return true为静音，false为非静音
	 */
	@Override
	public boolean getMuteFlag() throws IllegalValueException {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1 ? true : false;
	}

	/**
	 * 设置静音状态。
	 * 
	 * @param flag
	 *            true为静音，false为非静音
	 */
	@Override
	public boolean setMuteFlag(boolean flag) throws IllegalValueException {
		Log.d(TAG, " setMuteFlag " + flag);
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_FLAG.ordinal(), ENUMTVApiType.IN, flag ? 1 : 0) == 1;
	}

	/**
	 * It is used to force source to mute & deny force cmd of CmdMuteFlag to this source
	 */
	@Override
	public boolean enableUserMute(boolean on){
		Log.d(TAG, "enableUserMute " + on);
		// Uses its own TV_MUTE_TO_SOURCE selector, separate from the MUTE_FLAG selector used by
		// setMuteFlag, and declares no IllegalValueException.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TV_MUTE_TO_SOURCE.ordinal(), ENUMTVApiType.IN, on ? 1 : 0) == 1;
	}
	
	
	/**
	 * 获取音量参数。
	 * 
	 * @return int音量
	 */
	@Override
	public int getVolume() throws IllegalValueException {
		int volume = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.VOLUME.ordinal(), ENUMTVApiType.OUT, 0);

		// Volume has the same 0..100 range as the EQ bands.
		if (volume < 0 || volume > 100) {
			throw new IllegalValueException();
		}
		return volume;
	}

	/**
	 * 设置音量参数。
	 * 
	 * @param value
	 *            int音量
	 */
	@Override
	public boolean setVolume(int value) throws IllegalValueException {
		if (value < 0 || value > 100) {
			throw new IllegalValueException();
		}
		// The log runs only after validation, so a rejected value leaves no log entry.
		Log.d(TAG, "setVolume:" + value);
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.VOLUME.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * 获取当前音频类型
	 */
	@Override
	public ChOsType.ENUMAudioType getAudioDecType() throws IllegalValueException {
		// The returned int is taken as an ENUMAudioType ordinal and checked against the
		// UNKNOWN..DTS span before use.
		int iAudioTyp = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUD_DEC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);

		if (iAudioTyp < ChOsType.ENUMAudioType.CH_AUDIO_FMT_UNKNOWN.ordinal()
				|| iAudioTyp > ChOsType.ENUMAudioType.CH_AUDIO_FMT_DTS.ordinal()) {
			throw new IllegalValueException();
		}

		return ChOsType.ENUMAudioType.values()[iAudioTyp];
	}

	/**
	 * 获取SPDIF模式
	 */
	@Override
	public ChOsType.ENUMSpdifMode getSpdifMode() throws IllegalValueException {
		// The native result is used directly as an index into ENUMSpdifMode.values().
		return ChOsType.ENUMSpdifMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	/**
	 * 设置SPDIF模式
	 * 
	 * @param enSpdifMode
	 *            SPDIF模式
	 */
	@Override
	public boolean setSPdifMode(ChOsType.ENUMSpdifMode enSpdifMode) throws IllegalValueException {
		// Any nonzero native result counts as success here.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_MODE.ordinal(), ENUMTVApiType.IN, enSpdifMode.ordinal()) != 0;
	}

	/**
	 * 获取扬声器模式
	 */
	@Override
	public ChOsType.ENUMSpeckerMode getSpeaker() throws IllegalValueException {
		// Holds the speaker mode read through the SPEAKER selector; it must lie between
		// E_SOUND_INTERNAL_SPEAKERTYPE and E_SOUND_INT_BOTH_EXT_SPEAKERTYPE inclusive.
		int iSpdifMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.OUT, 0);

		if (iSpdifMode < ChOsType.ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE.ordinal()
				|| iSpdifMode > ChOsType.ENUMSpeckerMode.E_SOUND_INT_BOTH_EXT_SPEAKERTYPE.ordinal()) {
			throw new IllegalValueException();
		}

		return ChOsType.ENUMSpeckerMode.values()[iSpdifMode];
	}

	/**
	 * 设置扬声器模式
	 */
	@Override
	public boolean setSpeaker(ChOsType.ENUMSpeckerMode enSpeaker) throws IllegalValueException {
		int iSpeaker = enSpeaker.ordinal();
		if (iSpeaker < ChOsType.ENUMSpeckerMode.E_SOUND_INTERNAL_SPEAKERTYPE.ordinal()
				|| iSpeaker > ChOsType.ENUMSpeckerMode.E_SOUND_INT_BOTH_EXT_SPEAKERTYPE.ordinal()) {
			throw new IllegalValueException();
		}

		// The native result is captured first, so the broadcast below is sent whether or not the
		// native set succeeded.
		boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER.ordinal(), ENUMTVApiType.IN, enSpeaker.ordinal()) == 1;
		try {
			// Notifies listeners through the service with the com.syvovio.speakertype action. A
			// RemoteException is only printed and does not change the returned result.
			TV_SERVICE.sendBroadcast(new Intent("com.syvovio.speakertype"));
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * 获取声道模式
	 */
	@Override
	public ChOsType.ENUMSoundChannle getSoundChannel() throws IllegalValueException {
		int iSoundChannel = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.OUT, 0);

		// Accepted channel ordinals run from STEREO to AUTO inclusive.
		if (iSoundChannel < ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()
				|| iSoundChannel > ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		}

		ChOsType.ENUMSoundChannle soundChannel = ChOsType.ENUMSoundChannle.values()[iSoundChannel];
		return soundChannel;
	}

	/**
	 * 设置声道模式
	 * 
	 * @see ChOsType.ENUMSoundChannle
	 */
	@Override
	public boolean setSoundChannel(ChOsType.ENUMSoundChannle enSudChannel) throws IllegalValueException {
		// name() and ordinal() are called before validation, so a null channel fails here with
		// NullPointerException.
		Log.d(TAG, "setSoundChannel " + enSudChannel.name() + "=" + enSudChannel.ordinal());

		int iSoundChannel = enSudChannel.ordinal();
		if (iSoundChannel < ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()
				|| iSoundChannel > ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		}

		// Any nonzero result counts as success, as in setSoundMode, rather than the exactly-1 rule
		// of most setters.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN, iSoundChannel) != 0;
	}

	/**
	 * 更新CHANNEL状态
	 * 
	 * @see ChOsType.ENUMSoundChannle
	 */
	@Override
	public boolean updateSoundChannel(ChOsType.ENUMSoundChannle enSudChannel) throws IllegalValueException {
		int iSoundChannel = enSudChannel.ordinal();
		// The lower bound here is LEFT rather than STEREO as in setSoundChannel, so entries before
		// STEREO are accepted and then renumbered below.
		if (iSoundChannel < ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal()
				|| iSoundChannel > ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal()) {
			throw new IllegalValueException();
		}

		// 将ChOsType.ENUMSoundChannle的序号映射为音频模块的声道序号：STEREO之前的值加1，STEREO映射为0
		if (iSoundChannel < ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			// Example: with STEREO at ordinal s, an entry at ordinal s-1 is sent as s and one at
			// s-2 as s-1. Entries after STEREO, up to AUTO, are sent unchanged.
			iSoundChannel = iSoundChannel + 1;
		} else if (iSoundChannel == ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_STEREO.ordinal()) {
			iSoundChannel = 0;
		}

		// Uses the UPDATE_SOUND_CHANNEL selector rather than SOUND_CHANNEL, and sends the
		// renumbered value rather than the raw ordinal.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_SOUND_CHANNEL.ordinal(), ENUMTVApiType.IN, iSoundChannel) != 0;
	}

	/**
	 * 获取AVC状态。
	 */
	@Override
	public boolean getAVCFlag() throws IllegalValueException {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 * 设置AVC状态。
	 */
	@Override
	public boolean setAVCFlag(boolean flag) throws IllegalValueException {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AVC_FLAG.ordinal(), ENUMTVApiType.IN, flag ? 1 : 0) == 1;
	}

	/**
	 * 使能开机音乐标志
	 * 
	 * @return true为使能，false为失能
	 */
	@Override
	public boolean isEnablePowerOnMusic() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 * 设置开关机音乐标志
	 * 
	 * @param bEnable
	 *            true为使能，false为不使能
	 * @return 成功与否
	 */
	@Override
	public boolean setPowerOnMusic(boolean bEnable) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWERON_MUSIC.ordinal(), ENUMTVApiType.IN, bEnable ? 1 : 0) == 1;
	}

	/**
	 * 获取频谱参数
	 * 
	 * @return 数组(频率的幅值:0-100)
	 */
	@Override
	public int[] GetSpectrumInfo() {
		// Native code fills this 15-slot array in place. The array is returned whatever
		// chtvCommonApiIntArr returns, so any slot it does not write stays 0.
		int[] vale = new int[15];
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPECTRUM_INFO.ordinal(), ENUMTVApiType.OUT, vale);
		return vale;
	}

	/**
	 * reset sound manager resetSound(Sound reset)
	 * 
	 * @return boolean
	 */
	@Override
	public boolean resetSound() {
		Log.d(TAG, "resetSound");
		// As in setSpeaker, the reset result is kept while the speaker-type broadcast is sent
		// afterwards, whether or not the reset succeeded.
		boolean ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.RESET_SOUND.ordinal(), ENUMTVApiType.IN, 0) == 1;
		try {
			TV_SERVICE.sendBroadcast(new Intent("com.syvovio.speakertype"));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取每个喇叭音量
	 */
	@Override
	public int getSpeakerTypeVolume(byte u8SpeakerType) {
		// INOUT: the speaker type goes in as the argument and the native return value comes back
		// as the volume, unchecked.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPEAKER_TYPE_VOLUME.ordinal(), ENUMTVApiType.INOUT, u8SpeakerType);
	}

	/**
	 * 设置EQ级别
	 */
	@Override
	public boolean setEqLevel(int u8Band, int u8level) {
		// Element order is part of the call: index 0 carries the band and index 1 the level.
		int[] vale = new int[2];
		vale[0] = u8Band;
		vale[1] = u8level;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.EQ_LEVEL.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 设置每个通道预增益
	 */
	@Override
	public boolean setSourcePreScale(int sourceId, int u8Value) {
		// Same two-slot layout: the source id first, then the gain value.
		int[] vale = new int[2];
		vale[0] = sourceId;
		vale[1] = u8Value;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 获取通道预增益
	 * 
	 * @return 通道预增益
	 */
	@Override
	public int getSourcePreScale() {
		// The getter takes no source id, so it returns whatever single value native code reports
		// for SOURCE_PRE_SCALE.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOURCE_PRE_SCALE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * 环绕音模块数据传入
	 */
	@Override
	public boolean setSurroundParmCfg(int u8VSCfgType, int u32VSParameter) {

		int[] vale = new int[2];
		vale[0] = u8VSCfgType;
		vale[1] = u32VSParameter;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_PARM_CFG.ordinal(), ENUMTVApiType.IN, vale) == 1;

	}

	/**
	 * 设置音频输出通路增益
	 */
	@Override
	public boolean setAudOutPutPathGain(int u8OutPutPath, int i32Value) {

		int[] vale = new int[2];
		vale[0] = u8OutPutPath;
		vale[1] = i32Value;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUD_OUT_PUT_PATH_GAIN.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 设置限幅器阈值
	 */
	@Override
	public boolean setLimiterThreshold(Boolean bEnable, int u32value) {
		int[] vale = new int[2];
		// A null Boolean throws NullPointerException on unboxing, before the array is sent.
		vale[0] = bEnable.booleanValue() ? 1 : 0;
		vale[1] = u32value;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.LIMITER_THRESHOLD.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * EQ(PEQ)的开关
	 */
	@Override
	public boolean setPeqEnable(boolean bOnoff) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PEQ_ENABLE.ordinal(), ENUMTVApiType.IN, bOnoff ? 1 : 0) == 1;
	}

	/**
	 * EQ PEQ数据传入
	 */
	@Override
	public boolean setPeqParmCfg(int u8Band, int u8Frequency_H, int u8Frequency_L, int u8QValue, int u8Gain) {
		// Five slots in fixed order: band, u8Frequency_H, u8Frequency_L, Q value, then gain.
		int[] vale = new int[5];
		vale[0] = u8Band;
		vale[1] = u8Frequency_H;
		vale[2] = u8Frequency_L;
		vale[3] = u8QValue;
		vale[4] = u8Gain;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.PEQ_PARM_CFG.ordinal(), ENUMTVApiType.IN, vale) == 1;

	}

	/**
	 * 设置Sound NR Level(音频降噪的级别)
	 */
	@Override
	public boolean setSndNrThreshold(int u32value) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SND_NR_THRESHOLD.ordinal(), ENUMTVApiType.IN, u32value) == 1;
	}

	/**
	 * 设置声音曲线
	 */
	@Override
	public boolean setSoundCurveSetting(int u8CurSource, int u8Point, int u16PointVal) {
		// Three slots in order: source, point index, point value.
		int[] vale = new int[3];
		vale[0] = u8CurSource;
		vale[1] = u8Point;
		vale[2] = u16PointVal;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SOUND_CURVE_SETTING.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 获取功放类型
	 */
	@Override
	public int getCurrentProductAmpICType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AMPIC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * 设置AV Mute
	 */

	@Override
	public boolean muteAvOutAudio(boolean bMute) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_AVOUT.ordinal(), ENUMTVApiType.IN, bMute ? 1 : 0) == 1;
	}

	/**
	 * 设置通道音量
	 * 
	 * @param iAudioChIndex
	 *            通道索引
	 * @param ivolume
	 *            音量值
	 */

	@Override
	public void setChannelVolume(ChOsType.EnumAudioChanel iAudioChIndex, int ivolume) {
		int[] vale = new int[2];
		vale[0] = iAudioChIndex.ordinal();
		vale[1] = ivolume;
		// The native result is discarded, so callers of this void method get no failure signal;
		// the same holds for setChannelDelay and setChannelMute.
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_VOLUME.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * 设置数字功放通道延时
	 * 
	 * @param iChannelIndex
	 *            通道索引
	 * @param iDelay
	 *            延时值
	 */

	@Override
	public void setChannelDelay(ChOsType.EnumAudioChanel iChannelIndex, int iDelay) {

		int[] vale = new int[2];
		vale[0] = iChannelIndex.ordinal();
		vale[1] = iDelay;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_DELAY.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * 获取数字功放通道延时
	 * 
	 * @param iChannelIndex
	 *            通道索引
	 */
	@Override
	public int getChannelDelay(ChOsType.EnumAudioChanel iChannelIndex) {
		// INOUT sends the channel ordinal as input and returns the delay for that channel.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_DELAY.ordinal(), ENUMTVApiType.INOUT, iChannelIndex.ordinal());
	}

	/**
	 * 设置杜比演示模式状态
	 * 
	 * @param u8demotype
	 *            杜比演示模式
	 */
	@Override
	public boolean setDoblyDemostate(int u8demotype) {
		// Sent with INOUT rather than IN; success still requires a native result of exactly 1.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DOBLYDEMO_STATE.ordinal(), ENUMTVApiType.INOUT, u8demotype) == 1;
	}

	/**
	 * 更新数字功放参数配置
	 */
	@Override
	public boolean updateDigitalAmpdata() {
		// Triggered with the OUT direction and a dummy 0; returns true only when native code
		// reports 1.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.UPDATE_DIGITAL_AMP_DATA.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}
	/**
	 * 通道静音
	 */
	@Override
	public void setChannelMute(ChOsType.EnumAudioChanel iChannelIndex, boolean mute) {
		int[] vale = new int[2];
		vale[0] = iChannelIndex.ordinal();
		vale[1] = mute ? 1 : 0;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.CHANNEL_MUTE.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * 设置音乐的音效模式
	 */
	@Override
	public boolean setMusicSoundMode(ChOsType.EnumMusicMode u32value) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SOUND_MODE.ordinal(), ENUMTVApiType.IN, u32value.ordinal()) == 1;
	}

	/**
	 * 获取音乐的音效模式
	 */
	@Override
	public ChOsType.EnumMusicMode getMusicSoundMode() {
		// The native result indexes EnumMusicMode.values() directly.
		return ChOsType.EnumMusicMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SOUND_MODE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	/**
	 * 设置音乐的audio音效参数
	 *
	 * @param u8MusicSoundMode :音效
	 * @param u8ModeValue :对应的值
	 */
	@Override
	public boolean setMusicSndModeParam(ChOsType.EnumSndEffectParam u8MusicSoundMode, int u8ModeValue) {
		int[] vale = new int[2];
		vale[0] = u8MusicSoundMode.ordinal();
		vale[1] = u8ModeValue;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SNDMODE_PARAM.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 获取音乐的audio音效参数
	 * 
	 * @param u8MusicSoundMode :音效
	 */
	@Override
	public int getMusicSndModeParam(ChOsType.EnumSndEffectParam u8MusicSoundMode) {
		// INOUT: the effect-parameter ordinal selects which value the native call returns.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUSIC_SNDMODE_PARAM.ordinal(), ENUMTVApiType.INOUT, u8MusicSoundMode.ordinal());
	}

	/**
	 * 设置开机音乐音量，调试用
	 */
	@Override
	public boolean setPowerOnMusicVol(int val) {
		// The setter uses INOUT, while the getter below uses OUT on the same selector.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWER_ON_MUSIC_VOL.ordinal(), ENUMTVApiType.INOUT, val) == 1;
	}

	/**
	 * 获取开机音乐音量，调试用
	 */
	@Override
	public int getPowerOnMusicVol() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.POWER_ON_MUSIC_VOL.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * 按类型设置静音
	 */
	@Override
	public boolean setMuteByType(int type, boolean onOff) {
		int[] vale = new int[2];
		vale[0] = type;
		vale[1] = onOff ? 1 : 0;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.MUTE_BY_TYPE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 设置环绕音开关，0关，1开
	 */
	@Override
	public boolean setSurroundOnOff(int onOff) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SURROUND_ONOFF.ordinal(), ENUMTVApiType.IN, onOff) == 1;
	}

	/**
	 * 检查HeadSet状态，true接入，false断开
	 */
	@Override
	public boolean getHeadSetConnectStates() {
		// Uses the NON direction with a dummy 0; returns true only on a native result of 1.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.HEADSET_CONNECT_STATES.ordinal(), ENUMTVApiType.NON, 0) == 1;
	}

	/**
	 *
	 * @param bBass
	 *            设置BassBoost参数
	 */
	@Override
	public boolean setBassBoostEnable(boolean bBass) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BASS_BOOST.ordinal(), ENUMTVApiType.INOUT, bBass ? 1 : 0) == 1;
	}

	/**
	 *
	 * @return boolean true or false.
	 *
	 * 获取BassBoost参数
	 */
	@Override
	public boolean getBassBoostEnable() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BASS_BOOST.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 *
	 * @param bTreble
	 *            设置TrebleBoost参数
	 */
	@Override
	public boolean setTrebleBoostEnable(boolean bTreble) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TREBLE_BOOST.ordinal(), ENUMTVApiType.INOUT, bTreble ? 1 : 0) == 1;
	}

	/**
	 *
	 * @return boolean true or false.
	 * 获取TrebleBoost参数
	 */
	@Override
	public boolean getTrebleBoostEnable() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TREBLE_BOOST.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 * @param bClarity
	 *            设置DialogClarity参数
	 */
	@Override
	public boolean setDialogClarityEnable(boolean bClarity) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DIALOG_CLARITY.ordinal(), ENUMTVApiType.INOUT, bClarity ? 1 : 0) == 1;
	}

	/**
	 * 获取DialogClarity参数
	 * 
	 * @return boolean true or false.
	 */
	@Override
	public boolean getDialogClarityEnable() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DIALOG_CLARITY.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	/**
	 * 设置SPDIF延时偏移值
	 */
	@Override
	public boolean setSpdifDelayOffsetValue(int val) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_DELAY_OFFSET.ordinal(), ENUMTVApiType.IN, val) == 1;
	}

	/**
	 * 获取SPDIF延时偏移值
	 */
	@Override
	public int getSpdifDelayOffsetValue() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.SPDIF_DELAY_OFFSET.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * Atmos enable follows the usual flag convention: it reads as true only on 1 and is written as
	 * 1 or 0.
	 */
	@Override
	public boolean getDapAtmosEnable() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DAP_ATMOS_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	@Override
	public boolean setDapAtmosEnable(boolean bAtmos) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.DAP_ATMOS_ENABLE.ordinal(), ENUMTVApiType.IN, bAtmos ? 1 : 0) == 1;
	}

	/**
	 * only saving the test menu value
	 * 
	 * @param id
	 *            the test type
	 * @param para
	 *            the test value
	 */
	@Override
	public boolean setAtmosTestMenuValue(ChOsType.EnumDolbyAtmosTestMenuType id, int para) {
		// Two-slot layout: the test-menu type ordinal, then the value to store.
		int[] value = { id.ordinal(),
				para, };
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.ATMOS_TESTMENU_VALUE.ordinal(), ENUMTVApiType.IN, value) == 1;
	}

	/**
	 * get the test menu value
	 */
	@Override
	public int getAtmosTestMenuValue(ChOsType.EnumDolbyAtmosTestMenuType id) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.ATMOS_TESTMENU_VALUE.ordinal(), ENUMTVApiType.INOUT, id.ordinal());
	}

	/**
	 * 设置创机ai场景
	 */
	@Override
	public boolean setAudioAiScenes(ChOsType.ENUMAudioAiScenesType eAudioAiScenes) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_AI_SCENES.ordinal(), ENUMTVApiType.IN, eAudioAiScenes.ordinal()) == 1;
	}

	/**
	 * 获取创机ai场景
	 */
	@Override
	public ChOsType.ENUMAudioAiScenesType getAudioAiScenes() {
		// The native result indexes ENUMAudioAiScenesType.values() directly.
		return ChOsType.ENUMAudioAiScenesType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AUDIO_AI_SCENES.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	/**
	 * Audio Quality 模块开关
	 */
	@Override
	public boolean setAqDemoEnable(ChOsType.ENUMAqDemoType eDemoType, boolean bEnable) {
		int[] vale = new int[2];
		vale[0] = eDemoType.ordinal();
		vale[1] = bEnable ? 1 : 0;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.AQ_DEMO_ENABLE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	/**
	 * 
	 * @param isBroadcastting
	 *            是否正在语音播报
	 * @param isBgMute
	 *            是否静音背景音
	 */
	@Override
	public void setXiriVoiceBroadcastState(boolean isBroadcastting, boolean isBgMute){
		try {
			// Handled by the TV service rather than the native bridge. A RemoteException is
			// printed and swallowed, so the caller cannot tell whether the state was applied.
			TV_SERVICE.setXiriVoiceBroadcastState(isBroadcastting, isBgMute);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Convenience overload, not part of the interface, that leaves background audio unmuted by
	 * passing false.
	 */
	public void setXiriVoiceBroadcastState(boolean isBroadcastting){
		setXiriVoiceBroadcastState(isBroadcastting, false);
	}
	
	/**
	 * 更改小雅背景音音量
	 */
	@Override
	public boolean setBgAudioVolumeToVoice(int val){
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BG_AUDIO_VOLUME_TO_VOICE.ordinal(), ENUMTVApiType.IN, val) == 1;

	}
	/**
	 * 获取小雅背景音音量
	 */
	@Override
	public int getBgAudioVolumeToVoice(){
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BG_AUDIO_VOLUME_TO_VOICE.ordinal(), ENUMTVApiType.OUT, 0);

	}

	/**
	 * 	恢复小雅背景音音量
	 */
	@Override
	public void resetXiriBgVol(){
		// NON direction with a dummy 0; the native result is ignored.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.RESET_XIRIBG_VOL.ordinal(), ENUMTVApiType.NON, 0);
	}

	/**
	 * 设置main port 主路输出静音
	 *
	 * @param val
	 *            是否静音
	 */
	@Override
	public boolean setBgAudioMuteToVoice(boolean val){
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.BG_AUDIO_MUTE_TO_VOICE.ordinal(), ENUMTVApiType.IN, val ? 1 : 0) == 1;

	}
	/**
	 * The method is used to get gain db value of all volume steps
	 *
	 * @param iDb
	 *            db value
	 */
	@Override
	public void getTvVolumeMapInDb(int[] iDb) {
		// Fills the caller's array in place; the caller decides its length, and this method itself
		// returns nothing.
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.SOUND, ENUMTVSoundApi.TV_VOLUME_MAP_IN_DB.ordinal(), ENUMTVApiType.OUT, iDb);
	}


	/**
	 * 得到音效group数量
	 * 
	 * @return effectgroup的个数，有效的音效值为0到该值减1
	 */
	@Override
	public int getSoundEffectGroupMax() {	
		// Starts at 0, so a missing file, or a parse failure before any group is seen, yields 0.
		int effectGroupMax=0;		
		try
		{
			final String TAGGROUP="effectgroup";
			// The effect-group definitions are read from this fixed path on every call; nothing is
			// cached between calls.
			File f=new File("/chperm/preapp/soundeffect.xml");			
			if (!f.exists())
			{
				Log.d(TAG,"loadTouchSoundAssets not exist "+f);
				// A missing file means no groups, which also makes setSoundEffectGroup reject
				// every value.
				return 0;
			}
			InputStream inStream = new FileInputStream(f);
			try
			{
			XmlPullParser pullParser = Xml.newPullParser();
			// UTF-8 is passed explicitly rather than left for the parser to detect.
			pullParser.setInput(inStream, "UTF-8");				
			int event = pullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
				case XmlPullParser.START_DOCUMENT:
				{
					// START_DOCUMENT is the parser's first event, so this log marks the start of
					// each scan.
					Log.d(TAG, "Start Parse Effect Group File");
				}
				break;

				case XmlPullParser.START_TAG:
				{
					// Every effectgroup start tag at any nesting depth adds one, and its id
					// attribute is not read. Example: three effectgroup elements give 3, so
					// setSoundEffectGroup accepts 0, 1 and 2.
					if (TAGGROUP.equals(pullParser.getName())) {							
						effectGroupMax++;
					}
				}
				break;
				}					
				event = pullParser.next();
			}

			}
			finally
			{
				// Closing in finally releases the file even when parsing throws.
				inStream.close();
			}
			Log.d(TAG, "End Parse Effect Group File");
		}
		catch (Exception e)
		{
			// Any exception, including a malformed file, is printed, and the count reached so far
			// is returned.
			e.printStackTrace();
		}		
		Log.d(TAG, "getSoundEffectGroupMax:"+effectGroupMax);
		return effectGroupMax;
	}

	/**
	 * 得到音效名称
	 * @param groupId 音效group的id
	 * @return Group名字
	 */
	@Override
	public String getSoundEffectGroupName(int groupId){
		// The empty string is the result when the file is missing, no group id matches, or parsing
		// fails before a match.
		String effectGroupName="";
		try
		{
			final String TAGGROUP="effectgroup";
			File f=new File("/chperm/preapp/soundeffect.xml");			
			if (!f.exists())
			{
				Log.d(TAG,"loadTouchSoundAssets not exist "+f);
				return "";
			}
			InputStream inStream = new FileInputStream(f);
			try
			{
			XmlPullParser pullParser = Xml.newPullParser();
			pullParser.setInput(inStream, "UTF-8");
			
			int event = pullParser.getEventType();
			parse:
			while (event != XmlPullParser.END_DOCUMENT)
			{
				switch (event)
				{
				case XmlPullParser.START_DOCUMENT:
				{
					Log.d(TAG, "Start Parse Effect Group File");
				}
				break;

				case XmlPullParser.START_TAG:
				{
					if (TAGGROUP.equals(pullParser.getName()))
					{
						// Attributes are read with no namespace. If name is absent the parser
						// returns null, and that null becomes the result when the id matches.
						String sGroupId = pullParser.getAttributeValue(null, "id");
						String groupName = pullParser.getAttributeValue(null, "name");
						int group=0;
						try
						{
							// A missing id gives null, which parseInt rejects with
							// NumberFormatException, so such a group is skipped just like a
							// non-numeric one.
							group=Integer.parseInt(sGroupId);
						} 
						catch (Exception e)
						{
							// skip this group and go on with the next event
							Log.d(TAG, "Invalid group ID:" + sGroupId);
							break;
						}
						if (groupId==group)
						{
							effectGroupName=groupName;
							// The labeled break exits the whole while loop, so the first
							// effectgroup with a matching id wins and later duplicates are never
							// examined.
							break parse;
						}
					}
				}
				break;
				}					
				event = pullParser.next();
			}
			}
			finally
			{
				inStream.close();
			}
			Log.d(TAG, "End Parse Effect Group File");
		}
		catch (Exception e)
		{
			// Errors are printed, and whatever effectGroupName held when the failure occurred is
			// returned.
			e.printStackTrace();
		}	
		Log.d(TAG, "getSoundEffectGroupName:"+effectGroupName);
		return effectGroupName;
	}

	@Override
	public boolean setSpeakerDelay(int speakerDelay) {
		return false;
	}

	@Override
	public int getSpeakerDelay() {
		return 0;
	}

	@Override
	public boolean setSubWooferMuteFlag(boolean bMute) {
		return false;
	}

	@Override
	public boolean getSubWooferMuteFlag() {
		return false;
	}

	@Override
	public void setSoundEffectGroup(int effectGroup)
	{
		// Re-reads the XML file each time to get the upper bound. Example: with 3 groups, 0 to 2
		// are forwarded, while 3 or -1 are only logged.
		int max=getSoundEffectGroupMax();
		if (effectGroup<0 || effectGroup>=max)
		{
			Log.d(TAG, "setSoundEffectGroup invalid number:"+effectGroup);			
		}
		else
		{
			Log.d(TAG, "setSoundEffectGroup:"+effectGroup);
			try
			{
				// Selection is handled by the TV service and this class stores nothing; a
				// RemoteException is printed and swallowed.
				TV_SERVICE.setSoundEffectGroup(effectGroup);			
			}
			catch (RemoteException e)
			{				
				e.printStackTrace();
			}
		}
	}
	@Override
	public int getSoundEffectGroup()
	{
		// The persisted system property is checked first; its default of -1 marks that no
		// selection is stored.
		int effectGroup=SystemProperties.getInt("persist.sys.soundeffect.cur", -1);	
		if (effectGroup==-1)
		{
			try
			{
				// The service is asked only when the property is unset; if the call throws,
				// effectGroup stays -1.
				effectGroup=TV_SERVICE.getSoundEffectGroupDefault();
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}
		}
		if (effectGroup==-1)
		{
			// A -1 from either source falls back to group 0, so the method never returns -1. The
			// value is not checked against getSoundEffectGroupMax.
			effectGroup=0;
		}
		Log.d(TAG, "getSoundEffectGroup:"+effectGroup);
		return effectGroup;
	}
}
