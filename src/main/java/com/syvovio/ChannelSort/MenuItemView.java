/*
 * Builds lists of menu entries from icon arrays in resources, pairing each entry's drawable with
 * its resource id, and keeps one shared instance that also holds a selected position and an image
 * list. The shared instance is created on the first getInstance call and keeps that first context.
 * Both getMenuItems overloads walk a TypedArray entry by entry, resolve each entry to a drawable
 * through the context's resources, and recycle the array when done. SettingMenuItem is an inner
 * class, so it can only be created through an enclosing instance, and these builders never set its
 * name.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItemView {
	private Context context;
	private static MenuItemView menuItemView;
	private List<ImageView> listImage = new ArrayList<ImageView>();
	private int itemPosition;

	public interface OnMenuItemImageChangeListener {
		public void onImageChangeLister();
	}

	/**
	 * Holder for one menu entry; the builders below fill only the drawable and its resource id.
	 */
	public class SettingMenuItem {
		private String itemName;
		private Drawable iconDrawable;
		private int iconResourceId;

		public int getIconResourceId() {
			return iconResourceId;
		}

		public void setIconResourceId(int iconResourceId) {
			this.iconResourceId = iconResourceId;
		}

		public String getItemName() {
			return itemName;
		}

		public void setItemName(String itemName) {
			this.itemName = itemName;
		}

		public Drawable getIconDrawable() {
			return iconDrawable;
		}

		public void setIconDrawable(Drawable iconDrawable) {
			this.iconDrawable = iconDrawable;
		}
	}

	private int actionType;

	public MenuItemView(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Later calls return the first instance and ignore their context argument.
	 */
	public static MenuItemView getInstance(Context context) {
		if (menuItemView == null) {
			menuItemView = new MenuItemView(context);
		}
		return menuItemView;
	}

	/**
	 * The caller's TypedArray is recycled before returning, so the caller must not read it again.
	 * An entry that is not a resource reference yields resourceId 0, and getDrawable then throws
	 * Resources.NotFoundException.
	 */
	public ArrayList<SettingMenuItem> getMenuItems(TypedArray icons) {
		context.getResources().getStringArray(
				R.array.settingmain_menu_names);
		TypedArray itemIcons = icons;
		ArrayList<SettingMenuItem> menuList = new ArrayList<SettingMenuItem>(
				itemIcons.length());
		TypedValue value = new TypedValue();
		for (int i = 0; i < itemIcons.length(); i++) {
			SettingMenuItem item = new SettingMenuItem();
			itemIcons.getValue(i, value);
			item.setIconDrawable(context.getResources().getDrawable(
					value.resourceId));
			item.setIconResourceId(value.resourceId);
			menuList.add(item);
		}
		// The list is built in full first, because the array cannot be read after recycle.
		itemIcons.recycle();
		return menuList;
	}

	/**
	 * Same loop as the TypedArray overload, but this overload obtains the array from the given
	 * array resource id, so it owns the array and recycles it.
	 */
	public ArrayList<SettingMenuItem> getMenuItems(int drawableId) {
		context.getResources().getStringArray(
				R.array.settingmain_menu_names);
		TypedArray itemIcons = context.getResources().obtainTypedArray(
				drawableId);
		ArrayList<SettingMenuItem> menuList = new ArrayList<SettingMenuItem>(
				itemIcons.length());
		TypedValue value = new TypedValue();
		for (int i = 0; i < itemIcons.length(); i++) {
			SettingMenuItem item = new SettingMenuItem();
			itemIcons.getValue(i, value);
			item.setIconDrawable(context.getResources().getDrawable(
					value.resourceId));
			item.setIconResourceId(value.resourceId);
			menuList.add(item);
		}
		itemIcons.recycle();
		return menuList;
	}

	public void setItemPosition(int itemPosition) {
		this.itemPosition = itemPosition;
	}

	public int getItemPostion() {
		return itemPosition;
	}

	/**
	 * Returns the live list, so callers' changes are shared through the single instance.
	 */
	public List<ImageView> getListImage() {
		return listImage;
	}
}
