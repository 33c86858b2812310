/*
 * Holds two public ints, with no methods or checks.
 */
package com.syvovio.tvos.model.dtv;

public class DTVCardStatus {
	public int miCardStatus;
	public int miCardType;
}
