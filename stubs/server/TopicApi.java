// Stand-in for the maker's topic endpoints (topicApi/*, API.md §3.11) and the OSS upload params (§3.12), on data/topics.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Topics, their discussions, follows per uid and discussion likes; null for every other request. */
final class TopicApi {
    private static final int PAGE = 10;

    private TopicApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException, IOException {
        if ("image/info".equals(r.p("x-oss-process", ""))) {
            return imageInfo(data, r.path);
        }
        if ("getUploadParamsDy".equals(name)) {
            return uploadParams(api, data, r);
        }
        if (!r.path.startsWith("/topicApi/")) {
            return null;
        }
        String call = r.path.substring("/topicApi/".length());
        synchronized (data) {
            JsonObject store = data.obj("topics");
            if ("getTopicList".equals(call)) return topicList(store, r);
            if ("getTopicInfo".equals(call)) return topicInfo(store, r);
            if ("getDiscussList".equals(call)) return discussions(store, "topicID", r.p("topicID"), true, r);
            if ("getMyDiscussList".equals(call)) return discussions(store, "uid", r.p("uid"), false, r);
            if ("getTopicDiscussContent".equals(call)) return discussion(store, r);
            if ("getMyFollowList".equals(call)) return myFollows(store, r);
            if ("topicFollow".equals(call)) return follow(store, r);
            if ("insertDiscuss".equals(call) || "modifyDiscuss".equals(call)) return keepDiscuss(data, store, r, "modifyDiscuss".equals(call));
            if ("discussPraise".equals(call)) return praise(store, r);
        }
        return null;
    }

    /** OSS image/info of a served or uploaded picture, read from its bytes; null when there is none. */
    private static JsonObject imageInfo(Data data, String path) throws IOException {
        byte[] b = data.www(path);
        synchronized (data) {
            b = b == null ? data.uploads.get(path) : b;
        }
        ImageInputStream in = b == null ? null : ImageIO.createImageInputStream(new ByteArrayInputStream(b));
        Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
        if (readers == null || !readers.hasNext()) {
            return null;
        }
        ImageReader reader = readers.next();
        reader.setInput(in);
        JsonObject o = new JsonObject();
        String[][] fields = {{"Format", reader.getFormatName().toLowerCase()}, {"FileSize", "" + b.length},
                {"ImageHeight", "" + reader.getHeight(0)}, {"ImageWidth", "" + reader.getWidth(0)}};
        for (String[] f : fields) {
            JsonObject v = new JsonObject();
            v.addProperty("value", f[1]);
            o.add(f[0], v);
        }
        reader.dispose();
        return o;
    }

    private static JsonObject uploadParams(Api api, Data data, StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = api.check(r, "");
        if (bad != null) {
            return bad;
        }
        JsonObject info;
        synchronized (data) {
            info = data.obj("topics").getAsJsonObject("upload").deepCopy();
        }
        info.addProperty("uploadFile", Long.toString(System.nanoTime(), 36));
        JsonObject o = Api.done("");
        o.add("info", info);
        return o;
    }

    private static JsonArray follows(JsonObject store, String uid) {
        JsonObject all = store.getAsJsonObject("follows");
        if (!all.has(uid)) {
            all.add(uid, new JsonArray());
        }
        return all.getAsJsonArray(uid);
    }

    private static JsonObject topic(JsonObject store, String id) {
        for (JsonElement e : store.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("topicID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the topic with the asking user's isFollow. */
    private static JsonObject shown(JsonObject store, JsonObject t, String uid) {
        JsonObject c = t.deepCopy();
        c.addProperty("isFollow", uid.isEmpty() || !follows(store, uid).contains(t.get("topicID")) ? 0 : 1);
        return c;
    }

    private static JsonObject listed(JsonObject store, JsonArray list) {
        JsonObject o = Api.done("");
        o.add("config", store.get("config"));
        o.add("list", list);
        return o;
    }

    private static JsonObject topicList(JsonObject store, StubServer.Req r) {
        JsonArray list = new JsonArray();
        boolean after = "0".equals(r.p("lastID", "0"));
        for (JsonElement e : store.getAsJsonArray("topics")) {
            if (after && list.size() < PAGE) {
                list.add(shown(store, e.getAsJsonObject(), r.p("uid", "")));
            }
            after |= e.getAsJsonObject().get("topicID").getAsString().equals(r.p("lastID"));
        }
        return listed(store, list);
    }

    private static JsonObject topicInfo(JsonObject store, StubServer.Req r) {
        JsonObject t = topic(store, r.p("topicID", ""));
        if (t == null) {
            return Api.refusal("话题不存在");
        }
        JsonObject o = shown(store, t, r.p("uid", ""));
        o.addProperty("success", true);
        o.add("config", store.get("config"));
        return o;
    }

    /** The discussions whose field has the value, a page of them; a topic's list shows only the passed ones. */
    private static JsonObject discussions(JsonObject store, String field, String value, boolean passedOnly, StubServer.Req r) {
        JsonArray list = new JsonArray();
        int skip = Integer.parseInt(r.p("pageNum", "0")) * PAGE;
        JsonArray all = store.getAsJsonArray("discussions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject d = all.get(i).getAsJsonObject();
            if (d.get(field).getAsString().equals(value) && (!passedOnly || d.get("discussStatus").getAsInt() == 1) && skip-- <= 0 && list.size() < PAGE) {
                JsonObject c = d.deepCopy();
                c.add("title", topic(store, d.get("topicID").getAsString()).get("title"));
                list.add(c);
            }
        }
        return listed(store, list);
    }

    private static JsonObject find(JsonObject store, String discussID) {
        for (JsonElement e : store.getAsJsonArray("discussions")) {
            if (e.getAsJsonObject().get("discussID").getAsString().equals(discussID)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject discussion(JsonObject store, StubServer.Req r) {
        JsonObject d = find(store, r.p("discussID", ""));
        if (d == null) {
            return Api.refusal("讨论不存在");
        }
        JsonObject o = d.deepCopy();
        o.addProperty("success", true);
        o.add("title", topic(store, d.get("topicID").getAsString()).get("title"));
        o.add("config", store.get("config"));
        return o;
    }

    private static JsonObject myFollows(JsonObject store, StubServer.Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement id : follows(store, r.p("uid", ""))) {
            JsonObject t = topic(store, id.getAsString());
            if (t != null) {
                list.add(shown(store, t, r.p("uid")));
            }
        }
        return listed(store, list);
    }

    private static JsonObject follow(JsonObject store, StubServer.Req r) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("uid") + r.p("topicID"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        JsonObject t = topic(store, r.p("topicID", ""));
        if (t == null) {
            return Api.refusal("话题不存在");
        }
        JsonArray mine = follows(store, r.p("uid"));
        boolean had = mine.remove(t.get("topicID"));
        boolean now = "1".equals(r.p("type"));
        if (now) {
            mine.add(t.get("topicID"));
        }
        int count = t.get("interestCount").getAsInt() + (now ? 1 : 0) - (had ? 1 : 0);
        t.addProperty("interestCount", count);
        JsonObject o = Api.done("");
        o.addProperty("topicID", t.get("topicID").getAsString());
        o.addProperty("interestCount", count);
        return o;
    }

    /** A new discussion (waiting for review) or the change of one of my own (back to review). */
    private static JsonObject keepDiscuss(Data data, JsonObject store, StubServer.Req r, boolean modify) throws GeneralSecurityException {
        String uid = r.p("uid", "");
        if (!Api.signed(r.p("sid") + uid + r.p("topicID") + (modify ? r.p("discussID") : r.p("content")), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        JsonObject t = topic(store, r.p("topicID", ""));
        if (t == null || uid.isEmpty()) {
            return Api.refusal("话题不存在");
        }
        JsonObject d = modify ? find(store, r.p("discussID", "")) : new JsonObject();
        if (d == null || modify && !d.get("uid").getAsString().equals(uid)) {
            return Api.refusal("讨论不存在");
        }
        if (!modify) {
            JsonArray all = store.getAsJsonArray("discussions");
            d.addProperty("discussID", all.size() == 0 ? 1 : all.get(all.size() - 1).getAsJsonObject().get("discussID").getAsInt() + 1);
            d.add("topicID", t.get("topicID"));
            d.addProperty("uid", Integer.parseInt(uid));
            JsonObject account = data.find("accounts", "uid", uid);
            d.addProperty("nickName", account == null ? "" : account.get("nickName").getAsString());
            d.addProperty("faceUrl", "");
            d.addProperty("isTop", 0);
            d.addProperty("commentCount", 0);
            d.addProperty("praiseCount", 0);
            all.add(d);
        }
        d.addProperty("content", r.p("content", ""));
        d.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        d.addProperty("discussStatus", 0);
        d.addProperty("reason", "");
        String att = r.p("attUrls", "");
        d.add("attUrls", att.isEmpty() ? new JsonObject() : JsonParser.parseString(att));
        JsonObject o = Api.done("提交成功");
        o.add("discussID", d.get("discussID"));
        return o;
    }

    private static JsonObject praise(JsonObject store, StubServer.Req r) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("discussID"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        JsonObject d = find(store, r.p("discussID", ""));
        if (d == null) {
            return Api.refusal("讨论不存在");
        }
        d.addProperty("praiseCount", d.get("praiseCount").getAsInt() + 1);
        JsonObject o = Api.done("");
        o.add("praiseCount", d.get("praiseCount"));
        o.add("discussID", d.get("discussID"));
        return o;
    }
}
