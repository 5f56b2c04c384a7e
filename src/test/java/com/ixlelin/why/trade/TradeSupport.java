package com.ixlelin.why.trade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * What the trade tests share: accounts with a balance and a pay password, logged in the way the
 * login screen does; products published by the operator; waiting with the clock running (the
 * trade pages post delayed work); the last toast; the pay pad.
 */
final class TradeSupport {
    static final String PASSWORD = "123456";
    static final String PAY_PASSWORD = "246810";
    /**
     * Seeded from the clock so numbers differ between runs. Within a run every call yields a new
     * value, shared by tel() and code().
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    private TradeSupport() {
    }

    /** A fresh phone number. */
    static String tel() {
        // Gives 11 digits, 139 plus the counter padded to eight.
        return "139" + String.format("%08d", next.incrementAndGet());
    }

    /** A fresh product code. */
    static String code() {
        return "T" + next.incrementAndGet();
    }

    /** An account with the balance and a pay password set, not logged in. */
    static Map<String, Object> account(String tel, String purse) {
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        user.put("userPurse", purse);
        user.put("payPassword", Md5Utils.MD5(PAY_PASSWORD));
        user.put("userPayStats", "1");
        return user;
    }

    /** Logs the account in with the login request, then marks the app logged in as LoginPresenter does. */
    static void login(String tel) {
        // An array, so the callback can hand the model out.
        LoginModel[] answer = new LoginModel[1];
        new BasePresenter<Object>().addSubscription(RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1"),
                new RequestCallBack<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel model) {
                        answer[0] = model;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
        Server.waitFor(() -> answer[0] != null);
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(answer[0]);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("codePassword", Md5Utils.MD5(PASSWORD));
        PrefsUtils.INSTANCE.put("2hour", 0L);
        DepositoryFragment.isRefresh = true;
        Server.enableClicks();
    }

    /** A product the operator published at the price and opened for trading. */
    static String tradingProduct(String price) {
        String code = code();
        // Makes sure the server exists before Prices is touched.
        Server.get();
        // The product is published with 100000 units.
        Prices.publish(code, "房" + code, price, 100000);
        Prices.open(code);
        return code;
    }

    /** Runs the main looper with the clock going until the condition holds, five seconds at most. */
    static void waitFor(BooleanSupplier condition) {
        // Real time bounds the wait.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("not reached in time");
            }
            // Each turn runs 100 ms of posted work on the looper clock. The sleep lets work on
            // other threads, such as request answers, come in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs 500 ms more so work posted right after the condition is met has run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        return toast == null ? null : String.valueOf(((TextView) toast.getView().findViewById(R.id.message)).getText());
    }

    /**
     * Taps the view, then runs what the tap posted: ButterKnife's click guard turns clicks off
     * until a posted task turns them on again.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a pay password on the pay pad: digits 1 to 9 are keys 0 to 8, 0 is key 10. */
    static void typePayPassword(Keyboard keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            // Worked example: '4' is key 3, row 1 column 0. '0' is key 10, row 3 column 1.
            int position = digit == '0' ? 10 : digit - '1';
            ViewGroup row = (ViewGroup) keyboard.getChildAt(position / 3);
            click(row.getChildAt(position % 3));
        }
    }

    /** The trade tab's page at the position, once the pager has made it. */
    @SuppressWarnings("unchecked")
    static <T> T page(TradeHost host, int position) {
        // The pager makes all five pages; wait until there are five and the wanted one has its
        // view.
        waitFor(() -> host.trade.getChildFragmentManager().getFragments() != null
                && host.trade.getChildFragmentManager().getFragments().size() == 5
                && host.trade.getChildFragmentManager().getFragments().get(position).getView() != null);
        return (T) host.trade.getChildFragmentManager().getFragments().get(position);
    }

    /** Whether the status frame shows its empty message instead of the content. */
    static boolean showsEmpty(ViewGroup status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child instanceof TextView && "暂无数据".contentEquals(((TextView) child).getText()) && child.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}
