/*
 * Screen used both for registering and for resetting a forgotten password, with the mode chosen by
 * the isForget extra. The bound input views are handed to RegisterPresenter through the
 * RegisterView getters. Each time the screen resumes, the presenter receives the mode, the dialing
 * code and the source page. Tapping the country row opens CountryActivity, and a code that later
 * arrives through onNewIntent replaces the one shown before the phone number. The agreement link
 * opens a web page.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.presenter.activity.RegisterPresenter;
import com.ixlelin.why.ui.view.activity.RegisterView;
import com.ixlelin.why.utils.StringUtils;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements RegisterView {

    @Bind(R.id.ll_backimg)
    LinearLayout backImg;
    @Bind(R.id.regist_phonecode)
    TextView registPhonecode;
    @Bind(R.id.regist_edit_phone)
    EditText registEditPhone;
    @Bind(R.id.regist_username_lin)
    LinearLayout registUsernameLin;
    @Bind(R.id.edit_yan)
    EditText editYan;
    @Bind(R.id.edit_pwd)
    EditText editPwd;
    @Bind(R.id.send_messagebtn)
    TextView sendMessagebtn;
    @Bind(R.id.regist_sms_lin)
    LinearLayout registSmsLin;
    @Bind(R.id.regist_data_rel)
    LinearLayout registDataRel;
    @Bind(R.id.regster_btn)
    Button regsterBtn;
    @Bind(R.id.regist_agreement_text)
    TextView registAgreementText;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.regsit_argment_rel)
    RelativeLayout regsitArgmentRel;

    //电话区号
    private String phoneCode = "86";

    /**
     * Replaced by the intent extra in initData, so it can become null when the extra is absent.
     * Only the exact string "1" selects forgot-password mode; null or any other value means
     * registration.
     */
    private String isForget = "";

    //来自于哪个页面
    private String fromPager;

    @Override
    protected BasePresenter getPresenter() {
        // Each call builds a new presenter bound to this activity as its RegisterView.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            fromPager = getIntent().getStringExtra("fromPager");
            isForget = getIntent().getStringExtra("isForget");
        }
        if ("1".equals(isForget)) {
            title.setText("忘记密码");
            // In forgot-password mode the whole agreement row is hidden, so its link cannot be
            // tapped.
            regsitArgmentRel.setVisibility(View.GONE);
        } else {
            title.setText("注册");
        }
    }

    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.ll_backimg, R.id.select_country_relative, R.id.regist_agreement_text})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                // Back only asks ActivityManager to remove this activity; the intent built above
                // is not used in this branch.
                ActivityManager.removeActivity(this);
                break;
            case R.id.select_country_relative:
                intent.setClass(RegisterActivity.this, CountryActivity.class);
                startActivity(intent);
                break;
            case R.id.regist_agreement_text:
                // The current time in milliseconds makes each request URL distinct, so a copy
                // cached under an earlier URL is not reused.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html + "farmfang_rule/userprotocol.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "用户协议");
                intent.putExtra("logo", R.mipmap.share_userprotocol);
                intent.setClass(RegisterActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((RegisterPresenter) mPresenter).initListener(isForget, phoneCode, fromPager);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String phone = intent.getStringExtra("chageCity");
        // An empty or missing code keeps the previous phoneCode, which starts at 86.
        if (!StringUtils.isEmpty(intent.getStringExtra("code"))) {
            phoneCode = intent.getStringExtra("code");
        }
        // For example, chageCity "China" with code "86" shows "China +86". A missing chageCity is
        // concatenated as "null".
        registPhonecode.setText(phone + " +" + phoneCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public TextView getSendMsgTextView() {
        return sendMessagebtn;
    }

    @Override
    public EditText getPhoneEdit() {
        return registEditPhone;
    }

    @Override
    public EditText getReturnMsgEdit() {
        return editYan;
    }

    @Override
    public Button getNextBtn() {
        return regsterBtn;
    }

    @Override
    public EditText getReturnPwdEdit() {
        return editPwd;
    }

}
