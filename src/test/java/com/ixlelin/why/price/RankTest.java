/*
 * Opens the ranking screen for one product code and checks the three rankings built from Market's
 * trades. open passes the code as an extra and returns the screen's root view. page taps a
 * RadioGroup button and idles the main looper so that page loads. Holdings show as the screen
 * opens; group index 0 shows the day's buyers and index 1 the day's sellers. setUp does not clear
 * Prices, so each test seeds its own product codes.
 */
package com.ixlelin.why.price;

import static com.ixlelin.why.price.Market.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.ranking.RankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The rankings of a product's users: holdings (shown first), today's buyers and today's sellers,
 * as the server counts them from the trades; paging and the error state.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void setUp() {
        Server.get();
    }

    /**
     * The product code reaches the screen only through the "code" extra.
     */
    private static View open(String code) {
        Intent intent = new Intent(MyApplication.getInstance(), RankActivity.class).putExtra("code", code);
        RankActivity activity = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        return activity.getWindow().getDecorView();
    }

    private static void page(View root, int index) {
        Market.tap(((RadioGroup) root.findViewById(R.id.group)).getChildAt(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ranking rows show a user by the userName in its map.
     */
    private static String name(Map<String, Object> user) {
        return (String) user.get("userName");
    }

    @Test
    public void threeRankingsFollowTheTrades() {
        Market.trading("602001", "排行之家", "10.00");
        Map<String, Object> first = Market.newUser();
        Map<String, Object> second = Market.newUser();
        Market.trade("602001", first, null, "10.00", 300);
        Market.trade("602001", second, null, "10.00", 100);
        // second buys 50 from first at 12.00. Holdings become 300 − 50 = 250 for first and 100 +
        // 50 = 150 for second. first's value is 250 × 12.00 = 3000.00, so it uses the latest
        // price.
        Market.trade("602001", second, first, "12.00", 50);

        View root = open("602001");
        Server.waitFor(() -> shows(root, "持有250秒"));
        assertTrue(shows(root, "持有150秒"));
        assertTrue(shows(root, "市值3000.00元"));
        assertTrue(shows(root, name(first)));

        page(root, 0);
        // Buys for the day: first 300, and second 100 + 50 = 150.
        Server.waitFor(() -> shows(root, "买入300秒"));
        assertTrue(shows(root, "买入150秒"));

        page(root, 1);
        // Sales for the day: first sold 50, worth 50 × 12.00 = 600.00.
        Server.waitFor(() -> shows(root, "转让50秒"));
        assertTrue(shows(root, "减持市值600.00元"));
    }

    @Test
    public void rankingPagesTenAtATime() {
        Market.trading("602002", "人多之家", "1.00");
        for (int i = 0; i < 12; i++) {
            // Twelve users hold 100 to 111, so the largest holding, 111, ranks first.
            Market.trade("602002", Market.newUser(), null, "1.00", 100 + i);
        }
        View root = open("602002");
        Server.waitFor(() -> shows(root, "持有111秒"));
        ListView list = Market.listOf(root, "持有111秒");
        assertEquals(10, Market.rows(list));
        // The third row, counted after the header rows, carries an image in third_showview.
        assertNotNull(((ImageView) list.getAdapter().getView(list.getHeaderViewsCount() + 2, null, list).findViewById(R.id.third_showview)).getDrawable());
        // The second page brings the last two holders; a further load shows the end toast and adds
        // nothing.
        Market.loadMore(list);
        Server.waitFor(() -> Market.rows(list) == 12);
        Market.loadMore(list);
        Server.waitFor(() -> "到底啦~".equals(Market.toast()));
        assertEquals(12, Market.rows(list));
    }

    @Test
    public void unknownProductShowsErrorAndNoTradesShowEmpty() {
        // An unknown code shows the error state, with the server's message as a toast.
        View root = open("999999");
        Server.waitFor(() -> shows(root, "加载失败，点击重试"));
        assertEquals("发行人不存在", Market.toast());

        Market.trading("602003", "冷清之家", "1.00");
        // A product with no trades shows the empty state and no holding rows.
        View quiet = open("602003");
        Server.waitFor(() -> shows(quiet, "暂无数据"));
        assertFalse(shows(quiet, "持有"));
    }
}
