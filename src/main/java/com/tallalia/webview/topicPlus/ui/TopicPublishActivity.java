/*
 * Lets a user write a discussion post for a topic, attach pictures (the picker allows up to nine)
 * or a video, and publish it. Picker results arrive in onActivityResult and rebuild selectedPaths,
 * the list the grid adapter draws, which also holds placeholder tiles for adding media. Pictures
 * go through PhotoUploader's compress-then-upload callbacks and end in insertTopicDiscussContent.
 * A video goes to TopicService for compression; its broadcasts drive a progress dialog and, on
 * success, a handler message that uploads the files. Leaving with unsent content offers to keep a
 * draft in a shared settings cache, which initViews restores.
 */
package com.tallalia.webview.topicPlus.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.crypto.BaoliaoUploadPresenter;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.multiplechoicealbun.helper.AlbumHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.BaoliaoBackBean;
import com.tallalia.webview.home.model.BaoliaoServiceBean;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.topic.presenter.TopicFollowPresenter;
import com.tallalia.webview.topic.presenter.TopicPublishPresenter;
import com.tallalia.webview.mvp.view.FollowResultListener;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.mvp.view.TopicPageView;
import com.tallalia.webview.mvp.view.UploadSuccessListener;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.tallalia.webview.util.multiplechoicealbun.utils.AlbumUtils;
import com.tallalia.webview.util.multiplechoicealbun.utils.FileSaver;
import com.tallalia.webview.view.TopicDiscussAddPicsLines;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements four listener interfaces so the presenters built with this activity can call back
 * into it. Most TopicPageView and follow callbacks are left empty. The real work happens in the
 * image compress and upload callbacks further down.
 */
public class TopicPublishActivity extends BaseActivity implements  ImageProcessListener, TopicPageView, UploadSuccessListener, FollowResultListener {
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;// 提交
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;// 返回按钮
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;// 顶部显示

    /* 视频压缩进度广播 */
    ProgressReceiver progressReceiver = new ProgressReceiver();

    /**
     * Topic the post belongs to. It is filled from the "topicid" extra, replaced by the edited
     * entry's topic id when one is passed, and sent with every publish call.
     */
    String topicId = "";//话题id

    TopicPublishPresenter discussPresenter = null;//话题讨论发布逻辑处理类

    ArrayList<String> stringList = new ArrayList<>();

    /**
     * Wraps the text box so the keyboard can be hidden before opening the picture picker or
     * submitting. It is created in initData and stays null until then.
     */
    SoftInputManager editHelper = null;

    GridRecyclerAdapter imageAdapter = null;// 图片list的Adapter

    /**
     * Runs image compression and upload and reports back through the ImageProcessListener methods.
     * Its cancelUploads is also called when the video progress dialog is cancelled.
     */
    PhotoUploader uploadPresenter = null;// 图片上传的Presenter

    /**
     * One spinner dialog, reused by showMdDialog for every compress, upload and submit status
     * message and closed by dimissMdDialog.
     */
    MaterialDialog progressDialog = null;// 进度条的dialog

    /**
     * Refreshed from getAccountInfo before each publish. It becomes an empty string, not null,
     * when no account is present.
     */
    String uid = null;//登录uid

    /**
     * Resolved in initViews and again in cancelAction. It tints the dialogs, the progress bar and
     * the buttons.
     */
    int themeColor = 0;//主题色
    int iconColor = 0; //toolbar右侧和左侧返回箭头
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Backing list of the media grid, handed to GridRecyclerAdapter. It holds real picture or
     * video paths plus the marker entries "camera_default" and "video_default", which appear as
     * add tiles. The click handler recognises those markers with contains.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    ArrayList<LocalMedia> localMediaList = new ArrayList<>();
    /**
     * Thumbnail paths for the chosen video. When it is non-empty, submit may start compression and
     * isBack reports unsaved content.
     */
    ArrayList<String> videoThumbnailList = new ArrayList<>();//视频缩略图

    public ArrayList<String> mDataListName = new ArrayList<String>();

    /**
     * Picture paths to publish. They are kept apart from selectedPaths so marker tiles stay out of
     * the upload. The list is rebuilt from picker results and passed to the preview screen.
     */
    public ArrayList<String> inComingDataList = new ArrayList<String>();

    /**
     * Video paths to publish. The first entry becomes videoPath.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<String>();

    /**
     * 标记选择的图片是追加还是替换已选集合
     */
    public boolean isTakePhoto = false;
    /**
     * 存放选择的图片(已选集合)
     */
    ArrayList<LocalMedia> selectedPictures = new ArrayList<>();
    /**
     * 存放选择的视频(已选集合)
     */
    ArrayList<LocalMedia> selectedVideos = new ArrayList<>();
    public String TYPE_PICTURE = "picture";//类型
    public String TYPE_VIDEO = "video";//类型
    /**
     * Holds TYPE_PICTURE, TYPE_VIDEO, an empty string or null. The submit handler branches on it
     * and treats any other value as a text-only post.
     */
    public String mediaType = null;//类型
    /**
     * Number of real picture entries right after a pick, counted before the add tile is appended.
     */
    public int currentPicSizeQ = 0;// 当前选择图片总数
    /**
     * Source file for compressVideo, which requires this path to name an existing file.
     */
    public String videoPath = "";//编辑视频的路径
    /**
     * Path of a camera capture, read by the request code 100 branch of onActivityResult.
     */
    public String cameraFilePath = null;// 拍照生成的临时文件的路径
    /**
     * Existing discussion passed in for editing. When present, initViews uses it instead of any
     * saved draft.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;
    private String hintWord;
    private String talkAbout;

    /***
     * 调用图片选择器 获取图片
     */
    public void PictureSelectorImg() {
        // Asks for storage write permission, then opens an image-only gallery under request code
        // 188. The gallery allows up to nine pictures, has no camera and compresses its output.
        // The current LocalMedia selection is preselected, so reopening the picker edits the
        // present set. The text shown on denial depends on the isAuthorityDenied flag: either a
        // fixed message or one formatted with the app name.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                PictureSelector.create(TopicPublishActivity.this)
                        .openGallery(PictureMimeType.ofImage()
                        )
                        .theme(R.style.picture_default_style) //自定义样式
                        .loadImageEngine(PhotoSelectConfig.getPictureStyle())
                        .maxSelectNum(9)// 最大图片选择数量
                        .minSelectNum(1)
                        .maxVideoSelectNum(5)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .imageFormat(".jpg")
                        .setOutputCameraPath(DeviceUtils.getDeviceConfig(context))
                        .enableCrop(false)
                        .isCompress(true)
                        .compressSavePath(DeviceUtils.getDeviceConfig(context))
                        .withAspectRatio(3, 2)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectedPictures)//默认选择集合，加载之前选择过的图片数据
                        .isDragFrame(false)
                        .minimumCompressSize(100)
                        .cropWH(400, 400)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(188);
            }

            @Override
            public void onDenied() {
                if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                    onPermissionsGoSetting(getResources().getString(R.string.permission_picture_selected));
                } else {
                    onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)));
                }
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_picture_selected) : String.format(context.getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /***
     * 调用图片选择器 获取视频
     */

    public void PictureSelectorVideo() {
        // Same permission flow as the picture picker, but opens a video-only gallery limited to
        // one MP4, uncompressed, returning under request code 909. onActivityResult calls it again
        // when a picked video breaks the length or size limit.
        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                int size = 9 - currentPicSizeQ == 9 ? 9 : 9 - currentPicSizeQ;
                if (currentPicSizeQ != 0) {
                    size = selectedPictures.size();
                }
                PictureSelector.create(TopicPublishActivity.this)
                        .openGallery(PictureMimeType.ofVideo()
                        )
                        .theme(R.style.picture_default_style) //自定义样式
                        .loadImageEngine(PhotoSelectConfig.getPictureStyle())
                        .maxSelectNum(1)// 最大选择数量
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(2)
                        .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(false)
                        .isZoomAnim(true)
                        .imageFormat(".jpg")
                        .setOutputCameraPath(DeviceUtils.getDeviceConfig(context))
                        .enableCrop(false)
                        .compress(false)
                        .compressSavePath(DeviceUtils.getDeviceConfig(context))
                        .withAspectRatio(3, 2)
                        .hideBottomControls(false)
                        .isGif(false)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .openClickSound(false)
                        .selectionMedia(selectedVideos)//默认选择集合，加载之前选择过的视频数据
                        .isDragFrame(false)
                        .minimumCompressSize(100)
                        .cropWH(400, 400)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(909);
            }

            @Override
            public void onDenied() {
                if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                    onPermissionsGoSetting(getResources().getString(R.string.permission_video_selected));
                } else {
                    onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)));
                }
            }
        }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_video_selected) : String.format(context.getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Any StateEvent posted on the bus closes this screen on the main thread. The subscription
     * lasts from initViews until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.StateEvent publishEvent) {
        //收到视频上传事件后关闭当前页面
        finish();
    }


    /**
     * Reads optional extras. A missing key leaves topicId empty and hintWord and talkAbout null.
     * discussBean is null unless an existing post was passed for editing.
     */
    @Override
    protected void initParams(Bundle arguments) {
        if (arguments.containsKey("topicid")) {
            topicId = arguments.getString("topicid");
        }
        if (arguments.containsKey("hintWord")) {
            hintWord = arguments.getString("hintWord", "");
        }
        if (arguments.containsKey("talkAbout")) {
            talkAbout = arguments.getString("talkAbout", "");
        }
        discussBean = (TopicDetailDiscussListResponse.ListEntity) arguments.getSerializable("discussBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }


    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected int getThemeRes() {//设置actitivty的主题
        return R.style.MyAppTheme;
    }

    TopicFollowPresenter followPresenter;

    /**
     * 属性初始化
     */
    @Override
    protected void initViews() {
        // Swipe-to-go-back is turned off, so leaving always goes through the back handlers below,
        // which can offer to keep a draft.
        setSwipeBackEnable(false);
        followPresenter = new TopicFollowPresenter(this);
        // Registered here and released in onDestroy. EventBus throws if the same subscriber
        // registers twice, so this must run once per instance.
        EventBus.getDefault().register(this);//注册eventbus
        // TopicService reports compression progress as a broadcast with this action.
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        IntentFilter counterActionFilter = new IntentFilter("TopicReceiver");
        //自定义广播（压缩进度）
        registerReceiver(progressReceiver, counterActionFilter, RECEIVER_NOT_EXPORTED);
        // Translucent status is added and then cleared. Only FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // remains, so the window draws the system bar backgrounds itself.
        Window window = getWindow();
        //状态栏透明并由窗口绘制系统栏背景
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //根据主题计算颜色
        if (themeData.themeGray == 1) {
            // Gray mode wins. Otherwise a non-empty theme color string is parsed, and in any other
            // case the resource color is used. Color.parseColor throws IllegalArgumentException on
            // a malformed string, and nothing here catches it.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Icons use the theme color only when the icon color resource equals the theme color
        // resource. Gray mode then forces white regardless.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            iconColor = themeColor;
        } else {
            iconColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }
        setStatusBarThemeColor();


        // An edited post seeds the text, the topic and the media. Its pictures fill
        // inComingDataList and the grid. Its videos and video thumbnails are used only when it has
        // no pictures.
        if (discussBean != null) {
            discuss_change_content_et.setText(discussBean.getContent());
            topicId = discussBean.getTopicID() + "";
            TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls = discussBean.getAttUrls();
            if (attUrls.getPics()!=null && attUrls.getPics().size()>0){
                ArrayList<String> picData = new ArrayList<>();
                for (int i = 0; i < attUrls.getPics().size(); i++) {
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity = attUrls.getPics().get(i);
                    picData.add(picsEntity.getUrl());
                }
                inComingDataList.addAll(picData);
                selectedPaths.addAll(picData);
            }
            else if (attUrls.getVideos()!=null && attUrls.getVideos().size()>0){
                ArrayList<String> videosData = new ArrayList<>();
                for (int i = 0; i < attUrls.getVideos().size(); i++) {
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity = attUrls.getVideos().get(i);
                    videosData.add(picsEntity.getUrl());
                }

                //视频的缩略图
                if (attUrls.getVideoPics()!=null && attUrls.getVideoPics().size()>0){
                    ArrayList<String> videoPicData = new ArrayList<>();
                    for (int i = 0; i < attUrls.getVideoPics().size(); i++) {
                        TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity = attUrls.getVideoPics().get(i);
                        videoPicData.add(picsEntity.getUrl());
                    }
                    videoThumbnailList.addAll(videoPicData);
                }
                inComingVideoDataList.addAll(videosData);
                selectedPaths.addAll(videosData);
                // As for a restored draft: the first video is the one submit sends, on the video path.
                videoPath = videosData.get(0);
                mediaType = TYPE_VIDEO;
            }

        } else {
            // Without an edited post, a draft kept by saveData under "topic_data" is restored
            // field by field. clearData stores null under that key, so after a discard the screen
            // starts empty.
            BaoliaoBackBean baoliaoBackBean = (BaoliaoBackBean) ColumnTemplateManager.getInstance().settingsCache.get("topic_data");
            if (baoliaoBackBean != null) {
                //图片
                ArrayList<String> mImageList = baoliaoBackBean.mImageList;
                if (mImageList != null && mImageList.size() > 0) {
                    // Restored grid paths already include whatever marker tiles were present when
                    // saveData ran.
                    selectedPaths.addAll(mImageList);
                }
                //视频缩率图
                ArrayList<String> mVideoList = baoliaoBackBean.mVideoList;
                if (mVideoList != null && mVideoList.size() > 0) {
                    videoThumbnailList.addAll(mVideoList);
                }

                //曝料内容
                String baoliaoContent = baoliaoBackBean.getBaoliaoContent();
                if (baoliaoContent != null && !baoliaoContent.equals("")) {
                    discuss_change_content_et.setText(baoliaoContent);
                }

                //图片数据
                ArrayList<String> inselectImgDataList = baoliaoBackBean.getInselectImgDataList();
                if (inselectImgDataList != null && inselectImgDataList.size()>0){
                    inComingDataList.addAll(inselectImgDataList);
                }

                //视频数据
                ArrayList<String> inselectVideoDataList = baoliaoBackBean.getInselectVideoDataList();
                if (inselectVideoDataList != null && inselectVideoDataList.size()>0){
                    inComingVideoDataList.addAll(inselectVideoDataList);
                    videoPath = inComingVideoDataList.get(0);
                }

                // mediaType is overwritten only when the draft stored one; otherwise it keeps its
                // default null.
                if (baoliaoBackBean.getMediaType() != null) {
                    mediaType = baoliaoBackBean.getMediaType();
                }
            }
        }
        // An empty grid gets both add tiles, picture first, so a new post can start with either
        // media type.
        if (selectedPaths.size() <= 0) {
            selectedPaths.add("camera_default");
            selectedPaths.add("video_default");//使视频也能也设默认图
        }

        // Both toolbar buttons share one normal drawable, with the selector_press color for the
        // other drawables passed to newSelector. The normal color is the theme color when
        // toolbar_bg equals theme_color or gray mode is on; otherwise it is toolbar_bg.
        GradientDrawable gradientDrawable = new GradientDrawable();
        GradientDrawable gradientDrawable_press = new GradientDrawable();
        if (getResources().getColor(R.color.toolbar_bg) == getResources().getColor(R.color.theme_color)) {
            gradientDrawable.setColor(themeColor);
        } else {
            gradientDrawable.setColor(getResources().getColor(R.color.toolbar_bg));
            if (themeData.themeGray == 1) {
                gradientDrawable.setColor(themeColor);
            }
        }
        gradientDrawable_press.setColor(getResources().getColor(R.color.selector_press));
        img_right_galley.setVisibility(View.VISIBLE);
        // The title uses the hintWord extra when it is non-empty, otherwise a fixed string.
        tv_home_title.setText(!StringUtils.isEmpty(hintWord)?hintWord:getResources().getString(R.string.topic_detail_i_take));
        img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));
        img_left_navagation_back.setBackgroundDrawable(BitmapUtils.newSelector(TopicPublishActivity.this, gradientDrawable, gradientDrawable_press, gradientDrawable_press, gradientDrawable_press));
        img_right_galley.setTextColor(iconColor);
        img_right_galley.setBackgroundDrawable(BitmapUtils.newSelector(TopicPublishActivity.this, gradientDrawable, gradientDrawable_press, gradientDrawable_press, gradientDrawable_press));
        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));
    }

    /**
     * 接收视频压缩服务的进度广播
     */
    class ProgressReceiver extends BroadcastReceiver {

        /**
         * Each broadcast carries an integer percent for the dialog, a float progress for
         * ReminderManager3 and a success flag. Missing extras read as 0, 0 and false.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            final int value = intent.getIntExtra("servicePress", 0);
            final float currentProcess = intent.getFloatExtra("serviceProgres", 0);
            boolean isValue = intent.getBooleanExtra("serviceSuccess", false);
            intent.getBooleanExtra("serviceYSWC", false);
            Bundle bundle = intent.getExtras();
            // A broadcast may carry a BaoliaoServiceBean. If that bean holds a presenter, all of
            // the presenter's work is cancelled before the progress is shown.
            if (bundle != null) {
                BaoliaoServiceBean info = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (info != null) {
                    BaoliaoUploadPresenter presenter = info.getBaoliaoPresenterIml();
                    if (presenter != null)
                        presenter.cancelAll();
                }
            }
            //压缩中更新当前progress
            runOnUiThread(new Runnable() {
                // Updates are posted to the main thread. The percent reaches the dialog only while
                // it is showing, but ReminderManager3 is updated either way, so its progress
                // continues after the user picks background upload.
                @Override
                public void run() {
                    ReminderManager3.getInstance().setMessage( "压缩中...");
                    if (alertDialog != null && alertDialog.isShowing()) {
                        if (progressBar != null) {
                            progressBar.setProgress(value);
                        }
                        if (progressNumText != null) {
                            progressNumText.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumText.setText(value + "%");
                                }
                            });
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            readApp.isRunBackground(TopicPublishActivity.this.context);
                            ReminderManager3.getInstance().updateProgress( "压缩中", currentProcess);
                        }
                    });


                }
            });


            // On success, slot 0 of the grid list, the video path after a 909 pick, is replaced by
            // the compressed file; for example [a.mp4, thumb.jpg] becomes [compressedVideoPath,
            // thumb.jpg]. The arg1 value 2 then makes the handler from initBaoliaoHandler call
            // insertTopicVideoDiscuss.
            if (isValue && selectedPaths.size() > 0) {
                selectedPaths.remove(0);
                selectedPaths.add(0, compressedVideoPath);
                Message message = new Message();
                message.arg1 = 2;
                ReminderManager3.getInstance().handler.sendMessage(message);
            }
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData() {
        initOSS();
        discussPresenter = new TopicPublishPresenter(this);
        // The RequestCallback is left empty. Progress and results from PhotoUploader reach this
        // screen through the ImageProcessListener methods instead.
        uploadPresenter = new PhotoUploader(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean resultData) {
            }

            @Override
            public void onError(Boolean errorData) {
            }
        });
        editHelper = SoftInputManager.from(discuss_change_content_et);
        // Five-column grid drawn from selectedPaths, with videoThumbnailList supplying the video
        // preview. Changes to those lists show only after notifyDataSetChanged.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        discuss_change_url_rv.setLayoutManager(layoutManager);//设置layoutManager
        imageAdapter = new GridRecyclerAdapter(context, selectedPaths, videoThumbnailList);//图片适配器
        discuss_change_url_rv.setAdapter(imageAdapter);//设置adapter
        imageAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int poistion) {
                // Taps are refused with a toast while ReminderManager3 reports an upload in
                // progress, so the grid cannot change mid-upload. Positions past the end of the
                // list are ignored.
                if (!ReminderManager3.getInstance().isUploading()) {
                    if (poistion <= selectedPaths.size() - 1) {
                        String content = selectedPaths.get(poistion);
                        // Marker tiles open the matching picker. The keyboard is hidden first for
                        // pictures.
                        if (content.contains("camera_default")) {
                            editHelper.hideSoftInput();
                            PictureSelectorImg();
                        } else if (content.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            //查看被点击的图片或视频
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(TopicPublishActivity.this.context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", poistion);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", inComingVideoDataList.get(0));
                                context.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(ReaderApplication.getInstace().applicationContext, getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes the tapped position from the grid list and from each non-empty picture
                // and video list, so those lists are expected to line up with the grid index for
                // index.
                String str = "=============>" + position;
                if (selectedPaths.size() > 0) {
                    selectedPaths.remove(position);//删除当前项
                    if (selectedPictures.size() > 0) {
                        selectedPictures.remove(position);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(position);
                    }
                    if (selectedVideos.size() > 0) {
                        selectedVideos.remove(position);
                    }

                    // With two to eight entries left, an add tile is appended unless one is
                    // already there. For example, deleting one of four pictures leaves three
                    // pictures plus the existing camera_default, so nothing is added.
                    if (selectedPaths.size() > 1 && selectedPaths.size() < 9) {
                        boolean isAdd = true;
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            if (selectedPaths.get(i) == "camera_default") {
                                isAdd = false;
                            }
                        }

                        if (isAdd) {
                            selectedPaths.add("camera_default");//添加default
                        }
                    }

                    // A single surviving real entry gets a camera tile, so it is kept.
                    if (selectedPaths.size() == 1 && !selectedPaths.get(0).contains("_default")) {
                        selectedPaths.add("camera_default");//添加default
                    }
                    // Zero or one remaining entry counts as empty: every media list and the type
                    // are cleared and both add tiles come back.
                    if (selectedPaths.size() == 1 || selectedPaths.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        selectedPaths.clear();
                        videoThumbnailList.clear();
                        mediaType = "";
                        selectedPaths.add("camera_default");//添加default
                        selectedPaths.add("video_default");//使视频也能也设默认图
                    }
                    if (imageAdapter != null) {
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        //显示addPic按钮
        discuss_change_url_rv.setVisibility(View.VISIBLE);
        discuss_change_lines_v.setVisibility(View.GONE);
        // Submit checks three things in order: non-empty text, a login, then a network connection.
        // Without a login it opens the login screen; offline, the tap does nothing.
        img_right_galley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //内容为空则提示输入
                if (!StringUtils.isEmpty(discuss_change_content_et.getText().toString())) {
                    if (readApp.isLogins) {
                        if (NetworkUtils.isNetworkConnected(TopicPublishActivity.this.context)) {
                            editHelper.hideSoftInput();
                            // Pictures go to insertTopicDiscuss with inComingDataList. A video
                            // starts only when a thumbnail exists. Anything else also goes through
                            // insertTopicDiscuss, which sends text alone when the list has nothing
                            // but camera_default entries.
                            if (TopicPublishActivity.this.TYPE_PICTURE.equals(mediaType)) {
                                //提交图片
                                insertTopicDiscuss(inComingDataList);
                            } else if (TopicPublishActivity.this.TYPE_VIDEO.equals(mediaType)) {
                                //先压缩视频再提交

                                if (videoThumbnailList != null && videoThumbnailList.size() > 0) {
                                    // These static flags get these values before compression
                                    // starts. The cancel button below sets each one to the
                                    // opposite value.
                                    com.hw.videoprocessor.g.a_2.b = false;
                                    com.hw.videoprocessor.a_2.a = true;
                                    com.hw.videoprocessor.c_2.a = false;
                                    // Builds the non-cancellable progress dialog. Its bar, percent
                                    // and status views are stored in fields so ProgressReceiver
                                    // and the handler can update them.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(TopicPublishActivity.this.context);
                                    LayoutInflater inflater = LayoutInflater.from(TopicPublishActivity.this.context);
                                    View videoLayout = inflater.inflate(R.layout.video_dialog, null);//进度View
                                    uploadButton = videoLayout.findViewById(R.id.upload);
                                    TextView cancle = videoLayout.findViewById(R.id.upload_cancle);
                                    uploadButton.setTextColor(themeColor);
                                    uploadButton.setVisibility(View.VISIBLE);
                                    progressContentText = videoLayout.findViewById(R.id.video_content);
                                    progressBar = videoLayout.findViewById(R.id.progress);
                                    progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                                    progressBar.setProgressTintList(ColorStateList.valueOf(themeColor));
                                    progressNumText = videoLayout.findViewById(R.id.progress_num);
                                    progressNumText.setTextColor(themeColor);
                                    // Cancel resets the flags, stops uploads on both this screen's
                                    // uploader and the application-wide one, marks
                                    // ReminderManager3 as not running and drops the dialog
                                    // reference.
                                    cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            com.hw.videoprocessor.a_2.a = false;
                                            com.hw.videoprocessor.g.a_2.b = true;
                                            com.hw.videoprocessor.c_2.a = true;

                                            uploadPresenter.cancelUploads();
                                            //取消压缩上传任务
                                            if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                            }
                                            ReminderManager3.getInstance().running = false;
                                            alertDialog.dismiss();
                                            alertDialog = null;
                                        }
                                    });
                                    // Background upload hands progress display to ReminderManager3
                                    // and closes this screen without stopping the service.
                                    uploadButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //后台上传
                                            ReminderManager3.getInstance()
                                                    .showBackgroundProgress(ReminderManager3.getInstance().getHost(), "正在提交", "压缩中");
                                            alertDialog.dismiss();
                                            finish();
                                        }
                                    });
                                    builder.setView(videoLayout);
                                    alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);
                                    alertDialog.show();
                                    Window window = alertDialog.getWindow();
                                    //设置dialog的宽度
                                    window.setLayout(DensityUtils.dip2px(TopicPublishActivity.this.context, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // The same dialog is handed to ReminderManager3 so it can
                                    // reach the dialog from there.
                                    ReminderManager3.getInstance().dialog = alertDialog;
                                    ReminderManager3.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ReminderManager3.getInstance().dialog.setCancelable(false);
                                    ReminderManager3.getInstance().dialog.show();
                                    ReminderManager3.getInstance().setMessage("压缩中...");
                                    //添加视频缩略图地址
                                    for (int i = 0; i < videoThumbnailList.size(); i++) {
                                        String videoThumbnail = videoThumbnailList.get(i);
                                        if (!selectedPaths.contains(AlbumHelper.convertPath(videoThumbnail)))
                                            selectedPaths.add(AlbumHelper.convertPath(videoThumbnail));
                                    }

                                    compressVideo();
                                }
                            } else { //发送文字
                                insertTopicDiscuss(inComingDataList);
                            }
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(TopicPublishActivity.this, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtils.showToast(TopicPublishActivity.this, context.getResources().getString(R.string.please_login));
                    }
                } else {
                    ToastUtils.showToast(TopicPublishActivity.this, getResources().getString(R.string.please_input_discuss_content));
                }

            }
        });
        //监听返回键的逻辑
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back with nothing to lose closes directly; otherwise the draft dialog decides.
                if (isBack()) {
                    finish();
                } else {
                    cancelAction();//action
                }
            }
        });
    }

    //返回时询问是否保存草稿
    @Override
    public void cancelAction() {
        //根据主题计算颜色
        if (themeData.themeGray == 1) {
            // Recomputes the theme color with the same rules as initViews before tinting the
            // dialog texts.
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = (TextView) view.findViewById(R.id.edit_content);
        edit_content.setTextColor(themeColor);
        TextView edit_save = (TextView) view.findViewById(R.id.edit_save);
        edit_save.setTextColor(themeColor);
        TextView edit_cancle = (TextView) view.findViewById(R.id.edit_cancle);
        // Save stores the current state with saveData, and discard writes null over the cached
        // draft; both then close the screen. The dialog keeps the builder's default cancellable
        // setting, so dismissing it leaves the user on this screen.
        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置dialog弹出的view
        builder.setView(view);
        alertDialog = builder.create();
        //显示dialog
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //设置dialog的宽度
        window.setLayout(DensityUtils.dip2px(context, 300), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    //点击返回退出
    public void checkBack() {
        //判断编辑框或者图片是否为空
        if (!StringUtils.isEmpty(discuss_change_content_et.getText().toString()) || selectedPaths.size() > 0) {
            // Asks for confirmation when there is text or any grid entry. Accepting closes without
            // storing a draft; declining only dismisses the dialog.
            new MaterialDialog.Builder(context)
                    .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                    .cancelable(false)
                    .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                    .positiveColor(themeColor)
                    .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                    .negativeColor(themeColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            finish();
        }
    }

    //清空本地草稿
    public void clearData() {
        // Storing null is enough, because initViews restores a draft only when it is non-null.
        ColumnTemplateManager.getInstance().settingsCache.put("topic_data", null);
    }

    String compressedVideoPath = null;
    Intent serviceIntent = null;
    public void compressVideo() {
        // Makes sure the video directory exists, then writes to a fixed VID_Topic.mp4 inside it,
        // so each compression replaces the previous output.
        File flie = new File(AppPaths.videoDir);
        if (!flie.exists()) {
            flie.mkdirs();
        }
        File videoPathFile = new File(videoPath);
        if (videoPathFile.exists()) {
            compressedVideoPath = new File(flie, "VID_Topic" + ".mp4").getAbsolutePath();

            try {
                // The service receives everything it needs to publish: source and output paths,
                // the grid list, topic, user id and text.
                if (getAccountInfo() == null) {
                    uid = "";
                } else {
                    uid = getAccountInfo().getUid() + "";
                }
                // 交给压缩服务处理
                serviceIntent = new Intent(this, TopicService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("filePath", compressedVideoPath);
                serviceIntent.putExtra("dataList", selectedPaths);
                serviceIntent.putExtra("topicID", topicId);
                serviceIntent.putExtra("uid", uid);
                serviceIntent.putExtra("isOne", true);
                serviceIntent.putExtra("content", discuss_change_content_et.getText().toString());

                // Any exception while building or starting the service is only printed, and the
                // progress dialog stays open.
                startService(serviceIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing source file shows a toast and closes the progress dialog. alertDialog is
            // set by the submit handler before it calls here.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(ReaderApplication.getInstace().applicationContext, "文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });
        }

    }

    /**
     * Closes the spinner only when the flag is true and the spinner is showing.
     */
    public void dimissMdDialog(Boolean isTrue) {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (isTrue) {
                progressDialog.dismiss();
            }
        }
    }

    public void insertDiscuss() {
        dimissMdDialog(true);
    }

    //话题提交内容(第一步提交图片)
    public void insertTopicDiscuss(ArrayList<String> dataList) {
        // The LinkedHashMap keys each path by itself, dropping camera_default and collapsing
        // duplicates while keeping order. For example, [a.jpg, camera_default, a.jpg] gives
        // {a.jpg=a.jpg}, one picture to compress. With at least one picture the method returns
        // here, and publishing resumes in onEndUploadedImages.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        for (int i = 0; i < dataList.size(); i++) {
            String s = "===================camera_default>" + dataList.get(i);
        }
        if (dataList.size() > 0) {
            LinkedHashMap<String, String> testMap = new LinkedHashMap<>();//保持顺序
            for (String dataString : dataList) {
                if (!dataString.equals("camera_default")) {
                    String s = "===================>" + dataString;
                    testMap.put(dataString, dataString);
                }
            }
            String s = "===================>" + testMap.toString();
            if (testMap.size() > 0) {
                //先压缩图片，压缩完成后再上传
                uploadPresenter.compressImages(testMap);
                return;
            }
            // With no real pictures, the passed list is cleared in place; from the submit button
            // that list is inComingDataList itself. The text is then published with an empty path
            // list.
            dataList.clear();
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList);
        } else {
            //用户发布的是纯文字
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList);
        }
    }


    //话题提交内容(第二步提交内容)
    public void insertTopicDiscussContent(String topicID, String userId, String content, String flag, ArrayList<String> pathList) {
        // Publishes with flag "0". An empty user id still passes this check; only null is stopped
        // with the login toast.
        if (userId != null) {
            discussPresenter.publishTopic(topicID, userId, content, flag, pathList, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String resultData) {
                    // The reply must be JSON with a boolean "success". When it is true, a notice
                    // event is posted, the topic is followed for the current user and the screen
                    // closes. A parse error is printed and otherwise ignored.
                    if (!StringUtils.isEmpty(resultData.toString())) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultData);
                            boolean success = jsonObject.optBoolean("success");
                            jsonObject.optString("msg");
                            if (success) // 请求成功
                            {
                                EventBus.getDefault().post(new EventMessages.NoticeEvent(true, TopicPublishActivity.this.context.getResources().getString(R.string.topic_submint_success), true));

                                //发送者加关注
                                String uid = "" + getAccountInfo().getUid();
                                if (followPresenter != null)
                                    followPresenter.toggleFollow(uid, "" + topicID, 1);

                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // These run whether "success" was true or not: the spinner closes and a sticky
                    // FlagTextEvent with the topic id is posted, so subscribers that register
                    // later still receive it.
                    dimissMdDialog(true);

                    EventBus.getDefault().postSticky(new EventMessages.FlagTextEvent(true, topicID));
                }

                @Override
                public void onError(String errorData) {
                    dimissMdDialog(true);
                }
            });
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.please_login));
        }
    }

    /**
     * Runs through handler message 2 after compression succeeds. It uploads the grid list, whose
     * first entry ProgressReceiver set to the compressed file, together with the thumbnail paths.
     * onUploadSuccess then closes the screen.
     */
    public void insertTopicVideoDiscuss() {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        //添加视频缩略图地址
        for (int i = 0; i < videoThumbnailList.size(); i++) {
            String videoThumbnail = videoThumbnailList.get(i);
            if (!selectedPaths.contains(AlbumHelper.convertPath(videoThumbnail)))
                selectedPaths.add(AlbumHelper.convertPath(videoThumbnail));
        }
        uploadPresenter.uploadTopicFiles(topicId, uid, discuss_change_content_et.getText().toString(), "0", selectedPaths);
    }

    //判断当前的状态,点击返回的时候处理机制不同
    public boolean isBack() {
        // Returns true only when the trimmed text is empty, no picture paths are loaded and no
        // video thumbnail exists; marker tiles do not count. For example, a few spaces typed and
        // nothing picked gives true.
        String content = discuss_change_content_et.getText().toString().trim();
        if (null != content && !StringUtils.isEmpty(content)) {
            return false;
        }
        if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        }
        if (videoThumbnailList != null && videoThumbnailList.size() > 0) {
            return false;
        }
        return true;
    }


    MaterialDialog pendingDialog = null;// 加载对话框
    TextView uploadButton = null;
    TextView progressNumText = null;
    TextView progressContentText = null;
    /**
     * Shared by the compression progress dialog and the draft dialog from cancelAction; it holds
     * whichever was created last.
     */
    AlertDialog alertDialog = null;
    MaterialProgressBar progressBar = null;


    /**
     * Builds the indeterminate spinner once with its first message. Later calls only swap the text
     * and show it again, so every status uses the same dialog.
     */
    public void showMdDialog(String hintContent) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(hintContent)
                    .cancelable(false).widgetColor(themeColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            progressDialog.setContent(hintContent);
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 解绑 EventBus 和广播
     */
    @Override
    public void onDestroy() {
        // Releases the bus subscription and the compression receiver registered in initViews, then
        // detaches this view from the publish presenter.
        super.onDestroy();
        //解绑定eventbus
        EventBus.getDefault().unregister(this);
        if (progressReceiver != null)
            unregisterReceiver(progressReceiver);//注销广播

        discussPresenter.clearView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 图片压缩完成后上传
     *
     * @param compressedMap 压缩后的图片
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> compressedMap) {

        // Second step of the picture chain: the compressed paths are uploaded under the "topic"
        // and "pic" labels, and the result arrives in onEndUploadedImages.
        Logger.log("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + compressedMap);
        uploadPresenter.uploadPhotos("topic", "pic", compressedMap);
    }

    /**
     * 图片上传完成后提交内容
     *
     * @param uploadedMap 上传结果
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> uploadedMap) {
        // Only the map values, the uploaded addresses, are collected; the keys are not used. A
        // null or empty map still publishes, with an empty picture list.
        dimissMdDialog(true);
        ArrayList<String> imagesList = new ArrayList<>();
        if (uploadedMap != null && uploadedMap.size() > 0) {
            for (Map.Entry<String, String> next : uploadedMap.entrySet()) {
                String key = next.getKey();
                imagesList.add(next.getValue());
            }
        }
        // The spinner is closed and then reopened on the UI thread with a new message before the
        // content request goes out.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", imagesList);
    }

    /**
     * 上传进度
     *
     * @param progress 进度
     */
    @Override
    public void onUploadImagesProgress(int progress) {
        // Each progress value goes straight into the spinner text on the UI thread; 40 shows as
        // 40%.
        final int index = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + index + "%");
            }
        });

    }

    /**
     * 压缩进度
     *
     * @param progress 进度
     */
    @Override
    public void onCompressImagesProgress(int progress) {

        Logger.log("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);

        // Same pattern as upload progress, with the compress message instead.
        final int index = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + index + "%");
            }
        });
    }

    /**
     * 准备压缩
     */
    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger.log("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onUploadSuccess() {
        // End of the video upload started by insertTopicVideoDiscuss.
        finish();
    }

    /**
     * 准备上传
     */
    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key follows the same rule as the toolbar back button and is always
        // consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//当按下返回键时
            if (!isBack()) {
                cancelAction();//action
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Stores the text, the grid list with its marker tiles, the thumbnails, the picture and video
     * paths and the media type under "topic_data", where initViews looks for a draft.
     */
    public void saveData() {
        String text = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(selectedPaths);
        baoliaoBackBean.setmVideoList(videoThumbnailList);
        baoliaoBackBean.setBaoliaoContent(text);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);
        ColumnTemplateManager.getInstance().settingsCache.put("topic_data", baoliaoBackBean);
    }

    //活动结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change state. The final notifyDataSetChanged runs for every
        // result, including cancellations.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Camera result: returns early if external storage is not mounted. Otherwise
                    // the photo is decoded with 400 and 400 as size arguments, saved under a
                    // time-stamped name and appended, and an add tile is re-added while fewer than
                    // nine entries exist.
                    mediaType = TYPE_PICTURE;
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    Bitmap b = null;
                    b = AlbumUtils.decodeBitmap(context,
                            cameraFilePath, 400, 400);
                    String externalPath = FileSaver.saveBitmap(b, System.currentTimeMillis() + ".jpg", context);

                    for (int i = 0; i < selectedPaths.size(); i++) {
                        if (selectedPaths.get(i).contains("camera_default")) {
                            selectedPaths.remove(selectedPaths.size() - 1);
                        }
                    }
                    selectedPaths.add(externalPath);//添加主要变量
                    mDataListName.add("CameraName" + ".jpg");
                    currentPicSizeQ = selectedPaths.size();
                    if (selectedPaths.size() < 9) {
                        selectedPaths.add("camera_default");//添加default
                        mDataListName.add("camera_default");
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 909:
                    // Duration is in milliseconds, so dividing by 1000 gives seconds; a 200000 ms
                    // clip is 200 seconds, over the 180-second limit. A size above 1024*1024*100
                    // bytes, that is 104857600, is rejected as well. Either failure reopens the
                    // video picker.
                    if (data != null) {
                        selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        // getAndroidQToPath is used on Android Q and getPath elsewhere.
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = selectedVideos.get(0).getAndroidQToPath();
                        } else {
                            videoPath = selectedVideos.get(0).getPath();
                        }

                        long time = selectedVideos.get(0).getDuration() / 1000;

                        if (time > 180) {
                            ToastUtils.show(context, "不能上传大于3分钟的视频");
                            PictureSelectorVideo();
                            return;
                        }
                        long size = selectedVideos.get(0).getSize();
                        if (size > 1024 * 1024 * 100) {
                            ToastUtils.show(context, "不能上传大于100M的视频");
                            PictureSelectorVideo();
                            return;
                        }
                        mediaType = TYPE_VIDEO;
                        Bitmap bitmap;
                        try {
                            // On Android Q the last path segment is parsed as a MediaStore id for
                            // the thumbnail lookup; a path ending in /1234 gives id 1234. A
                            // non-numeric segment throws, and the catch below resets every video
                            // field.
                            String[] arr = selectedVideos.get(0).getPath().split("/");
                            if (DeviceUtils.isAndroidQ()) {
                                long videoId = Long.valueOf(arr[arr.length - 1]);
                                bitmap = getThumbnail(context.getContentResolver(), videoId);
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }
                            String time1 = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            // The thumbnail is saved on a new thread, and the lists are rebuilt on
                            // the UI thread. The grid then holds only the video path with no add
                            // tiles, the handler is installed and message 6 refreshes the grid.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + time1 + ".jpg", 80);
                                    }
                                    String imgPath = BitmapUtils.savePath + "/tempVideoThumbnail" + time1 + ".jpg";
                                    Logger.print("log", "临时缩略图path : " + imgPath);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoThumbnailList.clear();
                                            videoThumbnailList.add(imgPath);//添加视频缩略图地址
                                            inComingVideoDataList.clear();
                                            inComingVideoDataList.add(videoPath);
                                            if (inComingVideoDataList != null) {
                                                selectedPaths.clear();
                                                for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                                    String fileItem = inComingVideoDataList.get(i);
                                                    selectedPaths.add(fileItem);
                                                    mDataListName.add(new File(fileItem).getName());
                                                    Logger.print("log", "mDataList :" + selectedPaths.get(0));
                                                    Logger.print("log", "mDataListName :" + mDataListName.get(0));
                                                }
                                            }
                                            initBaoliaoHandler();
                                            Message refreshMessage = new Message();
                                            refreshMessage.arg1 = 6;
                                            ReminderManager3.getInstance().handler.sendMessage(refreshMessage);
                                        }
                                    });
                                }
                            }).start();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnailList.clear();
                            inComingVideoDataList.clear();
                            selectedPaths.clear();
                            mDataListName.clear();
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
                case 200://话题发布二次编辑
                    // Result of the preview screen, which returns the media type and the edited
                    // list. Pictures rebuild the grid with an add tile when there are fewer than
                    // nine. Video also takes new thumbnails, and the last returned path becomes
                    // the video to compress.
                    Bundle extras = data.getExtras();
                    mediaType = extras.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) extras.getSerializable("dataList");
                        if (inComingDataList != null) {
                            selectedPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                selectedPaths.add(path);
                                mDataListName.add(new File(path).getName());
                            }
                            if (selectedPaths.size() < 9) {
                                selectedPaths.add("camera_default");//添加default
                                mDataListName.add("camera_default");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    } else {//视频
                        if (TYPE_VIDEO.equals(mediaType)) {
                            videoThumbnailList = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                            inComingDataList = (ArrayList<String>) extras.getSerializable("dataList");
                            if (inComingDataList != null) {
                                selectedPaths.clear();
                                for (int i = 0; i < inComingDataList.size(); i++) {
                                    String path = inComingDataList.get(i);
                                    selectedPaths.add(path);
                                    mDataListName.add(new File(path).getName());
                                    videoPath = path;
                                }
                                imageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 188://选择图片返回
                    if (data != null) {
                        // isTakePhoto decides whether the picker's result replaces the selection
                        // or is appended to it. The grid is then rebuilt from the chosen paths
                        // plus an add tile when there are fewer than nine. Three pictures give
                        // currentPicSizeQ 3 and four entries; nine give nine entries and no tile.
                        if (!isTakePhoto) {
                            selectedPictures = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {//选择的图片追加
                            selectedPictures.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }
                        mediaType = TYPE_PICTURE;
                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            for (LocalMedia media : selectedPictures) {
                                if (DeviceUtils.isAndroidQ()) {
                                    inComingDataList.add(media.getAndroidQToPath());
                                } else {
                                    inComingDataList.add(media.getPath());
                                }
                            }
                            selectedPaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                selectedPaths.add(path);
                                mDataListName.add(new File(path).getName());
                            }
                            //加载上传添加按钮
                            currentPicSizeQ = selectedPaths.size();
                            if (selectedPaths.size() < 9) {
                                selectedPaths.add("camera_default");//添加default
                                mDataListName.add("camera_default");
                            } else if (selectedPaths.size() > 9) {
                                if (selectedPaths.contains("camera_default")) {
                                    selectedPaths.remove("camera_default");
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
        imageAdapter.notifyDataSetChanged();
    }

    public void initBaoliaoHandler() {
        // Replaces ReminderManager3's shared main-thread handler with one bound to this screen's
        // lists and dialog. arg1 codes: 1 replaces the grid with the list in obj, 2 uploads after
        // compression, 3 and 6 refresh the grid, 4 shows the bar and sets the status text, 5 sets
        // the percent from arg2 and the text from obj, and 0 does nothing.
        ReminderManager3.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    selectedPaths.clear();
                    if (msg.obj != null) {
                        ArrayList<String> datas = (ArrayList<String>) msg.obj;
                        selectedPaths.addAll(datas);
                    }
                } else if (msg.arg1 == 2) {//视频压缩完成后提交
                    insertTopicVideoDiscuss();
                } else if (msg.arg1 == 3) {
                    imageAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 4) {
                    // Dialog updates are skipped once the dialog is gone, for example after
                    // background upload dismissed it.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressNumText.setVisibility(View.VISIBLE);
                        progressContentText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {//更新进度
                    if (alertDialog != null && alertDialog.isShowing()) {
                        progressBar.setProgress(msg.arg2);
                        progressNumText.setText(msg.arg2 + "%");
                        progressContentText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 0) {

                } else if (msg.arg1 == 6) {//刷新
                    imageAdapter.notifyDataSetChanged();

                }
            }
        };
    }

    /**
     * Kind 1 is MediaStore's MINI_KIND. This thumbnail API takes a media id, which is why the
     * Android Q branch parses one from the path.
     */
    public Bitmap getThumbnail(ContentResolver cr, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, 1, null);

    }

    /**
     * Network and loading callbacks from the view interface are left empty; progress is shown
     * through the dialogs instead.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Reports whether the URI can be opened for reading. A null context, FileNotFoundException or
     * a null descriptor gives false; otherwise the descriptor is closed, close errors are ignored,
     * and the result is true.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) return false;
        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            return false;
        }

        if (fileDescriptor == null) return false;
        try {
            fileDescriptor.close();
        } catch (IOException ignore) {
        }
        return true;
    }

    /**
     * The result of the follow request made after publishing is not used here.
     */
    @Override
    public void followResult(String resultData, int sign) {

    }
}
