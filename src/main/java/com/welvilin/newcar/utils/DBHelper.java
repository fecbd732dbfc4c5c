/*
 * Opens the search-history SQLite database through SQLiteOpenHelper, which calls onCreate only
 * when the database file does not yet exist.
 */
package com.welvilin.newcar.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史数据库。表 t_search_history(_id 自增主键, name 搜索词)，由 SearchActivity 读写。
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "search_history.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite does not enforce the varchar(200) length; autoincrement means an _id is never
        // reused after a row is deleted.
        db.execSQL("create table if not exists t_search_history(_id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
