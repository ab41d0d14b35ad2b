/*
 * Provides the screen for editing an existing discussion's text and attached images, then sending
 * the change for review. initParams reads the serialized discussion, and initData fills the title,
 * the text box and the shared imagePaths list. That list is shared with the adapter and ends with
 * a "show_add_new_image_btn" placeholder while it holds fewer than 9 entries. The album and
 * preview screens both return on request code 200 and replace the list. On submit, prepareCommit
 * stores the text and ids, and PhotoUploader compresses and uploads the images through the
 * ImageProcessListener callbacks. onEndUploadedImages then sends everything through
 * TopicModifyDiscussPresenter.
 */
package com.tallalia.webview.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.multiplechoicealbun.AlbumActivity;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.mvp.view.ImageProcessListener;
import com.tallalia.webview.mvp.view.TopicView;
import com.tallalia.webview.topic.presenter.PhotoUploader;
import com.tallalia.webview.topic.presenter.TopicModifyDiscussPresenter;
import com.tallalia.webview.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.tallalia.webview.topicPlus.bean.TopicDetailDiscussListResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.DrawableItemDecoration;
import com.tallalia.webview.widget.materialdialogs.DialogAction;
import com.tallalia.webview.widget.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 话题一级评论修改内容
 */

public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.OnDeleteListener, TopicDiscussCommitImagesAdapter.OnItemClickListener, ImageProcessListener, TopicView{

    /**
     * Views bound by ButterKnife to ids in the activity layout; the edit box holds the discussion
     * text being changed and the recycler shows the image strip.
     */
    @BindView(R.id.discuss_change_content_et)EditText detailContentTv;
    @BindView(R.id.discuss_change_title_tv)TextView detailTitleTv;
    @BindView(R.id.discuss_change_name_rb) RadioButton detailNameRb;
    @BindView(R.id.discuss_change_url_rv)RecyclerView detailUrlRv;
    @BindView(R.id.discuss_change_url_iv)ImageView detailUrlIv;

    @BindView(R.id.discuss_change_lines_v)View detailLineV;

    /**
     * Resolved once in initViews from themeData78, then reused for the cursor, the done button,
     * the back button selector and every dialog's button and widget colours.
     */
    int themeColor;

    /**
     * Entries the adapter displays: real image paths or URLs first, optionally followed by the
     * "show_add_new_image_btn" placeholder for the add tile. onActivityResult replaces this
     * reference, so the adapter must be handed the new list through setImagePaths.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private TopicDiscussCommitImagesAdapter adapter;
    /**
     * Mirrors the radio button by hand, because clicking a RadioButton can check it but never
     * uncheck it; onClick flips this flag and pushes it back into the button.
     */
    private boolean nameChecked = false;
    /**
     * Rebuilt on each tap on a real image as a copy of imagePaths without the trailing
     * placeholder, and passed to the preview screen.
     */
    private ArrayList<String> selectedImageList = new ArrayList<>();//当前每条讨论中图片列表
    /**
     * Filled in initData and overwritten by prepareCommit. They are kept in fields because the
     * upload finishes asynchronously and onEndUploadedImages still needs them to submit.
     */
    private String content,uid,discussId,topicId;
    /**
     * Compresses then uploads images. Progress arrives through this activity's
     * ImageProcessListener methods, and upload failure arrives through the RequestCallback built
     * in initViews.
     */
    private PhotoUploader imageUploader;
    private TopicModifyDiscussPresenter discussSubmitter;
    public CacheManager mCache = CacheManager.get(ReaderApplication.applicationContext);

    @BindView(R.id.tv_home_title)TextView detailHomeTitleTv;
    @BindView(R.id.img_right_galley)TextView detailSureTv;
    @BindView(R.id.img_back)ImageView detailBackIv;
    /**
     * One progress dialog, built lazily by showMdDialog and reused across the compress, upload and
     * submit stages by swapping its text.
     */
    private MaterialDialog progressDialog;
    /**
     * Created in initData only when a discussion bean was passed; onClick uses it to hide the
     * keyboard before submitting.
     */
    private SoftInputManager contentWatcher;

    /**
     * The application object cast to ThemeData; its themeGray and themeColor fields decide the
     * colour chosen in initViews.
     */
    private ThemeData themeData78=(ThemeData)ReaderApplication.applicationContext;

    /**
     * The discussion being edited, read from the launch bundle under the key "discussBean"; it is
     * null when the key is absent, and initData then leaves the screen empty.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;

    @Override
    protected int getThemeRes(){
        return R.style.MyAppTheme;
    }

    @Override
    protected String getTitleText(){
        return null;
    }

    /**
     * The base toolbar is off; the layout's own bar supplies the back button (img_back) and the
     * done button (img_right_galley).
     */
    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected void initParams(Bundle bundle) {
        discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    /**
     * Dismisses only when destroy is true and the dialog is showing. The dialog object is kept, so
     * a later showMdDialog call shows it again instead of building a new one.
     */
    public void dimissMdDialog(boolean destroy){
        if(progressDialog!=null&&progressDialog.isShowing()&&destroy){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initViews() {
        // themeGray 1 selects the grey resource and 0 parses the configured colour string, for
        // example "#D32F2F". Any other value falls back to the default theme colour resource.
        if(themeData78.themeGray==1){
            themeColor= getResources().getColor(R.color.one_key_grey);
        }else if(themeData78.themeGray==0){
            themeColor= Color.parseColor(themeData78.themeColor);
        }else{
            themeColor= getResources().getColor(R.color.theme_color);
        }

        // After these three calls the translucent status flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which the platform needs before a window can
        // paint its own status bar colour.
        if (DeviceUtils.isTranslucentStatusSupported()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBarThemeColor();

        ViewUtils.setCursorColor(detailContentTv,themeColor);
        setSwipeBackEnable(false);
        detailHomeTitleTv.setVisibility(View.GONE);
        // The right-hand text view of the custom bar becomes the "完成" (done) button, which onClick
        // treats as submit.
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(themeColor);
        // The back button gets a selector built from a theme-colour drawable and a pressed-colour
        // drawable, so it changes shade when touched.
        GradientDrawable normal_drawable = new GradientDrawable();
        GradientDrawable press_drawable = new GradientDrawable();
        //设置按钮背景
        normal_drawable.setColor(themeColor);
        press_drawable.setColor(getResources().getColor(R.color.icon_selector_press));
        if(detailBackIv!=null)detailBackIv.setBackgroundDrawable(BitmapUtils.createSelector(this,normal_drawable,press_drawable, press_drawable,press_drawable));


        // Only onError does work here; successful stages are reported through the
        // ImageProcessListener callbacks instead. The error handler hops to the UI thread so that
        // closing the dialog and showing the toast run on the main thread, whatever thread reports
        // the error.
        imageUploader = new PhotoUploader(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onError(Boolean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dimissMdDialog(true);
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
                    }
                });

            }

            @Override
            public void onStart() {

            }
        });
        // The presenter gets this activity as its TopicView, whose callbacks are empty here;
        // results of the modify call come back through the RequestCallback in
        // submitModifiedDiscuss.
        discussSubmitter = new TopicModifyDiscussPresenter(this);


        // The adapter receives the same list object as imagePaths, so in-place edits made in
        // initData show after notifyDataSetChanged without calling setImagePaths.
        adapter = new TopicDiscussCommitImagesAdapter(context, imagePaths, this, this);
        detailUrlRv.addItemDecoration(new DrawableItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }



    @Override
    protected void initData() {
        initOSS();
        if(discussBean !=null){
            content = discussBean.getContent();
            // Ids become strings by concatenation, for example 42 becomes "42", because the
            // presenter takes them as strings.
            topicId = discussBean.getTopicID()+"";
            discussId = discussBean.getDiscussID()+"";
            detailTitleTv.setText(discussBean.getTitle());
            detailContentTv.setText(content);
            // Focus goes to the text box with the caret after the last character; for a
            // 12-character text the selection index is 12.
            detailContentTv.requestFocus();
            detailContentTv.setSelection(content.length());
            contentWatcher = SoftInputManager.attach(detailContentTv);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(layoutManager);
            // The strip scrolls horizontally, with the divider drawable from initViews between
            // items.
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The image strip and its separator line appear only when the bean carries at least
            // one picture; otherwise the line is hidden and the list stays empty.
            if (discussBean.getAttUrls()!=null&&discussBean.getAttUrls().getPics()!=null&&discussBean.getAttUrls().getPics().size()>0){
                detailLineV.setVisibility(View.VISIBLE);
                // The list is emptied first so that running initData again does not duplicate the
                // pictures.
                if (imagePaths!=null&&imagePaths.size()>0){imagePaths.clear();}
                for(int i=0;i<discussBean.getAttUrls().getPics().size();i++){
                    imagePaths.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }
                detailLineV.setVisibility(imagePaths.size()>0?View.VISIBLE:View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size()>0?View.VISIBLE:View.GONE);
                if (imagePaths!=null&&imagePaths.size()>0){
                    // Placeholder rule: add the tile only while there is room. Three pictures
                    // become four entries with the tile last; nine pictures get no tile, so at
                    // most 9 images are ever offered.
                    if (imagePaths.size()<9&&!imagePaths.contains("show_add_new_image_btn")){
                        imagePaths.add("show_add_new_image_btn");
                    }
                }
                adapter.notifyDataSetChanged();
            }else {
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The TopicView and network callbacks are left empty; progress and errors reach the user
     * through showMdDialog and toasts in the upload and submit callbacks.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    public void showException(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType s) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Only closes the progress dialog; it neither navigates nor shows a message.
     */
    public void modifyTopicDiscuss() {
        dimissMdDialog(true);
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        if(requestCode == 200){
            if(data !=null){
                Bundle bundle = data.getExtras();
                imagePaths = (ArrayList<String>) bundle.getSerializable("dataList");

                if(imagePaths!=null&&imagePaths.size()>0){
                    detailLineV.setVisibility(View.VISIBLE);
                    if(imagePaths.size()<9&&!(imagePaths.get(imagePaths.size()-1).equals("show_add_new_image_btn"))){
                        imagePaths.add("show_add_new_image_btn");
                    }
                }else{
                    detailLineV.setVisibility(View.GONE);
                }

                // These two lines decide the final visibility, overriding the branch above: an
                // empty list leaves the separator INVISIBLE and hides the strip.
                detailLineV.setVisibility(imagePaths.size()>0?View.VISIBLE:View.INVISIBLE);
                detailUrlRv.setVisibility(imagePaths.size()>0?View.VISIBLE:View.GONE);
                // Needed because imagePaths now points to the list from the result, which the
                // adapter does not yet hold.
                adapter.setImagePaths(imagePaths);
                adapter.notifyDataSetChanged();
            }else{
                detailLineV.setVisibility(View.GONE);
            }

        }

    }


    @OnClick({R.id.img_back, R.id.img_right_galley,R.id.discuss_change_url_iv,R.id.discuss_change_name_rb})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.img_right_galley:
                // Blocks submitting when the text is blank and the image list holds no real images.
                if(detailContentTv.getText().toString().trim().equals("")&&!(imagePaths!=null&&imagePaths.size()>(imagePaths.contains("show_add_new_image_btn")?1:0))){
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.please_input_discuss_content));
                    break;
                }
                // A submit without a connection only shows a toast; the text and images stay as
                // they are.
                if(!NetworkUtils.isConnected(context)){
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),context.getResources().getString(R.string.network_error));
                    return;
                }

                // The keyboard is closed before any confirmation dialog or progress dialog
                // appears.
                contentWatcher.hideSoftInput();

                // When images are present and the device is not on Wi-Fi, the user must confirm
                // before compressing and uploading. The size check counts the placeholder, so a
                // list holding only the add tile also shows this prompt.
                if(imagePaths!=null&&imagePaths.size()>0&&!NetworkUtils.isWifi(context)){
                    new MaterialDialog.Builder(context)
                            .title(getString(R.string.topic_discuss_commit_content))
                            .cancelable(false)
                            .positiveText(getString(R.string.topic_discuss_commit_ok))
                            .positiveColor(themeColor)
                            .negativeText(getString(R.string.topic_discuss_commit_cancel))
                            .negativeColor(themeColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The uid is read from the base class account info when the
                                    // user confirms, not when the screen opened.
                                    prepareCommit(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()),discussId,topicId,imagePaths);
                                }
                            })
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                            .show();
                }else{
                    prepareCommit(detailContentTv.getText().toString().trim(),String.valueOf(getAccountInfo().getUid()),discussId,topicId,imagePaths);
                }
                break;
            case R.id.img_back:
                // Leaving asks for confirmation first; only the positive button finishes the
                // activity, dropping any unsaved edits.
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.topic_discuss_commit_cancel_commit))
                        .cancelable(false)
                        .positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .positiveColor(themeColor)
                        .negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel))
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
                        .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                        .show();
                break;
            case R.id.discuss_change_url_iv:
                // This icon opens the album only while no images are listed; once entries exist,
                // images are added through the placeholder tile in the strip, handled by
                // onItemClick.
                if(imagePaths.size()==0){
                    checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // start album to select images;
                            Intent intent = new Intent(context, AlbumActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("dataList", imagePaths);
                            bundle.putString("activityType", "LivingAddContentActivity");//判断页面
                            bundle.putString("whoCalled", "picture");//判断来源是图片还是指数

                            // Opens the album in multi-select mode: -1 marks no single slot being
                            // replaced, and the limit of 9 matches the cap used when adding the
                            // placeholder.
                            bundle.putInt("modifyPosition", -1);
                            bundle.putInt("selectedImgNum", 9);
                            bundle.putBoolean("isAddChangeSingleImage", false);

                            intent.putExtras(bundle);
                            startActivityForResult(intent, 200);
                        }

                        @Override
                        public void onDenied() {
                            // The rationale text depends on the isAuthorityDenied resource flag;
                            // on denial the user is pointed to the settings screen with that text.
                            String rationaleText = getResources().getBoolean(R.bool.isAuthorityDenied)?
                                    context.getResources().getString(R.string.permission_camera_rationale):String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),getResources().getString(R.string.app_name));

                            onPermissionsGoSetting(rationaleText);
                        }
                    }, getResources().getBoolean(R.bool.isAuthorityDenied)?
                            context.getResources().getString(R.string.permission_camera_rationale):String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),getResources().getString(R.string.app_name)),
                            new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE});
                }

                break;

            case R.id.discuss_change_name_rb:
                // Flip the flag and push it back, since a RadioButton click alone would leave it
                // checked for good.
                nameChecked =!nameChecked;
                detailNameRb.setChecked(nameChecked);
                break;

        }
    }


    @Override
    public void onDiscussDelete(int position) {

        imagePaths.remove(position);
        if(imagePaths.size()<9&&!(imagePaths.get(imagePaths.size()-1).equals("show_add_new_image_btn"))){
            imagePaths.add("show_add_new_image_btn");
        }
        adapter.setImagePaths(imagePaths);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final int pos) {
        // Entries are never empty strings here, as the list holds only paths, URLs and the
        // placeholder. Tapping the placeholder opens the album, and tapping an image opens the
        // preview.
        final String url = imagePaths.get(pos);
        if(!StringUtils.isEmpty(url)){
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The album receives a copy of the list without the trailing placeholder, so it
                    // gets only real paths. The result replaces the list in onActivityResult, which
                    // adds the placeholder back.
                    if(url.contains("show_add_new_image_btn")&&imagePaths.contains("show_add_new_image_btn")){
                        ArrayList<String> albumList = new ArrayList<>(imagePaths);
                        albumList.remove(albumList.size()-1);

                        Intent intent = new Intent(context, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("dataList", albumList);
                        bundle.putString("activityType", "LivingAddContentActivity");//判断页面
                        bundle.putString("whoCalled", "picture");//判断来源是图片还是指数

                        bundle.putInt("modifyPosition", -1);
                        bundle.putInt("selectedImgNum", 9);
                        bundle.putBoolean("isAddChangeSingleImage", false);

                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                    }else{
                        // The copy drops the trailing placeholder if present. Because the tile is
                        // always last, pos still points at the same image in the copy.
                        if (selectedImageList!=null){
                            selectedImageList.clear();
                        }
                        if(imagePaths!=null&&imagePaths.size()>0){
                            if(!imagePaths.get(imagePaths.size()-1).equals("show_add_new_image_btn")){
                                for(int i=0;i<imagePaths.size();i++){
                                    selectedImageList.add(imagePaths.get(i));
                                }
                            }else{
                                for(int i=0;i<imagePaths.size()-1;i++){
                                    selectedImageList.add(imagePaths.get(i));
                                }
                            }
                        }

                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putStringArrayList("topic_discuss_images_list",selectedImageList);
                        bundle.putInt("current_image_positon",pos);
                        // Preview opens with deletion allowed and uses the same request code as
                        // the album, so whatever list it returns goes through onActivityResult in
                        // the same way.
                        bundle.putBoolean("isDelete",true);
                        intent.putExtras(bundle);

                        startActivityForResult(intent, 200);
                    }

                }

                @Override
                public void onDenied() {
                    String rationaleText = getResources().getBoolean(R.bool.isAuthorityDenied)?
                            context.getResources().getString(R.string.permission_camera_rationale):String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),getResources().getString(R.string.app_name));

                    onPermissionsGoSetting(rationaleText);
                }
            }, getResources().getBoolean(R.bool.isAuthorityDenied)?
                    context.getResources().getString(R.string.permission_camera_rationale):String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),getResources().getString(R.string.app_name)),
                    new String[] { Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }


    /**
     * Stores the submitted values in the fields so that onEndUploadedImages can reuse them after
     * the asynchronous upload. Real entries go into an ordered map keyed and valued by path; for
     * example ["a.jpg","b.jpg",tile] gives {a.jpg→a.jpg, b.jpg→b.jpg}, and duplicates collapse
     * into one key. If any remain, compression starts and the flow continues in
     * onEndCompressImages.
     */
    private void prepareCommit(String content,String uid,String discussId,String topicId,ArrayList<String> imagePaths){
        this.content = content;
        this.uid = uid;
        this.discussId = discussId;
        this.topicId = topicId;

        if (imagePaths != null && imagePaths.size() > 0) {
            LinkedHashMap<String, String> path = new LinkedHashMap<>();
            for (String str : imagePaths) {
                if (!str.equals("show_add_new_image_btn")) {
                    path.put(str, str);
                }
            }

            if (path.size() > 0) {
                imageUploader.compressImages(path);
            } else {
                // Only the add tile was listed, so the change is sent with a null image list; an
                // empty list goes straight through as that empty list.
                submitModifiedDiscuss(content, uid, discussId, topicId,null);
            }
        } else {
            submitModifiedDiscuss(content, uid, discussId, topicId,imagePaths);
        }
    }

    /**
     * Sends the modify request. The reply is parsed as JSON, and a true "success" field shows the
     * review toast. It then opens MyTopicPlusActivity with FLAG_ACTIVITY_CLEAR_TOP, closing any
     * screens above an existing instance, and finishes this one.
     */
    private void submitModifiedDiscuss(String content,String uid,String discussId,String topicId,ArrayList<String> imagePaths){
        discussSubmitter.modifyDiscuss(content, uid, discussId, topicId, imagePaths, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(String result) {
                // An empty reply, or one whose "success" is missing or false, only closes the
                // dialog with no message; a reply that fails to parse shows the failure toast.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.optBoolean("success")) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(context,MyTopicPlusActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
                    }
                }
                dimissMdDialog(true);
            }

            @Override
            public void onError(String result) {
                dimissMdDialog(true);
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "您的话题修改内容提交失败，请稍后等待");
            }
        });
    }


    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger.d("onStartCompressImages","onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        Logger.d("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> result) {
        Logger.d("ShowCommitDiscussDialogView","ShowCommitDiscussDialogView-1234--onEndCompressImages:" + result);
        imageUploader.uploadPhotos("topic", "pic", result);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });

    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> result) {
        dimissMdDialog(true);
        Logger.d("onEndUploadedImages","onEndUploadedImages-onEndUploadedImages-" + result);
        ArrayList<String> imgList = new ArrayList<>();

        Iterator iterator = result.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object val = entry.getValue();
            imgList.add((String) val);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交话题内容");
            }
        });
        submitModifiedDiscuss(content, uid, discussId, topicId, imgList);
    }

    public void showMdDialog(String content){
        // The first call builds a non-cancelable indeterminate progress dialog; later calls
        // replace its text and show it again, including after dimissMdDialog has hidden it.
        if(progressDialog==null)
            progressDialog = new MaterialDialog.Builder(context)
                    .content(content)
                    .cancelable(false)
                    .widgetColor(themeColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                    .show();
        else{
            progressDialog.setContent(content);
            progressDialog.show();
        }
    }

}
