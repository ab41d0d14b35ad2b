/*
 * Wraps one EditText and shows, hides or toggles its soft keyboard through InputMethodManager,
 * keeping a flag of the last request. Each static factory returns a new instance for the field
 * given.
 */
package com.tallalia.webview.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard of one input field.
 */
public class SoftInputManager {

    private final EditText editText;
    /**
     * Records only what this object last asked for; a keyboard closed by the user or by other code
     * leaves it true.
     */
    private boolean showing;

    private SoftInputManager(EditText editText) {
        this.editText = editText;
    }

    public static SoftInputManager create(EditText editText) {
        return new SoftInputManager(editText);
    }

    public static SoftInputManager from(EditText editText) {
        return create(editText);
    }

    public static SoftInputManager attach(EditText editText) {
        return create(editText);
    }

    public static SoftInputManager with(EditText editText) {
        return create(editText);
    }

    private InputMethodManager imm() {
        return (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void show() {
        // The field is focused first because the input method shows the keyboard for the focused
        // view.
        editText.requestFocus();
        imm().showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        showing = true;
    }

    public void showSoftInput() {
        show();
    }

    public void hide() {
        // Hiding uses the field's window token, so it acts on the window the field belongs to.
        imm().hideSoftInputFromWindow(editText.getWindowToken(), 0);
        showing = false;
    }

    public void hideSoftInput() {
        hide();
    }

    public void toggle() {
        // Decides from the flag, not from the real keyboard state, so after an outside close the
        // first toggle tries to hide again instead of showing.
        if (showing) {
            hide();
        } else {
            show();
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
