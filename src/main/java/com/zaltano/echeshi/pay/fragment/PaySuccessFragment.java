/*
 * Shows the result of a paid goods order. newInstance stores a serializable GoodsOrder in the
 * arguments, onCreate reads it back into mGoodsOrder, and initView fills the bound views from it
 * in a fixed order: layout tweaks, store, first product, amounts and times, then consume code and
 * QR. Orders whose store guid matches the points-mall guid in EcsApp.sEnum are shown in points
 * instead of money, and they also post an IntegralEvent on the EventBus. The two buttons lead
 * either to an order list chosen by the same test or back to MainActivity.
 */
package com.zaltano.echeshi.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.main.MainActivity;
import com.zaltano.echeshi.order.goods.fragment.GoodsOrderCategoryFragment;
import com.zaltano.echeshi.profile.integral.fragment.IntegralOrderCategoryFragment;
import com.zaltano.echeshi.profile.integral.model.IntegralEvent;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;

import io.rong.eventbus.EventBus;

public class PaySuccessFragment extends BaseFragment{

    @Bind(R.id.iv_pay_success_icon)
    ImageView mIvPaySuccessIcon;
    @Bind(R.id.btn_order_detail)
    Button mBtnOrderDetail;
    @Bind(R.id.btn_home)
    Button mBtnHome;
    @Bind(R.id.layout_goods_option)
    LinearLayout mLayoutGoodsOption;
    @Bind(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @Bind(R.id.layout_order_price)
    LinearLayout mLayoutOrderPrice;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_tel)
    TextView mTvStoreTel;
    @Bind(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @Bind(R.id.layout_goods_option_title)
    LinearLayout mLayoutGoodsOptionTitle;
    @Bind(R.id.iv_order_goods_image)
    ImageView mIvOrderGoodsImage;
    @Bind(R.id.tv_order_goods_name)
    TextView mTvOrderGoodsName;
    @Bind(R.id.tv_order_goods_single_price)
    TextView mTvOrderGoodsSinglePrice;
    @Bind(R.id.tv_goods_remove)
    TextView mTvGoodsRemove;
    @Bind(R.id.tv_goods_option_count)
    TextView mTvGoodsOptionCount;
    @Bind(R.id.tv_goods_add)
    TextView mTvGoodsAdd;
    @Bind(R.id.tv_order_goods_price)
    TextView mTvOrderGoodsPrice;
    @Bind(R.id.tv_order_code)
    TextView mTvOrderCode;
    @Bind(R.id.tv_pay_suc_order_price)
    TextView mTvPaySucOrderPrice;
    @Bind(R.id.tv_pay_suc_order_coupon)
    TextView mTvPaySucOrderCoupon;
    @Bind(R.id.tv_pay_suc_real_pay)
    TextView mTvPaySucRealPay;
    @Bind(R.id.tv_pay_suc_order_time)
    TextView mTvPaySucOrderTime;
    @Bind(R.id.tv_cd_key)
    TextView mTvCdKey;
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    @Bind(R.id.tv_order_dead_time)
    TextView mTvOrderDeadTime;
    @Bind(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @Bind(R.id.tv_pay_suc_need_bill)
    TextView mTvPaySucNeedBill;
    @Bind(R.id.layout_qr)
    LinearLayout mLayoutQr;
    @Bind(R.id.layout_need_bill)
    LinearLayout mLayoutNeedBill;
    @Bind(R.id.layout_order_store)
    LinearLayout mLayoutOrderStore;
    @Bind(R.id.layout_order_goods)
    LinearLayout mLayoutOrderGoods;
    @Bind(R.id.tv_coupon_label)
    TextView mTvCouponLabel;
    @Bind(R.id.layout_order_goods_price)
    LinearLayout mLayoutOrderGoodsPrice;
    /**
     * Set only in onCreate, and only when arguments exist. The init steps dereference it, so a
     * fragment created without newInstance throws a NullPointerException during initView.
     */
    private GoodsOrder mGoodsOrder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pay_success;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // hideView runs first so the goods item shows a plain count instead of the add/remove
        // option controls. The later steps only set texts and images, and initOrderInfo may reveal
        // the invoice row.
        hideView(view);
        initStoreView();
        initGoodsInfo();
        initOrderInfo();
        initQRInfo();
        initToolBar();
    }

    private void initToolBar() {
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow closes the whole hosting activity instead of popping
                // only this fragment.
                getActivity().finish();
            }
        });
    }

    private void initQRInfo() {
        mTvCdKey.setText("消费码:" + mGoodsOrder.getOrder_consume_code());
        ImageUtils.loadImage(getContext(),mGoodsOrder.getOrder_consume_qrcode_file(),mIvQr);
        // The create and invalid times are numeric strings parsed with Long.valueOf, so a
        // non-numeric value throws NumberFormatException. Both are cut to day precision, giving a
        // validity text of the form start到end in yyyy.MM.dd.
        String start = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd");
        String end = DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_invalid_time())), "yyyy.MM.dd");

        mTvOrderDeadTime.setText("有效期:" +  start + "到" + end);
    }

    private void initOrderInfo() {
        mTvOrderCode.setText(mGoodsOrder.getOrder_code());
        //实付款
        mTvPaySucRealPay.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_amount())));
        //抵扣券
        mTvPaySucOrderCoupon.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getOrder_coupon_val())));
        //订单总额
        long price = Long.valueOf(mGoodsOrder.getOrder_amount()) + Long.valueOf(mGoodsOrder.getOrder_coupon_val());
        // The total is rebuilt as paid amount plus coupon value before moneyText formats it. For
        // example, an amount of 9000 and a coupon of 1000 give 10000. For points orders the branch
        // below overwrites this text.
        mTvPaySucOrderPrice.setText(DataUtils.moneyText(price));

        mTvPaySucOrderTime.setText(DataUtils.formatData(DataUtils.TimeStamp2date(Long.valueOf(mGoodsOrder.getOrder_create_time())), "yyyy.MM.dd HH:mm:ss"));

        // Only the exact string "2" reveals the invoice row. Any other value leaves the layout's
        // own visibility, and a null value throws here.
        if(mGoodsOrder.getOrder_need_invoice().equals("2")){
            mLayoutNeedBill.setVisibility(View.VISIBLE);
        }

        //如果是积分商品
        if(EcsApp.sEnum != null && EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoodsOrder.getStore_guid())){
            // This branch runs after the money texts are set and replaces three of them. The total
            // and the deduction both show the order amount as points, and the actual payment is
            // formatted from "0". For example, an amount of 500 reads as 500积分 for the total and
            // -500积分 for the deduction. The sEnum null check comes first so the guid comparison
            // cannot dereference null.
            mTvPaySucOrderPrice.setText(mGoodsOrder.getOrder_amount() + "积分");
            mTvCouponLabel.setText("抵扣积分：");
            mTvPaySucOrderCoupon.setText("-" + mGoodsOrder.getOrder_amount() + "积分");
            mTvPaySucRealPay.setText(DataUtils.money2Text("0"));
            EventBus.getDefault().post(new IntegralEvent());
        }

    }

    private void initGoodsInfo() {
        //商品信息
        if(mGoodsOrder.getProduct().size() == 0)return;
        // Only the first product is shown. When the product list is empty, the early return above
        // leaves every goods view as the layout defined it.
        mTvGoodsCount.setText(mGoodsOrder.getProduct().get(0).getOrder_product_amount());
        mTvOrderGoodsName.setText(mGoodsOrder.getProduct().get(0).getProduct_name());
        ImageUtils.loadImage(getContext(),mGoodsOrder.getProduct().get(0).getProduct_image(),mIvOrderGoodsImage);

        // Without EcsApp.sEnum an order cannot be recognised as a points order, so the unit price
        // falls back to money, the same result as the inner else branch.
        if(EcsApp.sEnum != null){
            if(mGoodsOrder.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())){
                mTvOrderGoodsSinglePrice.setText(mGoodsOrder.getProduct().get(0).getOrder_product_unit_points_price() + "积分");
            }else{
                mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price()
                )));
            }
        }else{
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(mGoodsOrder.getProduct().get(0).getOrder_product_unit_price()
            )));
        }

    }

    private void initStoreView() {
        // Area and address are concatenated with no separator between them.
        mTvStoreAddress.setText(mGoodsOrder.getStore_physical_area() + mGoodsOrder.getStore_physical_addr());
        mTvStoreTel.setText(mGoodsOrder.getStore_physical_linktel());
        mTvStoreName.setText(mGoodsOrder.getStore_name());
    }

    private void hideView(View view) {
        mLayoutGoodsOption.setVisibility(View.GONE);
        mTvGoodsCount.setVisibility(View.VISIBLE);
        mLayoutOrderPrice.setVisibility(View.GONE);
        // view_goods_item_line is not a bound field, so it is looked up in the root view passed to
        // initView.
        view.findViewById(R.id.view_goods_item_line).setVisibility(View.GONE);
    }

    public static PaySuccessFragment newInstance(GoodsOrder order) {
        Bundle args = new Bundle();
        args.putSerializable("order",order);
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mGoodsOrder = (GoodsOrder) getArguments().getSerializable("order");
        }
    }

    @Override
    public void cancelRequest() {

    }

    @Override
    public String getTitle() {
        return "支付成功";
    }

    /**
     * Both ids are also wired by the binder's debouncing listeners. Any other view id falls
     * through the switch and does nothing.
     */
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
        // MainActivity is started before the hosting activity finishes, so leaving this screen
        // lands on the main screen.
        startActivity(new Intent(getContext(),MainActivity.class));
        getActivity().finish();
    }

    private void showOrderDetail() {
        // Uses the same points-mall test as initOrderInfo. Points orders open the points order
        // list. Other orders open the goods order list for the order's platform business guid,
        // with false as its second argument.
        if(EcsApp.sEnum != null && EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoodsOrder.getStore_guid())){
            start(IntegralOrderCategoryFragment.newInstance());
        }else{
            start(GoodsOrderCategoryFragment.newInstance(mGoodsOrder.getOrder_platform_business_guid(), false));
        }


    }
}
