/*
 * Runs a full buy on the trade pages under Robolectric against the stub server, using the
 * TradeSupport helpers for products, accounts, logins and waits. The seller is given units and
 * leaves a sell order at 10.00. The buyer logs in, finds the product through the lookup popup,
 * enters an amount and moves to the confirm screen. There the buyer checks the agreement and types
 * the pay password on the pad, after which the server settles holdings and purses. A second test
 * checks that an amount of zero, or one above the most allowed, is refused before any confirm
 * screen opens.
 */
package com.ixlelin.why.trade;

import static com.ixlelin.why.trade.TradeSupport.account;
import static com.ixlelin.why.trade.TradeSupport.login;
import static com.ixlelin.why.trade.TradeSupport.page;
import static com.ixlelin.why.trade.TradeSupport.tel;
import static com.ixlelin.why.trade.TradeSupport.text;
import static com.ixlelin.why.trade.TradeSupport.toast;
import static com.ixlelin.why.trade.TradeSupport.tradingProduct;
import static com.ixlelin.why.trade.TradeSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.why.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.why.widget.keyboard.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The buy job: look the product up by its code on the buy page, fill in amount, confirm, pay with
 * the pay password; the order meets a resting sell and the buyer holds the units.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyJobTest {

    @Test
    public void buyFindsCodeThenPaysWithPayPassword() {
        String code = tradingProduct("10.00");
        String seller = tel();
        account(seller, "0.00");
        // The seller gets 50 units and offers all of them at 10.00, the resting order the buy will
        // meet.
        Trade.give(seller, code, 50, "9.00");
        Trade.order(seller, code, "2", "10.00", 50);
        String buyer = tel();
        account(buyer, "1000.00");
        login(buyer);

        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        // Page 0 of the trade host is the buy page.
        BuyFragment buy = page(host, 0);
        View form = buy.getView();
        // Tapping the name field opens a lookup popup. Typing the code filters its list down to
        // one match, and tapping that match fills the form.
        TradeSupport.click(form.findViewById(R.id.name));
        PopupWindow lookup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) lookup.getContentView().findViewById(R.id.serach_pop_edit)).setText(code);
        ListView found = (ListView) lookup.getContentView().findViewById(R.id.serach_pop_list);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // tenup_price reading 11.00 shows that the product's data has loaded.
        waitFor(() -> "11.00".equals(text(form, R.id.tenup_price)));
        assertEquals("房" + code + "(" + code + ")", text(form, R.id.small_name));
        // Trading is open: the form starts at the best offer and the price may be changed.
        assertEquals("10.00", text(form, R.id.price));
        assertTrue(form.findViewById(R.id.price).isFocusable());
        assertEquals("－＋－＋", Server.words(form, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add));
        // Waits for the available amount, 99, to load.
        waitFor(() -> "99".equals(text(form, R.id.tv_num)));

        ((EditText) form.findViewById(R.id.time)).setText("50");
        TradeSupport.click(form.findViewById(R.id.buy));
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfimBuyActivity.class.getName(), confirm.getComponent().getClassName());

        // Set just before the confirm screen loads. The total is 501.50, so 501.49 falls one cent
        // short and the button asks for a recharge.
        Server.get().users.get(buyer).put("userPurse", "501.49");
        ActivityController<ConfimBuyActivity> payer = Robolectric.buildActivity(ConfimBuyActivity.class, confirm).setup();
        ConfimBuyActivity pay = payer.get();
        waitFor(() -> "立即充值".equals(text(pay.getWindow().getDecorView(), R.id.buy_confim)));
        // back from a recharge with enough money, paying waits for the agreement again
        Server.get().users.get(buyer).put("userPurse", "1000.00");
        // Pausing and resuming makes the screen read the purse again. The button now reads 确认支付
        // but stays unclickable until the agreement is checked.
        payer.pause().resume();
        waitFor(() -> "确认支付".equals(text(pay.getWindow().getDecorView(), R.id.buy_confim)));
        assertFalse(pay.findViewById(R.id.buy_confim).isClickable());
        assertEquals("501.50元", text(pay.getWindow().getDecorView(), R.id.total_price));
        TradeSupport.click(pay.findViewById(R.id.ll_buy_check));
        TradeSupport.click(pay.findViewById(R.id.buy_confim));
        // Paying opens the pay pad instead of sending the order at once.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_ll).getVisibility());
        TradeSupport.typePayPassword((Keyboard) pay.findViewById(R.id.Keyboard_pay), TradeSupport.PAY_PASSWORD);
        waitFor(() -> "委托成功".equals(toast()));
        assertTrue(pay.isFinishing());
        assertEquals(Long.valueOf(50), Prices.products.get(code).positions.get(buyer));
        // The buyer had 1000.00 and paid the 501.50 total, leaving 498.50.
        assertEquals("498.50", Server.get().users.get(buyer).get("userPurse"));
        // The seller started at 0.00 and is credited 500.00 less 1.50.
        assertEquals("498.50", Server.get().users.get(seller).get("userPurse"));
    }

    @Test
    public void buyRefusesAmountOfZeroOrAboveTheMost() {
        String code = tradingProduct("10.00");
        String buyer = tel();
        account(buyer, "1000.00");
        login(buyer);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        BuyFragment buy = page(host, 0);
        // buyRefresh fills the form with the product directly, skipping the lookup popup.
        buy.buyRefresh("房" + code, code);
        View form = buy.getView();
        waitFor(() -> "11.00".equals(text(form, R.id.tenup_price)));

        ((EditText) form.findViewById(R.id.time)).setText("0");
        TradeSupport.click(form.findViewById(R.id.buy));
        assertEquals("数量不能为0", toast());
        ((EditText) form.findViewById(R.id.time)).setText("500001");
        TradeSupport.click(form.findViewById(R.id.buy));
        assertEquals("不能超过可用数量", toast());
        // Neither refusal opened the confirm screen.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
