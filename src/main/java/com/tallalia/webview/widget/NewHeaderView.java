/*
 * Builds a news-list header that shows a list of article maps either as one static card or as a
 * swiping Banner carousel with a dot or bar indicator, and opens the tapped article. A constructor
 * stores the ratio, layout style and column options and picks placeholder images. It then calls
 * initView to inflate the layout and size every frame from the screen width divided by ratio, and
 * derives the read-count and publish-time flags from theme, column and string resources.
 * setHeaderData must come after construction: it gives the list to PagerAdapter, chooses and
 * places the indicator, resolves themeColor, and for a one-item list fills the static card through
 * bindArticle, whose display rules PagerAdapter.onBindView repeats for each page. The banner click
 * and the static-card click both end in openArticle, which routes on articleType to a screen and
 * reports the click.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliplayer.model.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.audio.ui.AudioDialogActivity;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.DynamicHeightImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width-to-height ratio of the header image, about 4:3 by default and replaced by every
     * article-taking constructor. Heights are width / ratio, so a 1080 px wide screen gives 1080 /
     * 1.3333 ≈ 810 px. The same value picks the placeholder drawable and the image-resize suffix
     * in bindArticle and onBindView.
     */
    private double ratio = 1.333299994468689;
    boolean fromHome;
    ArrayList<HashMap<String, String>> columnList;
    Activity hostActivity;
    private int autoScrollTime;
    /**
     * Chooses the tighter margins in initView, onBindView and setHeaderData when true. Only the
     * last constructor sets it before initView runs; in the other two it is still false during
     * initView and can only be changed later through setISTopQuick.
     */
    boolean topQuick;
    private NewHeaderView selfView = null;
    LayoutInflater inflater;
    private View rootView;
    private DynamicHeightImageView vignettingImage;
    private HeaderCallback listener;
    Banner banner;
    CircleInEqualdicator circleIndicator;
    RectangleIndicator rectangleIndicator;
    public FrameLayout headerViewLayout;
    public FrameLayout bottomLayout2;
    LinearLayout normalLayout;
    LinearLayout galleryLayout;
    TextView bottomTitle;
    CardView cardView;
    private Context context = null;
    public Activity activity = null;
    /**
     * Page total used as the divisor in onPageSelected, so it must be non-zero before a
     * page-change callback arrives; setPageCount replaces it only when the new count differs.
     */
    private int pageCount = 0;

    /**
     * Article maps currently shown, keyed by field name ("title", "articleType", "pic1" and so
     * on). setHeaderData replaces the list, and openArticle indexes into it with the clicked or
     * current position, so a position must be smaller than its size.
     */
    public ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
    PagerAdapter pagerAdapter;
    private TextView leftOriginal;
    private TextView leftTag;
    public LinearLayout bottomLayout1;
    FrameLayout bottomLayout1Parent;
    public LinearLayout bottomLeftLayout;
    /**
     * Colour for tag strokes, the corner tip and the ad source text. setHeaderData resolves it
     * from themeData before any single-card binding, so bindArticle and onBindView read an already
     * chosen value; before setHeaderData it is 0.
     */
    private int themeColor;

    /**
     * Passed unchanged to the audio-list, image and column-detail routes in openArticle.
     */
    private int columnIndex;
    private ArrayList<View> dotViews = null;
    /**
     * Page that the static-card click opens; onPageSelected moves it and setHeaderData resets it
     * to 0 whenever the list has no single item. previousPage holds the page whose indicator dot
     * must be reset on the next selection.
     */
    private int currentPage = 0;
    private int previousPage = 0;
    public TextView title;

    public TextView bottomTitle2;
    public ImageView topImage;
    public TextView tagText;
    public TextView bottomTag;
    public FrameLayout tagLayout;
    public CornerTipView tagCornerTip;
    public TextView tagLabel;
    public TextView readCount;
    public TextView readCount2;
    public TextView ellipsisTag;
    public TextView time;
    public TextView time2;
    public TextView copyright;
    private View bottomLine;
    private boolean showReadCount = true;//显示阅读数
    private boolean showLiveReadCount = true;
    private boolean showPublishTime = true;//显示发布时间
    private boolean autoScroll = true;//是否自动滚动
    private int layoutStyle = 0; //0 默认布局
    private CacheManager cacheHelper = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Application-wide theme settings shared with the rest of the app. Besides reading themeGray,
     * themeColor, isWiFi and the hide flags, this view writes themeGray back, turning 0 into 2
     * when no themeColor is set.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);
    private Drawable placeholderDrawable;//加载占位图
    private Drawable placeholderWideDrawable;//加载占位图

    FrameLayout bannerFragmentLayout;
    RelativeLayout bannerLayout;
    /**
     * Right edge, in pixels, of a horizontally centred indicator, and the banner width it was
     * derived from. Both stay 0 until the one-shot layout listener in setHeaderData runs;
     * onBindView compares them with the width of a page's bottom-right texts.
     */
    private int indicatorCenterX;
    private int bannerWidth;

    /**
     * XML constructor that only calls the superclass and does not call initView, so none of the
     * view fields are bound and the data and click methods have no views to work on.
     */
    public NewHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 应用标签样式
     *
     * @param view
     */
    private void applyTagStyle(TextView view) {
        // Gives a label a rounded outline and matching text colour, then shows it. The colour
        // follows one order: grey when themeGray is 1, otherwise the parsed themeColor string if
        // it is non-empty, otherwise the theme_color resource; Color.parseColor throws
        // IllegalArgumentException for a malformed string. The stroke is 0.5 dp and the corner
        // radius 3 dp.
        GradientDrawable gd = new GradientDrawable();  //创建drawable
        gd.setStroke(DensityUtils.dpToPx(context, 0.5f), themeData.themeGray == 1 ? context.getResources().
                getColor(R.color.one_key_grey) : !StringUtils.isEmpty(themeData.themeColor) ?
                Color.parseColor(themeData.themeColor) : context.getResources().
                getColor(R.color.theme_color));
        gd.setCornerRadius(DensityUtils.dpToPx(context, 3f));
        view.setBackgroundDrawable(gd);
        view.setTextColor(themeData.themeGray == 1 ? context.getResources().getColor(R.color.one_key_grey) : !StringUtils.isEmpty(themeData.themeColor) ?
                Color.parseColor(themeData.themeColor) : context.getResources().getColor(R.color.theme_color));
        view.setVisibility(VISIBLE);
    }

    /**
     * Inflates the header and sizes it; each constructor calls it once, after the fields it reads
     * (ratio, topQuick, layoutStyle) have been set.
     */
    private void initView(final Context context) {
        selfView = this;
        this.context = context;
        this.activity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Passing this view as the root attaches the inflated tree directly under this
        // LinearLayout, so rootView and selfView point to the same view and every findViewById
        // below searches the inflated children.
        rootView = inflater.inflate(R.layout.new_headerview, selfView);

        normalLayout = rootView.findViewById(R.id.layout_normal);
        galleryLayout = rootView.findViewById(R.id.layout_gallery);
        // The gallery caption layout is used only when header_gallery is 1 and header_abel is 0;
        // any other combination shows the normal layout, and onBindView applies the same test to
        // each page.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1 && context.getResources().getInteger(R.integer.header_abel) == 0) {
            normalLayout.setVisibility(GONE);
            galleryLayout.setVisibility(VISIBLE);

        } else {
            normalLayout.setVisibility(VISIBLE);
            galleryLayout.setVisibility(GONE);
        }
        bottomTitle = rootView.findViewById(R.id.header_bottom_title);
        bannerLayout = rootView.findViewById(R.id.header_banner_layout);
        banner = rootView.findViewById(R.id.header_banner);
        bannerFragmentLayout = rootView.findViewById(R.id.header_bannner_fragment);
        circleIndicator = rootView.findViewById(R.id.circle_indicator);
        rectangleIndicator = rootView.findViewById(R.id.rectang_indicator);
        CardView headedNewCardview = rootView.findViewById(R.id.headed_newcardView);
        LinearLayout headerFragment = rootView.findViewById(R.id.header_fragment);
        // The fragment frame, banner frame and banner all start at screen width / ratio. For
        // example, 1080 px and ratio 1.7778 give 607 px. The gallery branch below then overrides
        // the banner and fragment heights.
        int mScreenWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams fragmentVp = headerFragment.getLayoutParams();
        fragmentVp.height = (int) (mScreenWidth / ratio);
        headerFragment.setLayoutParams(fragmentVp);
        ViewGroup.LayoutParams bannerFragmentVp = bannerLayout.getLayoutParams();
        ViewGroup.LayoutParams bannerFragmentVp2 = banner.getLayoutParams();//获取banner布局参数
        bannerFragmentVp.height = (int) (mScreenWidth / ratio);
        bannerLayout.setLayoutParams(bannerFragmentVp);
        bannerFragmentVp2.height = (int) (mScreenWidth / ratio);
        banner.setLayoutParams(bannerFragmentVp2);

        // In gallery mode the banner shows neighbouring pages at the sides; the two numbers are
        // passed to the Banner library's gallery effect call.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1) {
            banner.setBannerGalleryEffect(6, 10);
            // With a positive header_marin_size, heights are computed from the width less 16 dp.
            // At density 3 on a 1080 px screen and ratio 1.3333 that is (1080 − 48) / 1.3333 ≈ 774
            // px for the banner, card and fragment alike, and onMeasure uses the same formula.
            if (context.getResources().getDimension(R.dimen.header_marin_size) > 0) {
                ViewGroup.LayoutParams marginlayoutParams = banner.getLayoutParams();//获取banner布局参数
                marginlayoutParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 16)) / ratio);
                banner.setLayoutParams(marginlayoutParams);
                android.view.ViewGroup.MarginLayoutParams cardViewParams = (android.view.ViewGroup.MarginLayoutParams) headedNewCardview.getLayoutParams();//获取cardview布局参数
                cardViewParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 16)) / ratio);
                headedNewCardview.setLayoutParams(cardViewParams);
                ViewGroup.LayoutParams marginlayoutFragmentParams = headerFragment.getLayoutParams();
                marginlayoutFragmentParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 16)) / ratio);
                headerFragment.setLayoutParams(marginlayoutFragmentParams);
                android.view.ViewGroup.MarginLayoutParams circleindicatorParams = (android.view.ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                // The indicator sits above the card's bottom edge. Without topQuick it is raised
                // by header_marin_size as well, the same amount used as the card's top margin
                // below, so it keeps the same place relative to the card.
                if (topQuick) {
                    circleindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom) );
                } else {
                    circleindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }

                circleIndicator.setLayoutParams(circleindicatorParams);
                android.view.ViewGroup.MarginLayoutParams rectangindicatorParams = (android.view.ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (topQuick) {
                    rectangindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                } else {
                    rectangindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_inmarin_size_bottom));
                }

                rectangleIndicator.setLayoutParams(rectangindicatorParams);
                // Gallery cards get no side margins because the gallery effect already spaces the
                // pages; the top margin is dropped under topQuick.
                android.view.ViewGroup.MarginLayoutParams cardviewparams = (android.view.ViewGroup.MarginLayoutParams) headedNewCardview.getLayoutParams();//获取cardview布局参数
                cardviewparams.leftMargin = 0;
                cardviewparams.rightMargin = 0;
                cardviewparams.topMargin = (int) (context.getResources().getDimension(R.dimen.header_marin_size));
                if (topQuick) {
                    cardviewparams.topMargin = 0;
                }
                headedNewCardview.setLayoutParams(cardviewparams);

            } else {
                // Without the margin dimension the gallery subtracts 26 dp instead of 16 dp: at
                // density 3, (1080 − 78) / 1.3333 ≈ 751 px. Both indicators sit a fixed 23 dp
                // above the bottom.
                ViewGroup.LayoutParams marginlayoutParams = banner.getLayoutParams();//获取banner布局参数
                marginlayoutParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 26)) / ratio);
                banner.setLayoutParams(marginlayoutParams);
                android.view.ViewGroup.MarginLayoutParams cardViewParams = (android.view.ViewGroup.MarginLayoutParams) headedNewCardview.getLayoutParams();//获取cardview布局参数
                cardViewParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 26)) / ratio);
                headedNewCardview.setLayoutParams(cardViewParams);
                ViewGroup.LayoutParams marginlayoutFragmentParams = headerFragment.getLayoutParams();
                marginlayoutFragmentParams.height = (int) ((mScreenWidth - DensityUtils.dpToPx(context, 26)) / ratio);
                headerFragment.setLayoutParams(marginlayoutFragmentParams);
                ViewGroup.MarginLayoutParams indicatorMarginParams = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                indicatorMarginParams.bottomMargin = DensityUtils.dpToPx(context, 23);
                circleIndicator.setLayoutParams(indicatorMarginParams);
                ViewGroup.MarginLayoutParams rectindicatorMarginParams = (ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectindicatorMarginParams.bottomMargin = DensityUtils.dpToPx(context, 23);
                rectangleIndicator.setLayoutParams(rectindicatorMarginParams);
            }
        } else {
            // Non-gallery mode keeps the full-width heights computed above and only insets the
            // banner by header_left_right_magin on both sides.
            android.view.ViewGroup.MarginLayoutParams bannerParams = (android.view.ViewGroup.MarginLayoutParams) banner.getLayoutParams();//获取banner布局参数
            bannerParams.leftMargin = (int) getResources().getDimension(R.dimen.header_left_right_magin);
            bannerParams.rightMargin = (int) getResources().getDimension(R.dimen.header_left_right_magin);
            banner.setLayoutParams(bannerParams);

            // A positive header_marin_size becomes the card's left, right and bottom margins and,
            // unless topQuick, its top margin. The indicators then sit the card-view margin plus
            // one header_marin_size up, or two of them without topQuick.
            if (context.getResources().getDimension(R.dimen.header_marin_size) > 0) {
                android.view.ViewGroup.MarginLayoutParams cardviewparams = (android.view.ViewGroup.MarginLayoutParams) headedNewCardview.getLayoutParams();//获取cardview布局参数
                if (topQuick) {
                    cardviewparams.topMargin = 0;
                } else {
                    cardviewparams.topMargin = (int) (getResources().getDimension(R.dimen.header_marin_size));
                }

                cardviewparams.leftMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                cardviewparams.rightMargin = (int) getResources().getDimension(R.dimen.header_marin_size);
                cardviewparams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_marin_size));
                headedNewCardview.setLayoutParams(cardviewparams);
                android.view.ViewGroup.MarginLayoutParams circleindicatorParams = (android.view.ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                if (topQuick) {
                    circleindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                } else {
                    circleindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }
                circleIndicator.setLayoutParams(circleindicatorParams);
                android.view.ViewGroup.MarginLayoutParams rectangindicatorParams = (android.view.ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                if (topQuick) {
                    rectangindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                } else {
                    rectangindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                }
                rectangleIndicator.setLayoutParams(rectangindicatorParams);
            } else {
                // With no positive margin dimension the card keeps its layout margins and the
                // indicators are raised by the card-view margin plus header_marin_size, which here
                // is zero or less.
                android.view.ViewGroup.MarginLayoutParams circleindicatorParams = (android.view.ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                circleindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                circleIndicator.setLayoutParams(circleindicatorParams);
                android.view.ViewGroup.MarginLayoutParams rectindicatorParams = (android.view.ViewGroup.MarginLayoutParams) rectangleIndicator.getLayoutParams();
                rectindicatorParams.bottomMargin = (int) (context.getResources().getDimension(R.dimen.header_cardView_marin_size) + context.getResources().getDimension(R.dimen.header_marin_size));
                rectangleIndicator.setLayoutParams(rectindicatorParams);
            }
        }

        title = (TextView) rootView.findViewById(R.id.title);
        bottomTitle2 = (TextView) rootView.findViewById(R.id.header_bottom_title2);//底部标题2
        topImage = (ImageView) rootView.findViewById(R.id.img_top_news_image);
        tagText = (TextView) rootView.findViewById(R.id.header_tag);//头部标签
        tagLayout = (FrameLayout) rootView.findViewById(R.id.header_tag_fl);
        tagCornerTip = (CornerTipView) rootView.findViewById(R.id.header_tag_ctv);
        bottomTag = (TextView) rootView.findViewById(R.id.tv_bottom_tag);
        tagLabel = (TextView) rootView.findViewById(R.id.header_tag_tv);
        ellipsisTag = (TextView) rootView.findViewById(R.id.header_tag_tg);
        readCount = (TextView) rootView.findViewById(R.id.read_count);//所需阅读数据
        readCount2 = (TextView) rootView.findViewById(R.id.read_count_2);//所需阅读数据
        time = (TextView) rootView.findViewById(R.id.time);
        time2 = (TextView) rootView.findViewById(R.id.time_2);
        copyright = (TextView) rootView.findViewById(R.id.tv_news_item_copyright);//版权

        headerViewLayout = (FrameLayout) rootView.findViewById(R.id.header_view_lay);
        cardView = (CardView) rootView.findViewById(R.id.headed_newcardView);//轮播展示外层
        cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
        bottomLayout1 = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1);
        bottomLayout2 = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay2);
        bottomLine = rootView.findViewById(R.id.header_view_bottom_v);
        leftOriginal = (TextView) rootView.findViewById(R.id.header_left_original);//获取左侧原创标签
        leftTag = (TextView) rootView.findViewById(R.id.header_left_tag);//获取左侧其它标签
        bottomLayout1Parent = (FrameLayout) rootView.findViewById(R.id.header_bottom_lay1_parent);
        bottomLeftLayout = (LinearLayout) rootView.findViewById(R.id.header_bottom_lay1_1);
        // The divider under the header is shown only when layoutStyle is not 0 and the
        // header_bottom_line_show resource is true.
        bottomLine.setVisibility(
                layoutStyle == 0 || !context.getResources().getBoolean(R.bool.header_bottom_line_show)
                        ? GONE : VISIBLE);

        // When a constructor calls initView, articles is still the empty list from its field
        // initialiser, so this branch goes to the else side; the single-card setup is done again
        // in setHeaderData once data exists.
        if (articles != null && articles.size() == 1) {
            android.view.ViewGroup.MarginLayoutParams marginlayoutParams = (android.view.ViewGroup.MarginLayoutParams) cardView
                    .getLayoutParams();
            if (context.getResources().getInteger(R.integer.header_gallery) == 1) {
                if (!topQuick) {
                    marginlayoutParams.topMargin = DensityUtils.dpToPx(context, 10);
                }
                marginlayoutParams.leftMargin = DensityUtils.dpToPx(context,
                        10);
                marginlayoutParams.rightMargin = DensityUtils.dpToPx(context, 10);

            } else {
                if (!topQuick) {

                    marginlayoutParams.topMargin = DensityUtils.dpToPx(context,
                            getResources().getDimension(R.dimen.header_left_right_magin));
                }
                marginlayoutParams.leftMargin = DensityUtils.dpToPx(context,
                        getResources().getDimension(R.dimen.header_left_right_magin));
                marginlayoutParams.rightMargin = DensityUtils.dpToPx(context,
                        getResources().getDimension(R.dimen.header_left_right_magin));
            }
            cardView.setLayoutParams(marginlayoutParams);
            headerViewLayout.setVisibility(View.VISIBLE);
            bindArticle(articles.get(0));
            headerViewLayout.setOnClickListener(new ItemClickListener(listener));
        } else {
            // The else side is the only place vignettingImage is looked up, and setRatio and
            // setVignetResource depend on it. Its height ratio is 1 / ratio, for example 1 /
            // 1.3333 = 0.75 of its width.
            headerViewLayout.setVisibility(View.GONE);
            vignettingImage = rootView.findViewById(R.id.vignetting);
            vignettingImage.setHeightRatio(1.0 / ratio);
        }
    }

    /**
     * Fills the static single-article card from one article map; setHeaderData calls it when the
     * list has exactly one item. It applies the same rules that PagerAdapter.onBindView applies to
     * each carousel page, so a change to one usually needs the same change in the other.
     */
    private void bindArticle(HashMap<String, String> map) {
        String type = map.get("articleType");
        String visitCount = "";
        // countClick must parse as a float; it is shortened by StringUtils.formatCount and given
        // the read suffix. When countClick is empty the text stays "" and the read-count views are
        // hidden further down.
        if (!StringUtils.isEmpty(map.get("countClick"))) {
            visitCount = map.get("countClick");
            visitCount = StringUtils.formatCount(Float.valueOf(visitCount))
                    + context.getString(R.string.home_read_people);
        }
        String publishTime = map.get("publishTime");// 时间
        String times = null;
        if (!StringUtils.isEmpty(publishTime)) {
            times = DateUtils.formatPublishTime(publishTime);
        }
        String realPublishTime = map.get("realPublishTime");//如果是专题，真实时间
        String time1 = null;
        // Topic articles (type "3") show this real publish time instead of publishTime; it is
        // formatted only when present.
        if (realPublishTime != null && !realPublishTime.equals("")) {
            time1 = DateUtils
                    .formatPublishTime(realPublishTime);
        }

        String copyright = null;
        if (map.containsKey("isCopyright")) {
            copyright = map.get("isCopyright"); //获取版权
        }
        // Image fallback order is pic1, then pic2, then pic3. Types "21" and "8" override this
        // choice further down, so imgUrl is held for the ad case.
        String image = map.get("pic1");//获取图片
        if (StringUtils.isEmpty(image)) {
            image = map.get("pic2");
        }
        if (StringUtils.isEmpty(image)) {
            image = map.get("pic3");
        }
        String baoKuImg1 = map.get("imgUrl");

        // The static card always uses the second bottom bar and hides the first bar and its left
        // labels, whatever layoutStyle is.
        bottomLayout1.setVisibility(GONE);
        bottomLeftLayout.setVisibility(GONE);

        bottomLayout2.setVisibility(VISIBLE);

        String newsTitle = map.get("title");
        // The same formatted title fills both the caption title and the gallery caption, so
        // whichever layout initView made visible shows it.
        title.setText(StringUtils.formatTitle(newsTitle, context));
        bottomTitle.setText(StringUtils.formatTitle(newsTitle, context));
        String siteName = "";//获取来源
        // Source name used for ads; it stays "" unless adSubscript is non-empty.
        if (!StringUtils.isEmpty(MapUtils.getString(map, "adSubscript"))) {
            siteName = MapUtils.getString(map, "adSubscript");
        }

        // Only layoutStyle 1 draws labels in front of the bottom title. leftOriginal is shown when
        // isCopyright is "1", case ignored.
        if (layoutStyle == 1) {
            if (!StringUtils.isEmpty(copyright) && "1".equalsIgnoreCase(copyright)) {//原创
                leftOriginal.setVisibility(VISIBLE);
                setTagColor(leftOriginal, themeColor);
            } else {
                leftOriginal.setVisibility(GONE);
            }
            // Types "20", "3", "6", "0" and "4" may carry a status label. Topics get a fixed
            // label; live items, items with activity times and items with vote times get one from
            // buildLiveStatus; the first matching branch wins.
            if ("20".equals(type) || "3".equals(type) || "6".equals(type) || "0".equals(type)
                    || "4".equals(type)) {
                leftTag.setVisibility(VISIBLE);
                String leftTagStr="";
                if ("3".equals(type)) { //专题
                    setTagColor(leftTag, themeColor);
                    leftTagStr = "专题";
                } else if ("6".equals(type)) { //直播
                    // Live status comes from the live start and end keys. Status 0 shows the start
                    // time reformatted from "yyyy-MM-dd HH:mm" to "MM-dd HH:mm"; 1 and 2 show
                    // countClick, which must then be numeric. Ended items use the grey stroke.
                    HashMap<String, String> midString = buildLiveStatus(map, "living");
                    if (!StringUtils.isEmpty(midString.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(midString.get("livingStatus"));
                        } catch (Exception e) {
                        }
                        // An unparsable status leaves livingStatus at -1; no branch matches,
                        // leftTagStr stays empty and the label is hidden below.
                        if (livingStatus == 0) {//预告：开始时间 （直播）
                            leftTagStr = "预告 " + DateUtils.reformatTime(map.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");// 时间
                            setTagColor(leftTag, themeColor);
                        } else if (1 == livingStatus) {//直播 ：参与人数（直播）
                            leftTagStr = "直播 "
                                    + StringUtils.formatCount(
                                    Float.valueOf(map.get("countClick")))
                                    + "人参与";
                            setTagColor(leftTag, themeColor);

                        } else if (2 == livingStatus) {//回顾：观看人数（直播）
                            leftTagStr = "回顾 "
                                    + StringUtils.formatCount(
                                    Float.valueOf(map.get("countClick")))
                                    + "人已看";
                            setTagColor(leftTag, Color.parseColor(
                                    "#FF999999"));

                        }
                    }
                }
                //活动
                else if ((!StringUtils.isEmpty(map.get("activeStartTime"))) && (!StringUtils.isEmpty(map.get("activeEndTime")))) {
                    // Activity status uses the same 0, 1 and 2 codes as live items: not started,
                    // running and ended. Ended is drawn grey, the others in themeColor.
                    HashMap<String, String> activeString = buildLiveStatus(
                            map, "active");
                    if (!StringUtils.isEmpty(activeString.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(activeString.get("livingStatus"));
                        } catch (Exception e) {
                        }
                        if (livingStatus == 0) {
                            setTagColor(leftTag, themeColor);
                            leftTagStr = "活动未开始";

                        } else if (1 == livingStatus) {
                            setTagColor(leftTag, themeColor);
                            leftTagStr = "活动进行中";

                        } else if (2 == livingStatus) {
                            setTagColor(leftTag, Color.parseColor(
                                    "#FF999999"));
                            leftTagStr = "活动已结束";

                        }
                    }
                }
                //投票
                else if ((!StringUtils.isEmpty(map.get("投票开始时间"))) && (!StringUtils.isEmpty(map.get("投票结束时间")))) {

                    // Vote status follows the same three codes as activities; this branch is
                    // reached only when both vote time keys are non-empty.
                    HashMap<String, String> votingString = buildLiveStatus(
                            map, "vote");
                    if (!StringUtils.isEmpty(votingString.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(votingString.get("livingStatus"));
                        } catch (Exception e) {
                        }

                        if (livingStatus == 0) {
                            setTagColor(leftTag, themeColor);
                            leftTagStr = "投票未开始";

                        } else if (1 == livingStatus) {
                            setTagColor(leftTag, themeColor);
                            leftTagStr = "投票进行中";

                        } else if (2 == livingStatus) {
                            setTagColor(leftTag, Color.parseColor(
                                    "#FF999999"));
                            leftTagStr = "投票已结束";

                        }

                    }
                }
                // With a label, the bottom title is written as label text, optional original text,
                // a full-width space and the title. Worked example: label "专题", no original, gives
                // a 2-character prefix.
                if (!StringUtils.isEmpty(leftTagStr)) {
                    leftTag.setText(leftTagStr);
                    String leftOriginalStr = "";
                    if (leftOriginal.getVisibility() == VISIBLE) {
                        leftOriginalStr = leftOriginal.getText().toString() + "\u3000 ";
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder(leftTag.getText() + leftOriginalStr + "\u3000 " + newsTitle);
                    // ForegroundColorSpan(0) is a fully transparent colour, and the 10 dip size
                    // matches small label text. The prefix therefore takes up width without being
                    // seen, and the visible title starts after a gap as wide as the label texts;
                    // the separator is left outside both spans.
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
                    builder.setSpan(colorSpan, 0, leftTag.getText().length() + leftOriginalStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);//第二个参数boolean dip
                    builder.setSpan(sizeSpan, 0, leftTag.getText().length() + leftOriginalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bottomTitle2.setText(builder);

                    // The line count is known only after the text has been laid out, so the margin
                    // change is posted to run after the current layout pass. A title of two or
                    // more lines moves both labels down 4 dp; a single line resets them to 0 dp.
                    bottomTitle2.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = bottomTitle2.getLineCount();
                            if (lineCount >= 2) {
                                LinearLayout.LayoutParams leftTagParams = (LinearLayout.LayoutParams) leftTag.getLayoutParams();
                                leftTagParams.topMargin = DensityUtils.dpToPx(context, 4);
                                leftTag.setLayoutParams(leftTagParams);
                                if (leftOriginal.getVisibility() == VISIBLE) {
                                    LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) leftOriginal.getLayoutParams();
                                    originalParams.topMargin = DensityUtils.dpToPx(context, 4);
                                    leftOriginal.setLayoutParams(originalParams);
                                }
                            } else {
                                LinearLayout.LayoutParams leftTagParams = (LinearLayout.LayoutParams) leftTag.getLayoutParams();
                                leftTagParams.topMargin = DensityUtils.dpToPx(context, 0);
                                leftTag.setLayoutParams(leftTagParams);
                                if (leftOriginal.getVisibility() == VISIBLE) {
                                    LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) leftOriginal.getLayoutParams();
                                    originalParams.topMargin = DensityUtils.dpToPx(context, 0);
                                    leftOriginal.setLayoutParams(originalParams);
                                }
                            }
                        }
                    });
                } else {
                    // With no status text the label is hidden. An original article still gets a
                    // transparent prefix of the original text plus two full-width spaces;
                    // otherwise the plain formatted title is shown.
                    leftTag.setVisibility(View.GONE);
                    if (leftOriginal.getVisibility() == VISIBLE) {//原创文章
                        String orContent = leftOriginal.getText().toString() + "\u3000\u3000";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(orContent + newsTitle);
                        ssb.setSpan(new ForegroundColorSpan(0), 0, orContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, orContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        bottomTitle2.setText(ssb);
                    } else {//其他文章
                        bottomTitle2.setText(StringUtils.formatTitle(newsTitle, context));
                    }
                }
            } else if ("8".equals(type)) {//如果是广告
                // Ads show the title and, once laid out, append the source name. The listener
                // removes itself first so it runs once for this layout.
                leftTag.setVisibility(View.GONE);
                String finalSiteName = siteName;
                bottomTitle2.setText(StringUtils.formatTitle(newsTitle, context));
                bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout layout = bottomTitle2.getLayout();
                        if (layout != null) {
                            // getEllipsisCount on the last line gives how many characters were
                            // cut. When text was cut and a source name exists, the ellipsis label
                            // is shown and the text is shortened by that count plus the source
                            // length.
                            int ellipsisCount = layout.getEllipsisCount(bottomTitle2.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                if (!StringUtils.isEmpty(finalSiteName)) {
                                    int length = finalSiteName.length();
                                    ellipsisTag.setVisibility(VISIBLE);
                                    // Example: a 30-character text with 8 ellipsised characters
                                    // and a 4-character source keeps the first 30 − 8 − 4 = 18
                                    // characters and adds "...", leaving room for the ellipsis
                                    // label.
                                    bottomTitle2.setText(bottomTitle2.getText().toString().substring(0
                                            , (bottomTitle2.getText().length() - ellipsisCount - length)) + "...");
                                }
                            } else {
                                // When nothing was cut, the source follows the title after a space
                                // and gets the header_view_title_start_tab_style text appearance;
                                // the span starts at the title length, so it covers only the space
                                // and source.
                                if (!StringUtils.isEmpty(finalSiteName)) {
                                    String source = " " + finalSiteName;
                                    ellipsisTag.setVisibility(GONE);
                                    Spannable spannable = new SpannableString(newsTitle + source);
                                    spannable.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style), newsTitle.length(), newsTitle.length() + source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    bottomTitle2.setText(spannable, TextView.BufferType.SPANNABLE);
                                }
                            }
                        }
                    }
                });
            } else {
                // Other types under layoutStyle 1 have no status label and use the same
                // original-prefix or plain-title choice as the empty-status case above.
                leftTag.setVisibility(View.GONE);
                if (leftOriginal.getVisibility() == VISIBLE) {//原创文章
                    String orContent = leftOriginal.getText().toString() + "\u3000\u3000";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(orContent + newsTitle);
                    ssb.setSpan(new ForegroundColorSpan(0), 0, orContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, orContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bottomTitle2.setText(ssb);
                } else {//其他文章
                    bottomTitle2.setText(StringUtils.formatTitle(newsTitle, context));
                }
            }
        }

        // news_head_title_rows 1 allows two title lines with vertical centring, 0 forces a single
        // line, and any other value leaves the layout's own settings. This runs after the title
        // text is set.
        int isHead = context.getResources().getInteger(
                R.integer.news_head_title_rows);

        if (isHead == 1) {
            title.setMaxLines(2);
            bottomTitle2.setMaxLines(2);
            bottomTitle2.setGravity(Gravity.CENTER_VERTICAL);
            bottomTitle2.setGravity(Gravity.CENTER_VERTICAL);
        } else if (isHead == 0) {
            title.setSingleLine();
            bottomTitle2.setSingleLine();
        }

        // Tags show only for layoutStyle other than 1. headerTagPosition 0 puts the tag in the
        // bottom label; any other value shows it in the corner tip and its label, tinted with
        // themeColor.
        if (!StringUtils.isEmpty(map.get("tag"))) { //标签
            if (layoutStyle != 1) {//默认布局
                if (context.getResources().getInteger(R.integer.headerTagPosition) == 0) {
                    tagText.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.GONE);
                    bottomTag.setVisibility(View.VISIBLE);
                    String tag = map.get("tag");
                    if (tag != null) {
                        // The bottom label keeps at most six characters, so "ABCDEFGH" becomes
                        // "ABCDEF"; the corner tip shows the full tag.
                        if (tag.length() > 6) {
                            tag = tag.substring(0, 6);
                        }
                    }
                    bottomTag.setText(tag);//底部标签
                } else {
                    tagText.setVisibility(View.GONE);
                    tagLayout.setVisibility(View.VISIBLE);
                    tagCornerTip.setText(map.get("tag"));
                    tagLabel.setText(map.get("tag"));
                    tagCornerTip.setTipBackgroundColor(themeColor);
                }
            } else {
                tagText.setVisibility(View.GONE);
                tagLayout.setVisibility(View.GONE);
            }
        } else {
            tagText.setVisibility(View.GONE);
            tagLayout.setVisibility(View.GONE);
        }
        //阅读数
        if (type != null && (!type.equals("8"))) {
            // Non-ad types show the read count when it is non-empty. Live items ("6") use
            // showLiveReadCount and the rest use showReadCount; both flags come from the
            // constructor.
            if (!StringUtils.isEmpty(visitCount)
                    && showReadCount && (!type.equals("6"))) {
                readCount.setVisibility(View.VISIBLE);
                readCount.setTextColor(getResources().getColor(R.color.white));
                readCount.setText(visitCount);
                readCount2.setVisibility(View.VISIBLE);
                readCount2.setText(visitCount);
            } else if (!StringUtils.isEmpty(visitCount) && showLiveReadCount && type.equals("6")) {
                readCount.setVisibility(View.VISIBLE);
                readCount.setTextColor(getResources().getColor(R.color.white));
                readCount.setText(visitCount);
                readCount2.setVisibility(View.VISIBLE);
                readCount2.setText(visitCount);
            } else {
                readCount.setVisibility(View.GONE);
                readCount2.setVisibility(View.GONE);
            }
        } else {
            // Ads and items with no type show the source name in themeColor in place of a read
            // count. The ellipsis label also shows the source, but only under layoutStyle 1.
            readCount.setVisibility(View.VISIBLE);
            readCount.setTextColor(getResources().getColor(R.color.colorPrimary));
            readCount.setText(siteName);
            readCount.setTextColor(themeColor);
            readCount2.setVisibility(View.VISIBLE);
            readCount2.setText(siteName);
            ellipsisTag.setText(siteName);
            ellipsisTag.setVisibility(layoutStyle == 1 ? VISIBLE : GONE);
        }
        //发布时间
        if (!StringUtils.isEmpty(times) && showPublishTime) {
            // Publish time is shown only when formatted and allowed by showPublishTime, which the
            // constructor sets.
            time.setVisibility(View.VISIBLE);
            time.setText(times);
            time2.setVisibility(View.VISIBLE);
            time2.setText(times);
        } else {
            time.setVisibility(View.GONE);
            time2.setVisibility(View.GONE);
        }
        // Topics replace the text with the real publish time; visibility still follows
        // publishTime, so this text is seen only when publishTime is also present.
        if ((type != null) && (type.equals("3"))) {
            time.setText(time1);
            time2.setText(time1);
        }

        if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {//是原创
            applyTagStyle(this.copyright);
        }
        // Short videos ("21") prefer pic2 and fall back to pic1; ads ("8") use imgUrl alone, even
        // when it is empty.
        if (type != null && type.equals("21")) {
            image = map.get("pic2");
            if (StringUtils.isEmpty(image)) {
                image = map.get("pic1");
            }
        } else if (type != null && type.equals("8")) {
            image = baoKuImg1;
        }
        // With no image URL, a bundled placeholder matching the ratio is shown: 3.0 gives the 3:1
        // one, [1.3, 1.7) the 4:3 one, exactly 2.0 the 2:1 one and [1.7, 1.8) the 16:9 one. Any
        // other ratio keeps the 4:3 default.
        if (image == null || image.equals("")) {
            Drawable drawable = getResources().getDrawable(R.drawable.holder_43);
            if (ratio == 3.0) {
                drawable = getResources().getDrawable(R.drawable.holder_31);
            } else if (ratio >= 1.3 && ratio < 1.7) {
                drawable = getResources().getDrawable(R.drawable.holder_43);
            } else if (ratio == 2.0) {
                drawable = getResources().getDrawable(R.drawable.holder_big_21);
            } else if (ratio >= 1.7 && ratio < 1.8) {
                drawable = getResources().getDrawable(R.drawable.holder_big_169);
            }
            topImage.setImageDrawable(drawable);
        } else {
            // The chosen resize suffix depends on ratio and on whether the URL ends in ".gif" or
            // ".GIF". Non-GIF images also ask for webp output. The drawable picked here becomes
            // the loading placeholder.
            String processImgUrl = "";
            Drawable drawable = getResources().getDrawable(R.drawable.holder_43);
            // Each branch asks the image server for a 720 px wide crop with the matching height:
            // 720 / 3.0 = 240, 720 / 1.3333 = 540 and 720 / 1.7778 = 405. A ratio outside all
            // branches adds nothing.
            if (ratio == 3.0) {
                if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                } else {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";

                }
                drawable = getResources().getDrawable(R.drawable.holder_31);
            } else if (ratio >= 1.3 && ratio < 1.7) {
                if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                } else {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp";
                }
                drawable = getResources().getDrawable(R.drawable.holder_43);
            } else if (ratio >= 1.7 && ratio < 1.8) {//轮播图大小
                if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";

                } else {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                }

                drawable = getResources().getDrawable(R.drawable.holder_big_169);
            } else if (ratio == 1.5) {
                if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp\n" +
                            "styleName:webp_png,styleBody:image";
                } else {
                    processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp\n" +
                            "styleName:webp_png,styleBody:image/format,png";
                }
            } else if (ratio == 2) {
                if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                    processImgUrl = "";
                } else {
                    processImgUrl = "?x-oss-process=style/lg21";
                }
            }

            // The suffix is appended as-is, so the stored URL is expected to have no query string
            // of its own.
            image = image + processImgUrl;

            // When themeData reports no Wi-Fi, no network load starts and only the placeholder
            // shows. Otherwise Glide loads the URL with centre-crop, disk caching of all versions
            // and the placeholder, and the view is turned grey when themeGray is 1.
            if (themeData.isWiFi == false) {
                topImage.setImageDrawable(drawable);
            } else {
                Glide.with(context).load(image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable).into(topImage);
                if (themeData.themeGray == 1) {
                    ImageUtils.grayscale(topImage);
                }
            }
        }
    }

    /**
     * 设置底部标签的属性
     */
    private void setTagColor(TextView textView, int color) {
        // Recolours a label and its outline. The view's background must already be a
        // GradientDrawable, because the cast throws for any other drawable type.
        textView.setTextColor(color);
        GradientDrawable gd = (GradientDrawable) textView.getBackground();
        gd.setStroke(DensityUtils.dpToPx(context, 0.5f), color);
    }

    /**
     * Works out a start/end time status for an article map. type "living", "active" or "vote"
     * (case ignored) or exactly "ask" picks which keys are read; activities fall back to
     * activeStartTime and activeEndTime when their own keys are blank. The result map holds
     * "livingStatus" and sometimes "showTime", and is empty when any time is missing or cannot be
     * parsed.
     */
    private HashMap<String, String> buildLiveStatus(HashMap<String, String> map, String type) {
        HashMap<String, String> midString = new HashMap<>();
        String startTimeStr = "";
        String endTimeStr = "";

        if ("living".equalsIgnoreCase(type)) {
            startTimeStr = map.get("直播开始时间");
            endTimeStr = map.get("直播结束时间");
        } else if ("active".equalsIgnoreCase(type)) {
            startTimeStr = map.get("活动开始时间");
            if (StringUtils.isBlank(startTimeStr)) {
                startTimeStr = map.get("activeStartTime");
            }
            endTimeStr = map.get("活动结束时间");
            if (StringUtils.isBlank(endTimeStr)) {
                endTimeStr = map.get("activeEndTime");
            }
        } else if ("vote".equalsIgnoreCase(type)) {
            startTimeStr = map.get("投票开始时间");
            endTimeStr = map.get("投票结束时间");
        } else if ("ask".equals(type)) {

            startTimeStr = map.get("提问开始时间");
            endTimeStr = map.get("提问结束时间");

        }

        // All three times are compared at minute precision in "yyyy-MM-dd HH:mm", so seconds never
        // decide the status.
        if (!StringUtils.isEmpty(startTimeStr) && !StringUtils.isEmpty(endTimeStr)) {
            Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-startTimeStr:" + startTimeStr + ",endTimeStr:" + endTimeStr);
            Date systemDate = DateUtils.parseDate(DateUtils.now(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.parseDate(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.parseDate(endTimeStr, "yyyy-MM-dd HH:mm");

            if (startTime != null && endTime != null) {
                // For a valid range the codes are 0 before the start and 1 strictly between start
                // and end, both with a formatted "showTime". 2 is used after the end. Example: now
                // 10:00, start 09:00, end 11:00 gives "1".
                if (endTime.after(startTime)) {
                    String formatTime = "";
                    if (systemDate.before(startTime)) {   //预告,开始时间大于当前系统时间
                        formatTime = DateUtils.formatDuration(null, systemDate, startTime);
                        midString.put("livingStatus", "0");
                        midString.put("showTime", formatTime);
                        Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-sortLivingListData-1-" + formatTime);
                    } else if (systemDate.after(startTime) && systemDate.before(endTime)) {   //进行中
                        formatTime = DateUtils.formatDuration(null, systemDate, endTime);
                        midString.put("livingStatus", "1");
                        midString.put("showTime", formatTime);
                    } else if (systemDate.after(endTime)) {  //回顾，结束时间小于系统时间
                        formatTime = DateUtils.formatDuration(null, systemDate, endTime);
                        midString.put("livingStatus", "2");
                    } else {//默认
                        // A time exactly equal to the start or end matches none of the strict
                        // comparisons, so the status is empty and callers show no label.
                        midString.put("livingStatus", "");
                    }
                } else {
                    // When the end is not after the start, only identical start and end strings
                    // count as ended ("2"); an end before the start leaves the map empty.
                    if (startTimeStr.equalsIgnoreCase(endTimeStr)) {//开始时间与结束时间相同时按已结束处理
                        String formatTime = DateUtils.formatDuration(null, systemDate, endTime);
                        midString.put("livingStatus", "2");
                    }
                }
            }
        }
        return midString;
    }


    /**
     * Installs a new list, sets up the indicator and theme colour, and for exactly one article
     * fills the static card instead of the carousel. It needs the views bound by initView, so it
     * must follow one of the article-taking constructors.
     */
    public void setHeaderData(ArrayList<HashMap<String, String>> data) {
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // Logging calls toString on each map's "title", so every non-null list must give
                // each entry a title.
                Logger.debug("NewHeaderViewForNew", i + "-initHeaderInfo-" + data.get(i).get("title").toString() + "====" + data.get(i).get("articleType"));
                Logger.info("NewHeaderViewForNew", i + "-initHeaderInfo-" + data.get(i).toString());
            }
        }
        // The adapter receives the same list object that articles points to, so openArticle and
        // the carousel pages index the same entries.
        articles = data;
        pagerAdapter = new PagerAdapter(articles);
        // 绑定数据
        banner.setAdapter(pagerAdapter);
        if (articles != null && articles.size() > 1) {
            // With several articles, topQuick or any dot style other than 1 removes the banner's
            // top margin and padding. Otherwise it gets a 10 dp top margin and 10 dp bottom
            // padding; setISTopQuick repeats this rule.
            if (topQuick || !(context.getResources().getInteger(R.integer.header_bottom_dot_style) == 1)) {
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParams.topMargin = DensityUtils.dpToPx(context, 0);
                banner.setLayoutParams(bannerParams);
                banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
            } else {
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParams.topMargin = DensityUtils.dpToPx(context, 10);
                banner.setLayoutParams(bannerParams);
                banner.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 10));
                int mScreenWidth = ScreenUtils.getScreenWidth(context);

            }
        }
        // A banner click gives the position in the list, which openArticle uses directly.
        banner.setOnBannerListener((data1, position) -> {
            onBannerClick(data1, position);
        });
        // Dot style 0 uses the circle indicator with a 5 dp selected dot; any other value uses the
        // rectangle indicator with 15 dp selected and 10 dp normal bars. Both use white for the
        // selected item.
        if (context.getResources().getInteger(R.integer.header_bottom_dot_style) == 0) {
            circleIndicator.setVisibility(VISIBLE);
            rectangleIndicator.setVisibility(GONE);
            banner.setIndicator(circleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));
        } else {
            circleIndicator.setVisibility(GONE);
            rectangleIndicator.setVisibility(VISIBLE);
            banner.setIndicator(rectangleIndicator, false);
            banner.setIndicatorSelectedColor(Color.WHITE);
            banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));
            banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
            banner.setIndicatorNormalWidth(BannerUtils.dp2px(10));
        }
        // The gallery layout hides both indicators when header_indicator is 0; this runs after the
        // style choice, so it wins.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1
                && context.getResources().getInteger(R.integer.header_indicator) == 0) {
            circleIndicator.setVisibility(GONE);
            rectangleIndicator.setVisibility(GONE);
        }
        // A one-shot listener records the banner width and indicator position once the rectangle
        // indicator has been measured; onBindView reads these values.
        rectangleIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rectangleIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                bannerWidth = banner.getMeasuredWidth();
                int indicatorWidth = rectangleIndicator.getMeasuredWidth();
                // Example: banner 1080 px and indicator 120 px give (1080 − 120) / 2 + 120 = 600,
                // the indicator's right edge when centred.
                indicatorCenterX = (bannerWidth - indicatorWidth) / 2 + indicatorWidth;
            }
        });
        // A grey flag of 0 with no theme colour is rewritten to 2 in the shared theme object, so
        // this and later checks treat it as the default theme.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Resolved here, before the single-card bind below, because bindArticle reads themeColor
        // for label strokes and the corner tip.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        // One article uses the static card with 10 dp side margins, and a 10 dp top margin unless
        // topQuick. Its click opens currentPage, which is 0 unless a page change has moved it.
        if (articles != null && articles.size() == 1) {
            android.view.ViewGroup.MarginLayoutParams marginlayoutParams
                    = (android.view.ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            if (!topQuick) {
                marginlayoutParams.topMargin = DensityUtils.dpToPx(context, 10);

            }
            marginlayoutParams.leftMargin = DensityUtils.dpToPx(context,
                    10);
            marginlayoutParams.rightMargin = DensityUtils.dpToPx(context, 10);

            cardView.setLayoutParams(marginlayoutParams);
            headerViewLayout.setVisibility(View.VISIBLE);
            bindArticle(articles.get(0));

            headerViewLayout.setOnClickListener(new ItemClickListener(listener));
        } else {
            // Empty, null or multi-item lists hide the static card and restart page tracking at 0.
            headerViewLayout.setVisibility(View.GONE);
            currentPage = 0;
            previousPage = 0;
        }
    }

    /**
     * Updates the divisor used by onPageSelected; an equal count is ignored.
     */
    public void setPageCount(int count) {
        if (pageCount != count) {
            this.pageCount = count;
        }
    }

    /**
     * Banner click handler; the data argument is not needed because the position indexes articles.
     */
    private void onBannerClick(Object data, int position) {
        openArticle(position);
    }

    /**
     * Banner adapter that binds one article map per carousel page, using the same display rules as
     * bindArticle plus per-page margins and an overlap check against the indicator. It reads the
     * outer view's state directly: context, ratio, layoutStyle, topQuick, themeColor, the show
     * flags and the indicator measurements.
     */
    public class PagerAdapter extends BannerAdapter<HashMap<String, String>, ViewHolder> {

        public PagerAdapter(List<HashMap<String, String>> articles) {
            super(articles);
        }

        /**
         * Binds one page. Holders are reused across positions, so every view whose visibility
         * depends on the item is set in both directions here, not only when shown.
         */
        @Override
        public void onBindView(ViewHolder holder, HashMap<String, String> _item, int position, int size) {
            HashMap<String, String> item = _item;
            // In non-gallery mode the card's bottom margin is header_marin_size_bottom plus one
            // header_marin_size under topQuick, or two without it. In gallery mode only the
            // non-topQuick case sets it, to the bottom size plus one header_marin_size.
            if (context.getResources().getInteger(R.integer.header_gallery) == 0) {
                if (topQuick) {
                    android.view.ViewGroup.MarginLayoutParams marginlayoutParams = (android.view.ViewGroup.MarginLayoutParams) holder.cardView
                            .getLayoutParams();
                    marginlayoutParams.bottomMargin = (int) (context.getResources()
                            .getDimension(R.dimen.header_marin_size_bottom) + context.getResources()
                            .getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(marginlayoutParams);
                } else {
                    android.view.ViewGroup.MarginLayoutParams marginlayoutParams = (android.view.ViewGroup.MarginLayoutParams) holder.cardView
                            .getLayoutParams();
                    marginlayoutParams.bottomMargin = (int) (context.getResources()
                            .getDimension(R.dimen.header_marin_size_bottom) + context.getResources()
                            .getDimension(R.dimen.header_marin_size) + context.getResources()
                            .getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(marginlayoutParams);
                }

            } else {
                if (!topQuick) {
                    android.view.ViewGroup.MarginLayoutParams marginlayoutParams = (android.view.ViewGroup.MarginLayoutParams) holder.cardView
                            .getLayoutParams();
                    marginlayoutParams.bottomMargin = (int) (context.getResources()
                            .getDimension(R.dimen.header_marin_size_bottom) + context.getResources()
                            .getDimension(R.dimen.header_marin_size));
                    holder.cardView.setLayoutParams(marginlayoutParams);
                }
            }
            // Same gallery test as initView: gallery on and header_abel 0 shows the gallery
            // caption with the raw title, otherwise the normal layout.
            if (context.getResources().getInteger(R.integer.header_gallery) == 1
                    && context.getResources().getInteger(R.integer.header_abel) == 0) {
                holder.galleryLayout.setVisibility(VISIBLE);
                holder.normalLayout.setVisibility(GONE);
                String newsTitle = item.get("title");
                holder.bottomTitle.setText(newsTitle);
            } else {
                holder.galleryLayout.setVisibility(GONE);
                holder.normalLayout.setVisibility(VISIBLE);

            }
            String type = item.get("articleType");
            String visitCount = "";//累计
            // Live items ("6") get the join suffix and other types the read suffix; countClick
            // must parse as a float.
            if (!StringUtils.isEmpty(item.get("countClick"))) {
                visitCount = item.get("countClick");
                visitCount = StringUtils.formatCount(Float.valueOf(visitCount))
                        + context.getString(("6".equals(type)
                        ? R.string.people_join : R.string.people_read));
            }
            String publishTime = item.get("publishTime");// 时间
            String times = null;
            if (!StringUtils.isEmpty(publishTime)) {
                times = DateUtils.formatPublishTime(publishTime);
            }
            String realPublishTime =
                    item.get("realPublishTime");//如果是专题，真实时间
            String time1 = null;
            if (realPublishTime != null && !realPublishTime.equals("")) {
                time1 = DateUtils
                        .formatPublishTime(realPublishTime);
            }
            String copyright = null;
            if (item.containsKey("isCopyright")) {
                copyright = item.get("isCopyright");//是否原创
            }
            String image = item.get("pic1");//获取图片
            if (StringUtils.isEmpty(image)) {
                image = item.get("pic2");
            }
            if (StringUtils.isEmpty(image)) {
                image = item.get("pic3");
            }
            String baoKuImg1 = item.get("imgUrl");
            String title = item.get("title");
            String siteName = "";//获取来源
            if (!StringUtils.isEmpty(MapUtils.getString(item, "adSubscript"))) {
                siteName = MapUtils.getString(item, "adSubscript");
            }

            // layoutStyle 1 uses the second bottom bar, one line for ads and two for others; the
            // default style uses the first bar and its left labels. The news_head_title_rows block
            // further down can override these line limits.
            if (layoutStyle == 1) {
                holder.bottomLayout1.setVisibility(GONE);
                holder.bottomLayout2.setVisibility(VISIBLE);
                holder.bottomLeftLayout.setVisibility(GONE);
                holder.bottomLayout1Parent.setVisibility(GONE);

                if ("8".equalsIgnoreCase(type)) {
                    holder.bottomTitle2.setMaxLines(1);
                } else {
                    holder.bottomTitle2.setMaxLines(2);
                }

            } else {
                holder.bottomLayout1.setVisibility(VISIBLE);
                holder.bottomLayout2.setVisibility(GONE);
                holder.bottomLeftLayout.setVisibility(VISIBLE);
                holder.bottomLayout1Parent.setVisibility(VISIBLE);

            }

            holder.title.setText(item.get("title"));
            // Same label logic as bindArticle, working on this page's holder views: original label
            // for isCopyright "1", then a status label chosen by type and time keys.
            if (layoutStyle == 1) {
                if (!StringUtils.isEmpty(copyright) && "1".equalsIgnoreCase(copyright)) {//原创
                    holder.leftOriginal.setVisibility(VISIBLE);
                    setTagColor(holder.leftOriginal, themeColor);
                } else {
                    holder.leftOriginal.setVisibility(GONE);
                }
                if ("20".equals(type) || "3".equals(type) || "6".equals(type) || "0".equals(type) || "4".equals(type)) {
                    holder.leftTag.setVisibility(VISIBLE);
                    String leftTagStr = "";
                    if ("3".equals(type)) { //专题
                        setTagColor(holder.leftTag, themeColor);
                        leftTagStr = "专题";
                    } else if ("6".equals(type)) { //直播
                        HashMap<String, String> midString = buildLiveStatus(item, "living");
                        if (!StringUtils.isEmpty(midString.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(midString.get("livingStatus"));
                            } catch (Exception e) {
                            }
                            if (livingStatus == 0) {//预告：开始时间 （直播）
                                leftTagStr = "预告 " + DateUtils.reformatTime(item.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");// 时间
                                setTagColor(holder.leftTag, themeColor);
                            } else if (1 == livingStatus) {//直播 ：参与人数（直播）
                                leftTagStr = "直播 "
                                        + StringUtils.formatCount(
                                        Float.valueOf(item.get("countClick")))
                                        + "人参与";
                                setTagColor(holder.leftTag, themeColor);

                            } else if (2 == livingStatus) {//回顾：观看人数（直播）
                                leftTagStr = "回顾 "
                                        + StringUtils.formatCount(
                                        Float.valueOf(item.get("countClick")))
                                        + "人已看";
                                setTagColor(holder.leftTag, Color.parseColor(
                                        "#FF999999"));

                            }
                        }
                    }
                    //活动
                    else if ((!StringUtils.isEmpty(item.get("activeStartTime"))) && (!StringUtils.isEmpty(item.get("activeEndTime")))) {
                        HashMap<String, String> activeString = buildLiveStatus(
                                item, "active");
                        if (!StringUtils.isEmpty(activeString.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(activeString.get("livingStatus"));
                            } catch (Exception e) {
                            }
                            if (livingStatus == 0) {
                                setTagColor(holder.leftTag, themeColor);
                                leftTagStr = "活动未开始";

                            } else if (1 == livingStatus) {
                                setTagColor(holder.leftTag, themeColor);
                                leftTagStr = "活动进行中";

                            } else if (2 == livingStatus) {
                                setTagColor(holder.leftTag, Color.parseColor(
                                        "#FF999999"));
                                leftTagStr = "活动已结束";

                            }
                        }
                    }
                    //投票
                    else if ((!StringUtils.isEmpty(item.get("投票开始时间"))) && (!StringUtils.isEmpty(item.get("投票结束时间")))) {

                        HashMap<String, String> votingString = buildLiveStatus(
                                item, "vote");
                        if (!StringUtils.isEmpty(votingString.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(votingString.get("livingStatus"));
                            } catch (Exception e) {
                            }

                            if (livingStatus == 0) {
                                setTagColor(holder.leftTag, themeColor);
                                leftTagStr = "投票未开始";

                            } else if (1 == livingStatus) {
                                setTagColor(holder.leftTag, themeColor);
                                leftTagStr = "投票进行中";

                            } else if (2 == livingStatus) {
                                setTagColor(holder.leftTag, Color.parseColor(
                                        "#FF999999"));
                                leftTagStr = "投票已结束";

                            }

                        }
                    }
                    // The title is prefixed by invisible label text at 10 dip, leaving a gap where
                    // the label views sit. Example: a four-character label with an original label
                    // of two characters gives a prefix of 4 + 2 + 2 = 8 characters.
                    if (!StringUtils.isEmpty(leftTagStr)) {
                        holder.leftTag.setText(leftTagStr);
                        String leftOriginalStr = "";
                        if (holder.leftOriginal.getVisibility() == VISIBLE) {
                            leftOriginalStr = holder.leftOriginal.getText().toString() + "\u3000 ";
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder(holder.leftTag.getText() + leftOriginalStr + "\u3000 " + title);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0);
                        builder.setSpan(colorSpan, 0, holder.leftTag.getText().length() + leftOriginalStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);//第二个参数boolean dip
                        builder.setSpan(sizeSpan, 0, holder.leftTag.getText().length() + leftOriginalStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.bottomTitle2.setText(builder);

                        // Posted so the line count reflects the new text. Two or more lines give
                        // both labels a 4 dp top margin, fewer give 0 dp, and the original label
                        // is touched only when visible.
                        holder.bottomTitle2.post(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount = holder.bottomTitle2.getLineCount();
                                LinearLayout.LayoutParams leftTagParams = (LinearLayout.LayoutParams) holder.leftTag.getLayoutParams();
                                leftTagParams.topMargin = DensityUtils.dpToPx(context, lineCount >= 2 ? 4 : 0);
                                holder.leftTag.setLayoutParams(leftTagParams);
                                if (holder.leftOriginal.getVisibility() == VISIBLE) {
                                    LinearLayout.LayoutParams originalParams = (LinearLayout.LayoutParams) holder.leftOriginal.getLayoutParams();
                                    originalParams.topMargin = DensityUtils.dpToPx(context, lineCount < 2 ? 0 : 4);
                                    holder.leftOriginal.setLayoutParams(originalParams);
                                }
                            }
                        });
                    } else {
                        holder.leftTag.setVisibility(View.GONE);
                        if (holder.leftOriginal.getVisibility() == VISIBLE) {//原创文章
                            String orContent = holder.leftOriginal.getText().toString() + "\u3000\u3000";
                            SpannableStringBuilder ssb = new SpannableStringBuilder(orContent + title);
                            ssb.setSpan(new ForegroundColorSpan(0), 0, orContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, orContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.bottomTitle2.setText(ssb);
                        } else {//其他文章
                            holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                        }
                    }
                } else if ("8".equals(type)) {//如果是广告
                    // Ads append the source once laid out; when text was ellipsised, the text is
                    // cut by the ellipsis count plus the source length and "..." is added,
                    // otherwise the source is styled after the title.
                    holder.leftTag.setVisibility(View.GONE);
                    holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                    String finalSiteName = siteName;
                    holder.bottomTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            holder.bottomTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout layout = holder.bottomTitle2.getLayout();
                            if (layout != null) {
                                int ellipsisCount = layout.getEllipsisCount(holder.bottomTitle2.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    if (!StringUtils.isEmpty(finalSiteName)) {
                                        int length = finalSiteName.length();
                                        holder.tagEllipsis.setVisibility(VISIBLE);
                                        holder.bottomTitle2.setText(holder.bottomTitle2.getText().toString().substring(0
                                                , (holder.bottomTitle2.getText().length() - ellipsisCount - length)) + "...");
                                    }
                                } else {
                                    if (!StringUtils.isEmpty(finalSiteName)) {
                                        String source = " " + finalSiteName;
                                        holder.tagEllipsis.setVisibility(GONE);
                                        Spannable spannable = new SpannableString(title + source);
                                        spannable.setSpan(new TextAppearanceSpan(context, R.style.header_view_title_start_tab_style), title.length(), title.length() + source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.bottomTitle2.setText(spannable, TextView.BufferType.SPANNABLE);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.leftTag.setVisibility(View.GONE);
                    if (holder.leftOriginal.getVisibility() == VISIBLE) {//原创文章
                        String orContent = holder.leftOriginal.getText().toString() + "\u3000\u3000";
                        SpannableStringBuilder ssb = new SpannableStringBuilder(orContent + title);
                        ssb.setSpan(new ForegroundColorSpan(0), 0, orContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ssb.setSpan(new AbsoluteSizeSpan(10, true), 0, orContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.bottomTitle2.setText(ssb);
                    } else {//其他文章
                        holder.bottomTitle2.setText(StringUtils.formatTitle(title, context));
                    }
                }
            }

            // Same theme normalisation as setHeaderData, repeated for each bound page.
            if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            int isHead = context.getResources().getInteger(
                    R.integer.news_head_title_rows);

            // Applied after the layoutStyle line limits, so a value of 1 or 0 here decides the
            // final line count.
            if (isHead == 1) {
                holder.title.setMaxLines(2);

                holder.bottomTitle2.setMaxLines(2);
                holder.bottomLayout1.setGravity(Gravity.CENTER_VERTICAL);
            } else if (isHead == 0) {
                holder.title.setSingleLine();

                holder.bottomTitle2.setSingleLine();
            }
            // Tags show only outside layoutStyle 1, either trimmed to six characters in the bottom
            // label or in full in the corner tip, depending on headerTagPosition.
            if (!StringUtils.isEmpty(item.get("tag"))) {
                if (layoutStyle != 1) {//默认布局
                    if (context.getResources().getInteger(R.integer.headerTagPosition) == 0) {
                        holder.tagText.setVisibility(View.GONE);
                        holder.tagLayout.setVisibility(View.GONE);
                        holder.bottomTag.setVisibility(View.VISIBLE);
                        String tag = item.get("tag");
                        if (tag != null) {
                            if (tag.length() > 6) {
                                tag = tag.substring(0, 6);
                            }
                        }
                        holder.bottomTag.setText(tag);//底部标签
                    } else {
                        holder.tagText.setVisibility(View.GONE);
                        holder.tagLayout.setVisibility(View.VISIBLE);
                        holder.tagCornerTip.setText(item.get("tag"));
                        holder.tagLabel.setText(item.get("tag"));
                        holder.tagCornerTip.setTipBackgroundColor(themeColor);
                    }
                } else {
                    holder.tagText.setVisibility(View.GONE);
                    holder.tagLayout.setVisibility(View.GONE);
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
                holder.tagLayout.setVisibility(View.GONE);
            }
            // Read counts follow showReadCount for most types and showLiveReadCount for "6", and
            // are hidden when countClick gave no text.
            if (type != null && (!type.equals("8"))) {
                if (!StringUtils.isEmpty(visitCount)
                        && showReadCount && (!type.equals("6"))) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(visitCount);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(visitCount);
                } else if (!StringUtils.isEmpty(visitCount) && showLiveReadCount && type.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(context.getResources().getColor(R.color.white));
                    holder.readCount.setText(visitCount);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(visitCount);
                } else {
                    holder.readCount.setVisibility(View.GONE);
                    holder.readCount2.setVisibility(View.GONE);
                }
            } else {
                // Ads and typeless items show the source name in themeColor. The ellipsis label
                // shows it only in layoutStyle 1 and not for ads, whose source is handled by the
                // layout listener above.
                holder.readCount.setVisibility(View.VISIBLE);
                holder.readCount.setTextColor(themeColor);
                holder.readCount.setText(siteName);
                holder.readCount2.setVisibility(View.VISIBLE);
                holder.readCount2.setText(siteName);
                holder.tagEllipsis.setVisibility(layoutStyle == 1 && !"8".equals(type) ? VISIBLE : GONE);
                if (layoutStyle == 1) {
                    holder.tagEllipsis.setText(siteName);
                }
            }
            // Publish time is shown when formatted and allowed. After layout, the bottom-right
            // texts are checked against the indicator position so they do not run under it.
            if (!StringUtils.isEmpty(times) && showPublishTime) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(times);
                holder.time2.setVisibility(View.VISIBLE);
                holder.time2.setText(times);
                holder.readCount2.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCount2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // readWidth is the whole bottom-right group, time included. When
                        // indicatorCenterX + readWidth is less than bannerWidth everything stays;
                        // otherwise the time goes, and the read count also goes if it still
                        // reaches the edge without the time.
                        int timeWidth = holder.time2.getMeasuredWidth();
                        int readWidth = holder.rightBottomLayout.getMeasuredWidth();
                        // hide time, then read count, when they would overlap the indicator
                        if (indicatorCenterX + readWidth < bannerWidth) {
                            return;
                        }
                        holder.time2.setVisibility(GONE);
                        // Example: indicator edge 600, banner 1080, group 500, time 150. 600 + 500
                        // = 1100 ≥ 1080 hides the time; 1100 − 150 = 950 < 1080 keeps the read
                        // count.
                        if (indicatorCenterX + readWidth - timeWidth >= bannerWidth) {
                            holder.readCount2.setVisibility(GONE);
                        }
                    }
                });
            } else {
                holder.time.setVisibility(View.GONE);
                holder.time2.setVisibility(View.GONE);
            }
            // Topics show the real publish time in both time views, with visibility still decided
            // by publishTime above.
            if ((type != null) && (type.equals("3"))) {
                holder.time.setText(time1);
                holder.time2.setText(time1);
            }
            // Hidden first because holders are reused; applyTagStyle shows it again only for
            // original articles.
            holder.copyright.setVisibility(GONE);
            if (!StringUtils.isEmpty(copyright) && copyright.equals("1")) {//是原创
                applyTagStyle(holder.copyright);
            }

            // Image selection and placeholders follow bindArticle: "21" prefers pic2, "8" uses
            // imgUrl, and the ratio picks the placeholder and resize suffix.
            if (type != null && type.equals("21")) {
                image = item.get("pic2");
                if (StringUtils.isEmpty(image)) {
                    image = item.get("pic1");
                }
            } else if (type != null && type.equals("8")) {
                image = baoKuImg1;
            }
            if (image == null || image.equals("")) {
                Drawable drawable = context.getResources()
                        .getDrawable(R.drawable.holder_43);
                if (ratio == 3.0) {
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_43);
                } else if (ratio == 2.0) {
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_big_21);
                } else if (ratio >= 1.7 && ratio < 1.8) {
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_big_169);
                }
                holder.topImage
                        .setImageDrawable(drawable);
            } else {
                String processImgUrl = "";
                Drawable drawable = context.getResources()
                        .getDrawable(R.drawable.holder_43);
                if (ratio == 3.0) {
                    if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0";
                    } else {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,0/format,webp";

                    }
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0";
                    } else {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,0/format,webp";
                    }
                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_43);
                } else if (ratio >= 1.7 && ratio < 1.8) {//轮播图大小
                    if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0";

                    } else {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,0/format,webp";
                    }

                    drawable = context.getResources()
                            .getDrawable(R.drawable.holder_big_169);
                } else if (ratio == 1.5) {
                    if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp\n" +
                                "styleName:webp_png,styleBody:image";
                    } else {
                        processImgUrl = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,0/format,webp\n" +
                                "styleName:webp_png,styleBody:image/format,png";
                    }
                } else if (ratio == 2) {
                    if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                        processImgUrl = "";
                    } else {
                        processImgUrl = "?x-oss-process=style/lg21";
                    }
                }

                image = image + processImgUrl;

                // Without Wi-Fi only the placeholder is set; with it Glide loads with full disk
                // caching and no centre-crop here, and the view is greyed when themeGray is 1.
                if (themeData.isWiFi == false) {
                    holder.topImage.setImageDrawable(drawable);
                } else {
                    Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(drawable).into(holder.topImage);
                    if (themeData.themeGray == 1) {
                        ImageUtils.grayscale(holder.topImage);
                    }
                }
            }
        }

        /**
         * Inflates one page from top_new_viewpager_item without attaching it, as the adapter
         * attaches pages itself.
         */
        @Override
        public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate
                    (R.layout.top_new_viewpager_item, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Holds the views of one carousel page so onBindView can fill them without repeated lookups.
     * The ids match the static header layout, except that the card is header_cardView here.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout normalLayout;

        LinearLayout galleryLayout;
        TextView bottomTitle;
        CardView cardView;
        FrameLayout headerFragment;
        TextView title;
        TextView bottomTitle2;
        ImageView topImage;
        TextView tagText;
        TextView bottomTag;
        FrameLayout tagLayout;
        CornerTipView tagCornerTip;
        TextView tagLabel;
        TextView tagEllipsis;
        TextView readCount;
        TextView readCount2;
        TextView time;
        TextView time2;
        TextView copyright;
        LinearLayout rightBottomLayout;
        TextView leftOriginal;
        TextView leftTag;

        LinearLayout bottomLayout1;

        FrameLayout bottomLayout1Parent;
        FrameLayout bottomLayout2;
        LinearLayout bottomLeftLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            galleryLayout = itemView.findViewById(R.id.layout_gallery);
            normalLayout = itemView.findViewById(R.id.layout_normal);
            bottomTitle = itemView.findViewById(R.id.header_bottom_title);
            cardView = itemView.findViewById(R.id.header_cardView);
            headerFragment = itemView.findViewById(R.id.header_fragment);
            leftOriginal = itemView.findViewById(R.id.header_left_original);
            leftTag = itemView.findViewById(R.id.header_left_tag);
            title = itemView.findViewById(R.id.title);
            bottomTitle2 = itemView.findViewById(R.id.header_bottom_title2);
            tagEllipsis = itemView.findViewById(R.id.header_tag_tg);
            topImage = itemView.findViewById(R.id.img_top_news_image);
            tagText = itemView.findViewById(R.id.header_tag);
            bottomTag = itemView.findViewById(R.id.tv_bottom_tag);
            tagLayout = itemView.findViewById(R.id.header_tag_fl);
            tagCornerTip = itemView.findViewById(R.id.header_tag_ctv);
            copyright = itemView.findViewById(R.id.tv_news_item_copyright);

            tagLabel = itemView.findViewById(R.id.header_tag_tv);
            readCount = itemView.findViewById(R.id.read_count);
            readCount2 = itemView.findViewById(R.id.read_count_2);
            time = itemView.findViewById(R.id.time);
            time2 = itemView.findViewById(R.id.time_2);
            bottomLayout1 = itemView.findViewById(R.id.header_bottom_lay1);
            bottomLayout2 = itemView.findViewById(R.id.header_bottom_lay2);
            bottomLayout1Parent = itemView.findViewById(R.id.header_bottom_lay1_parent);
            bottomLeftLayout = itemView.findViewById(R.id.header_bottom_lay1_1);
            // The bottom-right group whose measured width onBindView compares with the indicator
            // position.
            rightBottomLayout = itemView.findViewById(R.id.right_bottom_layout);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Highlights the indicator dot of the selected page and resets the previous one. It requires
     * dotViews to hold at least pageCount views, and the position is wrapped into range with the
     * modulo.
     */
    @Override
    public void onPageSelected(int position) {

        // Example: pageCount 5 and position 12 give 12 % 5 = 2. A pageCount of 0 makes this throw
        // ArithmeticException.
        int pos = position % pageCount;

        currentPage = pos;
        Drawable focusedBackground;
        // Two rounded theme-coloured shapes with a 15 px radius; the normal one also gets a 4 px
        // transparent stroke.
        GradientDrawable backgroudDraw = new GradientDrawable();
        focusedBackground = backgroudDraw;
        backgroudDraw.setCornerRadius((float) 15);
        Drawable backgroundNormal;
        GradientDrawable normalDraw = new GradientDrawable();
        backgroundNormal = normalDraw;
        backgroudDraw.setColor(themeColor);

        normalDraw.setColor(themeColor);
        normalDraw.setCornerRadius((float) 15);
        normalDraw.setStroke(4, context.getResources().getColor(R.color.transparent));
        // Line style is dot style 1. Under layoutStyle 1 it sizes the selected bar 15 × 2.5 dp and
        // the previous one 10 × 2.5 dp, each with 6/4 px margins.
        boolean isLineStyle = getResources().getInteger(R.integer.header_bottom_dot_style) == 1;
        int height = DensityUtils.dpToPx(context, 2.5f);
        int width = DensityUtils.dpToPx(context, 15);
        int width1 = DensityUtils.dpToPx(context, 10);
        if (isLineStyle && this.layoutStyle == 1) {
            LayoutParams params0 = new LayoutParams(width, height);
            LayoutParams params1 = new LayoutParams(width1, height);
            params0.setMargins(6, 4, 6, 4);
            params1.setMargins(6, 4, 6, 4);
            dotViews.get(pos).setLayoutParams(params0);
            dotViews.get(previousPage).setLayoutParams(params1);
        }
        // These resource backgrounds are set again by the block that follows, so that block
        // decides what is finally shown.
        dotViews.get(pos).setBackgroundResource(this.layoutStyle == 1 ?
                (isLineStyle ? R.drawable.focused_white_line : R.drawable.focused_white) :
                R.drawable.focused);
        dotViews.get(previousPage).setBackgroundResource(this.layoutStyle == 1 ?
                (isLineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray) :
                R.drawable.normal);
        // layoutStyle 1 uses the white/grey drawables, with the theme-coloured shape for a
        // selected round dot when themeGray is 1. Other styles use the two theme-coloured shapes
        // built above.
        if (this.layoutStyle == 1) {
            if (themeData.themeGray == 1) {
                dotViews.get(pos).setBackgroundDrawable(isLineStyle ? getResources().getDrawable(R.drawable.focused_white_line) : focusedBackground);
            } else {
                dotViews.get(pos).setBackgroundResource(isLineStyle ? R.drawable.focused_white_line : R.drawable.focused_white);
            }
            dotViews.get(previousPage).setBackgroundResource(isLineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);
        } else {
            dotViews.get(pos).setBackgroundDrawable(focusedBackground);
            dotViews.get(previousPage).setBackgroundDrawable(backgroundNormal);
        }

        // Stored so the next selection can reset this dot.
        previousPage = pos;
    }

    /**
     * Click listener for the static single-article card.
     */
    private class ItemClickListener implements OnClickListener {
        private HeaderCallback listener;

        public ItemClickListener(HeaderCallback headCallback) {
            listener = headCallback;
        }

        /**
         * 打开当前页的文章
         *
         * @param view
         */
        @Override
        public void onClick(View view) {
            // Opens the article at currentPage, which is 0 for the single-card case unless a page
            // change has moved it.
            openArticle(currentPage);
        }

    }

    /**
     * Routes a click on the article at the given index to the screen for its articleType, then
     * reports the click. The index must be inside articles and articleType must be present, since
     * equalsIgnoreCase is called on it.
     */
    private void openArticle(int currentPage) {
        HashMap<String, String> map = articles.get(currentPage);
        Logger.debug("NewHeaderViewForNew", "NewHeaderViewForNew-onClick: " + map.toString());
        String articleType = MapUtils.getString(map, "articleType");
        // Copies originColumnName into columnFullColumn on the shared map before routing; the
        // activity route and the statistics call read that key.
        map.put("columnFullColumn", MapUtils.getString(map, "originColumnName"));

        // Type codes handled here: "0" audio list, "2" news, "1" images, "3" topic, "4" link, "6"
        // live, "7" column news, "8" ad, "21" short video, "20" activity and "22" audio player.
        // Any other code opens nothing but is still reported.
        if (articleType.equalsIgnoreCase("0")) {
            NavigationHelper.openAudioListDetail(context, map, columnIndex,
                    fromHome, columnList);
        } else if (articleType.equalsIgnoreCase("2")) {
            NavigationHelper.openNewsDetailFromMap(context, map);
        } else if (articleType.equalsIgnoreCase("1")) {
            NavigationHelper.openImageViewFromMap(context, map, columnIndex);
        } else if (articleType.equalsIgnoreCase("3")) {
            NavigationHelper.openSpecialNewsFromMap(context, map);

        } else if (articleType.equalsIgnoreCase("4")) {
            NavigationHelper.openLinkFromMap(context, map,
                    articleType);
        } else if (articleType.equalsIgnoreCase("6")) {

            NavigationHelper.openLivingFromMap(context, map);
        } else if (articleType.equals("7")) {
            NavigationHelper.openNewsDetailWithColumn(context, map, columnIndex);
        } else if (articleType.equals("8")) {
            // adLinkType 1 opens contentUrl as a link and 2 opens a linked article; other values
            // do nothing. A type-1 ad with an empty contentUrl also opens nothing.
            int adLink = MapUtils.getInt(map, "adLinkType");// 1：普通链接 2：文章链接
            if (adLink == 1) {
                if (!StringUtils.isEmpty(map.get("contentUrl"))) {

                    // URLs containing this marker open CreditActivity, with the signed-in
                    // account's uid appended when there is one. The "&uid=" form assumes the URL
                    // already has a query string, and hostActivity must be a BaseActivity for the
                    // cast.
                    if (map.get("contentUrl").toLowerCase().contains("duiba")) {
                        Bundle bundle = new Bundle();
                        Account account = ((BaseActivity) hostActivity).getAccountInfo();
                        String urlStr = map.get("contentUrl");
                        String url = "";
                        if (account != null) {
                            url = urlStr + "&uid=" + account.getUid();//增加字段
                        } else {
                            url = urlStr;
                        }
                        bundle.putString("url", url);
                        Intent intent = new Intent(context, CreditActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        NavigationHelper.openLinkFromMap(context, map,
                                articleType);
                    }
                }
            } else if (adLink == 2) {
                // The bundle uses articleLinkID as "id" for adArticleType 6 or 3, and as "aid" for
                // 20; otherwise articleID. Example: adArticleType 3 gives id = articleLinkID and
                // aid = articleID.
                int adArticleType = MapUtils.getInt(map, "adArticleType");
                //链接文章
                int articleLinkID = MapUtils.getInt(map, "articleLinkID");
                //普通文章
                int aticleId = MapUtils.getInt(map, "articleID");
                String title1 = MapUtils.getString(map, "title");
                String contentUrl = MapUtils.getString(map, "contentUrl");
                Bundle bundle = new Bundle();
                bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : aticleId);
                bundle.putInt("aid", (adArticleType == 20) ? articleLinkID : aticleId);
                bundle.putString("ti", title1);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", contentUrl);
                // BaseActivity turns the bundle into an Intent; a null result means the ad opens
                // nothing.
                Intent intent = ((BaseActivity) hostActivity).getActivityFromLinkType(bundle);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        } else if (articleType.equals("21")) {
            NavigationHelper.openSmallVideo(context,
                    map);
        } else if (articleType.equals("20")) {
            // activeListType becomes an int, or -1 when absent; a non-numeric value makes
            // Integer.valueOf throw NumberFormatException.
            String activeTypeStr = map.get("activeListType");
            int activeType = (activeTypeStr != null && (!StringUtils.isEmpty(activeTypeStr))) ?
                    Integer.valueOf(activeTypeStr) : -1;
            NavigationHelper.openActivitesDetail(context, activeType,
                    map.get("activityFileID"), "0",
                    map.get("columnFullColumn"),
                    map.get("sharePic"));
        } else if ("22".equalsIgnoreCase(articleType)) {
            // Opens the audio player dialog for this file in its origin column; fileID must be
            // numeric for parseInt.
            Intent intent = new Intent(context, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + map.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
            bundle.putBoolean("showLoading", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        // Reported for every type, including ones that opened nothing. The id is linkID when
        // non-zero, otherwise columnID, and the name is originColumnName unless blank.
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackNewsListClick(true,
                        MapUtils.getString(map, "fileID"),
                        MapUtils.getInt(map, "linkID") == 0 ? MapUtils.getString(map, "columnID")
                                : MapUtils.getString(map, "linkID"),
                        StringUtils.isBlank(MapUtils.getString(map, "originColumnName")) ?
                                MapUtils.getString(map, "columnFullColumn")
                                : MapUtils.getString(map, "originColumnName"),
                        MapUtils.getString(map, "title"));
    }

    /**
     * Changes topQuick after construction and, for lists of more than one, re-applies the banner
     * top-margin rule from setHeaderData. The card and indicator margins that initView derived
     * from topQuick are not recomputed, and a later setHeaderData re-applies the same banner rule.
     */
    public void setISTopQuick(boolean isTopQuick) {

        topQuick = isTopQuick;
        if (articles != null && articles.size() > 1) {
            if (topQuick || !(context.getResources().getInteger(R.integer.header_bottom_dot_style) == 1)) {
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParams.topMargin = DensityUtils.dpToPx(context, 0);
                banner.setLayoutParams(bannerParams);
                banner.setPadding(0, 0, DensityUtils.dpToPx(context, 0), 0);
            } else {
                ViewGroup.MarginLayoutParams bannerParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
                bannerParams.topMargin = DensityUtils.dpToPx(context, 10);
                banner.setLayoutParams(bannerParams);
                banner.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 10));
                int mScreenWidth = ScreenUtils.getScreenWidth(context);
            }
        }
    }

    /**
     * Forces the header's height from its width so it keeps the image ratio, whatever height the
     * parent offers. Both children specs are EXACTLY this size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        String widthSpec = "width:" + MeasureSpec.toString(widthMeasureSpec);
        String heightSpec = "height:" + MeasureSpec.toString(heightMeasureSpec);
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        double ticketHeight = 0;
        // Width reduction matches initView: 16 dp in gallery mode with a positive margin, 26 dp in
        // gallery mode without, and none otherwise. Example: 1080 px, non-gallery, ratio 1.3333
        // gives 810 px.
        if (context.getResources().getInteger(R.integer.header_gallery) == 1) {
            if (context.getResources().getDimension(R.dimen.header_marin_size) > 0) {
                ticketHeight = (double) (specWidthSize - DensityUtils.dpToPx(context, 16)) / ratio;
            } else {
                ticketHeight = (double) (specWidthSize - DensityUtils.dpToPx(context, 26)) / ratio;
            }
        } else {
            ticketHeight = (double) specWidthSize / ratio;
        }
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        String measureSpec = "width:"
                + MeasureSpec.toString(MeasureSpec.getMode(widthMeasureSpec));
        String measureHeight = "height:" + MeasureSpec.toString((int) ticketHeight);
        // The height is truncated to int, so 809.9 becomes 809 px.
        setMeasuredDimension(specWidthSize, (int) ticketHeight);
        measureChildren(MeasureSpec.makeMeasureSpec(specWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) ticketHeight, MeasureSpec.EXACTLY));

    }

    /**
     * Changes only the vignette overlay's height ratio to 1 / ratio; the ratio field used for
     * layout, measuring and image choice is not updated. Requires vignettingImage, which initView
     * sets during construction.
     */
    public void setRatio(double ratio) {
        vignettingImage.setHeightRatio(1.0 / ratio);
    }

    /**
     * Sets the vignette overlay's background drawable; vignettingImage is bound by initView during
     * construction.
     */
    public void setVignetResource(int resource) {
        vignettingImage.setBackgroundResource(resource);
    }

    /**
     * XML constructor that, like the three-argument one, skips initView, so the view fields stay
     * unbound.
     */
    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds a header without a layoutStyle (default 0) or columnList. isTopQuick affects only the
     * read-count fallback here and is not stored in topQuick.
     */
    public NewHeaderView(Context context, int pageCount, int columnIndex, Double ratio1, boolean isTopQuick, Column column,
                         final HeaderCallback listener, Activity activity) {
        super(context);
        this.columnIndex = columnIndex;
        this.pageCount = pageCount;
        // ratio1 is unboxed, so passing null throws NullPointerException.
        this.ratio = ratio1;
        this.hostActivity = activity;
        this.listener = listener;

        // Auto-scroll settings are read from boolean and integer resources.
        if (context.getResources()
                .getBoolean(R.bool.headrViewIsAutoScroll)) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = context.getResources()
                .getInteger(R.integer.headrViewIsAutoScrollTime);
        // A cached 4:3 and a cached 16:9 bitmap are used when a placeholder image is configured
        // and the file exists; otherwise the bundled drawables are used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md43.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md43.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md169.png").exists()) {
            placeholderWideDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md169.png"));
        } else {
            placeholderWideDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);

        }
        // initView runs after ratio and placeholders are set but before the show flags, since it
        // does not read those flags.
        initView(context);
        String isHeadReadCount = context.getString(R.string.isHeadViewShowReadCount);
        String isHeadLiveReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);
        // Read-count visibility order: hide-all in the theme wins, then a column whose showColRead
        // is "1", then string resources equal to "0"; any other value shows the counts. Without
        // theme data, topQuick also hides them.
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isTopQuick ? true : false;
            }
            if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isTopQuick ? true : false;
            }
        }
        // Publish-time visibility uses the same order: hide-all, then column showColPubTime "1",
        // then the string resource equal to "0".
        String isHeadPublishTime = context.getString(R.string.isHeadViewShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null) {
                if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                    showPublishTime = false;
                    // This return only ends the constructor early; nothing follows the
                    // publish-time block, so the result is the same as falling through.
                    return;
                }
            }
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * Same setup as the constructor above, and also stores fromHome and columnList, which
     * openArticle passes to the audio-list route. topQuick is again left false.
     */
    public NewHeaderView(Context context, int pageCount, int columnIndex,
                         Double ratio1, boolean isTopQuick, Column column,
                         final HeaderCallback listener, boolean fromHome, ArrayList<HashMap<String, String>> columnList, Activity activity) {
        super(context);
        this.columnIndex = columnIndex;
        this.pageCount = pageCount;
        this.ratio = ratio1;
        this.listener = listener;
        this.fromHome = fromHome;
        this.columnList = columnList;
        this.hostActivity = activity;
        if (context.getResources()
                .getBoolean(R.bool.headrViewIsAutoScroll)) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = context.getResources()
                .getInteger(R.integer.headrViewIsAutoScrollTime);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md43.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md43.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md169.png").exists()) {
            placeholderWideDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md169.png"));
        } else {
            placeholderWideDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);

        }
        initView(context);
        String isHeadReadCount = context.getString(R.string.isHeadViewShowReadCount);
        String isHeadLiveReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isTopQuick ? true : false;
            }
            if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isTopQuick ? true : false;
            }
        }
        String isHeadPublishTime = context.getString(R.string.isHeadViewShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null) {
                if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                    showPublishTime = false;
                    return;
                }
            }
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }

    /**
     * The only constructor that sets layoutStyle and topQuick before initView, so the margin and
     * indicator choices in initView see both. It takes two top-quick flags: isTopQuick feeds only
     * the read-count fallback, and istopquick is stored.
     */
    public NewHeaderView(Context context, int pageCount, int columnIndex, Double ratio1, boolean isTopQuick, int layoutStyle, Column column,
                         final HeaderCallback listener, boolean fromHome, ArrayList<HashMap<String, String>> columnList, boolean istopquick, Activity activity) {
        super(context);
        this.columnIndex = columnIndex;
        this.pageCount = pageCount;
        this.ratio = ratio1;
        this.layoutStyle = layoutStyle;
        this.listener = listener;
        this.fromHome = fromHome;
        this.columnList = columnList;
        // Stored before initView so its margin and indicator branches use the requested value.
        this.topQuick = istopquick;
        this.hostActivity = activity;
        if (context.getResources()
                .getBoolean(R.bool.headrViewIsAutoScroll)) {
            this.autoScroll = true;
        } else {
            this.autoScroll = false;
        }
        this.autoScrollTime = context.getResources()
                .getInteger(R.integer.headrViewIsAutoScrollTime);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md43.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md43.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/" + "bitmap_md169.png").exists()) {
            placeholderWideDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/" + "bitmap_md169.png"));
        } else {
            placeholderWideDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);

        }
        initView(context);
        String isHeadReadCount = context.getString(R.string.isHeadViewShowReadCount);
        String isHeadLiveReadCount = context.getString(R.string.isHeadViewLiveShowReadCount);
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
            showLiveReadCount = false;
        } else if (themeData != null && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                showReadCount = false;
                showLiveReadCount = false;
            } else {
                if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = true;
                }
                if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                    showLiveReadCount = false;
                } else {
                    showLiveReadCount = true;
                }
            }
        } else {
            if (!StringUtils.isEmpty(isHeadReadCount) && isHeadReadCount.equals("0")) {
                showReadCount = false;
            } else {
                showReadCount = !isTopQuick ? true : false;
            }
            if (!StringUtils.isEmpty(isHeadLiveReadCount) && isHeadLiveReadCount.equals("0")) {
                showLiveReadCount = false;
            } else {
                showLiveReadCount = !isTopQuick ? true : false;
            }
        }
        String isHeadPublishTime = context.getString(R.string.isHeadViewShowPublishTime);
        if (themeData != null && themeData.isHideAllPublishDate) {
            showPublishTime = false;
        } else if (themeData != null && !themeData.isHideAllPublishDate) {
            if (column != null) {
                if (column.showColPubTime != null && column.showColPubTime.equals("1")) {
                    showPublishTime = false;
                    return;
                }
            }
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        } else {
            if (!StringUtils.isEmpty(isHeadPublishTime) && isHeadPublishTime.equals("0")) {
                showPublishTime = false;
            } else {
                showPublishTime = true;
            }
        }
    }
}
