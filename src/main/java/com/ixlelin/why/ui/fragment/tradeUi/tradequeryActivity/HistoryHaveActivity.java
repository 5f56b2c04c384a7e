/*
 * Shows a paged, pull-to-refresh list of history records filtered by a start and an end date.
 * initView sets both date pickers and labels to their defaults, one week ago and one day ago.
 * initData then wires the list and adapter to the presenter and sends the first page request. The
 * presenter reads back the list, status view, adapter, data list and date labels through the
 * QueryHaveView getters. Every request takes its dates from the two TextView labels, so the
 * labels, not startDate and endDate, are what the presenter receives, and the page size is always
 * 15.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;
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
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.why.widget.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryHaveActivity extends BaseActivity implements QueryHaveView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Bind(R.id.time_start)
    TextView timeStart;

    @Bind(R.id.ll_start)
    LinearLayout llStart;
    @Bind(R.id.time_end)
    TextView timeEnd;
    @Bind(R.id.ll_end)
    LinearLayout llEnd;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    private TimePickerView pvTimeStart, pvTimeEnd;

    /**
     * Epoch milliseconds of the currently accepted start and end. They are used only to reject a
     * pick that would cross the other bound.
     */
    long startDate;
    long endDate;

    /**
     * The adapter and the presenter (via getData) share this same list instance. Reassigning the
     * field would leave the adapter holding the old list.
     */
    private List<HaveDelegateModel.LISTBean> mDatas = new ArrayList<>();
    private QueryHaveAdapter mAdapter;
    /**
     * Page number for load-more; reset to 1 on refresh and when either date changes.
     */
    private int startId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_have;
    }

    @Override
    protected void initData() {
        // initView must run first because it writes the default dates into timeStart and timeEnd,
        // which the first request below reads.
        initView();
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryHaveAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryHavePresenter) mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryHavePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
    }

    private void initView() {
        //时间选择器
        pvTimeStart = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        pvTimeEnd = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        // The start default is now minus one week: a run at noon gives noon seven days earlier.
        // The start picker's range spans from the year before that date's year up to that year.
        final Calendar selectednow = Calendar.getInstance();
        selectednow.setTime(new Date(System.currentTimeMillis()));
        selectednow.add(Calendar.WEEK_OF_YEAR, -1);
        final Date weekBefore = selectednow.getTime();
        pvTimeStart.setRange(selectednow.get(Calendar.YEAR) - 1, selectednow.get(Calendar.YEAR));
        pvTimeStart.setTime(weekBefore);
        startDate = weekBefore.getTime();
        timeStart.setText(DateUtils.dateFormat(weekBefore, "yyyy-MM-dd"));
        // The end default is now minus one day. Despite its name, today holds yesterday at the
        // current time of day, and both listeners reject any pick later than that instant.
        final Calendar selectedBefor = Calendar.getInstance();
        selectedBefor.setTime(new Date(System.currentTimeMillis()));
        selectedBefor.add(Calendar.DATE, -1);
        final Date today = selectedBefor.getTime();
        pvTimeEnd.setRange(selectedBefor.get(Calendar.YEAR) - 1, selectedBefor.get(Calendar.YEAR));
        pvTimeEnd.setTime(today);
        endDate = today.getTime();
        timeEnd.setText(DateUtils.dateFormat(today, "yyyy-MM-dd"));
        //设置是否循环显示
        pvTimeStart.setCyclic(false);
        pvTimeEnd.setCyclic(false);
        pvTimeStart.setCancelable(true);
        pvTimeEnd.setCancelable(true);

        //时间选择后回调
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A start after the current end is rejected with a toast. Otherwise the pick must
                // not be later than today, which is one day before the screen opened. An accepted
                // pick resets paging to page 1 and reloads using the new label text.
                if (endDate < date.getTime()) {
                    ToastUtils.showShort(mBaseContext, "不能晚于结束时间");
                } else if (date.getTime() <= today.getTime()) {
                    startDate = date.getTime();
                    startId = 1;
                    timeStart.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                    ((QueryHavePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
                } else {
                    ToastUtils.showShort(mBaseContext, "不能超过今天");
                }
            }
        });
        //时间选择后回调
        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Mirror of the start check: an end before the current start is rejected. With the
                // start at seven days back, picking eight days back fails here, while picking
                // three days back passes and reloads from page 1.
                if (startDate > date.getTime()) {
                    ToastUtils.showShort(mBaseContext, "不能早于起始时间");
                } else if (date.getTime() <= today.getTime()) {
                    endDate = date.getTime();
                    startId = 1;
                    timeEnd.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                    ((QueryHavePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
                } else {
                    ToastUtils.showShort(mBaseContext, "不能超过今天");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return createQueryPresenter();
    }

    protected QueryHavePresenter createQueryPresenter() {
        return new QueryHavePresenter(mBaseContext);
    }

    /**
     * All three rows are routed here by id. The back row removes this activity through
     * ActivityManager, and the date rows only show a picker; the reload itself happens in the
     * picker callbacks.
     */
    @OnClick({R.id.ll_backimg, R.id.ll_start, R.id.ll_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_start:
                pvTimeStart.show();
                break;
            case R.id.ll_end:
                pvTimeEnd.show();
                break;
        }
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
        return timeStart;
    }

    @Override
    public TextView getEndView() {
        return timeEnd;
    }

    /**
     * Refresh always requests page 1 with the current date labels and resets startId, so the next
     * load-more asks for page 2.
     */
    @Override
    public void onRefresh() {
        startId = 1;
        ((QueryHavePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());

    }

    /**
     * startId advances before the request: after a refresh leaves it at 1, the first load-more
     * asks for page 2 and the next for page 3.
     */
    @Override
    public void onLoadMore() {
        startId = startId + 1;
        ((QueryHavePresenter) mPresenter).sendRequest(String.valueOf(startId), "15", timeStart.getText().toString(), timeEnd.getText().toString());

    }
}
