// Stand-in for the maker's server poster endpoint (getPoster): the share poster image of an article.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;

/** getPoster (API.md share poster): the poster of a seed article is its lead picture from data/www. */
final class PosterApi {
    private PosterApi() {
    }

    static Object serve(Data data, StubServer.Req r, String name) throws IOException {
        if (!"getPoster".equals(name)) {
            return null;
        }
        JsonObject a;
        synchronized (data) {
            a = data.find("articles", "fileID", r.p("aid"));
        }
        String pic = a == null || !a.has("pic1") ? "" : a.get("pic1").getAsString().replaceAll("^https?://[^/]+/", "");
        byte[] poster = pic.isEmpty() ? null : data.www(pic);
        return poster == null ? Api.refusal("no poster for " + r.p("aid")) : poster;
    }
}
