/*
 * Supplies the rows of a menu list, one per MenuItemData, and builds each row's view from the
 * item's type. getView reuses the view already attached to an item when there is one. Otherwise it
 * creates the matching item view and calls init on it with the item. init must be called with the
 * data list before the list is shown; until then getCount reports no rows.
 */
package com.syvovio.listMenu.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvovio.listMenu.util.view.ItemHaveSub;
import com.syvovio.listMenu.util.view.ItemInfo;
import com.syvovio.listMenu.util.view.ItemOptionInputView;
import com.syvovio.listMenu.util.view.ItemOptionView;
import com.syvovio.listMenu.util.view.ItemProgressBar;
import com.syvovio.listMenu.util.view.ItemProgressBar_1;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	List<MenuItemData> mMenuDataList = null;
	Context mContext = null;

	/**
	 * Shared instances created in init. getView only toggles their show flag by list position and
	 * never returns them as rows.
	 */
	ItemOptionView menuOption = null;
	ItemProgressBar_1 menuProgressBar_1 = null;

	public MenuItemAdapter(Context ctx) {
		mContext = ctx;

	}

	public void init(List<MenuItemData> MenuDataList) {
        mMenuDataList = MenuDataList;
        menuOption = new ItemOptionView(mContext);
        menuProgressBar_1 = new ItemProgressBar_1(mContext);
	}

	@Override
	public int getCount() {
		// A null list gives 0, so the list shows nothing before init.
		return mMenuDataList != null ? mMenuDataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return null and 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Item types not listed below leave itemView null, and null is returned for them.
		MenuItemView itemView = null;
		MenuItemData item = mMenuDataList.get(position);
		
		switch(item.mItemType)
		{
		case EN_OPTIONVIEW:
		    // mark whether this item is at the current list position
		    if (MenuListView.getCurPos() == position) {
                Log.v("tv", "  #    hotel_mode    true          =   ");
                Log.v("tv", "   --         TT     --  ");
                menuOption.setShowFlag(true);
                Log.v("tv", "   **        TRUE      ^_^");
            }else {
                menuOption.setShowFlag(false);
                Log.v("tv", "   **        FALSE      ^_^");
            }
		    
			// item.getView() holds the cached view. A new view is built and bound with init only
			// the first time the item is shown.
			if(item.getView() == null)
			{
			    itemView = new ItemOptionView(mContext);
			    Log.i("tv -- menuitemAdapter ", "     ^^^         NULL     EN_OPTIONVIEW     ^^^   ");
				itemView.init(item);
			}
			else
			{
			    itemView = item.getView();
			   
			    // Only this type refreshes a cached view through item.update(). The other types
			    // return their cached view unchanged.
			    item.update();
                Log.i("tv -- menuitemAdapter ", "     ^^^         HAVE     EN_OPTIONVIEW     ^^^   ");
			}
			break;
		case EN_OPTIONINPUTVIEW:
			if(item.getView() == null)
			{
				itemView = new ItemOptionInputView(mContext);
				itemView.init(item);
			}
			else
			{
				itemView = item.getView();
			}
			break;
		case EN_PROGRESSBAR:
			if(item.getView() == null)
			{
				itemView = new ItemProgressBar(mContext);		
                itemView.init(item);
			}
			else
			{
				itemView = item.getView();
			}
			break;
		case EN_HAVESUBCHILD:
			
			if(item.getView() == null)
			{
				itemView = new ItemHaveSub(mContext);				
				itemView.init(item);
			}
			else
			{
				itemView = item.getView();
			}
			
			break;
		case EN_PROGRESSBAR_1:
		    // mark whether this item is at the current list position
		    if (MenuListView.getCurPos() == position) {
                Log.v("tv", "   ;;;;;;;;;;       EN_PROGRESSBAR_1    TTT--  ");
                menuProgressBar_1.setShowFlag(true);
                Log.v("tv", "   **        TRUE      ^_^");
            }else{
                menuProgressBar_1.setShowFlag(false);
                Log.v("tv", "   **        FALSE      ^_^");
            }
		    
		    if(item.getView() == null)
            {
                itemView = new ItemProgressBar_1(mContext);
                Log.v("tv -- menuitemAdapter ", "     ^^^         NULL     EN_PROGRESSBAR_1     ^^^   ");
                itemView.init(item);
            }
            else
            {
                itemView = item.getView();
                Log.v("tv -- menuitemAdapter ", "     ^^^         HAVE     EN_PROGRESSBAR_1     ^^^   ");
            }
            break;

		case EN_INFO:
			
			if(item.getView() == null)
			{
				itemView = new ItemInfo(mContext);
				itemView.init(item);
			}
			else
			{
				itemView = item.getView();
			}
			break;
		default:
			break;
		}

		return itemView;
	}

}
