/*
 * Binds the list, the empty-state view and its image onto MyTopicDiscussFragment's fields, and
 * clears them on unbind. Each lookup throws IllegalStateException if the id is missing or the
 * class does not match.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MyTopicDiscussFragment_ViewBinding implements Unbinder {
    private MyTopicDiscussFragment target;

    public MyTopicDiscussFragment_ViewBinding(MyTopicDiscussFragment myTopicDiscussFragment, View view) {
        this.target = myTopicDiscussFragment;
        myTopicDiscussFragment.lvMyTopicDiscuss = Utils.findRequiredViewAsType(view, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'", ListViewOfNews.class);
        // Found without a type check, since the field is a plain View.
        myTopicDiscussFragment.llMyTopicDiscussNoData = Utils.findRequiredView(view, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
        myTopicDiscussFragment.errorIv = Utils.findRequiredViewAsType(view, R.id.iv_my_topic_discuss_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MyTopicDiscussFragment myTopicDiscussFragment = this.target;
        if (myTopicDiscussFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;
        myTopicDiscussFragment.lvMyTopicDiscuss = null;
        myTopicDiscussFragment.llMyTopicDiscussNoData = null;
        myTopicDiscussFragment.errorIv = null;
    }
}
