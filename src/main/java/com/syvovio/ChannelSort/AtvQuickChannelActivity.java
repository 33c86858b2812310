package com.syvovio.ChannelSort;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;

/**
 * Quick channel grid: 18 channels (6 columns) per page. In on/off mode OK opens dialog
 * DIALOG_CHANNEL_ON_OFF, which skips or restores the selected channel; in swap mode OK picks a
 * channel up and drops it on another.
 */
public class AtvQuickChannelActivity extends TVBaseActivity {
	private AtvChannelManager channelManager;
	private ArrayList<ChannelSwapItem> channels;
	private ViewFlipper vielFlipper;
	private ViewFlipper vielFlipperbg;
	private ChannelFootSwapView mFootView;
	private RelativeLayout selectedView;
	private static RelativeLayout selectedMouseView;
	private int channelNum = 0;
	private int pageTotal = 0;
	private boolean bChangePage = false;
	private boolean bFreshView = false;
	private int mLastPosition = 0;

	public static int currentScalePosition = 0;
	public static boolean firstPosition = false;
	public static int mFirstDragPage = 0;
	public static int mDragPos = 0;
	public static int mFirstDragPos = 0;
	public static boolean doSwap = false;
	public static ImageView mDragView;
	public static Bitmap mDragBitmap;
	public static int mDragPointX;
	public static int mDragPointY;
	private static boolean bMouseChange = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_quickswitch_layout);
		vielFlipper = (ViewFlipper) findViewById(R.id.quickswitch_channel);
		vielFlipperbg = (ViewFlipper) findViewById(R.id.quickswitch_channel_bg);
		mFootView = (ChannelFootSwapView) findViewById(R.id.channel_foot);
		channelManager = AtvChannelManager.getInstance(this);
		// All channels, skipped ones too, so that a skipped channel can be turned on again.
		MenuDataContainer.getInstance(this).loadChannelData();
		channels = new ChannelData(this).getChannelSwapData(this);
		pageTotal = (int) Math.ceil(channels.size() / 18.0);
		mLastPosition = channels.size() % 18;
		for (int i = 0; i < pageTotal; i++) {
			QuickChannelGridView grid = new QuickChannelGridView(this);
			grid.setSelector(new ColorDrawable(0));
			grid.setNumColumns(6);
			grid.setAdapter(new QuickChannelGridAdapter(this, channels, R.layout.quick_channel_gridrow_layout, i));
			grid.setOnItemSelectedListener(mSelectedListener);
			vielFlipper.addView(grid);
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.station_quickswitch_stationbg);
			vielFlipperbg.addView(iv);
		}
		vielFlipper.post(new Runnable() {
			public void run() {
				setSelection(0);
			}
		});
	}

	private Handler quickHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				channelManager.selectChannelByNum(channelNum);
				break;
			case MessageType.DIALOG_AUTO_EXIT_MESSAGE:
				freshOnoffBg(false);
				MethodContainer.dismissDialog(MenuDataController.DIALOG_CHANNEL_ON_OFF);
				break;
			case MessageType.MENU_AUTO_EXIT_MESSAGE:
				MethodContainer.dismissDialog(MenuDataController.DIALOG_CHANNEL_ON_OFF);
				onKeyFinish();
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		quickHandler.removeCallbacksAndMessages(null);
		stopDragging();
		selectedMouseView = null;
		super.onDestroy();
	}

	private AdapterView.OnItemSelectedListener mSelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			if (view == null) {
				return;
			}
			clearFocus();
			selectedView = (RelativeLayout) view.findViewById(R.id.grid_layout_child);
			selectedMouseView = selectedView;
			selectedView.setBackgroundResource(R.drawable.menu_channel_grid_selected);
			setChannel(Integer.parseInt(((TextView) view.findViewById(R.id.tv_num)).getText().toString()));
			firstPosition = position == 0;
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private View.OnTouchListener mMouseListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			selectedMouseView = (RelativeLayout) v.findViewById(R.id.grid_layout_child);
			setChannel(Integer.parseInt(((TextView) v.findViewById(R.id.tv_num)).getText().toString()));
			bMouseChange = true;
			return false;
		}
	};

	public Handler getQuickHandler() {
		return quickHandler;
	}

	public NavIntegration getmNavIntegration() {
		return NavIntegration.getInstance(this);
	}

	public MenuDataContainer getDataContainer() {
		return MenuDataContainer.getInstance(this);
	}

	public boolean getChannelOnOffFlg() {
		return getDataContainer().getChannelOnOffFlg();
	}

	public boolean getChannelSwapFlg() {
		return getDataContainer().getChannelSwapFlg();
	}

	public AtvChannelManager getChannelManager() {
		return channelManager;
	}

	public ViewFlipper getVielFlipper() {
		return vielFlipper;
	}

	public ViewFlipper getVielFlipperbg() {
		return vielFlipperbg;
	}

	public RelativeLayout getSelectedView() {
		if (selectedView == null) {
			selectedView = (RelativeLayout) vielFlipper.getCurrentView().findViewById(R.id.grid_layout_child);
		}
		return selectedView;
	}

	public static RelativeLayout getSelectedMouseView() {
		return selectedMouseView;
	}

	public static boolean getMouseChange() {
		return bMouseChange;
	}

	public ChannelFootSwapView getSwapFootView() {
		return mFootView;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	/**
	 * Number of channels on the last page; 0 when that page is full.
	 */
	public int getLastPosition() {
		return mLastPosition;
	}

	public int getLastPagePosition() {
		return mLastPosition;
	}

	public void setSelection(int position) {
		QuickChannelGridView grid = (QuickChannelGridView) vielFlipper.getCurrentView();
		grid.requestFocus();
		grid.setSelection(position);
		firstPosition = position == 0;
	}

	/**
	 * Clears the frame of every cell on the shown page, except the picked-up cell while swapping.
	 */
	public void clearFocus() {
		GridView grid = (GridView) vielFlipper.getCurrentView();
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (!doSwap || i != mDragPos || vielFlipper.getDisplayedChild() != mFirstDragPage) {
				grid.getChildAt(i).findViewById(R.id.grid_layout_child).setBackgroundResource(0);
			}
		}
	}

	public void setChangePage(boolean bChange) {
		bChangePage = bChange;
	}

	public boolean getChangePage() {
		return bChangePage;
	}

	public void setfreshView(boolean bFresh) {
		bFreshView = bFresh;
	}

	public boolean getfreshView() {
		return bFreshView;
	}

	/**
	 * Marks the selected cell while its on/off dialog is open.
	 */
	public void freshOnoffBg(boolean bShow) {
		if (selectedView != null) {
			selectedView.setBackgroundResource(bShow ? R.drawable.menu_channel_grid_selected_thin : R.drawable.menu_channel_grid_selected);
		}
	}

	/**
	 * Redraws the on/off marks of the shown page from the TV's skip flags (channel number 0 is index 99).
	 */
	public void freshSkipPic(int channelIndex) {
		GridView grid = (GridView) vielFlipper.getCurrentView();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			int num = Integer.parseInt(((TextView) cell.findViewById(R.id.tv_num)).getText().toString());
			boolean skip = channelManager.getChannelIsSKip(num == 0 ? 99 : num - 1);
			cell.findViewById(R.id.chgrid_skipimage).setBackgroundResource(skip ? R.drawable.channel_off : R.drawable.channel_on);
		}
	}

	/**
	 * The channel the grid points at: tuned by message 0, and its on/off number (1..100) for dialog
	 * DIALOG_CHANNEL_ON_OFF.
	 */
	public void setChannel(int channel) {
		channelNum = channel;
		channelManager.setonoffnum(channel == 0 ? 100 : channel);
	}

	public void setMouseListener(View v) {
		v.setOnTouchListener(mMouseListener);
	}

	public void startDragging(Bitmap bm, int x, int y) {
		stopDragging();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = x;
		params.y = y;
		mDragView = new ImageView(this);
		mDragView.setImageBitmap(bm);
		mDragBitmap = bm;
		getWindowManager().addView(mDragView, params);
	}

	public void stopDragging() {
		if (mDragView != null) {
			getWindowManager().removeView(mDragView);
			mDragView = null;
		}
		mDragBitmap = null;
	}

	public void onKeyFinish() {
		setResult(103);
		stopDragging();
		doSwap = false;
		currentScalePosition = 0;
		mFirstDragPos = 0;
		channelManager.updateChannelInfo();
		finish();
	}
}
