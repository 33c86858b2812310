package com.syvovio.tvos.model;

/**
 * CEC callback 类型
 */

public enum EnumCECCallbackType {
	/*CEC事件定义*/
	/**信源发生变化*/
	CHTV_CEC_CB_TYPE_SOURCE_CHANGE,
	/**更改设备name*/
	CHTV_CEC_CB_TYPE_DEV_NAME_CHANGE,
	/**Arc连接标志*/
	CHTV_CEC_CB_TYPE_DEV_ARC_CONNECT, 
	
}
