/*
 * Shows the images of one news article as a swipeable gallery, with a title, a caption, a page
 * counter and a bottom bar for comments, praise, collect, share and saving the shown image. Images
 * arrive in one of two ways. A sticky DataLoadEvent can carry a ready image list, which initData
 * turns into pages. Otherwise the presenter's fetchImageViewDetail answer reaches
 * getImageViewData, which may append one unexpired advertisement as an extra last page.
 * imageEntities is the shared list that the pager adapter, the page listeners and the ad click
 * handler all index, and currentImageUrl follows the shown page for download, collect and share.
 * initData uses the presenter that initViews creates, and the EventBus registration made in
 * initViews is released again in onDestroy.
 */
package com.tallalia.webview.newsdetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.tallalia.webview.bean.AdvBean;
import com.tallalia.webview.bean.EventResponse;
import com.tallalia.webview.comment.ui.CommentActivity;
import com.tallalia.webview.common.AnalyticsReporter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.common.ReadStatusHelper;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.memberCenter.ui.NewLoginActivity;
import com.tallalia.webview.memberCenter.ui.NewRegisterActivity2;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ImageViewDetailResponse;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.fragments.ImageViewerFragment;
import com.tallalia.webview.newsdetail.model.CollectModel;
import com.tallalia.webview.newsdetail.model.DataLoadEvent;
import com.tallalia.webview.newsdetail.model.EventModel;
import com.tallalia.webview.newsdetail.model.PriseModel;
import com.tallalia.webview.newsdetail.presenter2.NewsDetailPresenter;
import com.tallalia.webview.newsdetail.view2.ImageDetailView;
import com.tallalia.webview.config.ServerConfig;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.GalleryUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.ImageViewPager;
import com.tallalia.webview.widget.NewShareAlertDialog;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 图集详情页
 */

public class ImageViewActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, ImageDetailView {

    /**
     * Pager backed by PhotoPagerAdapter; the activity registers itself as its page-change
     * listener, so onPageScrolled and onPageSelected drive the counter, caption and title.
     */
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;

    /**
     * Holds the download button; setButtonBarInvisible shows it only while the title, caption and
     * bottom bars are hidden.
     */
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    /**
     * Full page counter in the form "current/total", for example "3/12" on the third of twelve
     * pages.
     */
    @BindView(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @BindView(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    /**
     * Advertisement label; it is VISIBLE only on a page whose imageType is 1 and whose advTitle is
     * non-empty, and GONE otherwise.
     */
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @BindView(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @BindView(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    /**
     * Counter split in two: this view holds the 1-based current page with a trailing "/", and
     * tvPageHeaderSum holds the total.
     */
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.layout_error)
    View layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Hidden by getImageViewData when the server sets shareClosed to 1.
     */
    @BindView(R.id.share_parent_layout)
    LinearLayout share_parent_layout;
    /**
     * Hidden by getImageViewData when the server sets thumbsClosed to 1.
     */
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    /**
     * Spacer views made visible to fill the gaps left by hidden share and praise controls: one
     * spacer per closed control.
     */
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.blank_view2)
    View blank_view2;
    /**
     * Created lazily in onDestroy, and only when the isOpenForce resource flag is on.
     */
    ClientInfoPresenter pageViewPresenter;
    /**
     * Seconds since the epoch, taken in initViews; onDestroy subtracts it from the end time to
     * report how long the page was open.
     */
    long viewStartTime;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    private String logTag = "ImageViewActivity";

    /**
     * Flags copied from the detail response or the launch bundle; a value of 1 means the feature
     * is closed.
     */
    private int parentColumnId;
    private int shareClosed;
    private int thumbsClosed;

    /**
     * Tracks whether the title, caption and bottom bars are on screen; setButtonBarInvisible flips
     * it on each tap over a non-advertisement page.
     */
    private boolean controlsVisible = true;

    /**
     * Resolved once in initViews from the gray setting and the configured colour; every tinted
     * icon and count text uses it.
     */
    private int themeColor;

    /**
     * Pages of the gallery, including any appended advertisement; its size is the adapter count
     * and its positions match the pager positions.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imageEntities = new ArrayList<>();
    private int newsId;
    private int columnId;
    private String fullNodeName;
    private String newsTitle;
    private String newsAbstract;
    public String columnFullName = "";
    //收藏图标地址
    private String collectIconUrl = "";
    private int praiseCount;
    private boolean praised = false;
    private String fallbackTitle;

    /**
     * Keeps "from_activity" unless a sticky DataLoadEvent sets another source type; initData
     * branches on it.
     */
    private String fromSource = "from_activity";
    /**
     * 1 means comments are closed, which hides the comment entry and stops the last-page swipe
     * from opening the comment list.
     */
    private int discussClosed = 0;

    /**
     * Stays null until getImageViewData receives a non-empty image list; while null, titles fall
     * back to fallbackTitle and shareShow does nothing.
     */
    private ImageViewDetailResponse detailResponse;
    /**
     * Page to open first, taken from the sticky event; getImageViewData ignores it when it is out
     * of range.
     */
    private int initialIndex = 0;
    private int commentCount = 0;

    /**
     * Image list carried by the sticky DataLoadEvent; initData copies it into imageEntities when
     * the source is not "from_event".
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArrayList;
    private PhotoPagerAdapter pagerAdapter;
    private NewsDetailPresenter detailPresenter;
    private boolean fromGetui;
    private Animation outToTopAnim;
    private Animation inFromTopAnim;
    private Animation outToBottomAnim;
    private Animation inFromRightAnim;

    //分享专用
    private Bitmap shareBitmap;
    private View shareDecorView;

    /**
     * Last position reported by onPageScrolled; setButtonBarInvisible uses it to decide whether
     * the tapped page is an advertisement.
     */
    private int lastPageIndex = 0;

    /**
     * Cancelled and cleared in onDestroy when set.
     */
    private Call requestCall;

    /**
     * Line count of the non-advertisement title, measured once before the first draw;
     * onPageSelected restores it after an advertisement page limits the title to one line.
     */
    private int titleMaxLines = 20;//不会超过20行

    /**
     * The application context is cast to ThemeData, so the application object must implement that
     * type; it supplies themeColor and themeGray.
     */
    private ThemeData themeData53 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Preview image for sharing; when it is empty, shareShow uses currentImageUrl instead.
     */
    private String sharePic;//分享的预览图

    /**
     * URL of the page on screen, read by download, collect, share and the page-duration tracking.
     */
    private String currentImageUrl;

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.tuji);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    public void showException(String msg) {
    }

    @Override
    protected void initParams(Bundle b) {
        // Missing int keys read as 0, and string keys without a default read as null, so a bundle
        // without "news_id" leaves newsId at 0 until the sticky event or the intent extra sets it.
        if (b != null) {
            columnId = b.getInt("column_id");
            newsId = b.getInt("news_id");
            newsTitle = b.getString("news_title");
            newsAbstract = b.getString("news_abstract");
            fullNodeName = b.getString("fullNodeName");
            parentColumnId = b.getInt("theParentColumnId");
            praiseCount = b.getInt("countPraise");
            contentUrl = b.getString("contentUrl");
            discussClosed = b.getInt("discussClosed");
            commentCount = b.getInt("countComment");
            columnFullName = b.getString("columnFullName");
            collectIconUrl = b.getString("COLLECT_ICON", "");
            fromGetui = b.getBoolean("isFromGeTui", false);
            sharePic = b.getString("share_pic", "");
        }
        // Resets the swipe counter that onPageScrolled uses to open the comment list from the last
        // page.
        pageScrollCount = 0;

        //如果进来的时候Intent中有值,则用Intent中的值覆盖bundle传过来的值
        Intent intent = getIntent();
        try {
            // A non-empty "magic_window_id" extra replaces the bundle's news id, unless it is the
            // literal text "null"; a non-numeric value throws NumberFormatException, which is
            // caught, so newsId keeps its earlier value.
            String id = intent.getStringExtra("magic_window_id");
            if (id != null && !id.equalsIgnoreCase("null") && id.length() > 0) {
                newsId = Integer.parseInt(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    // 收藏（6）或取消收藏（7）
    private void sendCollectRequest(final String actionType) {
        // Action "6" is tracked as a collect and any other value as a cancel, but the response
        // callback only reacts to "6" and "7".
        if (actionType.equals("6")) {
            StatisticsReporter.getInstance(readApp).trackCollect();
        } else {
            StatisticsReporter.getInstance(readApp).trackCancelCollect();// 统计取消收藏
        }
        EventModel.getInstance().postEvent(newsId + "", "0", actionType, "0", new RequestCallback<EventResponse>() {
            @Override public void onSuccess(EventResponse t) {
                boolean isSuccess = t.isSuccess();
                // For a collect or a cancel, the button follows the server's success flag.
                // Failures change nothing on screen.
                if ("6".equalsIgnoreCase(actionType)) {
                    // For a collect, a true success flag shows the collected button and a false
                    // one shows the uncollected button; the collect is reported to
                    // AnalyticsReporter whatever the flag.
                    showCollectBtn(isSuccess);
                    AnalyticsReporter.getInstance()
                            .reportArticleCollected(columnFullName, newsId + "");
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            isSuccess ? getResources().getString(R.string.collect_success)
                                    : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(actionType)) {
                    // For a cancel the flag is inverted: a successful cancel shows the uncollected
                    // button, and a failed one keeps the collected button showing.
                    showCollectBtn(!isSuccess);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            isSuccess ? getResources().getString(R.string.collect_cancle)
                                    : getResources().getString(R.string.collect_fail));
                }
            }

            @Override public void onError(EventResponse t) {

            }

            @Override public void onStart() {

            }
        });
    }

    /**
     * While loading, the bottom bars, the error layout and the download layout are hidden, so only
     * the progress bar is on screen.
     */
    @Override public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        // Closed comments use INVISIBLE rather than GONE, so the bar keeps its spacing; with
        // comments open, the count appears only when the isShowDiscussCount resource is "1" and
        // commentCount is above 0.
        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))
                    && commentCount > 0) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override public void showNetError() {

    }

    @Override public void showError(String msg) {
        // The progress bar is hidden only if themeData53 has a colour, because setProgressVisible
        // changes nothing otherwise.
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        // In gray mode the error icon gets a colour matrix with saturation 0, which draws it in
        // grayscale.
        if (themeData53.themeGray == 1) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter =
                    new ColorMatrixColorFilter(colorMatrix);
            errorIv.setColorFilter(colorMatrixColorFilter);
        }
    }

    @Override public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override protected void initData() {
        HashMap<String, String> hashMap = CommonParams.getCommonParams();
        // The two checks are independent: with "from_activity" both fetches start and then the
        // else branch below also runs, setting up the pager from the current list until
        // getImageViewData replaces it; with "from_event" only the detail is fetched, and the
        // statistics request is skipped.
        if (fromSource.equals("from_activity")) {
            // 请求图集详情
            detailPresenter
                    .fetchImageViewDetail(newsId, columnId, hashMap.get("sid"));
            // 请求文章统计数
            detailPresenter.fetchArticleStatCount(String.valueOf(newsId));
        }
        if (fromSource.equals("from_event")) {
            detailPresenter
                    .fetchImageViewDetail(newsId, columnId, hashMap.get("sid"));
        } else {
            // 使用传入的图片列表
            setProgressVisible(View.GONE);
            // Each carried image becomes one entity, even when its URL is empty, so entity
            // positions stay equal to positions in imageArrayList; a summary is copied only for an
            // entity that has a URL.
            if (imageArrayList != null && imageArrayList.size() > 0) {
                imageEntities = new ArrayList<>();
                for (int i = 0; i < imageArrayList.size(); i++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean tImagesArray =
                            imageArrayList.get(i);
                    ImageViewDetailResponse.ImagesEntity tImagesEntity =
                            new ImageViewDetailResponse.ImagesEntity();
                    String tImageUrl = imageArrayList.get(i).imageUrl;
                    String tImageDec = imageArrayList.get(i).summary;
                    if (tImageUrl != null && !tImageUrl.equals("")) {
                        tImagesEntity.setImageUrl(tImageUrl);
                        if (tImageDec != null && !tImageDec.equals("")) {
                            tImagesEntity.setSummary(tImageDec);
                        }
                    }
                    imageEntities.add(tImagesEntity);
                }
            }
            // initialIndex comes from the sticky event and is 0 when no event arrived.
            setupImageArrayPager(initialIndex);
        }

        // 已读文章不再请求计数
        if (!ReadStatusHelper.isNewsRead(context, newsId)) {
            // The "0" action is posted without a callback, so its result is not used here.
            EventModel.getInstance().postEvent(newsId + "", "0", "0", "0", null);
        }

        // 调用积分,打开详情传递阅读
        commitJifenUserBehavior(newsId);
        // Runs after the unread check above; marking the article read first would make that check
        // skip the read count every time.
        markReadStatus(newsId);
        // The count from the launch bundle is written as plain text; getArticleStatCount later
        // replaces it with the formatted server count.
        if (commentCount > 0) {
            commentNumTV.setText(commentCount + "");
        }
    }

    /**
     * Reads imageEntities at call time, so after the list is replaced the pager must be given a
     * new adapter, which setupImagePager and setupImageArrayPager both do.
     */
    private class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override public int getCount() {
            return imageEntities.size();
        }

        /**
         * Returning the POSITION_NONE value for every added fragment makes the pager rebuild those
         * pages on a data change instead of keeping stale ones; detached fragments use the default
         * answer.
         */
        @Override public int getItemPosition(Object object) {
            Fragment f = (Fragment) object;
            if (f.isAdded()) {
                // POSITION_NONE
                return -2;
            }
            return super.getItemPosition(object);
        }

        @Override public Fragment getItem(int position) {
            Fragment imageViewerFragment = new ImageViewerFragment();
            Bundle arguments = new Bundle();
            // The entity goes into the fragment arguments under "imgEntity", and the cast requires
            // ImagesEntity to implement Serializable.
            arguments.putSerializable("imgEntity", (Serializable) imageEntities.get(position));
            imageViewerFragment.setArguments(arguments);
            return imageViewerFragment;
        }
    }

    private void downloadImage() {
        Logger.verbose(activityName, activityName + "-downloadImage-imageUrl:" + currentImageUrl);
        // With no current URL, nothing happens and no toast is shown.
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.setting_down));

            // The file name is the last segment of the URL split on "/", so "a/b/pic.jpg" is saved
            // as AppPaths.imageDir plus "/pic.jpg"; any query text after the last "/" stays part
            // of the name.
            String[] split = currentImageUrl.split("/");
            String name = split[split.length - 1];

            RequestManager.getInstance().downloadToFile(currentImageUrl, AppPaths.imageDir + "/" + name, new RequestCallback<String>() {
                @Override public void onStart() {

                }

                @Override public void onError(String e) {
                    // Download callbacks may arrive off the main thread, so each toast is posted
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.down_fail_2));
                        }
                    });
                }

                @Override public void onSuccess(String result) {
                    Logger.verbose(activityName,
                            activityName + "-downloadImage-result:" + result);
                    // An empty or null result path ends the callback silently, with no success or
                    // failure toast.
                    if (result != null && !result.equals("")) {
                        try {
                            // 创建文件的转换对象
                            File file = new File(result);
                            // On Android Q and above the copy goes through
                            // AppPaths.saveImageToGallery; below it,
                            // MediaStore.Images.Media.insertImage, which throws
                            // FileNotFoundException when the path cannot be opened and leads to
                            // the failure toast.
                            if (DeviceUtils.isAndroidQOrAbove()) {
                                AppPaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), context);
                                // 通知图库更新
                                GalleryUtils.notifyGallery(context, file.getAbsolutePath());
                            } else {
                                // 调用系统对应的方法，保存图片到系统图库
                                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                        file.getAbsolutePath(), file.getName(), file.getName());
                                GalleryUtils.notifyGallery(context, file.getAbsolutePath());
                            }
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    ToastUtils.showShort(
                                            ReaderApplication.getInstace().getApplicationContext(),
                                            getResources().getString(
                                                    R.string.setting_down_success));
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    ToastUtils.showShort(
                                            ReaderApplication.getInstace().getApplicationContext(),
                                            getResources().getString(R.string.down_fail_2));
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent event) {
        if (event != null) {
            // Nothing is done unless both the captured view and the bitmap are still held.
            if (shareDecorView != null && shareBitmap != null) {
                shareDecorView.destroyDrawingCache();
                shareDecorView.setDrawingCacheEnabled(false);
                if (!shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isEmpty(event.text)) {
                    ToastUtils.showShort(context, event.text);
                }
            }
        }
    }

    /**
     * Sticky and run on the main thread, so an event posted before this activity exists is
     * delivered during the register call in initViews, before initData reads fromSource,
     * initialIndex and imageArrayList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void getNewDetailImgData(
            DataLoadEvent parseResult) {
        newsId = parseResult.getNewsId();
        fromSource = parseResult.getFromType();
        fallbackTitle = parseResult.getTitle();
        initialIndex = parseResult.getIndex();
        imageArrayList = parseResult.getImageList();
        columnId = parseResult.columnId;
        // Removing the sticky event means it is applied once and is not handed to the next
        // activity that registers.
        EventBus.getDefault().removeStickyEvent(parseResult);
    }

    private void initAnimations() {
        // Each animation lasts 300 ms and moves only vertically by the view's own height.
        // outToTopAnim moves from one height above down to its place, and inFromTopAnim moves from
        // its place up by one height. inFromRightAnim rises from one height below into place, and
        // outToBottomAnim drops from its place by one height.
        outToTopAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        outToTopAnim.setDuration(300);

        inFromTopAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        inFromTopAnim.setDuration(300);

        inFromRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        inFromRightAnim.setDuration(300);

        outToBottomAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, +1.0f);
        outToBottomAnim.setDuration(300);
    }

    private void setupImagePager(int initialIndex) {
        // A new adapter is set on each call, so the pager rebuilds all pages from the current
        // imageEntities.
        pagerAdapter = new PhotoPagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (imageEntities.size() > 0) {
            // Keeping as many offscreen pages as there are entities holds every page in memory, so
            // no page is reloaded when swiping back.
            imageViewpager.setOffscreenPageLimit(imageEntities.size());
        }
        // Removing before adding keeps the activity registered once, however many times the pager
        // is set up.
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        // An index at or beyond the list size is ignored, and the pager stays on its first page.
        if (initialIndex < imageEntities.size()) {
            imageViewpager.setCurrentItem(initialIndex);
        }
        if (imageEntities != null && imageEntities.size() > 0) {
            tvImgDetailContent.setText(imageEntities.get(0).getSummary());
        }

        // Counter text: index 0 gives "1/", and index 2 of 12 gives "3/", so the full counter
        // reads "3/12", the single part "3/" and the sum "12".
        final int curpage = initialIndex;
        String countString = "1/";
        if (curpage == 0) {
            if (imageEntities != null && imageEntities.size() > 0) {
                ImageViewDetailResponse.ImagesEntity tmpEntity = imageEntities.get(0);
                tvImgDetailContent.setText(tmpEntity.getSummary());
                // An advertisement page shows its subscript as a label and its advTitle as the
                // title; other pages show the detail title, or fallbackTitle while detailResponse
                // is null.
                if (tmpEntity.imageType == 1 && !StringUtils.isEmpty(tmpEntity.advTitle)) {
                    // 广告类型
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(tmpEntity.adSubscript);
                    tvImgDetailTitle.setText(tmpEntity.advTitle);
                } else {
                    tvImgDetailTitle
                            .setText(detailResponse == null ? fallbackTitle : detailResponse.getTitle());
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                    // Added only on the first page with a normal title: it records the title's
                    // line count once, removes itself, and returns false, which cancels that one
                    // draw so the next one uses the measured state.
                    tvImgDetailTitle.getViewTreeObserver()
                            .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override public boolean onPreDraw() {
                                    titleMaxLines = tvImgDetailTitle.getLineCount();
                                    tvImgDetailTitle.getViewTreeObserver()
                                            .removeOnPreDrawListener(this); // 避免多次调用
                                    return false;
                                }
                            });
                }
            }
        } else {
            countString = (curpage + 1) + "/";
            if (imageEntities != null && curpage < imageEntities.size()) {
                ImageViewDetailResponse.ImagesEntity tmpEntity = imageEntities.get(curpage);
                if (tmpEntity != null) {
                    tvImgDetailContent.setText(tmpEntity.getSummary());
                    if (tmpEntity.imageType == 1 && !StringUtils.isEmpty(tmpEntity.advTitle)) {
                        // 广告类型
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(tmpEntity.adSubscript);
                        tvImgDetailTitle.setText(tmpEntity.advTitle);
                    } else {
                        tvImgDetailTitle.setText(
                                detailResponse == null ? fallbackTitle : detailResponse.getTitle());
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }

        tvPageHeade.setText(countString + imageEntities.size());
        tvPageHeaderSingle.setText(countString + "");
        tvPageHeaderSum.setText(imageEntities.size() + "");
        // Reset so the last-page swipe count starts fresh with the new adapter.
        pageScrollCount = 0;
    }

    private void setupImageArrayPager(int index) {
        pagerAdapter = new PhotoPagerAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (imageArrayList != null && imageArrayList.size() > 0) {
            // Uses the carried list's size for the offscreen limit; initData builds one entity per
            // carried image, so the two sizes match.
            imageViewpager.setOffscreenPageLimit(imageArrayList.size());
        }
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        // Unlike setupImagePager, the index is applied without a range check, and the pager
        // receives the value as it is.
        imageViewpager.setCurrentItem(index);

        // Scrolls the caption back to its start so a long summary from an earlier page does not
        // stay scrolled.
        textImageScrollview.scrollTo(1, 1);

        //更新图集的text-image
        if (imageEntities != null && imageEntities.size() > 0) {
            ImageViewDetailResponse.ImagesEntity tmpEntity =
                    imageEntities.get(index < imageEntities.size() ? index : 0);
            tvImgDetailContent.setText(tmpEntity.getSummary());
            if (tmpEntity.imageType == 1 && !StringUtils.isEmpty(tmpEntity.advTitle)) {
                // 广告类型
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(tmpEntity.adSubscript);
                tvImgDetailTitle.setText(tmpEntity.advTitle);
            } else {
                tvImgDetailTitle
                        .setText(detailResponse == null ? fallbackTitle : detailResponse.getTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            // Built from the initialIndex field, not from the parameter; initData passes that same
            // field, so both agree on that path. With an empty list this header is left unchanged.
            tvPageHeade.setText((initialIndex + 1) + "" + "/" + imageEntities.size());
        }

        // This counter shows the 1-based page with the "/" suffix used elsewhere.
        tvPageHeaderSingle.setText((initialIndex + 1) + "/");
        pageScrollCount = 0;
    }

    private void refreshCollectState() {
        // Collect state comes from the local CollectModel store keyed by the news id as text.
        boolean collected = CollectModel.getInstance().isCollected(newsId + "");
        showCollectBtn(collected);
    }

    private void refreshPraiseState() {
        // Praise state comes from the local PriseModel store. When praised, the count is always
        // visible; when not, it shows only above 0, so a count of 0 is hidden.
        praised = PriseModel.getInstance().isPrised(newsId + "");
        showPriseBtn(praised);
        if (praised) {
            tvDetailPraiseNum.setText(praiseCount + "");
            tvDetailPraiseNum.setVisibility(View.VISIBLE);
        } else {
            tvDetailPraiseNum.setText(praiseCount + "");
            if (praiseCount > 0) {
                tvDetailPraiseNum.setVisibility(View.VISIBLE);
            } else {
                tvDetailPraiseNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示是否收藏
     *
     * @param isCollected 是否收藏
     */
    public void showCollectBtn(boolean isCollected) {
        // Exactly one of the two collect buttons is visible. The collected button's background is
        // rebuilt on every call from the pressed icon tinted with themeColor, so themeColor must
        // already be set by initViews.
        imgBtnDetailCollect.setVisibility(isCollected ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollected ? View.VISIBLE : View.GONE);
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press)),
                themeColor);
        BitmapDrawable bmpDrawableColected = new BitmapDrawable(bitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(bmpDrawableColected);
    }

    /**
     * 展示是否点赞
     *
     * @param isPraise 是否点赞
     */
    public void showPriseBtn(boolean isPraise) {
        // Same swap for the praise buttons, with the pressed praise icon tinted with themeColor as
        // the background of the praised button.
        imgDetailPraise.setVisibility(isPraise ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isPraise ? View.VISIBLE : View.GONE);
        Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)),
                themeColor);
        BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
        imgDetailPraiseCancle.setBackgroundDrawable(bmpDrawable);
    }

    @Override
    protected void initViews() {
        // Registering here is what delivers a pending sticky DataLoadEvent, so the fields that
        // initData reads are filled before it runs.
        EventBus.getDefault().register(this);
        viewStartTime = System.currentTimeMillis() / 1000;
        detailPresenter = new NewsDetailPresenter(this);

        // Copies the server theme colour into the shared theme data when it exists; any exception
        // from reading the nested config is caught, and the earlier colour stays.
        try {
            String themeColorTmp = readApp.configresponse.theme.themeColor;
            if (themeColorTmp != null) {
                themeData53.themeColor = themeColorTmp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // themeGray 1 selects the grey resource, 0 parses the stored colour string, where
        // Color.parseColor throws IllegalArgumentException on an unknown format, and any other
        // value uses the theme_color resource.
        if (themeData53.themeGray == 1) {
            // 系统级灰色
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData53.themeGray == 0) {
            themeColor = Color.parseColor(themeData53.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        commentNumTV.setTextColor(themeColor);
        tvDetailPraiseNum.setTextColor(themeColor);

        Bitmap bitmap =
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap grayCommentBitmp = BitmapUtils.tintBitmap(bitmap, themeColor);
        BitmapDrawable bitDrawable = new BitmapDrawable(grayCommentBitmp);
        // The selector receives the untinted drawable first and the themed copy for the three
        // remaining slots.
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtils.createSelector(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                bitDrawable, bitDrawable, bitDrawable));

        Bitmap bitmapShare =
                BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap grayShareBitmp = BitmapUtils.tintBitmap(bitmapShare, themeColor);
        BitmapDrawable shareBitDrawable = new BitmapDrawable(grayShareBitmp);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createSelector(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                shareBitDrawable, shareBitDrawable, shareBitDrawable));
        tvImgDetailTitleAd.setTextColor(themeColor);
    }

    @Override public void getArticleStatCount(ArticalStatCountBean infoBean) {
        if (infoBean != null) {
            // Any non-zero isPraise counts as praised, and the same rule applies to isCollect
            // below.
            praised = infoBean.getIsPraise() == 0 ? false : true;
            showPriseBtn(infoBean.getIsPraise() == 0 ? false : true);

            // 是否收藏
            showCollectBtn(infoBean.getIsCollect() == 0 ? false : true);

            // 赞数
            praiseCount = infoBean.getCountPraise();
            // 评论图标
            if (discussClosed == 1) {
                // 评论关闭
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                // The server comment count replaces the launch value; it is shown through
                // StringUtils.formatCount only when the isShowDiscussCount resource is "1" and the
                // count is above 0.
                if ("1".equals(getResources().getString(R.string.isShowDiscussCount)) && infoBean.getCountDiscuss() > 0) {
                    // 评论数
                    commentNumTV.setText(StringUtils.formatCount((float) infoBean.getCountDiscuss()));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }
            // 点赞
            tvDetailPraiseNum.setVisibility(infoBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
            tvDetailPraiseNum.setText(String.valueOf(infoBean.getCountPraise()));
            // For a not-yet-praised article that already has praises, the image is cleared and the
            // background becomes a selector with the themed icon.
            if (!praised && infoBean.getCountPraise() > 0) {
                // 未点赞但已有点赞数时，使用主题色的点赞图标作为背景
                Bitmap bitmapPraise =
                        BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                Bitmap grayPraisepBitmp = BitmapUtils.tintBitmap(bitmapPraise, themeColor);
                BitmapDrawable praiseBitDrawable = new BitmapDrawable(grayPraisepBitmp);
                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(BitmapUtils.createSelector(context,
                        getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                        praiseBitDrawable, praiseBitDrawable, praiseBitDrawable));
            }
            // When no one is logged in, the local stores take over from the server flags, and
            // refreshPraiseState shows the praiseCount just stored.
            if (!readApp.isLogins) {
                // 如果没有登录，需要重新刷新点赞和收藏的状态
                refreshCollectState();
                refreshPraiseState();
            }
        }
    }

    private String contentUrl;

    // 图集详情
    @Override public void getImageViewData(ImageViewDetailResponse articleResponse) {
        // Reset because the pager is rebuilt below, so the last page must be swiped to again
        // before the comment list opens.
        pageScrollCount = 0;
        if (articleResponse != null && articleResponse.getImages() != null
                && articleResponse.getImages().size() > 0) {
            detailResponse = articleResponse;
            // The cast requires getImages to return an ArrayList, and appending the advertisement
            // below then changes the response's own list.
            imageEntities = (ArrayList<ImageViewDetailResponse.ImagesEntity>) articleResponse.getImages();
            discussClosed = detailResponse.getDiscussClosed();
            shareClosed = detailResponse.getShareClosed();
            thumbsClosed = detailResponse.getThumbsClosed();
            // closeCount counts the closed controls: share closed with praise open gives 1, so
            // only blank_view1 shows; both closed gives 2, so both spacers show.
            int closeCount = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                closeCount++;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                closeCount++;
            }
            if (closeCount == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (closeCount == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }

            // 展示广告
            List<AdvBean> advList = articleResponse.adv;
            if (advList != null && advList.size() > 0) {
                // 同一位置只显示一条广告，这里需要进行过滤操作。 随机取一条
                ArrayList<ImageViewDetailResponse.ImagesEntity> advEntityList = new ArrayList<>();
                // Expired advertisements are skipped, and each remaining one becomes a page entity
                // with imageType 1, which marks it as an advertisement everywhere else.
                for (AdvBean advBean : articleResponse.adv) {
                    //判断时间
                    boolean isShow = ArticleParser.isNotExpired(advBean.endTime);
                    if (!isShow) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity imagesEntity =
                            new ImageViewDetailResponse.ImagesEntity();
                    imagesEntity.setImageUrl(advBean.imgUrl);
                    imagesEntity.advTitle = advBean.title;
                    imagesEntity.advID = advBean.advID;
                    imagesEntity.contentUrl = advBean.contentUrl;
                    imagesEntity.type = advBean.type + "";
                    imagesEntity.imageType = 1;
                    imagesEntity.adSubscript = advBean.adSubscript;
                    imagesEntity.adArticleType = advBean.adArticleType;
                    imagesEntity.adLinkType = advBean.adLinkType;
                    imagesEntity.articleID = advBean.articleID;
                    imagesEntity.articleLinkID = advBean.articleLinkID;

                    advEntityList.add(imagesEntity);
                }
                if (advEntityList.size() > 0) {
                    // One candidate is picked at random and appended after the article images, so
                    // the advertisement is always the last page.
                    int pos = new Random().nextInt(advEntityList.size());
                    // 保护，该条件不会产生
                    if (pos > advEntityList.size() - 1) {
                        pos = advEntityList.size() - 1;
                    }
                    Logger.verbose(activityName, activityName + "cur-pos:" + pos);
                    ImageViewDetailResponse.ImagesEntity advImagesEntity = advEntityList.get(pos);
                    imageEntities.add(advImagesEntity);
                }
            }

            // initialIndex is used only when it is non-zero and inside the list; for example 5
            // with 4 entries opens page 0.
            if (initialIndex != 0
                    && imageEntities.size() > (initialIndex)) {
                currentImageUrl = imageEntities.get(initialIndex).getImageUrl();
                setupImagePager(initialIndex);
            } else {
                currentImageUrl = imageEntities.get(0).getImageUrl();
                setupImagePager(0);
            }
            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);

        } else {
            // Without article images, the first unexpired advertisement is appended to whatever
            // imageEntities already holds, and detailResponse keeps its earlier value.
            if (articleResponse != null) {
                List<AdvBean> advList = articleResponse.adv;
                if (advList != null && advList.size() > 0) {
                    // 取第一条显示广告即可
                    for (AdvBean advBean : articleResponse.adv) {
                        // 返回了所有广告，需要再次根据时间过滤,找到一条符合的广告即可
                        boolean isShow = ArticleParser.isNotExpired(advBean.endTime);
                        if (!isShow)
                            continue;
                        ImageViewDetailResponse.ImagesEntity imagesEntity =
                                new ImageViewDetailResponse.ImagesEntity();
                        imagesEntity.setImageUrl(advBean.imgUrl);
                        imagesEntity.advTitle = advBean.title;
                        imagesEntity.advID = advBean.advID;
                        imagesEntity.contentUrl = advBean.contentUrl;
                        imagesEntity.type = advBean.type + "";
                        imagesEntity.imageType = 1;
                        imagesEntity.adArticleType = advBean.adArticleType;
                        imagesEntity.adLinkType = advBean.adLinkType;
                        imagesEntity.articleID = advBean.articleID;
                        imagesEntity.articleLinkID = advBean.articleLinkID;
                        imageEntities.add(imagesEntity);
                        break;
                    }

                    if (initialIndex != 0 && imageEntities.size() > (initialIndex)) {
                        currentImageUrl = imageEntities.get(initialIndex).getImageUrl();
                        setupImagePager(initialIndex);
                    } else {
                        // If no advertisement survived the expiry check and the list is still
                        // empty, currentImageUrl becomes null and the pager gets an empty adapter.
                        currentImageUrl = imageEntities.size() > 0
                                ? imageEntities.get(0).getImageUrl() : null;
                        setupImagePager(0);
                    }

                    setProgressVisible(View.GONE);
                    layoutError.setVisibility(View.GONE);
                    contentBotom.setVisibility(View.VISIBLE);
                    llDetailBottom.setVisibility(View.VISIBLE);
                    layoutDetailDownloadImage.setVisibility(View.GONE);
                } else {
                    // When the response carries neither images nor advertisements, the error
                    // layout stays hidden and the progress bar is left as it was.
                    layoutError.setVisibility(View.GONE);
                }
            } else {
                layoutError.setVisibility(View.GONE);
            }
        }
        // The show event is reported for every response, including null and empty ones.
        commitDataShowAnalysis(columnFullName, newsId + "");
    }

    private void toggleCollect(boolean toCollect) {
        // isDestroyed needs Jelly Bean MR1, so on older devices the check is skipped and the
        // request goes ahead.
        if (DeviceUtils.isJellyBeanMr1OrAbove() && isDestroyed()) {
            return;
        }
        if (ReaderApplication.getInstace().isLogins) {
            if (toCollect) {
                //收藏
                if (currentImageUrl == null || currentImageUrl.length() <= 0) {
                    if (detailResponse != null) {
                        if (detailResponse != null
                                && detailResponse.getImages() != null
                                && detailResponse.getImages().size() > 0
                                && detailResponse.getImages() != null
                                && detailResponse.getImages().size() > 0) {
                            currentImageUrl = detailResponse.getImages().get(0).getImageUrl();
                        }
                    }
                }

                // A collect is sent when the detail title is known; otherwise it needs a non-empty
                // fallbackTitle and a positive newsId, and without both nothing is sent and
                // nothing is shown.
                if ((detailResponse != null && detailResponse.getTitle() != null)) {
                    sendCollectRequest("6");
                } else {
                    if (!StringUtils.isEmpty(fallbackTitle) && newsId > 0) {
                        String imgUrl = imageArrayList != null
                                && imageViewpager.getCurrentItem() < imageArrayList.size()
                                ? imageArrayList.get(imageViewpager.getCurrentItem()).imageUrl : null;
                        sendCollectRequest("6");
                    }
                }

            } else {
                //取消收藏
                sendCollectRequest("7");
                //清除数据库中保存的newsid
                CollectModel.getInstance().removeCollect(newsId + "");
            }
        } else {
            // Without a login, collecting or cancelling opens the login screen and shows a prompt
            // instead.
            Intent intent = new Intent();
            intent.setClass(context, NewLoginActivity.class);
            startActivity(intent);
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    context.getResources().getString(R.string.please_login));
        }
    }

    @OnClick({
            R.id.layout_error, R.id.lldetail_back, R.id.img_btn_detail_photo_download_news,
            R.id.img_btn_detail_share, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_comment_publish,
            R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_detail_praise_cancle
    }) public void onClick(View view) {
        // Clicks that ClickGuard judges too fast are dropped for every button in this handler.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_btn_commont_viewer: {
                // 未登录，空帐号情况跳登录页
                if (getAccountInfo() == null && !context.getResources()
                        .getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    Intent intent = new Intent(context, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    //代表登录页面是打开的评论
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    startActivity(intent);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));

                } else {
                    Intent intent = new Intent(context, CommentActivity.class);
                    Bundle bundle_frameComment = new Bundle();
                    // isInput false opens the comment list for reading; the publish button passes
                    // true instead.
                    bundle_frameComment.putBoolean("isInput", false);
                    bundle_frameComment.putInt("newsid", newsId);
                    bundle_frameComment.putString("topic", newsTitle);
                    bundle_frameComment.putInt("sourceType", 0);
                    bundle_frameComment.putInt("articleType", 1);
                    //评论时加入所属栏目
                    bundle_frameComment.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle_frameComment);
                    startActivity(intent);
                }
            }
            break;
            case R.id.img_btn_comment_publish: {
                Intent intent = new Intent();
                if (readApp.isLogins || context.getResources()
                        .getBoolean(R.bool.isOpenNotLoggedInCommitComment)) {
                    // 已登录，或者允许未登录评论
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if(StringUtils.isEmpty((getAccountInfo().getMobile()))
                                && getResources().getString(R.string.isMustBingPhone)
                                .equals("1")){//开启强制绑定手机，用户未绑定手机
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone",true);
                            bundle.putBoolean("isChangePhone",false);
                            intent.putExtras(bundle);
                            intent.setClass(context, NewRegisterActivity2.class);
                            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                                    getResources().getString(R.string.please_bing_phone_msg));
                        }else{
                            intent.setClass(context, CommentActivity.class);
                            Bundle bundle_frameComment = new Bundle();
                            bundle_frameComment.putBoolean("isInput", true);
                            bundle_frameComment.putInt("newsid", newsId);
                            bundle_frameComment.putString("topic", newsTitle);
                            bundle_frameComment.putInt("sourceType", 0);
                            bundle_frameComment.putInt("articleType", 1);
                            bundle_frameComment.putString("columnFullName", columnFullName);
                            intent.putExtras(bundle_frameComment);
                        }
                    } else {
                        intent.setClass(context, CommentActivity.class);
                        Bundle bundle_frameComment = new Bundle();
                        bundle_frameComment.putBoolean("isInput", true);
                        bundle_frameComment.putInt("newsid", newsId);
                        bundle_frameComment.putString("topic", newsTitle);
                        bundle_frameComment.putInt("sourceType", 0);
                        bundle_frameComment.putInt("articleType", 1);
                        bundle_frameComment.putString("columnFullName", columnFullName);
                        intent.putExtras(bundle_frameComment);
                    }
                } else {
                    intent.setClass(context, NewLoginActivity.class);
                    Bundle b = new Bundle();
                    //代表登录页面是打开的评论
                    b.putBoolean("isdetail", true);
                    b.putBoolean("isRedirectLogin", true);
                    intent.putExtras(b);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            context.getResources().getString(R.string.please_login));
                }
                // Every branch above sets a target class, so this always starts one of the login,
                // phone binding or comment screens.
                startActivity(intent);
            }
            break;
            case R.id.img_detail_praise: {
                // Both praise buttons call praiseNews, which only shows a notice when the article
                // is already praised.
                praiseNews();
            }
            break;
            case R.id.img_detail_praise_cancle: {
                praiseNews();
            }
            break;
            case R.id.img_btn_detail_photo_download_news: {
                // 存储权限请求
                String permissionDescription = getResources()
                        .getBoolean(R.bool.isAuthorityDenied) ? context.getResources()
                        .getString(R.string.storage) : String.format(context.getResources()
                        .getString(R.string.storage_denied), getResources()
                        .getString(R.string.app_name));
                checkPermissions(new PermissionActivity.PermissionCallback() {
                    @Override public void onGranted() {
                        downloadImage();
                    }

                    @Override public void onDenied() {
                        onPermissionsGoSetting(getString(R.string.permission_download));
                    }
                }, permissionDescription, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"});
            }
            break;
            case R.id.img_btn_detail_collect: {
                //未收藏 ==》 收藏
                toggleCollect(true);
            }
            break;
            case R.id.img_btn_detail_collect_cancle: {
                //已收藏 ==》 取消 收藏
                toggleCollect(false);
            }
            break;
            case R.id.img_btn_detail_share: {
                shareShow();
            }

            break;
            case R.id.layout_error: {
                // Tapping the error layout runs initData again as a retry.
                initData();
            }

            break;
            case R.id.lldetail_back: {
                // A page opened with the isFromGeTui flag closes through fromGetuiFinish, which
                // onKeyDown also uses for the back key.
                if (fromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
            }

            break;
            default:

                break;
        }
    }

    private void praiseNews() {

        // A praise is sent only once per screen state; when praised is true, the user only sees
        // the already-praised notice.
        if (!praised) {
            StatisticsReporter.getInstance(readApp).trackPraise();
            EventModel.getInstance().postEvent(newsId + "", "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override public void onStart() {

                }

                @Override public void onError(EventResponse e) {
                    // 请求失败时，本地保存点赞状态并累加点赞数
                    praised = PriseModel.getInstance().savePrise(context, newsId + "");
                    showPriseBtn(praised);
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.prise_sucess));
                    tvDetailPraiseNum.setText(++praiseCount + "");
                    if (tvDetailPraiseNum.getVisibility() != View.VISIBLE
                            && discussClosed != 1) {
                        tvDetailPraiseNum.setVisibility(View.VISIBLE);
                    }
                }

                @Override public void onSuccess(EventResponse t) {
                    // A null response or a false success flag goes through the same local path as
                    // an error.
                    if (t == null || !t.isSuccess()) {
                        onError(null);
                        return;
                    }

                    // 点赞成功，保存点赞状态，并将点赞数量做处理展示
                    praised = PriseModel.getInstance().savePrise(context, newsId + "");
                    showPriseBtn(t.isSuccess());
                    ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                            getResources().getString(R.string.prise_sucess));

                    int newCount = 0;
                    try {
                        // On success the count shown is the server's new total, not the old count
                        // plus one; an exception while applying it falls back to onError, which
                        // raises the local count.
                        newCount = t.getCountPraise();
                        tvDetailPraiseNum.setText(newCount + "");
                        if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                            tvDetailPraiseNum.setVisibility(View.VISIBLE);
                        }
                        showPriseBtn(true);
                        AnalyticsReporter.getInstance()
                                .reportArticleLike(columnFullName, newsId + "");
                    } catch (Exception e) {
                        onError(null);
                    }
                }
            });
        } else {
            ToastUtils.showShort(ReaderApplication.getInstace().getApplicationContext(),
                    getResources().getString(R.string.had_prise));
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // With isOpenForce on, a page-view record is uploaded as a JSON text whose values are all
        // quoted; for news 42 opened at 1000 and closed at 1060 it carries news_view_start 1000,
        // news_view_duration_end 1060 and news_view_duration 60.
        if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
            if (pageViewPresenter == null) {
                pageViewPresenter = new ClientInfoPresenter();
            }
            final long viewEndTime = System.currentTimeMillis() / 1000;
            pageViewPresenter.upload("news_page_view", "{\""
                    + "news_id"
                    + "\":\""
                    + newsId
                    + "\",\""
                    + "news_view_start"
                    + "\":\""
                    + viewStartTime
                    + "\",\""
                    + "news_view_duration_end"
                    + "\":\""
                    + viewEndTime
                    + "\",\""
                    + "news_view_duration"
                    + "\":\""
                    + (viewEndTime - viewStartTime) + "\"}");
        }
        if (requestCall != null) {
            requestCall.cancel();
            requestCall = null;
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        // Detaching the presenter keeps late responses from reaching the finished activity.
        if (detailPresenter != null) {
            detailPresenter.detachView();
        }
        // Page timing is resumed only when StatisticsReporter has a restart pending for this same
        // news id; any exception is printed and ignored so that closing the page still completes.
        try {
            // 只要还原出现错误，就直接pass，不能因为这里影响用户体验
            if (StatisticsReporter.TrackState.restartPending && (StatisticsReporter.TrackState.newsId == newsId)) {
                StatisticsReporter.getInstance(readApp)
                        .resumeTiming("\u6587\u7ae0\u8be6\u60c5\u9875");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts onPageScrolled callbacks while the last page is shown; it is reset by the pager setup
     * methods, initParams, getImageViewData and onResume.
     */
    private int pageScrollCount;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.debug("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        // 在最后一页多次滑动后进入评论页
        if (imageEntities != null && position == imageEntities.size() - 1) {
            if (pageScrollCount == 3 && discussClosed != 1) {
                Intent intent = new Intent(context, CommentActivity.class);
                Bundle bundle_frameComment = new Bundle();
                bundle_frameComment.putBoolean("isInput", false);
                bundle_frameComment.putInt("newsid", newsId);
                bundle_frameComment.putString("topic", newsTitle);
                bundle_frameComment.putInt("sourceType", 0);
                bundle_frameComment.putInt("articleType", 1);
                intent.putExtras(bundle_frameComment);
                startActivity(intent);
            }
            pageScrollCount++;
        }
        // 记录lastpage
        lastPageIndex = position;
    }

    public void shareShow() {
        // Sharing needs the detail response, so a gallery built only from a carried image list
        // cannot be shared.
        if (detailResponse != null) {
            if (getResources().getBoolean(R.bool.isShowWxMinProgram)) {
                // 截取当前页面，用于小程序分享图
                distroyWxBitmap(new EventMessages.SuccessMessageEvent(false, ""));
                shareBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(),
                        getWindow().getDecorView().getRootView().getHeight(),
                        Bitmap.Config.ARGB_8888);
                shareDecorView = getWindow().getDecorView().getRootView();
                shareDecorView.setDrawingCacheEnabled(true);
                shareDecorView.buildDrawingCache();
                shareBitmap = shareDecorView.getDrawingCache();
            }
            // Share link: the server base URL, then "/news_detail?newsid=", the news id, "_" and
            // the post_sid resource; news 42 gives a link ending in "newsid=42_" followed by that
            // resource text.
            String tUrl = ServerConfig.getInstance().getBaseUrl()
                    + "/news_detail?newsid="
                    + newsId
                    + "_"
                    + getResources().getString(R.string.post_sid);
            Dialog currentDialog = shareAlertDialog;
            // The dialog is built once and kept in shareAlertDialog; later taps show the same
            // dialog, so its title, preview and captured image stay those of the first share.
            if (currentDialog == null) {
                NewShareAlertDialog newDialog = new NewShareAlertDialog(context, columnFullName, this,
                        detailResponse.getTitle(), newsAbstract,
                        "0",
                        "0",
                        newsId + "",
                        newsId + "",
                        !StringUtils.isEmpty(sharePic) ? sharePic : currentImageUrl,
                        BitmapUtils.compressBitmap(
                                BitmapUtils.cropBitmap(shareBitmap, shareBitmap == null ? 0
                                        : shareBitmap.getHeight() - getStatusBarHeight(), true)),
                        tUrl,
                        null
                );
                shareAlertDialog = newDialog;
                newDialog.setShowPoster(
                        context.getResources().getBoolean(R.bool.isShowNewsPoster));
                shareAlertDialog.show();
            } else {
                currentDialog.show();
            }
        }
    }

    @Override public void onPageSelected(int position) {
        // Updates the counter, caption and title for the selected page; position 4 of 6 gives
        // "5/6" and "5/".
        tvPageHeade.setText((position + 1) + "/" + imageEntities.size());
        tvPageHeaderSingle.setText((position + 1) + "/");
        ImageViewDetailResponse.ImagesEntity tmpEntity = imageEntities.get(position);
        tvImgDetailContent.setText(tmpEntity.getSummary());
        if (tmpEntity.imageType == 1 && !StringUtils.isEmpty(tmpEntity.advTitle)) {
            // 广告类型
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(tmpEntity.adSubscript);
            tvImgDetailTitle.setText(tmpEntity.advTitle);
            // Advertisement titles are limited to one line, and normal titles get back the line
            // count measured in setupImagePager, or 20 if it was never measured.
            tvImgDetailTitle.setMaxLines(1); // 广告标题限制为一行
        } else {
            tvImgDetailTitle
                    .setText(detailResponse == null ? fallbackTitle : detailResponse.getTitle());
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(titleMaxLines);
        }
        // Keeping currentImageUrl on the selected page makes download, collect and share use the
        // image on screen.
        currentImageUrl = imageEntities.get(position).getImageUrl();

        // 回到顶部
        textImageScrollview.scrollTo(1, 1);

    }

    @Override public void onPageScrollStateChanged(int state) {
        Logger.debug("onPageScrollStateChanged", state + " :  : ");
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a page opened with the isFromGeTui flag, the back key is consumed and the page
        // closes through fromGetuiFinish.
        if (fromGetui && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新进度条
     *
     * @param visibility 。
     */
    public void setProgressVisible(int visibility) {
        // The visibility changes only when a theme colour string exists, so with a null colour the
        // progress bar keeps its current state; the tint is grey in gray mode and the parsed theme
        // colour otherwise.
        if (themeData53 != null) {
            String themeColor = themeData53.themeColor;
            if (themeColor != null) {
                if (themeData53.themeGray == 1) {
                    contentInitProgressbar.setProgressTintList(
                            ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setProgressTintList(
                            ColorStateList.valueOf(Color.parseColor(themeColor)));
                }
                contentInitProgressbar.setVisibility(visibility);
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // Paired with the call in onResume: false here and true there mark the end and start of a
        // visible period for this article and image.
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackPageDuration(false, newsId + "", columnId + "", columnFullName, newsTitle,
                        currentImageUrl, "");
    }

    @Override protected void onResume() {
        super.onResume();
        // Returning from the comment list opened by the last-page swipe resets the counter, so
        // that swipe can open it again.
        pageScrollCount = 0;
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackPageDuration(true, newsId + "", columnId + "", columnFullName, newsTitle,
                        currentImageUrl, "");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void setButtonBarInvisible() {
        Logger.info("imageType:", lastPageIndex + "");
        // 广告页点击时跳转广告，否则切换标题、正文与底部栏的显示
        if (imageEntities.size() > lastPageIndex
                && imageEntities.get(lastPageIndex).imageType == 1
                && !StringUtils.isEmpty(imageEntities.get(lastPageIndex).advTitle)) {
            ImageViewDetailResponse.ImagesEntity tImageEntity = imageEntities.get(lastPageIndex);
            Logger.info("imageType:", tImageEntity.advTitle);
            if (ClickGuard.isFastClick()) {
                return;
            }
            String detailUrl = tImageEntity.contentUrl;
            int type = tImageEntity.adLinkType;
            // adLinkType 1 opens a link: a URL containing the marker string checked here gets
            // "&uid=" and the logged-in user id appended and opens CreditActivity, while any other
            // non-empty URL opens the link detail page, and an empty one opens nothing.
            if (type == 1) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putString("news_title", tImageEntity.advTitle);
                b.putString("article_type", "8");
                b.putInt("news_id", tImageEntity.advID);
                //中间大图
                String leftImgUrl = tImageEntity.getImageUrl();
                //预览图
                String shareImgUrl = tImageEntity.getSharePic();
                b.putString("leftImageUrl", leftImgUrl);
                b.putString("share_pic", shareImgUrl);
                intent.putExtras(b);
                if (detailUrl != null && detailUrl.toLowerCase() != null
                        && detailUrl.contains("duiba")) {
                    //是兑吧，则直接跳转兑吧
                    final Account acctInfo = ReaderApplication.getInstace().getAccountInfo();
                    if (acctInfo != null) {
                        detailUrl += "&uid=" + acctInfo.getUid(); //当前登录用户ID
                    }
                    intent.putExtra("url", detailUrl);
                    Logger.debug("duiba url", detailUrl);
                    intent.setClass(context, CreditActivity.class);
                    context.startActivity(intent);
                } else {
                    if (StringUtils.isEmpty((detailUrl))) {
                        // 如果URL为空也不继续进行跳转
                        return;
                    }
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    context.startActivity(intent);
                }
            } else if (type == 2) {
                int article_type = tImageEntity.adArticleType;
                int linkID = tImageEntity.articleLinkID;
                int articleID = tImageEntity.articleID;
                String advertisingTitle = tImageEntity.advTitle;

                Bundle bundle = new Bundle();
                // For adLinkType 2 the ids depend on the article type: types 6 and 3 pass linkID
                // as "id", and type 20 passes linkID as "aid"; for example type 6 with linkID 11
                // and articleID 22 gives id 11 and aid 22.
                bundle.putInt("id",
                        article_type == 6 || article_type == 3 ? linkID : articleID);
                bundle.putInt("aid", article_type == 20 ? linkID : articleID);
                bundle.putString("ti", advertisingTitle);
                bundle.putInt("ty", article_type);
                bundle.putString("link", detailUrl); //跳转的链接
                Intent intent = getActivityFromLinkType(bundle);
                // getActivityFromLinkType may return null, and then nothing opens.
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else {
            // Animations are recreated and old ones cleared on each toggle, so a tap during a
            // running animation starts fresh instead of stacking.
            initAnimations();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();
            // Hiding uses INVISIBLE for the caption, so the pager area keeps its layout, and GONE
            // for the header and bars; the download layout appears in their place until the next
            // tap brings them back.
            if (controlsVisible) {
                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE);
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);
                controlsVisible = false;
                contentBotom.setAnimation(outToBottomAnim);
                layoutDetailDownloadImage.setAnimation(inFromRightAnim);
                textImageScrollview.setAnimation(outToBottomAnim);
                tvPageHeade.setAnimation(inFromTopAnim);
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);
                llDetailBottom.setVisibility(View.VISIBLE);
                layoutDetailDownloadImage.setVisibility(View.GONE);
                controlsVisible = true;
                contentBotom.setAnimation(inFromRightAnim);
                layoutDetailDownloadImage.setAnimation(outToBottomAnim);
                textImageScrollview.setAnimation(inFromRightAnim);
                tvPageHeade.setAnimation(outToTopAnim);
            }
        }
    }
}
