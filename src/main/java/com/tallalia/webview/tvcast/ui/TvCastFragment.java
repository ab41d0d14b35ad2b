package com.tallalia.webview.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import android.widget.ListView;
import com.tallalia.webview.tvcast.adapter.TvCastColumnAdapter;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-channels of a TV/radio column as a list (column style 1), shown by TvCastParentFragment.
 * Arguments: "column" (the ColumnClassifyResponse with its sub-columns), "isHomeScroll".
 */
public class TvCastFragment extends Fragment {

    public ListView listView;
    /** Set while the home toolbar header overlaps the list; the parent then scrolls it once. */
    public boolean needScrollOffset;
    private int headerIndex = -1;
    private View toolbarExtraView;

    public TvCastFragment() {
    }

    public TvCastFragment(Toolbar toolbar, LinearLayout toolbarContainer, View toolbarShadowView, LinearLayout toolbarLayout,
                                View toolbarDivider, int headerIndex, View toolbarExtraView) {
        if (toolbar != null) {
            this.headerIndex = headerIndex;
            this.toolbarExtraView = toolbarExtraView;
            needScrollOffset = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tvcast_list_fragment, container, false);
        ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
        int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
        List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
        ColumnClassifyResponse response = getArguments() == null ? null : (ColumnClassifyResponse) getArguments().getSerializable("column");
        if (response != null && response.getColumns() != null) {
            columns.addAll(response.getColumns());
        }
        listView = view.findViewById(R.id.tvcast_listview);
        padBelowHomeBar(this, listView, headerIndex);
        listView.setAdapter(new TvCastColumnAdapter(getContext(), columns, themeColor));
        return view;
    }

    /** Clears the home bar as the details fragment does: the two-row header when it was handed, else the toolbar. */
    static void padBelowHomeBar(Fragment fragment, View list, int headerIndex) {
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("isHomeScroll") && fragment.getResources().getBoolean(R.bool.isScroll)) {
            list.setPadding(0, (headerIndex == 0 ? DensityUtils.dip2px(fragment.getContext(), 40) + ReaderApplication.getInstace().homeToolbarTopHeight
                    : DensityUtils.dip2px(fragment.getContext(), 46)) + ScreenUtils.getStatusBarHeight(fragment.getContext()), 0, 0);
        }
    }

    /** The stream list (the MdStream SDK's own fragment) clears the home bar as this list does, once it has its view. */
    public static void padBelowHomeBar(final Fragment stream, final int headerIndex) {
        Bundle args = stream.getArguments() == null ? new Bundle() : stream.getArguments();
        args.putBoolean("isHomeScroll", true);
        stream.setArguments(args);
        stream.getViewLifecycleOwnerLiveData().observe(stream, new Observer<LifecycleOwner>() {
            @Override
            public void onChanged(LifecycleOwner owner) {
                if (owner != null) {
                    padBelowHomeBar(stream, stream.getView(), headerIndex);
                }
            }
        });
    }
}
