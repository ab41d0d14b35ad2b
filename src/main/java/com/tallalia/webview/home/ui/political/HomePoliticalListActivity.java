/*
 * Shows the political-affairs sub-columns of one parent column, with a header image above the list
 * and an optional area shortcut button. After the views are set up, loadTopPicture asks for the
 * parent column's articles and uses the first one's picture as the header. Whether that request
 * succeeds or fails, it then starts loadAreaColumn, which reads an area column id from the
 * column's keyword JSON, and loadColumnList, which fills the columns list that the adapter shares.
 * Pull-to-refresh reruns the same chain. The adapter chooses each row's look and its click target
 * from showSubPolicy in the column keyword, opening either this screen again for nested columns or
 * a detail screen.
 */
package com.tallalia.webview.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.home.model.ListResponse;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.RatioFrameLayout;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政务列表 Activity
 * @ClassName: HomePoliticalListActivity
 */
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.PagingListener{

    /**
     * Pull-to-refresh list that carries the header view and the sub-column rows. It stays hidden
     * until the first sub-column response arrives.
     */
    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    private HomePoliticalAdapter adapter;
    /**
     * Shared with the adapter by reference. loadColumnList clears and refills this same list, so
     * notifying the adapter is enough to redraw.
     */
    private ArrayList<ListResponse.ColumnList> columns =new ArrayList<>();

    /** 主题色 */
    private int titleColor;
    private View headerView;
    private RatioFrameLayout topLayout;
    private ImageView topImage;

    /**
     * Id of the column whose articles, info and sub-columns this screen requests. It comes from
     * the launch bundle under "thisAttID".
     */
    private int attId;
    /**
     * Column passed in the launch bundle. initViews reads its name, so the launching bundle must
     * carry it.
     */
    private NewColumn politicalColumn;

    /**
     * Application-wide theme and network state. themeGray picks the colour: 1 is grey, 0 is the
     * configured themeColor, and any other value is the default theme colour. Remote images load
     * only when isWiFi is true.
     */
    private ThemeData themeData38 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set from the first article's pic1 field in loadTopPicture.
     */
    private String topImageUrl;//头图的地址
    /** 默认头图占位图 */
    private Drawable topDrawable;
    /** 默认item加载图 */
    private Drawable itemDrawable;
    /** 默认item加载图2 */
    private Drawable headDrawable;
    /**
     * Stays 0 until loadAreaColumn parses it. That method shows the area button only after setting
     * this value.
     */
    private int areaColumnId;

    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.ll_network_error)
    LinearLayout layoutError;

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // Both keys are also written by the adapter's row click when it opens a nested list.
        attId = bundle.getInt("thisAttID");
        politicalColumn = (NewColumn) bundle.getSerializable("political_column_list");
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    protected boolean enableSwipeBack() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // No fixed title is returned here; initViews sets the column name as the title instead.
        return null;
    }

    /**
     * Network changes are not handled here; the list reloads only on refresh.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.supportsTranslucentStatus()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // 未配置主题色时使用默认主题色
        if (themeData38.themeGray == 0 && StringUtils.isEmpty(themeData38.themeColor)) {
            // With gray off and no colour configured, this falls back to 2. The default branch
            // below is then taken, instead of Color.parseColor receiving an empty string, which it
            // would reject.
            themeData38.themeGray = 2;
        }
        // For example, themeGray 1 gives one_key_grey, 0 parses themeColor, and 2 gives
        // theme_color.
        if (themeData38.themeGray == 1) {
            titleColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData38.themeGray == 0) {
            titleColor = Color.parseColor(themeData38.themeColor);
        } else {
            titleColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarThemeColor();
        // The title is replaced only when the column has a non-empty name.
        if(!StringUtils.isEmpty(politicalColumn.columnName)){
            setTitle(politicalColumn.columnName);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The header is inflated without a parent and added before setAdapter, the order that
        // older ListView versions require for headers.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topLayout = (RatioFrameLayout) headerView.findViewById(R.id.rfl_home_political_top);
        topImage = (ImageView) headerView.findViewById(R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);
        // Applies the same three-way theme choice as titleColor to the list's loading indicator.
        if(themeData38.themeGray == 1){
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        }else if(themeData38.themeGray == 0){
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(themeData38.themeColor));
        }else{
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.theme_color));
        }

        tvAreaPolitical.setAlpha((float) 0.8);
        // The adapter receives the shared columns list, which is empty until loadColumnList fills
        // it.
        adapter =new HomePoliticalAdapter(columns);
        lvHomePoliticalNewlist.setAdapter(adapter);
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registers this activity as the paging listener, so a pull-to-refresh reaches
        // onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local political list with the area id parsed in loadAreaColumn. The id
                // is 0 if that request has not succeeded yet.
                Intent intent=new Intent(context, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID",  areaColumnId);
                bundle.putInt("localPoliticalName",  areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Starts the request chain; the area and sub-column requests are launched from its
        // callbacks.
        loadTopPicture();
    }

    /** 加载头图 */
    private void loadTopPicture(){
        // 获取栏目下的文章来获取头图的链接
        RequestManager.getInstance().retryCount = 0;
        // Requests the parent column's articles. Only the first article is read, for its pic1
        // header image.
        RequestManager.getInstance().getArticlesDy(attId, "0", 0, 0, new RequestCallback<String>() {
            @Override
            public void onError(String error) {
                // On failure the header is hidden and the error layout shown, but the area and
                // sub-column requests still run.
                topLayout.setVisibility(View.GONE);
                contentInitProgressbar.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                loadAreaColumn();
                loadColumnList();
            }

            @Override
            public void onSuccess(String json) {
                layoutError.setVisibility(View.GONE);
                try {
                    if (!StringUtils.isEmpty(json)) {
                        // The contains check is a cheap pre-filter. JSON without "list" hides the
                        // header without being parsed.
                        if (!StringUtils.isEmpty(json) && json.contains("list")) {
                            JSONObject object = new JSONObject(json);
                            JSONArray jsonArray = object.getJSONArray("list");
                            // An empty list makes get(0) throw a JSONException. The catch below
                            // handles it by hiding the header.
                            object = (JSONObject) jsonArray.get(0);
                            topImageUrl = object.getString("pic1");
                            if(!StringUtils.isEmpty(topImageUrl)){
                                topLayout.setVisibility(View.VISIBLE);

                                if (themeData38 != null && !StringUtils.isEmpty(themeData38.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md43.png").exists()) {
                                    topDrawable = new BitmapDrawable(BitmapUtils.getBitmapFromFile(AppPaths.imageDir + "/bitmap_md43.png"));
                                } else {
                                    topDrawable = context.getResources().getDrawable(R.drawable.holder_big_52);
                                }
                                // Off Wi-Fi the remote header is never fetched; the bundled
                                // placeholder is shown instead.
                                if(!themeData38.isWiFi){
                                    topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_52));
                                }else {
                                    // Appends an image-processing query that asks for a 480x192
                                    // fill crop. GIF urls leave out the webp conversion step, so a
                                    // .gif url keeps its format, while a .jpg url also gets
                                    // format,webp.
                                    Glide.with(context).load(topImageUrl + (topImageUrl != null && (topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,0/format,webp")).placeholder(R.drawable.holder_big_52).centerCrop().into(topImage);
                                    // In gray mode the view is desaturated after the load is
                                    // queued.
                                    if (themeData38.themeGray == 1) {
                                        ImageUtils.setGrayScale(topImage);//设置ImageView为灰色
                                    }
                                }
                            }else {
                                topLayout.setVisibility(View.GONE);
                            }
                        }else {
                            topLayout.setVisibility(View.GONE);
                        }
                    }
                }catch(Exception ex){
                    // Any parse failure hides the header, the spinner and the error layout alike,
                    // then falls through to the loads below.
                    topLayout.setVisibility(View.GONE);
                    contentInitProgressbar.setVisibility(View.GONE);
                    layoutError.setVisibility(View.GONE);
                }
                // Runs after every branch above, so sub-columns load whether or not a header was
                // found.
                loadAreaColumn();
                loadColumnList();
            }

            @Override
            public void onStart() {
                // Skipped while isRefresh is set, so a pull-to-refresh does not also show the
                // full-screen spinner.
                if(!isRefresh) {
                    if (themeData38.themeGray == 1) {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                    } else if (themeData38.themeGray == 0) {
                        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData38.themeColor));
                    } else {
                        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.theme_color));
                    }
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** 加载子栏目列表 */
    private void loadColumnList() {
        // 请求子栏目数据
        HashMap maps = CommonParams.getAccountParams();
        RequestManager.getInstance().retryCount = 0;
        // Fetches the sub-columns of attId using the account's sid and uid. The second argument is
        // attId followed by "0"; for example, 25 gives "250".
        RequestManager.getInstance().getUserInfo(CommonParams.getSubColumnsUrl((String) maps.get("sid"), attId, (String) maps.get("uid"), "0"), attId+"0", new RequestCallback<String>() {
            @Override
            public void onError(String error) {
                contentInitProgressbar.setVisibility(View.GONE);
                // The refresh animation is ended only when this load came from a pull-to-refresh.
                if(isRefresh) lvHomePoliticalNewlist.onRefreshComplete();
            }

            @Override
            public void onSuccess(String json) {
                if(json != null && json.length()>0){
                    ListResponse response = JsonUtils.fromJson(json, ListResponse.class);
                    if (response.list != null && response.list.size() > 0) {
                        ArrayList<ListResponse.ColumnList> allColumns = response.list;
                        // Clearing happens only after a non-empty response, so the old rows stay
                        // when the server returns nothing.
                        columns.clear();
                        if(allColumns.size() > 0){
                            for(int i=0;i<allColumns.size();i++){
                                ListResponse.ColumnList listColumn = allColumns.get(i);
                                // Hidden columns are dropped. For example, isHide values 0, 1, 0
                                // produce two rows.
                                if (listColumn.column.isHide == 0) {//将isHide为0的显示
                                    columns.add(listColumn);
                                }
                            }
                            // The list becomes visible even if every column was hidden, which
                            // leaves only the header.
                            adapter.notifyDataSetChanged();
                            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
                            if(columns.size() > 0){
                                // Passes the same list object back, which only triggers another
                                // redraw.
                                adapter.setColumns(columns);
                            }
                        }
                    }
                }
                // Also reached for empty responses, so the refresh indicator and the spinner stop
                // in that case too.
                if(isRefresh) lvHomePoliticalNewlist.onRefreshComplete();
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {

            }
        });
    }

    /** 加载本地政务栏目ID */
    private void loadAreaColumn() {
        // 请求本地政务栏目ID
        HashMap maps = CommonParams.getAccountParams();
        RequestManager.getInstance().retryCount = 0;
        // Fetches the parent column's own info. Its keyword field holds JSON that carries
        // areaColumnID.
        RequestManager.getInstance().getUserInfo(CommonParams.getColumnInfoUrl((String) maps.get("sid"), attId, (String) maps.get("uid")), "" + attId, new RequestCallback<String>() {
            @Override
            public void onError(String error) {
                tvAreaPolitical.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    NewColumn column = NewColumn.objectFromData(json);
                    if (column != null) {
                        String keyword = column.keyword;
                        // A missing keyword becomes "", which JSONObject rejects. The catch then
                        // hides the area button.
                        JSONObject object = new JSONObject(keyword == null ? "" : keyword);
                        // getInt throws when areaColumnID is absent, and that failure is also
                        // routed to onError.
                        areaColumnId = object.getInt("areaColumnID");
                        // The button appears only once an area id has been parsed.
                        tvAreaPolitical.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    Logger.d("JSON", "JSON:" + e.getMessage());
                    // Reuses the error path, so a parse failure hides the area button just as a
                    // request failure does.
                    onError("");
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onMyRefresh() {
        // Refresh restarts the whole chain from the header request, so area info and sub-columns
        // reload too.
        loadTopPicture();
    }

    @Override
    public void onMyGetBootom() {

    }

    /**
     * Horizontal swipe gestures are not handled on this screen.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Renders one row per visible sub-column. Each row shows a name and description, an image
     * chosen by the keyword's showSubPolicy, optional article titles, and a click target.
     */
    public class HomePoliticalAdapter extends BaseAdapter {
        ArrayList<ListResponse.ColumnList> columns;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> columns){
            this.columns = columns;
        }
        /**
         * Swaps the backing list and redraws.
         */
        public void setColumns(ArrayList<ListResponse.ColumnList> columns){
            this.columns = columns;
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position serves as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag; only new rows are inflated
            // and bound.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder)view.getTag();
            }
            final ListResponse.ColumnList listColumn = this.columns.get(position);
            // A null name or description is shown as empty text, so a recycled row does not keep
            // the previous values.
            holder.tvHomePoliName.setText(listColumn.column.columnName == null ? "" : listColumn.column.columnName);
            holder.tvHomePoliJob.setText(listColumn.column.description == null ? "" : listColumn.column.description);

            // Both placeholders are chosen again for every row. A cached custom image from the
            // app's image directory is used when placeholderImg is configured and the file exists;
            // otherwise a bundled drawable is used.
            if (themeData38 != null && !StringUtils.isEmpty(themeData38.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md31.png").exists()) {
                itemDrawable = new BitmapDrawable(BitmapUtils.getBitmapFromFile(AppPaths.imageDir + "/bitmap_md31.png"));
            } else {
                itemDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
            /** 默认占位图 */
            if (themeData38 != null && !StringUtils.isEmpty(themeData38.placeholderImg) && new File(AppPaths.imageDir + "/bitmap_md34.png").exists()) {
                headDrawable = new BitmapDrawable(BitmapUtils.getBitmapFromFile(AppPaths.imageDir + "/bitmap_md34.png"));
            } else {
                headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }

            String keyword = listColumn.column.keyword;
            // The keyword JSON decides the row style. Each branch sets the visibility of the head
            // image and the wide image, because recycled rows may carry another row's state.
            if(!StringUtils.isEmpty(keyword)){
                try {
                    JSONObject object = new JSONObject(keyword);
                    int shoSubPolicy = object.getInt("showSubPolicy");
                    // A showSubPolicy of 1 shows the wide image when imgUrl is set. Without imgUrl
                    // it falls back to the head placeholder, with no show-more tag.
                    if(shoSubPolicy==1){
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        if(!StringUtils.isEmpty(listColumn.column.imgUrl)){
                            if (!themeData38.isWiFi) {
                                holder.imgPoliticalImage.setImageDrawable(itemDrawable);
                            } else {
                                Glide.with(context).load(listColumn.column.imgUrl).placeholder(itemDrawable).centerCrop().into(holder.imgPoliticalImage);
                                if (themeData38.themeGray == 1) {
                                    ImageUtils.setGrayScale(holder.imgPoliticalImage);//设置ImageView为灰色
                                }
                            }
                        }else {
                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            holder.imgHomePoliticalItemHead.setImageDrawable(headDrawable);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        }
                    }else {
                        // Any other showSubPolicy value shows the head placeholder together with
                        // the show-more tag.
                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        holder.imgHomePoliticalItemHead.setImageDrawable(headDrawable);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                    }
                }catch (Exception ex){
                    // A keyword that is not JSON, or that lacks showSubPolicy, gets the same look
                    // as a value other than 1.
                    Logger.d(activityName, activityName + "-showSubPolicy-" + ex);
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    holder.imgHomePoliticalItemHead.setImageDrawable(headDrawable);
                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                }
            }else {
                // With no keyword, the head image shows the column image when one exists and is
                // hidden otherwise.
                holder.imgPoliticalImage.setVisibility(View.GONE);
                if(!StringUtils.isEmpty(listColumn.column.imgUrl)){
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    if (!themeData38.isWiFi) {
                        holder.imgHomePoliticalItemHead.setImageDrawable(headDrawable);
                    } else {
                        Glide.with(context).load(listColumn.column.imgUrl).placeholder(headDrawable).centerCrop().into(holder.imgHomePoliticalItemHead);
                        if (themeData38.themeGray == 1) {
                            ImageUtils.setGrayScale(holder.imgHomePoliticalItemHead);//设置ImageView为灰色
                        }
                    }
                }else {
                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            /** 判断是否显示列表文章 */
            if(context.getResources().getBoolean(R.bool.isShowPoliticalListArticle)) {
                // Article titles are listed under the row only when the isShowPoliticalListArticle
                // resource is true.
                final ArrayList<ListResponse.ListArticles> articles = listColumn.list;

                // Cleared first because a recycled row still holds the previous column's titles.
                holder.listPoliticalArticlesContainer.removeAllViews();
                //增加View方法的 参数  width 和  height
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Divider params are 1dp tall with 8dp side margins. Both param objects are shared
                // by every view added below.
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(context, 1));
                lp2.rightMargin = DensityUtils.dp2px(context, 8);
                lp2.leftMargin = DensityUtils.dp2px(context, 8);

                for (int i = 0; i < articles.size(); i++) {
                    // Each article is turned into a map, the form the navigation helpers take.
                    final HashMap article = MapUtils.toMap(articles.get(i));

                    // Each title is preceded by a divider, so n articles add 2n children.
                    View viewLine = new View(context);
                    viewLine.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                    viewLine.setLayoutParams(lp2);// 线
                    holder.listPoliticalArticlesContainer.addView(viewLine);

                    TextView contentTextView = new TextView(context);
                    contentTextView.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8),
                            DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
                    contentTextView.setTextSize(16);
                    contentTextView.setLayoutParams(lp);
                    contentTextView.setTextColor(Color.parseColor("#333333"));
                    contentTextView.setText((CharSequence) article.get("title"));
                    // Titles wrap to at most two lines.
                    contentTextView.setMaxLines(2);

                    // The column id is captured for the listener and passed to the helpers that
                    // open an article within its column.
                    final int finalArticleColumnId = listColumn.column.columnID;
                    contentTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // articleType selects the screen. 0 and 7 open news detail with the
                            // column, 1 opens the image viewer, 2 news detail, 3 special, 4 and 8
                            // a link, and 6 live; other values do nothing.
                            String articleType = MapUtils.getString(article, "articleType");
                            if (articleType.equalsIgnoreCase("0")) {
                                NavigationHelper.openNewsDetailWithColumn(context, article, finalArticleColumnId);
                            } else if (articleType.equalsIgnoreCase("2")) {
                                NavigationHelper.openNewsDetailFromMap(context, article);
                            } else if (articleType.equalsIgnoreCase("1")) {
                                NavigationHelper.openImageViewFromMap(context, article, finalArticleColumnId);
                            } else if (articleType.equalsIgnoreCase("3")) {
                                NavigationHelper.openSpecialNewsFromMap(context, article);
                            } else if (articleType.equalsIgnoreCase("4")) {
                                NavigationHelper.openLinkFromMap(context, article, articleType);
                            } else if (articleType.equalsIgnoreCase("6")) {
                                NavigationHelper.openLivingFromMap(context, article);
                            } else if (articleType.equals("7")) {
                                NavigationHelper.openNewsDetailWithColumn(context, article, finalArticleColumnId);
                            } else if (articleType.equals("8")) {
                                NavigationHelper.openLinkFromMap(context, article, articleType);
                            }
                        }
                    });
                    holder.listPoliticalArticlesContainer.addView(contentTextView);
                }
            }

            // The row click repeats the showSubPolicy parse. A value of 1 opens this activity
            // again for the sub-column; anything else, including a missing or unparsable keyword,
            // opens the detail screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyword = listColumn.column.keyword;
                    if(!StringUtils.isEmpty(keyword)) {
                        try{
                            JSONObject object = new JSONObject(keyword);
                            int shoSubPolicy = object.getInt("showSubPolicy");
                            if (shoSubPolicy == 1) {
                                // Nested list screen for the tapped column.
                                Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                // These keys must match the ones read in initParams.
                                bundle.putInt("thisAttID", listColumn.column.columnID);
                                bundle.putSerializable("political_column_list", listColumn.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // The detail screen receives the whole column under
                                // "political_column".
                                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", listColumn.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }catch (Exception ex){
                            Logger.d(activityName, activityName + "-showSubPolicy-" + ex);
                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", listColumn.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", listColumn.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        /**
         * Holds the six row views, which Butter Knife binds from the row layout on construction.
         */
        class ViewHolder {
            @BindView(R.id.list_political_articles_container)
            LinearLayout listPoliticalArticlesContainer;
            @BindView(R.id.img_home_political_item_head)
            ImageView imgHomePoliticalItemHead;
            @BindView(R.id.tv_home_poli_name)
            TypefaceTextView tvHomePoliName;
            @BindView(R.id.tv_home_poli_job)
            TypefaceTextView tvHomePoliJob;
            @BindView(R.id.img_political_image)
            ImageView imgPoliticalImage;
            @BindView(R.id.tv_political_show_more_tag)
            TypefaceTextView tvPoliticalShowMoreTag;

            ViewHolder(View view) {
                // Binding fills every annotated field; a row layout missing any of these ids fails
                // here.
                ButterKnife.bind(this, view);
            }
        }
    }
}
