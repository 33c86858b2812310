/*
 * Robolectric tests of what the boot-time services do. Each test loads the native stub and boots,
 * sets system properties or hotel flags, runs Start.bootServices, and then checks properties,
 * Settings values and the TV managers. Setup keeps the TVManager and the content resolver for
 * those checks. Files written under /tmp and on the auto-resume paths are removed in finally
 * blocks, so later tests start without them.
 */
package com.syvovio.commerce.listMenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.SystemProperties;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvovio.listMenu.util.Autoresume_data;
import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.EnumInputSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BootServicesTest {
	private TVManager tv;
	private ContentResolver resolver;

	@Before
	public void boot() throws Exception {
		// The stub is loaded before Start.boot, the same order every test class here uses.
		ShadowTVJniManager.load();
		Start.boot();
		tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
	}

	/** MyService at boot: adbd by its flag, screen share off, hotel mode mirrored, wizard done, watchdog by /tmp/tvinfo. */
	@Test
	public void myServiceSetsTheTvUp() throws Exception {
		// These values are set before bootServices because the checks expect the service to act on
		// them when it starts.
		SystemProperties.set("persist.sys.hotel.adbenable", "true");
		SystemProperties.set("persist.sys.screenshare.close", "true");
		tv.getHotelManager().setHotelMode(true);
		// The watchdog check depends on this file; the finally deletes it even if bootServices
		// throws, so no other test sees /tmp/tvinfo.
		File info = new File("/tmp/tvinfo");
		Files.write(info.toPath(), "version=V9.2.0\n".getBytes());
		try {
			Start.bootServices();
		} finally {
			info.delete();
		}
		assertEquals("adbd", SystemProperties.get("ctl.start"));
		assertEquals(0, Settings.System.getInt(resolver, "sys.screenshare.open"));
		assertEquals("true", SystemProperties.get("persist.sys.hotel.hotelmode"));
		assertEquals("true", SystemProperties.get("persist.sys.bootwizard.finish"));
		assertEquals(true, tv.getMiscManager().getWdtEnable());
	}

	/** With hotel mode and auto resume on, the saved settings database goes back in place. */
	@Test
	public void autoResumePutsTheSavedSettingsBack() throws Exception {
		tv.getHotelManager().setHotelMode(true);
		tv.getHotelManager().setHotelAutoPresetFlag(true);
		String[] saved = { Autoresume_data.sys_on1_File, Autoresume_data.sys_on2_File, Autoresume_data.sys_on3_File };
		String[] live = { Autoresume_data.sys_off1_File, Autoresume_data.sys_off2_File, Autoresume_data.sys_off3_File };
		List<File> made = new ArrayList<>();
		for (String path : new String[] { saved[0], live[0] }) {
			// Walks up from each path's parent and records every directory that does not exist
			// yet, so cleanup removes only the directories this test creates.
			for (File d = new File(path).getParentFile(); !d.exists() && !made.contains(d); d = d.getParentFile()) {
				made.add(d);
			}
		}
		// Sorting longest paths first deletes children before their parents, because File.delete
		// does nothing to a non-empty directory; for example a/b/c goes before a/b.
		made.sort((a, b) -> b.getPath().length() - a.getPath().length());
		try {
			new File(Autoresume_data.dirFile).mkdirs();
			new File(live[0]).getParentFile().mkdirs();
			// Each saved file holds its own path as content, so the check can tell which saved
			// file ended up in which live file.
			for (String path : saved) {
				Files.write(Paths.get(path), path.getBytes());
			}
			Start.bootServices();
			// Live file i must now hold the path of saved file i, which shows each one was copied
			// over index for index.
			for (int i = 0; i < 3; i++) {
				assertEquals(saved[i], new String(Files.readAllBytes(Paths.get(live[i]))));
			}
		} finally {
			for (int i = 0; i < 3; i++) {
				new File(saved[i]).delete();
				new File(live[i]).delete();
			}
			made.forEach(File::delete);
		}
	}

	/** Power-on > the app started at boot lists the TV's apps; CENTER checks one; at the next boot MyService starts it. */
	@Test
	public void chosenAppStartsAtBoot() throws Exception {
		SystemProperties.set("persist.sys.launcher.type", "other");
		Start.bootServices();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		// Opens the list of apps started at boot and presses CENTER on its first entry.
		for (String key : "DPAD_RIGHT,DPAD_DOWN,DPAD_RIGHT,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_DOWN,DPAD_RIGHT,DPAD_CENTER".split(",")) {
			Start.press(key);
		}
		HotelMenuTest.assertShows("com.syvovio.tvap.atv.activity");
		ListView list = Start.ACTIVITIES.peek().get().findViewById(R.id.list_view);
		ImageView check = list.getChildAt(0).findViewById(R.id.select_image);
		// The first row shows the checked icon, and the chosen package is stored in the Secure
		// setting that the next MyService reads.
		assertEquals(R.drawable.key_checked, shadowOf(check.getDrawable()).getCreatedFromResId());
		assertEquals("com.example.media", Settings.Secure.getString(resolver, "com.syvovio.tvmanager.packagename"));
		// A fresh MyService create stands for the next boot; the activity it launches is read from
		// the shadow application's start queue.
		Robolectric.buildService(MyService.class).create();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.example.media/.MainActivity", started.getComponent().flattenToShortString());
	}

	/** Central-control frames reach the TV: volume, source, power-on mode, a remote key to the menu. */
	@Test
	public void centralControlCommandsTakeEffect() throws Exception {
		Start.bootServices();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		// Each string is one central-control frame given as hex through the UART stub; the effects
		// are then read from the TV managers.
		Start.uart("4AB6080001041E2B");
		Start.uart("4AB609000103080217");
		Start.uart("4AB608000102030E");
		Start.uart("4AB6080001014751");
		// The volume after boot is 20 (see badFramesDoNothing), so 30 shows that the volume frame
		// took effect.
		assertEquals(30, tv.getSoundManager().getVolume());
		assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI2,
				tv.getSourceManager().getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE));
		assertEquals(1, tv.getHotelManager().getHotelPowerOnMode());
		HotelMenuTest.assertShows("Hotel mode  On");
	}

	/** A frame counts only with its length byte, checksum, header and TV id (0 or 1) right. */
	@Test
	public void badFramesDoNothing() throws Exception {
		Start.bootServices();
		// Four malformed frames, each with at least one of those fields wrong; none of them may
		// change anything.
		for (String frame : new String[] { "4AB6090001041ED4", "4AB6080001041E2C", "4BB6080001041E2C", "4AB6080002041E2C" }) {
			Start.uart(frame);
		}
		// 20 is the volume after boot, left unchanged by the rejected frames.
		assertEquals(20, tv.getSoundManager().getVolume());
		// A well-formed frame then sets 30, which shows the UART path works and that the earlier
		// frames were rejected, not lost.
		Start.uart("4AB6080000041E2A");
		assertEquals(30, tv.getSoundManager().getVolume());
	}
}
