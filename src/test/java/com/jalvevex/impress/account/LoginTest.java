/*
 * Drives the sign-in side of the app through Robolectric: registration, password and code login,
 * login from the Mine tab, third-party login cancel, password recovery, the user agreement, and
 * log hygiene. Each test builds fresh screens, types into fields, clicks views, then waits on
 * toasts, dialogs or started intents. It checks outcomes through the login state, the stored user,
 * activity results and the server object's records. The static helpers here are package-visible so
 * ProfileTest can reuse the same open, wait and confirm steps.
 */
package com.jalvevex.impress.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalvevex.impress.AppTestCase;
import com.jalvevex.impress.R;
import com.jalvevex.impress.activity.base.MainActivity;
import com.jalvevex.impress.activity.user.LoginActivity;
import com.jalvevex.impress.activity.user.LoginByPwdActivity;
import com.jalvevex.impress.activity.user.LoginGetBackPwdOne;
import com.jalvevex.impress.activity.user.LoginGetBackPwdTwo;
import com.jalvevex.impress.activity.user.RegisterActivity;
import com.jalvevex.impress.activity.user.UserAgreementActivity;
import com.jalvevex.impress.util.SharePreferenceUtils;
import com.jalvevex.impress.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

    /** Starts the activity that a click on view id of from starts (at once or on the reply), checking its class. */
    static Activity open(Activity from, int id, Class<? extends Activity> cls) {
        // The click comes first and the wait follows because the target may start at once or only
        // after a network reply; idleUntil polls until some start is queued.
        click(from, id);
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The new screen is built from the intent the source actually sent, so any extras the
        // source put in reach it just as on a device.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The next intent from that starts an activity (the permission requests left aside), checking its class. */
    static Intent started(Activity from, Class<? extends Activity> cls) {
        Intent it;
        // getNextStartedActivity removes each intent it returns, so the loop drains intents with
        // no component and stops at the first explicit one, or at null when the queue is empty.
        do {
            it = shadowOf(from).getNextStartedActivity();
        } while (it != null && it.getComponent() == null);
        // A missing start is compared as null against the expected name, so the test fails with
        // the expected class in its message rather than a NullPointerException.
        assertEquals(cls.getName(), it == null ? null : it.getComponent().getClassName());
        return it;
    }

    /** Waits for a dialog with this message and presses its positive button. */
    static void confirm(String message) {
        // Only the latest dialog is examined, and its message must match exactly, so an older
        // dialog still around cannot satisfy the wait.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && message.equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is already true, yet going through idleUntil gives the work posted by the
        // button click a turn before the caller asserts on finishing or results.
        idleUntil(() -> true);
    }

    /**
     * Sends an SMS code with the given button, then types into codeField the code the server
     * recorded for that phone and purpose type.
     */
    static void sendCode(Activity a, int button, String phone, String type, int codeField) {
        // The toast count is taken before the click, so an earlier success toast with the same
        // text cannot end the wait; both a new toast and the success text are required.
        int shown = ShadowToast.shownToastCount();
        click(a, button);
        idleUntil(() -> ShadowToast.shownToastCount() > shown && "验证码发送成功!".equals(toast()));
        // The type string must match the purpose the screen requests, for example "USE_REGISTER"
        // for registration, or lastCode has nothing to return for that phone.
        type(a, codeField, server.lastCode(phone, type));
    }

    /**
     * Builds a fresh login screen, waits for the exact failure toast, and confirms no session was
     * created.
     */
    static void loginFails(String phone, String pwd, String message) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phoneEt, phone);
        type(a, R.id.login_passwordEt, pwd);
        click(a, R.id.login_Btn);
        idleUntil(() -> message.equals(toast()));
        assertFalse(isLoggedIn());
    }

    @Test
    public void registerNewMemberWhoCanThenLogIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity reg = open(login, R.id.login_touristTv, RegisterActivity.class);
        // Ten digits fail the screen's own phone check, so the toast is asserted at once with no
        // wait for a reply.
        type(reg, R.id.reg_phone_et, "1390000009");
        click(reg, R.id.register_Btn);
        assertEquals("请填写正确的手机号!", toast());
        type(reg, R.id.reg_phone_et, "13900000099");
        sendCode(reg, R.id.register_check_codeTv, "13900000099", "USE_REGISTER", R.id.reg_code_et);
        type(reg, R.id.reg_pass_et, "pass99");
        type(reg, R.id.reg_confirm_pass_et, "pass99");
        // The pay password and its confirmation differ here on purpose, "123456" against "654321",
        // to reach the pay-password mismatch check before the agreement check.
        type(reg, R.id.reg_pass_repeat_et, "123456");
        type(reg, R.id.reg_confirm_pass_repeat_et, "654321");
        click(reg, R.id.register_Btn);
        assertEquals("两次输入支付密码不一致", toast());
        type(reg, R.id.reg_confirm_pass_repeat_et, "123456");
        click(reg, R.id.register_Btn);
        assertEquals("请勾选用户协议!", toast());
        // This row toggles the agreement tick on the register screen; until it is clicked the
        // submit stops at the agreement toast.
        click(reg, R.id.login_remember_pwd_ll);
        click(reg, R.id.register_Btn);
        confirm("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        // Logging in with the new number and password proves the registration reached the server.
        login("13900000099", "pass99");
    }

    @Test
    public void loginFromMineTabShowsNicknameAndRemembersPassword() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(main, R.id.main_tab_mine);
        idleUntil(() -> shown(root).contains("立即登录"));
        Activity login = open(main, R.id.mineloginTv, LoginActivity.class);
        type(login, R.id.login_phoneEt, "13800000001");
        // With the password empty the screen refuses locally, so the toast is read straight after
        // the click.
        click(login, R.id.login_Btn);
        assertEquals("填写信息不能为空!", toast());
        type(login, R.id.login_passwordEt, "abc124");
        click(login, R.id.login_Btn);
        idleUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.login_passwordEt, "abc123");
        // Ticking the remember row before the successful login is what makes the fresh screen
        // built below come up prefilled.
        click(login, R.id.login_remember_pwd_ll);
        click(login, R.id.login_Btn);
        idleUntil(AppTestCase::isLoggedIn);
        assertEquals("张三", SharePreferenceUtils.getInstance(login).getUser().getmNick());
        // Consumes the start of MainActivity and checks its class; login success is confirmed both
        // by the stored nickname and by the Mine tab showing it.
        started(login, MainActivity.class);
        assertTrue(login.isFinishing());
        idleUntil(() -> shown(root).contains("张三"));
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.login_phoneEt));
        assertEquals("abc123", text(again, R.id.login_passwordEt));
    }

    @Test
    public void loginPromptLeadsToPasswordLoginThatAnswers136() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        click(main, R.id.main_tab_mine);
        idleUntil(() -> shown(root).contains("立即登录"));
        // While logged out, the avatar click raises a login prompt dialog; confirming it starts
        // the password login screen.
        click(main, R.id.imageView);
        confirm("您还没有登录,请先登录!");
        Activity a = Robolectric.buildActivity(LoginByPwdActivity.class, started(main, LoginByPwdActivity.class))
                .setup().get();
        type(a, R.id.login_phoneEt, "13800000002");
        type(a, R.id.login_pwdEt, "abc123");
        click(a, R.id.login_Btn);
        idleUntil(AppTestCase::isLoggedIn);
        // The password login screen finishes with result code 136, which is asserted exactly as
        // the screen sets it.
        assertEquals(136, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        idleUntil(() -> shown(root).contains("李四"));
    }

    @Test
    public void wechatAndQqLoginCancel() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opening the WeChat entry screen from the login screen ends in the cancel toast.
        open(login, R.id.login_wx_rl, WXEntryActivity.class);
        idleUntil(() -> "登录取消!".equals(toast()));
        // The QQ click is followed by one idle pass; the login screen must stay open and nobody
        // may be signed in.
        click(login, R.id.login_qq_rl);
        idleUntil(() -> true);
        assertFalse(login.isFinishing());
        assertFalse(isLoggedIn());
    }

    @Test
    public void recoverLoginPassword() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity one = open(login, R.id.login_getbackpwdTv, LoginGetBackPwdOne.class);
        type(one, R.id.get_backlogin_phoneEt, "13800000003");
        sendCode(one, R.id.img_code_show, "13800000003", "GTE_BACK_PWD", R.id.get_back_img_codeEt);
        Activity two = open(one, R.id.get_back_next_Btn, LoginGetBackPwdTwo.class);
        type(two, R.id.get_back_pwd, "newpw1");
        type(two, R.id.get_back_confirm_pwd, "newpw2");
        click(two, R.id.get_back_pwd_Btn);
        assertEquals("两次密码不一致!", toast());
        // This password is 21 characters (5 letters plus 16 digits) against a 20 limit, and it
        // also differs from "newpw1"; the length toast shows, so length is reported when both
        // rules fail.
        type(two, R.id.get_back_pwd, "newpw1234567890123456");
        type(two, R.id.get_back_confirm_pwd, "newpw1");
        click(two, R.id.get_back_pwd_Btn);
        assertEquals("请输入6到20位字符密码", toast());
        type(two, R.id.get_back_pwd, "newpw1");
        click(two, R.id.get_back_pwd_Btn);
        confirm("登录密码重置成功");
        // A successful reset closes both recovery steps and starts the login screen.
        assertTrue(one.isFinishing());
        assertTrue(two.isFinishing());
        started(two, LoginActivity.class);
        // The old password is refused before the new one is accepted, proving the server changed
        // it.
        loginFails("13800000003", "abc123", "密码错误");
        login("13800000003", "newpw1");
    }

    @Test
    public void userAgreementFromLoginAndRegister() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity fromLogin = open(login, R.id.login_tip2_tv, UserAgreementActivity.class);
        assertTrue(shown(fromLogin.getWindow().getDecorView()).contains("用户协议"));
        Activity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Activity fromReg = open(reg, R.id.service_tip_rl, UserAgreementActivity.class);
        // The register screen's agreement view shows exactly the app's user_agreement_text string
        // resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_agreement_text),
                text(fromReg, R.id.user_agreement_tv));
    }

    @Test
    public void passwordLoginKeepsTheTokenOutOfTheLog() {
        Activity a = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(a, R.id.login_phoneEt, "13800000002");
        type(a, R.id.login_pwdEt, "abc123");
        click(a, R.id.login_Btn);
        idleUntil(AppTestCase::isLoggedIn);
        String token = SharePreferenceUtils.getInstance(a).getUser().getmToken();
        // Every captured log message is searched for the stored token; the message is also used as
        // the assertion text so the offending line is shown.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains(token));
        }
    }

    @Test
    public void loginCodeCanBeAskedAgainAfterARefusal() {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_phoneEt, "13800000009");
        click(a, R.id.check_codeTv);
        // An unregistered number is refused first; the same screen must then still send a code for
        // a registered number.
        idleUntil(() -> "该手机号未注册".equals(toast()));
        type(a, R.id.login_phoneEt, "13800000001");
        sendCode(a, R.id.check_codeTv, "13800000001", "USE_LOGIN", R.id.login_codeEt);
    }
}
