// Stand-in for the maker's article-list endpoint for the government-news (政情) home's columns: data/politicalcolumns.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class PoliticalHomeApi {
    private PoliticalHomeApi() {
    }

    /** getArticlesDy for a column of the government-news home, or null for any other request. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if (!"getArticlesDy".equals(name)) {
            return null;
        }
        String cid = r.p("cid");
        String last = r.p("lastFileID", "0");
        JsonArray list = new JsonArray();
        boolean ours = false;
        synchronized (data) {
            JsonArray all = data.obj("politicalcolumns").has("articles") ? data.obj("politicalcolumns").getAsJsonArray("articles") : new JsonArray();
            boolean started = "0".equals(last);
            for (JsonElement e : all) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("columnID").getAsString().equals(cid)) {
                    continue;
                }
                ours = true;
                if (started && list.size() < 20) {
                    list.add(a.deepCopy());
                }
                started |= a.get("fileID").getAsString().equals(last);
            }
        }
        if (!ours) {
            return null;
        }
        JsonObject bad = api.check(r, last + r.p("tagType") + r.p("rowNumber"));
        if (bad != null) {
            return bad;
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("adv", new JsonArray());
        return o;
    }
}
