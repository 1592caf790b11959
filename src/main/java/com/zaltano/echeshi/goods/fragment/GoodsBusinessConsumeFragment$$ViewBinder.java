/*
 * Binds every view the consume fragment uses from its layout onto the fragment's package-visible
 * fields, and clears those fields again. bind lets the base binder run first, then handles one id
 * at a time: findRequiredView looks the view up, and castView converts it to the field's declared
 * type. Only the consume-price layout also gets a click handler, which forwards taps to the
 * fragment's onClick. unbind mirrors bind field for field after the base unbind, so the fragment
 * keeps no view references once it is called.
 */
package com.zaltano.echeshi.goods.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;

/**
 * The type parameter lets this binder write fields straight onto the concrete fragment, while the
 * base binder, typed on the same T, binds the fields the base fragment declares.
 */
public class GoodsBusinessConsumeFragment$$ViewBinder<T extends com.zaltano.echeshi.goods.fragment.GoodsBusinessConsumeFragment> extends com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binding runs before this fragment's own lookups, so inherited fields are already
    // set when the fields below are filled.
    super.bind(finder, target, source);

    // One local is reused for every lookup because each view is needed only long enough to cast it
    // and assign it.
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field in the failure
    // message; a layout lacking any id below cannot be bound at all.
    view = finder.findRequiredView(source, R.id.vs_illegal, "field 'mVsIllegal'");
    // castView turns the plain View into the field's declared type, such as ViewStub here, and
    // reports the same field description if the view is of another type.
    target.mVsIllegal = finder.castView(view, R.id.vs_illegal, "field 'mVsIllegal'");
    view = finder.findRequiredView(source, R.id.sp_store, "field 'mSpStore'");
    target.mSpStore = finder.castView(view, R.id.sp_store, "field 'mSpStore'");
    view = finder.findRequiredView(source, R.id.tv_consume_code, "field 'mTvConsumeCode'");
    target.mTvConsumeCode = finder.castView(view, R.id.tv_consume_code, "field 'mTvConsumeCode'");
    view = finder.findRequiredView(source, R.id.sp_use_count, "field 'mSpUseCount'");
    target.mSpUseCount = finder.castView(view, R.id.sp_use_count, "field 'mSpUseCount'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'mTvSurplus'");
    target.mTvSurplus = finder.castView(view, R.id.tv_surplus, "field 'mTvSurplus'");
    view = finder.findRequiredView(source, R.id.et_edit_price, "field 'mEtEditPrice'");
    target.mEtEditPrice = finder.castView(view, R.id.et_edit_price, "field 'mEtEditPrice'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
    target.mIvOrderGoodsImage = finder.castView(view, R.id.iv_order_goods_image, "field 'mIvOrderGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
    target.mTvOrderGoodsName = finder.castView(view, R.id.tv_order_goods_name, "field 'mTvOrderGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
    target.mTvOrderGoodsSinglePrice = finder.castView(view, R.id.tv_order_goods_single_price, "field 'mTvOrderGoodsSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_order_code, "field 'mTvOrderCode'");
    target.mTvOrderCode = finder.castView(view, R.id.tv_order_code, "field 'mTvOrderCode'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'mTvOrderStatus'");
    target.mTvOrderStatus = finder.castView(view, R.id.tv_order_status, "field 'mTvOrderStatus'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
    target.mTvPaySucOrderPrice = finder.castView(view, R.id.tv_pay_suc_order_price, "field 'mTvPaySucOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
    target.mTvPaySucOrderCoupon = finder.castView(view, R.id.tv_pay_suc_order_coupon, "field 'mTvPaySucOrderCoupon'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
    target.mTvPaySucRealPay = finder.castView(view, R.id.tv_pay_suc_real_pay, "field 'mTvPaySucRealPay'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    target.mTvPaySucNeedBill = finder.castView(view, R.id.tv_pay_suc_need_bill, "field 'mTvPaySucNeedBill'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    target.mTvPaySucOrderTime = finder.castView(view, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    view = finder.findRequiredView(source, R.id.layout_consume_history, "field 'mLayoutConsumeHistory'");
    target.mLayoutConsumeHistory = finder.castView(view, R.id.layout_consume_history, "field 'mLayoutConsumeHistory'");
    view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'mTvGoodsCount'");
    target.mTvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'mTvGoodsCount'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.tv_consume_spit_count, "field 'mTvConsumeSpitCount'");
    target.mTvConsumeSpitCount = finder.castView(view, R.id.tv_consume_spit_count, "field 'mTvConsumeSpitCount'");
    // The two option buttons are only bound here; the fragment sets their visibility, text and
    // listeners later, depending on the order state.
    view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    // This description names both the field and the handler method, because the one view feeds
    // both and a missing id breaks both.
    view = finder.findRequiredView(source, R.id.layout_consume_price, "field 'mLayoutConsumePrice' and method 'onClick'");
    target.mLayoutConsumePrice = finder.castView(view, R.id.layout_consume_price, "field 'mLayoutConsumePrice'");
    // A DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a quick double tap opens the price dialog once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the tapped view; the fragment's onClick switches on its id to decide what to
          // open.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
  }

  /**
   * Nulling the fields releases the fragment's hold on the view tree, so the views can be
   * collected while the fragment instance lives on.
   */
  @Override public void unbind(T target) {
    // The base fields are cleared first, mirroring the order used in bind.
    super.unbind(target);

    target.mVsIllegal = null;
    target.mSpStore = null;
    target.mTvConsumeCode = null;
    target.mSpUseCount = null;
    target.mTvSurplus = null;
    target.mEtEditPrice = null;
    target.mTvPhone = null;
    target.mIvOrderGoodsImage = null;
    target.mTvOrderGoodsName = null;
    target.mTvOrderGoodsSinglePrice = null;
    target.mTvOrderCode = null;
    target.mTvOrderStatus = null;
    target.mTvPaySucOrderPrice = null;
    target.mTvPaySucOrderCoupon = null;
    target.mTvPaySucRealPay = null;
    target.mTvPaySucNeedBill = null;
    target.mTvPaySucOrderTime = null;
    target.mLayoutConsumeHistory = null;
    target.mTvGoodsCount = null;
    target.mLayoutHistory = null;
    target.mTvConsumeSpitCount = null;
    target.mBtnOrderOptionOne = null;
    target.mBtnOrderOptionTwo = null;
    target.mLayoutConsumePrice = null;
    target.mLayoutNeedBill = null;
  }
}
