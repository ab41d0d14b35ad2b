package com.tallalia.webview.newsdetail;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.CommentBaseActivity;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.newsdetail.fragments.IntroductionFragment;
import com.tallalia.webview.newsdetail.view2.LivingView;
import com.tallalia.webview.pay.PayCommentBean;
import com.tallalia.webview.pay.view.PayCallback;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LivingListItemDetailActivity extends CommentBaseActivity implements LivingView, View.OnClickListener, ViewPager.OnPageChangeListener, PayCallback {
    @BindView(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    IntroductionFragment introductionFragment;
    int liveFlag ;
    String channelGroupId = "";

    @BindView(R.id.tv_live_order)
    TextView tvLiveOrder;
    @BindView(R.id.tv_live_top_info_status)
    TypefaceTextView tvLiveTopInfoStatus;
    @BindView(R.id.tv_live_top_app_name)
    TextView tvLiveTopAppName;
    @BindView(R.id.see_list_item_Introduction_btn_living)
    TextView seeListItemIntroductionBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_iv_user)
    ImageView seeListItemDetailIvUser;
    @BindView(R.id.see_list_item_detail_lay_user)
    LinearLayout seeListItemDetailLayUser;
    @BindView(R.id.see_list_item_detail_comment)
    TextView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.see_list_item_detail_footer)
    LinearLayout seeListItemDetailFooter;
    @BindView(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @BindView(R.id.zoom_context)
    TextView zoomContext;
    @BindView(R.id.live_state_text)
    TextView liveStateText;
    @BindView(R.id.ratio_framelayout)
    RatioFrameLayout ratio_framelayout;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @BindView(R.id.btn_startAlert)
    TextView btn_startAlert;
    @BindView(R.id.img_live_top_icon)
    ImageView ivLiveTopIcon;
    private Drawable placeholderDrawable;
    private LivingPagerAdapter pagerAdapter;
    private int accentColor;
    private LayerDrawable layerDrawable;
    private LayerDrawable bufferDrawable;

    // 分享的内容图
    private Bitmap coverBitmap;
    private View cacheView;

    private int closeTheStory;// 故事性开关
    private int discussClosed;// 讨论功能开关

    private String liveUrl;
    private int lineStatus;
    private String sharePath;
    private boolean isFullScreen = false;
    private String contentHtml = "";
    private String userFaceUrl = "";
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int liveShowOrder = 0;

    private class LivingPagerAdapter extends FragmentStatePagerAdapter {
        public LivingPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.SuccessMessageEvent messageEvent) {
        // On API 21 and above this handler returns at once, so the drawing cache and cover bitmap
        // are released here only on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // All three must be non-null; otherwise nothing is released and no toast is shown.
        if (messageEvent != null && cacheView != null && coverBitmap != null) {
            cacheView.destroyDrawingCache();
            cacheView.setDrawingCacheEnabled(false);
            // Checking isRecycled first keeps a second event from recycling the same bitmap twice.
            if (!coverBitmap.isRecycled()) {
                coverBitmap.recycle();
                coverBitmap = null;
            }
            if (!StringUtils.isEmpty(messageEvent.message))
                ToastUtils.show(context, messageEvent.message);
        }
    }

    @Override
    protected void initViews() {
        setProgressVisible(View.VISIBLE);
        startTime = System.currentTimeMillis() / 1000;
        int screenWidth = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams1 = zoomContext.getLayoutParams();
        // Half the screen width, e.g. 1080 px gives 540 px.
        layoutParams1.width = screenWidth / 2;
        zoomContext.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = liveStateText.getLayoutParams();
        // Screen width minus 200 dp, e.g. 1080 px at density 3 gives 1080 - 600 = 480 px.
        layoutParams2.width = screenWidth - DensityUtils.dip2px(context, 200);
        liveStateText.setLayoutParams(layoutParams2);
        // themeGray 1 means grey, 0 means the configured theme colour, and any other value means
        // the bundled theme colour.
        if (themeData.themeGray == 1) {
            accentColor = getResources().getColor(R.color.one_key_grey);
            tvLiveTopInfoStatus.setTextColor(accentColor);//文字颜色
            ImageUtils.applyGrayFilter(ivLiveTopIcon);//图标置灰
        } else if (themeData.themeGray == 0) {
            // themeColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this
            // throws IllegalArgumentException.
            accentColor = Color.parseColor(themeData.themeColor);
            tvLiveTopInfoStatus.setTextColor(accentColor);//文字颜色
        } else {
            accentColor = getResources().getColor(R.color.theme_color);
            tvLiveTopInfoStatus.setTextColor(accentColor);
        }
        tvLiveTopAppName.setTextColor(accentColor);//文字颜色
        seeListItemIntroductionBtnLiving.setTextColor(accentColor);//文字颜色
        seeListItemDetailBtnLiving.setTextColor(getResources()
                .getColor(R.color.text_color_999));
        seeListItemDetailBtnDiscussing.setTextColor(getResources()
                .getColor(R.color.text_color_999));
        tvLiveOrder.setTextColor(BitmapUtils.createColorStateList(getResources()
                        .getColor(R.color.text_color_999), accentColor, accentColor,
                accentColor));
        ShapeDrawable shapedrawble1 = new ShapeDrawable();
        shapedrawble1.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble1.getPaint().setColor(accentColor);
        ShapeDrawable shapedrawble2 = new ShapeDrawable();
        shapedrawble2.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble2.getPaint().setColor(getResources().getColor(R.color.white));
        ShapeDrawable shapedrawble3 = new ShapeDrawable();
        shapedrawble3.getPaint().setStyle(Paint.Style.FILL);
        shapedrawble3.getPaint().setColor(getResources().getColor(R.color.white));
        // The second layer is white in both stacks and is inset only at the bottom, so just a
        // strip of the first layer shows below it.
        Drawable[] layerProgress = new Drawable[]{shapedrawble1, shapedrawble3};
        Drawable[] layerSecondaryProgress = new Drawable[]{shapedrawble2, shapedrawble3};
        layerDrawable = new LayerDrawable(layerProgress);
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        // A bottom inset of 2 dp leaves an accent strip 2 dp high, e.g. 6 px at density 3.
        layerDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(context, 2));

        bufferDrawable = new LayerDrawable(layerSecondaryProgress);
        bufferDrawable.setLayerInset(0, 0, 0, 0, 0);
        // The same 2 dp inset, but here the strip underneath is white.
        bufferDrawable.setLayerInset(1, 0, 0, 0, DensityUtils.dip2px(context, 2));

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(accentColor);
        // GradientDrawable takes the corner radius in pixels, so its apparent size changes with
        // screen density.
        drawable.setCornerRadius(36);

        btn_startAlert.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, drawable
                , getResources().getDrawable(
                        R.drawable.shape_live_alert_gray)
                , getResources().getDrawable(R.drawable.shape_live_alert_gray)
                , getResources().getDrawable(
                        R.drawable.shape_live_alert_gray)));
        EventBus.getDefault().register(this);

        commitCommentPresenterIml = new CommentActionPresenter(this, this);
        seeListItemDetailHeader.setVisibility(View.GONE);
        // The first touch sets full screen. Once in full screen, only a lineStatus other than 0 or
        // 1 clears it.
        ratio_framelayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFullScreen) {
                    if (lineStatus != 0 && lineStatus != 1) {
                        isFullScreen = false;
                    }
                } else {
                    isFullScreen = true;
                }
                // Returning false leaves the event unconsumed, so the layout still gets its normal
                // touch handling.
                return false;

            }
        });
        //直播头图
        String bigImgPath = "";
        // The themed placeholder needs both placeholderImg to be set and bitmap_md31.png to exist
        // in the theme folder; otherwise holder_31 is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)
                && new File(AppPaths.themeImageDir + "/bitmap_md31"
                + ".png")
                .exists()) {//有主题
            bigImgPath = AppPaths.themeImageDir + "/bitmap_md31"
                    + ".png";
            placeholderDrawable = new BitmapDrawable(BitmapUtils
                    .getBitmapFromPath(bigImgPath));
        } else {//没有主题
            placeholderDrawable = context.getResources().getDrawable(
                    R.drawable.holder_31);
        }
        //直播头图结束

        loadLiveInfo();
    }

    @Override
    public void getArticalPayUserListView(PayCommentBean bean) {
        // Needs a successful result with at least one entry; only the first entry's face is shown.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0 && bean.isSuccess()) {
            seeListItemDetailLayUser.setVisibility(View.VISIBLE);
            userFaceUrl = ((PayCommentBean.ListBean) bean.getList().get(0)).getFaceUrl();
            Glide.with(context).load(userFaceUrl).centerCrop().placeholder(R.drawable.sub_normal_icon11)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(seeListItemDetailIvUser);
            if (themeData.themeGray == 1) {
                ImageUtils.applyGrayFilter(imgRefreshBg);
            }
        } else {
            seeListItemDetailLayUser.setVisibility(View.GONE);
        }
    }

    @Override
    public void getArticle(HashMap articleMap) {
        // Each key is optional. A missing key keeps the earlier value, which is 0 for the int
        // fields. Text that is not an integer throws NumberFormatException.
        if (articleMap.get("shareClosed") != null) {
            liveFlag = Integer.valueOf(articleMap.get("shareClosed")
                    .toString());
        }
        if (articleMap.get("liveShowOrder") != null) {
            liveShowOrder = Integer.valueOf(articleMap.get("liveShowOrder")
                    .toString());
        }
        if (articleMap.get("closeTheStory") != null) {
            closeTheStory = Integer.valueOf(articleMap.get("closeTheStory").toString());
        }
        if (articleMap.get("discussClosed") != null) {
            discussClosed = Integer.valueOf(articleMap.get("discussClosed").toString());
        }
        if (articleMap.get("sharePic") != null) {
            sharePath = articleMap.get("sharePic").toString();
        }

        // This only hides the share button, so a later article whose flag is not 1 leaves it
        // hidden.
        if (liveFlag == 1) {//禁止分享
            seeListItemDetailShare.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the comment entry's space, so the footer layout does not shift.
        seeListItemDetailComment.setVisibility(discussClosed == 1 ? View.INVISIBLE : View.VISIBLE);
        // The whole footer is hidden only when both discussion and sharing are closed.
        if (discussClosed == 1 && liveFlag == 1) {
            seeListItemDetailFooter.setVisibility(View.GONE);
        }


        // The first call sets up the pager; later calls reuse the same adapter instead of
        // replacing it.
        if (pagerAdapter == null) {

            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not rebuild them.
            viewpagerDetailFragmentContent.setOffscreenPageLimit(2);

            viewpagerDetailFragmentContent.addOnPageChangeListener(this);
            pagerAdapter = new LivingPagerAdapter(getSupportFragmentManager());
            viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        } else
            pagerAdapter.notifyDataSetChanged();
        // The fragment may not exist yet; contentHtml is passed as is and may still be the empty
        // default.
        if (introductionFragment != null) {
            introductionFragment.setHtmlContent(contentHtml);
        }
    }

}
