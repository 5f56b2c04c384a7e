package com.ixlelin.why.ui.fragment.price;

import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.adapter.RecommentAdapter;
import com.ixlelin.why.ui.model.NewsModel;
import com.ixlelin.why.ui.view.fragment.InformationView;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;
import com.ixlelin.why.widget.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the platform's news (queryNews type "1"), ten a page: pulled down it reloads the first
 * page, "load more" adds the next.
 */
public class InformationFragment extends BaseFragment implements InformationView, SmoothListView.ISmoothListViewListener {

    Banner banner;
    SmoothListView contentView;
    CommonStatusView commonstatusview;
    List<NewsModel.LISTBean> mDatas = new ArrayList<>();
    RecommentAdapter mAdapter;
    private int startId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        banner = (Banner) view.findViewById(R.id.banner);
        contentView = (SmoothListView) view.findViewById(R.id.content_view);
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        mAdapter = new RecommentAdapter(getContext(), mDatas, R.layout.listview_item_news);
        contentView.setAdapter(mAdapter);
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        commonstatusview.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonstatusview.showLoading();
                onRefresh();
            }
        });
        commonstatusview.showLoading();
        queryNews("1");
    }

    /**
     * Loads one page: page "1" replaces the rows (none shows the empty state), a later page adds
     * to them (none only says the end is reached).
     */
    void queryNews(final String page) {
        addSubscription(RequestNormalService.normalApi.queryNews("1", "", page, "10"), new RequestCallBack<NewsModel>() {
            @Override
            public void onSuccess(NewsModel model) {
                getStatusView().showContent();
                if ("0".equals(model.getSTATUS())) {
                    if (model.getLIST().size() > 0) {
                        if ("1".equals(page)) {
                            mDatas.clear();
                        }
                        mDatas.addAll(model.getLIST());
                        mAdapter.notifyDataSetChanged();
                    } else if ("1".equals(page)) {
                        getStatusView().showEmpty();
                    } else {
                        ToastUtils.showShort(getContext(), "到底啦~");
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
                if ("1".equals(page)) {
                    getListView().stopRefresh();
                } else {
                    getListView().stopLoadMore();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        startId = 1;
        queryNews("1");
    }

    @Override
    public void onLoadMore() {
        startId++;
        queryNews(String.valueOf(startId));
    }

    @Override
    public SmoothListView getListView() {
        return contentView;
    }

    @Override
    public Banner getBanner() {
        return banner;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }
}
