package vip.lskdb.www.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import vip.lskdb.www.backend.StubBackend.Api;
import vip.lskdb.www.backend.StubBackend.Err;
import vip.lskdb.www.backend.StubBackend.Req;
import vip.lskdb.www.backend.State.User;

import static vip.lskdb.www.backend.State.contains;
import static vip.lskdb.www.backend.State.d;
import static vip.lskdb.www.backend.State.m;
import static vip.lskdb.www.backend.State.n;
import static vip.lskdb.www.backend.State.now;
import static vip.lskdb.www.backend.State.o;
import static vip.lskdb.www.backend.State.page;
import static vip.lskdb.www.backend.State.s;
import static vip.lskdb.www.backend.State.tab;
import static vip.lskdb.www.backend.State.time;

/** Catalogue, search, product, merchant shop, cart, checkout, red packets, orders, comments and payment. */
final class ShopApis {
    static void register(Map<String, Api> a) {
        a.put("product.category.query", ShopApis::category);
        a.put("product.search.keyword", r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : r.st.seed.getAsJsonArray("hot_words")) hot.add(o("id", hot.size() + 1, "type", "keyword", "name", e.getAsString()));
            return o("hot", hot);
        });
        a.put("product.search.suggest", r -> suggest(r.st, null, r.p("keyword")));
        a.put("product.search.do", ShopApis::search);
        a.put("product.standard.detail", ShopApis::detail);
        a.put("product.merchant.sku-mcht-pagination", r -> o("mcht_pagination", providers(r.st, r.user, r.p("sku_id"), r.p("page"))));
        a.put("merchant.shop", ShopApis::shop);
        a.put("merchant.cart", r -> o("cart_list", cartList(r.st, r.user, r.p("tab"), r.p("mcht_id"))));
        a.put("merchant.shop.sku-pagination", ShopApis::shopCategory);
        a.put("product.merchant.mcht-sku-pagination", r -> o("selected", r.p("cat_id"), "pagination",
                page(goods(r.st, r.user, r.p("tab"), mcht(r), r.p("cat_id"), r.p("promotion_type"), ""), r.p("page"), 10, 1)));
        a.put("comment.order.pagination", ShopApis::merchantComments);
        a.put("merchant.search.suggest", r -> suggest(r.st, mcht(r), r.p("keyword")));
        a.put("merchant.search.do", r -> o("selected", "", "pagination",
                page(goods(r.st, r.user, "own", mcht(r), "", "", r.p("keyword")), r.p("page"), 10, 1)));
        a.put("shoppingcart.info", ShopApis::cartInfo);
        a.put("shoppingcart.num", ShopApis::cartNum);
        a.put("shoppingcart.del", r -> cartDel(r, r.p("tab")));
        a.put("shoppingcart.delerror", r -> cartDel(r, "own"));
        a.put("shoppingcart.confirm", ShopApis::confirm);
        a.put("shoppingcart.add-product-order", ShopApis::buyAgain);
        a.put("order.user.getpacketinfo", r -> packetInfo(r.st, r.login(), onlineAmount(r.p("mcht_json"))));
        a.put("order.user.getpacketlist", ShopApis::packetList);
        a.put("order.user.mineredpacketlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : r.login().packets) if (r.st.usable(p)) list.add(r.st.packet(p, null));
            return o("list", list);
        });
        a.put("order.user.getpacketinvalidlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : r.login().packets) if (!r.st.usable(p)) list.add(r.st.packet(p, null));
            return o("pagination", page(list, r.p("page"), 10, 1));
        });
        a.put("order.user.submit", ShopApis::submit);
        a.put("order.user.pagination", ShopApis::orderList);
        a.put("order.user.detail", ShopApis::orderDetail);
        a.put("order.cancel.reasons", r -> o("cancel_reasons", r.st.seed.get("cancel_reasons")));
        a.put("order.user.cancel-order", r -> {
            JsonObject o = order(r);
            String st = s(o, "detail_status");
            if (!Arrays.asList("10", "20", "22", "24", "26", "30").contains(st)) throw new Err("3003", "当前订单状态不能取消");
            o.addProperty("user_cancel_text", r.p("reason"));
            r.st.move(o, st.equals("10") || st.equals("20") ? "910" : "92", "用户取消订单：" + r.p("reason"));
            return o("detail_status", s(o, "detail_status"));
        });
        a.put("order.user.refused", r -> act(r, "36", "911", "用户拒收：" + r.p("reason"), "detail_status"));
        a.put("order.user.agreed-to-cancel", r -> act(r, "82", "821", "用户同意商家取消订单", "text"));
        a.put("order.user.revocation", r -> {
            JsonObject o = order(r);
            return act(r, "92", s(o, "_prev"), "用户撤销取消申请", "text");
        });
        a.put("order.user.receipt", r -> {
            JsonObject o = order(r);
            if (!Arrays.asList("22", "24", "26", "30", "36").contains(s(o, "detail_status"))) throw new Err("3003", "当前订单状态不能确认收货");
            r.st.move(o, "40", "用户确认收货");
            return o();
        });
        a.put("order.user.postpone", r -> {
            JsonObject o = order(r);
            if (!s(o, "detail_status").equals("36") || o.has("_postponed")) throw new Err("3004", "每个订单只能延长一次收货时间");
            o.addProperty("_postponed", true);
            o.addProperty("_recv_by", o.get("_recv_by").getAsLong() + 3 * State.DAY);
            o.getAsJsonArray("_trace").add(o("status", "36", "desc", "用户延长收货时间3天", "t", now()));
            return o();
        });
        a.put("order.user.complaint", r -> {
            JsonObject o = order(r);
            if (r.p("content").trim().isEmpty()) throw new Err("1008", "请填写内容");
            o.addProperty("is_complaint", "1");
            o.getAsJsonArray("_trace").add(o("status", s(o, "detail_status"), "desc", "用户投诉：" + r.p("content"), "t", now()));
            return o();
        });
        a.put("order.user.status", r -> {
            JsonObject o = order(r);
            return o("list", Collections.singletonList(o("uid", s(o, "uid"), "order_id", s(o, "order_id"), "status", s(o, "status"), "detail_status", s(o, "detail_status"))));
        });
        a.put("order.status.record-list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : order(r).getAsJsonArray("_trace")) {
                JsonObject t = e.getAsJsonObject();
                list.add(0, o("status_desc", s(t, "desc"), "date_time", time(t.get("t").getAsLong()), "icon_grey", r.st.img("trace_grey.png"), "icon_light", r.st.img("trace_light.png")));
            }
            return o("list", list);
        });
        a.put("order.user.comment", ShopApis::comment);
        a.put("comment.user.pagination", ShopApis::userComments);
        a.put("order.user.prepay", ShopApis::prepay);
        a.put("order.user.pay", ShopApis::pay);
        a.put("order.user.pay-receipt", ShopApis::payReceipt);
    }

    private static JsonArray json(String text) {
        return text.isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    private static JsonObject cat(JsonObject c) {
        return o("cat_id", s(c, "cat_id"), "name", s(c, "name"), "parent_id", s(c, "parent_id"), "img_url", "");
    }

    // ---- catalogue ----

    private static JsonElement category(Req r) {
        State st = r.st;
        List<JsonObject> tops = new ArrayList<>(), subs = new ArrayList<>(), brands = new ArrayList<>();
        for (JsonObject c : st.cats.values()) if (s(c, "parent_id").equals("0")) tops.add(cat(c));
        String id = st.cats.containsKey(r.p("cat_id")) ? r.p("cat_id") : s(tops.get(0), "cat_id");
        for (JsonObject c : st.cats.values()) if (s(c, "parent_id").equals(id)) subs.add(cat(c));
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject p : st.spus.values()) if (inCat(st, s(p, "cat_id"), id)) ids.add(s(p, "brand_id"));
        for (String b : ids) brands.add(o("brand_id", b, "name", s(st.brands.get(b), "name"), "img_url", st.img("brand" + b + ".png")));
        return o("cat_list", tops, "sub_list", subs, "brand_list", brands);
    }

    /** Whether a category is the given one or one of its children. */
    static boolean inCat(State st, String catId, String parent) {
        return catId.equals(parent) || s(st.cats.get(catId), "parent_id").equals(parent);
    }

    private static String words(State st, JsonObject sku) {
        JsonObject p = st.spus.get(s(sku, "spu_id")), c = st.cats.get(s(p, "cat_id"));
        return s(p, "name") + " " + s(sku, "spec") + " " + s(st.brands.get(s(p, "brand_id")), "name") + " " + s(c, "name") + " " + s(st.cats.get(s(c, "parent_id")), "name");
    }

    private static JsonElement suggest(State st, String mcht, String keyword) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject f : st.offers) {
            JsonObject p = st.spus.get(s(st.skus.get(s(f, "sku_id")), "spu_id"));
            if ((mcht == null || s(f, "mcht_id").equals(mcht)) && !keyword.isEmpty() && contains(words(st, st.skus.get(s(f, "sku_id"))), keyword)) names.add(s(p, "name"));
        }
        if (mcht == null) for (JsonObject b : st.brands.values()) if (!keyword.isEmpty() && contains(s(b, "name"), keyword)) names.add(s(b, "name"));
        List<JsonObject> list = new ArrayList<>();
        for (String name : names) list.add(o("id", list.size() + 1, "type", "keyword", "name", name));
        return o("list", list);
    }

    private static JsonElement search(Req r) {
        State st = r.st;
        JsonObject filter = r.p("filter").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("filter")).getAsJsonObject();
        Set<String> cats = ids(filter, "cat_ids"), brands = ids(filter, "brand_ids");
        Map<String, String> catOptions = new LinkedHashMap<>(), brandOptions = new LinkedHashMap<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject k : st.skus.values()) {
            JsonObject p = st.spus.get(s(k, "spu_id"));
            JsonObject stats = st.stats(s(k, "sku_id"));
            if (stats.get("mcht_num").getAsInt() == 0 || !contains(s(k, "barcode"), r.p("barcode").trim()) || !contains(words(st, k), r.p("keyword").trim())) continue;
            catOptions.put(s(p, "cat_id"), s(st.cats.get(s(p, "cat_id")), "name"));
            brandOptions.put(s(p, "brand_id"), s(st.brands.get(s(p, "brand_id")), "name"));
            if (!cats.isEmpty() && !cats.contains(s(p, "cat_id")) && !cats.contains(s(st.cats.get(s(p, "cat_id")), "parent_id"))) continue;
            if (!brands.isEmpty() && !brands.contains(s(p, "brand_id"))) continue;
            items.add(o("sku_info", st.skuInfo(s(k, "sku_id")), "spu_info", st.spuInfo(s(p, "spu_id")), "stats_info", stats));
        }
        return o("filter", Arrays.asList(filterGroup("分类", "cat_ids", catOptions, cats), filterGroup("品牌", "brand_ids", brandOptions, brands)),
                "pagination", page(items, r.p("page"), 3, 1));
    }

    private static Set<String> ids(JsonObject filter, String field) {
        Set<String> out = new LinkedHashSet<>();
        if (filter.has(field)) for (JsonElement e : filter.getAsJsonArray(field)) out.add(e.getAsString());
        return out;
    }

    private static JsonObject filterGroup(String title, String field, Map<String, String> options, Set<String> chosen) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : options.entrySet())
            list.add(o("id", e.getKey(), "name", e.getValue(), "selected", chosen.contains(e.getKey()) ? "1" : "0"));
        return o("title", title, "field", field, "list", list);
    }

    private static JsonElement detail(Req r) {
        State st = r.st;
        JsonObject sku = st.skus.get(r.p("sku_id")), spu = st.spus.get(sku != null ? s(sku, "spu_id") : r.p("spu_id"));
        if (spu == null) throw new Err("2101", "商品不存在");
        if (sku == null) sku = spu.getAsJsonArray("skus").get(0).getAsJsonObject();
        String selected = key(sku);
        List<JsonObject> props = new ArrayList<>();
        for (JsonElement e : spu.getAsJsonArray("props")) {
            List<JsonObject> vals = new ArrayList<>();
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("list"))
                vals.add(o("id", s(v.getAsJsonObject(), "id"), "val", s(v.getAsJsonObject(), "val"), "selected", sku.get("props").toString().contains("\"" + s(v.getAsJsonObject(), "id") + "\"") ? 1 : 0));
            props.add(o("name", s(e.getAsJsonObject(), "name"), "list", vals));
        }
        JsonObject map = new JsonObject();
        for (JsonElement e : spu.getAsJsonArray("skus")) map.add(key(e.getAsJsonObject()), st.skuInfo(s(e.getAsJsonObject(), "sku_id")));
        User u = r.user;
        return o("spu_info", st.spuInfo(s(spu, "spu_id")), "sundry_verify_status", u == null || u.sundry == null ? "-1" : s(u.sundry, "verify_status"),
                "prop_list", props, "sku_map", map, "selected", selected, "standar", s(sku, "spec"), "mcht_pagination", providers(st, u, s(sku, "sku_id"), "1"));
    }

    /** The sku_map key: the SKU's property value ids, sorted and joined by ";". */
    private static String key(JsonObject sku) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : sku.getAsJsonArray("props")) ids.add(e.getAsString());
        Collections.sort(ids);
        return String.join(";", ids);
    }

    /** The merchants selling a SKU, cheapest first: the user's bound suppliers ("inner") before the others ("outer"). */
    private static JsonObject providers(State st, User u, String sku, String page) {
        if (!st.skus.containsKey(sku)) throw new Err("2101", "商品不存在");
        Set<String> bound = st.boundMchts(u);
        List<JsonObject> all = new ArrayList<>(), inner = new ArrayList<>(), outer = new ArrayList<>();
        for (JsonObject f : st.offers) if (s(f, "sku_id").equals(sku)) all.add(f);
        Collections.sort(all, (a, b) -> bound.contains(s(a, "mcht_id")) != bound.contains(s(b, "mcht_id")) ? (bound.contains(s(a, "mcht_id")) ? -1 : 1)
                : Double.compare(d(s(a, "price")), d(s(b, "price"))));
        int innerCount = 0;
        for (JsonObject f : all) if (bound.contains(s(f, "mcht_id"))) innerCount++;
        JsonObject pg = page(all, page, 10, 1);
        for (JsonElement e : pg.remove("list").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            (bound.contains(s(f, "mcht_id")) ? inner : outer).add(o("mcht_info", st.mchtInfo(s(f, "mcht_id")), "mcht_sku_info", st.productInfo(f),
                    "num", u == null ? 0 : num(u.cart("own"), s(f, "mcht_id"), sku)));
        }
        pg.add("inner", State.j(inner));
        pg.add("outer", State.j(outer));
        pg.addProperty("total_text", "您的" + innerCount + "家供应商在售");
        pg.addProperty("outer_text", "以下" + (all.size() - innerCount) + "家不是您的供应商");
        return pg;
    }

    // ---- merchant shop ----

    private static String mcht(Req r) {
        if (!r.st.mchts.containsKey(r.p("mcht_id"))) throw new Err("2201", "店铺不存在");
        return r.p("mcht_id");
    }

    /** The merchant's categories under a parent ("0" = top level), from the goods it sells. */
    static List<JsonObject> mchtCats(State st, String mcht, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.cats.values()) {
            if (!s(c, "parent_id").equals(parent)) continue;
            for (JsonObject f : st.offers)
                if (s(f, "mcht_id").equals(mcht) && inCat(st, s(st.spus.get(s(st.skus.get(s(f, "sku_id")), "spu_id")), "cat_id"), s(c, "cat_id"))) {
                    out.add(o("cat_id", s(c, "cat_id"), "name", s(c, "name"), "parent_id", parent, "sort", out.size() + 1, "status", "1",
                            "promotion_type", "", "is_show_img", "0", "img_url", "", "path", parent + "," + s(c, "cat_id")));
                    break;
                }
        }
        return out;
    }

    /** The goods of a merchant (SpcSkuBean) in a category and/or promotion matching a keyword, with the user's cart quantity. */
    static List<JsonObject> goods(State st, User u, String tab, String mcht, String catId, String promotion, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.offers) {
            JsonObject k = st.skus.get(s(f, "sku_id"));
            String cat = s(st.spus.get(s(k, "spu_id")), "cat_id");
            if (!s(f, "mcht_id").equals(mcht) || !promotion.isEmpty() && !promotion.equals(s(f, "promotion_type"))
                    || !catId.isEmpty() && !inCat(st, cat, catId) || !contains(words(st, k), keyword)) continue;
            out.add(spcSku(st, f, u == null ? 0 : num(u.cart(tab), mcht, s(f, "sku_id"))));
        }
        return out;
    }

    private static JsonObject spcSku(State st, JsonObject f, int num) {
        String sku = s(f, "sku_id");
        JsonObject stats = st.stats(sku);
        return o("mcht_sku_info", st.productInfo(f), "stats_info", stats, "sku_info", st.skuInfo(sku), "spu_info", st.spuInfo(s(st.skus.get(sku), "spu_id")),
                "num", num, "selected", "1", "min_price", s(stats, "min_price"), "reason_text", n(s(f, "inventory")) > 0 ? "" : "已售罄");
    }

    private static JsonElement shop(Req r) {
        State st = r.st;
        String id = mcht(r);
        List<JsonObject> promos = new ArrayList<>(), cats = mchtCats(st, id, "0");
        for (JsonElement e : st.mchts.get(id).getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (!goods(st, null, "own", id, "", s(p, "promotion_type"), "").isEmpty())
                promos.add(o("cat_id", s(p, "cat_id"), "name", s(p, "name"), "parent_id", "0", "promotion_type", s(p, "promotion_type"), "status", "1", "is_show_img", "0"));
        }
        JsonObject first = !promos.isEmpty() ? promos.get(0) : cats.get(0);
        List<JsonObject> all = goods(st, r.user, r.p("tab"), id, "", "", "");
        return o("mcht_info", st.mchtInfo(id), "cat_list", cats, "promotion_list", promos, "cart_list", cartList(st, r.user, r.p("tab"), id),
                "selected", "", "sku_num", all.size(), "promotion_type", s(first, "promotion_type"),
                "pagination", page(goods(st, r.user, r.p("tab"), id, s(first, "promotion_type").isEmpty() ? s(first, "cat_id") : "", s(first, "promotion_type"), ""), "1", 10, 1));
    }

    private static JsonElement shopCategory(Req r) {
        State st = r.st;
        String id = mcht(r), promo = r.p("promotion_type");
        List<JsonObject> children = promo.isEmpty() ? mchtCats(st, id, r.p("cat_id")) : new ArrayList<JsonObject>();
        String selected = children.isEmpty() ? "" : s(children.get(0), "cat_id");
        return o("cat_id", r.p("cat_id"), "selected", selected, "cat_list", children,
                "pagination", page(goods(st, r.user, r.p("tab"), id, promo.isEmpty() ? (selected.isEmpty() ? r.p("cat_id") : selected) : "", promo, ""), "1", 10, 1));
    }

    private static JsonElement merchantComments(Req r) {
        State st = r.st;
        String id = mcht(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (!s(c, "mcht_id").equals(id)) continue;
            String at = time(c.get("_t").getAsLong());
            list.add(0, o("id", s(c, "id"), "comment_id", s(c, "id"), "order_id", s(c, "order_id"), "mcht_id", id, "uid", s(c, "uid"), "user_name", s(c, "user_name"),
                    "sundry_name", s(c, "sundry_name"), "head_img_url", st.img("head.png"), "logo_img_url", st.img("head.png"), "product_score", s(c, "product_score"),
                    "service_score", s(c, "service_score"), "is_system", "0", "created_at", at, "updated_at", at,
                    "comments", o("id", s(c, "id"), "comment_id", s(c, "id"), "content", s(c, "content"), "is_reply", "0", "created_at", at),
                    "reply_comments", s(c, "reply").isEmpty() ? null : o("content", s(c, "reply"), "is_reply", "1", "created_at", at)));
        }
        return page(list, r.p("page"), r.p("size").isEmpty() ? 10 : n(r.p("size")), 1);
    }

    // ---- cart ----

    static int num(Map<String, Integer> cart, String mcht, String sku) {
        Integer n = cart.get(mcht + ":" + sku);
        return n == null ? 0 : n;
    }

    private static List<JsonObject> cartList(State st, User u, String tab, String mcht) {
        List<JsonObject> out = new ArrayList<>();
        if (u != null) for (Map.Entry<String, Integer> e : u.cart(tab).entrySet()) {
            String[] k = e.getKey().split(":");
            if (k[0].equals(mcht)) out.add(o("sku_id", k[1], "mcht_id", mcht, "price", s(st.offer(mcht, k[1]), "price"), "num", e.getValue()));
        }
        return out;
    }

    /** The "best" cart is the "own" cart with each SKU moved to its cheapest merchant in stock; rebuilt whenever "own" changes. */
    private static void ownChanged(State st, User u) {
        Map<String, Integer> best = u.cart("best"), bySku = new LinkedHashMap<>();
        Map<String, String> firstMcht = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : u.cart("own").entrySet()) {
            String[] k = e.getKey().split(":");
            bySku.merge(k[1], e.getValue(), Integer::sum);
            firstMcht.putIfAbsent(k[1], k[0]);
        }
        best.clear();
        for (Map.Entry<String, Integer> e : bySku.entrySet()) {
            List<JsonObject> sale = st.onSale(e.getKey());
            best.merge((sale.isEmpty() ? firstMcht.get(e.getKey()) : s(sale.get(0), "mcht_id")) + ":" + e.getKey(), e.getValue(), Integer::sum);
        }
    }

    private static double freight(State st, String mcht) {
        return d(s(st.mchts.get(mcht), "freight_fee"));
    }

    /** Cart lines grouped by merchant as SpcMchtBean; with invalid = true the lines no longer in stock (SpcSkuBean). */
    private static List<JsonObject> groups(State st, Map<String, Integer> cart, boolean invalid) {
        Map<String, List<JsonObject>> by = new LinkedHashMap<>();
        Map<String, Double> sums = new TreeMap<>();
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            String[] k = e.getKey().split(":");
            JsonObject f = st.offer(k[0], k[1]);
            if (invalid != n(s(f, "inventory")) <= 0) continue;
            if (invalid) {
                out.add(spcSku(st, f, e.getValue()));
                continue;
            }
            if (!by.containsKey(k[0])) by.put(k[0], new ArrayList<JsonObject>());
            by.get(k[0]).add(spcSku(st, f, e.getValue()));
            sums.merge(k[0], d(s(f, "price")) * e.getValue(), Double::sum);
        }
        for (Map.Entry<String, List<JsonObject>> e : by.entrySet())
            out.add(o("mcht_info", st.mchtInfo(e.getKey()), "sku_list", e.getValue(), "amount", m(sums.get(e.getKey())), "amount_text", "¥" + m(sums.get(e.getKey())), "selected", "1"));
        return out;
    }

    private static double sum(State st, Map<String, Integer> cart, boolean withFreight) {
        double total = 0;
        Set<String> mchts = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : cart.entrySet()) {
            String[] k = e.getKey().split(":");
            JsonObject f = st.offer(k[0], k[1]);
            if (n(s(f, "inventory")) <= 0) continue;
            total += d(s(f, "price")) * e.getValue();
            mchts.add(k[0]);
        }
        if (withFreight) for (String mcht : mchts) total += freight(st, mcht);
        return total;
    }

    private static JsonElement cartInfo(Req r) {
        State st = r.st;
        User u = r.login();
        String tab = tab(r.p("tab"));
        Map<String, Integer> cart = u.cart(tab), own = u.cart("own"), best = u.cart("best");
        List<JsonObject> tabs = new ArrayList<>();
        if (!own.isEmpty() || !best.isEmpty()) {
            tabs.add(o("tab", "own", "selected", tab.equals("own") ? "1" : "0", "amount", m(sum(st, own, false)), "memo", "自选供应商 ¥" + m(sum(st, own, false))));
            tabs.add(o("tab", "best", "selected", tab.equals("best") ? "1" : "0", "amount", m(sum(st, best, false)), "memo", "最低价组合 ¥" + m(sum(st, best, false))));
        }
        double freight = sum(st, cart, true) - sum(st, cart, false);
        return o("total", own.size(), "amount", m(sum(st, cart, false)), "amount_text", "¥" + m(sum(st, cart, false)), "freight_amount", m(freight),
                "freight_amount_text", "¥" + m(freight), "tabs", tabs, "mcht_list", groups(st, cart, false), "ex_list", tab.equals("own") ? groups(st, cart, true) : new ArrayList<JsonObject>(),
                "min_products", o("mcht_product", groups(st, best, false), "total_price", m(sum(st, best, false))));
    }

    private static JsonElement cartNum(Req r) {
        User u = r.login();
        String tab = tab(r.p("tab")), mcht = r.p("mcht_id"), sku = r.p("sku_id");
        JsonObject f = r.st.offer(mcht, sku);
        if (f == null) throw new Err("4001", "商品已下架");
        int inventory = n(s(f, "inventory")), limit = n(s(f, "limit")), step = Math.max(1, n(s(f, "step")));
        int max = Math.min(inventory, limit) / step * step, num = Math.max(0, n(r.p("num")));
        String msg = "";
        if (num > max) {
            num = max;
            msg = inventory <= 0 ? "商品已售罄" : inventory < limit ? "库存仅剩" + inventory + s(r.st.skus.get(sku), "cs_unit") : "每单限购" + limit + s(r.st.skus.get(sku), "cs_unit");
        }
        if (num == 0) u.cart(tab).remove(mcht + ":" + sku);
        else u.cart(tab).put(mcht + ":" + sku, num);
        if (tab.equals("own")) ownChanged(r.st, u);
        return o("total", u.cart("own").size(), "sku_total", num, "num_msg", msg, "sku_id", sku);
    }

    private static JsonElement cartDel(Req r, String tab) {
        User u = r.login();
        for (JsonElement e : json(r.p("sku_json")))
            u.cart(tab).remove(s(e.getAsJsonObject(), "mcht_id") + ":" + s(e.getAsJsonObject(), "sku_id"));
        if (tab(tab).equals("own")) ownChanged(r.st, u);
        return o("total", u.cart("own").size());
    }

    private static JsonElement buyAgain(Req r) {
        JsonObject o = order(r);
        User u = r.user;
        int added = 0;
        for (JsonElement e : o.getAsJsonArray("_lines")) {
            JsonObject l = e.getAsJsonObject(), f = r.st.offer(s(o, "mcht_id"), s(l, "sku_id"));
            int room = Math.min(n(s(f, "inventory")), n(s(f, "limit"))) - num(u.cart("own"), s(o, "mcht_id"), s(l, "sku_id"));
            if (room <= 0) continue;
            u.cart("own").merge(s(o, "mcht_id") + ":" + s(l, "sku_id"), Math.min(room, n(s(l, "num"))), Integer::sum);
            added++;
        }
        if (added == 0) throw new Err("4004", "订单中的商品已售罄");
        ownChanged(r.st, u);
        return o();
    }

    // ---- checkout ----

    private static boolean hasStore(User u) {
        return u.sundry != null && Arrays.asList("0", "1").contains(s(u.sundry, "verify_status"));
    }

    private static List<JsonObject> payMethods(State st, String mcht) {
        JsonObject m = st.mchts.get(mcht);
        boolean online = s(m, "pay_method_online").equals("1"), cod = s(m, "pay_method_onreceipt").equals("1");
        return Arrays.asList(o("type", "online", "text", "在线支付", "is_recommend", "1", "selected", online ? "1" : "0", "is_enabled", online ? "1" : "0", "desc", ""),
                o("type", "onreceipt", "text", "货到付款", "is_recommend", "0", "selected", online || !cod ? "0" : "1", "is_enabled", cod ? "1" : "0", "desc", cod ? "" : "该商家不支持货到付款"));
    }

    private static JsonElement confirm(Req r) {
        State st = r.st;
        User u = r.login();
        String tab = tab(r.p("tab"));
        JsonObject sel = JsonParser.parseString(r.p("sku_json")).getAsJsonObject();
        Map<String, Integer> confirmed = new LinkedHashMap<>();
        List<JsonObject> mchts = new ArrayList<>();
        double amount = 0, online = 0, cod = 0;
        for (Map.Entry<String, JsonElement> e : sel.entrySet()) {
            String mcht = e.getKey();
            List<JsonObject> lines = new ArrayList<>();
            double sum = 0;
            int pieces = 0;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                String sku = s(x.getAsJsonObject(), "sku_id");
                int num = n(s(x.getAsJsonObject(), "num"));
                JsonObject f = st.offer(mcht, sku);
                if (num <= 0 || num(u.cart(tab), mcht, sku) != num) throw new Err("4002", "购物车已变化，请刷新后重新结算");
                if (n(s(f, "inventory")) < num) throw new Err("4003", s(st.skuInfo(sku), "name") + "库存不足");
                confirmed.put(mcht + ":" + sku, num);
                lines.add(o("mcht_sku_info", st.productInfo(f), "spu_info", st.spuInfo(s(st.skus.get(sku), "spu_id")), "sku_info", st.skuInfo(sku), "num", num));
                sum += d(s(f, "price")) * num;
                pieces += num;
            }
            if (lines.isEmpty()) continue;
            JsonObject m = st.mchts.get(mcht);
            if (sum < d(s(m, "min_amount")) || pieces < n(s(m, "min_num")))
                throw new Err("4005", s(m, "name") + "满" + s(m, "min_amount") + "元且满" + s(m, "min_num") + "件起送");
            double fee = freight(st, mcht);
            List<JsonObject> pays = payMethods(st, mcht);
            if (s(pays.get(0), "selected").equals("1")) online += sum + fee;
            else cod += sum + fee;
            amount += sum + fee;
            mchts.add(o("mcht_info", st.mchtInfo(mcht), "num", pieces, "num_text", "共" + pieces + "件", "amount", m(sum), "amount_text", "¥" + m(sum),
                    "freight_amount", m(fee), "freight_amount_text", fee > 0 ? "¥" + m(fee) : "免运费", "pay_method_list", pays, "sku_list", lines, "memo", ""));
        }
        if (mchts.isEmpty()) throw new Err("4002", "请选择要结算的商品");
        u.confirmed.put(tab, confirmed);
        int usable = 0;
        for (JsonObject p : u.packets) if (st.usable(p)) usable++;
        JsonObject packets = packetInfo(st, u, online);
        packets.addProperty("is_open", usable > 0 ? "1" : "0");
        return o("addr_info", u.address == null ? null : o("addr_id", s(u.address, "addr_id")), "mcht_list", mchts, "amount", m(amount), "amount_text", "¥" + m(amount),
                "online_amount", m(online), "online_amount_text", "¥" + m(online), "onreceipt_amount", m(cod), "onreceipt_amount_text", "¥" + m(cod),
                "has_sundry", hasStore(u) ? "1" : "0", "is_submit", "1", "redpacket_info", packets,
                "sundry_info", u.sundry != null ? u.sundry : o("address", s(u.address, "text"), "verify_status", "-1"));
    }

    /** What the merchants of a checkout pay online (goods + freight), from mcht_json [{mcht_id, mcht_amount, mcht_freight_amount, pay_method}]. */
    private static double onlineAmount(String mchtJson) {
        double online = 0;
        for (JsonElement e : json(mchtJson))
            if (s(e.getAsJsonObject(), "pay_method").equals("online"))
                online += d(s(e.getAsJsonObject(), "mcht_amount")) + d(s(e.getAsJsonObject(), "mcht_freight_amount"));
        return online;
    }

    private static JsonObject packetInfo(State st, User u, double online) {
        int count = 0;
        for (JsonObject p : u.packets) if (st.usable(p) && d(s(p, "min_amount")) <= online) count++;
        return o("title", "红包", "count", count, "count_text", count > 0 ? count + "个可用" : "暂无可用红包", "is_open", "1");
    }

    private static JsonElement packetList(Req r) {
        User u = r.login();
        double online = onlineAmount(r.p("mcht_json"));
        List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject p : u.packets) {
            if (!r.st.usable(p)) continue;
            if (d(s(p, "min_amount")) <= online) in.add(r.st.packet(p, null));
            else out.add(r.st.packet(p, "在线支付满" + s(p, "min_amount") + "元可用"));
        }
        return o("in_text", "可用红包(" + in.size() + ")", "in_list", in, "out_text", "不可用红包(" + out.size() + ")", "out_list", out);
    }

    private static JsonElement submit(Req r) {
        State st = r.st;
        User u = r.login();
        if (!hasStore(u)) throw new Err("111", "门店未认证，暂不能下单");
        String tab = tab(r.p("tab"));
        Map<String, Integer> confirmed = u.confirmed.get(tab);
        if (confirmed == null) throw new Err("501", "订单信息已过期，请返回购物车重新结算");
        JsonObject req = JsonParser.parseString(r.p("sku_json")).getAsJsonObject();
        double total = 0, online = 0;
        int lines = 0;
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            String mcht = e.getKey(), pay = s(e.getValue().getAsJsonObject(), "pay_method");
            if (!st.mchts.containsKey(mcht) || !s(st.mchts.get(mcht), pay.equals("online") ? "pay_method_online" : "pay_method_onreceipt").equals("1"))
                throw new Err("501", "支付方式不可用，请重新选择");
            double sum = freight(st, mcht);
            for (JsonElement x : e.getValue().getAsJsonObject().getAsJsonArray("sku_list")) {
                String sku = s(x.getAsJsonObject(), "sku_id");
                int num = n(s(x.getAsJsonObject(), "num"));
                JsonObject f = st.offer(mcht, sku);
                Integer c = confirmed.get(mcht + ":" + sku);
                if (c == null || c != num) throw new Err("501", "订单信息有变化，请返回购物车重新结算");
                if (n(s(f, "inventory")) < num) throw new Err("502", s(st.skuInfo(sku), "name") + "库存不足，请返回购物车修改");
                sum += d(s(f, "price")) * num;
                lines++;
            }
            total += sum;
            if (pay.equals("online")) online += sum;
        }
        if (lines == 0 || Math.abs(total - d(r.p("amount"))) > 0.005) throw new Err("501", "商品价格有变化，请返回购物车重新结算");
        JsonObject packet = null;
        for (JsonElement id : json(r.p("redpacket_ids")))
            for (JsonObject p : u.packets)
                if (s(p, "redPacket_id").equals(id.getAsString())) {
                    if (!st.usable(p) || d(s(p, "min_amount")) > online) throw new Err("501", "所选红包不可用");
                    packet = p;
                }
        String main = st.next();
        List<String> ids = new ArrayList<>();
        JsonObject discounted = null;
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            JsonObject o = newOrder(st, u, tab, main, e.getKey(), e.getValue().getAsJsonObject());
            ids.add(s(o, "order_id"));
            if (s(o, "pay_method").equals("online") && (discounted == null || d(s(o, "amount")) > d(s(discounted, "amount")))) discounted = o;
        }
        if (packet != null && discounted != null) {
            double cut = Math.min(d(s(packet, "amount")), d(s(discounted, "amount")));
            discounted.addProperty("coupon_amount", m(cut));
            discounted.addProperty("amount", m(d(s(discounted, "amount")) - cut));
            packet.addProperty("_used", s(discounted, "order_id"));
        }
        u.confirmed.remove(tab);
        ownChanged(st, u);
        return o("order_ids", String.join(",", ids), "total", u.cart("own").size());
    }

    static JsonObject newOrder(State st, User u, String tab, String main, String mcht, JsonObject req) {
        long t = now();
        double goods = 0, save = 0, lose = 0, fee = freight(st, mcht);
        int pieces = 0;
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement x : req.getAsJsonArray("sku_list")) {
            String sku = s(x.getAsJsonObject(), "sku_id");
            int num = n(s(x.getAsJsonObject(), "num"));
            JsonObject f = st.offer(mcht, sku), stats = st.stats(sku);
            double price = d(s(f, "price"));
            goods += price * num;
            pieces += num;
            save += Math.max(0, d(s(stats, "max_price")) - price) * num;
            lose += Math.max(0, price - d(s(stats, "min_price"))) * num;
            lines.add(o("sku_id", sku, "num", num, "price", s(f, "price")));
            f.addProperty("inventory", n(s(f, "inventory")) - num);
            u.cart(tab).remove(mcht + ":" + sku);
            // Ordering the lowest-price plan buys these goods instead of the own cart's choice.
            if (tab.equals("best")) u.cart("own").keySet().removeIf(k -> k.endsWith(":" + sku));
        }
        String id = st.next();
        JsonObject a = u.address;
        JsonObject o = o("id", id, "order_id", id, "main_order_id", main, "uid", u.uid, "mcht_id", mcht, "pay_method", s(req, "pay_method"), "memo", s(req, "memo"),
                "total_amount", m(goods), "freight_amount", m(fee), "coupon_amount", "0.00", "amount", m(goods + fee), "total_num", pieces, "status", "", "detail_status", "",
                "reason", "", "is_deleted", "0", "is_mcht_deleted", "0", "is_complaint", "0", "pay_receipt_id", "", "pay_receipt_status", "0",
                "pay_refund_id", "", "pay_refund_status", "0", "mcht_cancel_text", "", "mcht_refusal_text", "", "user_cancel_text", "",
                "recv_name", s(u.sundry, "recv_name"), "recv_mobile", s(u.sundry, "mobile"), "recv_prov", s(a, "prov_id"), "recv_city", s(a, "city_id"),
                "recv_area", s(a, "area_id"), "recv_addr", s(a, "address"), "recv_address", s(a, "text"), "recv_lat", s(a, "lat"), "recv_lng", s(a, "lng"),
                "recv_addr_id", s(a, "addr_id"), "created_at", time(t), "updated_at", time(t),
                "_t", t, "_since", t, "_recv_by", 0, "_lines", lines, "_trace", new ArrayList<>(), "_save", m(save), "_lose", m(lose));
        st.orders.add(o);
        st.move(o, s(req, "pay_method").equals("online") ? "10" : "20", "订单已提交");
        return o;
    }

    // ---- orders ----

    static boolean inTab(String tab, String status) {
        switch (tab) {
            case "unpaied":
                return status.equals("10");
            case "undelivered":
                return Arrays.asList("20", "22", "24", "26", "30", "36", "92", "82").contains(status);
            case "uncomment":
                return status.equals("40");
            default:
                return true;
        }
    }

    private static JsonObject order(Req r) {
        User u = r.login();
        for (JsonObject o : r.st.orders) if (s(o, "order_id").equals(r.p("order_id")) && s(o, "uid").equals(u.uid)) return r.st.tick(o);
        throw new Err("3001", "订单不存在");
    }

    /** A user's move of an order from one status to another; answers ConfirmCancelBean / OrderCancleResp. */
    private static JsonElement act(Req r, String from, String to, String desc, String textKey) {
        JsonObject o = order(r);
        if (!s(o, "detail_status").equals(from)) throw new Err("3003", "当前订单状态不能进行此操作");
        if (to.equals("911")) o.addProperty("reason", r.p("reason"));
        r.st.move(o, to, desc);
        return o("order_id", s(o, "order_id"), "status", s(o, "status"), "detail_status", s(o, "detail_status"), "text", desc);
    }

    private static List<JsonObject> skuLines(State st, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("_lines")) {
            JsonObject l = e.getAsJsonObject(), k = st.skuInfo(s(l, "sku_id"));
            out.add(o("sku_id", s(k, "sku_id"), "spu_id", s(k, "spu_id"), "title", s(k, "name"), "spec", s(k, "spec"), "num", s(l, "num"),
                    "price_text", "¥" + s(l, "price"), "img_url", s(k, "img_url")));
        }
        return out;
    }

    private static JsonElement orderList(Req r) {
        State st = r.st;
        User u = r.login();
        String tab = r.p("tab").isEmpty() ? "all" : r.p("tab");
        List<JsonObject> list = new ArrayList<>(), tabs = new ArrayList<>();
        String[] names = {"all", "全部", "unpaied", "待付款", "undelivered", "待收货", "uncomment", "待评价"};
        List<JsonObject> mine = st.userOrders(u);
        for (int i = 0; i < names.length; i += 2) {
            int count = 0;
            for (JsonObject o : mine) if (inTab(names[i], s(o, "detail_status"))) count++;
            tabs.add(o("title", names[i + 1], "tab", names[i], "num", count, "selected", names[i].equals(tab) ? "1" : "0"));
        }
        for (JsonObject o : mine)
            if (inTab(tab, s(o, "detail_status"))) list.add(o("mcht_info", st.mchtInfo(s(o, "mcht_id")), "order_info", st.orderInfo(o), "sku_list", skuLines(st, o)));
        return o("tabs", tabs, "pagination", page(list, r.p("page"), 10, 1));
    }

    private static JsonElement orderDetail(Req r) {
        State st = r.st;
        JsonObject o = order(r);
        List<JsonObject> amounts = new ArrayList<>(Arrays.asList(o("lt", "商品金额", "rt", "¥" + s(o, "total_amount")), o("lt", "运费", "rt", "¥" + s(o, "freight_amount"))));
        if (d(s(o, "coupon_amount")) > 0) amounts.add(o("lt", "红包", "rt", "-¥" + s(o, "coupon_amount")));
        amounts.add(o("lt", s(o, "pay_method").equals("online") ? "实付金额" : "货到付款金额", "rt", "¥" + s(o, "amount")));
        boolean done = Arrays.asList("40", "50", "54").contains(s(o, "detail_status"));
        return o("order_info", st.orderInfo(o), "amount_list", amounts, "sku_list", skuLines(st, o), "mcht_info", st.mchtInfo(s(o, "mcht_id")),
                "share_info", o("url", st.base + "/page/share?order_id=" + s(o, "order_id"), "img_url", st.img("share.png"), "type", "1",
                        "title", "我在这里比价进货省了钱", "content", "邀请您一起比价进货", "is_share", done ? "1" : "0"));
    }

    private static JsonElement comment(Req r) {
        State st = r.st;
        JsonObject o = order(r);
        User u = r.user;
        if (!hasStore(u)) throw new Err("111", "门店未认证，暂不能评价");
        if (!s(o, "detail_status").equals("40")) throw new Err("3005", "该订单当前不能评价");
        int product = n(r.p("product_score")), service = n(r.p("service_score"));
        if (product < 1 || product > 5 || service < 1 || service > 5) throw new Err("1009", "请为商品和服务打分");
        List<String> imgs = new ArrayList<>();
        for (JsonObject l : skuLines(st, o)) imgs.add(s(l, "img_url"));
        st.comments.add(o("id", st.next(), "order_id", s(o, "order_id"), "uid", u.uid, "mcht_id", s(o, "mcht_id"), "mcht_name", s(st.mchts.get(s(o, "mcht_id")), "name"),
                "user_name", st.masked(u.mobile), "sundry_name", s(u.sundry, "sundry_name"), "product_score", "" + product, "service_score", "" + service,
                "content", r.p("content"), "reply", "", "sku_img_url", imgs, "_t", now()));
        st.move(o, "50", "用户已评价");
        return o();
    }

    private static JsonElement userComments(Req r) {
        State st = r.st;
        User u = r.login();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (!s(c, "uid").equals(u.uid)) continue;
            String at = time(c.get("_t").getAsLong());
            list.add(0, o("id", s(c, "id"), "comment_id", s(c, "id"), "order_id", s(c, "order_id"), "uid", u.uid, "mcht_id", s(c, "mcht_id"), "mcht_name", s(c, "mcht_name"),
                    "name", s(c, "mcht_name"), "product_score", s(c, "product_score"), "service_score", s(c, "service_score"), "is_system", "0", "created_at", at,
                    "updated_at", at, "sku_img_url", c.get("sku_img_url"), "comments", o("id", s(c, "id"), "content", s(c, "content"), "is_reply", "0", "created_at", at),
                    "reply_comments", s(c, "reply").isEmpty() ? null : o("content", s(c, "reply"), "is_reply", "1")));
        }
        int uncommented = 0, size = r.p("size").isEmpty() ? 10 : n(r.p("size"));
        for (JsonObject o : st.userOrders(u)) if (s(o, "detail_status").equals("40")) uncommented++;
        JsonObject pg = page(list, r.p("page"), size, 1);
        pg.addProperty("totalPages", (list.size() + size - 1) / size);
        pg.addProperty("uncomment_total", "" + uncommented);
        return pg;
    }

    // ---- payment ----

    private static List<JsonObject> orders(Req r, String ids) {
        List<JsonObject> out = new ArrayList<>();
        User u = r.login();
        for (String id : ids.split(","))
            for (JsonObject o : r.st.orders) if (s(o, "order_id").equals(id.trim()) && s(o, "uid").equals(u.uid)) out.add(r.st.tick(o));
        if (out.isEmpty()) throw new Err("3001", "订单不存在");
        return out;
    }

    private static JsonObject bought(List<JsonObject> orders) {
        double save = 0;
        int pieces = 0;
        for (JsonObject o : orders) {
            save += d(s(o, "_save"));
            pieces += n(s(o, "total_num"));
        }
        return o("savePrice", m(save), "productNumber", pieces);
    }

    private static JsonElement prepay(Req r) {
        List<JsonObject> orders = orders(r, r.p("order_id")), unpaid = new ArrayList<>();
        for (JsonObject o : orders) if (s(o, "detail_status").equals("10")) unpaid.add(o);
        if (unpaid.isEmpty())
            return o("type", "pay_succeed", "order_ids", r.p("order_id"), "title", "订单已提交", "desc", "商家接单后将尽快为您送货", "parity_info", bought(orders));
        double amount = 0;
        long timer = State.PAY_SECONDS;
        List<String> ids = new ArrayList<>();
        for (JsonObject o : unpaid) {
            amount += d(s(o, "amount"));
            timer = Math.min(timer, Long.parseLong(s(r.st.orderInfo(o), "timer")));
            ids.add(s(o, "order_id"));
        }
        List<JsonObject> methods = new ArrayList<>();
        if (r.p("is_pay_supported").equals("1")) methods.add(o("type", "wxpay", "text", "微信支付", "is_selected", "0"));
        methods.add(o("type", "alipay", "text", "支付宝", "is_selected", "0"));
        return o("type", "online_pay", "order_ids", String.join(",", ids), "title", "订单提交成功", "desc", "请在" + State.PAY_SECONDS / 60 + "分钟内完成支付",
                "amount", m(amount), "amount_text", "¥" + m(amount), "timer", timer, "method_list", methods);
    }

    private static JsonElement pay(Req r) {
        List<JsonObject> orders = orders(r, r.p("order_ids"));
        double amount = 0;
        for (JsonObject o : orders) {
            if (!s(o, "detail_status").equals("10")) throw new Err("3006", "订单已支付或已取消");
            amount += d(s(o, "amount"));
        }
        String id = r.st.next(), nonce = Long.toHexString(Double.doubleToLongBits(Math.random())), at = "" + now() / 1000;
        for (JsonObject o : orders) o.addProperty("pay_receipt_id", id);
        r.st.receipts.put(id, o("order_ids", r.p("order_ids"), "pay_type", r.p("pay_type"), "amount", m(amount)));
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", "stub-app");
        fields.put("noncestr", nonce);
        fields.put("partnerid", "stub-partner");
        fields.put("prepayid", "prepay" + id);
        fields.put("timestamp", at);
        // This stub invents the WeChat Pay fields: appid and partnerid are fixed, prepayid is just
        // "prepay" plus the receipt id, and the sign uses a fixed key. With WeChat Pay, the
        // prepayid comes back from its unified-order call for the merchant's real app and merchant
        // ids. The "request" string holds only out_trade_no, total_amount and subject. An Alipay
        // app-pay order string also carries app_id and a sign. A real payment SDK will therefore
        // not complete a payment from these values.
        return o("receipt", o("receipt_id", id), "prepare", o("appid", "stub-app", "partnerid", "stub-partner", "prepayid", "prepay" + id, "noncestr", nonce,
                "timestamp", at, "_package", "Sign=WXPay", "sign", StubBackend.sign(fields, "stub-pay-key"),
                "request", "out_trade_no=" + id + "&total_amount=" + m(amount) + "&subject=order"));
    }

    private static JsonElement payReceipt(Req r) {
        JsonObject receipt = r.st.receipts.get(r.p("receipt_id"));
        if (receipt == null) throw new Err("3007", "支付单不存在");
        List<JsonObject> orders = orders(r, s(receipt, "order_ids"));
        boolean paid = true;
        for (JsonObject o : orders) paid &= o.has("_paid");
        return paid ? o("is_sucess", "1", "title", "支付成功", "desc", "商家接单后将尽快为您送货", "parity_info", bought(orders))
                : o("is_sucess", "0", "title", "支付结果确认中", "desc", "尚未收到支付结果");
    }
}
