/*
 * Keeps collected items as rows in a content provider keyed by news id, reached through one lazily
 * created shared instance and the application's content resolver. saveCollect checks isCollected
 * before inserting, so a second save of the same id inserts nothing; removeCollect deletes every
 * row with the id. Each provider call catches its exceptions, logs them and reports false instead
 * of throwing.
 */
package com.tallalia.webview.newsdetail.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.provider.CollectColumns;
import com.tallalia.webview.provider.CollectProvider;

/**
 * The reader's collected items, kept locally in CollectProvider (collectlib) by news id; the
 * server side of a collect is EventModel.postEvent.
 */
public class CollectModel {
    /**
     * volatile makes the instance written inside the lock visible to threads that read it outside
     * the lock in getInstance.
     */
    private static volatile CollectModel instance;

    public static CollectModel getInstance() {
        if (instance == null) {
            synchronized (CollectModel.class) {
                if (instance == null) {
                    instance = new CollectModel();
                }
            }
        }
        return instance;
    }

    public boolean isCollected(String newsId) {
        try (Cursor c = ReaderApplication.getInstace().getContentResolver().query(CollectProvider.contentUri,
                new String[]{CollectColumns._ID}, CollectColumns.COLLECT_NEWSID + " = ?", new String[]{newsId}, null)) {
            // Only the _ID column is asked for since just the row count matters; a null cursor
            // counts as not collected.
            return c != null && c.getCount() > 0;
        } catch (Exception e) {
            Logger.d("CollectModel", "isCollected: " + e.getMessage());
            return false;
        }
    }

    /** Stores the item once (a collected id is not stored again); true when it is stored. */
    public boolean saveCollect(String title, int columnId, String icon, String newsId, String dataType, String url) {
        if (isCollected(newsId)) {
            // An already present id also returns true, without touching its row.
            return true;
        }
        ContentValues values = new ContentValues();
        values.put(CollectColumns.COLLECT_TITLE, title);
        // The column id is stored as text, e.g. 105 becomes "105".
        values.put(CollectColumns.COLLECT_SOURCE, String.valueOf(columnId));
        values.put(CollectColumns.COLLECT_ICON, icon);
        values.put(CollectColumns.COLLECT_NEWSID, newsId);
        values.put(CollectColumns.COLLECT_DATATYPE, dataType);
        values.put(CollectColumns.COLLECT_URL, url);
        try {
            return ReaderApplication.getInstace().getContentResolver().insert(CollectProvider.contentUri, values) != null;
        } catch (Exception e) {
            Logger.d("CollectModel", "saveCollect: " + e.getMessage());
            return false;
        }
    }

    public void addCollect(Context context, String columnId, String title, String newsId, String dataType, String url) {
        int column = 0;
        try {
            // A non-numeric or null id leaves the column at 0, e.g. "abc" saves with source "0".
            column = Integer.parseInt(columnId);
        } catch (NumberFormatException ignored) {
        }
        // The icon is stored empty and the save result is dropped.
        saveCollect(title, column, "", newsId, dataType, url);
    }

    /** true when a row was removed. */
    public boolean removeCollect(String newsId) {
        try {
            return ReaderApplication.getInstace().getContentResolver().delete(CollectProvider.contentUri,
                    CollectColumns.COLLECT_NEWSID + " = ?", new String[]{newsId}) > 0;
        } catch (Exception e) {
            Logger.d("CollectModel", "removeCollect: " + e.getMessage());
            return false;
        }
    }

    public void cancelCollect(String newsId) {
        removeCollect(newsId);
    }
}
