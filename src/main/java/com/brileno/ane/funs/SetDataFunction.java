/*
 * Stores a key-value pair from the first two arguments, using the content provider when a probe
 * query returns a cursor and the "user_info" shared preferences otherwise. In the provider case it
 * upserts: get checks for the key, then an insert or update follows. The caller always receives
 * null.
 */
package com.brileno.ane.funs;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brileno.ane.GameData;

public class SetDataFunction implements FREFunction {
	/**
	 * Set at the start of each call; get reads it, so get works only after call has stored an
	 * activity.
	 */
	private Activity activity;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		activity = context.getActivity();
		try {
			Log.e("SetDataFunction", args[0].getAsString() + "=" + args[1].getAsString());
			
			// This unfiltered query only probes whether the provider answers; in the provider
			// branch the cursor is closed right away.
			Cursor c = context.getActivity().getContentResolver().query(GameData.CONTENT_URI, null, null, null, null);
			String key = args[0].getAsString();
			String value = args[1].getAsString();
			if(c == null) {
				Log.e("SetDataFunction", "未注册数据");
				
				SharedPreferences userInfo = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
				userInfo.edit().putString(key, value).commit();
			} else {
				c.close();
				ContentValues values = new ContentValues();
				values.put(GameData.KEY, key);
				values.put(GameData.VALUE, value);
		    	
				if (get(key) == null) {
		    		activity.getContentResolver().insert(GameData.CONTENT_URI, values);
		    	} else {
		    		String where = GameData.KEY + "=?";
		    		activity.getContentResolver().update(GameData.CONTENT_URI, values, where, new String[] { key });
		    	}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("SetDataFunction", e.getMessage(), e);
		}
		return null;
	}
	
	public String get(String key) {
		String value = null;
		
		String where = GameData.KEY + "=?";
        Cursor c = activity.getContentResolver().query(GameData.CONTENT_URI, null, where, new String[] { key }, null);
        
        if (c.getCount() > 0) {
        	c.moveToFirst();
            // Reads the value column of the first row whose key matches.
            value = c.getString(1);
        }
        c.close();
        
        return value;
	}
}
