/*
 * Shows the pages of one e-paper issue in a vertical pager, one MapAreaView per page, and opens an
 * article when a page reports a tapped area. loadLayout reads the cached paper list, or fetches it
 * first through loadPapers, turns the "paperId:date" key into a layouts request, and hands the
 * result to showLayout. showLayout rebuilds the page views after a 100 ms delay and separately
 * loads the paper's date list for the parent fragment's date tabs. PageChangeListener loads each
 * selected page's image with Glide and sizes the pager and margins from that page's width/height
 * ratio. mapViews, ratios, pageHeights, currentPage and curLayoutKey are shared across these
 * paths, and skipNextLoad, set by openArticle, suppresses one reload.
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
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.epaperhistory.bean.PerEpaperResponse;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.VerticalViewPager;

import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EPaperLayoutFragment extends BaseEPaperFragment {

    /**
     * Last successful layouts response; the page listener reads image URLs from it and openArticle
     * reads article lists from it, both indexed like mapViews.
     */
    private EPaperLayoutResponse layoutResponse;
    private ViewPager viewPager;
    private EPaperPageAdapter pageAdapter;
    /**
     * One view per entry of layoutResponse.layouts, at the same index; showLayout replaces the
     * whole array, and its slots stay null until the delayed runnable fills them.
     */
    private MapAreaView[] mapViews;
    /**
     * Key of the shown issue in the form "paperId:date"; empty means the first cached paper with
     * an empty date, and loadLayout fills it in from the response.
     */
    public String curLayoutKey = "";
    /**
     * Set by openArticle so that returning from the article skips one reload; onResume and
     * reloadLayout clear it after checking it.
     */
    private boolean skipNextLoad = false;
    /**
     * Index of the selected page; showLayout resets it to 0 and onPageSelected updates it before
     * loading the new page's image.
     */
    public int currentPage = 0;
    String[] weekNames = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * onResume reloads only when this is true, the fragment is visible and the
     * isBottomEpaperVerticalLoad string resource equals "0".
     */
    public boolean loadOnResume = false;
    /**
     * The application context cast to ThemeData; themeGray and themeColor from it decide the
     * progress tint and whether pages are drawn grey.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private MaterialProgressBar progressBar;
    private Activity activity;
    private int themeColor;
    /**
     * Set once page 0 has been sized; onPageSelected clears it the first time a page with index 1
     * or more takes the branch that puts margins on the pager.
     */
    private boolean firstPageSized = false;
    private float ratio;              //版面的原始比例
    /**
     * ratios[i] is layout width over height for page i, so screenWidth / ratios[i] is the page
     * height in pixels; for example 900 by 1200 gives 0.75, and a 1080-pixel-wide screen then gets
     * a 1440-pixel page.
     */
    private float[] ratios;           //版面的原始比例
    private PageSelectListener pageSelectListener;
    /**
     * Viewport height per page index; 0 means not yet measured, so the first image load of a page
     * stores the height it used and later visits reuse it.
     */
    private LinkedHashMap<Integer, Integer> pageHeights = new LinkedHashMap<>();
    private Drawable placeholderDrawable;
    /**
     * When "1", onPageSelected skips the tall-screen margin cap and gives the page view the margin
     * instead of the pager.
     */
    public String mode;

    /**
     * Runs the base behaviour, then disables the parent's tabs when the parent is EpaperFragment2
     * and turns paperLayout into a retry button that reloads the current key.
     */
    @Override
    public void showPaperLayout() {
        super.showPaperLayout();
        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment2) {
            ((EpaperFragment2) getParentFragment()).disableTabs();
        }
        if (paperLayout != null && !isRemoving() && !isDetached()) {
            paperLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ClickGuard.isFastClick drops rapid repeat taps so one retry does not start
                    // several loads.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }
                    loadLayout(curLayoutKey);
                }
            });
        }
    }

    public int getPageCount() {
        return null == mapViews ? 0 : mapViews.length;
    }

    /**
     * Fetches the paper list; the success path ignores the callback data and rereads the
     * repository cache, which loadLayout also reads.
     */
    public void loadPapers() {
        EPaperRepository.getInstance().loadEPapers(new RequestCallback<EPaperResponse>() {
                                                       @Override
                                                       public void onStart() {
                                                           setLoading(true);
                                                       }

                                                       @Override
                                                       public void onError(EPaperResponse data) {
                                                           setLoading(false);
                                                           showPaperLayout();
                                                       }

                                                       @Override
                                                       public void onSuccess(EPaperResponse data) {
                                                           EPaperResponse cached = EPaperRepository.getInstance().getCachedEPapers();
                                                           // Stopping here when the cache is still empty
                                                           // matters: loadLayout with an empty cache calls
                                                           // loadPapers again, so continuing would loop.
                                                           if (cached == null || cached.papers == null || cached.papers.size() <= 0) {
                                                               setLoading(false);
                                                               showPaperLayout();
                                                               return;
                                                           }
                                                           loadLayout(curLayoutKey);
                                                       }
                                                   }, null);
    }

    /**
     * The pager stays invisible until showLayout makes it visible again, so a failed request
     * leaves only paperLayout showing.
     */
    public void loadLayout(final String curLayoutIdAndDate) {
        EPaperLayoutFragment.this.viewPager.setVisibility(View.INVISIBLE);
        Logger.debug("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        curLayoutKey = curLayoutIdAndDate;
        hidePaperLayout();
        EPaperResponse responseData = EPaperRepository.getInstance().getCachedEPapers();
        if (responseData != null && responseData.papers != null && responseData.papers.size() > 0) {
            // Defaults are the first cached paper's id and an empty date, which the server side of
            // loadLayouts receives as is.
            long defaultId = responseData.papers.get(0).id;
            String paperId = defaultId + "";
            String date = "";

            if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                String[] split = curLayoutIdAndDate.split(":");
                // Keys with fewer than two parts keep the defaults; for example "7:" splits to
                // just ["7"] because split drops trailing empty strings, and parts after the
                // second are ignored.
                if (split != null && split.length >= 2) {
                    paperId = split[0];
                    date = split[1];
                }
            }

            // Effectively final copy so the anonymous callback can build the key from the id that
            // was actually requested.
            String finalPaperId = paperId;
            EPaperRepository.getInstance().loadLayouts(paperId, date, new RequestCallback<EPaperLayoutResponse>() {
                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onError(EPaperLayoutResponse data) {
                    setLoading(false);
                    showPaperLayout();
                }

                @Override
                public void onSuccess(EPaperLayoutResponse data) {
                    setLoading(false);
                    layoutResponse = data;
                    // A null or empty key is rebuilt from the paper id and the response date, so
                    // later reloads ask for the same issue.
                    if (layoutResponse != null && TextUtils.isEmpty(curLayoutKey)) {
                        curLayoutKey = finalPaperId + ":" + layoutResponse.date;
                    }
                    showLayout(data);
                }
            });
            return;
        }
        // No cached papers yet: fetch them, and loadPapers calls loadLayout again with the same
        // key once the cache holds a list.
        setLoading(false);
        loadPapers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // activity is kept for later use in callbacks, where it creates the page views and starts
        // the article activity.
        activity = getActivity();
        container = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout_new, parent, false);
        progressBar = (MaterialProgressBar) container.findViewById(R.id.progress_loading_paperlist);

        // This writes back into the shared ThemeData, so a blank theme color switches every later
        // reader to the default-color branch (themeGray 2).
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // themeGray 1 gives grey, 0 parses themeColor as a color string, and any other value uses
        // the theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(themeColor));
        // One shared placeholder drawable is used for every page view and every Glide request.
        placeholderDrawable = activity.getResources().getDrawable(R.drawable.holder_big_11);

        viewPager = (ViewPager) container.findViewById(R.id.viewPager_epaperlayout);
        ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBack) getParentFragment());
        viewPager.setVisibility(View.VISIBLE);
        // Page selection is what loads every image after the first, so this listener must be
        // attached before any adapter is set.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        ((VerticalViewPager) viewPager).setCurFragment(this);
        // Returning false leaves the touch to normal handling; only the parent's interception is
        // turned off.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // keep the parent from intercepting touches meant for the pages
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Goes through reloadLayout so a pending skipNextLoad also suppresses the load when the
        // view is recreated.
        reloadLayout();
        return container;
    }

    /**
     * Serves the prebuilt views in mapViews instead of inflating pages; it is only created after
     * every slot of the array is filled.
     */
    class EPaperPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mapViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (mapViews != null && mapViews.length > position) {
                    if (mapViews[position] != null)
                        container.removeView(mapViews[position]);
                }
                if (EPaperLayoutFragment.this.pageAdapter != null) {
                    EPaperLayoutFragment.this.pageAdapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                ((VerticalViewPager) container).addView(mapViews[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mapViews[position];
        }
    }

    /**
     * Reloads the current key on resume under the loadOnResume and resource conditions;
     * skipNextLoad is consulted only outside EpapaerActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.isVisible()) {
            if (loadOnResume) {
                if (getResources().getString(R.string.isBottomEpaperVerticalLoad).equals("0")) {

                    if (activity instanceof EpapaerActivity) {
                        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment2) {
                            // Inside EpapaerActivity the reload happens only while the parent's
                            // current epaper index is 0.
                            if (((EpaperFragment2) getParentFragment()).getCurrentEpaperIndex() == 0) {
                                loadLayout(curLayoutKey);
                            }

                        }
                    } else {
                        if (!skipNextLoad)
                            loadLayout(curLayoutKey);
                    }
                }
            }
        }
        // Cleared on every resume, so one openArticle call suppresses at most one reload.
        skipNextLoad = false;

    }

    /**
     * Rebuilds all page views for a new response; returns early when the fragment is not attached
     * or the response has no layouts, leaving the old pages in place.
     */
    public void showLayout(EPaperLayoutResponse layoutResponse) {
        super.hidePaperLayout();
        if (isDetached() || !isAdded()) {
            return;
        }
        if (null == layoutResponse || null == layoutResponse.layouts || layoutResponse.layouts.size() <= 0) {
            return;
        }
        currentPage = 0;
        // The new arrays hold nulls until the runnable posted 100 ms later fills them. Until then
        // pageAdapter is null.
        viewPager.setAdapter(null);
        pageAdapter = null;
        mapViews = new MapAreaView[layoutResponse.layouts.size()];
        ratios = new float[layoutResponse.layouts.size()];
        viewPager.setVisibility(View.VISIBLE);
        // The pager fills its parent with no margins until the first page's image arrives and sets
        // its real height and padding.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        viewPager.setLayoutParams(layoutParams);
        // Cleared so every page of the new issue measures its viewport height afresh.
        pageHeights.clear();
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every page view is wired to the pager and the message handler, starts with the
                // placeholder, and gets its layout data and ratio before the adapter exists.
                for (int i = 0; i < layoutResponse.layouts.size(); i++) {
                    MapAreaView imageView = new MapAreaView(activity, ReaderApplication.getInstace());//创建一个ImageView
                    imageView.viewPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout layout = layoutResponse.layouts.get(i);
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    imageView.setImageDrawable(placeholderDrawable);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mapViews[i] = imageView;
                    imageView.computePagerInsets(viewPager);

                    // Both sides go through strings to become floats; for example width 900 and
                    // height 1200 give a ratio of 0.75.
                    ratio = Float.parseFloat(layout.width + "") / Float.parseFloat(layout.height + "");
                    ratios[i] = ratio;
                    imageView.zoom = ratio;
                    imageView.setLayout(layout);
                    imageView.setHandler(handler);
                    // 0 marks this page as unmeasured for onPageSelected.
                    pageHeights.put(i, 0);
                }
                // Only page 0's image is loaded here; the others load when they are selected.
                String imageUrl = layoutResponse.layouts.get(0).picUrl;
                if (null != mapViews && mapViews.length > 0) {
                    if (!StringUtils.isBlank(imageUrl)) {
                        if (mapViews[0] != null) {
                            try {
                                // Page 0 uses full disk caching, unlike later pages, and the
                                // target sizes the pager before showing the bitmap.
                                Glide.with(getActivity()).load(imageUrl)
                                        .placeholder(placeholderDrawable)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {


                                        int intrinsicWidth = resource.getIntrinsicWidth();
                                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                        int imgHeight = bitmap.getHeight();

                                        int imgWidth = bitmap.getWidth(); //图片实际宽度
                                        WindowManager wm1 = getActivity().getWindowManager();
                                        int screenWidth = wm1.getDefaultDisplay().getWidth();
                                        int screenHeight = wm1.getDefaultDisplay().getHeight();

                                        int realScreenHeight = screenHeight;
                                        // Screens at least 2030 pixels tall add the status bar
                                        // height and 10 dp to the pager's measured height; shorter
                                        // ones use the measured height alone.
                                        if (screenHeight >= 2030) {
                                            realScreenHeight = viewPager.getMeasuredHeight() + ScreenUtils.getStatusBarHeight(getContext())
                                                    + DensityUtils.dpToPx(getContext(), 10);
                                        } else {
                                            realScreenHeight = viewPager.getMeasuredHeight();
                                        }


                                        if (mapViews != null && mapViews.length > 0 && mapViews[0] != null) {
                                            ViewGroup.LayoutParams layoutParams = mapViews[0].getLayoutParams();
                                            layoutParams.height = imgHeight;
                                            mapViews[0].setLayoutParams(layoutParams);

                                            // For example realScreenHeight 1800, screenWidth 1080
                                            // and ratio 0.75 give a page height of 1440 and 180
                                            // pixels of padding top and bottom; a page taller than
                                            // the viewport gets 0.
                                            float v = ((realScreenHeight - (float) screenWidth / ratios[0]) / 2);
                                            if (v < 0) {
                                                v = 0;
                                            }
                                            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            // The pager becomes exactly one page tall, and the
                                            // padding centres that page in the viewport.
                                            lp1.height = (int) (screenWidth / ratios[0]);
                                            lp1.weight = screenWidth;

                                            viewPager.setPadding(0, (int) v, 0, (int) v);
                                            mapViews[0].setMarginSize(v);
                                            firstPageSized = true;
                                            viewPager.setLayoutParams(lp1);
                                            // Recording page 0's height means returning to page 0
                                            // reuses it instead of remeasuring the resized pager.
                                            pageHeights.put(0, realScreenHeight);

                                            viewPager.setCurrentItem(0);
                                            if (mapViews[0] != null) {
                                                mapViews[0].setImageBitmap(bitmap);
                                            }

                                        }


                                    }
                                });

                                // Grey is applied right after the request starts, not in the
                                // callback.
                                if (themeData.themeGray == 1) {
                                    ImageUtils.applyGray(mapViews[0]);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A blank URL leaves the placeholder on page 0.
                        mapViews[0].setImageDrawable(placeholderDrawable);
                    }
                }


                // The adapter is only set now, after every slot of mapViews holds a view, because
                // getCount and instantiateItem read the array directly.
                pageAdapter = new EPaperPageAdapter();
                viewPager.setAdapter(pageAdapter);
                ((VerticalViewPager) viewPager).setImageView(mapViews[0]);

            }
        }, 100);

        // Runs immediately, not after the 100 ms delay, and only when the key's first part is
        // numeric; it fills the parent's date tabs for that paper.
        if (!StringUtils.isBlank(curLayoutKey)) {
            String[] split = curLayoutKey.split(":");
            if (split != null) {
                boolean b = StringUtils.isNumeric(split[0]);
                if (b) {
                    String paperId = split[0];
                    EPaperRepository.getInstance().loadPerEpaper(paperId, new RequestCallback<PerEpaperResponse>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(PerEpaperResponse data) {

                        }

                        @Override
                        public void onSuccess(PerEpaperResponse data) {
                            if (data != null && data.dates != null) {
                                LinkedHashMap<String, String> tabNameMap = new LinkedHashMap<String, String>();
                                LinkedHashMap<String, String> tabIdMap = new LinkedHashMap<String, String>();
                                String curTabName = "";
                                // The first and last entries of the date list become the range
                                // ends, with dashes turned into dots.
                                String minDate = data.dates.get(0).date.replaceAll("-", ".");
                                String maxDate = data.dates.get(data.dates.size() - 1).date.replaceAll("-", ".");
                                for (int i = 0; i < data.dates.size(); i++) {
                                    String time = data.dates.get(i).date.replaceAll("-", ".");
                                    // A month or day that starts with '0' has its zeros removed,
                                    // so "05" becomes "5" while "12" is unchanged; dates that do
                                    // not split into three parts are skipped.
                                    String[] times = time.split("\\.");
                                    if (times.length == 3) {
                                        String month = times[1];
                                        String day = times[2];
                                        if (times[1].substring(0, 1).equals("0")) {
                                            month = times[1].replace("0", "");
                                        }
                                        if (times[2].substring(0, 1).equals("0")) {
                                            day = times[2].replace("0", "");
                                        }
                                        String l = times[0] + "." + month + "." + day;
                                        // tabNameMap holds the unpadded names with a constant
                                        // marker value, and tabIdMap maps the padded dotted date
                                        // to the issue id; both keep list order, and a repeated
                                        // date overwrites its earlier entry.
                                        tabNameMap.put(l, "fixedFlag");
                                        tabIdMap.put(data.dates.get(i).date.replaceAll("-", "."), data.dates.get(i).id + "");
                                    }
                                }

                                if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment2) {
                                    // curDate is always the first date in the list. The parent
                                    // gets its unpadded form as the current tab name, and the
                                    // shown issue's date as the date text.
                                    String curDate = minDate;
                                    String[] split = curDate.split("\\.");
                                    if (split.length == 3) {
                                        String month = split[1];
                                        String day = split[2];
                                        if (split[1].substring(0, 1).equals("0")) {
                                            month = split[1].replace("0", "");
                                        }
                                        if (split[2].substring(0, 1).equals("0")) {
                                            day = split[2].replace("0", "");
                                        }
                                        String l = split[0] + "." + month + "." + day;
                                        curTabName = l;
                                    }
                                    ((EpaperFragment2) getParentFragment()).setDateText(layoutResponse.date.replaceAll("-", "."));
                                    ((EpaperFragment2) getParentFragment()).setDateData(tabNameMap, tabIdMap, maxDate, curTabName);
                                }
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * A negative target means the next page, wrapping to 0 after the last; for example with 5
     * pages, currentPage 2 gives 3 and currentPage 4 gives 0.
     */
    public void switchPage(int targetPage, boolean isTouchToRefresh) {
        // Nothing happens before showLayout's runnable has created the adapter.
        if (null == viewPager || null == pageAdapter) {
            return;
        }
        // A touch-driven refresh on the last page does nothing, unless the last page is also the
        // only one.
        if (isTouchToRefresh && (mapViews.length - 1) == currentPage && 0 != currentPage) {
            return;
        }
        if (targetPage < 0) {
            targetPage = pageAdapter.getCount() > currentPage + 1 ? currentPage + 1 : 0;
        } else if (targetPage > pageAdapter.getCount()) {
            targetPage = pageAdapter.getCount() - 1;
        }
        viewPager.setCurrentItem(targetPage);
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    /**
     * Loads and sizes each page's image when it becomes selected, and reports the new index to the
     * listener and the parent.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int arg0) {
            SystemClock.sleep(5);
            // The pager is reset to fill its parent so the measured height below is not the
            // previous page's reduced height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            viewPager.setLayoutParams(layoutParams);

            // The previous page's image is dropped; it is loaded again when that page is selected
            // once more.
            if (mapViews.length > currentPage && mapViews[currentPage] != null) {
                mapViews[currentPage].setImageDrawable(null);
            }
            currentPage = arg0;
            Logger.info("onPageSelected : ", "" + arg0);

            EPaperLayoutResponse.EpaperLayout layout = null;
            if (layoutResponse != null && layoutResponse.layouts != null && layoutResponse.layouts.size() > 0) {
                // Assumes layouts and mapViews have the same length, as showLayout builds them.
                layout = layoutResponse.layouts.get(arg0);
            }
            if (null != layout) {
                String imageUrl = layout.picUrl;
                if (mapViews != null && mapViews.length > arg0 && mapViews[arg0] != null) {
                    if (!StringUtils.isBlank(imageUrl)) {
                        try {
                            // Later pages skip the disk cache, unlike page 0.
                            Glide.with(getActivity()).asDrawable().load(imageUrl)
                                    .placeholder(placeholderDrawable)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    try {
                                        int intrinsicWidth = resource.getIntrinsicWidth();
                                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                        int imgHeight = bitmap.getHeight();
                                        int imgWidth = bitmap.getWidth();                        //图片实际宽度
                                        float imgR = Float.valueOf(imgHeight);
                                        WindowManager wm1 = getActivity().getWindowManager();
                                        int screenWidth = wm1.getDefaultDisplay().getWidth();
                                        int screenHeight = wm1.getDefaultDisplay().getHeight();

                                        int realScreenHeight = screenHeight;

                                        if (screenHeight >= 2030 && !"1".equals(mode)) {
                                            realScreenHeight = viewPager.getMeasuredHeight();
                                        } else {
                                            realScreenHeight = viewPager.getMeasuredHeight();
                                        }


                                        // The first visit stores the height it measured and later
                                        // visits reuse it, because this callback changes the
                                        // pager's own layout params and so its next measured
                                        // height.
                                        if (pageHeights.get(arg0) != 0) {
                                            realScreenHeight = pageHeights.get(arg0);
                                        } else {
                                            pageHeights.put(arg0, realScreenHeight);
                                        }
                                        ViewGroup.LayoutParams layoutParams = mapViews[arg0].getLayoutParams();
                                        layoutParams.height = imgHeight;
                                        mapViews[arg0].setLayoutParams(layoutParams);
                                        // Same formula as page 0: half of what the viewport has
                                        // left after a page of height screenWidth / ratio, clamped
                                        // to 0 below.
                                        float v = ((realScreenHeight - (float) screenWidth / ratios[arg0]) / 2);

                                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                        lp1.height = (int) (screenWidth / ratios[arg0]);
                                        lp1.weight = screenWidth;
                                        if (v < 0) {
                                            v = 0;
                                        }

                                        // The value 1 in both means no cap was applied, which
                                        // decides the margin passed to the page view below.
                                        int minScale = 1;
                                        float minMargin = 1;
                                        // on tall screens the margin is capped and the remainder goes to the map view
                                        if (!"1".equals(mode)) {
                                            if (screenHeight >= 2030) {
                                                // On tall screens outside mode "1", a margin at
                                                // least as wide as the bitmap is capped; for example
                                                // v 1000 with a 1000-pixel page gives half 500, so
                                                // the cap is 440 and minMargin 560.
                                                if (Math.ceil(v) >= imgWidth) {
                                                    if (lp1.height / 2 >= 400) {
                                                        minScale = 440;
                                                    } else {
                                                        minScale = 400;
                                                    }
                                                    minMargin = v - minScale;
                                                    v = minScale;
                                                }
                                            }
                                        }

                                        // imgR is the bitmap's height; when it fits within the
                                        // margin the pager gets the margins, and the page view
                                        // gets the capped excess or 1.
                                        if (imgR <= v) {

                                            if (firstPageSized) {
                                                lp1.setMargins(0, (int) v, 0, (int) v);

                                                // Both branches set the same margins; only the flag
                                                // differs, being cleared once a page from index 1 on
                                                // passes here.
                                                if (arg0 >= 1) {
                                                    firstPageSized = false;
                                                }
                                            } else {
                                                lp1.setMargins(0, (int) v, 0, (int) v);
                                            }
                                            mapViews[arg0].setMarginSize(minScale != 1 ? minMargin : 1);
                                        } else {
                                            // When the bitmap is taller than the margin, mode "1"
                                            // and tall screens inside EpapaerActivity give the
                                            // margin to the page view, and everything else puts it
                                            // on the pager.
                                            if ("1".equals(mode)) {
                                                mapViews[arg0].setMarginSize(v);
                                            } else {
                                                if ((screenHeight >= 2030 && getActivity() instanceof EpapaerActivity)) {
                                                    mapViews[arg0].setMarginSize(v);
                                                } else {
                                                    lp1.setMargins(0, (int) v, 0, (int) v);
                                                }
                                            }
                                        }
                                        // Layout params go first, then the page view recomputes
                                        // its insets from the resized pager, then the bitmap is
                                        // shown.
                                        viewPager.setLayoutParams(lp1);
                                        mapViews[arg0].computePagerInsets(viewPager);
                                        mapViews[arg0].setImageBitmap(bitmap);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A blank URL gives the page the placeholder as its background.
                        mapViews[arg0].setBackgroundDrawable(placeholderDrawable);
                    }
                    // The pager is told which view is now current, matching what showLayout does
                    // for page 0.
                    if (mapViews[arg0] != null) {
                        ((VerticalViewPager) viewPager).setImageView(mapViews[arg0]);
                    }
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGray(mapViews[arg0]);
                    }
                    // Selects the page that is already selected, so the pager settles on it.
                    viewPager.setCurrentItem(arg0);
                }
                Logger.info("imageUrl : ", arg0 + " : " + imageUrl);

                // The listener and the parent's bottom hint run only when a layout exists for the
                // index.
                if (pageSelectListener != null) {
                    pageSelectListener.onPageChanged(arg0);
                }
                if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment2) {
                    ((EpaperFragment2) getParentFragment()).updateBottomHint(arg0, mapViews.length);
                }
            }
        }


        @Override
        public void onPageScrollStateChanged(int arg0) {
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Keeps the parent from intercepting touches while pages scroll.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);

        }
    }

    /**
     * Receives the index of the newly selected page after each selection.
     */
    public interface PageSelectListener {
        void onPageChanged(int nextPageNo);
    }

    /**
     * Passed to every page view via setHandler; a message with what 2000 carries the tapped
     * article id as a String in obj, and other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2000:
                    openArticle((String) msg.obj);
                    break;
            }
        }
    };


    /**
     * Clears the current page's highlighted selection and redraws it, then searches articles of
     * the first layout whose name matches the current page's name, ignoring case.
     */
    public void openArticle(String articleIds) {
        if (null != mapViews && mapViews.length > currentPage) {
            mapViews[currentPage].selectedIds.clear();
            mapViews[currentPage].invalidate();
        }
        StringBuilder sb = new StringBuilder();
        if (layoutResponse == null || null == layoutResponse.layouts || layoutResponse.layouts.size() <= currentPage) {
            return;
        }
        EPaperLayoutResponse.EpaperLayout clickLayout = layoutResponse.layouts.get(currentPage);
        for (EPaperLayoutResponse.EpaperLayout layout : layoutResponse.layouts) {
            if (layout.name.equalsIgnoreCase(clickLayout.name)) {
                // Layouts without articles are passed over; the first matching one that has
                // articles ends the search whether or not an id matched.
                if (null == layout.list || layout.list.size() <= 0) {
                    continue;
                }
                for (EPaperPerResponse response : layout.list) {
                    sb.append(response.id).append(";");
                    // articleIds is compared with each article id as text, ignoring case; the
                    // first match opens the article and stops the inner loop.
                    if (articleIds.equalsIgnoreCase(response.id + "")) {
                        // Set before leaving so that coming back does not reload the issue and
                        // reset the pager to page 0.
                        skipNextLoad = true;
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("news_id", response.id);
                        bundle.putInt("column_id", 999999999);
                        bundle.putString("news_title", response.title);
                        bundle.putString("column_url", response.curl);
                        bundle.putString("article_version", response.version);
                        bundle.putString("news_abstract", "");
                        intent.putExtras(bundle);
                        // FLAG_ACTIVITY_NEW_TASK lets the detail activity be started whatever
                        // context state the fragment is in.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(intent);
                        Logger.info("norLayout", "break2");
                        break;
                    }
                }
                Logger.info("norLayout", "break1");
                break;

            }
        }
    }

    /**
     * Looks the bar up again when onCreateView has not set it but the container exists; with
     * neither it does nothing.
     */
    public void setLoading(boolean loading) {
        if (progressBar == null && container != null) {
            progressBar = (MaterialProgressBar) container.findViewById(R.id.progress_loading_paperlist);
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Consumes skipNextLoad: the load is skipped at most once, and the flag is cleared either way.
     */
    public void reloadLayout() {
        if (!skipNextLoad) {
            loadLayout(curLayoutKey);
        }
        skipNextLoad = false;
    }

}
