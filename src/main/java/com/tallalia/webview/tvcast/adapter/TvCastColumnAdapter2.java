/*
 * Shows a vertical list of column groups on a TV and radio screen. Each row is a group bean that
 * holds child column beans. Rows whose style is TV or radio get a live-stream card, or a grid of
 * the TV and radio children. All other rows get a grid of video-style children. The row list is
 * shared by reference with the caller and can be cleared or extended in place. A tap on a grid
 * cell or on the live poster picks the child's column style and starts the matching screen,
 * through Intent extras or NavigationHelper.
 */
package com.tallalia.webview.tvcast.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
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
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is untyped, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder made for the same view type. The two must stay in step.
 */
public class TvCastColumnAdapter2 extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's list is kept as is, not copied. clearColumns and appendColumns change the
     * caller's list, and changes the caller makes show up on the next bind.
     */
    private List<ColumnClassifyResponse.ColumnsBean> columnList;
    private int screenWidth;
    /**
     * One colour is used for the split line behind every row, for the grid adapters, and for the
     * fill and border of the live-state label.
     */
    private int bgColor = 0;
    /**
     * Filled with one zero entry per starting row index by initPositionFlags. Later appends add no
     * keys to it.
     */
    private HashMap<Integer, Integer> positionFlags = new HashMap<>();
    private Rect visibleRect;
    private Rect boundsRect;
    private Point screenSize;
    /**
     * This field initializer runs before the constructor body. It needs the application context to
     * be the ThemeData subclass, or the cast throws ClassCastException when the adapter is built.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * A field and not a local, so each web-link tap overwrites it with the colour worked out for
     * the current theme mode.
     */
    int themeColor;

    public TvCastColumnAdapter2(Context context, List<ColumnClassifyResponse.ColumnsBean> columnList, int bgColor) {
        this.context = context;
        this.columnList = columnList;
        this.bgColor = bgColor;

        // The width in pixels comes from the display metrics of the given context's resources, and
        // is read once at construction.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        visibleRect = new Rect();
        boundsRect = new Rect();
        screenSize = new Point();
        // Runs after columnList is assigned, because it reads its size. A null list would throw
        // here, even though getItemCount allows null.
        initPositionFlags();
    }

    private void initPositionFlags() {
        for (int i = 0; i < columnList.size(); i++) {
            positionFlags.put(i, 0);
        }
    }

    /**
     * Empties the shared list but does not notify the RecyclerView. A caller that only clears must
     * notify itself. Clearing and then calling appendColumns refreshes once, through the notify in
     * appendColumns.
     */
    public void clearColumns() {
        if (columnList != null) {
            columnList.clear();
        }
    }

    /**
     * Needs a non-null list, because addAll is called on it directly. New rows go after the
     * existing ones, and the whole data set is redrawn, not just the inserted range.
     */
    public void appendColumns(List<ColumnClassifyResponse.ColumnsBean> columns) {
        columnList.addAll(columns);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return columnList == null ? 0 : columnList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 means a live TV or radio row, and type 1 means any other style. getColumnStyle
        // must not be null, since equals is called on its result.
        ColumnClassifyResponse.ColumnsBean columnsBean = columnList.get(position);
        //电视和广播
        if (columnsBean.getColumnStyle().equals("电视") || columnsBean.getColumnStyle().equals("广播")) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Both types inflate the same layout. Each holder only looks up the views its branch
            // of onBindViewHolder needs. The layout is inflated without a parent, so the
            // RecyclerView supplies the item's layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null);
            return new LiveGridViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.tv_cast_gongge_item_layout, null);
            return new VideoGridViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ColumnClassifyResponse.ColumnsBean columnsBean = columnList.get(position);
        // The type is worked out again from the same bean instead of being read from the holder.
        // This matches onCreateViewHolder only while the row's style has not changed since the
        // holder was made.
        switch (getItemViewType(position)) {
            case 0:
                LiveGridViewHolder viewHolder = (LiveGridViewHolder) holder;
                // Holders are recycled, so both branches set the bottom line's visibility.
                // Otherwise a holder that once showed the last row would keep its line hidden at
                // another position. With 5 rows, only index 4 hides the line.
                if(position == columnList.size() - 1) {
                    viewHolder.viewLine.setVisibility(View.GONE);
                }else {
                    viewHolder.viewLine.setVisibility(View.VISIBLE);
                }
                viewHolder.splitLine.setBackgroundColor(bgColor);
                // Built fresh on every bind and declared final, so the grid adapter and the click
                // listener below both see the same filtered list. Grid position n always maps to
                // element n of this list.
                final ArrayList<ColumnClassifyResponse.ColumnBean> columnBeans1 = new ArrayList<>();
                // With at least one child, the grid is shown and the poster frame is hidden. With
                // a null or empty child list, the poster frame takes its place.
                if (columnsBean != null && columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
                    List<ColumnClassifyResponse.ColumnBean> columnBeans = columnsBean.getColumns();// 只保留电视和广播栏目
                    for (int i = 0; i < columnBeans.size(); i++) {
                        // Children are filtered by exact style match. A child styled any other way
                        // is left out of the grid, so grid positions can differ from positions in
                        // getColumns().
                        if (columnBeans.get(i).getColumnStyle().equals("电视") || columnBeans.get(i).getColumnStyle().equals("广播")) {
                            columnBeans1.add(columnBeans.get(i));
                        }
                    }

                    TvLiveGridAdapter tvLiveGridAdapter = new TvLiveGridAdapter(context, columnBeans1, bgColor);
                    viewHolder.liveGrid.setAdapter(tvLiveGridAdapter);
                    viewHolder.liveGrid.setVisibility(View.VISIBLE);
                    viewHolder.ratioLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.ratioLayout.setVisibility(View.VISIBLE);
                    viewHolder.liveGrid.setVisibility(View.GONE);
                    // The poster is fetched only when the Wi-Fi flag is set. Otherwise the
                    // holder's image is set straight to the placeholder, so a recycled holder
                    // never keeps an old poster.
                    if (themeData.isWiFi) {
                        Glide.with(context)
                                .load(columnsBean.getHomePoster())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.holder_big_11)
                                .centerCrop()
                                .into(viewHolder.liveImage);
                        // Grey-mode is applied to the ImageView right after the load is queued,
                        // and only on the network path. The placeholder-only path is left as is.
                        if (themeData.themeGray == 1) {
                            ImageUtils.applyGray(viewHolder.liveImage);
                        }
                    } else {
                        viewHolder.liveImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_11));
                    }
                }
                // The normal and pressed drawables get the same 10 dp corner radius, 1 dp border
                // and bgColor fill. The label therefore looks the same in every state that the
                // BitmapUtils.newSelector call below maps.
                GradientDrawable bgNormal = new GradientDrawable();
                bgNormal.setCornerRadius(DensityUtils.dp2px(context, 10.0f));
                bgNormal.setColor(bgColor);
                bgNormal.setStroke(DensityUtils.dp2px(context, 1.0f), bgColor);//线的颜色
                GradientDrawable bgPress = new GradientDrawable();
                bgPress.setCornerRadius(DensityUtils.dp2px(context, 10.0f));
                bgPress.setStroke(DensityUtils.dp2px(context, 1.0f), bgColor);//线的颜色
                bgPress.setColor(bgColor);
                viewHolder.liveStateDesc.setBackgroundDrawable(BitmapUtils.newSelector(context, bgNormal, bgPress, bgPress, bgPress));
                // With no current-programme info, the label is hidden. The liveAddress check at
                // the end of this case can still show it again.
                if (columnsBean.nowSvgInfo != null) {
                    viewHolder.liveStateDesc.setVisibility(View.VISIBLE);
                    // The label is hidden when both title and create time are null. When only the
                    // title is null, the next check hides it as well, so a null title always hides
                    // it.
                    if (columnsBean.nowSvgInfo.getTitle() == null && columnsBean.nowSvgInfo.getCreateTime() == null) {
                        viewHolder.liveStateDesc.setVisibility(View.GONE);
                    }
                    if (columnsBean.nowSvgInfo.getTitle() == null) {
                        viewHolder.liveStateDesc.setVisibility(View.GONE);
                        viewHolder.liveStateLayout.setVisibility(View.GONE);
                    } else if (columnsBean.nowSvgInfo.getTitle() != null && columnsBean.nowSvgInfo.getTitle().equals("")) {
                        viewHolder.liveStateLayout.setVisibility(View.GONE);
                    } else {
                        viewHolder.liveStateLayout.setVisibility(View.VISIBLE);
                        viewHolder.liveState.setText(columnsBean.nowSvgInfo.getTitle());
                    }
                    viewHolder.liveName.setText(columnsBean.getColumnName());
                    // The time row depends only on the title being non-null. An empty title still
                    // gets a formatted time range when both times can be formatted.
                    if (columnsBean.nowSvgInfo.getTitle() == null) {
                        viewHolder.liveTimeLayout.setVisibility(View.GONE);
                    } else {
                        String startFormatTime = null;
                        String endFormatTime = null;
                        // Both times are formatted in one try block. If the start fails, the end
                        // is never formatted, and the range is hidden because a time is still
                        // null. For example, 20:00 and 21:30 give "20:00~21:30".
                        try {
                            startFormatTime = DateUtils.formatDate(columnsBean.nowSvgInfo.getStartTime(), "HH:mm");
                            endFormatTime = DateUtils.formatDate(columnsBean.nowSvgInfo.getEndTime(), "HH:mm");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (startFormatTime != null && endFormatTime != null) {
                            viewHolder.liveTime.setText(startFormatTime + "~" + endFormatTime);
                            viewHolder.liveTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.liveTime.setText("");
                            viewHolder.liveTimeLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    viewHolder.liveStateDesc.setVisibility(View.GONE);
                }
                viewHolder.liveName.setText(columnsBean.getColumnName());
                // A transparent selector stops the GridView from drawing its default highlight
                // over a tapped cell.
                viewHolder.liveGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
                viewHolder.titleText.setText(columnsBean.getColumnName());
                // This listener is set on every bind, even when the grid is hidden because there
                // are no children. A hidden grid gets no taps, so the filtered list it captures is
                // only used while it has items.
                viewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The grid position is resolved against the filtered TV and radio list
                        // that the grid adapter shows.
                        ColumnClassifyResponse.ColumnBean columnBean = columnBeans1.get(position);
                        // The filtered list is passed as the sibling list.
                        ArrayList<ColumnClassifyResponse.ColumnBean> columnBeanList = columnBeans1;
                        NavigationHelper.openTvCastDetailWithChildren(context, columnBean, columnBeanList, columnsBean.getColumnID(), position, true);
                    }
                });
                viewHolder.liveImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row itself is turned into a child-type bean, so the same detail
                        // screen can open for a row with no children. The conversion runs before
                        // the fast-click check, even on taps that are then dropped.
                        ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.columnsBean2TvColumnBean(columnsBean);
                        // A repeat tap that ClickGuard.isFastClick flags returns before any
                        // navigation, so one burst of taps opens the detail screen once.
                        if (ClickGuard.isFastClick()) {
                            return;
                        }
                        NavigationHelper.openTvCastDetail(context, columnBean);

                    }
                });
                // This runs last in the case, so a non-empty live address shows the label even
                // when the programme checks above hid it.
                if (columnsBean.liveAddress != null && !columnsBean.liveAddress.equals("")) {//直播显示浮层
                    viewHolder.liveStateDesc.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                VideoGridViewHolder titleViewHolder = (VideoGridViewHolder) holder;
                if(position == columnList.size() - 1) {
                    titleViewHolder.viewLine.setVisibility(View.GONE);
                }else {
                    titleViewHolder.viewLine.setVisibility(View.VISIBLE);
                }
                // This is the same element as columnsBean, read again at the same position.
                ColumnClassifyResponse.ColumnsBean titleItemBean = columnList.get(position);
                titleViewHolder.splitLine.setBackgroundColor(bgColor);
                titleViewHolder.titleText.setText(titleItemBean.getColumnName());
                // The video grid shows the row's children unfiltered, in their original order.
                // This differs from the live branch, so grid positions here match getColumns()
                // indexes directly.
                List<ColumnClassifyResponse.ColumnBean> videoColumnBeans = columnsBean.getColumns();
                List<ColumnClassifyResponse.ColumnBean> videoColumnBeanList = new ArrayList<>();

                TvVideoGridAdapter videoGridAdapter = new TvVideoGridAdapter(context, videoColumnBeans);
                titleViewHolder.liveGrid.setAdapter(videoGridAdapter);
                titleViewHolder.liveGrid.setVisibility(View.VISIBLE);

                // The grid is always set visible. The surrounding video layout decides whether the
                // row's grid area shows at all: visible only when the child list is non-null and
                // non-empty.
                if (columnsBean.getColumns() != null && columnsBean.getColumns().size() > 0) {
                    titleViewHolder.videoLayout.setVisibility(View.VISIBLE);
                } else {
                    titleViewHolder.videoLayout.setVisibility(View.GONE);
                }

                titleViewHolder.liveGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Inside this listener, position is the grid cell index and shadows the
                        // row position of onBindViewHolder. The detail calls below pass this cell
                        // index.
                        ColumnClassifyResponse.ColumnBean columnBean = columnsBean.getColumns().get(position);
                        // This relies on getColumns returning an ArrayList instance. The same list
                        // object is then handed on as the sibling list for detail navigation.
                        ArrayList<ColumnClassifyResponse.ColumnBean> columnBeanList = (ArrayList<ColumnClassifyResponse.ColumnBean>) columnsBean.getColumns();
                        // Every cell tap is reported before the style is checked, with the child's
                        // ID in both ID slots and its name in both name slots.
                        StatisticsReporter.getInstance(ReaderApplication.getInstace()).trackNewsListClick(true, columnBean.columnID + "", columnBean.columnID + "", columnBean.columnName, columnBean.columnName);
                        // Styles are tested in this order, and the first match wins. Some tests
                        // ignore case and others use exact equals.
                        if ("外链".equalsIgnoreCase(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            String linkUrl = columnBean.linkUrl;
                            // Links containing "duiba" go to the credit screen. A logged-in user's
                            // uid is added as one more "&uid=" parameter. Without an account, the
                            // link is passed on unchanged.
                            if (linkUrl != null && linkUrl.contains("duiba")) {
                                Account mAccount = PayUtils.getLoginAccount();
                                if (mAccount != null) {
                                    linkUrl += "&uid=" + mAccount.getUid();
                                }
                                intent.putExtra("url", linkUrl);
                                Logger.log("duiba url", linkUrl);
                                intent.setClass(context, CreditActivity.class);
                                context.startActivity(intent);
                            } else {
                                // themeGray 1 picks the grey resource colour, and 0 parses the
                                // theme's colour string. Any other value falls back to the
                                // theme_color resource. In mode 0, an unparsable string makes
                                // Color.parseColor throw.
                                if (themeData.themeGray == 1) {
                                    themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                                } else if (themeData.themeGray == 0) {
                                    themeColor = Color.parseColor(themeData.themeColor);
                                } else {
                                    themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                                }
                                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                                // With no logged-in account, the web page gets uid=0 instead of an
                                // empty value.
                                String uid = "0";
                                if (accountInfo != null) {
                                    uid = accountInfo.getUid() + "";
                                }
                                // The "api/" suffix is stripped from the base before the page path
                                // is added. newsid is the column ID joined to post_sid by "_", so
                                // column 12 yields newsid=12_ followed by post_sid. themeColor is
                                // sent as six hex digits: opaque red 0xFFFF0000 becomes FF0000.
                                bundle.putString("url", "https://h5.portal.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + columnBean.getColumnID() + "_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&xky_deviceid=" + CommonParams.getParams().get("deviceID") + "&themeColor=" + String.format("%06X", 0xFFFFFF & themeColor) + "&themeGray=" + themeData.themeGray + "&uid=" + uid);
                                bundle.putString("columnName", columnBean.columnName);
                                intent.putExtras(bundle);
                                intent.setClass(context, HomeServiceWebViewActivity.class);
                                context.startActivity(intent);
                            }
                        } else if ("直播".equalsIgnoreCase(columnBean.columnStyle) || "生活".equalsIgnoreCase(columnBean.columnStyle) || (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle))) && columnBean.hasSubColumn == 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnColumnsBean(columnBean));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("读报".equalsIgnoreCase(columnBean.columnStyle)) {//读报
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, EpapaerActivity.class);
                            bundle.putString("leftOrTab", "0");
                            bundle.putBoolean("isHomeLeft", true);
                            bundle.putBoolean("isBackVisible", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (("新闻".equalsIgnoreCase(columnBean.columnStyle) || "新闻icon".equalsIgnoreCase(columnBean.columnStyle)) && columnBean.hasSubColumn > 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("thisAttID", columnBean.columnID + "");
                            bundle.putString("columnName", columnBean.columnName + "");
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                            context.startActivity(intent);
                        } else if ("报料".equalsIgnoreCase(columnBean.columnStyle)) {
                            // While ReminderManager3 reports an upload in progress, the tap opens
                            // nothing and only shows a waiting toast.
                            if (!ReminderManager3.getInstance().isUploading()) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.setClass(context, BaoLiaoActivity.class);
                                intent.putExtra("isHomeLeft", true);
                                intent.putExtra("title", columnBean.columnName);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        } else if ("书架".equals(columnBean.columnStyle)) {//书架
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceBookCaseActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("活动".equalsIgnoreCase(columnBean.columnStyle)) {//活动
                            Intent intent = new Intent();
                            intent.setClass(context, ActivityViewCaseActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            bundle.putString("activites_ismine", "0");
                            bundle.putBoolean("isNewsViewPager", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("政情".equals(columnBean.columnStyle)) {//政情
                            Intent intent = new Intent();
                            intent.setClass(context, HomePoliticalActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("thisAttID", columnBean.columnID);
                            bundle.putString("theParentColumnName", columnBean.columnName);
                            bundle.putBoolean("isLv1Column", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("人民日报推荐".equalsIgnoreCase(columnBean.columnStyle)) {//人民日报
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, NewsAgentActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            intent.putExtra("columnStyle", columnBean.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("服务".equals(columnBean.columnStyle) || "服务分类".equals(columnBean.columnStyle)) {//服务
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            intent.putExtra("columnStyle", columnBean.columnStyle);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("服务分类".equals(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, HomeServiceActivity.class);
                            intent.putExtra("thisAttID", columnBean.columnID);
                            intent.putExtra("theParentColumnName", columnBean.columnName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题+".equals(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, TopicPlusColumnListActivity.class);
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("话题详情".equals(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The topic ID defaults to 0 when the keyword is not valid JSON or has
                            // no topicDetailID key. The detail screen still opens in both cases.
                            int newsId = 0;
                            String keyword = columnBean.keyword;
                            JSONObject object = null;
                            try {
                                object = new JSONObject(keyword);
                                if (object.has("topicDetailID"))
                                    newsId = object.getInt("topicDetailID");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.setClass(context, TopicDetailActivity.class);
                            bundle.putInt("news_id", newsId);
                            bundle.putInt("topicDetailType", columnBean.topicDetailType);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问答+".equals(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, AskBarPlusColumnListActivity.class);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            bundle.putBoolean("isAddTopImage", true);
                            bundle.putBoolean("isFromMyAskbar", true);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if ("问政".equalsIgnoreCase(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("columnName", columnBean.columnName);
                            bundle.putBoolean("isMyPolitical", false);
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            intent.putExtras(bundle);
                            intent.setClass(context, MyPoliticalListActivity.class);
                            context.startActivity(intent);
                        } else if ("订阅".equals(columnBean.columnStyle)) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.setClass(context, SubListActivityK.class);
                            Column column = ColumnClassifyResponse.columnColumnsBean(columnBean);
                            // The subscription screen gets the child's colSubRelID as the column
                            // ID, replacing the ID that the converted Column carried.
                            column.columnId = Integer.valueOf(columnBean.colSubRelID);
                            bundle.putSerializable("column", column);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else if (columnBean.getColumnStyle().equals("视频")) {
                            // videoType 0 opens the video list with a Column built field by field.
                            // videoType 2 opens the detail screen with its siblings. Any other
                            // videoType starts nothing.
                            if (columnBean.videoType == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                Column column = new Column();
                                column.setColumnStyle(columnBean.columnStyle);
                                column.setColumnType(columnBean.channelType);
                                column.setColumnId(columnBean.columnID);
                                column.setColumnName(columnBean.columnName);
                                column.setDescription(columnBean.description);
                                column.setLinkUrl(columnBean.linkUrl);
                                column.setColumnImgUrl(columnBean.imgUrl);
                                column.setTopCount(columnBean.topCount);
                                column.hasSubColumn = columnBean.hasSubColumn;
                                column.setKeyword(columnBean.keyword);
                                column.setFullNodeName(columnBean.fullColumn);
                                //显示阅读数
                                column.showColRead = columnBean.showColRead + "";
                                bundle.putSerializable("column", column);
                                bundle.putString("style", columnBean.columnStyle);
                                bundle.putString("thisAttID", columnBean.columnID + "");
                                bundle.putString("columnName", columnBean.columnName);
                                intent.putExtras(bundle);
                                intent.setClass(context, VideoListFragmentActivity.class);
                                context.startActivity(intent);

                            } else if (columnBean.videoType == 2) {
                                NavigationHelper.openTvCastDetailWithChildren(context, columnBean, columnBeanList, columnsBean.getColumnID(), position, false);
                            }
                        } else if (columnBean.getColumnStyle().equals("小视频")) {//小视频
                            Intent intent = new Intent(context, SmallVideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(columnBean));
                            bundle.putString("columnName", columnBean.columnName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            // Every style not matched above opens the TV-cast detail screen. It
                            // gets the full child list and the tapped cell index, with false where
                            // the live grid passes true.
                            NavigationHelper.openTvCastDetailWithChildren(context, columnBean, columnBeanList, columnsBean.getColumnID(), position, false);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Holds the views of a TV or radio row. The title, grid, split line and bottom line use the
     * same IDs as in VideoGridViewHolder, because both inflate the same layout.
     */
    static class LiveGridViewHolder extends RecyclerView.ViewHolder {

        TypefaceTextView titleText;
        LinearLayout liveTimeLayout;
        LinearLayout liveStateLayout;
        GridView liveGrid;
        RatioFrameLayout ratioLayout;
        ImageView liveImage;
        TextView liveName;
        TextView liveState;
        TextView liveTime;
        TextView liveStateDesc;
        View splitLine;
        View viewLine;
        FrameLayout threeColumnLayout;

        public LiveGridViewHolder(View itemView) {
            super(itemView);
            // Each lookup casts to the widget type the bind code uses. If an ID is missing from
            // the layout, the field stays null, and the first bind that touches it throws.
            splitLine = itemView.findViewById(R.id.splite_line);
            titleText = (TypefaceTextView) itemView.findViewById(R.id.tv_two_column_name);
            threeColumnLayout = (FrameLayout) itemView.findViewById(R.id.three_column_layout);
            liveGrid = (GridView) itemView.findViewById(R.id.live_Grid);
            ratioLayout = (RatioFrameLayout) itemView.findViewById(R.id.ratio_framelayout);
            liveImage = (ImageView) itemView.findViewById(R.id.live_img);
            liveName = (TextView) itemView.findViewById(R.id.live_name);
            liveState = (TextView) itemView.findViewById(R.id.live_state);
            liveTime = (TextView) itemView.findViewById(R.id.live_time);
            liveTimeLayout = (LinearLayout) itemView.findViewById(R.id.live_time_layout);
            liveStateLayout = (LinearLayout) itemView.findViewById(R.id.live_state_layout);
            liveStateDesc = (TextView) itemView.findViewById(R.id.live_state_d);
            viewLine = itemView.findViewById(R.id.view_line);

        }
    }

    /**
     * Holds the views of a non-live row. The grid field name matches the live holder because it
     * reads the same live_Grid view from the shared layout.
     */
    static class VideoGridViewHolder extends RecyclerView.ViewHolder {
        TypefaceTextView titleText;
        LinearLayout videoLayout;
        GridView liveGrid;
        RecyclerView threeRecyclerView;
        View splitLine;
        View viewLine;
        FrameLayout threeColumnLayout;


        public VideoGridViewHolder(View itemView) {
            super(itemView);
            splitLine = itemView.findViewById(R.id.splite_line);
            titleText = (TypefaceTextView) itemView.findViewById(R.id.tv_two_column_name);
            threeColumnLayout = (FrameLayout) itemView.findViewById(R.id.three_column_layout);
            liveGrid = (GridView) itemView.findViewById(R.id.live_Grid);
            threeRecyclerView = (RecyclerView) itemView.findViewById(R.id.three_recyclerview);
            // videoLayout wraps the grid area. Its visibility, set per bind, hides the whole block
            // for rows with no children.
            videoLayout = (LinearLayout) itemView.findViewById(R.id.tv_video_layout);
            viewLine = itemView.findViewById(R.id.view_line);
        }

    }


}
