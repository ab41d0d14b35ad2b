// Stand-in for the maker's server endpoints for comment likes (eventDy with type 1, API.md §3.3) and pay lists (payApi, §3.17), on the comment and payment seed data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Comment likes and pay lists; null for every other request. */
final class CommentApi {
    private CommentApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if (r.path.equals("/payApi/getMyPayList") || r.path.equals("/payApi/getArticalPayUserList")) {
            return payments(data, r.path.endsWith("getMyPayList") ? "uid" : "articleID", r.p(r.path.endsWith("getMyPayList") ? "uid" : "aid"),
                    Integer.parseInt(r.p("pageNum", "0")));
        }
        if (!"eventDy".equals(name) || !"1".equals(r.p("type")) || !"2".equals(r.p("eventType"))) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("uid") + r.p("id") + r.p("type") + r.p("eventType"));
        if (bad != null) {
            return bad;
        }
        JsonObject o;
        synchronized (data) {
            JsonObject c = data.find("comments", "commentID", r.p("id"));
            if (c == null) {
                return Api.refusal("评论不存在");
            }
            c.addProperty("countPraise", c.get("countPraise").getAsInt() + 1);
            o = Api.refusal("");
            o.addProperty("success", true);
            o.add("countPraise", c.get("countPraise"));
        }
        return o;
    }

    /** A page of 10 payments whose field has the value, newest first; pages count from 0. */
    private static JsonObject payments(Data data, String field, String value, int page) {
        JsonArray list = new JsonArray();
        synchronized (data) {
            JsonArray all = data.list("payments");
            int skip = page * 10;
            for (int i = all.size() - 1; i >= 0 && list.size() < 10; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (p.get(field).getAsString().equals(value) && skip-- <= 0) {
                    list.add(p.deepCopy());
                }
            }
        }
        JsonObject o = Api.refusal("");
        o.addProperty("success", true);
        o.add("list", list);
        return o;
    }
}
