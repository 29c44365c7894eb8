/*
 * Copies a bundled SQLite database out of the app's assets into its databases folder and reads
 * dynasty and ruler rows from it. A single lazily created DBTool instance serves all callers. Each
 * query method calls openDatabase first, which copies the asset only when the target file is
 * missing and then opens it. The method then maps each cursor row onto an entity by column name
 * and closes the cursor and database before returning the list. Callers therefore get a fresh
 * connection per query and never hold one open.
 */
package com.tortero.www.chinadynasty.Tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tortero.www.chinadynasty.entity.Dynasty;
import com.tortero.www.chinadynasty.entity.DynastyKing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static android.content.ContentValues.TAG;

public class DBTool {

    /**
     * Shared instance, created on the first shareInstance call and returned on every later call.
     */
    private static DBTool dbtool = null;
    /**
     * Absolute target of the asset copy; openDatabase treats its existence as the sign that the
     * copy already happened.
     */
    String filePath = "data/data/com.tortero.www.chinadynasty/databases/chinadynasty.db";

    /**
     * Parent folder of filePath, created before the first copy so FileOutputStream has somewhere
     * to write.
     */
    String fileDirectory = "data/data/com.tortero.www.chinadynasty/databases";
    SQLiteDatabase database;



    public static DBTool shareInstance() {
        if (dbtool == null) {
            dbtool = new DBTool();
        }
        return dbtool;
    }

    /**
     * Copies assets/dynasty.db into filePath on the first run, then opens it. Returns null if the
     * copy throws an IOException, after deleting the partial copy so the next run copies again.
     */
    public SQLiteDatabase openDatabase(Context context) {
        // Stays null if the copy fails, which is what the catch block returns.
        SQLiteDatabase database = null;
        File dbFile = new File(filePath);

        //判断文件是否存在
        if (dbFile.exists()) {
            Log.i(TAG, "openDatabase: 存在数据库");
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

        } else {
            File directory = new File(fileDirectory);
            // mkdir also reports false when the folder already exists, so the copy goes ahead
            // whatever the result.
            if (directory.mkdir()) {
                Log.i(TAG, "openDatabase: 创建成功");
            } else {
                Log.i(TAG, "openDatabase: 创建失败");
            }

            AssetManager asset = context.getAssets();
            try {
                InputStream is = asset.open("dynasty.db");
                FileOutputStream fos = new FileOutputStream(dbFile);

                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in 1 KB chunks until read signals end of stream with -1; for a 2500-byte
                // asset this writes 1024, 1024 and 452 bytes.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "openDatabase: " + e.getMessage().toString());
                dbFile.delete();
                return database;
            }
            // Recursing now finds dbFile present and takes the open branch, so the open logic
            // lives in one place.
            database = openDatabase(context);
        }

        return database;
    }

    /**
     * Builds one Dynasty per DYNASTY_TBL row, in the order the query returns them. Returns an
     * empty list when the table has no rows or the database could not be opened.
     */
    public List<Dynasty> getDynastyList(Context context) {
        List<Dynasty> mData = new ArrayList<>();
        // Goes through the shared instance, so the asset copy happens at most once across both
        // query methods.
        DBTool dbTool = DBTool.shareInstance();
        SQLiteDatabase database = dbTool.openDatabase(context);
        // A null database yields a null cursor, which skips the loop and leaves the list empty.
        Cursor cursor = database == null ? null : database.rawQuery("select * from DYNASTY_TBL", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so their order in the table does not matter;
                // title feeds the name and time feeds the timer.
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("title"));
                String baikeurl = cursor.getString(cursor.getColumnIndex("baikeurl"));
                String imageurl = cursor.getString(cursor.getColumnIndex("imgurl"));
                String textDate = cursor.getString(cursor.getColumnIndex("textDate"));
                String summary = cursor.getString(cursor.getColumnIndex("summary"));
                String creater = cursor.getString(cursor.getColumnIndex("creater"));
                String time = cursor.getString(cursor.getColumnIndex("time"));

                Dynasty dynasty = new Dynasty();
                dynasty.setId(id);
                dynasty.setName(name);
                dynasty.setBaikeurl(baikeurl);
                dynasty.setImageurl(imageurl);
                dynasty.setDate(textDate);
                dynasty.setSummary(summary);
                dynasty.setCreater(creater);
                dynasty.setTimer(time);
                mData.add(dynasty);
            }
            cursor.close();
            // Closed after each query because openDatabase opens a new connection on every call.
            database.close();

        }

        return mData;
    }

    /**
     * Returns the KING_TBL rows whose dynasty column equals the given name, which is bound through
     * the ? placeholder rather than pasted into the SQL. The result is an empty list when nothing
     * matches or the database cannot be opened. The dynastyid column becomes the entity id. Nation
     * becomes natives, and info1, info2 and info3 become time, nickname and reign time.
     */
    public List<DynastyKing> getKingListByDynasty(String dynasty, Context context) {
        List<DynastyKing> mData = new ArrayList<>();
        DBTool dbTool = DBTool.shareInstance();
        SQLiteDatabase database = dbTool.openDatabase(context);
        Cursor cursor = database == null ? null : database.rawQuery("select * from KING_TBL where dynasty = ?", new String[]{dynasty});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("dynastyid"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String baikeurl = cursor.getString(cursor.getColumnIndex("baikeurl"));
                String imageurl = cursor.getString(cursor.getColumnIndex("imgurl"));
                String dynastyed = cursor.getString(cursor.getColumnIndex("dynasty"));
                String natives = cursor.getString(cursor.getColumnIndex("nation"));
                String time = cursor.getString(cursor.getColumnIndex("info1"));
                String nickname = cursor.getString(cursor.getColumnIndex("info2"));
                String kingtime = cursor.getString(cursor.getColumnIndex("info3"));


                DynastyKing dynastyKing = new DynastyKing();
                dynastyKing.setBaikeurl(baikeurl);
                dynastyKing.setDynasty(dynastyed);
                dynastyKing.setId(id);
                dynastyKing.setName(name);
                dynastyKing.setImgurl(imageurl);
                dynastyKing.setNatives(natives);
                dynastyKing.setTime(time);
                dynastyKing.setNickename(nickname);
                dynastyKing.setKingtime(kingtime);

                mData.add(dynastyKing);
            }
            cursor.close();
            database.close();

        }
        return mData;
    }
}
