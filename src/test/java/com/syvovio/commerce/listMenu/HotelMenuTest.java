/*
 * Checks key navigation in the hotel menu by reading Start.screen text, where the selected row
 * starts with '>' and the other rows with two spaces.
 */
package com.syvovio.commerce.listMenu;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HotelMenuTest {

	@Before
	public void openMenu() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	/** The groups are listed, the first selected; DOWN moves the selection, RIGHT opens a group, BACK goes up and at the top closes. */
	@Test
	public void movesThroughGroupsAndRows() {
		// The first RIGHT turns Hotel mode on, which is what lets DOWN reach Power-on settings.
		assertShows("> Hotel mode  Off\n  Power-on settings\n  Function limits\n");
		Start.press("DPAD_RIGHT");
		Start.press("DPAD_DOWN");
		assertShows("  Hotel mode  On\n> Power-on settings\n");
		Start.press("DPAD_RIGHT");
		assertShows("> Power-on mode  Standby\n  Power-on volume  20\n");
		Start.press("BACK");
		assertShows("> Power-on settings\n");
		Start.press("BACK");
		assertTrue(Start.closed);
	}

	/**
	 * Shared by the other menu tests; the whole screen is the failure message, so a failed check
	 * shows what was on screen.
	 */
	static void assertShows(String text) {
		String screen = Start.screen();
		assertTrue(screen, screen.contains(text));
	}
}
