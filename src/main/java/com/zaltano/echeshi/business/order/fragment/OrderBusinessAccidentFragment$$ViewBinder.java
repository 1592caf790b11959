/*
 * Wires each view field and click handler of OrderBusinessAccidentFragment from a view hierarchy,
 * and clears those fields again later. bind first lets the BaseFragment binder handle the
 * inherited members. Then, for each layout id, it looks up the view, casts it to the field's
 * declared type and stores it on the target. Four of these views also get a click listener that
 * forwards to the target's single onClick(View). unbind reverses bind by nulling the same fields
 * after the superclass has unbound its own, so bind must run before the fragment touches any bound
 * view.
 */
package com.zaltano.echeshi.business.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * Typed on T so that an instance of any subclass of the fragment can be bound through the same
 * field assignments.
 */
public class OrderBusinessAccidentFragment$$ViewBinder<T extends OrderBusinessAccidentFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Superclass fields are bound first; if a required view is missing there, the exception stops
    // binding before any of the fields below are assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source and puts the quoted description in
    // its message, so every id listed here must exist in the layout. castView reports the same
    // description when the view does not fit the field's type; for example, tv_phone must be a
    // TextView.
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
    // The description names both the field and onClick because this one view serves two roles: it
    // is stored in mLayoutProgress, and its clicks are routed to the fragment's handler below.
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still being dispatched, so a quick double tap acts once. doClick passes the
    // clicked view along so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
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
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    view = finder.findRequiredView(source, R.id.iv_accident_arrow, "field 'mIvAccidentArrow'");
    target.mIvAccidentArrow = finder.castView(view, R.id.iv_accident_arrow, "field 'mIvAccidentArrow'");
    view = finder.findRequiredView(source, R.id.layout_accident_content_header, "field 'mLayoutAccidentContentHeader' and method 'onClick'");
    target.mLayoutAccidentContentHeader = finder.castView(view, R.id.layout_accident_content_header, "field 'mLayoutAccidentContentHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.rv_car_image, "field 'mRvCarImage'");
    target.mRvCarImage = finder.castView(view, R.id.rv_car_image, "field 'mRvCarImage'");
    view = finder.findRequiredView(source, R.id.layout_accident_content, "field 'mLayoutAccidentContent'");
    target.mLayoutAccidentContent = finder.castView(view, R.id.layout_accident_content, "field 'mLayoutAccidentContent'");
    // layout_c_process has a click listener but no field, so it is looked up and wired but never
    // stored, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_c_process, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the fragment's references to views from a hierarchy that is going away; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is nulled here, one for one, so a field added to bind needs a
    // matching line here.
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
    target.mIvAccidentArrow = null;
    target.mLayoutAccidentContentHeader = null;
    target.mTvLocation = null;
    target.mRvCarImage = null;
    target.mLayoutAccidentContent = null;
  }
}
