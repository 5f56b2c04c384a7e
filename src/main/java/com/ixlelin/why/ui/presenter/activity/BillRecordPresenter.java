/*
 * Loads pages of records of a chosen type into the view's list and opens a detail screen for a
 * tapped row. init creates the adapter and wires row clicks and the status view's retry button, so
 * it must run before sendRequest, whose callbacks use that adapter. sendRequest stores the type in
 * mType, so retries and re-login retries reuse the last type. A loadType of "1" replaces the
 * shared list and any other value appends to it. The server STATUS decides whether the list is
 * filled, login is handled, or the server message is shown as a toast.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.money.BillRecordActivity;
import com.ixlelin.why.ui.activity.money.RecordDetailActivity;
import com.ixlelin.why.ui.adapter.BillRecordListAdapter;
import com.ixlelin.why.ui.model.OrderRecordModel;
import com.ixlelin.why.ui.view.activity.BillRecordView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BillRecordPresenter extends BasePresenter<BillRecordView> {
    Context mContext;
    /**
     * Backing list handed to the adapter at construction; it is cleared and filled in place and
     * the adapter notified, so the same object must stay in this field.
     */
    List<OrderRecordModel.LISTBean> list = new ArrayList<>();
    BillRecordListAdapter adapter;
    /**
     * Last record type requested; starts at "0" and is overwritten by every sendRequest call.
     */
    String mType = "0";

    public BillRecordPresenter(Context context) {
        mContext = context;
    }

    public void init() {
        adapter = new BillRecordListAdapter(mContext, list);
        getView().getListView().setAdapter(adapter);
        getView().getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions run one ahead of list indices, so position p shows list.get(p -
                // 1); the first record sits at position 1.
                if (list.get(position - 1) != null) {
                    Intent intent = new Intent();
                    intent.putExtra("Type", list.get(position - 1).getType());
                    intent.putExtra("bankType", list.get(position - 1).getBankCardType());
                    intent.putExtra("bankId", list.get(position - 1).getBankCard());
                    intent.putExtra("owner", list.get(position - 1).getBankOwner());
                    intent.putExtra("date", list.get(position - 1).getRecordTradeDate());
                    intent.putExtra("money", list.get(position - 1).getMarketValue());
                    intent.putExtra("recordStatus", list.get(position - 1).getRecordStatus());
                    intent.putExtra("freeRate", list.get(position - 1).getFeeRate());
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("recordId", list.get(position - 1).getRecordId());
                    intent.putExtra("picture", list.get(position - 1).getPicture());
                    intent.putExtra("recordType", list.get(position - 1).getRecordType());
                    // Falls back to a fixed default title when the record has none, so the detail
                    // screen always receives a non-null "title".
                    intent.putExtra("title", list.get(position - 1).getTitle() != null ? list.get(position - 1).getTitle() : "人家送钱,我送时间");
                    intent.setClass(getActivity(), RecordDetailActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        getView().getStatusView().setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().getStatusView().showLoading();
                // Retry always reloads from scratch ("1") with the last requested type.
                sendRequest("1", mType);
            }
        });
    }

    public void sendRequest(final String loadType, String type) {
        mType = type;
        // "15" and mType go to the server with loadType; the callbacks capture loadType to choose
        // between refresh and append behaviour.
        addSubscription(normalApi.newOrderRecord(loadType, "15", mType), new RequestCallBack<OrderRecordModel>() {
            @Override
            public void onFinish() {
                // Ends whichever list gesture started this request: refresh for "1", load-more for
                // anything else.
                if ("1".equals(loadType)) {
                    getView().getListView().stopRefresh();
                } else {
                    getView().getListView().stopLoadMore();
                }
            }

            @Override
            public void onSuccess(OrderRecordModel response) {
                getView().getStatusView().showContent();
                if ("0".equals(response.getSTATUS())) {
                    // An empty page means no data on a refresh (empty state) but the end of the
                    // list on load-more (a "reached the bottom" toast); the list is left untouched
                    // in both cases.
                    if (response.getLIST().size() > 0) {
                        if ("1".equals(loadType)) {
                            // Clearing only on refresh makes load-more append; after two appended
                            // pages, a refresh leaves only the newest response in the list.
                            list.clear();
                        }
                        list.addAll(response.getLIST());
                        adapter.notifyDataSetChanged();
                    }  else {
                        if ("1".equals(loadType)) {
                            getView().getStatusView().showEmpty();
                        }  else {
                            ToastUtils.showShort(mContext, "到底啦~");
                        }
                    }
                } else if ("3".equals(response.getSTATUS())) {
                    // For STATUS "3" with a logged-in user, auto-login runs and its callback
                    // resends the same request; if auto-login is not possible, nothing further
                    // happens.
                    if (MyApplication.getInstance().isLogin()) {
                        if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    sendRequest(loadType, mType);
                                }
                            });
                        }
                    }  else {
                        //直接挑转登录界面
                        Intent intent = new Intent();
                        // Tells LoginActivity which page sent the user there.
                        intent.putExtra("fromPager", BillRecordActivity.class.getName());
                        intent.setClass(getActivity(), LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                } else {
                    ToastUtils.showShort(mContext, response.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String responseStr) {
                ToastUtils.showShort(mContext, "网络拥堵,请稍后重试");
                // The toast shows in either case; current connectivity then picks the error state
                // or the no-network state.
                if (NetConnectedUtils.isConnected(mContext)) {
                    getView().getStatusView().showError();
                }  else {
                    getView().getStatusView().showNoNetwork();
                }
            }
        });
    }
}
