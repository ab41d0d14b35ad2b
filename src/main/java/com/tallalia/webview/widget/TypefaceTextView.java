/*
 * A text view in the application typeface with no font padding and 1.5× line spacing. Below API 21
 * it adds a negative bottom padding of a third of a line; all three constructors repeat this
 * setup.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallalia.webview.ReaderApplication;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
        //设置行高
        setLineSpacing(0,1.5f);
        // This runs after setLineSpacing, so getLineHeight already includes the 1.5 multiplier. A
        // 30 px line gives a bottom padding of -10, and setPadding also sets left, top and right
        // to 0.
        if (getSDKVersionNumber() < 21) {
            //底部添加padding
            this.setPadding(0, 0, 0, -(this.getLineHeight()/3));
        }
    }

    public int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Parses the string SDK field; an unparsable value returns 0, which takes the below-21
            // padding path.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }
    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
        //设置行高
        setLineSpacing(0,1.5f);
        if (getSDKVersionNumber() < 21) {
            //底部添加padding
            this.setPadding(0, 0, 0, -(this.getLineHeight()/3));
        }
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
        //设置行高
        setLineSpacing(0,1.5f);
        if (getSDKVersionNumber() < 21) {
            //底部添加padding
            this.setPadding(0, 0, 0, -(this.getLineHeight()/3));
        }
    }
}
