package com.tallalia.webview.safekeyboard;

import android.widget.EditText;

/** Told when the safe keyboard is shown (state 1) or hidden (state 0) for an edit text. */
public interface KeyboardStateListener {
    void onStateChanged(int state, EditText editText);
}
