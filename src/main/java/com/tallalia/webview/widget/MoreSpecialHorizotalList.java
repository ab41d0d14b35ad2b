/*
 * Builds a section with a title header and a horizontal row of special-topic entries from a list
 * of RecSubsBean items. The header shows either a tag badge or a plain bar, tinted by the theme's
 * grey or colour mode. For styleType "5", all items go into one embedded LifeBannerView with
 * sliding off. Otherwise one card is inflated per item, with name, image and a click handler that
 * opens NewsSpecialActivity. The view registers with ScrollLocationHelper, and for styleType "4"
 * it converts the incoming scroll offsets into horizontal scrolling of the row. getAccountInfo
 * separately reads the cached login.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.core.helper.ScrollLocationHelper;
import com.tallalia.webview.event.scroll.EventListener;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.life.LifeBannerView;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.NewsSpecialActivity;
import com.tallalia.webview.scroll.SubscribeBaseView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名： MoreSpecialHorizotalList
 * 类的介绍：横向滑动的专题列表视图
 */
public class MoreSpecialHorizotalList extends LinearLayout implements SubscribeBaseView, EventListener {
    /**
     * Used only by getAccountInfo.
     */
    private CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private Context context;
    private TextView titleView;
    private LinearLayout contextLayout;
    private SlideHorizontalScrollView scrollView;
    private Activity activity;
    private List<RecSubColumn.RecSubsBean> columns;
    private boolean showFlag;
    private String styleType;
    private String defaultKey = "0";
    private String columnTag;
    private int count;
    private LinearLayout rootLayout;
    private TextView moreView;
    private int layoutMode = 1;
    private String title, columnId;

    /**
     * The application object doubles as ThemeData, supplying themeGray, themeColor and isWiFi.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    // --------------------------------------------------------
    public MoreSpecialHorizotalList(Activity activity, Context context, String styleType, String title, String columnId,
                                    List<RecSubColumn.RecSubsBean> columns, int layoutMode,
                                    String columnTag, int count) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.title = title;
        this.columnId = columnId;
        this.columns = columns;
        this.layoutMode = layoutMode;
        this.columnTag = columnTag;
        this.count = count;
        this.showFlag = showFlag;
        this.styleType = styleType;

        // initView assigns titleView, so it must run before refreshTitle.
        initView();

        refreshTitle();
    }

    private void refreshTitle() {
        String newsTitle = title;
        // A blank title sets empty text rather than leaving whatever the layout defined.
        if (!StringUtils.isBlank(newsTitle)) {
            titleView.setText(newsTitle);
        } else {
            titleView.setText("");
        }
    }

    private void initView() {
        View view;
        // With a null parent, the root's own layout attributes are dropped, and addView later
        // gives it this LinearLayout's default params.
        view = LayoutInflater.from(context).inflate(R.layout.news_list_item_single_special, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        titleView = (TextView) view.findViewById(R.id.item_special_title_tv);
        contextLayout = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        scrollView = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        moreView = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        moreView.setVisibility(GONE);
        TextView subTypeView = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        View subView = view.findViewById(R.id.news_list_item_single_sub_view);

        // Registers this view as a listener with the shared ScrollLocationHelper; the onScroll
        // methods below are the callbacks of that interface.
        ScrollLocationHelper.getInstance().register(this);

        if (layoutMode != 1) {
            rootLayout.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4));
        }

        int themeColor;
        // themeGray 1 means grey and 0 means the parsed themeColor string; any other value uses
        // the resource theme colour. Color.parseColor throws IllegalArgumentException on a string
        // it cannot parse.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A non-empty tag shows a badge with a 5px rounded theme-coloured background and hides the
        // bar. Otherwise the bar alone is shown in the theme colour.
        if (columnTag != null && !columnTag.equals("")) {
            subTypeView.setVisibility(View.VISIBLE);
            subView.setVisibility(View.GONE);
            subTypeView.setText(columnTag);
            subTypeView.setTextColor(this.context.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(themeColor);
            subTypeView.setBackgroundDrawable(drawable);
        } else {
            subView.setVisibility(View.VISIBLE);
            subTypeView.setVisibility(View.GONE);
            subView.setBackgroundColor(themeColor);
        }

        addView(view);

        contextLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves only the header; the scroll view's margins are not touched.
        if (columns != null && columns.size() > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            if("5".equalsIgnoreCase(styleType)){
                layoutParams.bottomMargin = 0;
                ArrayList<NewColumn> colList = new ArrayList<>();
                for (int i = 0; i < columns.size(); i++) {
                    colList.add(RecSubColumn.RecSubsBean.recSubColumn2NewColumn(columns.get(i)));
                }
                // Integer.valueOf requires columnId to be a decimal integer, or it throws
                // NumberFormatException.
                LifeBannerView lifeBannerView = new LifeBannerView(activity,context,columns,true,true,1,colList.size(),Integer.valueOf(columnId),1.778,false);
                lifeBannerView.setBigStyle(true);
                lifeBannerView.setColumns(colList);
                contextLayout.addView(lifeBannerView);
                // Sliding is off for the banner style and on for the card style.
                scrollView.setSlide(false);
            }else{
                layoutParams.bottomMargin =  DensityUtils.dip2px(context,10);
                scrollView.setSlide(true);
                for (int i = 0; i < (columns.size()); i++) {
                    // Copied into a final local so the click listener reads the index its card was
                    // built with.
                    final int position = i;
                    final View view2 = View.inflate(context, R.layout.news_list_more_special_col_item, null);
                    contextLayout.addView(view2);
                    ImageView image = (ImageView) view2.findViewById(R.id.more_special_col_item_iv);
                    TextView nameTv = (TextView) view2.findViewById(R.id.more_special_col_item_name_title);
                    RelativeLayout lay = (RelativeLayout) view2.findViewById(R.id.more_special_col_item_lay);
                    if (columns.size() == 2) {
                        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
                        // Two items each get half of the screen width less 31dp. On a 1080px
                        // screen where 31dp maps to 93px, that is (1080 - 93) * 0.5 = 493.5,
                        // truncated to 493px.
                        int width = (int) ((outMetrics.widthPixels - DensityUtils.dip2px(context, 31)) * 0.5);
                        ViewGroup.LayoutParams params = lay.getLayoutParams();
                        params.width = width;
                        lay.setLayoutParams(params);
                    }
                    LinearLayout homeLay = (LinearLayout) view2.findViewById(R.id.more_special_col_item_home_lay);
                    nameTv.setText(StringUtils.formatText(columns.get(i).getColumnName(), context));

                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Without WiFi only the placeholder is shown and no network load is started.
                    if (!theme.isWiFi) {
                        image.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        // A SimpleTarget sets the drawable by hand; the placeholder shows until
                        // the resource is ready.
                        Glide.with(context).load(columns.get(i).getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                                        image.setImageDrawable(resource);
                                    }
                                });

                        // Greyscale is applied only in the WiFi branch, right after the load is
                        // started.
                        if(theme.themeGray ==1){
                            ImageUtils.toGray(image);
                        }
                    }
                    lay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ClickGuard.isFastClick filters rapid repeat taps so only one click
                            // is tracked and starts the activity.
                            if (!ClickGuard.isFastClick()) {
                                StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, "" + columns.get(position).getFileID(), "" + columns.get(position).getColumnID(), columns.get(position).getColumnName(), columns.get(position).getColumnName());

                                // Numeric IDs are turned into strings by concatenating with ""
                                // before going into the bundle.
                                Intent intent = new Intent(context, NewsSpecialActivity.class);//专题
                                Bundle mBundle = new Bundle();
                                mBundle.putString("fileID", "" + columns.get(position).getFileID());
                                mBundle.putString("specialTitle", columns.get(position).getColumnName());
                                mBundle.putString("linkID", "" + columns.get(position).getColumnID());
                                mBundle.putString("titleImageUrl", columns.get(position).getImgUrl());
                                mBundle.putString("share_pic", columns.get(position).getSharePic());
                                intent.putExtras(mBundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                    // Only the last card gets 30px of right padding; the others are reset to zero.
                    if (columns.size() == i + 1) {//最后一项右侧留白
                        homeLay.setPadding(0, 0, 30, 0);
                    } else {
                        homeLay.setPadding(0, 0, 0, 0);
                    }

                }
            }
            // Re-applying the params makes the changed bottomMargin take effect.
            scrollView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorInfo) {
    }

    @Override
    public void showNetError() {
    }

    // 滚动事件联动
    private int lastScrollX=0;
    @Override
    public void onScrollUp(int mScrollX) {
        if(scrollView!=null){
            if("4".equalsIgnoreCase(styleType)){
                // The first event only records a baseline. After that, a smaller magnitude scrolls
                // by the new magnitude, and a larger one by the difference. With last 20 and
                // offset -50, dx is 30; with last 60 and offset 50, dx is 50.
                int dx = lastScrollX==0?0:Math.abs(mScrollX)-lastScrollX<0?Math.abs(mScrollX):Math.abs(mScrollX)-lastScrollX;
                scrollView.scrollBy(dx,0);
                lastScrollX = Math.abs(mScrollX);
            }
        }
    }

    @Override
    public void onScrollReset() {
        if(scrollView!=null) {
            if ("4".equalsIgnoreCase(styleType)) {
                // Clears the baseline so the next onScrollUp starts fresh, and smoothly returns
                // the row to the start.
                lastScrollX=0;
                scrollView.smoothScrollTo(0,0);
            }
        }
    }

    @Override
    public void onScrollDown(int mScrollX) {
        if(scrollView!=null) {
            if("4".equalsIgnoreCase(styleType)){
                // dx stays 1 when there is no baseline or the magnitude is 10 or less. Otherwise
                // the result is never positive. With last 50 and offset 30, dx is 20, which is
                // negated to -20. With last 30 and offset 50, dx is -20, so it is replaced by -30.
                int dx = 1;
                if(lastScrollX==0||Math.abs(mScrollX)<=10) {
                }else{
                    dx = lastScrollX-Math.abs(mScrollX);
                    if(dx<0){
                        dx = -lastScrollX;
                    }
                    if(dx>0){
                        dx = -dx;
                    }
                }
                scrollView.scrollBy(dx,0);
                lastScrollX = Math.abs(mScrollX);
            }
        }
    }

    @Override
    public void onScrollEnd() {
        if(scrollView!=null) {
            if("4".equalsIgnoreCase(styleType)){
            }
        }
    }

    // -------------------------------------------------------------------------------------
    public Account getAccountInfo() {// 获取登录账号信息
        // Returns null when nothing is cached under "login" or the value is blank; otherwise
        // Account.objectFromData parses it.
        String userString = cacheManager.getAsString("login");

        if (userString == null || userString.trim().equals("")) {
            return null;
        }

        Account accountInfo = Account.objectFromData(userString);

        return accountInfo;
    }

    /**
     * The two XML constructors skip initView and registration, so the view has no children and
     * every scroll callback finds scrollView null.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }
}
