/*
 * Stand-in for the TV chip behind TVJniManager's native methods (the chtv_jni library): a Robolectric shadow.
 * It keeps what the code sets, keyed by api group and id (and the sub-index where a call has one), answers gets
 * with it, and prints each value it stores ("device: PICTURE/BRIGHTNESS = 60"). Its fixed facts and power-on
 * values come from the data file named by -Ddevice.file (default stubs/device.properties).
 * The api type tells a set from a get: IN stores the value (answer 1, done; PLAYER/SOURCE answers 0, its
 * success); OUT and NON read; INOUT reads at the sub-index the value gives (a few ids use INOUT as a set, see
 * INOUT_SETS). Int pairs {index, value} are also kept per index ({value, index} in HOTEL), ATV byte records per
 * channel (byte 0). The ATV channel table (info record, flags, colour and sound system) is one record per slot.
 * Events: raiseEvent posts what the chip would, through TVJniManager.postEventFromNative.
 */
package com.syvovio.stubs;

import com.syvovio.tvos.jni.ChJniType.ENUMTV3dApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVAtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVCECApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVDtvApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVHotelApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPicApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSoundApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVSystemApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.EnumInputSource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

@Implements(TVJniManager.class)
public class ShadowTVJniManager {
	private static final Class<?>[] IDS = { ENUMTVPlayerApi.class, ENUMTVAtvApi.class, ENUMTVPicApi.class,
			ENUMTVSoundApi.class, ENUMTV3dApi.class, ENUMTVSystemApi.class, ENUMTVMiscApi.class, ENUMTVHotelApi.class,
			ENUMTVCECApi.class, ENUMTVDtvApi.class };
	private static final int IN = ENUMTVApiType.IN.ordinal(), INOUT = ENUMTVApiType.INOUT.ordinal();
	/** A value set under the first name is read under the second. */
	private static final String[] SAME = { "PLAYER/ATV_PLAY_CHANNEL", "ATV/CUR_CHANNELNUM",
			"CEC/SET_ENABLE", "CEC/GET_ENABLE", "CEC/SET_AUTO_POWEROFF", "CEC/GET_AUTO_POWEROFF",
			"CEC/SET_AUTO_POWERON", "CEC/GET_AUTO_POWERON", "CEC/SET_ARC_ENABLE", "CEC/GET_ARC_ENABLE" };
	/** Ids whose INOUT call is a set (their value is read with OUT). */
	private static final String INOUT_SETS = " SOUND/BASS_BOOST SOUND/TREBLE_BOOST SOUND/DIALOG_CLARITY"
			+ " SOUND/POWER_ON_MUSIC_VOL SOUND/DOBLYDEMO_STATE MISC/BASS_BOOST MISC/TREBLE_BOOST MISC/DIALOG_CLARITY"
			+ " MISC/MEMC_BYPASS MISC/VCOM_VALUE MISC/FRC_BACKLIGHT ";
	private static final Map<String, Object> STORE = new ConcurrentHashMap<>();
	/** The WeakReference<TVJniManager> handed to chtv_native_setup, which events are posted with. */
	private static Object serviceRef;

	@Implementation
	protected static void __staticInitializer__() {
		chtv_native_init();
	}

	@Implementation
	protected static void chtv_native_init() {
		load();
	}

	@Implementation
	protected void chtv_native_setup(Object service) {
		serviceRef = service;
	}

	@Implementation
	protected void chtv_native_finalize() {
	}

	/** Posts an event as the chip does (what = TVJniManager's EV_ ids, e.g. 12 UART frame: arg2 length, obj int[]). */
	public static int raiseEvent(int what, int arg1, int arg2, Object obj) {
		return serviceRef == null ? 0 : TVJniManager.postEventFromNative(serviceRef, what, arg1, arg2, obj);
	}

	/** Powers the chip on: forgets what the code set and reads the data file again. */
	public static synchronized void load() {
		Properties p = new Properties();
		try (Reader r = new FileReader(System.getProperty("device.file", "stubs/device.properties"))) {
			p.load(r);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		STORE.clear();
		byte[] panel = new byte[42];
		for (String k : p.stringPropertyNames()) {
			String v = p.getProperty(k).trim();
			if (k.contains("/")) {
				STORE.put(k, parse(v));
			} else if (k.startsWith("atv.")) {
				int ch = Integer.parseInt(k.substring(4));
				String[] f = v.split(",", 2);
				int freq = Integer.parseInt(f[0].trim());
				byte[] info = new byte[10], name = new byte[21];
				info[0] = name[0] = (byte) ch;
				for (int i = 0; i < 4; i++) {
					info[1 + i] = (byte) (freq >> 8 * i);
				}
				byte[] s = f.length > 1 ? f[1].trim().getBytes() : new byte[0];
				System.arraycopy(s, 0, name, 1, Math.min(20, s.length));
				STORE.put("ATV/CHANNEL_INFO[" + ch + "]", info);
				STORE.put("ATV/CHANNEL_NAME[" + ch + "]", name);
			} else if (k.equals("sources")) {
				String[] s = v.split(",");
				int[] list = new int[EnumInputSource.E_INPUT_SOURCE_NUM.ordinal()];
				list[0] = s.length;
				for (int i = 0; i < s.length; i++) {
					list[i + 1] = EnumInputSource.valueOf("E_INPUT_SOURCE_" + s[i].trim()).ordinal();
				}
				STORE.put("PLAYER/SOURCE_LIST", list);
			} else if (k.equals("source")) {
				STORE.put("PLAYER/SOURCE", EnumInputSource.valueOf("E_INPUT_SOURCE_" + v).ordinal());
			} else if (k.equals("mac")) {
				byte[] mac = new byte[7];
				for (int i = 0; i < 6; i++) {
					mac[i + 1] = (byte) Integer.parseInt(v.substring(i * 3, i * 3 + 2), 16);
				}
				STORE.put("MISC/MAC", mac);
			} else if (k.equals("serial")) {
				byte[] pid = new byte[25];
				System.arraycopy(v.getBytes(), 0, pid, 1, Math.min(24, v.getBytes().length));
				STORE.put("MISC/PID", pid);
			} else if (k.equals("panel.name")) {
				System.arraycopy(v.getBytes(), 0, panel, 0, Math.min(31, v.getBytes().length));
			} else if (k.startsWith("panel.")) { // the 42-byte panel record: see TVServiceHandler.getPanelInfo
				int n = Integer.parseInt(v);
				switch (k) {
				case "panel.oled":
					panel[32] = (byte) n;
					break;
				case "panel.3d":
					panel[33] = (byte) (n > 0 ? 1 : 0);
					panel[34] = (byte) n;
					break;
				case "panel.size":
					panel[35] = (byte) n;
					break;
				case "panel.width":
				case "panel.height":
					panel[k.equals("panel.width") ? 36 : 38] = (byte) n;
					panel[k.equals("panel.width") ? 37 : 39] = (byte) (n >> 8);
					break;
				}
			}
		}
		STORE.put("MISC/PANNEL_INFO", panel);
	}

	@Implementation
	protected synchronized int chtvCommonNativeApi(int apiGrp, int apiId, int apiType, int value) {
		if (apiGrp >= IDS.length) {
			return 0; // setTVOSID: tells the chip whether the caller is the TV service, no setting
		}
		String k = key(apiGrp, apiId);
		if (k.equals("ATV/CHANNEL_COLORSYS") || k.equals("ATV/CHANNEL_SOUNDSYS")) {
			return record(value)[k.endsWith("COLORSYS") ? 5 : 6];
		}
		if (k.equals("ATV/VALID_CHANNEL_COUNT")) {
			int n = 0;
			for (Map.Entry<String, Object> e : STORE.entrySet()) {
				n += e.getKey().startsWith("ATV/CHANNEL_INFO[") && tuned((byte[]) e.getValue()) ? 1 : 0;
			}
			return n;
		}
		if (apiType == IN || (apiType == INOUT && INOUT_SETS.contains(" " + k + " "))) {
			if (k.equals("PLAYER/SOURCE")) {
				put(k + "[3]", STORE.getOrDefault(k, value)); // selector 3: the last main source
				put(k, value);
				return 0;
			}
			put(k, value);
			return 1;
		}
		Object o = get(k, apiType == INOUT ? value : null);
		return o instanceof Integer ? (Integer) o : 0;
	}

	@Implementation
	protected synchronized int chtvCommonNativeApiByteArray(int apiGrp, int apiId, int apiType, byte[] value) {
		String k = key(apiGrp, apiId);
		int from = 0;
		if (apiGrp == ENUMTVApiGrp.ATV.ordinal()) {
			k += "[" + (value[0] & 0xff) + "]";
			from = 1;
		}
		if (apiType == IN) {
			put(k, value.clone());
			return 1;
		}
		Object o = STORE.get(k);
		if (!(o instanceof byte[])) {
			return 0;
		}
		System.arraycopy(o, from, value, from, Math.min(value.length, ((byte[]) o).length) - from);
		return 1;
	}

	@Implementation
	protected synchronized int chtvCommonNativeApiIntArray(int apiGrp, int apiId, int apiType, int[] value) {
		String k = key(apiGrp, apiId);
		switch (k) {
		case "ATV/CHANNEL_ATTR": { // {attribute, channel[, on]}: attribute n is flag bit 1 << n of the record
			byte[] r = record(value[1]);
			if (apiType == INOUT) {
				value[0] = r[9] >> value[0] & 1;
				return 1;
			}
			r[9] = (byte) (value[2] == 1 ? r[9] | 1 << value[0] : r[9] & ~(1 << value[0]));
			put("ATV/CHANNEL_INFO[" + value[1] + "]", r);
			return 1;
		}
		case "ATV/CHANNEL_COLORSYS":
		case "ATV/CHANNEL_SOUNDSYS": {
			byte[] r = record(value[0]);
			r[k.endsWith("COLORSYS") ? 5 : 6] = (byte) value[1];
			put("ATV/CHANNEL_INFO[" + value[0] + "]", r);
			return 1;
		}
		case "ATV/SWAP_CHANNEL":
			for (String t : new String[] { "ATV/CHANNEL_INFO[", "ATV/CHANNEL_NAME[", "ATV/LOGO_URL[" }) {
				Object a = STORE.remove(t + value[0] + "]"), b = STORE.remove(t + value[1] + "]");
				for (int i = 0; i < 2; i++) {
					byte[] r = (byte[]) (i == 0 ? b : a);
					if (r != null) {
						r[0] = (byte) value[i];
						put(t + value[i] + "]", r);
					}
				}
			}
			return 1;
		case "ATV/NEXT_CHANNELNUM": { // {channel, up, ...}: the next tuned channel that is not skipped
			Object count = STORE.get("ATV/CHANNEL_COUNT");
			int n = count instanceof Integer ? (Integer) count : 0;
			for (int i = 1; i <= n; i++) {
				int c = ((value[0] + (value[1] == 1 ? i : -i)) % n + n) % n;
				byte[] r = record(c);
				if (tuned(r) && (r[9] & 4) == 0) {
					return c;
				}
			}
			return value[0];
		}
		}
		if (apiType == IN) {
			STORE.put(k, value.clone());
			if (value.length == 2) {
				int at = apiGrp == ENUMTVApiGrp.HOTEL.ordinal() ? 1 : 0;
				put(k + "[" + value[at] + "]", value[1 - at]);
			} else {
				show(k, value);
			}
			return 1;
		}
		Object o = STORE.get(k);
		if (!(o instanceof int[])) {
			return 0;
		}
		System.arraycopy(o, 0, value, 0, Math.min(value.length, ((int[]) o).length));
		return 1;
	}

	@Implementation
	protected synchronized int chtvCommonNativeApiSetString(int apiGrp, int apiId, String arg) {
		put(key(apiGrp, apiId), arg);
		return 1;
	}

	@Implementation
	protected synchronized String chtvCommonNativeApiGetString(int apiGrp, int apiId, int size) {
		Object o = STORE.get(key(apiGrp, apiId));
		return o instanceof String || o instanceof Integer ? o.toString() : "";
	}

	@Implementation
	protected synchronized Object chtvCommonNativeApiObj(int apiGrp, int apiId, int apiType, Object arg0,
			Object arg1, Object arg2) {
		String k = key(apiGrp, apiId);
		if (apiType == IN) {
			put(k, Arrays.asList(arg0, arg1, arg2));
			return null;
		}
		return get(k, arg0 instanceof Integer ? (Integer) arg0 : null);
	}

	/** The chip holds no DTV lists. */
	@Implementation
	protected synchronized Object[] chtvCommonNativeApiObjList(int apiGrp, int apiId, int apiType, Object arg0,
			Object arg1, Object[] list) {
		return null;
	}

	private static String key(int apiGrp, int apiId) {
		String k = ENUMTVApiGrp.values()[apiGrp].name() + "/" + ((Enum<?>) IDS[apiGrp].getEnumConstants()[apiId]).name();
		int i = Arrays.asList(SAME).indexOf(k);
		return i >= 0 && i % 2 == 0 ? SAME[i + 1] : k;
	}

	private static Object get(String k, Integer sub) {
		Object o = sub == null ? null : STORE.get(k + "[" + sub + "]");
		return o != null ? o : STORE.get(k);
	}

	private static void put(String k, Object v) {
		STORE.put(k, v);
		show(k, v);
	}

	private static void show(String k, Object v) {
		String s = v instanceof int[] ? Arrays.toString((int[]) v)
				: v instanceof byte[] ? Arrays.toString((byte[]) v) : String.valueOf(v);
		System.out.println("device: " + k + " = " + (s.length() > 80 ? s.substring(0, 77) + "..." : s));
	}

	/** A copy of the ATV channel record of a slot (empty if never tuned). */
	private static byte[] record(int ch) {
		Object o = STORE.get("ATV/CHANNEL_INFO[" + ch + "]");
		byte[] r = o instanceof byte[] ? ((byte[]) o).clone() : new byte[10];
		r[0] = (byte) ch;
		return r;
	}

	private static boolean tuned(byte[] r) {
		return (r[1] | r[2] | r[3] | r[4]) != 0;
	}

	private static Object parse(String v) {
		try {
			String[] s = v.split(",");
			int[] a = new int[s.length];
			for (int i = 0; i < s.length; i++) {
				a[i] = Integer.decode(s[i].trim());
			}
			return a.length == 1 ? (Object) a[0] : a;
		} catch (NumberFormatException e) {
			return v;
		}
	}
}
