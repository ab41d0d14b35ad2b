/*
 * Loads the list of audio columns for one column code page by page and hands it to an
 * AudioColumnsView. refresh resets the cursor (lastColumnId, loadedCount) and loadMore switches to
 * next-page mode; both call loadData, which picks a page size, fetches an app token, signs the
 * request and enqueues a Retrofit call. The response callback drops hidden columns, sends the rest
 * to the view by mode, and advances the cursor by the unfiltered page so the server's offsets stay
 * aligned.
 */
package com.tallalia.webview.audio.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.audio.bean.AudioColumnsBean;
import com.tallalia.webview.audio.view.AudioColumnsView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioColumnsPresenter implements BasePresenter {

    private Context context;
    private AudioColumnsView view;
    private String columnCode;
    private int columnType;
    /**
     * Last enqueued call; detachView cancels it, but the callbacks here do not compare against it.
     */
    private Call request;
    private ReaderApplication application;

    /**
     * Cursor: ID of the last column in the previous unfiltered page and the total columns
     * received, hidden ones included.
     */
    private int lastColumnId;
    private int loadedCount;
    /**
     * Page size sent in the URL; loadData sets it before each request.
     */
    private int pageSize;
    private boolean refreshing;//刷新中
    private boolean loadingMore;
    private boolean reloadPending;
    public CacheManager cache;

    public AudioColumnsPresenter(Context context, AudioColumnsView view, String columnCode, int columnType, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.columnCode = columnCode;
        this.columnType = columnType;
        this.application = application;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The callbacks check view for null before use, so after this a late reply produces no view
     * calls.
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
        refreshing = true;
        lastColumnId = 0;
        loadedCount = 0;
        loadData();
    }

    /*加载更多*/
    public void loadMore(){
        reloadPending = false;
        loadingMore = true;
        refreshing = false;
        loadData();
    }

    public void loadData() {
        // The first page (cursor at 0 and 0) sends 0 as page size; later pages send 20 when
        // columnType is 1 or 2 and 15 for any other type.
        if(lastColumnId == 0 && loadedCount == 0){
            pageSize = 0;
        }else{
            if(columnType != 1 && columnType != 2){
                pageSize = 15;
            }else{
                pageSize = 20;
            }
        }
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String error) {
                // A failed token fetch reports an empty first page regardless of mode.
                if (AudioColumnsPresenter.this.view!=null){
                    view.getNewData(new ArrayList<>());
                }
            }

            @Override
            public void onSuccess(String response) {
                HashMap<String,String> map= CommonParams.getBaseParams();
                try {
                    // Signed text order: tenant, nonce, timeStamp, version, appVersion,
                    // columnCode, lastColumnId, loadedCount, deviceID, source; pageSize is in the
                    // URL but not in the signature.
                    String sign = SignUtil.sign(response,map.get("tenant")+map.get("nonce")+map.get("timeStamp")+
                            map.get("version")+map.get("appVersion")+
                            columnCode+lastColumnId+loadedCount+map.get("deviceID")+map.get("source"));

                    String url= CommonParams.getAudioColumnsUrl(map.get("sid"),columnCode+"",pageSize,lastColumnId,loadedCount,map.get("deviceID"),map.get("source"),sign).replace("api/","");
                    request = ApiClient.getInstance().getNewsList(url,map,response);
                    request.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Runs for transport failures and for all internal failure paths; in
                            // refresh mode the view gets a null bean, then an empty first page.
                            if (view != null) {
                                if(refreshing){
                                    view.showColumnsData(null);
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
                            if(response!=null && response.isSuccessful() && response.body()!=null && response.body().toString()!=null){
                                String jsonStr=response.body().toString();
                                if(!StringUtils.isEmpty(jsonStr)){
                                    try {
                                        AudioColumnsBean bean = AudioColumnsBean.objectFromData(jsonStr);
                                        // A null bean or a detached view ends here with no view
                                        // call and no cursor change.
                                        if (bean != null && view != null) {
                                            ArrayList<AudioColumnsBean.ColumnsBean> resultsDTO = (ArrayList<AudioColumnsBean.ColumnsBean>) bean.getColumns();
                                            // A missing columns list counts as a failure, while an
                                            // empty list is delivered as a normal page.
                                            if(resultsDTO==null){
                                                onFailure(null,null);
                                                return;
                                            }
                                            // This local pageSize shadows the field: it is the
                                            // count before hidden columns are removed, and the
                                            // field keeps the size that was requested.
                                            int pageSize = resultsDTO.size();
                                            // The cursor ID is taken before filtering, so it can
                                            // belong to a hidden column; an empty page sets
                                            // lastColumnId to 0.
                                            int lastColumnId = resultsDTO.size()==0?0:resultsDTO.get(pageSize-1).getColumnID();
                                            //过滤掉隐藏的模块
                                            for(int i=0;i<resultsDTO.size();i++){
                                                // Removing shifts the next element into index i, so
                                                // i steps back to test it; hidden items at 2 and 3
                                                // are thus both removed.
                                                if(resultsDTO.get(i).getIsHide()==1){
                                                    resultsDTO.remove(i);
                                                    i--;
                                                }
                                            }
                                            // Refresh or first-load mode also passes the whole
                                            // bean to showColumnsData before the filtered list.
                                            if(!refreshing && loadingMore){
                                                view.getNextData(resultsDTO);
                                            }else{
                                                view.showColumnsData(bean);
                                                view.getNewData(resultsDTO);
                                            }

                                            // 把当前刷到的加载计数记录
                                            AudioColumnsPresenter.this.lastColumnId = lastColumnId;
                                            // Counting the unfiltered size keeps the offset in
                                            // step with the server: 15 columns with 2 hidden show
                                            // 13 rows but add 15 to loadedCount.
                                            AudioColumnsPresenter.this.loadedCount += pageSize;
                                        }
                                    }catch (Exception e){
                                        // Parse or view errors are reported through
                                        // onFailure(null, null) as an empty page for the current
                                        // mode.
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
                    // A signing failure sends no request and the view is not told.
                    e.printStackTrace();
                }
            }
        });

    }

}
