package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Option row of MenuSettingListView, which shows the right dot of the selected one only. The app
 * builds no OPTIONVIEW row, so only the type and the dot call are given here.
 */
public abstract class OptionView extends ListViewItemView implements RespondedKeyEvent {

	public OptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public abstract void rightDotVisable(boolean visable);
}
