/*
 * Runs a login screen with two modes, account/password and SMS quick login, chosen by a radio
 * group that shows one panel and hides the other. On start, on every mode switch and on every new
 * intent, the screen calls LoginPresenter.userLogin with the source page, the dialing code and the
 * mode number. The presenter then reaches the input fields and buttons through the LoginView
 * getters. The back image and the back key share one exit path, driven by the isOther extra.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.presenter.activity.LoginPresenter;
import com.ixlelin.why.ui.view.activity.LoginView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.StringUtils;

/**
 * Fields are filled by the ViewBinder during binding and stay null until then, so nothing may read
 * them earlier.
 */
public class LoginActivity extends BaseActivity implements LoginView  {

   @Bind(R.id.ll_backimg)
    LinearLayout backImg;

    @Bind(R.id.regster_btn)
    LinearLayout regsterBtn;

    @Bind(R.id.group)
    RadioGroup group;

    @Bind(R.id.zh_login)
    LinearLayout zhLogin;

    @Bind(R.id.ed_phone)
    EditText edPhone;

    @Bind(R.id.ed_password)
    EditText edPassword;

    @Bind(R.id.zh_login_sms_validate)
    EditText zhLoginSmsValidate;

    @Bind(R.id.zh_login_send_messagebtn)
    TextView zhLoginSendMessagebtn;

    @Bind(R.id.zh_login_sms)
    LinearLayout zhLoginSms;

    @Bind(R.id.fast_login)
    LinearLayout fastLogin;


    @Bind(R.id.login_phone_code)
    TextView loginPhoneCode;

    @Bind(R.id.ed_phone2)
    EditText edPhone2;

    @Bind(R.id.fast_login_sms_validate)
    EditText fastLoginSmsValidate;

    @Bind(R.id.fast_login_send_messagebtn)
    TextView fastLoginSendMessagebtn;

    @Bind(R.id.login_btn)
    Button loginBtn;

    @Bind(R.id.forget_btn)
    TextView forgetBtn;

    /**
     * Dialing code handed to the presenter and shown on the country label. It is replaced only by
     * a non-empty "code" extra in onNewIntent.
     */
    String phoneCode = "86";

    /**
     * Read from the launching intent and passed on to the presenter and to RegisterActivity. It is
     * null when the extra is absent.
     */
    String fromPager ;

    /**
     * When this equals "1", leaving the screen opens MainActivity instead of only removing this
     * activity.
     */
    private String isOther ;



    /**
     * Delegates to createLoginPresenter, so a subclass can override that method. mPresenter is
     * cast to LoginPresenter throughout, so any override must still return one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter() ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * The checked-change listener is installed before the first radio is checked. userLogin is
     * then called with mode 1, matching the account panel that is selected.
     */
    @Override
    protected void initData() {
        if (getIntent() != null) {
            fromPager = getIntent().getStringExtra("fromPager");
            isOther = getIntent().getStringExtra("isOther");
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the checked position by index rather than by checkedId. Children up to the
                // checked one must be RadioButtons, in the order account then quick login, or the
                // cast throws.
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        // Index 0 shows the account panel and passes mode 1; index 1 shows the
                        // quick login panel and passes mode 2. Any other index changes nothing.
                        if (i == 0) {
                            zhLogin.setVisibility(View.VISIBLE);
                            fastLogin.setVisibility(View.GONE);
                            ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,1);
                        } else if (i == 1) {
                            zhLogin.setVisibility(View.GONE);
                            fastLogin.setVisibility(View.VISIBLE);
                            ((LoginPresenter) mPresenter).userLogin(fromPager,phoneCode,2);
                        }
                        break;
                    }
                }
            }
        });

        ((RadioButton) group.getChildAt(0)).setChecked(true);

        ((LoginPresenter) mPresenter).userLogin(fromPager, phoneCode,1);
    }

    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * One handler for all bound clicks, told apart by view id, with a fresh Intent built on each
     * call.
     */
    @OnClick({R.id.ll_backimg, R.id.regster_btn,R.id.select_country_relative,R.id.forget_btn,R.id.login_btn})
    public void onClick(View view){
        Intent myIntent = new Intent();
        switch (view.getId()){
            case R.id.ll_backimg:
                // MainActivity is started with isShowed "1" first, and this activity finishes 800
                // ms later on the UI thread.
                if("1".equals(isOther)){
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },800) ;
                    myIntent.putExtra("isShowed","1");
                    myIntent.setClass(this,MainActivity.class);
                    startActivity(myIntent);

                }else{
                    ActivityManager.removeActivity(this);
                }
                break;

            case R.id.regster_btn:
                myIntent.putExtra("fromPager", fromPager);
                myIntent.setClass(this, RegisterActivity.class);
                startActivity(myIntent);
                break;

            // The "isLogin" flag of "1" tells CountryActivity it was opened from this screen.
            case R.id.select_country_relative:
                myIntent.putExtra("isLogin", "1");
                myIntent.setClass(this, CountryActivity.class);
                startActivity(myIntent);
                break;

            // RegisterActivity is reused for password reset and is told so by the "isForget"
            // extra.
            case R.id.forget_btn:
                myIntent.putExtra("fromPager", fromPager);
                myIntent.putExtra("isForget", "1");
                myIntent.setClass(this, RegisterActivity.class);
                startActivity(myIntent);
                break;

        }

    }

    /**
     * Keeps the previous phoneCode when the "code" extra is missing or empty. The label becomes
     * the "chageCity" name plus the code; for example, a name of X with code "44" shows "X +44".
     * The current mode is rebuilt from which panel is visible: 1 if the account panel shows, 2
     * otherwise.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String Name = intent.getStringExtra("chageCity");
        if(!StringUtils.isEmpty(intent.getStringExtra("code"))){
            phoneCode = intent.getStringExtra("code");
        }
        loginPhoneCode.setText(Name + " +" + phoneCode);
        ((LoginPresenter) mPresenter).userLogin(fromPager, phoneCode, zhLogin.getVisibility() == View.VISIBLE ? 1 : 2);
    }

    /**
     * Back key presses take the same path as the back image. Returning true consumes the event, so
     * the default back handling does not run; all other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if("1".equals(isOther)){
                    Intent intent = new Intent();
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },800) ;
                    intent.putExtra("isShowed","1");
                    intent.setClass(this,MainActivity.class);
                    startActivity(intent);

                }else{
                    ActivityManager.removeActivity(this);
                }

                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These getters hand the presenter the bound views. They return null before binding and after
     * unbind.
     */
    @Override
    public Button getLoginBtn() {
        return loginBtn;
    }

    @Override
    public EditText getUserTelEd() {
        return edPhone;
    }

    @Override
    public EditText getUserPwdEd() {
        return edPassword;
    }

    /**
     * The SMS row inside the account panel is exposed as the code container, separate from the
     * quick login fields returned further down.
     */
    @Override
    public LinearLayout getCodeLinear() {
        return zhLoginSms;
    }

    @Override
    public EditText getCodeEd() {
        return zhLoginSmsValidate;
    }

    @Override
    public TextView getCodeBt() {
        return zhLoginSendMessagebtn;
    }

    @Override
    public EditText getUserTelEd2() {
        return edPhone2;
    }

    @Override
    public EditText getFastLoginSmsValidate() {
        return fastLoginSmsValidate;
    }

    @Override
    public TextView getFastLoginSendMessagebtn() {
        return fastLoginSendMessagebtn;
    }


}
