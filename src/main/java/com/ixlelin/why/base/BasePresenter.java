package com.ixlelin.why.base;

import android.support.v4.app.Fragment;

import com.ixlelin.why.net.RequestNormalApi;
import com.ixlelin.why.net.RequestNormalService;
import com.orhanobut.logger.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 描述:    Presenter 基类: holds its view while attached and the requests it has started.
 */
public class BasePresenter<V> {
    /**
     * Both APIs are taken from RequestNormalService when the presenter is constructed.
     */
    protected RequestNormalApi normalApi = RequestNormalService.normalApi;
    protected RequestNormalApi httpsApi = RequestNormalService.httpsApi;
    private V mvpView;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        this.mvpView = view;
    }

    public void detachView() {
        this.mvpView = null;
        // Detaching also ends every request this presenter started.
        onUnsubscribe();
    }

    public V getView() {
        return mvpView;
    }

    /**
     * The screen of the attached view: the view itself when it is an activity, else the activity
     * holding the view's fragment.
     */
    public BaseActivity getActivity() {
        if (mvpView instanceof Fragment) {
            // The activity must be a BaseActivity, or the cast throws ClassCastException. With no
            // view attached, or a fragment without an activity, this returns null.
            return (BaseActivity) ((Fragment) mvpView).getActivity();
        }
        return (BaseActivity) mvpView;
    }

    public void showLoadingDialog() {
        // Works only while a view is attached, since getActivity is null otherwise.
        getActivity().showLoadingDialog();
    }

    public void hideLoadingDialog() {
        getActivity().hideLoadingDialog();
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    /**
     * The request runs on the io thread and its answer reaches the subscriber on the main thread.
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void onUnsubscribe() {
        // An empty composite is kept for new requests. A used one is dropped after unsubscribing,
        // since it would cancel anything added later.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    public void LogFailMsg(int code, String msg) {
        // code is 0 when RequestCallBack reports a failure that is not an HTTP error.
        Logger.i("request failed, code: " + code + " msg: " + msg);
    }
}
