package com.tallalia.webview.comment.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 评论输入UI
 */
public class CommentUi {

    /**
     * 底部弹出的评论输入框：contentView 为整个输入布局，sheetLayout 为其中的输入区域
     */
    public static class CommentBottomSheet extends BottomSheetDialog {
        private final View sheetLayout;

        public CommentBottomSheet(Context context, View contentView, View sheetLayout) {
            super(context);
            this.sheetLayout = sheetLayout;
            setContentView(contentView);
            if (getWindow() != null) {
                // The keyboard pushes the input area up instead of covering it.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        /** Shows the sheet fully expanded, so the whole input area is visible at once. */
        public void showDialog() {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            show();
            sheetLayout.requestFocus();
        }

        public boolean isDialogShowing() {
            return isShowing();
        }

        public void close() {
            dismiss();
        }
    }
}
