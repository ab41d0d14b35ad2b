package com.tallalia.webview.widget;

import android.app.Dialog;

public class CustomDialog extends Dialog {
}
