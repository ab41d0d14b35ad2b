/*
 * Binds the list view of MyTopicFollowFragment from a layout and clears that field again on
 * unbind.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MyTopicFollowFragment_ViewBinding implements Unbinder {
    private MyTopicFollowFragment target;

    public MyTopicFollowFragment_ViewBinding(MyTopicFollowFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a ListViewOfNews.
        target.lvMyTopicFollow = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'", ListViewOfNews.class);
    }

    @Override
    public void unbind() {
        MyTopicFollowFragment target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTopicFollow = null;
    }
}
