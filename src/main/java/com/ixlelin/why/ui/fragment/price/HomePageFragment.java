package com.ixlelin.why.ui.fragment.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.adapter.HomapageListAdapter;
import com.ixlelin.why.ui.fragment.price.hot.BuyAndSellFragment;
import com.ixlelin.why.ui.fragment.price.hot.ChangeFragment;
import com.ixlelin.why.ui.fragment.price.hot.PersonValueFragment;
import com.ixlelin.why.ui.model.AllHouseModel;
import com.ixlelin.why.ui.model.HouseDataModel;
import com.ixlelin.why.ui.view.fragment.PriceNewView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

/**
 * 首页: the three hot lists over the home list of products (homeData); a product picked opens
 * its detail screen.
 */
public class HomePageFragment extends BaseFragment implements PriceNewView {

    CommonStatusView commonstatusview;
    ListViewForScrollView contentView;
    HomapageListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        contentView = (ListViewForScrollView) view.findViewById(R.id.content_view);
        getChildFragmentManager().beginTransaction()
                .add(R.id.price_hot_buy_and_sell, new BuyAndSellFragment())
                .add(R.id.price_hot_change, new ChangeFragment())
                .add(R.id.price_hot_person_value, new PersonValueFragment())
                .commit();
        mAdapter = new HomapageListAdapter(getContext());
        contentView.setAdapter(mAdapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllHouseModel.Product product = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("name", product.getInvestorsName());
                intent.putExtra("code", product.getInvestorsCode());
                intent.setClass(getActivity(), DetailsActivity.class);
                startActivity(intent);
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

    /**
     * Loads the home data; STATUS "0" fills the list, any other status shows the error state and
     * the server's message.
     */
    void sendRequest() {
        addSubscription(RequestNormalService.normalApi.homeData(""), new RequestCallBack<HouseDataModel>() {
            @Override
            public void onSuccess(HouseDataModel model) {
                if ("0".equals(model.getSTATUS())) {
                    setHouseModle(model.getOBJECT());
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
            }
        });
    }

    @Override
    public void setHouseModle(HouseDataModel.OBJECTBean object) {
        if (object.getInvestorsList() == null || object.getInvestorsList().size() == 0) {
            getStatusView().showEmpty();
            return;
        }
        getStatusView().showContent();
        mAdapter.setData(object.getInvestorsList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public ListViewForScrollView getListView() {
        return contentView;
    }
}
