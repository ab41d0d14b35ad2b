/*
 * Shows a ranked list of subscription articles for one rank phase, with a header that lets the
 * user pick an earlier phase from a bottom wheel dialog. During setup it asks RankPresenter for
 * the phase list and for the articles of the rankId taken from the arguments. The presenter
 * answers through the RecArticlesRankView callbacks showRankPhases, showRecSubArticles,
 * showLoading, hideLoading and showError. Titles built in showRankPhases become the wheel items,
 * and confirming a pick replaces rankId and requests that phase's list. The last wheel position is
 * kept in selectedPhaseIndex, so reopening the dialog starts at the earlier choice.
 */
package com.tallalia.webview.subscribe.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.subscribe.presenter.RankPresenter;
import com.tallalia.webview.scroll.RecArticlesRankView;
import com.tallalia.webview.subscribe.adapter.SubNewsRankingListAdatper;
import com.tallalia.webview.subscribe.bean.RankPhaseResponse;
import com.tallalia.webview.util.AnimUtils;
import com.tallalia.webview.util.DateUtils;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.ListViewOfNews;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.WheelView;

import java.util.ArrayList;

/**
 * 新闻排行榜列表
 */

public class SubRankingListFragment extends FooterListFragment implements FooterListFragment.ListCallback
        , View.OnClickListener, RecArticlesRankView {

    @BindView(R.id.list_layout)
    ListViewOfNews list_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.lv_date)
    TypefaceTextView date_screening;
    @BindView(R.id.down_icon)
    ImageView down_icon;
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;

    private RankPresenter presenter;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String columnId;
    /**
     * Passed as the source type on every presenter request from this screen.
     */
    private String sourceType = "2";
    /**
     * Starts as the value from the arguments and is replaced when a phase is confirmed in the
     * dialog, so a retry from the error layout reloads the phase currently shown.
     */
    private String rankId;
    private String userId;
    private int themeTextColor;
    /**
     * Built in the same order as phases, so an index picked on the wheel addresses both lists.
     */
    private ArrayList<String> phaseTitles = new ArrayList<>();
    private ArrayList<RankPhaseResponse> phases;
    private ArrayList<RecSubColumn.RecSubsArticlesBean> articles = new ArrayList<>();
    private SubNewsRankingListAdatper adapter;
    /**
     * Holds -1 when no wheel pick is pending; otherwise it is a 0-based index into phases and
     * phaseTitles.
     */
    int selectedPhaseIndex = -1;
    /**
     * Remembers where the wheel started last time, so the dialog still has a start position after
     * a cancel resets selectedPhaseIndex.
     */
    int defaultPhaseIndex = 0;


    /**
     * Pull-to-refresh and bottom loading are both turned off, so onMyRefresh and onMyGetBootom are
     * never needed and stay empty.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onMyRefresh() {

    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return false;
    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_news_ranking_list_layout;
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // The keys "columnID" and "rankID" must match those used by whoever builds this fragment's
        // arguments; a missing key leaves the field null.
        columnId = savedInstanceState.getString("columnID");
        rankId = savedInstanceState.getString("rankID");
    }


    @Override
    protected void initViews() {
        super.initViews();
        bindList(list_layout, this);
        // Picks the accent colour: themeGray 1 gives the grey colour, 0 parses the themeColor
        // string, and any other value falls back to the app theme colour.
        if (themeData.themeGray == 1) {
            themeTextColor = (context.getResources().getColor(R.color.one_key_grey));
        } else if (themeData.themeGray == 0) {
            themeTextColor = (Color.parseColor(themeData.themeColor));
        } else {
            themeTextColor = (context.getResources().getColor(R.color.theme_color));
        }
        if (context.getResources().getInteger(R.integer.news_list_style) == 2) {
            list_layout.setDividerHeight(DensityUtils.dp2px(context, 0));
        } else {
            list_layout.setDividerHeight(DensityUtils.dp2px(context, 0));
        }
        if (themeData.themeGray == 1) {
            list_layout.setLoadingColor(getResources().getColor(R.color.one_key_grey));
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            list_layout.setLoadingColor(themeTextColor);
            avloadingprogressbar.setIndicatorColor(themeTextColor);
        }
        // loadAccount is called a second time to read the uid; with no account the user id is the
        // string "-1".
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        } else {
            userId = "-1";
        }
        presenter = new RankPresenter(context, this);
        // The phase list and the first article list are requested together, so either callback may
        // arrive first.
        presenter.loadRankPhase(sourceType);
        presenter.loadRankList(sourceType, rankId);
        adapter = new SubNewsRankingListAdatper(activity, context, articles);
        date_screening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only once phase titles have arrived; before that a tap does
                // nothing. The arrow icon animates one way here, and the dialog's dismiss listener
                // animates it back.
                if (phaseTitles.size() > 0) {
                    showScreeningDialog(phaseTitles, "请选择历史排行");
                    AnimUtils.animateIcon(down_icon, false, 300);
                }
            }
        });
        list_layout.setAdapter(adapter);
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void loadDataLazily() {

    }

    @Override
    protected void onVisibleLazy() {

    }

    @Override
    protected void onInvisibleLazy() {

    }


    @Override
    public void showRankPhases(ArrayList<RankPhaseResponse> phases) {
        // Presenter callbacks can arrive after the fragment has left its activity, so views are
        // not touched in that case.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (phases == null) {
            return;
        }
        this.phases = phases;
        phaseTitles.clear();
        for (int i = 0; i < SubRankingListFragment.this.phases.size(); i++) {
            RankPhaseResponse phaseResponse = SubRankingListFragment.this.phases.get(i);
            String startDate = DateUtils.formatTime(phaseResponse.getRankStartTime(), "MM/dd");
            String endDate = DateUtils.formatTime(phaseResponse.getRankEndTime(), "MM/dd");
            // Each phase gives a title such as "第5期排行(MM/dd - MM/dd)", with the rank number and
            // the formatted start and end dates.
            String title = "第" + phaseResponse.getRankNum() + "期排行(" + startDate + " - " + endDate + ")";
            phaseTitles.add(title);
            // The header text is set only while it is empty, so the first phase's title becomes
            // the initial label and later calls do not overwrite a confirmed choice.
            if (date_screening != null && StringUtils.isEmpty(date_screening.getText().toString())) {
                date_screening.setText(title);
            }
        }
    }

    @Override
    public void showRecSubArticles(ArrayList<RecSubColumn.RecSubsArticlesBean> recSubsArticlesBeans) {
        if (isDetached() || !isAdded()) {
            return;
        }
        // A null result and an empty result both go to showError, which shows the same empty-state
        // view.
        if (recSubsArticlesBeans == null) {
            showError("");
            return;
        }
        if (recSubsArticlesBeans.size() == 0) {
            showError("");
            return;
        }
        // The field is replaced by the caller's list; the adapter receives this list as well.
        this.articles = recSubsArticlesBeans;
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }
        if (list_layout != null && list_layout.getVisibility() != View.VISIBLE) {
            list_layout.setVisibility(View.VISIBLE);
        }
        adapter.setArticles(articles);

    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        if (isDetached() || !isAdded()) {
            return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂时还没有内容");
        list_layout.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty or error view retries the list for the current rankId.
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.loadRankList(sourceType, rankId);
                }
                break;
        }
    }

    /**
     * 选择日期弹窗
     */
    private void showScreeningDialog(final ArrayList<String> dates, String dialogTitle) {
        // With no titles there is nothing to choose, so no dialog is built.
        if (dates == null || dates.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = getLayoutInflater().inflate(R.layout.view_sub_ranking_screening_dialog_layout, null);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        Display d = activity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The height is applied after show(), and it overrides the WRAP_CONTENT height set on the
        // window above.
        dialogParams.height = (int) (d.getHeight() * 0.3); // 高度设置为屏幕的0.3

        dialog.getWindow().setAttributes(dialogParams);

        final TypefaceTextView cancel = (TypefaceTextView) inflate.findViewById(R.id.dialog_cancel);
        final TypefaceTextView contain = (TypefaceTextView) inflate.findViewById(R.id.dialog_ok);
        final WheelView wv = (WheelView) inflate.findViewById(R.id.wheelListview);
        TypefaceTextView dialog_title = inflate.findViewById(R.id.dialog_title);
        dialog_title.setText(dialogTitle);
        contain.setTextColor(themeTextColor);
        wv.setOffset(1);
        wv.setItemsStringData(dates);
        // A pending pick wins over the stored start. For example, confirming index 2 leaves
        // selectedPhaseIndex at 2, so the next dialog opens on 2; after a cancel it is -1 and the
        // stored 2 is used.
        defaultPhaseIndex = (selectedPhaseIndex == -1) ? defaultPhaseIndex : selectedPhaseIndex;
        // If the title list is now shorter than the remembered index, the wheel starts at the
        // first item.
        if (dates.size() > defaultPhaseIndex) {
            wv.setSeletion(defaultPhaseIndex);
        } else {
            wv.setSeletion(0);
        }

        wv.setOnWheelViewListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The reported index is shifted down by one before it is stored, so a reported 1
                // becomes phase index 0.
                selectedIndex = selectedIndex - 1;
                selectedPhaseIndex = selectedIndex;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A cancel clears the pending pick, but a touch outside the dialog dismisses it
                // without clearing the pick.
                selectedPhaseIndex = -1;
            }
        });
        contain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The label and the request are guarded separately; each update happens only when
                // the index is inside the list it reads.
                if (date_screening != null && selectedPhaseIndex >= 0 && selectedPhaseIndex < phaseTitles.size()) {
                    String title = phaseTitles.get(selectedPhaseIndex);
                    date_screening.setText(title);
                }
                if (presenter != null && selectedPhaseIndex >= 0 && selectedPhaseIndex < phases.size()) {
                    // The phase's numeric id is turned into a string and stored, so later retries
                    // use the same phase.
                    rankId = phases.get(selectedPhaseIndex).getRankID() + "";
                    presenter.loadRankList(sourceType, rankId);
                }
            }
        });

        //添加监听
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AnimUtils.animateIcon(down_icon, true, 300);

            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the fragment is destroyed, not when its view is
        // destroyed.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
