// Stands in for com.tencent.weibo.sdk.android.component.Authorize (Tencent Weibo SDK sign-in page). No Weibo server
// is reachable: the page answers "cancelled" and closes; nothing is authorised.
package com.tencent.weibo.sdk.android.component;

import android.app.Activity;
import android.os.Bundle;

public class Authorize extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }

    /** Takes the redirect URL of a finished sign-in and closes the page. */
    public void jumpResultParser(String result) {
        finish();
    }
}
