/*
 * Receives download progress: bytes read so far, expected total, and completion.
 */
package com.tallalia.webview.core.glide;

public interface ProgressListener{
    void onProgress(long progress, long total, boolean done);
}
