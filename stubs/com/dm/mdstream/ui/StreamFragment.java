// Stands in for com.dm.mdstream.ui.StreamFragment (MdStream news-stream SDK). A details page shows its H5 URL in a
// WebView and shares that page (its title and URL); a stream list shows the stand-in's own items (the stream server
// is not reachable), and a tap opens the details class the app gave MdStream with the item's page.
package com.dm.mdstream.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareInfo;

public class StreamFragment extends Fragment {
    public static final String ARG_DETAILS_URL = "detailsUrl";
    static final String[] TITLES = {"新闻推荐：城市图书馆延长开放时间", "新闻推荐：滨江步道全线贯通"};
    static final String[] PAGES = {"https://h5.newsservice.example/stream/1.html", "https://h5.newsservice.example/stream/2.html"};
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String url = getArguments() == null ? null : getArguments().getString(ARG_DETAILS_URL);
        if (url == null) {
            ListView list = new ListView(inflater.getContext());
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, TITLES));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (MdStream.detailsActivityClass != null) {
                        startActivity(new Intent(getActivity(), MdStream.detailsActivityClass).putExtra("detailsH5Url", PAGES[position]));
                    }
                }
            });
            return list;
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
