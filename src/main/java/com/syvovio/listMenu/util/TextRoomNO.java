/*
 * Shows a small dialog as a floating system-alert window through WindowManager, with a topic line,
 * an edit field capped at eight characters, and OK and cancel buttons. The constructor builds the
 * layout parameters and inflates the view once. start records the menu list and item index, fills
 * in the texts and adds the window, and destroy removes it. When the back key is released in the
 * edit field, the typed text is saved as a system setting and written into the chosen item's first
 * option value, and the item is then redrawn. start must run before that key path, because it
 * supplies the list being written to.
 */
package com.syvovio.listMenu.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.List;

public class TextRoomNO {
	public static final int CONFIRM = 0;
	public static final int EDITER = 1;
	public static final int PROGRESS = 2;

	private LinearLayout buttons;
	private EditText editer;
	private Button ok;
	private TextView topictext;
	public String roomNOString = null;
	protected List<MenuItemData> mListItemData = null;
	protected int curItem = 0;
	private String text = null;
	private String edittext = null;
	private String topic = null;
	private int type = CONFIRM;
	private WindowManager wm = null;
	private Context context = null;
	private WindowManager.LayoutParams wmParams = null;
	private View mView = null;
	private LayoutInflater appInf = null;
	private View.OnClickListener listener = null;
	private boolean isStart = false;

	public TextRoomNO(Context context, String topic, int type) {
		this.context = context;
		this.topic = topic;
		this.type = type;
		wm = (WindowManager) context.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		init();
	}

	public void init() {
		// The wmParams guard means repeated calls neither rebuild the parameters nor inflate a
		// second view.
		if (wmParams == null) {
			wmParams = new WindowManager.LayoutParams();
			wmParams.format = PixelFormat.RGBA_8888;
			wmParams.gravity = Gravity.CENTER;
			wmParams.x = 0;
			wmParams.y = 0;
			// Only CONFIRM gets the taller 670 by 440 window; EDITER, PROGRESS and any other type
			// get 670 by 310.
			if (type == CONFIRM) {// 确认框的大小
				wmParams.width = 670;
				wmParams.height = 440;

			} else {// 编辑框的大小
				wmParams.width = 670;
				wmParams.height = 310;
			}
			// TYPE_SYSTEM_ALERT puts the window above other windows without an activity, and
			// Android requires the SYSTEM_ALERT_WINDOW permission for it.
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			initview();
		}
	}

	public void initview() {
		appInf = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = appInf.inflate(R.layout.textroomno, null, false);

		topictext = (TextView) mView.findViewById(R.id.topic);
		editer = (EditText) mView.findViewById(R.id.editer);
		editer.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });

		editer.setFocusable(true); // 设置输入框可聚集
		// Focus and the soft keyboard are requested at inflation time, before start adds the
		// window.
		editer.requestFocus();
		InputMethodManager imm = (InputMethodManager) editer.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editer, 0);

		buttons = (LinearLayout) mView.findViewById(R.id.buttons);
		ok = (Button) mView.findViewById(R.id.ok);
		Button cancle = (Button) mView.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				destroy();
			}
		});

		// Back on either button closes the dialog without saving; returning false leaves the event
		// free for further handling.
		cancle.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						destroy();
					}
				}
				return false;
			}
		});

		ok.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						destroy();
					}
				}
				return false;
			}
		});

		editer.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// getText returns the field's contents only for the EDITER type.
						roomNOString = getText();
						// An empty entry closes the dialog without saving anything; typing 101,
						// for example, stores 101 under the HolteRoomNO setting and shows it as
						// the item's option.
						if (roomNOString.length() > 0) {
							Settings.System.putString(
									context.getContentResolver(),
									"HolteRoomNO", roomNOString);
							// The new array replaces the item's options; only slot 0 is filled and
							// slot 1 stays null.
							String[] optionvalue = new String[2];
							optionvalue[0] = roomNOString;
							mListItemData.get(curItem).mOptionValue = optionvalue;
							// This reaches the item's bound MenuItemView, if there is one, so the
							// row shows the new number.
							mListItemData.get(curItem).update();
						}
						destroy();

					}
				}
				return false;
			}
		});

	}

	/**
	 * Show or hide the soft keyboard depending on focus
	 * 
	 * @param focused
	 */
	private void onFocuseChange(final boolean focused) {
		Log.d("devtag", "============onFocuseChange===========");
		final boolean isFocus = focused;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) editer
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					Log.d("devtag", "============come  here===========");
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(editer.getWindowToken(), 0);
				}
			}
		}, 100);
	}

	/**
	 * setText must be called before this for the edit field to show that value; a failed addView
	 * is only printed, so the window can fail to appear with no other sign.
	 */
	public void start(List<MenuItemData> ListItem, int item) {
		mListItemData = ListItem;
		curItem = item;
		isStart = true;
		topictext.setText(topic);
		switch (type) {
		case EDITER:
			editer.setVisibility(View.VISIBLE);
			editer.setText(edittext);
			break;
		default:
			break;
		}
		try {
			wm.addView(mView, wmParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void destroy() {
		// isStart is set by start and never cleared here, so removal is only attempted after some
		// start call.
		if (isStart) {
			try {
				wm.removeView(mView);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setOnOKClickListener(View.OnClickListener listener) {
		ok.setOnClickListener(listener);
	}

	/**
	 * In EDITER mode the value is kept for start to place in the edit field; in other modes it is
	 * kept in text.
	 */
	public void setText(String value) {
		if (type == EDITER) {
			edittext = value;
		} else {
			text = value;
		}
	}

	/**
	 * Replaces the edit field's own listener, so the back-key saving above no longer runs.
	 */
	public void setProgressOnKeyListener(View.OnKeyListener onKeyListener) {
		editer.setOnKeyListener(onKeyListener);
	}

	/**
	 * Returns null for any type other than EDITER.
	 */
	public String getText() {
		if (type == EDITER) {
			Log.d("devtag",
					"========devicename========" + editer.getText().toString());
			return editer.getText().toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Holds the last text read by the edit field's back-key handler, even an empty one, and is
	 * null before that.
	 */
	public String getroomno() {
		return roomNOString;
	}

}
