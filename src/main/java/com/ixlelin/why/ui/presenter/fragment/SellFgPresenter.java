/*
 * Loads the user's full holdings list in one unpaged request into mDatas, which a
 * DepositoryAdapter shows using the listview_item_trade layout. initListener must run before
 * sendRequest, because the success path calls notifyDataSetChanged on mAdapter. A STATUS "3"
 * response triggers auto-login and then repeats the request. The fromDetails flag only decides
 * whether the view's sellRefreshFromDetails is called when the request finishes.
 */
package com.ixlelin.why.ui.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.adapter.DepositoryAdapter;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.view.fragment.SellFgView;
import com.ixlelin.why.utils.AutoLogin;

import java.util.ArrayList;
import java.util.List;

public class SellFgPresenter extends BasePresenter<SellFgView> {

    Context mContext;
    DepositoryAdapter mAdapter;
    /**
     * The adapter holds this same instance, so updates must clear and refill it in place rather
     * than replace it.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();
    private TradeFragment mFragment;

    public SellFgPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void setParent(TradeFragment mFragment) {
        this.mFragment = mFragment;
    }

    public void initListener() {
        mAdapter = new DepositoryAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    // A retry passes false, so it never triggers the view's sellRefreshFromDetails
                    // callback.
                    sendRequest(false);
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
     * Each successful call with rows replaces the whole list. There is no paging, so calling it
     * again reloads every row.
     */
    public void sendRequest(final boolean fromDetails) {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
                @Override
                public void onSuccess(DepositoryModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        // A non-empty response replaces all rows. An empty one shows the empty
                        // state but leaves the old rows in mDatas and the adapter.
                        if (model.getLIST().size() > 0) {
                            if (mDatas.size() > 0) {
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else if ("3".equals(model.getSTATUS())) {
                        // On STATUS "3", the request is repeated with the same fromDetails flag
                        // once auto-login completes. If the user has been logged out meanwhile,
                        // the empty state is shown instead.
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                //进行自动登录
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(fromDetails);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }

                    } else {
                        // Any other status shows the empty state only if nothing has been loaded
                        // yet. Otherwise the earlier rows stay visible with no message.
                        if (mDatas.size() == 0) {
                            getView().getStatusView().showEmpty();
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Every failure shows the empty state, with no connectivity check or logging,
                    // and the current rows are kept in mDatas.
                    getView().getStatusView().showEmpty();
                }

                @Override
                public void onFinish() {
                    if (fromDetails) {
                        getView().sellRefreshFromDetails();
                    }
                }
            });
        } else {
            getView().getStatusView().showEmpty();
        }
    }
}
