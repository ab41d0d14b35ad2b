/*
 * Receives WeChat's callback intents. onCreate and onNewIntent both hand the intent to the SDK,
 * which then calls onReq or onResp on this activity. Only onResp does work: it turns the response
 * code into a success flag for the callback that PayUtils stored.
 */
package com.tallalia.webview.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.founder.common.util.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tallalia.webview.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    TextView title;

    //支付加载
    public void showLoading() {
        title.setText("等待服务端验证...");
    }

    public void hideLoading() {
        title.setText("支付成功！");
    }

    public void showTips(String tips) {
        title.setText(tips);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id must match the one PayUtils used to create its request.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wxAppID));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest callback when the activity is reused.
        setIntent(intent);
        // 交由微信 SDK 处理回调 Intent
        api.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {}

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        // The result code is logged and handed to the page waiting in PayUtils, then this screen closes.
        Logger.info("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // waiting stays null if no payment was confirmed through PayUtils in this process, and
        // then the result is only logged.
        if (PayUtils.waiting != null) {
            // Only ERR_OK counts as success. Cancel and error codes give false, with the numeric
            // code passed as the message text.
            PayUtils.waiting.payCallback(resp.errCode == BaseResp.ErrCode.ERR_OK, String.valueOf(resp.errCode));
        }
        finish();
    }

}
