/*
 * Plain public fields for one app entry, with no logic: four name strings, the app's input source
 * and player scene, four key codes and six flags.
 */
package com.syvovio.tvos.model;

/**
 * One App entry of tvosConfig.xml.
 */
public class TvosTvAppConfigXmlInfo {
	public String strTvAppName;
	public String strPackageName;
	public String strMainActivity;
	public String strService;
	public EnumInputSource eInputSource;
	public ENUMPlayerScenes ePlayerSense;
	public int iKeyCode1;
	public int iKeyCode2;
	public int iKeyCode3;
	public int iKeyCode4;
	public boolean bUnResetInSetting;
	public boolean bUnResetInFactory;
	public boolean bStartByActivity;
	public boolean bServicePermanent;
	public boolean bPlugInChkByActivity;
	public boolean bAppInstalled;
}
