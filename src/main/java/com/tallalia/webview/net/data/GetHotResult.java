/*
 * Wraps one HotKeys string list; it stays null until setHotKeys, and getHotKeys returns that same
 * list reference.
 */
package com.tallalia.webview.net.data;

import java.util.List;

public class GetHotResult {
    private List<String> HotKeys;

    public List<String> getHotKeys() {
        return HotKeys;
    }

    public void setHotKeys(List<String> hotKeys) {
        HotKeys = hotKeys;
    }
}
