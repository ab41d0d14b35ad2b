// Stands in for com.totyu.lib.communication.http.DownloadAccessor (totyu HTTP library): the base of the app's file
// downloader, with its context, main-thread handler and error hook.
package com.totyu.lib.communication.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.totyu.lib.util.LogHelper;

public class DownloadAccessor {
    protected final Context mContext;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadAccessor(Context context) {
        mContext = context;
    }

    protected void onException(Exception e) {
        LogHelper.e(getClass().getSimpleName(), String.valueOf(e));
    }
}
