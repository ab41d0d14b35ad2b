/*
 * Carries one keyword search from token to request. When RequestManager supplies the app token, it
 * signs the search parameters, builds the URL through the presenter and enqueues a signed call,
 * unless another search is still running. Failures give the view an empty list with hasMore false.
 */
package com.tallalia.webview.search.presenter;

import com.founder.common.util.Logger;
import com.founder.common.util.ToastUtils;
import com.tallalia.webview.api.ApiFactory;
import com.tallalia.webview.api.ApiService;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class SearchTask implements RequestCallback<String> {
    final String keyword;
    final int rowNumber;//偏移量
    final boolean hasPaper;
    final String colStyle;
    final SearchPresenter presenter;
    SearchTask(SearchPresenter presenter, String keyword, int rowNumber, boolean hasPaper, String colStyle) {
        this.presenter = presenter;
        this.keyword = keyword;
        this.rowNumber = rowNumber;
        this.hasPaper = hasPaper;
        this.colStyle = colStyle;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String t) {

        HashMap<String, String> params = CommonParams.getCommonParams();
        try {
            String tenant = params.get("tenant");
            String nonce = params.get("nonce");
            String timeStamp = params.get("timeStamp");
            // The keyword is trimmed and URL-encoded once, and the same encoded text is both
            // signed and put in the URL.
            String encodeStr = URLEncoder.encode(keyword.trim());

            // Values are joined with no separators; for example rowNumber 20 with hasPaper false
            // adds "200" before deviceID and source. type and colStyle are not signed.
            String paramsStr = tenant +
                    nonce +
                    timeStamp +
                    params.get("version") +
                    params.get("appVersion") +
                    params.get("uid") +
                    encodeStr +
                    rowNumber +
                    ((hasPaper == true) ? 1 : 0) +
                    params.get("deviceID") +
                    params.get("source");

            String sign = SignUtil.sign(t,paramsStr);

            if (presenter.searchApi == null) {
                presenter.searchApi = ApiFactory.createService(ApiService.class);
            }

            String type = "0";
            if (presenter.searchEnabled) {
                type = "1";
            }
            // Only one search runs at a time: the flag is set before enqueueing and cleared by the
            // reply handling, and a search attempted meanwhile only shows a toast.
            if (!presenter.searching) {
                presenter.searching = true;
                String url = presenter.buildSearchUrl(encodeStr, rowNumber, params.get("uid"), params.get("deviceID"), params.get("source"), hasPaper, type, sign, colStyle);
                presenter.request = presenter.searchApi.getSignedData(url, tenant, t, timeStamp, nonce, params.get("version"), params.get("UserAgent"));
                presenter.request.enqueue(new SearchResponseCallback(this));
            } else {
                ToastUtils.show(presenter.context, "正在搜索，请稍后重试");
            }
        } catch (GeneralSecurityException e) {
            onError("");
            e.printStackTrace();
        }


    }

    @Override
    public void onError(String msg) {
        // Clears searching, hides loading and sends an empty result list with hasMore false, but
        // only while the view is still attached.
        Logger.logMessage("search:", "onFail：" + msg);
        if (presenter.view != null) {
            presenter.searching = false;
            presenter.view.hideLoading();
            presenter.view.loadSearchData(new ArrayList<HashMap<String,String>>(),false);
        }
    }
}
