/*
 * Shows one 21-channel page of a full ChannelSwapItem list in the sort grid of
 * AtvChannelSortActivity. The constructor copies the page's slice into data and keeps the full
 * list as dataTemp, so move can change logos by full-list index and then rebuild the slice.
 * getView binds icon and number and registers the row for mouse input with the activity. On the
 * focused cell it also sets the focus background and passes the cell's number to the activity.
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

public class ChannelSortGridAdapter extends BaseAdapter  {
	private static String TAG = "AtvChannelSort";
	private AtvChannelSortActivity mAtvChannelSortActivity;
	private Context context;
	private int pageNum = 0;
	private List<ChannelSwapItem> data;
	private List<ChannelSwapItem> dataTemp = null;

	private AtvChannelManager channelManager;
	private int chpagePosition = 0;
	public ChannelSortGridAdapter(Context context, List<ChannelSwapItem> data,
			int ItemRes, int pageNum) {
		
		Log.v(TAG, "ChannelSortGridAdapter  ");
		// The context must be an AtvChannelSortActivity; otherwise the field stays null and the
		// getChannelManager call below throws.
		if(context instanceof AtvChannelSortActivity)
			 mAtvChannelSortActivity = (AtvChannelSortActivity)context;
		this.data = new ArrayList<ChannelSwapItem>();
		this.context = context;
		this.pageNum = pageNum;
		this.dataTemp = data;
		this.channelManager = mAtvChannelSortActivity.getChannelManager();
		// Page 2 covers items 42 to 62; with 50 items it stops at 49, and a page past the end is
		// empty.
		int start = pageNum * 21;
		int end = start + 21;
		for (int i = start; i < data.size() && i < end; i++) {
			this.data.add(data.get(i));
			Log.v(TAG, "data."+i+".channelLogo :"+data.get(i).channelLogo);
		}
	}
	/**
	 * 信号图标移动
	 * 
	 * @param obj
	 * @param from
	 * @param to
	 */
	public void move(Object obj, int from, int to) {
		int tempTag = 0;
		
	    // from and to are full-list indices. Each end whose 1-based number
	    // MethodContainer.isSnowChannel accepts gets that number as its logo, and otherwise keeps
	    // its logo; for from = 3, a true check sets the logo to 4.
	    tempTag = (MethodContainer.isSnowChannel(context, from+1))?(from+1):(dataTemp.get(from).channelLogo);
	    int tempTag2 = (MethodContainer.isSnowChannel(context, to+1))?(to+1):(dataTemp.get(to).channelLogo);
	    dataTemp.get(from).channelLogo = tempTag;
	    dataTemp.get(to).channelLogo = tempTag2;
	    // The slice is rebuilt for the page fixed at construction, and then the grid is told to
	    // redraw.
	    data = new ArrayList<ChannelSwapItem>();
		int start = getCurrentPage() * 21;
		int end = start + 21;
		for (int i = start; i < dataTemp.size() && i < end; i++) {
			data.add(dataTemp.get(i));
		}
	    notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Looks up the page slice, as getCount and getView do.
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getCurrentPage() {
		return pageNum;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ChannelSwapItem p = data.get(position);
		View v;
		ChannelModel chModle;
		boolean recycled = convertView != null;
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.channel_sort_gridrow_layout, null);
				chModle = new ChannelModel();
				chModle.mchIcon = (ImageView) v.findViewById(R.id.swap_pic);
				chModle.mchName = (TextView) v.findViewById(R.id.tv_num);
				v.setTag(chModle);
				convertView = v;
			// Logo choice: the plain tv id gets the empty-channel drawable, an unset logo of 0 is
			// drawn as id 100, and any other id is looked up directly.
			if(p.channelLogo != R.drawable.tv){		
				   Log.v(TAG, "getView 1");
				   if(p.channelLogo==0){
					    Log.v(TAG, "getView 11");
					    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(100, context));
				   }else{
					   Log.v(TAG, "getView 2");
					   chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(p.channelLogo, context));
				   }
			}else{
				   Log.v(TAG, "getView 3");
				   chModle.mchIcon.setImageDrawable(MethodContainer.getTvNullDrawable(context));
			}		
				chModle.mchName.setText(p.channelName);
		} else {
				    // A recycled view brings its cached icon and text views in its tag.
				    chModle = (ChannelModel) convertView.getTag();
		}
		
		// A recycled view is always bound again, so it shows the icon and name of its current row.
		// A newly inflated view is bound again at nonzero multiples of 7.
		if(recycled || (position != 0 && position%7 ==0)){    
			   if(p.channelLogo != R.drawable.tv){		
				   if(p.channelLogo==0){
					    Log.v(TAG, "getView 5");
					    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(100, context));
				   }else{
					   Log.v(TAG, "getView 6");
					   chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(p.channelLogo, context));
				   }

				}else{
					   Log.v(TAG, "getView 7");
					   chModle.mchIcon.setImageDrawable(MethodContainer.getTvNullDrawable(context));
				}	
		        chModle.mchName.setText(p.channelName);
		}
		//鼠标监听
		mAtvChannelSortActivity.setMouseListener(convertView);
		
		// The focused cell is one of two cases. While AtvChannelSortActivity.firstPosition is set
		// and Enter_AtvChannelSortActivity is not, it is the cell at position 0; while
		// Enter_AtvChannelSortActivity is set, it is the cell at GRID_Should_Selected. When
		// getChangePage is false, the cell's number text is parsed and sent to setChannel, so that
		// text must be a plain integer.
		if(AtvChannelSortActivity.firstPosition &&position==0&&!MenuDataController.Enter_AtvChannelSortActivity ){
			convertView.findViewById(R.id.grid_layout_child).setBackgroundResource(R.drawable.sort_img_fouce);
			if(!mAtvChannelSortActivity.getChangePage()){
				 mAtvChannelSortActivity.setChannel(Integer.parseInt(((TextView) convertView.findViewById(
						 R.id.tv_num)).getText().toString()));
					     mAtvChannelSortActivity.setChangePage(false);
					}
		}else
			if(position==MenuDataController.GRID_Should_Selected&&MenuDataController.Enter_AtvChannelSortActivity){
				convertView.findViewById(
						R.id.grid_layout_child).setBackgroundResource(R.drawable.sort_img_fouce);
				if(!mAtvChannelSortActivity.getChangePage()){
					 mAtvChannelSortActivity.setChannel(Integer.parseInt(((TextView) convertView.findViewById(
							 R.id.tv_num)).getText().toString()));
						     mAtvChannelSortActivity.setChangePage(false);
						}
			}
		// The number is hidden but still set, since the focus step above reads it back.
		chModle.mchName.setVisibility(View.GONE);
		return convertView;
	}



	/**
	 * Within this adapter the name ChannelModel means this holder, not the top-level model class.
	 */
	class ChannelModel {
		ImageView mchIcon;
		TextView mchName;
	}
	
	public void setChpagePosition(int pagePosition) {
		this.chpagePosition = pagePosition;
	}
}
