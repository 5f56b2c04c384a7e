/*
 * Checks the query screens reached from the trade tab's fifth page. Each row on that page starts
 * an activity from the host, and the test builds that activity from the captured intent and reads
 * its list rows. The orders come from the server helpers: a seller offers 5 at 10.00, the user
 * buys those 5 and leaves a buy of 3 at 9.80 resting. That gives the user two orders and one
 * trade. The history test ages these three days and moves the date range with the picker dialog,
 * showing the orders leaving the range and the start date being guarded.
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
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ixlelin.why.R;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.fragment.tradeUi.DelegateFragment;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.HistoryDelegateActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.HistoryHaveActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.TodayDelegateActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.TodayHaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The query job: from the queries page, today's orders and trades, and past ones in a date range
 * picked on the history screens.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryJobTest {

    /** A user with one open buy and one buy done against a seller. */
    private String userWithOrders(String code) {
        // The seller needs units before it can sell. The user's first buy at 10.00 meets the
        // seller's offer in full, and the second buy, at 9.80, finds no seller and rests.
        String seller = tel();
        account(seller, "0.00");
        Trade.give(seller, code, 5, "9.00");
        Trade.order(seller, code, "2", "10.00", 5);
        String user = tel();
        account(user, "1000.00");
        Trade.order(user, code, "1", "10.00", 5);
        Trade.order(user, code, "1", "9.80", 3);
        return user;
    }

    @Test
    public void todaysOrdersAndTradesFromTheQueriesPage() {
        String code = tradingProduct("10.00");
        login(userWithOrders(code));
        // The queries page lives inside TradeHost's TradeFragment, and page() waits until the
        // pager has made all five pages.
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        DelegateFragment queries = page(host, 4);

        TradeSupport.click(queries.getView().findViewById(R.id.ll_today_delegate));
        // The click starts the activity through the host, so the host's shadow holds the intent.
        // The activity is then built from that intent by hand, because Robolectric does not launch
        // it.
        Intent today = shadowOf(host).getNextStartedActivity();
        assertEquals(TodayDelegateActivity.class.getName(), today.getComponent().getClassName());
        TodayDelegateActivity orders = Robolectric.buildActivity(TodayDelegateActivity.class, today).setup().get();
        waitFor(() -> orders.getData().size() == 2);
        ListView list = orders.getListView();
        // Row 0 is the resting buy at 9.80 in its reported state, and row 1 is the filled buy
        // showing its 5 units.
        View open = orders.getAdapter().getView(0, null, list);
        assertEquals("9.80", text(open, R.id.trade_have_num));
        assertEquals("已报", text(open, R.id.trade_change_ratio));
        View done = orders.getAdapter().getView(1, null, list);
        assertEquals("已成", text(done, R.id.trade_change_ratio));
        assertEquals("5", text(done, R.id.trade_person_cost));

        TradeSupport.click(queries.getView().findViewById(R.id.ll_today_have));
        TodayHaveActivity trades = Robolectric.buildActivity(TodayHaveActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> trades.getData().size() == 1);
        View trade = trades.getAdapter().getView(0, null, trades.getListView());
        // The one trade is the buy of 5 at 10.00, shown with its amount of 50.00.
        assertEquals("购买", text(trade, R.id.trade_change_price));
        assertEquals("10.00", text(trade, R.id.trade_can_sell));
        assertEquals("50.00", text(trade, R.id.trade_change_ratio));
    }

    @Test
    public void pastOrdersAndTradesByDateRange() {
        String code = tradingProduct("10.00");
        String user = userWithOrders(code);
        // Moves the user's orders three days into the past. The history screen's first load still
        // lists them, but a range ending five days back does not.
        Trade.age(user, 3);
        login(user);
        TradeHost host = Robolectric.buildActivity(TradeHost.class).setup().get();
        DelegateFragment queries = page(host, 4);

        TradeSupport.click(queries.getView().findViewById(R.id.ll_history_delegate));
        HistoryDelegateActivity orders = Robolectric.buildActivity(HistoryDelegateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> orders.getData().size() == 2);

        // An end five days back leaves the three-day-old orders out.
        pick(orders, R.id.ll_end, -5);
        waitFor(() -> TradeSupport.showsEmpty(orders.getStatusView()));
        // The end field shows the picked day in the same form that dayText builds.
        assertEquals(dayText(-5), text(orders.getWindow().getDecorView(), R.id.time_end));

        // A start after the end is refused and the range stays.
        pick(orders, R.id.ll_start, -2);
        assertEquals("不能晚于结束时间", toast());
        assertEquals(dayText(-7), text(orders.getWindow().getDecorView(), R.id.time_start));

        TradeSupport.click(queries.getView().findViewById(R.id.ll_history_have));
        HistoryHaveActivity trades = Robolectric.buildActivity(HistoryHaveActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> trades.getData().size() == 1);
        // The history trade row shows the trade's date, three days back, in this field.
        assertEquals(dayText(-3), text(trades.getAdapter().getView(0, null, trades.getListView()), R.id.trade_have_num));
    }

    /** Opens the date picker behind the control and picks the day the given number of days away. */
    private static void pick(android.app.Activity screen, int control, int days) {
        // The control must be laid out and visible on screen before it is tapped.
        org.junit.Assert.assertTrue(screen.findViewById(control).getGlobalVisibleRect(new android.graphics.Rect()));
        TradeSupport.click(screen.findViewById(control));
        // The picker is the latest dialog shown, which the click above opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Adding days to today's Calendar handles month and year ends. The month set below is one
        // higher because Calendar counts months from 0.
        day.add(Calendar.DAY_OF_MONTH, days);
        ((NumberPicker) picker.findViewById(R.id.picker_year)).setValue(day.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.picker_month)).setValue(day.get(Calendar.MONTH) + 1);
        ((NumberPicker) picker.findViewById(R.id.picker_day)).setValue(day.get(Calendar.DAY_OF_MONTH));
        // Submitting applies the picked date to the screen's range and reloads the list.
        TradeSupport.click(picker.findViewById(R.id.picker_submit));
    }

    private static String dayText(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // %< reuses the same Calendar for every field, giving the four-digit year, two-digit month
        // and two-digit day joined by hyphens.
        return String.format("%tY-%<tm-%<td", day);
    }
}
