/*
 * Pairs the profile-edit view callbacks with the four presenter requests. Avatar upload, user-info
 * update and sign-in each have a success and a failure callback, while the order count has only a
 * success callback. The view extends BaseView and the presenter extends BasePresenter, so
 * implementers also carry those base members.
 */
package com.zaltano.echeshi.profile.edit.presenter;

import com.zaltano.echeshi.base.presenter.BasePresenter;
import com.zaltano.echeshi.base.presenter.BaseView;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;

/**
 * 编辑个人资料
 */

public interface ProfileEditContract {
    interface ProfileEditView extends BaseView {
        /*头像上传成功*/
        void requestUploadHeaderSuccess(String path);

        /*头像上传失败*/
        void requestUploadHeaderFail();

        /*获取用户订单数量*/
        void requestUserOrderCntSuccess(OrderCnt cnt);

        /*更新用户信息成功*/
        void requestUpdateUserInfoSuccess(User.InfoBean infoBean);

        /*更新用户信息失败*/
        void requestUpdateUserInfoFail();

        /*签到成功*/
        void requestSignSuccess(String msg);

        /*签到失败*/
        void requestSignFail(String msg);
    }

    interface ProfileEditPresenter extends BasePresenter {
        /*上传头像*/
        void requestUploadHeader(String path);

        /*更新用户信息*/
        void requestUpdateUserInfo();

        /*获取每种订单的数量*/
        void requestUserOrderCnt();

        /*签到*/
        void requestSign();
    }
}
