package com.tallalia.webview.home.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tallalia.webview.ReaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import server.StubServer;

/** Sending a news tip, the video part: the tip form hands its video to BaoliaoService, which compresses it and sends the tip with it. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoServiceTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aTipVideoIsCompressedThenUploadedWithTheTip() throws Exception {
        ReaderApplication app = logIn();
        // the picker's video, as the media store serves it
        String video = "content://media/external/video/media/7/storm.mp4";
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse(video), new ByteArrayInputStream(new byte[4096]));
        File compressed = new File(app.getCacheDir(), "storm_small.mp4");
        ArrayList<String> media = new ArrayList<>();
        media.add(video);
        // the intent HomeBaoliaoFragment.startVideoService sends
        Intent intent = new Intent(app, BaoliaoService.class)
                .putExtra("videoPath", video).putExtra("filePath", compressed.getPath())
                .putExtra("contentStr", "Storm drain overflowing on Elm Road").putExtra("nameStr", "Reader One")
                .putExtra("phoneStr", "13800000001").putExtra("dataList", media).putExtra("isOne", true);
        BaoliaoService service = Robolectric.buildService(BaoliaoService.class, intent).create().get();
        // on the service's worker thread, while the main thread runs
        new Thread(() -> service.onHandleIntent(intent)).start();

        boolean uploaded = videoUploaded();
        assertTrue("the video is compressed to its own file", compressed.isFile());
        assertTrue("the compressed video is uploaded", uploaded);
    }

    /** Whether the server keeps an uploaded .mp4 within 100 rounds (200 ms each), the main thread running meanwhile. */
    public static boolean videoUploaded() throws Exception {
        boolean uploaded = false;
        for (int i = 0; i < 100 && !uploaded; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                    new URL("https://h5.newsportal.example/stub/kept").openStream(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                uploaded |= "upload".equals(e.getAsJsonObject().get("path").getAsString()) && e.getAsJsonObject().get("key").getAsString().endsWith(".mp4");
            }
        }
        return uploaded;
    }
}
