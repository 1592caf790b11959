/*
 * Binds AccidentOrderDetailFragment's forty view fields to the views of its layout, and sends
 * clicks on five of those views to the fragment's onClick. bind runs the base binder first. Then,
 * for each field, it finds the view by id in source and casts it to the field's type. unbind runs
 * the base unbind and then resets the same forty fields to null. Every lookup is required, so the
 * layout must contain each id or binding stops with a message naming the field. ButterKnife.bind
 * in the fragment's onCreateView reaches bind, and ButterKnife.unbind in onDestroyView reaches
 * unbind, so the fields hold views only between those two calls.
 */
package com.zaltano.echeshi.accident.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lid.lib.LabelImageView;
import com.zaltano.echeshi.R;
import com.zaltano.echeshi.base.fragment.BaseFragment$$ViewBinder;

/**
 * T is bounded by AccidentOrderDetailFragment, so every assignment below checks against that
 * class's fields. Extending the base fragment's binder lets the fields declared higher up be bound
 * by the same call.
 */
public class AccidentOrderDetailFragment$$ViewBinder<T extends AccidentOrderDetailFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind, and finder searches it. Each pair of lines
   * finds a view and then casts it. The quoted text is used only in the failure message when the
   * id is absent or the view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs before this class's lookups, so base-class fields are already set
    // even if a lookup below throws.
    super.bind(finder, target, source);

    // Reused for every lookup. After each findRequiredView it holds the view that the next
    // castView and any listener apply to.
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
    view = finder.findRequiredView(source, R.id.tv_cd_key, "field 'mTvCdKey'");
    target.mTvCdKey = finder.castView(view, R.id.tv_cd_key, "field 'mTvCdKey'");
    view = finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
    target.mIvQr = finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
    view = finder.findRequiredView(source, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
    target.mTvOrderDeadTime = finder.castView(view, R.id.tv_order_dead_time, "field 'mTvOrderDeadTime'");
    view = finder.findRequiredView(source, R.id.layout_qr, "field 'mLayoutQr'");
    target.mLayoutQr = finder.castView(view, R.id.layout_qr, "field 'mLayoutQr'");
    // The description names both the field and onClick because btn_server is used twice: as the
    // mBtnServer field and as a click source.
    view = finder.findRequiredView(source, R.id.btn_server, "field 'mBtnServer' and method 'onClick'");
    target.mBtnServer = finder.castView(view, R.id.btn_server, "field 'mBtnServer'");
    // Attached to view, which still refers to the btn_server view at this point. The debouncing
    // listener ignores a click that follows another too quickly, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is a final parameter so the anonymous listener can capture it. The clicked view
          // is passed on so onClick can choose its action by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    target.mBtnOrderOptionOne = finder.castView(view, R.id.btn_order_option_one, "field 'mBtnOrderOptionOne'");
    view = finder.findRequiredView(source, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    target.mBtnOrderOptionTwo = finder.castView(view, R.id.btn_order_option_two, "field 'mBtnOrderOptionTwo'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.rv_car_image, "field 'mRvCarImage'");
    target.mRvCarImage = finder.castView(view, R.id.rv_car_image, "field 'mRvCarImage'");
    // layout_progress gets both a field and the same debounced route to onClick as btn_server.
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'mLayoutProgress' and method 'onClick'");
    target.mLayoutProgress = finder.castView(view, R.id.layout_progress, "field 'mLayoutProgress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_accident_arrow, "field 'mIvAccidentArrow'");
    target.mIvAccidentArrow = finder.castView(view, R.id.iv_accident_arrow, "field 'mIvAccidentArrow'");
    // The accident content header is both a field and a click source. A click on it reaches
    // onClick, which toggles the accident details.
    view = finder.findRequiredView(source, R.id.layout_accident_content_header, "field 'mLayoutAccidentContentHeader' and method 'onClick'");
    target.mLayoutAccidentContentHeader = finder.castView(view, R.id.layout_accident_content_header, "field 'mLayoutAccidentContentHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_accident_content, "field 'mLayoutAccidentContent'");
    target.mLayoutAccidentContent = finder.castView(view, R.id.layout_accident_content, "field 'mLayoutAccidentContent'");
    view = finder.findRequiredView(source, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    target.mLayoutOrderStore = finder.castView(view, R.id.layout_order_store, "field 'mLayoutOrderStore'");
    view = finder.findRequiredView(source, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    target.mLayoutOrderGoods = finder.castView(view, R.id.layout_order_goods, "field 'mLayoutOrderGoods'");
    view = finder.findRequiredView(source, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    target.mLayoutOrderGoodsPrice = finder.castView(view, R.id.layout_order_goods_price, "field 'mLayoutOrderGoodsPrice'");
    // The prepare-offer tips row is bound as a field and as a click source. The fragment hides it
    // when it is tapped.
    view = finder.findRequiredView(source, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips' and method 'onClick'");
    target.mLayoutPrepareOfferTips = finder.castView(view, R.id.layout_prepare_offer_tips, "field 'mLayoutPrepareOfferTips'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
    target.mBtnOrderOptionThree = finder.castView(view, R.id.btn_order_option_three, "field 'mBtnOrderOptionThree'");
    // layout_c_process has only a click listener and no field, so unbind below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_c_process, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The base class clears its fields first, then this class's own are cleared. Only the fragment's
   * references are reset; the views keep their click listeners.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field assigned in bind is reset here, so a field added to bind needs a matching line.
    // Code that reads these fields after onDestroyView gets null.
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
    target.mTvOrderCode = null;
    target.mTvOrderStatus = null;
    target.mTvPaySucOrderPrice = null;
    target.mTvPaySucOrderCoupon = null;
    target.mTvPaySucRealPay = null;
    target.mTvPaySucNeedBill = null;
    target.mLayoutNeedBill = null;
    target.mTvPaySucOrderTime = null;
    target.mTvCdKey = null;
    target.mIvQr = null;
    target.mTvOrderDeadTime = null;
    target.mLayoutQr = null;
    target.mBtnServer = null;
    target.mBtnOrderOptionOne = null;
    target.mBtnOrderOptionTwo = null;
    target.mTvLocation = null;
    target.mRvCarImage = null;
    target.mLayoutProgress = null;
    target.mIvAccidentArrow = null;
    target.mLayoutAccidentContentHeader = null;
    target.mLayoutAccidentContent = null;
    target.mLayoutOrderStore = null;
    target.mLayoutOrderGoods = null;
    target.mLayoutOrderGoodsPrice = null;
    target.mLayoutPrepareOfferTips = null;
    target.mBtnOrderOptionThree = null;
  }
}
