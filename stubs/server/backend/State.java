// Stand-in for the app's backend: the in-memory state (seeded from seed.json) and the rules shared by the handlers.
package backend;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class State {

    /** A refusal: the handler's message goes back as {"code":"999","data":message}. */
    static class Refusal extends RuntimeException {
        Refusal(String message) {
            super(message);
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(message);
    }

    // ---- seed data (field names as in seed.json) ----

    static class Settings {
        String kefu_phone;
        String freight;
        int points_per_yuan;
        List<Integer> reward_rates = new ArrayList<>();
        String intro;
        String rules;
        String new_goods_rules;
        String certification;
        String share_title;
        String share_content;
        String alipay_app_id;
        String wx_app_id;
        String wx_partner_id;
        String sign_key;
        int version_code;
        String version_name;
        String version_url;
        String version_comment;
    }

    static class Level {
        String name;
        BigDecimal price;
    }

    static class Category {
        int id;
        String name;
        String img;
        List<Category> children = new ArrayList<>();
    }

    static class Shop {
        int id;
        String shopname;
        String name;
        String mobile;
        String shopface;
        String address;
        String city;
        Double lat;
        Double lng;
        double mark;
        Integer line_category_id;
        BigDecimal freight;
        BigDecimal free_over;
        String description;
    }

    static class Attr {
        String title;
        String value;
    }

    static class Spec {
        String title;
        BigDecimal price;
        int stock;
    }

    static class Goods {
        int id;
        int shop_id;
        int category_id;
        String title;
        String feature_labels;
        String images;
        String description;
        BigDecimal market_price;
        double mark;
        int monthly_sales;
        List<Attr> attrs = new ArrayList<>();
        List<Spec> speces = new ArrayList<>();

        BigDecimal price() {
            BigDecimal min = null;
            for (Spec s : speces) {
                if (min == null || s.price.compareTo(min) < 0) {
                    min = s.price;
                }
            }
            return min == null ? BigDecimal.ZERO : min;
        }

        String img() {
            return images == null ? "" : images.trim().split("\\s+")[0];
        }

        Spec spec(String title) {
            for (Spec s : speces) {
                if (s.title.equals(title)) {
                    return s;
                }
            }
            return null;
        }
    }

    static class Review {
        int goods_id;
        String nickname;
        String mobile;
        String avatar;
        String content;
        String images;
        double mark;
        String speces;
        String create_time;
    }

    static class Text {
        int id;
        String title;
        String description;
        String img;
        String create_time;
        Integer goods_id;
    }

    static class City {
        int id;
        String name;
    }

    static class Member {
        int id;
        String mobile;
        String password;
        String pay_password;
        String nickname;
        String avatar;
        String sex = "保密";
        String address = "";
        String level;
        BigDecimal money = BigDecimal.ZERO;
        BigDecimal points = BigDecimal.ZERO;
        String invite_code;
        Integer inviter_id;
        String create_time;
        String real_name = "";
        String company_name = "";
        String contact_mobile = "";
        String cert_status = "未认证";
        transient Set<String> tokens = new HashSet<>();
        transient long payCheckedAt;
        transient long mobileCheckedAt;
        transient List<Integer> favGoods = new ArrayList<>();
        transient List<Integer> favShops = new ArrayList<>();
        List<Integer> transferees = new ArrayList<>();
    }

    static class Voucher {
        int id;
        int member_id;
        String title;
        BigDecimal value;
        BigDecimal need;
        String start_time;
        String end_time;
        transient boolean used;
    }

    // ---- runtime records ----

    static class CartItem {
        int id;
        int member_id;
        int goods_id;
        String speces;
        String attrs;
        int count;
    }

    static class Item {
        int goods_id;
        String title;
        String img;
        String speces;
        String attrs;
        BigDecimal price;
        int count;
    }

    static class Order {
        int id;
        int member_id;
        int shop_id;
        String pay_code;
        List<Item> items = new ArrayList<>();
        BigDecimal goods_money = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        Integer voucher_id;
        BigDecimal voucher_money = BigDecimal.ZERO;
        String status = "待付款";
        String review_status = "";
        String pay_method = "";
        String remark = "";
        String address_id = "";
        String name = "";
        String mobile = "";
        String address = "";
        String create_time;
        String pay_time = "";
        boolean deleted;

        BigDecimal total() {
            BigDecimal t = goods_money.add(freight).subtract(voucher_money);
            return t.signum() < 0 ? BigDecimal.ZERO : t;
        }
    }

    static class Address {
        int id;
        int member_id;
        String name;
        String mobile;
        String province;
        String city;
        String area;
        String city_id;
        String address;
        String lat;
        String lng;
        boolean isDefault;
    }

    static class Bill {
        int id;
        int member_id;
        boolean points;
        String type;
        String symbol;
        BigDecimal money;
        BigDecimal balance;
        String remark;
        String order_id;
        Integer other_id;
        String img;
        String create_time;
    }

    static class Award {
        int member_id;
        int from_id;
        int level;
        BigDecimal money;
        String type;
        String create_time;
    }

    /** An order made for a payment provider or for the balance: recharge, upgrade or transfer. */
    static class Pay {
        String code;
        String kind;
        int member_id;
        BigDecimal amount;
        String subject;
        String level;
        Integer recipient_id;
        boolean paid;
    }

    Settings settings = new Settings();
    List<Level> levels = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Category> line_categories = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Integer> home_three = new ArrayList<>();
    List<Review> reviews = new ArrayList<>();
    List<Text> banners = new ArrayList<>();
    List<Text> headlines = new ArrayList<>();
    List<Text> news = new ArrayList<>();
    List<Text> faq = new ArrayList<>();
    List<City> cities = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Voucher> vouchers = new ArrayList<>();

    transient String base;
    transient int lastId = 1000;
    transient List<CartItem> carts = new ArrayList<>();
    transient List<Order> orders = new ArrayList<>();
    transient List<Address> addresses = new ArrayList<>();
    List<Bill> bills = new ArrayList<>();
    List<Award> awards = new ArrayList<>();
    transient Map<String, Pay> pays = new HashMap<>();
    transient Map<String, String> prepayIds = new HashMap<>();
    transient Map<String, String[]> codes = new HashMap<>();
    transient Map<String, String> lastCodes = new HashMap<>();
    transient Map<String, byte[]> uploads = new HashMap<>();
    transient SecureRandom random = new SecureRandom();

    static State load(File seed, String base) {
        try {
            String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
            State s = new Gson().fromJson(json.replace("{base}", base), State.class);
            s.base = base;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed, e);
        }
    }

    // ---- small helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static BigDecimal amt(BigDecimal v) {
        return (v == null ? BigDecimal.ZERO : v).setScale(2, RoundingMode.HALF_UP);
    }

    static String money(BigDecimal v) {
        return amt(v).toPlainString();
    }

    static BigDecimal parseAmount(String s) {
        BigDecimal v;
        try {
            v = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw refuse("请输入正确的金额");
        }
        if (v.signum() <= 0) {
            throw refuse("金额必须大于0");
        }
        return v;
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static List<Integer> ids(String s) {
        List<Integer> ids = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    throw refuse("参数错误");
                }
            }
        }
        return ids;
    }

    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String day(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    int nextId() {
        return ++lastId;
    }

    String newCode(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---- members ----

    Member byMobile(String mobile) {
        for (Member m : members) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    Member byId(Integer id) {
        if (id != null) {
            for (Member m : members) {
                if (m.id == id) {
                    return m;
                }
            }
        }
        return null;
    }

    Member auth(String id, String token) {
        if (id.isEmpty() || token.isEmpty()) {
            throw refuse("请先登录");
        }
        Member m = null;
        try {
            m = byId(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        if (m == null || !m.tokens.contains(token)) {
            throw refuse("登录已失效,请重新登录");
        }
        return m;
    }

    /** The members at the given depth below m in the referral tree (1 = invited by m). */
    List<Member> team(Member m, int depth) {
        List<Integer> level = Arrays.asList(m.id);
        List<Member> found = new ArrayList<>();
        for (int i = 0; i < depth; i++) {
            found = new ArrayList<>();
            List<Integer> next = new ArrayList<>();
            for (Member x : members) {
                if (x.inviter_id != null && level.contains(x.inviter_id)) {
                    found.add(x);
                    next.add(x.id);
                }
            }
            level = next;
        }
        return found;
    }

    int teamSize(Member m) {
        return team(m, 1).size() + team(m, 2).size() + team(m, 3).size();
    }

    void requirePayCheck(Member m) {
        if (System.currentTimeMillis() - m.payCheckedAt > 10 * 60 * 1000L) {
            throw refuse("请先验证支付密码");
        }
    }

    // ---- SMS codes (no gateway: they are written to standard output) ----

    void issueCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        lastCodes.put(phone + "|" + type, code);
        System.out.println("SMS code for " + phone + " (" + type + "): " + code);
        System.out.flush();
    }

    /** Checks a code without using it up; useCode does that once the call has succeeded. */
    void checkCode(String phone, String type, String code) {
        String[] c = codes.get(phone + "|" + type);
        if (code.isEmpty()) {
            throw refuse("请输入验证码");
        }
        if (c == null || !c[0].equals(code)) {
            throw refuse("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60 * 1000L) {
            throw refuse("验证码已过期,请重新获取");
        }
    }

    void useCode(String phone, String type) {
        codes.remove(phone + "|" + type);
    }

    // ---- bills: every change of a balance or of the points goes through here ----

    Bill moneyBill(Member m, String type, BigDecimal signed, String remark, String orderId, Member other) {
        m.money = amt(m.money.add(signed));
        return bill(m, false, type, signed, m.money, remark, orderId, other);
    }

    Bill pointsBill(Member m, String type, BigDecimal signed, String remark, String orderId, Member other) {
        m.points = amt(m.points.add(signed));
        return bill(m, true, type, signed, m.points, remark, orderId, other);
    }

    private Bill bill(Member m, boolean points, String type, BigDecimal signed, BigDecimal balance,
                      String remark, String orderId, Member other) {
        Bill b = new Bill();
        b.id = nextId();
        b.member_id = m.id;
        b.points = points;
        b.type = type;
        b.symbol = signed.signum() < 0 ? "-" : "+";
        b.money = amt(signed.abs());
        b.balance = balance;
        b.remark = remark;
        b.order_id = orderId == null ? "" : orderId;
        b.other_id = other == null ? null : other.id;
        b.img = other == null ? m.avatar : other.avatar;
        b.create_time = now();
        bills.add(b);
        return b;
    }

    // ---- levels and referral rewards ----

    int levelIndex(String name) {
        for (int i = 0; i < levels.size(); i++) {
            if (levels.get(i).name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    Level level(String name) {
        for (Level l : levels) {
            if (l.name.equals(name)) {
                return l;
            }
        }
        return null;
    }

    Level nextLevel(Member m) {
        int i = levelIndex(m.level) + 1;
        return i < levels.size() ? levels.get(i) : null;
    }

    BigDecimal upgradeFee(Member m, Level target) {
        BigDecimal fee = target.price.subtract(levels.get(levelIndex(m.level)).price);
        return amt(fee.signum() < 0 ? BigDecimal.ZERO : fee);
    }

    /** Pays an upgrade from the balance, sets the level and rewards the referrers above (in points). */
    void upgrade(Member m, Level target, BigDecimal fee, String code) {
        if (levelIndex(target.name) <= levelIndex(m.level)) {
            throw refuse("您已是" + m.level + ",无需升级");
        }
        if (m.money.compareTo(fee) < 0) {
            throw refuse("当前余额不足,请充值或选择其他支付方式!");
        }
        moneyBill(m, "会员升级", fee.negate(), "升级为" + target.name, code, null);
        m.level = target.name;
        Member up = m;
        for (int depth = 1; depth <= settings.reward_rates.size(); depth++) {
            up = byId(up.inviter_id);
            if (up == null) {
                break;
            }
            BigDecimal reward = amt(fee.multiply(BigDecimal.valueOf(settings.reward_rates.get(depth - 1)))
                    .divide(BigDecimal.valueOf(100)));
            if (reward.signum() > 0) {
                Award a = new Award();
                a.member_id = up.id;
                a.from_id = m.id;
                a.level = depth;
                a.money = reward;
                a.type = depth + "级成员升级奖励";
                a.create_time = now();
                awards.add(a);
                pointsBill(up, "推荐奖励", reward, depth + "级成员" + mask(m.mobile) + "升级为" + target.name, code, m);
            }
        }
    }

    // ---- shop ----

    Goods goods(String id) {
        for (Goods g : goods) {
            if (String.valueOf(g.id).equals(id.trim())) {
                return g;
            }
        }
        throw refuse("商品不存在");
    }

    Shop shop(int id) {
        for (Shop s : shops) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    BigDecimal freightFor(int shopId, BigDecimal goodsMoney) {
        Shop s = shop(shopId);
        if (s == null || s.freight == null || (s.free_over != null && goodsMoney.compareTo(s.free_over) >= 0)) {
            return BigDecimal.ZERO;
        }
        return amt(s.freight);
    }

    /** The member's orders named by a pay code or by an order id. */
    List<Order> resolve(Member m, String code) {
        List<Order> found = new ArrayList<>();
        for (Order o : orders) {
            if (o.member_id == m.id && !o.deleted && !code.isEmpty()
                    && (code.equals(o.pay_code) || code.equals(String.valueOf(o.id)))) {
                found.add(o);
            }
        }
        if (found.isEmpty()) {
            throw refuse("订单不存在");
        }
        return found;
    }

    List<Order> unpaid(List<Order> list) {
        List<Order> open = new ArrayList<>();
        for (Order o : list) {
            if ("待付款".equals(o.status)) {
                open.add(o);
            }
        }
        if (open.isEmpty()) {
            throw refuse("订单已支付或已关闭");
        }
        return open;
    }

    Voucher voucher(Integer id) {
        for (Voucher v : vouchers) {
            if (id != null && v.id == id) {
                return v;
            }
        }
        return null;
    }

    Address address(Member m, String id) {
        for (Address a : addresses) {
            if (a.member_id == m.id && String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    Pay pay(Member m, String code) {
        Pay p = pays.get(code);
        return p != null && p.member_id == m.id ? p : null;
    }

    Pay newPay(Member m, String prefix, String kind, BigDecimal amount, String subject) {
        Pay p = new Pay();
        p.code = newCode(prefix);
        p.kind = kind;
        p.member_id = m.id;
        p.amount = amount;
        p.subject = subject;
        pays.put(p.code, p);
        return p;
    }
}
