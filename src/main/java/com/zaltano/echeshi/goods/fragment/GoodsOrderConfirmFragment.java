/*
 * Runs an order-confirmation screen for one goods item with a chosen specification and quantity.
 * Arguments are read in onCreate, views are bound in onCreateView, and initView then fills in
 * store, goods, coupon and group details and computes the first price. The quantity lives in two
 * labels: the stepper edits mTvGoodsOptionCount, and updatePrice copies it into mTvGoodsCount,
 * which the coupon math and the order request read. Tapping a coupon row records couponType, asks
 * the coupon presenter for coupons, and shows them in a bottom sheet whose choice is stored in
 * mStoreCoupon or mPlatformCoupon before the price is recomputed. Pay creates a group first when
 * asked to, then the order, and finally opens either the payment screen or the result screen,
 * depending on the goods flags.
 */
package com.zaltano.echeshi.goods.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltano.echeshi.EcsApp;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment;
import com.zaltano.echeshi.goods.model.GoodOrderResult;
import com.zaltano.echeshi.goods.model.Goods;
import com.zaltano.echeshi.goods.model.GoodsOrder;
import com.zaltano.echeshi.goods.presenter.GoodsContract;
import com.zaltano.echeshi.goods.presenter.GoodsPresenterImpl;
import com.zaltano.echeshi.group.model.Group;
import com.zaltano.echeshi.group.model.GroupLog;
import com.zaltano.echeshi.group.presenter.GroupContract;
import com.zaltano.echeshi.group.presenter.GroupPresenterImpl;
import com.zaltano.echeshi.pay.PayActivity;
import com.zaltano.echeshi.pay.PayResultActivity;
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

import java.util.List;

/**
 * Acts as the view for three presenters: goods (order creation and lookup), coupon (coupon lists)
 * and group (group creation); each presenter reports back through the callbacks below.
 */
public class GoodsOrderConfirmFragment extends BaseFragment implements GoodsContract.GoodsView, CouponContract.CouponView, GroupContract.GroupView {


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

    @Bind(R.id.iv_store_coupon)
    ImageView mIvStoreCoupon;

    @Bind(R.id.layout_store_coupon)
    RelativeLayout mLayoutStoreCoupon;

    @Bind(R.id.iv_platform_coupon)
    ImageView mIvPlatformCoupon;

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
    @Bind(R.id.tv_store_coupons_price)
    TextView mTvStoreCouponsPrice;
    @Bind(R.id.tv_platform_coupons_price)
    TextView mTvStorePlatformPrice;
    @Bind(R.id.layout_order_store)
    LinearLayout mLayoutOrderStore;
    @Bind(R.id.layout_order_goods)
    LinearLayout mLayoutOrderGoods;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;
    @Bind(R.id.layout_integral)
    RelativeLayout mLayoutIntegral;
    @Bind(R.id.tv_person_count)
    TextView mTvPersonCount;
    @Bind(R.id.layout_order_group_tips)
    LinearLayout mLayoutOrderGroupTips;


    /**
     * Initial quantity from the arguments; after initView the live quantity is read from the count
     * labels instead.
     */
    private int count;
    private Goods.SpecificationsBean specificationsBean;
    private Store store;
    /**
     * Both coupon flags only control whether the coupon rows are shown; the group factory never
     * sets them, so they stay false there.
     */
    private boolean isPlatformCoupons;
    private boolean isStoreCoupons;
    private Goods mGoods;
    /**
     * Invoice choice sent with the order: "1" while the switch is off, "2" while on; it starts at
     * "1" until the switch changes.
     */
    private String needBill = "1";
    private GoodsContract.GoodsPresenter mGoodsPresenter;
    /**
     * Pre-coupon total, set only by updatePrice for non-points goods and sent with each
     * coupon-list request; it stays 0 until updatePrice first runs.
     */
    private long payPrice;
    private CouponList.ListBean mPlatformCoupon;
    /**
     * Which coupon row was tapped last, "1" for store and "2" for platform; it must be set before
     * the request so that the dialog and a cleared selection apply to that row.
     */
    private String couponType = "1";
    private CouponPresenterImpl mCouponPresenter;
    private CouponList.ListBean mStoreCoupon;
    /**
     * Set only by the first factory; when empty, createOrder uses the overload that takes isGroup.
     */
    private String orderId;
    private boolean isGroup;
    private GroupPresenterImpl groupPresenter;
    /**
     * Only read when isGroup is true: true means this user is starting a new group, false means
     * joining an existing one.
     */
    private boolean isCreate;

    @Override
    public String getTitle() {
        return "订单确认";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_order_confirm;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mCouponPresenter = new CouponPresenterImpl(this);
        groupPresenter = new GroupPresenterImpl(this);
        initStoreInfo();
        initGoodsInfo();
        initCouponsInfo();
        initGroup();
        //更新金额
        if (!mGoods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
            // Points-mall goods skip this; initGoodsInfo already wrote their point totals, so
            // payPrice stays 0 until the stepper calls updatePrice.
            updatePrice();
        }

        mGoodsPresenter = new GoodsPresenterImpl(this);
        // Only the switch state is recorded here; it takes effect when createOrder passes needBill
        // to the presenter.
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
    }

    private void initGroup() {
        // Shows how many more people the group needs. Example with gbr_person_cnt "3": creating
        // gives 3 - 1 = 2; joining with gb_person_already "1" gives 3 - 1 - 1 = 1. Results below
        // zero are shown as 0. A non-numeric count throws NumberFormatException.
        if (isGroup) {
            mLayoutOrderGroupTips.setVisibility(View.VISIBLE);
            if (isCreate) {
                int count = Integer.valueOf(mGoods.getGbr_person_cnt()) - 1;
                if (count < 0) {
                    count = 0;
                }
                mTvPersonCount.setText(count + "");
            } else {
                int count = Integer.valueOf(mGoods.getGbr_person_cnt()) - 1 - Integer.valueOf(mGoods.getGb_person_already());
                if (count < 0) {
                    count = 0;
                }
                mTvPersonCount.setText(count + "");
            }
        }
    }

    @Override
    public void cancelRequest() {
        if (mGoodsPresenter != null) {
            mGoodsPresenter.cancelAllRequest();
        }
        if (groupPresenter != null) {
            groupPresenter.cancelAllRequest();
        }
    }

    private void initCouponsInfo() {
        // Each hidden row also hides one divider view, so the list keeps no stray lines.
        if (!isPlatformCoupons) {
            //不可使用平台优惠
            mLayoutPlatformCoupon.setVisibility(View.GONE);
            rootView.findViewById(R.id.view_line_store_coupons).setVisibility(View.GONE);
        }
        if (!isStoreCoupons) {
            //不可使用优惠券
            mLayoutStoreCoupon.setVisibility(View.GONE);
            rootView.findViewById(R.id.view_line_platform_coupons).setVisibility(View.GONE);
        }
        // A store_invoice_support value of "1" removes the invoice row, so needBill then stays at
        // its "1" default.
        if (store.getStore_invoice_support().equals("1")) {
            //不可使用发票
            mLayoutOrderBill.setVisibility(View.GONE);
            rootView.findViewById(R.id.view_line_bill).setVisibility(View.GONE);
        }
        // The points divider stays visible only for the points-mall store; initGoodsInfo shows the
        // points row itself.
        if (!EcsApp.sEnum.getPoints_mall_store_guid().equals(store.getStore_guid())) {
            rootView.findViewById(R.id.view_line_integral).setVisibility(View.GONE);
        }
    }

    private void initGoodsInfo() {
        // Example: a product "Oil" with specification "5L" is shown as "Oil[5L]".
        mTvOrderGoodsName.setText(mGoods.getProduct_name() + "[" + specificationsBean.getSpecifications_name() + "]");
        // Both labels start with the same count; from here on the stepper edits only the option
        // label, and updatePrice copies it into the count label.
        mTvGoodsCount.setText("" + count);
        mTvGoodsOptionCount.setText("" + count);
        // Every media item of type "1" is loaded into the same ImageView, so when several match,
        // the last one loaded is the one shown.
        for (Goods.MediaBean mediaBean : mGoods.getMedia()) {
            if (mediaBean.getProduct_media_type().equals("1")) {
                ImageUtils.loadImage(getContext(), mediaBean.getMedia_file(), mIvOrderGoodsImage);
            }
        }
        if (EcsApp.sEnum != null) {
            if (mGoods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
                // Example: a quantity of 2 at 500 points gives "1000积分" in the price labels and
                // "-1000积分" in the points row, while the cash total shows moneyText(0.0).
                long price = count * Long.valueOf(specificationsBean.getSpecifications_points_price());
                mTvOrderGoodsPrice.setText(price + "积分");
                mTvOrderBottomPrice.setText(price + "积分");
                mTvOrderRealPrice.setText(DataUtils.moneyText(0.0));
                mTvOrderGoodsSinglePrice.setText(price + "积分");

                mLayoutIntegral.setVisibility(View.VISIBLE);
                mTvIntegral.setText("-" + price + "积分");
            } else {
                //using RMB
                long price = count * Long.valueOf(specificationsBean.getSpecifications_new_price());
                mTvOrderGoodsPrice.setText(DataUtils.moneyText(price));
                mTvOrderBottomPrice.setText(DataUtils.moneyText(price));
                mTvOrderRealPrice.setText(DataUtils.moneyText(price));
                mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(specificationsBean.getSpecifications_new_price())));
            }
        } else {
            //using RMB
            long price = count * Long.valueOf(specificationsBean.getSpecifications_new_price());
            mTvOrderGoodsPrice.setText(DataUtils.moneyText(price));
            mTvOrderBottomPrice.setText(DataUtils.moneyText(price));
            mTvOrderRealPrice.setText(DataUtils.moneyText(price));
            mTvOrderGoodsSinglePrice.setText(DataUtils.moneyText(Long.valueOf(specificationsBean.getSpecifications_new_price())));
        }

        // The stepper keeps its value only in the label text: each tap parses it, changes it and
        // writes it back, then updatePrice syncs mTvGoodsCount and the totals. There is no upper
        // limit.
        mTvGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(mTvGoodsOptionCount.getText().toString());
                count++;
                mTvGoodsOptionCount.setText("" + count);
                updatePrice();
            }
        });
        mTvGoodsRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = Integer.valueOf(mTvGoodsOptionCount.getText().toString());
                // The lower limit is 1; a tap at 1 changes nothing and leaves the price unchanged.
                if (count > 1) {
                    count--;
                    mTvGoodsOptionCount.setText("" + count);
                    updatePrice();
                }
            }
        });

        // A priced_flag of "2" relabels the pay button; requestCreateOrderSuccess then opens the
        // result screen instead of payment.
        if (mGoods.getProduct_priced_flag().equals("2")) {
            mBtnPay.setText("确认");
        }
    }

    private void initStoreInfo() {
        // When store is null the store labels keep their layout text.
        if (store != null) {
            mTvStoreAddress.setText(store.getStore_physical_area() + store.getStore_physical_addr());
            mTvStoreTel.setText(store.getStore_physical_linktel());
            mTvStoreName.setText(store.getStore_name());
        }
    }

    /**
     * Factory for a normal order, which may point at an existing order through orderId; isGroup
     * and isCreate are not stored, so they read as false.
     */
    public static GoodsOrderConfirmFragment newInstance(String orderId, Goods goods, Store store, int count, Goods.SpecificationsBean specificationsBean, boolean isStoreCoupons, boolean isPlatformCoupons) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goods);
        args.putSerializable("store", store);
        args.putInt("count", count);
        args.putSerializable("specificationsBean", specificationsBean);
        args.putBoolean("isPlatformCoupons", isPlatformCoupons);
        args.putBoolean("isStoreCoupons", isStoreCoupons);
        args.putString("orderId", orderId);
        GoodsOrderConfirmFragment fragment = new GoodsOrderConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for a group purchase; orderId and both coupon flags are not stored, so they read as
     * null and false, and both coupon rows end up hidden.
     */
    public static GoodsOrderConfirmFragment newInstance(Goods goods, Store store, boolean isGroup, Goods.SpecificationsBean specificationsBean, int count, boolean isCreate) {
        Bundle args = new Bundle();
        args.putSerializable("goods", goods);
        args.putSerializable("store", store);
        args.putBoolean("isGroup", isGroup);
        args.putSerializable("specificationsBean", specificationsBean);
        args.putInt("count", count);
        args.putBoolean("isCreate", isCreate);

        GoodsOrderConfirmFragment fragment = new GoodsOrderConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys missing from the bundle read back as 0, false or null, which is how each factory
        // leaves out the fields it does not set.
        if (getArguments() != null) {
            count = getArguments().getInt("count");
            specificationsBean = (Goods.SpecificationsBean) getArguments().getSerializable("specificationsBean");
            store = (Store) getArguments().getSerializable("store");
            isPlatformCoupons = getArguments().getBoolean("isPlatformCoupons");
            isStoreCoupons = getArguments().getBoolean("isStoreCoupons");
            mGoods = (Goods) getArguments().getSerializable("goods");
            orderId = getArguments().getString("orderId");
            isGroup = getArguments().getBoolean("isGroup");
            isCreate = getArguments().getBoolean("isCreate");
        }
    }

    @OnClick({R.id.btn_pay, R.id.layout_store_coupon, R.id.layout_platform_coupon})
    public void onClick(View view) {
        // A guest is sent to the login screen, and the tapped action is dropped rather than
        // resumed after login.
        if (EcsApp.user == null) {
            startActivity(new Intent(getContext(), AuthActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.btn_pay:
                    if (isGroup) {
                        // Creating a group has to finish first; requestCreateGroupSuccess then
                        // calls createOrder once the group id is known.
                        if (isCreate) {
                            groupPresenter.requestCreateGroup(EcsApp.user.getInfo().getCuser_guid(), mGoods.getGbr_guid());
                        } else {
                            createOrder();
                        }
                    } else {
                        createOrder();
                    }
                    break;
                case R.id.layout_store_coupon:
                    //优惠券
                    couponType = "1";
                    showWaitDialog("获取优惠券");
                    mCouponPresenter.requestCouponsWithType(mGoods.getProduct_guid(), mGoods.getStore_guid(), payPrice, couponType);
                    break;
                case R.id.layout_platform_coupon:
                    //获取优惠券
                    couponType = "2";
                    showWaitDialog("获取优惠券");
                    mCouponPresenter.requestCouponsWithType(mGoods.getProduct_guid(), mGoods.getStore_guid(), payPrice, couponType);
                    break;
            }
        }
    }

    private void createOrder() {
        //创建订单
        showWaitDialog("生成订单中");
        // The quantity comes from mTvGoodsCount, which updatePrice keeps equal to the stepper. An
        // existing orderId selects the overload that takes that id in place of isGroup.
        if (TextUtils.isEmpty(orderId)) {
            mGoodsPresenter.requestCreateOrder(isGroup, Integer.valueOf(mTvGoodsCount.getText().toString()), mGoods, needBill, specificationsBean, mStoreCoupon, mPlatformCoupon);
        } else {
            mGoodsPresenter.requestCreateOrder(orderId, Integer.valueOf(mTvGoodsCount.getText().toString()), mGoods, needBill, specificationsBean, mStoreCoupon, mPlatformCoupon);
        }
    }


    /**
     * A null coupon clears the slot named by couponType. Otherwise the slot is picked by the
     * coupon's issuer ("1" means store, anything else means platform), and its label shows the
     * discount. A discount coupon (type "2") on an orderPrice of 10000 with discount_val 0.8 saves
     * (long)(10000 × 0.2) = 2000; any other type saves its face value. The final updatePrice
     * recomputes the totals.
     */
    protected void handleSelectCoupons(CouponList.ListBean coupon) {
        if (coupon == null) {
            if (couponType.equals("1")) {
                mStoreCoupon = coupon;
                mTvStoreCouponsPrice.setText("");
            } else {
                mPlatformCoupon = coupon;
                mTvStorePlatformPrice.setText("");
            }
        } else {
            int count = Integer.valueOf(mTvGoodsCount.getText().toString());
            long orderPrice = count * Long.valueOf(specificationsBean.getSpecifications_new_price());
            if (coupon.getCoupon_issuer().equals("1")) {
                //判断是什么优惠券
                mStoreCoupon = coupon;
                long storeCouponPrice;
                if (mStoreCoupon.getCoupon_type().equals("2")) {
                    //折扣券
                    storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));
                } else {
                    //满减
                    storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
                }
                mTvStoreCouponsPrice.setText("-" + DataUtils.moneyText(Long.valueOf(storeCouponPrice)));
            } else {
                mPlatformCoupon = coupon;
                long platformCouponPrice;
                if (mPlatformCoupon.getCoupon_type().equals("2")) {
                    //折扣券
                    platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));
                } else {
                    //满减
                    platformCouponPrice = Long.valueOf(mPlatformCoupon.getCoupon_face_val());
                }
                mTvStorePlatformPrice.setText("-" + DataUtils.moneyText(Long.valueOf(platformCouponPrice)));
            }
        }
        updatePrice();
    }

    /**
     * Takes the stepper's quantity into mTvGoodsCount, which the coupons and the order read, then
     * recomputes the total from it and both coupons, and writes it to all three price labels.
     * Points-mall goods are priced in points instead, without coupons.
     */
    private void updatePrice() {
        // Copying the stepper value first keeps createOrder, coupon math and the totals on the
        // same quantity.
        mTvGoodsCount.setText(mTvGoodsOptionCount.getText());
        int count = Integer.valueOf(mTvGoodsCount.getText().toString());
        // Points-mall goods return here, before payPrice or any coupon is touched, so points
        // totals never include coupons.
        if (EcsApp.sEnum != null && mGoods.getStore_guid().equals(EcsApp.sEnum.getPoints_mall_store_guid())) {
            long points = count * Long.valueOf(specificationsBean.getSpecifications_points_price());
            mTvOrderGoodsPrice.setText(points + "积分");
            mTvOrderBottomPrice.setText(points + "积分");
            mTvIntegral.setText("-" + points + "积分");
            return;
        }
        long orderPrice = count * Long.valueOf(specificationsBean.getSpecifications_new_price());
        payPrice = orderPrice;
        // Both discounts are computed from the full orderPrice, not one after the other. Example:
        // orderPrice 3000, store discount 2000 and platform discount 1500 give -500, which is
        // clamped to 0.
        long storeCouponPrice = 0;
        long platformCouponPrice = 0;
        if (mStoreCoupon != null) {
            //判断是什么优惠券
            if (mStoreCoupon.getCoupon_type().equals("2")) {
                //折扣券
                storeCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mStoreCoupon.getCoupon_discount_val())));
            } else {
                //满减
                storeCouponPrice = Long.valueOf(mStoreCoupon.getCoupon_face_val());
            }
        }
        if (mPlatformCoupon != null) {
            if (mPlatformCoupon.getCoupon_type().equals("2")) {
                //折扣券
                platformCouponPrice = (long) (orderPrice * (1 - Double.valueOf(mPlatformCoupon.getCoupon_discount_val())));
            } else {
                //满减
                platformCouponPrice = Long.valueOf(mPlatformCoupon.getCoupon_face_val());
            }
        }
        long allPrice = orderPrice - storeCouponPrice - platformCouponPrice;
        if (allPrice < 0) {
            allPrice = 0;
        }
        mTvOrderBottomPrice.setText(DataUtils.moneyText(allPrice));
        mTvOrderRealPrice.setText(DataUtils.moneyText(allPrice));
        // The goods-price label keeps the pre-coupon total, while the two labels above show the
        // amount after coupons.
        mTvOrderGoodsPrice.setText(DataUtils.moneyText(orderPrice));

    }

    @Override
    public void requestStoreSuccess(Store store) {

    }

    @Override
    public void requestStoreFail() {

    }

    @Override
    public void requestCreateOrderSuccess(final GoodOrderResult result) {
        // The event is posted before any branch, so order counts elsewhere refresh even when the
        // follow-up lookup fails.
        EventBus.getDefault().post(new RefreshOrderCntEvent());
        //判断支付条件
        if (EcsApp.sEnum.getPoints_mall_store_guid().equals(mGoods.getStore_guid())) {
            //积分默认支付
            mGoodsPresenter.requestGoodsOrderInfo(result.getOrder_guid());
        } else {
            if (mGoods.getProduct_priced_flag().equals("2")) {
                mGoodsPresenter.requestGoodsOrderInfo(result.getOrder_guid());
            } else {
                hideWaitDialog();
                //是否需要查询抢购条件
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
    }

    /**
     * The payment screen gets the order code, amount and guid from the server's reply, not from
     * the totals shown on this screen.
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

    }

    @Override
    public void requestGoodsOrderInfoSuccess(GoodsOrder goodsOrder) {
        // Hides the wait dialog left open by requestCreateOrderSuccess, then passes the whole
        // order to the result screen.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must happen before initView reads the
        // fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed; the fragment itself may be reused
        // and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void requestCouponsSuccess(List<Coupon> list) {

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

    @Override
    public void requestCouponsWithTypeFail(String msg) {
        hideWaitDialog();
        showToast(msg);
    }

    @Override
    public void requestCouponsWithTypeSuccess(CouponList couponList) {
        hideWaitDialog();
        // A null reply or null list shows nothing; an empty list gives a hint toast instead of an
        // empty sheet.
        if (couponList != null && couponList.getList() != null) {
            if (couponList.getList().size() == 0) {
                showToast("暂无可用优惠券，快去领取吧");
            } else {
                showCouponsDialog(couponList.getList());
            }
        }

    }

    /**
     * Adds an entry with guid "101" to the list it was given; that entry is the "no coupon"
     * choice, and picking it passes null to handleSelectCoupons. The entry matching the coupon
     * currently held for couponType is pre-checked so the sheet shows the current choice.
     */
    private void showCouponsDialog(final List<CouponList.ListBean> list) {
        CouponList.ListBean listBean1 = new CouponList.ListBean();
        listBean1.setCoupon_guid("101");
        list.add(listBean1);
        //当前是优惠券还是平台优惠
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
        CouponsGoodsConfirmAdapter adapter = new CouponsGoodsConfirmAdapter(R.layout.view_item_coupons_goods_confirm, list);

        // The sheet is shown before its close button and item listeners are set, which works
        // because those listeners are only needed once the user taps.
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

        adapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The sheet closes before the choice is applied; item i indexes the same list the
                // adapter shows, "no coupon" entry included.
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

    @Override
    public void requestCreateGroupSuccess(String gbGuid) {
        // Stores the new group id on mGoods, which createOrder then passes to the goods presenter
        // with the order.
        mGoods.setGb_guid(gbGuid);
        createOrder();
    }

    @Override
    public void requestCreateGroupFail(String msg) {
        showToast(msg);
    }

    @Override
    public void requestLogSuccess(GroupLog groupLog) {

    }

    @Override
    public void requestLogFail(String msg) {

    }

    @Override
    public void requestGroupFail(String msg) {

    }

    @Override
    public void requestGroupSuccess(Group group) {

    }

    @Override
    public void requestGroupJoinSuccess() {

    }

    @Override
    public void requestGroupJoinFail(String msg) {

    }

    @Override
    public void requestActionFail(String msg) {

    }

    @Override
    public void requestActionSuccess(String msg) {

    }

    @Override
    public void requestUpdateNameFail(String msg) {

    }

    @Override
    public void requestUpdateNameSuccess(String msg) {

    }

}
