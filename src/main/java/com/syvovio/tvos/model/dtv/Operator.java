/*
 * Holds an int code and a name string, with no logic.
 */
package com.syvovio.tvos.model.dtv;

public class Operator {
	public int miOperatorCode;
	public String mstrOperatorName;
}
