/*
 * Callback that reports a new integer value along with its source view.
 */
package com.syvovio.ChannelSort;

import android.view.View;

public interface OnValueChangedListener {
    public void onValueChanged(View v, int value);
}
