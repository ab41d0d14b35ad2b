/*
 * Fans the list's scroll events out to registered listeners held through weak references. register
 * adds a listener once, comparing by identity. Each notify method first takes a snapshot through
 * live(), which also drops references whose listener was collected. The callbacks then run on that
 * snapshot.
 */
package com.tallalia.webview.core.helper;

import com.tallalia.webview.event.scroll.EventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes the news list's scroll to the registered rows (held weakly, so gone views drop out).
 */
public class ScrollLocationHelper {

    private static final ScrollLocationHelper INSTANCE = new ScrollLocationHelper();
    private final List<WeakReference<EventListener>> listeners = new ArrayList<>();

    public static ScrollLocationHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventListener listener) {
        // Comparison is by identity, not equals.
        for (EventListener l : live()) {
            if (l == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Walking backwards lets remove(i) run without shifting entries not yet visited. Inserting at
     * 0 keeps registration order in the result.
     */
    private synchronized List<EventListener> live() {
        List<EventListener> result = new ArrayList<>();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            EventListener l = listeners.get(i).get();
            if (l == null) {
                listeners.remove(i);
            } else {
                result.add(0, l);
            }
        }
        return result;
    }

    public void notifyScrollUp(int dy) {
        // Iterating over a snapshot lets a listener register during its callback without changing
        // the list being walked.
        for (EventListener l : live()) {
            l.onScrollUp(dy);
        }
    }

    public void notifyScrollDown(int dy) {
        for (EventListener l : live()) {
            l.onScrollDown(dy);
        }
    }

    public void notifyReachTop() {
        for (EventListener l : live()) {
            l.onScrollReset();
        }
    }

    public void notifyReachBottom() {
        for (EventListener l : live()) {
            l.onScrollEnd();
        }
    }
}
