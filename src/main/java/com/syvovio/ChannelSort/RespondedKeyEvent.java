package com.syvovio.ChannelSort;

/**
 * Callbacks for a control that responds to left, right and enter keys and holds an int value.
 */
public interface RespondedKeyEvent {


	/**
	 * respond directional right key event
	 */
	void onKeyRight();
	/**
	 * respond directional left key event
	 */
	void onKeyLeft();
	/**
	 * respond config key event
	 */
	void onKeyEnter();
	
	/**
	 * @return current value
	 */
	int getValue();
	
	void setValue(int value);
	
	void showValue(int value);
	
	void showValue(float value);
}
