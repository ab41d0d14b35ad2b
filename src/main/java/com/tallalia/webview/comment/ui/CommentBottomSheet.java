package com.tallalia.webview.comment.ui;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet that holds the comment editor (or an ask-bar question editor); it opens fully
 * expanded so the editor sits above the keyboard.
 */
public class CommentBottomSheet extends BottomSheetDialog {
    /** The editor layout inside the content view. */
    public final View sheetLayout;

    public CommentBottomSheet(Context context, View contentView, View sheetLayout) {
        super(context);
        setContentView(contentView);
        this.sheetLayout = sheetLayout;
    }

    @Override
    public void show() {
        super.show();
        getBehavior().setSkipCollapsed(true);
        getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
