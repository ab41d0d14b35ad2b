/*
 * Robolectric tests for TopicPublishActivity, mostly reached by tapping the input on topic 2's
 * TopicDetailActivity. Pictures are added by calling onActivityResult with a PictureSelector
 * result that holds JPEG files written to the cache directory, and img_right_galley sends the
 * post. After a send, each success check reads the first reader's discussion list back over HTTP
 * through get and inspects entry 0. Other tests check that an edited video post is not sent
 * without its video, and that an empty post is refused with a toast while the screen stays open.
 */
package com.tallalia.webview.topicPlus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.home.ui.HomeNewsTabTest.idle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import server.StubServer;

/** Post to a topic from its "join" button: text with a picture uploaded to the server; an empty post refused. */
@RunWith(RobolectricTestRunner.class)
public class TopicPublishActivityTest {

    /**
     * Runs once before any test, so uploads and list reads reach the server.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private static TopicPublishActivity open() throws Exception {
        // Logs in as the reader whose uid 1 the list queries below use.
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        // Tapping the topic's input starts the publisher, and its intent is taken from the shadow
        // application.
        TopicDetailActivityTest.open(2).findViewById(R.id.edt_topic_input_topic).performClick();
        Intent join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TopicPublishActivity screen = Robolectric.buildActivity(TopicPublishActivity.class, join).setup().get();
        idle(15);
        return screen;
    }

    /**
     * Reads the whole response body into memory in 8192-byte chunks. read returns at least one
     * byte or -1, so the loop ends only at the end of the stream, and try-with-resources closes
     * the stream even if a read throws.
     */
    static byte[] get(String url) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Test
    public void aPostWithAPictureIsKeptOnTheServerWaitingForReview() throws Exception {
        TopicPublishActivity screen = open();
        File picture = new File(screen.getCacheDir(), "tram.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 64×48 bitmap compressed to JPEG at quality 90 gives the upload a real
            // picture file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        // The path and the Android Q path both name the same file, so either one the publisher
        // reads finds it.
        media.setPath(picture.getPath());
        media.setAndroidQToPath(picture.getPath());
        // Calls onActivityResult directly with request code 188 and RESULT_OK, as if the picker
        // had returned this one picture.
        screen.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        ((TextView) screen.findViewById(R.id.discuss_change_content_et)).setText("Snow tyres on the bikes too.");
        screen.findViewById(R.id.img_right_galley).performClick();
        idle(15);
        // The screen finishes only after the send is done, so the list read below already holds
        // the post.
        assertTrue(screen.isFinishing());

        String mine = new String(get("https://h5.newsapp.example/topicApi/getMyDiscussList?sid=tallalia&uid=1&pageNum=0"), StandardCharsets.UTF_8);
        JsonObject post = JsonParser.parseString(mine).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("Snow tyres on the bikes too.", post.get("content").getAsString());
        // Status 0 marks the new post as waiting for review.
        assertEquals(0, post.get("discussStatus").getAsInt());
        // The first picture's URL must fetch a non-empty body, which shows the upload is stored
        // and served back.
        String url = post.getAsJsonObject("attUrls").getAsJsonArray("pics").get(0).getAsJsonObject().get("url").getAsString();
        assertTrue("the uploaded picture is served back", get(url).length > 0);
    }

    @Test
    public void aPostWithAPanoramaAndAPhotoSendsBoth() throws Exception {
        TopicPublishActivity screen = open();
        java.util.ArrayList<LocalMedia> picked = new java.util.ArrayList<>();
        for (int w : new int[] {400, 64}) { // 400x48 is a panorama (ratio 4 or more)
            // The 64×48 file has a ratio of about 1.33, so it is an ordinary photo beside the
            // 400×48 panorama, whose ratio is about 8.3.
            File picture = new File(screen.getCacheDir(), "view" + w + ".jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(w, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(picture.getPath());
            media.setAndroidQToPath(picture.getPath());
            picked.add(media);
        }
        // Both files arrive in one picker result, and the server must end up with 2 pictures, so
        // neither kind is dropped.
        screen.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((TextView) screen.findViewById(R.id.discuss_change_content_et)).setText("The bay from the hill.");
        screen.findViewById(R.id.img_right_galley).performClick();
        idle(15);
        assertTrue(screen.isFinishing());
        String mine = new String(get("https://h5.newsapp.example/topicApi/getMyDiscussList?sid=tallalia&uid=1&pageNum=0"), StandardCharsets.UTF_8);
        JsonObject post = JsonParser.parseString(mine).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("The bay from the hill.", post.get("content").getAsString());
        assertEquals(2, post.getAsJsonObject("attUrls").getAsJsonArray("pics").size());
    }

    @Test
    public void anEditedVideoPostIsNotSentWithoutItsVideo() throws Exception {
        TopicPlusColumnListActivityTest.logIn(TopicPlusColumnListActivityTest.READER_ONE);
        TopicPlusColumnListActivityTest.started();
        // Gson builds the bean for discussion 104 of topic 2, which has a video and a video cover
        // but no pictures. It is passed as the Serializable "discussBean" extra, so the editor
        // opens in edit mode.
        Object discuss = new com.google.gson.Gson().fromJson("{\"discussID\": 104, \"topicID\": 2, \"content\": \"Filmed the 7:40 tram in the first snow.\", \"attUrls\": "
                + "{\"videos\": [{\"url\": \"https://h5.newsservice.example/pic/tram.mp4\"}], \"videoPics\": [{\"url\": \"https://h5.newsservice.example/pic/article.png\"}]}}",
                com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse.ListEntity.class);
        // The cast requires ListEntity to be Serializable, otherwise it throws ClassCastException
        // here.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivity.class).putExtra("discussBean", (java.io.Serializable) discuss);
        TopicPublishActivity editor = Robolectric.buildActivity(TopicPublishActivity.class, edit).setup().get();
        idle(15);
        ((TextView) editor.findViewById(R.id.discuss_change_content_et)).setText("Filmed the 7:40 tram in deep snow.");
        editor.findViewById(R.id.img_right_galley).performClick();
        idle(15);
        String mine = new String(get("https://h5.newsapp.example/topicApi/getMyDiscussList?sid=tallalia&uid=1&pageNum=0"), StandardCharsets.UTF_8);
        // Searches the whole response rather than entry 0, so the new text must appear nowhere in
        // the reader's list.
        assertFalse("no post without its video", mine.contains("in deep snow"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void anEmptyPostIsRefused() throws Exception {
        TopicPublishActivity screen = open();
        android.widget.ImageView back = screen.findViewById(R.id.img_left_navagation_back);
        android.widget.EditText box = screen.findViewById(R.id.discuss_change_content_et);
        assertTrue("the back shows", back.isShown() && back.getWidth() > 0 && back.getHeight() > 0 && back.getDrawable() != null);
        // The back and the title must share a parent, and that bar must end no lower than the top
        // of the text box.
        assertTrue("back and title in the bar at the top", back.getParent() == screen.findViewById(R.id.tv_home_title).getParent()
                && ((android.view.View) back.getParent()).getBottom() <= box.getTop());
        assertEquals(screen.getString(R.string.please_input_discuss_content), box.getHint().toString());
        // The name option stays hidden on this post form.
        assertFalse(screen.findViewById(R.id.discuss_change_name_rb).isShown());
        // Sending with an empty box must show the same string as the box's hint in a toast, and
        // the screen must stay open.
        screen.findViewById(R.id.img_right_galley).performClick();
        assertEquals(screen.getString(R.string.please_input_discuss_content), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
