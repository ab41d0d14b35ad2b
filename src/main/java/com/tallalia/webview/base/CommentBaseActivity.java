/*
 * Gives activities a comment bottom sheet with optional voice dictation, sends the typed text to a
 * presenter and handles the presenter's result. initParams stores the launch bundle. setCommitData
 * can set a reply parent and hint. showCommentComit inflates and binds a fresh sheet, and taps
 * there go to ViewHolder.onClick. A submit tap leads to submitComment and then to
 * CommentActionPresenter.submitComment. The outcome comes back through isCommitCommentSucess,
 * which shows a toast, reports the comment and posts an event, then dismisses the sheet and resets
 * the reply data. The speeching flag and speechRecognizer are shared by startSpeech, stopSpeech,
 * the click handler and onDestroy.
 */
package com.tallalia.webview.base;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ImageUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.bean.remark;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.comment.ui.CommentBottomSheet;
import com.tallalia.webview.comment.view.CommentSubmitView;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;
import com.tallalia.webview.common.AnalyticsReporter;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Subclasses supply initWithBundle and the loading and error callbacks; the sheet, dictation and
 * submission flow live here.
 */
public abstract class CommentBaseActivity extends BaseActivity implements CommentSubmitView{
    public long startTime;
    public CommentBottomSheet mMyBottomSheetDialog;
    /**
     * Trimmed text of the most recent submission, kept so the success callback can upload it when
     * the force option is on.
     */
    String commentContent;

    /**
     * Refreshed from getAccountInfo on every submit; a null value makes the comment go out as the
     * anonymous mobile user.
     */
    public Account account = null;
    public CommentActionPresenter commitCommentPresenterIml;
    ClientInfoPresenter remarkPresenter;

    /**
     * parentId and hint come from setCommitData and are reset to 0 and null whenever the sheet is
     * closed or a result arrives; submitComment overwrites newsId and topic from the bundle.
     */
    private int parentId;
    private int newsId;
    private String topic;
    private String hint;

    public SoftInputManager softInputManagerComment;

    private int themeColor;
    ViewHolder viewHolder;
    private SpeechRecognizer speechRecognizer;
    private boolean speeching = false; //正在语音输入的控制
    /**
     * Created only when dictation is enabled; while it is null, tapping the start-speech button
     * does nothing.
     */
    private RxPermissions rxPermissions;

    /**
     * Launch bundle, read at submit time and in the success callback for the news id, types, topic
     * and column name.
     */
    public Bundle commitBundle;

    /**
     * The application object doubles as the theme source: themeGray 1 means gray mode, 0 means use
     * the themeColor string.
     */
    private ThemeData themeData6 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Builds the request from the current account and the launch bundle, then hands it to the
     * presenter. A logged-in user sends their uid and originName; otherwise the mobile-user string
     * is sent with uid "-2".
     */
    private void submitComment(String commentStr) {
        String uid;// 用户ID
        String user;// 用户名
        account = getAccountInfo();
        if (account != null) {
            uid = account.getUid() + "";
            user = ReaderApplication.getInstace().originName;
        } else {
            user = getString(com.tallalia.webview.R.string.base_mobile_user);
            uid = "-2";
        }
        // commitBundle must already be set by initParams; a missing int key reads as 0.
        int sourceType = commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");
        newsId = commitBundle.getInt("newsid");
        // Prefers an explicit "topic"; for example, a bundle holding only news_title "Budget"
        // sends "Budget" as the topic.
        if(commitBundle.getString("topic")!=null){
            topic = commitBundle.getString("topic");
        }else{
            topic = commitBundle.getString("news_title");
        }
        HashMap hashMap = getCommintCommentMap(parentId, newsId, topic, commentStr, sourceType, articleType, uid, user);
        commitCommentPresenterIml.submitComment(hashMap);// 评论提交
    }

    /**
     * The permission helper exists only when the dictation flag is on, and the start-speech branch
     * checks it for null.
     */
    private void initDictationPermission() {

            if (getResources().getBoolean(com.tallalia.webview.R.bool.isOpenCommitDictation)) {

                rxPermissions = new RxPermissions(CommentBaseActivity.this);
            }
    }

    /**
     * initWithBundle runs before commitBundle is assigned, so a subclass must read the argument
     * rather than the field there.
     */
    @Override
    protected void initParams(Bundle bundle) {
        initWithBundle(bundle);
        commitBundle = bundle;
    }

    protected abstract void initWithBundle(Bundle bundle);

    @Override
    public abstract void showLoading();

    @Override
    public abstract void hideLoading();

    @Override
    public abstract void showNetError();

    @Override
    public abstract void showError(String msg);

    public abstract void showException(String msg);

    /**
     * Builds the submission parameters. A parentId of 0 or below sends "-1", so the comment is
     * top-level rather than a reply. Only the topic is URL-encoded; content and user values are
     * put in as given. After encoding, "+" becomes "%20" and the chain turns "~ ! ( ) * '" back
     * into literal characters. The "*" is first changed to "%2A" and then restored by the later
     * "%2A" step. For example, "a b(c)" encodes to "a+b%28c%29" and ends as "a%20b(c)".
     */
    public HashMap getCommintCommentMap(int parentId, int newsId, String topic, String content, int sourceType, int articleType, String userId, String userName) {
        HashMap hashMap = new HashMap();
        hashMap.put("sid", getResources().getString(com.tallalia.webview.R.string.post_sid));
        hashMap.put("rootID", newsId + "");
        if (parentId > 0) {
            hashMap.put("parentID", String.valueOf(parentId));
        } else {
            hashMap.put("parentID", "-1");
        }
        hashMap.put("sourceType", sourceType + "");
        hashMap.put("articleType", articleType + "");
        hashMap.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20")
                .replaceAll("\\*", "%2A").replaceAll("%7E", "~")
                .replaceAll("%21", "!").replaceAll("%28", "(")
                .replaceAll("%29", ")").replaceAll("%2A", "*")
                .replaceAll("%27", "'"));
        hashMap.put("content", content);
        hashMap.put("userID", userId);
        hashMap.put("userName", userName);
        return hashMap;
    }

    /**
     * Added to the edit box in showCommentComit; every callback is empty, so typing triggers no
     * work here.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int i, int i2, int i3) {
        }

        public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
        }

        public void afterTextChanged(Editable edi) {
        }
    };

    /**
     * Lets subclasses know whether dictation is running, that is, whether startSpeech has run
     * without a matching stopSpeech.
     */
    public boolean getIsSpeeching(){
        return speeching;
    }

    /**
     * Presenter callback for a submit. On success the toast depends on auditStatus: 1 gives the
     * no-audit message and any other value gives the plain success message. Then come the subclass
     * hook, a CommentMsg event, behavior and statistics reporting, and an optional remark upload.
     * On failure the server message is shown, or the generic failure text if it is empty. In both
     * cases the sheet is dismissed and the reply data reset.
     */
    @Override
    public void isCommitCommentSucess(String feedBackMsg, boolean isSuccess, int auditStatus) {
        if (isSuccess) {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), auditStatus != -1 && auditStatus == 1 ?
                    getResources().getString(com.tallalia.webview.R.string.commit_success_noAudit) : getResources().getString(com.tallalia.webview.R.string.commit_success));
            onCommentCommitted(true, auditStatus);
            EventBus.getDefault().post(new CommentMsg(feedBackMsg,auditStatus));
            // The "3" behavior is recorded only when the app reports a login and this activity
            // resolved an account at submit time.
            if (ReaderApplication.getInstace().isLogins && account != null) {
                UserInfoManager.getInstance().commitBehavior("3", commitBundle.getInt("newsid") + "");
            }
            // With the force option on, the news id and the stored comment text are sent as a
            // "news_comment" event; the presenter is created lazily and reused.
            if (ReaderApplication.getInstace().getResources().getBoolean(com.tallalia.webview.R.bool.isOpenForce)) {
                if (null == remarkPresenter) {
                    remarkPresenter = new ClientInfoPresenter();
                }
                long cTime = System.currentTimeMillis() / 1000L;
                remark remark = new remark();
                remark.news_id = newsId + "";
                remark.comment = commentContent;
                String eventName = "news_comment";
                String json = JsonUtils.toJson(remark);

                remarkPresenter.upload(eventName, json);
            }
            StatisticsReporter.getInstance(readApp).trackCommentSuccess();
            AnalyticsReporter.getInstance().reportArticleComment(commitBundle.getString("columnFullName"), "" + commitBundle.getInt("newsid"));

        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isEmpty(feedBackMsg) ? getResources().getString(com.tallalia.webview.R.string.commit_fail) : feedBackMsg);
        }
        // runOnUiThread runs the dismiss and reset on the main thread, immediately if the callback
        // is already on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismiss();
                parentId = 0;
                newsId = 0;
                topic = null;
                hint = null;
            }
        });
    }



    /**
     * Inner, not static, so its click handler can read and reset the activity's dictation flag,
     * reply data, soft-input manager and sheet; ButterKnife fills it through the generated
     * binding.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        @BindView(R.id.bottom_new_style_layout)
        RelativeLayout bottom_new_style_layout;//新风格的UI
        @BindView(R.id.bottom_speech_layout)
        LinearLayout bottom_speech_layout;//语音布局
        @BindView(R.id.btn_key)
        ImageView btn_key;//键盘
        @BindView(R.id.btn_speech)
        ImageView btn_speech;//语音按钮
        @BindView(R.id.right_bottom_submit)
        TypefaceTextView right_bottom_submit;//提交按钮
        @BindView(R.id.btn_start_speech)
        ImageView btn_start_speech;//语音开始或者暂停
        @BindView(R.id.tv_start_speech)
        TypefaceTextView tv_start_speech;//语音开始或者暂停的文字
        @BindView(R.id.speech_bo)
        ImageView speech_bo;//语音输入中显示的图标
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One handler for all eight clickable views, told apart by view id.
         */
        @OnClick({R.id.btn_speech, R.id.btn_key, R.id.comment_init_edit, R.id.right_bottom_submit, R.id.btn_start_speech, R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment_btn_left:   // 左键
                    // Dictation is stopped first, so recognizer results no longer write into the
                    // edit box after the sheet closes.
                    if (speeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                    softInputManagerComment.hide();
                    mMyBottomSheetDialog.dismiss();
                    // Clears the reply target so the next sheet opens as a plain comment unless
                    // setCommitData is called again.
                    parentId = 0;
                    newsId = 0;
                    topic = null;
                    hint = null;
                    break;
                case R.id.comment_btn_right:  // 右键
                case R.id.right_bottom_submit:  // 右键
                    // Nothing happens unless the login check passes, including stopping dictation
                    // and hiding the keyboard.
                    if (LoginChecker.check()) {
                    if (speeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                    softInputManagerComment.hide();
                    String commentStr = commentInitEdit.getText().toString().trim();
                    if (!commentStr.equals("")) {
                        // The minimum is checked on the trimmed text, which is also the text
                        // submitted.
                        if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && commentStr.length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                            // Example: with the limit on and a size of 5, "abc" (3 characters)
                            // shows this toast and returns without submitting, so the sheet stays
                            // open.
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                            return;
                        }

                        // Saved before submitting so the success callback can include the text in
                        // its remark upload.
                        commentContent = commentInitEdit.getText().toString().trim();
                        submitComment(commentInitEdit.getText().toString().trim());

                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(com.tallalia.webview.R.string.comment_not_null));
                    }
                    }

                    break;
                case com.tallalia.webview.R.id.comment_init_edit://点击edit 的时候保证语音是暂停中
                    // Tapping the text box ends dictation and brings back keyboard mode: the
                    // speech button is shown and the key button and speech panel are hidden.
                    stopSpeech(speech_bo, tv_start_speech);
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    break;
                case com.tallalia.webview.R.id.btn_speech:// 由键盘转语音
                    btn_speech.setVisibility(View.GONE);
                    btn_key.setVisibility(View.VISIBLE);
                    bottom_speech_layout.setVisibility(View.VISIBLE);
                    // In gray theme the speech icons are desaturated to match the rest of the
                    // sheet.
                    if (themeData6.themeGray == 1) {
                        ImageUtils.applyGrayFilter(speech_bo);
                        ImageUtils.applyGrayFilter(btn_start_speech);
                    }
                    // Hides the keyboard so the speech panel takes its place; dictation starts
                    // only after a separate tap on the start button.
                    InputMethodManager  imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(commentInitEdit.getWindowToken(), 0);
                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case com.tallalia.webview.R.id.btn_key:// 由语音转键盘
                    btn_speech.setVisibility(View.VISIBLE);
                    btn_key.setVisibility(View.GONE);
                    bottom_speech_layout.setVisibility(View.GONE);
                    // Focus is requested before asking for the keyboard; flag 1 is
                    // InputMethodManager.SHOW_IMPLICIT.
                    commentInitEdit.requestFocus();
                    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.showSoftInput(commentInitEdit, 1);

                    stopSpeech(speech_bo, tv_start_speech);
                    break;
                case com.tallalia.webview.R.id.btn_start_speech:  // 点击开始和暂停语音
                    if (speeching) {
                        stopSpeech(speech_bo, tv_start_speech);
                    } else {
                        // Null when dictation is disabled, because initDictationPermission created
                        // no helper.
                        if (rxPermissions == null) {
                            return;
                        }
                        // Asks for microphone access each time; a grant starts dictation, a denial
                        // shows a toast, and completion or errors are ignored.
                        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                                .subscribe(new rx.Observer<Boolean>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(Boolean granted) {
                                        if (granted) {
                                            // 已经获取权限
                                            startSpeech(speech_bo, tv_start_speech, commentInitEdit);
                                        } else {
                                            // 未获取权限
                                            ToastUtils.show(context, getString(com.tallalia.webview.R.string.picture_audio));
                                        }
                                    }
                                });
                    }
                    break;
            }
        }
    }

    /**
     * Each call inflates a new layout, ViewHolder, soft-input manager and bottom sheet, replacing
     * the previous ones. The theme color is gray when themeGray is 1, the parsed themeColor when
     * it is 0, and the resource theme color otherwise. With dictation on, the lower bar with
     * speech and submit buttons is shown and the header submit button is hidden. The hint set by
     * setCommitData is applied only when canChagne is true.
     */
    public void showCommentComit(boolean canChagne) {
        initDictationPermission();
        LinearLayout bottom_bar = (LinearLayout) LayoutInflater.from(this).inflate(com.tallalia.webview.R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(bottom_bar);
        if (themeData6.themeGray == 1) {
            themeColor = getResources().getColor(com.tallalia.webview.R.color.one_key_grey);
        } else if (themeData6.themeGray == 0 ){
            themeColor = Color.parseColor(themeData6.themeColor);
        } else {
            themeColor = getResources().getColor(com.tallalia.webview.R.color.theme_color);
        }

        ViewUtils.applyThemeColor(viewHolder.commentInitEdit, themeColor);
        // 语音开关控制
        if (context.getResources().getBoolean(R.bool.isOpenCommitDictation)) {
            viewHolder.bottom_new_style_layout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the header button's space in the layout; submitting then goes
            // through right_bottom_submit, which shares the same click case.
            viewHolder.commentBtnRight.setVisibility(View.INVISIBLE);


            viewHolder.commentInitEdit.setFocusable(true);
            viewHolder.commentInitEdit.setFocusableInTouchMode(true);
            viewHolder.commentInitEdit.requestFocus();

        } else {
            viewHolder.bottom_new_style_layout.setVisibility(View.GONE);
            viewHolder.commentBtnRight.setVisibility(View.VISIBLE);
        }

        if (canChagne) {
            viewHolder.commentInitEdit.setHint(this.hint);
        }

        viewHolder.commentInitEdit.addTextChangedListener(textWatcher);
        softInputManagerComment = SoftInputManager.create(viewHolder.commentInitEdit);
        mMyBottomSheetDialog = new CommentBottomSheet(context, bottom_bar, viewHolder.bottom_sheet_dialog_layout);
        if (DeviceUtils.isSupported()) {
            // Posting defers focus and keyboard display until the edit box has been attached and
            // laid out; on devices that fail the check the keyboard is not opened automatically.
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    //获取焦点
                    viewHolder.commentInitEdit.requestFocus();
                    softInputManagerComment.show();
                }
            });
        }
    }

    //评论提交成功之后处理
    protected void onCommentCommitted(boolean isSuccess, int auditStatus) {

    }

    /**
     * Sets up a reply: a parentId above 0 makes the submission a reply, and the hint shows only if
     * showCommentComit is called with canChagne true. Submission uses newsId and topic from the
     * bundle, not these values.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
    }

    //开始语音识别
    public void startSpeech(final ImageView speech_bo, final TypefaceTextView tv_start_speech, final TypefaceEditText commentInitEdit) {
        // The flag is set before the recognizer exists, so a second tap on the start button goes
        // to stopSpeech.
        speeching = true;
        speech_bo.setVisibility(View.VISIBLE);
        tv_start_speech.setText("语音输入中...点击暂停");
        // A new recognizer is created on each start and destroyed by stopSpeech; the init callback
        // only logs its code.
        speechRecognizer = SpeechRecognizer.createRecognizer(CommentBaseActivity.this, new InitListener() {
            @Override
            public void onInit(int i) {
                Logger.debug("speech", "init : " + i);
            }
        });
        speechRecognizer.setParameter("cloud_grammar", null);
        speechRecognizer.setParameter("subject", null);
        // 设置返回结果格式
        speechRecognizer.setParameter("result_type", "plain");

        // 设置引擎
        speechRecognizer.setParameter("engine_type", "cloud");
        // The cached language choice is matched case-insensitively; for example, "EN_US" selects
        // English, while empty or any other value falls back to zh_cn.
        String ddd = mCache.getAsString("cache_speech_lanauage");
        if(!StringUtils.isEmpty(ddd)&&ddd.equalsIgnoreCase("zh_cn")){
            speechRecognizer.setParameter("language", "zh_cn");
        }else if(!StringUtils.isEmpty(ddd)&&ddd.equalsIgnoreCase("en_us")){
            speechRecognizer.setParameter("language", "en_us");
        }else{
            speechRecognizer.setParameter("language", "zh_cn");
        }
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");

        // Leading-silence limit, in milliseconds like vad_eos below.
        speechRecognizer.setParameter("vad_bos", "2000");
        // 设置后端点（后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，
// 自动停止录音）
        speechRecognizer.setParameter("vad_eos", "3000");
        speechRecognizer.setParameter("asr_ptt", "1");
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onBeginOfSpeech() {
                Logger.debug("speech", "onBeginOfSpeech");
            }

            @Override
            public void onEndOfSpeech() {
                Logger.debug("speech", "onEndOfSpeech");
            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean b) {
                Logger.debug("speech", "onResult : boolean :" + b + "----" + recognizerResult.getResultString());
                try {
                    // Each result is appended to the trimmed current text, and the cursor moves to
                    // the end; for example, "你好 " plus "世界" gives "你好世界".
                    commentInitEdit.setText(commentInitEdit.getText().toString().trim() + recognizerResult.getResultString());
                    commentInitEdit.setSelection(commentInitEdit.getText().toString().trim().length());
                    // A true flag marks the final result, which ends dictation and resets the
                    // controls.
                    if (b) {
                        stopSpeech(speech_bo, tv_start_speech);
                    }
                } catch (Exception e) {
                    // Any failure while writing the text also ends dictation, so the controls do
                    // not stay in recording mode.
                    e.printStackTrace();
                    stopSpeech(speech_bo, tv_start_speech);
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                Logger.debug("speech", "onError : " + speechError.toString());
                // Recognition errors end dictation, so the user must tap start again.
                stopSpeech(speech_bo, tv_start_speech);
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
                Logger.debug("speech", "onEvent");
            }

            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
                Logger.debug("speech", "onVolumeChanged : " + i);
            }
        });
    }
    /**
     * Cleans up only while dictation is running; after stopSpeech the recognizer has already been
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen during dictation ends the recognizer too.
        if (speeching && speechRecognizer != null) {
            speeching = false;
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }

    //停止语音识别
    public void stopSpeech(ImageView speech_bo, TypefaceTextView tv_start_speech) {
        // Called from many paths even when not dictating; it always clears the flag, hides the
        // indicator and resets the label, and touches the recognizer only if one has been created.
        speeching = false;
        speech_bo.setVisibility(View.GONE);
        tv_start_speech.setText("点击开始");
        if (speechRecognizer != null) {
            speechRecognizer.stopListening();
            speechRecognizer.destroy();
        }
    }
}
