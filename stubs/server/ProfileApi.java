// Stand-in for the maker's profile endpoint: modifyUserInfoDy changes the stored account (nickname, address, avatar, password, phone).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.GeneralSecurityException;

final class ProfileApi {
    private ProfileApi() {
    }

    /** modifyUserInfoDy, or null for any other request. */
    static JsonElement serve(Api api, Data data, StubServer.Req r, String name) throws GeneralSecurityException {
        if (!"modifyUserInfoDy".equals(name)) {
            return null;
        }
        JsonObject bad = api.check(r, r.p("uid") + r.p("password", "null") + r.p("encryptMode", "null"));
        if (bad != null) {
            return bad;
        }
        synchronized (data) {
            JsonObject account = data.find("accounts", "uid", r.p("uid"));
            if (account == null) {
                return Api.refusal("用户不存在");
            }
            String other = r.p("otherPhone", "");
            if (other.isEmpty()) { // a profile change proves the password (a third-party account's: its code); a phone binding carries the third-party code
                String pwd = Api.password(r.p("password", ""));
                boolean signedInWith = account.has("otherCode") && account.get("otherCode").getAsString().equals(r.p("password", ""));
                if (!signedInWith && (pwd == null || !pwd.equals(account.get("password").getAsString()))) {
                    return Api.refusal("密码错误");
                }
                String newPwd = Api.password(r.p("newPassword", ""));
                if (newPwd != null && !newPwd.isEmpty()) {
                    account.addProperty("password", newPwd);
                }
            } else if (data.find("accounts", "mobile", other) != null) {
                return Api.refusal("该手机号已注册");
            } else {
                account.addProperty("mobile", other);
            }
            for (String k : new String[]{"nickName", "address", "faceUrl"}) {
                if (r.params.containsKey(k)) {
                    account.addProperty(k, r.p(k, ""));
                }
            }
        }
        return Api.done("修改成功");
    }
}
