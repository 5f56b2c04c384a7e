/*
 * Drives the login screen's country-code picker end to end under Robolectric against the
 * in-process Server. LoginActivity opens CountryActivity, whose list fills from the server and
 * narrows to one row when searched; tapping that row starts LoginActivity again with the code.
 * That intent is delivered to the original login activity through its controller. Then a
 * password-form SMS send and a fast login are both shown to carry "852". Server.waitFor polls
 * throughout because list loading and requests finish asynchronously.
 */
package com.ixlelin.why.login;

import static com.ixlelin.why.login.Logins.click;
import static com.ixlelin.why.login.Logins.next;
import static com.ixlelin.why.login.Logins.text;
import static com.ixlelin.why.login.Logins.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Login;
import com.ixlelin.why.ui.activity.login.CountryActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.widget.city.ContactItemInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Choosing the country code on the login screen from the server's list, found by searching.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryTest {

    @Test
    public void choosesCountryCodeForLogin() {
        // Starts the server before LoginActivity is set up, as newTel does for the other tests.
        Server.get();
        // The controller is kept, not just the activity, because the picker's result is delivered
        // later through controller.newIntent.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        // the code shown is part of the row that opens the list
        assertEquals(R.id.select_country_relative, ((View) login.findViewById(R.id.login_phone_code).getParent()).getId());
        // click re-enables debounced taps and idles the main looper, so the started activity is
        // already recorded when next reads it.
        click(login, R.id.select_country_relative);
        Intent choose = next(login, CountryActivity.class);
        // The same intent builds CountryActivity below, so the screen sees this isLogin extra
        // exactly as sent.
        assertEquals("1", choose.getStringExtra("isLogin"));

        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class, choose).setup().get();
        // The back area must have been laid out with a non-zero height.
        assertTrue(Server.height(activity.findViewById(R.id.ll_backimg)) > 0);
        ListView list = activity.findViewById(R.id.city_listview);
        // The list fills asynchronously, and the adapter may still be null at first, so both are
        // checked before counting.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // All ten entries from the server are shown before any search.
        assertEquals(10, list.getAdapter().getCount());

        // Typing into the search field filters the list, and the wait below needs exactly one
        // match left.
        type(activity, R.id.route_mude_text, "香港");
        Server.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("中国香港 +852", ((ContactItemInterface) list.getAdapter().getItem(0)).getDisplayInfo());
        // ListView needs a row view to pass to its item listener, so one is built from the adapter
        // for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent chosen = next(activity, LoginActivity.class);
        // The code comes back as digits only, without the "+".
        assertEquals("852", chosen.getStringExtra("code"));
        // Delivers the result to the login activity created at the start, which must then show
        // both the country name and "+852".
        controller.newIntent(chosen);
        assertTrue(text(login, R.id.login_phone_code).startsWith("中国香港"));
        assertTrue(text(login, R.id.login_phone_code).endsWith("+852"));

        // The new-device code goes out with the chosen country code: the server knows the phone under +852.
        Map<String, Object> user = Logins.newUser();
        // The map is the server's own account record, so this edit changes the country code the
        // server holds for the phone.
        user.put("mobileCountryCode", "852");
        type(login, R.id.ed_phone, (String) user.get("userTel"));
        click(login, R.id.zh_login_send_messagebtn);
        // The server writes the sent code into that same record, so a non-null smsCode means the
        // send was accepted under "852".
        Server.waitFor(() -> user.get("smsCode") != null);

        // A fast login that opens an account keeps the country code its code went out with.
        String tel = Logins.newTel();
        click(login, R.id.login_mode_fast);
        type(login, R.id.ed_phone2, tel);
        click(login, R.id.fast_login_send_messagebtn);
        // Waits until the server holds a code for this phone under use "9", the use the fast-login
        // send went out with, before typing it.
        Server.waitFor(() -> Login.sentCode(tel, "9") != null);
        type(login, R.id.fast_login_sms_validate, Login.sentCode(tel, "9"));
        click(login, R.id.login_btn);
        // The account exists only once the fast login has created it, keyed by phone, and its
        // country code is then read from the server.
        Server.waitFor(() -> Server.get().users.containsKey(tel));
        assertEquals("852", Server.get().users.get(tel).get("mobileCountryCode"));
    }
}
