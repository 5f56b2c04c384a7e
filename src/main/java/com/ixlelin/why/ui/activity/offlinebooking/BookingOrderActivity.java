/*
 * Shows the user's bookings in a refreshable, pageable list. The activity keeps only the page
 * counter. BookingListPresenter fills the list and status view that the activity hands out through
 * OrderListView. Refresh and load more both go to the presenter's sendRequest with the page number
 * as a string.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.view.View;
import android.widget.TextView;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.ui.presenter.activity.BookingListPresenter;
import com.ixlelin.why.ui.view.activity.OrderListView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

/**
 * 我的预订: the user's bookings, ten a page, refreshed by pulling and paged at the bottom.
 */
public class BookingOrderActivity extends BaseActivity implements OrderListView, GruySmoothListView.ISmoothListViewListener {
    private GruySmoothListView listView;
    private CommonStatusView statusView;
    /**
     * Number of the page last requested; 1 is the first page.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booking_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BookingListPresenter(this);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.title)).setText("我的预订");
        findViewById(R.id.ll_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.removeActivity(BookingOrderActivity.this);
            }
        });
        listView = (GruySmoothListView) findViewById(R.id.content_view);
        statusView = (CommonStatusView) findViewById(R.id.commonstatusview);
        listView.setRefreshEnable(true);
        listView.setLoadMoreEnable(true);
        listView.setSmoothListViewListener(this);
        ((BookingListPresenter) mPresenter).init();
        // The loading state is shown only for the first request; refresh and load more go out
        // without it.
        statusView.showLoading();
        ((BookingListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onRefresh() {
        // The page is reset, so load more after a refresh asks for page 2 again: after pages 1 to
        // 3 were loaded, refresh sends "1" and the next load more sends "2".
        page = 1;
        ((BookingListPresenter) mPresenter).sendRequest("1");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent, so from page 1 the first load more sends "2".
        page++;
        ((BookingListPresenter) mPresenter).sendRequest(String.valueOf(page));
    }

    /**
     * The presenter reaches the list through this to fill it.
     */
    @Override
    public GruySmoothListView getListView() {
        return listView;
    }

    /**
     * The presenter reaches the status view through this.
     */
    @Override
    public CommonStatusView getStatusView() {
        return statusView;
    }
}
