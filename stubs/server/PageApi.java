// Stand-in for the maker's H5 pages drawn from the stores: an activity and its sign-up form, a tip with its reply, the report form,
// the points rules, my questions and my coupons.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Builds bare HTML pages from the stores, passing each field through Api.escape. The activity
 * sign-up and report forms are fixed files read from data/www, with no data of their own.
 */
final class PageApi {
    private PageApi() {
    }

    /** The page of the path, or null for any other request. */
    static String serve(Data data, StubServer.Req r) throws IOException, GeneralSecurityException {
        String path = r.path;
        String id = path.replaceAll(".*/|_.*", "");
        StringBuilder b = new StringBuilder();
        synchronized (data) {
            if (path.startsWith("/activeInfo/")) { // ActivitesDetailsActivity: /activeInfo/<id>_<sid>.html
                JsonObject a = ActivityApi.activity(data, id);
                return a == null ? null : page(text(a, "title"), "<h1>" + text(a, "title") + "</h1><p>活动时间：" + text(a, "activeStartTime")
                        + " 至 " + text(a, "activeEndTime") + "</p><p>活动地点：" + text(a, "activeAdress") + "</p><p>" + text(a, "activeContent") + "</p>");
            }
            if (path.startsWith("/activeSub/")) { // ActivitesPostDetailsActivity: /activeSub/<id>_<sid>.html?themeColor=&themeGray=&uid=
                return ActivityApi.activity(data, id) == null ? null : new String(data.www("activeSub.html"), StandardCharsets.UTF_8);
            }
            if (path.startsWith("/tipOff_detail/")) { // LinkBaoliaoDetailActivity: /tipOff_detail/<id>_<sid>.html
                JsonObject t = AskApi.find(data.obj("tipoffs").getAsJsonArray("list"), "id", id);
                return t == null ? null : page(text(t, "topic"), "<h1>" + text(t, "topic") + "</h1><p>" + text(t, "userName") + " " + text(t, "createTime")
                        + "</p><p>" + text(t, "content") + "</p>" + (text(t, "reply").isEmpty() ? "<p>待回复</p>"
                        : "<h2>回复 " + text(t, "replyTime") + "</h2><p>" + text(t, "reply") + "</p>"));
            }
            if (path.startsWith("/reportSubmitInfo/")) { // ReportActivity: /reportSubmitInfo/<sid>_<uid>_<target>_<id>_<type>
                return new String(data.www("reportSubmitInfo.html"), StandardCharsets.UTF_8);
            }
            if (path.equals("/uc/ruleDefine")) {
                for (JsonElement e : data.list("scorerules")) {
                    b.append("<tr><td>").append(text(e.getAsJsonObject(), "name")).append("</td><td>+").append(text(e.getAsJsonObject(), "score")).append("</td></tr>");
                }
                return page("积分规则", "<h1>积分规则</h1><table><tr><th>行为</th><th>积分</th></tr>" + b + "</table>");
            }
            boolean ask = path.equals("/my_ask");
            if (!ask && !path.equals("/wenjuan/myCoupon")) {
                return null;
            }
            // A bad sign still gets an HTML answer, a "sign error" page, rather than null.
            if (!Api.signed(r.p("sid") + r.p("uid"), r.p("sign"))) { // MyInteractionActivity's my_ask and wenjuan/myCoupon
                return page("sign error", "<p>sign error</p>");
            }
            String uid = r.p("uid");
            if (ask) {
                for (JsonElement e : data.obj("askbars").getAsJsonArray("questions")) {
                    JsonObject q = e.getAsJsonObject();
                    if (q.get("uid").getAsString().equals(uid)) {
                        b.append("<li><p>").append(text(q, "content")).append("</p><p>").append(text(q, "createTime")).append("</p>")
                                .append(text(q, "answerContent").isEmpty() ? "<p>待回答</p>" : "<p>" + text(q, "answerName") + "：" + text(q, "answerContent") + "</p>")
                                .append("</li>");
                    }
                }
                return page("我的提问", "<ul>" + (b.length() == 0 ? "<p>暂无提问</p>" : b) + "</ul>");
            }
            for (JsonElement e : data.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("uid").getAsString().equals(uid)) {
                    b.append("<li><p>").append(text(c, "title")).append("</p><p>券码 ").append(text(c, "code"))
                            .append("</p><p>有效期至 ").append(text(c, "endTime")).append("</p></li>");
                }
            }
            return page("我的兑换券", "<ul>" + (b.length() == 0 ? "<p>暂无兑换券</p>" : b) + "</ul>");
        }
    }

    private static String text(JsonObject o, String field) {
        return o.has(field) ? Api.escape(o.get(field).getAsString()) : "";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
    }
}
