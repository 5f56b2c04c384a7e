/*
 * Collects a pay password twice in two grids and submits its MD5 hash through SetPwdPresenter.
 * Each grid stores its value only in the finish callback, and the set button checks that both
 * values are non-empty and equal. The smsCode extra decides which request is sent: an empty code
 * calls sendRequest with "1" and fromPager, and a present one calls sendForgetPwdRequest with "3"
 * and the code. An empty or mismatched entry shows a toast and sends nothing.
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
import com.ixlelin.why.ui.presenter.activity.SetPwdPresenter;
import com.ixlelin.why.ui.view.activity.SetPwdView;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.passwordview.GridPasswordView;

/**
 * Describe:设置支付密码界面
 */
public class SetPayPasswordActivity extends BaseActivity implements SetPwdView {

    @Bind(R.id.set_pay_pwed)
    GridPasswordView setPayPwed;
    @Bind(R.id.confirm_pay_pwed)
    GridPasswordView confirmPayPwed;
    //返回
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.pay_pwd_set_btn)
    Button payPwdSetBtn;
    /**
     * Starts as "" but initData replaces it with the intent extra, which is null when the extra is
     * absent.
     */
    private String fromPager = "";
    //短信验证码
    private String smsCode = "";
    //密码
    String firstPayPwd = "";
    /**
     * Both values stay "" until the matching grid finishes; edits made after that do not change
     * them, because onTextChanged is empty.
     */
    String comfirmPayPwd = "";

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // The presence of the smsCode extra later chooses the forgot-password request over the
            // first-time one.
            smsCode = getIntent().getStringExtra("smsCode");
            fromPager = getIntent().getStringExtra("fromPager");
        }
        setPayPwed.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Only the finish callback stores the entry, so a partly filled grid still counts
                // as empty at submit.
                firstPayPwd = psw;
            }
        });
        confirmPayPwed.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                comfirmPayPwd = psw;
            }
        });
    }

    protected SetPwdPresenter createPresenter() {
        return new SetPwdPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.pay_pwd_set_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.pay_pwd_set_btn:
                // For example, "123456" in both grids passes both checks and only its MD5 hash is
                // sent, while "123456" and "123457" reach the mismatch toast.
                if (!firstPayPwd.equals("") && !comfirmPayPwd.equals("")) {
                    if (firstPayPwd.equals(comfirmPayPwd)) {
                        // An empty SMS code means a first-time setup tagged "1" with the source
                        // page; otherwise this is a reset tagged "3" with the code.
                        if (StringUtils.isEmpty(smsCode)) {
                            ((SetPwdPresenter) mPresenter).sendRequest(Md5Utils.MD5(firstPayPwd), "1", fromPager);
                        } else {
                            ((SetPwdPresenter) mPresenter).sendForgetPwdRequest(Md5Utils.MD5(firstPayPwd), "3", smsCode);
                        }
                    } else {
                        // The stored values are kept, so the user re-enters and the button checks
                        // again.
                        ToastUtils.showShort(this, "两次输入密码不一致,请重新输入!");
                    }
                } else {
                    ToastUtils.showShort(this, "请输入支付密码");
                }
                break;
            default:
                break;
        }
    }

}
