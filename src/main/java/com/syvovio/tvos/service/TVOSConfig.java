/*
 * Loads the table of plug-in TV applications that the service can launch, from an XML file under
 * TVOS_DATA_DIR, and writes a default file there first if none exists. A second file under
 * TVOS_DTV_DATA_DIR can replace entries of the same name. Each entry is then marked installed or
 * not by scanning the package manager. The result is kept in mTvAppInfoList, and the lookup
 * methods search it by name, input source, key code or reset flag. initTvAppListInfo must succeed
 * before any lookup returns anything, because the list starts empty and nothing else fills it. The
 * last group of methods reads the running tasks and processes from ActivityManager and maps player
 * scenes to resources.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;

import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
    单例模式，
    1, 创建了目录（/chperm/tvos)和创建tvosConfig.xml文件，支持读取tvosConfig.xml
    2, 初始化获取相应的xml信息列表，并获取已安装的应用列表

 */
public final class TVOSConfig {
    /**
     * Log tag shared by every Log call in this class.
     */
    private static final String TAG = "[TVOS]TVOSConfig";

    /**
     * Tag and attribute names of the XML layout: a PlugTvApps root, App children with a name
     * attribute, and one child element per field.
     */
    private static final String HEAD_ALL = "PlugTvApps";
    private static final String HEAD_APP = "App";
    private static final String APP_NAME = "name";
    private static final String ITEM_PACKAGE = "package";
    private static final String ITEM_ACTIVITY = "activity";
    private static final String ITEM_SERVICE = "service";
    private static final String ITEM_SOURCE = "source";
    private static final String ITEM_SCENES = "scenes";
    /**
     * Up to four key codes per app. A missing, empty or non-numeric value is parsed as -1, so the
     * key-code lookup cannot match it unless -1 itself is looked up.
     */
    private static final String ITEM_KEYCODE1 = "KeyCode1";
    private static final String ITEM_KEYCODE2 = "KeyCode2";
    private static final String ITEM_KEYCODE3 = "KeyCode3";
    private static final String ITEM_KEYCODE4 = "KeyCode4";
    /**
     * Flags read as the text "true" or not. When an element is absent the parser yields false for
     * these, except bStartByActivity and bPlugInChkByActivity, which it reads without a null
     * check.
     */
    private static final String ITEM_SETTINGRESET = "bUnResetInSetting";
    private static final String ITEM_FACTORYRESET = "bUnResetInFactory";
    private static final String ITEM_STARTWAY = "bStartByActivity";
    private static final String ITEM_SERVICE_PER = "bServicePermanent";
    private static final String ITEM_CHKWAY = "bPlugInChkByActivity";

    /**
     * Values of the App name attribute. Lookups compare them with String.equals, so case and
     * spelling must match the XML exactly.
     */
    public static final String ATV_APP_NAME = "Atv_app";
    public static final String DTV_APP_NAME = "Dtv_app";
    public static final String HOTEL_APP_NAME = "Hotel_app";
    public static final String LIVE_APP_NAME = "Live_app";
    public static final String MMP_APP_NAME = "MMP_app";
    public static final String SOURCE_APP_NAME = "Source_app";
    public static final String USB_APP_NAME = "Usb_app";
    public static final String CHTASK_APP_NAME = "CHTask_app";
    public static final String FACTORY_APP_NAME = "Factory_app";
    public static final String SETTINGS_APP_NAME = "Settings_app";


    /**
     * The file name is the same in both directories. The TVOS_DATA_DIR copy is created when
     * missing, and the TVOS_DTV_DATA_DIR copy is only read when present.
     */
    private static final String TVOS_CONFIG_FILE = "tvosConfig.xml";
    private static final String TVOS_DATA_DIR = "/chperm/tvos";
    private static final String TVOS_DTV_DATA_DIR = "/data/syvovio/tvos";

    /**
     * Current app table, filled only by initTvAppListInfo. It is cleared and refilled in place, so
     * this list object is never replaced.
     */
    private List<TvosTvAppConfigXmlInfo> mTvAppInfoList =
            new ArrayList<TvosTvAppConfigXmlInfo>();


    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-built instance on another thread.
     */
    private volatile static TVOSConfig TVOS_CONFIG = null;

    /**
     * Context captured by the first getInstance call. It is used for Settings, the package manager
     * and ActivityManager.
     */
    private static Context CONTEXT;

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private TVOSConfig(){
    };

    /**
     * Lazily creates the single instance under the class lock. CONTEXT is stored only on the call
     * that creates the instance, so a different context passed later is ignored.
     */
    protected static TVOSConfig getInstance(Context tvosContext){
        if(TVOS_CONFIG==null){
            synchronized(TVOSConfig.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if(TVOS_CONFIG==null){
                    TVOS_CONFIG = new TVOSConfig();
                    CONTEXT = tvosContext;
                }
            }
        }
        return  TVOS_CONFIG;
    }

    /**
     * Builds the default XML text with three App entries: Dtv_app, Atv_app and Settings_app.
     * Entries leave out elements the parser defaults: Dtv_app has no bUnResetInSetting, Atv_app
     * has no bServicePermanent, and Settings_app has no source or scenes, so it parses to
     * E_INPUT_SOURCE_NONE and EN_PLAYER_SCENES_OTHER.
     */
    private String initConfigXml(){
        XmlSerializer xmlSerializer=Xml.newSerializer();
        StringWriter writer=new StringWriter();

        try{
            xmlSerializer.setOutput(writer);
            // Writes the XML declaration with UTF-8 encoding and standalone="yes".
            xmlSerializer.startDocument("UTF-8",true);
            xmlSerializer.startTag("","PlugTvApps");

            xmlSerializer.startTag("","App");
            xmlSerializer.attribute("","name",DTV_APP_NAME);
            xmlSerializer.startTag("",ITEM_PACKAGE);
            xmlSerializer.text("com.syvovio.tvos.dtv");
            xmlSerializer.endTag("",ITEM_PACKAGE);

            xmlSerializer.startTag("",ITEM_ACTIVITY);
            xmlSerializer.text("com.syvovio.tvos.dtv.DtvRoot");
            xmlSerializer.endTag("",ITEM_ACTIVITY);

            xmlSerializer.startTag("",ITEM_SERVICE);
            xmlSerializer.text("com.syvovio.tvos.dtv.service.DTVService");
            xmlSerializer.endTag("",ITEM_SERVICE);

            xmlSerializer.startTag("",ITEM_SOURCE);
            // Enum names are written with toString so that the parser can turn them back with
            // valueOf. This relies on toString returning the constant name.
            xmlSerializer.text(EnumInputSource.E_INPUT_SOURCE_DTV.toString());
            xmlSerializer.endTag("",ITEM_SOURCE);

            xmlSerializer.startTag("",ITEM_SCENES);
            xmlSerializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_DTV.toString());
            xmlSerializer.endTag("",ITEM_SCENES);

            xmlSerializer.startTag("",ITEM_KEYCODE1);
            // -1 is the same value the parser falls back to, so these key slots never match a real
            // key code.
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE1);

            xmlSerializer.startTag("",ITEM_KEYCODE2);
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE2);

            xmlSerializer.startTag("",ITEM_KEYCODE3);
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE3);

            // Dtv_app is the only default entry with bServicePermanent set to true.
            xmlSerializer.startTag("",ITEM_STARTWAY);
            xmlSerializer.text("true");
            xmlSerializer.endTag("",ITEM_STARTWAY);

            xmlSerializer.startTag("", ITEM_SERVICE_PER);
            xmlSerializer.text("true");
            xmlSerializer.endTag("", ITEM_SERVICE_PER);

            xmlSerializer.startTag("",ITEM_CHKWAY);
            xmlSerializer.text("true");
            xmlSerializer.endTag("",ITEM_CHKWAY);

            // Closes Dtv_app. Each App must close before the next opens, or the next entry would
            // nest inside it and the parser's descendant search would mix their fields.
            xmlSerializer.endTag("","App");

            xmlSerializer.startTag("","App");
            xmlSerializer.attribute("","name",ATV_APP_NAME);
            xmlSerializer.startTag("",ITEM_PACKAGE);
            xmlSerializer.text("com.syvovio.tvap.atv.activity");
            xmlSerializer.endTag("",ITEM_PACKAGE);

            xmlSerializer.startTag("",ITEM_ACTIVITY);
            xmlSerializer.text("com.syvovio.tvap.atv.activity.AtvMainActivity");
            xmlSerializer.endTag("",ITEM_ACTIVITY);

            xmlSerializer.startTag("",ITEM_SERVICE);
            xmlSerializer.text("com.syvovio.tvap.atv.activity.TVMenuService");
            xmlSerializer.endTag("",ITEM_SERVICE);

            xmlSerializer.startTag("",ITEM_SOURCE);
            xmlSerializer.text(EnumInputSource.E_INPUT_SOURCE_ATV.toString());
            xmlSerializer.endTag("",ITEM_SOURCE);

            xmlSerializer.startTag("",ITEM_SCENES);
            xmlSerializer.text(ENUMPlayerScenes.EN_PLAYER_SCENES_ATV.toString());
            xmlSerializer.endTag("",ITEM_SCENES);

            xmlSerializer.startTag("",ITEM_KEYCODE1);
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE1);

            xmlSerializer.startTag("",ITEM_KEYCODE2);
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE2);

            xmlSerializer.startTag("",ITEM_KEYCODE3);
            xmlSerializer.text(String.valueOf(-1));
            xmlSerializer.endTag("",ITEM_KEYCODE3);

            // Only Atv_app is marked true for bUnResetInSetting, so by default
            // getSettingUnResetPackages returns just its package.
            xmlSerializer.startTag("",ITEM_SETTINGRESET);
            xmlSerializer.text("true");
            xmlSerializer.endTag("",ITEM_SETTINGRESET);

            xmlSerializer.startTag("",ITEM_STARTWAY);
            xmlSerializer.text("true");
            xmlSerializer.endTag("",ITEM_STARTWAY);

            xmlSerializer.startTag("",ITEM_CHKWAY);
            xmlSerializer.text("true");
            xmlSerializer.endTag("",ITEM_CHKWAY);

            xmlSerializer.endTag("","App");


            // Settings_app is the only default entry with real key codes, so
            // getInstalledTvAppWithKeyCodeMatch can find it by any of those three values once its
            // package is installed.
            xmlSerializer.startTag("", HEAD_APP);
            xmlSerializer.attribute("", APP_NAME, SETTINGS_APP_NAME);

            xmlSerializer.startTag("", ITEM_PACKAGE);
            xmlSerializer.text("com.syvovio.easysetting");
            xmlSerializer.endTag("", ITEM_PACKAGE);

            xmlSerializer.startTag("", ITEM_ACTIVITY);
            xmlSerializer.text("com.syvovio.easysetting.MainActivity");
            xmlSerializer.endTag("", ITEM_ACTIVITY);

            xmlSerializer.startTag("", ITEM_SERVICE);
            xmlSerializer.text("com.syvovio.easysetting.MainService");
            xmlSerializer.endTag("", ITEM_SERVICE);

            xmlSerializer.startTag("", ITEM_KEYCODE1);
            xmlSerializer.text(String.valueOf(4125));
            xmlSerializer.endTag("", ITEM_KEYCODE1);

            xmlSerializer.startTag("", ITEM_KEYCODE2);
            xmlSerializer.text(String.valueOf(4119));
            xmlSerializer.endTag("", ITEM_KEYCODE2);

            xmlSerializer.startTag("", ITEM_KEYCODE3);
            xmlSerializer.text(String.valueOf(2001));
            xmlSerializer.endTag("", ITEM_KEYCODE3);

            // With false here, Settings_app is checked for installation in the GET_SERVICES pass
            // of initTvAppListInfo, not the activity pass.
            xmlSerializer.startTag("",ITEM_STARTWAY);
            xmlSerializer.text("false");
            xmlSerializer.endTag("",ITEM_STARTWAY);

            xmlSerializer.startTag("",ITEM_CHKWAY);
            xmlSerializer.text("false");
            xmlSerializer.endTag("",ITEM_CHKWAY);

            xmlSerializer.endTag("", HEAD_APP);

            xmlSerializer.endTag("","PlugTvApps");
            xmlSerializer.endDocument();
            // The serializer writes into a StringWriter, so the finished document is just the
            // writer's text.
            return writer.toString();

        }catch (Exception e){
            // Serializer errors become unchecked, so they pass through loadConfigIni's IOException
            // handling and out of initTvAppListInfo.
            throw new RuntimeException(e);
        }
    }

    /**
     * Parses one config stream into a list with one entry per App element, in document order, and
     * closes the stream in every case. It returns null when reading or parsing fails, which
     * loadConfigIni turns into an IOException. Each field falls back to null, -1,
     * E_INPUT_SOURCE_NONE or EN_PLAYER_SCENES_OTHER when its element is missing or empty. Every
     * entry starts with bAppInstalled false.
     */
    private List<TvosTvAppConfigXmlInfo> getTvAppInfoFromXml(InputStream mTvAppInputStream ){
        List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList =
                new ArrayList<TvosTvAppConfigXmlInfo>();


        Log.v(TAG, "getTvAppInfoFromXml ");

        // A new factory per call, with default settings.
        DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = dfactory.newDocumentBuilder();
            Document doc;
            doc = builder.parse(mTvAppInputStream);

            Element root=doc.getDocumentElement();

            // getElementsByTagName searches all descendants of the root, so App elements at any
            // depth are picked up, not only direct children.
            NodeList nodelist1 = root.getElementsByTagName(HEAD_APP);
            for (int i = 0; i < nodelist1.getLength(); i++) {
                // The attribute value is an empty string when the App has no name attribute, so
                // the equals calls below never see null.
                Element element=(Element)nodelist1.item(i);
                String tmpAppName = element.getAttribute(APP_NAME);

                // LIVECONFIG_STATUS 2 is CONFIG_NOLIVE, set by initTvAppListInfo when the setting
                // is 3 or absent. In that case Live_app entries are left out of both files.
                if(LIVECONFIG_STATUS == 2 && tmpAppName.equals(LIVE_APP_NAME)){
                    continue;
                }
                // Fields are taken from the first matching descendant of this App, so a field
                // element nested deeper is still found.
                TvosTvAppConfigXmlInfo tmpTvAppInfo =
                        new TvosTvAppConfigXmlInfo();
                tmpTvAppInfo.strTvAppName = tmpAppName;

                 //package
                Element childElement = (Element) element.getElementsByTagName(ITEM_PACKAGE).item(0);
                // item(0) is null when the element is missing, and getFirstChild is null when it
                // is empty. Both cases end in the NullPointerException caught below.
                try {
                    tmpTvAppInfo.strPackageName = childElement.getFirstChild().getNodeValue();
                }catch (NullPointerException e){
                    tmpTvAppInfo.strPackageName = null;
                }

                 //activity
                childElement= (Element) element.getElementsByTagName(ITEM_ACTIVITY).item(0);
                try {
                    tmpTvAppInfo.strMainActivity = childElement.getFirstChild().getNodeValue();
                }catch (NullPointerException e){
                    tmpTvAppInfo.strMainActivity = null;
                }

                 //service
                childElement= (Element) element.getElementsByTagName(ITEM_SERVICE).item(0);
                try {
                    tmpTvAppInfo.strService = childElement.getFirstChild().getNodeValue();
                }catch (NullPointerException e){
                    tmpTvAppInfo.strService = null;
                }

                 //source
                childElement= (Element) element.getElementsByTagName(ITEM_SOURCE).item(0);
                EnumInputSource tmpInputSource;
                try {
                    // valueOf throws IllegalArgumentException for an unknown name, such as a
                    // misspelled source, and the entry falls back to E_INPUT_SOURCE_NONE, which no
                    // source lookup on a real input can match.
                    tmpInputSource =
                            EnumInputSource.valueOf(childElement.getFirstChild().getNodeValue());
                }catch (IllegalArgumentException e) {
                    tmpInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }catch (NullPointerException e){
                    tmpInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                // eInputSource is never left null, so getInstalledTvAppWithSourceMatch can call
                // equals on it without a null check.
                if (tmpInputSource != null) {
                    tmpTvAppInfo.eInputSource = tmpInputSource;
                } else {
                    tmpTvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                //scenes
                childElement= (Element) element.getElementsByTagName(ITEM_SCENES).item(0);
                ENUMPlayerScenes tmpScenes;
                try {
                    tmpScenes =
                            ENUMPlayerScenes.valueOf(childElement.getFirstChild().getNodeValue());
                }catch (IllegalArgumentException e) {
                    tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }catch (NullPointerException e){
                    tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (tmpScenes != null) {
                    tmpTvAppInfo.ePlayerSense = tmpScenes;
                } else {
                    tmpTvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }


                //keycode1
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE1).item(0);
                try {
                    // Example: the text "4125" gives 4125, while "abc" or an empty element gives
                    // -1.
                    tmpTvAppInfo.iKeyCode1 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode1 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode1 = -1;
                }


                //keycode2
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE2).item(0);
                try {
                    tmpTvAppInfo.iKeyCode2 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode2 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode2 = -1;
                }

                //keycode3
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE3).item(0);
                try {
                    tmpTvAppInfo.iKeyCode3 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode3 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode3 = -1;
                }

                //keycode4
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE4).item(0);
                try {
                    tmpTvAppInfo.iKeyCode4 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode4 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode4 = -1;
                }


                //bUnResetInSetting
                childElement = (Element) element.getElementsByTagName(ITEM_SETTINGRESET).item(0);
                // The null test covers only a missing element. A present element with no text
                // still reaches getFirstChild().getNodeValue().
                tmpTvAppInfo.bUnResetInSetting =  (childElement != null) && childElement.getFirstChild().getNodeValue().equals("true");
                //bUnResetInFactory
                childElement = (Element) element.getElementsByTagName(ITEM_FACTORYRESET).item(0);
                tmpTvAppInfo.bUnResetInFactory =  (childElement != null) && childElement.getFirstChild().getNodeValue().equals("true");


                //bStartByActivity
                childElement = (Element) element.getElementsByTagName(ITEM_STARTWAY).item(0);
                // Unlike the reset flags, this read has no null test on childElement.
                tmpTvAppInfo.bStartByActivity = childElement.getFirstChild().getNodeValue().equals("true");

                //bServicePermanent
                childElement = (Element) element.getElementsByTagName(ITEM_SERVICE_PER).item(0);
                // Only an element whose text is exactly "true" sets the flag. "TRUE" or " true"
                // gives false.
                tmpTvAppInfo.bServicePermanent =  (childElement != null) && childElement.getFirstChild().getNodeValue().equals("true");

                //bPlugInChkByActivity
                childElement = (Element) element.getElementsByTagName(ITEM_CHKWAY).item(0);
                // This flag decides which package-manager pass in initTvAppListInfo may mark the
                // entry installed.
                tmpTvAppInfo.bPlugInChkByActivity = childElement.getFirstChild().getNodeValue().equals("true");



                //bAppInstalled is default false
                tmpTvAppInfo.bAppInstalled = false;


                // Entries are added in document order, and duplicate names are kept as separate
                // entries. The index-based lookups depend on that order.
                tmpTvAppInfoList.add(tmpTvAppInfo);

            }//end of for


        } catch (IOException e) {
            e.printStackTrace();
            // Null rather than an empty list, so callers can tell a failed parse apart from a file
            // with no App elements.
            tmpTvAppInfoList = null;
        } catch (SAXException e) {
            e.printStackTrace();
            tmpTvAppInfoList = null;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            tmpTvAppInfoList = null;
        }finally{
            try {
                // The stream is closed here even though loadConfigIni closes it again. A second
                // close of a FileInputStream has no effect.
                mTvAppInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Either the full list or null. An error not caught above leaves through the finally block
        // after the stream is closed.
        return tmpTvAppInfoList;
    }

    /**
     * Parses a config stream like getTvAppInfoFromXml but keeps only App elements named Dtv_app.
     * It does not read the package or the three reset flags, so those keep the defaults of
     * TvosTvAppConfigXmlInfo. On a read or parse error it returns whatever it collected so far,
     * possibly empty, never null.
     */
    private List<TvosTvAppConfigXmlInfo> getDTVAppInfoFromXml(InputStream mTvAppInputStream ){
        List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList =
                new ArrayList<TvosTvAppConfigXmlInfo>();
        DocumentBuilderFactory dfactory = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder builder = dfactory.newDocumentBuilder();
            Document doc;
            doc = builder.parse(mTvAppInputStream);

            Element root=doc.getDocumentElement();

            NodeList nodelist1 = root.getElementsByTagName(HEAD_APP);
            for (int i = 0; i < nodelist1.getLength(); i++) {

                TvosTvAppConfigXmlInfo tmpTvAppInfo = new TvosTvAppConfigXmlInfo();
                Element element=(Element)nodelist1.item(i);
                String tmpAppName = element.getAttribute(APP_NAME);
                // The entry object is built before this name check, so a skipped App just discards
                // it.
                if (!tmpAppName.equals(DTV_APP_NAME)) {
                    continue;
                }
                // Same value as tmpAppName, read a second time from the attribute.
                tmpTvAppInfo.strTvAppName = element.getAttribute(APP_NAME);

                //activity
                Element childElement= (Element) element.getElementsByTagName(ITEM_ACTIVITY).item(0);
                // Missing or empty elements fall back to null here, as in getTvAppInfoFromXml.
                try {
                    tmpTvAppInfo.strMainActivity = childElement.getFirstChild().getNodeValue();
                }catch (NullPointerException e){
                    tmpTvAppInfo.strMainActivity = null;
                }

                //service
                childElement= (Element) element.getElementsByTagName(ITEM_SERVICE).item(0);
                try {
                    tmpTvAppInfo.strService = childElement.getFirstChild().getNodeValue();
                }catch (NullPointerException e){
                    tmpTvAppInfo.strService = null;
                }

                //source
                childElement= (Element) element.getElementsByTagName(ITEM_SOURCE).item(0);
                EnumInputSource tmpInputSource;
                try {
                    tmpInputSource =
                            EnumInputSource.valueOf(childElement.getFirstChild().getNodeValue());
                }catch (IllegalArgumentException e) {
                    tmpInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }catch (NullPointerException e){
                    tmpInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }
                if (tmpInputSource != null) {
                    tmpTvAppInfo.eInputSource = tmpInputSource;
                } else {
                    tmpTvAppInfo.eInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
                }

                //scenes
                childElement= (Element) element.getElementsByTagName(ITEM_SCENES).item(0);
                ENUMPlayerScenes tmpScenes;
                try {
                    tmpScenes =
                            ENUMPlayerScenes.valueOf(childElement.getFirstChild().getNodeValue());
                }catch (IllegalArgumentException e) {
                    tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }catch (NullPointerException e){
                    tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }
                if (tmpScenes != null) {
                    tmpTvAppInfo.ePlayerSense = tmpScenes;
                } else {
                    tmpTvAppInfo.ePlayerSense = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                }


                //keycode1
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE1).item(0);
                try {
                    tmpTvAppInfo.iKeyCode1 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode1 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode1 = -1;
                }


                //keycode2
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE2).item(0);
                try {
                    tmpTvAppInfo.iKeyCode2 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode2 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode2 = -1;
                }

                //keycode3
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE3).item(0);
                try {
                    tmpTvAppInfo.iKeyCode3 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode3 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode3 = -1;
                }

                //keycode4
                childElement= (Element) element.getElementsByTagName(ITEM_KEYCODE4).item(0);
                try {
                    tmpTvAppInfo.iKeyCode4 = Integer.parseInt(childElement.getFirstChild().getNodeValue());
                }catch (NumberFormatException e){
                    tmpTvAppInfo.iKeyCode4 = -1;
                }catch (NullPointerException e){
                    tmpTvAppInfo.iKeyCode4 = -1;
                }


                //bStartByActivity
                childElement = (Element) element.getElementsByTagName(ITEM_STARTWAY).item(0);
                // Like the full parser, this flag is read without a null test on the element.
                tmpTvAppInfo.bStartByActivity = childElement.getFirstChild().getNodeValue().equals("true");

                //bServicePermanent
                childElement = (Element) element.getElementsByTagName(ITEM_SERVICE_PER).item(0);
                tmpTvAppInfo.bServicePermanent =  (childElement != null) && childElement.getFirstChild().getNodeValue().equals("true");

                //bPlugInChkByActivity
                childElement = (Element) element.getElementsByTagName(ITEM_CHKWAY).item(0);
                tmpTvAppInfo.bPlugInChkByActivity = childElement.getFirstChild().getNodeValue().equals("true");


                //bAppInstalled is default false
                tmpTvAppInfo.bAppInstalled = false;


                tmpTvAppInfoList.add(tmpTvAppInfo);

            }//end of for


        } catch (IOException e) {
            // Unlike getTvAppInfoFromXml, errors do not turn the result into null, so a caller
            // cannot tell a failed parse from a file with no Dtv_app entry.
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }finally{
            try {
                mTvAppInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Entries come back in document order, and several Dtv_app elements give several entries.
        return tmpTvAppInfoList;
    }

    /**
     * Creates TVOS_DATA_DIR and a default tvosConfig.xml there when missing, parses that file, and
     * then merges in the copy under TVOS_DTV_DATA_DIR if it exists. A parse failure of either file
     * throws an IOException. LIVECONFIG_STATUS must already be set, because both the parser and
     * the merge read it.
     */
    private List<TvosTvAppConfigXmlInfo> loadConfigIni() throws IOException {
        File configDir = new File(TVOS_DATA_DIR);
        // The result of mkdirs is not checked. If the directory still does not exist, the
        // FileOutputStream below throws FileNotFoundException, an IOException.
        if (!configDir.exists()) {
            configDir.mkdirs();
        }

        // The default file is written only when no file exists, so an existing file, even an empty
        // or broken one, is never overwritten and fails to parse instead.
        File configFile = new File(TVOS_DATA_DIR, TVOS_CONFIG_FILE);
        if(!configFile.exists()){
            // The default XML is generated twice, once for the log and once for the bytes written,
            // and both calls give the same text.
            FileOutputStream configFile_outputStream = new FileOutputStream(configFile);
            // write to the file of /chperm/tvos/tvosConfig.xml.
            Log.d(TAG,  "xml:"+ initConfigXml());
            // getBytes uses the platform default charset, which is UTF-8 on Android and matches
            // the declaration written by initConfigXml.
            configFile_outputStream.write(initConfigXml().getBytes());
            configFile_outputStream.close();
        }
        //Read from the file of "/chperm/tvos/tvosConfig.xml"
        FileInputStream in = new FileInputStream(configFile);
        // The empty list made here is replaced by the parser's result on the next line.
        List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList =
                new ArrayList<TvosTvAppConfigXmlInfo>();
        tmpTvAppInfoList = getTvAppInfoFromXml(in);
        in.close();
        // Null means the parser failed. Turning it into an IOException makes initTvAppListInfo
        // return false and keep the previous table.
        if (tmpTvAppInfoList == null) {
            throw new IOException("Cannot parse " + configFile);
        }

        // The second file is optional. When it is absent, the list from TVOS_DATA_DIR is returned
        // unchanged.
        File dataconfigFile = new File(TVOS_DTV_DATA_DIR, TVOS_CONFIG_FILE);
        if (dataconfigFile.exists()) {
            FileInputStream in1 = new FileInputStream(dataconfigFile);
            List<TvosTvAppConfigXmlInfo> tmpDataTvAppInfoList =
                    new ArrayList<TvosTvAppConfigXmlInfo>();
            // Parsed with the same rules, so Live_app is already dropped here when the status is
            // CONFIG_NOLIVE.
            tmpDataTvAppInfoList = getTvAppInfoFromXml(in1);
            in1.close();
            if (tmpDataTvAppInfoList == null) {
                throw new IOException("Cannot parse " + dataconfigFile);
            }
            // permCount marks how many leading entries came from the TVOS_DATA_DIR file. It
            // shrinks as those are removed, so that entries appended from the data file are never
            // removed.
            if (tmpDataTvAppInfoList.size() > 0) {
                int permCount = tmpTvAppInfoList.size();
                for (TvosTvAppConfigXmlInfo addconfig : tmpDataTvAppInfoList) {
                    String addConfigName = addconfig.strTvAppName;
                    Log.d(TAG, "loadConfigIni find new config in data:" + addConfigName);
                    // Live_app from the data file is used only in CONFIG_DATA mode. In CONFIG_PERM
                    // mode the TVOS_DATA_DIR entry stays. Example: setting 2 gives status 0, so
                    // the data Live_app is skipped.
                    if(addConfigName.equals(LIVE_APP_NAME) && (LIVECONFIG_STATUS != 1)){
                        Log.d(TAG, "skip:" + addConfigName + ", not config data");
                        continue;
                    }

                    // size follows the list length through removals, so the loop never reads past
                    // the end.
                    int size = tmpTvAppInfoList.size();
                    int i = 0;
                    boolean found = false;
                    // This loop removes every remaining perm entry (index < permCount) with that
                    // name, staying on the same `i` after a removal. Entries already appended from
                    // the data file are only matched, never removed. On any match the data entry
                    // is appended once at the end, so several data entries with one name are all
                    // kept.
                    while(i < size){
                        TvosTvAppConfigXmlInfo config = tmpTvAppInfoList.get(i);
                        // Example: perm entries [A, B, A] with data entry A. Both A entries are
                        // removed, leaving [B], then A is appended to give [B, A]. A second data A
                        // then matches the appended A at index 1, which is not below permCount 1,
                        // so nothing is removed and it is appended, giving [B, A, A].
                        if (config.strTvAppName.equals(addConfigName)) {
                            found = true;
                            if (i < permCount) {
                                tmpTvAppInfoList.remove(config);
                                permCount--;
                                size--;
                                continue;
                            }
                            // A match among appended entries only advances the index, so earlier
                            // data entries with this name stay.
                            i++;
                        }
                        else{
                            i++;
                        }
                    }
                    // A data entry whose name matches no existing entry is not added, so the data
                    // file can replace apps but cannot add new names.
                    if (found) {
                        tmpTvAppInfoList.add(addconfig);
                        Log.d(TAG, "add:" + addConfigName);
                    }
                }
            }
        }

        // Perm entries not replaced keep their order at the front, and replacing data entries
        // follow in the data file's order.
        return tmpTvAppInfoList;
    }
    
    /**
     * Shared, static mode flag that controls the Live_app handling in getTvAppInfoFromXml and
     * loadConfigIni. It is rewritten at the start of each initTvAppListInfo call, and the two
     * readers compare it with the raw values 1 and 2.
     */
    private static int LIVECONFIG_STATUS = 1;
   /**
    * Mode values: CONFIG_PERM keeps the TVOS_DATA_DIR Live_app, CONFIG_DATA lets the data file
    * replace it, and CONFIG_NOLIVE drops Live_app from both files.
    */
   private static final int CONFIG_PERM = 0;
   private static final int CONFIG_DATA = 1;
   private static final int CONFIG_NOLIVE = 2;
   
    /**
     * Sets the Live_app mode from a system setting, loads and merges the config files, and marks
     * which entries are installed. Only then does it replace mTvAppInfoList. It returns false,
     * leaving the old table as it was, when loading throws IOException. It must run before the
     * lookup methods return anything.
     */
    public boolean initTvAppListInfo(){
        //Get sys.live.risk.config value
        int value = Settings.System.getInt(CONTEXT.getContentResolver(), "sys.live.risk.config", 3);
        // The setting defaults to 3 when absent, so the default mode is CONFIG_NOLIVE. Setting 1
        // gives CONFIG_DATA, 2 gives CONFIG_PERM, and any other number gives CONFIG_DATA. Note
        // that setting 2 maps to mode 0 and setting 3 maps to mode 2.
        switch (value) {
            case 1:
                LIVECONFIG_STATUS = CONFIG_DATA;
                break;
            case 2:
                LIVECONFIG_STATUS = CONFIG_PERM;
                break;
            case 3:
                LIVECONFIG_STATUS = CONFIG_NOLIVE;
                break;
            default:
                LIVECONFIG_STATUS = CONFIG_DATA;
                break;
        }

        Log.d(TAG, "initTvAppListInfo mConfigStatus:" + LIVECONFIG_STATUS);
        // The empty list made here is replaced by the result of loadConfigIni.
        List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
        try {
            // Any IOException (directory not creatable, file unwritable, unreadable or malformed) makes this
            // method return false without touching mTvAppInfoList.
            tmpTvAppInfoList = loadConfigIni();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // Two passes over installed packages. The GET_SERVICES pass marks entries with
        // bPlugInChkByActivity false, and the GET_ACTIVITIES pass marks those with it true. Both
        // passes match only the package name, so each entry is decided by exactly one pass.
        PackageManager mpm = CONTEXT.getPackageManager();
        // The cast assumes the package manager returns an ArrayList. A different List type would
        // throw ClassCastException here.
        ArrayList<PackageInfo> pis = (ArrayList<PackageInfo>) mpm.getInstalledPackages(PackageManager.GET_SERVICES);
        Log.d(TAG, "initTvAppListInfo pm.getInstalledPackages");
        for (PackageInfo cp : pis) {
            if(cp != null){
                Log.d(TAG, cp.toString());

                // Several entries may share a package, and every one of them is marked.
                // bAppInstalled is only ever set to true here, starting from the parser's false.
                for (TvosTvAppConfigXmlInfo tvAppInfo : tmpTvAppInfoList) {
                    // The installed package name is the receiver of equals, so an entry whose
                    // strPackageName is null simply never matches.
                    if(!tvAppInfo.bPlugInChkByActivity && cp.packageName.equals(tvAppInfo.strPackageName)) {
                        tvAppInfo.bAppInstalled = true;
                        Log.d(TAG, "--------App: " + tvAppInfo.strTvAppName + " installed------------");
                    }
                }

            }
        }

        // Same scan with activity information. The packages compared are the same, only the flag
        // tested differs.
        ArrayList<PackageInfo> pia = (ArrayList<PackageInfo>) mpm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
        for (PackageInfo cp : pia) {
            if(cp != null) {
                Log.d(TAG, cp.toString());

                for (TvosTvAppConfigXmlInfo tvAppInfo : tmpTvAppInfoList) {
                    if(tvAppInfo.bPlugInChkByActivity && cp.packageName.equals(tvAppInfo.strPackageName)) {
                        tvAppInfo.bAppInstalled = true;
                        Log.d(TAG, "--------App: " + tvAppInfo.strTvAppName + " installed--------");
                    }
                }

            }
        }


        // The table is swapped in only after both passes finish, so readers never see a partly
        // marked list from this call.
        mTvAppInfoList.clear();
        mTvAppInfoList.addAll(tmpTvAppInfoList);

        return true;
    }



    /**
     * Returns the iIdx-th entry whose name equals strAppName, counting from 1, installed or not.
     * Example: with names [Atv_app, Dtv_app, Atv_app], ("Atv_app", 2) returns the third entry. It
     * returns null for iIdx 0 or less, or when fewer matches exist.
     */
    public TvosTvAppConfigXmlInfo getTvAppWithNameCount(
            String strAppName, int iIdx) {
        TvosTvAppConfigXmlInfo tmpTvAppInfo = null;
        int equalCount = 0;

        // Name compared as element.strTvAppName.equals, which is never null after parsing, so a
        // null strAppName matches nothing rather than throwing.
        for (TvosTvAppConfigXmlInfo element : mTvAppInfoList) {
            if (element.strTvAppName.equals(strAppName)) {
                equalCount++;
                if (equalCount == iIdx) {
                    tmpTvAppInfo = element;
                    Log.v(TAG, "equal return " + tmpTvAppInfo.strPackageName);
                    break;
                }
            }
        }

        return tmpTvAppInfo;
    }


    /**
     * Counts installed entries across all names, so two installed entries for one package count
     * twice.
     */
    public int getInstalledTvAppCount() {
        int iCount = 0;
        for (TvosTvAppConfigXmlInfo element : mTvAppInfoList) {
            if (element.bAppInstalled) {
                iCount++;
            }
        }
        return iCount;
    }

    /**
     * Returns a new list of installed entries with this name, in table order, which is empty when
     * none match.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledTvAppListWithName(String strAppName) {
        List<TvosTvAppConfigXmlInfo> tmpTvAppList =
                new ArrayList<TvosTvAppConfigXmlInfo>();

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {

            if (tvAppInfo.bAppInstalled) {
                if (tvAppInfo.strTvAppName.equals(strAppName)) {
                    tmpTvAppList.add(tvAppInfo);
                }
            }

        }
        return tmpTvAppList;
    }

    /**
     * Counting version of getInstalledTvAppListWithName. isAtvAppInstalled and isDtvAppInstalled
     * are built on it.
     */
    public int getInstalledTvAppCountWithName(String strAppName) {
        int iCount = 0;
        for (TvosTvAppConfigXmlInfo element : mTvAppInfoList) {
            if (element.bAppInstalled && element.strTvAppName.equals(strAppName)) {
                iCount++;
            }
        }
        return iCount;
    }

    /**
     * Like getTvAppWithNameCount, but only installed entries are counted, so index 1 means the
     * first installed entry with this name even if an uninstalled one comes before it.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithNameCount(String strAppName, int iIdx) {
        TvosTvAppConfigXmlInfo tmpTvAppInfo = null;
        int equalCount = 0;

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled && tvAppInfo.strTvAppName.equals(strAppName)) {
                equalCount++;
                if (equalCount == iIdx) {
                    tmpTvAppInfo = tvAppInfo;
                    break;
                }
            }
        }

        return tmpTvAppInfo;
    }

    /**
     * Returns the first installed entry in table order whose input source equals the argument, or
     * null. After a merge, entries from the data file sit at the end, so a perm entry with the
     * same source wins.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithSourceMatch(EnumInputSource eInputSource) {
        TvosTvAppConfigXmlInfo tmpTvAppInfoToReturn = null;

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled && tvAppInfo.eInputSource.equals(eInputSource)) {
                tmpTvAppInfoToReturn = tvAppInfo;
                break;
            }
        }

        return tmpTvAppInfoToReturn;
    }

    /**
     * Returns the first installed entry in table order holding iKeyCode in any of its four slots,
     * or null. Passing -1 matches any installed entry that has an unset slot.
     */
    public TvosTvAppConfigXmlInfo getInstalledTvAppWithKeyCodeMatch(int iKeyCode) {
        TvosTvAppConfigXmlInfo tmpTvAppInfoToReturn = null;

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if(tvAppInfo.bAppInstalled &&
                    (tvAppInfo.iKeyCode1 == iKeyCode || tvAppInfo.iKeyCode2 == iKeyCode
                            || tvAppInfo.iKeyCode3 == iKeyCode || tvAppInfo.iKeyCode4 == iKeyCode )){
                tmpTvAppInfoToReturn = tvAppInfo;
                break;
            }
        }

        return tmpTvAppInfoToReturn;
    }

    /**
     * Installed entries with a real, non-ATV input source, in table order. DTV and other sources
     * are included, while ATV and entries with no source are left out.
     */
    public List<TvosTvAppConfigXmlInfo> getInstalledExtSource() {
        List<TvosTvAppConfigXmlInfo> tmpTvAppInfoList =
                new ArrayList<TvosTvAppConfigXmlInfo>();

        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bAppInstalled &&
                    (tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_NONE &&
                            tvAppInfo.eInputSource != EnumInputSource.E_INPUT_SOURCE_ATV)){
                tmpTvAppInfoList.add(tvAppInfo);
            }
        }
        return tmpTvAppInfoList;
    }

    /**
     * True when at least one installed entry is named Atv_app, whatever its package.
     */
    public boolean isAtvAppInstalled(){
        if (getInstalledTvAppCountWithName(ATV_APP_NAME) > 0) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * True when at least one installed entry is named Dtv_app.
     */
    public boolean isDtvAppInstalled(){
        if (getInstalledTvAppCountWithName(DTV_APP_NAME) > 0) {
            return true;
        }else{
            return false;
        }
    }


    /* return the package name of the first running task whose top activity
    * has a matching running process
    * */
    public String getTopTaskPackageName(){
        // Looks at up to three running tasks. It returns the first top-activity package that has a
        // process whose name equals or contains it. Example: process "pkg:remote" contains "pkg"
        // and counts as a match. With no match it returns the package of the last task checked.
        String packageName = null;
        ActivityManager am = (ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks and getRunningAppProcesses may report only the caller's own tasks and
        // processes, depending on platform version and permissions.
        List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(3);

        List<ActivityManager.RunningAppProcessInfo> mappProc = am.getRunningAppProcesses();
        for (ActivityManager.RunningTaskInfo mapp : appTask){
            // topActivity is read without a null check, so a task without one throws here.
            packageName = mapp.topActivity.getPackageName();
            if(packageName == null){
                continue;
            }
            for(ActivityManager.RunningAppProcessInfo processInfo : mappProc){
                if (processInfo.processName.equals(packageName)){
                    // The contains test below makes the equals test a special case. Both return
                    // the same value.
                    return packageName;
                }else if (processInfo.processName.contains(packageName)){
                    return packageName;
                }
            }
        }
        // Null only when no task was returned, or when the last task's package was null.
        return packageName;
    }

    /**
     * Returns the top-activity package of the second running task. It needs at least two tasks to
     * be reported, otherwise get(1) throws IndexOutOfBoundsException.
     */
    public String getSecondTaskPackageName(){
        ActivityManager am = (ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(2);
        ActivityManager.RunningTaskInfo running = appTask.get(1);
        return running.topActivity.getPackageName();

    }
    /**
     * return pid of the process matching the top activity of the first running task,
     * or the pid of the first running process if none matches
     *
     */
    public int getTopTaskPID(){
        String packagename;
        ActivityManager am = (ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        // Same matching as getTopTaskPackageName, but over up to ten tasks and returning the
        // process pid.
        List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(10);
        List<ActivityManager.RunningAppProcessInfo> mappProc = am.getRunningAppProcesses();

        for (ActivityManager.RunningTaskInfo mapp : appTask){
            packagename = mapp.topActivity.getPackageName();
            if(packagename == null){
                continue;
            }

            for(ActivityManager.RunningAppProcessInfo processInfo : mappProc){
                if (processInfo.processName.equals(packagename)){
                    return processInfo.pid;
                }else if (processInfo.processName.contains(packagename)){
                    return processInfo.pid;
                }
            }

        }

        Log.d(TAG,"current running pid--- 0");
        // The fallback assumes at least one running process. With an empty list, get(0) throws.
        return  mappProc.get(0).pid;

    }


    /**
     * Returns the class name of the top activity of the most recent task. It needs at least one
     * task, otherwise get(0) throws.
     */
    public String getTopTaskActivityName(){
        ActivityManager am = (ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appTask = am.getRunningTasks(1);
        //get first running app
        ActivityManager.RunningTaskInfo running = appTask.get(0);
        //get first running app  activity
        String activity_name = running.topActivity.getClassName();
        return activity_name;
    }

    /**
     * Returns the name of the first process in getRunningAppProcesses order. That list is not
     * ordered by foreground, so this need not be the top task's process.
     */
    public String getTopTaskProcessName(){
        ActivityManager am = (ActivityManager) CONTEXT.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mappProc = am.getRunningAppProcesses();
        ActivityManager.RunningAppProcessInfo process = mappProc.get(0);
        return process.processName;
    }




    /**
     * Overload keyed by input source. Its body returns null for every input.
     */
    public ENUMPlayerScenes getPlayerScenes(EnumInputSource eInputSource){
        //TODO: return ENUMPlayerScenes which with condition as inputsource
        return null;
    }

    /**
     * Maps a resource to the player scene of the same kind. Any constant not listed falls to
     * EN_PLAYER_SCENES_OTHER, and a null argument throws NullPointerException at the switch.
     */
    public ENUMPlayerScenes getPlayerScenes(EnumResource eResource){
        ENUMPlayerScenes tmpScenes;
        switch (eResource){
            case CH_RESOURCE_ATV:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_ATV;
                break;
            case CH_RESOURCE_DTV:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_DTV;
                break;
            case CH_RESOURCE_MMP:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_MMP;
                break;
            case CH_RESOURCE_NET:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_NET;
                break;
            case CH_RESOURCE_OTHER:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
                break;
            default:
                tmpScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
        }
        return  tmpScenes;
    }

    /**
     * Inverse of the EnumResource mapping above, with unlisted scenes going to CH_RESOURCE_OTHER.
     * A round trip returns the starting constant for the five listed pairs.
     */
    public EnumResource getPlayerResource(ENUMPlayerScenes ePlayerScenes){
        EnumResource tmpResource;
        switch (ePlayerScenes){
            case EN_PLAYER_SCENES_ATV:
                tmpResource = EnumResource.CH_RESOURCE_ATV;
                break;
            case EN_PLAYER_SCENES_DTV:
                tmpResource = EnumResource.CH_RESOURCE_DTV;
                break;
            case EN_PLAYER_SCENES_MMP:
                tmpResource = EnumResource.CH_RESOURCE_MMP;
                break;
            case EN_PLAYER_SCENES_NET:
                tmpResource = EnumResource.CH_RESOURCE_NET;
                break;
            case EN_PLAYER_SCENES_OTHER:
                tmpResource = EnumResource.CH_RESOURCE_OTHER;
                break;
            default:
                tmpResource = EnumResource.CH_RESOURCE_OTHER;
        }
        return  tmpResource;
    }

    /**
     * Collects the package names of entries flagged bUnResetInSetting, in table order. Duplicates
     * and null package names are kept as they are.
     */
    public String[] getSettingUnResetPackages(){
        List<String> mUnResetStr = new ArrayList<String>();
        String[] mStr = null;
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bUnResetInSetting) {
                mUnResetStr.add(tvAppInfo.strPackageName);
                Log.v(TAG, "UnReset strPackageName ="+tvAppInfo.strPackageName);
            }
        }
        // An empty result is returned as null, not as a zero-length array, so callers must check
        // for null.
        if(mUnResetStr.size() > 0){
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }
        return mStr;
    }

    /**
     * Same as getSettingUnResetPackages but for bUnResetInFactory. That flag is false for all
     * three default entries, so without a file setting it this returns null.
     */
    public String[] getFactoryUnResetPackages(){
        List<String> mUnResetStr = new ArrayList<String>();
        String[] mStr = null;
        for (TvosTvAppConfigXmlInfo tvAppInfo : mTvAppInfoList) {
            if (tvAppInfo.bUnResetInFactory) {
                mUnResetStr.add(tvAppInfo.strPackageName);
                Log.v(TAG, "UnReset strPackageName ="+tvAppInfo.strPackageName);
            }
        }
        if(mUnResetStr.size() > 0){
            mStr = new String[mUnResetStr.size()];
            mUnResetStr.toArray(mStr);
        }
        return mStr;
    }
}
