/*
 * Loads one column's article list page by page and hands the rows to a ListView2. start, refresh
 * and loadMore set the mode flags and call startLoad, which cancels any pending call and asks
 * NewsListRepository for data. The success callback collects the "list", "adv" and "notice"
 * sections into one map and parses it with ArticleParser. It then expands recommendation items
 * inline, works out the next cursors and whether more pages exist, and either appends to or
 * replaces the view's data. The cursor fields and the refresh/load-more flags are shared between
 * the calls and the callback.
 */
package com.tallalia.webview.login.presenter;

import android.content.Context;

import com.founder.common.util.Logger;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.account.view.ListView2;
import com.tallalia.webview.bean.NoticeColumn;
import com.tallalia.webview.bean.RecSubColumn;
import com.tallalia.webview.common.ArticleParser;
import com.tallalia.webview.core.cache.CacheManager;
import com.tallalia.webview.digital.callback.RequestCallback;
import com.tallalia.webview.util.StringUtils;
import com.tallalia.webview.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {

    private static final String TAG = "e";
    private ListView2 view;
    /**
     * Sent to the repository on every load to select the column.
     */
    int columnId = 0;
    private Context context;
    private boolean isRefresh;
    private boolean isLoadMore;//是否加载更多
    /**
     * Holds the repository's call array; only element 0 is ever cancelled.
     */
    private Call[] request;//当前请求对象
    /**
     * Row count reported by the last response, or -1 when the response has no "rowNumber" or it is
     * null; it decides hasMore.
     */
    private int rowNumber = 0;
    private String listType;
    private String listCode;
    /**
     * Ad cursor taken from the response's "adLastID" and reported back to the view for the next
     * loadMore.
     */
    private int adLastId = 0;
    public CacheManager cache;
    /**
     * Passed to the repository; refresh sets it to true and loadMore sets it to false, while start
     * leaves it unchanged (false on a new presenter).
     */
    private boolean isForceRefresh;//是否强制刷新数据
    /**
     * Cursor from the last startLoad; the callback stores it under "rownum" and, for notices,
     * under "lastID".
     */
    int rowNum = 0;
    //这次获取的最后的id
    public int lastDocId;
    private boolean isFirstLoad = true;

    public NewsListPresenter(Context context, int columnId, String listType, String listCode, ListView2 view) {
        this.context = context;
        this.view = view;
        this.columnId = columnId;
        this.listCode = listCode;
        this.listType = listType;
        cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void start() {
        // Loads the first page with all cursors at zero; with both flags false the result goes to
        // getNewData and the loading indicator is hidden.
        view.showLoading();
        startLoad(0, 0, 0);
    }

    @Override
    public void onDestroy() {
        cancelRequest();
    }

    /**
     * Does nothing when no call is pending; otherwise cancels it and drops the reference so a
     * second call is a no-op.
     */
    public void cancelRequest() {
        if (request != null && request[0] != null) {
            request[0].cancel();
            request = null;
        }
    }

    /**
     * 刷新列表 - 强制刷新数据
     */
    public void refresh() {
        isRefresh = true;
        isLoadMore = false;
        isForceRefresh = true;
        startLoad(0, 0, 0);
    }

    /**
     * 加载下一页；
     */
    public void loadMore(int lastId, int rowNum, int adLastId) {
        isRefresh = false;
        isLoadMore = true;
        isForceRefresh = false;
        // The three cursors are expected to come from the values the view last received through
        // updateListState.
        startLoad(lastId, rowNum, adLastId);
    }

    /**
     * Edits dataLists in place: after each articleType "10" item it inserts that item's non-top
     * recommended articles, and it marks the row before each item of type 9 to 14 with isflag "2".
     * Every row must carry an "articleType" key, because equals is called on it directly.
     */
    private void insertRecSubArticles(ArrayList<HashMap<String, String>> dataLists) {
        //处理推荐数据
        LinkedList<HashMap<String, String>> arrayList = new LinkedList<>(dataLists);
        int j;
        for (int j1 = 0; j1 < dataLists.size(); j1++) {
            if (dataLists.get(j1).get("articleType").equals("10")) {

                List<RecSubColumn.RecArticlesBean> recArticlesBeanList = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(j1).get("recArticles"));
                LinkedList<HashMap<String, String>> itemData = new LinkedList<>();
                if (recArticlesBeanList != null) {
                    for (int i = 0; i < recArticlesBeanList.size(); i++) {
                        // Recommended articles with a nonzero isTop are skipped and never
                        // inserted.
                        if (recArticlesBeanList.get(i).getIsTop() == 0) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("fileID", recArticlesBeanList.get(i).getFileID() + "");
                            map.put("title", recArticlesBeanList.get(i).getTitle());
                            map.put("version", recArticlesBeanList.get(i).getVersion() + "");
                            map.put("abstract", recArticlesBeanList.get(i).getAbstractX());
                            map.put("publishTime", recArticlesBeanList.get(i).getPublishTime());
                            map.put("realPublishTime", recArticlesBeanList.get(i).getRealPublishTime());
                            map.put("articleType", recArticlesBeanList.get(i).getArticleType() + "");
                            map.put("linkID", recArticlesBeanList.get(i).getLinkID() + "");
                            map.put("discussClosed", recArticlesBeanList.get(i).getDiscussClosed() + "");
                            map.put("countClickInit", recArticlesBeanList.get(i).getCountClick() + "");
                            map.put("countClick", recArticlesBeanList.get(i).getCountClick() + "");
                            map.put("countWxLiteClick", recArticlesBeanList.get(i).getCountWxLiteClick() + "");
                            map.put("countRatio", recArticlesBeanList.get(i).getCountRatio() + "");
                            map.put("countDiscuss", recArticlesBeanList.get(i).getCountDiscuss() + "");
                            map.put("countPraise", recArticlesBeanList.get(i).getCountPraise() + "");
                            map.put("countShare", recArticlesBeanList.get(i).getCountShare() + "");
                            map.put("countShareClick", recArticlesBeanList.get(i).getCountShareClick() + "");
                            map.put("pic1", recArticlesBeanList.get(i).getPic1());
                            map.put("pic2", recArticlesBeanList.get(i).getPic2());
                            map.put("pic3", recArticlesBeanList.get(i).getPic3());
                            map.put("bigPic", recArticlesBeanList.get(i).getBigPic() + "");
                            map.put("tag", recArticlesBeanList.get(i).getTag());
                            map.put("contentUrl", recArticlesBeanList.get(i).getContentUrl());
                            map.put("position", recArticlesBeanList.get(i).getPosition() + "");
                            map.put("extGroupID", recArticlesBeanList.get(i).getExtGroupID() + "");
                            map.put("columnID", recArticlesBeanList.get(i).getColumnID() + "");
                            map.put("isTop", recArticlesBeanList.get(i).getIsTop() + "");
                            map.put("直播开始时间", recArticlesBeanList.get(i).getStartTime());
                            map.put("直播结束时间", recArticlesBeanList.get(i).getEndTime());
                            map.put("活动开始时间", recArticlesBeanList.get(i).活动开始时间);
                            map.put("活动结束时间", recArticlesBeanList.get(i).活动结束时间);
                            map.put("投票开始时间", recArticlesBeanList.get(i).投票开始时间);
                            map.put("投票结束时间", recArticlesBeanList.get(i).投票结束时间);
                            map.put("提问开始时间", recArticlesBeanList.get(i).提问开始时间);
                            map.put("提问结束时间", recArticlesBeanList.get(i).提问结束时间);

                            // isflag is judged against the full bean list, including skipped top
                            // entries. With 3 beans where the last has isTop 1, the two inserted
                            // items both get "0" here; the last inserted item gets "2" after the loop.
                            if (i != recArticlesBeanList.size() - 1) {
                                map.put("isflag", "0");
                            } else if (i == recArticlesBeanList.size() - 1) {
                                map.put("isflag", "2");
                            }
                            itemData.add(map);
                        }
                    }
                    if (!itemData.isEmpty()) {
                        itemData.getLast().put("isflag", "2");
                    }
                }
                // arrayList holds the same rows as dataLists after each step, so j1 + 1 is the
                // same position in both. For example, [A, R, B] with two recommendations x, y
                // becomes [A, R, x, y, B], and the loop then goes on to visit x and y.
                j = j1 + 1;
                arrayList.addAll(j, itemData);
                dataLists.clear();
                dataLists.addAll(arrayList);
                // The row before the recommendation holder closes the previous group.
                int prev = j1 - 1;
                if (prev > -1) {
                    dataLists.get(prev).put("isflag", "2");
                }
            } else {
                // A non-numeric type leaves t at -1, so no row is marked.
                String articleType = dataLists.get(j1).get("articleType");
                int t = -1;
                if (StringUtils.isNumeric(articleType)) {
                    t = Integer.parseInt(articleType);
                    if (t >= 9 && t <= 14) {
                        int prev = j1 - 1;
                        if (prev > -1) {
                            dataLists.get(prev).put("isflag", "2");
                        }
                    }
                }
            }
        }
    }

    //加载网络数据
    public void startLoad(int lastId, int rowNum, int adLastId) {
        Logger.debug(TAG, TAG + "loadNewsListData--time");
        // Preset to the requested cursor so that an empty response reports the same lastDocId back
        // to the view.
        lastDocId = lastId;
        this.rowNum = rowNum;
        loadNewsListData(lastId, rowNum, adLastId);
    }

    private void loadNewsListData(int lastId, int index1, int adLastId) {
        // The previous call is cancelled before the new one is stored.
        cancelRequest();
        request = NewsListRepository.getInstance().loadNewsList(columnId, lastId, index1, adLastId,listType,listCode,isForceRefresh,new RequestCallback<String>() {
            @Override
            public void onSuccess(String json2) {

                // Each section found in the response adds itself to this map and sets version "0"
                // and hasMore true; sections that are missing or empty are left out.
                HashMap<String, Object> map = new HashMap<String, Object>();

                try {

                    if (!StringUtils.isEmpty(json2)) {
                        // contains is only a quick substring test on the raw text; the real value
                        // comes from optString, and an empty string or "[]" adds no articles.
                        if (json2.contains("list")) {
                            String lists = new JSONObject(json2).optString("list", "");
                            if (!StringUtils.isEmpty(lists)) {
                                if (!"[]".equalsIgnoreCase(lists)) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", lists);
                                    map.put("rownum", rowNum);
                                }
                            }

                        }
                    }

                    if (!StringUtils.isEmpty(json2)) {
                        if (json2.contains("adv")) {
                            String advList = new JSONObject(json2).optString("adv", "");
                            if (!StringUtils.isEmpty(advList)) {
                                map.put("version", "0");
                                map.put("hasMore", true);
                                map.put("adv", advList);
                            }
                        }
                    }


                    if (!StringUtils.isEmpty(json2)) {
                        if (json2.contains("notice")) {
                            String notice = new JSONObject(json2).optString("notice", "");
                            // A notice is kept only when its column reports an articleSize above
                            // zero.
                            NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);
                            if (noticeColumn != null) {
                                if (noticeColumn.getColumn().getArticleSize() > 0) {
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("notice", notice);
                                    map.put("lastID", rowNum);
                                }
                            }
                        }
                    }


                    // An empty or malformed json2 throws here and goes to the catch block.
                    // rowNumber and adLastId then keep their values from the previous load, and
                    // parsing goes on with whatever the map already holds.
                    JSONObject jsonObj2 = new JSONObject(json2);

                    //rowNumber等于20倍数时hasMore为true 否则为false
                    if (!jsonObj2.isNull("rowNumber")) {
                        rowNumber = jsonObj2.optInt("rowNumber", 0);
                    } else {
                        rowNumber = -1;
                    }

                    NewsListPresenter.this.adLastId = jsonObj2.optInt("adLastID", 0);

                    // 列表为空时沿用请求时的adLastId
                    if (NewsListPresenter.this.adLastId == 0) {
                        if (!StringUtils.isEmpty(json2)) {
                            if (json2.contains("list")) {
                                String lists = new JSONObject(json2).optString("list", "");
                                if (StringUtils.isEmpty(lists) || "[]".equalsIgnoreCase(lists)) {
                                    NewsListPresenter.this.adLastId = adLastId;
                                }
                            }
                        }
                    }

                    Logger.debug(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                    Logger.debug(TAG, TAG + "-loadNewsListData-adLastID:" + NewsListPresenter.this.adLastId);

                    // A "closeApp" value of "1" stops processing: the view is told to close, and
                    // the list is neither updated nor is loading hidden.
                    String closeApp = jsonObj2.optString("closeApp", "0");
                    if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                        view.showCloseApp();
                        return;
                    }
                } catch (Exception e) {
                    Logger.debug(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                }

                Logger.debug(TAG, TAG + "-loadNewsListData-map-" + map.toString());

                // Every parsed row is tagged with videoState "1" before recommendations are
                // expanded, so inserted recommendation rows do not get this tag.
                ArrayList<HashMap<String, String>> dataLists = ArticleParser.parse(map, 0);
                for (int i = 0; i < dataLists.size(); i++) {
                    dataLists.get(i).put("videoState", "1");
                }
                insertRecSubArticles(dataLists);

                // 读取数据条数
                int count = dataLists.size();
                Logger.debug(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());

                if (count > 0) {

                    // Scans from the end for the last row that has a fileID and uses it as the
                    // next lastDocId; rows without one, such as some ads, are skipped.
                    for (int i = count - 1; i >= 0; i--) {
                        HashMap<String, String> item = dataLists.get(i);
                        if (item != null && item.containsKey("fileID")) {
                            lastDocId = Integer.parseInt(item.get("fileID"));
                            break;
                        }
                    }

                    Logger.error("====2222====thisLastdocID==", lastDocId + "");
                    // More pages are assumed only when rowNumber is a nonzero multiple of 20. For
                    // example, 40 gives true, while 35, 0 and -1 (since -1 % 20 is -1) give false.
                    boolean hasMore = false;
                    if (rowNumber != 0) {
                        if (rowNumber % 20 == 0) {
                            hasMore = true;
                        }
                    }
                    view.updateListState(hasMore, lastDocId, rowNumber, NewsListPresenter.this.adLastId);
                } else {
                    view.updateListState(false, lastDocId, rowNumber, NewsListPresenter.this.adLastId);
                }

                Logger.debug(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastDocId);
                Logger.debug(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                // Load-more appends rows through getNextData and leaves the loading indicator
                // alone; start and refresh replace rows and hide it.
                if (isLoadMore) {
                    view.getNextData(dataLists);
                } else {
                    view.getNewData(dataLists);
                    view.hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                // Cursors and flags stay unchanged on error, and the view receives an empty
                // message.
                view.hideLoading();
                view.showError("");
            }

            @Override
            public void onStart() {
                // Tells the view which mode this request runs in before the call goes out.
                view.setLoadMoreState(isRefresh, isLoadMore);
            }


        });
    }
}
