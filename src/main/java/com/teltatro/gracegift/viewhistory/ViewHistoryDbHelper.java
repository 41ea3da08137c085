/*
 * SQLiteOpenHelper for the local grace_gift database at version 1; it creates the VIEW_HISTORY
 * table and its index the first time the database is opened.
 */
package com.teltatro.gracegift.viewhistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.MessageFormat;

public class ViewHistoryDbHelper extends SQLiteOpenHelper {
	private static int databaseVersion = 1;
	
	public ViewHistoryDbHelper(Context context) {
		super(context, "grace_gift", null, databaseVersion);
	}
	
	private void createTables(SQLiteDatabase sqliteDatabase) {
		// create tables
		StringBuilder sqlStb = new StringBuilder();
		//  LAST_VIEW_TIME: long
		sqlStb.append("CREATE TABLE IF NOT EXISTS {0} ({1} TEXT PRIMARY KEY, {2} TEXT NOT NULL)");
		// MessageFormat fills {0}, {1} and {2} with the table and column names; making
		// PRODUCT_MODEL_COLOR_NO the primary key is what lets ViewHistoryDao replace rows per
		// product.
		String sql = MessageFormat.format(sqlStb.toString(), 
				"VIEW_HISTORY",
				"PRODUCT_MODEL_COLOR_NO",
				"LAST_VIEW_TIME");
		sqliteDatabase.execSQL(sql);
		
		sqlStb.delete(0, sqlStb.length());
		// A descending index on LAST_VIEW_TIME serves the newest-first ordering used by
		// ViewHistoryDao's query and trim.
		sqlStb.append("CREATE INDEX IF NOT EXISTS {0} ON {1} ({2} DESC) ");
		sql = MessageFormat.format(sqlStb.toString(), 
				"IDX_VIEW_HISTORY",
				"VIEW_HISTORY",
				"LAST_VIEW_TIME");
		sqliteDatabase.execSQL(sql);
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
		createTables(sqliteDatabase);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion, int newVersion) {
	}
}
