/*
 * Activity that writes one sample key-value pair through the provider at startup; update upserts
 * by first reading the key with get, then inserting a row or updating the matching rows.
 */
package com.brileno.ane;

import air.DobosoHome.R;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expandable_chooser_row);
		
		update("weni2", "123456");
	}
	
	public void update(String key, String value) {
		ContentValues values = new ContentValues();
		values.put(GameData.KEY, key);
		values.put(GameData.VALUE, value);
    	
		// A key counts as absent whenever get returns null, so a key stored with a null value also
		// leads to an insert.
		if (get(key) == null) {
    		getContentResolver().insert(GameData.CONTENT_URI, values);
    	} else {
    		String where = GameData.KEY + "=?";
    		getContentResolver().update(GameData.CONTENT_URI, values, where, new String[] { key });
    	}
	}
	
	public String get(String key) {
		String value = null;
		
		String where = GameData.KEY + "=?";
        Cursor c = getContentResolver().query(GameData.CONTENT_URI, null, where, new String[] { key }, null);  
        
        Log.e(">>>>", c.getCount() + "");
        if (c.getCount() > 0) {
        	c.moveToFirst();
            // When all columns are requested, column 1 is the value column; only the first
            // matching row is read.
            value = c.getString(1);
        }
        c.close();
        
        return value;
	}
}
