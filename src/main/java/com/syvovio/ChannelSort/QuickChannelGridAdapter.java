/*
 * Shows one page of up to 18 channels from a full channel list in a grid: each cell has a logo,
 * the channel name and an on/off skip marker. The constructor cuts the page out of the full list.
 * move updates logos in the full list and cuts the current page again before redrawing. getView
 * fills cells and highlights the selected cell, passing its channel number to the activity. The
 * context must be an AtvQuickChannelActivity, because the constructor and getView call it without
 * a null check.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;
import java.util.List;

public class QuickChannelGridAdapter extends BaseAdapter {
	private static String TAG = "AtvChannelSort";
    private Context context;
    private int pageNum = 0;
    private List<ChannelSwapItem> data;
    private AtvChannelManager channelManager;
    private AtvQuickChannelActivity mAtvQuickChannelActivity;
    /**
     * Holds the full list as passed in, so indices used by move are absolute positions in the
     * whole list, not positions within the page.
     */
    private List<ChannelSwapItem> dataTemp = null;

    private int chpagePosition = 0;//记录当前频道所在的页数

    public QuickChannelGridAdapter(Context context, List<ChannelSwapItem> data, int imagesId, int pageNum) {
        if (context instanceof AtvQuickChannelActivity) {
            mAtvQuickChannelActivity = (AtvQuickChannelActivity) context;
        }
        this.data = new ArrayList<ChannelSwapItem>();
        this.context = context;
        this.pageNum = pageNum;
        this.dataTemp = data;
        channelManager = mAtvQuickChannelActivity.getChannelManager();
        // Page slice, e.g. pageNum 2 covers full-list indices 36 to 53; a shorter list gives a
        // partial page, and a page past the end gives an empty grid.
        int start = pageNum * 18;
        int end = 18 + start;
        for (int i = start; i < data.size() && i < end; i++) {
            this.data.add(data.get(i));
        }
    }

    //移动图片
    public void move(Object object, int start, int end) {
        // start and end are full-list indices; the channel number checked is the index plus one.
        int startLogo = -1;
        int endLogo = -1;
        // For a channel that isSnowChannel accepts, the logo becomes its channel number (index 3
        // gives logo 4); otherwise the item keeps its current logo. Each item is handled on its
        // own.
        if (MethodContainer.isSnowChannel(context, start + 1)) {
            startLogo = start + 1;
        } else {
            startLogo = dataTemp.get(start).channelLogo;
        }
        if (MethodContainer.isSnowChannel(context, end + 1)) {
            endLogo = end + 1;
        } else {
            endLogo = dataTemp.get(end).channelLogo;
        }

        dataTemp.get(start).channelLogo = startLogo;
        dataTemp.get(end).channelLogo = endLogo;
        // A new page list is built from the updated full list, so getCount and getItem reflect the
        // change when notifyDataSetChanged redraws the grid.
        data = new ArrayList<ChannelSwapItem>();
        int start1 = getCurrentPage() * 18;
        int end1 = 18 + start1;
        for (int i = start1; i < dataTemp.size() && i < end1; i++) {
            data.add(dataTemp.get(i));
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getCurrentPage() {
        return pageNum;
    }

    class ChannelModel {
        ImageView mchIcon;// 频道图片 
        TextView mchName;  //频道名称
        ImageView skipView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获得position获得当前数据
        ChannelSwapItem p = data.get(position);
        // Holder kept in the view tag, so recycled cells skip the findViewById lookups.
        ChannelModel chModle;
        boolean recycled = convertView != null;
        if (convertView == null) {
            // 加载布局
            convertView = LayoutInflater.from(context).inflate(R.layout.quick_channel_gridrow_layout, null);
            chModle = new ChannelModel();
            chModle.mchIcon = (ImageView) convertView.findViewById(R.id.swap_pic);
            chModle.mchName = (TextView) convertView.findViewById(R.id.tv_num);
            chModle.skipView = (ImageView) convertView.findViewById(R.id.chgrid_skipimage);
            convertView.setTag(chModle);
            // Logo rule: R.drawable.tv shows the empty drawable, 0 falls back to
            // getTvDrawable(100), and any other value is passed to getTvDrawable as is.
            if (p.channelLogo != R.drawable.tv) {
                if (p.channelLogo == 0)
                    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(100, context));
                else
                    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(p.channelLogo, context));
            } else chModle.mchIcon.setImageDrawable(MethodContainer.getTvNullDrawable(context));
            // When the on/off flag is set, the channel name must parse as an integer, or
            // Integer.parseInt throws NumberFormatException.
            chModle.mchName.setText(p.channelName);
            //根据跳台标记显示。
            if (mAtvQuickChannelActivity.getChannelOnOffFlg())
                changeSkipPic(chModle.skipView, Integer.parseInt(p.channelName));
            else
                chModle.skipView.setVisibility(View.INVISIBLE);
        } else {
            chModle = (ChannelModel) convertView.getTag();
        }

        // A recycled view is always refilled with the data for this position. A newly inflated view
        // is refilled again at non-zero positions that are multiples of 6, or while the swap and
        // refresh flags are both set.
        if (recycled || (position != 0 && position % 6 == 0) || (mAtvQuickChannelActivity.getChannelSwapFlg() && mAtvQuickChannelActivity.getfreshView())) {
            if (p.channelLogo != R.drawable.tv) {
                if (p.channelLogo == 0)
                    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(100, context));
                else
                    chModle.mchIcon.setImageDrawable(MethodContainer.getTvDrawable(p.channelLogo, context));
            } else {
                chModle.mchIcon.setImageDrawable(MethodContainer.getTvNullDrawable(context));
            }
            chModle.mchName.setText(p.channelName);
            //根据跳台标记显示。
            if (mAtvQuickChannelActivity.getChannelOnOffFlg())
                changeSkipPic(chModle.skipView, Integer.parseInt(p.channelName));
            else
                chModle.skipView.setVisibility(View.INVISIBLE);
        }
        // The mouse listener is attached on every call, whether the view is new or recycled.
        mAtvQuickChannelActivity.setMouseListener(convertView);

        //默认状态下，如果不进行交换情况下。
        if ((!AtvQuickChannelActivity.doSwap) && (AtvQuickChannelActivity.firstPosition) && (position == 0) && (!MenuDataController.Enter_AtvQuickChannelActivity)) {
            // Default highlight applies only at position 0, when no swap is running, the
            // firstPosition flag is set and the grid was not entered from the menu.
            convertView.findViewById(R.id.grid_layout_child).setBackgroundResource(R.drawable.menu_channel_grid_selected);
            // The channel number is read back from the tv_num text just set, so it always matches
            // this cell's name.
            if (!mAtvQuickChannelActivity.getChangePage()) {
                mAtvQuickChannelActivity.setChannel(Integer.parseInt(((TextView) convertView.findViewById(R.id.tv_num)).getText().toString()));
                mAtvQuickChannelActivity.setChangePage(false);
            }
        }
        //管理按键事件。
        //左右移动事件，选中框默认设置。
        if (!AtvQuickChannelActivity.doSwap && position == MenuDataController.GRID_Should_Selected && MenuDataController.Enter_AtvQuickChannelActivity) {

            // During a swap the entry flag is cleared, so later getView calls no longer enter this
            // branch.
            if (mAtvQuickChannelActivity.getChannelSwapFlg()) {
                convertView.findViewById(R.id.grid_layout_child).setBackgroundResource(R.drawable.menu_channel_grid_selected);
                MenuDataController.Enter_AtvQuickChannelActivity = false;
            }

            // The cell at GRID_Should_Selected is highlighted whether or not the swap flag is set.
            convertView.findViewById(R.id.grid_layout_child).setBackgroundResource(R.drawable.menu_channel_grid_selected);
            if (!mAtvQuickChannelActivity.getChangePage()) {
                //把当前选中的频道位置传递给Activity
                mAtvQuickChannelActivity.setChannel(Integer.parseInt(((TextView) convertView.findViewById(R.id.tv_num)).getText().toString()));
                mAtvQuickChannelActivity.setChangePage(false);
            }
        }
        return convertView;
    }

    public void setChpagePosition(int position) {
        chpagePosition = position;
    }

    /**
     * Turns a channel number into the index passed to getChannelIsSKip: 5 becomes 4, and 0 becomes
     * 99.
     */
    private void changeSkipPic(ImageView skipView, int channel) {
        if (channel == 0) channel = 99;
        else channel = channel - 1;
        //获取所有的跳台信息
        if (channelManager.getChannelIsSKip(channel)) {
            // Both branches make the marker visible; only the drawable differs, channel_off for a
            // skipped channel and channel_on otherwise.
            skipView.setVisibility(View.VISIBLE);
            skipView.setBackgroundResource(R.drawable.channel_off);
        } else {
            skipView.setVisibility(View.VISIBLE);
            skipView.setBackgroundResource(R.drawable.channel_on);
        }
    }
}
