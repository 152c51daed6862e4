/*
 * Keeps a per-id notification setting as text pairs of id and value in its own SQLite table,
 * behind a lazily created shared instance. insert deletes any row with the same id before adding
 * the new pair, so an id has one setting when it is written only through insert. query(String)
 * reads that setting back, querysize reports how many rows share an id, and deteleItem removes
 * them. Each method opens the database, uses one cursor and closes both.
 */
package com.weldalia.score.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weldalia.score.base.BaseDB;
import com.weldalia.score.utils.MyLog;

import java.util.ArrayList;

/*
 * 是否接受通知db
 */
public class NotifySetDao extends BaseDB {
    private String[] KEYS = {"id", "notify"};
    private String DBNAME = "notifyset.db";
    private String TABLENAME = "notifyset";
    private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0]
                                      + " TEXT NOT NULL ," + KEYS[1] + " TEXT NOT NULL )";
    private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;

    private int DBVERSION = 2;

    private static NotifySetDao mCacheDbAdapter;

    public NotifySetDao(Context context) {
        openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
    }

    /**
     * Lazily builds one shared instance; later calls ignore their context.
     */
    public static synchronized NotifySetDao getInstance(Context context) {
        if (mCacheDbAdapter == null) {
            synchronized (NotifySetDao.class) {
                if (mCacheDbAdapter == null) {
                    mCacheDbAdapter = new NotifySetDao(context);
                }
            }
        }
        return mCacheDbAdapter;
    }

    // 插入通知设置，已存在的先删除
    public void insert(String id, String notify) {
        MyLog.e("插入通知设置", "==========>" + id);

        ContentValues cValues = new ContentValues();
        cValues.put(KEYS[0], id);
        cValues.put(KEYS[1], notify);

        open();
        // 检测是否有相同id 的数据，有则删除
        Cursor cursor = query(TABLENAME, KEYS, KEYS[0] + " = ?",
            new String[]{ id }, null, null, null);

        // Replacing rather than updating means a second call for id "5" with value "0" leaves the
        // single row ("5", "0").
        if (cursor.getCount() > 0) {
            MyLog.e("删除数据", "=============>"); // 大于0 说明 有数据

            delete(TABLENAME, KEYS[0] + " = ?", new String[]{ id });// 删除 相同的 数据

        }
        // 执行插入数据
        MyLog.e("插入表", "=============>");
        insert(TABLENAME, null, cValues);
        cursor.close();
        close();
    }

    /**
     * Returns a flat list in which each row contributes its id then its value, so even indexes
     * hold ids and the next odd index holds that id's value; an empty table gives an empty list,
     * not null.
     */
    public ArrayList<String> query() {
        MyLog.e("查询通知", "==========>");
        ArrayList<String> strings = new ArrayList<String>();
        open();
        // Ordering is by the text value column descending, e.g. rows valued "1" before rows valued
        // "0".
        Cursor cursor = query(TABLENAME, KEYS, null, null, null, null, KEYS[1] + " DESC");
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                strings.add(cursor.getString(cursor.getColumnIndex(KEYS[0])));
                strings.add(cursor.getString(cursor.getColumnIndex(KEYS[1])));
            }
        }

        cursor.close();
        close();

        return strings;
    }

    /**
     * Returns the value stored for id, or an empty string when the id has no row.
     */
    public synchronized String query(String id) {
        String string = "";
        open();
        // 查询TABLENAME里的数据
        Cursor cursor = query(TABLENAME, KEYS, KEYS[0] + " = ?",
            new String[]{ id }, null, null, null);

        // 输出行数大于0
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            string = cursor.getString(cursor.getColumnIndex(KEYS[1]));// 查询id的对应的值
        }
        cursor.close();
        close();

        return string;
    }

    /**
     * Returns the number of rows for id, normally 0 or 1 when rows come only through insert; the
     * value read from the first row is only logged.
     */
    public synchronized int querysize(String id) {
        int Size;
        String string = "";
        open();
        // 查询TABLENAME里的数据
        Cursor cursor = query(TABLENAME, KEYS, KEYS[0] + " = ?",
            new String[]{ id }, null, null, null);
        Size = cursor.getCount();
        // 输出行数大于0
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            string = cursor.getString(cursor.getColumnIndex(KEYS[1]));// 查询id的对应的值
            Log.e("查询方法", string);
        }
        cursor.close();
        close();
        return Size;

    }

    /**
     * Removes every row with this id; the trailing space in the selection is ignored by SQLite.
     */
    public boolean deteleItem(String id) {
        open();
        // 删除id相同的数据
        delete(TABLENAME, KEYS[0] + " = ? ", new String[]{ id });
        close();
        return false;
    }

}
