// Stand-in for the app's backend: recharge, payment-provider orders, transfers, level upgrades, bills, referral team and rewards, withdraw.
package backend;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.State.amt;
import static backend.State.m;
import static backend.State.refuse;

final class MoneyApi {

    private MoneyApi() {
    }

    /** The member's money or points bills, newest first, filtered by the label the bill screens use. */
    static List<Map<String, Object>> billRows(State s, State.Member me, boolean points, String filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Bill b : s.bills) {
            boolean wanted = filter.isEmpty() || "全部".equals(filter) || b.type.equals(filter)
                    || ("收入".equals(filter) && "+".equals(b.symbol)) || ("支出".equals(filter) && "-".equals(b.symbol));
            if (b.member_id == me.id && b.points == points && wanted) {
                rows.add(0, m("id", b.id, "type", b.type, "symbol", b.symbol, "money", amt(b.money),
                        "balance", amt(b.balance), "remark", b.remark, "order_id", b.order_id,
                        "get_money_user_id", b.other_id == null ? "" : String.valueOf(b.other_id),
                        "img", b.img, "avatar", b.img, "create_time", b.create_time));
            }
        }
        return rows;
    }

    /** What a provider order is made for: a recharge/upgrade/transfer order, or the unpaid shop orders of a code. */
    private static State.Pay payable(State s, State.Member me, String code) {
        State.Pay p = s.pay(me, code);
        if (p == null) {
            p = new State.Pay();
            p.code = code;
            p.subject = "商品订单";
            p.amount = BigDecimal.ZERO;
            for (State.Order o : s.unpaid(s.resolve(me, code))) {
                p.amount = p.amount.add(o.total());
            }
        } else if (p.paid) {
            throw refuse("订单已支付");
        }
        if (p.amount == null || p.amount.signum() <= 0) {
            throw refuse("订单金额错误");
        }
        return p;
    }

    private static String alipayOrder(State s, State.Pay p) throws GeneralSecurityException, UnsupportedEncodingException {
        TreeMap<String, String> kv = new TreeMap<>();
        kv.put("app_id", s.settings.alipay_app_id);
        kv.put("biz_content", "{\"out_trade_no\":\"" + p.code + "\",\"total_amount\":\"" + State.money(p.amount)
                + "\",\"subject\":\"" + p.subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}");
        kv.put("charset", "utf-8");
        kv.put("format", "json");
        kv.put("method", "alipay.trade.app.pay");
        kv.put("sign_type", "HMAC-SHA256");
        kv.put("timestamp", s.now());
        kv.put("version", "1.0");
        StringBuilder plain = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> e : kv.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            encoded.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8")).append('&');
        }
        // The order string is signed with HMAC-SHA256 over the shared sign_key, while Alipay's app
        // payment expects an RSA-type signature made with the merchant's private key, so Alipay
        // would not accept this string.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(s.settings.sign_key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sign = Base64.getEncoder().encodeToString(mac.doFinal(plain.toString().getBytes(StandardCharsets.UTF_8)));
        return encoded.append("sign=").append(URLEncoder.encode(sign, "UTF-8")).toString();
    }

    private static Map<String, Object> wxOrder(State s, State.Pay p) throws GeneralSecurityException {
        // The prepay id is made up locally and cached per order code, while a real WeChat Pay
        // backend gets it from WeChat's unified order call, so WeChat will not recognise the
        // signed parameters returned here.
        String prepay = s.prepayIds.computeIfAbsent(p.code,
                c -> "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.hex(8));
        long timestamp = System.currentTimeMillis() / 1000;
        String nonce = s.hex(16);
        String plain = "appid=" + s.settings.wx_app_id + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + s.settings.wx_partner_id + "&prepayid=" + prepay + "&timestamp=" + timestamp;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5")
                .digest((plain + "&key=" + s.settings.sign_key).getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        return m("appid", s.settings.wx_app_id, "partnerid", s.settings.wx_partner_id, "prepayid", prepay,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign.toString());
    }

    private static State.Member recipient(State s, State.Member me, String mobile) {
        State.Member to = s.byMobile(mobile);
        if (to == null) {
            throw refuse("收款账户不存在");
        }
        if (to == me) {
            throw refuse("不能给自己转账");
        }
        return to;
    }

    private static Object withdraw(BackendServer.Req r, String amount, String name, String account, String bank) {
        State.Member me = r.member();
        BigDecimal money = State.parseAmount(amount);
        if (name.isEmpty() || account.isEmpty()) {
            throw refuse("请填写提现账户信息");
        }
        if (me.money.compareTo(money) < 0) {
            throw refuse("余额不足");
        }
        r.st.moneyBill(me, "提现", money.negate(), "提现至" + bank + name + " " + account, r.st.newCode("W"), null);
        return "提现申请已提交";
    }

    private static Map<String, Object> awards(BackendServer.Req r, State.Member me, String level) {
        State s = r.st;
        List<State.Award> mine = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Award a : s.awards) {
            if (a.member_id == me.id) {
                sum = sum.add(a.money);
                if (level.isEmpty() || String.valueOf(a.level).equals(level)) {
                    mine.add(0, a);
                }
            }
        }
        Map<String, Object> page = ShopApi.page(r, mine, a -> {
            State.Member from = s.byId(a.from_id);
            return m("create_time", a.create_time, "mobile", from.mobile, "nickname", from.nickname,
                    "money", amt(a.money), "type", a.type, "level", a.level);
        });
        return m("sum", amt(sum), "count", s.teamSize(me), "totalRecord", mine.size(), "body", page);
    }

    static void register(BackendServer srv) {
        // ---- recharge and provider orders (the providers are stand-ins: their orders stay unpaid) ----
        srv.route("user/getRechargeCode", r -> {
            State s = r.st;
            State.Member me = r.member();
            if ("余额充值".equals(r.p("type"))) {
                return s.newPay(me, "R", "余额充值", State.parseAmount(r.p("money")), "余额充值").code;
            }
            if ("会员升级".equals(r.p("type"))) {
                State.Level next = s.nextLevel(me);
                if (next == null) {
                    throw refuse("您已是最高等级");
                }
                State.Pay p = s.newPay(me, "U", "会员升级", s.upgradeFee(me, next), "升级为" + next.name);
                p.level = next.name;
                return p.code;
            }
            throw refuse("充值类型错误");
        });
        srv.route("payParams/getRechargeByAliPayParams", r -> {
            State.Member me = r.member();
            return alipayOrder(r.st, payable(r.st, me, r.p("order_id")));
        });
        srv.route("payParams/getOrderByAliPayParams", r -> {
            State.Member me = r.member();
            return alipayOrder(r.st, payable(r.st, me, r.p("order_id")));
        });
        srv.route("wXPayParams/getCodeForRechargePay", r -> {
            State.Member me = r.member();
            return wxOrder(r.st, payable(r.st, me, r.p("order_id")));
        });
        srv.route("wXPayParams/getCodeForOrderPay", r -> {
            State.Member me = r.member();
            return wxOrder(r.st, payable(r.st, me, r.p("pay_code")));
        });

        // ---- transfers between members ----
        srv.route("pay/getTransferCode", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Member to = recipient(s, me, r.p("mobile"));
            BigDecimal amount = r.p("money").isEmpty() ? null : State.parseAmount(r.p("money"));
            State.Pay p = s.newPay(me, "T", "余额转账", amount, "转账给" + State.mask(to.mobile));
            p.recipient_id = to.id;
            return p.code;
        });
        srv.route("pay/transferForAliPayBack", r -> {
            State.Pay p = r.st.pay(r.member(), r.p("code"));
            if (p == null || !"余额转账".equals(p.kind)) {
                throw refuse("转账订单不存在");
            }
            // The provider stand-in answers every query with "unpaid", so nothing is credited.
            throw refuse("支付宝尚未确认收款,转账未完成");
        });
        srv.route("pay/transferForRestMoney", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Member to = recipient(s, me, r.p("mobile"));
            BigDecimal amount = State.parseAmount(r.p("money"));
            if (!r.p("vercode").isEmpty()) {
                s.checkCode(me.mobile, "TRANSFER_ACCOUNTS", r.p("vercode"));
            }
            s.requirePayCheck(me);
            if (me.money.compareTo(amount) < 0) {
                throw refuse("当前余额不足,请充值或选择其他支付方式!");
            }
            s.useCode(me.mobile, "TRANSFER_ACCOUNTS");
            String code = s.newCode("T");
            s.moneyBill(me, "转账", amount.negate(), "转账给" + to.nickname + "(" + State.mask(to.mobile) + ")", code, to);
            s.moneyBill(to, "转账", amount, "来自" + me.nickname + "(" + State.mask(me.mobile) + ")的转账", code, me);
            me.transferees.remove((Integer) to.id);
            me.transferees.add(0, to.id);
            me.payCheckedAt = 0;
            return "转账成功";
        });
        srv.route("user/transferedUserList", r -> {
            State.Member me = r.member();
            return ShopApi.slice(r, me.transferees, id -> {
                State.Member x = r.st.byId(id);
                return m("id", x.id, "avatar", x.avatar, "nickname", x.nickname, "mobile", x.mobile);
            });
        });

        // ---- member levels ----
        srv.route("userLevel/getLevelCode", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Level target = s.level(r.p("finish_level"));
            if (target == null) {
                throw refuse("会员等级不存在");
            }
            if (s.levelIndex(target.name) <= s.levelIndex(me.level)) {
                throw refuse("您已是" + me.level + ",无需升级");
            }
            State.Pay p = s.newPay(me, "U", "会员升级", s.upgradeFee(me, target), "升级为" + target.name);
            p.level = target.name;
            return m("pay_code", p.code, "pay_money", amt(p.amount));
        });
        srv.route("pay/restMoneyForUserLevel", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Pay p = s.pay(me, r.p("orderid"));
            if (p == null || !"会员升级".equals(p.kind)) {
                throw refuse("订单不存在");
            }
            if (p.paid) {
                throw refuse("订单已支付");
            }
            s.requirePayCheck(me);
            s.upgrade(me, s.level(p.level), p.amount, p.code);
            p.paid = true;
            me.payCheckedAt = 0;
            return "升级成功,您已成为" + me.level;
        });
        srv.route("user/getLevelAwards", r -> {
            State s = r.st;
            State.Member me = r.p("lt-id").isEmpty() ? null : r.member();
            State.Level next = me == null ? (s.levels.size() > 1 ? s.levels.get(1) : null) : s.nextLevel(me);
            return next == null ? "0.00" : State.money(me == null ? next.price : s.upgradeFee(me, next));
        });
        srv.route("pay/restmoneyForLevel", r -> {
            State s = r.st;
            State.Member me = r.member();
            State.Level next = s.nextLevel(me);
            if (next == null) {
                throw refuse("您已是最高等级");
            }
            s.upgrade(me, next, s.upgradeFee(me, next), s.newCode("U"));
            return "升级成功,您已成为" + next.name;
        });

        // ---- bills ----
        srv.route("bill/moneyBillList", r -> ShopApi.page(r, billRows(r.st, r.member(), false, r.p("type")), x -> x));
        srv.route("bill/pointsBillList", r -> ShopApi.page(r, billRows(r.st, r.member(), true, r.p("type")), x -> x));
        srv.route("spreadAwards/applyList", r -> ShopApi.page(r, billRows(r.st, r.member(), false, "提现"), x -> x));

        // ---- referral team and rewards ----
        srv.route("spreadAwards/memberList", r -> {
            State.Member me = r.member();
            int depth = r.num("level", 0);
            if (depth < 1 || depth > 3) {
                throw refuse("成员层级错误");
            }
            List<State.Member> team = r.st.team(me, depth);
            return m("count", team.size(), "totalRecord", team.size(), "body", ShopApi.slice(r, team,
                    x -> m("id", x.id, "nickname", x.nickname, "mobile", x.mobile, "avatar", x.avatar,
                            "level", x.level, "create_time", x.create_time)));
        });
        srv.route("spreadAwards/list", r -> awards(r, r.member(), r.p("level")));
        srv.route("user/backDetail", r -> awards(r, r.member(), ""));

        // ---- withdraw from the balance ----
        srv.route("spreadAwards/withdraw", r -> withdraw(r, r.p("money"), r.p("account_name"), r.p("account"), ""));
        srv.route("spreadAwards/apply", r -> withdraw(r, r.has("cashMoney") ? r.p("cashMoney") : r.p("money"),
                r.has("username") ? r.p("username") : r.p("account_name"), r.p("account"), r.p("bank_name")));
    }
}
