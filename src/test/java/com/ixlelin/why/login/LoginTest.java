/*
 * Drives LoginActivity the way a user would through the Logins helpers, against the in-process
 * server. It covers password login, a new device's SMS-code login and the code-only fast login.
 * Each successful login is awaited with Server.waitFor. Then the test checks what the screen
 * stored (app login state, prefs) and which activity it started next.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.next;
import static com.ixlelin.why.login.Logins.type;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Logging in on the login screen: with the password, with the SMS code a new device needs, and
 * the fast login with an SMS code alone.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInWithPassword() throws Exception {
        Map<String, Object> user = Logins.newUser();
        String tel = (String) user.get("userTel");
        // fromPager names the screen that asked for the login, which is the one started after
        // success.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("fromPager", DetailsActivity.class.getName())).setup().get();

        type(activity, R.id.ed_phone, tel);
        type(activity, R.id.ed_password, "654321");
        click(activity, R.id.login_btn);
        waitToast("账号或密码错误");
        // A wrong password leaves the app logged out.
        assertFalse(MyApplication.getInstance().isLogin());

        type(activity, R.id.ed_password, Logins.PASSWORD);
        click(activity, R.id.login_btn);
        Server.waitFor(() -> MyApplication.getInstance().isLogin());

        assertEquals(user.get("userId"), MyApplication.getInstance().getLoginModel().getOBJECT().getUserId());
        assertEquals(tel, PrefsUtils.INSTANCE.get("userTel", ""));
        // After a plain password login, codePassword holds just the password hash.
        assertEquals(Md5Utils.MD5(Logins.PASSWORD), PrefsUtils.INSTANCE.get("codePassword", ""));
        // the screen that asked for the login comes back as the live one below, with its extras
        Intent back = next(activity, DetailsActivity.class);
        // Reads the launch mode the manifest declares for the started component.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
    }

    @Test
    public void newDeviceLogsInWithSmsCode() {
        Map<String, Object> user = Logins.newUser();
        String tel = (String) user.get("userTel");
        // the owner's other phone has logged in before
        RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(Logins.PASSWORD), "other-phone", "", "0", "android", "1")
                .toBlocking().first();
        // The account already has a device on record, so this device's uuid is new to the server.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

        type(activity, R.id.ed_phone, tel);
        type(activity, R.id.ed_password, Logins.PASSWORD);
        click(activity, R.id.login_btn);
        // The password is right, but the unknown device needs a code.
        waitToast("您在新设备上登录,请获取并填写短信验证码");

        click(activity, R.id.zh_login_send_messagebtn);
        waitToast("发送短信成功");
        // The new-device code is recorded under use "2".
        String code = Login.sentCode(tel, "2");
        type(activity, R.id.zh_login_sms_validate, code.substring(0, 5));
        click(activity, R.id.login_btn);
        // Five digits are refused with a toast before the login goes through.
        waitToast("验证码为6位");

        type(activity, R.id.zh_login_sms_validate, code);
        click(activity, R.id.login_btn);
        Server.waitFor(() -> MyApplication.getInstance().isLogin());
        // After a coded login, codePassword is the hash followed by the code, the form AutoLogin
        // accepts in LoginRulesTest.
        assertEquals(Md5Utils.MD5(Logins.PASSWORD) + code, PrefsUtils.INSTANCE.get("codePassword", ""));
        next(activity, MainActivity.class);
    }

    @Test
    public void fastLoginOpensAccountWithSmsCode() {
        String tel = Logins.newTel();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switching modes shows the fast-login form and hides the password form.
        click(activity, R.id.login_mode_fast);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fast_login).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.zh_login).getVisibility());

        type(activity, R.id.ed_phone2, tel);
        click(activity, R.id.fast_login_send_messagebtn);
        waitToast("发送短信成功");
        click(activity, R.id.login_btn);
        // Sending a code is not enough; an empty code field is refused.
        waitToast("验证码不能为空");

        // The fast-login code is recorded under use "9".
        type(activity, R.id.fast_login_sms_validate, Login.sentCode(tel, "9"));
        click(activity, R.id.login_btn);
        Server.waitFor(() -> MyApplication.getInstance().isLogin());
        // The phone had no account, so the fast login created one on the server.
        assertTrue(Server.get().users.containsKey(tel));
        assertEquals("1", MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag());
        next(activity, MainActivity.class);
    }
}
