/*
 * An Android service that, on firmware whose build tag contains one of three substrings, takes
 * hex-text command frames from a UART listener and acts on them. Each frame is decoded into bytes
 * and checked for length, checksum, header and TV ID. It is then dispatched to injected key
 * events, volume changes, input source switches, a GPIO write or the building of a reply frame.
 * The decoding step and the executing step communicate only through the fields intCommand and
 * Command_length, so they must run in that order. Reply frames are assembled in the shared buffer
 * commandData, whose first five header bytes stay fixed while commandDataLength is reset to 5
 * after each build.
 */
package com.syvovio.commerce.listMenu;

import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemProperties;
import android.util.Log;
import android.view.KeyEvent;

import com.syvovio.dmt.system.miscservice.CHMiscServiceBinder;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.PictureManager;
import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;

import java.util.ArrayList;
import java.util.List;

/**
 * onCreate has to run first, since every handler reads managers that are obtained there and holds
 * only the last values it fetched.
 */
public class ZKservice extends Service
{
	/**
	 * Extra key attached to the power-off broadcast; its value is POWEROFF_VALUE_STRING.
	 */
	public static final String KEY_NAME_STRING = "cmd";

	/**
	 * Several constants share a value such as 0 or 161 without clashing, because each is compared
	 * inside a different switch: byte 5 of a frame, or byte 6 under one command code.
	 */
	private static final int Current_Brightness = 0;
	private static final int Current_Source = 0;
	/**
	 * Query command codes for byte 5 (0xa2, 0xa1, 0xa0); each one only answers when byte 6 is 0.
	 */
	private static final int Get_Current_Brightness = 162;
	private static final int Get_Current_Source = 161;
	private static final int Get_Power_State = 160;
	private static final int MAC = 4;
	private static final int Media_command = 5;
	private static final int Power = 0;
	private static final int Power_State = 0;
	private static final int Power_command = 2;
	private static final int Power_command_oncepoweron = 2;
	private static final int Power_command_poweroff = 0;
	private static final int Power_command_poweron = 1;
	private static final int Power_command_twicepoweron = 3;
	/**
	 * Sub-codes read from byte 6 when byte 5 is Remote_command; each one handled in
	 * operationZKCommand maps to exactly one Android KeyEvent code.
	 */
	private static final int Remote_command = 1;
	private static final int Remote_command_0 = 0;
	private static final int Remote_command_1 = 1;
	private static final int Remote_command_2 = 2;
	private static final int Remote_command_3 = 3;
	private static final int Remote_command_3D = 67;
	private static final int Remote_command_4 = 4;
	private static final int Remote_command_5 = 5;
	private static final int Remote_command_6 = 6;
	private static final int Remote_command_7 = 7;
	private static final int Remote_command_8 = 8;
	private static final int Remote_command_9 = 9;
	private static final int Remote_command_app = 94;
	private static final int Remote_command_back = 64;
	private static final int Remote_command_blue = 77;
	private static final int Remote_command_channel_down = 31;
	private static final int Remote_command_channel_up = 27;
	private static final int Remote_command_del = 80;
	private static final int Remote_command_dpad_center = 10;
	private static final int Remote_command_dpad_down = 29;
	private static final int Remote_command_dpad_left = 70;
	private static final int Remote_command_dpad_right = 71;
	private static final int Remote_command_dpad_up = 25;
	private static final int Remote_command_flck_sl = 79;
	private static final int Remote_command_flck_sr = 78;
	private static final int Remote_command_green = 75;
	private static final int Remote_command_help = 85;
	private static final int Remote_command_home = 81;
	private static final int Remote_command_info = 22;
	private static final int Remote_command_input = 83;
	private static final int Remote_command_menu = 91;
	private static final int Remote_command_mute = 16;
	private static final int Remote_command_pinch = 15;
	private static final int Remote_command_power = 18;
	private static final int Remote_command_red = 74;
	private static final int Remote_command_settings = 73;
	private static final int Remote_command_source = 20;
	private static final int Remote_command_spread = 65;
	private static final int Remote_command_volume_down = 30;
	private static final int Remote_command_volume_up = 26;
	private static final int Remote_command_yellow = 76;
	private static final int Screen_command = 7;
	private static final int Screen_off = 0;
	private static final int Screen_on = 1;
	private static final int Source = 1;
	private static final int SourceSwitch_command = 3;
	/**
	 * Byte-6 values under SourceSwitch_command; the dispatcher writes 0 and 1 as literals, which
	 * match OrderChangeSource and changeToATV.
	 */
	private static final int SourceSwitch_command_OrderChangeSource = 0;
	private static final int SourceSwitch_command_ProgramChange = 161;
	private static final int SourceSwitch_command_changeToATV = 1;
	private static final int SourceSwitch_command_changeToAV1 = 3;
	private static final int SourceSwitch_command_changeToDTV = 2;
	private static final int SourceSwitch_command_changeToHDMI = 8;
	private static final int SourceSwitch_command_changeToPC1 = 7;
	private static final int SourceSwitch_command_changeToS1 = 4;
	private static final int SourceSwitch_command_changeToUSB1 = 9;
	private static final int SourceSwitch_command_changeToVGA1 = 6;
	private static final int SourceSwitch_command_changeToYPBPR1 = 5;
	private static final int Touch_function = 8;
	private static final int Touch_function_off = 0;
	private static final int Touch_function_on = 1;
	private static final int Upload_all_data = 255;
	private static final int Upload_data = 13;
	private static final int Upload_easy_change_data = 170;
	/**
	 * The relative volume codes (0xef, 0xdf, 0xaa, 0xff) all lie above 100, so they cannot collide
	 * with the absolute volume range 0..100.
	 */
	private static final int Volume_command = 4;
	private static final int Volume_command_down = 223;
	private static final int Volume_command_mute = 255;
	private static final int Volume_command_mute_off = 170;
	private static final int Volume_command_up = 239;
	private static final int curSource = 1;
	private static final int curTemperature = 3;
	private static final int curVolume = 2;
	private static final int machineModel = 5;
	private static final int softwareVersion = 6;

	public static byte[] iData = new byte[ 3 ];

	private AudioManager audioManager;

	private static final String TAG = "ZKservice";
	private Context context = null;
	static public final int changeSourceDefaultChannel = -1;
	private TVManager tvManager;
	private SoundManager mSoundManager;
	private ITVPlayer itvPlayer;
	private PictureManager pictureManager;
	private ISourceManager isourceManager;
	/**
	 * Static and overwritten by each getCurSource or getCurSource1 call; it stays null until the
	 * first of those queries succeeds.
	 */
	public static EnumInputSource CurrentEnumInputSource = null;
	public List<String> allInputSourceNames = new ArrayList<String>();
	public MiscManager miscManager;
	public Handler mhHandler = new Handler();
	public Instrumentation in = null;

	/**
	 * Chosen once in onCreate. It is used both to switch to the PC input and to report which
	 * source is currently shown as PC.
	 */
	public EnumInputSource pcSource;
	private boolean includeOPS = false;
	/**
	 * Read only in the mute branch: while it is 0, a mute request always injects the mute key;
	 * when it is 1, the key is injected only if the set is not already muted.
	 */
	private int uart1flag = 0;
	/**
	 * Outgoing frame buffer of 1024 bytes. commandDataLength is the next write position and is put
	 * back to 5 after each build so the header is reused.
	 */
	private byte[] commandData = null;
	private int commandDataLength = 0;
	private int singleCommandDataLength = 0;

	/**
	 * Bytes decoded from the last received frame, reallocated with 100 slots on every getZKCommand
	 * call; Command_length counts the complete hex pairs.
	 */
	public int[] intCommand;
	public int Command_length;

	private CHMiscServiceBinder sBinder;

	public static final String POWEROFF_VALUE_STRING = "tv_poweroff";
	public static final String tv_poweroffAction = "com.android.intent.action.DISPLAY_MODE_SWITCH_TO_FHD";
	private static final int BrightNess = 2;

	/**
	 * Null until onCreate obtains it; the once/twice power-on mode commands dereference it.
	 */
	HotelManager hotelM = null;
	TVManager tvM;

	/**
	 * Returns no binder, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind( Intent arg0 )
	{
		return null;
	}

	/**
	 * If the firmware check fails, the method returns before super.onCreate, so no manager is
	 * fetched and no UART listener is registered. tvManager must be set before regUartListener and
	 * the two instance getters, because all of them dereference it. If TVManagerNotInitException
	 * is thrown, the affected managers stay null.
	 */
	@Override
	public void onCreate()
	{
		Log.i( TAG, "onCreate 1111" );
		String sysinfo = SystemProperties.get( "ro.build.firmwaretag" );
		Log.i( TAG, "sysinfo: " + sysinfo );
		// The service proceeds only if at least one of the three tag substrings appears in the
		// property value.
		if ( !(  sysinfo.indexOf( "ZLM61HiP" ) != -1 || sysinfo
				.indexOf( "ZLH74Gi" ) != -1 || sysinfo.indexOf( "ZLH85GiSX" ) != -1 ) )
		{
			Log.i( TAG, "Not hotel TV " );
			return;
		}
		super.onCreate();
		Log.i( TAG, "onCreate" );
		// Reply header: 0x4b 0xb5, then a length byte at index 2 that uploadStableData fills in,
		// then two zero ID bytes. Payload starts at index 5.
		commandData = new byte[ 1024 ];
		commandData[ 0 ] = 0x4b;
		commandData[ 1 ] = (byte) 0xb5;
		commandData[ 2 ] = 0x00;
		commandData[ 3 ] = 0x00;
		commandData[ 4 ] = 0x00;
		commandDataLength = 5;
		context = this;
		
		
		tvManager = TVManager.getInstance( context );
		audioManager = (AudioManager) getSystemService( Context.AUDIO_SERVICE );
		try
		{
			mSoundManager = tvManager.getSoundManager();
			miscManager = tvManager.getMiscManager();
			pictureManager = tvManager.getPictureManager();
		}
		catch ( TVManagerNotInitException e )
		{
			e.printStackTrace();
		}

		// The listener is registered before the player and the source manager are fetched.
		this.regUartListener();
		getITVPlayerInstance();
		getISourceManagerInstance();
		
		pcSource = getPCSource();
		
		tvM = TVManager.getInstance( this );
		try
		{
			hotelM = tvM.getHotelManager();
		}
		catch ( TVManagerNotInitException e1 )
		{
			e1.printStackTrace();
		}
		
		Log.v( TAG, "pcSource=" + pcSource );

	}

	/**
	 * Treats each int as a character code and builds a string from them. Trimming after every
	 * append drops each whitespace character as soon as it is added. Example: 0x34 0x41 0x20 0x62
	 * 0x36 gives "4", "4A", "4A " trimmed to "4A", then "4Ab", then "4Ab6", and uppercasing yields
	 * "4AB6" for getZKCommand.
	 */
	public void analyzingZKCommand( int[] arg2 )
	{
		char[] mchar = new char[ arg2.length ];
		String sstr = "";
		for ( int i = 0; i < arg2.length; i++ )
		{
			Log.i( TAG, "arg2=:" + arg2[ i ] );
			mchar[ i ] = (char) arg2[ i ];
			sstr = ( sstr + mchar[ i ] ).trim();
		}
		sstr = sstr.trim().replaceAll( " ", "" );
		Log.i( TAG, "cmdStr:" + sstr );
		getZKCommand( sstr.toUpperCase() );
	}

	/**
	 * Turns a hex-digit string into byte values, two characters per value, writing into a fresh
	 * intCommand. Example: "4AB6" gives the nibbles 4, 10, 11, 6, so intCommand[0]=0x4a,
	 * intCommand[1]=0xb6 and Command_length=2. A string of up to 201 characters is accepted, and
	 * an odd trailing digit is converted but never paired.
	 */
	public void getZKCommand( String commandStr )
	{
		intCommand = new int[ 100 ];

		Command_length = 0;
		byte cmdSrcTmp[] = commandStr.getBytes();
		// Length 202 or more is rejected because 101 pairs would not fit in 100 slots; intCommand
		// is then all zeros and Command_length is 0.
		if ( cmdSrcTmp.length / 2 > intCommand.length )
		{
			Log.i( TAG, "operationZKCommand()-->error2" );
			return;
		}
		for ( int i = 0; i < cmdSrcTmp.length; i++ )
		{
			// Character offsets: '0' is 0x30, 'a' minus 0x57 is 10, and 'A' minus 0x37 is 10. Any
			// other character stops the decode and keeps only the pairs completed so far.
			if ( cmdSrcTmp[ i ] >= '0' && cmdSrcTmp[ i ] <= '9' )
			{
				cmdSrcTmp[ i ] = (byte) ( cmdSrcTmp[ i ] - 0x30 );
			}
			else if ( cmdSrcTmp[ i ] >= 'a' && cmdSrcTmp[ i ] <= 'f' )
			{
				cmdSrcTmp[ i ] = (byte) ( cmdSrcTmp[ i ] - 0x57 );
			}
			else if ( cmdSrcTmp[ i ] >= 'A' && cmdSrcTmp[ i ] <= 'F' )
			{
				cmdSrcTmp[ i ] = (byte) ( cmdSrcTmp[ i ] - 0x37 );
			}
			else
			{
				Log.i( TAG, "operationZKCommand()-->error1" );
				return;
			}
			// On each odd index, the previous digit becomes the high nibble and the current digit
			// the low nibble.
			if ( i % 2 == 1 )
			{
				intCommand[ i / 2 ] = cmdSrcTmp[ i - 1 ] * 0x10 + cmdSrcTmp[ i ];
				Command_length++;
			}
		}
	}
	
	/**
	 * Sends a broadcast with action tv_poweroffAction and the extra cmd set to tv_poweroff.
	 */
	public void sendPowerOffBroadcast() {
		Intent intent = new Intent(tv_poweroffAction);
		intent.putExtra(KEY_NAME_STRING, POWEROFF_VALUE_STRING);
		sendBroadcast(intent); 
	}

	/**
	 * Frame layout: [0]=0x4a, [1]=0xb6, [2]=total byte count including the checksum, [3..4]=TV ID,
	 * [5]=command, [6]=sub-code or value, [7]=source parameter, and a last byte equal to the low 8
	 * bits of the sum of all earlier bytes. Example: 4A B6 08 00 01 04 32 3F; the sum is
	 * 74+182+8+0+1+4+50=319=0x13F, masked to 0x3F, so this sets the volume to 50.
	 */
	public void operationZKCommand( int[] cmdSrc )
	{
		int i = cmdSrc[ 2 ];
		int cs = 0;
		Log.i( TAG, "Len:" + i + "," + Command_length );
		// A rejected decode leaves zeros, so index 2 is 0 and processing stops here.
		if ( i == 0 )
		{
			Log.i( TAG, "len error-->0" );
			return;
		}
		// The declared length must equal the number of decoded pairs and fit the array, which
		// keeps the checksum loop and index i-1 in range.
		if ( i != Command_length || i > cmdSrc.length )
		{
			Log.i( TAG, "lenh error" );
			return;
		}
		for ( int j = 0; j < i - 1; j++ )
		{
			cs = cs + cmdSrc[ j ];
		}
		// Decoded values are 0..255, so only the low byte of the sum is compared with the checksum
		// byte.
		cs = cs & 0xff;
		Log.i( TAG, "cs:" + cs );
		if ( cs != cmdSrc[ i - 1 ] )
		{
			Log.i( TAG, "cs error" );
			return;
		}
		if ( cmdSrc[ 0 ] != 0x4a || cmdSrc[ 1 ] != 0xb6 )
		{
			Log.i( TAG, "Flag error" );
			return;
		}
		// Bytes 3 and 4 form a big-endian 16-bit ID, for example 00 01 gives 1. Only IDs 0 and 1
		// are accepted.
		int TVID = cmdSrc[ 3 ] * 0x100 + cmdSrc[ 4 ];
		if ( TVID != 0x00 && TVID != 0x01 )
		{
			Log.i( TAG, "TVID error" );
			return;
		}

		// Unknown command codes and unknown sub-codes match no case and are silently ignored.
		switch ( cmdSrc[ 5 ] )
		{
			case Power_command:
				Log.i( TAG, "Power" );
				switch ( cmdSrc[ 6 ] )
				{
					// Takes the set out of standby through the system manager; any exception is
					// only printed.
					case Power_command_poweron:
						try
						{
							TVManager.getInstance(  this )
									.getSystemManager().systemStandby( false );
						}
						catch ( Exception e )
						{
							e.printStackTrace();
						}
						Log.i( TAG, "Power On" );
						break;
					// Power off is done by injecting KEYCODE_POWER rather than by calling a
					// manager.
					case Power_command_poweroff:
						key_envent = KeyEvent.KEYCODE_POWER;
						sendZKCommand();
						
						Log.i( TAG, "Power Off11" );
						break;
					// Sub-codes 2 and 3 set hotel power-on mode 0 and 1 on the hotel manager
					// obtained in onCreate.
					case Power_command_oncepoweron:
						hotelM.setHotelPowerOnMode( 0 );
						Log.i( TAG, "Set Powermoder  oncepoweron" );
						break;
					case Power_command_twicepoweron:
						hotelM.setHotelPowerOnMode( 1 );
						Log.i( TAG, "Set Powermoder  twicepoweron" );
						break;
				}
				break;

			// key_envent must be assigned before each sendZKCommand call, because that method
			// reads the field at the moment it is called.
			case Remote_command:
				Log.i( TAG, "Remote" );
				switch ( cmdSrc[ 6 ] )
				{
					case Remote_command_0:
					{
						key_envent = KeyEvent.KEYCODE_0;
						sendZKCommand();
					}
						break;
					case Remote_command_1:
						key_envent = KeyEvent.KEYCODE_1;
						sendZKCommand();
						break;
					case Remote_command_2:
						key_envent = KeyEvent.KEYCODE_2;
						sendZKCommand();
						break;
					case Remote_command_3:
						key_envent = KeyEvent.KEYCODE_3;
						sendZKCommand();
						break;
					case Remote_command_4:
						key_envent = KeyEvent.KEYCODE_4;
						sendZKCommand();
						break;
					case Remote_command_5:
						key_envent = KeyEvent.KEYCODE_5;
						sendZKCommand();
						break;
					case Remote_command_6:
						key_envent = KeyEvent.KEYCODE_6;
						sendZKCommand();
						break;
					case Remote_command_7:
						key_envent = KeyEvent.KEYCODE_7;
						sendZKCommand();
						break;
					case Remote_command_8:
						key_envent = KeyEvent.KEYCODE_8;
						sendZKCommand();
						break;
					case Remote_command_9:
						key_envent = KeyEvent.KEYCODE_9;
						sendZKCommand();
						break;
					case Remote_command_dpad_center:
						key_envent = KeyEvent.KEYCODE_DPAD_CENTER;
						sendZKCommand();
						break;
					case Remote_command_mute:
						key_envent = KeyEvent.KEYCODE_VOLUME_MUTE;
						sendZKCommand();
						break;
					case Remote_command_power:
						key_envent = KeyEvent.KEYCODE_POWER;
						sendZKCommand();
						break;
					case Remote_command_info:
						key_envent = KeyEvent.KEYCODE_INFO;
						sendZKCommand();
						break;
					case Remote_command_dpad_up:
						key_envent = KeyEvent.KEYCODE_DPAD_UP;
						sendZKCommand();
						break;
					case Remote_command_volume_up:
						key_envent = KeyEvent.KEYCODE_VOLUME_UP;
						sendZKCommand();
						break;
					case Remote_command_channel_up:
						key_envent = KeyEvent.KEYCODE_CHANNEL_UP;
						sendZKCommand();
						break;
					case Remote_command_dpad_down:
						key_envent = KeyEvent.KEYCODE_DPAD_DOWN;
						sendZKCommand();
						break;
					case Remote_command_volume_down:
						key_envent = KeyEvent.KEYCODE_VOLUME_DOWN;
						sendZKCommand();
						break;
					case Remote_command_channel_down:
						key_envent = KeyEvent.KEYCODE_CHANNEL_DOWN;
						sendZKCommand();
						break;
					case Remote_command_back:
						key_envent = KeyEvent.KEYCODE_BACK;
						sendZKCommand();
						break;
					case Remote_command_dpad_left:
						key_envent = KeyEvent.KEYCODE_DPAD_LEFT;
						sendZKCommand();
						break;
					case Remote_command_dpad_right:
						key_envent = KeyEvent.KEYCODE_DPAD_RIGHT;
						sendZKCommand();
						break;
					case Remote_command_del:
						key_envent = KeyEvent.KEYCODE_DEL;
						sendZKCommand();
						break;
					case Remote_command_menu:
						key_envent = KeyEvent.KEYCODE_MENU;
						sendZKCommand();
						break;
				}
				break;
			case Volume_command:
				// The current mute flag is read first so that the mute-off and mute codes can act
				// conditionally; it stays false if the read throws.
				boolean vm = false;
				try
				{
					vm = mSoundManager.getMuteFlag();
				}
				catch ( IllegalValueException e )
				{
					e.printStackTrace();
				}

				Log.v( TAG, "Volume==" + cmdSrc[ 6 ] );

				// A value from 0 to 100 is an absolute level. It is applied to the TV sound
				// manager and to the Android system and music streams, with the volume UI shown.
				if ( cmdSrc[ 6 ] >= 0 && cmdSrc[ 6 ] <= 100 )
				{
					try
					{
						mSoundManager.setVolume( cmdSrc[ 6 ] );
					}
					catch ( IllegalValueException e )
					{
						e.printStackTrace();
					}
					audioManager.setStreamVolume(
							AudioManager.STREAM_SYSTEM,
							cmdSrc[ 6 ], AudioManager.FLAG_SHOW_UI );
					audioManager.setStreamVolume(
							AudioManager.STREAM_MUSIC,
							cmdSrc[ 6 ], AudioManager.FLAG_SHOW_UI );
					
					Log.v( TAG, "set_volume_to===" + cmdSrc[ 6 ] );

				}
				else
				{
					// Values above 100 are action codes; any code not listed here does nothing.
					switch ( cmdSrc[ 6 ] )
					{
						case Volume_command_up:
							key_envent = KeyEvent.KEYCODE_VOLUME_UP;
							sendZKCommand();
							break;
						case Volume_command_down: // 0xdf
							key_envent = KeyEvent.KEYCODE_VOLUME_DOWN;
							sendZKCommand();
							break;
						case Volume_command_mute_off: // 0xaa
							// The mute key is injected only while the flag reports mute, so a
							// mute-off request on an unmuted set changes nothing.
							if ( vm )
							{
								key_envent = KeyEvent.KEYCODE_VOLUME_MUTE;
								sendZKCommand();
							}
							break;
						case Volume_command_mute: // 0xff
							if ( ( uart1flag == 1 ) )
							{
								if ( vm == false )
								{
									key_envent = KeyEvent.KEYCODE_VOLUME_MUTE;
									sendZKCommand();
								}
							}
							else
							{
								key_envent = KeyEvent.KEYCODE_VOLUME_MUTE;
								sendZKCommand();
							}
							break;
					}
				}
				break;
			case Screen_command:
				// Screen on and off write 1 or 0 to GPIO index OPCTRL_BL_ONOFF through
				// miscManager.
				switch ( cmdSrc[ 6 ] )
				{
					case Screen_on:

						writeIOData(OPCTRL_BL_ONOFF, 1);

						break;
					case Screen_off:

						writeIOData(OPCTRL_BL_ONOFF, 0);

						break;
				}

				break;
			case Touch_function:
				switch ( cmdSrc[ 6 ] )
				{
					case Touch_function_off:
						Log.v( TAG, "Touch_function_off" );
						setTouchEnable( false );

						break;
					case Touch_function_on:
						Log.v( TAG, "Touch_function_on" );
						setTouchEnable( true );

						break;
				}

				break;
			case Upload_data:
				// 0xaa builds the changing-data records and 0xff builds the fixed device records.
				switch ( cmdSrc[ 6 ] )
				{
					case Upload_easy_change_data:
						uploadEasyChangeData();
						Log.v( TAG, "Upload_easy_changed_data" );
						break;
					case Upload_all_data:
						uploadStableData();
						Log.v( TAG, "Upload_all_data" );
						break;
				}
				break;
			case Get_Power_State:
				Log.i( TAG, "Get_Power_State" );
				// Query commands map to uploadData selectors 0, 1 and 2 (power state, source,
				// brightness).
				switch ( cmdSrc[ 6 ] )
				{
					case Power_State:
						uploadData( 0 );
						Log.i( TAG, "upload_Power_State" );
						break;
				}
				break;
			case Get_Current_Source:
				Log.i( TAG, "Get_Current_Source" );
				switch ( cmdSrc[ 6 ] )
				{
					case Current_Source:
						uploadData( 1 );
						break;
				}
				break;
			case Get_Current_Brightness:
				Log.i( TAG, "Get_Current_brightness" );
				switch ( cmdSrc[ 6 ] )
				{
					case Current_Brightness:
						uploadData( 2 );
						break;
				}
				break;
			case SourceSwitch_command:
				Log.i( TAG, "SourceSwitch" );

				// Byte 6 selects the source type, and byte 7 selects the instance number or, for
				// ATV, the channel.
				switch ( cmdSrc[ 6 ] )
				{
					case 0:
					{
						switch ( cmdSrc[ 7 ] )
						{
						}
						break;
					}
					case 1:
						Log.v( "ZKservice",
								"jikong_SourceSwitch_command_changeToATV_to_channel=="
										+ cmdSrc[ 7 ] );
						// ATV channel: 0 means the default channel -1, the same value as
						// changeSourceDefaultChannel. 1..99 is used as given, and anything else is
						// clamped to 99; for example 0xC8 (200) gives 99.
						if ( cmdSrc[ 7 ] == 0x00 )
						{
							itvPlayer
									.startInputSource(
											EnumInputSource.E_INPUT_SOURCE_ATV,
											-1 );
						}
						else if ( cmdSrc[ 7 ] > 0 && cmdSrc[ 7 ] < 100 )
						{
							itvPlayer
									.startInputSource(
											EnumInputSource.E_INPUT_SOURCE_ATV,
											cmdSrc[ 7 ] );
						}
						else
						{
							itvPlayer
									.startInputSource(
											EnumInputSource.E_INPUT_SOURCE_ATV,
											99 );
						}
						break;

					case SourceSwitch_command_changeToDTV:
						// DTV switches only when byte 7 is 0x00; other values do nothing.
						switch ( cmdSrc[ 7 ] )
						{
							case 0x00:
							itvPlayer
									.startInputSource(
											EnumInputSource.E_INPUT_SOURCE_DTV,
											-1 );
							break;

						}
						break;

					case SourceSwitch_command_changeToAV1:
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_CVBS,
												-1 );
								break;
						}
						break;

					case SourceSwitch_command_changeToS1:
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_SVIDEO,
												-1 );
								break;
						}
						break;

					case SourceSwitch_command_changeToYPBPR1:
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_YPBPR,
												-1 );
								break;
						}
						break;

					case SourceSwitch_command_changeToVGA1:
						// 0x01 selects the first VGA input and 0x02 the second.
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_VGA,
												-1 );

							break;

							case 0x02:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_VGA2,
												-1 );
								break;

						}
						break;

					case SourceSwitch_command_changeToPC1:
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer.startInputSource( pcSource, -1 );
								break;
						}
						break;

					case SourceSwitch_command_changeToHDMI:
						// Byte 7 values 1 to 4 pick HDMI inputs 1 to 4.
						switch ( cmdSrc[ 7 ] )
						{
							case 0x01:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_HDMI,
												-1 );
								break;
							case 0x02:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_HDMI2,
												-1 );

								break;
							case 0x03:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_HDMI3,
												-1 );

								break;
							case 0x04:
								itvPlayer
										.startInputSource(
												EnumInputSource.E_INPUT_SOURCE_HDMI4,
												-1 );

								break;
						}
						break;

					case SourceSwitch_command_changeToUSB1:
						switch ( cmdSrc[ 7 ] )
						{
							case 1:

								break;
						}
						break;

					case SourceSwitch_command_ProgramChange:
						// Channel stepping applies only while the main source is ATV or DTV. A
						// failed lookup returns E_INPUT_SOURCE_NONE, which matches neither, so
						// nothing happens. Byte 7 = 0 steps the channel up and 1 steps it down.
						EnumInputSource eisc = getCurInputSource();
						if ( eisc.equals( EnumInputSource.E_INPUT_SOURCE_ATV )
								|| eisc.equals( EnumInputSource.E_INPUT_SOURCE_DTV ) )
						{
							switch ( cmdSrc[ 7 ] )
							{
								case 0:
									key_envent = KeyEvent.KEYCODE_CHANNEL_UP;
									sendZKCommand();
									break;

								case 1:
									key_envent = KeyEvent.KEYCODE_CHANNEL_DOWN;
									sendZKCommand();
									break;

							}
						}
						break;
				}
				break;
		}
	}

	/**
	 * GPIO index written by the screen on/off command.
	 */
	public static int OPCTRL_BL_ONOFF = 0x05;

	/**
	 * Copies key_envent into a final local before the thread starts, so a later assignment cannot
	 * change the key that this thread injects. sendKeyDownUpSync sends the down and up events and
	 * waits, so each key is injected on its own new thread rather than on the caller's thread.
	 */
	public void sendZKCommand()
	{
		final int key = key_envent;
		new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				Log.i( TAG, "vkRunnable:" + key );
				Instrumentation inst = new Instrumentation();
				inst.sendKeyDownUpSync( key );
			}
		} ).start();

	}

	// 接收jni的串口数据
	MiscManager.IUartListener iUartListener = new MiscManager.IUartListener()
	{
		// Calls with arg1 below 10 are ignored. Otherwise analyzingZKCommand fills intCommand and
		// Command_length, and operationZKCommand then validates and executes them; the two calls
		// must stay in this order.
		public void onUartReceive( int arg1, int[] arg2 )
		{

			if ( arg1 >= 10 )
			{
				analyzingZKCommand( arg2 );
				operationZKCommand( intCommand );
			}
		}

	};

	// 注册串口监听器
	public void regUartListener()
	{
		try
		{
			Log.i( TAG, "regUartListener-->5555" );
			MiscManager miscManager = tvManager.getMiscManager();

			miscManager.registerUartListener( iUartListener );

			Log.i( TAG, "regUartListener-->88888" );
		}
		catch ( Exception ee )
		{
			Log.i( TAG, "ZkMainActivity()-->ERRON" );
		}
	}

	// 获取播放器实例
	public void getITVPlayerInstance()
	{
		try
		{
			itvPlayer = tvManager.getTVPlayer();
		}
		catch ( TVManagerNotInitException e )
		{
			e.printStackTrace();
		}
	}

	// 获取SourceManager实例

	public void getISourceManagerInstance()
	{
		try
		{
			isourceManager = tvManager.getSourceManager();
		}
		catch ( TVManagerNotInitException e )
		{
			e.printStackTrace();
		}
	}

	public List<String> getAllInputSouceName()
	{
		List<String> allInputSourceNames = new ArrayList<String>();

		return null;
	}

	/**
	 * Returns E_INPUT_SOURCE_VGA2, which becomes pcSource; includeOPS is only logged.
	 */
	private final EnumInputSource getPCSource()
	{
		EnumInputSource pcS;
		List<EnumInputSource> inList = new ArrayList<EnumInputSource>();

		pcS = EnumInputSource.E_INPUT_SOURCE_VGA2;

		Log.v( TAG, "includeOPS=" + includeOPS );

		return pcS;
	}

	/**
	 * Queries the main (non-PIP) input and falls back to E_INPUT_SOURCE_NONE when
	 * SourceNotFoundException is thrown.
	 */
	private final EnumInputSource getCurInputSource()
	{
		EnumInputSource curInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;

		try
		{
			curInputSource = isourceManager
					.getCurInputSource( ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE );
		}
		catch ( SourceNotFoundException e )
		{
			e.printStackTrace();
		}

		return curInputSource;
	}

	public void getVKInstance()
	{

	}

	/**
	 * Key code passed from the dispatcher to sendZKCommand; only the most recently written value
	 * is used.
	 */
	public int key_envent;

	/**
	 * 方法描述：写IO数据
	 */
	public void writeIOData( int index, int value )
	{
		// Needs miscManager, which is set in onCreate.
		miscManager.GPIOWrite( index, value );
	}

	/**
	 * Appends three records to commandData, tagged 0x06 (MAC), 0x07 (model) and 0x08 (software
	 * version). Each record is [text length + 3][0xff][tag][ASCII text], so a 6-character model
	 * gives a length byte of 9. With texts of 17, 6 and 4 characters, the frame holds 5+20+9+7=41
	 * bytes before the checksum, byte 2 becomes 42, and the hex text is 42*2+2=86 bytes long. The
	 * byte cast wraps texts longer than 252 characters.
	 */
	public void uploadStableData()
	{
		String mString = "";
		byte[] transportData = new byte[ 2048 ];
		mString = getMac();
		commandData[ commandDataLength++ ] = (byte) ( mString.length() + 3 );
		commandData[ commandDataLength++ ] = (byte) 0xff;
		commandData[ commandDataLength++ ] = 0x06;
		getStringToByte( mString );

		mString = getMachineModel();
		commandData[ commandDataLength++ ] = (byte) ( mString.length() + 3 );
		commandData[ commandDataLength++ ] = (byte) 0xff;
		commandData[ commandDataLength++ ] = 0x07;
		getStringToByte( mString );

		mString = getSoftwareVersion();
		commandData[ commandDataLength++ ] = (byte) ( mString.length() + 3 );
		commandData[ commandDataLength++ ] = (byte) 0xff;
		commandData[ commandDataLength++ ] = 0x08;
		getStringToByte( mString );

		// The length byte counts the checksum byte as well, so it is written before CalcCheckSum
		// advances commandDataLength.
		commandData[ 2 ] = (byte) ( commandDataLength + 1 );
		CalcCheckSum(); // 计算校验

		transportData[ 0 ] = 0x0d;

		int tempdata = 0;
		// Each byte becomes two uppercase ASCII hex digits at 2i+1 and 2i+2, after the 0x0d at
		// index 0. The shift sign-extends negative bytes, and masking with 0x0f keeps only the
		// nibble; for example 0xb5 gives 'B' then '5'.
		for ( int i = 0; i < commandDataLength; i++ )
		{
			tempdata = ( commandData[ i ] >> 4 ) & 0x0f;
			if ( tempdata >= 10 )
			{
				transportData[ i * 2 + 1 ] = (byte) ( tempdata - 10 + 'A' );
			}
			else
			{
				transportData[ i * 2 + 1 ] = (byte) ( tempdata + '0' );
			}

			tempdata = commandData[ i ] & 0x0f;
			if ( tempdata >= 10 )
			{
				transportData[ i * 2 + 1 + 1 ] = (byte) ( tempdata - 10 + 'A' );
			}
			else
			{
				transportData[ i * 2 + 1 + 1 ] = (byte) ( tempdata + '0' );
			}

		}

		// A closing 0x0d follows the last digit; alldatalength counts the digits and both
		// delimiters.
		transportData[ commandDataLength * 2 + 1 ] = 0x0d;
		int alldatalength = commandDataLength * 2 + 2;
		
		Log.v( TAG, "alldatalength ===" + alldatalength );

		commandDataLength = 5;
	}

	/**
	 * Appends a source record [name length + 3][0xaa][0x03][name] and then a volume record
	 * [0x04][0xaa][0x04][volume]. The fixed 4 is three header bytes plus one value byte. A null
	 * source name becomes empty, so its length byte is 3.
	 */
	public void uploadEasyChangeData()
	{
		String smString = "";
		smString = getCurSource();
		if ( smString == null )
			smString = "";
		
		commandData[ commandDataLength++ ] = (byte) ( smString.length() + 3 );
		commandData[ commandDataLength++ ] = (byte) 0xaa;
		commandData[ commandDataLength++ ] = 0x03;
		getStringToByte( smString );
		
		

		commandData[ commandDataLength++ ] = 0x04;
		commandData[ commandDataLength++ ] = (byte) 0xaa;
		commandData[ commandDataLength++ ] = 0x04;
		

		try
		{
			commandData[ commandDataLength++ ] = (byte) mSoundManager
					.getVolume();
		}
		catch ( IllegalValueException e )
		{
			e.printStackTrace();
		}

		commandDataLength = 5;
	}

	/**
	 * Refreshes CurrentEnumInputSource and maps it to a short name, returning null when nothing
	 * matches. If the lookup throws, the previous static value is used. pcSource is tested before
	 * the HDMI and VGA branches, so whatever source it holds is reported as "PC".
	 */
	public String getCurSource()
	{
		String cm = null;
		try
		{
			CurrentEnumInputSource = isourceManager
					.getCurInputSource( ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE );

		}
		catch ( SourceNotFoundException e )
		{
			e.printStackTrace();
		}

		if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_ATV ) )
		{
			cm = "ATV";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_DTV ) )
		{
			cm = "DTV";
		}

		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_CVBS ) )
		{
			cm = "AV";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_YPBPR ) )
		{
			cm = "YPBPR";
		}
		else if ( CurrentEnumInputSource.equals( pcSource ) )
		{
			cm = "PC";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI ) )
		{
			cm = "HDMI1";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI2 ) )
		{
			cm = "HDMI2";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI3 ) )
		{
			cm = "HDMI3";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI4 ) )
		{
			cm = "HDMI4";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_VGA ) )
		{
			cm = "VGA1";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_VGA2 ) )
		{
			cm = "VGA2";
		}
		return cm;
	}

	public String getCurTemperature()
	{


		return null;
	}

	/**
	 * These three getters supply the model, MAC and software-version strings that uploadStableData
	 * writes as records.
	 */
	public String getMachineModel()
	{
		return miscManager.getCurProductName();
	}

	public String getMac()
	{

		return miscManager.getMAC();
	}

	public String getSoftwareVersion()
	{
		return miscManager.getSWVersion();
	}

	/**
	 * Returns a new array holding byte_1 followed by byte_2; for example [0x0d] and the bytes of
	 * "AB" give [0x0d, 'A', 'B'].
	 */
	public static byte[] byteMerger( byte[] byte_1, byte[] byte_2 )
	{
		byte[] byte_3 = new byte[ byte_1.length + byte_2.length ];
		System.arraycopy( byte_1, 0, byte_3, 0, byte_1.length );
		System.arraycopy( byte_2, 0, byte_3, byte_1.length, byte_2.length );
		return byte_3;
	}

	/**
	 * Adds bytes with byte arithmetic, so the sum wraps modulo 256, then appends it at
	 * commandDataLength and advances the length. Example: 0x4b + 0xb5 = 256, which wraps to 0x00.
	 * This matches the rule used to check incoming frames.
	 */
	public void CalcCheckSum()
	{
		byte ibyte = 0;
		for ( int i = 0; i < commandDataLength; i++ )
		{
			ibyte += commandData[ i ];
		}
		commandData[ commandDataLength++ ] = ibyte;
	}

	/**
	 * Casting each char to byte keeps only its low 8 bits. Bytes are appended at
	 * commandDataLength, which moves one step per character.
	 */
	public void getStringToByte( String mString )
	{
		char[] mchar = mString.toCharArray();
		byte ibyte;
		for ( int i = 0; i < mchar.length; i++ )
		{
			ibyte = (byte) mchar[ i ];
			commandData[ commandDataLength++ ] = ibyte;

		}
	}

	private static final int IIC_BUS_SLAVE_ID = 0;
	private static final int IIC_CLK = 100;
	private static final int IIC_DEV_ADDR = 90;
	private static final int IIC_FLAG_HW = 1;
	private static final int IIC_REG_ADDR_SIZE_8_WRITE = 0;
	private static final int I2C_CMD_WRITE_REG_ADDR = 0;

	/**
	 * One-byte payloads, one of which setTouchEnable selects according to its flag.
	 */
	private static final byte[] I2C_DATA_ENABLE_I2C_TOUCH = { 0x52 };
	private static final byte[] I2C_DATA_DISABLE_I2C_TOUCH = { 0x51 };

	// Selects the touch I2C payload; nothing is sent to the device
	private void setTouchEnable( boolean val )
	{
		byte[] bb = val ? I2C_DATA_ENABLE_I2C_TOUCH : I2C_DATA_DISABLE_I2C_TOUCH;
	}


	/**
	 * Selector 0 wraps a fixed hex-text frame in 0x0d delimiters, selector 1 wraps the per-source
	 * frame from getCurSource1, and selector 2 builds a brightness frame; other selectors do
	 * nothing. The local commandData hides the field, so the shared buffer and commandDataLength
	 * are left unchanged.
	 */
	public void uploadData( int data )
	{

		byte[] begindata = new byte[]
		{ 0x0d };
		byte[] endData = new byte[]
		{ 0x0d };
		String data1 = "";
		byte[] data2 = null;
		// Brightness defaults to 50 if getBrightness throws, and a reading of 0 is reported as 1.
		int brightness = 50;
		byte[] commandData = new byte[8];
		byte ibyte = 0;
		byte[] transportData = new byte[100];
		int alldatalength = 0;

		switch ( data )
		{
			case 0:
				data1 = "4BB5080000A001A9";
				data2 = data1.getBytes();
				byte[] resultData = byteMerger( byteMerger( begindata, data2 ),
						endData );
				alldatalength = resultData.length;
				Log.v( TAG, "upload____Powerstate" );
				break;
			case 1:
				data1 = getCurSource1();
				// A null from getCurSource1 becomes empty, so the result is just the two
				// delimiters.
				if ( data1 == null )
					data1 = "";
				data2 = data1.getBytes();
				byte[] resultDat = byteMerger( byteMerger( begindata, data2 ),
						endData );
				alldatalength = resultDat.length;

				Log.v( TAG, "upload____Source" );
				break;
			case 2:
				try
				{
					brightness = pictureManager.getBrightness();
					if ( brightness == 0 )
						brightness = 1;
				}
				catch ( IllegalValueException e )
				{
					e.printStackTrace();
				}

				commandData[ 0 ] = 0x4b;
				commandData[ 1 ] = (byte) 0xb5;
				commandData[ 2 ] = 0x08;
				commandData[ 3 ] = 0x00;
				commandData[ 4 ] = 0x00;
				commandData[ 5 ] = (byte) 0xa2;
				commandData[ 6 ] = (byte) brightness;

				// Checksum over bytes 0..6 with byte wrap. With brightness 0x32 the running sum is
				// 0x00 after the header pair, then 0x08, then 0xaa, then 0xdc, so the frame's hex
				// text is "4BB5080000A232DC".
				for ( int i = 0; i <= 6; i++ )
				{
					ibyte += commandData[ i ];
				}
				commandData[ 7 ] = ibyte;

				transportData[ 0 ] = 0x0d;

				int tempdata = 0;
				for ( int i = 0; i < commandData.length; i++ )
				{
					tempdata = ( commandData[ i ] >> 4 ) & 0x0f;
					if ( tempdata >= 10 )
					{
						transportData[ i * 2 + 1 ] = (byte) ( tempdata - 10 + 'A' );
					}
					else
					{
						transportData[ i * 2 + 1 ] = (byte) ( tempdata + '0' );
					}

					tempdata = commandData[ i ] & 0x0f;
					if ( tempdata >= 10 )
					{
						transportData[ i * 2 + 1 + 1 ] = (byte) ( tempdata - 10 + 'A' );
					}
					else
					{
						transportData[ i * 2 + 1 + 1 ] = (byte) ( tempdata + '0' );
					}

				}

				// With 8 frame bytes the closing 0x0d sits at index 17, giving a total of 18.
				transportData[ commandData.length * 2 + 1 ] = 0x0d;
				alldatalength = commandData.length * 2 + 2;
				Log.v( TAG, "upload____brightness" );

				break;
		}

	}

	/**
	 * Uses the same lookup and the same branch order as getCurSource, including pcSource before
	 * the VGA cases. Instead of a name, it returns a complete fixed hex-text reply frame for each
	 * source, or null when nothing matches.
	 */
	public String getCurSource1()
	{
		String c = null;
		try
		{
			CurrentEnumInputSource = isourceManager
					.getCurInputSource( ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE );

		}
		catch ( SourceNotFoundException e )
		{
			e.printStackTrace();
		}

		if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_ATV ) )
		{
			c = "4BB5110000A1415456000000000000009D";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_DTV ) )
		{
			c = "4BB5110000A144545600000000000000A0";
		}

		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_CVBS ) )
		{
			c = "4BB5110000A14156000000000000000049";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_YPBPR ) )
		{
			c = "4BB5110000A1595042505200000000003F";
		}
		else if ( CurrentEnumInputSource.equals( pcSource ) )
		{

			c = "4BB5110000A15043000000000000000045";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI ) )
		{
			c = "4BB5110000A148444D4931000000000005";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI2 ) )
		{
			c = "4BB5110000A148444D4932000000000006";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI3 ) )
		{
			c = "4BB5110000A148444D4933000000000007";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_HDMI4 ) )
		{
			c = "4BB5110000A148444D4934000000000008";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_VGA ) )
		{
			c = "4BB5110000A156474131000000000000C1";
		}
		else if ( CurrentEnumInputSource
				.equals( EnumInputSource.E_INPUT_SOURCE_VGA2 ) )
		{
			c = "4BB5110000A156474132000000000000C2";
		}
		return c;
	}

}
