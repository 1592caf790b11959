/*
 * Shows the signed-in user's avatar and lets them replace it. Tapping the header row opens a
 * single-image picker, and the picked file path goes to the presenter for upload. The presenter
 * then calls back into this view with either the stored image name or a failure. On success the
 * new avatar is written into the global user, saved and announced with a ProfileEvent. The
 * presenter is created in initView, so the result handler depends on initView having run, and the
 * other view callbacks do nothing here.
 */
package com.zaltano.echeshi.profile.edit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.auth.model.ProfileEvent;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditContract;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditPresenterImpl;
import com.zaltano.echeshi.utils.ContextUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.eventbus.EventBus;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ProfileEditFragment extends BaseFragment implements ProfileEditContract.ProfileEditView {
    @Bind(R.id.iv_user_head)
    ImageView mIvUserHead;
    @Bind(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    private ProfileEditContract.ProfileEditPresenter mProfileEditPresenter;

    /**
     * The arguments are an empty Bundle, and the fragment reads nothing from them.
     */
    public static ProfileEditFragment newInstance() {
        Bundle args = new Bundle();
        ProfileEditFragment fragment = new ProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public String getTitle() {
        return "我的资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_edit;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mProfileEditPresenter = new ProfileEditPresenterImpl(this);
        // Reads the avatar from the global user, so EcsApp.user and its info must be set before
        // this screen is shown.
        ImageUtils.loadRoundHeaderImage(getContext(), EcsApp.user.getInfo().getCuser_personal_avatar(), mIvUserHead);
    }


    @Override
    public void cancelRequest() {
        // The null check covers cancellation that happens before initView has created the
        // presenter.
        if (mProfileEditPresenter != null) {
            mProfileEditPresenter.cancelAllRequest();
        }
    }

    @OnClick(R.id.layout_header)
    public void onClick() {
        // Request code 102 must match the check in onActivityResult, which ignores a result with
        // any other code.
        MultiImageSelector.create(getContext()).single().start(this, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // The picker runs in single mode, so only the first entry of the returned path list is
            // used.
            String imagePath = data.getStringArrayListExtra("select_result").get(0);
            if (imagePath != null) {
                mProfileEditPresenter.requestUploadHeader(imagePath);
            } else {
                showToast("选图失败，请重新选择");
            }
        }
    }

    @Override
    public void requestUploadHeaderSuccess(String path) {
        hideWaitDialog();
        ImageUtils.loadRoundHeaderImage(getContext(), path, mIvUserHead);
        // The in-memory user is updated before it is saved, so the saved copy holds the new image
        // name, and the posted ProfileEvent lets subscribers refresh.
        EcsApp.user.getInfo().setCuser_personal_avatar(path);
        ContextUtils.saveUser(getContext(), EcsApp.user);
        EventBus.getDefault().post(new ProfileEvent());
    }

    @Override
    public void requestUploadHeaderFail() {
        hideWaitDialog();
        showToast("上传失败");
    }

    @Override
    public void requestUserOrderCntSuccess(OrderCnt cnt) {

    }

    @Override
    public void requestUpdateUserInfoSuccess(User.InfoBean infoBean) {

    }

    @Override
    public void requestUpdateUserInfoFail() {

    }

    @Override
    public void requestSignSuccess(String msg) {

    }

    @Override
    public void requestSignFail(String msg) {

    }
}
