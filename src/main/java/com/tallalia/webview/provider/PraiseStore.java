package com.tallalia.webview.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallalia.webview.comment.bean.NewsComment;

/** The likes given on this device (comments, topic discussions, ask-bar replies) with their like count, in newscommentlib. */
public class PraiseStore {
    private final ReaderDbHelper dbHelper;

    public PraiseStore(Context context) {
        dbHelper = new ReaderDbHelper(context);
    }

    /** The liked comment, or null when it is not liked here. */
    public NewsComment.ListEntity find(int commentId) {
        Integer count = query(commentId);
        if (count == null) {
            return null;
        }
        NewsComment.ListEntity entity = new NewsComment.ListEntity();
        entity.setCommentID(commentId);
        entity.setCountPraise(count);
        return entity;
    }

    public void save(NewsComment.ListEntity comment) {
        save(comment.getCommentID(), comment.getCountPraise());
    }

    /** The stored like count of id, 0 when not liked here. */
    public int getCount(int id) {
        Integer count = query(id);
        return count == null ? 0 : count;
    }

    private Integer query(int id) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT NEWS_COMMENT_GREAT FROM newscommentlib WHERE NEWS_COMMENT_ID = ?", new String[]{"" + id});
        try {
            return c.moveToFirst() ? Integer.valueOf(c.getInt(0)) : null;
        } finally {
            c.close();
        }
    }

    /** Forgets the like of id, as when its request failed. */
    public void delete(int id) {
        dbHelper.getWritableDatabase().delete("newscommentlib", "NEWS_COMMENT_ID = ?", new String[]{"" + id});
    }

    public void save(int id, int praiseCount) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("newscommentlib", "NEWS_COMMENT_ID = ?", new String[]{"" + id});
        ContentValues values = new ContentValues();
        values.put("NEWS_COMMENT_ID", id);
        values.put("NEWS_COMMENT_GREAT", praiseCount);
        db.insert("newscommentlib", null, values);
    }
}
