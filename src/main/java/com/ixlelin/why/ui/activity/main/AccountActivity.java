/*
 * Asset detail screen that displays three totals handed in by the caller, each followed by the
 * yuan unit. Its only action is going back, and it has no presenter.
 */
package com.ixlelin.why.ui.activity.main;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

/**
 * 资产详情页面
 */

public class AccountActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.tv_total_withdraw)
    TextView tvTotalWithdraw;
    @Bind(R.id.tv_total_recharge)
    TextView tvTotalRecharge;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Extras are shown as given, with no formatting or parsing. For example, totalWorth
            // "12.50" shows "12.50元", and a missing extra shows "null元".
            tvTotalIncome.setText(getIntent().getStringExtra("totalWorth") + "元");
            tvTotalWithdraw.setText(getIntent().getStringExtra("totalWithDraw") + "元");
            tvTotalRecharge.setText(getIntent().getStringExtra("totalRecharge") + "元");
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returning null means this screen has no presenter; all of its data comes from the
        // intent.
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
    }
}
