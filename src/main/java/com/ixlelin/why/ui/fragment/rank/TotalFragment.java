/*
 * Ranking list page for the tag "1". After showing the loading state, it registers the
 * RankPresenter listener and queries the first page. The presenter reads the list, status view and
 * code via the RankView getters, and refresh and load-more move the page number kept in startId.
 */
package com.ixlelin.why.ui.fragment.rank;

import android.view.View;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.fragment.RankPresenter;
import com.ixlelin.why.ui.view.fragment.RankView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

public class TotalFragment extends BaseFragment implements RankView, SmoothListView.ISmoothListViewListener {

    @Bind(R.id.content_view)
    SmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    private String code;
    /**
     * Latest requested page: onRefresh puts it back to 1, and onLoadMore increments it before each
     * request.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createRankPresenter();
    }

    protected RankPresenter createRankPresenter() {
        return new RankPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_total;
    }

    @Override
    protected void initViews(View view) {
        // Assumes an arguments Bundle. Its "code" is sent on every query and exposed through
        // getCode.
        code = getArguments().getString("code");
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        ((RankPresenter) mPresenter).initListener("1");
        commonstatusview.showLoading();
        ((RankPresenter) mPresenter).queryChart("1", "10", code, "1");
    }

    @Override
    public SmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((RankPresenter) mPresenter).queryChart("1", "10", code, "1");
    }

    @Override
    public void onLoadMore() {
        startId++;
        ((RankPresenter) mPresenter).queryChart(String.valueOf(startId), "10", code, "1");
    }
}
