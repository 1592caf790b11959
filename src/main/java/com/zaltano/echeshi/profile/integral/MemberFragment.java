/*
 * Shows the member centre: the current points and balance, plus rows that open the wallet, coupons
 * and points screens. initView creates the profile-edit presenter, asks it to refresh user info,
 * and registers for events; an IntegralEvent triggers the same refresh. The presenter reports back
 * through requestUpdateUserInfoSuccess, which stores the new user globally and on disk and fills
 * the two text views; the other view callbacks are empty. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, which also unregisters from the event bus.
 */
package com.zaltano.echeshi.profile.integral;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.profile.auth.model.User;
import com.zaltano.echeshi.profile.coupons.fragment.CouponsNewFragment;
import com.zaltano.echeshi.profile.edit.model.OrderCnt;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditContract;
import com.zaltano.echeshi.profile.edit.presenter.ProfileEditPresenterImpl;
import com.zaltano.echeshi.profile.integral.fragment.IntegralFragment;
import com.zaltano.echeshi.profile.integral.model.IntegralEvent;
import com.zaltano.echeshi.profile.wallet.fragment.WalletFragment;
import com.zaltano.echeshi.utils.ContextUtils;

import io.rong.eventbus.EventBus;

import java.util.Locale;

/**
 * 会员中心
 */
public class MemberFragment extends BaseFragment implements ProfileEditContract.ProfileEditView {

    @Override
    public String getTitle() {
        return "会员中心";
    }

    @Bind(R.id.layout_wallet)
    LinearLayout mLayoutWallet;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.layout_integral)
    LinearLayout mLayoutIntegral;
    @Bind(R.id.tv_money)
    TextView mTvMoney;

    private ProfileEditPresenterImpl mProfileEditPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so results come back through the request
        // callbacks below. The refresh starts at once so the points and balance are loaded from
        // the server.
        mProfileEditPresenter = new ProfileEditPresenterImpl(this);
        mProfileEditPresenter.requestUpdateUserInfo();
        // Paired with the unregister in onDestroyView; if it were missing there, the fragment
        // would still receive events after its views were unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void cancelRequest() {
        if (mProfileEditPresenter != null) {
            mProfileEditPresenter.cancelAllRequest();
        }
    }

    public static MemberFragment newInstance() {

        Bundle args = new Bundle();

        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the root returned by the base class fills mLayoutWallet and the other fields and
        // attaches the row click listeners.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler serves all three rows; the view id picks which screen start pushes. Ids not
     * listed match no case and do nothing.
     */
    @OnClick({R.id.layout_wallet, R.id.layout_coupons, R.id.layout_integral})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wallet:
                start(WalletFragment.newInstance());
                break;
            case R.id.layout_coupons:
                start(CouponsNewFragment.newInstance());
                break;
            case R.id.layout_integral:
                start(IntegralFragment.newInstance());
                break;
        }
    }

    /**
     * Called on the main thread for each IntegralEvent posted to the default bus; re-requesting
     * user info refreshes the values shown.
     */
    public void onEventMainThread(IntegralEvent integralEvent) {
        mProfileEditPresenter.requestUpdateUserInfo();
    }

    @Override
    public void requestUploadHeaderSuccess(String s) {

    }

    @Override
    public void requestUploadHeaderFail() {

    }

    @Override
    public void requestUserOrderCntSuccess(OrderCnt orderCnt) {

    }

    /**
     * Replaces the global user with a new User that holds only the returned info, saves it, and
     * then updates the views. The null checks skip the views when the fields are unbound, for
     * example after onDestroyView.
     */
    @Override
    public void requestUpdateUserInfoSuccess(User.InfoBean result) {
        User user = new User();
        user.setInfo(result);
        EcsApp.user = user;
        ContextUtils.saveUser(getContext(), user);
        if (mTvIntegral != null) {
            mTvIntegral.setText(result.getCuser_point());
        }
        // Example: a balance string of "12345" parses to 12345.0, becomes 123.45 and shows as
        // ￥123.45. Locale.US keeps the decimal separator a dot, and a non-numeric balance makes
        // parseDouble throw.
        if (mTvMoney != null) {
            // balance is divided by 100 for display
            mTvMoney.setText(String.format(Locale.US, "￥%.2f", Double.parseDouble(result.getCuser_balance()) / 100));
        }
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
