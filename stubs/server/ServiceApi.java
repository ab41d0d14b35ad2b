// Stand-in for the maker's points-mall login page (api/duibaLogin), shop token and login (api/youzanInitToken, api/youzanLogin), the bank link's sign (api/getCiticbankSignAndEncryptBody) and WeChat activity endpoints (wxSubMsg/*), on data/accounts.json and data/wxmsgs.json; and its server parts of the scan, report, invite and score pages and the specials strip (API.md), on data/specials.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tallalia.webview.crypto.SignUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/** The mall shows a user's points and exchanges nothing; the shop gives visitors a token and signs known users in. Null for other requests. */
final class ServiceApi {
    private static final String KEY = "YOUR_SIGN_KEY";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ServiceApi() {
    }

    static Object serve(Data data, StubServer.Req r) throws GeneralSecurityException {
        String path = r.path;
        if ("/api/duibaLogin".equals(path)) return mall(data, r);
        if ("/api/youzanInitToken".equals(path)) return shopToken(r);
        if ("/api/youzanLogin".equals(path)) return shopLogin(data, r);
        // "https://api.example//api/..." reaches the server as "//api/...", whose "api" is read as an authority
        if (path.endsWith("/getCiticbankSignAndEncryptBody")) return bankSign(data, r);
        if ("/wxSubMsg/getWXMsgList".equals(path)) return data.obj("wxmsgs").deepCopy();
        if ("/wxSubMsg/sendWxSubMsg".equals(path)) return subscribe(data, r);
        return null;
    }

    /** The specials strip joins the articles store on the first request; the invite and score pages show the reader's account. */
    static Object serveInviteAndScore(Data data, StubServer.Req r) {
        synchronized (data) {
            JsonElement seed = data.obj("specials").remove("articles");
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
        String code = r.p("code", "").replaceAll("\\W", "");
        String body = invite
                ? "<p>Code " + code + ", " + a.get("inviteNum").getAsInt() + " invited</p>"
                + "<a href=\"usershare://userShare?type=1&code=" + code + "\">Share</a>"
                : "<p>" + a.get("scores").getAsInt() + " points</p><a href=\"jifenrule://\">Rules</a>";
        return "<html><head><title>" + (invite ? "Invite" : "My points") + "</title></head><body>" + body + "</body></html>";
    }

    /** The mall page: a guest is asked to log in (checkuserlogin), a user sees their points. */
    private static String mall(Data data, StubServer.Req r) {
        JsonObject account = data.find("accounts", "uid", r.p("uid"));
        String body = account == null
                ? "<p>Log in to see your points.</p><a href=\"checkuserlogin://\">Log in</a>"
                : "<p>" + account.get("nickName").getAsString().replace("<", "&lt;") + ": " + account.get("scores").getAsInt()
                + " points</p><p>Nothing can be exchanged at the moment.</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Points mall</title></head><body><h1>Points mall</h1>"
                + body + "</body></html>";
    }

    /** A visitor's shop token: the shop then shows its goods to a guest. */
    private static JsonObject shopToken(StubServer.Req r) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("deviceID"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        return token("yz_visitor");
    }

    /** A shop token whose cookie has this key. */
    private static JsonObject token(String cookieKey) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", new BigInteger(128, RANDOM).toString(16));
        token.addProperty("cookie_key", cookieKey);
        token.addProperty("cookie_value", new BigInteger(128, RANDOM).toString(16));
        JsonObject o = Api.done("success");
        o.add("data", token);
        return o;
    }

    private static JsonObject shopLogin(Data data, StubServer.Req r) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("uid") + r.p("deviceid"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        return data.find("accounts", "uid", r.p("uid")) == null ? Api.refusal("no such user") : token("yz_user");
    }

    /** The bank mini program's link for a user: their uid and mobile encrypted, and that body signed. */
    private static JsonObject bankSign(Data data, StubServer.Req r) throws GeneralSecurityException {
        if (!Api.signed(r.p("sid") + r.p("sources") + r.p("mobile", "") + r.p("uid"), r.p("sign"))) {
            return Api.refusal("sign error");
        }
        if (data.find("accounts", "uid", r.p("uid")) == null) {
            return Api.refusal("no such user");
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", r.p("uid"));
        user.addProperty("mobile", r.p("mobile", ""));
        JsonObject o = Api.done("success");
        o.addProperty("encryptBody", SignUtil.encrypt(KEY, user.toString()));
        o.addProperty("sign", SignUtil.sign(KEY, o.get("encryptBody").getAsString()));
        return o;
    }

    /** Keeps a WeChat subscription to an activity's message; the message itself is WeChat's to send. */
    private static JsonObject subscribe(Data data, StubServer.Req r) throws GeneralSecurityException {
        String text = r.p("sid") + r.p("uid") + r.p("wxMsgID");
        String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
        if (!Api.signed(hash, r.p("sign"))) {
            return Api.refusal("sign error");
        }
        synchronized (data) {
            boolean known = false;
            for (JsonElement e : data.obj("wxmsgs").getAsJsonArray("wxList")) {
                known |= e.getAsJsonObject().get("wxMsgID").getAsString().equals(r.p("wxMsgID"));
            }
            if (!known) {
                return Api.refusal("no such activity");
            }
            if (r.p("openid", "").isEmpty() || r.p("template_id", "").isEmpty()) {
                return Api.refusal("WeChat did not confirm the subscription");
            }
            JsonObject kept = new JsonObject();
            for (String field : new String[]{"uid", "wxMsgID", "openid", "template_id", "scene"}) {
                kept.addProperty(field, r.p(field));
            }
            data.list("wxsubscriptions").add(kept);
        }
        return Api.done("subscribed");
    }
}
