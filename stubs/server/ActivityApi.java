// Stand-in for the maker's activity (活动) endpoints (API.md §3.13): groups, lists, detail, numbers, sign-ups (the sign-up form's post) and collects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Activities from data/activities.json: {"groups": [{id, name}], "list": [activity with groupID]}. */
final class ActivityApi {
    private static final int PAGE = 10;

    private ActivityApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        JsonObject bad;
        if ("getActivityGroupsDy".equals(name)) {
            bad = api.check(r, "");
            if (bad != null) {
                return bad;
            }
            JsonObject o = Api.done("");
            synchronized (data) {
                o.add("list", data.obj("activities").get("groups").deepCopy());
            }
            return o;
        }
        if ("getActivityListDy".equals(name)) {
            boolean column = r.p("subID", null) != null;
            bad = api.check(r, column ? r.p("subID") + r.p("pageNum") : r.p("pageSize") + r.p("pageNum"));
            if (bad != null) {
                return bad;
            }
            String uid = r.p("uid");
            // the column list of a group (the client sends the group as appType), else my sign-ups (typeID given) or my collects
            String mark = column ? null : r.p("typeID", null) != null ? "signed" : "collected";
            int skip = Integer.parseInt(r.p("pageNum", "0")) * PAGE;
            JsonArray list = new JsonArray();
            synchronized (data) {
                for (JsonElement e : data.obj("activities").getAsJsonArray("list")) {
                    JsonObject a = e.getAsJsonObject();
                    boolean shown = column ? a.get("groupID").getAsString().equals(r.p("appType"))
                            : a.has(mark) && a.getAsJsonArray(mark).contains(new com.google.gson.JsonPrimitive(uid));
                    if (shown && skip-- <= 0 && list.size() < PAGE) {
                        list.add(listed(a, uid));
                    }
                }
            }
            JsonObject o = Api.done("");
            o.add("list", list);
            return o;
        }
        if ("getActivityDetailDy".equals(name) || "getActivityStatDy".equals(name) || "getActivityMsgDy".equals(name)) {
            bad = api.check(r, r.p("id"));
            if (bad != null) {
                return bad;
            }
            synchronized (data) {
                JsonObject a = activity(data, r.p("id"));
                if (a == null) {
                    return Api.refusal("活动不存在");
                }
                JsonObject o = Api.done("");
                if ("getActivityMsgDy".equals(name)) {
                    o.addProperty("msg", a.get("activeContent").getAsString());
                    return o;
                }
                JsonObject info = listed(a, r.p("uid"));
                if ("getActivityStatDy".equals(name)) {
                    info = new JsonObject();
                    info.add("countDiscuss", a.get("countDiscuss"));
                    info.add("countPraise", a.get("countPraise"));
                }
                o.add("info", info);
                return o;
            }
        }
        if ("activeSubmit".equals(name)) { // the sign-up form's own post (data/www/activeSub.html); the form is kept in /stub/kept
            synchronized (data) {
                JsonObject a = activity(data, r.p("id"));
                if (a == null || data.find("accounts", "uid", r.p("uid")) == null) {
                    return Api.refusal(a == null ? "活动不存在" : "用户不存在");
                }
                if (!a.has("signed")) {
                    a.add("signed", new JsonArray());
                }
                if (!a.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(r.p("uid")))) {
                    a.getAsJsonArray("signed").add(r.p("uid"));
                    a.addProperty("countSign", a.get("countSign").getAsInt() + 1);
                }
            }
            return api.keep(r);
        }
        if ("eventDy".equals(name)) {
            synchronized (data) {
                JsonObject a = activity(data, r.p("id"));
                if (a == null) {
                    return null;
                }
                bad = api.check(r, r.p("uid") + r.p("id") + r.p("type") + r.p("eventType"));
                if (bad != null) {
                    return bad;
                }
                String event = r.p("eventType");
                if ("2".equals(event)) {
                    a.addProperty("countPraise", a.get("countPraise").getAsInt() + 1);
                } else if ("6".equals(event) || "7".equals(event)) {
                    if (!a.has("collected")) {
                        a.add("collected", new JsonArray());
                    }
                    JsonArray c = a.getAsJsonArray("collected");
                    c.remove(new com.google.gson.JsonPrimitive(r.p("uid")));
                    if ("6".equals(event)) {
                        c.add(r.p("uid"));
                    }
                }
                JsonObject o = Api.done("");
                o.add("countPraise", a.get("countPraise"));
                return o;
            }
        }
        return null;
    }

    static JsonObject activity(Data data, String id) {
        for (JsonElement e : data.obj("activities").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The activity as the client reads it: takepartStatus 1 when this user has signed up. */
    private static JsonObject listed(JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        o.remove("signed");
        o.remove("collected");
        int part = a.has("signed") && uid != null && a.getAsJsonArray("signed").contains(new com.google.gson.JsonPrimitive(uid)) ? 1 : 0;
        o.addProperty("takepartStatus", part);
        o.addProperty("takePartStatus", part);
        return o;
    }
}
