/*
 * Reduces the active network to one of three states, none, Wi-Fi or mobile, and reports each
 * change through callbacks. start() records the current state and registers a connectivity
 * broadcast receiver; every broadcast re-reads the state, and onChange compares it with the last
 * one. A Wi-Fi/mobile switch goes to the NetEventListener, a loss to both listeners, and a return
 * from none to the NetStateCallback. stop() unregisters the receiver, after which start() may
 * register again.
 */
package com.tallalia.webview.smallVideo.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.founder.common.util.Logger;

/**
 * Watches connectivity for the short-video player: tells a switch between Wi-Fi and mobile data,
 * a loss of network and a reconnection.
 */
public class NetworkMonitor {

    public interface NetEventListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetStateCallback {
        void onReconnected(boolean isMobileConnected);

        void onDisconnected();
    }

    private static final int NONE = 0, WIFI = 1, MOBILE = 2;
    private final Context context;
    private NetEventListener eventListener;
    private NetStateCallback stateCallback;
    /**
     * -1 matches no state, so an onChange before start() fires nothing except for a drop to none.
     */
    private int lastType = -1;
    private BroadcastReceiver receiver;

    public NetworkMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNetEventListener(NetEventListener listener) {
        this.eventListener = listener;
    }

    public void setNetStateCallback(NetStateCallback callback) {
        this.stateCallback = callback;
    }

    private int currentType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public void start() {
        if (receiver != null) {
            return;
        }
        // Seeded before registering, so a broadcast that reports the same state as now gives no
        // event.
        lastType = currentType();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onChange(currentType());
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    void onChange(int type) {
        Logger.d("NetworkMonitor", "net type " + lastType + " -> " + type);
        int last = lastType;
        lastType = type;
        if (type == last) {
            return;
        }
        if (type == NONE) {
            if (eventListener != null) eventListener.onNetDisconnected();
            if (stateCallback != null) stateCallback.onDisconnected();
            return;
        }
        if (eventListener != null) {
            if (last == WIFI && type == MOBILE) eventListener.onWifiTo4G();
            if (last == MOBILE && type == WIFI) eventListener.on4GToWifi();
        }
        // Only a move out of none counts as a reconnection: 0 -> 2 calls onReconnected(true), 0 ->
        // 1 calls onReconnected(false), while 1 -> 2 calls only onWifiTo4G.
        if (last == NONE && stateCallback != null) {
            stateCallback.onReconnected(type == MOBILE);
        }
    }
}
