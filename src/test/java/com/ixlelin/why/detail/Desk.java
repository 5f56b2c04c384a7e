package com.ixlelin.why.detail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the detail tests: the operator's products, users who trade them through the
 * server's own order paths, the app's user logged in the way LoginPresenter does it, and the
 * details screen opened as the price list opens it.
 */
class Desk {
    static final String PASSWORD = "123456";
    static final String PAY_WORD = "pay123";
    /**
     * Its own counter and the "D" prefix keep these codes apart from the comment tests' "H" codes.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A product code no other test uses. */
    static String newCode() {
        return "D" + next.incrementAndGet();
    }

    /** A product published at fixPrice (yesterday's close) and open for trading. */
    static Prices.Product trading(String code, String name, String fixPrice) {
        // The result is unused; the call is made only for its effect, before anything is
        // published.
        Server.get();
        Prices.Product product = Prices.publish(code, name, fixPrice, 10000);
        Prices.open(code);
        return product;
    }

    /** A new account with money and a pay password, acting through a session of its own. */
    static Party party() {
        String tel = "137" + String.format("%08d", next.incrementAndGet());
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        // Money and pay password are set directly on the account map. PAY_WORD must match the
        // userPayWord that buy and sell send.
        user.put("userPurse", "100000.00");
        user.put("payPassword", PAY_WORD);
        return new Party(user);
    }

    /** Logs the app in as this account, the chat client too. */
    static void loginApp(Party party) {
        Server.loginApp(party.tel(), Md5Utils.MD5(PASSWORD));
    }

    /** Opens the details screen of the product the way the price list does, and lets it load. */
    static ActivityController<DetailsActivity> open(String code, String name) {
        // Set before the screen is built, as the price list sets it.
        PrefsUtils.INSTANCE.put("isDetail", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class);
        intent.putExtra("code", code);
        // The title is "name(code)": "海景房" with code "D12" becomes "海景房(D12)".
        intent.putExtra("name", name + "(" + code + ")");
        ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, intent).setup();
        // An empty top price means the quote has not arrived yet.
        Server.waitFor(() -> !"".equals(text(controller.get(), R.id.tv_top_new_price)));
        return controller;
    }

    /**
     * Clicks the view as a finger does and lets the main looper run, which also lets the
     * click-debouncing of the bound views enable clicks again.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int color(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    static int color(int colorId) {
        return RuntimeEnvironment.getApplication().getResources().getColor(colorId);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        // Posted work runs first, so a toast queued by the last action is already shown.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without its own view carries plain text, which is read instead.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /** A user acting on the server through a session of its own (not the app's). */
    static class Party extends Server.Session {
        final Map<String, Object> user;

        Party(Map<String, Object> user) {
            super((String) user.get("userTel"), Md5Utils.MD5(PASSWORD));
            this.user = user;
        }

        String tel() {
            return (String) user.get("userTel");
        }

        Map<String, Object> buy(String code, String price, int num) {
            // An empty timeLimit is sent for every order.
            return call("orderReservations.do", "investorsCode", code, "buyerOrderPrice", price, "buyerOrderNum",
                    String.valueOf(num), "userPayWord", PAY_WORD, "timeLimit", "");
        }

        Map<String, Object> sell(String code, String price, int num) {
            return call("sellOrder.do", "investorsCode", code, "sellOrderPrice", price, "sellOrderNum",
                    String.valueOf(num), "userPayWord", PAY_WORD, "timeLimit", "");
        }

        /** Writes a comment on the product and answers its id. */
        @SuppressWarnings("unchecked")
        String comment(String code, String content) {
            Map<String, Object> answer = call("InvestorsEvaluate.do", "parentId", "", "replyToName", "", "replyTo", "",
                    "investorsCode", code, "content", content, "images", "", "replyToId", "");
            return (String) ((Map<String, Object>) answer.get("OBJECT")).get("evaId");
        }

    }
}
