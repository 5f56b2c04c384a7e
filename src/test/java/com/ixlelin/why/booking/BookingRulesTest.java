/*
 * Checks the booking rules end to end by sending the app's own requests to the in-process Server
 * and reading its answers. Stays gives each test a new house and a new logged-in user, so tests
 * share no bookings. Each call blocks for its reply. Success is STATUS "0" and a refusal is "1"
 * with a message. Calendars.stay and Booking's static maps are read or changed directly to check
 * server state.
 */
package com.ixlelin.why.booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlelin.why.Server;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.BookingModel;
import com.ixlelin.why.ui.model.CalendarModel;
import com.ixlelin.why.ui.model.UserGuestModel;
import com.ixlelin.why.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the booking jobs rest on, through the app's own requests: free days, holdings, paying,
 * the order of a booking's states, the booking list and the check-in guests.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
    /**
     * Each request returns an observable; toBlocking().first() waits for the single reply, so the
     * assertions run in call order.
     */
    private final RequestNormalApi api = RequestNormalService.normalApi;

    /**
     * Gives an ISO yyyy-MM-dd string, e.g. day(-1) is yesterday, in the same form freeDays builds
     * so contains() compares equal strings.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /**
     * The calendar lists free days per month: yearMonth holds year and month joined by a dot, and
     * day holds comma-separated day numbers. Each number becomes one ISO date.
     */
    private List<String> freeDays(String code) {
        CalendarModel calendar = api.queryCalendar(code).toBlocking().first();
        List<String> days = new ArrayList<>();
        for (CalendarModel.LISTBean month : calendar.getLIST()) {
            for (String d : month.getDay().split(",")) {
                days.add(LocalDate.of(Integer.parseInt(month.getYearMonth().split("\\.")[0]),
                        Integer.parseInt(month.getYearMonth().split("\\.")[1]), Integer.parseInt(d)).toString());
            }
        }
        return days;
    }

    private BookingModel book(String code, String date, String nights) {
        // Every booking here uses the same price, pay channel, phone and guest count; only house,
        // check-in date and night count vary.
        return api.bookingOrder(code, "50.0", nights, "wx", null, "13600000000", date, "1", "").toBlocking().first();
    }

    @Test
    public void calendarLeavesOutBookedNightsUntilCancelled() {
        String code = Stays.house("规则一");
        Stays.login(code, 5);
        assertTrue(freeDays(code).contains(day(10)));
        // Two nights from day 10 take days 10 and 11 but leave day 12 free.
        String id = book(code, day(10), "2").getOBJECT().getBookingId();
        List<String> free = freeDays(code);
        assertFalse(free.contains(day(10)));
        assertFalse(free.contains(day(11)));
        assertTrue(free.contains(day(12)));
        // A booking overlapping a held night is refused even when it starts on the second night.
        assertEquals("1", book(code, day(11), "1").getSTATUS());
        // Cancelling returns both nights to the calendar, so day 10 books again.
        api.cancleBook(id, "1").toBlocking().first();
        assertTrue(freeDays(code).contains(day(10)));
        assertEquals("0", book(code, day(10), "1").getSTATUS());
    }

    @Test
    public void nightsBookedCannotExceedTheUnitsHeld() {
        String code = Stays.house("规则二");
        Stays.login(code, 3);
        // Each night uses one held unit: 4 nights against 3 units is refused.
        BookingModel tooLong = book(code, day(3), "4");
        assertEquals("1", tooLong.getSTATUS());
        assertEquals("你持有的个数不足", tooLong.getMSG());
        // After 2 nights are booked, 1 of 3 units is left for the bookings below.
        assertEquals("0", book(code, day(3), "2").getSTATUS());
        // Open bookings hold their units: one night is left.
        assertEquals("1", book(code, day(8), "2").getSTATUS());
        assertEquals("0", book(code, day(8), "1").getSTATUS());

        String none = Stays.house("规则二乙");
        // With 0 units, login gives the user no units, so even one night is refused.
        Stays.login(none, 0);
        assertEquals("你持有的个数不足", book(none, day(3), "1").getMSG());
    }

    @Test
    public void bookingNeedsAPhoneADateToComeAndTheLeastNights() {
        String code = Stays.house("规则三");
        Stays.login(code, 5);
        // Same request as book() but with an empty phone, which is refused.
        assertEquals("1", api.bookingOrder(code, "50.0", "1", "wx", null, "", day(2), "1", "").toBlocking().first().getSTATUS());
        assertEquals("入住日期已过", book(code, day(-1), "1").getMSG());
        // Setting the house's least night count on the server makes a one-night booking fail the
        // minimum check.
        com.ixlelin.why.server.Booking.houses.get(code).leastBookDay = "2";
        assertEquals("至少预订2晚", book(code, day(2), "1").getMSG());
    }

    @Test
    public void payingChecksThePayPasswordOnce() {
        String code = Stays.house("规则四");
        Stays.login(code, 5);
        String id = book(code, day(2), "1").getOBJECT().getBookingId();
        BaseModel wrong = api.fastPaymentBooking(id, Md5Utils.MD5("000000")).toBlocking().first();
        assertEquals("支付密码错误", wrong.getMSG());
        // A wrong pay password leaves the stay unpaid (status "0").
        assertEquals("0", Calendars.stay(id).status);
        assertEquals("0", api.fastPaymentBooking(id, Md5Utils.MD5(Stays.PAY_WORD)).toBlocking().first().getSTATUS());
        assertEquals("1", Calendars.stay(id).status);
        // A second payment on a paid stay is refused.
        assertEquals("1", api.fastPaymentBooking(id, Md5Utils.MD5(Stays.PAY_WORD)).toBlocking().first().getSTATUS());
    }

    @Test
    public void statesMoveOnlyForward() {
        String code = Stays.house("规则五");
        Stays.login(code, 5);
        String unpaid = book(code, day(2), "1").getOBJECT().getBookingId();
        // Completion needs a paid stay and a review needs a completed one. A completed stay can't
        // be cancelled and takes only one review. An unpaid stay cancels once.
        assertEquals("订单不能完成", api.completeBooking(unpaid).toBlocking().first().getMSG());
        String id = Stays.bookPaid(code, day(4), 1);
        assertEquals("入住完成后才能评价", api.commitBooking(id, code, "好", "").toBlocking().first().getMSG());
        assertEquals("0", api.completeBooking(id).toBlocking().first().getSTATUS());
        assertEquals("订单不能取消", api.cancleBook(id, "1").toBlocking().first().getMSG());
        assertEquals("0", api.commitBooking(id, code, "好", "").toBlocking().first().getSTATUS());
        assertEquals("1", api.commitBooking(id, code, "又好", "").toBlocking().first().getSTATUS());
        assertEquals("0", api.cancleBook(unpaid, "1").toBlocking().first().getSTATUS());
        assertEquals("订单不能取消", api.cancleBook(unpaid, "1").toBlocking().first().getMSG());
    }

    @Test
    public void bookingsAreTheUsersOwnNewestFirstByPage() {
        String code = Stays.house("规则六");
        Stays.login(code, 20);
        // Twelve one-night bookings on consecutive days, within 20 units.
        for (int i = 0; i < 12; i++) {
            book(code, day(2 + i), "1");
        }
        String last = lastId();
        // Page 1 of size 10 holds 10 bookings with the newest first; page 2 holds the remaining 2.
        assertEquals(10, api.queryOrderList("1", "10").toBlocking().first().getLIST().size());
        assertEquals(last, api.queryOrderList("1", "10").toBlocking().first().getLIST().get(0).getBookingId());
        assertEquals(2, api.queryOrderList("2", "10").toBlocking().first().getLIST().size());

        // A new user on the same house sees no bookings and can neither read nor cancel the first
        // user's booking.
        Stays.login(code, 0);
        assertEquals(0, api.queryOrderList("1", "10").toBlocking().first().getLIST().size());
        assertEquals("订单不存在", api.queryBookingDetails(last).toBlocking().first().getMSG());
        assertEquals("订单不存在", api.cancleBook(last, "1").toBlocking().first().getMSG());

        // With no session, the list request answers STATUS "3".
        Server.get().dropSessions();
        assertEquals("3", api.queryOrderList("1", "10").toBlocking().first().getSTATUS());
    }

    private static String lastId() {
        // Takes the last stay in the server's list, which is the latest booking only if stays are
        // appended in booking order.
        return com.ixlelin.why.server.Booking.stays.get(com.ixlelin.why.server.Booking.stays.size() - 1).id;
    }

    @Test
    public void quickBookingWithoutAHouseCodeSaysSo() {
        Server.get();
        // Opened with no house code, the quick-booking screen shows the missing-house toast;
        // waitFor polls until it appears.
        org.robolectric.Robolectric.buildActivity(com.ixlelin.why.ui.activity.offlinebooking.QuickBookingActivity.class).setup();
        Server.waitFor(() -> "房源不存在".equals(Stays.toast()));
    }

    @Test
    public void guestsNeedANameAndAnIdentityCardNumber() {
        String code = Stays.house("规则七");
        Stays.login(code, 0);
        assertEquals("身份证号格式有误", api.addUserGuest("王五", "1234").toBlocking().first().getMSG());
        assertEquals("请填写入住人姓名", api.addUserGuest(" ", "110101199001011234").toBlocking().first().getMSG());
        // An 18-character number ending in X is accepted, while "1234" and a blank name are
        // refused.
        assertEquals("0", api.addUserGuest("王五", "11010119900101123X").toBlocking().first().getSTATUS());
        UserGuestModel guests = api.queryUserGuest().toBlocking().first();
        assertEquals(1, guests.getLIST().size());
        // An unknown guest id can't be changed.
        assertEquals("入住人不存在", api.modifyUserGuest("G0", "王六", "110101199001011234").toBlocking().first().getMSG());

        // A second user sees none of the first user's guests and can't change them.
        Stays.login(code, 0);
        assertEquals(0, api.queryUserGuest().toBlocking().first().getLIST().size());
        assertEquals("入住人不存在", api.modifyUserGuest(guests.getLIST().get(0).getGuestId(), "王六", "110101199001011234")
                .toBlocking().first().getMSG());
    }
}
