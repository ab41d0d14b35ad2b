/*
 * Hosts one of two fragments in the my_political_list container, chosen from launch arguments.
 * When isAskQuesPolitical is true it shows a question form; otherwise it shows a list fragment for
 * a column. initParams copies the bundle into fields, initViews resolves the theme color and
 * builds two layered backgrounds, and initData reads the account uid and calls showFragment.
 * showFragment passes the stored fields on as fragment arguments, so it depends on initParams
 * having filled them. In question mode the toolbar's right-hand button becomes a submit button
 * that forwards to the fragment.
 */
package com.tallalia.webview.political.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.founder.common.util.DeviceUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity extends BaseActivity {

    /**
     * Right-hand toolbar button; only question mode makes it visible and wires up a listener.
     */
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    @BindView(R.id.my_political_list)
    FrameLayout my_political_list;
    private AskPoliticalParentFragment askPoliticalFragment;
    private AskQuestionFragment askQuestionFragment;
    private String columnName;
    private int themeColor;
    private NewColumn column;
    private boolean isMyPolitical;
    private boolean isAskQuestion;
    /**
     * Passed through unchanged to AskQuestionFragment; getInt yields 0 when the key is absent from
     * the bundle, and agreement behaves the same.
     */
    private int anonymous;
    private int agreement;

    private LayerDrawable tintedBackground;
    private LayerDrawable greyBackground;

    /**
     * Stays "-1" unless initData finds a logged-in account, then holds that account's uid as text.
     */
    private String uid = "-1";
    /**
     * The cast assumes the application context object is a ThemeData.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Each call creates a new fragment and replaces whatever the container holds. The submit
     * listener reads the askQuestionFragment field when clicked, so it reaches the fragment
     * created by the latest call.
     */
    private void showFragment() {
        if (isAskQuestion) {
            askQuestionFragment = new AskQuestionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("anonymous", anonymous);
            bundle.putInt("agreement", agreement);
            askQuestionFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, askQuestionFragment).commit();

            // Only this branch changes the right button; the list branch leaves it as the layout
            // defines it.
            img_right_galley.setVisibility(View.VISIBLE);
            img_right_galley.setText(getResources().getString(R.string.submit));
            img_right_galley.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askQuestionFragment.submit();
                }
            });
        } else {
            askPoliticalFragment = new AskPoliticalParentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("columnName", columnName);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            askPoliticalFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.my_political_list, askPoliticalFragment).commit();
        }
    }

    @Override
    protected String getTitleText() {
        // Null when the launch bundle had no columnName, since getString returns null for a
        // missing key.
        return columnName;
    }

    @Override
    protected void initParams(Bundle parms) {
        columnName = parms.getString("columnName");
        column = (NewColumn) parms.getSerializable("column");
        // Both flags default to false, so a bundle without them opens the list fragment.
        isMyPolitical = parms.getBoolean("isMyPolitical",false);
        isAskQuestion = parms.getBoolean("isAskQuesPolitical",false);
        anonymous = parms.getInt("anonymous");
        agreement = parms.getInt("agreement");
    }

    @Override
    protected void initViews() {
        // Adding and then clearing the translucent-status flag leaves it off, while system-bar
        // background drawing is switched on, so the window paints its own status bar color.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // themeGray 1 forces the grey resource, 0 parses the configured color string, and any
        // other value uses the default theme_color resource.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();

        ShapeDrawable coloredDrawable = new ShapeDrawable();
        coloredDrawable.getPaint().setStyle(Paint.Style.FILL);
        coloredDrawable.getPaint().setColor(themeColor);

        ShapeDrawable greyDrawable = new ShapeDrawable();
        greyDrawable.getPaint().setStyle(Paint.Style.FILL);
        greyDrawable.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

        ShapeDrawable whiteDrawable = new ShapeDrawable();
        whiteDrawable.getPaint().setStyle(Paint.Style.FILL);
        whiteDrawable.getPaint().setColor(getResources().getColor(R.color.white));

        Drawable[] coloredDrawables = new Drawable[]{coloredDrawable, whiteDrawable};
        Drawable[] greyDrawables = new Drawable[]{greyDrawable, whiteDrawable};

        // Layer 1 (white) is inset 2 px from the bottom over layer 0, so only a 2-px strip of the
        // lower layer shows through. That strip is a theme-colored underline here and a grey one
        // in greyBackground.
        tintedBackground = new LayerDrawable(coloredDrawables);
        tintedBackground.setLayerInset(0, 0, 0, 0, 0); //外边框大小
        tintedBackground.setLayerInset(1, 0, 0, 0, 2); //内边框大小

        greyBackground = new LayerDrawable(greyDrawables);
        tintedBackground.setLayerInset(0, 0, 0, 0, 0);
        greyBackground.setLayerInset(1, 0, 0, 0, 2);

    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        showFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        return R.layout.activity_my_political;
    }

    /**
     * Connectivity changes get no reaction on this screen.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
