/*
 * Lets the user stored in the application's login model change or first set a login password with
 * an SMS code. initData reads the phone, country code and password flag to choose the title and
 * show a masked number. The send button requests a code, and ChangeLoginActivity$1 then starts a
 * 60-second TimeCount that locks that button. The confirm button validates the input, hashes the
 * password with MD5 and submits it; ChangeLoginActivity$2 reports the result and closes the page.
 * onDestroy cancels any running countdown.
 */
package com.ixlelin.why.ui.activity.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

public class ChangeLoginActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.phone)
    TextView phone;
    @Bind(R.id.edit_yan)
    EditText editYan;
    @Bind(R.id.send_messagebtn)
    TextView sendMessagebtn;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.btn_sure)
    Button btnSure;

    /**
     * checkLoginData fills code and pwd and changeOrSetLoginPwd reads them, so validation must run
     * before submission.
     */
    private String code, pwd;
    private String userTel;
    private String mobileCountryCode;
    /**
     * Package-visible so ChangeLoginActivity$1 can replace and start it; it stays null until a
     * code has been sent successfully.
     */
    TimeCount time;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_loginpwd;
    }

    @Override
    protected void initData() {
        // Without a login model or its OBJECT nothing is read, and the title and phone labels keep
        // their layout text.
        if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null) {
            userTel = MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();
            mobileCountryCode = MyApplication.getInstance().getLoginModel().getOBJECT().getMobileCountryCode();
            // A flag of "0" means a password already exists, so the page is titled for changing it
            // rather than setting it.
            if ("0".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag())) {
                title.setText("修改登录密码");
            } else {
                title.setText("设置登录密码");
            }
            if (!StringUtils.isEmpty(userTel)) {
                try {
                    // Keeps the first 3 characters and everything from index 7 on, with four stars
                    // between, so an 11-digit number shows its first 3 and last 4 digits. A number
                    // shorter than 7 characters throws in substring; the catch swallows this and
                    // the label keeps its layout text.
                    phone.setText(userTel.substring(0, 3) + "****" + userTel.substring(7, userTel.length()));
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish calls from touching the button after the
        // activity is destroyed.
        if (time != null) {
            time.cancel();
        }
    }

    @OnClick({R.id.ll_backimg, R.id.btn_sure, R.id.send_messagebtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                //返回按钮
                ActivityManager.removeActivity(ChangeLoginActivity.this);
                break;
            case R.id.send_messagebtn:
                if (!StringUtils.isEmpty(userTel)) {
                    editYan.setFocusable(true);
                    editYan.requestFocus();
                    // Use type "1" goes with the stored phone and country code; the countdown
                    // starts only after the server answers with status "0".
                    sendMSG("1",mobileCountryCode);
                } else {
                    ToastUtils.showShort(this, "手机号码不能为空");
                }
                break;
            case R.id.btn_sure:
                //确定按钮
                if (checkLoginData()) {
                    changeOrSetLoginPwd();
                }
                break;
        }
    }

    /**
     * Trims and stores both inputs, then checks them in a fixed order and toasts at the first
     * failure: phone present, code present, password present, code at least 6, password 6 to 16.
     * For example, code "12345" fails with 验证码为6位 even if the password is fine, a 17-character
     * password fails the last check, and a code longer than 6 passes.
     */
    private boolean checkLoginData() {
        code = editYan.getText().toString().trim();
        pwd = editPwd.getText().toString().trim();

        if (StringUtils.isEmpty(userTel)) {
            ToastUtils.showShort(this, "手机号码不能为空");
            return false;
        } else if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort(this, "验证码不能为空");
            return false;
        } else if (StringUtils.isEmpty(pwd)) {
            ToastUtils.showShort(this, "密码不能为空");
            return false;
        } else if (code.length() < 6) {
            ToastUtils.showShort(this, "验证码为6位");
            return false;
        } else if (pwd.length() < 6) {
            ToastUtils.showShort(this, "密码最少6位");
            return false;
        } else if (pwd.length() > 16) {
            ToastUtils.showShort(this, "密码不能超过16位");
            return false;
        }
        return true;
    }


    /**
     * 发送验证码
     */
    private void sendMSG(String useType, String mobileCountryCode) {
        // Sends the use type, phone, application uuid and country code, with ChangeLoginActivity$1
        // as the callback.
        addSubscription(RequestNormalService.normalApi.getMsg(useType, userTel, MyApplication.getInstance().getUuid(), mobileCountryCode),
                new ChangeLoginActivity$1(this));
    }


    /**
     * 忘记密码/设置登录密码
     */
    public void changeOrSetLoginPwd() {
        //密码md5加密
        String md5Pwd = Md5Utils.MD5(pwd);
        // Only the MD5 hash of the password is sent, together with the phone, SMS code and
        // application uuid; ChangeLoginActivity$2 handles the reply and updates the password flag.
        addSubscription(RequestNormalService.normalApi.forgetPwd(userTel, md5Pwd, code, MyApplication.getInstance().getUuid()),
                new ChangeLoginActivity$2(this));
    }


    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * ChangeLoginActivity$1 constructs this with 60000 and 1000, which gives one tick a second
         * for a minute.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the label and makes the button clickable again so a new code can be
            // requested.
            sendMessagebtn.setText("获取验证码");
            sendMessagebtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            sendMessagebtn.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows 42秒; each tick also
            // keeps the button unclickable.
            sendMessagebtn.setText(millisUntilFinished / 1000 + "秒");
            sendMessagebtn.setTextColor(getResources().getColor(R.color.deep_text));
        }
    }
}
