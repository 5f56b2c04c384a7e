/*
 * Loads the logged-in user's depository list into a list view and moves a status view between
 * loading, content, empty, error and no-network states. initListener must run before sendRequest,
 * because it creates the adapter that the success callback notifies and wires the retry button. A
 * logged-out user gets no request and sees the empty state. A status "3" reply starts AutoLogin,
 * whose callback calls sendRequest again.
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
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.view.fragment.BuyFgView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyFgPresenter extends BasePresenter<BuyFgView> {
    Context mContext;
    DepositoryAdapter mAdapter;
    /**
     * Backing list for the adapter. It is refilled in place, so the adapter created in
     * initListener keeps seeing the current rows.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();

    public BuyFgPresenter(Context context) {
        mContext = context;
    }

    public void initListener() {
        mAdapter = new DepositoryAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads only for a logged-in user. Otherwise it opens the login screen
                // with "fromPager" set to the main activity's class name.
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void sendRequest() {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
                @Override
                public void onSuccess(DepositoryModel depositoryModel) {
                    // Content is shown for every parsed reply first, and the branches below may
                    // then switch to the empty or error state.
                    getView().getStatusView().showContent();
                    if ("0".equals(depositoryModel.getSTATUS())) {
                        // A non-empty list replaces all rows: 3 old rows and a reply of 5 leave
                        // exactly 5. An empty list keeps the old rows but shows the empty state.
                        if (depositoryModel.getLIST().size() > 0) {
                            if (mDatas.size() > 0) {
                                mDatas.clear();
                            }
                            mDatas.addAll(depositoryModel.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else if ("3".equals(depositoryModel.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin()) {
                            // Re-login runs only when AutoLogin allows it. Its callback repeats
                            // the whole request.
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest();
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        // Any other status shows the error state only while no rows are loaded, so
                        // earlier data stays visible. It always toasts the server message.
                        if (mDatas.size() == 0) {
                            getView().getStatusView().showError();
                        }
                        ToastUtils.showShort(mContext, depositoryModel.getMSG());
                    }

                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    // The failure is classed by current connectivity, error or no-network, and
                    // then logged through LogFailMsg.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(errorNo,strMsg);
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            getView().getStatusView().showEmpty();
        }
    }
}
