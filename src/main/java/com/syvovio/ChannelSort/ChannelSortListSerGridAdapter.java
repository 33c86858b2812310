/*
 * Same windowing adapter as the list grid, but each window starts at pageNum*9 and holds up to 54
 * items. Rows are inflated from channel_sort_list_ser_gridrow_layout and all three child views end
 * up hidden, so cells show no icon, name or number.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelSortListSerGridAdapter extends BaseAdapter {

	private List<ChannelSwapItem> data;
	private Context context;
	private static String TAG = "AtvChannelSort";
	private AtvChannelManager channelManager;
	private AtvChannelSortActivity mAtvChannelSortActivity;
	private int pageNum = 0;
	private List<ChannelSwapItem> dataTemp = null;
	private int chpagePosition = 0;

	public ChannelSortListSerGridAdapter(Context context, List<ChannelSwapItem> data, int rowResID, int pageNum) {
		if (context instanceof AtvChannelSortActivity) {
			mAtvChannelSortActivity = ((AtvChannelSortActivity) context);
		}
		this.data = new ArrayList<ChannelSwapItem>();
		this.context = context;
		this.pageNum = pageNum;
		this.dataTemp = data;
		// The context must be an AtvChannelSortActivity, since the manager is read from it here.
		channelManager = mAtvChannelSortActivity.getChannelManager();
		// Window example: pageNum 1 covers list indexes 9 to 62, fewer if the list ends sooner.
		final int begin = (pageNum) * 9;
		int end = begin + 9 * 6;
		for (int i = begin; i < data.size() && i < end; i++) {
			this.data.add(data.get(i));
		}

		Log.v(TAG, "ChannelSortListGridAdapter");
	}

	@Override
	public int getCount() {
		return this.data.size();		
	}

	@Override
	public Object getItem(int position) {

		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getCurrentPage() {
		return pageNum;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelModel chModle;
		View v = convertView;
		if (convertView == null) {
			LayoutInflater vi = LayoutInflater.from(this.context);
			v = vi.inflate(R.layout.channel_sort_list_ser_gridrow_layout, null);
			chModle = new ChannelModel();
			chModle.mchIcon = (ImageView) v.findViewById(R.id.swap_pic);
			chModle.mIconNum = (TextView) v.findViewById(R.id.swap_pic_num);
			chModle.mchName = (TextView) v.findViewById(R.id.tv_num);
			v.setTag(chModle);
			// Texts are written only when a row is inflated; a recycled row keeps the text from
			// the position it was first built for.
			chModle.mIconNum.setText(String.valueOf(position + 1));
			chModle.mchName.setText(String.valueOf(position + 1));
		} else {
			chModle = (ChannelModel) v.getTag();

		}
		chModle.mchIcon.setVisibility(View.GONE);
		chModle.mchName.setVisibility(View.GONE);
		chModle.mIconNum.setVisibility(View.GONE);
		
		return v;
	}

	class ChannelModel {
		ImageView mchIcon;
		TextView mchName;
		TextView mIconNum;
	}
}
