/*
 * Base activity for asking a question in a topic: showAskBarQuestionCommit stores the topic data
 * in fields, inflates the question bottom sheet, binds it to a new ViewHolder, applies the theme
 * color and creates the keyboard helper and the CommentBottomSheet. The holder's right button
 * checks the trimmed input and passes it to commitQuestion. commitQuestion sends it through
 * detailAskBarPlusPresenterIml, which is not assigned here and must be non-null by then. The JSON
 * reply decides the toast, whether detailAskBarPlusView is notified and whether the sheet closes.
 * Subclasses must implement the loading and error display methods re-declared abstract here.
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

/**
 * 问吧提问弹窗的公共逻辑
 */
public abstract class AskBarBaseActivity extends CommentBaseActivity {
    public SoftInputManager softInputManagerAskBar;

    /**
     * Replaced on each showAskBarQuestionCommit call; the left button checks it for null, but the
     * success path below does not.
     */
    public CommentBottomSheet mAskBarMyBottomSheetDialog;

    public AskBarPlusView detailAskBarPlusView;

    public AskBarDetailPresenter detailAskBarPlusPresenterIml;

    public  String askbarTitle; //话题标题
    public String publishStatus;//提问发布状态
    public String aid;//话题的ID
    private int themeColorValue4;
    private ThemeData themeData7 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Re-declared abstract so that every concrete subclass supplies its own loading and error
     * display.
     */
    @Override
    public abstract void showNetError();

    @Override
    public abstract void showException(String msg);

    @Override
    public abstract void showError(String msg);

    @Override
    public abstract void showLoading();

    @Override
    public abstract void hideLoading();

    public Account account=null;
    /**
     * Set by showAskBarQuestionCommit and sent with each submitted question.
     */
    public String uid;

    /**
     * Each call builds a new view, holder, keyboard helper and dialog, and overwrites the fields
     * from any earlier call, so clicks and callbacks act on the latest ones.
     */
    public void showAskBarQuestionCommit(final String askbarTitle, final String publishStatus, final String aid, String uid, AskBarPlusView detailAskBarPlusView) {
        this.askbarTitle =askbarTitle;
        this.publishStatus =publishStatus;
        this.aid =aid;
        this.uid =uid;
        this.detailAskBarPlusView =detailAskBarPlusView;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog_askbar_question, null);
        final  ViewHolder holder = new ViewHolder(linearLayout);
        // An empty or null title hides the title row instead of showing blank text.
        if (!StringUtils.isEmpty(askbarTitle)){
            holder.tvAskbarTitle.setText(askbarTitle);
            holder.tvAskbarTitle.setVisibility(View.VISIBLE);
        }else {
            holder.tvAskbarTitle.setVisibility(View.GONE);
        }

        // Same theme-color rule as elsewhere: 1 is grey, 0 parses themeColor, and other values use
        // the default resource.
        if (themeData7.themeGray == 1) {
            themeColorValue4 = getResources().getColor(R.color.one_key_grey);
        } else if (themeData7.themeGray == 0) {
            themeColorValue4 = Color.parseColor(themeData7.themeColor);
        } else {
            themeColorValue4 = getResources().getColor(R.color.theme_color);
        }
      ViewUtils.applyThemeColor(holder.setCommentEdittext, themeColorValue4);

        // The keyboard helper is tied to the question input, and the posted focus request below
        // targets the same input.
        softInputManagerAskBar=SoftInputManager.create(holder.editAskbarQuestionContent);
        // context is inherited from the base class; linearLayout is the whole sheet and the
        // holder's layout is its bound root.
        mAskBarMyBottomSheetDialog =new CommentBottomSheet(context, linearLayout, holder.bottomSheetDialogLayoutAskbarQuestion);


        // Posting delays requestFocus until the input has been attached and laid out.
        if (DeviceUtils.shouldRequestFocus()) {
            holder.editAskbarQuestionContent.post(() -> holder.editAskbarQuestionContent.requestFocus());
        }

    }

    /**
     * Non-static inner class, so its click handler reads and calls the enclosing activity's fields
     * and methods directly.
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
        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right})
        public void onClick(View view) {
            switch (view.getId()) {
                // The keyboard is hidden before the dismiss, so it does not stay up over the
                // activity.
                case R.id.comment_btn_left:
                    softInputManagerAskBar.hide();
                    if (mAskBarMyBottomSheetDialog !=null) {
                        mAskBarMyBottomSheetDialog.dismiss();
                    }
                    break;
                case R.id.comment_btn_right:
                    // Whitespace-only input counts as empty and shows the comment_not_null toast.
                    if (!editAskbarQuestionContent.getText().toString().trim().equals("")) {
                        // When enabled, the minimum length is checked against the trimmed text,
                        // which is the text that is sent.
                        if (getResources().getBoolean(R.bool.isOpenCommitMinLimit) && !(editAskbarQuestionContent.getText().toString().trim().length() >= getResources().getInteger(R.integer.openCommitMinLimitSize))) {
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "评论字数不能少于" + getResources().getInteger(R.integer.openCommitMinLimitSize) + "个字符");
                            return;
                        }
                        // The same trimmed text used in the checks is sent, along with the uid,
                        // status and topic id saved by showAskBarQuestionCommit.
                        commitQuestion(editAskbarQuestionContent.getText().toString().trim(),uid,publishStatus,aid);
                    } else {
                        ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
            }
        }

    }

    /**
     * trim holds the question text that has already been trimmed; the other three arguments are
     * passed through to the presenter unchanged.
     */
    private void commitQuestion(String trim, String uid,String publishStatus,String aid) {

        detailAskBarPlusPresenterIml.addQuestion(trim,uid,publishStatus,aid, new RequestCallback<String>() {
            @Override
            public void onError(String strErr) {
                // On a request error the keyboard is hidden but the sheet stays open with the text
                // still in it.
                softInputManagerAskBar.hide();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String contentData) {
                // An empty response or unparsable JSON shows no toast, but the dialog still closes
                // below. success false shows a failure toast and keeps the dialog open.
                if (!StringUtils.isEmpty(contentData)) {
                    try {
                        JSONObject jsonObject = new JSONObject(contentData);
                        boolean success = jsonObject.optBoolean("success");
                        // optInt returns 0 when the key is missing, so such a reply takes the
                        // second branch below.
                        int questionStatus = jsonObject.optInt("questionStatus");//0审核后才能推送到话题下面 1进入问题池
                        if (success) {
                            // The ask-bar view is notified only when success is true.
                            detailAskBarPlusView.commitAnswerSucess();
                            // For example, questionStatus 1 shows the "submitted" toast, while 0
                            // or a missing value shows the "awaiting review" toast.
                            if (questionStatus==1){
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"问题提交成功");
                            }else {
                                ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(),"您的提问已经提交，请等待审核");
                            }


                        } else {
                            // Returns early so the sheet stays open and the user can retry with
                            // the same text.
                            ToastUtils.show(ReaderApplication.getInstace().getApplicationContext(), "提交失败，请重试");
                            softInputManagerAskBar.hide();
                            return;
                        }

                    } catch (Exception e) {

                    }

                }

                // Reached on success, on an empty reply and when parsing throws, so in those cases
                // the sheet closes.
                softInputManagerAskBar.hide();
                mAskBarMyBottomSheetDialog.dismiss();
            }

        });


    }
}
