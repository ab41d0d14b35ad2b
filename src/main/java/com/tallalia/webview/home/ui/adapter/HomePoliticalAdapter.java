/*
 * Feeds a ListView with political-column rows. A position whose map has type "title" becomes a
 * carousel NewHeaderView fed by headerList. Every other position inflates home_political_list_item
 * and is filled from the JSON string under its "column" key, plus the article list under its
 * "list" key when a boolean resource allows it. The constructors and updateData read the extraJson
 * hideReadCount flag, and the constructors load theme placeholder images; updateData also swaps
 * the list references and calls notifyDataSetChanged. Tapping a row re-parses its column JSON
 * through parseColumn and opens the list or detail activity depending on keyword.showSubPolicy;
 * tapping an article title goes through _stickerListener.
 */
package com.tallalia.webview.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.founder.common.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.common.MapUtils;
import com.tallalia.webview.common.NavigationHelper;
import com.tallalia.webview.digital.guard.ClickGuard;
import com.tallalia.webview.home.ui.political.HomePoliticalDetailActivity;
import com.tallalia.webview.home.ui.political.HomePoliticalListActivity;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.HeaderCallback;
import com.tallalia.webview.widget.NewHeaderView;
import com.tallalia.webview.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter {
    /**
     * Both type constants are compile-time constants, so they can serve as switch labels in
     * getView. ListView also requires each value getItemViewType returns to lie in
     * 0..getViewTypeCount()-1, here 0 and 1.
     */
    private final int typeHeader = 0;
    private final int typeItem = 1;
    /**
     * Reassigned whenever getView binds a header row, so it refers to the most recently bound
     * header view rather than one per position.
     */
    private HeaderHolder holder;
    private boolean hideAllReadCount = true;
    private  String defaultImageFlag="1";
    /**
     * One map per list position: a "type" of "title" marks a header row; otherwise "column" holds
     * column JSON and "list" holds article-list JSON.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();
    //轮播图数据
    ArrayList<HashMap<String, String>> headerList = new ArrayList<HashMap<String, String>>();
    /**
     * Set to true when extraJson carries hideReadCount 1, and passed to each new NewHeaderView;
     * nothing in the adapter sets it back to false.
     */
    private boolean hideReadCount = false;
    //项目上下文
    private Context context;
    private Activity activity;
    private int livingShowVideo;
    private String extraJson;
    private int channelPosition = 0;
    private Column column;

    /**
     * The application object is cast to ThemeData when the adapter is created, so it must be of
     * that type. getView reads isWiFi and themeGray from it without a null check.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Resolved once per adapter in the constructors, so getView does not reload a bitmap for every
     * row. placeholderDrawable backs the large column image and headDrawable the head image.
     */
    private Drawable placeholderDrawable;
    private Drawable headDrawable;

    public void refreshHeader() {
        if (holder != null) {
            NewHeaderView header = holder.header;
        }
    }

    public void releaseHeader() {
        if (holder != null) {
            NewHeaderView header = holder.header;
        }
    }

    /**
     * Copies a flattened column map into a NewColumn. Every key read here must be present, because
     * each value is dereferenced with toString before the empty check, and a missing key throws
     * NullPointerException. Text fields default to "", the four numeric fields to 0 and the two
     * show flags to "0". For example, columnID "12" becomes 12 and an empty columnID becomes 0,
     * while a non-numeric value such as "12a" throws NumberFormatException.
     */
    public NewColumn parseColumn(HashMap<String, String> hashMap_column) {
        NewColumn newColumn = new NewColumn();
        if (!StringUtils.isEmpty(hashMap_column.get("columnName").toString()))
            newColumn.columnName = hashMap_column.get("columnName").toString();
        else newColumn.columnName = "";
        if (!StringUtils.isEmpty(hashMap_column.get("description").toString()))
            newColumn.description = hashMap_column.get("description").toString();
        else newColumn.description = "";
        if (!StringUtils.isEmpty(hashMap_column.get("columnStyle").toString()))
            newColumn.columnStyle = hashMap_column.get("columnStyle").toString();
        else newColumn.columnStyle = "";
        if (!StringUtils.isEmpty(hashMap_column.get("linkUrl").toString()))
            newColumn.linkUrl = hashMap_column.get("linkUrl").toString();
        else newColumn.linkUrl = "";
        if (!StringUtils.isEmpty(hashMap_column.get("channelType").toString()))
            newColumn.channelType = hashMap_column.get("channelType").toString();
        else newColumn.channelType = "";
        if (!StringUtils.isEmpty(hashMap_column.get("imgUrl").toString()))
            newColumn.imgUrl = hashMap_column.get("imgUrl").toString();
        else newColumn.imgUrl = "";
        if (!StringUtils.isEmpty(hashMap_column.get("keyword").toString()))
            newColumn.keyword = hashMap_column.get("keyword").toString();
        else newColumn.keyword = "";
        if (!StringUtils.isEmpty(hashMap_column.get("fullColumn").toString()))
            newColumn.fullColumn = hashMap_column.get("fullColumn").toString();
        else newColumn.fullColumn = "";
        if (!StringUtils.isEmpty(hashMap_column.get("version").toString()))
            newColumn.version = hashMap_column.get("version").toString();
        else newColumn.version = "";

        if (!StringUtils.isEmpty(hashMap_column.get("columnID").toString()))
            newColumn.columnID = Integer.parseInt(hashMap_column.get("columnID"));
        else newColumn.columnID = 0;
        if (!StringUtils.isEmpty(hashMap_column.get("topCount").toString()))
            newColumn.topCount = Integer.parseInt(hashMap_column.get("topCount"));
        else newColumn.topCount = 0;
        if (!StringUtils.isEmpty(hashMap_column.get("isHide").toString()))
            newColumn.isHide = Integer.parseInt(hashMap_column.get("isHide"));
        else newColumn.isHide = 0;
        if (!StringUtils.isEmpty(hashMap_column.get("hasSubColumn").toString()))
            newColumn.hasSubColumn = Integer.parseInt(hashMap_column.get("hasSubColumn"));
        else newColumn.hasSubColumn = 0;

        if (!StringUtils.isEmpty(hashMap_column.get("showColRead").toString()))
            newColumn.showColRead = hashMap_column.get("showColRead");
        else newColumn.showColRead = "0";
        if (!StringUtils.isEmpty(hashMap_column.get("showColPubTime").toString()))
            newColumn.showColPubTime = hashMap_column.get("showColPubTime");
        else newColumn.showColPubTime = "0";
        return newColumn;
    }

    /**
     * Stores the caller's list references rather than copies, so later changes the caller makes to
     * those lists appear on the next redraw. column must be non-null whenever a theme is present
     * with isHideAllReadCount false, because its showColRead is read then.
     */
    public void updateData(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> headerList, String extraJson, int channelPosition, Column column) {
        this.dataList = dataList;
        this.headerList = headerList;
        this.extraJson = extraJson;
        this.channelPosition = channelPosition;
        this.column = column;
        // getInt throws when the key is absent or not an integer. The empty catch then leaves
        // hideReadCount as it was, so a flag set by an earlier call stays set.
        if (!StringUtils.isEmpty(this.extraJson)) {
            try {
                JSONObject obj = new JSONObject(this.extraJson);
                int hideReadCount = obj.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        // A missing or non-numeric isLivingShowVideo resource leaves livingShowVideo at its
        // previous value, which is 0 on a new adapter.
        try {
            String livingShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            this.livingShowVideo = Integer.parseInt(livingShowVideo);
        } catch (Exception e) {
        }
        defaultImageFlag = context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = context.getString(R.string.isShowReadCount);
        if (null != theme && theme.isHideAllReadCount) {
            hideAllReadCount = false;
        }
        else if (null != theme && !theme.isHideAllReadCount) {
            if (null != column.showColRead && column.showColRead.equals("1")) {
                hideAllReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                hideAllReadCount = false;
            } else {
                hideAllReadCount = true;
            }
        }
        //配置文件配置是否显示点击量
        else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            hideAllReadCount = false;
        } else {
            hideAllReadCount = !this.hideReadCount;
        }

        // Makes the ListView call getView again for visible rows, so they rebind from the new
        // lists.
        notifyDataSetChanged();
    }

    /**
     * Six-argument form without a Column: the column field stays null and is handed to each
     * NewHeaderView as null.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> headerList, String extraJson, int channelPosition, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.dataList = dataList;
        this.headerList = headerList;
        this.extraJson = extraJson;
        this.channelPosition = channelPosition;
        if (!StringUtils.isEmpty(this.extraJson)) {
            try {
                JSONObject obj = new JSONObject(this.extraJson);
                int hideReadCount = obj.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            String livingShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            this.livingShowVideo = Integer.parseInt(livingShowVideo);
        } catch (Exception e) {
        }
        defaultImageFlag = this.context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = this.context.getString(R.string.isShowReadCount);

        if (null != theme && theme.isHideAllReadCount) {
            hideAllReadCount = true;
        }
        else if (null != theme && !theme.isHideAllReadCount) {
            hideAllReadCount = false;
        }
        //配置文件配置是否显示点击量
        else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            hideAllReadCount = false;
        } else {
            hideAllReadCount = !this.hideReadCount;
        }

        // The themed file is used only when the theme names a placeholder image and
        // bitmap_md31.png exists in AppPaths.themeDir; otherwise the bundled holder_31 drawable is
        // used. The same test on bitmap_md34.png chooses headDrawable below.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.themeDir + "/bitmap_md31.png").exists())) {
            String urlImg = AppPaths.themeDir + "/bitmap_md31.png";
            placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(urlImg));
        } else {
            placeholderDrawable = this.context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.themeDir + "/bitmap_md34.png").exists())) {
            String urlImg = AppPaths.themeDir + "/bitmap_md34.png";
            headDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(urlImg));
        } else {
            headDrawable = this.context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    /**
     * Same setup as the six-argument form, plus column. With a theme present and
     * isHideAllReadCount false, column.showColRead is read, so column must be non-null in that
     * case.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>> headerList, String extraJson, int channelPosition, Column column, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.dataList = dataList;
        this.headerList = headerList;
        this.extraJson = extraJson;
        this.channelPosition = channelPosition;
        this.column = column;
        if (!StringUtils.isEmpty(this.extraJson)) {
            try {
                JSONObject obj = new JSONObject(this.extraJson);
                int hideReadCount = obj.getInt("hideReadCount");
                if (1 == hideReadCount) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
            }
        }
        try {
            String livingShowVideo = ReaderApplication.getInstace().getResources().getString(R.string.isLivingShowVideo);
            this.livingShowVideo = Integer.parseInt(livingShowVideo);
        } catch (Exception e) {
        }
        defaultImageFlag = this.context.getResources().getString(R.string.isShowArticleDefaultImage);
        String isShowReadCount = this.context.getString(R.string.isShowReadCount);

        if (null != theme && theme.isHideAllReadCount) {
            hideAllReadCount = false;
        }
        else if (null != theme && !theme.isHideAllReadCount) {
            if (null != column.showColRead && column.showColRead.equals("1")) {
                hideAllReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                hideAllReadCount = false;
            } else {
                hideAllReadCount = true;
            }
        }
        //配置文件配置是否显示点击量
        else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            hideAllReadCount = false;
        } else {
            hideAllReadCount = !this.hideReadCount;
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.themeDir + "/bitmap_md31.png").exists())) {
            String urlImg = AppPaths.themeDir + "/bitmap_md31.png";
            placeholderDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(urlImg));
        } else {
            placeholderDrawable = this.context.getResources().getDrawable(R.drawable.holder_31);
        }

        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && (new File(AppPaths.themeDir + "/bitmap_md34.png").exists())) {
            String urlImg = AppPaths.themeDir + "/bitmap_md34.png";
            headDrawable = new BitmapDrawable(BitmapUtils.loadBitmap(urlImg));
        } else {
            headDrawable = this.context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    @Override
    public int getCount() {
        // dataList must be non-null; header rows count as positions like any other row.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when rows are inserted or removed and are not
        // stable across updateData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView keep separate recycle pools, so a header view is never handed
        // back for an item position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a "type" value of exactly "title" selects the header; a missing key or any other
        // value gives an item row.
        if (dataList.get(position).containsKey("type") && dataList.get(position).get("type").equals("title")) {
            return typeHeader;
        }
        return typeItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = 0;
        View view = convertView;
        ViewHolderItem viewHolderItem = null;
        // A recycled view carries its holder in the default tag and its row type under
        // WHAT_TYPE_TAG. The type is read from the tag instead of being recomputed; the two agree
        // because ListView recycles views only within the same type.
        if (view != null && view.getTag() != null) {
            type = (int) convertView.getTag(R.id.WHAT_TYPE_TAG);
            if (type == typeHeader) {
                // Recycling a header view also points the shared holder field at it.
                holder = (HeaderHolder) view.getTag();
                viewHolderItem = null;
            } else if (type == typeItem) {
                viewHolderItem = (ViewHolderItem) view.getTag();
            }
        } else {
            type = getItemViewType(position);
            if (type == typeHeader) {
                // headrViewRatio is parsed with Double.parseDouble, so a non-numeric resource
                // throws here. The page count is taken from headerList when the header is created;
                // later lists reach it through setPageCount in the binding switch.
                NewHeaderView header = new NewHeaderView(context, headerList.size(), channelPosition, Double.valueOf(Double.parseDouble(context.getResources().getString(R.string.headrViewRatio))), hideReadCount, column, new HeaderCallback() {
                }, activity);
                view = header;
                holder = new HeaderHolder();
                holder.header = header;
                view.setTag(holder);
                // Every new view needs both tags, because the recycle branch above reads the type
                // tag and casts the default tag to a holder.
                view.setTag(R.id.WHAT_TYPE_TAG, type);
                viewHolderItem = null;
            } else if (type == typeItem) {
                // Inflating with attachToRoot false lets the ListView attach the row itself, while
                // the parent still supplies the layout params.
                view = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, parent, false);
                viewHolderItem = new ViewHolderItem(view);
                view.setTag(viewHolderItem);
                view.setTag(R.id.WHAT_TYPE_TAG, type);
            }
        }

        // type comes either from the recycled view's tag or from getItemViewType, so the switch
        // binds whichever kind of view was prepared above.
        switch (type) {
            case typeItem:
                // A null map skips both the column binding and the article binding.
                HashMap<String, String> map = this.dataList.get(position);
                HashMap<String, String> mapCloumn = new HashMap<>();
                // A row whose map lacks "column", or has an empty value there, keeps whatever
                // name, description and images a recycled view showed before.
                if (null != map && map.containsKey("column")) {
                    String column = map.get("column");
                    if (!StringUtils.isEmpty(column)) {
                        try {
                            // Flattens the column JSON one level: each value is stored through
                            // toString, so a nested keyword object arrives as JSON text. For
                            // example, a column with columnID 12 and keyword {"showSubPolicy":1}
                            // yields columnID "12" and keyword as the text {"showSubPolicy":1}.
                            JSONObject json = new JSONObject(column);
                            String key;
                            Iterator<String> it = json.keys();
                            while (it.hasNext()) {
                                key = String.valueOf(it.next());
                                String value = json.get(key).toString();
                                mapCloumn.put(key, value);
                            }
                            // columnName, description, keyword and imgUrl must all be present in
                            // the column JSON. A missing one throws NullPointerException, which
                            // the JSONException handler below does not catch.
                            if (!StringUtils.isEmpty(mapCloumn.get("columnName").toString())) {
                                viewHolderItem.tvHomePoliName.setText(mapCloumn.get("columnName").toString());
                            } else viewHolderItem.tvHomePoliName.setText("");
                            if (!StringUtils.isEmpty(mapCloumn.get("description").toString())) {
                                viewHolderItem.tvHomePoliJob.setText(mapCloumn.get("description").toString());
                            } else viewHolderItem.tvHomePoliJob.setText("");
                            String keyword = mapCloumn.get("keyword").toString();
                            // Three layouts follow. An empty keyword shows only the head image. A
                            // keyword with showSubPolicy 1 shows only the large image. Any other
                            // keyword, including text that is not JSON or JSON without
                            // showSubPolicy, shows the head image plus the show-more tag.
                            if (StringUtils.isEmpty(keyword)) {
                                viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(mapCloumn.get("imgUrl").toString())) {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    // When isWiFi is false, the bundled head drawable is loaded
                                    // instead of the URL, so no network image is fetched; gray
                                    // filtering is applied only on the Wi-Fi path.
                                    if(!theme.isWiFi){
                                        Glide.with(context).load(R.drawable.new_home_political_head).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                    }else{
                                        Glide.with(context).load(mapCloumn.get("imgUrl").toString()).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                        if (theme.themeGray == 1) {
                                            ImageUtils.applyGray(viewHolderItem.imgHomePoliticalItemHead);
                                        }
                                    }

                                } else {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                            } else {
                                try {
                                    JSONObject jObject = new JSONObject(keyword);
                                    int showSubPolicy = jObject.getInt("showSubPolicy");
                                    if (showSubPolicy == 1) {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.VISIBLE);
                                        // The large image uses DiskCacheStrategy.ALL and the wide
                                        // placeholder; when imgUrl is empty, all three image views
                                        // are hidden.
                                        if (!StringUtils.isEmpty(mapCloumn.get("imgUrl").toString())) {
                                            if(!theme.isWiFi){
                                                Glide.with(context).load(R.drawable.holder_31).placeholder(placeholderDrawable).centerCrop().into(viewHolderItem.imgPoliticalImage);
                                            }else{
                                                Glide.with(context).load(mapCloumn.get("imgUrl").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderDrawable).centerCrop().into(viewHolderItem.imgPoliticalImage);
                                                if (theme.themeGray == 1) {
                                                    ImageUtils.applyGray(viewHolderItem.imgPoliticalImage);
                                                }
                                            }

                                        } else {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                            viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                            viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        }
                                    } else {
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        if (!StringUtils.isEmpty(mapCloumn.get("imgUrl").toString())) {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                            if(!theme.isWiFi){
                                                Glide.with(context).load(R.drawable.new_home_political_head).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                            }else{
                                                Glide.with(context).load(mapCloumn.get("imgUrl").toString()).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                                if (theme.themeGray == 1) {
                                                    ImageUtils.applyGray(viewHolderItem.imgHomePoliticalItemHead);
                                                }
                                            }

                                        } else {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        }
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception r) {
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(mapCloumn.get("imgUrl").toString())) {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if(!theme.isWiFi){
                                            Glide.with(context).load(R.drawable.new_home_political_head).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                        }else{
                                            Glide.with(context).load(mapCloumn.get("imgUrl").toString()).placeholder(headDrawable).centerCrop().into(viewHolderItem.imgHomePoliticalItemHead);
                                            if (theme.themeGray == 1) {
                                                ImageUtils.applyGray(viewHolderItem.imgHomePoliticalItemHead);
                                            }
                                        }

                                    } else {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }
                                    viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 是否显示列表文章
                if (context.getResources().getBoolean(R.bool.isShowPoliticalListArticle)) {
                    // Cleared before any parsing, so a recycled row never keeps article titles
                    // from its previous position, even when this row has no "list" entry.
                    viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                    if (null != map && map.containsKey("list")) {
                        String jsonArticleListStr = map.get("list");
                        try {
                            if (!StringUtils.isEmpty(jsonArticleListStr)) {
                                // Builds the map handed to ArticleParser.parseArticleList, with
                                // version "0", hasMore true and the raw list text under articles.
                                HashMap<String, Object> articleMap_Temp = new HashMap<>();
                                if (!StringUtils.isEmpty(jsonArticleListStr)) {
                                    articleMap_Temp.put("version", "0");
                                    articleMap_Temp.put("hasMore", true);
                                    articleMap_Temp.put("articles", jsonArticleListStr);
                                }

                                ArrayList<HashMap<String, String>> articleList = ArticleParser.parseArticleList(articleMap_Temp, 0);
                                viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                                // Both parameter objects are shared by every child added in the
                                // loop; the divider is 1dp tall with 8dp margins on each side.
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                LinearLayout.LayoutParams layoutParamsLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1));
                                layoutParamsLine.rightMargin = DensityUtils.dp2px(context, 8);
                                layoutParamsLine.leftMargin = DensityUtils.dp2px(context, 8);
                                // Each article adds two children, a divider and then its title, so
                                // n articles give 2n children, with a divider above the first
                                // title as well.
                                for (int i = 0; i < articleList.size(); i++) {
                                    // Each title gets its own listener holding that article and
                                    // the row's flattened column map. That map is empty when the
                                    // row had no column JSON.
                                    _stickerListener listener = new _stickerListener(articleList.get(i), mapCloumn);
                                    View articlView = new View(context);
                                    articlView.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                                    articlView.setLayoutParams(layoutParamsLine);
                                    viewHolderItem.listPoliticalArticlesContainer.addView(articlView);
                                    TextView articleTitle = new TextView(context);
                                    articleTitle.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
                                    articleTitle.setTextSize(16);
                                    articleTitle.setLayoutParams(layoutParams);
                                    articleTitle.setTextColor(Color.parseColor("#333333"));
                                    articleTitle.setText(articleList.get(i).get("title"));
                                    // Titles are capped at two lines, with 10dp side padding, 8dp
                                    // vertical padding and 16sp text in #333333.
                                    articleTitle.setMaxLines(2);
                                    articleTitle.setOnClickListener(listener);
                                    viewHolderItem.listPoliticalArticlesContainer.addView(articleTitle);
                                }
                            }
                        } catch (Exception e) {
                            // A failure while parsing or building titles is printed, and the
                            // container keeps the titles added up to that point.
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case typeHeader:
                // A null or empty headerList leaves the header showing its earlier pages.
                if (null != headerList && headerList.size() > 0) {
                    holder.header.setHeaderData(headerList);
                    holder.header.setPageCount(headerList.size());
                }
                break;
        }

        // The click listener goes on every returned view, header rows included; a header row has
        // no "column" entry, so tapping it does nothing.
        if (view != null && dataList.size() > position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a tap that ClickGuard reports as coming too quickly after the
                    // previous one.
                    if (ClickGuard.isFastClick()) {
                        return;
                    }

                    // Reads the row at click time through the adapter's current dataList, so after
                    // updateData it sees whatever the new list holds at this position.
                    HashMap<String, String> map = HomePoliticalAdapter.this.dataList.get(position);
                    HashMap<String, String> mapCloumn = new HashMap<>();
                    if (null != map && map.containsKey("column")) {
                        String column = map.get("column");
                        if (!StringUtils.isEmpty(column)) {
                            try {
                                JSONObject json = new JSONObject(column);
                                String key;
                                Iterator<String> it = json.keys();
                                while (it.hasNext()) {
                                    key = String.valueOf(it.next());
                                    String value = json.get(key).toString();
                                    mapCloumn.put(key, value);
                                }
                                // Any exception from flattening or parseColumn, such as a missing
                                // key, is printed by the outer handler and no screen opens.
                                NewColumn newColumn = parseColumn(mapCloumn);
                                try {
                                    // showSubPolicy 1 opens HomePoliticalListActivity, with the
                                    // column id as thisAttID and the column under
                                    // political_column_list. Any other value, a keyword that is
                                    // not JSON, or an empty keyword opens
                                    // HomePoliticalDetailActivity with the column under
                                    // political_column.
                                    JSONObject jObject = new JSONObject(newColumn.keyword);
                                    int showSubPolicy = jObject.getInt("showSubPolicy");
                                    if (showSubPolicy == 1) {
                                        Intent intentTemp = new Intent();
                                        intentTemp.setClass(context, HomePoliticalListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("thisAttID", newColumn.columnID);
                                        bundle.putSerializable("political_column_list", newColumn);
                                        intentTemp.putExtras(bundle);
                                        context.startActivity(intentTemp);
                                    } else {
                                        Intent intentTemp = new Intent();
                                        intentTemp.setClass(context, HomePoliticalDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("political_column", newColumn);
                                        intentTemp.putExtras(bundle);
                                        context.startActivity(intentTemp);
                                    }
                                } catch (Exception r) {
                                    Intent intentTemp = new Intent();
                                    intentTemp.setClass(context, HomePoliticalDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("political_column", newColumn);
                                    intentTemp.putExtras(bundle);
                                    context.startActivity(intentTemp);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        // For both row types a view has been assigned above, either the recycled one or a newly
        // built one.
        return view;
    }

    /**
     * Holds the carousel view so that a recycled header row can be recovered through its tag.
     */
    class HeaderHolder {
        NewHeaderView header;
    }

    /**
     * ButterKnife fills the fields from the inflated row layout, by the id on each annotation.
     */
    class ViewHolderItem {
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

        ViewHolderItem(View view) {
            // The returned Unbinder is not kept, so the fields stay set for as long as the row
            // view lives.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens one article title. The screen it opens depends on articleType. Types 0 and 7 open
     * news, 4 and 8 open link, 1 opens image, 2 opens the article page, 3 opens special and 6 opens
     * live. Any other type does nothing.
     */
    private class _stickerListener implements View.OnClickListener {
        /**
         * The article map ArticleParser produced for this title; its articleType chooses the
         * target screen.
         */
        HashMap<String, String> article;
        /**
         * The row's flattened column map; its columnID string is parsed for the article types that
         * need a column id.
         */
        HashMap<String, String> column;

        public _stickerListener(HashMap<String, String> _article, HashMap<String, String> _colum) {
            article = _article;
            column = _colum;
        }

        @Override
        public void onClick(View v) {
            // The comparisons below call methods on the returned value, so it must be non-null.
            final String articleType = MapUtils.getString(article, "articleType");
            // Types 0, 1 and 7 parse columnID with Integer.parseInt, so for them the column map
            // must hold a numeric columnID; a missing or non-numeric id throws
            // NumberFormatException. The other types do not use it.
            final String columnId = column.get("columnID");
            if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailWithColumn(context, article, Integer.parseInt(columnId));
            }
            else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap(context, article);
            }
            else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageViewFromMap(context, article, Integer.parseInt(columnId));
            }
            else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialNewsFromMap(context, article);
            }
            else if (articleType.equalsIgnoreCase("4")) {
                // Both link types pass their own articleType on, so the helper receives either "4"
                // or "8".
                NavigationHelper.openLinkFromMap(context, article, articleType);
            }
            else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLivingFromMap(context, article);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailWithColumn(context, article, Integer.parseInt(columnId));
            } else if (articleType.equals("8")) {
                NavigationHelper.openLinkFromMap(context, article, articleType);
            }
        }
    }
}
