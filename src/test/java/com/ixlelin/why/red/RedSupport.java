package com.ixlelin.why.red;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Groups;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.model.GrapRedModel;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.model.SetRedModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the envelope and group tests share: accounts with a pay password, a holding or a name,
 * logged in the way the login screen does and into the chat service stand-in; envelopes set and
 * grabbed through the app's own requests; waiting with the clock running; the last toast; the pay
 * pad.
 */
public final class RedSupport {
    static final String PASSWORD = "123456";
    static final String PAY_PASSWORD = "246810";
    /**
     * Seeded below 100000 from the clock so accounts, products and groups differ between runs.
     * Every call takes the next number.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    private RedSupport() {
    }

    public static String tel() {
        // Eight zero-padded digits after 137, e.g. 42 gives 13700000042.
        return "137" + String.format("%08d", next.incrementAndGet());
    }

    /** A product open for trading at 10.00, as the operator publishes it. */
    public static String product() {
        String code = "E" + next.incrementAndGet();
        // Its result is unused. The call makes sure the server exists before publishing.
        Server.get();
        Prices.publish(code, "房" + code, "10.00", 100000);
        Prices.open(code);
        return code;
    }

    /** A group named 房友群 of the owner and the members, as the operator makes it; answers its id. */
    public static String group(String owner, String... members) {
        String groupId = "g" + tel();
        Groups.create(groupId, "房友群", owner, Arrays.asList(members));
        return groupId;
    }

    /** An account with the given name. */
    public static String named(String name) {
        // With num 0 the product code is never used, so null is fine.
        String tel = holder(null, 0);
        Server.get().users.get(tel).put("userName", name);
        return tel;
    }

    /** An account with a pay password set, holding num units of the product. */
    public static String holder(String code, int num) {
        String tel = tel();
        // Both passwords are stored as MD5, the form the app's requests send them in.
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        user.put("payPassword", Md5Utils.MD5(PAY_PASSWORD));
        user.put("userPayStats", "1");
        // No position for 0. held() then answers 0 by default.
        if (num > 0) {
            Trade.give(tel, code, num, "8.00");
        }
        return tel;
    }

    /** Puts the account into a group, as the login answer lists it. */
    @SuppressWarnings("unchecked")
    static void joinGroup(String tel, String groupId, String groupName) {
        Map<String, Object> user = Server.get().users.get(tel);
        // The groups list is made on the first join.
        List<Map<String, Object>> groups = (List<Map<String, Object>>) user.computeIfAbsent("groups", k -> new ArrayList<>());
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("groupId", groupId);
        group.put("groupName", groupName);
        group.put("nickName", user.get("userName"));
        group.put("groupAvatar", new ArrayList<>());
        groups.add(group);
    }

    /** Units of the product the account holds. */
    public static long held(String tel, String code) {
        return Prices.products.get(code).positions.getOrDefault(tel, 0L);
    }

    /** Logs the account in with the login request, then marks the app logged in as LoginPresenter does. */
    public static void login(String tel) {
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1")
                .toBlocking().first();
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        PrefsUtils.INSTANCE.put("2hour", 0L);
        Server.enableClicks();
    }

    /** Logs the account into the chat service stand-in, as the app does after its own login. */
    public static void chatLogin(Map<String, Object> user) {
        com.hyphenate.chat.EMClient.getInstance().login((String) user.get("userEasemobId"), (String) user.get("userEasemobPassword"),
                new com.hyphenate.EMCallBack() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
    }

    /** Sets and pays an envelope as the logged-in user with the request the pay screen makes. */
    static SetRedModel set(String title, String type, int amount, int count, String code, String payPassword) {
        // Counts go as strings and the pay password as MD5, as the pay screen sends them.
        return RequestNormalService.normalApi.setRedRequest(title, type, String.valueOf(amount), String.valueOf(count), code,
                Md5Utils.MD5(payPassword)).toBlocking().first();
    }

    /** Sets and pays an envelope for the account; answers its id. */
    static String envelope(String tel, String type, int amount, int count, String code) {
        login(tel);
        // This leaves the sender logged in. Tests log another user in afterwards when they need
        // one.
        return set("恭喜发财", type, amount, count, code, PAY_PASSWORD).getOBJECT().getEnvelopId();
    }

    /** Grabs a part of the envelope as the logged-in user, with the request the grab screen makes. */
    static GrapRedModel.OBJECTBean grab(String envelopId) {
        return RequestNormalService.normalApi.grapRedRequest(envelopId, "").toBlocking().first().getOBJECT();
    }

    /** Runs the main looper with the clock going until the condition holds, five seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // Five seconds of wall time. Each round moves the looper clock 100 ms and sleeps 10 ms so
        // work on other threads can post back.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A further 500 ms so what the met condition posts next also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast without its own view falls back to its plain text.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return String.valueOf(((TextView) toast.getView().findViewById(R.id.message)).getText());
    }

    /** Taps the view, then runs what the tap posted. */
    public static void click(View view) {
        view.performClick();
        // idle() runs what is due now without moving the clock. Delayed posts need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a pay password on the pay pad: digits 1 to 9 are keys 0 to 8, 0 is key 10. */
    static void typePayPassword(Keyboard keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            // '1' is key 0 (row 0, column 0), '9' is key 8 (row 2, column 2), and '0' is key 10
            // (row 3, column 1). Only digits map to keys.
            int position = digit == '0' ? 10 : digit - '1';
            ViewGroup row = (ViewGroup) keyboard.getChildAt(position / 3);
            click(row.getChildAt(position % 3));
        }
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
