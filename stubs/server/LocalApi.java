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
            node = Api.findColumn(data.obj("localcolumns"), r.p("cid"));
            // and the service portal's own columns (data/servicecolumns.json; its tiles may name columns of the column tree)
            node = node != null || Api.findColumn(data.obj("columns"), r.p("cid")) != null ? node : Api.findColumn(data.obj("servicecolumns"), r.p("cid"));
            node = node != null || !data.obj("politicalcolumns").has("column") ? node : Api.findColumn(data.obj("politicalcolumns").getAsJsonObject("column"), r.p("cid"));
            node = node == null ? null : node.deepCopy();
        }
        return column(api, r, node);
    }

    /** getColumnsDy's answer for a copied column node of an area's tree (the column and its children), or null for none. */
    static JsonElement column(Api api, StubServer.Req r, JsonObject node) throws GeneralSecurityException {
        if (node == null) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("cid") + r.p("type", ""));
        if (bad != null) {
            return bad;
        }
        JsonElement children = node.remove("columns");
        JsonObject o = node.deepCopy(); // the column's own fields too: the column-info callers read the answer as a NewColumn
        o.add("column", node);
        o.add("columns", children == null ? new JsonArray() : children);
        return o;
    }
}
