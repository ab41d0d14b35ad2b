// Stand-in for the maker's search endpoints (API.md §3.16): hot words/topics and keyword search over the seed articles.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.Locale;

final class SearchApi {
    /** A list's articleType (0 text, 1 pictures, 2 video, 3 special, 4 link, 6 live) as SearchNewsActivity reads a hit's:
     *  0 article page (a video plays there), 1 special, 2 link, 3 live, 4 pictures. */
    private static final int[] SEARCH_TYPES = {0, 4, 0, 1, 2, 5, 3};

    private SearchApi() {
    }

    /** The answer for a search path, or null when the path is not one of these. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if ("getHotSearchDy".equals(name)) {
            JsonObject bad = api.check(r, "");
            if (bad != null) {
                return bad;
            }
            JsonObject o = Api.done("");
            synchronized (data) {
                o.add("info", data.obj("hotsearch").deepCopy());
            }
            return o;
        }
        if (!"searchAllDy".equals(name)) {
            return null;
        }
        String keyword = r.p("keyword", "").trim();
        JsonObject bad;
        try {
            bad = api.check(r, r.p("uid") + URLEncoder.encode(keyword, "UTF-8") + r.p("rowNumber") + r.p("hasPaper"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (bad != null) {
            return bad;
        }
        // rowNumber is the offset of the first row; a page holds at most 20 rows
        int skip = Integer.parseInt(r.p("rowNumber", "0"));
        String key = keyword.toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonElement e : data.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                String text = (text(a, "title") + " " + text(a, "abstract") + " "
                        + text(a, "content").replaceAll("<[^>]*>", " ")).toLowerCase(Locale.ROOT);
                if (!key.isEmpty() && text.contains(key) && skip-- <= 0 && list.size() < 20) {
                    JsonObject hit = a.deepCopy();
                    hit.remove("content");
                    int type = hit.has("articleType") ? hit.get("articleType").getAsInt() : 0;
                    if (type < SEARCH_TYPES.length) {
                        hit.addProperty("articleType", SEARCH_TYPES[type]);
                    }
                    list.add(hit);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static String text(JsonObject a, String key) {
        return a.has(key) && a.get(key).isJsonPrimitive() ? a.get(key).getAsString() : "";
    }
}
