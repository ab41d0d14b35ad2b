/*
 * Shows a column's detail screen: a collapsing header image above a list of the column's child
 * columns, with a toolbar whose background, title and back arrow fade in as the header scrolls
 * away. initParams reads the column and the titles from the launch bundle. initViews then picks
 * the theme colours, sets the window flags, loads the header, requests the child columns, and
 * wires up the list and the offset listener. loadColumns refills the columns field and hands the
 * property-1 columns to the adapter. toolbarColor and toolbarTextColor are computed once in
 * initViews and read on every scroll offset; pull-to-refresh repeats the same request, and the
 * back arrow finishes the activity.
 */
package com.tallalia.webview.Local;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tallalia.webview.Local.adapter.LocalDtailAdapter;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.view.SelfadaptionImageView;
import com.tallalia.webview.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

public class LocalDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.local_recyclerView)
    XRecyclerView localRecyclerView;
    @BindView(R.id.head_img)
    SelfadaptionImageView headImg;
    @BindView(R.id.local_appbarLayout)
    AppBarLayout appbarLayout;
    @BindView(R.id.local_toolbar)
    Toolbar localToolbar;
    @BindView(R.id.local_toolbar_name)
    TextView localToolbarName;
    @BindView(R.id.local_toolbar_text)
    TextView localToolbarText;
    /**
     * The list object given to the adapter in initViews; loadColumns clears and refills it in
     * place before notifying the adapter.
     */
    ArrayList<NewColumn> columns = new ArrayList<>();
    LocalDtailAdapter adapter;
    /**
     * Parent column from the bundle; initViews reads its colLifeBg, columnID and columnName
     * without a null check, so the launching bundle must carry it.
     */
    NewColumn column;
    String columnName;
    String colLifeBg;
    String columnDetailName;
    /**
     * Full-opacity toolbar colour chosen once in initViews; the offset listener only scales its
     * alpha.
     */
    private int toolbarColor;
    private int toolbarTextColor;
    /**
     * The application object also holds the theme: themeGray and themeColor are read from it in
     * initViews.
     */
    private ThemeData themeData2 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Keeps the RGB channels and multiplies the colour's existing alpha by fraction, truncating;
     * 0xFF3366CC at 0.5 gives alpha 127, so 0x7F3366CC, and a fraction of 0 gives a fully
     * transparent colour.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getThemeRes() {
        return 0;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_detail;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // With a null bundle all four fields stay null.
        if (null != bundle) {
            column = (NewColumn)bundle.getSerializable("column");
            columnName = bundle.getString("columnName");
            // Stored here, but the header image is loaded from column.colLifeBg instead.
            colLifeBg = bundle.getString("colLifeBg");
            columnDetailName=bundle.getString("columnDetailName");
        }
    }

    @Override
    protected void initViews() {
        // setStatusBarColor exists from API 21; the layout flags let content draw under the status
        // bar, and the transparent bar lets the header image show through it.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = this.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        headImg.setRatio(3);
        // The image is only requested when the column has a background URL; the placeholder shows
        // until the load finishes, and the disk cache keeps the decoded resource.
        if (!StringUtils.isEmpty(column.colLifeBg)) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(column.colLifeBg).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .placeholder(R.drawable.holder_big_21)).into(headImg);
        }
        if (themeData2.themeGray == 1) {
            ImageUtils.applyGrayFilter(headImg);
        }
        localToolbarText.setText(columnName);
        localToolbarName.setText(columnDetailName);
        if (DeviceUtils.supportsTransparentStatusBar()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Toolbar colour is the grey resource when themeGray is 1, the parsed themeColor when it
        // is 0, and the theme_color resource for any other value.
        if (themeData2.themeGray == 1) {
            toolbarColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData2.themeGray == 0) {
            toolbarColor = Color.parseColor(themeData2.themeColor);
        } else {
            toolbarColor = getResources().getColor(R.color.theme_color);
        }
        // Text and icon colour follow the toolbar colour only when the toolbar_icon_bg and
        // theme_color resources are the same colour; the gray-mode override below must come after
        // this choice, or it would be overwritten.
        if (getResources().getColor(R.color.toolbar_icon_bg) == getResources().getColor(R.color.theme_color)) {
            toolbarTextColor = toolbarColor;
        } else {
            toolbarTextColor = getResources().getColor(R.color.toolbar_icon_bg);
        }
        if (themeData2.themeGray == 1) {
            toolbarTextColor = getResources().getColor(R.color.black);
        }

        // The loading indicator follows the same gray-or-theme choice.
        if (themeData2.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter;
            colorMatrixColorFilter = new ColorMatrixColorFilter(cm);

            localRecyclerView.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            localRecyclerView.setLoadingColor(Color.parseColor(themeData2.themeColor));
        }
        loadColumns(column.columnID);
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is 0 when the header is fully expanded and falls to minus the total scroll
                // range when it is collapsed, so the fraction runs from 0 to 1; with a range of
                // 300 and i = -150, the background is drawn at half of toolbarColor's alpha.
                localToolbar.setBackgroundColor(changeAlpha(toolbarColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                // Fully expanded: the back arrow is white over the image and the title is hidden,
                // with its colour reset so it starts from toolbarTextColor when shown again.
                if (i == 0) {
                    imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    localToolbarText.setVisibility(View.GONE);
                    localToolbarText.setTextColor(toolbarTextColor);
                    if (DeviceUtils.supportsTransparentStatusBar()) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // Past the scroll range only the title's visibility changes; within it, the
                    // back arrow and title fade in with the same fraction as the background, and
                    // the status bar switches to dark icons where supported.
                    if (Math.abs(i) > appbarLayout.getTotalScrollRange()) {
                        localToolbarText.setVisibility(View.VISIBLE);
                    } else {
                        localToolbarText.setVisibility(View.VISIBLE);
                        imgBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(changeAlpha(toolbarTextColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()))));
                        localToolbarText.setTextColor(changeAlpha(toolbarTextColor, Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));
                        if (DeviceUtils.supportsLightStatusBar()) {
                            // This flag set drops LAYOUT_STABLE; the expanded branch puts the
                            // stable fullscreen flags back once the header returns to the top.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        }
                    }

                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        localRecyclerView.setLayoutManager(manager);
        // The adapter gets the columns list and the parent column's name; the property-1 columns
        // reach it later through setStreets.
        adapter = new LocalDtailAdapter(context, columns, column.columnName);
        localRecyclerView.setAdapter(adapter);
        // Pull-to-refresh repeats the same request; load-more only logs, so the list is never
        // paged.
        localRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadColumns(column.columnID);
            }

            @Override
            public void onLoadMore() {
                Logger.debug("NewsColumnRvListFragment", "onLoadMore====");
            }
        });

    }

    /**
     * Network changes are ignored; data loads only from initViews and on refresh.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Nothing loads here, since the request is already started in initViews.
     */
    @Override
    protected void initData() {

    }

    /**
     * A null or empty body leaves the current list as it is, and an error only ends the refresh.
     */
    private void loadColumns(int columnID) {
        // Asks for the children of the given column, passing its ID as a string.
        RequestManager.getInstance().getSignedRequest(String.valueOf(columnID), "", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (s != null && s.length() > 0) {
                    // From here the old rows are gone; if the parsed reply has no columns, the
                    // else branch below shows an empty list.
                    columns.clear();
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(s);
                    if (columnsResponse.columns.size() > 0) {
                        // columns with property 2 are listed directly; property 1 columns go to the adapter,
                        // and the first of them is listed as well
                        ArrayList<NewColumn> temp2 = new ArrayList<>();
                        ArrayList<NewColumn> temp = new ArrayList<>();
                        // Worked case: properties [2, 1, 1, 2] for columns A, B, C, D give rows
                        // [A, D, B] and streets [B, C]; columns with any other property are
                        // dropped.
                        int count = 0;
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn column = columnsResponse.columns.get(i);
                            if (column.columnProperty == 2) {
                                temp2.add(column);
                            } else if (column.columnProperty == 1) {
                                count++;
                                temp.add(column);
                            }
                        }
                        // count always equals temp's size, so temp.get(0) is only read when temp
                        // has an element.
                        if (count > 0) {
                            temp2.add(temp.get(0));
                        }
                        columns.addAll(temp2);
                        adapter.setStreets(temp);
                        adapter.notifyDataSetChanged();
                        // After a successful refill the list is brought back to its first row.
                        localRecyclerView.w();
                        localRecyclerView.scrollToPosition(0);
                        localRecyclerView.smoothScrollToPosition(0);

                    } else {
                        // No child columns: the list was cleared above and setStreets is not
                        // called, so the adapter keeps whatever streets it was given before.
                        adapter.notifyDataSetChanged();
                        localRecyclerView.w();
                    }

                }
            }

            @Override
            public void onError(String s) {
                localRecyclerView.w();
            }
        });
    }

    /**
     * Only the back arrow is bound here, and it closes the activity.
     */
    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
