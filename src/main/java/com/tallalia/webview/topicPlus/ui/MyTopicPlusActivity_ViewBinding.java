/*
 * Connects MyTopicPlusActivity to its layout with ButterKnife: each bound field is looked up by id
 * and cast, and both tab views get click listeners that forward to the activity's onClick. unbind
 * nulls every bound field and removes those two listeners through the tab views kept in
 * discussView and followView.
 */
package com.tallalia.webview.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyTopicPlusActivity_ViewBinding implements Unbinder {
    private MyTopicPlusActivity target;

    /**
     * Kept only so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View discussView;
    private View followView;

    public MyTopicPlusActivity_ViewBinding(final MyTopicPlusActivity target, View source) {
        this.target = target;

        target.myTopicPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'", FrameLayout.class);
        target.myTopicDataList = Utils.findRequiredViewAsType(source, R.id.my_topic_data_list, "field 'myTopicDataList'", LinearLayout.class);
        // Plain findRequiredView with no cast, since the field is typed as View.
        target.llMyTopicPlusLoading = Utils.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
        target.tvMyTopicPlusDiscuss = Utils.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'", TextView.class);
        discussView = view;
        // ButterKnife's debouncing listener drops a repeat click that follows too quickly, then
        // calls the activity's onClick with the clicked view, whose id picks the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
        target.tvMyTopicPlusFollow = Utils.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'", TextView.class);
        followView = view;
        // Same forwarding for the follow tab; onClick tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myTopicPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'", LinearLayout.class);
        target.vpMyTopicPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyTopicPlusActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTopicPlusRecommendList = null;
        target.myTopicDataList = null;
        target.llMyTopicPlusLoading = null;
        target.tvMyTopicPlusDiscuss = null;
        target.tvMyTopicPlusFollow = null;
        target.myTopicPlusQuestionFollow = null;
        target.vpMyTopicPlus = null;

        // Listeners are removed through the kept views, since the activity's fields were nulled
        // above.
        discussView.setOnClickListener(null);
        discussView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
