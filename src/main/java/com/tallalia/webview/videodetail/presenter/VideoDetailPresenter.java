/*
 * Drives the video detail screen. loadVideoDetail requests a detail by id, caches the raw response
 * on success, and falls back to the cached copy on failure, reporting to the main view.
 * loadArticleStatCount sends a signed request and passes the parsed statistics to a separate stat
 * view set through setStatView. After detach cancels the pending detail request and drops the main
 * view, the detail callbacks skip all view updates because each of them checks the view for null.
 */
package com.tallalia.webview.videodetail.presenter;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.videoPlayer.bean.VideoDetailResponse;
import com.tallalia.webview.videodetail.view.VideoDetailView;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class VideoDetailPresenter implements BasePresenter {

    /**
     * Set to null by detach; every detail callback checks it before use.
     */
    private VideoDetailView view;
    /**
     * Holds only the latest detail call, since each loadVideoDetail overwrites it; detach cancels
     * just that one.
     */
    private Call request;
    private CacheManager cache;
    /**
     * Receives article statistics; until setStatView is called, parsed results are dropped.
     */
    private VideoDetailView statView;

    public VideoDetailPresenter(VideoDetailView mainView) {
        this.view = mainView;
        cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    public void detach() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (view != null) {
            view = null;
        }
    }

    public void loadArticleStatCount(String ArticleId) {
        RequestCallback  callback = new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
                // The cast means this callback expects the raw response text.
                String details = (String) response;
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(details);
                if (StringUtils.isEmpty(details))
                    return;
                if (statView != null) {
                    statView.getArticleStatCount(bean);
                }

            }

            @Override
            public void onError(Object error) {

            }

        }        ;
        NewsDetailModel.getInstance().requestSignedConfig(ArticleId, callback);
    }


    @Override
    public void onDestroy() {

    }

    public void loadVideoDetail(final String id) {

        RequestCallback mCallback = new RequestCallback<String>() {

            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String response) {
                VideoDetailResponse videoDetailResponse;
                // After detach the result is discarded, including the cache write.
                if (view == null) return;
                if (response != null && !response.equals("")) {
                    videoDetailResponse = VideoDetailResponse.objectFromData(response);
                    // Only responses that parse are cached, keyed by video id, so that onError can
                    // show them later.
                    if (videoDetailResponse != null && cache != null) {
                        cache.put(id, response);
                    }
                    view.getVideoDetailsData(videoDetailResponse);
                } else {
                    // A null or empty body is treated as an error and passed to showError as it
                    // is.
                    view.showError(response);
                }
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                // On failure, show the cached detail (if any) before reporting the error
                if (cache != null) {
                    String data = cache.getAsString(id);
                    VideoDetailResponse videoDetailResponse;
                    if (!StringUtils.isEmpty(data)) {
                        videoDetailResponse = VideoDetailResponse.objectFromData(data);
                        if (view != null && videoDetailResponse != null) {
                            view.getVideoDetailsData(videoDetailResponse);
                        }
                    }
                }
                // The error is still reported after cached data is shown, and loading is hidden
                // only while a view is attached.
                if (view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
            }
        };

        // Kept so that detach can cancel this call.
        request = RequestManager.getInstance().getRequest(id, mCallback);

    }


    /**
     * The stat view is separate from the main view, and detach does not clear it.
     */
    public void setStatView(VideoDetailView statView) {
        this.statView = statView;
    }

}
