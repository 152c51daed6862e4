/*
 * Stores notifications in an SQLite table through BaseDB helpers, with one shared instance from
 * getInstance. Each row has an autoincrement key plus the notification's own id in the notifyid
 * column, which insert uses to clear earlier copies before adding the new row. query() lists all
 * rows ordered by notifyid descending, query(int) fetches the row whose notifyid equals the given
 * number, and deteleItem deletes by title. Each method opens the database first and closes it
 * last.
 */
package com.android.zipingfang.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.zipingfang.app.base.BaseDB;
import com.android.zipingfang.app.entity.NotifyEntity;
import com.android.zipingfang.app.util.MyLog;

import java.util.ArrayList;

public class NotifyDao extends BaseDB {
	
	private static NotifyDao mCacheDbAdapter;
	/**
	 * KEYS[0] is the autoincrement key and is never written by insert; the entity's id maps to
	 * KEYS[1].
	 */
	private String[] KEYS = {"id","notifyid","time","title","info","notify","state"};
	private String DBNAME = "notify.db";
	private String TABLENAME = "notify";
	private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0] + " INTEGER PRIMARY KEY AUTOINCREMENT , " + KEYS[1] + " TEXT NOT NULL ," 
			+ KEYS[2] +  " LONG NOT NULL ," + KEYS[3]+ " TEXT NOT NULL ," + KEYS[4]+ " TEXT NOT NULL ," + KEYS[5] +  " INTEGER NOT NULL ," 
			+ KEYS[6]+ " INTEGER NOT NULL )";
			
	private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;
	private int DBVERSION = 2;

	public NotifyDao(Context context) {
		openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
	}

	public static synchronized NotifyDao getInstance(Context context){
		if(mCacheDbAdapter==null){
			synchronized (NotifyDao.class) {
				if(mCacheDbAdapter==null){
					mCacheDbAdapter = new NotifyDao(context);
				}
			}
		}
		return mCacheDbAdapter;
	}
	
	public void insert(NotifyEntity notify){

		MyLog.e("插入通知", "==========>"+notify.time);
		ContentValues cValues = new ContentValues();
		cValues.put(KEYS[1], notify.id);
		cValues.put(KEYS[2], notify.time);
		cValues.put(KEYS[3], notify.title);
		cValues.put(KEYS[4], notify.info);
		cValues.put(KEYS[5], notify.notify);
		cValues.put(KEYS[6], notify.state);
		open();
		// Looks up the notifyid column using the notification's id.
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[1]+" = ?", new String[]{notify.id+""}, null, null, null);
		if(cursor.getCount()>0){
			MyLog.e("删除数据", "=============>");
			// Updates and then deletes rows whose notifyid column equals the notification's id; the
			// new row is inserted afterwards either way.
			this.update(TABLENAME, cValues, KEYS[1]+" = ?", new String[]{notify.id+""});
			this.delete(TABLENAME, KEYS[1]+" = ?", new String[]{notify.id+""});
		}
		MyLog.e("插入表", "=============>");
		// After the delete, each notifyid is left with only the row added here, which gets a fresh
		// autoincrement key.
		this.insert(TABLENAME, null, cValues);

		cursor.close();
		close();
	
	}
	
	
	public ArrayList<NotifyEntity> query(){
		MyLog.e("查询通知", "==========>");
		ArrayList<NotifyEntity> notifys = new ArrayList<NotifyEntity>();
		open();
		// notifyid is TEXT, so the order is textual: in descending order "9" comes before "10".
		Cursor cursor = this.query(TABLENAME, KEYS, null, null, null, null,  KEYS[1]+" DESC");
		NotifyEntity notify;
		if(cursor.getCount()>0){
			for(int i =0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				notify = new NotifyEntity();
				// The autoincrement key is not read back; the entity's id holds notifyid.
				notify.id = cursor.getString(cursor.getColumnIndex(KEYS[1]));
				notify.time = cursor.getLong(cursor.getColumnIndex(KEYS[2]));
				notify.title = cursor.getString(cursor.getColumnIndex(KEYS[3]));
				notify.info = cursor.getString(cursor.getColumnIndex(KEYS[4]));
				notify.notify = cursor.getInt(cursor.getColumnIndex(KEYS[5]));
				notify.state = cursor.getInt(cursor.getColumnIndex(KEYS[6]));
				notifys.add(notify);
			}
			
		}
		cursor.close();
		close();
		return notifys;
	}
	
	/**
	 * The time argument is matched against notifyid, e.g. 42 looks up notifyid "42"; with no match
	 * the empty entity is returned, not null.
	 */
	public synchronized NotifyEntity query(int time){
		MyLog.e("查询通知", "==========>");
		NotifyEntity notify = new NotifyEntity();
		open();
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[1]+" = ?", new String[]{time+""}, null, null, null);
		if(cursor.getCount()>0){
			cursor.moveToPosition(0);
			notify.id = cursor.getString(cursor.getColumnIndex(KEYS[1]));
			notify.time = cursor.getLong(cursor.getColumnIndex(KEYS[2]));
			notify.title = cursor.getString(cursor.getColumnIndex(KEYS[3]));
			notify.info = cursor.getString(cursor.getColumnIndex(KEYS[4]));
			notify.notify = cursor.getInt(cursor.getColumnIndex(KEYS[5]));
			notify.state = cursor.getInt(cursor.getColumnIndex(KEYS[6]));
		}
		
		cursor.close();
		close();
		return notify;
	}
	
public boolean deteleItem(NotifyEntity notify){
		open();
		
		// Removes every row with this title; the method always returns false.
		this.delete(TABLENAME, KEYS[3] + " = ? ", new String[] { notify.title });

		close();
		return false;
		
	}
}
