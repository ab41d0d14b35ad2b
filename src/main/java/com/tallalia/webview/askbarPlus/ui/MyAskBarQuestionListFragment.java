/*
 * Shows the user's own questions in a pull-to-refresh list with a load-more footer. The first page
 * arrives through the fragment arguments, so no request is made when the fragment is created;
 * later pages are requested through the presenter from onMyRefresh and onMyGetBootom. Those
 * methods set refreshing2 or loadingMore before each request. getMyAskBarQuestionList then reads
 * these flags to replace or extend questionList, advance page and decide whether the footer stays.
 */
package com.tallalia.webview.askbarPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarPlusListPresenter;
import com.tallalia.webview.askbar.view.MyAskBarQuestionView;
import com.tallalia.webview.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.tallalia.webview.askbarPlus.bean.MyAskBarQuestionBean;
import com.tallalia.webview.base.ButterKnifeFragment;
import com.tallalia.webview.base.FooterListFragment;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarQuestionListFragment extends FooterListFragment implements MyAskBarQuestionView, FooterListFragment.ListCallback {

    @BindView(R.id.lv_my_askbar_questions)
    ListViewOfNews lvMyAskbarQuestions;
    @BindView(R.id.ll_my_askbar_plus_no_data)
    View llMyAskbarPlusNoData;
    @BindView(R.id.iv_my_askbar_plus_no_data)
    ImageView errorIv;

    private AskBarPlusListPresenter presenter;
    private MyAskBarQuestionListAdatper adapter;
    /**
     * Set in initViews to the account id, or -1 when there is no account.
     */
    private String uid;
    private List<MyAskBarQuestionBean.ListEntity> questionList= new ArrayList<>();
    private boolean refreshing2 = false;
    private boolean loadingMore = false;
    /**
     * Next page to request. It starts at 1 because page 0 comes from the activity, and onMyRefresh
     * resets it to 0.
     */
    private int page = 1;
    private ThemeData theme=(ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isBottomLoadEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Replaces the field's list with the one the activity stored under this key; the adapter
        // built in initViews shows this list.
        questionList= (List<MyAskBarQuestionBean.ListEntity>) arguments.getSerializable("my_askbar_question_list_data");
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindList(lvMyAskbarQuestions,this);

        if (loadAccount() != null)
            uid=loadAccount().getUid()+"";
        else
            uid = "-1";

        presenter =new AskBarPlusListPresenter(context,this);
        adapter=new MyAskBarQuestionListAdatper(context,questionList);
        lvMyAskbarQuestions.setAdapter(adapter);

        // With no initial questions, the no-data view is shown instead of the list.
        llMyAskbarPlusNoData.setVisibility((questionList!=null&&questionList.size()>0)?View.GONE:View.VISIBLE);
        lvMyAskbarQuestions.setVisibility((questionList!=null&&questionList.size()>0)?View.VISIBLE:View.GONE);
        // In grey mode the empty-state image is desaturated and the list's loading color is grey;
        // otherwise the configured theme color string is parsed.
        if(theme.themeGray==1){
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter f  = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(f);
            lvMyAskbarQuestions.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyAskbarQuestions.setLoadingColor(Color.parseColor(theme.themeColor));
        }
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
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list) {
        if (list != null && list.size() > 0) {
            page++;
            if (refreshing2) {
                questionList.clear();
                questionList.addAll(list);
            }  else {
                setLoadingFooter(false);
            }
            if (loadingMore) {
                questionList.addAll(list);
            }
            // 判断是否还有下面的页面了
            setLoadingFooter(list.size() >= 10);
            refreshing2 = false;
            loadingMore = false;
            adapter.notifyDataSetChanged();
        } else {
            if (refreshing2) {
                questionList.clear();
                adapter.notifyDataSetChanged();
                llMyAskbarPlusNoData.setVisibility(View.VISIBLE);
                lvMyAskbarQuestions.setVisibility(View.GONE);
            }
            setLoadingFooter(false);
        }
        lvMyAskbarQuestions.onRefreshComplete();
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

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests started from this fragment are cancelled here, since their callbacks update
        // this fragment's views.
        presenter.cancelRequests();
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing2 = false;
            loadingMore = true;
            presenter.loadQuestions(page+"",uid);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-onMyRefresh-");
            refreshing2 = true;
            loadingMore = false;
            page=0;
            presenter.loadQuestions(page+"",uid);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.network_error));
            lvMyAskbarQuestions.onRefreshComplete();
        }
    }
}
