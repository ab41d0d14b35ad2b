/*
 * Loads an e-paper article for a detail view, first making sure the local article template is
 * present. loadNewsDetail reads the cached config and the saved download flag, then either loads
 * the article straight away or downloads the template first; a successful download records the
 * flag and calls loadArticle. loadArticle writes the fetched text to article.js in the local
 * template folder, reads it back, strips the JavaScript assignment prefix and hands the parsed
 * response to the view. Every callback checks the view, so once cancelRequests clears it, late
 * results are dropped.
 */
package com.tallalia.webview.digital.epaper.presenter;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.AppPaths;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.network2.ColumnTemplateManager;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.bean.NewsDetailResponse;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.newsdetail.view.ArticleView;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.beans.ConfigResponse;

import java.io.File;

import retrofit2.Call;

public class EPaperNewsDetailPresenter {
    private int groupId;
    private int pageNumber;
    private ArticleView view;
    private Call templateCall;
    private Call articleStatCall;
    private String paperDate;
    private String paperName;
    /**
     * Holds the last "newsTemplateDown" value read from the settings cache.
     */
    private String templateDownFlag;

    /**
     * groupId, pageNumber, paperDate and paperName are passed unchanged to loadNewsFile to pick
     * the article.
     */
    public EPaperNewsDetailPresenter(int groupId, int pageNumber, String paperDate, String paperName) {
        this.groupId = groupId;
        this.pageNumber = pageNumber;
        this.paperDate = paperDate;
        this.paperName = paperName;
    }

    /**
     * The sid string resource is inserted verbatim right after the question mark, then aid is
     * appended, so articleId "42" ends the URL with &aid=42.
     */
    private String buildArticleStatUrl(String articleId) {
        String url = "https://h5.paperservice.example/api/getPaperArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + articleId;
        return url;
    }

    /**
     * The view is dropped before cancelling so callbacks that still fire do nothing; only calls
     * that have been executed are cancelled.
     */
    public void cancelRequests() {
        if (this.view != null) {
            this.view = null;
        }

        if (this.articleStatCall != null && this.articleStatCall.isExecuted()) {
            this.articleStatCall.cancel();
        }

        if (this.templateCall != null && this.templateCall.isExecuted()) {
            this.templateCall.cancel();
        }

    }

    /**
     * On failure the view receives null; a blank success body produces no call to the view at all.
     */
    public void loadArticleStat(String articleId) {
        RequestManager.getInstance().getRequest(buildArticleStatUrl(articleId), new RequestCallback<String>() {
            public void onError(String error) {
                if (EPaperNewsDetailPresenter.this.view != null) {
                    EPaperNewsDetailPresenter.this.view.getArticleStatCount(null);
                }
            }

            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result) && EPaperNewsDetailPresenter.this.view != null) {
                    ArticalStatCountBean statCount = ArticalStatCountBean.objectFromData(result);
                    EPaperNewsDetailPresenter.this.view.getArticleStatCount(statCount);
                }
            }

            public void onStart() {
            }
        });
    }

    public void setView(ArticleView view) {
        this.view = view;
    }

    public void loadArticle() {
        NewsDetailModel.getInstance().loadNewsFile(this.paperDate, this.groupId, this.pageNumber, this.paperName, new RequestCallback<String>() {
            public void onStart() {
                if (EPaperNewsDetailPresenter.this.view != null) {
                    EPaperNewsDetailPresenter.this.view.setLoading(true);
                    EPaperNewsDetailPresenter.this.view.showError(false, null);
                }

            }

            public void onSuccess(String article) {
                String cacheDir = String.valueOf(ReaderApplication.getInstace().getFilesDir());
                // Resolves to <filesDir>/FounderReader/localClientTemplate, the template folder the page loads.
                String folderUrl = cacheDir + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                Logger.debug("folderName: ", folderUrl + "/article.js");

                // The old article.js is removed so the new write starts fresh; a failed delete is
                // ignored.
                try {
                    File oldFile = new File(folderUrl + "/article.js");
                    boolean isDeleted = oldFile.delete();
                    Logger.debug("onSuccess: ", isDeleted + "");
                } catch (Exception e) {
                }

                // A failed write is routed to the error path below with an empty message.
                boolean isCreated = AppPaths.writeStringToFile(article, folderUrl + "/article.js", true);
                if (isCreated) {
                    Logger.info("AAA-article.json", "AAAA-article.json:" + article);
                    File articleJsonFile = new File(folderUrl + "/article.js");
                    String articalString = AppPaths.readFileToString(articleJsonFile);
                    NewsDetailResponse newsResponse = null;
                    if (!StringUtils.isBlank(articalString)) {
                        // The file holds a JavaScript assignment, so removing the prefix leaves
                        // bare JSON: "var gArticleJson = {...}" becomes "{...}".
                        articalString = articalString.replace("var gArticleJson = ", "");
                        Logger.info("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        newsResponse = NewsDetailResponse.objectFromData(articalString);
                        Logger.info("AAA-article.json", "AAAA-article-real-content:" + newsResponse.content);
                    }

                    // If the file read back blank, newsResponse stays null and the view is
                    // refreshed with null.
                    if (EPaperNewsDetailPresenter.this.view != null) {
                        EPaperNewsDetailPresenter.this.view.refreshView(newsResponse);
                    }
                } else {
                    this.onError("");
                }

            }

            // Stops loading, shows the error state and hides the content; the error text is not
            // used.
            public void onError(String error) {
                if (EPaperNewsDetailPresenter.this.view != null) {
                    EPaperNewsDetailPresenter.this.view.setLoading(false);
                    EPaperNewsDetailPresenter.this.view.showError(true, null);
                    EPaperNewsDetailPresenter.this.view.showContentLayout(false);
                }

            }
        });
    }

    public void loadNewsDetail() {
        String json = ColumnTemplateManager.getInstance().settingsCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        if (json != null) {
            configResponse = ConfigResponse.objectFromData(json);
        }

        String templateUrl = "";
        if (configResponse != null) {
            templateUrl = configResponse.templateUrl;
        }

        String folderName = "";
        // The folder name is the last path segment of templateUrl: "a/b/tplA" gives "tplA"; a URL
        // with no slash is kept whole, and one of length 0 or 1 leaves the name empty.
        if (templateUrl != null && templateUrl.length() > 1) {
            folderName = (String)templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
        }

        boolean templateMissing = !ColumnTemplateManager.getInstance().localAvailableTemplate(folderName);
        this.templateDownFlag = ColumnTemplateManager.getInstance().settingsCache.getAsString("newsTemplateDown");
        // The article loads directly only when the saved flag is "true" in any case and the
        // template folder exists locally; otherwise a known config triggers a download, and with
        // no config the view shows the error state.
        if ("true".equalsIgnoreCase(this.templateDownFlag) && !templateMissing) {
            this.loadArticle();
        } else if (configResponse != null) {
            this.downloadTemplate(configResponse.templateUrl);
        } else if (this.view != null) {
            this.view.setLoading(false);
            this.view.showError(true, null);
            this.view.showContentLayout(false);
        }

    }

    public void downloadTemplate(String templatePath) {
        Logger.debug("EpaperNewsDetailPresenter", "开始下载模板");
        // The call is kept so cancelRequests can cancel it.
        this.templateCall = ColumnTemplateManager.getInstance().downloadTemplate(templatePath, new RequestCallback() {
            public void onStart() {
                if (EPaperNewsDetailPresenter.this.view != null) {
                    EPaperNewsDetailPresenter.this.view.setLoading(true);
                    EPaperNewsDetailPresenter.this.view.showError(false, null);
                }

            }

            public void onSuccess(Object o) {
                Logger.debug("EpaperNewsDetailPresenter", "下载模板成功");
                // The flag is saved before loading so later detail screens skip the download while
                // the template stays present.
                ColumnTemplateManager.getInstance().settingsCache.put("newsTemplateDown", "true");
                EPaperNewsDetailPresenter.this.loadArticle();
            }

            // A failed download shows a toast and then the same error state as a failed article
            // load.
            public void onError(Object o) {
                if (EPaperNewsDetailPresenter.this.view != null) {
                    EPaperNewsDetailPresenter.this.view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    EPaperNewsDetailPresenter.this.view.setLoading(false);
                    EPaperNewsDetailPresenter.this.view.showError(true, null);
                    EPaperNewsDetailPresenter.this.view.showContentLayout(false);
                }

            }
        });
    }
}
