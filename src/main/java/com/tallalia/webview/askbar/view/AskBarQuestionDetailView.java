/*
 * Single callback for AskBarQuestionDetailPresenter; both arguments arrive null when the request
 * fails.
 */
package com.tallalia.webview.askbar.view;

import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarQuestionDetailBean;

public interface AskBarQuestionDetailView {

    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity question, AskBarQuestionDetailBean commentList);

}
