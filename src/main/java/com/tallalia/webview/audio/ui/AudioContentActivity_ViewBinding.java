/*
 * Connects AudioContentActivity's fields to the views in its layout and wires four of them to the
 * activity's onClick. The constructor looks up every required view by id and stores it in the
 * matching field; for the back button, share button and two tab layouts it also keeps the view and
 * attaches a debounced click listener. unbind reverses this by clearing each field, detaching the
 * listeners and forgetting the views, and it may run only once per binding.
 */
package com.tallalia.webview.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ViewPagerSlide;

public class AudioContentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private AudioContentActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View leftBackView;
    private View shareBtnView;
    private View introLayoutView;
    private View audioLayoutView;

    public AudioContentActivity_ViewBinding(final AudioContentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from the layout,
        // using the description to name the field and method.
        view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        leftBackView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread message, so a rapid double tap calls onClick once; all four listeners
        // forward to the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType also casts the view, throwing IllegalStateException if it has a
        // different type.
        target.bg_img_details = Utils.findRequiredViewAsType(source, R.id.bg_img_details, "field 'bg_img_details'", ImageView.class);
        target.left_img = Utils.findRequiredViewAsType(source, R.id.left_img, "field 'left_img'", ImageView.class);
        target.click_count = Utils.findRequiredViewAsType(source, R.id.click_count, "field 'click_count'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'onClick'");
        target.share_btn = Utils.castView(view, R.id.share_btn, "field 'share_btn'", ImageView.class);
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intro_layout, "field 'intro_layout' and method 'onClick'");
        target.intro_layout = Utils.castView(view, R.id.intro_layout, "field 'intro_layout'", LinearLayout.class);
        introLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audio_layout' and method 'onClick'");
        target.audio_layout = Utils.castView(view, R.id.audio_layout, "field 'audio_layout'", LinearLayout.class);
        audioLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.intro_tv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'intro_tv'", TextView.class);
        target.audio_tv = Utils.findRequiredViewAsType(source, R.id.audio_tv, "field 'audio_tv'", TextView.class);
        // The underline views need no cast because their fields are plain View.
        target.intro_line = Utils.findRequiredView(source, R.id.intro_line, "field 'intro_line'");
        target.audio_line = Utils.findRequiredView(source, R.id.audio_line, "field 'audio_line'");
        target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
        target.top_center_layout = Utils.findRequiredViewAsType(source, R.id.top_center_layout, "field 'top_center_layout'", LinearLayout.class);
        // The pager's layout id is viewpager, while the field is vpNews.
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpNews'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        AudioContentActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views after teardown.
        target.left_back = null;
        target.bg_img_details = null;
        target.left_img = null;
        target.click_count = null;
        target.title = null;
        target.share_btn = null;
        target.intro_layout = null;
        target.audio_layout = null;
        target.intro_tv = null;
        target.audio_tv = null;
        target.intro_line = null;
        target.audio_line = null;
        target.top_layout = null;
        target.top_center_layout = null;
        target.vpNews = null;

        // Listeners are removed so the views no longer hold the anonymous listeners that reference
        // the activity.
        leftBackView.setOnClickListener(null);
        leftBackView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        introLayoutView.setOnClickListener(null);
        introLayoutView = null;
        audioLayoutView.setOnClickListener(null);
        audioLayoutView = null;
    }
}
