// Stand-in for the maker's subscription endpoints (subscribe/*): categories, columns, follows per user, search, detail.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Answers the subscribe/ paths from data/subscribe.json; follows are kept per uid under "follows". */
final class SubscribeApi {
    private final Data data;

    SubscribeApi(Data data) {
        this.data = data;
    }

    /** The answer for a subscribe/ path, or null for any other path. */
    Object serve(StubServer.Req r) throws GeneralSecurityException {
        if (!r.path.startsWith("/subscribe/")) {
            return null;
        }
        String name = r.path.substring("/subscribe/".length());
        synchronized (data) {
            if ("getSubColumns".equals(name)) return subColumns(r);
            if ("getRecSubColumns".equals(name)) return listed(r, "recSubCols", store().getAsJsonArray("recommended"));
            if ("getMySubscribe".equals(name)) return mySubscribe(r);
            if ("searchSubColumns".equals(name)) return search(r);
            if ("getSubDetail".equals(name)) return detail(r);
            if ("subColFollow".equals(name)) return follow(r);
        }
        return null;
    }

    private JsonObject store() {
        return data.obj("subscribe");
    }

    private JsonArray follows(String uid) {
        JsonObject all = store().getAsJsonObject("follows");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    static boolean holds(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A copy of the column with the asking user's isSubscribed and its follower count, or null. */
    private JsonObject column(StubServer.Req r, String id) {
        for (JsonElement e : store().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("columnID").getAsString().equals(id)) {
                c = c.deepCopy();
                int count = 0;
                for (java.util.Map.Entry<String, JsonElement> f : store().getAsJsonObject("follows").entrySet()) {
                    count += holds(f.getValue().getAsJsonArray(), id) ? 1 : 0;
                }
                c.addProperty("colSubCount", count);
                c.addProperty("isSubscribed", holds(follows(r.p("uid")), id));
                return c;
            }
        }
        return null;
    }

    /** A list row with the asking user's isSubscribed on each column it carries (recSubs), as column() answers it. */
    static JsonObject followed(Data data, String uid, JsonObject row) {
        JsonArray mine = data.obj("subscribe").getAsJsonObject("follows").getAsJsonArray(uid);
        for (JsonElement e : row.has("recSubs") ? row.getAsJsonArray("recSubs") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("isSubscribed")) {
                c.addProperty("isSubscribed", mine != null && holds(mine, c.get("columnID").getAsString()));
            }
        }
        return row;
    }

    private JsonArray columns(StubServer.Req r, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject c = column(r, id.getAsString());
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject listed(StubServer.Req r, String field, JsonArray ids) {
        JsonObject o = ok();
        o.add(field, columns(r, ids));
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", "");
        return o;
    }

    private JsonObject subColumns(StubServer.Req r) {
        JsonArray all = new JsonArray();
        JsonArray sorts = new JsonArray();
        for (JsonElement e : store().getAsJsonArray("sorts")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject head = new JsonObject();
            head.add("columnID", s.get("columnID"));
            head.add("columnName", s.get("columnName"));
            JsonObject sort = new JsonObject();
            sort.add("sortSubColum", head);
            sort.add("subCols", columns(r, s.getAsJsonArray("subs")));
            sorts.add(sort);
            all.addAll(columns(r, s.getAsJsonArray("subs")));
        }
        JsonObject o = ok();
        o.add("subCols", all);
        o.add("sortSubCols", sorts);
        return o;
    }

    /** The user's columns, ten a page from pageNum 0, each with its newest articles (isShowAr 1) or its newest title. */
    private JsonObject mySubscribe(StubServer.Req r) {
        JsonArray mine = columns(r, follows(r.p("uid")));
        int page = Integer.parseInt(r.p("pageNum", "0"));
        JsonArray sublist = new JsonArray();
        for (int i = page * 10; i < Math.min(mine.size(), page * 10 + 10); i++) {
            JsonObject c = mine.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            JsonArray newest = articles(c.get("columnID").getAsString(), 3, "0");
            if ("0".equals(r.p("isShowAr", "1"))) {
                // without articles (MySubActivityK): the column's own fields with its newest title and time
                item = c;
                if (newest.size() > 0) {
                    item.add("lastetArTitle", newest.get(0).getAsJsonObject().get("title"));
                    item.add("updateTime", newest.get(0).getAsJsonObject().get("publishTime"));
                }
            } else {
                item.add("subcolumn", c);
                item.add("subArticallist", newest);
            }
            sublist.add(item);
        }
        JsonObject o = ok();
        o.add("sublist", sublist);
        o.addProperty("sublistSize", mine.size());
        return o;
    }

    /** Up to most of the column's articles (articles.json, then this file's own) after the item lastFileID. */
    private JsonArray articles(String cid, int most, String lastFileID) {
        JsonArray all = new JsonArray();
        all.addAll(data.list("articles"));
        all.addAll(store().getAsJsonArray("articles"));
        JsonArray list = new JsonArray();
        boolean started = "0".equals(lastFileID);
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("columnID").getAsString().equals(cid)) {
                if (started && list.size() < most) {
                    list.add(a.deepCopy());
                }
                started |= a.get("fileID").getAsString().equals(lastFileID);
            }
        }
        return list;
    }

    private JsonObject search(StubServer.Req r) {
        String word = r.p("searchColName", "");
        JsonArray ids = new JsonArray();
        for (JsonElement e : store().getAsJsonArray("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (!word.isEmpty() && (c.get("columnName").getAsString().contains(word) || c.get("description").getAsString().contains(word))) {
                ids.add(c.get("columnID"));
            }
        }
        return listed(r, "subCols", ids);
    }

    private JsonObject detail(StubServer.Req r) {
        JsonObject c = column(r, r.p("cid"));
        if (c == null) {
            return Api.refusal("no subscription column " + r.p("cid"));
        }
        JsonObject o = ok();
        o.add("subcolumn", c);
        o.add("subArticallist", articles(c.get("columnID").getAsString(), 10, r.p("lastFileID", "0")));
        return o;
    }

    /** type 1 follows, 0 cancels, each of the comma-separated cids; signed S(either key; sid+uid+cid+deviceID+type). */
    private JsonObject follow(StubServer.Req r) throws GeneralSecurityException {
        String uid = r.p("uid"), cid = r.p("cid"), type = r.p("type");
        String text = r.p("sid") + uid + cid + r.p("deviceID") + type;
        if (!Api.signed(text, r.p("sign"))) {
            return Api.refusal("sign error");
        }
        if (data.find("accounts", "uid", uid) == null) {
            return Api.refusal("please login");
        }
        JsonArray mine = follows(uid);
        JsonArray cids = new JsonArray();
        for (String one : cid.split(",")) {
            JsonObject result = new JsonObject();
            result.addProperty("cid", one);
            boolean known = column(r, one) != null;
            if (known && "1".equals(type) && !holds(mine, one)) {
                mine.add(Integer.parseInt(one));
            } else if (known && "0".equals(type)) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    if (mine.get(i).getAsString().equals(one)) {
                        mine.remove(i);
                    }
                }
            }
            result.addProperty("success", known);
            result.addProperty("msg", !known ? "no subscription column " + one : "1".equals(type) ? "订阅成功" : "取消订阅成功");
            cids.add(result);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("cids", cids);
        return o;
    }
}
