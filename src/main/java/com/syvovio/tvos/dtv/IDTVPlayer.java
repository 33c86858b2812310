package com.syvovio.tvos.dtv;

import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.model.dtv.CICAMMessageBase;
import com.syvovio.tvos.model.dtv.CarrierInfo;
import com.syvovio.tvos.model.dtv.DMBTHCarrier;
import com.syvovio.tvos.model.dtv.DTVChannelBaseInfo;
import com.syvovio.tvos.model.dtv.DTVChannelDetailInfo;
import com.syvovio.tvos.model.dtv.DTVDTTime;
import com.syvovio.tvos.model.dtv.DTVSource;
import com.syvovio.tvos.model.dtv.DTVTunerStatus;
import com.syvovio.tvos.model.dtv.DVBCCarrier;
import com.syvovio.tvos.model.dtv.DtvPlayStatus;
import com.syvovio.tvos.model.dtv.EPGEvent;
import com.syvovio.tvos.model.dtv.OPFeatureInfo;
import com.syvovio.tvos.model.dtv.Operator;
import com.syvovio.tvos.model.dtv.PlayStatusInfo;
import com.syvovio.tvos.model.dtv.ScanStatusInfo;
import com.syvovio.tvos.model.dtv.StartControlInfo;
import com.syvovio.tvos.model.dtv.SubtTrack;
import com.syvovio.tvos.model.dtv.TimerInfo;
import com.syvovio.tvos.model.dtv.VersionInfo;

import java.util.List;

/**
 * Interface IDTVPlayer.
 */
public interface IDTVPlayer extends ITVPlayer{
	/**
	 * Scan status callback, registered and removed through registerDtvScanListener and
	 * unRegisterDtvScanListener.
	 */
	public static interface IDTVScanListener {
		/**
		 * On dtv scan.
		 *
		 * @param status the scan status
		 * @return the int
		 */
		public int onDtvScan(ScanStatusInfo status);
	}
	public static interface IDtvListener {
		/**
		 * On dtv player status.
		 *
		 * @param statusInfo the play status
		 * @return the int
		 */
		public int onPlayerStatus(PlayStatusInfo statusInfo);

		/**
		 * On dtv start play service.
		 *
		 * @param info the start control info
		 * @return the int
		 */
		public int onStartService(StartControlInfo info);

		// On dtv cica
		public int onCica(CICAMMessageBase message);

	}

	/**
	 * Register dtv scan listener.
	 *
	 * @param listener the dtv scan listener
	 * @return true, if successful
	 */
	public boolean registerDtvScanListener(IDTVScanListener listener);


	/**
	 * Unregister dtv scan listener.
	 *
	 * @param listener the dtv scan listener
	 * @return true, if successful
	 */
	public boolean unRegisterDtvScanListener(IDTVScanListener listener);

	/**
	 * The registered listener receives play status, service start and CI messages through the
	 * three IDtvListener callbacks.
	 */
	public boolean registerDtvStatusListener(IDtvListener listener);

	public boolean unRegisterDtvStatusListener(IDtvListener listener);

	/**
	 * The source type is a raw int; no type constants are declared in this interface.
	 */
	public int getSourceType();

	public int setSource(int type);

	/**
	 * Get the AD Volume
	 * @return get volume ret,if equals zero, then get fail
	 * */
	public int getAdvolume();

	/**
	 * Set the AD Volume
	 * @return true if set success
	 * <p>or return false not success
	 * */
	public boolean setAdvolume(int volume);


	/**
	 * Get the AD Switch
	 * @return true ad switch is on
	 * <p>or return false ad switch is off
	 * */
	public boolean getAdswitch();
	/**
	 * Set the AD Switch
	 * @return true if set success
	 * <p>or return false not success
	 * */
	public boolean setAdswitch(boolean on);

	/**
	 * get tuner status
	 */
	public DTVTunerStatus getTunerStatus();


	/**
	 * get Carrier info
	 */
	public CarrierInfo getCurTunerInfo();

	/**
	 * DVB-C form of the carrier info; getCurTunerInfo returns the general CarrierInfo.
	 */
	public DVBCCarrier getDVBCCurTunerInfo();

	/**
	 * DMB-TH form of the carrier info, matching setScanParamDMBTH.
	 */
	public DMBTHCarrier getDMBTHCurTunerInfo();

	public DtvPlayStatus getDtvPlayStatus();

	/**
	 * get all service info
	 */
	public DTVChannelBaseInfo[] getChannelListByTpye(int type) ;

	/**
	 * Takes a channel number, as playDTV and getPFEvent do.
	 */
	public DTVChannelDetailInfo getChanneDetailInfo(int channelnum);
	public DTVChannelBaseInfo getChannelBaseInfo(int channelnum);
	/**
	 * get Let channel type info
	 */
	public DTVChannelDetailInfo[] getChanneDetailInfoListByTpye(int type) ;

	/*
	 * get DTV last channel
	 */
	public int getLastChannel(int type,int channelNum) ;

	/*
	 * dtv play
	 */
	public boolean playDTV(int channelnum) ;

	/*
	 * dtv stopplay
	 */
	public int stopPlayDTV()  ;

	/*
	 * dtv timer:get
	 */
	public List<TimerInfo> getTimerList(int type);

	/*
	 * dtv timer:add
	 */
	public int addTimer(TimerInfo timerinfo) ;

	/*
	 * dtv timer:delete
	 */
	public int deleteTimer(TimerInfo timerinfo) ;

	/*
	 * dtv timer:deleteAll
	 */
	public int deleteAllTimer()  ;
	/*
	 *	Set Favorite Info
	 */
	public int setFav(int channelNo, boolean fav)  ;
	/*
	 *	Set a new scan parameters
	 */
	public int setScanParamDVBC(int ScanMode,DVBCCarrier carrier[])  ;

	/*
	 *	Set a new scan parameters
	 */
	public int setScanParamDMBTH(int ScanMode,DMBTHCarrier carrier[])  ;
	/*
	 *	start seach channels
	 */
	public int scanStart() ;

	/*
	 *	stop seach channels
	 */
	public int scanStop() ;

	/*
	 *	delete all channels
	 */
	public int delAllBaseChannels() ;

	/*
	 *	get sub track pids
	 */
	public SubtTrack getCurChannelSubtTrack() ;

	/*
	 * set sub track pid
	 */
	public int setCurChannelSubtTrack(int trackid) ;

	/*
	 *	set sub status
	 */
	public int setSubtStatus(int status) ;

	/**
	 * Read counterpart of setSubtStatus.
	 */
	public int getSubtStatus() ;

	/*
	 *	set audio track
	 */

	public int setChannelAudioTrack(int trackid) ;


	/*
	 *	sort channels
	 */
	public int SortChannelList(DTVChannelBaseInfo[] list) ;

	/*
	 *	get OP list
	 */
	public Operator[] getOPList() ;

	/*
	 *	get op feature
	 */
	public OPFeatureInfo getOPFeature() ;


	/*
	 *	set op
	 */
	public int setOP(int opindex) ;

	/*
	 *	get op
	 */
	public Operator getOP()  ;


	/*
	 *	dtv busy
	 */
	public boolean isDtvBusy() ;

	/*
	 *	clear db
	 */
	public int clearChannelDB() ;


	/*
	 *	get dtv version
	 */

	public VersionInfo getVersion()  ;
	/*
	*	get input sources list
	*/
	public DTVSource[] getSourceList()   ;


	/*
	 *	get PF event
	 */

	public EPGEvent[] getPFEvent(int ChannelNo) ;


	/*
	 *get schel event
	 */

	public EPGEvent[] getSchelueEventByTime(int channelno,DTVDTTime starttime,DTVDTTime endtime) ;



	/*
	* get schel event extend info
	*/
	public String getSchelueEventExtendInfo(int channelno,int eventId) ;	


	/*
	*	get td time
	*/
	public DTVDTTime getTDTTime() ;

	/**
	 * Read counterpart of setSoundMode.
	 */
	public int getSoundMode();

	/**
	 * The language type and the language index are passed as separate ints.
	 */
	public void setAc4Language(int langType,int langIdx);

	public int setSoundMode(int cmd_soundmode);

	/**
	 * Returns a single DTVSource, whereas getSourceList returns the full array.
	 */
	public DTVSource getSource();

	public int setSmartSkip(boolean lock);
}
