// Stand-in for the maker's server endpoints of live events (API.md §3.3): the live feed and its polled lines, on data/live.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** The live feed and its ext params; the live articles, comments and payments join the common stores on the first request. */
final class LiveApi {
    private LiveApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        JsonObject live = data.obj("live");
        synchronized (data) {
            // remove takes each seed list out of the live store, so the articles, comments and
            // payments join the shared stores only once, on the first request of any kind.
            for (String store : new String[]{"articles", "comments", "payments"}) {
                JsonElement seed = live.remove(store);
                if (seed != null) {
                    data.list(store).addAll(seed.getAsJsonArray());
                }
            }
        }
        if ("getLiveListDy".equals(name)) {
            JsonObject bad = api.check(r, r.p("aid") + r.p("id") + r.p("rowNumber") + r.p("lastFileID") + r.p("isAsc"));
            if (bad != null) {
                return bad;
            }
            JsonObject room = room(data, r.p("id"));
            if (room == null) {
                return Api.refusal("no live " + r.p("id"));
            }
            int last = Integer.parseInt(r.p("lastFileID", "0"));
            boolean asc = "1".equals(r.p("isAsc"));
            JsonArray posts = room.getAsJsonArray("list");
            JsonArray list = new JsonArray();
            for (int i = 0; i < posts.size() && list.size() < 20; i++) {
                JsonObject p = posts.get(asc ? i : posts.size() - 1 - i).getAsJsonObject();
                int id = p.get("fileID").getAsInt();
                if (last <= 0 || (asc ? id > last : id < last)) {
                    list.add(p.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("main", room.get("main").deepCopy());
            o.add("list", list);
            return o;
        }
        if ("getLiveExtParamsDy".equals(name)) {
            JsonObject bad = api.check(r, r.p("uid") + r.p("liveID"));
            if (bad != null) {
                return bad;
            }
            JsonObject room = room(data, r.p("liveID"));
            if (room == null) {
                return Api.refusal("no live " + r.p("liveID"));
            }
            JsonObject o = Api.done("");
            JsonObject main = room.getAsJsonObject("main");
            o.add("liveStream", main.has("liveStream") ? main.get("liveStream").deepCopy() : new JsonObject());
            o.add("liveStreamArray", main.has("liveStreamArray") ? main.get("liveStreamArray").deepCopy() : new JsonArray());
            return o;
        }
        return null;
    }

    private static JsonObject room(Data data, String id) {
        synchronized (data) {
            for (JsonElement e : data.obj("live").getAsJsonArray("rooms")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
