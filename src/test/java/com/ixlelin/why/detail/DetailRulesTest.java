/*
 * Checks the colouring on the details and deals screens, the tap on the day chart, and the
 * pre-sale countdown, using Robolectric. Market state is built on the test server through Desk. A
 * product is published and opened at a 10.00 close, a seller is given stock, and two Desk.Party
 * sessions place orders so that one trade prints at a chosen price and one order stays open on
 * each side of the book. Desk.open then loads the details screen. The private helpers read a row
 * straight from a list adapter, lay out and draw the screen so the charts have geometry, and
 * dispatch a touch before idling the main looper.
 */
package com.ixlelin.why.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.activity.House.HouseDealAndTrendsActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.PreDetailActivity;
import com.ixlelin.why.widget.CountDown.PreDetailDownTimerView;
import com.ixlelin.why.widget.chart.kline.KBarChart;
import com.ixlelin.why.widget.chart.kline.MyCandleStickChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

/**
 * The rules the detail jobs rest on: a price is red above the day's base (yesterday's close),
 * green below it and plain at it; a tap on the day chart highlights that day in all day charts
 * and shows its figures, a second tap clears it; the pre-sale countdown shows days and time and
 * ends by offering the sale.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    /** A product that closed at 10.00 yesterday and trades at price today. */
    private static DetailsActivity tradedAt(String price) {
        String code = Desk.newCode();
        Desk.trading(code, "城景房", "10.00");
        Desk.Party seller = Desk.party();
        Desk.Party buyer = Desk.party();
        // The seller needs stock before it can sell. The buy of 40 at the same price as the sell
        // of 100 sets the day's last price, and the bid at 9.00 and the ask at 11.00 are left in
        // the book around it.
        Trade.give(seller.tel(), code, 1000, "10.00");
        seller.sell(code, price, 100);
        buyer.buy(code, price, 40);
        buyer.buy(code, "9.00", 10);
        seller.sell(code, "11.00", 10);
        return Desk.open(code, "城景房").get();
    }

    @Test
    public void aRiseIsRedAndAFallIsGreen() {
        // The change is computed against the 10.00 close: (10.80 − 10.00) / 10.00 gives +8.00%,
        // shown red. (9.50 − 10.00) / 10.00 gives −5.00%, shown green, and the day's low of 9.50
        // is green too.
        DetailsActivity up = tradedAt("10.80");
        assertEquals("+8.00%", Desk.text(up, R.id.tv_top_upradio_price));
        assertEquals(Desk.color(R.color.red_text), Desk.color(up, R.id.tv_top_new_price));
        assertEquals(Desk.color(R.color.red_text), Desk.color(up, R.id.tv_top_upnum_price));

        DetailsActivity down = tradedAt("9.50");
        assertEquals("-5.00%", Desk.text(down, R.id.tv_top_upradio_price));
        assertEquals(Desk.color(R.color.green), Desk.color(down, R.id.tv_top_new_price));
        assertEquals(Desk.color(R.color.green), Desk.color(down, R.id.tv_low_price));
    }

    @Test
    public void theDealsScreenShowsARiseRedAndAFallGreen() {
        // This screen needs no server. It colours the two ratios from the text passed in the
        // extras, with 上涨 shown red and 下跌 shown green.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDealAndTrendsActivity.class)
                .putExtra("today_deal", true).putExtra("linkRatio", "环比上涨1.20%").putExtra("yearRatio", "同比下跌3.10%");
        HouseDealAndTrendsActivity deals = Robolectric.buildActivity(HouseDealAndTrendsActivity.class, intent).setup().get();
        assertEquals(Desk.color(R.color.red_text), Desk.color(deals, R.id.last_month_rate));
        assertEquals(Desk.color(R.color.green), Desk.color(deals, R.id.last_year_rate));
    }

    @Test
    public void anUntradedProductIsPlain() {
        // Without trades, the last price is the 10.00 close itself, so the change is 0.00% and the
        // price uses the plain colour.
        String code = Desk.newCode();
        Desk.trading(code, "平价房", "10.00");
        DetailsActivity flat = Desk.open(code, "平价房").get();
        assertEquals("10.00", Desk.text(flat, R.id.tv_top_new_price));
        assertEquals("0.00%", Desk.text(flat, R.id.tv_top_upradio_price));
        assertEquals(Desk.color(R.color.normal_text), Desk.color(flat, R.id.tv_top_new_price));
    }

    @Test
    public void levelsAndTradesAreColouredAgainstTheBase() {
        DetailsActivity activity = tradedAt("9.50");
        ListView buy = (ListView) activity.findViewById(R.id.details_buy_list);
        ListView sell = (ListView) activity.findViewById(R.id.details_sell_list);
        ListView trades = (ListView) activity.findViewById(R.id.details_trade_list);
        // the bid at 9.00 is below 10.00, the asks at 9.50 and 11.00 on either side of it
        assertEquals("9.00", price(buy, 0).getText().toString());
        assertEquals(Desk.color(R.color.green), price(buy, 0).getCurrentTextColor());
        // The lowest ask, 9.50, sits at position 4 of the sell list and 11.00 just above it at
        // position 3. Each is coloured by its side of the 10.00 close.
        assertEquals("11.00", price(sell, 3).getText().toString());
        assertEquals(Desk.color(R.color.red_text), price(sell, 3).getCurrentTextColor());
        assertEquals("9.50", price(sell, 4).getText().toString());
        assertEquals(Desk.color(R.color.green), price(sell, 4).getCurrentTextColor());
        // an empty level is plain
        assertEquals(Desk.color(R.color.deep_text), price(buy, 1).getCurrentTextColor());
        // the trade at 9.50 fell below the close
        assertEquals("9.50", price(trades, 0).getText().toString());
        assertEquals(Desk.color(R.color.green), price(trades, 0).getCurrentTextColor());
    }

    @Test
    public void aTapOnTheDayChartHighlightsTheDayEverywhereAndASecondTapClearsIt() {
        DetailsActivity activity = tradedAt("10.80");
        ((RadioButton) activity.findViewById(R.id.btn1)).setChecked(true);
        // The chart's viewport only has a content area once the screen is measured, laid out and
        // drawn.
        layout(activity);
        MyCandleStickChart candles = (MyCandleStickChart) activity.findViewById(R.id.detail_Kchart);
        KBarChart money = (KBarChart) activity.findViewById(R.id.detail_Kbar);
        // today is the first of the 30 day slots
        float x = candles.getViewPortHandler().contentLeft() + candles.getViewPortHandler().contentWidth() / 60f;
        float y = candles.getViewPortHandler().contentTop() + candles.getViewPortHandler().contentHeight() / 2f;

        // One tap highlights both the candle chart and the money bar chart. It also fills the
        // pop-up with today's date, the high of 10.80 in red, and the unsigned change of 8.00%.
        tap(candles, x, y);
        assertTrue(candles.valuesToHighlight());
        assertTrue(money.valuesToHighlight());
        assertEquals(LocalDate.now().toString(), Desk.text(activity, R.id.pop_time1));
        assertEquals("10.80", Desk.text(activity, R.id.tv_pop_high1));
        assertEquals(Desk.color(R.color.red_text), Desk.color(activity, R.id.tv_pop_high1));
        assertEquals("8.00%", Desk.text(activity, R.id.tv_pop_uplowradio1));

        // A second tap at the same point clears the highlight in both charts.
        tap(candles, x, y);
        assertFalse(candles.valuesToHighlight());
        assertFalse(money.valuesToHighlight());
    }

    @Test
    public void theCountdownShowsDaysAndTimeAndTellsItsEnd() {
        PreDetailDownTimerView timer = new PreDetailDownTimerView(RuntimeEnvironment.getApplication());
        boolean[] ended = new boolean[1];
        // ((24 + 1) × 60 + 1) × 60 × 1000 is 90,060,000 ms, which is 1 day, 1 hour and 1 minute.
        // The extra 1000 ms adds one second, which gives 1天 01:01:01.
        timer.setDownTime(((24 + 1) * 60 + 1) * 60 * 1000L + 1000L);
        timer.setDownTimerListener(() -> ended[0] = true);
        timer.startDownTimer();
        assertEquals("1天 01:01:01", timer.getText().toString());
        // Two seconds on the main looper take the display down to 01:00:59, and the listener has
        // not fired yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1天 01:00:59", timer.getText().toString());
        assertFalse(ended[0]);
        // Idling two days runs well past the end, so the display stops at zero and the end
        // listener has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2));
        assertEquals("0天 00:00:00", timer.getText().toString());
        assertTrue(ended[0]);
    }

    @Test
    public void aPresaleAlreadyOpenOffersBuyingAtOnce() {
        String code = Desk.newCode();
        Prices.Product product = Desk.trading(code, "开售房", "6.00");
        // The product is changed on the server after it opens. The test waits until the screen
        // shows the server's description, so the checks see the loaded state rather than the one
        // built from the intent.
        product.status = 0;
        product.description = "已开售";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                PreDetailActivity.class).putExtra("code", code).putExtra("name", "开售房").putExtra("status", "1");
        PreDetailActivity activity = Robolectric
                .buildActivity(PreDetailActivity.class, intent).setup().get();
        Server.waitFor(() -> "已开售".equals(Desk.text(activity, R.id.house_description)));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_time_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details_buy_tv).getVisibility());
    }

    /** The price of the row the list shows for the item at position. */
    private static TextView price(ListView list, int position) {
        // getView with a null convertView builds a fresh row from the adapter, so this works for
        // any position without the list being laid out.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.price);
    }

    /** Lays the screen out and draws it once, as a frame would. */
    private static void layout(DetailsActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        // Drawing once onto a 480×4000 bitmap and idling the looper lets the charts run work that
        // only happens during a draw or is posted to the looper.
        root.draw(new Canvas(Bitmap.createBitmap(480, 4000, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, is read as a tap. Idling afterwards
        // runs whatever the charts post in response.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
