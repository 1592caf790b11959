/*
 * Shows the final confirmation step of an insurance product order, prices it with optional store
 * and platform coupons, and submits it. onCreate unpacks the arguments that newInstance packed,
 * and initView fills the store, goods, price and address views from them. Three presenters report
 * back through the view callbacks below. Coupon choice runs onClick,
 * requestCouponsWithTypeSuccess, showCouponsDialog, handleSelectCoupons and updatePrice in turn,
 * with couponType shared along that chain. Paying runs createOrder, then
 * requestCreateOrderSuccess, which opens the payment screen or, for priced flag "2", fetches the
 * order and opens the result screen.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsList;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.insurance.adapter.InsuranceSelectedTypeAdapter;
import com.zaltano.echeshi.insurance.model.InsuranceType;
import com.zaltano.echeshi.insurance.presenter.InsuranceContact;
import com.zaltano.echeshi.insurance.presenter.InsurancePresenterImpl;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.pay.PayResultActivity;
import com.zaltano.echeshi.profile.address.model.Address;
import com.zaltano.echeshi.profile.auth.AuthActivity;
import com.zaltano.echeshi.profile.coupons.adpater.CouponsGoodsConfirmAdapter;
import com.zaltano.echeshi.profile.coupons.model.Coupon;
import com.zaltano.echeshi.profile.coupons.model.CouponList;
import com.zaltano.echeshi.profile.coupons.presenter.CouponContract;
import com.zaltano.echeshi.profile.coupons.presenter.CouponPresenterImpl;
import com.zaltano.echeshi.profile.edit.model.RefreshOrderCntEvent;
import com.zaltano.echeshi.store.model.Store;
import com.zaltano.echeshi.utils.DataUtils;
import com.zaltano.echeshi.utils.ImageUtils;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.rong.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * Implements three presenter view contracts, so it must supply every callback of each, even those
 * this screen leaves empty.
 */
public class InsuranceConfirmFragment extends BaseFragment implements GoodsContract.GoodsView, InsuranceContact.InsuranceView, CouponContract.CouponView {


    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_tel)
    TextView mTvTel;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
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
    @Bind(R.id.rv_insurance_type)
    RecyclerView mRvInsuranceType;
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
    private InsuranceContact.InsurancePresenter mInsurancePresenter;
    private GoodsPresenterImpl mGoodsPresenter;
    /**
     * Invoice flag sent with the order: "1" by default and while the switch is off, "2" while it
     * is on.
     */
    private String needBill = "1";
    private String carNum;
    private String isTransfer;
    private String transferTime;
    private String[] images;
    private GoodsList.ListBean mGoods;
    private Address address;
    private List<InsuranceType> selectTypes;
    private Goods.SpecificationsBean spec;
    /**
     * Quantity from the arguments and the one sent with the order. The price code instead rereads
     * the count from mTvGoodsCount.
     */
    private int count;
    private CouponPresenterImpl mCouponPresenter;
    /**
     * Slot being picked in the coupon sheet, "1" store or "2" platform. It is set on each
     * coupon-row click, then read when the sheet marks the current pick and when a "no coupon"
     * choice clears a slot.
     */
    private String couponType;
    /**
     * Goods total before coupons, as last computed by updatePrice; sent with coupon requests.
     */
    private long payPrice;
    /**
     * Applied coupons, null meaning none. Both feed updatePrice and the order request.
     */
    private CouponList.ListBean mStoreCoupon;
    private CouponList.ListBean mPlatformCoupon;
    private String isPersonal;
    private String idCardBackImageUrl;
    private String idCardFrontImageUrl;
    private String businessLicenseImageUrl;

    @Override
    public String getTitle() {
        return "订单确认";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_insurance_confirm;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initStoreInfo();
        initGoodsInfo();
        updatePrice();
        initAdapter();
        initAddress();
        mGoodsPresenter = new GoodsPresenterImpl(this);
        mInsurancePresenter = new InsurancePresenterImpl(this);
        mCouponPresenter = new CouponPresenterImpl(this);
    }

    private void initAddress() {
        // Needs a non-null address from the arguments; shows its description, contact name and
        // phone.
        mTvAddress.setText(address.getAddress_desc());
        mTvName.setText(address.getAddress_link_man());
        mTvTel.setText(address.getAddress_link_mobile());

    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Lists the insurance types chosen earlier as passed, with no click handling here.
        InsuranceSelectedTypeAdapter insuranceSelectedTypeAdapter = new InsuranceSelectedTypeAdapter(selectTypes);
        mRvInsuranceType.setAdapter(insuranceSelectedTypeAdapter);
        mRvInsuranceType.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void cancelRequest() {
        if (mInsurancePresenter != null) {
            mInsurancePresenter.cancelAllRequest();
        }
    }

    private void initStoreInfo() {
        // Area and street strings are joined with no separator.
        mTvStoreAddress.setText(mGoods.getStore_physical_area() + mGoods.getStore_physical_addr());
        mTvStoreTel.setText(mGoods.getStore_physical_linktel());
        mTvStoreName.setText(mGoods.getStore_name());

        // Invoice support "1" hides the invoice row and its divider. The switch then cannot be
        // toggled, so needBill stays "1".
        if (mGoods.getStore_invoice_support().equals("1")) {
            mLayoutOrderBill.setVisibility(View.GONE);
            rootView.findViewById(R.id.view_line_bill).setVisibility(View.GONE);
        }
        // The integral divider stays visible only for the store whose guid equals the points mall
        // store in the app-wide EcsApp.sEnum, which must already be loaded.
        if (!EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoods.getStore_guid())) {
            rootView.findViewById(R.id.view_line_integral).setVisibility(View.GONE);
        }

    }


    private void initGoodsInfo() {
        // With a spec, its name is appended in brackets, as in "Name[Spec]".
        if (spec == null) {
            mTvOrderGoodsName.setText(mGoods.getProduct_name());
        } else {
            mTvOrderGoodsName.setText(mGoods.getProduct_name() + "[" + spec.getSpecifications_name() + "]");
        }

        mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(spec.getSpecifications_new_price())));

        mTvGoodsCount.setText(count + "");
        // Every media entry of type "1" is loaded into the same image view; other types are
        // skipped.
        for (GoodsList.ListBean.MediaBean mediaBean : mGoods.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mIvOrderGoodsImage);
            }
        }

        // Initial total with no coupons, e.g. count 2 and a spec price of "15000" give 30000. It
        // is written to the line total, the bottom bar and the real price alike, and updatePrice
        // overwrites these right after.
        long price = count * Long.valueOf(spec.getSpecifications_new_price());
        mTvOrderGoodsPrice.setText(DataUtils.moneyText(price));
        mTvOrderBottomPrice.setText(DataUtils.moneyText(price));
        mTvOrderRealPrice.setText(DataUtils.moneyText(price));
        // The switch only records the choice in needBill; nothing is recalculated, since the price
        // does not depend on it.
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

        // Priced flag "2" relabels the pay button. The same flag sends requestCreateOrderSuccess
        // to the order-info path instead of the payment screen.
        if (mGoods.getProduct_priced_flag().equals("2")) {
            mBtnPay.setText("确认");
        }

    }


    /**
     * Recomputes totals from the count in mTvGoodsCount and the spec price, then subtracts both
     * coupon savings. A type "2" coupon saves orderPrice times (1 minus its discount value),
     * truncated to a whole unit; any other type saves its face value. Example: orderPrice 10000, a
     * store coupon with face "3000" and a platform type "2" coupon of "0.75" save 3000 + 2500,
     * leaving 4500. The result is floored at 0.
     */
    private void updatePrice() {
        int count = Integer.valueOf(mTvGoodsCount.getText().toString());
        long orderPrice = count * Long.valueOf(spec.getSpecifications_new_price());
        // payPrice keeps the pre-coupon amount, so coupon requests are always judged against the
        // full order price, never one already reduced by the other coupon.
        payPrice = orderPrice;
        long storeCouponPrice = 0;
        long platformCouponPrice = 0;

        if (mStoreCoupon != null) {
            if (mStoreCoupon.getCoupon_type().equals("2")) {
                storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));//计算折扣券优惠的价格
            } else {
                storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
            }
        }

        if (mPlatformCoupon != null) {
            if (mPlatformCoupon.getCoupon_type().equals("2")) {
                platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));//计算折扣券优惠的价格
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

    @OnClick({R.id.btn_pay, R.id.layout_store_coupon, R.id.layout_platform_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // A signed-out user is sent to login instead; the order is not created, so the tap
                // must be repeated after signing in.
                if (EcsApp.user == null) {
                    startActivity(new Intent(getContext(), AuthActivity.class));
                } else {
                    createOrder();
                }
                break;//生成订单,支付
            case R.id.layout_store_coupon:
                // Stored before the request because the success callback and the sheet it opens
                // read it to know which slot the list is for.
                couponType = "1";
                showWaitDialog("获取优惠券");
                mCouponPresenter.requestCouponsWithType(mGoods.getProduct_guid(), mGoods.getStore_guid(), payPrice, couponType);
                break;
            case R.id.layout_platform_coupon:
                couponType = "2";
                showWaitDialog("获取优惠券");
                mCouponPresenter.requestCouponsWithType(mGoods.getProduct_guid(), mGoods.getStore_guid(), payPrice, couponType);
                break;
        }
    }


    /**
     * The wait dialog opened here is hidden by whichever create-order or order-info callback ends
     * the flow. The request carries the count field, not the displayed count, plus the argument
     * values, both coupon slots and needBill.
     */
    private void createOrder() {
        showWaitDialog("订单生成中");
        mInsurancePresenter.requestCreateOrder(spec, count, isPersonal, idCardBackImageUrl,
                idCardFrontImageUrl, businessLicenseImageUrl, mGoods, selectTypes,
                mStoreCoupon, mPlatformCoupon, needBill, carNum, isTransfer, images, address, transferTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences mGoods, spec and address without checks, so the fragment must be
        // created through newInstance.
        if (getArguments() != null) {
            mGoods = (GoodsList.ListBean) getArguments().getSerializable("order");
            // Unchecked cast: the stored list comes back as is, its element type unverified.
            selectTypes = (List<InsuranceType>) getArguments().getSerializable("selectTypes");
            carNum = getArguments().getString("carNum");
            isTransfer = getArguments().getString("isTransfer");
            images = getArguments().getStringArray("images");
            address = (Address) getArguments().getSerializable("address");
            transferTime = getArguments().getString("transferTime");
            isPersonal = getArguments().getString("isPersonal");
            idCardBackImageUrl = getArguments().getString("idCardBackImageUrl");
            idCardFrontImageUrl = getArguments().getString("idCardFrontImageUrl");
            businessLicenseImageUrl = getArguments().getString("businessLicenseImageUrl");
            spec = (Goods.SpecificationsBean) getArguments().getSerializable("spec");
            // getInt yields 0 when the key is absent.
            count = getArguments().getInt("count");

        }
    }

    /**
     * Each value is stored under the key onCreate reads it back from, so renaming a key on one
     * side needs the same change on the other. selectTypes is cast to Serializable, so the list
     * passed must be a serializable implementation, or the cast throws ClassCastException.
     */
    public static InsuranceConfirmFragment newInstance(int count, Goods.SpecificationsBean spec, String isPersonal,
                                                       String idCardBackImageUrl,
                                                       String idCardFrontImageUrl, String businessLicenseImageUrl,
                                                       GoodsList.ListBean order, List<InsuranceType> selectTypes,
                                                       String carNum, String isTransfer, String[] images,
                                                       Address address, String transferTime) {
        Bundle args = new Bundle();
        args.putSerializable("order", order);
        args.putSerializable("selectTypes", (Serializable) selectTypes);
        args.putString("carNum", carNum);
        args.putString("isTransfer", isTransfer);
        args.putString("transferTime", transferTime);
        args.putString("isPersonal", isPersonal);
        args.putString("idCardBackImageUrl", idCardBackImageUrl);
        args.putString("idCardFrontImageUrl", idCardFrontImageUrl);
        args.putString("businessLicenseImageUrl", businessLicenseImageUrl);
        args.putStringArray("images", images);
        args.putSerializable("address", address);
        args.putSerializable("spec", spec);
        args.putInt("count", count);
        InsuranceConfirmFragment fragment = new InsuranceConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Goods-contract callbacks this screen does not act on are left empty.
     */
    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateOrderSuccess(final GoodOrderResult result) {
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        if (mGoods.getProduct_priced_flag().equals("2")) {
            mGoodsPresenter.requestGoodsOrderInfo(result.getOrder_guid());
        } else {
            hideWaitDialog();
            // For a rush-buy product (both flags "2") with a server notice, the notice shows
            // first. Payment starts only from the "去支付" button, and "关闭" just closes the dialog.
            if ("2".equals(mGoods.getIs_rush_buy()) && "2".equals(mGoods.getProduct_buying_flag())) {
                if (!TextUtils.isEmpty(result.getNotify_msg())) {
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).setMessage(result.getNotify_msg()).setNegativeButton("去支付", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startPay(result);
                        }
                    }).setPositiveButton("关闭", new DialogInterface.OnClickListener() {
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
        }

    }

    /**
     * Hands the server's order code, amount and guid to the payment screen as "code", "price" and
     * "orderId". The amount comes from the result, not from the price computed on this screen.
     */
    private void startPay(GoodOrderResult result) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("code", result.getOrder_code());
        intent.putExtra("price", result.getOrder_amount());
        intent.putExtra("orderId", result.getOrder_guid());
        startActivity(intent);
    }

    @Override
    public void requestCreateOrderFail() {
        hideWaitDialog();
        showToast("订单生成失败");
    }

    /**
     * Ends the priced flag "2" path by showing the fetched order on the result screen.
     */
    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        hideWaitDialog();
        Intent intent = new Intent(getContext(), PayResultActivity.class);
        intent.putExtra("order", goodsOrder);
        startActivity(intent);
    }

    @Override
    public void requestGoodsOrderInfoFail() {
        hideWaitDialog();
        showToast("订单生成失败");
    }

    /**
     * Insurance and coupon contract callbacks this screen does not act on are left empty.
     */
    @Override
    public void requestConsumeSuccess() {

    }

    @Override
    public void requestConsumeFail() {

    }

    @Override
    public void requestCreateQRSuccess(String qrImage) {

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

    @Override
    public void requestCouponsSuccess(List<Coupon> couponList) {

    }

    @Override
    public void requestCouponsFail() {

    }

    @Override
    public void requestUnGetCouponsFail(String msg) {

    }

    @Override
    public void requestUnGetCouponsSuccess(CouponList couponList) {

    }

    @Override
    public void requestGetCouponsFail(String msg) {

    }

    @Override
    public void requestGetCouponsSuccess() {

    }

    @Override
    public void requestGoodsCouponsFail(String msg) {

    }

    @Override
    public void requestGoodsCouponsSuccess(CouponList couponList) {

    }

    /**
     * Closes the wait dialog, then shows the presenter's message as given.
     */
    @Override
    public void requestCouponsWithTypeFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestCouponsWithTypeSuccess(CouponList couponList) {
        hideWaitDialog();
        // A null response or list only closes the wait dialog. An empty list shows a hint, and
        // otherwise the sheet opens.
        if (couponList != null && couponList.getList() != null) {
            if (couponList.getList().size() == 0) {
                showToast("暂无可用优惠券，快去领取吧");
            } else {
                showCouponsDialog(couponList.getList());
            }
        }
    }

    /**
     * Changes the response list in place: the sentinel is appended, and the entry whose guid
     * matches the current pick for couponType is checked. Matching calls equals on each entry's
     * guid, so every entry needs a non-null guid.
     */
    private void showCouponsDialog(final List<CouponList.ListBean> list) {
        // extra entry with guid "101" stands for "no coupon"
        CouponList.ListBean listBean1 = new CouponList.ListBean();
        listBean1.setCoupon_guid("101");
        // Appended after the real coupons, so it is the last row of the sheet.
        list.add(listBean1);

        // Only the slot being picked is marked; "1" is the store slot and any other value the
        // platform slot.
        if (couponType.equals("1")) {
            if (mStoreCoupon != null) {
                for (CouponList.ListBean listBean : list) {
                    if (listBean.getCoupon_guid().equals(mStoreCoupon.getCoupon_guid())) {
                        listBean.setCheck(true);
                    }
                }
            }
        } else {
            if (mPlatformCoupon != null) {
                for (CouponList.ListBean listBean : list) {
                    if (listBean.getCoupon_guid().equals(mPlatformCoupon.getCoupon_guid())) {
                        listBean.setCheck(true);
                    }
                }
            }
        }
        View view = View.inflate(getContext(), R.layout.view_dialog_goods_coupons, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_coupons);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        final CouponsGoodsConfirmAdapter adapter = new CouponsGoodsConfirmAdapter(R.layout.view_item_coupons_goods_confirm, list);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        // Any item tap closes the sheet. The sentinel is turned into null so handleSelectCoupons
        // clears the slot.
        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                bottomSheetDialog.dismiss();
                CouponList.ListBean listBean = list.get(i);
                if (listBean.getCoupon_guid().equals("101")) {
                    handleSelectCoupons(null);
                } else {
                    handleSelectCoupons(list.get(i));
                }

            }
        });
    }

    /**
     * A null coupon clears the slot named by couponType and blanks its label. A real coupon goes
     * to the slot named by its own issuer ("1" store, anything else platform), not by couponType.
     * Its saving, by the same rule as updatePrice, shows as a negative amount; e.g. a face value
     * of "3000" shows as "-" before the formatted 3000.
     */
    protected void handleSelectCoupons(CouponList.ListBean coupon) {
        if (coupon == null) {
            if (couponType.equals("1")) {
                mStoreCoupon = coupon;
                mTvStoreCouponsPrice.setText("");
            } else {
                mPlatformCoupon = coupon;
                mTvPlatformCouponsPrice.setText("");
            }
        } else {
            int count = Integer.valueOf(mTvGoodsCount.getText().toString());
            long orderPrice = count * Long.valueOf(spec.getSpecifications_new_price());
            if (coupon.getCoupon_issuer().equals("1")) {//店铺优惠券
                mStoreCoupon = coupon;
                long storeCouponPrice = 0;
                if (mStoreCoupon.getCoupon_type().equals("2")) {
                    storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));//计算折扣券优惠的价格
                } else {
                    storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
                }
                mTvStoreCouponsPrice.setText("-" + DataUtils.moneyText(Long.valueOf(storeCouponPrice)));
            } else {
                mPlatformCoupon = coupon;
                long platformCouponPrice = 0;
                if (mPlatformCoupon.getCoupon_type().equals("2")) {
                    platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));//计算折扣券优惠的价格
                } else {
                    platformCouponPrice = Long.valueOf(mPlatformCoupon.getCoupon_face_val());
                }
                mTvPlatformCouponsPrice.setText("-" + DataUtils.moneyText(Long.valueOf(platformCouponPrice)));
            }
        }
        // Runs on both branches so the totals reflect both slots as just set.
        updatePrice();
    }

}
