package com.android.zipingfang.app.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the DAOs: each DAO opens its own database through openDBHelper with its create and
 * upgrade SQL, then works between open() and close().
 */
public class BaseDB {

	private DBHelper mDBHelper;
	private SQLiteDatabase mDB;
	/** How many open() calls, on any thread, have no close() yet. */
	private int mUsers;

	public void openDBHelper(Context context, String dbName, int version, String createSql, String upgradeSql) {
		mDBHelper = new DBHelper(context, dbName, version, createSql, upgradeSql);
	}

	/**
	 * Calling it again while the database is open keeps the open one.
	 */
	public synchronized void open() {
		mUsers++;
		if (mDB == null || !mDB.isOpen()) {
			mDB = mDBHelper.getWritableDatabase();
		}
	}

	/**
	 * Closes the database once every open() has its close(), so one thread's close does not end
	 * another thread's work between its own open() and close().
	 */
	public synchronized void close() {
		if (--mUsers == 0) {
			mDBHelper.close();
			mDB = null;
		}
	}

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return mDB.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return mDB.insert(table, nullColumnHack, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return mDB.update(table, values, whereClause, whereArgs);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return mDB.delete(table, whereClause, whereArgs);
	}

	/**
	 * Creates the table with the DAO's create SQL; an upgrade runs the upgrade SQL (a drop) and
	 * creates the table again.
	 */
	private static class DBHelper extends SQLiteOpenHelper {

		private String mCreateSql;
		private String mUpgradeSql;

		public DBHelper(Context context, String dbName, int version, String createSql, String upgradeSql) {
			super(context, dbName, null, version);
			this.mCreateSql = createSql;
			this.mUpgradeSql = upgradeSql;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(mCreateSql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL(mUpgradeSql);
			onCreate(db);
		}
	}
}
