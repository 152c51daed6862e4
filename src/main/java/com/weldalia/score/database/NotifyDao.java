/*
 * Stores match reminders in an SQLite table whose rows hold a match id, time, title, score text,
 * reminder value and match state, plus an autoincrement row key. insert replaces any reminder with
 * the same match id, reminder value and time by a fresh row; query() returns all reminders as
 * NotifyEntity objects sorted by match id, and query(int) returns the first one for a single
 * match. Removal is handed to the inherited deleteteam. Each method opens the database, uses one
 * cursor and closes both before returning.
 */
package com.weldalia.score.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weldalia.score.base.BaseDB;
import com.weldalia.score.entity.NotifyEntity;

import java.util.ArrayList;

/*
 * 提醒db
 */
public class NotifyDao extends BaseDB {
    /**
     * KEYS[0] is the autoincrement row key and is never written or read by the methods here; the
     * match id lives in KEYS[1].
     */
    private String[] KEYS = {"id", "notifyid", "time", "title", "info", "notify", "state"};
    private String DBNAME = "notify.db";
    private String TABLENAME = "notify";
    /**
     * Only the row key and match id get declared types; the other five columns have none, so
     * SQLite keeps each value with the type it was bound with, which is why insert casts its text
     * arguments when comparing time and notify.
     */
    private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0]
                                      + " INTEGER PRIMARY KEY AUTOINCREMENT , " + KEYS[1]
                                      + " TEXT NOT NULL ," + KEYS[2] + " ," + KEYS[3] + ","
                                      + KEYS[4] + "," + KEYS[5] + "," + KEYS[6] + ")";
    private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;

    private int DBVERSION = 2;

    private static NotifyDao mCacheDbAdapter;

    public NotifyDao(Context context) {
        openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
    }

    /**
     * Lazily builds one shared instance; later calls ignore their context.
     */
    public static synchronized NotifyDao getInstance(Context context) {
        if (mCacheDbAdapter == null) {
            synchronized (NotifyDao.class) {
                if (mCacheDbAdapter == null) {
                    mCacheDbAdapter = new NotifyDao(context);
                }
            }
        }
        return mCacheDbAdapter;
    }

    // 插入提醒数据
    public void insert(NotifyEntity notifyEntity) {
        ContentValues cValues = new ContentValues();
        cValues.put(KEYS[1], notifyEntity.id);// 比赛id
        cValues.put(KEYS[2], notifyEntity.time);// 比赛时间
        cValues.put(KEYS[3], notifyEntity.title);// 比赛双方
        cValues.put(KEYS[4], notifyEntity.info);// 比分
        cValues.put(KEYS[5], notifyEntity.notify);// 提醒值
        cValues.put(KEYS[6], notifyEntity.state);// 比赛状态
        open();
        // 检测是否已有数据，有则修改后删除
        // A reminder is the same when its id, notify value and time are the same.
        String where = KEYS[1] + " = ? AND " + KEYS[5] + " = CAST(? AS INTEGER) AND " + KEYS[2] + " = CAST(? AS INTEGER)";
        // Arguments are bound as text, so the CAST in the selection turns the reminder value and
        // time back into integers to compare with the numbers stored; e.g. match "88", notify 1,
        // time 5000 binds "88", "1", "5000" and matches a row holding 88, 1, 5000.
        String[] args = { notifyEntity.id + "", notifyEntity.notify + "", notifyEntity.time + "" };
        Cursor cursor = query(TABLENAME, KEYS, where, args, null, null, null);

        // When a match exists the rows are first overwritten with the new values, then deleted
        // with the same selection, which still matches since those three fields are unchanged; the
        // insert below then adds one fresh row with a new row key.
        if (cursor.getCount() > 0) {
            // 修改数据
            update(TABLENAME, cValues, where, args);
            delete(TABLENAME, where, args);// 删除 相同的 数据
        }
        // 执行插入数据
        insert(TABLENAME, null, cValues);
        cursor.close();
        close();
    }

    /*
     * 查询所有的提醒
     */
    public ArrayList<NotifyEntity> query() {
        ArrayList<NotifyEntity> notifyEntities = new ArrayList<NotifyEntity>();
        open();
        // Sorting is on the text match id, so ordering is by characters, not by number: "9" comes
        // before "10" in this descending order.
        Cursor cursor = query(TABLENAME, KEYS, null, null, null, null, KEYS[1] + " DESC");
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                NotifyEntity notifyEntity = new NotifyEntity();
                notifyEntity.id = cursor.getString(cursor.getColumnIndex(KEYS[1]));
                notifyEntity.time = cursor.getLong(cursor.getColumnIndex(KEYS[2]));
                notifyEntity.title = cursor.getString(cursor.getColumnIndex(KEYS[3]));
                notifyEntity.info = cursor.getString(cursor.getColumnIndex(KEYS[4]));
                notifyEntity.notify = cursor.getInt(cursor.getColumnIndex(KEYS[5]));
                notifyEntity.state = cursor.getInt(cursor.getColumnIndex(KEYS[6]));
                notifyEntities.add(notifyEntity);

            }
            Log.e("查询全部比赛数据", cursor.getCount() + "");
        }

        // An empty table yields an empty list, never null.
        cursor.close();
        close();

        return notifyEntities;
    }

    /*
     * 查询指定id数据
     */
    public synchronized NotifyEntity query(int id) {
        // When no row has this match id the method returns this blank entity with default field
        // values rather than null.
        NotifyEntity notifyEntity = new NotifyEntity();
        open();
        // 查询TABLENAME里的数据
        Cursor cursor = query(TABLENAME, KEYS, KEYS[1] + " = ?",
            new String[]{ id + "" }, null, null, null);

        // 输出行数大于0
        if (cursor.getCount() > 0) {
            // Only the first row for the match id is read, although several reminders with
            // different times or values can share it.
            cursor.moveToPosition(0);

            notifyEntity.id = cursor.getString(cursor.getColumnIndex(KEYS[1]));
            notifyEntity.time = cursor.getLong(cursor.getColumnIndex(KEYS[2]));
            notifyEntity.title = cursor.getString(cursor.getColumnIndex(KEYS[3]));
            notifyEntity.info = cursor.getString(cursor.getColumnIndex(KEYS[4]));
            notifyEntity.notify = cursor.getInt(cursor.getColumnIndex(KEYS[5]));
            notifyEntity.state = cursor.getInt(cursor.getColumnIndex(KEYS[6]));
        }
        cursor.close();
        close();

        return notifyEntity;
    }

    /*
     * 删除数据
     */
    public boolean deteleItem(NotifyEntity notifyEntity) {
        // Deletion goes through the inherited deleteteam, which receives the whole entity rather
        // than a selection built here.
        open();
        deleteteam(TABLENAME, notifyEntity);
        close();
        return false;
    }

}
