package com.ixlelin.why.booking;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.server.Booking;
import com.ixlelin.why.server.Prices;
import com.ixlelin.why.server.Trade;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;

import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test helper for the booking tests: a bookable house the operator offers, a user holding units of
 * it and logged in the way LoginPresenter does it, bookings made through the app's own requests,
 * and small view look-ups.
 */
class Stays {
    /**
     * The login password; the server keeps its MD5, as the app sends it.
     */
    static final String PASSWORD = "123456";
    /** The pay password as typed on the pay pad; the server keeps its MD5, as the app sends it. */
    static final String PAY_WORD = "135790";
    /**
     * Seeded from the clock, so house codes and phone numbers differ between runs as well as
     * between calls. The start lies in 0 to 99999.
     */
    private static final AtomicInteger next = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A house no other test uses, published, bookable at 300 a night, at an address. */
    static String house(String name) {
        Server.get();
        String code = "S" + next.incrementAndGet();
        Prices.publish(code, name, "50.00", 1000);
        Prices.open(code);
        Booking.House house = Booking.offer(code, "300", name + "路1号", 39.9, 116.4);
        house.description = name + "的描述";
        house.houserTitle = "整套房子";
        return code;
    }

    /** A new account with a pay password, holding units of the house, logged in on the app. */
    static String login(String code, int units) {
        // Eight zero-padded digits after "136": a counter of 42 gives 13600000042, an eleven-digit
        // number.
        String tel = "136" + String.format("%08d", next.incrementAndGet());
        Map<String, Object> user = Server.get().addUser(tel, Md5Utils.MD5(PASSWORD));
        // Stored as MD5, matching the hash fastPaymentBooking sends.
        user.put("payPassword", Md5Utils.MD5(PAY_WORD));
        user.put("userPayStats", "1");
        // With zero units nothing is given; the refusal tests rely on this.
        if (units > 0) {
            Trade.give(tel, code, units, "50.00");
        }
        LoginModel model = RequestNormalService.normalApi.userLoginNew(tel, Md5Utils.MD5(PASSWORD), "uuid", "", "0", "android", "1")
                .toBlocking().first();
        // The app's login state and prefs are set by hand after the request. Each call replaces
        // the previous user, so calling it again switches accounts.
        MyApplication.getInstance().setLogin(true);
        MyApplication.getInstance().setLoginModel(model);
        PrefsUtils.INSTANCE.put("userTel", tel);
        PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
        return tel;
    }

    /** Books nights from the day through the app's request and answers the booking id. */
    static String book(String code, String day, int nights) {
        return RequestNormalService.normalApi.bookingOrder(code, "50.0", String.valueOf(nights), "wx", null, "13600000000", day, "1", "")
                .toBlocking().first().getOBJECT().getBookingId();
    }

    /** Books and pays, as the confirm screen does. */
    static String bookPaid(String code, String day, int nights) {
        String id = book(code, day, nights);
        // The payment answer is not checked; callers take the booking as paid.
        RequestNormalService.normalApi.fastPaymentBooking(id, Md5Utils.MD5(PAY_WORD)).toBlocking().first();
        return id;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted to the main looper before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        // Only shown views match, so hidden copies of the text are passed over. The search is
        // depth-first in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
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

    /** The text of the latest toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        // Idles first so a toast posted to the main looper has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        // A toast with its own view is read from R.id.message; otherwise its plain text is used.
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.message)).getText().toString();
    }
}
