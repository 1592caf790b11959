/*
 * Shows the user's wallet balance and opens the exchange screen. The balance comes from the
 * app-wide user in EcsApp. When an IntegralEvent arrives, for example after a successful exchange,
 * the fragment asks the profile presenter to reload the user. The success callback then replaces
 * EcsApp.user, saves it and redraws the balance. Of the presenter's view callbacks, only the
 * user-info success one does anything.
 */
package com.zaltano.echeshi.profile.wallet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditContract;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditPresenterImpl;
import com.zaltano.echeshi.profile.integral.model.IntegralEvent;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

import java.util.Locale;

public class WalletFragment extends BaseFragment implements ProfileEditContract.ProfileEditView {

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.btn_exchange)
    Button mBtnExchange;

    private ProfileEditPresenterImpl mProfileEditPresenter;

    @Override
    public String getTitle() {
        return "钱包";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Without a logged-in user, the balance keeps its layout text and neither the presenter
        // nor the event subscription is set up, which is why cancelRequest checks the presenter
        // for null.
        if (EcsApp.user != null && EcsApp.user.getInfo() != null) {
            if (!TextUtils.isEmpty(EcsApp.user.getInfo().getCuser_balance())) {
                // Converts cents to yuan with a ¥ sign, so "500" shows as ¥5.00. An empty balance
                // keeps the layout's text.
                mTvMoney.setText(String.format(Locale.US, "￥%.2f", Double.parseDouble(EcsApp.user.getInfo().getCuser_balance()) / 100));
            }
            mProfileEditPresenter = new ProfileEditPresenterImpl(this);
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void cancelRequest() {
        if (mProfileEditPresenter != null) {
            mProfileEditPresenter.cancelAllRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregisters so events stop reaching a fragment whose views were released.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.btn_exchange)
    public void onClick() {
        start(WalletExchangeFragment.newInstance());
    }

    public static WalletFragment newInstance() {

        Bundle args = new Bundle();

        WalletFragment fragment = new WalletFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestUploadHeaderSuccess(String url) {

    }

    @Override
    public void requestUploadHeaderFail() {

    }

    @Override
    public void requestUserOrderCntSuccess(OrderCnt orderCnt) {

    }

    @Override
    public void requestUpdateUserInfoSuccess(User.InfoBean infoBean) {
        // A fresh User holding only the returned info replaces the global user and is saved
        // through ContextUtils, so other screens reading EcsApp.user see the new balance.
        User user = new User();
        user.setInfo(infoBean);
        EcsApp.user = user;
        ContextUtils.saveUser(getContext(), user);
        if (!TextUtils.isEmpty(EcsApp.user.getInfo().getCuser_balance())) {
            mTvMoney.setText(String.format(Locale.US, "￥%.2f", Double.parseDouble(EcsApp.user.getInfo().getCuser_balance()) / 100));
        }
    }

    @Override
    public void requestUpdateUserInfoFail() {

    }

    /**
     * EventBus calls this on the main thread for each posted IntegralEvent. It relies on the
     * presenter created in initView.
     */
    public void onEventMainThread(IntegralEvent integralEvent) {
        mProfileEditPresenter.requestUpdateUserInfo();
    }

    @Override
    public void requestSignSuccess(String msg) {

    }

    @Override
    public void requestSignFail(String msg) {

    }
}
