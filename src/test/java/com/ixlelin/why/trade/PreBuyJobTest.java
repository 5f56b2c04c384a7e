/*
 * Drives the pre-buy confirm screen under Robolectric against the in-process server. A product is
 * published at 5.00 but never opened for trading, an account is made and logged in, and the screen
 * is launched with the extras it reads. The first test buys 10 units through amount, confirm and
 * the pay pad, then checks the position and purse on the server. The second checks that an empty
 * amount is refused and that a short purse turns the pay button into a recharge button.
 */
package com.ixlelin.why.trade;

import static com.ixlelin.why.trade.TradeSupport.account;
import static com.ixlelin.why.trade.TradeSupport.login;
import static com.ixlelin.why.trade.TradeSupport.tel;
import static com.ixlelin.why.trade.TradeSupport.text;
import static com.ixlelin.why.trade.TradeSupport.toast;
import static com.ixlelin.why.trade.TradeSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.why.widget.keyboard.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The buy before sale: a product on sale at its fixed price, bought from its issuer through the
 * pre-buy confirm screen (amount, confirm, pay password).
 */
@RunWith(RobolectricTestRunner.class)
public class PreBuyJobTest {

    /**
     * Puts the code, a fixed price of 5.00 and the same name that Prices.publish gave the product
     * into the intent, then runs setup() so the activity is created, started and resumed before
     * any view is read.
     */
    private static PreBuyConfirmActivity open(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreBuyConfirmActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("price", "5.00");
        intent.putExtra("name", "房" + code);
        return Robolectric.buildActivity(PreBuyConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void buyBeforeSaleFromTheIssuer() {
        String code = TradeSupport.code();
        Prices.publish(code, "房" + code, "5.00", 1000);
        String user = tel();
        account(user, "1000.00");
        login(user);
        PreBuyConfirmActivity screen = open(code);
        View root = screen.getWindow().getDecorView();
        // 199 is the most that the 1000.00 purse covers at 5.00 once the fee is added, because 200
        // units already cost 1000.00 before any fee.
        waitFor(() -> "199".equals(text(root, R.id.tv_num)));
        assertEquals("－＋", Server.words(root, R.id.time_reduce, R.id.time_add));

        ((EditText) screen.findViewById(R.id.time)).setText("10");
        // Ten units at 5.00 is 50.00, and the extra 0.15 is the fee. This total is what leaves the
        // purse at 949.85 below.
        assertEquals("50.15元", text(root, R.id.pop_total_price));
        TradeSupport.click(screen.findViewById(R.id.prebuy_confim));
        // The confirm panel appears after a posted step, so the wait runs the looper until the
        // panel is visible.
        waitFor(() -> screen.findViewById(R.id.confirm_ll).getVisibility() == View.VISIBLE);
        assertEquals("确认支付", text(root, R.id.buy_confim));
        // The check box is ticked before the pay button is pressed, and pressing the pay button
        // opens the pay pad checked next.
        TradeSupport.click(screen.findViewById(R.id.ll_buy_check));
        TradeSupport.click(screen.findViewById(R.id.buy_confim));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pay_ll).getVisibility());
        TradeSupport.typePayPassword((Keyboard) screen.findViewById(R.id.Keyboard_pay), TradeSupport.PAY_PASSWORD);
        waitFor(() -> "委托成功".equals(toast()));
        // The product's position map now holds 10 units for the buyer.
        assertEquals(Long.valueOf(10), Prices.products.get(code).positions.get(user));
        assertEquals("949.85", Server.get().users.get(user).get("userPurse"));
    }

    @Test
    public void preBuyRefusesNoAmountAndAsksToRechargeWhenShort() {
        String code = TradeSupport.code();
        Prices.publish(code, "房" + code, "5.00", 1000);
        String user = tel();
        // 20.00 cannot cover 10 units at 5.00 plus the fee, so the confirm panel offers a recharge
        // instead of payment and shows the balance.
        account(user, "20.00");
        login(user);
        PreBuyConfirmActivity screen = open(code);
        // Confirming with the amount field empty is refused by a toast at once, without any wait.
        TradeSupport.click(screen.findViewById(R.id.prebuy_confim));
        assertEquals("数量不能为空", toast());

        ((EditText) screen.findViewById(R.id.time)).setText("10");
        TradeSupport.click(screen.findViewById(R.id.prebuy_confim));
        waitFor(() -> screen.findViewById(R.id.confirm_ll).getVisibility() == View.VISIBLE);
        assertEquals("立即充值", text(screen.getWindow().getDecorView(), R.id.buy_confim));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.person_money).getVisibility());
    }
}
