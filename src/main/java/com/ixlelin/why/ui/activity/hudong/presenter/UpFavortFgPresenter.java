package com.ixlelin.why.ui.activity.hudong.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.hudong.adapter.UpFavortAdapter;
import com.ixlelin.why.ui.activity.hudong.ui.CommentAndFavortActivity;
import com.ixlelin.why.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.UpFavortModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the paged list of likes of my comments. Page "1" replaces the rows; any other page
 * appends to them.
 */
public class UpFavortFgPresenter extends BasePresenter<HudongFgView> {

    public List<UpFavortModel.LISTBean> mDatas = new ArrayList<>();
    UpFavortAdapter mAdapter;
    Activity mActivity;

    public UpFavortFgPresenter(Activity activity) {
        this.mActivity = activity;
    }

    public void initListener() {
        mAdapter = new UpFavortAdapter(getActivity(), mDatas, R.layout.listview_item_hudong_upfavort);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    getView().getStatusView().showLoading();
                    sendRequest("1");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("fromPager", MainActivity.class.getName());
                    intent.setClass(getActivity(), LoginActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    public void sendRequest(final String current) {
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.getHuDongUpFavort(current, "15"), new RequestCallBack<UpFavortModel>() {
                @Override
                public void onSuccess(UpFavortModel data) {
                    getView().getStatusView().showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            // The first page has been seen: the unread count of likes goes back to 0
                            // and the host's tab counts are redrawn.
                            if ("1".equals(current)) {
                                PrefsUtils.INSTANCE.putInt("isUpFavort" + PrefsUtils.INSTANCE.get("userId", ""), 0);
                                ((CommentAndFavortActivity) getActivity()).refresh();
                                mDatas.clear();
                            }
                            mDatas.addAll(data.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(current)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mActivity, "到底啦~");
                            }
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        if (MyApplication.getInstance().isLogin()) {
                            if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        sendRequest(current);
                                    }
                                });
                            }
                        } else {
                            getView().getStatusView().showEmpty();
                        }
                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mActivity, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    if (NetConnectedUtils.isConnected(mActivity)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(errorCode, errorMsg);
                }

                @Override
                public void onFinish() {
                    if ("1".equals(current)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else {
            getView().getStatusView().showEmpty();
        }
    }
}
