/*
 * Screen for entering the SMS code of a withdrawal. initData shows the user's phone number,
 * masked, in a prompt. It then passes the intent's money and bankId extras to a
 * WithDrawCodePresenter built with this activity. The send button, the final button and the code
 * field are exposed through the PayPwdForgetView getters, and this class itself handles only the
 * back click.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.WithDrawCodePresenter;
import com.ixlelin.why.ui.view.activity.PayPwdForgetView;

/**
 * 提现短信验证码
 */
public class WithDrawSmsCodeActivity extends BaseActivity implements PayPwdForgetView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.forget_pay_pwd_mobile_text)
    TextView forgetPayPwdMobileText;
    @Bind(R.id.forget_pay_pwd_sms_send)
    Button forgetPayPwdSmsSend;
    @Bind(R.id.forget_pay_pwd_sms_code)
    EditText forgetPayPwdSmsCode;
    @Bind(R.id.forget_pay_pwd_btn)
    Button forgetPayPwdBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_sms_code;
    }

    @Override
    protected void initData() {
        // Reads userTel from the shared login model. A null model, object or phone throws here. An
        // empty phone skips the prompt and leaves the layout's own text.
        if (!MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel().equals("")) {
            String phone = MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
            // Keeps the first three characters and everything from index 7 on; for example
            // 12345678901 becomes 123****8901. A number shorter than 7 characters makes substring
            // throw.
            forgetPayPwdMobileText.setText("请输入" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()) + "收到的短信验证码");
        }
        ((WithDrawCodePresenter) mPresenter).initListener(getIntent().getStringExtra("money"), getIntent().getStringExtra("bankId"));
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept as a separate protected factory, so a subclass can supply another WithDrawCodePresenter
     * while createPresenter stays unchanged.
     */
    protected WithDrawCodePresenter newPresenter() {
        return new WithDrawCodePresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.forget_pay_pwd_sms_send, R.id.forget_pay_pwd_btn})
    public void onClick(View view) {
        // Only the back id has a case. Clicks from the send and final buttons also arrive here but
        // match no case.
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
        }
    }


    @Override
    public Button getSmsBtn() {
        return forgetPayPwdSmsSend;
    }

    @Override
    public Button getNextBtn() {
        return forgetPayPwdBtn;
    }

    @Override
    public EditText getMsgEd() {
        return forgetPayPwdSmsCode;
    }
}
