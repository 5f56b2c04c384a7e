/*
 * Walks the withdrawal screens in order under Robolectric. WithDrawToCardActivity takes the amount
 * and starts PayPwdConfimActivity. Its keyboard takes the pay password and starts
 * WithDrawSmsCodeActivity, whose code completes the withdrawal and returns to MainActivity. Each
 * next screen is built from the Intent the previous one started, read from its shadow, so the
 * extras arrive as the app sent them. userWithCard and openWithdraw prepare a funded account and
 * wait for the balance to show. The other tests stop at a refusal and check that no screen started
 * and the balance is unchanged.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Money;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.money.PayPwdConfimActivity;
import com.ixlelin.why.ui.activity.money.WithDrawToCardActivity;
import com.ixlelin.why.ui.activity.password.WithDrawSmsCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Withdrawing to a bank card: the amount on the withdraw screen, the pay password on the
 * keyboard screen, then the SMS code; the money leaves the purse as a withdrawal record.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** An account with 500.00 in its purse and one bank card. */
    private Map<String, Object> userWithCard() {
        Map<String, Object> user = Accounts.login();
        // Credits 500 from another number, which the screen later shows as "500.00元".
        Money.payReward(Server.get(), (String) user.get("userTel"), "13900000000", "500");
        // Adds the card as the default; the withdraw screen shows this number, spaces included, in
        // its account row.
        RequestNormalService.normalApi.addBankCard("6222 0000 1111 2222", "3", "张三", "1").toBlocking().first();
        return user;
    }

    private WithDrawToCardActivity openWithdraw() {
        WithDrawToCardActivity activity = Robolectric.buildActivity(WithDrawToCardActivity.class).setup().get();
        TextView available = (TextView) activity.findViewById(R.id.available_money);
        // Waits until the available amount ends in 元, the form it has once the balance is shown,
        // so no test reads the screen before it has loaded.
        Server.waitFor(() -> available.getText().toString().endsWith("元"));
        return activity;
    }

    private static void typePassword(PayPwdConfimActivity activity, String password) {
        for (char digit : password.toCharArray()) {
            // Presses each digit by finding the keyboard view whose text is exactly that digit.
            Accounts.click(Accounts.find(activity.findViewById(R.id.Keyboard_pay), String.valueOf(digit)));
        }
    }

    @Test
    public void withdrawToCardWithPayPassword() {
        Map<String, Object> user = userWithCard();
        WithDrawToCardActivity withdraw = openWithdraw();
        assertEquals("500.00元", ((TextView) withdraw.findViewById(R.id.available_money)).getText().toString());
        assertEquals("6222 0000 1111 2222", ((TextView) withdraw.findViewById(R.id.account)).getText().toString());
        ((EditText) withdraw.findViewById(R.id.recharge_money)).setText("300");
        // The fee shown for 300 is 3.00, that is one percent; the all-balance case below shows
        // 5.00 for 500.
        assertEquals("手续费用: 3.00", ((TextView) withdraw.findViewById(R.id.fee_money)).getText().toString());
        Accounts.click(withdraw.findViewById(R.id.sure));
        Intent confirm = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PayPwdConfimActivity.class.getName(), confirm.getComponent().getClassName());
        // The amount reaches the password screen as the string extra "money", exactly as typed.
        assertEquals("300", confirm.getStringExtra("money"));

        PayPwdConfimActivity password = Robolectric.buildActivity(PayPwdConfimActivity.class, confirm).setup().get();
        typePassword(password, "112233");
        // peekNextStartedActivity leaves the Intent in place, so getNextStartedActivity below
        // reads the same one.
        Server.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        Intent sms = shadowOf(password).getNextStartedActivity();
        assertEquals(WithDrawSmsCodeActivity.class.getName(), sms.getComponent().getClassName());

        WithDrawSmsCodeActivity code = Robolectric.buildActivity(WithDrawSmsCodeActivity.class, sms).setup().get();
        // Sets the code the server will accept on the account and types the same code into the
        // field.
        user.put("smsCode", "246810");
        ((EditText) code.findViewById(R.id.forget_pay_pwd_sms_code)).setText("246810");
        Accounts.click(code.findViewById(R.id.forget_pay_pwd_btn));
        Server.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        Intent done = shadowOf(code).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("您的提现金额将在1到3个工作日到账", Accounts.toast());
        // 500 - 300 leaves 200. The record books -300.00, and 297.00 reaches the card after the
        // 3.00 fee.
        assertEquals("200.00", user.get("userPurse"));
        Map<String, Object> record = RechargeTest.last(user);
        assertEquals("提现", record.get("recordType"));
        assertEquals("-300.00", record.get("recordTradeMoney"));
        assertEquals("297.00", record.get("marketValue"));
        assertEquals("3.00", record.get("feeRate"));
    }

    @Test
    public void wrongPayPasswordStopsTheWithdrawal() {
        Map<String, Object> user = userWithCard();
        WithDrawToCardActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.recharge_money)).setText("50");
        Accounts.click(withdraw.findViewById(R.id.sure));
        PayPwdConfimActivity password = Robolectric.buildActivity(PayPwdConfimActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        typePassword(password, "999999");
        Server.waitFor(() -> "支付密码错误".equals(Accounts.toast()));
        // No next screen was started, and the balance is still the 500.00 the account was given.
        assertEquals(null, shadowOf(password).getNextStartedActivity());
        assertEquals("500.00", user.get("userPurse"));
    }

    @Test
    public void amountsOutsideTenToTheBalanceAreRefusedOnScreen() {
        userWithCard();
        WithDrawToCardActivity withdraw = openWithdraw();
        // with a card the add icon is hidden, and its word with it
        assertEquals("?", Server.words(withdraw.getWindow().getDecorView(), R.id.img_add));
        EditText amount = (EditText) withdraw.findViewById(R.id.recharge_money);
        amount.setText("5");
        Accounts.click(withdraw.findViewById(R.id.sure));
        // 5 is under the 10 minimum and 500.01 is one cent over the 500.00 balance; both are
        // refused in dialogs.
        assertEquals("您的提现金额不能少于10元!", messageOfLatestDialog());
        amount.setText("500.01");
        Accounts.click(withdraw.findViewById(R.id.sure));
        assertEquals("提现金额必须小于可提现金额", messageOfLatestDialog());
        // A lone "." gives a fee of 0.00 and, like an empty field, is refused by a toast rather
        // than a dialog.
        amount.setText(".");
        assertEquals("手续费用: 0.00", ((TextView) withdraw.findViewById(R.id.fee_money)).getText().toString());
        Accounts.click(withdraw.findViewById(R.id.sure));
        assertEquals("提现金额不能为空", Accounts.toast());
        amount.setText("");
        Accounts.click(withdraw.findViewById(R.id.sure));
        assertEquals("提现金额不能为空", Accounts.toast());
        // None of the four refused attempts started the password screen.
        assertEquals(null, shadowOf(withdraw).getNextStartedActivity());

        // The all button fills in the whole balance, whose fee is 5.00.
        Accounts.click(withdraw.findViewById(R.id.tv_all));
        assertEquals("500.00", amount.getText().toString());
        assertEquals("手续费用: 5.00", ((TextView) withdraw.findViewById(R.id.fee_money)).getText().toString());
    }

    @Test
    public void withoutACardTheAccountRowLeadsToAddingOne() {
        Accounts.login();
        WithDrawToCardActivity withdraw = openWithdraw();
        Accounts.click(withdraw.findViewById(R.id.sure));
        // With no card, pressing sure is refused by this toast.
        assertEquals("您还没有填写要提现的账号,请先填写要提现的账号", Accounts.toast());
        assertNotNull(((ImageView) withdraw.findViewById(R.id.img_add)).getDrawable());
        assertEquals("＋", Server.words(withdraw.getWindow().getDecorView(), R.id.img_add));
        Accounts.click(withdraw.findViewById(R.id.linear_add_account));
        assertEquals("com.ixlelin.why.ui.activity.money.AddAcountActivity",
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
    }

    private static String messageOfLatestDialog() {
        // Reads the message view of the most recent dialog; this throws if no dialog has been
        // shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }
}
