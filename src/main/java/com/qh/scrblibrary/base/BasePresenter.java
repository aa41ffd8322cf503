package com.qh.scrblibrary.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

/**
 * Base presenter. The screen attaches itself as baseView; once added with
 * getLifecycle().addObserver, onCreate and onDestroy follow the owner's lifecycle.
 */
public class BasePresenter<T extends IBaseView> implements LifecycleObserver {
    protected WeakReference<T> baseView;

    public void attachView(T view) {
        baseView = new WeakReference<>(view);
    }

    // Invoked by reflection, so overrides in subclasses are the ones that run
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected void onDestroy(LifecycleOwner owner) {
    }
}
