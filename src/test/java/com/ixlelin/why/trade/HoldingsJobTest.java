/*
 * Runs the holdings page under Robolectric against the stub server. An account with a balance and
 * a product holding logs in, and the page lists the holding with its value and its gain. Tapping a
 * row shows its actions. The buy and sell actions switch the trade pager to the matching page and
 * fill it with the product. A product that is published but not yet trading refuses both actions
 * with a toast.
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

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.fragment.tradeUi.SellFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The holdings job: the holdings page lists what the user holds with its value and the balance;
 * a row opens its actions, which lead to the buy or the sell page filled with that product.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldingsJobTest {

    @Test
    public void holdingLeadsToBuyAndSellPages() {
        String code = tradingProduct("10.00");
        String user = tel();
        account(user, "123.00");
        // 30 units bought at 8.00 while the price is 10.00.
        Trade.give(user, code, 30, "8.00");
        login(user);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        // Page 2 of the trade host is the holdings page; the test waits until its one row has
        // loaded.
        DepositoryFragment holdings = page(host, 2);
        waitFor(() -> holdings.getData().size() == 1);
        assertEquals("123.00", text(holdings.getView(), R.id.canuse_money));
        // The holding's value: 30 units at 10.00 make 300.00.
        assertEquals("300.00", text(holdings.getView(), R.id.have_money));
        View row = holdings.getAdapter().getView(0, null, (ListView) holdings.getView().findViewById(R.id.content_view));
        assertEquals("房" + code, text(row, R.id.trade_name));
        assertEquals("30", text(row, R.id.trade_have_num));
        // The gain is (10.00 - 8.00) × 30 = 60.00.
        assertEquals("60.00", text(row, R.id.trade_change_price));

        TradeSupport.click(row.findViewById(R.id.item_linearlayout));
        // The same row view is bound again, so the action bar that the tap made visible shows up
        // on it.
        row = holdings.getAdapter().getView(0, row, (ListView) holdings.getView().findViewById(R.id.content_view));
        assertEquals(View.VISIBLE, row.findViewById(R.id.trade_bootom_linear).getVisibility());
        TradeSupport.click(row.findViewById(R.id.buy_tt));
        ViewPager pager = (ViewPager) host.trade.getView().findViewById(R.id.vp_trade);
        assertEquals(0, pager.getCurrentItem());
        BuyFragment buy = page(host, 0);
        waitFor(() -> "11.00".equals(text(buy.getView(), R.id.tenup_price)));
        // The buy page's name field shows the code, two spaces, then the name.
        assertEquals(code + "  房" + code, text(buy.getView(), R.id.name));

        TradeSupport.click(row.findViewById(R.id.sell_tt));
        assertEquals(1, pager.getCurrentItem());
        SellFragment sell = page(host, 1);
        waitFor(() -> "11.00".equals(text(sell.getView(), R.id.tenup_price)));
        // The sell page offers the whole holding of 30, both as the available amount and as the
        // amount to sell.
        assertEquals("30", text(sell.getView(), R.id.tv_num));
        assertEquals("30", text(sell.getView(), R.id.time));
    }

    @Test
    public void holdingNotTradingYetIsNotBought() {
        String code = TradeSupport.code();
        // Published at 5.00 but never opened, so the product is not trading.
        Prices.publish(code, "房" + code, "5.00", 1000);
        String user = tel();
        account(user, "300.00");
        Trade.give(user, code, 3, "5.00");
        login(user);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        DepositoryFragment holdings = page(host, 2);
        waitFor(() -> holdings.getData().size() == 1);
        View row = holdings.getAdapter().getView(0, null, (ListView) holdings.getView().findViewById(R.id.content_view));
        TradeSupport.click(row.findViewById(R.id.buy_tt));
        // Both actions refuse with a toast while the product waits to be sold.
        assertEquals("等待出售,暂不支持买入", toast());
        TradeSupport.click(row.findViewById(R.id.sell_tt));
        assertEquals("等待出售,暂不支持转让", toast());
    }
}
