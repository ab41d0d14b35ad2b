/*
 * Shows one list row per top-level column group and opens a matching screen when a picture in a
 * row is tapped. For each row, getView turns the visible sub-columns into pictures inside a
 * ViewPager; when there are any, it also fills a horizontal RecyclerView of tab titles. Page
 * changes and tab taps keep the pager and tab strip in step and store each row's chosen page in
 * pagePositions, which is read back the next time the row is bound. Tap handling sends video
 * groups through a dispatch on the sub-column style and every other group to NavigationHelper.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.tallalia.webview.baoliao.ui.BaoLiaoActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.epaper.ui.EpapaerActivity;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.ActivityViewCaseActivity;
import com.tallalia.webview.home.ui.HomePoliticalActivity;
import com.tallalia.webview.home.ui.HomeServiceActivity;
import com.tallalia.webview.home.ui.HomeServiceBookCaseActivity;
import com.tallalia.webview.home.ui.NewsAgentActivity;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.smallVideo.SmallVideoActivity;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.MaskableImageView;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListView adapter whose items are ColumnsBean groups; each getView call rebuilds the row's
 * pictures, pager adapter and tab adapter from scratch, so nothing from a recycled row's content
 * survives except the view references in ViewHolder.
 */
public class TvCastColumnAdapter extends BaseAdapter {

    /**
     * Used for inflation, resources, Glide and every startActivity call in the click handler, so
     * it must be able to start activities.
     */
    private Context context;

    /**
     * Only written inside the external-link branch of the click handler, just before it is
     * formatted into the web page address.
     */
    int themeColor;

    /**
     * The application object cast to ThemeData; its themeGray, isWiFi and themeColor fields
     * control image loading, gray filtering and the color sent to web pages.
     */
    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Held by reference, not copied, so clear() and addColumns() change the caller's list too.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columns;

    private Rect visibleRect;
    private Rect tempRect;
    private Point tempPoint;

    private int screenWidth;

    /**
     * Overwritten by the constructor's themColor argument; it tints the split line, both arrow
     * buttons and the tab adapter.
     */
    private int tintColor = 0;

    /**
     * Builds the page-position map at once, so columns must be non-null here even though getCount
     * tolerates null later.
     */
    public TvCastColumnAdapter(Context context, List<ColumnClassifyResponse.ColumnsBean> columns, int themColor) {
        this.context = context;
        this.columns = columns;
        this.tintColor = themColor;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        visibleRect = new Rect();
        tempRect = new Rect();
        tempPoint = new Point();
        initPagePositions();
    }

    /**
     * Gives every initial row the saved page 0, the first picture; getView only restores a page
     * when the stored value is not 0.
     */
    private void initPagePositions() {
        for (int i = 0; i < columns.size(); i++) {
            pagePositions.put(i, 0);
        }
    }

    /**
     * Empties the shared list in place; getCount then returns 0, but the list view is not notified
     * here.
     */
    public void clear() {
        if (columns != null) {
            columns.clear();
        }
    }

    /**
     * Appends to the held list and calls notifyDataSetChanged so the list view asks getCount and
     * getView again.
     */
    public void addColumns(List<ColumnClassifyResponse.ColumnsBean> columns) {
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }


    /**
     * Declared after the constructor, but field initializers run before the constructor body, so
     * the map already exists when initPagePositions fills it. Key is the row position, value is
     * the last selected page in that row.
     */
    private HashMap<Integer, Integer> pagePositions = new HashMap<>();

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever rows are inserted or removed ahead of
        // it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Standard holder pattern: inflate and tag only for a new row, otherwise reuse the holder
        // stored as the view's tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tv_cast_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewHolder viewHolder = holder;

        // The group for this row; the click listeners below capture it, so each picture acts on
        // the group it was bound with.
        final ColumnClassifyResponse.ColumnsBean columnsBean= columns.get(position);
        viewHolder.splitLine.setBackgroundColor(tintColor);
        viewHolder.columnNameView.setText(columnsBean.getColumnName());
        final List<String> urls = new ArrayList<>();
        final List<String> tabTitles = new ArrayList<>();
        // Hidden first because a recycled row may have shown a tab strip for an earlier group; it
        // is shown again only when this group has tab titles.
        viewHolder.threeColumnLayout.setVisibility(View.GONE);
        // Tinting the arrows on every bind keeps recycled rows in line with the current tintColor.
        viewHolder.leftButton.setColorFilter(tintColor);
        viewHolder.rightButton.setColorFilter(tintColor);
        if ((columnsBean.getColumns() == null || columnsBean.getColumns().size() > 0)) {
            List<ColumnClassifyResponse.ColumnBean> tempColumns = columnsBean.getColumns();
            // Only sub-columns whose isHide is 0 produce a picture and a tab title, so urls and
            // tabTitles always have the same length.
            for (int i = 0; i < tempColumns.size(); i++) {
                if (0 == tempColumns.get(i).getIsHide()) {
                    // Inside a 视频 group, 视频 and 小视频 sub-columns use colLifeBg and all other styles
                    // use imgUrl; outside such groups every sub-column uses homePoster.
                    if (columnsBean.getColumnStyle().equals("视频")){//视频栏目取colLifeBg
                            if (!tempColumns.get(i).getColumnStyle().equals("视频")&&!tempColumns.get(i).getColumnStyle().equals("小视频")) {//二级栏目不是视频或小视频栏目
                                urls.add(tempColumns.get(i).getImgUrl());
                            }else{
                                urls.add(tempColumns.get(i).colLifeBg);

                            }
                    }else {
                        urls.add(tempColumns.get(i).getHomePoster());
                    }
                    tabTitles.add(tempColumns.get(i).getColumnName());
                }
            }
        } else {
            // A group without sub-columns gets exactly one picture and no tab titles, so its tab
            // strip stays hidden.
            if (columnsBean.getColumnStyle().equals("视频")){//视频栏目取colLifeBg
                urls.add(columnsBean.getColLifeBg());

            }else {
                urls.add(columnsBean.getHomePoster());
            }

        }
        List<MaskableImageView> imageViews = new ArrayList<>();
        // One LayoutParams object is shared by all the pictures in this row, each filling its
        // pager page.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            MaskableImageView imageView = new MaskableImageView(context,theme.themeGray);
            imageView.setLayoutParams(params);
            //设置点击效果
            imageView.setBackgroundDrawable(context.getResources().getDrawable(R.color.selector_press));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Off Wi-Fi only the local placeholder is shown and nothing is fetched; the gray
            // filter is applied only on the Glide path when themeGray is 1.
            if (!theme.isWiFi){
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21));
            }else {
                // Glide shows the same placeholder until the image arrives and caches both source
                // and resized versions on disk.
                Glide.with(context).load(urls.get(i)).placeholder(context.getResources().getDrawable(R.drawable.ic_topic_discuss_image21)).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                if (theme.themeGray==1) {
                    ImageUtils.applyGrayFilter(imageView);
                }
            }
            imageViews.add(imageView);
            // The listener uses index, the picture's place in urls, to pick the sub-column it
            // opens.
            final ColumnClassifyResponse.ColumnsBean clickedBean = columnsBean;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // Marks the picture as pressed so the selector background shows its pressed state
                // on tap.
                imageView.setPressed(true);
                    ColumnClassifyResponse.ColumnBean clickedColumn = null;
                    // With sub-columns present the tapped one is taken at index; otherwise the
                    // group itself is converted to a ColumnBean so the branches below can treat it
                    // the same way.
                    if (clickedBean.getColumns().size() > 0) {
                        //点击了三栏目
                        clickedColumn = clickedBean.getColumns().get(index);
                    }else{
                        //点击了二栏目，复用之前的跳转逻辑
                        clickedColumn = ColumnClassifyResponse.columnsBean2TvColumnBean(clickedBean);
                    }
                    // The cast requires getColumns() to return an ArrayList; this list is passed
                    // to NavigationHelper along with the tapped column.
                    final ArrayList<ColumnClassifyResponse.ColumnBean> columns = (ArrayList<ColumnClassifyResponse.ColumnBean>) clickedBean.getColumns();
                    // Repeated taps are dropped before the statistics call, so a rejected tap is
                    // neither counted nor opened.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    // The group's id and name are each sent twice; the empty-string concatenation
                    // turns the int id into a String.
                    StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, "" + clickedBean.columnID, "" + clickedBean.columnID, clickedBean.columnName, clickedBean.columnName);
                    //视频栏目
                    if (clickedBean.getColumnStyle().equals("视频")) {
                        // Only 视频 groups reach this style dispatch; any other group goes straight
                        // to NavigationHelper at the end, with the page index and true.
                        if ("外链".equalsIgnoreCase(clickedColumn.columnStyle)) { //跳转外链
                            Intent intent = new Intent();
                            Bundle bundle2 = new Bundle();
                            String url = clickedColumn.linkUrl;
                            // Links that contain duiba open in CreditActivity; with a logged-in
                            // account, &uid=<uid> is appended, so the link is expected to carry a
                            // query already, for example ?a=1 becomes ?a=1&uid=42.
                            if (url != null
                                    && url.contains("duiba")) {
                                Account account = PayUtils.getLoginAccount();
                                if (account != null) {
                                    url = clickedColumn.linkUrl + "&uid=" + account.getUid();
                                } else {
                                    url = clickedColumn.linkUrl;
                                }
                                intent.putExtra("url", url);
                                Logger.log("duiba url", url);
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);

                            } else {
                                // Picks the color for the web page: themeGray 1 uses the gray
                                // resource, 0 parses theme.themeColor, and any other value uses
                                // the app's theme_color resource.
                                if (theme.themeGray == 1) {
                                    themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                                } else {
                                    if (theme.themeGray == 0) {
                                        themeColor = Color.parseColor(theme.themeColor);
                                    } else {
                                        themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                                    }
                                }
                                // Uses the application's account record rather than PayUtils; uid
                                // stays "0" when no one is logged in.
                                Account account = ReaderApplication.getInstace().getAccountInfo();
                                String uid = "0";
                                if (account != null) {
                                    uid = account.getUid() + "";
                                }
                                // Removing the api/ segment leaves the site root, to which the
                                // columnLink_detail page is appended.
                                String outLink = "https://h5.newsapp.example/api/".replace("api/", "");
                                // themeColor is sent as six hex digits; for example, "#FF0000"
                                // gives FF0000. uid is "0" when nobody is logged in, and newsid joins
                                // the column id and post_sid with '_'.
                                String url2 = outLink + "columnLink_detail?newsid=" + clickedColumn.getColumnID() + "_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&xky_deviceid=" + CommonParams.getParams().get("deviceID") + "&themeColor=" + String.format("%06X", 0xFFFFFF & themeColor) + "&themeGray=" + theme.themeGray + "&uid=" + uid;
                                // HomeServiceWebViewActivity receives the built address under url
                                // and the column name as its title.
                                bundle2.putString("url", url2);
                                bundle2.putString("columnName", clickedColumn.columnName);
                                intent.putExtras(bundle2);
                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                context.startActivity(intent);
                            }
                            // Ends the external-link case so none of the style branches below run
                            // for it.
                            return;
                        }
                        // 新闻二级栏目
                        if ("直播".equalsIgnoreCase(clickedColumn.columnStyle) ||
                                "生活".equalsIgnoreCase(clickedColumn.columnStyle) ||
                                ("新闻".equalsIgnoreCase(clickedColumn.columnStyle) || "新闻icon".equalsIgnoreCase(clickedColumn.columnStyle))
                                        && clickedColumn.hasSubColumn == 0) {

                            // Because && binds tighter than ||, 直播 and 生活 open here whatever
                            // hasSubColumn is, while 新闻 and 新闻icon open here only when
                            // hasSubColumn is 0; with a value above 0 they fall to the pager
                            // branch below.
                            Intent intent = new Intent();
                            Bundle bundle3 = new Bundle();
                            // NewsListActivity receives a Column built by columnColumnsBean, not
                            // the raw ColumnBean.
                            bundle3.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(clickedColumn));
                            intent.putExtras(bundle3);
                            intent.setClass(context, NewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("读报".equalsIgnoreCase(clickedColumn.columnStyle)) {//读报
                            // Opens the e-paper screen with fixed flags and no column data; only
                            // the style selects it.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, EpapaerActivity.class);
                            bundle1.putString("leftOrTab", "0");
                            bundle1.putBoolean("isHomeLeft", true);
                            bundle1.putBoolean("isBackVisible", true);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if (("新闻".equalsIgnoreCase(clickedColumn.columnStyle) || "新闻icon".equalsIgnoreCase(clickedColumn.columnStyle))
                                && clickedColumn.hasSubColumn > 0) {
                            // Columns that have children open a pager list; thisAttID is sent as a
                            // String here, while other branches send it as an int, so each
                            // receiver must read the type it expects.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("thisAttID", clickedColumn.columnID + "");
                            bundle1.putString("columnName", clickedColumn.columnName + "");
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            intent.putExtras(bundle1);
                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("报料".equalsIgnoreCase(clickedColumn.columnStyle)) {
                            // The tip-off screen opens only while ReminderManager3 reports no
                            // upload in progress; otherwise a waiting toast is shown and nothing
                            // starts.
                            if (!ReminderManager3.getInstance().isUploading()) {
                                Intent intent = new Intent();
                                Bundle bundle1 = new Bundle();
                                intent.setClass(context, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtra("title", clickedColumn.columnName);
                                intent.putExtras(bundle1);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.showToast(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("书架".equals(clickedColumn.columnStyle)) { //书架
                            // thisAttID and theParentColumnName go in as intent extras, and the
                            // converted column goes in through the bundle; putExtras merges both.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                            intent.putExtra("thisAttID", clickedColumn.columnID);
                            intent.putExtra("theParentColumnName", clickedColumn.columnName);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("活动".equalsIgnoreCase(clickedColumn.columnStyle)) { // 活动
                            // Activity list is opened with activites_ismine "0" and
                            // isNewsViewPager true, so the list is shown for this column rather
                            // than for the user.
                            Intent intent = new Intent();
                            intent.setClass(context, ActivityViewCaseActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("thisAttID", clickedColumn.columnID);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            bundle1.putString("theParentColumnName", clickedColumn.columnName);
                            bundle1.putString("activites_ismine", "0");
                            bundle1.putBoolean("isNewsViewPager", true);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("政情".equals(clickedColumn.columnStyle)) { // 政情
                            // isLv1Column true is passed along with the column id and converted
                            // column.
                            Intent intent = new Intent();
                            intent.setClass(context, HomePoliticalActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("thisAttID", clickedColumn.columnID);
                            bundle1.putString("theParentColumnName", clickedColumn.columnName);
                            bundle1.putBoolean("isLv1Column", true);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("人民日报推荐".equalsIgnoreCase(clickedColumn.columnStyle)) {
                            // The three values go in as plain intent extras; the bundle added
                            // after them is empty.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, NewsAgentActivity.class);
                            intent.putExtra("thisAttID", clickedColumn.columnID);
                            intent.putExtra("theParentColumnName", clickedColumn.columnName);
                            intent.putExtra("columnStyle", clickedColumn.columnStyle);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("服务".equals(clickedColumn.columnStyle) || "服务分类".equals(clickedColumn.columnStyle)) { // 服务
                            // Both 服务 and 服务分类 are matched here, so the later branch testing 服务分类
                            // is never reached by that style.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", clickedColumn.columnID);
                            intent.putExtra("theParentColumnName", clickedColumn.columnName);
                            intent.putExtra("columnStyle", clickedColumn.columnStyle);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("订阅".equals(clickedColumn.columnStyle)) { // 订阅
                            // The Column's id is replaced by colSubRelID; Integer.valueOf throws
                            // NumberFormatException if that text is not a decimal integer, and the
                            // tap then ends with an exception.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, SubListActivityK.class);
                            Column c = ColumnClassifyResponse.columnColumnsBean(clickedColumn);
                            c.columnId = Integer.valueOf(clickedColumn.colSubRelID);
                            bundle1.putSerializable("column", c);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("服务分类".equals(clickedColumn.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", clickedColumn.columnID);
                            intent.putExtra("theParentColumnName", clickedColumn.columnName);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("话题+".equals(clickedColumn.columnStyle)) { // 话题+
                            // Topic list opens with isAddTopImage true and the converted column.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, TopicPlusColumnListActivity.class);
                            bundle1.putBoolean("isAddTopImage", true);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("话题详情".equals(clickedColumn.columnStyle)) { // 话题详情
                            // topicDetailID is read from the JSON text in keyword; a missing key
                            // or a JSONException leaves it 0, and the screen still opens with
                            // news_id 0.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            int topicDetailID = 0;
                            String json = clickedColumn.keyword;
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.has("topicDetailID")) {
                                    topicDetailID = jsonObject.getInt("topicDetailID");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setClass(context, TopicDetailActivity.class);
                            bundle1.putInt("news_id", topicDetailID);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            bundle1.putInt("topicDetailType", clickedColumn.topicDetailType);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("问答+".equals(clickedColumn.columnStyle)) {
                            // Q&A list opens with both isAddTopImage and isFromMyAskbar true.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            bundle1.putBoolean("isAddTopImage", true);
                            bundle1.putBoolean("isFromMyAskbar", true);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                        } else if ("问政".equalsIgnoreCase(clickedColumn.columnStyle)) {
                            // isMyPolitical false opens the column's political list rather than
                            // the user's own.
                            Intent intent = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("columnName", clickedColumn.columnName);
                            bundle1.putBoolean("isMyPolitical", false);
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            intent.putExtras(bundle1);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            context.startActivity(intent);
                        }else if (clickedColumn.getColumnStyle().equals("视频")) {
                            if (clickedColumn.videoType==0) {
                                Intent intent = new Intent();
                                Bundle bundle1 = new Bundle();
                                // A Column is filled field by field from the ColumnBean instead of
                                // using a converter; showColRead is stored as text.
                                Column c = new Column();
                                c.setColumnStyle(clickedColumn.columnStyle);
                                c.setColumnType(clickedColumn.channelType);
                                c.setColumnId(clickedColumn.columnID);
                                c.setColumnName(clickedColumn.columnName);
                                c.setDescription(clickedColumn.description);
                                c.setLinkUrl(clickedColumn.linkUrl);
                                c.setColumnImgUrl(clickedColumn.imgUrl);
                                c.setTopCount(clickedColumn.topCount);
                                c.hasSubColumn = clickedColumn.hasSubColumn;
                                c.setKeyword(clickedColumn.keyword);
                                c.setFullNodeName(clickedColumn.fullColumn);
                                c.showColRead = clickedColumn.showColRead + "";
                                bundle1.putSerializable("column", c); // COLUMN是Column对象
                                bundle1.putString("style", clickedColumn.columnStyle);
                                bundle1.putString("thisAttID", clickedColumn.columnID + "");
                                bundle1.putString("columnName", clickedColumn.columnName);
                                intent.putExtras(bundle1);
                                intent.setClass(context, VideoListFragmentActivity.class);
                                context.startActivity(intent);
                                return;
                            }else if (clickedColumn.videoType==2) {
                                // In video groups NavigationHelper gets the row position and
                                // false, while non-video groups pass the page index and true.
                                NavigationHelper.openTvCastDetailWithChildren(context, clickedColumn, columns, clickedBean.getColumnID(), position, false);
                            }
                        } else if (clickedColumn.getColumnStyle().equals("小视频")) {
                            // Small-video columns open SmallVideoActivity with the converted
                            // column and its name.
                            Intent intent = new Intent(context, SmallVideoActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(clickedColumn));
                            bundle1.putString("columnName", clickedColumn.columnName);
                            intent.putExtras(bundle1);
                            context.startActivity(intent);
                            return;
                        } else {
                            // Any style not matched above, inside a 视频 group, falls back to the
                            // detail screen with the sibling list.
                            NavigationHelper.openTvCastDetailWithChildren(context, clickedColumn, columns, clickedBean.getColumnID(), position, false);
                            return;
                        }

                    } else {
                        // Non-video groups skip the whole style dispatch and pass the tapped page
                        // index and true.
                        NavigationHelper.openTvCastDetailWithChildren(context, clickedColumn, columns, clickedBean.getColumnID(), index, true);
                    }
                }
            });
        }

        // A new pager adapter over the freshly built pictures replaces whatever a recycled row
        // held.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(imageViews);
        viewHolder.viewPager.setAdapter(pagerAdapter);

        // The tab strip and its listeners are set up only when visible sub-columns produced
        // titles.
        if (tabTitles.size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            // One tab per title, tinted with tintColor; its selected position is driven by both
            // listeners below.
            TvCastTabAdapter tabAdapter = new TvCastTabAdapter(context, tabTitles, tintColor);
            viewHolder.recyclerView.setAdapter(tabAdapter);
            viewHolder.threeColumnLayout.setVisibility(View.VISIBLE);

            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int pagePosition) {
                    // The scroll distance is half the difference of two child left edges: child
                    // pagePosition - first and child last - pagePosition. With first 1, last 5 and
                    // page 4, children 3 and 1 at lefts 360 and 120 give 120 px right; a missing
                    // child counts as 0.
                    RecyclerView.LayoutManager layoutManager = finalViewHolder.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                        int leftPos = finalViewHolder.recyclerView.getChildAt(pagePosition - firstVisibleItemPosition) == null ? 0 : finalViewHolder.recyclerView.getChildAt(pagePosition - firstVisibleItemPosition).getLeft();
                        int rightPos = finalViewHolder.recyclerView.getChildAt(lastVisibleItemPosition - pagePosition) == null ? 0 : finalViewHolder.recyclerView.getChildAt(lastVisibleItemPosition - pagePosition).getLeft();
                        finalViewHolder.recyclerView.smoothScrollBy((leftPos - rightPos) / 2, 0);
                        // Marks the tab and redraws the strip, then stores the page under the
                        // row's position so the next bind can restore it.
                        tabAdapter.setSelectedPosition(pagePosition);
                        tabAdapter.notifyDataSetChanged();
                        pagePositions.put(position, pagePosition);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // Runs per row; the arrow state lives in this listener's fields, so it is tracked per
            // tab strip.
            finalViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                //recyclerView是否滑动过
                boolean hasScrolled = false;
                private boolean showRightButton = false;
                //是否进行第一次检测
                private boolean firstCheck = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                        int lastCompletelyVisibleItemPosition = llm.findLastCompletelyVisibleItemPosition();
                        int firstCompletelyVisibleItemPosition = llm.findFirstCompletelyVisibleItemPosition();
                        Logger.log("tvcast", "第一个是否可见：" + firstCompletelyVisibleItemPosition);
                        Logger.log("tvcast", "最后一个是否可见：" + lastVisibleItemPosition);

                        // The left arrow shows whenever the first tab is not fully visible, i.e.
                        // the strip has been scrolled away from its start.
                        if (firstCompletelyVisibleItemPosition != 0) {

                            finalViewHolder.leftButton.setVisibility(View.VISIBLE);
                        } else {
                            finalViewHolder.leftButton.setVisibility(View.GONE);

                        }

                        // On the first callback the right arrow is shown if the last tab is not
                        // laid out or not fully visible; if all tabs fit then, the arrow stays
                        // hidden for good.
                        if (firstCheck) {//第一次检测
                            //lastCompletelyVisibleItemPosition不等于当前列表中最后一个
                            if (llm.getChildAt(tabTitles.size() - 1) == null || lastCompletelyVisibleItemPosition != tabTitles.size() - 1) {
                                finalViewHolder.rightButton.setVisibility(View.VISIBLE);
                                showRightButton = true;
                            } else {
                                finalViewHolder.rightButton.setVisibility(View.GONE);
                                showRightButton = false;
                            }
                            firstCheck = false;
                        }
                        // After that it hides once the last tab is fully visible; with 6 tabs and
                        // the last fully visible at 3 it shows, and at 5 it hides.
                        if (showRightButton) {//判断是否显示右箭头
                            if (lastCompletelyVisibleItemPosition == tabTitles.size() - 1) {
                                //表示最后一个子view已经显示完全
                                finalViewHolder.rightButton.setVisibility(View.GONE);

                            } else {
                                finalViewHolder.rightButton.setVisibility(View.VISIBLE);

                            }
                        }
                        if (dx > 0) {//判断recyclerview是否滑动过
                            hasScrolled = true;
                        } else {
                            hasScrolled = false;
                        }

                    }
                }

            });
            // A tab tap scrolls the strip and moves the pager; setCurrentItem fires onPageSelected
            // above when the page changes, and that saves the page in pagePositions.
            tabAdapter.setOnTabClickListener(new TvCastTabAdapter.OnTabClickListener() {
                @Override
                public void onTabClick(int position, View view) {
                    // 点击标签后将其滚动到中间并切换到对应的图片页

                    RecyclerView.LayoutManager layoutManager = finalViewHolder.recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                        int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                        int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                        // Unlike the page listener these lookups are not null-checked, so the
                        // tapped tab and its mirror child must both be laid out.
                        int leftPos = finalViewHolder.recyclerView.getChildAt(position - firstVisibleItemPosition).getLeft();
                        int rightPos = finalViewHolder.recyclerView.getChildAt(lastVisibleItemPosition - position).getLeft();
                        finalViewHolder.recyclerView.smoothScrollBy((leftPos - rightPos) / 2, 0);
                        finalViewHolder.viewPager.setCurrentItem(position);

                        tabAdapter.setSelectedPosition(position);
                        tabAdapter.notifyDataSetChanged();
                    }
                }
            });

            //还原上次选中的位置。
            if (pagePositions.get(position) != 0) {
                // Restores the saved page for this row; a saved 0 skips all of this because the
                // pager already starts on page 0.
                Integer pos = pagePositions.get(position);


                // The pager is set before the scroll and again after it; the null checks below
                // give 0 for tabs not yet laid out on a fresh bind.
                finalViewHolder.viewPager.setCurrentItem(pos);
                RecyclerView.LayoutManager restoreManager = finalViewHolder.recyclerView.getLayoutManager();
                if (restoreManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) restoreManager;
                    int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    int leftPos = finalViewHolder.recyclerView.getChildAt(pos - firstVisibleItemPosition) == null ? 0 : finalViewHolder.recyclerView.getChildAt(pos - firstVisibleItemPosition).getLeft();
                    int rightPos = finalViewHolder.recyclerView.getChildAt(lastVisibleItemPosition - pos) == null ? 0 : finalViewHolder.recyclerView.getChildAt(lastVisibleItemPosition - pos).getLeft();
                    finalViewHolder.recyclerView.smoothScrollBy((leftPos - rightPos) / 2, 0);
                    finalViewHolder.viewPager.setCurrentItem(pos);
                    // Tab highlight follows the restored page.
                    tabAdapter.setSelectedPosition(pos);
                    tabAdapter.notifyDataSetChanged();
                }
                Logger.log("tvcast", "还原上次pos：" + pagePositions.get(position));
            }


        }


        return convertView;
    }

    /**
     * Caches the row's child views so rebinding a recycled row needs no findViewById calls.
     */
    static class ViewHolder {
        View splitLine;
        TypefaceTextView columnNameView;
        FrameLayout threeColumnLayout;
        ImageView leftButton;
        ImageView rightButton;
        ViewPager viewPager;

        RecyclerView recyclerView;

        ViewHolder(View view) {
            splitLine = view.findViewById(R.id.splite_line);
            columnNameView = view.findViewById(R.id.tv_two_column_name);
            threeColumnLayout = view.findViewById(R.id.three_column_layout);
            leftButton = view.findViewById(R.id.tvcast_left_btn);
            rightButton = view.findViewById(R.id.tvcast_right_btn);
            viewPager = view.findViewById(R.id.tvcast_viewpager);
            recyclerView = view.findViewById(R.id.three_recyclerview);
        }
    }

    /**
     * Pager over prebuilt image views. instantiateItem adds the view for a position and returns that same view
     * as the page key. That is why isViewFromObject compares by identity and destroyItem removes that same object.
     */
    class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

        /**
         * The same list getView built for this row; pages are handed out and removed, never
         * recreated.
         */
        private List<MaskableImageView> pageViews;

        public ImagePagerAdapter(List<MaskableImageView> pageViews) {
            super();
            this.pageViews = pageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the held list, which matches the object instantiateItem
            // returned for that position.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager instead of throwing.
            if (pageViews == null) return 0;
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt picture to the pager each time its page comes into range;
            // destroyItem removes it again when it leaves.
            container.addView(pageViews.get(position)); // 滚动时增加item
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
