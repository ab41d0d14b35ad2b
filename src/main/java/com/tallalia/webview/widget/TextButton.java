/*
 * Text view whose text colour follows its enabled state: opaque white when enabled, a pale cream
 * when disabled. Colours are applied only when setEnabled is called, so until then the XML text
 * colour stays.
 */
package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextButton extends AppCompatTextView {

    /**
     * ARGB values: 0xFFFFFFFF is opaque white, and 0xFFFFF6DE is the disabled tint.
     */
    private int enabledColor = 0xFFFFFFFF;
    private int disabledColor = 0xFFFFF6DE;

    public TextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyEnabledColor() {
        this.setTextColor(enabledColor);
    }

    private void applyDisabledColor() {
        this.setTextColor(disabledColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Super runs first so the enabled flag is stored before the colour changes.
        super.setEnabled(enabled);
        if (enabled)
            applyEnabledColor();
        else
            applyDisabledColor();
    }
}
