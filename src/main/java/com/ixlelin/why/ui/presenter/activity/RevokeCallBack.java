/*
 * Handles the server's answer to revoking one row of the delegate list. The row object is captured
 * when the callback is built, so on success that exact object is removed from the view's data.
 * Status "3" logs in again and resends the revoke. Other statuses and network failures show a
 * toast.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class RevokeCallBack extends RequestCallBack<BaseModel> {

    final QueryDelegatePresenter presenter;
    final int position;
    final Object row;
    final String orderNo;
    final String tradeNo;

    RevokeCallBack(QueryDelegatePresenter presenter, int position, String orderNo, String tradeNo) {
        this.presenter = presenter;
        this.position = position;
        this.row = presenter.getView().getData().get(position);
        this.orderNo = orderNo;
        this.tradeNo = tradeNo;
    }

    @Override
    public void onSuccess(BaseModel responseInfo) {
        if ("0".equals(responseInfo.getSTATUS())) {
            ToastUtils.showShort(presenter.mContext, "撤单成功");
            // Removes the row taken when the revoke was sent, so a reload in between leaves the
            // other rows alone.
            presenter.getView().getData().remove(row);
            presenter.getView().getAdapter().notifyDataSetChanged();
            // Removing the last row switches the status view to the empty state.
            if (presenter.getView().getData().size() == 0) {
                presenter.getView().getStatusView().showEmpty();
            }
        } else if ("3".equals(responseInfo.getSTATUS())) {
            // Status "3" while logged out, or when auto-login is not allowed, is ignored without a
            // message.
            if (MyApplication.getInstance().isLogin()) {
                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new RevokeAutoLoginCallBack(this));
                }
            }
        } else {
            ToastUtils.showShort(presenter.mContext, responseInfo.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Network failures show a fixed busy-network toast instead of the failure message, and
        // nothing is logged.
        ToastUtils.showShort(presenter.mContext, "网络拥堵,请稍后重试");
    }

    @Override
    public void onFinish() {

    }
}
