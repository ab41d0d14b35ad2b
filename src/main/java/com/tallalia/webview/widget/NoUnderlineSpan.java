/*
 * A span whose only drawing effect is to turn underlining off for the text it covers.
 */
package com.tallalia.webview.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        // 去除UnderlineSpan的下划线
        ds.setUnderlineText(false);
    }
}
