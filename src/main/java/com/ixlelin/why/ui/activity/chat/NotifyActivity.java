/*
 * Shows the user's notifications in a list with pull-to-refresh and load-more, and opens a
 * different screen for a tapped entry depending on its type. initData clears the stored unread
 * count, wires the list, adapter, item clicks and retry button, then loads page 1. Refresh,
 * load-more and retry each set startId and call queryList, which fetches ten rows per page and
 * either replaces or extends the list the adapter shows. onFinish reads the same startId to stop
 * the matching spinner, and a status "3" reply can log in again and repeat the query.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.activity.main.PreDetailActivity;
import com.ixlelin.why.ui.activity.webview.InformationWebViewActivity;
import com.ixlelin.why.ui.adapter.NotifyAdapter;
import com.ixlelin.why.ui.model.NotifyModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知
 */
public class NotifyActivity extends BaseActivity implements GruySmoothListView.ISmoothListViewListener {


    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Created in initData over list; queryList calls notifyDataSetChanged on it after changing
     * list.
     */
    NotifyAdapter adapter;

    //startId 起始页码
    int startId = 1;
    //实体
    List<NotifyModel.LISTBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        //当消息被完全读取之后，消息的数量将被设置为0
        PrefsUtils.INSTANCE.putInt("JpushNum" + PrefsUtils.INSTANCE.get("userId", ""), 0);

        // Enabling both gestures lets the list call onRefresh and onLoadMore below.
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);

        //监听
        contentView.setSmoothListViewListener(this);
        adapter = new NotifyAdapter(this, list, R.layout.listview_item_notify);

        contentView.setAdapter(adapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();

                // Click positions are one ahead of list indexes, so position 1 reads list.get(0).
                // Type "1" opens the notice URL in a web page with the fixed title.
                if ("1".equals(list.get(position - 1).getType())) {
                    intent.putExtra("roadlineThemeUrl", list.get(position - 1).getNoticeFtpUrl());
                    intent.putExtra("roadlineTitle", list.get(position - 1).getNoticeTitle());
                    intent.putExtra("roadlineThemeTitle", "通知");
                    intent.setClass(NotifyActivity.this, InformationWebViewActivity.class);
                    startActivity(intent);

                } else if ("2".equals(list.get(position - 1).getType())) {

                    // Types "2" and "3" pass name and code, opening DetailsActivity or
                    // PreDetailActivity respectively.
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("code", list.get(position - 1).getCode());
                    intent.setClass(NotifyActivity.this, DetailsActivity.class);
                    startActivity(intent);

                } else if ("3".equals(list.get(position - 1).getType())) {
                    intent.putExtra("name", list.get(position - 1).getName());
                    intent.putExtra("code", list.get(position - 1).getCode());
                    intent.setClass(NotifyActivity.this, PreDetailActivity.class);
                    startActivity(intent);
                } else if ("4".equals(list.get(position - 1).getType())) {
                    // Type "4" opens details only when name is non-empty and code is not "0".
                    // Otherwise, and for any other type, the tap does nothing.
                    if(!"".equals(list.get(position - 1).getName())&&!"0".equals(list.get(position - 1).getCode())) {
                        intent.putExtra("name", list.get(position - 1).getName());
                        intent.putExtra("code", list.get(position - 1).getCode());
                        intent.putExtra("isSelected", "1");
                        intent.setClass(NotifyActivity.this, DetailsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        // The loading view stays until onSuccess shows content or onFailure shows an error.
        commonstatusview.showLoading();
        queryList();

        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                // Resetting to page 1 makes a successful reply replace the list rather than append
                // to it.
                startId = 1;
                queryList();

            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, since this screen calls the request service directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gonggao;
    }

    @Override
    public void onRefresh() {
        // Page 1 clears list on a non-empty reply, so a refresh does not duplicate rows.
        startId = 1;
        queryList();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page, so after pages 1 and 2 this requests page 3 and appends its
        // rows.
        startId += 1;
        queryList();
    }

    //服务器获得数据
    final void queryList() {

        // Page number and page size are both sent as strings.
        addSubscription(RequestNormalService.normalApi.getNotifyList(String.valueOf(startId), "10"),
                new RequestCallBack<NotifyModel>() {

                    @Override
                    public void onSuccess(NotifyModel response) {


                        // Content is shown before the status is checked; only an empty first page
                        // switches it to the empty view.
                        commonstatusview.showContent();
                        if ("0".equals(response.getSTATUS())) {


                            // On page 1 the old rows are cleared first, so the list holds just the
                            // fresh rows.
                            if (response.getLIST().size() > 0) {
                                if (startId == 1) {
                                    list.clear();
                                }

                                //list是数据源
                                list.addAll(response.getLIST());
                                //刷新适配器
                                adapter.notifyDataSetChanged();

                            } else {
                                // An empty page 1 means no notifications at all, while an empty
                                // later page means the end was reached.
                                if (startId == 1) {
                                    commonstatusview.showEmpty();
                                } else {
                                    ToastUtils.showShort(NotifyActivity.this, "到底啦~");
                                }
                            }

                        } else if ("3".equals(response.getSTATUS())) {
                            // Re-login runs only for a logged-in user with auto-login allowed, and
                            // the callback repeats the query for the same startId. Otherwise the
                            // status is dropped without any message.
                            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                    @Override
                                    public void callBack() {
                                        queryList();
                                    }
                                });
                            }
                        } else {
                            // Any other status shows the server's message.
                            ToastUtils.showShort(NotifyActivity.this, response.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        //请求失败
                        ToastUtils.showShort(NotifyActivity.this, "网络拥堵,请稍后重试");
                        // After the toast, a connected device gets the error view and an offline
                        // one gets the no-network view.
                        if (NetConnectedUtils.isConnected(NotifyActivity.this)) {
                            commonstatusview.showError();
                        } else {
                            commonstatusview.showNoNetwork();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The spinner is chosen by startId, so the first load and retries, which
                        // use page 1, also call stopRefresh.
                        if (startId == 1) {
                            contentView.stopRefresh();
                        } else {
                            contentView.stopLoadMore();
                        }
                    }
                });

    }

    @OnClick(R.id.ll_backimg)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_backimg:
                // Back closes this screen through ActivityManager.
                ActivityManager.removeActivity(this);
                break;
        }
    }

}
