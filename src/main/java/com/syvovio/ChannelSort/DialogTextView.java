/*
 * Shows one dialog row with a name, a channel logo and a value text between left and right arrow
 * images. setAdapter fills the row from a DataItem. After that, left and right keys step the
 * number in textContent through 0 to 99 with wraparound, redraw the logo through MethodContainer
 * and tell the OnValueChangedListener. inputNum and inputFreq build typed strings in mNum and
 * mFreq and show them in the same text view. The stepping methods read their starting value back
 * from that text view through getPNum.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.ChannelSort.SetConfigListViewAdapter.DataItem;
import com.syvovio.commerce.listMenu.R;

public class DialogTextView extends ListViewThinBigItemView implements RespondedKeyEvent{
	
	private ImageView mItemImage_left;
	private ImageView mItemImage_right;
	private ImageView mItemImage;
	private TextView mNameTextView;
	private TextView textContent;
	private Context context;
	private String mId;
	private int mPositon;
	private String[] mData;
	/**
	 * Rolling buffer of typed digits; inputNum keeps it at four characters.
	 */
	private String mNum = "0000";
	/**
	 * Frequency text typed so far, built up by inputFreq.
	 */
	private String mFreq  = "";
	private String temp1 = "";
	private String temp2 = "";
	private DataItem mDataItem;

	private OnValueChangedListener mValueChangedListener;
	private static final String TAG = "AtvChannelSort";
	
	public DialogTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public DialogTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public DialogTextView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public String getmId() 
	{
		return mId;
	}

	public void setmId(String mId) 
	{
		this.mId = mId;
	}
	
	public void setValueChangedListener(OnValueChangedListener onValueChangedListener) 
	{
		this.mValueChangedListener = onValueChangedListener;
	}
	
	public void init() 
	{		
		// The layout must be inflated and attached first, or none of the findViewById lookups
		// below would find their views.
		addView(inflate(context,
				R.layout.menu_dialogtext_view, null));	

		mItemImage_left = (ImageView) findViewById(R.id.common_text_itemimage_left);
		mItemImage_right = (ImageView) findViewById(R.id.common_text_itemimage_right);

		mItemImage = (ImageView) findViewById(R.id.dialogtext_itemimage);

		mNameTextView = (TextView) findViewById(R.id.dialogtext_itemname);
		textContent = (TextView) findViewById(R.id.dialogtext_content);
	}

	public void setAdapter(DataItem mDataItem) 
	{
		this.mDataItem = mDataItem;
		mData = mDataItem.getmOptionValue();
		mId = mDataItem.getmItemID();
		mPositon = mDataItem.getmInitValue();
		// mPositon is used as an index into the option values, so the initial value must lie
		// inside mData or an ArrayIndexOutOfBoundsException is thrown.
		textContent.setText(mData[mPositon]+"");
		Log.e(TAG, "setAdapter 0 ");
		// The name image value is passed on as a channel number. A snow channel gets the empty
		// drawable, 0 is drawn with getTvDrawable(100), and any other value is drawn with its own
		// number. ITEM_NO_PIC leaves the image as it is.
		if(mDataItem.getmNameImage() != MenuDataController.ITEM_NO_PIC) {
			if(MethodContainer.isSnowChannel(context,mDataItem.getmNameImage())){
				mItemImage.setImageDrawable(MethodContainer.getTvNullDrawable(context));
			}
			else if(mDataItem.getmNameImage() == 0){				
				mItemImage.setImageDrawable(MethodContainer.getTvDrawable(100, context));
			}
			else
			{
				mItemImage.setImageDrawable(MethodContainer.getTvDrawable(mDataItem.getmNameImage(), context));
			}
		}
		mNameTextView.setText(mDataItem.getmName());
	}
	
	public void inputNum(String text) 
	{
		textContent.setText(mNum);
		// Appending then keeping characters 1 to 4 drops the oldest digit, so "0000" plus "5"
		// gives "00005" and then "0005". This expects one character per call: "12" would give
		// "000012" and then "0001".
		mNum += text;
		mNum = mNum.substring(1, 5);
		textContent.setText(mNum);
	}
	
	public void inputFreq(String text) {
		mFreq += text;
		// A dot typed after more than three characters cuts the text back to just before its first
		// dot and adds the dot again. For example, "12.3" plus "." gives "12.3.", which becomes
		// "12.".
		if(mFreq.length() > 3 && text.equals(".")) {
			int c;
			c = mFreq.indexOf(".");
			mFreq = mFreq.substring(0, c);
			mFreq +=text;
		}else if(mFreq.length() > 3 && !mFreq.contains(".")) {
			mFreq = mFreq.substring(1, 4);
		}else if(mFreq.length() > 3 && mFreq.contains(".") && mFreq.length() > 8) {
			temp1 = mFreq.substring(0, 4);		
			temp2 = mFreq.substring(5, 9);				
			mFreq = temp1 + temp2;
		}
		textContent.setText(mFreq);
	}

	private int getPNum() {
		String text = textContent.getText().toString();
		String strText = text;
		// The displayed text must be a plain integer; any other text, such as an option label set
		// by setAdapter, makes parseInt throw NumberFormatException.
		return Integer.parseInt(strText);
	}
	
	public void onNum(int channelNum) {
		// Numbers above 99 are not shown or used for the logo, but the listener below still
		// receives them.
		if (channelNum <= 99) {
			textContent.setText(channelNum + "");
			changeChannelLogo(channelNum );
		}
		if (mValueChangedListener != null) {
			mValueChangedListener.onValueChanged(this, channelNum);
		}
	}
	
	protected void switchValueNext() {
		int cNum = getPNum();
		// Wraps at the top, so 99 steps to 0.
		if (cNum < 99) {
			cNum++;
			textContent.setText(cNum + "");
			changeChannelLogo(cNum);
		} else {
			cNum = 0;
			textContent.setText(cNum + "");
			changeChannelLogo(cNum);

		}
		if (mValueChangedListener != null) {
			mValueChangedListener.onValueChanged(this, cNum);
		}
	}

	protected void switchValuePrevious() {
		int cNum = getPNum();
		// Wraps at the bottom, so 0 steps back to 99.
		if (cNum > 0) {
			cNum--;
			textContent.setText(cNum + "");
			changeChannelLogo(cNum);
		} else {
			cNum = 99;
			changeChannelLogo(cNum);
			textContent.setText(cNum + "");
		}
		if (mValueChangedListener != null) {
			mValueChangedListener.onValueChanged(this, cNum);
		}
	}

	public void changeChannelLogo(int channelNum) {
		Log.e(TAG, "changeChannelLogo : "+channelNum);
			// Uses the same three cases as setAdapter: snow channel, channel 0 drawn as 100, and
			// any other channel drawn as itself.
			if(MethodContainer.isSnowChannel(context,channelNum)){
				mItemImage.setImageDrawable(MethodContainer.getTvNullDrawable(context));
			}
			else if(channelNum == 0){
				mItemImage.setImageDrawable(MethodContainer.getTvDrawable(100, context));
			}
			else
			{
				mItemImage.setImageDrawable(MethodContainer.getTvDrawable(channelNum, context));
			}
	}
	
	@Override
	public int getValue() {
		return 0;
	}

	@Override
	public void onKeyEnter() {
		
	}

	@Override
	public void onKeyLeft() {
		switchValuePrevious();
	}

	@Override
	public void onKeyRight() {
		switchValueNext();
	}

	@Override
	public void setValue(int value) {

	}

	public TextView getTextContent() {
		return textContent;
	}

	public void setTextContent(TextView textContent) {
		this.textContent = textContent;
	}

	@Override
	public void showValue(int value) {
		
	}
	
	@Override
	public void showValue(float value) {
		
	}

	
	public void setFouceStat(boolean b_stat) {
		// Chooses the focused or normal arrow images; only the two arrow views change.
		if(b_stat) {
			mItemImage_left.setImageResource(R.drawable.setting_direction_left_fouce);
			mItemImage_right.setImageResource(R.drawable.setting_direction_right_fouce);
		}else{
			mItemImage_left.setImageResource(R.drawable.setting_direction_left);
			mItemImage_right.setImageResource(R.drawable.setting_direction_right);
		}
	}

	public void getCurrentChannelLogo(int channelNum) {
		Log.e(TAG, "getCurrentChannelLogo : "+channelNum);
		// Unlike changeChannelLogo, this draws the given number directly without the snow or zero
		// checks.
		mItemImage.setImageDrawable(MethodContainer.getTvDrawable(channelNum, context));
	}



}
