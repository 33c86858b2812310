/*
 * An activity that lists launcher apps and lets the user mark one of them as the app stored in
 * Settings.Secure under a fixed key. initAppData builds AppList once, before AppSet binds it to
 * the ListView. The saved package starts with the checked icon and every other package with the
 * empty one. The item-selected listener tracks which row is focused. The key listener uses that
 * position: D-pad center toggles the row's mark and writes or clears the setting, and Back closes
 * the activity.
 */
package com.syvovio.appSet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovio.commerce.listMenu.R;

import java.util.ArrayList;
import java.util.List;

public class StartAPPSetting extends Activity {
    /**
     * Holds at most one entry per package name. The check icon doubles as the selected state.
     */
    private List<AppInfo> AppList = new ArrayList<AppInfo>();
    private Context mContext;
    private final String TAG = "SetStartAPP";
    /**
     * Updated on focus changes, and read by the key listener to pick the row that a key acts on.
     */
    private int ItemPosition;

    /**
     * Row model that pairs a package name with the icon that shows its checked state.
     */
    public class AppInfo {
        private int imageId ;
        private String packageName;
        public AppInfo(String packageName,int ImageId){
            this.packageName = packageName;
            imageId = ImageId;
        }
        public String getpackageName(){
            return packageName;
        }
        public int getImageId(){
            return imageId;
        }
        public void setpackageName(String packageName){
            this.packageName = packageName;
        }
        public void setImageId(int ImageId){
            imageId = ImageId;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_list);
        mContext =this;
        initAppData();
        // Order matters: AppList must be filled before the adapter is built over it.
        AppSet();
    }

    private void AppSet(){
        AppAdapter adapter = new AppAdapter(mContext,R.layout.app_item,AppList);
        final ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterview, View view, int position,long id) {
                ItemPosition = position;
                Log.d(TAG, "Item position=" + position);
            }
            public void onNothingSelected(AdapterView<?> adapterview) {}
        });

        listView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                final String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
                boolean ret = true;
                // The row is looked up before the key is examined, so this runs for every key
                // event.
                AppInfo item = AppList.get(ItemPosition);
                Log.d(TAG,"item:"+item.packageName);
                // Every key-up returns true and so is consumed here. Only key-down events reach
                // the branches below.
                if(event.getAction() == KeyEvent.ACTION_UP)
                {
                    Log.d(TAG, "KEYCODE_BACK  ");
                 }
                 else  if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) //KEYCODE_BACK
                 {
                     Log.d(TAG, "KEYCODE_BACK  ");
                     finish();
                 }
                else if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) //KEYCODE_DPAD_CENTER
                 {
                     // An empty icon means the row is unchecked. Pressing center checks it and
                     // saves its package.
                     if(item.getImageId() ==R.drawable.key_empty){ //如果当前的安装图标为空则选中
                         item.setImageId(R.drawable.key_checked);
                         Log.d(TAG, "change  "+ItemPosition+" Image to key_checked");
                         // Writing to Settings.Secure needs the WRITE_SECURE_SETTINGS permission.
                         Settings.Secure.putString(mContext.getContentResolver(),FIRST_APP_PACKAGENAME,item.getpackageName()); //保存当前的安装包
                         //更新当前选项
                         AppAdapter Adapter = (AppAdapter)listView.getAdapter();
                         Adapter.refreshItem();
                         //清除其他选项
                         int size = AppList.size();
                         // Unchecks every other checked row, so at most one row stays checked.
                         for(int i =0;i<size;i++){
                             item = AppList.get(i);
                             if(item.getImageId()==R.drawable.key_checked && i != ItemPosition){ //是不是自身
                                 item.setImageId(R.drawable.key_empty);
                             }
                             
                         }
                     }
                     else { //如果已选中则取消选中
                         // Unchecking clears the saved setting only if it still names this
                         // package. A different saved value is left alone.
                         item.setImageId(R.drawable.key_empty); //无图片
                         String StartAppPackageName = Settings.Secure.getString(mContext.getContentResolver(), FIRST_APP_PACKAGENAME);
                         if(StartAppPackageName!=null && StartAppPackageName.equals(item.getpackageName())) //清除开机启动子项的包名
                         {
                             Settings.Secure.putString(mContext.getContentResolver(),FIRST_APP_PACKAGENAME,null);
                         }
                         Log.d(TAG, "change "+ItemPosition+" Image to key_empty");
                         //更新当前选项
                         AppAdapter Adapter = (AppAdapter)listView.getAdapter();
                         Adapter.refreshItem();
                      }
                 }
                else
                 {
                    // Other key-downs, such as D-pad up and down, return false so the ListView can
                    // still move the selection.
                    ret = false;
                 }
                return ret;
            }
        });


    }
    private void initAppData(){
        final String FIRST_APP_PACKAGENAME = "com.syvovio.tvmanager.packagename";
        // Returns null if nothing has been saved, in which case no row starts checked.
        String StartAppPackageName = Settings.Secure.getString(mContext.getContentResolver(), FIRST_APP_PACKAGENAME);//读取保存的开机启动包名
        Intent startApp = new Intent(Intent.ACTION_MAIN, null);
        startApp.addCategory(Intent.CATEGORY_LAUNCHER);
        // Each launcher activity yields one ResolveInfo. A package with two launcher activities
        // therefore appears twice, and the duplicate check below keeps only its first entry.
        List<ResolveInfo> appResolves = mContext.getPackageManager().queryIntentActivities(startApp, 0);
        for (ResolveInfo resolve : appResolves) {
            String packageName = resolve.activityInfo.packageName;
            AppInfo item;
            if(StartAppPackageName!=null && StartAppPackageName.equals(packageName)){//初始化安装包信息
                item = new AppInfo(packageName,R.drawable.key_checked); //选中
            }else
            {
                item = new AppInfo(packageName,R.drawable.key_empty);
            }
            // A linear scan, so building the list takes time quadratic in the number of apps.
            boolean bFound = false;
            for (AppInfo app : AppList) {
                try {
                    if (item.getpackageName().equals(app.getpackageName())) {
                        bFound = true;
                        break;
                    }
                } catch (RuntimeException e) {
                    continue;
                }
            }
            if (false == bFound) {
                // This package is left out of the list even when it has a launcher entry.
                if ("com.syvovio.easysetting".equals(item.getpackageName())) {
                    Log.d(TAG, "Jump apk :com.syvovio.easysetting");
                    continue;
                }
                AppList.add(item);
                Log.d(TAG, "add apk : "+item.getpackageName());
            }
        }
    }

}
