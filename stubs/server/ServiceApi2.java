// Stand-in for the maker's server parts of the scan, report, invite and score pages and the specials strip (API.md), on data/service2.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The specials strip joins the articles store on the first request; the invite and score pages show the reader's account. */
final class ServiceApi2 {
    private ServiceApi2() {
    }

    static Object serve(Data data, StubServer.Req r) {
        synchronized (data) {
            JsonElement seed = data.obj("service2").remove("articles");
            if (seed != null) {
                data.list("articles").addAll(seed.getAsJsonArray());
            }
        }
        boolean invite = r.path.equals("/invitecode");
        if (!invite && !r.path.equals("/myScore")) {
            return null;
        }
        JsonObject a = data.find("accounts", "uid", r.p("uid"));
        if (a == null) {
            return "<html><body><a href=\"checkuserlogin://\">Log in</a></body></html>";
        }
        String body = invite
                ? "<p>Code " + r.p("code", "").replaceAll("\\W", "") + ", " + a.get("inviteNum").getAsInt() + " invited</p>"
                + "<a href=\"usershare://userShare?type=1&code=" + r.p("code", "").replaceAll("\\W", "") + "\">Share</a>"
                : "<p>" + a.get("scores").getAsInt() + " points</p><a href=\"jifenrule://\">Rules</a>";
        return "<html><head><title>" + (invite ? "Invite" : "My points") + "</title></head><body>" + body + "</body></html>";
    }
}
