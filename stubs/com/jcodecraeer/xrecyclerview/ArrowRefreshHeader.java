// Stand-in for com.jcodecraeer.xrecyclerview.ArrowRefreshHeader (XRecyclerView library): the pull-to-refresh header row.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2, STATE_DONE = 3;
    final AVLoadingIndicatorView spinner;
    final TextView text;
    int state = STATE_NORMAL;
    int height;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        spinner = new AVLoadingIndicatorView(context);
        text = new TextView(context);
        text.setPadding(16, 0, 0, 0);
        addView(spinner);
        addView(text);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setState(STATE_NORMAL);
    }

    int threshold() {
        return (int) (56 * getResources().getDisplayMetrics().density);
    }

    void setVisibleHeight(int h) {
        height = Math.max(0, h);
        getLayoutParams().height = height;
        requestLayout();
    }

    void setState(int s) {
        state = s;
        spinner.setVisibility(s == STATE_REFRESHING ? VISIBLE : GONE);
        text.setText(s == STATE_REFRESHING ? "正在刷新..." : s == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : s == STATE_DONE ? "刷新完成" : "下拉刷新");
    }

    public static String friendlyTime(Date time) {
        long ct = (System.currentTimeMillis() - time.getTime()) / 1000;
        if (ct < 0) return "刚刚";
        if (ct < 60) return "刚刚";
        if (ct < 3600) return Math.max(ct / 60, 1) + "分钟前";
        if (ct < 86400) return ct / 3600 + "小时前";
        if (ct < 2592000) return ct / 86400 + "天前";
        if (ct < 31104000) return ct / 2592000 + "月前";
        return ct / 31104000 + "年前";
    }
}
