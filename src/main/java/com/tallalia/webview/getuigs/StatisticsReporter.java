/*
 * Reports user actions as analytics events through GsManager, building a JSONObject of fields for
 * each action and sending it with onEvent, or with onBeginEvent and onEndEvent for timed dwell
 * events. All state is static: ArticleInfo holds the current article for detail-page events, and
 * TrackState plus the column fields record which navigation tab and channel are being timed.
 * Navigation and channel changes end the running dwell timer through endTiming and then begin a
 * new one. Opening a news item, a push or a service ends the timer with a restart flag, so
 * resumeTiming can begin it again for the same column. The page-duration timer is separate and
 * guarded by its own flag.
 */
package com.tallalia.webview.getuigs;

import com.getui.gs.sdk.GsManager;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.bean.NewColumn;
import com.tallalia.webview.util.StringUtils;
import com.youth.banner.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推统计事件上报
 */

public class StatisticsReporter {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static StatisticsReporter instance;
    /**
     * Overwritten with the argument on every getInstance call; the constructor itself keeps
     * nothing.
     */
    private static ReaderApplication application;
    /**
     * True until the first trackNavigationClick call, which only begins dwell timing and sends no
     * navigation click event.
     */
    private static boolean firstNavigation = true;
    /**
     * True until the first trackChannelSwitch call, which only clears this flag and reports
     * nothing.
     */
    private static boolean firstChannelSwitch = true;
    /**
     * Sub-channel name used as EventAction for channel dwell timing while the navigation tab is
     * named 新闻; only trackChannelSwitch changes it, and only under that tab.
     */
    private static String currentChannelName = "头条";
    /**
     * Last tab passed to trackNavigationClick; its name decides whether channel dwell events use
     * currentChannelName.
     */
    private static NewColumn navigationColumn;
    /**
     * Column whose dwell time is being timed or is waiting to resume; endTiming with isServiceExit
     * false sets it to null.
     */
    public static NewColumn currentColumn;

    /**
     * Guards the APS0010 page-duration timer so a second start is not sent before an end, and an
     * end is not sent without a start.
     */
    private static boolean pageTimingStarted;

    private StatisticsReporter(ReaderApplication application) {
    }

    /**
     * Every call replaces the stored application, even when the instance already exists.
     */
    public static StatisticsReporter getInstance(ReaderApplication application) {
        StatisticsReporter.application = application;
        if (instance == null) {
            instance = new StatisticsReporter(application);
        }
        return instance;
    }

    public void trackNewsListClick(boolean isFirst, String clickId, String newCategoryId, String newCategoryName, String navigationForWhichClicked) {
        try {
            // Ends dwell timing with a pending restart and keeps currentColumn, so resumeTiming
            // can later begin the same column again.
            getInstance(application).endTiming(true, currentColumn);
            if (isFirst) {
                // When isFirst is true, clickId must parse as an int; a NumberFormatException is
                // not caught by this method.
                TrackState.newsId = Integer.valueOf(clickId);
            }
            JSONObject jo = new JSONObject();
            jo.put("EventName", "新闻列表点击");
            jo.put("PageType", "首页");
            jo.put("SelfObjectId", clickId);
            jo.put("EventChannelClassId", newCategoryId);
            jo.put("EventChannelClassName", newCategoryName);
            jo.put("EventObjectName", navigationForWhichClicked);
            jo.put("EventObjectType", "C01");
            LogUtils.d("新闻列表点击：" + jo.toString());
            GsManager.getInstance().onEvent("20002", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 评论成功
     */
    public void trackCommentSuccess() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "文章评论成功");
            jo.put("PageType", "新闻详情页");
            // The article fields come from ArticleInfo, so they describe whatever setArticleInfo
            // last stored; before any call they are empty strings.
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("文章评论成功：" + jo.toString());
            GsManager.getInstance().onEvent("A0023", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点击收藏
    public void trackCollect() {
        try {
            JSONObject jo = new JSONObject();
            // Sends the same article fields as the other detail-page events; only the event name
            // and onEvent code differ.
            jo.put("EventName", "点击收藏");
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("点击收藏：" + jo.toString());
            GsManager.getInstance().onEvent("A0024", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //点赞
    public void trackPraise() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "点击点赞");
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("点击点赞：" + jo.toString());
            GsManager.getInstance().onEvent("A0021", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
//取消收藏
    public void trackCancelCollect() {
        try {

            JSONObject jo = new JSONObject();
            // Built like trackCollect, with its own event name and code.
            jo.put("EventName", "取消收藏");
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("取消收藏：" + jo.toString());
            GsManager.getInstance().onEvent("A0124", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 页面停留时长
    public void trackPageDuration(boolean isStart, String articleId, String channelId, String channelName, String articleTitle, String originPrimal, String PagePercent) {
        try {
            // Stores the article before building the event so later detail-page events carry it;
            // concatenating with "" turns a null id into the text "null" in ArticleInfo, while the
            // event below gets the raw arguments.
            getInstance(ReaderApplication.getInstace()).setArticleInfo("" + articleId, "" + channelId, channelName, articleTitle, originPrimal);
            JSONObject jo = new JSONObject();
            jo.put("EventName", "页面停留时长");
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", articleId);
            jo.put("EventChannelClassId", channelId);
            jo.put("EventChannelClassName", channelName);
            jo.put("EventObjectName", articleTitle);
            jo.put("EventLinkUrl", originPrimal);
            // Added only when PagePercent is not empty, and sent as a float, e.g. the text "0.75"
            // becomes 0.75.
            if (!StringUtils.isEmpty(PagePercent)) {
                jo.put("EventPagePercent", Float.valueOf(PagePercent));
            }
            jo.put("EventObjectType", "C01");
            LogUtils.d("页面停留时长" + (isStart ? "开始：" : "结束：") + jo.toString());
            // The end event carries the fields given to the end call, not those of the start call.
            if (isStart) {
                if (!pageTimingStarted) {
                    GsManager.getInstance().onBeginEvent("APS0010", jo);
                    pageTimingStarted = true; // 设置标志位，表示已经开始计时
                }
            } else {
                if (pageTimingStarted) {
                    GsManager.getInstance().onEndEvent("APS0010", jo);
                    pageTimingStarted = false; // 重置标志位
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


//发表评论成功
    public void trackPublishComment(boolean isNewsDetailPage) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "发表评论成功");
            // Unlike trackCommentSuccess, PageType comes from the argument and no EventObjectType
            // is set.
            jo.put("PageType", isNewsDetailPage ? "新闻详情页" : "评论页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            LogUtils.d("发表评论成功：" + jo.toString());
            GsManager.getInstance().onEvent("A0023", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//删除评论
    public void trackDeleteComment(boolean isNewsDetailPage) {
        try {

            JSONObject jo = new JSONObject();
            jo.put("EventName", "删除评论");
            // PageType follows isNewsDetailPage as in trackPublishComment.
            jo.put("PageType", isNewsDetailPage ? "新闻详情页" : "评论页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            LogUtils.d("删除评论：" + jo.toString());
            GsManager.getInstance().onEvent("A0123", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
//评论点赞
    public void trackCommentPraise(boolean isNewsDetailPage) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "评论点赞");
            // Same fields as trackDeleteComment, with its own event name and code.
            jo.put("PageType", isNewsDetailPage ? "新闻详情页" : "评论页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            LogUtils.d("评论点赞：" + jo.toString());
            GsManager.getInstance().onEvent("A0021", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //切换频道事件的上报
    public void trackChannelSwitch(NewColumn column) {
        try {
            // The first call after start only clears firstChannelSwitch; switches are tracked from
            // the second call on.
            if (!firstChannelSwitch) {
                // Does nothing when currentColumn is set and has the same ID as the new column; a
                // null currentColumn always counts as a change.
                if (currentColumn != null && (currentColumn == null || column.getColumnID() == currentColumn.getColumnID())) {
                } else {
                    // 结束当前的计时
                    endTiming(false, column);
                    // 频道切换
                    JSONObject channelJO = new JSONObject();
                    channelJO.put("EventName", "频道切换");
                    channelJO.put("EventAction", column.getColumnName());
                    channelJO.put("PageType", "首页");
                    LogUtils.d("频道切换：" + channelJO.toString());
                    GsManager.getInstance().onEvent("20001", channelJO);


                    // The sub-channel name is remembered only while the navigation tab is 新闻, so
                    // returning to that tab later times this channel.
                    if (navigationColumn.getColumnName().equals("新闻")) {
                        currentChannelName = column.getColumnName();
                    }
                    // endTiming above ran with isServiceExit false and cleared currentColumn; it
                    // now becomes the new channel so the next endTiming ends this timer.
                    currentColumn = null;
                    currentColumn = column;
                    LogUtils.d("curname2:" + currentChannelName + "oldcolumn2:");

                    JSONObject durationJO = new JSONObject();

                    // A 服务分类 column begins APS0007 and any other begins APS0021; endTiming and
                    // resumeTiming choose the code by the same test on currentColumn, so begin and
                    // end use one code.
                    if (column.getColumnStyle().equals("服务分类")) {
                        durationJO.put("EventName", "服务页停留时长");
                        durationJO.put("PageType", "服务");
                        GsManager.getInstance().onBeginEvent("APS0007", durationJO);
                    } else {
                        durationJO.put("EventName", "频道停留时长");
                        durationJO.put("PageType", "首页");
                        if (navigationColumn.getColumnName().equals("新闻")) {
                            durationJO.put("EventAction", currentChannelName);
                        } else {
                            durationJO.put("EventAction", currentColumn.getColumnName());
                        }
                        durationJO.put("EventObjectType", "C90");
                        GsManager.getInstance().onBeginEvent("APS0021", durationJO);
                    }
                    // Marks a running timer so the next endTiming sends the matching end event.
                    TrackState.timingActive = true;
                    LogUtils.d((column.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始：" + durationJO.toString());
                }
            } else {
                firstChannelSwitch = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 底部导航点击事件的上报
    public void trackNavigationClick(NewColumn column) {
        try {
            // Later calls report the click only when the tab ID differs from navigationColumn's; a
            // repeat click on the same tab changes nothing.
            if (!firstNavigation) {
                // 首次导航事件上报后的处理
                if (navigationColumn != null && column.getColumnID() == navigationColumn.getColumnID()) {
                } else {
                    // 结束当前的计时
                    endTiming(false, column);
                    // 上报导航事件的逻辑
                    JSONObject navigationJO = new JSONObject();
                    navigationJO.put("EventName", "导航栏点击");
                    navigationJO.put("EventAction", column.getColumnName());
                    navigationJO.put("PageType", "首页");
                    LogUtils.d("导航栏点击事件：" + navigationJO.toString());
                    GsManager.getInstance().onEvent("10001", navigationJO);


                    // Both fields now point at the tab; currentChannelName is kept, so coming back
                    // to 新闻 reports the last sub-channel.
                    navigationColumn = column;
                    currentColumn = column;
                    LogUtils.d("curname1:" + currentChannelName + "oldcolumn1:" + currentColumn.toString());
                    JSONObject durationJO = new JSONObject();
                    // A tab whose name contains 我的 begins no timer and this branch does not set
                    // timingActive, so endTiming has nothing to end for it.
                    if (!currentColumn.getColumnName().contains("我的")) {
                        if (currentColumn.getColumnStyle().equals("服务分类")) {
                            durationJO.put("EventName", "服务页停留时长");
                            durationJO.put("PageType", "服务");
                            GsManager.getInstance().onBeginEvent("APS0007", durationJO);
                        } else {
                            durationJO.put("EventName", "频道停留时长");
                            durationJO.put("PageType", "首页");
                            // Under the tab named "新闻", the dwell is reported under
                            // the last news sub-channel, which is "头条" until a channel switch
                            // changes it.
                            if (currentColumn.getColumnName().equals("新闻")) {
                                durationJO.put("EventAction", currentChannelName);
                            } else {
                                durationJO.put("EventAction", currentColumn.getColumnName());
                            }
                            durationJO.put("EventObjectType", "C90");
                            GsManager.getInstance().onBeginEvent("APS0021", durationJO);
                        }
                        TrackState.timingActive = true;
                        LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始：" + durationJO.toString());
                    }
                }
            } else {
                // 第一次点击事件的上报
                firstNavigation = false;
                // The first tab is recorded without a 10001 event, and here no 我的 check is made
                // before beginning a timer.
                navigationColumn = column;
                currentColumn = column;
                JSONObject durationJO = new JSONObject();
                // The first tab begins APS0007 for a "服务分类" column and APS0021 otherwise.
                if (currentColumn.getColumnStyle().equals("服务分类")) {
                    durationJO.put("EventName", "服务页停留时长");
                    durationJO.put("PageType", "服务");
                    GsManager.getInstance().onBeginEvent("APS0007", durationJO);
                } else {
                    durationJO.put("EventName", "频道停留时长");
                    durationJO.put("PageType", "首页");
                    if (currentColumn.getColumnName().equals("新闻")) {
                        durationJO.put("EventAction", currentChannelName);
                    } else {
                        durationJO.put("EventAction", currentColumn.getColumnName());
                    }
                    durationJO.put("EventObjectType", "C90");
                    GsManager.getInstance().onBeginEvent("APS0021", durationJO);
                }
                TrackState.timingActive = true;
                LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "开始，第一次：" + durationJO.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the running dwell timer for currentColumn and does nothing when currentColumn is null.
     * isServiceExit true means the user left for a news, push or service page: restartPending is
     * set and currentColumn kept for resumeTiming; false clears currentColumn. When no timer is
     * running it only logs.
     */
    public void endTiming(boolean isServiceExit, NewColumn column) {
        try {
            if (currentColumn != null) {
                // 检查当前是否有活动的计时任务
                if (TrackState.timingActive) {
                    // 记录结束计时后是否需要恢复计时
                    TrackState.restartPending = isServiceExit;
                    // A 我的 column sends no end event, but timingActive is still cleared below.
                    if (!currentColumn.getColumnName().contains("我的")) {
                        JSONObject endDurationJO = new JSONObject();

                        if (currentColumn.getColumnStyle().equals("服务分类")) {
                            endDurationJO.put("EventName", "服务页停留时长");
                            endDurationJO.put("PageType", "服务");
                            GsManager.getInstance().onEndEvent("APS0007", endDurationJO);
                        } else {
                            endDurationJO.put("EventName", "频道停留时长");
                            endDurationJO.put("PageType", "首页");
                            // EventAction is chosen from the navigation tab as in the begin
                            // events, e.g. tab 新闻 with channel 体育 ends with EventAction 体育, while
                            // any other tab ends with the column's own name.
                            if (navigationColumn.getColumnName().equals("新闻")) {
                                endDurationJO.put("EventAction", currentChannelName);
                            } else {
                                endDurationJO.put("EventAction", currentColumn.getColumnName());
                            }
                            endDurationJO.put("EventObjectType", "C90");
                            GsManager.getInstance().onEndEvent("APS0021", endDurationJO);
                        }

                        LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "结束：" + endDurationJO.toString() + ",isRestart:" + (isServiceExit ? "需要" : "不需要"));
                    }
                    // Keeping currentColumn on a service exit is what lets resumeTiming know which
                    // column to restart.
                    if (!isServiceExit) {
                        currentColumn = null;
                    }
                    TrackState.timingActive = false;
                } else {
                    LogUtils.d(isServiceExit ? "结束任务，需要恢复" : "当前没有结束计时的频道和服务，可以开始新任务");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Begins the dwell timer again for the column kept by an endTiming call with isServiceExit
     * true. It acts once per such end, since it clears restartPending, and never while a timer
     * runs or for a 我的 column. entrance only appears in the log line.
     */
    public void resumeTiming(String entrance) {
        try {
            if (currentColumn != null) {
                // 有待恢复且当前未计时，则重新开始计时
                if (TrackState.restartPending && !TrackState.timingActive && !currentColumn.getColumnName().contains("我的")) {
                    JSONObject durationJO = new JSONObject();
                    if (currentColumn.getColumnStyle().equals("服务分类")) {
                        durationJO.put("EventName", "服务页停留时长");
                        durationJO.put("PageType", "服务");
                        GsManager.getInstance().onBeginEvent("APS0007", durationJO);
                    } else {
                        durationJO.put("EventName", "频道停留时长");
                        durationJO.put("PageType", "首页");
                        if (navigationColumn.getColumnName().equals("新闻")) {
                            durationJO.put("EventAction", currentChannelName);
                        } else {
                            durationJO.put("EventAction", currentColumn.getColumnName());
                        }
                        durationJO.put("EventObjectType", "C90");
                        GsManager.getInstance().onBeginEvent("APS0021", durationJO);
                    }

                    LogUtils.d((currentColumn.getColumnStyle().equals("服务分类") ? "服务页停留时长" : "频道停留时长") + "恢复：" + durationJO.toString() + ",入口：" + entrance);
                    TrackState.restartPending = false;
                    TrackState.timingActive = true;
                }
            } else {
                LogUtils.d("当前没有需要恢复计时的频道和服务");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void trackSearch(String keyword) {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "点击搜索");
            // The keyword is sent as given, with no trimming or check.
            jo.put("EventSearchWord", keyword);
            jo.put("PageType", "首页");
            LogUtils.d("点击搜索：" + jo.toString());
            GsManager.getInstance().onEvent("A0013", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackPushOpen(String pushId, String clickId, String newCategoryId, String newCategoryName, String navigationForWhichClicked) {
        try {
            // Dwell timing is ended with a pending restart only when a column is tracked, and the
            // news id is recorded only in that case.
            if (currentColumn != null) {
                endTiming(true, currentColumn);
                TrackState.newsId = Integer.valueOf(clickId);
            }
            JSONObject jo = new JSONObject();
            jo.put("EventName", "推送消息打开");
            jo.put("EventAction", "推送打开");
            jo.put("PageType", "通知栏");
            jo.put("EventObjectId", pushId);
            jo.put("SelfObjectId", clickId);
            jo.put("EventChannelClassId", newCategoryId);
            jo.put("EventChannelClassName", newCategoryName);
            jo.put("EventObjectName", navigationForWhichClicked);
            jo.put("EventObjectType", "C01");
            LogUtils.d("推送消息打开：" + jo.toString());
            GsManager.getInstance().onEvent("40001", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackServiceClick(String serviceId, String categoryName) {
        try {
            // Ends dwell timing with a pending restart, as for a news click; serviceId must parse
            // as an int for TrackState.serviceId.
            getInstance(application).endTiming(true, currentColumn);
            TrackState.serviceId = Integer.valueOf(serviceId);
            JSONObject jo = new JSONObject();

            jo.put("EventName", "点击服务");
            jo.put("PageType", "服务");
            jo.put("ServiceId", serviceId);
            jo.put("ServiceName", categoryName);
            LogUtils.d("点击服务：" + jo.toString());
            GsManager.getInstance().onEvent("30001", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void trackShare(String methodType) {
        try {
            JSONObject jo = new JSONObject();


            String eventName = null;
            String eventMethod = null;
            // A null methodType makes the String switch throw NullPointerException. Codes 1 to 5
            // and 10 set a name and method; any other code leaves both null.
            switch (methodType) {
                case "1":
                    // 微信
                    eventName = "分享到微信成功";
                    eventMethod = "微信";
                    break;
                case "2":
                    // 朋友圈
                    eventName = "分享到朋友圈成功";
                    eventMethod = "朋友圈";
                    break;
                case "3":
                    // QQ
                    eventName = "分享到QQ成功";
                    eventMethod = "qq";
                    break;
                case "10":
                    // 钉钉
                    eventName = "分享到钉钉成功";
                    eventMethod = "钉钉";
                    break;
                case "4":
                    // QQ空间
                    eventName = "分享到QQ空间成功";
                    eventMethod = "qq空间";
                    break;
                case "5":
                    // 微博
                    eventName = "分享到微博成功";
                    eventMethod = "微博";
                    break;
                default:
                    break;
            }
            // The event name and method come from the switch; the article fields come from
            // ArticleInfo as in the other detail-page events.
            jo.put("EventName", eventName);
            jo.put("EventAction", eventMethod);
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("分享到：" + jo.toString());
            GsManager.getInstance().onEvent("A0022", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //复制链接
    public void trackCopyLink() {
        try {
            JSONObject jo = new JSONObject();
            // Same article fields as trackCollect, with its own event name and code.
            jo.put("EventName", "复制链接");
            jo.put("PageType", "新闻详情页");
            jo.put("SelfObjectId", ArticleInfo.articleId);
            jo.put("EventChannelClassId", ArticleInfo.channelId);
            jo.put("EventChannelClassName", ArticleInfo.channelName);
            jo.put("EventObjectName", ArticleInfo.articleTitle);
            jo.put("EventLinkUrl", ArticleInfo.linkUrl);
            jo.put("EventObjectType", "C01");
            LogUtils.d("复制链接：" + jo.toString());
            GsManager.getInstance().onEvent("A0030", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }




    /**
     * Sends only the event name, with no article or column fields.
     */
    public void trackAppStart() {
        try {
            JSONObject jo = new JSONObject();
            jo.put("EventName", "客户端启动");
            LogUtils.d("客户端启动事件:" + jo.toString());
            GsManager.getInstance().onEvent("AS0000", jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites all five shared article fields at once; every detail-page event reads them until
     * the next call.
     */
    public void setArticleInfo(String articleId, String channelId, String channelName, String articleTitle, String linkUrl) {
        ArticleInfo.articleId = articleId;
        ArticleInfo.channelId = channelId;
        ArticleInfo.channelName = channelName;
        ArticleInfo.articleTitle = articleTitle;
        ArticleInfo.linkUrl = linkUrl;
    }

    /**
     * Shared article context; the fields start as empty strings, so events sent before any
     * setArticleInfo call carry empty values.
     */
    public static class ArticleInfo {
        public static String articleId = "";
        public static String channelId = "";
        public static String channelName = "";
        public static String articleTitle = "";
        public static String linkUrl = "";
    }

    /**
     * Ids and flags shared by the timing methods: timingActive means a dwell begin event was sent
     * without its end, and restartPending means the last end should be followed by a begin from
     * resumeTiming.
     */
    public static class TrackState {
        public static int serviceId;
        /**
         * Written by trackNewsListClick when isFirst is true and by trackPushOpen when a column
         * was being tracked.
         */
        public static int newsId;
        public static boolean timingActive;
        public static boolean restartPending;
    }
}
