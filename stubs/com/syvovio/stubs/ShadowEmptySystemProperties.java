/*
 * Stand-in for Android's system properties (a Robolectric shadow over Robolectric's own): as on the TV, a property
 * set to "" reads as unset, so get(key, def) gives def.
 */
package com.syvovio.stubs;

import android.os.SystemProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemProperties;

@Implements(value = SystemProperties.class, isInAndroidSdk = false)
public class ShadowEmptySystemProperties extends ShadowSystemProperties {

	@Implementation
	protected static String native_get(String key, String def) {
		String value = ShadowSystemProperties.native_get(key, def);
		return value.isEmpty() && def != null ? def : value;
	}
}
