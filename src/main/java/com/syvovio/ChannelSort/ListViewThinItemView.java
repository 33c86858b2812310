/*
 * Thin-height counterpart of the big row view. Each constructor replaces the display density with
 * one derived from the screen width against a 1280-pixel reference. The context-only constructor
 * then fixes the row to 388 units wide by MenuDataController.PAGE_ITEM_HEIGH_THIN units tall and
 * makes it a focusable, clickable list child.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

public class ListViewThinItemView extends RelativeLayout {
    private Context mContext;
    private DisplayMetrics mDisplayMetrics;

    public ListViewThinItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // On a 1280-wide screen this yields 160 dpi and density 1.0, so units map one-to-one to
        // pixels; at 1920 wide, density becomes 1.5.
        mDisplayMetrics.densityDpi = (mDisplayMetrics.widthPixels )*160/1280;
        mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
    }

    public ListViewThinItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mDisplayMetrics.densityDpi = (mDisplayMetrics.widthPixels )*160/1280;
        mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
    }

    public ListViewThinItemView(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mDisplayMetrics.densityDpi = (mDisplayMetrics.widthPixels )*160/1280;
        mDisplayMetrics.density = mDisplayMetrics.densityDpi / 160.0f;
        // AbsListView.LayoutParams are used because the view is built to be a row handed to a
        // list; both sizes are truncated to whole pixels.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                (int) (388 * mDisplayMetrics.density), (int) (MenuDataController.PAGE_ITEM_HEIGH_THIN
                * mDisplayMetrics.density));
        setLayoutParams(layoutParams);
        setFocusable(true);
        setClickable(true);
        setEnabled(true);
    }

}
