package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syvovio.stubs.ShadowTVJniManager;
import com.syvovio.stubs.Start;
import com.syvovio.tvos.common.TVManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TVManagerTest {

	@Before
	public void powerOn() {
		ShadowTVJniManager.load();
		ReflectionHelpers.setStaticField(TVManager.class, "TV_MANAGER", null);
		ReflectionHelpers.setStaticField(TVManager.class, "TV_SERVICE", null);
	}

	@Test
	public void valuesSetThroughTheManagersReadBackFromTheDevice() throws Exception {
		assertNull(TVManager.getInstance(RuntimeEnvironment.getApplication()));
		Start.boot();
		TVManager tv = TVManager.getInstance(RuntimeEnvironment.getApplication());
		tv.getHotelManager().setHotelMaxVolume(42);
		tv.getSoundManager().setVolume(17);
		tv.getPictureManager().setBrightness(63);
		assertEquals(42, tv.getHotelManager().getHotelMaxVolume());
		assertEquals(17, tv.getSoundManager().getVolume());
		assertEquals(63, tv.getPictureManager().getBrightness());
	}
}
