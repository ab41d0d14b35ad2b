package com.tallalia.webview.safekeyboard;

import android.view.View;

public class KeyboardTouchListener implements View.OnTouchListener {
}
