/*
 * Exercises the product detail screens end to end under Robolectric. Each test sets up a product,
 * its holdings and its orders through the Desk and Trade helpers, opens DetailsActivity or a
 * related screen, and checks what the user would see and which screen a click starts. Results that
 * come back from the server are awaited with Server.waitFor, while timed behaviour such as the
 * periodic refresh or the pre-sale countdown is driven by advancing the main looper's clock. A
 * started activity is read back from the shadow of the activity that started it, and where the
 * flow goes on, the next screen is built by hand from that recorded intent. The two row helpers
 * read prices by position from an adapter, and comments from the list's laid-out children.
 */
package com.ixlelin.why.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.ixlelin.why.ui.activity.ranking.RankActivity;
import com.github.mikephil.charting.highlight.Highlight;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Details;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.activity.House.HouseDealAndTrendsActivity;
import com.ixlelin.why.ui.activity.House.HouseFacilitiesActivity;
import com.ixlelin.why.ui.activity.main.ConfimBuyActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.LandSpaceDetailActivity;
import com.ixlelin.why.ui.activity.main.PreDetailActivity;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.DetailModel;
import com.ixlelin.why.widget.chart.MyBarChart;
import com.ixlelin.why.widget.chart.MyLineChartLand;
import com.ixlelin.why.widget.chart.kline.KBarChart;
import com.ixlelin.why.widget.chart.kline.MyCandleStickChart;
import com.ixlelin.why.widget.webview.ProgressWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The product detail jobs as a user does them: opening a product with its charts, levels and
 * trades, the price refreshing, the chat room, landscape, the comment preview, sharing, the
 * pre-sale product, a web page and the house screens.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

    @Test
    public void openingAProductShowsItsQuoteChartsLevelsAndTrades() {
        // Yesterday's close is 10.00. The seller holds 1000 units and asks 200 at 10.60 and 100 at
        // 10.70. The buyer's 50 at 10.60 trades against the first ask, leaving 150 there, while
        // the bid at 10.40 stays open.
        String code = Desk.newCode();
        Desk.trading(code, "海景房", "10.00");
        Desk.Party seller = Desk.party();
        Desk.Party buyer = Desk.party();
        Trade.give(seller.tel(), code, 1000, "10.00");
        seller.sell(code, "10.60", 200);
        seller.sell(code, "10.70", 100);
        buyer.buy(code, "10.60", 50);
        buyer.buy(code, "10.40", 30);

        DetailsActivity activity = Desk.open(code, "海景房").get();

        assertEquals("海景房", Desk.text(activity, R.id.fan_name));
        assertEquals("10.60", Desk.text(activity, R.id.tv_top_new_price));
        // (10.60 − 10.00) / 10.00 gives the +6.00% shown.
        assertEquals("+6.00%", Desk.text(activity, R.id.tv_top_upradio_price));
        // time-share: one point a minute of the session up to now, the last one 6% over yesterday's close
        MyLineChartLand line = (MyLineChartLand) activity.findViewById(R.id.detail_chart);
        int points = line.getData().getDataSetByIndex(0).getEntryCount();
        // The line holds changes against the close rather than prices, so the last point is 0.06
        // and not 10.60.
        assertEquals(0.06f, line.getData().getDataSetByIndex(0).getEntryForIndex(points - 1).getVal(), 0.0001f);
        // its latest minute shows the day that it belongs to, today
        line.highlightTouch(new Highlight(points - 1, 0));
        assertEquals(LocalDate.now().toString(), Desk.text(activity, R.id.pop_time));
        // The left axis formats its upper bound as 11.00, which is the 10.00 close plus 10%.
        assertEquals("11.00", line.getAxisLeft().getValueFormatter().getFormattedValue(line.getAxisLeft().getTenPrice(), line.getAxisLeft()));
        MyBarChart bars = (MyBarChart) activity.findViewById(R.id.detail_bar);
        // the trade's minute holds its 50 units, the last one or earlier if a minute has passed since
        assertEquals(50f, bars.getData().getDataSetByIndex(0).getYMax(), 0.0001f);
        // k-line: today's candle, padded to 30 days
        MyCandleStickChart candles = (MyCandleStickChart) activity.findViewById(R.id.detail_Kchart);
        assertEquals(30, candles.getData().getXValCount());
        // Entry 0 is the only real candle, and it closes at the traded 10.60.
        assertEquals(10.60f, candles.getData().getDataSetByIndex(0).getEntryForIndex(0).getClose(), 0.0001f);
        assertEquals("分时", Desk.text(activity, R.id.radiobutton_mv));
        assertEquals("日K", Desk.text(activity, R.id.radiobutton_kv));
        // five levels: best ask at the bottom of the sell list, best bid at the top of the buy list
        ListView sell = (ListView) activity.findViewById(R.id.details_sell_list);
        ListView buy = (ListView) activity.findViewById(R.id.details_buy_list);
        // The two remaining asks fill the last two of the five sell rows with the higher price
        // above. The buy list's second row shows the placeholder text for an empty level.
        assertEquals("10.70", row(sell, 3));
        assertEquals("10.60", row(sell, 4));
        assertEquals("10.40", row(buy, 0));
        assertEquals("     - -", row(buy, 1));
        // the latest trades
        ListView trades = (ListView) activity.findViewById(R.id.details_trade_list);
        assertEquals("10.60", row(trades, 0));
    }

    @Test
    public void buyingAndSellingStartFromTheProduct() {
        String code = Desk.newCode();
        Desk.trading(code, "海景房", "10.00");
        Desk.Party me = Desk.party();
        // userPayStats is set to "1" on the user before login, and the 20 units given make a
        // holding for the transfer form.
        me.user.put("userPayStats", "1");
        Trade.give(me.tel(), code, 20, "10.00");
        Desk.loginApp(me);
        DetailsActivity activity = Desk.open(code, "海景房").get();
        // The transfer form opens once the holding has loaded.
        Server.waitFor(() -> {
            Desk.click(activity, R.id.relative_sell);
            return "转让".equals(Desk.text(activity, R.id.prebuy_confim));
        });

        // Buying: the limit-down label fills in its price, the balance shows before the order
        // is confirmed on its own screen.
        Desk.click(activity, R.id.relative_buy);
        // 9.00 is the 10.00 close less 10%. Clicking the label copies that price into the buy
        // form.
        Server.waitFor(() -> "9.00".equals(Desk.text(activity, R.id.tenlow_price)));
        Desk.click(activity, R.id.tenlow_price);
        View form = activity.findViewById(R.id.detail_buy_linear);
        // Server.words joins the texts of the four stepper buttons (price down, price up, time
        // down, time up) into one string.
        assertEquals("－＋－＋", Server.words(form, R.id.price_reduce, R.id.price_add, R.id.time_reduce, R.id.time_add));
        assertEquals("9.00", ((TextView) form.findViewById(R.id.price)).getText().toString());
        // a lone point is made "0." without being read as a number first
        ((TextView) form.findViewById(R.id.price)).setText(".");
        assertEquals("0.", ((TextView) form.findViewById(R.id.price)).getText().toString());
        ((TextView) form.findViewById(R.id.price)).setText("9.00");
        // tv_num must turn into a positive whole number with no leading zero before the time is
        // set.
        Server.waitFor(() -> Desk.text(activity, R.id.tv_num).matches("[1-9][0-9]*"));
        ((TextView) form.findViewById(R.id.time)).setText("3");
        me.user.put("userPurse", "20.00");
        Desk.click(activity, R.id.prebuy_confim);
        Server.waitFor(() -> activity.findViewById(R.id.confirm_ll).getVisibility() == View.VISIBLE);
        // The balance fell to 20.00 meanwhile: confirm opens the recharge of the 7.00 short, and
        // once that is paid (the payment service credits the purse) the form reads the new balance.
        Desk.click(activity, R.id.buy_confim);
        Intent charge = shadowOf(activity).getNextStartedActivity();
        // The 7.00 short equals 9.00 × 3 = 27.00 less the 20.00 balance.
        assertEquals(7f, charge.getFloatExtra("balance", 0), 0.001f);
        // The recharge screen is built from the started intent. The purse is raised on the server
        // first, and PayTask.setTestResult sets the payment outcome that the recharge receives.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, charge).setup().get();
        me.user.put("userPurse", "100000.00");
        PayTask.setTestResult("resultStatus={9000};memo={};result={}");
        Desk.click(recharge, R.id.rechgre_alipay_rel);
        Desk.click(recharge, R.id.recharge_amount_button);
        // The detail screen picks up the new balance, formatted with a thousands separator and the
        // 元 suffix.
        Server.waitFor(() -> "100,000.00元".equals(Desk.text(activity, R.id.person_money)));
        // The preset payment result is cleared so that it cannot carry over into later payments.
        PayTask.setTestResult(null);
        // ll_buy_check is ticked before the second confirm, which then starts ConfimBuyActivity
        // with the price and time as string extras.
        Desk.click(activity, R.id.ll_buy_check);
        Desk.click(activity, R.id.buy_confim);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfimBuyActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("9.00", confirm.getStringExtra("price"));
        assertEquals("3", confirm.getStringExtra("time"));
    }

    @Test
    public void theRankingsOpenFromTheProduct() {
        String code = Desk.newCode();
        Desk.trading(code, "林景房", "6.00");
        DetailsActivity activity = Desk.open(code, "林景房").get();
        activity.findViewById(R.id.detail_rank).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        // The rankings screen receives the product code as its code extra.
        assertEquals(code, next.getStringExtra("code"));
    }

    @Test
    public void thePriceRefreshesFromNewTrades() {
        String code = Desk.newCode();
        Desk.trading(code, "江景房", "20.00");
        Desk.Party seller = Desk.party();
        Desk.Party buyer = Desk.party();
        Trade.give(seller.tel(), code, 1000, "20.00");
        // One trade at 20.50 sets the price shown on opening; the trade at 19.80 is made only
        // after the screen is open.
        seller.sell(code, "20.50", 100);
        buyer.buy(code, "20.50", 10);
        DetailsActivity activity = Desk.open(code, "江景房").get();
        assertEquals("20.50", Desk.text(activity, R.id.tv_top_new_price));

        seller.sell(code, "19.80", 100);
        buyer.buy(code, "19.80", 20);
        // the screen asks again every 65 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        Server.waitFor(() -> "19.80".equals(Desk.text(activity, R.id.tv_top_new_price)));
        // After the refresh the trade list is oldest first: 20.50 at position 0, 19.80 at position
        // 1.
        assertEquals("20.50", ((DetailModel.OBJECTBean.BuyAndSellerListBean)
                ((ListView) activity.findViewById(R.id.details_trade_list)).getAdapter().getItem(0)).getPrice());
        assertEquals("19.80", ((DetailModel.OBJECTBean.BuyAndSellerListBean)
                ((ListView) activity.findViewById(R.id.details_trade_list)).getAdapter().getItem(1)).getPrice());

        // and when the refresh button is pressed
        buyer.buy(code, "19.80", 5);
        Desk.click(activity, R.id.ll_refresh);
        Server.waitFor(() -> "5".equals(lastTradeNum(activity)));
    }

    /**
     * Reads the quantity of the third trade in the list, the one made just before the refresh
     * button is pressed.
     */
    private static String lastTradeNum(DetailsActivity activity) {
        ListView trades = (ListView) activity.findViewById(R.id.details_trade_list);
        return ((DetailModel.OBJECTBean.BuyAndSellerListBean) trades.getAdapter().getItem(2)).getNum();
    }

    @Test
    public void theChatRoomIsJoinedOnOpeningAndLeftOnClosing() {
        String code = Desk.newCode();
        Desk.trading(code, "湖景房", "8.00");
        Desk.Party me = Desk.party();
        Desk.loginApp(me);
        ActivityController<DetailsActivity> controller = Desk.open(code, "湖景房");
        // Joining is checked on both sides: the server lists the user's phone number in room plus
        // code, and the client's own room list holds that id.
        Server.waitFor(() -> Details.members("room" + code).contains(me.tel()));
        boolean joined = false;
        for (EMChatRoom room : EMClient.getInstance().chatroomManager().getAllChatRooms()) {
            joined |= room.getId().equals("room" + code);
        }
        assertTrue(joined);

        // Destroying the screen must take the user back out of the server's member list.
        controller.pause().stop().destroy();
        Server.waitFor(() -> !Details.members("room" + code).contains(me.tel()));
    }

    @Test
    public void turningToLandscapeShowsTheLandscapeCharts() {
        String code = Desk.newCode();
        Desk.trading(code, "山景房", "5.00");
        Desk.Party seller = Desk.party();
        Desk.Party buyer = Desk.party();
        Trade.give(seller.tel(), code, 100, "5.00");
        seller.sell(code, "5.20", 50);
        buyer.buy(code, "5.20", 50);
        ActivityController<DetailsActivity> controller = Desk.open(code, "山景房");

        // A copy of the current configuration with only the orientation changed is applied, and
        // DetailsActivity answers by starting LandSpaceDetailActivity.
        Configuration landscape = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LandSpaceDetailActivity.class.getName(), next.getComponent().getClassName());

        LandSpaceDetailActivity land = Robolectric.buildActivity(LandSpaceDetailActivity.class, next).setup().get();
        Server.waitFor(() -> "5.20".equals(Desk.text(land, R.id.tv_top_new_price)));
        // The landscape header joins the code and the name with two spaces.
        assertEquals(code + "  山景房", Desk.text(land, R.id.name_code));
        // the landscape minute line holds the session up to now, the day's trade 4% over the close
        MyLineChartLand line = (MyLineChartLand) land.findViewById(R.id.detail_chart);
        int points = line.getData().getDataSetByIndex(0).getEntryCount();
        // Only an upper bound of 242 is asserted, because the number of points depends on the time
        // of day at which the test runs.
        assertTrue(points <= 242);
        assertEquals(0.04f, line.getData().getDataSetByIndex(0).getEntryForIndex(points - 1).getVal(), 0.0001f);
        MyCandleStickChart candles = (MyCandleStickChart) land.findViewById(R.id.detail_Kchart);
        // 5.20 against the 5.00 close is the 4% asserted on the line above.
        assertEquals(5.20f, candles.getData().getDataSetByIndex(0).getEntryForIndex(0).getClose(), 0.0001f);
        // a tap on one of the empty bars after the only day leaves the pop-up closed
        ((KBarChart) land.findViewById(R.id.detail_Kbar)).highlightTouch(new Highlight(5, 0));
        assertEquals(View.GONE, land.findViewById(R.id.rv_left).getVisibility());
        // the latest minute shows the day that it belongs to, today
        line.highlightTouch(new Highlight(points - 1, 0));
        assertEquals(LocalDate.now().toString(), Desk.text(land, R.id.pop_time));
        Desk.click(land, R.id.close_img);
        // The close button finishes the landscape screen.
        assertTrue(land.isFinishing());
    }

    @Test
    public void theCommentPreviewLikesAndDeletes() {
        String code = Desk.newCode();
        Desk.trading(code, "海岛房", "9.00");
        Desk.Party other = Desk.party();
        Desk.Party me = Desk.party();
        // One comment comes from another party and one from the logged-in user, so both the own
        // and the foreign row layouts can be checked.
        other.comment(code, "位置很好");
        me.comment(code, "我也住过");
        Desk.loginApp(me);
        DetailsActivity activity = Desk.open(code, "海岛房").get();
        ListView list = (ListView) activity.findViewById(R.id.comment_preview_list);
        // The adapter may be missing or empty at first, so both conditions are awaited before any
        // rows are searched.
        Server.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        View mine = row(activity, list, "我也住过");
        View theirs = row(activity, list, "位置很好");
        // The user's own comment carries the 我自己 label in place of a name, and another party's
        // comment has its delete button hidden.
        assertEquals("我自己", ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, theirs.findViewById(R.id.comment_delete).getVisibility());

        // Liking the other comment shows the success toast, and its like count becomes 1.
        theirs.findViewById(R.id.comment_upnum).performClick();
        Server.waitFor(() -> "点赞成功".equals(Desk.toast()));
        assertEquals("1", ((TextView) row(activity, list, "位置很好").findViewById(R.id.comment_upnum)).getText().toString());

        row(activity, list, "我也住过").findViewById(R.id.comment_delete).performClick();
        Server.waitFor(() -> "删除成功".equals(Desk.toast()));
        // find returns null once the deleted row has left the laid-out list.
        assertEquals(null, find(activity, list, "我也住过"));
        // the server has it deleted too: a new look shows only the other comment
        assertEquals(1, ((java.util.List<?>) other.call("queryInvestorsEva.do", "investorsCode", code, "currentPage", "1", "pageSize", "6").get("LIST")).size());
    }

    /** The shown row of the list whose comment text is this. */
    private static View row(DetailsActivity activity, ListView list, String content) {
        // The test fails through assertNotNull when no shown row has this text.
        View row = find(activity, list, content);
        assertNotNull(row);
        return row;
    }

    /**
     * Measures and lays out the whole window at an exact 480 by 4000 pixels so that the list
     * creates its child views. It then returns the first child whose commrnt_detail text equals
     * the content, or null. Only children that the list has laid out are searched.
     */
    private static View find(DetailsActivity activity, ListView list, String content) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.commrnt_detail);
            if (text != null && content.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void sharingOpensTheSheetAndReportsNoDelivery() {
        String code = Desk.newCode();
        Desk.trading(code, "雪景房", "7.00");
        DetailsActivity activity = Desk.open(code, "雪景房").get();

        Desk.click(activity, R.id.relative_share);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(sheet.isShowing());
        // The share sheet's first entry is 微信. Choosing it delivers nothing here, and the failure
        // toast follows.
        assertEquals("微信", sheet.getListView().getAdapter().getItem(0));
        shadowOf(sheet).clickOnItem(0);
        assertEquals("分享失败", Desk.toast());
    }

    @Test
    public void aPresaleCountsDownAndThenOffersBuying() {
        String code = Desk.newCode();
        // The product is marked as a pre-sale (status 0, presellFlag 1), and its sale time, given
        // in epoch milliseconds as a string, is 3500 ms from now.
        Prices.Product product = Desk.trading(code, "预售房", "6.00");
        product.status = 0;
        product.presellFlag = 1;
        product.presellDate = String.valueOf(System.currentTimeMillis() + 3500);
        product.description = "靠海的一套房";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreDetailActivity.class)
                .putExtra("code", code).putExtra("name", "预售房").putExtra("status", "1");
        PreDetailActivity activity = Robolectric.buildActivity(PreDetailActivity.class, intent).setup().get();
        Server.waitFor(() -> "靠海的一套房".equals(Desk.text(activity, R.id.house_description)));

        assertEquals("预售房(" + code + ")", Desk.text(activity, R.id.name_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_time_view).getVisibility());
        // With under four seconds left the countdown reads 0天 00:00:0 followed by one more digit,
        // and the view must really be on screen.
        assertTrue(Desk.text(activity, R.id.time_view).startsWith("0天 00:00:0"));
        assertTrue(activity.findViewById(R.id.time_view).getGlobalVisibleRect(new android.graphics.Rect()));
        // Advancing the main looper by 5 seconds carries the countdown past the sale time. It
        // stops at zero, its row hides and the buy button appears on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0天 00:00:00", Desk.text(activity, R.id.time_view));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_time_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details_buy_tv).getVisibility());
        assertTrue(activity.findViewById(R.id.details_buy_tv).getGlobalVisibleRect(new android.graphics.Rect()));

        // a pre-sale left while it counts down stops counting
        product.presellDate = String.valueOf(System.currentTimeMillis() + 3500);
        ActivityController<PreDetailActivity> left = Robolectric.buildActivity(PreDetailActivity.class, intent).setup();
        Server.waitFor(() -> Desk.text(left.get(), R.id.time_view).startsWith("0天 00:00:0"));
        left.pause().stop().destroy();
        // No assertion follows: advancing the clock after destroy only has to run without error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aWebPageShowsItsTitleAndLoadingProgress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("roadlineThemeTitle", "风险提示函")
                .putExtra("roadlineThemeUrl", "http://localhost:8089/farmfang_rule/risk_prompt.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("风险提示函", Desk.text(activity, R.id.webview_title));
        ProgressWebView web = (ProgressWebView) activity.findViewById(R.id.recomend_webview);
        // The page URL from the intent is the last one the web view loaded, and the title extra
        // fills the header.
        assertEquals("http://localhost:8089/farmfang_rule/risk_prompt.html", shadowOf(web).getLastLoadedUrl());

        // The progress bar is the web view's first child. Calling the chrome client directly shows
        // the bar at 40 and hides it at 100.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void theHouseFacilitiesAreListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseFacilitiesActivity.class)
                .putExtra("house_facilities", "kitchen-厨房,parking-停车位");
        HouseFacilitiesActivity activity = Robolectric.buildActivity(HouseFacilitiesActivity.class, intent).setup().get();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.facilities_linear);
        assertEquals(2, rows.getChildCount());
        assertEquals("厨房", ((TextView) rows.getChildAt(0).findViewById(R.id.fac_name)).getText().toString());
        assertEquals("停车位", ((TextView) rows.getChildAt(1).findViewById(R.id.fac_name)).getText().toString());
    }

    @Test
    public void todaysDealsAndThePriceTrendsOpenFromTheProduct() {
        String code = Desk.newCode();
        Desk.trading(code, "海景房", "10.00");
        Desk.Party seller = Desk.party();
        Trade.give(seller.tel(), code, 100, "10.00");
        // Two buyers take 4 and 6 of the 10 offered at 9.50, which makes the two deals counted.
        // 9.50 against the 10.00 close is the 5.00% fall, shown in green.
        seller.sell(code, "9.50", 10);
        Desk.party().buy(code, "9.50", 4);
        Desk.party().buy(code, "9.50", 6);
        DetailsActivity activity = Desk.open(code, "海景房").get();

        Desk.click(activity, R.id.house_today_deal);
        // The start is awaited with peekNextStartedActivity, which leaves the intent in place for
        // the getNextStartedActivity call that follows.
        Server.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        HouseDealAndTrendsActivity deals = Robolectric.buildActivity(HouseDealAndTrendsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("今日成交", Desk.text(deals, R.id.title));
        assertEquals("今日北京成交2笔", Desk.text(deals, R.id.deal_num));
        assertEquals("9.50元", Desk.text(deals, R.id.per_meter_prcie));
        assertEquals("环比下跌5.00%", Desk.text(deals, R.id.last_month_rate));
        assertEquals(Desk.color(R.color.green), Desk.color(deals, R.id.last_month_rate));

        Desk.click(activity, R.id.house_trends);
        HouseDealAndTrendsActivity trends = Robolectric.buildActivity(HouseDealAndTrendsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("房价走势", Desk.text(trends, R.id.title));
        // The trends screen reuses the same activity, but it shows its image and does not show the
        // deal count.
        assertEquals(View.VISIBLE, trends.findViewById(R.id.img).getVisibility());
        assertFalse(trends.findViewById(R.id.deal_num).isShown());
    }

    /**
     * Reads the price of a row from the adapter by its type: a sell level, a buy level, or
     * otherwise a trade.
     */
    private static String row(ListView list, int position) {
        Object item = list.getAdapter().getItem(position);
        if (item instanceof DetailModel.OBJECTBean.SellFilverListBean) {
            return ((DetailModel.OBJECTBean.SellFilverListBean) item).getPrice();
        } else if (item instanceof DetailModel.OBJECTBean.BuyFiverListBean) {
            return ((DetailModel.OBJECTBean.BuyFiverListBean) item).getPrice();
        }
        return ((DetailModel.OBJECTBean.BuyAndSellerListBean) item).getPrice();
    }
}
