/*
 * Shows a strip of key and gesture hints by inflating one of two layouts and then revealing only
 * the hints a flag names. A flag below FLAG_SET_COMMON_ADJUST (1000) inflates help_info and fills
 * the common field group. Any other flag inflates help_info_set and fills the settings group,
 * leaving the other group's fields null. The layout choice is fixed at construction in menuFlag.
 * setRefresh can be called again later with another flag from the same range: it hides everything,
 * restores the default texts and shows that flag's subset.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

/**
 * Child views are public, so callers can adjust a hint's text or visibility directly after
 * setRefresh has run.
 */
public class HelpInfoView extends LinearLayout {
	
	/**
	 * Root of the common layout. setRefresh sets its background per flag, to help_bg or
	 * channel_help. It stays null when menuFlag is false.
	 */
	public LinearLayout mL;

	/**
	 * Hints of the common layout, looked up only when menuFlag is true. Each is hidden and reset
	 * to its default text at the start of every setRefresh.
	 */
	public TextView mFlickUpDdown;
	public TextView mFlickLeftRight;
	public TextView mFlickLeftRightM;
	public TextView mFlickLeftM;
	public TextView mFlickRightM;
	public TextView mPinch;
	public TextView mFlickUp;
	public TextView mFlickDown;
	public TextView mApp;
	public TextView mHome;
	public TextView mSelectUpDownLeftRight;
	public TextView mSelectUpDown;
	public TextView mSelectLeftRight;
	public TextView mDown;
	public TextView mNum;
	public TextView mConfirm;
	public TextView mDelete;
	public TextView mBack;
	public TextView mMenu;
	public TextView mA;
	public TextView mB;
	public TextView mC;
	public TextView mD;
	public TextView mGesture;
	public TextView mGuide;
	public TextView mHelp;
	public TextView mInfo;
	public TextView mMice;

	/**
	 * First-row container of the settings layout, looked up only when menuFlag is false. Every
	 * settings case in setRefresh shows it again after setAllViewsGone hides it.
	 */
	public LinearLayout mSetL1;

	public TextView mSetUpDown;
	public TextView mSetLeftRight;
	public TextView mSetNum;
	public TextView mSetConfirm;
	public TextView mSetDelete;
	public TextView mSetBack;
	public TextView mSetMenu;
	public TextView mSetA;
	public TextView mSetB;
	public TextView mSetC;
	public TextView mSetD;
	public TextView mSetFlickUpDown;
	public TextView mSetFlickLeftRight;
	public TextView mSetFlickLeftM;
	public TextView mSetFlickRightM;

	/**
	 * Second settings row. Each case that shows one of the hints ending in 2 also shows this
	 * container.
	 */
	public LinearLayout mSetL2;

	public TextView mSetUpDown2;
	public TextView mSetLeftRight2;
	public TextView mSetNum2;
	public TextView mSetConfirm2;
	public TextView mSetDelete2;
	public TextView mSetBack2;
	public TextView mSetMenu2;
	public TextView mSetA2;
	public TextView mSetB2;
	public TextView mSetC2;
	public TextView mSetD2;
	public TextView mSetFlickUpDown2;
	public TextView mSetFlickLeftRight2;
	public TextView mSetFlickLeftM2;
	public TextView mSetFlickRightM2;
	/**
	 * Declared among the settings fields but looked up in help_info, so it is set only when
	 * menuFlag is true.
	 */
	public TextView mSelectFlitter;

	/**
	 * True when help_info was inflated, false for help_info_set. It is set once in a constructor
	 * and read by every later refresh to pick which field group, the only non-null one, the
	 * helpers touch.
	 */
	boolean menuFlag;
	/**
	 * Looked up in help_info_set, like the other fields ending in 2.
	 */
	public TextView mSetFlickLeftRightM2;

	// help_info.xml: flags below 1000 select the common menu layout
	public final static int FLAG_COMMON_LR = 0000;
	/**
	 * Java reads literals with a leading zero as octal. 0000 to 0002 still equal 0 to 2, but a
	 * digit 8 or 9 after the zero would not compile.
	 */
	public final static int FLAG_COMMON_UD = 0001;
	public final static int FLAG_COMMON_UDLR = 0002;
	/**
	 * Channel flags in the below-1000 range; each has its own case in the common switch of
	 * setRefresh.
	 */
	public final static int FLAG_ATV_PROGRAM_SWITCH_A = 402;
	public final static int FLAG_ATV_PROGRAM_SWITCH_B = 403;
	public final static int FLAG_ATV_PROGRAM_MANAGEMENT_CLOSE = 500;
	public final static int FLAG_ATV_PROGRAM_MANAGEMENT_OPEN = 501;
	public final static int FLAG_ATV_CATCH_LOGO = 502;
	public final static int FLAG_ATV_CATH_LOGO_ENTER = 503;
	public final static int FLAG_ATV_PROGRAM_OPEN_OFF = 504;
	public final static int FLAG_ATV_CHANNEL = 505;

	// help_info_set.xml: flags from 1000 select the settings menu layout
	public final static int FLAG_SET_COMMON_ADJUST = 1000;
	public final static int FLAG_SET_COMMON_ENTER = 1001;
	public final static int FLAG_SET_COMMON_CONFIRM = 1002;
	public final static int FLAG_SET_COMMON_INPUT_NAME_OR_PASSWD = 1003;
	public final static int FLAG_SET_COMMON_INPUT_IP = 1004;
	public final static int FLAG_SET_COMMON_INFO = 1005;

	/**
	 * Further settings flags; being at least 1000, they also select help_info_set.
	 */
	public final static int FLAG_SET_SYSTEM_CLOCK_DATE_OR_TIME = 1100;
	public final static int FLAG_SET_PROGRAM_NUM = 1101;
	public final static int FLAG_SET_SOURCE_MENU = 1102;
	public final static int FLAG_SET_SOURCE_EDIT = 1103;

	/**
	 * Inflates no layout and leaves every hint field null. setRefresh dereferences those fields,
	 * so it must not be called on a view built this way.
	 */
	public HelpInfoView(Context context) {
		super(context);
	}

	/**
	 * menuFlag must be derived before initHelpInfoView, which reads it. Example: flag 505 gives
	 * 505 < 1000, so menuFlag is true, help_info is inflated and case FLAG_ATV_CHANNEL runs. Flag
	 * 1102 gives false, so help_info_set is inflated and case FLAG_SET_SOURCE_MENU runs.
	 */
	public HelpInfoView(Context context, int flag) {
		super(context);
		menuFlag = flag < FLAG_SET_COMMON_ADJUST;
		initHelpInfoView();
		setRefresh(flag);
	}

	/**
	 * Used for XML inflation. The layout choice comes from the boolean at attribute index 3 of
	 * attrs, defaulting to true. setRefresh is not called here, so the children keep the
	 * visibility and text given in the layout until a caller invokes it.
	 */
	public HelpInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		menuFlag = attrs.getAttributeBooleanValue(3, true);
		initHelpInfoView();
	}

	/**
	 * With attachToRoot true, the layout's root is added as a child of this LinearLayout and
	 * inflate returns this view itself. The later lookups therefore search the whole tree.
	 */
	private void initHelpInfoView() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view;
		if (menuFlag) {
			view = li.inflate(R.layout.help_info, this, true);
		} else {
			view = li.inflate(R.layout.help_info_set, this, true);
		}
		findAllViewsById(menuFlag, view);
	}

	/**
	 * Fills only the field group belonging to the inflated layout; the parameter shadows the
	 * field, and callers pass the same value. It must run before setAllViewsGone or
	 * setAllViewsDefaultText, which dereference these fields.
	 */
	private void findAllViewsById(boolean menuFlag, View view) {
		if (menuFlag) { // help_info.xml
			mL = (LinearLayout) view.findViewById(R.id.help_info_ll);
			mFlickUpDdown = (TextView) view.findViewById(R.id.help_info_flick_up_down);
			mFlickLeftRight = (TextView) view.findViewById(R.id.help_info_flick_left_right);
			mFlickLeftRightM = (TextView) view.findViewById(R.id.help_info_flick_left_right_m);
			mFlickLeftM = (TextView) view.findViewById(R.id.help_info_flick_left_m);
			mFlickRightM = (TextView) view.findViewById(R.id.help_info_flick_right_m);
			mPinch = (TextView) view.findViewById(R.id.help_info_pinch);
			mFlickUp = (TextView) view.findViewById(R.id.help_info_flick_up);
			mFlickDown = (TextView) view.findViewById(R.id.help_info_flick_down);
			mApp = (TextView) view.findViewById(R.id.help_info_app);
			mHome = (TextView) view.findViewById(R.id.help_info_home);
			mSelectUpDownLeftRight = (TextView) view
					.findViewById(R.id.help_info_select_up_down_left_right);
			mSelectUpDown = (TextView) view.findViewById(R.id.help_info_select_up_down);
			mSelectLeftRight = (TextView) view.findViewById(R.id.help_info_select_left_right);
			mDown = (TextView) view.findViewById(R.id.help_info_down);
			mNum = (TextView) view.findViewById(R.id.help_info_num);
			mConfirm = (TextView) view.findViewById(R.id.help_info_confirm);
			mDelete = (TextView) view.findViewById(R.id.help_info_delete);
			mMenu = (TextView) view.findViewById(R.id.help_info_menu);
			mBack = (TextView) view.findViewById(R.id.help_info_back);
			mA = (TextView) view.findViewById(R.id.help_info_a);
			mB = (TextView) view.findViewById(R.id.help_info_b);
			mC = (TextView) view.findViewById(R.id.help_info_c);
			mD = (TextView) view.findViewById(R.id.help_info_d);
			mGesture = (TextView) view.findViewById(R.id.help_info_gesture);
			mGuide = (TextView) view.findViewById(R.id.help_info_guide);
			mHelp = (TextView) view.findViewById(R.id.help_info_help);
			mInfo = (TextView) view.findViewById(R.id.help_info_info);
			mMice = (TextView) view.findViewById(R.id.help_info_mice);
			mSelectFlitter = (TextView) view.findViewById(R.id.help_info_flitter);
		} else { // help_info_set.xml
			mSetL1 = (LinearLayout) view.findViewById(R.id.help_info_set_l1);
			mSetUpDown = (TextView) view.findViewById(R.id.help_info_set_up_down);
			mSetLeftRight = (TextView) view.findViewById(R.id.help_info_set_left_right);
			mSetNum = (TextView) view.findViewById(R.id.help_info_set_num);
			mSetConfirm = (TextView) view.findViewById(R.id.help_info_set_confirm);
			mSetDelete = (TextView) view.findViewById(R.id.help_info_set_delete);
			mSetBack = (TextView) view.findViewById(R.id.help_info_set_back);
			mSetMenu = (TextView) view.findViewById(R.id.help_info_set_menu);
			mSetA = (TextView) view.findViewById(R.id.help_info_set_a);
			mSetB = (TextView) view.findViewById(R.id.help_info_set_b);
			mSetC = (TextView) view.findViewById(R.id.help_info_set_c);
			mSetD = (TextView) view.findViewById(R.id.help_info_set_d);
			mSetFlickUpDown = (TextView) view.findViewById(R.id.help_info_set_flick_up_down);
			mSetFlickLeftRight = (TextView) view.findViewById(R.id.help_info_set_flick_left_right);
			mSetFlickLeftM = (TextView) view.findViewById(R.id.help_info_set_flick_left_m);
			mSetFlickRightM = (TextView) view.findViewById(R.id.help_info_set_flick_right_m);
			mSetL2 = (LinearLayout) view.findViewById(R.id.help_info_set_l2);
			mSetUpDown2 = (TextView) view.findViewById(R.id.help_info_set_up_down2);
			mSetLeftRight2 = (TextView) view.findViewById(R.id.help_info_set_left_right2);
			mSetNum2 = (TextView) view.findViewById(R.id.help_info_set_num2);
			mSetConfirm2 = (TextView) view.findViewById(R.id.help_info_set_confirm2);
			mSetDelete2 = (TextView) view.findViewById(R.id.help_info_set_delete2);
			mSetBack2 = (TextView) view.findViewById(R.id.help_info_set_back2);
			mSetMenu2 = (TextView) view.findViewById(R.id.help_info_set_menu2);
			mSetA2 = (TextView) view.findViewById(R.id.help_info_set_a2);
			mSetB2 = (TextView) view.findViewById(R.id.help_info_set_b2);
			mSetC2 = (TextView) view.findViewById(R.id.help_info_set_c2);
			mSetD2 = (TextView) view.findViewById(R.id.help_info_set_d2);
			mSetFlickUpDown2 = (TextView) view.findViewById(R.id.help_info_set_flick_up_down2);
			mSetFlickLeftRight2 = (TextView) view.findViewById(R.id.help_info_set_flick_left_right2);
			mSetFlickLeftRightM2 = (TextView) view
					.findViewById(R.id.help_info_set_flick_left_right_m2);
			mSetFlickLeftM2 = (TextView) view.findViewById(R.id.help_info_set_flick_left_m2);
			mSetFlickRightM2 = (TextView) view.findViewById(R.id.help_info_set_flick_right_m2);
		}
	}

	/**
	 * Hides each hint of the current group. The common branch leaves mL visible, while the
	 * settings branch also hides mSetL1 and mSetL2, so each settings case has to show its rows
	 * again.
	 */
	private void setAllViewsGone(boolean menuFlag) {
		if (menuFlag) { // help_info.xml
			mFlickUpDdown.setVisibility(View.GONE);
			mFlickLeftRight.setVisibility(View.GONE);
			mFlickLeftRightM.setVisibility(View.GONE);
			mFlickLeftM.setVisibility(View.GONE);
			mFlickRightM.setVisibility(View.GONE);
			mPinch.setVisibility(View.GONE);
			mFlickUp.setVisibility(View.GONE);
			mFlickDown.setVisibility(View.GONE);
			mApp.setVisibility(View.GONE);
			mHome.setVisibility(View.GONE);
			mSelectUpDownLeftRight.setVisibility(View.GONE);
			mSelectUpDown.setVisibility(View.GONE);
			mSelectLeftRight.setVisibility(View.GONE);
			mDown.setVisibility(View.GONE);
			mNum.setVisibility(View.GONE);
			mSelectFlitter.setVisibility(View.GONE);
			mConfirm.setVisibility(View.GONE);
			mDelete.setVisibility(View.GONE);
			mMenu.setVisibility(View.GONE);
			mBack.setVisibility(View.GONE);
			mA.setVisibility(View.GONE);
			mB.setVisibility(View.GONE);
			mC.setVisibility(View.GONE);
			mD.setVisibility(View.GONE);
			mGesture.setVisibility(View.GONE);
			mGuide.setVisibility(View.GONE);
			mHelp.setVisibility(View.GONE);
			mInfo.setVisibility(View.GONE);
			mMice.setVisibility(View.GONE);
		} else { // help_info_set.xml
			mSetL1.setVisibility(View.GONE);
			mSetUpDown.setVisibility(View.GONE);
			mSetLeftRight.setVisibility(View.GONE);
			mSetNum.setVisibility(View.GONE);
			mSetConfirm.setVisibility(View.GONE);
			mSetDelete.setVisibility(View.GONE);
			mSetBack.setVisibility(View.GONE);
			mSetMenu.setVisibility(View.GONE);
			mSetA.setVisibility(View.GONE);
			mSetB.setVisibility(View.GONE);
			mSetC.setVisibility(View.GONE);
			mSetD.setVisibility(View.GONE);
			mSetFlickUpDown.setVisibility(View.GONE);
			mSetFlickLeftRight.setVisibility(View.GONE);
			mSetFlickLeftM.setVisibility(View.GONE);
			mSetFlickRightM.setVisibility(View.GONE);
			mSetL2.setVisibility(View.GONE);
			mSetUpDown2.setVisibility(View.GONE);
			mSetLeftRight2.setVisibility(View.GONE);
			mSetNum2.setVisibility(View.GONE);
			mSetConfirm2.setVisibility(View.GONE);
			mSetDelete2.setVisibility(View.GONE);
			mSetBack2.setVisibility(View.GONE);
			mSetMenu2.setVisibility(View.GONE);
			mSetA2.setVisibility(View.GONE);
			mSetB2.setVisibility(View.GONE);
			mSetC2.setVisibility(View.GONE);
			mSetD2.setVisibility(View.GONE);
			mSetFlickUpDown2.setVisibility(View.GONE);
			mSetFlickLeftRight2.setVisibility(View.GONE);
			mSetFlickLeftRightM2.setVisibility(View.GONE);
			mSetFlickLeftM2.setVisibility(View.GONE);
			mSetFlickRightM2.setVisibility(View.GONE);
		}
	}

	/**
	 * Restores each hint's stock label so that a text override from an earlier setRefresh does not
	 * carry over. For example, mConfirm showing go_to_switch after flag 403 reads confirm again.
	 * The containers get no text, and in the second settings row the four letter keys all share
	 * color_key.
	 */
	private void setAllViewsDefaultText(boolean menuFlag) {
		if (menuFlag) { // help_info.xml
			mFlickUpDdown.setText(R.string.flick_up_down_turn_page);
			mFlickLeftRight.setText(R.string.flick_left_right_select_item);
			mFlickLeftRightM.setText(R.string.select_item);
			mFlickLeftM.setText(R.string.back_to_disk);
			mFlickRightM.setText(R.string.go_to_filelist);
			mPinch.setText(R.string.home_page);
			mFlickUp.setText(R.string.flick_up_enter_app);
			mFlickDown.setText(R.string.flick_down_leave_app);
			mApp.setText(R.string.app);
			mHome.setText(R.string.home_page);
			mSelectUpDownLeftRight.setText(R.string.select);
			mSelectUpDown.setText(R.string.select);
			mSelectLeftRight.setText(R.string.select);
			mDown.setText(R.string.threed_setting);
			mNum.setText(R.string.input);
			mSelectFlitter.setText(R.string.flitter);
			mConfirm.setText(R.string.confirm);
			mDelete.setText(R.string.delete);
			mBack.setText(R.string.back);
			mMenu.setText(R.string.menu);
			mA.setText(R.string.reservation_management);
			mB.setText(R.string.program_close);
			mC.setText(R.string.program_guide);
			mD.setText(R.string.program_switch);
			mGesture.setText(R.string.gesture);
			mGuide.setText(R.string.guide);
			mHelp.setText(R.string.help);
			mInfo.setText(R.string.info);
			mMice.setText(R.string.mice);
		} else { // help_info_set.xml
			mSetUpDown.setText(R.string.select);
			mSetLeftRight.setText(R.string.adjust);
			mSetNum.setText(R.string.input);
			mSetConfirm.setText(R.string.confirm);
			mSetDelete.setText(R.string.delete);
			mSetBack.setText(R.string.back);
			mSetMenu.setText(R.string.quit);
			mSetA.setText(R.string.reservation_management);
			mSetB.setText(R.string.program_close);
			mSetC.setText(R.string.program_guide);
			mSetD.setText(R.string.program_switch);
			mSetFlickUpDown.setText(R.string.flick_up_down_turn_page);
			mSetFlickLeftRight.setText(R.string.flick_left_right_enter_other_setting);
			mSetFlickLeftM.setText(R.string.flick_left_enter_other_setting);
			mSetFlickRightM.setText(R.string.flick_right_enter_other_setting);

			mSetUpDown2.setText(R.string.select);
			mSetLeftRight2.setText(R.string.adjust);
			mSetNum2.setText(R.string.input);
			mSetConfirm2.setText(R.string.confirm);
			mSetDelete2.setText(R.string.delete);
			mSetBack2.setText(R.string.back);
			mSetMenu2.setText(R.string.quit);
			mSetA2.setText(R.string.color_key);
			mSetB2.setText(R.string.color_key);
			mSetC2.setText(R.string.color_key);
			mSetD2.setText(R.string.color_key);
			mSetFlickUpDown2.setText(R.string.flick_up_down_turn_page);
			mSetFlickLeftRight2.setText(R.string.flick_left_right_enter_other_setting);
			mSetFlickLeftRightM2.setText(R.string.enter_rename);
			mSetFlickLeftM2.setText(R.string.flick_left_enter_other_setting);
			mSetFlickRightM2.setText(R.string.flick_right_enter_other_setting);
		}
	}

	private boolean getRemoteControlFlag() {
		return false;
	}

	/**
	 * Rebuilds the strip in three ordered steps: hide all, reset texts, then show the flag's
	 * subset and apply its text overrides. Reordering them would hide or overwrite what a case
	 * sets. The switch taken depends on menuFlag from construction, not on flag, so flag must lie
	 * in the same range as the constructor's. Example: a view built with 402 and refreshed with
	 * 1000 takes the common switch, finds no case and shows the error text in mA.
	 */
	public void setRefresh(int flag) {
		getRemoteControlFlag();
		setAllViewsGone(menuFlag);
		setAllViewsDefaultText(menuFlag);
		if (menuFlag) {
			switch (flag) {
			// The three common cases differ only in which select hint is shown; each adds confirm
			// and back on help_bg.
			case FLAG_COMMON_LR:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectLeftRight.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_COMMON_UD:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDown.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_COMMON_UDLR:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				break;
			// Flags 402 and 403 show the same hints and differ only in the confirm label.
			case FLAG_ATV_PROGRAM_SWITCH_A:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mSelectFlitter.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mConfirm.setText(R.string.confirm_program_to_switch);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_ATV_PROGRAM_SWITCH_B:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mSelectFlitter.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mConfirm.setText(R.string.go_to_switch);
				mBack.setVisibility(View.VISIBLE);
				break;

			// Flags 500 to 503 use the channel_help background, while the other common cases use
			// help_bg.
			case FLAG_ATV_PROGRAM_MANAGEMENT_CLOSE:
				mL.setBackgroundResource(R.color.channel_help);
				mSelectLeftRight.setVisibility(View.VISIBLE);
				mB.setVisibility(View.VISIBLE);
				mB.setText(R.string.program_close);
				mC.setVisibility(View.VISIBLE);
				mC.setText(R.string.catch_logo);
				// mD keeps its default program_switch label from setAllViewsDefaultText.
				mD.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				break;
			// Shows only the left/right select and back, with no confirm hint.
			case FLAG_ATV_PROGRAM_MANAGEMENT_OPEN:
				mL.setBackgroundResource(R.color.channel_help);
				mSelectLeftRight.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_ATV_CATCH_LOGO:
				mL.setBackgroundResource(R.color.channel_help);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mSelectUpDownLeftRight.setText(R.string.move_box);
				mConfirm.setVisibility(View.VISIBLE);
				mConfirm.setText(R.string.confirm_catch);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_ATV_CATH_LOGO_ENTER:
				mL.setBackgroundResource(R.color.channel_help);
				mSelectLeftRight.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mConfirm.setText(R.string.catch_logo);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_ATV_PROGRAM_OPEN_OFF:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mSelectFlitter.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mConfirm.setText(R.string.menu_channel_on_off);
				mBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_ATV_CHANNEL:
				mL.setBackgroundResource(R.color.help_bg);
				mSelectUpDownLeftRight.setVisibility(View.VISIBLE);
				mSelectFlitter.setVisibility(View.VISIBLE);
				mConfirm.setVisibility(View.VISIBLE);
				mBack.setVisibility(View.VISIBLE);
				// The back hint reads quit in this case and back in all others.
				mBack.setText(R.string.quit);
				break;

			// An unlisted flag, for example 600, shows a literal error message in mA on help_bg
			// instead of throwing. All other hints stay hidden.
			default:
				mL.setBackgroundResource(R.color.help_bg);
				mA.setVisibility(View.VISIBLE);
				mA.setText("Error: The parameter flag is out of the range !");
				break;
			}
		} else {
			switch (flag) {
			// Every settings case starts by showing mSetL1, because setAllViewsGone hid it.
			case FLAG_SET_COMMON_ADJUST:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetLeftRight.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_SET_COMMON_ENTER:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetConfirm.setText(R.string.enter);
				mSetBack.setVisibility(View.VISIBLE);
				break;
			case FLAG_SET_COMMON_CONFIRM:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetLeftRight.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				break;
			// Cases that show a hint ending in 2 also show mSetL2, which setAllViewsGone hid.
			case FLAG_SET_COMMON_INPUT_NAME_OR_PASSWD:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetNum.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				mSetL2.setVisibility(View.VISIBLE);
				mSetMenu2.setVisibility(View.VISIBLE);
				break;
			// Left/right is relabelled move, and back appears in the second row next to menu
			// rather than in the first row.
			case FLAG_SET_COMMON_INPUT_IP:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetLeftRight.setVisibility(View.VISIBLE);
				mSetLeftRight.setText(R.string.move);
				mSetNum.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetL2.setVisibility(View.VISIBLE);
				mSetBack2.setVisibility(View.VISIBLE);
				mSetMenu2.setVisibility(View.VISIBLE);
				break;
			case FLAG_SET_COMMON_INFO:
				mSetL1.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				mSetMenu.setVisibility(View.VISIBLE);
				break;
			// Left/right is relabelled change_select; back shows in the second row only.
			case FLAG_SET_SYSTEM_CLOCK_DATE_OR_TIME:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetLeftRight.setVisibility(View.VISIBLE);
				mSetLeftRight.setText(R.string.change_select);
				mSetNum.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetL2.setVisibility(View.VISIBLE);
				mSetBack2.setVisibility(View.VISIBLE);
				break;
			case FLAG_SET_PROGRAM_NUM:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetLeftRight.setVisibility(View.VISIBLE);
				mSetNum.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				mSetL2.setVisibility(View.VISIBLE);
				mSetMenu2.setVisibility(View.VISIBLE);
				mSetMenu2.setText(R.string.quit);
				break;
			case FLAG_SET_SOURCE_MENU:
				mSetL1.setVisibility(View.VISIBLE);
				mSetUpDown.setVisibility(View.VISIBLE);
				mSetConfirm.setVisibility(View.VISIBLE);
				mSetBack.setVisibility(View.VISIBLE);
				break;

			// A settings flag with no case, for example 1500, shows the error literal in mSetA
			// inside mSetL1.
			default:
				mSetL1.setVisibility(View.VISIBLE);
				mSetA.setVisibility(View.VISIBLE);
				mSetA.setText("Error: The parameter flag is out of the range !");
				break;
			}
		}
	}
}
