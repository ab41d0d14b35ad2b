// Stand-in for the maker's server endpoint that likes a comment (eventDy with type 1, API.md §3.3), on the comment seed data.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Comment likes; null for every other request. */
final class CommentApi {
    private CommentApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if (!"eventDy".equals(name) || !"1".equals(r.p("type")) || !"2".equals(r.p("eventType"))) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("uid") + r.p("id") + r.p("type") + r.p("eventType"));
        if (bad != null) {
            return bad;
        }
        JsonObject o;
        synchronized (data) {
            JsonObject c = data.find("comments", "commentID", r.p("id"));
            if (c == null) {
                return Api.refusal("评论不存在");
            }
            c.addProperty("countPraise", c.get("countPraise").getAsInt() + 1);
            o = Api.refusal("");
            o.addProperty("success", true);
            o.add("countPraise", c.get("countPraise"));
        }
        return o;
    }
}
