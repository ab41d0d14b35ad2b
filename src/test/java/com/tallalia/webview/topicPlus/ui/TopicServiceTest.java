package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.core.cache.CacheManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import server.StubServer;

/** Job 2.6.3, the video part: the post screen hands its video to TopicService, which compresses it and posts it to the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicServiceTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aTopicVideoIsCompressedThenUploadedWithThePost() throws Exception {
        ReaderApplication app = (ReaderApplication) RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\",\"mobile\":\"13800000001\"}");
        app.isLogins = true;
        File video = new File(app.getCacheDir(), "parade.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        File compressed = new File(app.getCacheDir(), "parade_small.mp4");
        ArrayList<String> media = new ArrayList<>();
        media.add(video.getPath());
        // the intent TopicPublishActivity sends for a video post
        Intent intent = new Intent(app, TopicService.class)
                .putExtra("videoPath", video.getPath()).putExtra("filePath", compressed.getPath()).putExtra("dataList", media)
                .putExtra("topicID", "1").putExtra("uid", "1").putExtra("isOne", true).putExtra("content", "The parade from our balcony");
        TopicService service = Robolectric.buildService(TopicService.class, intent).create().get();
        // on the service's worker thread, while the main thread runs
        new Thread(() -> service.onHandleIntent(intent)).start();

        boolean uploaded = false;
        for (int i = 0; i < 100 && !uploaded; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
            for (JsonElement e : JsonParser.parseReader(new InputStreamReader(
                    new URL("https://h5.newsportal.example/stub/kept").openStream(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                uploaded |= "upload".equals(e.getAsJsonObject().get("path").getAsString()) && e.getAsJsonObject().get("key").getAsString().endsWith(".mp4");
            }
        }
        assertTrue("the video is compressed to its own file", compressed.isFile());
        assertTrue("the compressed video is uploaded", uploaded);
    }
}
