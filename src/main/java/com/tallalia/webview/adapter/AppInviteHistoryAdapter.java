package com.tallalia.webview.adapter;

import android.widget.BaseAdapter;

public class AppInviteHistoryAdapter extends BaseAdapter {
}
