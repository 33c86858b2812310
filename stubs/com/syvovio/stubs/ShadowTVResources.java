/*
 * Stand-in for the TV's framework resource overlay (a Robolectric shadow over Robolectric's own Resources shadow): a
 * TV has no touch screen, so config_defaultInTouchMode is false and views begin in non-touch mode, as the window does.
 */
package com.syvovio.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(Resources.class)
public class ShadowTVResources extends ShadowResources {
	@RealObject
	private Resources resources;

	@Implementation
	protected boolean getBoolean(int id) {
		return id != com.android.internal.R.bool.config_defaultInTouchMode
				&& reflector(ResourcesReflector.class, resources).getBoolean(id);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		boolean getBoolean(int id);
	}
}
