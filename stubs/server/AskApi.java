// Stand-in for the maker's ask-bar (问答+, API.md §3.8) and ask-the-government (问政, §3.9) endpoints, on data/askbars.json and data/politics.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Function;

/** Ask-bars with their questions and follows per uid; null for every other request. */
final class AskApi {
    private static final String FOLLOW_KEY = "YOUR_API_SECRET";
    private static final int PAGE = 10;

    private AskApi() {
    }

    static Object serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        synchronized (data) {
            JsonObject bars = data.obj("askbars");
            if ("getAskBarPlusList".equals(name)) return barList(bars, r);
            if ("getAskBarPlusDetail".equals(name)) return barDetail(bars, r);
            if ("getAskPlusQuestionList".equals(name)) return questions(bars, "aid", r.p("askID"), r);
            if ("getMyAskPlusQuestionList".equals(name) || "getMyAskBarPlusFollows".equals(name)) return mine(bars, r, name);
            if ("submitAskBarPlusFollow".equals(name)) return follow(bars, r);
            if ("addAskBarPlusQuestion".equals(name)) return ask(bars, r, data.find("accounts", "uid", r.p("uid")));
            if ("getAskBarPlusQuestionDetail".equals(name)) return question(bars, r);
            if ("submitAskPlusQuestionEvent".equals(name)) return praise(bars, r);
            return Politics.serve(api, data, r, name);
        }
    }

    static JsonObject find(JsonArray list, String field, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(field).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray follows(JsonObject bars, String uid) {
        JsonObject all = bars.getAsJsonObject("follows");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    /** A copy of the bar with the asker's isFollow and its count of published questions. */
    private static JsonObject shown(JsonObject bars, JsonObject bar, String uid) {
        JsonObject c = bar.deepCopy();
        c.addProperty("isFollow", follows(bars, uid).contains(bar.get("aid")) ? 1 : 0);
        c.addProperty("askCount", questions(bars, "aid", bar.get("aid").getAsString(), null).getAsJsonArray("list").size());
        return c;
    }

    private static JsonObject listed(JsonElement list) {
        JsonObject o = Api.done("");
        o.add("list", list);
        return o;
    }

    /** Bars after the one lastID names (rowNumber is the count the client holds). */
    private static JsonObject barList(JsonObject bars, StubServer.Req r) {
        JsonArray list = new JsonArray();
        boolean after = "0".equals(r.p("lastID", "0"));
        for (JsonElement e : bars.getAsJsonArray("bars")) {
            if (after && list.size() < PAGE) {
                list.add(shown(bars, e.getAsJsonObject(), r.p("uid", "")));
            }
            after |= e.getAsJsonObject().get("aid").getAsString().equals(r.p("lastID"));
        }
        return listed(list);
    }

    private static JsonObject barDetail(JsonObject bars, StubServer.Req r) {
        JsonObject bar = find(bars.getAsJsonArray("bars"), "aid", r.p("aid"));
        if (bar == null) {
            return Api.refusal("问吧不存在");
        }
        JsonObject o = Api.done("");
        o.add("model", shown(bars, bar, r.p("uid", "")));
        return o;
    }

    /** Published questions whose field has the value, newest first, page pageNum (from 0); all of them when r is null. */
    private static JsonObject questions(JsonObject bars, String field, String value, StubServer.Req r) {
        JsonArray all = new JsonArray();
        JsonArray qs = bars.getAsJsonArray("questions");
        for (int i = qs.size() - 1; i >= 0; i--) {
            JsonObject q = qs.get(i).getAsJsonObject();
            if (q.get(field).getAsString().equals(value) && (q.get("status").getAsInt() == 1 || "uid".equals(field))) {
                all.add(q.deepCopy());
            }
        }
        if (r == null) {
            return listed(all);
        }
        int from = Integer.parseInt(r.p("pageNum", "0")) * PAGE;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + PAGE; i++) {
            list.add(all.get(i));
        }
        return listed(list);
    }

    private static JsonObject follow(JsonObject bars, StubServer.Req r) throws GeneralSecurityException {
        if (!SignUtil.sign(FOLLOW_KEY, r.p("sid") + r.p("uid") + r.p("aid")).equals(r.p("sign"))) {
            return Api.refusal("sign error");
        }
        JsonObject bar = find(bars.getAsJsonArray("bars"), "aid", r.p("aid"));
        if (bar == null) {
            return Api.refusal("问吧不存在");
        }
        JsonArray mine = follows(bars, r.p("uid"));
        boolean on = "1".equals(r.p("type"));
        if (on != mine.contains(bar.get("aid"))) {
            if (on) {
                mine.add(bar.get("aid"));
            } else {
                mine.remove(bar.get("aid"));
            }
            bar.addProperty("interestCount", Math.max(0, bar.get("interestCount").getAsInt() + (on ? 1 : -1)));
        }
        JsonObject o = Api.done("");
        o.add("aid", bar.get("aid"));
        o.add("interestCount", bar.get("interestCount"));
        return o;
    }

    /** A question of the asker's account waits for review (status 0, questionStatus 0) before it shows under its bar. */
    private static JsonObject ask(JsonObject bars, StubServer.Req r, JsonObject asker) throws GeneralSecurityException {
        if (!SignUtil.sign(FOLLOW_KEY, r.p("sid") + r.p("uid") + r.p("aid") + r.p("content")).equals(r.p("sign"))) {
            return Api.refusal("sign error");
        }
        JsonObject bar = find(bars.getAsJsonArray("bars"), "aid", r.p("aid"));
        if (bar == null || asker == null || r.p("content", "").trim().isEmpty()) {
            return Api.refusal(bar == null ? "问吧不存在" : asker == null ? "用户不存在" : "问题不能为空");
        }
        JsonArray qs = bars.getAsJsonArray("questions");
        JsonObject q = new JsonObject();
        q.addProperty("qid", Api.nextId(qs, "qid"));
        q.add("aid", bar.get("aid"));
        q.addProperty("uid", Integer.parseInt(r.p("uid")));
        q.add("askUserName", asker.get("nickName"));
        q.addProperty("status", 0);
        q.addProperty("content", r.p("content"));
        q.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        q.addProperty("answerContent", "");
        q.addProperty("praiseCount", 0);
        qs.add(q);
        JsonObject o = Api.done("");
        o.addProperty("questionStatus", 0);
        return o;
    }

    private static JsonObject question(JsonObject bars, StubServer.Req r) {
        JsonObject q = find(bars.getAsJsonArray("questions"), "qid", r.p("qid"));
        if (q == null) {
            return Api.refusal("问题不存在");
        }
        JsonObject bar = find(bars.getAsJsonArray("bars"), "aid", q.get("aid").getAsString());
        JsonObject o = q.deepCopy();
        o.add("askbarID", q.get("aid"));
        o.add("answerID", bar.get("authorID"));
        o.add("imgUrl", bar.get("imgUrl"));
        return o;
    }

    private static JsonObject praise(JsonObject bars, StubServer.Req r) throws GeneralSecurityException {
        JsonObject q = find(bars.getAsJsonArray("questions"), "qid", r.p("qid"));
        if (!Api.signed(r.p("sid") + r.p("qid"), r.p("sign")) || q == null) {
            return Api.refusal(q == null ? "问题不存在" : "sign error");
        }
        q.addProperty("praiseCount", q.get("praiseCount").getAsInt() + 1);
        JsonObject o = Api.done("");
        o.add("qid", q.get("qid"));
        o.add("praiseCount", q.get("praiseCount"));
        return o;
    }

    /** My questions (any status) or my followed bars, checked with sign = S(key; sid + uid). */
    private static JsonObject mine(JsonObject bars, StubServer.Req r, String name) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("uid"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        if ("getMyAskPlusQuestionList".equals(name)) {
            JsonObject o = questions(bars, "uid", r.p("uid"), r);
            for (JsonElement e : o.getAsJsonArray("list")) {
                JsonObject bar = find(bars.getAsJsonArray("bars"), "aid", e.getAsJsonObject().get("aid").getAsString());
                e.getAsJsonObject().add("title", bar.get("title"));
            }
            return o;
        }
        JsonArray list = new JsonArray();
        for (JsonElement aid : follows(bars, r.p("uid"))) {
            list.add(shown(bars, find(bars.getAsJsonArray("bars"), "aid", aid.getAsString()), r.p("uid")));
        }
        return listed(list);
    }

    /** Ask-the-government items of data/politics.json: settings, catalog, lists, search, detail, numbers, like, submission. */
    static final class Politics {
        private static final int PAGE = 20;

        private Politics() {
        }

        static Object serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
            JsonObject store = data.obj("politics");
            JsonArray items = store.getAsJsonArray("items");
            JsonObject bad;
            if (r.path.startsWith("/politicsDetail/")) {
                // the H5 detail page LinkPoliticalDetailActivity loads: /politicsDetail/<id>_<sid>.html
                JsonObject t = find(items, "fileID", r.path.replaceAll(".*/|_.*", ""));
                return t == null ? null : ("<html><body><h1>" + t.get("title").getAsString() + "</h1><p>"
                        + t.get("content").getAsString() + "</p><h2>" + t.get("askTo").getAsString() + "</h2><p>" + t.get("reply").getAsString() + "</p></body></html>");
            }
            if (name.equals(store.get("sid").getAsString())) {
                JsonObject o = Api.done("");
                o.add("info", store.get("settings"));
                return o;
            }
            if ("getPoliticsGroupsDy".equals(name)) {
                bad = api.check(r, "");
                return bad != null ? bad : listed(store.get("catalog"));
            }
            if ("getPoliticsListDy".equals(name) || "getMyPoliticsListDy".equals(name) || "searchPoliticsDy".equals(name)) {
                boolean search = "searchPoliticsDy".equals(name);
                bad = search ? api.check(r, r.p("rowNumber") + r.p("lastFileID")) : api.check(r, r.p("pageSize") + r.p("pageNum"));
                if (bad != null) {
                    return bad;
                }
                // paged by the last fileID the client holds (pageNum, lastFileID); catID is a type, "0" all, or my uid
                int last = Integer.parseInt(search ? r.p("lastFileID", "0") : r.p("pageNum", "0"));
                String field = "getMyPoliticsListDy".equals(name) ? "uid" : "groupID";
                JsonArray list = new JsonArray();
                for (JsonElement e : items) {
                    JsonObject t = e.getAsJsonObject();
                    boolean match = search ? (t.get("title").getAsString() + t.get("content").getAsString()).contains(r.p("keyword", ""))
                            : "0".equals(r.p("catID")) || t.get(field).getAsString().equals(r.p("catID"));
                    if (match && (last <= 0 || t.get("fileID").getAsInt() < last) && list.size() < PAGE) {
                        list.add(t.deepCopy());
                    }
                }
                return listed(list);
            }
            if ("submitPoliticsDy".equals(name)) {
                return submit(api, store, r);
            }
            return item(api, r, name, items, "fileID", JsonObject::deepCopy, true);
        }

        /**
         * An item's detail (getPoliticsDetailDy, its info as shown), numbers (getArticleStatDy, in info and, when flat, at the top too)
         * and like (eventDy type 9), for the items whose id is in field: the political items and the tips (BaoliaoApi); else null.
         */
        static JsonObject item(Api api, StubServer.Req r, String name, JsonArray items, String field, Function<JsonObject, JsonObject> shown,
                boolean flat) throws GeneralSecurityException {
            JsonObject item = find(items, field, "getArticleStatDy".equals(name) ? r.p("aid") : r.p("id"));
            if (item == null) {
                return null;
            }
            if ("getPoliticsDetailDy".equals(name)) {
                JsonObject bad = api.check(r, r.p("id"));
                if (bad != null) {
                    return bad;
                }
                JsonObject o = Api.done("");
                o.add("info", shown.apply(item));
                return o;
            }
            if ("getArticleStatDy".equals(name)) {
                JsonObject o = Api.done("");
                JsonObject numbers = flat ? o : new JsonObject();
                numbers.add("countPraise", item.get("countPraise"));
                numbers.add("countDiscuss", item.get("countDiscuss"));
                o.add("info", numbers.deepCopy());
                return o;
            }
            return "eventDy".equals(name) && "9".equals(r.p("type")) ? api.like(r, item) : null;
        }

        private static String named(JsonArray regions, String id) {
            for (JsonElement e : regions) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("id").getAsString().equals(id)) {
                    return o.get("name").getAsString();
                }
                String child = o.has("children") ? named(o.getAsJsonArray("children"), id) : null;
                if (child != null) {
                    return child;
                }
            }
            return null;
        }

        /** A question to a department: it waits for acceptance (currentStatus 0) and shows under the asker's list. */
        private static JsonObject submit(Api api, JsonObject store, StubServer.Req r) throws GeneralSecurityException {
            JsonObject bad = api.check(r, r.p("uid") + r.p("groupID") + r.p("regionID") + r.p("acceptDep") + r.p("title") + r.p("content")
                    + r.p("userName") + r.p("phone") + r.p("isSecrecy") + r.p("isAnonymous"));
            if (bad != null) {
                return bad;
            }
            JsonObject catalog = store.getAsJsonObject("catalog");
            String region = named(catalog.getAsJsonArray("region"), r.p("regionID"));
            String dep = named(catalog.getAsJsonArray("acceptDep"), r.p("acceptDep"));
            if (region == null || dep == null || r.p("title", "").trim().isEmpty() || r.p("content", "").trim().isEmpty()) {
                return Api.refusal("请完整填写问政内容");
            }
            JsonArray items = store.getAsJsonArray("items");
            JsonObject t = new JsonObject();
            t.addProperty("fileID", Api.nextId(items, "fileID"));
            for (String k : new String[]{"groupID", "regionID", "acceptDep", "uid"}) {
                t.addProperty(k, Integer.parseInt(r.p(k)));
            }
            for (String k : new String[]{"title", "content", "userName", "phone", "isSecrecy", "isAnonymous"}) {
                t.addProperty(k, r.p(k, ""));
            }
            t.addProperty("region", region);
            t.addProperty("askTo", dep);
            t.addProperty("currentStatus", 0);
            t.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            t.addProperty("reply", "");
            t.addProperty("countPraise", 0);
            t.addProperty("countDiscuss", 0);
            t.add("attachments", r.p("attachment", "").isEmpty() ? new JsonArray() : com.google.gson.JsonParser.parseString(r.p("attachment")));
            JsonArray newestFirst = new JsonArray();
            newestFirst.add(t);
            newestFirst.addAll(items);
            store.add("items", newestFirst);
            return Api.done("提交成功");
        }
    }
}
