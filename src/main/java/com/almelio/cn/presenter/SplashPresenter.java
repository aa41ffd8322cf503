/*
 * Splash screen presenter: load asks a SplashModel for a BaseUrlInfo and forwards the result or
 * the error to the attached ISplashView. An isFinish flag, cleared in onCreate and set in
 * onDestroy, gates both callbacks so nothing is delivered once the lifecycle owner has been
 * destroyed.
 */
package com.almelio.cn.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.ISplashModel;
import com.almelio.cn.model.SplashModel;
import com.almelio.cn.view.ISplashView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.BaseUrlInfo;

public class SplashPresenter<T extends ISplashView> extends BasePresenter {
    private ISplashModel iSplashModel = new SplashModel();
    /**
     * Lifecycle guard read by the load callbacks, which test this flag rather than baseView.get().
     */
    private boolean isFinish = false;
    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        isFinish = false;
    }

    @Override
    protected void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        isFinish = true;
    }

    public void load(){
        // A request starts only when a view is attached; isFinish is not checked at this point.
        if (baseView.get()!=null&&iSplashModel!=null){
            iSplashModel.load(new OnLoadListener<BaseUrlInfo>() {
                @Override
                public void onComplete(BaseUrlInfo result) {
                    if (!isFinish)
                        ((ISplashView) baseView.get()).showResult(result);
                }

                @Override
                public void onError(String error) {
                    if (!isFinish)
                        ((ISplashView) baseView.get()).showError(error);
                }
            });
        }
    }
}
