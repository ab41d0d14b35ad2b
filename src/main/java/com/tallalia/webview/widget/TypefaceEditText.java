/*
 * An edit field that uses the application typeface and omits font padding, set up the same way in
 * both constructors.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatEditText;

import com.tallalia.webview.ReaderApplication;

public class TypefaceEditText extends AppCompatEditText {
    public TypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    public TypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            this.setTypeface(ReaderApplication.getInstace().getTypeface());
            this.setIncludeFontPadding(false);
        }
    }

    /**
     * This overloads rather than overrides: it takes androidx's ActionMode.Callback, so calls with
     * that type do nothing, while the framework method taking android.view.ActionMode.Callback
     * still works.
     */
    public void setCustomSelectionActionModeCallback(ActionMode.Callback callback) {
    }

}
