/*
 * Binds the order detail fragment's layout views into its fields and attaches click forwarding for
 * the ones it handles. bind() runs the base class binding first. It then looks up each view by
 * resource id in the source, casts it to the field's type and stores it on the fragment. Five of
 * the views (btn_server, layout_order_goods, layout_progress, layout_prepare_offer_tips,
 * layout_c_process) also get a debounced listener that calls the fragment's onClick. unbind()
 * clears every field bound here, after the base class has cleared its own, so bind must run before
 * the fragment reads any of these fields.
 */
package com.zaltano.echeshi.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * Typed on the fragment so bind and unbind can write its package-visible fields directly,
 * including fields the base binder handles through super.
 */
public class GoodsOrderDetailFragment$$ViewBinder<T extends com.zaltano.echeshi.goods.fragment.GoodsOrderDetailFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The source is the root view handed to ButterKnife.bind. Each findRequiredView fails with an
   * error that includes the quoted description when the id is missing from that view tree, so
   * every id below must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base fragment's own views are bound before this class adds the
    // detail-screen views.
    super.bind(finder, target, source);

    // A single local is reused for every lookup. Where a listener is attached, it is attached to
    // whatever view this local holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.layout_goods_option, "field 'mLayoutGoodsOption'");
    // castView takes its target type from the field being assigned, so a layout element of another
    // type fails here with the field name in the message.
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
    // The description mentions both the field and onClick because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick, so a
    // double tap cannot, for example, open the chat dialog twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // Passes the clicked view so the fragment's onClick can pick its action by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.layout_qr, "field 'mLayoutQr'");
    target.mLayoutQr = finder.castView(view, R.id.layout_qr, "field 'mLayoutQr'");
    view = finder.findRequiredView(source, R.id.layout_use, "field 'mLayoutUse'");
    target.mLayoutUse = finder.castView(view, R.id.layout_use, "field 'mLayoutUse'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'mTvUsed'");
    target.mTvUsed = finder.castView(view, R.id.tv_used, "field 'mTvUsed'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'mTvSurplus'");
    target.mTvSurplus = finder.castView(view, R.id.tv_surplus, "field 'mTvSurplus'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    target.mTvPaySucNeedBill = finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    // The order goods row is clickable. The fragment's onClick opens the goods page from it only
    // when the order has products.
    view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods' and method 'onClick'");
    target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    target.mLayoutOrderStore = finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    // The progress row and the c_process row further down both open the same process screen, with
    // different second arguments.
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    // Clicking the tips layout only hides it, in the fragment's onClick.
    view = finder.findRequiredView(source, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips' and method 'onClick'");
    target.mLayoutPrepareOfferTips = finder.castView(view, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
    target.mBtnOrderOptionThree = finder.castView(view, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
    // Last listener attached. The same five ids appear in the fragment's @OnClick list.
    view = finder.findRequiredView(source, R.id.layout_c_process, "field 'mLayoutCProcess' and method 'onClick'");
    target.mLayoutCProcess = finder.castView(view, R.id.layout_c_process, "field 'mLayoutCProcess'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // This label is relabelled by the fragment for points-mall orders.
    view = finder.findRequiredView(source, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
    target.mTvCouponLabel = finder.castView(view, R.id.tv_coupon_label, "field 'mTvCouponLabel'");
  }

  /**
   * Clears the fields in the same set that bind() filled, so the fragment keeps no view references
   * after its view is destroyed.
   */
  @Override public void unbind(T target) {
    // The base class clears its own fields first, mirroring the order used in bind().
    super.unbind(target);

    // The views keep their listeners. Only the fragment's references are dropped, so any use of
    // these fields after unbind sees null.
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
    target.mBtnServer = null;
    target.mBtnOrderOptionOne = null;
    target.mBtnOrderOptionTwo = null;
    target.mTvOrderStatus = null;
    target.mLayoutQr = null;
    target.mLayoutUse = null;
    target.mTvUsed = null;
    target.mTvSurplus = null;
    target.mTvPaySucNeedBill = null;
    target.mLayoutNeedBill = null;
    target.mLayoutOrderGoods = null;
    target.mLayoutOrderStore = null;
    target.mLayoutProgress = null;
    target.mLayoutOrderGoodsPrice = null;
    target.mLayoutPrepareOfferTips = null;
    target.mBtnOrderOptionThree = null;
    target.mLayoutCProcess = null;
    target.mTvCouponLabel = null;
  }
}
