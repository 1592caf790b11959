/*
 * Shows an order's price, lets the user choose the wx or ali payment option, and starts the chosen
 * payment through the pay presenter. newInstance packs the order id, code and price into the
 * arguments, onCreate copies them into fields, and initView formats the price and creates the
 * presenter, so the arguments must be set before the view is built. The presenter callbacks close
 * the wait dialog. On a failure, or after an ali payment's order info arrives, they finish this
 * activity and open PayResultActivity.
 */
package com.zaltano.echeshi.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.pay.PayResultActivity;
import com.zaltano.echeshi.pay.presenter.PayContact;
import com.zaltano.echeshi.pay.presenter.PayPresenterImpl;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;

/**
 * 订单支付确认
 */

public class PayConfirmFragment extends BaseFragment implements PayContact.PayView, GoodsContract.GoodsView {
    @Bind(R.id.layout_pay)
    LinearLayout mLayoutPay;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.iv_store_coupon)
    ImageView mIvStoreCoupon;
    @Bind(R.id.iv_wx_pay_icon)
    ImageView mIvWxPayIcon;
    @Bind(R.id.tv_btn_pay_price)
    TextView mTvBtnPayPrice;
    @Bind(R.id.iv_wx_pay)
    ImageView mWxPay;
    @Bind(R.id.iv_ali_pay)
    ImageView mAliPay;
    /**
     * Points at whichever of mWxPay or mAliPay is currently selected; pay() compares by reference
     * to choose the presenter call, so it must hold one of those two views.
     */
    private ImageView mCurCheck;

    private String orderCode;
    /**
     * Kept as a string; initView parses it with Double.valueOf, so a null or non-numeric price
     * throws there.
     */
    private String orderPrice;
    private String orderId;

    private PayContact.PayPresenter mPayPresenter;

    @Override
    public String getTitle() {
        return "确认支付";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_confirm;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mTvOrderPrice.setText(DataUtils.moneyText(Double.valueOf(orderPrice)));
        // The button text drops every ".00" substring, so formatted text of 25.00 shows as 25,
        // while 25.50 is left unchanged.
        mTvBtnPayPrice.setText(DataUtils.moneyText(Double.valueOf(orderPrice)).replace(".00", ""));
        mPayPresenter = new PayPresenterImpl(this);
        // wx is the default choice; mCurCheck must be set before any tap, because onClick
        // deselects it first.
        mCurCheck = mWxPay;
        mWxPay.setSelected(true);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The presenter exists only after initView, so this may run earlier with nothing to
        // cancel.
        if (mPayPresenter != null) {
            mPayPresenter.cancelAllRequest();
        }
    }

    public static PayConfirmFragment newInstance(String orderId, String orderCode, String orderPrice) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderCode", orderCode);
        args.putString("orderPrice", orderPrice);
        PayConfirmFragment fragment = new PayConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the three fields stay null, and initView then fails when it parses the
        // price.
        if (getArguments() != null) {
            orderCode = getArguments().getString("orderCode");
            orderPrice = getArguments().getString("orderPrice");
            orderId = getArguments().getString("orderId");
        }
    }


    @OnClick({R.id.layout_wx_pay, R.id.layout_pay, R.id.layout_ali_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_wx_pay:
                // The old choice is deselected before the marker moves, so only one of the two
                // icons shows as selected; tapping the current choice just selects it again.
                mCurCheck.setSelected(false);
                mCurCheck = mWxPay;
                mCurCheck.setSelected(true);
                break;
            case R.id.layout_ali_pay:
                mCurCheck.setSelected(false);
                mCurCheck = mAliPay;
                mCurCheck.setSelected(true);
                break;
            case R.id.layout_pay:
                pay();
                break;
        }
    }

    private void pay() {
        // The dialog stays open until a callback hides it; for ali that happens only after the
        // follow-up order lookup succeeds.
        showWaitDialog("订单支付中");
        if (mCurCheck == mWxPay) {
            mPayPresenter.requestGenWXPay(orderPrice, orderCode, "商品名称", orderId);
        } else {
            mPayPresenter.requestAliPay(orderPrice, orderCode, "商品名称", orderId);
        }
    }


    @Override
    public void requestGenWXPaySuccess(GoodsOrder order) {
        hideWaitDialog();
    }

    @Override
    public void requestGenWXPayFail() {
        hideWaitDialog();
        getActivity().finish();
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        startActivity(intent);
    }


    @Override
    public void requestAliPaySuccess() {
        // A new goods presenter is made for each success, and it looks up the order by the static
        // PayPresenterImpl.orderId, not by this fragment's orderId field.
        GoodsPresenterImpl mGoodsPresenter = new GoodsPresenterImpl(this);
        mGoodsPresenter.requestGoodsOrderInfo(PayPresenterImpl.orderId);
    }

    @Override
    public void requestAliPayFail(String err) {
        hideWaitDialog();
        getActivity().finish();
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder result) {
        hideWaitDialog();
        getActivity().finish();
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra("order", result);
        startActivity(intent);
    }

    @Override
    public void requestGoodsOrderInfoFail() {

    }

    /**
     * This screen only asks the goods presenter for order info, so the other goods-view callbacks
     * have nothing to do.
     */
    @Override
    public void requestCreateOrderSuccess(GoodOrderResult result) {

    }

    @Override
    public void requestCreateOrderFail() {

    }

    @Override
    public void requestConsumeSuccess() {

    }

    @Override
    public void requestConsumeFail() {

    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateQRSuccess(String url) {

    }

    @Override
    public void requestCreateQRFail() {

    }

    @Override
    public void requestEditOrderPriceSuccess() {

    }

    @Override
    public void requestEditOrderPriceFail() {

    }

    @Override
    public void requestSurplusRushBuyCountSuccess(int count) {

    }

    @Override
    public void requestSurplusRushBuyCountFail() {

    }
}
