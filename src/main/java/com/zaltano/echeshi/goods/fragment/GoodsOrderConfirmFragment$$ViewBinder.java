/*
 * Wires the order-confirm fragment's fields to the views of its inflated layout and routes three
 * of those views' clicks to its onClick. bind runs after the base binder has bound the inherited
 * fields. It looks up each id, casts it to the field's type and stores it on the target. unbind
 * reverses this by clearing the same fields after the base class clears its own. The fragment
 * calls bind from onCreateView and unbind from onDestroyView, so the fields are only non-null
 * between those two calls.
 */
package com.zaltano.echeshi.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class GoodsOrderConfirmFragment$$ViewBinder<T extends GoodsOrderConfirmFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Fills every bound field of target from source, which is the inflated root view handed over by
   * ButterKnife.bind; the finder decides how an id is looked up in it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must run first so the fields declared in BaseFragment are set before this
    // subclass's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception naming the quoted field when the layout lacks this
    // id, so a missing view stops binding here rather than leaving a null field; the same holds
    // for each lookup below.
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    // castView converts the found view to the field's declared type and reports the quoted field
    // if the view is of another class.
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
    view = finder.findRequiredView(source, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    target.mIvStoreCoupon = finder.castView(view, R.id.iv_store_coupon, "field 'mIvStoreCoupon'");
    // The description names both the field and onClick because this view feeds both; a missing
    // view fails for both at once.
    view = finder.findRequiredView(source, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon' and method 'onClick'");
    target.mLayoutStoreCoupon = finder.castView(view, R.id.layout_store_coupon, "field 'mLayoutStoreCoupon'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the
        // view's queue has run, so a quick double tap reaches doClick once.
        @Override
        public void doClick(View view) {
          // All three clickable views share the fragment's single onClick, which tells them apart
          // by view id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
    target.mIvPlatformCoupon = finder.castView(view, R.id.iv_platform_coupon, "field 'mIvPlatformCoupon'");
    view = finder.findRequiredView(source, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon' and method 'onClick'");
    target.mLayoutPlatformCoupon = finder.castView(view, R.id.layout_platform_coupon, "field 'mLayoutPlatformCoupon'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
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
    // The pay button is bound both as a field, so its label can change, and as a click source that
    // starts order creation through onClick.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
    target.mTvStoreCouponsPrice = finder.castView(view, R.id.tv_store_coupons_price, "field 'mTvStoreCouponsPrice'");
    // The field named mTvStorePlatformPrice is bound to the platform-coupon price view,
    // tv_platform_coupons_price, not to a store view.
    view = finder.findRequiredView(source, R.id.tv_platform_coupons_price, "field 'mTvStorePlatformPrice'");
    target.mTvStorePlatformPrice = finder.castView(view, R.id.tv_platform_coupons_price, "field 'mTvStorePlatformPrice'");
    view = finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    target.mLayoutOrderStore = finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.layout_integral, "field 'mLayoutIntegral'");
    target.mLayoutIntegral = finder.castView(view, R.id.layout_integral, "field 'mLayoutIntegral'");
    view = finder.findRequiredView(source, R.id.tv_person_count, "field 'mTvPersonCount'");
    target.mTvPersonCount = finder.castView(view, R.id.tv_person_count, "field 'mTvPersonCount'");
    view = finder.findRequiredView(source, R.id.layout_order_group_tips, "field 'mLayoutOrderGroupTips'");
    target.mLayoutOrderGroupTips = finder.castView(view, R.id.layout_order_group_tips, "field 'mLayoutOrderGroupTips'");
  }

  /**
   * Clears every view field set in bind, so the fragment keeps no reference to a destroyed view
   * tree.
   */
  @Override public void unbind(T target) {
    // The base binder clears the inherited fields first; the order mirrors bind.
    super.unbind(target);

    // The click listeners set in bind are not removed here; they stay on the views, which are
    // dropped with the view tree.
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
    target.mIvStoreCoupon = null;
    target.mLayoutStoreCoupon = null;
    target.mIvPlatformCoupon = null;
    target.mLayoutPlatformCoupon = null;
    target.mIvBillCoupon = null;
    target.mSwitchView = null;
    target.mLayoutOrderBill = null;
    target.mIvPriceCoupon = null;
    target.mTvOrderRealPrice = null;
    target.mTvOrderBottomPrice = null;
    target.mBtnPay = null;
    target.mTvStoreCouponsPrice = null;
    target.mTvStorePlatformPrice = null;
    target.mLayoutOrderStore = null;
    target.mLayoutOrderGoods = null;
    target.mTvIntegral = null;
    target.mLayoutIntegral = null;
    target.mTvPersonCount = null;
    target.mLayoutOrderGroupTips = null;
  }
}
