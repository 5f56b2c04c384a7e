/*
 * Runs a bottom-docked purchase screen with two panels: an order summary (confirmLl) and a
 * payment-password pad (payLl), one shown at a time. initData reads name, code, price and time
 * from the launching Intent, adds a trading fee and shows the total. onResume fetches the user's
 * balance, and its callback switches the main button between paying and recharging. Ticking the
 * agreement box enables that button; pressing it either sends the purchase at once, opens the
 * password pad, or routes to recharge or password setup. A finished password entry is checked by
 * checkData and sent MD5-hashed through the presenter.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.why.ui.view.activity.ConfimBuyView;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

public class ConfimBuyActivity extends BaseActivity implements ConfimBuyView {
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.charge)
    TextView charge;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    /**
     * Shown by the balance callback only when the balance is below the total; showCheck is toggled
     * the opposite way.
     */
    @Bind(R.id.person_money)
    TextView personMoney;
    @Bind(R.id.show_check)
    LinearLayout showCheck;
    /**
     * confirmLl and payLl are swapped as a pair: every panel change in this class sets one VISIBLE
     * and the other GONE.
     */
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    private String mName;
    /**
     * Package-visible, like mPrice and mTime, because the listener classes in this package read
     * them. All three come unparsed from the Intent, and mPrice and mTime are parsed as floats
     * wherever they are used.
     */
    String mCode;
    String mPrice;
    String mTime;
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    /**
     * Labels for the twelve keyboard keys. The last three are all "0", and the keyboard listener
     * treats positions 9 and 11 specially.
     */
    private static final String KEY[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    /**
     * Holds the total as formatted by formatTosepara, with grouping commas, e.g. "2,006.00"; the
     * balance callback strips the commas before parsing it.
     */
    String mTotalPrice;

    @Bind(R.id.ll_buy_check)
    LinearLayout llBuyCheck;
    //控制充值金额按钮
    int isRecharge = 0;

    @Bind(R.id.buy_check)
    ImageView buyCheck;
    /**
     * clickNum is 1 while the agreement box is ticked and 0 otherwise. The balance callback reads
     * it to decide whether the button may stay clickable.
     */
    int clickNum = 0;
    /**
     * Set only when the login model carries a non-empty fee rate; without one, the fee uses a rate
     * of 0.003.
     */
    private float mRate = 0;
    //判断是直接买入还是从详情页买入
    private String isDetailBuy = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confim_buy;
    }

    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        // The buy button starts disabled and greyed. Only ticking the agreement box or the balance
        // callback makes it clickable.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        // Missing extras come back as null, so isDetailBuy can become null here; the checks below
        // allow for that.
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            mPrice = getIntent().getStringExtra("price");
            mTime = getIntent().getStringExtra("time");
            isDetailBuy = getIntent().getStringExtra("isDetail");
        }
        //判断是否是从详情页跳转过来，如果是则要控制返回键
        if (isDetailBuy != null && "1".equals(isDetailBuy)) {
            // In detail mode the screen opens straight on the password pad, and the pad's back
            // arrow closes the screen instead of returning to the summary.
            confirmLl.setVisibility(View.GONE);
            payLl.setVisibility(View.VISIBLE);
            // A view holds one click listener, so this replaces the binder's pay_backimg listener
            // if that was attached earlier.
            payBackimg.setOnClickListener(new ConfimBuyActivity$1(this));
        }
        // Pricing and the summary text are filled in only when a name was passed.
        if (!StringUtils.isEmpty(mName)) {
            float a = 0.01f;
            // Fee = price × time × rate, with a floor of 0.01. A user rate of 0 or below means no
            // fee, and with no user rate 0.003 is used. Example: price 10, time 200, rate 0.003
            // gives 2000 × 0.003 = 6, so the total is 2006, shown as "2,006.00". Price 1, time 1
            // gives 0.003, which is raised to the 0.01 floor for a total of "1.01".
            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null &&
                    !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                if (mRate > 0) {
                    if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate > 0.01) {
                        a = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate;
                    } else {
                        a = 0.01f;
                    }
                } else if (mRate == 0) {
                    a = 0.00f;
                } else {
                    a = 0.00f;
                }
            } else {
                if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f > 0.01) {
                    a = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f;
                } else {
                    a = 0.01f;
                }
            }
            // The total is summed in float and rounded to two places only by formatTosepara.
            mTotalPrice = formatTosepara(Float.parseFloat(mPrice) * Float.parseFloat(mTime) + a);
            name.setText(mName + " (" + mCode + ")");
            price.setText(mPrice + getString(R.string.house_per_day));
            time.setText(mTime + getString(R.string.house_day));
            totalPrice.setText(mTotalPrice + "元");
            // The fee note is blanked when no fee applies, as with a user rate of zero or below.
            if (a > 0) {
                charge.setText("(含交易手续费" + formatTosepara(a) + "元)");
            } else {
                charge.setText("");
            }
        }
        // Key presses fill payEditText, and when its input is finished the ConfimBuyActivity$3
        // listener checks the data and submits the purchase.
        keyboard.setOnClickKeyboardListener(new ConfimBuyActivity$2(this));
        payEditText.setOnInputFinishedListener(new ConfimBuyActivity$3(this));
    }

    /**
     * Docks the window at the bottom at full width and content height, with no decor padding and a
     * transparent background.
     */
    private void initView() {
        Window win = this.getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams windowManager = win.getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowManager.gravity = Gravity.BOTTOM;
        win.setAttributes(windowManager);
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.setAttributes(windowManager);
    }

    @Override
    protected BasePresenter createPresenter() {
        // mPresenter is cast to ConfimBuyPresenter here and in the listener classes; those casts
        // hold only if mPresenter is the object built by this factory.
        return createConfimBuyPresenter();
    }

    protected ConfimBuyPresenter createConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.close, R.id.ll_buy_check, R.id.tv_fenxiang, R.id.tv_chengnuo, R.id.buy_confim, R.id.forget_password})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
            case R.id.close:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_buy_check:
                // Toggles the agreement box. Ticking it enables and colours the buy button;
                // unticking disables and greys it again.
                if (clickNum == 0) {
                    clickNum = 1;
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                    buyConfim.setClickable(true);
                    buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                    buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_btn_selector));
                } else {
                    clickNum = 0;
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                }
                break;
            case R.id.tv_fenxiang:
                // Appending the current time gives every opening a distinct URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(ConfimBuyActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_chengnuo:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(ConfimBuyActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.buy_confim:
                // The buy button needs a login model whose pay status is "1". Otherwise the user
                // is told to set a payment password and is sent to that screen.
                if (MyApplication.getInstance().getLoginModel() != null && "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    // isRecharge is set by the balance callback; 1 means the balance is below the
                    // total.
                    if (isRecharge == 1) {
                        intent.setClass(ConfimBuyActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    } else {
                        //在两小时有效期内直接购买
                        if (PrefsUtils.INSTANCE.get("2hour", 0L) > 0 && System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L) < 1000 * 60 * 60 * 2) {
                            ((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, mTime, "");
                        } else {
                            // Reached when no positive timestamp is stored under "2hour" or it is
                            // 7,200,000 ms or more old. Within that window the purchase is sent at
                            // once with an empty password, without calling checkData.
                            confirmLl.setVisibility(View.GONE);
                            payLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastUtils.showShort(ConfimBuyActivity.this, "请先设置支付密码");
                    intent.setClass(ConfimBuyActivity.this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.forget_password:
                intent.setClass(ConfimBuyActivity.this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from RechargeActivity fetches the balance again and
        // re-decides whether the button pays or recharges.
        addSubscription(RequestNormalService.normalApi.requestMoney(), new ConfimBuyActivity$4(this));
    }

    /**
     * Requires price and time to parse to values above zero, and shows a toast for the first one
     * that fails. The password-pad submission calls it before sending.
     */
    final boolean checkData() {
        boolean bl = false;
        if (Float.parseFloat(mPrice) <= 0) {
            ToastUtils.showShort(ConfimBuyActivity.this, getString(R.string.price_no_zero));
        } else if (Float.parseFloat(mTime) <= 0) {
            ToastUtils.showShort(ConfimBuyActivity.this, getString(R.string.num_no_zero));
        } else {
            bl = true;
        }
        return bl;
    }

    /**
     * Two decimals with comma grouping: 1234.5f becomes "1,234.50" and 0f becomes "0.00".
     */
    public static String formatTosepara(float data) {
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        return decimalFormat.format(data);
    }

    /**
     * On back key down: from the summary it closes the screen; from the password pad it closes the
     * screen in detail mode and otherwise returns to the summary. The event is consumed on
     * ACTION_DOWN even when neither panel is shown, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (confirmLl.isShown()) {
                    ActivityManager.removeActivity(this);
                } else if (payLl.isShown()) {
                    //判断是否是从详情页跳转过来，如果是则要控制返回键
                    if (isDetailBuy != null && "1".equals(isDetailBuy)) {
                        ActivityManager.removeActivity(this);
                    } else {
                        confirmLl.setVisibility(View.VISIBLE);
                        payLl.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        confirmLl.setVisibility(View.VISIBLE);
        payLl.setVisibility(View.GONE);
    }

    @Override
    public void showPwdView() {
        confirmLl.setVisibility(View.GONE);
        payLl.setVisibility(View.VISIBLE);
    }
}
