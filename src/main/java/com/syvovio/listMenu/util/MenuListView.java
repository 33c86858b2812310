/*
 * Shows a tree of menu items as a paged ListView driven by remote-control keys, and writes each
 * changed value to persistent settings through a hotel_data instance. init fills the view from one
 * level of MenuItemData, picks a start item and gives the adapter only the slice of itemEveryPage
 * items that contains it. ENTER, or RIGHT on an item with children, re-runs init on the child
 * list, and BACK or MENU restores the parent level through each item's mParent and mParentGroup
 * links. UP and DOWN move between enabled items with wrap-around and rebuild the page on every
 * move. Digit, LEFT and RIGHT keys go to the selected item view first; the current item's value is
 * then saved by matching its mId against string resources, which can also enable sibling items,
 * start activities or show dialogs, and long operations finish in posted runnables.
 */
package com.syvovio.listMenu.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syvovio.ChannelSort.AtvChannelSortActivity;
import com.syvovio.ChannelSort.AtvQuickChannelActivity;
import com.syvovio.ChannelSort.MenuDataContainer;
import com.syvovio.appSet.StartAPPSetting;
import com.syvovio.clone.CloneManager;
import com.syvovio.commerce.listMenu.R;
import com.syvovio.listMenu.util.view.ItemOptionView;
import com.syvovio.listMenu.util.view.ItemProgressBar_1;
import com.syvovio.systeminfo.MenuSystemInfoImage;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two cursors into mListItemData: mCurItemIndex, the index in the full list, and
 * mCurItemPos, the row within the visible page. Wherever mCurItemPos is assigned it is
 * mCurItemIndex % itemEveryPage, and the adapter only ever holds the current page. Key handling is
 * done entirely in onKeyDown without calling the ListView implementation, so the selection moves
 * only through the setSelection calls made here.
 */
public class MenuListView extends ListView {

    public static String TAG="MenuListView";

    //每一页显示的项数
    public static int itemEveryPage=8;
    /**
     * Static copy of the last page row, readable through getCurPos without an instance; it is
     * shared by every MenuListView, so the most recent assignment by any instance wins.
     */
    public static int mCurItemPosTmp=0;

    private Context mContext;
    /**
     * Adapter for the current page only; it is kept by setAdapter when the given adapter is a
     * MenuItemAdapter, or created on first use in init.
     */
    protected MenuItemAdapter mListMenuAdapter=null;
    /**
     * The whole level currently shown, in menu order; replaced when a child list is entered or
     * BACK returns to the parent group.
     */
    protected List<MenuItemData> mListItemData = null;
    /**
     * Reused buffer for the visible slice of mListItemData; getCurPageData clears and refills this
     * same list object on every call.
     */
    protected List<MenuItemData> curPageItemData = null;

    /**
     * Index of the current item in mListItemData; besides the init methods, getCurPageData also
     * writes it as a side effect.
     */
    private int mCurItemIndex=0;
    /**
     * Row of the current item within its page, from 0 to itemEveryPage - 1.
     */
    private int mCurItemPos=0;

    /**
     * Called on BACK or MENU only when no current item view could be found.
     */
    private onMenuExit mOnMenuExit=null;
    /**
     * Receives item 0 of each list that either init shows, whichever item is selected.
     */
    private onMenuTitleChange mOnTitleChange=null;

    private int mInputNum = 0;

    /**
     * Told to show (true) or hide (false) the overlay used with option views; hideViews and
     * showViews also switch the item views' visibility to match.
     */
    private onSpecialOptionViewShow mOnSpecialOptionViewShow=null;

    MenuItemView mCurView=null;

    int PCmod;

    /**
     * Action of the broadcast sent when the light mode item changes; the KEY_CMD extra carries one
     * of the three VALUE_SPECIFIC_MENU_ENV_LIGHT values below.
     */
    private static final String ACTION_SPECIFIC_MENU = "com.syvovio.commerce.listMenu";
    private static final String KEY_CMD = "cmd";

    private static final String VALUE_SPECIFIC_MENU_ENV_LIGHT_FAST = "list_menu_env_light_fast";
    private static final String VALUE_SPECIFIC_MENU_ENV_LIGHT_SLOW = "list_menu_env_light_slow";
    private static final String VALUE_SPECIFIC_MENU_ENV_LIGHT_OFF = "list_menu_env_light_off";

    /**
     * Only this constructor creates hotel_data_start and textRoomNO; the other two constructors
     * leave them null. The settings paths of onKeyDown and the power-mode clamp in init call
     * hotel_data_start, so they need a view built by this constructor, which is the one layout
     * inflation uses.
     */
    public MenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        hotel_data_start = new hotel_data(mContext);
        textRoomNO = new TextRoomNO(mContext, "请输入房间号",1);
    }

    public MenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public MenuListView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Keeps the adapter only when it is a MenuItemAdapter, so init reuses it instead of creating
     * its own. Any other adapter still reaches ListView, but the next init replaces it with a
     * MenuItemAdapter.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if(adapter instanceof MenuItemAdapter)
            mListMenuAdapter = (MenuItemAdapter) adapter;

        super.setAdapter(adapter);
    }

    TVManager  tvMg;
    MiscManager MisPc = null;
    /**
     * Shows the given level, starting at its first enabled item, and does nothing for a null or
     * empty list. When the list starts with the power_mode item and onvolFlag was raised by a
     * lowered maximum volume, item 1 is clamped to the stored maximum before display, and redrawn
     * only if onpowerFlag shows this list was opened before. If no item is enabled, the previous
     * mCurItemIndex is kept. Example: the first enabled item at index 10 gives page 1 (items 8 to
     * 15) and row 2.
     */
    public void init(List<MenuItemData> ListItemData) {
        if(null==ListItemData||0==ListItemData.size())
            return;
        if(ListItemData.get(0).mId==getResources().getString(R.string.power_mode))
        {
            Log.v("tv", "-----  true          =   ");
            if(onvolFlag)
            {
                Log.v("tv", "-----  init   V V V V V V         =   "+ListItemData.get(1).mInitValue);
                // Lowers item 1 to the stored maximum only when it is at or above it; lower values
                // are left as they are.
                if(ListItemData.get(1).mInitValue>= hotel_data_start.load_hotelmenu_maxvol())
                ListItemData.get(1).mInitValue= hotel_data_start.load_hotelmenu_maxvol();

                // Cleared here, so the clamp runs once for each time the max_volume handler raises
                // the flag.
                onvolFlag=false;
                Log.v("tv", "-----     V V V V V V         =   "+ListItemData.get(1).mInitValue);
                if(onpowerFlag)
                {
                    ListItemData.get(1).update();
                }

            }

            // Set after the first pass, so on later entries the clamped item is also redrawn with
            // update().
            onpowerFlag=true;
        }

        Log.v("tv", "  ---        V V     ID      =   "+ListItemData.get(0).mId);
        mListItemData = ListItemData;

        //查找第一个可用项作为初始项
        for(MenuItemData item : mListItemData)
        {
            if(!item.isEnable)
                continue;
            else {

                Log.v("tv", "item ="+item);
                mCurItemIndex = mListItemData.indexOf(item);
                mCurItemPos = mCurItemIndex % itemEveryPage;
                // The static mirror is updated along with the row so that getCurPos reports it.
                mCurItemPosTmp = mCurItemPos;
                break;
            }
        }
        // A MenuItemAdapter set earlier through setAdapter is reused; otherwise one is created
        // here.
        if(mListMenuAdapter == null)
            mListMenuAdapter = new MenuItemAdapter(mContext);

        Log.v(TAG, "mCurItemIndex =" +mCurItemIndex);
        Log.v(TAG, "mCurItemPos =" +mCurItemPos);
        // getCurPageData also sets mCurItemIndex. The adapter must be filled before setAdapter and
        // setSelection so that row mCurItemPos exists in it.
        mListMenuAdapter.init(getCurPageData(mCurItemIndex));
        setAdapter(mListMenuAdapter);
        setSelection(mCurItemPos);

        // The listener ignores the position it is given and refreshes the item at mCurItemIndex,
        // which UP and DOWN have already moved by the time they call setSelection.
        OnItemSelectedListener tmpOnItemSelected = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                MenuItemData mListItemDataCur = mListItemData.get(mCurItemIndex);
                mListItemDataCur.update();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // Installed anew on every call of this init, replacing the previous listener.
        setOnItemSelectedListener(tmpOnItemSelected);

        // The title always comes from item 0 of the level, not from the selected item.
        if(null!=mOnTitleChange) {
            mOnTitleChange.onMenuTitleChange(mListItemData.get(0));
        }
        Log.v(TAG, "mListMenuAdapter.init start 4");
        // A freshly shown level always starts with the option overlay hidden.
        if(null!=mOnSpecialOptionViewShow) {
            mOnSpecialOptionViewShow.onShow(false);
        }

        Log.v(TAG, "mListMenuAdapter.init start 5");
    }

    /**
     * Shows a level with a given item made current; BACK uses it with the parent item's index in
     * the parent group. Unlike the other init, it does not check isEnable, skips the power-mode
     * volume clamp and installs no selection listener, so the listener from the last init stays in
     * place. posIndex must be a valid index of ListItemData; for example, 13 shows page 1 with row
     * 5.
     */
    public void init(List<MenuItemData> ListItemData, int posIndex) {
        if(null==ListItemData||0==ListItemData.size())
            return;
        mListItemData = ListItemData;
        mCurItemIndex = posIndex;
        mCurItemPos = mCurItemIndex % itemEveryPage;
        mCurItemPosTmp = mCurItemPos;
        if(mListMenuAdapter == null)
            mListMenuAdapter = new MenuItemAdapter(mContext);

        Log.v("tv", "--  INIT    mCurItemIndex ="+mCurItemIndex);
        Log.v("tv", "--  INIT    mCurItemPos ="+mCurItemPos);

        // Same order as the other init: fill the adapter with the page, attach it, then select the
        // row.
        mListMenuAdapter.init(getCurPageData(mCurItemIndex));
        setAdapter(mListMenuAdapter);
        setSelection(mCurItemPos);

        if(null!=mOnTitleChange) {
            mOnTitleChange.onMenuTitleChange(mListItemData.get(0));
        }
        if(null!=mOnSpecialOptionViewShow) {
            mOnSpecialOptionViewShow.onShow(false);
        }
    }
    /**
     * Settings store used for every load and save in the key handling; only the two-argument
     * constructor creates it.
     */
    hotel_data hotel_data_start;

    public boolean keydown=false;
    /**
     * True from the start of an upload or download until updataCloneState reports its result; the
     * delayed fallbacks write a status only while it is still true. It is static, so it is shared
     * across instances and with the static updataCloneState.
     */
    private static boolean mCloneStateUpdate = false;
    /**
     * Item whose option text updataCloneState overwrites; it is set when an upload or download
     * starts and is null before the first one.
     */
    private static MenuItemData menuItemDataClone = null;

    /**
     * Progress through the hidden UP/DOWN sequence; it is static, so every instance shares it.
     */
    private static int POVODOpassword = 0;
    /**
     * Request code of the last external activity launched from the menu, 103 to 106, exposed by
     * getCurActiveUIType and 0 until one is launched. The channel sort and channel on/off screens
     * use 101 without storing it here.
     */
    private static int resultCode = 0;
    private void sendBroadcast(Intent bIntent) {
    }

    TextRoomNO textRoomNO =null;
    public int timernumber=15;
    /**
     * Raised when lowering the maximum volume also lowered the stored power-on volume; the next
     * init of the power-mode list clamps its item 1 and clears the flag.
     */
    private boolean onvolFlag = false;
    /**
     * Set once the power-mode list has been shown through init; after that, the clamp also calls
     * update() on item 1.
     */
    public boolean onpowerFlag = false;
    /**
     * Handles every key itself. It returns true only when it has entered a child list or gone back
     * to a parent group; UP, DOWN and all other keys return false, so the event is reported as not
     * consumed even after the menu has acted on it. The current item view comes from the
     * selection, or from the current data item when nothing is selected.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.v("tv", "MenuListView onKeyDown");
        // The selected row must be a MenuItemView, so the adapter has to produce those rows or
        // this cast throws ClassCastException.
        mCurView = (MenuItemView) this.getSelectedView();
        if(null==mCurView) {

            Log.v(TAG, "  onKeyDown  null  mCurItemIndex  -- " +mCurItemIndex);
            // mCurItemIndex is the full-list index, so this fallback finds the right item on any
            // page.
            mCurView = mListItemData.get(mCurItemIndex).getView();
        }
        // Hidden key sequence (up x3, down x3) on the UI setting page switches the launcher
        if(1==mListItemData.size()&&mListItemData.get(0).mId==getResources().getString(R.string.setUI)) {
            // Trace: UP moves the counter 0→1→2→3, and further UPs keep it at 3, so three or more
            // UPs arm it. DOWN then moves it 3→4→5→6, and reaching 6 shows the dialog. An UP at 4,
            // 5 or 6 restarts the count at 1; any other key, or a DOWN outside 3 to 5, resets it
            // to 0.
            if(keyCode==KeyEvent.KEYCODE_DPAD_UP) {
                if(POVODOpassword==0||1==POVODOpassword||2==POVODOpassword||3==POVODOpassword){
                    POVODOpassword++;
                    Log.v(TAG, "UP ++ POVODOpassword:" +POVODOpassword);
                    if(POVODOpassword>3){
                        POVODOpassword=3;
                    }
                }else{
                    POVODOpassword=1;
                    Log.v(TAG, "UP Clean 0");
                }
            }else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){

                if(3==POVODOpassword||4==POVODOpassword||5==POVODOpassword){
                    POVODOpassword++;
                    Log.v(TAG, "down  ++");
                    Log.v(TAG, " POVODOpassword=" +POVODOpassword);
                    Log.v(TAG, " getResources().getString(R.string.setUI)="+getResources().getString(R.string.setUI));
                    // The counter is left at 6 after the dialog, so the next DOWN resets it to 0
                    // and the next UP sets it to 1.
                    if(POVODOpassword==6){
                        Resources.getSystem();
                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setTitle("提示")//设置对话框的标题
                                .setMessage("切换到品为道UI并重启吗")//设置对话框的内容
                                //设置对话框的按钮
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // The property must be written before reboot() is called,
                                        // since nothing after the reboot runs; PowerManager.reboot
                                        // needs the REBOOT permission.
                                        SystemProperties.set("persist.sys.launcher.type", "POVODO");

                                        PowerManager pManager = (PowerManager) mContext.getSystemService(mContext.POWER_SERVICE);

                                        pManager.reboot("");

                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();  //创建AlertDialog对象


                        // TYPE_SYSTEM_ALERT shows the dialog as a system window rather than inside
                        // the activity, which needs the SYSTEM_ALERT_WINDOW permission; the
                        // UI-type dialogs further down keep the default window type.
                        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        dialog.show();  //显示对话框
                    }
                }else{
                    POVODOpassword=0;
                    Log.v(TAG, "down Clean 0");
                }

            }else{
                POVODOpassword=0;
                Log.v(TAG, "other Clean 0");
            }
        }else {
            POVODOpassword=0;
            Log.v(TAG, "not UIType Clean 0");
        }
        // The hidden sequence does not consume the key; the same UP or DOWN still moves the
        // selection in the switch below.
        Log.v(TAG, "POVODOpassword=" +POVODOpassword);
        switch (keyCode) {
            // Opens the current item's child list when there is a current view with children;
            // otherwise the key breaks out and the method returns false with nothing changed.
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:{
                Log.v("tv", "MenuListView onKeyDown KEYCODE_ENTER");
                if(null!=mCurView) {
                    if((mCurView.getChildMenuItemData()!=null)) {
                        Log.v("tv", "MenuListView onKeyDown KEYCODE_ENTER");
                        // init replaces mListItemData, so the view passed to showViews is read
                        // from the child list that init just set up.
                        init(mCurView.getChildMenuItemData());
                        mListMenuAdapter.notifyDataSetChanged();
                        showViews(mCurView,mListItemData.get(mCurItemPos).getView());
                        return true;
                    }
                }
                break;
            }
            // Goes up one level using the links stored on the first item of the current list:
            // mParent is the item looked up in the parent list, and mParentGroup is the parent
            // list itself.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:{
                if(null!=mCurView) {
                    Log.v("tv", "MenuListView onKeyDown KEYCODE_BACK");
                    // Read before mListItemData is replaced, since both links come from the
                    // current list's item 0.
                    MenuItemData parent = mListItemData.get(0).mParent;

                    mListItemData = mListItemData.get(0).mParentGroup;

                    if(null != mListItemData){
                        Log.v("tv", "MenuListView onKeyDown KEYCODE_BACK1");
                        // indexOf(parent) puts the cursor back on that item; for example, a parent
                        // at index 9 reopens page 1 at row 1.
                        init(mListItemData,mListItemData.indexOf(parent));
                        return true;
                    }
                    Log.v("tv", "MenuListView onKeyDown KEYCODE_BACK  exit  \u951f\u65a4\u62f7\u951f\u65a4\u62f7  ");
                    // At the top level, where mParentGroup is null, System.exit ends the whole
                    // process. The exit callback below is reached only when no current view was
                    // found.
                    System.exit(0);
                }

                    Log.v("tv", "MenuListView onKeyDown KEYCODE_BACK2");
                    if(mOnMenuExit != null)
                        mOnMenuExit.onMenuExit();

                break;
            }
            // Moves to the previous enabled item, wrapping from the top to the last enabled item,
            // then loads the page holding it, which can be a different page after wrapping or
            // crossing a page boundary. Example with all items enabled: from index 8, the previous
            // item is 7, so the page switches from 1 (items 8 to 15) to 0, and the row becomes 7.
            case KeyEvent.KEYCODE_DPAD_UP: {
                int posPreIndex = getPreItemIndex(mCurItemIndex);
                Log.v("tv", "posPre ="+posPreIndex);
                Log.v("tv", "posCur ="+mCurItemIndex);
                // Equal indexes mean no other enabled item exists, so only the showViews call
                // below runs.
                if(posPreIndex != mCurItemIndex) {

                    Log.v("tv", "--- Pre  = "+mListItemData.get(posPreIndex).mItemType);
                    Log.v("tv", "--- Cur  = "+mListItemData.get(mCurItemIndex).getView().mMenuData.mItemType);
                    // When the previous item is an option view, a new ItemOptionView is used only
                    // to call setShowFlag: first false, then update() on the current item if it is
                    // also an option view; then true, then update() on the previous item. Unlike
                    // DOWN, the current option view is reset here only when the previous item is
                    // an option view too.
                    if(mListItemData.get(posPreIndex).mItemType==MenuItemData.EN_ItemType.EN_OPTIONVIEW){
                        if(mListItemData.get(mCurItemIndex).getView().mMenuData.mItemType==MenuItemData.EN_ItemType.EN_OPTIONVIEW){
                            ItemOptionView menuOption = new ItemOptionView(mContext);
                            menuOption.setShowFlag(false);
                            mListItemData.get(mCurItemIndex).update();
                        }
                        ItemOptionView menuOption = new ItemOptionView(mContext);
                        menuOption.setShowFlag(true);
                        mListItemData.get(posPreIndex).update();
                    }

                    // Progress bars follow the same pattern: true and update() for the item being
                    // entered, then false and update() for the item being left.
                    if(mListItemData.get(posPreIndex).mItemType==MenuItemData.EN_ItemType.EN_PROGRESSBAR_1){
                        Log.v("tv", "   **  TT    ="+mCurItemPos);
                        ItemProgressBar_1 ProgressBar_1 = new ItemProgressBar_1(mContext);
                        ProgressBar_1.setShowFlag(true);
                        mListItemData.get(posPreIndex).update();
                    }
                    if(mListItemData.get(mCurItemIndex).getView().mMenuData.mItemType==MenuItemData.EN_ItemType.EN_PROGRESSBAR_1){
                        Log.v("tv", "   **  FF    ="+mCurItemPos);
                        ItemProgressBar_1 ProgressBar_1 = new ItemProgressBar_1(mContext);
                        ProgressBar_1.setShowFlag(false);
                        mListItemData.get(mCurItemIndex).update();
                    }
                    // getCurPageData sets mCurItemIndex to posPreIndex, so every later read of
                    // mCurItemIndex refers to the new item.
                    mListMenuAdapter.init(getCurPageData(posPreIndex));
                    mListMenuAdapter.notifyDataSetChanged();
                    mListItemData.get(posPreIndex).update();
                    // Row within the new page; for example, index 7 and index 15 both give row 7,
                    // on pages 0 and 1.
                    mCurItemPos = posPreIndex % itemEveryPage;
                    mCurItemPosTmp = mCurItemPos;
                    setSelection(mCurItemPos);
                }
                showViews(mCurView,mListItemData.get(mCurItemPos).getView());
                return false;
            }
            // Mirror of UP: moves to the next enabled item and wraps from the end to the first
            // enabled one. Here the current item's option flag is cleared whenever it is an option
            // view, before the next item's flag is set. Example with 10 enabled items: DOWN at
            // index 9 finds none after it, wraps to 0 and reloads page 0 at row 0.
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                int posNextIndex = getNextItemIndex(mCurItemIndex);
                Log.v("tv", "posNext ="+posNextIndex);
                if(posNextIndex != mCurItemIndex) {
                    if(mListItemData.get(mCurItemIndex).getView().mMenuData.mItemType==MenuItemData.EN_ItemType.EN_OPTIONVIEW){
                        ItemOptionView menuOption = new ItemOptionView(mContext);
                        menuOption.setShowFlag(false);
                        mListItemData.get(mCurItemIndex).update();
                    }
                    if(mListItemData.get(posNextIndex).mItemType==MenuItemData.EN_ItemType.EN_OPTIONVIEW){
                        ItemOptionView menuOption = new ItemOptionView(mContext);
                        menuOption.setShowFlag(true);
                        mListItemData.get(posNextIndex).update();
                    }

                    if(mListItemData.get(posNextIndex).mItemType==MenuItemData.EN_ItemType.EN_PROGRESSBAR_1){
                        Log.v("tv", "   **  TT    ="+mCurItemPos);
                        ItemProgressBar_1 ProgressBar_1 = new ItemProgressBar_1(mContext);
                        ProgressBar_1.setShowFlag(true);
                        mListItemData.get(posNextIndex).update();
                    }
                    if(mListItemData.get(mCurItemIndex).getView().mMenuData.mItemType==MenuItemData.EN_ItemType.EN_PROGRESSBAR_1){
                        Log.v("tv", "   **  FF    ="+mCurItemPos);
                        ItemProgressBar_1 ProgressBar_1 = new ItemProgressBar_1(mContext);
                        ProgressBar_1.setShowFlag(false);
                        mListItemData.get(mCurItemIndex).update();
                    }
                    mListMenuAdapter.init(getCurPageData(posNextIndex));
                    mListMenuAdapter.notifyDataSetChanged();
                    mListItemData.get(posNextIndex).update();
                    mCurItemPos = posNextIndex % itemEveryPage;
                    mCurItemPosTmp = mCurItemPos;
                    setSelection(mCurItemPos);
                }
                showViews(mCurView,mListItemData.get(mCurItemPos).getView());
                return false;
            }
            // Value keys: the current item view handles the key first, then the loop below adjusts
            // dependent items and saves the current item's value. The branch always ends with a
            // break and returns false.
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
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:{
                if(null!=mCurView)
                {

                    // RIGHT on an item typed EN_HAVESUBCHILD that has children opens them like
                    // ENTER, but without calling showViews; digit and LEFT keys on such an item
                    // still go to the item view.
                    if(mCurView.mMenuData.mItemType==MenuItemData.EN_ItemType.EN_HAVESUBCHILD&&(mCurView.getChildMenuItemData()!=null)&&keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
                        init(mCurView.getChildMenuItemData());
                        mListMenuAdapter.notifyDataSetChanged();
                        Log.v("tv", "-----     HAVE SUB   ----------  ");
                        return true;
                    }

                    // Switches to overlay mode when the current item is an option view and an
                    // overlay listener is set.
                    hideViews(mCurView);
                    // Power-on volume already at the maximum: do not pass the increase on
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // The loop matches only the current index, so it tests the current item.
                        // Rewriting keyCode to KEYCODE_0 means the item view never sees the RIGHT
                        // key, and the on_volume save further down also skips its RIGHT clamp.
                        // Example: stored on-volume 60 and maximum 60 turn RIGHT into KEYCODE_0.
                        for (int i = 0; i < mListItemData.size(); i++) {
                            if (mCurItemIndex == i) {
                                if (mListItemData.get(i).mId == getResources().getString(R.string.on_volume)) {
                                    if ( hotel_data_start.load_hotelmenu_onvol() >=  hotel_data_start.load_hotelmenu_maxvol()) {
                                        keyCode = KeyEvent.KEYCODE_0;
                                        Log.v("tv", "-----     keyCode     0                    0 ");
                                    }
                                }
                            }
                        }
                    }




                    // Passes the possibly rewritten key to the item view; the saves below read
                    // each item's mInitValue after this call.
                    mCurView.onKeyDown(keyCode, event);
                    Log.v("tv", "-----     keyCode   =  "+keyCode);


                }
                // Runs over every item on each value key, even when no current view was found. The
                // dependency rules are applied on every pass, and the saves only where i equals
                // mCurItemIndex.
                for(int i=0;i<mListItemData.size();i++) {

                    // An on_source item controls the two items right after it: value 1 enables i+1
                    // and disables i+2, value 2 does the reverse, and any other value disables
                    // both. The list must hold two more items after it.
                    if(mListItemData.get(i).mId==getResources().getString(R.string.on_source)) {
                        if (mListItemData.get(i).mInitValue==1) {
                            mListItemData.get(i + 1).isEnable = true;
                            mListItemData.get(i + 1).update();

                            mListItemData.get(i + 2).isEnable = false;
                            mListItemData.get(i + 2).update();
                        } else if (mListItemData.get(i).mInitValue==2) {
                            mListItemData.get(i + 1).isEnable = false;
                            mListItemData.get(i + 1).update();

                            mListItemData.get(i + 2).isEnable = true;
                            mListItemData.get(i + 2).update();
                        } else {
                            mListItemData.get(i + 1).isEnable = false;
                            mListItemData.get(i + 1).update();
                            mListItemData.get(i + 2).isEnable = false;
                            mListItemData.get(i + 2).update();
                        }
                    }

                    // Rules keyed on item 0 are re-applied on every pass of the loop, with the
                    // same outcome each time. When item 0 is hotel_mode, value 0 disables items 1
                    // to 6, plus item 7 when the stored UI type is 2, and any other value enables
                    // them. The list must be long enough for those indexes.
                    if(mListItemData.get(0).mId==getResources().getString(R.string.hotel_mode)) {
                        if(mListItemData.get(0).mInitValue==0)
                        {
                            mListItemData.get( 1 ).isEnable=false;
                            mListItemData.get( 1 ).update();
                            mListItemData.get( 2 ).isEnable=false;
                            mListItemData.get( 2 ).update();
                            mListItemData.get( 3 ).isEnable=false;
                            mListItemData.get( 3 ).update();
                            mListItemData.get( 4 ).isEnable=false;
                            mListItemData.get( 4 ).update();
                            mListItemData.get( 5 ).isEnable=false;
                            mListItemData.get( 5 ).update();
                            mListItemData.get( 6 ).isEnable=false;
                            mListItemData.get( 6 ).update();
                            if(2==hotel_data.load_UItype()){
                                mListItemData.get( 7 ).isEnable=false;
                                mListItemData.get( 7 ).update();
                            }
                        }
                        else
                        {
                            mListItemData.get( 1 ).isEnable=true;
                            mListItemData.get( 1 ).update();
                            mListItemData.get( 2 ).isEnable=true;
                            mListItemData.get( 2 ).update();
                            mListItemData.get( 3 ).isEnable=true;
                            mListItemData.get( 3 ).update();
                            mListItemData.get( 4 ).isEnable=true;
                            mListItemData.get( 4 ).update();
                            mListItemData.get( 5 ).isEnable=true;
                            mListItemData.get( 5 ).update();
                            mListItemData.get( 6 ).isEnable=true;
                            mListItemData.get( 6 ).update();
                            if(2==hotel_data.load_UItype()){
                                mListItemData.get( 7 ).isEnable=true;
                                mListItemData.get( 7 ).update();
                            }
                        }
                    }
                    // With music_mode as item 0: value 0 disables items 1 to 5, value 1 enables 1
                    // to 3 and disables 4 and 5, and value 2 disables 1 to 3 and enables 4 and 5.
                    // Other values leave them unchanged.
                    if(mListItemData.get(0).mId==getResources().getString(R.string.music_mode)) {

                        switch(mListItemData.get(0).mInitValue)

                        {
                            case 0:
                                mListItemData.get( 1 ).isEnable=false;
                                mListItemData.get( 1 ).update();
                                mListItemData.get( 2 ).isEnable=false;
                                mListItemData.get( 2 ).update();
                                mListItemData.get( 3 ).isEnable=false;
                                mListItemData.get( 3 ).update();
                                mListItemData.get( 4 ).isEnable=false;
                                mListItemData.get( 4 ).update();
                                mListItemData.get( 5 ).isEnable=false;
                                mListItemData.get( 5 ).update();
                                break;
                            case 1:
                                mListItemData.get( 1 ).isEnable=true;
                                mListItemData.get( 1 ).update();
                                mListItemData.get( 2 ).isEnable=true;
                                mListItemData.get( 2 ).update();
                                mListItemData.get( 3 ).isEnable=true;
                                mListItemData.get( 3 ).update();
                                mListItemData.get( 4 ).isEnable=false;
                                mListItemData.get( 4 ).update();
                                mListItemData.get( 5 ).isEnable=false;
                                mListItemData.get( 5 ).update();

                                break;
                            case 2:
                                mListItemData.get( 1 ).isEnable=false;
                                mListItemData.get( 1 ).update();
                                mListItemData.get( 2 ).isEnable=false;
                                mListItemData.get( 2 ).update();
                                mListItemData.get( 3 ).isEnable=false;
                                mListItemData.get( 3 ).update();
                                mListItemData.get( 4 ).isEnable=true;
                                mListItemData.get( 4 ).update();
                                mListItemData.get( 5 ).isEnable=true;
                                mListItemData.get( 5 ).update();
                                break;
                            default:break;
                        }
                    }


                    // Saves: only the current item is matched against each setting id below, and
                    // each match writes its mInitValue through hotel_data_start or runs an action.
                    if(mCurItemIndex == i)
                    {
                        if (mListItemData.get(i).mId == getResources().getString(R.string.logopicimport)) {
                            boolean statue = hotel_data_start.load_logopic();

                            // The result text goes in slot 0 of a new two-element array, and slot
                            // 1 stays null; the later status updates follow the same layout.
                            String[] optionvalue1 = new String[2];
                            if (statue)
                                optionvalue1[0] = getResources().getString(R.string.sucess);
                            else
                                optionvalue1[0] = getResources().getString(R.string.fail);
                            mListItemData.get(i).mOptionValue = optionvalue1;
                            mListItemData.get(i).update();
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.logotsimport)) {
                            boolean statue = hotel_data_start.load_logots();

                            String[] optionvalue1 = new String[2];
                            if (statue)
                                optionvalue1[0] = getResources().getString(R.string.sucess);
                            else
                                optionvalue1[0] = getResources().getString(R.string.fail);
                            mListItemData.get(i).mOptionValue = optionvalue1;
                            mListItemData.get(i).update();
                        }

                        // The result is reported in two steps. The waiting text is set at once,
                        // and the removal runs in a runnable posted to a Handler on the current
                        // thread's looper, so it runs only after this key event has returned.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.rm_bootpic)) {
                            final String[] optionvalue1 = new String[2];
                            final int index = i;
                            optionvalue1[0] = getResources().getString(R.string.waiting);
                            mListItemData.get(index).mOptionValue = optionvalue1;
                            mListItemData.get(index).update();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean statue = hotel_data_start.rm_logopic();
                                    if (statue)
                                        optionvalue1[0] = getResources().getString(R.string.sucess);
                                    else
                                        optionvalue1[0] = getResources().getString(R.string.fail);
                                    // The runnable writes into the same array created for the
                                    // waiting text and sets it again on the item at the index
                                    // captured before posting.
                                    mListItemData.get(index).mOptionValue = optionvalue1;
                                    mListItemData.get(index).update();
                                }
                            });
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.rm_videots)) {
                            final String[] optionvalue1 = new String[2];
                            final int index = i;
                            optionvalue1[0] = getResources().getString(R.string.waiting);
                            mListItemData.get(index).mOptionValue = optionvalue1;
                            mListItemData.get(index).update();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean statue = hotel_data_start.rm_logots();
                                    if (statue)
                                        optionvalue1[0] = getResources().getString(R.string.sucess);
                                    else
                                        optionvalue1[0] = getResources().getString(R.string.fail);
                                    mListItemData.get(index).mOptionValue = optionvalue1;
                                    mListItemData.get(index).update();
                                }
                            });
                        }

                        // Two-state items are saved as booleans, with value 1 meaning true and
                        // anything else false; most ids below follow this pattern.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.hotel_mode)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_mode(true);
                            } else {
                                hotel_data_start.set_hotelmenu_mode(false);
                            }
                        }
                        // Multi-valued items such as the power mode are saved as the raw
                        // mInitValue.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.power_mode)) {
                            hotel_data_start.sett_hotelmenu_poweronmode(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.pcpowermode)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_pcpowermode(true);
                            } else {
                                hotel_data_start.set_hotelmenu_pcpowermode(false);
                            }
                        }
                        // Value 1 maps to the slow command, 2 to the fast one and anything else to
                        // off. The mode is saved first and then broadcast with the action constant
                        // and the cmd extra.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.lightmode)) {
                            Intent bIntent = new Intent(ACTION_SPECIFIC_MENU);
                            Bundle bData = new Bundle();

                            // Starts as a single space and is always replaced by one of the three
                            // commands before sending.
                            String VALUE_SPECIFIC_MENU_ENV = " ";

                            if(mListItemData.get(i).mInitValue == 1){
                                hotel_data_start.set_hotelmenu_lightmode(1);
                                VALUE_SPECIFIC_MENU_ENV = VALUE_SPECIFIC_MENU_ENV_LIGHT_SLOW;
                            }else if(mListItemData.get(i).mInitValue == 2){
                                hotel_data_start.set_hotelmenu_lightmode(2);
                                VALUE_SPECIFIC_MENU_ENV = VALUE_SPECIFIC_MENU_ENV_LIGHT_FAST;
                            }else{
                                hotel_data_start.set_hotelmenu_lightmode(0);
                                VALUE_SPECIFIC_MENU_ENV = VALUE_SPECIFIC_MENU_ENV_LIGHT_OFF;
                            }
                            Log.v("tv", " VALUE_SPECIFIC_MENU_ENV      : " + VALUE_SPECIFIC_MENU_ENV);
                            bData.putString(KEY_CMD, VALUE_SPECIFIC_MENU_ENV);
                            bIntent.putExtras(bData);
                            mContext.sendBroadcast(bIntent);

                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.on_source)) {
                            // Saved through the static hotel_data method rather than
                            // hotel_data_start; on_ATVchannel reads the stored source back the
                            // same way.
                            hotel_data.set_hotelmenu_onsource(mListItemData.get(i).mInitValue);
                            Log.v("tv", "hotelmenu_poweronsource  --   77 :  " + mListItemData.get(i).mInitValue);
                        }
                        // The channel is stored according to the saved power-on source: with
                        // source 2 it goes to the DTV setting, and otherwise to the ATV one.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.on_ATVchannel)) {
                            int poweronsource = hotel_data.load_hotelmenu_onsource();
                            if (2 == poweronsource)
                                hotel_data_start.set_hotelmenu_DTVonchannel(mListItemData.get(i).mInitValue);
                            else
                                hotel_data_start.set_hotelmenu_onchannel(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.on_DTVchannel)) {

                            hotel_data_start.set_hotelmenu_DTVonchannel(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.on_volume)) {
                            Log.v("tv", "hotelmenu_mInitValue  --   a   a :  " + mListItemData.get(i).mInitValue);
                            Log.v("tv", "hotelmenu_onvol  --   bb :  " + hotel_data_start.load_hotelmenu_onvol());
                            Log.v("tv", "hotelmenu_onvol  --   cc :  " + hotel_data_start.load_hotelmenu_maxvol());
                            // RIGHT past the maximum is pulled back to it; for example, a maximum
                            // of 40 and value 41 after RIGHT saves 40. A value at or above the
                            // maximum reached through another key is saved unchanged.
                            if (mListItemData.get(i).mInitValue >= hotel_data_start.load_hotelmenu_maxvol() && (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                                mListItemData.get(i).mInitValue = hotel_data_start.load_hotelmenu_maxvol();

                                Log.v("tv", "hotelmenu_onvol  --   bb  2 :  " + hotel_data_start.load_hotelmenu_onvol());
                            }
                            else if(mListItemData.get(i).mInitValue >= hotel_data_start.load_hotelmenu_maxvol())
                            {
                            }
                            // The power-on volume is saved on every value key that reaches this
                            // item, clamped or not.
                            hotel_data_start.set_hotelmenu_onvol(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.auto_resume)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_autoresume(true);
                                // Turning auto-resume on also writes its file through
                                // Autoresume_data; a failure is only logged, and the setting stays
                                // saved.
                                if (!Autoresume_data.autoresumeFile(true)) {
                                    Log.v("--   AUTORESUME", "   False  !");
                                }
                            } else {
                                hotel_data_start.set_hotelmenu_autoresume(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.max_volume)) {
                            // The new maximum is saved before it is compared with the stored
                            // power-on volume.
                            hotel_data_start.set_hotelmenu_maxvol(mListItemData.get(i).mInitValue);

                            Log.v("tv", "hotelmenu_max_volume  --    :  " + mListItemData.get(i).mInitValue);
                            // Lowering the maximum to or below the power-on volume pulls the
                            // power-on volume down to it and raises onvolFlag, so the next init of
                            // the power-mode list clamps the value it shows. Example: on-volume 50
                            // with a new maximum of 40 leaves both at 40.
                            if (hotel_data_start.load_hotelmenu_maxvol() <= hotel_data_start.load_hotelmenu_onvol()) {
                                hotel_data_start.set_hotelmenu_onvol(mListItemData.get(i).mInitValue);
                                Log.v("tv", "hotelmenu_    now    _volume  --    :  " + hotel_data_start.load_hotelmenu_onvol());
                                onvolFlag = true;
                                Log.v("tv", "hotelmenu_  ---    vol       ture        --    :  ");
                            }
                        }

                        /**
                         * 频道排序
                         */
                        if (mListItemData.get(i).mId == getResources().getString(R.string.menu_channel_sort)) {
                            Intent intent = new Intent(mContext,
                                    AtvChannelSortActivity.class);
                            // The context must be an Activity for startActivityForResult, or this
                            // cast throws; both channel screens use request code 101.
                            Activity activity = (Activity) mContext;
                            activity.startActivityForResult(intent, 101);
                        }

            /*
            * 频道开关
            * */
                        if (mListItemData.get(i).mId == getResources().getString(R.string.menu_channel_on_off)) {

                            MenuDataContainer mDataContainer = MenuDataContainer.getInstance(mContext);
                            // The shared container's channel on/off flag is set before the quick
                            // channel activity is launched.
                            mDataContainer.setChannelOnOffFlg(true);

                            Intent intent = new Intent(mContext,
                                    AtvQuickChannelActivity.class);
                            Activity activity = (Activity) mContext;
                            activity.startActivityForResult(intent, 101);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.insatllapk)) {
                            // This item is inverted: value 1 saves false and any other value saves
                            // true.
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_installapk(false);
                            } else {
                                hotel_data_start.set_hotelmenu_installapk(true);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.networksetenable)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_setnetwork(true);
                            } else {
                                hotel_data_start.set_hotelmenu_setnetwork(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.screensaver)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_screensaver(true);
                            } else {
                                hotel_data_start.set_hotelmenu_screensaver(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.adbenable)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_adbenable(true);
                            } else {
                                hotel_data_start.set_hotelmenu_adbenable(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.autopoweroff)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_autopoweroff(true);
                            } else {
                                hotel_data_start.set_hotelmenu_autopoweroff(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.HDMIswitchpanel)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_HDMIswitchpanele(true);
                            } else {
                                hotel_data_start.set_hotelmenu_HDMIswitchpanele(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.standby)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_standby(true);
                            } else {
                                hotel_data_start.set_hotelmenu_standby(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.multiscreen)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_multiscreen(true);
                            } else {
                                hotel_data_start.set_hotelmenu_multiscreen(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.standbyled)) {
                            hotel_data_start.set_hotelmenu_LEDstate(mListItemData.get(i).mInitValue);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.remotecontrol)) {
                            hotel_data_start.set_hotelmenu_remotecontrol(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.TVkey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_keylock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_keylock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.homekey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_homelock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_homelock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.sourcekey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_sourcelock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_sourcelock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.VIPkey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_VIPlock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_VIPlock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.UMAXkey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_UMAXlock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_UMAXlock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.Menukey_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_menulock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_menulock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.tuner_lock)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_tunninglock(true);
                            } else {
                                hotel_data_start.set_hotelmenu_tunninglock(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.test_home)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_testhome(true);
                            } else {
                                hotel_data_start.set_testhome(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.backtohome)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_backtohome(true);
                            } else {
                                hotel_data_start.set_backtohome(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.bootvideo_voice)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_bootvideovoice(true);
                            } else {
                                hotel_data_start.set_hotelmenu_bootvideovoice(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.bootvideo_volume)) {
                            hotel_data_start.set_hotelmenu_bootvideovolume(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.bootvideo_exit)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_exitbootvideo(true);
                            } else {
                                hotel_data_start.set_hotelmenu_exitbootvideo(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.bootvideo_count)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_bootvideocount(true);
                            } else {
                                hotel_data_start.set_hotelmenu_bootvideocount(false);
                            }

                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.hidiwifi)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_hidewifi(true);
                            } else {
                                hotel_data_start.set_hotelmenu_hidewifi(false);
                            }

                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.disablenet)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_disablenet(true);
                            } else {
                                hotel_data_start.set_hotelmenu_disablenet(false);
                            }

                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.hidebt)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_hidebt(true);
                            } else {
                                hotel_data_start.set_hotelmenu_hidebt(false);
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.USBdisable)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_USBdisable(true);
                            } else {
                                hotel_data_start.set_hotelmenu_USBdisable(false);
                            }

                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.tencentdisable)) {
                            if (mListItemData.get(i).mInitValue == 1) {
                                hotel_data_start.set_hotelmenu_tencentdisable(true);
                            } else {
                                hotel_data_start.set_hotelmenu_tencentdisable(false);
                            }

                        }
                        // Acts only while load_remote_debug returns 0. set_remote_debug is called
                        // first, and launching the external activity is posted to run after this
                        // key event.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.remote_debug)&& 0 == hotel_data_start.load_remote_debug()) {
                            hotel_data_start.set_remote_debug();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    intent.setClassName("com.syvovio.rdtventry",
                                            "com.syvovio.rdtventry.RdTvEntryActivity");
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Activity activity = (Activity) mContext;
                                    activity.startActivity(intent);
                                }
                            });
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.ATVimport)) {
                            Log.i(TAG, "  --    clone      :  ");
                            List<String> udiskLable = new ArrayList<>();
                            udiskLable.clear();
                            // Reads the storage volume list through the static hotel_data context;
                            // with no volumes listed, no waiting text is shown and nothing is
                            // copied.
                            StorageVolume[] storageLabel = ((StorageManager)hotel_data.mContext.getApplicationContext().getSystemService(Context.STORAGE_SERVICE)).getVolumeList();
                            Log.d(TAG, "storageLabel.length: " + String.valueOf(storageLabel.length));
                            int USBNum = storageLabel.length;
                            Log.i(TAG, "  --    clone   NUM   :  " + USBNum);
                            if (USBNum != 0) {
                                final String[] optionvalue = new String[2];
                                final int index = i;
                                optionvalue[0] = getResources().getString(R.string.waiting);
                                mListItemData.get(index).mOptionValue = optionvalue;
                                mListItemData.get(index).update();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The copy runs in the posted runnable on the same thread,
                                        // and its boolean result replaces the waiting text.
                                        boolean statue = hotel_data_start.hotelmenu_datausbtotv();
                                        if (statue)
                                            optionvalue[0] = getResources().getString(R.string.sucess);
                                        else
                                            optionvalue[0] = getResources().getString(R.string.fail);
                                        mListItemData.get(index).mOptionValue = optionvalue;
                                        mListItemData.get(index).update();
                                    }
                                });
                            }
                        }

                        // Same flow as the import item, but the posted runnable calls
                        // hotelmenu_datatvtousb.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.ATVexport)) {
                            Log.i(TAG, "  --    clone      :  ");
                            List<String> udiskLable = new ArrayList<>();
                            udiskLable.clear();
                            StorageVolume[] storageLabel = ((StorageManager)hotel_data.mContext.getApplicationContext().getSystemService(Context.STORAGE_SERVICE)).getVolumeList();
                            Log.d(TAG, "storageLabel.length: " + String.valueOf(storageLabel.length));
                            int USBNum = storageLabel.length;
                            Log.i(TAG, "  --    clone   NUM   :  " + USBNum);
                            if (USBNum != 0) {
                                final String[] optionvalue = new String[2];
                                final int index = i;
                                optionvalue[0] = getResources().getString(R.string.waiting);
                                mListItemData.get(index).mOptionValue = optionvalue;
                                mListItemData.get(index).update();
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        boolean statue = hotel_data_start.hotelmenu_datatvtousb();
                                        if (statue)
                                            optionvalue[0] = getResources().getString(R.string.sucess);
                                        else
                                            optionvalue[0] = getResources().getString(R.string.fail);
                                        mListItemData.get(index).mOptionValue = optionvalue;
                                        mListItemData.get(index).update();
                                    }
                                });
                            }
                        }

                        // Logo count and display time are saved as raw values, like the music
                        // settings that follow.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.logo_num)) {
                            hotel_data_start.set_hotelmenu_logonum(mListItemData.get(i).mInitValue);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.display_time)) {
                            hotel_data_start.set_hotelmenu_displaytime(mListItemData.get(i).mInitValue);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_volume)) {

                            hotel_data_start.set_hotelmenu_onmusicvol(mListItemData.get(i).mInitValue);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_mode)) {

                            hotel_data_start.set_hotelmenu_musicchannelmode(mListItemData.get(i).mInitValue);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_channel1)) {

                            hotel_data_start.set_hotelmenu_musicchannel1(mListItemData.get(i).mInitValue,true);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_channel2)) {

                            hotel_data_start.set_hotelmenu_musicchannel2(mListItemData.get(i).mInitValue,true);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_channel3)) {

                            hotel_data_start.set_hotelmenu_musicchannel3(mListItemData.get(i).mInitValue,true);
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_start)) {
                            hotel_data_start.set_hotelmenu_musicchannelstart(mListItemData.get(i).mInitValue,true);
                            // Keeps start no higher than end, which requires the end item to
                            // follow the start item directly. Start 5 with end 3 moves end to 5.
                            if (mListItemData.get(i).mInitValue > mListItemData.get(i + 1).mInitValue) {
                                mListItemData.get(i + 1).mInitValue = mListItemData.get(i).mInitValue;
                                hotel_data_start.set_hotelmenu_musicchannelend(mListItemData.get(i + 1).mInitValue,true);
                                mListItemData.get(i + 1).update();
                            }
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.music_end)) {

                            hotel_data_start.set_hotelmenu_musicchannelend(mListItemData.get(i).mInitValue,true);
                            // Mirror of the start rule: the start item must sit directly before
                            // the end item. An end of 2 with a start of 4 moves the start to 2 and
                            // saves it.
                            if (mListItemData.get(i).mInitValue < mListItemData.get(i - 1).mInitValue) {
                                mListItemData.get(i - 1).mInitValue = mListItemData.get(i).mInitValue;
                                hotel_data_start.set_hotelmenu_musicchannelstart(mListItemData.get(i - 1).mInitValue,true);
                                mListItemData.get(i - 1).update();
                            }
                        }
                        // The screensaver picture load is posted like the other long actions,
                        // while the removal below runs at once and reports its result directly.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.load_userscreensaver)) {
                            final String[] optionvalue = new String[2];
                            final int index = i;
                            optionvalue[0] = getResources().getString(R.string.waiting);
                            mListItemData.get(index).mOptionValue = optionvalue;
                            mListItemData.get(index).update();
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    boolean statue = hotel_data_start.loadScreensaverPicture();
                                    if (statue)
                                        optionvalue[0] = getResources().getString(R.string.sucess);
                                    else
                                        optionvalue[0] = getResources().getString(R.string.fail);
                                    mListItemData.get(index).mOptionValue = optionvalue;
                                    mListItemData.get(index).update();
                                }
                            });
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.rm_userscreensaver)) {
                            boolean statue = hotel_data_start.rmScreensaverPicture();
                            String[] optionvalue = new String[2];
                            if (statue)
                                optionvalue[0] = getResources().getString(R.string.sucess);
                            else
                                optionvalue[0] = getResources().getString(R.string.fail);
                            mListItemData.get(i).mOptionValue = optionvalue;
                            mListItemData.get(i).update();
                        }
                        if (mListItemData.get(i).mId == getResources().getString(R.string.upload)) {
                            final String[] optionvalue = new String[2];
                            final int index = i;
                            optionvalue[0] = getResources().getString(R.string.waiting);
                            mListItemData.get(index).mOptionValue = optionvalue;
                            mListItemData.get(index).update();
                            // Raising the static flag and recording the item lets updataCloneState
                            // write the final text, and lets the delayed fallback tell whether
                            // that has already happened.
                            mCloneStateUpdate = true;
                            menuItemDataClone = mListItemData.get(index);
                            // The upload starts in a posted runnable, while the download below
                            // starts synchronously inside this handler.
                            new Handler().post(new Runnable(){
                                public void run() {
                                    Log.v(TAG, "uploadFile_V3");
                                    hotel_data_start.uploadFile_V3();
                                }
                            });

                            // Fallback status update if no clone result has arrived in time
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    Log.v(TAG, "CloneStateUpdate:" +mCloneStateUpdate);
                                    if(mCloneStateUpdate){
                                        // After 40 s, if updataCloneState has not cleared the
                                        // flag, the result is read from CloneManager instead; a
                                        // later updataCloneState call still overwrites it.
                                        boolean statue = CloneManager.getUploadState();
                                        if (statue)
                                            optionvalue[0] = getResources().getString(R.string.sucess);
                                        else
                                            optionvalue[0] = getResources().getString(R.string.fail);
                                        Log.v(TAG, "PostDelayed timeout #### ");
                                        mListItemData.get(index).mOptionValue = optionvalue;
                                        mListItemData.get(index).update();
                                    }
                                }
                            }, 40000);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.download)) {
                            final String[] optionvalue = new String[2];
                            final int index = i;
                            optionvalue[0] = getResources().getString(R.string.waiting);

                            mListItemData.get(index).mOptionValue = optionvalue;
                            mListItemData.get(index).update();
                            // downloadFile_V3 runs directly in the key handler, before the flag
                            // and the item are recorded; the fallback below checks after 35 s.
                            hotel_data_start.downloadFile_V3();
                            mCloneStateUpdate = true;
                            menuItemDataClone = mListItemData.get(index);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.v(TAG, "CloneStateUpdate:" + mCloneStateUpdate);
                                    if (mCloneStateUpdate) {
                                        boolean statue = CloneManager.getDownloadState();
                                        if (statue)
                                            optionvalue[0] = getResources().getString(R.string.sucess);
                                        else
                                            optionvalue[0] = getResources().getString(R.string.fail);
                                        Log.v(TAG, "PostDelayed timeout #### ");
                                        mListItemData.get(index).mOptionValue = optionvalue;
                                        mListItemData.get(index).update();
                                    }
                                }
                            }, 35000);
                        }

                        // Launches an external activity by explicit component name with the
                        // changeRoomId extra and request code 103, which is kept in resultCode;
                        // register, login and logout below do the same with 104, 105 and 106.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.editroom)) {
                            Intent intent = new Intent();
                            intent.setClassName("com.hotel.hotelmanager",
                                    "com.hotel.hotelmanager.MainActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Activity activity = (Activity) mContext;
                            intent.putExtra("changeRoomId",true);
                            // Stored before the launch, so getCurActiveUIType reports which
                            // external screen was opened last.
                            resultCode=103;
                            activity.startActivityForResult(intent, resultCode);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.full_screen_start)) {
                            if (mListItemData.get(i).mInitValue == 0) {
                                hotel_data_start.set_fullscreen(false);
                            } else {
                                hotel_data_start.set_fullscreen(true);
                            }
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.system_info)) {
                            MenuSystemInfoImage sysInfoDia = new MenuSystemInfoImage(mContext) {
                            };
                            // The system information dialog is shown on every value key that
                            // reaches this item.
                            sysInfoDia.show();
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.resetHotelData)) {
                            String[] optionvalue = new String[2];
                            // The success text is set whatever resetHotelData did, since no result
                            // is read from it.
                            hotel_data_start.resetHotelData();
                            optionvalue[0] = getResources().getString(R.string.sucess);
                            mListItemData.get(i).mOptionValue = optionvalue;
                            mListItemData.get(i).update();
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.setApp)) {
                            Intent intent = new Intent(mContext, StartAPPSetting.class);
                            ((Activity) mContext).startActivity(intent);
                        }

                        // Item 6 of the same list is tied to this switch: value 0 saves false and
                        // enables item 6, and any other value saves true and disables it. update()
                        // is called only when the enabled state actually changes.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.auto_jumptoUI)) {
                            if (mListItemData.get(i).mInitValue == 0) {
                                hotel_data_start.set_jumptoUI(false);
                                if (!mListItemData.get(6).isEnable) {
                                    mListItemData.get(6).isEnable = true;
                                    mListItemData.get(6).update();
                                }
                            } else {
                                hotel_data_start.set_jumptoUI(true);

                                if (mListItemData.get(6).isEnable) {
                                    mListItemData.get(6).isEnable = false;
                                    mListItemData.get(6).update();
                                }
                            }

                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.register)) {
                            Log.v(TAG, "register");
                            Intent intent = new Intent();
                            intent.setClassName("com.hotel.hotelmanager",
                                    "com.hotel.hotelmanager.MainActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("logout",true);
                            Activity activity = (Activity) mContext;
                            resultCode=104;
                            activity.startActivityForResult(intent, resultCode);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.login)) {
                            Log.v(TAG, "login");
                            Intent intent = new Intent();
                            intent.setClassName("com.hotel.service",
                                    "com.hotel.service.ActiveActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("bReActive",true);
                            Activity activity = (Activity) mContext;
                            resultCode=105;
                            activity.startActivityForResult(intent, resultCode);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.logout)) {
                            Log.v(TAG, "logout");
                            Intent intent = new Intent();
                            intent.setClassName("com.hotel.service",
                                    "com.hotel.service.LogoutActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Activity activity = (Activity) mContext;
                            resultCode=106;
                            activity.startActivityForResult(intent, resultCode);
                        }

                        if (mListItemData.get(i).mId == getResources().getString(R.string.installLauncher)) {
                            hotel_data_start.installLauncher();
                        }

                        // Values 0, 1 and 2 each select a launcher type. A confirmation dialog
                        // appears only when the chosen value differs from the stored UI type, and
                        // confirming writes the home-package and launcher-type properties and then
                        // reboots.
                        if (mListItemData.get(i).mId == getResources().getString(R.string.setUI)) {
                            Log.v("tvtest", "mListItemData.get(i).mInitValue: " + mListItemData.get(i).mInitValue );
                            Log.v("tvtest", "hotel_data_start.load_UItype(): " + hotel_data.load_UItype());

                            Log.v("tvtest", "3 UItype ");
                            if(mListItemData.get(i).mInitValue == 0
                                    && 0 != hotel_data.load_UItype()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("提示");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setMessage("确认切换到通用UI?");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        SystemProperties.set("persist.sys.hotel.HomePackageName", "com.syvovio.hotelv3");

                                        SystemProperties.set("persist.sys.launcher.type", "normal");

                                        PowerManager pManager = (PowerManager) mContext.getSystemService(mContext.POWER_SERVICE);

                                        pManager.reboot("");

                                    }
                                });
                                builder.create().show();
                            }


                            // Same confirm-then-reboot flow for value 2, but this branch writes
                            // the launcher type before the home package.
                            if (mListItemData.get(i).mInitValue == 2
                                    && 2 != hotel_data.load_UItype()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("提示");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setMessage("确认切换到酒店UI?");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        SystemProperties.set("persist.sys.launcher.type", "hotelnet");
                                        SystemProperties.set("persist.sys.hotel.HomePackageName", "com.syvovio.hotelv3");
                                        PowerManager pManager = (PowerManager) mContext.getSystemService(mContext.POWER_SERVICE);

                                        pManager.reboot("");

                                    }
                                });
                                builder.create().show();
                            }

                            if (mListItemData.get(i).mInitValue == 1
                                    && 1 != hotel_data.load_UItype()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("提示");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setMessage("确认切换到广告UI?");
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        SystemProperties.set("persist.sys.launcher.type", "AD");
                                        SystemProperties.set("persist.sys.hotel.HomePackageName", "com.syvovio.hotelv3");
                                        PowerManager pManager = (PowerManager) mContext.getSystemService(mContext.POWER_SERVICE);

                                        pManager.reboot("");

                                    }
                                });
                                builder.create().show();
                            }
                        }

                    }

                }
                break;
            }
        }
        return false;
    }

    /**
     * Returns the nearest enabled index before CurPos or, when there is none, the last enabled
     * index found searching back from the end. The wrap search stops at index 0 without testing
     * it, so 0 is returned when nothing from the end down to index 1 is enabled. If CurPos is the
     * only enabled item, the result is CurPos itself, which callers read as no move. Example: size
     * 10, CurPos 0, all enabled: the first loop ends at -1 and the wrap returns 9.
     */
    private int getPreItemIndex(int CurPos) {
        int i;
        for(i=CurPos-1;i>=0; i--) {
            if(!mListItemData.get(i).isEnable)
                continue;
            else
                break;
        }

        if(i< 0) {
            i = mListItemData.size() -1 ;

            while(!mListItemData.get(i).isEnable) {
                i--;
                if(i<=0)
                    break;
            }
        }

        return i;
    }

    /**
     * Mirror of getPreItemIndex: returns the nearest enabled index after CurPos, or else the first
     * enabled index from the start. The wrap search stops at the last index without testing it.
     * Example: size 10, CurPos 9, all enabled: the loop ends at 10 and the wrap returns 0.
     */
    private int getNextItemIndex(int CurPos) {
        int i;
        for(i=CurPos+1;i<mListItemData.size(); i++) {
            if(!mListItemData.get(i).isEnable)
                continue;
            else
                break;
        }
        if(i==mListItemData.size()) {
            i=0;

            while(!mListItemData.get(i).isEnable) {
                i++;
                if(i>=mListItemData.size()-1)
                    break;
            }
        }

        return i;
    }

    /**
     * Returns the page containing curIndex and, as a side effect, makes curIndex the current
     * index. Page p covers indexes p*itemEveryPage up to p*itemEveryPage+itemEveryPage-1, cut
     * short at the end of the list. Example: 20 items and curIndex 17 give page 2 and the four
     * items 16 to 19. The same list object is cleared and refilled on every call, so any reference
     * to an earlier result sees the new page.
     */
    private List<MenuItemData> getCurPageData(int curIndex) {
        if(null==curPageItemData)
            curPageItemData = new ArrayList<MenuItemData>();
        curPageItemData.clear();

        mCurItemIndex = curIndex;
        // Integer division: indexes 0 to 7 are page 0 and 8 to 15 are page 1.
        int curPage = mCurItemIndex / itemEveryPage;

        for(int i=0; i<itemEveryPage; i++) {
            int index = i + (itemEveryPage*curPage);

            // The last page may be short; indexes past the end of the list are skipped.
            if(index<mListItemData.size())
                curPageItemData.add(mListItemData.get(index));
        }

        return curPageItemData;
    }

    /**
     * Callback for leaving the menu when BACK or MENU finds no current item view.
     */
    public static interface onMenuExit {
        public void onMenuExit();
    }

    /**
     * Callback that receives item 0 of each list shown by init.
     */
    public static interface onMenuTitleChange {
        public void onMenuTitleChange(MenuItemData item);
    }

    public void setOnMenuExit(onMenuExit func) {
        mOnMenuExit = func;
    }

    public void setOnMenuTitleChange(onMenuTitleChange func) {
        mOnTitleChange = func;
    }
    /**
     * Overlay mode for option views: when the view is an option view and a listener is set, the
     * listener is told to show, and every item view of the current level except the one at the
     * selected row becomes invisible. Views of other types, or a missing listener, leave
     * everything as it is.
     */
    public void hideViews(MenuItemView view) {
        if (MenuItemData.EN_ItemType.EN_OPTIONVIEW == view.mMenuData.mItemType && null != mOnSpecialOptionViewShow) {
            mOnSpecialOptionViewShow.onShow(true);
            for(int i=0;i<mListItemData.size();i++) {
                if(i!=getSelectedItemPosition()) {
                    Log.i("menuListView --", "    $$    hideViews     1      $$  ");
                    mListItemData.get(i).getView().setVisibility(View.INVISIBLE);
                }
                else{
                    Log.i("menuListView --", "    $$    hideViews     2      $$  ");
                    mListItemData.get(i).getView().setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Keeps overlay mode when moving from one option view to another that is not on screen, by
     * applying hideViews to the new view. In every other case, a set overlay listener is told to
     * hide and all item views of the level become visible again; without a listener nothing
     * changes.
     */
    public void showViews(MenuItemView curView, MenuItemView nextview) {
        if ((MenuItemData.EN_ItemType.EN_OPTIONVIEW == curView.mMenuData.mItemType) && ((MenuItemData.EN_ItemType.EN_OPTIONVIEW == nextview.mMenuData.mItemType) && !nextview.isShown())) {
            Log.i("menuListView --", "    $$    showViews    HIDE       $$  ");
            hideViews(nextview);
        } else {
            if (null != mOnSpecialOptionViewShow) {
                mOnSpecialOptionViewShow.onShow(false);
                for (int i = 0; i < mListItemData.size(); i++) {
                    Log.i("menuListView --", "    $$    showViews           $$  ");
                    mListItemData.get(i).getView().setVisibility(View.VISIBLE);
                }
            }
        }
        Log.i("menuListView --", "    $$     0     showViews     0      $$  ");
    }

    /**
     * Callback for showing (true) or hiding (false) the overlay used with option views.
     */
    public static interface onSpecialOptionViewShow {
        public void onShow(boolean show);
    }

    public void setOnSpecialOptionViewShow(onSpecialOptionViewShow value) {
        mOnSpecialOptionViewShow = value;
    }

    /**
     * Static access to the last page row set by any instance's init or UP/DOWN handling.
     */
    public static int getCurPos(){
        return mCurItemPosTmp;
    }

    /**
     * Returns the request code of the last launched external activity, 103 to 106, or 0 if none
     * has been launched.
     */
    public static int getCurActiveUIType(){
        return resultCode;
    }

    /**
     * Delivers an upload or download result to the item recorded when the operation started, using
     * fixed literal success and failure texts rather than the string resources. It clears
     * mCloneStateUpdate so the delayed fallback leaves the text alone. An upload or download must
     * have been started first, since menuItemDataClone is null before that.
     */
    public static void updataCloneState(boolean statue){
        String[] optionvalue = new String[2];
        if(statue)
            optionvalue[0] = "成功";
        else
            optionvalue[0] = "失败";

        Log.v(TAG, "updataCloneState ######################### statue:" +statue);
        // Overwrites the option text of the recorded item even if a different list is on screen
        // now.
        menuItemDataClone.mOptionValue = optionvalue;
        menuItemDataClone.update();
        mCloneStateUpdate = false;
    }
}
