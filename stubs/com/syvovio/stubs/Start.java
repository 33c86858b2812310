/*
 * The start: plays Android's part for the TV software on this machine (Robolectric stands in for the TV's Android).
 * Like the TV's system server it creates TVService and registers its binder as "TVService"; the device's system
 * properties come from the data file's prop.<name> lines and -Dprop.<name>=<value>; the TV chip is the stand-in
 * ShadowTVJniManager reading -Ddevice.file. The TV's other apps (-Dapps) are package entries. At boot completed it
 * starts the app's boot services, then brings the network up (Ethernet). Then, as the remote's hotel-menu key does, it
 * opens HotelMenuActivity, has the chip raise the central control's UART frames of -Dframes,
 * sends the remote keys of -Dkeys to the foreground window, prints the screen's text after each, and at the end the
 * system properties and Settings that the run changed, and a PNG of the screen (-Dpng).
 */
package com.syvovio.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.collect.Table;
import com.syvovio.commerce.listMenu.HotelMenuActivity;
import com.syvovio.commerce.listMenu.MyService;
import com.syvovio.commerce.listMenu.ZKservice;
import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Start {

	/** The foreground activities, the top last. */
	public static final Deque<ActivityController<? extends Activity>> ACTIVITIES = new ArrayDeque<>();
	/** Set when the app closed itself with System.exit. */
	public static boolean closed;
	private static boolean pressing;
	private static Toast lastToast;

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** The system server's part: the device's properties (data file, then -Dprop.), TVService registered as "TVService". */
	public static TVService boot() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		Properties props = new Properties();
		try (Reader r = new FileReader(System.getProperty("device.file", "stubs/device.properties"))) {
			props.load(r);
		}
		props.putAll(System.getProperties());
		for (String name : props.stringPropertyNames()) {
			if (name.startsWith("prop.")) {
				SystemProperties.set(name.substring(5), props.getProperty(name).trim());
			} else if (name.startsWith("secure.")) {
				Settings.Secure.putString(context.getContentResolver(), name.substring(7), props.getProperty(name).trim());
			}
		}
		installApps();
		TVService service = new TVService(context);
		ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
		ACTIVITIES.clear();
		closed = false;
		// Frames come as the clock runs (idle), so an endless animation cannot hold the looper.
		ShadowChoreographer.setPaused(true);
		// A TV is driven by its remote, never by touch.
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		// An app that ends itself with System.exit only closes here: the run goes on.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				if (pressing) {
					throw new SecurityException("exit");
				}
			}
		});
		idle();
		return service;
	}

	/** The TV's other apps, installed as package entries with a launcher activity (-Dapps=package/activity,...). */
	public static void installApps() {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		for (String a : System.getProperty("apps", "com.syvovio.tvap.atv.activity/.AtvMainActivity,com.example.media/.MainActivity").split(",")) {
			ComponentName c = ComponentName.unflattenFromString(a.trim());
			shadowOf(pm).addActivityIfNotPresent(c);
			IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
			launcher.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(pm).addIntentFilterForActivity(c, launcher);
		}
	}

	/**
	 * Android's boot completed: BOOT_COMPLETED sent, the app's boot services started, then the network up (Ethernet
	 * connected, CONNECTIVITY_ACTION sent); prints an activity one started.
	 */
	public static void bootServices() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		Robolectric.buildService(MyService.class).create();
		Robolectric.buildService(ZKservice.class).create();
		idle();
		NetworkInfo ethernet = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED);
		ShadowConnectivityManager network = shadowOf(app.getSystemService(ConnectivityManager.class));
		network.setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, ethernet);
		network.setActiveNetworkInfo(ethernet);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		follow();
	}

	/**
	 * The hotel's central control: one frame (hex text) on the TV's UART, raised by the chip as text; the keys the
	 * app injects then go to the foreground window.
	 */
	public static void uart(String frame) {
		int[] text = frame.chars().toArray();
		ShadowTVJniManager.raiseEvent(12, 0, text.length, text);
		idle();
		follow();
		for (KeyEvent key; (key = ShadowInputManagerGlobal.INJECTED.poll()) != null;) {
			if (key.getAction() == KeyEvent.ACTION_DOWN) {
				String name = keyName(key.getKeyCode());
				System.out.println("injected key: " + name);
				if (!ACTIVITIES.isEmpty()) {
					press(name);
				}
			}
		}
	}

	private static String keyName(int code) {
		for (Field f : KeyEvent.class.getFields()) {
			if (f.getName().startsWith("KEYCODE_") && (int) ReflectionHelpers.getStaticField(f) == code) {
				return f.getName().substring(8);
			}
		}
		return String.valueOf(code);
	}

	/** The launcher's part: opens an activity in the foreground. */
	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		if (!ACTIVITIES.isEmpty()) { // the activity it covers stops, and its window hides
			ACTIVITIES.peek().pause().stop().get().getWindow().getDecorView().setVisibility(View.INVISIBLE);
		}
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		idle();
		controller.windowFocusChanged(true);
		ACTIVITIES.push(controller);
		task(controller.get());
		idle();
		return controller.get();
	}

	/** The activity manager's part: the activity in the foreground is the top running task. */
	private static void task(Activity activity) {
		ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
		info.topActivity = info.baseActivity = activity.getComponentName();
		shadowOf(activity.getSystemService(ActivityManager.class)).setTasks(List.of(info));
	}

	/** The remote's part: one key, down and up, to the foreground window; follows the activities it starts or ends. */
	public static void press(String key) {
		if (key.equals("WAIT")) {
			pass(40);
			return;
		}
		int code = KeyEvent.keyCodeFromString(key.startsWith("KEYCODE_") ? key : "KEYCODE_" + key);
		View window = foreground();
		pressing = true;
		try {
			if (!window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code))) {
				moveFocus(window, code);
			}
			KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, code);
			// As on Android, a window that lost the focus while the key was down gets the key's release canceled.
			window.dispatchKeyEvent(foreground() == window ? up : KeyEvent.changeFlags(up, KeyEvent.FLAG_CANCELED));
		} catch (SecurityException e) {
			closed = true;
		} finally {
			pressing = false;
		}
		idle();
		follow();
	}

	/** A key of -Dkeys: HOTEL_MENU is the remote's hotel-menu key, which opens the menu anew; the others go to press. */
	static void key(String key) {
		if ("HOTEL_MENU".equals(key)) {
			reopen();
		} else {
			press(key);
		}
	}

	/** The hotel-menu key: the shown activities close and the menu opens anew, reading the stored values back. */
	public static HotelMenuActivity reopen() {
		closeAll();
		closed = false;
		return open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	/** What Android's view root does with an arrow key that no view took: moves the focus that way. */
	private static void moveFocus(View window, int code) {
		int i = code - KeyEvent.KEYCODE_DPAD_UP;
		View focused = window.findFocus();
		View next = i < 0 || i > 3 || focused == null ? null
				: focused.focusSearch(new int[] {View.FOCUS_UP, View.FOCUS_DOWN, View.FOCUS_LEFT, View.FOCUS_RIGHT}[i]);
		if (next != null) {
			next.requestFocus();
		}
	}

	private static void closeAll() {
		while (!ACTIVITIES.isEmpty()) {
			ACTIVITIES.pop().pause().stop().destroy();
		}
	}

	private static void follow() {
		if (closed) {
			closeAll();
			return;
		}
		if (!ACTIVITIES.isEmpty() && ACTIVITIES.peek().get().isFinishing()) {
			ActivityController<? extends Activity> done = ACTIVITIES.pop();
			ShadowActivity shadow = shadowOf(done.get());
			done.pause().stop().destroy();
			if (!ACTIVITIES.isEmpty()) {
				Activity back = ACTIVITIES.peek().get();
				ShadowActivity.IntentForResult asked = shadowOf(back).getNextStartedActivityForResult();
				if (asked != null) {
					shadowOf(back).receiveResult(asked.intent, shadow.getResultCode(), shadow.getResultIntent());
				}
				ACTIVITIES.peek().restart().start().resume().get().getWindow().getDecorView().setVisibility(View.VISIBLE);
			}
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			System.out.println("started: " + next);
			try {
				if (next.getComponent() != null) {
					open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
				}
			} catch (ClassNotFoundException e) {
				// another app of the TV's: only its start is seen
			}
		}
	}

	/** Lets seconds of the TV's time pass: what the app posted for later runs (the clone server rows' 35 s and 40 s labels). */
	public static void pass(int seconds) {
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		idle();
	}

	/** Prints the text of a toast shown since the last call. */
	public static void printToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast != lastToast) {
			lastToast = toast;
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	public static void idle() {
		for (int i = 0; i < 3; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The windows on the screen, the foreground one last. */
	public static List<View> windows() {
		List<View> views = new ArrayList<>();
		WindowManagerGlobal global = WindowManagerGlobal.getInstance();
		for (String name : global.getViewRootNames()) {
			View view = global.getRootView(name);
			if (view != null && view.isShown()) {
				views.add(view);
			}
		}
		return views;
	}

	/** The window that gets the keys: the top one that can take focus. */
	public static View foreground() {
		List<View> views = windows();
		for (int i = views.size() - 1; i > 0; i--) {
			if ((((WindowManager.LayoutParams) views.get(i).getLayoutParams()).flags
					& WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
				return views.get(i);
			}
		}
		return views.get(0);
	}

	/** The text the screen shows, window by window (the foreground last) and row by row: texts that overlap in height are one row; "> " marks the selected or focused row. */
	public static String screen() {
		StringBuilder out = new StringBuilder();
		for (View window : windows()) {
			List<Object[]> texts = new ArrayList<>();
			collect(window, false, texts);
			texts.sort((a, b) -> (int) a[0] != (int) b[0] ? (int) a[0] - (int) b[0] : (int) a[2] - (int) b[2]);
			List<Object[]> row = new ArrayList<>();
			for (int i = 0; i <= texts.size(); i++) {
				Object[] text = i < texts.size() ? texts.get(i) : null;
				if (!row.isEmpty() && (text == null || (int) text[0] + (int) text[1] > 2 * (int) row.get(0)[1])) {
					row.sort((a, b) -> (int) a[2] - (int) b[2]);
					boolean selected = false;
					List<String> words = new ArrayList<>();
					for (Object[] t : row) {
						selected |= (boolean) t[4];
						words.add((String) t[3]);
					}
					out.append(selected ? "> " : "  ").append(String.join("  ", words)).append('\n');
					row.clear();
				}
				if (text != null) {
					row.add(text);
				}
			}
		}
		return out.toString();
	}

	/** Each shown text as {top, bottom, left, text, selected}. */
	private static void collect(View view, boolean selected, List<Object[]> texts) {
		if (view.getVisibility() != View.VISIBLE && view.getAnimation() == null) { // an animated view is drawn anyway
			return;
		}
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(new Object[] {at[1], at[1] + view.getHeight(), at[0], ((TextView) view).getText().toString(), selected || view.isFocused()});
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				collect(child, selected || group instanceof AdapterView && child == ((AdapterView<?>) group).getSelectedView(), texts);
			}
		}
	}

	/** The Android system properties and Settings as they stand. */
	public static Map<String, String> state() {
		Map<String, String> state = new TreeMap<>();
		Properties props = ReflectionHelpers.getStaticField(ShadowSystemProperties.class, "buildProperties");
		for (String name : props.stringPropertyNames()) {
			state.put("property " + name, props.getProperty(name));
		}
		Table<Integer, String, ?> system = ReflectionHelpers.getStaticField(ShadowSettings.ShadowSystem.class, "settingsByUser");
		system.cellSet().forEach(c -> state.put("Settings.System " + c.getColumnKey(), String.valueOf(((Optional<?>) c.getValue()).orElse(null))));
		Map<String, ?> secure = ReflectionHelpers.getStaticField(ShadowSettings.ShadowSecure.class, "dataMap");
		secure.forEach((k, v) -> state.put("Settings.Secure " + k, String.valueOf(((Optional<?>) v).orElse(null))));
		Map<String, ?> global = ReflectionHelpers.getStaticField(ShadowSettings.ShadowGlobal.class, "settings");
		global.forEach((k, v) -> state.put("Settings.Global " + k, String.valueOf(((Optional<?>) v).orElse(null))));
		return state;
	}

	/** The device's ATV channel table: a line for each slot tuned or turned off (number, MHz, off). */
	public static String channels() throws Exception {
		ATVChannelManager atv = TVManager.getInstance(RuntimeEnvironment.getApplication()).getATVChannelManager();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < atv.getChannelMax(); i++) {
			ATVChannelInfo info = atv.getChannelInfo(i);
			if (info.miFreqz != 0 || info.mbSkip) {
				out.append(String.format("%d: %.2f MHz%s\n", i + 1, info.miFreqz / 1e6, info.mbSkip ? ", off" : ""));
			}
		}
		return out.toString();
	}

	/** Draws the windows, the foreground on top, into a PNG. */
	public static void png(String path) throws IOException {
		View base = windows().get(0);
		Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (View window : windows()) {
			int[] at = new int[2];
			window.getLocationOnScreen(at);
			canvas.save();
			canvas.translate(at[0], at[1]);
			window.draw(canvas);
			canvas.restore();
		}
		try (OutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The app's data folder on the TV. */
	public static final File DATA = new File("/data/data/com.syvovio.commerce.listMenu");

	/** The app's files where the TV keeps them (its data folder, the boot logo folders), the ATV app's logo provider. */
	public static void install() {
		for (String dir : new String[] { DATA.getPath(), "/data/syvovio", "/data/chuserdata/logo" }) {
			new File(dir).mkdirs();
		}
		Object apk = ReflectionHelpers.getField(RuntimeEnvironment.getApplication().getBaseContext(), "mPackageInfo");
		ReflectionHelpers.setField(apk, "mDataDir", DATA.getPath());
		ReflectionHelpers.setField(apk, "mDataDirFile", DATA);
		RuntimeEnvironment.getApplication().getApplicationInfo().dataDir = DATA.getPath();
		Robolectric.buildContentProvider(AtvLogoProvider.class).create(AtvLogoProvider.AUTHORITY);
	}

	/** The USB stick: a folder mounted as the last removable volume. */
	public static void mount(String path) {
		File dir = new File(path).getAbsoluteFile();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("usb",
				dir, dir, "USB", false, true, false, false, false, 0, UserHandle.SYSTEM, null, dir.getName(), Environment.MEDIA_MOUNTED));
	}

	/** What the app asked of the system: reboots and package installs (Robolectric only records them). */
	public static void requests() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)).getRebootReasons()
				.forEach(r -> System.out.println("reboot requested (reason \"" + r + "\")"));
		PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
		for (PackageInstaller.SessionInfo info : installer.getAllSessions()) {
			System.out.println("package installer: session " + info.getSessionId());
		}
	}

	@Test
	public void run() throws Exception {
		boot();
		install();
		if (System.getProperty("usb") != null) {
			mount(System.getProperty("usb"));
		}
		TVManager tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		TVOSVersion version = tv.getSystemManager().getTVOSVersion();
		System.out.println("TV OS version: " + version.mMainVersion + "." + version.mSubVersion
				+ ", software " + tv.getMiscManager().getSWVersion());
		System.out.println("Product name: " + tv.getMiscManager().getCurProductName());
		Map<String, String> before = state();
		String table = channels();
		bootServices();
		open(HotelMenuActivity.class, new Intent(Intent.ACTION_MAIN));
		System.out.println("--- screen ---\n" + screen());
		String frames = System.getProperty("frames", "");
		for (String frame : frames.isEmpty() ? new String[0] : frames.split(",")) {
			uart(frame.trim());
			System.out.println("--- after frame " + frame.trim() + " ---\n" + (closed ? "(the app closed)\n" : screen()));
		}
		String keys = System.getProperty("keys", "");
		for (String key : keys.isEmpty() ? new String[0] : keys.split(",")) {
			key(key.trim());
			System.out.println("--- after " + key.trim() + " ---\n" + (closed ? "(the app closed)\n" : screen()));
			printToast();
			if (closed) {
				break;
			}
		}
		requests();
		System.out.println("--- changed ---");
		state().forEach((k, v) -> {
			if (!v.equals(before.get(k))) {
				System.out.println(k + " = " + v);
			}
		});
		if (!channels().equals(table)) {
			System.out.print("--- ATV channels ---\n" + channels());
		}
		if (!closed) {
			String path = System.getProperty("png", "target/screen.png");
			png(path);
			System.out.println("screen saved: " + path);
		}
	}
}
