// Stand-in for the maker's server endpoints of reading: article events (like, collect, un-collect).
package server;

import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Reading endpoints (API.md §3.3) on the seed articles. */
final class ReadApi {
    private ReadApi() {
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
                if (a == null) {
                    return Api.refusal("no such article");
                }
                if ("2".equals(r.p("eventType"))) {
                    a.addProperty("countPraise", a.get("countPraise").getAsInt() + 1);
                }
                o.addProperty("success", true);
                o.addProperty("countPraise", a.get("countPraise").getAsInt());
            }
            return o;
        }
        return null;
    }
}
