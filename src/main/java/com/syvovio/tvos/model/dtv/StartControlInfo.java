/*
 * Empty class; nothing is stored in it or computed by it.
 */
package com.syvovio.tvos.model.dtv;

public class StartControlInfo {
}
