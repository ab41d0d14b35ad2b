package com.tallalia.webview.widget;

import androidx.recyclerview.widget.RecyclerView;

public class DrawableItemDecoration extends RecyclerView.ItemDecoration {
}
