// Stand-in for the maker's news-tip (报料) endpoints (API.md §3.10): marquee, published tips, submit, a tip's numbers, my tips and their replies.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Tips from data/tipoffs.json: {"msg": marquee, "list": [tip]}; shStatus as BaoliaoListAdapter reads it:
 * 0 waits for review, 1 replied, 2 published and waiting for a reply, 3 refused. */
final class BaoliaoApi {
    private static final int PAGE = 20;

    private BaoliaoApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        JsonObject bad;
        synchronized (data) {
            JsonObject store = data.obj("tipoffs");
            JsonArray tips = store.getAsJsonArray("list");
            if ("getTipOffMsg".equals(name)) {
                JsonObject o = Api.done("");
                o.add("configValue", store.get("msg"));
                return o;
            }
            if ("getTipOffList".equals(name)) {
                bad = api.check(r, r.p("lastFileID") + r.p("rowNumber"));
                if (bad != null) {
                    return bad;
                }
                int after = Integer.parseInt(r.p("lastFileID", "0"));
                JsonArray list = new JsonArray();
                for (JsonElement e : tips) {
                    JsonObject t = e.getAsJsonObject();
                    int id = t.get("id").getAsInt();
                    int sh = t.get("shStatus").getAsInt();
                    if ((sh == 1 || sh == 2) && (after <= 0 || id < after) && list.size() < PAGE) {
                        list.add(t.deepCopy());
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                o.add("list", list);
                return o;
            }
            if ("tipOffDy".equals(name)) {
                bad = api.check(r, r.p("userID") + r.p("userName") + r.p("phone") + r.p("topic") + r.p("content") + r.p("attachment"));
                if (bad != null) {
                    return bad;
                }
                JsonObject t = new JsonObject();
                t.addProperty("id", Api.nextId(tips, "id"));
                t.addProperty("uid", r.p("userID"));
                t.addProperty("topic", r.p("topic"));
                t.addProperty("content", r.p("content"));
                t.addProperty("userName", r.p("userName"));
                t.addProperty("phone", r.p("phone"));
                t.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                t.addProperty("replyStatus", 0);
                t.addProperty("auditType", 1);
                t.addProperty("shStatus", 0);
                t.add("attachments", r.p("attachment", "").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("attachment")));
                t.addProperty("countPraise", 0);
                t.addProperty("countDiscuss", 0);
                JsonArray newestFirst = new JsonArray();
                newestFirst.add(t);
                newestFirst.addAll(tips);
                store.add("list", newestFirst);
                return Api.done("提交成功");
            }
            if ("getSourceReplyListDy".equals(name)) {
                bad = api.check(r, r.p("sourceTag") + r.p("sourceID") + r.p("pageNum") + r.p("pageSize"));
                if (bad != null) {
                    return bad;
                }
                // my tips (sourceTag is the uid) waiting for a reply (sourceID 1) or replied (2);
                // the client reads a body without "success" and "msg" as the list
                boolean replied = "2".equals(r.p("sourceID"));
                JsonArray list = new JsonArray();
                for (JsonElement e : tips) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("uid").getAsString().equals(r.p("sourceTag")) && (t.get("replyStatus").getAsInt() == 1) == replied) {
                        list.add(e.deepCopy());
                    }
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            if ("removeInteractionStatus".equals(name) && "tipOffReply".equals(r.p("key"))) {
                if (!Api.signed(r.p("uid") + r.p("key"), r.p("sign"))) {
                    return Api.refusal("sign error");
                }
                for (JsonElement e : tips) {
                    if (e.getAsJsonObject().get("uid").getAsString().equals(r.p("uid"))) {
                        e.getAsJsonObject().addProperty("replyRead", 1);
                    }
                }
                JsonObject k = new JsonObject();
                k.addProperty("path", name);
                k.addProperty("uid", r.p("uid"));
                k.addProperty("key", r.p("key"));
                data.kept.add(k);
                return Api.done("");
            }
            // a tip's detail, numbers and like, on the endpoints the political items share
            return AskApi.Politics.item(api, r, name, tips, "id", tip -> {
                JsonObject info = new JsonObject();
                info.add("title", tip.get("topic"));
                info.add("createTime", tip.get("createTime"));
                info.add("currentStatus", tip.get("replyStatus"));
                return info;
            }, false);
        }
    }
}
