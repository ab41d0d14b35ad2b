package com.tallalia.webview.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The recommend column's later pages (recommendlib: REC_ID page index, REC_DATA the page's
 * article list JSON). The page to show next has the highest index.
 */
public class ArticleCache {
    private final ReaderDbHelper dbHelper;

    public ArticleCache(Context context) {
        dbHelper = new ReaderDbHelper(context);
    }

    public int getCount() {
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM recommendlib", null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    /** The article list JSON of page index, or null. */
    public String getArticleJson(int index) {
        Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT REC_DATA FROM recommendlib WHERE REC_ID = ?", new String[]{"" + index});
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** Replaces the stored pages; pages.get(0) is the one to show next. */
    public void save(List<String> pages) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("recommendlib", null, null);
            long now = System.currentTimeMillis();
            for (int i = 0; i < pages.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("REC_ID", pages.size() - 1 - i);
                values.put("REC_DATA", pages.get(i));
                values.put("REC_TIME", now);
                db.insert("recommendlib", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
