/*
 * Keeps a text setting for each id in an SQLite table through BaseDB helpers, with one shared
 * instance from getInstance. insert deletes any rows for the id before adding the new one, so each
 * id keeps a single row; query() returns all pairs in one flat list, query(String) returns one
 * setting, and deteleItem removes an id. Each method opens the database first and closes it last.
 */
package com.android.zipingfang.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.zipingfang.app.base.BaseDB;
import com.android.zipingfang.app.util.MyLog;

import java.util.ArrayList;

public class NotifySetDao extends BaseDB {
	
	private static NotifySetDao mCacheDbAdapter;
	private String[] KEYS = {"id","notify"};
	private String DBNAME = "notifyset.db";
	private String TABLENAME = "notifyset";
	private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0] + " TEXT NOT NULL ," + KEYS[1] +  " TEXT NOT NULL )";
	private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;
	private int DBVERSION = 2;

	public NotifySetDao(Context context) {
		openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
	}

	public static synchronized NotifySetDao getInstance(Context context){
		if(mCacheDbAdapter==null){
			synchronized (NotifySetDao.class) {
				if(mCacheDbAdapter==null){
					mCacheDbAdapter = new NotifySetDao(context);
				}
			}
		}
		return mCacheDbAdapter;
	}
	
	public void insert(String id , String notify){

		MyLog.e("插入通知设置", "==========>"+id);
		ContentValues cValues = new ContentValues();
		cValues.put(KEYS[0], id);
		cValues.put(KEYS[1], notify);
		
		open();
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[0]+" = ?", new String[]{id}, null, null, null);
		if(cursor.getCount()>0){
			MyLog.e("删除数据", "=============>");
			this.delete(TABLENAME, KEYS[0]+" = ?", new String[]{id});
		}
		MyLog.e("插入表", "=============>");
		this.insert(TABLENAME, null, cValues);

		cursor.close();
		close();
	
	}
	
	
	public ArrayList<String> query(){
		MyLog.e("查询通知", "==========>");
		ArrayList<String> notifys = new ArrayList<String>();
		open();
		// Ordered by the setting text descending, not by id.
		Cursor cursor = this.query(TABLENAME, KEYS, null, null, null, null,  KEYS[1]+" DESC");
		if(cursor.getCount()>0){
			for(int i =0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				String id = cursor.getString(cursor.getColumnIndex(KEYS[0]));
				String notify = cursor.getString(cursor.getColumnIndex(KEYS[1]));
				// The list alternates id and setting, e.g. rows (a,"1") and (b,"0") give [a, "1",
				// b, "0"], so ids sit at even indexes.
				notifys.add(id);
				notifys.add(notify);
			}
			
		}
		cursor.close();
		close();
		return notifys;
	}
	
	public synchronized String query(String id){
		
		// Returns "" when the id has no row.
		String notify = "";
		open();
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[0]+" = ?", new String[]{id}, null, null, null);
		if(cursor.getCount()>0){
			cursor.moveToPosition(0);
			notify = cursor.getString(cursor.getColumnIndex(KEYS[1]));
		}
		cursor.close();
		close();
		return notify;
	}
	
public boolean deteleItem(String id){
		open();
		this.delete(TABLENAME, KEYS[0] + " = ? ", new String[] { id });
		close();
		// Always false, whether or not a row was deleted.
		return false;
	}
}
