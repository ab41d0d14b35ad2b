// Stand-in for the maker's news servers (every host the app names): one in-process HTTP/HTTPS server on a loopback address.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Started once per JVM by {@link #ensureStarted()}: HTTP on port 80 and HTTPS on port 443 of the address that the
 * first line of the hosts file (system property jdk.net.hosts.file) maps to. All hosts share one handler.
 */
public final class StubServer implements HttpHandler {
    private static final String RUNNING = "stub.server.running";
    private static Api api;

    private StubServer() {
    }

    public static synchronized void ensureStarted() {
        // Robolectric loads this class once per sandbox: the JVM-wide mark is a system property
        if (System.getProperty(RUNNING) != null) {
            return;
        }
        String hosts = need("jdk.net.hosts.file");
        String keystore = need("stub.server.keystore");
        File data = new File(System.getProperty("stub.server.data", "stubs/server/data"));
        if (!data.isDirectory()) {
            throw new IllegalStateException("stub server: no data folder " + data.getAbsolutePath() + " (set -Dstub.server.data)");
        }
        try {
            InetAddress address = InetAddress.getByName(firstAddress(new File(hosts)));
            api = new Api(new Data(data));
            final HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            final HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
            ThreadFactory daemons = new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }
            };
            StubServer handler = new StubServer();
            for (HttpServer s : new HttpServer[]{http, https}) {
                s.createContext("/", handler);
                s.setExecutor(Executors.newCachedThreadPool(daemons));
            }
            // the servers' dispatcher threads inherit daemon status from the thread that starts them
            Thread starter = daemons.newThread(new Runnable() {
                @Override
                public void run() {
                    http.start();
                    https.start();
                }
            });
            starter.start();
            starter.join();
            System.setProperty(RUNNING, address.getHostAddress());
        } catch (Exception e) {
            throw new IllegalStateException("stub server: cannot start: " + e, e);
        }
    }

    private static String need(String property) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            throw new IllegalStateException("stub server: system property " + property + " is not set");
        }
        return value;
    }

    private static String firstAddress(File hosts) throws IOException {
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            String t = line.replaceAll("#.*", "").trim();
            if (!t.isEmpty()) {
                return t.split("\\s+")[0];
            }
        }
        throw new IOException("no address in " + hosts);
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, "changeit".toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            Object out = api.serve(r);
            int status = 200;
            if (out == null) {
                status = 404;
                out = Api.refusal("no such endpoint: " + r.path);
                System.err.println("stub server: 404 " + r.method + " " + r.host + r.path);
            }
            byte[] body;
            String type;
            if (out instanceof byte[]) {
                body = (byte[]) out;
                type = r.path.endsWith(".png") ? "image/png" : r.path.endsWith(".zip") ? "application/zip" : "application/octet-stream";
            } else if (out instanceof JsonElement) {
                body = out.toString().getBytes(StandardCharsets.UTF_8);
                type = "application/json;charset=UTF-8";
            } else {
                String s = out.toString();
                body = s.getBytes(StandardCharsets.UTF_8);
                type = s.startsWith("<") ? "text/html;charset=UTF-8" : "application/javascript;charset=UTF-8";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** One request: host, path, headers, and the query and form fields merged (form wins). */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final byte[] body;
        final Map<String, String> params = new HashMap<String, String>();
        private final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            // paths like "//global/..." and "/api//x" come from joined literals
            path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            body = buf.toByteArray();
            parse(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equals(method) && type != null && type.contains("x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (pair.isEmpty() || eq == 0) {
                    continue;
                }
                params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }

        /** A field as the client's string concatenation sees it: missing is "null". */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "null" : v;
        }

        String p(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        String header(String name) {
            List<String> v = ex.getRequestHeaders().get(name);
            return v == null || v.isEmpty() ? "null" : v.get(0);
        }

        /** tenant+nonce+timeStamp+version+appVersion, from the headers the signed calls send. */
        String base() {
            return header("tenant") + header("nonce") + header("timestamp") + header("version") + header("appVersion");
        }

        /** deviceID+source. */
        String tail() {
            return p("deviceID") + p("source");
        }
    }
}
