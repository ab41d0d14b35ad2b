/*
 * When a finger lifts off an EditText, this touch listener points the shared SafeKeyboard at that
 * field with a fixed type, focuses it and shows the keypad.
 */
package com.tallalia.webview.safekeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Opens the safe keyboard of the given type for the touched edit text. */
public class KeyboardTouchListener implements View.OnTouchListener {
    private final SafeKeyboard keyboard;
    private final int type;

    public KeyboardTouchListener(SafeKeyboard keyboard, int type) {
        this.keyboard = keyboard;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && keyboard != null && v instanceof EditText) {
            keyboard.attach((EditText) v, type);
            v.requestFocus();
            keyboard.showKeyboard();
        }
        // Returning false leaves the touch to the EditText itself, so it still handles the event
        // as usual.
        return false;
    }
}
