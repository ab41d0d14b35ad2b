package com.tallalia.webview.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tallalia.webview.pay.callback.PayCallback2;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The pay result screen, started by the intent the WeChat pay SDK sends back. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPaymentThatWasNotMadeIsReportedAsNotPaidToTheWaitingPage() {
        String[] told = new String[1];
        PayUtils.waiting = new PayCallback2() { // the page whose tip went to WeChat
            @Override
            public void payCallback(boolean success, String msg) {
                told[0] = success + " " + msg;
            }
        };
        WXPayEntryActivity page = answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(page.isFinishing()); // it closes once it has handed the answer on
        assertTrue(ShadowLog.getLogsForTag("WXPayEntryActivity").stream()
                .anyMatch(l -> l.msg.equals("onPayFinish, errCode = " + BaseResp.ErrCode.ERR_USER_CANCEL)));
        assertEquals("false " + BaseResp.ErrCode.ERR_USER_CANCEL, told[0]);
    }

    /** WeChat's answer to a pay request, as the WeChat pay SDK sends it back to the app's WXPayEntryActivity. */
    public static WXPayEntryActivity answer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), sent.getComponent().getClassName());
        sent.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // the mark WeChat puts on its own messages
        return Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get();
    }
}
