/*
 * View contract for an ask-bar screen that receives the main info and question list responses, the
 * result of following an author, and notice that an answer was committed.
 */
package com.tallalia.webview.newsdetail.view2;

import com.tallalia.webview.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.tallalia.webview.base.mvp.view.BaseView;

public interface AskBarPlusView extends BaseView {

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse response);

    void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse response);

    void followResult(String authorId, int type);

    void commitAnswerSucess();
}
