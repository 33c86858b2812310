/*
 * Tests the hotel menu's clone upload and download against a local HttpServer from CloneServer
 * that serves a temporary folder. Setup points persist.sys.hotel.cloneurl at that server, opens
 * the clone rows and waits for the first upload to report success, so every test starts with one
 * file on the server. The After step stops the server and deletes the app data, the DTV data and
 * the downloaded zip.
 */
package com.syvovio.commerce.listMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemProperties;

import com.sun.net.httpserver.HttpServer;
import com.syvovio.stubs.CloneServer;
import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class CloneServerTest {

	static final File DATA = new File("/data/data/com.syvovio.commerce.listMenu");
	static final File ZIP = new File("/tmp/hotel_clone.zip");
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private HttpServer server;

	@Before
	public void openRows() throws Exception {
		ShadowTVJniManager.load();
		Start.boot();
		Start.install();
		// Port 0 lets the system pick a free port; the URL below reads the real port back from the
		// server.
		server = CloneServer.start(0, dir.getRoot());
		SystemProperties.set("persist.sys.launcher.type", "hotel");
		// backhome is true before the upload, so the uploaded data carries it and a later download
		// can restore it.
		SystemProperties.set("persist.sys.hotel.backhome", "true");
		SystemProperties.set("persist.sys.hotel.cloneurl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		Start.open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		for (String key : "DPAD_RIGHT,DPAD_UP,DPAD_UP,DPAD_RIGHT,DPAD_RIGHT".split(",")) {
			Start.press(key);
		}
		// The upload finishes asynchronously; await idles the main looper until the row shows the
		// result.
		await(() -> Start.screen().contains("Upload to clone server  成功"));
	}

	@After
	public void clean() {
		server.stop(0);
		for (String path : new String[] {DATA.getPath(), "/data/data/com.syvovio.tvap.atv.activity", "/data/dtv", ZIP.getPath()}) {
			delete(new File(path));
		}
		// These two are removed only when empty, because File.delete leaves a non-empty directory
		// in place.
		new File("/data/data").delete();
		new File("/data").delete();
	}

	/** Upload keeps the TV's clone data on the server; download on a TV without the data applies it, back to home included. */
	@Test
	public void uploadsAndDownloads() {
		// The one file on the server is the upload made in setup.
		assertEquals(1, dir.getRoot().list().length);
		// Removing the files folder leaves the TV without the clone data; both properties are then
		// set opposite to the uploaded values so the download's effect shows.
		delete(new File(DATA, "files"));
		SystemProperties.set("persist.sys.homekey.shield", "true");
		SystemProperties.set("persist.sys.hotel.backhome", "false");
		Start.press("DPAD_DOWN");
		Start.press("DPAD_RIGHT");
		await(() -> Start.screen().contains("Download from clone server  成功"));
		assertEquals("false", SystemProperties.get("persist.sys.homekey.shield"));
		assertEquals("true", SystemProperties.get("persist.sys.hotel.backhome"));
	}

	/** Network up at boot (MyService's receiver): the zip is fetched only when its date is new; with the server stopped both rows fail. */
	@Test
	public void checksVersionAndFails() {
		Start.bootServices();
		// bootServices fetches the zip because its date is new, and the version property is set
		// with it.
		await(ZIP::exists);
		assertFalse(SystemProperties.get("persist.sys.hotel.cloneversion").isEmpty());
		// A second connectivity broadcast comes with the version already stored; after two idles
		// the zip is absent, so no new copy was fetched for the unchanged date.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Start.idle();
		Start.idle();
		assertFalse(ZIP.exists());
		server.stop(0);
		Start.press("DPAD_DOWN");
		Start.press("DPAD_RIGHT");
		// With the server stopped the download cannot finish; pass(35) moves time on until the row
		// reports failure.
		Start.pass(35);
		HotelMenuTest.assertShows("Download from clone server  失败");
		Start.press("DPAD_UP");
		Start.press("DPAD_RIGHT");
		await(() -> Start.screen().contains("Upload to clone server  失败"));
	}

	private static void await(BooleanSupplier done) {
		// At most 30 idle rounds, stopping early once the condition holds; the assert after the
		// loop fails the test if it never did.
		for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
			Start.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void delete(File file) {
		// listFiles returns null for a plain file or a missing path, which skips the loop; the
		// children go first so that the directory itself can then be deleted.
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}
}
