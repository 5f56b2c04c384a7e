package com.ixlelin.why.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.StubServer;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the mine and money tests: a fresh account on the server, logged in the way
 * LoginPresenter does it, and clicks on the texts of the dialog on top.
 */
class Accounts {
    static final String PASSWORD = "123456";
    /**
     * Seeded from the clock so runs in separate processes are unlikely to reuse a number. The
     * first call gives seed + 1, e.g. seed 4242 gives 13700004243.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A new account, logged in: its session cookie kept, the app's login flag and model set. */
    static Map<String, Object> login() {
        // %08d pads to eight digits, so the number is "137" plus eight digits, eleven in all.
        String tel = "137" + String.format("%08d", next.incrementAndGet());
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        // These are set on the server's own map before logging in, so the login below already
        // reports them.
        user.put("userPayStats", "1");
        user.put("payPassword", Md5Utils.MD5("112233"));
        return relogin(user);
    }

    /** Logs the account in again, so that the login model carries what the server now holds. */
    static Map<String, Object> relogin(Map<String, Object> user) {
        String tel = (String) user.get("userTel");
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1")
                .toBlocking().first();
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        return user;
    }

    static StubServer server() {
        return Server.get();
    }

    /** The text of the latest toast; ToastUtils shows it in a view of its own, id message. */
    static String toast() {
        // Null when no toast has been shown yet.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without its own view falls back to the shadow's plain text.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(com.ixlelin.why.R.id.message)).getText().toString();
    }

    /** Clicks the view showing exactly this text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in the dialog");
        }
        click(view);
    }

    /**
     * Clicks the view, then runs what the click posted: the click guard of the screens' binders
     * lets the next click through only after that.
     */
    static void click(View view) {
        view.performClick();
        // Idling the main looper runs what the click posted before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text, under root. */
    static View find(View root, String text) {
        // Depth-first, children in order. The first exact match wins, and a partial match never
        // counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
