// Stands in for com.dm.mdstream.ui.StreamFragment (MdStream news-stream SDK). A details page shows its H5 URL in a
// WebView and shares that page (its title and URL); a stream list has no reachable stream server and stays empty.
package com.dm.mdstream.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;

public class StreamFragment extends Fragment {
    public static final String ARG_DETAILS_URL = "detailsUrl";
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments() == null ? null : getArguments().getString(ARG_DETAILS_URL);
        if (url == null) {
            return new FrameLayout(inflater.getContext());
        }
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        return webView;
    }

    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        if (webView != null) {
            info.shareTitle = webView.getTitle();
            info.shareWebUrl = webView.getUrl();
        }
        return info;
    }
}
