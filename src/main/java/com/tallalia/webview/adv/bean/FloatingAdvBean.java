package com.tallalia.webview.adv.bean;

import java.io.Serializable;

/**
 * Event posted while a list scrolls: start true slides the floating ad aside, false brings it back.
 */
public class FloatingAdvBean implements Serializable {
    boolean isStart;

    public FloatingAdvBean(boolean isStart) {
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }
}
