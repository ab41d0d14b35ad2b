/*
 * View contract implemented by DetailLivingFragment; its presenter delivers the live list response
 * and the extra live parameters through these methods.
 */
package com.tallalia.webview.newsdetail.view2;

import com.tallalia.webview.newsdetail.bean.LivingResponse;
import com.tallalia.webview.newsdetail.model.LiveExtParamsBean;
import com.tallalia.webview.base.mvp.view.BaseView;

public interface LivingView extends BaseView {

    void getLivingData(LivingResponse response);

    void getLiveExtParamsData(LiveExtParamsBean liveExtParamsBean);

}
