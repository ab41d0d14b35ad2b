package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertTrue;
import static com.tallalia.webview.home.ui.BaoliaoServiceTest.videoUploaded;
import static com.tallalia.webview.baoliao.ui.BaoLiaoActivityTest.logIn;

import android.content.Intent;

import com.tallalia.webview.ReaderApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StubServer;

/** Posting to a topic, the video part: the post screen hands its video to TopicService, which compresses it and posts it to the topic. */
@RunWith(RobolectricTestRunner.class)
public class TopicServiceTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aTopicVideoIsCompressedThenUploadedWithThePost() throws Exception {
        ReaderApplication app = logIn();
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

        boolean uploaded = videoUploaded();
        assertTrue("the video is compressed to its own file", compressed.isFile());
        assertTrue("the compressed video is uploaded", uploaded);
    }
}
