/*
 * Collects a question with title, body, category, department, region, optional identity details
 * and image, video and audio attachments, then submits it. Setup loads the catalog through
 * PoliticalPresenter, and the wheel and region pickers fill groupId, acceptDepId and cityId from
 * it. submit() validates the form into fields and formParams, then runs a chain: images are
 * compressed and uploaded by PhotoUploader, then a video and then an audio file are uploaded by
 * AskQuestionPresenter. Each stage appends to attachmentJson before the final submitQuestion.
 * setCollected clears the attachment lists, paths and upload flags once the outcome is reported.
 */
package com.tallalia.webview.political.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.political.adapter.ImageGridAdapter;
import com.tallalia.webview.political.adapter.PoliticalCityCheckAdapter;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.model.PoliticalCatalogResponse;
import com.tallalia.webview.political.model.PoliticalColumnsResponse;
import com.tallalia.webview.political.model.PoliticalDetailsResponse;
import com.tallalia.webview.political.model.PoliticalStatResponse;
import com.tallalia.webview.political.presenter.AskQuestionPresenter;
import com.tallalia.webview.political.presenter.PoliticalPresenter;
import com.tallalia.webview.content.view.ActionView;
import com.tallalia.webview.content.view.PoliticalView;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.MyGridView;
import com.tallalia.webview.widget.PhotoSelectConfig;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.WheelView;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The implemented interfaces let both presenters and PhotoUploader call back into this fragment.
 * Catalog data arrives in getPoliticalCatalogList, image progress in the compress and upload
 * callbacks near the end, and media results in showMessage, showError2 and setCollected.
 */
public class AskQuestionFragment extends AccountFragment implements PoliticalView, ActionView, ImageProcessListener {

    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    /**
     * Image grid entries are real file paths, followed by the "camera_default" placeholder that
     * draws the add tile while there are fewer than nine entries. Real entries share indices with
     * imageMedia, which is why removeImage deletes the same index from both lists and
     * onActivityResult rebuilds this list from imageMedia.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<LocalMedia> imageMedia = new ArrayList<>();
    /**
     * Video and audio grids hold at most one real entry. On the isAndroidQ branch of
     * onActivityResult the entry becomes a generated thumbnail path, and the actual file is kept
     * in videoPath or audioPath instead.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    private ArrayList<String> audioPaths = new ArrayList<>();
    private ArrayList<LocalMedia> audioMedia = new ArrayList<>();
    private String columnName;
    private int selectedCount = 0;
    /**
     * Paths of the chosen video and audio on the isAndroidQ branch. uploadVideo and uploadAudio
     * read these in place of the grid lists on that branch, and the remove methods and
     * setCollected blank them.
     */
    private String videoPath = "";
    private String audioPath = "";
    /**
     * isAnonymous follows the identity radios and isSecrecy the content-privacy radios. uploadPost
     * sends each as "1" or "0", and both start false when their radio group is hidden.
     */
    private boolean isAnonymous;
    private boolean isSecrecy;
    /**
     * Upload-stage flags, all reset to false by setCollected. showMessage reads uploadingAudio to
     * decide between submitting and starting the audio upload.
     */
    private boolean uploadingImages = false;
    private boolean uploadingVideo = false;
    private boolean uploadingAudio = false;
    /**
     * Set from the argument switches in initPrivacyOptions and initUserInfoOptions. While
     * showUserPrivacy is true the identity radios take part in the name and phone checks of
     * submitContent.
     */
    private boolean showPrivacyPublic = true;
    private boolean showUserPrivacy = true;
    private PoliticalPresenter politicalPresenter;
    /**
     * Name sent with the question. submitContent replaces it with the typed name unless the
     * private radio is checked or isAnonymous is set, in which case it is reset to this default.
     */
    private String userName = "匿名";
    private AskQuestionPresenter askQuestionPresenter;
    /**
     * Raw values from the fragment arguments. Only the value 1 turns the matching option group on.
     */
    private int anonymousType;
    private int agreementType;
    /**
     * title, content, userName and userPhone hold the values that passed validation. submitContent
     * copies them in and uploadPost reads these fields, not the edit texts.
     */
    private String userPhone = "";
    private String title = "";
    private String content = "";
    /**
     * Ids from the category wheel, department wheel and region dialog, or auto-set when the
     * catalog offers a single choice. An empty id blocks submission in submitContent.
     */
    private String groupId="";
    private  String acceptDepId="";
    private  String cityId="";
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application object also carries the theme settings. initViews reads its themeGray and
     * themeColor to resolve the themeColor field.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;
    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;
    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;
    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.group_more)
    ImageView group_more;
    @BindView(R.id.city_more)
    ImageView city_more;
    /**
     * All three grids use ImageGridAdapter. The mode passed at construction (1 image, 2 video, 3
     * audio) tells it which list it draws.
     */
    private ImageGridAdapter imageAdapter;
    private ImageGridAdapter videoAdapter;
    private ImageGridAdapter audioAdapter;
    /**
     * Set by the popup's gallery and camera buttons. Request code 188 in onActivityResult reads it
     * to choose between replacing and appending imageMedia.
     */
    private boolean fromCamera;
    private PhotoUploader uploader;
    /**
     * Form fields built by uploadPost and completed with the "attachment" key just before
     * submitQuestion. The map lives across the whole upload chain, and setCollected removes the
     * attachment key afterwards.
     */
    HashMap<String, String> formParams = new HashMap<>();
    /**
     * Path read by the audio upload thread. uploadAudio sets it before calling start(), so the new
     * thread sees the value.
     */
    String audioUploadPath = "";
    private SoftInputManager softInputManager;
    /**
     * Resolved once in initViews. It is then used for radio tints, link text, dialog titles and
     * the loading dialogs.
     */
    int themeColor;
    /**
     * Shown while a thumbnail is produced on the isAndroidQ branch. It is dismissed from the
     * worker thread that saves the thumbnail.
     */
    private MaterialDialog thumbnailDialog;
    private MaterialDialog loadingDialog;
    /**
     * JSON array text of the uploaded attachments. Each upload stage appends to it, and
     * setCollected sets it back to null after every outcome.
     */
    private String attachmentJson;
    /**
     * Catalog lists from getPoliticalCatalogList: classRegions feeds the category wheel (type 1)
     * and acceptDepRegions the department wheel (type 2). Both stay null until the catalog
     * arrives, and showWheelDialog returns early for a null or empty list.
     */
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> classRegions;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> acceptDepRegions;
    // 市
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionRegions;
    private ArrayList<String> temporaryImagePaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_political_layout;
    }

    /**
     * Routes the picker rows and their arrow icons to the wheel and region dialogs, and the
     * agreement link to a web page. The handler returns early whenever ClickGuard.isFastClick()
     * reports true.
     */
    @OnClick({R.id.class_more, R.id.political_class_dialog, R.id.city_more, R.id.political_city_dialog,
            R.id.group_more, R.id.political_group_dialog, R.id.privacy_url})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick()) return; // 快速点击 不响应
        switch (view.getId()) {
            case R.id.class_more:
            case R.id.political_class_dialog:
                showWheelDialog(classRegions, context.getResources().getString(R.string.political_select_hint_2), 1);
                break;
            case R.id.group_more:
            case R.id.political_group_dialog:
                showWheelDialog(acceptDepRegions, context.getResources().getString(R.string.political_select_hint_1), 2);
                break;
            case R.id.city_more:
            case R.id.political_city_dialog:
                // The region dialog builds its rows from the regionRegions field inside
                // showCityDialog.
                showCityDialog(classRegions, context.getResources().getString(R.string.political_select_hint_3));
                break;
            case R.id.privacy_url:
                if (ClickGuard.isFastClick()) return;

                Intent intent = new Intent(activity, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The page address is the base host with its trailing "api/" removed, then a
                // politics/privacy path keyed by the post_sid string resource. The share action is
                // hidden on that page.
                bundle.putString("url", "https://h5.newsapp.example/api/".replace("api/", "") + "politics/privacy/" + context.getString(R.string.post_sid) + ".html");
                bundle.putString("columnName", "用户协议");
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Runs before initViews uses these values. Missing int keys read as 0 from the Bundle,
        // which turns both the secrecy and identity option groups off.
        columnName = arguments.getString("columnName");
        anonymousType = arguments.getInt("anonymous");
        agreementType = arguments.getInt("agreement");
    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void initViews() {
        // themeGray 1 forces the grey colour, 0 parses the themeColor string with
        // Color.parseColor, and any other value falls back to the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // The agreement box starts unchecked on every view setup, so submitContent refuses to send
        // until the user ticks it.
        political_privacy_check.setChecked(false);
        political_privacy_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking records consent on the application. When the host is a BaseActivity it
                // also runs its SDK setup and phone-state permission check. Unticking only clears
                // the flag.
                if (b) {// 同意隐私协议
                    application.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();//初始化一些SDK 的方法
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    application.isAgreePrivacy = false;
                }
            }
        });

        // Prefills name and phone from the logged-in account. The phone box stays empty when the
        // account has no mobile number.
        if (application.getAccountInfo() != null) {
            political_user_name_edit.setText(application.getAccountInfo().getNickName());
            if (!StringUtils.isEmpty(application.getAccountInfo().getMobile())) {
                political_user_phone_edit.setText(application.getAccountInfo().getMobile());
            }
        }
        privacy_url.setTextColor(themeColor);

        ViewUtils.setEditTextColor(political_content_edit, themeColor);
        // Bound to the title field. Each grid's add tile hides the keyboard through it before
        // opening the media popup.
        softInputManager = SoftInputManager.create(political_title_edit);


        politicalPresenter = new PoliticalPresenter(context, this);
        // AskQuestionPresenter receives this fragment for both of its view arguments. It is
        // started here, before any submit can reach it.
        askQuestionPresenter = new AskQuestionPresenter(context, this, this);
        askQuestionPresenter.start();


        // The catalog result is handled in getPoliticalCatalogList. The columns result goes to
        // getPoliticalColumnsData, which leaves it unused.
        politicalPresenter.loadPoliticalCatalog();
        politicalPresenter.loadPoliticalColumns();

        // The option setups read agreementType and anonymousType stored by handleArguments. Each
        // grid appends its add placeholder and sizes itself, and the message handler is installed
        // last.
        initPrivacyOptions();
        initUserInfoOptions();
        initImageGrid();
        initVideoGrid();
        initAudioGrid();

        initReminderHandler();

    }


    @Override
    protected void onInvisibleLazy() {
    }

    @Override
    protected void loadDataLazily() {
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: category, region,
     * department, title, body, name, phone presence, phone length, then the agreement box.
     * uploadPost is reached only when every check passes. Fields copied along the way can keep
     * values from a rejected attempt until the next one overwrites them.
     */
    private void submitContent() {

        // These locals shadow the fields of the same name. The fields take the trimmed values only
        // as the matching check passes.
        String title = political_title_edit.getText().toString().trim();
        String content = political_content_edit.getText().toString().trim();
        String userName = political_user_name_edit.getText().toString().trim();
        String userPhone = political_user_phone_edit.getText().toString().trim();


        // groupId comes from the category wheel, cityId from the region dialog and acceptDepId
        // from the department wheel. Each can also be preset when the catalog holds a single
        // option.
        if (StringUtils.isEmpty(groupId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }

        if (StringUtils.isEmpty(cityId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }

        if (StringUtils.isEmpty(acceptDepId)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }

        if (StringUtils.isEmpty(title)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        } else {
            this.title = title;
        }


        if (StringUtils.isEmpty(content)) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        } else {
            this.content = content;
        }


        // A name is required when the identity options are hidden. When they are shown, it is
        // required only if the private radio is unchecked. Example: options shown, private
        // checked, name blank passes this check.
        if ((!showUserPrivacy && StringUtils.isEmpty(userName)) || (showUserPrivacy && StringUtils.isEmpty(userName) && !user_privacy_pri.isChecked())) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        }


        // The anonymous default replaces the typed name when the private radio is checked or
        // isAnonymous is set. Otherwise the typed name, already known non-empty, is kept.
        if (showUserPrivacy && (user_privacy_pri.isChecked() || isAnonymous)) {
            this.userName = "匿名";
        } else {
            this.userName = userName;
        }


        // With options shown and the private radio unchecked, an empty phone is rejected and a
        // typed one is stored. With options hidden, the typed value is stored even when empty,
        // leaving the next check to reject it. With private checked, the stored phone is kept, or
        // set to blank if it was empty.
        if (showUserPrivacy && StringUtils.isEmpty(userPhone) && !user_privacy_pri.isChecked()) {
            ToastUtils.show(context, context.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        } else if (showUserPrivacy && !user_privacy_pri.isChecked()) {
            this.userPhone = userPhone;
        } else if (!showUserPrivacy) {
            this.userPhone = userPhone;
        } else if(StringUtils.isEmpty(this.userPhone)){
            this.userPhone = "";
        }

        // Rejects a missing phone when the options are hidden. It also rejects any non-empty phone
        // whose length is not 11 unless the private radio is checked. Example: a ten-digit number
        // with public identity fails, while a blank phone with private identity passes.
        if ((!showUserPrivacy && StringUtils.isEmpty(userPhone)) || ((!StringUtils.isEmpty(userPhone) && userPhone.length() != 11)
                && !user_privacy_pri.isChecked())) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.login_phone_error));
            return;
        }


        // The agreement box is checked last, so field errors are reported before the consent
        // reminder.
        if (!political_privacy_check.isChecked()) {
            ToastUtils.show(context, "需要同意" + context.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
        }

        uploadPost();
    }

    /**
     * Installs a Handler on the shared ReminderManager3 singleton so worker threads can update
     * this screen by arg1 code. The Handler has no looper argument, so it binds to the thread
     * running initViews. Code 0 refreshes the video grid and 1 the audio grid. Code 5 drives
     * ReminderManager3's own progress dialog with arg2 as percent and obj as text, 10 shows the
     * loading dialog with obj, and 11 calls removeMessages(10).
     */
    @SuppressLint("HandlerLeak")
    private void initReminderHandler() {
        ReminderManager3.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 0) {
                    videoAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 1) {
                    audioAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 5) {
                    // Switches the shared dialog from spinner to a 0–100 bar before applying the
                    // percent from arg2 and the text from obj.
                    ReminderManager3.getInstance().progressDialog.getProgressBar().setIndeterminate(false);
                    ReminderManager3.getInstance().progressDialog.getProgressBar().setMax(100);
                    ReminderManager3.getInstance().progressDialog.getProgressBar().setSecondaryProgress(100);
                    ReminderManager3.getInstance().progressDialog.getContentView().setVisibility(View.VISIBLE);
                    ReminderManager3.getInstance().progressDialog.setProgress(msg.arg2);
                    ReminderManager3.getInstance().progressDialog.setContent(msg.obj +"");
                } else if (msg.arg1 == 10) {
                    showProgress(msg.obj+"");
                } else if (msg.arg1 == 11) {
                    removeMessages(10);
                }
            }
        };
    }

    /**
     * Appends the add placeholder to the empty list, binds adapter mode 2 and sizes the grid for
     * one 60dp column.
     */
    private void initVideoGrid() {

        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }

        videoAdapter = new ImageGridAdapter(context, videoPaths, this, 2);
        grideview_video_bl.setAdapter(videoAdapter);
        updateGridWidth(1, 2);
        grideview_video_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing placeholder opens the picker, and not when nine real entries
                // precede it (size 10). Example: with only the placeholder, size is 1 and position
                // 0, so the video popup opens.
                if (videoPaths.get(position).contains("default") && position == videoPaths.size() - 1 && videoPaths.size() - 1 != 9) {
                    softInputManager.hide();
                    // The popup displays itself from its constructor, so creating it is enough to
                    // show it.
                    SelectMediaPopup selectMediaPopupWindow = new SelectMediaPopup(context, 2);
                    selectMediaPopupWindow.setOutsideTouchable(true);
                }

            }
        });
    }


    private void initImageGrid() {
        // PhotoUploader gets this fragment as its listener, so compress and upload progress arrive
        // in the listener methods further down. The RequestCallback passed here ignores all three
        // of its events.
        uploader = new PhotoUploader(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onError(Boolean aBoolean) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });


        // Asks the hosting BaseActivity to run initOSS before the uploader is used. Hosts of any
        // other type skip the call.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).initOSS();
        }

        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }

        // Same add-placeholder setup as the video grid, with adapter mode 1 and the image popup.
        imageAdapter = new ImageGridAdapter(context, imagePaths, this, 1);
        grideview_images_bl.setAdapter(imageAdapter);
        updateGridWidth(1, 1);
        grideview_images_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The same trailing-placeholder rule as the video grid decides when the image
                // popup opens.
                if (imagePaths.get(position).contains("default") && position == imagePaths.size() - 1 && imagePaths.size() - 1 != 9) {
                    softInputManager.hide();
                    SelectMediaPopup selectMediaPopupWindow = new SelectMediaPopup(context, 1);
                    selectMediaPopupWindow.setOutsideTouchable(true);
                }
            }
        });
    }

    /**
     * Same setup for audio, with adapter mode 3 and popup type 3, whose buttons are the audio
     * picker and its help page.
     */
    private void initAudioGrid() {
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }

        audioAdapter = new ImageGridAdapter(context, audioPaths, this, 3);
        grideview_audio_bl.setAdapter(audioAdapter);
        updateGridWidth(1, 3);

        grideview_audio_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (audioPaths.get(position).contains("default") && position == audioPaths.size() - 1 && audioPaths.size() - 1 != 9) {
                    softInputManager.hide();
                    SelectMediaPopup selectMediaPopupWindow = new SelectMediaPopup(context, 3);
                    selectMediaPopupWindow.setOutsideTouchable(true);

                }

            }
        });

    }

    private void initPrivacyOptions() {
        // setButtonTintList exists only from API 21, so older devices keep the default radio and
        // checkbox colours.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            political_privacy_pub.setButtonTintList(ColorStateList.valueOf(themeColor));
            political_privacy_pri.setButtonTintList(ColorStateList.valueOf(themeColor));
            user_privacy_pub.setButtonTintList(ColorStateList.valueOf(themeColor));
            user_privacy_pri.setButtonTintList(ColorStateList.valueOf(themeColor));
            political_privacy_check.setButtonTintList(ColorStateList.valueOf(themeColor));
        }

        // With agreementType 1 the content-secrecy radios are shown, and each toggles isSecrecy
        // and the hint text. With any other value they are hidden and isSecrecy stays false.
        showPrivacyPublic = agreementType == 1;
        if (showPrivacyPublic) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);

            // Each listener also handles its own radio being unchecked. Whichever listener fires
            // last, the hint matches the radio that ends up checked: checking public yields the
            // public hint from both listeners.
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                        isSecrecy = false;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                    }
                }
            });

            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                        isSecrecy = true;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                    }
                }
            });

        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }

    }

    private void initUserInfoOptions() {
        // With anonymousType 1 the public/private identity radios are shown, and choosing private
        // hides the name and phone rows and sets isAnonymous. Otherwise the radios are hidden,
        // isAnonymous stays false, and the account's originName and mobile are copied into the
        // fields.
        showUserPrivacy = anonymousType == 1;
        if (showUserPrivacy) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);

            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        isAnonymous = false;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                    }
                }
            });
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        isAnonymous = true;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                    }
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);

            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            Account user = application.getAccountInfo();
            if (user != null) {
                userName = ReaderApplication.getInstace().originName;
                userPhone = user.getMobile();
            }
        }
    }

    public void showProgress(final String message) {
        // Creates the loading dialog on first call and afterwards only swaps its text, re-showing
        // it if it was hidden. Both paths skip work when the fragment is detached or its activity
        // is finishing. Worker-thread callbacks reach this through runOnUiThread because it
        // touches views.
        if (!isDetached() && !activity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new MaterialDialog.Builder(context)
                        .content(message)
                        .cancelable(false)
                        .themeColor(themeColor)
                        .progress(true, 0)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();

                loadingDialog.setCancelable(false);
            } else {
                loadingDialog.setContent(message);
                if (!loadingDialog.isShowing() && !isDetached()) {
                    loadingDialog.showInActivity(activity);
                }
            }

        }
    }

    /**
     * Returns the lazily created dialog. It is null before the first showProgress and again after
     * onDestroy.
     */
    public MaterialDialog getProgressDialog() {
        return loadingDialog;
    }

    /**
     * Dismisses only when the flag is true and the dialog exists and is showing. Every call in
     * this file passes true.
     */
    public void dismissProgress(boolean showLoading) {
        if (loadingDialog != null && loadingDialog.isShowing() && showLoading) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void updateCount(long progress, final int type) {

        final String progressText = "正在上传" + (type == 1 ? "视频" : "音频") + ",上传进度:" + progress + "%";

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(progressText);
            }
        });

    }

    /**
     * This form does not list existing questions, so the list result is ignored.
     */
    @Override
    public void getMyPoliticalList(final ArrayList<PoliticalBean.PoliticalListchildBean> list) {
    }


    /**
     * Indices chosen so far in the region dialog. The city and district levels read through
     * cityProvinceIndex and cityIndex.
     */
    int cityProvinceIndex = 0;
    int cityIndex = 0;
    int countyIndex = 0;

    // 市县区对话框
    private void showCityDialog(final ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> lists, String title) {
        // Builds a bottom sheet that drills down province, city and district through one list,
        // whose adapter mode is 0, 1 or 2. A region with no children ends the drill-down at its
        // level: its id goes to cityId, the joined names go to the region field and the sheet
        // closes.
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getLayoutInflater().inflate(R.layout.view_political_city_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The result is a
        // full-width sheet at the bottom. The window is transparent so the layout's own background
        // shows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final TypefaceTextView dialog_title = (TypefaceTextView) contentView.findViewById(R.id.dialog_title);
        final LinearLayout provinces_layout = (LinearLayout) contentView.findViewById(R.id.provinces_layout);
        final TypefaceTextView provinces_tv = (TypefaceTextView) contentView.findViewById(R.id.provinces_tv);
        final ImageView provinces_line = (ImageView) contentView.findViewById(R.id.provinces_line);
        final LinearLayout city_layout = (LinearLayout) contentView.findViewById(R.id.city_layout);
        final TypefaceTextView city_tv = (TypefaceTextView) contentView.findViewById(R.id.city_tv);
        final ImageView city_line = (ImageView) contentView.findViewById(R.id.city_line);
        final LinearLayout country_layout = (LinearLayout) contentView.findViewById(R.id.country_layout);
        final TypefaceTextView country_tv = (TypefaceTextView) contentView.findViewById(R.id.country_tv);
        final ImageView country_line = (ImageView) contentView.findViewById(R.id.country_line);
        final ListViewOfNews listview = (ListViewOfNews) contentView.findViewById(R.id.listview);


        // In grey theme the level underline images are desaturated. Otherwise they are tinted with
        // the theme colour.
        if (themeData.themeGray == 1) {
            ImageUtils.grayImage(provinces_line);
            ImageUtils.grayImage(city_line);
            ImageUtils.grayImage(country_line);
        } else {
            provinces_line.setColorFilter(themeColor);
            city_line.setColorFilter(themeColor);
            country_line.setColorFilter(themeColor);
        }
        dialog_title.setText(title);
        dialog_title.setTextColor(themeColor);
        // The adapter starts in mode 0 listing regionRegions. setMode with setCities or
        // setDistricts switches the level it lists.
        final PoliticalCityCheckAdapter politicalCityCheckAdapter = new PoliticalCityCheckAdapter(context, regionRegions);
        listview.setAdapter(politicalCityCheckAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                // One is subtracted from the list position before indexing, so list position 1
                // picks the first entry of the current level.
                int clickPosition = position - 1;
                if (politicalCityCheckAdapter.getMode() == 0) {
                    provinces_tv.setText(regionRegions.get(clickPosition).getName());
                    provinces_line.setVisibility(View.INVISIBLE);
                    cityProvinceIndex = clickPosition;
                    // 列表展示市
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> citysBeans = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionRegions.get(clickPosition).getChildren();
                    politicalCityCheckAdapter.setMode(1);
                    politicalCityCheckAdapter.setCities(citysBeans);
                    city_layout.setVisibility(View.VISIBLE);
                    city_line.setVisibility(View.VISIBLE);
                    // 若只有一层则直接赋值
                    if (regionRegions.get(cityProvinceIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionRegions.get(cityProvinceIndex).getName());
                        cityId = regionRegions.get(cityProvinceIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (politicalCityCheckAdapter.getMode() == 1) {
                    city_tv.setText(regionRegions.get(cityProvinceIndex).getChildren().get(clickPosition).getName());
                    city_line.setVisibility(View.INVISIBLE);
                    cityIndex = clickPosition;
                    // 列表展示区
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> districtBeans = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getChildren();
                    politicalCityCheckAdapter.setMode(2);
                    politicalCityCheckAdapter.setDistricts(districtBeans);
                    country_layout.setVisibility(View.VISIBLE);
                    country_line.setVisibility(View.VISIBLE);
                    // 若只有二层则赋直接赋值
                    if (regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionRegions.get(cityProvinceIndex).getName() + regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getName());
                        cityId = regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (politicalCityCheckAdapter.getMode() == 2) {
                    country_tv.setText(regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getChildren().get(clickPosition).getName());
                    countyIndex = clickPosition;
                    political_city_dialog.setText(regionRegions.get(cityProvinceIndex).getName() + regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getName() + regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getChildren().get(countyIndex).getName());
                    cityId = regionRegions.get(cityProvinceIndex).getChildren().get(cityIndex).getChildren().get(countyIndex).getId() + "";
                    dialog.dismiss();
                }
            }
        });
        provinces_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                return;
            }
        });

        city_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                return;
            }
        });
        country_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                return;
            }
        });
    }

    /**
     * Per-wheel flags for the first onSelected callback the fragment receives. That callback
     * commits the start row instead of reading its position, and the flag is never set back to
     * true.
     */
    boolean classFirstSelect = true;
    boolean groupFirstSelect = true;
    // 科室分类
    int wheelSelectedIndex = 0;
    /**
     * Last committed index per wheel, or -1 before any commit. wheelSelectedIndex is shared by
     * both wheels and keeps whatever value was last used.
     */
    int classSelectedIndex = -1;
    int groupSelectedIndex = -1;

    // 分类对话框
    private void showWheelDialog(final ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> lists, String title, final int type) {

        // The wheel needs a loaded, non-empty catalog list. Tapping before the catalog arrives
        // does nothing.
        if (lists == null || lists.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = getLayoutInflater().inflate(R.layout.view_political_class_layout, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        final WheelView wheelListview = (WheelView) contentView.findViewById(R.id.wheelListview);
        final TextView dialog_title = (TypefaceTextView) contentView.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        dialog_title.setTextColor(themeColor);
        // The offset of 2 is matched by the subtraction of 2 in onSelected, which turns the wheel
        // position back into a list index.
        wheelListview.setOffset(2);
        wheelListview.setItems(lists);
        // 判断参数设置

        if (type == 1) {
            // A wheel reopens at its own saved index. Without one it keeps the shared index.
            // Example: category committed at 3 opens at 3, and a department wheel never committed
            // then also opens at 3.
            wheelSelectedIndex = classSelectedIndex == -1 ? wheelSelectedIndex : classSelectedIndex;
        } else {
            wheelSelectedIndex = groupSelectedIndex == -1 ? wheelSelectedIndex : groupSelectedIndex;
        }

        // A shared index past the end of this list falls back to row 0.
        if (lists.size() > wheelSelectedIndex) {
            wheelListview.setSeletion(wheelSelectedIndex);
        } else {
            wheelListview.setSeletion(0);
        }

        wheelListview.setOnWheelViewListener(new WheelView.OnWheelChangedListener() {

            @Override
            public void onSelected(int position, String data) {
                // 滚动回调返回2
                position = position - 2;
                // Type 1 fills groupId and the category field. Type 2 fills acceptDepId and the
                // department field.
                if (type == 1) {
                    // The first callback commits the start row, clamped to 0 when it is past the
                    // end, and returns without reading position.
                    if (classFirstSelect) {
                        groupId = classRegions.get(wheelSelectedIndex >= classRegions.size() ? 0 : wheelSelectedIndex).getId() + "";
                        political_class_dialog.setText(classRegions.get(wheelSelectedIndex >= classRegions.size() ? 0 : wheelSelectedIndex).getName());
                        classFirstSelect = false;
                        return;
                    }

                    // Later callbacks first restore the saved pick. An out-of-range position then
                    // leaves the field showing that earlier choice.
                    if(classSelectedIndex != -1){
                        groupId = classRegions.get(classSelectedIndex).getId() + "";
                        political_class_dialog.setText(classRegions.get(classSelectedIndex).getName());
                    }

                    // Positions at or past the end of the list are ignored, and anything else
                    // becomes the new committed index.
                    if (position >= classRegions.size()) {
                        return;
                    }
                    groupId = classRegions.get(position).getId() + "";
                    political_class_dialog.setText(data);
                    classSelectedIndex = position;

                } else if (type == 2) {
                    if (groupFirstSelect) {
                        acceptDepId = acceptDepRegions.get(wheelSelectedIndex >= acceptDepRegions.size() ? 0 : wheelSelectedIndex).getId() + "";
                        political_group_dialog.setText(acceptDepRegions.get(wheelSelectedIndex >= acceptDepRegions.size() ? 0 : wheelSelectedIndex).getName());
                        groupFirstSelect = false;
                        return;
                    }

                    if(groupSelectedIndex != -1){
                        acceptDepId = acceptDepRegions.get(groupSelectedIndex).getId() + "";
                        political_group_dialog.setText(acceptDepRegions.get(groupSelectedIndex).getName());
                    }

                    if (position >= acceptDepRegions.size()) {
                        return;
                    }
                    acceptDepId = acceptDepRegions.get(position).getId() + "";
                    political_group_dialog.setText(data);
                    groupSelectedIndex = position;
                }
            }
        });
    }


    /**
     * Copies the validated fields into formParams and strips the placeholder from every grid list.
     * It then starts the first stage that has content: images, else video, else audio, else submit
     * at once. Later stages start from the completion callback of the stage before.
     */
    private void uploadPost() {
        formParams.put("title", title);
        formParams.put("content", content);
        formParams.put("isAnonymous", isAnonymous ? "1" : "0");
        // An anonymous post sends the userName field, which submitContent has set to the anonymous
        // default, together with a blank phone.
        if (!isAnonymous) {
            formParams.put("userName", userName);
            formParams.put("phone", this.userPhone);
        } else {
            formParams.put("userName", userName);
            formParams.put("phone", "");
        }

        formParams.put("isSecrecy", isSecrecy ? "1" : "0");
        formParams.put("groupID", groupId);
        formParams.put("acceptDep", acceptDepId);
        formParams.put("regionID", cityId);

        // With the placeholders gone, a non-zero size in any list means a chosen item. The stage
        // checks below and in onEndUploadedImages rely on that.
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        if (videoPaths.contains("camera_default")) {
            videoPaths.remove("camera_default");
        }
        if (audioPaths.contains("camera_default")) {
            audioPaths.remove("camera_default");
        }

        ToastUtils.show(context, "正在提交");

        Logger.debug("log", "uploadImages前:" + formParams.toString());
        if (imagePaths.size() > 0) {
            compressImages();
        } else if (videoPaths.size() > 0) {
            uploadVideo();
        } else if (audioPaths.size() > 0) {
            uploadAudio();
        } else {
            Logger.debug("log", "无附件上传:" + formParams.toString());
            if (askQuestionPresenter != null) {
                askQuestionPresenter.submitQuestion(formParams);
            }
        }
    }

    /**
     * Keys and values are both the local path. LinkedHashMap keeps the grid order, and a path
     * picked twice collapses to one entry.
     */
    private void compressImages() {
        uploadingImages = true;
        LinkedHashMap<String, String> pictures = new LinkedHashMap<String, String>();
        for (int i = 0; i < imagePaths.size(); i++) {
            pictures.put(imagePaths.get(i), imagePaths.get(i));
        }
        uploader.compressImages(pictures);
    }

    /**
     * The upload runs on a new thread. On the isAndroidQ branch the file comes from videoPath
     * because videoPaths may hold only the thumbnail. Otherwise the first grid entry is the video
     * itself. showMessage is the step that records the mp4 attachment and moves on.
     */
    private void uploadVideo() {

        uploadingVideo = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (DeviceUtils.isAndroidQ()) {
                    askQuestionPresenter.uploadMedia(videoPath, 1);
                } else {
                    if (videoPaths.contains("camera_default")) {
                        videoPaths.remove("camera_default");
                    }
                    if (videoPaths.size() > 0) {
                        askQuestionPresenter.uploadMedia(videoPaths.get(0), 1);
                    }
                }

            }
        }).start();
    }

    /**
     * audioUploadPath is chosen on the calling thread before the worker starts: audioPath on the
     * isAndroidQ branch, the first grid entry otherwise. If neither applies, it keeps its previous
     * value. showError2 is the step that records the mp3 attachment and submits.
     */
    private void uploadAudio() {
        if (DeviceUtils.isAndroidQ()) {
            audioUploadPath = audioPath;
        } else {
            if (audioPaths.contains("camera_default")) {
                audioPaths.remove("camera_default");
            }
            if (audioPaths.size() > 0) {
                audioUploadPath = audioPaths.get(0);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                askQuestionPresenter.uploadMedia(audioUploadPath, 2);
            }
        }).start();
    }

    @Override
    public void setCollected(boolean success) {
        attachmentJson = null;
        formParams.remove("attachment");
        imageMedia.clear();
        videoMedia.clear();
        audioMedia.clear();
        imagePaths.clear();
        // Right after clear() the size is 0, so the placeholder is re-added each time.
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }

        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        videoPath = "";
        videoPaths.clear();
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }

        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        audioPath = "";
        audioPaths.clear();
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

        uploadingImages = false;
        uploadingVideo = false;
        uploadingAudio = false;

        // On success the host activity is finished unless it is a HomeActivity. On failure the
        // loading dialog is dismissed and the presenter reports the upload error.
        if (success) {// 提交数据成功，返回并清空记录
            ToastUtils.show(context, "提交成功");
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        } else {
            dismissProgress(true);
            askQuestionPresenter.showUploadError();
        }
    }

    /**
     * Removes the same index from imagePaths and imageMedia, updates the counter and sizes the
     * grid, then restores the placeholder if needed. Example: a, b, c plus placeholder with
     * removeImage(1) leaves a, c, placeholder and shows "2/9". The size passed here is 3, giving
     * three 60dp columns.
     */
    public void removeImage(int index) {
        if (index <= imagePaths.size()) {
            imagePaths.remove(index);
            imageMedia.remove(index);
            political_attachments_img_size.setText(imageMedia.size() + "/9");
            updateGridWidth(imagePaths.size(), 1);
            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Clears the single video entry and videoPath, then restores the placeholder. The grid is
     * sized afterwards, so it shows one 60dp add tile.
     */
    public void removeVideo(int index) {
        if (index <= videoPaths.size()) {
            videoPaths.remove(index);
            videoMedia.remove(index);
            videoPath = "";
            political_attachments_video_size.setText(videoMedia.size() + "/1");
            if (videoPaths.size() < 9 && !videoPaths.contains("camera_default")) {
                videoPaths.add("camera_default");
            }
            videoAdapter.notifyDataSetChanged();
            updateGridWidth(videoPaths.size(), 2);
        }

    }

    /**
     * Same as removeVideo for the single audio entry and audioPath.
     */
    public void removeAudio(int index) {
        if (index <= audioPaths.size()) {
            audioPaths.remove(index);
            audioMedia.remove(index);
            audioPath = "";
            political_attachments_audio_size.setText(audioMedia.size() + "/1");
            if (audioPaths.size() < 9 && !audioPaths.contains("camera_default")) {
                audioPaths.add("camera_default");
            }
            audioAdapter.notifyDataSetChanged();
            updateGridWidth(audioPaths.size(), 3);
        }

    }

    /**
     * Width is min(size, 3) × 60dp and the column count is min(size, 3) for the grid chosen by
     * type (1 image, 2 video, else audio). Example: size 5 gives 180dp and 3 columns, and size 1
     * gives 60dp and 1 column.
     */
    public void updateGridWidth(int size, int type) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) grideview_images_bl.getLayoutParams();
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) grideview_video_bl.getLayoutParams();
        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) grideview_audio_bl.getLayoutParams();
        int itemWidth = 60;
        // The image grid's params get this width on every call but are applied only for type 1.
        // The other types compute their own.
        lp.width = DensityUtils.dp2px(context,
                ((size <= 3) ? size : 3) * itemWidth);
        if (type == 1) {
            grideview_images_bl.setLayoutParams(lp);
        } else if (type == 2) {
            lp2.width = DensityUtils.dp2px(context,
                    ((size <= 3) ? size : 3) * itemWidth);
            grideview_video_bl.setLayoutParams(lp2);
        } else {
            lp3.width = DensityUtils.dp2px(context,
                    ((size <= 3) ? size : 3) * itemWidth);
            grideview_audio_bl.setLayoutParams(lp3);
        }
        if (size <= 3) {
            if (type == 1) {
                grideview_images_bl.setNumColumns(size);
            } else if (type == 2) {
                grideview_video_bl.setNumColumns(size);
            } else {
                grideview_audio_bl.setNumColumns(size);
            }

        } else {
            if (type == 1) {
                grideview_images_bl.setNumColumns(3);
            } else if (type == 2) {
                grideview_video_bl.setNumColumns(3);
            } else {
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> map) {
        dismissProgress(true);
        Logger.debug("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + map);
        ArrayList<String> imags = new ArrayList<>();
        if (askQuestionPresenter != null) {
            Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                imags.add(next.getValue());
            }

            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < imags.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", imags.get(i));
                    jsonObject.put("order", (i + 1) + "");
                    jsonObject.put("type", "jpg");
                    jsonArray.put(jsonObject);
                }
                attachmentJson = jsonArray.toString();
                // Example: two images and no video or audio produce a two-entry array with orders
                // "1" and "2", stored as the attachment, and the form is submitted right away.
                if (videoPaths.size() == 0 && StringUtils.isEmpty(videoPath)
                        && audioPaths.size() == 0 && StringUtils.isEmpty(audioPath)) {
                    formParams.put("attachment", attachmentJson);
                    askQuestionPresenter.submitQuestion(formParams);
                } else if (videoPaths.size() > 0
                        || !StringUtils.isEmpty(videoPath)) {
                    uploadVideo();

                } else if( (audioPaths.size() > 0
                        || !StringUtils.isEmpty(audioPath))){
                    uploadAudio();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.debug("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
            }
        });

    }

    @Override
    public void onStartCompressImages() {
        showProgress(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        Logger.debug("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        showProgress(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> map) {
        Logger.debug("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + map);
        uploader.uploadPhotos("politics", "pic", map);
    }

    /**
     * Looks up a MediaStore mini thumbnail by media id. The result can be null, and the caller
     * then skips saving it.
     */
    private Bitmap getVideoThumbnail(ContentResolver cr, long videoId) throws Throwable {
        Bitmap bitmap = null;
        // 通过视频ID查询缩略图
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    if (data != null) {
                        // The gallery opens with imageMedia preselected, so its result is the full
                        // new selection and replaces the list. A camera shot returns only the new
                        // photo, which is appended.
                        if (!fromCamera) {
                            imageMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        } else {
                            imageMedia.addAll((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                        }
                        // imagePaths is rebuilt from imageMedia so the two stay index-aligned. On
                        // the isAndroidQ branch getAndroidQToPath is used in place of getPath.
                        imagePaths.clear();
                        for (int i = 0; i < imageMedia.size(); i++) {
                            if (DeviceUtils.isAndroidQ()) {
                                imagePaths.add(imageMedia.get(i).getAndroidQToPath());
                            } else {
                                imagePaths.add(imageMedia.get(i).getPath());
                            }
                        }

                        if (imagePaths.contains("camera_default")) {
                            imagePaths.remove("camera_default");
                        }

                        // Example: four picks give five entries with the placeholder, and the
                        // counter shows "4/9". Exactly nine picks get no placeholder and show
                        // "9/9".
                        if (imagePaths.size() < 9) {
                            imagePaths.add("camera_default");
                            political_attachments_img_size.setText(imagePaths.size() - 1 + "/9");
                        } else if (imagePaths.size() > 9) {
                            if (imagePaths.contains("camera_default")) {
                                imagePaths.remove("camera_default");
                            }
                        } else {
                            political_attachments_img_size.setText(imagePaths.size() + "/9");
                        }

                        imageAdapter.notifyDataSetChanged();
                        updateGridWidth(imagePaths.size(), 1);
                    }
                    break;
                case 909:
                    if (data != null) {
                        // A video result replaces videoMedia, and only its first item is used.
                        videoMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        // On the isAndroidQ branch the real file goes to videoPath for upload
                        // while the grid shows a thumbnail. The last segment of getPath is parsed
                        // as a MediaStore id, its mini thumbnail is saved as a quality-80 JPEG on
                        // a worker thread, and the grid entry becomes that file's path.
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = videoMedia.get(0).getAndroidQToPath();
                            Logger.debug("log", "AndroidQVideoPath:" + videoPath);
                            try {
                                String[] split = videoMedia.get(0).getPath().split("/");
                                long videoId = Long.valueOf(split[split.length - 1]);
                                final Bitmap bitmap = getVideoThumbnail(this.context.getContentResolver(), videoId);
                                final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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
                                // The list swap is posted to the UI thread before the code-0
                                // message is sent. Both land on the main queue in that order, so
                                // the adapter refreshes after the new path is in place.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != bitmap) {
                                            BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                        }
                                        final String thumbnailPath = BitmapUtils.saveDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                        Logger.debug("log", "临时缩略图path : " + thumbnailPath);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoPaths.clear();
                                                videoPaths.add(thumbnailPath);
                                            }
                                        });
                                        Message message = new Message();
                                        message.arg1 = 0;
                                        ReminderManager3.getInstance().handler.sendMessage(message);
                                        thumbnailDialog.dismiss();
                                    }
                                }).start();

                            } catch (Throwable e) {
                                // If the id does not parse or the lookup throws, the grid shows
                                // the video path itself instead of a thumbnail.
                                e.printStackTrace();
                                videoPaths.clear();
                                videoPaths.add(videoPath);
                                videoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Off the isAndroidQ branch the grid entry is the video file path,
                            // which uploadVideo later reads as videoPaths.get(0).
                            videoPaths.clear();
                            videoPaths.add(videoMedia.get(0).getPath());
                            videoAdapter.notifyDataSetChanged();
                        }
                        // The counter reads 1/1 at once, even while the thumbnail is still being
                        // produced.
                        political_attachments_video_size.setText("1/1");
                    }

                    break;
                case 1115:
                    if (data != null) {
                        // Audio follows the same steps as video, with code-1 messages and an
                        // audio-named temporary file. On the isAndroidQ branch its upload path is
                        // audioPath.
                        audioMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                        if (DeviceUtils.isAndroidQ()) {
                            audioPath = audioMedia.get(0).getAndroidQToPath();
                            Logger.debug("log", "AndroidQVideoPath:" + audioPath);
                            try {
                                String[] split = audioMedia.get(0).getPath().split("/");
                                long videoId = Long.valueOf(split[split.length - 1]);
                                final Bitmap bitmap = getVideoThumbnail(this.context.getContentResolver(), videoId);
                                final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != bitmap) {
                                            BitmapUtils.saveBitmap(bitmap, "tempAudioThumbnail" + timeStamp + ".jpg", 80);
                                        }
                                        final String thumbnailPath = BitmapUtils.saveDir + "/tempAudioThumbnail" + timeStamp + ".jpg";
                                        Logger.debug("log", "临时缩略图path : " + thumbnailPath);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                audioPaths.clear();
                                                audioPaths.add(thumbnailPath);
                                            }
                                        });
                                        Message message = new Message();
                                        message.arg1 = 1;
                                        ReminderManager3.getInstance().handler.sendMessage(message);
                                        thumbnailDialog.dismiss();
                                    }
                                }).start();

                            } catch (Throwable e) {
                                e.printStackTrace();
                                audioPaths.clear();
                                audioPaths.add(audioPath);
                                audioAdapter.notifyDataSetChanged();
                            }
                        } else {
                            audioPaths.clear();
                            audioPaths.add(audioMedia.get(0).getPath());
                            audioAdapter.notifyDataSetChanged();
                        }
                        political_attachments_audio_size.setText("1/1");
                    }


                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached and dropped. The loading dialog is dismissed and cleared,
        // so a later showProgress would build a new one.
        if (politicalPresenter != null) {
            politicalPresenter.detachView();
            politicalPresenter = null;
        }
        if (askQuestionPresenter != null) {
            askQuestionPresenter.detach();
            askQuestionPresenter = null;
        }

        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
            loadingDialog = null;
        }

    }

    /**
     * Public entry for callers outside the fragment. All validation happens in submitContent.
     */
    public void submit() {
        submitContent();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean tissuesRegionBeans) {
        classRegions = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) tissuesRegionBeans.getType();
        acceptDepRegions = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) tissuesRegionBeans.getAcceptDep();
        // 市
        regionRegions = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) tissuesRegionBeans.getRegion();

        // 只有一个选项时直接选中
        if (classRegions != null && classRegions.size() == 1) {
            groupId = classRegions.get(0).getId() + "";
            political_class_dialog.setText(classRegions.get(0).getName());
        }
        if (acceptDepRegions != null && acceptDepRegions.size() == 1) {
            acceptDepId = acceptDepRegions.get(0).getId() + "";
            political_group_dialog.setText(acceptDepRegions.get(0).getName());
        }
        // 判断设置
        if (regionRegions != null && regionRegions.size() == 1
                && regionRegions.get(0).getChildren().size() == 0) {
            cityId = regionRegions.get(0).getId() + "";
            political_city_dialog.setText(regionRegions.get(0).getName());
        }


    }

    /**
     * The detail, column, list and statistics results are not used by this form, so these
     * callbacks do nothing.
     */
    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {
    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {
    }


    @Override
    public void getPoliticalList(final ArrayList<PoliticalBean.PoliticalListchildBean> mics) {
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politiclStatBeans) {

    }

    @Override
    public void showError2(String result) {
        if (!StringUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", result);
                jsonObject.put("order", "1");
                jsonObject.put("type", "mp3");

                if (!StringUtils.isEmpty(attachmentJson)) {
                    // Appending works on the text: the final "]" is cut and ",{entry}]" added.
                    // Example: [{"url":"a","order":"1","type":"jpg"}] becomes
                    // [{…jpg},{"url":"b","order":"1","type":"mp3"}]. This relies on attachmentJson
                    // ending in "]".
                    this.attachmentJson = this.attachmentJson.substring(0, this.attachmentJson.length() - 1) + "," + jsonObject.toString() + "]";
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    this.attachmentJson = jsonArray.toString();
                }

                formParams.put("attachment", this.attachmentJson);
                askQuestionPresenter.submitQuestion(formParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress(true);
                }
            });
            askQuestionPresenter.showUploadError();
        }
    }

    @Override
    public void showMessage(String result) {
        if (!StringUtils.isEmpty(result)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", result);
                jsonObject.put("order", "1");
                jsonObject.put("type", "mp4");
                if (!StringUtils.isEmpty(attachmentJson)) {
                    this.attachmentJson = this.attachmentJson.substring(0, this.attachmentJson.length() - 1) + "," + jsonObject.toString() + "]";
                } else {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObject);
                    this.attachmentJson = jsonArray.toString();
                }


                // Both audioPaths and audioPath are checked because the chosen audio lives in the
                // grid list on one branch and in audioPath on the isAndroidQ branch.
                if (uploadingAudio || (audioPaths.size() <= 0 && StringUtils.isEmpty(audioPath))) {
                    formParams.put("attachment", this.attachmentJson);
                    askQuestionPresenter.submitQuestion(formParams);
                } else {
                    uploadAudio();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress(true);
                }
            });
            askQuestionPresenter.showUploadError();
        }
    }


    /**
     * Progress on this screen goes through showProgress and dismissProgress, so these generic
     * callbacks do nothing.
     */
    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Full-screen chooser that shows itself from its constructor at the bottom of the fragment's
     * root view: -1 is MATCH_PARENT and 80 is Gravity.BOTTOM. The type picks the buttons: 1 image
     * gallery and camera, 2 video gallery and recording, anything else the audio picker and its
     * help page. btn5 stays visible and, like a tap on the backdrop, only dismisses.
     */
    public class SelectMediaPopup extends PopupWindow {

        public SelectMediaPopup(Context context, int type) {
            View view = View.inflate(context, R.layout.political_select_images_popupwindow, null);
            LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
            setWidth(-1);
            setHeight(-1);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            showAtLocation(getView(), 80, 0, 0);
            update();
            Button btn1 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn2 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn3 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn4 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn5 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button btn6 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_6);
            Button btn7 = (Button) view
                    .findViewById(R.id.see_select_images_popupwindow_btn_7);

            // Every option button is hidden first, then the pair for this type is shown.
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
            btn6.setVisibility(View.GONE);
            btn7.setVisibility(View.GONE);

            if (type == 1) {
                btn1.setVisibility(View.VISIBLE);// 相册
                btn3.setVisibility(View.VISIBLE);// 拍照
            } else if (type == 2) {
                btn2.setVisibility(View.VISIBLE);// 视频
                btn4.setVisibility(View.VISIBLE);// 拍摄视频
            } else {
                btn6.setVisibility(View.VISIBLE);// 音频
                btn7.setVisibility(View.VISIBLE);// 音频说明
            }

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false tells onActivityResult to replace imageMedia with the gallery result.
                    // Storage permission is requested first, and a denial shows one of two
                    // settings prompts chosen by the isAuthorityDenied flag.
                    fromCamera = false;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            SelectMediaPopup.this.dismiss();
                            if (getResources().getBoolean(R.bool.isAuthorityDenied)) {
                                ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getString(R.string.permission_picture_selected));
                            } else {
                                ((PermissionActivity) getActivity()).onPermissionsGoSetting(String.format(getResources().getString(R.string.permission_picture_selected_1), getResources().getString(R.string.app_name)));
                            }
                        }

                        @Override
                        public void onGranted() {
                            // The limit starts at 9 minus selectedCount, and the current
                            // imageMedia size is added only when that difference is not 9. With
                            // selectedCount 0 the limit is 9, and the preselected images passed
                            // through selectionMedia count toward it.
                            int multigraphSelectCount = 9 - selectedCount;
                            if (multigraphSelectCount != 9) {
                                multigraphSelectCount += imageMedia.size();
                            }
                            // 打开相册选择图片
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .loadImageEngine(PhotoSelectConfig.getImageEngine())
                                    .maxSelectNum(multigraphSelectCount)
                                    .minSelectNum(1)
                                    .imageSpanCount(4)
                                    .queryMaxFileSize(5.0f)
                                    .selectionMode(2)
                                    .previewImage(true)
                                    .previewVideo(true)
                                    .isCamera(false)
                                    .isZoomAnim(true)
                                    .imageFormat(".jpg")
                                    .setOutputCameraPath(DeviceUtils.getSavePath(context))
                                    .enableCrop(false)
                                    .compress(false)
                                    .compressSavePath(DeviceUtils.getSavePath(context))
                                    .withAspectRatio(3, 2)
                                    .hideBottomControls(false)
                                    .isGif(false)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(false)
                                    .showCropFrame(true)
                                    .showCropGrid(true)
                                    .openClickSound(false)
                                    .selectionMedia(imageMedia)
                                    .isDragFrame(false)
                                    .minimumCompressSize(100)
                                    .cropWH(400, 400)
                                    .rotateEnabled(true)
                                    .scaleEnabled(true)
                                    .forResult(188);
                            SelectMediaPopup.this.dismiss();
                        }
                    }, getResources().getBoolean(R.bool.isAuthorityDenied) ?
                            context.getResources().getString(R.string.storage) : String.format(context.getResources().getString(R.string.storage_denied), getResources().getString(R.string.app_name)),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });
            // Video gallery: a single mp4 with a query size limit of 500, returned under code 909,
            // with the previous videoMedia preselected.
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开相册选择视频
                    PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(PictureMimeType.ofVideo())
                            .theme(R.style.picture_default_style)
                            .loadImageEngine(PhotoSelectConfig.getImageEngine())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .queryMaxFileSize(500.0f)
                            .selectionMode(1)
                            .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                            .previewImage(true)
                            .previewVideo(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .imageFormat(".jpg")
                            .setOutputCameraPath(DeviceUtils.getSavePath(context))
                            .enableCrop(false)
                            .compress(false)
                            .compressSavePath(DeviceUtils.getSavePath(context))
                            .withAspectRatio(3, 2)
                            .hideBottomControls(false)
                            .isGif(false)
                            .freeStyleCropEnabled(true)
                            .circleDimmedLayer(false)
                            .showCropFrame(true)
                            .showCropGrid(true)
                            .openClickSound(false)
                            .selectionMedia(videoMedia)
                            .isDragFrame(false)
                            .minimumCompressSize(100)
                            .cropWH(400, 400)
                            .rotateEnabled(true)
                            .scaleEnabled(true)
                            .forResult(909);
                    SelectMediaPopup.this.dismiss();
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // true makes onActivityResult append the new photo to imageMedia. Camera and
                    // storage permissions are requested together, and the rationale text depends
                    // on the isAuthorityDenied flag.
                    fromCamera = true;
                    ((PermissionActivity) getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onDenied() {
                            SelectMediaPopup.this.dismiss();
                            ((PermissionActivity) getActivity()).onPermissionsGoSetting(getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                    context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), getResources().getString(R.string.app_name)));
                        }

                        @Override
                        public void onGranted() {
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .forResult(188);
                            SelectMediaPopup.this.dismiss();
                        }
                    }, getResources().getBoolean(R.bool.isAuthorityDenied) ?
                            context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), getResources().getString(R.string.app_name)), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }
            });

            btn4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records a video of at most 300 seconds at quality 0 and returns it under
                    // code 909, the same path as a gallery video.
                    PictureSelector.create(AskQuestionFragment.this)
                            .openCamera(PictureMimeType.ofVideo())
                            .videoQuality(0)
                            .recordVideoSecond(300)
                            .forResult(909);
                    SelectMediaPopup.this.dismiss();
                }
            });
            btn6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开音频选择
                    PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(PictureMimeType.ofAudio())
                            .theme(R.style.picture_default_style)
                            .loadImageEngine(PhotoSelectConfig.getImageEngine())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .queryMaxFileSize(50.0f)
                            .querySpecifiedFormatSuffix("audio/mpeg")
                            .selectionMode(1)
                            .previewImage(true)
                            .previewVideo(true)
                            .isCamera(false)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(false)
                            .compressSavePath(DeviceUtils.getSavePath(context))
                            .withAspectRatio(3, 2)
                            .hideBottomControls(false)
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
                            .forResult(1115);
                    SelectMediaPopup.this.dismiss();
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectMediaPopup.this.dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectMediaPopup.this.dismiss();
                }
            });
            btn7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the audio help page in the web view activity, titled with the
                    // select_audio_hint string minus its full-width question mark. The popup
                    // closes once the page is started.
                    if (ClickGuard.isFastClick()) return;
                    Intent intent = new Intent(activity, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://h5.newsapp.example/api/".replace("api/", "")
                            + "politics/radioMethod/" + context.getString(R.string.post_sid) + ".html");
                    bundle.putString("columnName", context.getString(R.string.select_audio_hint).replace("？",""));
                    bundle.putBoolean("isShowShare", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    SelectMediaPopup.this.dismiss();
                }
            });
        }
    }
}
