/*
 * Screen that reads a password from a GridPasswordView: the grid listener fills psw when entry
 * completes, and tapping next checks psw. If the check passes, it sends Md5Utils.MD5(psw) through
 * InputOldPayPwdPresenter. The back row hands the activity to ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.InputOldPayPwdPresenter;
import com.ixlelin.why.ui.view.activity.InputOldPayPwdView;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.passwordview.GridPasswordView;

public class InputOldPayPwdActivity extends BaseActivity implements InputOldPayPwdView {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password_old)
    GridPasswordView edPasswordOld;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Stays null until the grid first reports a finished entry; onClick treats null and "" alike.
     */
    String psw;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_oldpaypwd;
    }

    @Override
    protected void initData() {
        // Installs the listener that writes psw; without it, the next button would always hit the
        // empty branch.
        edPasswordOld.setOnPasswordChangedListener(new InputOldPayPwdActivity$1(this));
    }

    protected InputOldPayPwdPresenter buildPresenter() {
        return new InputOldPayPwdPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.btn_next:
                // Example: psw null or "" shows the empty toast, "12345" fails the length check,
                // and "123456" is sent.
                if (psw != null && !"".equals(psw)) {
                    if (psw.length() >= 6) {
                        // The cast expects mPresenter to be the InputOldPayPwdPresenter that
                        // createPresenter returns.
                        InputOldPayPwdPresenter presenter = (InputOldPayPwdPresenter) mPresenter;
                        presenter.sendRequest(Md5Utils.MD5(psw), "4");
                    } else {
                        ToastUtils.showShort(this, "密码必须是6位");
                    }
                } else {
                    ToastUtils.showShort(this, "密码不能为空");
                }
                break;
        }
    }
}
