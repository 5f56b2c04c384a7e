/*
 * Shows a bottom-docked payment-password dialog in which a custom numeric keyboard feeds a
 * PayEditText. When the entry is complete, the password is verified, and the withdrawal continues
 * with the money and bankId extras from the launching Intent. initData sets up the window, keys,
 * extras and both listeners before any input can arrive. No presenter is used, so createPresenter
 * returns null.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.password.PayPwdForgetActivity;
import com.ixlelin.why.widget.keyboard.Keyboard;
import com.ixlelin.why.widget.keyboard.PayEditText;

import java.text.DecimalFormat;

public class PayPwdConfimActivity extends BaseActivity {
    @Bind(R.id.pay_backimg)
    LinearLayout payBackimg;
    @Bind(R.id.PayEditText_pay)
    PayEditText payEditText;
    @Bind(R.id.Keyboard_pay)
    Keyboard keyboard;
    @Bind(R.id.forget_password)
    TextView forgetPassword;
    @Bind(R.id.pay_ll)
    LinearLayout payLl;
    @Bind(R.id.withdraw_detail)
    TextView withdrawDetail;


    /**
     * Twelve labels indexed by key position. Positions 9 to 11 all read "0", and
     * PayPwdConfimActivity$1 decides by position which of them types, deletes or does nothing.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "0", "0"};
    private String mCharge;
    /**
     * money and bankId are package-private so PayPwdConfimActivity$2$1 can forward them as extras
     * to WithDrawSmsCodeActivity. Each is null when the launching Intent lacks it.
     */
    String money;
    String bankId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypwd_confirm;
    }

    @Override
    protected void initData() {
        initView();
        keyboard.setKeyboardKeys(KEY);
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
            bankId=getIntent().getStringExtra("bankId");
        }
        keyboard.setOnClickKeyboardListener(new PayPwdConfimActivity$1(this));
        payEditText.setOnInputFinishedListener(new PayPwdConfimActivity$2(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.pay_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }

    @OnClick(R.id.forget_password)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                Intent intent = new Intent();
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * @param withdrawNumber
     * @return 千分位格式, 保留两位小数
     */

    public static String formatTosepara(float withdrawNumber) {
        // For example, 1234567.5f becomes "1,234,567.50" and 0.5f becomes "0.50". DecimalFormat
        // rounds half-even by default.
        DecimalFormat df = new DecimalFormat("#,##0.00");
        String userBalanceStr = df.format(withdrawNumber);
        return userBalanceStr;
    }

    public String Number(double a) {
        // "#0" keeps no decimals and no grouping and rounds half-even: 2.5 gives "2", 3.5 gives
        // "4", and 1234.7 gives "1235".
        DecimalFormat df = new DecimalFormat("#0");
        String aa = df.format(a);
        return aa;
    }

    /**
     * 设置弹出框布局属性
     */
    private void initView() {
        Window window = getWindow();
        // Removing the padding, plus MATCH_PARENT width and BOTTOM gravity, makes the window span
        // the full screen width along the bottom edge. The transparent background removes the
        // default window backdrop behind it.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(lp);
    }
}
