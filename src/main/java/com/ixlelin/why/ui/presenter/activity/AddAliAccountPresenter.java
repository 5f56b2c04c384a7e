/*
 * Sends add and update requests for a card record through normalApi and turns the returned status
 * into navigation. Status "0" shows a toast and opens BankCardActivity. Status "3" either runs an
 * automatic login and repeats the same call, or opens LoginActivity. Any other status shows the
 * server message, and network failures go to LogFailMsg. The Context given to the constructor is
 * used for every toast and every startActivity call.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.money.AddAliacountActivity;
import com.ixlelin.why.ui.activity.money.BankCardActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.view.activity.AddAliAccountView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Describe: 添加支付宝账号
 */

public class AddAliAccountPresenter extends BasePresenter<AddAliAccountView> {

    Context mContext;


    public AddAliAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 添加银行卡请求网络
     */
    public void sendRequest(final String accountNo, final String accountName, final String bankName, final String branchName) {
        // The normalApi request and this callback are passed together to addSubscription, and
        // onSuccess, onFailure and onFinish below react to its outcome.
        addSubscription(normalApi.addBankCard(accountNo, accountName, bankName, branchName), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // The constant is on the left, so a null status matches neither code and ends in
                // the final branch, which toasts getMSG.
                if ("0".equals(result.getSTATUS())) {
                    ToastUtils.showShort(mContext, "添加成功");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BankCardActivity.class);
                    mContext.startActivity(intent);
                    // Runs 400 ms after BankCardActivity has been started and removes two
                    // activities by their fully qualified class name strings, so moving or
                    // renaming either class means editing these strings.
                    AppUtils.runOnUIDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.money.AddAcountActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.money.AddAliacountActivity");
                        }
                    }, 400L);
                } else if("3".equals(result.getSTATUS())){
                    // If autoLoginAlbe returns false, this branch does nothing: there is no toast
                    // and no navigation.
                    if (MyApplication.getInstance().isLogin()) {
                        //重新登录
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // Repeats the call with the same four arguments, so its result
                                    // goes through this same status handling again.
                                    sendRequest(accountNo, accountName, bankName, branchName);
                                }
                            });
                        }
                    } else {
                        Intent intent = new Intent();
                        // The login screen receives this form's class name under the fromPager
                        // key.
                        intent.putExtra("fromPager", AddAliacountActivity.class.getName());
                        intent.setClass(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }else {
                    ToastUtils.showShort(mContext, result.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures are handed to LogFailMsg from BasePresenter together with the code and
                // message.
                LogFailMsg(code, msg);
            }

            // Left empty, so no cleanup runs here.
            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * 修改银行卡请求网络
     */
    public void sendUpdateRequest(final String accountNo, final String accountName, final String bankName, final String branchName) {
        addSubscription(normalApi.updateBankCard(accountNo, accountName, bankName, branchName), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                if ("0".equals(result.getSTATUS())) {
                    // Unlike the add path, this removes the current activity from ActivityManager
                    // at once, before the toast and the BankCardActivity start, with no delayed
                    // removals.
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
                        // Sends the same fromPager value as the add path.
                        intent.putExtra("fromPager", AddAliacountActivity.class.getName());
                        intent.setClass(mContext, LoginActivity.class);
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
