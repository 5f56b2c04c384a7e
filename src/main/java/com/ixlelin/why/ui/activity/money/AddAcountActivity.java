/*
 * Shows a choice between adding a bank account and adding an Alipay account, and opens the
 * matching entry screen. Clicks from all three bound rows go to onClick, which branches on the
 * view id. The base class supplies the layout and data hooks, and no presenter is created.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

/**
 * 选择添加银行卡或支付宝账户
 */
public class AddAcountActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.add_bank_account)
    LinearLayout addBankAccount;
    @Bind(R.id.add_alipay_account)
    LinearLayout addAlipayAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_acount;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.ll_backimg, R.id.add_bank_account, R.id.add_alipay_account})
    public void onClick(View view) {
        // One Intent is built up front. The back branch never starts it and removes this screen
        // through ActivityManager instead.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.add_bank_account:
                intent.setClass(this, AddBankActivity.class).putExtra("addAcountActivity", true);
                startActivity(intent);
                break;
            case R.id.add_alipay_account:
                // No bankId extra is sent, so AddAliacountActivity's initData leaves mBankId empty
                // and its confirm dialog takes the add path.
                intent.setClass(this, AddAliacountActivity.class).putExtra("addAcountActivity", true);
                startActivity(intent);
                break;
        }
    }
}
