/*
 * Builds a hotel-mode settings menu as a tree of MenuItemData rows and hands the root list to a
 * MenuListView for display. onCreate creates one list per submenu and then calls the loader
 * methods in a fixed order. Each loader appends a parent row of type EN_HAVESUBCHILD to the root
 * list and fills that row's sub-list with option rows, progress-bar rows or nested parents, taking
 * their starting values from hotel_data. The hotel-mode row is added first, and later loaders read
 * its mInitValue at index 0 to grey out their parent rows. Which rows appear depends on system
 * properties, the stored UI type, the installed home package, the product name and a chip code
 * parsed from the software version.
 */
package com.syvovio.commerce.listMenu;

import static com.syvovio.listMenu.util.MenuItemData.EN_ItemType.EN_HAVESUBCHILD;
import static com.syvovio.listMenu.util.MenuItemData.EN_ItemType.EN_OPTIONVIEW;
import static com.syvovio.listMenu.util.MenuItemData.EN_ItemType.EN_PROGRESSBAR;
import static com.syvovio.listMenu.util.MenuItemData.EN_ItemType.EN_PROGRESSBAR_1;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvovio.listMenu.util.MenuItemData;
import com.syvovio.listMenu.util.MenuItemData.onValueChange;
import com.syvovio.listMenu.util.MenuListView;
import com.syvovio.listMenu.util.hotel_data;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.EnumInputSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * Activity holding the root menu list and one list per submenu. The lists are only created in
 * onCreate, so every loader method depends on onCreate having run first.
 */
public class HotelMenuActivity extends Activity {
    /**
     * Display widget for the menu tree. It is looked up in onCreate before any loader runs,
     * because loadPowerOnData writes its onpowerFlag field.
     */
    protected MenuListView mListMenu;
    protected TextView mMenuTitle2;
    /**
     * Root level of the menu. Index 0 is always the hotel-mode row added by loadHotelMode, and the
     * other loaders read that row to decide whether their parent row is enabled.
     */
    protected List<MenuItemData> mListItemData;
    protected List<MenuItemData> mListAudioData;
    protected List<MenuItemData> mListScData;
    protected List<MenuItemData> mListShopData;
    /**
     * Each of these lists becomes the mSubChildGroup of one root parent row, so the MenuListView
     * reaches them only through that parent row.
     */
    protected List<MenuItemData> mListPowerOnData;
    protected List<MenuItemData> mListFuncLimitData;
    protected List<MenuItemData> mListUSBCloneData;
    protected List<MenuItemData> mListMusicChannelData;
    protected List<MenuItemData> mListChannelDataUploadData;
    protected List<MenuItemData> mListPictureData;
    protected List<MenuItemData> mListEditRoomNO;
    protected List<MenuItemData> mListset_UI;
    protected List<MenuItemData> mListOtherSettings;
    protected TextView mtouchversion;
    /**
     * Highest selectable index of the power-on source options, written by load_systemsource. For a
     * source list of five entries it becomes 4; when no list can be read it is 0.
     */
    public int systemsourcenum;
    int dataArray;
    public String test = "abc";
    private static final int IIC_DEV_ADDR = 0x5A;
    private static final int IIC_CLK = 100;
    private static final int IIC_BUS_SLAVE_ID = 0;
    public static final int I2C_DATA_LEN_TOUCH_DATA = 5;
    private static final int I2C_CMD_GET_TS_SIZE = 0xA3;
    private static final int I2C_CMD_GET_TS_VERSION = 0xA4;
    private static final int I2C_CMD_GET_TS_FACTORY = 0xA5;
    private static final int IIC_FLAG_HW = 0x01;
    /**
     * Chip code produced by get_chiptype. Loaders call get_chiptype before reading this field, and
     * loadNetSettingLimit relies on the call made just before it in loadFuncLimitData.
     */
    private int chip_type=0x2427;
	private MenuListView.onMenuTitleChange mTitleChange = null;
    private static final String TAG = "hotel_data";
    /**
     * Source of the stored setting values used as starting values for rows. Both this instance and
     * the static methods on hotel_data are used by the loaders.
     */
    hotel_data gethoteldata = new hotel_data(this);

    /**
     * Only logs. All menu building happens in onCreate.
     */
    public HotelMenuActivity() {
    	Log.i(TAG, "HotelMenuActivity---start");
    }
    public void ondestory(){
    }

	/**
	 * Only logs the codes. Results returned by any started activity are not acted on in this
	 * class.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.v(TAG, "onActivityResult resultCode: " + resultCode + "  requestCode:" + requestCode);
	}
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         Log.v(TAG, "onActivityResult onCreate");
        // The layout must be set before findViewById, or the title and list view lookups would
        // find nothing.
        setContentView(R.layout.menu_hotel);
        mMenuTitle2 = (TextView) findViewById(R.id.title2);
        mMenuTitle2.setText(this.getResources().getString(R.string.hotel_mode));
        Log.v(TAG, "onActivityResult onCreate 1");
        // Must be found before the loaders run, because loadPowerOnData dereferences mListMenu to
        // clear onpowerFlag.
        mListMenu = (MenuListView) findViewById(R.id.itemListView);
        // All lists are created before any loader runs, since loaders both append to them and
        // store them as mSubChildGroup on parent rows.
        mListItemData = new ArrayList<MenuItemData>();
        mListPictureData = new ArrayList<MenuItemData>();
        mListAudioData = new ArrayList<MenuItemData>();
        mListScData = new ArrayList<MenuItemData>();
        mListShopData = new ArrayList<MenuItemData>();
        mListPowerOnData = new ArrayList<MenuItemData>();
        mListFuncLimitData = new ArrayList<MenuItemData>();
        mListUSBCloneData = new ArrayList<MenuItemData>();
        mListMusicChannelData = new ArrayList<MenuItemData>();
        Log.v(TAG, "onActivityResult onCreate 2");
        mListset_UI = new ArrayList<MenuItemData>();
        mListChannelDataUploadData=  new ArrayList<MenuItemData>();
        mListEditRoomNO=  new ArrayList<MenuItemData>();
        mListOtherSettings=  new ArrayList<MenuItemData>();
        Log.v("--              PC  --   ", "   onCreate ----------  1   --------------------------");
        
        // If TVManager is not initialised, the exception is only printed and MisPc stays null.
        // Menu building continues either way.
        try {
        	MisPc = TVManager.getInstance(null).getMiscManager();
    		} catch (TVManagerNotInitException e) {
    			e.printStackTrace();
    		}
    		
        Log.i(TAG, " loadHotelMode");
        // Must run first. It puts the hotel-mode row at index 0, and every later loader calls
        // mListItemData.get(0), which would throw on an empty list.
        loadHotelMode();
        Log.i(TAG, "loadPowerOnData1");
        // The call order below fixes the order of the root rows: hotel mode, power-on, function
        // limit, USB clone, music channel, UI settings, data upload (only when the UI type is 2),
        // then other settings.
        loadPowerOnData();
        Log.i(TAG, " loadFuncLimitData");
        loadFuncLimitData();
        Log.i(TAG, " usbCloneData");
        usbCloneData();
        Log.i(TAG, " musicChannelData");
        musicChannelData(); 
        Log.i(TAG, " set_UI");
        set_UI_V3();
        
        Log.i(TAG, " ChannelDataUpload");
        ChannelDataUpload(); 
        OtherSettings();  
        Log.i(TAG, "  mListMenu.init");
        // The root list is passed only after every loader has finished, so the view starts with
        // the complete tree.
        mListMenu.init(mListItemData);
        Log.i(TAG, "  creat success");
    }
    

	// Builds the source names offered as power-on source; entry 0 is the first systemsource entry.
	public String[] load_systemsource(){
	        // Index 0 of this resource is always the first option. Indices 1 to 26 hold names
	        // picked per input source by the switch below.
	        String[] systemsource = getResources().getStringArray(R.array.systemsource);
	        // OpsName is fixed at 8, so the VGA2 case always takes index 26. HDMINum starts at 1
	        // and is raised below to the highest HDMI input found.
	        int OpsName = 8,HDMINum=1;
	        List<EnumInputSource> sourcelist=null;
	        Log.i(TAG, "sourcelist111--->"+sourcelist);
	        
	        try {
				Log.i(TAG, "sourcelist222--->"+sourcelist);
				// Both exception paths only log, leaving sourcelist null so that the fallback
				// below is used.
				sourcelist = TVManager.getInstance(this).getSourceManager().getInputSourceList();
				Log.i(TAG, "sourcelist3333--->"+sourcelist);
				} catch (SourceNotFoundException e) {
					Log.i(TAG, "sourcelist444--->"+sourcelist);
					e.printStackTrace();
				} catch (TVManagerNotInitException e) {
					Log.i(TAG, "sourcelist555-->"+sourcelist);
					e.printStackTrace();
				}
				// Without a source list the power-on source row gets a single option, and its
				// upper bound systemsourcenum is 0.
				if (sourcelist == null) {
					systemsourcenum = 0;
					return new String[] { systemsource[0] };
				}
				// The last usable option index is the list size minus one. For a list of 6 sources
				// the array has 6 slots and systemsourcenum is 5.
				systemsourcenum=	sourcelist.size()-1;
				 
		 // Slot 0 holds the fixed first entry, and slot i+1 holds the name for list entry i. The
		 // loop therefore stops at size-1, and the final list entry gets no slot of its own.
		 String[] sourcelist1= new String[sourcelist.size()];
		 sourcelist1[0]=systemsource[0];
		 
			try {
				// The result is stored in the miscmanager field. On failure the exception is
				// printed and the field keeps its previous value.
				miscmanager = TVManager.getInstance(null).getMiscManager();
				} catch (TVManagerNotInitException e) {
					e.printStackTrace();
				}
				
				// HDMINum becomes the highest of HDMI4, HDMI3 or HDMI2 present, else 1. For a list
				// with HDMI3 but no HDMI4 it is 3.
				if(sourcelist.indexOf(EnumInputSource.E_INPUT_SOURCE_HDMI4)> -1){
					HDMINum=4;
				}else if(sourcelist.indexOf(EnumInputSource.E_INPUT_SOURCE_HDMI3)> -1){
					HDMINum=3;
				}else{
					if(sourcelist.indexOf(EnumInputSource.E_INPUT_SOURCE_HDMI2) > -1)
						HDMINum=2;
					else
						HDMINum=1;
				}
				
 			
       	 for(int i=0;i<sourcelist.size()-1;i++){	  
       		 // A source with no case here falls to default and leaves its slot null in the
       		 // returned array.
       		 switch(sourcelist.get(i)){   	  
       		 case E_INPUT_SOURCE_ATV: 
       			sourcelist1[i+1]=systemsource[1];
       			 break;
        		  case E_INPUT_SOURCE_DTV:
         			sourcelist1[i+1]=systemsource[2];
        			  break;
        		  case E_INPUT_SOURCE_CVBS:
         			sourcelist1[i+1]=systemsource[3];
        			  break;
        		  case E_INPUT_SOURCE_CVBS2:
         			sourcelist1[i+1]=systemsource[4];
        			  break;
        		  case E_INPUT_SOURCE_CVBS3:
         			sourcelist1[i+1]=systemsource[5];
        			  break;
        		  case E_INPUT_SOURCE_CVBS4:
         			sourcelist1[i+1]=systemsource[6];
        			  break; 
        		  case E_INPUT_SOURCE_SVIDEO:
         			sourcelist1[i+1]=systemsource[7];
        			  break;
        		  case E_INPUT_SOURCE_SVIDEO2:
         			sourcelist1[i+1]=systemsource[8];
        			  break;
        		  case E_INPUT_SOURCE_SCART:
         			sourcelist1[i+1]=systemsource[9];
        			  break;
        		  case E_INPUT_SOURCE_SCART2:
         			sourcelist1[i+1]=systemsource[10];
        			  break;
        		  case E_INPUT_SOURCE_YPBPR:
        			  sourcelist1[i+1]=systemsource[11];
        			  break;
        		  case E_INPUT_SOURCE_YPBPR2:
        			  sourcelist1[i+1]=systemsource[12];
        			  break;
        		  case E_INPUT_SOURCE_VGA:
        			  sourcelist1[i+1]=systemsource[13];
        			  break;
        		  case E_INPUT_SOURCE_VGA2:
        			  // With OpsName fixed at 8 this comparison is false, so VGA2 is shown with
        			  // name index 26 rather than 14.
        			  if(OpsName == 1)
        				  sourcelist1[i+1]=systemsource[14];
        			  else
        				  sourcelist1[i+1]=systemsource[26];
        			  break;
        		  case E_INPUT_SOURCE_HDMI:
        			  sourcelist1[i+1]=systemsource[15];
        			  break;
        		  case E_INPUT_SOURCE_HDMI2:
        			  sourcelist1[i+1]=systemsource[16];
        			  break;
        		  case E_INPUT_SOURCE_HDMI3:
        			  // HDMI3 takes name index 14 only when it is the highest HDMI input. For
        			  // example, with HDMI1 to HDMI3 present, HDMINum is 3 and HDMI3 is shown with
        			  // name 14.
        			  if(HDMINum == 3)
        				  sourcelist1[i+1]=systemsource[14];
        			  else
        				  sourcelist1[i+1]=systemsource[17];
        			  break;
        		  case E_INPUT_SOURCE_HDMI4:
        			  // Same rule for HDMI4: when HDMI4 exists HDMINum is 4, so HDMI4 takes name
        			  // index 14 instead of 18.
        			  if(HDMINum == 4)
        				  sourcelist1[i+1]=systemsource[14];
        			  else
        				  sourcelist1[i+1]=systemsource[18];
        			  break;
        		  case E_INPUT_SOURCE_DVI:
        			  sourcelist1[i+1]=systemsource[19];
        			  break;
        			  
        		  case E_INPUT_SOURCE_DVI2:
        			  sourcelist1[i+1]=systemsource[20];
        			  break;
        		  case E_INPUT_SOURCE_DVI3:
        			  sourcelist1[i+1]=systemsource[21];
        			  break;
        		  case E_INPUT_SOURCE_DVI4:
        			  sourcelist1[i+1]=systemsource[22];
        			  break;
        		  case E_INPUT_SOURCE_MEDIAPLAYER:
        			  sourcelist1[i+1]=systemsource[23];
        			  break;
        		  case E_INPUT_SOURCE_NETPLAYER:
        			  sourcelist1[i+1]=systemsource[24];
        			  break;
				default:break;       		
        	 }
         }

        return sourcelist1;
	}
	
	
	/**
	 * Set by onKeyDown and cleared by the timer task, which uses it to tell whether a key arrived
	 * since its previous run.
	 */
	public boolean keydown=false;
	/**
	 * Number of timer runs left before exit. It is reset to 15 after any key press.
	 */
	public int timernumber=15;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key sets the flag and is reported as handled. Because super.onKeyDown is never
		// called, the default Activity key handling is skipped for all keys.
		Log.v("tv", "-    -    onKeyDown111111 :  " + keyCode);
		keydown = true;
		return true;
	}
	
	
	
	
	// Idle countdown: a key press resets it, otherwise the process exits when it reaches zero.
	TimerTask timertask = new TimerTask() {
		@Override
		public void run() {
			// A pending key press only resets the count, so the exit check is skipped on that run.
			// Without keys, the fifteenth run after a reset brings timernumber from 15 to 0, and
			// System.exit then ends the whole process, not just this screen.
			if (keydown) {
				timernumber = 15;
				keydown = false;
			} else {
				timernumber--;
				if (timernumber == 0) {
					System.exit(0);
				}
			}
		}
	};
	
	
	
    public void loadHotelMode() {
        // Two-option switch whose stored value comes from hotel_data. Its mInitValue controls
        // whether the other root parent rows start enabled.
        String hotelStr = getResources().getString(R.string.hotel_mode);
        String[] onoffArray = getResources().getStringArray(R.array.hotel_mode);
        MenuItemData hotel = new MenuItemData(R.drawable.setting_picture, hotelStr, 0, 1,
        		gethoteldata.load_hotelmenu_mode(), 
                onoffArray, 1, EN_OPTIONVIEW, 
                getResources().getString(R.string.hotel_mode));
        // The listener only logs. Nothing in this class reacts to a change of the hotel-mode
        // value.
        hotel.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            	Log.v("tv", "setHotel");
            }
        });
        // Appended to the still-empty root list, so it always lands at index 0.
        mListItemData.add(hotel);
    }
    
    public void loadpcpowermode() {      	     	
		// Builds a two-option row from the pcpowermode resources with its stored value from
		// hotel_data, and appends it to the root list.
		String pcpowermodeStr = getResources().getString(R.string.pcpowermode);
		String[] pcpowermodeArray= getResources().getStringArray(R.array.pcpowermode);
		Log.i(TAG, "   loadpcpowermode      **  **      ------------  ");
		MenuItemData pcpowermode = new MenuItemData(R.drawable.setting_picture, pcpowermodeStr, 0, 1,
				gethoteldata.load_hotelmenu_pcpowermode(), pcpowermodeArray, 1, EN_OPTIONVIEW,
				getResources().getString(R.string.pcpowermode));
		pcpowermode.setOnValueChange(new onValueChange() {
			public void valueChange(int value) {
			}
		});
		mListItemData.add(pcpowermode);
	    }
    
    
    public void loadlightmode() {      	     	
		// Like loadpcpowermode, but passes 2 instead of 1 for the third option row, matching a
		// three-entry lightmode array.
		String lightmodeStr = getResources().getString(R.string.lightmode);
		String[] lightmodeArray= getResources().getStringArray(R.array.lightmode);
		MenuItemData lightmode = null;
		Log.i(TAG, "loadlightmoder      000  00      ------------  ");
				
		lightmode = new MenuItemData(R.drawable.setting_picture, lightmodeStr, 0, 2,
					gethoteldata.load_hotelmenu_lightmode(), lightmodeArray, 1, EN_OPTIONVIEW,
					getResources().getString(R.string.lightmode));	
		Log.i(TAG, "   loadlightmoder      111  11      ------------  ");
		
		lightmode.setOnValueChange(new onValueChange() {
			public void valueChange(int value) {
				            		}
			});
		Log.i(TAG, "loadlightmoder      333  33      ------------  ");
		 mListItemData.add(lightmode);
	
		 Log.i(TAG, "loadlightmoder      444  44      ------------  ");
		
    
    }
	
	
    
    
    public void loadPowerOnData() {
        String powerOnSetupStr = getResources().getString(R.string.poweron_setup);
        Log.i(TAG, "loadPowerOnData2");
        // Parent row for the power-on submenu. It starts disabled when the hotel-mode row at index
        // 0 has value 0.
        MenuItemData powerOn = new MenuItemData(R.drawable.setting_picture, powerOnSetupStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD, 
                getResources().getString(R.string.poweron_setup));
        if(mListItemData.get(0).mInitValue == 0)
            powerOn.isEnable = false;
        
        String powerModeStr = getResources().getString(R.string.power_mode);
        String[] powerModeArray = getResources().getStringArray(R.array.power_mode);
        // Option row for the power mode. Its help text comes from a separate resource, passed as
        // an extra constructor argument.
        MenuItemData powerMode = new MenuItemData(R.drawable.setting_picture, powerModeStr, 0, 1,
        		gethoteldata.load_hotelmenu_poweronmode(), powerModeArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.power_mode), 
                getResources().getString(R.string.help_power_mode));
        powerMode.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
       
        
        
    	String onVolumeStr = getResources().getString(R.string.on_volume);
        // Cleared before the power-on rows are built. This needs mListMenu to have been found in
        // onCreate.
        mListMenu.onpowerFlag = false;
        MenuItemData onVolume = new MenuItemData(R.drawable.setting_picture, onVolumeStr, 0, 100,
        		gethoteldata.load_hotelmenu_onvol(), null, 1, EN_PROGRESSBAR,
                getResources().getString(R.string.on_volume),
                getResources().getString(R.string.help_on_volume));
        onVolume.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String onSourceStr = getResources().getString(R.string.on_source);
        Log.i(TAG, "loadPowerOnData3------->");
        // Must run before onSource is built, because it sets systemsourcenum, which is passed as
        // onSource's upper value.
        String[] onSourceArray = load_systemsource();
        Log.i(TAG, "  !   systemsourcenum--- :  "+systemsourcenum );
        // The stored source index is read through a static hotel_data method, unlike most rows,
        // which use the gethoteldata instance.
        MenuItemData onSource = new MenuItemData(R.drawable.setting_picture, onSourceStr, 0, systemsourcenum,
        		hotel_data.load_hotelmenu_onsource(), onSourceArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.on_source),
                getResources().getString(R.string.help_on_source));
        onSource.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String ATVonChannelStr = getResources().getString(R.string.on_ATVchannel);
        hotel_data.load_hotelmenu_onsource();
        MenuItemData ATVonChannel = new MenuItemData(R.drawable.setting_picture, ATVonChannelStr, 1, 99,
        		gethoteldata.load_hotelmenu_onchannel(), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.on_ATVchannel),
                getResources().getString(R.string.help_on_channel));
        // The ATV channel row is enabled only when the stored power-on source value is 1.
        if(onSource.mInitValue == 1)
            ATVonChannel.isEnable = true;
        else
            ATVonChannel.isEnable = false;
        ATVonChannel.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });

        String DTVonChannelStr = getResources().getString(R.string.on_DTVchannel);
        MenuItemData DTVonChannel = new MenuItemData(R.drawable.setting_picture, DTVonChannelStr, 1, 99,
        		gethoteldata.load_hotelmenu_DTVonchannel(), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.on_DTVchannel),
                getResources().getString(R.string.help_on_channel));
        // The DTV channel row is enabled only when the stored source value is 2. For a value of 2,
        // DTV is enabled and ATV is disabled, so at most one of the two channel rows is enabled.
        if(onSource.mInitValue == 2)
            DTVonChannel.isEnable = true;
        else
            DTVonChannel.isEnable = false;       
        DTVonChannel.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String autoResumeStr = getResources().getString(R.string.auto_resume);
        String[] autoResumeArray = getResources().getStringArray(R.array.auto_resume);
       
        MenuItemData autoResume = new MenuItemData(R.drawable.setting_picture, autoResumeStr, 0, 1,
        		gethoteldata.load_hotelmenu_autoresume(), autoResumeArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.auto_resume),
                getResources().getString(R.string.help_auto_resume));        
        autoResume.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
              
        String full_screenStr = getResources().getString(R.string.full_screen_start);
        String[] full_screenArray = getResources().getStringArray(R.array.full_screen);
        MenuItemData full_screen = new MenuItemData(R.drawable.setting_picture, full_screenStr, 0, 1,
        		gethoteldata.load_fullscreen(), full_screenArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.full_screen_start),
                getResources().getString(R.string.full_screen_start));        
        full_screen.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            	
            }
        });
        
        String auto_jumptoUIStr = getResources().getString(R.string.auto_jumptoUI);
        // The full_screenArray variable is reused for the jump-to-UI options. The full_screen row
        // already holds the earlier array, so its options are unaffected.
        full_screenArray = getResources().getStringArray(R.array.jumptoUI);
        MenuItemData auto_jumptoUI = new MenuItemData(R.drawable.setting_picture, auto_jumptoUIStr, 0, 1,
        		gethoteldata.load_jumptoUI(), full_screenArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.auto_jumptoUI),
                getResources().getString(R.string.auto_jumptoUI));        
        auto_jumptoUI.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            	
            }
        });
        

        // True only when the current product name contains the marker tested in get_remotecontrol.
        // The row built below is added at the end of the submenu only in that case.
        boolean remotecontrol =get_remotecontrol();
        String [] remotecontrolArray = getResources().getStringArray(R.array.remote_control);
        MenuItemData remotecontrolState = null;
        String StrRemotecontrol = getResources().getString(R.string.remotecontrol);
        remotecontrolState = new MenuItemData(R.drawable.setting_picture, StrRemotecontrol, 0, 1,
        		gethoteldata.load_hotelmenu_remotecontrol(), remotecontrolArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.remotecontrol));
        
        
        // Only powerMode gets mParent and mParentGroup. The other children are just appended to
        // mListPowerOnData.
        powerOn.mSubChildGroup = mListPowerOnData;
        powerMode.mParentGroup = mListItemData;
        powerMode.mParent = powerOn;
        mListItemData.add(powerOn);
        mListPowerOnData.add(powerMode);
        mListPowerOnData.add(onVolume);
        mListPowerOnData.add(onSource);
        mListPowerOnData.add(ATVonChannel);
        mListPowerOnData.add(DTVonChannel);
        
        // The jump-to-UI row exists only for UI type 2. When its stored value is 1, the
        // full-screen row that follows is disabled.
        if(2==hotel_data.load_UItype())
        {
        mListPowerOnData.add(auto_jumptoUI);
        	if(1==gethoteldata.load_jumptoUI())
        	{
        		 full_screen.isEnable= false;
        	}
        }
        
        // The full-screen row is added for every UI type, after the jump-to-UI row when that row
        // is present.
        mListPowerOnData.add(full_screen);
        
        String bootvideo_voicestr = getResources().getString(R.string.bootvideo_voice);
        // The boot video voice row reuses the full_screen option array rather than a resource of
        // its own.
        String[] bootvideo_voiceArray = getResources().getStringArray(R.array.full_screen);
        MenuItemData bootvideo_voice = new MenuItemData(R.drawable.setting_picture, bootvideo_voicestr, 0, 1,
        		gethoteldata.load_hotelmenu_bootvideovoice(), bootvideo_voiceArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.bootvideo_voice),
                getResources().getString(R.string.bootvideo_voice));        
        bootvideo_voice.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            	 }
        });
        mListPowerOnData.add(bootvideo_voice);
        
        
        String appsetStr = getResources().getString(R.string.setApp);
        // Parent-type row with no sub-list assigned here, appended to the power-on submenu.
        MenuItemData appsetinfo = new MenuItemData(R.drawable.setting_picture, appsetStr, 0, 0, 0,
    	                null, 0, EN_HAVESUBCHILD,
    	                getResources().getString(R.string.setApp));   
        mListPowerOnData.add(appsetinfo);   
        
        if(remotecontrol)
        {
        	mListPowerOnData.add(remotecontrolState);
        }
    }
    public void loadBootVideoCtrl() {
    	// Local list reached only through BootVideoCtrl.mSubChildGroup once the parent is appended
    	// to mListPowerOnData.
    	List<MenuItemData> mBootVideoCtrl = new ArrayList<MenuItemData>(); 
        String BootVideoCtrlStr = getResources().getString(R.string.BootVideoCtrl);
        MenuItemData BootVideoCtrl = new MenuItemData(R.drawable.setting_picture, BootVideoCtrlStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD, BootVideoCtrlStr);
   
        String itemStr = getResources().getString(R.string.bootvideo_voice);
        String[] itemArray = getResources().getStringArray(R.array.apk_lock);
        int initState = gethoteldata.load_hotelmenu_bootvideovoice();
        MenuItemData itemset = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		gethoteldata.load_hotelmenu_bootvideovoice(), itemArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.bootvideo_voice), 
                getResources().getString(R.string.bootvideo_voice));
      
        BootVideoCtrl.mSubChildGroup = mBootVideoCtrl;
        // itemset points back at the power-on list and at BootVideoCtrl, the same pattern the
        // other loaders use for their first child.
        itemset.mParentGroup = mListPowerOnData;
        itemset.mParent = BootVideoCtrl;
        mListPowerOnData.add(BootVideoCtrl);
        mBootVideoCtrl.add(itemset);
        itemStr = getResources().getString(R.string.bootvideo_volume);
        initState = gethoteldata.load_hotelmenu_bootvideovolume();   
        // Volume row with bounds 0 and 100 and a stored starting value, appended after the voice
        // option.
        MenuItemData itembootvideovolume = new MenuItemData(R.drawable.setting_picture, itemStr,0,  100,
        		initState, null, 1, EN_PROGRESSBAR_1,itemStr);
        itembootvideovolume.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
              }
        });
        mBootVideoCtrl.add(itembootvideovolume); 
        
        itemArray = getResources().getStringArray(R.array.switch_lock);
        itemStr = getResources().getString(R.string.bootvideo_exit);
        initState = gethoteldata.load_hotelmenu_exitbootvideo();
        MenuItemData itemexitbootvideo = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		initState, itemArray, 1, EN_OPTIONVIEW,
                itemStr);
        
        itemArray = getResources().getStringArray(R.array.switch_lock);
        itemStr = getResources().getString(R.string.bootvideo_count);
        initState = gethoteldata.load_hotelmenu_bootvideocount();
        MenuItemData itembootvideocount = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		initState, itemArray, 1, EN_OPTIONVIEW,
                itemStr);                
    }
    
    public void loadFuncLimitData() {
        // Refreshes chip_type before any row is built. loadNetSettingLimit, called at the end,
        // reads the field without calling get_chiptype itself.
        get_chiptype();
        String funcLimitStr = getResources().getString(R.string.function_limit);
        MenuItemData funcLimit = new MenuItemData(R.drawable.setting_picture, funcLimitStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD, 
                getResources().getString(R.string.function_limit));
        // Like the other root parents, this row starts disabled when hotel mode is 0.
        if(mListItemData.get(0).mInitValue == 0)
            funcLimit.isEnable = false;
        
        String maxVolumeStr = getResources().getString(R.string.max_volume);
        MenuItemData maxVolume = new MenuItemData(R.drawable.setting_picture, maxVolumeStr, 0, 100,
        		gethoteldata.load_hotelmenu_maxvol(), null, 1, EN_PROGRESSBAR,
                getResources().getString(R.string.max_volume), 
                getResources().getString(R.string.help_max_volume));
        maxVolume.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
               	}
        });
        String tunerLockStr = getResources().getString(R.string.tuner_lock);
        String[] tunerLockArray = getResources().getStringArray(R.array.tuner_lock);
        MenuItemData tunerLock = new MenuItemData(R.drawable.setting_picture, tunerLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_tunninglock(), tunerLockArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.tuner_lock),
                getResources().getString(R.string.help_tuner_lock));  
        tunerLock.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        String backtohomeStr = getResources().getString(R.string.backtohome);
        String [] backtohomeArray = getResources().getStringArray(R.array.back_home);
        MenuItemData backtohome = new MenuItemData(R.drawable.setting_picture, backtohomeStr, 0, 1,
        		gethoteldata.load_backtohome(), backtohomeArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.backtohome)); 
        backtohome.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
      
        // Links the submenu. Only maxVolume records its parent. tunerLock and backtohome are
        // appended after it.
        funcLimit.mSubChildGroup = mListFuncLimitData;
        maxVolume.mParentGroup = mListItemData;
        maxVolume.mParent = funcLimit;
        mListItemData.add(funcLimit);
        mListFuncLimitData.add(maxVolume);
        mListFuncLimitData.add(tunerLock);
        mListFuncLimitData.add(backtohome);
        
        Log.v(TAG, "chip_type:"+chip_type);     
    	String itemStr; 
        itemStr = getResources().getString(R.string.standbyled);
        String[] itemArray = getResources().getStringArray(R.array.led_state);
        int initState = gethoteldata.load_hotelmenu_LEDstate();
        // LED state option with three choices (0 to 2), appended directly after backtohome.
        MenuItemData itemstandbyled = new MenuItemData(R.drawable.setting_picture, itemStr,0,  2,
        		initState, itemArray, 1, EN_OPTIONVIEW,itemStr);
           	 mListFuncLimitData.add(itemstandbyled);
        
          // These add three nested parent rows to the function-limit submenu in this order:
          // network/bluetooth limits, setting limits, then key locks.
          loadNetSettingLimit();
        loadSettingLimit();
        
        loadKeylock();
    }
    public void loadNetSettingLimit() {
    	
    	// New list per call. It is owned by the SettingLimit row built below and is not stored in
    	// a field.
    	List<MenuItemData> mSettingLimitList = new ArrayList<MenuItemData>();
    	String SettingLimitStr = getResources().getString(R.string.netbtlock);
    	MenuItemData SettingLimit = new MenuItemData(R.drawable.setting_picture, SettingLimitStr, 0, 0, 0,
        		null, 0, EN_HAVESUBCHILD, SettingLimitStr);
    	String itemStr = getResources().getString(R.string.networksetenable);
        String[] itemArray = getResources().getStringArray(R.array.switch_lock);
        int initState = gethoteldata.load_hotelmenu_setnetwork();
    	MenuItemData itemnetworkset = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		initState, itemArray, 1, EN_OPTIONVIEW,
                itemStr);     	
     
    	SettingLimit.mSubChildGroup = mSettingLimitList;
    	// The first child's parent group is the function-limit list, since that is the list
    	// holding SettingLimit.
    	itemnetworkset.mParentGroup = mListFuncLimitData;
    	itemnetworkset.mParent = SettingLimit;
    	mListFuncLimitData.add(SettingLimit);
    	mSettingLimitList.add(itemnetworkset);
    	
     
        	String hidiwifiStr = getResources().getString(R.string.hidiwifi);
            // Hide-Wi-Fi reuses the back_home option array.
            String [] hidiwifiArray = getResources().getStringArray(R.array.back_home);
            MenuItemData hidiwifi = new MenuItemData(R.drawable.setting_picture, hidiwifiStr, 0, 1,
            		gethoteldata.load_hotelmenu_hidewifi(), hidiwifiArray, 1, EN_OPTIONVIEW,
                    getResources().getString(R.string.hidiwifi)); 
            hidiwifi.setOnValueChange(new onValueChange() {
                public void valueChange(int value) {
                }
            });
          
             mSettingLimitList.add(hidiwifi);
             
            
         	itemStr = getResources().getString(R.string.disablenet);
            initState = gethoteldata.load_hotelmenu_disablenet();
            // Still uses the switch_lock array loaded for the network-setting row above.
            MenuItemData disablenetState = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
            		initState, itemArray, 1, EN_OPTIONVIEW,
                    itemStr);
            disablenetState.setOnValueChange(new onValueChange() {
                public void valueChange(int value) {
                }
            });
            mSettingLimitList.add(disablenetState);
                
            	String hidebtStr = getResources().getString(R.string.hidebt);
                String [] hidebtArray = getResources().getStringArray(R.array.back_home);
                MenuItemData hidebt = new MenuItemData(R.drawable.setting_picture, hidebtStr, 0, 1,
                		gethoteldata.load_hotelmenu_hidebt(), hidebtArray, 1, EN_OPTIONVIEW,
                        getResources().getString(R.string.hidebt)); 
                hidebt.setOnValueChange(new onValueChange() {
                    public void valueChange(int value) {
                    }
                });               
                 // The hide-bluetooth row is left out for chip codes 0x0230 and 0x0160. An
                 // unmatched version gives chip code 0, so the row is shown.
                 if (chip_type != 0x0230 && chip_type != 0x0160) {
                 	Log.v(TAG, "add hidebt");
                     mSettingLimitList.add(hidebt);
                 }
             
           
    }
    
    public void loadSettingLimit() {
    	// Separate sub-list for the setting-limit parent. It is linked only through
    	// SettingLimit.mSubChildGroup.
    	List<MenuItemData> mSettingLimitList = new ArrayList<MenuItemData>();
    	String SettingLimitStr = getResources().getString(R.string.settinglock);
    	MenuItemData SettingLimit = new MenuItemData(R.drawable.setting_picture, SettingLimitStr, 0, 0, 0,
        		null, 0, EN_HAVESUBCHILD, SettingLimitStr);
    	
        String itemStr = getResources().getString(R.string.insatllapk);
        String[] itemArray = getResources().getStringArray(R.array.apk_lock);
        int initState = gethoteldata.load_hotelmenu_installapk();
        MenuItemData InstallApkState = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		initState, itemArray, 1, EN_OPTIONVIEW,
                itemStr);
     
    	SettingLimit.mSubChildGroup = mSettingLimitList;
    	InstallApkState.mParentGroup = mListFuncLimitData;
    	InstallApkState.mParent = SettingLimit;
    	mListFuncLimitData.add(SettingLimit);
    	mSettingLimitList.add(InstallApkState);
    	
         itemArray = getResources().getStringArray(R.array.MultiScreen);
         itemStr = getResources().getString(R.string.multiscreen);
         initState = gethoteldata.load_hotelmenu_multiscreen();
         MenuItemData MultiScreenkState = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		 initState, itemArray, 1, EN_OPTIONVIEW,
                 itemStr);
        mSettingLimitList.add(MultiScreenkState);	
	       // From here on, every row in this method uses the switch_lock options.
	       itemArray = getResources().getStringArray(R.array.switch_lock);
         itemStr = getResources().getString(R.string.screensaver);
         initState = gethoteldata.load_hotelmenu_scrsaverstate();
         MenuItemData itemscreensaver = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		 initState, itemArray, 1, EN_OPTIONVIEW,
                 itemStr);
         mSettingLimitList.add(itemscreensaver);
 		
          itemStr = getResources().getString(R.string.adbenable);
          initState = gethoteldata.load_hotelmenu_adbenable();
          MenuItemData itemadbenable = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
         		 initState, itemArray, 1, EN_OPTIONVIEW,
                  itemStr);
          mSettingLimitList.add(itemadbenable);

          itemStr = getResources().getString(R.string.autopoweroff);
          initState = gethoteldata.load_hotelmenu_autopoweroff();
          MenuItemData itemautopoweroff = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
         		 initState, itemArray, 1, EN_OPTIONVIEW,
                  itemStr);
          mSettingLimitList.add(itemautopoweroff);
       
        
        
        // The literal is on the left, so a null property value cannot throw. The HDMI switch row
        // is added unless the default launcher property equals that package.
        if(!"com.sdytv.hotel".equals(SystemProperties.get("persist.sys.default_launcher"))){
            itemStr = getResources().getString(R.string.HDMIswitchpanel);
            initState = gethoteldata.load_hotelmenu_HDMIswitchpanel();
            MenuItemData itemHDMIswitch = new MenuItemData(R.drawable.setting_picture,itemStr, 0, 1,
            		initState, itemArray, 1, EN_OPTIONVIEW,
            		itemStr); 
            mSettingLimitList.add(itemHDMIswitch);    
        }
        
     
      
         itemStr = getResources().getString(R.string.USBdisable);
         initState = gethoteldata.load_hotelmenu_USBdisable();
         MenuItemData USBdisableswitch = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
        		 initState, itemArray, 1, EN_OPTIONVIEW,
                 itemStr);
         mSettingLimitList.add(USBdisableswitch);
        // Reads the chip code again before the last row. For code 0x03D6 the final row is omitted,
        // and the submenu ends with the USB row.
        get_chiptype();
        	if( 0x03D6 != chip_type){
		       itemStr = getResources().getString(R.string.tencentdisable);
		       initState = gethoteldata.load_hotelmenu_tencentdisable();
		       MenuItemData tencentdisable = new MenuItemData(R.drawable.setting_picture, itemStr, 0, 1,
		      		   initState, itemArray, 1, EN_OPTIONVIEW,
		               itemStr);
		       mSettingLimitList.add(tencentdisable);	    
    	        }  
    }	
    
    
    public void loadKeylock() {

    	// Sub-list owned by the Keylock parent row. Only TVkeyLock records Keylock as its parent.
    	List<MenuItemData> mListKeylock = new ArrayList<MenuItemData>();
    	String KeylockStr = getResources().getString(R.string.keylock);
    	MenuItemData Keylock = new MenuItemData(R.drawable.setting_picture, KeylockStr, 0, 0, 0,
    	                null, 0, EN_HAVESUBCHILD,	getResources().getString(R.string.keylock));
       
        MenuItemData TVkeyLock = null;
    	String keyLockStr = getResources().getString(R.string.TVkey_lock);
        String[] keyLockArray = getResources().getStringArray(R.array.key_lock);
        TVkeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_keylock(), keyLockArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.TVkey_lock),
                getResources().getString(R.string.help_key_lock));
        TVkeyLock.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        String tunerLockStr = getResources().getString(R.string.tuner_lock);
        String[] tunerLockArray = getResources().getStringArray(R.array.tuner_lock);
        MenuItemData tunerLock = new MenuItemData(R.drawable.setting_picture, tunerLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_tunninglock(), tunerLockArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.tuner_lock),
                getResources().getString(R.string.help_tuner_lock));  
        tunerLock.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
        	 }
        });
        
        // The home, source, VIP, UMAX and menu lock rows all share the key_lock option array
        // loaded for the TV key row.
        keyLockStr = getResources().getString(R.string.homekey_lock);
        MenuItemData homekeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_homelock(), keyLockArray, 1, EN_OPTIONVIEW,
                keyLockStr,
                getResources().getString(R.string.help_key_lock));
        keyLockStr = getResources().getString(R.string.sourcekey_lock);
        MenuItemData SourcekeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_sourcelock(), keyLockArray, 1, EN_OPTIONVIEW,
                keyLockStr,
                getResources().getString(R.string.help_key_lock));
        
        keyLockStr = getResources().getString(R.string.VIPkey_lock);
        MenuItemData VIPkeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
        		gethoteldata.load_hotelmenu_VIPlock(), keyLockArray, 1, EN_OPTIONVIEW,
                keyLockStr);
        
         keyLockStr = getResources().getString(R.string.UMAXkey_lock);
         MenuItemData MUAXkeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
         		gethoteldata.load_hotelmenu_UMAXlock(), keyLockArray, 1, EN_OPTIONVIEW,
                 keyLockStr);
         
          keyLockStr = getResources().getString(R.string.Menukey_lock);
          MenuItemData MenukeyLock = new MenuItemData(R.drawable.setting_picture, keyLockStr, 0, 1,
          		gethoteldata.load_hotelmenu_menulock(), keyLockArray, 1, EN_OPTIONVIEW,
                  keyLockStr);
        
    	 Keylock.mSubChildGroup = mListKeylock;
    	TVkeyLock.mParentGroup = mListFuncLimitData;
    	TVkeyLock.mParent = Keylock;
    	// The key-lock parent is appended after the setting-limit parent, making it the last
    	// nested parent in the function-limit submenu.
    	mListFuncLimitData.add(Keylock);
    	mListKeylock.add(TVkeyLock);
    	mListKeylock.add(homekeyLock);
    	mListKeylock.add(SourcekeyLock);
    	mListKeylock.add(VIPkeyLock);
    	mListKeylock.add(MUAXkeyLock);
    	mListKeylock.add(MenukeyLock);
    	
    	{
    	String sysinfo = null;
		try {
			// If TVManager is not initialised, sysinfo stays null, and the standby row is still
			// added.
			sysinfo = TVManager.getInstance(this).getMiscManager().getSWVersion();
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
    		// The standby row is added unless the software version contains the marker string
    		// tested here.
    		if ( sysinfo == null || sysinfo.indexOf("ZH111BSX5") < 0 ) {
    			keyLockStr = getResources().getString(R.string.standby );
    	        MenuItemData itemStandbyPermit = new MenuItemData(R.drawable.setting_picture,
    	        		keyLockStr,0, 1,	
    	        		gethoteldata.load_hotelmenu_standby(), keyLockArray, 1, EN_OPTIONVIEW,
    	        		keyLockStr);
    	            mListKeylock.add(itemStandbyPermit);
    		}
    	}
    	
    }
    
    /**
     * Assigned in onCreate from TVManager, and stays null if that call throws.
     */
    MiscManager MisPc = null;
    
 
    public void usbCloneData() {
        String usbCloneStr = getResources().getString(R.string.usb_clone);
        MenuItemData usbClone = new MenuItemData(R.drawable.setting_picture, usbCloneStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.usb_clone));
        // Disabled with hotel mode off, like the other root parents.
        if(mListItemData.get(0).mInitValue == 0)
            usbClone.isEnable = false;
        String programexportStr = getResources().getString(R.string.ATVexport);
        MenuItemData programexport = new MenuItemData(R.drawable.setting_picture, programexportStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.ATVexport),
                getResources().getString(R.string.help_ATVexport));
        String programimportStr = getResources().getString(R.string.ATVimport);
        MenuItemData programimport = new MenuItemData(R.drawable.setting_picture, programimportStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.ATVimport),
                getResources().getString(R.string.help_ATVimport));
        String loadpicStr = getResources().getString(R.string.logopicimport);
        MenuItemData loadpic = new MenuItemData(R.drawable.setting_picture, loadpicStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.logopicimport),getResources().getString(R.string.help_logopicimport));
               
        String loadtsLogoStr = getResources().getString(R.string.logotsimport);
        MenuItemData loadtsLogo;
        // The property values are compared with the literal on the left and default to "false", so
        // the alternative help text is used only when either property is exactly "true".
        if(    "true".equals(SystemProperties.get("persist.sys.hotel.php", "false"))
                || "true".equals(SystemProperties.get("persist.sys.hotel.aoc", "false"))){

            loadtsLogo = new MenuItemData(R.drawable.setting_picture, loadtsLogoStr, 0, 0, 0,
                    null, 0, EN_HAVESUBCHILD,
                    getResources().getString(R.string.logotsimport),getResources().getString(R.string.help_logotsimport_php));
        
        } else {

            loadtsLogo = new MenuItemData(R.drawable.setting_picture, loadtsLogoStr, 0, 0, 0,
                    null, 0, EN_HAVESUBCHILD,
                    getResources().getString(R.string.logotsimport),getResources().getString(R.string.help_logotsimport));
        }

        String displayTimeStr = getResources().getString(R.string.display_time);
        MenuItemData displayTime = new MenuItemData(R.drawable.setting_picture, displayTimeStr, 2, 30,
        		gethoteldata.load_hotelmenu_displaytime(), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.display_time));
        displayTime.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String loadpictureStr = getResources().getString(R.string.load_userscreensaver);
        String rmloadpictureStr = getResources().getString(R.string.rm_userscreensaver);
        
        MenuItemData loadpicture = new MenuItemData(R.drawable.setting_picture, loadpictureStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.load_userscreensaver),getResources().getString(R.string.help_load_userscreensaver));
        
    
        MenuItemData rmpicture = new MenuItemData(R.drawable.setting_picture, rmloadpictureStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.rm_userscreensaver),getResources().getString(R.string.help_rm_userscreensaver));
        String rmLogoStr = getResources().getString(R.string.rm_bootpic);
        MenuItemData rmLogo = new MenuItemData(R.drawable.setting_picture,rmLogoStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.rm_bootpic),getResources().getString(R.string.help_rm_bootpic));
         
        String rm_videots = getResources().getString(R.string.rm_videots);
        MenuItemData rmLogots = new MenuItemData(R.drawable.setting_picture, rm_videots, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.rm_videots),getResources().getString(R.string.help_rm_videots));
        rmLogo.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });

        String musicVolumeStr = getResources().getString(R.string.music_volume);
        MenuItemData musicVolume = new MenuItemData(R.drawable.setting_picture, musicVolumeStr, 0, 100,
        		gethoteldata.load_hotelmenu_onmusicvol(), null, 1, EN_PROGRESSBAR,
                getResources().getString(R.string.music_volume), 
                getResources().getString(R.string.help_music_volume));
        musicVolume.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        // The import row comes before the export row and is the only child that records usbClone
        // as parent.
        usbClone.mSubChildGroup = mListUSBCloneData;
        programimport.mParentGroup = mListItemData;
        programimport.mParent = usbClone;
        mListItemData.add(usbClone);      
        mListUSBCloneData.add(programimport);
        mListUSBCloneData.add(programexport);
        // For chip code 0x03D6 the six logo and screensaver rows are skipped, leaving the submenu
        // with just import and export. Any other code, including 0, adds all eight.
        get_chiptype();
        if( 0x03D6 != chip_type){
			mListUSBCloneData.add(loadpic);
			mListUSBCloneData.add(loadtsLogo);
	        mListUSBCloneData.add(loadpicture);
	        mListUSBCloneData.add(rmLogo);
	        mListUSBCloneData.add(rmLogots);
	        mListUSBCloneData.add(rmpicture);
    	        }
        
    }
    
    public void musicChannelData() {
         
    	String musicChannelStr = getResources().getString(R.string.music_channel);
        MenuItemData musicChannel = new MenuItemData(R.drawable.setting_picture, musicChannelStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.music_channel));
        if(mListItemData.get(0).mInitValue == 0)
            musicChannel.isEnable = false;
        Log.i(TAG, "            musicChannelData     **      - 1 1 1 -  **  ");
        String musicModeStr = getResources().getString(R.string.music_mode);
        String[] musicModeArray = getResources().getStringArray(R.array.music_mode);
        Log.i(TAG, "            musicChannelData     **      - 2 2 2 -  **  ");
        // Music mode has three stored values, 0 to 2, and the switch below uses it to enable the
        // channel rows.
        MenuItemData musicMode = new MenuItemData(R.drawable.setting_picture, musicModeStr, 0, 2,
        		gethoteldata.load_hotelmenu_musicchannelmode(), musicModeArray, 1, EN_OPTIONVIEW,
                getResources().getString(R.string.music_mode));
        musicMode.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String musicChannel1Str = getResources().getString(R.string.music_channel1);
        MenuItemData musicChannel1 = new MenuItemData(R.drawable.setting_picture, musicChannel1Str, 1, 99,
        		gethoteldata.load_hotelmenu_musicchannel1(true), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.music_channel1),
                getResources().getString(R.string.help_music_channel1));
        musicChannel1.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
        String musicChannel2Str = getResources().getString(R.string.music_channel2);
        MenuItemData musicChannel2 = new MenuItemData(R.drawable.setting_picture, musicChannel2Str, 1, 99,
        		gethoteldata.load_hotelmenu_musicchannel2(true), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.music_channel2),
                getResources().getString(R.string.help_music_channel2));
        musicChannel2.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });

        String musicChannel3Str = getResources().getString(R.string.music_channel3);
        MenuItemData musicChannel3 = new MenuItemData(R.drawable.setting_picture, musicChannel3Str, 1, 99,
        		gethoteldata.load_hotelmenu_musicchannel3(true), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.music_channel3),
                getResources().getString(R.string.help_music_channel3));
        musicChannel3.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        String musicStartStr = getResources().getString(R.string.music_start);
        MenuItemData musicStart = new MenuItemData(R.drawable.setting_picture, musicStartStr, 1, 99,
        		gethoteldata.load_hotelmenu_musicchannelstart(true), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.music_start),
                getResources().getString(R.string.help_music_start));
        musicStart.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });

        String musicEndStr = getResources().getString(R.string.music_end);
        MenuItemData musicEnd = new MenuItemData(R.drawable.setting_picture, musicEndStr, 1, 99,
        		gethoteldata.load_hotelmenu_musicchannelend(true), null, 1, EN_PROGRESSBAR_1,
                getResources().getString(R.string.music_end),
                getResources().getString(R.string.help_music_end));
        musicEnd.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
            }
        });
        
     
        // Mode 0 disables all five rows, mode 1 enables the three channel rows, and mode 2 enables
        // only start and end. Any other stored value matches no case and leaves isEnable as
        // constructed.
        switch (musicMode.mInitValue) {
            case 0:
                musicChannel1.isEnable = false;
                musicChannel2.isEnable = false;
                musicChannel3.isEnable = false;
                musicStart.isEnable = false;
                musicEnd.isEnable = false;
                break;
            case 1:
                musicChannel1.isEnable = true;
                musicChannel2.isEnable = true;
                musicChannel3.isEnable = true;
                musicStart.isEnable = false;
                musicEnd.isEnable = false;
                break;
            case 2:
                musicChannel1.isEnable = false;
                musicChannel2.isEnable = false;
                musicChannel3.isEnable = false;
                musicStart.isEnable = true;
                musicEnd.isEnable = true;
                break;
        }
        // Only musicMode records its parent. The children are added in display order: mode, three
        // channels, start, end.
        musicChannel.mSubChildGroup = mListMusicChannelData;
        musicMode.mParentGroup = mListItemData;
        musicMode.mParent = musicChannel;
        mListItemData.add(musicChannel);      
        mListMusicChannelData.add(musicMode);
        mListMusicChannelData.add(musicChannel1);
        mListMusicChannelData.add(musicChannel2);
        mListMusicChannelData.add(musicChannel3);
        mListMusicChannelData.add(musicStart);
        mListMusicChannelData.add(musicEnd);
    }
    
    public void ChannelDataUpload() {
    	new hotel_data(this);
    	// The whole data-upload submenu exists only when the stored UI type is 2. Otherwise the
    	// root list gets no row from this method.
    	if( 2 == hotel_data.load_UItype() )
    	{ 
    	String ChannelDataUploadStr = getResources().getString(R.string.data_upload);
        MenuItemData ChannelDataUpload = new MenuItemData(R.drawable.setting_picture, ChannelDataUploadStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD, getResources().getString(R.string.data_upload));
        if(mListItemData.get(0).mInitValue == 0)
            ChannelDataUpload.isEnable = false;
        MenuItemData upload = null;
        MenuItemData download = null;
        String uploadStr = getResources().getString(R.string.upload);
        upload = new MenuItemData(R.drawable.setting_picture, uploadStr,0, 0,0,
                null, 0, EN_HAVESUBCHILD,getResources().getString(R.string.upload));
       getResources().getString(R.string.download);
       MenuItemData moreinfo_item = new MenuItemData(R.drawable.setting_picture, ChannelDataUploadStr, 0, 0, 0,
               null, 0, EN_HAVESUBCHILD,
               getResources().getString(R.string.download));
        if(mListItemData.get(0).mInitValue == 0)
            ChannelDataUpload.isEnable = false;
         String downloadStr = getResources().getString(R.string.download);
         download = new MenuItemData(R.drawable.setting_picture, downloadStr,0, 0,0,
                 null, 0, EN_HAVESUBCHILD,getResources().getString(R.string.download));
        
    	// Unlike most loaders, both children here record the parent row and the root list.
    	ChannelDataUpload.mSubChildGroup = mListChannelDataUploadData;
        upload.mParentGroup = mListItemData;
        upload.mParent = ChannelDataUpload;
        mListItemData.add(ChannelDataUpload);      
        mListChannelDataUploadData.add(upload);
        download.mParentGroup = mListItemData;
        download.mParent = ChannelDataUpload;
        mListChannelDataUploadData.add(download);
    	}
    	 
    }
    
    
    
   
    
    
    public void OtherSettings() {
    	  
    	String OtherSettingsStr = getResources().getString(R.string.OtherSettings);
        // The local row shares the method's name. It starts disabled when hotel mode is 0.
        MenuItemData OtherSettings = new MenuItemData(R.drawable.setting_picture, OtherSettingsStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.OtherSettings));
        if(mListItemData.get(0).mInitValue == 0)
            OtherSettings.isEnable = false;
        String AtvChannelSortStr = getResources().getString(R.string.menu_channel_sort);
        MenuItemData AtvChannelSort = new MenuItemData(R.drawable.setting_picture, AtvChannelSortStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.menu_channel_sort));
        
        String AtvChannelOnOffStr = getResources().getString(R.string.menu_channel_on_off);
        MenuItemData AtvChannelOnOff = new MenuItemData(R.drawable.setting_picture, AtvChannelOnOffStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.menu_channel_on_off));

        // The on/off row is listed before the sort row. The system info and reset rows appended
        // afterwards get no parent link.
        OtherSettings.mSubChildGroup = mListOtherSettings;
        AtvChannelOnOff.mParentGroup = mListItemData;
        AtvChannelOnOff.mParent = OtherSettings;
        AtvChannelSort.mParentGroup = mListItemData;
        AtvChannelSort.mParent = OtherSettings;
        mListItemData.add(OtherSettings);    
        mListOtherSettings.add(AtvChannelOnOff);
        mListOtherSettings.add(AtvChannelSort);
        
                
      String systeminfoStr = getResources().getString(R.string.system_info);
      MenuItemData systeminfo = new MenuItemData(R.drawable.setting_picture, systeminfoStr, 0, 0, 0,
              null, 0, EN_HAVESUBCHILD,
              getResources().getString(R.string.system_info));
      mListOtherSettings.add(systeminfo);
      String resetHotelDataStr = getResources().getString(R.string.resetHotelData);
      MenuItemData resetHotelData = new MenuItemData(R.drawable.setting_picture, resetHotelDataStr, 0, 0, 0,
              null, 0, EN_HAVESUBCHILD,
              getResources().getString(R.string.resetHotelData));
      mListOtherSettings.add(resetHotelData);
    }
    
    
    public void set_UI_V3() {
    	 
    	String setUIStr = getResources().getString(R.string.set_UI);
        MenuItemData help = new MenuItemData(R.drawable.setting_picture, setUIStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.set_UI));
        // Parent of the UI submenu. Its sub-list is attached before the children are added.
        if(mListItemData.get(0).mInitValue == 0)
            help.isEnable = false;
		
        help.mSubChildGroup = mListset_UI;
        
        String UItypeStr = getResources().getString(R.string.setUI);
        
        MenuItemData setUI = null;
		// When a different home package is configured and installed, the UI type row offers four
		// values (0 to 3). Otherwise it offers three (0 to 2).
		if(getOtherUIinfo())
        {
	        String[] UItypeArray = getResources().getStringArray(R.array.UItypeOther551);
	        setUI = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 3,
			hotel_data. load_UItype(), UItypeArray, 1, EN_OPTIONVIEW,
	        getResources().getString(R.string.setUI));
		}else{	
            String[] UItypeArray = getResources().getStringArray(R.array.UItype551);
            setUI = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 2,
			hotel_data. load_UItype(), UItypeArray, 1, EN_OPTIONVIEW,
	         getResources().getString(R.string.setUI));
		}

        setUI.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
                
            }
        });
          UItypeStr = getResources().getString(R.string.installLauncher);
        MenuItemData installHome = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,UItypeStr);

        
        setUI.mParentGroup = mListItemData;
        setUI.mParent = help;
        mListItemData.add(help);    
        mListset_UI.add(setUI);
        mListset_UI.add(installHome);
        
    	// UI type 2 adds two more rows, after setUI and installHome.
    	if( 2 == hotel_data.load_UItype() )
    	{ 
        	String editStr = getResources().getString(R.string.editroom);
        	MenuItemData edit = new MenuItemData(R.drawable.setting_picture, editStr, 0, 0, 0,
        			null, 0, EN_HAVESUBCHILD,
        			getResources().getString(R.string.editroom));
            // One two-slot array is shared by the edit and register rows, so a write through
            // either row's mOptionValue is seen by the other. Slot 0 holds the room number from
            // system settings, which Settings.System returns as null when unset, and slot 1 stays
            // null.
            String[] optionvalue = new String[2];
            optionvalue[0] = Settings.System.getString(getContentResolver(),"HolteRoomNO");
            edit.mOptionValue = optionvalue;
            String registerStr = getResources().getString(R.string.register);
        	MenuItemData register = new MenuItemData(R.drawable.setting_picture, registerStr, 0, 0, 0,
        			null, 0, EN_HAVESUBCHILD,
        			getResources().getString(R.string.register));
            register.mOptionValue = optionvalue;
            edit.mParentGroup = mListItemData;
            edit.mParent = help;
            register.mParentGroup = mListItemData;
            register.mParent = help;
            mListset_UI.add(edit);
            mListset_UI.add(register);
            
    	}
        	 
        }
    
    
    public void set_UI() {
    	 
    	String setUIStr = getResources().getString(R.string.set_UI);
        MenuItemData help = new MenuItemData(R.drawable.setting_picture, setUIStr, 0, 0, 0,
                null, 0, EN_HAVESUBCHILD,
                getResources().getString(R.string.set_UI));
        if(mListItemData.get(0).mInitValue == 0)
            help.isEnable = false;
		
        help.mSubChildGroup = mListset_UI;
        
        String UItypeStr = getResources().getString(R.string.setUI);
        
        MenuItemData setUI = null;
				
		// When the launcher type property matches this literal, the UI type row starts at 0
		// instead of the stored UI type.
		if("POVODO".equals(SystemProperties.get("persist.sys.launcher.type")))
		{
			String[] UItypeArray = getResources().getStringArray(R.array.UItype);
			setUI = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 2,
			0, UItypeArray, 1, EN_OPTIONVIEW,
            getResources().getString(R.string.setUI));	
		}
        else if(getOtherUIinfo())
        {
	        String[] UItypeArray = getResources().getStringArray(R.array.UItypeOther);
	        setUI = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 3,
			hotel_data. load_UItype(), UItypeArray, 1, EN_OPTIONVIEW,
	        getResources().getString(R.string.setUI));
		}else{	
            String[] UItypeArray = getResources().getStringArray(R.array.UItype);
            setUI = new MenuItemData(R.drawable.setting_picture, UItypeStr, 0, 2,
			hotel_data. load_UItype(), UItypeArray, 1, EN_OPTIONVIEW,
	         getResources().getString(R.string.setUI));
		}

        setUI.setOnValueChange(new onValueChange() {
            public void valueChange(int value) {
                
            }
        });
		
        setUI.mParentGroup = mListItemData;
        setUI.mParent = help;
        mListItemData.add(help);    
        // This variant adds only setUI to the submenu, with no install or room rows.
        mListset_UI.add(setUI);

        
    }

    // True when a home package other than the default one is configured and installed.
    private boolean getOtherUIinfo(){
		boolean b=false;
		PackageInfo pi = null;
		PackageManager pm = null; 
		// With the property unset, the default package name is returned, which leads straight to
		// the false result below.
		String name = SystemProperties.get("persist.sys.hotel.HomePackageName", "com.syvovio.hotelv3");
        if(name != null && name.equals("com.syvovio.hotelv3")){
            return false;
        }
		if(name != null){
			pm = getPackageManager(); 
			b=false; 
			// Linear scan of the installed packages, stopping at the first whose packageName
			// equals the configured name. For example, a configured name that is not installed
			// leaves b false.
			List<PackageInfo> pinfo = pm.getInstalledPackages(PackageManager.GET_ACTIVITIES);
		 	if(pinfo != null){  
		  		for(Iterator<PackageInfo> ri = pinfo.iterator();ri.hasNext();){ 
		   			pi =ri.next(); 
		   			if(name.equals(pi.packageName)){ 
		    			b=true; 
		    			break;
		   			} 
		  		} 
		 	} 
		}
        
		return b;
    }

    public boolean get_remotecontrol(){
		// getInstance is called outside the try, and only TVManagerNotInitException is caught. Any
		// product name without the marker gives false.
		TVManager instance = TVManager.getInstance(this);
		try {
			String ProductName = instance.getMiscManager().getCurProductName();
			Log.i(TAG, "checkconfig ProductName:" + ProductName);
			if (ProductName.indexOf("J3500UG") >= 0) {
				Log.i(TAG, "saveProductName:" + ProductName);
				return true;
			}
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
		}
		return false;
    }
    	
    /**
     * Written by load_systemsource each time it runs.
     */
    private MiscManager miscmanager = null;
	// Derives the chip type from the software version prefix (text before the first '-').
	private int get_chiptype() {
		String sysinfo = null;
		try {
			sysinfo = TVManager.getInstance(this).getMiscManager().getSWVersion();
                        // A version without '-' is kept whole. For "ABC-1.0" the prefix kept is
                        // "ABC".
                        int endindex = sysinfo.indexOf("-");
                        if (endindex >= 0) {
                            sysinfo = sysinfo.substring(0,endindex);
                        }
		} catch (TVManagerNotInitException e1) {
			e1.printStackTrace();
			// An uninitialised TVManager leaves an empty string, which matches none of the tests
			// below, so chip_type becomes 0.
			sysinfo = "";
		}
		Log.i(TAG, "sysinfo=" + sysinfo);

		// Tests run top to bottom and the first match wins. A marker that extends a later, shorter
		// one is therefore tested earlier, so a version holding both gets the earlier code.
		if (sysinfo.indexOf("ZLM61Hi") >= 0) {
			chip_type = 0x1583;
		} else if (sysinfo.indexOf("ZLS58Gi") >= 0) {
			chip_type = 0x027E;
		} else if (sysinfo.indexOf("ZLS59GiD") >= 0) {
			chip_type = 0x0274;
		} else if (sysinfo.indexOf("ZLM60Hi") >= 0) {
			chip_type = 0x1584;
		} else if (sysinfo.indexOf("ZLM50Hi") >= 0) {
			chip_type = 0x14CF;
		} else if (sysinfo.indexOf("ZLH74Gi") >= 0) {
			Log.i(TAG, "chip_type=551");
			chip_type = 0x0227;
		}else if (sysinfo.indexOf("ZLH85Gi") >= 0) {
			chip_type = 0x0229;
		}else if (sysinfo.indexOf("ZLS82Gi") >= 0) {
			chip_type = 0x0350;
		}else if (sysinfo.indexOf("ZLH96Gi") >= 0||sysinfo.indexOf("XCH96B") >= 0) {
			chip_type = 0x015F;
		}else if(sysinfo.indexOf("ZLM97Gi") >= 0||sysinfo.indexOf("ZLM104Gi") >= 0) {
            chip_type = 0x25A0;
        }else if(sysinfo.indexOf("ZH111BSX") >= 0){
            chip_type = 0x15E1;
        }else if (sysinfo.indexOf("ZH99B") >= 0||sysinfo.indexOf("ZH111B")>=0) {
            chip_type = 0x0230;
        }else if (sysinfo.indexOf("XCM105") >= 0 ){
            chip_type = 0x2427;
        }else if ( sysinfo.indexOf("ZLM98Gi") >= 0 ) {
            chip_type = 0x25B4;
        }else if ( sysinfo.indexOf("XCH108B") >= 0 ) {
            chip_type = 0x0160;
        } else if (sysinfo.indexOf("ZA107") >= 0) {
            chip_type = 0x03D6;
        }else {
			// Unmatched versions get 0, which passes every chip-code exclusion in the loaders, so
			// those rows are shown.
			chip_type = 0;
		}
			Log.i(TAG, "chip_type=" + chip_type);
		// The result is both stored in the field and returned. The callers ignore the return value
		// and read chip_type afterwards.
		return chip_type;
	}
}
