/*
 * Presenter for an image-gallery article detail. fetchArticleStatCount passes the stat-count reply
 * to the view. fetchImageViewDetail loads gallery data from a URL built by CommonParams and caches
 * successful bodies under that URL. On a network error it shows the cached copy before the error.
 * detachView cancels the current gallery request and drops the view, and each callback that
 * touches the view checks it for null first.
 */
package com.tallalia.webview.newsdetail.presenter2;

import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.ImageViewDetailResponse;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.newsdetail.view2.ImageDetailView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class NewsDetailPresenter implements BasePresenter {

    private ImageDetailView view;
    /**
     * Holds only the gallery request; the stat-count request is not stored, so detachView cannot
     * cancel it.
     */
    private Call call;
    private CacheManager cache;

    public NewsDetailPresenter(ImageDetailView view){
        this.view = view;
        this.cache = CacheManager.getInstance(ReaderApplication.getInstace());
    }

    @Override
    public void onDestroy() {

    }

    public void detachView() {
        if (this.call != null) {
            this.call.cancel();
            this.call = null;
        }
        if (this.view != null) {
            this.view = null;
        }
    }

    /**
     * Errors are ignored. An empty reply or a detached view also leaves the screen unchanged.
     */
    public void fetchArticleStatCount(String aid) {
        NewsDetailModel.getInstance().requestSignedConfig(aid, new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                String jsonStr = (String) param;

                if (StringUtils.isEmpty(jsonStr)) {
                    return;
                }

                if (NewsDetailPresenter.this.view == null) {
                    return;
                }

                ArticalStatCountBean countBean = ArticalStatCountBean.objectFromData(jsonStr);

                NewsDetailPresenter.this.view.getArticleStatCount(countBean);
            }

            @Override
            public void onError(Object param) {
                
            }

            @Override
            public void onStart() {
                
            }
        });
    }

    public void fetchImageViewDetail(final int contentId, final int channelId, final String sessionId) {
        // The resolved URL also serves as the cache key, so each content, channel and session
        // combination has its own cached body.
        final String resolvedUrl = CommonParams.getImageViewDetailUrl(contentId, channelId, sessionId);

        // The recovery re-request below overwrites this field, so detachView cancels the newest
        // request.
        this.call = RequestManager.getInstance().getRequest(resolvedUrl, new RequestCallback<String>() {

            @Override
            public void onStart() {
                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showLoading();
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The cached copy is shown first, and the error message and hidden spinner follow
                // in both cases.
                if (NewsDetailPresenter.this.cache != null) {
                    String cachedContent = NewsDetailPresenter.this.cache.getString(resolvedUrl);

                    if (!StringUtils.isEmpty(cachedContent)) {
                        ImageViewDetailResponse cachedResponse = ImageViewDetailResponse.objectFromData(cachedContent);

                        if (NewsDetailPresenter.this.view != null && cachedResponse != null) {
                            NewsDetailPresenter.this.view.getImageViewData(cachedResponse);
                        }
                    }
                }

                if (NewsDetailPresenter.this.view != null) {
                    NewsDetailPresenter.this.view.showError(errorMsg);
                    NewsDetailPresenter.this.view.hideLoading();
                }
            }

            @Override
            public void onSuccess(String responseBody) {
                if (NewsDetailPresenter.this.view != null) {
                    // An empty or null body is passed to showError as the message itself.
                    if (responseBody == null || responseBody.equals("")) {
                        NewsDetailPresenter.this.view.showError(responseBody);
                    } else {
                        ImageViewDetailResponse detailResponse = ImageViewDetailResponse.objectFromData(responseBody);

                        boolean shouldRetry = false;

                        if (detailResponse != null) {
                            // A missing channel is recovered from the reply. For example,
                            // channelId 0 and columnID 12 re-request with 12; in that call
                            // channelId is 12 > 0, so the reply is cached and delivered and no
                            // further retry occurs.
                            if (channelId <= 0 && detailResponse.getColumnID() > 0) {
                                shouldRetry = true;
                                int recoveryChannelId = detailResponse.getColumnID();
                                fetchImageViewDetail(contentId, recoveryChannelId, sessionId);
                            } else {
                                // A body is cached only when it parsed and no recovery request was
                                // started.
                                if (NewsDetailPresenter.this.cache != null) {
                                    NewsDetailPresenter.this.cache.put(resolvedUrl, responseBody);
                                }
                            }
                        }

                        // A null detailResponse still reaches the view. hideLoading below runs
                        // even when a recovery request is under way.
                        if (!shouldRetry) {
                            NewsDetailPresenter.this.view.getImageViewData(detailResponse);
                        }
                    }

                    NewsDetailPresenter.this.view.hideLoading();
                }
            }

        });

    }

}
