package com.tallalia.webview.widget.materialdialogs;

import android.app.Dialog;

public class MaterialDialog extends Dialog {
}
