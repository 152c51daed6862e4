/*
 * Stores chat messages, each a text, a time and a who value, in an SQLite table through BaseDB
 * helpers, with one shared instance from getInstance. insert keeps one message per time, query()
 * returns every message newest time first, query(int) fetches one message by time, and deteleItem
 * removes messages by text. Each method opens the database before working and closes it at the
 * end.
 */
package com.android.zipingfang.app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.zipingfang.app.base.BaseDB;
import com.android.zipingfang.app.entity.ChatEntity;
import com.android.zipingfang.app.entity.NotifyEntity;
import com.android.zipingfang.app.util.MyLog;

import java.util.ArrayList;

public class ChatDao extends BaseDB {
	
	private static ChatDao mCacheDbAdapter;
	private String[] KEYS = {"msg","time","who"};
	private String DBNAME = "chat.db";
	private String TABLENAME = "chat";
	/**
	 * Under SQLite's type rules a LONG column gets NUMERIC affinity, so a time such as "123" is
	 * stored as a number and still matches a text lookup like getTime()+"" by value.
	 */
	private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0] + " TEXT NOT NULL , " 
			+ KEYS[1] +  " LONG NOT NULL ," + KEYS[2]+ " TEXT NOT NULL )";
			
	private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;
	private int DBVERSION = 1;

	public ChatDao(Context context) {
		openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
	}

	public static synchronized ChatDao getInstance(Context context){
		if(mCacheDbAdapter==null){
			synchronized (ChatDao.class) {
				if(mCacheDbAdapter==null){
					mCacheDbAdapter = new ChatDao(context);
				}
			}
		}
		return mCacheDbAdapter;
	}
	
	public void insert(ChatEntity chat){

		MyLog.e("插入chat", "==========>"+chat.getMsg());
		ContentValues cValues = new ContentValues();
		cValues.put(KEYS[0],chat.getMsg());
		cValues.put(KEYS[1],chat.getTime());
		cValues.put(KEYS[2],chat.getWho());

		open();
		// Matches on time, and the delete below removes every row with the same time before the
		// new row is added.
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[1]+" = ?", new String[]{chat.getTime()+""}, null, null, null);
		if(cursor.getCount()>0){
			MyLog.e("删除数据", "=============>");
			this.delete(TABLENAME, KEYS[1]+" = ?", new String[]{chat.getTime()+""});
		}
		
		this.insert(TABLENAME, null, cValues);

		cursor.close();
		close();
	
	}
	
	
	/**
	 * Rows are read by index; an empty table yields an empty list, never null.
	 */
	public ArrayList<ChatEntity> query(){
		MyLog.e("查询通知", "==========>");
		ArrayList<ChatEntity> chats = new ArrayList<ChatEntity>();
		open();
		Cursor cursor = this.query(TABLENAME, KEYS, null, null, null, null,  KEYS[1]+" DESC");
		ChatEntity chat;
		if(cursor.getCount()>0){
			for(int i =0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				chat = new ChatEntity();
				chat.setMsg(cursor.getString(cursor.getColumnIndex(KEYS[0])));
				// The numeric time is read as a long and turned back into its decimal string.
				chat.setTime(cursor.getLong(cursor.getColumnIndex(KEYS[1]))+"");
				chat.setWho(cursor.getString(cursor.getColumnIndex(KEYS[2])));
				chats.add(chat);
			}
			
		}
		cursor.close();
		close();
		return chats;
	}
	
	public synchronized ChatEntity query(int time){
		MyLog.e("查询通知", "==========>");
	// This empty entity is returned, not null, when no row has that time.
	ChatEntity chat = new ChatEntity();
		open();
		Cursor cursor = this.query(TABLENAME, KEYS, KEYS[1]+" = ?", new String[]{time+""}, null, null, null);
		if(cursor.getCount()>0){
			cursor.moveToPosition(0);
			chat.setMsg(cursor.getString(cursor.getColumnIndex(KEYS[0])));
			// Read as a string here, so SQLite gives the stored number in text form.
			chat.setTime(cursor.getString(cursor.getColumnIndex(KEYS[1])));
			chat.setWho(cursor.getString(cursor.getColumnIndex(KEYS[2])));
		}
		
		cursor.close();
		close();
		return chat;
	}
	
public boolean deteleItem(NotifyEntity notify){
		open();
		
		// Deletes the chat rows whose message is the title. The method always returns false.
		this.delete(TABLENAME, KEYS[0] + " = ? ", new String[] { notify.title });

		close();
		return false;
		
	}
}
