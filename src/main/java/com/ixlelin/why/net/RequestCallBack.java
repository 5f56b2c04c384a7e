package com.ixlelin.why.net;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 描述:    A request's callback: onSuccess with the answer, onFailure(code, msg) when it fails, then
 * onFinish.
 */
public abstract class RequestCallBack<T> extends Subscriber<T> {

    public abstract void onSuccess(T model);

    public abstract void onFailure(int code, String msg);

    public abstract void onFinish();

    @Override
    public void onNext(T model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // An HTTP error status passes its code. Any other failure, such as a timeout or no
            // network, reports 0.
            onFailure(((HttpException) e).code(), e.getMessage());
        } else {
            onFailure(0, e.getMessage());
        }
        // onFinish follows a failure as well as completion.
        onFinish();
    }

    @Override
    public void onCompleted() {
        onFinish();
    }
}
