// Stand-in for the maker's audio, TV and radio endpoints: audio columns and files of data/audio.json,
// TV/radio column trees and the programme guide of data/tvcast.json for today and the two days before.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class AudioApi {
    private static final int PAGE = 20;

    private AudioApi() {
    }

    /** The answer for an audio/TV request, or null for any other request. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        String path = r.path;
        if ("/getAudioColumnsDy".equals(path)) {
            JsonObject bad = api.check(r, r.p("cid") + r.p("lastColumnID") + r.p("rowNumber"));
            return bad != null ? bad : columns(data, r);
        }
        if ("/getAudioColumnDetailDy".equals(path)) {
            JsonObject bad = api.check(r, r.p("cid") + r.p("lastFileID") + r.p("rowNumber"));
            return bad != null ? bad : detail(data, r);
        }
        if ("getAudioArticles".equals(name)) {
            JsonObject file = file(data, r.p("aid"));
            return file == null || file.has("withdrawn") ? Api.refusal("no audio " + r.p("aid")) : file;
        }
        if ("columnStat".equals(name)) {
            JsonObject bad = api.check(r, r.p("cid") + r.p("aid"));
            if (bad != null) {
                return bad;
            }
            synchronized (data) {
                JsonObject col = column(data, r.p("cid"));
                if (col == null) {
                    return Api.refusal("no column " + r.p("cid"));
                }
                col.addProperty("countClick", col.get("countClick").getAsInt() + 1);
            }
            return Api.done("counted");
        }
        if ("getColumnsDy".equals(name)) {
            JsonObject node;
            synchronized (data) {
                node = Api.findColumn(data.obj("tvcast").getAsJsonObject("tree"), r.p("cid"));
                node = node == null ? null : node.deepCopy();
            }
            if (node != null) {
                onAir(data, node);
            }
            return LocalApi.column(api, r, node);
        }
        if ("getProgrammeListDy".equals(name) || "getSvaListDy".equals(name)) {
            JsonObject bad = api.check(r, r.p("cid"));
            if (bad != null) {
                return bad;
            }
            int cid = Integer.parseInt(r.p("cid"));
            if ("getSvaListDy".equals(name)) {
                JsonArray list = day(data, cid / 10, cid % 10);
                return list == null ? Api.refusal("no programme " + cid) : list;
            }
            JsonArray days = new JsonArray();
            for (int d = 0; d < 3 && day(data, cid, d) != null; d++) {
                JsonObject o = new JsonObject();
                o.addProperty("fileId", cid * 10 + d);
                o.addProperty("svaTime", date(d));
                o.add("svaList", day(data, cid, d));
                days.add(o);
            }
            return days;
        }
        return null;
    }

    /** The audio column with the first topCount files of its topFrom column, and its visible children after rowNumber. */
    private static JsonObject columns(Data data, StubServer.Req r) {
        JsonObject audio;
        synchronized (data) {
            audio = data.obj("audio").deepCopy();
        }
        JsonObject col = audio.getAsJsonObject("column");
        if (!col.get("columnID").getAsString().equals(r.p("cid"))) {
            return Api.refusal("no column " + r.p("cid"));
        }
        List<JsonObject> top = files(audio, col.get("topFrom").getAsString());
        col.add("list", array(top.subList(0, Math.min(top.size(), col.get("topCount").getAsInt()))));
        int from = Integer.parseInt(r.p("rowNumber", "0"));
        int size = Integer.parseInt(r.p("pageSize", "0"));
        List<JsonObject> children = new ArrayList<JsonObject>();
        for (JsonElement c : audio.getAsJsonArray("columns")) {
            children.add(c.getAsJsonObject());
        }
        JsonObject o = new JsonObject();
        o.add("column", col);
        o.add("columns", array(children.subList(Math.min(from, children.size()), Math.min(children.size(), from + (size > 0 ? size : PAGE)))));
        return o;
    }

    /** One programme's files after rowNumber, newest first for categoryID 1 and oldest first for 0. */
    private static JsonObject detail(Data data, StubServer.Req r) {
        JsonObject audio;
        synchronized (data) {
            audio = data.obj("audio").deepCopy();
        }
        JsonObject col = null;
        for (JsonElement c : audio.getAsJsonArray("columns")) {
            col = c.getAsJsonObject().get("columnID").getAsString().equals(r.p("cid")) ? c.getAsJsonObject() : col;
        }
        if (col == null) {
            return Api.refusal("no column " + r.p("cid"));
        }
        List<JsonObject> list = files(audio, r.p("cid"));
        if ("0".equals(r.p("categoryID"))) {
            Collections.reverse(list);
        }
        int from = Math.min(list.size(), Integer.parseInt(r.p("rowNumber", "0")));
        JsonObject o = new JsonObject();
        o.add("column", col);
        o.add("list", array(list.subList(from, Math.min(list.size(), from + PAGE))));
        return o;
    }

    private static JsonObject column(Data data, String cid) {
        JsonObject audio = data.obj("audio");
        if (audio.getAsJsonObject("column").get("columnID").getAsString().equals(cid)) {
            return audio.getAsJsonObject("column");
        }
        for (JsonElement c : audio.getAsJsonArray("columns")) {
            if (c.getAsJsonObject().get("columnID").getAsString().equals(cid)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stored audio file of the id (as kept, for likes and favourites), or null. */
    static JsonObject stored(Data data, String id) {
        synchronized (data) {
            JsonArray files = data.obj("audio").getAsJsonArray("files");
            return files == null ? null : AskApi.find(files, "fileID", id);
        }
    }

    /** A column's files, newest first, each with its column name, sound and page address. */
    private static List<JsonObject> files(JsonObject audio, String cid) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : audio.getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("columnID").getAsString().equals(cid)) {
                for (JsonElement c : audio.getAsJsonArray("columns")) {
                    if (c.getAsJsonObject().get("columnID").getAsString().equals(cid)) {
                        f.add("columnName", c.getAsJsonObject().get("columnName"));
                    }
                }
                String id = f.get("fileID").getAsString();
                f.addProperty("audioUrl", "https://h5.newsservice.example/audio/" + id + ".mp3");
                f.addProperty("contentUrl", "https://h5.newsservice.example/audioInfo/" + id + ".html");
                list.add(f);
            }
        }
        list.sort((a, b) -> b.get("publishTime").getAsString().compareTo(a.get("publishTime").getAsString()));
        return list;
    }

    private static JsonObject file(Data data, String aid) {
        JsonObject audio;
        synchronized (data) {
            audio = data.obj("audio").deepCopy();
        }
        for (JsonElement c : audio.getAsJsonArray("columns")) {
            for (JsonObject f : files(audio, c.getAsJsonObject().get("columnID").getAsString())) {
                if (f.get("fileID").getAsString().equals(aid)) {
                    return f;
                }
            }
        }
        return null;
    }

    /** A channel's programmes d days before today: the seed's day plan on that date, each ending when the next starts. */
    private static JsonArray day(Data data, int cid, int d) {
        JsonArray plan;
        synchronized (data) {
            JsonElement e = data.obj("tvcast").getAsJsonObject("programmes").get(String.valueOf(cid));
            plan = e == null || d > 2 ? null : e.getAsJsonArray().deepCopy();
        }
        if (plan == null) {
            return null;
        }
        String date = date(d);
        JsonArray list = new JsonArray();
        for (int i = 0; i < plan.size(); i++) {
            JsonArray slot = plan.get(i).getAsJsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("fileId", cid * 1000 + d * 100 + i);
            p.add("title", slot.get(1));
            p.addProperty("startTime", date + " " + slot.get(0).getAsString() + ":00");
            p.addProperty("endTime", i + 1 < plan.size() ? date + " " + plan.get(i + 1).getAsJsonArray().get(0).getAsString() + ":00" : date + " 23:59:59");
            p.addProperty("type", 1);
            p.addProperty("svaAddress", "https://h5.newsservice.example/replay/" + cid + "/" + date + "/" + slot.get(0).getAsString().replace(":", "") + ".m3u8");
            p.addProperty("publishUrl", "");
            p.addProperty("poster", "");
            list.add(p);
        }
        return list;
    }

    /** Each live channel of the copied tree with what its guide has on air now (nowSvgInfo; empty when nothing is). */
    private static void onAir(Data data, JsonObject node) {
        if (node.has("liveAddress")) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonArray today = day(data, node.get("columnID").getAsInt(), 0);
            node.add("nowSvgInfo", new JsonObject());
            for (int i = 0; today != null && i < today.size(); i++) {
                JsonObject p = today.get(i).getAsJsonObject();
                if (p.get("startTime").getAsString().compareTo(now) <= 0 && now.compareTo(p.get("endTime").getAsString()) < 0) {
                    node.add("nowSvgInfo", p);
                }
            }
        }
        for (int i = 0; node.has("columns") && i < node.getAsJsonArray("columns").size(); i++) {
            onAir(data, node.getAsJsonArray("columns").get(i).getAsJsonObject());
        }
    }

    private static String date(int daysBefore) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysBefore);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
