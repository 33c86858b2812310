/*
 * Shows a full-window overlay listing per-model system information read from an XML file under
 * /hwcfg/product/systeminfo/ named after the current product. The constructor builds the file path
 * from the product name and, only if that file exists, inflates the layout and fills a list
 * through readXml; otherwise it shows a toast and the menu stays empty. readXml turns each item
 * element into a row map held in mData, which a SimpleAdapter binds to the list. show and hide
 * check the same file, so a menu without data is never added to the window; Back and Menu keys,
 * and any broadcast system key, close it.
 */
package com.syvovio.systeminfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.syvovio.commerce.listMenu.R;
import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.common.exception.TVManagerNotInitException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
* <p>
* 菜单基类
* <p>
*/
public abstract class MenuSystemInfoImage extends SystemMenu{
    Bitmap mBitmap;
    LinearLayout mBg;
    View mScrollView;//显示xml信息的layout
    MiscManager mMiscManager = null;
    String mProductName = null;//产品名称

	protected Interfaces mInter = null;
    /**
     * Row being built by readXml; a new map is made for each item, so rows already in mData are
     * not overwritten.
     */
    HashMap<String, String> mMap;
    /**
     * Rows for the list in file order, each with the keys title, colon and data; readXml appends
     * to it and the shown code never clears it.
     */
    List<HashMap<String, String>> mData = new ArrayList<HashMap<String,String>>();
    String mDir;
    String mFileName;
    File mFile;

	/*
	 * @param context 上下文对象
	 */
	public MenuSystemInfoImage(Context context) {
		super(context);
		mInter = Interfaces.getInstance(context);
		mDir ="/hwcfg/product/systeminfo/";
        Log.v("sysinfo",">>>========mDir==========="+mDir);
		try {
			mMiscManager = TVManager.getInstance(context).getMiscManager();
			mProductName = mMiscManager.getCurProductName();
            // Parentheses become underscores, so a name such as A(B) gives A_B_ and the file
            // A_B_.xml.
            mProductName = mProductName.replace("(", "_");
            mProductName = mProductName.replace(")", "_");
		} catch (TVManagerNotInitException e) {
			e.printStackTrace();
		}
        // If the product name could not be read it is still null here, and string concatenation
        // makes the file name null.xml.
        mFileName = mProductName+".xml";
        mFile = (new File(mDir+mFileName));
        // Only the first run while the property is not "true" sets persist.sys.xmlset and logs the
        // path; the property does not change which file is read.
        if(!"true".equals(SystemProperties.get("persist.sys.xmlset"))){
            SystemProperties.set("persist.sys.xmlset","true");
            Log.v("sysinfo","+++++========mDir==========="+mDir);
            Log.v("sysinfo","========mProductName==========="+mProductName);
        }
   		// initUI runs only when the model file exists; show and hide repeat this check, so the
   		// view is never attached without content.
   		if(mFile.exists()){
   			initUI();
   		}else{
            Toast.makeText(context, "未发现该型号信息", Toast.LENGTH_LONG).show();
        }
    }

    protected void initUI() {
      LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
				  	.inflate(R.layout.system_info, null);
      this.addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      mScrollView = findViewById(R.id.scrollview);
      // The scroll view takes focus so that its key listener below receives Back and Menu; the
      // list is made non-focusable so focus stays here.
      mScrollView.setFocusable(true);
      mScrollView.setFocusableInTouchMode(true);
      mScrollView.requestFocus();
        InputStream minputStream = null;
        try{
                // Parse errors are only printed; rows parsed before the error stay in mData and
                // are still shown.
                minputStream  =new FileInputStream(mFile);
                if(minputStream != null){
                readXml(minputStream);
            }
        }catch(Exception e){
            e.printStackTrace();
         }finally{
            if(minputStream != null){
                try{
                    minputStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
         }
        ListView mlistView = (ListView)findViewById(R.id.listview);
        mlistView.setFocusable(false);
        // The from keys match the map keys set in readXml, binding title, colon and data to the
        // three text views of each row.
        SimpleAdapter adapter = new SimpleAdapter(mContext, mData,
        R.layout.system_info_detail,
        new String[] {"title","colon", "data"}, 
        new int[] {R.id.info_key, R.id.colon, R.id.info_value});
        mlistView.setAdapter(adapter);
        mScrollView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns true only for Back and Menu, so other keys keep their normal handling.
                boolean isEventSolve = false;
                if(KeyEvent.KEYCODE_BACK == keyCode ||
               		KeyEvent.KEYCODE_MENU == keyCode){
                    isEventSolve = true;
                    MenuSystemInfoImage.this.hide();
                }
                return isEventSolve;
            }
        });
    }
    /**
     * Walks the document with a pull parser. On the info start tag it steps through consecutive
     * item children, one row each, and then leaves the parser on the closing info tag so the outer
     * loop continues. Elements outside info are ignored. Example: <info><item
     * name="CPU">A\nB</item></info> adds one row with title CPU, colon ":" and data holding a line
     * break between A and B.
     */
    private void readXml(InputStream inputStream) throws Exception{
    XmlPullParser parser = Xml.newPullParser();

    parser.setInput(inputStream, "UTF-8");
    int eventType = parser.getEventType();
    while (eventType != XmlPullParser.END_DOCUMENT) {
    switch (eventType) {
    case XmlPullParser.START_DOCUMENT:
    mMap = new HashMap<String, String>();
    break;
    case XmlPullParser.START_TAG:
       if (parser.getName().equals("info")){
          // nextTag skips whitespace but throws on other text, so info may hold only item elements
          // and whitespace; if the first child is not item, no rows are added.
          parser.nextTag();
          while(parser.getName().equals("item")){
             mMap = new HashMap<String, String>();
             mMap.put("title", parser.getAttributeValue(null,"name"));
             mMap.put("colon", ":");
             // Reads the whole item text and stops on </item>; an empty <item/> gives "".
             // Literal backslash-n sequences in the file become real line breaks.
             String datainfo = parser.nextText().replace("\\n", "\n");
             mMap.put("data", datainfo);
             mData.add(mMap);
             // This call reaches the next <item> or </info>.
             parser.nextTag();
         }
       }
        break;
    }
    eventType = parser.next();
}
	  inputStream.close();
 }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       	if(KeyEvent.KEYCODE_BACK == keyCode ||
       		KeyEvent.KEYCODE_MENU == keyCode){
       		hide();
        }
        return true;
    }
    @Override
    protected void onBroadcastKey(int keyCode) {
        hide();
    }

    public void show() {
   		if(!mFile.exists()){
   			return;
   		}
        super.show();
    }
    public void hide() {
    	if(!mFile.exists()){
    		return;
    	}
        super.hide();
    }
    /**
     * Prefers /chperm when it exists and otherwise returns /perm without checking that it exists.
     */
    public String getPermPath(){
        File file = new File("/chperm");
        if(file.exists()){
            return "/chperm";
        }else{
            return "/perm";
        }
    }
    /**
     * Copies the asset sourceName plus .xml over the model file at mDir+mFileName in 5 KB chunks,
     * deleting any old file first; each failing step shows a numbered toast and returns early.
     */
    private void CopyXmlFile(String sourceName){
        Log.d("sysinfo", "========CopyXmlFile===========");
        String mSourceXml = sourceName;
        InputStream is = null;
        try {
            is = mContext.getAssets().open(mSourceXml+".xml");
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "Error 1 ,open xml file failed", Toast.LENGTH_LONG).show();
            return ;
        }
        TVManager.getInstance(mContext);
        File outFile = new File(mDir+mFileName);
        if(outFile.exists()){
            outFile.delete();
            Log.v("sysinfo","outFile.delete = "+outFile);
        }
        try {
			outFile.createNewFile();
            Log.v("sysinfo","createNewFile= "+outFile);
		} catch (IOException e) {
			e.printStackTrace();
	        Toast.makeText(mContext, "Error 5,create xml File failed!", Toast.LENGTH_LONG).show();
            Log.v("sysinfo","error= "+e);
	        return ;
		}
        FileOutputStream out = null;
		try {
			out = new FileOutputStream(outFile);
            Log.v("sysinfo","FileOutputStream= "+outFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
	        Toast.makeText(mContext, "Error 6,xml File FileOutputStream failed!", Toast.LENGTH_LONG).show();
            Log.v("sysinfo","error= "+e);
	        return ;
		}
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        byte[] b = new byte[5*1024];
        int len;
        try {
			while ( (len = is.read(b)) != -1 ){
                Log.v("sysinfo","len = "+len);
				out.write(b, 0, len);
   			}
		} catch (IOException e) {
			e.printStackTrace();
	        Toast.makeText(mContext, "Error 7,write logo File failed!", Toast.LENGTH_LONG).show();
	        return ;
		}
        try {
        	out.flush();
        	is.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
	        Toast.makeText(mContext, "Error 8,flush write logo File failed!", Toast.LENGTH_LONG).show();
		}
    }
}
