/*
 * A text view that, outside the layout editor, uses the application typeface and drops font
 * padding, with no line spacing or padding changes. All three constructors do this, so code-built
 * and XML-inflated instances match.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallalia.webview.ReaderApplication;

public class TypefaceTextViewInCircle extends AppCompatTextView {

    public TypefaceTextViewInCircle(Context context) {
        super(context);
        // Skipped in edit mode, so the layout preview never calls ReaderApplication.
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewInCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }
}
