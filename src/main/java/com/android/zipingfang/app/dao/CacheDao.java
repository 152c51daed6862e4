/*
 * Caches JSON strings by key in one SQLite table, using the open, query, insert, update and close
 * helpers of BaseDB. getInstance hands out a single shared instance, insertJson keeps one row per
 * key by updating an existing row or inserting a new one, and getJson returns the stored JSON or
 * "" when the key is absent.
 */
package com.android.zipingfang.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.zipingfang.app.base.BaseDB;
import com.android.zipingfang.app.util.MyLog;

public class CacheDao extends BaseDB {
	private static CacheDao mCacheDbAdapter;
	private String[] KEYS = {"key","json"};
	private String DBNAME = "cache.db";
	private String TABLENAME = "cache";
	private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0] + " TEXT NOT NULL ," + KEYS[1] +  " TEXT NOT NULL )";
	private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;
	private int DBVERSION = 1;

	public CacheDao(Context context) {
		openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
	}

	/**
	 * The first caller's Context builds the instance; Contexts passed later are ignored.
	 */
	public static synchronized CacheDao getInstance(Context context){
		if(mCacheDbAdapter==null){
			synchronized (CacheDao.class) {
				if(mCacheDbAdapter==null){
					mCacheDbAdapter = new CacheDao(context);
				}
			}
		}
		return mCacheDbAdapter;
	}
	
	public void insertJson(String key , String json){

		MyLog.e("插入键值", "==========>"+key);
		ContentValues cValues = new ContentValues();
		cValues.put(KEYS[0], key);
		cValues.put(KEYS[1], json);
		open();
		Cursor c = this.query(TABLENAME, KEYS, KEYS[0]+" = ?", new String[]{key}, null, null, null);
		if(c.getCount()>0){
			MyLog.e("更新表", "=============>");
			this.update(TABLENAME, cValues, KEYS[0]+" = ?", new String[]{key});
		}else{
			MyLog.e("插入表", "=============>");
			this.insert(TABLENAME, null, cValues);
		}
		close();
	}
	
	
	public String getJson(String key){
		MyLog.e("查询键值", "==========>"+key);
		open();
		Cursor c = this.query(TABLENAME, KEYS, "key = ? ", new String[]{key}, null, null, null);
		String json="";
		if(c.getCount()>0){
			// When several rows share the key, only the first one's JSON is returned.
			c.moveToPosition(0);
			json = c.getString(c.getColumnIndex(KEYS[1]));
		}else{
			close();
		}
		return json;
	}
}
