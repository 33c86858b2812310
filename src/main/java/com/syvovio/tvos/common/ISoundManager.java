package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType;

/**
 * sound manager
 *
 */
public interface ISoundManager {

    /**
     * get volume
     *
     * @return current volume
     * @throws IllegalValueException
     */
    int getVolume() throws IllegalValueException;

    /**
     * set volume
     *
     * @param volume
     * @return if succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setVolume(int volume) throws IllegalValueException;

    /**
     * mute audio
     *
     * @param mute
     * @return if succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setMuteFlag(boolean mute) throws IllegalValueException;

    /**
     * get mute status
     *
     * @return if muted return true , else false
     * @throws IllegalValueException
     */
    boolean getMuteFlag() throws IllegalValueException;

    /**
     * get if AVC (auto volume control ) open or close
     *
     * @return true open , false close
     * @throws IllegalValueException
     */
    boolean getAVCFlag() throws IllegalValueException;

    /**
     * set AVC open or close
     *
     * @param flag
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setAVCFlag(boolean flag) throws IllegalValueException;

    /**
     * get device surround sound flag
     *
     * @return true is surround flag is on, else false
     * @throws IllegalValueException
     */
    boolean getSurroundFlag() throws IllegalValueException;

    /**
     * set surround flag
     *
     * @param flag
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setSurroundFlag(boolean flag) throws IllegalValueException;

    /**
     * set balance affect two channels
     *
     * @param balance
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setBalance(int balance) throws IllegalValueException;

    /**
     * get current balance
     *
     * @return current balance
     * @throws IllegalValueException
     */
    int getBalance() throws IllegalValueException;

    /**
     * set speaker
     *
     * @param speaker
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setSpeaker(ChOsType.ENUMSpeckerMode speaker) throws IllegalValueException;

    /**
     * get current speaker
     *
     * @return current speaker
     * @throws IllegalValueException
     */
    ChOsType.ENUMSpeckerMode getSpeaker() throws IllegalValueException;

    /**
     * set sound mode
     *
     * @param mode
     * @throws IllegalValueException
     */
    @Deprecated
    boolean setSoundMode(ChOsType.ENUMSoundMode mode) throws IllegalValueException;

    /**
     * get current sound mode
     *
     * @return current sound mode
     * @throws IllegalValueException
     */
    @Deprecated
    ChOsType.ENUMSoundMode getSoundMode() throws IllegalValueException;

    /**
     * set eq 120Hz
     *
     * @param value
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setEQ120Hz(int value) throws IllegalValueException;

    /**
     * get eq 120Hz
     *
     * @return current eq 120Hz value
     * @throws IllegalValueException
     */
    int getEQ120Hz() throws IllegalValueException;

    /**
     * set eq 500Hz
     *
     * @param value
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setEQ500Hz(int value) throws IllegalValueException;

    /**
     * get eq 500Hz
     *
     * @return current eq 500Hz value
     * @throws IllegalValueException
     */
    int getEQ500Hz() throws IllegalValueException;

    /**
     * set eq 1500Hz
     *
     * @param value
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setEQ1500Hz(int value) throws IllegalValueException;

    /**
     * get eq 1500Hz
     *
     * @return current eq 1500Hz value
     * @throws IllegalValueException
     */
    int getEQ1500Hz() throws IllegalValueException;

    /**
     * set eq 5kHz
     *
     * @param value
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setEQ5KHz(int value) throws IllegalValueException;

    /**
     * get eq 5kHz
     *
     * @return current eq 5kHz value
     * @throws IllegalValueException
     */
    int getEQ5KHz() throws IllegalValueException;

    /**
     * set eq 10kHz
     *
     * @param value
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setEQ10KHz(int value) throws IllegalValueException;

    /**
     * get eq 10Khz
     *
     * @return current eq 10Khz value
     * @throws IllegalValueException
     */
    int getEQ10KHz() throws IllegalValueException;

    /**
     * set spdif mode
     *
     * @param mode spdif mode
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setSPdifMode(ChOsType.ENUMSpdifMode mode) throws IllegalValueException;

    /**
     * get spdif mode
     *
     * @return current spdif mode
     * @throws IllegalValueException
     */
    ChOsType.ENUMSpdifMode getSpdifMode() throws IllegalValueException;

    /**
     * get current audio decoder type
     *
     * @return current audio decoder type, see ENUMAudioType
     * @throws IllegalValueException
     */
    ChOsType.ENUMAudioType getAudioDecType() throws IllegalValueException;

    /**
     * set sound out put channel
     *
     * @param channel
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean setSoundChannel(ChOsType.ENUMSoundChannle channel) throws IllegalValueException;

    /**
     * get sound out put chanel
     *
     * @return current sound out put chanel value
     * @throws IllegalValueException
     */
    ChOsType.ENUMSoundChannle getSoundChannel() throws IllegalValueException;

    /**
     * change current sound channel
     *
     * @param channel
     * @return if action succeed return true,else false
     * @throws IllegalValueException
     */
    boolean updateSoundChannel(ChOsType.ENUMSoundChannle channel) throws IllegalValueException;

    /**
     * set a tone mode and its param
     *
     * @param mode
     * @param value
     */
    boolean setMusicSndModeParam(ChOsType.EnumSndEffectParam mode, int value);

    /**
     * get tone mode'value
     *
     * @param mode
     */
    int getMusicSndModeParam(ChOsType.EnumSndEffectParam mode);

    /**
     * This method and every one below it declare no checked exception, unlike the methods above.
     * Callers need no IllegalValueException handler here.
     */
    ChOsType.EnumMusicMode getMusicSoundMode();

    /**
     * This pairs with getMusicSoundMode and takes an EnumMusicMode, while the deprecated
     * setSoundMode takes an ENUMSoundMode.
     */
    boolean setMusicSoundMode(ChOsType.EnumMusicMode mode);

    /**
     * set aq demo
     *
     * @param demoType ENUMAqDemoType
     * @param isEnable true:on,false:off
     */
    boolean setAqDemoEnable(ChOsType.ENUMAqDemoType demoType, boolean isEnable);

	/**
	 * This setter is declared apart from the boost and Atmos setters. Its state is read back
	 * through getDialogClarityEnable.
	 */
	boolean setDialogClarityEnable(boolean isEnable);

    /**
     *
     * @description: get headset connect state
     */
    boolean getHeadSetConnectStates();

 	/**
 	 * The four getters here pair by name with the setters that follow. The fourth setter,
 	 * setDialogClarityEnable, is declared above them.
 	 */
 	boolean getBassBoostEnable();

 	boolean getTrebleBoostEnable();

 	boolean getDapAtmosEnable();

 	boolean getDialogClarityEnable();

 	/**
 	 * These setters return a boolean result. Do not read it as the new flag value; the matching
 	 * getter gives that.
 	 */
 	boolean setBassBoostEnable(boolean isenable);

 	boolean setTrebleBoostEnable(boolean isenable);

 	boolean setDapAtmosEnable(boolean isenable);

 	/**
 	 * Values are keyed by EnumDolbyAtmosTestMenuType. Read with the same type constant that was
 	 * passed to setAtmosTestMenuValue.
 	 */
 	int getAtmosTestMenuValue(ChOsType.EnumDolbyAtmosTestMenuType type);

 	/**
 	 * The type argument selects which entry the int applies to. getAtmosTestMenuValue reads it
 	 * back by the same type constant.
 	 */
 	boolean setAtmosTestMenuValue(ChOsType.EnumDolbyAtmosTestMenuType type, int value);

    /**
     * Returns an ENUMAudioAiScenesType, which is set through setAudioAiScenes. Like its
     * neighbours, it throws no checked exception.
     */
    ChOsType.ENUMAudioAiScenesType getAudioAiScenes();

    boolean setAudioAiScenes(ChOsType.ENUMAudioAiScenesType type);

    /**
     * restore sound
     *
     */
    boolean resetSound();

    /**
     * set Curve Setting
     *
     * @param channel
     * @param index
     * @param Value
     */
    boolean setSoundCurveSetting(int channel, int index, int Value);

	/**
	@description: set PeqPara CFG
	*/
	boolean setPeqParmCfg(int channel, int filterIdx, int frequency, int gain, int quality);

	/**
	@description: set PeqEnable
	*/
	boolean setPeqEnable(boolean bEnable);

	/**
	@description: set Equalizer Level
	*/
	boolean setEqLevel(int idx, int Value);

	/**
	@description:set surround Para CFG
	*/
	boolean setSurroundParmCfg(int value, int type);

	/**
	@description: get TV Volume MapInDb
	*/
	void getTvVolumeMapInDb(final int[] vols);

	/**
	@description: set limiter Threshold
	*/
	boolean setLimiterThreshold(Boolean enable, int level);

    /**
	@description: set surround sound effect
	*/
	boolean setSurroundOnOff(int value);

	/**
	@description: set source prescale
	*/
	boolean setSourcePreScale(int src_id, int val);

	/**
	@description: get source prescale
	*/
	int getSourcePreScale();

	/**
	@description: get sound effect group
	*/
	int getSoundEffectGroup();

	/**
	@description: get sound effect group maxinum
	*/
	int getSoundEffectGroupMax();

	/**
	@description: get sound effect group name
	*/
	String getSoundEffectGroupName(int group_idx);

	/**
	@description: set sound effect group
	*/
    void setSoundEffectGroup(int group_idx);

	/**
	@description: update DigitalAmp data
	*/
	boolean updateDigitalAmpdata();

	/**
	@description: enable user mute
	*/
	boolean enableUserMute(boolean bIsEnable);

	/**
	@description: set sound esnr NR_THRESHOLD
	*/
	boolean setSndNrThreshold(int value);

	/**
	@description: get current amp ic type
	@return number
	*/
	int getCurrentProductAmpICType();

	/**
	@description: set Out Put PathGain
	@return boolean
	*/
	boolean setAudOutPutPathGain(int out, int value);

	/**
	@description: mute av out put Audio
	@return boolean
	*/
	boolean muteAvOutAudio(boolean bIsEnable);

	/**
	@description: set subwoofer mute state
	@param bIsEnable, mute or not
	@return boolean
	*/
	boolean setSubWooferMuteFlag(boolean bIsEnable);
	/**
	@description: get subwoofer mute state
	@return boolean
	*/
	boolean getSubWooferMuteFlag();
	/**
	 * Returns nothing, so unlike most setters here there is no success flag to check after the
	 * reset.
	 */
	void resetXiriBgVol();
	/**
	@description: set xiri voice is play
	@param bIsEnable, play or not
	*/
	void setXiriVoiceBroadcastState(boolean bIsEnable, boolean onActivty);

	/**
	@description: get local audio config: Power On Music.
	@return boolean
	*/
	boolean isEnablePowerOnMusic();

	/**
	@description: set local audio config: Power On Music.
	@param bIsEnable
	@return boolean
	*/
	boolean setPowerOnMusic(boolean bIsEnable);

	/**
	@description: get local audio config: Power On Music volume.
	@return number
	*/
	int getPowerOnMusicVol();

	/**
	@description: set local audio config: Power On Music volume.
	@return boolean
	*/
	boolean setPowerOnMusicVol(int nVal);

	/**
	@description: set local SPdif delay offset value.
	@return boolean
	*/
	boolean setSpdifDelayOffsetValue(int msVal);

	/**
	@description: get local SPdif delay offset value.
	@return number
	*/
	int getSpdifDelayOffsetValue();

	/**
	@description: set local speaker delay value.
	@return boolean
	*/
	boolean setSpeakerDelay(int msVal);

	/**
	@description: get local speaker delay.
	@return number
	*/
	int getSpeakerDelay();

	/**
	@description: set sound channel volume.
	*/
	void setChannelVolume(ChOsType.EnumAudioChanel channelid, int value);

	/**
	@description: set sound channel delay.
	*/
	void setChannelDelay(ChOsType.EnumAudioChanel channelid, int delay);

	/**
	@description: set sound channel mute.
	*/
	void setChannelMute(ChOsType.EnumAudioChanel channelid, boolean enable);

	/**
	@description: get sound channel delay.
	@return number
	*/
	int getChannelDelay(ChOsType.EnumAudioChanel channelid);

	/**
	@description: get spectrum information.
	*/
	int[] GetSpectrumInfo();

    /**
    * 获取相对语音的背景音量值。
    */
    int getBgAudioVolumeToVoice();
    /**
    * 设置相对语音的背景音量值。
    */
    boolean setBgAudioVolumeToVoice(int val);

    /**
    * 设置语音时背景音是否静音。
    * @param onActivity
    */
    boolean setBgAudioMuteToVoice(boolean onActivity);

    /**
    * 按类型设置静音。
    */
    boolean setMuteByType(int status, boolean isSignalLock);

    /**
    * 获取指定扬声器类型的音量。
    * @param devicetype
    */
	int getSpeakerTypeVolume(byte devicetype);

	/**
	 * Takes a single int named volume and, unlike the void Xiri methods, gives a boolean result.
	 */
	boolean setDoblyDemostate(int volume);
}
