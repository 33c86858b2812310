/*
 * Footer that holds one HelpInfoView and picks its help id from MenuDataContainer flags when
 * built: 402 while the swap flag is set, otherwise 504 while the on/off flag is set, otherwise
 * 505. getOkView and getCancleView later switch the same view to 402 or 403 and refresh it in
 * place.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class ChannelFootSwapView extends RelativeLayout {

	private HelpInfoView hiView;
	private MenuDataContainer mDataContainer;
	private Context context;
	int help1;
	
	public ChannelFootSwapView(Context context) {
		super(context);
		this.context = context;
		mDataContainer = MenuDataContainer.getInstance(context);
		initView();
		Log.v("AtvChannelSort", ">>>>>>>>ChannelFootSwapView ");
	}

	public ChannelFootSwapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		mDataContainer = MenuDataContainer.getInstance(context);
		initView();
	}

	private void initView() {
	if(mDataContainer.getChannelSwapFlg()){
		help1=402;
	}else if(mDataContainer.getChannelOnOffFlg()){
		help1=504;	
	}else{
		help1=505;
	}
      hiView = new HelpInfoView(context, help1);
      addView(hiView);
	}

	// 根据是否弹出交换条而改变ok键文字
	public void getOkView() {
		help1=402;
		hiView.setRefresh(help1);
	}

	public void getCancleView() {
		help1=403;
		hiView.setRefresh(help1);
	}

}
