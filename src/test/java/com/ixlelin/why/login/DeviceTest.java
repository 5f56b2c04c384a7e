/*
 * Runs the device-list screens against the in-process server. Each test starts from
 * loginOnSecondDevice, which leaves the account known on exactly two devices and this app marked
 * as logged in. renamesAndRemovesDevices works through LoginDeciveActivity's rename dialog, edit
 * mode and delete confirmation. Each change is cross-checked with a direct queryDeviceList call.
 * phoneProtectListsDevices checks that ProtectActivity lists the same two devices. LoginRulesTest
 * reuses loginOnSecondDevice as well.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.waitToast;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.LoginDeciveActivity;
import com.ixlelin.why.ui.activity.main.ProtectActivity;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/**
 * The devices the account has logged in on: listed, renamed and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    /**
     * An account first used on the owner's other phone, then logged in here with the SMS code a
     * new device needs.
     */
    static Map<String, Object> loginOnSecondDevice() {
        // The account exists only on the server at this point; no device has logged in yet.
        Map<String, Object> user = Logins.newUser();
        String tel = (String) user.get("userTel");
        String uuid = MyApplication.getInstance().getUuid();
        // A first login from "other-phone" with no code records that device, so this app's uuid
        // then counts as a new device that needs a code.
        RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(Logins.PASSWORD), "other-phone", "", "0", "android", "1")
                .toBlocking().first();
        // Requests the SMS code under use "2" for this phone and this device's uuid;
        // Login.sentCode reads it back under the same use.
        RequestNormalService.normalApi.getMsg("2", tel, uuid, "86").toBlocking().first();
        // The second login passes the real code, so the server accepts this device and returns the
        // session and model.
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(Logins.PASSWORD), uuid,
                Login.sentCode(tel, "2"), "0", "android", "1").toBlocking().first();
        assertEquals("0", model.getSTATUS());
        // Sets the app's state by hand as a completed login would, so screens and API calls treat
        // the user as logged in. Unlike Logins.login, it stores neither codePassword nor userId.
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        return user;
    }

    private static List<MoreDeviceModel.LISTBean> devices() {
        // Blocks on the API call, giving the server's current list independently of what the
        // screen shows.
        return RequestNormalService.normalApi.queryDeviceList().toBlocking().first().getLIST();
    }

    private static View row(ListView list, int position) {
        // Passing a null convertView builds a fresh row each call, so the row reflects the
        // adapter's current data rather than an earlier view.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void renamesAndRemovesDevices() {
        loginOnSecondDevice();
        LoginDeciveActivity activity = Robolectric.buildActivity(LoginDeciveActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // Two devices are listed: "other-phone" and this one.
        Server.waitFor(() -> list.getAdapter().getCount() == 2);
        // Delete controls stay hidden until edit mode is switched on.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());

        // Opens the rename dialog for the first row; getLatestDialog then returns it.
        row(list, 0).findViewById(R.id.ll_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dialog_device_name)).setText("");
        // An empty name is refused with a toast and the dialog stays in use, so the same dialog
        // takes the second attempt.
        rename.findViewById(R.id.dialog_positive).performClick();
        assertEquals(activity.getString(R.string.widget_delete_phone_hint), Logins.toast());
        ((EditText) rename.findViewById(R.id.dialog_device_name)).setText("旧手机");
        rename.findViewById(R.id.dialog_positive).performClick();
        // Waits until a freshly built row shows the new name, which means the list has reloaded.
        Server.waitFor(() -> "旧手机".equals(((TextView) row(list, 0).findViewById(R.id.decive_name)).getText().toString()));
        assertEquals("旧手机", devices().get(0).getDeviceName());

        // Kept to detect the reload after edit mode is toggled: the identity comparison below
        // succeeds only once the adapter holds a new object.
        Object shown = list.getAdapter().getItem(0);
        click(activity, R.id.ll_edit_finish);
        Server.waitFor(() -> list.getAdapter().getItem(0) != shown);
        // The toggle's label switches while edit mode is on.
        assertEquals("完成", ((TextView) activity.findViewById(R.id.edit_finish)).getText().toString());
        View first = row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.delete).getVisibility());
        // Deleting asks for confirmation; the latest dialog is that prompt.
        first.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        waitToast("删除成功");
        Server.waitFor(() -> list.getAdapter().getCount() == 1);
        // The server's own list has also dropped to one device.
        assertEquals(1, devices().size());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void phoneProtectListsDevices() {
        loginOnSecondDevice();
        ProtectActivity activity = Robolectric.buildActivity(ProtectActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.swipelist_view);
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The second row's name matches the "android" string both logins in loginOnSecondDevice
        // send.
        assertEquals("android", ((TextView) row(list, 1).findViewById(R.id.decive_name)).getText().toString());
    }
}
