/*
 * Handles the reply to a revoke request from QueryHavePresenter.sendRevoke. Status "0" shows a
 * toast and removes the row at the captured position from the view's data. Status "3" attempts
 * auto-login and then resends the same revoke. Any other status toasts the server message, and a
 * network failure shows a fixed toast.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.view.activity.QueryHaveView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class QueryHavePresenter$3 extends RequestCallBack<BaseModel> {
    final QueryHavePresenter presenter;
    final int position;
    final String stockNo;
    final String stockId;

    QueryHavePresenter$3(QueryHavePresenter queryHavePresenter, int position, String stockNo, String stockId) {
        presenter = queryHavePresenter;
        this.position = position;
        this.stockNo = stockNo;
        this.stockId = stockId;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The position was captured when the request was sent, so the row removed is whichever one
        // sits at that index when the reply arrives.
        if ("0".equals(model.getSTATUS()))
        {
            ToastUtils.showShort(presenter.mContext,"撤单成功");
            ((QueryHaveView) presenter.getView()).getData().remove(position);
            ((QueryHaveView) presenter.getView()).getAdapter().notifyDataSetChanged();
        }
        else if ("3".equals(model.getSTATUS()))
        {
            if (MyApplication.getInstance().isLogin()){
                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new QueryHavePresenter$3$1(this));
                }
            }
        }
        else
            ToastUtils.showShort(presenter.mContext,model.getMSG());
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showShort(presenter.mContext,"网络拥堵,请稍后重试");
    }

    @Override
    public void onFinish() {

    }
}
