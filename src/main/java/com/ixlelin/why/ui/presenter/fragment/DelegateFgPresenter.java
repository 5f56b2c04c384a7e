/*
 * Drives the delegation list screen: it loads pages of entries from the server into the view's
 * list, maps each response onto the view's status states, and cancels single entries. Both network
 * calls go through addSubscription with a callback whose onSuccess checks STATUS. "0" updates the
 * list. "3" asks AutoLogin to log in again, when autoLoginAlbe allows it, and then repeats the
 * same call with the same arguments. Any other code shows the server message. Page "1" replaces
 * the shown rows and later pages append to them, so callers pass page numbers as strings starting
 * at "1".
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
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.ui.view.fragment.DelegateFgView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

public class DelegateFgPresenter extends BasePresenter<DelegateFgView>{

    /**
     * Context used for toasts and for starting the login screen.
     */
    Context mContext;

    public DelegateFgPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Needs the view attached, since it reaches the status view through getView(); registers what
     * the status view's retry button does.
     */
    public void initListener(){
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When logged in, retry reloads the first page of 15 rows. Otherwise it opens the
                // login screen with MainActivity's class name as the "fromPager" extra; the intent
                // is built against getActivity() but started from mContext.
                if (MyApplication.getInstance().isLogin()) {
                    // Loading is shown before the request; the callbacks later replace it with
                    // content, empty, error or no-network.
                    getView().getStatusView().showLoading();
                    sendRequest("1", "15");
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
     * 本身网络请求
     *
     * @param pageNum
     */
    public void sendRequest(final String pageNum, final String pageSize) {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDelegateList(pageNum, pageSize), new RequestCallBack<DelegateModel>() {
                @Override
                public void onSuccess(DelegateModel model) {
                    // Content is shown first for every server response, so the empty or error
                    // states set further down override it.
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {//获取成功
                        // An empty LIST on page 1 means there is nothing to show. On a later page
                        // it means the end was reached, so only a toast appears and loaded rows
                        // stay; for example, pageNum "3" with zero rows keeps pages 1 and 2
                        // visible.
                        if (model.getLIST().size() > 0) {
                            // Page 1 acts as a refresh, so old rows are cleared before adding;
                            // without this a refresh would append duplicates.
                            if ("1".equals(pageNum)) {
                                getView().getData().clear();
                            }
                            getView().getData().addAll(model.getLIST());
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            if ("1".equals(pageNum)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(model.getSTATUS())) {//登录失效
                        // Login is checked again here: if it was cleared meanwhile, the empty
                        // state is shown instead of a retry. If autoLoginAlbe is false, nothing
                        // more happens and the content state set above stays.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(pageNum, pageSize);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {//后台返回提示
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Failure shows error when a connection exists and the no-network state when
                    // it does not; either replaces whatever rows were shown.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, msg);
                }

                @Override
                public void onFinish() {
                    // Ends whichever list gesture started this load: page "1" stops the refresh,
                    // other pages stop load-more, each run on the UI thread after 300 ms.
                    if ("1".equals(pageNum)) {
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().getListView().stopRefresh();
                            }
                        }, 300);
                    } else {
                        AppUtils.runOnUIDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().getListView().stopLoadMore();
                            }
                        }, 300);
                    }
                }
            });
        }else{
            // Without login no request is sent and the list shows its empty state.
            getView().getStatusView().showEmpty();
        }
    }

    /**
     * 撤单操作
     * @param position
     * @param orderId
     */
    public void sendRevoke(final int position, final String orderId, final String userId){
        // On success the row at position is removed from the view's data, so position must still
        // index the cancelled order when the response arrives. A login-expired response repeats
        // the revoke with the same position, order and user after auto-login. onFailure shows a
        // fixed toast without checking connectivity, and onFinish has no list state to reset.
        addSubscription(normalApi.revokeStoke(orderId,userId), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {//获取成功
                    ToastUtils.showShort(mContext, "撤单成功");
                    getView().getData().remove(position);
                    getView().getAdapter().notifyDataSetChanged();
                }else if ("3".equals(model.getSTATUS())) {//登录失效
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRevoke(position,orderId,userId);
                                }
                            });
                        }
                    }
                }else{
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
