package com.tallalia.webview.view;

import androidx.fragment.app.DialogFragment;

public class CommentDialog extends DialogFragment {
}
