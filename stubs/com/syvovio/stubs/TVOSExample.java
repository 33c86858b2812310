/*
 * Example (README): what another TV app does with the TV OS layer, run on the stand-ins like the start. After the
 * system server's part (Start.boot) it calls, through TVManager, one setter and getter of each manager and prints
 * what comes back from the device stand-in; then it registers a player status listener and a 3D mode listener,
 * switches the source, and the chip's events (signal lock, 3D mode detected; raised on the stand-in) reach them.
 */
package com.syvovio.stubs;

import com.syvovio.tvos.common.ITVPlayer.IPlayerStatusListener;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType.ENUM3DMode;
import com.syvovio.tvos.model.ChOsType.ENUMTaskType;
import com.syvovio.tvos.model.ChOsType.EnumPipInputSource;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.ScheduleTask;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TVOSExample {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(TVOSExample.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Start.boot();
		TVManager tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		tv.getPictureManager().setBrightness(70);
		System.out.println("picture: brightness " + tv.getPictureManager().getBrightness());
		tv.getSoundManager().setVolume(35);
		System.out.println("sound: volume " + tv.getSoundManager().getVolume());
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI2);
		System.out.println("source: " + tv.getSourceManager().getCurInputSource(EnumPipInputSource.E_MAIN_INPUT_SOURCE));
		tv.getATVPlayer().play(2);
		System.out.println("player: ATV channel " + tv.getATVChannelManager().getCurChannelNum());
		tv.getATVChannelManager().skipChannel(3);
		System.out.println("ATV channels: channel 3 skipped " + tv.getATVChannelManager().getChannelSkip(3));
		tv.getDTVPlayer().setAdvolume(8);
		System.out.println("DTV: audio description volume " + tv.getDTVPlayer().getAdvolume());
		tv.getThreeDimensionManager().select3DMode(ENUM3DMode.CH_3D_MODE_SBS);
		System.out.println("3D: mode " + tv.getThreeDimensionManager().get3DMode());
		tv.getMiscManager().setTvName("Room 101");
		System.out.println("misc: TV name " + tv.getMiscManager().getTvName());
		tv.getSystemManager().addAnScheduleTask(new ScheduleTask(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE,
				System.currentTimeMillis() + 3600000, 5));
		ScheduleTask task = tv.getSystemManager().getTaskList(ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE).get(0);
		System.out.println("system: schedule task " + task.mTaskType + " at " + task.mUtcTime + ", info " + task.mExtraInfo);
		tv.getHotelManager().setHotelMaxVolume(60);
		System.out.println("hotel: maximum volume " + tv.getHotelManager().getHotelMaxVolume());
		tv.getCECManager().setCecEnable(true);
		System.out.println("CEC: enabled " + tv.getCECManager().getCecEnable());

		tv.getTVPlayer().registerStatusListener(new IPlayerStatusListener() {
			public void onSignalLock() {
				System.out.println("listener: signal locked");
			}

			public void onSignalLost() {
				System.out.println("listener: signal lost");
			}

			public void onSignalUnsupported() {
			}

			public void onSignalBlocked() {
			}

			public void onChannelInfoChange(EnumAudioSystem type) {
			}

			public void onSourcePlugOnOff(boolean on, EnumInputSource src) {
			}
		});
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI);
		ShadowTVJniManager.raiseEvent(1, 0, 0, null); // EV_SIGNAL, arg1 0: the chip locked on the new source's signal
		tv.getThreeDimensionManager().add3DModeListener(mode -> System.out.println("listener: 3D mode detected " + mode));
		ShadowTVJniManager.raiseEvent(2, 1, 0, null); // EV_THREED_DETECT, arg1 1: side by side
		Start.idle();
	}
}
