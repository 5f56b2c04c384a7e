package com.ixlelin.why.ui.fragment.price;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.PreDetailActivity;
import com.ixlelin.why.ui.adapter.MainPreBuyAdapter;
import com.ixlelin.why.ui.model.AllHouseModel;
import com.ixlelin.why.ui.model.PreBuyModel;
import com.ixlelin.why.ui.view.fragment.PreBuyView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 申购: the products not trading yet (queryStock, status 0), sold at their fixed price; a presale
 * counts down to its opening, then, like a product on sale now, offers the buy button.
 */
public class PreBuyFragment extends BaseFragment implements PreBuyView {

    ListView contentView;
    CommonStatusView commonstatusview;
    List<PreBuyModel.LISTBean> mDatas = new ArrayList<>();
    MainPreBuyAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prebuy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        contentView = (ListView) view.findViewById(R.id.content_view);
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        mAdapter = new MainPreBuyAdapter(mDatas, getContext(), getActivity());
        contentView.setAdapter(mAdapter);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PreBuyModel.LISTBean product = mAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("code", product.getInvestorsCode());
                intent.putExtra("name", product.getInvestorsName());
                intent.putExtra("status", product.getStatus());
                intent.setClass(getActivity(), PreDetailActivity.class);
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

    void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryStock(), new RequestCallBack<AllHouseModel>() {
            @Override
            public void onSuccess(AllHouseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    mDatas.clear();
                    for (AllHouseModel.Product product : model.getLIST()) {
                        if (product.getInvestorsStatus() == 0) {
                            PreBuyModel.LISTBean bean = new PreBuyModel.LISTBean();
                            bean.setInvestorsCode(product.getInvestorsCode());
                            bean.setInvestorsName(product.getInvestorsName());
                            bean.setInvestorsAvatar(product.getInvestorsAvatar());
                            bean.setInvestorsFixPrice(product.getInvestorsFixPrice());
                            // A presale waits for its date; any other is on sale now ("1").
                            if (product.getPresellFlag() == 1) {
                                bean.setInvestorsPresellDate(product.getInvestorsPresellDate());
                                bean.setStatus("0");
                            } else {
                                bean.setStatus("1");
                            }
                            mDatas.add(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    if (mDatas.size() > 0) {
                        getStatusView().showContent();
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
            }
        });
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public ListView getListView() {
        return contentView;
    }
}
