// Stand-in for the maker's article endpoints for short videos and video articles: the items of data/videos.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class VideoApi {
    private VideoApi() {
    }

    /** getArticlesDy of a video column, getArticle / eventDy of a video, else null (Api answers a video's getArticleStatDy). */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if ("getArticlesDy".equals(name) && data.find("videos", "columnID", r.p("cid")) != null) {
            JsonObject bad = api.check(r, r.p("lastFileID") + r.p("tagType") + r.p("rowNumber"));
            return bad != null ? bad : page(data, r.p("cid"), r.p("lastFileID", "0"), Integer.parseInt(r.p("rowNumber", "20")));
        }
        JsonObject v = data.find("videos", "fileID", r.p("eventDy".equals(name) ? "id" : "aid"));
        if (v == null) {
            return null;
        }
        if ("eventDy".equals(name)) {
            synchronized (data) {
                return api.like(r, v);
            }
        }
        if ("getArticle".equals(name)) {
            JsonObject o;
            synchronized (data) {
                o = v.deepCopy();
            }
            o.addProperty("success", true);
            return o;
        }
        return null;
    }

    /** The column's videos after the item lastFileID, at most rows of them. */
    private static JsonObject page(Data data, String cid, String last, int rows) {
        JsonArray list = new JsonArray();
        boolean started = "0".equals(last);
        synchronized (data) {
            for (JsonElement e : data.list("videos")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("columnID").getAsString().equals(cid)) {
                    if (started && list.size() < rows) {
                        list.add(a.deepCopy());
                    }
                    started |= a.get("fileID").getAsString().equals(last);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("adv", new JsonArray());
        return o;
    }
}
