/*
 * Shows the payment-failed screen with two ways out: open the order service list, or start
 * MainActivity and close this activity. The toolbar back arrow also finishes the activity. No
 * network requests are made, so cancelRequest has nothing to cancel.
 */
package com.zaltano.echeshi.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.profile.order.fragment.OrderServiceListFragment;

public class PayFailFragment extends BaseFragment {

    @Bind(R.id.btn_order_detail)
    Button mBtnOrderDetail;
    @Bind(R.id.btn_home)
    Button mBtnHome;

    @Override
    public String getTitle() {
        return "支付失败";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_fail;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initToolBar();
    }

    @Override
    public void cancelRequest() {

    }

    private void initToolBar() {

        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    public static PayFailFragment newInstance() {
        // The arguments bundle is empty; setting it means getArguments() returns a non-null
        // bundle.
        Bundle args = new Bundle();
        PayFailFragment fragment = new PayFailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.btn_order_detail, R.id.btn_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail:
                showOrderDetail();
                break;
            case R.id.btn_home:
                goHome();
                break;
        }
    }

    private void goHome() {
        // Home is started first and then this activity finishes, so going back from home does not
        // return to this failure screen.
        startActivity(new Intent(getContext(), MainActivity.class));
        getActivity().finish();
    }

    private void showOrderDetail() {
        // Pushes the order list through the base fragment's start, leaving this activity open.
        start(OrderServiceListFragment.newInstance());
    }
}
