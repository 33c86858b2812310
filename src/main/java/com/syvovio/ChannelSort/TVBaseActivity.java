/*
 * Keeps a static flag that is true from onResume until onPause, so any code can check whether an
 * activity of this type is in the foreground.
 */
package com.syvovio.ChannelSort;

import android.app.Activity;

public class TVBaseActivity extends Activity {
    public static boolean TVBaseOnResume = true;
    @Override
    protected void onResume() {
        TVBaseOnResume = true;
        super.onResume();
    }
    
    @Override
    protected void onPause() {
        TVBaseOnResume = false;
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
}
