/*
 * Presenter that fetches e-paper data from the shared repository with the current request
 * parameters and passes it to an attached view, toggling the view's loading state around each
 * request; the last accepted successful response is kept in paper.
 */
package com.tallalia.webview.digital.epaper.presenter;

import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.EPaperRequestParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaper.view.EPaperView;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;

public class EPaperPresenter implements EPaperContract {

    private EPaperView view;
    /**
     * Passed as-is to loadEPapers; it is null until setRequestParams is called.
     */
    private EPaperRequestParams requestParams;
    private int paperId;
    private String paperDate;
    EPaperResponse paper;

    @Override
    public void loadEPaper(int paperId, String paperDate) {
        // The id is captured per request so the success callback can compare it with the id of the
        // newest call: after loadEPaper(1) then loadEPaper(2), a late response for 1 sees paperId
        // 2 and returns.
        final int requestedPaperId = paperId;
        this.paperId = paperId;
        this.paperDate = paperDate;
        EPaperRepository.getInstance().loadEPapers(new RequestCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse ePaperResponse) {
                //处理数据
                if (requestedPaperId != EPaperPresenter.this.paperId) {
                    return;
                }
                paper = ePaperResponse;
                if (view != null) {
                    view.setLoading(false);
                    // Responses for a paperId other than the latest requested one are ignored above.
                    view.showEPaper(ePaperResponse, requestedPaperId);
                }
            }

            @Override
            public void onError(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.showEPaper(null, EPaperPresenter.this.paperId);
                }
            }
        }, requestParams);
    }

    public void setRequestParams(EPaperRequestParams requestParams){
        this.requestParams =requestParams;
    }



    @Override
    public void attachView(EPaperView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

}
