package com.ixlelin.why.net;

import rx.Subscriber;

/**
 * 描述:    A request's callback that only needs the failure's message: onSuccess, onFailure(msg),
 * then onFinish.
 */
public abstract class ApiCallback<M> extends Subscriber<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        // onFinish follows a failure as well as completion, so it runs once either way.
        onFailure(e.getMessage());
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
