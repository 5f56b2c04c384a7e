/*
 * Drives add and update requests for a bank card through normalApi.addBankCard and
 * normalApi.updateBankCard and maps the returned status onto navigation. Status "0" shows a toast
 * and opens BankCardActivity. Status "3" either retries after an automatic login or opens
 * LoginActivity. Any other status shows the server message, and network failures go to LogFailMsg.
 * Intents take getActivity from BasePresenter as their source, while mContext shows the toasts and
 * starts the activities, so both are dereferenced whenever a response arrives.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.money.AddBankActivity;
import com.ixlelin.why.ui.activity.money.BankCardActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.view.activity.AddBankAccountView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Describe: 添加银行卡的业务层
 */

public class AddBankAccountPresenter extends BasePresenter<AddBankAccountView> {

    Context mContext;


    public AddBankAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 添加银行卡请求网络
     */
    public void sendRequest(final String accountNo, final String accountName, final String bankName, final String branchName) {
        // The request is passed to addSubscription together with this callback, and the callback
        // methods below react to its outcome.
        addSubscription(normalApi.addBankCard(accountNo, accountName, bankName, branchName), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // With the constant first, a null status fails both checks and falls to the last
                // branch, which toasts getMSG.
                if ("0".equals(result.getSTATUS())) {
                    Intent intent = new Intent();
                    ToastUtils.showShort(mContext, "添加成功");
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                    // Removes two activities by their fully qualified class name strings 400 ms
                    // after BankCardActivity was started; these strings must follow any rename or
                    // move of those classes.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.money.AddAcountActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.money.AddBankActivity");
                        }
                    }, 400L);
                } else if("3".equals(result.getSTATUS())){
                    // For status "3", a logged-in user gets a silent login attempt. If
                    // autoLoginAlbe is false, the response is dropped with no message.
                    if (MyApplication.getInstance().isLogin()) {
                        //重新登录
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // Retries with the same four arguments; another "3" result
                                    // leads through this branch again.
                                    sendRequest(accountNo, accountName, bankName, branchName);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        // LoginActivity is told that the request came from AddBankActivity through
                        // the fromPager extra.
                        intent.putExtra("fromPager", AddBankActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only LogFailMsg handles failures, and it receives the code and message
                // unchanged.
                LogFailMsg(code, msg);
            }

            // Empty, so nothing runs when the request completes.
            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * 修改银行卡请求网络
     */
    public void sendUpdateRequest(final String accountNo, final String accountName, final String bankName, final String branchName) {
        // Applies the same status handling as sendRequest to normalApi.updateBankCard.
        addSubscription(normalApi.updateBankCard(accountNo, accountName, bankName, branchName), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // On success, the current activity is removed right away, before the toast and
                    // the BankCardActivity start, instead of through the delayed removal used when
                    // adding.
                    ActivityManager.removeActivity(getActivity());
                    ToastUtils.showShort(mContext, "修改成功");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                } else if("3".equals(result.getSTATUS())){
                    if (MyApplication.getInstance().isLogin()) {
                        //重新登录
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendUpdateRequest(accountNo, accountName, bankName, branchName);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        // Passes the same fromPager value as the add path.
                        intent.putExtra("fromPager", AddBankActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


}
