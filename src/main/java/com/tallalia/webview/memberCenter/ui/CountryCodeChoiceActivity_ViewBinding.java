/*
 * Binds four views of the country-code chooser screen into fields of CountryCodeChoiceActivity and
 * clears them again. The constructor looks up each view by id in the given root view and casts it
 * to the field's type, failing if one is absent or of another type. unbind must run once
 * afterwards, since a second call finds the target already nulled.
 */
package com.tallalia.webview.memberCenter.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tallalia.webview.R;
import com.tallalia.webview.widget.ZSideBar;

public class CountryCodeChoiceActivity_ViewBinding implements Unbinder {
    private CountryCodeChoiceActivity target;

    public CountryCodeChoiceActivity_ViewBinding(CountryCodeChoiceActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_country_code, "field 'mRecyclerView'", RecyclerView.class);
        target.tvCurrentCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_current_country_code,"field 'tvCurrentCountryCode'", TextView.class);
        target.mZSideBar = Utils.findRequiredViewAsType(source, R.id.zsidebar_country_code, "field 'mZSideBar'", ZSideBar.class);
    }

    @Override
    public void unbind() {
        CountryCodeChoiceActivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRecyclerView = null;
        target.tvCurrentCountryCode = null;
        target.mZSideBar = null;
    }
}
