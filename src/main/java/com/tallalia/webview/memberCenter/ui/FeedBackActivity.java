/*
 * Screen where a user types feedback text and posts it as a form request. initViews picks a theme
 * color and paints the submit button and editor with it, and initData attaches a watcher that
 * shows the live character count. Tapping submit trims the text, checks it and posts it with a
 * configured sid. The isSubmitting flag is set before the request and cleared in its callbacks;
 * while it is set, the back button, back key and toolbar home item show a "submitting" toast
 * instead of leaving. Otherwise, leaving with text in the editor goes through cancelAction, and
 * with an empty editor the screen finishes at once.
 */
package com.tallalia.webview.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.base.BaseActivity;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.BitmapUtils;
import com.tallalia.webview.util.NetworkUtils;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack; // 返回按钮
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;

    /**
     * True from just before the post until onSuccess or onError runs; while true, all three back
     * paths refuse to close the screen.
     */
    private boolean isSubmitting = false; // 正在提交
    private String feedbackContent;
    private String userId;
    private String userName;
    private String imei;
    private int themeColor;
    /**
     * Nothing in this class assigns it; while it is null, submitFeedback uses user id "0" and the
     * generic mobile-user name.
     */
    public Account account = null;
    /**
     * Cast of the application context; supplies themeGray and themeColor, which decide this
     * screen's color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected String getTitleText() {
        return getString(R.string.voice_replay);
    }

    @Override
    protected int getThemeRes() {
        return R.style.MyAppTheme;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {

    }

    @Override
    protected void initViews() {

        if (DeviceUtils.canTintStatusBar()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setSwipeBackEnable(false);
        // themeGray 1 selects the grey resource, 0 parses the configured themeColor string (e.g.
        // "#1E88E5" gives that RGB color), and any other value falls back to the default theme
        // color resource.
        if(themeData.themeGray == 1){
            themeColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            themeColor = Color.parseColor(themeData.themeColor);
        }else{
            themeColor = getResources().getColor(R.color.theme_color);
        }

        setStatusBarThemeColor();

        // Normal-state background is a solid rounded rectangle with corner radius 15 and a 1 px
        // border, both in the theme color. createSelector receives the same pressed drawable for
        // its three other arguments.
        GradientDrawable drawableOK = new GradientDrawable();
        drawableOK.setColor(themeColor);
        drawableOK.setCornerRadius((float) 15);
        drawableOK.setStroke(1, themeColor);
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.createSelector(this, drawableOK,
                R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        ViewUtils.applyThemeColor(edtFeedbackContent, themeColor);
    }

    @Override
    protected void initData() {

        // 意见反馈EditText
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示字数，超过1000字时标红
                tvFeedbackWordnum.setText(s.length() + "");

                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void onBackPressed() {

        // Same decision as onKeyDown and the home menu item: block while posting, go through
        // cancelAction when text is present, otherwise finish.
        if (isSubmitting) {
            // 正在提交数据
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
        } else {
            // Compares the untrimmed text, so an editor holding only spaces still goes through
            // cancelAction rather than finishing.
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // Finishes directly, without the submitting or unsaved-text checks that the back paths
        // apply.
        finish();
    }

    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submitFeedback(); // 提交反馈
                break;
            default:
                break;
        }
    }

    // 点击确认按钮上传意见反馈
    private void submitFeedback() {
        // Trimmed so that surrounding whitespace neither counts toward the 1000 limit nor lets a
        // blank entry pass checkContent.
        feedbackContent = edtFeedbackContent.getText().toString().trim();

        // 初始化用户id和用户名和手机IMEI
        if (account != null) {
            // 已登录
            userId = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        } else {
            userId = "0";
            userName = getString(R.string.base_mobile_user);
        }
        imei = BaseActivity.getIMEI(context);

        // The keyboard is hidden and the flag set only after validation; a failed check leaves the
        // flag false so the user can edit and retry.
        if (checkContent()) {
            // 隐藏键盘
            hideKeyboard(edtFeedbackContent);

            HashMap<String, String> map = new HashMap<String, String>();
            // Only sid and content go into the form map.
            map.put("sid", getResources().getString(R.string.post_sid));
            map.put("content", feedbackContent);
            // Set before posting so a back press during the request is blocked; postFeedback's
            // callbacks reset it.
            isSubmitting = true;
            postFeedback(getFeedbackUrl(), map);
        }
    }

    private void postFeedback(String url, HashMap map) {
        // A JSON body with success true shows a success toast and finishes the screen. success
        // false or unparsable JSON shows the upload-failure toast, and a null or empty body shows
        // nothing.
        RequestManager.getInstance().postFormRequest(url, map, new RequestCallback<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                // Cleared first so every onSuccess outcome, including a null or empty body,
                // re-enables the back paths.
                isSubmitting = false;
                Logger.d(activityName, activityName + "-postSubmitFeedback-onSuccess-" + json);
                if (json != null && !json.equals("")) {

                    // 结果数据
                    JSONObject jsonObj;
                    try {
                        jsonObj = new JSONObject(json);
                        // getBoolean throws JSONException when "success" is missing or not
                        // convertible to a boolean, which lands in the catch with the failure
                        // toast.
                        boolean success = jsonObj.getBoolean("success");
                        if (success) {
                            // 提交成功=完成当前Activity
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.ask_feedback_submint_success));
                            finish();
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                        }
                    } catch (JSONException e) {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                    }

                    isSubmitting = false;
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.upload_fail_replay));
                Logger.d(activityName, activityName + "-postSubmitFeedback-onFail-" + msg);
                isSubmitting = false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back key event (repeat count 0) and consumes it by returning true
        // in every branch; repeats and other keys go to the superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (isSubmitting) {
                // 正在提交数据
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));

            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; for items other than home it still calls super but drops
        // its result.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isSubmitting) {
                    // 正在提交数据
                    ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.baoliao_now_tijiao));
                } else {
                    if (!edtFeedbackContent.getText().toString().equals("")) {
                        cancelAction();
                    } else {
                        finish();
                    }
                }
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        return true;
    }

    /**
     * Validates the trimmed feedbackContent. Empty text shows the "enter content" toast, and more
     * than 1000 characters shows the limit toast; for example, 1000 passes and 1001 fails.
     */
    private boolean checkContent() {

        if (StringUtils.isEmpty(feedbackContent)) {
            ToastUtils.show(context, getString(R.string.input_replay_content));
            return false;
        }
        if (feedbackContent.length() > 1000) {
            ToastUtils.show(context, getString(R.string.input_replay_content_almit));
            return false;
        }

        return true;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // Uses the given view's window token, with flags 0, to close the soft keyboard before the
        // request starts.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private String getFeedbackUrl() {
        return "https://h5.example/api/feedBack?";
    }


}
