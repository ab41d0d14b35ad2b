/*
 * Shows one system message in full. The list screen passes a MsgListBean under "bean", initData
 * uses its id and type to ask SystemMsgPresenter for the detail, and getMsgDetails fills in the
 * title, time and HTML content. A missing bean, or a returned bean with an empty id, shows the
 * error layout instead. The presenter's requests are cancelled in onDestroy.
 */
package com.tallalia.webview.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.bean.MsgListBean;
import com.tallalia.webview.activites.callback.MsgDetailView;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.systemMsg.presenter.SystemMsgPresenter;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

/**
 * Among the view callbacks only getMsgDetails does work. The loading, error and unread-list
 * callbacks are left empty.
 */
public class SystemMsgDetailsActivity extends BaseActivity implements
        MsgDetailView {
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.title)
    TypefaceTextViewInCircle title;
    @BindView(R.id.time)
    TypefaceTextViewInCircle time;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.system_left_icon)
    ImageView system_left_icon;
    private ThemeData theme = null;
    private int themeColor;
    private SystemMsgPresenter detailPresenter;
    private String userId;
    private MsgListBean msgBean;
    private String pageTag;

    {
        // The application context must be a ThemeData or this cast throws ClassCastException.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void initParams(Bundle params) {
        // When the extras lack a bean, msgBean stays null and initData shows the error layout.
        if (params != null) {
            msgBean = (MsgListBean) params.getSerializable("bean");
            if (msgBean!=null){
                pageTag = "";
            }
        }
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.canColorSystemBars()) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds itself
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBarThemeColor();
        // This uses the same colour choice as the list screen, but grey mode also applies the gray
        // filter to the system icon.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(
                    R.color.one_key_grey);
            ImageUtils.applyGrayFilter(viewErrorIv);
            ImageUtils.applyGrayFilter(system_left_icon);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(
                    R.color.theme_color);
        }
        // The toolbar title is hidden because the message title is shown in the body of the page.
        getToolbarTitle().setVisibility(View.INVISIBLE);
        detailPresenter = new SystemMsgPresenter(context, this, readApp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_msg_list_item_details_layout;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initData() {
        if(getAccountInfo() !=null){
            userId = getAccountInfo().getUid()+"";
        }
        // The request uses the id and type of the bean passed in. The full message comes back
        // through getMsgDetails.
        if(null != msgBean){
            detailPresenter.loadMsgDetail(msgBean.getId(), msgBean.getMsgType());
        }else{
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.cancelRequests();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showException(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    public void showCloseApp() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getThemeRes() {
        return R.style.TopicDetailTheme;
    }

    @OnClick({ R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the error layout is wired up here but does nothing, and no retry is made.
            case R.id.layout_error:
                break;
        }
    }

    @Override
    public void getMsgDetails(MsgListBean bean) {
        // A null result is ignored, and the screen keeps whatever it already shows.
        if (null != bean) {
            // The returned bean replaces the one passed in, so the fields shown below come from
            // the server copy.
            msgBean = bean;
            if (StringUtils.isEmpty(bean.getId())) {
                layoutError.setVisibility(View.VISIBLE);
                if (readApp.isDarkMode)
                    layoutError.setBackgroundColor(Color.parseColor("#e3e3e3"));
                else
                    layoutError.setBackgroundColor(Color.WHITE);
            } else {
                layoutError.setVisibility(View.GONE);
                title.setText(msgBean.getTitle());
                time.setText(msgBean.getTime());
                Spanned richText;
                // FROM_HTML_MODE_LEGACY is zero, so the combined flags amount to compact mode.
                // Platforms without flag support use the single-argument fromHtml instead.
                if (DeviceUtils.supportsHtmlFromFlags()) {
                    richText = Html.fromHtml(msgBean.getContent(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
                } else {
                    richText = Html.fromHtml(msgBean.getContent());
                }
                content.setText(getClickableHtml(richText));
                // LinkMovementMethod is needed so that link spans in the content respond to taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                removeHyperLinkUnderline(content);
            }
        }
    }

    @Override
    public void getUnReadIdList(ArrayList<String> unReadIds) {

    }

    @Override
    public void showError(String warningInfo) {

    }
}
