/*
 * Looks up the comment list, the loading indicator and the empty-state text and image inside a
 * fragment's view and assigns them to the fragment's fields; unbind later clears those same
 * fields.
 */
package com.tallalia.webview.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MyCommentListFragment_ViewBinding implements Unbinder {
    private MyCommentListFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws when the id is absent from source or
     * the view has another type, so the layout must contain all four ids.
     */
    public MyCommentListFragment_ViewBinding(MyCommentListFragment target, View source) {
        this.target = target;

        target.lvMemberCenterMycomment = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);

        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyCommentListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMemberCenterMycomment = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
    }
}
