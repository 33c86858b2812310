/*
 * Public fields for a channel's service type, index, number and logo string.
 */
package com.syvovio.tvos.model.dtv;

public class DTVChannelBaseInfo {
	public int miServiceType;
	public int miChannelIndex;
	public int miChannelnumber;
	public String msLogo;
}
