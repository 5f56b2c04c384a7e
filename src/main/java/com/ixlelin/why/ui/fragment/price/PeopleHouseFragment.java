package com.ixlelin.why.ui.fragment.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.offlinebooking.QuickBookingActivity;
import com.ixlelin.why.ui.adapter.PeopleHouseAdapter;
import com.ixlelin.why.ui.model.PeopleHouseModel;
import com.ixlelin.why.ui.view.fragment.PeopeHouseView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

import java.util.List;

/**
 * 民宿: the houses that can be booked for a stay, with their price (queryBannerList), pulled down
 * to refresh. The list comes whole, so there is no next page.
 */
public class PeopleHouseFragment extends BaseFragment implements PeopeHouseView, SmoothListView.ISmoothListViewListener {

    SmoothListView contentView;
    CommonStatusView commonstatusview;
    PeopleHouseAdapter mAdapter;
    List<PeopleHouseModel.OBJECTBean.BannerListBean> mBannerList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_people_house;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        contentView = (SmoothListView) view.findViewById(R.id.content_view);
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        mAdapter = new PeopleHouseAdapter(getContext());
        contentView.setAdapter(mAdapter);
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(false);
        contentView.setSmoothListViewListener(this);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PeopleHouseModel.OBJECTBean.FastBookInvestorsBean house = (PeopleHouseModel.OBJECTBean.FastBookInvestorsBean) parent.getItemAtPosition(position);
                startActivity(new Intent(getContext(), QuickBookingActivity.class).putExtra("code", house.getInvestorsCode()).putExtra("name", house.getInvestorsName()));
            }
        });
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                sendRequest();
            }
        });
        commonstatusview.showLoading();
        sendRequest();
    }

    void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryBannerList(), new RequestCallBack<PeopleHouseModel>() {
            @Override
            public void onSuccess(PeopleHouseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    setBannerSource(model.getOBJECT().getBannerList());
                    if (model.getOBJECT().getFastBookInvestors().size() > 0) {
                        getStatusView().showContent();
                        mAdapter.setData(model.getOBJECT().getFastBookInvestors());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        getStatusView().showEmpty();
                    }
                } else {
                    getStatusView().showError();
                    ToastUtils.showShort(getContext(), model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (NetConnectedUtils.isConnected(getContext())) {
                    getStatusView().showError();
                } else {
                    getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                getListView().stopRefresh();
            }
        });
    }

    @Override
    public void setBannerSource(List<PeopleHouseModel.OBJECTBean.BannerListBean> bannerList) {
        mBannerList = bannerList;
    }

    @Override
    public void onRefresh() {
        sendRequest();
    }

    @Override
    public void onLoadMore() {
        getListView().stopLoadMore();
    }

    @Override
    public SmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }
}
