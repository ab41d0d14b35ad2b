/*
 * Hosts an ActivitesViewPagerFragment in frame_layout under a custom top bar, which is sized to
 * sit below a see-through status bar and colored from the app's theme data. The fragment is
 * created in initViews with the argument activites_ismine set to "1". Two header tabs, top_v1 and
 * top_v2, go through onViewClicked to checkViewPager, which moves the underline and asks the
 * fragment to change page. Until initViews creates the fragment, tab changes only move the
 * underline. showError swaps the fragment area for the error layout.
 */
package com.tallalia.webview.activites.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.wang.avi.AVLoadingIndicatorView;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.activites.ActivitesViewPagerFragment;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.util.DensityUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.ScreenUtils;
import com.tallalia.webview.widget.TypefaceTextView;

public class MyActivitesContainerActivity extends BaseActivity {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.template_loading_av)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.top_v1)
    TextView topV1;
    @BindView(R.id.top_v2)
    TextView topV2;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Set in initViews; checkViewPager skips the page switch while it is still null.
     */
    private ActivitesViewPagerFragment viewPagerFragment;
    private ThemeData theme;
    @BindView(R.id.v1_line)
    ImageView v1_line;
    @BindView(R.id.v2_line)
    ImageView v2_line;
    /**
     * Resolved in initData from theme.themeGray and applied to the loading indicator and the top
     * bar.
     */
    int themeColor;

    public MyActivitesContainerActivity() {
        // ReaderApplication.applicationContext must already hold a ThemeData when the activity is
        // constructed, or the cast throws ClassCastException; a null value leaves theme null and
        // later theme.themeGray reads throw NullPointerException.
        theme = (ThemeData) ReaderApplication.applicationContext;
    }
    /**
     * i equal to 0 selects the first tab; any other value, negatives included, selects the second.
     * INVISIBLE keeps the hidden underline's layout space. The same i is passed to the fragment
     * unchanged.
     */
    public void checkViewPager(int i){
        if (i==0){
            topV1.setTextColor(Color.WHITE);
            topV2.setTextColor(Color.WHITE);
            v1_line.setVisibility(View.VISIBLE);
            v2_line.setVisibility(View.INVISIBLE);
        }else {
            topV2.setTextColor(Color.WHITE);
            topV1.setTextColor(Color.WHITE);
            v2_line.setVisibility(View.VISIBLE);
            v1_line.setVisibility(View.INVISIBLE);
        }
        if (viewPagerFragment!=null){
            viewPagerFragment.setCurrentPosition(i,false);
        }
    }
    /**
     * Network changes are not acted on by this screen.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getThemeRes() {
       return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activites_container_layout;
    }

    @Override
    protected void initViews() {
        ScreenUtils.applyStatusBarDarkMode(this);
        if (DeviceUtils.supportsTransparentStatusBar()) {
            // Lets the layout draw behind the status bar; the top bar's padding set below keeps
            // its content clear of it.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        int statusHight = ScreenUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        // Height is the 46dp bar plus the status bar, with the status bar height also as top
        // padding, so the content keeps 46dp. Example: if dp2px gives 138 and the status bar is
        // 72px, the bar is 210px tall with 72px of it padding.
        params.height = DensityUtils.dp2px(context, 46.0F) + statusHight;
        topLayout.setLayoutParams(params);
        topLayout.setPadding(0, statusHight, 0, 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        viewPagerFragment = new ActivitesViewPagerFragment();
        // The fragment receives activites_ismine = "1" through its arguments, which are set before
        // the transaction adds it.
        bundle.putString("activites_ismine", "1");
        viewPagerFragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, viewPagerFragment);
        // commitAllowingStateLoss does not throw if the activity's state is already saved, but
        // then this replace can be lost when the activity is restored from that state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // themeGray 1 picks the grey color, 0 parses theme.themeColor (Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse), and any other value falls back to
        // the theme_color resource.
        if (theme.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            themeColor = Color.parseColor(theme.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        loadingView.setIndicatorColor(themeColor);
        topLayout.setBackgroundColor(themeColor);
        topV1.setTextColor(Color.WHITE);
        back_img.setColorFilter(Color.WHITE);
        v1_line.setBackgroundColor(Color.WHITE);
        v2_line.setBackgroundColor(Color.WHITE);
        // The cast holds because setBackgroundColor just left a ColorDrawable on v1_line; both
        // lines then get this one drawable object, so a later change to it shows on both.
        ColorDrawable background = (ColorDrawable) v1_line.getBackground();
        background.setColor(Color.WHITE);
        v1_line.setBackground(background);
        v2_line.setBackground(background);
    }

    @Override
    protected void initParams(Bundle parms) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String getTitleText() {
        return null;
    }


    /**
     * back_layout closes the screen and the two tabs map to pages 0 and 1; any other id falls to
     * the default branch and does nothing.
     */
    @OnClick({R.id.back_layout,R.id.top_v1,R.id.top_v2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.top_v1:
                checkViewPager(0);
                break;
            case R.id.top_v2:
                checkViewPager(1);
                break;
            default:
                break;
        }
    }

    /**
     * true hides the fragment area with GONE and shows the error layout, greying the error icon
     * when themeGray is 1; false restores the visibility but leaves any grey filter on the icon.
     */
    public void showError(boolean isError) {
        if (isError) {
            layoutError.setVisibility(View.VISIBLE);
            if (theme.themeGray == 1) {
                ImageUtils.applyGrayFilter(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }
}
