/*
 * Polls minute data for the current stock code every 65 seconds: each run sends one request, sends
 * an extra one when the clock is inside 09:30–11:30 or 13:00–15:00 on a non-Sunday, then reposts
 * itself on the static handler.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.why.utils.DateUtils;

class DetailsActivity$2 implements Runnable {
    final DetailsActivity activity;

    DetailsActivity$2(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // extra refresh during trading sessions, except on Sunday
        if ((DateUtils.isInDate(DateUtils.format(System.currentTimeMillis(), "HH:mm:ss"), "09:30:00", "11:30:00") || DateUtils.isInDate(DateUtils.format(System.currentTimeMillis(), "HH:mm:ss"), "13:00:00", "15:00:00")) && !"周日".equals(DateUtils.dayForWeek(DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd")))) {
            ((DetailsPresenter) activity.mPresenter).minuteRequest(activity.mStocKCode);
        }
        ((DetailsPresenter) activity.mPresenter).minuteRequest(activity.mStocKCode);
        // Reposting this same instance is what keeps the loop alive.
        DetailsActivity.handler.postDelayed(this, 65000);
    }
}
