/*
 * Checks the rules behind login mostly through blocking RequestNormalApi calls against the
 * in-process server; LoginActivity is built only to test its form's own checks. Login.sentCode
 * reads the code the server recorded per phone and use. Tests can therefore supply the real code
 * or one certain to differ. Two tests start from DeviceTest.loginOnSecondDevice.
 * Server.dropSessions ends the session, and requests made without one answer with STATUS "3".
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.type;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the login jobs rest on: the login form's checks, SMS codes (per phone and use, used
 * once), devices (a new or removed device needs a code), the stored account AutoLogin logs in
 * again with, and the pay password's session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    /**
     * The same static client the app's screens use, so its session cookie is shared with them.
     */
    private final RequestNormalApi api = RequestNormalService.normalApi;

    @Test
    public void loginFormChecksItsFields() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With every field empty, the phone number is checked first.
        click(activity, R.id.login_btn);
        waitToast("手机号码不能为空");
        type(activity, R.id.ed_phone, Logins.newTel());
        click(activity, R.id.login_btn);
        waitToast("密码不能为空");
        // On the password form, the send-code button refuses a phone with no account, and nothing
        // logs in.
        click(activity, R.id.zh_login_send_messagebtn);
        waitToast("该手机号未注册");
        assertFalse(MyApplication.getInstance().isLogin());
    }

    @Test
    public void smsCodesArePerPhoneAndUseAndUsedOnce() {
        String tel = Logins.newTel();
        // Use "1" is refused for a phone with no account, while use "0" below is accepted for it.
        assertEquals("该手机号未注册", api.getMsg("1", tel, "u", "86").toBlocking().first().getMSG());
        assertEquals("0", api.getMsg("0", tel, "u", "86").toBlocking().first().getSTATUS());
        String code = Login.sentCode(tel, "0");
        assertTrue(code.matches("[0-9]{6}"));
        // A code sent under one use is not found under another.
        assertNull(Login.sentCode(tel, "1"));

        // Picks a wrong code guaranteed to differ from the real one: if the drawn code were
        // "000000", "111111" is used instead.
        LoginModel wrong = api.userRegister(tel, Md5Utils.MD5("abc123"), code.equals("000000") ? "111111" : "000000", "86", "", "u", "android", "1")
                .toBlocking().first();
        assertEquals("验证码错误", wrong.getMSG());
        assertEquals("0", api.userRegister(tel, Md5Utils.MD5("abc123"), code, "86", "", "u", "android", "1").toBlocking().first().getSTATUS());
        // A code is consumed by the request that uses it.
        assertNull(Login.sentCode(tel, "0"));
        assertEquals("该手机号已注册", api.getMsg("0", tel, "u", "86").toBlocking().first().getMSG());
        // The consumed code also fails for a different request on the same phone.
        assertEquals("验证码错误", api.forgetPwd(tel, Md5Utils.MD5("x"), code, "u").toBlocking().first().getMSG());
    }

    @Test
    public void newOrRemovedDeviceNeedsTheCode() {
        Map<String, Object> user = DeviceTest.loginOnSecondDevice();
        String tel = (String) user.get("userTel");
        String uuid = MyApplication.getInstance().getUuid();
        // This device was recorded by its coded login, so logging in again needs no code.
        assertEquals("0", login(tel, uuid, "").getSTATUS());

        // After the loop, here holds the infoId of the last device listed. Deleting it makes this
        // uuid need a code again, so that entry is this device's.
        String here = null;
        for (com.ixlelin.why.ui.model.MoreDeviceModel.LISTBean device : api.queryDeviceList().toBlocking().first().getLIST()) {
            here = device.getInfoId();
        }
        assertEquals("0", api.deleteDevice(here).toBlocking().first().getSTATUS());
        assertEquals("您在新设备上登录,请获取并填写短信验证码", login(tel, uuid, "").getMSG());
        // A uuid never seen before also needs a code, and a made-up code is rejected.
        assertEquals("您在新设备上登录,请获取并填写短信验证码", login(tel, "third-phone", "").getMSG());
        assertEquals("验证码错误", login(tel, "third-phone", "123456").getMSG());
    }

    @Test
    public void autoLoginUsesTheStoredPasswordAndCode() {
        Map<String, Object> user = DeviceTest.loginOnSecondDevice();
        String tel = (String) user.get("userTel");
        // Stored as the password hash followed by the six-digit code, the same form LoginTest
        // finds after a new-device login.
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(Logins.PASSWORD) + "123456");
        assertTrue(AutoLogin.INSTANCE.autoLoginAlbe());
        Server.get().dropSessions();
        // With the session dropped, the device list answers with STATUS "3".
        assertEquals("3", api.queryDeviceList().toBlocking().first().getSTATUS());

        List<String> done = new ArrayList<>();
        // The callback runs after the new login; the list lets waitFor poll for it.
        AutoLogin.INSTANCE.Login(() -> done.add("again"));
        Server.waitFor(() -> !done.isEmpty());
        assertEquals(tel, MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel());
        // The same call now succeeds, so the new login restored the session.
        assertEquals("0", api.queryDeviceList().toBlocking().first().getSTATUS());

        // a fast login keeps no password, so there is nothing to log in again with
        PrefsUtils.INSTANCE.put("codePassword", "123456");
        assertFalse(AutoLogin.INSTANCE.autoLoginAlbe());
    }

    @Test
    public void payPasswordNeedsTheSessionAndTheRightCode() {
        Server.get().dropSessions();
        // Setting a pay password without a session is refused.
        assertEquals("3", api.setPayPwd(Md5Utils.MD5("111111"), "1").toBlocking().first().getSTATUS());

        Map<String, Object> user = Logins.login();
        assertEquals("0", api.setPayPwd(Md5Utils.MD5("111111"), "1").toBlocking().first().getSTATUS());
        // A pay password can be set only once.
        assertEquals("支付密码已设置", api.setPayPwd(Md5Utils.MD5("222222"), "1").toBlocking().first().getMSG());
        // Changing it requires the current pay password.
        assertEquals("支付密码错误", api.updatePayPwd(Md5Utils.MD5("999999"), Md5Utils.MD5("222222"), "2").toBlocking().first().getMSG());
        assertEquals("0", api.getMsg("3", (String) user.get("userTel"), "u", "86").toBlocking().first().getSTATUS());
        assertNotNull(Login.sentCode((String) user.get("userTel"), "3"));
        // A code was sent under use "3", but checking under "1" finds none.
        assertEquals("验证码错误", api.checkSmsCode("1").toBlocking().first().getMSG());
        // An empty code is rejected as wrong.
        assertEquals("验证码错误", api.foundPayPwd(Md5Utils.MD5("333333"), "", "3").toBlocking().first().getMSG());
        // The map is the server's record, so the first pay password is still the stored one after
        // every refused request.
        assertEquals(Md5Utils.MD5("111111"), user.get("payPassword"));
    }

    /**
     * Logs in with the test password and this uuid; an empty code means none is sent.
     */
    private LoginModel login(String tel, String uuid, String code) {
        return api.userLoginNew(tel, Md5Utils.MD5(Logins.PASSWORD), uuid, code, "0", "android", "1").toBlocking().first();
    }
}
