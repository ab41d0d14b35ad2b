/*
 * A text view with the application typeface and no font padding, and no line spacing or padding
 * changes. Each of the three constructors applies the same steps, so creation from code and from
 * XML behaves alike.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallalia.webview.ReaderApplication;

public class TypefaceTextViewNoPadding extends AppCompatTextView {

    public TypefaceTextViewNoPadding(Context context) {
        super(context);
        // In the layout editor preview the typeface lookup is skipped.
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    public TypefaceTextViewNoPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }
}
