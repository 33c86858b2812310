/*
 * Factory of slide animations for the channel grid. Each call returns a new TranslateAnimation
 * whose offsets are fractions of the animated view's own size, with an accelerating interpolator
 * and fillAfter off, so the view is drawn back at its layout place once the motion ends. The
 * vertical slides take 800 ms each, and the horizontal ones take 3000, 200, 400 and 200 ms in
 * order.
 */
package com.syvovio.ChannelSort;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ChannelGridAnim {
	public static Animation inFromTopAnimation() {
		// Arguments come in pairs of type and value, for start X, end X, start Y and end Y; -1.0
		// here starts the view one own height above its place.
		Animation inFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromTop.setDuration(800);
		inFromTop.setFillAfter(false);
		inFromTop.setInterpolator(new AccelerateInterpolator());
		return inFromTop;
	}

	public static Animation outToTopAnimation() {
		// Starts in place and ends one own height above.
		Animation outToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f);
		outToTop.setDuration(800);
		outToTop.setFillAfter(false);
		outToTop.setInterpolator(new AccelerateInterpolator());
		return outToTop;
	}

	public static Animation inFromBottomAnimation() {
		// Starts one own height below and ends in place.
		Animation inFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromBottom.setDuration(800);
		inFromBottom.setFillAfter(false);
		inFromBottom.setInterpolator(new AccelerateInterpolator());
		return inFromBottom;
	}

	public static Animation outToBottomAnimation() {
		// Starts in place and ends one own height below.
		Animation outtoBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		outtoBottom.setDuration(800);
		outtoBottom.setFillAfter(false);
		outtoBottom.setInterpolator(new AccelerateInterpolator());
		return outtoBottom;
	}

	public static Animation inFromRightAnimation() {
		// Starts one own width to the left and ends in place, over 3000 ms.
		Animation inFromBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromBottom.setDuration(3000);
		inFromBottom.setFillAfter(false);
		inFromBottom.setInterpolator(new AccelerateInterpolator());
		return inFromBottom;
	}

	public static Animation outToLeftAnimation() {
		// Starts in place and ends one own width to the right.
		Animation outtoBottom = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outtoBottom.setDuration(200);
		outtoBottom.setFillAfter(false);
		outtoBottom.setInterpolator(new AccelerateInterpolator());
		return outtoBottom;
	}

	public static Animation inFromLeftAnimation() {
		// Starts one own width to the right and ends in place.
		Animation inFromTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromTop.setDuration(400);
		inFromTop.setFillAfter(false);
		inFromTop.setInterpolator(new AccelerateInterpolator());
		return inFromTop;
	}

	public static Animation outToRightAnimation() {
		// Starts in place and ends one own width to the left.
		Animation outToTop = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				-1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outToTop.setDuration(200);
		outToTop.setFillAfter(false);
		outToTop.setInterpolator(new AccelerateInterpolator());
		return outToTop;
	}
}
