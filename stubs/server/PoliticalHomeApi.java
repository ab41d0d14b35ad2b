// Stand-in for the maker's article-list endpoint for the government-news (政情) home's columns: data/politicalcolumns.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class PoliticalHomeApi {
    private PoliticalHomeApi() {
    }

    /** getArticlesDy and getSubColumnsDy for a column of the government-news home, or null for any other request. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        boolean sub = "getSubColumnsDy".equals(name);
        if (!"getArticlesDy".equals(name) && !sub) {
            return null;
        }
        String cid = r.p("cid");
        String last = r.p("lastFileID", "0");
        // the home's list (CommonParams.getArticleListUrl, no tagType) and the list screen's sub-columns
        // read rows of a visible sub-column with its articles, signed over cid+lastFileID or cid+type
        boolean rows = sub || !r.params.containsKey("tagType");
        JsonArray list = new JsonArray();
        JsonObject node;
        boolean ours = false;
        synchronized (data) {
            JsonObject store = data.obj("politicalcolumns");
            JsonArray all = store.has("articles") ? store.getAsJsonArray("articles") : new JsonArray();
            node = store.has("column") ? Api.findColumn(store.getAsJsonObject("column"), cid) : null;
            node = node == null ? null : node.deepCopy();
            if (rows && node != null) {
                ours = true;
                for (JsonElement c : node.has("columns") ? node.getAsJsonArray("columns") : new JsonArray()) {
                    JsonObject column = c.getAsJsonObject().deepCopy();
                    column.remove("columns");
                    if (column.get("isHide").getAsInt() != 0) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.add("column", column);
                    row.add("list", articles(all, column.get("columnID").getAsString(), "0"));
                    list.add(row);
                }
            } else if (!rows) {
                list = articles(all, cid, last);
                ours = articles(all, cid, "0").size() > 0;
            }
        }
        if (!ours) {
            return null;
        }
        JsonObject bad = api.check(r, rows ? cid + (sub ? r.p("type") : last) : last + r.p("tagType") + r.p("rowNumber"));
        if (bad != null) {
            return bad;
        }
        JsonObject o = new JsonObject();
        if (sub) {
            node.remove("columns");
            o.add("column", node);
        }
        o.add("list", list);
        o.add("adv", new JsonArray());
        return o;
    }

    /** A page of the column's articles after the item lastFileID. */
    private static JsonArray articles(JsonArray all, String cid, String last) {
        JsonArray list = new JsonArray();
        boolean started = "0".equals(last);
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (!a.get("columnID").getAsString().equals(cid)) {
                continue;
            }
            if (started && list.size() < 20) {
                list.add(a.deepCopy());
            }
            started |= a.get("fileID").getAsString().equals(last);
        }
        return list;
    }
}
