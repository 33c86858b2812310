package com.syvovio.listMenu.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class hotel_data {
	
	// Copies an asset file to the given destination path, replacing any existing file
	private void CopyAssFile(Context context, String AssFileName,String desFilePath){	
		Log.d("hotel_data", "========CopyXmlFile===========");
		InputStream is;
		try {
			is = context.getAssets().open(AssFileName);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "Error 1 ,open xml file failed", Toast.LENGTH_LONG).show();
			// Returning here leaves any existing destination file untouched, because it is only
			// deleted after the asset opens.
			return;
		}
		// if the destination file exists, delete it first
		File outFile = new File(desFilePath);
		if(outFile.exists())
		{
			outFile.delete();
			Log.v("hotel_data", "outFile.delete = "+outFile);
		}	
		
		try {
			outFile.createNewFile();
			Log.v("hotel_data", "createNewFile= "+outFile);
		} catch (IOException e1) {
			e1.printStackTrace();
			Log.v("hotel_data", "error= "+e1);
			// If the file cannot be created, nothing is copied.
			return;
		}
		//write data
		FileOutputStream out;
		try {
			out = new FileOutputStream(outFile);
			Log.v("hotel_data", "FileOutputStream= "+outFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			Log.v("hotel_data", "error= "+e1);
			return;
		}
		   
		@SuppressWarnings("unused")
		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		byte[] b = new byte[1024*5];
		int len = 0;
		try {
			// Copies in chunks of up to 5120 bytes; read returns -1 only at end of stream, and a
			// chunk may be shorter than the buffer, so only its first len bytes are written.
			while ((len = is.read(b)) != -1)
			{
				Log.v("hotel_data", "len = "+len);
				out.write(b, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		try {
			out.flush();
			is.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}   
	public static class StorageInfo {
	
	    public String state;
	    public String path;
	    public boolean isRemoveable;
	    
	    public StorageInfo(String path) {
	        this.path = path;
	    }
	
	    public boolean isMounted() {
	        // A null or any other state counts as not mounted.
	        return "mounted".equals(state);
	    }
	
	    @Override
	    public String toString() {
	        return "StorageInfo [path=" + path + ", state=" + state
	                + ", isRemoveable=" + isRemoveable + "]";
	    }
	}
	
	public interface onMenuTitleChange
	{
		 void onMenuTitleChange();
	}
}
