// Stand-in for com.hw.videoprocessor.VideoProcessor (VideoProcessor library, shrunk name e_2): "compresses" a video by
// copying it through to the output file, reporting progress and stopping when cancelled.
package com.hw.videoprocessor;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class e_2 {

    /** progress listener: a(percent, position in seconds) */
    public interface d_2 {
        void a(int percent, float seconds);
    }

    private static volatile d_2 listener;

    /** sets the progress listener */
    public static void d(d_2 l) {
        listener = l;
    }

    /** processes input into output; width and height 0 keep the size */
    public static void a(Context context, Uri input, String output, int width, int height) throws IOException {
        float seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, input);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms != null) seconds = Long.parseLong(ms) / 1000f;
        } catch (RuntimeException ignored) {
        } finally {
            retriever.release();
        }
        a_2.a = true;
        // a plain path or file: URI is read as the file, as the library's MediaExtractor does
        String scheme = input.getScheme();
        InputStream in = scheme == null || "file".equals(scheme) ? new java.io.FileInputStream(input.getPath())
                : context.getContentResolver().openInputStream(input);
        if (in == null) throw new IOException("cannot open " + input);
        long total = 0;
        try {
            total = in.available();
        } catch (IOException ignored) {
        }
        OutputStream out = new FileOutputStream(output);
        try {
            byte[] buf = new byte[64 * 1024];
            long done = 0;
            int lastPercent = -1, n;
            while ((n = in.read(buf)) > 0) {
                if (c_2.a || com.hw.videoprocessor.g.a_2.b) throw new IOException("cancelled");
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    report(percent, seconds * percent / 100f);
                }
            }
        } finally {
            in.close();
            out.close();
            a_2.a = false;
        }
        report(100, seconds);
    }

    private static void report(int percent, float seconds) {
        d_2 l = listener;
        if (l != null) l.a(percent, seconds);
    }
}
