/*
 * Static helpers that record, trim and read product views in the VIEW_HISTORY table of
 * ViewHistoryDbHelper. addViewHistory refreshes the time for one product, keepRecentViewHistory
 * deletes all but the newest 20 rows, and getViewHistory lists the rows newest first. Each call
 * opens its own helper and database and closes both in finally, so no connection outlives a call,
 * and any exception reaches the caller after that cleanup.
 */
package com.teltatro.gracegift.viewhistory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltatro.gracegift.bean.ViewHistory;

import java.util.ArrayList;
import java.util.List;

public class ViewHistoryDao {
	public static void keepRecentViewHistory(Context context) {
		ViewHistoryDbHelper helper = null;
		SQLiteDatabase sqliteDatabase = null;
		try {
			helper = new ViewHistoryDbHelper(context);
			// The subquery picks the 20 keys with the largest LAST_VIEW_TIME; because the key is
			// the primary key these are 20 distinct rows, so with 25 rows 5 are deleted, and with
			// 20 or fewer none are.
			sqliteDatabase = helper.getWritableDatabase();
			// keep only the 20 most recently viewed entries
			sqliteDatabase.delete("VIEW_HISTORY",
					"PRODUCT_MODEL_COLOR_NO not in " +
					"(select PRODUCT_MODEL_COLOR_NO from VIEW_HISTORY" + 
					" order by LAST_VIEW_TIME desc limit 20)", 
					null);
		} catch (Exception e) {
			throw e;
		} finally {
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
	}
	
	public static void addViewHistory(Context context, String productModelColorNo) {
		ViewHistoryDbHelper helper = null;
		SQLiteDatabase sqliteDatabase = null;
		try {
			helper = new ViewHistoryDbHelper(context);
			sqliteDatabase = helper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			// PRODUCT_MODEL_COLOR_NO is the primary key, so CONFLICT_REPLACE below swaps out an
			// existing row for this one: viewing the same product again updates its time instead
			// of adding a duplicate.
			cv.put("PRODUCT_MODEL_COLOR_NO", productModelColorNo);
			cv.put("LAST_VIEW_TIME", System.currentTimeMillis());
			// insert or replace
			sqliteDatabase.insertWithOnConflict("VIEW_HISTORY", null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (Exception e) {
			throw e;
		} finally {
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
	}
	
	public static List<ViewHistory> getViewHistory(Context context) {
		ViewHistoryDbHelper helper = null;
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		// return list
		List<ViewHistory> viewHistoryList = new ArrayList<ViewHistory>();
		try {
			helper = new ViewHistoryDbHelper(context);
			sqliteDatabase = helper.getReadableDatabase();
			cursor = sqliteDatabase.query(
					"VIEW_HISTORY", // table name
					null, // select columns
					null, // where clause
					null, // selection args
					null, // group
					null, // having
					"LAST_VIEW_TIME DESC");// order
			// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
			// skipped and an empty list is returned; no trimming happens here.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				ViewHistory viewHistory = new ViewHistory();
				viewHistory.setProductModelColorNo(cursor.getString(cursor.getColumnIndex("PRODUCT_MODEL_COLOR_NO")));
				viewHistory.setLastViewTime(cursor.getLong(cursor.getColumnIndex("LAST_VIEW_TIME")));
				viewHistoryList.add(viewHistory);
				// move cursor
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (sqliteDatabase != null) {
				sqliteDatabase.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return viewHistoryList;
	}
}
