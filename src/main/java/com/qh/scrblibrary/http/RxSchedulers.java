package com.qh.scrblibrary.http;

import com.qh.scrblibrary.http.entity.Result;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    // Requests run on the io scheduler, results come back on the main thread
    public static <T> ObservableTransformer<Result<T>, Result<T>> compose() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
