// Stands in for the minified Shuwen analytics entry com.shuwen.analytics.l: o(ctx) starts it, x() sends an event at
// once, u() queues it. No analytics server is reachable: events are only logged.
package com.shuwen.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class l {
    public static void o(Context context) {
    }

    public static void x(String event, Map<String, String> params, boolean immediately) {
        Log.d("ShuwenAnalytics", event + " " + params);
    }

    public static void u(String event, Map<String, String> params) {
        Log.d("ShuwenAnalytics", event + " " + params);
    }
}
