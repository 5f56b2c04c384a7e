/*
 * Screen for changing a password: it reads the previous password from the launching intent and
 * captures the new one from a grid password widget once entry completes. The next button validates
 * the new one and hands both to the presenter, then closes the screen shortly after.
 */
package com.ixlelin.why.ui.activity.password;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.UpdatePwdPresenter;
import com.ixlelin.why.ui.view.activity.UpdatePwdView;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.passwordview.GridPasswordView;

public class UpdatePwdActivity extends BaseActivity implements UpdatePwdView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password_old)
    GridPasswordView edPasswordOld;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Filled from the "oldpsw" extra and passed to the presenter unchanged, while newPwd is
     * MD5-hashed before sending.
     */
    private String oldPwd="";
    String newPwd="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_updatepwd;
    }

    @Override
    protected void initData() {
        if (getIntent()!=null){
            // getStringExtra returns null when the extra is absent, replacing the empty default.
            oldPwd=getIntent().getStringExtra("oldpsw");
        }
        edPasswordOld.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            //密码回调
            @Override
            public void onTextChanged(String psw) {
            }

            //输入完成回调
            @Override
            public void onInputFinish(String psw) {
                // Set only when the widget reports a finished entry, so newPwd stays empty until
                // then.
                newPwd = psw;
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own presenter.
        return newPresenter();
    }

    protected UpdatePwdPresenter newPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.btn_next:
                if (newPwd != null && !"".equals(newPwd)) {
                    // Any length of six or more passes. The new password is then MD5-hashed and
                    // sent with the old one.
                    if (newPwd.length() >= 6) {
                        ((UpdatePwdPresenter) mPresenter).sendRequest(oldPwd, Md5Utils.MD5(newPwd), "2");
                        // The screen finishes 800 ms later whatever the request's outcome, without
                        // waiting for a presenter callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },800);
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
