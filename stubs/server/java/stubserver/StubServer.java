/*
 * Stand-in for the app's backend (the servers behind HttpServiceClientJava.URLRoot and
 * HttpServiceClientImg.URLRoot). A small HTTP server on this machine, built on the JDK's HttpServer
 * and Gson, that answers the endpoints the app calls from an in-memory state seeded from the JSON files
 * in stubs/server/data, and serves the app's plain pages kept there (pages/). Each *Api class registers
 * the endpoints of one part of the app.
 *
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubserver.StubServer
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class StubServer {
    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new Gson();

    /** One request: its method, its query and form parameters, and the auth-token header. */
    public static class Req {
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final String token;

        Req(String method, String token) {
            this.method = method;
            this.token = token;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int dflt) {
            String v = params.get(name);
            try {
                return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    public interface Handler {
        Object handle(Req req);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Files stored by the upload endpoints, and the placeholder images, by path under /files/. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The plain HTML pages of stubs/server/data, by the path they are served at. */
    private final Map<String, byte[]> pages = new ConcurrentHashMap<>();
    public final Store store;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // each exchange on its own thread: a connection that never sends a request holds up only itself
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        store = new Store(this);
        http.createContext("/", this::serve);
        AuthApi.register(this);
        CarApi.register(this);
        HomeApi.register(this);
        InfoApi.register(this);
        ForumApi.register(this);
        OrderApi.register(this);
        MineApi.register(this);
        // the user agreement, privacy policy and purchase agreement (base.T) and the help centre (MineActivity)
        page("aggr/us.html", "pages/us.html");
        page("aggr/ys.html", "pages/ys.html");
        page("aggr/bc.html", "pages/bc.html");
        page("dddc_manage/web/helpPage", "pages/help.html");
    }

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        LOG.info("stub server on " + s.url());
        return s;
    }

    /** The root the app's HttpServiceClientJava.URLRoot points at, ending in '/'. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Serves the HTML file of stubs/server/data at the path. */
    public void page(String path, String file) {
        try (InputStream in = StubServer.class.getResourceAsStream("/" + file)) {
            if (in == null) {
                throw new IllegalStateException("no page file " + file);
            }
            pages.put(path, readAll(in));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a file and answers the URL that serves it. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return url() + "files/" + name;
    }

    // ---- answers

    public static Map<String, Object> ok(Object data) {
        return answer(200, "成功", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return answer(code, msg, null);
    }

    private static Map<String, Object> answer(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** The page pageNum (from 1) of pageSize items. */
    public static <T> List<T> page(List<T> all, Req req) {
        int num = Math.max(1, req.getInt("pageNum", 1));
        int size = Math.max(1, req.getInt("pageSize", 10));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] f = files.get(path.substring(6));
                send(ex, f == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg", f == null ? new byte[0] : f);
                return;
            }
            if (pages.containsKey(path)) {
                send(ex, 200, "text/html;charset=utf-8", pages.get(path));
                return;
            }
            Req req = new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("auth-token"));
            parse(ex.getRequestURI().getRawQuery(), req.params);
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), req.params);
            }
            Handler h = routes.get(path);
            Object out;
            if (h == null) {
                send(ex, 404, "application/json", GSON.toJson(fail(404, "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) {
                out = h.handle(req);
            }
            String json = out instanceof JsonElement ? out.toString() : GSON.toJson(out);
            LOG.fine(ex.getRequestMethod() + " " + path + " " + req.params.keySet() + " -> " + json.length() + " bytes");
            send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    }
}
