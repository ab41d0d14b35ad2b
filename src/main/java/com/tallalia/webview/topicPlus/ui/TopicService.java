/*
 * Handles one intent at a time on the IntentService worker thread. It copies paths, topic id, user
 * id, text and a one-shot flag from the extras, builds a PhotoUploader and stores it on the
 * application object, then calls e_2.a with videoPath and filePath. The listener given to e_2.d
 * reports each (i, progress) pair through ReminderManager3 and a broadcast on receiverAction. At i
 * == 100, when c_2.a is false, it starts a thread that waits one second, replaces every ".mp4"
 * entry in the list with filePath and uploads the list. If e_2.a throws, a broadcast with
 * serviceSuccess false is sent instead.
 */
package com.tallalia.webview.topicPlus.ui;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.hw.videoprocessor.c_2;
import com.hw.videoprocessor.e_2;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.topic.presenter.PhotoUploader;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TopicService extends IntentService {
    /**
     * Action of every broadcast sent here; receivers must register for this exact string.
     */
    public String receiverAction = "TopicReceiver";
    String videoPath;
    ArrayList<String> imagePaths;
    String filePath;
    PhotoUploader uploadPresenter;
    /**
     * Fields are overwritten by each handled intent, which is why the upload thread works on the
     * final copies made below.
     */
    String uid, topicId, content;
    boolean isOne;

    public TopicService() {
        super("topic");
    }


    /**
     * intentService退出
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    //业务处理
    @Override
    protected void onHandleIntent(Intent intent) {
        videoPath = intent.getStringExtra("videoPath");
        filePath = intent.getStringExtra("filePath");
        imagePaths = intent.getStringArrayListExtra("dataList");
        topicId = intent.getStringExtra("topicID");
        uid = intent.getStringExtra("uid");

        content = intent.getStringExtra("content");

        isOne = intent.getBooleanExtra("isOne", false);


        // The callback methods are empty, so upload success or failure is not reported from this
        // service.
        uploadPresenter = new PhotoUploader(ReaderApplication.getInstace(), new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {

            }

            @Override
            public void onError(Boolean b) {

            }

            @Override
            public void onStart() {

            }
        });
        // Stored on the application object so other code can reach the uploader created for the
        // latest intent.
        ReaderApplication.getInstace().compressUploadImagesPresenterIml = uploadPresenter;

        // Values of this intent, kept for the upload thread so the next intent cannot change them.
        final ArrayList<String> paths = imagePaths;
        final String compressedPath = filePath;
        final PhotoUploader uploader = uploadPresenter;
        final String topic = topicId, user = uid, text = content;
        // getAndSet(false) lets at most one upload happen per intent even when i == 100 is
        // reported more than once and several threads reach that line; if the extra isOne was
        // false, no upload happens at all.
        final AtomicBoolean once = new AtomicBoolean(isOne);


        e_2.d(new e_2.d_2() {
            @Override
            public void a(int i, float progress) {
                ReminderManager3.getInstance().updateProgress("压缩中", progress);

                //发送广播
                Intent intent = new Intent(receiverAction);
                // Receivers read i under "servicePress" and progress under "serviceProgres", so
                // both keys must stay spelled exactly as here.
                intent.putExtra("servicePress", i);
                intent.putExtra("serviceProgres", progress);
                // Restricts delivery to receivers inside that package.
                intent.setPackage("com.tallalia.webview");
                sendBroadcast(intent);

                String msg = "=================>" + i;

                // Only the value 100 can start the replace-and-upload thread; every other value is
                // just reported.
                if (i == 100) {
                    if (!c_2.a) {
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // The upload starts one second after the 100 report; an
                                    // interrupt is only logged and the thread goes on.
                                    Thread.currentThread().sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }


                                // 压缩完成后，用压缩后的文件替换列表中的视频路径再上传
                                for (int i = 0; i < paths.size(); i++) {
                                    if (paths.get(i).contains(".mp4")) {
                                        paths.set(i, compressedPath);
                                    }
                                }


                                if (once.getAndSet(false)) {
                                    uploader.uploadTopicFiles(topic, user, text, "0", paths);
                                    isOne = false;
                                }


                            }
                        }.start();


                    }

                }

            }
        });


        try {
            // Any exception here, including one from Uri.parse when videoPath is null, ends in the
            // failure broadcast below.
            e_2.a(ReaderApplication.getInstace(), Uri.parse(videoPath), filePath, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent2 = new Intent(receiverAction);
            intent2.putExtra("serviceSuccess", false);
            sendBroadcast(intent2);
        }

    }
}
