/*
 * Drives the holdings list screen: it loads pages of holdings plus two account totals into the
 * view, and it can send a pin-to-top request for one order. sendRequest follows the same status
 * scheme as the other list presenters. "0" fills the totals and rows. "3" lets AutoLogin log in
 * again and repeats the call with unchanged arguments. Other codes show the server message. While
 * no one is logged in, both totals are reset to "0.00" and the empty state is shown. Page "1"
 * replaces the rows and later pages append.
 */
package com.ixlelin.why.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.view.fragment.DepositoryFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

public class DepositoryFgPresenter extends BasePresenter<DepositoryFgView>{
    /**
     * Context used for toasts and for starting the login screen.
     */
    Context mContext;

    public DepositoryFgPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void initListener(){
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads page "1" of 15 with redRefresh false when logged in. Otherwise it
                // opens the login screen with MainActivity's class name as "fromPager".
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1", "15", false);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * 置顶功能
     * @param orderId
     */
    public void sendUpRequest(String orderId){
        // Only a toast reports the outcome, and failure and finish do nothing. The list is not
        // reloaded here, so a caller that needs the new order must call sendRequest afterwards.
        addSubscription(normalApi.upDeposition(orderId), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext,"置顶成功");
                }else{
                    ToastUtils.showShort(mContext,model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 本身网络请求
     */
    public void sendRequest(final String pageNum, final String pageSize,final boolean redRefresh) {
        if (MyApplication.getInstance().isLogin()) {

            addSubscription(normalApi.queryDepositoryList(pageNum,pageSize), new RequestCallBack<DepositoryModel>() {

                @Override
                public void onSuccess(DepositoryModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {//获取成功
                        // Totals are set before LIST is checked, so they update even when the page
                        // brings no rows.
                        getView().setHvaeMoney(model.getOBJECT().getPositionPrice());
                        getView().setUserMoney(model.getOBJECT().getUserPurse());
                        if (model.getLIST().size() > 0) {
                            // Page 1 clears existing rows first so a refresh does not duplicate
                            // them.
                            if ("1".equals(pageNum)) {
                                getView().getData().clear();
                            }
                            getView().getData().addAll(model.getLIST());
                            if (redRefresh) {
                            }

                            // setRedRefresh runs on every page that brings rows, before the
                            // adapter is notified.
                            getView().setRedRefresh();
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            // An empty first page shows the empty state. An empty later page only
                            // toasts that the end was reached and keeps the rows already loaded.
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(model.getSTATUS())) {//登录失效
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageNum, pageSize,redRefresh);
                                    }
                                });
                            }
                        } else {
                            // When login is gone by the time status "3" arrives, the screen falls
                            // back to zeroed totals and the empty state, the same as the
                            // logged-out path below.
                            getView().setHvaeMoney("0.00");
                            getView().setUserMoney("0.00");
                            getView().getStatusView().showEmpty();
                        }
                    } else {//后台返回提示
                        // The error state replaces the list only when no rows are loaded, so a
                        // failing later page keeps existing rows and just shows the message.
                        if (getView().getData().size() == 0) {
                            getView().getStatusView().showError();
                        }
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Unlike the server-message branch, a transport failure switches to error or
                    // no-network even when rows are already shown.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, msg);
                }

                @Override
                public void onFinish() {
                    // Stops the refresh for page "1" and load-more for other pages, immediately
                    // and with no delay.
                    if ("1".equals(pageNum)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else {
            getView().setHvaeMoney("0.00");
            getView().setUserMoney("0.00");
            getView().getStatusView().showEmpty();
        }
    }
}
