package com.tallalia.webview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewOfNews extends ListView {
}
