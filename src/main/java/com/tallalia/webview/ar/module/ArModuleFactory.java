package com.tallalia.webview.ar.module;

import com.baidu.ar.ARProxyManager;
import com.baidu.ar.ARType;

/**
 * Makes the module of a case type; null when the engine or the type has none.
 */
public class ArModuleFactory {
    public static ArModule create(ARType type, ARProxyManager proxyManager) {
        if (type == null || proxyManager == null) {
            return null;
        }
        return new ArModule(type, proxyManager);
    }
}
