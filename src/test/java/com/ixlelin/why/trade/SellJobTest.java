/*
 * Drives the sell page, the trade tab's second page, and the ConfimSellActivity it starts, against
 * the in-process server. The first test rests a buyer's order for 20 at 10.00, gives the seller 20
 * units and picks the holding, then checks the form that picking fills. It then pays through the
 * pay pad, and the sell fills against the resting buy. The second test checks that a quantity
 * above the sellable count is refused by both the sell button and the plus key.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.activity.main.ConfimSellActivity;
import com.ixlelin.why.ui.fragment.tradeUi.SellFragment;
import com.ixlelin.why.widget.keyboard.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sell job: pick a holding on the sell page, confirm, pay with the pay password; the order
 * meets a resting buy and the money arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class SellJobTest {

    @Test
    public void sellFromHoldingMeetsRestingBuy() {
        String code = tradingProduct("10.00");
        String buyer = tel();
        account(buyer, "1000.00");
        // The buyer's order rests first, so the seller's order meets it at once.
        Trade.order(buyer, code, "1", "10.00", 20);
        String seller = tel();
        account(seller, "0.00");
        Trade.give(seller, code, 20, "8.00");
        login(seller);

        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        SellFragment sell = page(host, 1);
        View form = sell.getView();
        ListView holdings = (ListView) form.findViewById(R.id.content_view);
        // Holdings load asynchronously, so the wait lasts until the one holding row is present.
        waitFor(() -> holdings.getAdapter().getCount() == 1);
        holdings.performItemClick(null, 0, 0);
        // Picking the holding fills the form. 11.00 is the top of the day's band around the 10.00
        // last price, the same limit that TradeRulesTest checks.
        waitFor(() -> "11.00".equals(text(form, R.id.tenup_price)));
        // The sellable count and the prefilled quantity are the 20 units held, and the price is
        // the last price of 10.00.
        assertEquals("20", text(form, R.id.tv_num));
        assertEquals("20", text(form, R.id.time));
        assertEquals("10.00", text(form, R.id.price));
        assertEquals("－＋－＋", Server.words(form, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add));

        TradeSupport.click(form.findViewById(R.id.sell_btn));
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(ConfimSellActivity.class.getName(), confirm.getComponent().getClassName());
        ConfimSellActivity pay = Robolectric.buildActivity(ConfimSellActivity.class, confirm).setup().get();
        // 20 units at 10.00 is 200.00, less a fee of 0.60, giving the 199.40 that reaches the
        // seller's purse below.
        assertEquals("199.40元", text(pay.getWindow().getDecorView(), R.id.total_price));
        TradeSupport.click(pay.findViewById(R.id.ll_buy_check));
        TradeSupport.click(pay.findViewById(R.id.buy_confim));
        TradeSupport.typePayPassword((Keyboard) pay.findViewById(R.id.Keyboard_pay), TradeSupport.PAY_PASSWORD);
        waitFor(() -> "委托成功".equals(toast()));
        assertEquals("199.40", Server.get().users.get(seller).get("userPurse"));
        // The seller's position drops to 0 instead of being removed, and the buyer's position
        // reaches 20.
        assertEquals(Long.valueOf(0), Prices.products.get(code).positions.get(seller));
        assertEquals(Long.valueOf(20), Prices.products.get(code).positions.get(buyer));
    }

    @Test
    public void sellRefusesMoreThanCanBeSold() {
        String code = tradingProduct("10.00");
        String seller = tel();
        account(seller, "0.00");
        Trade.give(seller, code, 20, "8.00");
        login(seller);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        SellFragment sell = page(host, 1);
        View form = sell.getView();
        ListView holdings = (ListView) form.findViewById(R.id.content_view);
        waitFor(() -> holdings.getAdapter().getCount() == 1);
        holdings.performItemClick(null, 0, 0);
        waitFor(() -> "11.00".equals(text(form, R.id.tenup_price)));

        ((EditText) form.findViewById(R.id.time)).setText("21");
        TradeSupport.click(form.findViewById(R.id.sell_btn));
        assertEquals("不能大于可卖数量", toast());
        // The plus key is refused as well, because the field already holds more than the 20 units
        // that can be sold.
        TradeSupport.click(form.findViewById(R.id.time_add));
        assertEquals("不能大于可卖数量", toast());
        // Neither refusal starts the confirm screen.
        assertNull(shadowOf(host).getNextStartedActivity());

        // a reset form has nothing to sell: its placeholder is not copied into the quantity
        sell.refresh();
        TradeSupport.click(form.findViewById(R.id.ll_canbuynum));
        assertEquals("", text(form, R.id.time));
    }
}
