/*
 * Manages the analog TV channel table by turning each request into a call on TVJniManager's common
 * native entry points, tagged with the ATV group, an ENUMTVAtvApi ordinal and a direction. Channel
 * data travels in small int or byte buffers whose slot layout each method builds, and for INOUT
 * calls reads back once the native side fills it. getInstance creates the single instance and
 * stores the ITVService and TVJniManager in static fields shared by every method. Most per-channel
 * methods first reject numbers below 0 or above getChannelMax with ChannelNotFoundException.
 */
package com.syvovio.tvos.atv;

import static com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp.ATV;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.EnumColorSystem;
import com.syvovio.tvos.model.ChOsType.EnumSoundSystem;
import com.syvovio.tvos.service.ITVService;

public final class ATVChannelManager implements IATVChannelManager {

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a partly
	 * constructed instance.
	 */
	private static volatile ATVChannelManager CHANNEL_MANAGER = null;
	/**
	 * Set only inside the first successful getInstance call, and used only by the two ATV-wide
	 * favourite methods.
	 */
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;
	private static final String TAG = "[TVOS]ATVChannelManager";

	private ATVChannelManager() {

	}

	/**
	 * Creates the instance on the first call under a class lock. The ITVService passed then is
	 * kept, and later arguments are ignored.
	 */
	public static ATVChannelManager getInstance(ITVService iTVService) {
		if (CHANNEL_MANAGER == null) {
			synchronized (ATVChannelManager.class) {
				if (CHANNEL_MANAGER == null) {
					TV_SERVICE = iTVService;
					TV_JNI = TVJniManager.getInstance();
					CHANNEL_MANAGER = new ATVChannelManager();
				}
			}
		}
		return CHANNEL_MANAGER;
	}

	/**
	 * This value is the highest number the range checks accept, so a channel equal to it counts as
	 * valid.
	 */
	public int getChannelMax() {
		return TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT, 0);
	}

	public int getValidChannelCount() {
		return (TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.VALID_CHANNEL_COUNT.ordinal(), ENUMTVApiType.OUT,
				0));
	}

	public int getCurChannelNum() {
		return (TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.CUR_CHANNELNUM.ordinal(), ENUMTVApiType.OUT, 0));
	}

	public ATVChannelInfo getChannelInfo(int iChannelNum)
			throws ChannelNotFoundException {

		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		// Layout shared with setChannelInfo: [0] channel, [1..4] frequency low byte first, [5]
		// colour ordinal, [6] sound ordinal, [7] MTS, [8] volume compensation, [9] flag bits.
		byte[] retValue = new byte[10];
		// Only the low 8 bits of the channel number fit here, so 300 would be sent as 44.
		retValue[0] = (byte) iChannelNum;
		TV_JNI.chtvCommonApiByteArr(ATV,
				ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.INOUT,
				retValue);

		ATVChannelInfo channelInfo = new ATVChannelInfo();
		channelInfo.miChannelIndex = iChannelNum;
		// Masking with 0xff stops Java's signed bytes from sign-extending. For example, bytes
		// 0x10, 0x27, 0x00, 0x00 give 0x2710 = 10000.
		channelInfo.miFreqz = (((int) retValue[1]) & 0xff)
				| ((((int) retValue[2]) & 0xff) << 8)
				| ((((int) retValue[3]) & 0xff) << 16)
				| ((((int) retValue[4]) & 0xff) << 24);
		// The byte indexes the enum directly, so a negative value or one past the last constant
		// throws ArrayIndexOutOfBoundsException. getChannelColorSystem instead falls back to AUTO.
		channelInfo.meColorSystem = ChOsType.EnumColorSystem.values()[retValue[5]];
		channelInfo.meSoundSystem = ChOsType.EnumSoundSystem.values()[(int) retValue[6]];
		channelInfo.miMtsSel = (int) retValue[7];
		channelInfo.miVolComp = (int) retValue[8];
		// Flag bits in byte 9 are 0x01 favourite, 0x02 lock, 0x04 skip and 0x08 AFT. For example,
		// 0x05 sets favourite and skip and leaves lock and AFT clear.
		channelInfo.mbFavorite = ((byte) retValue[9] & 0x01) == 1;
		channelInfo.mbLock = ((byte) retValue[9] & 0x02) == 2;
		channelInfo.mbSkip = ((byte) retValue[9] & 0x04) == 4;
		channelInfo.mbAFT = ((byte) retValue[9] & 0x08) == 8;
		return channelInfo;
	}

	public boolean setChannelInfo(int iChannelNum, ATVChannelInfo channelInfo)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}

		byte[] retValue = new byte[10];
		retValue[0] = (byte) iChannelNum;
		// Casting after each shift keeps one byte at a time, low byte first, so getChannelInfo
		// reassembles the same frequency.
		retValue[1] = (byte) (channelInfo.miFreqz);
		retValue[2] = (byte) (channelInfo.miFreqz >> 8);
		retValue[3] = (byte) (channelInfo.miFreqz >> 16);
		retValue[4] = (byte) (channelInfo.miFreqz >> 24);
		retValue[5] = (byte) (channelInfo.meColorSystem.ordinal());
		retValue[6] = (byte) (channelInfo.meSoundSystem.ordinal());
		retValue[7] = (byte) (channelInfo.miMtsSel);
		retValue[8] = (byte) (channelInfo.miVolComp);
		retValue[9] = (byte) ((byte) ((channelInfo.mbFavorite ? 0x01 : 0x00))
				| (byte) ((channelInfo.mbLock ? 0x02 : 0x00))
				| (byte) ((channelInfo.mbSkip ? 0x04 : 0x00)) | (byte) ((channelInfo.mbAFT ? 0x08
				: 0x00)));

		// Sent as IN and the native result is not read, so the method returns true whenever the
		// range check passes.
		TV_JNI.chtvCommonApiByteArr(ATV,
				ENUMTVAtvApi.CHANNEL_INFO.ordinal(), ENUMTVApiType.IN, retValue);

		return true;
	}

	public int getNextChannelNum(boolean bUp) {
		return getNextChannelNum(getCurChannelNum(), bUp);
	}

	/**
	 * Sends [channel, 1 for up or 0 for down, 1, 0] and returns whatever number the native call
	 * yields. No range check is made.
	 */
	public int getNextChannelNum(int iChannelNum, boolean bUp) {
		int[] value = new int[4];
		value[0] = iChannelNum;
		value[1] = bUp == true ? 1 : 0;
		value[2] = 1;
		value[3] = 0;
		return TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.NEXT_CHANNELNUM.ordinal(), ENUMTVApiType.IN, value);

	}

	public boolean swapChannel(int iSourceChannelNum, int iDestChannelNum)
			throws ChannelNotFoundException {
		int[] value = new int[2];
		value[0] = iSourceChannelNum;
		value[1] = iDestChannelNum;
		if (iSourceChannelNum > getChannelMax() || iSourceChannelNum < 0
				|| iDestChannelNum > getChannelMax() || iDestChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		// Both numbers must lie in 0..getChannelMax(). The result is true only when the native
		// call returns exactly 1.
		return TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.SWAP_CHANNEL.ordinal(), ENUMTVApiType.IN, value) == 1 ? true
				: false;
	}

	public boolean getChannelSkip(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}

		// Attribute getters send [attribute, channel] as INOUT and read the answer back from slot
		// 0. The literal 2 here equals CHANNEL_SKIP.
		int[] value = new int[2];
		value[0] = 2;// skip
		value[1] = iChannelNum;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT,
				value);
		return value[0] == 1 ? true : false;
	}

	public void skipChannel(int iChannelNum) throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		// Attribute setters send [attribute, channel, 1 to set or 0 to clear] as IN. This one
		// discards the native result.
		int[] value = new int[3];
		value[0] = CHANNEL_SKIP;
		value[1] = iChannelNum;
		value[2] = 1;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value);
	}

	public void unSkipChannel(int iChannelNum) throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}

		int[] value = new int[3];
		value[0] = CHANNEL_SKIP;
		value[1] = iChannelNum;
		value[2] = 0;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value);
	}

	public boolean getChannelLock(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		int[] value = new int[2];
		value[0] = CHANNEL_LOCK;
		value[1] = iChannelNum;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT,
				value);
		return value[0] == 1 ? true : false;
	}

	public boolean lockChannel(int iChannelNum) throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		int[] value = new int[3];
		value[0] = CHANNEL_LOCK;
		value[1] = iChannelNum;
		value[2] = 1;
		// Unlike skipChannel, lock changes report success only when the native call returns 1.
		return TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value) == 1 ? true
				: false;
	}

	public boolean unLockChannel(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		int[] value = new int[3];
		value[0] = CHANNEL_LOCK;
		value[1] = iChannelNum;
		value[2] = 0;
		return TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value) == 1 ? true
				: false;
	}

	public boolean getChannelFavorite(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		int[] value = new int[2];
		value[0] = CHANNEL_FAVORITE;
		value[1] = iChannelNum;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.INOUT,
				value);
		return value[0] == 1 ? true : false;
	}

	public void setChannelFavorite(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		int[] value = new int[3];
		value[0] = CHANNEL_FAVORITE;
		value[1] = iChannelNum;
		value[2] = 1;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value);
	}

	public void unSetChannelFavorite(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}

		int[] value = new int[3];
		value[0] = CHANNEL_FAVORITE;
		value[1] = iChannelNum;
		value[2] = 0;
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_ATTR.ordinal(), ENUMTVApiType.IN, value);
	}

	public String getChannelName(int iChannelNum)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		String name = "";
		// Byte 0 carries the channel number and bytes 1..20 the name, so at most 20 characters
		// come back.
		byte[] value = new byte[21];
		value[0] = (byte) iChannelNum;
		TV_JNI.chtvCommonApiByteArr(ATV,
				ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.INOUT,
				value);
		// Reading stops at the first zero byte. Each byte is cast to char, so 0x41 gives 'A',
		// while a byte of 0x80 or above sign-extends to U+FF80 or higher.
		for (int i = 1; i < value.length; i++) {
			if ((char) value[i] == '\0') {
				break;
			}
			name += (char) value[i];
		}
		return name;
	}

	public void setChannelName(int iChannelNum, String strChannelName)
			throws ChannelNotFoundException {
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			throw new ChannelNotFoundException();
		}
		byte[] value = new byte[21];
		value[0] = (byte) iChannelNum;
		// Copies one byte per char, keeping its low 8 bits, then zero-fills the rest. For example,
		// "CCTV1" fills slots 1..5 with zeros in 6..20, and characters past the 20th are dropped.
		for (int i = 1; i < value.length; i++) {
			if (i <= strChannelName.length()) {
				value[i] = (byte) strChannelName.charAt(i - 1);
			} else {
				value[i] = 0;
			}
		}
		TV_JNI.chtvCommonApiByteArr(ATV,
				ENUMTVAtvApi.CHANNEL_NAME.ordinal(), ENUMTVApiType.IN, value);
	}

	public String getChannelLogoURL(int iChannelNum)
			throws ChannelNotFoundException {
		// an out-of-range channel is logged and rejected
		if (iChannelNum > getChannelMax() || iChannelNum < 0) {
			Log.d(TAG, "getChannelMax :" + getChannelMax());
			throw new ChannelNotFoundException();
		}
		String url = "";
		// Same layout as the name buffer, but with up to 100 bytes of text after the channel slot,
		// read until the first zero byte.
		byte[] value = new byte[101];
		value[0] = (byte) iChannelNum;
		TV_JNI.chtvCommonApiByteArr(ATV,
				ENUMTVAtvApi.LOGO_URL.ordinal(), ENUMTVApiType.INOUT, value);

		for (int i = 1; i < value.length; i++) {
			if ((char) value[i] == '\0') {
				break;
			}
			url += (char) value[i];
		}
		return url;
	}

	/**
	 * Sent as OUT with argument 0. Returns true only for a native result of 1.
	 */
	public boolean updateChannelinfo() {
		return TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.UPDATE_CHANNEL_INFO.ordinal(),
				ENUMTVApiType.OUT, 0) == 1 ? true : false;
	}

	/**
	 * Sent as IN with argument 0. Returns true only for a native result of 1.
	 */
	public boolean resetAllChannel() {
		return TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.RESET_ALL_CHANNEL.ordinal(),
				ENUMTVApiType.IN, 0) == 1 ? true : false;
	}

	/**
	 * Goes through ITVService rather than TVJniManager. On RemoteException the trace is printed
	 * and false is returned.
	 */
	public boolean isATVFavorite() {
		boolean atvFavorite = false;
		try {
			atvFavorite = TV_SERVICE.isATVFavorite();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return atvFavorite;
	}

	public void setATVFavorite(boolean bFavorite) {

		try {
			// A RemoteException is printed and swallowed, so the caller gets no sign that the
			// change failed.
			TV_SERVICE.setATVFavorite(bFavorite);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attribute selectors placed in slot 0 of the CHANNEL_ATTR buffers.
	 */
	private static final int CHANNEL_FAVORITE = 0;
	private static final int CHANNEL_LOCK = 1;
	private static final int CHANNEL_SKIP = 2;

	public void setChannelColorSystem(int channel,
			EnumColorSystem eColorSystem) {
		// No range check and no result read. The pair [channel, colour ordinal] goes out as IN.
		int[] values = { channel, eColorSystem.ordinal() };
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.IN,
				values);
	}

	public EnumColorSystem getChannelColorSystem(int channel) {
		// The channel goes in as the plain int argument, and the colour ordinal comes back as the
		// return value.
		int icolorSys = TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.CHANNEL_COLORSYS.ordinal(), ENUMTVApiType.INOUT,
				channel);
		// Any value below 0 or above COLOR_SYSTEM_PAL_60's ordinal, such as -1, maps to
		// COLOR_SYSTEM_AUTO instead of throwing.
		if (icolorSys > EnumColorSystem.COLOR_SYSTEM_PAL_60.ordinal()
				|| icolorSys < 0) {
			return EnumColorSystem.COLOR_SYSTEM_AUTO;
		}
		return EnumColorSystem.values()[icolorSys];
	}

	public void setChannelSounSystem(int channel,
			ChOsType.EnumSoundSystem eSoundSystem) {
		int[] values = { channel, eSoundSystem.ordinal() };
		TV_JNI.chtvCommonApiIntArr(ATV,
				ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.IN,
				values);
	}

	public ChOsType.EnumSoundSystem getChannelSoundSystem(int channel) {
		int isoundSys = TV_JNI.chtvCommonApi(ATV,
				ENUMTVAtvApi.CHANNEL_SOUNDSYS.ordinal(), ENUMTVApiType.INOUT,
				channel);
		// Values below 0 or above SOUND_SYSTEM_LL's ordinal fall back to SOUND_SYSTEM_AUTO, the
		// same guard the colour getter uses.
		if (isoundSys > EnumSoundSystem.SOUND_SYSTEM_LL.ordinal()
				|| isoundSys < 0) {
			return EnumSoundSystem.SOUND_SYSTEM_AUTO;
		}
		return EnumSoundSystem.values()[isoundSys];

	}

}
