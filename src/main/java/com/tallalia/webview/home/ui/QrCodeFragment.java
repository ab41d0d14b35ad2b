/*
 * Handles QR codes read from the camera view or decoded from an event, and acts on the text. Both
 * paths end in handleScanResult. It vibrates, then shows a toast for empty text, a Snackbar with a
 * copy action for other non-URL text, or opens HomeServiceWebViewActivity for a URL. Account
 * parameters are added to the URL only for own pages that carry none yet. EventBus registration
 * follows the resumed state: register in onResume, unregister in onPause, so sticky image events
 * arrive only while resumed.
 */
package com.tallalia.webview.home.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.google.android.material.snackbar.Snackbar;
import com.igexin.sdk.PushManager;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends AccountFragment implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    private int cameraWidth = 1280;
    private int cameraHeight = 720;
    int themeColor;
    private boolean flashOn = false;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private int requestCode = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * Scan line and corner colours use themeColor. Its mapping (1 grey, 0 the parsed stored
     * colour, otherwise the default theme colour) is computed only when translucent status is
     * supported.
     */
    @Override
    protected void initViews() {
        if(DeviceUtils.supportsTranslucentStatus()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (theme.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {//切换过主题
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        mQRCodeView.getScanBoxView().setScanLineColor(themeColor);
        mQRCodeView.getScanBoxView().setCornerColor(themeColor);
        mQRCodeView.setDelegate(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onDestroy() {
        if (mQRCodeView!=null)
            mQRCodeView.e();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView!=null)
            mQRCodeView.m();
        // This unregister pairs with the register in onResume; EventBus throws if a subscriber
        // registers while already registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registering delivers any pending sticky ResultTextEvent, so an event posted while paused
        // is handled once the fragment resumes.
        EventBus.getDefault().register(this);
        super.onResume();
        if (mQRCodeView!=null){
            mQRCodeView.g();
            mQRCodeView.f();
            mQRCodeView.j();
        }
    }

    @Override
    public void onStop() {
        if (mQRCodeView!=null)
            mQRCodeView.l();
        super.onStop();

    }

    //打开相机出错
    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.error(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"打开相机出错");
    }
    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"result:" + result);
        handleScanResult(result);

    }

    /**
     * Reached from the scanner delegate and, through runOnUiThread, from the event handler; it
     * shows UI, so it must run on the main thread.
     */
    private void handleScanResult(String result) {
        vibrate2();  //震动提醒
        // For empty text, a toast is shown and mQRCodeView.j() is called directly, as the Snackbar
        // dismiss callback does for non-URL text.
        if (StringUtils.isEmpty(result)){
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.arcode_no_find));
            mQRCodeView.j();
        }else {
            // Non-URL text stays on screen for Snackbar.LENGTH_LONG with a copy action.
            // mQRCodeView.j() runs only in onDismissed, which fires on timeout, swipe or after the
            // action.
            if(StringUtils.isEmpty(result) || !StringUtils.isUrl(result)){ //判断是否为网址--非网址提示文字--可复制
                Snackbar.make(mQRCodeView,result,Snackbar.LENGTH_LONG)
                        .setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringUtils.copyToClipboard(context.getApplicationContext(), result);
                            }
                        })
                        .addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                super.onDismissed(snackbar, event);
                                Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"-SnackBar-onDismissed");
                                mQRCodeView.j();
                            }

                            @Override
                            public void onShown(Snackbar snackbar) {
                                super.onShown(snackbar);
                                Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"-SnackBar-onShown");

                            }
                        })
                        .show();
            }
            else{ //网址，验证标识--webActivity
                Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"-startRrcodeResult-");
                buildUrlWithDeviceInfo(result);
                // The web activity receives the "columnName" and "url" extras, and the url is the
                // output of buildUrlWithDeviceInfo.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                bundle.putString("url", buildUrlWithDeviceInfo(result));
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                startActivity(intent);
            }

        }


    }
    /**
     * Returns url unchanged if it already contains xky_deviceid or xky_sign, if UrlUtils.isOwnPage
     * rejects it for CommonParams.API, or if any step throws. Otherwise, for uid 42, "page?a=1"
     * becomes "page?a=1&uid=42&xky_deviceid=<cid>&xky_sign=<sign>", and "page" gets "?" instead of
     * "&".
     */
    private String buildUrlWithDeviceInfo(String url){

        // UID stays 0 when no account is loaded, and cid stays empty when the push client id is
        // empty.
        int UID = 0;
        String cid = "";

        if(loadAccount()!=null){
            UID =  loadAccount().getUid();
        }
        try{
            if(!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))){
                cid = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String xky_sign = SignUtil.sign("YOUR_SIGN_KEY",cid);
            Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"-xky_deviceid-"+cid);
            if(!url.contains("xky_deviceid")&&!url.contains("xky_sign")
                    &&UrlUtils.isOwnPage(url, CommonParams.API)){ //only the app's own site or news server gets the account parameters
                // The separator is "&" when the url already has a query string and "?" otherwise.
                url =  url+(url.contains("?")?"&":"?")+"uid="+UID+"&xky_deviceid="+cid+"&xky_sign="+xky_sign;
            }
        }catch (Exception e){
            Logger.d(ButterKnifeFragment.tag,ButterKnifeFragment.tag+"-verifyQRCodeResult-"+e.getMessage());
        }
        return url;
    }

    //震动提醒
    private void vibrate2() {
        // Vibrates for 200 ms.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    /**
     * ASYNC delivery runs this on an EventBus background thread, so decoding stays off the main
     * thread and only the result handling is posted to the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(EventMessages.ResultTextEvent event){
        // Events with flag false or empty text do nothing except get removed below.
        if(event.flag){
            if (!StringUtils.isEmpty(event.text)){
                mQRCodeView.f();
                final String result = QRCodeDecoder.syncDecodeQRCode(event.text);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleScanResult(result);
                    }
                });
            }
        }
        // Removing the sticky event, whatever its flag, keeps it from being delivered again on the
        // next register in onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
