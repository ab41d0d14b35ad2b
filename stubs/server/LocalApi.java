// Stand-in for the maker's column endpoint for local (地方) column pages and the service portal: data/localcolumns.json, data/servicecolumns.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class LocalApi {
    private LocalApi() {
    }

    /** getColumnsDy for a column of the local tree, or null for any other request. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if (!"getColumnsDy".equals(name)) {
            return null;
        }
        JsonObject node;
        synchronized (data) {
            node = find(data.obj("localcolumns"), r.p("cid"));
            // and the service portal's own columns (data/servicecolumns.json; its tiles may name columns of the column tree)
            node = node != null || Api.findColumn(data.obj("columns"), r.p("cid")) != null ? node : find(data.obj("servicecolumns"), r.p("cid"));
            node = node != null || !data.obj("politicalcolumns").has("column") ? node : find(data.obj("politicalcolumns").getAsJsonObject("column"), r.p("cid"));
            node = node == null ? null : node.deepCopy();
        }
        if (node == null) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("cid") + r.p("type", ""));
        if (bad != null) {
            return bad;
        }
        JsonObject o = new JsonObject();
        JsonElement children = node.remove("columns");
        o.add("column", node);
        o.add("columns", children == null ? new JsonArray() : children);
        return o;
    }

    private static JsonObject find(JsonObject node, String cid) {
        if (node.has("columnID") && node.get("columnID").getAsString().equals(cid)) {
            return node;
        }
        for (JsonElement c : node.has("columns") ? node.getAsJsonArray("columns") : new JsonArray()) {
            JsonObject found = find(c.getAsJsonObject(), cid);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
