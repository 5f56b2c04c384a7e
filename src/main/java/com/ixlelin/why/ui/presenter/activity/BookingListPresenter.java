/*
 * Loads the user's booking orders page by page into a list and opens order details for a tapped
 * row. init creates the adapter and the row-click and retry handlers, so it must run before
 * sendRequest; both the adapter's notify hook and the retry button trigger a full reload. Each
 * successful page is merged into the shared list, which is handed to the adapter again before it
 * is notified. Statuses other than "0" and "3", and network failures, end as an empty view on
 * refresh or an end-of-list toast on load-more.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.offlinebooking.OrderDetailActivity;
import com.ixlelin.why.ui.adapter.BookingListAdapter;
import com.ixlelin.why.ui.model.BookingListModel;
import com.ixlelin.why.ui.view.activity.OrderListView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingListPresenter extends BasePresenter<OrderListView> {
    Context mContext;
    /**
     * Owned by this presenter and passed to the adapter through setData after each change, not at
     * construction.
     */
    List<BookingListModel.LISTBean> list = new ArrayList<>();
    BookingListAdapter adapter;

    public BookingListPresenter(Context context) {
        mContext = context;
    }

    public void init() {
        adapter = new BookingListAdapter(getActivity());
        // When the adapter signals through this hook, the list is reloaded from the first load.
        adapter.setmListener(new BookingListAdapter.OrderNotify() {
            @Override
            public void notifyListener() {
                sendRequest("1");
            }
        });
        getView().getListView().setAdapter(adapter);
        getView().getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are offset by one from list indices, so position p maps to
                // list.get(p - 1).
                if (list.get(position - 1) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("orderId", list.get(position - 1).getBookingId());
                    // Flag tells OrderDetailActivity that the launch came from this list.
                    intent.putExtra("fromOrderList", true);
                    intent.setClass(getActivity(), OrderDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                sendRequest("1");
            }
        });
    }

    public void sendRequest(final String loadType) {
        // "10" is sent with loadType; "1" marks a refresh and any other value a load-more.
        addSubscription(normalApi.queryOrderList(loadType, "10"), new RequestCallBack<BookingListModel>() {
            @Override
            public void onFinish() {
                //刷新取消
                if ("1".equals(loadType)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }

            @Override
            public void onSuccess(BookingListModel response) {
                getView().getStatusView().showContent();
                if ("0".equals(response.getSTATUS())) {
                    // A refresh replaces the list and a load-more appends to it; an empty page
                    // shows the empty state on refresh or an end-of-list toast on load-more,
                    // without touching the list.
                    if (response.getLIST().size() > 0) {
                        if ("1".equals(loadType)) {
                            list.clear();
                        }
                        list.addAll(response.getLIST());
                        // Supplies the same list object again so the adapter works on the merged
                        // data.
                        adapter.setData(list);
                        adapter.notifyDataSetChanged();
                    }  else {
                        if ("1".equals(loadType)) {
                            getView().getStatusView().showEmpty();
                        }  else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    }
                } else if ("3".equals(response.getSTATUS())) {
                    // STATUS "3" only retries the same loadType after auto-login, when the user is
                    // logged in and auto-login is possible; otherwise nothing is shown and the
                    // status view stays on content.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(loadType);
                                }
                            });
                        }
                    }
                } else {
                    // Any other status is handled like an empty result, and the server message is
                    // not shown.
                    if ("1".equals(loadType)) {
                        getView().getStatusView().showEmpty();
                    }  else {
                        ToastUtils.showShort(mContext, "到底啦~");
                    }
                }
            }

            @Override
            public void onFailure(int status, String responseStr) {
                // Network failures reuse the empty and end-of-list handling and never show an
                // error or no-network state.
                if ("1".equals(loadType)) {
                    getView().getStatusView().showEmpty();
                }  else {
                    ToastUtils.showShort(mContext, "到底啦~");
                }
            }
        });
    }
}
