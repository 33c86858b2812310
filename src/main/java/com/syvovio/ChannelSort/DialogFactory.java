package com.syvovio.ChannelSort;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.ChannelNotFoundException;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;
import com.syvovio.tvos.model.CaptureWindowInfo;

import java.io.IOException;
import java.util.List;

/**
 * @description: 菜单所用的Dialog工程类
 */
public class DialogFactory extends Dialog implements View.OnKeyListener, Runnable
{
    // Dialog类型
    private int dialogType =MenuDataController.CHOOSE_DIALOG;
    // 对话框提示
    private String message;
    // 对话框标题
    private String mTitle;

    private Handler handler = new Handler();
    
    private Context mContext;
    
    private AtvChannelSortActivity sortActivity;
    private AtvQuickChannelActivity  quickActivity;
    // Dialog 组件
    private Button buttonQuit;
    private Button buttonNo;
    private Button buttonYes;
    private Button buttonON;
    private Button buttonOFF;
    private TextView titleView;
    private TextView contentView;
    private MenuSettingListView settingListView;

    private DialogFactory catchDialog;

    private RespondedKeyEvent mChildRespondedKeyEvent;

    private OnValueChangedListener mValueChangedListener;

    
    private int iBackZoomMode;
    
    private String TAG = "AtvChannelSort";
    private Button buttonY;

    DisplayMetrics mDisplayMetrics;


    /**
     * @param context
     */
    public DialogFactory(Context context)
    {
        super(context, R.style.Theme_DialogFactory);
    }

    /**
     * @param context
     * @param dialogType
     */
    public DialogFactory(Context context, int dialogType)
    {
        super(context, R.style.Theme_DialogFactory);
        // The type is read once, when onCreate builds the content. Changing it afterwards does not
        // rebuild the layout, though onKey still branches on it.
        this.dialogType = dialogType;
        mContext = context;
        if (context instanceof AtvChannelSortActivity)
        {
            // Only this constructor records sortActivity, which the DIALOG_CHANNEL_SORT handlers call
            // setSortEnter on.
            sortActivity = (AtvChannelSortActivity) context;
        }
        
        Log.v(TAG, "AtvMenuActivity");
        // mNavIntegration is static. Each constructor overwrites it, and onKey and onKeyDown use
        // it.
        mNavIntegration = NavIntegration.getInstance(null);
    }

    /**
     * The boolean is never read. It only selects this overload, which records quickActivity for
     * the DIALOG_CHANNEL_ON_OFF dialog.
     */
    public DialogFactory(Context context, int dialogType, boolean is) {
        super(context, R.style.Theme_DialogFactory);
        this.dialogType = dialogType;
        mContext = context;
        if (context instanceof AtvQuickChannelActivity)
        {
            quickActivity = (AtvQuickChannelActivity) context;
        }

        Log.v(TAG, "DialogFactory 2");
        mNavIntegration = NavIntegration.getInstance(null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 初始化Content的显示
        initDialog(dialogType);
    }

    public void setValueChangedListener(OnValueChangedListener monValueChangedListener)
    {
        mValueChangedListener = monValueChangedListener;
    }

    /**
     * @param type
     * @描述 ： 根据类型来设置Content的View
     */
    private void initDialog(int type)
    {
        switch (type)
        {
        case MenuDataController.CHOOSE_DIALOG:
            setContentView(R.layout.menu_choose_dialog);
            initChooseDialog();
            break;
        case MenuDataController.CHANNEL_MANAGER_DIALOG:
            setContentView(R.layout.menu_channel_manager_dialog);
            initChannelManagerDialog();
            break;
        case MenuDataController.CATCH_DIALOG:
            LinearLayout layout = new LinearLayout(mContext);
            mDisplayMetrics = mContext.getResources().getDisplayMetrics();
            // Rescale density against a 1280-pixel-wide reference, ignoring the device's own dpi.
            // A 1920-pixel width gives densityDpi 1920*160/1280 = 240 and density 1.5. Integer
            // division truncates densityDpi before density is derived.
            mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels*160/1280;
            mDisplayMetrics.density =  mDisplayMetrics.densityDpi/160f ;

            // At density 1.5 the 264x144 size becomes 396x216 pixels. getTVLogo recomputes the
            // same density, so its capture rectangle matches this scale.
            layout.setLayoutParams(new LinearLayout.LayoutParams((int)(264*mDisplayMetrics.density),(int)(144*mDisplayMetrics.density)));
            layout.setBackgroundResource(R.drawable.menu_channel_catch);
            setContentView(layout);

            initCatchDialog();
            break;
        case MenuDataController.DIALOG_CHANNEL_ON_OFF:
            setContentView(R.layout.menu_channel_on_dialog);
            initChannelOnOffDialog();

            break;
        case MenuDataController.DIALOG_CHANNEL_SORT:
            setContentView(R.layout.sort_channel_back_dialog);

            initChannelSortDialog();

            break;
        default:
            break;
        }
    }

    /**
     * @描述 ： 初始化Choose对话框的按键显示的组件
     */
    private void initChooseDialog()
    {
        titleView = (TextView) findViewById(R.id.choose_dialog_title);
        contentView = (TextView) findViewById(R.id.choose_dialog_text);
        buttonYes = (Button) findViewById(R.id.choose_dialog_buttonyes);
        buttonNo = (Button) findViewById(R.id.choose_dialog_buttonno);
        // onCreate reads the title and message only once. Set them with setmTitle and setMessage
        // before the first show.
        titleView.setText(mTitle);
        contentView.setText(message);

        buttonYes.setOnKeyListener(this);
        buttonNo.setOnKeyListener(this);

    }

    private void initChannelOnOffDialog() {
        buttonON = (Button) findViewById(R.id.choose_dialog_buttonyes);
        buttonOFF = (Button) findViewById(R.id.choose_dialog_buttonno);

        buttonON.setOnKeyListener(this);
        buttonOFF.setOnKeyListener(this);

    }


    private void initChannelSortDialog()
    {
        buttonY = (Button) findViewById(R.id.choose_sort_buttonyes);
        buttonQuit = (Button) findViewById(R.id.choose_sort_buttonno);

        buttonY.setOnKeyListener(this);
        buttonQuit.setOnKeyListener(this);
        
        // Key presses are handled in onKey. Enter there returns true, which consumes the key
        // event. These click listeners apply the same Yes/Quit actions to clicks.
        ClickListner(buttonY);
        ClickListner(buttonQuit);

    }

    
    private void initMassage3DDialog()
    {

    }

    private void initChannelManagerDialog()
    {
        channelMList = (ListView) findViewById(R.id.channel_manager_dialog_list);
        channelMList.setOnKeyListener(this);
        // 制作适配器，在Factory 中设置
        ArrayAdapter<String> myArrAdapter = new ArrayAdapter<String>(mContext,
                R.layout.menu_channel_manager_dialog_item, getChaDiaListData());
        channelMList.setAdapter(myArrAdapter);
    }

    private void initCatchDialog()
    {
    }

    // ============================================ 其他一些方法 ====================================================

    private List<String> getChaDiaListData()
    {

        return null;
    }


   
    /**
     * Static, so every instance shares the last offsets passed to setPositon. The catch dialog,
     * CatchRunable and getTVLogo all read them.
     */
    private static int xoff = -400;
    private static int yoff = -270;

    /**
     * x and y are offsets under the window's current gravity, which is left unchanged here. They
     * are also saved as the shared offsets.
     */
    public void setPositon(int x, int y)
    {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x;
        lp.y = y;
        xoff = x;
        yoff = y;

        window.setAttributes(lp);
    }

    public void setChannelPositon(int x, int y)
    {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x;
        lp.y = y;

        // With TOP|LEFT gravity, x and y are measured from the screen's top-left corner.
        window.setGravity(Gravity.LEFT | Gravity.TOP);

        window.setAttributes(lp);

    }
    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the 3D info, 3D unsupported and unsupported-handle types get extra handling here.
        // Every other type goes straight to Dialog's default handling.
        switch (dialogType) {
            case MenuDataController.DIALOG_3D_INFO:
            case MenuDataController.DIALOG_3D_UNSUPPORT:
            case MenuDataController.DIALOG_UNSUPPORT_HANDLE:
            case MenuDataController.DIALOG_3D_UNSUPPORT_MODEL:
                // Keyboard keys are mapped to their remote equivalents before the key-code switch.
                if(mNavIntegration.isKeyboardKey(keyCode,event))
                {
                    keyCode=mNavIntegration.changeKey(keyCode, event);
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_MENU:
                        // BACK and MENU dismiss but do not return. The scan-code switch and
                        // super.onKeyDown still run.
                        dismiss();
                        break;
                    default:
                        break;
                }
                // 遥控器按键扫描码
                switch (event.getScanCode()) {
                    case 231:
                        dismiss();
                        return true;
                    case 232:
                    case 235:
                    case 236:
                        return true;
                    default:
                        break;
                }

                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    public class OnListKeyListener  implements View.OnKeyListener
    {

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            return false;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Keys are remapped before the action check, so key-up events are remapped too and then
        // ignored.
        if(mNavIntegration.isKeyboardKey(keyCode,event))
        {
            keyCode=mNavIntegration.changeKey(keyCode, event);
        }
        // Only key-down events are handled. Returning false leaves other actions to the default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
        {
            return false;
        }
        if (dialogType == MenuDataController.CHOOSE_DIALOG)
        {
            switch (keyCode)
            {
            // In this dialog both buttons only dismiss. Returning true stops the key from also
            // clicking the button.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (v == buttonYes)
                {
                    dismiss();
                }
                else if (v == buttonNo)
                {
                    dismiss();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                // BACK dismisses but falls through to the scan-code switch below.
                dismiss();
                break;
            default:
                break;
            }
            // 遥控器按键扫描码
            switch (event.getScanCode())
            {
            case 231:
                return true;
            case 235:
                if (v == buttonNo)
                {
                    // Scan code 235 moves focus from No to Yes, and 236 moves it from Yes to No.
                    // Either code is consumed even when focus does not move.
                    buttonYes.requestFocus();
                }
                return true;
            case 236:
                if (v == buttonYes)
                {
                    buttonNo.requestFocus();
                }
                return true;
            case 232:
                if (v == buttonYes)
                {
                    dismiss();
                }
                else if (v == buttonNo)
                {
                    dismiss();
                }
                return true;
            default:
                break;
            }

        }
        else if (dialogType == MenuDataController.CHANNEL_MANAGER_DIALOG)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:

                // The page level rises on every Enter. The skip branch lowers it again at once,
                // and the other branches leave it raised.
                MenuDataController.mPageLevel++;

                if (channelMList.getSelectedItemPosition() == 0)
                {
                    Toast.makeText(mContext, "skip", Toast.LENGTH_SHORT).show();
                    MenuDataController.mPageLevel--;
                    // Toggle: a channel that is already skipped is unskipped, and any other
                    // channel is skipped.
                    boolean isSkip = true;
                    if(channelManager.getCurChannelIsSKip()){
                        isSkip = false;
                    }

                    channelManager.setChannelSkip(isSkip);
                    // 操作完成，刷新前台数据
                    {
                        // Pass the new skip flag to the channel list so it redraws to match.
                        settingListView.getChannelListView().onKeyEnter(isSkip);
                    }

                    dismiss();
                }
                else if (channelMList.getSelectedItemPosition() == 1)
                {
                    Toast.makeText(mContext, "swap", Toast.LENGTH_SHORT).show();
                    ChannelGridView gridView = null;
                    gridView.prepareData();
                    dismiss();

                    gridView.setVisibility(View.VISIBLE);
                    gridView.bringToFront();

                    Util.loge("----curent page---------"+ Core.GL_CURRENT_PAGE);

                    Core.GL_MENU_NEXT_SHOW = false;
                    Core.GL_MENU_BACKGROUND_DISPLAY = false;

                    gridView.setFocusable(true);
                    gridView.requestFocus();


                    int fromChannel = channelManager.getCurChannel();
                    gridView.prepareSwap(channelManager,fromChannel);
                }
                else if (channelMList.getSelectedItemPosition() == 2)
                {
                    Toast.makeText(mContext, "catch", Toast.LENGTH_SHORT).show();

                    // This dialog is dismissed first. The catch dialog then opens at the last
                    // saved offsets.
                    dismiss();
                    catchDialog = new DialogFactory(mContext,
                            MenuDataController.CATCH_DIALOG);
                    catchDialog.setPositon(xoff, yoff);

                    catchDialog.show();
                    Core.GL_MENU_NEXT_SHOW = false;
                    Core.GL_MENU_BACKGROUND_DISPLAY = false;
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                break;
            default:
                break;
            }
        }
        else if (dialogType == 2027 /* MethodContainer.MANAGER_NUMBER_DIALOG */)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                dismiss();
                break;
            default:
                break;
            }
        }
        else if (dialogType == MenuDataController.DIALOG_CHANNEL_ON_OFF)
        {
            if(quickActivity != null){
                // On every key-down in this dialog, the quick activity's handler is passed along
                // with a 5000 ms delay, before any key is acted on.
                MethodContainer.registDialogChannelOnOffMessage(quickActivity.getQuickHandler() , 5000L);
            }
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_BACK:

                    quickActivity.freshOnoffBg(false);
                    dismiss();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    channelManager = AtvChannelManager.getInstance(mContext);
                    // The on/off number is converted to a zero-based position, so number 5 becomes
                    // position 4.
                    int channelNum = channelManager.getonoffnum();
                    if (v == buttonON)
                    {
                        // Update the TV-layer channel and the quick activity's channel manager,
                        // then redraw the skip picture for its current channel.
                        setChannelSkip(false , channelNum-1);
                        quickActivity.getChannelManager().setChannelSkip(false, channelNum-1);
                        quickActivity.freshSkipPic(quickActivity.getChannelManager().getCurChannel());
                    }
                    else if (v == buttonOFF)
                    {

                        setChannelSkip(true , channelNum-1);

                        quickActivity.getChannelManager().setChannelSkip(true, channelNum-1);
                        quickActivity.freshSkipPic(quickActivity.getChannelManager().getCurChannel());

                        
                    }
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    quickActivity.onKeyFinish();
                    quickActivity.freshOnoffBg(false);
                    dismiss();
                    break;
                default:
                    break;
            }

        }

        else if (dialogType == MenuDataController.DIALOG_CHANNEL_SORT)
        {
            switch (keyCode)
            {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:

                if (v == buttonY)
                {
                    // Confirm the sort in the activity before closing the dialog.
                    sortActivity.setSortEnter();
                    dismiss();

                }
                else if (v == buttonQuit)
                {

                    dismiss();
                }
                return true;

            default:
                break;
            }
            // 遥控器按键扫描码
            switch (event.getScanCode())
            {
            case 231:
                return true;
            case 235:
                if (v == buttonQuit)
                {
                    buttonY.requestFocus();
                }
                return true;
            case 236:
                if (v == buttonY)
                {
                    buttonQuit.requestFocus();
                }
                return true;
            case 232:
                // Scan code 232 acts like Enter: Yes confirms the sort and Quit only closes.
                if (v == buttonY)
                {
                    sortActivity.setSortEnter();
                    dismiss();

                }
                else if (v == buttonQuit)
                {

                    dismiss();
                }
               
                return true;
            default:
                break;
            }

        }

        // Keys not handled above return false so the dialog's default handling sees them.
        return false;
    }

    private static NavIntegration mNavIntegration;

    // 添加获取Tv图片的代码
    public void getTVLogo(int channelnum, RespondedKeyEvent childRespondedKeyEvent)
    {
        GetTVLogoImp logoImp = GetTVLogoImp.getInstance(mContext);
        // mDisplayMetrics is assigned only in the type 2003 branch of initDialog. Call this only
        // on a catch dialog that has already been created and shown. The window size is read here,
        // before the density fields below are rewritten.
        int iWindowWidth = mDisplayMetrics.widthPixels;
        int iWindowHeight = mDisplayMetrics.heightPixels;

        mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels*160/1280;
        mDisplayMetrics.density =  mDisplayMetrics.densityDpi/160f ;

        // The capture rectangle is centred on the screen centre shifted by the saved offsets. It
        // reaches 129dp left, 132dp right and 70dp up and down. On a 1920x1080 screen at density
        // 1.5 with offsets -400/-270, it spans x 366..758 and y 165..375.
        int rStartX = (int)(MethodContainer.getScreenWidth(mContext) / 2 + xoff  -  129*mDisplayMetrics.density);
        int rStartY = (int)(MethodContainer.getScreenHeight(mContext) / 2 + yoff  -  70*mDisplayMetrics.density);
        int rEndX = (int)(MethodContainer.getScreenWidth(mContext) / 2 + xoff   +  132*mDisplayMetrics.density);
        int rEndY = (int)(MethodContainer.getScreenHeight(mContext) / 2 + yoff   +  70*mDisplayMetrics.density);

        mChildRespondedKeyEvent = childRespondedKeyEvent;
        iChannelnum = channelnum;

        // The logo path is the channel number written as a decimal string.
        logoImp.setLogoPath( "" + (channelnum) );

        // The screen is frozen before the capture area and listener are set. The success and
        // failure callbacks both unfreeze it, so neither path leaves it frozen.
        logoImp.freezeScreen(true);
        logoImp.setChSpecialArea( new CaptureWindowInfo( new Rect( rStartX,rStartY,rEndX,rEndY),iWindowWidth,iWindowHeight));
        logoImp.setChLogoCaptureListener( new MiscManager.ICaptureLogoListener()
        {
            @Override
            public void onCaptureLogoSuccess()
            {
                Util.loge( "cap complete"  );

                // Post message 1 to the dialog's Handler instead of calling showValue here. The
                // value then updates on the thread that built the dialog. The literal 00 is an
                // octal zero, so there is no delay.
                DialogFactory.this.Handler.sendEmptyMessageDelayed(1, 00);

                try {
                    // A failure to copy the flag is only logged. The screen is still unfrozen
                    // afterwards.
                    MethodContainer.copyChannelpicflgSet(mContext,1);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                logoImp.freezeScreen(false);

            }

            @Override
            public void onCaptureLogoFail()
            {
                {
                    logoImp.freezeScreen(false);
                }
            }


        } );

    }

    private Handler Handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
            case 1:
                // Uses the channel number and listener that getTVLogo saved before starting the
                // capture.
                mChildRespondedKeyEvent.showValue(iChannelnum);
                break;

            }
        }
        ;
    };


    private ListView channelMList;



    private int iChannelnum = 0;

    /**
     * Re-applies the shared offsets to catchDialog. It needs catchDialog to exist, which happens
     * only after the catch option is chosen in a CHANNEL_MANAGER_DIALOG dialog.
     */
    private class CatchRunable implements Runnable
    {
        @Override
        public void run()
        {
            catchDialog.setPositon(xoff, yoff);
        }

    }
    
    
    private AtvChannelManager channelManager;
    
    public String getmTitle()
    {
        return mTitle;
    }

    public void setmTitle(String mTitle)
    {
        this.mTitle = mTitle;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    @Override
    public void run()
    {

    }
    
    public void ClickListner(Button button){
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                if (arg0 == buttonY)
                {
                    sortActivity.setSortEnter();
                    dismiss();

                }
                else if (arg0 == buttonQuit)
                {

                    dismiss();
                }
            }
        });
    }
    
    public void setChannelSkip(boolean isSkip,int position)
    {
        
        TVManager instance = TVManager.getInstance(mContext);
        try {
            // The returned player is discarded. The call's only visible effect is the exception
            // logged when TVManager is not initialised.
            instance.getATVPlayer();
        } catch (TVManagerNotInitException e1) {
            e1.printStackTrace();
        }
        
        TVManager tvM = TVManager.getInstance(mContext);
        try 
        {
            ATVChannelManager mATVChannelManager = tvM.getATVChannelManager();
            try 
            {
                
                if (isSkip)
                {
                    Log.v(TAG, "skipChannel = " + position);
                    // position goes to the ATV channel manager unchanged. A
                    // ChannelNotFoundException is only logged, so callers get no failure signal.
                    mATVChannelManager.skipChannel(position);
                }
                else
                {
                    Log.v(TAG, "unSkipChannel = " + position);
                    mATVChannelManager.unSkipChannel(position);
                    
                }
            } catch (ChannelNotFoundException e) {
                e.printStackTrace();
            }
                
            } catch (TVManagerNotInitException e) {
                e.printStackTrace();
        }

       Log.v(TAG, "curChannel = " + position);
    }
    
    
}
