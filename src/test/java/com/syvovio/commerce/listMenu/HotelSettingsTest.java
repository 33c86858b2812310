/*
 * Drives the hotel menu with compact key strings and then checks the resulting values on
 * HotelManager, on the sound and misc managers, in system properties and in Settings. Most tests
 * then call Start.reopen and read the rows back, which shows the values persist beyond the
 * activity rather than only on screen. keys turns letters into key presses, and assertProps checks
 * that several properties share one value.
 */
package com.syvovio.commerce.listMenu;

import static com.syvovio.commerce.listMenu.HotelMenuTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;

import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.common.HotelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType.EnumLedMode;
import com.syvovio.tvos.model.EnumInputSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The hotel menu's settings jobs: the keys change a row, the value reaches the TV, the menu opened anew reads it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HotelSettingsTest {
	TVManager tv;
	HotelManager hotel;

	@Before
	public void openMenu() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		hotel = tv.getHotelManager();
	}

	/** Remote keys: R, L, U, D the arrows, B BACK. */
	static void keys(String keys) {
		for (char c : keys.toCharArray()) {
			// Any letter other than R, L, U or B falls through to DOWN, so D, like any other
			// letter, presses DPAD_DOWN.
			Start.press(c == 'B' ? "BACK" : "DPAD_" + (c == 'R' ? "RIGHT" : c == 'L' ? "LEFT" : c == 'U' ? "UP" : "DOWN"));
		}
	}

	static void assertProps(String value, String... names) {
		for (String name : names) {
			// The property name is the failure message, so a failed check says which property
			// differed.
			assertEquals(name, value, SystemProperties.get(name));
		}
	}

	/** On enables the groups, off greys them out so the selection cannot reach them. */
	@Test
	public void hotelModeOnAndOff() {
		// RIGHT turns the mode on, and DOWN can then reach Power-on settings.
		keys("RD");
		assertShows("  Hotel mode  On\n> Power-on settings\n");
		assertTrue(hotel.getHotelMode());
		assertProps("true", "persist.sys.hotel.hotelmode");
		// Back up, LEFT turns the mode off, and DOWN stays on Hotel mode because the other groups
		// are now greyed out.
		keys("ULD");
		assertShows("> Hotel mode  Off\n  Power-on settings\n");
		assertFalse(hotel.getHotelMode());
		assertProps("false", "persist.sys.hotel.hotelmode");
		Start.reopen();
		assertShows("Hotel mode  Off\n");
	}

	/** Each power-on row reaches the hotel manager, the sound manager, the properties or Settings. */
	@Test
	public void powerOnSettings() throws Exception {
		// RDR turns hotel mode on and opens Power-on settings; each further R steps the selected
		// row once, so Power-on volume goes from 20 to 21.
		keys("RDR" + "R" + "DR" + "DR" + "DR" + "URDR" + "DR" + "DR");
		assertEquals(1, hotel.getHotelPowerOnMode());
		assertEquals(21, hotel.getHotelPowerOnVolume());
		// The power-on source is stored as an EnumInputSource ordinal.
		assertEquals(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(), hotel.getHotelPowerOnSource());
		// getHotelPowerOnChannel returns 1 while the rows and the start-channel properties show 2,
		// so the manager's value is one lower than the number displayed.
		assertEquals(1, hotel.getHotelPowerOnChannel());
		assertProps("2", "persist.hotel.ATVstartchannel", "persist.sys.hotel.DTVstartchannel");
		assertProps("true", "persist.sys.fullscreen");
		assertEquals("com.syvovio.app.boot", Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(),
				"com.syvovio.tvmanager.packagename"));
		assertTrue(tv.getSoundManager().isEnablePowerOnMusic());
		assertProps("0", "persist.boot.mute");
		Start.reopen();
		keys("DR");
		assertShows("> Power-on mode  Power on\n  Power-on volume  21\n  Power-on source  DTV\n  Power-on ATV channel  2\n"
				+ "  Power-on DTV channel  2\n  Full-screen start  On\n  Boot video sound  On\n");
	}

	/** Maximum volume, tuning lock, back to home, standby LED. */
	@Test
	public void functionLimits() throws Exception {
		keys("RDDR" + "L" + "DR" + "DR" + "DR");
		assertEquals(99, hotel.getHotelMaxVolume());
		assertTrue(hotel.getHotelTuneLockFlag());
		assertProps("true", "persist.sys.hotel.backhome");
		assertEquals(EnumLedMode.E_LED_MODE_LEDSMART, tv.getMiscManager().getLEDMode());
		Start.reopen();
		keys("DDR");
		assertShows("> Maximum volume  99\n  Tuning lock  On\n  Back to home  On\n  Standby LED  Smart\n");
	}

	/** Hide network, Wi-Fi, Bluetooth; disable the network. */
	@Test
	public void networkHiding() {
		keys("RDDR" + "DDDDR" + "R" + "DR" + "DR" + "DR");
		assertProps("true", "persist.sys.hotel.hidenetwork", "persist.sys.hotel.hidewifi", "persist.sys.ch.wlan.disabled",
				"persist.sys.hotel.disablenet", "persist.sys.hotel.hidebt");
		// Hiding Bluetooth also sets the default adapter's scan mode to none.
		assertEquals(BluetoothAdapter.SCAN_MODE_NONE, BluetoothAdapter.getDefaultAdapter().getScanMode());
		Start.reopen();
		keys("DDRDDDDR");
		assertShows("Hide network settings  On\n  Hide Wi-Fi  On\n  Disable network  On\n  Hide Bluetooth  On\n");
	}

	/** The settings locks. */
	@Test
	public void settingsLocks() {
		keys("RDDR" + "DDDDDR" + "R" + "DR" + "DR" + "DR" + "DR" + "DR" + "DR" + "DR");
		// Rows shown as Blocked or Off store false and the rows shown On store true; turning ADB
		// on also sets ctl.start to adbd.
		assertProps("false", "persist.sys.hotel.apkinstall", "persist.sys.multiscreen", "persist.sys.hotel.autopoweroff");
		assertProps("true", "persist.sys.screenshare.close", "persist.sys.hotel.adbenable", "persist.sys.hotel.signalctrlscreen",
				"persist.sys.usbdisable", "persist.sys.hotel.disabletencent");
		assertProps("adbd", "ctl.start");
		// Screensaver Off is stored as 864000000 in ch_screensaver_time, not as 0; after a reset
		// the same key holds 180000.
		assertEquals(864000000, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), "ch_screensaver_time", 0));
		Start.reopen();
		keys("DDRDDDDDR");
		assertShows("APK install lock  Blocked\n  Multi-screen lock  Blocked\n  Screensaver  Off\n  ADB debugging  On\n"
				+ "  Auto power-off  Off\n  HDMI switch panel  On\n  Disable USB  On\n  Video app lock  On\n");
	}

	/** The key locks. */
	@Test
	public void keyLocks() {
		keys("RDDR" + "DDDDDDR" + "R" + "DR" + "DR" + "DR" + "DR" + "DR" + "DR");
		assertTrue(hotel.getHotelLocalKeyLockFlag());
		assertProps("true", "persist.sys.homekey.shield", "persist.sys.sourcekey.shield", "persist.sys.vipkey.shield",
				"persist.sys.umaxkey.shield", "persist.sys.menukey.shield");
		// Standby permit is stored as 1 rather than true, unlike the other key locks.
		assertProps("1", "persist.sys.syvovio.standby.permit");
		Start.reopen();
		keys("DDRDDDDDDR");
		assertShows("Panel key lock  On\n  HOME key lock  On\n  SOURCE key lock  On\n  VIP key lock  On\n  UMAX key lock  On\n"
				+ "  MENU key lock  On\n  Standby permit  On\n");
	}

	/** Mode, channels 1 to 3; a start above the end pushes the end up, an end below the start pulls it down. */
	@Test
	public void musicChannels() {
		// Music rows store a value one lower than the value displayed, starting at 0: one R sets
		// mode 1, and channels 1 to 3 get one, two and three R presses, which gives 1, 2 and 3.
		keys("RDDDDR" + "R" + "DR" + "DRR" + "DRRR");
		assertEquals(1, hotel.getHotelMusicMode());
		assertEquals(1, hotel.getHotelMusicChannel1(true));
		assertEquals(2, hotel.getHotelMusicChannel2(true));
		assertEquals(3, hotel.getHotelMusicChannel3(true));
		// In mode 2 (channel range) DOWN reaches the start row; three R presses raise start to 3
		// and push end up to 3, then L on end lowers it to 2 and pulls start down to 2, which the
		// menu shows as 3 and 3.
		keys("UUUR" + "DRRR" + "DL");
		assertEquals(2, hotel.getHotelMusicMode());
		assertEquals(2, hotel.getHotelMusicChannelStart(true));
		assertEquals(2, hotel.getHotelMusicChannelEnd(true));
		Start.reopen();
		keys("DDDDR");
		assertShows("> Music mode  Channel range\n  Music channel 1  2\n  Music channel 2  3\n  Music channel 3  4\n"
				+ "  Music start channel  3\n  Music end channel  3\n");
	}

	/** Every value back to the defaults the code writes; the row shows success. */
	@Test
	public void resetHotelData() throws Exception {
		// Changes some power-on rows and a property, then B backs out to Reset hotel data; the
		// asserts list the defaults the reset writes.
		keys("RDR" + "DRDRDR");
		SystemProperties.set("persist.sys.hotel.hidewifi", "true");
		keys("BDDDDDR" + "DDDR");
		assertShows("> Reset hotel data  Success\n");
		assertFalse(hotel.getHotelMode());
		assertEquals(0, hotel.getHotelPowerOnMode());
		assertEquals(10, hotel.getHotelPowerOnVolume());
		// 255 is the stored source for Last source, as optionValuesWrap also shows.
		assertEquals(255, hotel.getHotelPowerOnSource());
		assertEquals(0, hotel.getHotelPowerOnChannel());
		assertEquals(50, hotel.getHotelMaxVolume());
		assertEquals(0, hotel.getHotelMusicMode());
		// The reset leaves these properties empty instead of writing false or 0.
		assertProps("", "persist.sys.hotel.hotelmode", "persist.sys.hotel.hidewifi", "persist.sys.hotel.DTVstartchannel");
		assertProps("0", "persist.boot.mute");
		assertTrue(tv.getSoundManager().isEnablePowerOnMusic());
		assertEquals(EnumLedMode.E_LED_MODE_LEDSMART, tv.getMiscManager().getLEDMode());
		assertEquals(180000, Settings.System.getInt(RuntimeEnvironment.getApplication().getContentResolver(), "ch_screensaver_time", 0));
		// The boot-app setting is removed, so reading it from Secure gives null.
		assertNull(Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), "com.syvovio.tvmanager.packagename"));
		Start.reopen();
		keys("RDR");
		assertShows("> Power-on mode  Standby\n  Power-on volume  10\n  Power-on source  Last source\n  Power-on ATV channel  1\n"
				+ "  Power-on DTV channel  1\n  Full-screen start  Off\n  Boot video sound  On\n");
	}

	/** Rows that depend on another: the power-on source enables its channel row, the music mode its channel rows, jumping
	 * to the home screen (UI type hotel) greys out full-screen start. */
	@Test
	public void dependencyRules() {
		// With the source on ATV, DOWN lands on the ATV channel row; one more R picks DTV and DOWN
		// lands on the DTV row; LL goes back to Last source and DOWN skips both channel rows.
		keys("RDR" + "DDRD");
		assertShows("> Power-on ATV channel  1\n");
		keys("URD");
		assertShows("> Power-on DTV channel  1\n");
		keys("ULLD");
		assertShows("> Full-screen start  Off\n");
		keys("BDDDR" + "D");
		assertShows("> Music mode  Off\n");
		keys("RD");
		assertShows("> Music channel 1  1\n");
		keys("URD");
		assertShows("> Music start channel  1\n");
		// With the hotel launcher type a Jump to home screen row appears; with it On, Full-screen
		// start is greyed out and DOWN skips to Boot video sound.
		SystemProperties.set("persist.sys.launcher.type", "hotel");
		Start.reopen();
		keys("DR" + "DDDR");
		assertProps("false", "persist.sys.autojumptoUI");
		keys("D");
		assertShows("  Jump to home screen  On\n  Full-screen start  Off\n> Boot video sound  Off\n");
	}

	/** The power-on volume stays at or below the maximum volume: RIGHT stops there, a lower maximum pulls it down. */
	@Test
	public void volumeClamp() {
		// The maximum is set directly on the manager before reopening, so the menu uses 20 as the
		// limit.
		hotel.setHotelMaxVolume(20);
		Start.reopen();
		// Power-on volume is already at the maximum of 20, so RIGHT leaves it there.
		keys("RDR" + "DR");
		assertShows("> Power-on volume  20\n");
		assertEquals(20, hotel.getHotelPowerOnVolume());
		// Lowering Maximum volume to 19 pulls the stored power-on volume down to 19 as well.
		keys("BDR" + "L");
		assertEquals(19, hotel.getHotelPowerOnVolume());
		keys("BUR");
		assertShows("  Power-on volume  19\n");
	}

	/** Option rows wrap round at both ends (the source labels come from the TV's inputs); number rows stop there. */
	@Test
	public void optionValuesWrap() {
		// LEFT on Power-on source wraps from Last source round to the last input, HDMI2; RIGHT
		// from there wraps forward to Last source, which is stored as 255.
		keys("RDR" + "DDL");
		assertShows("> Power-on source  HDMI2\n");
		assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI2.ordinal(), hotel.getHotelPowerOnSource());
		keys("R");
		assertShows("> Power-on source  Last source\n");
		assertEquals(255, hotel.getHotelPowerOnSource());
		// R picks the first source, D moves to the ATV channel row, and L at channel 1 leaves it
		// at 1 because number rows stop at their ends.
		keys("RDL");
		assertShows("> Power-on ATV channel  1\n");
	}

	/** Rows only some TVs have: the software version (chip), the default launcher and the product name decide. */
	@Test
	public void rowsByChipAndProduct() throws Exception {
		keys("R");
		// Each entry holds a property, its value, the DOWN presses to a sub-page, a row that must
		// show and a row that must be absent under that setting.
		String[][] hidden = { { "ro.build.firmwaretag", "ZH99B", "DDDD", "Disable network", "Hide Bluetooth" },
				{ "ro.build.firmwaretag", "ZA107", "DDDDD", "Disable USB", "Video app lock" },
				{ "ro.build.firmwaretag", "ZH111BSX5", "DDDDDD", "MENU key lock", "Standby permit" },
				{ "persist.sys.default_launcher", "com.sdytv.hotel", "DDDDD", "Disable USB", "HDMI switch" } };
		for (String[] row : hidden) {
			SystemProperties.set(row[0], row[1]);
			Start.reopen();
			// DDR opens Function limits, row[2] moves down to a sub-page entry and R opens it.
			keys("DDR" + row[2] + "R");
			String rows = Start.screen();
			assertTrue(rows, rows.contains(row[3]) && !rows.contains(row[4]));
		}
		// Saving this product name makes a Bluetooth remote row appear; setting it On writes
		// persist.sys.bluetoothremote as 1.
		tv.getMiscManager().saveProductName("43J3500UG");
		Start.reopen();
		keys("DRUR");
		assertShows("> Bluetooth remote  On\n");
		assertProps("1", "persist.sys.bluetoothremote");
	}
}
