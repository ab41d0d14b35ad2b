/*
 * Builds a horizontally scrolling strip of recommended small-video cards inside a shared list-item
 * layout, and opens the matching player or list screen when parts of it are tapped. The full
 * constructor stores its arguments and then runs three steps in order: it inflates and wires the
 * layout (filling the cards when there are articles), binds the title and "more" clicks, and
 * builds a themed stroke drawable. refreshData swaps in new extras and articles and rebuilds the
 * cards. Registered as a scroll listener, the strip moves sideways in step with vertical scrolling
 * when the show style is "4", and lastScrollX carries state between those callbacks.
 */
package com.tallalia.webview.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.EventMessages;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.event.scroll.EventListener;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.smallVideo.SmallVideoListPlayerActivity;
import com.tallalia.webview.subscribe.presenter.SubFollowPresenter;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐订阅小视频
 */
public class SmallVideoRecHorizotalList extends LinearLayout implements SubscribeBaseView, View.OnClickListener,EventListener {
    private Context context;
    private String title;
    private String showType;
    private String category;
    private List<RecSubColumn.RecArticlesBean> articles;
    private List<RecSubColumn.RecSubsBean> subs;
    private boolean hasCover;
    private String tag;
    private String sourceTag;
    private String subTag;
    /**
     * Free-form options keyed by name, such as subShowStyle, titleType, subShowMoreType,
     * subShowMoreCid, subShowMoreCidName and recName. The "more" click reads this map again each
     * time it fires, so it sees whatever refreshData last stored.
     */
    private HashMap<String, String> extras;
    private String alias;
    private boolean showCover;
    private boolean showMore;
    private int index;
    private String subShowMoreType;
    private String subShowMoreCid;
    private String subShowMoreCidName;
    private String titleType;

    /**
     * Set only in the full constructor: it is the extras value, or "3" when that value is empty,
     * and stays null when extras is null. Only "4" turns on the scroll-linked horizontal movement.
     */
    private String subShowStyle;
    /**
     * Shared cache instance; getAccountInfo reads the cached login entry from it.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private SubFollowPresenter dataLoader = null;

    /**
     * Overwritten by the full constructor argument and otherwise left at 1.
     */
    private int listStyle = 1;

    private TypefaceTextView subMoreTvNew;

    private TextView subMoreTv;
    private RecyclerView style2RecyclerView;
    private RecyclerView style3RecyclerView;
    private TextView subMoreTv2;
    private LinearLayout styleParentLayout;
    private LinearLayout style2ParentLayout;
    private LinearLayout subHomeBigContextLayout;

    private RelativeLayout specialMore2Layout2;
    private RelativeLayout leagueParentLayout;
    private RecyclerView leagueRecyclerView;

    private LinearLayout titleTypeLayout;

    private RatioFrameLayout ratio2Layout;
    private RatioFrameLayout ratio2LayoutRight;

    private TypefaceTextView style2RightInto;
    private TypefaceTextView subType2Second;
    private View subView2Second;

    private RelativeLayout specialMoreLayout2;

    private TypefaceTextViewInCircle newsItemTitle;
    private TypefaceTextViewInCircle newsItemTypeLeft;
    private TypefaceTextViewInCircle newsItemCopyright;
    private TypefaceTextViewInCircle readCount;
    private TypefaceTextViewInCircle newsItemPublishTime;
    private TypefaceTextViewInCircle newsItemType;
    private TypefaceTextViewInCircle newsItemLivingTime;
    private RoundImageView newsItemBigImage;

    private ImageView newsItemTagImage;

    private TypefaceTextViewInCircle newsItemTag;

    private LinearLayout specialHomeLayout;
    private LinearLayout specialContextLayout;
    private TextView specialTitleTv;
    private TextView specialTitleTv2;
    private TypefaceTextView specialTitleTv2Second;
    private RelativeLayout specialMoreLayout;

    private boolean imageLeft;
    /**
     * Resolved twice, first in initViews for the tag label and bar, then again in
     * initStrokeDrawable. Both times it uses the same themeGray rule, so the second pass gives the
     * same color.
     */
    private int themeColor;
    /**
     * Cast of the application context, which holds the global flags read here: isWiFi, themeGray
     * and themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private TypefaceTextView story1Abstract;
    private TypefaceTextView story2Abstract;
    private TypefaceTextView story3Abstract;
    private TypefaceTextView story4Abstract;
    private TypefaceTextView story1Time;
    private TypefaceTextView story2Time;
    private TypefaceTextView story3Time;
    private TypefaceTextView story4Time;
    private TypefaceTextView story1Title;
    private TypefaceTextView story2Title;
    private TypefaceTextView story3Title;
    private TypefaceTextView story4Title;

    private TypefaceTextView story1See;
    private TypefaceTextView story2See;
    private TypefaceTextView story3See;
    private TypefaceTextView story4See;
    private TypefaceTextView story1LivingTag;
    private TypefaceTextView story1LivingTime;
    private TypefaceTextView story4LivingTime;
    private EllipsisTextView story4LivingTag;
    private RoundImageView story1Image;
    private RoundImageView story4Image;
    private RoundImageView story4ImageRight;
    private LinearLayout story1Click;
    private RelativeLayout story2Click;
    private RelativeLayout story3Click;
    private LinearLayout story4Click;
    private ImageView story1Icon;
    private ImageView story1PlayIcon;
    private ImageView story4Icon;
    private ImageView story4PlayIcon;
    private ImageView story4PlayIconRight;
    private SlideHorizontalScrollView horizontalScroll;
    /**
     * Rounded outline drawable with a 1 px theme-colored stroke, built once in initStrokeDrawable.
     */
    private GradientDrawable strokeDrawable;

    /**
     * Title views that openVideoPlayer greys out. When the list is non-empty, it must hold at
     * least index + 1 entries for any index passed in.
     */
    List<TextView> titleViews = new ArrayList<>();
    View rootView;
    private View topSplitLine;
    private View bottomSplitLine;

    /**
     * Layout-inflation constructors only call super. They inflate no layout, register for no
     * scroll events and set no fields, so the view stays empty and every view field stays null.
     */
    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigns every field before initViews runs, because initViews reads tag, articles and extras.
     * bindTitleAndMoreClicks then needs the views that initViews found, and showType must be
     * non-null for it. initStrokeDrawable runs last and sets themeColor again.
     */
    public SmallVideoRecHorizotalList(Context context, String title, String showType, String category, List<RecSubColumn.RecArticlesBean> articles, int listStyle, List<RecSubColumn.RecSubsBean> subs, boolean hasCover, String tag, String sourceTag, String subTag, HashMap<String, String> extras, String alias, boolean showCover, boolean showMore, int index) {
        super(context);
        this.context = context;
        this.title = title;
        this.showType = showType;
        this.category = category;
        this.articles = articles;
        this.listStyle = listStyle;
        this.subs = subs;
        this.hasCover = hasCover;
        this.tag = tag;
        this.sourceTag = sourceTag;
        this.subTag = subTag;
        this.extras = extras;
        this.alias = alias;
        this.showCover = showCover;
        this.showMore = showMore;
        this.index = index;

        // When extras has no usable subShowStyle, it defaults to "3", which leaves the
        // scroll-linked movement switched off.
        if (extras != null) {
            this.subShowStyle = extras.get("subShowStyle");
            if (StringUtils.isEmpty(this.subShowStyle)) {
                this.subShowStyle = "3";
            }
        }


        this.initViews();
        this.bindTitleAndMoreClicks();
        this.initStrokeDrawable();
    }


    /**
     * The SubscribeBaseView loading and error callbacks have empty bodies, so this view never
     * shows a loading, network-error or error state.
     */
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
    public void showError(String error) {

    }

    /**
     * 适配视频展现类型
     */
    private void fillVideoItems(View bodyView, LinearLayout specialContextLayout) {
        // Switches the shared layout into its video mode: the title-type row, the story block and
        // the second "more" row are hidden, while the horizontal scroller and the first "more" row
        // are shown.
        titleTypeLayout.setVisibility(View.GONE);
        styleParentLayout.setVisibility(View.GONE);
        specialMoreLayout2.setVisibility(View.GONE);
        horizontalScroll.setVisibility(View.VISIBLE);
        specialMoreLayout.setVisibility(View.VISIBLE);

        // Turns off the scroller's slide interception for the cards.
        horizontalScroll.setInterceptSlide(false);

        // Clears earlier cards first, so a later call from refreshData rebuilds the strip instead
        // of adding a second copy of it.
        specialContextLayout.removeAllViews();
        // One card per article, in list order. An empty list leaves the strip blank, and a null
        // list throws here.
        for (int i = 0; i < articles.size(); i++) {
            View videoview = View.inflate(context, R.layout.small_video_rec, null);

            specialContextLayout.addView(videoview);

            final ImageView smallVImageView = videoview.findViewById(R.id.small_video_img);
            final TextView smallVNameTV = videoview.findViewById(R.id.small_video_item_name_title);

            // Copies the loop counter into a final local so the click listener can capture it.
            final int itemIndex = i;

            LinearLayout itemLay = videoview.findViewById(R.id.itemLay);
            // The card passes only its position. openVideoPlayer looks the article up in the
            // current articles list when the card is tapped.
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoPlayer(itemIndex, null);
                }
            });

            //设置宽度
            ViewGroup.LayoutParams params = itemLay.getLayoutParams();
            // Fixed card size of 140 by 240 dp, converted to pixels for the current screen
            // density.
            params.width = com.tallalia.webview.util.DensityUtils.dp2px(context, 140);
            params.height = com.tallalia.webview.util.DensityUtils.dp2px(context, 240);
            itemLay.setLayoutParams(params);

            MarginLayoutParams mParams = (MarginLayoutParams) itemLay.getLayoutParams();
            int marginLeft, marginRight, marginTop, marginBottom;
            // Margins give a 10 dp inset at the outer ends and an 8 dp gap between cards. The
            // single-card test comes before the last-card test, so a lone card gets only a 10 dp
            // left margin. With three cards: card 0 gets left 10 and right 8, card 1 gets right 8,
            // and card 2 gets right 10.
            if(articles.size()==1) {
                marginLeft = com.tallalia.webview.util.DensityUtils.dp2px(context, 10);
                marginRight = 0;
                marginTop = 0;
                marginBottom = 0;
            }else if(articles.size()==(i+1)) {
                marginRight = com.tallalia.webview.util.DensityUtils.dp2px(context, 10);
                marginLeft = 0;
                marginTop = 0;
                marginBottom = 0;
            }else if(i ==0) {
                marginLeft = com.tallalia.webview.util.DensityUtils.dp2px(context, 10);
                marginTop = 0;
                marginRight = com.tallalia.webview.util.DensityUtils.dp2px(context, 8);
                marginBottom = 0;
            }else {
                marginRight = com.tallalia.webview.util.DensityUtils.dp2px(context, 8);
                marginLeft = 0;
                marginTop = 0;
                marginBottom = 0;
            }
            mParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            itemLay.setLayoutParams(mParams);


            // The title is set in both branches below; only the cover image depends on the network
            // flag.
            RecSubColumn.RecArticlesBean article = articles.get(i);
            smallVNameTV.setText(article.getTitle());

            // With isWiFi false, no cover is loaded. The 9:16 placeholder is shown instead, and
            // the grayscale step further down is skipped.
            if (themeData.isWiFi == false){
                smallVImageView.setImageDrawable(context.getResources()
                        .getDrawable(R.drawable.holder_big_916));
            }else {
                // The cover comes from the first video's image URL. With no videos the URL stays
                // an empty string, and Glide is still asked to load it.
                List<RecSubColumn.VideoBean> videoBeans = article.getVideos();
                String videoCoverImg = "";
                if(videoBeans!=null && videoBeans.size()>0) {
                    videoCoverImg = videoBeans.get(0).getImageUrl();
                }

                final String finalVideoCoverImg = videoCoverImg;
                // The first load goes into a custom target rather than straight into the
                // ImageView. Its callbacks paint a black background behind the image, show the
                // placeholder while loading, and choose the final scaling once the real size of
                // the cover is known.
                Glide.with(SmallVideoRecHorizotalList.this.context).load(videoCoverImg).centerCrop().dontAnimate().placeholder(R.drawable.holder_big_916)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                            @Override
                            public void onLoadFailed(Drawable placeholder) {
                                super.onLoadFailed(placeholder);
                                smallVImageView.setBackgroundColor(Color.BLACK);
                            }

                            @Override
                            public void onLoadStarted(Drawable errorDrawable) {
                                super.onLoadStarted(errorDrawable);
                                // Shows the placeholder while the request runs.
                                smallVImageView.setImageDrawable(SmallVideoRecHorizotalList.this.getResources()
                                        .getDrawable(R.drawable.holder_big_916));
                            }

                            @Override
                            public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                smallVImageView.setBackgroundColor(Color.BLACK);

                                // Converts the loaded drawable to a bitmap only to read its pixel
                                // width and height.
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                                smallVImageView.setImageDrawable(drawable);
                                // The test below multiplies and divides by itemWidth, so it
                                // reduces to height < width. A 1280x720 cover gives 0.5625 ×
                                // itemWidth, which is below itemWidth, so it is reloaded with
                                // centerInside and the whole landscape frame shows on black. A
                                // 720x1280 cover gives about 1.78 × itemWidth, so it is reloaded
                                // with centerCrop. A square cover gives exactly itemWidth, which
                                // is not below it, so it is also cropped.
                                float itemWidth= DensityUtils.dp2px(context, 140);
                                smallVImageView.getLayoutParams();
                                // 按封面宽高比选择不同的裁剪方式
                                if (bitmap.getHeight()*itemWidth/bitmap.getWidth()<itemWidth) {
                                    smallVImageView.setVisibility(View.VISIBLE);
                                    // This second request loads the same URL straight into the
                                    // ImageView. It replaces the drawable set just above, with the
                                    // scaling chosen by the test.
                                    Glide.with(SmallVideoRecHorizotalList.this.context).load(finalVideoCoverImg).centerInside().dontAnimate().into(smallVImageView);
                                }else {
                                    Glide.with(SmallVideoRecHorizotalList.this.context).load(finalVideoCoverImg).centerCrop().dontAnimate().into(smallVImageView);
                                }
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                                smallVImageView.setBackgroundColor(Color.BLACK);
                            }
                        });

                // When themeGray is 1, the grayscale filter is applied to the image view for as
                // long as the card exists.
                if (themeData.themeGray == 1) {
                    ImageUtils.setGrayscale(smallVImageView);
                }
            }

        }
    }


    @SuppressLint("NewApi")
    private void initViews() {
        // The root is inflated without a parent and attached to this layout further down. Every
        // findViewById call below depends on the ids in this one shared layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        specialHomeLayout = (LinearLayout) rootView.findViewById(R.id.item_special_home_zong);
        // Registers this instance for the vertical-scroll callbacks (onScrollUp, onScrollDown,
        // onScrollReset, onScrollEnd). Every instance built with the full constructor registers
        // here.
        ScrollLocationHelper.getInstance().register(this);

        specialTitleTv = (TextView) rootView.findViewById(R.id.item_special_title_tv);
        specialTitleTv2 = (TextView) rootView.findViewById(R.id.item_special_title_tv2);
        specialContextLayout = (LinearLayout) rootView.findViewById(R.id.news_special_context_lay);
        specialMoreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more);
        specialMoreLayout2 = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2);
        subMoreTv = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv);
        subMoreTv2 = (TextView) rootView.findViewById(R.id.news_sub_item_more_tv2);

        TextView subType = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type);
        TextView subType2 = (TextView) rootView.findViewById(R.id.news_list_item_single_sub_type2);
        View subView = rootView.findViewById(R.id.news_list_item_single_sub_view);
        View subView2 = rootView.findViewById(R.id.news_list_item_single_sub_view2);

        titleTypeLayout = (LinearLayout) rootView.findViewById(R.id.titleTypeLayout);
        styleParentLayout = (LinearLayout) rootView.findViewById(R.id.new_style_parent_layout);
        horizontalScroll = (SlideHorizontalScrollView) rootView.findViewById(R.id.horizontal_scrollview);

        story1Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_1_img);
        story1Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_tv);
        story1Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_abs);
        story1See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_see);
        story1Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_time);

        story2Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_tv);
        story2Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_abs);
        story2See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_see);
        story2Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_2_time);

        story3Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_tv);
        story3Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_abs);
        story3See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_see);
        story3Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_3_time);

        story4Image = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img);
        story4ImageRight = (RoundImageView) rootView.findViewById(R.id.story_tpye_4_img_right);
        story4Title = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_tv);
        story4Abstract = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_abs);
        story4See = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_see);
        story4Time = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_time);
        story1LivingTag = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_living_tag);
        story4LivingTag  = (EllipsisTextView) rootView.findViewById(R.id.story_tpye_4_living_tag);
        story1LivingTime = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_1_living_time);
        story4LivingTime = (TypefaceTextView) rootView.findViewById(R.id.story_tpye_4_living_time);

        story1Click = (LinearLayout) rootView.findViewById(R.id.story_type1_click);
        story2Click = (RelativeLayout) rootView.findViewById(R.id.story_type2_click);
        story3Click = (RelativeLayout) rootView.findViewById(R.id.story_type3_click);
        story4Click = (LinearLayout) rootView.findViewById(R.id.story_type4_click);

        story1Icon = (ImageView) rootView.findViewById(R.id.story_tpye_1_icon);
        story1PlayIcon = (ImageView) rootView.findViewById(R.id.story_tpye_1_playicon);
        story4PlayIcon = (ImageView) rootView.findViewById(R.id.story_tpye_4_playicon);
        story4PlayIconRight = (ImageView) rootView.findViewById(R.id.story_tpye_4_playicon_right);
        story4Icon = (ImageView) rootView.findViewById(R.id.story_tpye_4_icon);
        story4Icon = (ImageView) rootView.findViewById(R.id.story_tpye_4_icon);
        ratio2Layout = (RatioFrameLayout) rootView.findViewById(R.id.ratio2_layout);
        ratio2LayoutRight = (RatioFrameLayout) rootView.findViewById(R.id.ratio2_layout_right);
        // Each of the four story blocks goes through onClick, which maps it to a fixed article
        // index from 0 to 3.
        story1Click.setOnClickListener(this);
        story2Click.setOnClickListener(this);
        story3Click.setOnClickListener(this);
        story4Click.setOnClickListener(this);


        subMoreTvNew = (TypefaceTextView) rootView.findViewById(R.id.news_sub_item_more_tv_new);
        style2ParentLayout = (LinearLayout) rootView.findViewById(R.id.new_style2_parent_layout);
        style2RightInto = (TypefaceTextView) rootView.findViewById(R.id.news_style2_right_into);
        subType2Second = (TypefaceTextView) rootView.findViewById(R.id.news_list_item_single_sub_type2_2);
        subView2Second = rootView.findViewById(R.id.news_list_item_single_sub_view2_2);
        specialTitleTv2Second = (TypefaceTextView) rootView.findViewById(R.id.item_special_title_tv2_2);

        style2RecyclerView = (RecyclerView) rootView.findViewById(R.id.new_style2_recyclerview);
        bottomSplitLine = rootView.findViewById(R.id.bottom_splite_line);
        topSplitLine = rootView.findViewById(R.id.top_splite_line);
        specialMore2Layout2 = (RelativeLayout) rootView.findViewById(R.id.rl_news_item_single_special_more2_2);

        style3RecyclerView = (RecyclerView) rootView.findViewById(R.id.new_style3_recy_layout);
        leagueParentLayout = (RelativeLayout) rootView.findViewById(R.id.league_parent_layout);
        leagueRecyclerView = (RecyclerView) rootView.findViewById(R.id.league_reyclerview);


       newsItemTitle = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_title);
        newsItemTypeLeft = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_type_left);
        newsItemCopyright = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_copyright);
        readCount = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_read_count);
        newsItemPublishTime = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_publish_time);
        newsItemType = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_type);
        newsItemLivingTime = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_living_time);
        newsItemBigImage = (RoundImageView) rootView.findViewById(R.id.img_news_item_big_riv_image);
        newsItemTagImage = (ImageView) rootView.findViewById(R.id.img_news_item_tag);
        subHomeBigContextLayout = (LinearLayout) rootView.findViewById(R.id.item_sub_home_big_context_lay);
        newsItemTag   = (TypefaceTextViewInCircle) rootView.findViewById(R.id.tv_news_item_tag);
        //新闻布局二右侧进入view
        style2RightInto.setOnClickListener(this);

        // themeGray 1 selects the grey palette, and 0 parses the configured color string.
        // Color.parseColor throws IllegalArgumentException on a malformed string. Any other value
        // falls back to the built-in theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);

        } else {
            themeColor = getResources().getColor(R.color.theme_color);

        }
        // A non-empty tag shows the text labels on a rounded theme-colored background and hides
        // the plain color bars. An empty or null tag does the reverse: it shows the bars in
        // themeColor and hides the labels.
        if ( tag != null &&!tag.equals("") ) {
            subType.setVisibility(View.VISIBLE);
            subType2.setVisibility(View.VISIBLE);
            subType2Second.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            subView2.setVisibility(View.GONE);
            subView2Second.setVisibility(View.GONE);
            subType.setText(tag);
            subType2.setText(tag);
            subType2Second.setText(tag);
            subType.setTextColor(context.getResources().getColor(R.color.white));
            subType2.setTextColor(context.getResources().getColor(R.color.white));
            // One drawable with a 5 px corner radius is shared as the background of all three
            // labels.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setColor(themeColor);
            subType.setBackgroundDrawable(gradientDrawable);
            subType2.setBackgroundDrawable(gradientDrawable);
            subType2Second.setBackgroundDrawable(gradientDrawable);

        } else {
            subView.setVisibility(View.VISIBLE);
            subView2.setVisibility(View.VISIBLE);
            subView2Second.setVisibility(View.VISIBLE);
            subType.setVisibility(View.GONE);
            subType2.setVisibility(View.GONE);
            subType2Second.setVisibility(View.GONE);
            subView.setBackgroundColor(themeColor);
            subView2.setBackgroundColor(themeColor);
            subView2Second.setBackgroundColor(themeColor);
        }
        // The card content only becomes part of this view here, after every lookup and styling
        // step above.
        this.addView(rootView);
        // imageLeft is true only when the newListImageIsLeft string resource equals "0".
        this.imageLeft = this.context.getResources().getString(R.string.newListImageIsLeft).equals("0");
        // A horizontal orientation lets the cards added by fillVideoItems line up side by side
        // inside the scroller.
        specialContextLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Cards are built only when there are articles. In that case extras must be non-null,
        // because containsKey is called on it directly. Keys that are absent leave the fields at
        // their previous value, which is null here.
        if (this.articles != null && this.articles.size() > 0) {
            if(extras.containsKey("titleType")){
                this.titleType = extras.get("titleType");
            }
            if(extras.containsKey("subShowMoreType")){
                this.subShowMoreType = extras.get("subShowMoreType");
            }
            if(extras.containsKey("subShowMoreCidName")){
                this.subShowMoreCidName = extras.get("subShowMoreCidName");
            }
            if(extras.containsKey("subShowMoreCid")){
                this.subShowMoreCid = extras.get("subShowMoreCid");
            }
            // Only a subShowMoreType of "1", in any letter case, shows the "more" entries.
            // Otherwise they are set to INVISIBLE, which keeps their space in the layout.
            if(!StringUtils.isEmpty(subShowMoreType)&&"1".equalsIgnoreCase(subShowMoreType)){
                style2RightInto.setVisibility(View.VISIBLE);
                subMoreTv.setVisibility(View.VISIBLE);
            }else {
                style2RightInto.setVisibility(View.INVISIBLE);
                subMoreTv.setVisibility(View.INVISIBLE);
            }
            fillVideoItems(rootView,specialContextLayout);

        }
    }

    /**
     * Width minus horizontal padding. It is 0 or less before the first layout pass, because
     * getWidth is 0 until then.
     */
    private int getAvailableWidth() {
        return this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
    }
    /**
     * With a null article, the title at index is greyed out and the article is looked up in
     * articles, so index must be within the list. The player gets a one-element list holding only
     * this video's fileID, a start position of 0, the same id as aid, and a column id of "0".
     */
    private void openVideoPlayer(int index,RecSubColumn.RecArticlesBean article){
        if (article ==null) {
            if(titleViews.size()>0 &&titleViews.get(index)!=null){
                titleViews.get(index).setTextColor(context.getResources().getColor(R.color.dark_gray));
            }
            article = articles.get(index);
        }

        article.getArticleType();

        // The player screen receives just this one video, not the whole strip.
        Intent intent = new Intent(context, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Map<String, String>> valueMap = new ArrayList<>();
        Map<String, String>map = new HashMap<>();
        valueMap.add(map);
        map.put("fileID", article.getFileID() + "");
        bundle.putSerializable("dataMapList", valueMap);
        bundle.putInt("currentPostion", 0);
        bundle.putString("aid", article.getFileID() +"");
        bundle.putString("columnID", 0+"");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Empty or null titles become "" in all three title views. showType must be non-null because
     * equals is called on it. When showType is "5", the second "more" text is hidden and neither
     * "more" row gets a click listener.
     */
    private void bindTitleAndMoreClicks() {
        this.specialTitleTv.setText(StringUtils.isEmpty(this.title) ? "" : this.title);
        this.specialTitleTv2.setText(StringUtils.isEmpty(this.title) ? "" : this.title);
        this.specialTitleTv2Second.setText(StringUtils.isEmpty(this.title) ? "" : this.title);
        if (this.showType.equals("5")) {
            this.subMoreTv2.setVisibility(GONE);
        } else {
            this.subMoreTv2.setVisibility(View.VISIBLE);
            this.specialMoreLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // ClickGuard filters out rapid repeat taps before anything is opened.
                    if (!ClickGuard.isFastClick()) {
                        // A missing subShowMoreCid is ignored. A present one must be numeric, since
                        // Integer.parseInt throws NumberFormatException otherwise. Only ids
                        // above 0 open the small video list.
                        String moreCid = extras == null ? null : extras.get("subShowMoreCid");
                        int cId = StringUtils.isEmpty(moreCid) ? 0 : Integer.parseInt(moreCid);

                        if(cId > 0) {
                            Intent intent = new Intent(context, SmallVideoActivity.class);//小视频列表

                            Bundle bundle = new Bundle();
                            // The column object is built from the numeric id alone. The screen
                            // title comes from the recName entry in extras, which may be absent.
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(cId));
                            bundle.putString("columnName", extras.get("recName"));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // subs must be non-null. With an empty list, the special screen still opens, but with
            // no id, title, link or image in the bundle. Otherwise only the first subscription's
            // data is passed.
            this.specialMoreLayout2.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (!ClickGuard.isFastClick()) {

                        Intent intent = new Intent(context, NewsSpecialActivity.class);
                        Bundle bd = new Bundle();
                        if (subs.size() > 0) {
                            bd.putString("fileID", subs.get(0).getFileID() + "");
                            bd.putString("specialTitle", subs.get(0).getColumnName());
                            bd.putString("linkID", subs.get(0).getColumnID() + "");
                            bd.putString("titleImageUrl", subs.get(0).getImgUrl());
                        }
                        intent.putExtras(bd);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Builds the rounded outline with an 8 px corner radius and a 1 px stroke. It sets themeColor
     * again using the same themeGray rule as initViews.
     */
    private void initStrokeDrawable() {
        strokeDrawable = new GradientDrawable();
        strokeDrawable.setCornerRadius(8);
        if (themeData.themeGray == 1) {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.one_key_grey));
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            strokeDrawable.setStroke(1, Color.parseColor(themeData.themeColor));
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            strokeDrawable.setStroke(1, context.getResources().getColor(R.color.theme_color));
            themeColor = context.getResources().getColor(R.color.theme_color);
        }
    }

    /**
     * extras must be non-null. Only subShowMoreType is read again, and only when its key is
     * present, so an absent key keeps the old value. subShowMoreCid, subShowMoreCidName, titleType
     * and subShowStyle keep their constructor values. Only subMoreTv visibility is updated, not
     * style2RightInto. The cards are then rebuilt from the new list.
     */
    public void refreshData(HashMap<String, String> extras, List<RecSubColumn.RecArticlesBean> articles)
    {
        this.extras = extras;
        this.articles = articles;

        if(extras.containsKey("subShowMoreType")){
            this.subShowMoreType = extras.get("subShowMoreType");
        }
        if(!StringUtils.isEmpty(subShowMoreType)&&"1".equalsIgnoreCase(subShowMoreType)){
            subMoreTv.setVisibility(View.VISIBLE);
        }else {
            subMoreTv.setVisibility(View.INVISIBLE);
        }
        fillVideoItems(rootView,specialContextLayout);
    }

    /**
     * Absolute value of the vertical offset from the last up or down callback. 0 means nothing has
     * been recorded yet, or a reset has just happened.
     */
    private int lastScrollX = 0;

    /**
     * 上滑时带动横向列表滚动
     */
    @Override
    public void onScrollUp(int currentScrollX) {
        // Movement happens only when subShowStyle is "4" and the scroller exists.
        if(horizontalScroll!=null && "4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 0;
            // The first callback after a reset moves nothing and only records the offset. When the
            // new offset is smaller than the last one, the strip moves right by the whole new
            // offset. Otherwise it moves by the difference. With last 100 and offset -130 it moves
            // 30; with last 100 and offset 80 it moves 80.
            if (lastScrollX == 0) {
                y2 = 0;//此处为初次进入的几种情况
            } else if((Math.abs(currentScrollX) - lastScrollX < 0)) {
                y2 = Math.abs(currentScrollX);
            } else {
                y2 = Math.abs(currentScrollX) - lastScrollX;
            }
            Logger.log("types_25", "上滑："+currentScrollX+"  lifeLastScrollX ：" + lastScrollX+"  y2:"+y2);
            horizontalScroll.scrollBy(y2, 0);
            lastScrollX = Math.abs(currentScrollX);
        }
    }

    /**
     * 横向列表回到起始位置
     */
    @Override
    public void onScrollReset() {
        // Clears the stored offset, so the next up callback only records a starting point, and
        // animates the strip back to its left edge.
        if(horizontalScroll!=null && "4".equalsIgnoreCase(subShowStyle)) {
            lastScrollX = 0;
            horizontalScroll.smoothScrollTo(0,0);
        }
    }

    /**
     * Takes no action even for style "4", so the strip keeps its position until the next scroll or
     * reset.
     */
    @Override
    public void onScrollEnd() {
        if(horizontalScroll!=null && "4".equalsIgnoreCase(subShowStyle)) {
        }
    }

    /**
     * 下滑时带动横向列表反向滚动
     */
    @Override
    public void onScrollDown(int currentScrollX) {

        // Also limited to style "4". The step computed here is never positive except for the 1 px
        // case below, so scrolling down moves the strip left.
        if (horizontalScroll!=null && "4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 0;
            // Right after a reset, or within 10 px of the top, the strip is nudged right by 1 px.
            if (lastScrollX == 0 ||(Math.abs(currentScrollX) <= 10)) {
                y2 = 1;//此处为初次进入的几种情况
            } else {
                // With last 200 and offset 150, the difference is 50, which is negated to -50,
                // moving the strip 50 px left. With last 150 and offset 200, the difference is
                // negative, so the whole last offset is used: -150.
                y2 = (lastScrollX - Math.abs(currentScrollX));

                y2=y2 >= 0 ? y2 : -lastScrollX;
                y2=y2 <= 0 ? y2 : -y2;
            }

            Logger.log("types_25", title+" 下滑："+currentScrollX+"  lifeLastScrollX ：" + lastScrollX+"  y2:"+y2);
            horizontalScroll.scrollBy(
                    y2, 0);
            lastScrollX = Math.abs(currentScrollX);
        }
    }

    /**
     * Returns the account parsed from the cached "login" text, or null when that entry is missing
     * or blank.
     */
    public Account getAccountInfo() {
        String accountInfo = this.cacheManager.getAsString("login");
        if (accountInfo != null && !accountInfo.trim().equals("")) {
            return Account.objectFromData(accountInfo);
        }
        return null;
    }

    /**
     * Story blocks open the article at a fixed position, so the list must hold at least that many
     * articles. The "more" ids post an event carrying the column id and name. They do nothing when
     * the id is empty and throw NumberFormatException when it is not numeric.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Indices 0 to 3 match the four story blocks in order.
            case R.id.story_type1_click://视频列表展现
                openVideoPlayer(0, null);
                break;
            case R.id.story_type2_click:
                openVideoPlayer(1, null);
                break;
            case R.id.story_type3_click:
                openVideoPlayer(2, null);
                break;
            case R.id.story_type4_click:
                openVideoPlayer(3, null);
                break;

            case R.id.news_style2_right_into:
            case R.id.news_sub_item_more_tv_new:
                // Uses the subShowMoreCid field read in initViews, which refreshData does not
                // update.
                if (!StringUtils.isEmpty(subShowMoreCid)){
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessages.CodeMessageEvent(Integer.valueOf(subShowMoreCid),subShowMoreCidName));
                }
                break;
        }
    }
}
