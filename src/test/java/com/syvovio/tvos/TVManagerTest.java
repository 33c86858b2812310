/*
 * Exercises the TV manager layer over the shadowed JNI: values set through the managers read back,
 * device events reach listeners, schedule tasks get and lose alarms and reload in a new TVService,
 * and getInstance follows the service's registration and start. powerOn loads the JNI shadow and
 * clears the three static singletons, so each test builds TVManager, its service and SystemManager
 * anew.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;

import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.common.exception.SourceNotFoundException;
import com.syvovio.tvos.jni.ChJniType.ENUMTV3dApi;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiGrp;
import com.syvovio.tvos.jni.ChJniType.ENUMTVApiType;
import com.syvovio.tvos.jni.ChJniType.ENUMTVPlayerApi;
import com.syvovio.tvos.jni.TVJniManager;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;
import com.syvovio.tvos.service.TVServiceHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TVManagerTest {

	@Before
	public void powerOn() {
		ShadowTVJniManager.load();
		ReflectionHelpers.setStaticField(TVManager.class, "TV_MANAGER", null);
		ReflectionHelpers.setStaticField(TVManager.class, "TV_SERVICE", null);
		ReflectionHelpers.setStaticField(SystemManager.class, "SYSTEM_MANAGER", null); // keeps the first service it gets
	}

	/** Values set through the managers read back from the device; a device event reaches the listener. */
	@Test
	public void managersReadBackAndDeviceEventsReachListeners() throws Exception {
		// Start.boot comes before getInstance here; rulesOfTheTVOSLayer instead registers
		// TVService by hand.
		Start.boot();
		TVManager tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		tv.getHotelManager().setHotelMaxVolume(42);
		tv.getSoundManager().setVolume(17);
		tv.getPictureManager().setBrightness(63);
		// A task one minute ahead with extra info 5, read back below through getTaskList.
		tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE,
				System.currentTimeMillis() + 60000, 5));
		List<ENUM3DMode> detected = new ArrayList<>();
		tv.getThreeDimensionManager().add3DModeListener(detected::add);
		ShadowTVJniManager.raiseEvent(2, 2, 0, null); // 3D detected: the chip's top-and-bottom
		// Runs queued work so the raised event reaches the listener before the asserts.
		Start.idle();
		assertEquals(42, tv.getHotelManager().getHotelMaxVolume());
		assertEquals(17, tv.getSoundManager().getVolume());
		assertEquals(63, tv.getPictureManager().getBrightness());
		assertEquals(5, tv.getSystemManager().getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).get(0).mExtraInfo);
		assertEquals(List.of(ENUM3DMode.CH_3D_MODE_TP), detected);
		for (ENUM3DMode mode : List.of(ENUM3DMode.CH_3D_MODE_AUTO, ENUM3DMode.CH_3D_MODE_2DTO3D)) {
			tv.getThreeDimensionManager().select3DMode(mode); // the chip's codes of these two are swapped
			assertEquals(mode, tv.getThreeDimensionManager().get3DMode());
		}
	}

	/** Schedule tasks: each has its own alarm, a deleted one loses it, and type, time and info are the same after a restart. */
	@Test
	public void scheduleTasksKeepTheirAlarmsOverARestart() throws Exception {
		Start.boot();
		Application app = RuntimeEnvironment.getApplication();
		SystemManager system = TVManager.getInstance(app).getSystemManager();
		// One minute ahead keeps both alarms in the future; the second task sits at two minutes.
		long time = System.currentTimeMillis() + 60000;
		ScheduleTask once = new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE, time, 5);
		system.addAnScheduleTask(once);
		// Idling after each add lets the service set that task's alarm before the next call.
		Start.idle();
		system.addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY, time + 60000, 7));
		Start.idle();
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());
		system.delAnScheduleTask(once);
		Start.idle();
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		// A new TVService on the same application; systemReady reloads the stored tasks, leaving
		// only the everyday task since the once task was deleted.
		ITVService restarted = new TVService(app).getBinder();
		restarted.systemReady();
		List<ScheduleTask> tasks = restarted.getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY.ordinal());
		assertEquals(1, tasks.size());
		assertEquals(time + 60000, tasks.get(0).mUtcTime);
		assertEquals(7, tasks.get(0).mExtraInfo);
	}

	/** No manager before TVService is registered; getInstance waits for the service's start; the device's out-of-range values are refused. */
	@Test
	public void rulesOfTheTVOSLayer() throws Exception {
		ShadowServiceManager.setServiceAvailability(TVService.SERVICE_NAME, false); // not registered yet
		// Without the service getInstance returns null rather than throwing.
		assertNull(TVManager.getInstance(RuntimeEnvironment.getApplication()));
		ShadowServiceManager.setServiceAvailability(TVService.SERVICE_NAME, true);
		TVManager tv;
		synchronized (TVServiceHandler.class) { // holds the service's start: getInstance must wait for it
			TVService service = new TVService(RuntimeEnvironment.getApplication());
			ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
			tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
			// Read by reflection: the binder's ready flag is already set once getInstance has
			// returned.
			assertTrue(ReflectionHelpers.<Boolean>getField(service.getBinder(), "bSystemReady"));
		}
		TVJniManager chip = TVJniManager.getInstance();
		// Writes 99 into the chip's 3D mode and input source, values outside what the managers
		// accept, so the getters below throw.
		chip.chtvCommonApi(ENUMTVApiGrp.THREED, ENUMTV3dApi.THREED_MODE.ordinal(), ENUMTVApiType.IN, 99);
		chip.chtvCommonApi(ENUMTVApiGrp.PLAYER, ENUMTVPlayerApi.SOURCE.ordinal(), ENUMTVApiType.IN, 99);
		assertThrows(IllegalValueException.class, () -> tv.getThreeDimensionManager().get3DMode());
		assertThrows(SourceNotFoundException.class,
				() -> tv.getSourceManager().getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE));
	}
}
