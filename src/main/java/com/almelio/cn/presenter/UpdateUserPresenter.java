/*
 * Presenter for editing a user's profile, with three independent requests to an UpdateModel:
 * updateInfo sends the view's RequestUserInfo, loadUserInfo fetches a UserInfo by the view's
 * userId, and uploadImage sends the view's image path and gets back a String. Each method reads
 * its input from IUpdateUserView at call time and passes the answer to one matching view callback,
 * or any error to showError. Every call and every callback is skipped when baseView.get() returns
 * null.
 */
package com.almelio.cn.presenter;

import com.almelio.cn.base.OnLoadListener;
import com.almelio.cn.model.IUpdateModel;
import com.almelio.cn.model.UpdateModel;
import com.almelio.cn.view.IUpdateUserView;
import com.qh.scrblibrary.base.BasePresenter;
import com.qh.scrblibrary.entity.UserInfo;

public class UpdateUserPresenter<T extends IUpdateUserView> extends BasePresenter {
    private IUpdateModel iUpdateModel = new UpdateModel();

    /**
     * 修改用户
     */
    public void updateInfo(){
        if (baseView.get()!=null&&iUpdateModel!=null){
            // The view builds the whole request object and the presenter adds nothing to it;
            // success is reported as a Boolean through isUpOk.
            iUpdateModel.updateInfo(((IUpdateUserView)baseView.get()).getRequest(), new OnLoadListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).isUpOk(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }

    /**
     * 加载用户资料
     */

    public void loadUserInfo(){
        if (baseView.get()!=null&&iUpdateModel!=null){
            // userId() returns a primitive long, so the id passed to the model can never be null.
            iUpdateModel.loadUserInfo(((IUpdateUserView) baseView.get()).userId(), new OnLoadListener<UserInfo>() {
                @Override
                public void onComplete(UserInfo result) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).showUserInfo(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(){
        if (baseView.get()!=null&&iUpdateModel!=null){
            // Input comes from getImageUrl() and the model's String answer goes to
            // resultImageUrl(); the two are separate view methods.
            iUpdateModel.uploadImage(((IUpdateUserView)baseView.get()).getImageUrl(), new OnLoadListener<String>() {
                @Override
                public void onComplete(String result) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).resultImageUrl(result);
                    }
                }

                @Override
                public void onError(String error) {
                    if (baseView.get() != null) {
                        ((IUpdateUserView)baseView.get()).showError(error);
                    }
                }
            });
        }
    }
}
