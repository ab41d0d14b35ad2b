package com.tallalia.webview.ar.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * An AR ability module of one case type, taken from the engine's proxy manager. It reports
 * recognitions and messages to its listener.
 */
public class ArModule {
    public interface ArModuleListener {
        void onRecognized(ARType arType, String arKey);

        void onMessage(String message);
    }

    final ARType type;
    final ARProxyManager proxyManager;
    ArModuleListener listener;

    ArModule(ARType type, ARProxyManager proxyManager) {
        this.type = type;
        this.proxyManager = proxyManager;
    }

    public void setListener(ArModuleListener listener) {
        this.listener = listener;
    }
}
