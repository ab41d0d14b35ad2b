/*
 * Shows an activity sign-up form as a web page and connects it to native pickers, uploaders and
 * the toolbar. initData builds the page URL from the file id passed in the bundle, installs the
 * web clients and the JsBridge, and loads the page. The page calls JsBridge, which posts each call
 * to the UI thread and hands it to activitesListener. File requests go through a
 * storage-permission check to PictureSelector (request 188 for images, 909 for video);
 * onActivityResult then starts PhotoUploader or VideoUploader, and each result URL goes back to
 * the page through setSubmitFile. Progress dialog changes pass through DialogHandler messages, and
 * submitMode decides what the top-right button does.
 */
package com.tallalia.webview.activites.ui;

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
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.UrlUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名页面
 */
public class ActivitesPostDetailsActivity extends WebViewBaseActivity implements BaseWebChromeClient.FileChooserCallback, ImageProcessListener {

  /**
   * Error-state views, shown in place of frameLayout by showError.
   */
  @BindView(R.id.empty_tv) TypefaceTextView viewErrorTv;
  @BindView(R.id.empty_iv) ImageView viewErrorIv;
  @BindView(R.id.layout_error) LinearLayout layoutError;
  @BindView(R.id.tv_home_title) TextView tv_home_title;
  @BindView(R.id.img_left_navagation_back) ImageView img_left_navagation_back;
  @BindView(R.id.baoliao_save) TextView right_submit;
  @BindView(R.id.toorbar_back_lay) RelativeLayout toorbar_back_lay;
  @BindView(R.id.frame_layout) FrameLayout frameLayout;

  @BindView(R.id.loadingView) AVLoadingIndicatorView loadingView;  //加载内容的loading标志
  private MaterialDialog progressDialog;//进度dialog

  //网页交互回调
  public WebViewCallback activitesListener;

  /**
   * When true, the next onResume pushes the account to the page once and clears the flag.
   */
  public boolean isLoginReturn = false;
  public boolean mInited = false;//是否初始化成功
  public boolean mNetworkError = false;//是否有网络连接问题
  /**
   * Resolved once in initData from themeData.themeGray, then used for the loading indicator, the
   * submit button text and the progress dialog widget.
   */
  int themeColorValue;
  /**
   * The application object is cast to ThemeData, so the theme fields read here are whatever the
   * application currently holds.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
  /**
   * Built in initData; postUserInfoToHtml compares the WebView's current URL against it before
   * sending user info.
   */
  String pageUrl;

  /**
   * 提交按钮的状态 1为提交  2为完成
   */
  private int submitMode = 1;

  private boolean initialized = true;
  private String pendingUrl = "";

  private String uploadFileId;  //此时选择的文件对应的页面的fileId
  private String uploadType;  //此时选择的文件的类型
  /**
   * Cleared on every image result, so only the latest selection is uploaded.
   */
  private ArrayList<String> imagePaths = new ArrayList<>();  //当次已选择的本地图片的路径
  private ArrayList<String> videoPaths = new ArrayList<>();  //当次已选择的本地视频的路径

  private ArrayList<LocalMedia> selectedImages; //已选图片
  private ArrayList<LocalMedia> selectedVideos; //已选视频
  private PhotoUploader imageUploader;  //上传图片对象
  private VideoUploader videoUploader;  //上传视频对象
  private boolean uploadStarted;        //是否开始上传文件了

  /**
   * Read from the "activites_fileid" bundle key. It goes into the page URL and is passed to
   * ActivityWebViewClient; if the key is absent it stays null.
   */
  private String activitesFileId;
  /**
   * Created as the last step of initData and set back to null in onDestroy; dimissMdDialog returns
   * early while it is null.
   */
  private ActivitesPostDetailsActivity.DialogHandler uiHandler;//更改UI的handler

  @Override protected int getThemeRes() {
    return R.style.TopicDetailTheme;
  }

@Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected String getTitleText() {
    return "";
  }

  @Override protected int getLayoutId() {
    return R.layout.activites_post_details_layout;
  }

  /**
   * The bundle may be null, and then activitesFileId is left unset.
   */
  @Override
  protected void initParams(Bundle bundle) {
    if (bundle != null) {
      activitesFileId = bundle.getString("activites_fileid");
    }
  }

  /**
   * Sends message 2 with the flag. DialogHandler closes the dialog only when the flag is true and
   * a dialog has been created, so passing false does nothing.
   */
  public void dimissMdDialog(boolean canceL) {
    if (uiHandler == null) {
      return;
    }
    Message message = uiHandler.obtainMessage();
    message.what = 2;
    message.obj = canceL;
    uiHandler.sendMessage(message);
  }

  public MaterialDialog getDialog() {
    return progressDialog;
  }

  /**
   * Order matters here: the WebView is added to frameLayout and the JS interface is registered
   * before loadUrl, so the page can call activites_app as soon as it runs. uiHandler is created
   * last, so upload progress cannot be shown before this method finishes.
   */
  @Override protected void initData() {
    setSwipeBackEnable(false);

    //设置theme颜色
    submitMode = 1;
    // themeGray 1 picks the grey colour, 0 parses the configured themeColor string, and any other
    // value falls back to R.color.theme_color.
    if (themeData.themeGray == 1) {
      themeColorValue = getResources().getColor(
          R.color.one_key_grey);
    } else if (themeData.themeGray == 0)
      themeColorValue = Color.parseColor(themeData.themeColor);
    else themeColorValue = getResources().getColor(
          R.color.theme_color);

    setTitleColor(Color.parseColor("#FF333333"));

    ScreenUtils.applyStatusBarDarkMode(this);
    setToolbarBackgroundColor(Color.WHITE, true, Color.BLACK);
    mLineV.setBackgroundColor(Color.parseColor("#ededed"));
    int statusBarHeight = ScreenUtils.getStatusBarHeight(context);

    // Padding is removed and the height is set to the toolbar dimension plus the status bar
    // height. For example, 144 px + 72 px gives 216 px for both the toolbar and its back layout.
    mToolbar.setPadding(0, 0, 0, 0);
    ViewGroup.LayoutParams layoutParams = toorbar_back_lay.getLayoutParams();
    ViewGroup.LayoutParams layoutParams1 = mToolbar.getLayoutParams();
    layoutParams1.height = layoutParams.height =
        (int) (getResources().getDimension(R.dimen.toolbar_height) + statusBarHeight);
    toorbar_back_lay.setLayoutParams(layoutParams);
    mToolbar.setLayoutParams(layoutParams1);

    loadingView.setIndicatorColor(themeColorValue);

    right_submit.setVisibility(View.VISIBLE);
    right_submit.setText(getString(R.string.activites_right_submit));
    right_submit.setTextColor(themeColorValue);
    right_submit.setBackgroundColor(Color.WHITE);

    tv_home_title.setVisibility(View.VISIBLE);
    tv_home_title.setTextColor(Color.parseColor("#333333"));
    tv_home_title.setText("报名信息");
    frameLayout.addView(webView);

    //拼接activitesUrl
    pageUrl = "https://h5.portalhost.example/api/".replace("api/", "") +
        "activeSub/" + activitesFileId + "_" + getResources().getString(
        R.string.post_sid) + ".html";
    // Drops the first character of the colour string, for example "#1A2B3C" becomes "1A2B3C", so
    // it fits in a query value.
    String themeColor = themeData.themeColor;
    String themeColorHex = themeColor.substring(1,themeColor.length());
    // The URL built above ends in ".html" with no query unless the post_sid string adds one, so
    // normally the "?" branch runs, giving "...html?themeColor=1A2B3C&themeGray=0".
    if (pageUrl.contains("?")) {
      pageUrl = pageUrl + "&themeColor=" + themeColorHex + "&themeGray=" + themeData.themeGray;
    }
    else {
      pageUrl = pageUrl + "?themeColor=" + themeColorHex + "&themeGray=" + themeData.themeGray;
    }
     HashMap<String, String> headerParams = CommonParams.getUserInfoMap();
     String replyUid = headerParams.get("uid");
    // Appended with "&" because the previous step always leaves a query on the URL.
    pageUrl = pageUrl + "&uid=" + replyUid;

    openFileChooserType = 1;
    // App cache is turned off only for URLs outside portalhost; the URL built above contains it,
    // so the default setting is kept.
    if (pageUrl != null && !pageUrl.contains("portalhost")) {
      webView.getSettings().setAppCacheEnabled(false);
    }
    // Stops pages loaded from file URLs from reading other files or other origins.
    webView.getSettings().setAllowFileAccessFromFileURLs(false);
    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    // 把自己的webviewClient设置到该webView中
    webView.setWebViewClient(
        new ActivityWebViewClient(this, webView, context, getAccountInfo(), activitesFileId));
    // 把自己的webChromeClient设置到webView中
    webView.setWebChromeClient(new CustomWebChromeClient());

    // The page reaches the JsBridge methods as window.activites_app.
    webView.addJavascriptInterface(new ActivitesPostDetailsActivity.JsBridge(), "activites_app");
    initActivitesListener();
    webView.loadUrl(pageUrl, WebViewHelper.buildRefererHeaders(webView.getUrl()));

    //增加回退判断
    isCheckLeftCanGoBack(true);
    // The back arrow goes through checkWebviewBack rather than finishing the activity directly.
    setLeftBackListener(new ReloadCallback() {
      @Override public void onReload() {
        checkWebviewBack();
      }
    });

    //增加oss对象获取
    initOSS();
    // The handler is bound to the thread running initData, so messages sent from upload threads
    // are handled there.
    uiHandler = new ActivitesPostDetailsActivity.DialogHandler(this);
  }

  /**
   * JsBridge invokes these callbacks on the UI thread. onReceivedError carries setTopTitle calls
   * and onLoadingChanged carries submitSuccess calls; neither is about load errors or loading
   * state.
   */
  private void initActivitesListener() {
    activitesListener = new WebViewCallback() {
      @Override
      public void onReceivedError(WebView view, int type, String description) {
        setTopTitle1(type, description);
      }

      @Override public void onPageFinished(String url) {

      }

      /**
       * 接收网页传来的选择文件请求，检查存储权限后打开图片或视频选择
       *
       * @param type   文件类型，包含"video"或"4"时选择视频，否则选择图片
       * @param fileId 网页端的文件标识，上传完成后回传给网页
       */
      @Override
      public void onJsCall(String type, String fileId) {
        // Kept in fields because the upload completion callbacks read them later to tag each URL
        // sent back to the page.
        uploadType = type;
        uploadFileId = fileId;
        Logger.info(activityName, "checkIsHasWritePermissions:" + uploadType + "  fileId:" + fileId);
        //设置点击频繁判定
        if (ClickGuard.isFastClick()) return;
        //检查权限申请
        PermissionActivity.PermissionCallback permissionCallback =
            new PermissionActivity.PermissionCallback() {
              @Override public void onGranted() {
                // A type of "video" or "4" opens the video picker; "1", "image", null or empty
                // opens the image picker.
                if (!StringUtils.isEmpty(uploadType) && (uploadType.contains("video")
                    || uploadType.contains("4"))) {
                  openVideoPicker();
                } else {
                  openImagePicker();
                }
              }

              @Override public void onDenied() {
                setmListener(null);
                // Clears the permission listener and shows guidance toward the system settings.
                onPermissionsGoSetting(getString(R.string.permission_picture_selected));
              }
            };
        String permissionType = getString(R.string.storage);
        // Both pickers are gated on WRITE_EXTERNAL_STORAGE being granted.
        checkPermissions(permissionCallback, permissionType, new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
      }

      @Override
      public void onLoadingChanged(boolean mShown) {
        // Only a true value changes anything: the button becomes "完成", the title changes, and
        // submitMode 2 makes the next tap leave the page. False leaves the form editable.
        if (mShown) {
          right_submit.setText("完成");
          tv_home_title.setText("报名详情");
          submitMode = 2;
        }
      }
    };
  }
  /**
   * Runs the page's activeSubmit() function; the page reports the outcome through
   * JsBridge.submitSuccess.
   */
  private void submitActiveForm() {
    String url = "javascript:" + "activeSubmit()";
    webView.loadUrl(url, WebViewHelper.buildRefererHeaders(webView.getUrl()));
  }

  /**
   * 选择图片
   */
  private void openImagePicker() {
    // Allows 1 to 9 images and excludes GIFs, with compressed copies written to the cache
    // directory. Request code 188 is matched in onActivityResult.
    PictureSelector.create(ActivitesPostDetailsActivity.this)
        .openGallery(PictureMimeType.ofImage())
        .theme(R.style.picture_default_style)
        .loadImageEngine(PhotoSelectConfig.create())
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
        .compressSavePath(DeviceUtils.getCacheDirPath(context))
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
        .forResult(188);//结果回调onActivityResult
  }

  /**
   * 选择视频
   */
  private void openVideoPicker() {
    // Allows exactly one MP4, or a camera recording of up to 300 seconds. Request code 909 is
    // matched in onActivityResult, which applies the 100 MB limit.
    PictureSelector.create(ActivitesPostDetailsActivity.this)
        .openGallery(PictureMimeType.ofVideo())
        .theme(R.style.picture_default_style)
        .loadImageEngine(PhotoSelectConfig.create())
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
        .setOutputCameraPath(DeviceUtils.getCacheDirPath(context))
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
        .forResult(909);//结果回调onActivityResult
  }

  /**
   * Every override here except onProgressChanged only logs and then delegates to
   * BaseWebChromeClient.
   */
  private class CustomWebChromeClient extends BaseWebChromeClient {

    private CustomWebChromeClient() {
      // The base client receives this activity, which implements FileChooserCallback for the
      // WebView's own file inputs.
      super(ActivitesPostDetailsActivity.this);
    }

    @Override public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
        Message resultMsg) {
      Logger.info(activityName, "onCreateWindow ... 请求主机应用程序创建一个新窗口 ");
      return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * 当不播放时，视频元素由'poster' 图像表示。
     */
    @Override public Bitmap getDefaultVideoPoster() {
      Logger.info(activityName, "getDefaultVideoPoster ... 当不播放时，视频元素由'poster' 图像表示 ");
      return super.getDefaultVideoPoster();
    }

    /**
     * 获取在全屏视频正在缓冲的同时显示的视图
     */
    @Override public View getVideoLoadingProgressView() {
      Logger.info(activityName, "getVideoLoadingProgressView ... 获取在全屏视频正在缓冲的同时显示的视图 ");
      return super.getVideoLoadingProgressView();
    }

    @Override public void onCloseWindow(WebView window) {
      Logger.info(activityName, "onCloseWindow ... 通知主机应用程序关闭给定的WebVIEW，并在必要时从视图系统中删除它 ");
      super.onCloseWindow(window);
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      Logger.info(activityName, "onConsoleMessage ... 将JavaScript的调试信息提交给主机应用 ");
      return super.onConsoleMessage(consoleMessage);
    }

    @Override public void onGeolocationPermissionsHidePrompt() {
      Logger.info(activityName, "onGeolocationPermissionsHidePrompt ... 如果上面那个权限取消会调用这个，因为没有权限，所以相关ui应该被隐藏 ");
      super.onGeolocationPermissionsHidePrompt();
    }

    @Override public void onHideCustomView() {
      Logger.info(activityName, "onHideCustomView ... 通知主程序当前页面已经退出全屏模式。主程序需要隐藏自定义view。 ");
      super.onHideCustomView();
    }

    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Logger.info(activityName, "onJsAlert ... 对话框事件 1个按钮 ");
      return super.onJsAlert(view, url, message, result);
    }

    @Override public boolean onJsBeforeUnload(WebView view, String url, String message,
        JsResult result) {
      Logger.info(activityName, "onJsBeforeUnload ... 告诉客户端显示一个对话框以确认导航离开当前页面 ");
      return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      Logger.info(activityName, "onJsAlert ... 对话框事件 2个按钮 ");
      return super.onJsConfirm(view, url, message, result);
    }

    @Override public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
        JsPromptResult result) {
      Logger.info(activityName, "onJsAlert ... 对话框事件 提示类，没有按钮 ");
      return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override public void onPermissionRequest(PermissionRequest request) {
      Logger.info(activityName, "onPermissionRequest ... 通知主机应用程序Web内容请求访问指定资源的权限，并且当前未授予或拒绝权限 ");
      super.onPermissionRequest(request);
    }

    @Override public void onPermissionRequestCanceled(PermissionRequest request) {
      Logger.info(activityName, "onPermissionRequestCanceled ... 通知主程序权限请求被取消。相关ui应该被隐藏 ");
      super.onPermissionRequestCanceled(request);
    }

    /**
     * Does not call super. At 100 it hides the loading indicator and, in grey mode, runs the
     * grey-styling script on the page; any lower value shows the indicator again.
     */
    @Override public void onProgressChanged(WebView view, int progress)//网页加载进度
    {
      if (progress == 100) {
        if (themeData.themeGray == 1) js2JavaDocumentOneKeyGray(ActivitesPostDetailsActivity.this.webView);
        loadingView.setVisibility(View.GONE);
      } else {
        loadingView.setVisibility(View.VISIBLE);
      }
    }

    @Override public void onReceivedIcon(WebView view, Bitmap icon) {
      Logger.info(activityName, "onReceivedIcon ... 获取到主界面icon");
      super.onReceivedIcon(view, icon);
    }

    @Override public void onReceivedTitle(WebView view, String title) {
      Logger.info(activityName, "onReceivedTitle ... 获取到标题: " + title);
      super.onReceivedTitle(view, title);
    }

    @Override public void onRequestFocus(WebView view) {
      Logger.info(activityName, "onRequestFocus ... 此WebVIEW请求显示和焦点 ");
      super.onRequestFocus(view);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
      Logger.info(activityName, "onShowFileChooser ... 告诉客户端显示一个文件选择器 ");
      // Handles the page's native file inputs through the base class, separately from the
      // bridge-driven picker flow.
      return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }
  }

  /**
   * A null Intent, such as a cancelled picker, skips both cases. super runs afterwards except on
   * the oversize-video branch, which returns first.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {
      switch (requestCode) {
        case 188: //图片选择结果回调
          // Each path is chosen per Android version: getAndroidQToPath on Android Q, otherwise the
          // original path.
          selectedImages = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
          imagePaths.clear();
          for (LocalMedia media : selectedImages) {
            if (DeviceUtils.isAndroidQ()) {
              imagePaths.add(media.getAndroidQToPath());
            } else {
              imagePaths.add(media.getPath());  //原图
            }
          }
          uploadSelectedImages();
          break;
        case 909:   //视频选择结果回调
          selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
          if (selectedVideos != null && selectedVideos.size() > 0) {
            videoPaths.clear();
            // Reset so uploadSelectedVideo builds a fresh uploader for the new path; it only
            // constructs one while the field is null.
            videoUploader = null;
            if (DeviceUtils.isAndroidQ()) {
              videoPaths.add(selectedVideos.get(0).getAndroidQToPath());
            } else {
              videoPaths.add(selectedVideos.get(0).getPath());
            }
            String videoPath = videoPaths.get(0);
            File videoFile = new File(videoPath);
            //视频超过100MB提示不允许上传
            long videoLimiteSize = (long) 10 * 1024 * 1024 * 10;
            if (videoFile.exists()) {
              if (videoFile.length() > videoLimiteSize) {
                ToastUtils.show(context,
                    "视频不能大于" + 100 + "MB,请重新选择");
                return;
              } else {
                uploadSelectedVideo();
              }
            }
          } else {
            ToastUtils.show(context, "视频选择失败,请重试");
          }
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 开始上传图片
   */
  private void uploadSelectedImages() {
    // This activity is passed in as the ImageProcessListener. onEndCompressImages below hands the
    // compressed map to uploadPhotos, and the other listener methods drive the dialog.
    imageUploader = new PhotoUploader(context, this, new RequestCallback<Boolean>() {
      @Override public void onStart() {

      }

      @Override public void onSuccess(Boolean aBoolean) {

      }

      @Override public void onError(Boolean aBoolean) {
        // after the progress update PhotoUploader posts just before this call
        runOnUiThread(new Runnable() {
          @Override public void run() {
            dimissMdDialog(true);
          }
        });
      }
    });
    uploadStarted = true;
    HashMap<String, String> stringStringHashMap = new HashMap<>();
    // Each key and its value are the same local path, so a path selected twice collapses into one
    // entry. For example, [a, b, a] becomes {a=a, b=b}.
    for (int i = 0; i < imagePaths.size(); i++) {
      stringStringHashMap.put(imagePaths.get(i), imagePaths.get(i));
    }
    imageUploader.compressImages(stringStringHashMap);
  }

  /**
   * 开始上传视频
   */
  private void uploadSelectedVideo() {
    // Only the first selected video is used; the picker allows one.
    String localPath = videoPaths.get(0);
    File tempFile = new File(AppPaths.videoDir);
    if (!tempFile.exists()) {
      tempFile.mkdirs();
    }
    // The target name is fixed, so every video run here uses the same output path inside
    // AppPaths.videoDir.
    File targetFile = new File(tempFile, "VID_" + "Activites" + ".mp4");
    String targetPath = targetFile.getAbsolutePath();

    // The dialog appears before the uploader is configured, so the user sees it straight away.
    showUploadingDialog("正在初始化");
    // Listeners are attached only when a new uploader is built; a reused instance keeps the
    // listeners it already has.
    if (videoUploader == null) {
      videoUploader = new VideoUploader(context, localPath, targetPath, "activites_cache_") {
        @Override public boolean needsProcessing() {
          return true;
        }
      };

      videoUploader.setProcessListener(new VideoUploader.ProcessProgressListener() {
        // Processing progress and upload progress both rewrite the same dialog text through
        // showUploadingDialog, each with its own hint string.
        @Override public void onProcess(int progress) {
          String str = getResources().getString(R.string.upload_ing_hint,
              "视频");
          showUploadingDialog(str + progress + "%");
        }
      });

      videoUploader.setProgressListener(new VideoUploader.UploadProgressListener() {
        @Override public void onProgress2(long progress) {
          String str =
              getResources().getString(R.string.upload_ing_hint2, "视频");
          showUploadingDialog(str + progress + "%");
        }
      });

      videoUploader.setCompleteListener(new VideoUploader.UploadCompleteListener() {
        // The dialog closes first. Only a successful result with a non-empty URL reaches the page,
        // as setSubmitFile({"type":"4","fileId":"f1","url":"..."}); every other outcome calls
        // showUploadError.
        @Override public void onComplete(boolean value, String url) {
          dimissMdDialog(true);
          if (value) {
            if (!StringUtils.isEmpty(url)) {
              if (webView != null) {
                final JSONObject jsonObject = new JSONObject();
                try {
                  jsonObject.put("type", uploadType);
                  jsonObject.put("fileId", uploadFileId);
                  jsonObject.put("url", url);
                  final String script = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
                  // The script is posted to the UI thread only when DeviceUtils says loadUrl must
                  // run there.
                  if (DeviceUtils.shouldRunOnUiThread()) {
                    runOnUiThread(new Runnable() {
                      @Override public void run() {
                        webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                      }
                    });
                  } else {
                    webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
                  }
                } catch (JSONException e) {
                  e.printStackTrace();
                }
              }
            } else {
              videoUploader.showUploadError();
            }
          } else {
            videoUploader.showUploadError();
          }
        }
      });
    }
    // start is called before processAndUpload on the same uploader.
    videoUploader.start();
    videoUploader.processAndUpload();
  }

  /**
   * showUploadingDialog goes through uiHandler, so this callback can be called from a background
   * thread.
   */
  @Override
  public void onStartCompressImages() {
    String str = getResources().getString(R.string.upload_compress_start_hint,
        "图片");
    showUploadingDialog(str);
  }

  @Override
  public void onCompressImagesProgress(final int progress) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        String str = getResources().getString(R.string.upload_ing_hint,
            "图片");
        showUploadingDialog(str + progress + "%");
      }
    });
  }

  /**
   * Passes the compressed files on for upload, which moves the flow from compression to upload.
   */
  @Override
  public void onEndCompressImages(LinkedHashMap<String, String> map) {
    imageUploader.uploadPhotos("activity", "pic", map);
  }

  @Override
  public void onStartUploadedImages() {
    String str = getResources().getString(R.string.upload_start_hint,
        "图片");
    showUploadingDialog(str);
  }

  @Override
  public void onUploadImagesProgress(final int pro) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        String str = getResources().getString(R.string.upload_ing_hint2,
            "图片");
        showUploadingDialog(str + pro + "%");
        // Reaching 100 closes the dialog here; onError's dismissal covers failed uploads.
        if (pro == 100) {
          dimissMdDialog(true);
        }
      }
    });
  }

  /**
   * Makes one setSubmitFile call per uploaded image, each with the same type and fileId. For
   * example, three images produce three calls. The collected URLs are used only for the log line.
   */
  @Override
  public void onEndUploadedImages(HashMap<String, String> map) {
    List<String> imagesUrls = new ArrayList();
    for (Map.Entry<String, String> entry : map.entrySet()) {
      imagesUrls.add(entry.getValue());
      if (webView != null) {
        final JSONObject jsonObject = new JSONObject();
        try {
          jsonObject.put("type", uploadType);
          jsonObject.put("fileId", uploadFileId);
          jsonObject.put("url", entry.getValue());
          final String script = "javascript: setSubmitFile(" + jsonObject.toString() + ")";
          if (DeviceUtils.shouldRunOnUiThread()) {
            runOnUiThread(new Runnable() {
              @Override public void run() {
                webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
              }
            });
          } else {
            webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    Logger.info(activityName, "oss图片地址：" + imagesUrls.toString());
  }

  /**
   * The network change callbacks are intentionally left without behaviour on this page.
   */
  @Override public void onNetConnected(NetworkUtils.NetType netType) {

  }

  @Override public void onNetDisConnect() {

  }

  /**
   * The WebView is torn down first. After super, image uploads are cancelled and uiHandler is
   * cleared and set to null, so later dimissMdDialog calls return early.
   */
  @Override protected void onDestroy() {
    onDestroyWebViewX5(frameLayout, webView);
    super.onDestroy();
    if (imageUploader != null) {
      imageUploader.cancelUploads();
      imageUploader = null;
    }
    if (uiHandler != null) {
      uiHandler.removeCallbacksAndMessages(null);
      uiHandler = null;
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // Sends the account again only after a login round trip, then resets the flag so the next
    // resume skips it.
    if (isLoginReturn) {
      postUserInfoToHtml();
      isLoginReturn = false;
    }
    webView.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    webView.onPause();
  }

  //用户有可能重新登录了，然后回来postUserInfoToHtml
  public void postUserInfoToHtml() {
    final Account account = getAccountInfo();
    if (account != null) {
      runOnUiThread(new Runnable() {
        @Override public void run() {
          isLoginReturn = false;
          if (!UrlUtils.isOwnPage(webView.getUrl(), pageUrl)) {
            return;
          }
          String pwd = Account.getAesToMd5Pwd(context);
          String jsonInfo = Account.getPostUserInfo(account, pwd);
          String script = "javascript: postUserInfo(" + JSONObject.quote(jsonInfo) + ")";
          Logger.debug(activityName, activityName + ",postUserInfo");
          webView.loadUrl(script, WebViewHelper.buildRefererHeaders(webView.getUrl()));
        }
      });
    }
  }

  /**
   * 更改页面top的标题，包括抬头和提交按钮
   *
   * @param type        1为抬头 2为提交按钮
   * @param description 更改的文字
   */
  public void setTopTitle1(int type, final String description) {
    if (type == 1) {
      setTitle(description);
    } else if (type == 2) {
      submitMode = type;
      right_submit.setText(description);
    }
  }

  /**
   * In mode 2 the button leaves the page. In mode 1 it submits the form only when a network is
   * available, otherwise it shows a toast. Any other mode does nothing.
   */
  @OnClick({ R.id.baoliao_save}) public void onViewClicked(View view) {
    switch (view.getId()) {
      //提交按钮
      case R.id.baoliao_save:
        if (submitMode == 2) {
          checkWebviewBack();
        }else if (submitMode == 1) {
          if (NetworkUtils.isNetworkConnected(context)) {
            submitActiveForm();
          } else {
            ToastUtils.show(context.getApplicationContext(),
                getResources().getString(R.string.network_error));
          }
        }
        break;
    }
  }

  /**
   * Shows either the error layout or the WebView container, never both; in grey mode the error
   * icon is greyed as well.
   */
  public void showError(final boolean flag) {
    if (flag) {
      layoutError.setVisibility(View.VISIBLE);
      if (themeData.themeGray == 1) {
        ImageUtils.applyGrayFilter(viewErrorIv);
      }
      frameLayout.setVisibility(View.GONE);
    } else {
      layoutError.setVisibility(View.GONE);
      frameLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Drops updates once the activity is finishing or destroyed. Otherwise message 1 creates the
   * dialog or updates its text on uiHandler's thread.
   */
  public void showUploadingDialog(String str) {
    if (isDestroyed() || isFinishing()) {
      return;
    }
    Message message = uiHandler.obtainMessage();
    message.obj = str;
    message.what = 1;
    uiHandler.sendMessage(message);
  }

  /**
   * 显示、更新或关闭上传进度dialog的handler
   */
  private class DialogHandler extends Handler {
    /**
     * Each message checks this reference first and is dropped once the activity has been
     * collected.
     */
    WeakReference<Activity> activityRef = null;

    public DialogHandler(Activity context) {
      activityRef = new WeakReference<>(context);
    }

    /**
     * Message 1 creates an indeterminate, non-cancelable, themed dialog the first time; later
     * messages change its text and show it again if hidden. Message 2 dismisses it but keeps the
     * instance for reuse.
     */
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (activityRef.get() == null) {
        return;
      }
      if (context == null) {
        return;
      }
      switch (msg.what) {
        case 1:
          String str = (String) msg.obj;
          if (progressDialog == null) {
            progressDialog =
                new MaterialDialog.Builder(context).content(str).cancelable(false).widgetColor(themeColorValue).progress(true, 0)
                        .typeface(ReaderApplication.getInstace().getTypeface(),
                                ReaderApplication.getInstace().getTypeface()).show();
            progressDialog.setCancelable(false);
          } else {
            progressDialog.setContent(str);
            if (!progressDialog.isShowing() && !isDestroyed()) {
              progressDialog.showInActivity(activityRef.get());
            }
          }
          break;
        case 2:
          boolean canceL = (boolean) msg.obj;
          if (progressDialog != null && canceL) {
            progressDialog.dismiss();
          }
          break;
      }
    }
  }

  /**
   * Called from page JavaScript. Each method does nothing while activitesListener is null and
   * otherwise posts to the UI thread through webView.post, because the listener touches views.
   */
  public class JsBridge {

    /**
     * The page's file-pick request; type picks image or video and fileId is echoed back with the
     * uploaded URL.
     */
    @JavascriptInterface public void checkIsHasWritePermissions(final String type, final String fileId) {
      if (activitesListener != null) {
        webView.post(new Runnable() {
          @Override public void run() {
            activitesListener.onJsCall(type, fileId);
          }
        });
      }
    }

    /**
     * 获取jsbridge传入的数据，更改对应的文字
     *
     * @param type        更改的位置
     * @param description 更改的文字
     */
    @JavascriptInterface public void setTopTitle(final int type, final String description) {
      // Forwarded through onReceivedError to setTopTitle1, which updates the title or the submit
      // button.
      if (activitesListener != null) {
        webView.post(new Runnable() {
          @Override public void run() {
            activitesListener.onReceivedError(webView, type, description);
          }
        });
      }
    }

    /**
     * 当提交成功后的回调方法
     *
     * @param success 是否成功
     */
    @JavascriptInterface public void submitSuccess(final boolean success) {
      // Forwarded to onLoadingChanged; only true switches the page into finish mode.
      if (activitesListener != null) {
        webView.post(new Runnable() {
          @Override public void run() {
            activitesListener.onLoadingChanged(success);
          }
        });
      }
    }
  }
}
