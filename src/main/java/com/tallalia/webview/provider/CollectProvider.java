/*
 * Serves the collectlib table of reader.db as a ContentProvider, for the whole table (match code
 * 1) or one row by numeric id (code 2). Every method first tries to open the writable database
 * when the storage permission check passes and none is held yet, so the provider can recover after
 * an onCreate that returned false. Until the database opens, delete and update return 0, and
 * insert and query return null. Insert, delete and update notify observers of the affected URI,
 * and query registers for those notifications, so open cursors can reload after a write.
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
 * 收藏的ContentProvider类
 *
 */

public class CollectProvider extends ContentProvider {
    /**
     * Insert builds its returned row URIs from this base, so its authority and path must match the
     * two uriMatcher entries.
     */
    public static final Uri contentUri = Uri.parse("content://com.tallalia.webview.provider.collectprovider/collectlib");
    private ReaderDbHelper dbHelper;
    /**
     * Null until a permission check succeeds; every data method reads it as the sign that the
     * database is unavailable.
     */
    private SQLiteDatabase database = null;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.tallalia.webview.provider.collectprovider", "collectlib", 1);
        // "#" matches digits only, so under code 2 path segment 1 is always a number.
        uriMatcher.addURI("com.tallalia.webview.provider.collectprovider", "collectlib/#", 2);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Retries the open that onCreate skipped when the permission was missing; once database is
        // set, the check is no longer made.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        if (database == null) {
            return 0;
        }
        if (uriMatcher.match(uri) == 1) {
            int num = database.delete("collectlib", selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else if (uriMatcher.match(uri) == 2) {
            // The numeric id is joined into the where clause with any caller selection, e.g.
            // collectlib/42 with selection "COLLECT_NEWSID=?" deletes where "_id=42 AND
            // (COLLECT_NEWSID=?)".
            String id = uri.getPathSegments().get(1);
            int num = database.delete("collectlib", CollectColumns._ID + "=" + id +
                    (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Opens the database as a side effect even though the MIME type depends only on the URI
        // match.
        if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") && database == null) {
            dbHelper = new ReaderDbHelper(getContext());
            database = dbHelper.getWritableDatabase();
        }
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/vnd.founder.collect";
            case 2:
                return "vnd.android.cursor.item/vnd.founder.collect";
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
        // Only the table URI is accepted, since the row id comes from the insert itself.
        if (uriMatcher.match(uri) != 1) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // Defaults go into values2, a new ContentValues built from the caller's values or empty
        // when they are null. Only absent keys are filled: a key passed with a null value stays
        // null. Text columns default to "", COLLECT_TIME to the current time in milliseconds, and
        // COLLECT_NEWSID, COLLECT_ATTID and columnId to 0. COLLECT_ACTIVE_TIME, COLLECT_DATATYPE
        // and COLLECT_EXTRADATA get no default and stay NULL.
        ContentValues values2;
        if (values != null) {
            values2 = new ContentValues(values);
        }
        else {
            values2 = new ContentValues();
        }
        // 当前时间
        Long now = Long.valueOf(System.currentTimeMillis());
        // 默认值
        if (values2.containsKey(CollectColumns.COLLECT_TITLE) == false) {
            values2.put(CollectColumns.COLLECT_TITLE, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_ABSTRACT) == false) {
            values2.put(CollectColumns.COLLECT_ABSTRACT, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_ICON) == false) {
            values2.put(CollectColumns.COLLECT_ICON, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_MIDDLE) == false) {
            values2.put(CollectColumns.COLLECT_MIDDLE, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_URL) == false) {
            values2.put(CollectColumns.COLLECT_URL, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_TIME) == false) {
            values2.put(CollectColumns.COLLECT_TIME, now);
        }
        if (values2.containsKey(CollectColumns.COLLECT_NEWSID) == false) {
            values2.put(CollectColumns.COLLECT_NEWSID, 0);
        }
        if (values2.containsKey(CollectColumns.COLLECT_SHARE_URL) == false) {
            values2.put(CollectColumns.COLLECT_SHARE_URL, "");
        }
        if (values2.containsKey(CollectColumns.COLLECT_ATTID) == false) {
            values2.put(CollectColumns.COLLECT_ATTID, 0);
        }
        if (values2.containsKey("columnId") == false) {
            values2.put("columnId", 0);
        }

        // SQLiteDatabase.insert returns -1 when the row can't be written.
        long rowID = database.insert("collectlib", null, values2);

        // Autoincrement ids start at 1, so a positive id means success. Row 7, for example, yields
        // and notifies ".../collectlib/7"; a failure returns null without notifying.
        if (rowID > 0) {
            Uri clientColumnUri = ContentUris.withAppendedId(contentUri, rowID);

            getContext().getContentResolver().notifyChange(clientColumnUri, null);
            return clientColumnUri;
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning false here leaves database null; the other methods retry the open on each
        // call.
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
        qb.setTables("collectlib");

        // A code-2 URI restricts the query to that row. Any other URI, unmatched ones included,
        // queries the whole table.
        if (uriMatcher.match(uri) == 2) {
            qb.appendWhere(CollectColumns._ID + "=" + uri.getPathSegments().get(1));
        }

        String orderBy;
        // With no sort order, rows come back by ascending _id, which is insertion order.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = CollectColumns._ID;
        } else {
            orderBy = sortOrder;
        }
        Cursor c = qb.query(database, projection, selection, selectionArgs, null, null, orderBy);
        // Ties the cursor to the queried URI so that notifyChange from the write methods reaches
        // it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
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
            int num = database.update("collectlib", values, selection, selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else if (uriMatcher.match(uri) == 2) {
            // Same id-plus-selection where clause as in delete, so only the addressed row can
            // change and the caller's filter can only narrow it further.
            String id = uri.getPathSegments().get(1);
            int num = database.update("collectlib", values, CollectColumns._ID + "=" + id +
                    (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""), selectionArgs);
            getContext().getContentResolver().notifyChange(uri, null);
            return num;
        } else {
            throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }
}
