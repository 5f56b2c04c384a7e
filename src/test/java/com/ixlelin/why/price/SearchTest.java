/*
 * Exercises the product search screen against a fake market seeded with two products. Typing into
 * the search box triggers a lookup whose results arrive asynchronously, so checks poll with
 * `Server.waitFor`. Picking a result starts the detail screen and writes the product into the
 * search history. That history is kept in preferences as two parallel comma-terminated strings,
 * one of names and one of codes, and the screen shows it whenever the box is empty. `setUp` resets
 * prices, login state and history so each test starts alike.
 */
package com.ixlelin.why.price;

import static com.ixlelin.why.price.Market.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.SerachActivity;
import com.ixlelin.why.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Search: typing a name or a code lists the matching products, a product picked opens its detail
 * screen and goes to the front of the history, an emptied box shows the history again; a user
 * logged in adds a product to the optional list from the results.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Obtains the shared test server before any product or user data is touched.
        Server.get();
        Prices.clear();
        Market.trading("601001", "青山小筑", "12.00");
        Market.trading("601002", "绿水人家", "15.00");
        // Starts every test logged out; only the last test logs a user in itself.
        MyApplication.getInstance().setLogin(false);
        // Empty strings mean no history, so the history panel starts hidden unless a test seeds
        // it.
        PrefsUtils.INSTANCE.put("sreach_name", "");
        PrefsUtils.INSTANCE.put("sreach_code", "");
    }

    private SerachActivity open(String isLogin) {
        Intent intent = new Intent(MyApplication.getInstance(), SerachActivity.class);
        // The extra is left out entirely for a null argument, matching how a caller that never
        // sets it opens the screen; `"1"` is passed for a logged-in user.
        if (isLogin != null) {
            intent.putExtra("isLogin", isLogin);
        }
        return Robolectric.buildActivity(SerachActivity.class, intent).setup().get();
    }

    private static void type(SerachActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.serach_ed)).setText(text);
        // Text watchers and posted work run on the main looper, so it is drained before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByNamePickOpensDetailAndIsRemembered() {
        SerachActivity activity = open(null);
        View root = activity.getWindow().getDecorView();
        type(activity, "青山");
        Server.waitFor(() -> shows(root, "601001"));
        // Only the product whose name matches appears; the other seeded product must not.
        assertFalse(shows(root, "绿水人家"));

        Market.pick(root, "601001");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("601001", intent.getStringExtra("code"));
        assertEquals("青山小筑", intent.getStringExtra("name"));
        // opened again, the search remembers it
        SerachActivity again = open(null);
        // A fresh screen with an empty box shows the history panel, now holding the picked name
        // and code.
        assertTrue(again.findViewById(R.id.serach_history_linear).isShown());
        assertTrue(shows(again.getWindow().getDecorView(), "青山小筑"));
        assertTrue(shows(again.getWindow().getDecorView(), "601001"));
        // a name with a comma is remembered with its own code
        Market.trading("601003", "山,海", "9.00");
        type(again, "601003");
        Server.waitFor(() -> shows(again.getWindow().getDecorView(), "山,海"));
        Market.pick(again.getWindow().getDecorView(), "山,海");
        // Because history entries are separated by ASCII commas, the stored name has its comma
        // turned into a full-width one, so the entry stays whole instead of splitting in two.
        assertTrue(shows(open(null).getWindow().getDecorView(), "山，海"));
    }

    @Test
    public void searchByCode() {
        SerachActivity activity = open(null);
        View root = activity.getWindow().getDecorView();
        // A partial code matches: `01002` is found inside `601002` but not inside `601001`.
        type(activity, "01002");
        Server.waitFor(() -> shows(root, "绿水人家"));
        assertFalse(shows(root, "青山小筑"));
    }

    @Test
    public void emptyQueryShowsHistoryInsteadOfResults() {
        // Seeds one history entry in the stored form, each value followed by a comma, names and
        // codes at the same position.
        PrefsUtils.INSTANCE.put("sreach_name", "绿水人家,");
        PrefsUtils.INSTANCE.put("sreach_code", "601002,");
        SerachActivity activity = open(null);
        View root = activity.getWindow().getDecorView();
        assertTrue(activity.findViewById(R.id.serach_history_linear).isShown());
        type(activity, "青山");
        Server.waitFor(() -> shows(root, "601001"));
        // Once results show, the history panel is hidden.
        assertFalse(activity.findViewById(R.id.serach_history_linear).isShown());

        // Emptying the box brings the history back and clears the earlier results.
        type(activity, "");
        assertTrue(activity.findViewById(R.id.serach_history_linear).isShown());
        assertFalse(shows(root, "601001"));
        Market.pick(root, "601002");
        // A history entry opens the detail screen with the code stored at the same position.
        assertEquals("601002", shadowOf(activity).getNextStartedActivity().getStringExtra("code"));

        Market.tap(root.findViewById(R.id.clear_history));
        assertFalse(activity.findViewById(R.id.serach_history_linear).isShown());
        // Clearing the history also empties the stored name list, not just the panel.
        assertEquals("", PrefsUtils.INSTANCE.get("sreach_name", ""));
    }

    @Test
    public void noMatchAndSymbolsAreTold() {
        SerachActivity activity = open(null);
        type(activity, "没有这个");
        // The no-match message comes from the server reply, so it is polled; the symbol check
        // below fails at once, before any request.
        Server.waitFor(() -> "无匹配的发行人".equals(Market.toast()));
        type(activity, "☀");
        assertEquals("输入格式不正确", Market.toast());
    }

    @Test
    public void userLoggedInAddsResultToOptionalList() {
        Map<String, Object> user = Market.login();
        SerachActivity activity = open("1");
        View root = activity.getWindow().getDecorView();
        type(activity, "绿水");
        Server.waitFor(() -> shows(root, "+自选"));
        // the tap lands on the "+自选" area
        Market.tap((View) Market.find(root, "+自选").getParent());
        Server.waitFor(() -> shows(root, "已添加"));
        // The optional list on the server is keyed by the user's phone and now holds just this
        // code.
        assertEquals("[601002]", String.valueOf(Prices.optional.get(Market.tel(user))));

        // searched again, the product shows as already added
        type(activity, "");
        type(activity, "绿水");
        Server.waitFor(() -> shows(root, "已添加"));
        assertFalse(shows(root, "+自选"));
    }
}
