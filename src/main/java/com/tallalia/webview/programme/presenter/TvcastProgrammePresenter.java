/*
 * Loads a TV-cast programme list and a per-column Sva list for one screen, and hands the results
 * to a TvcastProgrammeView. Each load first fetches an app token, signs a fixed concatenation of
 * request parameters with it, builds a URL, and keeps the returned call so onDestroy() can cancel
 * it. Raw responses are cached in CacheStore under a key built from the column id and app version.
 * When a message mentions appToken, the cached token in CacheManager is cleared and the load is
 * retried, up to three times, with a separate counter for each load. start() resets both counters
 * but triggers only the programme list; loadColumn is called separately.
 */
package com.tallalia.webview.programme.presenter;

import android.content.Context;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.CommonParams;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.core.cache.CacheStore;
import com.tallalia.webview.crypto.SignUtil;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.programme.view.TvcastProgrammeView;
import com.tallalia.webview.tvcast.bean.TvcastProgrammeBean;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastProgrammePresenter implements BasePresenter {

    /**
     * Set to null by onDestroy(); most callbacks below check it before touching the UI, so
     * responses that arrive late are dropped.
     */
    TvcastProgrammeView view;
    private Context context;
    /**
     * Column that loadProgrammeList uses for signing, the URL and the cache key; loadColumn takes
     * its own id instead.
     */
    private int columnId;
    /**
     * Holds the cached "app_token" entry, which is removed whenever a failure message mentions
     * appToken, before any retry starts.
     */
    CacheManager dataCache;
    /**
     * Stores raw list bodies under "cache_allColumns_<columnId>_<appVersionName>".
     */
    CacheStore appCache;
    /**
     * Calls from the latest loadColumn request; onDestroy() cancels only element 0.
     */
    Call[] refreshCalls;
    /**
     * Calls from the latest loadProgrammeList request; onDestroy() also cancels only element 0 of
     * this array.
     */
    private Call[] requestCalls;
    /**
     * Supplies appVersionName for the cache key, so entries written under another app version are
     * not read back under this key.
     */
    ReaderApplication application = null;

    /**
     * Counts token-rejection retries of loadProgrammeList. It is capped at 3 and reset only by
     * start().
     */
    public int retryCount = 0;

    /**
     * Counts token-rejection retries of loadColumn and is capped at 3. Both start() and any valid
     * array response reset it, so a column that recovers gets three fresh retries later.
     */
    private int columnRetryCount = 0;

    /**
     * The caches come from ReaderApplication.applicationContext, not from the passed context. The
     * passed context is used only to read the no-data string resource.
     */
    public TvcastProgrammePresenter(Context context, TvcastProgrammeView view, int columnId, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.application = application;
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        appCache = CacheStore.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Resets both retry counters before loading, so each start() allows three more token retries
     * per load.
     */
    @Override
    public void start() {
        retryCount = 0;
        columnRetryCount = 0;
        loadProgrammeList();
    }

    /**
     * Each array is nulled only after its call is cancelled, so a second call finds nothing to
     * cancel. Dropping the view makes later callbacks skip their guarded UI updates.
     */
    public void onDestroy() {
        if (requestCalls != null && requestCalls.length > 0 && requestCalls[0] != null) {
            requestCalls[0].cancel();
            requestCalls = null;
        }
        if (refreshCalls != null && refreshCalls.length > 0 && refreshCalls[0] != null) {
            refreshCalls[0].cancel();
            refreshCalls = null;
        }
        if (view != null) {
            view = null;
        }
    }

    /**
     * Requests the Sva list for the given column, which may differ from the presenter's columnId;
     * the token arrives in ColumnFetchCallback.onSuccess.
     */
    public void loadColumn(int columnId) {
        RequestManager.getInstance().fetchAppToken(new ColumnFetchCallback(this, columnId));
    }

    /**
     * Fetches a token, then requests the programme list for columnId. A failed token fetch is
     * ignored, so in that case the view gets neither a loading state nor an error.
     */
    public void loadProgrammeList() {
        RequestManager.getInstance().fetchAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String address) {
                // The same parameter map feeds the signature, the URL and the request itself.
                HashMap<String, String> DArrs = CommonParams.getRequestParams();
                try {
                    String response = address;
                    // The token is the first input to the signature. The second is tenant, nonce,
                    // timeStamp, version, appVersion, columnId, deviceID and source joined without
                    // separators; for example, columnId 12 puts "12" between the appVersion and
                    // deviceID values.
                    String sign = SignUtil.generateSign(response,
                            DArrs.get("tenant") +
                                    DArrs.get("nonce") +
                                    DArrs.get("timeStamp") +
                                    DArrs.get("version") +
                                    DArrs.get("appVersion") +
                                    columnId +
                                    DArrs.get("deviceID") +
                                    DArrs.get("source")
                    );
                    // The URL carries sid, the column id, deviceID, uid, source and the signature;
                    // the token is passed again to getRequestWithParams.
                    String url = CommonParams.buildProgrammeListUrl(
                            DArrs.get("sid"),
                            columnId + "",
                            DArrs.get("deviceID"),
                            DArrs.get("uid"),
                            DArrs.get("source"),
                            sign
                    );
                    // The call is kept so onDestroy() can cancel it.
                    requestCalls = RequestManager.getInstance().getRequestWithParams(url, DArrs, response, new RequestCallback<String>() {
                        @Override
                        public void onStart() {
                            if (view != null) {
                                view.showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String response) {
                            if (view != null) {
                                view.hideLoading();
                            }
                            // An empty body is reported as an error with an empty message.
                            if (!StringUtils.isEmpty(response)) {
                                try {
                                    // A body starting with "{" is read as a status object; any
                                    // other body is treated as the programme list.
                                    if (response.substring(0, 1).equalsIgnoreCase("{")) {
                                        JSONObject jsonObject = new JSONObject(response);
                                        boolean success = false;
                                        // If either key is absent, nothing reaches the view:
                                        // loading is already hidden, and neither a list nor an
                                        // error is shown.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            success = jsonObject.optBoolean("success");
                                            if (!success) {
                                                String msg = jsonObject.optString("msg");
                                                // Any failure message containing "appToken" counts
                                                // as a token rejection; other messages go to the
                                                // view unchanged.
                                                if (msg.contains("appToken")) {
                                                    // Token rejected: drop it and retry a limited number of times
                                                    dataCache.remove("app_token");
                                                    // At most three retries between start() calls.
                                                    // After that the rejection is shown as an error.
                                                    if (retryCount < 3) {
                                                        // The counter is raised after the new load starts.
                                                        // Values 0, 1 and 2 each allow a retry, so the
                                                        // fourth rejection in a row is the one shown.
                                                        loadProgrammeList();
                                                        retryCount++;
                                                    } else {
                                                        onError(msg);
                                                    }
                                                } else {
                                                    onError(msg);
                                                }
                                            } else {
                                                // A status object that reports success is also
                                                // routed to onError, with an empty message.
                                                onError("");
                                            }
                                        }
                                    } else {
                                        // The raw body is cached before it is parsed, under the
                                        // same key loadColumn writes for the same id, so whichever
                                        // response comes last for that id stays in the cache.
                                        appCache.put("cache_allColumns_" + columnId + "_" + application.appVersionName, response);
                                        boolean success = false;
                                        if (!success) {
                                            try {
                                                // A body that fails to parse falls into the catch
                                                // below and shows an empty error, while the cache
                                                // entry written above remains.
                                                ArrayList<TvcastProgrammeBean> programmeList = TvcastProgrammeBean.objectFromData2(response);
                                                view.showProgrammeList(programmeList);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                onError("");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    onError("");
                                    e.printStackTrace();
                                }
                            } else {
                                onError("");
                            }
                        }

                        @Override
                        public void onError(String error) {
                            if (view != null) {
                                view.showError(error);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Reached if signing or URL building throws. The cached list for this column
                    // is removed and a fixed no-data message is shown, but only while a view is
                    // attached.
                    e.printStackTrace();
                    if (view != null) {
                        appCache.remove("cache_allColumns_" + columnId + "_" + application.appVersionName);
                        view.showError(context.getResources().getString(R.string.no_program_data_content));
                    }
                }
            }

            // Token fetch failures are dropped without any view update.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Token callback for loadColumn. It signs with the same field order as loadProgrammeList,
     * builds the Sva list URL, and stores its call in the presenter's refreshCalls so onDestroy()
     * can cancel it.
     */
    class ColumnFetchCallback implements RequestCallback<String> {
        /**
         * Holds the presenter explicitly so the nested callback can reach its caches, retry
         * counter and view.
         */
        final TvcastProgrammePresenter presenter;
        /**
         * Column passed to loadColumn; used for signing, the URL, the cache key and retries.
         */
        final int columnId;

        ColumnFetchCallback(TvcastProgrammePresenter presenter, int columnId) {
            this.presenter = presenter;
            this.columnId = columnId;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(String response) {
            HashMap<String, String> arr = CommonParams.getRequestParams();
            try {
                String sign = SignUtil.generateSign(response,
                        arr.get("tenant") +
                                arr.get("nonce") +
                                arr.get("timeStamp") +
                                arr.get("version") +
                                arr.get("appVersion") +
                                columnId +
                                arr.get("deviceID") +
                                arr.get("source")
                );
                String url = CommonParams.buildSvaListUrl(
                        arr.get("sid"),
                        columnId + "",
                        arr.get("deviceID"),
                        arr.get("uid"),
                        arr.get("source"),
                        sign
                );
                // The callback is always created with silent set to false, so parsed results reach
                // the view. The new call replaces refreshCalls, so onDestroy() can cancel only the
                // latest column request.
                presenter.refreshCalls = RequestManager.getInstance().getRequestWithParams(url, arr, response, new ColumnSuccessCallback(this, false));
            } catch (Exception e) {
                // Signing or URL failures are only logged, and the view is left in its current
                // state.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String error) {
            // A failed token fetch shows the empty state rather than an error message.
            if (presenter.view != null) {
                presenter.view.showEmpty();
            }
        }

        /**
         * Handles the column response: a JSON array is cached and shown, and a JSON object is read
         * as a status message that may trigger a token retry.
         */
        class ColumnSuccessCallback implements RequestCallback<String> {
            final ColumnFetchCallback parent;
            /**
             * When true, a valid array is only cached and the retry counter reset, without being
             * parsed or shown.
             */
            final boolean silent;

            ColumnSuccessCallback(ColumnFetchCallback parent, boolean silent) {
                this.parent = parent;
                this.silent = silent;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                // Null and empty bodies both go to onError, which shows the empty state.
                if (response != null) {
                    if (!StringUtils.isEmpty(response)) {
                        // A "[" prefix marks the list; every other body goes to the status-object
                        // branch.
                        if (response.substring(0, 1).equalsIgnoreCase("[")) {
                            try {
                                parent.presenter.appCache.put("cache_allColumns_" + parent.columnId + "_" + parent.presenter.application.appVersionName, response);
                                // A valid list restores the full retry budget for later token
                                // rejections.
                                parent.presenter.columnRetryCount = 0;
                                if (!silent) {
                                    ArrayList<TvcastProgrammeBean.SvaListBean> matchList = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(response);
                                    if (parent.presenter.view != null) {
                                        // An empty array shows the empty state instead of an empty
                                        // list.
                                        if (matchList.size() > 0) {
                                            parent.presenter.view.showSvaList(matchList);
                                        } else {
                                            parent.presenter.view.showEmpty();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A parse failure shows the empty state, while the cache entry
                                // written above remains.
                                onError("");
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // A body that is neither an array nor an object, such as plain
                                // text, makes this throw and ends in onError("").
                                JSONObject jsonObject = new JSONObject(response);
                                boolean success = false;
                                // If either key is missing, nothing reaches the view.
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    success = jsonObject.optBoolean("success");
                                    if (!success) {
                                        String msg = jsonObject.optString("msg");
                                        if (msg.contains("appToken")) {
                                            // Token rejected: drop it and request the column again a limited number of times
                                            parent.presenter.dataCache.remove("app_token");
                                            // Here the counter rises before the retry: values 0, 1
                                            // and 2 pass and become 1, 2 and 3, so the fourth
                                            // rejection in a row shows the empty state.
                                            if (parent.presenter.columnRetryCount < 3) {
                                                parent.presenter.columnRetryCount++;
                                                // Starts a new token fetch with a new
                                                // ColumnFetchCallback. The counter lives on the
                                                // presenter, so it carries over to these new
                                                // callback objects.
                                                parent.presenter.loadColumn(parent.columnId);
                                            } else {
                                                onError(msg);
                                            }
                                        } else {
                                            onError(msg);
                                        }
                                    } else {
                                        // A status object that reports success is handled as a
                                        // failure too.
                                        onError("");
                                    }
                                }
                            } catch (Exception e) {
                                onError("");
                                e.printStackTrace();
                            }
                        }
                    } else {
                        onError("");
                    }
                } else {
                    onError("");
                }
            }

            @Override
            public void onError(String error) {
                // The error text is ignored: failures of this request show the empty state, not a
                // message.
                if (parent.presenter.view != null) {
                    parent.presenter.view.showEmpty();
                }
            }
        }
    }
}
