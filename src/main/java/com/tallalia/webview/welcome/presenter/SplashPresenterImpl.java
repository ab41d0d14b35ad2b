/*
 * Presenter for the splash screen. startDownload shows the loading state and starts
 * SplashDownloadService, handing it a SplashDownloadReceiver. The receiver maps each
 * "DownloadProgress" code to flags and view calls. Once a config has arrived with no data error,
 * it hides the loading state, passes the config to the view, and may start a location request.
 * release detaches the view, after which the receiver's view calls are skipped.
 */
package com.tallalia.webview.welcome.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.IplbsLocator;
import com.tallalia.webview.core.view.SplashView;
import com.tallalia.webview.welcome.beans.ConfigResponse;
import com.tallalia.webview.welcome.beans.IPLBSAddressBean;

/**
 * 闪屏Presenter实现类
 */
public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();
    /**
     * The Context.
     */
    private Context context = null;
    /**
     * The Splash view.
     */
    private SplashView splashView = null;

    /**
     * The Configresponse.
     */
    //当前闪屏数据
    private ConfigResponse configResponse;
    /**
     * The Downloadreceiver.
     */
    private SplashDownloadReceiver downloadReceiver;

    /**
     * The Is config download.
     */
    // 收到配置数据之后为true
    private boolean isConfigDownload = false;

    /**
     * The Is column download.
     */
    private boolean isColumnDownload = true;

    /**
     * The Is net error.
     */
    private boolean isNetError = false;

    /**
     * The Is data error.
     */
    private boolean isDataError = false;

    /**
     * 初始化闪屏Presenter
     *
     * @param splashView the splash view
     */
    public SplashPresenterImpl(Context context, SplashView splashView) {
        this.context = context;
        this.splashView = splashView;

    }

    /**
     * 显示闪屏支持数据
     */
    private void showSplashData() {
        if (this.splashView != null) {
            splashView.hideLoading();
            if (this.configResponse != null) {
                if (this.splashView != null) {
                    splashView.loadSplashData(configResponse);
                }
            }
            // The location request runs only when the isAutoCheckLocationColumn resource is true.
            if (context.getResources().getBoolean(R.bool.isAutoCheckLocationColumn)) {
                requestLocationColumn();
            }
        }
    }

    /**
     * On a non-null address the locator is reset. A null result is ignored.
     */
    private void requestLocationColumn() {
        IplbsLocator.getInstance().retryCount = 0;
        IplbsLocator.getInstance().requestAddress();
        IplbsLocator.getInstance().setListener(new IplbsLocator.AddressListener() {
            @Override
            public void onAddressReady(IPLBSAddressBean ipData) {
                if (ipData != null) {
                    IplbsLocator.getInstance().reset();

                }
            }
        });
    }

    /*启动服务去下载配置文件*/
    @Override
    public void startDownload() {
        // Loading stays visible until showSplashData hides it.
        splashView.showLoading();
        // A Handler built with no Looper argument binds to the calling thread's Looper, so
        // onReceiveResult runs on that thread. This method must therefore be called on a thread
        // with a Looper.
        downloadReceiver = new SplashDownloadReceiver(new Handler());
        Intent i = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        i.putExtra("receiver", downloadReceiver);
        // The intent is built with the application context, but the service is started through the
        // presenter's context.
        context.startService(i);
    }

    public void release(){
        if (downloadReceiver != null) {
            // With a Handler, this send is posted rather than run at once, so it is handled after
            // splashView is cleared below. onReceiveResult skips the 8344 branch for this code,
            // and any showSplashData call then finds no view.
            downloadReceiver.send(Activity.RESULT_CANCELED, new Bundle());
        }
        if (this.splashView != null) {
            this.splashView = null;
        }
    }

    /**
     * On destroy.
     */
    @Override
    public void onDestroy() {

    }

    /*下载配置文件结果接收器*/
    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {

        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Other codes, such as RESULT_CANCELED from release, skip the flag updates but still
            // reach the final check.
            if (resultCode == 8344) {

                int progress = resultData.getInt("DownloadProgress");
                // 207 sets isDataError, which blocks showing the splash data.
                if (progress == 207) {
                    isDataError = true;
                    if (splashView != null) {
                        splashView.showCloseApp();
                    }
                }else if (progress == 202) {
                    // 202 clears isDataError, so a success that arrives after an earlier 206 still
                    // lets the splash data show.
                    isConfigDownload = true;
                    isDataError = false;
                    ConfigResponse tempConfigResponse = (ConfigResponse) resultData.getSerializable("configResponse");
                    configResponse = tempConfigResponse;
                }
                else if (progress == 204) {
                    isColumnDownload = true;
                }
                else if (progress == 205) {
                    // This flag is only logged and does not gate the final check.
                    isNetError = true;
                    if (splashView != null) {
                        splashView.showNetError();
                    }
                }
                else if (progress == 206) {//加载错误
                    isDataError = true;
                    if (splashView != null) {
                        splashView.showError(context.getString(R.string.loading_error));
                    }
                }
            }
            Logger.debug(TAG, TAG + ", isConfigDownload=" + isConfigDownload + ", isTemplateDownload=" + "" + ", isColumnDownload=" + isColumnDownload + ", isDataError=" + isDataError + ", isNetError=" + isNetError);

            // For example, 202 sets the flags to true and false and shows the data, while 207 or
            // 206 sets isDataError and nothing is shown.
            if (isConfigDownload && !isDataError) {
                showSplashData();
            }
        }
    }
}
