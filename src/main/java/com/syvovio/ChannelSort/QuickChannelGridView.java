/*
 * Shows one page of a paged channel grid inside the host activity's view flipper, and turns D-pad
 * keys and touches into paging, channel selection, on/off dialogs and drag-to-swap moves. Pressing
 * left on the first of a group of six, or right on the last of a group or the final item of the
 * last page, notifies the neighbouring page's adapter, flips both flippers with slide animations
 * and sets the selection. In swap mode, a first center press or touch snapshots the item and
 * starts a drag, and a second stops it and hands the source and target data indexes to the
 * DropListener. Drag state lives in static fields of AtvQuickChannelActivity, and iconHandler
 * blinks the picked item's background while doSwap stays true.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.syvovio.commerce.listMenu.R;

public class QuickChannelGridView extends GridView {

	private static String TAG = "AtvChannelSort";
	/**
	 * Message code sent to the activity's quick handler when a channel is chosen; CHANGE_ICON1 to
	 * CHANGE_ICON3 below are the three steps of iconHandler's blink cycle.
	 */
	private static final int SELECT_CHANNEL = 0;
	private static final int CHANGE_ICON1 = 1;
	private static final int CHANGE_ICON2 = 2;
	private static final int CHANGE_ICON3 = 3;

	private Context mContext;
	/**
	 * Static, so every page's grid shares it: it holds the activity's selected view captured when
	 * a drag starts, and the blink handler and both drop paths restyle it.
	 */
	private static RelativeLayout selectedTmpView;
	/**
	 * Bounds of the item picked for dragging, copied from its child view; a drag starts only when
	 * the item's window x lies strictly between left and right.
	 */
	private Rect mTempRect = new Rect();
	/**
	 * Overwritten with the picked item's height whenever a drag begins.
	 */
	private int mItemHeightNormal = 64;

	private View mDragItem;
	private AtvQuickChannelActivity mAtvQuickChannelActivity;

	public QuickChannelGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public QuickChannelGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Keeps the context for loading animations and, when it is an AtvQuickChannelActivity, as the
	 * host that the key, touch and paging handlers below call into.
	 */
	public QuickChannelGridView(Context context) {
		super(context);
		if (context instanceof AtvQuickChannelActivity) {
			mAtvQuickChannelActivity = (AtvQuickChannelActivity) context;
		}
		this.mContext = context;
	}

	/**
	 * Receives data indexes (page * 18 + position), not grid positions, for both the source and
	 * the target of a swap.
	 */
	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener mDropListener;
	
	public void setDropListener(DropListener onDrop) {
		mDropListener = onDrop;
	}

	/**
	 * Every key first calls registActivityNewMessage with 30000 ms on the activity's quick handler
	 * and clears the on/off background and fresh-view flags; keyboard keys recognised by the
	 * navigation integration are translated first, and the translated code is what both the switch
	 * and GridView see.
	 */
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		MethodContainer.registActivityNewMessage(mAtvQuickChannelActivity.getQuickHandler(), 30000L);

    	int tempKey = keyCode;
    	if(mAtvQuickChannelActivity.getmNavIntegration().isKeyboardKey(keyCode, event)){
    		 tempKey = mAtvQuickChannelActivity.getmNavIntegration().changeKey(keyCode, event);
    	}
    	
		 
    	mAtvQuickChannelActivity.freshOnoffBg(false);
		mAtvQuickChannelActivity.setfreshView(false);
		switch (tempKey) {
		case KeyEvent.KEYCODE_DPAD_UP:
			// While a swap is in progress, any arrow key restarts the blink cycle at its first
			// step at once.
			if (AtvQuickChannelActivity.doSwap) {
				iconHandler.sendEmptyMessageDelayed(CHANGE_ICON1, 0);
			}
			mAtvQuickChannelActivity.setChangePage(true);
			setDataBack();
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (AtvQuickChannelActivity.doSwap) {
				iconHandler.sendEmptyMessageDelayed(CHANGE_ICON1, 0);
			}
			mAtvQuickChannelActivity.setChangePage(true);
			setDataBack();
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// When the flipper's getPreAnimationEnd returns true, the key is consumed without
			// moving the selection.
			if (mAtvQuickChannelActivity.getVielFlipper().getPreAnimationEnd()) {
				return true;
			}
			mAtvQuickChannelActivity.setChangePage(true);
			if (AtvQuickChannelActivity.doSwap) {
				iconHandler.sendEmptyMessageDelayed(CHANGE_ICON1, 0);
			}
			// The selection is the first of its group of six, so left goes to the previous page
			// instead of letting GridView move.
			if (this.getSelectedItemPosition() % 6 == 0) {
				mAtvQuickChannelActivity.setfreshView(true);
				mAtvQuickChannelActivity.setChangePage(false);
				// Targets the last of the same group on the previous page; for example, position 6
				// gives 6 / 6 * 6 + 6 - 1 = 11.
				MenuDataController.GRID_Should_Selected = this.getSelectedItemPosition() / 6 * 6 + 6 - 1;
				refreshAdapter(-1);
				mAtvQuickChannelActivity.clearFocus();
				Animation inanim = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_in);
				Animation outanim = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
				mAtvQuickChannelActivity.getVielFlipper().setPreviousAnimation(inanim, outanim);
				mAtvQuickChannelActivity.getVielFlipperbg().setPreviousAnimation(inanim, outanim);
				mAtvQuickChannelActivity.getVielFlipperbg().showPrevious();
				mAtvQuickChannelActivity.getVielFlipper().showPrevious();
				// Going back from page 0 lands on the last page, which may hold fewer items, so a
				// target at or past getLastPosition is pulled back to the last existing item.
				// Example: getLastPosition 4 and target 5 select 3. A getLastPosition of 0 keeps
				// the computed target.
				if ((MenuDataController.GRID_Should_Selected >= mAtvQuickChannelActivity.getLastPosition()) && getCurrentPage() == 0) {
					if (mAtvQuickChannelActivity.getLastPosition() == 0) {
						mAtvQuickChannelActivity.setSelection(this.getSelectedItemPosition() / 6 * 6 + 6 - 1);
						MenuDataController.GRID_Should_Selected = this.getSelectedItemPosition() / 6 * 6 + 6 - 1;
					}else{
						mAtvQuickChannelActivity.setSelection(mAtvQuickChannelActivity.getLastPosition() - 1);
						MenuDataController.GRID_Should_Selected = mAtvQuickChannelActivity.getLastPosition() - 1;
					}
				} else {
					mAtvQuickChannelActivity.setSelection(this.getSelectedItemPosition() / 6 * 6 + 6 - 1);
					MenuDataController.GRID_Should_Selected = this.getSelectedItemPosition() / 6 * 6 + 6 - 1;
				}
			}
			setDataBack();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (mAtvQuickChannelActivity.getVielFlipper().getNextAnimationEnd()) {
				return true;
			}
			if (AtvQuickChannelActivity.doSwap) {
				iconHandler.sendEmptyMessageDelayed(CHANGE_ICON1, 0);
			}
			mAtvQuickChannelActivity.setChangePage(true);
			// Flips forward from the last of a group of six, or from the final item of the last
			// page, so a short last page also wraps to page 0.
			if ((this.getSelectedItemPosition() % 6 == 5) || 
					((this.getSelectedItemPosition() == (mAtvQuickChannelActivity.getLastPosition() - 1)) 
							&& 
							(this.getCurrentPage() == mAtvQuickChannelActivity.getPageTotal() - 1))) {
				
				mAtvQuickChannelActivity.setfreshView(true);
				mAtvQuickChannelActivity.setChangePage(false);
				// Targets the first of the same group on the next page; for example, position 11
				// gives 11 / 6 * 6 = 6.
				MenuDataController.GRID_Should_Selected = this.getSelectedItemPosition() / 6 * 6;
				refreshAdapter(1);
				mAtvQuickChannelActivity.clearFocus();
				Animation inanim = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);
				Animation outanim = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_out);
				mAtvQuickChannelActivity.getVielFlipper().setNextAnimation(inanim, outanim);
				mAtvQuickChannelActivity.getVielFlipperbg().setNextAnimation(inanim, outanim);
				mAtvQuickChannelActivity.getVielFlipperbg().showNext();
				mAtvQuickChannelActivity.getVielFlipper().showNext();
				mAtvQuickChannelActivity.setSelection(this.getSelectedItemPosition() / 6 * 6);
			}
			setDataBack();
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
			Log.d(TAG, "QuickChannelGridViewcenter");
			if (mAtvQuickChannelActivity.getDataContainer().getChannelSwapFlg()) {
				mAtvQuickChannelActivity.setfreshView(true);
				// No drag bitmap means no drag is active, so this press picks up the selected
				// item.
				if (AtvQuickChannelActivity.mDragBitmap == null) {
					AtvQuickChannelActivity.doSwap = true;
					mAtvQuickChannelActivity.getSwapFootView().getCancleView();
					int x = getItemLocation()[0];
					int y = getItemLocation()[1];
					// The selected view's window location goes to pointToPosition to find the item
					// under it; INVALID_POSITION leaves the press to GridView.
					int itemnum = pointToPosition(x, y);
					if (itemnum != AdapterView.INVALID_POSITION) {
						// The child index is the adapter position minus the first visible
						// position.
						View item = getChildAt(itemnum - getFirstVisiblePosition());
						AtvQuickChannelActivity.currentScalePosition = itemnum;
						// Offsets of the point inside the item, stored statically for the
						// activity's drag code.
						AtvQuickChannelActivity.mDragPointY = y - item.getTop();
						AtvQuickChannelActivity.mDragPointX = x - item.getLeft();
						mDragItem = getChildAt(itemnum - getFirstVisiblePosition());
						mTempRect.left = mDragItem.getLeft();
						mTempRect.right = mDragItem.getRight();
						mTempRect.top = mDragItem.getTop();
						mTempRect.bottom = mDragItem.getBottom();
						mItemHeightNormal = mTempRect.bottom - mTempRect.top;
						selectedTmpView = mAtvQuickChannelActivity.getSelectedView();
						if (mTempRect.left < x && x < mTempRect.right) {
							// Copies the drawing cache of the item's swap_pic child into a new
							// bitmap, which the activity then drags.
							item.findViewById(R.id.swap_pic).setDrawingCacheEnabled(true);
							Bitmap bitmap = Bitmap.createBitmap(item.findViewById(R.id.swap_pic).getDrawingCache());
							mAtvQuickChannelActivity.startDragging(bitmap, x, y);
							AtvQuickChannelActivity.mDragPos = itemnum;
							AtvQuickChannelActivity.mFirstDragPage = getCurrentPage();
							// The source is stored as a data index so the drop still knows it
							// after paging; for example, page 1, position 4 gives 22.
							AtvQuickChannelActivity.mFirstDragPos = getPositionInData(AtvQuickChannelActivity.mDragPos);
							// Returning here skips GridView's own handling of the press.
							return true;
						} else {
							AtvQuickChannelActivity.mDragView = null;
						}
					}

				} else {
					MenuDataController.Enter_AtvQuickChannelActivity = false;
					mAtvQuickChannelActivity.getSwapFootView().getOkView();
					Rect r = mTempRect;
					AtvQuickChannelActivity.mDragView.getDrawingRect(r);
					// Dragging stops before the target is looked up; the bounds check uses the
					// mDragPos from pick-up, which is then replaced by the item under the current
					// selection.
					mAtvQuickChannelActivity.stopDragging();
					if (mDropListener != null && AtvQuickChannelActivity.mDragPos >= 0 && AtvQuickChannelActivity.mDragPos < getCount()) {
						AtvQuickChannelActivity.mDragPos = pointToPosition(getItemLocation()[0], getItemLocation()[1]);
						if (AtvQuickChannelActivity.mDragPos != AdapterView.INVALID_POSITION) {
							mDropListener.drop(AtvQuickChannelActivity.mFirstDragPos, getPositionInData(AtvQuickChannelActivity.mDragPos));
						}
					}
					// Setting the same adapter again rebinds every child, and the activity's focus
					// is cleared.
					unExpandViews(false);
					AtvQuickChannelActivity.doSwap = false;
					QuickChannelGridView.this.setSelection(AtvQuickChannelActivity.mDragPos);
					// All pending blink steps are removed and the background is reset so the item
					// stops flashing.
					iconHandler.removeMessages(CHANGE_ICON1);
					iconHandler.removeMessages(CHANGE_ICON2);
					iconHandler.removeMessages(CHANGE_ICON3);
					selectedTmpView.setBackgroundResource(0);
				}
			}else if (mAtvQuickChannelActivity.getDataContainer().getChannelOnOffFlg()) {
				int x = getItemLocation()[0];
				int y = getItemLocation()[1];
				int itemnum = pointToPosition(x, y);
				if ( itemnum != AdapterView.INVALID_POSITION) {
					// Anchors the dialog 10 px left of and 50 px below the item's window position.
					x = x - 10;
					y = y + 50;
				    mAtvQuickChannelActivity.getQuickHandler().sendEmptyMessageDelayed(SELECT_CHANNEL, 0);
					mAtvQuickChannelActivity.freshOnoffBg(true);
					 Log.v(TAG," MenuDataController.DIALOG_CHANNEL_ON_OFF>>>> ");
					 MethodContainer.showDialog(mAtvQuickChannelActivity, MenuDataController.DIALOG_CHANNEL_ON_OFF, new int[] {x,y});
					 MethodContainer.registDialogChannelOnOffMessage(mAtvQuickChannelActivity.getQuickHandler(), 5000L);
				}
				
			} else if (!mAtvQuickChannelActivity.getChannelOnOffFlg() && !mAtvQuickChannelActivity.getChannelSwapFlg()) {
				mAtvQuickChannelActivity.getQuickHandler().sendEmptyMessageDelayed(SELECT_CHANNEL, 0);
				mAtvQuickChannelActivity.onKeyFinish();
			}
			break;
		default:
			iconHandler.sendEmptyMessageDelayed(SELECT_CHANNEL, 0);
			break;
		}
		// GridView still receives the translated key, so arrow keys move the selection within the
		// page after the handling above.
		return super.onKeyDown(tempKey, event);
	}

	/**
	 * Created on the thread that builds the view, so its steps run on that thread's looper.
	 */
	public Handler iconHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case CHANGE_ICON1:
					if (selectedTmpView != null) {
						// Each step shows one of three thin highlight backgrounds and queues the
						// next step 300 ms later, looping ICON1, ICON2, ICON3; once doSwap is
						// false, all three are removed and the loop ends, and a null
						// selectedTmpView ends it without rescheduling.
						if (AtvQuickChannelActivity.doSwap) {
							selectedTmpView.setBackgroundResource(R.drawable.menu_channel_grid_selected_thin);
							iconHandler.sendEmptyMessageDelayed(CHANGE_ICON2, 300);
						} else {
							iconHandler.removeMessages(CHANGE_ICON2);
							iconHandler.removeMessages(CHANGE_ICON3);
							iconHandler.removeMessages(CHANGE_ICON1);
						}
					}
					break;
				case CHANGE_ICON2:
					if (selectedTmpView != null) {
						if (AtvQuickChannelActivity.doSwap) {
							selectedTmpView.setBackgroundResource(R.drawable.menu_channel_grid_selected_thin1);
							iconHandler.sendEmptyMessageDelayed(CHANGE_ICON3, 300);
						} else {
							iconHandler.removeMessages(CHANGE_ICON2);
							iconHandler.removeMessages(CHANGE_ICON3);
							iconHandler.removeMessages(CHANGE_ICON1);
						}
					}
					break;
				case CHANGE_ICON3:
					if (selectedTmpView != null) {
						if (AtvQuickChannelActivity.doSwap) {
							selectedTmpView.setBackgroundResource(R.drawable.menu_channel_grid_selected_thin2);
							iconHandler.sendEmptyMessageDelayed(CHANGE_ICON1, 300);
						} else {
							iconHandler.removeMessages(CHANGE_ICON2);
							iconHandler.removeMessages(CHANGE_ICON3);
							iconHandler.removeMessages(CHANGE_ICON1);
						}
					}
					break;
				}
			}
		}
	};

	private void refreshAdapter(int next) {// 1 is the following page, -1 the previous one; wraps around
		// With 3 pages, page 2 plus 1 becomes 0 and page 0 minus 1 becomes 2; the flipper child at
		// that index is cast to this class and its adapter is told to reload.
		int childPosition = this.getCurrentPage() + next;
		if (childPosition < 0) {
			childPosition = mAtvQuickChannelActivity.getPageTotal() - 1;
		}else if(childPosition > mAtvQuickChannelActivity.getPageTotal() - 1){
			childPosition = 0;
		}
		QuickChannelGridView channelGridView = (QuickChannelGridView) mAtvQuickChannelActivity.getVielFlipper().getChildAt(childPosition);
		QuickChannelGridAdapter wAdapter = (QuickChannelGridAdapter) channelGridView.getAdapter();
		wAdapter.notifyDataSetChanged();
	}

	/**
	 * Window coordinates of the selected item, or 0,0 when nothing is selected.
	 */
	public int[] getItemLocation() {
		int[] location = new int[2];
		if (QuickChannelGridView.this.getSelectedView() != null) {
			QuickChannelGridView.this.getSelectedView().getLocationInWindow(location);
		}
		return location;
	}
	
	/**
	 * Window coordinates of the view the activity reports under the pointer, or 0,0 when there is
	 * none.
	 */
	public int[] getMouseItemLocation() {
		int[] location = new int[2];
		if (AtvQuickChannelActivity.getSelectedMouseView() != null) {
			AtvQuickChannelActivity.getSelectedMouseView().getLocationInWindow(location);
		}
		return location;
	}

	private void setDataBack() {
		MenuDataController.Enter_AtvQuickChannelActivity = true;
	}

	/**
	 * The page number comes from the adapter, which must be a QuickChannelGridAdapter.
	 */
	public int getCurrentPage() {
		QuickChannelGridAdapter cAdapter = (QuickChannelGridAdapter) this.getAdapter();
		return cAdapter.getCurrentPage();
	}

	/**
	 * Converts a position on this page to an index in the whole channel list at 18 items per page;
	 * page 2, position 4 gives 40.
	 */
	public int getPositionInData(int position) {
		return getCurrentPage() * 18 + position;
	}

	private void unExpandViews(boolean deletion) {
		setAdapter(getAdapter());
		mAtvQuickChannelActivity.clearFocus();
	}
	
	/**
	 * Pages by pointer: true moves to the next page and selects its first item; false moves to the
	 * previous page and selects 17, the last of 18, or getLastPagePosition() - 1 when the flipper
	 * then shows the last page.
	 */
	public void mouseTouch(boolean flag){
		if (flag) {
			mAtvQuickChannelActivity.setfreshView(true);
			// GRID_Should_Selected is set before the target page's adapter is notified.
			MenuDataController.GRID_Should_Selected = 0;
			refreshAdapter(1);
			mAtvQuickChannelActivity.clearFocus();
			Animation inanimR = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in);
			Animation outanimR = AnimationUtils.loadAnimation(mContext, R.anim.anim_left_out);
			mAtvQuickChannelActivity.getVielFlipper().setNextAnimation(inanimR, outanimR);
			mAtvQuickChannelActivity.getVielFlipperbg().setNextAnimation(inanimR, outanimR);
			mAtvQuickChannelActivity.getVielFlipperbg().showNext();
			mAtvQuickChannelActivity.getVielFlipper().showNext();
			mAtvQuickChannelActivity.setSelection(0);
		} else {
			mAtvQuickChannelActivity.setfreshView(true);
			MenuDataController.GRID_Should_Selected = 17;
			refreshAdapter(-1);
			mAtvQuickChannelActivity.clearFocus();
			Animation inanimL = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_in);
			Animation outanimL = AnimationUtils.loadAnimation(mContext, R.anim.anim_right_out);
			mAtvQuickChannelActivity.getVielFlipper().setPreviousAnimation(inanimL, outanimL);
			mAtvQuickChannelActivity.getVielFlipperbg().setPreviousAnimation(inanimL, outanimL);
			mAtvQuickChannelActivity.getVielFlipperbg().showPrevious();
			mAtvQuickChannelActivity.getVielFlipper().showPrevious();
			if ((mAtvQuickChannelActivity.getVielFlipper().getDisplayedChild() == mAtvQuickChannelActivity
					.getPageTotal() - 1)) {
				mAtvQuickChannelActivity.setSelection(mAtvQuickChannelActivity.getLastPagePosition() - 1);
			} else {
				mAtvQuickChannelActivity.setSelection(17);
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press itself is handled here; GridView receives every event afterwards.
		if (event.getActionMasked()==MotionEvent.ACTION_DOWN) {
			MethodContainer.registActivityNewMessage(mAtvQuickChannelActivity.getQuickHandler(), 30000L);
			onKeyEnter();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Pointer counterpart of the center key, using the view the activity reports under the pointer
	 * instead of the selected view.
	 */
	public void onKeyEnter() {

		if (mAtvQuickChannelActivity.getDataContainer().getChannelSwapFlg()) {
			mAtvQuickChannelActivity.setfreshView(true);
			if (AtvQuickChannelActivity.mDragBitmap != null) {
				// Unlike the key path, this drop sets Enter_AtvQuickChannelActivity to true and
				// stores the new position in GRID_Should_Selected; it leaves the blink messages,
				// which stop themselves once doSwap is false.
				MenuDataController.Enter_AtvQuickChannelActivity = true;
				mAtvQuickChannelActivity.getSwapFootView().getOkView();
				Rect r = mTempRect;
				AtvQuickChannelActivity.mDragView.getDrawingRect(r);
				mAtvQuickChannelActivity.stopDragging();
				if (mDropListener != null && AtvQuickChannelActivity.mDragPos >= 0 && AtvQuickChannelActivity.mDragPos < getCount()) {
					AtvQuickChannelActivity.mDragPos = pointToPosition(getMouseItemLocation()[0], getMouseItemLocation()[1]);
					if (AtvQuickChannelActivity.mDragPos != AdapterView.INVALID_POSITION) {
						mDropListener.drop(AtvQuickChannelActivity.mFirstDragPos, getPositionInData(AtvQuickChannelActivity.mDragPos));
					}
				}
				MenuDataController.GRID_Should_Selected = AtvQuickChannelActivity.mDragPos;
				unExpandViews(false);
				AtvQuickChannelActivity.doSwap = false;
				selectedTmpView.setBackgroundResource(0);
			} else {
				// A new drag starts only when the activity's getMouseChange returns true.
				if (AtvQuickChannelActivity.getMouseChange()) {
					AtvQuickChannelActivity.doSwap = true;
					mAtvQuickChannelActivity.getSwapFootView().getCancleView();
					int x = getMouseItemLocation()[0];
					int y = getMouseItemLocation()[1];
					int itemnum = pointToPosition(x, y);
					if (itemnum == AdapterView.INVALID_POSITION) {
						Log.v(TAG, "itemnum = "+itemnum);
						// no grid item under the pointer, nothing to drag
						return;
					} 
					View item = getChildAt(itemnum - getFirstVisiblePosition());
					AtvQuickChannelActivity.currentScalePosition = itemnum;
					AtvQuickChannelActivity.mDragPointY = y - item.getTop();
					AtvQuickChannelActivity.mDragPointX = x - item.getLeft();
					mDragItem = getChildAt(itemnum - getFirstVisiblePosition());
					mTempRect.left = mDragItem.getLeft();
					mTempRect.right = mDragItem.getRight();
					mTempRect.top = mDragItem.getTop();
					mTempRect.bottom = mDragItem.getBottom();
					mItemHeightNormal = mTempRect.bottom - mTempRect.top;
					selectedTmpView = mAtvQuickChannelActivity.getSelectedView();
					// As in the key path, the drag starts only when x lies strictly inside the
					// item's horizontal bounds.
					if (mTempRect.left < x && x < mTempRect.right) {
						item.findViewById(R.id.swap_pic).setDrawingCacheEnabled(true);
						Bitmap bitmap = Bitmap.createBitmap(item.findViewById(R.id.swap_pic).getDrawingCache());
						mAtvQuickChannelActivity.startDragging(bitmap, x, y);
						AtvQuickChannelActivity.mDragPos = itemnum;
						AtvQuickChannelActivity.mFirstDragPage = getCurrentPage();
						AtvQuickChannelActivity.mFirstDragPos = getPositionInData(AtvQuickChannelActivity.mDragPos);
						Log.v(TAG, "AtvQuickChannelActivity.mDragPos = "+AtvQuickChannelActivity.mDragPos);
					}
				}
			}

		} else if (mAtvQuickChannelActivity.getDataContainer().getChannelOnOffFlg()) {
			int x = getMouseItemLocation()[0];
			int y = getMouseItemLocation()[1];
			// Nothing opens when no item lies under the pointer.
			if (pointToPosition(x, y) == AdapterView.INVALID_POSITION) {
				return;
			}

			x = x - 10;
			y = y + 50;
			Log.v(TAG, " MenuDataController.DIALOG_CHANNEL_ON_OFF++++++++ ");
			MethodContainer.showDialog(mAtvQuickChannelActivity, MenuDataController.DIALOG_CHANNEL_ON_OFF, new int[] { x, y });
			MethodContainer.registDialogChannelOnOffMessage(mAtvQuickChannelActivity.getQuickHandler(), 5000L);

		} else if (!mAtvQuickChannelActivity.getChannelOnOffFlg() && !mAtvQuickChannelActivity.getChannelSwapFlg()) {
			// Pointer selection also sets the change-page flag before selecting, which the key
			// path sets only for arrow keys.
			mAtvQuickChannelActivity.setChangePage(true);
			mAtvQuickChannelActivity.getQuickHandler().sendEmptyMessageDelayed(SELECT_CHANNEL, 0);
			mAtvQuickChannelActivity.onKeyFinish();
		}
	}

}
