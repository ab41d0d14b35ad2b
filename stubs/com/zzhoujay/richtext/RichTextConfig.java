// Stand-in for com.zzhoujay.richtext.RichTextConfig.RichTextConfigBuild (RichText library): renders the HTML with
// Html.fromHtml and sends link taps to the url click listener.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.h.k;

public class RichTextConfig {
    private final String html;
    private boolean clickable;
    private k urlClickListener;

    RichTextConfig(String html) {
        this.html = html;
    }

    /** autoFix of image sizes (this stand-in shows no images) */
    public RichTextConfig b(boolean autoFix) {
        return this;
    }

    /** clickable */
    public RichTextConfig c(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** scaleType of images (this stand-in shows no images) */
    public RichTextConfig e(ImageHolder.ScaleType scaleType) {
        return this;
    }

    /** size of images (this stand-in shows no images) */
    public RichTextConfig f(int width, int height) {
        return this;
    }

    /** urlClick */
    public RichTextConfig g(k listener) {
        urlClickListener = listener;
        return this;
    }

    /** into(textView) */
    public void d(TextView textView, Context context) {
        String source = html == null ? "" : html;
        Spanned spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener != null) urlClickListener.a(span.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (clickable) textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
