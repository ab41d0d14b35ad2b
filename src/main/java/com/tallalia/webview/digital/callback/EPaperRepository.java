/*
 * Loads the paper list, a paper's issue dates and a day's page layouts, with a cache in front of
 * the list and layout loads. For those two loads, a non-empty cached response goes to the callback
 * at once and marks the load as served. The network reply then refreshes the cache but reaches the
 * callback only when nothing was served from the cache. When the reply is empty or fails and
 * nothing was served, the cache is tried again before onError gets an empty response object. Calls
 * are enqueued, so network results arrive through Retrofit callbacks after the load method
 * returns.
 */
package com.tallalia.webview.digital.callback;

import com.founder.common.util.Logger;
import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.epaper.bean.EPaperLayoutResponse;
import com.tallalia.webview.digital.epaperhistory.bean.EPaperResponse;
import com.tallalia.webview.digital.epaperhistory.bean.PerEpaperResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EPaperRepository {
    private static volatile EPaperRepository instance;
    /**
     * Shared cache built from the application context. Entries are keyed by fixed strings, and
     * layout keys also add the paper id and the date.
     */
    public CacheManager cache;

    private EPaperRepository() {
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static EPaperRepository getInstance() {
        if (instance == null) {
            synchronized (EPaperRepository.class) {
                if (instance == null) {
                    instance = new EPaperRepository();
                }
            }
        }
        return instance;
    }

    /**
     * The callback must not be null, since onStart is called on it directly; params may be null.
     * Example: with three cached papers, onSuccess fires at once with them, and a later reply of
     * five papers is cached and counted through params but not sent to the callback.
     */
    public void loadEPapers(final RequestCallback<EPaperResponse> callback, final EPaperRequestParams params) {
        callback.onStart();
        //加载缓存数据
        EPaperResponse cacheResult = (EPaperResponse) cache.get("getEpaperList_response");
        boolean hasUseCache = false;
        if(cacheResult!=null){
            List<EPaperResponse.Paper> papers=cacheResult.papers;
            if(papers!=null&&papers.size()>0){
                hasUseCache=true;
                callback.onSuccess(cacheResult);
            }
        }
        // Copied into a final local so the anonymous Retrofit callback can read it.
        final boolean hasCache = hasUseCache;
        DigitalNewsApi.getInstance().fetchPapers().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // The cache is read again rather than reusing the earlier lookup; if it now holds
                // papers, they are sent as a success instead of an error.
                if(null!=callback&& !hasCache){
                    EPaperResponse cacheResult = (EPaperResponse) cache.get("getEpaperList_response");
                    if(cacheResult!=null){
                        List<EPaperResponse.Paper> papers=cacheResult.papers;
                        if(papers!=null&&papers.size()>0){
                            callback.onSuccess(cacheResult);
                            return;
                        }
                    }
                    callback.onError(new EPaperResponse());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-successful or bodiless reply takes the onFailure path.
                if (response != null && response.body() != null && response.isSuccessful()) {

                    EPaperResponse ePaperResponse = EPaperResponse.objectFromData(response.body().toString());
                    // Only a reply with at least one paper replaces the cache, so an empty reply
                    // never overwrites a cached list.
                    if (ePaperResponse!=null&&ePaperResponse.papers!=null&&ePaperResponse.papers.size()>0) {
                        cache.put("getEpaperList_response", ePaperResponse);
                        if (null != callback&&!hasCache) {
                            callback.onSuccess(ePaperResponse);
                        }
                        if(null!=params){
                            // The count is reported even when the cached list was already
                            // delivered.
                            params.onPaperCount(ePaperResponse.papers.size());
                        }
                    }else {
                        if(null!=callback&& !hasCache){
                            EPaperResponse cacheResult = (EPaperResponse) cache.get("getEpaperList_response");
                            if(cacheResult!=null){
                                List<EPaperResponse.Paper> papers=cacheResult.papers;
                                if(papers!=null&&papers.size()>0){
                                    callback.onSuccess(cacheResult);
                                    return;
                                }
                            }
                            callback.onError(new EPaperResponse());
                        }
                    }
                } else {
                    this.onFailure(call, null);
                }

            }
        });
    }

    /**
     * Returns whatever list is cached, or null if none was stored; the cast assumes the entry is
     * an EPaperResponse.
     */
    public EPaperResponse getCachedEPapers(){
        return (EPaperResponse) cache.get( "getEpaperList_response");
    }

    /**
     * Loads a paper's issue dates with no cache, sending the type taken from the epaper_type
     * string resource. The callback must be non-null because onStart is called on it directly.
     */
    public void loadPerEpaper(String paperId, final RequestCallback<PerEpaperResponse> callback) {
        callback.onStart();
        String type = ReaderApplication.getInstace().getResources().getString(R.string.epaper_type);
        DigitalNewsApi.getInstance().fetchDates(paperId, type).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (null != callback) {
                    callback.onError(new PerEpaperResponse());
                }
            }
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    Logger.log("getPerepaperList \uff1a ", response.body().toString());
                    String s = response.body().toString();
                    // An empty body or the literal text null gives onError an empty response
                    // object. A body not wrapped in braces gives onError a null argument, so
                    // onError implementations must accept null.
                    if(!"".equals(s)&&!"null".equalsIgnoreCase(s)){
                        if(s.startsWith("{")&&s.endsWith("}")){
                            PerEpaperResponse perEpaperResponse = PerEpaperResponse.objectFromData(response.body().toString());
                            if (perEpaperResponse != null) {
                                if (null != callback) {
                                    callback.onSuccess(perEpaperResponse);
                                }
                            }
                        }else{
                            if(null!=callback){
                                callback.onError(null);
                            }
                        }
                    }else{
                        if(null!=callback){
                            callback.onError(new PerEpaperResponse());
                        }
                    }
                } else {
                    this.onFailure(call, null);
                }

            }
        });
    }

    /**
     * Loads the page layouts for one id and date. An empty date means today for the cache key,
     * formatted yyyy-MM-dd, while the request still sends the empty date. With id 12, for example,
     * the key becomes getEpaperList_response12_ followed by today's formatted date. A null date is
     * not replaced, so the key ends in _null.
     */
    public void loadLayouts(final String studyId, final String date, final RequestCallback<EPaperLayoutResponse> callback) {
        callback.onStart();


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = df.format(new Date());

        dateStr = !"".equals(date) ? date : dateStr;
        //加载缓存数据
        EPaperLayoutResponse cacheResult = (EPaperLayoutResponse) cache.get("getEpaperList_response" + studyId + "_" + dateStr);
        boolean hasUseCache = false;
        if(cacheResult!=null){
            List<EPaperLayoutResponse.EpaperLayout> layouts = cacheResult.layouts;

            if (layouts != null && layouts.size() > 0) {
                hasUseCache=true;
                callback.onSuccess(cacheResult);

            }
        }
        final boolean hasCache=hasUseCache;

        final String cacheDate=dateStr;
        DigitalNewsApi.getInstance().fetchLayouts(studyId, date).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    String jsonString = response.body().toString();
                    // A body not wrapped in braces is treated like a failed call, which falls back
                    // to the cache.
                    if(jsonString.endsWith("}")&&jsonString.startsWith("{")){
                        EPaperLayoutResponse layoutResponse = EPaperLayoutResponse.objectFromData(response.body().toString());
                        if (layoutResponse != null&&layoutResponse.layouts != null&&layoutResponse.layouts.size()>0) {

                            // Stored under the key computed before the request, so the next load
                            // for this id and day is served from the cache first.
                            cache.put("getEpaperList_response" + studyId + "_" + cacheDate, layoutResponse);

                            if (null != callback&&!hasCache) {
                                callback.onSuccess(layoutResponse);
                            }

                        }else{
                            if(null!=callback && !hasCache){
                                EPaperLayoutResponse cacheResult = (EPaperLayoutResponse) cache.get("getEpaperList_response" + studyId + "_" + cacheDate);
                                if(cacheResult!=null){
                                    List<EPaperLayoutResponse.EpaperLayout> layouts = cacheResult.layouts;
                                    if (layouts != null && layouts.size() > 0) {
                                        callback.onSuccess(cacheResult);
                                        return;
                                    }
                                }
                                callback.onError(new EPaperLayoutResponse());
                            }
                        }
                    }else{
                        this.onFailure(call,null);
                    }
                }else {
                    this.onFailure(call,null);
                }

            }

            @Override
            public void onFailure(Call call, Throwable t) {

                    // Runs only when nothing was shown from the cache. A cached layout list with
                    // entries becomes a success; otherwise onError gets an empty response.
                    if(null!=callback && !hasCache){
                        EPaperLayoutResponse cacheResult = (EPaperLayoutResponse) cache.get("getEpaperList_response" + studyId + "_" + cacheDate);
                        if(cacheResult!=null){
                            List<EPaperLayoutResponse.EpaperLayout> layouts = cacheResult.layouts;
                            if (layouts != null && layouts.size() > 0) {
                                callback.onSuccess(cacheResult);
                                return;
                            }
                        }
                        callback.onError(new EPaperLayoutResponse());
                    }
            }
        });
    }
}
