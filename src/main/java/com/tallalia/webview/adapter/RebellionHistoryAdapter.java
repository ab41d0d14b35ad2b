package com.tallalia.webview.adapter;

import android.widget.BaseAdapter;

public class RebellionHistoryAdapter extends BaseAdapter {
}
