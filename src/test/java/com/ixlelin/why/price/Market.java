package com.ixlelin.why.price;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the price tests: the operator's products on the server, users who trade them,
 * the app's user logged in the way LoginPresenter does it, a fragment shown in an activity, and
 * the texts a screen shows.
 */
class Market {
    static final String PASSWORD = "123456";
    /**
     * Seeded from nanoTime so that numbers differ between runs. Each new user takes the next
     * value, so no two accounts in a run share a number.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A new account on the server (not logged in here). */
    static Map<String, Object> newUser() {
        // "136" plus eight zero-padded digits: 42 gives "13600000042".
        String tel = "136" + String.format("%08d", next.incrementAndGet());
        return Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
    }

    /** A new account, logged in: its session cookie kept, the app's login flag and model set. */
    static Map<String, Object> login() {
        Map<String, Object> user = newUser();
        String tel = (String) user.get("userTel");
        // The password is sent MD5-hashed, the same form addUser stored it in.
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1")
                .toBlocking().first();
        // A login on the server alone is not enough. The screens read these app flags and prefs,
        // so they are set here the way LoginPresenter sets them.
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("userId", (String) user.get("userId"));
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        return user;
    }

    static String tel(Map<String, Object> user) {
        return (String) user.get("userTel");
    }

    /** A product published and open for trading, at fixPrice until it trades. */
    static Prices.Product trading(String code, String name, String fixPrice) {
        // Called only for its effect; the result is dropped.
        Server.get();
        Prices.Product product = Prices.publish(code, name, fixPrice, 10000);
        Prices.open(code);
        return product;
    }

    /** Two users trade num shares at price; the buyer had them from the issuer first if needed. */
    static void trade(String code, Map<String, Object> buyer, Map<String, Object> seller, String price, long num) {
        // A null seller is passed on as null.
        Prices.recordTrade(code, tel(buyer), seller == null ? null : tel(seller), new BigDecimal(price), num);
    }

    /** Shows the fragment in an activity and lets it load. */
    static FragmentActivity show(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once. The idle then runs the queued main-thread work,
        // so its loading answers land.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The view of the latest dialog. */
    static View dialogRoot() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    static void clickInDialog(String text) {
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** The shown view with exactly this text under root, or null. */
    static TextView find(View root, String text) {
        // Only shown views match, so a hidden view with the same text is skipped. The search is
        // depth-first and the first match wins.
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen under root shows exactly this text now. */
    static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return find(root, text) != null;
    }

    /** Pulls the list down from its top far enough to start a refresh, and lets go. */
    static void pull(ListView list) {
        long time = SystemClock.uptimeMillis();
        // Down at y 0, moves in steps of 100 down to 600, then up: a 600-pixel drag. Every event
        // shares one timestamp.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 0, 0));
        for (int y = 100; y <= 600; y += 100) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    /** Taps "load more" at the end of the list (its footer). */
    static void loadMore(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last position of the header adapter, and its first child is the view
        // tapped.
        ViewGroup footer = (ViewGroup) adapter.getView(adapter.getCount() - 1, null, list);
        tap(footer.getChildAt(0));
    }

    /** Taps the view and lets the app answer (ButterKnife's debounced clicks open again). */
    static void tap(View view) {
        view.performClick();
        // Runs the app's queued answer before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast with a view of its own keeps its text in R.id.message; a plain toast does not.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /** The number of rows of the list, without its header and footer. */
    static int rows(ListView list) {
        // The wrapped adapter's count leaves out the header and the footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Clicks the row showing this text in its list. */
    static void pick(View root, String text) {
        View row = rowOf(root, text);
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list showing this text. */
    static ListView listOf(View root, String text) {
        return (ListView) rowOf(root, text).getParent();
    }

    /** The row of its list that shows this text. */
    static View rowOf(View root, String text) {
        View view = find(root, text);
        // Climbs to the direct child of a ListView. The result is null when no shown view has the
        // text, and pick and listOf then throw.
        while (view != null && !(view.getParent() instanceof android.widget.ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
