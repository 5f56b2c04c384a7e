/*
 * Drives the pay-password screens under Robolectric against the in-process test server, where
 * `Logins.login()` returns the live server record for the logged-in user. Each test navigates by
 * taking the intent a screen just started and building the next activity from it. The tests then
 * check both the toasts and the stored password hash. One path sets a first password from the
 * settings row. Another verifies the old password before changing it, and the third recovers the
 * password with the SMS code the server sent.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.next;
import static com.ixlelin.why.login.Logins.type;
import static com.ixlelin.why.login.Logins.typePassword;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.main.SettingActivity;
import com.ixlelin.why.ui.activity.password.InputOldPayPwdActivity;
import com.ixlelin.why.ui.activity.password.ManagerAccountActivity;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.password.UpdatePwdActivity;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The pay password: set from the settings, changed after the old one is verified, and recovered
 * with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    @Test
    public void setsPayPasswordFromSettings() {
        // The returned map is the server's own user record, so a password the app saves shows up
        // in it as `payPassword`.
        Map<String, Object> user = Logins.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_pay_set);
        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class,
                next(settings, SetPayPasswordActivity.class)).setup().get();
        // A positive height shows the back-button area was laid out and visible, not just present
        // in the view tree.
        assertTrue(Server.height(activity.findViewById(R.id.ll_backimg)) > 0);

        // Only the first field is filled, so the confirmation stays empty and the button must
        // refuse with a prompt.
        typePassword(activity, R.id.set_pay_pwed, "246810");
        click(activity, R.id.pay_pwd_set_btn);
        waitToast("请输入支付密码");
        // The confirmation differs from the first entry by one digit, which must trigger the
        // mismatch toast rather than a save.
        typePassword(activity, R.id.confirm_pay_pwed, "246811");
        click(activity, R.id.pay_pwd_set_btn);
        waitToast("两次输入密码不一致,请重新输入!");

        typePassword(activity, R.id.confirm_pay_pwed, "246810");
        click(activity, R.id.pay_pwd_set_btn);
        waitToast("设置成功");
        // The server stores the MD5 hex of the password, never the six digits themselves.
        assertEquals(Md5Utils.MD5("246810"), user.get("payPassword"));
        // After a successful set, the cached login model marks the user as having a pay password,
        // flag "1".
        assertEquals("1", MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats());
        assertEquals(SettingActivity.class.getName(), next(activity, SettingActivity.class).getComponent().getClassName());
    }

    @Test
    public void changesPayPasswordAfterVerifyingTheOld() {
        Map<String, Object> user = Logins.login();
        user.put("payPassword", Md5Utils.MD5("111111"));
        // With the flag already at "1", the same settings row opens the manager screen instead of
        // the set screen used in the first test.
        MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_pay_set);
        ManagerAccountActivity manager = Robolectric.buildActivity(ManagerAccountActivity.class,
                next(settings, ManagerAccountActivity.class)).setup().get();
        click(manager, R.id.linear_pwd_one);
        InputOldPayPwdActivity verify = Robolectric.buildActivity(InputOldPayPwdActivity.class,
                next(manager, InputOldPayPwdActivity.class)).setup().get();
        assertTrue(Server.height(verify.findViewById(R.id.ll_backimg)) > 0);

        typePassword(verify, R.id.ed_password_old, "222222");
        click(verify, R.id.btn_next);
        waitToast("支付密码错误");

        typePassword(verify, R.id.ed_password_old, "111111");
        click(verify, R.id.btn_next);
        // The old password is checked asynchronously, so the test polls until the next activity
        // has been started.
        Logins.waitFor(() -> org.robolectric.Shadows.shadowOf(verify).peekNextStartedActivity() != null);
        Intent update = next(verify, UpdatePwdActivity.class);
        // The verified old password travels to the update screen as its MD5 hash, not as typed
        // text.
        assertEquals(Md5Utils.MD5("111111"), update.getStringExtra("oldpsw"));

        UpdatePwdActivity activity = Robolectric.buildActivity(UpdatePwdActivity.class, update).setup().get();
        assertTrue(Server.height(activity.findViewById(R.id.ll_backimg)) > 0);
        // with no password the screen says so and stays
        click(activity, R.id.btn_next);
        waitToast("密码不能为空");
        // Running a second of queued main-thread work lets any delayed `finish()` happen before
        // the check that the screen stayed open.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
        typePassword(activity, R.id.ed_password_old, "333333");
        click(activity, R.id.btn_next);
        waitToast("修改成功");
        assertEquals(Md5Utils.MD5("333333"), user.get("payPassword"));
    }

    @Test
    public void recoversPayPasswordWithSmsCode() {
        Map<String, Object> user = Logins.login();
        user.put("payPassword", Md5Utils.MD5("111111"));
        PayPwdForgetActivity forget = Robolectric.buildActivity(PayPwdForgetActivity.class).setup().get();
        assertTrue(Server.height(forget.findViewById(R.id.ll_backimg)) > 0);

        click(forget, R.id.forget_pay_pwd_sms_send);
        waitToast("发送短信成功");
        type(forget, R.id.forget_pay_pwd_sms_code, "12345");
        click(forget, R.id.forget_pay_pwd_btn);
        // Five digits are rejected locally because the code must have six.
        waitToast("验证码为6位");

        // Reads the code the server issued for this phone with purpose "3", the same code the SMS
        // would carry.
        String code = Login.sentCode((String) user.get("userTel"), "3");
        type(forget, R.id.forget_pay_pwd_sms_code, code);
        click(forget, R.id.forget_pay_pwd_btn);
        Logins.waitFor(() -> org.robolectric.Shadows.shadowOf(forget).peekNextStartedActivity() != null);
        Intent setPassword = next(forget, SetPayPasswordActivity.class);
        // The verified code is passed to the set screen as `smsCode`, so that screen can authorise
        // the reset without the old password.
        assertEquals(code, setPassword.getStringExtra("smsCode"));

        SetPayPasswordActivity activity = Robolectric.buildActivity(SetPayPasswordActivity.class, setPassword).setup().get();
        typePassword(activity, R.id.set_pay_pwed, "555555");
        typePassword(activity, R.id.confirm_pay_pwed, "555555");
        click(activity, R.id.pay_pwd_set_btn);
        waitToast("设置成功");
        assertEquals(Md5Utils.MD5("555555"), user.get("payPassword"));
        // Once used, the code is gone from the server, so it cannot reset the password a second
        // time.
        assertNull(Login.sentCode((String) user.get("userTel"), "3"));
        assertTrue(activity.isFinishing());
    }
}
