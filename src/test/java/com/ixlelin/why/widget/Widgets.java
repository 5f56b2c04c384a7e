package com.ixlelin.why.widget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the widget tests: a fresh account logged in the way LoginPresenter does it,
 * taps, the view showing a text, and the latest toast.
 */
class Widgets {
    static final String PASSWORD = "123456";
    /**
     * Seeded from the clock; incrementAndGet keeps the accounts of one run apart.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A new account with pay password 112233, logged in: session cookie, login flag and model. */
    static Map<String, Object> login() {
        // 134 plus eight digits makes an 11-digit number; for example, 4217 gives 13400004217.
        String tel = "134" + String.format("%08d", next.incrementAndGet());
        // The server keeps the MD5 of the password, and the login below sends the same MD5.
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        user.put("userPayStats", "1");
        user.put("payPassword", Md5Utils.MD5("112233"));
        // Blocks until the login answer arrives; its model carries the user id stored below.
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1")
                .toBlocking().first();
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
        return user;
    }

    /**
     * Taps the view as a user does, then runs what the tap posted; ButterKnife's debounce guard is
     * opened first, since a re-enable posted in an earlier test is lost with that test's looper.
     */
    static void click(View view) {
        Server.enableClicks();
        view.performClick();
        // Runs what the click posted to the main looper before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing exactly this text under root, or null. */
    static View find(View root, String text) {
        // Depth-first in child order, so the first match wins; the text must match in full.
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

    /** True when the view showing this text under root is shown, after laying out the window. */
    static boolean shown(View root, String text) {
        View window = root.getRootView();
        // Laid out at 480 by 2400 first, since a ListView only makes its rows during layout.
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 2400);
        View view = find(root, text);
        return view != null && view.isShown();
    }

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast without a custom view falls back to Robolectric's recorded text.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(com.ixlelin.why.R.id.message)).getText().toString();
    }
}
