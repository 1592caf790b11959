/*
 * Fills the view fields of an OrderBusinessCommonFragment from an inflated layout, and later
 * clears them again. bind looks up each view by resource id, casts it to the type of its field and
 * stores it on the target. It also wires three views to the target's single onClick(View). unbind
 * sets the same fields back to null. bind must run before the fragment reads any view field, and
 * each method calls the parent binder first so the base fragment's views are handled as well.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * The bound T lets this binder serve OrderBusinessCommonFragment or a subclass, writing directly
 * into its package-visible fields.
 */
public class OrderBusinessCommonFragment$$ViewBinder<T extends com.zaltano.echeshi.business.order.fragment.OrderBusinessCommonFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that fields declared in the base fragment are set before
    // this class adds its own; without this call they would stay null.
    super.bind(finder, target, source);
    // One reference is reused for every lookup; castView infers its return type from the field
    // being assigned, so no explicit casts are written.
    View view;
    // findRequiredView throws, naming the description string, when the id is not in source, so
    // every view listed here must exist in the layout. castView likewise fails on a type mismatch:
    // for example, btn_server must be a LinearLayout, because that is the declared type of
    // mBtnServer.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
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
    view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    // The description names both the field and the method because this view is stored and also
    // wired to onClick, so an error message reports both uses.
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself on
    // the main thread, so rapid taps produce one doClick; the clicked view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    target.mLayoutNeedBill = finder.castView(view, R.id.layout_need_bill, "field 'mLayoutNeedBill'");
    view = finder.findRequiredView(source, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    target.mTvPaySucOrderTime = finder.castView(view, R.id.tv_pay_suc_order_time, "field 'mTvPaySucOrderTime'");
    view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    // layout_c_process has no field: it is looked up only to attach a listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_c_process, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The parent's fields are cleared first, mirroring the order in bind.
    super.unbind(target);
    // Nulling every field set in bind drops the fragment's references to the old views; the click
    // listeners set on those views are not removed here.
    target.mTvPhone = null;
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
    target.mLayoutOrderGoods = null;
    target.mLayoutProgress = null;
    target.mTvOrderCode = null;
    target.mTvOrderStatus = null;
    target.mTvPaySucOrderPrice = null;
    target.mTvPaySucOrderCoupon = null;
    target.mTvPaySucRealPay = null;
    target.mTvPaySucNeedBill = null;
    target.mLayoutNeedBill = null;
    target.mTvPaySucOrderTime = null;
    target.mLayoutOrderGoodsPrice = null;
    target.mBtnServer = null;
    target.mBtnOrderOptionOne = null;
    target.mBtnOrderOptionTwo = null;
  }
}
