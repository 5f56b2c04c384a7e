/*
 * Shows a paged list whose rows can each be revoked, loading pages through RevokeFgPresenter and
 * confirming each revoke with a dialog. initView wires the list, the adapter and the presenter
 * listener. onResume, pull-to-refresh and refresh reload page 1, and load-more asks for the next
 * page. startId tracks the last requested page, and mDatas is the list shared with the adapter and
 * with the presenter through getData.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.RevokeAdapter;
import com.ixlelin.why.ui.model.RevokeModel;
import com.ixlelin.why.ui.presenter.fragment.RevokeFgPresenter;
import com.ixlelin.why.ui.view.fragment.RevokeFgView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class RevokeFragment extends BaseFragment implements RevokeFgView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    private RevokeAdapter mAdapter;

    List<RevokeModel.LISTBean> mDatas = new ArrayList<>();
    //页数
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createRevokePresenter();
    }

    protected RevokeFgPresenter createRevokePresenter() {
        return new RevokeFgPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_revoke;
    }

    @Override
    protected void initView(View view) {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new RevokeAdapter(this.getActivity(), mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((RevokeFgPresenter) mPresenter).initListener();
        // Puts the status view into its loading state before any data has been requested.
        commonstatusview.showLoading();
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                CustomDialog.Builder builder = new CustomDialog.Builder(
                        RevokeFragment.this.getContext());
                builder.setMessage("确定要撤单吗");
                builder.setRelationShip(false);
                // The positive button carries the cancel label and only dismisses; the confirming
                // action sits on the negative button.
                builder.setPositiveButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // 点击确定
                                ((RevokeFgPresenter) mPresenter).sendRevoke(position - 1, mDatas.get(position - 1).getType(), mDatas.get(position - 1).getOrderId());
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
    }

    @Override
    public void onResume() {
        // No flag gates this: every return to the fragment resets startId and reloads the first
        // page.
        super.onResume();
        startId = 1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1", "15");
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public RevokeAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<RevokeModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1", "15");
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting it, so startId already names the page in flight even
        // if the request fails.
        startId++;
        ((RevokeFgPresenter) mPresenter).sendRequest(String.valueOf(startId), "15");
    }

    /**
     * Same request as onRefresh, callable from outside the list's own pull gesture.
     */
    public void refresh() {
        startId = 1;
        ((RevokeFgPresenter) mPresenter).sendRequest("1", "15");
    }

}
