/*
 * Shows a column's child columns as a list of groups under a collapsing header image, with a
 * toolbar and title that take on colour as the header scrolls away. handleArguments reads the
 * parent column, the span count and a scroll flag from the arguments. initViews then chooses the
 * colours, registers the offset listener, loads the header and title, starts the request and sets
 * a LocalAdapter on columnGroups. loadColumns rebuilds columnGroups by splitting the reply's
 * columns into runs on isShowRaw, then notifies the adapter; pull-to-refresh repeats it. Without a
 * column, no header, title or request is made, and the adapter gets an empty name.
 */
package com.tallalia.webview.Local;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.Local.adapter.LocalAdapter;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.AccountFragment;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.List;

public class LocalFragment extends AccountFragment {
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_text)
    TextView local_toolbar_text;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;

    public String tag2="LocalFragment";
    ArrayList<NewColumn> columns = new ArrayList<>();
    LocalAdapter adapter;
    NewColumn column;
    Boolean isHomeScroll;
    /**
     * Passed to the adapter; it stays 3 only when no arguments bundle is given, since
     * handleArguments overwrites it.
     */
    int spanCount = 3;
    /**
     * Full-opacity toolbar colour from initViews; the offset listener scales its alpha, and the
     * loading indicator uses it outside gray mode.
     */
    private int toolbarColor;
    private int toolbarTextColor;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local;
    }

    @Override
    protected void initViews() {
        headImg.setRatio(3);
        // Same choice as in LocalDetailActivity, except that an empty themeColor with themeGray 0
        // also falls back to the theme_color resource instead of being parsed.
        if (themeData.themeGray == 1) {
            toolbarColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            toolbarColor = Color.parseColor(themeData.themeColor);
        } else {
            toolbarColor = getResources().getColor(R.color.theme_color);
        }
        // The title colour follows toolbarColor only when the toolbar_icon_bg and theme_color
        // resources match; gray mode forces black after this choice.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarTextColor = toolbarColor;
        } else {
            toolbarTextColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData.themeGray == 1) {
            toolbarTextColor = getResources().getColor(R.color.black);
        }

        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter;
            colorMatrixColorFilter = new ColorMatrixColorFilter(cm);

            localRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            localRecyclerView.setLoadingColor(toolbarColor);
        }

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means fully expanded and minus getTotalScrollRange means collapsed;
                // with a range of 240 and an offset of -60, the background gets a quarter of
                // toolbarColor's alpha.
                localToolbar.setBackgroundColor(changeAlpha(toolbarColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Expanded: a white title and the stable fullscreen layout flags. Once scrolled,
                // the title fades in with the background and the status bar gets LIGHT_STATUS_BAR
                // alone, which drops the layout flags until the header returns to the top.
                if (i == 0) {
                    local_toolbar_text.setTextColor(getResources().getColor(R.color.white));
                    if (DeviceUtils.supportsTransparentStatusBar()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    local_toolbar_text.setTextColor(changeAlpha(toolbarTextColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                    if (DeviceUtils.supportsLightStatusBar()) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }

                }
            }
        });

        // The header image, title and request all need the parent column; a column with no
        // colLifeBg or columnName keeps the layout's defaults for that part.
        if (column != null) {
            if (!StringUtils.isEmpty(column.colLifeBg)) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(column.colLifeBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .placeholder(R.drawable.holder_big_21)).into(headImg);
            }
            if (!StringUtils.isEmpty(column.columnName)) {
                local_toolbar_text.setText(column.columnName);
            }
            loadColumns(column.columnID);

        }
        // Gray mode applies to the header image whether or not a column was given.
        if (themeData.themeGray == 1) {
            ImageUtils.applyGrayFilter(headImg);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(manager);
        // columnGroups is already non-null here because field initializers run at construction;
        // loadColumns refills this same list in place.
        adapter = new LocalAdapter(context, columnGroups, column != null ? column.columnName : "", spanCount);
        localRecyclerView.setAdapter(adapter);
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                refreshing = true;
                // With no column there is nothing to request, so no request is made.
                if (column != null) {
                    loadColumns(column.columnID);
                } else {
                    localRecyclerView.w();
                }
            }

            @Override
            public void onLoadMore() {
                Logger.debug("NewsColumnRvListFragment", "onLoadMore====");
            }
        });
    }

    List<ArrayList<NewColumn>> columnGroups=new ArrayList<>();
    boolean refreshing = true;


    private void loadColumns(int columnID) {
        RequestManager.getInstance().getSignedRequest(String.valueOf(columnID), "", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    // Old groups are dropped only after a non-empty body arrives; a null or empty
                    // body leaves the groups already shown in place.
                    columnGroups.clear();
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(s);
                    List<ArrayList<NewColumn>> rawTemp = new ArrayList<>();
                    // A reply with no columns leaves columnGroups empty, and the adapter is still
                    // notified below.
                    if (columnsResponse.columns.size() > 0) {
                        // consecutive columns with isShowRaw == 0 form one group, each isShowRaw == 1 column is a group of its own
                        ArrayList<NewColumn> temp2 = new ArrayList<>();//栏目temp
                        ArrayList<NewColumn> temp = new ArrayList<>();//异形栏目temp
                        // Worked case: isShowRaw [0, 0, 1, 0, 1, 1, 0] for columns A to G gives
                        // the groups [A, B], [C], [D], [E], [F], [G]; columns with other values
                        // join no group.
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn column = columnsResponse.columns.get(i);
                            if (column.isShowRaw == 0) {
                                temp2.add(column);
                            } else if (column.isShowRaw == 1) {
                                // A pending run of 0 columns is closed before the 1 column is
                                // added, so the groups keep the reply's order.
                                if (temp2.size() > 0) {
                                    rawTemp.add(temp2);
                                    // Fresh lists are allocated rather than cleared, because the
                                    // lists just added to rawTemp are the groups themselves and
                                    // clearing them would empty those groups.
                                    temp2 = new ArrayList<>();
                                }
                                temp.add(column);
                                if(temp.size()>0) {
                                    rawTemp.add(temp);
                                    temp=new ArrayList<>();
                                }
                            }
                            // This check sits outside the branches, so the trailing run of 0
                            // columns is flushed even when the last column has some other
                            // isShowRaw value.
                            if (i== columnsResponse.columns.size()-1) {
                                if (temp2.size()>0) {
                                    rawTemp.add(temp2);
                                    temp2 = new ArrayList<>();
                                }

                            }

                        }
                        columnGroups.addAll(rawTemp);
                        String tag = tag2;
                        String sizeText = "" + columnGroups.size();

                    }
                    adapter.notifyDataSetChanged();
                    localRecyclerView.w();

                }
            }

            @Override
            public void onError(String s) {
                localRecyclerView.w();
                // showError is empty in this class, so a failed request shows no message.
                showError(s);
            }
        });
    }

    /**
     * With null arguments, column stays null and spanCount keeps 3; with arguments that lack
     * spanCount, getInt returns 0.
     */
    @Override
    protected void handleArguments(Bundle arguments) {
        if (null != arguments) {
            isHomeScroll = arguments.getBoolean("isHomeScroll", false);
            column = (NewColumn) arguments.getSerializable("column");
            spanCount = arguments.getInt("spanCount");
        }
    }

    /**
     * The lazy hooks do nothing; loading is started from initViews instead.
     */
    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Scales the colour's own alpha by fraction and keeps the RGB channels; 0xFF112233 at 0.25
     * gives alpha 63, so 0x3F112233.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Declared last but set at construction, so it is ready before initViews reads themeGray and
     * themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

}
