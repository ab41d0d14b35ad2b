/*
 * Searches political entries by keyword and shows them in a paged list. There are three search
 * triggers: the search icon, the right button when labeled "搜索", and the keyboard's search action.
 * Each one trims the keyword and calls presenter.search with offset 0, id 0 and newQuery true.
 * Results come back through loadSearchDataView, which uses isFirstPage to choose between adapter.g
 * and adapter.h. Reaching the bottom calls onMyGetBootom, which requests more items based on the
 * adapter's current size and last fileID; the presenter is created in initData and detached in
 * onDestroy.
 */
package com.tallalia.webview.political.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.NewsListBaseActivity;
import com.tallalia.webview.political.adapter.PoliticalListAdatper;
import com.tallalia.webview.political.model.PoliticalBean;
import com.tallalia.webview.political.presenter.SearchPresenter;
import com.tallalia.webview.content.view.SearchDataView;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SearchPoliticalActivity extends NewsListBaseActivity implements SearchDataView, NewsListBaseActivity.PagingListener, TextView.OnEditorActionListener {

    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.et_search_keyword)
    TypefaceEditText etSearchKeyword;
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;
    @BindView(R.id.bt_search_right_btn)
    TypefaceTextView bt_search_right_btn;
    private PoliticalListAdatper adapter;
    /**
     * The launch bundle, kept so initData can read isPolitical and column_id after initParams
     * returns.
     */
    private Bundle arguments = null;
    /**
     * Last submitted keyword, reused by paging and refresh so that later pages belong to the same
     * query.
     */
    private String keyword;
    private SearchPresenter presenter = null;
    private SoftInputManager keyboardHelper;
    private int allowDiscuss;
    private int themeColor;
    public ArrayList<PoliticalBean.PoliticalListchildBean> mList = new ArrayList<>();
    private boolean isPolitical;
    private int columnId;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True for a fresh query and false while loading more. loadSearchDataView reads it to choose
     * the adapter call and the no-data check.
     */
    private boolean isFirstPage = true;

    /**
     * Shares mList with the adapter and passes columnId as it stands at the moment this runs.
     */
    protected void initAdapter() {
        adapter = new PoliticalListAdatper(this, context, mList, columnId);
        adapter.f(0);
        lvSearchSearchresult.setAdapter(adapter);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected void initParams(Bundle parms) {
        arguments = parms;
        allowDiscuss = parms.getInt("allowDiscuss");
    }

    @Override
    protected void initViews() {
        // Adding and then clearing the translucent-status flag leaves it off, while system-bar
        // background drawing stays on. That lets the status bar color set below take effect.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 1 gives grey, and 0 with a non-empty string parses that string. Anything else,
        // including 0 with an empty string, falls back to theme_color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        ViewUtils.tintEditText(etSearchKeyword, themeColor);

        // Asks for dark status bar icons on Android 6.0 and later, so they stay readable on the
        // light #F6F6F6 bar set just after.
        if (DeviceUtils.isMarshmallowOrLater()) {
            getWindow().getDecorView().setSystemUiVisibility(View
                    .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (DeviceUtils.isLollipopOrLater()) {
            getWindow().setStatusBarColor(Color.parseColor("#F6F6F6"));
        }


        lvSearchSearchresult.setLoadingColor(themeColor);
        ViewUtils.tintEditText(etSearchKeyword, themeColor);
        keyboardHelper = SoftInputManager.attach(etSearchKeyword);
        // Posted to the field's queue, so focus and the soft keyboard are requested after the
        // current UI work and once the view is attached.
        if (DeviceUtils.shouldAutoShowKeyboard()) {
            etSearchKeyword.post(new Runnable() {
                @Override
                public void run() {
                    etSearchKeyword.requestFocus();
                    keyboardHelper.showSoftInput();
                }
            });
        }
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (i2 > 0) {
                    bt_search_right_btn.setText("搜索");
                } else {
                    bt_search_right_btn.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        setListView(lvSearchSearchresult, this);

        initAdapter();

    }

    /**
     * isFirst is inherited from NewsListBaseActivity; the full-screen loading mask is shown or
     * hidden only while it is set.
     */
    @Override
    public void hideLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Missing keys yield false and 0.
        isPolitical = arguments.getBoolean("isPolitical");
        columnId = arguments.getInt("column_id");

        presenter = new SearchPresenter(context, this);

    }

    @Override
    public void loadSearchDataView(ArrayList<PoliticalBean.PoliticalListchildBean> data, boolean newQuery) {
        // For a new query, adapter.d runs first. On the first page the empty check looks at the
        // incoming data; on later pages it looks at adapter.e() instead. So an empty extra page
        // shows the no-data text only if adapter.e() is also empty.
        if (newQuery) {
            adapter.d();
        }
        if (isFirstPage) {
            adapter.g(data);
            if (data.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        } else {
            adapter.h(data);
            if (adapter.e().size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
        }

    }

    @OnClick({R.id.bt_search_searchbt, R.id.bt_search_clearbt, R.id.bt_search_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search_searchbt:
                bt_search_right_btn.setText("取消");
                keyword = etSearchKeyword.getText().toString().trim();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                isFirstPage = true;
                presenter.search(keyword, 0, 0, true);
                break;
            case R.id.bt_search_clearbt:
                // Setting null empties the field; the watcher then sees count 0 and relabels the
                // right button "取消".
                etSearchKeyword.setText((CharSequence) null);
                break;
            case R.id.bt_search_right_btn:
                // The label doubles as state: "取消" closes the screen, and "搜索" runs the search.
                if (bt_search_right_btn.getText().equals("取消")) {
                    finish();
                } else {
                    bt_search_right_btn.setText("取消");
                    keyword = etSearchKeyword.getText().toString().trim();
                    ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    isFirstPage = true;
                    presenter.search(keyword, 0, 0, true);
                }

                break;
        }
    }

    public void showException(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is created in initData, so this expects initData to have run.
        presenter.detach();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard search action sets the inherited isFirst flag, so showLoading will show the
        // mask, and leaves isFirstPage as it is. It returns true to mark the action handled; other
        // actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            bt_search_right_btn.setText("取消");
            isFirst = true;
            keyword = etSearchKeyword.getText().toString().trim();
            keyboardHelper.hideSoftInput();
            presenter.search(keyword, 0, 0, true);
            return true;
        }
        return false;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_political_search;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void showLoading() {
        if (isFirst) {
            llSearchLoadingMask.setVisibility(View.VISIBLE);
            // Like initViews, this checks themeColor for emptiness before parsing. An empty
            // value falls back to theme_color.
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.theme_color)));
            }
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * The offset is the number of items already held, and the id is the last item's fileID. With
     * 20 items loaded, the call is search(keyword, 20, fileID of item 19, false). Because it reads
     * the last item, it expects at least one.
     */
    @Override
    public void onMyGetBootom() {
        if (presenter != null) {
            isFirstPage = false;
            presenter.search(keyword, adapter.e().size(), adapter.e().get(adapter.e().size() - 1).getFileID(), false);
        }
    }

    @Override
    public void onMyRefresh() {
        // onRefreshComplete is called as soon as the request is issued, not when results arrive.
        if (presenter != null) {
            isFirstPage = true;
            presenter.search(keyword, 0, 0, true);
            lvSearchSearchresult.onRefreshComplete();
        }
    }

    @Override
    public void showError(String msg) {
        // Uses the application context, so the toast does not depend on this activity.
        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), msg);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
