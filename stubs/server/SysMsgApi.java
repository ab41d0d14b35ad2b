// Stand-in for the maker's system message endpoints (API.md §3.18): a user's list, detail, read action, unread ids.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class SysMsgApi {
    private static final int PAGE = 20;

    private SysMsgApi() {
    }

    /** The answer for a system message path, or null when the path is not one of these. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        String uid = r.p("uid");
        JsonObject bad;
        if ("getSysMsgListDy".equals(name)) {
            // lastID is the number of messages the client already shows
            bad = api.check(r, uid + r.p("lastID") + r.p("pageNum"));
            if (bad != null) {
                return bad;
            }
            int skip = Integer.parseInt(r.p("lastID", "0"));
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonElement e : data.list("sysmsgs")) {
                    JsonObject m = e.getAsJsonObject();
                    if (forUser(m, uid) && skip-- <= 0 && list.size() < PAGE) {
                        list.add(shown(m, uid));
                    }
                }
            }
            JsonObject o = Api.done("");
            o.add("list", list);
            return o;
        }
        if ("getSysMsgDetailDy".equals(name)) {
            bad = api.check(r, r.p("id") + r.p("type"));
            if (bad != null) {
                return bad;
            }
            JsonObject m = data.find("sysmsgs", "id", r.p("id"));
            if (m == null) {
                return Api.refusal("消息不存在");
            }
            JsonObject o = Api.done("");
            synchronized (data) {
                o.add("info", shown(m, uid));
            }
            return o;
        }
        if ("sysMsgActionDy".equals(name)) {
            bad = api.check(r, uid + r.p("id") + r.p("action"));
            if (bad != null) {
                return bad;
            }
            synchronized (data) {
                JsonObject m = data.find("sysmsgs", "id", r.p("id"));
                if (m == null || !forUser(m, uid)) {
                    return Api.refusal("消息不存在");
                }
                if (!m.has("readBy")) {
                    m.add("readBy", new JsonArray());
                }
                m.getAsJsonArray("readBy").add(uid);
            }
            return Api.done("");
        }
        if ("getSysMsgUnReadIdsDy".equals(name)) {
            bad = api.check(r, uid);
            if (bad != null) {
                return bad;
            }
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonElement e : data.list("sysmsgs")) {
                    JsonObject m = e.getAsJsonObject();
                    if (forUser(m, uid) && "3".equals(shown(m, uid).get("msgStatus").getAsString())) {
                        list.add(m.get("id"));
                    }
                }
            }
            JsonObject o = Api.done("");
            o.add("list", list);
            return o;
        }
        return null;
    }

    /** A message without "uid" goes to every signed-in user. */
    private static boolean forUser(JsonObject m, String uid) {
        return !"0".equals(uid) && (!m.has("uid") || m.get("uid").getAsString().equals(uid));
    }

    /** The message as the user sees it: msgStatus "4" once read, "3" before. */
    private static JsonObject shown(JsonObject m, String uid) {
        JsonObject o = m.deepCopy();
        JsonElement readBy = o.remove("readBy");
        boolean read = false;
        if (readBy != null) {
            for (JsonElement u : readBy.getAsJsonArray()) {
                read |= u.getAsString().equals(uid);
            }
        }
        o.remove("uid");
        o.addProperty("msgStatus", read ? "4" : "3");
        return o;
    }
}
