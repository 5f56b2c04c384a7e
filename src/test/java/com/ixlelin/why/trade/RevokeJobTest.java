/*
 * Checks the open-orders page, the trade tab's fourth page, against orders placed straight on the
 * server. In the first test one resting buy is listed, and revoking it through the confirm dialog
 * removes it and restores the purse. In the second test a seller fills the buy after the list has
 * loaded, so the revoke of that row is refused and the money stays spent.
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

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.fragment.tradeUi.RevokeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The revoke job: the open orders page lists what rests; confirming a revoke takes the order back
 * and returns its money.
 */
@RunWith(RobolectricTestRunner.class)
public class RevokeJobTest {

    @Test
    public void openBuyIsListedAndRevokedWithItsMoneyBack() {
        String code = tradingProduct("10.00");
        String user = tel();
        account(user, "1000.00");
        Trade.order(user, code, "1", "9.50", 10);
        // 10 units at 9.50 is 95.00, plus a fee of 0.29, so 95.29 is held while the buy rests.
        assertEquals("904.71", Server.get().users.get(user).get("userPurse"));
        login(user);

        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        RevokeFragment revoke = page(host, 3);
        waitFor(() -> revoke.getData().size() == 1);
        View row = revoke.getAdapter().getView(0, null, (ListView) revoke.getView().findViewById(R.id.content_view));
        assertEquals("房" + code, text(row, R.id.trade_name));
        assertEquals("9.50", text(row, R.id.trade_have_num));
        assertEquals("已报", text(row, R.id.trade_change_ratio));
        assertEquals("购买", text(row, R.id.trade_change_price));

        // The row is clicked at list position 1, although it is adapter item 0.
        revoke.getListView().performItemClick(null, 1, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要撤单吗", text(ask.getWindow().getDecorView(), R.id.dialog_message));
        // The negative button is the one that confirms the revoke here, and the success toast
        // shows the revoke went through.
        TradeSupport.click(ask.findViewById(R.id.dialog_negative));
        waitFor(() -> "撤单成功".equals(toast()));
        assertEquals(0, revoke.getData().size());
        // Both the 95.00 and the held fee come back to the purse.
        assertEquals("1000.00", Server.get().users.get(user).get("userPurse"));
    }

    @Test
    public void orderDoneMeanwhileIsNotRevoked() {
        String code = tradingProduct("10.00");
        String user = tel();
        account(user, "1000.00");
        Trade.order(user, code, "1", "9.50", 10);
        login(user);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        RevokeFragment revoke = page(host, 3);
        waitFor(() -> revoke.getData().size() == 1);

        String seller = tel();
        account(seller, "0.00");
        Trade.give(seller, code, 10, "9.00");
        // The seller's 10 at 9.50 meets the resting buy in full while the page still lists it.
        Trade.order(seller, code, "2", "9.50", 10);
        revoke.getListView().performItemClick(null, 1, 0);
        TradeSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative));
        waitFor(() -> "该委托不能撤单".equals(toast()));
        assertEquals(1, revoke.getData().size());
        // The purse stays at 904.71, having paid the price and fee of the filled buy.
        assertEquals("904.71", Server.get().users.get(user).get("userPurse"));
    }
}
