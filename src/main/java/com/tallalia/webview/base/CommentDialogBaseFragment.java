/*
 * Base fragment that builds a bottom-sheet dialog for writing a new comment or a reply, submits it
 * through a presenter and reacts to the outcome. handleArguments keeps the argument bundle, which
 * the submit paths later read for source type, article type, article id and title; setCommentArgs
 * stores the reply target. setupCommentDialog inflates the sheet, themes its edit field and
 * creates the presenter. The inner ViewHolder handles the cancel and send taps, validates the text
 * and picks the comment or reply path, each of which builds a parameter map. The presenter answers
 * through isCommitCommentSucess, which shows a toast, notifies subclasses and dismisses the sheet.
 */
package com.tallalia.webview.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.ui.CommentBottomSheet;
import com.tallalia.webview.comment.view.CommentSubmitView;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

public abstract class CommentDialogBaseFragment extends AccountLazyFragment implements CommentSubmitView {

    /**
     * Colour applied to the edit field, recomputed from the app theme on each setupCommentDialog
     * call.
     */
    private int themeColorValue;
    /**
     * Title sent with a submission; each submit path reassigns it from the bundle, and
     * buildCommentMap reads this field rather than a parameter.
     */
    private String topic;
    public CommentBottomSheet mBottomSheetDialog;
    public CommentActionPresenter commentPresenter;
    public Bundle bundle;
    /**
     * Article id for the current submission: set by setCommentArgs, then overwritten from the
     * bundle key newsid on the new-comment path; isCommitCommentSucess also reports it.
     */
    private int newsId;
    private int parentId;
    private String hintText;
    /**
     * The application context is cast to ThemeData, so the application object must implement it;
     * themeGray and themeColor are read afresh each time a colour is chosen.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext; //  主题切换

    @Override
    protected void handleArguments(Bundle arguments) {
        initFromArguments(arguments);
        // initFromArguments runs before bundle is stored, so subclasses must read the arguments
        // from the parameter, not from bundle.
        bundle = arguments;
    }

    protected abstract void initFromArguments(Bundle arguments);

    /**
     * 发布评论后回调本方法
     */
    protected abstract void onCommentCommitted(boolean committed);

    /**
     * The reply target: parentId is the replied comment and newsId its article, hintText the reply
     * dialog's hint. Call this before setupCommentDialog(true). A new comment sends parentId too,
     * so pass 0 as parentId before setupCommentDialog(false).
     */
    public void setCommentArgs(int parentId, int newsId, String hintText) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.hintText = hintText;
    }

    /**
     * 评论/回复对话框
     */
    public void setupCommentDialog(boolean isShowReply){
        // A fresh presenter and ViewHolder are made on every call; the presenter is handed this
        // fragment as the view that receives isCommitCommentSucess.
        commentPresenter = new CommentActionPresenter(this);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        ViewHolder viewHolder = new ViewHolder(view, isShowReply);
        // themeGray 1 uses the grey resource, 0 parses themeColor, and any other value uses the
        // default theme colour. For example, themeColor "#3366CC" parses to that colour, while a
        // string parseColor rejects is caught below and also gets the default.
        if (themeData.themeGray == 1) { //灰色主题
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//彩色主题
            try {
                themeColorValue = Color.parseColor(themeData.themeColor);
            } catch (RuntimeException e) {
                themeColorValue = getResources().getColor(R.color.theme_color);
            }
        } else {
            themeColorValue = getResources().getColor(R.color.theme_color);
        }
        ViewUtils.setEditTextColor(viewHolder.commentInitEdit, themeColorValue);
        // Only the reply dialog shows hintText; a new-comment dialog keeps whatever hint the edit
        // field already has.
        if (isShowReply) {
            viewHolder.commentInitEdit.setHint(hintText);
        }
        final SoftInputManager softInputManager = SoftInputManager.with(viewHolder.commentInitEdit);
        // Stored in a field because the cancel tap and isCommitCommentSucess both dismiss it.
        mBottomSheetDialog = new CommentBottomSheet(context, view, viewHolder.bottom_sheet_dialog_layout);
        //延时弹出键盘
        if (DeviceUtils.isDelayedFocusNeeded()) {
            // When the device needs it, focus and the keyboard are requested in a Runnable queued
            // on the edit field instead of at once; on other devices this method requests neither.
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    viewHolder.commentInitEdit.requestFocus();//获取焦点
                    softInputManager.show();
                }
            });
        }
    }

    //评论数据初始化和赋值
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
        /**
         * Set when the holder is made: false sends a new comment, true sends a reply to parentId.
         */
        boolean isReply = false;

        ViewHolder(View view,boolean isShowReply) {
            // Binding fills the annotated fields and routes the four clickable views to onClick.
            ButterKnife.bind(this, view);
            isReply = isShowReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right,R.id.comment_title_text, R.id.comment_init_edit})
        public void onClick(View view) {
            // Only the cancel and send ids have cases; taps on the title or the edit field match
            // none and do nothing.
            switch (view.getId()) {
                //取消评论
                case R.id.comment_btn_left:
                    mBottomSheetDialog.dismiss();
                    break;
                //提交评论
                case R.id.comment_btn_right:
                    // A failed login check ends the tap with nothing sent and the sheet left open.
                    if (LoginChecker.check()) {
                        // Whitespace-only input counts as empty: "   " trims to "" and shows the
                        // not-empty toast.
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            // The length check counts the trimmed text, which is what gets sent.
                            if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && (commentInitEdit.getText().toString().trim().length() < getResources().getInteger(R.integer.openCommitMinLimitSize))) {
                                // With the limit on and a minimum of, say, 5, "abc" (3 characters)
                                // shows this toast and returns, keeping the sheet open for
                                // editing.
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                                return;
                            }
                            if (!isReply) {
                                commitCommentForUser(commentInitEdit.getText().toString().trim());
                            } else {
                                commitReply(commentInitEdit.getText().toString().trim(), parentId, newsId);
                            }
                            // The keyboard is hidden as soon as the request is handed to the
                            // presenter, before any result arrives; the sheet itself closes only
                            // in isCommitCommentSucess.
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        } else {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Builds and sends a new comment. Without a stored account it posts as user "-2" with the
     * anonymous name string; with one it uses the account uid and the app's originName. The
     * article id comes from the bundle, not from setCommentArgs, and the topic prefers "topic"
     * over "news_title".
     */
    private void commitCommentForUser(String body) {
        String userID = "-2", userName = getString(R.string.base_mobile_user);
        if ((account = loadAccount()) != null) {
            userID = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        }

        int sourceType = bundle.getInt("sourceType");
        int articleType = bundle.getInt("articleType");
        newsId = bundle.getInt("newsid");
        if (bundle.getString("topic") != null) {
            topic = bundle.getString("topic");
        } else {
            topic = bundle.getString("news_title");
        }

        HashMap map = buildCommentMapWithTopic(parentId, newsId, topic, body, sourceType, articleType, userID, userName);
        commentPresenter.submitComment(map);
    }

    /**
     * Builds and sends a reply to comment parentId on article id. The anonymous fallback here is
     * user "-1" with a different name string, and a missing news_title defaults to "". The topic
     * is stored in the field because buildCommentMap reads it from there.
     */
    private void commitReply(String content, int parentId, int id) { //内容、评论id，新闻ID
        String userID = "-1", userName = getString(R.string.comment_mobile);
        if ((account = getAccount()) != null) {
            userID = account.getUid() + "";
            userName = ReaderApplication.getInstace().originName;
        }

        int sourceType = bundle.getInt("sourceType");
        int articleType = bundle.getInt("articleType");
        if (bundle.getString("topic") != null) {
            topic = bundle.getString("topic");
        } else {
            topic = bundle.getString("news_title", "");
        }
        HashMap map = buildCommentMap(parentId, id, content, sourceType, articleType, userID, userName);
        commentPresenter.submitComment(map);
    }

    @Override
    public void isCommitCommentSucess(String s, boolean flag, int type) {
        if (flag) {
            // type 1 selects commit_success_noAudit; any other value selects commit_success.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), type != 1  ? getResources().getString(R.string.commit_success): getResources().getString(R.string.commit_success_noAudit));
            onCommentCommitted(true);
            EventBus.getDefault().post(new CommentMsg(s, type));
            if (ReaderApplication.getInstace().isLogins && account != null)
                UserInfoManager.getInstance().commitBehavior("3", newsId + "");
            StatisticsReporter.getInstance(application).trackPublishComment(false);
        } else {
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isEmpty(s) ? getResources().getString(R.string.commit_fail) : s);
        }
        mBottomSheetDialog.dismiss();
    }

    /**
     * 回复评论的参数
     */
    public HashMap buildCommentMap(int rootID, int id, String body, int sourceType, int articleType, String userID, String userName) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + id); //新闻ID
        if (rootID > 0)
            map.put("parentID", String.valueOf(rootID)); //关联评论ID
        else
            map.put("parentID", "-1");
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // URLEncoder turns spaces into '+', which then becomes "%20". The later replacements turn
        // %7E, %21, %28, %29 and %27 back into ~ ! ( ) ', and the round trip of '*' to "%2A" and
        // back leaves '*' literal; for example, "a b(c)" becomes "a%20b(c)".
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("content", body);
        map.put("userID", userID);
        map.put("userName", userName);
        Logger.d(tag, tag + "-map-" + map);
        return map;
    }

    /**
     * 发表评论的参数
     */
    public HashMap buildCommentMapWithTopic(int rootID, int id, String topic, String body, int sourceType, int articleType, String userID, String userName) {
        HashMap map = new HashMap();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", "" + id);
        if (rootID > 0)
            map.put("parentID", String.valueOf(rootID));
        else
            map.put("parentID", "-1");
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!").replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("content", body);
        map.put("userID", userID);
        map.put("userName", userName);
        return map;
    }
}
