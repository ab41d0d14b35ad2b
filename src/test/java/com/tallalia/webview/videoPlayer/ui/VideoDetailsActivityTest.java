/*
 * Robolectric tests of the video article screen. Each screen is opened through open, which builds
 * the intent with NavigationHelper.openNewsDetailFromMap from a list-item map and then sets up
 * VideoDetailsActivity from that intent. The tests cover the like count and toast, the comment
 * fragment, related videos, the phone layout, comment counts after posts and deletes, a liked
 * comment among the hot ones, a removed article, and collecting while logged out. Taps wait 600 ms
 * first, and the tests that post comments put a login into the CacheManager and set isLogins
 * before opening.
 */
package com.tallalia.webview.videoPlayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.tallalia.webview.activites.ActivitesViewPagerFragmentTest.find;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.tallalia.webview.R;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.comment.ui.CommentActivityTest;
import com.tallalia.webview.comment.ui.CommentListFragment;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.newsdetail.NewsDetailActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.HashMap;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** Opens a video article from a list item the way NavigationHelper.openNewsDetailFromMap does. */
    static VideoDetailsActivity open(String id, String title) throws Exception {
        NewsDetailActivityTest.configOfTheStart();
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        // Gives ShadowMediaPlayer a 30000 ms duration and a 10 ms preparation delay for the
        // article's video URL, the same URL put into the item's videoUrl below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("https://h5.newsservice.example/video/" + id + ".mp4")), new ShadowMediaPlayer.MediaInfo(30000, 10));
        // A bare activity serves as the context that starts the detail screen.
        final Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> item = new HashMap<>();
        item.put("fileID", id);
        item.put("title", title);
        item.put("columnID", "22");
        item.put("articleType", "2");
        item.put("videoUrl", "https://h5.newsservice.example/video/" + id + ".mp4");
        NavigationHelper.openNewsDetailFromMap(from, item);
        // Robolectric records the started intent but does not launch it, so the detail activity is
        // built from it here and settled after setup.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoDetailsActivity detail = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        NewsDetailActivityTest.settle();
        return detail;
    }

    @Test
    public void aVideoArticleShowsItsCountsTakesALikeListsItsCommentsAndOpensARelatedItem() throws Exception {
        VideoDetailsActivity detail = open("2201", "Ferry crossing at sunrise");
        View screen = detail.getWindow().getDecorView();
        assertNotNull(find(screen, "Ferry crossing at sunrise"));
        TextView likes = detail.like_count;
        // The shown count, 3, must rise to 4 after the like below.
        assertEquals("3", likes.getText().toString());
        assertEquals("写评论", detail.commit_tv.getText().toString());
        assertNotNull(detail.img_great_nor.getDrawable());
        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        detail.img_great_nor.performClick();
        NewsDetailActivityTest.settle();
        assertEquals(detail.getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());
        assertEquals("4", likes.getText().toString());
        // A successful like also shows the cancel icon.
        assertEquals(View.VISIBLE, detail.img_cancel_great.getVisibility());

        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container) instanceof CommentListFragment);

        assertEquals(View.VISIBLE, find(screen, "相关视频").getVisibility());
        View related = find(screen, "Tram line 4 test run");
        // Climbs from the title text to the row that is a direct child of the ListView, then
        // clicks that row.
        while (!(related.getParent() instanceof ListView)) {
            related = (View) related.getParent();
        }
        related.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The related item opens another video article and passes its id, 2202, as an int extra.
        assertEquals(2202, next.getIntExtra("news_id", 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aPhoneScreenShowsThePlayerTitleLikeRelatedRowsAndCommentEntry() throws Exception {
        VideoDetailsActivity detail = open("2201", "Ferry crossing at sunrise");
        View screen = detail.getWindow().getDecorView();
        // The player frame takes up less than half of the 780dp screen height.
        assertTrue(detail.ratio_framelayout.getHeight() < screen.getHeight() / 2);
        assertEquals("Ferry crossing at sunrise", detail.videoplayer_title.getText().toString());
        for (View v : new View[]{detail.videoplayer_title, detail.img_great_nor, detail.related_tv,
                find(detail.listview_related, "Tram line 4 test run"), detail.commit_tv}) {
            assertTrue(String.valueOf(v), NewsDetailActivityTest.onScreen(v));
        }
        ListView related = detail.listview_related;
        // A ListView creates children only for visible rows, so the child count equals the adapter
        // count only when every row is laid out.
        assertEquals("every related row is laid out", related.getAdapter().getCount(), related.getChildCount());
        assertTrue("the last row, title and all, lies within the list", related.getChildAt(related.getChildCount() - 1).getBottom() <= related.getHeight());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void aPhoneScreenListsAVideosCommentsInTheRoomLeftAndSizesTheBarButtons() throws Exception {
        VideoDetailsActivity detail = open("2202", "Tram line 4 test run");
        ListView comments = detail.findViewById(R.id.comment_list);
        // The comment list is as tall as its container, so it fills the room left under the
        // article.
        assertEquals(detail.comment_fragment_container.getHeight(), comments.getHeight());
        comments.setSelection(comments.getHeaderViewsCount()); // past the video's own header
        NewsDetailActivityTest.settle();
        // At least two comment rows must be visible once the list has scrolled past the header.
        assertTrue(CommentActivityTest.commentsShown(comments) >= 2);
        for (View button : new View[]{detail.imgBtnCommontViewer, detail.imgBtnDetailShare}) {
            // Each bar button needs a nonzero size and a foreground drawable.
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && button.getForeground() != null);
        }
    }

    @Test
    public void aVideosCommentCountFollowsPostsAndDeletes() throws Exception {
        com.tallalia.webview.ReaderApplication app = (com.tallalia.webview.ReaderApplication) RuntimeEnvironment.getApplication();
        // Stores a login in the cache and marks the app as logged in before opening, so that
        // comments are posted as user 1.
        com.tallalia.webview.core.cache.CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        VideoDetailsActivity detail = open("2245", "Harbour lights at dusk");
        detail.onWindowFocusChanged(true); // the shown page has the focus
        for (String comment : new String[]{"Lovely light.", "Watched it twice."}) {
            Thread.sleep(600);
            detail.findViewById(R.id.img_btn_comment_publish).performClick();
            CommentActivityTest.submit(detail.mMyBottomSheetDialog, comment);
        }
        // Reopening the article reads the count again: 2 after both posts, and 1 after the delete
        // below.
        assertEquals("2", open("2245", "Harbour lights at dusk").tv_detailed_comment_num.getText().toString());
        CommentActivityTest.row(detail, "Lovely light.").findViewById(R.id.delete).performClick();
        NewsDetailActivityTest.settle();
        assertEquals("1", open("2245", "Harbour lights at dusk").tv_detailed_comment_num.getText().toString());
    }

    @Test
    public void aCommentLikedAfterTheListLoadedShowsAmongTheHotOnesOnTheNextLoad() throws Exception {
        com.tallalia.webview.ReaderApplication app = (com.tallalia.webview.ReaderApplication) RuntimeEnvironment.getApplication();
        com.tallalia.webview.core.cache.CacheManager.getInstance(app).put("login", "{\"success\":true,\"sid\":\"tallalia\",\"uid\":1,\"nickName\":\"Reader One\"}");
        app.isLogins = true;
        VideoDetailsActivity detail = open("2201", "Ferry crossing at sunrise"); // no comments yet, so no hot ones
        detail.onWindowFocusChanged(true);
        Thread.sleep(600);
        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        CommentActivityTest.submit(detail.mMyBottomSheetDialog, "Worth getting up early for.");
        // Likes the comment after the list has loaded; the next post reloads the list, where this
        // comment should come back among the hot ones.
        CommentActivityTest.row(detail, "Worth getting up early for.").findViewById(R.id.comment_prise_ll).performClick();
        NewsDetailActivityTest.settle();
        Thread.sleep(600);
        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        CommentActivityTest.submit(detail.mMyBottomSheetDialog, "The mist lifts by seven.");
        ListView list = detail.findViewById(R.id.comment_list);
        int shown = 0;
        // getView builds every row of the adapter, including rows off screen. The loop counts rows
        // whose content is the liked comment: once among the hot ones and once among the newest,
        // so 2.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.text_newcomment_content);
            shown += text != null && "Worth getting up early for.".equals(text.getText().toString()) ? 1 : 0;
        }
        assertEquals("the liked comment shows at the top as a hot one and among the newest", 2, shown);
    }

    @Test
    public void aRemovedVideoArticleSaysSoAndCollectingLoggedOutAsksForLogin() throws Exception {
        // Article 2299 shows the error layout with the deletion message.
        VideoDetailsActivity gone = open("2299", "Removed video");
        assertEquals(View.VISIBLE, gone.layoutError.getVisibility());
        assertEquals("该稿件已被删除", gone.view_error_tv.getText().toString());

        VideoDetailsActivity detail = open("2202", "Tram line 4 test run");
        Thread.sleep(600); // a tap after ClickGuard's 500 ms
        // This test stores no login, so collecting should start NewLoginActivity and show the
        // please_login toast.
        detail.imgBtnDetailCollect.performClick();
        NewsDetailActivityTest.settle();
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(detail.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
    }
}
