package com.ixlelin.why.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.ixlelin.why.app.ActivityManager;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:    Activity 基类: sets the layout, binds the views, attaches the presenter, then initData.
 */
public abstract class BaseActivity extends FragmentActivity {
    public BasePresenter mPresenter;
    protected Context mContext;
    public Activity mActivity;
    public Context mBaseContext;
    private ProgressDialog mLoadingDialog;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife binds to it. The presenter
        // is attached before initData, so initData can already start requests through it.
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mBaseContext = this;
        ActivityManager.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBar();
        // getPresenter falls through initPresenter to createPresenter. A subclass may override any
        // of the three.
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initData();
    }

    protected BasePresenter getPresenter() {
        return initPresenter();
    }

    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    protected abstract int getLayoutId();

    /**
     * The screen's presenter; screens without one keep this, or answer getPresenter themselves.
     */
    protected BasePresenter createPresenter() {
        return null;
    }

    protected void initData() {
    }

    /**
     * Colours the status bar of screens that want their own colour; the others keep the theme's.
     */
    protected void initStatusBar() {
    }

    /**
     * The same hook under the name other screens use.
     */
    protected void setStatusBar() {
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // A tap outside does not close the dialog; the back key still can.
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was ever made or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Requests started by the activity itself: io thread, answer on the main thread, ended on destroy.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so that a showing dialog does not outlive the activity's window.
        hideLoadingDialog();
        if (mCompositeSubscription != null) {
            // Ends the activity's own requests so that no answer reaches a destroyed screen.
            mCompositeSubscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
        // Forgets rather than removes: the activity is already being destroyed, so finish must not
        // be called again.
        ActivityManager.forgetActivity(this);
    }
}
