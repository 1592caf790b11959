/*
 * Connects the confirmation fragment's view fields to the views of its inflated layout and
 * detaches them again. bind first lets the base binder fill the inherited fields. It then looks up
 * each view by resource id, casts it to the field's declared type and stores it on the target.
 * Three of these views also get a debounced click listener that forwards to the target's single
 * onClick handler. unbind calls the base unbind and then sets every field that bind assigned back
 * to null, so the fields are usable only between the two calls.
 */
package com.zaltano.echeshi.accident.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;
import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * The type parameter lets a subclass of the fragment reuse this binder, since every assignment
 * goes through T and only needs the package-visible fields and onClick.
 */
public class AccidentOrderConfirmFragment$$ViewBinder<T extends AccidentOrderConfirmFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs the parent binder before any lookup so the fields declared on the base fragment are
        // bound too; without this call they would stay null.
        super.bind(finder, target, source);

        // One local is reused for every lookup and overwritten by the next, so a listener has to
        // be attached right after its own lookup, as done below.
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is missing from
        // the layout, and castView throws when the view is not of the field's type, so a layout
        // change that drops or retypes one of these views breaks binding at once.
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
        target.mTvStoreName = finder.castView(view, R.id.tv_store_name, "field 'mTvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_store_tel, "field 'mTvStoreTel'");
        target.mTvStoreTel = finder.castView(view, R.id.tv_store_tel, "field 'mTvStoreTel'");
        view = finder.findRequiredView(source, R.id.tv_store_address, "field 'mTvStoreAddress'");
        target.mTvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'mTvStoreAddress'");
        view = finder.findRequiredView(source, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        target.mLayoutGoodsOptionTitle = finder.castView(view, R.id.layout_goods_option_title, "field 'mLayoutGoodsOptionTitle'");
        view = finder.findRequiredView(source, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        target.mIvOrderGoodsImage = finder.castView(view, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        target.mTvOrderGoodsName = finder.castView(view, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        target.mTvOrderGoodsSinglePrice = finder.castView(view, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        target.mTvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
        view = finder.findRequiredView(source, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        target.mTvGoodsRemove = finder.castView(view, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
        view = finder.findRequiredView(source, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        target.mTvGoodsOptionCount = finder.castView(view, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
        view = finder.findRequiredView(source, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        target.mTvGoodsAdd = finder.castView(view, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
        view = finder.findRequiredView(source, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        target.mLayoutGoodsOption = finder.castView(view, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
        view = finder.findRequiredView(source, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        target.mTvOrderGoodsPrice = finder.castView(view, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
        view = finder.findRequiredView(source, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        target.mLayoutOrderPrice = finder.castView(view, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
        // Only the reference is stored here; the fragment sets the adapter and layout manager
        // after binding.
        view = finder.findRequiredView(source, R.id.rv_car_image, "field 'mRvCarImage'");
        target.mRvCarImage = finder.castView(view, R.id.rv_car_image, "field 'mRvCarImage'");
        view = finder.findRequiredView(source, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
        target.mIvStoreCoupon = finder.castView(view, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
        view = finder.findRequiredView(source, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
        target.mTvStoreCouponsPrice = finder.castView(view, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
        // The description names both the field and the method because this view serves both, so a
        // missing view is reported for both uses.
        view = finder.findRequiredView(source, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon' and method 'onClick'");
        target.mLayoutStoreCoupon = finder.castView(view, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon'");
        // The debouncing listener drops a click that arrives before the main thread has re-enabled
        // clicks after the previous one, so a fast double tap on a coupon row reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share the fragment's onClick, which tells them apart
                // by view id, so the clicked view itself is passed on.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
        target.mIvPlatformCoupon = finder.castView(view, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
        view = finder.findRequiredView(source, R.id.tv_platform_coupons_price, "field 'mTvPlatformCouponsPrice'");
        target.mTvPlatformCouponsPrice = finder.castView(view, R.id.tv_platform_coupons_price, "field 'mTvPlatformCouponsPrice'");
        view = finder.findRequiredView(source, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon' and method 'onClick'");
        target.mLayoutPlatformCoupon = finder.castView(view, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bill_coupon, "field 'mIvBillCoupon'");
        target.mIvBillCoupon = finder.castView(view, R.id.iv_bill_coupon, "field 'mIvBillCoupon'");
        // The switch is only bound here; the fragment registers its state listener when it fills
        // in the goods section.
        view = finder.findRequiredView(source, R.id.switch_view, "field 'mSwitchView'");
        target.mSwitchView = finder.castView(view, R.id.switch_view, "field 'mSwitchView'");
        view = finder.findRequiredView(source, R.id.layout_order_bill, "field 'mLayoutOrderBill'");
        target.mLayoutOrderBill = finder.castView(view, R.id.layout_order_bill, "field 'mLayoutOrderBill'");
        view = finder.findRequiredView(source, R.id.iv_price_coupon, "field 'mIvPriceCoupon'");
        target.mIvPriceCoupon = finder.castView(view, R.id.iv_price_coupon, "field 'mIvPriceCoupon'");
        view = finder.findRequiredView(source, R.id.tv_order_real_price, "field 'mTvOrderRealPrice'");
        target.mTvOrderRealPrice = finder.castView(view, R.id.tv_order_real_price, "field 'mTvOrderRealPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_bottom_price, "field 'mTvOrderBottomPrice'");
        target.mTvOrderBottomPrice = finder.castView(view, R.id.tv_order_bottom_price, "field 'mTvOrderBottomPrice'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
        target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
        // Debouncing keeps a quick double tap on the pay button from reaching onClick twice in a
        // row, and so from starting order creation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
        target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    }

    @Override
    public void unbind(T target) {
        // Lets the base binder clear its own fields before this class clears the ones it set.
        super.unbind(target);

        // Each field assigned in bind is cleared here, so after unbind any fragment code touching
        // these views sees null; a field added to bind needs a matching line in this list.
        target.mTvStoreName = null;
        target.mTvStoreTel = null;
        target.mTvStoreAddress = null;
        target.mLayoutGoodsOptionTitle = null;
        target.mIvOrderGoodsImage = null;
        target.mTvOrderGoodsName = null;
        target.mTvOrderGoodsSinglePrice = null;
        target.mTvGoodsCount = null;
        target.mTvGoodsRemove = null;
        target.mTvGoodsOptionCount = null;
        target.mTvGoodsAdd = null;
        target.mLayoutGoodsOption = null;
        target.mTvOrderGoodsPrice = null;
        target.mLayoutOrderPrice = null;
        target.mRvCarImage = null;
        target.mIvStoreCoupon = null;
        target.mTvStoreCouponsPrice = null;
        target.mLayoutStoreCoupon = null;
        target.mIvPlatformCoupon = null;
        target.mTvPlatformCouponsPrice = null;
        target.mLayoutPlatformCoupon = null;
        target.mIvBillCoupon = null;
        target.mSwitchView = null;
        target.mLayoutOrderBill = null;
        target.mIvPriceCoupon = null;
        target.mTvOrderRealPrice = null;
        target.mTvOrderBottomPrice = null;
        target.mBtnPay = null;
        target.mTvLocation = null;
    }
}
