package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Message;

/**
 * The message dispatcher class provides message process function to send binaries
 * messages to framework service.
 */
public class TVEventHandler extends Handler{
	
	/**
	 * The log tag for this class.
	 */
	private static final String TAG = "[TVOS]TVEventHandler";
	/**
	 * Static, so every TVEventHandler instance shares one system event handler. Registering
	 * through any instance replaces it for all of them.
	 */
	private static SystemEventHandler SYS_EVENT_HANDLER = null;
	
	/**
	 * The default constructor.
	 */
	TVEventHandler(){
		// The no-argument Handler constructor binds to the looper of the constructing thread. That
		// thread must have a looper, and all messages are handled on it.
		super();
	}
	
	/**
	 * The interface for system event processing.
	 * 
	 */
	public interface SystemEventHandler {
		
		/**
		 * The function to receive system key event.
		 * @param keyCode The system key code.
		 */
		void onKeyEvent(int keyCode);
		 
		/**
		 * The function to receive enable status of alarm setting.
		 * @param bEnabled The enable status of alarm setting.
		 */
		void onUpdateAlarmEvent(boolean bEnabled);
		

		/**
		 * The function to receive BluetoothRssi config.
		 */
		void changeBluetoothRssiConfig(String parameter);


		/**
		 * The function to remove BluetoothRssi config.
		 */
		void removeBluetoothRssiConfig();

		
		/**
		 * The function to receive unmute event.
		 */
		void onUnMute();
		
		/**
		 * The function to receive shutdown event.
		 */
		void onShutDown();
		
		void onPanelOpenTime();
		
		/**
		 * The function to handle the panel compensation value.
		 * @param iStatus The panel compensation status.
		 */
		void onCheckPanelCompensation(int iStatus);
		
		/**
		 * Used to get collecting source.
		 * @param srcClass: the source class to get<br>
		 * 		  srcId:the source id to get<br> 
		 */
		
		void onCollectSource(int srcClass, int srcId);
		
		/**
		 * Start uart colortemp complet/record
		 */
		void startUartColortempComplet();
		
		/**
		 * Check system status to change TV status.
		 * @param cmdStatus The TV status command.
		 */
		void onCheckTvStatus(int cmdStatus);
		
		/**
		 * Check JB.
		 * @param jbStatus The JB status.
		 */
		void onCheckJB(int jbStatus);
		
		/**
		 * Start JB.
		 */
		void onStartJB();
		
		/**
		 * Refresh collection info.
		 */
		void onRefreshCollectionInfo();
				
		/**
		 * Check clear user data finish.
		 */
		void onCheckClearUserDataFinish();
		
		
		
		/**
		 * Check Cpu temp
		 * @param tempStatus The cpu temperature status.
		 */
		void onCheckCpuTemp(int tempStatus);
		
		/**
		 * Start AutoGamma.
		 */
		void startUartAutoGamma();
		
		/**
		 * Collect hdmi source event.
		 */

		void onCollectHdmiSource();

		/**
		 * set network time event.
		 */
		void onSetNetTime();

		/**
		 * Factory Am time event.
		 */
		void onFactoryAmTime();
		
    }
	
	 /**
     * Handler implementation processes message.
     * @param msg The message object.
     */
    public void handleMessage(Message msg)
    {	
    	// msg.what must be an EnumTVEventType ordinal. A negative or too-large value throws
    	// ArrayIndexOutOfBoundsException before the switch is reached.
    	EnumTVEventType[] ev = EnumTVEventType.values(); 
    	switch (ev[msg.what]){
    		case TV_EV_SYSTEM_KEY: // system key.
    			// When no system event handler is registered, each event is dropped without
    			// notice.
    			if (SYS_EVENT_HANDLER != null) {
    				SYS_EVENT_HANDLER.onKeyEvent(msg.arg1);
    			}
    			break;
    			
    		case TV_EV_UPDATE_ALARM: { // alarm message
    			if(SYS_EVENT_HANDLER != null) {
    				// Any nonzero arg1 means enabled.
    				SYS_EVENT_HANDLER.onUpdateAlarmEvent((msg.arg1 != 0)?true:false);
    			}
    		}
			break;
			
    			
    		case TV_EV_UNMUTE:{
    			if(SYS_EVENT_HANDLER != null){
    				SYS_EVENT_HANDLER.onUnMute();
    			}
    		}
    		break;
    		
    		case TV_EV_SHUTDOWN:{
    			if(SYS_EVENT_HANDLER != null){
    				SYS_EVENT_HANDLER.onShutDown();
    			}
    		}
    		break;
    		
    		case TV_EV_PANEL_TIME:{
    			if(SYS_EVENT_HANDLER != null){
    				SYS_EVENT_HANDLER.onPanelOpenTime();
    			}
    		}
    		break;
        
    		case TV_EV_CHECK_PANEL_COMP:{
    			if(SYS_EVENT_HANDLER != null){
    				SYS_EVENT_HANDLER.onCheckPanelCompensation(msg.arg1);
    			}
    		}
    	    break;
    	    
	    	case TV_EV_COLLECT_SOURCE:{
	    		if(SYS_EVENT_HANDLER != null){
	    			// arg1 is the source class and arg2 is the source id.
	    			SYS_EVENT_HANDLER.onCollectSource(msg.arg1, msg.arg2);
	    		}
	    	}
    	    break;
    	    
    	    
	    	case TV_EV_UART_COLORTEMP_COMPLET_BEGIN:{
	    		if (SYS_EVENT_HANDLER != null) {
	    			SYS_EVENT_HANDLER.startUartColortempComplet();
	    		}
			}
			break;

    		case TV_EV_UART_AUTO_GAMMA_BEGIN:{
	    		if (SYS_EVENT_HANDLER != null) {
	    			SYS_EVENT_HANDLER.startUartAutoGamma();
    		}
    		}
    		
    		break;
    	    	
			case TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI:
				if (SYS_EVENT_HANDLER != null) {
					// msg.obj must be a String or null. Any other type throws ClassCastException.
					SYS_EVENT_HANDLER.changeBluetoothRssiConfig((String)msg.obj); 
				}
			break; 

			case TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI:
				if (SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.removeBluetoothRssiConfig(); 
				}
				break; 

			
			case TV_EV_CHECK_TVSTATUS: {
				if (SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onCheckTvStatus(msg.arg1);
				}
			}
			break;
			
			case TV_EV_CHECK_JB: {
				if (SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onCheckJB(msg.arg1);
				}
			}
			break;
			
			case TV_EV_START_JB: {
				if (SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onStartJB();
				}
			}
			break;
			
			case TV_EV_REFRESH_COLLECTION_INFO: {
				if (SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onRefreshCollectionInfo();
				}
			}
			break;

			
			case TV_EV_CLEAR_USER_DATA: {
				if (SYS_EVENT_HANDLER != null) {
					// This event reports that clearing user data has finished.
					SYS_EVENT_HANDLER.onCheckClearUserDataFinish();
				}
			}
			break;

			case TV_EV_COLLECT_CPU_TEMP: {
				if(SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onCheckCpuTemp(msg.arg1);
				}
			}
			break;

			case TV_EV_COLLECT_HDMI_SOURCE: {
				if(SYS_EVENT_HANDLER != null) {
					SYS_EVENT_HANDLER.onCollectHdmiSource();
				}
			}
			break;
			
			case TV_EV_SET_NETTIME:{
				if(SYS_EVENT_HANDLER != null){
					SYS_EVENT_HANDLER.onSetNetTime();
				}
			}
			break;
			
			case TV_EV_FACT_AM_TIME:{
				if(SYS_EVENT_HANDLER != null){
					SYS_EVENT_HANDLER.onFactoryAmTime();
				}
			}
			break;

			// TV_EV_DTV_STATUS has no case and lands here, so it is ignored.
			default:
				break;
    	}
		// Runs after dispatch. The base Handler implementation does nothing.
		super.handleMessage(msg);
    }
    
   /**
	 * The function to set system event handler.
	 * @param handler the system event handler.
	 */
	private static void setSysEventHandler(SystemEventHandler handler) {
		SYS_EVENT_HANDLER = handler;
	}
	
	/**
	 * Register handler to handle system event messages to set event handler.
	 * @param eventHandler the system handler.
	 */
	public void registerSysEventHandler(SystemEventHandler eventHandler) {
		setSysEventHandler(eventHandler);
	}
	
	/**
	 * Unregister handler to handle system event messages to reset event handler.
	 */
	public void unregisterSysEventHandler() {
		// Clears the shared handler no matter which instance registered it.
		setSysEventHandler(null);
	}
}
