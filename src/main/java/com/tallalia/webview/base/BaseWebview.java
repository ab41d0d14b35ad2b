/*
 * WebView subclass that installs a long-press handler in both constructors. When the pressed
 * element is an image and the isOpenPageScanQrCode flag is on, the handler passes the image
 * address from the hit test to the subclass's handleQrCode, with "1" as the second argument.
 */
package com.tallalia.webview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;

public abstract class BaseWebview extends WebView {

    private Context context;


    public BaseWebview(Context context) {
        super(context);
        this.context = context;
        initLongClickListener();
    }


    public BaseWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLongClickListener();
    }


    private void initLongClickListener() {
        this.setLongClickable(true);
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = BaseWebview.this.getHitTestResult();
                // Returning false leaves the press unconsumed when nothing identifiable was hit.
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == HitTestResult.UNKNOWN_TYPE)
                    return false;
                switch (type) {
                    case HitTestResult.IMAGE_TYPE:
                        if (context.getResources().getBoolean(R.bool.isOpenPageScanQrCode)) {
                            String url = result.getExtra();
                            Logger.debug("qrcode", "获取到的URL:=" + url);
                            handleQrCode(url, "1");
                        }
                        break;
                    default:
                        break;
                }
                // Every known hit type consumes the press, including images when the flag is off,
                // so the default long-press handling does not run.
                return true;
            }
        });
    }

    /**
     * Subclasses implement this to act on the image address; the long-press path always passes "1"
     * as the second argument.
     */
    public abstract void handleQrCode(String url, String fromlongclick);

    }
