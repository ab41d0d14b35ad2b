/*
 * Lays out a list of NewColumn entries as either a paged grid or a horizontal scrolling list, and
 * sends a tap on any entry to a screen chosen by the entry's keyword and columnStyle. The
 * constructors store the columns and the per-page count, then call initView to inflate the
 * container and size the bottom divider, then buildPages. buildPages computes the page count,
 * builds one GridView per page and picks which of the two containers to show. The ViewPager is
 * shown when every column fits on one page; otherwise the horizontal list shows all columns. Both
 * paths call onColumnClick, which maps the tapped position back into the shared columns list using
 * currentDot, the page index kept by setCurDot.
 */
package com.tallalia.webview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.ExchangeColumnBean;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.common.reminder.ReminderManager3;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.home.ui.NewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.tallalia.webview.home.ui.service.HomeServiceWebViewActivity;
import com.tallalia.webview.jifenMall.CreditActivity;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.political.ui.MyPoliticalListActivity;
import com.tallalia.webview.stat.ArticleStatReporter;
import com.tallalia.webview.subscribe.ui.NewSubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubDetailActivityK;
import com.tallalia.webview.subscribe.ui.SubHomeMoreActivityK;
import com.tallalia.webview.subscribe.ui.SubListActivityK;
import com.tallalia.webview.subscribe.ui.SubMoreActivity;
import com.tallalia.webview.topicPlus.ui.TopicDetailActivity;
import com.tallalia.webview.topicPlus.ui.TopicPlusColumnListActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.ui.VideoListFragmentActivity;
import com.tallalia.webview.view.CircleImageView;
import com.tallalia.webview.welcome.beans.ColumnClassifyResponse;
import com.tallalia.webview.wxapi.PayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds state shared by the inner adapters and the click handler: columns, columnsPerPage,
 * currentDot and the views found by initView are all read from the inner classes, so they must be
 * set before buildPages runs.
 */
public class ViewPagerGridView extends LinearLayout {
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    private LinearLayout gridLayout;
    private ImageView gridIcon;
    private ArrayList<NewColumn> columns;
    /**
     * Entries per grid page and the grid's column count; both adapters also use it to pick the
     * item layout, handling 1, 2, 3 and 4. Defaults to 4, but both Activity constructors overwrite
     * it.
     */
    private int columnsPerPage = 4;
    private ImageView[] dots;
    /**
     * Index of the selected page, starting at 0; onColumnClick adds currentDot * columnsPerPage to
     * a tapped position, so it has to match the page being shown.
     */
    private int currentDot;
    private List<View> pageViews;
    private Context context;
    private Activity activity;
    /**
     * Number of grid pages, ceil(columns.size() / columnsPerPage); stays at its previous value (0
     * at first) when buildPages sees a null or empty list.
     */
    private int pageCount; //总页数
    /**
     * Application-wide theme read by the adapters and the click handler: themeGray selects
     * grayscale rendering, and isWiFi decides whether icons are fetched or left as a placeholder.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Color used only when building the web link URL; recomputed from theme.themeGray on each such
     * click.
     */
    int themeColorValue;
    /**
     * Image URL for the icon beside a single-page grid of four; buildPages loads it through
     * loadGrayImage.
     */
    private String sectionTitle;
    private LinearLayout horizontalListLayout;
    private HorizontalListView horizontalListView;
    private View bottomDivider;
    /**
     * Layout variant passed in by the constructors; the value 2 makes initView draw a thin, inset
     * divider.
     */
    private int style;

    /**
     * Inflation constructor: it sets none of context, activity or columns and calls neither
     * initView nor buildPages, so no child views are built on this path.
     */
    public ViewPagerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the grid for one page; the adapter receives the whole list plus the page number and
     * slices the list itself.
     */
    private View createPage(int index) {
        //从gridview的xml文件中加载页面的布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the GridView found inside may still belong to this layout;
        // ViewPagerPageAdapter.instantiateItem detaches it before adding it to the pager.
        View view = inflater.inflate(R.layout.layout_gridview, null);
        GridView gridView = (GridView) view.findViewById(R.id.vp_gv);
        //给gridView的列数赋值
        gridView.setNumColumns(columnsPerPage);
        //给gridView设置自定义的适配器
        PageGridAdapter pageGridAdapter = new PageGridAdapter(context, columns, index, columnsPerPage);
        gridView.setAdapter(pageGridAdapter);
               gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // position counts from the start of this page only; onColumnClick adds the
                        // page offset.
                        onColumnClick(position);

                    }
                });
        return gridView;
    }

    /**
     * Fetches url asynchronously; GrayImageCallback sets the result and desaturates it when the
     * themeGray captured here is 1.
     */
    private void loadGrayImage(String url,ImageView imageView){
        new ImageLoader().load(url, new GrayImageCallback(imageView, theme.themeGray));
    }
    private void onColumnClick(int position){
        // Converts the adapter position to an index in columns: with 4 per page, position 1 on
        // page 2 (currentDot 2) gives 1 + 2 * 4 = 9.
        NewColumn column = columns.get(position + currentDot * columnsPerPage);
        // Taps that ClickGuard reports as too close together are dropped before any reporting or
        // navigation.
        if (ClickGuard.isFastClick()) return;
        // Reports the click, passing the column ID and the column name twice each.
        StatisticsReporter.getInstance(ReaderApplication.getInstace())
                .trackNewsListClick(true, "" + column.columnID, "" + column.columnID, column.columnName, column.columnName);

        // A keyword holding JSON with both wxUserName and wxPath overrides columnStyle and opens a
        // mini program. Any other keyword, or text that is not JSON, falls through to the style
        // dispatch below.
        String keyword = column.keyword;
        if (!StringUtils.isEmpty(keyword)) {
            try {
                JSONObject jsonObject = new JSONObject(keyword);
                if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                    String columnName = column.columnName;
                    String wxUserName = jsonObject.getString("wxUserName");
                    String wxPath = jsonObject.getString("wxPath");
                    // The mini program is not opened until the user has agreed to the privacy
                    // terms. A BaseActivity host shows the privacy dialog instead, and agreeing
                    // only initializes SDKs and checks phone permissions without repeating the
                    // tap. A host that is not a BaseActivity gives no response.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity) {
                            ((BaseActivity) activity).showPrivacyDialog();

                            ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                @Override
                                public void onPrivacyResult(boolean flag) {
                                    // Declining clears the host's dialog reference; agreeing runs
                                    // the SDK initialization and the permission check.
                                    if(!flag) {
                                        ((BaseActivity)activity).  materialPrivacyDialog = null;
                                    }else {
                                        ((BaseActivity) activity).initSDKMethod();
                                        ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    } else {
                        ArticleStatReporter.openMiniProgram(activity, context, columnName, wxUserName, wxPath);
                    }
                    // Returns in both privacy branches, so the style dispatch never also runs for
                    // a mini program keyword.
                    return;
                }
            } catch (JSONException e) {
                // A malformed keyword is only logged; control continues to the columnStyle checks.
                e.printStackTrace();
            }
        }
        // Style strings are compared with exact literals; some checks ignore case and some do not.
        // Only the first matching branch runs, and a style that matches none opens nothing.
        if ("跳转App".equals(column.columnStyle)) {

            // linkAppType 1 opens a mini program from the column's own linkmp fields under the
            // same privacy gate as above; any other value launches the Android package named by
            // linkappAndroidpkg.
            if (column.linkAppType==1) {

                if (!ReaderApplication.getInstace().isAgreePrivacy) {

                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showPrivacyDialog();

                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                            @Override
                            public void onPrivacyResult(boolean flag) {
                                if(!flag) {
                                    ((BaseActivity)activity).  materialPrivacyDialog = null;
                                }else {
                                    ((BaseActivity)activity).initSDKMethod();
                                    ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                }
                            }
                        });
                    }
                } else {

                    ArticleStatReporter.openMiniProgram(activity, context, column.columnName, column.linkmpUserName, column.linkmpPath);
                }
            }else {
                ArticleStatReporter.openApp(context, column.linkappAndroidpkg, column.columnName);
            }
        } else if (column.columnStyle.equalsIgnoreCase("广播") || column.columnStyle.equalsIgnoreCase("电视")) {
            // The broadcast and TV styles share one detail screen, which takes the column
            // converted to a ColumnBean.
            ColumnClassifyResponse.ColumnBean columnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
            NavigationHelper.openTvCastDetail(context, columnBean);
        } else if ("音频".equalsIgnoreCase(column.columnStyle)) {
            NavigationHelper.openAudioList(context, "" + column.columnID, column.columnName);
        } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // A link containing duiba goes to CreditActivity with the logged-in uid appended.
            // Every other link, including a null one, opens a generated detail page in
            // HomeServiceWebViewActivity rather than linkUrl itself.
            String columnUrl = column.linkUrl;
            if (columnUrl != null && columnUrl.contains("duiba")) {
                Account accountNew = PayUtils.getLoginAccount();
                String urlContent = column.linkUrl;
                // Appends with &, so the uid joins an existing query string: a link ending in ?a=1
                // for uid 42 becomes ...?a=1&uid=42. Nothing is appended when no one is logged in.
                if (accountNew != null) urlContent = urlContent + "&uid=" + accountNew.getUid();
                intent.putExtra("url", urlContent);
                Logger.debug("duiba url", urlContent);
                intent.setClass(context, CreditActivity.class);
                context.startActivity(intent);
            } else {
                // Picks the color sent to the page: themeGray 1 uses the grey resource, 0 parses
                // theme.themeColor, and any other value uses the default theme color resource.
                if (theme.themeGray == 1) {
                    themeColorValue = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                } else if (theme.themeGray == 0) {
                    themeColorValue = Color.parseColor(theme.themeColor);
                } else {
                    themeColorValue = ReaderApplication.getInstace().getResources().getColor(R.color.theme_color);
                }
                // uid is the string 0 when no account is logged in.
                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                String uid = "0";
                if (accountInfo != null)
                    uid = accountInfo.getUid() + "";
                // The replace strips the trailing api/ segment, so the page path sits at the host
                // root. The color is sent as six hex digits without alpha: 0xFF3366CC masked with
                // 0xFFFFFF formats as 3366CC. newsid joins the column ID and the post_sid string
                // with an underscore.
                bundle.putString("url", "https://h5.cloud-host.example/api/".replace("api/", "")
                        + "columnLink_detail?newsid="
                        + column.getColumnID()
                        + "_" + ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + "&xky_deviceid=" + CommonParams.getParams().get("deviceID") + "&themeColor=" + String.format("%06X", 0xFFFFFF & themeColorValue) + "&themeGray=" + theme.themeGray + "&uid=" + uid);
                bundle.putString("columnName", column.columnName);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceWebViewActivity.class);
                context.startActivity(intent);
            }
        } else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle)) {
            //说明没有二级栏目
            if (column.hasSubColumn == 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                NewColumn rootNode = column;
                Column exchangedColumn = ExchangeColumnBean.exchangeNewColumn(rootNode);
                bundle.putSerializable("column", exchangedColumn);
                intent.putExtras(bundle);
                intent.setClass(context, NewsListActivity.class);
                context.startActivity(intent);
            } else if (column.hasSubColumn > 0) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("thisAttID", "" + column.columnID);
                bundle.putString("columnName", "" + column.columnName);
                // The paged screen receives the raw NewColumn, while the flat list above receives
                // the converted Column.
                bundle.putSerializable("column", column);
                intent.putExtras(bundle);
                intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                context.startActivity(intent);
            }

        } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
            // While a report upload is still running, a toast asks the user to wait and no new
            // report screen opens.
            if (ReminderManager3.getInstance().isUploading()) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.baoliao_uploading_waiting));
            } else {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(context, BaoLiaoActivity.class);
                intent.putExtra("isHomeLeft", true);
                intent.putExtra("title", column.columnName);
                // The bundle is empty, so only the two extras set above reach BaoLiaoActivity.
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }  else if ("话题+".equals(column.columnStyle)) {
            // Receives the raw NewColumn with isAddTopImage set to true.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, TopicPlusColumnListActivity.class);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putSerializable("column", column);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("话题详情".equals(column.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // topicDetailID from the keyword JSON becomes news_id; a keyword without it, or one
            // that fails to parse, sends 0.
            int rootsid = 0;
            String keyword1 = column.keyword;
            try {
                JSONObject jsonObject = new JSONObject(keyword1);
                if (jsonObject.has("topicDetailID"))
                    rootsid = jsonObject.getInt("topicDetailID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.setClass(context, TopicDetailActivity.class);
            bundle.putInt("news_id", rootsid);
            bundle.putSerializable("column", column);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("视频".equals(column.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Builds the Column for the video list by copying fields one at a time; any field not
            // copied here keeps Column's default.
            Column exchangedColumn = new Column();
            exchangedColumn.setColumnStyle(column.columnStyle);
            exchangedColumn.setColumnType(column.channelType);
            exchangedColumn.setColumnId(column.columnID);
            exchangedColumn.setColumnName(column.columnName);
            exchangedColumn.setDescription(column.description);
            exchangedColumn.setLinkUrl(column.linkUrl);
            exchangedColumn.setColumnImgUrl(column.imgUrl);
            exchangedColumn.setTopCount(column.topCount);
            exchangedColumn.hasSubColumn = column.hasSubColumn;
            exchangedColumn.setKeyword(column.keyword);
            exchangedColumn.setFullNodeName(column.fullColumn);
            exchangedColumn.showColRead = column.showColRead;
            bundle.putSerializable("column", exchangedColumn);
            bundle.putString("style", column.columnStyle);
            bundle.putString("thisAttID", "" + column.columnID);
            bundle.putString("columnName", column.columnName);

            intent.putExtras(bundle);
            intent.setClass(context, VideoListFragmentActivity.class);
            context.startActivity(intent);
        } else if ("问答+".equals(column.columnStyle)) {
            // Like the 话题+ branch this passes the raw NewColumn and isAddTopImage, and it also
            // sets isFromMyAskbar.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(context, AskBarPlusColumnListActivity.class);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isAddTopImage", true);
            bundle.putBoolean("isFromMyAskbar", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if ("关联订阅".equalsIgnoreCase(column.columnStyle)) {
            // colSubRelID has to parse as an integer; 0 means no linked subscription, so the tap
            // is ignored.
            if (Integer.valueOf(column.getColSubRelID()) == 0) {
                return;
            }
            Intent intent = new Intent();
            // colSubType picks the target: 1 is a subscription list, 2 and 3 are the
            // more-subscriptions screens, and 4 is a subscription detail whose class depends on
            // the Subscribe_style resource. The checks are separate ifs, so each value sets at
            // most one class.
            if (column.colSubType == 1) {

                intent.setClass(context, SubListActivityK.class);
                Bundle bundle = new Bundle();
                Column exchangeColumn = ExchangeColumnBean.exchangeNewColumn(column);

                // Replaces the converted column's ID with the linked subscription ID.
                exchangeColumn.columnId = Integer.valueOf(column.getColSubRelID());
                bundle.putSerializable("column", exchangeColumn);
                intent.putExtras(bundle);
            }
            if (column.colSubType == 2) {
                intent.setClass(context, SubHomeMoreActivityK.class);
                intent.putExtra("click_from", "service_h5");
                intent.putExtra("cid", "" + column.getColSubRelID());
            }

            if (column.colSubType == 3) {
                intent.setClass(context, SubMoreActivity.class);
                intent.putExtra("click_from", "service_h5");
                intent.putExtra("cid", "" +column.getColSubRelID());
            }
            if (column.colSubType == 4) {
                if (context.getResources().getInteger(R.integer.Subscribe_style) == 0)
                    intent.setClass(context, SubDetailActivityK.class);
                else
                    intent.setClass(context, NewSubDetailActivityK.class);
                intent.putExtra("click_from", "service_h5");
                intent.putExtra("cid", "" + column.getColSubRelID());
                // A null imgUrl sends an empty logourl. Otherwise a 480 by 480 fill-resize suffix
                // is appended, and webp conversion is added only for URLs not ending in .gif or
                // .GIF.
                intent.putExtra("logourl", column.imgUrl == null ? "" : column.imgUrl.toString() + (column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF")) ?
                        "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,0/format,webp"));
            }
            context.startActivity(intent);
        } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", column.columnName);
            bundle.putBoolean("isMyPolitical", false);
            bundle.putSerializable("column", column);
            intent.putExtras(bundle);
            intent.setClass(context, MyPoliticalListActivity.class);
            context.startActivity(intent);
        }
    }
    /**
     * 设置当前页的小圆点
     *
     * @param index position
     */
    private void setCurDot(int index) {
        // Ignores indexes outside 0..pageCount-1 and repeats of the current page, so the dots
        // change only when the selection does.
        if (index < 0 || index > pageCount - 1 || currentDot == index)
            return;
        // Resets every dot before marking the new one, so exactly one dot shows as selected.
        for (int i = 0; i < dots.length; i++) {
            //未选中状态
            dots[i].setBackgroundResource(R.drawable.spot_nol);
        }
        //选中状态
        dots[index].setBackgroundResource(R.drawable.spot_clicked);
        // onColumnClick reads this to offset grid positions, so it has to follow the pager.
        currentDot = index;
    }

    /**
     * Serves one page of the grid: it copies columns from page * columnsPerPage to the end of the
     * list, and getCount trims that to one page.
     */
    class PageGridAdapter extends BaseAdapter {
        private Context context;
        private List items;
        private int page;
        //一页显示的个数
        private int columnsPerPage;
        private int total;

        public PageGridAdapter(Context context, List<?> list, int page, int columnsPerPage) {
            this.context = context;
            this.page = page;
            this.columnsPerPage = columnsPerPage;
            this.items = new ArrayList();
            // total keeps the full list size for the last-page calculation in getCount.
            this.total = list.size();
            // Copies everything from the page's first entry onward: page 1 of 10 columns at 4 per
            // page holds entries 4 to 9 (six items), of which getCount exposes four.
            for (int i = page * columnsPerPage; i < list.size(); i++) {
                //每一页里面添加数据到gridview列表中
                items.add(list.get(i));
            }
        }

        @Override
        public int getCount() {
            // A page is full unless its index equals the integer quotient: 10 columns at 4 per
            // page give 10 / 4 = 2, so page 2 shows 10 - 8 = 2 and pages 0 and 1 show 4. When the
            // total divides evenly, such as 8, the quotient 2 is not a built page index, so every
            // page shows 4.
            return (total / columnsPerPage == page) ? (total - (columnsPerPage * page)) : columnsPerPage;
        }

        @Override
        public Object getItem(int position) {
            // position is relative to this page's slice, so items.get(position) is column page *
            // columnsPerPage + position of the full list.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            // Reuses the recycled row's holder when convertView is given, so the findViewById
            // calls run once per inflated item.
            if(convertView == null){
                holder = new GridItemHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.icon1 = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                holder.icon4 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon4);
                holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(holder);
            }else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // 3 or 4 per page use the circular icon with the name; 1 or 2 use the image-only
            // layout with icon4 and set no text.
            if (columnsPerPage == 4 || columnsPerPage == 3) {
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);

                // Off Wi-Fi only the placeholder is shown and no image request is made.
                if (!theme.isWiFi) {
                    holder.icon1.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.holder_43).into(holder.icon1);
                    if(theme.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.icon1);
                    }
                }
                holder.nameText.setText(((NewColumn) items.get(position)).columnName);
            } else if (columnsPerPage == 2 || columnsPerPage == 1) {
                holder.layout1.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.icon2.setVisibility(View.GONE);
                holder.icon4.setVisibility(View.VISIBLE);

                if (columnsPerPage == 2) {
                    // Padding goes on gridLayout, the outer container found in initView, rather
                    // than on the item, so each getView call resets the whole grid's padding;
                    // values are raw pixels.
                    gridLayout.setPadding(10, 30, 10, 30);
                    holder.layout2.setPadding(15, 0, 15, 0);
                } else {
                    gridLayout.setPadding(30, 30, 30, 30);
                }
                if (!theme.isWiFi) {
                    holder.icon4.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(((NewColumn) items.get(position)).imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_43).into(holder.icon4);
                    if(theme.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.icon4);
                    }
                }
            }
            return convertView;
        }

    }

    /**
     * Static, so it keeps no reference to the widget; it needs only the target view and the gray
     * flag captured when the load started.
     */
    private static class GrayImageCallback implements ImageLoader.ImageLoadCallback {
        ImageView imageView;
        int themeGray;
        public GrayImageCallback(ImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }
        @Override
        public void onLoaded(Drawable drawable, String imageUrl) {
            // A null drawable leaves the view unchanged.
            if (drawable != null) {
                if(themeGray == 1) {
                    ColorMatrix matrix = new ColorMatrix();
                    // Saturation 0 maps each pixel to its luminance, giving a grayscale image; the
                    // filter is set before the drawable is assigned.
                    matrix.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    imageView.setColorFilter(filter);
                }
                imageView.setImageDrawable(drawable);
            }
        }
    }
    /**
     * 每一页中的栏目
     */
    class GridItemHolder {
        /**
         * Caches the views of one channel_gridview_item for both grid adapters; the horizontal
         * adapter never fills icon4, which only the page adapter uses.
         */
        TextView nameText;
        LinearLayout layout1;
        LinearLayout layout2;
        LinearLayout layout3;
        CircleImageView icon1;
        ImageView icon2;
        ImageView icon3;
        ImageView icon4;
    }

    /**
     * ViewPagerAdapter
     */
    class ViewPagerPageAdapter extends PagerAdapter {
        /**
         * The page views from buildPages, one GridView per page; the adapter uses each view itself
         * as its page key.
         */
        private List<View> pages;

        public ViewPagerPageAdapter(List<View> pages) {
            this.pages = pages;
        }

        /**
         * Detaches the page from the pager; any failure is only logged.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                (
                        (ViewPager) container).
                        removeView(
                        pages.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            return pages.size();
        }


        /**
         * Returns the page view itself, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            try {
                // 先从旧的父布局中移除，再添加到ViewPager
                ViewGroup vp = (ViewGroup) pages.get(position).getParent();
                // A view can belong to only one ViewGroup, so the page must lose its old parent
                // before addView. removeAllViews clears every child of that parent, not just this
                // page.
                if (vp != null) {
                    vp.removeAllViews();
                }
                (
                        (ViewPager)
                                container).
                        addView(
                                pages.get(position), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
    /**
     * Binds the whole columns list, unpaged, for the horizontal list used when the columns
     * overflow one page, so positions index columns directly.
     */
    class ColumnHorizontalAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemHolder holder;
            if (convertView == null) {
                holder = new GridItemHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.channel_gridview_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                holder.icon1 = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                holder.icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                holder.icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);

                holder.layout1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                holder.layout2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                holder.layout3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(holder);
            } else {
                holder = (GridItemHolder) convertView.getTag();
            }

            // Mirrors PageGridAdapter, but the padding goes on the item itself and each count has
            // its own layout: 4 or 3 show icon1 with the name (55 or 90 px side padding), 2 shows
            // a wide icon2, and 1 shows icon3. No text is set for 1 or 2.
            if (columnsPerPage == 4 || columnsPerPage == 3) {
                holder.layout1.setVisibility(View.VISIBLE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.GONE);
                if (columnsPerPage == 4)
                    holder.layout1.setPadding(55, 0, 55, 0);
                else
                    holder.layout1.setPadding(90, 0, 90, 0);
                if (!theme.isWiFi) {
                    holder.icon1.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.holder_43).into(holder.icon1);
                    if(theme.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.icon1);
                    }
                }
                holder.nameText.setText(columns.get(position).columnName);

            } else if (columnsPerPage == 2) {
                holder.layout1.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.VISIBLE);
                holder.layout3.setVisibility(View.GONE);
                holder.layout2.setPadding(20, 20, 20, 20);
                if (!theme.isWiFi) {
                    holder.icon2.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_big_169).into(holder.icon2);
                    if(theme.themeGray == 1) {
                    ImageUtils.toGrayscale(holder.icon2);
                }
                }
            } else if (columnsPerPage == 1) {
                holder.layout1.setVisibility(View.GONE);
                holder.layout2.setVisibility(View.GONE);
                holder.layout3.setVisibility(View.VISIBLE);
                holder.layout3.setPadding(20, 20, 20, 20);
                if (!theme.isWiFi) {
                    holder.icon3.setImageResource(R.drawable.holder_43);
                } else {
                    Glide.with(context).load(columns.get(position).imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.holder_43).into(holder.icon3);
                    if(theme.themeGray == 1) {
                        ImageUtils.toGrayscale(holder.icon3);
                    }
                }
            }

            return convertView;
        }
    }
    /**
     * 初始化视图
     */
    public void initView() {
        // Must run before buildPages, which uses the pager, dot container, horizontal list and
        // icon views found here.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_viewpager_gridview, null);
        viewPager = (ViewPager) view.findViewById(R.id.myViewPager);
        dotContainer = (LinearLayout) view.findViewById(R.id.bottom_spot);
        horizontalListView = (HorizontalListView) view.findViewById(R.id.vp_hor_lv);
        horizontalListLayout = (LinearLayout) view.findViewById(R.id.vp_hor_lay);
        gridLayout = (LinearLayout) view.findViewById(R.id.vp_lay);
        gridIcon = (ImageView) view.findViewById(R.id.vp_gv_iv);
        bottomDivider = view.findViewById(R.id.vp_lay_bottom_v);


        // Either the caller's style or the app-wide news_list_style resource equal to 2 selects a
        // 0.5 dp divider inset 8 dp on each side; otherwise the divider is 1 dp and full width.
        if(style == 2 || getResources().getInteger(R.integer.news_list_style) == 2)
        {
            // The cast requires the divider's parent in the inflated layout to be a LinearLayout.
            LayoutParams divider_lp = (LayoutParams) bottomDivider.getLayoutParams();
            divider_lp.height = DensityUtils.dpToPx(context, 0.5f);
            divider_lp.rightMargin = DensityUtils.dpToPx(context, 8);
            divider_lp.leftMargin = DensityUtils.dpToPx(context, 8);
            bottomDivider.setLayoutParams(divider_lp);
        }
        else
        {
            LayoutParams divider_lp = (LayoutParams) bottomDivider.getLayoutParams();
            divider_lp.height = DensityUtils.dpToPx(context, 1);
            divider_lp.rightMargin = DensityUtils.dpToPx(context, 0);
            divider_lp.leftMargin = DensityUtils.dpToPx(context, 0);
            bottomDivider.setLayoutParams(divider_lp);
        }
        bottomDivider.setVisibility(VISIBLE);

        // Adds the inflated tree as a child of this widget.
        addView(view);
    }

    /**
     * 初始化小圆点
     */
    public void buildPages() {
        // pageCount is ceil(size / columnsPerPage): 10 columns at 4 per page give 3 pages, and 3
        // columns give 1. The equal-size branch gives the same 1 by plain division.
        if (columns != null && columns.size() > 0) {
            if (columns.size() == columnsPerPage) {
                pageCount = columns.size() / columnsPerPage;
            } else if (columns.size() > columnsPerPage) {
                //向上取整
                pageCount = (int) Math.ceil((double) columns.size() / columnsPerPage);
            } else if (columns.size() < columnsPerPage) {
                pageCount = (int) Math.ceil((double) columns.size() / columnsPerPage);
            }
        }

        //添加底部的小圆点
        if (pageCount > 1) {
            //先清空底部的栏目view
            dotContainer.removeAllViews();
            // The dots are built and tracked, but the container is hidden in both branches.
            dotContainer.setVisibility(View.GONE);
            //添加小圆点
            for (int i = 0; i < pageCount; i++) {
                ImageView image = new ImageView(context);
                // Dot size and margins are raw pixels: 10 by 10 with 3 px on each side.
                LayoutParams params = new LayoutParams(10, 10);
                params.setMargins(3, 0, 3, 0);
                image.setBackgroundResource(R.drawable.spot_nol);
                dotContainer.addView(image, params);
            }

            //将底部的小圆点全部赋值给ImageView[] dots
            dots = new ImageView[pageCount];
            for (int i = 0; i < pageCount; i++) {
                // The array holds the children just added, in page order, so dots[i] marks page i.
                dots[i] = (ImageView) dotContainer.getChildAt(i);
            }
            // Reset on each build so the first dot starts selected and setCurDot's same-index
            // check compares against page 0.
            currentDot = 0;
            //选中状态默认第一个栏目
            dots[currentDot].setBackgroundResource(R.drawable.spot_clicked);

            //添加监听器
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                //滑动监听
                @Override
                public void onPageSelected(int arg0) {
                    //选中状态
                    setCurDot(arg0);
                }

                @Override
                public void onPageScrolled(int page, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

        } else {
            dotContainer.setVisibility(View.GONE);
        }

        // One GridView per page; with pageCount 0 the list stays empty.
        pageViews = new ArrayList<View>();
        //循环创建页面视图
        for (int i = 0; i < pageCount; i++) {
            pageViews.add(createPage(i));
        }
        // The section icon shows only for a single-page grid of four, with sectionTitle loaded as
        // an image URL.
        if (columnsPerPage == 4
                && columns.size() <= 4
                && !StringUtils.isEmpty(sectionTitle)) {
            gridIcon.setVisibility(View.VISIBLE);
            loadGrayImage(sectionTitle, gridIcon);
        }else{
            gridIcon.setVisibility(View.GONE);
        }

        // For per-page counts 1 to 4 the pager is used only when every column fits on one page, so
        // it holds at most one page; larger lists go to the horizontal list with all columns. An
        // empty list also takes the pager branch, with no pages.
        if ((columnsPerPage == 4 && columns.size() <= 4)
                || (columnsPerPage == 3 && columns.size() <= 3)
                || (columnsPerPage == 2 && columns.size() <= 2)
                || (columnsPerPage == 1 && columns.size() <= 1)
                ) {
            viewPager.setVisibility(View.VISIBLE);
            horizontalListLayout.setVisibility(View.GONE);
            viewPager.setAdapter(new ViewPagerPageAdapter(pageViews));
        } else {
            viewPager.setVisibility(View.GONE);
            horizontalListLayout.setVisibility(View.VISIBLE);
            horizontalListView.setAdapter(new ColumnHorizontalAdapter());
            horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Positions here index columns directly; currentDot is 0 in this mode, so
                    // onColumnClick adds no offset.
                    onColumnClick(position);
                }
            });
        }
    }


    /**
     * activity hosts the privacy dialog and the mini program launch, and context inflates views
     * and starts screens. The raw ArrayList is read as NewColumn items, and initView has to run
     * before buildPages.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int columnsPerPage,int style) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.style=style;
        initView();
        buildPages();
    }

    /**
     * Same as the other constructor plus sectionTitle, which is set before buildPages reads it for
     * the section icon.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList columns, int columnsPerPage, String sectionTitle,int style) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.columns = columns;
        this.columnsPerPage = columnsPerPage;
        this.sectionTitle = sectionTitle;
        this.style=style;
        initView();
        buildPages();
    }

}
