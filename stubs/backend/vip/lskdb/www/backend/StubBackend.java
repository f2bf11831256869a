// Stand-in for the shop app's backend server (the real one can't be had here): one loopback
// HTTP endpoint (JDK com.sun.net.httpserver) that takes the app's JSON envelope
// {"header","params","signed"} and answers {"result":{"err","msg","ret"},"signed"}, signed
// as HttpBridge verifies it. Every api name the app sends works on in-memory state loaded from
// seed.json beside this file (State; handlers by area in AccountApis and ShopApis). Tests and the
// start command run it in their JVM through the static API below.
package vip.lskdb.www.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class StubBackend {
    public static final int DEFAULT_PORT = 18080;
    private static HttpServer server;
    private static State st;
    private static final Map<String, Api> APIS = new HashMap<>();
    private static final AtomicInteger requests = new AtomicInteger(), busy = new AtomicInteger();
    private static final List<String> apiLog = new ArrayList<>();

    interface Api {
        JsonElement run(Req r);
    }

    /** An answer with a non-empty err; ret is optional. */
    static final class Err extends RuntimeException {
        final String code;
        final String ret;

        Err(String code, String msg) {
            this(code, msg, "");
        }

        Err(String code, String msg, String ret) {
            super(msg);
            this.code = code;
            this.ret = ret;
        }
    }

    /** One request: its header, params and the user its token belongs to (null for a guest). */
    static final class Req {
        final State st;
        final JsonObject header, params;
        final State.User user;

        Req(State st, JsonObject header, JsonObject params, State.User user) {
            this.st = st;
            this.header = header;
            this.params = params;
            this.user = user;
        }

        String p(String key) {
            return State.s(params, key);
        }

        State.User login() {
            if (user == null) throw new Err("401", "请先登录");
            return user;
        }
    }

    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT);
    }

    /** Starts on 127.0.0.1:port with fresh state from the seed (no-op when already running). */
    public static synchronized void start(int port) throws IOException {
        if (server != null) return;
        if (APIS.isEmpty()) {
            AccountApis.register(APIS);
            ShopApis.register(APIS);
        }
        st = new State("http://127.0.0.1:" + port);
        apiLog.clear();
        // Test runs of other checkouts on this machine may hold the port for a while: wait for it.
        for (long end = System.currentTimeMillis() + 600000; server == null; ) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                try {
                    Thread.sleep(50 + (long) (Math.random() * 100));
                } catch (InterruptedException x) {
                    throw e;
                }
            }
        }
        server.createContext("/", StubBackend::exchange);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The last code sent "by SMS" to this mobile, as the phone would show it (null if none). */
    public static String lastSmsCode(String mobile) {
        synchronized (st) {
            return st.smsShown.get(mobile);
        }
    }

    /** Whether the user with this mobile holds a login token. */
    public static boolean loggedIn(String mobile) {
        synchronized (st) {
            return st.tokens.containsValue(st.users.get(mobile));
        }
    }

    /** The first path segment of the last api request, i.e. the env the app used ("online", "test"…). */
    public static String lastEnv() {
        return st == null ? null : st.lastEnv;
    }

    /** The orders of the user with this mobile, newest first, as order.user.detail shows them. */
    public static List<JsonObject> orders(String mobile) {
        synchronized (st) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.userOrders(st.users.get(mobile))) out.add(st.orderInfo(o));
            return out;
        }
    }

    /** An order the user placed earlier (cash on delivery), as order.user.submit makes it; returns its id. */
    public static String placeOrder(String mobile, String mchtId, String skuId, int num) {
        synchronized (st) {
            JsonObject req = State.o("pay_method", "onreceipt", "memo", "", "sku_list", java.util.Collections.singletonList(State.o("sku_id", skuId, "num", num)));
            return State.s(ShopApis.newOrder(st, st.users.get(mobile), "own", st.next(), mchtId, req), "order_id");
        }
    }

    /** The payment notification: the payment provider reports this order paid. */
    public static void markPaid(String orderId) {
        synchronized (st) {
            st.paid(st.orderById(orderId));
        }
    }

    /** What the merchant side does to an order: accept 22, pick 24/26, ship 30, deliver 36, refuse 912, ask to cancel 82, cancel 820, agree to the user's cancel 920. */
    public static void merchantSetsStatus(String orderId, String detailStatus) {
        synchronized (st) {
            st.move(st.orderById(orderId), detailStatus, "商家操作");
        }
    }

    /** The header of the last api request (null before any). */
    public static JsonObject lastHeader() {
        return st == null ? null : st.lastHeader;
    }

    /** The merchant's stock of a SKU changes (sold elsewhere, restocked). */
    public static void setInventory(String mchtId, String skuId, int inventory) {
        synchronized (st) {
            st.offer(mchtId, skuId).addProperty("inventory", "" + inventory);
        }
    }

    /** Operations hands the user with this mobile a red packet, usable for 30 days on online payments of at least minAmount. */
    public static void givePacket(String mobile, String amount, String minAmount) {
        synchronized (st) {
            st.users.get(mobile).packets.add(State.o("redPacket_id", st.next(), "amount", amount, "min_amount", minAmount, "desc", "满" + minAmount + "元可用",
                    "_end", State.now() + 30 * State.DAY, "_used", "", "_shown", false));
        }
    }

    /** The operator's review of a store authentication: "1" approved, "2" rejected. */
    public static void reviewStore(String mobile, String verifyStatus) {
        synchronized (st) {
            st.users.get(mobile).sundry.addProperty("verify_status", verifyStatus);
        }
    }

    /** Publishes a newer app version, which app.launched then offers as an upgrade. */
    public static void setLatestVersion(String version, int build, boolean force) {
        synchronized (st) {
            JsonObject v = st.seed.getAsJsonObject("app_version");
            v.addProperty("version", version);
            v.addProperty("build", "" + build);
            v.addProperty("is_force", force ? "1" : "0");
        }
    }

    /** The user's sessions end on the server (as when the login expires): their tokens are no longer known. */
    public static void expireSessions(String mobile) {
        synchronized (st) {
            st.tokens.values().removeAll(Collections.singleton(st.users.get(mobile)));
        }
    }

    /** The api names taken so far, oldest first. */
    public static List<String> apis() {
        synchronized (st) {
            return new ArrayList<>(apiLog);
        }
    }

    /** Requests taken so far, and those being answered now: tests wait until both stand still. */
    public static int requests() {
        return requests.get();
    }

    public static int busy() {
        return busy.get();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("stand-in backend on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void exchange(HttpExchange ex) throws IOException {
        requests.incrementAndGet();
        busy.incrementAndGet();
        try {
            serve(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/file/") || path.startsWith("/img/")) {
                out = st.image(path);
                type = path.startsWith("/file/") ? "image/jpeg" : "image/png";
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
            } else if (path.startsWith("/page/")) {
                out = page(path.substring("/page/".length())).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = answer(path, envelope(ex)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = ("{\"error\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The small web pages the app links to (about, agreement, invite, share); they talk to the app through its JS bridge. */
    private static String page(String name) {
        String title = name.equals("about") ? "关于我们" : name.equals("agreement") ? "用户协议" : name.equals("invite") ? "邀请好友开店" : "比价进货";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + "<button onclick=\"WebViewJavascriptBridge.callHandler('hqqBackToHome','')\">去首页比价</button><script>"
                + "document.addEventListener('WebViewJavascriptBridgeReady',function(){WebViewJavascriptBridge.registerHandler('hqqLoginChange',"
                + "function(d,reply){reply('ok')})})</script></body></html>";
    }

    /** The envelope from the POST body, or for a GET from the query (raw, or the JSON value of any parameter). */
    private static String envelope(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
        String query = ex.getRequestURI().getRawQuery();
        if (!body.isEmpty() || query == null) return body;
        for (String part : query.split("&")) {
            String v = URLDecoder.decode(part.substring(part.indexOf('=') + 1), "UTF-8").trim();
            if (v.startsWith("{")) return v;
        }
        return URLDecoder.decode(query, "UTF-8");
    }

    private static String answer(String path, String body) {
        JsonObject env = JsonParser.parseString(body).getAsJsonObject();
        JsonObject header = env.getAsJsonObject("header"), params = env.getAsJsonObject("params");
        if (params == null) params = new JsonObject();
        String api = State.s(header, "api"), uuid = State.s(header, "uuid");
        String err = "", msg = "", ret;
        synchronized (st) {
            apiLog.add(api);
            String[] seg = path.split("/");
            st.lastEnv = seg.length > 1 ? seg[1] : "";
            st.lastHeader = header;
            // The key the app holds once it has this answer: the device_id issued for its uuid, or the
            // uuid before that (app.reported's own answer is still signed with the key it was sent with).
            String issued = st.deviceIds.get(uuid), key = issued != null ? issued : uuid, sent = State.s(env, "signed");
            Map<String, String> signed = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : params.entrySet())
                if (!e.getValue().isJsonNull()) signed.put(e.getKey(), State.s(params, e.getKey()));
            if (!sign(signed, key).equals(sent) && !sign(signed, uuid).equals(sent)) System.out.println("stand-in backend: request signature mismatch on " + api);
            Api h = APIS.get(api);
            try {
                if (h == null) throw new Err("404", "未知接口 " + api);
                ret = h.run(new Req(st, header, params, st.byToken(State.s(header, "token")))).toString();
            } catch (Err e) {
                err = e.code;
                msg = e.getMessage();
                ret = e.ret;
            } catch (RuntimeException e) {
                e.printStackTrace();
                err = "500";
                msg = "服务器内部错误";
                ret = "";
            }
            JsonObject result = new JsonObject();
            result.addProperty("err", err);
            result.addProperty("msg", msg);
            result.addProperty("ret", ret);
            Map<String, String> fields = new TreeMap<>();
            fields.put("err", err);
            fields.put("msg", msg);
            if (!ret.isEmpty()) fields.put("ret", ret);
            JsonObject res = new JsonObject();
            res.add("result", result);
            res.addProperty("signed", sign(fields, key));
            return res.toString();
        }
    }

    /** The signature: HMAC-SHA1 over "POST&%2F&" + sorted k=enc(v) joined by "&", Base64 with padding. */
    static String sign(Map<String, String> sorted, String key) {
        StringBuilder base = new StringBuilder("POST&%2F&");
        try {
            for (Map.Entry<String, String> e : sorted.entrySet())
                base.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")
                        .replace("*", "%2A").replace("+", "%20").replace("%7E", "~")).append('&');
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.substring(0, base.length() - 1).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
