/*
 * Shows the pay-password recovery screen for the logged-in user. It masks the stored phone number
 * into a prompt and hands the SMS button, next button and code field to PayPwdForgetPresenter
 * through the view getters. It also registers an SMS receiver that fills the code field from the
 * first non-null message. The cast of mPresenter in initData holds only because initPresenter
 * returns createPresenter's instance. onClick here acts only on the back area; the other two ids
 * fall through.
 */
package com.ixlelin.why.ui.activity.password;

import android.content.IntentFilter;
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
import com.ixlelin.why.ui.presenter.activity.PayPwdForgetPresenter;
import com.ixlelin.why.ui.view.activity.PayPwdForgetView;
import com.ixlelin.why.widget.broadcast.SMSBroadcastReceiver;

/**
 * Describe:支付密码忘记界面
 */
public class PayPwdForgetActivity extends BaseActivity implements PayPwdForgetView {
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
    /**
     * Broadcast action delivered when the device receives an SMS.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Created and registered in initBoardCast; it can be unregistered either after the first
     * message or in onDestroy.
     */
    SMSBroadcastReceiver mSMSBroadcastReceiver;
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypwdforget;
    }

    @Override
    protected void initData() {
        // The prompt is masked only for a non-empty number, for example "13812345678" becomes
        // "138****5678" from substring(0,3) plus substring(7); the number needs at least seven
        // characters or substring throws.
        if (!MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel().equals("")) {
            String temPhone = MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
            forgetPayPwdMobileText.setText("请输入" + temPhone.substring(0, 3) + "****" + temPhone.substring(7, temPhone.length()) + "收到的短信校检码。");
        }
        ((PayPwdForgetPresenter) mPresenter).initListener();
        // The receiver is registered after the presenter has set up its listeners on the exposed
        // views.
        initBoardCast();
    }


    // Listen for incoming SMS to fill in the verification code automatically
    private void initBoardCast() {
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Maximum priority puts this receiver ahead of lower-priority ordered receivers for the
        // same action.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // A null message is ignored and the receiver stays registered; the first non-null
                // one fills the field and unregisters, so later SMS do not overwrite the code.
                if (message != null) {
                    forgetPayPwdSmsCode.setText(message);
                    unregisterReceiver(mSMSBroadcastReceiver);
                }
            }
        });
    }

    protected PayPwdForgetPresenter createPresenter() {
        return new PayPwdForgetPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.forget_pay_pwd_btn,R.id.forget_pay_pwd_sms_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Back hands this activity to ActivityManager.removeActivity.
                ActivityManager.removeActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver may already have been unregistered after a message arrived, and
        // unregistering again throws, so the exception is caught and dropped.
        try {
            if (mSMSBroadcastReceiver != null) {
                unregisterReceiver(mSMSBroadcastReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * These getters are the only way the presenter reaches the views.
     */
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
