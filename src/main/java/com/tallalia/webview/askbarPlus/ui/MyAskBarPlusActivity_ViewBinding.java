/*
 * Looks up each view the activity declares with @BindView in the given root, checks its type and
 * stores it in the activity's field. The two tab views also get click listeners that forward to
 * the activity's onClick. Those two views are kept in fields so that unbind can remove their
 * listeners after clearing every bound field.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;

public class MyAskBarPlusActivity_ViewBinding implements Unbinder {
    private MyAskBarPlusActivity target;

    /**
     * Kept only so that unbind can detach the click listener this binding set on the view.
     */
    private View questionView;
    private View followView;

    public MyAskBarPlusActivity_ViewBinding(final MyAskBarPlusActivity target, View source) {
        this.target = target;

        View view;
        target.myAskbarPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'", FrameLayout.class);
        target.myAskbarDataList = Utils.findRequiredViewAsType(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'", LinearLayout.class);
        target.llMyAskbarPlusLoading = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
        target.tvMyAskbarPlusQuestion = Utils.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'", TextView.class);
        questionView = view;
        // The DebouncingOnClickListener forwards the click to onClick, where the view id selects
        // the tab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
        target.tvMyAskbarPlusFollow = Utils.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'", TextView.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.myAskbarPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'", LinearLayout.class);
        target.vpMyAskbarPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyAskBarPlusActivity target = this.target;
        // target doubles as a released marker: a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myAskbarPlusRecommendList = null;
        target.myAskbarDataList = null;
        target.llMyAskbarPlusLoading = null;
        target.tvMyAskbarPlusQuestion = null;
        target.tvMyAskbarPlusFollow = null;
        target.myAskbarPlusQuestionFollow = null;
        target.vpMyAskbarPlus = null;

        // Removing the listeners drops their reference to the activity, so the views no longer
        // call into it after unbinding.
        questionView.setOnClickListener(null);
        questionView = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
