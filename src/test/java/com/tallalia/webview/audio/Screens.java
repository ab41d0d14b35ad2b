package com.tallalia.webview.audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragmentTest;
import com.tallalia.webview.audio.manager.AudioPlayerManager;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.NavigationHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens screens the way the app does for the audio and TV tests, and waits on the server's answers. */
public final class Screens {
    private Screens() {
    }

    /** The column tap of NavigationHelper.openColumn, then the screen it starts. */
    public static Activity openColumn(int id, String name, String style) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((ThemeData) app).themeColor = "#1E88E5";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Thread.sleep(600); // ClickGuard's 500 ms since any earlier tap
        NewColumn column = new NewColumn();
        column.columnID = id;
        column.columnName = name;
        column.columnStyle = style;
        NavigationHelper.openColumn(from, from, column);
        return start(shadowOf(app).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent next) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    public static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(Activity screen, Class<?> type) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(screen.getWindow().getDecorView());
        while (!views.isEmpty() && !type.isInstance(views.peek())) {
            View v = views.poll();
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return views.peek();
    }

    /** A tap on the row or button that holds this text. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static TextView waitForText(Activity screen, String text) throws Exception {
        waitFor(() -> ActivitesViewPagerFragmentTest.find(screen.getWindow().getDecorView(), text) != null);
        return ActivitesViewPagerFragmentTest.find(screen.getWindow().getDecorView(), text);
    }

    /** Whether the audio player really plays (the app's 500 ms watchdog starts a prepared source). */
    public static boolean playing() {
        return AudioPlayerManager.getInstance().getPlayerView() != null && AudioPlayerManager.getInstance().getPlayerView().o0();
    }

    /** Lets the stand-in player's MediaPlayer open these addresses, an hour long, ready at once. */
    public static void playable(String... urls) {
        for (String url : urls) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
    }
}
