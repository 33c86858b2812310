/*
 * Stand-in for Android's input system (a Robolectric shadow of InputManagerGlobal): keeps the key events an app
 * injects (Instrumentation.sendKeySync), which the start hands to the foreground window as the system would.
 */
package com.syvovio.stubs;

import android.hardware.input.InputManagerGlobal;
import android.view.InputEvent;
import android.view.KeyEvent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
public class ShadowInputManagerGlobal extends org.robolectric.shadows.ShadowInputManagerGlobal {
	public static final Queue<KeyEvent> INJECTED = new ConcurrentLinkedQueue<>();

	@Implementation
	protected boolean injectInputEvent(InputEvent event, int mode) {
		if (event instanceof KeyEvent) {
			INJECTED.add((KeyEvent) event);
		}
		return true;
	}
}
