/*
 * Loads the paper list through the repository singleton and forwards each callback to the attached
 * view. The view's loading indicator is switched on at the start and off when a result or error
 * arrives. Every callback checks the view for null first, so replies that arrive after detach are
 * dropped. Passing null params means the paper count is not reported.
 */
package com.tallalia.webview.digital.epaperhistory.presenter;

import com.tallalia.webview.digital.callback.EPaperRepository;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.epaperhistory.view.PaperView;

public class PaperPresenterImpl implements PaperPresenter<EPaperResponse> {
    private PaperView<EPaperResponse> view;

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void attachView(PaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void start() {
        EPaperRepository.getInstance().loadEPapers(new RequestCallback<EPaperResponse>() {
            @Override
            public void onStart() {
               if(null!=view){
                   view.setLoading(true);
               }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                if(null!=view){
                    view.setLoading(false);
                    view.setView(result);
                }
            }

            @Override
            public void onError(EPaperResponse error) {
                if(null!=view){
                    view.setLoading(false);
                    // The error response is not passed on; the view receives a new Throwable with
                    // no message.
                    view.showError(new Throwable());
                }

            }
        },null);
    }
}
