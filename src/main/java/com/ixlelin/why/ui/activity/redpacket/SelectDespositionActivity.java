/*
 * Lists the entries returned by queryDepositoryAllList and hands the tapped one back to the
 * caller. initData first installs the adapter and item listener, then shows a loading state and
 * fetches the whole list once. The response fills mDatas in place, and the adapter is notified. A
 * tap marks the chosen row, puts its fields into a result Intent with RESULT_OK and removes the
 * screen.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.DepositorySendRedAdapter;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择持仓并通过 setResult 返回给调用方
 */

public class SelectDespositionActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.content_view)
    ListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Passed to the adapter and refilled in place rather than reassigned, each time followed by
     * notifyDataSetChanged.
     */
    public List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();
    DepositorySendRedAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectdesposition;
    }

    @Override
    protected void initData() {
        mAdapter = new DepositorySendRedAdapter(SelectDespositionActivity.this, mDatas, R.layout.listview_item_reddesposition);
        contentView.setAdapter(mAdapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepositoryModel.LISTBean bean = mDatas.get(position);
                // Clears the flag on every row first, so only the tapped row ends up with
                // setShowBootom(true).
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).setShowBootom(false);
                }
                bean.setShowBootom(true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The tapped bean's avatar, code, order count and name go under the keys head,
                // code, haveNum and name.
                intent.putExtra("head", bean.getInvestorsAvatar());
                intent.putExtra("code", bean.getInvestorsCode());
                intent.putExtra("haveNum", bean.getBuyerOrderNum());
                intent.putExtra("name", bean.getInvestorsName());
                setResult(RESULT_OK, intent);
                ActivityManager.removeActivity(SelectDespositionActivity.this);
            }
        });

        commonstatusview.showLoading();
        addSubscription(RequestNormalService.normalApi.queryDepositoryAllList(), new RequestCallBack<DepositoryModel>() {
            @Override
            public void onSuccess(DepositoryModel model) {
                // The loading state is dropped before the status check, so an empty or error view
                // shown below replaces it.
                commonstatusview.showContent();
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        // Clearing before adding keeps rows from being duplicated if the list
                        // already holds data.
                        if (mDatas.size() > 0) {
                            mDatas.clear();
                        }
                        mDatas.addAll(model.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    // On a non-"0" status, the error view appears only when nothing is listed yet;
                    // otherwise the existing rows stay and only the message is shown.
                    if (mDatas.size() == 0) {
                        commonstatusview.showError();
                    }
                    ToastUtils.showShort(SelectDespositionActivity.this, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure while connected shows the error view; without a connection, it shows
                // the no-network view.
                if (NetConnectedUtils.isConnected(SelectDespositionActivity.this)) {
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

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.ll_backimg)
    public void onViewClicked() {
        ActivityManager.removeActivity(this);
    }
}
