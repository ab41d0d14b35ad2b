// Stand-in for the maker's server endpoints of reading: article events (like, collect, un-collect), special sub-columns.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.GeneralSecurityException;

/** Reading endpoints (API.md §3.3) on the seed articles and audio files. */
final class ReadApi {
    private ReadApi() {
    }

    /** The article with its numbers as text: the client reads this list into maps of Object, where a number would turn into 0.0. */
    private static JsonObject asText(JsonObject a) {
        JsonObject o = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> e : a.entrySet()) {
            JsonElement v = e.getValue();
            o.add(e.getKey(), v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(v.getAsString()) : v.deepCopy());
        }
        return o;
    }

    static Object serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if ("eventDy".equals(name)) {
            JsonObject bad = api.check(r, r.p("uid") + r.p("id") + r.p("type") + r.p("eventType"));
            if (bad != null) {
                return bad;
            }
            JsonObject o = new JsonObject();
            synchronized (data) {
                JsonObject a = data.find("articles", "fileID", r.p("id"));
                a = a != null ? a : AudioApi.stored(data, r.p("id"));
                if (a == null) {
                    return Api.refusal("no such article");
                }
                int praises = a.has("countPraise") ? a.get("countPraise").getAsInt() : 0; // audio files start without
                if ("2".equals(r.p("eventType"))) {
                    a.addProperty("countPraise", ++praises);
                    api.keepLike(r);
                }
                o.addProperty("success", true);
                o.addProperty("countPraise", praises);
            }
            return o;
        }
        if ("getSubColumnsDy".equals(name)) {
            String cid = r.p("cid");
            JsonObject bad = api.checkAfterBase(r, cid + r.p("type") + r.p("deviceID") + r.p("uid") + r.p("source"));
            if (bad != null) {
                return bad;
            }
            synchronized (data) {
                JsonObject node = Api.findColumn(data.obj("columns"), cid);
                if (node == null) {
                    return Api.refusal("no column " + cid);
                }
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                JsonElement children = node.get("columns");
                for (JsonElement c : children == null ? new JsonArray() : children.getAsJsonArray()) {
                    JsonObject sub = new JsonObject();
                    JsonObject column = c.getAsJsonObject().deepCopy();
                    column.remove("columns");
                    JsonArray articles = new JsonArray();
                    for (JsonElement a : data.list("articles")) {
                        if (a.getAsJsonObject().get("columnID").equals(column.get("columnID"))) {
                            articles.add(SubscribeApi.followed(data, r.p("uid"), asText(a.getAsJsonObject())));
                        }
                    }
                    sub.add("column", column);
                    sub.add("list", articles);
                    list.add(sub);
                }
                JsonObject column = node.deepCopy();
                column.remove("columns");
                o.add("column", column);
                o.add("list", list);
                return o;
            }
        }
        return null;
    }
}
