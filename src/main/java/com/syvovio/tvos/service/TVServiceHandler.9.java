package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.service.dreams.DreamManagerInternal;
import android.util.Log;

import com.android.server.LocalServices;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.PanelInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class TVServiceHandler extends com.syvovio.tvos.service.ITVService.Stub {
    private static TVEventHandler TVEVENTHANDLER = null;
    private int  startPanelCompByUser = 0;
    private TVJniManager mTvJni;
    private PanelInfo mPanelInfo = null;

    private boolean bOledStandby = false;
    private boolean bOledComp = false;
    private boolean bOledJb = false;
    private boolean bOffrs4JbDone = false;
    private Context mContext;
    private TVOSDatabase tvosDatabaseHandler = null;

    private boolean bSystemReady = false;

    @Override
    public  boolean startOLEDPanelCompensationIfNeed(boolean bopen)
    {

        boolean bret = false;
        Log.d("[TVOS]TVServiceHandler","startOLEDPanelCompensationIfNeed bopen:" + bopen);
        if(mPanelInfo.mePanelType!=ChOsType.EnumPanelType.PANEL_OLED){
            return false;
        }

        if (bopen) {
            Log.d("[TVOS]TVServiceHandler","oled panel open time : start");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_PANEL_TIME.ordinal(),5 * 60 * 1000);
        }
        else {
            Log.d("[TVOS]TVServiceHandler","oled panel open time : stop");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_PANEL_TIME.ordinal());
        }

        if (!bopen && isPanelCompensation(false)) {
           if (!getPanelPowerOnStatus()) {
                DreamManagerInternal mDreamManagerInternal =LocalServices.getService(DreamManagerInternal.class);
                if (mDreamManagerInternal != null &&mDreamManagerInternal.isDreaming()) {
                    Log.i("[TVOS]TVServiceHandler", "" + "stop dream");
                    mDreamManagerInternal.stopDream(true /*immediate*/);
                }

                setPanelPowerOnStatus(true);
                // we must wait panel power on success
                for(int i =0;i<100;i++){
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            int iret = mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.ENTER_COMPENSATION_STATUS.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
            if (iret == 1) {
                bret = true;
                bOledComp = true;
                bOffrs4JbDone = false;
                if (SystemProperties.get("persist.sys.bootupcompst", "0").equals("0") && 1 != startPanelCompByUser) {
                    SystemProperties.set("sys.panelcompensation", "1");
                }
                SystemProperties.set("sys.protectflag", "panelcompensation");
                if (startPanelCompByUser != 0) {
                    /* panel comp started by the user uses led flicker to tip user */
                    setLedFlicker(true);
                }
                Log.d("[TVOS]TVServiceHandler", "startOLEDPanelCompensationIfNeed enter PanelCompensation");
                Message m = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal(), 0, 0);
                TVEVENTHANDLER.sendMessageDelayed(m,40 * 1000);
            }
            else {
                Log.d("[TVOS]TVServiceHandler","startOLEDPanelCompensationIfNeed faild");
            }
        }
        else if (bopen && bOledComp){
            interruptPanelCompensation();
        }

        return bret;
    }

    private void interruptPanelCompensation()
    {
        if (bOledComp) {
            Log.d("[TVOS]TVServiceHandler","interruptPanelCompensation");
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_CHECK_PANEL_COMP.ordinal());
            SystemProperties.set("sys.panelcompensation", "0");
            SystemProperties.set("sys.protectflag", "");
            if (startPanelCompByUser != 0) {
                setLedFlicker(false);
            }
            bOledComp = false;
            startPanelCompByUser = 0;
            tvosDatabaseHandler.setItemVal("offrsTimesJB", 0);

            setPanelPowerOnStatus(false);
            Log.d("[TVOS]TVServiceHandler", "interrupt OLEDPanelCompensation,enter reboot");
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            pm.reboot(null); //reboot itself
            try {
                Thread.sleep(10 * 1000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void startPanelCompensation()
    {
        if(mPanelInfo.mePanelType == ChOsType.EnumPanelType.PANEL_OLED){
            if (bOledComp || bOledJb) {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensation already begain");
            }  else {

                int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
                boolean pressure = presssuretest == 1 || presssuretest == 2;
                if(pressure)
                {
                    Log.d("[TVOS]TVServiceHandler", "startPanelCompensation not action in presssuretest");
                } else{
                    Log.d("[TVOS]TVServiceHandler", "startPanelCompensation");
                    startPanelCompByUser = 1;
                    //power mode enter comp
                    SystemProperties.set("sys.pm.power.robber", "3");
                    sendPowerKey();
                }
            }
        }
    }

    @Override
    public void startPanelCompensationWhenStandby()
    {
        if(bOledComp || bOledJb) {
            Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby already begain");
        }  else {
            // not enter comp when presuretest
            int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
            boolean pressure = presssuretest == 1 || presssuretest == 2;
            if(pressure)
            {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby not action in presssuretest");
            }else
            {
                Log.d("[TVOS]TVServiceHandler", "startPanelCompensationWhenStandby");
                startPanelCompByUser = 2;
            }
        }
    }

    @Override
    public  int getPanelCompensationCount()
    {

        int iret = tvosDatabaseHandler.getItemIntVal("PanelCompensationCount");
        Log.d("[TVOS]TVServiceHandler","getPanelCompensationCount " + iret);
        return (iret < 0?0:iret);
    }

    @Override
    public int getNonePanelCompensationTime(){
        int iret = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler","getNonePanelCompensationTime " + iret);

        return (iret < 0?0:iret);
    }

    @Override
    public boolean isPanelCompensation(boolean bStandby)
    {
        boolean bret = false;
        int panelopenmintime = tvosDatabaseHandler.getItemIntVal("panelopenmintime");
        Log.d("[TVOS]TVServiceHandler","isPanelCompensation bStandby:" + bStandby + "; bOledStandby:" + bOledStandby + "; panlename:" + mPanelInfo.mstrPanelName + "; is OLED:" + (mPanelInfo.mePanelType ==ChOsType.EnumPanelType.PANEL_OLED)+
        		"; opentime:"+panelopenmintime+ "; JBtime:"+getPanelOpenTimeJB());

        if (mPanelInfo.mePanelType !=ChOsType.EnumPanelType.PANEL_OLED){
            return false;
        }

        int presssuretest = SystemProperties.getInt("persist.sys.power.presssuretest",0);
        boolean pressure = presssuretest == 1 || presssuretest == 2;
        if(pressure)
        {
            Log.d("[TVOS]TVServiceHandler", "panelcomp will not action in presssuretest");
            return false;
        }

        int test = SystemProperties.getInt("com.syvovio.panelcomptest", 0);
        if (test == 1){
            Log.d("[TVOS]TVServiceHandler","panelcomp test");
        }

        if (test != 1
                &&  panelopenmintime <= 240 &&             /* 4 hours */
                startPanelCompByUser == 0&&
                getPanelOpenTimeJB() < 1500
            )
          {
            return false;
        }

        if (bOledJb) {
            return false;
        }

        if (bStandby) {
            bOledStandby = true;
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation Standby");
            bret = true;
        }
        else if (startPanelCompByUser == 1) {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation startPanelCompByUser == 1");
            bret = true;
        }
        else if (startPanelCompByUser == 2) {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation send PANEL_COMPENSATION_ACTION");
            Intent intent = new Intent("com.syvovio.panelcompensation");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            mContext.sendBroadcast(intent);
            try {
                Thread.sleep(3000);
            }
            catch  (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation startPanelCompByUser == 2");
            bret = true;
        }else
          if(getPanelOpenTimeJB() >= 1500){
            bret = true;
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation JB");
        }
        else
        {
            Log.d("[TVOS]TVServiceHandler","isPanelCompensation panel open time > 4h");
            bret = true;
        }

        Log.d("[TVOS]TVServiceHandler","will enter PanelCompensation");

        return bret;

    }

    /***
    * Factory AM flag.
    */
     @Override
     public int getFactoryAm() {
         final long ident = Binder.clearCallingIdentity();
         int result = tvosDatabaseHandler.getItemIntVal("factoryam");
         Binder.restoreCallingIdentity(ident);
         return result;
    }

    @Override
    public boolean setFactoryAm(int enabled) {
        final long ident = Binder.clearCallingIdentity();
        Log.d("[TVOS]TVServiceHandler","setFactoryAm:" + enabled + " by:" + Binder.getCallingPid());

        if(enabled == 1)
        {
            Log.d("[TVOS]TVServiceHandler","setFactoryAm factory am time : start");
            setPqAdjustOnOff(false);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
			TVEVENTHANDLER.sendEmptyMessageDelayed(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal(),1 * 60 * 1000);
        }
        else
        {
            Log.d("[TVOS]TVServiceHandler","setFactoryAm factory am time : end");
            setPqAdjustOnOff(true);
            TVEVENTHANDLER.removeMessages(EnumTVEventType.TV_EV_FACT_AM_TIME.ordinal());
        }

        boolean result = tvosDatabaseHandler.setItemVal("factoryam", enabled);
        boolean shouldSet = shouldIncreaseBluetoothRssi();
        increaseBluetoothRssi(shouldSet);
        Binder.restoreCallingIdentity(ident);
        return result;
    }

	private boolean setPqAdjustOnOff(boolean bOnOff){
          boolean bRet = (mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.PQ_ADJUST_ONOFF.ordinal(),
                                   ChJniType.ENUMTVApiType.IN,((bOnOff==true)?1:0)) == 1);

          return  bRet;
    }

    private List<String> getAppName(int pID)
    {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        List<String> processName = null;
        if(l == null || l.size() ==0)
        {
            Log.d("[TVOS]TVServiceHandler","getAppName list == null ");
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();
        processName = new ArrayList<String>();
        ActivityManager.RunningAppProcessInfo info=null;
        while (i.hasNext()) {
            info = (ActivityManager.RunningAppProcessInfo) i.next();
            if(info.pid == pID)
            {
                processName.add(info.processName);
                Log.d("[TVOS]TVServiceHandler","getAppName :" + info.processName);
            }
        }
        return processName;
    }

    public boolean setSourceForCEC(int source) {
        boolean bret = true;
        String flag = SystemProperties.get("sys.protectflag", "");
        if (!flag.equals("")) {
            Log.d("[TVOS]TVServiceHandler","set Source For CEC in user setup:" + source);
            return false;
        }
        Log.d("[TVOS]TVServiceHandler","setSourceForCEC = " + EnumInputSource.values()[source]);
        if (EnumInputSource.values()[source] == EnumInputSource.E_INPUT_SOURCE_NUM) {
            if (getLastMainInputSource() != getCurInputSource(false)) {
                bret = startInputSource(getLastMainInputSource(), -1, false, true);
            }
            else {
                bret = startInputSource(EnumInputSource.E_INPUT_SOURCE_ATV.ordinal(), -1, false, true);
            }
        }
        else {
                bret = startInputSource(source, -1, false,false);
        }
        return bret;
    }

    private Date parseDate(String date){
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date ret = null;
        try {
            ret = df.parse(date);
            Log.d("[TVOS]TVServiceHandler", "parseDate :" + date + " to:" + ret);
        }
        catch (ParseException e) {
            e.printStackTrace();
            Log.d("[TVOS]TVServiceHandler", "parseDate failed :" + date);
        }
        return ret;
    }

    @Override
    public void setFactoryShow(boolean isFactoryShow) {
        Log.d("[TVOS]TVServiceHandler","setFactoryShow:" + isFactoryShow + ", by:" + Binder.getCallingPid() + ", refuse");
    }


    /***
     * Bluetooth pairing distance config.
     */
    private boolean shouldIncreaseBluetoothRssi(){
        boolean bRet = true;
        boolean bFactoryMod = getFactoryMode();
        boolean bFactoryAmMod = getFactoryAm() == 1;
        boolean bShopMod = isShopMode();

        Log.d("[TVOS]TVServiceHandler","shouldIncreaseBluetoothRssi factoryMod:" + bFactoryMod + " factoryAmMod:"
        + bFactoryAmMod + " shopMod:" + bShopMod);

        if(bFactoryMod || bFactoryAmMod || bShopMod){
            bRet = true;
        }
        else{
            bRet = false;
        }

        return bRet;
    }

    private void increaseBluetoothRssi(boolean isReduce){
        Log.d("[TVOS]TVServiceHandler","increaseBluetoothRssi isReduce:" + isReduce);
        if(isReduce)
        {
            int rssi = getBTFacPairThreshold();

            SystemProperties.set("persist.sys.bt.rssi.down",""+rssi);
            Message msg = TVEVENTHANDLER.obtainMessage(EnumTVEventType.TV_EV_CHANGE_BLUETOOTHCONFIG_RSSI.ordinal(),""+rssi);
            TVEVENTHANDLER.sendMessage(msg);
        }else
        {
            int rssi = getBTUserPairThreshold();
            SystemProperties.set("persist.sys.bt.rssi.down",""+rssi);
            TVEVENTHANDLER.sendEmptyMessage(EnumTVEventType.TV_EV_REMOVE_BLUETOOTHCONFIG_RSSI.ordinal());
        }

	}

    private void creatBluetoothConfig()
    {
        int bytesum = 0;
        int byteread = 0;
        byte[] buffer = new byte[500];
        FileInputStream is;
        FileOutputStream os;

        File filepath = new File("/data/com.mediatek.autopair/etc");
        if(!filepath.exists()){
            filepath.mkdirs();
        }

        File file = new File("system/etc/bluetooth/auto_pair_config.xml");
        if (file.exists()) {
            try {
                is = new FileInputStream("system/etc/bluetooth/auto_pair_config.xml");
                os = new FileOutputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
                while ((byteread = is.read(buffer)) != -1) {
                    bytesum += byteread; //  read byte
                    Log.d("[TVOS]TVServiceHandler","creatBluetoothConfig byteread:" + byteread);
                    os.write(buffer, 0, byteread);
                }
                Log.d("[TVOS]TVServiceHandler","creatBluetoothConfig bytesum:" + bytesum);
                os.flush();
                os.close();
                is.close();
            }
            catch(FileNotFoundException e) {
                e.printStackTrace();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void removeBluetoothConfig()
    {
        File file = new File("/data/com.mediatek.autopair/etc/auto_pair_config.xml");
        if (file.exists()) {
            Log.d("[TVOS]TVServiceHandler","removeBluetoothConfig");
            file.delete();
        }
        else {
            Log.d("[TVOS]TVServiceHandler","removeBluetoothConfig: not exists");
        }
    }

    private void saveBluetoothRssiConfig(String rssi)
    {
        Log.d("[TVOS]TVServiceHandler", "saveBluetoothRssiConfig:" + rssi);
        DocumentBuilderFactory docdf = DocumentBuilderFactory.newInstance();
        docdf.setIgnoringElementContentWhitespace(true);
        docdf.setExpandEntityReferences(false);
        try {
            DocumentBuilder db = docdf.newDocumentBuilder();
            Document doc;
            doc = db.parse(new FileInputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml"));
            Element root = doc.getDocumentElement();
            Element per = (Element) selectSingleNode("/resources/integer[@name='auto_pair_device_rssi']", root);
            Node temp;

            temp = per.getFirstChild();
            Log.d("[TVOS]TVServiceHandler", "current node = name:" + per.getNodeName() + " " + per.getAttribute("name") +  " value:" + temp.getNodeValue());

            per.setTextContent(rssi);

            TransformerFactory tff = TransformerFactory.newInstance();
            Transformer tf = tff.newTransformer();
            DOMSource source = new DOMSource(doc);

            StreamResult result = new StreamResult(new FileOutputStream("/data/com.mediatek.autopair/etc/auto_pair_config.xml"));
            tf.transform(source, result);
        }
        catch (ParserConfigurationException e1) {
            e1.printStackTrace();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (SAXException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (TransformerConfigurationException e) {
            e.printStackTrace();
        }
        catch (TransformerException e) {
            e.printStackTrace();
        }
    }

    private Node selectSingleNode(String express, Element source) {
        Node result = null;
        XPathFactory xpathFactory = XPathFactory.newInstance();
        XPath xpath = xpathFactory.newXPath();
        try {
            result = (Node) xpath.evaluate(express, source, XPathConstants.NODE);
        }
        catch (XPathExpressionException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void startAutoPairService() {
    }

    private void sotpAutoPairService() {
    }

    @Override
    public void systemReady() {

        synchronized (TVServiceHandler.class) {
            if (!bSystemReady) {
                try {
                    TVServiceHandler.class.wait();
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private void writeRebootFile() {
        Log.d("[TVOS]TVServiceHandler","writeRebootFile");
        // This is the master control file for the recovery system.
        final String BCB_NAME = "command";

        final File RECOVERY_DIR = new File("/cache/recovery");

        final File COMMAND_FILE = new File(RECOVERY_DIR, BCB_NAME);

        final File LOG_FILE = new File(RECOVERY_DIR, "log");
        RECOVERY_DIR.mkdirs(); // In case we need it

        COMMAND_FILE.delete(); // In case it's not writable

        LOG_FILE.delete();
        String arg = "--wipe_data\n--keep_data=2";
        FileWriter writer ;

        try {
            writer = new FileWriter(COMMAND_FILE);
            arg += "\n--locale=" + Locale.getDefault().toString();
            writer.write(arg);
            writer.write("\n");
            writer.close();
        }
        catch (final IOException e) {
            e.printStackTrace();
        }
    }

}
