/*
 * Feeds a list of ChannelModel objects to a grid, with each row showing the model's icon drawable
 * as its picture background and the model's number as text. Rows are inflated once, their child
 * views are cached in a viewHolder set as the row's tag, and recycled rows are rebound from that
 * tag. Each bind also attaches a btnClickEvent that carries the row's model to the row layout.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	private Context context;
	private static String TAG = "AtvChannelSort";	
	private List<ChannelModel> mChsModel;
	/**
	 * Reused by every getView call, so after a bind it holds the model of the row drawn last.
	 */
	private ChannelModel mChModel;

	public ChannelAdapter(Context context, List<ChannelModel> channelsModel) {
		super();
		this.context = context;
		mChsModel = channelsModel;
		Log.v(TAG, ">>>>>>>>ChannelAdapter ");
	}

	public int getCount() {
		 return mChsModel.size();
	}
	public Object getItem(int position) {
		 return mChsModel.get(position);
	}
	public long getItemId(int position) {
		// The id is the position itself, so it follows the slot, not the channel.
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		viewHolder holder = null;
		if (convertView == null) {
			holder = new viewHolder();
			convertView = inflater.inflate(R.layout.channel_gridrow_layout, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.grid_layout);
			holder.tv_icon = (ImageView) convertView.findViewById(R.id.swap_pic);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		} else {
			holder =(viewHolder) convertView.getTag();
		}	
		mChModel = (ChannelModel) mChsModel.get(position);
		holder.tv_icon.setBackgroundDrawable(mChModel.getChannelIcon());
		// Appending an empty string turns the value into text, so a null number shows as "null".
		holder.tv_num.setText(mChModel.getChannelNum() + "");
		holder.layout.setOnClickListener(new btnClickEvent(mChModel));
		return convertView;
	}

	public class btnClickEvent implements View.OnClickListener {
		private ChannelModel channelModel;
		public btnClickEvent(ChannelModel ch) {
			channelModel = ch;
		}
		public void onClick(View v) {
		}
	}

	public class viewHolder {
		private LinearLayout layout;
		private ImageView tv_icon;
		private TextView tv_num;
	}
}
