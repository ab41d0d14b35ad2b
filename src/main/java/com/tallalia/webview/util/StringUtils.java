/*
 * Gathers string helpers: null, blank and number checks, URL tests and query parsing, HTML and
 * whitespace cleanup, count formatting, hashing, random strings, the clipboard, opening the share
 * panel from a share link, and dropping repeats from list pages by fileID. Query parsing feeds
 * getUrlParam and the share panel, and trimText finishes the HTML and paragraph helpers. The
 * boolean checks accept null and treat it as empty or invalid instead of throwing.
 */
package com.tallalia.webview.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.webkit.WebView;

import com.tallalia.webview.widget.NewShareAlertDialog;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class StringUtils {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** Empty, blank or the text "null" (as JSON values often arrive). */
    public static boolean isNull(String s) {
        // isBlank runs first and returns for null, so trim is never called on null; "NULL" and "
        // null " count too.
        return isBlank(s) || "null".equalsIgnoreCase(s.trim());
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNumeric(String s) {
        // Only an optional minus and digits: "+5" and "1.5" fail, but "99999999999" passes even
        // though toInt gives 0 for it.
        return !isEmpty(s) && s.matches("-?\\d+");
    }

    public static int toInt(String s) {
        try {
            // Null, non-digit and out-of-range text all end in the catch and give 0, e.g. " 42 "
            // gives 42 and "12a" gives 0.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isUrl(String s) {
        return isHttpUrl(s);
    }

    public static boolean isValidUrl(String s) {
        return isHttpUrl(s) && Uri.parse(s.trim()).getHost() != null;
    }

    public static boolean isHttpUrl(String s) {
        if (isBlank(s)) {
            return false;
        }
        String l = s.trim().toLowerCase(Locale.ROOT);
        return l.startsWith("http://") || l.startsWith("https://");
    }

    /** A link on the app's own H5 server (same host as ServerConfig), which stays in the app. */
    public static boolean isInternalUrl(String url) {
        if (!isHttpUrl(url)) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        String own = Uri.parse(com.tallalia.webview.config.ServerConfig.getInstance().getBaseUrl()).getHost();
        // Only hosts are compared, ignoring case; scheme, port and path do not matter, and a
        // subdomain of the server host does not match.
        return host != null && own != null && host.equalsIgnoreCase(own);
    }

    /** A WebView title that is no real title: blank, or the page's address shown instead. */
    public static boolean isInvalidTitle(String title) {
        if (isBlank(title)) {
            return true;
        }
        String t = title.trim().toLowerCase(Locale.ROOT);
        // A title starting with "http", "file:" or "about:", or containing ".html" or ".htm?",
        // counts as an address. So does a single space-free token with "?" then "=", e.g.
        // "page?id=3", while "What is a?b=c" has spaces and stays valid.
        return t.startsWith("http") || t.startsWith("file:") || t.startsWith("about:")
                || t.contains(".html") || t.contains(".htm?") || t.matches("\\S*\\?\\S*=\\S*");
    }

    public static boolean isPlaceholder(String title) {
        return isInvalidTitle(title);
    }

    /** 6 to 16 characters, letters and digits both present. */
    public static boolean isValidPassword(String pwd) {
        // The lookaheads require a letter and a digit, and the 6 to 16 characters must be
        // printable ASCII without spaces, so "abc123" passes while "abcdef" and "abc 123" fail.
        return pwd != null && pwd.matches("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");
    }

    /** 12345 -> "1.2万", 123456789 -> "1.2亿", smaller counts unchanged. */
    public static String formatCount(float count) {
        // E.g. 99999 gives 9.9999, which "%.1f" rounds to "10.0", so the result is "10万".
        if (count >= 100000000f) {
            return trimZero(String.format(Locale.ROOT, "%.1f", count / 100000000f)) + "亿";
        }
        if (count >= 10000f) {
            return trimZero(String.format(Locale.ROOT, "%.1f", count / 10000f)) + "万";
        }
        // Below 10000 the count is rounded to a whole number, e.g. 12.6 gives "13".
        return String.valueOf(Math.round(count));
    }

    public static String formatCount(Float count) {
        // Null counts as 0.
        return formatCount(count == null ? 0f : count.floatValue());
    }

    public static String formatCount(int count) {
        // The int becomes a float, so large counts can shift, e.g. 99999999 becomes 100000000 and
        // gives "1亿".
        return formatCount((float) count);
    }

    private static String trimZero(String s) {
        // Strips only a trailing ".0", so "1.0" becomes "1" while "1.2" stays.
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** HTML of a title or abstract as plain, trimmed text. */
    public static String toPlainText(String html, Context context) {
        if (isEmpty(html)) {
            return "";
        }
        return trimText(Html.fromHtml(html).toString());
    }

    public static String formatTitle(String title, Context context) {
        return toPlainText(title, context);
    }

    public static String formatText(String text, Context context) {
        return toPlainText(text, context);
    }

    /** Trims spaces, full-width spaces and line breaks at both ends. */
    public static String trimText(String s) {
        if (s == null) {
            return "";
        }
        // Besides \s it strips the ideographic space U+3000 and the no-break space U+00A0 at
        // either end; spaces inside the text are kept.
        return s.replaceAll("^[\\s\\u3000\\u00a0]+|[\\s\\u3000\\u00a0]+$", "");
    }

    /** Non-blank lines of the text; a null separator splits at line breaks. */
    public static List<String> splitParagraphs(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (isEmpty(text)) {
            return list;
        }
        // A null separator splits on runs of line breaks; any other separator is quoted, so "."
        // splits at literal dots and not at every character. Blank pieces are dropped and the rest
        // are trimmed.
        for (String p : text.split(separator == null ? "[\\r\\n]+" : java.util.regex.Pattern.quote(separator))) {
            if (!isBlank(p)) {
                list.add(trimText(p));
            }
        }
        return list;
    }

    /** Query parameters of a URL (or of a bare "a=1&b=2" string), decoded. */
    @SuppressWarnings("unchecked")
    public static <V> HashMap<String, V> parseUrlParams(String url) {
        HashMap<String, V> map = new HashMap<>();
        if (isEmpty(url)) {
            return map;
        }
        int q = url.indexOf('?');
        // Without '?' the whole string is read as the query, so a bare "a=1&b=2" works.
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        // The fragment after '#' is not part of the query and is cut off.
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name, like "=5", are skipped; "a=" gives an empty
            // value.
            if (eq <= 0) {
                continue;
            }
            // Only values are decoded and names are kept as written; a repeated name keeps its
            // last value. Values are always Strings, whatever V the caller chose.
            map.put(pair.substring(0, eq), (V) decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            // Normalizing first keeps a stray '%' from making the decoder fail; the decoder also
            // turns '+' into a space. If decoding still fails, the raw text is returned.
            return URLDecoder.decode(normalize(s), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Escapes a '%' that starts no %XX sequence, so the URL can be decoded. */
    public static String normalize(String url) {
        // E.g. "50%off" becomes "50%25off", which decodes back to "50%off", while "%41" stays as a
        // valid escape.
        return url == null ? null : url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
    }

    /** The value of one parameter of a query string or URL. */
    public static String getUrlParam(String url, String name) {
        Object v = parseUrlParams(url).get(name);
        // A missing parameter gives "" rather than null.
        return v == null ? "" : v.toString();
    }

    public static String getParam(String url, String name) {
        return getUrlParam(url, name);
    }

    public static String extractParam(String url, String name) {
        return getUrlParam(url, name);
    }

    /** Opens the share panel for an "xkyapp://appShare?title=&content=&imageUrl=&url=" link of a page. */
    public static void handleAppShare(Context context, String url, WebView view) {
        share(context, url, view.getContext(), view.getUrl(), view.getTitle());
    }

    /**
     * Same as the overload above, for the other WebView class in the signature.
     */
    public static void handleAppShare(Context context, String url, com.tencent.smtt.sdk.WebView view) {
        share(context, url, view.getContext(), view.getUrl(), view.getTitle());
    }

    private static void share(Context context, String url, Context viewContext, String pageUrl, String pageTitle) {
        HashMap<String, String> p = parseUrlParams(url);
        // An Activity passed as context wins; otherwise the WebView's context is used, and
        // activity stays null when neither is an Activity.
        Context c = context instanceof Activity ? context : viewContext;
        Activity activity = c instanceof Activity ? (Activity) c : null;
        // Each field takes its first non-empty value: title then the page title, content then
        // desc, imageUrl then imgUrl, url then shareUrl then the page URL.
        new NewShareAlertDialog(c, "", activity, first(p.get("title"), pageTitle), first(p.get("content"), p.get("desc")),
                first(p.get("imageUrl"), p.get("imgUrl")), "0", "-1", "0", first(p.get("url"), p.get("shareUrl"), pageUrl),
                null, null, null).show();
    }

    private static String first(String... values) {
        for (String v : values) {
            if (!isEmpty(v)) {
                return v;
            }
        }
        // If every value is null or empty, the result is "".
        return "";
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /** SHA-256 of the UTF-8 text, lower-case hex. */
    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            // BigInteger drops leading zero bytes, so "%064x" pads the hex back to the full 64
            // characters.
            return String.format("%064x", new BigInteger(1, d));
        } catch (Exception e) {
            // SHA-256 and UTF-8 must be available on every Java platform, so this is reached in
            // practice when text is null.
            throw new IllegalStateException(e);
        }
    }

    public static String randomString(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn on its own from the 62 letters and digits; a length of 0 or
            // less gives "".
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** Items of newItems whose fileID is not yet in oldItems (the next page without repeats). */
    public static ArrayList<HashMap<String, String>> filterNewItems(ArrayList<HashMap<String, String>> oldItems,
                                                                    ArrayList<HashMap<String, String>> newItems, int lastId) {
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (newItems == null) {
            return result;
        }
        Set<String> seen = new HashSet<>();
        if (oldItems != null) {
            for (HashMap<String, String> m : oldItems) {
                // String.valueOf turns a missing fileID into "null", so all items without one
                // share that id and only the first is kept.
                seen.add(String.valueOf(m.get("fileID")));
            }
        }
        for (HashMap<String, String> m : newItems) {
            // add returns false for an id already seen, which drops repeats against the old list
            // and within the new one while keeping the order.
            if (seen.add(String.valueOf(m.get("fileID")))) {
                result.add(m);
            }
        }
        return result;
    }

    public static ArrayList<HashMap<String, String>> getNewItems(ArrayList<HashMap<String, String>> oldItems,
                                                                 ArrayList<HashMap<String, String>> newItems, int lastId) {
        return filterNewItems(oldItems, newItems, lastId);
    }
}
