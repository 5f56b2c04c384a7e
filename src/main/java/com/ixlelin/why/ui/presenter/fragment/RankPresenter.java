/*
 * Loads a paged ranking list into one shared list shown by a RankAdapter, and drives the view's
 * status panel and refresh controls from each response. queryChart sends a request only for type
 * "1", "2" or "3", and the three branches use the same callbacks. Its success path uses mAdapter,
 * so initListener must run first to create the adapter and bind it to the view's list. Page "1"
 * replaces the list contents and later pages append to it. The status view's retry button starts
 * again from the first page.
 */
package com.ixlelin.why.ui.presenter.fragment;

import android.content.Context;
import android.view.View;

import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.adapter.RankAdapter;
import com.ixlelin.why.ui.model.RankModel;
import com.ixlelin.why.ui.view.fragment.RankView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RankPresenter extends BasePresenter<RankView> {

    /**
     * The adapter is given this same list instance, so responses must change it in place and then
     * call notifyDataSetChanged; assigning a new list here would leave the adapter showing the old
     * one.
     */
    List<RankModel.LISTBean> mDatas = new ArrayList<>();
    RankAdapter mAdapter;
    Context mContext;
    private String type;

    public RankPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the adapter for the given type, attaches it to the view's list and wires the retry
     * button. It must be called after the view is available, because it reads getView() straight
     * away.
     */
    public void initListener(String type) {
        this.type = type;
        mAdapter = new RankAdapter(mDatas, mContext);
        mAdapter.setType(type);
        getView().getListView().setAdapter(mAdapter);
        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getView().getStatusView().showLoading();
                // Retry reloads page "1" with page size "10", using the view's current code and
                // the type passed to initListener, so it replaces whatever rows were shown.
                queryChart("1", "10", getView().getCode(), type);
            }
        });
    }

    public void queryChart(final String page, String pageSize, String code,
                           String type) {
        // Any type other than "1", "2" or "3" sends no request, so the status view and the refresh
        // or load-more indicators are left as they were.
        if ("2".equals(type)) {
            addSubscription(normalApi.queryChart(page, pageSize, code, type), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel model) {
                    // Content is shown before STATUS is checked, so the empty and error states set
                    // below override it for that response.
                    getView().getStatusView().showContent();
                    // STATUS "0" means the list is valid. Any other status shows the error state
                    // and toasts the server's MSG, and the rows already loaded stay in mDatas.
                    if ("0".equals(model.getSTATUS())) {
                        // An empty LIST on page "1" shows the empty state. On a later page it only
                        // shows an end-of-list toast and keeps the existing rows.
                        if (model.getLIST().size() > 0) {
                            // For example, page "1" returning 10 rows clears the list and leaves
                            // 10 rows. Page "2" then returning 10 more appends them, giving 20.
                            if ("1".equals(page)) {
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(page)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
                        }
                    } else {
                        getView().getStatusView().showError();
                        ToastUtils.showShort(mContext, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Connectivity is checked when the failure arrives: with a connection the
                    // error state is shown, without one the no-network state. Both paths log the
                    // code and message.
                    if (NetConnectedUtils.isConnected(mContext)) {
                        getView().getStatusView().showError();
                    } else {
                        getView().getStatusView().showNoNetwork();
                    }
                    LogFailMsg(code,msg);
                }

                @Override
                public void onFinish() {
                    // The page value picks which indicator to stop: page "1" ends pull-to-refresh,
                    // and any other page ends load-more.
                    if ("1".equals(page)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else if ("3".equals(type)) {

            // Same handling as the type "2" branch, applied to type "3".
            addSubscription(normalApi.queryChart(page, pageSize, code, type), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        if (model.getLIST().size() > 0) {
                            if ("1".equals(page)) {
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(page)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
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
                    LogFailMsg(code,msg);
                }

                @Override
                public void onFinish() {
                    if ("1".equals(page)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        } else if ("1".equals(type)) {
            // Same handling again, for type "1".
            addSubscription(normalApi.queryChart(page, pageSize, code, type), new RequestCallBack<RankModel>() {
                @Override
                public void onSuccess(RankModel model) {
                    getView().getStatusView().showContent();
                    if ("0".equals(model.getSTATUS())) {
                        if (model.getLIST().size() > 0) {
                            if ("1".equals(page)) {
                                mDatas.clear();
                            }
                            mDatas.addAll(model.getLIST());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            if ("1".equals(page)) {
                                getView().getStatusView().showEmpty();
                            } else {
                                ToastUtils.showShort(mContext, "到底啦~");
                            }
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
                    LogFailMsg(code,msg);
                }

                @Override
                public void onFinish() {
                    if ("1".equals(page)) {
                        getView().getListView().stopRefresh();
                    } else {
                        getView().getListView().stopLoadMore();
                    }
                }
            });
        }
    }
}
