/*
 * Hosts an in-app report form that loads a web page, lets that page ask for photos or a video,
 * uploads the chosen media, and passes the resulting URLs back into the page. The page builds its
 * URL in initData and loads it into the WebView. The page calls the report_app bridge, and each
 * bridge call is posted to the UI thread and handed to the activitesListener callbacks. Those
 * callbacks open a gallery picker, retitle the toolbar, or record success. Picker results arrive
 * in onActivityResult and start either the PhotoUploader compress/upload chain or a VideoUploader.
 * Each finished URL is sent back as setSubmitFile JSON, and progress is shown in one
 * MaterialDialog driven only through UiHandler messages.
 */
package com.tallalia.webview.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.callback.ReloadCallback;
import com.tallalia.webview.activites.callback.WebViewCallback;
import com.tallalia.webview.activites.presenter.VideoUploader;
import com.tallalia.webview.activites.status.ActivityWebViewClient;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.base.WebViewBaseActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.BaseWebChromeClient;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.WebViewHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the FileChooserCallback for its own chrome client and the ImageProcessListener
 * that PhotoUploader reports compression and upload stages to.
 */
public class ReportActivity extends WebViewBaseActivity implements BaseWebChromeClient.FileChooserCallback, ImageProcessListener {

    public static final String columnIDStr = "columnID";
    /**
     * Besides being an extra key, this string is the query parameter name under which the encoded
     * title is appended to reportUrl.
     */
    public static final String articleTitleStr = "reportTitle";

    /**
     * Both come from the launch extras and become underscore-separated path segments of the report
     * URL, so a missing extra appears there as the text null.
     */
    private String target, targetType;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;

    int themeColorInt;

    @BindView(com.tallalia.webview.R.id.frame_layout)
    FrameLayout frameLayout;

    private boolean uploadStarted;
    /**
     * Built once in initData and kept afterwards so isReportPage can compare the WebView's current
     * host and scheme against it.
     */
    String reportUrl;
    private String reportTitle;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(com.tallalia.webview.R.id.baoliao_save)
    TextView right_submit;

    /**
     * Application-wide theme settings, reached by casting the application context; themeGray
     * selects grey, colour or default styling here and in the page URL.
     */
    private ThemeData themeData30 = (ThemeData) ReaderApplication.applicationContext;


    /**
     * Set by initActivitesListener before the page loads; the bridge methods do nothing while it
     * is still null.
     */
    public WebViewCallback activitesListener;
    /**
     * When true, onResume pushes the signed-in user's info into the page once and then clears the
     * flag.
     */
    public boolean isLoginReturn = false;
    public boolean mInited = false;
    public boolean mNetworkError = false;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    /**
     * Created lazily by UiHandler on the first show message and reused afterwards; only its text
     * changes between upload stages.
     */
    private MaterialDialog loadingDialog;
    /**
     * Replaced with a fresh instance on every image upload; onDestroy cancels whichever one is
     * current.
     */
    private PhotoUploader uploadManager;
    private VideoUploader videoUploader;
    /**
     * Defaults to "0" in initParams, and "0" or blank makes initData build the URL with targetID
     * instead of the column.
     */
    private String columnId;
    private String targetID;


    /**
     * 提交状态：1.默认；2.成功；3.主动提交
     */
    private int submitState = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.report_activity_layout;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Builds the callbacks the bridge forwards to; every method runs on the UI thread because the
     * bridge posts through webView.
     */
    private void initActivitesListener() {
        activitesListener = new WebViewCallback() {
            // Only a true result is acted on: the toolbar is retitled, the submit button hidden,
            // and submitState set to 2 so a later tap on it just goes back.
            @Override
            public void onLoadingChanged(boolean result) {
                //提交成功
                if (result) {
                    tv_home_title.setText("举报");
                    right_submit.setVisibility(View.INVISIBLE);
                    submitState = 2;
                }
            }

            // The type and id are kept in fields because the upload completion paths need them
            // later to tag the URL they send back to the page.
            @Override
            public void onJsCall(String type, String id) {
                fileType = type;
                fileId = id;
                Logger.info(activityName, "checkIsHasWritePermissions:" + fileType + "  fileId:" + id);
                // 防止点击过快
                if (!ClickGuard.isFastClick()) {
                    // A fast repeated tap is dropped before this point; otherwise storage write
                    // permission is requested and the picker opens only once it is granted.
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        // Any type containing "video" or "4" opens the single-video picker, so
                        // "video/mp4" or "4" go to video, while a blank or null type falls through
                        // to images.
                        @Override
                        public void onGranted() {
                            // WRITE_EXTERNAL_STORAGE权限允许
                            if (!StringUtils.isBlank(fileType) && (fileType.contains("video") || fileType.contains("4"))) {
                                //视频
                                openVideoPicker();
                            } else {
                                //图片
                                openImagePicker();
                            }
                        }

                        // The listener is cleared before the settings prompt is shown with the
                        // picture-selection rationale.
                        @Override
                        public void onDenied() {
                            setmListener(null);
                            onPermissionsGoSetting(getString(R.string.permission_picture_selected));
                        }
                    }, getString(R.string.storage), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            }

            // Not used for load errors here: setTopTitle from the page arrives through this
            // callback and is turned into toolbar changes by setTopTitle1.
            @Override
            public void onReceivedError(WebView view, int errorType, String errorMsg) {
                //顶部内容设置监听
                setTopTitle1(errorType, errorMsg);
            }

            @Override
            public void onPageFinished(String url) {
            }
        };
    }

    /**
     * Opens a gallery of up to 9 images with camera, compressing into the device cache path;
     * request code 188 must match the case in onActivityResult.
     */
    private void openImagePicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.tallalia.webview.R.style.picture_default_style)
                .loadImageEngine(PhotoSelectConfig.getStyle())//风格
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".jpg")
                .enableCrop(false)
                .compress(true)
                .compressSavePath(DeviceUtils.getCachePath(context))
                .withAspectRatio(3, 2)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .cropWH(400, 400)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(188);
    }

    /**
     * Opens an MP4-only gallery limited to one selection, with camera recording up to 300 seconds
     * saved to the cache path; request code 909 must match onActivityResult.
     */
    private void openVideoPicker() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .theme(com.tallalia.webview.R.style.picture_default_style)
                .loadImageEngine(PhotoSelectConfig.getStyle())//风格
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .previewImage(true)
                .previewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".jpg")
                .setOutputCameraPath(DeviceUtils.getCachePath(context))
                .enableCrop(false)
                .compress(true)
                .videoQuality(1)
                .recordVideoSecond(300)
                .withAspectRatio(3, 2)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .isDragFrame(false)
                .minimumCompressSize(100)
                .cropWH(400, 400)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(909);
    }

    /**
     * Created at the end of initData and nulled in onDestroy, so dialog messages sent before or
     * after that window are either skipped or unsafe.
     */
    private UiHandler uiHandler;

    /**
     * Calls the page's own reportSubmit function; the page then reports the outcome through the
     * submitSuccess bridge method.
     */
    private void submitReport() {
        webView.loadUrl("javascript:" + "reportSubmit()", WebViewHelper.buildRefererHeaders(webView.getUrl()));
    }

    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * Refilled from scratch on each image pick, so an upload covers only the latest selection.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<String> videoPaths = new ArrayList<>();

    private String fileType; // 文件类型，含 video 或 4 时为视频
    private String fileId; // 文件ID

    /**
     * Each call replaces uploadManager; compression progress and completion come back through the
     * ImageProcessListener methods, which chain into the actual upload.
     */
    private void startImageUpload() {
        uploadManager = new PhotoUploader(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean value) {
            }

            @Override
            public void onError(Boolean value) {
            }
        });
        uploadStarted = true;

        // Paths serve as both key and value, so two identical paths collapse into one entry; with
        // two distinct picks the map holds two entries.
        HashMap<String, String> images = new HashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            images.put(imagePaths.get(i), imagePaths.get(i));
        }
        uploadManager.compressImages(images);
    }


    /**
     * Requires videoPaths to already hold the picked file, which onActivityResult guarantees
     * before calling here.
     */
    private void startVideoUpload() {
        String currentVideoOrigPath = videoPaths.get(0);

        // The cache directory is created on demand so the processed copy has somewhere to be
        // written.
        File dir = new File(AppPaths.videoCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The output name never varies, so each new video upload writes to the same file in the
        // cache directory.
        String name = "VID_Activites" + ".mp4";

        String toPath = new File(dir, name).getAbsolutePath();

        // The dialog is shown before the uploader exists, so the user sees feedback while
        // processing starts.
        showUploadingDialog("正在初始化");
        // A new uploader and its listeners are created for each upload, so it holds the current video's path.
            videoUploader = new VideoUploader(context, currentVideoOrigPath, toPath, "activites_cache_") {
                @Override
                public boolean needsProcessing() {
                    // Returning true makes the uploader process the source into toPath before
                    // uploading rather than sending the original.
                    return true;
                }
            };
            // Processing progress is shown with the first hint string and upload progress with the
            // second, so the user can tell the two phases apart.
            videoUploader.setProcessListener(new VideoUploader.ProcessProgressListener() {
                @Override
                public void onProcess(int progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setProgressListener(new VideoUploader.UploadProgressListener() {
                @Override
                public void onProgress2(long progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                }
            });
            // Fires once the upload ends; the dialog is always dismissed first, then either the
            // URL goes to the page or the uploader shows its error.
            videoUploader.setCompleteListener(new VideoUploader.UploadCompleteListener() {
                @Override
                public void onComplete(boolean shouldContinue, final String videoUrl) {
                    dimissMdDialog(true);
                    if (shouldContinue) {
                        if (!StringUtils.isBlank(videoUrl)) {
                            if (webView != null) {
                                JSONObject object = null;
                                object = new JSONObject();
                                try {
                                    object.put("type", fileType);
                                    object.put("fileId", fileId);
                                    object.put("url", videoUrl);
                                    // The page receives one object such as
                                    // {"type":"video","fileId":"3","url":"..."}, using the type
                                    // and id saved in onJsCall.
                                    final String js = "javascript: setSubmitFile(" + object.toString() + ")";
                                    // loadUrl must run on the UI thread, so when the callback
                                    // arrives elsewhere the call is posted through runOnUiThread.
                                    if (DeviceUtils.needUiThread()) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                                            }
                                        });
                                    } else {
                                        webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // A blank URL after a reported success is treated the same as a failed
                            // upload.
                            videoUploader.showUploadError();
                        }
                    } else {
                        videoUploader.showUploadError();
                    }
                }
            });
        // start is called before processAndUpload; the listeners must already be attached so no
        // progress or completion event is missed.
        videoUploader.start();
        videoUploader.processAndUpload();
    }


    /**
     * When the bundle is null every field keeps its initial value, so columnId is then null and
     * reportTitle stays null rather than empty.
     */
    @Override
    protected void initParams(Bundle bundle) {
        if (bundle != null) {
            target = bundle.getString("target");
            targetID = bundle.getString("targetID");
            targetType = bundle.getString("targetType");
            reportTitle = bundle.getString("reportTitle", "");
            columnId = bundle.getString("columnID", "0");
        }
    }

    /**
     * Posts a dismiss request instead of dismissing directly so background callbacks can call it;
     * it returns silently before UiHandler exists or after onDestroy.
     */
    public void dimissMdDialog(boolean dialogState) {
        if (uiHandler == null) {
            return;
        }
        Message msg = uiHandler.obtainMessage();
        msg.what = 2;
        msg.obj = dialogState;
        uiHandler.sendMessage(msg);
    }

    public MaterialDialog getDialog() {
        return loadingDialog;
    }

    /**
     * Styles the toolbar, builds the report URL, wires the WebView and then loads it; the clients,
     * bridge and listener are all set before loadUrl so early page calls are handled.
     */
    @Override
    protected void initData() {
        setSwipeBackEnable(false);
        submitState = 1;
        // themeGray 1 picks the grey colour, 0 parses the configured colour string, and any other
        // value falls back to the default theme colour.
        if (themeData30.themeGray == 1) {//灰色主题
            themeColorInt = getResources().getColor(R.color.one_key_grey);
        } else if (themeData30.themeGray == 0) {//彩色
            themeColorInt = Color.parseColor(themeData30.themeColor);
        } else {
            themeColorInt = getResources().getColor(R.color.theme_color);
        }
        setTitleColor(Color.parseColor("#FF333333"));
        //设置状态栏和toolbar默认背景色值
        ScreenUtils.initStatusBar(this);
        setToolbarBackgroundColor(Color.WHITE, true, Color.BLACK);
        mLineV.setBackgroundColor(Color.parseColor("#ededed"));
        img_left_navagation_back.setImageDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back));
        img_left_navagation_back.setColorFilter(Color.BLACK);
        //把状态栏的放置给toorbar
        int statusH = ScreenUtils.getStatusBarHeight(context);
        mToolbar.setPadding(0, 0, 0, 0);
        ViewGroup.LayoutParams lp = toorbar_back_lay.getLayoutParams();
        ViewGroup.LayoutParams lp2 = mToolbar.getLayoutParams();

        // The toolbar and its back layout are given the status bar height plus the toolbar
        // dimension, e.g. 24 + 56 = 80 pixels, because the status bar area is now part of the
        // toolbar.
        lp2.height = lp.height = (int) (statusH + getResources().getDimension(R.dimen.toolbar_height));
        toorbar_back_lay.setLayoutParams(lp);
        mToolbar.setLayoutParams(lp2);
        //加载动画颜色
        loadingView.setIndicatorColor(themeColorInt);
        right_submit.setVisibility(View.VISIBLE);
        right_submit.setText(getString(R.string.activites_right_submit));
        right_submit.setTextColor(Color.parseColor("#A1A1A1"));
        right_submit.setBackgroundColor(Color.WHITE);
        tv_home_title.setVisibility(View.VISIBLE);
        tv_home_title.setTextColor(Color.parseColor("#333333"));
        tv_home_title.setText(getResources().getString(R.string.navigation_left_jubao) + "内容");

        // The WebView is attached to the frame before any page is loaded into it.
        frameLayout.addView(webView);
        HashMap<String, String> infos = CommonParams.getUserParams();

        // The last path segment before targetType varies: targetID when there is no column, the
        // column alone for types 220, 221 and 106, and otherwise targetID-column.
        if (StringUtils.isBlank(columnId) || "0".equals(columnId)) {
            reportUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + infos.get("uid") + "_" + target + "_" + targetID + "_" + targetType;
        } else {
            if ("220".equals(targetType) || "221".equals(targetType)) {
                reportUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + infos.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else if ("106".equals(targetType)) {
                reportUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + infos.get("uid") + "_" + target + "_" + columnId + "_" + targetType;
            } else {
                // For example target "a", targetID "12", column "5" and type "101" end the path
                // with "_a_12-5_101".
                reportUrl = "https://h5.newsplatform.example/api/".replace("api/", "") + "reportSubmitInfo/" + getResources().getString(R.string.post_sid) + "_" + infos.get("uid") + "_" + target + "_" + targetID + "-" + columnId + "_" + targetType;
            }
        }

        // The leading character of the colour string is dropped for the page, so "#FF0000" is sent
        // as themeColor=FF0000.
        String themeColor = themeData30.themeColor;

        //h5需要获取的主题色值
        String themeNewColor = themeColor.substring(1, themeColor.length());

        // URLEncoder writes spaces as "+", so "a b" first becomes "a+b" and then "a%20b"; the
        // other replacements restore ~ ! ( ) * and ' to their literal form.
        if (!StringUtils.isBlank(reportTitle)) {
            reportTitle = URLEncoder.encode(reportTitle).replaceAll("\\+", "%20").replaceAll("\\*", "%2A")
                    .replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(")
                    .replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'");
        }
        // Appended even when the title is empty, giving reportTitle= with no value.
        reportUrl = reportUrl + "?" + articleTitleStr + "=" + reportTitle;
        reportUrl = reportUrl + "&themeColor=" + themeNewColor + "&themeGray=" + themeData30.themeGray;

        openFileChooserType = 1;

        // App cache is switched off for any URL whose address lacks the platform host name.
        if (reportUrl != null && !reportUrl.contains("newsplatform")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        // Pages loaded from file URLs are denied access to other file URLs and to other origins.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new ActivityWebViewClient(ReportActivity.this, webView, context, getAccountInfo(), targetID));
        webView.setWebChromeClient(new ReportWebChromeClient());
        // Registers the bridge under the name report_app, which the page uses to request
        // permissions, change the toolbar and report success.
        webView.addJavascriptInterface(new ReportJsBridge(), "report_app");
        initActivitesListener();
        // The referer headers are built from getUrl(), which at this point is still the WebView's
        // previous URL, if any.
        webView.loadUrl(reportUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        isCheckLeftCanGoBack(true);
        setLeftBackListener(new ReloadCallback() {
            @Override
            public void onReload() {
                // Back taps go through checkWebviewBack, which the base class uses to decide
                // between in-page back navigation and leaving.
                checkWebviewBack();
            }
        });

        initOSS();
        // Built here on the main thread, so its messages, and the dialog work they trigger, run on
        // the main looper.
        uiHandler = new UiHandler(this);
    }


    /**
     * Codes 188 and 909 come from the two pickers; a null data intent, such as a cancelled pick,
     * leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 188: // 图片选择
                if (data != null) {
                    selectedImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    imagePaths.clear();
                    // On Android Q and later the picker's Q-specific copy path is used instead of
                    // the raw media path.
                    for (LocalMedia inImg : selectedImages) {
                        if (DeviceUtils.isAndroidQ()) {
                            imagePaths.add(inImg.getAndroidQToPath());
                        } else {
                            imagePaths.add(inImg.getPath());
                        }
                    }
                    startImageUpload();
                }
                break;
            case 909: // 视频选择
                if (data != null) {
                    selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // Only the first selected video is used, since the picker allows a single
                    // selection anyway.
                    if (selectedVideos != null && selectedVideos.size() > 0) {
                        videoPaths.clear();
                        if (DeviceUtils.isAndroidQ()) {
                            videoPaths.add(selectedVideos.get(0).getAndroidQToPath());
                        } else {
                            videoPaths.add(selectedVideos.get(0).getPath());
                        }
                        String videoPath = videoPaths.get(0);
                        File videoFile = new File(videoPath);
                        // A video path that does not exist on disk starts no upload and shows no
                        // message.
                        if (videoFile.exists()) {
                            // 100 × 1024 × 1024 = 104,857,600 bytes; a file of 104,857,601 bytes
                            // is rejected with a toast and returns before super.onActivityResult.
                            long maxLength = 100 * 1024 * 1024;
                            long fileLength = videoFile.length();
                            if (fileLength > maxLength) {
                                ToastUtils.showShort(context, "视频不能大于" + 100 + "MB,请重新选择");
                                return;
                            }
                            startVideoUpload();
                        }
                    } else {
                        ToastUtils.showShort(context, "视频选择失败,请重试");
                    }
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called from the compressing thread, so the progress text is posted to the UI thread before
     * reaching the dialog.
     */
    @Override
    public void onCompressImagesProgress(int progress) {
        final int percent = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");
            }
        });
    }

    /**
     * The X5 WebView is torn down before super, then pending uploads are cancelled and queued
     * dialog messages removed so nothing touches the finished activity.
     */
    @Override
    protected void onDestroy() {
        onDestroyWebViewX5(frameLayout, webView);

        super.onDestroy();
        if (uploadManager != null) {
            uploadManager.cancelUploads();
            uploadManager = null;
        }
        if(uiHandler!=null){
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Compression finished, so the compressed files are sent to the upload step under the
     * report/pic destination; uploadManager is the instance made in startImageUpload.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> imageUrls) {
        uploadManager.uploadPhotos("report", "pic", imageUrls);
    }

    /**
     * Each uploaded URL is sent to the page in its own setSubmitFile call, all tagged with the
     * same type and fileId; the collected list is only logged.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> imageUrls) {
        ArrayList<String> urlList = new ArrayList<>();
        for (Map.Entry<String, String> entry : imageUrls.entrySet()) {
            urlList.add(entry.getValue());
            if (webView != null) {
                JSONObject object = null;
                object = new JSONObject();
                try {
                    object.put("type", fileType);
                    object.put("fileId", fileId);
                    object.put("url", entry.getValue());

                    final String js = "javascript: setSubmitFile(" + object.toString() + ")";
                    if (DeviceUtils.needUiThread()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                            }
                        });
                    } else {
                        webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        Logger.info(activityName, "oss图片地址：" + urlList.toString());


    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * After returning from login the page gets the user's info once, before the WebView resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        webView.onResume();
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    /**
     * The dialog switches to upload progress text, and reaching 100 also queues a dismiss right
     * after it.
     */
    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });

    }

    /**
     * The save button acts only in state 2 (go back after success) or 3 (submit if online); in the
     * default state 1 a tap does nothing.
     */
    @OnClick({R.id.baoliao_save, R.id.img_left_navagation_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.baoliao_save) {
            if (submitState == 2) {
                checkWebviewBack();
            } else if (submitState == 3) {
                if (NetworkUtils.isConnected(context)) {
                    submitReport();
                } else {
                    ToastUtils.showShort(context.getApplicationContext(), getResources().getString(R.string.network_error));
                }
            }
        } else if (id == R.id.img_left_navagation_back) {
            checkWebviewBack();
        }
    }

    /**
     * Runs the JavaScript on the UI thread and only when an account exists; without one nothing is
     * sent and isLoginReturn is left as it was.
     */
    public void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    // The page is given user details only while the WebView is still on the report
                    // page's host and scheme.
                    if (webView == null || !isReportPage(webView.getUrl())) {
                        return;
                    }
                    String md5pwdBase = Account.getAesToMd5Pwd(context);
                    // JSONObject.quote turns the user-info string into a quoted, escaped
                    // JavaScript string literal.
                    String js = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, md5pwdBase)) + ")";
                    Logger.debug(activityName, activityName + ",postUserInfo");
                    webView.loadUrl(js, WebViewHelper.buildRefererHeaders(webView.getUrl()));

                }
            });
        }
    }


    /**
     * Matches scheme and host only, case-insensitively; paths and queries are ignored, and any
     * null URL, host or scheme gives false.
     */
    private boolean isReportPage(String url) {
        if (url == null || reportUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri report = Uri.parse(reportUrl);
        return report.getHost() != null && report.getHost().equalsIgnoreCase(page.getHost())
                && report.getScheme() != null && report.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * Logs each chrome callback and then defers to BaseWebChromeClient; only onProgressChanged
     * adds behaviour of its own.
     */
    private class ReportWebChromeClient extends BaseWebChromeClient {

        private ReportWebChromeClient() {
            super(ReportActivity.this);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            Logger.info(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
            return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }

        @Override
        public void onRequestFocus(WebView webView) {
            Logger.info(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
            super.onRequestFocus(webView);
        }

        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
            return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
        }

        @Override
        public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
            return super.onJsConfirm(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.info(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
            return super.onJsBeforeUnload(webView, s, s1, jsResult);
        }

        @Override
        public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
            Logger.info(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
            return super.onJsAlert(webView, s, s1, jsResult);
        }

        @Override
        public void onHideCustomView() {
            Logger.info(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
            super.onHideCustomView();
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            Logger.info(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
            Logger.info(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
            super.onPermissionRequestCanceled(permissionRequest);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            Logger.info(activityName, "onReceivedTitle ... 获取到标题: " + s);
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            Logger.info(activityName, "onReceivedIcon ... 获取到主界面icon");
            super.onReceivedIcon(webView, bitmap);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            Logger.info(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
            return super.getDefaultVideoPoster();
        }

        @Override
        public View getVideoLoadingProgressView() {
            Logger.info(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
            return super.getVideoLoadingProgressView();
        }

        @Override
        public boolean onCreateWindow(WebView webView, boolean b, boolean b1, Message message) {
            Logger.info(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
            return super.onCreateWindow(webView, b, b1, message);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Logger.info(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onPermissionRequest(PermissionRequest permissionRequest) {
            Logger.info(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
            super.onPermissionRequest(permissionRequest);
        }

        @Override
        public void onCloseWindow(WebView webView) {
            Logger.info(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
            super.onCloseWindow(webView);
        }

        /**
         * At 100 percent the grey theme script is applied when themeGray is 1 and the loading
         * indicator is hidden; any lower value shows it again.
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            if (i == 100) {
                if (themeData30.themeGray == 1) {//灰色主题
                    js2JavaDocumentOneKeyGray(ReportActivity.this.webView);
                }
                loadingView.setVisibility(View.GONE);
            } else {
                loadingView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * The page's setTopTitle drives this: type 1 sets the title, type 2 records success and
     * relabels the button, type 3 enables submitting and colours the button; other types are
     * ignored.
     */
    public void setTopTitle1(final int type, final String text) {
        if (type == 1) {
            setTitle(text);
        } else if (type == 2) {
            submitState = type;
            right_submit.setText(text);
        } else if (type == 3) {
            submitState = type;
            right_submit.setTextColor(themeColorInt);
        }
    }

    /**
     * 举报页面 JavaScript Bridge
     */
    public class ReportJsBridge {

        /**
         * JavaScript interface methods are not called on the UI thread, so each method here posts
         * its work to the WebView's thread before touching views.
         */
        @JavascriptInterface
        public void checkIsHasWritePermissions(final String fileType, final String fileId) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onJsCall(fileType, fileId);
                    }
                });
            }
        }

        /**
         * Forwarded through onReceivedError, which hands type and text to setTopTitle1.
         */
        @JavascriptInterface
        public void setTopTitle(final int type, final String text) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onReceivedError(webView, type, text);
                    }
                });
            }
        }

        /**
         * Forwarded to onLoadingChanged; a false value is accepted but changes nothing.
         */
        @JavascriptInterface
        public void submitSuccess(final boolean success) {
            if (activitesListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        activitesListener.onLoadingChanged(success);
                    }
                });
            }
        }
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    /**
     * Swaps between the error layout and the WebView frame, greying the error image under the grey
     * theme.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData30.themeGray == 1) {
                ImageUtils.setGrayFilter(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serialises all dialog work onto the main thread; what 1 shows or updates the dialog with a
     * String hint, what 2 dismisses it when its Boolean obj is true.
     */
    private class UiHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity is held weakly, so once it has been collected queued messages are
            // dropped.
            final Activity mActivity = activityRef.get();

            if (mActivity == null) {
                return;
            }


            if (context == null) {
                return;
            }
            switch (msg.what) {
                // The first show builds the dialog with the theme colour and app typeface; later
                // shows reuse it, change its text, and re-show it only if hidden and the activity
                // is alive.
                case 1:
                    final String dialogHint = (String) msg.obj;
                    if (loadingDialog == null) {
                        loadingDialog = new MaterialDialog.Builder(context)
                                .content(dialogHint)
                                .cancelable(false)
                                .themeColor(themeColorInt)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        loadingDialog.setCancelable(false);
                    } else {
                        loadingDialog.setContent(dialogHint);
                        if (!loadingDialog.isShowing() && !isDestroyed()) {
                            loadingDialog.showInActivity(activityRef.get());
                        }
                    }
                    break;
                // A false obj leaves the dialog open; the callers here always send true.
                case 2:
                    boolean dialogState = (boolean) msg.obj;
                    if (loadingDialog != null && dialogState) {
                        loadingDialog.dismiss();
                    }
                    break;


            }

        }
    }

    /**
     * Skipped once the activity is finishing or destroyed; otherwise the hint is queued for
     * UiHandler, which expects uiHandler to already exist.
     */
    public void showUploadingDialog(String dialogHint) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message msg = uiHandler.obtainMessage();
        msg.obj = dialogHint;
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

}
