/*
 * Base fragment that lets a user type a question in a bottom sheet and send it through
 * questionApi. showQuestionDialog stores the title, news, column and topic ids and the listener in
 * fields, inflates the sheet and binds a ViewHolder to it. It also creates commentDialog and
 * inputCounter, which the holder's onClick reads later. The right button validates the trimmed
 * text and calls submitQuestion, whose callback notifies the listener, shows a toast and hides the
 * input and the sheet. questionApi is never assigned in this class, so it must be set before a
 * question is submitted.
 */
package com.tallalia.webview.base;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.founder.common.util.DeviceUtils;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.askbar.presenter.AskBarDetailPresenter;
import com.tallalia.webview.comment.ui.CommentBottomSheet;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.memberCenter.beans.Account;
import com.tallalia.webview.newsdetail.view2.AskBarPlusView;
import com.tallalia.webview.util.SoftInputManager;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.util.ViewUtils;
import com.tallalia.webview.widget.TypefaceEditText;
import com.tallalia.webview.widget.TypefaceTextView;

import org.json.JSONObject;

public abstract class AskBarBaseFragment extends CommentBaseFragment {
    public AskBarDetailPresenter questionApi;

    /**
     * Filled by showQuestionDialog from themeData9 each time the sheet is built.
     */
    private int themeColor;
    /**
     * The cast assumes the application context implements ThemeData; its themeGray and themeColor
     * pick the sheet's color.
     */
    private ThemeData themeData9 = (ThemeData) ReaderApplication.applicationContext;
    public Account account2 = null;
    public String newsId3;
    public String columnId;
    public AskBarPlusView listener;
    public CommentBottomSheet commentDialog;
    /**
     * Non-static inner class, so its click handler can reach the fragment's dialog, input manager
     * and id fields.
     */
    class ViewHolder {
        @BindView(R.id.bottom_sheet_dialog_layout_askbar_question)
        LinearLayout bottomSheetDialogLayoutAskbarQuestion;
        @BindView(R.id.tv_askbar_title)
        TextView tvAskbarTitle;
        @BindView(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @BindView(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @BindView(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @BindView(R.id.CommentHeader)
        LinearLayout CommentHeader;
        @BindView(R.id.set_comment_textview)
        TypefaceTextView setCommentTextview;
        @BindView(R.id.set_comment_edittext)
        TypefaceEditText setCommentEdittext;
        @BindView(R.id.linear_comment_textview)
        LinearLayout linearCommentTextview;
        @BindView(R.id.comment_bottom)
        LinearLayout commentBottom;
        @BindView(R.id.edit_askbar_question_content)
        TypefaceEditText editAskbarQuestionContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.comment_btn_right, R.id.comment_btn_left, R.id.comment_title_text})
        public void onClick(View view) {
            // comment_title_text is bound to this handler but has no case, so tapping it does
            // nothing.
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Closing hides the input and dismisses the sheet without clearing the typed
                    // text.
                    inputCounter.hide();
                    if(AskBarBaseFragment.this.commentDialog!=null){
                        AskBarBaseFragment.this.commentDialog.dismiss();
                    }
                    break;
                case R.id.comment_btn_right:
                    // Whitespace-only input counts as empty: "   " trims to "" and only the
                    // not-null toast is shown.
                    if(editAskbarQuestionContent.getText().toString().trim().equals("")){
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.comment_not_null));
                    }
                    else {
                        // The minimum length is measured on the trimmed text, which is also the
                        // text that is sent.
                        if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && editAskbarQuestionContent.getText().toString().trim().length() < getResources().getInteger(R.integer.openCommitMinLimitSize)) {
                            // With the limit switched on and a size of 5, " abcd " trims to length
                            // 4 and is rejected with this toast naming 5.
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                        } else {
                            // newsId3 is passed in the questionId position of submitQuestion.
                            submitQuestion(editAskbarQuestionContent.getText().toString().trim(),topicId,newsId3,columnId);
                        }
                    }
                    break;
            }
        }
    }
    /**
     * 提交用户问题
     *
     * @param questionContent
     *            提问内容
     */
    private void submitQuestion(String questionContent, String topicId,
                            String questionId,String columnId) {
        questionApi.addQuestion(questionContent, topicId, questionId , columnId,new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            /**
             * 提交问题返回结果
             */
            @Override
            public void onSuccess(String result) {
                // A blank reply skips parsing and goes straight to hiding the input and dismissing
                // the sheet.
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                            // optBoolean and optInt return false and 0 for missing keys, so a
                            // reply without "success" takes the failure branch.
                            boolean isSuccess = object.optBoolean("success");
                            int questionStatus = object
                                    .optInt("questionStatus");
                            if (isSuccess) {
                                // Status 1 gets the submitted toast; any other value, including a
                                // missing key read as 0, gets the awaiting-review toast. The
                                // listener is notified in both cases.
                                if (questionStatus == 1) {
                                    listener.commitAnswerSucess();
                                    ToastUtils.show(
                                            ReaderApplication.getInstace().getApplicationContext(),
                                            "问题提交成功"
                                    );
                                } else {
                                    listener.commitAnswerSucess();
                                    ToastUtils.show(
                                            ReaderApplication.getInstace().getApplicationContext(),
                                            "您的提问已经提交，请等待审核"
                                    );
                                }
                            } else {
                                // On failure the sheet stays open with the typed text so the user
                                // can retry; return skips the dismissal below.
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "提交失败，请重试");
                                inputCounter.hide();
                                return;
                            }

                    } catch (Exception e) {
                    }
                }
                // This runs after every success callback unless the reply reports failure.
                inputCounter.hide();
                commentDialog.dismiss();
            }

            @Override
            public void onError(String ex) {
                // On a request error only the input is hidden; the sheet stays open.
                inputCounter.hide();

            }
        });
    }

    /**
     * Created in showQuestionDialog around the question field; onClick and the submit callbacks
     * call hide on it, so it is set only after showQuestionDialog has run.
     */
    public SoftInputManager inputCounter;
    public String title, topicId;
    /**
     * Must run before any sheet click, since it sets every field the click handler and
     * submitQuestion read. Each call inflates a new layout and replaces commentDialog and
     * inputCounter.
     */
    public void showQuestionDialog(String title2, String newsId2, String columnId2, String topicId,AskBarPlusView listener) {
        this.title = title2;
        this.newsId3 = newsId2;
        this.columnId = columnId2;
        this.topicId = topicId;
        this.listener = listener;
        // Inflated with no parent; the view is handed to CommentBottomSheet below.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final ViewHolder holder = new ViewHolder(contentView);
        // A null or blank title hides the title row instead of showing empty text.
        if (!StringUtils.isBlank(title2)) {
            holder.tvAskbarTitle.setText(title2);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }
            // themeGray 1 selects the grey resource, and 0 parses the configured themeColor
            // string. Any other value falls back to the theme_color resource.
            if(themeData9.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if(themeData9.themeGray == 0) {
                themeColor = Color.parseColor(themeData9.themeColor);
            } else{
                themeColor = getResources().getColor(R.color.theme_color);
            }
        // The color is applied to setCommentEdittext, not to the question field that inputCounter
        // manages.
        ViewUtils.applyThemeColor(holder.setCommentEdittext, themeColor);
        inputCounter = SoftInputManager.create(holder.editAskbarQuestionContent);
        commentDialog = new CommentBottomSheet(context, contentView,holder.bottomSheetDialogLayoutAskbarQuestion);
        if (DeviceUtils.isPad()) {
            // On tablets focus is requested in a posted Runnable, which runs after the current
            // code finishes rather than during construction.
            holder.editAskbarQuestionContent.post(new Runnable() {
                @Override
                public void run() {
                    holder.editAskbarQuestionContent.requestFocus();
                }
            });
        }
    }

}
