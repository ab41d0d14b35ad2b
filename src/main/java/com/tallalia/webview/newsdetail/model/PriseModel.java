/*
 * Records and checks whether a news id has been prised, choosing the store by whether
 * WRITE_EXTERNAL_STORAGE is granted. Without the permission, or without an application context,
 * the flag lives in the cache under "prise_save_news_<newsId>"; with it, rows are inserted into
 * and queried from PriseProvider's content URI. savePrise and isPrised apply the same permission
 * test, so if the permission changes between calls they use different stores.
 */
package com.tallalia.webview.newsdetail.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.provider.PriseProvider;
import com.tallalia.webview.util.StringUtils;

public class PriseModel {

    public CacheManager cache;
    private volatile static PriseModel instance = null;
    private PriseModel() {
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }
    public static PriseModel getInstance() {
        if (instance == null) {
            synchronized (PriseModel.class) {
                if (instance == null) {
                    instance = new PriseModel();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true after a cache write; on the provider path it returns whether the content URI is
     * non-null, not the outcome of the insert.
     */
    public boolean savePrise(Context context, String newsId) {
        // A null context falls back to the application instance, as isPrised does.
        if (context == null) {
            context = ReaderApplication.getInstace();
        }
        if (context == null || !com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // For newsId "42" this stores "true" under "prise_save_news_42".
            cache.put("prise_save_news_"+newsId,"true");
            return true;
        }else{
            Uri uri = PriseProvider.contentUri;
            ContentValues values = new ContentValues();
            values.put("PRISED_NEWSID", newsId);
            ReaderApplication.getInstace().getContentResolver().insert(uri, values);
            return uri != null;
        }

    }

    public boolean isPrised(String newsId) {

        try{
            if (ReaderApplication.getInstace() == null
                    || !com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(ReaderApplication.getInstace(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                String cash=cache.getString("prise_save_news_"+newsId);
                if(StringUtils.isNullOrEmpty(cash)){
                    return false;
                }
                // Only the exact text "true" counts as prised; any other stored value reads as not
                // prised.
                if(cash!=null&&cash.equals("true")){
                    return true;
                }else{
                    return false;
                }

            }else{
                ContentResolver resolver = ReaderApplication.getInstace().getContentResolver();
                String selection = "PRISED_NEWSID = ?";
                Cursor cursor = resolver.query(
                        PriseProvider.contentUri,
                        new String[]{"PRISED_NEWSID"},
                        selection ,
                        new String[]{newsId},
                        null);
                // Any matching row counts, so repeated saves of one id still give true; a null
                // cursor throws here and the catch returns false.
                boolean isPrised=cursor.getCount() > 0;
                if(!cursor.isClosed()){
                    cursor.close();
                }
                return isPrised;
            }
        }catch (Exception e){
            // Any exception, from the permission check or the provider query, reads as not prised.
            return false;
        }

    }
}
