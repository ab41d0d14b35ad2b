/*
 * Serves the newsreadlib table of reader.db, which records read items by id and time, as a
 * ContentProvider for the whole table (code 1) or one row by numeric id (code 2). Every method
 * first tries to open the writable database if the storage permission check passes and none is
 * open yet. While it stays closed, delete and update return 0, and insert and query return null.
 * Writes notify the affected URI, and query registers its cursor for those notifications.
 */
package com.tallalia.webview.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 新闻已读取ContentPovider类
 *
 */

public class NewsReadProvider extends ContentProvider {
    /**
     * Base for the row URIs returned by insert; its authority must match the uriMatcher entries.
     */
    public static final Uri contentUri = Uri.parse("content://com.tallalia.webview.provider.newsreadprovider/newsreadlib");
    private ReaderDbHelper dbHelper;
    /**
     * Stays null until a permission check succeeds, and every data method treats null as "database
     * unavailable".
     */
    private SQLiteDatabase database = null;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.tallalia.webview.provider.newsreadprovider", "newsreadlib", 1);
        // "#" only matches digits, so path segment 1 is numeric for code 2.
        uriMatcher.addURI("com.tallalia.webview.provider.newsreadprovider", "newsreadlib/#", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Lets the provider start working after a permission granted later, since onCreate returns
        // false without it.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return 0;
        }
        if (uriMatcher.match(uri) == 1) {
            int num = database.delete("newsreadlib", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else if (uriMatcher.match(uri) == 2) {
            // For newsreadlib/5 with selection "NEWS_READ_ID=?", the where clause becomes "_id=5
            // AND (NEWS_READ_ID=?)".
            String id = uri.getPathSegments().get(1);
            int num = database.delete("newsreadlib", "_id=" + id +
                    (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // The database is opened here as well, though the returned type depends only on the URI
        // match.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.founder.newsreadlib";
            case 2:
                return "vnd.android.cursor.item/vnd.founder.newsreadlib";
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return null;
        }

        // Inserts are only accepted on the table URI.
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Defaults are added to values2, a new ContentValues made from the caller's values or
        // empty when they are null. A key that is already present is left alone, even when its
        // value is null.
        ContentValues values2;
        if (values != null) {
            values2 = new ContentValues(values);
        }
        else {
            values2 = new ContentValues();
        }
        // 默认值
        if (values2.containsKey("NEWS_READ_ID") == false) {
            // A missing id defaults to 0.
            values2.put("NEWS_READ_ID", 0);
        }
        // 当前时间
        Long now = Long.valueOf(System.currentTimeMillis());
        // A missing read time defaults to the current time in milliseconds, e.g. a value like
        // 1700000000000.
        if (values2.containsKey("NEWS_READ_TIME") == false) {
            values2.put("NEWS_READ_TIME", now);
        }

        long rowID = database.insert("newsreadlib", null, values2);
        // insert gives -1 on failure and autoincrement ids start at 1, so only a real row yields a
        // URI such as ".../newsreadlib/3" and a notification.
        if (rowID > 0) {
            Uri clientColumnUri = ContentUris.withAppendedId(contentUri, rowID);

            getContext().getContentResolver().notifyChange(clientColumnUri, null);
            return clientColumnUri;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Without the permission the database stays null, and later calls retry the open.
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return false;
        }
        dbHelper = new ReaderDbHelper(getContext());
        database = dbHelper.getWritableDatabase();
        return (database == null) ? false : true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return null;
        }
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("newsreadlib");

        // Only a code-2 URI adds an id filter; every other URI reads the whole table.
        if (uriMatcher.match(uri) == 2) {
            qb.appendWhere("_id=" + uri.getPathSegments().get(1));
        }

        String orderBy;
        // Rows default to ascending _id, i.e. the order they were inserted.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "_id";
        } else {
            orderBy = sortOrder;
        }
        Cursor c = qb.query(database, projection, selection, selectionArgs, null, null, orderBy);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        // The cursor is handed back already on its first row (if any), so a caller's own
        // moveToFirst is harmless but a plain moveToNext loop would skip that row.
        c.moveToFirst();
        return c;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return 0;
        }
        if (uriMatcher.match(uri) == 1) {
            int num = database.update("newsreadlib", values, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else if (uriMatcher.match(uri) == 2) {
            // The row id is ANDed with any caller selection, so the update can only narrow to that
            // row.
            String id = uri.getPathSegments().get(1);
            int num = database.update("newsreadlib", values, "_id=" + id +
                    (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
