/*
 * Keeps a local SQLite list of match dates, one text column per row, behind a lazily created
 * shared instance. getAllGameGson parses a server reply and, when its code is 1, maps the data
 * object with Gson to GameGson and feeds each list item to insert. insert removes any row with the
 * same date before adding it, so dates stay unique when they only arrive this way. Each read
 * method opens the database, walks a cursor and closes both, so no call leaves the connection open
 * for the next one.
 */
package com.weldalia.score.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.weldalia.score.base.BaseDB;
import com.weldalia.score.net.GameGson;
import com.weldalia.score.utils.MyLog;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 所有的赛事
 */
public class AllGameDao extends BaseDB {
    /**
     * Single column name; the create statement, every selection and every cursor read index into
     * this array, so renaming the column here renames it everywhere.
     */
    private String[] KEYS = {"date"};
    private String DBNAME = "allgame.db";
    private String TABLENAME = "allgamedate";
    /**
     * Built from TABLENAME and KEYS during field initialization, which runs in declaration order,
     * so those two fields must stay above this one; the constructor body runs after all
     * initializers and hands this text to openDBHelper.
     */
    private String DBCREATESQL = "CREATE TABLE " + TABLENAME + " (" + KEYS[0]
                                      + " TEXT NOT NULL " + ")";
    /**
     * The upgrade statement is a plain DROP TABLE, so whatever runs it on a version change
     * discards every stored date rather than migrating it.
     */
    private String DBUPGRADESQL = "DROP TABLE IF EXISTS " + TABLENAME;

    private int DBVERSION = 2;

    GameGson gamegson;// 所有的比赛

    private static AllGameDao mCacheDbAdapter;

    public AllGameDao(Context context) {
        openDBHelper(context, DBNAME, DBVERSION, DBCREATESQL, DBUPGRADESQL);
    }

    /**
     * Lazily builds one shared instance on the first call; later calls ignore the context they
     * pass and get the instance built with the first one.
     */
    public static synchronized AllGameDao getInstance(Context context) {
        if (mCacheDbAdapter == null) {
            synchronized (NotifySetDao.class) {
                if (mCacheDbAdapter == null) {
                    mCacheDbAdapter = new AllGameDao(context);
                }
            }
        }
        return mCacheDbAdapter;
    }

    // 插入比赛日期，已存在的先删除
    public void insert(String date) {
        MyLog.e("所有球队比赛", "==========>" + date);

        ContentValues cValues = new ContentValues();
        cValues.put(KEYS[0], date);

        // Lookup, delete and insert all run on the one connection opened here; the cursor is
        // closed only after the insert, just before the connection.
        open();
        // 检测是否有相同日期的数据，有则删除
        Cursor cursor = query(TABLENAME, KEYS, KEYS[0] + " = ?",
            new String[]{ date }, null, null, null);

        if (cursor.getCount() > 0) {
            MyLog.e("删除数据", "=============>"); // 大于0 说明 有数据

            delete(TABLENAME, KEYS[0] + " = ?", new String[]{ date });// 删除 相同的 数据

        }
        // 执行插入数据
        MyLog.e("插入表", "=============>");
        // Inserting after the delete leaves one row for this date, e.g. inserting the same date
        // twice yields one row, not two.
        insert(TABLENAME, null, cValues);
        cursor.close();
        close();
    }

    /**
     * Returns every stored date in cursor order, or null instead of an empty list when the table
     * has no rows, so callers must check for null.
     */
    public ArrayList<String> query() {
        MyLog.e("查询通知", "==========>");
        ArrayList<String> strings = new ArrayList<String>();
        open();
        Cursor cursor = query(TABLENAME, KEYS, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                strings.add(cursor.getString(cursor.getColumnIndex(KEYS[0])));
            }
            cursor.close();
            close();
        }
        else {
            cursor.close();
            close();
            return null;
        }
        return strings;
    }

    /**
     * Counts rows by copying every date into a throwaway list and returning its size; 0 when the
     * table is empty.
     */
    public int querysize() {
        MyLog.e("查询通知", "==========>");
        ArrayList<String> strings = new ArrayList<String>();
        open();
        Cursor cursor = query(TABLENAME, KEYS, null, null, null, null, null);
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                strings.add(cursor.getString(cursor.getColumnIndex(KEYS[0])));
            }
            cursor.close();
            close();
            return strings.size();
        }
        else {
            cursor.close();
            close();
            return 0;
        }
    }

    /**
     * Returns the stored date equal to id, which is id itself when a row exists, and an empty
     * string when none does, so a non-empty result means the date is present.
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
            string = cursor.getString(cursor.getColumnIndex(KEYS[0]));// 查询id的对应的值
        }
        cursor.close();
        close();
        return string;
    }

    public boolean deteleItem(String id) {
        open();
        // 删除id相同的数据
        delete(TABLENAME, KEYS[0] + " = ? ", new String[]{ id });
        close();
        return false;
    }

    public synchronized void deleteData() {
        open();
        // Null selection and arguments delete every row in the table.
        delete(TABLENAME, null, null);
        close();
    }

    /*
     * 为App 提供所有的Game 日期
     */
    public void getAllGameGson(Context context, String jsonString) {
        // Writes go through a new instance built from the given context, not through this object
        // or the shared one.
        AllGameDao allGameDao = new AllGameDao(context);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            int code = jsonObject.getInt("code");
            // Any code other than 1 skips parsing and storage entirely; a missing code or data
            // key, or malformed text, throws JSONException, which is only printed, so nothing is
            // stored and the caller is not told.
            if (code == 1) {
                JSONObject jsondata = jsonObject.getJSONObject("data");
                Gson gs = new Gson();
                gamegson = gs.fromJson(jsondata.toString(), GameGson.class);
                Log.e("返回值code", "5");
                if (null != gamegson) {
                    for (int i = 0; i < gamegson.getListitem().size(); i++) {

                        // Each list item is stored through insert, which opens and closes the
                        // database once per date.
                        allGameDao.insert(gamegson.getListitem().get(i));

                    }
                }
                // 查询数据库
                ArrayList<String> strings = allGameDao.query();
                Log.e("查询数据库", String.valueOf(strings));
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
