package com.syvovio.tvos.model;

/**
 * Enums of the TV OS API. Where a native value indexes values(), the constant order is the native numbering.
 */
public class ChOsType {
	public enum ENUM3DComfortable { CH_3D_COMFORTABLE_MANUAL, CH_3D_COMFORTABLE_HIGH }
	public enum ENUM3DMode { CH_3D_MODE_OFF, CH_3D_MODE_SBS, CH_3D_MODE_TP, CH_3D_MODE_HL, CH_3D_MODE_VL, CH_3D_MODE_CB, CH_3D_MODE_2DTO3D, CH_3D_MODE_AUTO, CH_3D_MODE_NOTSUPORT }
	public enum ENUM4X3EdgeMode { CH_4X3_EDGE_MODE_OFF, CH_4X3_EDGE_MODE_GRAY_MOVE }
	public enum ENUMAqDemoType {}
	public enum ENUMAudioAiScenesType {}
	public enum ENUMAudioType { CH_AUDIO_FMT_UNKNOWN, CH_AUDIO_FMT_DTS }
	public enum ENUMColorTempMode { CH_COLOR_TEMP_USER, CH_COLOR_TEMP_STANDARD, CH_COLOR_TEMP_COOL, CH_COLOR_TEMP_WARM }
	public enum ENUMContextualModel { CHTV_CONTEXTUAL_MODEL_STANDARD }
	public enum ENUMEnergySaveMode { CH_ENERGR_SAVE_MODE_OFF, CH_ENERGR_SAVE_MODE_MIDDLE, CH_ENERGR_SAVE_MODE_PANELOFF }
	public enum ENUMOverScanMode { CH_OVERSCAN_MODE_STANDARD, CH_OVERSCAN_MODE_HIGH }
	public enum ENUMPIDStatus { CH_PID_STATUS_VALID, CH_PID_STATUS_INVALID, CH_PID_STATUS_NULL }
	public enum ENUMPictureMode { CH_PICTURE_MODE_USER, CH_PICTURE_MODE_STANDARD, CH_PICTURE_MODE_BRIGHT }
	public enum ENUMSoundChannle { CH_SOUND_CHANNEL_LEFT, CH_SOUND_CHANNEL_STEREO, CH_SOUND_CHANNEL_AUTO }
	public enum ENUMSoundMode { CH_SOUND_MODE_STANDARD, CH_SOUND_MODE_USER }
	public enum ENUMSpdifMode {}
	public enum ENUMSpeckerMode { E_SOUND_INTERNAL_SPEAKERTYPE, E_SOUND_INT_BOTH_EXT_SPEAKERTYPE }
	public enum ENUMTaskType { CH_TASK_DTV_PLAY_TARGET_ONCE, CH_TASK_DTV_PLAY_TARGET_EVERYDAY }
	public enum ENUMVideoAiScenesType {}
	/** Looked up by the native code; the code is the ordinal. */
	public enum ENUMWakeupSource {
		WAKEUPSRC_NONE, WAKEUPSRC_RTC, WAKEUPREASON_POWERON, WAKEUPREASON_IR, WAKEUPREASON_DVI, WAKEUPREASON_DVI2,
		WAKEUPREASON_CEC, WAKEUPREASON_LOCAL_KEY, WAKEUPREASON_ESYNC, WAKEUPREASON_SYNC, WAKEUPREASON_RTC, WAKEUPREASON_RTC2,
		WAKEUPREASON_AVLINK, WAKEUPREASON_UART, WAKEUPREASON_GPIO, WAKEUPREASON_MHL, WAKEUPREASON_WOL, WAKEUPREASON_SW0,
		WAKEUPREASON_USB, WAKEUPREASON_CEC_PORT1, WAKEUPREASON_CEC_PORT2, WAKEUPREASON_CEC_PORT3, WAKEUPREASON_VOICE,
		WAKEUPREASON_WOW, WAKEUPREASON_BT_REMOTE, WAKEUPREASON_GPIO_EWBS;
		public int getCode() { return ordinal(); }
		public String getDescription() { return name(); }
	}
	public enum ENUMZoomMode { CH_ZOOM_MODE_FULl, CH_ZOOM_MODE_4X3, CH_ZOOM_MODE_PANO, CH_ZOOM_MODE_CINEMA, CH_ZOOM_MODE_ORIGINAL, CH_ZOOM_MODE_FIT, CH_ZOOM_MODE_MOVIES }
	public enum EnumATVPlayMode { ATV_PLAY_NORMAL, ATV_PLAY_AUTOSCAN }
	public enum EnumATVScanMode {}
	public enum EnumAmpIcType {}
	public enum EnumAudioChanel {}
	public enum EnumAudioDecoderFormat { E_AUDIO_FMT_DTS_HD }
	public enum EnumCameraType { E_CAMERA_NONE }
	public enum EnumCaptureOutputFmt { E_CAP_OUTPUT_FMT_YUV422, E_CAP_OUTPUT_FMT_RGB565, E_CAP_OUTPUT_FMT_YC422, E_CAP_OUTPUT_FMT_ARGB8888, E_CAP_OUTPUT_FMT_YUV420, E_CAP_OUTPUT_FMT_NV12 }
	public enum EnumCecUICommand {}
	public enum EnumColorGamut { E_CHTV_COLORGAMUT_MODE_AUTO }
	/** 0..3 are the menu indices of AtvChannelManager. */
	public enum EnumColorSystem { COLOR_SYSTEM_AUTO, COLOR_SYSTEM_PAL, COLOR_SYSTEM_NTSC, COLOR_SYSTEM_SECAM, COLOR_SYSTEM_NTSC443, COLOR_SYSTEM_PAL_M, COLOR_SYSTEM_PAL_N, COLOR_SYSTEM_PAL_60 }
	public enum EnumDolbyAtmosTestMenuType {}
	public enum EnumDtvType {}
	public enum EnumHdrType {}
	public enum EnumI2cDeviceType {}
	public enum EnumIcSupportAudioType {}
	public enum EnumLedBreatheMode { E_LED_BREATHE_MODE_FLIKER }
	public enum EnumLedMode { E_LED_MODE_LEDOFF, E_LED_MODE_LEDON, E_LED_MODE_LEDSMART }
	public enum EnumLedProjectionDirection {}
	public enum EnumMicphoneOrder { E_MICPHONE_ORDER_NORMAL }
	public enum EnumMusicMode {}
	public enum EnumPanel3DType { PANEL_LCD_2D, PANEL_LCD_PR_3D, PANEL_LCD_SG_3D }
	public enum EnumPanelScanFreqType { PANEL_SCAN_5060HZ }
	public enum EnumPanelType { PANEL_LCD, PANEL_OLED }
	public enum EnumPanleRotationType {}
	public enum EnumPipInputSource { E_MAIN_INPUT_SOURCE, E_SUB_INPUT_SOURCE }
	public enum EnumPqDemoType {}
	public enum EnumProductKeypadType {}
	/** Ordinals as resetPowerOnLogo in TVServiceHandler reads them (0, 1, 3, 6 and the default). */
	public enum EnumProductType { E_PRODUCT_TYPE_SYVOVIO, E_PRODUCT_TYPE_OBONI, E_PRODUCT_TYPE_CHIQ, E_PRODUCT_TYPE_SANYO, E_PRODUCT_TYPE_RESERVED4, E_PRODUCT_TYPE_RESERVED5, E_PRODUCT_TYPE_SWAROVSKI }
	public enum EnumProductWifiType {}
	public enum EnumRcEmitType {}
	public enum EnumScalerWindow { E_MAIN_WINDOW, E_SUB_WINDOW }
	public enum EnumScanErrType { E_SCAN_ERR_LOCK_TIMEOUT }
	public enum EnumSndEffectParam {}
	public enum EnumSoundSystem { SOUND_SYSTEM_AUTO, SOUND_SYSTEM_DK, SOUND_SYSTEM_BG, SOUND_SYSTEM_I, SOUND_SYSTEM_M, SOUND_SYSTEM_LL }
	public enum EnumTvLaserType {}
	public enum EnumTvUsingType {}
}
