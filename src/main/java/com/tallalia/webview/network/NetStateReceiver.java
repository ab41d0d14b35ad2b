/*
 * Tracks network connectivity from system and app-defined broadcasts and passes changes to
 * registered NetStateListener objects. register attaches one shared receiver to the application
 * context. onReceive updates the connected flag and the network type, then notifyListeners sets
 * the application's isWiFi flag from a cached setting and calls each listener. The connected flag,
 * the network type and the listener list are static, so every instance and caller sees the same
 * state.
 */
package com.tallalia.webview.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {

	private static BroadcastReceiver receiver;
	private static boolean connected = false;
	private static NetworkUtils.NetType netType;
	private static ArrayList<NetStateListener> listeners = new ArrayList<>();

	/**
	 * Lazily creates the shared receiver, with a second check under the lock so concurrent first
	 * calls create only one.
	 */
	private static BroadcastReceiver getReceiverInstance() {
		if (receiver == null) {
			synchronized (NetStateReceiver.class) {
				if (receiver == null) {
					receiver = new NetStateReceiver();
				}
			}
		}
		return receiver;
	}
    //网络是否可用
	public static boolean isConnected() {
		return connected;
	}


	private void notifyListeners() {

		try {
			ThemeData appData = (ThemeData) ReaderApplication.applicationContext;
			CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
			String netCache = cacheManager.getString("net_cache_");
			// isWiFi becomes true when connected and the cached flag is not exactly "true". When
			// the flag is "true", isWiFi follows the real network type. A disconnected state gives
			// false.
			if (isConnected()) {
				if (!StringUtils.isEmpty(netCache) && "true".equals(netCache)) {
					NetworkUtils.NetType type = NetworkUtils.getNetworkType(ReaderApplication.applicationContext);
					if (type != null && NetworkUtils.NetType.WIFI == type) {
						appData.isWiFi = true;
					} else {
					    appData.isWiFi = false;
					}
				} else {
				    appData.isWiFi = true;
				}
			} else {
			    appData.isWiFi = false;
			}

		} catch (Exception e) {
			// Failures reading the cache or casting the context are printed and skipped, so
			// listeners are still notified.
			e.printStackTrace();
		}

		if (listeners.isEmpty()) {
			return;
		}

		// Iterates over a copy so that listeners which add or remove themselves inside a callback
		// do not disturb the loop.
		ArrayList<NetStateListener> snapshot = new ArrayList<>(listeners);
		int count = snapshot.size();

		for (int i = 0; i < count; i++) {
			NetStateListener listener = snapshot.get(i);
			if (listener != null) {
				if (isConnected()) {
					listener.onNetConnected(netType);
				} else {
					listener.onNetDisconnected();
				}
			}
		}
	}

	public static void register(Context ctx) {
		ReaderApplication.getInstace().isRegisterNetworkFlag = true;
		IntentFilter itFilter = new IntentFilter();
		itFilter.addAction("com.tallalia.webview.netstatus.CONNECTIVITY_CHANGE");
		itFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		Context appCtx = ctx.getApplicationContext();
		// Registering on the application context ties the registration to the application's
		// lifetime rather than to the caller's.
		appCtx.registerReceiver(getReceiverInstance(), itFilter);

	}

	public static void addListener(NetStateListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		// There is no duplicate check, so a listener added twice is called twice per change, and
		// each removeListener call drops only one copy.
		listeners.add(listener);
	}

	public static void removeListener(NetStateListener listener) {
		if (listeners == null) {
			return;
		}
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}

	public static void unregister(Context ctx) {
		try {

			if (receiver == null || ctx == null) {
				return;
			}

			// The receiver is unregistered only while at least one listener is still in the list.
			if (listeners == null || listeners.size() <= 0) {
				return;
			}

			Context appCtx = ctx.getApplicationContext();
			appCtx.unregisterReceiver(receiver);
			ReaderApplication.getInstace().isRegisterNetworkFlag = false;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Adopts the instance Android delivered this broadcast to as the shared one, so unregister
		// targets that instance.
		NetStateReceiver.receiver = this;
		if (intent == null || intent.getAction() == null) {
			return;
		}
		if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) ||
			intent.getAction().equalsIgnoreCase("com.tallalia.webview.netstatus.CONNECTIVITY_CHANGE")) {
			if (!NetworkUtils.isNetworkAvailable(context)) {
			    connected = false;
		     } else {
			    connected = true;
			    // netType is refreshed only on connect, and listeners receive it only through
			    // onNetConnected.
			    netType = NetworkUtils.getNetworkType(context);
			}
			// 通知监听者
			notifyListeners();
		}
	}

}
