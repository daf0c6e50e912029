// Stand-in for the app's HTTP backend: a small loopback server (JDK HttpServer + Gson) that keeps
// its state in memory (Store) and answers the paths the app posts to with
// {"c":0,"m":"...","d":...}. Route handlers live in the *Routes classes, one per area. The user
// is the one whose token (issued at login; sent as header, form field or the "token" cookie set
// at login) the request carries. Start: java -cp <classes>:<gson.jar> stubserver.StubServer [port]
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** One path's handler: returns the reply's "d" or throws Fail for a refused request. */
    interface Route {
        Object run(Req r) throws Fail;
    }

    /** A refused request: its code and message go into "c" and "m". */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Codes the app knows (TxServiceErrorUtil). */
    static final int NOT_LOGGED_IN = 10001, PARAM_ERROR = 10002, LOGIN_FAIL = 10004, HAVE_FAMILY = 10002,
            NOT_IN_FAMILY = 10023, UNKNOWN_PATH = 404;

    /** A parsed request: path (lower case), form fields, and the user its token names. */
    static final class Req {
        final String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Object> me;
        final String token;
        String message = "ok";
        /** A token to set as the "token" cookie (login), so a later request without one is known. */
        String cookie;

        Req(String path, String token, Map<String, Object> me) {
            this.path = path;
            this.token = token;
            this.me = me;
        }

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The logged-in user, or a refusal the app reads as an invalid token. */
        Map<String, Object> user() throws Fail {
            if (me == null) throw new Fail(NOT_LOGGED_IN, "登录已失效，请重新登录");
            return me;
        }

        String uid() throws Fail {
            return (String) user().get("user_id");
        }
    }

    final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final java.util.concurrent.ExecutorService pool = Executors.newFixedThreadPool(4);
    private final java.util.concurrent.ExecutorService signals = Executors.newSingleThreadExecutor();
    /** The app's system account (TxConstants.APP_SERVER_ID): server signals come from it. */
    static final String SYSTEM_USER = "2";

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.createContext("/files/", this::file);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        SocialRoutes.register(this);
        CommunityRoutes.register(this);
        MoneyRoutes.register(this);
        FamilyRoutes.register(this);
        FamilyChatRoutes.register(this);
        GiftRoutes.register(this);
        CallRoutes.register(this);
        SettingRoutes.register(this);
        MessageRoutes.register(this);
        MiscRoutes.register(this);
        EventRoutes.register(this);
        ImRelay.register(http, group -> {
            synchronized (store) {
                Map<String, Object> f = store.families.get(group);   // a family's IM group is its id
                return f == null ? new java.util.HashSet<>() : new java.util.HashSet<>(FamilyRoutes.members(f).keySet());
            }
        });
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        signals.shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stub server at " + s.url());
    }

    // ---- calls for tests (what an SMS, an operator or a payment would do outside the app) ----

    /** The last code sent by SMS to this phone (also written to the log), or null. */
    public String lastSmsCode(String phone) {
        return store.lastCode(phone);
    }

    /** A one-tap login token, as the carrier's service would give the app for this SIM number. */
    public String simLoginToken(String phone) {
        return store.simToken(phone);
    }

    /** The user id of the account on this phone, or null. */
    public String userIdOfPhone(String phone) {
        return store.phones.get(phone);
    }

    /** A test's own grant of paid coins (nothing in the app's paths does this). */
    public void grantCoins(String userId, int coins) {
        store.addCoins(userId, coins);
    }

    /** A test's own payment of an order the app created (its id is the reply's prepayid). */
    public void payOrder(String orderId) {
        synchronized (store) {
            MoneyRoutes.pay(store, orderId);
        }
    }

    /** The id of the last order this user created, or null. */
    public String lastOrderId(String userId) {
        synchronized (store) {
            String last = null;
            for (Map<String, Object> o : store.orders.values()) if (userId.equals(o.get("user_id"))) last = (String) o.get("order_id");
            return last;
        }
    }

    /** A test's own grant of VIP (nothing in the app's paths does this). */
    public void grantVip(String userId) {
        store.setVip(userId);
    }

    /** A test's own task-centre sign-ins on the given number of days before today (no app path dates one back). */
    public void signedInBefore(String userId, int days) {
        synchronized (store) {
            for (int i = 1; i <= days; i++) store.taskSigns.add(userId + ">" + java.time.LocalDate.now().minusDays(i));
        }
    }

    /** A test's review of what waits for one: "realname", "realperson", "cover" or "wechat" (pass or reject). */
    public void review(String userId, String what, boolean pass) {
        review(userId, what, pass, "");
    }

    /** The same, with the reviewer's reason, which the certification pages show. */
    public void review(String userId, String what, boolean pass, String reason) {
        synchronized (store) {
            SettingRoutes.review(store, userId, what, pass, reason);
        }
    }

    /** An organisation's (guild's) invitation to a user, as its operator sends one from outside the app; gives the message id. */
    public String inviteToOrganization(String userId, String organizationId, String name) {
        synchronized (store) {
            return MiscRoutes.organizationInvite(store, userId, organizationId, name);
        }
    }

    /** The IM sign issued to this user at login (for the IM relay to check), or null. */
    public String imSign(String userId) {
        return store.imSigns.get(userId);
    }

    // ---- plumbing ----

    void on(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /**
     * Sends a server signal ({"type","msg","data"}, as the app's IM listener reads them) to a user
     * as a one-to-one custom message from the system account, through the IM relay's own API.
     */
    public void signal(String to, String type, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("msg", "");
        m.put("data", data);
        String payload = java.util.Base64.getEncoder().encodeToString(gson.toJson(m).getBytes(StandardCharsets.UTF_8));
        signals.execute(() -> {
            relay("login", "{\"user\":\"" + SYSTEM_USER + "\"}");
            relay("send", gson.toJson(AccountRoutes.map("user", SYSTEM_USER, "to", to, "data", payload)));
        });
    }

    /** Sends a payload to an IM group (e.g. the public hall) from the system account. */
    void groupSignal(String group, String json) {
        String payload = java.util.Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        signals.execute(() -> {
            relay("login", "{\"user\":\"" + SYSTEM_USER + "\"}");
            relay("send", gson.toJson(AccountRoutes.map("user", SYSTEM_USER, "group", group, "data", payload)));
        });
    }

    private void relay(String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url() + "/im/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            readAll(c.getInputStream());
        } catch (IOException e) {
            System.out.println("[stub] signal failed: " + e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        Map<String, Object> reply = new LinkedHashMap<>();
        Req r = null;
        try {
            Map<String, String> form = new HashMap<>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), form);
            parseBody(ex, form);
            String token = findToken(ex, form);
            synchronized (store) {
                r = new Req(path, token, store.userOfToken(token));
                r.p.putAll(form);
                Route route = routes.get(path);
                if (route == null) throw new Fail(UNKNOWN_PATH, "unknown path");
                Object d = route.run(r);
                reply.put("c", 0);
                reply.put("m", r.message);
                reply.put("d", d);
            }
        } catch (Fail f) {
            reply.put("c", f.code);
            reply.put("m", f.getMessage());
            reply.put("d", null);
        } catch (RuntimeException e) {
            reply.put("c", PARAM_ERROR);
            reply.put("m", "server error: " + e);
            reply.put("d", null);
            e.printStackTrace();
        }
        int c = (Integer) reply.get("c");
        System.out.println("[stub] " + path + (r == null ? "" : " " + r.p.keySet()) + " -> c=" + c
                + (c == 0 ? "" : " " + reply.get("m")));
        if (r != null && r.cookie != null && c == 0) {
            ex.getResponseHeaders().add("Set-Cookie", "token=" + r.cookie + "; Path=/");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Uploaded files: PUT/POST stores the body under the path, GET gives it back. */
    private void file(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] b;
            synchronized (files) {
                b = files.get(key);
            }
            send(ex, b == null ? 404 : 200, "application/octet-stream", b == null ? new byte[0] : b);
        } else {
            byte[] b = readAll(ex.getRequestBody());
            synchronized (files) {
                files.put(key, b);
            }
            send(ex, 200, "text/plain", new byte[0]);
        }
    }

    /** Stores an uploaded part and gives the URL it is served at. */
    String saveFile(String name, byte[] data) {
        String key = "/files/uploads/" + store.random(12) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        synchronized (files) {
            files.put(key, data);
        }
        return url() + key;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The token from a header, a form field or the cookie set at login: the first one the store
     * knows (a form's "token" may be another kind of token), else the first one given.
     */
    private String findToken(HttpExchange ex, Map<String, String> form) {
        List<String> seen = new java.util.ArrayList<>();
        for (String h : new String[]{"token", "access_token", "Authorization", "user_token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) seen.add(v.replaceFirst("^Bearer\\s+", "").trim());
        }
        for (String k : new String[]{"access_token", "token", "user_token"}) seen.add(form.get(k));
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String line : cookies) {
                for (String c : line.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("token")) seen.add(kv[1]);
                }
            }
        }
        seen.removeIf(t -> t == null || t.trim().isEmpty());
        synchronized (store) {
            for (String t : seen) if (store.tokens.containsKey(t.trim())) return t.trim();
        }
        return seen.isEmpty() ? null : seen.get(0).trim();
    }

    private void parseBody(HttpExchange ex, Map<String, String> form) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || body.length == 0) return;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), form);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException | IllegalArgumentException ignored) {
            }
        }
    }

    /** Text parts become fields; a file part is stored and its field holds the file's URL. */
    private void parseMultipart(byte[] body, String boundary, Map<String, String> form) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
            form.put(name.group(1), file.find() ? saveFile(file.group(1), raw) : new String(raw, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
