/*
 * A BaseWebview that passes each scroll change on to one optional listener, together with the view
 * itself. QR-code handling is overridden with an empty body.
 */
package com.tallalia.webview.getuigs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.tallalia.webview.base.BaseWebview;

public class GSWebView extends BaseWebview {

    private OnScrollChangeListener scrollChangeListener;

    public GSWebView(Context context) {
        super(context);
    }

    public GSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The listener receives the view plus the new and old horizontal and vertical scroll offsets.
     */
    public interface OnScrollChangeListener {

         void onScrollChanged2(WebView webView, int l, int t, int oldl, int oldt);
    }

    public OnScrollChangeListener getOnScrollChangeListener(){
        return scrollChangeListener;
    }

    /**
     * Leaves QR-code handling empty, so nothing happens when the base class hands one over.
     */
    @Override
    public void handleQrCode(String str, String type) {
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener, which is skipped while none is set.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangeListener != null){
            scrollChangeListener.onScrollChanged2(this,l,t,oldl,oldt);
        }
    }



    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.scrollChangeListener = onScrollChangeListener;
    }
}
