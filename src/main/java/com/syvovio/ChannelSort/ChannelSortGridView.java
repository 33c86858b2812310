/*
 * A paged channel-sort grid: each instance shows one page of 21 cells (7 columns by 3 rows) inside
 * the activity's flipper. Its key handlers turn D-pad moves at the top or bottom row into flipper
 * page turns, hand focus back to the activity at the left or right edge, and on center toggle the
 * current channel's sort mark through the channel manager. The grid reads and writes state on
 * AtvChannelSortActivity and the static MenuDataController.GRID_Should_Selected, which carries the
 * cell to select on the incoming page. Before each page turn, refreshAdapter makes the destination
 * page's adapter rebuild its cells.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.syvovio.commerce.listMenu.R;

public class ChannelSortGridView extends GridView {


	private static String TAG = "AtvChannelSort";
	private Context mContext;
	private DropListener mDropListener;
	private AtvChannelSortActivity mAtvChannelSortActivity;
	private View mDragItem;
	private Rect mTempRect = new Rect();
	private static RelativeLayout selectedTmpView;

	public interface DropListener {
		void drop(int from, int to);
	}

	public ChannelSortGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChannelSortGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Only this constructor captures the hosting AtvChannelSortActivity, and the key, touch and
	 * enter handlers all dereference mAtvChannelSortActivity, so they depend on the grid being
	 * built here from such a context.
	 */
	public ChannelSortGridView(Context context) {
		super(context);
		if (context instanceof AtvChannelSortActivity) {
			mAtvChannelSortActivity = (AtvChannelSortActivity) context;
		}
		mContext = context;
	}

	public void setDropListener(DropListener onDrop) {
		mDropListener = onDrop;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Returned as true when a page turn or focus hand-off consumes the key, so GridView never
		// moves the selection within the old page.
		boolean result = true;
		// Keyboard keys are mapped to their equivalent code first, so the D-pad cases below also
		// handle them.
		if (mAtvChannelSortActivity.getmNavIntegration().isKeyboardKey(keyCode, msg)) {
			keyCode = mAtvChannelSortActivity.getmNavIntegration().changeKey(keyCode, msg);
		}
		mAtvChannelSortActivity.hideHint();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN: {
			setDataBack();
			// Page change is flagged by default and cleared only when this handler turns the page
			// itself.
			mAtvChannelSortActivity.setChangePage(true);
			// Last row of the page, or last row of the final page: flip to the next page
			if (getSelectedItemPosition() / 7 == 2 || (getSelectedItemPosition() / 7 == (mAtvChannelSortActivity
					.getLastPosition() / 7) && getCurrentPage() == (mAtvChannelSortActivity.getPageTotal() - 1))) {

				mAtvChannelSortActivity.setChangePage(false);
				// Keeps the same column on the next page, clamped to the activity's last position:
				// from position 18 (column 4) with last position 2 the target is 2, with last
				// position 20 it is 4.
				if (mAtvChannelSortActivity.getLastPosition() <= getSelectedItemPosition() % 7) {
					MenuDataController.GRID_Should_Selected = mAtvChannelSortActivity.getLastPosition();
				} else {
					MenuDataController.GRID_Should_Selected = getSelectedItemPosition() % 7;
				}
				refreshAdapter(+1);
				mAtvChannelSortActivity.clearFocus();
				mAtvChannelSortActivity.getVielFlipper().showSortNext();

				// Posted so the selection is applied after the flipper has processed showSortNext.
				mAtvChannelSortActivity.getVielFlipper().post(new Runnable() {
					public void run() {
						if (mAtvChannelSortActivity.getLastPosition() <= getSelectedItemPosition() % 7) {
							mAtvChannelSortActivity.setSelection(mAtvChannelSortActivity.getLastPosition());
						} else {
							mAtvChannelSortActivity.setSelection(getSelectedItemPosition() % 7);
						}
					}
				});
				return result;
			}
			break;
		}
		case KeyEvent.KEYCODE_DPAD_UP: {
			setDataBack();
			mAtvChannelSortActivity.setChangePage(true);
			// First row of the page: flip to the previous page
			if (getSelectedItemPosition() / 7 == 0) {
				mAtvChannelSortActivity.setChangePage(false);
				// Adding 14 moves row 0 to the same column in row 2, e.g. position 3 becomes 17.
				MenuDataController.GRID_Should_Selected = getSelectedItemPosition() + 14;
				refreshAdapter(-1);
				mAtvChannelSortActivity.clearFocus();
				mAtvChannelSortActivity.getVielFlipper().showSortPrevious();
				// On page 0 the flip wraps to the last page, which may be short: from position 4
				// the target 18 is kept only if below the last position, otherwise the last
				// position is selected, e.g. 10.
				if (MenuDataController.GRID_Should_Selected < mAtvChannelSortActivity.getLastPosition()
						|| getCurrentPage() != 0) {
					mAtvChannelSortActivity.setSelection(getSelectedItemPosition() + 14);
					MenuDataController.GRID_Should_Selected = getSelectedItemPosition() + 14;
					return result;
				} else {
					mAtvChannelSortActivity.setSelection(mAtvChannelSortActivity.getLastPosition());
					MenuDataController.GRID_Should_Selected = mAtvChannelSortActivity.getLastPosition();
					return result;
				}
			}
			break;
		}
		case KeyEvent.KEYCODE_DPAD_LEFT:
			setDataBack();
			// Column 0 is the left edge, so focus goes to the activity with the current row index.
			if (getSelectedItemPosition() % 7 == 0) {
				mAtvChannelSortActivity.chanageFouce(getSelectedItemPosition() / 7);
				return result;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Log.v("channelsortgridview", "onkey_right");
			setDataBack();
			// Column 6, or the last item on the final page, is the right edge; unlike the left
			// edge the key still reaches GridView below.
			if (getSelectedItemPosition() % 7 == 6
					|| (getSelectedItemPosition() == mAtvChannelSortActivity.getLastPosition() && getCurrentPage() == (mAtvChannelSortActivity
							.getPageTotal() - 1))) {
				mAtvChannelSortActivity.chanageFouce(getSelectedItemPosition() / 7);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			// Three cases: channel marked (1) but not the most recent sort shows a hint; channel
			// that is the most recent sort is removed; otherwise the channel is added.
			if (mAtvChannelSortActivity.getChannelManager().getChannelIsSort(mAtvChannelSortActivity.getChannelNum()) == 1
					&& (!mAtvChannelSortActivity.getChannelManager().isChannelSortLast(
							mAtvChannelSortActivity.getChannelNum()))) {
				// Hint offset from the cell: x = column*140 - 420, y = row*100 + 67; position 9
				// (column 2, row 1) gives -140, 167.
				mAtvChannelSortActivity.setHint(R.drawable.sort_hint_1, (getSelectedItemPosition() % 7) * 140 - 420,
						(getSelectedItemPosition() / 7) * 100 + 67);

			} else if (mAtvChannelSortActivity.getChannelManager().isChannelSortLast(
					mAtvChannelSortActivity.getChannelNum())) {
				// Undoing the last sort clears this cell's marker and restores the sort_back
				// marker on the frame the manager now reports.
				mAtvChannelSortActivity.getChannelManager().delChannelSort();
				mAtvChannelSortActivity.getFrameLayout().setForeground(null);
				if (mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout() != null) {
					mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout()
							.setForeground(getResources().getDrawable(R.drawable.sort_back));
				}
				mAtvChannelSortActivity.reSetSortListBg(mAtvChannelSortActivity.getChannelManager()
						.getchannelSortCnt());

			} else {
				if (mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout() != null) {
					mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout()
							.setForeground(getResources().getDrawable(R.drawable.sort_img_bg));
				}
				// The previous frame is switched to sort_img_bg before the new channel and its
				// frame are registered and drawn with sort_back.
				mAtvChannelSortActivity.getChannelManager().addChannelSort(mAtvChannelSortActivity.getChannelNum(),
						mAtvChannelSortActivity.getFrameLayout());
				mAtvChannelSortActivity.getFrameLayout().setForeground(getResources().getDrawable(R.drawable.sort_back));
				mAtvChannelSortActivity.setSortListBg(mAtvChannelSortActivity.getChannelManager().getchannelSortCnt());

			}
			break;
		default:
			break;

		}
		// Keys not consumed above fall through to GridView, which moves the selection within the
		// page.
		result = super.onKeyDown(keyCode, msg);
		return result;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Runs after the move has settled, so getSelectedItemPosition reflects the new cell.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// The second hint is shown only when the current channel is both the most recent sort
			// and still marked.
			if (mAtvChannelSortActivity.getChannelManager()
					.isChannelSortLast(mAtvChannelSortActivity.getChannelNum())
					&& (mAtvChannelSortActivity.getChannelManager().getChannelIsSort(
							mAtvChannelSortActivity.getChannelNum()) != 0)) {
				mAtvChannelSortActivity.setHint(R.drawable.sort_hint_2, (getSelectedItemPosition() % 7) * 140 - 420,
						(getSelectedItemPosition() / 7) * 100 + 67);
			}
			// Page number, progress bar and flipper position are synced only for vertical keys,
			// the only ones that can change page.
			mAtvChannelSortActivity.setPageNum(getCurrentPage());
			mAtvChannelSortActivity.setProbar();
			mAtvChannelSortActivity.setFlipperPos();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mAtvChannelSortActivity.getChannelManager()
					.isChannelSortLast(mAtvChannelSortActivity.getChannelNum())
					&& (mAtvChannelSortActivity.getChannelManager().getChannelIsSort(
							mAtvChannelSortActivity.getChannelNum()) != 0)) {
				mAtvChannelSortActivity.setHint(R.drawable.sort_hint_2, (getSelectedItemPosition() % 7) * 140 - 420,
						(getSelectedItemPosition() / 7) * 100 + 67);
			}
			break;

		default:
			break;

		}
		return super.onKeyUp(keyCode, event);
	}

	private void refreshAdapter(int next) {
		// Wraps around: -1 from page 0 gives the last page, +1 past the last page gives page 0.
		int childPosition = getCurrentPage() + next;
		if (childPosition < 0) {
			childPosition = mAtvChannelSortActivity.getPageTotal() - 1;
		} else if (childPosition > mAtvChannelSortActivity.getPageTotal() - 1) {
			childPosition = 0;
		}
		// Assumes every flipper child is a ChannelSortGridView backed by a ChannelSortGridAdapter.
		ChannelSortGridView channelGridView = (ChannelSortGridView) mAtvChannelSortActivity.getVielFlipper()
				.getChildAt(childPosition);
		ChannelSortGridAdapter wAdapter = (ChannelSortGridAdapter) channelGridView.getAdapter();
		wAdapter.notifyDataSetChanged();
	}

	/**
	 * Window coordinates of the selected cell, or {0, 0} when nothing is selected.
	 */
	public int[] getItemLocation() {
		int[] location = new int[2];
		if (getSelectedView() != null) {
			getSelectedView().getLocationInWindow(location);
		}
		return location;
	}

	/**
	 * Same as getItemLocation but for the view AtvQuickChannelActivity holds as mouse-selected.
	 */
	public int[] getMouseItemLocation() {
		int[] location = new int[2];
		if (AtvQuickChannelActivity.getSelectedMouseView() != null) {
			AtvQuickChannelActivity.getSelectedMouseView().getLocationInWindow(location);
		}
		return location;
	}

	private void setDataBack() {
		MenuDataController.Enter_AtvChannelSortActivity = true;
	}

	/**
	 * Requires the adapter to be a ChannelSortGridAdapter; the page number comes from it.
	 */
	public int getCurrentPage() {
		ChannelSortGridAdapter cAdapter = (ChannelSortGridAdapter) getAdapter();
		return cAdapter.getCurrentPage();

	}

	/**
	 * Page-relative to list index: page 2, position 5 gives 47.
	 */
	public int getPositionInData(int position) {
		return getCurrentPage() * 21 + position;
	}

	private void unExpandViews(boolean deletion) {

		// Setting the same adapter again makes GridView discard and rebuild its child views.
		setAdapter(getAdapter());

		mAtvChannelSortActivity.clearFocus();
	}

	/**
	 * true turns to the next page and selects cell 0; false turns back and selects 17 (row 2,
	 * column 3), or on the last page getLastPagePosition() - 1.
	 */
	public void mouseTouch(boolean flag) {
		if (flag) {
			MenuDataController.GRID_Should_Selected = 0;
			refreshAdapter(+1);
			mAtvChannelSortActivity.clearFocus();
			mAtvChannelSortActivity.getVielFlipper().showSortNext();

			mAtvChannelSortActivity.setSelection(0);
		} else {
			MenuDataController.GRID_Should_Selected = 17;
			refreshAdapter(-1);
			mAtvChannelSortActivity.clearFocus();
			mAtvChannelSortActivity.getVielFlipper().showSortPrevious();
			if (mAtvChannelSortActivity.getVielFlipper().getDisplayedChild() == mAtvChannelSortActivity
					.getPageTotal() - 1) {
				mAtvChannelSortActivity.setSelection(mAtvChannelSortActivity.getLastPagePosition() - 1);
			} else {

				mAtvChannelSortActivity.setSelection(17);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * Same three-way sort toggle as the center key, except that the first case does nothing
	 * instead of showing a hint.
	 */
	public void onKeyEnter() {
		if (mAtvChannelSortActivity.getChannelManager().getChannelIsSort(mAtvChannelSortActivity.getChannelNum()) == 1
				&& (!mAtvChannelSortActivity.getChannelManager().isChannelSortLast(
						mAtvChannelSortActivity.getChannelNum()))) {

		} else if (mAtvChannelSortActivity.getChannelManager().isChannelSortLast(
				mAtvChannelSortActivity.getChannelNum())) {
			mAtvChannelSortActivity.getChannelManager().delChannelSort();
			mAtvChannelSortActivity.getFrameLayout().setForeground(null);
			if (mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout() != null) {
				mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout()
						.setForeground(getResources().getDrawable(R.drawable.sort_back));
			}
			mAtvChannelSortActivity.reSetSortListBg(mAtvChannelSortActivity.getChannelManager().getchannelSortCnt());

		} else {
			if (mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout() != null) {
				mAtvChannelSortActivity.getChannelManager().getChannelFrameLayout()
						.setForeground(getResources().getDrawable(R.drawable.sort_img_bg));
			}
			mAtvChannelSortActivity.getChannelManager().addChannelSort(mAtvChannelSortActivity.getChannelNum(),
					mAtvChannelSortActivity.getFrameLayout());
			mAtvChannelSortActivity.getFrameLayout().setForeground(getResources().getDrawable(R.drawable.sort_back));
			mAtvChannelSortActivity.setSortListBg(mAtvChannelSortActivity.getChannelManager().getchannelSortCnt());

		}

	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		super.setOnItemClickListener(listener);
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		super.setOnItemSelectedListener(listener);
	}
}
