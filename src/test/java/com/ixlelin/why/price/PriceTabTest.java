/*
 * Checks the price tab as a user meets it, hosting PriceFragment through Market and switching its
 * child pages by tapping the buttons of its RadioGroup. turnTo returns the root view of the child
 * fragment whose class matches PAGES at that index. Each test seeds Prices, waits for text to
 * appear, and reads the next started activity's intent to check where a tap led. setUp empties the
 * market and logs out. tearDown registers the Prices handlers on the server again, undoing any
 * failure a test put in place.
 */
package com.ixlelin.why.price;

import static com.ixlelin.why.price.Market.find;
import static com.ixlelin.why.price.Market.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.model.NewsModel;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.activity.chat.MessageActivity;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.EditOptionalActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.activity.main.PreDetailActivity;
import com.ixlelin.why.ui.activity.main.SerachActivity;
import com.ixlelin.why.ui.fragment.PriceFragment;
import com.ixlelin.why.ui.fragment.price.HomePageFragment;
import com.ixlelin.why.ui.fragment.price.InformationFragment;
import com.ixlelin.why.ui.fragment.price.PeopleHouseFragment;
import com.ixlelin.why.ui.fragment.price.PreBuyFragment;
import com.ixlelin.why.ui.fragment.price.PriceListFragment;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The price tab as a user sees it: its pages list what the server's market holds, refresh and
 * page, show their empty and error states, and a product picked opens its detail screen; its bar
 * leads to the optional list, search and messages and shows the unread mark.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceTabTest {
    /**
     * Indices of the tab's RadioGroup children, in the same order as PAGES.
     */
    static final int HOME = 0, PRICES = 1, PREBUY = 2, HOUSES = 3, NEWS = 4;

    @Before
    public void setUp() {
        Server.get();
        Prices.clear();
        // Logged out, so the bar's optional-list button leads to login until a test logs in.
        MyApplication.getInstance().setLogin(false);
    }

    @After
    public void tearDown() {
        // a test that played a failing server puts the real paths back
        Prices.register(Server.get());
    }

    /**
     * Indexed by the page constants; turnTo matches classes exactly, so a subclass would not count
     * as the page.
     */
    static final Class<?>[] PAGES = {HomePageFragment.class, PriceListFragment.class, PreBuyFragment.class,
            PeopleHouseFragment.class, InformationFragment.class};
    private PriceFragment priceFragment;

    /** Shows the price tab on the given page; answers the page's view. */
    private View tab(int page) {
        // A new fragment for each call; turnTo and started both use the one stored here.
        priceFragment = new PriceFragment();
        Market.show(priceFragment);
        return turnTo(page);
    }

    private View turnTo(int page) {
        // The main looper is idled after the tap so the page's fragment transaction has run before
        // the child fragments are searched.
        Market.tap(((RadioGroup) priceFragment.getView().findViewById(R.id.price_group)).getChildAt(page));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : priceFragment.getChildFragmentManager().getFragments()) {
            // Null entries in the child fragment list are skipped.
            if (fragment != null && fragment.getClass() == PAGES[page]) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Reads from the fragment's host activity, so each call returns the intents in the order they
     * were started.
     */
    private Intent started(View root) {
        return shadowOf(priceFragment.getActivity()).getNextStartedActivity();
    }

    @Test
    public void pricePageListsMarketRefreshesAndOpensPickedProduct() {
        Market.trading("600100", "海景小屋", "10.00");
        View root = tab(PRICES);
        Server.waitFor(() -> shows(root, "海景小屋"));
        assertTrue(shows(root, "10.00"));

        // A trade at 11.00 on a 10.00 product is +10.00%; a pull to refresh then loads the new
        // price.
        Market.trade("600100", Market.newUser(), null, "11.00", 100);
        Market.pull(Market.listOf(root, "海景小屋"));
        Server.waitFor(() -> shows(root, "11.00"));
        assertTrue(shows(root, "+10.00%"));

        // Picking the row opens the detail screen with the product's code and name as extras.
        Market.pick(root, "海景小屋");
        Intent intent = started(root);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("600100", intent.getStringExtra("code"));
        assertEquals("海景小屋", intent.getStringExtra("name"));
    }

    @Test
    public void mainScreenOpensOnThePriceTab() {
        Market.trading("600150", "主屏之家", "16.00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // MainActivity opens on the price tab: the product and the home label show, and the tab's
        // static handler has been set.
        Server.waitFor(() -> shows(root, "主屏之家"));
        assertTrue(shows(root, "首页"));
        assertTrue(PriceFragment.handler != null);
    }

    @Test
    public void homePageShowsHotListsAndHomeList() {
        Market.trading("600201", "湖畔木屋", "20.00");
        // totalNum feeds the value list.
        Market.trading("600202", "山间别墅", "30.00").totalNum = 10000000;
        // One trade on 600202 gives all three hot-list figures. Money traded is 33.00 × 10 = 330,
        // shown as 0.03万元. The change is 33.00 against 30.00, so +10.00%. The value is 33.00 ×
        // 10000000 = 330000000, shown as 3.30亿元.
        Market.trade("600202", Market.newUser(), null, "33.00", 10);
        View root = tab(HOME);
        Server.waitFor(() -> shows(root, "0.03万元"));
        // buy-and-sell list: money traded in 万元; change list: the day's change; value list: 亿元
        assertTrue(shows(root, "+10.00%"));
        assertTrue(shows(root, "3.30亿元"));
        assertTrue(shows(root, "湖畔木屋"));

        // 20.00 is 湖畔木屋's price, so this pick lands on 600201's row.
        Market.pick(root, "20.00");
        Intent intent = started(root);
        assertEquals("600201", intent.getStringExtra("code"));
    }

    @Test
    public void preBuyPageCountsDownPresaleAndOffersWhatIsOnSale() {
        Prices.publish("600301", "古镇客栈", "8.00", 1000);
        Prices.Product presale = Prices.publish("600302", "雪山小院", "9.00", 1000);
        // presellFlag 1 with a date one hour ahead, in epoch milliseconds, makes 雪山小院 a presale
        // still counting down.
        presale.presellFlag = 1;
        presale.presellDate = String.valueOf(System.currentTimeMillis() + 3600000);
        View root = tab(PREBUY);
        Server.waitFor(() -> shows(root, "古镇客栈"));
        assertTrue(shows(root, "雪山小院"));
        View onSale = Market.rowOf(root, "古镇客栈");
        View waiting = Market.rowOf(root, "雪山小院");
        // The row on sale offers the buy button. The presale row hides it and shows a countdown
        // and its image instead.
        assertTrue(onSale.findViewById(R.id.buy_confirm_tv).isShown());
        assertFalse(waiting.findViewById(R.id.buy_confirm_tv).isShown());
        assertTrue(waiting.findViewById(R.id.cunt_time).isShown());
        assertNotNull(((ImageView) waiting.findViewById(R.id.pre_image)).getDrawable());

        Market.pick(root, "雪山小院");
        Intent intent = started(root);
        // A presale pick opens PreDetailActivity, and its status extra is "0".
        assertEquals(PreDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("600302", intent.getStringExtra("code"));
        assertEquals("雪山小院", intent.getStringExtra("name"));
        assertEquals("0", intent.getStringExtra("status"));
    }

    @Test
    public void housesPageListsBookableHouses() {
        // Only a product with a bookPrice is listed; 不可预订 has none and is left out.
        Prices.publish("600401", "海边民宿", "5.00", 1000).bookPrice = "388";
        Prices.publish("600402", "不可预订", "5.00", 1000);
        View root = tab(HOUSES);
        Server.waitFor(() -> shows(root, "海边民宿"));
        assertTrue(shows(root, "388"));
        assertFalse(shows(root, "不可预订"));
    }

    @Test
    public void newsPagePagesTenAtATime() {
        // Twelve items are published, one more than a page and a partial page, to exercise paging.
        for (int i = 1; i <= 12; i++) {
            Prices.publishNews("1", "", "消息" + i, "内容" + i);
        }
        View root = tab(NEWS);
        Server.waitFor(() -> shows(root, "消息12"));
        ListView list = Market.listOf(root, "消息12");
        // The first load shows a page of ten, and loading more brings the rest, 12 in all.
        assertEquals(10, Market.rows(list));
        Market.loadMore(list);
        Server.waitFor(() -> Market.rows(list) == 12);
        // the oldest comes last, after the refresh header's row
        assertEquals("消息1", ((NewsModel.LISTBean) list.getAdapter().getItem(12)).getTitle());
        // With nothing left to load, loading more shows the end toast and adds no rows.
        Market.loadMore(list);
        Server.waitFor(() -> "到底啦~".equals(Market.toast()));
        assertEquals(12, Market.rows(list));

        // After the store is emptied and one item is published, a pull from the top replaces the
        // list rather than adding to it, leaving one row.
        Prices.news.clear();
        Prices.publishNews("1", "", "新消息", "");
        list.setSelection(0);
        Market.pull(list);
        Server.waitFor(() -> shows(root, "新消息"));
        assertEquals(1, Market.rows(list));
    }

    @Test
    public void pagesShowEmptyStateWhenMarketHasNothing() {
        View root = tab(PRICES);
        Server.waitFor(() -> shows(root, "暂无数据"));
        // The same fragment is reused; each other page is turned to and shows its empty state.
        for (int page : new int[]{HOME, PREBUY, HOUSES, NEWS}) {
            View pageRoot = turnTo(page);
            Server.waitFor(() -> shows(pageRoot, "暂无数据"));
        }
    }

    @Test
    public void pricePageShowsErrorAndRetries() {
        Market.trading("600501", "维护中的房", "10.00");
        // The stock-market request now fails with a message, which the page shows as a toast
        // beside its retry text.
        Server.get().on("queryStockMarket.do", call -> StubServer.fail("行情维护中"));
        View root = tab(PRICES);
        Server.waitFor(() -> shows(root, "加载失败，点击重试"));
        assertEquals("行情维护中", Market.toast());

        // The normal handlers are put back before the retry tap, so the retry loads the product.
        Prices.register(Server.get());
        Market.tap(find(root, "加载失败，点击重试"));
        Server.waitFor(() -> shows(root, "维护中的房"));
    }

    @Test
    public void barLeadsToSearchOptionalListAndMessages() {
        tab(HOME);
        View root = priceFragment.getView();
        Market.tap(root.findViewById(R.id.price_serach));
        Intent intent = started(root);
        // Logged out, search is started without an isLogin extra.
        assertEquals(SerachActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(null, intent.getStringExtra("isLogin"));

        Market.tap(root.findViewById(R.id.price_edit_optional));
        // The optional-list button needs a login and leads to LoginActivity; messages open without
        // one.
        assertEquals(LoginActivity.class.getName(), started(root).getComponent().getClassName());

        Market.tap(root.findViewById(R.id.price_message));
        assertEquals(MessageActivity.class.getName(), started(root).getComponent().getClassName());

        // After a login the optional-list button opens the editor, and search gets isLogin "1".
        Market.login();
        Market.tap(root.findViewById(R.id.price_edit_optional));
        assertEquals(EditOptionalActivity.class.getName(), started(root).getComponent().getClassName());
        Market.tap(root.findViewById(R.id.price_serach));
        assertEquals("1", started(root).getStringExtra("isLogin"));
    }

    @Test
    public void messageOneRefreshesUnreadMark() {
        tab(HOME);
        View root = priceFragment.getView();
        View mark = root.findViewById(R.id.price_unread);
        assertFalse(mark.isShown());
        // The unread counts are stored under keys ending in the user id, 77 here.
        PrefsUtils.INSTANCE.put("userId", "77");
        PrefsUtils.INSTANCE.putInt("JpushNum77", 2);
        PrefsUtils.INSTANCE.putInt("isComment77", 1);
        // Message 1 on the static handler rereads the counts: 2 + 1 gives the 3 the mark shows.
        PriceFragment.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mark.isShown());
        assertTrue(shows(root, "3"));
        assertTrue(PriceFragment.isRunning);
    }
}
