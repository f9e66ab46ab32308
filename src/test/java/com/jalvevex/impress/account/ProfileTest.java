/*
 * Drives the signed-in account screens: changing and resetting login and pay passwords, rebinding
 * the phone, editing nickname, sex and area, certification and info completion, and signing out.
 * Each test first logs in a known member, then reuses the open, confirm and sendCode steps from
 * LoginTest to move between screens. It checks results through toasts, dialogs, finishing screens,
 * the stored user and the server's member records. Some tests clear the login flag mid-way and log
 * in again, which proves a changed password or phone took effect on the server rather than only on
 * the device.
 */
package com.jalvevex.impress.account;

import static com.jalvevex.impress.account.LoginTest.confirm;
import static com.jalvevex.impress.account.LoginTest.loginFails;
import static com.jalvevex.impress.account.LoginTest.open;
import static com.jalvevex.impress.account.LoginTest.sendCode;
import static com.jalvevex.impress.account.LoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.Constant;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.mine.CertificationActivity;
import com.jalvevex.impress.activity.mine.CertificationRulesActivity;
import com.jalvevex.impress.activity.mine.ChangeLocalActivity;
import com.jalvevex.impress.activity.mine.ChangeNickNameActivity;
import com.jalvevex.impress.activity.mine.ChangeSexActivity;
import com.jalvevex.impress.activity.mine.PersonDataActivity;
import com.jalvevex.impress.activity.mine.SuggestActivity;
import com.jalvevex.impress.activity.more.SettingActivity;
import com.jalvevex.impress.activity.user.ChangePhoneByOldOneActivity;
import com.jalvevex.impress.activity.user.ChangePhoneByOldTwoActivity;
import com.jalvevex.impress.activity.user.ForgetPwdOneActivity;
import com.jalvevex.impress.activity.user.LoginActivity;
import com.jalvevex.impress.activity.user.ModifyLoginPwdActivity;
import com.jalvevex.impress.activity.user.SettingPayPwdActivity;
import com.jalvevex.impress.util.PreferenceUtil;
import com.jalvevex.impress.util.SharePreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTestCase {

    /**
     * Clears only the login flag; the stored user is left as is, which is enough for the login
     * screen helpers to treat the session as ended.
     */
    private static void logOut() {
        PreferenceUtil.clearBooleanSharePreference(RuntimeEnvironment.getApplication(), Constant.CONFIG_IS_LOGIN);
    }

    /**
     * Builds the pay password screen from a plain explicit intent with no extras; in that state it
     * shows the set-pay-password title, as the first test asserts.
     */
    private static Activity payPwdScreen() {
        return Robolectric.buildActivity(SettingPayPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingPayPwdActivity.class)).setup().get();
    }

    /**
     * Fills old, new and confirm fields with the new value twice, so a failure can only come from
     * the old value or the new value's format; the login and pay screens share these field ids.
     */
    private static void changePwd(Activity a, String old, String pwd) {
        type(a, R.id.login_old_pwdEt, old);
        type(a, R.id.login_pwdEt, pwd);
        type(a, R.id.login_confirm_pwdEt, pwd);
        click(a, R.id.login_Btn);
    }

    /**
     * Returns as soon as the Mine tab is clicked; its contents may still be loading, so callers
     * wait on what it shows.
     */
    private static Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_mine);
        return main;
    }

    @Test
    public void changeLoginAndPayPasswordWithTheOldOne() {
        login("13800000001");
        Activity pd = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        Activity modify = open(pd, R.id.person_pwd_rl, ModifyLoginPwdActivity.class);
        // A wrong old password is refused by the server, so the toast is awaited rather than read
        // at once.
        changePwd(modify, "abc124", "newpw1");
        idleUntil(() -> "原密码错误".equals(toast()));
        changePwd(modify, "abc123", "newpw1");
        confirm("登录密码修改成功");
        assertTrue(modify.isFinishing());
        Activity pay = payPwdScreen();
        assertTrue(shown(pay.getWindow().getDecorView()).contains("设置支付密码"));
        // The starting pay password is taken to be "123456"; after this change to "654321", the
        // next attempt with "123456" must be refused.
        changePwd(pay, "123456", "654321");
        confirm("支付密码修改成功");
        assertTrue(pay.isFinishing());
        changePwd(payPwdScreen(), "123456", "111111");
        idleUntil(() -> "原支付密码错误".equals(toast()));
        logOut();
        // The old login password is refused and the new one accepted, so the change reached the
        // server.
        loginFails("13800000001", "abc123", "密码错误");
        login("13800000001", "newpw1");
    }

    @Test
    public void resetLoginAndPayPasswordBySms() {
        login("13800000002");
        Activity pd = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        Activity modify = open(pd, R.id.person_pwd_rl, ModifyLoginPwdActivity.class);
        Activity forget = open(modify, R.id.get_back_pwd_tv, ForgetPwdOneActivity.class);
        assertTrue(shown(forget.getWindow().getDecorView()).contains("找回登录密码"));
        // An unregistered number is refused before any code is sent.
        type(forget, R.id.forget_pwd_phoneEt, "13800000009");
        click(forget, R.id.forget_check_codeTv);
        idleUntil(() -> "该手机号未注册".equals(toast()));
        type(forget, R.id.forget_pwd_phoneEt, "13800000002");
        sendCode(forget, R.id.forget_check_codeTv, "13800000002", "GTE_BACK_PWD", R.id.forget_codeEt);
        type(forget, R.id.forget_pwd_newpwdEt, "reset1");
        type(forget, R.id.forget_pwd_confirmpwdEt, "reset2");
        click(forget, R.id.forget_pwd_Btn);
        assertEquals("两次密码不一致!", toast());
        type(forget, R.id.forget_pwd_confirmpwdEt, "reset1");
        click(forget, R.id.forget_pwd_Btn);
        confirm("登录密码重置成功");
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());

        // The same forget screen opened from the pay screen shows the pay-password title, so the
        // title depends on the intent it was started with.
        Activity payForget = open(payPwdScreen(), R.id.get_back_pwd_tv, ForgetPwdOneActivity.class);
        assertTrue(shown(payForget.getWindow().getDecorView()).contains("找回支付密码"));
        type(payForget, R.id.forget_pwd_phoneEt, "13800000002");
        sendCode(payForget, R.id.forget_check_codeTv, "13800000002", "GTE_BACK_PWD", R.id.forget_codeEt);
        type(payForget, R.id.forget_pwd_newpwdEt, "222222");
        type(payForget, R.id.forget_pwd_confirmpwdEt, "222222");
        click(payForget, R.id.forget_pwd_Btn);
        confirm("支付密码重置成功");
        assertTrue(payForget.isFinishing());
        // Reusing "123456" as the old pay password fails because the reset set it to "222222".
        changePwd(payPwdScreen(), "123456", "333333");
        idleUntil(() -> "原支付密码错误".equals(toast()));
        logOut();
        login("13800000002", "reset1");
    }

    @Test
    public void changeBoundPhone() {
        login("13800000004");
        Activity pd = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        Activity one = open(pd, R.id.person_phone_rl, ChangePhoneByOldOneActivity.class);
        // The first step comes prefilled with the bound phone, so only the code has to be typed.
        assertEquals("13800000004", text(one, R.id.login_img_codeEt));
        // The old number's code uses the CHECK_OLD_MOBILE type and the new number's code uses
        // BIND_MOBILE; a wrong type leaves lastCode empty for that phone.
        sendCode(one, R.id.check_codeTv, "13800000004", "CHECK_OLD_MOBILE", R.id.login_codeEt);
        Activity two = open(one, R.id.next_Btn, ChangePhoneByOldTwoActivity.class);
        type(two, R.id.login_phoneEt, "13900000044");
        sendCode(two, R.id.check_codeTv, "13900000044", "BIND_MOBILE", R.id.login_codeEt);
        click(two, R.id.login_Btn);
        confirm("手机号修改成功");
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        // After the rebind the old number no longer maps to a member, and the new number logs in.
        assertNull(server.member("13800000004"));
        logOut();
        login("13900000044");
    }

    @Test
    public void personalDataEditorsSaveAndShowOnReturn() {
        login("13800000001");
        Activity main = mineTab();
        idleUntil(() -> shown(main.getWindow().getDecorView()).contains("张三"));
        click(main, R.id.imageView);
        // The controller is kept so the screen can be paused and resumed later to make it refresh.
        ActivityController<PersonDataActivity> pdc =
                Robolectric.buildActivity(PersonDataActivity.class, started(main, PersonDataActivity.class)).setup();
        Activity pd = pdc.get();
        View root = pd.getWindow().getDecorView();
        // Waits until both the sex and the phone have loaded, so later edits start from known
        // values.
        idleUntil(() -> shown(root).contains("男") && shown(root).contains("13800000001"));

        Activity nick = open(pd, R.id.person_nick_rl, ChangeNickNameActivity.class);
        click(nick, R.id.save_btn);
        assertEquals("填写信息不能为空!", toast());
        // Toasts are reset so idleUntilToast waits for the reply to the next click, not the local
        // refusal just shown.
        ShadowToast.reset();
        // Ten copies of a two-character name plus one more character make 21 characters, one over
        // the 20 limit, and the server answers with the length toast.
        type(nick, R.id.change_nick_et, "张三张三张三张三张三张三张三张三张三张三张");
        click(nick, R.id.save_btn);
        idleUntilToast();
        assertEquals("昵称长度1-20位", toast());
        type(nick, R.id.change_nick_et, "张小三");
        click(nick, R.id.save_btn);
        // The nickname screen finishes first, then the success toast is checked.
        idleUntil(nick::isFinishing);
        assertEquals("修改昵称成功!", toast());

        Activity sex = open(pd, R.id.person_sex_rl, ChangeSexActivity.class);
        // The man icon is visible because the member starts as male; choosing woman then confirms
        // the change.
        assertEquals(View.VISIBLE, sex.findViewById(R.id.sex_man_iv).getVisibility());
        click(sex, R.id.rl_sex_woman);
        confirm("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(sex).getResultCode());

        Activity local = open(pd, R.id.person_local_rl, ChangeLocalActivity.class);
        assertTrue(shown(local.getWindow().getDecorView()).contains("修改所在地区"));
        ShadowToast.reset();
        // Spaces alone count as empty, so the screen refuses and stays open.
        type(local, R.id.change_local_et, "   ");
        click(local, R.id.save_btn);
        idleUntilToast();
        assertEquals("填写信息不能为空!", toast());
        assertFalse(local.isFinishing());
        type(local, R.id.change_local_et, "合肥蜀山");
        click(local, R.id.save_btn);
        idleUntil(local::isFinishing);

        // Pausing and resuming the kept screen makes it show the saved values; all three edits
        // must appear together, and the server record confirms the nickname.
        pdc.pause().resume();
        idleUntil(() -> shown(root).contains("张小三") && shown(root).contains("女") && shown(root).contains("合肥蜀山"));
        assertEquals("张小三", server.member("13800000001").get("nickname"));
    }

    @Test
    public void certificationAndCompleteInfo() {
        login("13800000003");
        // This Mine-tab row opens the certification screen, whose top-right action opens the rules
        // page.
        Activity cert = open(mineTab(), R.id.rl_mine9_feedback, CertificationActivity.class);
        WebView rules = open(cert, R.id.top_right_tv, CertificationRulesActivity.class)
                .findViewById(R.id.introduce_function_wv);
        // The rules arrive through loadDataWithBaseURL on the WebView, so the test waits for that
        // call before reading its data.
        idleUntil(() -> shadowOf(rules).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("实名认证说明"));
        // With the name empty the screen refuses at once, before any request.
        click(cert, R.id.commit_Btn);
        assertEquals("请输入您的姓名!", toast());
        type(cert, R.id.certification_name_et, "王五");
        type(cert, R.id.certification_company_et, "王记商行");
        click(cert, R.id.commit_Btn);
        confirm("提交成功,请等待审核");
        assertTrue(cert.isFinishing());
        assertEquals("待审核", server.member("13800000003").get("cert_status"));

        // The info screen uses the same field ids and empty-name check as certification, but
        // confirms with its own message and stores company_name on the member.
        Activity info = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        click(info, R.id.commit_Btn);
        assertEquals("请输入您的姓名!", toast());
        type(info, R.id.certification_name_et, "王小五");
        type(info, R.id.certification_company_et, "五号公司");
        click(info, R.id.commit_Btn);
        confirm("资料已完善");
        assertTrue(info.isFinishing());
        assertEquals("五号公司", server.member("13800000003").get("company_name"));
    }

    @Test
    public void logOutFromMineTabAndSettings() {
        login("13800000001");
        Activity main = mineTab();
        View root = main.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("张三"));
        // Logging out from the Mine tab asks for confirmation, then the tab falls back to the
        // login prompt and the stored user is gone.
        click(main, R.id.rl_mine7_setting_info);
        confirm("确定退出当前账号吗?");
        idleUntil(() -> shown(root).contains("立即登录"));
        assertFalse(isLoggedIn());
        assertNull(SharePreferenceUtils.getInstance(main).getUser());

        login("13800000001");
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.exit_account_rl);
        confirm("确定退出当前账号吗?");
        assertFalse(isLoggedIn());
        assertNull(SharePreferenceUtils.getInstance(setting).getUser());
        // Logging out from settings also closes that screen and starts the login screen.
        assertTrue(setting.isFinishing());
        started(setting, LoginActivity.class);
    }

    @Test
    public void newPayPasswordMustBeSixDigits() {
        login("13800000003");
        Activity pay = payPwdScreen();
        // "12345" is too short and "12345a" has a letter; both must get the same six-digit toast.
        for (String pwd : new String[]{"12345", "12345a"}) {
            type(pay, R.id.login_old_pwdEt, "123456");
            type(pay, R.id.login_pwdEt, pwd);
            type(pay, R.id.login_confirm_pwdEt, pwd);
            // refused on the screen itself, before any reply could arrive
            pay.findViewById(R.id.login_Btn).performClick();
            assertEquals("请输入6位数纯数字格式支付密码!", toast());
            // The toast is reset each round so the second round's assertion cannot pass on the
            // first round's toast.
            ShadowToast.reset();
            idleUntilAnswered();
        }
        // Neither refusal may close the screen.
        assertFalse(pay.isFinishing());
    }
}
