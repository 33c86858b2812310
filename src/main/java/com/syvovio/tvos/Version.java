/*
 * Holds the SDK version name and code as compile-time constants.
 */
package com.syvovio.tvos;

/**
 * SDK版本信息
 */
public class Version {
    public static final String VERSION_NAME = "5.00001";
    public static final int VERSION_CODE = 00000000;
}
