package com.tallalia.webview.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Drop-down list of an e-paper issue's pages ("name" of each entry); a tap goes to the listener.
 * The list is as wide as given and at most as tall as the screen below anchorY less bottomMargin.
 */
public class EPaperSelectPopup extends PopupWindow {
    public EPaperSelectPopup(int width, Activity activity, AdapterView.OnItemClickListener listener, int bottomMargin,
                             int anchorY, ArrayList<HashMap<String, String>> pages) {
        super(activity);
        ListView list = new ListView(activity);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new SimpleAdapter(activity, pages, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        list.setOnItemClickListener(listener);
        setContentView(list);
        setWidth(width);
        int room = activity.getResources().getDisplayMetrics().heightPixels - anchorY - bottomMargin;
        setHeight(room > 0 ? room : ListView.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
