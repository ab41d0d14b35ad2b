/*
 * Exposes the priselib table through a minimal ContentProvider with no URI matching, so the table
 * is used whatever URI is passed. Only insert and query reach the database, after the same
 * permission-gated lazy open as the other providers. Delete and update always report 0 rows and
 * getType returns null.
 */
package com.tallalia.webview.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class PriseProvider extends ContentProvider {

	public static final Uri contentUri = Uri.parse("content://com.tallalia.webview.provider.priseprovider/priselib");
	private ReaderDbHelper dbHelper;
	private SQLiteDatabase database;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Opens the database on first use once the permission check passes, covering an onCreate
		// that returned false.
		if(com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") &&database==null) {
			dbHelper = new ReaderDbHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		if (database == null) {
			return null;
		}
		// The row id from the insert is discarded: the method returns the URI it was given even
		// when the insert fails, and sends no change notification.
		database.insert("priselib", null, values);
		return uri;
	}

	@Override
	public boolean onCreate() {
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
		if(com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") &&database==null) {
			dbHelper = new ReaderDbHelper(getContext());
			database = dbHelper.getWritableDatabase();
		}
		if (database == null) {
			return null;
		}
		// No sort order is applied and no notification URI is set, so the row order is whatever
		// SQLite returns and the cursor is not told of later inserts.
		return database.query("priselib", projection, selection, selectionArgs, null, null, null);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
