// Stand-in for com.zzhoujay.richtext.callback.OnUrlClickListener (RichText library, shrunk name h.k).
package com.zzhoujay.richtext.h;

public interface k {
    boolean a(String url);
}
