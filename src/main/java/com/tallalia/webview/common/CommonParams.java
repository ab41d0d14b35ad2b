/*
 * Builds the shared request parameter map and the query URLs for the server's API endpoints.
 * getParams collects tenant, a random nonce, a time stamp in seconds, resource versions, a device
 * id, source, sid, uid and the user agent into a new map on every call, and each of the many
 * get…Params names returns that map. The URL builders pass their arguments as key/value pairs to
 * url, which puts API in front of relative paths and URL-encodes every value in the order given.
 * The last methods return fixed endpoint URLs with no query string.
 */
package com.tallalia.webview.common;

import android.content.res.Resources;

import com.tallalia.webview.R;
import com.tallalia.webview.ReaderApplication;
import com.tallalia.webview.memberCenter.beans.Account;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

/**
 * The common request parameters (tenant, nonce, timeStamp, version, appVersion, deviceID, source,
 * sid, uid, UserAgent) and the server URLs the presenters call, with the values and sign they pass.
 */
public class CommonParams {

    /**
     * Base for every relative path given to url and for the fixed endpoint URLs at the end; a path
     * that already starts with "http" is used without it.
     */
    public static final String API = "https://h5.newsservice.example/api/";
    /**
     * Sent as the "source" entry by getParams.
     */
    public static final String SOURCE = "4";

    /**
     * Looked up on each call through the application instance, so every method that reads
     * resources depends on ReaderApplication.getInstace returning the running application.
     */
    private static Resources res() {
        return ReaderApplication.getInstace().getResources();
    }

    /** A fresh map: new nonce and time stamp on every call. */
    public static HashMap<String, String> getParams() {
        // A new map each call, so callers can add or change entries without affecting other
        // requests.
        HashMap<String, String> map = new HashMap<>();
        ReaderApplication app = ReaderApplication.getInstace();
        // The same post_sid string fills both tenant and sid.
        String sid = res().getString(R.string.post_sid);
        map.put("tenant", sid);
        // A random UUID with its dashes removed, giving 32 hex characters that differ on each
        // call.
        map.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        map.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("version", res().getString(R.string.version));
        map.put("appVersion", res().getString(R.string.appVersion));
        map.put("deviceID", new DeviceIdProvider(app).getDeviceId2());
        map.put("source", SOURCE);
        map.put("sid", sid);
        // Without a signed-in account uid is "0"; otherwise it is the account's uid as text.
        Account account = app.getAccountInfo();
        map.put("uid", account == null ? "0" : String.valueOf(account.getUid()));
        map.put("UserAgent", WebViewHelper.getUserAgent());
        return map;
    }

    /**
     * This and every alias below it, down to getUserInfoMap, returns a fresh map from getParams.
     */
    public static HashMap<String, String> getCommonParams() {
        return getParams();
    }

    public static HashMap<String, String> getBaseParams() {
        return getParams();
    }

    public static HashMap<String, String> getSignParams() {
        return getParams();
    }

    public static HashMap<String, String> getSignParams(String id) {
        return getParams();
    }

    public static HashMap<String, String> getRequestParams() {
        return getParams();
    }

    public static HashMap<String, String> getUserParams() {
        return getParams();
    }

    public static HashMap<String, String> getUserParams(String id) {
        return getParams();
    }

    public static HashMap<String, String> getParamMap() {
        return getParams();
    }

    public static HashMap<String, String> getParamsMap() {
        return getParams();
    }

    public static HashMap<String, String> getDeviceParams() {
        return getParams();
    }

    public static HashMap<String, String> getTokenParams(String token) {
        return getParams();
    }

    public static HashMap<String, String> getRequestHeaders() {
        return getParams();
    }

    public static HashMap<String, String> getCommonParamsWith(String extra) {
        return getParams();
    }

    public static HashMap<String, String> getCommonParamsMap() {
        return getParams();
    }

    public static HashMap<String, String> getAccountParams() {
        return getParams();
    }

    public static HashMap<String, String> buildParams() {
        return getParams();
    }

    public static HashMap<String, String> getSiteParams() {
        return getParams();
    }

    public static HashMap<String, String> getUserParamMap() {
        return getParams();
    }

    public static HashMap<String, String> getUserInfoMap() {
        return getParams();
    }

    /** The query parameters of a URL, e.g. to sign the values a config URL carries. */
    public static HashMap<String, String> getParamsForUrl(String url) {
        return com.tallalia.webview.util.StringUtils.parseUrlParams(url);
    }

    /** Sign-in checks are made by the server; nothing is computed ahead of the request. */
    public static String getSign(String text) {
        // Null becomes ""; any other text comes back unchanged, so getSign("abc") is "abc".
        return text == null ? "" : text;
    }

    /**
     * Applied by url to every value. Null is encoded as "". URLEncoder uses form encoding, so "a
     * b&c" becomes "a+b%26c".
     */
    public static String encodeSid(String sid) {
        try {
            return URLEncoder.encode(sid == null ? "" : sid, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, the raw value is returned, and that can be null.
            return sid;
        }
    }

    /** path?k1=v1&k2=v2..., values URL-encoded (null stays "null", as the sign reads it). */
    public static String url(String path, Object... kv) {
        // Absolute paths are kept and others get API in front. The '?' is always appended, so a
        // call with no pairs ends in it: url("x") gives API + "x?".
        StringBuilder sb = new StringBuilder(path.startsWith("http") ? path : API + path).append('?');
        // Arguments are read two at a time; with an odd count the last lone key is dropped,
        // because i + 1 must stay below the length.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // '&' goes between pairs and never before the first one.
            if (i > 0) {
                sb.append('&');
            }
            // Keys go in unencoded. Values go through String.valueOf first, so an int 5 becomes
            // "5" and null becomes "null" before encoding. For example url("getArticle", "aid", 5,
            // "sid", "a b") gives API + "getArticle?aid=5&sid=a+b".
            sb.append(kv[i]).append('=').append(encodeSid(String.valueOf(kv[i + 1])));
        }
        return sb.toString();
    }

    // Columns and lists

    public static String buildColumnsUrl(String sid, String cid, String deviceID, String version, String uid, String source, String sign) {
        // The same pairs as buildUrlParams plus version, placed after deviceID.
        return url("getColumnsDy", "sid", sid, "cid", cid, "deviceID", deviceID, "version", version, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildQueryParam(String sid, String cid, String deviceID, String uid, String source, String sign) {
        // Differs from buildUrlParams only by a fixed type=2 placed right after cid.
        return url("getColumnsDy", "sid", sid, "cid", cid, "type", "2", "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildColumnsData(String sid, String cid, String deviceID, String uid, String source, String sign) {
        // An alias of buildQueryParam, so its URL also carries type=2.
        return buildQueryParam(sid, cid, deviceID, uid, source, sign);
    }

    public static String buildUrlParams(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return url("getColumnsDy", "sid", sid, "cid", cid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildUrlParamsWithSubUrl(String sid, String cid, String deviceID, String subUrl, String uid, String source, String sign) {
        // The sub URL is appended raw, without encoding, and joined with '&' unless it already
        // starts with one: "page=2" and "&page=2" both end the URL with "&page=2". A null subUrl
        // throws NullPointerException.
        return buildUrlParams(sid, cid, deviceID, uid, source, sign) + (subUrl.startsWith("&") ? subUrl : "&" + subUrl);
    }

    /** Without deviceID/source/sign: RequestManager.getUserInfo adds them. */
    public static String getColumnUrl(String sid, int cid, String uid) {
        return url("getColumnsDy", "sid", sid, "cid", cid, "uid", uid);
    }

    public static String getColumnInfoUrl(String sid, int cid, String uid) {
        return getColumnUrl(sid, cid, uid);
    }

    /**
     * The same leading pairs as getColumnUrl, on getSubColumnsDy, with type added last.
     */
    public static String getSubColumnsUrl(String sid, int cid, String uid, String type) {
        return url("getSubColumnsDy", "sid", sid, "cid", cid, "uid", uid, "type", type);
    }

    public static String getArticleListUrl(String sid, int cid, String uid, String lastFileID) {
        // lastFileID is sent as given, so null becomes the text "null".
        return url("getArticlesDy", "sid", sid, "cid", cid, "uid", uid, "lastFileID", lastFileID);
    }

    public static String buildArticlesUrl(int cid, String sid, String lastFileID, int tagType, int rowNumber,
                                          String deviceID, String uid, String source, String sign) {
        // The argument order is not the query order: cid comes first among the arguments but after
        // sid in the URL, and tagType sits between lastFileID and rowNumber.
        return url("getArticlesDy", "sid", sid, "cid", cid, "lastFileID", lastFileID, "tagType", tagType, "rowNumber", rowNumber,
                "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String getNewsListUrl(String subType, String sid, int cid, int lastFileID, int rowNumber, String deviceID,
                                        String version, int type, String uid, String refresh, String source, String sign) {
        // The int argument named type is sent under the key tagType; subType, refresh and version
        // keep their own names.
        return url("getArticlesDy", "sid", sid, "cid", cid, "lastFileID", lastFileID, "tagType", type, "rowNumber", rowNumber,
                "deviceID", deviceID, "version", version, "subType", subType, "uid", uid, "refresh", refresh, "source", source, "sign", sign);
    }

    public static String buildNewsListParams(String sid, int cid, int lastFileID, int rowNumber, String deviceID, String listType,
                                             String listCode, int adLastID, String uid, String source, String sign) {
        // listType, listCode and adLastID follow rowNumber in the query even though deviceID comes
        // before them among the arguments.
        return url("getArticlesDy", "sid", sid, "cid", cid, "lastFileID", lastFileID, "rowNumber", rowNumber, "listType", listType,
                "listCode", listCode, "adLastID", adLastID, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    // Articles (plain GETs)

    public static String getArticleUrl(int aid, int cid, String sid) {
        // Unsigned, with only aid, cid and sid in that order. The three aliases below return this
        // exact URL, so image, video and plain article details share one endpoint.
        return url("getArticle", "aid", aid, "cid", cid, "sid", sid);
    }

    public static String buildArticleUrl(int aid, int cid, String sid) {
        return getArticleUrl(aid, cid, sid);
    }

    public static String getImageViewDetailUrl(int aid, int cid, String sid) {
        return getArticleUrl(aid, cid, sid);
    }

    public static String getVideoDetailUrl(int aid, int cid, String sid) {
        return getArticleUrl(aid, cid, sid);
    }

    public static String getAudioArticleListUrl(int cid, int aid, String sid) {
        // cid comes before aid here, in the arguments and in the query alike.
        return url("getAudioArticles", "cid", cid, "aid", aid, "sid", sid);
    }

    public static String buildStatParams(String sid, String aid) {
        // aid is a String here, unlike the int aid of getArticleUrl.
        return url("getArticleStatDy", "sid", sid, "aid", aid);
    }

    // Signed GETs of other areas

    public static String getRankListUrl(String sid, String phaseId, String type, String uid, String deviceID, String source, String sign) {
        // The argument phaseId is sent under the key phaseID.
        return url("getRankListDy", "sid", sid, "phaseID", phaseId, "type", type, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getRankPhaseUrl(String sid, String uid, String type, String phase, String deviceID, String source, String sign) {
        return url("getRankPhaseDy", "sid", sid, "uid", uid, "type", type, "phase", phase, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getRankArticlesUrl(String sid, int rankType, String uid, String phase, String deviceID, String source, String sign) {
        // rankType is an int and is turned into text by url.
        return url("getRankArticlesDy", "sid", sid, "rankType", rankType, "uid", uid, "phase", phase, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getGroupSign(String deviceID, String source, String sid, String sign) {
        // The arguments run deviceID, source, sid, sign, but the query starts with sid.
        return url("getActivityGroupsDy", "sid", sid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getMessageSign(String sid, String id, String uid, String deviceID, String source, String sign) {
        // This method, getSataSign and getDetailsSign take the same arguments and differ only in
        // endpoint: getActivityMsgDy, getActivityStatDy and getActivityDetailDy.
        return url("getActivityMsgDy", "sid", sid, "id", id, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getSataSign(String sid, String id, String uid, String deviceID, String source, String sign) {
        return url("getActivityStatDy", "sid", sid, "id", id, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getDetailsSign(String sid, String id, String uid, String deviceID, String source, String sign) {
        return url("getActivityDetailDy", "sid", sid, "id", id, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getListSign(String sid, int subId, int cid, String uid, int appType, int page, String deviceID, String source, String sign) {
        // subId and page are sent as subID and pageNum.
        return url("getActivityListDy", "sid", sid, "subID", subId, "cid", cid, "uid", uid, "appType", appType, "pageNum", page,
                "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getActivitesListUrl(String sid, int pageSize, int pageNum, String uid, String deviceID, String source, String sign) {
        // Uses the same endpoint as getListSign but sends only paging keys; the typed variant
        // below also sends status and typeID.
        return url("getActivityListDy", "sid", sid, "pageSize", pageSize, "pageNum", pageNum, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getTypedActivitesListUrl(String sid, int pageSize, int status, String uid, int typeId, int pageNum,
                                                  String deviceID, String source, String sign) {
        return url("getActivityListDy", "sid", sid, "pageSize", pageSize, "status", status, "uid", uid, "typeID", typeId,
                "pageNum", pageNum, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getAudioColumnsUrl(String sid, String cid, int pageSize, int lastColumnId, int loaded, String deviceID, String source, String sign) {
        // lastColumnId is sent as lastColumnID, and the loaded count as rowNumber.
        return url("getAudioColumnsDy", "sid", sid, "cid", cid, "pageSize", pageSize, "lastColumnID", lastColumnId, "rowNumber", loaded,
                "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getAudioColumnDetailUrl(String sid, String cid, int categoryId, int lastFileId, int loaded, String deviceID, String source, String sign) {
        // As in getAudioColumnsUrl, loaded becomes rowNumber; categoryId and lastFileId become
        // categoryID and lastFileID.
        return url("getAudioColumnDetailDy", "sid", sid, "cid", cid, "categoryID", categoryId, "lastFileID", lastFileId, "rowNumber", loaded,
                "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getHotSearchUrl(String sid, String deviceID, String uid, String source, String sign) {
        return url("getHotSearchDy", "sid", sid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildSignParams(String sid, String uid, String source, String deviceID, String sign) {
        // The query runs sid, uid, deviceID, source, sign although the arguments take source
        // before deviceID; the three methods below return this same URL.
        return url("getUploadParamsDy", "sid", sid, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildUploadParamsData(String sid, String uid, String source, String deviceID, String sign) {
        return buildSignParams(sid, uid, source, deviceID, sign);
    }

    public static String buildSign(String sid, String uid, String source, String deviceID, String sign) {
        return buildSignParams(sid, uid, source, deviceID, sign);
    }

    public static String getUploadParamsUrl(String sid, String uid, String source, String deviceID, String sign) {
        return buildSignParams(sid, uid, source, deviceID, sign);
    }

    public static String getSourceReplyListUrl(String sid, String sourceTag, int pageNum, int pageSize, String deviceID,
                                               String source, String sign, int sourceId) {
        // sourceId is the last argument but sits before deviceID in the query, under the key
        // sourceID.
        return url("getSourceReplyListDy", "sid", sid, "sourceTag", sourceTag, "pageNum", pageNum, "pageSize", pageSize,
                "sourceID", sourceId, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildProgrammeListUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        // This method and buildSvaListUrl send the same pairs as buildUrlParams, each on its own
        // endpoint.
        return url("getProgrammeListDy", "sid", sid, "cid", cid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String buildSvaListUrl(String sid, String cid, String deviceID, String uid, String source, String sign) {
        return url("getSvaListDy", "sid", sid, "cid", cid, "deviceID", deviceID, "uid", uid, "source", source, "sign", sign);
    }

    public static String getMsgListUrl(String sid, int lastId, int page, String uid, String deviceID, String source, String sign) {
        // lastId and page are sent as lastID and pageNum.
        return url("getSysMsgListDy", "sid", sid, "lastID", lastId, "pageNum", page, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getMsgActionUrl(String sid, String uid, String id, String deviceID, String source, String action, String sign) {
        // action goes after source, just before sign.
        return url("sysMsgActionDy", "sid", sid, "uid", uid, "id", id, "deviceID", deviceID, "source", source, "action", action, "sign", sign);
    }

    public static String getUnReadIdsUrl(String sid, String uid, String deviceID, String source, String sign) {
        return url("getSysMsgUnReadIdsDy", "sid", sid, "uid", uid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String getMsgDetailUrl(String sid, String msgId, String deviceID, String source, String type, String sign) {
        // msgId is sent as id, with type right after it and before deviceID.
        return url("getSysMsgDetailDy", "sid", sid, "id", msgId, "type", type, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildListParams(String catId, String type, String cid, String sid, int pageNum, int pageSize,
                                         String deviceID, String source, String sign) {
        // catId is sent as catID, and sid leads the query although it is the fourth argument.
        return url("getPoliticsListDy", "sid", sid, "catID", catId, "type", type, "cid", cid, "pageNum", pageNum, "pageSize", pageSize,
                "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildMyListParams(String type, String sid, String catId, int pageNum, int pageSize, String deviceID,
                                           String source, String sign) {
        // The same keys as buildListParams without cid, sent to getMyPoliticsListDy.
        return url("getMyPoliticsListDy", "sid", sid, "type", type, "catID", catId, "pageNum", pageNum, "pageSize", pageSize,
                "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildAuthParams(String sid, String deviceID, String source, String sign) {
        return url("getPoliticsGroupsDy", "sid", sid, "deviceID", deviceID, "source", source, "sign", sign);
    }

    public static String buildDetailParams(String sid, String id, String deviceID, String source, String sign) {
        return url("getPoliticsDetailDy", "sid", sid, "id", id, "deviceID", deviceID, "source", source, "sign", sign);
    }

    // Plain pages and POST endpoints

    public static String getPosterUrl(String sid, String cid, String type, String page, String layoutId, String date) {
        // Unsigned; layoutId is sent as layoutID, and date is sent as the text given.
        return url("getPoster", "sid", sid, "cid", cid, "type", type, "page", page, "layoutID", layoutId, "date", date);
    }

    public static String buildShareLink(String sid, String aid, String type, String a, String b, String c) {
        return url("getPoster", "sid", sid, "aid", aid, "type", type);
    }

    public static String buildRequestUrl(String content, String form, String bid) {
        // Every value is URL-encoded by url, so content holding '&' or '?' stays a single value.
        return url("getQRCodeInfo", "content", content, "form", form, "bid", bid);
    }

    public static String buildClearNewDataUrl(String type, String uid) {
        // The sid comes from the post_sid resource, the same value getParams sends, not from an
        // argument.
        return url("removeInteractionStatus", "sid", res().getString(R.string.post_sid), "type", type, "uid", uid);
    }

    public static String getColumnStatUrl() {
        // This URL and the fixed ones below carry no query string; unlike the output of url,
        // nothing is appended, not even '?'.
        return API + "columnStat";
    }

    public static String getCommitBehaviorUrl() {
        return API + "commitBehaviorDy";
    }

    public static String getEventUrl() {
        return API + "eventDy";
    }

    public static String getLogoutUrl() {
        return API + "logoutDy";
    }

    public static String getAskQuestionUrl() {
        return API + "submitPoliticsDy";
    }

    public static String getSearchUrl() {
        return API + "searchPoliticsDy";
    }
}
