/*
 * Fetches an article and its statistics counts for an ArticleStatCallback view and passes the
 * results back to it. loadArticle builds the article URL from the site parameters and keeps the
 * request; loadStatCount goes through NewsDetailModel. onDestroy cancels the kept request and
 * drops the view, after which the null checks in both success callbacks discard late results.
 */
package com.tallalia.webview.smallVideo.presenter;

import com.alibaba.fastjson.JSON;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.newsdetail.bean.ArticalStatCountBean;
import com.tallalia.webview.newsdetail.model.NewsDetailModel;
import com.tallalia.webview.smallVideo.view.ArticleStatCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ArticlePresenter implements BasePresenter{
    ArticleStatCallback view;
    private Call call;
    public ArticlePresenter(ArticleStatCallback v){
        view=v;
    }

    /**
     * Plain concatenation with no URL encoding: aid 42, companyId "7" and siteID "3" end in
     * ?aid=42&sid=7&source=3.
     */
    public static String buildArticleUrl(int aid, String companyId, String siteID){
        String uri = "https://h5.media-portal.example/api/getArticle?aid=" + aid + "&sid=" + companyId+"&source="+siteID;
        return uri;
    }

    public void loadArticle(final int aId){
        HashMap<String,String> map=CommonParams.getSiteParams();
        String uri=buildArticleUrl(aId,map.get("sid"),map.get("source"));
        // The Call is kept in a field so that onDestroy() can cancel it and clear the view.
        call = RequestManager.getInstance().getRequest(uri, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The body is parsed twice: the fastjson map goes to the view, and org.json is
                // used only to read the success flag. When success is false the view gets null.
                // When the key is missing or not a boolean, the JSONException is caught and the
                // map is still passed on. Nothing is delivered if the map is null or the view has
                // been dropped.
                HashMap itemResult=JSON.parseObject(result,HashMap.class);
                if(itemResult!=null&&view!=null){
                    try {
                        JSONObject jo=new JSONObject(result);
                        boolean success=jo.getBoolean("success");
                        if(!success){
                            view.getArticle(null,aId+"");
                        }else{
                            view.getArticle(itemResult,aId+"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.getArticle(itemResult,aId+"");
                    }
                }
            }

            // Errors are ignored, so the view gets no callback when the request fails.
            @Override
            public void onError(String error) {
            }
        });
    }

    public void loadStatCount(final String id){
        NewsDetailModel.getInstance().requestSignedConfig(id,
                new RequestCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        String response=(String) result;
                        // The bean is built before the emptiness check, and only a non-empty
                        // response with a view still attached is passed on, together with the id.
                        ArticalStatCountBean tagNewsBean = ArticalStatCountBean
                                .objectFromData(response);
                        if (!StringUtils.isEmpty(response)) {
                            if(view!=null){
                                view.getArticleStatCount(tagNewsBean,id);
                            }
                        }

                    }

                    @Override
                    public void onError(Object error) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        if(call!=null){
            call.cancel();
            call=null;
        }
        view=null;
    }
}
