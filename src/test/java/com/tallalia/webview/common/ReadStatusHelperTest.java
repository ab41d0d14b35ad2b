/*
 * Marks article 42 read through ReadStatusHelper and checks that only 42 then reads as read. It
 * then queries NewsReadProvider directly and expects exactly one row for 42.
 */
package com.tallalia.webview.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;

import com.tallalia.webview.provider.NewsReadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadStatusHelperTest {

    @Test
    public void anOpenedArticleIsMarkedReadThroughTheReadProvider() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(ReadStatusHelper.isNewsRead(activity, 42));
        ReadStatusHelper.markNewsRead(activity, 42);
        assertTrue(ReadStatusHelper.isNewsRead(activity, 42));
        assertFalse(ReadStatusHelper.isNewsRead(activity, 43));

        // A raw provider query with the selection NEWS_READ_ID = 42 must find one row, showing the
        // mark was written through the read provider.
        Cursor cursor = activity.getContentResolver().query(NewsReadProvider.contentUri, null, "NEWS_READ_ID = 42", null, null);
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
