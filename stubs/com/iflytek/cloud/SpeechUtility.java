// Stands in for com.iflytek.cloud.SpeechUtility (iFlytek MSC speech SDK): the SDK's entry; no engine exists behind it.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
