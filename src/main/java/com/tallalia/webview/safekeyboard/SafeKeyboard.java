package com.tallalia.webview.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tallalia.webview.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keypad drawn in the app instead of the system input method, with its keys in a new random order
 * each time it opens. Types: 1 digits, 2 letters, 5 letters and digits (password); the mode key
 * switches between the type and the secondary type.
 */
public class SafeKeyboard implements KeyboardView.OnKeyboardActionListener {
    private static final char DEL = '\b', DONE = '\n', MODE = '\u0001';
    private static final String DIGITS = "0123456789", LETTERS = "abcdefghijklmnopqrstuvwxyz";
    private final Activity activity;
    private final SecureRandom random = new SecureRandom();
    private KeyboardView keyboardView;
    private EditText editText;
    private KeyboardStateListener listener;
    private boolean showOnFocus, vibrate;
    private int type = 1, secondaryType = 2, currentType = 1;

    private SafeKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static SafeKeyboard with(Activity activity) {
        return new SafeKeyboard(activity);
    }

    public SafeKeyboard setShowOnFocus(boolean showOnFocus) { this.showOnFocus = showOnFocus; return this; }

    public SafeKeyboard setVibrateEnabled(boolean vibrate) { this.vibrate = vibrate; return this; }

    public SafeKeyboard setEditText(EditText editText) { this.editText = editText; return this; }

    public SafeKeyboard setKeyboardView(KeyboardView keyboardView) { this.keyboardView = keyboardView; return this; }

    public SafeKeyboard setKeyboardType(int type) { this.type = type; this.currentType = type; return this; }

    public SafeKeyboard setSecondaryKeyboardType(int type) { this.secondaryType = type; return this; }

    public SafeKeyboard setOnStateChangeListener(KeyboardStateListener listener) { this.listener = listener; return this; }

    public SafeKeyboard build() {
        if (keyboardView != null) {
            keyboardView.setOnKeyboardActionListener(this);
            keyboardView.setPreviewEnabled(false);
        }
        return this;
    }

    /** Makes edit text use this keypad (type given) instead of the system one. */
    void attach(final EditText edit, int keyType) {
        edit.setShowSoftInputOnFocus(false);
        if (showOnFocus && edit.getOnFocusChangeListener() == null) {
            final int t = keyType;
            edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        attach(edit, t);
                        showKeyboard();
                    } else if (edit == editText) {
                        hideKeyboard();
                    }
                }
            });
        }
        editText = edit;
        type = keyType;
        currentType = keyType;
    }

    public boolean isShowing() {
        return keyboardView != null && keyboardView.getVisibility() == View.VISIBLE;
    }

    public void showKeyboard() {
        if (keyboardView == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        keyboardView.setKeyboard(makeKeyboard(currentType));
        keyboardView.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onStateChanged(1, editText);
        }
    }

    public void hideKeyboard() {
        if (keyboardView != null && keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
            if (listener != null) {
                listener.onStateChanged(0, editText);
            }
        }
    }

    private Keyboard makeKeyboard(int keyType) {
        String chars = keyType == 1 ? DIGITS : keyType == 2 ? LETTERS : LETTERS + DIGITS;
        List<Character> keys = new ArrayList<>();
        for (char c : chars.toCharArray()) {
            keys.add(c);
        }
        Collections.shuffle(keys, random);
        StringBuilder sb = new StringBuilder();
        for (char c : keys) {
            sb.append(c);
        }
        sb.append(MODE).append(DEL).append(DONE);
        Keyboard keyboard = new Keyboard(activity, R.xml.safe_keyboard, sb, 10, 0);
        for (Keyboard.Key key : keyboard.getKeys()) {
            int code = key.codes[0];
            if (code == MODE) {
                key.label = currentType == type ? "切换" : "返回";
            } else if (code == DEL) {
                key.label = "删除";
            } else if (code == DONE) {
                key.label = "完成";
            }
        }
        return keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) {
            return;
        }
        if (vibrate && keyboardView != null) {
            keyboardView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        Editable text = editText.getText();
        int start = Math.max(0, editText.getSelectionStart()), end = Math.max(0, editText.getSelectionEnd());
        if (primaryCode == DONE) {
            hideKeyboard();
        } else if (primaryCode == MODE) {
            currentType = currentType == type ? secondaryType : type;
            keyboardView.setKeyboard(makeKeyboard(currentType));
        } else if (primaryCode == DEL) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
