/*
 * Shows a dialog that previews a poster image from the cache directory and lets the user save it
 * to the gallery or share it through social platforms listed in a grid. onCreate inflates the
 * layout, gives the poster frame a provisional size and builds the grid from two resource arrays.
 * loadPoster must run after onCreate, since it uses the views found there; it starts a Glide load
 * whose ready callback resizes the frame to the image's aspect ratio. Tapping a grid item shares
 * or saves the cached file, asking for storage permission first when it is missing, and then
 * dismisses the dialog. selectedIndex, shareMode and savingToGallery carry state between the
 * click, save and dismiss paths, and the dismiss listener reads them to decide whether the cached
 * file is deleted.
 */
package com.tallalia.webview.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.PermissionActivity;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.PermissionUtil;
import com.tallalia.webview.common.EventMessages.CodeTextsEvent;
import com.tallalia.webview.share.ShareHelper;
import com.tallalia.webview.util.AnimationUtils;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.GalleryUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 分享图片海报弹出框
 */

public class PosterAlertDialog extends Dialog {
    private ImageView shareImg;
    private ImageView loadingView;
    private Context context;
    private Activity activity;
    /**
     * posterName and posterPath stay empty until loadPoster fills them; the click handler refuses
     * to act while posterPath is empty.
     */
    private String posterName = "";
    private String posterText = "";
    private String posterPath = "";
    /**
     * Pixel size of the loaded poster, 0 until the Glide ready callback sets it; both layout
     * methods derive the frame's aspect ratio from these two values.
     */
    private double imageHeight, imageWidth;
    private ArrayList<ShareChannel2> shareChannels;
    /**
     * Lets grid taps through once loadPoster has started the image request.
     */
    private boolean posterLoaded = false;
    private int posterType = 1; //1:报纸分享的  2：新闻分享的
    /**
     * The application object doubles as theme holder; themeGray == 1 turns the preview and every
     * grid icon gray.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private GridView shareGrid;
    private RelativeLayout bottomLayout, parentLayout;
    /**
     * Static, so its value is shared by every instance; the constructor sets it, and the cancel
     * button and item-tap paths clear it when they dismiss a dialog that is still showing.
     */
    public static boolean posterShown;//海报弹出框是否显示

    public PosterAlertDialog(Context context, Activity activity, int posterType) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.posterType = posterType;
        this.posterShown = true;
    }

    /**
     * Public so it can be read outside the dialog; the click handler sets it before the permission
     * check, so it records the chosen action even when a permission request is issued instead of a
     * share or save.
     */
    public int shareMode = 0;//分享方式 默认是0   0：保存到本地  1：第三方
    /**
     * -1 means no grid item has been accepted; the dismiss listener keeps the cached file once
     * this holds a position.
     */
    private int selectedIndex = -1;

    /**
     * Replays the last accepted tap through the grid's item-click listener, so the same channel's
     * branch, including its permission check, runs again; it does nothing before the grid exists
     * or before any tap passed the guard.
     */
    public void reclickSelectedItem() {
        if (shareGrid != null && selectedIndex != -1)
            shareGrid.performItemClick(null, selectedIndex,
                    R.id.poster_share_grid_item);
    }

    /**
     * 初始化分享列表
     */
    private void initShareChannels() {
        //配置文件里把所有的分享项读取到
        shareChannels = new ArrayList<ShareChannel2>();
        // Two parallel resource sources: a typed array of icon drawables and a string array whose
        // entries are comma-separated as title, channel key and an enable flag.
        Resources res = context.getResources();
        TypedArray icons = context.getResources().obtainTypedArray(R.array.epaper_share_icons);
        String[] allShareChannels = res.getStringArray(R.array.epaper_share_channel);

        // For each channel entry, the icons are scanned in order and the first one whose resource
        // name contains the key is used. A key that is a substring of another name, such as wechat
        // within a name containing wechatmoments, matches whichever icon comes first; entries
        // whose flag is not "1" and keys with no matching icon are left out, and grid order
        // follows the string array.
        for (int i = 0; i < allShareChannels.length; i++) {
            for (int m = 0; m < icons.length(); m++) {
                // The entry is split inside the inner loop; an entry with fewer than three fields
                // throws ArrayIndexOutOfBoundsException here.
                String[] allShareChannel = allShareChannels[i].split(",");
                String name = icons.getResources().getResourceName(icons.getResourceId(m, 0));
                String channel = allShareChannel[1];
                if (name.contains(channel) && allShareChannel[2].equals("1")) {
                    ShareChannel2 shareChannel = new ShareChannel2(allShareChannel[0], channel, icons.getResourceId(m, 0));
                    shareChannels.add(shareChannel);
                    break;
                }
            }
        }
        // Safe to recycle here because each ShareChannel2 already holds the plain resource id, not
        // the typed array.
        icons.recycle();
        // The adapter reads shareChannels directly, so the list must be complete before the grid
        // is given the adapter.
        shareItemAdapter adapter = new shareItemAdapter();
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until loadPoster has run, a tap only shows a toast: nothing is recorded and the
                // dialog stays open.
                if (StringUtils.isEmpty(posterPath) || !posterLoaded) {
                    ToastUtils.showToast(context, "图片生成中...");
                    return;
                }
                // Recorded before dispatch so the dismiss listener that follows keeps the poster
                // file for the share in progress.
                selectedIndex = position;
                // Each social key sets shareMode to 1 and hands the caption and file path to the
                // matching platform if write-storage permission is held; otherwise it asks the
                // activity for that permission. Keys with no case, such as "download", skip the
                // switch.
                switch (shareChannels.get(position).channelKey) {
                    case "sinaweibo":
                        shareMode = 1;
                        if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareHelper.getInstance(context).shareToPlatform(posterText, posterPath, new SinaWeibo());
                        } else {
                            // When R.bool.isAuthorityDenied is true the rationale is the plain
                            // storage string; otherwise it is the storage_denied template
                            // formatted with the app name. The same message logic repeats in every
                            // branch.
                            com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                            context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied),
                                                    context.getResources().getString(R.string.app_name)),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "wechat":
                        shareMode = 1;
                        if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareHelper.getInstance(context).shareToPlatform(posterText, posterPath, new Wechat());
                        } else {
                            com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                            context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied),
                                                    context.getResources().getString(R.string.app_name)),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "qq":
                        shareMode = 1;
                        if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareHelper.getInstance(context).shareToPlatform(posterText, posterPath, new QQ());
                        } else {
                            com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                            context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied),
                                                    context.getResources().getString(R.string.app_name)),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "qzone":
                        shareMode = 1;
                        if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareHelper.getInstance(context).shareToPlatform(posterText, posterPath, new QZone());
                        } else {
                            com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                            context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied),
                                                    context.getResources().getString(R.string.app_name)),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case "wechatmoments":
                        shareMode = 1;
                        if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ShareHelper.getInstance(context).shareToPlatform(posterText, posterPath, new WechatMoments());
                        } else {
                            com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                    context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                            context.getResources().getString(R.string.storage) :
                                            String.format(context.getResources().getString(R.string.storage_denied),
                                                    context.getResources().getString(R.string.app_name)),
                                    PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                }
                // Saving is handled after the switch: it sets shareMode to 0 and saves at once
                // when permission is held.
                String channelKey = shareChannels.get(position).channelKey;
                if (channelKey.equals("download")) {
                    shareMode = 0;
                    if (com.tallalia.webview.common.PermissionUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        saveImageToGallery();
                    } else {
                        com.tallalia.webview.common.PermissionUtil.requestPermission(activity,
                                context.getResources().getBoolean(R.bool.isAuthorityDenied) ?
                                        context.getResources().getString(R.string.storage) :
                                        String.format(context.getResources().getString(R.string.storage_denied),
                                                context.getResources().getString(R.string.app_name)),
                                PermissionActivity.RC_PERM_UTILS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }

                // After any tap that passed the guard the dialog is dismissed, even when only a
                // permission request was issued. For "download" with permission,
                // saveImageToGallery has already dismissed it, so isShowing() is false here and
                // posterShown is left as it was.
                if (isShowing()) {
                    dismiss();
                    posterShown = false;
                } else {
                    if (isShowing()) {
                        posterShown = true;
                    }
                }
            }


        });

    }


    /**
     * Acts only when posterType is 1. Before the image is known, the frame gets fixed fractions of
     * the screen; afterwards its height follows the image's aspect ratio and, after the bottom bar
     * is measured, it may be shrunk and is pushed down by a top margin.
     */
    private void adjustType1Layout(boolean posterLoadFinished) {
        if (posterType == 1) {
            if (posterLoadFinished) {
                // Height is the frame's current width times the height-to-width ratio; for
                // example, a 600 px wide frame and a 1000x1600 image give 960 px.
                double posterHeight = parentLayout.getLayoutParams().width * (imageHeight / imageWidth);
                Logger.debug("poster", "type==1,获得的海报高度:" + posterHeight);
                DensityUtils.setViewHeight(parentLayout, (int) posterHeight);
                // Deferred to the next layout pass so the bottom bar has a measured height; the
                // listener removes itself first, so it runs once per call.
                bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
                        int availableHeight = ScreenUtils.getAvailableHeight(context) - bottomLayoutHeight;
                        RelativeLayout.LayoutParams parentLayoutParam = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
                        // When the poster does not fit above the bottom bar, screens taller than
                        // 1920 px get height screen/1.7 (2340 px gives 1376). The width is then
                        // rescaled from whatever height the params hold, keeping the aspect ratio:
                        // 1000/1600 × 1376 = 860.
                        if (posterHeight > availableHeight) {
                            if (ScreenUtils.getScreenHeight(context) > 1920) {
                                parentLayoutParam.height = (int) (ScreenUtils.getScreenHeight(context) / 1.7);
                            }
                            parentLayoutParam.width = (int) ((imageWidth / imageHeight) * parentLayoutParam.height);//按比例缩放
                        }
                        // The spare space uses the unshrunk posterHeight, and a quarter of it goes
                        // above the poster. With 1800 px available and 960 px poster, spare is 840
                        // and the margin base is 210, minus 10 dp and the status bar height. It
                        // turns negative when the poster is taller than the space.
                        double spareHeight = availableHeight - posterHeight;
                        double topHeight = spareHeight / 4;
                        Logger.debug("poster", "bottom height：" + bottomLayoutHeight);
                        Logger.debug("poster", "dialog里面除了底部 上面一截灰色区域的height：" + availableHeight);
                        Logger.debug("poster", "灰色区域除了海报高度 剩余的空间高度：" + spareHeight);
                        Logger.debug("poster", "topMargin高度：" + topHeight);
                        parentLayoutParam.topMargin = (int) topHeight - DensityUtils.dp2px(context, 10) - ScreenUtils.getStatusBarHeight(context);
                        parentLayout.setLayoutParams(parentLayoutParam);
                    }
                });
            } else {
                // Placeholder sizing before the image arrives: on a 2340x1080 screen the frame
                // becomes 1300 px high and 720 px wide; on smaller screens only the width changes,
                // for example 1080/1.8 = 600 px.
                if (ScreenUtils.getScreenHeight(context) > 1920) {//XXhdpi 这里特殊处理一下
                    DensityUtils.setViewHeight(parentLayout, (int) (ScreenUtils.getScreenHeight(context) / 1.8));
                    DensityUtils.setViewWidth(parentLayout, (int) (ScreenUtils.getScreenWidth(context) / 1.5));
                } else {
                    DensityUtils.setViewWidth(parentLayout, (int) (ScreenUtils.getScreenWidth(context) / 1.8));
                }
            }

        }
    }

    /**
     * 适配海报布局，使海报可以完整展示在屏幕内
     */
    private void adjustType2Layout(boolean posterLoadFinished) {
        // Acts only when posterType is 2.
        if (posterType == 2) {
            final boolean isHorizontal;
            final double proportion;
            final double widthDivider;//屏幕宽度的除数
            // Divides the available height: a loaded poster may take half of it, the placeholder
            // two fifths. With 2000 px available this gives 1000 px against 800 px.
            if (posterLoadFinished) {
                proportion = 2.0;
            } else {
                proportion = 2.5;
            }
            RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
            if (ScreenUtils.getScreenHeight(context) > 1920) {
                widthDivider = 1.5;  //1920XXhdpi 这里特殊处理一下
            } else {
                widthDivider = 1.8;
            }
            // isHorizontal is false before the Glide callback, because imageHeight is still 0.
            if (imageHeight != 0 && (imageHeight <= imageWidth || imageHeight / imageWidth > 0)) {
                isHorizontal = true;
            } else {
                isHorizontal = false;
            }

            // Runs on the next layout pass so bottomLayout's top and measured height are valid;
            // the listener removes itself, so it runs once.
            bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Width always starts as a screen fraction: 1080/1.8 = 600 px, or 1080/1.5 =
                    // 720 px on screens taller than 1920 px.
                    parentLayoutParams.width = (int) (ScreenUtils.getScreenWidth(context) / widthDivider);
                    if (isHorizontal) {
                        //首先根据图的比例计算高度，看高度是否可以满足显示出来，
                        //如果可以，则高度设为此时的高度，如果不行，则高度固定设为可用高度的1/proportion
                        //并根据海报图计算得宽度
                        double proportionWH = imageWidth / imageHeight;
                        // Example: a 1200x800 image gives a ratio of 1.5, so a 600 px wide frame
                        // needs 400 px. That height is kept if it ends above the bottom bar's top;
                        // otherwise the height is capped at available/proportion and the width is
                        // recomputed from the image ratio.
                        double tempHeight = parentLayoutParams.width / proportionWH;
                        if (tempHeight < bottomLayout.getTop()) {
                            parentLayoutParams.height = (int) tempHeight;
                        } else {
                            parentLayoutParams.height = (int) (ScreenUtils.getAvailableHeight(context) / proportion);
                            double proportionHW = imageHeight / imageWidth;
                            parentLayoutParams.width = (int) (parentLayoutParams.height / proportionHW);
                        }
                    } else {
                        // Placeholder path: the height is a fixed share of the available height
                        // and the width stays at the screen fraction, ignoring any image ratio.
                        parentLayoutParams.height = (int) (ScreenUtils.getAvailableHeight(context) / proportion);
                    }
                    int bottomLayoutHeight = bottomLayout.getMeasuredHeight();
                    int availableHeight = ScreenUtils.getAvailableHeight(context) - bottomLayoutHeight;
                    // A quarter of the space left over between the bottom bar and the frame, minus
                    // 10 dp, becomes the top margin; for example, 1800 − 400 = 1400 gives 350 px
                    // before the 10 dp.
                    double spareHeight = availableHeight - parentLayoutParams.height;
                    int topHeight = (int) spareHeight / 4;
                    parentLayoutParams.topMargin = topHeight - DensityUtils.dp2px(context, 10);
                    parentLayout.setLayoutParams(parentLayoutParams);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with setCancelable(false) at the end, neither an outside touch nor the back key
        // closes the dialog; only the cancel button, an item tap or saveImageToGallery dismiss it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // The window spans the full width with a transparent background, and clearing the decor
        // padding lets the layout reach the screen edges.
        window.setWindowAnimations(R.style.MyDialogStyle);
        window.setContentView(R.layout.dialog_epaper_share);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        TypefaceTextView mTvCancle = (TypefaceTextView) findViewById(R.id.tv_cancle);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        parentLayout = (RelativeLayout) findViewById(R.id.parent_layout);
        shareGrid = (GridView) findViewById(R.id.share_layout);
        shareImg = (ImageView) findViewById(R.id.shareImg);
        loadingView = (ImageView) findViewById(R.id.loadingView);
        // The loading icon stays in place of the poster until loadPoster swaps the two views;
        // posterType 1 uses the newspaper icon and every other value the news icon.
        shareImg.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setImageDrawable(posterType == 1 ?
                context.getResources().getDrawable(R.drawable.epaper_share_loading_icon) :
                context.getResources().getDrawable(R.drawable.news_share_loading_icon));

        // Provisional sizing, since no image size is known yet.
        if (posterType == 1) {
            adjustType1Layout(false);
        } else if (posterType == 2) {
            adjustType2Layout(false);
        }
        // Must follow the findViewById calls, because initShareChannels sets the adapter on
        // shareGrid.
        initShareChannels();

        parentLayout.startAnimation(AnimationUtils.fadeIn(200));

        // Dismisses only while showing and clears the static flag; the dismiss listener then runs
        // with selectedIndex still -1, so the cached poster is deleted.
        mTvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                    posterShown = false;
                }
            }
        });
        // Posts the event on every dismissal. The cached poster file is deleted unless a share
        // item was tapped or the dismissal came from saveImageToGallery.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new CodeTextsEvent(1001, "poster", "poster"));

                // savingToGallery is reset here, so the next dismissal takes the deletion path
                // again. On Android Q and later the success toast is shown here, because
                // saveImageToGallery shows its own only on older versions.
                if (!savingToGallery) {
                    // Deletion also requires external storage to be available; any exception is
                    // printed and the dismissal continues.
                    if (selectedIndex == -1 && DeviceUtils.isExternalStorageAvailable()) {
                        try {
                            File file = new File(posterPath);
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    savingToGallery = false;
                    if (DeviceUtils.isAndroidQOrLater()) {
                        ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.setting_down_success));
                    }
                }

            }
        });
        setCancelable(false);
    }


    /**
     * Set by saveImageToGallery just before it dismisses, and read and cleared by the dismiss
     * listener.
     */
    private boolean savingToGallery = false;

    /**
     * Public, so it can be called from outside the dialog as well as from the download tap. It
     * sets savingToGallery before dismissing, so the dismiss listener keeps the cached file.
     */
    public void saveImageToGallery() {
        //保存到相册用
        savingToGallery = true;
        // Android Q and later go through AppPaths.saveToAlbum; older versions insert into
        // MediaStore and trigger a media scan. A missing file shows a failure toast, and the
        // dialog is still dismissed.
        if (DeviceUtils.isAndroidQOrLater()) {
            // The file is copied into the album under posterName, and the gallery is then told
            // about the cached path.
            AppPaths.saveToAlbum(posterName, posterPath, this.getContext());
            GalleryUtils.notifyGallery(context, posterPath);
        } else {
            try {
                File file = new File(posterPath);
                // The file name serves as both title and description; a missing file raises
                // FileNotFoundException, which leads to the failure toast.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                GalleryUtils.scanMediaFile(context, file.getAbsolutePath());
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.setting_down_success));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.base_save_fail));
            }
        }
        // Dismissing here fires the dismiss listener while savingToGallery is still true.
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Builds the path as cache directory + "/" + name, so a cache directory ".../cache" and a name
     * "p.jpg" give ".../cache/p.jpg". The file is expected to exist already; the name, caption and
     * path are stored for the save, share and dismiss paths.
     */
    public void loadPoster(String posterName, final String posterText) {
        final String path = DeviceUtils.getCacheDirectory(getContext()) + "/" + posterName;
        this.posterPath = path;
        this.posterName = posterName;
        this.posterText = posterText;
        Glide.with(context)
                .load(path)
                .listener(new RequestListener<Drawable>() {
                              @Override
                              public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                  // Returning false leaves the failure to Glide's normal handling
                                  // on the target; no layout change happens.
                                  return false;
                              }

                              @Override
                              public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                  Bitmap bitmap;
                                  if (drawable != null) {
                                      // The bitmap is used only to read its pixel dimensions,
                                      // which set the aspect ratio used by both layout methods.
                                      bitmap = BitmapUtils.drawableToBitmap(drawable);
                                      imageHeight = bitmap.getHeight();
                                      imageWidth = bitmap.getWidth();
                                      Logger.debug("poster", "比例：" + (imageHeight / imageWidth));
                                      Logger.debug("poster", "获得的高度：" + parentLayout.getLayoutParams().width * (imageHeight / imageWidth));
                                      // Any type other than 2 goes to adjustType1Layout, which
                                      // changes nothing unless posterType is 1.
                                      if (posterType == 2) {
                                          adjustType2Layout(true);
                                      } else {
                                          adjustType1Layout(true);
                                      }
                                  }
                                  // Returning false lets Glide put the drawable into shareImg as
                                  // usual.
                                  return false;
                              }
                          }
                )

                .into(shareImg);

        // The gray filter is applied to the view at once, before the image has arrived.
        if (themeData.themeGray == 1) {

            ImageUtils.applyGray(shareImg);
        }
        // These run as soon as the request is queued, not in the callback, so the preview view is
        // shown and taps are accepted as soon as loadPoster returns.
        loadingView.setVisibility(View.GONE);
        shareImg.setVisibility(View.VISIBLE);

        posterLoaded = true;

    }

    /**
     * Supplies one grid cell per entry of shareChannels and reads the list live.
     */
    public class shareItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reports an empty grid while shareChannels has not been built.
            return shareChannels == null ? 0 : shareChannels.size();
        }

        @Override
        public Object getItem(int position) {
            return shareChannels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so the click listener's position indexes
            // shareChannels directly.
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A holder is created only when a new row is inflated and stored in the row's tag;
            // recycled rows reuse it.
            MyViewHolder holder = null;
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.share_item_layout, viewGroup, false);
                holder = new MyViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (MyViewHolder) view.getTag();
            }

            ShareChannel2 shareChannel = shareChannels.get(i);

            holder.share_name.setText(shareChannel.title);


            // The icon is loaded from its drawable resource id and center-cropped.
            Glide.with(context)
                    .load(shareChannel.iconResId)
                    .centerCrop()
                    .into(holder.share_icon);

            // Applied on every bind, so recycled rows keep the gray treatment.
            if (themeData.themeGray == 1) {
                ImageUtils.applyGray(holder.share_icon);
            }
            return view;
        }


        /**
         * Its two fields are filled by ButterKnife.bind through the generated binding class.
         */
        class MyViewHolder {
            @BindView(R.id.share_icon)
            CircleImageView share_icon;
            @BindView(R.id.share_name)
            TypefaceTextView share_name;

            public MyViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    //本地自定义的分享频道名称以及站位图
    private class ShareChannel2 {
        /**
         * title is shown under the icon, channelKey selects the branch in the click handler, and
         * iconResId comes from the icon typed array.
         */
        public String title;
        public String channelKey;
        public int iconResId;

        public ShareChannel2(String title, String channelKey, int iconResId) {
            this.title = title;
            this.channelKey = channelKey;
            this.iconResId = iconResId;
        }
    }
}
