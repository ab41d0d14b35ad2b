// Stand-in for the maker's server endpoints: app token, config, columns, articles, accounts, comments, pages, stats.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tallalia.webview.crypto.SignUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Answers one request from the data, or null when no endpoint has its path. */
final class Api {
    private static final int TOKEN_SECONDS = 7200;
    /** The keys the client encrypts passwords (encryptMode=1) and SMS codes with: NewRegisterActivity2 first. */
    private static final String[] PASSWORD_KEYS = {"ENCRYPT_KEY_PLACEHOLDER", "YOUR_PASSWORD_ENCRYPTION_KEY", "YOUR_PASSWORD_KEY"};
    private static final String LOGIN_KEY = "YOUR_DEVICE_SALT";
    private static final String USER_INFO_KEY = "YOUR_DEVICE_ID_SOURCE_SECRET";
    /** The two key names the client signs its keyed calls and pages with (SubFollowPresenter, the Me tab: the first; MyInteractionActivity, SubscribeClickListener: the second). */
    private static final String[] SIGN_KEYS = {"YOUR_SIGN_KEY", "SIGN_KEY_PLACEHOLDER"};

    private final Data data;
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    /** The uid each app token last signed a request for: the reader of the token's unsigned stat calls. */
    private final Map<String, String> readers = new HashMap<String, String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    Api(Data data) {
        this.data = data;
    }

    static JsonObject refusal(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject done(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    /** Whether sign is S(key; text) with either of the client's key names. */
    static boolean signed(String text, String sign) throws GeneralSecurityException {
        return SignUtil.sign(SIGN_KEYS[0], text).equals(sign) || SignUtil.sign(SIGN_KEYS[1], text).equals(sign);
    }

    /** The next free id: one more than the largest field of the list, at least 1. */
    static int nextId(JsonArray list, String field) {
        int id = 1;
        for (JsonElement e : list) {
            id = Math.max(id, e.getAsJsonObject().get(field).getAsInt() + 1);
        }
        return id;
    }

    Object serve(StubServer.Req r) throws IOException {
        String path = r.path;
        try {
            if ("PUT".equals(r.method)) {
                synchronized (data) {
                    data.uploads.put(path, r.body);
                    JsonObject k = new JsonObject();
                    k.addProperty("path", "upload");
                    k.addProperty("key", path);
                    data.kept.add(k);
                }
                return done("kept");
            }
            if (path.endsWith("/upload/client/info")) {
                return keep(r);
            }
            Object sub = new SubscribeApi(data).serve(r); if (sub != null) return sub;
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            JsonElement collect = CollectApi.serve(this, data, r, name); if (collect != null) return collect;
            Object epaper = EpaperApi.serve(this, data, r, name); if (epaper != null) return epaper;
            JsonElement search = SearchApi.serve(this, data, r, name); if (search != null) return search;
            JsonElement sysMsg = SysMsgApi.serve(this, data, r, name); if (sysMsg != null) return sysMsg;
            JsonElement topic = TopicApi.serve(this, data, r, name); if (topic != null) return topic;
            JsonElement politicalHome = PoliticalHomeApi.serve(this, data, r, name); if (politicalHome != null) return politicalHome;
            JsonElement local = LocalApi.serve(this, data, r, name); if (local != null) return local;
            JsonElement profile = ProfileApi.serve(this, data, r, name); if (profile != null) return profile;
            JsonElement rank = RankApi.serve(this, data, r, name); if (rank != null) return rank;
            JsonElement video = VideoApi.serve(this, data, r, name); if (video != null) return video;
            JsonElement audio = AudioApi.serve(this, data, r, name); if (audio != null) return audio;
            JsonElement activity = ActivityApi.serve(this, data, r, name); if (activity != null) return activity;
            JsonElement tip = BaoliaoApi.serve(this, data, r, name); if (tip != null) return tip;
            JsonElement live = LiveApi.serve(this, data, r, name); if (live != null) return live;
            Object inviteOrScore = ServiceApi.serveInviteAndScore(data, r); if (inviteOrScore != null) return inviteOrScore;
            Object poster = PosterApi.serve(data, r, name); if (poster != null) return poster;
            Object ask = AskApi.serve(this, data, r, name); if (ask != null) return ask;
            Object cancel = AccountCancelApi.serve(this, data, r, name); if (cancel != null) return cancel;
            Object service = ServiceApi.serve(data, r); if (service != null) return service;
            if ("getAppToken".equals(name)) return appToken(r);
            if ("getConfigDy".equals(name)) return config(r);
            if ("getColumnsDy".equals(name)) return columns(r);
            if ("getColumnAdvDy".equals(name)) return columnAdvs(r);
            if ("getArticlesDy".equals(name)) return articles(r);
            if ("getArticle".equals(name) || "getPaperArticle".equals(name)) return article(r);
            if ("getArticleStatDy".equals(name)) return articleStat(r);
            if ("appIPLBSAddress".equals(name)) return location(r);
            if ("getSMSVerifyCodeAfs".equals(name)) return smsCode(r);
            if ("registerDy".equals(name)) return register(r);
            if ("loginDy".equals(name)) return login(r);
            if ("logoutDy".equals(name)) return logout(r);
            if ("forgetPasswordDy".equals(name)) return forgetPassword(r);
            if ("getUserBaseInfoDy".equals(name)) return userBaseInfo(r);
            if ("loginByOtherDy".equals(name)) return loginByOther(r);
            if ("activateInviteEx".equals(name)) return activateInvite(r);
            if ("commitBehaviorDy".equals(name)) return commitBehavior(r);
            if ("removeInteractionStatus".equals(name)) return clearInteraction(r);
            if ("feedBack".equals(name)) return keep(r); // the text kept in /stub/kept (the form names no user)
            if ("getCommentsDy".equals(name)) return comments(r, false);
            if ("getHotCommentsDy".equals(name)) return comments(r, true);
            if ("submitCommentDy".equals(name)) return submitComment(r);
            if ("delMyCommentDy".equals(name)) return deleteComment(r);
            if ("getMyCommentDy".equals(name)) return myComments(r);
            JsonElement commentReply = CommentApi.serve(this, data, r, name); if (commentReply != null) return commentReply;
            if ("eventDy".equals(name) || "getSubColumnsDy".equals(name)) return ReadApi.serve(this, data, r, name);
            if ("/stub/kept".equals(path)) {
                synchronized (data) {
                    return data.kept.deepCopy();
                }
            }
            if ("reportSubmit".equals(name)) return keep(r); // the report form's own post (data/www/reportSubmitInfo.html)
            String h5 = PageApi.serve(data, r); if (h5 != null) return h5;
            if (path.startsWith("/template/") && path.endsWith(".zip")) return data.templateZip();
            if (path.startsWith("/webjars/")) return webjar(path);
            if (path.startsWith("/article/") && path.endsWith(".js")) return articleScript(path);
            return page(r);
        } catch (GeneralSecurityException e) {
            return refusal("sign error");
        }
    }

    // ---- app token and signatures (API.md §2.3, §2.4) ----

    private JsonObject appToken(StubServer.Req r) throws GeneralSecurityException {
        String deviceID = r.p("deviceID");
        if (!SignUtil.sign(deviceID, r.base() + deviceID + r.p("source")).equals(r.p("sign"))) {
            return refusal("sign error");
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x & 0xff));
        }
        synchronized (tokens) {
            tokens.put(token.toString(), System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("authtoken", token.toString());
        o.addProperty("expires_in", TOKEN_SECONDS);
        return o;
    }

    /** Null when the app token is live and sign = S(token; BASE + fields + TAIL), else the refusal. */
    JsonObject check(StubServer.Req r, String fields) throws GeneralSecurityException {
        return checkAfterBase(r, fields + r.tail());
    }

    /** A like or other event (eventDy) on an item of an area's store: checked, a like (eventType 2) counted; the item's likes. */
    JsonObject like(StubServer.Req r, JsonObject item) throws GeneralSecurityException {
        JsonObject bad = check(r, r.p("uid") + r.p("id") + r.p("type") + r.p("eventType"));
        if (bad != null) {
            return bad;
        }
        if ("2".equals(r.p("eventType"))) {
            item.addProperty("countPraise", item.get("countPraise").getAsInt() + 1);
            keepLike(r);
        }
        JsonObject o = done("");
        o.add("countPraise", item.get("countPraise"));
        return o;
    }

    /** Keeps the like of the event's item by its uid (the store "likes": uid -> ids), as the favourites are kept. */
    void keepLike(StubServer.Req r) {
        JsonObject likes = data.obj("likes");
        if (!likes.has(r.p("uid"))) {
            likes.add(r.p("uid"), new JsonArray());
        }
        likes.getAsJsonArray(r.p("uid")).add(r.p("id"));
    }

    JsonObject checkAfterBase(StubServer.Req r, String text) throws GeneralSecurityException {
        String token = r.header("authtoken");
        JsonObject bad = tokenRefusal(token);
        if (bad == null && !SignUtil.sign(token, r.base() + text).equals(r.p("sign"))) {
            bad = refusal("sign error");
        }
        if (bad == null && r.params.containsKey("uid")) {
            synchronized (tokens) {
                readers.put(token, r.p("uid"));
            }
        }
        return bad;
    }

    /** The same for the account calls, whose sign is SignUtil.encrypt(token, BASE + fields + TAIL). */
    private JsonObject checkEncrypted(StubServer.Req r, String fields) throws GeneralSecurityException {
        String token = r.header("authtoken");
        JsonObject bad = tokenRefusal(token);
        if (bad == null && !SignUtil.decrypt(token, r.p("sign").replace(' ', '+')).equals(r.base() + fields + r.tail())) {
            bad = refusal("sign error");
        }
        return bad;
    }

    private JsonObject tokenRefusal(String token) {
        synchronized (tokens) {
            Long until = tokens.get(token);
            return until == null || until < System.currentTimeMillis() ? refusal("appToken invalid or expired") : null;
        }
    }

    // ---- start path (API.md §5) ----

    private JsonElement config(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, "");
        return bad != null ? bad : data.obj("config").deepCopy();
    }

    private JsonElement columns(StubServer.Req r) throws GeneralSecurityException {
        String cid = r.p("cid");
        JsonObject bad = check(r, cid + r.p("type", "")); // the service categories sign their type=2 too
        if (bad != null) {
            return bad;
        }
        JsonObject node;
        synchronized (data) {
            node = findColumn(data.obj("columns"), cid);
            node = node == null ? null : node.deepCopy();
        }
        if (node == null) {
            return refusal("no column " + cid);
        }
        JsonElement children = node.remove("columns");
        JsonObject o = node.deepCopy(); // the column's own fields too: the column-info callers read the answer as a NewColumn
        o.add("column", node);
        o.add("columns", children == null ? new JsonArray() : children);
        o.add("closeApp", data.obj("config").get("closeApp"));
        return o;
    }

    /** The column's ads of data/columnadvs.json (type 10 pop-up, 11 floating), an empty list for a column without. */
    private JsonElement columnAdvs(StubServer.Req r) {
        // ColumnAdvRequest sends a plain GET: its sign covers tenant, nonce and time that the request does not carry
        JsonArray list = new JsonArray();
        synchronized (data) {
            for (JsonElement e : data.list("columnadvs")) {
                if (e.getAsJsonObject().get("columnID").getAsString().equals(r.p("cid"))) {
                    list.add(e.deepCopy());
                }
            }
        }
        JsonObject o = done("");
        o.add("list", list);
        return o;
    }

    static JsonObject findColumn(JsonObject node, String cid) {
        if (node.has("columnID") && node.get("columnID").getAsString().equals(cid)) {
            return node;
        }
        if (node.has("columns")) {
            for (JsonElement c : node.getAsJsonArray("columns")) {
                JsonObject found = findColumn(c.getAsJsonObject(), cid);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A page of a column's articles, newest first as in articles.json, after the item lastFileID. */
    private JsonElement articles(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, r.p("lastFileID") + r.p("tagType") + r.p("rowNumber"));
        if (bad != null) {
            return bad;
        }
        String cid = r.p("cid");
        String last = r.p("lastFileID", "0");
        int rows = 20; // a page; rowNumber counts the rows the client already has, lastFileID is the cursor
        JsonArray list = new JsonArray();
        boolean started = "0".equals(last);
        synchronized (data) {
            for (JsonElement e : data.list("articles")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.get("columnID").getAsString().equals(cid)) {
                    continue;
                }
                if (started && list.size() < rows) {
                    list.add(SubscribeApi.followed(data, r.p("uid"), withContentUrl(a.deepCopy())));
                }
                started |= a.get("fileID").getAsString().equals(last);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.add("adv", new JsonArray());
        o.addProperty("rowNumber", list.size());
        return o;
    }

    private JsonObject withContentUrl(JsonObject a) {
        if (!a.has("contentUrl")) {
            a.addProperty("contentUrl", "https://h5.newsservice.example/article/" + a.get("fileID").getAsString() + ".js");
        }
        return a;
    }

    private JsonElement article(StubServer.Req r) {
        JsonObject a = data.find("articles", "fileID", r.p("aid"));
        return a == null ? refusal("no article " + r.p("aid")) : withDetail(withContentUrl(a.deepCopy()));
    }

    /** The fields the article pages read: its tip amount ("0" where it has none) and the other items of its column. */
    private JsonObject withDetail(JsonObject o) {
        if (!o.has("praiseAmount")) {
            o.addProperty("praiseAmount", "0");
        }
        JsonArray related = new JsonArray();
        synchronized (data) {
            for (JsonElement e : data.list("articles")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("columnID").equals(o.get("columnID")) && !b.get("fileID").equals(o.get("fileID"))) {
                    JsonObject rel = new JsonObject();
                    rel.add("relId", b.get("fileID"));
                    rel.add("columnID", b.get("columnID"));
                    rel.add("articleType", b.get("articleType"));
                    rel.add("title", b.get("title"));
                    rel.add("pic1", b.get("pic1"));
                    rel.add("publishTime", b.get("publishTime"));
                    rel.add("relUrl", withContentUrl(b.deepCopy()).get("contentUrl"));
                    related.add(rel);
                }
            }
        }
        o.add("related", related);
        return o;
    }

    /** The article body file the detail page reads: var gArticleJson = {...}. */
    private Object articleScript(String path) {
        JsonObject a = data.find("articles", "fileID", path.replaceAll(".*/|\\.js$", ""));
        if (a == null) {
            return null;
        }
        JsonObject o = a.deepCopy();
        o.add("attAbstract", a.get("abstract"));
        if (!o.has("images")) {
            o.add("images", new JsonArray());
        }
        return "var gArticleJson = " + withDetail(o);
    }

    /** The counts of the stored item and the reader's like and collect (the call carries no uid: the app token's reader). */
    private JsonElement articleStat(StubServer.Req r) {
        keep(r);
        String uid;
        synchronized (tokens) {
            uid = readers.get(r.header("authtoken"));
        }
        JsonObject o = new JsonObject();
        synchronized (data) {
            JsonObject a = CollectApi.item(data, r.p("aid"));
            for (String k : new String[]{"countClick", "countClickInit", "countDiscuss", "countPraise", "countRatio",
                    "countShare", "countShareClick", "countSumClick", "countWxLiteClick"}) {
                o.add(k, a != null && a.has(k) ? a.get(k) : new JsonPrimitive(0));
            }
            JsonArray liked = data.obj("likes").getAsJsonArray(String.valueOf(uid));
            JsonArray collected = data.obj("collects").getAsJsonArray(String.valueOf(uid));
            o.addProperty("isPraise", liked != null && SubscribeApi.holds(liked, r.p("aid")) ? 1 : 0);
            o.addProperty("isCollect", collected != null && SubscribeApi.holds(collected, r.p("aid")) ? 1 : 0);
        }
        o.addProperty("sid", r.p("sid"));
        return o;
    }

    /** IPLBS: success:true and no msg. */
    private JsonElement location(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, "");
        if (bad != null) {
            return bad;
        }
        JsonObject o = data.obj("location").deepCopy();
        o.addProperty("success", true);
        return o;
    }

    JsonElement keep(StubServer.Req r) {
        JsonObject k = new JsonObject();
        k.addProperty("path", r.path);
        k.addProperty("host", r.host);
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            fields.addProperty(e.getKey(), e.getValue());
        }
        k.add("fields", fields);
        if (r.params.isEmpty() && r.body.length > 0) {
            k.addProperty("body", new String(r.body, StandardCharsets.UTF_8));
        }
        synchronized (data) {
            data.kept.add(k);
        }
        return done("kept");
    }

    /** A file of a webjar on the class path (org.webjars:jquery, which the article template loads): /webjars/NAME/VERSION/FILE. */
    private Object webjar(String path) throws IOException {
        try (InputStream in = Api.class.getResourceAsStream("/META-INF/resources" + path)) {
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** A file of data/www (".html" may be left off); {{field}} in a page takes the field of the article newsid/aid names. */
    private Object page(StubServer.Req r) throws IOException {
        String path = r.path;
        byte[] b = data.www(path);
        if (b == null && !path.contains(".")) {
            b = data.www(path + ".html");
            path += ".html";
        }
        if (b == null) {
            synchronized (data) {
                return data.uploads.get(r.path);
            }
        }
        if (!path.endsWith(".html")) {
            return b;
        }
        String html = new String(b, StandardCharsets.UTF_8);
        JsonObject a = data.find("articles", "fileID", r.p("newsid", r.p("aid")).replaceAll("_.*", ""));
        if (a != null) {
            for (Map.Entry<String, JsonElement> e : a.entrySet()) {
                String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                html = html.replace("{{" + e.getKey() + "}}", "content".equals(e.getKey()) ? v : escape(v));
            }
        }
        return html.replaceAll("\\{\\{[a-zA-Z]+}}", "");
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- accounts (API.md §3.4) ----

    private JsonElement smsCode(StubServer.Req r) throws GeneralSecurityException {
        String mobile = r.p("mobile");
        JsonObject bad = checkEncrypted(r, mobile + r.p("appName") + mobile);
        if (bad != null) {
            return bad;
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        synchronized (smsCodes) {
            smsCodes.put(mobile, code);
        }
        JsonObject sms = new JsonObject(); // the text message the phone receives, listed in /stub/kept
        sms.addProperty("path", "sms");
        sms.addProperty("mobile", mobile);
        sms.addProperty("text", code);
        synchronized (data) {
            data.kept.add(sms);
        }
        // no msg: the client takes a body without success+msg as sent; it decrypts code to compare with the typed one
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", SignUtil.encrypt(PASSWORD_KEYS[0], code));
        return o;
    }

    /** The plain password of an encryptMode=1 field: the first client key that decrypts it. */
    static String password(String cipher) {
        for (String key : PASSWORD_KEYS) {
            try {
                return SignUtil.decrypt(key, cipher.replace(' ', '+'));
            } catch (GeneralSecurityException e) {
                // try the next key
            }
        }
        return null;
    }

    private JsonElement register(StubServer.Req r) throws GeneralSecurityException {
        String mobile = r.p("mobile");
        JsonObject bad = checkEncrypted(r, mobile + r.p("nickName") + r.p("password") + r.p("encryptMode") + r.p("verifyCode"));
        if (bad != null) {
            return bad;
        }
        String code;
        synchronized (smsCodes) {
            code = smsCodes.get(mobile);
        }
        if (code == null || !code.equals(r.p("verifyCode"))) {
            return refusal("验证码错误");
        }
        String pwd = password(r.p("password"));
        if (pwd == null || pwd.isEmpty()) {
            return refusal("密码格式错误");
        }
        JsonObject account = new JsonObject();
        synchronized (data) {
            if (data.find("accounts", "mobile", mobile) != null) {
                return refusal("该手机号已注册");
            }
            account.addProperty("uid", nextId(data.list("accounts"), "uid"));
            account.addProperty("mobile", mobile);
            account.addProperty("countryCode", r.p("countryCode", "86"));
            account.addProperty("nickName", r.p("nickName", mobile));
            account.addProperty("password", pwd);
            account.addProperty("faceUrl", "");
            account.addProperty("owncity", r.p("owncity", ""));
            account.addProperty("scores", 0);
            account.addProperty("inviteNum", 0);
            account.addProperty("inviteCode", inviteCode());
            data.list("accounts").add(account);
        }
        synchronized (smsCodes) {
            smsCodes.remove(mobile);
        }
        return signedAccount(r, account, "注册成功", true);
    }

    private JsonElement login(StubServer.Req r) throws GeneralSecurityException {
        String mobile = r.p("mobile");
        JsonObject bad = checkEncrypted(r, mobile + r.p("password") + "1");
        if (bad != null) {
            return bad;
        }
        JsonObject account = data.find("accounts", "mobile", mobile);
        String pwd = password(r.p("password"));
        if (account == null || pwd == null || !pwd.equals(account.get("password").getAsString())) {
            return refusal("手机号或密码错误");
        }
        return signedAccount(r, account, "登录成功", false);
    }

    /** Sign-out (LogoutCallback, sign over BASE + TAIL): the app token has no reader any more; kept in /stub/kept. */
    private JsonElement logout(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, "");
        if (bad != null) {
            return bad;
        }
        synchronized (tokens) {
            readers.remove(r.header("authtoken"));
        }
        keep(r);
        return done("退出成功");
    }

    /** {success:true, msg, signStr}: the Account JSON encrypted with "YOUR_DEVICE_SALT"+nonce+deviceID. */
    private JsonElement signedAccount(StubServer.Req r, JsonObject account, String msg, boolean first) throws GeneralSecurityException {
        JsonObject a;
        synchronized (data) {
            if (!account.has("inviteCode")) { // every account has its invite code, as one made at sign-up
                account.addProperty("inviteCode", inviteCode());
            }
            a = account.deepCopy();
        }
        a.remove("password");
        a.addProperty("success", true);
        a.addProperty("msg", msg);
        a.addProperty("sid", r.p("sid"));
        a.addProperty("uType", a.has("uType") ? a.get("uType").getAsInt() : 0);
        a.addProperty("isThirdPartyLogin", a.has("otherCode"));
        a.addProperty("isFirstRegister", first);
        synchronized (tokens) {
            readers.put(r.header("authtoken"), a.get("uid").getAsString()); // the signed-in reader is the token's reader
        }
        JsonObject o = done(msg);
        o.addProperty("signStr", SignUtil.encrypt(LOGIN_KEY + r.header("nonce") + r.p("deviceID"), a.toString()));
        return o;
    }

    private JsonElement forgetPassword(StubServer.Req r) throws GeneralSecurityException {
        String mobile = r.p("mobile");
        JsonObject bad = checkEncrypted(r, mobile + r.p("password") + r.p("encryptMode"));
        if (bad != null) {
            return bad;
        }
        String pwd = password(r.p("password"));
        synchronized (data) {
            JsonObject account = data.find("accounts", "mobile", mobile);
            if (account == null || pwd == null || pwd.isEmpty()) {
                return refusal(account == null ? "该手机号未注册" : "密码格式错误");
            }
            account.addProperty("password", pwd);
        }
        // a body without success+msg is the client's success
        JsonObject o = new JsonObject();
        o.addProperty("mobile", mobile);
        return o;
    }

    private JsonElement userBaseInfo(StubServer.Req r) throws GeneralSecurityException {
        String uid = r.p("uid");
        JsonObject bad = check(r, uid + r.p("isSingleLogin"));
        if (bad != null) {
            return bad;
        }
        JsonObject account = data.find("accounts", "uid", uid);
        if (account == null) {
            return refusal("用户不存在");
        }
        JsonObject info = new JsonObject();
        synchronized (data) {
            for (String k : new String[]{"scores", "inviteNum", "nickName", "address", "faceUrl"}) {
                if (account.has(k)) {
                    info.add(k, account.get(k));
                }
            }
        }
        info.add("interaction", new JsonObject());
        info.add("auditStatusList", new JsonArray());
        JsonObject o = done("");
        o.addProperty("signStr", SignUtil.encrypt(USER_INFO_KEY + r.header("nonce") + r.p("deviceID"), info.toString()));
        return o;
    }

    /** Third-party login: the account of this platform user (uType, code), a new account for one not known yet. */
    private JsonElement loginByOther(StubServer.Req r) throws GeneralSecurityException {
        String code = r.p("code");
        JsonObject bad = checkEncrypted(r, code + r.p("uType") + r.p("nickName"));
        if (bad != null) {
            return bad;
        }
        JsonObject account = null;
        synchronized (data) {
            for (JsonElement e : data.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("otherCode") && a.get("otherCode").getAsString().equals(code) && a.get("uType").getAsString().equals(r.p("uType"))) {
                    account = a;
                }
            }
            if (account == null) {
                JsonObject a = new JsonObject();
                a.addProperty("uid", nextId(data.list("accounts"), "uid"));
                a.addProperty("mobile", "");
                a.addProperty("countryCode", "86");
                a.addProperty("nickName", r.p("nickName", ""));
                a.addProperty("password", "");
                a.addProperty("faceUrl", r.p("faceUrl", ""));
                a.addProperty("owncity", r.p("owncity", ""));
                a.addProperty("scores", 0);
                a.addProperty("inviteNum", 0);
                a.addProperty("inviteCode", inviteCode());
                a.addProperty("uType", Integer.parseInt(r.p("uType")));
                a.addProperty("otherCode", code);
                data.list("accounts").add(a);
                return signedAccount(r, a, "登录成功", true);
            }
        }
        return signedAccount(r, account, "登录成功", false);
    }

    /** A code of four letters and digits that no account has yet. */
    private String inviteCode() {
        String code;
        do {
            code = Integer.toString(46656 + random.nextInt(1632960), 36).toUpperCase(); // "1000" to "ZZZZ"
        } while (data.find("accounts", "inviteCode", code) != null);
        return code;
    }

    /** An invite code typed at registration: the inviter (the account with that inviteCode) counts one more invite. */
    private JsonElement activateInvite(StubServer.Req r) throws GeneralSecurityException {
        if (!signed(r.p("sid") + r.p("code") + r.p("uid"), r.p("sign")) || !signed(r.p("xky_deviceid"), r.p("xky_sign"))) {
            return refusal("sign error");
        }
        synchronized (data) {
            JsonObject inviter = data.find("accounts", "inviteCode", r.p("code"));
            if (inviter == null || data.find("accounts", "uid", r.p("uid")) == null || inviter.get("uid").getAsString().equals(r.p("uid"))) {
                return refusal("邀请码无效");
            }
            inviter.addProperty("inviteNum", inviter.get("inviteNum").getAsInt() + 1);
        }
        return done("邀请码已激活");
    }

    /** Points for a behaviour of the user (uType: 1 register, 2 login, 3 comment, 5 reading an article), by the rules of data/scorerules.json. */
    private JsonElement commitBehavior(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, r.p("id") + r.p("uType") + r.p("uid"));
        if (bad != null) {
            return bad;
        }
        synchronized (data) {
            JsonObject account = data.find("accounts", "uid", r.p("uid"));
            JsonObject rule = data.find("scorerules", "uType", r.p("uType"));
            if (account == null || rule == null) {
                return refusal(account == null ? "用户不存在" : "no points for " + r.p("uType"));
            }
            int score = rule.get("score").getAsInt();
            account.addProperty("scores", account.get("scores").getAsInt() + score);
            JsonObject o = done(rule.get("name").getAsString() + "，积分+" + score);
            o.addProperty("score", score);
            return o;
        }
    }

    /** A "new" mark of my interactions cleared (MyInteractionActivity: type, uid), kept in /stub/kept. */
    private JsonElement clearInteraction(StubServer.Req r) {
        return data.find("accounts", "uid", r.p("uid")) == null ? refusal("用户不存在") : keep(r);
    }

    // ---- comments (API.md §3.5) ----

    private JsonElement comments(StubServer.Req r, boolean hot) throws GeneralSecurityException {
        String userID = r.p("userID");
        String rootID = r.p("rootID");
        String sourceType = r.p("sourceType");
        JsonObject bad = check(r, userID + rootID + sourceType + (hot ? "00" : r.p("lastFileID") + r.p("rowNumber")));
        if (bad != null) {
            return bad;
        }
        int last = Integer.parseInt(r.p("lastFileID", "0"));
        int rows = hot ? 5 : 20; // rowNumber is the count the client already holds (CommentListFragment.offset), not a page size
        JsonArray list = new JsonArray();
        synchronized (data) {
            JsonArray all = data.list("comments");
            for (int i = all.size() - 1; i >= 0 && list.size() < rows; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                int id = c.get("commentID").getAsInt();
                if (c.get("rootID").getAsString().equals(rootID) && c.get("sourceType").getAsString().equals(sourceType)
                        && (last <= 0 || id < last) && (!hot || c.get("countPraise").getAsInt() > 0)) {
                    JsonObject out = c.deepCopy();
                    out.addProperty("isHotComment", hot);
                    JsonObject parent = data.find("comments", "commentID", c.get("parentID").getAsString());
                    if (parent != null) {
                        out.add("parentUserID", parent.get("userID"));
                        out.add("parentUserName", parent.get("userName"));
                        out.add("parentContent", parent.get("content"));
                    }
                    list.add(out);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonElement submitComment(StubServer.Req r) throws GeneralSecurityException {
        String userName = r.p("userName");
        JsonObject bad = check(r, r.p("userID") + formEncode(userName) + r.p("rootID") + r.p("parentID")
                + r.p("sourceType") + r.p("topic") + r.p("articleType"));
        if (bad != null) {
            return bad;
        }
        if (r.p("content", "").trim().isEmpty()) {
            return refusal("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        synchronized (data) {
            JsonArray all = data.list("comments");
            JsonObject account = data.find("accounts", "uid", r.p("userID"));
            c.addProperty("commentID", nextId(all, "commentID"));
            c.addProperty("rootID", Integer.parseInt(r.p("rootID")));
            c.addProperty("parentID", Integer.parseInt(r.p("parentID", "-1")));
            c.addProperty("sourceType", Integer.parseInt(r.p("sourceType", "0")));
            c.addProperty("articleType", r.p("articleType", "0"));
            c.addProperty("topic", decode(r.p("topic", "")));
            c.addProperty("userID", Integer.parseInt(r.p("userID")));
            c.addProperty("userName", userName);
            c.addProperty("faceUrl", account != null && account.has("faceUrl") ? account.get("faceUrl").getAsString() : "");
            c.addProperty("content", r.p("content"));
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            c.addProperty("countPraise", 0);
            all.add(c);
            countDiscuss(c, 1);
        }
        JsonObject o = done("评论成功");
        o.addProperty("noAudit", 1);
        o.add("commentID", c.get("commentID"));
        return o;
    }

    private JsonElement deleteComment(StubServer.Req r) throws GeneralSecurityException {
        JsonObject bad = check(r, r.p("userID") + r.p("commentID"));
        if (bad != null) {
            return bad;
        }
        synchronized (data) {
            JsonObject c = data.find("comments", "commentID", r.p("commentID"));
            if (c == null || !c.get("userID").getAsString().equals(r.p("userID"))) {
                return refusal("评论不存在");
            }
            data.list("comments").remove(c);
            countDiscuss(c, -1);
        }
        JsonObject o = done("删除成功");
        o.addProperty("commentID", r.p("commentID"));
        return o;
    }

    /** Adds n to the comment count of the article, video or audio file a comment (sourceType 0) is on. */
    private void countDiscuss(JsonObject c, int n) {
        JsonObject a = CollectApi.item(data, c.get("rootID").getAsString());
        if (a != null && c.get("sourceType").getAsInt() == 0) {
            a.addProperty("countDiscuss", (a.has("countDiscuss") ? a.get("countDiscuss").getAsInt() : 0) + n);
        }
    }

    private JsonElement myComments(StubServer.Req r) throws GeneralSecurityException {
        String userID = r.p("userID");
        // this sign has deviceID+uid+source after userID (a refresh: lastFileID+rowNumber, no uid), not the usual TAIL
        String uid = r.header("uid");
        JsonObject bad = checkAfterBase(r, userID + ("null".equals(uid) ? r.p("lastFileID") + r.p("rowNumber") + r.p("deviceID")
                : r.p("deviceID") + uid) + r.p("source"));
        if (bad != null) {
            return bad;
        }
        int last = Integer.parseInt(r.p("lastFileID", "0"));
        int rows = 20; // a page; rowNumber counts the rows the client already has, lastFileID is the cursor
        JsonArray list = new JsonArray();
        synchronized (data) {
            JsonArray all = data.list("comments");
            for (int i = all.size() - 1; i >= 0 && list.size() < rows; i--) {
                JsonObject c = all.get(i).getAsJsonObject();
                if (c.get("userID").getAsString().equals(userID) && (last <= 0 || c.get("commentID").getAsInt() < last)) {
                    JsonObject out = c.deepCopy();
                    out.add("articleID", c.get("rootID"));
                    out.addProperty("linkID", 0);
                    out.addProperty("source", 0);
                    list.add(out);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("lastFileID", list.size() == 0 ? 0 : list.get(list.size() - 1).getAsJsonObject().get("commentID").getAsInt());
        o.addProperty("rowNumber", list.size());
        return o;
    }

    /** The client's encoding of userName in the comment sign (CommentActionPresenter). */
    private static String formEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20").replaceAll("%7E", "~").replaceAll("%21", "!")
                    .replaceAll("%28", "(").replaceAll("%29", ")").replaceAll("%27", "'");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    private static String decode(String s) {
        try {
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
