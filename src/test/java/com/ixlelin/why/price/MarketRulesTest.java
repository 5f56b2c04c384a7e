/*
 * Exercises the app's request API directly against the in-process server, with no screen involved.
 * Each call goes through RequestNormalService.normalApi and blocks on its observable with
 * toBlocking().first(), so every assertion sees the server's answer to that one request. Market
 * seeds the products, users and trades. setUp gives each test an emptied Prices store and a
 * logged-out app.
 */
package com.ixlelin.why.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.HotModel;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.ui.model.SerachModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rules the price screens rest on, as the server keeps them and the app's requests see them:
 * the hot lists' order and figures, search matching, the optional list's edits, prices and limits.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {
    /**
     * The same request object the screens use, so these checks cover the path the UI relies on.
     */
    private final RequestNormalApi api = RequestNormalService.normalApi;

    @Before
    public void setUp() {
        // Server.get() runs before Prices.clear(), so the server the requests reach is up;
        // clearing then drops products, lists and trades left by earlier tests.
        Server.get();
        Prices.clear();
        MyApplication.getInstance().setLogin(false);
    }

    /**
     * Joins each row's name and money figure, so one string comparison checks both the order of a
     * hot list and its figures.
     */
    private static List<String> names(HotModel model) {
        List<String> names = new ArrayList<>();
        for (HotModel.LISTBean bean : model.getLIST()) {
            names.add(bean.getInvestorsName() + " " + bean.getMoney());
        }
        return names;
    }

    @Test
    public void hotListsRankTradingProductsByTurnoverChangeAndValue() {
        // totalNum feeds the value list. 604003 is published with Prices.publish rather than
        // Market.trading and has no trades, and it is expected in none of the three lists.
        Market.trading("604001", "甲", "10.00").totalNum = 100000000;
        Market.trading("604002", "乙", "10.00").totalNum = 10000000;
        Prices.publish("604003", "未开盘", "10.00", 10);
        Map<String, Object> buyer = Market.newUser();
        Market.trade("604001", buyer, null, "9.00", 10000);
        Market.trade("604002", buyer, null, "12.00", 100);

        // List "0" ranks by money traded, in units of 10 000: 9.00 × 10000 = 90000 gives 9.00, and
        // 12.00 × 100 = 1200 gives 0.12.
        assertEquals("[甲 9.00, 乙 0.12]", String.valueOf(names(api.queryHotRank("0").toBlocking().first())));
        // List "1" ranks by the day's change against 10.00: 12.00 is +20.00% and 9.00 is -10.00%,
        // so 乙 moves ahead of 甲.
        assertEquals("[乙 +20.00%, 甲 -10.00%]", String.valueOf(names(api.queryHotRank("1").toBlocking().first())));
        // List "2" ranks by last price × totalNum, in units of 100 000 000: 9.00 × 100000000 gives
        // 9.00, and 12.00 × 10000000 gives 1.20.
        assertEquals("[甲 9.00, 乙 1.20]", String.valueOf(names(api.queryHotRank("2").toBlocking().first())));
    }

    @Test
    public void searchMatchesNameOrCodeAndNothingForBlank() {
        Market.trading("605001", "松林居", "10.00");
        Market.trading("605002", "竹林居", "10.00");
        // The text matches part of both names, so both products come back.
        assertEquals(2, api.serachList("林居", "").toBlocking().first().getLIST().size());
        // A part of the code matches as well: "5002" finds 605002.
        SerachModel byCode = api.serachList("5002", "").toBlocking().first();
        assertEquals("竹林居", byCode.getLIST().get(0).getInvestorsName());
        assertEquals("10.00", byCode.getLIST().get(0).getPrice());
        // A query of only whitespace returns an empty list rather than every product.
        assertEquals(0, api.serachList(" ", "").toBlocking().first().getLIST().size());
        // nobody logged in: nothing is in an optional list
        assertEquals("0", byCode.getLIST().get(0).getFavorState());
    }

    @Test
    public void optionalListEditsNeedALoginAndKnownProducts() {
        Market.trading("606001", "甲", "10.00");
        Market.trading("606002", "乙", "10.00");
        Market.trading("606003", "丙", "10.00");
        // Without a session, both reading and editing the optional list answer STATUS "3".
        Server.get().dropSessions();
        assertEquals("3", api.queryAllOptional().toBlocking().first().getSTATUS());
        assertEquals("3", api.optionalCommit("606001").toBlocking().first().getSTATUS());

        Map<String, Object> user = Market.login();
        // Market.login gives a session, and the first commit succeeds with "0". A second commit of
        // the same code returns the already-listed message, and an unknown code returns the
        // no-such-issuer message.
        assertEquals("0", api.optionalCommit("606001").toBlocking().first().getSTATUS());
        BaseModel twice = api.optionalCommit("606001").toBlocking().first();
        assertEquals("已在自选中", twice.getMSG());
        assertEquals("发行人不存在", api.optionalCommit("999999").toBlocking().first().getMSG());
        api.optionalCommit("606002").toBlocking().first();
        api.optionalCommit("606003").toBlocking().first();

        // a move past the end puts it last; only a listed product goes on top
        api.dragOptional("606001", "9").toBlocking().first();
        // Prices.optional is keyed by the user's tel and holds codes in list order.
        assertEquals("[606002, 606003, 606001]", String.valueOf(Prices.optional.get(Market.tel(user))));
        // Putting an unlisted code on top answers STATUS "1".
        assertEquals("1", api.upOptional("999999").toBlocking().first().getSTATUS());
        // search tells the user what is in the list already
        assertEquals("1", api.serachList("606003", "5").toBlocking().first().getLIST().get(0).getFavorState());
    }

    @Test
    public void pricesMoveOnlyThroughTradesWithinTheDayLimits() {
        Market.trading("607001", "甲", "20.00");
        // Before any trade the price is the listing price. The limits are ±10% of it: 20.00 gives
        // 22.00 and 18.00.
        RefreshPriceModel before = api.refreshPrice("607001").toBlocking().first();
        assertEquals("20.00", before.getOBJECT().getNewOrderPrice());
        assertEquals("22.00", before.getOBJECT().getLimitUpPrice());
        assertEquals("18.00", before.getOBJECT().getLimitDownPrice());

        // A trade at 21.50 is inside the limits and becomes the new price: (21.50 − 20.00) / 20.00
        // = +7.50%.
        Market.trade("607001", Market.newUser(), null, "21.50", 10);
        RefreshPriceModel after = api.refreshPrice("607001").toBlocking().first();
        assertEquals("21.50", after.getOBJECT().getNewOrderPrice());
        assertEquals("+7.50%", after.getOBJECT().getUplowPrice());
        assertEquals("0", after.getOBJECT().getInvestorsFixFlag());
        // 607001 is the only product, so the first row of queryStock is that product, with its
        // rise reported as status 1.
        assertTrue(api.queryStock().toBlocking().first().getLIST().get(0).getUplowStatus() == 1);
    }
}
