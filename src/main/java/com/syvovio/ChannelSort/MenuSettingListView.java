/*
 * Handles keys and selection for a settings list with several page levels. onKey records the
 * selected position in MenuDataController's shared static fields on both key down and key up, and
 * maps keyboard keys to remote keys. On key down it dispatches by key code and by the type of the
 * selected DataItem: right and enter descend a level, left and right are forwarded to the selected
 * row view and step the channel for channel text rows, and digits feed channel number entry.
 * Descending raises MenuDataController.mPageLevel and stores the previous page's group, page index
 * and selection in a ParentData slot, which loadParentPageData reads back by level. Selection
 * changes post a help update and move the arrow and dot markers to the new row.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.syvovio.ChannelSort.SetConfigListViewAdapter.DataItem;
import com.syvovio.ChannelSort.SetConfigListViewAdapter.DataItem.DataType;
import com.syvovio.commerce.listMenu.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuSettingListView extends CustListView implements
		AdapterView.OnItemSelectedListener, View.OnKeyListener {
	private MenuDataContainer mDataContainer;
	private static String TAG = "AtvChannelSort";
    private NavIntegration mNavIntegration;
	private Context mContext;
	private LocalValue localValue = null;
	private Map<Integer, String> titleGMap = new HashMap<Integer, String>();
	private Map<Integer, String> titleWMap = new HashMap<Integer, String>();
	private Intent intent_sourec;
	/**
	 * Reset to false at the start of every onKey call; the child's onKeyLeft and onKeyRight run
	 * only while it is false.
	 */
	private boolean dispatchNext = false;
	private int mKeyCode;
	/**
	 * The selected row view cast to RespondedKeyEvent, refreshed on every key; the cast throws if
	 * the selected row is a view of another kind.
	 */
	private RespondedKeyEvent childRespondedKeyEvent;
	/**
	 * Item at the remembered selected position, refreshed on both key down and key up.
	 */
	public DataItem mListViewSelectedItemData;
	private        AtvChannelManager channelManager;
    private        OptionView optionView;
    private        TextCommView textCommView;
	/**
	 * Replaced by the incoming event on every onKey call.
	 */
	private KeyEvent mKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
			KeyEvent.KEYCODE_0);
	/**
	 * 前一页的选中项
	 * */
	public ParentData mFirstLevelData = new ParentData();
	public ParentData mSecondLevelData = new ParentData();
	public ParentData mThirdLevelData = new ParentData();
	public ParentData mForthLevelData = new ParentData();
	public ParentData mFifthLevelData = new ParentData();
	public ParentData mSixthLevelData = new ParentData();
	/**
	 * Slot picked by saveParentPageData for the level being entered; loadParentPageData sets it
	 * back to null.
	 */
	public ParentData parent;
    private ChannelListView channelListView;

	/**
	 * Overridable hook, run through a posted Runnable after each selection change.
	 */
	protected void updateHelpInfo(final int position) {
	}

	/**
	 * Snapshot of a page to return to: its item group, the page index from getCurrentPageNum and
	 * the selected row.
	 */
	public class ParentData {
		public List<DataItem> mParentGroup;
		public int mPageIndex;
		public int mSelectedPosition;
	}

	/**
	 * Every constructor registers this view as its own key and item-selected listener, so onKey
	 * and onItemSelected receive this list's events.
	 */
	public MenuSettingListView(Context context) {
		super(context);
		mContext = context;
		localValue = LocalValue.getInstance(mContext);
		setOnKeyListener(this);
		setOnItemSelectedListener(this);
	}

	public MenuSettingListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		localValue = LocalValue.getInstance(mContext);
		setOnKeyListener(this);
		setOnItemSelectedListener(this);
	}

	public MenuSettingListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		localValue = LocalValue.getInstance(mContext);
		setOnKeyListener(this);
		setOnItemSelectedListener(this);
	}

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Util.loge("--**************onkey--__" + keyCode + "_" + event);
        // Keys are ignored, and left for other handlers, while the list lacks focus or has no
        // adapter.
        if (this == null || !this.hasFocus()||this.getAdapter() == null) {
            return false;
        }
        boolean xRet = false;
        mDataContainer = MenuDataContainer.getInstance(mContext);
        childRespondedKeyEvent = (RespondedKeyEvent) getSelectedView();
        dispatchNext = false;
        int xAction = event.getAction();
        mKeyEvent = event;
        
        mKeyCode = keyCode;
        // 本地按键转换
        mNavIntegration = NavIntegration.getInstance(mContext);
        // Only the local copy of keyCode is converted; the switch below uses the converted value,
        // while mKeyCode and the event keep the raw key.
        if (mNavIntegration.isKeyboardKey(keyCode, event)) {
            // 将键盘键值转换为遥控器键值
            keyCode = mNavIntegration.changeKey(keyCode, event);
        }
        // getSelectedItemPosition gives -1 when nothing is selected, so the previous position is
        // reused; for example, with -1 selected and a previous position of 3, both become 3.
        if (xAction == KeyEvent.ACTION_DOWN) {
            MenuDataController.mCurrentSelectedPosition = this
                    .getSelectedItemPosition();
            if (MenuDataController.mCurrentSelectedPosition < 0) {
                MenuDataController.mCurrentSelectedPosition = MenuDataController.mPreSelectedPosition;
            }
            MenuDataController.mPreSelectedPosition = MenuDataController.mCurrentSelectedPosition;

            mListViewSelectedItemData = (DataItem) this
                    .getItemAtPosition(MenuDataController.mPreSelectedPosition);
            // With no item at that position the key is consumed and nothing else runs.
            if (mListViewSelectedItemData == null) {
                return true;
            }
            switch (keyCode) {
                // Returning false lets the activity's own back handling run.
                case KeyEvent.KEYCODE_BACK:
                    xRet = false;
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down are consumed while toNextLevelPage is false, which stops the
                    // list from moving; otherwise false lets the ListView move the selection.
                    if (!MenuDataController.toNextLevelPage) {
                        return true;
                    }else if("manual_scan_chanelps".equals(mListViewSelectedItemData.getmItemID()))
                    {
                    	xRet = false;
                    }
                    xRet = false;
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // The manual scan row passes left through unhandled; every other row goes to
                    // onLeftOrRightKey, which always consumes the key.
                    if (MenuDataController.Data_Null) {
                        return true;
                    }else if ("manual_scan_chanelps".equals(mListViewSelectedItemData.getmItemID())) {
                    	xRet = false;
                    	break;
					}
                    xRet = onLeftOrRightKey(keyCode);
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (MenuDataController.Data_Null) {
                        return true;
                    }
				// Rows with sub children descend a level on right; the manual scan row passes the
				// key through; other rows change their value.
				if (mListViewSelectedItemData.getDataType() == DataType.HAVESUBCHILD) {
					showNextLevelData(event);
					xRet = true;
				} else if ("manual_scan_chanelps".equals(mListViewSelectedItemData
						.getmItemID())) {
					xRet = false;
				} else {
					xRet = onLeftOrRightKey(keyCode);
				}
				break;

			case KeyEvent.KEYCODE_0:
			case KeyEvent.KEYCODE_1:
			case KeyEvent.KEYCODE_2:
			case KeyEvent.KEYCODE_3:
			case KeyEvent.KEYCODE_4:
			case KeyEvent.KEYCODE_5:
			case KeyEvent.KEYCODE_6:
			case KeyEvent.KEYCODE_7:
			case KeyEvent.KEYCODE_8:
			case KeyEvent.KEYCODE_9:
				Log.d("heyanantest", String.valueOf(event.getKeyCode()));
				// The manual scan row consumes digits. Inside AtvMenuActivity, text rows get the
				// digit value, for example KEYCODE_7 (14) minus KEYCODE_0 (7) gives 7, and xRet
				// stays false so the digit also reaches later handlers.
				if (mListViewSelectedItemData != null
						&& "manual_scan_chanelps".equals(mListViewSelectedItemData
								.getmItemID())) {
					xRet = true;
					break;
				} else if ("AtvMenuActivity".equals(MenuDataController.ACTIVITY)) {
					if (mListViewSelectedItemData.getDataType() == DataType.EFFECTTEXTVIEW
							|| mListViewSelectedItemData.getDataType() == DataType.DIALOGTEXTVIEW) {
						int value = keyCode - KeyEvent.KEYCODE_0;
						onNumberKey(value);
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Both one-shot flags are cleared first, so only the first Enter after returning
				// from another activity takes this path. The target row is row 2 after a swap
				// return, row 3 after a sort return, and row 0 otherwise; only the sort-return
				// flag is cleared here.
				if (MenuDataController.JustBack_FromActivtiy
						&& MenuDataController.JustBack_POSITIONS != null) {
					MenuDataController.JustBack_FromActivtiy = false;
					MenuDataController.JustBack_POSITIONS = null;
					if (mDataContainer.getChannelSwapBack()) {
						mListViewSelectedItemData = (DataItem) this
								.getItemAtPosition(2);
					} else if (mDataContainer.getChannelSortBack()) {
						mListViewSelectedItemData = (DataItem) this
								.getItemAtPosition(3);
						Util.loge("justback*********---if22"
								+ mListViewSelectedItemData.getmItemID());
						mDataContainer.setChannelSortBack(false);
					} else {
						mListViewSelectedItemData = (DataItem) this
								.getItemAtPosition(0);
					}

					setChannelManagerHeadValue();
					xRet = false;
					break;
				}
				// Enter is consumed and ignored until toNextLevelPage is set.
				if (!MenuDataController.toNextLevelPage) {
					xRet = true;
					break;
				}
				// For a channel list row the selected child is kept for getChannelListView, and
				// the channel manager dialog opens at the selected row's window position.
				if (mListViewSelectedItemData.getDataType() == DataType.CHANNELLISTVIEW) {
					xRet = false;
					channelListView = (ChannelListView) childRespondedKeyEvent;
					//添加对话框
		            int[] mDateLocation = getItemLocation(KeyEvent.KEYCODE_DPAD_DOWN);
		            MethodContainer.showDialog(mContext, MenuDataController.CHANNEL_MANAGER_DIALOG, mDateLocation);
					break;
				} else {
					xRet = onEnterKey(event);
				}

				break;
			default:
				break;
			}
		} else if (xAction == KeyEvent.ACTION_UP) {
			MenuDataController.mCurrentSelectedPosition = this
					.getSelectedItemPosition();
			if (MenuDataController.mCurrentSelectedPosition < 0) {
				MenuDataController.mCurrentSelectedPosition = MenuDataController.mPreSelectedPosition;
			}
			MenuDataController.mPreSelectedPosition = MenuDataController.mCurrentSelectedPosition;

			mListViewSelectedItemData = (DataItem) this
					.getItemAtPosition(MenuDataController.mPreSelectedPosition);
		}
			return xRet;
	}
    
    /**
     * 得到View通过位置
     */
    public View getViewAtPosition(int xPos)
    {
        // xPos counts visible child views from the first visible row, not adapter positions, so
        // rows scrolled out of view give null.
        View xRetView = getChildAt(xPos);
        
        return xRetView;
    }

	/**
     * 得到选中的Item坐标
     */
    public int[] getItemLocation(int remote)
    {
        // Holds window x and y; stays at 0,0 when no row is selected.
        int[] location= new int[2];
        if(this.getSelectedView()!=null){
            this.getSelectedView().getLocationInWindow(location);
        }
        
        return location;
    }
    
	/**
	 * The left and right branches mirror each other and always return true. Option rows, and rows
	 * with a parent, forward the key to the selected child. Channel text rows step the channel,
	 * with left sending DPAD_UP and right sending DPAD_DOWN to channelUpAndDown, then refresh the
	 * number text. On an ATV source they also refresh the effect rows.
	 */
	private boolean onLeftOrRightKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
			if (mListViewSelectedItemData.getDataType() == DataType.EFFECTOPTIONVIEW
					|| (mListViewSelectedItemData.mParent != null)) {

				if (!dispatchNext && childRespondedKeyEvent != null)
					childRespondedKeyEvent.onKeyLeft();

				// Sets the selection again on a switch row after the child has handled left.
				if (mListViewSelectedItemData.getDataType() == DataType.SWICHOPTIONVIEW) {
					setSelection(MenuDataController.mCurrentSelectedPosition);
				}
			} else if (mListViewSelectedItemData.getDataType() == DataType.EFFECTTEXTVIEW) {
	            // The local TextCommView cast shadows the field; it is null when the selected view
	            // is null, and the static mouse number text is refreshed instead.
	            TextCommView childRespondedKeyEvent = (TextCommView) this.childRespondedKeyEvent;
	            channelManager = AtvChannelManager.getInstance(mContext);
	            // 显示信道信息
	            channelManager.channelUpAndDown(KeyEvent.KEYCODE_DPAD_UP);

	            if (!dispatchNext && this.childRespondedKeyEvent != null)
					this.childRespondedKeyEvent.onKeyLeft();
				
				if(childRespondedKeyEvent != null){
					childRespondedKeyEvent.setNumText();
				}else{
					TextCommView.setMouseNumText();
				}

	            mNavIntegration = NavIntegration.getInstance(mContext);
	            if (mNavIntegration.isCurrentSourceAtv()) {
	                List<DataItem> mEeffectGroup = mListViewSelectedItemData
	                        .getmEffectGroup();
	                // Effect row 0 shows the colour system value and row 1 the audio system value,
	                // so an effect group with more than two entries runs past this array.
	                int[] initValues = { MethodContainer
	                        .getColorSysValue(channelManager),
	                        MethodContainer.getAudSysValue(channelManager) };
	                for (int i = 0; i < mEeffectGroup.size(); i++) {
	                    DataItem effectChildData = mEeffectGroup.get(i);
	                    // getPosition is passed to getChildAt, so it is used as a visible-child
	                    // index.
	                    RespondedKeyEvent effectChildView = (RespondedKeyEvent) getChildAt(effectChildData.getPosition());
	                    effectChildView.showValue(initValues[i]);
	                }
	            }
			}else {
				// Dialog text rows also step the channel before the child handles the key.
				if (mListViewSelectedItemData.getDataType() == DataType.DIALOGTEXTVIEW) {
                    channelManager = AtvChannelManager.getInstance(mContext);
                    channelManager.channelUpAndDown(KeyEvent.KEYCODE_DPAD_UP);
                }
				if (!dispatchNext && childRespondedKeyEvent != null)
					childRespondedKeyEvent.onKeyLeft();
			}
		} else {
			// Mirror of the left branch, with onKeyRight and DPAD_DOWN.
			if (mListViewSelectedItemData.getDataType() == DataType.EFFECTOPTIONVIEW
					|| (mListViewSelectedItemData.mParent != null)) {

				if (!dispatchNext && childRespondedKeyEvent != null)
					childRespondedKeyEvent.onKeyRight();
			} else if (mListViewSelectedItemData.getDataType() == DataType.EFFECTTEXTVIEW) {
	            TextCommView childRespondedKeyEvent = (TextCommView) this.childRespondedKeyEvent;
	            channelManager = AtvChannelManager.getInstance(mContext);
	            // 显示信道信息
	            channelManager.channelUpAndDown(KeyEvent.KEYCODE_DPAD_DOWN);

	            if (!dispatchNext && this.childRespondedKeyEvent != null)
					this.childRespondedKeyEvent.onKeyRight();

				if(childRespondedKeyEvent != null){
					childRespondedKeyEvent.setNumText();
				}else{
					TextCommView.setMouseNumText();
				}

	            mNavIntegration = NavIntegration.getInstance(mContext);
	            if (mNavIntegration.isCurrentSourceAtv()) {
	                List<DataItem> mEeffectGroup = mListViewSelectedItemData
	                        .getmEffectGroup();
	                int[] initValues = { MethodContainer
	                        .getColorSysValue(channelManager),
	                        MethodContainer.getAudSysValue(channelManager) };
	                for (int i = 0; i < mEeffectGroup.size(); i++) {
	                    DataItem effectChildData = mEeffectGroup.get(i);
	                    RespondedKeyEvent effectChildView = (RespondedKeyEvent) getChildAt(effectChildData.getPosition());
	                    effectChildView.showValue(initValues[i]);
	                }
	            }
			}else {
				if (mListViewSelectedItemData.getDataType() == DataType.DIALOGTEXTVIEW) {
                    channelManager = AtvChannelManager.getInstance(mContext);
                    channelManager.channelUpAndDown(KeyEvent.KEYCODE_DPAD_DOWN);
                }
				if (!dispatchNext && childRespondedKeyEvent != null)
					childRespondedKeyEvent.onKeyRight();
			}
		}
		return true;
	}

	/**
	 * Both text row types switch the channel manager into menu state and pass it the digit; onKey
	 * does not use the returned value.
	 */
	private boolean onNumberKey(int keyCode) {
		if (mListViewSelectedItemData.getDataType() == DataType.EFFECTTEXTVIEW) {
            TextCommView childRespondedKeyEvent = (TextCommView) this.childRespondedKeyEvent;
            channelManager = AtvChannelManager.getInstance(mContext);
			
            mNavIntegration = NavIntegration.getInstance(mContext);
            channelManager.setChannelMenuStat(true);
            channelManager.onListNumberKey(keyCode);
		}
		if (mListViewSelectedItemData.getDataType() == DataType.DIALOGTEXTVIEW) {
            DialogTextView childRespondedKeyEvent = (DialogTextView) this.childRespondedKeyEvent;
            channelManager = AtvChannelManager.getInstance(mContext);
			
            channelManager.setChannelMenuStat(true);
            channelManager.onListNumberKey(keyCode);
		}
		return false;
	}

	/**
	 * Setting toNextLevelPage unlocks up, down and enter handling in onKey for rows without sub
	 * children.
	 */
	private boolean onEnterKey(KeyEvent event) {
		if (mListViewSelectedItemData.getDataType() == DataType.HAVESUBCHILD) {
			showNextLevelData(event);
		} else {
			MenuDataController.toNextLevelPage = true;
		}
		return true;
	}

	public boolean handleEnterEvent() {
		return false;
	}

	/**
	 * Expects a non-null sub child group. With a non-empty group the level rises and the page is
	 * saved, for example going from level 1 to 2 stores the page in mFirstLevelData.
	 */
	private void showNextLevelData(KeyEvent event) {
		MenuDataController.toNextLevelPage = true;

		loadNextLevelData();
		if (mListViewSelectedItemData.getmSubChildGroup().size() > 0) {
			saveHeadValue(MenuDataController.mPageLevel);
			MenuDataController.mPageLevel++;
			saveParentPageData(MenuDataController.mPageLevel);
			setHeadValue();
		}
	}

	private void setChannelManagerHeadValue() {
        String xTempStr = mContext.getString(R.string.menu_channel_manager);
	}

	private void loadNextLevelData() {
		if (mListViewSelectedItemData.getDataType() == DataType.CTEXTVIEW) {
			int xPageLevel = MenuDataController.mPageLevel;

		}
	}

	public void startActivityIntent() {

	}

	private void saveHeadValue(int pageLevel) {

	}

	private void setHeadValue() {

	}

	// 设置上下级页面切换时数据以及选中项的保存
	private void saveParentPageData(int pageLevel) {
		// Level n stores into slot n-1. For levels outside 2 to 6, parent keeps its old value:
		// null after loadParentPageData, so nothing is saved, or an earlier slot, which is then
		// overwritten.
		switch (pageLevel) {
		case 2:
			parent = mFirstLevelData;
			break;
		case 3:
			parent = mSecondLevelData;
			break;
		case 4:
			parent = mThirdLevelData;
			break;
		case 5:
			parent = mForthLevelData;
			break;
		case 6:
			parent = mFifthLevelData;
			break;
		}
		setParentPageData(parent);
	}

	/**
	 * The group saved is the selected item's parent group, so the item must still be the one
	 * selected on the page being left.
	 */
	private void setParentPageData(ParentData parent) {
		if (parent != null) {
			parent.mParentGroup = mListViewSelectedItemData.getmParentGroup();
			parent.mPageIndex = this.getCurrentPageNum();
			parent.mSelectedPosition = MenuDataController.mCurrentSelectedPosition;
		}
	}

	/**
	 * Level n reads slot n, so the caller passes the level being returned to; a page saved on
	 * entering level 2 sits in mFirstLevelData and is read back with level 1.
	 */
	public void loadParentPageData(int pageLevel) {
		switch (pageLevel) {
		case 1:
			setParentPageAdapter(mFirstLevelData);
			parent = null;
			break;
		case 2:
			setParentPageAdapter(mSecondLevelData);
			parent = null;
			break;

		case 3:
			setParentPageAdapter(mThirdLevelData);
			parent = null;
			break;

		case 4:
			setParentPageAdapter(mForthLevelData);
			parent = null;
			break;

		case 5:
			setParentPageAdapter(mFifthLevelData);
			parent = null;
			break;

		case 6:
			setParentPageAdapter(mSixthLevelData);
			parent = null;
			break;

		}

	}

	private void setParentPageAdapter(ParentData parentData) {
	}

	public ChannelListView getChannelListView() {
		return channelListView;
	}

	public Map<Integer, String> getTitleGMap() {
		return titleGMap;
	}

	public Map<Integer, String> getTitleWMap() {
		return titleWMap;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, final int p,
			long id) {
        final int position = p;
        // The Handler is bound to the calling thread's looper, so updateHelpInfo runs after this
        // selection callback returns.
        Handler setMenuBoxHandler = new Handler();
        // 创建Runnable
        Runnable mTasks = new Runnable() {
            public void run() {
                updateHelpInfo(position);
            }
        };
        setMenuBoxHandler.post(mTasks);
  
        refreshRightDot();
        refreshLeftRightRaw();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

	@Override
	public void setSelector(int arg0) {

	}

    protected void refreshRightDot()
    {
         // Needs a valid selection, which onItemSelected provides. The last OptionView shown with
         // a dot is remembered, so its dot can be hidden before the newly selected option row
         // shows its own.
         DataItem mDataItem = (DataItem) getItemAtPosition(this.getSelectedItemPosition());
        if (mDataItem.getDataType() == DataType.OPTIONVIEW) {
            if (optionView != null)
            {
                optionView.rightDotVisable(false);
            }
            optionView = (OptionView)this.getSelectedView();
            optionView.rightDotVisable(true);
        }else{
            if (optionView != null)
            {
                optionView.rightDotVisable(false);
            }
        }
    }
    
    protected void refreshLeftRightRaw()
    {
	     // Same pattern as refreshRightDot for the left and right arrows of text rows.
	     DataItem mDataItem = (DataItem) getItemAtPosition(this.getSelectedItemPosition());
	     if (mDataItem.getDataType() == DataType.EFFECTTEXTVIEW) {
            if (textCommView != null)
            {
            	textCommView.leftRightVisable(false);
            }
            textCommView = (TextCommView)this.getSelectedView();
            textCommView.leftRightVisable(true);
        }else{
            if (textCommView != null)
            {
            	textCommView.leftRightVisable(false);
            }
        }
    }
    
	/**
	 * Same descent as showNextLevelData, but it tests the passed item's sub group;
	 * saveParentPageData still takes the group from mListViewSelectedItemData.
	 */
	private void showMouseNextLevelData(DataItem mDataItem) {
        MenuDataController.toNextLevelPage = true;
        loadNextLevelData();
        if (mDataItem.getmSubChildGroup().size() > 0) {
            saveHeadValue(MenuDataController.mPageLevel);
            MenuDataController.mPageLevel++;
            saveParentPageData(MenuDataController.mPageLevel);
            setHeadValue();
        }
    }
	
}
