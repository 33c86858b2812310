/*
 * Builds channel lists from the channel data group held by the MenuDataContainer singleton.
 * getChannelData turns each item's first option value into a ChannelModel number.
 * getChannelSwapData turns each item's logo image and first option value into a ChannelSwapItem,
 * loading the group when it is absent and filling in 100 numbered items when it yields nothing.
 * Paging uses 36 channels a page: getPage makes one label map per page, queryPageById copies one
 * page out, and both rebuild the full list through getChannelData on each call.
 */
package com.syvovio.ChannelSort;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelData {

    private Context mContext;
    private String TAG = "AtvChannelSort";
    //频道数据
    public ChannelData(Context context) {
        super();
        mContext = context;
    }

    public ArrayList<ChannelModel> getChannelData() {
        List<SetConfigListViewAdapter.DataItem> mChannelGrp = MenuDataContainer.getInstance(mContext).getmChannelDataGroup();
        ChannelModel channelModel = null;
        ArrayList<ChannelModel> channelsData = new ArrayList<ChannelModel>();

        for (int i = 0; i < mChannelGrp.size(); i++) {
            channelModel = new ChannelModel();
            // Only the number is copied, so name, logo id and icon stay unset.
            channelModel.setChannelNum(mChannelGrp.get(i).getmOptionValue()[0]);
            channelsData.add(channelModel);
        }
        return channelsData;
    }
    //频道交换页面信息
    public ArrayList<ChannelSwapItem> getChannelSwapData(Context context) {
    	  List<SetConfigListViewAdapter.DataItem> mChannelGrp = MenuDataContainer.getInstance(context).getmChannelDataGroup();
    	  // When the group was never loaded, it is loaded and read again; if it is still null, the
    	  // loop below is skipped.
    	  if(mChannelGrp==null){
    		  MenuDataContainer.getInstance(context).loadChannelData();
    		  mChannelGrp =  MenuDataContainer.getInstance(context).getmChannelDataGroup();
    	  }
          ChannelSwapItem channelModel = null;
          ArrayList<ChannelSwapItem> chSwapData = new ArrayList<ChannelSwapItem>();
          if(mChannelGrp!=null){
	          for (int i = 0; i < mChannelGrp.size(); i++) {
	        	  channelModel = new ChannelSwapItem();
	    		  String[] mData = mChannelGrp.get(i).getmOptionValue();
	              channelModel.setChannelLogo(mChannelGrp.get(i).getmNameImage());
	              channelModel.setChannelName(mData[0]);
	              chSwapData.add(channelModel);
	          }
          }
          //假数据测试
          if(chSwapData.size()==0){
	          for (int i = 0; i < 100; i++) {
	        	  channelModel = new ChannelSwapItem();
	              channelModel.setChannelName(i + 1 + "");
	              chSwapData.add(channelModel);
	          }
              return chSwapData;
          }else
              return chSwapData;
    }

    public ArrayList<ChannelModel> queryPageById(int pageID) {
        ArrayList<ChannelModel> mChModel = new ArrayList<ChannelModel>();
        int j = 0;
        // Worked case with 80 channels, which makes 3 pages: page 0 copies items 0 to 35, and page
        // 2 fails the test and copies items 72 to 79. A page id past the end gives an empty list.
        if (pageID + 1 < getPage().size()) {
            j = (pageID + 1) * 36;
        } else {
            j = getChannelsCount();
        }
        for (int i = pageID * 36; i < j; i++) {
            mChModel.add(getChannelData().get(i));
        }
        return mChModel;
    }

    /**
     * 该方法用于获取频道可用总数
     *
     * @return 频道可用总数
     */
    public int getChannelsCount() {
        return getChannelData().size();
    }

    /**
     * 以下方法用于展示分页
     */
    public List<HashMap<String, String>> getPage() {
        int count = getChannelsCount();
        int i = 0;
        List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        // Dividing by 36.0 keeps the fraction, so 37 channels give 2 pages and 0 channels give
        // none.
        Double page = Math.ceil(count / 36.0);
        int pageNum = page.intValue();
        for (i = 0; i < pageNum; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Indices 0 to 8 are the labels 1 to 9.
            if (i <= 8) {
                map.put("num", " " + String.valueOf(i + 1) + " ");// 单数字时两头各加一空格
            } else {
                map.put("num", String.valueOf(i + 1));
            }
            list.add(map);
            map = null;
        }
        return list;

    }
}
