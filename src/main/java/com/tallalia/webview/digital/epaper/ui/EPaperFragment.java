/*
 * Shows one e-paper issue as a pager of page images, one MapAreaView per page layout, in either a
 * vertical or a horizontal pager picked from fromWhere and a resource flag. onCreateView sets the
 * theme colour and pager, then reloadIfNeeded calls loadLayout. loadLayout reads the repository's
 * cached paper list, falling back to fetchEPaper, which calls loadLayout again once the cache is
 * filled, and requests the layouts for a "catalogId:date" key. renderLayouts builds the page
 * views, loads page 0's image and installs the adapter; PageChangeListener loads each newly
 * selected page and resizes the pager with margins. Map views post messages to handler, which
 * opens an article through openNewsById and sets openingDetail so the next reload is skipped once.
 */
package com.tallalia.webview.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.digital.BaseEPaperFragment;
import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.bean.EPaperLayoutResponse;
import com.tallalia.webview.digital.epaper.bean.EPaperPerResponse;
import com.tallalia.webview.digital.epaper.ui.view.MapAreaView;
import com.tallalia.webview.digital.epaper.ui.view.NewsViewPager;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.VerticalViewPager;

import java.util.Calendar;
import java.util.LinkedHashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Fields areaViews, pageRatios, heightCache and currentPage all share the page index used by
 * layoutResponse.layouts, so they must be rebuilt together, as renderLayouts does.
 */
public class EPaperFragment extends BaseEPaperFragment {
    private Activity activity;
    private ViewPager viewPager;
    /**
     * One view per layout page. The adapter hands these exact instances to the pager instead of
     * creating views, so a rebuild must replace the whole array.
     */
    private MapAreaView[] areaViews;
    /**
     * Width divided by height for each page, e.g. 1200 by 1800 gives 0.667; pager height is later
     * computed as screen width divided by this value.
     */
    private float[] pageRatios;
    private EPaperLayoutResponse layoutResponse;
    private MaterialProgressBar progressBar;
    private EPaperPagerAdapter pagerAdapter;
    private Drawable placeholder;
    /**
     * Key in the form "catalogId:date". When it is empty, loadLayout falls back to the first
     * cached paper and an empty date, and the layout response then fills the key in.
     */
    public String layoutIdAndDate = "";
    private TypefaceTextView dateView;

    private int themeColor;
    private float ratio;
    /**
     * Index of the selected page. renderLayouts resets it to 0, and onPageSelected updates it only
     * after clearing the previous page's image.
     */
    public int currentPage = 0;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so slot 0
     * is never read.
     */
    String[] weekNames = {"", "星期日", "星期一", "星期二",
            "星期三", "星期四", "星期五", "星期六"};

    /**
     * Per page, the pager height first measured for it; 0 means not yet recorded. renderLayouts
     * clears it and seeds every index with 0, so the unboxing get in onPageSelected never meets a
     * null.
     */
    private LinkedHashMap<Integer, Integer> heightCache = new LinkedHashMap<>();


    @Override
    public void showPaperLayout() {
        super.showPaperLayout();

        // The retry click is attached only while the fragment is neither being removed nor
        // detached, and it reloads the same key that failed.
        if(paperLayout != null && !isRemoving() && !isDetached()){
            paperLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard reporting a fast click drops the tap, so a burst of taps starts a
                    // single reload.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    loadLayout(layoutIdAndDate);
                }
            });
        }
    }

    /**
     * Loads the paper list. The spinner shows on start; on error, or when the cache is still empty
     * after success, it is hidden and the retry layout is shown.
     */
    public void fetchEPaper() {
        EPaperRepository.getInstance().loadEPapers(new RequestCallback<EPaperResponse>() {
            @Override
            public void onError(EPaperResponse errorResponse) {
                setLoading(false);
                showPaperLayout();
            }

            @Override
            public void onSuccess(EPaperResponse response) {
                // Reads the repository cache rather than the response argument because loadLayout
                // checks that same cache; only calling loadLayout when it is non-empty keeps
                // loadLayout from calling fetchEPaper again in a loop.
                EPaperResponse cachedPapers = EPaperRepository.getInstance().getCachedEPapers();
                if (cachedPapers == null || cachedPapers.papers == null || cachedPapers.papers.size() <= 0) {
                    setLoading(false);
                    showPaperLayout();
                    return;
                }
                loadLayout(layoutIdAndDate);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        }, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        this.container = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        progressBar = this.container.findViewById(R.id.pb_loading);
        dateView = this.container.findViewById(R.id.main_date);

        Logger.info("isFromWhere", fromWhere + "");
        // 未配置主题色时使用默认主题色
        if(themeData.themeGray==0&&StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }

        // Mode 1 uses the grey colour, mode 0 the parsed configured colour, and any other value
        // the default theme colour.
        if(themeData.themeGray==1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else  if(themeData.themeGray==0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        placeholder = activity.getResources().getDrawable(R.drawable.holder_big_11);

        // 判断当前是不是载入版面的ViewPager
        if(fromWhere == 1){
            viewPager = (VerticalViewPager) this.container.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack)getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        }else{
            // When the isBottomEpaperVerticalLoad resource is "1", the vertical pager is used here
            // too and fromWhere becomes 1, so every later fromWhere check treats this the same as
            // the vertical case.
            if ("1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                viewPager = (VerticalViewPager) this.container.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack)getParentFragment());
                fromWhere = 1;
            } else {
                viewPager = (NewsViewPager) this.container.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }

        // The date label is shown only when the isShowEpaperLayoutData resource is "1".
        if ("1".equals(activity.getResources().getString(R.string.isShowEpaperLayoutData))) {
            dateView.setVisibility(View.VISIBLE);
        } else {
            dateView.setVisibility(View.GONE);
        }

        viewPager.setOnPageChangeListener(new PageChangeListener());

        // Only the vertical pager is told about this fragment; since fromWhere was forced to 1
        // above for the resource case, both vertical paths reach this call.
        if (fromWhere == 1) {
            ((VerticalViewPager) viewPager).setCurFragment(this);
        }

        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Each touch asks the parent to stop intercepting and returns false so the event
                // still reaches the children, which keeps enclosing scroll containers from taking
                // page swipes.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // First load happens here, skipped only if a detail screen was being opened.
        reloadIfNeeded();
        return this.container;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when visible and resumed, a public flag this class only reads, and only for
        // the horizontal setting "0". Inside EpapaerActivity the reload also needs the parent
        // EpaperFragment at position 0; elsewhere it is skipped once after returning from an
        // article.
        if (isVisible() && resumed) {
            if (getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0")) {
                if (activity instanceof EpapaerActivity) {
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment &&
                            ((EpaperFragment) getParentFragment()).getEpaperPosition() == 0) {
                        loadLayout(layoutIdAndDate);
                    }
                } else if (!openingDetail) {
                    loadLayout(layoutIdAndDate);
                }
            }
        }
        // Cleared whatever branch ran, so only one resume after opening an article is skipped.
        openingDetail = false;
    }

    /**
     * Requests the layouts for a key. A key "7:X" gives catalog id "7" and date "X"; a key with no
     * colon, or an empty one, keeps the first cached paper's id and an empty date.
     */
    public void loadLayout(String curLayoutIdAndDate) {
        // The pager stays invisible until renderLayouts makes it visible; if renderLayouts returns
        // early it remains hidden.
        viewPager.setVisibility(View.INVISIBLE);
        Logger.debug("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        this.layoutIdAndDate = curLayoutIdAndDate;
        hidePaperLayout();

        EPaperResponse paperResponse = EPaperRepository.getInstance().getCachedEPapers();
        // With no cached papers, the spinner is turned off and the list is fetched; fetchEPaper
        // calls back here once the cache holds papers.
        if (paperResponse == null || paperResponse.papers == null || paperResponse.papers.size() <= 0) {
            setLoading(false);
            fetchEPaper();
            return;
        }

        long paperId = paperResponse.papers.get(0).id;
        String catalogId = paperId + "";

        String dateStr = "";
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            String[] arrayId = curLayoutIdAndDate.split(":");
            if (arrayId != null && arrayId.length >= 2) {
                catalogId = arrayId[0];
                dateStr = arrayId[1];
            }
        }

        final String curCatalogId = catalogId;
        EPaperRepository.getInstance().loadLayouts(curCatalogId, dateStr, new RequestCallback<EPaperLayoutResponse>() {
            @Override
            public void onError(EPaperLayoutResponse errorResponse) {
                setLoading(false);
                showPaperLayout();
            }

            @Override
            public void onSuccess(EPaperLayoutResponse response) {
                setLoading(false);
                layoutResponse = response;

                if (layoutResponse != null) {
                    if (dateView == null) {
                        dateView = container.findViewById(R.id.main_date);
                    }

                    // Date and weekday are joined by three spaces; the weekday part is empty when
                    // the date is not three dash-separated numbers.
                    dateView.setText(layoutResponse.date + "   " + getWeekday(layoutResponse.date));
                    // A null or empty key is filled in from the response, so later reloads and
                    // the poster ask for the same issue.
                    if(TextUtils.isEmpty(layoutIdAndDate)){
                        // A null or empty key is filled in from the response, so later reloads ask
                        // for the same issue.
                        layoutIdAndDate = curCatalogId + ":" + layoutResponse.date;
                    }
                }

                // Called even for a null response; renderLayouts then returns without touching the
                // pager.
                renderLayouts(response);
            }

            @Override
            public void onStart() {
                setLoading(true);
            }
        });
    }

    /**
     * Rebuilds all page views for a layout response. It returns early when the fragment is not
     * attached or there are no layouts; otherwise it resets the pager and, after a delay, builds
     * the views, starts page 0's image and installs a new adapter.
     */
    public void renderLayouts(EPaperLayoutResponse layoutResponse) {
        super.hidePaperLayout();

        if(isDetached() || !isAdded()) return;

        if(layoutResponse == null) return;
        if(layoutResponse.layouts == null || layoutResponse.layouts.size() <= 0) return;

        // Reset before the arrays are replaced so onPageSelected and openNewsById index the new
        // pages from 0.
        currentPage = 0;

        areaViews = new MapAreaView[layoutResponse.layouts.size()];
        pageRatios = new float[layoutResponse.layouts.size()];

        // Until the runnable below sets a new adapter, pagerAdapter is null.
        viewPager.setAdapter(null);
        // While this is null, switchPage returns without moving.
        pagerAdapter = null;
        viewPager.setVisibility(View.VISIBLE);
        // Full-size params with zero margins undo the height and margins set for a previous
        // issue's page before the next measurement.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        viewPager.setLayoutParams(layoutParams);
        heightCache.clear();

        // Views are built 100 ms later on the UI thread; the image callback below reads
        // viewPager.getMeasuredHeight() after this delay and after the params set above.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                    MapAreaView mapView = new MapAreaView(activity,ReaderApplication.getInstace());
                    mapView.viewPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(i);
                    mapView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, // 宽，这里选择填充父容器
                            FrameLayout.LayoutParams.MATCH_PARENT // 高，这里选择填充父容器
                    ));
                    mapView.setImageDrawable(placeholder);
                    mapView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    areaViews[i] = mapView;

                    mapView.computePagerInsets(viewPager);
                    // Concatenating to a string and parsing makes this a float division even for
                    // integer fields, e.g. 1200 and 1800 give 0.667 rather than 0.
                    ratio = Float.parseFloat(layout.width + "")/ Float.parseFloat(layout.height+"");
                    pageRatios[i] = ratio;
                    mapView.zoom = ratio;

                    mapView.setLayout(layout);
                    // Messages from the view go to handler, where what 2000 opens an article
                    // through openNewsById.
                    mapView.setHandler(handler);
                    // Seeds 0 so onPageSelected knows no height has been recorded for this page
                    // yet.
                    heightCache.put(i,0);
                }

                // Only page 0 is loaded here; other pages load their images when selected in
                // onPageSelected.
                String imageUrl = layoutResponse.layouts.get(0).picUrl;
                if(areaViews ==null||areaViews.length==0)return;
                if(StringUtils.isEmpty(imageUrl)){
                    areaViews[0].setImageDrawable(placeholder);
                }else{
                    if (areaViews[0] != null) {
                        try {
                            // Page 0 uses disk caching ALL, while pages loaded on selection use
                            // NONE.
                            Glide.with(getActivity()).load(imageUrl).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    int drawableWidth = drawable.getIntrinsicWidth();
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                                    int drawableHeight = bitmap.getHeight();
                                    int imageWidth = bitmap.getWidth();
                                    Activity hostActivity = getActivity();
                                    // The request can finish after the fragment has left its
                                    // activity; the callback then stops before reading the window
                                    // size.
                                    if (hostActivity == null) return;
                                    WindowManager windowManager = hostActivity.getWindowManager();
                                    int screenWidth = windowManager.getDefaultDisplay().getWidth();
                                    int screenHeight = windowManager.getDefaultDisplay().getHeight();
                                    int viewPagerHeight = viewPager.getMeasuredHeight();
                                    float marginHeight = 0;

                                    float currentPageRatio = viewPagerHeight;
                                    float mapViewRatio = pageRatios[0];


                                    if (areaViews != null && areaViews.length > 0) {
                                        if (areaViews[0] != null) {
                                            ViewGroup.LayoutParams params = areaViews[0].getLayoutParams();
                                            params.height = drawableHeight;
                                            areaViews[0].setLayoutParams(params);

                                            // ratio_1 is the height the page would have at full
                                            // screen width. With width 1080 and ratio 0.667 it is
                                            // 1620; a measured pager of 1900 gives a margin of 140
                                            // above and below, and the pager height becomes 1620.
                                            float ratio_1 = screenWidth/pageRatios[0];

                                            marginHeight = (currentPageRatio-ratio_1)/2;

                                            // A page taller than the pager gets no margin rather
                                            // than a negative one.
                                            if(marginHeight <0) marginHeight = 0;
                                            LinearLayout.LayoutParams layoutParams_vp = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            layoutParams_vp.height = (int) (screenWidth/pageRatios[0]);
                                            layoutParams_vp.weight = screenWidth;


                                            if(drawableHeight<= marginHeight){

                                                imageFitsScreen = true;

                                            }else {
                                                imageFitsScreen = false;
                                            }

                                            // Horizontal mode "0" centres the page with layout
                                            // margins. Vertical mode uses pager padding plus the
                                            // view's own margin size and sets pendingTopPadding,
                                            // which changes how onPageSelected lays out the
                                            // following pages.
                                            if ("0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                                                layoutParams_vp.setMargins(0, (int) marginHeight, 0, (int) marginHeight);
                                            } else {
                                                viewPager.setPadding(0, (int) marginHeight, 0, (int) marginHeight);
                                                areaViews[0].setMarginSize(marginHeight);
                                                pendingTopPadding = true;
                                            }

                                            viewPager.setLayoutParams(layoutParams_vp);
                                            // Records the height measured before the new params
                                            // apply, so page 0's later recomputation in
                                            // onPageSelected uses the same base.
                                            heightCache.put(0,viewPagerHeight);
                                            viewPager.setCurrentItem(0);
                                            if (areaViews[0] != null) {
                                                areaViews[0].setImageBitmap(bitmap);
                                            }
                                        }
                                    }
                                }
                            });
                            // Grey is applied to the view right after the request starts, not
                            // inside the image callback.
                            if(themeData.themeGray==1){
                                //判断如果是灰色模式 则转换
                                ImageUtils.applyGray(areaViews[0]);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The adapter is installed only after every view exists, because getCount and
                // instantiateItem read areaViews directly.
                pagerAdapter = new EPaperPagerAdapter();
                viewPager.setAdapter(pagerAdapter);

                // Same condition that chose the pager in onCreateView, so the cast matches the
                // pager actually in use.
                if(fromWhere != 1&& !"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
                    ((NewsViewPager) viewPager).setImageView(areaViews[0]);
                }else{
                    ((VerticalViewPager) viewPager).setImageView(areaViews[0]);
                }

            }
        }, 100);
    }




    /**
     * Serves the prebuilt areaViews: the count is the array length, each page object is its view,
     * and items are added and removed rather than created.
     */
    class EPaperPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return areaViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // Both branches add the existing view for this position. An exception from addView
                // is printed and the same view is still returned, so the pager keeps its key.
                if (fromWhere != 1 && !"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                    ((NewsViewPager) container).addView(areaViews[position]);
                }else{
                    ((VerticalViewPager) container).addView(areaViews[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return areaViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Removes the page's view only if the index is still within the current array and
                // set; during a rebuild pagerAdapter is null, so no change notice is sent.
                if (areaViews != null && areaViews.length > position) {
                    if (areaViews[position] != null) {
                        container.removeView(areaViews[position]);
                    }
                }
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // During any scroll the parent is kept from intercepting, so the page swipe stays with
            // this pager.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(final int position) {
            SystemClock.sleep(5);
            // With pendingTopPadding set and a non-zero current page, a jump of two or more pages
            // is ignored, e.g. from 1 to 3; currentPage is then not updated and no image loads.
            if(currentPage != 0 && position - currentPage >= 2 && pendingTopPadding) return;

            // The pager goes back to full size before the image arrives, so a page whose height is
            // not cached yet is measured without the previous page's margins.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(layoutParams);


            // In vertical mode the previous page's image is dropped; this runs before currentPage
            // changes, so it hits the page being left.
            if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                if (areaViews.length > currentPage ){
                    if(areaViews[currentPage] != null){
                        areaViews[currentPage].setImageDrawable(null);
                    }
                }
            }

            currentPage = position;

            Logger.info("onPageSelected : ", position + "");

            EPaperLayoutResponse.EpaperLayout layout = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                layout = layoutResponse.layouts.get(position);
            }

            if (layout != null) {
                String imageUrl = layout.picUrl;
                if (areaViews != null && areaViews.length > position && areaViews[position] != null) {
                    if(StringUtils.isEmpty(imageUrl)){
                        areaViews[position].setBackgroundDrawable(placeholder);
                    }else{
                        try {
                            // Later pages skip the disk cache, so each selection downloads the
                            // image again.
                            Glide.with(getActivity()).asDrawable().load(imageUrl).placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Drawable>() {

                                @Override
                                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                                    try {

                                        int drawableWidth = drawable.getIntrinsicWidth();
                                        Bitmap bitmap = BitmapUtils.drawableToBitmap(drawable);
                                        int drawableHeight = bitmap.getHeight();
                                        int imageWidth = bitmap.getWidth();
                                        WindowManager windowManager = getActivity().getWindowManager();
                                        int screenWidth = windowManager.getDefaultDisplay().getWidth();
                                        int screenHeight = windowManager.getDefaultDisplay().getHeight();
                                        int viewPagerHeight = viewPager.getMeasuredHeight();
                                        // The first callback for a page stores the measured height
                                        // and later ones reuse it, so margins stay the same on
                                        // revisits even though the pager's params have since
                                        // changed.
                                        if(heightCache.get(position)!=0){
                                            viewPagerHeight = heightCache.get(position);
                                        }else {
                                            heightCache.put(position,viewPagerHeight);
                                        }
                                        float marginHeight = 0;

                                        float currentPageRatio = viewPagerHeight;
                                        float mapViewRatio = pageRatios[position];

                                        ViewGroup.LayoutParams params = areaViews[position].getLayoutParams();

                                        params.height = drawableHeight;

                                        areaViews[position].setLayoutParams(params);

                                        // Same arithmetic as page 0: ratio 0.667 at width 1080
                                        // gives 1620, and a cached height of 1900 gives a margin
                                        // of 140.
                                        float ratio_1 = screenWidth/pageRatios[position];

                                        marginHeight = (currentPageRatio-ratio_1)/2;
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();

                                        layoutParams.height =(int) (screenWidth/pageRatios[position] );
                                        layoutParams.weight = screenWidth;

                                        if (marginHeight < 0) marginHeight = 0;

                                        boolean isPing = false;
                                        float mSpaceHeight =1;
                                        // 高屏且边距不小于图片宽度时，边距固定，其余交给版面视图
                                        if(screenHeight>=2030&& Math.ceil(marginHeight) >=imageWidth){
                                            // Integer division, so a height of 799 gives 399 and
                                            // the smaller 400 margin.
                                            float fixedMargin = layoutParams.height / 2 >= 400 ? 440 : 400;
                                            isPing = true;
                                            mSpaceHeight = marginHeight - fixedMargin;
                                            marginHeight = fixedMargin;
                                        }



                                        if(drawableHeight<= marginHeight){

                                            // With pendingTopPadding set, only vertical mode gets
                                            // margins here, and the flag is kept while still on
                                            // page 0.
                                            if (pendingTopPadding) {
                                                if ("1".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                                                    layoutParams.setMargins(0, (int) marginHeight , 0, (int) marginHeight );
                                                }
                                                // 翻过第一页之后才清除该标记
                                                if (position >= 1) {
                                                    pendingTopPadding = false;
                                                }
                                            }else{
                                                layoutParams.setMargins(0, (int) marginHeight , 0, (int) marginHeight );
                                            }
                                            imageFitsScreen = true;
                                            // The view gets the leftover space from the
                                            // tall-screen case, or 1 otherwise.
                                            areaViews[position].setMarginSize(isPing?mSpaceHeight:1.0f);
                                        }else{

                                            // For an image taller than the margin, this matches
                                            // page 0's layout: margins in horizontal mode, pager
                                            // padding and view margin in vertical mode.
                                            if ("0".equalsIgnoreCase(getResources().getString(R.string.isBottomEpaperVerticalLoad))) {
                                                layoutParams.setMargins(0, (int) marginHeight, 0, (int) marginHeight);
                                            } else {
                                                viewPager.setPadding(0, (int) marginHeight, 0, (int) marginHeight);
                                                areaViews[position].setMarginSize(marginHeight);
                                            }

                                            imageFitsScreen = false;
                                        }


                                        viewPager.setLayoutParams(layoutParams);
                                        // Insets are recomputed against the pager after its params
                                        // change, before the bitmap is shown.
                                        areaViews[position].computePagerInsets(viewPager);
                                        areaViews[position].setImageBitmap(bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    // The pager is told which view is now current, using the same pager-type test
                    // as elsewhere.
                    if(fromWhere != 1 && !"1".equals(ReaderApplication.getInstace().getResources().getString(R.string.isBottomEpaperVerticalLoad))){
                        if (areaViews[position] != null) {
                            ((NewsViewPager) viewPager).setImageView(areaViews[position]);
                        }
                    }else{
                        if(areaViews[position] != null){
                            ((VerticalViewPager) viewPager).setImageView(areaViews[position]);
                        }
                    }

                    if(themeData.themeGray==1){
                        //判断如果是灰色模式 则转换
                        ImageUtils.applyGray(areaViews[position]);

                    }
                    viewPager.setCurrentItem(position);//根据当前页数切换版面

                }

                Logger.info("imageUrl : ", position + " : " + imageUrl);
            }
        }
    }
    /**
     * Moves the pager. A negative direction steps to the next page, a direction above the page
     * count goes to the last page, and any other value is used as the target index.
     */
    public void switchPage(int direction) {
        if (viewPager == null || pagerAdapter == null) return;
        // From the last page the call does nothing unless it is also page 0. With 5 pages and
        // currentPage 4 it returns; with currentPage 2 and direction -1 it moves to 3.
        if (areaViews.length - 1 == currentPage && currentPage != 0) return;

        int index;
        if (direction < 0) {
            //向上或者向左滑，进入下一页
            if (currentPage + 1 < pagerAdapter.getCount()) {
                index = currentPage + 1;
            } else {
                // Reached only when currentPage is the last page, which the check above allows
                // only for a single page, so this selects page 0 again.
                index = 0;
            }
        } else if (direction > pagerAdapter.getCount()) {
            index = pagerAdapter.getCount() - 1;
        } else {
            index = direction;
        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Turns a "year-month-day" string into a weekday name. Any text that is not three
     * dash-separated integers, or that fails parsing, gives an empty string.
     */
    public String getWeekday(String dateString) {
        String weekDay = "";
        try {
            String[] dateStrings = dateString.split("-");
            if (dateStrings != null && dateStrings.length == 3) {
                int year = Integer.parseInt(dateStrings[0]);
                int month = Integer.parseInt(dateStrings[1]);
                int day = Integer.parseInt(dateStrings[2]);

                Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0, hence month - 1; the other fields stay at the
                // current time, which does not affect the weekday.
                calendar.set(year, month - 1, day);
                int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK);
                weekDay = weekNames[dayForWeek];
            }
        } catch (Exception ignored) {
        }
        return weekDay;
    }

    public boolean resumed = false;

    /**
     * Finds the progress bar lazily when it is not set yet but the container exists; with neither,
     * the call does nothing.
     */
    public void setLoading(boolean loading) {
        if (progressBar == null && container != null) {
            progressBar = container.findViewById(R.id.pb_loading);
        }

        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 1 means the vertical pager; onCreateView also sets it to 1 when the vertical resource flag
     * is "1", and later pager-type checks rely on that.
     */
    public int fromWhere = 0;
    /**
     * Set when an article is opened so that one reload in reloadIfNeeded or onResume is skipped;
     * both clear it afterwards.
     */
    private boolean openingDetail = false;

    /**
     * The cast requires the application context to be a ThemeData; the field is set when the
     * fragment object is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set by page 0's vertical-mode layout; onPageSelected clears it only on a page at index 1 or
     * above whose image fits within the margin.
     */
    private boolean pendingTopPadding = false;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment.
     * Messages with what 2000 carry an article id string in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2000) {
                openNewsById((String) msg.obj);
            }
        }

    };
    /**
     * True when the last laid-out bitmap height was no greater than the computed margin.
     */
    private boolean imageFitsScreen = false;
    /**
     * Clears the current page's selection and redraws it, then finds the first layout whose name
     * matches the current page's name, ignoring case. Within that layout's articles, the first
     * whose id equals the given id, compared as text, opens the detail screen.
     */
    public void openNewsById(String id) {
        if(areaViews!=null&& areaViews.length>currentPage) {
            areaViews[currentPage].selectedIds.clear();
            areaViews[currentPage].invalidate();
        }
        StringBuilder ids = new StringBuilder();
        if (layoutResponse != null && layoutResponse.layouts != null &&
                layoutResponse.layouts.size() > currentPage) {
            EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(currentPage);
            for (EPaperLayoutResponse.EpaperLayout layoutInfo : layoutResponse.layouts) {
                if (layoutInfo.name.equalsIgnoreCase(layout.name)) {
                    if (layoutInfo.list != null && layoutInfo.list.size() > 0) {
                        for (EPaperPerResponse news : layoutInfo.list) {
                            ids.append(news.id).append(";");

                            if (id.equalsIgnoreCase(news.id + "")) {
                                // Set before starting the activity so that coming back does not
                                // reload the issue.
                                openingDetail = true;

                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putInt("news_id", news.id);
                                bundle.putInt("column_id", 999999999);
                                bundle.putString("news_title", news.title);
                                bundle.putString("column_url", news.curl);
                                bundle.putString("article_version", news.version);
                                bundle.putString("news_abstract", "");
                                intent.putExtras(bundle);
                                // NEW_TASK lets the intent start from this context outside the
                                // usual back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);

                                activity.startActivity(intent);
                                Logger.info("norLayout", "break2");
                                break;
                            }
                        }

                        Logger.info("norLayout", "break1");
                        // The search stops after the first matching layout that has articles, even
                        // if no article id matched.
                        break;
                    }
                }
            }
        }



    }

    /**
     * Loads the current key unless an article was just opened; the flag is cleared either way so
     * the next call reloads.
     */
    public void reloadIfNeeded() {
        if (!openingDetail) {
            loadLayout(layoutIdAndDate);
        }

        openingDetail = false;
    }
}
