/*
 * Handles the retry button on the delegate list's status view. A logged-in user reloads the first
 * page of 15 rows. Anyone else is sent to the login screen, with MainActivity's class name passed
 * under "fromPager".
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;

class RetryClickListener implements View.OnClickListener {

    private final QueryDelegatePresenter presenter;

    RetryClickListener(QueryDelegatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().isLogin()) {
            presenter.getView().getStatusView().showLoading();
            // If either date view is missing, both dates are sent as empty strings instead of the
            // views' text.
            if (presenter.getView().getStartView() == null || presenter.getView().getEndView() == null) {
                presenter.sendRequest("1", "15", "", "");
            } else {
                presenter.sendRequest("1", "15",
                        presenter.getView().getStartView().getText().toString(),
                        presenter.getView().getEndView().getText().toString());
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("fromPager", MainActivity.class.getName());
            intent.setClass(presenter.getActivity(), LoginActivity.class);
            presenter.mContext.startActivity(intent);
        }
    }
}
