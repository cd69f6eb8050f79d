/*
 * Looks up the value for the key in the first argument, reading the provider first and the
 * "user_info" shared preferences when no cursor comes back; it returns null when neither source
 * has the key or an error occurs.
 */
package com.brileno.ane.funs;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.brileno.ane.GameData;

public class GetDataFunction implements FREFunction {
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		try {
			Log.e("GetDataFunction", args[0].getAsString());
			String key = args[0].getAsString();
			Cursor c = context.getActivity().getContentResolver().query(GameData.CONTENT_URI, null, GameData.KEY + "=?", new String[] { key }, null);
			// A null cursor is taken to mean the provider is unavailable; in that case
			// SetDataFunction writes to this same preferences file, so values round-trip.
			if(c == null) {
				Log.e("GetDataFunction", "未注册数据");
				
				SharedPreferences userInfo = context.getActivity().getSharedPreferences("user_info", Context.MODE_PRIVATE);
				String value = userInfo.getString(key, null);
				if(value != null) {
					result = FREObject.newObject(value);
				}
				
			} else if(c.getCount() > 0) {
	        	c.moveToFirst();
	        	result = FREObject.newObject(c.getString(1));
	        }
			if(c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("GetDataFunction", e.getMessage(), e);
		}
		return result;
	}
}
