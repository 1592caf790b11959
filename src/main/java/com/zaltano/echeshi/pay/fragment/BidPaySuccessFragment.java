/*
 * Shows the success screen for a bid order. newInstance stores the order under the "order"
 * argument and onCreate reads it back into mGoodsOrder. onClick then uses it to open the order
 * list or go home, and the toolbar back arrow closes the host activity.
 */
package com.zaltano.echeshi.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;

public class BidPaySuccessFragment extends BaseFragment {
    @Bind(R.id.iv_pay_success_icon)
    ImageView mIvPaySuccessIcon;
    @Bind(R.id.btn_order_detail)
    Button mBtnOrderDetail;
    @Bind(R.id.btn_home)
    Button mBtnHome;

    /**
     * Stays null when the fragment was created without arguments, yet the order-detail click
     * dereferences it, so creation must go through newInstance.
     */
    private GoodsOrder mGoodsOrder;

    @Override
    public String getTitle() {
        return "支付成功";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bid_pay_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void cancelRequest() {

    }


    public BidPaySuccessFragment() {
    }

    /**
     * The order is serialized into the arguments bundle, so it is restored along with the
     * arguments when the fragment is recreated.
     */
    public static BidPaySuccessFragment newInstance(GoodsOrder goodsOrder) {
        Bundle args = new Bundle();
        args.putSerializable("order",goodsOrder);
        BidPaySuccessFragment fragment = new BidPaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGoodsOrder = (GoodsOrder) getArguments().getSerializable("order");
        }
    }

    @OnClick({R.id.btn_order_detail, R.id.btn_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_order_detail:
                // Passes the order's platform business guid and false to the order category
                // fragment, which is pushed onto this fragment's stack.
                start(GoodsOrderCategoryFragment.newInstance(mGoodsOrder.getOrder_platform_business_guid(),false));
                break;
            case R.id.btn_home:
                // MainActivity starts first and then this activity finishes, so pressing back from
                // home does not return to the result screen.
                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();
                break;
        }
    }
}
