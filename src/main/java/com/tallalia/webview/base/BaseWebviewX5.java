/*
 * Long-press hook identical in logic to BaseWebview but built on the Tencent X5 WebView, using
 * that SDK's HitTestResult. Both constructors install the handler. A press on an image, with the
 * isOpenPageScanQrCode flag on, sends the image address to the subclass's handleQrCode with "1" as
 * the second argument.
 */
package com.tallalia.webview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;

public abstract class BaseWebviewX5 extends WebView {

    private Context context;


    public BaseWebviewX5(Context context) {
        super(context);
        this.context = context;
        initLongClickListener();
    }


    public BaseWebviewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLongClickListener();
    }


    private void initLongClickListener() {
        this.setLongClickable(true);
        this.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = BaseWebviewX5.this.getHitTestResult();
                // A null result or an unknown hit type returns false, so the press is left for
                // default handling.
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
                // Any other hit type, including an image when the flag is off, consumes the press
                // so no default long-press handling follows.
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
