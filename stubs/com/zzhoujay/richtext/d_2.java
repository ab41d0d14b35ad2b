// Stand-in for com.zzhoujay.richtext.RichText (RichText library, shrunk name d_2): HTML text into a TextView.
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

public class d_2 {
    /** debugMode */
    public static boolean a;
    static File cacheDir;

    /** initCacheDir */
    public static void m(Context context) {
        cacheDir = new File(context.getCacheDir(), "richText");
        cacheDir.mkdirs();
    }

    /** from(html) */
    public static RichTextConfig g(String html) {
        return new RichTextConfig(html);
    }
}
