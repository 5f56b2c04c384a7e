/*
 * Drives the settings screen under Robolectric against the stub server from Server.get(), with the
 * Logins helpers doing the clicks, text reads, toast waits and screen hand-offs. Each test sets up
 * the account state it needs, either logged out or logged in by Logins.login, whose returned map
 * is the server's record of the account. It then builds SettingActivity and asserts on the screen,
 * the toasts, the app's login state in MyApplication and PrefsUtils, and that record. Screens
 * opened from settings are built from the intent that next returns, so a chain such as settings,
 * child screen, grandchild screen is followed one started activity at a time.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.next;
import static com.ixlelin.why.login.Logins.text;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.ChangeLoginActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.login.RegisterActivity;
import com.ixlelin.why.ui.activity.main.FindUsActivity;
import com.ixlelin.why.ui.activity.main.SetMiaoActivity;
import com.ixlelin.why.ui.activity.main.SettingActivity;
import com.ixlelin.why.ui.activity.password.ManagerAccountActivity;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.switchbutton.SwitchButton;
import com.qiangxi.checkupdatelibrary.dialog.ForceUpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * The settings screen: the version check with its update dialog, the cache, logging out, the
 * chat alert switch, and the screens reached from it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Test
    public void versionCheckOffersTheNewVersion() {
        StubServer server = Server.get();
        // no newer version published
        server.settings.remove("version");
        // The stratery key is cleared along with version, so the first check runs with neither
        // entry present.
        server.settings.remove("stratery");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no version entry the check ends in the no_update toast rather than a dialog.
        click(activity, R.id.ll_check_update);
        waitToast(activity.getString(R.string.no_update));

        // Publishing version 9.9.9 with upgrade details makes the second check find a newer
        // version, and the details text is what the dialog must show.
        server.settings.put("version", "9.9.9");
        server.settings.put("upgradeDetails", "修复了一些问题");
        // The entries are removed in finally so they do not stay in the server's settings after
        // this test, whether or not the dialog appeared.
        try {
            click(activity, R.id.ll_check_update);
            Server.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForceUpdateDialog);
        } finally {
            server.settings.remove("version");
            server.settings.remove("upgradeDetails");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The heading joins the fixed prefix with the published version, so 9.9.9 gives 发现新版本
        // 9.9.9.
        assertTrue(Logins.texts(dialog.getWindow().getDecorView()).contains("发现新版本 9.9.9"));
        assertTrue(Logins.texts(dialog.getWindow().getDecorView()).contains("修复了一些问题"));
    }

    @Test
    public void clearsTheCache() throws Exception {
        // A 4096-byte file in the app's cache directory makes the cache size non-zero, so clearing
        // it must change the shown size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pictures.tmp");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // logged out, the rows that need an account are hidden
        assertFalse(activity.findViewById(R.id.ll_pay_set).isShown());
        // Read before clearing; the assertion below only needs the text to differ, not a
        // particular value.
        String before = text(activity, R.id.cache_size);
        click(activity, R.id.ll_clear_cache);
        waitToast("缓存清理成功");
        // The file itself must be deleted, not only the shown size reset.
        assertFalse(file.exists());
        assertNotEquals(before, text(activity, R.id.cache_size));
    }

    @Test
    public void logsOut() {
        Logins.login();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The logout row is visible here because the account was logged in before the screen was
        // built.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_login_out).getVisibility());
        click(activity, R.id.ll_login_out);
        // The logout click opens a confirmation dialog, and only its positive button starts the
        // logout.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_positive).performClick();
        Server.waitFor(() -> !MyApplication.getInstance().isLogin());

        assertNull(MyApplication.getInstance().getLoginModel());
        // With x as the default, the empty string returned here is the stored value left by the
        // logout.
        assertEquals("", PrefsUtils.INSTANCE.get("codePassword", "x"));
        next(activity, LoginActivity.class);
    }

    @Test
    public void chatAlertSwitchIsKeptByTheServer() {
        // The returned map is the account's server record, so assertions on it check what the
        // server stored.
        Map<String, Object> user = Logins.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_set_miao);
        // SetMiaoActivity is built from the intent the settings screen started, as the real
        // navigation would build it.
        SetMiaoActivity activity = Robolectric.buildActivity(SetMiaoActivity.class, next(settings, SetMiaoActivity.class)).setup().get();
        SwitchButton alert = activity.findViewById(R.id.switch_bt);

        // the account's alert is on, so a tap turns it off
        alert.performClick();
        waitToast("关闭");
        // 2 marks the alert off and 1 on; the login model must follow the server so the app shows
        // the new state without a new login.
        assertEquals("2", user.get("miaochatAlertFlag"));
        assertEquals("2", MyApplication.getInstance().getLoginModel().getOBJECT().getMiaochatAlertFlag());

        alert.performClick();
        waitToast("打开");
        assertEquals("1", user.get("miaochatAlertFlag"));
    }

    @Test
    public void changesLoginPasswordWithSmsCode() {
        Map<String, Object> user = Logins.login();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_pwd);
        ChangeLoginActivity activity = Robolectric.buildActivity(ChangeLoginActivity.class,
                next(settings, ChangeLoginActivity.class)).setup().get();

        click(activity, R.id.send_messagebtn);
        waitToast("发送短信成功");
        // The code typed is the one the stub server recorded for this phone number, fetched
        // through Login.sentCode.
        Logins.type(activity, R.id.edit_yan, Login.sentCode((String) user.get("userTel"), "1"));
        // Five characters are one short of the six-character minimum, so the submit is refused
        // with a toast and the screen stays open.
        Logins.type(activity, R.id.edit_pwd, "12345");
        click(activity, R.id.btn_sure);
        waitToast("密码最少6位");

        // Eight characters pass the length check; the code stays in its field, so only the
        // password changes.
        Logins.type(activity, R.id.edit_pwd, "abcdef12");
        click(activity, R.id.btn_sure);
        Server.waitFor(activity::isFinishing);
        // The server stores the MD5 digest of the new password, not the plain text.
        assertEquals(Md5Utils.MD5("abcdef12"), user.get("password"));
        assertEquals("0", MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag());
    }

    @Test
    public void settingsLeadToAboutAndPasswordScreens() {
        Logins.login();
        // Set on the login model before the settings screen is built, so the screen is created
        // with this value.
        MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.ll_find_us);
        FindUsActivity about = Robolectric.buildActivity(FindUsActivity.class, next(settings, FindUsActivity.class)).setup().get();
        assertTrue(text(about, R.id.version).startsWith("版本号"));

        // Runs the work the previous click posted, so the next click on the settings screen goes
        // through.
        ShadowLooper.idleMainLooper();
        click(settings, R.id.ll_pay_set);
        ManagerAccountActivity manager = Robolectric.buildActivity(ManagerAccountActivity.class,
                next(settings, ManagerAccountActivity.class)).setup().get();
        click(manager, R.id.ll_modify_pwd);
        // The modify row opens ChangeLoginActivity, the same screen the settings password row
        // opens.
        next(manager, ChangeLoginActivity.class);
        // Idled again before the second click on the manager screen, for the same reason as above.
        ShadowLooper.idleMainLooper();
        click(manager, R.id.ll_found_pwd);
        // The found password row opens RegisterActivity in its forget mode, marked by isForget
        // equal to 1.
        assertEquals("1", next(manager, RegisterActivity.class).getStringExtra("isForget"));
    }
}
