/*
 * Runs searches for the view: both methods send the search text to the same serachList call and
 * pass a non-empty result to the view through setSerachData. They differ only in the second
 * argument ("" versus "5"). A result with no matches, or a STATUS other than "0", ends in a toast
 * instead.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.ui.view.activity.BuySerachView;
import com.ixlelin.why.utils.ToastUtils;

public class BuySerachPresenter extends BasePresenter<BuySerachView> {
    Context mContext;

    public BuySerachPresenter(Context context) {
        mContext = context;
    }

    public void sendRequest(String conn){
        // The empty second argument is what sets this search apart from sendLoginRequest.
        addSubscription(normalApi.serachList(conn, ""), new RequestCallBack<SerachModel>() {
            @Override
            public void onFinish() {
                // Content is shown from onFinish as well as from onSuccess, without depending on
                // the response.
                getView().getStatusView().showContent();
            }

            @Override
            public void onSuccess(SerachModel response) {
                getView().getStatusView().showContent();
                if ("0".equals(response.getSTATUS())) {
                    // The view is updated only for a non-empty list; no matches gives a toast and
                    // leaves the previous results on screen.
                    if (response.getLIST().size() > 0) {
                        getView().setSerachData(response);
                    }  else {
                        ToastUtils.showShort(mContext, "无匹配的发行人");
                    }
                } else {
                    ToastUtils.showShort(mContext, response.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String responseStr) {
                // Failures are only logged through the base class's LogFailMsg; this code shows no
                // toast and makes no status change here.
                LogFailMsg(status, responseStr);
            }
        });
    }

    public void sendLoginRequest(String conn){
        // Same flow as sendRequest, but passes "5" as the second argument.
        addSubscription(normalApi.serachList(conn, "5"), new RequestCallBack<SerachModel>() {
            @Override
            public void onFinish() {
                getView().getStatusView().showContent();
            }

            @Override
            public void onSuccess(SerachModel response) {
                getView().getStatusView().showContent();
                if ("0".equals(response.getSTATUS())) {
                    if (response.getLIST().size() > 0) {
                        getView().setSerachData(response);
                    } else {
                        ToastUtils.showShort(mContext, "无匹配的发行人");
                    }
                } else {
                    ToastUtils.showShort(mContext, response.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String responseStr) {
                LogFailMsg(status, responseStr);
            }
        });
    }
}
