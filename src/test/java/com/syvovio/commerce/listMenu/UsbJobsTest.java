/*
 * Drives the hotel menu by key presses on a Robolectric device to run its USB jobs, then checks
 * the files, system properties, TV values and reboot counts they leave. openMenu loads the JNI
 * shadow, boots and installs, makes a fresh stick folder and opens the menu, but each test mounts
 * the stick itself, so noStick runs with nothing mounted. Tests fill the stick with put, mount it,
 * move with usbRows or keys, and read results with read. clean deletes the absolute TV paths the
 * jobs write, because they lie outside the temporary folder and would otherwise carry into the
 * next test.
 */
package com.syvovio.commerce.listMenu;

import static com.syvovio.commerce.listMenu.HotelMenuTest.assertShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.PowerManager;
import android.os.SystemProperties;

import com.syvovio.stubs.AtvLogoProvider;
import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.common.TVManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Clone to and from USB, loading from USB and the UI type, from a USB stick made here; the TV's paths they write are removed after each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class UsbJobsTest {

	/**
	 * Absolute host paths written by the jobs and by put; the TemporaryFolder rule never covers
	 * them, so clean removes each one recursively after every test.
	 */
	private static final String[] TV_PATHS = { "/data/data/com.syvovio.commerce.listMenu",
			"/data/data/com.syvovio.tvap.atv.activity", "/data/syvovio", "/data/chuserdata", "/data/logo", "/data/screensaver" };

	/**
	 * JUnit gives each test a new root folder and deletes it afterwards, so the stick starts empty
	 * in every test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Root of the mounted USB; read resolves every relative path against it.
	 */
	private File stick;

	@Before
	public void openMenu() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.install();
		stick = tmp.newFolder("stick");
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	@After
	public void clean() {
		// delete clears children before their folder, because File.delete refuses a non-empty
		// folder.
		for (String path : TV_PATHS) {
			delete(new File(path));
		}
		// Only empty folders go, child before parent, so /data stays whenever anything else still
		// lives in it.
		new File("/data/data").delete();
		new File("/data").delete();
	}

	/** Hotel_clone/ gets tv.js, the ATV channels, the logos and MediaClone.log. */
	@Test
	public void clonesTvToUsb() throws Exception {
		// AtvLogoProvider.DIR lies under a TV_PATHS entry, so clean removes this logo; the clone
		// should copy it to hotel_clone/3.jpeg.
		put(new File(AtvLogoProvider.DIR, "3.jpeg"), "logo");
		Start.mount(stick.getPath());
		// Row 1 is Clone TV to USB; the ">" in the asserted text marks the row that holds focus.
		usbRows(1);
		assertShows("> Clone TV to USB  Success");
		assertTrue(read("hotel_clone/tv.js").contains("\"hotelmode\":\"true\""));
		assertTrue(read("hotel_clone/channel_data.xml").contains("name=\"miFreqz1\" value=\"57750000\""));
		assertEquals("logo", read("hotel_clone/3.jpeg"));
		// The log names the shared_prefs file the channel data was taken from.
		assertTrue(read("hotel_clone/MediaClone.log").contains("shared_prefs/channel_data.xml"));
	}

	/** Channels, tv.js values and hotel settings go to the TV; a new launcher type asks to reboot. */
	@Test
	public void clonesUsbToTv() throws Exception {
		// Channel 1's frequency here, 55250000, differs from the 57750000 the TV writes out in
		// clonesTvToUsb, so reading 55250000 back proves the copy.
		put(new File(stick, "hotel_clone/channel_data.xml"), "<map><int name=\"miFreqz1\" value=\"55250000\" /></map>");
		put(new File(stick, "hotel_clone/tv.js"), "{\"launchertype\":\"hotelnet\",\"maxvol\":\"60\"}");
		Start.mount(stick.getPath());
		// Row 0 is Clone USB to TV.
		usbRows(0);
		assertShows("Clone USB to TV  Success");
		TVManager tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		assertEquals(55250000, tv.getATVChannelManager().getChannelInfo(1).miFreqz);
		assertEquals(60, tv.getHotelManager().getHotelMaxVolume());
		assertEquals("hotelnet", SystemProperties.get("persist.sys.launcher.type"));
		// DPAD_CENTER answers the reboot prompt that the changed launcher type raises.
		Start.press("DPAD_CENTER");
		assertEquals(1, reboots());
	}

	/** Boot logo, boot animation and video, screensaver pictures loaded to the TV paths of this chip, then removed. */
	@Test
	public void loadsAndRemovesBootLogoVideoAndScreensaver() throws Exception {
		put(new File(stick, "syvovio/logo/hotel.jpg"), "jpg");
		put(new File(stick, "syvovio/logo/welcome.ts"), "ts");
		put(new File(stick, "syvovio/logo/bootanimation.zip"), "zip");
		put(new File(stick, "syvovio/pic/room.jpg"), "pic");
		Start.mount(stick.getPath());
		// usbRows(2, 3, 4) presses DOWN twice, RIGHT, then DOWN and RIGHT twice more, firing the
		// three load rows in turn.
		usbRows(2, 3, 4);
		assertShows("Load boot logo from USB  Success\n  Load boot video from USB  Success\n> Load screensaver pictures  Success");
		// hotel.jpg lands as bootlogo.jpg and welcome.ts as video.ts; the zip and the pictures
		// keep their names.
		assertEquals("jpg", read("/data/logo/media5/bootlogo.jpg"));
		assertEquals("zip", read("/data/syvovio/bootanimation.zip"));
		assertEquals("ts", read("/data/chuserdata/logo/video.ts"));
		assertEquals("pic", read("/data/screensaver/user/room.jpg"));
		// Focus starts on row 4; each DOWN and RIGHT pair steps to and fires the next remove row:
		// logo, video, screensaver.
		keys("DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT");
		// this chip (5507) has no factory logo to put back
		assertShows("Remove boot logo  Failed\n  Remove boot video  Success\n> Remove screensaver pictures  Success");
		assertFalse(new File("/data/chuserdata/logo/video.ts").exists());
		// The user folder itself stays, emptied.
		assertEquals(0, new File("/data/screensaver/user").list().length);
	}

	/** A new UI type asks, OK writes the launcher type and reboots; the HOME app on the stick is installed. */
	@Test
	public void switchesUiTypeAndInstallsLauncher() throws Exception {
		File third = new File(stick, "syvovio/third");
		put(new File(tmp.getRoot(), "AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"com.example.home\"><application><activity android:name=\".Home\"><intent-filter>"
				+ "<action android:name=\"android.intent.action.MAIN\" /><category android:name=\"android.intent.category.HOME\" />"
				+ "</intent-filter></activity></application></manifest>");
		third.mkdirs();
		// Needs the host's aapt and a framework-res.apk at this fixed path; a nonzero exit fails
		// the test before the stick is mounted.
		assertEquals(0, new ProcessBuilder("aapt", "package", "-M", tmp.getRoot() + "/AndroidManifest.xml", "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", third + "/home.apk").start().waitFor());
		Start.mount(stick.getPath());
		// Hotel mode on and five rows down; the two RIGHT presses lead to the confirmation
		// asserted next.
		keys("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT");
		assertShows("确认切换到广告UI?");
		Start.press("DPAD_CENTER");
		assertEquals("AD", SystemProperties.get("persist.sys.launcher.type"));
		assertEquals(1, reboots());
		// The next row installs the HOME app from syvovio/third, taking its package name from the
		// built APK's manifest.
		keys("DPAD_DOWN", "DPAD_RIGHT");
		assertEquals("com.example.home", SystemProperties.get("persist.sys.hotel.HomePackageName"));
		assertEquals("other", SystemProperties.get("persist.sys.launcher.type"));
		assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller().getAllSessions().size());
		assertTrue(read("/data/chuserdata/hotelkeeprunning.xml").contains("<app name=\"com.example.home\" adj=\"100\" />"));
	}

	/** Without a stick the clone rows do nothing and the loads fail. */
	@Test
	public void noStick() {
		// Nothing is mounted: rows 0 and 1 show no result and row 2 shows Failed.
		usbRows(0, 1, 2);
		assertShows("  Clone USB to TV\n  Clone TV to USB\n> Load boot logo from USB  Failed");
	}

	/** Empty folders and files of the wrong type load nothing; a stick without hotel_clone/ clones nothing. */
	@Test
	public void emptyFoldersAndWrongFiles() throws Exception {
		new File(stick, "syvovio/pic").mkdirs();
		// Wrong-type or unusable files: a png logo, a 1245184-byte jpg (1216 KiB of zero bytes),
		// an mp4 video and a txt instead of an apk; syvovio/pic is empty.
		put(new File(stick, "syvovio/logo/hotel.png"), "png");
		put(new File(stick, "syvovio/logo/big.jpg"), new String(new char[1245184]));
		put(new File(stick, "syvovio/logo/welcome.mp4"), "mp4");
		put(new File(stick, "syvovio/third/home.txt"), "apk");
		Start.mount(stick.getPath());
		// No hotel_clone folder, so row 0 fails; rows 2 to 4 find nothing to load.
		usbRows(0, 2, 3, 4);
		assertShows("Clone USB to TV  Failed");
		assertShows("Load boot logo from USB  Failed\n  Load boot video from USB  Failed\n> Load screensaver pictures  Failed");
		// BACK leaves the group; an unset property reads as "", so the assertion shows the
		// launcher install wrote nothing.
		keys("BACK", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT");
		assertEquals("", SystemProperties.get("persist.sys.launcher.type"));
	}

	/** Hotel mode on, the USB clone group opened, then the given rows fired in order. */
	private static void usbRows(int... rows) {
		// RIGHT turns hotel mode on, three DOWNs reach the USB clone row, and the last RIGHT opens
		// it with focus on row 0.
		keys("DPAD_RIGHT", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT");
		// at is the focused row; rows must ascend, since a row below at gets no moves and fires
		// the current row again.
		int at = 0;
		for (int row : rows) {
			for (; at < row; at++) {
				Start.press("DPAD_DOWN");
			}
			Start.press("DPAD_RIGHT");
		}
	}

	private static void keys(String... keys) {
		for (String key : keys) {
			Start.press(key);
		}
	}

	private static int reboots() {
		// Robolectric's PowerManager shadow counts reboot calls made on the device.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).getTimesRebooted();
	}

	private String read(String path) throws Exception {
		// A leading slash marks a TV path; anything else is taken under the stick, decoded with
		// the default charset.
		return new String(Files.readAllBytes((path.startsWith("/") ? new File(path) : new File(stick, path)).toPath()));
	}

	private static void put(File file, String text) throws Exception {
		// Parent folders are made first; an existing file is overwritten.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which ends the recursion; a
		// missing path's delete simply fails.
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}
}
