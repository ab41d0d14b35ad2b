/*
 * Runs a camera-based AR scan screen inside a host ScanActivity. It builds its views by hand, then
 * a GL renderer reports input and output textures. The first output size triggers the AR
 * controller setup, and setup loads cloud image recognition. A recognition result cancels a
 * 15-second scan timeout, downloads the matching case, switches the host to full screen and loads
 * that case. The back button or restartScan returns to scanning. Lifecycle callbacks pause and
 * resume the camera, the controller and the speech modules. Script messages from loaded cases can
 * open a URL, speak text or create a microphone module.
 */
package com.tallalia.webview.ar;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.baidu.speech.utils.LogUtil;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.ar.render.ArRenderer;
import com.tallalia.webview.ar.cases.ArCaseManager;
import com.tallalia.webview.ar.module.ArModule;
import com.tallalia.webview.ar.module.ArModuleFactory;
import com.tallalia.webview.ar.module.MicModule;
import com.tallalia.webview.ar.module.TtsModule;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.home.ui.ScanActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.util.ArGlRenderer;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ScanCoverView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements four listener roles. ArModuleListener receives recognition results and messages.
 * ArGlListener receives the GL textures and output size. The frame listener drives redraws, and
 * the click listener handles the capture and record buttons.
 */
public class ArFragment extends AccountFragment implements ArModule.ArModuleListener, ArGlRenderer.ArGlListener,
        SurfaceTexture.OnFrameAvailableListener, View.OnClickListener {

    private FrameLayout rootLayout;
    private View arLayout;
    GLSurfaceView glView;
    TextView tipView;
    ScanCoverView scanCoverView;
    ImageView backButton;
    AVLoadingIndicatorView loadingView;
    /**
     * Resolved in initViews2 from the shared theme settings and applied to the loading indicator.
     */
    private int themeColor;
    /**
     * Camera input texture, set by the controller's state listener or by onTexturesReady. It is
     * kept so that the back button and onResume can reopen the camera on it.
     */
    private SurfaceTexture surfaceTexture;

    /**
     * True while a downloaded case is shown. It is passed to ScanActivity.arFullScreen on every
     * change.
     */
    public boolean fullScreen = false;

    protected DuMixController controller;

    private ArModule.ArModuleListener moduleListener;
    private DuMixCallback callback;
    private ArRenderer renderer;

    private DuMixInput input;
    private DuMixOutput output;
    /**
     * The input is built as 1280x720, and the output is built with the two values swapped, 720
     * wide by 1280 high.
     */
    private int previewWidth = 1280;
    private int previewHeight = 720;
    /**
     * Guards the one-time controller.setup call in onOutputSizeChanged. After it is set, size
     * changes go to changeOutputSize instead.
     */
    private boolean outputSet = false;
    private boolean frontCamera = false;

    ContentCloud contentCloud;
    ArCaseManager caseManager;
    /**
     * Set by onRecognized and cleared when scanning restarts. startScanTimeout schedules nothing
     * while it is true.
     */
    boolean recognized = false;
    /**
     * 1000 * 15 = 15000 ms before the not-recognized dialog appears.
     */
    int scanTimeoutMs = 1000 * 15;
    Timer scanTimer;
    TimerTask scanTimerTask;

    private boolean recording = false;
    /**
     * The application context cast to ThemeData. Its theme fields are read, and may be written, by
     * initViews2.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Picks the theme color, then inflates the AR layout into rootLayout and binds the view
     * fields. rootLayout must exist first, which onCreate ensures.
     */
    private void initViews2() {
        //没有设置主题色时使用默认的颜色
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            // A gray flag of 0 with no color string means no theme was chosen, so the value is
            // rewritten to 2 on the shared ThemeData. The else branch then uses the default theme
            // color.
            themeData.themeGray = 2;
        }
        // themeGray 1 gives the grey color, and 0 parses the configured color string. Any other
        // value, including 2, falls back to R.color.theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // Clears earlier content so that a repeated call does not stack a second layout.
        rootLayout.removeAllViews();

        arLayout = activity.getLayoutInflater().inflate(R.layout.bdar_layout_arui, null);
        // All three capture buttons route to onClick, which switches on the view id.
        arLayout.findViewById(R.id.takepicture).setOnClickListener(this);
        arLayout.findViewById(R.id.startrecord).setOnClickListener(this);
        arLayout.findViewById(R.id.stoprecord).setOnClickListener(this);

        glView = (GLSurfaceView) arLayout.findViewById(R.id.bdar_view);
        tipView = (TextView) arLayout.findViewById(R.id.scan_ar_tip);
        scanCoverView = (ScanCoverView) arLayout.findViewById(R.id.scan_cover_view);
        backButton = (ImageView) arLayout.findViewById(R.id.bdar_titlebar_back);
        loadingView = (AVLoadingIndicatorView) arLayout.findViewById(R.id.avi);
        loadingView.setIndicatorColor(themeColor);

        rootLayout.addView(arLayout);
    }

    private void registerListeners() {
        // Needs a non-null controller, so initViews calls this only after initController.
        controller.setDefinedLuaListener(luaListener);
        controller.addLuaMsgListener(luaMsgListener);
    }

    /**
     * Receives callbacks raised by case scripts. onOpenUrl opens the given URL in
     * HomeServiceWebViewActivity, with a fixed column title.
     */
    DefinedLuaListener luaListener = new DefinedLuaListener() {
        @Override
        public void onRequireSwitchCamera(int i) {

        }

        @Override
        public void onOpenUrl(String s, int i, HashMap<String, Object> hashMap) {
            Logger.log("url =", s);
            Intent intent = new Intent(getContext(), HomeServiceWebViewActivity.class);
            Bundle bundle = new Bundle();
            String url = s;
            bundle.putString("url", url);
            bundle.putString("columnName", "识别结果");
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        }
    };
    /**
     * getMsgKeyListened subscribes only to the "event_id" key. onLuaMessage branches on that
     * value. "click_me" shows a toast, "show_mic" creates the microphone module, and "tts" speaks
     * the message's "event_text".
     */
    LuaMsgListener luaMsgListener = new LuaMsgListener() {
        @Override
        public List<String> getMsgKeyListened() {
            List<String> keys = new ArrayList<>();
            keys.add("event_id");
            return keys;
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> msgInfos) {
            if (msgInfos.get("event_id").toString().equals("click_me")) {
                Toast.makeText(getActivity(), "click_me", Toast.LENGTH_SHORT).show();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            } else if (msgInfos.get("event_id").toString().equals("show_mic")) {
                // Created once, on the first request, and reused afterward. onPause pauses it and
                // onDestroy releases it.
                if (micModule == null) {
                    micModule = new MicModule(getActivity(), controller);
                    micModule.setListener(moduleListener);
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (msgInfos.get("event_id").toString().equals("tts")) {
                // Created lazily like micModule, with moduleListener (this fragment) as its
                // listener. Each later "tts" message reuses it.
                if (ttsModule == null) {
                    ttsModule = new TtsModule(getActivity(), controller);
                    ttsModule.setListener(moduleListener);
                }
                String tts_text = msgInfos.get("event_text").toString();
                ttsModule.speak(msgInfos.get("event_text").toString());
            }
        }
    };

    /**
     * Builds the module for the given type from the controller's proxy manager. The factory may
     * return null, and then nothing is attached. Otherwise this fragment becomes the listener, so
     * onRecognized and onMessage reach it.
     */
    private void loadArModule(ARType type) {
        ArModule module = ArModuleFactory.create(type, controller.getARProxyManager());
        if (module != null) {
            module.setListener(this);
        }
    }

    private void onArTypeReady(ARType type) {
        if (type == ARType.TRACK_2D) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Both buttons restart the scan timeout before dismissing. So while nothing is recognized, the
     * dialog returns every scanTimeoutMs.
     */
    private void showNotRecognized() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("未发现识别图")
                .setMessage("请重新扫描\r\n如有疑问请点击右上角帮助")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startScanTimeout(scanTimeoutMs);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startScanTimeout(scanTimeoutMs);
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }


    // 超时仍未识别时弹出提示
    private void startScanTimeout(final int ms) {
        // Runs on the UI thread. Any earlier timer is cancelled so that only one timeout is ever
        // pending. A fresh Timer is needed because a cancelled java.util.Timer rejects new tasks.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scanTimer != null) scanTimer.cancel();
                scanTimer = new Timer();
                scanTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask fires on the timer's own thread, so the dialog is posted
                        // back to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNotRecognized();
                            }
                        });
                    }
                };
                // Checked when scheduling. If a result already arrived, the new timer is left with
                // no task.
                if (!recognized) {
                    scanTimer.schedule(scanTimerTask, ms);
                }
            }
        });
    }

    /**
     * Cancels the whole timer on the UI thread, and the next startScanTimeout builds a new one.
     * This runs from onRecognized and onPause.
     */
    private void cancelScanTimeout() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanTimer.cancel();
            }
        });
    }

    /**
     * Downloads the case for a recognized key. The callback is installed on caseManager before the
     * download starts, and it captures arType so that onLoaded can load the case with the right
     * type.
     */
    private void downloadCase(final ARType arType, String arKey) {
        ArCaseManager.CaseLoadCallback caseLoadCallback = new ArCaseManager.CaseLoadCallback() {
            @Override
            public void onProgress(String arKey, int progress) {
                // Download progress is only logged.
                LogUtil.e("arKey = " + arKey + "progress = " + progress);
            }

            @Override
            public void onLoaded(IARCaseInfo arCaseInfo, boolean success) {
                // A refused case or unsatisfied hardware shows a toast and finishes the host
                // activity. The success branch below is then skipped.
                if (arCaseInfo != null &&
                        (arCaseInfo.isRefused() || !arCaseInfo.isHardwareSatisfied())) {
                    showUnsupportedDevice();
                    getActivity().finish();
                    return;
                }

                // On success, the overlay views are hidden and the host goes full screen on the UI
                // thread. The case is then loaded from the downloaded path.
                if (success && arCaseInfo != null) {
                    showStatus("开始加载case");
                    onArTypeReady(arType);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fullScreen = true;
                            loadingView.setVisibility(View.GONE);
                            scanCoverView.setVisibility(View.GONE);
                            tipView.setVisibility(View.GONE);
                            ((ScanActivity) getActivity()).arFullScreen(fullScreen);
                        }
                    });

                    // Runs on the callback's thread right away, while the view changes above are
                    // only posted.
                    controller.loadCase(arType, arCaseInfo.getArCasePath(), "");
                } else {
                    showStatus("加载case失败");
                }
            }
        };

        // Replaces any callback from an earlier download, so only the latest download's result is
        // handled here.
        caseManager.setCallback(caseLoadCallback);
        loadingView.setVisibility(View.VISIBLE);
        showStatus("开始下载case");
        caseManager.download(contentCloud, arKey);
    }

    /**
     * Gets the controller with default parameters. When the controller attaches its input texture,
     * the listener stores it and opens the camera preview on it.
     */
    private void initController() {
        DefaultParams params = new DefaultParams();
        controller = DuMixController.getInstance(getActivity(), params);
        controller.setStateListener(new DuMixStateListener() {
            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                ArFragment.this.surfaceTexture = surfaceTexture;
                startRenderer(surfaceTexture, false);
            }
        });
    }

    /**
     * Installed through setCallback in initViews and handed to controller.setup on the first
     * output size.
     */
    private DuMixCallback setupCallback = new DuMixCallback() {
        @Override
        public void onSetup(boolean success, DuMixInput duMixInput, DuMixOutput duMixOutput) {
            // Stops on a failed setup. Otherwise it loads the cloud recognition case with empty
            // path and key, and attaches the CLOUD_IR module so recognition results reach this
            // fragment.
            if (!success) {
                showStatus("初始化失败");
                return;
            }
            controller.loadCase(ARType.CLOUD_IR, "", "");
            loadArModule(ARType.CLOUD_IR);
        }

        @Override
        public void onCaseCreate(boolean success, String caseId, String message) {

        }

        @Override
        public void onCaseDestroy() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onError(DuMixErrorType type, String caseId, String message) {

        }
    };

    /**
     * Uses OpenGL ES 2 with an ArGlRenderer that reports textures and sizes back to this fragment.
     * RENDERMODE_WHEN_DIRTY means a frame is drawn only when onFrameAvailable calls requestRender.
     */
    private void initGlView() {
        glView.setEGLContextClientVersion(2);
        ArGlRenderer glRenderer = new ArGlRenderer(this);
        glView.setRenderer(glRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches go to the controller so the loaded content can react. Before a
                // controller exists they are not consumed.
                if (controller != null) {
                    return controller.onTouch(glView, event);
                }
                return false;
            }
        });
    }

    /**
     * Creates the renderer lazily and stops any running preview before reopening. It then opens
     * camera index 0 at 1280x720 with the current display rotation, binds the texture and starts
     * the preview.
     */
    private void startRenderer(SurfaceTexture surfaceTexture, boolean captureMode) {
        if (renderer == null) {
            renderer = new ArRenderer();
        }
        renderer.stopPreview();

        int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

        renderer.openCamera(0, previewWidth, previewHeight, rotation);
        renderer.setPreviewTexture(surfaceTexture);
        renderer.startPreview();
    }

    /**
     * Stops and closes the camera, then releases the renderer. Clearing the field makes the next
     * startRenderer build a new one.
     */
    private void stopRenderer() {
        if (renderer != null) {
            renderer.stopPreview();
            renderer.closeCamera();
            renderer.release();
            renderer = null;
        }
    }

    /**
     * Cancels the timeout before downloading, so the not-recognized dialog cannot appear while a
     * case is loading. It also attaches the module for the recognized type.
     */
    @Override
    public void onRecognized(ARType arType, String s) {
        recognized = true;
        cancelScanTimeout();
        downloadCase(arType, s);
        loadArModule(arType);
    }

    @Override
    public void onMessage(String s) {
        showStatus(s);
    }

    /**
     * Only builds the controller's input and output here. Setup waits for onOutputSizeChanged,
     * because the output needs the real surface size. Each new output frame then triggers
     * onFrameAvailable.
     */
    @Override
    public void onTexturesReady(SurfaceTexture inputSurfaceTexture, SurfaceTexture outputSurfaceTexture) {

        surfaceTexture = inputSurfaceTexture;
        input = new DuMixInput(inputSurfaceTexture, previewWidth, previewHeight);
        input.setFrontCamera(frontCamera);
        output = new DuMixOutput(outputSurfaceTexture, previewHeight, previewWidth);
        outputSurfaceTexture.setOnFrameAvailableListener(this);
    }

    /**
     * The first call sets the output size and runs setup once. Later calls resize only when the
     * size differs from the stored output. For example, a first call with 1080x1920 runs setup,
     * and a later call with 1920x1080 calls changeOutputSize.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        try {
            if (!outputSet) {
                output.setOutputWidth(width);
                output.setOutputHeight(height);
                // setup runs only when both the input and the output exist. The callback passed is
                // the one stored by setCallback.
                if (input != null && output != null) {
                    controller.setup(input, output, callback);
                }
                outputSet = true;
            } else if (output.getOutputWidth() != width || output.getOutputHeight() != height) {
                controller.changeOutputSize(width, height);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showStatus(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = "endSuccess===>" + message;
            }
        });
    }

    /**
     * Posted to the UI thread, because it is called from the case-load callback.
     */
    public void showUnsupportedDevice() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "不支持该机型", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picture and recording first ask the host PermissionActivity for WRITE_EXTERNAL_STORAGE. On
     * denial the host sends the user to settings. Stopping a recording needs no permission check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takepicture:
                ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The result path from the capture callback is shown in a toast on the UI
                        // thread.
                        controller.takePicture("/sdcard/ardata/picture_.jpg",
                                new PhotoCallback() {
                                    @Override
                                    public void onPictureTake(boolean success, final String path) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(getActivity(), path,
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                        ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.storage));
                    }

                }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            case R.id.startrecord: {
                ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 10 * 1000L gives 10000 ms as the record call's duration argument.
                        controller.startRecord("/sdcard/ardata/record_.mp4", 10 * 1000L,
                                new RecordCallback() {
                                    @Override
                                    public void onRecorderStart(boolean success) {
                                        // The recording flag lets onPause stop an unfinished
                                        // recording.
                                        recording = true;
                                        Toast.makeText(getActivity(), "开始录制",
                                                Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    @SuppressLint("StringFormatInvalid")
                                    public void onRecorderProcess(int process) {
                                    }

                                    @Override
                                    public void onRecorderComplete(boolean success, String path) {
                                        recording = false;
                                        Toast.makeText(getActivity(), path,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                        ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.storage));
                    }
                }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
            break;
            case R.id.stoprecord:
                // Ends a recording started by the startrecord button, and onRecorderComplete then
                // clears the flag.
                controller.stopRecord();
                break;

        }
    }

    /**
     * The root FrameLayout and its inflated content are built here, before any view is requested.
     * onCreateView then returns the same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new FrameLayout(activity);
        initViews2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the layout is inflated by hand in initViews2.
        return 0;
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    /**
     * Order matters here. The controller must exist before registerListeners, and the setup
     * callback must be stored before onOutputSizeChanged can run setup. moduleListener is what the
     * lazily built speech modules report to.
     */
    @Override
    protected void initViews() {
        initController();
        initGlView();
        setCallback(setupCallback);
        contentCloud = new ContentCloud(getActivity());
        caseManager = new ArCaseManager();
        moduleListener = this;
        registerListeners();

        // Returns from a loaded case to scanning. It leaves full screen, shows the scan overlay
        // again, clears the case and reloads cloud recognition. It then reopens the camera on the
        // saved texture and restarts the timeout.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            fullScreen = false;
                            ((ScanActivity) getActivity()).arFullScreen(fullScreen);
                            scanCoverView.setVisibility(View.VISIBLE);
                            tipView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            if (controller != null) {
                                controller.clearCase();
                            }
                            controller.loadCase(ARType.CLOUD_IR, "", "");
                            startRenderer(surfaceTexture, false);
                            // Must be cleared before startScanTimeout, which schedules nothing
                            // while recognized is true.
                            recognized = false;
                            startScanTimeout(scanTimeoutMs);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes the camera first, then releases the controller and clears the reference so the null
     * checks elsewhere skip it. The speech modules and the case manager are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRenderer();
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (ttsModule != null) {
            ttsModule.release();
        }
        if (micModule != null) {
            micModule.release();
        }
        if (caseManager != null) {
            caseManager.release();
            caseManager = null;
        }
    }

    /**
     * Each frame on the output texture asks the GL view to redraw, which is required under
     * RENDERMODE_WHEN_DIRTY.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            glView.requestRender();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stops any active recording, cancels the timeout, pauses the speech modules and the
     * controller scene, and then closes the camera through stopRenderer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recording) {
            if (controller != null) {
                controller.stopRecord();
            }
        }
        cancelScanTimeout();
        if (micModule != null) {
            micModule.pause();
        }
        if (ttsModule != null) {
            ttsModule.pause();
        }
        if (controller != null) {
            controller.pauseScene();
            controller.pause();
        }
        stopRenderer();
    }

    /**
     * Restarts the scan timeout and reopens the camera on the last stored texture before resuming
     * the controller scene and TTS.
     */
    @Override
    public void onResume() {
        super.onResume();
        startScanTimeout(scanTimeoutMs);
        startRenderer(surfaceTexture, false);
        if (controller != null) {
            controller.resumeScene();
            controller.resume();
        }
        if (ttsModule != null) {
            ttsModule.resume();
        }
    }

    /**
     * Public path back to scanning. It matches the back button's steps, but it does not reopen the
     * camera.
     */
    public void restartScan() {
        fullScreen = false;
        ((ScanActivity) getActivity()).arFullScreen(fullScreen);
        scanCoverView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (controller != null) {
            controller.clearCase();
        }
        controller.loadCase(ARType.CLOUD_IR, "", "");
        // Cleared before startScanTimeout for the same reason as in the back button handler.
        recognized = false;
        startScanTimeout(scanTimeoutMs);
    }


    /**
     * Created lazily by a "tts" script message. It is paused, resumed and released with the
     * fragment lifecycle.
     */
    private TtsModule ttsModule;

    private MicModule micModule;

    /**
     * The stored callback is read only on the first onOutputSizeChanged. Setting it after setup
     * has run does not reach the controller.
     */
    protected void setCallback(DuMixCallback callback) {
        this.callback = callback;
    }

}
