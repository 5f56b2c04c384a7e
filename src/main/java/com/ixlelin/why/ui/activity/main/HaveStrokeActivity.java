/*
 * Loads two lists onto one screen: group rows shown in a header view and item rows shown in the
 * main list. initData builds both adapters over the listHead and list fields, shows the loading
 * state and calls queryGroup. queryGroup's onFinish then calls queryList, so the two requests run
 * one after the other, not together. The isChat intent extra picks the argument sent to
 * queryHaveCode and decides whether header rows alone count as content. The retry button on the
 * status view clears both lists and starts the same chain again.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.GroupHeadAdapter;
import com.ixlelin.why.ui.adapter.HaveCodeAdapter;
import com.ixlelin.why.ui.model.GroupListHeadModel;
import com.ixlelin.why.ui.model.HaveCodeModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class HaveStrokeActivity extends BaseActivity {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Wraps list, so rows added to list appear only after notifyDataSetChanged is called.
     */
    HaveCodeAdapter adapter;
    private View groupchatHeader;
    private ListViewForScrollView groupchat_list;
    /**
     * Stays null unless the intent carries the extra; a null value takes the same path as any
     * value other than "1".
     */
    private String isChat;
    List<HaveCodeModel.LISTBean> list = new ArrayList<>();
    //群聊
    public List<GroupListHeadModel.LISTBean> listHead = new ArrayList<>();
    GroupHeadAdapter mChatGroupAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_have_stroke;
    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("isChat") != null) {
            isChat = getIntent().getStringExtra("isChat");
        }
        // The header is inflated with no parent and holds its own nested list, which shows the
        // group rows through mChatGroupAdapter.
        groupchatHeader = LayoutInflater.from(this).inflate(R.layout.listview_item_groupchat_head, null);
        groupchat_list = (ListViewForScrollView) groupchatHeader.findViewById(R.id.content_view);
        mChatGroupAdapter = new GroupHeadAdapter(this, listHead);
        groupchat_list.setAdapter(mChatGroupAdapter);
        // The header is added before setAdapter because older Android versions throw if a header
        // view is added to a ListView after its adapter is set.
        contentView.addHeaderView(groupchatHeader);
        //请求数据
        adapter = new HaveCodeAdapter(this, list, R.layout.listview_item_inverstor, isChat);
        contentView.setAdapter(adapter);
        commonstatusview.showLoading();
        queryGroup();
        //刷新
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry clears list and listHead so that rows from an earlier partial success are
                // not appended twice.
                listHead.clear();
                mChatGroupAdapter.notifyDataSetChanged();
                list.clear();
                adapter.notifyDataSetChanged();
                commonstatusview.showLoading();
                queryGroup();
            }
        });

    }

    final void queryGroup() {
        // A success whose status is not "0", or an empty LIST, leaves the header list unchanged.
        addSubscription(RequestNormalService.normalApi.queryBlockGroup(), new RequestCallBack<GroupListHeadModel>() {
            @Override
            public void onSuccess(GroupListHeadModel data) {
                if ("0".equals(data.getSTATUS())) {
                    if (data.getLIST().size() > 0) {
                        listHead.addAll(data.getLIST());
                        mChatGroupAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed group request shows nothing here, and the status view stays on loading
            // until queryList updates it.
            @Override
            public void onFailure(int code, String errMsg) {

            }

            @Override
            public void onFinish() {
                // The item request starts from onFinish, not from onSuccess, so the screen moves
                // on to the item list even when the group data adds no rows.
                queryList();
            }
        });

    }

    final void queryList() {
        // When isChat is "1", queryHaveCode gets "2" and header rows count as content. For
        // example, 2 group rows and 0 item rows give a screen with only the header. In the other
        // branch, the same result shows the empty view.
        if ("1".equals(isChat)) {
            addSubscription(RequestNormalService.normalApi.queryHaveCode("2"), new RequestCallBack<HaveCodeModel>() {
                @Override
                public void onSuccess(HaveCodeModel data) {
                    // Content is shown before the status is checked, so with status "3" the
                    // content view stays visible while auto-login runs.
                    commonstatusview.showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0 || listHead.size() > 0) {
                            list.addAll(data.getLIST());
                            adapter.notifyDataSetChanged();
                        } else {
                            commonstatusview.showEmpty();
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        //说明登录失效，需要自动登录
                        if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                            // After a successful auto-login, queryList runs again and appends to
                            // list. If the user is not logged in or auto-login is not allowed,
                            // nothing further happens.
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    queryList();
                                }
                            });
                        }
                    } else {
                        //服务器错误
                        ToastUtils.showShort(HaveStrokeActivity.this, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtils.showShort(HaveStrokeActivity.this, "网络拥堵,请稍后重试");
                    // The failure view depends on the device: with a connection it shows the error
                    // state, and without one it shows the no-network state. Both give the user the
                    // retry button.
                    if (NetConnectedUtils.isConnected(HaveStrokeActivity.this)) {
                        commonstatusview.showError();
                    } else {
                        commonstatusview.showNoNetwork();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        } else {
            // Every isChat value other than "1", including null, sends "0" and looks only at the
            // item list when deciding whether the screen is empty.
            addSubscription(RequestNormalService.normalApi.queryHaveCode("0"), new RequestCallBack<HaveCodeModel>() {
                @Override
                public void onSuccess(HaveCodeModel data) {
                    commonstatusview.showContent();
                    if ("0".equals(data.getSTATUS())) {
                        if (data.getLIST().size() > 0) {
                            list.addAll(data.getLIST());
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty item list shows the empty view even if the group header has
                            // rows, because listHead is not checked in this branch.
                            commonstatusview.showEmpty();
                        }
                    } else if ("3".equals(data.getSTATUS())) {
                        //说明登录失效，需要自动登录
                        if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                            AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                                @Override
                                public void callBack() {
                                    queryList();
                                }
                            });
                        }
                    } else {
                        //服务器错误
                        ToastUtils.showShort(HaveStrokeActivity.this, data.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    ToastUtils.showShort(HaveStrokeActivity.this, "网络拥堵,请稍后重试");
                    if (NetConnectedUtils.isConnected(HaveStrokeActivity.this)) {
                        commonstatusview.showError();
                    } else {
                        commonstatusview.showNoNetwork();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        // Back is handled through ActivityManager, the same way FindUsActivity handles its back
        // row.
        ActivityManager.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
