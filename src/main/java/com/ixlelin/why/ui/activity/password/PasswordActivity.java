/*
 * Screen that offers two routes: onClick switches on the view id and starts InputOldPayPwdActivity
 * or PayPwdForgetActivity, or, for the back row, hands this activity to
 * ActivityManager.removeActivity. It has no presenter, and initData does nothing.
 */
package com.ixlelin.why.ui.activity.password;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;

/**
 * 密码设置界面
 */
public class PasswordActivity extends BaseActivity {

    /**
     * These fields are set in the binder's bind and nulled in unbind, so they are null outside
     * that span.
     */
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.linear_pwd_one)
    RelativeLayout linearPwdOne;
    @Bind(R.id.linear_pwd_two)
    RelativeLayout linearPwdTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; onClick needs none.
        return null;
    }

    @OnClick({R.id.ll_backimg, R.id.linear_pwd_one, R.id.linear_pwd_two})
    public void onClick(View v) {
        // One Intent serves both launch branches; setClass picks the target screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(PasswordActivity.this);
                break;
            case R.id.linear_pwd_one:
                intent.setClass(PasswordActivity.this, InputOldPayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_pwd_two:
                intent.setClass(PasswordActivity.this, PayPwdForgetActivity.class);
                startActivity(intent);
                break;
        }
    }
}
