/*
 * Lets the user enter a recharge amount and pay it through WeChat or Alipay. A text watcher trims
 * the typed amount to a valid money string and mirrors it into the amount field. Preset radio
 * buttons write into the same box, so they flow through that watcher too. The pay button sends
 * amount to the server for the selected method. WeChat hands the returned fields to the WeChat
 * SDK. Alipay runs the blocking SDK call on a worker thread and posts the outcome to handler,
 * which may send the user back to the details screen or the pre-buy confirmation screen depending
 * on a stored flag.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.NetConst;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.payconfirm.PreBuyConfirmActivity;
import com.ixlelin.why.ui.activity.webview.WebViewActivity;
import com.ixlelin.why.ui.model.AliPayModel;
import com.ixlelin.why.ui.model.PayResult;
import com.ixlelin.why.ui.model.WeChatModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.MyRadioGroup;

/**
 * Has no presenter; network calls go straight through addSubscription with inline callbacks.
 */
public class RechargeActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.reag_txt)
    TextView reagTxt;
    @Bind(R.id.recharge_amount_num)
    EditText rechargeAmountNum;
    @Bind(R.id.rechgre_alipay_select_image)
    ImageView rechgreAlipaySelectImage;
    @Bind(R.id.rechgre_alipay_rel)
    RelativeLayout rechgreAlipayRel;
    @Bind(R.id.rechgre_weixin_select_image)
    ImageView rechgreWeixinSelectImage;
    @Bind(R.id.rechgre_weixin_rel)
    RelativeLayout rechgreWeixinRel;
    @Bind(R.id.rechgre_union_select_image)
    ImageView rechgreUnionSelectImage;
    @Bind(R.id.rechgre_union_rel)
    RelativeLayout rechgreUnionRel;
    @Bind(R.id.recharge_amount_button)
    Button rechargeAmountButton;
    @Bind(R.id.group)
    MyRadioGroup group;
    @Bind(R.id.ll_recharge_bootom)
    LinearLayout llRechargeBootom;
    @Bind(R.id.rechgre_sina_select_image)
    ImageView rechgreSinaSelectImage;
    @Bind(R.id.rechgre_sina_rel)
    RelativeLayout rechgreSinaRel;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.tv_bankname)
    TextView tvBankname;
    @Bind(R.id.tv_bankcard)
    TextView tvBankcard;
    /**
     * 2 selects WeChat and 1 selects Alipay, as set by the two payment rows in onClick. It starts
     * at 2, so WeChat is the default.
     */
    int rechargeType = 2;// 支付方式
    /**
     * Holds the text of the amount box exactly as last seen by afterTextChanged. It is sent to the
     * server unchanged.
     */
    String amount = "0";
    /**
     * Read from the "balance" extra, defaulting to 0 when the extra is absent.
     */
    private float balance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The watcher is attached before the prefill below. That way the setText for the balance
        // is also filtered, and amount and the button state are updated; otherwise amount would
        // stay "0".
        setPricePoint(rechargeAmountNum);
        // A positive balance is written as float text, so 100 becomes "100.0" and 12.5 stays
        // "12.5". The cursor is then moved to the end.
        balance = getIntent().getFloatExtra("balance", 0);
        if (balance > 0) {
            rechargeAmountNum.setText("" + balance);
            rechargeAmountNum.setSelection(rechargeAmountNum.length());
        }
        // Each preset replaces the box text, and that text then passes through the watcher, so
        // amount follows the chosen radio. An id that matches no branch leaves the text as it is;
        // only the cursor is moved to the end.
        group.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == R.id.radio1)
                    rechargeAmountNum.setText("100");

                else if (checkedId == R.id.radio2)
                    rechargeAmountNum.setText("1000");

                else if (checkedId == R.id.radio3)
                    rechargeAmountNum.setText("5000");

                else if (checkedId == R.id.radio4)
                    rechargeAmountNum.setText("10000");

                else if (checkedId == R.id.radio5)
                    rechargeAmountNum.setText("50000");

                else if (checkedId == R.id.radio6)
                    rechargeAmountNum.setText("100000");
                rechargeAmountNum.setSelection(rechargeAmountNum.length());
            }
        });
        // Tapping the amount box unchecks the current preset, so a typed value is not shown beside
        // a stale checked radio. A group with nothing checked reports -1, which the > 0 test
        // skips.
        rechargeAmountNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (group.getCheckedRadioButtonId() > 0) {
                    RadioButton checkBtn = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                    checkBtn.setChecked(false);
                }
            }
        });
    }

    /**
     * Shared entry point for every clickable view handed over by the binder. The branches are
     * chosen by view id, and the intent is only used by the two web-page branches.
     */
    @OnClick({R.id.ll_backimg, R.id.container_more, R.id.rechgre_weixin_rel, R.id.rechgre_alipay_rel, R.id.recharge_amount_button,  R.id.ll_recharge_bootom})
    public void onClick(View view) {
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.container_more://充值说明
                // The current time is appended as a query parameter, so each opening loads a
                // distinct URL.
                intent.putExtra("roadlineThemeUrl", NetConst.http_html+"farmfang_rule/rechargeExplain.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "充值说明");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
            case R.id.rechgre_weixin_rel:
                // Each payment row repaints all four indicator images, so exactly one of them
                // shows as selected after the tap.
                rechargeType = 2;
                rechgreAlipaySelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreUnionSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreWeixinSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
                rechgreSinaSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                break;
            case R.id.rechgre_alipay_rel:
                rechargeType = 1;
                rechgreAlipaySelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_selected_image));
                rechgreWeixinSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreUnionSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                rechgreSinaSelectImage.setImageDrawable(getResources().getDrawable(R.mipmap.rechgre_pay_no_select_image));
                break;
            case R.id.recharge_amount_button:
                // Rejects "" and a lone "." before parsing. The threshold is one cent, so "0.01"
                // passes and "0.00" shows the toast.
                if (!amount.equals("") && !".".equals(amount) && Float.valueOf(amount) >= 0.01) {
                    // These are two separate ifs rather than an else chain. Since rechargeType
                    // holds one value, at most one request starts per tap.
                    if (rechargeType == 1) {
                        aliPayRequest();
                        MobclickAgent.onEvent(this, "AliRecharge");
                    }
                    if (rechargeType == 2) {
                        weChatRequest();
                        MobclickAgent.onEvent(this, "WRecharge");
                    }
                } else
                    ToastUtils.showShort(this, "充值金额不能为0");
                break;
            case R.id.ll_recharge_bootom:
                intent.putExtra("roadlineThemeUrl", "https://portal.example:1010/html/big_client.html?time=" + System.currentTimeMillis());
                intent.putExtra("roadlineThemeTitle", "大客户通道");
                intent.setClass(this, WebViewActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Disabling the button before the call blocks a second submit until onFinish, or onResume,
     * enables it again. On STATUS "0", the signed order fields from the server are copied into a
     * PayReq and handed to the WeChat app; the result does not come back through this method.
     */
    final void weChatRequest() {
        showLoadingDialog();
        rechargeAmountButton.setClickable(false);
        addSubscription(RequestNormalService.httpsApi.wechatRecharge(amount), new RequestCallBack<WeChatModel>() {

            @Override
            public void onSuccess(WeChatModel result) {
                if ("0".equals(result.getSTATUS())) {
                    PayReq req = new PayReq();
                    req.appId = result.getOBJECT().getAppid();
                    req.partnerId = result.getOBJECT().getMch_id();
                    req.prepayId = result.getOBJECT().getPrepay_id();
                    req.packageValue = result.getOBJECT().getPackages();
                    req.nonceStr = result.getOBJECT().getNonce_str();
                    req.timeStamp = result.getOBJECT().getTimeStamp();
                    req.sign = result.getOBJECT().getSign();
                    IWXAPI api = WXAPIFactory.createWXAPI(
                            mActivity, null);
                    api.registerApp(result.getOBJECT().getAppid());
                    api.sendReq(req);
                } else if ("3".equals(result.getSTATUS())) {
                    // On STATUS "3" a logged-in user with auto-login available is logged in again,
                    // and the whole request is retried from the callback. Auto-login not being
                    // available leaves only the button re-enable and the dialog dismissal in
                    // onFinish. A logged-out user is sent to LoginActivity, with this class's name
                    // as the return page.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    weChatRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", RechargeActivity.class.getName());
                        intent.setClass(RechargeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mActivity, result.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Transport failures are reported through handler message 2 rather than with a
                // toast here.
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                // Runs after success or failure, so the button is re-enabled and the dialog
                // dismissed on both paths.
                rechargeAmountButton.setClickable(true);
                hideLoadingDialog();
            }
        });

    }

    /**
     * Follows the same status handling as weChatRequest. On success, the server's payInfo string
     * is passed to the Alipay SDK instead.
     */
    final void aliPayRequest() {
        showLoadingDialog();
        rechargeAmountButton.setClickable(false);
        addSubscription(RequestNormalService.httpsApi.aliRecharge(amount), new RequestCallBack<AliPayModel>() {

            @Override
            public void onSuccess(final AliPayModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // PayTask.pay blocks until the Alipay flow ends. Its raw result string is
                    // posted to handler as message 1, so that the UI reacts on the main thread.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(RechargeActivity.this);
                            String result2 = alipay.pay(result.getOBJECT().getPayInfo());
                            Logger.i("user:" + result2);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result2;
                            handler.sendMessage(msg);
                        }
                    };
                    // 在子线程中发起支付宝支付
                    new Thread(payRunnable).start();
                } else if ("3".equals(result.getSTATUS())) {
                    // Same re-login and retry rule as in weChatRequest, retrying aliPayRequest
                    // instead.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    aliPayRequest();
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("fromPager", RechargeActivity.class.getName());
                        intent.setClass(RechargeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mActivity, result.getMSG());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                rechargeAmountButton.setClickable(true);
                hideLoadingDialog();
            }
        });

    }

    /**
     * Created on the main thread along with the activity, so its messages run there. Message 1
     * carries the Alipay result string and message 2 signals that the pay request failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort(mActivity, "支付成功");
                        // The "recharge" flag is reset to 0 before navigating, so a later recharge
                        // does not redirect again. The redirect only happens when the target
                        // screen's static handler is set. That screen is brought up with
                        // isRecharge and told through message 1.
                        if (PrefsUtils.INSTANCE.get("recharge", 0L) == 1) {
                            PrefsUtils.INSTANCE.put("recharge", 0L);

                            if (DetailsActivity.handler != null) {
                                startActivity(new Intent(RechargeActivity.this,
                                        DetailsActivity.class).putExtra("isRecharge", true));
                                DetailsActivity.handler.sendEmptyMessage(1);
                            }
                        } else if (PrefsUtils.INSTANCE.get("recharge", 0L) == 2) {
                            PrefsUtils.INSTANCE.put("recharge", 0L);
                            if (PreBuyConfirmActivity.handler != null) {
                                startActivity(new Intent(RechargeActivity.this,
                                        PreBuyConfirmActivity.class).putExtra("isRecharge", true));
                                PreBuyConfirmActivity.handler.sendEmptyMessage(1);
                            }
                        }
                        // Any "9000" result closes this screen, whether or not a redirect
                        // happened.
                        finish();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Any status other than "9000" and "8000", including "6001", shows the
                            // same cancel message.
                            ToastUtils.showShort(mActivity, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort(mActivity, "取消支付");
                        } else {
                            // 其他值同样提示取消支付
                            ToastUtils.showShort(mActivity, "取消支付");
                        }
                    }
                    break;
                case 2:
                    ToastUtils.showShort(mActivity, "获取支付ID失败");
                    break;
            }
            // Calls the base Handler after the cases are handled; messages with other codes only
            // reach this call.
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the pay button each time the screen returns, for example after leaving for
        // the WeChat app, whose result does not come back through weChatRequest.
        rechargeAmountButton.setClickable(true);
    }

    /**
     * Each setText below re-enters this watcher with the corrected text. The nested pass sets
     * amount and the button state from the final value, and the outer pass then repeats that with
     * the same text.
     */
    public void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps at most two digits after the point. For "12.345", the point is at index 2,
                // and 6 - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34".
                if (s.toString().contains(".")) {
                    //此处如果大于两位小数，不再输入
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        // s is reassigned so the checks below test the corrected text, not the
                        // pre-trim value.
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }

                // 首位输入小数点，补齐0变成有效的小数
                if (s.toString().trim().substring(0).equals(".")) {
                    // Typing "." alone becomes "0." with the cursor after the point, at index 2.
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // 第一位为0第二位没有小数点直接prev是0
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a point. "05" is cut back to "0",
                    // while "0.5" is kept.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text left empty after filtering disables the button. A lone "." cannot stay,
                // since it is rewritten to "0."; amount values like "0." are rejected by the
                // threshold check in onClick instead.
                amount = s.toString();
                if (!amount.equals("") && rechargeType != 0)
                    rechargeAmountButton.setEnabled(true);
                else
                    rechargeAmountButton.setEnabled(false);

            }
        });
    }
}
