/*
 * Static helpers for the channel-sort and quick-channel screens. They create and place dialogs,
 * schedule timed handler messages by id, choose and move per-channel logo files, copy logos into a
 * scratch directory, inspect the activity manager for the foreground task or process, and send
 * broadcasts. showDialog keeps its result in one static field that getDialog and dismissDialog
 * later read, so only the most recently created dialog can be reached through this class. The logo
 * helpers turn a 1-based channel number into a 0-based index for AtvChannelManager and into file
 * paths through GetTVLogoImp, and they consult its frequency and isSnowChannel answers to decide
 * which file or resource applies.
 */
package com.syvovio.ChannelSort;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovio.commerce.listMenu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MethodContainer {
	private static String TAG = "AtvChannelSort";

	/**
	 * Most recent dialog built by either showDialog overload. Each call replaces it, and
	 * dismissDialog sets it to null only for the on/off and sort types.
	 */
	private static DialogFactory dialog;

	public static DialogFactory getDialog() {
		return dialog;
	}

	/**
	 * The quick-channel activity gets the three-argument constructor with true; every other
	 * context uses the two-argument one. Types DIALOG_CHANNEL_ON_OFF, DIALOG_CHANNEL_SORT and
	 * DIALOG_UNSUPPORT_HANDLE read location[0] and location[1], so location needs at least two
	 * entries for them. Other types are created and stored but not shown here.
	 */
	public static DialogFactory showDialog(Context context,int dialogType, int [] location) {
		if(context instanceof AtvQuickChannelActivity){
			// Assigning a new dialog does not dismiss the one it replaces, so a caller that still
			// shows an older dialog must dismiss it first.
			dialog = new DialogFactory(context, dialogType,true);				
		}else if(context instanceof AtvChannelSortActivity){
			dialog = new DialogFactory(context, dialogType);
		}else {
			dialog = new DialogFactory(context, dialogType);
		}
		Log.v(TAG, "dialogType>>>> " + dialogType);
		switch (dialogType) {
		case MenuDataController.DIALOG_CHANNEL_ON_OFF:
			dialog.setChannelPositon(location[0], location[1]);			
			dialog.show();
			break;	
		case MenuDataController.DIALOG_CHANNEL_SORT:
			dialog.setChannelPositon(location[0], location[1]);			
			dialog.show();
			break;	
		case MenuDataController.DIALOG_UNSUPPORT_HANDLE:
			dialog.setMessage(context.getString(R.string.menu_warning));
			dialog.setPositon(location[0], location[1]);
			dialog.show();
			break;
		}
		return dialog;
	}

	/**
	 * Only DIALOG_CHANNEL_ON_OFF and DIALOG_CHANNEL_SORT drop the stored reference after
	 * dismissing. The other listed types keep it, so getDialog still returns the dismissed dialog.
	 * Unlisted types and a null dialog do nothing.
	 */
	public static void dismissDialog(int dialogType) {
		if (dialog != null) {
			switch (dialogType) {
			case MenuDataController.CHOOSE_DIALOG:
				dialog.dismiss();
				break;
			case MenuDataController.CHANNEL_MANAGER_DIALOG:
				dialog.dismiss();
				break;
			case MenuDataController.DIALOG_CHANNEL_ON_OFF:
				dialog.dismiss();
				dialog = null;
				break;
			case MenuDataController.DIALOG_CHANNEL_SORT:
				dialog.dismiss();
				dialog = null;
				break;
			case MenuDataController.DIALOG_ADJUST:
				dialog.dismiss();
				break;
			case MenuDataController.DIALOG_3D_INFO:
				dialog.dismiss();
				break;
			case MenuDataController.DIALOG_3D_UNSUPPORT:
				dialog.dismiss();
				break;
			case MenuDataController.DIALOG_3D_UNSUPPORT_MODEL:
				dialog.dismiss();
				break;
			case MenuDataController.DIALOG_UNSUPPORT_HANDLE:
				dialog.dismiss();
				break;
			}
		}
	}

	/**
	 * Builds and stores a dialog with the two-argument constructor whatever the context's class.
	 * It returns the dialog without showing it, so the caller decides when to show it.
	 */
	public static DialogFactory showDialog(Context context, int dialogType,
			int[] location, String message) {
		dialog = new DialogFactory(context, dialogType);
		return dialog;
	}

	public static void showRenameView(){
	}
	
	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
	 * has one; the dismiss runs on that thread about 200 ms later. The parameter shadows the
	 * static field, so the stored reference is left unchanged.
	 */
	public static void dissMissTime(final DialogFactory dialog){
		final Handler  handler = new Handler();			
		handler.postDelayed(new Runnable() {
			public void run() {
				if (Looper.myLooper() == null)
					Looper.prepare();
				dialog.dismiss();
			}
		}, 200L);
	}

	/**
	 * WindowManager.LayoutParams x and y are offsets measured from the window's gravity.
	 * setAttributes must be called so the window picks up the changed parameters.
	 */
	public static void setPositon(Dialog dialog, int xoff, int yoff) {
		Window w = dialog.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = xoff;
		lp.y = yoff;
		w.setAttributes(lp);
	}
	
	/**
	 * Builds one label map per page, with the page count being ceil(count / PAGE_ITEM_COUNT). The
	 * double cast keeps a partial last page; with a page size of 10, 25 items give ceil(2.5) = 3
	 * pages. A zero or negative count gives an empty list.
	 */
	public static List<HashMap<String, String>> getPage(int mcount) {
		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		int count = mcount;
		int page = (int) Math.ceil((double) count / MenuDataController.PAGE_ITEM_COUNT);
		int pageNum = page;
		int i = 0;
		for (; i < pageNum; i++) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Pages 1 to 9 (i up to 8) are padded with a space on each side; from page 10 on the
			// number is written bare, for example " 9 " followed by "10".
			if (i <= 8)
				map.put("num", " " + String.valueOf(i + 1) + " ");
			else
				map.put("num", String.valueOf(i + 1));
			list.add(map);
		}
		return list;
	}

	public static int[] getViewLocation(View view,Context mContext) {
		int[] location = new int[2];
		// Fills in window-relative coordinates; a view that has not been laid out yet reports 0,0.
		view.getLocationInWindow(location);
		// Worked example for a view at x=100 on a 1920-pixel-wide screen: 100*-4 = -400, +398 =
		// -2, then -960 gives -962. The y value is measured from the screen's vertical middle, so
		// y=300 on a 1080-pixel screen gives -240.
		location[0] = location[0] * -4 + 398 - getScreenWidth(mContext) / 2;
		location[1] =  location[1] - getScreenHeight(mContext) / 2;
		return location;
	}

	/**
	 * Returns a new SurfaceView with a TRANSLUCENT surface format; the caller still has to add it
	 * to a layout.
	 */
	public static SurfaceView setActivityBackgroundTransparent(Context context) {
		SurfaceView glView = new SurfaceView(context);
		glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		return glView;
	}

	public static View inflateView(Context context, int layout_id) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means the layout_ attributes on the XML root element are not
		// applied until the view is added to a parent.
		return inflater.inflate(layout_id, null);
	}

	public static void setListFocus(RelativeLayout listLayout,
			MenuSettingListView menuListView, int index) {
		// requestFocus fails on a non-focusable view, so focusability is set first, and
		// setSelection then moves to the given row.
		menuListView.setFocusable(true);
		menuListView.requestFocus();
		menuListView.setSelection(index);
	}

	public static void showMainListView(ListView mainListView) {
		mainListView.setVisibility(View.VISIBLE);
		mainListView.requestFocus();
	}

	public static void log(String msg) {
	}

	public static void clearBackview(Context mContext, ImageView listImageView) {
		// A freshly built TextView has never been measured or laid out. Its drawing cache at zero
		// size yields no bitmap, so the image view is left without content.
		TextView textView = new TextView(mContext);
		textView.setDrawingCacheEnabled(true);
		Bitmap cacheBitmap = textView.getDrawingCache();
		listImageView.setImageBitmap(cacheBitmap);
	}

	/**
	 * Renders the view into an ARGB_8888 bitmap sized from its layout params, not its measured
	 * size. Focus is cleared before drawing and requested again on both exit paths.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		v.clearFocus();
		v.setDrawingCacheEnabled(true);
		v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

		Bitmap r = null;
		try {
			// MATCH_PARENT and WRAP_CONTENT are negative constants, so createBitmap throws for
			// them. The exception is caught and the method returns null, which means the view
			// needs explicit positive width and height.
			r = Bitmap.createBitmap(v.getLayoutParams().width,
					v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		} catch (Exception e) {
		}
		if (r == null) {
			v.requestFocus();
			return r;
		}
		// Enables bitmap filtering for any scaled bitmaps the view draws onto this canvas.
		PaintFlagsDrawFilter mSetfil = new PaintFlagsDrawFilter(0,
				Paint.FILTER_BITMAP_FLAG);
		Canvas c = new Canvas(r);
		c.setDrawFilter(mSetfil);

		// Re-lays the view at 0,0 with the layout-param size before drawing, so the view's own
		// bounds are changed as a side effect.
		v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
		v.draw(c);
		v.requestFocus();
		return r;
	}

	public static Bitmap loadBitmap(View view) {
		view.setDrawingCacheEnabled(true);
		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		Bitmap bitmap = view.getDrawingCache();
		// Copies the cache into a separate bitmap so the result survives the cache being rebuilt.
		// If the view has no cache yet, getDrawingCache returns null and createBitmap throws.
		Bitmap bitmapHolder = Bitmap.createBitmap(bitmap);
		return bitmapHolder;
	}

	/**
	 * Cancels both 103 and 104 before queuing 103, so a pending 104 cannot fire ahead of it.
	 * Repeated calls restart the delay rather than stacking messages.
	 */
	public static void registActivityNewMessage(Handler handler, long Time) {
		handler.removeMessages(104);
		handler.removeMessages(103);
		handler.sendEmptyMessageDelayed(103, Time);
	}
	/**
	 * Restarts only the 117 timer; pending 103, 104 and 118 messages are left alone.
	 */
	public static void registActivityNewMessages(Handler handler, long Time) {
		handler.removeMessages(117);
		handler.sendEmptyMessageDelayed(117, Time);
	}
	/**
	 * Cancels a pending 117 as well, so 118 takes its place as the only one of the two queued.
	 */
	public static void registActivityNewMessagess(Handler handler, long Time) {
		handler.removeMessages(117);
		handler.removeMessages(118);
		handler.sendEmptyMessageDelayed(118, Time);
	}

	// Dismiss Time
	public static void registDialogMessage(Handler handler, long Time) {
		// Gives the same result as registDialogNewMessage: both ids are cleared and 104 is queued
		// after Time ms.
		handler.removeMessages(104);
		handler.removeMessages(103);
		handler.sendEmptyMessageDelayed(104, Time);
	}

	public static void registDialogNewMessage(Handler handler, long Time) {
		handler.removeMessages(103);
		handler.removeMessages(104);
		handler.sendEmptyMessageDelayed(104, Time);
	}

	public static void registDialogChannelOnOffMessage(Handler handler, long Time) {
		handler.removeMessages(103);
		handler.removeMessages(104);
		handler.sendEmptyMessageDelayed(104, Time);
		// Queues 104 after Time ms and also 103 after a fixed 30 seconds. When Time is under
		// 30000, 104 arrives first.
		handler.sendEmptyMessageDelayed(103,
				30000L);
	}

	public static void clearActivityExitMessage(Handler handler) {
		// Leaves 117 and 118 queued; only the 103 and 104 timers are cancelled.
		handler.removeMessages(103);
		handler.removeMessages(104);
	}

	public static int getColorSysValue(AtvChannelManager channelManager) {
		int colorsys = channelManager.channelManagerTVSysGet("scan_color_type");
		// Values above 3 become 0, so for example 5 yields 0. Negative values pass through
		// unchanged.
		if (colorsys > 3)
			colorsys = 0;
		return colorsys;
	}

	public static int getAudSysValue(AtvChannelManager channelManager) {
		int audsys = channelManager.channelManagerTVSysGet("scan_audio_type");
		return audsys;
	}

	public static int getChannelFavValue(AtvChannelManager channelManager) {
		int chanelfav = channelManager.getChannelFav();
		return chanelfav;
	}

	public static void getViewPosition(MenuSettingListView settingListView) {
		int[] location = new int[2];
		settingListView.getLocationInWindow(location);
		int x = location[0];
	}

	public static int getScreenHeight(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Default display size in pixels as the window manager reports it, read fresh on every
		// call.
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}

	public static int getScreenWidth(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		Log.e(TAG, ""+width);
		return width;
	}
	
	public static Drawable getTvDrawable(int cnum,Context mContext){
		GetTVLogoImp  logoImp = GetTVLogoImp.getInstance(mContext);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		opt.inJustDecodeBounds = false;
		Log.e(TAG, "getTvDrawable cnum="+cnum);
		// be stays at 1, so inSampleSize 1 decodes the logo file at full resolution.
		int be = 1;
		if (be <= 0)
		  be = 1;
		opt.inSampleSize = be;
		Bitmap btp = null;
		// channels above 865 MHz always use the default logo
		try {
			// The 1-based channel number is passed as a 0-based index; channel 5 queries frequency
			// slot 4. Any exception thrown by the lookup or the decode is swallowed and leaves btp
			// null.
			if(AtvChannelManager.getInstance(mContext).getChannelNumFreq(cnum-1)>865000000)
				btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv);
			else
				btp=BitmapFactory.decodeFile(logoImp.getLogoPath(cnum+""),opt);
		} catch (Exception e) {
		}	
	
		// When the file decode gave nothing, the frequency is checked again. Below the threshold,
		// a built-in numbered image from getCnumBitmap is used instead.
		if(btp==null){
			if(AtvChannelManager.getInstance(mContext).getChannelNumFreq(cnum-1)>865000000)
				btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv);
			else
				btp=getCnumBitmap(cnum,mContext);
		}
		BitmapDrawable dw =  new BitmapDrawable(btp);
		return dw;
	}
	
	/**
	 * Channels 1 to 16 get their own numbered drawable. Every other value, including 0 and
	 * negatives, gets the generic tv image.
	 */
	private static Bitmap getCnumBitmap(int cnum,Context mContext) {
		Bitmap btp =null;
		Log.e(TAG, "getCnumBitmap cnum="+cnum);
		switch (cnum) {
		case 1:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_1);
			
			break;
		case 2:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_2);
			break;
		case 3:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_3);
			break;
		case 4:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_4);
			break;
		case 5:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_5);
			break;
		case 6:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_6);
			break;
		case 7:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_7);
			break;
		case 8:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_8);
			break;
		case 9:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_9);
			break;
		case 10:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_10);
			break;
		case 11:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_11);
			break;
		case 12:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_12);
			break;
		case 13:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_13);
			break;
		case 14:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_14);
			break;
		case 15:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_15);
			break;
		case 16:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv_16);
			break;
		default:
			btp=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.tv);
			break;
		}
		return btp;
	}

	public static void renameAtvDrawable(int fromCh,int toCh,Context context,QuickChannelGridAdapter adapt){		
		// When exactly one channel is a snow channel, the non-snow channel's logo file is renamed
		// to the snow channel's number. For example, from=3 (snow) and to=7 moves 7's file to name
		// 3. When both are snow channels nothing is renamed.
		if(MethodContainer.isSnowChannel(context, fromCh) || MethodContainer.isSnowChannel(context, toCh)){
			if(MethodContainer.isSnowChannel(context, fromCh) && !MethodContainer.isSnowChannel(context, toCh)){
				renamePic(toCh+"",(fromCh+""),context);
			}else if(!MethodContainer.isSnowChannel(context, fromCh) && MethodContainer.isSnowChannel(context, toCh)){
				renamePic(fromCh+"",(toCh+""),context);
			}else {
				return;
			}
		}else{
			// swap the two logos through a temporary name
			renamePic(fromCh+"",( "temp") ,context);
			renamePic(toCh+"",(fromCh+""),context);
			renamePic( "temp" ,(toCh+""),context);
		}		
	}
	
	public static void renamePic(String fromCh,String toCh,Context mContext){
		GetTVLogoImp  logoImp = GetTVLogoImp.getInstance(mContext);
		File frompicfFile = new File(logoImp.getLogoPath(fromCh));
		File topicfFile = new File(logoImp.getLogoPath(toCh));
		// renameTo's boolean result is discarded. A missing source file leaves both paths
		// unchanged and raises nothing, so callers cannot tell whether the move happened.
		frompicfFile.renameTo(topicfFile);
	}
	public static void renameSortPic(String fromCh,String toCh,Context mContext){
		// Moves a non-snow channel's logo from its normal path to the sort path under the target
		// number. Integer.parseInt throws NumberFormatException for a non-numeric string.
		if(!MethodContainer.isSnowChannel(mContext, Integer.parseInt(fromCh))){
		GetTVLogoImp  logoImp = GetTVLogoImp.getInstance(mContext);
		File frompicfFile = new File(logoImp.getLogoPath(fromCh));
		File topicfFile = new File(logoImp.getLogoSortPath(toCh));
		frompicfFile.renameTo(topicfFile);
		}
	}
	
	
	/**
	 * Moves a non-snow channel's logo from the sort path back to the normal path under the same
	 * number.
	 */
	public static void renameSortPic(String ch, Context mContext) {
		if(!MethodContainer.isSnowChannel(mContext, Integer.parseInt(ch))){
			GetTVLogoImp logoImp = GetTVLogoImp.getInstance(mContext);
			File frompicfFile = new File(logoImp.getLogoSortPath(ch));
			File topicfFile = new File(logoImp.getLogoPath(ch));
			frompicfFile.renameTo(topicfFile);
		}
	}
	
	public static void facInitChannelpic(Context mContext){
		GetTVLogoImp  tvLogoTmp = GetTVLogoImp.getInstance(mContext);
		String path = tvLogoTmp.getDATA_PATH();
		File file = new File(path);
		// listFiles returns null when the data path is missing or is not a directory, and then
		// nothing is deleted. File.delete removes a matching directory only if it is empty.
		File fs[] = file.listFiles();		
		 if (fs != null){
			 for(int i=0;i<fs.length;i++){
	        		if(fs[i].getName().startsWith("ATV")){
	        			fs[i].delete();
	        		}	        		
	      	   }
	      }		 	        
	}

	public static int doCommand(String str)
	{
		Process proc;
        int status = -1;
		try {
			// Runtime.exec splits the string on whitespace and runs it without a shell, so pipes,
			// redirects and quoting are not interpreted.
			proc = Runtime.getRuntime().exec(str);
			try {
				status = proc.waitFor();
			} catch (InterruptedException e) {
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Collapses every outcome to 0 or -1. Only exit status 0 gives 0; a non-zero exit, an
        // IOException or an interrupted wait all give -1.
        return status == 0 ? 0 : -1;
	}

	public static boolean copyFileTo(File src, File target) throws IOException {
		// Returns false without opening either file when either path is a directory. Otherwise the
		// target is overwritten, not appended to.
		if (src.isDirectory() || target.isDirectory()) {
			return false;
		}

		// The nested finally blocks close the output stream before the input stream, and they
		// close the input even if the output cannot be opened; open or read failures propagate as
		// IOException.
		FileInputStream fi = new FileInputStream(src);
		try {
			FileOutputStream fo = new FileOutputStream(target);
			try {
				byte[] buf = new byte[1024];

				int i = 0;

				while (true) {
					i = fi.read(buf);
					if (i != -1) {
						fo.write(buf, 0, i);
					} else {
						break;
					}

				}
				fo.flush();
			} finally {
				fo.close();
			}
		} finally {
			fi.close();
		}

		return true;
	}

	public static void copySingleChannelpic(Context mContext,int index) throws IOException{
		GetTVLogoImp  tvLogoTmp = GetTVLogoImp.getInstance(mContext);
		String path = tvLogoTmp.getDATA_PATH();
		String cpPath = "/tmp/TVLogo";
		File Logofile = new File(path);
		File Logofiles[] = Logofile.listFiles();
		// Copies the logo files only when the data directory can be listed and the scratch
		// directory lists as a directory.
		if (Logofiles != null) {
			File cpLogoFile = new File(cpPath.toString());
			if (!cpLogoFile.exists()) {
				cpLogoFile.mkdir();
				doCommand("chmod 777 "+cpPath);
			}
			File cpLogofiles[] = cpLogoFile.listFiles();
			if (cpLogofiles != null) {
				for (int i = 0; i < Logofiles.length; i++) {
						// This is a prefix match, so index 1 matches both ATV1... and ATV12....
						// Only the first match in listFiles order is copied, and listFiles order
						// is not specified.
						if(Logofiles[i].getName().startsWith("ATV"+index)){
							// java.io.File collapses the doubled separator, and the same doubled
							// path passed to chmod resolves to the same file.
							File destFile = new File(cpLogoFile.getPath() + "//"
									+ Logofiles[i].getName());
							copyFileTo(Logofiles[i], destFile);
							doCommand("chmod 777 "
									+ cpLogoFile.getPath() + "//"
									+ Logofiles[i].getName());
							return;
						}
				}
			}
		}
	}
	
	public static void copyChannelpic(Context mContext) throws IOException {
		GetTVLogoImp  tvLogoTmp = GetTVLogoImp.getInstance(mContext);
		String path = tvLogoTmp.getDATA_PATH();
		String cpPath = "/tmp/TVLogo";
		File Logofile = new File(path);
		File Logofiles[] = Logofile.listFiles();
		if (Logofiles != null) {
			File cpLogoFile = new File(cpPath.toString());
			if (!cpLogoFile.exists()) {
				cpLogoFile.mkdir();
				doCommand("chmod 777 "+cpPath);
			}
			File cpLogofiles[] = cpLogoFile.listFiles();
			if (cpLogofiles != null) {
				// Empties the scratch directory before copying. File.delete skips non-empty
				// subdirectories, so those stay behind.
				for (int i = 0; i < cpLogofiles.length; i++) {
					cpLogofiles[i].delete();
				}
				// Unlike copySingleChannelpic, this does not stop at the first match; it copies
				// and runs chmod on each file that passes the name check.
				for (int i = 0; i < Logofiles.length; i++) {
						if(Logofiles[i].getName().startsWith("")){
							File destFile = new File(cpLogoFile.getPath() + "//"
									+ Logofiles[i].getName());
							copyFileTo(Logofiles[i], destFile);						
							doCommand("chmod 777 "
									+ cpLogoFile.getPath() + "//"
									+ Logofiles[i].getName());
						}
				}
				
			}
		}
	}
	public static void copyChannelpicflgSet(Context mContext,int zt) throws IOException{
		// Writing a Settings.Secure value needs WRITE_SECURE_SETTINGS; without that permission,
		// putInt throws a SecurityException.
		Settings.Secure.putInt(mContext.getContentResolver(), "Channel_Logo_Copy_Flag_End", zt);
	}
	public static Drawable getTvNullDrawable(Context mContext) {
		Log.e(TAG, "getTvNullDrawable>>>");
		return mContext.getResources().getDrawable(R.drawable.tv);
	}

	public static boolean isSnowChannel(Context mContext, int chNum) {
		AtvChannelManager channelManager = AtvChannelManager.getInstance(mContext);
		// Converts the 1-based channel number to a 0-based index, for example 1 becomes 0. Channel
		// 0 maps to index 99 instead of -1.
		return channelManager.isSnowChannel(chNum==0?99:chNum-1);
	}
	
	public static String getCurrentActivity(Context mContext){	
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// get(0) throws if the task list is empty. Since Android 5.0, getRunningTasks reports only
		// the caller's own tasks.
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		return cn.getClassName();
	}
	
	public static boolean getCurrentPackage(Context mContext){
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		String name = cn.getPackageName();
		// True only when the top task's activity belongs to exactly this package name.
		return "com.syvovio.tvap.atv.activity".equals(name);
	}
	
	public static boolean isTopActivity(Context mContext,String jixin) {
		boolean flag = false;
		ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// First scans up to three running tasks and returns true as soon as a top activity's class
		// name equals the given string.
		List<ActivityManager.RunningTaskInfo> runingTaskList = activityManager.getRunningTasks(3);
		for (ActivityManager.RunningTaskInfo qList : runingTaskList){
			Log.d("tracelog7", qList.topActivity.getClassName());
			if (qList.topActivity.getClassName().equals("com.syvovio.factory")){
				flag = true;
				Log.d("tracelog8", "info.topActivity.getClassName true");
				return flag;
			}
		}
		if (appProcesses.size() != 0) {
			Iterator<ActivityManager.RunningAppProcessInfo> appProcessIter = appProcesses
					.iterator();
			while (appProcessIter.hasNext()) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcessIter.next();
				// The jixin prefix only chooses which log tag is written; both branches return
				// true for the same foreground process name.
				if(jixin.startsWith("ZLS59GiD")){
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
						&&(appProcess.processName.equals("com.syvovio.itv.TvInfoCollect"))) {
						Log.d("tracelogname9", appProcess.processName);	
						flag = true;
						return flag;
					}
				}else{
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&&(appProcess.processName.equals("com.syvovio.itv.TvInfoCollect"))) {
						Log.d("tracelogname10", appProcess.processName);	
						flag = true;
						return flag;
					}
				}
			}
		}
		return flag;
	}
	public static boolean isTopActivityother(Context mContext) {
		boolean flag = false;
		ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		List<ActivityManager.RunningTaskInfo> runingTaskList = activityManager.getRunningTasks(3);
		for (ActivityManager.RunningTaskInfo qList : runingTaskList){
			Log.d("tracelog1", qList.topActivity.getClassName());
			if (qList.topActivity.getClassName().equals("com.syvovio.factory")){
				flag = true;
				Log.d("tracelog2", "info.topActivity.getClassName true");
				return flag;
			}
		}
		if (appProcesses.size() != 0) {
			Iterator<ActivityManager.RunningAppProcessInfo> appProcessIter = appProcesses
					.iterator();
			while (appProcessIter.hasNext()) {
				ActivityManager.RunningAppProcessInfo appProcess = appProcessIter.next();
					// Unlike isTopActivity, this accepts a foreground process with either of the
					// two listed names.
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&&((appProcess.processName.equals("com.syvovio.tvap.atv.activity"))
									||(appProcess.processName.equals("com.syvovio.itv.TvInfoCollect")))) {
						Log.d("tracelogname4", appProcess.processName);	
						flag = true;
						return flag;
					}
				}
				}
		return flag;
	}
	/**
	 * One intent shared by every call of sendHasSingleBroadCast, so extras accumulate on it across
	 * calls. The handler is bound to the main looper and can be used from any thread.
	 */
	static Intent intent = new Intent("com.syvovio.CKYquitscsr");
	static Handler handler = new Handler(Looper.getMainLooper()){  
        @Override  
        public void handleMessage(Message msg) {  
           switch(msg.what){  
                case 1:  
                 break;  
           }         
        }  
    };  
	 public static void sendHasSingleBroadCast(Context aActivity,String castName,boolean castValue){
		 // Adds or overwrites one boolean extra on the shared intent, then queues message 1 on the
		 // main-looper handler after 300 ms.
		 intent.putExtra(castName, castValue);
		 handler.sendEmptyMessageDelayed(1, 300);
	 }
	 
	 //send broadcast 
	 public static boolean sendBroadCast(Context aActivity,String castStr,String valueName,int value){
		 // A fresh intent per call carries only this one int extra; the method returns false after
		 // sending.
		 Intent intent = new Intent(castStr );
		 intent.putExtra(valueName,value);
		 aActivity.sendBroadcast(intent);
		 return false;
	 }
	 
	 public static void send3DStateBroadCast(Context aActivity,String castName,int castValue){
		 // Fixed action string; the name/value pair is the broadcast's only payload.
		 Intent intent = new Intent("SYVOVIO_MENU_3DInfo_STATUS");
		 intent.putExtra(castName, castValue);
		 aActivity.sendBroadcast(intent);
	 }
	 
	 public static void sendChannelStateBroadCast(Context aActivity,String castName,int castValue){
		 Intent intent = new Intent("SYVOVIO_CHANNEL_CHANGE_STATUS");
		 intent.putExtra(castName, castValue);
		 aActivity.sendBroadcast(intent);
	 }
	 
	 public static void setScreenFull(Context mContext){
		 NavIntegration.getInstance(mContext).setScreenMode(2);
	 }
	 
	 public static int getZoomMode(Context mContext){
		 int iRet = NavIntegration.getInstance(mContext)
				 .getScreenMode(); 
		 return iRet;
	 }
	 
	 /**
	  * A caller can save the mode with getZoomMode, switch with setScreenFull, and pass the saved
	  * value back here to restore it.
	  */
	 public static void setScreenBackToUser(Context mContext,int iZoomMode){
		 NavIntegration.getInstance(mContext).setScreenMode(iZoomMode);
	 }
	 
	public static void startHelpActivity(Context context){
		Intent intent = new Intent("com.syvovio.dmt.system.Help.mainpage");
		Bundle inBundle = new Bundle();
		inBundle.putString("event_key", "help_menu");
		intent.putExtra("extra_key", inBundle);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, where startActivity
		// without it throws. The event key travels inside a nested Bundle under extra_key.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void showToast(Context mContext,int id){
		Toast.makeText(mContext, mContext.getString(id), 20)
		.show();
	}
	
	public static boolean start_apk_activity(Activity aApkActivity,String action,String packName, String aClsName){
		Intent mIntent = new Intent(action);
		// setClassName makes the intent explicit, so only that component is started. startActivity
		// throws ActivityNotFoundException if the component is absent, and the method returns
		// false regardless.
		mIntent.setClassName(packName, aClsName);
		aApkActivity.startActivity(mIntent);
		return false;
	}
	
	public static void stopDraw3DView(){
	}
	public static void startDraw3DView(){
	}
	
	public static boolean getIsFullScreen(Context mContext){    
    	boolean flagRet = false;
    	ActivityManager aManager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);     
		ActivityManager.RunningTaskInfo info = aManager.getRunningTasks(1).get(0);
		ComponentName cName = info.topActivity;
		Activity mActivity = null;
		Log.d("tracelog5", "cName.getClassName() ="+cName.getClassName());
		try {
			// Builds a new instance of the top activity's class by reflection and reads that
			// instance's window flags. Any class-loading, instantiation or access failure is
			// caught and leaves the result false.
			mActivity = (Activity)Class.forName(cName.getClassName()).newInstance();
			// When the constructed instance has no window, the result is false.
			if (mActivity.getWindow() == null) {
				return flagRet;
			}
			WindowManager.LayoutParams attrs = mActivity.getWindow().getAttributes();      
			Log.d("tracelog", "2");
			Log.d("tracelog", String.valueOf(attrs.flags));
			Log.d("tracelog", String.valueOf(WindowManager.LayoutParams.FLAG_FULLSCREEN)); 
			Log.d("tracelog", String.valueOf(WindowManager.LayoutParams.FLAG_FULLSCREEN)); 
			// A bit-mask test: flags 0x480 masked with FLAG_FULLSCREEN (0x400) gives 0x400, so the
			// result is true; any flags without that bit give false.
			if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {      
				Log.d("tracelog", "3");
				flagRet = true;	
			}  
			else{  
				Log.d("tracelog", "4");
				flagRet = false;
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			Log.d("tracelog", "5");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Log.d("tracelog", "6");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Log.d("tracelog", "7");
		}
		return flagRet;
    }



}
