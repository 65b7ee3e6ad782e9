/*
 * Reads and writes rows of the videoInfo table as LiveBean objects. Each method opens the database
 * through DatabaseHelper and closes it before returning, so no connection is held between calls.
 * queryVideos pages newest-first by _id, and insertVideo maps a LiveBean's fields onto columns.
 * deleteVideo removes rows by LiveID, countVideos returns the row total, and clearDatabase deletes
 * the whole file.
 */
package com.rendatec.originlive.baclivev2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.bean.LiveBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class VideoDao {
       // 帮助类
       private DatabaseHelper helper;

       public VideoDao(Context context) {
           helper = new DatabaseHelper(context);
       }

       /**
        * Opens the database for writing, which creates the file if it is missing. It is closed
        * again, so that a file deleted or replaced at this path is reopened by the next read.
        */
       public String getDatabasePath() {
           SQLiteDatabase db = helper.getWritableDatabase();
           String path = db.getPath();
           db.close();
           return path;
       }

       /**
        * 分页查询数据，每页8条
        */
       public List<LiveBean> queryVideos(int currentPage) {
           List<LiveBean> list = new ArrayList<LiveBean>();
           SQLiteDatabase db = helper.getReadableDatabase();

           String sql = "select * from videoInfo order by _id desc limit ? offset ?";
           // Page size is 8 and currentPage is zero-based, so page 2 skips 16 rows and returns the
           // 17th to 24th newest.
           String limit = String.valueOf(8);
           String offset = String.valueOf(currentPage * 8);
           Cursor cursor = db.rawQuery(sql, new String [] {limit,offset});
           // An offset past the end yields no rows and an empty list.
           while (cursor.moveToNext()) {
               String liveId = cursor.getString(cursor.getColumnIndex("LiveID"));
               String liveName = cursor.getString(cursor.getColumnIndex("LiveName"));
               String coverUrl = cursor.getString(cursor.getColumnIndex("coverUrl"));
               String liveUrl = cursor.getString(cursor.getColumnIndex("LiveUrl"));
               String headUrl = cursor.getString(cursor.getColumnIndex("headURL"));
               String videoTime = cursor.getString(cursor.getColumnIndex("VideoTime"));
               String shareUrl = cursor.getString(cursor.getColumnIndex("ShareURL"));
               // Only these seven columns reach the bean; PlayType and liveLocal are stored but
               // not read back here.
               list.add(new LiveBean(liveId, liveName, coverUrl, liveUrl, headUrl, videoTime, shareUrl));
               try {
                   Thread.sleep(10);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
           }
           cursor.close();
           db.close();
           return list;
       }

       /**
        * 添加一条直播视频数据
        */
       public boolean insertVideo(LiveBean liveInfo) {
           // Pic_Url takes precedence for the headURL column; HeadPic_Url is stored only when
           // Pic_Url is null or empty.
           String headPic_Url = liveInfo.Pic_Url;
           SQLiteDatabase db = helper.getWritableDatabase();
           ContentValues values = new ContentValues();
           values.put("LiveID", liveInfo.LiveID);
           values.put("LiveName", liveInfo.LiveName);
           values.put("VideoTime", liveInfo.CreateTime);
           values.put("PlayType", liveInfo.playType);
           values.put("LiveUrl", liveInfo.PlayUrl);
           values.put("ShareURL", liveInfo.ShareUrl);
           values.put("headURL", TextUtils.isEmpty(headPic_Url) ? liveInfo.HeadPic_Url : headPic_Url);
           values.put("coverUrl", liveInfo.PicUrl);
           values.put("liveLocal", liveInfo.Location);
           // insert returns -1 on failure, which becomes false below; nothing makes LiveID unique,
           // so the same video can be stored more than once.
           long id = db.insert("videoInfo", null, values);
           db.close();
           return id != -1;
       }

       /**
        * 按LiveID删除数据
        */
       public boolean deleteVideo(String liveId) {
           SQLiteDatabase db = helper.getWritableDatabase();
           // Removes every row with this LiveID, so duplicates go together; returns true if at
           // least one row was deleted.
           int result = db.delete("videoInfo", "LiveID=?", new String[] { liveId });
           db.close();
           return result != 0;
       }

       /**
        * 删除整个数据库
        */
       public boolean clearDatabase() {
           // Deletes the database file rather than its rows; the next open through the helper
           // recreates an empty table through onCreate.
           return helper.deleteVideoDatabase();
       }

       /**
        * 查询数据的总条数
        */
       public int countVideos(){
           SQLiteDatabase db = helper.getReadableDatabase();

           String sql = "select count(*) from videoInfo";
           Cursor cursor = db.rawQuery(sql, null);
           // count(*) always yields exactly one row, so a single move is enough.
           cursor.moveToNext();
           int count = cursor.getInt(0);

           cursor.close();
           db.close();
           return count;
       }
}
