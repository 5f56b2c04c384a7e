/*
 * Loads the full market list in one request, shows it through MainPriceAdapter, and switches a
 * CommonStatusView between loading, content, empty, error and no-network states. initView wires
 * the list, the retry button and the first load. sendRequest is the one loader used by the first
 * load, by retry and by pull-to-refresh. No presenter is made, so the request goes straight
 * through addSubscription.
 */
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
import com.ixlelin.why.ui.adapter.MainPriceAdapter;
import com.ixlelin.why.ui.model.AllHouseModel;
import com.ixlelin.why.ui.view.fragment.PriceFgView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情: every product with its latest price and the day's change (queryStock), pulled down to
 * refresh; a product picked opens its detail screen. The market comes whole, so there is no next
 * page.
 */
public class PriceListFragment extends BaseFragment implements PriceFgView, SmoothListView.ISmoothListViewListener {

    SmoothListView contentView;
    CommonStatusView commonstatusview;
    /**
     * Starts empty so the list shows no rows until the first response arrives.
     */
    List<AllHouseModel.Product> mDatas = new ArrayList<>();
    MainPriceAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_price_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        contentView = (SmoothListView) view.findViewById(R.id.content_view);
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        mAdapter = new MainPriceAdapter(getContext(), mDatas, R.layout.listview_item_main);
        contentView.setAdapter(mAdapter);
        contentView.setRefreshEnable(true);
        // Load-more stays off because one request returns the whole market.
        contentView.setLoadMoreEnable(false);
        contentView.setSmoothListViewListener(this);
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Positions count header rows: with one header, a tap on position 3 opens
            // mDatas.get(2).
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's refresh header is row 0.
                AllHouseModel.Product product = mDatas.get(position - contentView.getHeaderViewsCount());
                // The product's name and code go to the detail screen as the "name" and "code"
                // extras.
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
                // Shows loading before resending so the error view does not linger while the retry
                // is in flight.
                commonstatusview.showLoading();
                sendRequest();
            }
        });
        // The first load runs as soon as the view is built, behind the loading state.
        commonstatusview.showLoading();
        sendRequest();
    }

    /**
     * Loads the market; STATUS "0" replaces the rows (none shows the empty state), any other
     * status shows the error state and the server's message.
     */
    void sendRequest() {
        addSubscription(RequestNormalService.normalApi.queryStock(), new RequestCallBack<AllHouseModel>() {
            @Override
            public void onSuccess(AllHouseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        getStatusView().showContent();
                        // Cleared and refilled rather than reassigned, since the adapter was built
                        // on this same list object.
                        mDatas.clear();
                        mDatas.addAll(model.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty reply leaves the old rows in mDatas but hides them behind the
                        // empty state.
                        getStatusView().showEmpty();
                    }
                } else {
                    getStatusView().showError();
                    ToastUtils.showShort(getContext(), model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Tells a dead connection apart from a server or parse failure, so the user sees
                // which one happened.
                if (NetConnectedUtils.isConnected(getContext())) {
                    getStatusView().showError();
                } else {
                    getStatusView().showNoNetwork();
                }
            }

            @Override
            public void onFinish() {
                // Closes the pull-to-refresh header once the request ends.
                getListView().stopRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        sendRequest();
    }

    @Override
    public void onLoadMore() {
        // Load-more is disabled, but if it fires it is closed at once so the footer does not stay
        // spinning.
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
