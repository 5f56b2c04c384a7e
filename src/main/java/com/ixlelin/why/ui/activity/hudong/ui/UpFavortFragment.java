/*
 * A paged list of up and down votes with pull-to-refresh and load-more, and it shares the
 * fragment_hudong layout with the comment fragment. initView turns on both gestures, registers the
 * fragment as the list's listener, starts UpFavortFgPresenter's listeners and requests page 1. The
 * page number in startId is sent to the presenter as a string.
 */
package com.ixlelin.why.ui.activity.hudong.ui;

import android.view.View;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.hudong.presenter.UpFavortFgPresenter;
import com.ixlelin.why.ui.activity.hudong.view.HudongFgView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

/**
 * 类描述：顶踩fragment页面
 */

public class UpFavortFragment extends BaseFragment implements HudongFgView, GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Current page, counted from 1. Refresh resets it to 1, and each load-more raises it by one
     * before the request, so after two load-mores page "3" is requested.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createUpFavortFgPresenter();
    }

    protected UpFavortFgPresenter createUpFavortFgPresenter() {
        // The presenter is built with the host activity, not with the fragment itself.
        return new UpFavortFgPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hudong;
    }

    @Override
    protected void initView(View view) {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        ((UpFavortFgPresenter)mPresenter).initListener();
        ((UpFavortFgPresenter)mPresenter).sendRequest("1");
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((UpFavortFgPresenter)mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        startId++;
        ((UpFavortFgPresenter)mPresenter).sendRequest(startId + "");
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }
}
