/*
 * Reports whether a click comes within 500 ms of the last accepted one, using one static timestamp
 * shared by every caller.
 */
package com.tallalia.webview.digital.guard;

import com.founder.common.util.Logger;

public class ClickGuard {
    private static long lastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        Logger.log("ViewUtil: ", "time: " + time + " timeD: " + timeD + " lastClickTime: " + lastClickTime);
        // A zero or negative gap counts as a normal click.
        if (0 < timeD && timeD < 500) {
            return true;
        }

        lastClickTime = time;
        return false;
    }
}
