/*
 * Key-value store exposed as a content provider over one SQLite table with text key and value
 * columns. onCreate opens the database and creates the table, and every operation then targets
 * that same table whatever URI it receives. The database handle is static, so all provider
 * instances in the process share one connection.
 */
package com.brileno.ane;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

public class GameDataContentProvider extends ContentProvider {
	/**
	 * Set by the first onCreate and reused by any later instance, which skips reopening because
	 * the field is already non-null.
	 */
	private static SQLiteDatabase mDB;
	
	private static void createTablesIfNotExists() {
		Log.e("", "createTablesIfNotExists");
		
		mDB.execSQL(
			"CREATE TABLE IF NOT EXISTS " + GameData.TB_NAME +
			" (" + GameData.KEY + " VARCHAR," +
			GameData.VALUE + " VARCHAR )"
		);
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mDB.delete(GameData.TB_NAME, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd." + GameData.AUTHORITY;
	}

	@Override
	public Uri insert(Uri uri, ContentValues value) {
		// SQLiteDatabase.insert returns -1 on failure, so only a positive id counts as success;
		// observers of the new row URI are then notified.
		long rowId = mDB.insert(GameData.TB_NAME, null, value);
		if (rowId > 0) {
			Uri rowUri = ContentUris.withAppendedId(GameData.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(rowUri, null);
			return rowUri;
		}
		
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public boolean onCreate() {
		if (mDB == null) {
			mDB = getContext().openOrCreateDatabase(GameData.TB_NAME, Context.MODE_PRIVATE, null);
			createTablesIfNotExists();
		}
		
		return mDB != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(GameData.TB_NAME);
		// With a null projection both columns come back in table order, key at index 0 and value
		// at index 1, which is why callers read the value with getString(1).
		return qb.query(
				mDB,                  // The database to query
				projection,           // The columns to return from the query
				selection,            // The where clause
				selectionArgs,        // The values for the where clause
				null,                 // don't group the rows
				null,                 // don't filter by row groups
				null                  // no sort order
			);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
    	return mDB.update(GameData.TB_NAME, values, selection, selectionArgs);
	}

}
