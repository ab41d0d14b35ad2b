/*
 * Keeps weakly referenced ProgressListener objects in a static synchronized list and fans progress
 * out through the broadcaster. The broadcaster forwards each update to every listener still
 * reachable and prunes references whose listener has been collected. removeListener finds a
 * listener's wrapper by identity through findReference and removes it, ignoring null. Because the
 * references are weak, a listener held only by this list can vanish between updates.
 */
package com.tallalia.webview.core.glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressDispatcher {
    private static final List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<>());
    private static final ProgressListener broadcaster = new ProgressListener() {
        @Override
        public void onProgress(long bytesRead, long expectedLength, boolean isCompleted) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ProgressListener pl = listeners.get(i).get();
                if (pl == null) {
                    // drop listeners that have been garbage collected
                    listeners.remove(i);
                    // Stepping i and size back keeps the loop on the element that shifted into
                    // slot i, e.g. clearing slot 1 of 3 makes the old slot 2 the new slot 1.
                    i--;
                    size--;
                } else {
                    pl.onProgress(bytesRead, expectedLength, isCompleted);
                }
            }
        }
    };

    private static WeakReference<ProgressListener> findReference(ProgressListener listener) {
        List<WeakReference<ProgressListener>> list = listeners;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            WeakReference<ProgressListener> reference = list.get(i);
            // Comparison is by identity, so an equal but distinct listener is not matched; the
            // first matching wrapper is returned.
            if (reference.get() == listener) {
                return reference;
            }
        }
        return null;
    }

    public static void removeListener(ProgressListener listener) {
        if (listener != null) {
            WeakReference<ProgressListener> reference = findReference(listener);
            if (reference != null) {
                listeners.remove(reference);
            }
        }
    }
}
