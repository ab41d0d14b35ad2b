package com.tallalia.webview.digital.epaperhistory.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tallalia.webview.R;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivityTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

/** Job 2.9.2: the e-paper's history button lists each paper's past issues; the picked one is shown. */
@RunWith(RobolectricTestRunner.class)
public class HistoryEpaperActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void aPastIssuePickedByDateIsShownInThePaper() throws Exception {
        EpapaerActivity paper = pick(0, 1, "1:2024-05-19");
        ViewPager pages = paper.findViewById(R.id.viewPager_epaperlayout2);
        assertEquals("the one page of that issue", 1, pages.getAdapter().getCount());
        assertTrue(((TextView) ((View) pages.getParent()).findViewById(R.id.main_date)).getText().toString().startsWith("2024-05-19"));
    }

    @Test
    public void anIssueWhosePagesTheServerLacksShowsTheEmptyPaperHint() throws Exception {
        EpapaerActivity paper = pick(1, 1, "2:2024-05-19");
        assertEquals(View.VISIBLE, paper.findViewById(R.id.paper_layout).getVisibility());
        assertEquals(View.INVISIBLE, paper.findViewById(R.id.viewPager_epaperlayout2).getVisibility());
    }

    /** From the e-paper: the history button, a paper's row, a date's row; the paper then shows that issue. */
    private static EpapaerActivity pick(int paperRow, int dateRow, String picked) throws Exception {
        ActivityController<EpapaerActivity> controller = EpapaerActivityTest.start();
        EpapaerActivity paper = controller.get();
        paper.findViewById(R.id.main_history_btn).performClick();
        Intent request = shadowOf(paper).getNextStartedActivity();
        controller.pause().stop();
        HistoryEpaperActivity history = Robolectric.buildActivity(HistoryEpaperActivity.class, request).setup().get();
        EpapaerActivityTest.settle();
        ViewGroup papers = history.findViewById(R.id.layout_top);
        assertEquals("Tallalia Daily", ((TextView) papers.getChildAt(0).findViewById(R.id.text)).getText());
        assertEquals("Tallalia Evening", ((TextView) papers.getChildAt(1).findViewById(R.id.text)).getText());
        papers.getChildAt(paperRow).performClick();
        EpapaerActivityTest.settle();

        ViewPager pager = history.findViewById(R.id.pager_layout);
        ListView dates = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.listview_perepaper);
        assertEquals(paperRow == 0 ? 3 : 2, dates.getAdapter().getCount());
        View row = dates.getAdapter().getView(dateRow, null, dates);
        assertEquals(picked.substring(2), ((TextView) row.findViewById(R.id.text)).getText());
        row.performClick();
        assertTrue(history.isFinishing());
        assertEquals(2001, shadowOf(history).getResultCode());
        assertEquals(picked, shadowOf(history).getResultIntent().getStringExtra("selectData"));

        shadowOf(paper).receiveResult(request, 2001, shadowOf(history).getResultIntent());
        controller.restart().start().resume();
        EpapaerActivityTest.settle();
        return paper;
    }
}
