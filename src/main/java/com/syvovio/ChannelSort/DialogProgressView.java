/*
 * A list row that shows a numeric setting as a progress bar and lets the left and right keys step
 * it. setAdapter binds a data item and maps its start-to-end range onto the bar's zero-based range
 * through an offset. The key handlers move the bar position by the item's step, clamp it, write
 * the shifted-back value into the item's mInitValue and notify the listener. setAdapter must run
 * before the key handlers, setValue or showValue, since they dereference the bound item.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvovio.commerce.listMenu.R;

/**
 * @description: 滑块View
 */
public class DialogProgressView extends ListViewThinItemView implements RespondedKeyEvent
{
	private ProgressBar mShowView;
	/**
	 * Bar position, kept equal to the item value plus mOffset; the key handlers keep it between
	 * zero and the bar maximum.
	 */
	private int mPostion;
	/**
	 * Negated start value, so the item's start value lands on bar position zero.
	 */
	private int mOffset;
	/**
	 * Stored as a float, so the compound assignments on mPostion truncate back to int: position 5
	 * minus step 1.5 gives 3.
	 */
	private float mStepValue;
	
	private SetConfigListViewAdapter.DataItem mDataItem;
	private SetConfigListViewAdapter.DataItem mParentDataItem;
	/**
	 * Parent's userDefined value, captured once at bind time.
	 */
	private int mParentInitValue;
	
	private String mId;
	
	private ImageView mItemImage_left;
	private Context context;
	private ImageView mItemImage_right;
	private OnValueChangedListener mValueChangedListener;
	
	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

	public OnValueChangedListener getValueChangedListener() {
		return mValueChangedListener;
	}

	public void setValueChangedListener(OnValueChangedListener monValueChangedListener) {
		mValueChangedListener = monValueChangedListener;
	}

	/**
	 * @方法描述:返回的是滑块进度条的数值
	 */
	@Override
	public int getValue()
	{
		// Returns 0 until setAdapter has bound an item.
		return mDataItem == null ? 0 : mDataItem.mInitValue;
	}

	public DialogProgressView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public DialogProgressView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		init();
	}

	public DialogProgressView( Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	private void init()
	{
		// The layout is attached first so the findViewById lookups below can find its children.
		addView(inflate(context, R.layout.menu_dialogprogress_view, null));
		mItemImage_left = (ImageView) findViewById(R.id.common_text_itemimage_left);
		mItemImage_right = (ImageView) findViewById(R.id.common_text_itemimage_right);
		mShowView = (ProgressBar) findViewById( R.id.dialogps_itemshow );
	}
	
	/**
	 * @方法描述:设置滑块View的样式
	 */
	public void setAdapter( SetConfigListViewAdapter.DataItem dataItem )
	{
		mDataItem = dataItem;
        
        if (mDataItem.mParent != null)
        {
            mParentDataItem = mDataItem.mParent;
            mParentInitValue = mParentDataItem.userDefined;
        }
        
        mId = dataItem.getmItemID();
		
		// Example: start -10, end 10 gives offset 10 and max 20, so an initial value of 0 sits at
		// position 10.
		if (dataItem.getmStartValue() == 0) 
		{
			mOffset = 0;
			mShowView.setMax( dataItem.getmEndValue() );
		} 
		else {
			mOffset = -dataItem.getmStartValue();
			mShowView.setMax( dataItem.getmEndValue() - dataItem.getmStartValue() );
		}
		mPostion = dataItem.getmInitValue() + mOffset;
		mStepValue = dataItem.getmStepValue();
		mShowView.setProgress(mPostion);

		showValue(dataItem.getmInitValue());
	}
	
	@Override
	public void onKeyEnter()
	{
	}
	
	private void switchValuePrevious()
	{
		// No step and no notification when already at zero; the clamp below covers a step larger
		// than the remaining distance.
		if (mPostion > 0)
		{
			mPostion -= mStepValue;
			if (mPostion < 0)
				mPostion = 0;
			// Converts the position back into the item's own value range.
			mDataItem.mInitValue = mPostion - mOffset;
			mShowView.setProgress(mPostion);
			showValue( mDataItem.mInitValue );
		
			if( mValueChangedListener != null )
    		{
    			mValueChangedListener.onValueChanged(this, mDataItem.mInitValue);

				if(mDataItem.getmItemID().equals("UNDEFINE_fine_fine")){
					AtvChannelManager.getInstance(context);
				}
    		}
		}
	}

	private void switchValueNext()
	{
		// Example: max 20, position 19, step 5 gives 24, which is clamped to 20.
		if (mPostion < mShowView.getMax())
		{
			mPostion +=  mStepValue;
			if (mPostion > mShowView.getMax())
				mPostion = mShowView.getMax();
			mShowView.setProgress( mPostion );
			mDataItem.mInitValue = mPostion - mOffset;

			showValue( mDataItem.mInitValue );
			if( mValueChangedListener != null )
    		{
    			mValueChangedListener.onValueChanged(this, mDataItem.mInitValue);

				if(mDataItem.getmItemID().equals("UNDEFINE_fine_fine")){
					AtvChannelManager.getInstance(context);
				}
    		}
		}
	}

	@Override
	public void onKeyLeft()
	{
		switchValuePrevious();
	}

	@Override
	public void onKeyRight()
	{
		switchValueNext();
	}

	/**
	 * @方法描述:该方法实现了RespondedKeyEvent里的事件，用于给滑块重新设置数值
	 */
	@Override
	public void setValue( int value )
	{
		// The value is taken as given and not clamped; the listener receives the raw value before
		// showValue stores it in the item.
		mPostion = mOffset + value;

		mShowView.setProgress( mPostion );
		if( mValueChangedListener != null )
		{
			mValueChangedListener.onValueChanged(this, value);
		}
		showValue(value);
	}

	public ProgressBar getmShowView() {
		return mShowView;
	}

	public void setmShowView(ProgressBar mShowView) {
		this.mShowView = mShowView;
	}

	/**
	 * @方法描述:显示滑块进度条的数值
	 */
	@Override
	public void showValue( int value )
	{
		// Writing the value into the item keeps getValue and the bar in step.
		mDataItem.mInitValue = value;
		mPostion = mOffset + value;

		mShowView.setProgress(mPostion);
	}

	@Override
	public void showValue( float value )
	{

	}
	
	/**
	 * @方法描述:设置滑块获取焦点的样式
	 */
	public void setFouceStat( boolean b_stat )
	{
		// True selects the focused arrow drawables; false restores the plain ones.
		if( b_stat )
		{
			mItemImage_left.setImageResource(R.drawable.setting_direction_left_fouce);
		    mItemImage_right.setImageResource(R.drawable.setting_direction_right_fouce);
		}
		else
		{
			mItemImage_left.setImageResource(R.drawable.setting_direction_left);
			mItemImage_right.setImageResource( R.drawable.setting_direction_right );
		}
	}
}
