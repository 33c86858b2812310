/*
 * Runs a channel reordering screen for analog TV channels. The channels appear as pages of a
 * 7-column grid inside a ViewFlipper. The channels already placed in the new order show in a
 * 9-column strip, and a second 9-column grid lets the user review that order. Three buttons (Quit,
 * Ser, Exit) form a vertical focus cycle next to the grid. Quit clears the chosen order, Ser opens
 * the review grid, and Exit writes the order through AtvChannelManager and closes the screen.
 * State is shared through public static fields that keep their values after the activity ends, and
 * through singletons (AtvChannelManager, NavIntegration, MenuDataContainer). onCreate must bind
 * all views before initData, because initData builds the pages and positions the page indicators
 * from them.
 */
package com.syvovio.ChannelSort;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.tvos.model.ATVChannelInfo;

import java.io.IOException;
import java.util.ArrayList;

public class AtvChannelSortActivity extends TVBaseActivity {
	private QuickChannelData 				channelData;
	private AtvChannelManager 				channelManager;
	private NavIntegration					mNavIntegration;
	private MenuDataContainer				mDataContainer;
	/**
	 * Channel items loaded by getChannelPlace; every grid adapter reads them, so they must be
	 * loaded before loadGridViewData runs.
	 */
	private ArrayList<ChannelSwapItem>		channels;
	/**
	 * One ChannelSortGridView child per page of 21 channels (7 columns by 3 rows).
	 */
	private ViewFlipper 					vielFlipper;
	private Button      					mButtonQuit;
	private Button      					mButtonSer;
	private Button      					mButtonExit;
	private TextView    					mTextView;
	private RelativeLayout 					selectedView;
	private RelativeLayout 					mRootLayout;
	private RelativeLayout 					mRootview;
	private RelativeLayout 					mListRootview;
	private static RelativeLayout 			selectedMouseView;
	private FrameLayout 					mFrameLayout;

	/**
	 * Two-row, 9-column strip showing the sorted order; its first 18 children are rewritten in
	 * place as entries are added or removed.
	 */
	private ChannelSortListGridView 		gridlist;
	/**
	 * Review grid with 54 visible cells (9 columns by 6 rows), filled by initmSortListView.
	 */
	private ChannelSortListGridView 		gridSortlist;
	/**
	 * Static drag and selection state is shared with other classes and keeps its value after this
	 * activity ends, which is why onKeyBack and canncleDrag_Finish reset it.
	 */
	public static int 	 					currentScalePosition = 0;
    public static boolean 					firstPosition = false;

    private PointPageView 					mPointPageView;
    private ImageView     					mPrePage;
    private ImageView 						mNextPage;
    private ImageView     					mFlipper;
    /**
     * Number parsed from the selected grid cell's tv_num text; setChannel can overwrite it.
     */
    private int 	channelNum 			= 0;
    /**
     * Page count, set in loadGridViewData as ceil(channels / 21).
     */
    private int 	pageTotal			= 0;
    /**
     * Index of the displayed grid page, set from outside through setPageNum and read by the
     * indicator and key handlers.
     */
    private int 	chpageNum	 		= 0;
    private int 	chpagePosition		= 0;
    /**
     * Set by setSelection once the current page has laid-out children; read and reset through
     * getChangePage and setChangePage.
     */
    private boolean bChangePage = false;
    private int 	channelCurr			= 0;
    /**
     * Running length of the new order while SaveSort appends the unsorted channels.
     */
    private int 	channelCount		= 0;
    
	private static String 					TAG = "AtvChannelSort";
	/**
	 * During a swap (doSwap), mFirstDragPage and mDragPos name the page and cell whose highlight
	 * clearFocus and GridSelectedListener leave in place.
	 */
	public  static int 						mFirstDragPage = 0;
	public  static int 						mDragPos = 0;
	public  static int 						mFirstDragPos = 0;
	/**
	 * Index of the last channel within the last page, e.g. 45 channels give (45-1)%21 = 2.
	 */
	public  static int 						mLastPosition = 0;
	public  static boolean 					doSwap = false;
	private ViewFlipper 					listvielFlipper;
	private ImageView 						mlistFlipper;
	/**
	 * Index of the last review cell drawn; 53 or more means the first 54 cells are full, and the
	 * UP and DOWN keys use it to switch pages.
	 */
	private int 	 						mlistCount 			= 0;
	private ViewFlipper 					mListView;
	private ProgressBar 					mVProgressBar 		= null;
	private ProgressBar 					mListProgressBar 	= null;
	private DisplayMetrics 					mDisplayMetrics 	= null;
	private ChannelSortToast 				channelSortToast 	= null;
	/**
	 * Scratch arrays used by SaveSort to build the new order before writing it back.
	 */
	private int[] 							mLogoIndex;
	private ATVChannelInfo[] 				mAtvChannel;
	public  static ImageView 				mDragView;
	public  static Bitmap 					mDragBitmap;
    public  static int 						mDragPointX;
    public  static int 						mDragPointY;
    private static boolean 					bMouseChange = false;
    private WindowManager.LayoutParams 		mWindowParams;
    private WindowManager 					mWindowManager;
    

    /**
     * Scales the display metrics before inflating so that layouts sized for a 1280-pixel-wide
     * screen fill any width.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "**************onCreate ");
        // densityDpi = widthPixels*160/1280, so a 1920-pixel-wide panel gets 240 dpi and density
        // 1.5, while 1280 pixels gives density 1.0. Every later pixel offset in this class is
        // multiplied by this density.
        mDisplayMetrics=getResources().getDisplayMetrics();
        mDisplayMetrics.densityDpi = mDisplayMetrics.widthPixels*160/1280;
	    mDisplayMetrics.density = mDisplayMetrics.densityDpi/160.f; 
	    mDisplayMetrics.scaledDensity = mDisplayMetrics.density; 
	    android.util.Log.d("devlog", String.valueOf(mDisplayMetrics.density));
	    mDisplayMetrics.xdpi  = mDisplayMetrics.densityDpi; 
	    mDisplayMetrics.ydpi = mDisplayMetrics.densityDpi;
	    getResources().updateConfiguration(null, mDisplayMetrics);
        // The views must be inflated after updateConfiguration so that they pick up the rewritten
        // density.
        mRootLayout = (RelativeLayout)MethodContainer.inflateView(this, R.layout.menu_channel_sort_layout);
        setContentView(mRootLayout);
        vielFlipper      = (ViewFlipper) mRootLayout.findViewById(R.id.quickswitch_channel_flipper);
		listvielFlipper  = (ViewFlipper) mRootLayout.findViewById(R.id.channel_list_flipper);
        mTextView 		 = (TextView)    mRootLayout.findViewById(R.id.title);
        mRootview 		 = (RelativeLayout) mRootLayout.findViewById(R.id.quick_channel_root);
        mListRootview    = (RelativeLayout) mRootLayout.findViewById(R.id.channel_list_root);
        mListView        = (ViewFlipper) mRootLayout.findViewById(R.id.page_list);
        mPointPageView   = (PointPageView) mRootLayout.findViewById(R.id.page_dot);
        mPrePage         = (ImageView) mRootLayout.findViewById(R.id.page_pre);
        mPrePage.setBackgroundResource(R.drawable.sort_up_arrow);
        mNextPage        = (ImageView) mRootLayout.findViewById(R.id.page_next);
        mNextPage.setBackgroundResource(R.drawable.sort_down_arrow);

        mButtonQuit 	 = (Button) mRootLayout.findViewById(R.id.channelSortQuit);
        mButtonSer 	     = (Button) mRootLayout.findViewById(R.id.channelSortSer);
        mButtonExit      = (Button) mRootLayout.findViewById(R.id.channelSortExit);
        mVProgressBar    = (ProgressBar) mRootLayout.findViewById(R.id.page_v_divider);
        mListProgressBar = (ProgressBar) mRootLayout.findViewById(R.id.page_list_divider);
        mFlipper        = (ImageView) mRootLayout.findViewById(R.id.page_v_flidder);
        mlistFlipper    = (ImageView) mRootLayout.findViewById(R.id.page_list_flidder);
        mButtonQuit.setOnClickListener(buttonlisetner);
        mButtonSer.setOnClickListener(buttonlisetner);
        mButtonExit.setOnClickListener(buttonlisetner);
        mButtonQuit.setOnKeyListener(mButtonListener);
        mButtonSer.setOnKeyListener(mButtonListener);
        mButtonExit.setOnKeyListener(mButtonListener);
        mPrePage.setOnTouchListener(mMouseTOuchListener);
        mNextPage.setOnTouchListener(mMouseTOuchListener);
        
        // Brings the main grid panel above the review panel, which shares the root layout.
        mRootview.bringToFront();
        
        initData();
    }



	 /**
	  * A pending swap is cleared when the manager's swap flag is set, and the controller flags
	  * mark this screen as the active menu until onPause clears the first one.
	  */
	 @Override
    protected void onResume()
    {       
	   Log.v(TAG, "**************onResume ");
	   super.onResume();
	   if (mDataContainer.getChannelSwapFlg())
	    {
	    	doSwap = false;
	    }

	    MenuDataController.Enter_AtvChannelSortActivity = true;
	    MenuDataController.ACTIVITY = "AtvQuickChannelActivity";
    }
	 
	 @Override
	    protected void onPause() {
	        super.onPause();	        
	        Log.v(TAG, "AtvChannelSortActivity_onpause");
	        MenuDataController.Enter_AtvChannelSortActivity = false;
	  }
	    /**
	     * Releases the shared navigation resource only when MethodContainer.isTopActivityother
	     * reports false and a resource listener is registered.
	     */
	    @Override
	    protected void onStop() {
	    	super.onStop();
	    	Log.v(TAG, "AtvChannelSortActivity_onstop");
	    	if(!MethodContainer.isTopActivityother(this))
	        {	    		
	        	if( mNavIntegration.getIRequstResourceListener() != null ) 
	        	{
	        		mNavIntegration.releaseResource();
	        		mNavIntegration.unRegisterResourceListener();
	        		Log.v(TAG, "AtvChannelSortActivity_releaseResource");
	        	}
	        }
		}
	    
	    @Override
	    protected void onDestroy() {
	    	Log.v(TAG, "**************onDestroy ");
	    	// An IOException from the flag copy is only printed, so onDestroy still reaches
	    	// super.onDestroy.
	    	try {
	            MethodContainer.copyChannelpicflgSet(this, 1);
            } catch (IOException e) {
	            e.printStackTrace();
            }
	    	Log.v(TAG, "AtvChannelSortActivity_ondestroy");
	        super.onDestroy();
	    }
	    
	   
    /**
     * Keyboard keys are first remapped by NavIntegration, so the switch below sees the translated
     * code. Key code 4126 is handled like MENU, and BACK opens the confirmation dialog.
     * super.onKeyDown is called in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {
    	Log.v(TAG, "**************onKeyDown ");
       int nKeyCode = keyCode;
       if (mNavIntegration.isKeyboardKey(nKeyCode, event))
	    {
			keyCode = mNavIntegration.changeKey(nKeyCode, event);
	    }
       switch(keyCode)
       {
	       case KeyEvent.KEYCODE_MENU:
	       case 4126:
	    	   onKeyFinish();
			   break;
			case KeyEvent.KEYCODE_BACK:
			{
			    // Dialog size is 451 by 223 units scaled by the adjusted density.
			    MethodContainer.showDialog(this, MenuDataController.DIALOG_CHANNEL_SORT, new int[]{(int)(451*mDisplayMetrics.density),(int)(223*mDisplayMetrics.density)});
				break;
			}
       }
       return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Same dialog as BACK in onKeyDown, but 236 units tall; it is used by the button key handlers.
     */
    private void showBackDialog()
    {
    	Log.v(TAG, "**************showBackDialog ");
      MethodContainer.showDialog(this, MenuDataController.DIALOG_CHANNEL_SORT, new int[]{(int)(451*mDisplayMetrics.density),(int)(236*mDisplayMetrics.density)});
    }
    
    /**
     * Leaves with result 101 after clearing the static drag state. The static fields outlive this
     * instance, so without the reset the next instance would start with a stale drag.
     * updateChannelInfo runs before finish so that the manager's state is written while the screen
     * still exists.
     */
    public void onKeyBack()
    {
    	Log.v(TAG, "**************onKeyBack ");
    	this.setResult( 101 );
    	doSwap = false;
    	currentScalePosition = 0;
    	mDragBitmap = null;
    	if(mDragView!=null)
    	{
    		mDragView = null;
    	}
		mDataContainer.setChannelSortBack(true);
		mFirstDragPos = 0;
		mlistCount = 0;
		hideHint();
		updateChannelInfo();
		this.finish();
    }
    
    /**
     * Leaves with result 103; the drag state is cleared through canncleDrag_Finish, which also
     * removes cell highlights.
     */
    public void onKeyFinish()
    {
    	Log.v(TAG, "**************onKeyFinish ");
    	this.setResult( 103 );
		canncleDrag_Finish();
		updateChannelInfo();
		this.finish();
    }
    
    /**
     * The order matters: channelManager must exist before resetchannelSortCnt, channels must be
     * loaded before loadGridViewData reads their size, and pageTotal must be set before setProbar
     * and setFlipperPos divide by it.
     */
    private void initData()
    {
    	Log.v(TAG, "**************initData ");
    	mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    	mWindowParams = new WindowManager.LayoutParams ();
    	this.channelData 		= new QuickChannelData(this);
  	  	this.channelManager 	= AtvChannelManager.getInstance(this);

  	  channelNum    = 1;
  	  channelCurr   = 1 ;
  	  mlistCount    = 0;
  	  // Starts each visit with an empty sort order, so entries from a previous visit are not
  	  // counted.
  	  channelManager.resetchannelSortCnt();
  	  mNavIntegration = NavIntegration.getInstance(this);
  	  this.mDataContainer 		= MenuDataContainer.getInstance(this);
      getChannelPlace();
      this.loadGridViewData();//加载频道数据
      setProbar();
      setFlipperPos();
    }
    
    /**
     * Loads the channel list, shows the first hint toast at (-420, 60) scaled by density, and
     * tells the controller which grid cell should start selected.
     */
    public void getChannelPlace()
    {
    	Log.v(TAG, "**************getChannelPlace ");
    	mTextView.setText(R.string.menu_channel_sort);
    	this.channels = channelData.getChannelQuickData(this);
    	channelSortToast = new ChannelSortToast(this);
    	channelSortToast.show(R.drawable.sort_hint_4, (int)(-420*mDisplayMetrics.density) , (int)(60*mDisplayMetrics.density));
    	
      	MenuDataController.GRID_Should_Selected = this.chpagePosition;
      	
    }
    /**
     * Builds one 7-column page per 21 channels, each with its own adapter given the page index,
     * then builds the sort strip and the review grid.
     */
    public void loadGridViewData()
    {
    	Log.v(TAG, "**************loadGridViewData ");
    	// For example, 45 channels give ceil(45/21.0) = 3 pages; an empty list gives 0 pages and
    	// no grid children.
    	int PageCount = (int)Math.ceil((channels.size())/ 21.0);
		pageTotal = PageCount;
		if(channels.size()!=0)
		{
			mLastPosition = (int)Math.ceil((channels.size()-1)%21.0);
		}
		else
		{
			mLastPosition = 0;
		} 
		 Log.v(TAG, "**************PageCount= "+PageCount);
		for(int i = 0;i< PageCount;i++)
		{
			ChannelSortGridView grid = new ChannelSortGridView(this);
			grid.setSelector(new ColorDrawable(0));
			ImageView iv = new ImageView(this);
			iv.setImageResource(R.drawable.station_quickswitch_stationbg);
			grid.setNumColumns(7);
			ChannelSortGridAdapter adapter = new ChannelSortGridAdapter(this, channels,R.layout.channel_sort_gridrow_layout, i);
			grid.setAdapter(adapter);
			vielFlipper.addView(grid);
			grid.setOnItemSelectedListener( new GridSelectedListener() );
		}
		// Selection is posted so that it runs after the first layout, when the page has children;
		// the null check covers a missing page, such as with an empty channel list.
		vielFlipper.post(new Runnable() 
        {
            public void run() {
            	if (vielFlipper.getChildAt(chpageNum) == null) return;
            	((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(0);
            	setSelection(0);
            }
        });
    	Log.v(TAG, "chpagePosition"+chpagePosition);
		this.vielFlipper.setDisplayedChild(chpageNum);
		loadSortList();
		serchList();
		mPrePage.setVisibility(View.VISIBLE);
		mNextPage.setVisibility(View.VISIBLE);
		Log.v(TAG, "loadGridViewData chpageNum = "+chpageNum+"chpagePosition="+chpagePosition);
	}
    
    /**
     * The strip's adapter is given the whole channel list with page 0; the cells are later
     * rewritten directly by setSortListBg, reSetSortListBg and the refresh methods.
     */
    public void loadSortList()
    {
    	Log.v(TAG, "**************loadSortList ");
    	gridlist = new ChannelSortListGridView(this);
    	gridlist.setSelector(new ColorDrawable(0));
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.station_quickswitch_stationbg);
		gridlist.setNumColumns(9);
		ChannelSortListGridAdapter adapter = new ChannelSortListGridAdapter(this, channels,R.layout.channel_sort_list_gridrow_layout, 0);
		gridlist.setAdapter(adapter);
		mListView.addView(gridlist);

      // The start and end deltas of the TranslateAnimation are equal, so it holds the view at one
      // offset instead of moving it, for the very long duration given. The view is also made
      // invisible here.
      int[] position = new int[2];
      mListView.getLocationInWindow(position);
      mListView.setVisibility(View.INVISIBLE);
      TranslateAnimation mTranslateAnimation = new TranslateAnimation(position[0],position[0],position[1], position[1]);
      mTranslateAnimation.setDuration(0x77359400l);
      mListView.startAnimation(mTranslateAnimation); 
      Log.v(TAG, "mlistview startanimation");
      mListView.setDisplayedChild(0);
    }
    
    /**
     * Clears the static drag fields first so that clearFocus, which checks doSwap, removes the
     * highlight from every cell, including the dragged one.
     */
    public void canncleDrag_Finish()
    {
    	Log.v(TAG, "**************canncleDrag_Finish ");
    	doSwap = false;
    	currentScalePosition = 0;
    	mDragBitmap = null;
    	if(mDragView!=null)
    	{
    		mDragView = null;
    	}
    	clearFocus();
		mFirstDragPos = 0;
		
    }
    
    /**
     * Works only on the visible children of the displayed page; the cell at mDragPos keeps its
     * background and animation only while a swap is in progress on the page where the drag began.
     */
    public void clearFocus()
    {
    	Log.v(TAG, "**************clearFocus ");
    	RelativeLayout childRelative;
    	ChannelSortGridView childView = (ChannelSortGridView)vielFlipper.getCurrentView();
    	int page = childView.getCurrentPage();
    		for(int i=0;i<childView.getChildCount();i++)
    	{
    		childRelative=  (RelativeLayout) childView.getChildAt(i).findViewById(R.id.grid_layout_child);
    		if(doSwap)
    		{
    			if(page == mFirstDragPage)
    			{
    				if(i!=mDragPos)
    				{
    					childRelative.setBackgroundResource(0);
    					childRelative.setAnimation(null);
    				}
    			}
    			else
    			{
    				childRelative.setBackgroundResource(0);
					childRelative.setAnimation(null);
    			}
    		}
    		else
    		{
    			childRelative.setBackgroundResource(0);
				childRelative.setAnimation(null);
    		}
    	}
    }
    /**
     * The number is narrowed to short before being passed to the manager.
     */
    public void channgeChannel(int channel)
	{
    	Log.v(TAG, "**************channgeChannel ");
    	channelManager.selectChannelByNum((short)channel);
	}
    
    public ViewFlipper getVielFlipper(){
    	Log.v(TAG, "**************getVielFlipper ");
    	return vielFlipper;
    }
    /**
     * Focuses the displayed page and highlights the cell at position, making it selectedView and
     * mFrameLayout. Its tv_num text is parsed into channelNum and channelCurr, so that text must
     * be an integer or parseInt throws.
     */
    public void setSelection(int position)
    {
    	Log.v(TAG, "**************setSelection ");
		ChannelSortGridView Gridview = (ChannelSortGridView)vielFlipper.getCurrentView();
		Gridview.getCurrentPage();
		Gridview.requestFocus();
		Gridview.setSelection(position);
		
		// bChangePage is only raised when the page already has laid-out children.
		if(Gridview.getChildCount()!=0){
			bChangePage = true;
		}
		Log.v(TAG, "position = "+position+"view.getChildCount() = "+Gridview.getChildCount());
		for (int i = 0; i < Gridview.getChildCount(); i++) 
		{
			
			RelativeLayout childView = (RelativeLayout) Gridview.getChildAt(i).findViewById(R.id.grid_layout_child);
			if(i == position && i!=mDragPos)
			{
				childView.setBackgroundResource(R.drawable.sort_img_fouce);
				mFrameLayout = (FrameLayout) childView.findViewById(R.id.chgrid_framelayout);
				selectedView = childView;
				
			}
			
			 else if(position > Gridview.getChildCount())
			{
				// When position is past the last laid-out child, the last child becomes the
				// highlighted and selected cell instead.
				childView = (RelativeLayout) Gridview.getChildAt(Gridview.getChildCount()-1).findViewById(R.id.grid_layout_child);
				childView.setBackgroundResource(R.drawable.sort_img_fouce);
				mFrameLayout = (FrameLayout) childView.findViewById(R.id.chgrid_framelayout);
				selectedView = childView;
			}
			
			 if (i == position)
			{
				 String tmpString = ((TextView)Gridview.getChildAt(i).findViewById(R.id.tv_num)).getText().toString();
				 channelNum = Integer.parseInt(tmpString);
				 channelCurr = Integer.parseInt(tmpString);
				 // Parsed numbers above 100 are stored as 0.
				 if(channelNum > 100)
				 {
				    channelNum = 0;
				    channelCurr = 0;
				 }
				 	 
				 childView.setBackgroundResource(R.drawable.sort_img_fouce);
				 mFrameLayout = (FrameLayout) childView.findViewById(R.id.chgrid_framelayout);
				 selectedView = childView;
			}
			else if(position > Gridview.getChildCount())
			{
				 String tmpString = ((TextView) Gridview.getChildAt(Gridview.getChildCount()-1).findViewById(R.id.tv_num)).getText().toString();
				 channelNum = Integer.parseInt(tmpString);
				 channelCurr = Integer.parseInt(tmpString);
				 if(channelNum > 100)
				 {
				    channelNum = 0;
				    channelCurr = 0;
				 }
				 mFrameLayout = (FrameLayout) childView.findViewById(R.id.chgrid_framelayout);
				 selectedView = childView;
			}
		}
		// firstPosition records whether the first cell of the page is selected.
		if(Gridview!=null)
		{	
			if(position == 0 )
			{
				firstPosition = true;
			}
			else
			{
				firstPosition = false;
			}
			
			mPrePage.setVisibility(View.VISIBLE);
			mNextPage.setVisibility(View.VISIBLE);
		}
		
		
    }
    public int getPageTotal()
    {
    	Log.v(TAG, "**************getPageTotal ");
    	return pageTotal;
    }
    
    public int getLastPagePosition()
    {
    	Log.v(TAG, "**************getLastPagePosition ");
    	return mLastPosition;
    }
    public int getChpagePosition()
    {
    	Log.v(TAG, "**************getChpagePosition ");
    	return chpagePosition;
    }
    
    /**
     * Falls back to the first grid_layout_child that findViewById finds in the displayed page when
     * no cell has been selected yet.
     */
    public RelativeLayout getSelectedView()
    {
    	Log.v(TAG, "**************getSelectedView ");
    	if(selectedView == null)
    	{
    		RelativeLayout childView = (RelativeLayout) vielFlipper.getCurrentView().findViewById(R.id.grid_layout_child);
	 		selectedView = childView;
    	}
    	return selectedView;
    }
    
    public static RelativeLayout getSelectedMouseView()
    {
    	Log.v(TAG, "**************getSelectedMouseView ");
    	return selectedMouseView;
    }
    
    public ChannelFootSwapView getSwapFootView()
    {
    	Log.v(TAG, "**************getSwapFootView ");
    	return null;
    }
    public MenuDataContainer getDataContainer()
    {
    	Log.v(TAG, "**************getDataContainer ");
    	return mDataContainer;
    }
    public boolean getChannelOnOffFlg()
  	{
    	Log.v(TAG, "**************getChannelOnOffFlg ");
  		return mDataContainer.getChannelOnOffFlg();
  	}
    public boolean getChannelSwapFlg()
 	{
    	Log.v(TAG, "**************getChannelSwapFlg ");
    	return mDataContainer.getChannelSwapFlg();
 	}
    public AtvChannelManager getChannelManager()
  {
  	Log.v(TAG, "**************getChannelManager ");
  	return channelManager ;
  }
    
    /**
     * Clears the grid highlights, then focuses Quit (0), Ser (1) or Exit (2).
     */
    public void chanageFouce(int index)
    {
    	Log.v(TAG, "**************chanageFouce ");
    	clearFocus();
    	if(index == 0)
    	{
    		mButtonQuit.setFocusable(true);
			mButtonQuit.requestFocus();
    	}
    	else if(index == 1)
    	{
    		mButtonSer.setFocusable(true);
			mButtonSer.requestFocus();
    	}
    	else if(index == 2)
    	{
    		mButtonExit.setFocusable(true);
			mButtonExit.requestFocus();
			Log.v(TAG, "***************************channelManager.getchannelSortCnt() = "+channelManager.getchannelSortCnt());
			// The hint appears only while the sorted count is between 1 and getChannelMax()-1.
			if(channelManager.getchannelSortCnt() <channelManager.getChannelMax())
			{
				Log.v(TAG, "mButtonExit");
				if(channelManager.getchannelSortCnt()!=0)
				{
					// The hint is placed over the last sorted entry in the 9-column strip: cnt =
					// 10 gives column 0 and row 1, so x = -487 and y = 540 before density scaling.
					setHint(R.drawable.sort_hint3, ((channelManager.getchannelSortCnt()-1) % 9) *142-487,((channelManager.getchannelSortCnt()-1) / 9) *110+430);
				}

			}
    	}
    }
    /**
     * Same lazy fallback as getSelectedView, reaching the chgrid_framelayout inside that cell.
     */
    public FrameLayout getFrameLayout()
    {
    	Log.v(TAG, "**************getFrameLayout ");
    	if(mFrameLayout == null)
    	{
    		RelativeLayout childView = (RelativeLayout) vielFlipper.getCurrentView().findViewById(R.id.grid_layout_child);
    		mFrameLayout = (FrameLayout) childView.findViewById(R.id.chgrid_framelayout);
    	}
    	return mFrameLayout;
    }
    
    public void setFrameLayout(FrameLayout frameLayout)
    {
    	Log.v(TAG, "**************setFrameLayout ");
    	this.mFrameLayout = frameLayout;
    }
    /**
     * Returns channelCurr, which setChannelNum sets; setChannel writes the separate channelNum
     * field.
     */
    public int getChannelNum()
	{
		Log.v(TAG, "channelCurr = "+channelCurr);
		return channelCurr;
	}
    
    public void setChannelNum(int channel)
   	{
    	Log.v(TAG, "**************setChannelNum ");
    	this.channelCurr = channel;
   	}
    
    /**
     * Shows the 1-based sort entry pos as filled (logo and number) in the 18-cell strip. Positions
     * above 18 are folded into the second row.
     */
    public void setSortListBg(int pos)
    {
    	Log.v(TAG, "**************setSortListBg ");
    	 int postion;
    	// For pos 19, (19-1)/18 = 1 and 19%9 = 1, so the cell is 1+9 = 10 (child 9). For pos 27,
    	// 27%9 = 0 gives cell 18 (child 17).
    	if((pos-1)/18!=0)//移动过一次页面和移动两次页面的定点问题
		{
			if(pos%9 == 0)
			{
				postion = pos%9+9*2;
			}
			else
			{
				postion = pos%9+9*1;
			}			
		}
		else
		{
			postion = pos;
		}
    	// When pos starts a new row past 18, the strip first slides: for pos 19,
    	// refreshmListView(2) shows entries 10..18 on top and empty slots 19..27 below.
    	if((pos-1)/18!=0&&(pos-1)%9 == 0)
		{
			refreshmListView((pos-1)/9);
			
		}
    	 // postion is 1-based here, hence the -1 for the child index.
    	 RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(postion-1).findViewById(R.id.grid_list_layout_child);		
		 ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
		 TextView textView = (TextView)childView.findViewById(R.id.tv_num);
		 TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
		 Log.v(TAG, "**************1 ");
		 // getChannelSortList takes a 0-based sort index, so pos-1 is used.
		 logo.setImageDrawable(MethodContainer.getTvDrawable(channelManager.getChannelSortList(pos-1),this));   
		 textView.setText(String.valueOf(pos));
		 mIconNum.setVisibility(View.GONE); 
		 logo.setVisibility(View.VISIBLE);
		 textView.setVisibility(View.VISIBLE);
		
    }
    /**
     * Turns sort entry pos (0-based) back into a numbered empty slot showing pos+1, folding
     * positions of 18 and above into the second row.
     */
    public void reSetSortListBg(int pos)
    {
    	Log.v(TAG, "**************reSetSortListBg ");
   	 int postion;
   	// For pos 18, 18%9+9 = 9 is the first cell of the second row.
   	if(pos/18!=0)//移动过一次页面和移动两次页面的定点问题
		{
			postion = pos%9 +9*1;
		}
		else
		{
			postion = pos;
		}
   	
   	   RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(postion).findViewById(R.id.grid_list_layout_child);
   	   ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
   	   TextView  textView = (TextView)   childView.findViewById(R.id.tv_num);
   	   TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
   	   Log.v(TAG, "**************2 ");
   	   logo.setImageDrawable(null);  
   	   mIconNum.setText(String.valueOf(pos+1));  
	   mIconNum.setVisibility(View.VISIBLE);        
	   logo.setVisibility(View.GONE);
	   textView.setVisibility(View.GONE);
	   // When the cleared entry started a row past the first two, the strip slides back: pos 27
	   // calls refreshresetmListView(2), which shows entries 9..26 in both rows.
	   if(pos/18!=0&&pos%9 == 0)
		{
			refreshresetmListView(pos/9-1);
			
		}
    }
    /**
     * Redraws the strip so that row one holds filled entries and row two holds numbered empty
     * slots. count above 1 is reduced by one, so count 2 shows entries 9..17 (labels 10..18) and
     * slots 19..27.
     */
    private void refreshmListView(int count)
    {
    	Log.v(TAG, "**************refreshmListView ");
    	if(count>1)
    	{
    		count = count-1;
    	}
    	// Only the first 18 children are touched, which assumes the strip has at least 18 laid-out
    	// cells.
    	for(int i=0;i<9*2;i++)
    	{
    		if(i<9)
    		{
    			RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(i).findViewById(R.id.grid_list_layout_child);
           	   ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
           	   TextView  textView = (TextView)   childView.findViewById(R.id.tv_num);
           	   TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
           	   Log.v(TAG, "**************3 ");
           	   logo.setImageDrawable(MethodContainer.getTvDrawable(channelManager.getChannelSortList(count*9+i),this));
           	   textView.setText(String.valueOf(count*9+i+1));
           	   mIconNum.setVisibility(View.GONE);        
        	   logo.setVisibility(View.VISIBLE);
        		textView.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(i).findViewById(R.id.grid_list_layout_child);
           	   ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
           	   TextView  textView = (TextView)   childView.findViewById(R.id.tv_num);
           	   TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
           	   Log.v(TAG, "**************4 ");
           	   logo.setImageDrawable(null);
           	   
           	   mIconNum.setText(String.valueOf(count*9+1+i));  
           	   mIconNum.setVisibility(View.VISIBLE);        
        	   logo.setVisibility(View.GONE);
        		textView.setVisibility(View.GONE);
    		}
    		
    	}
    		
    }
   /**
    * Fills both strip rows with consecutive sorted entries starting at (count-1)*9, or at 0 when
    * count is 0; e.g. count 2 gives entries 9..26.
    */
   private void refreshresetmListView(int count)
   {
	   Log.v(TAG, "**************refreshresetmListView ");
	   if(count>=1)
	    	{
	    		count = count-1;
	    	}
	   	for(int i=0;i<9*2;i++)
    	{
    			RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(i).findViewById(R.id.grid_list_layout_child);
           	   ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
           	   TextView  textView = (TextView)   childView.findViewById(R.id.tv_num);
           	   TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
           	   Log.v(TAG, "**************5 ");
           	   logo.setImageDrawable(MethodContainer.getTvDrawable(channelManager.getChannelSortList(count*9+i),this));
        	   textView.setText(String.valueOf(count*9+i+1));
        	   mIconNum.setVisibility(View.GONE);        
        	   logo.setVisibility(View.VISIBLE);
        	   textView.setVisibility(View.VISIBLE);
    		}
    }
    /**
     * Undoes count sort entries: each pass clears the manager's frame foreground, empties one of
     * the first 18 strip cells back to its number, and calls delChannelSort once.
     */
    private  void resetSort(int count)
   {
    	Log.v(TAG, "**************resetSort ");
    	for(int i=0;i<count;i++)
    	{
    		channelManager.getChannelFrameLayout().setForeground(null);
    		if(i<18)
    		{
    			RelativeLayout childView = (RelativeLayout) gridlist.getChildAt(i).findViewById(R.id.grid_list_layout_child);
           	   ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
           	   TextView  textView = (TextView)   childView.findViewById(R.id.tv_num);
           	   TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
           	   Log.v(TAG, "**************6 ");
           	   logo.setImageDrawable(null);
           	   mIconNum.setText(String.valueOf(i+1));  
           	   mIconNum.setVisibility(View.VISIBLE);        
        	   logo.setVisibility(View.GONE);
        		textView.setVisibility(View.GONE);
    		}
    		
    		channelManager.delChannelSort();
    		
    	}
    	
    	
    }
    /**
     * Builds the new channel order: first the count chosen entries in sorted order, then every
     * channel not yet sorted, in its old order. Each channel's info is written back, its picture
     * is renamed, and the channel that was current is selected again at its new index.
     */
    private void SaveSort(int count)
    {
    	Log.v(TAG, "**************SaveSort ");
    	channelCount = count;
    	int channelTmp = 0;
     // This local shadows the channelNum field; it holds the index to select after saving and is
     // overwritten when the current channel is found.
     int channelNum = channelManager.getChannelSortCount(channelManager.getChannelSortNumber());
     if(mLogoIndex != null||mAtvChannel != null)
    	{
    		mAtvChannel =  null;
    		mLogoIndex = null;
    		
    	}
    	// The arrays hold 100 entries, so the full new order must fit within 100 channels.
    	mAtvChannel = new ATVChannelInfo[100];
       	mLogoIndex = new int[100];
      // Sort list values are 1-based channel indexes, converted to 0-based in channelTmp.
      for (int i = 0; i < count; i++) 
      {
    	  if(channelManager.getChannelSortList(i)!=0)
    	  {
    		  channelTmp = channelManager.getChannelSortList(i) - 1;
    	  }
    	 if(channelTmp == channelManager.getChannelSortNumber())
    	{
    		channelNum = i;
    	}
    	mAtvChannel[i] = (ATVChannelInfo)channelManager.getSortChannelInfo(channelTmp);
    	mLogoIndex[i] = (int)channelManager.getChannelSortList(i);
    	
      }
      // Example with 5 channels, the current channel at index 1 and sorted entries [3,1]: the
      // first loop places indexes 2 and 0. This loop appends indexes 1, 3 and 4, records that
      // index 1 now sits at 2, and ends with channelCount 5.
      for (int i = 0; i < channelManager.getChannelMax(); i++)
      {
    	 if( channelManager.getChannelIsSort(i+1) == 0)
    	 {
    		 if (i == channelManager.getChannelSortNumber())
    		 {
    			 channelNum = channelCount ;
    		 }
    		    mAtvChannel[channelCount] = (ATVChannelInfo)channelManager.getSortChannelInfo(i);
    		    mLogoIndex[channelCount] = i+1;
    	 	channelCount++;
    	 }
      }
      
  	// Pictures are renamed from the old 1-based index in mLogoIndex to the new 1-based position,
  	// then the single-name call runs once for each new position.
  	for(int i =0;i<channelCount;i++)
    {
    channelManager.setSortChannelInfo(i, mAtvChannel[i]);
    MethodContainer.renameSortPic(String.valueOf(mLogoIndex[i]), String.valueOf(i+1), this);
    }
    
  	for(int i =0;i<channelCount;i++)
    {
    	MethodContainer.renameSortPic(String.valueOf(i+1), this);
    }
  	channelManager.selectChannel(channelNum);
  	
    }
    /**
     * Creates the 9-column review grid and attaches mOnkeyListener, which handles its keys while
     * it has focus.
     */
    private void serchList()
    {
    	Log.v(TAG, "**************serchList ");
    	gridSortlist = new ChannelSortListGridView(this);
    	gridSortlist.setSelector(new ColorDrawable(0));
		ImageView iv = new ImageView(this);
		iv.setImageResource(R.drawable.station_quickswitch_stationbg);
		gridSortlist.setNumColumns(9);
        Log.v(TAG, "**************88888888channelManager.getchannelSortCnt() = "+channelManager.getchannelSortCnt());
        Log.v(TAG, "**************99999CurrentChannelNumber = "+channelManager.getCurrentChannelNumber());
		ChannelSortListSerGridAdapter adapter = new ChannelSortListSerGridAdapter(this, channels,R.layout.channel_sort_list_ser_gridrow_layout, 0);
		gridSortlist.setAdapter(adapter);
		listvielFlipper.addView(gridSortlist);
		listvielFlipper.setDisplayedChild(0);
		listvielFlipper.setOnKeyListener(mOnkeyListener);
    }
    /**
     * Draws the review grid one 54-cell page at a time. bool true draws entries 54 and up; false
     * draws entries 0..53, or fewer when fewer exist. When the first page was full (mlistCount 53
     * or more), all 54 cells are hidden first.
     */
    private void initmSortListView(boolean bool)
    {
    	Log.v(TAG, "**************initmSortListView ");
    if(mlistCount>=53)
    {
    	for(int i=0;i<54;i++)
    	{
    		retsetSerSortListBg(i);
    	}
    }
    	// In this branch mlistCount ends as the last index drawn, e.g. 59 with 60 sorted entries.
    	if(bool)
    	{	
    		for(int i=54;i<channelManager.getchannelSortCnt();i++)
    	    	{
    	    		setSerSortListBg(i);
    	    		mlistCount = i;
    	    	}	
    		
    	}
    	else
    	{
    		// With fewer than 54 entries mlistCount is not updated, so the UP and DOWN keys do not
    		// switch pages.
    		if(channelManager.getchannelSortCnt()<54)
    		{	
    			
    		for(int i=0;i<channelManager.getchannelSortCnt();i++)
 	    	{
 	    		setSerSortListBg(i);
 	    	}
    		}
    		else 
    		{
    			for(int i=0;i<54;i++)
     	    	{
     	    		setSerSortListBg(i);
     	    		mlistCount = i;
     	    	}
    		}
    	}
    }
    /**
     * Entries from 54 on go into cell pos%54, e.g. entry 60 into cell 6, and show their 1-based
     * number.
     */
    public void setSerSortListBg(int pos)
    {
    	Log.v(TAG, "**************setSerSortListBg ");
    	 int postion;
    	if(pos/54!=0)
		{
			postion = pos%54 ;
		}
		else
		{
			postion = pos;
		}
    	
    	 RelativeLayout childView = (RelativeLayout) gridSortlist.getChildAt(postion).findViewById(R.id.grid_list_layout_child);		
		 ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
		 TextView textView = (TextView)childView.findViewById(R.id.tv_num);
		 TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
		 Log.v(TAG, "**************7 ");
		 logo.setImageDrawable(MethodContainer.getTvDrawable(channelManager.getChannelSortList(pos),this));
		 textView.setText(String.valueOf(pos+1));
		 mIconNum.setVisibility(View.GONE); 
		 logo.setVisibility(View.VISIBLE);
		 textView.setVisibility(View.VISIBLE);
		
    }
    /**
     * Sets the cell's logo and number like setSerSortListBg but hides all three views, leaving the
     * cell blank.
     */
    public void retsetSerSortListBg(int pos)
    {
    	Log.v(TAG, "**************retsetSerSortListBg ");
    	 int postion;
    	if(pos/54!=0)
		{
			postion = pos%54 ;
		}
		else
		{
			postion = pos;
		}
    	 RelativeLayout childView = (RelativeLayout) gridSortlist.getChildAt(postion).findViewById(R.id.grid_list_layout_child);	
    	 ImageView logo = (ImageView) childView.findViewById(R.id.swap_pic);
		 TextView textView = (TextView)childView.findViewById(R.id.tv_num);
		 TextView mIconNum = (TextView) childView.findViewById(R.id.swap_pic_num);
		 Log.v(TAG, "**************8 ");
		 logo.setImageDrawable(MethodContainer.getTvDrawable(channelManager.getChannelSortList(pos),this));
		 textView.setText(String.valueOf(pos+1));
		 mIconNum.setVisibility(View.GONE); 
		 logo.setVisibility(View.GONE);
		 textView.setVisibility(View.GONE);
		
    }
     /**
      * Replaces any current hint with a new toast; x and y are design units scaled by density.
      */
     public void setHint(int reID,int x,int y)
     {
    	 Log.v(TAG, "**************setHint ");
    	 if(channelSortToast != null)
    	{
    		channelSortToast = null;
    	}
    	 channelSortToast = new ChannelSortToast(this);
    	 channelSortToast.show(reID, (int)(x*mDisplayMetrics.density) , (int)(y*mDisplayMetrics.density));
     }
    /**
     * Safe to call repeatedly, because the toast is hidden and dropped only when one exists.
     */
    public void hideHint()
     {
    	Log.v(TAG, "**************hideHint ");
     	if(channelSortToast != null)
     	{
     	 channelSortToast.hide();
     	 channelSortToast = null;
     	}
     }
    /**
     * Moves the page indicator in proportion to the page: for 3 pages, page 0 sits 100 units down
     * and the last page 300-10 = 290, all scaled by density.
     */
    public void setFlipperPos()
    {
    	Log.v(TAG, "**************setFlipperPos ");
    	int pos=(int)(300*(chpageNum+1.0)/pageTotal);                           
		RelativeLayout.LayoutParams paramflip = new RelativeLayout.LayoutParams(
     		RelativeLayout.LayoutParams.WRAP_CONTENT,
     		RelativeLayout.LayoutParams.WRAP_CONTENT);
		if(chpageNum+1 == pageTotal)//对边缘特殊处理
			{
				pos = pos-10;
			}
		paramflip.topMargin = (int)(pos*mDisplayMetrics.density);
		paramflip.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mFlipper.setLayoutParams(paramflip);
    }
    /**
     * Progress is the share of pages reached, e.g. page 0 of 3 gives 33.
     */
    public void setProbar()
    {
    	Log.v(TAG, "**************setProbar ");
    	mVProgressBar.setProgress((int)(100*(chpageNum+1.0)/pageTotal));
    }
    /**
     * Uses two indicator positions: 476 units (486 minus the edge offset) when there is one page
     * or the second page is shown, and 243 for the first of two pages.
     */
    public void setListFlipperPos()
    {
    	Log.v(TAG, "**************setListFlipperPos ");
    	int PagelistCount = (int)Math.ceil((channelManager.getchannelSortCnt())/ 54.0);
    	Log.v(TAG, "PagelistCount == "+PagelistCount);
    	int pos;
    	if(PagelistCount == 1)
    	{
    		pos=486;
    	}
    	else if(mlistCount<54)
    	{
    		pos=243;
    	}
    	else 
    	{
    		pos=486;
    	}
    	
    	
    	RelativeLayout.LayoutParams paramflip = new RelativeLayout.LayoutParams(
     		  RelativeLayout.LayoutParams.WRAP_CONTENT,
     		  RelativeLayout.LayoutParams.WRAP_CONTENT);
    	if(pos == 486)
		{
			pos = pos-10;
		}
		paramflip.topMargin = (int)(pos*mDisplayMetrics.density);
		paramflip.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mlistFlipper.setLayoutParams(paramflip);
    }
    /**
     * Matches setListFlipperPos: 100 for a single page or the second page, 50 for the first of
     * two.
     */
    public void setListProbar()
    {
    	Log.v(TAG, "**************setListProbar ");
    	if((int)Math.ceil((channelManager.getchannelSortCnt())/ 54.0)==1)
    	{
    		mListProgressBar.setProgress(100);
    	}
    	else if(mlistCount<54)
    	{
    		mListProgressBar.setProgress(50);
    	}
    	else 
    	{
    		mListProgressBar.setProgress(100);
    	}
    	
    }
    /**
     * Same save-and-leave path as the Exit button, guarded for a missing channel manager.
     */
    public void setSortEnter()
    {
    	Log.v(TAG, "**************setSortEnter ");
    	if(channelManager!=null)
    	{
    		SaveSort(channelManager.getchannelSortCnt());
    	}
    	  onKeyBack();
    }
    public void setPageNum(int page)
    {
    	Log.v(TAG, "**************setPageNum ");
    	this.chpageNum = page;
    }
    public void setMouseListener(View v)
    {
    	v.setOnTouchListener(mMouseTOuchListener);
    }
    public static boolean getMouseChange()
    {
    	Log.v(TAG, "**************getMouseChange ");
    	return bMouseChange;
    }
    public NavIntegration getmNavIntegration()
	{
    	Log.v(TAG, "**************getmNavIntegration ");
		return mNavIntegration;
	}
    public int getLastPosition()
	{
    	Log.v(TAG, "**************getLastPosition ");
		return mLastPosition;
	}
    public void setChannel(int channel)
	{
    	Log.v(TAG, "**************setChannel channel="+channel);
		channelNum = channel;
	}
    
    public boolean getChangePage()
    {
		return bChangePage;
    }
    public void setChangePage(boolean bChange)
    {
    	Log.v(TAG, "**************setChangePage ");
    	this.bChangePage = bChange;
    }
    
    /**
     * Delegates to the manager; onKeyBack and onKeyFinish call this before finishing.
     */
    public void updateChannelInfo()
   {
    	 Log.v(TAG, "**************updateChannelInfo ");
    	 channelManager.updateChannelInfo();
   }
    
  //以下是对listening事件的处理  
  //gridview选中处理
    public class GridSelectedListener implements AdapterView.OnItemSelectedListener
    {
    	/**
    	 * Clears the highlights of all visible cells except the dragged cell during a swap
    	 * (compared here with the displayed page), then makes the selected cell the current one
    	 * and parses its tv_num text into channelNum and channelCurr.
    	 */
    	@Override
    	public void onItemSelected(AdapterView<?> adapterView, View view,int position, long arg3) 
    	{
	    	RelativeLayout childRelative;
	    	for(int i=0;i<adapterView.getChildCount();i++)
	    	{
	    		childRelative=  (RelativeLayout) adapterView.getChildAt(i).findViewById(R.id.grid_layout_child);
	    		if(doSwap)
	    		{
	    			if(vielFlipper.getDisplayedChild() == mFirstDragPage)
	    			{
	    				if(i!=mDragPos)
	    				{
	    					childRelative.setBackgroundResource(0);
	    					adapterView.getChildAt(i).setAnimation(null);
	    				}
	    			}
	    			else
	    			{
	    				childRelative.setBackgroundResource(0);
	    				adapterView.getChildAt(i).setAnimation(null);
	    			}
	    		}
	    		else
	    		{
	    			childRelative.setBackgroundResource(0);
	    			adapterView.getChildAt(i).setAnimation(null);
	    		}

	    	}
    		 Log.v(TAG, "GridSelectedListener");
    		// view can be null when no child is laid out for the position, so the selection state
    		// is left unchanged then.
    		if (view != null)
    		{
    			
    			RelativeLayout childView = (RelativeLayout) view.findViewById(R.id.grid_layout_child);
    			ImageView view1 = (ImageView)view.findViewById(R.id.swap_pic);
    			
    			selectedView = childView;
    			selectedMouseView = childView;
    			String tmpString = ((TextView) view.findViewById(R.id.tv_num)).getText().toString();
    			mFrameLayout = (FrameLayout) view.findViewById(R.id.chgrid_framelayout);
    			channelNum = Integer.parseInt(tmpString);
    			channelCurr = Integer.parseInt(tmpString);
    			Log.v(TAG, "channelNum = "+channelNum);
    			childView.setBackgroundResource(R.drawable.sort_img_fouce);
    			if(position == 0 )
    			{
    				firstPosition = true;
    			}
    			else
    			{
    				firstPosition = false;
    			}
    		}
    	}
    	
    	@Override
    	public void onNothingSelected(AdapterView<?> arg0) 
    	{
    	}
    	
    }
    
    /**
     * Clicks do the same as DPAD_CENTER on each button: Quit clears the whole order, Ser opens the
     * review grid, and Exit saves and leaves.
     */
    View.OnClickListener buttonlisetner =  new View.OnClickListener()
    {
		
		public void onClick(View v) {
			Log.v(TAG, "**************OnClickListener ");
    	  if(v==mButtonQuit)
    	  {
    		  resetSort(channelManager.getchannelSortCnt());
    		  channelManager.resetchannelSortCnt();
    	  }
    	  else if(v==mButtonSer)
    	  {
    		  // The review panel opens only when at least one channel has been sorted; otherwise
    		  // the click does nothing.
    		  if(channelManager.getchannelSortCnt()!=0)
    		  {
    		  mListRootview.setVisibility(View.VISIBLE);
    		  mRootview.setVisibility(View.GONE);
    		  initmSortListView(false);
    		  listvielFlipper.setFocusable(true);
    		  listvielFlipper.requestFocus();
    		  setListFlipperPos();
    		  setListProbar();
    		  }
    	  }
    	  else if(v==mButtonExit)
    	  {
    		  SaveSort(channelManager.getchannelSortCnt());
    		  onKeyBack();
    	  }
		}
	};
	
	 /**
	  * Handles ACTION_DOWN keys on the three buttons. UP and DOWN move focus around the cycle
	  * Quit, Ser, Exit; LEFT and RIGHT enter the grid at the end or start of the button's row.
	  * Each button's branch returns true, so focus never follows the default search.
	  */
	 View.OnKeyListener mButtonListener = new View.OnKeyListener() {
	        
	    	
		    public boolean onKey(View v, int keyCode, KeyEvent event) {
		    	Log.v(TAG, "mButtonListener");

			    	// Key-up events fall through to return false.
			    	if (event.getAction() == KeyEvent.ACTION_DOWN){
				    	if(v==mButtonQuit)
			            {
				    		switch( keyCode )
					        {
					        	case KeyEvent.KEYCODE_BACK :
					        	{
					        		showBackDialog();
					        		break;
					        	}
					        	// UP from Quit wraps to Exit and shows the hint over the last
					        	// sorted entry, as chanageFouce does.
					        	case KeyEvent.KEYCODE_DPAD_UP :
					        	{
					        		{
					        			mButtonQuit.setFocusable(false);
					        			mButtonExit.setFocusable(true);
					        			mButtonExit.requestFocus();
					        			if(channelManager.getchannelSortCnt() <channelManager.getChannelMax())
										{
					        				 Log.v(TAG, "KEYCODE_DPAD_UP");
					        				 if(channelManager.getchannelSortCnt()!=0)
					        				{
											 setHint(R.drawable.sort_hint3, ((channelManager.getchannelSortCnt()-1) % 9) *142-487,((channelManager.getchannelSortCnt()-1) / 9) *110+430);
					        				}
										}
					        		}
					        		break;
					        	}
					        	case KeyEvent.KEYCODE_DPAD_DOWN :
					        	{
					        		 {
					        		 mButtonQuit.setFocusable(false);
					        		 mButtonSer.setFocusable(true);
					        		 mButtonSer.requestFocus();
					        		 }
					        		break;
					        	}
					        	// LEFT from Quit selects cell 6, the end of the first row. On the
					        	// last page it selects mLastPosition when that is 6 or less, e.g.
					        	// with 2 channels left on that page, cell 2 is selected.
					        	case KeyEvent.KEYCODE_DPAD_LEFT :
					        	{
					        		 mButtonQuit.setFocusable(false);
					        		 if((chpageNum == pageTotal-1) && (mLastPosition <= 6))
						       		 {
						       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
						       			 setSelection(mLastPosition);
						       		 }
					        	   else 
					        	  {
					        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(6);
					        		  setSelection(6);
					        	  }
					        		break;
					        	}
					        	// RIGHT selects cell 0 through a post, so it runs after the
					        	// pending focus change.
					        	case KeyEvent.KEYCODE_DPAD_RIGHT :
					        	{
					        		 mButtonQuit.setFocusable(false);
					        		 vielFlipper.post(new Runnable()
					        		 {
					        			 public void run()
					        			 {
					        				 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(0);
					        				 setSelection(0);
					        			 }
					        		 });
					        		break;
					        	}
					        	case KeyEvent.KEYCODE_DPAD_CENTER :
					        	{
					        		resetSort(channelManager.getchannelSortCnt());
						    		
						    		channelManager.resetchannelSortCnt();
					        		break;
					        	}
					        	case KeyEvent.KEYCODE_MENU:
					        	case 4126:
					        	{
					        		onKeyFinish();
									break;
					        	}
					        }
					       // Scan codes are checked after the key code, so one event can run both
					       // switches. 232 repeats the CENTER action, 236 the RIGHT action and 235
					       // the LEFT action.
					       switch(event.getScanCode())   
					        {
					        	case 232:
						    		resetSort(channelManager.getchannelSortCnt());
						    		
						    		channelManager.resetchannelSortCnt();
						    		break;
					        	case 236: 
					        	{
					        		 mButtonQuit.setFocusable(false);
					        		 vielFlipper.post(new Runnable() 
					        		 {
					        			 public void run() {
					        				 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(0);
					        				 setSelection(0);
					        			 }
					        		 });
					        		break;
					        	}
					        	case 235:
				        	   {
					        		mButtonQuit.setFocusable(false);
					       		 if((chpageNum == pageTotal-1) && (mLastPosition <= 6))
						       		 {
						       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
						       			 setSelection(mLastPosition);
						       		 }
					        	   else 
					        	  {
					        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(6);
					        		  setSelection(6);
					        	  }
				        	}
				        	break;
					        }
					        return true;
				    }
			    	else if(v==mButtonSer)
            		{
					    		// Ser's row is the second grid row: LEFT targets cell 13 and RIGHT
					    		// cell 7, each clamped to mLastPosition on the last page.
					    		switch( keyCode )
						        {
						        	case KeyEvent.KEYCODE_BACK :
					        		    showBackDialog();
					        		break;
						        	case KeyEvent.KEYCODE_DPAD_UP :
						        	{
						        		{
						        			mButtonSer.setFocusable(false);
						        			mButtonQuit.setFocusable(true);
						        			mButtonQuit.requestFocus();
						        		}
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_DOWN :
						        	{
						        		 {
						        			mButtonSer.setFocusable(false);
						        			mButtonExit.setFocusable(true);
						        			mButtonExit.requestFocus();
						        			if(channelManager.getchannelSortCnt() <channelManager.getChannelMax())
											{
						        				 Log.v(TAG, "KEYCODE_DPAD_DOWN");
						        				 if(channelManager.getchannelSortCnt()!=0)
						        				{
												 setHint(R.drawable.sort_hint3, ((channelManager.getchannelSortCnt()-1) % 9) *142-487,((channelManager.getchannelSortCnt()-1) / 9) *110+430);
						        				}
											}
						        		 }
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_LEFT :
						        	{
						        		mButtonSer.setFocusable(false);
						        	   if((chpageNum == pageTotal-1) && (mLastPosition <= 13))
						       		 {
						       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
						       			 setSelection(mLastPosition);
						       		 }
						        	   else 
						        	  {
						        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(13);
						        		  setSelection(13);
						        	  }
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_RIGHT :
						        	{
						        		mButtonSer.setFocusable(false);
						        		if((chpageNum == pageTotal-1) && (mLastPosition <= 7))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
						        	   else 
						        	  {
						        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(7);
						        		  setSelection(7);
						        	  }
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_CENTER :
						        	{
						        		if(channelManager.getchannelSortCnt()!=0)
						        		{
						        		mListRootview.setVisibility(View.VISIBLE);
						        		mRootview.setVisibility(View.GONE);
						        		initmSortListView(false);
						        		listvielFlipper.setFocusable(true);
						        		listvielFlipper.requestFocus();
						        		setListFlipperPos();
						        		setListProbar();
						        		}
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_MENU:
						        	case 4126:
						        	{
						        		onKeyFinish();
										break;
						        	}
						        }
						       // Scan codes 232, 236 and 235 repeat Ser's CENTER, RIGHT and LEFT
						       // actions.
						       switch(event.getScanCode())   
						        {
						        	case 232:
						        		if(channelManager.getchannelSortCnt()!=0)
						        		{
						        		mListRootview.setVisibility(View.VISIBLE);
						        		mRootview.setVisibility(View.GONE);
						        		initmSortListView(false);
						        		listvielFlipper.setFocusable(true);
						        		listvielFlipper.requestFocus();
						        		setListFlipperPos();
						        		setListProbar();
						        		}
							    		break;
						        	case 236: 
						        		{
						        		mButtonSer.setFocusable(false);
						        		if((chpageNum == pageTotal-1) && (mLastPosition <= 7))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
						        	   else 
						        	  {
						        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(7);
						        		  setSelection(7);
						        	  }
						        		break;
						        	}
						        	case 235:
					        	   {
						        		mButtonSer.setFocusable(false);
						        	   if((chpageNum == pageTotal-1) && (mLastPosition <= 13))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
							        	   else 
							        	  {
							        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(13);
							        		  setSelection(13);
							        	  }
					        	}
					        	break;
						        }
						       return true;
            		}
					else if(v==mButtonExit)
            		{
					    		// Exit's row is the third grid row: LEFT targets cell 20 and RIGHT
					    		// cell 14. Almost every key here hides the hint shown when Exit
					    		// gained focus.
					    		switch( keyCode )
						        {
						        	case KeyEvent.KEYCODE_BACK :
						        		hideHint();
					        		    showBackDialog();
					        		break;
						        	case KeyEvent.KEYCODE_DPAD_UP :
						        	{
						        		{
						        			mButtonExit.setFocusable(false);
						        			mButtonSer.setFocusable(true);
								        	mButtonSer.requestFocus();
								        	hideHint();
						        		}
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_DOWN :
						        	{
						        		 {
						        			mButtonExit.setFocusable(false);
						        			mButtonQuit.setFocusable(true);
								        	mButtonQuit.requestFocus();
								        	hideHint();
						        		 }
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_LEFT :
						        	{
						        		mButtonExit.setFocusable(false);
						        		 if((chpageNum == pageTotal-1) && (mLastPosition <= 20))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
								       	   else 
							        	  {
							        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(20);
							        		  setSelection(20);
							        	  }
						        		 hideHint();
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_DPAD_RIGHT :
						        	{
						        		mButtonExit.setFocusable(false);
						        		 if((chpageNum == pageTotal-1) && (mLastPosition <= 14))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
							       		 else 
								        {
								        	 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(14);
								        	  setSelection(14);
								        }
						        		 hideHint();
						        		break;
						        	}
						        	// CENTER saves the new order and leaves through onKeyBack,
						        	// after logging a report line.
						        	case KeyEvent.KEYCODE_DPAD_CENTER :
						        	{
						        		hideHint();
						        		SaveSort(channelManager.getchannelSortCnt());
						        		Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:设置行为|subClass:极简设置|reportInfo:menu=ATV;item1=频道管理;item2=频道排序");
						        		onKeyBack();
						        		break;
						        	}
						        	case KeyEvent.KEYCODE_MENU:
						        	case 4126:
						        	{
						        		hideHint();
						        		onKeyFinish();
										break;
						        		
						        	}
						        	// Any other key only hides the hint.
						        	default:
						        		hideHint();
						        		break;
						        }
						       // Scan codes 232, 236 and 235 repeat Exit's CENTER, RIGHT and LEFT
						       // actions.
						       switch(event.getScanCode())   
						        {
						        	case 232:
						        		hideHint();
						        		SaveSort(channelManager.getchannelSortCnt());
						        		Log.d("CH_ER_COLLECT", "reportType:normal|saveType:append|sort:设置行为|subClass:极简设置|reportInfo:menu=ATV;item1=频道管理;item2=频道排序");
						        		onKeyBack();
							    		break;
						        	case 236: 
						        		mButtonExit.setFocusable(false);
						        		if((chpageNum == pageTotal-1) && (mLastPosition <= 14))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
							       		 else 
								        {
								        	 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(14);
								        	  setSelection(14);
								        }
						        		 hideHint();
						        		break;
						        	case 235:
					        	   {
						        		mButtonExit.setFocusable(false);
						        		if((chpageNum == pageTotal-1) && (mLastPosition <= 20))
							       		 {
							       			 ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(mLastPosition);
							       			 setSelection(mLastPosition);
							       		 }
								       	   else 
							        	  {
							        		  ((ChannelSortGridView)vielFlipper.getChildAt(chpageNum)).setSelection(20);
							        		  setSelection(20);
							        	  }
						        		 hideHint();
						        	}
						        	break;
						        }
				       return true;
            		}
			    	}
			    	return false;
			}
		};
		
		View.OnTouchListener mMouseTOuchListener = new  View.OnTouchListener() 
	    {
			
			public boolean onTouch(View arg0, MotionEvent arg1) {
				Log.v(TAG, "**************OnTouchListener ");
				return false;
			}
		};
		
		/**
		 * Keys for the review grid. It returns true for every event, so the review panel keeps
		 * focus until BACK hands it back to the Ser button.
		 */
		View.OnKeyListener mOnkeyListener = new View.OnKeyListener() {

			public boolean onKey(View v, int keyCode, KeyEvent event) {
				Log.v(TAG, "**************OnKeyListener ");
				if (event.getAction() == KeyEvent.ACTION_DOWN){
					switch( keyCode )
			        {
			        	// BACK swaps the panels back and refocuses Ser, matching the button that
			        	// opened the review.
			        	case KeyEvent.KEYCODE_BACK :
			        	{
			        		mButtonSer.setFocusable(true);
		        	    	mButtonSer.requestFocus();
		        	    	mListRootview.setVisibility(View.GONE);
		        	    	mRootview.setVisibility(View.VISIBLE);
			        		break;
			        	}
			        	case KeyEvent.KEYCODE_DPAD_UP :
			        	{
			        		// UP and DOWN both toggle pages: with the first page full (mlistCount
			        		// 53) and more than 54 entries they show the second page, and from the
			        		// second page (mlistCount above 53) they return to the first.
			        		if(mlistCount == 53&&channelManager.getchannelSortCnt()>54)
			        		{
			        			initmSortListView(true);
			        		}
			        		else if(mlistCount>53)
			        		{
			        			initmSortListView(false);
			        			
			        		}
				        	
				        			setListFlipperPos();
				        			setListProbar();
			        		break;
			        	}
			        	case KeyEvent.KEYCODE_DPAD_DOWN :
			        	{
			        			if(mlistCount == 53&&channelManager.getchannelSortCnt()>54)
			        			{
			        			initmSortListView(true);
			        			}
			        			else if(mlistCount>53)
			        			{
				        			initmSortListView(false);
				        		}
				        			setListFlipperPos();
				        			setListProbar();
				        	
			        		break;
			        	}
			        	case KeyEvent.KEYCODE_MENU:
			        	case 4126:
			        	{
			        		onKeyFinish();
							break;
			        	}
			        }
				}
				// Key-up and unlisted keys are also consumed here.
				return true;
			}
		};
}
