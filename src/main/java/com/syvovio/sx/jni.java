/*
 * Declares three native string and byte conversions backed by the chsx library, which is loaded
 * together with gnustl_shared when the class initializes.
 */
package com.syvovio.sx;

public class jni {
	static{
		System.loadLibrary("chsx");
		System.loadLibrary("gnustl_shared");
	}
	public native byte[] encode(String str);
	public native String decode(byte[] str);
	public native String calculatecode(String str1, String str2);
}
