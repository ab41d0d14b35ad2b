package com.tallalia.webview.home.ui.adapter;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.tallalia.webview.R;

/**
 * Holds the left image frame, which its generated binding looks up and stores.
 */
class NewsSingleSubHorizotalAdater$ViewHolderOneNomal {
    @BindView(R.id.fl_news_list_nomal_left_image)
    FrameLayout flNewsListNomalLeftImage;
}
