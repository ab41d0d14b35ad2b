package com.tallalia.webview.home.ui.adapter;

import android.widget.TextView;

import butterknife.BindView;

import com.tallalia.webview.R;

/**
 * Holds the first title, which its generated binding looks up and stores.
 */
class NewsSingleSubHorizotalAdater$ViewHolderThreeNomal {
    @BindView(R.id.tv_news_item_title_1)
    TextView newsItemTitle1;
}
