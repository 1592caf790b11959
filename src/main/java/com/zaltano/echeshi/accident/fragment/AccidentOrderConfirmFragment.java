/*
 * Shows the order confirmation screen for a goods purchase tied to a list of accident cars, and
 * creates the order. newInstance packs the car list, goods, spec, count, address and order id into
 * arguments that onCreate unpacks. initView then fills the store, goods, image list and price
 * views and builds the two presenters. Coupon rows open a picker for a result; onFragmentResult
 * stores the chosen store or platform coupon, and updatePrice recomputes the payable total from
 * the count shown on screen. The pay button asks the accident presenter to create the order, and
 * its success callback either fetches the order via the goods presenter or opens the payment
 * screen.
 */
package com.zaltano.echeshi.accident.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.accident.adapter.AccidentConfirmImageAdapter;
import com.zaltano.echeshi.accident.model.AccidentCar;
import com.zaltano.echeshi.accident.presenter.AccidentContact;
import com.zaltano.echeshi.accident.presenter.AccidentPresenterImpl;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.fragment.OrderCouponsFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.pay.PayResultActivity;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.sevenheaven.iosswitch.ShSwitchView;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as the view for both presenters; only the order creation and order info callbacks do
 * work, and the other callbacks are left empty.
 */
public class AccidentOrderConfirmFragment extends BaseFragment implements AccidentContact.AccidentView, GoodsContract.GoodsView {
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
    @Bind(R.id.tv_goods_count)
    TextView mTvGoodsCount;
    @Bind(R.id.tv_goods_remove)
    TextView mTvGoodsRemove;
    @Bind(R.id.tv_goods_option_count)
    TextView mTvGoodsOptionCount;
    @Bind(R.id.tv_goods_add)
    TextView mTvGoodsAdd;
    @Bind(R.id.layout_goods_option)
    LinearLayout mLayoutGoodsOption;
    @Bind(R.id.tv_order_goods_price)
    TextView mTvOrderGoodsPrice;
    @Bind(R.id.layout_order_price)
    LinearLayout mLayoutOrderPrice;
    @Bind(R.id.rv_car_image)
    RecyclerView mRvCarImage;
    @Bind(R.id.iv_store_coupon)
    ImageView mIvStoreCoupon;
    @Bind(R.id.tv_store_coupons_price)
    TextView mTvStoreCouponsPrice;
    @Bind(R.id.layout_store_coupon)
    RelativeLayout mLayoutStoreCoupon;
    @Bind(R.id.iv_platform_coupon)
    ImageView mIvPlatformCoupon;
    @Bind(R.id.tv_platform_coupons_price)
    TextView mTvPlatformCouponsPrice;
    @Bind(R.id.layout_platform_coupon)
    RelativeLayout mLayoutPlatformCoupon;
    @Bind(R.id.iv_bill_coupon)
    ImageView mIvBillCoupon;
    @Bind(R.id.switch_view)
    ShSwitchView mSwitchView;
    @Bind(R.id.layout_order_bill)
    RelativeLayout mLayoutOrderBill;
    @Bind(R.id.iv_price_coupon)
    ImageView mIvPriceCoupon;
    @Bind(R.id.tv_order_real_price)
    TextView mTvOrderRealPrice;
    @Bind(R.id.tv_order_bottom_price)
    TextView mTvOrderBottomPrice;
    @Bind(R.id.btn_pay)
    Button mBtnPay;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    private List<AccidentCar> mAccidentList;
    private GoodsList.ListBean mGoods;
    private AccidentContact.AccidentPresenter mAccidentPresenter;
    private String addressPoint;
    private String address;
    private String orderId;
    /**
     * Quantity from the arguments; createOrder sends this value, while the prices are computed
     * from the count text shown in mTvGoodsCount.
     */
    private int count;
    private Goods.SpecificationsBean spec;
    private GoodsContract.GoodsPresenter mGoodsPresenter;
    /**
     * Slot the picker was opened for, "1" for store and "2" for platform; onFragmentResult reads
     * it only when no coupon comes back, to know which slot to clear.
     */
    private String couponType;
    private Coupon mStoreCoupon;
    private Coupon mPlatformCoupon;
    /**
     * Order price before coupons from the last updatePrice, handed to the coupon picker.
     */
    private long payPrice;
    /**
     * Invoice flag sent with the order: "2" while the switch is on, "1" otherwise, including when
     * the switch is never touched.
     */
    private String needBill = "1";

    @Override
    public String getTitle() {
        return "订单确认";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_accident_order_confirm;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Order matters: initGoodsInfo writes the count into mTvGoodsCount, which updatePrice
        // parses, and every step reads the fields unpacked in onCreate.
        initStoreInfo();
        initGoodsInfo();
        initAdapter();
        updatePrice();
        // Presenters are created after the views are filled; the clicks and results that use them
        // come later.
        mAccidentPresenter = new AccidentPresenterImpl(this);
        mGoodsPresenter = new GoodsPresenterImpl(this);
    }

    private void initGoodsInfo() {
        if (spec == null) {
            // With a spec set, the name gets the spec name in brackets, so product name A with
            // spec B shows as "A[B]".
            mTvOrderGoodsName.setText(mGoods.getProduct_name());
        } else {
            mTvOrderGoodsName.setText(mGoods.getProduct_name() + "[" + spec.getSpecifications_name() + "]");
        }
        mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(spec.getSpecifications_new_price())));
        mTvGoodsCount.setText(count + "");
        // Every media entry of type "1" is loaded into the same image view, one load call per
        // match.
        for (GoodsList.ListBean.MediaBean mediaBean : mGoods.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mIvOrderGoodsImage);
            }
        }
        // Price before coupons, e.g. count 2 at 5000 gives 10000; all three price views start with
        // it, and updatePrice rewrites them right after.
        long price = count * Long.valueOf(spec.getSpecifications_new_price());
        mTvOrderGoodsPrice.setText(DataUtils.moneyText(price));
        mTvOrderBottomPrice.setText(DataUtils.moneyText(price));
        mTvOrderRealPrice.setText(DataUtils.moneyText(price));

        // The listener only records the flag; no price is recomputed when the switch changes.
        mSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    needBill = "2";
                } else {
                    needBill = "1";
                }
            }
        });
        if (mGoods.getProduct_priced_flag().equals("2")) {
            //需报价
            mBtnPay.setText("确认");
        }
    }

    private void initStoreInfo() {
        // Area and street strings are joined with no separator.
        mTvStoreAddress.setText(mGoods.getStore_physical_area() + mGoods.getStore_physical_addr());
        mTvStoreTel.setText(mGoods.getStore_physical_linktel());
        mTvStoreName.setText(mGoods.getStore_name());
        if (mGoods.getStore_invoice_support().equals("1")) {
            //值为1时隐藏开发票选项
            mLayoutOrderBill.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the address argument as the location and lists the accident cars in a vertical list
     * through the confirm image adapter, built with its second argument true.
     */
    private void initAdapter() {
        mTvLocation.setText(address);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        AccidentConfirmImageAdapter accidentConfirmImageAdapter = new AccidentConfirmImageAdapter(mAccidentList, true);
        mRvCarImage.setAdapter(accidentConfirmImageAdapter);
        mRvCarImage.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void cancelRequest() {
        // mAccidentPresenter is null until initView runs, so a call made before that does nothing.
        if (mAccidentPresenter != null) {
            mAccidentPresenter.cancelAllRequest();
        }
    }

    @OnClick({R.id.btn_pay, R.id.layout_platform_coupon, R.id.layout_store_coupon})
    public void onClick(View view) {
        // Single handler for the three clickable views registered by the view binder, told apart
        // by id.
        switch (view.getId()) {
            case R.id.btn_pay:
                // Without a logged-in user, the auth screen opens and no order is requested; the
                // user has to press pay again afterwards.
                if (EcsApp.user == null) {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                    return;
                }
                createOrder();
                break;
            case R.id.layout_store_coupon:
                // couponType records the slot so that a null result can be matched to it; both
                // pickers use request code 101 and get the slot's current coupon and the price
                // before coupons.
                couponType = "1";
                startForResult(OrderCouponsFragment.newInstance(mGoods.getProduct_guid(), couponType, mStoreCoupon, payPrice), 101);
                break;
            case R.id.layout_platform_coupon:
                couponType = "2";
                startForResult(OrderCouponsFragment.newInstance(mGoods.getProduct_guid(), couponType, mPlatformCoupon, payPrice), 101);
                break;
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Only request code and result code 101 are handled; anything else leaves coupons and
        // prices unchanged.
        if (requestCode == 101 && resultCode == 101) {
            Coupon coupon = (Coupon) data.getSerializable("coupons");
            // A null coupon means none is used and clears the slot named by couponType; otherwise
            // the slot is chosen by the coupon's issuer, "1" for store and any other value for
            // platform.
            if (coupon == null) {
                //不使用优惠券
                if (couponType.equals("1")) {
                    mStoreCoupon = coupon;
                    mTvStoreCouponsPrice.setText("");
                } else {
                    mPlatformCoupon = coupon;
                    mTvPlatformCouponsPrice.setText("");
                }
            } else {
                // This repeats updatePrice's saving formula to label the coupon row with a minus
                // sign, so a change to one formula has to be made in the other as well.
                int count = Integer.valueOf(mTvGoodsCount.getText().toString());
                long orderPrice = count * Long.valueOf(spec.getSpecifications_new_price());
                if (coupon.getCoupon_issuer().equals("1")) {
                    mStoreCoupon = coupon;
                    long storeCouponPrice = 0L;
                    if (mStoreCoupon.getCoupon_type().equals("2")) {
                        // A type "2" coupon saves a fraction of the order price: with orderPrice
                        // 10000 and discount value "0.5" the saving is 10000 × 0.5 = 5000, and the
                        // cast truncates any fraction; any other type saves its face value.
                        storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));
                    } else {
                        storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
                    }
                    mTvStoreCouponsPrice.setText("-" + DataUtils.moneyText(Long.valueOf(storeCouponPrice)));
                } else {
                    mPlatformCoupon = coupon;
                    long platformCouponPrice = 0L;
                    if (mPlatformCoupon.getCoupon_type().equals("2")) {
                        platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));
                    } else {
                        platformCouponPrice = Long.valueOf(mPlatformCoupon.getCoupon_face_val());
                    }
                    mTvPlatformCouponsPrice.setText("-" + DataUtils.moneyText(Long.valueOf(platformCouponPrice)));
                }
            }
            // Recomputes from both stored slots, so clearing one coupon also restores the total.
            updatePrice();
        }
    }

    /**
     * Payable total is the order price minus both savings, floored at zero: 10000 with a 0.5
     * discount store coupon (5000) and a 3000 face value platform coupon gives 2000, while a 9000
     * face value would go below zero and give 0.
     */
    private void updatePrice() {
        // Parses the count from the screen text; text that is not a number throws
        // NumberFormatException.
        int count = Integer.valueOf(mTvGoodsCount.getText().toString());
        long orderPrice = count * Long.valueOf(spec.getSpecifications_new_price());
        // payPrice keeps the price before coupons, which is what the coupon picker receives.
        payPrice = orderPrice;
        long storeCouponPrice = 0L;
        long platformCouponPrice = 0L;
        if (mStoreCoupon != null) {
            if (mStoreCoupon.getCoupon_type().equals("2")) {
                storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));
            } else {
                storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
            }
        }

        if (mPlatformCoupon != null) {
            if (mPlatformCoupon.getCoupon_type().equals("2")) {
                platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));
            } else {
                platformCouponPrice = Long.valueOf(mPlatformCoupon.getCoupon_face_val());
            }
        }
        long allPrice = orderPrice - storeCouponPrice - platformCouponPrice;
        if (allPrice < 0) {
            allPrice = 0;
        }
        mTvOrderBottomPrice.setText(DataUtils.moneyText(allPrice));
        mTvOrderRealPrice.setText(DataUtils.moneyText(allPrice));
        mTvOrderGoodsPrice.setText(DataUtils.moneyText(orderPrice));
    }

    /**
     * 生成订单
     */
    private void createOrder() {
        // The wait dialog stays open until a create-order callback hides it, or for goods needing
        // a quote, until the order info callback does.
        showWaitDialog("生成订单中");
        // Sends the argument count with the current coupons, either of which may be null, plus the
        // invoice flag, address and address point.
        mAccidentPresenter.requestCreateOrder(spec, count, "1", orderId, mGoods, mAccidentList, mStoreCoupon, mPlatformCoupon, needBill, address, addressPoint);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments carry mGoods, which initView reads, so the fragment needs to be built
        // through newInstance.
        if (getArguments() != null) {
            mAccidentList = (List<AccidentCar>) getArguments().getSerializable("list");
            mGoods = (GoodsList.ListBean) getArguments().getSerializable("goods");
            addressPoint = getArguments().getString("addressPoint");
            address = getArguments().getString("address");
            orderId = getArguments().getString("orderId");
            count = getArguments().getInt("count");
            spec = (Goods.SpecificationsBean) getArguments().getSerializable("spec");
        }
    }

    public static AccidentOrderConfirmFragment newInstance(int count, Goods.SpecificationsBean selectSpec,
                                                           List<AccidentCar> curList, GoodsList.ListBean listBean, String address, String addressPoint, String orderId) {
        Bundle args = new Bundle();
        // Keys here have to match those read in onCreate; count is stored as a boxed Integer and
        // read back there with getInt.
        args.putSerializable("list", (Serializable) curList);
        args.putSerializable("goods", listBean);
        args.putString("address", address);
        args.putString("addressPoint", addressPoint);
        args.putString("orderId", orderId);
        args.putSerializable("spec", selectSpec);
        args.putSerializable("count", count);
        AccidentOrderConfirmFragment fragment = new AccidentOrderConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取门店信息回调成功
     */
    @Override
    public void requestStoreSuccess(Store store) {

    }

    /**
     * 获取门店信息回调失败
     */
    @Override
    public void requestStoreFail() {

    }

    /**
     * 生成订单回调成功
     */
    @Override
    public void requestCreateOrderSuccess(final GoodOrderResult result) {
        // The refresh event is posted before either branch, so order counts refresh whether or not
        // a quote is needed.
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        // For goods needing a quote, the wait dialog stays up while the goods presenter fetches
        // the order, and that request's success or fail callback hides it.
        if (mGoods.getProduct_priced_flag().equals("2")) {
            //需报价
            //生成订单，待定价，待支付订单
            mGoodsPresenter.requestGoodsOrderInfo(result.getOrder_guid());
        } else {
            hideWaitDialog();
            // Only a started flash sale with a non-empty notify message shows the dialog; every
            // other case goes straight to payment.
            if ("2".equals(mGoods.getIs_rush_buy())) { //秒杀商品
                if ("2".equals(mGoods.getProduct_buying_flag())) { //已开抢
                    if (!TextUtils.isEmpty(result.getNotify_msg())) {
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setMessage(result.getNotify_msg())
                                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The negative button goes on to payment, while the
                                        // positive button closes the dialog without opening
                                        // payment.
                                        startPay(result);
                                    }
                                })
                                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).create();
                        alertDialog.show();
                    } else {
                        startPay(result);
                    }
                } else {
                    startPay(result);
                }
            } else {
                startPay(result);
            }
        }
    }

    /**
     * PayActivity receives the order code, amount and id under the keys code, price and orderId.
     */
    private void startPay(GoodOrderResult result) {
        //跳转到支付界面
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("code", result.getOrder_code());
        intent.putExtra("price", result.getOrder_amount());
        intent.putExtra("orderId", result.getOrder_guid());
        startActivity(intent);
    }

    /**
     * 生成订单回调失败
     */
    @Override
    public void requestCreateOrderFail() {
        // Hides the dialog from createOrder and keeps the screen as it was, so pay can be pressed
        // again.
        hideWaitDialog();
        showToast("订单生成失败");
    }

    /**
     * 根据订单id获取订单信息回调成功
     */
    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        // Opens the result screen with the fetched order instead of the payment screen.
        hideWaitDialog();
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra("order", goodsOrder);
        startActivity(intent);
    }

    /**
     * 根据订单id获取订单信息回调失败
     */
    @Override
    public void requestGoodsOrderInfoFail() {
        hideWaitDialog();
        showToast("订单生成失败");
    }

    /**
     * 消费码验证成功回调
     */
    @Override
    public void requestConsumeSuccess() {

    }

    /**
     * 消费码验证失败回调
     */
    @Override
    public void requestConsumeFail() {

    }

    /**
     * 生成二维码回调成功
     */
    @Override
    public void requestCreateQRSuccess(String qrImage) {

    }

    /**
     * 生成二维码回调失败
     */
    @Override
    public void requestCreateQRFail() {

    }

    /**
     * 修改订单总价回调成功
     */
    @Override
    public void requestEditOrderPriceSuccess() {

    }

    /**
     * 修改订单总价回调失败
     */
    @Override
    public void requestEditOrderPriceFail() {

    }

    /**
     * 获取可抢数量成功
     */
    @Override
    public void requestSurplusRushBuyCountSuccess(int count) {

    }

    /**
     * 获取可抢数量失败
     */
    @Override
    public void requestSurplusRushBuyCountFail() {

    }
}
