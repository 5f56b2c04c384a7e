/*
 * Drives the booking screens as activities built by Robolectric against the stub server. The tests
 * check what each screen shows, which screen it starts next with which extras, and what result it
 * hands back. Each test sets up its own house, login and bookings through the Stays helpers.
 * Before asserting, it waits with Server.waitFor until the screen's server answer has arrived.
 * Screens after the first are built from the intent the previous screen started, and a child
 * screen's answer is fed back with receiveResult, so each step is checked on its own.
 */
package com.ixlelin.why.booking;

import static com.ixlelin.why.booking.Stays.click;
import static com.ixlelin.why.booking.Stays.find;
import static com.ixlelin.why.booking.Stays.text;
import static com.ixlelin.why.booking.Stays.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.ixlelin.why.R;
import com.ixlelin.why.Server;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.server.Booking;
import com.ixlelin.why.ui.activity.House.HouseMap;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.offlinebooking.AddChechInActivity;
import com.ixlelin.why.ui.activity.offlinebooking.BookingOrderActivity;
import com.ixlelin.why.ui.activity.offlinebooking.ConfimOrderActivity;
import com.ixlelin.why.ui.activity.offlinebooking.OrderDetailActivity;
import com.ixlelin.why.ui.activity.offlinebooking.OrderEvaluateActivity;
import com.ixlelin.why.ui.activity.offlinebooking.OrderEvaluateFinishActivity;
import com.ixlelin.why.ui.activity.offlinebooking.QueryChechInActivity;
import com.ixlelin.why.ui.activity.offlinebooking.QuickBookingActivity;
import com.ixlelin.why.ui.activity.offlinebooking.SelectCalendarActivity;
import com.ixlelin.why.ui.activity.offlinebooking.SelectPictureActivity;
import com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity;
import com.ixlelin.why.ui.fragment.price.PeopleHouseFragment;
import com.ixlelin.why.ui.model.PeopleHouseModel;
import com.ixlelin.why.net.RequestNormalService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The booking jobs as a user does them: the bookable houses, the calendar, the order form with
 * guests, paying with the pay password, my bookings and a booking's detail, cancelling and
 * completing, the check-in guests, and evaluating a stay with a picture.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    /**
     * Explicit intent in the application's context, used to build a screen directly with the
     * extras its caller would pass.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * ISO yyyy-MM-dd date the given number of days from today, the form these screens show and
     * return; 0 is today.
     */
    private static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    @Test
    public void quickBookingShowsTheHouseFromTheListOnItsMap() {
        String code = Stays.house("海景小屋");
        Stays.login(code, 3);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PeopleHouseFragment fragment = new PeopleHouseFragment();
        // The fragment is hosted in a bare FragmentActivity and committed synchronously, so its
        // view exists for the lookup right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = (ListView) fragment.getView().findViewById(R.id.content_view);
        // The list fills from the server asynchronously, so the test waits until the new house
        // appears. Its position is then looked up again, because other houses may be listed around
        // it.
        Server.waitFor(() -> position(list, code) >= 0);
        int position = position(list, code);
        // A null view is enough here, since the item click listener receives the position and id.
        list.performItemClick(null, position, position);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(QuickBookingActivity.class.getName(), opened.getComponent().getClassName());

        QuickBookingActivity booking = Robolectric.buildActivity(QuickBookingActivity.class, opened).setup().get();
        // The screen's texts fill only after the house details come back, so the test waits for
        // the address before checking the other fields.
        Server.waitFor(() -> "海景小屋".equals(text(booking, R.id.house_address)));
        assertEquals("300", text(booking, R.id.price));
        assertEquals("整套房子", text(booking, R.id.house_type));
        assertNotNull(((ImageView) booking.findViewById(R.id.img_house_intro)).getDrawable());
        assertNotNull(((ImageView) booking.findViewById(R.id.img_house_intro2)).getDrawable());
        assertNotNull(((ImageView) booking.findViewById(R.id.img_house_intro3)).getDrawable());
        assertTrue(booking.findViewById(R.id.checkin).getGlobalVisibleRect(new Rect()));
        BaiduMap map = ((MapView) booking.findViewById(R.id.mapView)).getMap();
        assertEquals(1, map.getMarkers().size());
        // A click anywhere on the map is expected to start the map screen carrying the house's
        // address.
        map.performMapClick(new LatLng(39.9, 116.4));
        Intent mapScreen = shadowOf(booking).getNextStartedActivity();
        assertEquals(HouseMap.class.getName(), mapScreen.getComponent().getClassName());
        assertEquals("海景小屋路1号", mapScreen.getStringExtra("address"));

        click(booking, R.id.checkin);
        Intent order = shadowOf(booking).getNextStartedActivity();
        assertEquals(WriteOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(code, order.getStringExtra("investorsCode"));
        assertEquals("0", order.getStringExtra("orderType"));

        // Logged out, booking leads to the login screen.
        MyApplication.getInstance().setLogin(false);
        // The same button, clicked after login is turned off, must start the login screen instead
        // of the order form.
        click(booking, R.id.checkin);
        assertEquals(LoginActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Index of the first adapter item that is a fast-book house with the given code, or -1 while
     * it hasn't loaded; items of any other type are skipped.
     */
    private static int position(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PeopleHouseModel.OBJECTBean.FastBookInvestorsBean
                    && code.equals(((PeopleHouseModel.OBJECTBean.FastBookInvestorsBean) item).getInvestorsCode())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void calendarChoosesCheckInAndCheckOut() {
        String code = Stays.house("山间木屋");
        Stays.login(code, 3);
        // A night five days out is booked first, so the calendar has one day it must refuse.
        LocalDate taken = LocalDate.now().plusDays(5);
        Stays.book(code, taken.toString(), 1);
        SelectCalendarActivity calendar = Robolectric.buildActivity(SelectCalendarActivity.class,
                intent(SelectCalendarActivity.class).putExtra("code", code).putExtra("orderType", "0")).setup().get();
        View days = calendar.findViewById(R.id.mnCalendarVertical);
        LocalDate in = LocalDate.now().plusDays(1);
        LocalDate out = in.plusDays(2);
        // The calendar's days come from the server, so the test waits until the chosen check-in
        // day has a view.
        Server.waitFor(() -> Calendars.day(days, in) != null);

        // Confirming before choosing is refused.
        assertTrue(calendar.findViewById(R.id.confirm).getHeight() > 0);
        click(calendar, R.id.confirm);
        assertEquals("请选择起始时间", toast());

        // A night booked already can't be chosen.
        String before = text(calendar, R.id.in_txt);
        Calendars.day(days, taken).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An unchanged check-in text shows that the click on the booked night was ignored.
        assertEquals(before, text(calendar, R.id.in_txt));

        // The looper is idled after each day click, so the screen's posted updates run before the
        // next click.
        Calendars.day(days, in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendars.day(days, out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // startsWith allows the fields to show more after the date.
        assertTrue(text(calendar, R.id.in_txt).startsWith(in.toString()));
        assertTrue(text(calendar, R.id.out_txt).startsWith(out.toString()));
        click(calendar, R.id.confirm);
        // Confirm finishes with RESULT_OK and hands back the night count and both dates; with
        // check-in tomorrow and check-out two days later, dateNum is 2.
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        Intent result = shadowOf(calendar).getResultIntent();
        assertEquals(2, result.getIntExtra("dateNum", 0));
        assertEquals(in.toString(), result.getStringExtra("mStartDate"));
        assertEquals(out.toString(), result.getStringExtra("mEndDate"));
    }

    @Test
    public void orderIsWrittenWithDatesAndGuests() {
        String code = Stays.house("湖边别墅");
        Stays.login(code, 3);
        WriteOrderActivity order = Robolectric.buildActivity(WriteOrderActivity.class,
                intent(WriteOrderActivity.class).putExtra("investorsCode", code).putExtra("orderType", "0")).setup().get();
        Server.waitFor(() -> "湖边别墅".equals(text(order, R.id.weixin_intro)));

        click(order, R.id.select_date);
        Intent calendar = shadowOf(order).getNextStartedActivity();
        assertEquals(SelectCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals(code, calendar.getStringExtra("code"));
        // The calendar's answer is given with the extras the calendar test shows it returns: 2
        // nights, from day(3) to day(5).
        shadowOf(order).receiveResult(calendar, Activity.RESULT_OK, new Intent()
                .putExtra("dateNum", 2).putExtra("mStartDate", day(3)).putExtra("mEndDate", day(5)));

        click(order, R.id.select_guest);
        Intent guests = shadowOf(order).getNextStartedActivity();
        assertEquals(QueryChechInActivity.class.getName(), guests.getComponent().getClassName());
        // The guest screen's answer, keyed by guest id, with each value holding the name and id
        // number joined by a comma.
        HashMap<String, String> chosen = new HashMap<>();
        chosen.put("G1", "张三,110101199001011234");
        shadowOf(order).receiveResult(guests, Activity.RESULT_OK, new Intent().putExtra("selectmap", chosen));
        assertTrue(text(order, R.id.select_guest).contains("张三"));

        // Without a phone number the order isn't sent.
        ((EditText) order.findViewById(R.id.order_phone)).setText("");
        click(order, R.id.order_submit);
        assertEquals("必须填写手机号", toast());
        // When the phone check refuses, no next screen is started.
        assertEquals(null, shadowOf(order).getNextStartedActivity());

        ((EditText) order.findViewById(R.id.order_phone)).setText("13600001111");
        click(order, R.id.order_submit);
        // Submitting goes through the server, so the test waits until the confirm screen has been
        // started.
        Server.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent confirm = shadowOf(order).getNextStartedActivity();
        assertEquals(ConfimOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirm screen gets the first night, the night count as a string, the typed phone
        // number and the price as a string.
        assertEquals(day(3), confirm.getStringExtra("bookingCalendarDate"));
        assertEquals("2", confirm.getStringExtra("bookingTimesSecondsLong"));
        assertEquals("13600001111", confirm.getStringExtra("userTel"));
        assertEquals("50.0", confirm.getStringExtra("positionPrice"));
    }

    @Test
    public void orderIsConfirmedWithThePayPassword() {
        String code = Stays.house("古镇客栈");
        String tel = Stays.login(code, 3);
        // Built directly with the extras the order form passes to it.
        ConfimOrderActivity confirm = Robolectric.buildActivity(ConfimOrderActivity.class, intent(ConfimOrderActivity.class)
                .putExtra("investorsCode", code).putExtra("positionPrice", "50.0").putExtra("bookingTimesSecondsLong", "2")
                .putExtra("wxNum", "wx").putExtra("userTel", tel).putExtra("bookingCalendarDate", day(2))
                .putExtra("house_details", "古镇客栈").putExtra("pay_from_which", 3)).setup().get();
        assertEquals("古镇客栈", text(confirm, R.id.house_details));
        assertEquals("2天", text(confirm, R.id.pay_days));
        // The pay keyboard stays hidden until the purchase is confirmed.
        assertFalse(confirm.findViewById(R.id.Keyboard_pay).isShown());
        click(confirm, R.id.buy_confim);
        // The pay area appears after the server answers, and the confirm button is hidden from
        // then on.
        Server.waitFor(() -> confirm.findViewById(R.id.pay_ll).getVisibility() == View.VISIBLE);
        assertFalse(confirm.findViewById(R.id.buy_confim).isShown());

        View keyboard = confirm.findViewById(R.id.Keyboard_pay);
        // Each digit of the pay password is entered by clicking the keyboard view that shows that
        // digit.
        for (char digit : Stays.PAY_WORD.toCharArray()) {
            find(keyboard, String.valueOf(digit)).performClick();
        }
        Server.waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent detail = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单已支付", toast());
        // The server-side stay read through Calendars.stay must now carry status 1.
        assertEquals("1", Calendars.stay(detail.getStringExtra("orderId")).status);
    }

    @Test
    public void myBookingsListAndDetail() {
        String code = Stays.house("江南小院");
        Stays.login(code, 3);
        // bookPaid returns the new booking's order id, which the detail screen must receive.
        String id = Stays.bookPaid(code, day(4), 1);
        BookingOrderActivity bookings = Robolectric.buildActivity(BookingOrderActivity.class).setup().get();
        ListView list = (ListView) bookings.findViewById(R.id.content_view);
        Server.waitFor(() -> find(list, "江南小院") != null);
        assertNotNull(find(list, "已预订"));
        // The item at position 1 is expected to be the new booking.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(bookings).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(id, opened.getStringExtra("orderId"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
        Server.waitFor(() -> "江南小院".equals(text(detail, R.id.order_house)));
        assertEquals(day(4), text(detail, R.id.order_date));
        assertEquals("已预订", text(detail, R.id.order_status));
    }

    @Test
    public void oneBookingIsCancelledAndOneCompleted() {
        String code = Stays.house("草原蒙古包");
        Stays.login(code, 3);
        // Two paid bookings on different nights, so each detail screen acts on its own order.
        String cancelled = Stays.bookPaid(code, day(6), 1);
        String completed = Stays.bookPaid(code, day(7), 1);

        OrderDetailActivity first = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("orderId", cancelled)).setup().get();
        Server.waitFor(() -> "已预订".equals(text(first, R.id.order_status)));
        click(first, R.id.order_cancel);
        Server.waitFor(() -> "已取消".equals(text(first, R.id.order_status)));
        // Once the booking is cancelled, its cancel action is hidden.
        assertEquals(View.GONE, first.findViewById(R.id.order_cancel).getVisibility());

        ActivityController<OrderDetailActivity> secondScreen = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(OrderDetailActivity.class).putExtra("orderId", completed)).setup();
        OrderDetailActivity second = secondScreen.get();
        Server.waitFor(() -> "已预订".equals(text(second, R.id.order_status)));
        click(second, R.id.order_complete);
        Server.waitFor(() -> "已入住".equals(text(second, R.id.order_status)));
        // Once the booking is completed, the evaluate action appears.
        assertEquals(View.VISIBLE, second.findViewById(R.id.order_evaluate).getVisibility());
        click(second, R.id.order_evaluate);
        assertEquals(OrderEvaluateActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Back from the evaluation, the detail reads the booking's new state.
        RequestNormalService.normalApi.commitBooking(completed, code, "好", "").toBlocking().first();
        // The test expects the screen to reload on resume and show the evaluation just made on the
        // server.
        secondScreen.pause().resume();
        Server.waitFor(() -> "已评价".equals(text(second, R.id.order_status)));
    }

    @Test
    public void checkInGuestsAreAddedAndEdited() {
        String code = Stays.house("竹林小筑");
        Stays.login(code, 0);
        // Opened as the order form opens it, with the guests chosen so far.
        QueryChechInActivity guests = Robolectric.buildActivity(QueryChechInActivity.class,
                intent(QueryChechInActivity.class).putExtra("selectmap", new HashMap<String, String>())).setup().get();
        // The guest list fills from the server after each add or edit, and each check below waits
        // for the row to appear.
        ListView list = (ListView) guests.findViewById(R.id.list);

        click(guests, R.id.add_checkin);
        Intent add = shadowOf(guests).getNextStartedActivity();
        assertEquals(AddChechInActivity.class.getName(), add.getComponent().getClassName());
        AddChechInActivity adding = Robolectric.buildActivity(AddChechInActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.guest_card)).setText("110101199001011234");
        click(adding, R.id.guest_save);
        // Saving with only the id number is refused with a toast.
        assertEquals("请填写入住人姓名和身份证号", toast());
        ((EditText) adding.findViewById(R.id.guest_name)).setText("李四");
        click(adding, R.id.guest_save);
        // Saving goes through the server, and the adding screen finishes once the answer arrives.
        Server.waitFor(adding::isFinishing);
        // Its result code is handed to the guest list, which reloads.
        shadowOf(guests).receiveResult(add, shadowOf(adding).getResultCode(), null);
        Server.waitFor(() -> find(list, "李四") != null);
        // The id number is listed masked, keeping its first four and last four digits.
        assertNotNull(find(list, "1101**********1234"));

        View row = find(list, "李四");
        ((View) row.getParent().getParent()).findViewById(R.id.ll_edit).performClick();
        Intent edit = shadowOf(guests).getNextStartedActivity();
        AddChechInActivity editing = Robolectric.buildActivity(AddChechInActivity.class, edit).setup().get();
        assertEquals("李四", ((EditText) editing.findViewById(R.id.guest_name)).getText().toString());
        ((EditText) editing.findViewById(R.id.guest_name)).setText("李四海");
        click(editing, R.id.guest_save);
        Server.waitFor(editing::isFinishing);
        shadowOf(guests).receiveResult(edit, shadowOf(editing).getResultCode(), null);
        Server.waitFor(() -> find(list, "李四海") != null);

        // The guest is chosen and handed back to the order form.
        ((View) find(list, "李四海").getParent().getParent()).findViewById(R.id.child_checkbox).performClick();
        click(guests, R.id.finish);
        HashMap<?, ?> chosen = (HashMap<?, ?>) shadowOf(guests).getResultIntent().getSerializableExtra("selectmap");
        // The map handed back holds the edited name with the unchanged id number.
        assertEquals("[李四海,110101199001011234]", chosen.values().toString());
    }

    @Test
    public void stayIsEvaluatedWithAPicture() throws Exception {
        String code = Stays.house("雪山民宿");
        Stays.login(code, 3);
        String id = Stays.bookPaid(code, day(8), 1);
        // The booking is completed on the server, so the evaluation screen acts on a stay that is
        // over.
        RequestNormalService.normalApi.completeBooking(id).toBlocking().first();
        // Storage permissions are granted up front, so the picture path runs without permission
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        OrderEvaluateActivity evaluate = Robolectric.buildActivity(OrderEvaluateActivity.class, intent(OrderEvaluateActivity.class)
                .putExtra("orderId", id).putExtra("investorsCode", code).putExtra("houseName", "雪山民宿")).setup().get();

        // An empty evaluation isn't sent.
        click(evaluate, R.id.evaluate_commit_btn);
        assertEquals("评论内容不能为空", toast());

        GridView grid = (GridView) evaluate.findViewById(R.id.enaluate_grid);
        // Clicking the first grid cell opens a sheet, and its photo library option starts the
        // picture picker.
        grid.performItemClick(null, 0, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "从照片库选取").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(SelectPictureActivity.class.getName(), picker.getComponent().getClassName());
        // A small PNG is written to a temporary file, so the screen has a real image file to load.
        File picture = File.createTempFile("stay", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", chosen));
        // The grid count grows from 1 to 2 once the picture is added.
        Server.waitFor(() -> ((GridView) evaluate.findViewById(R.id.enaluate_grid)).getAdapter().getCount() == 2);
        // a long press shows the delete badges; a badge takes its picture out, and it goes in again
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        // A short idle lets the long press's posted work show the delete badges.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        grid.getChildAt(0).findViewById(R.id.evaluate_delete).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        // The same picker answer is given again to put the picture back.
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", chosen));
        Server.waitFor(() -> ((GridView) evaluate.findViewById(R.id.enaluate_grid)).getAdapter().getCount() == 2);

        ((EditText) evaluate.findViewById(R.id.write_evaluate_note)).setText("干净安静,推荐");
        click(evaluate, R.id.evaluate_commit_btn);
        Server.waitFor(() -> shadowOf(evaluate).peekNextStartedActivity() != null);
        assertEquals(OrderEvaluateFinishActivity.class.getName(), shadowOf(evaluate).getNextStartedActivity().getComponent().getClassName());
        assertEquals("评价成功", toast());
        Booking.Stay stay = Calendars.stay(id);
        assertEquals("4", stay.status);
        assertEquals("干净安静,推荐", stay.evaluation);
        // The stored evaluation's image reference must be a key among the stub server's received
        // files, which shows the picture was uploaded.
        assertTrue(Server.get().files.containsKey(stay.images));
    }
}
