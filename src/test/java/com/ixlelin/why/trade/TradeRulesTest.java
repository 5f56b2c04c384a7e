/*
 * Asks the server rules directly through the app's own request interface, blocking on each
 * Observable, with no screens involved. Each test makes a trading product at 10.00 and a logged-in
 * user, places orders by request or through the Trade helper, then reads answers, purses and
 * positions from the in-process server. The money figures all fit a fee of 0.3% rounded to the
 * cent, added on top of a buy and taken out of a sale.
 */
package com.ixlelin.why.trade;

import static com.ixlelin.why.trade.TradeSupport.account;
import static com.ixlelin.why.trade.TradeSupport.login;
import static com.ixlelin.why.trade.TradeSupport.tel;
import static com.ixlelin.why.trade.TradeSupport.tradingProduct;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.model.RevokeModel;
import com.ixlelin.why.ui.model.SetSinaModel;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The rules the trade jobs rest on, asked through the app's own requests: amount and price
 * checks, the pay password, money and units, matching at the resting price, revoke.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRulesTest {
    /**
     * Requests carry the MD5 of the pay password, not the digits themselves.
     */
    private static final String PAY = Md5Utils.MD5(TradeSupport.PAY_PASSWORD);
    private final RequestNormalApi api = RequestNormalService.normalApi;

    private static <T> T ask(Observable<T> request) {
        // toBlocking().first() waits for the first item the request emits, so each answer is read
        // synchronously. A request that completes empty makes this throw.
        return request.toBlocking().first();
    }

    private static String purse(String tel) {
        // Reads the balance straight from the server's user map, as a string with two decimals.
        return (String) Server.get().users.get(tel).get("userPurse");
    }

    private String loggedIn(String purse) {
        String user = tel();
        account(user, purse);
        login(user);
        return user;
    }

    @Test
    public void priceMustBeAboveZeroAndInsideTheDaysBand() {
        String code = tradingProduct("10.00");
        String user = loggedIn("1000.00");
        // The user is given 10 units so that the sells below are not refused for lack of units.
        Trade.give(user, code, 10, "10.00");
        // With a last price of 10.00 the band runs from 9.00 to 11.00. So 11.01 and 8.99 fail on
        // both sides, while 9.00 and 11.00 themselves pass.
        assertEquals("不能大于当天的涨停价", ask(api.buyRequest(code, "11.01", "1", PAY)).getMSG());
        assertEquals("不能小于当天的跌停价", ask(api.buyRequest(code, "8.99", "1", PAY)).getMSG());
        assertEquals("不能大于当天的涨停价", ask(api.sellRequest(code, "11.01", "1", PAY)).getMSG());
        assertEquals("不能小于当天的跌停价", ask(api.sellRequest(code, "8.99", "1", PAY)).getMSG());
        assertEquals("价格不能为0", ask(api.buyRequest(code, "0", "1", PAY)).getMSG());
        // A price that is not a number gets the same answer as a zero price.
        assertEquals("价格不能为0", ask(api.buyRequest(code, "abc", "1", PAY)).getMSG());
        assertEquals("0", ask(api.buyRequest(code, "9.00", "1", PAY)).getSTATUS());
        assertEquals("0", ask(api.sellRequest(code, "11.00", "1", PAY)).getSTATUS());
        assertEquals("投资品不存在", ask(api.buyRequest("NONE", "9.00", "1", PAY)).getMSG());
    }

    @Test
    public void amountMustBeAWholeNumberFromOneToTheMost() {
        String code = tradingProduct("10.00");
        String user = loggedIn("1000.00");
        assertEquals("数量不能为0", ask(api.buyRequest(code, "10.00", "0", PAY)).getMSG());
        // Negative and fractional amounts get the same answer as 0.
        assertEquals("数量不能为0", ask(api.buyRequest(code, "10.00", "-3", PAY)).getMSG());
        assertEquals("数量不能为0", ask(api.buyRequest(code, "10.00", "1.5", PAY)).getMSG());
        assertEquals("不能超过可用数量", ask(api.buyRequest(code, "10.00", "500001", PAY)).getMSG());
        // None of the refused buys held any money.
        assertEquals("1000.00", purse(user));
    }

    @Test
    public void payPasswordIsCheckedThenTrustedForTwoHours() {
        String code = tradingProduct("10.00");
        loggedIn("1000.00");
        // An empty password is refused with status 7, before any password has been checked.
        assertEquals("7", ask(api.buyRequest(code, "9.00", "1", "")).getSTATUS());
        assertEquals("支付密码错误", ask(api.buyRequest(code, "9.00", "1", Md5Utils.MD5("000000"))).getMSG());
        SetSinaModel paid = ask(api.buyRequest(code, "9.00", "1", PAY));
        assertEquals("0", paid.getSTATUS());
        // A good password returns the current time in milliseconds as its result, and this checks
        // that the time is under a minute old.
        assertTrue(System.currentTimeMillis() - Long.parseLong(paid.getOBJECT().getResult()) < 60000);
        // After that, an empty password is accepted.
        assertEquals("0", ask(api.buyRequest(code, "9.00", "1", "")).getSTATUS());
    }

    @Test
    public void buyNeedsTheMoneyWithFeeAndSellTheFreeUnits() {
        String code = tradingProduct("10.00");
        String user = loggedIn("100.00");
        // 10 units at 10.00 costs 100.00 plus a 0.30 fee, which is more than the 100.00 purse.
        assertEquals("余额不足", ask(api.buyRequest(code, "10.00", "10", PAY)).getMSG());
        // The most the purse can buy is 9 units: 90.00 plus a 0.27 fee.
        assertEquals("9", ask(api.checkPrice("10.00", code)).getOBJECT().getNum());
        assertEquals("0", ask(api.buyRequest(code, "10.00", "9", PAY)).getSTATUS());
        // 100.00 less 90.27 leaves 9.73 while the buy rests unmatched.
        assertEquals("9.73", purse(user));

        Trade.give(user, code, 5, "10.00");
        // The resting buy adds no units, so only the 5 given can be sold. Selling 6 fails, selling
        // 4 passes and leaves 1, and then selling 2 fails.
        assertEquals("可卖数量不足", ask(api.sellRequest(code, "10.50", "6", PAY)).getMSG());
        assertEquals("0", ask(api.sellRequest(code, "10.50", "4", PAY)).getSTATUS());
        assertEquals("可卖数量不足", ask(api.sellRequest(code, "10.50", "2", PAY)).getMSG());
    }

    @Test
    public void buyMeetsLowestSellFirstAtItsPriceEarlierFirst() {
        String code = tradingProduct("10.00");
        String[] sellers = {tel(), tel(), tel()};
        String[] prices = {"10.20", "10.10", "10.10"};
        for (int i = 0; i < 3; i++) {
            account(sellers[i], "0.00");
            Trade.give(sellers[i], code, 5, "9.00");
            Trade.order(sellers[i], code, "2", prices[i], 5);
        }
        String buyer = loggedIn("1000.00");
        // The two 10.10 offers are the cheapest. The earlier seller's 5 fill first, then 3 of the
        // later seller's, all at 10.10 and not at the 10.50 bid.
        assertEquals("0", ask(api.buyRequest(code, "10.50", "8", PAY)).getSTATUS());

        Prices.Product product = Prices.products.get(code);
        assertEquals(Long.valueOf(8), product.positions.get(buyer));
        assertEquals(Long.valueOf(0), product.positions.get(sellers[1]));
        assertEquals(Long.valueOf(2), product.positions.get(sellers[2]));
        // The unmatched seller still shows 5 units, because a resting sell keeps its position.
        assertEquals(Long.valueOf(5), product.positions.get(sellers[0]));
        // 5 and 3 at 10.10 with their fees (0.15, 0.09); what was held above that comes back.
        assertEquals("918.96", purse(buyer));
        // The seller receives 50.50 less its 0.15 fee.
        assertEquals("50.35", purse(sellers[1]));
        RefreshPriceModel quote = ask(api.refreshPrice(code));
        // The last price is the fill price, and the book's best offer is the 2 units left at
        // 10.10.
        assertEquals("10.10", quote.getOBJECT().getNewOrderPrice());
        assertEquals("10.10", quote.getOBJECT().getSellFiverList().get(0).getPrice());
        assertEquals("2", quote.getOBJECT().getSellFiverList().get(0).getNum());
        assertEquals("10.20", quote.getOBJECT().getSellFiverList().get(1).getPrice());
    }

    @Test
    public void sellMeetsHighestBuyFirstAndTheRestRests() {
        String code = tradingProduct("10.00");
        String low = tel();
        String high = tel();
        account(low, "100.00");
        account(high, "100.00");
        Trade.order(low, code, "1", "9.80", 3);
        Trade.order(high, code, "1", "9.90", 3);
        String seller = loggedIn("0.00");
        Trade.give(seller, code, 10, "9.00");
        // Only the 9.90 buy is at or above 9.85. Its 3 units fill at 9.90, the 9.80 buy stays, and
        // the other 7 rest as a sell.
        assertEquals("0", ask(api.sellRequest(code, "9.85", "10", PAY)).getSTATUS());

        // 3 units at 9.90 is 29.70, less a 0.09 fee.
        assertEquals("29.61", purse(seller));
        assertEquals(Long.valueOf(3), Prices.products.get(code).positions.get(high));
        assertEquals(null, Prices.products.get(code).positions.get(low));
        RevokeModel open = ask(api.queryRevokeList("1", "15"));
        assertEquals(1, open.getLIST().size());
        // The seller's one open order is in state 4, with 3 of its 10 units done.
        assertEquals("4", open.getLIST().get(0).getOrderStatus());
        assertEquals("3", open.getLIST().get(0).getActualNumber());
        RefreshPriceModel quote = ask(api.refreshPrice(code));
        assertEquals("9.90", quote.getOBJECT().getNewOrderPrice());
        assertEquals("9.80", quote.getOBJECT().getBuyFiverList().get(0).getPrice());
        assertEquals("7", quote.getOBJECT().getSellFiverList().get(0).getNum());
    }

    @Test
    public void revokeReturnsWhatIsLeftAndOnlyOnce() {
        String code = tradingProduct("10.00");
        String user = loggedIn("1000.00");
        Trade.give(user, code, 5, "9.00");
        ask(api.buyRequest(code, "9.00", "10", PAY));
        ask(api.sellRequest(code, "10.50", "5", PAY));
        // The buy of 10 at 9.00 holds 90.27. The sell at 10.50 meets no buy and holds the user's 5
        // units.
        assertEquals("909.73", purse(user));
        // All 5 given units are on order, so nothing is left to sell.
        assertEquals("可卖数量不足", ask(api.sellRequest(code, "10.50", "1", PAY)).getMSG());

        // Another party sells 4 into the buy, which then holds money for 6 only.
        String seller = tel();
        account(seller, "0.00");
        Trade.give(seller, code, 4, "9.00");
        Trade.order(seller, code, "2", "9.00", 4);
        RevokeModel open = ask(api.queryRevokeList("1", "15"));
        assertEquals(2, open.getLIST().size());
        for (RevokeModel.LISTBean order : open.getLIST()) {
            // Each open order is revoked once, and a second revoke of the same order is refused.
            assertEquals("0", ask(api.revokeStoke(order.getType(), order.getOrderId())).getSTATUS());
            assertEquals("该委托不能撤单", ask(api.revokeStoke(order.getType(), order.getOrderId())).getMSG());
        }
        // 36 and its fee 0.11 paid for the 4; the rest is back.
        assertEquals("963.89", purse(user));
        // The revoked sell returned its 5 units and the partly filled buy added 4, so 9 units can
        // be sold.
        assertEquals("0", ask(api.sellRequest(code, "10.50", "9", PAY)).getSTATUS());
        assertEquals("委托不存在", ask(api.revokeStoke("1", "no-such-order")).getMSG());
        // Only the new sell of 9 is open.
        assertEquals(1, ask(api.queryRevokeList("1", "15")).getLIST().size());
    }
}
