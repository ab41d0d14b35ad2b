/*
 * Shows the sub-columns passed under "column" in a vertical RecyclerView with
 * TvCastColumnAdapter2, reusing the tvcast_list_fragment layout by hiding its ListView. The
 * toolbar constructor records the header index used for top padding and sets needScrollOffset.
 * TvCastFragment.padBelowHomeBar adds that padding only when "isHomeScroll" is true in the
 * arguments and the isScroll resource is true.
 */
package com.tallalia.webview.tvcast.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tallalia.webview.tvcast.adapter.TvCastColumnAdapter2;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub-channels of a TV/radio column as a grid of live channels and video columns (every style but 1), shown by TvCastParentFragment.
 * Arguments: "column" (the ColumnClassifyResponse with its sub-columns), "isHomeScroll".
 */
public class TvCastGonggeFragment extends Fragment {

    /**
     * Public, so the host can reach and scroll the list after onCreateView has set it.
     */
    public RecyclerView tvRecyclerView;
    /** Set while the home toolbar header overlaps the list; the parent then scrolls it once. */
    public boolean needScrollOffset;
    /**
     * Stays -1 without a toolbar; padBelowHomeBar then takes the 46dp-plus-status-bar branch,
     * since only 0 selects the taller header.
     */
    private int headerIndex = -1;
    private View toolbarExtraView;

    public TvCastGonggeFragment() {
    }

    /**
     * With a null toolbar, headerIndex stays -1 and needScrollOffset stays false.
     */
    public TvCastGonggeFragment(Toolbar toolbar, LinearLayout toolbarContainer, View toolbarShadowView, LinearLayout toolbarLayout,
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
        // themeGray 1 picks the grey resource, 0 parses the themeColor string, and any other value
        // uses the default theme_color.
        int themeColor = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey)
                : themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : getResources().getColor(R.color.theme_color);
        List<ColumnClassifyResponse.ColumnsBean> columns = new ArrayList<>();
        // Missing arguments, a missing "column" entry or null columns all leave an empty list, so
        // the adapter still gets a non-null list.
        ColumnClassifyResponse response = getArguments() == null ? null : (ColumnClassifyResponse) getArguments().getSerializable("column");
        if (response != null && response.getColumns() != null) {
            columns.addAll(response.getColumns());
        }
        // Both views live in the shared layout; only the RecyclerView is shown here.
        view.findViewById(R.id.tvcast_listview).setVisibility(View.GONE);
        tvRecyclerView = view.findViewById(R.id.tvcast_recyclerview);
        tvRecyclerView.setVisibility(View.VISIBLE);
        // Padding is set before the adapter, so the first layout already clears the home bar.
        TvCastFragment.padBelowHomeBar(this, tvRecyclerView, headerIndex);
        tvRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        tvRecyclerView.setAdapter(new TvCastColumnAdapter2(getContext(), columns, themeColor));
        return view;
    }
}
