/*
 * An IntentService that reads the upload data from each intent's extras, then creates and starts a
 * BaoliaoUploadPresenter and stores it on the application. It registers a listener with e_2.d and
 * then calls e_2.a with videoPath and filePath. The listener relays every progress report to the
 * notification and to a "BaoliaoReceiver" broadcast. At 100 percent, with c_2.a false, it starts a
 * thread that swaps the ".mp4" entries of dataList for filePath and uploads. The upload happens at
 * most once, and only if the "isOne" extra was true. If e_2.a throws, a broadcast with
 * serviceSuccess false is sent instead.
 */
package com.tallalia.webview.home.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.crypto.BaoliaoUploadPresenter;
import com.tallalia.webview.home.model.BaoliaoPostBean;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaoliaoService extends IntentService {

    BaoliaoUploadPresenter baoliaoPresenter;

    /**
     * Overwritten by every onHandleIntent call, because IntentService reuses one instance and
     * handles its intents one after another on a worker thread.
     */
    String videoPath;
    String filePath;
    ArrayList<String> dataList;
    String content;
    String userName;
    String phone;
    boolean singlePost;

    public BaoliaoService() {
        super("baoliao");
    }

    /**
     * Action string shared by the progress broadcasts and the failure broadcast.
     */
    public String receiverAction = "BaoliaoReceiver";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        dataList = intent.getStringArrayListExtra("dataList");
        content = intent.getStringExtra("contentStr");
        userName = intent.getStringExtra("nameStr");
        phone = intent.getStringExtra("phoneStr");
        singlePost = intent.getBooleanExtra("isOne", false);

        // A new presenter is made for each intent.
        baoliaoPresenter = new BaoliaoUploadPresenter();
        baoliaoPresenter.start();
        // Replaces any presenter stored on the ReaderApplication instance by an earlier intent.
        ReaderApplication.getInstace().baoliaoPresenterIml = baoliaoPresenter;

        // The listener and its thread read these final copies rather than the fields, so a later
        // intent overwriting the fields cannot change what this intent uploads. postList is the
        // same list object as dataList, not a copy.
        final ArrayList<String> postList = dataList;
        final String postFilePath = filePath;
        final String postContent = content;
        final String postUserName = userName;
        final String postPhone = phone;
        final BaoliaoUploadPresenter postPresenter = baoliaoPresenter;
        // Seeded from isOne; if it starts false, compareAndSet below never succeeds and nothing is
        // uploaded from this listener.
        final AtomicBoolean postPending = new AtomicBoolean(singlePost);
        com.hw.videoprocessor.e_2.d_2 listener = new com.hw.videoprocessor.e_2.d_2() {
            @Override
            public void a(int percent, float currentPositionSeconds) {
                //在原来的压缩通知上显示压缩进度
                ReminderManager3.getInstance().showProgress("压缩中", currentPositionSeconds);

                // Carries both the integer percent and the position in seconds; setPackage limits
                // delivery to the named package.
                Intent intent = new Intent(receiverAction);
                intent.putExtra("servicePress", percent);
                intent.putExtra("serviceProgres", currentPositionSeconds);
                intent.setPackage("com.tallalia.webview");
                sendBroadcast(intent);

                String msg = "=================>" + percent;
                // Every report that meets this test starts its own thread, so two 100 percent
                // reports give two threads racing on postList and the flag.
                if (percent == 100 && !com.hw.videoprocessor.c_2.a) {
                    // Once compression is done, replace the video entry with the compressed file and upload
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Waits one second before touching the list; an interrupt is only
                                // logged and the thread carries on.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Needs a non-null list, because getStringArrayListExtra returns null
                            // when dataList is absent. For example, ["a.jpg", "clip.mp4"] becomes
                            // ["a.jpg", filePath].
                            for (int i = 0; i < postList.size(); i++) {
                                if (postList.get(i).contains(".mp4")) {
                                    postList.set(i, postFilePath);
                                }
                            }
                            // Clearing the pending flag means a later 100 percent report for this intent
                            // does not upload a second time.
                            if (postPending.compareAndSet(true, false)) {
                                BaoliaoPostBean bean = new BaoliaoPostBean();
                                bean.userName = postUserName;
                                bean.phone = postPhone;
                                // Topic and content both take the contentStr extra.
                                bean.content = bean.topic = postContent;
                                postPresenter.uploadFiles(bean, postList, "");
                                singlePost = false;
                            }


                        }
                    }.start();
                }
            }
        };
        // The listener is registered before e_2.a starts.
        com.hw.videoprocessor.e_2.d(listener);

        try {
            // Uri.parse needs a non-null videoPath; the exception it would throw is caught below
            // like any failure of e_2.a.
            com.hw.videoprocessor.e_2.a(com.tallalia.webview.ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure intent holds only serviceSuccess=false and no progress values.
            Intent intent1 = new Intent(receiverAction);
            intent1.putExtra("serviceSuccess", false);
            sendBroadcast(intent1);
        }
    }
}
