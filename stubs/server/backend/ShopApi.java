// Stand-in for the app's backend: catalogue, line shops, favourites, cart, orders (buy now, checkout, pay, cancel, receipt), addresses and vouchers.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static backend.State.amt;
import static backend.State.m;
import static backend.State.refuse;

/**
 * Registers route handlers on BackendServer for the shop side of the app: catalogue and line
 * shops, favourites, cart, orders, addresses and vouchers. Each handler reads request parameters
 * through Req, reads or changes the shared State (stock, carts, orders, vouchers, addresses and
 * member lists), and either returns a reply built with m and amt or throws the exception from
 * refuse. Orders go through a fixed sequence: createOrder, buyNow or anotherOne create unpaid
 * orders and take their counts off spec stock; checkMoney, through price, sets the address,
 * freight and voucher; restmoney or cashOnDelivery, through markPaid, mark the vouchers used and
 * the orders awaiting receipt. After that, finish completes an order and awards points, while
 * cancel on an unpaid order puts its stock back. List replies go through page, which wraps slice
 * with record and page totals.
 */
final class ShopApi {

    private ShopApi() {
    }

    // ---- paging and reply shapes ----

    /** The requested page (pageNo or no, size or pageSize); without a size every row is returned. */
    static <T> List<Object> slice(BackendServer.Req r, List<T> all, Function<T, Object> mapper) {
        int size = r.num("size", r.num("pageSize", Math.max(all.size(), 1)));
        int no = Math.max(1, r.num("pageNo", r.num("no", 1)));
        size = size < 1 ? 10 : size;
        List<Object> rows = new ArrayList<>();
        for (int i = (no - 1) * size; i < all.size() && i < no * size; i++) {
            rows.add(mapper.apply(all.get(i)));
        }
        return rows;
    }

    static <T> Map<String, Object> page(BackendServer.Req r, List<T> all, Function<T, Object> mapper) {
        List<Object> rows = slice(r, all, mapper);
        int size = Math.max(1, r.num("size", r.num("pageSize", Math.max(all.size(), 1))));
        return m("totalRecord", all.size(), "pageNumber", Math.max(1, r.num("pageNo", r.num("no", 1))),
                "pageSize", size, "totalPage", (all.size() + size - 1) / size, "datas", rows);
    }

    static Map<String, Object> goodsItem(State s, State.Goods g) {
        State.Shop sh = s.shop(g.shop_id);
        return m("id", g.id, "goods_id", g.id, "title", g.title, "img", g.img(), "price", amt(g.price()),
                "market_price", amt(g.market_price), "mark", g.mark, "monthly_sales", g.monthly_sales,
                "feature_labels", g.feature_labels, "shop_id", g.shop_id, "shopname", sh == null ? "" : sh.shopname);
    }

    static Map<String, Object> shopItem(State.Shop sh, String distance) {
        return m("id", sh.id, "shop_id", sh.id, "shopname", sh.shopname, "name", sh.name, "mobile", sh.mobile,
                "shopface", sh.shopface, "address", sh.address, "city", sh.city, "mark", sh.mark,
                "lat", sh.lat == null ? 0 : sh.lat, "lng", sh.lng == null ? 0 : sh.lng, "distance", distance,
                "description", sh.description == null ? "" : sh.description);
    }

    static Map<String, Object> cartItem(State s, State.CartItem c) {
        State.Goods g = s.goods(String.valueOf(c.goods_id));
        State.Spec sp = g.spec(c.speces);
        State.Shop sh = s.shop(g.shop_id);
        return m("id", c.id, "cart_id", c.id, "goods_id", g.id, "shop_id", g.shop_id,
                "shopname", sh == null ? "" : sh.shopname, "title", g.title, "img", g.img(), "goods_img", g.img(),
                "price", amt(sp == null ? g.price() : sp.price), "market_price", amt(g.market_price), "count", c.count,
                "speces", c.speces, "attrs", c.attrs, "feature_labels", g.feature_labels, "price_label", "",
                "mark", g.mark, "stock", sp == null ? 0 : sp.stock);
    }

    static Map<String, Object> order(State s, State.Order o) {
        State.Shop sh = s.shop(o.shop_id);
        List<Object> items = new ArrayList<>();
        for (State.Item i : o.items) {
            items.add(m("goods_id", i.goods_id, "title", i.title, "img", i.img, "price", amt(i.price),
                    "count", i.count, "speces", i.speces, "attrs", i.attrs));
        }
        String payStatus = "待付款".equals(o.status) || o.pay_method.isEmpty() ? "未支付"
                : "货到付款".equals(o.pay_method) ? "货到付款" : "已支付";
        return m("id", o.id, "order_code", o.pay_code, "pay_code", o.pay_code, "shop_id", o.shop_id,
                "shopname", sh == null ? "" : sh.shopname, "status", o.status, "pay_status", payStatus,
                "pay_method", o.pay_method, "refund_status", "", "review_status", o.review_status,
                "goods_money", amt(o.goods_money), "freight", amt(o.freight), "voucher_money", amt(o.voucher_money),
                "total_money", amt(o.total()), "remark", o.remark, "address_id", o.address_id, "name", o.name,
                "mobile", o.mobile, "address", o.address, "create_time", o.create_time, "pay_time", o.pay_time,
                "goods_info", items);
    }

    static Map<String, Object> address(State.Address a) {
        return m("id", String.valueOf(a.id), "address_id", String.valueOf(a.id), "name", a.name, "mobile", a.mobile,
                "province", a.province, "city", a.city, "area", a.area, "city_id", a.city_id, "address", a.address,
                "lat", a.lat, "lng", a.lng, "is_default", a.isDefault ? 1 : 0);
    }

    // ---- rules ----

    private static State.Order newOrder(State s, State.Member me, int shopId, String payCode) {
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.member_id = me.id;
        o.shop_id = shopId;
        o.pay_code = payCode;
        o.create_time = s.now();
        return o;
    }

    private static void addItem(State.Order o, State.Goods g, State.Spec sp, String attrs, int count) {
        State.Item i = new State.Item();
        i.goods_id = g.id;
        i.title = g.title;
        i.img = g.img();
        i.speces = sp.title;
        i.attrs = attrs;
        i.price = sp.price;
        i.count = count;
        o.items.add(i);
        o.goods_money = amt(o.goods_money.add(sp.price.multiply(BigDecimal.valueOf(count))));
    }

    private static State.Spec spec(State.Goods g, String title) {
        State.Spec sp = g.spec(title.trim());
        if (sp == null) {
            throw refuse("请先选择商品规格");
        }
        return sp;
    }

    private static int count(String s) {
        try {
            int n = Integer.parseInt(s.trim());
            if (n >= 1) {
                return n;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw refuse("购买数量错误");
    }

    /** The voucher named by id, checked against the goods money it is used on; null for none. */
    private static State.Voucher voucher(State s, State.Member me, String vid, BigDecimal goodsMoney) {
        if (vid == null || vid.isEmpty() || "0".equals(vid)) {
            return null;
        }
        State.Voucher v;
        try {
            v = s.voucher(Integer.parseInt(vid));
        } catch (NumberFormatException e) {
            v = null;
        }
        if (v == null || v.member_id != me.id) {
            throw refuse("优惠券不存在");
        }
        if (v.used) {
            throw refuse("优惠券已使用");
        }
        if (v.end_time != null && v.end_time.compareTo(s.day(0)) < 0) {
            throw refuse("优惠券已过期");
        }
        if (v.need.compareTo(goodsMoney) > 0) {
            throw refuse("未达到代金券使用条件,请选择其他代金券!");
        }
        return v;
    }

    /**
     * Sets address, remark, freight and voucher on unpaid orders and answers with the amount to pay.
     * Entries of "info" ([{order_id, freight, remark, voucher_id, ...}], one per shop order) carry each order's
     * freight, remark and voucher; without them the request's freight, remark and voucher_id apply (the freight
     * and the voucher to the first order).
     */
    private static Map<String, Object> price(BackendServer.Req r, State.Member me, List<State.Order> os) {
        State s = r.st;
        State.Address a = s.address(me, r.p("address_id"));
        if (a == null) {
            throw refuse("地址尚未选择~~");
        }
        Map<State.Order, Map<?, ?>> perOrder = new HashMap<>();
        try {
            List<?> info = new com.google.gson.Gson().fromJson(r.p("info").isEmpty() ? "[]" : r.p("info"), List.class);
            for (Object e : info) {
                Map<?, ?> entry = (Map<?, ?>) e;
                for (State.Order o : os) {
                    if (entry.get("order_id") instanceof Number && ((Number) entry.get("order_id")).intValue() == o.id) {
                        perOrder.put(o, entry);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw refuse("参数错误");
        }
        BigDecimal goodsMoney = BigDecimal.ZERO;
        for (State.Order o : os) {
            goodsMoney = goodsMoney.add(o.goods_money);
        }
        Map<State.Order, State.Voucher> vouchers = new HashMap<>();
        if (perOrder.isEmpty()) {
            State.Voucher v = voucher(s, me, r.p("voucher_id"), goodsMoney);
            if (v != null) {
                vouchers.put(os.get(0), v);
            }
        } else {
            for (Map.Entry<State.Order, Map<?, ?>> e : perOrder.entrySet()) {
                Object vid = e.getValue().get("voucher_id");
                State.Voucher v = voucher(s, me, vid instanceof Number ? String.valueOf(((Number) vid).intValue()) : null,
                        e.getKey().goods_money);
                if (v != null && vouchers.containsValue(v)) {
                    throw refuse("优惠券已使用");
                }
                if (v != null) {
                    vouchers.put(e.getKey(), v);
                }
            }
        }
        for (State.Order o : os) {
            o.address_id = String.valueOf(a.id);
            o.name = a.name;
            o.mobile = a.mobile;
            o.address = a.province + a.city + a.area + a.address;
            Object remark = perOrder.containsKey(o) ? perOrder.get(o).get("remark") : r.p("remark");
            if (remark instanceof String && !((String) remark).isEmpty()) {
                o.remark = (String) remark;
            }
            Object f = perOrder.containsKey(o) ? perOrder.get(o).get("freight") : null;
            String posted = o == os.get(0) && !r.p("freight").isEmpty() ? r.p("freight") : "0";
            try {
                o.freight = amt(new BigDecimal(f instanceof Number ? String.valueOf(f) : posted));
            } catch (NumberFormatException e) {
                throw refuse("参数错误");
            }
            State.Voucher v = vouchers.get(o);
            o.voucher_id = v == null ? null : v.id;
            o.voucher_money = v == null ? BigDecimal.ZERO : amt(v.value.min(o.goods_money.add(o.freight)));
        }
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        BigDecimal voucherMoney = BigDecimal.ZERO;
        for (State.Order o : os) {
            total = total.add(o.total());
            freight = freight.add(o.freight);
            voucherMoney = voucherMoney.add(o.voucher_money);
        }
        String orderId = os.size() == 1 ? String.valueOf(os.get(0).id) : os.get(0).pay_code;
        return m("order_id", orderId, "pay_code", os.get(0).pay_code, "goods_money", amt(goodsMoney),
                "freight", amt(freight), "voucher_money", amt(voucherMoney),
                "total_money", amt(total), "pay_money", amt(total));
    }

    private static void markPaid(State s, List<State.Order> os, String method) {
        for (State.Order o : os) {
            State.Voucher v = s.voucher(o.voucher_id);
            if (v != null && v.used) {
                throw refuse("优惠券已使用,请重新下单");
            }
        }
        for (State.Order o : os) {
            State.Voucher v = s.voucher(o.voucher_id);
            if (v != null) {
                v.used = true;
            }
            o.status = "待收货";
            o.pay_method = method;
            o.pay_time = s.now();
            for (State.Item i : o.items) {
                s.goods(String.valueOf(i.goods_id)).monthly_sales += i.count;
            }
        }
    }

    private static State.Order ownOrder(BackendServer.Req r, State.Member me) {
        for (State.Order o : r.st.resolve(me, r.p("order_id"))) {
            if (String.valueOf(o.id).equals(r.p("order_id"))) {
                return o;
            }
        }
        throw refuse("订单不存在");
    }

    static void register(BackendServer srv) {
        // ---- catalogue ----
        srv.route("category/queryFirstClass", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Category c : r.st.categories) {
                list.add(m("id", c.id, "name", c.name, "img", c.img));
            }
            return list;
        });
        srv.route("category/querySecondClass", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Category c : r.st.categories) {
                if (String.valueOf(c.id).equals(r.p("super_id"))) {
                    for (State.Category child : c.children) {
                        list.add(m("id", child.id, "name", child.name, "img", child.img));
                    }
                }
            }
            return list;
        });
        srv.route("shop/homeShow", r -> {
            State s = r.st;
            List<Object> top = new ArrayList<>();
            for (State.Text b : s.banners) {
                top.add(m("id", b.id, "title", b.title, "img", b.img, "description", b.description,
                        "goods_id", b.goods_id == null ? "" : String.valueOf(b.goods_id)));
            }
            List<Object> three = new ArrayList<>();
            for (Integer id : s.home_three) {
                three.add(m("goods_id", id, "img", s.goods(String.valueOf(id)).img()));
            }
            // the first page of goods/guessYouLike, which the app pages on from page 2
            List<State.Goods> liked = new ArrayList<>(s.goods);
            liked.sort(Comparator.comparingDouble((State.Goods g) -> g.mark).reversed());
            List<Object> guess = new ArrayList<>();
            for (State.Goods g : liked.subList(0, Math.min(10, liked.size()))) {
                guess.add(goodsItem(s, g));
            }
            return m("homeImg_top", top, "homeImg_three", three, "guessYouLike", guess);
        });
        srv.route("goods/list", r -> {
            State s = r.st;
            List<Integer> cats = new ArrayList<>();
            String cid = r.p("category_id");
            for (State.Category c : s.categories) {
                if (String.valueOf(c.id).equals(cid)) {
                    cats.add(c.id);
                    for (State.Category child : c.children) {
                        cats.add(child.id);
                    }
                }
                for (State.Category child : c.children) {
                    if (String.valueOf(child.id).equals(cid)) {
                        cats.add(child.id);
                    }
                }
            }
            String title = r.p("title");
            List<State.Goods> found = new ArrayList<>();
            for (State.Goods g : s.goods) {
                if ((cid.isEmpty() || cats.contains(g.category_id))
                        && (title.isEmpty() || g.title.contains(title) || g.feature_labels.contains(title))) {
                    found.add(g);
                }
            }
            switch (r.p("sort_type")) {
                case "销量":
                    found.sort(Comparator.comparingInt((State.Goods g) -> g.monthly_sales).reversed());
                    break;
                case "评分":
                    found.sort(Comparator.comparingDouble((State.Goods g) -> g.mark).reversed());
                    break;
                case "价格":
                    found.sort(Comparator.comparing(State.Goods::price));
                    break;
                default:
                    break;
            }
            return page(r, found, g -> goodsItem(s, g));
        });
        srv.route("goods/guessYouLike", r -> {
            List<State.Goods> liked = new ArrayList<>(r.st.goods);
            liked.sort(Comparator.comparingDouble((State.Goods g) -> g.mark).reversed());
            return page(r, liked, g -> goodsItem(r.st, g));
        });
        srv.route("goods/newGoods", r -> {
            List<State.Goods> fresh = new ArrayList<>(r.st.goods);
            fresh.sort(Comparator.comparingInt((State.Goods g) -> g.id).reversed());
            return page(r, fresh, g -> goodsItem(r.st, g));
        });
        srv.route("goods/detail", r -> {
            State.Goods g = r.st.goods(r.p("goods_id"));
            State.Shop sh = r.st.shop(g.shop_id);
            List<Object> attrs = new ArrayList<>();
            for (State.Attr a : g.attrs) {
                attrs.add(m("title", a.title, "value", a.value));
            }
            List<Object> specs = new ArrayList<>();
            int stock = 0;
            for (State.Spec sp : g.speces) {
                specs.add(m("title", sp.title, "price", amt(sp.price), "stock", sp.stock));
                stock += sp.stock;
            }
            return m("id", g.id, "shop_id", g.shop_id, "shopname", sh == null ? "" : sh.shopname, "title", g.title,
                    "feature_labels", g.feature_labels, "mark", g.mark, "monthly_sales", g.monthly_sales,
                    "price", amt(g.price()), "market_price", amt(g.market_price), "images", g.images, "img", g.img(),
                    "description", g.description, "stock", stock, "goodsAttrsInfo", attrs, "goodsSpecesInfo", specs);
        });
        srv.route("goods/speces", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Spec sp : r.st.goods(r.p("goods_id")).speces) {
                list.add(m("title", sp.title, "price", amt(sp.price)));
            }
            return list;
        });
        srv.route("goods/num", r -> String.valueOf(spec(r.st.goods(r.p("goods_id")), r.p("speces")).stock));
        srv.route("goods/getRestNum", r -> {
            List<Object> list = new ArrayList<>();
            for (Integer id : State.ids(r.p("goods_ids"))) {
                int stock = 0;
                for (State.Spec sp : r.st.goods(String.valueOf(id)).speces) {
                    stock += sp.stock;
                }
                list.add(m("goods_id", id, "rest_num", stock));
            }
            return list;
        });
        srv.route("orderReview/list", r -> {
            List<State.Review> found = new ArrayList<>();
            for (State.Review v : r.st.reviews) {
                if (String.valueOf(v.goods_id).equals(r.p("goods_id"))) {
                    found.add(v);
                }
            }
            return page(r, found, v -> m("nickname", v.nickname, "mobile", v.mobile, "avatar", v.avatar,
                    "content", v.content, "images", v.images == null ? "" : v.images, "mark", v.mark,
                    "speces", v.speces, "create_time", v.create_time));
        });
        srv.route("goods/sales", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (State.Order o : r.st.orders) {
                for (State.Item i : o.items) {
                    if (!o.pay_method.isEmpty() && String.valueOf(i.goods_id).equals(r.p("goods_id"))) {
                        found.add(0, m("mobile", State.mask(r.st.byId(o.member_id).mobile), "title", i.title,
                                "speces", i.speces, "count", i.count, "create_time", o.pay_time));
                    }
                }
            }
            return page(r, found, x -> x);
        });

        // ---- line shops ----
        srv.route("lineShop/categoryList", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Category c : r.st.line_categories) {
                list.add(m("id", c.id, "name", c.name, "img", c.img));
            }
            return list;
        });
        srv.route("lineShop/shopList", r -> {
            Double lat = null;
            Double lng = null;
            try {
                lat = Double.valueOf(r.p("lat"));
                lng = Double.valueOf(r.p("lng"));
            } catch (NumberFormatException e) {
                lat = null;
            }
            Map<State.Shop, Double> dist = new HashMap<>();
            List<State.Shop> found = new ArrayList<>();
            for (State.Shop sh : r.st.shops) {
                if (sh.line_category_id != null
                        && (r.p("category_id").isEmpty() || String.valueOf(sh.line_category_id).equals(r.p("category_id")))) {
                    found.add(sh);
                    if (lat != null && sh.lat != null) {
                        dist.put(sh, km(lat, lng, sh.lat, sh.lng));
                    }
                }
            }
            if (lat != null) {
                found.sort(Comparator.comparingDouble(sh -> dist.getOrDefault(sh, Double.MAX_VALUE)));
            }
            return page(r, found, sh -> shopItem(sh, dist.containsKey(sh)
                    ? BigDecimal.valueOf(dist.get(sh)).setScale(1, RoundingMode.HALF_UP).toPlainString() : ""));
        });
        srv.route("lineShop/shopDetail", r -> {
            for (State.Shop sh : r.st.shops) {
                if (String.valueOf(sh.id).equals(r.p("id"))) {
                    return shopItem(sh, "");
                }
            }
            throw refuse("店铺不存在");
        });
        srv.route("freight/search", r -> {
            r.member();
            List<Object> list = new ArrayList<>();
            for (Integer id : State.ids(r.p("shop_ids"))) {
                State.Shop sh = r.st.shop(id);
                if (sh != null) {
                    list.add(m("shop_id", sh.id, "money", amt(sh.freight), "point", amt(sh.free_over)));
                }
            }
            return list;
        });

        // ---- favourites ----
        srv.route("favourites/isfavourite", r -> {
            State.Member me = r.member();
            if (!me.favGoods.contains(r.st.goods(r.p("goods_id")).id)) {
                throw refuse("未收藏");
            }
            return "已收藏";
        });
        srv.route("favourites/favouriteGoods", r -> {
            State.Member me = r.member();
            Integer id = r.st.goods(r.p("goods_id")).id;
            me.favGoods.remove(id);
            me.favGoods.add(0, id);
            return "收藏成功";
        });
        srv.route("favourites/notFavouriteGoods", r -> {
            State.Member me = r.member();
            me.favGoods.removeAll(State.ids(r.p("goods_id")));
            return "已取消收藏";
        });
        srv.route("favourites/favouriteShop", r -> {
            State.Member me = r.member();
            List<Integer> ids = State.ids(r.p("shop_id"));
            State.Shop sh = ids.isEmpty() ? null : r.st.shop(ids.get(0));
            if (sh == null) {
                throw refuse("店铺不存在");
            }
            me.favShops.remove((Integer) sh.id);
            me.favShops.add(0, sh.id);
            return "收藏成功";
        });
        srv.route("favourites/notFavouriteShop", r -> {
            State.Member me = r.member();
            me.favShops.removeAll(State.ids(r.p("shop_id")));
            return "已取消收藏";
        });
        srv.route("favourites/favouriteList", r -> {
            State.Member me = r.member();
            return page(r, me.favGoods, id -> goodsItem(r.st, r.st.goods(String.valueOf(id))));
        });
        srv.route("favourites/favouriteShopList", r -> {
            State.Member me = r.member();
            return page(r, me.favShops, id -> shopItem(r.st.shop(id), ""));
        });

        // ---- cart ----
        srv.route("cart/add", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Goods g = s.goods(r.p("goods_id"));
            State.Spec sp = spec(g, r.p("speces"));
            int n = count(r.p("count"));
            String attrs = r.p("attrs");
            State.CartItem same = null;
            for (State.CartItem c : s.carts) {
                if (c.member_id == me.id && c.goods_id == g.id && c.speces.equals(sp.title) && c.attrs.equals(attrs)) {
                    same = c;
                }
            }
            if ((same == null ? 0 : same.count) + n > sp.stock) {
                throw refuse("库存不足");
            }
            if (same == null) {
                same = new State.CartItem();
                same.id = s.nextId();
                same.member_id = me.id;
                same.goods_id = g.id;
                same.speces = sp.title;
                same.attrs = attrs;
                s.carts.add(same);
            }
            same.count += n;
            return "加入购物车成功";
        });
        srv.route("cart/list", r -> {
            State.Member me = r.member();
            List<State.CartItem> mine = new ArrayList<>();
            for (State.CartItem c : r.st.carts) {
                if (c.member_id == me.id) {
                    mine.add(c);
                }
            }
            return page(r, mine, c -> cartItem(r.st, c));
        });
        srv.route("cart/updateGoodsNum", r -> {
            State.Member me = r.member();
            for (State.CartItem c : r.st.carts) {
                if (c.member_id == me.id && String.valueOf(c.id).equals(r.p("cart_id"))) {
                    int n = count(r.p("count"));
                    if (n > r.st.goods(String.valueOf(c.goods_id)).spec(c.speces).stock) {
                        throw refuse("库存不足");
                    }
                    c.count = n;
                    return "修改成功";
                }
            }
            throw refuse("购物车商品不存在");
        });
        srv.route("cart/delete", r -> {
            State.Member me = r.member();
            List<Integer> ids = State.ids(r.p("ids"));
            r.st.carts.removeIf(c -> c.member_id == me.id && ids.contains(c.id));
            return "删除成功";
        });

        // ---- orders ----
        srv.route("cart/createOrder", r -> {
            State s = r.st;
            State.Member me = r.member();
            List<State.CartItem> picked = new ArrayList<>();
            for (Integer id : State.ids(r.p("ids"))) {
                State.CartItem found = null;
                for (State.CartItem c : s.carts) {
                    if (c.member_id == me.id && c.id == id) {
                        found = c;
                    }
                }
                if (found == null) {
                    throw refuse("购物车商品不存在");
                }
                picked.add(found);
            }
            if (picked.isEmpty()) {
                throw refuse("请选择要结算的商品");
            }
            Map<State.Spec, Integer> need = new HashMap<>();
            for (State.CartItem c : picked) {
                State.Goods g = s.goods(String.valueOf(c.goods_id));
                State.Spec sp = spec(g, c.speces);
                need.merge(sp, c.count, Integer::sum);
                if (need.get(sp) > sp.stock) {
                    throw refuse(g.title + " 库存不足");
                }
            }
            String payCode = s.newCode("P");
            Map<Integer, State.Order> byShop = new LinkedHashMap<>();
            for (State.CartItem c : picked) {
                State.Goods g = s.goods(String.valueOf(c.goods_id));
                State.Spec sp = g.spec(c.speces);
                State.Order o = byShop.computeIfAbsent(g.shop_id, id -> newOrder(s, me, id, payCode));
                addItem(o, g, sp, c.attrs, c.count);
                sp.stock -= c.count;
            }
            s.carts.removeAll(picked);
            List<Object> info = new ArrayList<>();
            for (State.Order o : byShop.values()) {
                o.freight = s.freightFor(o.shop_id, o.goods_money);
                s.orders.add(o);
                info.add(m("shop_id", o.shop_id, "order_id", o.id));
            }
            return m("pay_code", payCode, "order_info", info);
        });
        srv.route("cart/buyNow", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Goods g = s.goods(r.p("goods_id"));
            State.Spec sp = spec(g, r.p("speces"));
            int n = count(r.p("count"));
            if (n > sp.stock) {
                throw refuse("库存不足");
            }
            State.Order o = newOrder(s, me, g.shop_id, s.newCode("P"));
            addItem(o, g, sp, r.p("attrs"), n);
            sp.stock -= n;
            o.remark = r.p("remark");
            o.freight = s.freightFor(o.shop_id, o.goods_money);
            s.orders.add(o);
            return o.id;
        });
        srv.route("cart/checkMoney", r -> {
            State.Member me = r.member();
            return price(r, me, r.st.unpaid(r.st.resolve(me, r.p("order_id"))));
        });
        srv.route("order/anotherOne", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Order old = ownOrder(r, me);
            for (State.Item i : old.items) {
                State.Spec sp = s.goods(String.valueOf(i.goods_id)).spec(i.speces);
                if (sp == null || sp.stock < i.count) {
                    throw refuse(i.title + " 库存不足");
                }
            }
            State.Order o = newOrder(s, me, old.shop_id, s.newCode("P"));
            for (State.Item i : old.items) {
                State.Goods g = s.goods(String.valueOf(i.goods_id));
                State.Spec sp = g.spec(i.speces);
                addItem(o, g, sp, i.attrs, i.count);
                sp.stock -= i.count;
            }
            s.orders.add(o);
            try {
                return price(r, me, Collections.singletonList(o));
            } catch (State.Refusal e) {
                s.orders.remove(o);
                for (State.Item i : o.items) {
                    s.goods(String.valueOf(i.goods_id)).spec(i.speces).stock += i.count;
                }
                throw e;
            }
        });
        srv.route("pay/restmoney", r -> {
            State s = r.st;
            State.Member me = r.member();
            List<State.Order> os = s.unpaid(s.resolve(me, r.p("order_id")));
            s.requirePayCheck(me);
            BigDecimal total = BigDecimal.ZERO;
            for (State.Order o : os) {
                total = total.add(o.total());
            }
            if (me.money.compareTo(total) < 0) {
                throw refuse("当前余额不足,请充值或选择其他支付方式!");
            }
            markPaid(s, os, "余额支付");
            if (total.signum() > 0) {
                State.Bill b = s.moneyBill(me, "消费", total.negate(), "商品订单支付", os.get(0).pay_code, null);
                b.img = os.get(0).items.get(0).img;
            }
            me.payCheckedAt = 0;
            return "支付成功";
        });
        srv.route("pay/cashOnDelivery", r -> {
            State.Member me = r.member();
            markPaid(r.st, r.st.unpaid(r.st.resolve(me, r.p("order_id"))), "货到付款");
            return "下单成功,请在收货时付款";
        });
        srv.route("cleanReserve/alipayFailed", r -> {
            State.Member me = r.member();
            for (State.Order o : r.st.unpaid(r.st.resolve(me, r.p("order_id")))) {
                o.voucher_id = null;
                o.voucher_money = BigDecimal.ZERO;
            }
            return "优惠券已退回";
        });
        srv.route("order/list", r -> {
            State.Member me = r.member();
            String status = "FINISHED".equals(r.p("status")) || "待评价".equals(r.p("status")) ? "已完成" : r.p("status");
            boolean toReview = "REVIEW_WAITTING".equals(r.p("review_status")) || "待评价".equals(r.p("status"));
            List<State.Order> found = new ArrayList<>();
            for (State.Order o : r.st.orders) {
                if (o.member_id == me.id && !o.deleted && (status.isEmpty() || status.equals(o.status))
                        && (!toReview || "待评价".equals(o.review_status))) {
                    found.add(0, o);
                }
            }
            return page(r, found, o -> order(r.st, o));
        });
        srv.route("order/detail", r -> order(r.st, ownOrder(r, r.member())));
        srv.route("order/cancel", r -> {
            State.Order o = ownOrder(r, r.member());
            if (!"待付款".equals(o.status)) {
                throw refuse("当前订单不能取消");
            }
            o.status = "已取消";
            o.voucher_id = null;
            o.voucher_money = BigDecimal.ZERO;
            for (State.Item i : o.items) {
                State.Spec sp = r.st.goods(String.valueOf(i.goods_id)).spec(i.speces);
                if (sp != null) {
                    sp.stock += i.count;
                }
            }
            return "订单已取消";
        });
        srv.route("order/finish", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Order o = ownOrder(r, me);
            if (!"待收货".equals(o.status)) {
                throw refuse("当前订单不能确认收货");
            }
            o.status = "已完成";
            o.review_status = "待评价";
            BigDecimal points = o.total().setScale(0, RoundingMode.DOWN)
                    .multiply(BigDecimal.valueOf(s.settings.points_per_yuan));
            if (points.signum() > 0) {
                s.pointsBill(me, "购物积分", points, "订单" + o.id + "确认收货", String.valueOf(o.id), null);
            }
            return "已确认收货";
        });
        srv.route("order/delete", r -> {
            State.Order o = ownOrder(r, r.member());
            if (!"已完成".equals(o.status) && !"已取消".equals(o.status)) {
                throw refuse("当前订单不能删除");
            }
            o.deleted = true;
            return "订单已删除";
        });

        // ---- addresses ----
        srv.route("address/list", r -> {
            State.Member me = r.member();
            List<State.Address> mine = new ArrayList<>();
            for (State.Address a : r.st.addresses) {
                if (a.member_id == me.id) {
                    if (a.isDefault) {
                        mine.add(0, a);
                    } else {
                        mine.add(a);
                    }
                }
            }
            return page(r, mine, ShopApi::address);
        });
        srv.route("address/add", r -> saveAddress(r, null));
        srv.route("address/edit", r -> {
            State.Member me = r.member();
            State.Address a = r.st.address(me, r.has("address_id") ? r.p("address_id") : r.p("aid"));
            if (a == null) {
                throw refuse("地址不存在");
            }
            return saveAddress(r, a);
        });
        srv.route("address/setDefault", r -> {
            State.Member me = r.member();
            State.Address a = r.st.address(me, r.p("address_id"));
            if (a == null) {
                throw refuse("地址不存在");
            }
            for (State.Address x : r.st.addresses) {
                if (x.member_id == me.id) {
                    x.isDefault = x == a;
                }
            }
            return "设置成功";
        });
        srv.route("address/delete", r -> {
            State.Member me = r.member();
            State.Address a = r.st.address(me, r.p("address_id"));
            if (a == null) {
                throw refuse("地址不存在");
            }
            r.st.addresses.remove(a);
            if (a.isDefault) {
                for (State.Address x : r.st.addresses) {
                    if (x.member_id == me.id) {
                        x.isDefault = true;
                        break;
                    }
                }
            }
            return "删除成功";
        });

        // ---- vouchers ----
        srv.route("voucher/list", r -> {
            State.Member me = r.member();
            List<State.Voucher> mine = new ArrayList<>();
            for (State.Voucher v : r.st.vouchers) {
                if (v.member_id == me.id && !v.used) {
                    mine.add(v);
                }
            }
            return slice(r, mine, v -> m("id", v.id, "title", v.title, "value", amt(v.value), "need", amt(v.need),
                    "start_time", v.start_time, "end_time", v.end_time, "status", "未使用"));
        });
    }

    private static Object saveAddress(BackendServer.Req r, State.Address a) {
        State.Member me = r.member();
        if (r.p("name").isEmpty()) {
            throw refuse("请输入收货人姓名");
        }
        if (!State.isMobile(r.p("mobile"))) {
            throw refuse("请填写正确的手机号!");
        }
        if (r.p("address").isEmpty()) {
            throw refuse("请输入详细地址");
        }
        boolean added = a == null;
        if (added) {
            a = new State.Address();
            a.id = r.st.nextId();
            a.member_id = me.id;
            a.isDefault = true;
            for (State.Address x : r.st.addresses) {
                a.isDefault &= x.member_id != me.id;
            }
            r.st.addresses.add(a);
        }
        a.name = r.p("name");
        a.mobile = r.p("mobile");
        a.province = r.p("province");
        a.city = r.p("city");
        a.area = r.p("area");
        a.city_id = r.p("city_id");
        a.address = r.p("address");
        a.lat = r.p("lat");
        a.lng = r.p("lng");
        return added ? "添加成功" : "修改成功";
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
