package com.syvovio.appSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.List;

/**
 * Rows of StartAPPSetting: the package name and its check image (key_checked / key_empty).
 */
public class AppAdapter extends ArrayAdapter<StartAPPSetting.AppInfo> {
    private int resourceId;

    public AppAdapter(Context context, int textViewResourceId, List<StartAPPSetting.AppInfo> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StartAPPSetting.AppInfo app = getItem(position);
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
        ((ImageView) view.findViewById(R.id.select_image)).setImageResource(app.getImageId());
        ((TextView) view.findViewById(R.id.package_name)).setText(app.getpackageName());
        return view;
    }

    /** Redraws the rows after a check image changed. */
    public void refreshItem() {
        notifyDataSetChanged();
    }
}
