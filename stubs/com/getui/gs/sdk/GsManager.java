// Stands in for com.getui.gs.sdk.GsManager (Getui GS analytics). No analytics server is reachable: events are only
// logged (when GsConfig debug is on), a timed event with the time since its begin.
package com.getui.gs.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.getui.gs.ias.core.GsConfig;

import org.json.JSONObject;

import java.util.HashMap;

public class GsManager {
    private static final GsManager INSTANCE = new GsManager();
    private final HashMap<String, Long> begun = new HashMap<>();

    public static GsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void onEvent(String eventId, JSONObject properties) {
        log(eventId, properties, -1);
    }

    public synchronized void onBeginEvent(String eventId, JSONObject properties) {
        begun.put(eventId, SystemClock.elapsedRealtime());
    }

    public synchronized void onEndEvent(String eventId, JSONObject properties) {
        Long start = begun.remove(eventId);
        if (start != null) {
            log(eventId, properties, SystemClock.elapsedRealtime() - start);
        }
    }

    private static void log(String eventId, JSONObject properties, long durationMs) {
        if (GsConfig.isDebugEnable()) {
            Log.d("GsManager", eventId + (durationMs >= 0 ? " " + durationMs + "ms " : " ") + properties);
        }
    }
}
