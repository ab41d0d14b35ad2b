/*
 * Loads a news article for an ArticleView and makes sure the local template is present first.
 * checkTemplate is the entry point: it either goes straight to loadArticleContent or obtains the
 * config and calls downloadTemplate, whose success also ends in loadArticleContent.
 * loadArticleContent either downloads the article file from contentUrl or first asks for the
 * article detail to learn that URL. loadArticle and loadStatCount are separate requests that hand
 * parsed results to the view. setView must come first for callbacks to reach the UI, and
 * cancelRequests detaches it again.
 */
package com.tallalia.webview.newsdetail.presenter;

import com.alibaba.fastjson.JSON;
import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.ThemeData;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.newsdetail.NewsDetailService;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.bean.NewsSimpleDetail;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

public class NewsDetailPresenter {
    /**
     * Null until setView and again after cancelRequests; every callback that touches the UI checks
     * it first.
     */
    private ArticleView view;
    private int newsId;
    public int columnId;
    public String contentUrl;
    /**
     * Assigned by downloadTemplate so that cancelRequests can stop the template download.
     */
    private Call downloadCall;
    private Call loadCall;
    private String extraParam;
    public NewsDetailPresenter(int newsId, int columnId, String contentUrl, String extraParam) {
        this.newsId = newsId;
        this.columnId = columnId;
        this.contentUrl = contentUrl;
        this.extraParam = extraParam;
    }
    public NewsDetailPresenter() {

    }
    boolean loaded = false;
    /**
     * A call is cancelled only if it has already been executed. Dropping the view afterwards makes
     * any callback that still arrives skip its UI updates.
     */
    public void cancelRequests() {
        if (loadCall != null && loadCall.isExecuted()) {
            loadCall.cancel();
        }
        if (downloadCall != null && downloadCall.isExecuted()) {
            downloadCall.cancel();
        }
        if (contentCall != null && contentCall.isExecuted()) {
            contentCall.cancel();
        }
        if (view != null) {
            view = null;
        }
    }



    /**
     * Assigned by loadArticle so that cancelRequests can stop it.
     */
    private Call contentCall;
    public void loadArticle(int newsId, int columnId) {
        // The article URL is built from the two ids and the "sid" entry of the shared base
        // parameters; a missing sid reaches buildArticleUrl as null.
        HashMap<String, String> NN = CommonParams.getBaseParams();
        String url = CommonParams.buildArticleUrl(newsId, columnId, NN.get("sid"));
        contentCall = RequestManager.getInstance().getRequest(url, new RequestCallback<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onError(String t) {
            }

            @Override
            public void onSuccess(String result) {
                // onStart and onError are empty, so only a successful response that parses to a
                // non-null map reaches the view.
                HashMap<String, Object> jsonData = JSON.parseObject(result, HashMap.class);
                if (jsonData != null && view != null) {
                    view.getArticle(jsonData);
                }
            }
        });
    }

    public void loadStatCount(String url) {
        NewsDetailModel.getInstance().requestSignedConfig(url, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(Object t) {

            }

            @Override
            public void onSuccess(Object result) {
                String str = (String)result;
                ArticalStatCountBean statCount = ArticalStatCountBean.objectFromData(str);
                // The stat bean goes to the view only when the raw text is non-empty and a view is
                // attached.
                if (!StringUtils.isEmpty(str) && view != null) {

                    view.getArticleStatCount(statCount);
                }
            }
        });
    }

    public void downloadTemplate(String url) {
        Logger.info("NewsDetailPresenter", "准备下载模板");
        // onStart puts the view into the loading state with no error shown. On failure, a toast,
        // the error state and a hidden content layout follow.
        downloadCall = ColumnTemplateManager.getInstance().downloadTemplate(url, new RequestCallback() {

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false,null);
                }
            }

            @Override
            public void onError(Object t) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getResources().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true,null);
                    view.showContentLayout(false);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger.info("NewsDetailPresenter", "下载模板成功");
                // checkTemplate reads this cache flag to skip the download next time; content
                // loading starts right after.
                ColumnTemplateManager.getInstance().settingsCache.put("newsTemplateDown", "true");
                loadArticleContent();
            }
        });
    }

    public void loadArticleContent() {
        // A usable contentUrl is non-null, non-empty and not the text "null" in any letter case.
        // Anything else goes to the detail lookup in the else branch first.
        if (contentUrl  != null
                && !"".equals(contentUrl)
                && !"null".equalsIgnoreCase(contentUrl)) {
            NewsDetailModel.getInstance().loadNewsFile(contentUrl, columnId,newsId,extraParam, new RequestCallback<String>() {

                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false,null);
                    }
                }

                @Override
                public void onError(String t) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true,null);
                        view.showContentLayout(false);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    NewsDetailResponse respn = null;

                    // The article goes into article.js in a fixed template folder under the app's
                    // files directory. Any old copy is deleted first, and an exception from that
                    // delete is swallowed.
                    String folderName = (String.valueOf(ReaderApplication.getInstace().getFilesDir()) + File.separator
                            + "FounderReader" + File.separator + "localClientTemplate");
                    Logger.info("folderName: ", folderName + "/article.js");
                    try {
                        boolean delete = new File(folderName + "/article.js").delete();
                        Logger.info("onSuccess: ", delete+"");
                    } catch (Exception e) {
                    }
                    // The file is read back after writing, so the parser sees the stored copy. A
                    // failed write calls this callback's own onError, which shows the error state.
                    boolean status = AppPaths.writeFile(result,folderName
                            + "/article.js",true);
                    if (status) {
                        Logger.d("===AAA-article.json", "AAAA-article.json:" + result);
                        Logger.d("===AAA-article.json", "AAAA-AAAA-1:" + result);
                        File articalFile = new File(folderName + "/article.js");
                        String articalString = AppPaths.readFile(articalFile);
                        if (!StringUtils.isEmpty(articalString)) {
                            Logger.d("===AAA-article.json", "AAAA-article-articalString-0:" + articalString + "");
                            // the template file stores the JSON as a JavaScript variable assignment
                            articalString = articalString.replace("var gArticleJson = ", "");
                            Logger.d("===AAA-article.json", "AAAA-article-articalString-1:" + articalString + "");
                            // Text that is just an empty object, with or without one space, is not
                            // parsed; respn stays null and the error path follows.
                            if (!"{}".equalsIgnoreCase(articalString)&& !"{ }".equalsIgnoreCase(articalString) && !StringUtils.isEmpty(articalString)) {
                                respn =  NewsDetailResponse.objectFromData(articalString.trim());
                            }
                        }
                        // A null respn shows the error state even though the download itself
                        // succeeded.
                        if (view != null && respn != null) {
                            view.refreshView(respn);
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }
                }

            });
        } else {
            // Without a usable content URL, the article detail is fetched first to get one.
            NewsDetailModel.getInstance().loadNewsDetail(newsId,columnId, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false,null);
                    }
                    Logger.d("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onError(String t) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true,null);
                        view.showContentLayout(false);
                    }
                }

                @Override
                public void onSuccess(String result) {
                    NewsSimpleDetail newsDetail = NewsSimpleDetail.objectFromData(result);
                    if (newsDetail != null && newsDetail.contentUrl != null
                            && !"".equals(newsDetail.contentUrl)
                            && !"null".equalsIgnoreCase(newsDetail.contentUrl)) {
                        // Storing contentUrl makes the nested loadArticleContent take the download
                        // branch, so the recursion goes one level deep. The view must be a
                        // NewsDetailService.NewsDetailActivity, or the cast throws
                        // ClassCastException. With no view attached, the content load does not
                        // start.
                        contentUrl = newsDetail.contentUrl;
                        if (view != null) {
                            ((NewsDetailService.NewsDetailActivity)view).setNewsSimpleDetail(newsDetail);
                            loadArticleContent();
                        }
                    } else {
                        onError("");
                    }
                }

            });
        }
    }

    public void setView(ArticleView view) {
        this.view = view;
    }
    private String templateDownFlag ;////模板是否下载成功的标记
    public void checkTemplate() {
        // The flag is "true" once a template download has succeeded, as written in
        // downloadTemplate.
        templateDownFlag = ColumnTemplateManager.getInstance().settingsCache.get("newsTemplateDown");
        String tempUrl = "";
        // The in-memory config comes first; if it is absent, the JSON cached under "cache_config"
        // is parsed instead.
        ConfigResponse localConfigRes = ((ThemeData) ReaderApplication.applicationContext).configResponse;
        if (localConfigRes == null) {
            String value = ColumnTemplateManager.getInstance().settingsCache.get("cache_config");
            if (value != null) {
                localConfigRes = ConfigResponse.objectFromData(value);
            }
        }
        if (localConfigRes != null && localConfigRes.templateUrl != null
                && localConfigRes.templateUrl.length() > 1) {
            String templateUrl = localConfigRes.templateUrl;
            // Keeps the part after the last slash as the template file name, so "dir/sub/tpl.zip"
            // gives "tpl.zip". With no slash, lastIndexOf gives -1 and the whole string is kept. A
            // templateUrl of one character or less leaves tempUrl empty.
            int pos = templateUrl.lastIndexOf("/");
            tempUrl = (String) templateUrl.subSequence(pos + 1, templateUrl.length());
        }
        boolean templateNeedsToDownload = !ColumnTemplateManager.getInstance()
                .localAvailableTemplate(tempUrl);
        // Content loads directly only when the flag is "true" and ColumnTemplateManager reports
        // the template locally available; otherwise the template is downloaded again.
        if ("true".equalsIgnoreCase(templateDownFlag) && !templateNeedsToDownload) {
            loadArticleContent();
        } else {
            if (localConfigRes != null) {
                downloadTemplate(localConfigRes.templateUrl);
            } else {
                // A one-element array lets the anonymous callback store the parsed config, because
                // captured locals must be effectively final. retryCount is reset before the config
                // is requested.
                final ConfigResponse[] configRes = {null};
                ColumnTemplateManager.getInstance().retryCount = 0;
                ColumnTemplateManager.getInstance().loadConfig(new RequestCallback<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String t) {
                        if (view != null) {
                            view.setLoading(false);
                            view.showError(true,null);
                            view.showContentLayout(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        // A failed or unparsable config ends in the same error state as a failed
                        // fetch.
                        if (result != null) {
                            try {
                                configRes[0] = ConfigResponse.objectFromData(result);
                                if (configRes[0] != null) {
                                    downloadTemplate(configRes[0].templateUrl);
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                        onError("");
                    }
                });
            }

        }
    }

}
