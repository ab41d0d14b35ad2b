// Stand-in for the maker's account deletion: the appAccountCancel page (signed link) and cancelAccountDy, which removes the account.
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

final class AccountCancelApi {
    private AccountCancelApi() {
    }

    /** A JavaScript string literal of s, safe inside a script element. */
    private static String js(String s) {
        return new JsonPrimitive(s).toString().replace("<", "\\u003c");
    }

    /** The page, the deletion, or null for any other request. */
    static Object serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException, IOException {
        if ("/appAccountCancel".equals(r.path)) {
            JsonObject bad = api.check(r, r.p("uid") + r.p("utype") + r.p("phone"));
            if (bad != null) {
                return bad;
            }
            String html = new String(data.www("appAccountCancel.html"), StandardCharsets.UTF_8);
            for (String k : new String[]{"uid", "phone", "sid", "deviceID", "source"}) {
                html = html.replace("{{" + k + "}}", js(r.p(k)));
            }
            for (String k : new String[]{"tenant", "version", "appVersion"}) {
                html = html.replace("{{" + k + "}}", js(r.header(k)));
            }
            return html;
        }
        if (!"cancelAccountDy".equals(name)) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("uid") + r.p("mobile"));
        if (bad != null) {
            return bad;
        }
        synchronized (data) {
            JsonObject account = data.find("accounts", "uid", r.p("uid"));
            if (account == null || !account.get("mobile").getAsString().equals(r.p("mobile"))) {
                return Api.refusal("用户不存在");
            }
            data.list("accounts").remove(account);
        }
        return Api.done("注销成功");
    }
}
