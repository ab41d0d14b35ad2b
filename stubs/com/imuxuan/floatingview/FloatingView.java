// Stand-in for com.imuxuan.floatingview.FloatingView (FloatingView library): one floating view, made from a layout and
// shown over the content of whichever activity it is attached to.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;
    private WeakReference<FrameLayout> container;
    private int layoutId;
    private c_2 listener;
    private boolean removed = true;

    public static FloatingView get() {
        return INSTANCE;
    }

    /** customView(layoutId) */
    public FloatingView g(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** add: makes the floating view and shows it in the attached activity */
    public FloatingView c() {
        removed = false;
        FrameLayout parent = container == null ? null : container.get();
        if (view == null && parent != null) {
            view = new FloatingMagnetView(parent.getContext());
            if (layoutId != 0) LayoutInflater.from(parent.getContext()).inflate(layoutId, view, true);
            view.listener = listener;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
            lp.bottomMargin = (int) (100 * parent.getResources().getDisplayMetrics().density);
            view.setLayoutParams(lp);
            parent.addView(view);
        }
        return this;
    }

    /** listener */
    public FloatingView r(c_2 listener) {
        this.listener = listener;
        if (view != null) view.listener = listener;
        return this;
    }

    /** attach(activity) */
    public FloatingView e(Activity activity) {
        FrameLayout parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (parent == null) return this;
        if (view != null && view.getParent() != parent) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            parent.addView(view);
        }
        container = new WeakReference<>(parent);
        if (view == null && !removed) c();
        return this;
    }

    /** detach(activity) */
    public FloatingView h(Activity activity) {
        FrameLayout parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (view != null && parent != null && view.getParent() == parent) parent.removeView(view);
        if (container != null && container.get() == parent) container = null;
        return this;
    }

    /** remove */
    public FloatingView s() {
        removed = true;
        if (view != null && view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        return this;
    }

    /** getView */
    public FloatingMagnetView m() {
        return view;
    }

    /** getView, as the frame it is */
    public FrameLayout o() {
        return view;
    }

    /** whether a floating view exists */
    public boolean p() {
        return view != null;
    }

    /** whether the floating view was removed (or never added) */
    public boolean q() {
        return removed;
    }
}
