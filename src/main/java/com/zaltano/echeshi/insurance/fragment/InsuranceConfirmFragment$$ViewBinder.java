/*
 * Binds the views of the insurance order-confirmation screen into the fragment's fields, and
 * clears them again on unbind. bind lets the base binder run first. It then looks up each view by
 * resource id in the given source, casts it to the field's type and stores it on the target. Three
 * views (the two coupon rows and the pay button) also get a listener that forwards to
 * target.onClick. unbind mirrors this after the base unbind by nulling every field that bind set.
 */
package com.zaltano.echeshi.insurance.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * T is bounded to the fragment so the binder can assign its package-visible view fields and call
 * onClick directly. A binder for a subclass can extend this one the same way this one extends the
 * base fragment's binder.
 */
public class InsuranceConfirmFragment$$ViewBinder<T extends com.zaltano.echeshi.insurance.fragment.InsuranceConfirmFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * source is the object holding the view tree, and finder knows how to search it.
   * findRequiredView throws an exception naming the quoted field if the id is absent from the
   * layout. castView does the same if the view is not of the field's type. So a layout change
   * surfaces here at bind time rather than as a null later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base fragment's own fields and listeners are bound before this class's.
    super.bind(finder, target, source);

    View view;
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
    view = finder.findRequiredView(source, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
    target.mRvInsuranceType = finder.castView(view, R.id.rv_insurance_type, "field 'mRvInsuranceType'");
    view = finder.findRequiredView(source, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    target.mIvStoreCoupon = finder.castView(view, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    view = finder.findRequiredView(source, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
    target.mTvStoreCouponsPrice = finder.castView(view, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
    // The description names both the field and the method because this view serves both. The
    // listener is set on the same found view that was cast into mLayoutStoreCoupon.
    view = finder.findRequiredView(source, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon' and method 'onClick'");
    target.mLayoutStoreCoupon = finder.castView(view, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on bound views until the main
    // thread runs the re-enable it posts, so a quick double tap reaches target.onClick once.
    // onClick then switches on the view id to tell this row from the others.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
    target.mIvPlatformCoupon = finder.castView(view, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
    view = finder.findRequiredView(source, R.id.tv_platform_coupons_price, "field 'mTvPlatformCouponsPrice'");
    target.mTvPlatformCouponsPrice = finder.castView(view, R.id.tv_platform_coupons_price, "field 'mTvPlatformCouponsPrice'");
    // Same field-plus-click wiring as the store coupon row; the shared onClick tells the two apart
    // only by view id.
    view = finder.findRequiredView(source, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon' and method 'onClick'");
    target.mLayoutPlatformCoupon = finder.castView(view, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bill_coupon, "field 'mIvBillCoupon'");
    target.mIvBillCoupon = finder.castView(view, R.id.iv_bill_coupon, "field 'mIvBillCoupon'");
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
    // The third view wired to onClick; it is also kept as a field because the fragment relabels
    // it.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
  }

  /**
   * Undoes bind for this class's fields after the base class releases its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here, so a bound view added there needs a matching
    // line here. Otherwise the fragment keeps a reference into a destroyed layout.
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
    target.mRvInsuranceType = null;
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
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvAddress = null;
  }
}
