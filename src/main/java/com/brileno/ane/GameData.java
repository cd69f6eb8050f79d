/*
 * Shared constants for the provider authority, the table and its two text columns; CONTENT_URI is
 * the authority with the table name as its path.
 */
package com.brileno.ane;

import android.net.Uri;
import android.provider.BaseColumns;

public class GameData implements BaseColumns {
	public static final String AUTHORITY = "com.brileno.ane.datas";
    public static final String TB_NAME = "userData";
    public static final Uri    CONTENT_URI  = Uri.parse("content://" + AUTHORITY + "/" + TB_NAME);
    
    public static final String KEY = "nkey";
    public static final String VALUE = "nvalue";
}
