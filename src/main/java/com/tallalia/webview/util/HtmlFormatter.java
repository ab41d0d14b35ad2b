package com.tallalia.webview.util;

import android.text.Html;

public class HtmlFormatter {

    /** HTML as plain text: tags dropped, entities decoded, ends trimmed. */
    public static String format(String html) {
        return html == null ? "" : StringUtils.trimText(Html.fromHtml(html).toString());
    }

    public static String toPlainText(String html) {
        return format(html);
    }
}
