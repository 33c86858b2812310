package com.syvovio.tvos.service;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.util.Xml;
import com.syvovio.tvos.jni.ChJniType;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.dtv.DTVCardStatus;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.TimerInfo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import org.xmlpull.v1.XmlPullParser;

public class TVServiceHandler extends ITVService.Stub {
	private static TVEventHandler TVEVENTHANDLER = null;
	private Context mContext;
	private static List<EnumInputSource> INPUTSOURCE_LIST = new ArrayList<EnumInputSource>();

	private TVOSDatabase tvosDatabaseHandler = null;
	private TVJniManager mTvJni;
	private TimerShedule mTimerShedule;
	
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();

	private boolean mClearDataFinish = true;
	private ArrayList<String> delApps = null;
	private int mDelAppsSize = 0;

	private int mDtvCurChannel = -1;
	private String mTvosVersion;
	private int mScheduleTaskNum;

	@Override
	public int getSoundEffectGroupDefault() {
		int iDefGroup=0;
		try {
			String tagGroup = "effectgroup";
			String filename = "/chperm/preapp/soundeffect.xml";
			File f = new File(filename);
			if (!f.exists()) {
				Log.d("[TVOS]TVServiceHandler", "loadTouchSoundAssets not exist "+f);
				return 0;
			}
			InputStream is = new FileInputStream(f);			
			XmlPullParser  parser = Xml.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();				
			while (eventType != XmlPullParser.END_DOCUMENT) {				
				switch (eventType) {				
					case XmlPullParser.START_DOCUMENT:
						Log.d("[TVOS]TVServiceHandler", "Start Parse Effect Group File");
						break;
					case XmlPullParser.START_TAG:					
						if(tagGroup.equals(parser.getName())) {						
							String id = parser.getAttributeValue(null, "id");
							String def = parser.getAttributeValue(null, "default");    
                            int iGroup=0;
							try {
								iGroup=Integer.parseInt(id);
							} catch (Exception e) {
								Log.d("[TVOS]TVServiceHandler", "Invalid group ID:"+id);
								break;
							}
							if (def.equals("true")) {
								iDefGroup=iGroup;
								eventType = XmlPullParser.END_DOCUMENT;
							}
							
						}
						break;
				}
				
			if (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = parser.next();
			}			
											
				
			}
			
			is.close();
			Log.d("[TVOS]TVServiceHandler", "End Parse Effect Group File");				
		
		} catch (Exception e) {
			e.printStackTrace();
		}		
		Log.d("[TVOS]TVServiceHandler", "getSoundEffectGroupDefault:"+iDefGroup);			
		return iDefGroup;
	}
	
	private void initDtv() 
	{			
		mDtvCurChannel = tvosDatabaseHandler.getItemIntVal("curDtvChannel");
		
		String mCityPhone = Settings.Secure.getString(mContext.getContentResolver(),"com.syvovio.cityphone");
		if (mCityPhone != null) {
			Log.i("[TVOS]TVServiceHandler", "onCreate DTVService set location=" + mCityPhone);
			LinkedList<String> cpl = parseLocation(mCityPhone);
			if (cpl != null && cpl.size() >= 4)
				setLBS(cpl.get(0), cpl.get(1), cpl.get(2), cpl.get(3));
		}
		int iDtvType=mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.DTV_TYPE.ordinal(),ChJniType.ENUMTVApiType.OUT, 0);
		setProductType(iDtvType);
		Log.i("[TVOS]TVServiceHandler", "initDtv DtvType="+iDtvType+" DtvCurChannel=" + mDtvCurChannel);

		dtvsystemStart();
		
		mTimerShedule = TimerShedule.getInstance(mContext);
	}

	 private LinkedList<String> parseLocation(String locations) {
	    	LinkedList<String> loc_set = new LinkedList<String>();
	    	if ( locations!= null)
	    	{
		           StringTokenizer tokenizer = new StringTokenizer(locations,"-");
		           String token;
		           while(tokenizer.hasMoreTokens())
		           {
		              token = tokenizer.nextToken();
		              loc_set.add(token);
		           }
		           return loc_set;

	    	   }
	           return loc_set;
	    }
	
	@Override
	public String getDTVCardStatus() throws RemoteException {
		String strDtvCardStatus = "NO Card";	
		DTVCardStatus card =(DTVCardStatus)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.CARD_STATUS.ordinal(),ChJniType.ENUMTVApiType.INOUT, null, null, null);
	  	if (card != null)
	    {
	  		if(card.miCardStatus == 3)
	  		{
	    		if(card.miCardType == 0)//0: ci card
	    			strDtvCardStatus = "ci Card";
	    		else if(card.miCardType == 1)//1: smart card
	    		{
	    			strDtvCardStatus = getSmartCardID();
	    		}
	  		}	    	
	    }	
	  	return strDtvCardStatus;
	}

	public String getSmartCardID() throws RemoteException {
		return "ca Card";
	}

	 @Override
	 public long getDTVTime() throws RemoteException {
		    long runtime = 0;
		      
		    int is_flag = 1;
		    if (getChannelCount() > 0) 
		    {
		      DTVDTTime tmpData = getTDTTime();
		      if (tmpData == null) {
		        Log.i("[TVOS]TVServiceHandler", "getDTVTime null");
		        return 0;
		      }
		      if ((tmpData.mstruDate.miYear > 1970) && (tmpData.mstruDate.miYear > 1970))
		      {
		        int i_Mjd1970 = 40587;
		        if (tmpData.mstruDate.miMonth == 1 || tmpData.mstruDate.miMonth == 2) is_flag = 1;
		        else is_flag = 0;
		        int i_Mjd = 
		        14956 + tmpData.mstruDate.miDay + 
		          (int)((tmpData.mstruDate.miYear - 1900 - is_flag) * 36525 / 100) + 
		          (int)((tmpData.mstruDate.miMonth + 1 + is_flag * 12) * 306001 / 10000);
		          
		        int i_sec = (((i_Mjd - i_Mjd1970) * 24 + tmpData.mstruTime.miHour) * 60 + tmpData.mstruTime.miMinute) * 60 + 
		          tmpData.mstruTime.miSecond;
		        runtime = i_sec - TimeZone.getDefault().getRawOffset() / 1000; 
		      }
		}else{
	    	Log.i("[TVOS]TVServiceHandler","getDTVTime no channel");
	    	runtime =  -1;
	     }
		    return runtime;
		  }
	 
	 

	public DTVDTTime getTDTTime() {
		DTVDTTime objOut=(DTVDTTime)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.LOCAL_TIME.ordinal(),ChJniType.ENUMTVApiType.INOUT, null, null, null);	  	  
		return objOut;
	}
	
	@Override
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)  throws RemoteException {	  
		  Runtime runtime = Runtime.getRuntime();	  
		  
		  String infoDataFilePath = "/tmp/InfoCollectData";  
		  String fwriteString = "03"+"|";
		  File infoFilePath = null;
		  String infoDataFileName = "InfoCollect.sav";
		  String infoDataFile = null;

		  Log.d("[TVOS]TVServiceHandler", "setDTVPlayingInfo strChannelName:" + strChannelName+"strProgramName:"+strProgramName);
		  
			try {
				infoFilePath = new File(infoDataFilePath.toString());
				if(!infoFilePath.exists()){
					infoFilePath.mkdir(); 
					try {				
						runtime.exec("chmod 777 "+infoFilePath);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		        
				fwriteString += "07"+"|"+strChannelName+"|"+strProgramName+"\n";		 
		        infoDataFile = infoDataFilePath + "/" + infoDataFileName;
				
				FileWriter fw = new FileWriter(infoDataFile, false);
			    fw.write(fwriteString);
			    fw.close();	
			} catch (IOException e) {
				
				e.printStackTrace();
			}
		    
			
			try {		    
				runtime.exec("chmod 777 " + infoDataFile);
			} catch (IOException e) {
				e.printStackTrace();
			}			 
			Log.d("CH_ER_COLLECT", "reportType:" + "normal" + "|" + "saveType:" + "append" + "|"
			+ "sort:"+ "userAction" + "|" + "subClass:" + "DTV" + "|" + "reportInfo:" + "version="
					+ mTvosVersion + ";" + "action=tvos;" + "channel="
					+ strChannelName + ";" + "program=" + strProgramName);
	  }

	@Override
	public void addAnScheduleTask(final ScheduleTask task)
			throws RemoteException {

		Log.d("[TVOS]TVServiceHandler","addAnScheduleTask" + mScheduleTaskNum + "task.mUtcTime"
				+ task.mUtcTime + "System.currentTimeMillis()"
				+ System.currentTimeMillis());
		if (mScheduleTaskNum < 10 && task.mUtcTime >= System.currentTimeMillis()) {
			synchronized (mTaskList) {
				mTaskList.add(task);
			}

			mScheduleTaskNum++;
			int iTaskid = mScheduleTaskNum;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,
					task.mTaskType.ordinal());
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,
					task.mUtcTime);
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,
					task.mExtraInfo);
			if (TVEVENTHANDLER != null) {
				Message m = TVEVENTHANDLER
						.obtainMessage(
								EnumTVEventType.TV_EV_UPDATE_ALARM.ordinal(),
								0, 0);
				TVEVENTHANDLER.sendMessage(m);
			}
		}

	}

	@Override
	public void delAnScheduleTask(final ScheduleTask task)
			throws RemoteException {
		int iTaskid = removeTask(task);
		if (iTaskid != -1) {
			if (TVEVENTHANDLER != null) {
				Message m = TVEVENTHANDLER
						.obtainMessage(
								EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), 1,
								0);
				TVEVENTHANDLER.sendMessage(m);
			}

			mScheduleTaskNum--;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum",
					mScheduleTaskNum);
			for (; iTaskid < mScheduleTaskNum; iTaskid++) {
				final ScheduleTask tmpTask = mTaskList.get(iTaskid);
				tvosDatabaseHandler.setItemVal("ScheduleTaskType"
						+ iTaskid, tmpTask.mTaskType.ordinal());
				tvosDatabaseHandler.setItemVal("ScheduleTaskType"
						+ iTaskid, tmpTask.mUtcTime);
				tvosDatabaseHandler.setItemVal("ScheduleTaskType"
						+ iTaskid, tmpTask.mExtraInfo);
			}
		}
	}

	private int removeTask(final ScheduleTask task) {
		int taskid = 0;
		synchronized (mTaskList) {
			for (final ScheduleTask temptask : mTaskList) {
				if (temptask.mTaskType == task.mTaskType
						&& temptask.mUtcTime == task.mUtcTime
						&& temptask.mExtraInfo == task.mExtraInfo) {
					mTaskList.remove(taskid);
					return taskid;
				}
				taskid++;
			}
			return -1;
		}
	}

	@Override
	public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
		List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
		for (ScheduleTask task : mTaskList) {
			if (iTaskType == task.mTaskType.ordinal()) {
				typeList.add(task);
			}
		}
		return typeList;
	}

	@Override
	public boolean isSupportDTV() {
		return INPUTSOURCE_LIST.contains(EnumInputSource.E_INPUT_SOURCE_DTV);
	}

	@Override
	public boolean playDTV(int channel) {
		boolean ret = true;
		Log.i("[TVOS]TVServiceHandler","playDTV "+channel);
		setDTVCurrentChannel(channel);

		int pid = Binder.getCallingPid();
		int[] vale = {channel,pid};
		if(mTvJni.chtvCommonApiIntArr(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.PLAY_DTV.ordinal(),ChJniType.ENUMTVApiType.IN,vale)!=0 ){
			ret =  false;
		}
				
		if (ret) 
			setDTVCurrentChannel(channel);
		else 
			setDTVCurrentChannel(-1);

		return ret;
	}

	@Override
	public void setDTVCurrentChannel(int channel) {
		Log.d("[TVOS]TVServiceHandler", "setDTVCurrentChannel " + channel);
		mDtvCurChannel = channel;
		tvosDatabaseHandler.setItemVal("curDtvChannel", channel);
	}

	@Override
	public int getDTVCurrentChannel() {
		if (getChannelCount() <= 0) return -1;
		return mDtvCurChannel;
	}

	//get total tv channel count;
	@Override
	public int getChannelCount(){
		int iTVCount=getChannelCountByType(1);// TV services
		int iRadioCount=getChannelCountByType(2);// radio services
		return iTVCount+iRadioCount;
	}

	public int getChannelCountByType(int iServiceType) {
		int iOut=0;
		iOut=(Integer)mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.CHANNEL_COUNT_BY_TYPE.ordinal(),ChJniType.ENUMTVApiType.INOUT, iServiceType, null, null);
		return (int)iOut;
	}

	private boolean isDtvBusy() {boolean ret=false;int iOut=0;
		iOut=mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.DTV_BUSY.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
		if (iOut == 1) ret=true;
		return ret;
	}

	private void setLBS(String sProvince, String sCity, String sCounty, String sStreet) {
		mTvJni.chtvCommonApiObj(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.LBS.ordinal(),ChJniType.ENUMTVApiType.IN, sProvince, sCity, sCounty);
	}

	private void setProductType(int iDtvType) {		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.PRODUCT_TYPE.ordinal(),ChJniType.ENUMTVApiType.IN, iDtvType);
	}

	private void dtvsystemStart() {
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.DTV, ChJniType.ENUMTVDtvApi.DTV_SYSTEM_START.ordinal(),ChJniType.ENUMTVApiType.NON, 0);
	}

	@Override
	public int addTimer(TimerInfo timer) {
		return mTimerShedule.addTimer(timer);
	}

	@Override
	public int deleteTimer(TimerInfo timer) {
		return mTimerShedule.deleteTimer(timer);
	}

	@Override
	public List<TimerInfo> getTimerList(int type) {
		return mTimerShedule.getTimerList(type);
	}

	@Override
	public int deleteAllTimer() {
		return mTimerShedule.deleteAllTimer();
	}

	@Override
	public int delAllBaseChannels() {
		return mTimerShedule.delAllBaseChannels();
	}
    // ======FAC FUNC=============
	@Override
	public int getFactoryAmTime() {
		int ivalue=SystemProperties.getInt("persist.sys.factamtime", 0);
		Log.d("[TVOS]TVServiceHandler","getFactoryAmTime:"+ivalue);
		return ivalue;
	}

	public void setFactoryAmTime(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmTime:"+value);
		SystemProperties.set("persist.sys.factamtime", value+"" );
	}
	
	
	@Override
	public int getFactoryAmPowerBreakDownTimes() {
		int ivalue=SystemProperties.getInt("persist.sys.powerbreak", 0);
		Log.d("[TVOS]TVServiceHandler","getFactoryAmTime:"+ivalue);
		return ivalue;
	}
	
	private void setFactoryAmPowerBreakDownTimes(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmPowerBreakDownTimes:"+value);
		SystemProperties.set("persist.sys.powerbreak", value+"" );
	}

	
	@Override
	public int getFactoryAmHighestCpuTemperature() {
		int ivalue=SystemProperties.getInt("persist.sys.hightemp", 0);		
		return ivalue;
	}
	
    private void setFactoryAmHighestCpuTemperature(int value) {
		Log.d("[TVOS]TVServiceHandler","setFactoryAmHighestCpuTemperature:"+value);
		SystemProperties.set("persist.sys.hightemp", value+"" );
	}

	@Override
	public void resetFactoryAmHighestCpuTemperature() {
		Log.d("[TVOS]TVServiceHandler","resetFactoryAmHighestCpuTemperature");
		setFactoryAmHighestCpuTemperature(0);
	}
	
	@Override
	public int getBTFacPairThreshold() {
	    int iPara=0;
		iPara=(int)mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_FACPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		if (iPara == -1 || iPara >= 0)
		  {
		    Log.d("[TVOS]TVServiceHandler","getBTFacPairThreshold invalid ret:"+iPara);
		    iPara = -45;
		  }
		  Log.d("[TVOS]TVServiceHandler","getBTFacPairThreshold:"+iPara);
		  return iPara;
	}
	
	@Override
	public int getBTUserPairThreshold(){		
		int iPara=0;
		iPara=(int)mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.BT_USERPAIR_THRESHOLD.ordinal(), ChJniType.ENUMTVApiType.OUT, 0);
		if (iPara == -1 || iPara >= 0)
		  {
			Log.d("[TVOS]TVServiceHandler","getBTUserPairThreshold invalid ret:"+iPara);
		    iPara = -52;
		  }
		  Log.d("[TVOS]TVServiceHandler","getBTUserPairThreshold:"+iPara);
		  return iPara;
	}  

	public void setPowerMode(int iPowerMode){		
		Log.d("[TVOS]TVServiceHandler","setPowerMode "+iPowerMode);		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.POWERMODE.ordinal(), ChJniType.ENUMTVApiType.IN, iPowerMode);
		return;
	}

	@Override
	public boolean resetAT(){
		Log.d("[TVOS]TVServiceHandler", "resetAT");
	    long pid = Binder.clearCallingIdentity();
		
		AudioManager mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setStreamMute(100,false);
		mAudioManager.setStreamVolume(100,30,0);
		
		mTvJni.chtvCommonApi(ChJniType.ENUMTVApiGrp.MISC, ChJniType.ENUMTVMiscApi.RESET_AT.ordinal(), ChJniType.ENUMTVApiType.NON, 0);
		setFactoryMode(true);
		setFactoryAm(1);
		setPowerMode(0);
		Binder.restoreCallingIdentity(pid);
		return true;
	}

	class ClearObserver extends IPackageDataObserver.Stub{
		@Override
		public void onRemoveCompleted(String packageName, boolean succeeded) {
			if(delApps != null){
				if(mDelAppsSize > 0 && delApps.contains(packageName)){
					mDelAppsSize--;
					Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted " + packageName + ", succeeded:" + succeeded
						+ ", left:" + mDelAppsSize);
				}
				if(mDelAppsSize == 0){
					Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is empty, set mClearDataFinish true");
					mClearDataFinish = true;
				}
			}else{
				Log.d("[TVOS]TVServiceHandler", "onRemoveCompleted delApps is null");
			}
		}
	}
}
