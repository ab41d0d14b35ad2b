package com.tallalia.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TopicDiscussAddPicsLines extends View {
}
