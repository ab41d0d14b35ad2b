/*
 * Runs a report form that collects a title, body text, contact name and phone, plus either up to
 * nine pictures or one video. It restores and saves a draft through ColumnTemplateManager's
 * settingsCache and submits through TipOffUploadPresenter. Picker and preview results arrive in
 * onActivityResult by request code and rebuild imageList, the grid's backing list, which also
 * holds placeholder tiles. submitBaoliao validates the input, then either prepares pictures on a
 * worker thread or hands large videos to BaoliaoService, whose broadcasts reach ProgressReceiver.
 * Worker code reaches the UI through the handler stored on the ReminderManager3 singleton, keyed
 * by msg.arg1, and onSubmitResult or a ChangeEvent resets the form.
 */
package com.tallalia.webview.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activity.VideoAliPlayerViewActivity;
import com.tallalia.webview.crypto.BaoliaoUploadPresenter;
import com.tallalia.webview.crypto.TipOffUploadPresenter;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.base.mvp.view.BaseView;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.model.BaoliaoBackBean;
import com.tallalia.webview.home.model.BaoliaoPostBean;
import com.tallalia.webview.home.model.BaoliaoResponse;
import com.tallalia.webview.home.model.BaoliaoServiceBean;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.topicPlus.ui.TopicDiscussImageShowActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.tallalia.webview.util.multiplechoicealbun.utils.AlbumUtils;
import com.tallalia.webview.util.multiplechoicealbun.utils.FileSaver;
import com.tallalia.webview.widget.MarQueeTextView;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.widget.TypefaceButton;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBaoliaoFragment extends AccountFragment implements BaseView {
    public static final Object LOCK = new Object();
    /**
     * Source file of a camera photo. Request code 100 passes it with 400 by 400 to
     * AlbumUtils.getSmallBitmap, saves the returned bitmap under a millisecond-stamped .jpg name
     * and adds that new path to the grid.
     */
    private String cameraImagePath;
    /**
     * Non-cancelable indeterminate dialog shown while picture paths are resolved before upload.
     * onSubmitResult dismisses it and onDetach cancels it. The worker in submitBaoliao builds it
     * again if it is null.
     */
    public MaterialDialog waitingDialog;
    /**
     * Starts BaoliaoService for videos above the 10 MiB threshold. It carries the source path, the
     * target path, the form text and imageList.
     */
    Intent serviceIntent;
    /**
     * Worker started by submitBaoliao for pictures. Once any result arrives, onSubmitResult
     * interrupts it and sets it back to null.
     */
    public Thread uploadThread;
    @BindView(R.id.baoliao_layout)
    LinearLayout baoliao_layout;
    @BindView(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @BindView(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @BindView(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @BindView(R.id.tv_baoliaoTitle)
    ImageView tvBaoliaoTitle;
    @BindView(R.id.et_baoliao_title)
    EditText etBaoliaoTitle;  // 爆料标题
    @BindView(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @BindView(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @BindView(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @BindView(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;  // 爆料类型
    @BindView(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl; // 爆料图片
    @BindView(R.id.grid_recycler)
    RecyclerView gridRecycler;
    @BindView(R.id.tv_baoliao1)
    ImageView tvBaoliao1;
    @BindView(R.id.et_baoliao_content)
    EditText etBaoliaoContent; // 爆料内容
    /**
     * Backing list of the grid adapter. It holds picked paths plus the placeholder entries
     * "camera_default" and "video_default", which the adapter shows as add buttons. During a
     * submit it is replaced by the list of files to upload.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Paths of cached jpg thumbnails for the chosen video. When this list is non-empty,
     * compressAndUploadVideo proceeds and isDraftEmpty reports content.
     */
    private ArrayList<String> videoThumbnailList = new ArrayList<String>();
    /**
     * File names collected alongside imageList. Names are appended on picker results and the list
     * is cleared on reset; its indices do not follow imageList removals.
     */
    private ArrayList<String> imageNameList = new ArrayList<String>();
    /**
     * Picked picture paths without placeholders, handed to the preview screen. In the video
     * branches of request codes 200 and 500 it instead holds the video path.
     */
    private ArrayList<String> imageSelectedList = new ArrayList<>();
    /**
     * Holds the chosen video path. Only element 0 is read, for preview and as the restored
     * videoPath.
     */
    private ArrayList<String> videoSelectedList = new ArrayList<>();
    @BindView(R.id.tv_baoliao2)
    TypefaceTextView tvBaoliao2;
    @BindView(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;  // 联系人
    @BindView(R.id.tv_baoliao3)
    ImageView tvBaoliao3;
    @BindView(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;  // 联系电话
    @BindView(R.id.tv_baoliao4)
    ImageView tvBaoliao4;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @BindView(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;  // 提交按钮
    @BindView(R.id.tv_baoliao5)
    ImageView tvBaoliao5;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.progressbar)
    MaterialProgressBar progressBar;
    GridRecyclerAdapter gridAdapter;
    private String titleText;
    private String contentText;
    private String nameText;
    private String phoneText;
    private boolean isAgreed;

    /**
     * Set when the user sends video processing to the background. On the isHomeLeft screen this
     * makes onDetach leave the upload running.
     */
    boolean isSubmitted = false;
    /**
     * Both come from the arguments bundle and are false when the bundle or key is missing.
     * isActivity turns off the scroll padding. isHomeLeft makes a successful submit finish the
     * host activity.
     */
    private boolean isHomeLeft, isActivity;

    private boolean hasPendingDraft = false;
    private BaoliaoBackBean savedBean;
    /**
     * Either "picture", "video", or empty/null for a text-only report. submitBaoliao and
     * postToServer branch on it with case-insensitive comparison.
     */
    private String mediaType;// 媒体类型
    private TipOffUploadPresenter uploadPresenter;
    /**
     * Set true when a compression service is started. It is cleared when the user cancels or when
     * starting the service throws.
     */
    boolean isVideoCompressing = true;

    /**
     * Filled by the radio group listener from topicTypes. Only indices 0 to 2 have a matching
     * radio button.
     */
    private String selectedTopicType = "";
    private String[] topicTypes = {"线索", "投诉", "举报", "求助"};
    /**
     * Resolved once in initViews from the theme settings. It tints icons, cursors, the submit
     * button and every dialog built here.
     */
    private int themeColor;
    AlertDialog videoProgressDialog;
    /**
     * Attached to the content field in initViews. hide() dismisses the keyboard before the image
     * picker opens and before submit.
     */
    private SoftInputManager inputLimiter;
    /**
     * Shown by request code 500 while a thumbnail is written. Handler messages 3 and 6 dismiss it.
     */
    private MaterialDialog thumbnailDialog;

    /**
     * Created together with the fragment. It is registered for the action "BaoliaoReceiver" in
     * initViews and unregistered in onDetach.
     */
    ProgressReceiver progressReceiver = new ProgressReceiver();
    /**
     * The application context cast to ThemeData. themeGray 1 selects the gray theme, 0 uses the
     * parsed themeColor string, and any other value uses the theme_color resource.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    boolean isHomeScroll = false;

    /**
     * Cleared by onSubmitResult, by the cancel button and by onDetach. Other code reads it through
     * isSubmitting().
     */
    private boolean isSubmitting = false;
    private String pendingText = "";
    Uri captureUri = null;
    private ArrayList<String> uploadPathList = new ArrayList<>();
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    private float animStartY = 0.0F;
    private float animEndY = 0.0F;
    int scrollOffset = 0;
    /**
     * Host views handed in by the seven-argument constructor. A non-null toolbar is one of the
     * conditions for the top padding in initViews and onVisibleLazy.
     */
    LinearLayout headerLayout;
    LinearLayout bottomLayout;
    View headerView;
    Toolbar toolbar;
    View footerView;
    View dividerView;

    /**
     * When the framework recreates the fragment through this constructor, the host views stay null
     * and toolbarMode stays 0. The padding branches that require a toolbar then fall through to
     * their defaults.
     */
    public HomeBaoliaoFragment() {
    }

    /**
     * The host views and the toolbar mode are stored only when toolbar is non-null. With a null
     * toolbar, every one of them keeps its default, and toolbarMode stays 0.
     */
    public HomeBaoliaoFragment(Toolbar toolbar, LinearLayout bottomLayout, View headerView, LinearLayout headerLayout, View footerBar, int mToolbarMode, View dividerLine) {
        super();
        if (toolbar != null) {
            this.headerLayout = headerLayout;
            this.bottomLayout = bottomLayout;
            this.headerView = headerView;
            this.toolbar = toolbar;
            this.footerView = footerBar;
            this.toolbarMode = mToolbarMode;
            this.dividerView = dividerLine;
        }

    }

    /**
     * Decides whether picker results under request code 188 replace selectedPictures or are
     * appended to it.
     */
    boolean isAppending = false;

    @Override
    protected void handleArguments(Bundle bundle) {
        if (bundle != null) {
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isActivity = bundle.getBoolean("isActivity");
            isHomeScroll = bundle.getBoolean("isHomeScroll");
        }
        initUploadHandler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initViews() {
        // Both registrations are undone in onDetach. EventBus delivers ChangeEvent to
        // VideoUploadMessageEvent, and the receiver delivers compression progress from
        // BaoliaoService.
        EventBus.getDefault().register(HomeBaoliaoFragment.this);
        // 要注册的action
        IntentFilter intentFilter = new IntentFilter("BaoliaoReceiver");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app. The sender must
        // use the exact action string "BaoliaoReceiver".
        getActivity().registerReceiver(progressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        //主题颜色
        int themeGray = theme.themeGray;
        // The gray theme also desaturates the marquee icon. Color.parseColor throws
        // IllegalArgumentException if theme.themeColor is not a parsable color string.
        if (themeGray == 1) {
            ImageUtils.toGray(ivBaoLiaoMarquee);
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // Top padding is added only when scrolling is enabled both by argument and by resource,
        // and the fragment is not hosted alone. With the header flag "1" the padding is 40dp plus
        // homeToolbarTopHeight plus the status bar; otherwise it is 46dp plus the status bar.
        // Example: at density 3 with a 72px status bar, 46dp gives 138px, so the padding is 210px.
        if (isHomeScroll && context.getResources().getBoolean(R.bool.isScroll) && !isActivity) {
            if (null != toolbar && toolbarMode == 0) {
                if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                    baoliao_layout.setPadding(0, DensityUtils.dpToPx(context, 40F) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
                }
            } else {
                baoliao_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
            }
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        ivBaoLiaoMarquee.setColorFilter(themeColor);  // 跑马灯图片
        tvBaoliaoTitle.setColorFilter(themeColor);
        tvBaoliao1.setColorFilter(themeColor);
        tvBaoliao3.setColorFilter(themeColor);
        tvBaoliao4.setColorFilter(themeColor);
        tvBaoliao5.setColorFilter(themeColor);
        tvAgreement.setTextColor(themeColor);
        // Theme-filled background for the submit button. The radius 15 is in pixels, because
        // GradientDrawable.setCornerRadius takes pixels.
        GradientDrawable gdNormal = new GradientDrawable();//创建drawable
        gdNormal.setColor(themeColor);
        gdNormal.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gdNormal);// 提交按钮

        // 设置光标颜色
        ViewUtils.setCursorColor(etBaoliaoTitle, themeColor);
        ViewUtils.setCursorColor(etBaoliaoContent, themeColor);
        ViewUtils.setCursorColor(etBaoliaoName, themeColor);
        ViewUtils.setCursorColor(etBaoliaoPhone, themeColor);
        // 用户协议
        tvAgreement.setText("“" + getResources().getString(R.string.app_name) + "”");
        // These must exist before the grid listeners and pickers run, since the delete handlers
        // and selectionMedia read them.
        selectedPictures = new ArrayList<LocalMedia>();
        selectedVideos = new ArrayList<LocalMedia>();
        //初始化加载提示框
        waitingDialog = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .themeColor(themeColor)
                .cancelable(false)
                .content(getString(R.string.uploadfile_waiting_content))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        // Starts the presenter's initial load. A tap on the error layout repeats this call,
        // creating the presenter first if it is null.
        uploadPresenter = new TipOffUploadPresenter(this);
        uploadPresenter.load();

        // Maps the three radio ids to topicTypes entries 0 to 2. Any other id leaves the previous
        // selection in place.
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01_bl:  //线索
                        selectedTopicType = topicTypes[0];
                        break;
                    case R.id.radio_btn02_bl:  // 投诉
                        selectedTopicType = topicTypes[1];
                        break;
                    case R.id.radio_btn03_bl:  // 举报
                        selectedTopicType = topicTypes[2];
                        break;
                }
            }
        });
        // 同意用户协议
        cbAgreement.setChecked(false);//默认不选中
        // Agreement starts unticked every time the view is built, so the submit check fails until
        // the user ticks it.
        isAgreed = cbAgreement.isChecked();
        cbAgreement.setButtonDrawable(getResources().getDrawable(R.drawable.cb_common));//统一样式
        //设置文字勾选背景色
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
        // Each toggle stores two preference entries as the strings "true" or "false" and mirrors
        // the value into application.isAgreePrivacy. When the user agrees and the host is a
        // BaseActivity, that activity is asked to initialise its SDKs and check the phone-state
        // permission.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgreed = isChecked;
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor));
                // 保存是否同意隐私保护政策
                preferenceCache.put("cache_private_where_or_not_approve", isChecked ? "true" : "false");
                preferenceCache.put("cache_private_where_click", !isChecked ? "false" : "true");
                if (isAgreed) {
                    application.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    application.isAgreePrivacy = false;
                }
            }

        });

        // 上一次保存的草稿数据
        savedBean = (BaoliaoBackBean) ColumnTemplateManager.getInstance().settingsCache.get("baoliao_data");
        // Restores the draft that saveDraft stored under "baoliao_data". clearDraftCache sets that
        // entry to null. Each list is copied only when it is non-empty, and text fields are set
        // only when non-null (topic and content also only when non-empty).
        if (savedBean != null) {
            ArrayList<String> mImageList = savedBean.mImageList;
            if (mImageList != null && mImageList.size() > 0) {
                imageList.addAll(mImageList);
            }
            ArrayList<String> mVideoList = savedBean.mVideoList;
            if (null != mVideoList && mVideoList.size() > 0) {
                videoThumbnailList.addAll(mVideoList);
            }
            String baoliaoContent = savedBean.getBaoliaoContent();
            if (baoliaoContent != null && !baoliaoContent.equals("")) {
                etBaoliaoContent.setText(baoliaoContent);
            }
            String topic = savedBean.getTopic();
            if (topic != null && !topic.equals("")) {
                etBaoliaoTitle.setText(topic);
            }
            ArrayList<String> inselectImgDataList = savedBean.getInselectImgDataList();
            if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                imageSelectedList.addAll(inselectImgDataList);
            }
            ArrayList<String> inselectVideoDataList = savedBean.getInselectVideoDataList();
            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                videoSelectedList.addAll(inselectVideoDataList);
                // The first restored video path becomes the source that startVideoService
                // compresses or uploads.
                videoPath = videoSelectedList.get(0);
            }
            if (savedBean != null) {
                if (savedBean.getName() != null) {
                    etBaoliaoName.setText(savedBean.getName());
                }
            }
            if (savedBean != null) {
                if (savedBean.getPhone() != null) {
                    etBaoliaoPhone.setText(savedBean.getPhone());
                }
            }
            if (savedBean != null) {
                if (savedBean.getMediaType() != null) {
                    mediaType = savedBean.getMediaType();

                }
            }
        }

        // 点击“+”号实现添加图片
        if (imageList.size() <= 0) {
            // With no restored tiles the grid starts with two add buttons: camera first, then
            // video.
            imageList.add("camera_default");
            imageList.add("video_default");
        }

        // 设置光标颜色
        ViewUtils.setCursorColor(etBaoliaoTitle, themeColor);
        ViewUtils.setCursorColor(etBaoliaoContent, themeColor);
        ViewUtils.setCursorColor(etBaoliaoName, themeColor);
        ViewUtils.setCursorColor(etBaoliaoPhone, themeColor);
        // SoftInputManager is attached to the content field only. Its hide() is called before the
        // picker opens and before validation.
        inputLimiter = SoftInputManager.attach(etBaoliaoContent);
        // Five columns. The adapter gets the same list instances, so any change to imageList or
        // videoThumbnailList followed by notifyDataSetChanged is shown.
        GridLayoutManager manager = new GridLayoutManager(context, 5);
        gridRecycler.setLayoutManager(manager);
        gridAdapter = new GridRecyclerAdapter(context, imageList, videoThumbnailList);
        gridRecycler.setAdapter(gridAdapter);
        gridAdapter.setOnImageActionListener(new GridRecyclerAdapter.OnImageActionListener() {
            @Override
            public void onDelete(int pos) {
                // Removes tile pos from imageList and the same index from each other selection
                // list that is not empty. Example: [a, b, camera] with pos 0 becomes [b, camera].
                // Its size is 2 and a camera tile is present, so nothing is appended.
                if (imageList.size() > 0) {
                    //删除列表数据
                    imageList.remove(pos);
                    if (selectedPictures.size() > 0) {
                        selectedPictures.remove(pos);
                    }
                    if (selectedVideos.size() > 0) {
                        selectedVideos.remove(pos);
                    }
                    if (imageSelectedList.size() > 0) {
                        imageSelectedList.remove(pos);
                    }
                    // With 2 to 8 tiles left and no camera tile, one is appended at the end so the
                    // user can add pictures again.
                    if (imageList.size() > 1 && imageList.size() < 9) {
                        boolean isCameraExist = true;
                        for (int i = 0; i < imageList.size(); i++) {
                            String imagePath = imageList.get(i);
                            if (imagePath.equals("camera_default")) {
                                isCameraExist = false;
                            }
                        }
                        if (isCameraExist) {
                            imageList.add(imageList.size(), "camera_default");
                        }
                    }
                    // 当删到只剩相机按钮时，清空相关参数
                    if (imageList.size() == 1 || imageList.size() == 0) {
                        // Dropping to 0 or 1 tiles resets every selection and mediaType, then
                        // restores the camera and video placeholders.
                        imageSelectedList.clear();
                        videoSelectedList.clear();

                        imageList.clear();
                        videoThumbnailList.clear();
                        mediaType = "";
                        //添加相机按钮
                        imageList.add("camera_default");
                        imageList.add("video_default");
                    }
                    //刷新列表
                    gridAdapter = new GridRecyclerAdapter(context, imageList, videoThumbnailList);
                    // After the first delete a fresh adapter replaces the old one. Its listener is
                    // installed here, and its delete path later refreshes this same adapter in
                    // place.
                    gridRecycler.setAdapter(gridAdapter);
                    gridAdapter.setOnImageActionListener(new GridRecyclerAdapter.OnImageActionListener() {
                        @Override
                        public void onDelete(int pos) {
                            if (imageList.size() > 0) {
                                //删除列表数据
                                imageList.remove(pos);
                                if (selectedPictures.size() > 0) {
                                    selectedPictures.remove(pos);
                                }
                                if (selectedVideos.size() > 0) {
                                    selectedVideos.remove(pos);
                                }
                                if (imageSelectedList.size() > 0) {
                                    imageSelectedList.remove(pos);
                                }
                                if (imageList.size() > 1 && imageList.size() < 9) {
                                    boolean isCameraExist = true;
                                    for (int i = 0; i < imageList.size(); i++) {
                                        String imagePath = imageList.get(i);
                                        if (imagePath.equals("camera_default")) {
                                            isCameraExist = false;
                                        }
                                    }
                                    if (isCameraExist) {
                                        imageList.add(imageList.size(), "camera_default");
                                    }
                                }
                                // 当删到只剩相机按钮时，清空相关参数
                                if (imageList.size() == 1 || imageList.size() == 0) {
                                    imageSelectedList.clear();
                                    videoSelectedList.clear();

                                    imageList.clear();
                                    videoThumbnailList.clear();
                                    mediaType = "";
                                    //添加相机按钮
                                    imageList.add("camera_default");
                                    imageList.add("video_default");
                                }
                                //刷新图片列表
                                if (null != gridAdapter) {
                                    // This inner handler keeps the current adapter and only
                                    // refreshes it, so the listener set above stays in place for
                                    // later deletes.
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onItemClick(int pos) {
                            // While ReminderManager3 reports an upload in progress, taps only show
                            // a wait toast.
                            if (!ReminderManager3.getInstance().isBusy()) {
                                if (pos <= imageList.size() - 1) {
                                    String vThumb = imageList.get(pos);
                                    if (vThumb.contains("camera_default")) {
                                        // 打开图库
                                        inputLimiter.hide();
                                        openImagePicker();
                                    } else if (vThumb.contains("video_default")) {
                                        openVideoPicker();
                                    } else {
                                        // 图片预览
                                        if (null != imageSelectedList && imageSelectedList.size() > 0) {
                                            // Picture preview with deletion allowed. It returns
                                            // through request code 200 with mediaType and dataList
                                            // extras.
                                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                            Bundle bundle = new Bundle();
                                            //接收图片集合数据
                                            bundle.putStringArrayList("topic_discuss_images_list", imageSelectedList);
                                            //第几张图片显示
                                            bundle.putInt("current_image_positon", pos);
                                            //是否删除图片
                                            bundle.putBoolean("isDelete", true);
                                            intent.putExtras(bundle);
                                            startActivityForResult(intent, 200);
                                        } else if (null != videoSelectedList && videoSelectedList.size() > 0) {
                                            // Inside this inner listener the video preview opens
                                            // PictureVideoPlayActivity with a "videoPath" extra.
                                            // The outer listener uses VideoAliPlayerViewActivity
                                            // with "url" instead.
                                            Intent intent = new Intent(context, PictureVideoPlayActivity.class);
                                            intent.putExtra("videoPath", videoSelectedList.get(0));
                                            context.startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));

                            }
                        }
                    });
                }
            }

            @Override
            public void onItemClick(int pos) {
                if (!ReminderManager3.getInstance().isBusy()) {
                    // The bounds check ignores positions beyond the current list. Tiles are told
                    // apart by whether their string contains the placeholder names.
                    if (pos <= imageList.size() - 1) {
                        String vThumb = imageList.get(pos);
                        if (vThumb.contains("camera_default")) {
                            // 打开图库
                            inputLimiter.hide();
                            openImagePicker();
                        } else if (vThumb.contains("video_default")) {
                            openVideoPicker();
                        } else {
                            // 图片预览
                            if (null != imageSelectedList && imageSelectedList.size() > 0) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                //接收图片集合数据
                                bundle.putStringArrayList("topic_discuss_images_list", imageSelectedList);
                                //第几张图片显示
                                bundle.putInt("current_image_positon", pos);
                                //是否删除图片
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (null != videoSelectedList && videoSelectedList.size() > 0) {
                                // 视频预览
                                Intent intent = new Intent();
                                // Plays the single chosen video from its stored path.
                                intent.setClass(context, VideoAliPlayerViewActivity.class);
                                intent.putExtra("url", videoSelectedList.get(0));
                                context.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));

                }
            }
        });

        // 提交按钮
        btnCommitBl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //上传中，不能重复点击提交按钮
                if (!ReminderManager3.getInstance().isBusy()) {
                    // The busy check blocks a second submit while an upload from ReminderManager3
                    // is still running.
                    submitBaoliao();
                } else {
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        // 点击加载错误的布局时重新加载
        layoutError.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on the error layout retries the presenter load and creates the presenter
                // if it is missing.
                if (null == uploadPresenter) {
                    uploadPresenter = new TipOffUploadPresenter(
                            HomeBaoliaoFragment.this);
                }
                uploadPresenter.load();
            }
        });

        // 用户服务条款
        tvAgreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens configUrl plus "/protocol.html" in the service web view with sharing
                // turned off.
                Intent intent = new Intent(context, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("columnName", getResources().getString(R.string.baoliao_user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        //自动填充名字和手机号，草稿中已有的优先
        if (null != getAccount()) {
            // Account values fill a field only when the draft had no value. saveDraft stores
            // trimmed text, which is never null, so a draft saved with an empty name keeps the
            // field empty.
            if (null == savedBean || savedBean.getName() == null) {
                etBaoliaoName.setText(getAccount().getNickName());
            }

            if (null == savedBean || savedBean.getPhone() == null) {
                etBaoliaoPhone.setText(getAccount().getMobile());
            }
        }

    }

    // 消息：0 提交中，1 图片处理完成后上传，2 直接上传，3/6 刷新列表，4/5 压缩进度
    private void initUploadHandler() {
        // Replaces whatever handler ReminderManager3 currently holds. Binding to the main looper
        // makes handleMessage run on the UI thread even when worker threads send the message.
        ReminderManager3.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 swaps imageList for the resolved path list carried in msg.obj, then
                // uploads.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    imageList.clear();
                    if (msg.obj != null) {
                        imageList.addAll((ArrayList<String>) msg.obj);
                    }
                    postToServer();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    postToServer();
                } else if (msg.arg1 == 3) {
                    gridAdapter.notifyDataSetChanged();
                    if (null != thumbnailDialog) {
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // In this handler, codes 4 and 5 update the views only when the video dialog
                    // exists but is not showing. The handler installed by submitBaoliao applies
                    // the same updates while the dialog is showing.
                    if (videoProgressDialog != null && !videoProgressDialog.isShowing()) {
                        videoProgressBar.setVisibility(View.INVISIBLE);
                        progressNumText.setVisibility(View.INVISIBLE);
                        videoContentText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    if (videoProgressDialog != null && !videoProgressDialog.isShowing()) {
                        videoProgressBar.setProgress(msg.arg2);
                        progressNumText.setText("" + msg.arg2);
                        videoContentText.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 6) {
                    // Code 6 follows a video pick. It refreshes the grid and closes the thumbnail
                    // dialog if one is open.
                    try {
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null != thumbnailDialog) {
                        thumbnailDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * Validates the form and then takes one of three upload paths chosen by mediaType. Progress
     * and completion flow back through the handler installed here.
     */
    public void submitBaoliao() {
        //防二次点击
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Installs a new shared handler for codes 0 to 5, replacing the one from
        // initUploadHandler. The no-argument Handler constructor binds to the calling thread's
        // looper, which is the UI thread when submit comes from the button.
        ReminderManager3.getInstance().handler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 1) {
                    // Code 1 clears the picker selections before uploading, so the same media is
                    // not picked up again, and swaps imageList for the resolved paths.
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    //防止重复上传
                    imageList.clear();
                    if (null != selectedPictures && selectedPictures.size() > 0){
                        selectedPictures.clear();
                    }
                    if (null != selectedVideos && selectedVideos.size() > 0){
                        selectedVideos.clear();
                    }
                    if (msg.obj != null) {
                        imageList.addAll((ArrayList<String>) msg.obj);
                    }
                    postToServer();
                }else if (msg.arg1 == 2){
                    postToServer();
                }else if (msg.arg1 == 3){
                    gridAdapter.notifyDataSetChanged();

                    if (null != thumbnailDialog){
                        thumbnailDialog.dismiss();
                    }
                }else if (msg.arg1 == 4){
                    if (videoProgressDialog != null && videoProgressDialog.isShowing()){
                        videoProgressBar.setVisibility(View.VISIBLE);
                        progressNumText.setVisibility(View.VISIBLE);
                        videoContentText.setText(""+msg.obj);
                    }
                }else if (msg.arg1 == 5){
                    if (videoProgressDialog != null && videoProgressDialog.isShowing()){
                        videoProgressBar.setProgress(msg.arg2);
                        progressNumText.setText(""+msg.arg2+"%");
                        videoContentText.setText(""+msg.obj);
                    }
                }
            }
        };

        // Trimmed copies feed checkInputValid and, later, postToServer's post bean.
        titleText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();
        Logger.info("AAA", "AAA-mDataList-size-1:" + imageList.size());
        Logger.info("AAA", "AAA-mDataListName-size-1:" + imageNameList.size());
        inputLimiter.hide();
        // 数据校验
        if (!checkInputValid()) {
            return;
        }
        //删除默认的图片路径。
        for (int i = 0; i < imageList.size(); i++) {
            // Drops camera placeholder entries so they are not sent as files. For a report without
            // media, postToServer clears the list anyway.
            String imgPath = imageList.get(i);
            if (imgPath.contains("camera_default")) {
                imageList.remove(i);
            }
        }

        // Picture path: a worker sends code 0 (button text), shows the waiting dialog through the
        // UI thread, and resolves each path with AlbumUtils.getRealPath. It then sends code 1 with
        // the list. Example: three pictures yield one message carrying three resolved paths.
        if ("picture".equalsIgnoreCase(mediaType)) {
            Logger.debug(tag, tag + "-0");

            final List<String> compressedImageList = new ArrayList<>();
            uploadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.debug(tag, tag + "-0-1");
                    // A fresh Message is built for each send because a Message object must not be
                    // sent twice while it is queued.
                    Message message = new Message();
                    message.arg1 = 0;
                    ReminderManager3.getInstance().handler.sendMessage(message);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != waitingDialog) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            } else {
                                waitingDialog = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .themeColor(themeColor)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                        .build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            }
                        }
                    });
                    // 转换为真实路径的图片集合
                    for (String imgPath : imageList) {
                        compressedImageList.add(AlbumUtils.getRealPath(imgPath));
                    }

                    Message message2 = new Message();
                    message2.arg1 = 1;
                    message2.obj = compressedImageList;
                    ReminderManager3.getInstance().handler.sendMessage(message2);
                }
            });
            uploadThread.start();


        } else if ("video".equalsIgnoreCase(mediaType)) {
            Logger.debug(tag, tag + "-1");
            // Video path: compression and upload are handled by compressAndUploadVideo and
            // BaoliaoService.
            compressAndUploadVideo();
        } else {
            // Text-only report with no media attached.
            Logger.debug(tag, tag + "-2");
            //没有图片或者视频
            postToServer();
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast. The order is: title,
     * content, name, phone present, agreement ticked, then phone length.
     */
    private boolean checkInputValid() {
        if (StringUtils.isEmpty(titleText)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_topic_tips));
            return false;
        }

        if (StringUtils.isEmpty(contentText)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_content_tips));
            return false;
        }

        if (StringUtils.isEmpty(nameText)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_lianxiren_tips));
            return false;
        }

        if (StringUtils.isEmpty(phoneText)) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_tijiao));
            return false;
        }

        // The agreement toast is built from two string resources around the app name.
        if (!isAgreed) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(),
                    getString(R.string.baoliao_fuwutiaokuan1) +
                            getString(R.string.app_name) + getString(R.string.baoliao_fuwutiaokuan2));
            return false;
        }

        // Only the character count is checked. "12345" fails, while any text of 11 or more
        // characters passes.
        if (null == phoneText || phoneText.length() < 11) {
            ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The grid refresh at the end runs for every result,
        // including cancelled ones.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    // 拍照返回
                    mediaType = "picture";
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    String cameraPath = FileSaver.saveBitmap(AlbumUtils.getSmallBitmap(context, cameraImagePath, 400, 400), System.currentTimeMillis() + ".jpg", context);
                    for (int i = 0; i < imageList.size(); i++) {
                        if (imageList.get(i).contains("camera_default")) {
                            // Each camera tile found removes the last entry, so this step relies
                            // on the camera tile being last.
                            imageList.remove(imageList.size() - 1);
                        }
                    }
                    imageList.add(cameraPath);
                    imageNameList.add("CameraName.jpg");
                    // Counts real tiles before the camera placeholder is added back. Example: [a,
                    // camera] becomes [a, new], count 2, then [a, new, camera].
                    selectedCount = imageList.size();
                    if (imageList.size() < 9) {
                        imageList.add("camera_default");
                        imageNameList.add("camera_default");
                    }
                    gridAdapter.notifyDataSetChanged();
                    break;
                }

                case 200: {
                    // 预览页面返回
                    Bundle extras = data.getExtras();
                    mediaType = extras.getString("mediaType");
                    if ("picture".equals(mediaType)) {
                        imageSelectedList = (ArrayList<String>) extras.getSerializable("dataList");
                        if (imageSelectedList != null) {
                            imageList.clear();
                            for (int i = 0; i < imageSelectedList.size(); i++) {
                                String imgPath = imageSelectedList.get(i);
                                imageList.add(imgPath);
                                imageNameList.add(new File(imgPath).getName());
                            }
                            if (imageList.size() < 9) {
                                imageList.add("camera_default");
                                imageNameList.add("camera_default");
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    } else if ("video".equals(mediaType)) {
                        // For video the thumbnails come from "videoThumbnails", and the last path
                        // in dataList becomes videoPath.
                        ArrayList<String> thumbnails = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                        videoThumbnailList.clear();
                        if (thumbnails != null) {
                            videoThumbnailList.addAll(thumbnails);
                        }
                        imageSelectedList = (ArrayList<String>) extras.getSerializable("dataList");
                        if (imageSelectedList != null) {
                            imageList.clear();
                            for (int i = 0; i < imageSelectedList.size(); i++) {
                                String imgPath = imageSelectedList.get(i);
                                imageList.add(imgPath);
                                imageNameList.add(new File(imgPath).getName());
                                videoPath = imgPath;
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }

                case 909: {
                    // 视频选择结果回调
                    if (data != null) {
                        // Video picker result. Only the first LocalMedia is used; on Android Q its
                        // getAndroidQToPath value is taken instead of getPath.
                        selectedVideos = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = selectedVideos.get(0).getAndroidQToPath();
                        } else {
                            videoPath = selectedVideos.get(0).getPath();
                        }
                        //限制视频时长
                        if ((selectedVideos.get(0).getDuration() / 1000) > 180) {
                            // Duration is in milliseconds and integer-divided. 180999 ms gives 180
                            // and passes; 181000 ms gives 181 and reopens the picker.
                            ToastUtils.showLongToast(this.context, "不能上传大于3分钟的视频");
                            openVideoPicker();
                            return;
                        }

                        //限制视频大小
                        if (selectedVideos.get(0).getSize() > 100 * 1024 * 1024) {
                            // The limit is 100 * 1024 * 1024 = 104857600 bytes.
                            ToastUtils.showLongToast(this.context, "不能上传大于100M的视频");
                            openVideoPicker();
                            return;
                        }

                        mediaType = "video";

                        Bitmap bitmap = null;

                        try {
                            // On Android Q the last path segment is parsed as a MediaStore id. A
                            // non-numeric segment throws, and the catch below resets all media
                            // state. Older versions read a MICRO_KIND thumbnail straight from the
                            // file.
                            String[] split = selectedVideos.get(0).getPath().split("/");
                            if (DeviceUtils.isAndroidQ()) {
                                long videoId = Long.valueOf(split[split.length - 1]);
                                bitmap = getVideoThumbnail(context.getContentResolver(), videoId);
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }


                            // Names have second resolution, so two picks within the same second
                            // write the same thumbnail file.
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            final Bitmap finalBitmap = bitmap;
                            final String finalTimeStamp = timeStamp;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bitmap is saved at quality 80 off the UI thread. The
                                    // path is built even when no bitmap was produced.
                                    if (finalBitmap != null) {
                                        BitmapUtils.saveBitmap(finalBitmap, "tempVideoThumbnail" + finalTimeStamp + ".jpg", 80);//保存图片
                                    }
                                    final String avatarPath = BitmapUtils.cachePath + "/tempVideoThumbnail" + finalTimeStamp + ".jpg";
                                    Logger.info("log", "临时缩略图path : " + avatarPath);
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Back on the UI thread the grid shows only the video
                                            // entry, with no placeholder tiles, and code 6
                                            // refreshes it.
                                            videoThumbnailList.clear();
                                            videoThumbnailList.add(avatarPath);
                                            videoSelectedList.clear();
                                            videoSelectedList.add(videoPath);

                                            if (null != videoSelectedList) {
                                                imageList.clear();
                                                for (int i = 0; i < videoSelectedList.size(); i++) {
                                                    String imgPath = videoSelectedList.get(i);
                                                    imageList.add(imgPath);
                                                    imageNameList.add(new File(imgPath).getName());
                                                    Logger.info("log", "mDataList :" + imageList.get(0));
                                                    Logger.info("log", "mDataListName :" + imageNameList.get(0));
                                                }
                                            }
                                            // onSubmitResult can set the shared handler to null,
                                            // so it is rebuilt here before code 6 is sent.
                                            if (ReminderManager3.getInstance().handler == null) {
                                                initUploadHandler();
                                            }
                                            Message message = new Message();
                                            message.arg1 = 6;
                                            ReminderManager3.getInstance().handler.sendMessage(message);
                                        }
                                    });
                                }
                            }).start();

                        } catch (Throwable throwable) {
                            // Any failure while making the thumbnail clears every media list,
                            // videoPath and mediaType.
                            throwable.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnailList.clear();
                            videoSelectedList.clear();
                            imageList.clear();
                            imageNameList.clear();
                            videoPath = "";
                            mediaType = "";
                        }

                    }
                    break;
                }

                case 500: {
                    // Video given as a content Uri. A frame is taken with MediaMetadataRetriever,
                    // which is released in finally even when reading fails.
                    mediaType = "video";
                    if (data.getData() != null) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        Bitmap bitmap;
                        try {
                            media.setDataSource(context, data.getData());
                            bitmap = media.getFrameAtTime();
                        } finally {
                            try {
                                media.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        // The dialog stays up until handler code 3 reports that the thumbnail is
                        // written.
                        thumbnailDialog = new MaterialDialog.Builder(getActivity())
                                .progress(true, 0)
                                .title(getString(R.string.uploadfile_waiting_title))
                                .themeColor(themeColor)
                                .cancelable(false)
                                .content("正在生成缩略图...")
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();
                        final Bitmap finalBitmap = bitmap;
                        final String finalTimeStamp = timeStamp;
                        // On a worker thread the thumbnail path is added and imageSelectedList is
                        // reset to the current videoPath, which this branch does not change. Code
                        // 3 then refreshes the grid.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalBitmap != null) {
                                    BitmapUtils.saveBitmap(finalBitmap, "tempVideoThumbnail" + finalTimeStamp + ".jpg", 80);//保存图片
                                }
                                String avatarPath = BitmapUtils.cachePath + "/tempVideoThumbnail" + finalTimeStamp + ".jpg";
                                videoThumbnailList.add(avatarPath);
                                //重置选中的图片数据
                                imageSelectedList.clear();
                                imageSelectedList.add(videoPath);

                                if (null != imageSelectedList) {
                                    imageList.clear();
                                    for (int i = 0; i < imageSelectedList.size(); i++) {
                                        String imgPath = imageSelectedList.get(i);
                                        imageList.add(imgPath);
                                        imageNameList.add(new File(imgPath).getName());
                                    }
                                }
                                Message message = new Message();
                                message.arg1 = 3;
                                ReminderManager3.getInstance().handler.sendMessage(message);

                            }
                        }).start();

                    }
                    break;
                }

                case 300: {
                    try {
                        // Removal result carrying position, mediaType and path extras. This local
                        // mediaType hides the field, so the field keeps its value. Exceptions from
                        // missing extras or a bad position are caught and printed.
                        int position = data.getIntExtra("position", -1);
                        String mediaType = data.getStringExtra("mediaType");
                        String path = data.getStringExtra("path");

                        // On Android Q the first selectedPictures entry whose getAndroidQToPath
                        // equals path is removed as well.
                        if (mediaType.equals("picture")) {
                            imageList.remove(position);
                            if (DeviceUtils.isAndroidQ()) {
                                for (int i = 0; i < selectedPictures.size(); i++) {
                                    if (selectedPictures.get(i).getAndroidQToPath().equals(path)) {
                                        selectedPictures.remove(i);
                                        break;
                                    }
                                }
                            }

                            selectedCount = imageList.size();
                            // 删除图片后需要包含一张相机按钮图
                            if (imageList.size() < 9 && !imageList.contains("camera_default")) {
                                // The camera tile comes back after a removal when fewer than 9
                                // tiles remain and none is present.
                                imageList.add(imageList.size(), "camera_default");
                            }
                        } else if (mediaType.equals("video")) {
                            // Removing the video leaves only the camera tile.
                            imageList.clear();
                            selectedVideos.clear();
                            videoThumbnailList.clear();
                            imageList.add("camera_default");
                        }
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }

                case 188: {
                    // 图片选择结果回调
                    if (data != null) {
                        // Replaces the selection with the picker result unless isAppending. The
                        // picker was preselected with selectedPictures, so a replaced result still
                        // contains the earlier picks that stayed ticked.
                        if (!isAppending) {
                            selectedPictures = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {
                            selectedPictures.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }

                        mediaType = "picture";
                        // imageSelectedList and imageList are rebuilt from every LocalMedia path.
                        // Example: 4 pictures give 5 tiles with the camera tile; 9 pictures give 9
                        // tiles and no camera tile.
                        if (null != imageSelectedList) {
                            imageSelectedList.clear();

                            for (LocalMedia selectedLocalFile : selectedPictures) {
                                if (DeviceUtils.isAndroidQ()) {
                                    imageSelectedList.add(selectedLocalFile.getAndroidQToPath());
                                } else {
                                    imageSelectedList.add(selectedLocalFile.getPath());
                                }
                            }

                            imageList.clear();
                            for (int i = 0; i < imageSelectedList.size(); i++) {
                                String imgPath = imageSelectedList.get(i);
                                imageList.add(imgPath);
                                imageNameList.add(new File(imgPath).getName());
                            }
                            selectedCount = imageList.size();

                            if (imageList.size() < 9) {
                                imageList.add("camera_default");
                                imageNameList.add("camera_default");

                            } else if (imageList.size() > 9 && imageList.contains("camera_default")) {
                                imageList.remove("camera_default");
                            }

                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }

        }
        // Runs for every result code and for non-OK results too.
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE, then opens the image gallery for 1 to 9 images with
     * compression into the app cache directory. The current selection is preselected, and the
     * result returns as request code 188.
     */
    public void openImagePicker() {
        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                                                  @Override
                                                                  public void onGranted() {
                                                                      PictureSelector.create(HomeBaoliaoFragment.this).openGallery(PictureMimeType.ofImage())
                                                                              .theme(R.style.picture_default_style)
                                                                              .loadImageEngine(PhotoSelectConfig.getStyle()).maxSelectNum(9).minSelectNum(1).imageSpanCount(4).selectionMode(2)
                                                                              .previewImage(true).previewVideo(true).isCamera(false).isZoomAnim(true).imageFormat(".jpg")
                                                                              .setOutputCameraPath(DeviceUtils.getAppCacheDir(context)).enableCrop(false).compress(true)
                                                                              .compressSavePath(DeviceUtils.getAppCacheDir(context))
                                                                              .withAspectRatio(3, 2).hideBottomControls(false).isGif(false).freeStyleCropEnabled(true).circleDimmedLayer(false).showCropFrame(true).showCropGrid(true)
                                                                              .openClickSound(false).selectionMedia(selectedPictures).isDragFrame(false).minimumCompressSize(100).cropWH(400, 400)
                                                                              .rotateEnabled(true).scaleEnabled(true).forResult(188);
                                                                  }

                                                                  @Override
                                                                  public void onDenied() {
                                                                      // The isAuthorityDenied resource picks between two
                                                                      // rationale texts. The same choice is also passed as
                                                                      // the permission prompt text below.
                                                                      if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                                                          ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getString(R.string.permission_picture_selected));
                                                                      } else {
                                                                          ((PermissionActivity) getActivity()).onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)));
                                                                      }
                                                                  }
                                                              }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_picture_selected) : String.format(context.getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Stores the current text and lists under "baoliao_data" for initViews to restore. Name and
     * phone are stored as trimmed strings, never null, so a later restore sets them even when
     * empty.
     */
    public void saveDraft() {
        titleText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(imageList);
        baoliaoBackBean.setmVideoList(videoThumbnailList);
        baoliaoBackBean.setBaoliaoContent(contentText);
        baoliaoBackBean.setTopic(titleText);
        baoliaoBackBean.setInselectImgDataList(imageSelectedList);

        baoliaoBackBean.setInselectVideoDataList(videoSelectedList);

        baoliaoBackBean.setName(nameText);
        baoliaoBackBean.setPhone(phoneText);
        baoliaoBackBean.setMediaType(mediaType);

        // 保存草稿
        ColumnTemplateManager.getInstance().settingsCache.put("baoliao_data", baoliaoBackBean);
    }

    /**
     * Storing null makes the next initViews find no draft and start with the two placeholder
     * tiles.
     */
    public void clearDraftCache() {
        ColumnTemplateManager.getInstance().settingsCache.put("baoliao_data", null);
    }

    /**
     * Builds the post bean from the trimmed text. The title goes into topic. The bean is kept in a
     * field because the text-only branch reads it from a worker thread.
     */
    public void postToServer() {
        postBean = new BaoliaoPostBean();
        postBean.userName = nameText;
        postBean.phone = phoneText;
        postBean.content = contentText;
        postBean.topic = titleText;

        // Pictures and video go to the presenter on the calling thread with imageList as the file
        // list.
        if ("picture".equalsIgnoreCase(mediaType)) {
            uploadPresenter.uploadPictures(postBean, imageList, mediaType);
        } else if ("video".equalsIgnoreCase(mediaType)) {
            uploadPresenter.uploadFiles(postBean, imageList, mediaType);
        } else {
            // With no media, the list is cleared so no placeholder is sent, and the presenter call
            // runs on a new thread.
            imageList.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    uploadPresenter.uploadFiles(postBean, imageList, mediaType);

                }
            }).start();

        }
    }

    BaoliaoPostBean postBean;

    /**
     * The BaseView loading and error callbacks are left empty. This screen shows state through
     * showProgressBar, showErrorLayout and showMarquee.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Empty or null text hides the marquee row.
     */
    public void showMarquee(String srtMsg) {
        if (!StringUtils.isEmpty(srtMsg)) {
            tvBaoLiaoMarquee.setText(srtMsg);
            // A TextView with marquee ellipsizing scrolls only while it is selected.
            tvBaoLiaoMarquee.setSelected(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);

        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the error layout. In the gray theme the icon is desaturated when shown; the
     * filter is never removed.
     */
    public void showErrorLayout(boolean isVisiable) {
        if (null != layoutError) {
            layoutError.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            if (null != errorIv && isVisiable) {
                //灰色主题适配黑白图标显示
                if (theme.themeGray == 1) {
                    // Saturation 0 maps every colour to its gray value.
                    ColorMatrix colorMatrix = new ColorMatrix();
                    colorMatrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                    errorIv.setColorFilter(filter);
                }
            }
        }
    }

    public void showProgressBar(boolean isVisiable) {
        // Returns early when the views are unbound or the fragment is detached, so late presenter
        // calls do not touch missing views.
        if (progressBar == null || isDetached()) return;
        //灰色主题适配黑白图标显示
        if (theme.themeGray == 1) {
            progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
        } else {
            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.themeColor)));
        }
        progressBar.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a MINI_KIND thumbnail for a MediaStore video id. A null bitmap makes the caller skip
     * saving.
     */
    private Bitmap getVideoThumbnail(ContentResolver crThumb, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(crThumb, id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * 接收视频压缩进度的广播
     */
    class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Extras: "servicePress" is an int percent, "serviceProgres" a float and
            // "serviceSuccess" a flag. Missing keys read as 0 and false.
            final int percent = intent.getIntExtra("servicePress", 0);
            final float progress = intent.getFloatExtra("serviceProgres", 0);
            boolean success = intent.getBooleanExtra("serviceSuccess", false);
            Bundle b = intent.getExtras();
            // If the broadcast carries a BaoliaoServiceBean, the presenter inside it has cancelAll
            // called.
            if (null != b) {
                BaoliaoServiceBean bb = (BaoliaoServiceBean) b.getSerializable("baoliaoPresenter");
                if (null != bb) {
                    BaoliaoUploadPresenter pp = bb.getBaoliaoPresenterIml();
                    if (null != pp) {
                        pp.cancelAll();
                    }
                }
            }
            // The dialog bar and percentage text change only while the video dialog is showing.
            // ReminderManager3 receives the message and float progress in a second queued
            // runnable.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderManager3.getInstance().setMessage("压缩中...");
                    if (null != videoProgressDialog && videoProgressDialog.isShowing()) {
                        if (null != videoProgressBar) {
                            videoProgressBar.setProgress(percent);
                        }
                        if (null != progressNumText) {
                            progressNumText.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumText.setText(percent + "%");
                                }
                            });
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            application.isRunBackground(HomeBaoliaoFragment.this.context);
                            ReminderManager3.getInstance().updateProgress("压缩中", progress);
                        }
                    });
                }
            });

            // On success the original video entry is replaced with the compressed file and code 2
            // uploads it. Example: [source.mp4, thumb.jpg] becomes [cut_video.mp4, thumb.jpg].
            if (success && imageList.size() > 0) {
                //把最初视频项替换为压缩后的视频路径
                imageList.remove(0);
                imageList.add(0, cutVideoPath);
                Message message = new Message();
                message.arg1 = 2;
                ReminderManager3.getInstance().handler.sendMessage(message);
            }
        }
    }

    /**
     * Views of the video dialog, assigned when compressAndUploadVideo inflates it. They are null
     * before that, which is why the handlers check the dialog first.
     */
    TextView uploadTextView;
    TextView progressNumText;
    TextView videoContentText;
    MaterialProgressBar videoProgressBar;

    /**
     * Needs at least one thumbnail, otherwise a toast asks for a video. A worker posts the dialog
     * build to the UI thread, adds the thumbnail paths to imageList, then starts compression or a
     * direct upload.
     */
    private void compressAndUploadVideo() {
        Logger.debug(tag, tag + "-getBaoliaoFialMap-" + imageList.toString());
        if (null != videoThumbnailList && videoThumbnailList.size() > 0) {
            new Thread((new Runnable() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Sets three static flags on com.hw.videoprocessor classes before
                            // compression. The cancel button writes the opposite value to each.
                            com.hw.videoprocessor.g.a_2.b = false;
                            com.hw.videoprocessor.a_2.a = true;
                            com.hw.videoprocessor.c_2.a = false;
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View view = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                            uploadTextView = view.findViewById(R.id.upload);
                            TextView uploadCancle = view.findViewById(R.id.upload_cancle);
                            uploadTextView.setTextColor(themeColor);
                            uploadTextView.setVisibility(View.VISIBLE);
                            videoContentText = view.findViewById(R.id.video_content);
                            videoProgressBar = view.findViewById(R.id.progress);
                            videoProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
                            videoProgressBar.setProgressTintList(ColorStateList.valueOf(themeColor));

                            progressNumText = view.findViewById(R.id.progress_num);
                            progressNumText.setTextColor(themeColor);

                            uploadCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel stops the presenter, cancels and releases the
                                    // app-wide presenter, clears the busy and submitting flags,
                                    // and drops the dialog.
                                    isVideoCompressing = false;
                                    com.hw.videoprocessor.a_2.a = false;
                                    com.hw.videoprocessor.g.a_2.b = true;
                                    com.hw.videoprocessor.c_2.a = true;
                                    btnCommitBl.setText(getString(R.string.submit));

                                    uploadPresenter.cancel2();
                                    if (null != ReaderApplication.getInstace().baoliaoPresenterIml) {
                                        ReaderApplication.getInstace().baoliaoPresenterIml.cancelAll();
                                        ReaderApplication.getInstace().baoliaoPresenterIml = null;
                                    }
                                    ReminderManager3.getInstance().isUploading = false;
                                    isSubmitting = false;
                                    videoProgressDialog.dismiss();
                                    videoProgressDialog = null;
                                }
                            });
                            // Moving to the background sets isSubmitted so onDetach leaves the
                            // upload running. The sentinel result is handled without a
                            // success notice.
                            uploadTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //转入后台继续处理
                                    isSubmitted = true;
                                    ReminderManager3.getInstance().showDialog(ReminderManager3.getInstance().getTitle(), "正在提交", "压缩中");
                                    onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                    videoProgressDialog.dismiss();
                                }
                            });
                            builder.setView(view);
                            videoProgressDialog = builder.create();
                            videoProgressDialog.setCanceledOnTouchOutside(false);
                            videoProgressDialog.setCancelable(false);
                            videoProgressDialog.show();
                            videoProgressDialog.getWindow().setLayout(DensityUtils.dpToPx(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

                            // The same dialog is handed to ReminderManager3 so that onSubmitResult
                            // and onDetach can cancel it.
                            ReminderManager3.getInstance().dialog = videoProgressDialog;
                            ReminderManager3.getInstance().dialog.setCanceledOnTouchOutside(false);
                            ReminderManager3.getInstance().dialog.setCancelable(false);
                            ReminderManager3.getInstance().dialog.show();
                            ReminderManager3.getInstance().setMessage("压缩中...");

                        }
                    });
                    // Runs after the dialog build is queued. The resolved thumbnail paths follow
                    // the video entry, so imageList reads [video, thumbnail].
                    for (String path : videoThumbnailList) {
                        imageList.add(AlbumUtils.getRealPath(path));

                    }
                    //启动转码服务
                    startVideoService();
                }
            })).start();
        } else {
            ToastUtils.showToast(context, "请选择视频");
        }
    }

    /**
     * Fixed name "cut_video.mp4" under AppPaths.tempDir, so each compression overwrites the
     * previous output.
     */
    String cutVideoPath;

    /**
     * Runs on the worker from compressAndUploadVideo. It ensures the temp directory exists and
     * checks the source file. Then it either starts BaoliaoService or sends code 2 to upload the
     * original.
     */
    private void startVideoService() {
        String fileSavePath = AppPaths.tempDir;
        // 判断目录是否存在，如果不存在，则设置目录
        File file = new File(fileSavePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File checkFile = new File(videoPath);
        if (!checkFile.exists()) {
            // This runnable is queued after the dialog build posted earlier from the same worker,
            // so videoProgressDialog already exists when it runs.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), "文件不存在,请重新选择.");
                    videoProgressDialog.dismiss();
                }
            });
            return;
        }
        // 大于10M的视频交给服务压缩后再上传
        boolean isCompress;
        // The threshold is 10485760 bytes, which is 10 * 1024 * 1024. Example: a 12 MB file is
        // compressed; an 8 MB file is uploaded as it is.
        if (DeviceUtils.isAndroidQ()) {
            isCompress = new File(videoPath).length() > 10485760L;
        } else {
            isCompress = checkFile.length() > 10485760L;
        }
        if (isCompress) {
            //要压缩的目标位置
            cutVideoPath = new File(file, "cut_video" + ".mp4").getAbsolutePath();
            isVideoCompressing = true;
            try {
                serviceIntent = new Intent(getActivity(), BaoliaoService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("filePath", cutVideoPath);
                serviceIntent.putExtra("contentStr", contentText);
                serviceIntent.putExtra("nameStr", nameText);
                serviceIntent.putExtra("phoneStr", phoneText);
                serviceIntent.putExtra("dataList", imageList);
                serviceIntent.putExtra("isOne", true);
                // If starting the service throws, the flag is reset and no message is sent.
                getActivity().startService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
                isVideoCompressing = false;
            }
        } else {
            // Small videos skip compression; code 2 calls postToServer with imageList unchanged.
            Message message = new Message();
            message.arg1 = 2;
            ReminderManager3.getInstance().handler.sendMessage(message);
        }
    }

    /**
     * 提交爆料结果
     */
    public void onSubmitResult(String result) {
        Logger.debug(tag, tag + "-submitBaoliaoResilt-" + result);

        // Any result ends the submitting state before parsing.
        isSubmitting = false;
        // 解析数据
        BaoliaoResponse baoliaoResponse = null;
        // A parse failure leaves the response null, which takes the failure branch below.
        try {
            baoliaoResponse = BaoliaoResponse.objectFromData(result);
        } catch (Exception e) {

        }

        // Both progress dialogs are closed whatever the outcome.
        if (null != ReminderManager3.getInstance().dialog) {
            ReminderManager3.getInstance().dialog.cancel();
        }
        if (null != waitingDialog) {
            waitingDialog.dismiss();
        }
        // The sentinel msg "submitVideoing" marks a hand-off to background processing, so no
        // success notice is posted for it.
        if (null != baoliaoResponse && baoliaoResponse.success) {
            if (StringUtils.isEmpty(baoliaoResponse.msg) || !baoliaoResponse.msg.equals("submitVideoing")) {
                EventBus.getDefault().post(new EventMessages.NoticeEvent(true, context.getResources().getString(R.string.ask_submint_success), true));
            }

            // When the fragment sits in its own host screen (isHomeLeft), a successful submit
            // closes that screen. Otherwise the form is reset in place, unless a video is still
            // being processed in the background. Only the content field is
            // cleared; title, name and phone keep their text.
            if (isHomeLeft) {
                getActivity().finish();
            } else if (StringUtils.isEmpty(baoliaoResponse.msg) || !baoliaoResponse.msg.equals("submitVideoing")) {
                imageSelectedList.clear();
                videoSelectedList.clear();
                if (null != selectedVideos) {
                    selectedVideos.clear();
                }
                if (null != selectedPictures) {
                    selectedPictures.clear();
                }

                imageList.clear();
                videoThumbnailList.clear();
                imageNameList.clear();
                if (null != imageList && imageList.size() == 0) {
                    imageList.add("camera_default");
                    imageList.add("video_default");
                    imageNameList.add("camera_default");
                }

                gridAdapter.notifyDataSetChanged();
                etBaoliaoContent.setText("");
                btnCommitBl.setText(getString(R.string.submit));
                mediaType = null;
            }
        } else {
            // On failure the camera tile is restored only when the list is empty, and a failure
            // NoticeEvent is posted.
            if (null != imageList && imageList.size() == 0) {
                imageList.add("camera_default");
                imageNameList.add("camera_default");
            }
            btnCommitBl.setText(getString(R.string.submit));
            EventBus.getDefault().post(new EventMessages.NoticeEvent(true, context.getResources().getString(R.string.base_upload_fail), false));
        }
        try {
            // Stops the picture worker if it is still referenced.
            if (uploadThread != null) {
                uploadThread.interrupt();
                uploadThread = null;
            }
            // When imageList is empty the shared handler is set to null. Code that sends later
            // checks for null and rebuilds it, as the request code 909 path does.
            if (ReminderManager3.getInstance() != null && ReminderManager3.getInstance().handler != null) {
                if (imageList.size() <= 0) {
                    ReminderManager3.getInstance().handler.removeCallbacks(null);
                    ReminderManager3.getInstance().handler = null;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 视频上传完成后重置页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.ChangeEvent eventMessage) {
        // Same reset as a successful submit. Exceptions, for example from views that are already
        // gone, are caught so the unregister step below still runs.
        try {
            imageSelectedList.clear();
            videoSelectedList.clear();
            if (null != selectedVideos) {
                selectedVideos.clear();
            }
            if (null != selectedPictures) {
                selectedPictures.clear();
            }

            imageList.clear();
            videoThumbnailList.clear();
            imageNameList.clear();
            //重置数据。
            if (null != imageList && imageList.size() == 0) {
                imageList.add("camera_default");
                imageList.add("video_default");
                imageNameList.add("camera_default");
            }


            gridAdapter.notifyDataSetChanged();
            etBaoliaoContent.setText("");
            btnCommitBl.setText(getString(R.string.submit));
            mediaType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On the isHomeLeft screen the subscription is dropped after a completed video upload
        // and the host is closed, unless the activity is finishing.
        if (!getActivity().isFinishing()) {
            if (isHomeLeft) {
                EventBus.getDefault().unregister(HomeBaoliaoFragment.this);
                getActivity().finish();
            }
        }
    }

    /**
     * 选择视频
     */
    public void openVideoPicker() {
        ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                                                                  @Override
                                                                  public void onGranted() {
                                                                      if (9 - selectedCount != 9) {
                                                                          selectedPictures.size();
                                                                      }
                                                                      // Video gallery limited to exactly one mp4 without
                                                                      // compression, preselected with selectedVideos. The
                                                                      // result returns as request code 909.
                                                                      PictureSelector.create(HomeBaoliaoFragment.this).openGallery(PictureMimeType.ofVideo())
                                                                              .theme(R.style.picture_default_style)
                                                                              .loadImageEngine(PhotoSelectConfig.getStyle()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(2)
                                                                              .querySpecifiedFormatSuffix(PictureMimeType.ofMP4()).previewImage(true).previewVideo(true).isCamera(false).isZoomAnim(true).imageFormat(".jpg")
                                                                              .setOutputCameraPath(DeviceUtils.getAppCacheDir(context)).enableCrop(false).compress(false)
                                                                              .compressSavePath(DeviceUtils.getAppCacheDir(context))
                                                                              .withAspectRatio(3, 2).hideBottomControls(false).isGif(false).freeStyleCropEnabled(true).circleDimmedLayer(false).showCropFrame(true).showCropGrid(true)
                                                                              .openClickSound(false).selectionMedia(selectedVideos).isDragFrame(false).minimumCompressSize(100).cropWH(400, 400)
                                                                              .rotateEnabled(true).scaleEnabled(true).forResult(909);
                                                                  }

                                                                  @Override
                                                                  public void onDenied() {
                                                                      // Rationale text chosen by isAuthorityDenied,
                                                                      // mirroring the image picker.
                                                                      if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                                                          ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getString(R.string.permission_video_selected));
                                                                      } else {
                                                                          ((PermissionActivity) getActivity()).onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)));
                                                                      }
                                                                  }
                                                              }, getResources().getBoolean(R.bool.isAuthorityDenied) ? context.getResources().getString(R.string.permission_video_selected) : String.format(context.getResources().getString(R.string.permission_video_selected_denied), getResources().getString(R.string.app_name)),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Reports the flag cleared by results, cancel and detach.
     */
    public boolean isSubmitting() {
        return isSubmitting;
    }

    /**
     * 0 unless the seven-argument constructor supplied another mode. Padding is added only in mode
     * 0.
     */
    int toolbarMode = 0;

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
        }
        EventBus.getDefault().unregister(this);
        // 退出页面时取消上传，已转入后台提交的除外
        if (uploadPresenter != null) {
            // Off the isHomeLeft screen the upload is always cancelled. On it, the upload is
            // cancelled only when processing was not moved to the background.
            if (!isHomeLeft) {
                uploadPresenter.cancel2();
            } else if (isHomeLeft) {
                if (!isSubmitted) {
                    uploadPresenter.cancel2();
                }
            }
            if (null != waitingDialog) {
                waitingDialog.cancel();
            }
            if (null != ReminderManager3.getInstance().dialog) {
                ReminderManager3.getInstance().dialog.cancel();
            }

            isSubmitting = false;
        }
    }

    /**
     * 是否没有待提交的内容.
     *
     * @return
     */
    public boolean isDraftEmpty() {
        // Reports content if there is a title, text, a picked picture or a video thumbnail; name
        // and phone are ignored. As a side effect it refreshes titleText and contentText.
        titleText = etBaoliaoTitle.getText().toString().trim();
        contentText = etBaoliaoContent.getText().toString().trim();
        if (null != titleText && !StringUtils.isEmpty(titleText)) {
            return false;
        }

        if (null != contentText && !StringUtils.isEmpty(contentText)) {
            return false;
        }

        if (null == imageSelectedList || imageSelectedList.size() < 1) {

        } else {
            return false;
        }

        if (null == videoThumbnailList || videoThumbnailList.size() <= 0) {

        } else {
            return false;
        }
        return true;
    }

    /**
     * LocalMedia results from the pickers, created in initViews. The pickers pass them back as
     * preselected items.
     */
    private ArrayList<LocalMedia> selectedPictures;
    private ArrayList<LocalMedia> selectedVideos;
    /**
     * Number of real picture tiles after the latest camera or picker result, not counting the
     * camera placeholder.
     */
    private int selectedCount = 0;
    /**
     * Source video for compression or upload. Empty when none is chosen or after a thumbnail
     * failure.
     */
    private String videoPath = "";


    @Override
    public void onPause() {
        super.onPause();

        // Keeps content, name and phone current while paused. The title is not refreshed here.
        contentText = etBaoliaoContent.getText().toString().trim();
        nameText = etBaoliaoName.getText().toString().trim();
        phoneText = etBaoliaoPhone.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void onVisibleLazy() {

        // Recomputes the top padding when the page becomes visible, if the header flag is "1".
        // isZoom selects 46dp plus the status bar; otherwise 40dp plus homeToolbarTopHeight plus
        // the status bar.
        if (context.getResources().getBoolean(R.bool.isScroll) && !isActivity && isHomeScroll && null != toolbar && toolbarMode == 0) {
            if (getString(R.string.isShowToolsBarHeader).equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    baoliao_layout.setPadding(0, DensityUtils.dpToPx(context, 46) + ScreenUtils.getStatusBarHeight(context), 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dpToPx(context, 40F) + ReaderApplication.getInstace().homeToolbarTopHeight + ScreenUtils.getStatusBarHeight(context), 0, 0);

                }
            }
        }
    }

    /** True when no title, text, picture or video has been entered (name and phone come prefilled). */
    public boolean isContentEmpty() {
        // Reads the fields directly and, unlike isDraftEmpty, checks videoSelectedList rather than
        // the thumbnails.
        return etBaoliaoTitle.getText().toString().trim().isEmpty() && etBaoliaoContent.getText().toString().trim().isEmpty()
                && imageSelectedList.isEmpty() && videoSelectedList.isEmpty();
    }

    public boolean isUploading() {
        // The same busy check that blocks grid taps and the submit button.
        return ReminderManager3.getInstance().isBusy();
    }
}
