/*
 * Final step of setting a login password, either after registration or after a forgotten password.
 * initData reads the phone, SMS code, country code, source page and forget flag from the launching
 * intent. It then calls LoginPwdPresenter straight away: ForgetRegister when the flag is "1",
 * otherwise userRegister. The presenter reaches the two password fields and the button through the
 * LoginPwdView getters.
 */
package com.ixlelin.why.ui.activity.password;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.LoginPwdPresenter;
import com.ixlelin.why.ui.view.activity.LoginPwdView;

/**
 * Describe:输入登录密码界面
 */
public class SetLoginPwdActivity extends BaseActivity implements LoginPwdView {
    //返回
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ed_password)
    EditText edPassword;
    @Bind(R.id.ed_password_again)
    EditText edPasswordAgain;
    @Bind(R.id.login_btn)
    Button loginBtn;
    /**
     * Filled from intent extras in initData; any extra that is missing stays null.
     */
    private String userPhone;
    private String smsCode;
    private String conturyCode;
    private String fromPager;
    private String isForget;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setloginpwd;
    }

    @Override
    protected void initData() {
        // Without an intent all five values stay null and the else branch below still runs.
        if (getIntent() != null) {
            userPhone = getIntent().getStringExtra("phone");
            smsCode = getIntent().getStringExtra("sms");
            conturyCode = getIntent().getStringExtra("conturyCode");
            fromPager = getIntent().getStringExtra("fromPager");
            isForget = getIntent().getStringExtra("isForget");
        }
        // "1".equals(...) also handles a null flag, which takes the registration path; the country
        // code is passed only on that path.
        if ("1".equals(isForget)) {
            ((LoginPwdPresenter) mPresenter).ForgetRegister(userPhone, smsCode, fromPager);
        } else {
            ((LoginPwdPresenter) mPresenter).userRegister(userPhone, smsCode, conturyCode, fromPager);
        }
    }

    /**
     * Returns the concrete type so the casts of mPresenter in initData succeed.
     */
    protected LoginPwdPresenter createPresenter() {
        return new LoginPwdPresenter(this);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        // Back hands this activity to ActivityManager.removeActivity.
        ActivityManager.removeActivity(this);
    }

    /**
     * The getters give the presenter the fields it reads and the button it works with.
     */
    @Override
    public EditText getFistET() {
        return edPassword;
    }

    @Override
    public EditText getAgainET() {
        return edPasswordAgain;
    }

    @Override
    public Button getLoginBtn() {
        return loginBtn;
    }
}
