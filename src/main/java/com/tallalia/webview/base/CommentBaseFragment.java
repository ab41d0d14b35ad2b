/*
 * Base fragment for writing a comment on an article, or a reply to another comment, in a
 * bottom-sheet dialog. showCommentDialog inflates the dialog and a ViewHolder, and the holder's
 * send button checks login and input length. sendNewsComment or sendCommentByIds then reads ids
 * and types from the argument bundle and from the fields set by setCommentArgs, builds the request
 * map in buildCommentParams and hands it to commentPresenter. The presenter reports back through
 * isCommitCommentSucess, which shows a toast, notifies the subclass and EventBus subscribers, logs
 * the action and closes the dialog. handleArguments must run before any send, because both send
 * paths read bundle.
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
import com.tallalia.webview.comment.presenter.CommentActionPresenter;
import com.tallalia.webview.bean.remark;
import com.tallalia.webview.comment.bean.CommentMsg;
import com.tallalia.webview.comment.ui.CommentBottomSheet;
import com.tallalia.webview.comment.view.CommentSubmitView;
import com.tallalia.webview.common.UserInfoManager;
import com.tallalia.webview.getuigs.StatisticsReporter;
import com.tallalia.webview.util.LoginChecker;
import com.tallalia.webview.util.JsonUtils;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.welcome.presenter.ClientInfoPresenter;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 文件名：CommentBaseFragment.java
 * 描述：评论基础类
 */
public abstract class CommentBaseFragment extends AccountFragment implements CommentSubmitView {

    public CommentActionPresenter commentPresenter;//评论主要Presenter
    public Bundle bundle;//评论主要参数
    public long commentTime;
    private String topic;//文章标题主参数
    /**
     * Set only by setCommentArgs; used as the root id of a reply, for behavior logging, and in the
     * remark upload.
     */
    private int newsId;//文章ID
    /**
     * Set only by setCommentArgs; onClick passes it as the parent comment of a reply.
     */
    private int parentId;//父评论ID
    /**
     * Shown as the input hint when the dialog opens in reply mode.
     */
    private String newsTitle;//文章标题次参数

    protected abstract void parseArguments(Bundle bundle);

    /**
     * The subclass parses first, and only then is the bundle kept for the send paths, so inside
     * parseArguments the bundle field still holds the previous bundle, or null the first time.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        parseArguments(bundle);
        this.bundle=bundle;
    }

    ClientInfoPresenter remarkPresenter;
    /**
     * Trimmed text of the last comment sent, stored before sending so the success callback can
     * attach it to the remark upload.
     */
    String comment; //评论内容


    /**
     * A new holder is made for each opened dialog, and isReply fixes at creation which send path
     * the right button takes.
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
        boolean isReply = false;

        ViewHolder(View view, boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        /**
         * The title text and input field are listed too but have no case below, so clicking them
         * does nothing in this method.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    bottomSheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    //登录校验
                    if (LoginChecker.check()) {
                        // Blank or whitespace-only input is refused with a toast, and the dialog
                        // stays open.
                        if (!commentInitEdit.getText().toString().trim().equals("")) {
                            // With the minimum enabled, the trimmed length is checked. For
                            // example, a limit of 5 and input " abc " give length 3, so a toast
                            // names the limit and the method returns without sending.
                            if (getResources().getBoolean(R.bool.isOpenCommitMinLimit)&&commentInitEdit.getText().toString().trim().length()<getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                                return;
                            }
                            comment = commentInitEdit.getText().toString().trim();
                            if (!isReply) {
                                sendNewsComment(commentInitEdit.getText().toString().trim());
                            } else {
                                sendCommentByIds(commentInitEdit.getText().toString().trim(), parentId, newsId);//parentId评论ID，newsId文章ID
                            }

                            //隐藏软键盘
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Closes the keyboard through the clicked button's window once the
                            // request has been handed off; the dialog itself stays open until the
                            // callback dismisses it.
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
     * Read once at construction from the application object, which must implement ThemeData; its
     * themeGray value selects the input tint in showCommentDialog.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext; //样式
    private int textColor;   //颜色

    /**
     * 功能：发送评论
     */
    private void sendNewsComment(String content) {
        String uId = null;
        String userName = null;
        if (account != null) //评论不是匿名的，是当前内容的用户头像昵称
        {
            uId = "" + account.getUid();
            userName = ReaderApplication.getInstace().originName;
        } else {
            uId = "-1";
            userName = getString(R.string.comment_niming);
        }
        // For a top-level comment, every id comes from the bundle: its parentID becomes the parent
        // and newsid the root, so the ids set by setCommentArgs are not used here.
        int rootId = bundle.getInt("parentID");//父id
        int sourceType = bundle.getInt("sourceType");//资源type
        int articleType = bundle.getInt("articleType");//资源Type
        int sid = bundle.getInt("newsid");
        // The bundle's topic wins, and news_title is used only when topic is missing; either one
        // overrides any topic set by setCommentArgs.
        if (bundle.getString("topic")!=null){
            topic = bundle.getString("topic");
        }else{
            topic = bundle.getString("news_title");
        }

        HashMap map = buildCommentParams(rootId, sid, content, sourceType, articleType, uId, userName);//父id，文章ID，内容，sourceType，articleType，用户ID，用户昵称
        commentPresenter.submitComment(map);
    }

    /**
     * 功能：二级评论，回复
     */
    private void sendCommentByIds(String content, int parentId, int rootId) {
        String uId = null;
        String userName = null;
        // Unlike sendNewsComment, this re-reads the account before choosing the identity, and an
        // anonymous reply uses the comment_mobile name instead of comment_niming.
        account = getAccount();

        if (account != null) {
            uId = "" + account.getUid();
            userName = ReaderApplication.getInstace().originName;
        } else {
            uId = "-1";
            userName = getString(R.string.comment_mobile);
        }
        int sourceType = bundle.getInt("sourceType");
        int articleType = bundle.getInt("articleType");

        // parentId and rootId are the fragment's parentId and newsId passed in from onClick; topic
        // is whatever setCommentArgs or an earlier top-level send left in the field.
        HashMap map = buildCommentParams(parentId, rootId, content, sourceType, articleType, uId, userName);

        commentPresenter.submitComment(map);

    }

    /**
     * 评论回调
     *
     * @param msg
     * @param status
     */
    @Override
    public void isCommitCommentSucess(String msg, boolean status, int newsStatus) {
        // A newsStatus of 1 selects the no-audit success text; any other value gets the plain
        // success text.
        if (status) {
            if (newsStatus == 1) {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success_noAudit));
            } else {
                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_success));
            }

            onCommentSubmitted(true);

            // Posted on the default EventBus for any CommentMsg subscriber, carrying the server
            // msg and newsStatus.
            CommentMsg message = new CommentMsg(msg, newsStatus);
            EventBus.getDefault().post(message);

            /**记录用户评论行为**/
            if (ReaderApplication.getInstace().isLogins && account != null)
                UserInfoManager.getInstance().commitBehavior("3", newsId + "");

            /**Remark**/
            if (ReaderApplication.getInstace().getResources().getBoolean(R.bool.isOpenForce)) {
                // Created on the first successful comment with forcing enabled and reused
                // afterwards.
                if (remarkPresenter == null) {
                    remarkPresenter = new ClientInfoPresenter();
                }

                remark remark = new remark();
                remark.news_id = newsId + "";
                remark.comment = comment;

                String json = JsonUtils.toJson(remark);
                long newsID = System.currentTimeMillis() / 1000;
                remarkPresenter.upload("news_comment", json);
            }

            StatisticsReporter.getInstance(application).trackPublishComment(false);
        } else {

            // On failure, the server message is shown if present, otherwise the generic failure
            // text, and onCommentSubmitted is not called.
            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), StringUtils.isEmpty(msg) ? getResources().getString(R.string.commit_fail) : msg);
        }
        // Runs on both outcomes, so bottomSheetDialog must already have been created by
        // showCommentDialog before any submit.
        bottomSheetDialog.dismiss();
    }

    /**
     * Builds the string map sent to the presenter: sid comes from resources, ids become decimal
     * strings, and a parentId of zero or less is sent as -1.
     */
    public HashMap buildCommentParams(int parentId, int rootId, String content, int sourceType, int articleType, String uId, String userName) {
        HashMap map = new HashMap<>();
        map.put("sid", getResources().getString(R.string.post_sid));
        map.put("rootID", rootId + "");
        if (parentId > 0) {
            map.put("parentID", String.valueOf(parentId));
        } else {
            map.put("parentID", "-1");
        }
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        // The title is form-encoded and then adjusted: "+" becomes %20, and %7E, %21, %28, %29 and
        // %27 are restored to their characters, while "*" is turned into %2A and back, so it stays
        // "*". For example, "a b(c)" encodes to "a+b%28c%29" and ends as "a%20b(c)".
        map.put("topic", URLEncoder.encode(topic).replaceAll("\\+", "%20").replaceAll("\\*", "%2A").replaceAll("%7E", "~").replaceAll("%21", "!")
                .replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%2A", "*").replaceAll("%27", "'"));
        map.put("content", content);
        map.put("userID", uId);
        map.put("userName", userName);
        Logger.d(ButterKnifeFragment.tag, ButterKnifeFragment.tag + "-map-" + map);
        return map;
    }

    /**
     * 通过自定义view的方式初始化Dialog
     */
    public CommentBottomSheet bottomSheetDialog;

    /**
     * Sets the reply target before showCommentDialog: id is the parent comment, sid the article,
     * and newsTitle the reply hint.
     */
    public void setCommentArgs(int id, int sid, String topic, String newsTitle) {
        parentId = id;
        newsId = sid;
        this.topic = topic;
        this.newsTitle = newsTitle;
    }

    /**
     * 功能：显示评论输入框
     */
    public void showCommentDialog(boolean isReply) {
        // Inflated with no parent and handed to the CommentBottomSheet created below.
        LinearLayout bottomSheetView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        CommentBaseFragment.ViewHolder viewHolder = new CommentBaseFragment.ViewHolder(bottomSheetView, isReply);

        // themeGray 1 gives the grey tint, 0 parses themeColor as a color string, and any other
        // value falls back to theme_color.
        if (themeData.themeGray == 1) {
            textColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            textColor = Color.parseColor(themeData.themeColor);
        } else {
            textColor = getResources().getColor(R.color.theme_color);
        }
        ViewUtils.tintEditText(viewHolder.commentInitEdit, textColor);
        if (isReply) {
            viewHolder.commentInitEdit.setHint(newsTitle);
        }

        final CommentBaseFragment.ViewHolder holder = viewHolder;

        final SoftInputManager softInputManager = SoftInputManager.with(viewHolder.commentInitEdit);
        // Replaces any earlier dialog reference, so the callback and the left button act on this
        // latest one.
        bottomSheetDialog = new CommentBottomSheet(context, bottomSheetView, holder.bottom_sheet_dialog_layout);

        if (DeviceUtils.shouldShowKeyboard()) {
            // Posted to the input's queue so that focus and the keyboard request run after the
            // current UI pass rather than during dialog construction.
            viewHolder.commentInitEdit.post(new Runnable() {
                @Override
                public void run() {
                    holder.commentInitEdit.requestFocus();
                    softInputManager.show();
                }
            });
        }
    }

    /**
     * 功能：评论提交成功后回调
     */
    protected abstract void onCommentSubmitted(boolean submitSuccess);
}
