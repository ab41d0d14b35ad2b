package com.tallalia.webview.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Drop-down list of the e-paper's page names ("name" of each posList entry) under the selector at
 * screen height y; it reaches down to bottomSpace above the screen bottom. A tap goes to listener.
 */
public class EPaperSelectPopup extends PopupWindow {

    public EPaperSelectPopup(int width, Activity activity, AdapterView.OnItemClickListener listener, int bottomSpace, int y,
                             ArrayList<HashMap<String, String>> posList) {
        super(width, activity.getResources().getDisplayMetrics().heightPixels - y - bottomSpace);
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> item : posList) {
            names.add(item.get("name") == null ? "" : item.get("name"));
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(listener);
        list.setBackgroundColor(Color.WHITE);
        setContentView(list);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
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
