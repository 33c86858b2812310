/*
 * Holds two public ints, an id and a type.
 */
package com.syvovio.tvos.model.dtv;

public class DTVSource {
	public int miSourceID;
	public int miSourceType;
}
