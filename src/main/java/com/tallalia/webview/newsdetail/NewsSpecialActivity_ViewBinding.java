/*
 * Connects NewsSpecialActivity's fields to views in its layout and sends clicks on four image
 * buttons to the activity's onClick. The constructor fills every field from the source view tree
 * and keeps the four clickable views in its own fields. unbind later nulls the activity's fields,
 * detaches those listeners and clears the target. The constructor runs once per inflated layout,
 * and unbind once after it.
 */
package com.tallalia.webview.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.widget.ListViewOfNews;

public class NewsSpecialActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings were already released.
     */
    private NewsSpecialActivity target;
    /**
     * These four views are kept only so unbind can remove the click listeners set on the back and
     * share buttons. Each is the same object as the matching ImageView field.
     */
    private View specialBackView;
    private View specialShareView;
    private View backView;
    private View shareView;

    public NewsSpecialActivity_ViewBinding(NewsSpecialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another class. A layout without any of these ids therefore fails here rather than
        // later.
        target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // The lookup and the cast are split so the same View can be stored as an ImageView field
        // and also kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
        specialBackView = view;
        // Butter Knife's DebouncingOnClickListener ignores repeat clicks that arrive before the
        // previous one is handled. All four buttons call the same target.onClick, which receives
        // the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = Utils.castView(view2, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
        specialShareView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view3, R.id.img_back, "field 'imgBack'", ImageView.class);
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(view4, R.id.img_share, "field 'imgShare'", ImageView.class);
        shareView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
        target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    }

    /**
     * Fields are nulled first; then the listeners are detached so the views no longer hold
     * anonymous listeners that reference the activity.
     */
    public void unbind() {
        NewsSpecialActivity newsSpecialActivity = this.target;
        if (newsSpecialActivity != null) {
            this.target = null;
            newsSpecialActivity.lvSpecial = null;
            newsSpecialActivity.contentInitProgressbar = null;
            newsSpecialActivity.imgSpecialBack = null;
            newsSpecialActivity.imgSpecialShare = null;
            newsSpecialActivity.imgBack = null;
            newsSpecialActivity.imgShare = null;
            newsSpecialActivity.specialTitile = null;
            newsSpecialActivity.top_tabLayoutParent = null;
            newsSpecialActivity.topTabLayout = null;
            newsSpecialActivity.toolbarLayout = null;
            this.specialBackView.setOnClickListener(null);
            this.specialBackView = null;
            this.specialShareView.setOnClickListener(null);
            this.specialShareView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
        // Reached when target is already null, so calling unbind twice is an error rather than a
        // no-op.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
