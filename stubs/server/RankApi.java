// Stand-in for the maker's subscription ranking endpoints (API.md subscribe rank rows): phases, one phase's list, the rank card.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

/** Phases from data/ranks.json, newest first; each ranks subscription articles (subscribe.json) by degree. */
final class RankApi {

    private RankApi() {
    }

    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        JsonObject bad;
        if ("getRankPhaseDy".equals(name)) {
            bad = api.check(r, r.p("uid") + r.p("type"));
            if (bad != null) {
                return bad;
            }
            JsonArray phases = new JsonArray();
            synchronized (data) {
                for (JsonElement e : data.list("ranks")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.remove("articles");
                    phases.add(p);
                }
            }
            JsonObject o = Api.done("");
            o.add("rankPhaseList", phases);
            return o;
        }
        if ("getRankListDy".equals(name)) {
            // the list screen sends the rank id as type
            bad = api.check(r, r.p("type") + r.p("phaseID") + r.p("uid"));
            if (bad != null) {
                return bad;
            }
            JsonObject phase = data.find("ranks", "rankID", r.p("type"));
            if (phase == null) {
                return Api.refusal("no rank " + r.p("type"));
            }
            JsonObject o = Api.done("");
            o.add("rankList", ranked(data, phase));
            return o;
        }
        if ("getRankArticlesDy".equals(name)) {
            bad = api.check(r, r.p("rankType") + r.p("uid") + r.p("phase"));
            if (bad != null) {
                return bad;
            }
            JsonArray cards = new JsonArray();
            if (data.list("ranks").size() > 0) {
                JsonObject phase = data.list("ranks").get(0).getAsJsonObject();
                JsonObject card = new JsonObject();
                card.addProperty("recType", "12");
                card.addProperty("recName", "新闻排行");
                card.addProperty("columnID", "0");
                card.add("recArticles", ranked(data, phase));
                JsonObject info = phase.deepCopy();
                info.remove("articles");
                card.add("rankPhaseInfor", info);
                cards.add(card);
            }
            JsonObject o = Api.done("");
            o.add("recSubList", cards);
            return o;
        }
        return null;
    }

    /** The phase's articles in rank order, each the subscription article with its degree. */
    private static JsonArray ranked(Data data, JsonObject phase) {
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonElement e : phase.getAsJsonArray("articles")) {
                String id = e.getAsJsonObject().get("fileID").getAsString();
                for (JsonElement a : data.obj("subscribe").getAsJsonArray("articles")) {
                    if (a.getAsJsonObject().get("fileID").getAsString().equals(id)) {
                        JsonObject item = a.getAsJsonObject().deepCopy();
                        item.add("subDegree", e.getAsJsonObject().get("subDegree"));
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }
}
