/*
 * Drives a HomeView for one column. loadNewData cancels earlier loads and requests the column
 * through getSignedRequest. It then loads the first article page whether or not that request
 * succeeded, unless the answer asks to close the app. loadNextData fetches the rows after a given
 * fileID. Paging state is not kept here: each answer pushes a cursor to the view with
 * onPageStateChanged, and the caller passes it back. A generation number captured by each request
 * makes answers that arrive after reset or release be ignored.
 */
package com.tallalia.webview.crypto;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.Column;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.callbacks.HomeView;
import com.tallalia.webview.client.RequestManager;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.provider.ArticleCache;
import com.tallalia.webview.welcome.beans.ColumnsResponse;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads one home column: the column with its sub-columns (getColumnsDy), then its article list
 * (getArticlesDy) page by page, as NewsListPresenter does. The view's paging cursor is
 * (lastFileId, rowNumber, loaded count, page index), handed back unchanged to loadNextData. The
 * recommend column loads RECOMMEND_PAGES pages at once and keeps all but the first in ArticleCache.
 */
public class ColumnListPresenter implements BasePresenter {
    private static final String TAG = "ColumnListPresenter";
    private static final int PAGE_SIZE = 20;
    /**
     * Only the recommend column uses this, asking for 20 × 5 = 100 rows in one request.
     */
    private static final int RECOMMEND_PAGES = 5;

    /** Set when the lists should refresh on their next resume; the lists clear it. */
    public static boolean isMonitorTimerFinished = false;

    private Context context;
    private HomeView view;
    private Column column;
    private ReaderApplication application;
    private boolean isRecommend;
    private String pushClientId;
    private String userId;
    /**
     * This is passed to ArticleParser.parse for every page. Without a column it starts at 0.
     */
    private int topCount;
    /** Bumped by reset: answers of an older load are dropped. */
    private int generation;
    private boolean loaded;
    /**
     * These hold the calls returned by RequestManager, so that reset can cancel them.
     */
    private Call[] columnCalls, listCalls, nextCalls;

    public ColumnListPresenter(Context context, HomeView view, Column column, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.column = column;
        this.application = application;
        this.topCount = column != null ? column.topCount : 0;
    }

    public ColumnListPresenter(Context context, HomeView view, Column column, boolean isRecommend, String pushClientId,
                               String userId, ReaderApplication application) {
        this(context, view, column, application);
        this.isRecommend = isRecommend;
        this.pushClientId = pushClientId;
        this.userId = userId;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void start() {
        loadNewData(true);
    }

    /** Cancels the running loads; their answers are dropped. */
    public void reset(boolean clearPaging) {
        // The generation is bumped before cancelling, so any answer still arriving from a
        // cancelled call fails the generation check.
        generation++;
        cancel(columnCalls);
        cancel(listCalls);
        cancel(nextCalls);
        if (clearPaging && view != null) {
            // This zero cursor is (no more, lastFileId 0, 20 rows, count 0, page 0).
            view.onPageStateChanged(false, 0, PAGE_SIZE, 0, 0);
        }
    }

    /** Starts the column anew from the given cursor (0s: its first page). */
    public void reloadColumnData(boolean showLoading, int lastFileId, int rowNumber, int count, int pageIndex) {
        reset(false);
        if (view != null) {
            // The view holds this cursor only until the first page answers, which replaces it with
            // page 1's cursor.
            view.onPageStateChanged(false, lastFileId, rowNumber, count, pageIndex);
        }
        loadNewData(showLoading);
    }

    /** The first page: the column and its sub-columns, then its articles. */
    public void loadNewData(boolean showLoading) {
        if (view == null || column == null) {
            return;
        }
        reset(false);
        // Callbacks compare this captured value with the current generation and drop their answer
        // if they differ.
        final int gen = generation;
        if (showLoading) {
            view.showLoading();
        }
        columnCalls = RequestManager.getInstance().getSignedRequest(String.valueOf(column.columnId), "", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (gen != generation || view == null) {
                    return;
                }
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                // A closeApp of "1" stops here: no articles are loaded.
                if (response != null && "1".equals(response.closeApp)) {
                    view.hideLoading();
                    view.showCloseApp();
                    return;
                }
                if (response != null && response.column != null) {
                    view.onColumnLoaded(response.column);
                    // A missing sub-column list is sent as an empty list rather than null.
                    view.onColumnsListLoaded(response.column, response.columns != null ? response.columns : new ArrayList<NewColumn>());
                }
                loadFirstPage(gen);
            }

            @Override
            public void onError(String error) {
                // The sub-columns are extra; the articles load without them.
                Logger.error(TAG, "column " + column.columnId + ": " + error);
                // The view is checked later, in loadFirstPage's callbacks.
                if (gen == generation) {
                    loadFirstPage(gen);
                }
            }
        });
    }

    private void loadFirstPage(final int gen) {
        // RequestManager's retryCount is zeroed before each list request.
        RequestManager.getInstance().retryCount = 0;
        // For example, the recommend column requests 100 rows and any other column requests 20.
        final int rows = isRecommend ? PAGE_SIZE * RECOMMEND_PAGES : PAGE_SIZE;
        if (isRecommend) {
            Logger.debug(TAG, "recommend list for " + userId + "/" + pushClientId);
        }
        // A lastFileId of "0" asks for the list from its start.
        listCalls = RequestManager.getInstance().getArticlesDy(column.columnId, "0", 0, rows, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (gen != generation || view == null) {
                    return;
                }
                JSONArray list = listOf(result);
                if (list == null) {
                    // A body without a list is handled as an error, with the raw body as its text.
                    onError(result);
                    return;
                }
                boolean hasMore = false;
                if (isRecommend) {
                    ArrayList<String> pages = new ArrayList<String>();
                    // With 100 rows, slices 20–39, 40–59, 60–79 and 80–99 go to ArticleCache as
                    // four pages and rows 0–19 are shown. hasMore is then true whenever more than
                    // 20 rows came back.
                    for (int from = PAGE_SIZE; from < list.length(); from += PAGE_SIZE) {
                        pages.add(slice(list, from, from + PAGE_SIZE).toString());
                    }
                    new ArticleCache(context).save(pages);
                    list = slice(list, 0, PAGE_SIZE);
                    hasMore = !pages.isEmpty();
                }
                ArrayList<HashMap<String, String>> maps = parse(list, result);
                if (!isRecommend) {
                    // For other columns, more than 10 parsed rows means more pages. For example,
                    // 11 rows gives true and 10 gives false.
                    hasMore = maps.size() > 10;
                }
                loaded = true;
                // After the first page the cursor is page index 1, with count set to the rows
                // shown. The lastFileId falls back to 0 when no row has a numeric fileID.
                view.onPageStateChanged(hasMore, lastFileId(maps, 0), PAGE_SIZE, maps.size(), 1);
                view.onDataLoaded(maps, !hasMore, true, true);
                view.onRefreshStateChanged(false, hasMore);
                view.hideLoading();
            }

            @Override
            public void onError(String error) {
                if (gen != generation || view == null) {
                    return;
                }
                view.hideLoading();
                view.showError(error);
                // An empty list is delivered only if no page was ever shown, so content already on
                // screen stays.
                if (!loaded) {
                    view.onDataLoaded(new ArrayList<HashMap<String, String>>(), true, true, false);
                }
            }
        });
    }

    /** The page after lastFileId; the cursor comes back in the view's onPageStateChanged. */
    public void loadNextData(boolean showMore, final int lastFileId, int rowNumber, final int count, final int pageIndex) {
        if (view == null || column == null) {
            return;
        }
        final int gen = generation;
        // A rowNumber of 0 or less falls back to 20 rows.
        final int rows = rowNumber > 0 ? rowNumber : PAGE_SIZE;
        RequestManager.getInstance().retryCount = 0;
        nextCalls = RequestManager.getInstance().getArticlesDy(column.columnId, String.valueOf(lastFileId), 0, rows, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (gen != generation || view == null) {
                    return;
                }
                JSONArray list = listOf(result);
                if (list == null) {
                    onError(result);
                    return;
                }
                ArrayList<HashMap<String, String>> maps = parse(list, result);
                boolean hasMore = maps.size() > 10;
                // For example, a cursor of (500, 20 rows, count 20, page 1) with 15 new rows whose
                // last fileID is 480 becomes (true, 480, 20, 35, 2). If no new row has a numeric
                // fileID, 500 stays.
                view.onPageStateChanged(hasMore, lastFileId(maps, lastFileId), rows, count + maps.size(), pageIndex + 1);
                view.getNextData(maps);
            }

            @Override
            public void onError(String error) {
                if (gen != generation || view == null) {
                    return;
                }
                // The cursor stays, so pulling up again retries this page.
                Logger.error(TAG, "next page of " + column.columnId + ": " + error);
                // hasMore is forced to true here so the view keeps offering a pull-up.
                view.onPageStateChanged(true, lastFileId, rows, count, pageIndex);
                view.getNextData(new ArrayList<HashMap<String, String>>());
            }
        });
    }

    public void release() {
        reset(false);
        // With view null, every callback still running returns early.
        view = null;
    }

    @Override
    public void onDestroy() {
        release();
    }

    /** The body's "list", or null when the answer has none (a refusal: {success:false, msg}). */
    private static JSONArray listOf(String result) {
        try {
            // A body that isn't a JSON object, or whose "list" is missing or not an array, gives
            // null.
            return new JSONObject(result).optJSONArray("list");
        } catch (Exception e) {
            return null;
        }
    }

    private ArrayList<HashMap<String, String>> parse(JSONArray list, String result) {
        HashMap<String, Object> response = new HashMap<String, Object>();
        // This puts the page into the map form that ArticleParser.parse takes, with the articles
        // as JSON text.
        response.put("version", "0");
        response.put("hasMore", true);
        response.put("articles", list.toString());
        try {
            Object notice = new JSONObject(result).opt("notice");
            // A JSON null notice is skipped rather than passed on as the text "null".
            if (notice != null && notice != JSONObject.NULL) {
                response.put("notice", notice.toString());
            }
        } catch (Exception e) {
            Logger.error(TAG, "notice: " + e);
        }
        return ArticleParser.parse(response, topCount);
    }

    private static JSONArray slice(JSONArray list, int from, int to) {
        JSONArray part = new JSONArray();
        // The end is clamped to the list length, so a start at or past the end gives an empty
        // array.
        for (int i = from; i < Math.min(to, list.length()); i++) {
            part.put(list.opt(i));
        }
        return part;
    }

    /** fileID of the last row that has one (the notice row has none), else fallback. */
    private static int lastFileId(ArrayList<HashMap<String, String>> maps, int fallback) {
        for (int i = maps.size() - 1; i >= 0; i--) {
            String id = maps.get(i).get("fileID");
            // Only all-digit ids count; an empty or signed id is passed over.
            if (id != null && id.matches("\\d+")) {
                return Integer.parseInt(id);
            }
        }
        return fallback;
    }

    private static void cancel(Call[] calls) {
        if (calls != null && calls.length > 0 && calls[0] != null) {
            calls[0].cancel();
        }
    }
}
