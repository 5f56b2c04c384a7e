/*
 * Runs a bottom-anchored purchase sheet that steps through three panels: choosing a number of
 * days, confirming the order against the wallet balance, and entering a six-key pay password. As
 * the day count changes, a text watcher computes the total from day price, day count and a fee
 * rate. It stores the result in `tmp`, which the balance check later compares with the user's
 * purse. Pressing confirm in the first panel validates the input and queries the balance; the
 * reply decides whether the pay button leads to recharging or to payment. Payment goes through the
 * presenter, either with an MD5 of the typed password or with an empty password if a stored
 * timestamp is under two hours old. `onResume` refreshes the purchasable-day limit, and a static
 * handler lets other screens trigger a balance query again.
 */
package com.ixlelin.why.ui.activity.payconfirm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.money.RechargeActivity;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.CheckNumModel;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.why.ui.view.activity.ConfimBuyView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.HideUtil;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The only `ConfimBuyView` callback shown is `showPwdView`. The presenter created in
 * `createPresenter` is cast back to `ConfimBuyPresenter` wherever requests are sent.
 */
public class PreBuyConfirmActivity extends BaseActivity implements ConfimBuyView {
    @Bind(R.id.prebuy_close)
    LinearLayout prebuyClose;
    @Bind(R.id.pop_total_price)
    TextView popTotalPrice;
    @Bind(R.id.time_reduce)
    ImageView timeReduce;
    @Bind(R.id.time)
    EditText time;
    @Bind(R.id.time_add)
    ImageView timeAdd;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_canbuynum)
    LinearLayout llCanbuynum;
    @Bind(R.id.prebuy_confim)
    TextView prebuyConfim;
    @Bind(R.id.prebuy_ll)
    LinearLayout prebuyLl;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.pre_buy_price)
    TextView preBuyPrice;
    @Bind(R.id.pre_buy_time)
    TextView preBuyTime;
    @Bind(R.id.pre_buy_jinge)
    TextView preBuyJinge;
    @Bind(R.id.pre_buy_shouxufei)
    TextView preBuyShouxufei;
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.ll_buy_check)
    LinearLayout llBuyCheck;
    @Bind(R.id.tv_fenxiang)
    TextView tvFenxiang;
    @Bind(R.id.tv_chengnuo)
    TextView tvChengnuo;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.person_money)
    TextView personMoney;
    @Bind(R.id.text_price)
    TextView textPrice;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    @Bind(R.id.house_name)
    TextView house_name;
    /**
     * Key labels for the 12 keypad positions. Positions 0 to 8 type 1 to 9 and position 10 types
     * 0. The key listener never types position 9 and treats position 11 as backspace, so their "0"
     * labels are never entered.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7",
            "8", "9", "0", "0", "0"};
    /**
     * Set to 1 only by `queryPruse` when the purse is smaller than the total. `buy_confim` then
     * opens recharging instead of payment.
     */
    int isRecharge = 0;//判断余额是否不足(0代表不需要充值)
    /**
     * Agreement tick state, toggled between 0 and 1 by `ll_buy_check`. While `isRecharge` is 0,
     * `queryPruse` makes the pay button clickable only when this is 1.
     */
    private int clickNum = 0;//判断是否点击
    /**
     * Static so that code outside this activity can post message 1 to rerun the balance query. It
     * is created in `initData` and nulled in `onDestroy`, so senders must check for null.
     */
    public static Handler handler;//全局handler

    /**
     * Last fee rate read from the login model. It is only read inside the text watcher.
     */
    float mRate = 0;
    private String name;
    /**
     * Working value for the plus and minus buttons. It is derived from `showTime` on each click
     * and is not read anywhere else.
     */
    private int mBuyTimeNum = 0;//购买天数
    /**
     * `mCode` and `mPrice` come from the launching intent and are sent with each purchase request.
     * `showPrice` is a copy of `mPrice` used for display, fee maths and the day-limit check.
     */
    String mPrice, mCode, showPrice;
    /**
     * Trimmed text of the day field, kept current by the text watcher. It is what `checkData`, the
     * plus and minus buttons and the purchase request read as the day count.
     */
    String showTime = "";

    @Override
    protected BasePresenter createPresenter() {
        return newConfimBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_buy_confirm;
    }

    @Override
    protected void initData() {
        // `initView` runs first so the window is restyled as a bottom sheet before any view state
        // is set.
        HideUtil.init(this);
        initView();
        keyboard.setKeyboardKeys(KEY);
        // The pay button starts disabled and greyed; `ll_buy_check` or `queryPruse` enables it
        // later.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        if (getIntent() != null) {
            mCode = getIntent().getStringExtra("code");
            mPrice = getIntent().getStringExtra("price");
            // Defaults a missing price to "0" so the later float parsing has a number. `checkData`
            // then rejects it with the price-not-zero message.
            if (StringUtils.isEmpty(mPrice)) {
                mPrice = "0";
            }
            name = getIntent().getStringExtra("name");
            showPrice = mPrice;
        }
        house_name.setText(name);
        //设置价格
        textPrice.setText("价格" + mPrice + getString(R.string.house_per_day));
        if (!StringUtils.isEmpty(mPrice)) {
            //价格不为空
            time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    float rate = 0;//费率
                    showTime = s.toString().trim();
                    // The fee is only computed for non-empty day and price text without a "+".
                    // Otherwise the total line is hidden and `tmp` keeps its previous value.
                    if (!StringUtils.isEmpty(showTime) && !StringUtils.isEmpty(showPrice) && !showTime.contains("+")) {

                        // The total line is shown only when both days and price are positive; the
                        // fee maths below still runs for zero values.
                        if (Float.parseFloat(showTime) > 0 && Float.parseFloat(showPrice) > 0) {
                            popTotalPrice.setVisibility(View.VISIBLE);
                        } else {
                            popTotalPrice.setVisibility(View.GONE);

                        }
                        // A non-empty user fee rate from the login model overrides the default
                        // rate of 0.003 used in the else branch.
                        if (MyApplication.getInstance().getLoginModel() != null &&
                                MyApplication.getInstance().getLoginModel().getOBJECT() != null &&
                                MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null
                                && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                            mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                            if (mRate > 0) {//服务费比例
                                // The fee has a floor of 0.01. For example, 1 day at 2 per day
                                // with rate 0.002 gives 0.004, so the fee becomes 0.01. For 100
                                // days at 5 with rate 0.002 the fee is 1.0.
                                if (Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate <= 0.01f) {
                                    rate = 0.01f;
                                } else {
                                    rate = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * mRate;
                                }
                            } else if (mRate == 0) {//无服务费
                                rate =  0;
                            }else {
                                rate=0;
                            }
                        } else {
                            // Default rate with the same floor. For example, 10 days at 5 per day
                            // gives 50 × 0.003 = 0.15, and the total becomes 50.15.
                            if (Float.parseFloat(showTime) * Float.parseFloat(showPrice) * 0.003f <= 0.01f) {
                                rate = 0.01f;
                            } else {
                                rate = Float.parseFloat(showTime) * Float.parseFloat(showPrice) * 0.003f;
                            }
                        }
                        // The total is stored in the field `tmp` because `queryPruse` compares the
                        // purse against it later. The balance check therefore depends on this
                        // watcher having run for the current day count.
                        tmp = Float.parseFloat(showTime) * Float.parseFloat(showPrice) + rate;


                        // The same formatted total appears in the first panel and in the summary
                        // panel, and the fee is shown separately in brackets.
                        popTotalPrice.setText(formatTosepara(tmp) + "元");
                        preBuyJinge.setText(formatTosepara(tmp) + "元");
                        preBuyShouxufei.setText("(含交易手续费" + formatTosepara(rate) + "元" + ")");

                    } else {

                        popTotalPrice.setVisibility(View.GONE);

                    }
                }
            });
        }

        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 falls through both branches and does nothing. Position 11 deletes the
                // last digit, and every other position appends its label from `KEY`.
                if (position != 11 && position != 9) {
                    payEditText.add(value);
                } else {
                    if (position == 11) {
                        //回退
                        payEditText.remove();//回退
                    }
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // The typed password is only sent after `checkData` passes and only while logged
                // in. Only its MD5 hash reaches the presenter, never the plain text.
                if (!checkData()) {
                    return;
                }

                //判断是否登录
                if (MyApplication.getInstance().isLogin()) {
                    ((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, showTime, Md5Utils.MD5(psw));
                }
            }
        });
        // `what == 1` is the only message handled; it re-runs the balance query, for example after
        // the user returns from recharging.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    queryPruse();
                }
            }
        };
    }

    private void initView() {
        // Removes the decor padding and sets full width, content height, bottom gravity and a
        // transparent background, so the activity looks like a sheet over the previous screen.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }

    /**
     * 检查购买天数和价格
     *
     * @return 是否通过检查
     */
    final boolean checkData() {

        // Checks run in a fixed order: empty day count, then a price of zero or below, then a day
        // count of zero or below. Each failure shows a toast and returns false.
        if (showTime == null || "".equals(showTime)) {
            ToastUtils.showShort(this, getString(R.string.num_no_null));
            return false;
        }

        // `mPrice` was defaulted to "0" in `initData`, so the price test rejects a missing price
        // here instead of failing to parse it.
        if (Float.parseFloat(mPrice) <= 0) {
            ToastUtils.showShort(this, getString(R.string.price_no_zero));
            return false;
        }

        if (!"".equals(showTime) && Float.parseFloat(showTime) <= 0) {
            ToastUtils.showShort(this, getString(R.string.num_no_zero));
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the "recharge" flag to 0 on every resume; `buy_confim` sets it to 2 just before
        // opening the recharge screen.
        PrefsUtils.INSTANCE.put("recharge", 0L);
        // Refreshes the purchasable-day limit on every resume, using the displayed price and the
        // item code.
        checkNumRequest(showPrice);
        // Keeps the cursor after the last digit of the day field.
        time.setSelection(time.getText().length());
    }

    /**
     * 查询可直接扣款额度
     */
    public void queryPruse() {
        // Requests the wallet data. The request is registered through `addSubscription`, so its
        // lifetime is tied to this activity's subscriptions.
        addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {

            @Override
            public void onSuccess(MoneyManagerModel result_code) {
                if ("0".equals(result_code.getSTATUS())) {

                    // The total comes from `tmp`, which the text watcher last set. A day count the
                    // watcher skipped is not reflected in it.
                    float tatolPrice = tmp;

                    //判断余额是否充足
                    if (Float.parseFloat(result_code.getOBJECT().getUserPurse()) >= tatolPrice) {
                        isRecharge = 0;
                        buyConfim.setText("确认支付");
                        // With enough money the pay button keeps the grey style. Its clickability
                        // follows the agreement tick, so an unticked box keeps payment disabled.
                        buyConfim.setClickable(clickNum == 1);
                        buyConfim.setTextColor(getResources().getColor(R.color.white));
                        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                        personMoney.setVisibility(View.GONE);
                        llBuyCheck.setVisibility(View.VISIBLE);
                        tvChengnuo.setVisibility(View.VISIBLE);
                        tvFenxiang.setVisibility(View.VISIBLE);

                    } else {
                        //余额小于需要支付的费用
                        isRecharge = 1;
                        // Not enough money: the button becomes an always-clickable red "recharge
                        // now" button, and the agreement row and document links are hidden.
                        buyConfim.setText("立即充值");

                        buyConfim.setClickable(true);
                        buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                        buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));
                        personMoney.setVisibility(View.VISIBLE);

                        llBuyCheck.setVisibility(View.GONE);
                        tvChengnuo.setVisibility(View.GONE);
                        tvFenxiang.setVisibility(View.GONE);
                        // The shortfall is kept for the recharge screen. For example, a total of
                        // 50.15 and a purse of 20 give `balance` 30.15.
                        balance = getSubtract(String.valueOf(tatolPrice), result_code.getOBJECT().getUserPurse());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                // Whatever the status, this switches from the day panel to the summary panel and
                // fills in the day price and the chosen day count.
                prebuyLl.setVisibility(View.GONE);
                confirmLl.setVisibility(View.VISIBLE);
                preBuyPrice.setText(showPrice + getString(R.string.house_per_day));
                preBuyTime.setText(time.getText().toString() + getString(R.string.trade_unit));
            }
        });
    }


    /**
     * 检查可预购天数
     *
     * @param price
     */
    final void checkNumRequest(final String price) {
        //判断是否登录
        if (MyApplication.getInstance().isLogin()) {
            ((ConfimBuyPresenter) mPresenter).addSubscription(RequestNormalService.normalApi.checkPrice(price, mCode), new RequestCallBack<CheckNumModel>() {


                @Override
                public void onSuccess(CheckNumModel result_code) {
                    // Status "0" enables the tap-to-fill area and shows the limit that
                    // `ll_canbuynum` later copies into the day field.
                    if ("0".equals(result_code.getSTATUS())) {
                        llCanbuynum.setClickable(true);
                        tvNum.setText(result_code.getOBJECT().getNum());
                    } else if ("3".equals(result_code.getSTATUS())) {
                        // Status "3" triggers an automatic login when allowed, then repeats this
                        // same check with the same price. Any other status shows the server
                        // message.
                        if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    checkNumRequest(price);
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort(PreBuyConfirmActivity.this, result_code.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    float balance;
    /**
     * The order total, fees included, written by the text watcher and read by `queryPruse`.
     */
    float tmp = 0;

    /**
     * 金额加千分位格式化
     */
    public static String formatTosepara(float data) {
        // Groups thousands with commas and always shows two decimals. For example, 12345.5 becomes
        // "12,345.50" and 0.01 stays "0.01".
        DecimalFormat df = new DecimalFormat("#,##0.00");
        return df.format(data);
    }

    protected ConfimBuyPresenter newConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.ll_buy_check, R.id.tv_fenxiang,
            R.id.tv_chengnuo, R.id.buy_confim, R.id.pay_backimg,
            R.id.forget_password, R.id.prebuy_close, R.id.time_reduce,
            R.id.time_add, R.id.ll_canbuynum, R.id.prebuy_confim, R.id.container_more})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // A single handler for every view listed in `@OnClick`. Each case moves between panels,
        // starts another screen or edits the day count.
        switch (view.getId()) {
            //购买页面左上角返回按钮
            case R.id.ll_backimg:
                prebuyLl.setVisibility(View.VISIBLE);
                confirmLl.setVisibility(View.GONE);
                break;
            //点击购买确认勾选框
            case R.id.ll_buy_check:
                // Toggles the agreement tick and makes the pay button enabled and red, or disabled
                // and grey, to match.
                if (clickNum == 0) {
                    clickNum = 1;
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                    buyConfim.setClickable(true);
                    buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                    buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.fade_btn_red));

                } else {
                    clickNum = 0;
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                }
                break;
            //点击风险提示函
            case R.id.tv_fenxiang:
                // The current time is appended as a query parameter so each opening requests a
                // fresh URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            //点击购买人承诺书
            case R.id.tv_chengnuo:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            //点击确认支付
            case R.id.buy_confim:
                // Payment requires a login model whose pay status is "1"; otherwise the user is
                // sent to set a pay password.
                if (MyApplication.getInstance().getLoginModel() != null &&
                        "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    if (isRecharge == 1) {//需要充值
                        PrefsUtils.INSTANCE.put("recharge", 2L);
                        intent.setClass(this, RechargeActivity.class).putExtra("balance", balance);
                        startActivity(intent);
                    } else {
                        // If the stored "2hour" timestamp is set and less than 2 × 60 × 60 × 1000
                        // = 7,200,000 ms old, the purchase is sent with an empty password.
                        // Otherwise the password panel opens.
                        if (PrefsUtils.INSTANCE.get("2hour", 0L) > 0
                                && System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L) < 2 * 60 * 60 * 1000) {
                            ((ConfimBuyPresenter) mPresenter).sendRequest(mCode, mPrice, showTime, "");
                        } else {
                            confirmLl.setVisibility(View.GONE);
                            payLl.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    ToastUtils.showShort(this, "请先设置支付密码");
                    intent.setClass(this, SetPayPasswordActivity.class);
                    startActivity(intent);
                }
                break;
            //点击隐藏密码输入键盘
            case R.id.pay_backimg:
                confirmLl.setVisibility(View.VISIBLE);
                payLl.setVisibility(View.GONE);
                prebuyLl.setVisibility(View.GONE);
                break;
            //点击忘记密码
            case R.id.forget_password:
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
            //点击关闭预购界面
            case R.id.prebuy_close:
                ActivityManager.removeActivity(this);
                break;
            //点击减少按钮
            case R.id.time_reduce:
                // An empty field is first set to "1". Otherwise the value is one less than
                // `showTime`, for example "3" becomes 2.
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mBuyTimeNum = 1;
                    showTime = "1";
                    time.setText(showTime);
                } else
                    mBuyTimeNum = Integer.parseInt(showTime) - 1;
                // The count never goes below 1. Going down from 1 gives 0, so the field stays at
                // "1" and the minus button is disabled until plus is pressed.
                if (mBuyTimeNum >= 1) {
                    time.setText(String.valueOf(mBuyTimeNum));
                } else {
                    time.setText("1");
                    timeReduce.setClickable(false);
                }
                time.setSelection(time.getText().length());
                break;
            //点击增多按钮
            case R.id.time_add:
                if (StringUtils.isEmpty(time.getText().toString())) {
                    mBuyTimeNum = 1;
                    showTime = "1";
                    time.setText("1");
                } else
                    mBuyTimeNum = Integer.parseInt(showTime) + 1;
                time.setText(String.valueOf(mBuyTimeNum));
                timeReduce.setClickable(true);
                time.setSelection(time.getText().length());
                break;
            //点击可购买天数区域
            case R.id.ll_canbuynum:
                // "- -" is treated as the no-limit-yet placeholder and is not copied into the day
                // field.
                if (!"- -".equals(tvNum.getText().toString())) {
                    //设置购买天数
                    time.setText(tvNum.getText().toString());
                    time.setSelection(time.getText().length());
                }
                break;
            //点击预购确认
            case R.id.prebuy_confim:
                // Only valid input leads to the balance query; the query's `onFinish` is what
                // moves the sheet to the summary panel.
                if (checkData()) {
                    queryPruse();
                }
                break;
            //点击容器空白处
            case R.id.container_more:
                ActivityManager.removeActivity(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void showPwdView() {
        // Called from the presenter side; it shows only the password panel.
        confirmLl.setVisibility(View.GONE);
        payLl.setVisibility(View.VISIBLE);
        prebuyLl.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handler so it no longer refers to this destroyed activity.
        handler = null;
    }

    /**
     * 减法运算
     *
     * @param num1 oprand1
     * @param num2 oprand2
     * @return 差（保留两位小数四舍五入）
     */
    public float getSubtract(String num1, String num2) {
        // An empty operand gives 0 without doing the subtraction.
        if (StringUtils.isEmpty(num1) || StringUtils.isEmpty(num2))
            return 0;
        BigDecimal product = new BigDecimal(num1);
        BigDecimal quotient = new BigDecimal(num2);
        BigDecimal remainder = product.subtract(quotient);
        // The result is rounded half up to two decimals before converting to float. For example,
        // "50.155" minus "20" gives 30.16.
        return remainder.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
