// Stand-in for the app's backend: members (SMS codes, sign-up, login, passwords, phone, profile, certification) and the content texts.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.State.m;
import static backend.State.refuse;

final class AccountApi {

    private AccountApi() {
    }

    static Map<String, Object> personInfo(State s, State.Member me) {
        State.Member inviter = s.byId(me.inviter_id);
        java.math.BigDecimal yesterday = java.math.BigDecimal.ZERO;
        String day = s.day(-1);
        for (State.Bill b : s.bills) {
            if (b.member_id == me.id && !b.points && "+".equals(b.symbol) && b.create_time.startsWith(day)) {
                yesterday = yesterday.add(b.money);
            }
        }
        return m("user_id", me.id, "mobile", me.mobile, "nickname", me.nickname, "avatar", me.avatar,
                "sex", me.sex, "address", me.address, "level", me.level, "role", "会员",
                "money", State.money(me.money), "i_dou", State.money(me.points),
                "yesterday_money", State.money(yesterday), "team_persons", s.teamSize(me),
                "inviter_mobile", inviter == null ? "" : inviter.mobile, "inviter_code", me.invite_code,
                "is_check_card", "审核通过".equals(me.cert_status) ? "1" : "0", "cert_status", me.cert_status,
                "real_name", me.real_name, "company_name", me.company_name, "contact_mobile", me.contact_mobile);
    }

    private static void checkPassword(String pwd) {
        if (pwd.length() < 6 || pwd.length() > 20) {
            throw refuse("密码长度6-20位!");
        }
    }

    private static void checkPayPassword(String pwd) {
        if (!pwd.matches("\\d{6}")) {
            throw refuse("请输入6位数纯数字格式支付密码!");
        }
    }

    private static State.Member registered(State s, String mobile) {
        State.Member m = s.byMobile(mobile);
        if (m == null) {
            throw refuse("该手机号未注册");
        }
        return m;
    }

    private static Map<String, Object> text(State.Text t) {
        return m("id", t.id, "title", t.title, "description", t.description, "img", t.img == null ? "" : t.img,
                "create_time", t.create_time == null ? "" : t.create_time);
    }

    static void register(BackendServer srv) {
        // ---- SMS codes, sign-up, login ----
        srv.route("vercode/getCode", r -> {
            String phone = r.p("mobile");
            String type = r.p("vercode_type");
            if (!State.isMobile(phone)) {
                throw refuse("请输入正确格式的手机号码");
            }
            boolean known = r.st.byMobile(phone) != null;
            switch (type) {
                case "USE_REGISTER":
                case "BIND_MOBILE":
                    if (known) {
                        throw refuse("USE_REGISTER".equals(type) ? "该手机号已注册" : "该手机号已被绑定");
                    }
                    break;
                case "USE_LOGIN":
                case "GTE_BACK_PWD":
                case "CHECK_OLD_MOBILE":
                case "TRANSFER_ACCOUNTS":
                    if (!known) {
                        throw refuse("该手机号未注册");
                    }
                    break;
                default:
                    throw refuse("验证码类型错误");
            }
            r.st.issueCode(phone, type);
            return "验证码已发送";
        });
        srv.route("user/signUp", r -> {
            State s = r.st;
            String phone = r.p("mobile");
            if (!State.isMobile(phone)) {
                throw refuse("请填写正确的手机号!");
            }
            if (s.byMobile(phone) != null) {
                throw refuse("该手机号已注册");
            }
            checkPassword(r.p("password"));
            checkPayPassword(r.p("pay_password"));
            State.Member inviter = null;
            if (!r.p("inviter_code").isEmpty()) {
                for (State.Member x : s.members) {
                    if (x.invite_code.equalsIgnoreCase(r.p("inviter_code"))) {
                        inviter = x;
                    }
                }
                if (inviter == null) {
                    throw refuse("邀请码不存在");
                }
            }
            s.checkCode(phone, "USE_REGISTER", r.p("vercode"));
            s.useCode(phone, "USE_REGISTER");
            State.Member m = new State.Member();
            m.id = s.nextId();
            m.mobile = phone;
            m.password = r.p("password");
            m.pay_password = r.p("pay_password");
            m.nickname = "用户" + phone.substring(7);
            m.avatar = s.base + "img/avatar.png";
            m.level = s.levels.get(0).name;
            m.invite_code = "IM" + m.id;
            m.inviter_id = inviter == null ? null : inviter.id;
            m.create_time = s.now();
            s.members.add(m);
            return "注册成功";
        });
        srv.route("user/login", r -> {
            State s = r.st;
            State.Member m = registered(s, r.p("mobile"));
            if (r.has("password")) {
                if (!m.password.equals(r.p("password"))) {
                    throw refuse("密码错误");
                }
            } else {
                s.checkCode(m.mobile, "USE_LOGIN", r.p("vercode"));
                s.useCode(m.mobile, "USE_LOGIN");
            }
            String token = s.hex(16);
            m.tokens.add(token);
            return m("user_id", m.id, "mobile", m.mobile, "nickname", m.nickname, "avatar", m.avatar,
                    "token", token, "freight", s.settings.freight);
        });

        // ---- passwords and phone ----
        srv.route("user/forgetPwd", r -> {
            State.Member m = registered(r.st, r.p("mobile"));
            String pwd = r.has("new_password") ? r.p("new_password") : r.p("password");
            checkPassword(pwd);
            r.st.checkCode(m.mobile, "GTE_BACK_PWD", r.p("vercode"));
            r.st.useCode(m.mobile, "GTE_BACK_PWD");
            m.password = pwd;
            return "登录密码重置成功";
        });
        srv.route("user/forgetPayPwd", r -> {
            State.Member m = registered(r.st, r.p("mobile"));
            checkPayPassword(r.p("password"));
            r.st.checkCode(m.mobile, "GTE_BACK_PWD", r.p("vercode"));
            r.st.useCode(m.mobile, "GTE_BACK_PWD");
            m.pay_password = r.p("password");
            return "支付密码重置成功";
        });
        srv.route("user/editPwd", r -> {
            State.Member m = r.member();
            if (!m.password.equals(r.p("old_password"))) {
                throw refuse("原密码错误");
            }
            checkPassword(r.p("new_password"));
            m.password = r.p("new_password");
            return "登录密码修改成功";
        });
        srv.route("user/editPayPwd", r -> {
            State.Member m = r.member();
            if (!m.pay_password.equals(r.p("old_password"))) {
                throw refuse("原支付密码错误");
            }
            checkPayPassword(r.p("new_password"));
            m.pay_password = r.p("new_password");
            return "支付密码修改成功";
        });
        srv.route("user/checkPayPassword", r -> {
            State.Member m = r.member();
            if (!m.pay_password.equals(r.p("password"))) {
                throw refuse("支付密码错误");
            }
            m.payCheckedAt = System.currentTimeMillis();
            return "密码正确";
        });
        srv.route("user/checkMobile", r -> {
            State.Member m = r.member();
            r.st.checkCode(m.mobile, "CHECK_OLD_MOBILE", r.p("vercode"));
            r.st.useCode(m.mobile, "CHECK_OLD_MOBILE");
            m.mobileCheckedAt = System.currentTimeMillis();
            return "验证成功";
        });
        srv.route("user/editMobile", r -> {
            State.Member m = r.member();
            String phone = r.p("mobile");
            if (System.currentTimeMillis() - m.mobileCheckedAt > 30 * 60 * 1000L) {
                throw refuse("请先验证原手机号");
            }
            if (!State.isMobile(phone)) {
                throw refuse("请填写正确的手机号!");
            }
            if (r.st.byMobile(phone) != null) {
                throw refuse("该手机号已被绑定");
            }
            r.st.checkCode(phone, "BIND_MOBILE", r.p("vercode"));
            r.st.useCode(phone, "BIND_MOBILE");
            m.mobile = phone;
            m.mobileCheckedAt = 0;
            return "手机号修改成功";
        });

        // ---- profile ----
        srv.route("user/personInfo", r -> personInfo(r.st, r.member()));
        srv.route("user/updateNickname", r -> {
            State.Member m = r.member();
            if (r.p("nickname").isEmpty() || r.p("nickname").length() > 20) {
                throw refuse("昵称长度1-20位");
            }
            m.nickname = r.p("nickname");
            return "修改昵称成功";
        });
        srv.route("user/editPersonInfo", r -> {
            State.Member m = r.member();
            if (r.has("sex")) {
                if (!r.p("sex").matches("男|女|保密")) {
                    throw refuse("性别只能是男、女或保密");
                }
                m.sex = r.p("sex");
            } else {
                if (r.p("address").isEmpty()) {
                    throw refuse("填写信息不能为空!");
                }
                m.address = r.p("address");
            }
            return "修改成功";
        });
        srv.route("onlineShop/setMobile", r -> {
            State.Member m = r.member();
            if (!State.isMobile(r.p("mobile"))) {
                throw refuse("请填写正确的手机号!");
            }
            m.contact_mobile = r.p("mobile");
            return "修改成功";
        });
        srv.route("user/updateIcon", r -> {
            State.Member m = r.member();
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                throw refuse("请选择头像图片");
            }
            String path = "img/avatar_" + m.id + "_" + r.st.nextId() + ".png";
            r.st.uploads.put(path, img);
            m.avatar = r.st.base + path;
            return m.avatar;
        });
        srv.route("feedback/add", r -> {
            State.Member m = r.member();
            if (r.p("realname").isEmpty() || r.p("content").isEmpty()) {
                throw refuse("填写信息不能为空!");
            }
            m.real_name = r.p("realname");
            m.company_name = r.p("content");
            m.cert_status = "待审核";
            return "提交成功,请等待审核";
        });
        srv.route("realnameAuth/result", r -> {
            State.Member m = r.member();
            return m("status", m.cert_status, "reason", "");
        });
        srv.route("user/addRealInfo", r -> {
            State.Member m = r.member();
            if (r.p("real_name").isEmpty() || r.p("company_name").isEmpty()) {
                throw refuse("填写信息不能为空!");
            }
            m.real_name = r.p("real_name");
            m.company_name = r.p("company_name");
            return "资料已完善";
        });
        srv.route("user/share_url", r -> {
            State.Member m = r.member();
            return m("title", r.st.settings.share_title, "content", r.st.settings.share_content,
                    "click_url", r.st.base + "share?inviter_code=" + m.invite_code);
        });

        // ---- texts, news and settings ----
        srv.route("realnameAuth/declare", r -> r.st.settings.certification);
        srv.route("user/activityIntro", r -> m("description", r.st.settings.intro));
        srv.route("activity/sharePageTip", r -> m("description", r.st.settings.rules));
        srv.route("crowdFunding/intro", r -> m("description", r.st.settings.new_goods_rules));
        srv.route("user/commonProblem", r -> {
            List<Object> list = new ArrayList<>();
            for (State.Text t : r.st.faq) {
                list.add(m("title", t.title, "description", t.description));
            }
            return list;
        });
        srv.route("user/getMobileNumber", r -> {
            for (State.Shop s : r.st.shops) {
                if (String.valueOf(s.id).equals(r.p("shop_id"))) {
                    return s.mobile;
                }
            }
            return r.st.settings.kefu_phone;
        });
        srv.route("system/upgrade", r -> {
            State.Settings st = r.st.settings;
            boolean newer = r.num("version_code", 0) < st.version_code;
            return m("version_code", st.version_code, "version_name", st.version_name,
                    "url", newer ? st.version_url : "", "comment", newer ? st.version_comment : "当前已是最新版本");
        });
        srv.route("user/getImgDetail", r -> {
            for (State.Text t : r.st.banners) {
                if (String.valueOf(t.id).equals(r.p("id"))) {
                    List<Object> list = new ArrayList<>();
                    list.add(text(t));
                    return list;
                }
            }
            throw refuse("内容不存在");
        });
        srv.route("shop/msgList", r -> ShopApi.page(r, r.st.news, AccountApi::text));
        srv.route("shopNotice/detail", r -> {
            for (State.Text t : r.st.news) {
                if (String.valueOf(t.id).equals(r.p("id"))) {
                    return text(t);
                }
            }
            throw refuse("内容不存在");
        });
        srv.route("user/noticeList", r -> ShopApi.page(r, r.st.headlines, AccountApi::text));
        srv.route("common/citys", r -> {
            List<Object> list = new ArrayList<>();
            for (State.City c : r.st.cities) {
                list.add(m("id", c.id, "name", c.name));
            }
            return list;
        });
    }
}
