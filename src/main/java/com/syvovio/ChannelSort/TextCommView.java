/*
 * A list row that shows an item name, with or without an icon, next to a numeric value, and lets
 * keys and digit entry change that value. setAdapter fills the name and the first value from a
 * DataItem. The value then changes in one of three ways: switchValueNext and switchValuePrevious
 * step it with wraparound in 0–99, inputNum shifts digits into a four-character buffer, and onNum
 * sets it directly. Each path except inputNum passes the new number to the OnValueChangedListener.
 * The channel-number setters read AtvChannelManager and write it into this row's text view or into
 * the statically shared one.
 */
package com.syvovio.ChannelSort;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;

/**
 * 显示数字的视图
 * 
 */
public class TextCommView extends ListViewItemView implements RespondedKeyEvent {

    /**
     * Option strings from the DataItem. setAdapter shows mData[mPositon], so the item's initial
     * value must be a valid index into this array.
     */
    private String[] mData;

    private int mPositon;

    /**
     * Content view of this row.
     */
    private TextView textContent;

    /**
     * Shared by all instances. Each init() rebinds it to the newest inflated view, and
     * setMouseNumText writes to that view.
     */
    private static TextView sMouseTextContent;

    private ImageView mNameImage;
    private TextView mNameTextView;
    private TextView mNameTextView2;
    private TextView mNameTextView3;

    /**
     * Digit-entry buffer for inputNum. It starts as four zeros and always holds four characters as
     * long as each input is one character long.
     */
    private String mNum = "0000";

    private String mId;

    private Context context;

    private SetConfigListViewAdapter.DataItem mDataItem;

    private Resources res;

    private OnValueChangedListener mValueChangedListener;

    /**
     * These stay null until leftRightVisable(true) loads them. Before that, onKeyLeft and
     * onKeyRight pass nulls and so leave the content view without arrows.
     */
    private Drawable img_left, img_right;

    private LinearLayout linearLayout1, linearLayout2, linearLayout3;

    public TextCommView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public TextCommView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public TextCommView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setValueChangedListener(OnValueChangedListener onValueChangedListener) {
        mValueChangedListener = onValueChangedListener;
    }

    public void init() {
        // The layout is inflated without a parent and then added as a child. The findViewById
        // lookups below only work after this addView, because they search this view's children.
        addView(inflate(context, R.layout.menu_text_view, null));
        linearLayout1 = (LinearLayout) findViewById(R.id.common_text_liner1);
        linearLayout2 = (LinearLayout) findViewById(R.id.common_text_liner2);
        linearLayout3 = (LinearLayout) findViewById(R.id.common_text_liner3);
        mNameImage = (ImageView) findViewById(R.id.common_text_nameimage);
        mNameTextView = (TextView) findViewById(R.id.common_text_itemname);
        mNameTextView2 = (TextView) findViewById(R.id.common_text_itemname2);
        mNameTextView3 = (TextView) findViewById(R.id.common_text_itemname3);
        textContent = (TextView) findViewById(R.id.common_text_content);
        sMouseTextContent = textContent;
        // Rows start with no arrow icons. leftRightVisable(true) adds them.
        textContent.setCompoundDrawables(null, null, null, null);
        res = getResources();
    }

    public void setAdapter(SetConfigListViewAdapter.DataItem dataItem) {
        mDataItem = dataItem;
        mData = dataItem.getmOptionValue();
        setViewName(dataItem.getmName());
        mId = dataItem.getmItemID();
        mPositon = dataItem.getmInitValue();
        // Shows the initial option. An out-of-range init value throws
        // ArrayIndexOutOfBoundsException here.
        textContent.setText(mData[mPositon]);

        // Any image id other than ITEM_NO_PIC shows row 1 with the image. ITEM_NO_PIC shows the
        // text-only row 2.
        if (dataItem.getmNameImage() != MenuDataController.ITEM_NO_PIC) {
            mNameImage.setImageResource(dataItem.getmNameImage());
            linearLayout1.setVisibility(View.VISIBLE);
            linearLayout2.setVisibility(View.GONE);
            mNameTextView.setText(dataItem.getmName());
        } else {
            linearLayout2.setVisibility(View.VISIBLE);
            mNameTextView2.setText(dataItem.getmName());
            linearLayout1.setVisibility(View.GONE);
        }

    }

    /**
     * Shifts one digit in from the right and drops the leftmost. For example, "0000" plus "7"
     * gives "00007", which becomes "0007"; adding "3" next gives "0073".
     */
    public void inputNum(String ch) {
        textContent.setText(mNum);
        mNum = mNum + ch;
        mNum = mNum.substring(1, 5);
        textContent.setText(mNum);
    }

    /**
     * Reads the value back from the displayed text. Text that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private int getPNum() {
        String text = textContent.getText().toString();
        return Integer.parseInt(text);
    }

    protected void switchValueNext() {
        int cNum = getPNum();
        // Counts up with wraparound: 42 becomes 43 and 99 becomes 0. Any value above 99, such as
        // 150 entered through inputNum, also falls to 0.
        if (cNum < 99) {
            cNum++;
            textContent.setText(cNum + "");
        } else {
            cNum = 0;
            textContent.setText(cNum + "");
        }
        // The listener is told after the text has changed, so it sees the same number that is
        // displayed.
        if (null != mValueChangedListener) {
            mValueChangedListener.onValueChanged(this, cNum);
        }
    }

    protected void switchValuePrevious() {
        int cNum = getPNum();
        // Counts down with wraparound: 7 becomes 6 and 0 becomes 99.
        if (cNum > 0) {
            cNum--;
            textContent.setText(cNum + "");
        } else {
            cNum = 99;
            textContent.setText(cNum + "");
        }
        if (null != mValueChangedListener) {
            mValueChangedListener.onValueChanged(this, cNum);
        }
    }

    public void setViewName(String str) {
        mNameTextView.setText(str);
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
        // Left and right keys only redraw the arrow icons. The value itself changes through
        // switchValuePrevious and switchValueNext.
        textContent.setCompoundDrawables(img_left, null, img_right, null);
    }

    @Override
    public void onKeyRight() {
        textContent.setCompoundDrawables(img_left, null, img_right, null);
    }

    public void onNum(int num) {
        // The text is only updated for num up to 99, but the listener is notified for any num,
        // including larger ones that are not shown.
        if (num <= 99) {
            textContent.setText(num + "");
        }
        if (null != mValueChangedListener) {
            mValueChangedListener.onValueChanged(this, num);
        }
    }

    @Override
    public void setValue(int value) {

    }

    public TextView getTextContent() {
        return textContent;
    }

    public void setTextContent(TextView tc) {
        // Also repoints the shared static view, so setMouseNumText writes to tc from then on.
        textContent = tc;
        sMouseTextContent = tc;
    }

    @Override
    public void showValue(float value) {

    }

    @Override
    public void showValue(int value) {

    }

    public void setNumText() {
        // Writes into this row's own view. Its static counterpart below writes into whichever view
        // init or setTextContent stored last.
        textContent.setText(String.valueOf(AtvChannelManager.getChannelNumber()));
    }

    public static void setMouseNumText() {
        sMouseTextContent.setText(String.valueOf(AtvChannelManager.getChannelNumber()));
    }

    public void leftRightVisable(boolean isEnable) {
        if (isEnable) {
            img_left = res.getDrawable(R.drawable.setting_direction_left);
            img_right = res.getDrawable(R.drawable.setting_direction_right);

            // setCompoundDrawables draws a drawable using its bounds, so the bounds are set to the
            // minimum size first; without them the arrows would be drawn with zero size.
            img_left.setBounds(0, 0, img_left.getMinimumWidth(), img_left.getMinimumHeight());
            img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
            textContent.setCompoundDrawables(img_left, null, img_right, null);
        } else {
            textContent.setCompoundDrawables(null, null, null, null);
        }
    }
}
