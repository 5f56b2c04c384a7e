/*
 * Lists revocable orders page by page and revokes single orders, using the list and adapter that
 * the view owns through getData and getAdapter. Both server calls treat STATUS "0" as success and
 * STATUS "3" as an expired login. On STATUS "3", if the user is logged in and AutoLogin allows it,
 * the app logs in again and repeats the same call with the same arguments. Logged-out users get an
 * empty state from sendRequest, and the retry button sends them to the login screen instead.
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
import com.ixlelin.why.ui.model.RevokeModel;
import com.ixlelin.why.ui.view.fragment.RevokeFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

public class RevokeFgPresenter extends BasePresenter<RevokeFgView> {

    Context mContext;

    public RevokeFgPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void initListener() {

        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in retry shows loading and reloads page "1" with 15 rows. Otherwise it
                // opens LoginActivity, passing MainActivity's class name under "fromPager".
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1", "15");
                } else {
                    //跳转登录页
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * The position is an index into the view's list at call time and is turned into the row object
     * at once. An out-of-range position throws from List.get before any request is sent.
     */
    public void sendRevoke(final int position, final String orderNo, final String revokeNo) {
        sendRevokeRow(getView().getData().get(position), orderNo, revokeNo);
    }

    /**
     * The row object travels with the request and with any retry after auto-login. On success it
     * is removed with List.remove(Object), which removes the first element equal to it.
     */
    private void sendRevokeRow(final Object row, final String orderNo, final String revokeNo) {
        addSubscription(normalApi.revokeStoke(orderNo, revokeNo), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if ("0".equals(baseModel.getSTATUS())) {
                    ToastUtils.showShort(mContext, "撤单成功");
                    // The row was taken when the request was sent, so a reload in between
                    // leaves the other rows alone.
                    getView().getData().remove(row);
                    // Removing the last row switches to the empty state. Otherwise the adapter is
                    // told to redraw the shorter list.
                    if (getView().getData().size() == 0) {
                        getView().getStatusView().showEmpty();
                    } else {
                        getView().getAdapter().notifyDataSetChanged();
                    }
                } else if ("3".equals(baseModel.getSTATUS())) {
                    if (MyApplication.getInstance().isLogin()) {
                        // If the user is logged out, or AutoLogin is not available, a STATUS "3"
                        // response ends here with no toast and no change to the list.
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            //进行自动登录
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    // The retry passes the same row, so a successful revoke still
                                    // removes the row the user picked.
                                    sendRevokeRow(row, orderNo, revokeNo);
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.showShort(mContext, baseModel.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any transport failure shows a fixed busy-network toast and leaves the list
                // unchanged. onFinish is empty, so no refresh state is reset.
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Page "1" replaces the view's rows and later pages append to them. The login check runs
     * before anything is sent, so a logged-out user never reaches the network.
     */
    public void sendRequest(final String page, final String pageSize) {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryRevokeList(page, pageSize), new RequestCallBack<RevokeModel>() {
                @Override
                public void onSuccess(RevokeModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        // An empty LIST shows the empty state on page "1". On later pages it only
                        // toasts the end of the list and keeps the existing rows.
                        if (model.getLIST().size() > 0) {
                            if ("1".equals(page)) {
                                getView().getData().clear();
                            }
                            getView().getData().addAll(model.getLIST());
                            getView().getAdapter().notifyDataSetChanged();
                        } else {
                            if ("1".equals(page)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // If the login lapsed while the request was in flight, the empty state is
                        // shown. If the user is logged in but auto-login is unavailable, nothing
                        // changes.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                //进行自动登录
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(page, pageSize);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }

                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code, msg);
                }

                @Override
                public void onFinish() {
                    // Page "1" stops the refresh indicator, and any other page stops load-more,
                    // for success and failure alike.
                    if ("1".equals(page)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else {
            // Without a login no request is made and the list area shows as empty.
            getView().getStatusView().showEmpty();
        }
    }
}
