package com.tallalia.webview.home.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class HomeUserCenterFragment$$ViewBinder<T extends com.tallalia.webview.home.ui.HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id.
        view = finder.findRequiredView(source, 2131755832, "field 'myListView'");
        target.myListView = finder.castView(view, 2131755832, "field 'myListView'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears the list reference held by the fragment.
        target.myListView = null;
    }
}
