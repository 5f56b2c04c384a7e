/*
 * Feeds digits into the two pay password inputs and checks when they act. One test taps
 * PayPwdConfimActivity's on-screen keys, with a delete among them, and expects
 * WithDrawSmsCodeActivity to start. The other types into SetPayPasswordActivity's two grids in
 * turn and expects the server's record of the user to hold the MD5 of the digits only once six are
 * in.
 */
package com.ixlelin.why.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.ui.activity.main.SettingActivity;
import com.ixlelin.why.ui.activity.money.PayPwdConfimActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.password.WithDrawSmsCodeActivity;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The pay-password pad (Keyboard feeding PayEditText) and GridPasswordView hand their listener
 * the password once all six digits are in, and only then.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputTest {

    @Test
    public void keyboardDeleteKeyTakesBackADigitAndTheSixthHandsOverThePassword() {
        Widgets.login();
        PayPwdConfimActivity pad = Robolectric.buildActivity(PayPwdConfimActivity.class,
                new Intent().putExtra("money", "50").putExtra("bankId", "1")).setup().get();
        View keyboard = pad.findViewById(R.id.Keyboard_pay);
        // Five digits go in, one is deleted, then two more follow: 1122 plus 33 gives 112233, the
        // pay password Widgets.login stored, so the entry matches it.
        for (String key : new String[]{"1", "1", "2", "2", "9", "删除", "3", "3"}) {
            Widgets.click(Widgets.find(keyboard, key));
        }
        Server.waitFor(() -> shadowOf(pad).peekNextStartedActivity() != null);
        assertEquals(WithDrawSmsCodeActivity.class.getName(),
                shadowOf(pad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridPasswordCountsOnlyWhenSixDigitsAreIn() {
        Map<String, Object> user = Widgets.login();
        // Removing the key leaves the account with no pay password set. The same map is read at
        // the end to see what the server saved.
        user.remove("payPassword");
        SetPayPasswordActivity screen = Robolectric.buildActivity(SetPayPasswordActivity.class,
                new Intent().putExtra("fromPager", SettingActivity.class.getName())).setup().get();
        // Five digits go into each grid, alternating between them, so neither grid is full when
        // the button is tapped.
        for (char digit : "13579".toCharArray()) {
            type(screen, R.id.set_pay_pwed, digit);
            type(screen, R.id.confirm_pay_pwed, digit);
        }
        Widgets.click(screen.findViewById(R.id.pay_pwd_set_btn));
        assertEquals("请输入支付密码", Widgets.toast());

        type(screen, R.id.set_pay_pwed, '2');
        type(screen, R.id.confirm_pay_pwed, '2');
        Widgets.click(screen.findViewById(R.id.pay_pwd_set_btn));
        // Saving goes through the server, so the test waits for the success toast before reading
        // the map.
        Server.waitFor(() -> "设置成功".equals(Widgets.toast()));
        assertEquals(Md5Utils.MD5("135792"), user.get("payPassword"));
    }

    /** One digit typed into a GridPasswordView (its input is the field over the boxes). */
    private static void type(SetPayPasswordActivity screen, int id, char digit) {
        // getChildAt(1) must be the EditText, or the cast throws. append changes the text as
        // typing would, so the grid's text listeners see each digit.
        ViewGroup grid = screen.findViewById(id);
        ((EditText) grid.getChildAt(1)).append(String.valueOf(digit));
    }
}
