/*
 * Holds the RecyclerView found under R.id.recyclerview in the view passed in; the constructor
 * binds it through ButterKnife, so the field is set once construction returns.
 */
package com.tallalia.webview.topquick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallalia.webview.R;

public class ViewHolderTopQuick$ViewHolderTopQuickStatic {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;

    public ViewHolderTopQuick$ViewHolderTopQuickStatic(View view) {
        ButterKnife.bind(this, view);
    }
}
