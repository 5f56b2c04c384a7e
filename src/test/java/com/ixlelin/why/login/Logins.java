package com.ixlelin.why.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the login tests: new phone numbers and accounts, the app's user logged in the
 * way LoginPresenter does it, typing into a screen and reading its toasts.
 */
class Logins {
    static final String PASSWORD = "123456";
    /**
     * Starts below 100000; each number is the next value padded to eight digits, e.g. a start of
     * 42 gives 13500000043 first.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A phone number no other test uses; the server is started for it. */
    static String newTel() {
        // Called only so the server is up before a number is handed out.
        Server.get();
        return "135" + String.format("%08d", next.incrementAndGet());
    }

    /** A new account on the server (not logged in here). */
    static Map<String, Object> newUser() {
        return Server.get().addUser(newTel(), Md5Utils.MD5(PASSWORD));
    }

    /** A new account, logged in from this device: session cookie, login flag, model and prefs. */
    static Map<String, Object> login() {
        Map<String, Object> user = newUser();
        String tel = (String) user.get("userTel");
        // Empty code: this is the account's first device, so none is needed.
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD),
                MyApplication.getInstance().getUuid(), "", "0", "android", "1").toBlocking().first();
        assertEquals("0", model.getSTATUS());
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        // The bare MD5, as a password login with no code stores it.
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
        return user;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown under the view. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // A TextView is a leaf, and ViewGroups are walked depth-first in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * Taps the view, as a user does, apart in time from the last tap: ButterKnife's debounced
     * listeners drop a tap until a re-enable posted by the previous one has run, and a re-enable
     * posted in an earlier test is lost with that test's looper.
     */
    static void click(Activity activity, int id) {
        Server.enableClicks();
        activity.findViewById(id).performClick();
        // Runs what the tap posted, so its toasts and started screens exist when click returns.
        ShadowLooper.idleMainLooper();
    }

    /** Types the six digits into a GridPasswordView (its input is the field over the boxes). */
    static void typePassword(Activity activity, int id, String digits) {
        ViewGroup grid = activity.findViewById(id);
        ((EditText) grid.getChildAt(1)).setText(digits);
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        // With no toast yet this returns null, which never matches in waitToast.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without a custom view falls back to its plain text.
        return view == null ? ShadowToast.getTextOfLatestToast() : ((TextView) view.findViewById(R.id.message)).getText().toString();
    }

    /** Waits for the toast with this text. */
    static void waitToast(String text) {
        try {
            Server.waitFor(() -> text.equals(toast()));
        } catch (AssertionError e) {
            // Names the last toast seen, so a failure shows what came up instead.
            throw new AssertionError("no toast \"" + text + "\", the last was \"" + toast() + "\"");
        }
    }

    static void waitFor(java.util.function.BooleanSupplier condition) {
        Server.waitFor(condition);
    }

    /** The next screen the activity started, which must be of this class. */
    static Intent next(Activity activity, Class<?> screen) {
        // Robolectric removes the intent from the queue here, so each started screen can be taken
        // only once.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
