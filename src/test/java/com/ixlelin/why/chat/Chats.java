package com.ixlelin.why.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.server.Chat;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.utils.Md5Utils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the chat tests: fresh accounts and issuers on the server, the app's user logged
 * in the way LoginPresenter does it (session, login model, user id, chat client), units of an
 * issuer's product to pay with, and what the screens and dialogs show.
 */
class Chats {
    static final String PASSWORD = "123456";
    /**
     * The starting value varies with the clock. Each call increments it, so numbers never repeat
     * within a run.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    static Map<String, Object> newUser() {
        // Eleven digits in all, for example 12346 gives 13600012346.
        String tel = "136" + String.format("%08d", next.incrementAndGet());
        return Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
    }

    /** A new account that issues a newly published product of this name. */
    static Map<String, Object> newIssuer(String name) {
        Map<String, Object> issuer = newUser();
        // Codes come from the same counter as the numbers, so no two issuers share one.
        String code = "C" + next.incrementAndGet();
        Prices.publish(code, name, "1.00", 100000);
        Chat.makeIssuer(tel(issuer), code);
        return issuer;
    }

    /** Puts units of the issuer's product (its time, one second a unit) into the user's account. */
    static void giveTime(Map<String, Object> user, Map<String, Object> issuer, int seconds) {
        Trade.give(tel(user), code(issuer), seconds, "1.00");
    }

    static long time(Map<String, Object> user, Map<String, Object> issuer) {
        // A user never given time reads as 0.
        return Prices.products.get(code(issuer)).positions.getOrDefault(tel(user), 0L);
    }

    static String tel(Map<String, Object> user) {
        return (String) user.get("userTel");
    }

    static String code(Map<String, Object> issuer) {
        return (String) issuer.get("investorsCode");
    }

    /** Logs the app and its chat client in as this account. */
    static Map<String, Object> loginApp(Map<String, Object> user) {
        Server.loginApp(tel(user), Md5Utils.MD5(PASSWORD));
        return user;
    }

    /** Another user, acting on the server through a session of its own (not the app's). */
    static class Party extends Server.Session {

        Party(Map<String, Object> user) {
            super(tel(user), Md5Utils.MD5(PASSWORD));
        }

    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        // Returns null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast with its own view is read from R.id.message inside it; otherwise the plain toast
        // text is used.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Waits until the condition holds, for five seconds at most, running the main looper and
     * moving its clock on (the chat lists redraw after a short delay); on timeout the latest
     * toast is told.
     */
    static void waitFor(BooleanSupplier condition) {
        // Five seconds of real time. Each round moves the main looper 50 ms of its clock, then
        // sleeps 10 ms so work on other threads can go on.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time; last toast: " + toast());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever was posted in the round where the condition came true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out as a frame would. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 480 by 2400 frame. A ListView only has child rows once it has been measured and
        // laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 2400);
    }

    /** The row view shown for the item at position. */
    static View row(Activity activity, ListView list, int position) {
        layout(activity);
        // The list is laid out, scrolled to the position, then laid out again, so the row is among
        // the children. The child index is the position minus the first visible one, e.g. 12 - 10
        // = 2.
        list.setSelection(position);
        layout(activity);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the latest dialog shows this text. */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A latest dialog that is no longer showing counts as no match.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    static void clickInDialog(String text) {
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Matches exact text only. The tree is searched depth first, and the first match in child
        // order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
