/*
 * Walks two flows through RegisterActivity, reached from either the register or the
 * forgot-password button on the login screen. The title reads differently in each mode, and the
 * SMS code is read back under use "0" when registering and "1" when resetting. Both pass the phone
 * to SetLoginPwdActivity. When registering, that screen logs in and opens MainActivity. When
 * resetting, it insists the two entries match, updates the server's password and finishes both
 * screens.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.next;
import static com.ixlelin.why.login.Logins.text;
import static com.ixlelin.why.login.Logins.type;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.login.RegisterActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.password.SetLoginPwdActivity;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/**
 * Registering with a phone and its SMS code, and resetting a forgotten login password: the
 * register screen takes phone and code, SetLoginPwdActivity the password typed twice.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registersWithPhoneAndSmsCode() {
        String tel = Logins.newTel();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.regster_btn);
        // The intent the login screen started is reused to build RegisterActivity, so its mode
        // extras carry over.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        assertEquals("注册", text(register, R.id.title));

        type(register, R.id.regist_edit_phone, tel);
        click(register, R.id.send_messagebtn);
        waitToast("发送短信成功");
        // The register button refuses to continue until a code is typed.
        click(register, R.id.regster_btn);
        waitToast("验证码不能为空");

        type(register, R.id.edit_yan, Login.sentCode(tel, "0"));
        click(register, R.id.regster_btn);
        // A correct code moves on to the password screen, carrying the phone and country code as
        // extras.
        Intent setPassword = next(register, SetLoginPwdActivity.class);
        assertEquals(tel, setPassword.getStringExtra("phone"));
        // The country code defaults to "86" when no country was picked.
        assertEquals("86", setPassword.getStringExtra("conturyCode"));

        SetLoginPwdActivity activity = Robolectric.buildActivity(SetLoginPwdActivity.class, setPassword).setup().get();
        type(activity, R.id.ed_password, "abc12345");
        type(activity, R.id.ed_password_again, "abc12345");
        click(activity, R.id.login_btn);
        Server.waitFor(() -> MyApplication.getInstance().isLogin());

        // The server stores the MD5 hash of the chosen password.
        assertEquals(Md5Utils.MD5("abc12345"), Server.get().users.get(tel).get("password"));
        assertEquals(tel, MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel());
        next(activity, MainActivity.class);
        // The password screen finishes itself after opening MainActivity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetsForgottenLoginPassword() {
        Map<String, Object> user = Logins.newUser();
        String tel = (String) user.get("userTel");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_btn);
        RegisterActivity forget = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();
        assertEquals("忘记密码", text(forget, R.id.title));

        type(forget, R.id.regist_edit_phone, tel);
        click(forget, R.id.send_messagebtn);
        waitToast("发送短信成功");
        ShadowLooper.idleMainLooper();
        // The reset code is recorded under use "1".
        type(forget, R.id.edit_yan, Login.sentCode(tel, "1"));
        click(forget, R.id.regster_btn);
        Intent setPassword = next(forget, SetLoginPwdActivity.class);
        // isForget "1" tells the password screen it is resetting, not registering.
        assertEquals("1", setPassword.getStringExtra("isForget"));

        SetLoginPwdActivity activity = Robolectric.buildActivity(SetLoginPwdActivity.class, setPassword).setup().get();
        type(activity, R.id.ed_password, "newpass1");
        type(activity, R.id.ed_password_again, "newpass2");
        click(activity, R.id.login_btn);
        // Mismatched entries are refused before any request.
        waitToast("两次输入密码不一致");

        type(activity, R.id.ed_password_again, "newpass1");
        click(activity, R.id.login_btn);
        waitToast("密码重置成功,请重新登录");
        // The map is the server's record, so the new hash is visible here directly.
        assertEquals(Md5Utils.MD5("newpass1"), user.get("password"));
        assertTrue(activity.isFinishing());
        // Both the password screen and the forgot-password screen finish after a successful reset.
        assertTrue(forget.isFinishing());
    }
}
