/*
 * Wires the comment dialog's ViewHolder to its layout. The constructor looks up five views in the
 * given root and stores them in the holder's fields. It gives four of them a debouncing click
 * listener that forwards to the holder's onClick. It keeps those four views in its own fields so
 * that unbind, which may run once, can detach their listeners and clear every holder field.
 */
package com.tallalia.webview.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

public class CommentDialogBaseFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private CommentDialogBaseFragment.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener from this clickable view; the next three fields do
   * the same for the other three clickable views.
   */
  private View view2131296721;

  private View view2131296737;

  private View view2131296722;

  private View view2131296728;

  public CommentDialogBaseFragment$ViewHolder_ViewBinding(final CommentDialogBaseFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the view is absent, using the quoted text in its message,
    // so a layout missing any of these ids fails here rather than later.
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    view2131296721 = view;
    // The debouncing listener filters rapid repeat taps before calling doClick, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field gets a click listener too; all four listeners share the holder's single
    // onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentDialogBaseFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of touching detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, each of which captures the holder.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
