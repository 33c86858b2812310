/*
 * Opens the hotel menu, reaches System information by key presses, and checks it first without and
 * then with the product's info file at a fixed hwcfg path. The overlay's list rows are maps of
 * title, colon and data built from the file's items. removeInfoFile deletes the file and then each
 * parent left empty, because the path lies outside any temporary folder.
 */
package com.syvovio.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.syvovio.commerce.listMenu.HotelMenuActivity;
import com.syvovio.commerce.listMenu.R;
import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class SystemInfoTest {
	private static final File INFO = new File("/hwcfg/product/systeminfo/55A5.xml");

	@After
	public void removeInfoFile() {
		// The empty loop climbs from the file to the root and stops at the first delete that
		// fails, such as a non-empty or missing folder.
		for (File f = INFO; f != null && f.delete(); f = f.getParentFile()) {
		}
	}

	/** Without the product's info file its toast; with it the overlay lists the file's rows; BACK hides it.
	 * The speaker setting that the same Interfaces serves reads back. */
	@Test
	public void systemInfoListsTheProductsRows() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		for (String key : "DPAD_RIGHT,DPAD_UP,DPAD_RIGHT,DPAD_DOWN,DPAD_DOWN,DPAD_RIGHT".split(",")) {
			Start.press(key); // hotel mode on, Other settings, System information
		}
		assertEquals("未发现该型号信息", ShadowToast.getTextOfLatestToast());
		INFO.getParentFile().mkdirs();
		// The Java "\\n" writes a backslash and n into the file, which the row's data must show as
		// a real newline.
		Files.writeString(INFO.toPath(), "<info>\n<item name=\"Model\">55A5</item>\n<item name=\"Screen\">55 inch\\n4K</item>\n</info>");
		// The same row fired again now finds the file.
		Start.press("DPAD_RIGHT");
		View overlay = Start.foreground();
		ListView rows = overlay.findViewById(R.id.listview);
		assertEquals(2, rows.getCount());
		// Position 1 is the second item, Screen.
		assertEquals(Map.of("title", "Screen", "colon", ":", "data", "55 inch\n4K"), rows.getItemAtPosition(1));
		Start.press("BACK");
		assertFalse(Start.windows().contains(overlay));
		assertTrue(Start.screen().contains("> System information"));
		Interfaces.getInstance(overlay.getContext()).setLoudhailer(1); // speaker: internal and external
		assertEquals(1, Interfaces.getInstance(overlay.getContext()).getLoudhailer());
	}
}
