/*
 * Base activity for a news list with pull-to-refresh and load-at-bottom paging, whose footer
 * switches between a loading row, a pay-comment row and a no-data row. setListView must run first:
 * it stores the list and the PagingListener, creates the footers with theme colours, and registers
 * this activity for whichever of refresh and bottom loading the subclass enables. The list then
 * calls onRefresh or onGetBottom, which set the paging flags and forward to the PagingListener.
 * Subclasses call the addFootView methods as loads start and finish.
 */
package com.tallalia.webview.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.FooterNoDataView;
import com.tallalia.webview.widget.FooterView;
import com.tallalia.webview.widget.ListViewOfNews;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    public FooterView footerView=null;
    public FooterNoDataView footerNoDataView = null;
    private PagingListener pagingListener;
    public ListViewOfNews listViewOfNews;
    /**
     * Both are read once, in setListView; changing the answer later neither registers nor removes
     * listeners.
     */
    protected abstract boolean isRefreshEnabled();
    protected abstract boolean isBottomLoadEnabled();
    /**
     * Paging state for subclasses: exactly one of isRefresh and isGetBootom is true after either
     * callback, and isFirst stays true from initData until the first callback.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;
    private int themeColorValue;
    private View payCommentFooter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext; //主题切换

    @Override
    protected void initData() {
        isFirst = true;
    }

    public interface PagingListener {
        void onMyRefresh();
        void onMyGetBootom();
    }
    public void setListView(ListViewOfNews listView, PagingListener listener){
        listViewOfNews = listView;
        listViewOfNews.setCacheColorHint(context.getResources().getColor(R.color.transparent));
        listViewOfNews.setFadingEdgeLength(0);
        pagingListener = listener;
        initFooterView();
        if (isRefreshEnabled()){
            listViewOfNews.setOnRefreshListener(this);
        }
        if (isBottomLoadEnabled()){
            listViewOfNews.setOnGetBottomListener(this);
        }
    }

    /**
     * Creates both footers but adds neither to the list. themeGray 1 means grey, 0 with a
     * non-empty themeColor means that colour, and anything else means the default. The no-data
     * footer only learns whether it is grey, while the loading footer gets the colour itself.
     */
    public void initFooterView(){
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);
        if (themeData.themeGray == 1) { //灰色主题
            footerNoDataView.setGrayView(true);
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 &&  !StringUtils.isEmpty(themeData.themeColor)){//彩色主题
            footerNoDataView.setGrayView(false);
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            footerNoDataView.setGrayView(false);
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        footerView.setGrayColor(themeColorValue);
    }
    public FooterView getFooterView(){
        return footerView;
    }

    /**
     * 用于加载更多或正在显示时，加脚
     *
     * @param flag true 添加footerview ； false 移除footerview
     */
    public void addFootViewForListView(boolean flag) {
        // Requires setListView to have run, since listViewOfNews and footerView are used
        // unchecked. The loading footer is added only when the list does not already hold exactly
        // one footer: 0 footers gains it, while 1 footer is left as is.
        if (flag) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }
    /**
     * 用于加载更多或正常显示时，加脚
     *
     * @param flag
     * true 添加footerview ；
     * false 移除footerview
     */
    public void addFootViewForPayListView(boolean flag) {
        // The pay footer is inflated once and reused. Its button background is rebuilt on every
        // call with the current theme colour, a 30-pixel corner radius and a 1-pixel stroke of the
        // same colour.
        if (payCommentFooter == null) {
            payCommentFooter = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        }
        View payBoolView = payCommentFooter.findViewById(R.id.pay_comment_bottom_bool);
        if (themeData.themeGray == 1) { //灰色主题
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 &&  !StringUtils.isEmpty(themeData.themeColor)) {//彩色主题
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(themeColorValue);
        drawable.setCornerRadius(30);
        drawable.setStroke(1, themeColorValue);
        payBoolView.setBackgroundDrawable(drawable);
        if (flag) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // If the single footer is the pay footer, removing it drops the count to 0 and the
            // loading footer is added. If it is already the loading footer, the removal finds
            // nothing, the count stays 1 and nothing is added.
            if(listViewOfNews.getFooterViewsCount() == 1) {
                listViewOfNews.removeFooterView(payCommentFooter);
            }
            if (listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            // The pay footer is added only when the count left after removing the loading footer
            // is not 1.
            listViewOfNews.removeFooterView(footerView);
            if(listViewOfNews.getFooterViewsCount() != 1) {
                listViewOfNews.addFooterView(payCommentFooter);
            }
        }
    }

    /**
     * 用于加载更多或正常显示时，加脚
     *
     * @param flag 底部添加的查看更多评论加脚
     */
    public void addFootViewForSubListView(boolean flag, int color) {
        if (listViewOfNews != null) {
            if (flag) {
                if (listViewOfNews.getFooterViewsCount() != 1) {
                    // The background is set only when the footer is about to be added, and it goes
                    // in as a non-selectable row with no data object.
                    footerNoDataView.setBackgroundColor(color);
                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }


    @Override
    public void onRefresh() {
        // Clears isFirst and marks this as a refresh, not a bottom load, before the PagingListener
        // fetches; onGetBottom below does the same with the two flags swapped.
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom=false;
        pagingListener.onMyRefresh();
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom=true;
        pagingListener.onMyGetBootom();
    }

}
