package com.syvovio.tvos.service;

/**
 * TV event type.
 */
public enum EnumTVEventType{
	
	/**
	 * System key event type.
	 */
	TV_EV_SYSTEM_KEY,
	
	/**
	 * Update alarm event type.
	 */
	TV_EV_UPDATE_ALARM,
	
	/**
	 * Dtv status type.
	 */
	TV_EV_DTV_STATUS,
	
	/**
	 * Unmute type.
	 */
	TV_EV_UNMUTE,
	
	/**
	 * Poweroff type.
	 */
	TV_EV_SHUTDOWN,
	
	/**
	 * Panel open time event type.
	 */
	TV_EV_PANEL_TIME,
	
	/**
	 * Check panel compensation value 
	 */
	TV_EV_CHECK_PANEL_COMP,
	
	/**
	 * Collect source event type.
	 */
	TV_EV_COLLECT_SOURCE,
	
	/**
	 * Uart colorTemp event type
	 */
	TV_EV_UART_COLORTEMP_COMPLET_BEGIN,
	
	/**
	 * BLUETOOTH RSSI event type
	 */
	
	TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI,
	/**
	 * TVEventHandler looks up these constants by ordinal from msg.what, so add new entries only at
	 * the end. Inserting or reordering one shifts every later ordinal and sends messages to the
	 * wrong case. This entry carries no payload.
	 */
	TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI,
	
	/**
	 * Check TV status event type
	 */
	
	TV_EV_CHECK_TVSTATUS,
	
	/**
	 * Check jb event type.
	 */
	TV_EV_CHECK_JB,
	
	/**
	 * Start jb event type.
	 */
	TV_EV_START_JB,
	
	/**
	 * Start refresh collection info event type.
	 */
	TV_EV_REFRESH_COLLECTION_INFO,
	
	
	/**
	 * Clear user data event type.
	 */
	TV_EV_CLEAR_USER_DATA,
	
	/**
	 * Uart auto gamma event type
	 */
	TV_EV_UART_AUTO_GAMMA_BEGIN,
	
	/**
	 * Check cpu temp event type.
	 */
	
	TV_EV_COLLECT_CPU_TEMP,
	
	/**
	 * Collect hdmi source type.
	 */
	
	TV_EV_COLLECT_HDMI_SOURCE,
	
	
	/**
	 * Set network time event type.
	 */
	TV_EV_SET_NETTIME,

	/**
	 * Factory am time event type.
	 */
	TV_EV_FACT_AM_TIME
}
