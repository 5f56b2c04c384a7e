/*
 * Base for fragment screens. onCreateView inflates the layout, binds views, creates and attaches
 * the presenter, then runs initView and initViews in that order. Requests added here live as long
 * as the view: onDestroyView unsubscribes them, detaches the presenter and unbinds the views, and
 * the next onCreateView sets all of these up again.
 */
package com.ixlelin.why.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:    Fragment 基类: inflates the layout, binds the views, attaches the presenter, then initView.
 */
public abstract class BaseFragment extends Fragment {
    public BasePresenter mPresenter;
    private CompositeSubscription mCompositeSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Subclasses may return null, and then no presenter is attached or detached.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Both hooks get the inflated view, and subclasses override whichever one they use.
        initView(view);
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    /**
     * Requests started by the fragment itself: io thread, answer on the main thread, ended with
     * the view.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Work runs on the io scheduler and results reach the subscriber on the main thread, where
        // views can be touched.
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // Cleared because an unsubscribed CompositeSubscription unsubscribes anything added
            // later at once; a view recreated from the back stack gets a fresh one.
            mCompositeSubscription = null;
        }
        if (mPresenter != null) {
            // Detaching also ends the presenter's own requests, so late answers can't reach the
            // destroyed views.
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
