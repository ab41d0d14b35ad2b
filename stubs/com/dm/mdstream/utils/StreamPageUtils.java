// Stands in for com.dm.mdstream.utils.StreamPageUtils (MdStream news-stream SDK): makes the stream pages.
package com.dm.mdstream.utils;

import android.os.Bundle;

import com.dm.mdstream.ui.StreamFragment;

public class StreamPageUtils {
    public static StreamFragment createStreamListFragment(String key) {
        return new StreamFragment();
    }

    public static StreamFragment createStreamDetailsFragment(String url) {
        StreamFragment fragment = new StreamFragment();
        Bundle args = new Bundle();
        args.putString(StreamFragment.ARG_DETAILS_URL, url);
        fragment.setArguments(args);
        return fragment;
    }
}
