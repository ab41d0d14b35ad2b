/*
 * MVP view contract that receives the loaded replies as an ArrayList of response objects.
 */
package com.tallalia.webview.callbacks;

import com.tallalia.webview.baoliao.bean.MySourceReplyListResponse;
import com.tallalia.webview.base.mvp.view.BaseView;

import java.util.ArrayList;

public interface ReplyListView extends BaseView {
    void onReplyListLoaded(ArrayList<MySourceReplyListResponse> replies);
}
