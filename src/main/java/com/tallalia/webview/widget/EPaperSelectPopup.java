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
