/*
 * Caches JSON text by string key in its own SQLite table of key and json columns, reached through
 * a lazily created shared instance. insertJson updates the json of an existing key or inserts a
 * new row, so each key keeps one current value, and getJson reads it back. Both methods are
 * synchronized, so the existence check and the write that follows cannot interleave with another
 * call on the same instance.
 */
package com.weldalia.score.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.weldalia.score.base.BaseDB;
import com.weldalia.score.utils.MyLog;

/*
 * 存放返回的json数据
 */
public class CacheDao extends BaseDB {
    private String[] KEYS = {"key", "json"};
    private String DBNAME = "cache.db";
    private String TABLENAME = "cache";
    private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0]
                                      + " TEXT NOT NULL ," + KEYS[1] + " TEXT NOT NULL )";
    private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;

    private int DBVERSION = 1;

    private static CacheDao mCacheDbAdapter;

    public CacheDao(Context context) {
        openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
    }

    /**
     * Lazily builds one shared instance; the context passed by later calls is ignored.
     */
    public static synchronized CacheDao getInstance(Context context) {
        if (mCacheDbAdapter == null) {
            synchronized (CacheDao.class) {
                if (mCacheDbAdapter == null) {
                    mCacheDbAdapter = new CacheDao(context);
                }
            }
        }
        return mCacheDbAdapter;
    }

    public synchronized void insertJson(String key, String json) {
        MyLog.e("插入键值", "==========>" + key);

        ContentValues cValues = new ContentValues();
        cValues.put(KEYS[0], key); // 键for key
        cValues.put(KEYS[1], json);// 值for value

        open();
        // 查询数据是否已经存在相同的key
        Cursor cursor = query(TABLENAME, KEYS, KEYS[0] + " = ?",
            new String[]{ key }, null, null, null);

        // Rows are matched by key, so an existing key has its columns overwritten in place and the
        // table gains a row only for a key not seen before; e.g. storing key "a" twice leaves one
        // row holding the second json.
        if (cursor.getCount() > 0) { // 修改json数据到指定表中
            MyLog.e("更新表", "=============>");
            update(TABLENAME, cValues, KEYS[0] + " = ?", new String[]{ key });
        }
        else { // 插入json到缓存
            MyLog.e("插入表", "=============>");
            insert(TABLENAME, null, cValues);
        }
        cursor.close();
        close();
    }

    /**
     * 根据键获取缓存的json
     */
    public synchronized String getJson(String key) {
        MyLog.e("查询键值", "==========>" + key);
        String json = "";
        open();

        // The selection names the key column literally rather than through KEYS[0], so both must
        // change together.
        Cursor cursor = query(TABLENAME, KEYS, "key = ? ",
            new String[]{ key }, null, null, null);
        // 输出行数大于0
        if (cursor.getCount() > 0) {
            cursor.moveToPosition(0);
            // Only the first matching row is read; an absent key returns an empty string, not
            // null, which reads the same as a cached empty json.
            json = cursor.getString(cursor.getColumnIndex(KEYS[1]));
        }
        cursor.close();
        close();

        return json;
    }
}
