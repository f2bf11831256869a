package vip.lskdb.www.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import vip.lskdb.www.backend.StubBackend.Api;
import vip.lskdb.www.backend.StubBackend.Err;
import vip.lskdb.www.backend.StubBackend.Req;
import vip.lskdb.www.backend.State.User;

import static vip.lskdb.www.backend.State.d;
import static vip.lskdb.www.backend.State.m;
import static vip.lskdb.www.backend.State.n;
import static vip.lskdb.www.backend.State.now;
import static vip.lskdb.www.backend.State.o;
import static vip.lskdb.www.backend.State.page;
import static vip.lskdb.www.backend.State.s;
import static vip.lskdb.www.backend.State.time;

/** App lifecycle, account, store authentication, home and mine, messages, invitations, feedback and supplier binding. */
final class AccountApis {
    private static final Random RANDOM = new Random();

    static void register(Map<String, Api> a) {
        a.put("app.reported", AccountApis::reported);
        a.put("app.launched", AccountApis::launched);
        a.put("app.shutdown", r -> o());
        a.put("sms.captcha.sendcode", AccountApis::sendCode);
        a.put("auth.login", AccountApis::login);
        a.put("auth.boundWxUser", r -> {
            r.login().wxid = r.p("wxid");
            return loginAnswer(r.st, r.user, s(r.header, "token"));
        });
        a.put("auth.logout", r -> {
            r.st.tokens.remove(s(r.header, "token"));
            return o();
        });
        a.put("common.gps.toaddr", AccountApis::gpsToAddr);
        a.put("common.region.zones", r -> o("list", r.st.seed.get("zones")));
        a.put("user.address.add", AccountApis::addAddress);
        a.put("user.sundry.query", r -> {
            User u = r.login();
            return u.sundry != null ? u.sundry : o("verify_status", "-1", "mobile", u.mobile, "receiver_phone", u.mobile, "address", s(u.address, "text"));
        });
        a.put("common.file.upload", AccountApis::upload);
        a.put("user.sundry.add", AccountApis::addStore);
        a.put("app.home-page", AccountApis::homePage);
        a.put("app.compare-info", r -> compare(r.st, r.p("sku_id")));
        a.put("page.money", AccountApis::money);
        a.put("user.mine", AccountApis::mine);
        a.put("push.notification.messagelist", AccountApis::messages);
        a.put("user.sundry.get-score", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.st.seed.getAsJsonArray("score_tips")) list.add(o("id", list.size() + 1, "status", 1, "type", list.size() + 1, "totast", e.getAsString()));
            return o("list", list);
        });
        a.put("user.sundry.get-suggest-list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : r.st.seed.getAsJsonArray("suggest_types")) {
                JsonObject t = e.getAsJsonObject();
                list.add(o("id", t.get("id"), "content", s(t, "content"), "tips", s(t, "tips"), "status", 1, "type", 1));
            }
            return o("list", list);
        });
        a.put("user.sundry.save-suggest", AccountApis::saveSuggest);
        a.put("sundry.invite-page", AccountApis::invitePage);
        a.put("sundry.invite-sundry-pagination", r -> page(r.login().invites, r.p("page"), 10, 0));
        a.put("sundry.invite-store-info", r -> {
            User u = r.login();
            return o("shareUrl", r.st.img("qr" + u.uid + ".png"), "price", s(r.st.seed.getAsJsonObject("invite"), "reward"),
                    "storeName", u.sundry != null ? s(u.sundry, "sundry_name") : r.st.masked(u.mobile));
        });
        a.put("user.sundry.bindlist", AccountApis::bindList);
        a.put("user.sundry.carousel", AccountApis::carousel);
        a.put("user.sundry.save", AccountApis::saveBind);
        a.put("user.sundry.registerbound", AccountApis::registerBind);
        a.put("user.sundry.getbindinfo", r -> {
            for (JsonObject b : r.login().binds) if (s(b, "id").equals(r.p("id"))) return b;
            throw new Err("2006", "绑定记录不存在");
        });
        a.put("user.merchant", AccountApis::merchants);
    }

    // ---- lifecycle ----

    private static String uuid(Req r) {
        return s(r.header, "uuid").isEmpty() ? r.p("uuid") : s(r.header, "uuid");
    }

    private static JsonElement reported(Req r) {
        String id = r.st.deviceIds.get(uuid(r));
        if (id == null) r.st.deviceIds.put(uuid(r), id = "dev" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
        return o("device_id", id, "registered_id", r.p("registered_id"));
    }

    private static JsonElement launched(Req r) {
        User u = r.user;
        if (u == null && !s(r.header, "token").isEmpty()) throw new Err("402", "登录已失效，请重新登录");
        JsonObject v = r.st.seed.getAsJsonObject("app_version"), urls = r.st.seed.getAsJsonObject("urls");
        JsonObject res = o("message", o("unread_count", unread(r.st, u)), "cart", o("total", u == null ? 0 : u.cart("own").size()),
                "urls", o("agreement_url", r.st.base + s(urls, "agreement_url"), "aboutus_url", r.st.base + s(urls, "aboutus_url")),
                "is_bind", u != null || r.st.loggedDevices.contains(uuid(r)) ? 1 : 0);
        String build = s(r.header, "build");
        if (!build.isEmpty() && n(build) < n(s(v, "build")))
            res.add("upgrade", o("version", s(v, "version"), "is_force", s(v, "is_force"), "android_dlurl", r.st.base + s(v, "android_dlurl"), "change_log", s(v, "change_log")));
        return res;
    }

    // ---- account ----

    private static JsonElement sendCode(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Err("7001", "请输入正确的手机号");
        // "type" 1 = the register screen (2 login, 3 store authentication).
        if (r.p("type").equals("1") && r.st.users.containsKey(mobile)) throw new Err("7003", "该手机号已注册，请直接登录");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        r.st.sms.put(mobile, code);
        r.st.smsShown.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return o("sms_id", r.st.next(), "length", "4", "period", "60");
    }

    private static JsonElement login(Req r) {
        String mobile = r.p("username");
        if (r.p("password").isEmpty() || !r.p("password").equals(r.st.sms.get(mobile))) throw new Err("7002", "验证码错误，请重新输入");
        r.st.sms.remove(mobile);
        User u = r.st.users.get(mobile);
        if (u == null) u = r.st.user(mobile, now());
        r.st.tokens.values().removeAll(Collections.singleton(u));
        String token = UUID.randomUUID().toString().replace("-", "");
        r.st.tokens.put(token, u);
        r.st.loggedDevices.add(uuid(r));
        return loginAnswer(r.st, u, token);
    }

    private static JsonElement loginAnswer(State st, User u, String token) {
        return o("token", token, "user_status_type", u.address == null ? 0 : 1, "is_bind", 1, "cart", o("total", u.cart("own").size()),
                "userinfo", o("uid", u.uid, "mobile", u.mobile, "zone_id", u.zone, "zone_name", s(st.zone(u), "zone_name")));
    }

    private static JsonElement gpsToAddr(Req r) {
        double lat = d(r.p("lat")), lng = d(r.p("lng")), best = Double.MAX_VALUE;
        if (lat == 0 && lng == 0) throw new Err("1003", "定位失败，请手动选择地址");
        JsonObject near = null;
        for (JsonObject g : r.st.regions) {
            double dd = Math.pow(d(s(g, "lat")) - lat, 2) + Math.pow(d(s(g, "lng")) - lng, 2);
            if (dd < best) {
                best = dd;
                near = g;
            }
        }
        return near;
    }

    private static JsonElement addAddress(Req r) {
        User u = r.login();
        if (r.p("address").trim().isEmpty()) throw new Err("1001", "请填写详细地址");
        r.st.setAddress(u, r.st.region(r.p("area_id")), r.p("address").trim(), r.p("lat"), r.p("lng"));
        return o();
    }

    private static JsonElement upload(Req r) {
        r.login();
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(r.p("file"));
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        if (data.length == 0) throw new Err("1004", "图片上传失败，请重试");
        String id = r.st.next();
        r.st.files.put(id, data);
        return o("file_id", id, "url", r.st.file(id));
    }

    private static JsonElement addStore(Req r) {
        User u = r.login();
        String mobile = r.p("mobile"), door = r.p("img_url"), lic = r.p("biz_lic_img_url");
        if (r.p("title").isEmpty() || r.p("contact").isEmpty()) throw new Err("1005", "请填写门店名称和联系人");
        if (!mobile.matches("1\\d{10}")) throw new Err("7001", "请输入正确的手机号");
        if (!r.st.files.containsKey(door)) throw new Err("1006", "请上传门头照片");
        if (!r.st.files.containsKey(lic)) throw new Err("1007", "请上传营业执照");
        if (!mobile.equals(u.mobile) && !mobile.equals(s(u.sundry, "mobile"))) {
            if (r.p("captcha").isEmpty() || !r.p("captcha").equals(r.st.sms.get(mobile))) throw new Err("7002", "验证码错误，请重新输入");
            r.st.sms.remove(mobile);
        }
        u.sundry = o("sundry_id", u.sundry == null ? r.st.next() : s(u.sundry, "sundry_id"), "sundry_name", r.p("title"), "recv_name", r.p("contact"),
                "gender", r.p("gender"), "mobile", mobile, "receiver_phone", mobile, "address", s(u.address, "text"), "logo_img_id", door,
                "logo_img_url", r.st.file(door), "biz_lic_img_id", lic, "biz_lic_img_url", r.st.file(lic), "verify_status", "0", "message", "");
        return o("verifyStatus", 0);
    }

    // ---- home and mine ----

    private static JsonElement homePage(Req r) {
        State st = r.st;
        User u = r.user;
        List<JsonObject> items = new ArrayList<>(), compare = new ArrayList<>();
        for (String sku : st.skus.keySet()) {
            JsonObject stats = st.stats(sku);
            if (stats.get("mcht_num").getAsInt() == 0) continue;
            // The home list marks its lowest price as the home row reads it.
            stats.addProperty("price_text", "<font>" + s(stats, "min_price_text") + "</font>");
            items.add(o("sku_info", st.skuInfo(sku), "spu_info", st.spuInfo(s(st.skus.get(sku), "spu_id")), "stats_info", stats));
            if (stats.get("mcht_num").getAsInt() > 1) compare.add(o("sku_id", sku, "mcht_num", stats.get("mcht_num")));
        }
        // Widest price gap between merchants first: where comparing saves most.
        Collections.sort(items, (a, b) -> Double.compare(gap(b), gap(a)));
        JsonObject res = page(items, r.p("page"), 10, 1);
        res.add("low_price_product", res.remove("list"));
        List<JsonObject> banners = new ArrayList<>(), bounced = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("banners"))
            banners.add(o("img_url", st.img(s(e.getAsJsonObject(), "img")), "href", s(e.getAsJsonObject(), "href")));
        res.add("carousel_list", State.j(banners));
        res.add("city", o("zone_id", s(st.zone(u), "zone_id"), "zone_name", s(st.zone(u), "zone_name")));
        // A zone is open once some supplier platform delivers there.
        boolean open = false;
        for (JsonObject p : st.platforms.values()) open |= p.get("zones").toString().contains("\"" + s(st.zone(u), "zone_id") + "\"");
        res.addProperty("is_zone_open", open ? "1" : "0");
        res.add("parity_info", st.parity(u));
        res.add("recommend_list", State.j(Collections.emptyList()));
        if (!compare.isEmpty()) res.add("compare_info", o("compare_sku", compare(st, s(compare.get(0), "sku_id")), "sku_list", compare));
        if (u != null) {
            List<JsonObject> orders = st.userOrders(u);
            if (!orders.isEmpty()) {
                List<String> imgs = new ArrayList<>();
                for (JsonElement l : orders.get(0).getAsJsonArray("_lines")) imgs.add(st.img("sku" + s(l.getAsJsonObject(), "sku_id") + ".png"));
                res.add("last_order", o("order_id", s(orders.get(0), "order_id"), "total_num", s(orders.get(0), "total_num"),
                        "total_amount", s(orders.get(0), "amount"), "sku_img_list", imgs));
            }
            for (JsonObject p : u.packets)
                if (st.usable(p) && !p.get("_shown").getAsBoolean()) {
                    p.addProperty("_shown", true);
                    bounced.add(st.packet(p, null));
                }
            res.add("redpacket_bounced", o("is_bounced", bounced.isEmpty() ? "0" : "1", "list", bounced));
        }
        return res;
    }

    private static double gap(JsonObject item) {
        JsonObject stats = item.getAsJsonObject("stats_info");
        return d(s(stats, "max_price")) - d(s(stats, "min_price"));
    }

    static JsonObject compare(State st, String sku) {
        if (!st.skus.containsKey(sku)) throw new Err("2101", "商品不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : st.onSale(sku))
            if (list.size() < 3) list.add(o("mcht_id", s(f, "mcht_id"), "mcht_name", s(st.mchts.get(s(f, "mcht_id")), "name"), "price", "¥" + s(f, "price")));
        return o("sku_info", st.skuInfo(sku), "list", list);
    }

    private static JsonElement money(Req r) {
        JsonObject p = r.st.parity(r.user);
        return o("parity_info", o("savePrice", p.get("savePrice"), "hnNumber", r.st.users.size(), "losePrice", p.get("losePrice"),
                "purchasePrice", p.get("purchasePrice"), "purchaseSavePrice", p.get("purchaseSavePrice"), "merchantNumber", p.get("merchantNumber"),
                "merchantIconList", p.get("merchantIconList"), "type", r.user == null ? 0 : 1));
    }

    private static JsonElement mine(Req r) {
        State st = r.st;
        User u = r.user;
        List<JsonObject> orders = new ArrayList<>(), nav = new ArrayList<>(), ads = new ArrayList<>();
        String[] tabs = {"待付款", "unpaied", "待收货", "undelivered", "待评价", "uncomment"};
        for (int i = 0; i < tabs.length; i += 2) {
            int num = 0;
            for (JsonObject o : st.userOrders(u)) if (ShopApis.inTab(tabs[i + 1], s(o, "detail_status"))) num++;
            orders.add(o("title", tabs[i], "num", num, "href", "hqq://order/pagination?tab=" + tabs[i + 1]));
        }
        int packets = 0;
        if (u != null) for (JsonObject p : u.packets) if (st.usable(p)) packets++;
        String[] items = {"我的红包", packets + "个", "hqq://user/redpacket", "我的评价", "", "hqq://user/comments", "推荐有奖", "", "hqq://user/recommendstore",
                "门店认证", u == null ? "" : verifyText(u), "hqq://user/sundry/identity", "我的供应商", st.boundMchts(u).size() + "家", "hqq://user/merchant/pagination",
                "消息中心", "", "hqq://user/messagecenter", "给我们评分", "", "hqq://user/score", "设置", "", "hqq://user/setting"};
        for (int i = 0; i < items.length; i += 3)
            nav.add(o("lt", items[i], "lt_suffix", "", "rt", items[i + 1], "num", "", "dot", "0", "is_login", "1", "href", items[i + 2], "img_url", st.img("nav" + i / 3 + ".png")));
        for (JsonElement e : st.seed.getAsJsonArray("adverts"))
            ads.add(o("img_url", st.img(s(e.getAsJsonObject(), "img")), "type", s(e.getAsJsonObject(), "type"), "href", s(e.getAsJsonObject(), "href")));
        JsonObject res = o("order", orders, "nav", Collections.singletonList(nav), "advert_list", ads);
        if (u != null) {
            res.add("parity_info", st.parity(u));
            res.add("mine", o("head_img_url", s(u.sundry, "logo_img_url"), "mobile_encoded", st.masked(u.mobile), "sundry_name", s(u.sundry, "sundry_name"),
                    "verify_status", u.sundry == null ? "-1" : s(u.sundry, "verify_status"), "verify_status_text", verifyText(u)));
        }
        return res;
    }

    private static String verifyText(User u) {
        String vs = u.sundry == null ? "-1" : s(u.sundry, "verify_status");
        return vs.equals("0") ? "认证中" : vs.equals("1") ? "已认证" : vs.equals("2") ? "认证失败" : "未认证";
    }

    // ---- messages, feedback, invitations ----

    private static List<JsonObject> messageList(State st) {
        List<JsonObject> list = new ArrayList<>();
        int i = 0;
        for (JsonElement e : st.seed.getAsJsonArray("messages")) {
            JsonObject msg = e.getAsJsonObject();
            long t = st.t0 - msg.get("minutes_ago").getAsLong() * 60000;
            List<JsonObject> children = new ArrayList<>();
            for (JsonElement x : msg.getAsJsonArray("offers")) {
                JsonObject f = st.offer(x.getAsJsonArray().get(0).getAsString(), x.getAsJsonArray().get(1).getAsString()), k = st.skuInfo(s(f, "sku_id"));
                boolean out = n(s(f, "inventory")) <= 0;
                children.add(o("mcht_id", s(f, "mcht_id"), "mcht_name", s(st.mchts.get(s(f, "mcht_id")), "name"), "sku_id", s(k, "sku_id"), "spu_id", s(k, "spu_id"),
                        "sku_img_url", s(k, "img_url"), "sku_name", s(k, "name"), "sku_spec", s(k, "spec"), "sku_price", s(f, "price"),
                        "sku_price_text", "¥" + s(f, "price"), "sku_status", out ? "2" : "", "sku_status_text", out ? "已售罄" : ""));
            }
            list.add(o("message_id", ++i, "type", "1", "_t", t, "create_time_interval", t / 1000, "create_time_interval_android", t / 1000, "list", children));
        }
        return list;
    }

    static int unread(State st, User u) {
        int n = 0;
        if (u != null) for (JsonObject msg : messageList(st)) if (msg.get("_t").getAsLong() > u.msgRead) n++;
        return n;
    }

    private static JsonElement messages(Req r) {
        User u = r.login();
        List<JsonObject> list = messageList(r.st);
        for (JsonObject msg : list) msg.addProperty("status", msg.remove("_t").getAsLong() > u.msgRead ? "0" : "1");
        u.msgRead = now();
        return o("pagination", page(list, r.p("page"), 10, 1));
    }

    private static JsonElement saveSuggest(Req r) {
        User u = r.login();
        for (JsonElement e : r.st.seed.getAsJsonArray("suggest_types")) {
            JsonObject t = e.getAsJsonObject();
            if (!s(t, "id").equals(r.p("suggestId"))) continue;
            if (r.p("content").trim().isEmpty()) throw new Err("1008", "请填写内容");
            String at = time(now());
            return o("id", r.st.next(), "suggestId", r.p("suggestId"), "content", r.p("content"), "title", s(t, "content"), "status", "0",
                    "userId", u.uid, "createTime", at, "updateTime", at);
        }
        throw new Err("1010", "请选择反馈类型");
    }

    private static JsonElement invitePage(Req r) {
        User u = r.login();
        JsonObject inv = r.st.seed.getAsJsonObject("invite");
        double total = 0;
        for (JsonObject i : u.invites) if (s(i, "isReceive").equals("1")) total += d(s(i, "price"));
        return o("title", s(inv, "title"), "subtitle", s(inv, "subtitle"), "inviteBgimg", r.st.img(s(inv, "bg")), "inviteTotalAmount", m(total),
                "sharethumbnail", r.st.img(s(inv, "thumb")), "href", r.st.base + s(inv, "href") + "?uid=" + u.uid);
    }

    // ---- suppliers ----

    private static JsonElement bindList(Req r) {
        User u = r.login();
        List<JsonObject> list = new ArrayList<>();
        if (r.p("is_bind").equals("1")) {
            for (JsonObject b : u.binds)
                list.add(o("id", b.get("businessId"), "boundId", b.get("id"), "name", s(b, "name"), "icon", r.st.img("platform" + s(b, "businessId") + ".png"), "isShow", 1, "isRegiest", 1));
        } else {
            for (JsonObject p : r.st.platforms.values()) {
                if (bound(u, s(p, "id")) != null) continue;
                list.add(o("id", p.get("id"), "boundId", 0, "name", s(p, "name"), "icon", r.st.img("platform" + s(p, "id") + ".png"), "isShow", 1, "isRegiest", 1));
            }
        }
        return o("is_bind_list", list);
    }

    private static JsonObject bound(User u, String businessId) {
        for (JsonObject b : u.binds) if (!businessId.isEmpty() && !businessId.equals("0") && s(b, "businessId").equals(businessId)) return b;
        return null;
    }

    private static JsonElement carousel(Req r) {
        List<String> lines = new ArrayList<>();
        for (User x : r.st.users.values())
            for (JsonObject b : x.binds) lines.add(r.st.masked(x.mobile) + " 绑定了" + s(b, "name"));
        Collections.reverse(lines);
        lines.add(0, "已有" + r.st.users.size() + "家门店在这里比价进货");
        return o("carousel_text", lines.subList(0, Math.min(6, lines.size())));
    }

    private static void requireStore(User u) {
        if (u.sundry == null) throw new Err("2002", "请先完成门店认证");
        if (s(u.sundry, "verify_status").equals("2")) throw new Err("2004", "门店认证未通过，请重新认证");
    }

    private static JsonObject newBind(State st, User u, String businessId, String name, long type) {
        long at = now();
        JsonObject b = o("id", Long.parseLong(st.next()), "accountId", Long.parseLong(u.uid), "businessId", d(businessId) > 0 ? Long.parseLong(businessId) : 0,
                "isBound", 1, "type", type, "createTime", at, "updateTime", at, "name", name, "username", "", "password", "");
        u.binds.add(b);
        return b;
    }

    private static JsonElement saveBind(Req r) {
        User u = r.login();
        requireStore(u);
        if (r.p("username").isEmpty() || r.p("password").isEmpty()) throw new Err("2001", "请输入账号和密码");
        JsonObject b = null, p = r.st.platforms.get(r.p("businessId"));
        if (d(r.p("id")) > 0) {
            for (JsonObject x : u.binds) if (s(x, "id").equals(r.p("id"))) b = x;
            if (b == null) throw new Err("2006", "绑定记录不存在");
        } else if (bound(u, r.p("businessId")) != null) {
            throw new Err("2005", "该平台账号已绑定");
        } else {
            if (p == null && r.p("mcht_name").isEmpty()) throw new Err("2007", "请填写平台名称");
            b = newBind(r.st, u, r.p("businessId"), p != null ? s(p, "name") : r.p("mcht_name"), (long) d(r.p("type")));
        }
        b.addProperty("username", r.p("username"));
        b.addProperty("password", r.p("password"));
        b.addProperty("updateTime", now());
        return o("success_info", b);
    }

    private static JsonElement registerBind(Req r) {
        User u = r.login();
        requireStore(u);
        JsonObject p = r.st.platforms.get(r.p("businessId"));
        if (p == null) throw new Err("2007", "平台不存在");
        if (bound(u, r.p("businessId")) != null) throw new Err("2005", "该平台账号已绑定");
        if (!p.get("zones").toString().contains("\"" + u.zone + "\"")) throw new Err("2003", "已提交您的门店地址，平台开通后将通知您");
        JsonObject b = newBind(r.st, u, r.p("businessId"), s(p, "name"), 0);
        b.addProperty("username", u.mobile);
        b.addProperty("password", String.format("%06d", RANDOM.nextInt(1000000)));
        return o("success_info", b);
    }

    private static JsonElement merchants(Req r) {
        User u = r.login();
        State st = r.st;
        List<JsonObject> list = new ArrayList<>();
        // Page 1 starts at the top; a later page goes on after the last mcht_id shown, or by its number without one.
        boolean cursor = n(r.p("page")) > 1 && st.mchts.containsKey(r.p("mcht_id")), after = !cursor;
        for (String id : st.mchts.keySet()) {
            if (after) list.add(mineMerchant(st, u, id));
            after |= id.equals(r.p("mcht_id"));
        }
        JsonObject pg = page(list, cursor ? "1" : r.p("page"), 10, 1);
        pg.addProperty("total", st.mchts.size());
        pg.addProperty("page", r.p("page").isEmpty() ? "1" : r.p("page"));
        return o("pagination", pg);
    }

    private static JsonObject mineMerchant(State st, User u, String id) {
        JsonObject info = st.mchtInfo(id);
        List<JsonObject> cats = new ArrayList<>();
        for (JsonObject c : ShopApis.mchtCats(st, id, "0")) {
            int num = ShopApis.goods(st, null, "own", id, s(c, "cat_id"), "", "").size();
            cats.add(o("cat_id", s(c, "cat_id"), "mcht_id", id, "cat_name", s(c, "name"), "num", num, "created_at", time(st.t0)));
        }
        int orders = 0;
        for (JsonObject o : st.userOrders(u)) if (s(o, "mcht_id").equals(id)) orders++;
        JsonObject m = o("main_cat_list", cats, "order_num", orders);
        for (String k : new String[]{"mcht_id", "mobile", "name", "company_name", "contact", "logo_img_url", "pay_method_onreceipt", "pay_method_online",
                "rule_text", "arrived_text", "min_num", "min_amount", "rule_list"})
            m.add(k, info.get(k));
        return m;
    }
}
