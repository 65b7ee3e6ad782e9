/*
 * Opens the local video.db SQLite database at version 1 and creates its single videoInfo table on
 * first open. deleteVideoDatabase removes the whole file through the application context; VideoDao
 * uses it to clear all stored videos.
 */
package com.rendatec.originlive.baclivev2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rendatec.originlive.baclivev2.base.MyApplication;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "video.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
           super(context, DATABASE_NAME, null, DATABASE_VERSION);
       }

       @Override
       public void onCreate(SQLiteDatabase db) {
           // create single table
           String create = "create table IF NOT EXISTS videoInfo ("
                   + "_id integer primary key autoincrement, "
                   + "LiveID TEXT, "
                   + "LiveName TEXT, "
                   + "VideoTime TEXT,"
                   + "PlayType integer,"
                   + "LiveUrl TEXT,"
                   + "ShareURL TEXT,"
                   + "headURL TEXT,"
                   + "coverUrl TEXT,"
                   + "liveLocal TEXT" + ")";
            // The autoincrement _id gives each row an increasing key, which VideoDao sorts on to
            // list the newest first; IF NOT EXISTS leaves an existing table untouched.
            db.execSQL(create);
       }

       /**
        * Left empty; while the version stays at 1, an existing database never triggers an upgrade.
        */
       @Override
       public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
       }

    public boolean deleteVideoDatabase(){
        Context context = MyApplication.getInstance();
        // Returns false when no database file by this name exists.
        return context.deleteDatabase(DATABASE_NAME);
    }
}
