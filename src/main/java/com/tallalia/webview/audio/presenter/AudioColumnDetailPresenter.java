/*
 * Loads the audio file list of one column category page by page and pushes it to an
 * AudioColumnDetailsView. refresh, switchCategory and loadMore set the paging cursor (lastFileId,
 * loadedCount) and the mode flags, then call loadData, which fetches an app token, signs the
 * request with it and enqueues a Retrofit call kept in request. The response callback reads those
 * fields when it runs, routes items to getNewData or getNextData by mode, moves the cursor forward
 * and passes any column info to getColumnsDetailsData. Only the call held in request may deliver
 * results, so cancelling or replacing it silences older calls.
 */
package com.tallalia.webview.audio.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.view.AudioColumnDetailsView;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.home.model.ApiClient;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioColumnDetailPresenter implements BasePresenter {

    private Context context;
    private AudioColumnDetailsView view;
    private String columnCode;
    private int categoryId;
    /**
     * The in-flight list call; callbacks compare against it to ignore superseded calls, and
     * detachView and switchCategory null it.
     */
    private Call request;
    private ReaderApplication application;

    /**
     * Paging cursor: fileID of the last item received and the number of items loaded so far; both
     * 0 means the first page.
     */
    private int lastFileId;
    private int loadedCount;
    private boolean refreshing;//刷新中
    /**
     * getNextData is chosen only while loadingMore is true and refreshing is false; refreshing
     * stays true after refresh until loadMore clears it.
     */
    private boolean loadingMore;
    private boolean reloadPending;
    public CacheManager cache;

    public AudioColumnDetailPresenter(Context context, AudioColumnDetailsView view, int categoryId, String columnCode, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.columnCode = columnCode;
        this.categoryId = categoryId;
        this.application = application;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Once request is null, a late response or failure fails the call check in the callbacks and
     * is dropped instead of reaching the view.
     */
    public void detachView() {
        if (request != null) {
            request.cancel();
            request = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /*刷新*/
    public void refresh(){
        // loadingMore is left as it was, but refreshing set to true makes the callbacks use
        // getNewData.
        refreshing = true;
        lastFileId = 0;
        loadedCount = 0;
        loadData();
    }

    public void switchCategory(int categoryId){
        // 切换分类，重新加载数据
        this.categoryId = categoryId;
        this.loadedCount = 0;
        this.lastFileId = 0;
        // Cancelling and nulling the old call first means its callbacks, if they still arrive, no
        // longer match request and are ignored.
        if (request != null) {
            request.cancel();
            request = null;
        }

        reloadPending = true;
        loadingMore = false;
        loadData();
    }

    /*加载更多*/
    public void loadMore(int categoryId){
        // The caller passes the category again; the cursor is kept so the next page continues
        // after lastFileId.
        this.categoryId = categoryId;
        reloadPending = false;
        loadingMore = true;
        refreshing = false;
        loadData();
    }

    /**
     * The request is built only after the token arrives, so the cursor, category and mode are read
     * at that moment, not when loadData was called.
     */
    public void loadData() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                // A failed token fetch reports an empty first page via getNewData, whatever the
                // mode.
                if (AudioColumnDetailPresenter.this.view!=null){
                    view.getNewData(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(String response) {
                HashMap<String,String> map= CommonParams.getBaseParams();
                try {
                    // Signed text order: tenant, nonce, timeStamp, version, appVersion,
                    // columnCode, lastFileId, loadedCount, deviceID, source; categoryId goes into
                    // the URL but not into the signature.
                    String sign = SignUtil.sign(response,map.get("tenant")+map.get("nonce")+map.get("timeStamp")+
                                    map.get("version")+map.get("appVersion")+ columnCode+
                                    lastFileId+loadedCount+map.get("deviceID")+map.get("source"));

                    // Every "api/" occurrence is removed from the built URL before the call is
                    // made.
                    String url= CommonParams.getAudioColumnDetailUrl(map.get("sid"),columnCode+"", categoryId, lastFileId,loadedCount,map.get("deviceID"),map.get("source"),sign).replace("api/","");
                    request = ApiClient.getInstance().getNewsList(url,map,response);
                    request.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Internal calls pass null and skip this check; a real failure from a
                            // superseded or cancelled call returns early.
                            if (call != null && call != request) {
                                return;
                            }
                            if (view != null) {
                                // In refresh mode the view first gets a null column, then an empty
                                // first page; in load-more mode only an empty next page.
                                if(refreshing){
                                    view.getColumnsDetailsData(null);
                                }
                                if(!refreshing && loadingMore){
                                    view.getNextData(new ArrayList<>());
                                }else{
                                    view.getNewData(new ArrayList<>());
                                }

                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            // Responses from any call other than the current request are
                            // discarded, which also covers calls made before detachView.
                            if (call != request) {
                                return;
                            }
                            if(response!=null && response.isSuccessful() && response.body()!=null && response.body().toString()!=null){
                                String jsonStr = response.body().toString();
                                if(!StringUtils.isEmpty(jsonStr)){
                                    try {
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        // An explicit success false delivers an empty page in the
                                        // current mode and leaves the cursor unchanged.
                                        if (jsonObject.has("success") && !jsonObject.optBoolean("success")) {
                                            if(!refreshing && loadingMore){
                                                view.getNextData(new ArrayList<>());
                                            }else{
                                                view.getNewData(new ArrayList<>());
                                            }
                                        } else {
                                            if(jsonObject.has("list")){
                                                ArrayList<AudioColumnsBean.ColumnBean.ListBean> listBeans = AudioColumnsBean.arrayListFromData(jsonObject.optString("list"));
                                                if(!refreshing && loadingMore){
                                                    view.getNextData(listBeans);
                                                }else{
                                                    view.getNewData(listBeans);
                                                }
                                                // The cursor moves only when items arrived: from 0,
                                                // a page of 10 whose last fileID is 523 sets
                                                // lastFileId to 523 and loadedCount to 10 for the
                                                // next request; an empty or missing page leaves both
                                                // as they were.
                                                if(listBeans != null && listBeans.size() > 0){
                                                    AudioColumnDetailPresenter.this.lastFileId = listBeans.get(listBeans.size()-1).getFileID();
                                                    loadedCount += listBeans.size();
                                                }
                                            }

                                            // Column metadata may come with any page and is passed
                                            // on independently of the list.
                                            if(jsonObject.has("column")){
                                                AudioColumnsBean.ColumnBean bean = AudioColumnsBean.objectFromData2(jsonObject.optString("column"));
                                                if (view != null) {
                                                    view.getColumnsDetailsData(bean);
                                                }
                                            }

                                        }
                                    }catch (Exception e){
                                        // Parse or view errors go through onFailure(null, null),
                                        // which skips the call check and reports an empty page for
                                        // the current mode.
                                        try{
                                            onFailure(null,null);
                                            e.printStackTrace();
                                        }catch (Exception e1){
                                            Logger.error("JSON", "JSON:" + e1.getMessage());
                                            onFailure(null,null);
                                        }
                                    }
                                }else{
                                    onFailure(null,null);
                                }
                            }else{
                                onFailure(null,null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure sends nothing, and the view receives no callback.
                    e.printStackTrace();
                }
            }
        });

    }

}
