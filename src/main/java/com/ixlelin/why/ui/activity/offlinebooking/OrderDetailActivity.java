/*
 * Loads one booking by the "orderId" extra each time the screen resumes. It writes the booking's
 * fields to the screen and shows only the action buttons its state allows. Cancel and complete
 * both run through change(), which queries again after any answer so the buttons follow the new
 * state. Evaluate opens OrderEvaluateActivity with fields of the last booking loaded, which the
 * field booking keeps between query() and onClick. Back opens the booking list first unless the
 * caller said it came from there.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.BookingListAdapter;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.BookDetailModel;
import com.ixlelin.why.utils.ToastUtils;

import rx.Observable;

/**
 * 订单详情: a booking's house, dates, price and state; it is cancelled while unpaid or booked,
 * completed once booked, and evaluated once stayed. Opened from elsewhere than the booking list,
 * back leads to the booking list.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;
    /**
     * Null until a query succeeds; after that it holds the last booking loaded, and evaluate reads
     * it.
     */
    private BookDetailModel.OBJECTBean booking;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // All four buttons share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.ll_backimg, R.id.order_cancel, R.id.order_complete, R.id.order_evaluate}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** The booking's state is read again each time the screen comes to the front. */
    @Override
    protected void onResume() {
        super.onResume();
        // The first load also runs from here, just after initData, so it needs no call of its own.
        // Coming back from the evaluate screen loads the booking again.
        query();
    }

    private void query() {
        addSubscription(RequestNormalService.normalApi.queryBookingDetails(orderId), new RequestCallBack<BookDetailModel>() {
            @Override
            public void onSuccess(BookDetailModel model) {
                // On a status other than "0" the screen and booking keep what they held.
                if (!"0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(OrderDetailActivity.this, model.getMSG());
                    return;
                }
                booking = model.getOBJECT();
                String status = booking.getBookingStatus();
                ((TextView) findViewById(R.id.order_house)).setText(booking.getHouseName());
                ((TextView) findViewById(R.id.order_date)).setText(booking.getBookingCalendarDate());
                ((TextView) findViewById(R.id.order_price)).setText(booking.getPositionPrice());
                ((TextView) findViewById(R.id.order_status)).setText(BookingListAdapter.statusText(status));
                // Each button follows the status: "0" shows cancel only, "1" shows cancel and
                // complete, "2" shows evaluate only, and any other value hides all three.
                findViewById(R.id.order_cancel).setVisibility("0".equals(status) || "1".equals(status) ? View.VISIBLE : View.GONE);
                findViewById(R.id.order_complete).setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
                findViewById(R.id.order_evaluate).setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(OrderDetailActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Runs a request that changes the booking. It shows the server's message whatever the status
     * and then reloads, so the screen matches the server. A network failure only shows a toast and
     * does not reload.
     */
    private void change(Observable<BaseModel> request) {
        addSubscription(request, new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                ToastUtils.showShort(OrderDetailActivity.this, model.getMSG());
                query();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(OrderDetailActivity.this, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Without the flag, closing would not lead back to a list, so the list is opened
                // first; with it, the existing list is simply shown again.
                if (!getIntent().getBooleanExtra("fromOrderList", false)) {
                    startActivity(new Intent(this, BookingOrderActivity.class));
                }
                ActivityManager.removeActivity(this);
                break;
            case R.id.order_cancel:
                change(RequestNormalService.normalApi.cancleBook(orderId, "1"));
                break;
            case R.id.order_complete:
                change(RequestNormalService.normalApi.completeBooking(orderId));
                break;
            case R.id.order_evaluate:
                // The house name and investors code come from the last successful query.
                startActivity(new Intent(this, OrderEvaluateActivity.class).putExtra("orderId", orderId)
                        .putExtra("investorsCode", booking.getInvestorsCode()).putExtra("houseName", booking.getHouseName()));
                break;
        }
    }
}
