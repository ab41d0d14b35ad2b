// Stand-in for the maker's favourites endpoints: collect/un-collect events (eventDy eventType 6/7) kept per user, my favourites list.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.GeneralSecurityException;

/** Favourites (articles, videos, audio files) by uid in the store "collects" (uid -> fileIDs, newest first). */
final class CollectApi {
    private CollectApi() {
    }

    /** The article, video or audio file of the id, or null. */
    static JsonObject item(Data data, String id) {
        JsonObject a = data.find("articles", "fileID", id);
        a = a != null ? a : data.find("videos", "fileID", id);
        return a != null ? a : AudioApi.stored(data, id);
    }

    /** Keeps a collect event, then lets ReadApi answer it (null); answers the favourites list; null for the rest. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        String event = r.p("eventType", "");
        if ("eventDy".equals(name) && ("6".equals(event) || "7".equals(event))) {
            if (api.check(r, r.p("uid") + r.p("id") + r.p("type") + event) == null) {
                synchronized (data) {
                    JsonObject all = data.obj("collects");
                    JsonArray mine = all.has(r.p("uid")) ? all.getAsJsonArray(r.p("uid")) : new JsonArray();
                    mine.remove(new JsonPrimitive(r.p("id")));
                    if ("6".equals(event) && item(data, r.p("id")) != null) {
                        JsonArray newest = new JsonArray();
                        newest.add(r.p("id"));
                        newest.addAll(mine);
                        mine = newest;
                    }
                    all.add(r.p("uid"), mine);
                }
            }
            return null;
        }
        if (!"getArticlesDy".equals(name) || !"2".equals(r.p("listCode", ""))) {
            return null;
        }
        String uid = r.p("uid");
        JsonObject bad = api.check(r, uid + r.p("listCode") + r.p("cid") + r.p("lastFileID") + r.p("rowNumber"));
        if (bad != null) {
            return bad;
        }
        JsonArray list = new JsonArray();
        synchronized (data) {
            JsonArray mine = data.obj("collects").getAsJsonArray(uid);
            String last = r.p("lastFileID", "0");
            boolean started = "0".equals(last);
            for (JsonElement id : mine == null ? new JsonArray() : mine) {
                if (started) {
                    list.add(item(data, id.getAsString()).deepCopy());
                }
                started |= id.getAsString().equals(last);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }
}
