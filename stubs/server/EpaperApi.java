// Stand-in for the maker's e-paper endpoints (API.md §3.7): papers, issue dates, pages, paper articles, page images, posters.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import javax.imageio.ImageIO;

/**
 * Page images come back as a 75 by 100 grey PNG that carries only the layout file name, and
 * posters as a 120 by 200 one with their caption. Neither is a drawing of the page or the poster.
 */
final class EpaperApi {
    private EpaperApi() {
    }

    /** An answer from data/epaper.json, or null for a request of another area. */
    static Object serve(Api api, Data data, StubServer.Req r, String name) throws IOException, GeneralSecurityException {
        JsonObject store = data.obj("epaper");
        if ("searchAllDy".equals(name) && "1".equals(r.p("hasPaper"))) {
            return search(api, data, store, r, name);
        }
        synchronized (data) {
            // e-paper reads, likes and favourites (type 3) of paper articles
            JsonObject read = "eventDy".equals(name) && "3".equals(r.p("type")) ? article(store, r.p("id")) : null;
            if (read != null) {
                return api.like(r, read);
            }
            if ("getPapers".equals(name)) {
                JsonObject o = new JsonObject();
                o.addProperty("version", 1);
                o.add("papers", store.get("papers").deepCopy());
                return o;
            }
            if ("getPaperDates".equals(name)) {
                JsonArray dates = new JsonArray();
                for (JsonObject issue : issues(store, r.p("cid"))) {
                    JsonObject d = new JsonObject();
                    d.add("id", issue.get("id"));
                    d.add("date", issue.get("date"));
                    dates.add(d);
                }
                JsonObject o = Api.done("");
                o.addProperty("version", 1);
                o.add("dates", dates);
                return o;
            }
            if ("getLayouts".equals(name)) {
                // no date: the paper's newest issue
                String date = r.p("date", "");
                JsonObject o = new JsonObject();
                o.addProperty("date", date);
                o.add("layouts", new JsonArray());
                for (JsonObject issue : issues(store, r.p("cid"))) {
                    if (date.isEmpty() || issue.get("date").getAsString().equals(date)) {
                        o.add("date", issue.get("date"));
                        o.add("layouts", issue.get("layouts").deepCopy());
                        break;
                    }
                }
                return o;
            }
            String path = r.path;
            JsonObject a = article(store, "getPaperArticle".equals(name) || "getPaperArticleStat".equals(name) ? r.p("aid")
                    : path.startsWith("/epaper/article/") ? path.replaceAll(".*/|\\.js$", "") : "");
            if ("getPaperArticle".equals(name) && a != null) {
                return a.deepCopy();
            }
            if ("getPaperArticleStat".equals(name)) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"countClick", "countDiscuss", "countPraise", "countShare"}) {
                    o.addProperty(k, a != null && a.has(k) ? a.get(k).getAsInt() : 0);
                }
                o.addProperty("sid", r.p("sid"));
                return o;
            }
            if (a != null) {
                JsonObject o = a.deepCopy();
                o.add("attAbstract", a.get("abstract"));
                o.add("images", new JsonArray());
                // The article script always carries an empty images array, so a paper article
                // shown this way has no pictures, whatever the seed holds.
                return "var gArticleJson = " + o;
            }
        }
        if (r.path.startsWith("/epaper/page/") && r.path.endsWith(".png")) {
            return picture(r.path.replaceAll(".*/|\\.png$", ""), 75, 100);
        }
        if ("getPoster".equals(name) && !r.p("layoutID", "").isEmpty()) {
            return picture("poster " + r.p("layoutID") + " " + r.p("date") + " page " + r.p("page"), 120, 200);
        }
        return null;
    }

    /** The news search, and on its last page the paper articles holding the keyword. */
    private static JsonElement search(Api api, Data data, JsonObject store, StubServer.Req r, String name) throws GeneralSecurityException {
        JsonElement answer = SearchApi.serve(api, data, r, name);
        JsonArray list = answer.getAsJsonObject().getAsJsonArray("list");
        String key = r.p("keyword", "").trim().toLowerCase(java.util.Locale.ROOT);
        synchronized (data) {
            for (JsonElement e : list == null || list.size() >= 20 || key.isEmpty() ? new JsonArray() : store.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                if ((a.get("title").getAsString() + " " + a.get("content").getAsString()).toLowerCase(java.util.Locale.ROOT).contains(key)) {
                    JsonObject hit = a.deepCopy();
                    hit.remove("content");
                    hit.addProperty("columnName", a.get("source").getAsString());
                    hit.addProperty("contentUrl", "https://h5.epaper.example/epaper/article/" + a.get("fileID").getAsString() + ".js");
                    list.add(hit);
                }
            }
        }
        return answer;
    }

    /** The issues of a paper, newest first as the seed lists them. */
    private static java.util.List<JsonObject> issues(JsonObject store, String paper) {
        java.util.List<JsonObject> list = new java.util.ArrayList<JsonObject>();
        for (JsonElement e : store.getAsJsonArray("issues")) {
            if (e.getAsJsonObject().get("paper").getAsString().equals(paper)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonObject article(JsonObject store, String id) {
        for (JsonElement e : store.getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("fileID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A small grey PNG with the caption written on it. */
    private static byte[] picture(String caption, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        g.drawString(caption, 4, 14);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
