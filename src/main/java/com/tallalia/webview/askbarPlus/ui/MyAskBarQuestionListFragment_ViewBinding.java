/*
 * Binds the question fragment's list, no-data container and empty-state image to their views in a
 * given root, and nulls those same three fields on unbind.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment_ViewBinding implements Unbinder {
    private MyAskBarQuestionListFragment target;

    public MyAskBarQuestionListFragment_ViewBinding(MyAskBarQuestionListFragment target, View source) {
        this.target = target;

        target.lvMyAskbarQuestions = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'", ListViewOfNews.class);
        target.llMyAskbarPlusNoData = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
        // errorIv must be an ImageView, because the fragment sets a color filter on it in grey
        // mode.
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAskBarQuestionListFragment target = this.target;
        // Unbinding twice throws, since target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyAskbarQuestions = null;
        target.llMyAskbarPlusNoData = null;
        target.errorIv = null;
    }
}
