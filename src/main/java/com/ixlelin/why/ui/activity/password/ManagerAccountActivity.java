/*
 * Screen whose rows only route taps: onClick switches on the view id and either hands the activity
 * to ActivityManager.removeActivity or starts another screen. It has no presenter and loads
 * nothing in initData.
 */
package com.ixlelin.why.ui.activity.password;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.login.ChangeLoginActivity;
import com.ixlelin.why.ui.activity.login.RegisterActivity;

/**
 * 账号管理界面
 */
public class ManagerAccountActivity extends BaseActivity {
    private String payActivationStatus;
    private String payCertificationStatus;
    private String payPasswordStatus;
    private String payBankcardStatus;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_manager_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter; onClick never touches mPresenter.
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.linear_pwd_one, R.id.linear_pwd_two, R.id.ll_change_phone
            , R.id.ll_modify_pwd,R.id.ll_found_pwd})
    public void onClick(View v) {
        // Assigned only in the two pay-password branches; the other branches build their Intent
        // inline or need none.
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.linear_pwd_one:
                intent = new Intent();
                intent.setClass(this, InputOldPayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_pwd_two:
                intent = new Intent();
                intent.setClass(this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_modify_pwd:
                startActivity(new Intent(this, ChangeLoginActivity.class));
                break;
            case R.id.ll_found_pwd:
                // Passes a string extra keyed isForget with value "1", so the receiving screen
                // must read it as a String, not an int.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("isForget", "1"));
                break;
        }
    }
}
