/*
 * Wraps one static Toast whose custom view's background image is the hint to display. Construction
 * replaces the shared toast with a new one, show sets the image and places it at the top with
 * pixel offsets, and hide clears the image, drops the view and cancels the toast.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.syvovio.commerce.listMenu.R;

public class ChannelSortToast {
	public static Toast mWarnToast = null;
	private View view = null;
	private int xPoint;
	private int yPoint;
	private AtvChannelSortActivity activity;

	public ChannelSortToast(Context mContext) {
		// Each new instance replaces the shared static toast, so only the latest one is tracked.
		if (mWarnToast != null) {
			mWarnToast = null;
			activity = null;
		}
		if (mContext instanceof AtvChannelSortActivity) {
			activity = (AtvChannelSortActivity) mContext;
		}
		createToast(activity);
	}

	/**
	 * Returns null if the inflater service is missing or inflation throws.
	 */
	private View inflateView(Context context, int resource) {
		View view = null;
		try {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (vi == null) {
				return view;
			} else {
				view = vi.inflate(resource, null);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private void createToast(AtvChannelSortActivity activity) {
		mWarnToast = new Toast(activity);
		view = inflateView(activity, R.layout.channel_sort_toast);
		mWarnToast.setView(view);
		mWarnToast.setDuration(Toast.LENGTH_LONG);
	}

	public void show(int resId, int xPoint, int yPoint) {
		this.xPoint = xPoint;
		this.yPoint = yPoint;
		view.setBackgroundResource(resId);
		// Offsets are relative to the top edge, matching the x/y values the grid computes per
		// cell.
		mWarnToast.setGravity(Gravity.TOP, this.xPoint, this.yPoint);
		mWarnToast.show();
	}

	public void hide() {
		if(view != null){
			// Clears the background and drops the view; after this, show cannot be used on this
			// instance.
			view.setBackgroundResource(0);
			view =null;
		}
		
		if (mWarnToast != null) {
			mWarnToast.cancel();
		}
	}
}
