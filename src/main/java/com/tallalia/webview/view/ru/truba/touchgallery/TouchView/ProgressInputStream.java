package com.tallalia.webview.view.ru.truba.touchgallery.TouchView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 进度流
 */
public class ProgressInputStream extends BufferedInputStream {
    /**
     * 总大小
     */
    protected long totalSize;
    /**
     * 读取的大小
     */
    protected long bytesRead;
    /**
     * 进度监听,可以外部设置监听器
     */
    protected ProgressListener listener;

    /**
     * Instantiates a new Progress input stream.
     *
     * @param inputStream the input stream
     * @param size        the size
     * @param total       the total
     */
    public ProgressInputStream(InputStream inputStream, int size, long total) {
        // size is the internal buffer size passed to BufferedInputStream, not the expected content
        // length.
        super(inputStream, size);
        totalSize = total;
        bytesRead = 0;
    }

    /**
     * Sets progress listener.
     *
     * @param listener the listener
     */
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Read int.
     *
     * @param buffer    the buffer
     * @param byteOffset   the byte offset
     * @param byteCount the byte count
     * @return the int
     * @throws IOException the io exception
     */
    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // progress is counted from the bytes actually returned by the read
        int count = super.read(buffer, byteOffset, byteCount);
        if (count > 0) {
            bytesRead += count;
        }
        // A totalSize of 0 gives Infinity, or NaN at zero bytes, from the float division instead of
        // an exception.
        if (listener != null) {
            listener.onProgress(1.0f * bytesRead / totalSize, bytesRead, totalSize);
        }
        // The listener fires after the read, so a read that throws reports no progress.
        return count;
    }

    /**
     * 进度监听
     */
    public interface ProgressListener {
        /**
         * On progress.
         *
         * @param progress  进度百分比
         * @param bytesRead    已读取多少
         * @param totalSize the total size
         */
        void onProgress(float progress, long bytesRead, long totalSize);
    }
}
