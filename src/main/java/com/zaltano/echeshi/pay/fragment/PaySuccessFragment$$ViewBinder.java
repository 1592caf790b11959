/*
 * Connects a PaySuccessFragment to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the field's declared type, stores it on the target and wires the two
 * buttons to the fragment's onClick; unbind clears those same fields. The superclass binder runs
 * first in both methods, so fields declared in BaseFragment are handled before this class's own.
 * bind needs a view tree that holds every listed id, and unbind should follow once that tree is no
 * longer used, so the fragment stops holding references to its views.
 */
package com.zaltano.echeshi.pay.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * The bound T extends PaySuccessFragment so every assignment below can reach the fragment's
 * package-level fields directly, without a cast at each line.
 */
public class PaySuccessFragment$$ViewBinder<T extends PaySuccessFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * source is the root the finder searches. Every lookup is required, so a layout missing any of
   * these ids makes bind fail at that lookup with a message built from the quoted description.
   * Fields listed after the failing one stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // castView converts the found View to the field's type. The id and description are passed
    // again so that a mismatch can be reported, for example a TextView under iv_pay_success_icon
    // where an ImageView field expects an image view.
    view = finder.findRequiredView(source, R.id.iv_pay_success_icon, "field 'mIvPaySuccessIcon'");
    target.mIvPaySuccessIcon = finder.castView(view, R.id.iv_pay_success_icon, "field 'mIvPaySuccessIcon'");
    // The description names both the field and the onClick method because this one view feeds
    // both. The uncast view from this lookup is the one that receives the listener just below.
    view = finder.findRequiredView(source, R.id.btn_order_detail, "field 'mBtnOrderDetail' and method 'onClick'");
    target.mBtnOrderDetail = finder.castView(view, R.id.btn_order_detail, "field 'mBtnOrderDetail'");
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap reaches onClick once. doClick forwards the clicked view so
    // the fragment's onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same wiring as the order-detail button. Both listeners call the single onClick, which tells
    // them apart by R.id.btn_order_detail versus R.id.btn_home.
    view = finder.findRequiredView(source, R.id.btn_home, "field 'mBtnHome' and method 'onClick'");
    target.mBtnHome = finder.castView(view, R.id.btn_home, "field 'mBtnHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups only store views for the fragment to hide, show or fill later. Their
    // order matters only in that an error stops at the first missing id.
    view = finder.findRequiredView(source, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
    target.mLayoutGoodsOption = finder.castView(view, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
    target.mTvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
    view = finder.findRequiredView(source, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
    target.mLayoutOrderPrice = finder.castView(view, R.id.layout_order_price, "field 'mLayoutOrderPrice'");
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
    view = finder.findRequiredView(source, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
    target.mTvGoodsRemove = finder.castView(view, R.id.tv_goods_remove, "field 'mTvGoodsRemove'");
    view = finder.findRequiredView(source, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
    target.mTvGoodsOptionCount = finder.castView(view, R.id.tv_goods_option_count, "field 'mTvGoodsOptionCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
    target.mTvGoodsAdd = finder.castView(view, R.id.tv_goods_add, "field 'mTvGoodsAdd'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
    target.mTvOrderGoodsPrice = finder.castView(view, R.id.tv_order_goods_price, "field 'mTvOrderGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
    target.mTvPaySucOrderPrice = finder.castView(view, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
    target.mTvPaySucOrderCoupon = finder.castView(view, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
    target.mTvPaySucRealPay = finder.castView(view, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    target.mTvPaySucOrderTime = finder.castView(view, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_cd_key, "field 'mTvCdKey'");
    target.mTvCdKey = finder.castView(view, R.id.tv_cd_key, "field 'mTvCdKey'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
    target.mIvQr = finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
    view = finder.findRequiredView(source, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
    target.mTvOrderDeadTime = finder.castView(view, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    target.mTvPaySucNeedBill = finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    view = finder.findRequiredView(source, R.id.layout_qr, "field 'mLayoutQr'");
    target.mLayoutQr = finder.castView(view, R.id.layout_qr, "field 'mLayoutQr'");
    // layout_need_bill keeps whatever visibility the layout gives it. The fragment only ever sets
    // it to visible, after checking the invoice flag.
    view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    view = finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    target.mLayoutOrderStore = finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    view = finder.findRequiredView(source, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    target.mTvCouponLabel = finder.castView(view, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
  }

  /**
   * Clears each field that bind set, after the superclass clears its own. The click listeners are
   * not removed here; they stay attached to the view objects themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mIvPaySuccessIcon = null;
    target.mBtnOrderDetail = null;
    target.mBtnHome = null;
    target.mLayoutGoodsOption = null;
    target.mTvGoodsCount = null;
    target.mLayoutOrderPrice = null;
    target.mTvStoreName = null;
    target.mTvStoreTel = null;
    target.mTvStoreAddress = null;
    target.mLayoutGoodsOptionTitle = null;
    target.mIvOrderGoodsImage = null;
    target.mTvOrderGoodsName = null;
    target.mTvOrderGoodsSinglePrice = null;
    target.mTvGoodsRemove = null;
    target.mTvGoodsOptionCount = null;
    target.mTvGoodsAdd = null;
    target.mTvOrderGoodsPrice = null;
    target.mTvOrderCode = null;
    target.mTvPaySucOrderPrice = null;
    target.mTvPaySucOrderCoupon = null;
    target.mTvPaySucRealPay = null;
    target.mTvPaySucOrderTime = null;
    target.mTvCdKey = null;
    target.mIvQr = null;
    target.mTvOrderDeadTime = null;
    target.mTvOrderStatus = null;
    target.mTvPaySucNeedBill = null;
    target.mLayoutQr = null;
    target.mLayoutNeedBill = null;
    target.mLayoutOrderStore = null;
    target.mLayoutOrderGoods = null;
    target.mTvCouponLabel = null;
    target.mLayoutOrderGoodsPrice = null;
  }
}
