/*
 * Retry-click handler for the held-list screen's status view. When the user is logged in, it shows
 * loading and asks for page "1" with page size "15", passing the dates from the start and end
 * views when both exist. Otherwise it opens LoginActivity. QueryHavePresenter.initListener
 * installs it.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.view.activity.QueryHaveView;

class QueryHavePresenter$1 implements View.OnClickListener {
    final QueryHavePresenter presenter;

    QueryHavePresenter$1(QueryHavePresenter queryHavePresenter) {
        presenter = queryHavePresenter;
    }

    @Override
    public void onClick(View v) {
        // Login is checked here because sendRequest would only show the empty state for a
        // logged-out user, while this handler sends them to log in instead.
        if (MyApplication.getInstance().isLogin()) {
            ((QueryHaveView) presenter.getView()).getStatusView().showLoading();
            // If either date view is null, both dates are sent as empty strings, so a half-present
            // range is never sent.
            if (((QueryHaveView) presenter.getView()).getStartView()!=null&&((QueryHaveView) presenter.getView()).getEndView()!=null)
            {
                presenter.sendRequest("1", "15", ((QueryHaveView) presenter.getView()).getStartView().getText().toString(), ((QueryHaveView) presenter.getView()).getEndView().getText().toString());
            }
            else
            {
                presenter.sendRequest("1", "15","","");
            }
        } else {
            Intent intent = new Intent();
            // Passes MainActivity's class name to LoginActivity under the key fromPager.
            intent.putExtra("fromPager", MainActivity.class.getName());
            intent.setClass(presenter.getActivity(), LoginActivity.class);
            presenter.mContext.startActivity(intent);
        }
    }
}
