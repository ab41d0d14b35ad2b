package com.tallalia.webview.memberCenter.ui;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyMemberCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubServer.ensureStarted();
    }

    static void logIn() throws InterruptedException {
        ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "#1E88E5";
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        NewLoginActivityTest.tap(login, R.id.img_checkbox);
        NewLoginActivityTest.logIn(login, "13800000001", "reader123");
        NewLoginActivityTest.settle(login, null);
        assertNotNull(ReaderApplication.getInstace().getAccountInfo());
    }

    static MyMemberCenterActivity open(int mctype) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMemberCenterActivity.class);
        intent.putExtra(MyMemberCenterActivity.MEMBER_CENTER_TYPE, mctype);
        return Robolectric.buildActivity(MyMemberCenterActivity.class, intent).setup().get();
    }

    /** Waits until the list holds a row showing text; that row's view, or null. */
    static android.view.View row(android.app.Activity activity, int listId, String text) throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            android.widget.ListAdapter adapter = ((ListView) activity.findViewById(listId)).getAdapter();
            for (int p = 0; adapter != null && p < adapter.getCount(); p++) {
                android.view.View v = adapter.getView(p, null, activity.findViewById(listId));
                if (NewLoginActivityTest.find(v, text) != null) {
                    return v;
                }
            }
            NewLoginActivityTest.settle(activity, "never");
        }
        return null;
    }

    @Test
    public void myCommentsListTheServersCommentsOfTheAccount() throws Exception {
        logIn();
        MyMemberCenterActivity mine = open(1);
        assertNotNull(row(mine, R.id.lv_member_center_mycomment, "Finally! My commute gets ten minutes shorter."));
    }
}
