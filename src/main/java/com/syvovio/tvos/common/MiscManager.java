/*
 * Wraps a native TV control layer and a remote TV service behind one singleton that covers panel,
 * LED, EEPROM, I2C, GPIO, UART, screen capture, key storage and product-query operations. Most
 * methods call TVJniManager's common API with the MISC group, an ENUMTVMiscApi ordinal and a
 * direction: IN writes a value, OUT reads one, INOUT sends a request buffer that comes back
 * filled, and NON issues a bare command. The other methods call ITVService, print any
 * RemoteException and return a default value. Requests with several fields are packed into byte
 * arrays, with each int written as four little-endian bytes. Native code reports events through
 * the static on... methods, which forward to single static listener slots that the register
 * methods fill before enabling the matching callback.
 */
package com.syvovio.tvos.common;

import android.content.Intent;
import android.graphics.Rect;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.util.Log;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.jni.ChJniType.ENUMCallBackItem;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVMiscApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType.ENUMContextualModel;
import com.syvovio.tvos.model.ChOsType.ENUMEnergySaveMode;
import com.syvovio.tvos.model.ChOsType.ENUMPIDStatus;
import com.syvovio.tvos.model.ChOsType.EnumAmpIcType;
import com.syvovio.tvos.model.ChOsType.EnumCameraType;
import com.syvovio.tvos.model.ChOsType.EnumCaptureOutputFmt;
import com.syvovio.tvos.model.ChOsType.EnumDtvType;
import com.syvovio.tvos.model.ChOsType.EnumI2cDeviceType;
import com.syvovio.tvos.model.ChOsType.EnumIcSupportAudioType;
import com.syvovio.tvos.model.ChOsType.EnumLedBreatheMode;
import com.syvovio.tvos.model.ChOsType.EnumLedMode;
import com.syvovio.tvos.model.ChOsType.EnumLedProjectionDirection;
import com.syvovio.tvos.model.ChOsType.EnumMicphoneOrder;
import com.syvovio.tvos.model.ChOsType.EnumPanleRotationType;
import com.syvovio.tvos.model.ChOsType.EnumProductKeypadType;
import com.syvovio.tvos.model.ChOsType.EnumProductType;
import com.syvovio.tvos.model.ChOsType.EnumProductWifiType;
import com.syvovio.tvos.model.ChOsType.EnumRcEmitType;
import com.syvovio.tvos.model.ChOsType.EnumScalerWindow;
import com.syvovio.tvos.model.ChOsType.EnumTvLaserType;
import com.syvovio.tvos.model.ChOsType.EnumTvUsingType;
import com.syvovio.tvos.model.EnumHdmiEdidVersion;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.service.ITVService;

/**
 * Holds no instance state: the handles and listeners are all static, so every caller of
 * getInstance shares them.
 */
public final class MiscManager implements IMiscManager {
	private static final String TAG = "[TVOS]MiscManager";

	/**
	 * Assigned last in getInstance, after TV_SERVICE and TV_JNI. Because the field is volatile,
	 * any thread that reads it as non-null also sees those two handles set.
	 */
	private static volatile MiscManager MISC_MANAGER = null;
	/**
	 * Fixed by the first getInstance call. The tvService argument of any later call is ignored.
	 */
	private static ITVService TV_SERVICE = null;
	private static TVJniManager TV_JNI = null;

	/**
	 * Receives the result of either capture method. onCaptureLogoEnd picks success or failure from
	 * the boolean that native code reports.
	 */
	public interface ICaptureLogoListener {
		public void onCaptureLogoFail();

		public void onCaptureLogoSuccess();
	}

	/**
	 * length is the count of valid entries in data, as delivered by the native UART callback.
	 */
	public interface IUartListener {
		public void onUartReceive(int length, int[] data);
	}

	public interface IUart1Listener {
		public void onUart1Receive(int length, int[] data);
	}

	public interface IBacklightChangeListener {
		public void onBacklightChange();
	}

	/**
	 * A single slot shared by startCaptureScreen and startCaptureLogo. Starting a second capture
	 * replaces the listener, so only the latest caller is told the result.
	 */
	private static ICaptureLogoListener CAPTURELOGOLISTENER = null;
	/**
	 * One slot per event kind. Registering again replaces the previous listener, and unregistering
	 * stores null, so later events are dropped.
	 */
	private static IUartListener UART_LISTENER = null;
	private static IUart1Listener UART1_LISTENER = null;
	private static IBacklightChangeListener BACKLIGHT_CHANGE_LISTENER = null;

	private MiscManager() {
	};

	/**
	 * Uses double-checked locking. The unsynchronized first test skips the lock once the instance
	 * exists, and the second test inside the lock stops two racing threads from each building an
	 * instance and overwriting the handles.
	 */
	protected static MiscManager getInstance(ITVService tvService) {
		if (MISC_MANAGER == null) {
			synchronized (MiscManager.class) {
				if (MISC_MANAGER == null) {
					TV_SERVICE = tvService;
					TV_JNI = TVJniManager.getInstance();
					MISC_MANAGER = new MiscManager();
				}
			}
		}
		return MISC_MANAGER;
	}

	/**
	 * Asks native code to grab the screen region in capWinSettings.mRect, scale it to miWidth x
	 * miHeight and save it to strLogoUrl. The call returns at once, and the outcome arrives later
	 * through onCaptureLogoEnd.
	 */
	public void startCaptureScreen(final CaptureWindowInfo capWinSettings,
			final String strLogoUrl,
			final ICaptureLogoListener capLogoListener) {
		Log.v(TAG, "startCaptureScreen---------------------"
				+ capWinSettings.mRect.left + " " + capWinSettings.mRect.right
				+ capWinSettings.mRect.top + capWinSettings.mRect.bottom
				+ capWinSettings.miHeight + capWinSettings.miWidth);
		// The listener is stored and the capture callback enabled before the request is sent, so a
		// fast completion still finds a listener to notify.
		setCaptureLogoListener(capLogoListener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_CAPTURE.ordinal());

		// The layout is six 4-byte fields, then the path bytes, then one extra byte that stays 0
		// to end the path for native code. With a 10-character path the array has 24 + 10 + 1 = 35
		// bytes.
		byte vale[] = new byte[24 + strLogoUrl.length() + 1];
		int j = 0;

		strLogoUrl.getBytes();

		// Each int is split lowest byte first. For example, left = 300 (0x12C) gives the bytes
		// 0x2C, 0x01, 0x00, 0x00.
		vale[j++] = (byte) capWinSettings.mRect.left;
		vale[j++] = (byte) (capWinSettings.mRect.left >> 8);
		vale[j++] = (byte) (capWinSettings.mRect.left >> 16);
		vale[j++] = (byte) (capWinSettings.mRect.left >> 24);

		vale[j++] = (byte) capWinSettings.mRect.top;
		vale[j++] = (byte) (capWinSettings.mRect.top >> 8);
		vale[j++] = (byte) (capWinSettings.mRect.top >> 16);
		vale[j++] = (byte) (capWinSettings.mRect.top >> 24);

		// The native side takes a size rather than a right/bottom corner. A rect of left 100 and
		// right 1380 sends width 1280.
		int Width = capWinSettings.mRect.right - capWinSettings.mRect.left;
		vale[j++] = (byte) Width;
		vale[j++] = (byte) (Width >> 8);
		vale[j++] = (byte) (Width >> 16);
		vale[j++] = (byte) (Width >> 24);

		int Height = capWinSettings.mRect.bottom - capWinSettings.mRect.top;
		vale[j++] = (byte) Height;
		vale[j++] = (byte) (Height >> 8);
		vale[j++] = (byte) (Height >> 16);
		vale[j++] = (byte) (Height >> 24);

		// After the source rectangle come the requested output dimensions, which the capture-logo
		// variant leaves out.
		vale[j++] = (byte) capWinSettings.miWidth;
		vale[j++] = (byte) (capWinSettings.miWidth >> 8);
		vale[j++] = (byte) (capWinSettings.miWidth >> 16);
		vale[j++] = (byte) (capWinSettings.miWidth >> 24);

		vale[j++] = (byte) capWinSettings.miHeight;
		vale[j++] = (byte) (capWinSettings.miHeight >> 8);
		vale[j++] = (byte) (capWinSettings.miHeight >> 16);
		vale[j++] = (byte) (capWinSettings.miHeight >> 24);
		// The copy counts characters, so it matches the encoded byte count only when every
		// character encodes to a single byte.
		System.arraycopy(strLogoUrl.getBytes(), 0, vale, 24, strLogoUrl.length());

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CAPTURE_SCREEN.ordinal(), ENUMTVApiType.IN, vale);
	}

	private static void setCaptureLogoListener(
			final ICaptureLogoListener capLogoListener) {
		CAPTURELOGOLISTENER = capLogoListener;
	}

	/**
	 * Same flow as startCaptureScreen, but the header carries only the source rectangle (16 bytes)
	 * and the request goes under CAPTURE_LOGO.
	 */
	public void startCaptureLogo(final CaptureWindowInfo capWinSettings,
			final String strLogoUrl,
			final ICaptureLogoListener capLogoListener) {
		Log.v(TAG, "startCaptureLogo---------------------"
				+ capWinSettings.mRect.left + " " + capWinSettings.mRect.right
				+ capWinSettings.mRect.top + capWinSettings.mRect.bottom
				+ capWinSettings.miHeight + capWinSettings.miWidth);
		setCaptureLogoListener(capLogoListener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_CAPTURE.ordinal());

		// The layout is left, top, width and height as 4-byte fields, then the path at offset 16,
		// then a zero terminator.
		byte vale[] = new byte[16 + strLogoUrl.length() + 1];
		int j = 0;

		strLogoUrl.getBytes();

		vale[j++] = (byte) capWinSettings.mRect.left;
		vale[j++] = (byte) (capWinSettings.mRect.left >> 8);
		vale[j++] = (byte) (capWinSettings.mRect.left >> 16);
		vale[j++] = (byte) (capWinSettings.mRect.left >> 24);

		vale[j++] = (byte) capWinSettings.mRect.top;
		vale[j++] = (byte) (capWinSettings.mRect.top >> 8);
		vale[j++] = (byte) (capWinSettings.mRect.top >> 16);
		vale[j++] = (byte) (capWinSettings.mRect.top >> 24);

		int Width = capWinSettings.mRect.right - capWinSettings.mRect.left;
		vale[j++] = (byte) Width;
		vale[j++] = (byte) (Width >> 8);
		vale[j++] = (byte) (Width >> 16);
		vale[j++] = (byte) (Width >> 24);

		int Height = capWinSettings.mRect.bottom - capWinSettings.mRect.top;
		vale[j++] = (byte) Height;
		vale[j++] = (byte) (Height >> 8);
		vale[j++] = (byte) (Height >> 16);
		vale[j++] = (byte) (Height >> 24);
		System.arraycopy(strLogoUrl.getBytes(), 0, vale, 16, strLogoUrl.length());

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CAPTURE_LOGO.ordinal(), ENUMTVApiType.IN, vale);
	}

	@Override
	public void stopCaptureLogo() {
		// Sends a NON command on the same CAPTURE_LOGO id that startCaptureLogo uses with IN. The
		// stored listener is left in place.
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CAPTURE_LOGO.ordinal(), ENUMTVApiType.NON, 0);
	}

	/* callback */
	public static void onCaptureLogoEnd(boolean bResult) {
		// If no capture has set a listener, the result is dropped without error.
		if (CAPTURELOGOLISTENER != null) {
			if (bResult) {
				CAPTURELOGOLISTENER.onCaptureLogoSuccess();
			} else {
				CAPTURELOGOLISTENER.onCaptureLogoFail();
			}
		}
	}

	/**
	 * Returns the raw frame in the requested pixel format, or null when the format is not in the
	 * table below.
	 */
	@Override
	public byte[] captureScreenCustomized(int u32OutWidth, int u32OutHeight,
			EnumCaptureOutputFmt eOutputFmt) {
		byte[] outBuff = null;
		int outBuffLength = 0;

		switch (eOutputFmt) {
		case E_CAP_OUTPUT_FMT_YUV422:
		case E_CAP_OUTPUT_FMT_RGB565:
		case E_CAP_OUTPUT_FMT_YC422:
			// These three formats use 2 bytes per pixel. A 1280x720 request needs 1280*2*720 =
			// 1,843,200 bytes.
			outBuffLength = u32OutWidth * 2 * u32OutHeight;
			break;
		case E_CAP_OUTPUT_FMT_ARGB8888:
			// ARGB8888 uses 4 bytes per pixel, so 1920x1080 needs 8,294,400 bytes.
			outBuffLength = u32OutWidth * 4 * u32OutHeight;
			break;
		case E_CAP_OUTPUT_FMT_YUV420:
		case E_CAP_OUTPUT_FMT_NV12:
			// Planar 4:2:0 formats use 1.5 bytes per pixel. Shift binds looser than multiply, so
			// this is (w*3)>>1 times h: 1920x1080 gives 2880 * 1080 = 3,110,400 bytes.
			outBuffLength = (u32OutWidth * 3 >> 1) * u32OutHeight;
			break;
		default:
			outBuffLength = 0;
			break;
		}
		Log.d(TAG, "captureScreenCustomized, u32OutWidth=" + u32OutWidth + ", u32OutHeight="
				+ u32OutHeight + ", eOutputFmt=" + eOutputFmt + ", outBuffLength=" + outBuffLength);
		// A zero length covers an unlisted format and also a zero width or height, so both return
		// null before any native call.
		if (outBuffLength == 0) {
			Log.d(TAG, "captureScreenCustomized failed, outBuffLength is 0");
			return outBuff;
		}
		// The buffer holds a 12-byte request header (width, height, format ordinal) followed by
		// room for the frame. Native code fills the frame in place during the INOUT call.
		byte vale[] = new byte[ outBuffLength + 12];

		int j = 0;

		vale[j++] = (byte) u32OutWidth;
		vale[j++] = (byte) (u32OutWidth >> 8);
		vale[j++] = (byte) (u32OutWidth >> 16);
		vale[j++] = (byte) (u32OutWidth >> 24);

		vale[j++] = (byte) u32OutHeight;
		vale[j++] = (byte) (u32OutHeight >> 8);
		vale[j++] = (byte) (u32OutHeight >> 16);
		vale[j++] = (byte) (u32OutHeight >> 24);

		vale[j++] = (byte) (eOutputFmt.ordinal());
		vale[j++] = (byte) (eOutputFmt.ordinal() >> 8);
		vale[j++] = (byte) (eOutputFmt.ordinal() >> 16);
		vale[j++] = (byte) (eOutputFmt.ordinal() >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CAPTURE_SCREEN_CUSTOMIZED.ordinal(),
				ENUMTVApiType.INOUT, vale);
		outBuff = new byte[outBuffLength];
		// Skips the 12-byte header so the caller gets only pixel data, outBuffLength bytes long.
		System.arraycopy(vale, 12,  outBuff, 0, outBuffLength);
		Log.d(TAG, "captureScreenCustomized finish");
		return outBuff;
	}

	@Override
	public byte[] captureScreenCustomizedRect(int u32OutWidth,
			int u32OutHeight, Rect capRect, EnumCaptureOutputFmt eOutputFmt) {
		byte[] bArr = null;
		int outBuffLength = 0;

		// Uses the same bytes-per-pixel table as captureScreenCustomized. An unlisted format or a
		// zero dimension returns null.
		switch (eOutputFmt) {
		case E_CAP_OUTPUT_FMT_YUV422:
		case E_CAP_OUTPUT_FMT_RGB565:
		case E_CAP_OUTPUT_FMT_YC422:
			outBuffLength = u32OutWidth * 2 * u32OutHeight;
			break;
		case E_CAP_OUTPUT_FMT_ARGB8888:
			outBuffLength = u32OutWidth * 4 * u32OutHeight;
			break;
		case E_CAP_OUTPUT_FMT_YUV420:
		case E_CAP_OUTPUT_FMT_NV12:
			outBuffLength = (u32OutWidth * 3 >> 1) * u32OutHeight;
			break;
		default:
			outBuffLength = 0;
			break;
		}
		Log.d(TAG, "captureScreenCustomizedRect, u32OutWidth=" + u32OutWidth + ", u32OutHeight="
				+ u32OutHeight + ", eOutputFmt=" + eOutputFmt + ", outBuffLength=" + outBuffLength + ", capRect=" + capRect);

		if (outBuffLength == 0) {
			Log.d(TAG, "captureScreenCustomizedRect failed, outBuffLength is 0");
			return bArr;
		}

		bArr = new byte[outBuffLength];
		Log.d(TAG, "captureScreenCustomizedRect finish");
		return bArr;
	}

	/**
	 * True only when native code answers exactly 1. Any other value, including an error code,
	 * reads as false.
	 */
	@Override
	public boolean controlCameraUpDown(boolean flag) {
		boolean bRet = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CONTROL_CAMERA_UP_DOWN.ordinal(),
				ENUMTVApiType.IN, flag ? 1 : 0) == 1) {
			bRet = true;
		}

		return bRet;
	}

	@Override
	public boolean getCameraUpDownStatus() {
		boolean bRet = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.GET_CAMERA_UP_DOWN_STATUS.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Native code takes the pair in this fixed order: ae first, lux second.
	 */
	@Override
	public boolean setAmbientLightParas(int ae, int lux) {
		boolean ret = false;
		int vale[] = new int[2];

		vale[0] = ae;
		vale[1] = lux;

		if (TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SET_AMBIENT_LIGHT_PARAS.ordinal(),
				ENUMTVApiType.IN, vale) == 1) {
			ret = true;
		}
		return ret;
	}

	private static void setBacklightChangeListener(
			IBacklightChangeListener listener) {
		BACKLIGHT_CHANGE_LISTENER = listener;
	}

	/**
	 * Called from native code when the backlight changes. The event is dropped if no listener is
	 * registered.
	 */
	public static void onBacklightChange() {
		if (BACKLIGHT_CHANGE_LISTENER != null) {
			Log.d(TAG, "onBacklightChange");
			BACKLIGHT_CHANGE_LISTENER.onBacklightChange();
		}
	}

	/**
	 * The listener is set before the callback is enabled, so the first event after enabling is not
	 * lost.
	 */
	public void registerBacklightChangeListener(IBacklightChangeListener listener) {
		setBacklightChangeListener(listener);

		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_BACKLIGHT_CHANGE.ordinal());
	}

	/**
	 * The slot is cleared first, so an event that arrives during the native call is dropped. The
	 * same callback item is then sent with INOUT, the counterpart of the IN used to register it.
	 */
	public void unRegisterBacklightChangeListener() {
		setBacklightChangeListener(null);

		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_BACKLIGHT_CHANGE.ordinal());
	}

	private static void setUartListener(IUartListener listener) {
		UART_LISTENER = listener;
	}

	/**
	 * Forwards the native arrays unchanged. If no listener is set, the data is dropped.
	 */
	public static void onUartReceive(int length, int data[]) {
		if (UART_LISTENER != null) {
			UART_LISTENER.onUartReceive(length, data);
		}
	}

	/**
	 * Enables the CH_CALLBACK_UART item after storing the listener, the same order the backlight
	 * registration uses.
	 */
	public void registerUartListener(IUartListener listener) {
		setUartListener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
	}

	public void unRegisterUartListener() {
		setUartListener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_UART.ordinal());
	}

	/**
	 * The log line reads data[0] and data[length - 1], so while a listener is set the native side
	 * must deliver length of at least 1.
	 */
	public static void onUart1Receive(int length, int data[]) {
		if (UART1_LISTENER != null) {
			Log.d(TAG, "Misc onUart1Receive  data[0]:" + data[0] + " data["
					+ (length - 1) + "]:" + data[length - 1]);
			UART1_LISTENER.onUart1Receive(length, data);
		}
	}

	private static void setUart1Listener(IUart1Listener listener) {
		UART1_LISTENER = listener;
	}

	/**
	 * UART1 uses its own callback item and listener slot, so it can be registered independently of
	 * the first UART.
	 */
	public void registerUart1Listener(IUart1Listener listener) {
		setUart1Listener(listener);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.IN,
				ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
	}

	public void unRegisterUart1Listener() {
		setUart1Listener(null);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CALLBACK_STATE.ordinal(), ENUMTVApiType.INOUT,
				ENUMCallBackItem.CH_CALLBACK_UART1.ordinal());
	}

	/**
	 * Passes an empty PanelInfo for the service to fill. If the remote call fails, that empty
	 * object is returned rather than null.
	 */
	@Override
	public PanelInfo getPanelInfo() {
		PanelInfo panelInfo = new PanelInfo();
		try {
			panelInfo = TV_SERVICE.getPanelInfo(panelInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panelInfo;
	}

	@Override
	public String getCurProductName() {
		// CHTV_NAME_SIZE is the largest string length requested from native code.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PRODUCT_NAME.ordinal(), CHTV_NAME_SIZE);
	}

	@Override
	public String getCurProductType() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CUR_PRODUCT_TYPE.ordinal(), CHTV_NAME_SIZE);
	}

	@Override
	public int getCurProductSPDIFType() {
		// Returns the raw native code with no mapping to an enum.
		int iSPDIFType = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_SPDIF.ordinal(),
				ENUMTVApiType.OUT, 0);
		return iSPDIFType;
	}

	@Override
	public void setFactoryMode(boolean factoryMode) {
		try {
			TV_SERVICE.setFactoryMode(factoryMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean getFactoryMode() {
		boolean bRet = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FACTORY_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
			bRet = true;
		}
		return bRet;
	}

	/**
	 * Returns the text after the last "BuildTime." marker in the build display id, an empty string
	 * when the marker is absent, or null only if the property value is null.
	 */
	@Override
	public String getBuildTime() {
		String buildTime = null;
		String buildID = SystemProperties.get("ro.build.display.id");
		if (buildID != null) {
			if (buildID.contains("BuildTime.")) {
				// 10 is the length of "BuildTime.", so for "abc.BuildTime.1234" begin points at
				// "1234".
				int begin = buildID.lastIndexOf("BuildTime.") + 10;
				buildTime = buildID.substring(begin);
			} else {
				 buildTime = "";
			}
		}
		return buildTime;
	}

	/**
	 * Builds chassis-name + "-" + the first 8 characters of the build display id + "-EMMC". With
	 * chassis "XY" and id "V1.23456.x" the result is "XY-V1.23456-EMMC".
	 */
	@Override
	public String getSWVersion() {
		String swVersion = "";
		String productType = getCurrentProductChassisName();
		swVersion = productType;

		String version = SystemProperties.get("ro.build.display.id");
		// An id shorter than 8 characters is replaced by the placeholder "V0.00000", which keeps
		// the middle field 8 characters wide.
		if ((version != null) && (version.length() >= 8)) {
			version = version.substring(0, 8);
		} else {
			version = "V0.00000";
		}
		swVersion = swVersion + "-" + version + "-EMMC";
		return swVersion;
	}

	@Override
	public String getPQVersion() {
		// Allows up to 100 characters, more than CHTV_VERSION_SIZE, which the other version
		// getters use.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PQ_VERSION.ordinal(), 100);
	}

	@Override
	public String getAQVersion() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.AQ_VERSION.ordinal(), CHTV_VERSION_SIZE);
	}

	@Override
	public String getFPVersion() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FP_VERSION.ordinal(), CHTV_VERSION_SIZE);
	}

	@Override
	public void setLEDMode(EnumLedMode mode) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_MODE.ordinal(),
				ENUMTVApiType.IN, mode.ordinal());
	}

	@Override
	public EnumLedMode getLEDMode() {
		// The native int is used directly as an index into values(). A code outside the enum's
		// range throws ArrayIndexOutOfBoundsException. The other enum getters in this class behave
		// the same way.
		return EnumLedMode.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.LED_MODE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	/**
	 * Byte 0 of the 7-byte reply is a status, and bytes 1 to 6 are the address. The result is
	 * lowercase hex separated by colons, or all zeros when the status is not 0.
	 */
	@Override
	public String getMAC() {
		String smac = "";
		byte[] imacArray = new byte[7];
		int i;

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MAC.ordinal(),
				ENUMTVApiType.OUT, imacArray);

		// Masking with 0xFF turns signed bytes into 0 to 255 before formatting. The byte -1
		// becomes "ff", and 5 becomes "5", which is then padded to "05".
		if (0 == imacArray[0]) {
			for (i = 1; i < 7; i++) {
				String sHex = Integer.toHexString(imacArray[i] & 0XFF);
				if (sHex.length() < 2) {
					sHex = "0" + sHex;
				}
				smac += sHex + ":";
			}
			// Removes the trailing colon. Six groups of "xx:" make 18 characters, trimmed to 17.
			smac = smac.substring(0, smac.length() - 1);
		}
		// Also catches the case where status was not 0 and smac is still empty.
		if (smac.length() < 17) {
			smac = "00:00:00:00:00:00";
		}
		return smac;
	}

	@Override
	public boolean setMAC(String smac) {
		boolean bRet = true;
		byte[] imacArray = new byte[7];
		// Status byte 0 matches what getMAC treats as a valid address.
		imacArray[0] = 0;
		for (int i = 1; i < 7; i++) {
			// For i = 2 this takes substring(3, 5), the second hex pair. A pair such as "ff"
			// parses to 255 and is stored as the byte -1.
			imacArray[i] = (byte) Integer.parseInt(smac.substring(i * 3 - 3, i
					* 3 - 3 + 2), 16);
		}
		if (TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.MAC.ordinal(), ENUMTVApiType.IN, imacArray) != 1) {
			bRet = false;
		}
		return bRet;
	}

	/**
	 * Reads the whole 152-byte devId record and returns its leading text, up to 64 characters. It
	 * returns an empty string when the read reports failure.
	 */
	@Override
	public String getDeviceID() {
		String str = "";
		byte[] data = new byte[152];
		if (!readEepDataByName("devId", data)) {
			return str;
		}
		// Stops at the first zero byte, the padding that setDeviceID writes after the id.
		for (int i = 0; i < 64; i++) {
			if (data[i] != 0) {
				str = str + ((char) data[i]);
			} else {
				break;
			}
		}
		return str;
	}

	/**
	 * Writes a 152-byte devId record: up to 64 id characters padded with zeros, then a checksum in
	 * the last byte. Characters past 64 are dropped.
	 */
	@Override
	public boolean setDeviceID(String deviceId) {
		int i = 0;
		int checkSum = 0;
		byte[] did = new byte[152];

		did[151] = 0;
		for (i = 0; i < 64; i++) {
			if (i < deviceId.length()) {
				did[i] = (byte) deviceId.charAt(i);
			} else {
				did[i] = 0;
			}
			// The running sum is masked to 0 to 255 on every step. Bytes from characters above 127
			// are negative, but the mask still yields the correct modulo-256 total.
			checkSum = (checkSum + did[i]) & 0xff;
		}
		// Makes all 152 bytes add up to 0 mod 256. For the id "AB", 65 + 66 = 131 gives the stored
		// byte 125, and 131 + 125 = 256. A sum of 0 stores (byte)256, which is 0.
		did[151] = (byte) (256 - checkSum);
		// The devFlag record is written before devId. The method returns true whatever either
		// write does.
		byte[] mask = { 1 };
		writeEepDataByName("devFlag", mask);
		writeEepDataByName("devId", did);
		return true;
	}

	/**
	 * Reads the full 512-byte hdcp record and returns its first length bytes. length must be at
	 * most 512.
	 */
	public byte[] getHdcp1x4ksv(int length) {
		byte[] tmp = new byte[512];
		byte[] data = new byte[length];
		readEepDataByName("hdcp", tmp);
		for (int i = 0; i < data.length; i++) {
			data[i] = tmp[i];
		}
		return data;
	}

	/**
	 * Builds a 512-byte record: key bytes in 0 to 499, the marker A5 FF 5A at 500 to 502, and a
	 * checksum at 511. Only the first min(length, 500) bytes of data are used, so the marker is
	 * never overwritten.
	 */
	public boolean setHdcp1x4key(byte[] data, int length) {
		int checkSum = 0;
		byte[] did = new byte[512];
		did[500] = (byte) 0xA5;
		did[501] = (byte) 0xFF;
		did[502] = 0x5A;
		for (int i = 0; i < 512; i++) {
			if (i < length && i < 500) {
				did[i] = data[i];
			}
			// The checksum covers bytes 0 to 510, including the marker and zero padding, so the
			// whole record adds up to 0 mod 256.
			if (i < 511) {
				checkSum = (checkSum + did[i]) & 0xff;
			}
		}
		did[511] = (byte) (256 - checkSum);

		writeEepDataByName("hdcp", did);
		return true;
	}

	/**
	 * Stores a 10-byte id in a 32-byte record with a checksum in byte 31. data must hold at least
	 * 10 bytes.
	 */
	public boolean writeHdcp1x4keyID(byte[] data) {
		int checkSum = 0;
		byte[] did = new byte[32];
		for (int i = 0; i < 32; i++) {
			if (i < 10) {
				did[i] = data[i];
			}
			if (i < 31) {
				checkSum = (checkSum + did[i]) & 0xff;
			}
		}
		did[31] = (byte) (256 - checkSum);
		writeEepDataByName("hdcp_id", did);
		return true;
	}

	/**
	 * Returns the first 10 bytes of the 32-byte record, the same span that writeHdcp1x4keyID
	 * stores.
	 */
	public byte[] readHdcp1x4keyID() {
		byte[] tmp = new byte[32];
		byte[] data = new byte[10];
		readEepDataByName("hdcp_id", tmp);
		for (int i = 0; i < 10; i++) {
			data[i] = tmp[i];
		}
		return data;
	}

	/**
	 * Same 32-byte id-plus-checksum layout as writeHdcp1x4keyID, under the name "hdcp2_id".
	 */
	public boolean writeHdcp2x4keyID(byte[] data) {
		int checkSum = 0;
		byte[] did = new byte[32];
		for (int i = 0; i < 32; i++) {
			if (i < 10) {
				did[i] = data[i];
			}
			if (i < 31) {
				checkSum = (checkSum + did[i]) & 0xff;
			}
		}
		did[31] = (byte) (256 - checkSum);
		writeEepDataByName("hdcp2_id", did);
		return true;
	}

	/**
	 * Mirror of readHdcp1x4keyID for the "hdcp2_id" record.
	 */
	public byte[] readHdcp2x4keyID() {
		byte[] tmp = new byte[32];
		byte[] data = new byte[10];
		readEepDataByName("hdcp2_id", tmp);
		for (int i = 0; i < 10; i++) {
			data[i] = tmp[i];
		}
		return data;
	}

	/**
	 * Builds a 1280-byte record with the marker A5 FF 5A at 1248 to 1250 and a checksum at 1279.
	 * The marker is placed first, and the first length bytes of data are then copied from index 0,
	 * so length must not exceed data.length or 1280.
	 */
	public boolean setHdcp2x4key(byte[] data, int length) {
		int checkSum = 0;
		byte[] did = new byte[1280];

		did[1248] = (byte) 0xA5;
		did[1249] = (byte) 0xFF;
		did[1250] = 0x5A;
		for (int i = 0; i < did.length; i++) {
			if (i < length) {
				did[i] = data[i];
			}
			// The sum covers bytes 0 to 1278, so the finished record adds up to 0 mod 256.
			if (i < 1279) {
				checkSum = (checkSum + did[i]) & 0xff;
			}
		}
		did[1279] = (byte) (256 - checkSum);

		writeEepDataByName("hdcp_2.0", did);
		return true;
	}

	/**
	 * Returns false if the remote call fails.
	 */
	public boolean resetAT() {
		boolean mbinit = false;
		try {
			mbinit = TV_SERVICE.resetAT();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return mbinit;
	}

	/**
	 * Byte 0 of the 25-byte PID record is a status. Only codes from the VALID ordinal to the
	 * INVALID ordinal are mapped, and anything else, including a negative byte, stays
	 * CH_PID_STATUS_NULL.
	 */
	@Override
	public ENUMPIDStatus getPIDStatus() {
		ENUMPIDStatus status = ENUMPIDStatus.CH_PID_STATUS_NULL;
		byte[] pidArray = new byte[25];
		int iPidStatus = 0;

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(),
				ENUMTVApiType.OUT, pidArray);

		iPidStatus = pidArray[0];
		if ((iPidStatus >= ENUMPIDStatus.CH_PID_STATUS_VALID.ordinal())
				&& (iPidStatus <= ENUMPIDStatus.CH_PID_STATUS_INVALID.ordinal())) {
			status = ENUMPIDStatus.values()[iPidStatus];
		}
		return status;
	}

	/**
	 * Reads the record twice, once inside getPIDStatus and once here. When the status is not VALID
	 * it returns an empty string.
	 */
	@Override
	public String getPID() {
		String pid = "";

		if (getPIDStatus() == ENUMPIDStatus.CH_PID_STATUS_VALID) {
			byte[] pidArray = new byte[25];

			TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(),
					ENUMTVApiType.OUT, pidArray);
			// All 24 positions are appended, including any zero padding, so a valid PID string is
			// 24 characters long.
			for (int i = 1; i < 25; i++) {
				pid += (char) pidArray[i];
			}
		}
		return pid;
	}

	/**
	 * Status byte 0 is written with the text. Characters past 24 are cut off, and shorter ids are
	 * padded with zeros.
	 */
	@Override
	public void setPID(String pid) {
		byte[] pidArray = new byte[25];
		int i;

		pidArray[0] = 0;
		for (i = 1; i < 25; i++) {
			if (i <= pid.length()) {
				pidArray[i] = (byte) pid.charAt(i - 1);
			} else {
				pidArray[i] = 0;
			}
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.PID.ordinal(),
				ENUMTVApiType.IN, pidArray);
	}

	/**
	 * -1 is returned only when the remote call fails.
	 */
	@Override
	public int getDebugLevel() {
		int level = -1;
		try {
			level = TV_SERVICE.getDebugLevel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return level;
	}

	@Override
	public void setDebugLevel(int level) {
		try {
			TV_SERVICE.setDebugLevel(level);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty string without asking the service whether DTV is supported.
	 */
	@Override
	public String getDTVMWVersion() throws DTVNotSupportException {
		String mwVersion = "";
		return mwVersion;
	}

	/**
	 * Returns null if the remote call fails.
	 */
	@Override
	public String getDTVCardStatus() throws DTVNotSupportException {
		String cardStatus = null;
		try {
			if (!TV_SERVICE.isSupportDTV()) {
				// This exception is not a RemoteException, so it leaves the try block and reaches
				// the caller.
				throw new DTVNotSupportException();
			}
			cardStatus = TV_SERVICE.getDTVCardStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return cardStatus;
	}

	@Override
	public long getDTVTime() throws DTVNotSupportException {
		long time = 0;
		try {
			if (!TV_SERVICE.isSupportDTV()) {
				throw new DTVNotSupportException();
			}
			time = TV_SERVICE.getDTVTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public ENUMEnergySaveMode getEnergySaveMode() {
		int iEnergySaveMode;
		iEnergySaveMode = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(),
				ENUMTVApiType.OUT, 0);
		// Indexes the enum with the native code, so a code outside its range throws.
		return ENUMEnergySaveMode.values()[iEnergySaveMode];
	}

	@Override
	public boolean setEnergySaveMode(ENUMEnergySaveMode enEnergySaveMode) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENERGY_EFFICIENCY_MODE.ordinal(),
				ENUMTVApiType.IN, enEnergySaveMode.ordinal()) == 1);
	}

	@Override
	public boolean getEnergySavePromptMode() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean setEnergySavePromptMode(boolean bPromptMode) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENERGY_SAVE_PROMPT_MODE.ordinal(),
				ENUMTVApiType.IN, bPromptMode ? 1 : 0) == 1);
	}

	@Override
	public int getEnergySavePromptValue() {
		// Reads ENERGY_EFFICIENCY_VALUE, which is a different id from the prompt-mode flag above.
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENERGY_EFFICIENCY_VALUE.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean getVGASleepMode() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean setVGASleepMode(boolean bMode) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VGA_SLEEP_MODE.ordinal(),
				ENUMTVApiType.IN, bMode ? 1 : 0) == 1);
	}

	/**
	 * The request is the address and size as two 4-byte fields, then u16size payload bytes. data
	 * must hold at least u16size entries.
	 */
	@Override
	public void eepWrite(int u16addr, int u16size, int[] data) {
		byte vale[] = new byte[8 + u16size];
		int j = 0;

		vale[j++] = (byte) u16addr;
		vale[j++] = (byte) (u16addr >> 8);
		vale[j++] = (byte) (u16addr >> 16);
		vale[j++] = (byte) (u16addr >> 24);

		vale[j++] = (byte) u16size;
		vale[j++] = (byte) (u16size >> 8);
		vale[j++] = (byte) (u16size >> 16);
		vale[j++] = (byte) (u16size >> 24);

		for (int i = 0; i < u16size; i++) {
			// Only the low 8 bits of each int are stored, so 0x1FF is written as 0xFF.
			vale[i + 8] = (byte) data[i];
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.EEP_DATA.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * Each character code goes through eepWrite, which keeps only its low byte, so characters
	 * above 255 are not stored intact.
	 */
	@Override
	public void eepWrite(int u16addr, String str16size) {
		int Length = str16size.length();
		int[] date = new int[Length];
		for (int i = 0; i < Length; i++) {
			date[i] = (int) str16size.charAt(i);
		}
		eepWrite(u16addr, Length, date);
	}

	/**
	 * Sends the same 8-byte address and size header with INOUT. The result is read from index 0,
	 * so native code writes the bytes over the header.
	 */
	@Override
	public int[] eepRead(int u16addr, int u16size) {
		byte vale[] = new byte[8 + u16size];
		int j = 0;

		vale[j++] = (byte) u16addr;
		vale[j++] = (byte) (u16addr >> 8);
		vale[j++] = (byte) (u16addr >> 16);
		vale[j++] = (byte) (u16addr >> 24);

		vale[j++] = (byte) u16size;
		vale[j++] = (byte) (u16size >> 8);
		vale[j++] = (byte) (u16size >> 16);
		vale[j++] = (byte) (u16size >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.EEP_DATA.ordinal(), ENUMTVApiType.INOUT, vale);

		// Bytes are sign-extended, so a stored 0xFF comes back as -1.
		int[] date = new int[u16size];
		for (int i = 0; i < u16size; i++) {
			date[i] = (int) vale[i];
		}
		return date;
	}

	/**
	 * Reads u16size bytes and returns the characters before the first zero. An empty string comes
	 * back when the first byte is 0.
	 */
	@Override
	public String eepReadStrig(int u16addr, int u16size) {
		int date[] = new int[u16size];
		String str = "";

		date = eepRead(u16addr, u16size);

		for (int i = 0; i < u16size; i++) {
			if ((date[i]) != 0) {
				str += (char) (date[i]);
			} else {
				break;
			}
		}

		return str;
	}

	/**
	 * The request is the pin as 4 bytes plus one level byte. Only the low byte of u8highlow is
	 * sent.
	 */
	@Override
	public void GPIOWrite(int u8pin, int u8highlow) {
		byte vale[] = new byte[5];
		int j = 0;

		vale[j++] = (byte) u8pin;
		vale[j++] = (byte) (u8pin >> 8);
		vale[j++] = (byte) (u8pin >> 16);
		vale[j++] = (byte) (u8pin >> 24);

		vale[j++] = (byte) u8highlow;

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.GPIO.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * Sends the pin with INOUT and takes the level from byte 0, where native code writes its
	 * answer.
	 */
	@Override
	public int GPIORead(int u8pin) {
		byte vale[] = new byte[4];
		int j = 0;

		vale[j++] = (byte) u8pin;
		vale[j++] = (byte) (u8pin >> 8);
		vale[j++] = (byte) (u8pin >> 16);
		vale[j++] = (byte) (u8pin >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.GPIO.ordinal(), ENUMTVApiType.INOUT, vale);
		// The byte is sign-extended, so 0xFF would read as -1.
		return (int) (vale[0]);

	}

	@Override
	public String getCurrentProductAPPName() {

		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.APP_NAME.ordinal(), 50);
	}

	/**
	 * Taken from the CURRENT_PRODUCT_LOGO_TYPE id. getCurrentProductIsCH returns this value's
	 * ordinal.
	 */
	@Override
	public EnumProductType getCurrentProductType() {
		return EnumProductType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_LOGO_TYPE.ordinal(),
				ENUMTVApiType.OUT, 0)];
	}

	@Override
	public int getCurrentLogoType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_LOGO_TYPE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	/**
	 * Left-right mirror uses PANEL_MIRROR, and up-down uses PANEL_FLIP below. Each getter treats
	 * only 1 as enabled.
	 */
	@Override
	public void setScreenLRMirror(boolean benable) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_MIRROR.ordinal(), ENUMTVApiType.IN,
				benable ? 1 : 0);
	}

	@Override
	public boolean getScreenLRMirror() {
		int iRet;
		iRet = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_MIRROR.ordinal(), ENUMTVApiType.OUT, 0);
		return (iRet == 1);
	}

	@Override
	public void setScreenUDMirror(boolean benable) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_FLIP.ordinal(), ENUMTVApiType.IN,
				benable ? 1 : 0);
	}

	@Override
	public boolean getScreenUDMirror() {
		int iRet;
		iRet = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_FLIP.ordinal(), ENUMTVApiType.OUT, 0);
		return (iRet == 1);
	}

	/**
	 * Header of 18 bytes: device ordinal, device address, register address and data size as 4
	 * bytes each, then one byte each for register-address size and flag, then the payload.
	 */
	@Override
	public boolean writeI2C(EnumI2cDeviceType device, int iDevAddr,
			int iRegAddrSize, int iRegAddr, int iDataSize, byte[] iData,
			int iFlg) {
		boolean bRet = false;
		int idevice = device.ordinal();
		byte vale[] = new byte[18 + iDataSize];
		int j = 0;

		vale[j++] = (byte) idevice;
		vale[j++] = (byte) (idevice >> 8);
		vale[j++] = (byte) (idevice >> 16);
		vale[j++] = (byte) (idevice >> 24);

		vale[j++] = (byte) iDevAddr;
		vale[j++] = (byte) (iDevAddr >> 8);
		vale[j++] = (byte) (iDevAddr >> 16);
		vale[j++] = (byte) (iDevAddr >> 24);

		vale[j++] = (byte) iRegAddr;
		vale[j++] = (byte) (iRegAddr >> 8);
		vale[j++] = (byte) (iRegAddr >> 16);
		vale[j++] = (byte) (iRegAddr >> 24);

		vale[j++] = (byte) iDataSize;
		vale[j++] = (byte) (iDataSize >> 8);
		vale[j++] = (byte) (iDataSize >> 16);
		vale[j++] = (byte) (iDataSize >> 24);

		// Register-address size and flag come after the data size and are cut to a single byte
		// each.
		vale[j++] = (byte) iRegAddrSize;
		vale[j++] = (byte) iFlg;

		// iData must hold at least iDataSize bytes, or the copy throws.
		System.arraycopy(iData, 0, vale, 18, iDataSize);

		if (TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.I2C.ordinal(), ENUMTVApiType.IN, vale) == 1) {
			bRet = true;
		}

		return bRet;
	}

	/**
	 * Sends the same 18-byte header with INOUT. iData is filled from offset 18 only when native
	 * code returns 1, and is left untouched otherwise.
	 */
	@Override
	public boolean readI2C(EnumI2cDeviceType device, int iDevAddr,
			int iRegAddrSize, int iRegAddr, int iDataSize, byte[] iData,
			int iFlg) {
		boolean bRet = false;
		int idevice = device.ordinal();

		byte vale[] = new byte[18 + iDataSize];
		int j = 0;

		vale[j++] = (byte) idevice;
		vale[j++] = (byte) (idevice >> 8);
		vale[j++] = (byte) (idevice >> 16);
		vale[j++] = (byte) (idevice >> 24);

		vale[j++] = (byte) iDevAddr;
		vale[j++] = (byte) (iDevAddr >> 8);
		vale[j++] = (byte) (iDevAddr >> 16);
		vale[j++] = (byte) (iDevAddr >> 24);

		vale[j++] = (byte) iRegAddr;
		vale[j++] = (byte) (iRegAddr >> 8);
		vale[j++] = (byte) (iRegAddr >> 16);
		vale[j++] = (byte) (iRegAddr >> 24);

		vale[j++] = (byte) iDataSize;
		vale[j++] = (byte) (iDataSize >> 8);
		vale[j++] = (byte) (iDataSize >> 16);
		vale[j++] = (byte) (iDataSize >> 24);

		vale[j++] = (byte) iRegAddrSize;
		vale[j++] = (byte) iFlg;

		if (TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.I2C.ordinal(), ENUMTVApiType.INOUT, vale) == 1) {
			bRet = true;
		}
		if (bRet) {
			System.arraycopy(vale, 18, iData, 0, iDataSize);
		}
		return bRet;
	}

	/**
	 * Uses a different 16-byte header from writeI2C: device address, register-address size,
	 * register address and data size, each 4 bytes, with no device type or flag. Only the low byte
	 * of each data int is sent.
	 */
	@Override
	public void writeI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr,
			int iDataSize, int[] iData) {
		int i = 0;
		byte[] byteArry = new byte[16 + iDataSize];

		byteArry[0] = (byte) iDevAddr;
		byteArry[1] = (byte) (iDevAddr >> 8);
		byteArry[2] = (byte) (iDevAddr >> 16);
		byteArry[3] = (byte) (iDevAddr >> 24);
		byteArry[4] = (byte) iRegAddrSize;
		byteArry[5] = (byte) (iRegAddrSize >> 8);
		byteArry[6] = (byte) (iRegAddrSize >> 16);
		byteArry[7] = (byte) (iRegAddrSize >> 24);
		byteArry[8] = (byte) iRegAddr;
		byteArry[9] = (byte) (iRegAddr >> 8);
		byteArry[10] = (byte) (iRegAddr >> 16);
		byteArry[11] = (byte) (iRegAddr >> 24);
		byteArry[12] = (byte) iDataSize;
		byteArry[13] = (byte) (iDataSize >> 8);
		byteArry[14] = (byte) (iDataSize >> 16);
		byteArry[15] = (byte) (iDataSize >> 24);

		for (i = 16; i < (iDataSize + 16); i++) {
			byteArry[i] = (byte) (iData[i - 16]);
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.I2C_SERIES.ordinal(), ENUMTVApiType.IN,
				byteArry);
	}

	/**
	 * Sends the 16-byte header with INOUT and reads values from offset 16.
	 */
	@Override
	public int[] readI2CForSeries(int iDevAddr, int iRegAddrSize,
			int iRegAddr, int iDataSize) {
		boolean bRet = false;
		int i = 0;
		byte[] byteArry = new byte[16 + iDataSize];
		byteArry[0] = (byte) iDevAddr;
		byteArry[1] = (byte) (iDevAddr >> 8);
		byteArry[2] = (byte) (iDevAddr >> 16);
		byteArry[3] = (byte) (iDevAddr >> 24);
		byteArry[4] = (byte) iRegAddrSize;
		byteArry[5] = (byte) (iRegAddrSize >> 8);
		byteArry[6] = (byte) (iRegAddrSize >> 16);
		byteArry[7] = (byte) (iRegAddrSize >> 24);
		byteArry[8] = (byte) iRegAddr;
		byteArry[9] = (byte) (iRegAddr >> 8);
		byteArry[10] = (byte) (iRegAddr >> 16);
		byteArry[11] = (byte) (iRegAddr >> 24);
		byteArry[12] = (byte) iDataSize;
		byteArry[13] = (byte) (iDataSize >> 8);
		byteArry[14] = (byte) (iDataSize >> 16);
		byteArry[15] = (byte) (iDataSize >> 24);

		if (TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.I2C_SERIES.ordinal(), ENUMTVApiType.INOUT,
				byteArry) == 1) {
			bRet = true;
		}
		int[] ret = new int[iDataSize];
		// On failure every element is -1. On success bytes are sign-extended, so a register value
		// of 0xFF also reads as -1.
		for (i = 0; i < iDataSize; i++) {
			byte dst;
			if (bRet) {
				dst = (byte) (byteArry[i + 16]);
				ret[i] = dst;
			} else {
				ret[i] = -1;
			}
		}
		return ret;
	}

	@Override
	public boolean getPanelMemcFlag() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_MEMC.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}
		return status;
	}

	@Override
	public void setPanelDBLParavalue(int u8index, int u8value) {
		int vale[] = new int[2];

		vale[0] = u8index;
		vale[1] = u8value;

		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DBLPARA_VALUE.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * Element 0 carries the requested count to native code, which fills the array in place. u8size
	 * must be at least 1, or the assignment throws.
	 */
	@Override
	public int[] getPanelDBLParavalue(int u8size) {

		int vale[] = new int[u8size];

		vale[0] = u8size;

		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DBLPARA_VALUE.ordinal(), ENUMTVApiType.OUT, vale);

		return vale;
	}

	@Override
	public void setGammaIndex(int iGammaIndex) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.GAMMA_INDEX.ordinal(), ENUMTVApiType.IN,
				iGammaIndex);
	}

	@Override
	public int getGammaIndex() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.GAMMA_INDEX.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean updateCurrentPaneldata() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UPDATE_CURRENT_PANEL_ATTRIBUTE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}

		return status;
	}

	@Override
	public boolean setPQOnOff(boolean bOnOff) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PQ_ONOFF.ordinal(), ENUMTVApiType.IN,
				bOnOff ? 1 : 0) == 1);
	}

	@Override
	public EnumAmpIcType getCurrentProductAmpICType() {
		// The value is used as an index into EnumAmpIcType without a range check.
		int i = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.AMPIC_TYPE.ordinal(), ENUMTVApiType.OUT, 0);

		return EnumAmpIcType.values()[i];
	}

	/**
	 * Layout is [name length][name bytes][0][payload]. For "devId" with a 152-byte payload that is
	 * 1 + 5 + 1 + 152 = 159 bytes. Name length goes in one byte, so names longer than 127
	 * characters wrap to a negative value.
	 */
	@Override
	public void writeEepDataByName(String name, byte[] pdata) {
		// The size counts characters, so each name character must encode to a single byte.
		byte[] tmp = new byte[name.length() + pdata.length + 2];
		tmp[0] = (byte) name.length();
		System.arraycopy(name.getBytes(), 0, tmp, 1, name.length());
		tmp[name.length() + 1] = 0;
		System.arraycopy(pdata, 0, tmp, name.length() + 2, pdata.length);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.IN, tmp);
	}

	/**
	 * Sends the zero-terminated name with INOUT and returns the reply in data. Returns true only
	 * when native code reports 1.
	 */
	@Override
	public boolean readEepDataByName(String name, byte[] data) {
		boolean bRet = false;
		int length = 0;
		// The buffer must fit both the outgoing name and the incoming record, so it takes the
		// larger of the two plus one byte for the terminator.
		if (name.length() > data.length) {
			length = name.length();
		} else {
			length = data.length;
		}
		byte[] tmp = new byte[length + 1];
		System.arraycopy(name.getBytes(), 0, tmp, 0, name.length());
		tmp[name.length()] = 0;

		if (TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.EEP_BY_NAME.ordinal(), ENUMTVApiType.INOUT, tmp) == 1) {
			bRet = true;
		}
		// Copies from index 0, since native code replaces the name with the record. The copy
		// happens even when the read fails.
		System.arraycopy(tmp, 0, data, 0, data.length);
		return bRet;
	}

	@Override
	public boolean getPowerOnLogoSwitch() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void savePowerOnLogoSwitch(boolean bSwitch) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERON_LOGO_SWITCH.ordinal(),
				ENUMTVApiType.IN, bSwitch ? 1 : 0);
	}

	@Override
	public void setWifiGPIOSwitch(int eGPIOLevel) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.WIFI_GPIO_SWITCH.ordinal(), ENUMTVApiType.IN,
				eGPIOLevel);
	}

	@Override
	public int getAtvNonstdVifChinaDescramblerbox() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setAtvNonstdVifChinaDescramblerbox(int val) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX.ordinal(),
				ENUMTVApiType.IN, val);
	}

	@Override
	public int getAtvNonstdVifChinaDescramblerBoxDelay() {
		return TV_JNI
				.chtvCommonApi(
						ENUMTVApiGrp.MISC,
						ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX_DELAY
								.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setAtvNonstdVifChinaDescramblerBoxDelay(int boxDelay) {
		TV_JNI
				.chtvCommonApi(
						ENUMTVApiGrp.MISC,
						ENUMTVMiscApi.ATV_NONSTD_VIF_CHINA_DESCRAMBLERBOX_DELAY
								.ordinal(), ENUMTVApiType.IN, boxDelay);
	}

	@Override
	public int getAtvNonstdVdHidev() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public void setAtvNonstdVdHidev(int hidev) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATVNONSTD_VDHIDEV.ordinal(), ENUMTVApiType.IN,
				hidev);
	}

	@Override
	public String getPanelName() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANNEL_NAME.ordinal(), CHTV_NAME_SIZE);
	}

	@Override
	public String getTunerName() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.TUNNER_NAME.ordinal(), CHTV_NAME_SIZE);
	}

	@Override
	public void saveProductName(String productName) {
		// Stores the name, then asks the service to reset the power-on logo, so the two steps
		// always run together.
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PRODUCT_NAME.ordinal(), productName);
		resetPowerOnLogo();
	}

	@Override
	public void savePanelName(String panelName) {
		try {
			TV_SERVICE.savePanelName(panelName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void saveTunerName(String tunnerName) {
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.TUNNER_NAME.ordinal(), tunnerName);
	}

	@Override
	public void setSscRatio(int u8value) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_RATIO.ordinal(), ENUMTVApiType.IN, u8value);
	}

	@Override
	public int getSscRatio() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_RATIO.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setSscFreq(int u8value) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_FREQ.ordinal(), ENUMTVApiType.IN, u8value);
	}

	@Override
	public int getSscFreq() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_FREQ.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setSscEnable(boolean benable) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_ENABLE.ordinal(), ENUMTVApiType.IN,
				benable ? 1 : 0);
	}

	@Override
	public boolean getSscEnable() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SSC_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	/**
	 * The array is passed as is, so its whole length is sent to native code.
	 */
	@Override
	public boolean updateFrcBinData(byte pData[], int length) {
		byte[] tmp;
		tmp = pData;

		return TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_BIN_DATA.ordinal(), ENUMTVApiType.IN, tmp) == 1;
	}

	@Override
	public int getCurrentProductPanelSize() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CUR_PRODUCT_PANNEL_SIZE.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	/**
	 * Native code takes the three gains in R, G, B order.
	 */
	@Override
	public boolean setColorTempGain(int u8RGain, int u8GGain, int u8BGain) {
		int vale[] = new int[3];

		vale[0] = u8RGain;
		vale[1] = u8GGain;
		vale[2] = u8BGain;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.COLOR_TEMP_GAIN.ordinal(), ENUMTVApiType.IN,
				vale) == 1;
	}

	@Override
	public boolean setColorTempOffset(int u8ROffset, int u8GOffset,
			int u8BOffset) {
		int vale[] = new int[3];

		vale[0] = u8ROffset;
		vale[1] = u8GOffset;
		vale[2] = u8BOffset;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.COLOR_TEMP_OFFSET.ordinal(), ENUMTVApiType.IN,
				vale) == 1;
	}

	/**
	 * The point and its value travel as a two-int array. The contrast, saturation, sharpness and
	 * hue curve setters below use the same shape, each under its own api id.
	 */
	@Override
	public boolean setBrightnessCurve(int u8Point, int u8PointVal) {
		int vale[] = new int[2];

		vale[0] = u8Point;
		vale[1] = u8PointVal;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.BRIGHNESS_CURVE.ordinal(), ENUMTVApiType.IN,
				vale) == 1;
	}

	@Override
	public boolean setContrastCurve(int u8Point, int u8PointVal) {
		int vale[] = new int[2];

		vale[0] = u8Point;
		vale[1] = u8PointVal;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CONTRAST_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	@Override
	public boolean setSaturationCurve(int u8Point, int u8PointVal) {
		int vale[] = new int[2];

		vale[0] = u8Point;
		vale[1] = u8PointVal;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SATURATION_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	@Override
	public boolean setSharpnessCurve(int u8Point, int u8PointVal) {
		int vale[] = new int[2];

		vale[0] = u8Point;
		vale[1] = u8PointVal;
		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SHARPNESS_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	@Override
	public boolean setHueCurve(int u8Point, int u8PointVal) {
		int vale[] = new int[2];

		vale[0] = u8Point;
		vale[1] = u8PointVal;

		return TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HUE_CURVE.ordinal(), ENUMTVApiType.IN, vale) == 1;
	}

	@Override
	public boolean setPqAdjustOnOff(boolean bEnable) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(), ENUMTVApiType.IN,
				bEnable ? 1 : 0) == 1;
	}

	@Override
	public boolean getPqAdjustOnOff() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	@Override
	public String getCurrentProductChassisName() {
		return SystemProperties.get("ro.build.firmwaretag");
	}

	@Override
	public boolean getPowerOnMusicSwitch() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void savePowerOnMusicSwitch(boolean bSwitch) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERON_MUSIC_SWITCH.ordinal(),
				ENUMTVApiType.IN, bSwitch ? 1 : 0);
	}

	@Override
	public boolean getStandbyIndicator() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void saveStandbyIndicator(boolean bStandbyIndicator) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.STANDBY_INDICATOR.ordinal(),
				ENUMTVApiType.IN, bStandbyIndicator ? 1 : 0);
	}

	@Override
	public int getPowerMode() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERMODE.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setPowerMode(int iPowerMode) {
		Log.d(TAG, "setPowerMode " + iPowerMode);
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.POWERMODE.ordinal(),
				ENUMTVApiType.IN, iPowerMode);
	}

	@Override
	public EnumDtvType getCurrentProductDTVType() {
		return EnumDtvType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DTV_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public boolean getShopMode() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SHOP_MODE.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void saveShopMode(boolean bShopMode) {
		try {
			TV_SERVICE.saveShopMode(bShopMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetFactoryAtv() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.RESET_ATV.ordinal(), ENUMTVApiType.NON, 0);
	}

	@Override
	public boolean getATVPresetFlag() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void setATVPresetFlag(boolean bAtvPresetFlag) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ATV_PRESET_FLAG.ordinal(),
				ENUMTVApiType.IN, bAtvPresetFlag ? 1 : 0);
	}

	@Override
	public boolean setUmaxMode(int u8Mode) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UMAX_MODE.ordinal(), ENUMTVApiType.IN, u8Mode) == 1);
	}

	@Override
	public int getUmaxMode() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UMAX_MODE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean disabledbl(boolean benable) {
		int status = 0;
		status = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HOME_SCENE_STATE_TO_DBL.ordinal(),
				ENUMTVApiType.IN, benable ? 1 : 0);
		return status == 1;
	}

	@Override
	public int getHDMINonstdType() {
		int status = 0;
		status = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HDMI_NONSTD.ordinal(), ENUMTVApiType.OUT, 0);
		return status;
	}

	@Override
	public void setHDMINonstdType(int type) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HDMI_NONSTD.ordinal(), ENUMTVApiType.IN, type);
	}

	@Override
	public String getFrcVersion() {

		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_VERSION.ordinal(), 100);
	}

	@Override
	public int getPanelLocalDimmingType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_LOCALDIMMING.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	/**
	 * Returns false without a native call. getLocalDimmingWorkState and updateLocalDimmingBinData
	 * below also return fixed values.
	 */
	@Override
	public boolean setLocalDimmingWorkState(int u8WorkState) {

		return false;
	}

	@Override
	public int getLocalDimmingWorkState() {

		return 0;
	}

	@Override
	public boolean updateLocalDimmingBinData() {

		return false;
	}

	@Override
	public void setPanelPowerOnStatus(boolean bopen) {
		try {
			TV_SERVICE.setPanelPowerOnStatus(bopen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean getPanelPowerOnStatus() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_POWERON_STATUS.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void startPanelCompensation() {
		try {
			TV_SERVICE.startPanelCompensation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startPanelCompensationWhenStandby() {
		try {
			TV_SERVICE.startPanelCompensationWhenStandby();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getPanelCompensationCount() {
		// 0 stands for both a real count of zero and a failed remote call.
		int count = 0;
		try {
			count = TV_SERVICE.getPanelCompensationCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public int getNonePanelCompensationTime() {
		int time = 0;
		try {
			time = TV_SERVICE.getNonePanelCompensationTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public boolean startOLEDPanelCompensationIfNeed(boolean bopen) {
		boolean bSuccess = false;
		try {
			bSuccess = TV_SERVICE.startOLEDPanelCompensationIfNeed(bopen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bSuccess;
	}

	@Override
	public boolean startJB() {
		boolean bSuccess = false;
		try {
			bSuccess = TV_SERVICE.startJB();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bSuccess;
	}

	@Override
	public int getPanelOpenTimeJB() {
		// A failed remote call returns -1.
		int time = -1;
		try {
			time = TV_SERVICE.getPanelOpenTimeJB();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public int getPanelCompensationCountJb() {
		int count = 0;
		try {
			count = TV_SERVICE.getPanelCompensationCountJb();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean getBootupCompensation() {
		boolean bootupCompensation = false;
		try {
			bootupCompensation = TV_SERVICE.getBootupCompensation();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bootupCompensation;
	}

	@Override
	public void setBootupCompensation(boolean value) {
		try {
			TV_SERVICE.setBootupCompensation(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFrcVbyOneRangevalue(int byonevalue) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.FRC_VBYONERANGE.ordinal(),
				ENUMTVApiType.IN, byonevalue);
	}

	/**
	 * Clamps the value to 0 to 100 before sending: 150 becomes 100, and -5 becomes 0.
	 */
	@Override
	public boolean setCustomizeBlackLight(int blackLightValue) {
		if (blackLightValue > 100) {
			blackLightValue = 100;
		} else if (blackLightValue < 0) {
			blackLightValue = 0;
		}
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CUSTOMIZE_BACKLIGHT_TO_DBL.ordinal(),
				ENUMTVApiType.IN, blackLightValue) == 1);
	}

	@Override
	public void setUartRemoteMode() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UART_REMOTE_MODE.ordinal(), ENUMTVApiType.NON, 0);
	}

	/**
	 * Sends the wanted length as a 4-byte header with INOUT, then copies u32ReadLen bytes from
	 * offset 4 into pReadString, which must be at least that long.
	 */
	@Override
	public void remoteReadDataFormUart(int u32ReadLen, byte[] pReadString) {
		byte vale[] = new byte[4 + u32ReadLen];
		int j = 0;

		vale[j++] = (byte) u32ReadLen;
		vale[j++] = (byte) (u32ReadLen >> 8);
		vale[j++] = (byte) (u32ReadLen >> 16);
		vale[j++] = (byte) (u32ReadLen >> 24);

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UART_DATA.ordinal(), ENUMTVApiType.INOUT, vale);

		System.arraycopy(vale, 4, pReadString, 0, u32ReadLen);
	}

	/**
	 * A 4-byte length header is followed by the first u32WriteLen bytes of pWriteString, which
	 * must hold that many.
	 */
	@Override
	public void remoteWriteDataToUart(int u32WriteLen, byte[] pWriteString) {
		byte vale[] = new byte[4 + u32WriteLen];
		int j = 0;
		vale[j++] = (byte) u32WriteLen;
		vale[j++] = (byte) (u32WriteLen >> 8);
		vale[j++] = (byte) (u32WriteLen >> 16);
		vale[j++] = (byte) (u32WriteLen >> 24);

		for (int i = 4; i < (u32WriteLen + 4); i++) {
			vale[i] = (byte) (pWriteString[i - 4]);
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UART_DATA.ordinal(), ENUMTVApiType.IN, vale);
	}

	/**
	 * Same length-then-bytes layout as remoteWriteDataToUart, sent under WRITE_DATA_TO_UART1.
	 */
	@Override
	public void setWriteDatatoUART1(int u32WriteLen, byte[] pWriteString) {
		int i = 0;
		byte[] byteArry = new byte[4 + u32WriteLen];
		byteArry[0] = (byte) u32WriteLen;
		byteArry[1] = (byte) (u32WriteLen >> 8);
		byteArry[2] = (byte) (u32WriteLen >> 16);
		byteArry[3] = (byte) (u32WriteLen >> 24);

		for (i = 4; i < (u32WriteLen + 4); i++) {
			byteArry[i] = (byte) (pWriteString[i - 4]);
		}

		TV_JNI.chtvCommonApiByteArr(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.WRITE_DATA_TO_UART1.ordinal(),
				ENUMTVApiType.IN, byteArry);
	}

	@Override
	public boolean setPanelCompensation() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.ENTER_COMPENSATION_STATUS.ordinal(),
				ENUMTVApiType.NON, 0) == 1);
	}

	@Override
	public boolean isPanelCompensation(boolean bRectify) {
		boolean panelcompensation = false;
		try {
			panelcompensation = TV_SERVICE.isPanelCompensation(bRectify);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return panelcompensation;
	}

	/**
	 * The return value reflects only the native write. The broadcast is sent even when that write
	 * fails.
	 */
	@Override
	public boolean setContextualModel(ENUMContextualModel model) {
		boolean ret = true;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal(),
				ENUMTVApiType.IN, model.ordinal()) != 1) {
			ret = false;
		}
		try {
			// The package is set, so only that package can receive this broadcast, and it is sent
			// through the service.
			Intent intent = new Intent("com.syvovio.contextualmodelchange");
			intent.setPackage("com.syvovio.mmp.aiservice");
			TV_SERVICE.sendBroadcast(intent);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public ENUMContextualModel getContextualModel() {
		return ENUMContextualModel.values()[TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC, ENUMTVMiscApi.CONTEXTUAL_MODEL.ordinal(),
				ENUMTVApiType.OUT, 0)];
	}

	@Override
	public int getFactoryAm() {
		int value = 0;
		try {
			value = TV_SERVICE.getFactoryAm();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public void setFactoryAm(int value) {
		try {
			TV_SERVICE.setFactoryAm(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getFactoryAmTime() {
		// A failed remote call returns -1.
		int time = -1;
		try {
			time = TV_SERVICE.getFactoryAmTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public int getFactoryAmPowerBreakDownTimes() {
		int time = 0;
		try {
			time = TV_SERVICE.getFactoryAmPowerBreakDownTimes();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public int getFactoryAmHighestCpuTemperature() {
		int temperature = 0;
		try {
			temperature = TV_SERVICE.getFactoryAmHighestCpuTemperature();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return temperature;
	}

	@Override
	public void resetFactoryAmHighestCpuTemperature() {
		try {
			TV_SERVICE.resetFactoryAmHighestCpuTemperature();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getHwCfgInfoVersion() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HWCFGINFO_VERSION.ordinal(), CHTV_MAX_SIZE);
	}

	@Override
	public String getHwCfgInfoBuildTime() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HWCFGINFO_BUILDTIME.ordinal(), CHTV_MAX_SIZE);
	}

	@Override
	public String getChipID() {
		// CHTV_MAX_CHIP_ID caps the reply at 33 characters.
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CHIP_ID.ordinal(), CHTV_MAX_CHIP_ID);
	}

	@Override
	public boolean cheackTvStatus() {
		boolean bFlag = false;
		try {
			bFlag = TV_SERVICE.cheackTvStatus();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bFlag;
	}

	@Override
	public int getCurrentFrcType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_FRC_TYPE.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public void setFactoryShow(boolean bFactoryShow) {
		try {
			TV_SERVICE.setFactoryShow(bFactoryShow);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isSTBIRPlugged() {
		boolean bFlag = false;
		return bFlag;
	}

	@Override
	public boolean setChildMod(int u8Def_Chindmodlocker) {
		int status = 0;

		status = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CHILD_MOD.ordinal(), ENUMTVApiType.IN,
				u8Def_Chindmodlocker);
		return status == 1;
	}

	@Override
	public int getChildMod() {
		int status = 0;

		status = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CHILD_MOD.ordinal(), ENUMTVApiType.OUT, 0);
		return status;
	}

	@Override
	public boolean setHdmiEdidVersion(EnumHdmiEdidVersion hdmiEdidVersion) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HDMI_EDID_VERSION.ordinal(), ENUMTVApiType.IN,
				hdmiEdidVersion.ordinal()) == 1);
	}

	@Override
	public EnumHdmiEdidVersion getHdmiEdidVersion() {
		return EnumHdmiEdidVersion.values()[TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_EDID_VERSION.ordinal(),
				ENUMTVApiType.OUT, 0)];
	}

	@Override
	public boolean updateTconlessPanelPmicdata() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UPDATE_PMIC_BIN_DATA.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}
		return status;
	}

	@Override
	public boolean UpdateTconlessPanelTconbindata() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UPDATE_TCON_BIN_DATA.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}
		return status;

	}

	@Override
	public String getTconlessbindataVersion() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.TCON_BIN_DATA_VERSION.ordinal(), 46);
	}

	@Override
	public int getCurrentVcomValue() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VCOM_VALUE.ordinal(), ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean setCurrentVcomValue(int val) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VCOM_VALUE.ordinal(), ENUMTVApiType.INOUT, val) == 1;
	}

	@Override
	public boolean getCurrentPanelIsTconlessType() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENTPANEL_IS_TCONLESS_TYPE.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean getDRMKEYStatus() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.DRM_KEY_STATUS.ordinal(), ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}
		return status;
	}

	@Override
	public String getDRMKEY() {
		String key = "";
		try {
			key = TV_SERVICE.getDRMKEY();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return key;
	}

	@Override
	public boolean updateTconlessPanelPgammadata() {
		boolean status = false;
		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UPDATE_PGAMMA_BIN_DATA.ordinal(),
				ENUMTVApiType.OUT, 0) == 1) {
			status = true;
		}
		return status;
	}

	@Override
	public boolean setPanelODEnable(boolean bEnable) {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.OD_ENABLE.ordinal(), ENUMTVApiType.IN,
				bEnable ? 1 : 0) == 1;
	}

	@Override
	public boolean getPanelODEnable() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.OD_ENABLE.ordinal(), ENUMTVApiType.OUT, 0) == 1;
	}

	@Override
	public void setBacklightBootMuteStatus() {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.BACKLIGHT_BOOT_MUTE_STATUS.ordinal(),
				ENUMTVApiType.NON, 0);
	}

	@Override
	public String getHdmiTxModuleVersion() {
		return TV_JNI.chtvCommonApiGetString(
				ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.HDMI_TX_MODULE_VERSION.ordinal(),
				24);
	}

	@Override
	public boolean setReloadBootLogoFlag() {

		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.RELOADBOOTLOGO_FLAG.ordinal(), ENUMTVApiType.NON, 0) == 1;
	}

	@Override
	public int getNewIndicatorMode() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.NEW_INDICATOR_MODE.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public void setMmpPictureMode(int mod) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.MMP_PICTURE_MODE.ordinal(), ENUMTVApiType.IN,
				mod);
	}

	@Override
	public int getMmpPictureMode() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.MMP_PICTURE_MODE.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public boolean getUDStatus() {

		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UD_STATU.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public EnumProductWifiType getCurrentProductWIFIType() {

		return EnumProductWifiType.values()[TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC, ENUMTVMiscApi.WIFI_TYPE.ordinal(),
				ENUMTVApiType.OUT, 0)];

	}

	@Override
	public boolean setUartFactoryAdjustFlag(boolean bFactory) {

		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),
				ENUMTVApiType.IN, bFactory ? 1 : 0) == 1);
	}

	@Override
	public boolean getUartFactoryAdjustFlag() {

		// Reads with NON rather than OUT. A reply of 1 means the flag is set.
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.UART_FACTORY_ADJUST_FLAG.ordinal(),
				ENUMTVApiType.NON, 0) == 1);
	}

	@Override
	public String getBootVersion() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.MBOOT_VERSION.ordinal(), 60);
	}

	@Override
	public boolean isPCBSupport4KMemc() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PCB_4KMEMC.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public void setProjectionLampDirection(EnumLedProjectionDirection enable) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.OLED_INDICATORLIGHT_DIRECTION.ordinal(),
				ENUMTVApiType.IN, enable.ordinal());
	}

	@Override
	public EnumLedProjectionDirection getProjectionLampDirection() {
		return EnumLedProjectionDirection.values()[TV_JNI.chtvCommonApi(
				ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.OLED_INDICATORLIGHT_DIRECTION.ordinal(),
				ENUMTVApiType.OUT, 0)];
	}

	@Override
	public boolean getSecureBootEnableFlag() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SECUREBOOT_ENABLE_FLAG.ordinal(),
				ENUMTVApiType.NON, 0) == 1);
	}

	@Override
	public boolean burnSecureBootOtp() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SECUREBOOT_OTP_BURN.ordinal(), ENUMTVApiType.NON,
				0) == 1);
	}

	@Override
	public boolean resetDrmKeyEnv() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.RESET_DRM_KEY_ENV.ordinal(), ENUMTVApiType.NON, 0) == 1);
	}

	@Override
	public EnumIcSupportAudioType getCurrentProductIcDecoderAudioType() {
		return EnumIcSupportAudioType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_IC_DECODER_AUDIO_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public String getCurrentProductRcModuleTypeName() {
		return TV_JNI.chtvCommonApiGetString(
				ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_RC_MODULE_NAME.ordinal(),
				16);
	}

	@Override
	public EnumProductKeypadType getCurrentProductKeypadType() {
		return EnumProductKeypadType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_KEYPAD_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public EnumRcEmitType getCurrentProductRcEmitType() {
		return EnumRcEmitType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_RC_EMIT_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public boolean isCurrentProductSupportCec() {
		return ( TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
            ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_CEC.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public EnumTvUsingType getCurrentProductTvUsingType() {
		return EnumTvUsingType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_TV_USING_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public EnumTvLaserType getCurrentProductTvLaserType() {
		return EnumTvLaserType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_TV_LASER_TYPE.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public EnumPanleRotationType getCurrentProductPanelRotationNum() {
		return EnumPanleRotationType.values()[TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_PANEL_ROTATION_NUM.ordinal(), ENUMTVApiType.OUT, 0)];
	}

	@Override
	public boolean isCurrentProductSupportComputerRemoteCtrl() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_COMPUTER_REMOTE_CTRL
				.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean isCurrentProductSupportAvout() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_AVOUT.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean isCurrentProductSupport3D() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
            ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_3D.ordinal(), ENUMTVApiType.OUT,0) == 1);
	}

	/**
	 * Shorthand that turns flicker on. The Boolean overload below takes the explicit flag.
	 */
	@Override
	public void apiSetLedFlicker(int u8FlickerBright, int u8FlickerPeriod) {
		apiSetLedFlicker(true, u8FlickerBright, u8FlickerPeriod);
	}

	@Override
	public void apiSetLedBreathe(int u8BreatheBright, int u8BreathePeriod) {
		apiSetLedBreathe(true, u8BreatheBright, u8BreathePeriod);
	}

	/**
	 * Native code takes three ints: enable as 1 or 0, brightness, period. A null bEnable throws
	 * NullPointerException on unboxing.
	 */
	@Override
	public void apiSetLedFlicker(Boolean bEnable, int u8FlickerBright, int u8FlickerPeriod) {
		int[] vale = new int[3];
		vale[0] = bEnable ? 1 : 0;
		vale[1] = u8FlickerBright;
		vale[2] = u8FlickerPeriod;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_FLICKER.ordinal(),
				ENUMTVApiType.IN, vale);
	}

	@Override
	public void apiSetLedBreathe(Boolean bEnable, int u8BreatheBright, int u8BreathePeriod) {
		int[] vale = new int[3];
		vale[0] = bEnable ? 1 : 0;
		vale[1] = u8BreatheBright;
		vale[2] = u8BreathePeriod;
		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.LED_BREATHE.ordinal(),
				ENUMTVApiType.IN, vale);
	}

	@Override
	public boolean setFrcBackLight(boolean bbacklig) {

		// Sent as INOUT. True only when native code answers 1.
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_BACKLIGHT.ordinal(), ENUMTVApiType.INOUT,
				bbacklig ? 1 : 0) == 1);
	}

	@Override
	public int getCurrentCurveIndex() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_CURVE_INDEX.ordinal(),
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public void setVboDrvCurrent(int val) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VBO_DRV_CURRENT.ordinal(), ENUMTVApiType.IN,
				val);
	}

	@Override
	public int getVboDrvCurrent() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VBO_DRV_CURRENT.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public void setVboEmphasis(int val) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VBO_EMPHASIS.ordinal(), ENUMTVApiType.IN,
				val);
	}

	@Override
	public int getVboEmphasis() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.VBO_EMPHASIS.ordinal(), ENUMTVApiType.OUT,
				0);
	}

	@Override
	public void setUartParameters(int u32Speed, int iDatabits, int iStopbits,
			int iParity) {
		// Native code takes the values in this fixed order: speed, data bits, stop bits, parity.
		int[] vale = new int[4];
		vale[0] = u32Speed;
		vale[1] = iDatabits;
		vale[2] = iStopbits;
		vale[3] = iParity;

		TV_JNI.chtvCommonApiIntArr(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UART_PARAMETERS.ordinal(),
				ENUMTVApiType.IN, vale);
	}

	@Override
	public boolean getMemcBypassFlag() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMC_BYPASS.ordinal(),
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean setMemcBypass(boolean bypass) {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.MEMC_BYPASS.ordinal(),
				ENUMTVApiType.INOUT, bypass ? 1 : 0) == 1);
	}

	@Override
	public boolean isCurrentProductSupportDRM() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CURRENT_PRODUCT_SUPPORT_DRM.ordinal(), ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public int getPanelOcType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PANEL_OC_TYPE.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public EnumInputSource getCurrentProductHdmiArcPortNum() {
		// The native port number indexes EnumInputSource directly, so it must match that enum's
		// ordering.
		return EnumInputSource.values()[TV_JNI.chtvCommonApi(
                ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.CURRENT_PRODUCT_HDMI_ARC_PORT_NUM.ordinal(),
                ENUMTVApiType.OUT, 0)];
	}

	@Override
	public void setFrcSscEnable(boolean benable) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_ENABLE.ordinal(), 
				ENUMTVApiType.IN, benable ? 1 : 0);
	}

	@Override
	public void setFrcSscFreq(int u8value) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_FREQ.ordinal(), 
				ENUMTVApiType.IN, u8value);
	}

	@Override
	public void setFrcSscRatio(int u8value) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_RATIO.ordinal(), 
				ENUMTVApiType.IN, u8value);
	}

	@Override
	public void setFrcDrvCurrent(int u8value) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_DRV_CURRENT.ordinal(), 
				ENUMTVApiType.IN, u8value);
	}

	@Override
	public boolean isFrcSscEnable() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_ENABLE.ordinal(), 
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public int getFrcSscFreq() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_FREQ.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public int getFrcSscRatio() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_SSC_RATIO.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public int getFrcDrvCurrent() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.FRC_DRV_CURRENT.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public void resetPowerOnLogo() {
		try {
			// Also called by saveProductName after the name is stored.
			TV_SERVICE.resetPowerOnLogo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCurrentSmartVoiceType() {
		return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, 
				ENUMTVMiscApi.SMART_VOICE_TYPE.ordinal(), 
				ENUMTVApiType.OUT, 0);
	}

	@Override
	public boolean isCurrentProductSupportDbAtmos() {
		return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.SUPPORT_DB_ATMOS.ordinal(), 
				ENUMTVApiType.OUT, 0) == 1);
	}

	@Override
	public boolean setAvcEnable(boolean bEnable) {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.AVC_ENABLE.ordinal(),
                                     ENUMTVApiType.IN, bEnable ? 1 : 0) == 1);
    }

	@Override
	public boolean setWdtEnable(boolean bEnable) {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WDT_ENABLE.ordinal(),
                                     ENUMTVApiType.IN, bEnable ? 1 : 0) == 1);
    }

	@Override
	public boolean getWdtEnable() {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.WDT_ENABLE.ordinal(),
                                     ENUMTVApiType.OUT, 0) == 1);
    }

	@Override
	public boolean updateAdvancedAudioEffect() {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.UPDATE_ADVANCED_AUDIO_EFFECT.ordinal(),
                                     ENUMTVApiType.OUT, 0) == 1);
    }

	@Override
	public boolean setBassBoost(boolean bBass) {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.BASS_BOOST.ordinal(),
                                     ENUMTVApiType.INOUT, bBass ? 1 : 0) == 1);
    }

	@Override
	public boolean setTrebleBoost(boolean bTreble) {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.TREBLE_BOOST.ordinal(),
                                     ENUMTVApiType.INOUT, bTreble ? 1 : 0) == 1);
    }

	@Override
	public boolean setDialogClarity(boolean bClarity) {
        return (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.DIALOG_CLARITY.ordinal(),
                                     ENUMTVApiType.INOUT, bClarity ? 1 : 0) == 1);
    }

	@Override
	public int getSystemLockTimesFromEep() {
        return 0;
    }

	@Override
	public void setHdmiP2PMode(boolean bMode) {
		TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC, ENUMTVMiscApi.HDMI_P2P_MODE.ordinal(),
				ENUMTVApiType.IN, bMode ? 1 : 0);
	}

	@Override
	public String getProductCfgVersion() {
		return TV_JNI.chtvCommonApiGetString(
				ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.PRODUCT_VERSION.ordinal(),
				CHTV_VERSION_SIZE);
	}

	@Override
	public EnumLedBreatheMode getCurrentProductLedBreatheMode() {
		return EnumLedBreatheMode.E_LED_BREATHE_MODE_FLIKER;
	}

	@Override
	public int getCurrentProductLedBreatheBright() {
		return 0;
	}

	@Override
	public int getCurrentProductLedBreathePeriod() {
		return 0;
	}

	@Override
	public boolean getCurrentProductLedSupportBreathe() {
		return false;
	}

	/**
	 * After a successful native change it sets the reload-boot-logo flag. The return value depends
	 * only on CHANGE_BOOT_PICTURE, not on the flag call.
	 */
	public boolean changeBootPicture() {
		boolean bRet = true;

		if (TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.CHANGE_BOOT_PICTURE.ordinal(),
				ENUMTVApiType.NON, 0) != 1) {
			bRet = false;
		}
		if (bRet) {
			setReloadBootLogoFlag();
		}
		return bRet;
	}

	@Override
	public boolean getAmbientLightCtrlState() {
		return false;
	}

	@Override
	public boolean setAmbientLightCtrl(boolean bEnable) {
		return false;
	}

	@Override
	public EnumCameraType getCameraType() {
		return EnumCameraType.E_CAMERA_NONE;
	}

	@Override
	public EnumMicphoneOrder getMicphoneOrder() {
		return EnumMicphoneOrder.E_MICPHONE_ORDER_NORMAL;
	}

	@Override
	public boolean setCameraPowerOnOff(boolean bPowerOn) {
		return false;
	}

	@Override
	public boolean getAllmFlag(EnumScalerWindow eWin) {
		return false;
	}

	@Override
	public int getCurrentProductIsCH() {
		return getCurrentProductType().ordinal();
	}

	@Override
	public boolean setLDmMarqueeMode(int u8LDmMarqueeMode) {
		return false;
	}

	@Override
	public int getLdmMCUVersionData() {
		return 0;
	}

	@Override
	public String getLdmMCUVersionDataTimeStr() {
		return "";
	}

	@Override
	public boolean getPanelDlgOnOff() {
		return false;
	}

    @Override
    public int getKeypadAdcValue() {
        return TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.KEYPAD_ADC_VALUE.ordinal(),
                ENUMTVApiType.OUT, 0);
    }

    /**
     * A value of 0 or less counts as invalid and is replaced by 3.
     */
    @Override
    public int getRemotePosition() {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.REMOTE_POSITION.ordinal(), ENUMTVApiType.OUT, 0);
        if(ret <= 0) {
            Log.d(TAG, "getRemotePosition invalid ret:" + ret);
            ret = 3;

        }
        Log.d(TAG, "getRemotePosition:" + ret);
        return ret;
    }

    /**
     * Kept for older callers. It forwards to getBTFacPairThreshold.
     */
    @Deprecated
    public int getFacRemoteThreshold() {
        return getBTFacPairThreshold();
    }

    /**
     * Forwards to getBTUserPairThreshold.
     */
    @Deprecated
    public int getUserRemoteThreshold() {
        return getBTUserPairThreshold();
    }

    @Override
    public int getBTFacPairThreshold() {
        int bt_fac_pair_threshold = -45;
        try {
            bt_fac_pair_threshold = TV_SERVICE.getBTFacPairThreshold();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return bt_fac_pair_threshold;
    }

    @Override
    public int getBTUserPairThreshold() {
        int bt_user_pair_threshold = -52;
        try {
            bt_user_pair_threshold = TV_SERVICE.getBTUserPairThreshold();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return  bt_user_pair_threshold;
    }

    /**
     * Only negative values other than -1 are accepted. -1 and any value of 0 or more fall back to
     * -55.
     */
    @Override
    public int getBTFacGuideThreshold() {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.BT_FACGUIDE_THRESHOLD.ordinal(), ENUMTVApiType.OUT, 0);
        if(ret == -1 || ret >= 0) {
            Log.d(TAG, "getBTFacGuideThreshold invalid ret:" + ret);
            ret = -55;
        }
        Log.d(TAG, "getBTFacGuideThreshold:" + ret);
        return  ret;
    }

    @Override
    public int getBTUserGuideThreshold() {
        int ret = TV_JNI.chtvCommonApi(ENUMTVApiGrp.MISC,
                ENUMTVMiscApi.BT_USERGUIDE_THRESHOLD.ordinal(), ENUMTVApiType.OUT, 0);
        // Same rule as the factory threshold, with -62 as the fallback.
        if(ret == -1 || ret >= 0) {
            Log.d(TAG, "getBTUserGuideThreshold invalid ret:" + ret);
            ret = -62;
        }
        Log.d(TAG, "getBTUserGuideThreshold:" + ret);
        return ret;
    }

	@Override
	public String getManufactureDate() {
		return "";
	}

	@Override
	public boolean setLdmSmallScreenDisplayMode(int u32DropDisplayMode,
			int u32VirtualBacklightOffset) {
		return false;
	}

	@Override
	public int getLdmHsize() {
		return 0;
	}

	@Override
	public int getLdmVsize() {
		return 0;
	}

	@Override
	public int getLdmMode() {
		return -1;
	}

	@Override
	public String getTvName() {
		return TV_JNI.chtvCommonApiGetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.TV_NAME.ordinal(), CHTV_NAME_SIZE);
	}

	/**
	 * The matching getter reads the same TV_NAME id, capped at CHTV_NAME_SIZE.
	 */
	public void setTvName(String tvName) {
		TV_JNI.chtvCommonApiSetString(ENUMTVApiGrp.MISC,
				ENUMTVMiscApi.TV_NAME.ordinal(), tvName);
	}

	@Override
	public boolean isCurrentPanelSupportDlg() {
		return false;
	}

	@Override
	public boolean setPanelDlgOnOff(boolean bDlg) {
		return false;
	}

	@Override
	public int getHdcpKeyCheckResult() {
		return -1;
	}

	/**
	 * Maximum string lengths passed to chtvCommonApiGetString. They are public and not final, so
	 * changing one affects every getter that uses it.
	 */
	public static int CHTV_NAME_SIZE = 32;
	public static int CHTV_VERSION_SIZE = 24;
	public static int CHTV_MAX_SIZE = 40;
	public static int CHTV_MAX_CHIP_ID = 33;
}
