package vip.lskdb.www.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The stand-in backend's in-memory state, loaded from seed.json, and the JSON views of it (keys = the app's bean fields). */
final class State {
    static final long DAY = 86400000L, PAY_SECONDS = 900, RECEIVE_DAYS = 7;
    static final List<String> CANCELLED = Arrays.asList("41", "910", "911", "912", "920", "922", "820", "821");
    static final Map<String, String> STATUS_TEXT = new HashMap<>();
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static {
        String[] t = {"10", "待付款", "20", "等待商家接单", "22", "商家已接单", "24", "商家拣货中", "26", "商家配货中", "30", "配送中",
                "36", "已送达", "40", "待评价", "50", "已评价", "54", "已评价", "41", "超时未支付，已取消", "910", "已取消", "911", "已拒收",
                "912", "商家未接单", "920", "商家同意取消", "922", "已取消", "92", "取消申请中", "82", "商家申请取消", "820", "商家已取消", "821", "已同意商家取消"};
        for (int i = 0; i < t.length; i += 2) STATUS_TEXT.put(t[i], t[i + 1]);
    }

    final String base;
    final long t0 = System.currentTimeMillis();
    final JsonObject seed;
    final Map<String, JsonObject> cats = new LinkedHashMap<>(), brands = new LinkedHashMap<>(), spus = new LinkedHashMap<>(),
            skus = new LinkedHashMap<>(), mchts = new LinkedHashMap<>(), platforms = new LinkedHashMap<>();
    final List<JsonObject> offers = new ArrayList<>(), orders = new ArrayList<>(), comments = new ArrayList<>(), regions = new ArrayList<>();
    final Map<String, String> deviceIds = new HashMap<>(), sms = new HashMap<>(), smsShown = new HashMap<>();
    final Set<String> loggedDevices = new HashSet<>();
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, JsonObject> receipts = new HashMap<>();
    volatile String lastEnv = "";
    volatile JsonObject lastHeader;
    private int seq = 1000;

    static final class User {
        String uid, mobile, zone, wxid = "";
        long created, msgRead;
        JsonObject address, sundry;
        final List<JsonObject> binds = new ArrayList<>(), packets = new ArrayList<>(), invites = new ArrayList<>();
        final Map<String, Map<String, Integer>> carts = new HashMap<>(), confirmed = new HashMap<>();

        /** One cart per tab ("own" or "best"): "mcht_id:sku_id" → quantity. */
        Map<String, Integer> cart(String tab) {
            Map<String, Integer> c = carts.get(tab(tab));
            if (c == null) carts.put(tab(tab), c = new LinkedHashMap<>());
            return c;
        }
    }

    State(String base) {
        this.base = base;
        seed = JsonParser.parseReader(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        index("categories", "cat_id", cats);
        index("brands", "brand_id", brands);
        index("merchants", "mcht_id", mchts);
        index("platforms", "id", platforms);
        for (JsonElement e : seed.getAsJsonArray("regions")) regions.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("offers")) offers.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("spus")) {
            JsonObject p = e.getAsJsonObject();
            spus.put(s(p, "spu_id"), p);
            Map<String, String> vals = new HashMap<>();
            for (JsonElement prop : p.getAsJsonArray("props"))
                for (JsonElement v : prop.getAsJsonObject().getAsJsonArray("list")) vals.put(s(v.getAsJsonObject(), "id"), s(v.getAsJsonObject(), "val"));
            for (JsonElement k : p.getAsJsonArray("skus")) {
                JsonObject sku = k.getAsJsonObject();
                StringBuilder spec = new StringBuilder();
                for (JsonElement id : sku.getAsJsonArray("props")) spec.append(spec.length() > 0 ? " " : "").append(vals.get(id.getAsString()));
                sku.addProperty("spu_id", s(p, "spu_id"));
                sku.addProperty("spec", spec.toString());
                skus.put(s(sku, "sku_id"), sku);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("merchant_comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("_t", t0 - c.get("days_ago").getAsLong() * DAY);
            c.addProperty("id", next());
            comments.add(c);
        }
        files.put("app.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject x = e.getAsJsonObject();
            User u = user(s(x, "mobile"), t0 - x.get("days_ago").getAsLong() * DAY);
            JsonObject reg = region(s(x, "region"));
            setAddress(u, reg, s(x, "address"), s(reg, "lat"), s(reg, "lng"));
            files.put("logo" + u.uid, PNG);
            files.put("lic" + u.uid, PNG);
            u.sundry = o("sundry_id", next(), "sundry_name", s(x, "store"), "recv_name", s(x, "contact"), "gender", "1", "mobile", u.mobile,
                    "receiver_phone", u.mobile, "address", s(u.address, "text"), "logo_img_id", "logo" + u.uid, "logo_img_url", file("logo" + u.uid),
                    "biz_lic_img_id", "lic" + u.uid, "biz_lic_img_url", file("lic" + u.uid), "verify_status", s(x, "verify_status"), "message", "");
            for (JsonElement b : x.getAsJsonArray("binds")) {
                JsonObject p = platforms.get(b.getAsString());
                u.binds.add(o("id", Long.parseLong(next()), "accountId", Long.parseLong(u.uid), "businessId", p.get("id"), "isBound", 1, "type", 0,
                        "createTime", u.created, "updateTime", u.created, "name", s(p, "name"), "username", u.mobile, "password", "******"));
            }
            for (JsonElement i : x.getAsJsonArray("invites")) {
                JsonObject inv = i.getAsJsonObject().deepCopy();
                inv.addProperty("id", next());
                inv.addProperty("createTime", time(u.created + DAY));
                inv.addProperty("originAccountId", u.uid);
                inv.addProperty("invitationAccountId", next());
                u.invites.add(inv);
            }
        }
    }

    private void index(String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(list)) into.put(s(e.getAsJsonObject(), key), e.getAsJsonObject());
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(j(x));
            return a;
        }
        return v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static int n(String v) {
        return (int) d(v);
    }

    static String m(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms));
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String tab(String t) {
        return "best".equals(t) ? "best" : "own";
    }

    /** One page of a list as the app's pagination beans hold it; pages count from first (1, or 0 for invites). */
    static JsonObject page(List<?> all, String page, int size, int first) {
        int p = page.isEmpty() ? first : n(page), from = Math.min(all.size(), Math.max(0, (p - first) * size));
        return o("total", all.size(), "page", p, "size", size, "list", all.subList(from, Math.min(all.size(), from + size)));
    }

    static boolean contains(String text, String keyword) {
        return keyword.isEmpty() || text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    String next() {
        return String.valueOf(++seq);
    }

    String img(String name) {
        return base + "/img/" + name;
    }

    String file(String id) {
        return base + "/file/" + id;
    }

    byte[] image(String path) {
        return path.startsWith("/img/") ? PNG : files.get(path.substring("/file/".length()));
    }

    // ---- users ----

    User byToken(String token) {
        return tokens.get(token);
    }

    User user(String mobile, long created) {
        User u = new User();
        u.uid = next();
        u.mobile = mobile;
        u.created = created;
        u.zone = s(zone(null), "zone_id");
        for (JsonElement e : seed.getAsJsonArray("red_packets")) {
            JsonObject p = e.getAsJsonObject();
            u.packets.add(o("redPacket_id", next(), "amount", s(p, "amount"), "min_amount", s(p, "min_amount"), "desc", s(p, "desc"),
                    "_end", created + p.get("days").getAsLong() * DAY, "_used", "", "_shown", false));
        }
        users.put(mobile, u);
        return u;
    }

    JsonObject zone(User u) {
        for (JsonElement e : seed.getAsJsonArray("zones"))
            if (u == null || s(e.getAsJsonObject(), "zone_id").equals(u.zone)) return e.getAsJsonObject();
        return seed.getAsJsonArray("zones").get(0).getAsJsonObject();
    }

    JsonObject region(String districtId) {
        for (JsonObject r : regions) if (s(r, "district_id").equals(districtId)) return r;
        return null;
    }

    void setAddress(User u, JsonObject reg, String address, String lat, String lng) {
        String text = reg == null ? address : (s(reg, "province").equals(s(reg, "city")) ? "" : s(reg, "province")) + s(reg, "city") + s(reg, "district") + address;
        u.address = o("addr_id", next(), "prov_id", s(reg, "province_id"), "city_id", s(reg, "city_id"), "area_id", s(reg, "district_id"),
                "address", address, "lat", lat, "lng", lng, "text", text);
        if (reg != null) u.zone = s(reg, "zone_id");
        if (u.sundry != null) u.sundry.addProperty("address", text);
    }

    String masked(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** The merchants behind the user's bound platform accounts. */
    Set<String> boundMchts(User u) {
        Set<String> out = new HashSet<>();
        if (u != null) for (JsonObject b : u.binds) {
            JsonObject p = platforms.get(s(b, "businessId"));
            if (p != null && !s(p, "mcht_id").isEmpty()) out.add(s(p, "mcht_id"));
        }
        return out;
    }

    // ---- catalogue views ----

    JsonObject skuInfo(String id) {
        JsonObject k = skus.get(id), p = spus.get(s(k, "spu_id"));
        return o("sku_id", id, "spu_id", s(p, "spu_id"), "name", s(p, "name"), "spec", s(k, "spec"), "cs_unit", s(k, "cs_unit"),
                "barcode", s(k, "barcode"), "img_url", img("sku" + id + ".png"));
    }

    JsonObject spuInfo(String id) {
        JsonObject p = spus.get(id);
        return o("spu_id", id, "name", s(p, "name"), "img_url", img("spu" + id + ".png"), "cat_id", s(p, "cat_id"), "brand_id", s(p, "brand_id"));
    }

    JsonObject offer(String mcht, String sku) {
        for (JsonObject f : offers) if (s(f, "mcht_id").equals(mcht) && s(f, "sku_id").equals(sku)) return f;
        return null;
    }

    /** The offers of a SKU that are in stock, cheapest first. */
    List<JsonObject> onSale(String sku) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : offers) if (s(f, "sku_id").equals(sku) && n(s(f, "inventory")) > 0) out.add(f);
        Collections.sort(out, (a, b) -> Double.compare(d(s(a, "price")), d(s(b, "price"))));
        return out;
    }

    static JsonObject tag(String text) {
        return o("text", text, "color", "#dd0b0b", "bgcolor", "#ffffff", "bdcolor", "#dd0b0b", "icon_key", "tag", "img_url", "");
    }

    JsonObject productInfo(JsonObject f) {
        String sku = s(f, "sku_id"), mcht = s(f, "mcht_id");
        JsonObject k = skus.get(sku), rate = rate(mcht);
        List<JsonObject> tags = new ArrayList<>();
        if (!s(f, "promotion_type").isEmpty()) tags.add(tag(promotionName(mcht, s(f, "promotion_type"))));
        List<JsonObject> sale = onSale(sku);
        if (sale.size() > 1 && sale.get(0) == f) tags.add(tag("最低价"));
        return o("id", mcht + "-" + sku, "sku_id", sku, "spu_id", s(k, "spu_id"), "mcht_id", mcht, "zone_id", s(zone(null), "zone_id"),
                "inventory", s(f, "inventory"), "price", s(f, "price"), "price_text", "¥" + s(f, "price"), "moq", s(f, "moq"), "step", s(f, "step"),
                "limit", s(f, "limit"), "cs_unit", s(k, "cs_unit"), "is_special", s(f, "promotion_type").isEmpty() ? "0" : "1", "is_show", "1",
                "is_shelved", "1", "is_deleted", "0", "cat_id", s(spus.get(s(k, "spu_id")), "cat_id"), "order_num", s(rate, "order_num"),
                "good_comment_rate", s(rate, "good_comment_rate"), "deliver_success_rate", s(rate, "deliver_success_rate"), "tag_list", tags);
    }

    String promotionName(String mcht, String type) {
        for (JsonElement e : mchts.get(mcht).getAsJsonArray("promotions"))
            if (s(e.getAsJsonObject(), "promotion_type").equals(type)) return s(e.getAsJsonObject(), "name");
        return type;
    }

    JsonObject stats(String sku) {
        List<JsonObject> fs = onSale(sku);
        double min = fs.isEmpty() ? 0 : d(s(fs.get(0), "price")), max = fs.isEmpty() ? 0 : d(s(fs.get(fs.size() - 1), "price"));
        int inv = 0;
        for (JsonObject f : fs) inv += n(s(f, "inventory"));
        String minText = fs.isEmpty() ? "暂无报价" : "¥" + m(min);
        return o("sku_id", sku, "zone_sku_id", sku, "mcht_num", fs.size(), "zone_mcht_num", fs.size(), "min_price", m(min), "zone_min_price", m(min),
                "max_price", m(max), "zone_max_price", m(max), "inventory", inv, "zone_inventory", inv, "min_price_text", minText,
                "price_text", fs.size() > 1 ? minText + "-¥" + m(max) : minText, "stats_text", fs.size() + "家供应商在售", "text_type", "1");
    }

    JsonObject rate(String mcht) {
        int all = 0, done = 0, refused = 0, rated = 0, good = 0;
        for (JsonObject o : orders)
            if (s(o, "mcht_id").equals(mcht)) {
                all++;
                String st = s(o, "detail_status");
                if (st.equals("40") || st.equals("50") || st.equals("54")) done++;
                if (st.equals("911")) refused++;
            }
        for (JsonObject c : comments)
            if (s(c, "mcht_id").equals(mcht)) {
                rated++;
                if (n(s(c, "product_score")) >= 4) good++;
            }
        return o("id", mcht, "mcht_id", mcht, "order_num", all, "good_comment_rate", rated == 0 ? 100 : good * 100 / rated,
                "deliver_success_rate", done + refused == 0 ? 100 : done * 100 / (done + refused), "updated_at", time(now()));
    }

    JsonObject mchtInfo(String id) {
        JsonObject m = mchts.get(id);
        double fee = d(s(m, "freight_fee"));
        List<JsonObject> notes = new ArrayList<>(), pays = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("notes")) notes.add(o("id", notes.size() + 1, "content", e.getAsString(), "accountId", id));
        if (s(m, "pay_method_online").equals("1")) pays.add(o("icon_key", "online", "text", "在线支付", "color", "#ccac6f", "bgcolor", "#ffffff", "bdcolor", "#ccac6f", "img_url", ""));
        if (s(m, "pay_method_onreceipt").equals("1")) pays.add(o("icon_key", "onreceipt", "text", "货到付款", "color", "#ccac6f", "bgcolor", "#ffffff", "bdcolor", "#ccac6f", "img_url", ""));
        String rule = "满" + s(m, "min_amount") + "元起送";
        return o("mcht_id", id, "name", s(m, "name"), "company_name", s(m, "company_name"), "contact", s(m, "contact"), "mobile", s(m, "mobile"),
                "logo_img_url", img("mcht" + id + ".png"), "status", "1", "appShowStatus", "1", "verifyStatus", "1", "min_amount", s(m, "min_amount"),
                "min_num", s(m, "min_num"), "freight_fee", m(fee), "freight_fee_text", fee > 0 ? "运费¥" + m(fee) : "免运费",
                "pay_method_online", s(m, "pay_method_online"), "pay_method_onreceipt", s(m, "pay_method_onreceipt"), "pay_method_list", pays,
                "rule_text", rule, "rule_text_new", rule, "rule_list", Collections.singletonList(tag(rule)), "arrived_text", s(m, "arrived_text"),
                "notes", notes, "rate_info", rate(id));
    }

    // ---- red packets ----

    boolean usable(JsonObject p) {
        return s(p, "_used").isEmpty() && p.get("_end").getAsLong() > now();
    }

    JsonObject packet(JsonObject p, String detail) {
        boolean used = !s(p, "_used").isEmpty();
        return o("redPacket_id", s(p, "redPacket_id"), "amount", s(p, "amount"), "amount_text", "¥" + s(p, "amount"), "desc", s(p, "desc"),
                "detail", detail == null ? s(p, "desc") : detail, "status", used ? "1" : usable(p) ? "0" : "2", "is_use", used ? "1" : "0", "type", "1",
                "end_time_text", "有效期至" + time(p.get("_end").getAsLong()).substring(0, 10));
    }

    // ---- orders ----

    JsonObject orderById(String id) {
        for (JsonObject o : orders) if (s(o, "order_id").equals(id)) return tick(o);
        throw new IllegalArgumentException("no order " + id);
    }

    List<JsonObject> userOrders(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) if (u != null && s(o, "uid").equals(u.uid)) out.add(0, tick(o));
        return out;
    }

    /** Time-driven moves: unpaid too long → 41; delivered and not confirmed in time → 40. */
    JsonObject tick(JsonObject o) {
        String st = s(o, "detail_status");
        if (st.equals("10") && now() > o.get("_t").getAsLong() + PAY_SECONDS * 1000) move(o, "41", "超时未支付，订单已取消");
        if (st.equals("36") && now() > o.get("_recv_by").getAsLong()) move(o, "40", "超时自动确认收货");
        return o;
    }

    void move(JsonObject o, String status, String desc) {
        String from = s(o, "detail_status");
        if (CANCELLED.contains(from)) throw new StubBackend.Err("3002", "订单已取消");
        o.addProperty("_prev", from);
        o.addProperty("detail_status", status);
        o.addProperty("status", status);
        o.addProperty("updated_at", time(now()));
        o.addProperty("_since", now());
        o.getAsJsonArray("_trace").add(o("status", status, "desc", desc, "t", now()));
        if (status.equals("36")) o.addProperty("_recv_by", now() + RECEIVE_DAYS * DAY);
        if (status.equals("912")) o.addProperty("mcht_cancel_text", desc);
        if (status.equals("82")) o.addProperty("mcht_refusal_text", desc);
        if (CANCELLED.contains(status)) {
            if (o.has("_paid")) o.addProperty("pay_refund_status", "1");
            for (JsonElement e : o.getAsJsonArray("_lines")) {
                JsonObject l = e.getAsJsonObject(), f = offer(s(o, "mcht_id"), s(l, "sku_id"));
                if (f != null) f.addProperty("inventory", n(s(f, "inventory")) + n(s(l, "num")));
            }
            for (User u : users.values())
                for (JsonObject p : u.packets) if (s(p, "_used").equals(s(o, "order_id"))) p.addProperty("_used", "");
        }
    }

    void paid(JsonObject o) {
        if (!s(o, "detail_status").equals("10")) return;
        o.addProperty("_paid", true);
        move(o, "20", "支付成功，等待商家接单");
    }

    JsonObject orderInfo(JsonObject o) {
        tick(o);
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue());
        String st = s(o, "detail_status");
        long since = o.get("_since").getAsLong();
        boolean accepted = Arrays.asList("22", "24", "26", "30").contains(st);
        String timer = st.equals("10") ? "" + Math.max(0, (o.get("_t").getAsLong() + PAY_SECONDS * 1000 - now()) / 1000) : "0";
        r.addProperty("status_text", STATUS_TEXT.get(st));
        r.addProperty("pay_method_text", s(o, "pay_method").equals("online") ? "在线支付" : "货到付款");
        r.addProperty("total_amount_text", "¥" + s(o, "total_amount"));
        r.addProperty("freight_amount_text", "¥" + s(o, "freight_amount"));
        r.addProperty("amount_text", "¥" + s(o, "amount"));
        r.addProperty("total_num_text", "共" + s(o, "total_num") + "件");
        r.addProperty("created_at_text", s(o, "created_at"));
        r.addProperty("is_cancel", st.equals("10") || st.equals("20") || accepted ? "1" : "0");
        r.addProperty("is_payable", st.equals("10") ? "1" : "0");
        r.addProperty("is_comment", st.equals("40") ? "1" : "0");
        r.addProperty("is_receipt", accepted || st.equals("36") ? "1" : "0");
        r.addProperty("is_user_revoke", accepted || st.equals("92") ? "0" : "1");
        r.addProperty("is_user_do_revoke", st.equals("92") ? "0" : "1");
        r.addProperty("is_call", "1");
        r.addProperty("timer", timer);
        r.addProperty("collect_time", st.equals("20") ? "" + (now() - since) / 1000 : "0");
        r.addProperty("mcht_recv_time", st.equals("36") ? "" + Math.max(1, (o.get("_recv_by").getAsLong() - now()) / 1000) : "0");
        r.addProperty("arrive_at", accepted ? s(mchts.get(s(o, "mcht_id")), "arrived_text") : "");
        r.add("order_status_info", o("title", STATUS_TEXT.get(st), "img_url", "", "is_show", "1", "is_show_footer", "1",
                "is_payable", r.get("is_payable"), "timer", timer));
        return r;
    }

    // ---- savings figures ----

    double saved(User u) {
        double save = 0;
        for (JsonObject o : userOrders(u)) if (!CANCELLED.contains(s(o, "detail_status"))) save += d(s(o, "_save"));
        return save;
    }

    /** HomeParityInfoBean for a user (type "1"), or the figures of all users for a guest (type "0"). */
    JsonObject parity(User u) {
        double buy = 0, save = 0, lose = 0, all = 0;
        int count = 0, pieces = 0, below = 0;
        for (JsonObject o : orders)
            if ((u == null || s(o, "uid").equals(u.uid)) && !CANCELLED.contains(s(o, "detail_status"))) {
                buy += d(s(o, "amount"));
                save += d(s(o, "_save"));
                lose += d(s(o, "_lose"));
                count++;
                pieces += n(s(o, "total_num"));
            }
        for (User x : users.values()) {
            double sx = saved(x);
            all += sx;
            if (u != null && x != u && sx < save) below++;
        }
        List<String> icons = new ArrayList<>();
        for (String mcht : boundMchts(u)) icons.add(img("mcht" + mcht + ".png"));
        int rank = users.size() > 1 ? below * 100 / (users.size() - 1) : 100;
        return o("city", s(zone(u), "zone_name"), "rank", rank, "registerDay", u == null ? 0 : (now() - u.created) / DAY + 1,
                "evaluate", rank >= 50 ? "进货很精明" : "还能再省", "purchasePrice", m(buy), "savePrice", m(save), "purchaseSavePrice", m(save),
                "losePrice", m(lose), "averageSavePrice", m(users.isEmpty() ? 0 : all / users.size()), "sundryNumber", users.size(),
                "type", u == null ? "0" : "1", "merchantNumber", icons.size(), "orderNumber", count, "productNumber", pieces, "merchantIconList", icons);
    }
}
