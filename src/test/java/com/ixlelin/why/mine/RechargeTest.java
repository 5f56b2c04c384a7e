/*
 * Drives RechargeActivity under Robolectric. recharge builds the screen and types an amount; each
 * test then picks Alipay or WeChat, presses the button, and waits on the user map and the toast.
 * The paid-channel tests check that an unpaid order is recorded and that the balance is unchanged.
 * last is also used by the other money tests to read an account's newest record.
 */
package com.ixlelin.why.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.ImageView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.ui.activity.money.RechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Recharge by Alipay and by WeChat: the server opens an unpaid order, the payment answers
 * unpaid, and the balance stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    private RechargeActivity recharge(String amount) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.recharge_amount_num)).setText(amount);
        return activity;
    }

    @Test
    public void alipayRechargeIsAnsweredUnpaid() {
        Map<String, Object> user = Accounts.login();
        // Sets the balance on the user map so the test can show afterwards that the order left it
        // alone.
        user.put("userPurse", "30.00");
        RechargeActivity activity = recharge("100");
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_bank)).getDrawable());
        Accounts.click(activity.findViewById(R.id.rechgre_alipay_rel));
        Accounts.click(activity.findViewById(R.id.recharge_amount_button));

        // The payment answers as cancelled, and this toast marks the end of the flow.
        Server.waitFor(() -> "取消支付".equals(Accounts.toast()));
        assertEquals("30.00", user.get("userPurse"));
        Map<String, Object> order = last(user);
        assertEquals("100.00", order.get("recordTradeMoney"));
        assertEquals("待支付", order.get("recordStatus"));
        assertEquals("支付宝充值", order.get("title"));
    }

    @Test
    public void weChatRechargeIsAnsweredUnpaid() {
        Map<String, Object> user = Accounts.login();
        RechargeActivity activity = recharge("50.5");
        Accounts.click(activity.findViewById(R.id.rechgre_weixin_rel));
        Accounts.click(activity.findViewById(R.id.recharge_amount_button));

        // Waits first for an order to exist, then for the button to become clickable again, before
        // anything is checked.
        Server.waitFor(() -> user.containsKey("records"));
        Server.waitFor(() -> activity.findViewById(R.id.recharge_amount_button).isClickable());
        // A missing purse key counts as a balance of 0.00.
        assertEquals("0.00", user.getOrDefault("userPurse", "0.00"));
        // "50.5" is stored with two decimals as "50.50".
        assertEquals("50.50", last(user).get("recordTradeMoney"));
        assertEquals("待支付", last(user).get("recordStatus"));
        assertEquals("微信充值", last(user).get("title"));
    }

    @Test
    public void zeroAmountIsRefusedBeforeAnyOrder() {
        Map<String, Object> user = Accounts.login();
        Accounts.click(recharge("0").findViewById(R.id.recharge_amount_button));
        assertEquals("充值金额不能为0", Accounts.toast());
        // "." is refused as zero as well, and neither attempt creates a records list.
        Accounts.click(recharge(".").findViewById(R.id.recharge_amount_button));
        assertEquals("充值金额不能为0", Accounts.toast());
        assertEquals(null, user.get("records"));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> last(Map<String, Object> user) {
        // Needs at least one record: with no records list the size call throws
        // NullPointerException, and with an empty list get throws IndexOutOfBoundsException.
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.get("records");
        return records.get(records.size() - 1);
    }
}
