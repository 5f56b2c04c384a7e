/*
 * Shows a bottom-anchored sell confirmation sheet: initData reads the item name, code, unit price
 * and day count from the launching Intent, computes the fee and net amount, and fills the summary
 * views. The seller must tick the agreement row before the confirm button becomes clickable.
 * Confirming then either sends the sell request straight away when a saved timestamp is under two
 * hours old, or swaps the confirmation panel for the password panel, where a finished password
 * entry on the custom keyboard sends its MD5 hash through the presenter. The confirmLl and payLl
 * panels are toggled so one shows at a time, and back handling depends on which is showing.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.why.ui.view.activity.ConfimBuyView;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

public class ConfimSellActivity extends BaseActivity implements ConfimBuyView{
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.buy_check)
    ImageView buyCheck;
    @Bind(R.id.total_price)
    TextView totalPrice;
    @Bind(R.id.buy_confim)
    TextView buyConfim;
    @Bind(R.id.confirm_ll)
    LinearLayout confirmLl;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    private String mTotalPrice;
    @Bind(R.id.charge)
    TextView charge;
    String mPrice;
    String mTime;
    String mCode;
    private String mName;
    /**
     * Twelve keyboard labels in key order; indexes 9 and 11 also carry "0", but the key listener
     * ignores index 9 and treats 11 as delete, so only index 10 types a zero.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    boolean isRefrsh;
    /**
     * 0 while the agreement row is unticked and 1 once ticked; it mirrors whether buyConfim is
     * clickable.
     */
    private int clickNum = 0;
    /**
     * Fee rate from the logged-in user's profile; it stays 0 when that profile value is null or
     * empty, and a 0.003 rate is used for the fee instead.
     */
    private float mRate = 0;

    /**
     * "1" means the sheet opens straight on the password panel and back actions close the activity
     * instead of returning to confirmation; it is reassigned from the Intent, so it can become
     * null.
     */
    private String isDetailSell = "0";

    @Override
    protected BasePresenter createPresenter() {
        return createConfimBuyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confim_sell;
    }

    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        // Confirm starts disabled and greyed until the agreement row is ticked.
        buyConfim.setClickable(false);
        buyConfim.setTextColor(getResources().getColor(R.color.white));
        buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mCode = getIntent().getStringExtra("code");
            mPrice = getIntent().getStringExtra("price");
            mTime = getIntent().getStringExtra("time");
            // A missing extra leaves this null; the checks below compare with "1" through equals,
            // so null simply means the normal flow.
            isDetailSell = getIntent().getStringExtra("isDetail");
            isRefrsh = getIntent().getBooleanExtra("isRefrsh", false);
        }
        if (isDetailSell != null && "1".equals(isDetailSell)) {
            confirmLl.setVisibility(View.GONE);
            payLl.setVisibility(View.VISIBLE);
            // This listener closes the whole activity and replaces any earlier listener on the
            // same view, so in this mode the password panel's back arrow exits rather than
            // returning to confirmation.
            payBackimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.main.ConfimSellActivity");
                    finish();
                }
            });
        }
        // The summary is filled only when a name was passed; mPrice and mTime must then parse as
        // floats, or Float.parseFloat throws.
        if (!StringUtils.isEmpty(mName)) {
            float charges;
            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                // Fee is price × days × rate with a floor of 0.01, e.g. price 10 for 3 days at
                // rate 0.003 gives 0.09; a rate of zero or below means no fee.
                if (mRate > 0) {
                    if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate <= 0.01f) {
                        charges = 0.01f;
                    } else {
                        charges = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * mRate;
                    }
                } else if (mRate == 0) {
                    charges = 0;
                } else {
                    charges = 0;
                }
            } else {
                // With no user rate, 0.003 applies: price 1 for 1 day gives 0.003, raised to the
                // 0.01 floor, so the total shown is 0.99.
                if (Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f <= 0.01f) {
                    charges = 0.01f;
                } else {
                    charges = Float.parseFloat(mPrice) * Float.parseFloat(mTime) * 0.003f;
                }
            }
            // Net amount is gross minus fee, e.g. 10 × 3 − 0.09 = 29.91, shown as "29.91".
            mTotalPrice = formatTosepara(Float.parseFloat(mPrice) * Float.parseFloat(mTime) - charges);
            name.setText(mName + " (" + mCode + ")");
            price.setText(mPrice + getString(R.string.house_per_day));
            time.setText(mTime + getString(R.string.house_day));
            totalPrice.setText(mTotalPrice + "元");
            // The fee note is shown only when a fee was charged; otherwise it is cleared.
            if (charges > 0) {
                charge.setText("(含交易手续费" + formatTosepara(charges) + "元" + ")");
            } else {
                charge.setText("");
            }

        }

        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 is a blank key and does nothing, position 11 deletes the last digit,
                // and every other position appends its label.
                if (position != 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // Price and days are rechecked as positive, and the request goes out only for a
                // logged-in user, carrying the MD5 hash of the entered password.
                if (checkData()) {
                    if (MyApplication.getInstance().isLogin()) {
                        ((ConfimBuyPresenter) mPresenter).sellRequest(mCode, mPrice, mTime, Md5Utils.MD5(psw), isRefrsh);
                    }
                }
            }
        });
    }

    private void initView() {
        //窗口铺满宽度并置于底部
        Window window = this.getWindow();
        // Clearing decor padding lets content reach the edges; with full width, wrap height and
        // bottom gravity the activity sits as a sheet at the bottom, and the transparent
        // background keeps the area above see-through.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setAttributes(wl);
    }

    protected ConfimBuyPresenter createConfimBuyPresenter() {
        return new ConfimBuyPresenter(this);
    }

    @OnClick({R.id.buy_confim, R.id.forget_password, R.id.close, R.id.ll_buy_check, R.id.tv_fenxiang, R.id.tv_chengnuo, R.id.ll_backimg})
    public void onClick(View view) {
        // One Intent is built up front and used only by the document and forgot-password cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
            case R.id.close:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_buy_check:
                // First tap ticks the agreement and enables confirm with the pressed style; the
                // next tap reverts to the greyed, disabled state.
                if (clickNum == 0) {
                    clickNum = 1;//设置点击之后的编号
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_click));
                    buyConfim.setClickable(true);
                    buyConfim.setTextColor(getResources().getColor(R.color.realwhite));
                    buyConfim.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_press_background));
                } else {
                    clickNum = 0;
                    buyConfim.setClickable(false);
                    buyConfim.setTextColor(getResources().getColor(R.color.white));
                    buyConfim.setBackgroundColor(getResources().getColor(R.color.noclick));
                    buyCheck.setBackgroundDrawable(getResources().getDrawable(R.mipmap.buy_noclick));
                }
                break;
            case R.id.tv_fenxiang:
                // Appending the current time makes each request URL distinct, which avoids reusing
                // a cached copy of the page.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/risk_prompt.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "风险提示函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_chengnuo:
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/buyer_promise.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "承诺函");
                intent.putExtra("logo", R.mipmap.share_trade);
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.buy_confim:
                // A pay status of "1" on the login profile means a payment password is set;
                // otherwise the user is sent to set one.
                if (MyApplication.getInstance().getLoginModel() != null &&
                        "1".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats())) {
                    // The "2hour" preference holds a millisecond timestamp; when set and less than
                    // 7,200,000 ms (two hours) old, the sale is sent with an empty password
                    // instead of asking for one.
                    if (PrefsUtils.INSTANCE.get("2hour", 0L) > 0 && (System.currentTimeMillis() - PrefsUtils.INSTANCE.get("2hour", 0L)) < (2 * 60 * 60 * 1000)) {
                        ((ConfimBuyPresenter) mPresenter).sellRequest(mCode, mPrice, mTime, "", isRefrsh);
                    } else {
                        confirmLl.setVisibility(View.GONE);
                        payLl.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showShort(this, "请先设置支付密码");
                    Intent intent1 = new Intent(this, SetPayPasswordActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.forget_password:
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when price and days both parse to values above zero, toasting a message
     * for the first one that fails; unparseable text throws NumberFormatException.
     */
    final boolean checkData() {
        boolean result = false;
        if (Float.parseFloat(mPrice) <= 0) {
            ToastUtils.showShort(this, getString(R.string.price_no_zero));
        } else if (Float.parseFloat(mTime) <= 0) {
            ToastUtils.showShort(this, getString(R.string.num_no_zero));
        } else result = true;
        return result;
    }

    /**
     * 对金钱格式化
     */
    public static String formatTosepara(float data) {
        // Two fixed decimals with grouping, e.g. 1234.5f becomes "1,234.50"; separators follow the
        // default locale.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String d = df.format(data);
        return d;
    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true: from confirmation it closes, and from the password
        // panel it closes in detail mode or else returns to confirmation; with neither panel shown
        // nothing happens.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (confirmLl.isShown()) {
                ActivityManager.removeActivity(this);
            } else if (payLl.isShown()) {
                if (isDetailSell != null && "1".equals(isDetailSell)) {
                    ActivityManager.removeActivity(this);
                } else {
                    confirmLl.setVisibility(View.VISIBLE);
                    payLl.setVisibility(View.GONE);
                }
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        // The binder attaches this handler to pay_backimg, returning from password entry to the
        // confirmation panel.
        confirmLl.setVisibility(View.VISIBLE);
        payLl.setVisibility(View.GONE);
    }

    @Override
    public void showPwdView() {
        // Called through the ConfimBuyView interface to switch to password entry.
        confirmLl.setVisibility(View.GONE);
        payLl.setVisibility(View.VISIBLE);
    }
}
