/*
 * Screen that shows a paged list of HaveDelegateModel.LISTBean records, with pull-to-refresh,
 * load-more and a status view for loading. initData sets up the list, binds an adapter over mDatas
 * and lets the presenter register its listeners. It then shows the loading state and requests page
 * 1 with a page size of 15. The presenter reaches the list, adapter, data and status view through
 * the QueryHaveView getters. onRefresh and onLoadMore keep the page number in startId.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.QueryHaveAdapter;
import com.ixlelin.why.ui.model.HaveDelegateModel;
import com.ixlelin.why.ui.presenter.activity.QueryHavePresenter;
import com.ixlelin.why.ui.view.activity.QueryHaveView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class TodayHaveActivity extends BaseActivity implements QueryHaveView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private QueryHaveAdapter mAdapter;
    /**
     * getData returns this list unchanged, and it is the same list passed to the adapter in
     * initData.
     */
    private List<HaveDelegateModel.LISTBean> mDatas = new ArrayList<HaveDelegateModel.LISTBean>();
    /**
     * Page number of the most recent request; it starts at 1 and refresh sets it back to 1.
     * Example: after the first page, two load-more calls request pages 2 and then 3.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createQueryHavePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_have;
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryHaveAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryHavePresenter) mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryHavePresenter) mPresenter).sendRequest("1", "15", "", "");
    }

    protected QueryHavePresenter createQueryHavePresenter() {
        return new QueryHavePresenter(this.mBaseContext);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {

        ActivityManager.removeActivity(this);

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
    public QueryHaveAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<HaveDelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public TextView getStartView() {
        return null;
    }

    @Override
    public TextView getEndView() {
        return null;
    }


    @Override
    public void onRefresh() {
        // Every request from this class uses a page size of 15 and empty strings for the last two
        // arguments.
        startId = 1;
        ((QueryHavePresenter) mPresenter).sendRequest("1", "15", "", "");
    }

    @Override
    public void onLoadMore() {
        startId++;
        ((QueryHavePresenter) mPresenter).sendRequest(String.valueOf(startId), "15", "", "");
    }
}
