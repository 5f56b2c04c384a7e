/*
 * Bottom-anchored confirm-and-pay screen for an offline booking that switches between two panels
 * inside one activity. Opened from the booking form, it shows the confirm panel; tapping confirm
 * creates the booking through the network API, keeps the returned order id and then shows the
 * password pad or sends the user to set a payment password. Opened with an order id, onResume
 * picks the panel according to pay_from_which and how many times it has resumed. Digits typed on
 * the custom keyboard fill the PayEditText, and once input is complete the MD5 of the entered
 * password goes to the ConfimBuyPresenter with the order id.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.model.BookingModel;
import com.ixlelin.why.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.why.ui.view.activity.ConfimBuyView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

public class ConfimOrderActivity extends BaseActivity implements ConfimBuyView {
    @Bind(R.id.house_details)
    TextView houseDetails;
    @Bind(R.id.pay_days)
    TextView payDays;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.confirm_ll)
    RelativeLayout confirmLl;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    /**
     * These booking values are read from the launching intent in initData and passed unchanged to
     * the bookingOrder request when confirm is tapped.
     */
    private String investorsCode;//投资者ID
    private String positionPrice;
    private String bookingTimesSecondsLong;//期数
    private String wxNum;//微信号
    private String wxImg;//微信二维码
    private String userTel;//手机号码
    private String bookingCalendarDate;//日历时间
    private String house_details;

    /**
     * Twelve labels handed to the custom keyboard; the key listener in initData handles positions
     * 9 and 11 by index instead of by label.
     */
    private static final String[] KEY = {
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "0", "0", "0"
    };

    /**
     * 支付来源；
     * 3 时返回会打开订单详情
     */
    int pay_from_which;
    String orderId;//支付的订单id

    /**
     * Counts onResume calls so the paths for pay_from_which 1 and 2 can tell the first appearance
     * from the return after the password-setup screen.
     */
    private int pay_set = 0;

    /**
     * The base class stores this presenter in mPresenter, which initData later casts back to
     * ConfimBuyPresenter to submit the payment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confim_order;
    }

    /**
     * initView must run before views are used, so the window is already shaped as a full-width
     * bottom panel; the intent extras are read here, before the first onResume needs orderId and
     * pay_from_which.
     */
    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        if (getIntent() != null) {
            investorsCode = getIntent().getStringExtra("investorsCode");
            positionPrice = getIntent().getStringExtra("positionPrice");
            bookingTimesSecondsLong = getIntent().getStringExtra("bookingTimesSecondsLong");
            wxNum = getIntent().getStringExtra("wxNum");
            wxImg = getIntent().getStringExtra("wxImg");
            userTel = getIntent().getStringExtra("userTel");
            bookingCalendarDate = getIntent().getStringExtra("bookingCalendarDate");
            house_details = getIntent().getStringExtra("house_details");
            // Defaults to 0 when absent, which matches none of the 1, 2 or 3 branches in onResume.
            pay_from_which = getIntent().getIntExtra("pay_from_which", 0);
            orderId = getIntent().getStringExtra("orderId");
        }
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 is ignored, position 11 deletes the last character, and every other
                // position appends its label; for example tapping position 0 appends "1".
                if (position != 11 && position != 9) {
                    payEditText.add(value);
                } else {
                    if (position == 11) {
                        payEditText.remove();
                    }
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String data) {
                // The password is hashed with MD5 before it leaves the activity, and nothing is
                // sent unless the user is logged in.
                if (MyApplication.getInstance().isLogin()) {
                    ((ConfimBuyPresenter) mPresenter).payOrder(orderId, Md5Utils.MD5(data), pay_from_which);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Incremented on every resume, including the first, so the first visible appearance reads
        // 1.
        pay_set++;

        // A non-empty orderId means an existing order is being paid; it also becomes non-empty
        // after a successful confirm, and then with pay_from_which at its default of 0 no inner
        // branch runs and both panels keep their current visibility.
        if (!StringUtils.isEmpty(orderId)) {//从付款中进入

            if (pay_from_which == 1 || pay_from_which == 2) {

                // With pay status "1" the password pad is shown right away; any other status opens
                // the password-setup screen, and returning from it produces the second resume.
                if (pay_set == 1) {//只加载一次
                    if (MyApplication.getInstance().getLoginModel() != null
                            && MyApplication.getInstance().getLoginModel().getOBJECT() != null
                            && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                        confirmLl.setVisibility(View.GONE);
                        payLl.setVisibility(View.VISIBLE);
                    } else {
                        //设置支付密码
                        Intent intent = new Intent();
                        intent.setClass(ConfimOrderActivity.this, SetPayPasswordActivity.class);
                        intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                        startActivity(intent);
                    }
                } else if (pay_set == 2) {

                    // On the second resume the pay status is checked again: if it is "1" now the
                    // pad is shown, otherwise the activity closes. A third or later resume changes
                    // nothing for these sources.
                    if (MyApplication.getInstance().getLoginModel() != null
                            && MyApplication.getInstance().getLoginModel().getOBJECT() != null
                            && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                        confirmLl.setVisibility(View.GONE);
                        payLl.setVisibility(View.VISIBLE);
                    } else {
                        ActivityManager.removeActivity(this);
                    }

                }

            } else if (pay_from_which == 3) {//从订单查看后退
                // Unlike sources 1 and 2, this branch runs on every resume; without pay status "1"
                // it opens the order detail for orderId.
                if (MyApplication.getInstance().getLoginModel() != null
                        && MyApplication.getInstance().getLoginModel().getOBJECT() != null
                        && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    confirmLl.setVisibility(View.GONE);
                    payLl.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orderId);
                    intent.setClass(ConfimOrderActivity.this, OrderDetailActivity.class);
                    startActivity(intent);
                    // Closing the form and this screen 400 ms after starting the detail screen
                    // gives the detail activity time to start before the two screens are removed.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.ConfimOrderActivity");
                        }
                    }, 400);
                }
            }
        } else {//从表单进入
            // On the form path each resume resets the panels and fills the summary; for example a
            // booking period of "3" shows as "3" followed by the trade_unit string.
            confirmLl.setVisibility(View.VISIBLE);
            payLl.setVisibility(View.GONE);
            houseDetails.setText(house_details);
            payDays.setText(bookingTimesSecondsLong + getString(R.string.trade_unit));
        }
    }

    /**
     * Makes the window full width and only as tall as its content, pins it to the bottom, and sets
     * a transparent background with no decor padding so the layout looks like a sheet over the
     * previous screen.
     */
    private void initView() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(lp);
    }

    @Override
    public void showPwdView() {
    }

    /**
     * Kept separate from createPresenter so the concrete ConfimBuyPresenter type is built in one
     * place.
     */
    protected ConfimBuyPresenter createBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    @OnClick({R.id.order_close, R.id.buy_confim, R.id.ll_backimg, R.id.forget_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_close:
            case R.id.ll_backimg:
                // Close and back share one rule with the hardware back key: an order opened with
                // pay_from_which 3 falls back to its detail screen, and any other case just
                // finishes this activity.
                if (pay_from_which == 3 && !StringUtils.isEmpty(orderId)) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", orderId);
                    intent.setClass(ConfimOrderActivity.this, OrderDetailActivity.class);
                    startActivity(intent);
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.ConfimOrderActivity");
                        }
                    }, 400);
                } else {
                    ActivityManager.removeActivity(this);
                }
                break;
            case R.id.buy_confim:
                // The booking request sends the intent values plus the literal arguments "1" and
                // "", and the response arrives in the callback below.
                addSubscription(RequestNormalService.normalApi.bookingOrder(investorsCode, positionPrice, bookingTimesSecondsLong, wxNum, wxImg, userTel, bookingCalendarDate, "1", ""),
                        new RequestCallBack<BookingModel>() {
                            @Override
                            public void onSuccess(BookingModel model) {
                                // A STATUS of "0" is the only value treated as success; the
                                // booking id is stored as orderId so the later password submission
                                // pays this new order.
                                if ("0".equals(model.getSTATUS())) {//预订成功
                                    orderId = model.getOBJECT().getBookingId();
                                    confirmLl.setVisibility(View.GONE);
                                    //进入输入密码框
                                    if (MyApplication.getInstance().getLoginModel() != null
                                            && MyApplication.getInstance().getLoginModel().getOBJECT() != null
                                            && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                                        confirmLl.setVisibility(View.GONE);
                                        payLl.setVisibility(View.VISIBLE);
                                    } else {
                                        //设置支付密码
                                        Intent intent = new Intent();
                                        // fromPager names this activity so the password-setup
                                        // screen can tell where it was opened from.
                                        intent.setClass(ConfimOrderActivity.this, SetPayPasswordActivity.class);
                                        intent.putExtra("fromPager", ConfimOrderActivity.class.getName());
                                        startActivity(intent);
                                    }

                                } else {
                                    // Any other status shows the server's MSG text, and the
                                    // confirm panel stays visible so the user can try again.
                                    ToastUtils.showShort(mBaseContext, model.getMSG());
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                break;
            case R.id.forget_password:
                // Opens the forgot-password flow without closing this screen, so the user can come
                // back to the password pad.
                Intent intent = new Intent();
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled, repeating the close-button logic so the
        // system default that would simply finish the activity is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (pay_from_which == 3 && !StringUtils.isEmpty(orderId)) {
                Intent intent = new Intent();
                intent.putExtra("orderId", orderId);
                intent.setClass(ConfimOrderActivity.this, OrderDetailActivity.class);
                startActivity(intent);
                AppUtils.runOnUIDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.WriteOrderActivity");
                        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.offlinebooking.ConfimOrderActivity");
                    }
                }, 400);
            } else {
                ActivityManager.removeActivity(this);
            }
            // Returning true consumes the key; every other key falls through to the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
