package com.tallalia.webview.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.adv.bean.ColumenAdvBean;
import com.tallalia.webview.adv.bean.NoOneFloatingAdvBean;
import com.tallalia.webview.audio.ui.AudioListFragment;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.ColumnTreeView;
import com.tallalia.webview.callbacks.SunColumnsView;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.home.ui.HomeActivity;
import com.tallalia.webview.home.ui.adapter.CustomAboveColumnAdapter;
import com.tallalia.webview.home.ui.adapter.NewsPagerAdapter;
import com.tallalia.webview.newsdetail.view.AudioView;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home news pager fragment. It builds one child fragment per column, binds them to a ViewPager and
 * to the HomeActivity tab strip found by attId and columnIndex, and shows a floating ad over the
 * pages.
 */
public class NewsViewPagerFragment extends AccountFragment implements
        ColumnTreeView,
        ViewPager.OnPageChangeListener,
        CustomAboveColumnAdapter.ColumnChangeListener, SunColumnsView, AudioView {

    boolean showNiceTab;


    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Width in pixels of the floating ad image. It is set in showFloatingAdv and capped at half
     * the screen width.
     */
    int floatingOffset = 0;

    ColumenAdvBean.ListBean advBean;
    Drawable backgroundDrawable;

    private NewsPagerAdapter pagerAdapter;
    public int attId = 0;
    private String defaultTitle = "";
    private int currentPosition  = 0;
    /**
     * The three lists below run in parallel: index i in each belongs to the same column, in the
     * order of the columns passed to fillColumnLists.
     */
    private ArrayList<String> columnNames = new ArrayList<>();//栏目名称
    private ArrayList<String> uncheckedImgUrls = new ArrayList<>();//未选中的url集合
    private ArrayList<String> checkedImgUrls = new ArrayList<>();//选中的url集合
    LinearLayout headerLayout, bottomLayout;
    private ArrayList<NewColumn> columns = new ArrayList<>();//栏目
    private ArrayList<NewColumn> subColumnList = new ArrayList<>();//栏目对象
    private NewColumn column;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();//fragment集合
    Toolbar toolbar;
    View headerSecondView;
    int scrollIndex = 0;
    private Column childColumn = new Column();
    View headerThirdView;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean firstTabSelect = true;
    /**
     * The map key whose value decides whether a type "4" article opens as a question detail.
     */
    private String timeKey = "提问开始时间";
    private String initialIndex;
    int columnIndex;





    /**
     * 显示顶部和底部View
     */
    private void animateTopBars() {
        // The header colours are set only in onAnimationEnd, so they change after the toolbar has
        // slid back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0});
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                int headerFooterBackgroundColor;
                // 1 means gray mode, 0 means the configured theme colour string, and any other
                // value uses the theme colour resource.
                if (themeData.themeGray == 1) {  //灰度模式,根据资源文件的颜色
                    headerFooterBackgroundColor = (getResources().getColor(R.color.one_key_grey));
                } else if (themeData.themeGray == 0) {
                    headerFooterBackgroundColor = (Color.parseColor(themeData.themeColor));
                } else {
                    headerFooterBackgroundColor = (getResources().getColor(R.color.theme_color));
                }

                // A top background image (themTopBg) makes both header views transparent (colour
                // 0) so the image shows through.
                headerLayout.setBackgroundColor(StringUtils.isBlank(themeData.themTopBg) ? headerFooterBackgroundColor : 0);
                headerSecondView.setBackgroundColor(StringUtils.isBlank(themeData.themTopBg) ? headerFooterBackgroundColor : 0);
                headerThirdView.setVisibility(View.GONE);

                if (StringUtils.isBlank(themeData.themTopBg) && DeviceUtils.supportsLightStatusBar()) {//白色背景时状态栏使用深色图标
                    // A white header gets dark status bar icons; any other colour clears the light
                    // flag.
                    if (headerFooterBackgroundColor == getResources().getColor(R.color.white)) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            }
        });
        animator.setDuration(100).start();
        animator.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(bottomLayout, "translationY", new float[]{bottomLayout.getTranslationY(), 0});
        animator2.setDuration(100);
        animator2.setInterpolator(AnimationUtils.loadInterpolator(ReaderApplication.applicationContext, android.R.interpolator.linear));
        animator2.start();
    }


    /**
     * 栏目下的子栏目的图片链接列表，选择中和未选中的图片
     */
    private void fillColumnLists(ArrayList<NewColumn> mColumns) {
        // The lists are cleared first, so calling this again replaces the old entries instead of
        // adding to them. An empty input leaves all three lists empty.
        columnNames.clear();
        uncheckedImgUrls.clear();
        checkedImgUrls.clear();
        for (NewColumn column : mColumns) {
            uncheckedImgUrls.add(column.imgUrlUncheck);
            checkedImgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
        }
    }

    private void showFloatingAdv(ColumenAdvBean obj) {
        if (obj.getSuccess()) {
            List<ColumenAdvBean.ListBean> list = obj.getList();
            for (int i = 0; i < list.size(); i++) {
                ColumenAdvBean.ListBean data = list.get(i);
                Integer type = data.getType();

                int w = DensityUtils.dip2px(context, 25.0F);
                Integer sizeScale = data.getSizeScale();

                // Only type 11 entries are used. Each match overwrites advBean, size and drawable,
                // so the last type 11 entry in the list wins.
                if (type == 11) {
                    advBean = data;
                    backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_34);

                    // Integer division runs before the multiply. With w = 75 px, 75 / 4 * 3 = 18 *
                    // 3 = 54, not 56. A sizeScale outside 1 to 9 keeps this 3:4 default and the
                    // holder_34 placeholder.
                    floatingOffset = w / 4 * 3;//图片尺寸
                    if (sizeScale == 1) {
                        floatingOffset = w / 4 * 3;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_43);
                    } else if (sizeScale == 2) {
                        floatingOffset = w / 1 * 2;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_21);
                    } else if (sizeScale == 3) {
                        floatingOffset = w / 1 * 3;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_31);
                    } else if (sizeScale == 4) {
                        floatingOffset = w / 1 * 4;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 5) {
                        // With w = 75, 75 / 9 * 16 = 8 * 16 = 128.
                        floatingOffset = w / 9 * 16;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_169);
                    } else if (sizeScale == 6) {
                        floatingOffset = w / 1 * 6;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_41);
                    } else if (sizeScale == 7) {
                        floatingOffset = w / 16 * 9;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_big_916);
                    } else if (sizeScale == 8) {
                        floatingOffset = w / 4 * 3;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_34);
                    } else if (sizeScale == 9) {
                        floatingOffset = w / 1 * 1;
                        backgroundDrawable = context.getResources().getDrawable(R.drawable.holder_11);
                    }
                    // The cap holds for every ratio. With w = 75 and sizeScale 6 (450 px), a 720
                    // px wide screen limits the width to 360.
                    if (floatingOffset > DensityUtils.getScreenWidth(context) / 2){
                        floatingOffset = DensityUtils.getScreenWidth(context) / 2;
                    }
                    ViewGroup.LayoutParams params = imgFloatingHomeMsg.getLayoutParams();
                    params.width = floatingOffset;
                    imgFloatingHomeMsg.setLayoutParams(params);

                    String imgUrl = advBean.getImgUrl();
                    Glide.with(context).load(imgUrl).centerCrop()
                            .into(imgFloatingHomeMsg);
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        ImageUtils.applyGrayFilter(imgFloatingHomeMsg);
                    }
                    // Every page type that reacts to the floating ad is told the ad is present.
                    // Pages of any other type are not notified.
                    for (int j = 0; j < fragmentList.size(); j++) {
                        Fragment fragment = fragmentList.get(j);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment){
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment){
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    private void applyLocalColumn(String title, String nodeId, String imgUrl) {
        // This searches the second-level columns of the cached "localBean" for nodeId, comparing
        // the ids as strings. Every match overwrites childColumn, so the last match wins. Without
        // a cache, childColumn keeps its previous values.
        if (preferenceCache.getAsObject("localBean") != null) {
            ColumnClassifyResponse columnClassifyResponse = (ColumnClassifyResponse) preferenceCache.getAsObject("localBean");
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        if ((columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID() + "").equals(nodeId)) {
                            childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Every column styled "本地", in both lists, takes the given title and image.
        for (int i = 0; i < columns.size(); i++) {
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {
                columns.get(i).columnName = title;
                columns.get(i).imgUrl = imgUrl;
            }
        }
        for (int i = 0; i < subColumnList.size(); i++) {
            if ("本地".equalsIgnoreCase(subColumnList.get(i).columnStyle)) {
                subColumnList.get(i).columnName = title;
                subColumnList.get(i).imgUrl = imgUrl;
            }
        }
        ((HomeActivity) activity).setIsShowNiceTab(showNiceTab, false, !StringUtils.isEmpty(defaultTitle) ? defaultTitle : "");
        // The name and image lists must be refilled before the pager is built, because the adapter
        // and the tab strip read them by position.
        fillColumnLists(columns);
        fragmentList = this.buildColumnFragments(columns);
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-fragments-" + fragmentList.size());
        setupViewPager(fragmentList);
    }

    private void setupViewPager(ArrayList<Fragment> fragmentList) {
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), fragmentList, columnNames, uncheckedImgUrls, checkedImgUrls);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        // This clamps a position from an earlier, longer column list before it is applied.
        if (currentPosition > fragmentList.size()) {
            currentPosition = fragmentList.size() - 1;
        }
        this.setCurrentPosition(currentPosition);
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "--titles--" + columnNames.toString());
        // The tab strip is touched only while this fragment and its activity are alive and a strip
        // exists for attId and columnIndex.
        if (!isDetached() && !isRemoving() && !activity.isDestroyed() && !activity.isFinishing() && ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex)!= null) {
            // A non-numeric or empty initialIndex falls back to tab 0.
            int fixedTabIndex = StringUtils.isNumeric(initialIndex) ? Integer.parseInt(initialIndex) : 0;
            String isSubColumnIconColor = getResources().getString(R.string.isSubColumnIconColor);
            if (themeData.themeGray == 1) {  //灰度模式,根据资源文件的颜色
                // In gray mode, icon colour setting "0" is replaced by "2". Other values are kept.
                if (isSubColumnIconColor.equals("0")) {
                    isSubColumnIconColor = "2";
                }
            }

            ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setViewPager(vpNews, fixedTabIndex, uncheckedImgUrls, checkedImgUrls, isSubColumnIconColor);

            // On the first bind only, position 0 refreshes the selection state with
            // updateTabSelection instead of calling setCurrentTab. Later binds always call
            // setCurrentTab.
            if (firstTabSelect) {
                firstTabSelect = false;
                if (currentPosition != 0) {
                    ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setCurrentTab(currentPosition);
                } else {
                    ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).updateTabSelection(0);
                }
            } else {
                ((HomeActivity) activity).getTabSlideLayout(attId+"",columnIndex).setCurrentTab(currentPosition);
            }

            // This clicks the saved bottom tab once. The flag set inside the runnable stops later
            // rebinds from doing it again.
            if (((HomeActivity) activity).currentIndex != 0 && !((HomeActivity) activity).firstAutoSelectBottomColumn) {
                // The 100 ms delay lets the pager and tabs settle before the click.
                activity.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Attachment is checked again because the fragment may have been removed
                        // during the delay.
                        if (!isDetached() && !isRemoving() && isAdded()) {
                            ((HomeActivity) activity).firstAutoSelectBottomColumn = true;
                            ((HomeActivity) activity).bottomTabView.get(((HomeActivity) activity).currentIndex).performClick();
                        }


                    }
                }, 100);
            }
        }
        // Tab visibility is updated last, after the adapter and tab strip are bound.
        updateTabVisibility();
    }


    //根据文章类型打开对应页面
    public void openArticleByType(HashMap<String, String> newsMap) {
        // A null map gets past this check. Only an empty map returns early.
        if(isDetached()){
            return;
        }
        if (newsMap != null && newsMap.isEmpty()){
            return;
        }
        String type = MapUtils.getString(newsMap, "articleType");
        // column must already be set before this is called.
        int columnId = column.columnID;
        String startTiime = newsMap.get(timeKey);
        // This test must stay ahead of the plain "4" branch. A type 4 article with a real start
        // time (not empty and not the text "null") opens as a question. Without a start time it
        // opens as a link.
        if ("4".equalsIgnoreCase(type) && startTiime != null && !"null".equalsIgnoreCase(startTiime) && startTiime.length() > 0) {
            NavigationHelper.openAskDetail(context, newsMap);
        } else if ("0".equalsIgnoreCase(type)) {
            NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
        } else if ("2".equalsIgnoreCase(type)) {
            NavigationHelper.openNewsDetailFromMap(context, newsMap);
        } else if ("1".equalsIgnoreCase(type)) {
            NavigationHelper.openImageViewFromMap(context, newsMap, columnId);
        } else if ("3".equalsIgnoreCase(type)) {
            NavigationHelper.openSpecialNewsFromMap(context, newsMap);
        } else if ("4".equalsIgnoreCase(type)) {
            NavigationHelper.openLinkFromMap(context, newsMap, type);
        } else if ("6".equalsIgnoreCase(type)) {
            NavigationHelper.openLivingFromMap(context, newsMap);
        } else if ("7".equals(type)) {
            NavigationHelper.openNewsDetailWithColumn(context, newsMap, columnId);
        }else if ("8".equals(type)) {
            NavigationHelper.openLinkFromMap(context, newsMap, type);
        }
    }

}
