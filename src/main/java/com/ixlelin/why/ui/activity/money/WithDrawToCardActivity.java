/*
 * Runs the screen for withdrawing a balance to a bank account. Each time the screen resumes,
 * sendRequest fetches the withdrawable amount and the bound card from the server. It stores them
 * in the shared fields bankCard, bankId and withDrawMoney and fills the views. The click handler
 * later reads those fields to check the entered amount and choose the next screen. A text watcher
 * updates the fee label as the user types, and a status "3" reply starts either an automatic
 * re-login or the login screen.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.MoneyManagerModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

import java.text.DecimalFormat;

/**
 * Description:提现
 */
public class WithDrawToCardActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.container_more)
    LinearLayout containerMore;
    @Bind(R.id.img_add)
    ImageView imgAdd;
    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.linear_add_account)
    LinearLayout linearAddAccount;
    @Bind(R.id.recharge_money)
    EditText rechargeMoney;
    @Bind(R.id.tv_all)
    TextView tvAll;
    @Bind(R.id.available_money)
    TextView availableMoney;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.fee_money)
    TextView feeMoney;

    /**
     * Set only in the success branch of sendRequest, so this stays null until the first usable
     * response arrives.
     */
    String bankCard;
    String bankId;

    /**
     * Withdrawable balance exactly as the server sent it, kept as text; both the full-amount
     * shortcut and the upper-limit check read it.
     */
    String withDrawMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tocard;
    }

    @Override
    protected void initData() {
        initEdListener();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that after coming back from the account, card or
        // pay-password screens, the views reflect the server's current data.
        sendRequest();
    }

    @OnClick({R.id.ll_backimg, R.id.container_more,R.id.tv_all,R.id.linear_add_account,R.id.img_add,R.id.sure})
    public void onClick(View v) {
        // One Intent is shared by the branches that open another screen; each branch sets its own
        // target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(WithDrawToCardActivity.this);
                break;
            case R.id.container_more:
                // The current time is appended as a query value, so each load asks for a distinct
                // URL.
                intent.putExtra("roadlineThemeUrl",
                        NetConst.http_html + "farmfang_rule/Explain.html?time="
                                + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "提现说明");
                intent.setClass(WithDrawToCardActivity.this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all://全额提现
                // Does nothing until the balance has loaded; the selection call moves the cursor
                // to the end of the inserted text.
                if (!StringUtils.isEmpty(withDrawMoney)) {
                    rechargeMoney.setText(withDrawMoney);
                    rechargeMoney.setSelection(rechargeMoney.getText().toString().length());
                }
                break;
            case R.id.linear_add_account://添加账号
            case R.id.img_add:
                // A bound card opens the card screen; with no card the add-account screen opens
                // instead.
                if (!StringUtils.isEmpty(bankCard)) {
                    intent.setClass(this, BankCardActivity.class);
                } else {
                    intent.setClass(this, AddAcountActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.sure://执行提现逻辑
                // The check uses bankId rather than the card text shown, so a card string without
                // an id still blocks the withdrawal.
                if(StringUtils.isEmpty(bankId)){
                    ToastUtils.showLong(this,"您还没有填写要提现的账号,请先填写要提现的账号");
                    return;
                }
                String money=rechargeMoney.getText().toString().trim();
                // A lone "." is rejected here because Float.valueOf(".") would throw instead of
                // returning a number.
                if (!StringUtils.isEmpty(money) && !".".equals(money)) {
                    // Minimum of 10: "9.5" falls to the "not less than 10" dialog, while "10"
                    // passes.
                    if (Float.valueOf(money) >= 10) {
                        // The comparison is inclusive, so entering exactly the full balance is
                        // allowed; for example, 50 against a balance of "50.00" passes.
                        if (Float.valueOf(money) <= Float.parseFloat(withDrawMoney)) {
                            // When the login model's pay status is "1", the amount and bankId go
                            // to the pay-password confirmation screen. Any other value sends the
                            // user to set a pay password, passing this class name as fromPager.
                            if (MyApplication.getInstance().getLoginModel().getOBJECT().getUserPayStats().equals("1")) {
                                intent.putExtra("money", money);
                                intent.putExtra("bankId", bankId);
                                intent.setClass(WithDrawToCardActivity.this, PayPwdConfimActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent1 = new Intent();
                                intent1.setClass(WithDrawToCardActivity.this, SetPayPasswordActivity.class);
                                intent1.putExtra("fromPager", WithDrawToCardActivity.class.getName());
                                startActivity(intent1);
                            }
                        } else {
                            CustomDialog.Builder builder = new CustomDialog.Builder(WithDrawToCardActivity.this);
                            builder.setMessage("提现金额必须小于可提现金额");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int i) {
                                    di.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }else{
                        CustomDialog.Builder builder = new CustomDialog.Builder(WithDrawToCardActivity.this);
                        builder.setMessage("您的提现金额不能少于10元!");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                di.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                } else {
                    // Reached for empty input or a lone ".".
                    ToastUtils.showLong(this,"提现金额不能为空");
                }

                break;
        }
    }


    public void sendRequest() {
        showLoadingDialog();
        addSubscription(RequestNormalService.normalApi.requestMoney(), new RequestCallBack<MoneyManagerModel>() {
            @Override
            public void onSuccess(MoneyManagerModel data) {
                // The loading dialog is hidden on success and on failure. onFinish does not hide
                // it.
                hideLoadingDialog();
                // Status "0" carries the data; a null OBJECT leaves the fields and views
                // unchanged.
                if ("0".equals(data.getSTATUS())) {
                    if (data.getOBJECT() != null) {
                        withDrawMoney = data.getOBJECT().getWithDrawMoney();
                        availableMoney.setText(withDrawMoney + "元");
                        bankCard = data.getOBJECT().getBankCard();
                        bankId = data.getOBJECT().getBankId();
                        // With an empty card the account text is left as it was, and the add icon
                        // is shown.
                        if (!StringUtils.isEmpty(bankCard)) {
                            account.setText(bankCard);
                            imgAdd.setVisibility(View.GONE);
                        } else {
                            imgAdd.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("3".equals(data.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", WithDrawToCardActivity.class.getName());
                        intent.setClass(WithDrawToCardActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int status, String msg) {
                // On failure the fields keep their earlier values, so a failed refresh leaves the
                // last loaded balance and card in use.
                hideLoadingDialog();
                ToastUtils.showShort(WithDrawToCardActivity.this, "网络拥堵,请稍后重试");
            }
        });
    }

    private void initEdListener() {
        rechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fee rule: empty input or "." shows 0.00; any amount up to and including 200
                // shows a flat 2.0; above that the fee is 1 percent. For example, 150 gives 2.0,
                // and 500 gives formatTosepara(500) = "5.00".
                if (!StringUtils.isEmpty(s.toString().trim()) && !".".equals(s.toString().trim())) {
                    // The boundary is inclusive, so 200 still shows 2.0 while 201 shows "2.01".
                    if (Double.parseDouble(s.toString().trim()) <=200) {
                        feeMoney.setText("手续费用: " + "2.0" + "元");
                    } else {
                        feeMoney.setText("手续费用: " + formatTosepara(Double.parseDouble(s.toString().trim())));
                    }
                } else {
                    feeMoney.setText("手续费用: " + "0.00");
                }
            }
        });
    }

    /**
     * Returns 1 percent of the amount as text with two decimals, with no unit attached; for
     * example, 1234.567 × 0.01 = 12.34567, which formats to "12.35".
     */
    public String formatTosepara(double data) {
        return new DecimalFormat("0.00").format(data * 0.01);
    }

}
