/*
 * Records and checks whether a news item was read, using two separate stores. Without the
 * WRITE_EXTERNAL_STORAGE permission it uses the cache key read_save_news_ plus the id; with the
 * permission it uses the NewsReadProvider content provider. markNewsRead calls isNewsRead first,
 * so both calls must see the same permission state to hit the same store.
 */
package com.tallalia.webview.common;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.provider.NewsReadProvider;
import com.tallalia.webview.provider.ReaderColumns;
import com.tallalia.webview.util.StringUtils;

public class ReadStatusHelper {
    /**
     * Shared by all methods and created once, when the class loads, from the application context.
     */
    static CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public static boolean isNewsRead(Context cv,int newsId){
        boolean ret = false;
        if (cv == null) {
            return false;
        }

        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(cv, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // For newsId 42 the key is read_save_news_42, and only the stored value "true" counts
            // as read.
            String readStatus = cache.getString("read_save_news_"+ newsId);
            if (StringUtils.isEmpty(readStatus)) {
                return false;
            }
            return readStatus!=null &&readStatus.equals("true");
        }
        // This path casts the context to Activity, so callers must pass an Activity once the
        // permission is granted. It also overwrites that activity's intent data and action.
        Intent vpit = ((Activity)cv).getIntent();
        vpit.setData(NewsReadProvider.contentUri);
        vpit.setAction(Intent.ACTION_PICK);
        Uri uri=vpit.getData();
        Cursor cursor = null ;
        try {
            // The id is an int, so it is concatenated into the selection directly; any matching
            // row means the item was read.
            cursor = cv.getContentResolver().query(uri, ReaderColumns.newsReadProjection, "NEWS_READ_ID = " + newsId, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        }
        catch (Exception e){
            // a failed query counts as not read
        }
        finally {
            // The cursor is closed on every path, including a failed query.
            if (cursor!=null) cursor.close();
        }
        return ret;
    }
    public static boolean isNewsReadByKey(Context cv,String keyId){
        if(cv == null){
            return false;
        }
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(cv, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            String readStatus = cache.getString("read_save_news_"+ keyId);
            if (StringUtils.isEmpty(readStatus)) {
                return true;
            }
            return false;
        }
        else {
                String markReadStatusForMultiLangauge = cv.getString(R.string.list_mark_read_status);
                if (!StringUtils.isEmpty(markReadStatusForMultiLangauge) && "1".equals(markReadStatusForMultiLangauge)) {
                    return true;
                } else {
                    return false;
                }
        }

    }

    public static void markNewsRead(Context cv, int newsId){
        // Returns early when the item is already read, so a second call adds no duplicate row or
        // cache write.
        if( isNewsRead(cv, newsId))
            return;
        if (!com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(cv, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // Stored as the string "true", the only value isNewsRead accepts.
            cache.put("read_save_news_"+ newsId, "true");
        }
        else {
                Intent vpit = ((Activity)cv).getIntent();
                vpit.setData(NewsReadProvider.contentUri);
                vpit.setAction(Intent.ACTION_INSERT);
                Uri uri=vpit.getData();
                ContentValues values = new ContentValues();
                values.put("NEWS_READ_ID",newsId);

                // Inserts one row holding only NEWS_READ_ID.
                cv.getContentResolver().insert(uri, values);
                Logger.d("newsRead", "-ReadStatusHelper-newsRead-");
        }

    }

}
