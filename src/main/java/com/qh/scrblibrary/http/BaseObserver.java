package com.qh.scrblibrary.http;

import com.qh.scrblibrary.http.entity.Result;
import com.qh.scrblibrary.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a Result: its data goes to getData on success, the message to error otherwise.
 */
public abstract class BaseObserver<T> implements Observer<Result<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        if (result.isSuccess()) {
            getData(result.getData());
        } else {
            error(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.d(BaseObserver.class, "request failed: " + e);
        error("网络错误");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void getData(T t);

    // Only logs; override to show the message
    public void error(String msg) {
        LogUtils.d(BaseObserver.class, "error: " + msg);
    }
}
